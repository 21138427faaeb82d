/*
 * Holds five string values that Gson reads from the keys enid, endname, enflg, asflg and ncid,
 * with plain getters and setters. Unlike most models in this package, it does not implement
 * Serializable. Any serialized object that holds one in a non-transient field therefore fails with
 * NotSerializableException.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Urlparams {
    /**
     * Each of these fields stays null when its key is absent, and the getters return that null
     * unchanged.
     */
    @Expose
    @SerializedName("enid")
    private String enid;
    @Expose
    @SerializedName("endname")
    private String endname;
    @Expose
    @SerializedName("enflg")
    private String enflg;
    @Expose
    @SerializedName("asflg")
    private String asflg;
    @Expose
    @SerializedName("ncid")
    private String ncid;

    public String getAsflg() {
        return asflg;
    }

    public String getEndname() {
        return endname;
    }

    public String getEnflg() {
        return enflg;
    }

    public String getEnid() {
        return enid;
    }

    public String getNcid() {
        return ncid;
    }

    public void setAsflg(String asflg) {
        this.asflg = asflg;
    }

    public void setEndname(String endname) {
        this.endname = endname;
    }

    public void setEnflg(String enflg) {
        this.enflg = enflg;
    }

    public void setEnid(String enid) {
        this.enid = enid;
    }

    public void setNcid(String ncid) {
        this.ncid = ncid;
    }
}
