/*
 * Gson-mapped block holding a total count, two category lists, and three text fields: bd_text,
 * bd_text_ln and formtext. The entries of catidarray and catarray have identical fields and JSON
 * keys but separate types, so a list of one cannot be assigned where the other is expected. Every
 * field comes straight from the JSON through its @SerializedName key, with no checks or derived
 * values.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BdDetailsShowBean implements Serializable {

    @Expose
    @SerializedName("total")
    private int total;
    @Expose
    @SerializedName("catidarray")
    private List<CatidarrayBean> catidarray;
    @Expose
    @SerializedName("bd_text")
    private String bd_text;
    @Expose
    @SerializedName("catarray")
    private List<CatarrayBean> catarray;
    @Expose
    @SerializedName("bd_text_ln")
    private String bd_text_ln;
    @Expose
    @SerializedName("formtext")
    private String formtext;

    public String getBd_text() {
        return bd_text;
    }

    public String getBd_text_ln() {
        return bd_text_ln;
    }

    public List<CatarrayBean> getCatarray() {
        return catarray;
    }

    public List<CatidarrayBean> getCatidarray() {
        return catidarray;
    }

    public String getFormtext() {
        return formtext;
    }

    public int getTotal() {
        return total;
    }

    public void setBd_text(String bd_text) {
        this.bd_text = bd_text;
    }

    public void setBd_text_ln(String bd_text_ln) {
        this.bd_text_ln = bd_text_ln;
    }

    public void setCatarray(List<CatarrayBean> catarray) {
        this.catarray = catarray;
    }

    public void setCatidarray(List<CatidarrayBean> catidarray) {
        this.catidarray = catidarray;
    }

    public void setFormtext(String formtext) {
        this.formtext = formtext;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested class, so it needs no enclosing BdDetailsShowBean and Gson can build entries
     * on their own.
     */
    public static class CatidarrayBean implements Serializable{
        @Expose
        @SerializedName("catid")
        private String catid;
        @Expose
        @SerializedName("ncatid")
        private String ncatid;
        @Expose
        @SerializedName("catname")
        private String catname;

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }

        public String getNcatid() {
            return ncatid;
        }

        public void setCatid(String catid) {
            this.catid = catid;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }

        public void setNcatid(String ncatid) {
            this.ncatid = ncatid;
        }
    }

    /**
     * Same shape and JSON keys as CatidarrayBean, but filled from the separate "catarray" list.
     */
    public static class CatarrayBean implements Serializable{
        @Expose
        @SerializedName("catid")
        private String catid;
        @Expose
        @SerializedName("ncatid")
        private String ncatid;
        @Expose
        @SerializedName("catname")
        private String catname;

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }

        public String getNcatid() {
            return ncatid;
        }

        public void setCatid(String catid) {
            this.catid = catid;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }

        public void setNcatid(String ncatid) {
            this.ncatid = ncatid;
        }
    }
}
