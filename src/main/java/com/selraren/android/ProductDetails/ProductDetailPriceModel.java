/*
 * Holds price strings as plain fields with getters only. No setter or constructor fills them, so
 * values come from reflective deserialization or Java serialization. Nothing here parses or
 * formats a value. There are two groups: named price fields, and node fields for a range line.
 * Each getter returns null when its field was never filled.
 */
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

    /**
     * Kept fixed so serialized instances stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String value;

    private String salePrice;

    private String offerPrice;

    private String mrp;

    private String priceText;

    /**
     * Font sizes are strings as well, so a reader must parse them and handle null or non-numeric
     * text.
     */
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

    /**
     * The price range line the price holder and the similar-product card read: the range and its
     * suffix with their font sizes, and the struck-through price.
     */
    private String node1;

    private String node2;

    private String node1Size;

    private String node2Size;

    /**
     * Like the other fields, this is raw text; any strike-through styling is left to the reader.
     */
    private String strikePrice;

    public String getNode1() {
        return node1;
    }

    public String getNode2() {
        return node2;
    }

    public String getNode1Size() {
        return node1Size;
    }

    public String getNode2Size() {
        return node2Size;
    }

    public String getStrikePrice() {
        return strikePrice;
    }
}
