/*
 * Wraps the JSON "value" array as a list of strings; the getter returns null, not an empty list,
 * when the key is missing.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CertificateDetail implements Serializable {
    @Expose
    @SerializedName("value")
    private List<String> value;

    public List<String> getValue() {
        return value;
    }
}
