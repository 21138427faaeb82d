/*
 * Wraps a single JSON array stored under the key "key". Because the element type is a wildcard,
 * Gson fills the list with its own default types for untyped JSON values. toString prints the list
 * for logging.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProfileBean implements Serializable {

    @Expose
    @SerializedName("key")
    private List<?> key;

    public List<?> getKey() {
        return key;
    }

    public void setKey(List<?> key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "ProfileBean{" +
                "key=" + key +
                '}';
    }
}
