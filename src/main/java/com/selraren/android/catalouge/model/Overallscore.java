/*
 * Carries an overall score as four strings that Gson fills from the keys rat, rattype, extrainfo
 * and tnctext. It is Serializable so it can sit inside Scoreslider, which pairs one of these with
 * a list of Slider entries.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Overallscore implements Serializable {
    /**
     * Every value here, including rat, is held as text. Any numeric use must parse it and handle
     * null when the key was missing.
     */
    @Expose
    @SerializedName("rat")
    private String rat;
    @Expose
    @SerializedName("rattype")
    private String rattype;
    @Expose
    @SerializedName("extrainfo")
    private String extrainfo;
    @Expose
    @SerializedName("tnctext")
    private String tnctext;

    public String getExtrainfo() {
        return extrainfo;
    }

    public String getRat() {
        return rat;
    }

    public String getRattype() {
        return rattype;
    }

    public String getTnctext() {
        return tnctext;
    }

    public void setExtrainfo(String extrainfo) {
        this.extrainfo = extrainfo;
    }

    public void setRat(String rat) {
        this.rat = rat;
    }

    public void setRattype(String rattype) {
        this.rattype = rattype;
    }

    public void setTnctext(String tnctext) {
        this.tnctext = tnctext;
    }
}
