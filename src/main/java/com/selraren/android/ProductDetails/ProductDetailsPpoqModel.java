/*
 * Groups a minimum order quantity with a list of price ranges read from JSON. getPriceRanges
 * returns null when "prange" is missing, so callers must check before iterating.
 */
package com.selraren.android.ProductDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductDetailsPpoqModel implements Serializable {




    @SerializedName("moq")
    @Expose
    private String moq;
    @SerializedName("prange")
    @Expose
    private List<ProductDetailsPrangeModel> priceRanges = null;


    public String getMoq() {
        return moq;
    }

    public List<ProductDetailsPrangeModel> getPriceRanges() {
        return priceRanges;
    }

    /**
     * Pins the serialized form's version for copies stored or passed through Java serialization.
     */
    private static final long serialVersionUID = 5204035371776204685L;
}
