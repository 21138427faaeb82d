/*
 * Carries everything a product detail screen shows in one Serializable object. That covers the
 * product model and id, the seller's listing model, price data and flags, the recommended,
 * same-seller and other-seller product lists, the footer and the shipping fields. Values are set
 * one by one through setters and read back through getters. A second set of accessor names
 * declared lower down reads and writes the same fields as the first set, so code may mix the two
 * sets freely.
 */
package com.selraren.android.ProductDetails;

import com.selraren.android.catalouge.model.AttrData;
import com.selraren.android.catalouge.model.FooterInfo;

import app.filter.ResultPageListModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes every field, so each non-null referenced object, including list
 * elements, must be Serializable, or writing the model throws NotSerializableException.
 */
public class ProductDetailAdapterModel implements Serializable {

    /**
     * The setters store the caller's list itself, so later changes to that list show through the
     * getters, and a list set through one accessor name is the one returned by its alias.
     */
    public ArrayList recommendedProducts;

    public FooterInfo footerInfo;

    public ArrayList moreFromThisSellerProducts;

    public ArrayList moreSellerModelArray;

    public ResultPageListModel resultPageListModel;

    public ProductDetailModel productDetailModel;

    public AttrData priceModel;

    public String recoViewAllLink;

    public String priceJson;

    public String priceText;

    public String productName;

    public String pid;

    /**
     * isPricePresent and isDescPresent start false and specsCount starts at 0 until their setters
     * run.
     */
    public boolean isPricePresent = false;

    public boolean isDescPresent = false;

    public int specsCount = 0;

    public String shippingDate;

    public String shippingPreference;

    public void setProductDetailModel(ProductDetailModel productDetailModel) {
        this.productDetailModel = productDetailModel;
    }

    public void setProductName(String productName) { this.productName = productName;  }

    public void setRecoViewAllLink(String recoViewAllLink) {    this.recoViewAllLink = recoViewAllLink;   }

    public void setRecommendedProducts(ArrayList recommendedProducts) {
        this.recommendedProducts = recommendedProducts;
    }

    public void setResultPageListModel(ResultPageListModel resultPageListModel) {
        this.resultPageListModel = resultPageListModel;
    }

    public void setShippingDate(String date) {
        this.shippingDate = date;
    }

    public void setShippingPreference(String preference) {
        this.shippingPreference = preference;
    }

    public FooterInfo getFooterInfo() {
        return footerInfo;
    }

    public int getSpecsCount() {
        return specsCount;
    }

    public ArrayList getMoreFromThisSellerProducts() {
        return moreFromThisSellerProducts;
    }

    public ArrayList getMoreSellerModelArray() {
        return moreSellerModelArray;
    }

    public String getPid() {
        return pid;
    }

    public String getPriceJson() {
        return priceJson;
    }

    public AttrData getPriceModel() {
        return priceModel;
    }

    public boolean isPricePresent() {
        return isPricePresent;
    }

    public String getPriceText() {
        return priceText;
    }

    public ProductDetailModel getProductDetailModel() {
        return productDetailModel;
    }

    public String getProductName() {
        return productName;
    }

    public ArrayList getRecommendedProducts() {
        return recommendedProducts;
    }

    public ResultPageListModel getResultPageListModel() {
        return resultPageListModel;
    }

    public String getShippingDate() {
        return shippingDate;
    }

    public String getShippingPreference() {
        return shippingPreference;
    }

    public boolean isDescPresent() {
        return isDescPresent;
    }

    public void setDescPresent(boolean descPresent) {
        isDescPresent = descPresent;
    }

    public void setFooterInfo(FooterInfo footerInfo) {
        this.footerInfo = footerInfo;
    }

    public void setSpecsCount(int specsCount) {
        this.specsCount = specsCount;
    }

    public void setMoreFromThisSellerProducts(ArrayList moreFromThisSellerProducts) {
        this.moreFromThisSellerProducts = moreFromThisSellerProducts;
    }

    @Override
    public String toString() {
        // Some labels in this output differ from the field names (priceJSON, isSpecsCount,
        // shipping_date), which matters when searching logs for a field.
        return "ProductDetailAdapterModel{" +
                "recoViewAllLink='" + recoViewAllLink + '\'' +
                ", priceModel=" + priceModel +
                ", priceJSON='" + priceJson + '\'' +
                ", priceText='" + priceText + '\'' +
                ", productName='" + productName + '\'' +
                ", pid='" + pid + '\'' +
                ", footerInfo=" + footerInfo +
                ", recommendedProducts=" + recommendedProducts +
                ", moreFromThisSellerProducts=" + moreFromThisSellerProducts +
                ", moreSellerModelArray=" + moreSellerModelArray +
                ", resultPageListModel=" + resultPageListModel +
                ", productDetailModel=" + productDetailModel +
                ", isPricePresent=" + isPricePresent +
                ", isDescPresent=" + isDescPresent +
                ", isSpecsCount=" + specsCount +
                ", shipping_date=" + shippingDate +
                ", shipping_preference=" + shippingPreference +
                '}';
    }

    public void setMoreSellerModelArray(ArrayList moreSellerModelArray) {
        this.moreSellerModelArray = moreSellerModelArray;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPriceJson(String priceJSON) {
        this.priceJson = priceJSON;
    }

    public void setPriceModel(AttrData priceModel) {
        this.priceModel = priceModel;
    }

    public void setPricePresent(boolean pricePresent) {
        isPricePresent = pricePresent;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    /**
     * Names the product detail screen (ProductDetailFragment) and its holders read the same model
     * by: the product detail is productDetailModel, the product id is pid, the seller (company
     * info, listing, vendor model, seller details, business detail, list model) is resultPageListModel, the similar
     * (recommended) products are recommendedProducts, the seller's other products are moreFromThisSellerProducts and the
     * other sellers are moreSellerModelArray.
     */

    public String searchParams;

    /**
     * priceMoq and showDescription start false and carryForwardIndex starts at 0 until their
     * setters run.
     */
    public boolean priceMoq = false;

    public boolean showDescription = false;

    public int carryForwardIndex = 0;

    /**
     * Setting through either setProductDetail or setProductDetailModel replaces the object both
     * getters return.
     */
    public ProductDetailModel getProductDetail() { return productDetailModel; }

    public void setProductDetail(ProductDetailModel productDetail) { this.productDetailModel = productDetail; }

    public String getProductId() { return pid; }

    public void setProductId(String productId) { this.pid = productId; }

    /**
     * All six seller getters read resultPageListModel, so setCompanyInfo also changes what
     * getListing, getVendorModel, getSellerDetails, getBusinessDetail and getListModel return.
     */
    public ResultPageListModel getCompanyInfo() { return resultPageListModel; }

    public void setCompanyInfo(ResultPageListModel companyInfo) { this.resultPageListModel = companyInfo; }

    public ResultPageListModel getListing() { return resultPageListModel; }

    public ResultPageListModel getVendorModel() { return resultPageListModel; }

    public ResultPageListModel getSellerDetails() { return resultPageListModel; }

    public ResultPageListModel getBusinessDetail() { return resultPageListModel; }

    public ResultPageListModel getListModel() { return resultPageListModel; }

    /**
     * Unchecked view of the raw recommendedProducts list. Elements stored through
     * setRecommendedProducts must be ProductDetailSimilarProductModel, or reading them through
     * this list throws ClassCastException.
     */
    public ArrayList<ProductDetailSimilarProductModel> getSimilarProducts() { return recommendedProducts; }

    public void setSimilarProducts(ArrayList<ProductDetailSimilarProductModel> similarProducts) { this.recommendedProducts = similarProducts; }

    /**
     * Writes moreFromThisSellerProducts, the list getMoreFromThisSellerProducts returns.
     */
    public void setVendorProducts(ArrayList<ProductDetailSimilarProductModel> vendorProducts) { this.moreFromThisSellerProducts = vendorProducts; }

    public ArrayList getMoreSellers() { return moreSellerModelArray; }

    public void setMoreSellers(ArrayList moreSellers) { this.moreSellerModelArray = moreSellers; }

    public void setSearchParams(String searchParams) { this.searchParams = searchParams; }

    /**
     * Writes priceModel, the same field setPriceModel sets and getPriceModel returns.
     */
    public void setPriceNode(AttrData priceNode) { this.priceModel = priceNode; }

    public void setPriceMoq(boolean priceMoq) { this.priceMoq = priceMoq; }

    public void setShowDescription(boolean showDescription) { this.showDescription = showDescription; }

    public void setCarryForwardIndex(int carryForwardIndex) { this.carryForwardIndex = carryForwardIndex; }
}
