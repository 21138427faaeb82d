/*
 * Maps a JSON object holding an integer total and an untyped ratings list, usable through Gson and
 * Java serialization.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FratingsBean implements Serializable {

    /**
     * A primitive int, so a missing total key leaves 0 rather than null.
     */
    @Expose
    @SerializedName("total")
    private int total;
    /**
     * Has a wildcard element type, so Gson fills it with generic values and callers must check
     * each element's type before casting.
     */
    @Expose
    @SerializedName("ratings")
    private List<?> ratings;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<?> getRatings() {
        return ratings;
    }

    public void setRatings(List<?> ratings) {
        this.ratings = ratings;
    }

    @Override
    public String toString() {
        return "FratingsBean{" +
                "total=" + total +
                ", ratings=" + ratings +
                '}';
    }
}
