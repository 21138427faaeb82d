/*
 * Gson maps the JSON key "key" to a list of strings and "val" to a list of string lists. toString
 * prints both lists as Java's list formatting renders them.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AttrstrBean implements Serializable {
    @Expose
    @SerializedName("key")
    private List<String> key;
    @Expose
    @SerializedName("val")
    private List<List<String>> val;

    public List<String> getKey() {
        return key;
    }

    public List<List<String>> getVal() {
        return val;
    }

    public void setKey(List<String> key) {
        this.key = key;
    }

    public void setVal(List<List<String>> val) {
        this.val = val;
    }

    @Override
    public String toString() {
        return "AttrstrBean{" +
                "key=" + key +
                ", val=" + val +
                '}';
    }
}
