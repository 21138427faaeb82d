/*
 * A name-value pair read from the JSON keys "name" and "value". @Expose matters only to a Gson
 * built to skip unannotated fields, and a missing key leaves its field null.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuyerInteration implements Serializable {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
