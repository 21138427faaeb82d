package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds five display strings for a button that Gson fills from the keys icon, bdrclr, txtclr,
 * bgclr and txt, with one getter and one setter per field. Being Serializable, it can be stored in
 * a Bundle or inside another serialized model.
 */
public class TxnButton implements Serializable {
    @Expose
    @SerializedName("icon")
    private String icon;
    /**
     * None of the five values is checked or defaulted here. Each getter returns null when its key
     * was missing from the JSON, and callers must handle that.
     */
    @Expose
    @SerializedName("bdrclr")
    private String bdrclr;
    @Expose
    @SerializedName("txtclr")
    private String txtclr;
    @Expose
    @SerializedName("bgclr")
    private String bgclr;
    @Expose
    @SerializedName("txt")
    private String txt;

    public String getBdrclr() {
        return bdrclr;
    }

    public String getBgclr() {
        return bgclr;
    }

    public String getIcon() {
        return icon;
    }

    public String getTxt() {
        return txt;
    }

    public String getTxtclr() {
        return txtclr;
    }

    public void setBdrclr(String bdrclr) {
        this.bdrclr = bdrclr;
    }

    public void setBgclr(String bgclr) {
        this.bgclr = bgclr;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setTxtclr(String txtclr) {
        this.txtclr = txtclr;
    }
}
