/*
 * Holds one quick-info row as read from JSON: name, value and type strings plus an optional list
 * of images. There are no setters, and a missing key leaves its field null, so callers must
 * null-check getImages() before using the list.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuickinfoBean implements Serializable {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("images")
    private List<String> images;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public List<String> getImages() {
        return images;
    }
}
