package com.selraren.android.catalouge.model;

import j9.a_2;
import j9.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * CatidarrayBean and CatarrayBean have identical fields but are separate types, so a list of one
 * cannot be given where the other is expected.
 */
public class BdDetailsShowBean implements Serializable {

    @a_2
    @c_2("total")
    private int total;
    @a_2
    @c_2("catidarray")
    private List<CatidarrayBean> catidarray;
    @a_2
    @c_2("bd_text")
    private String bd_text;
    @a_2
    @c_2("catarray")
    private List<CatarrayBean> catarray;
    @a_2
    @c_2("bd_text_ln")
    private String bd_text_ln;
    @a_2
    @c_2("formtext")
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
     * Static nested, so it carries no reference to the outer bean and serializes on its own.
     */
    public static class CatidarrayBean implements Serializable{
        @a_2
        @c_2("catid")
        private String catid;
        @a_2
        @c_2("ncatid")
        private String ncatid;
        @a_2
        @c_2("catname")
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

    public static class CatarrayBean implements Serializable{
        @a_2
        @c_2("catid")
        private String catid;
        @a_2
        @c_2("ncatid")
        private String ncatid;
        @a_2
        @c_2("catname")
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
