/*
 * Maps one JSON category entry with the keys category, catid, nid and filterflag onto fields with
 * plain getters and setters. toString prints all four for logging.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
 * removing a field makes earlier serialized copies unreadable.
 */
public class AlsoListedInBean implements Serializable{

    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("catid")
    private String catid;
    @Expose
    @SerializedName("nid")
    private String nid;
    @Expose
    @SerializedName("filterflag")
    private int filterflag;

    public String getCategory() {
        return category;
    }

    public String getCatid() {
        return catid;
    }

    public int getFilterflag() {
        return filterflag;
    }

    public String getNid() {
        return nid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setFilterflag(int filterflag) {
        this.filterflag = filterflag;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    @Override
    public String toString() {
        return "AlsoListedInBean{" +
                "category='" + category + '\'' +
                ", catid='" + catid + '\'' +
                ", nid='" + nid + '\'' +
                ", filterflag=" + filterflag +
                '}';
    }
}
