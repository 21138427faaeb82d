/*
 * Holds one price and quantity pair from JSON. Both values stay as strings, so callers parse them
 * if they need numbers.
 */
package com.selraren.android.ProductDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductDetailsPrangeModel implements Serializable {


    private static final long serialVersionUID = 7147919716071576839L;
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * Kept as text with no format check, so "10" and "ten" load alike.
     */
    @SerializedName("qty")
    @Expose
    private String qty;

    public String getPrice() {
        return price;
    }

    public String getQty() {
        return qty;
    }
}
