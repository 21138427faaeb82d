/*
 * Represents one related-product entry that Gson maps from JSON, with each field bound to a key
 * through SerializedName. The class is Serializable, so entries can be written to a Bundle or
 * stream as a whole. It exposes read-only getters for a subset of fields plus a mutable checked
 * flag outside the JSON mapping. Counts and ratings are Integer, so an absent key leaves them
 * null, whereas noPrice is an int and defaults to 0.
 */
package com.selraren.android.ProductDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.filter.FilterEntry;

import java.io.Serializable;
import java.util.List;

public class ProductDetailSimilarProductModel implements Serializable {


    /**
     * Pins the serialized form's version. Changing it makes previously serialized entries fail to
     * load.
     */
    private static final long serialVersionUID = 5764583154784551245L;
    @SerializedName("numofrating")
    @Expose
    private Integer numOfRating;
    @SerializedName("pid")
    @Expose
    private String productId;
    @SerializedName("compname")
    @Expose
    private String compName;
    @SerializedName("docid")
    @Expose
    private String docId;
    @SerializedName("pdisp")
    @Expose
    private String pDisp;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("price")
    @Expose
    private ProductDetailPriceModel price;
    @SerializedName("moq")
    @Expose
    private String moq;
    @SerializedName("moqunit")
    @Expose
    private String moqUnit;
    @SerializedName("verified")
    @Expose
    private String verified;
    @SerializedName("lcompprice")
    @Expose
    private String localCompPrice;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("pprice")
    @Expose
    private String pPrice;
    @SerializedName("paimage")
    @Expose
    private String paImage;
    @SerializedName("wishlist")
    @Expose
    private Integer wishlist;
    @SerializedName("national_catid")
    @Expose
    private String nationalCatId;
    @SerializedName("rfqlink")
    @Expose
    private String rfqLink;
    @SerializedName("paidstatus")
    @Expose
    private String paidStatus;
    @SerializedName("getquote")
    @Expose
    private String getQuote;
    @SerializedName("noprice")
    @Expose
    private int noPrice;
    @SerializedName("pRating")
    @Expose
    private Integer pRating;
    @SerializedName("ratingNo")
    @Expose
    private Integer ratingNo;
    @SerializedName("cname")
    @Expose
    private String categoryName;
    @SerializedName("bname")
    @Expose
    private String brandName;
    @SerializedName("bid")
    @Expose
    private String brandId;
    @SerializedName("tab_details")
    @Expose
    private List<String> tabDetails = null;
    @SerializedName("docid_pqt")
    @Expose
    private Integer docIdPqt;
    @SerializedName("docid_pqtr")
    @Expose
    private String docIdPqtr;
    @SerializedName("paimage_main")
    @Expose
    private String paImageMain;
    @SerializedName("paimage_fs")
    @Expose
    private String paImageFs;
    @SerializedName("exclusive_flag")
    @Expose
    private String exclusiveFlag;
    @SerializedName("ask_mobile")
    @Expose
    private String askMobile;
    @SerializedName("callallocation")
    @Expose
    private String callAllocation;
    @SerializedName("lowest_comp_price")
    @Expose
    private String lowestCompPrice;
    @SerializedName("rating")
    @Expose
    private Integer rating;
    /**
     * A nested FilterEntry read from the "an" key and returned unchanged by getAnalyticsData.
     */
    @SerializedName("an")
    @Expose
    private FilterEntry analyticsData;

    @SerializedName("carryforward")
    @Expose
    private List<String> carryForward = null;

    /**
     * Has no Gson annotation and starts false for each new instance. setChecked is the only setter
     * in the class and touches nothing else.
     */
    public boolean checked = false;

    public FilterEntry getAnalyticsData() {
        return analyticsData;
    }

    public String getAskMobile() {
        return askMobile;
    }

    public String getCallAllocation() {
        return callAllocation;
    }

    public List<String> getCarryForward() {
        return carryForward;
    }

    public String getCity() {
        return city;
    }

    public String getCompName() {
        return compName;
    }

    public String getDocId() {
        return docId;
    }

    public String getMoq() {
        return moq;
    }

    public String getMoqUnit() {
        return moqUnit;
    }

    public String getName() {
        return name;
    }

    public String getNationalCatId() {
        return nationalCatId;
    }

    /**
     * Returns 0 when the JSON has no "noprice" key.
     */
    public int getNoPrice() {
        return noPrice;
    }

    public String getPaidStatus() {
        return paidStatus;
    }

    public String getPaImage() {
        return paImage;
    }

    public String getPDisp() {
        return pDisp;
    }

    /**
     * The id comes from the "pid" key, while getDocId reads the separate "docid" key.
     */
    public String getProductId() {
        return productId;
    }

    public ProductDetailPriceModel getPrice() {
        return price;
    }

    public String getRfqLink() {
        return rfqLink;
    }

    /**
     * Returns null when "tab_details" is absent, since the field starts as null.
     */
    public List<String> getTabDetails() {
        return tabDetails;
    }

    public String getVerified() {
        return verified;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
