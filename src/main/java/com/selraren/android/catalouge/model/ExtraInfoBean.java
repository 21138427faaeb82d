/*
 * Maps a flat JSON object of twelve keys into a Serializable bean, with each field declared next
 * to its getter and setter. Every value is a String whatever its JSON form, and each stays null
 * until Gson finds its key or a setter is called.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no serialVersionUID, Java serialization uses a value computed from the class, so adding or
 * removing a field changes it and instances serialized earlier then fail to load.
 */
public class ExtraInfoBean implements Serializable {


    @Expose
    @SerializedName("asflg")
    private String asflg;

    public String getAsflg() {
        return asflg;
    }

    public void setAsflg(String asflg) {
        this.asflg = asflg;
    }

    @Expose
    @SerializedName("ccode")
    private String ccode;

    public String getCcode() {
        return ccode;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    @Expose
    @SerializedName("enflg")
    private String enflg;

    public String getEnflg() {
        return enflg;
    }

    public void setEnflg(String enflg) {
        this.enflg = enflg;
    }

    @Expose
    @SerializedName("enid")
    private String enid;

    public String getEnid() {
        return enid;
    }

    public void setEnid(String enid) {
        this.enid = enid;
    }

    @Expose
    @SerializedName("mvbksrc")
    private String mvbksrc;

    public String getMvbksrc() {
        return mvbksrc;
    }

    public void setMvbksrc(String mvbksrc) {
        this.mvbksrc = mvbksrc;
    }

    /**
     * A price given as a JSON number is stored as its text, so 99.50 arrives as "99.50", and any
     * arithmetic needs the caller to parse it first.
     */
    @Expose
    @SerializedName("price")
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Expose
    @SerializedName("scode")
    private String scode;

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    @Expose
    @SerializedName("search_bdcatid")
    private String search_bdcatid;

    public String getSearch_bdcatid() {
        return search_bdcatid;
    }

    public void setSearch_bdcatid(String search_bdcatid) {
        this.search_bdcatid = search_bdcatid;
    }

    @Expose
    @SerializedName("shpcatid")
    private String shpcatid;

    public String getShpcatid() {
        return shpcatid;
    }

    public void setShpcatid(String shpcatid) {
        this.shpcatid = shpcatid;
    }

    @Expose
    @SerializedName("shpfilter")
    private String shpfilter;

    public String getShpfilter() {
        return shpfilter;
    }

    public void setShpfilter(String shpfilter) {
        this.shpfilter = shpfilter;
    }

    /**
     * slat and slong are set independently, so either can be null while the other is filled.
     */
    @Expose
    @SerializedName("slat")
    private String slat;

    public String getSlat() {
        return slat;
    }

    public void setSlat(String slat) {
        this.slat = slat;
    }

    @Expose
    @SerializedName("slong")
    private String slong;

    public String getSlong() {
        return slong;
    }

    public void setSlong(String slong) {
        this.slong = slong;
    }
}
