/*
 * Maps a JSON object with an integer "status" and a string "fallbacksearch" into a Serializable
 * bean whose toString shows both values.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorBean implements Serializable {
    @Expose
    @SerializedName("fallbacksearch")
    private String fallbacksearch;
    /**
     * Primitive int, so a missing or null "status" leaves 0, which cannot be told apart from a
     * real 0.
     */
    @Expose
    @SerializedName("status")
    private int status;

    public String getFallbacksearch() {
        return fallbacksearch;
    }

    public int getStatus() {
        return status;
    }

    public void setFallbacksearch(String fallbacksearch) {
        this.fallbacksearch = fallbacksearch;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * For status 2 and no fallbacksearch this gives ErrorBean{status=2, fallbacksearch='null'}.
     */
    @Override
    public String toString() {
        return "ErrorBean{" +
                "status=" + status +
                ", fallbacksearch='" + fallbacksearch + '\'' +
                '}';
    }
}
