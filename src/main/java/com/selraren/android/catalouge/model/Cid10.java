/*
 * Reads a JSON object whose "banners" array becomes a list of Banner entries, each holding
 * aspratio, img, link, a pagetemplateid number and a nested Urlparams object. Banner uses the same
 * keys and types as the Cid1 thumbnail entries minus allcat and lbl, but the two are separate
 * classes, so a change to one is not seen by the other.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cid10 {
    /**
     * Null, not empty, when the response omits "banners".
     */
    @Expose
    @SerializedName("banners")
    private List<Banner> banners = null;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public class Banner {

        @Expose
        @SerializedName("aspratio")
        private String aspratio;
        @Expose
        @SerializedName("img")
        private String img;
        @Expose
        @SerializedName("link")
        private String link;
        /**
         * Boxed Integer: an absent key yields null, which throws NullPointerException if unboxed
         * to int.
         */
        @Expose
        @SerializedName("pagetemplateid")
        private Integer pagetemplateid;
        @Expose
        @SerializedName("urlparams")
        private Urlparams urlparams;

        public String getAspratio() {
            return aspratio;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public Integer getPagetemplateid() {
            return pagetemplateid;
        }

        public Urlparams getUrlparams() {
            return urlparams;
        }

        public void setAspratio(String aspratio) {
            this.aspratio = aspratio;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setPagetemplateid(Integer pagetemplateid) {
            this.pagetemplateid = pagetemplateid;
        }

        public void setUrlparams(Urlparams urlparams) {
            this.urlparams = urlparams;
        }
    }


}
