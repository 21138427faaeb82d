package com.selraren.android.catalouge.model;

import j9.a_2;
import j9.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * total is a primitive int, so a missing key reads as 0 and cannot be told apart from a real zero.
 */
public class FratingsBean implements Serializable {

    @a_2
    @c_2("total")
    private int total;
    /**
     * Element type is unbound, so callers must cast each entry themselves.
     */
    @a_2
    @c_2("ratings")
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
