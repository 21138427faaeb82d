/*
 * Holds one specification name and value from JSON and turns them into a three-element row.
 */
package com.selraren.android.ProductDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductDetailSpecsModel implements Serializable {


    private static final long serialVersionUID = -3187391593544175753L;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("displayValue")
    @Expose
    private String displayValue;


    /** The row as ProductSpecAdapter reads it: the name at 0, the value at 2. */
    public java.util.List<String> asRow() {
        // Arrays.asList gives a fixed-size list: elements can be replaced, but adding or removing
        // throws. For example, "Color" and "Red" give [Color, :, Red].
        return java.util.Arrays.asList(displayName, ":", displayValue);
    }
}
