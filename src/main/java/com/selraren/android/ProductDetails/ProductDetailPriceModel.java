package com.selraren.android.ProductDetails;

import java.io.Serializable;

/**
 * Price node of a product and of a similar product (ProductDetailModel.getPrice(),
 * ProductDetailSimilarProductModel.getPrice()). Written from its callers: the order adapter
 * reads sale, offer and MRP prices; the similar-product adapter reads the price and suffix texts,
 * their font sizes and the cut price; the older detail screen (ProductDetailFragment2) reads the
 * final price, its unit and the MRP. Values are raw strings as the server sends them.
 */
public class ProductDetailPriceModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String value;

    private String salePrice;

    private String offerPrice;

    private String mrp;

    private String priceText;

    private String priceTextSize;

    private String suffixText;

    private String suffixTextSize;

    private String cutPriceText;

    private String finalPrice;

    private String priceUnit;

    private String mrpPrice;

    public String getValue() {
        return value;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public String getMrp() {
        return mrp;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getPriceTextSize() {
        return priceTextSize;
    }

    public String getSuffixText() {
        return suffixText;
    }

    public String getSuffixTextSize() {
        return suffixTextSize;
    }

    public String getCutPriceText() {
        return cutPriceText;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getMrpPrice() {
        return mrpPrice;
    }
}
