/*
 * Maps a JSON object with a "ctitle" string and a "thumbnails" array, each array element becoming
 * a Thumbnail whose seven values come from keys such as img, lbl, link and a nested "urlparams"
 * object. Gson sets the fields by their @SerializedName keys; the getters and setters only read
 * and replace those references.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cid1 {
    @Expose
    @SerializedName("ctitle")
    private String ctitle;
    /**
     * Null when the key is missing, while a present but empty array gives an empty list, so both
     * cases need handling before indexing.
     */
    @Expose
    @SerializedName("thumbnails")
    private List<Thumbnail> thumbnails = null;

    public String getCtitle() {
        return ctitle;
    }

    public List<Thumbnail> getThumbnails() {
        return thumbnails;
    }

    public void setCtitle(String ctitle) {
        this.ctitle = ctitle;
    }

    public void setThumbnails(List<Thumbnail> thumbnails) {
        this.thumbnails = thumbnails;
    }


    public class Thumbnail {

        /**
         * Integer rather than int, so a missing "allcat" key leaves null and unboxing it into an
         * int throws NullPointerException; the same holds for pagetemplateid.
         */
        @Expose
        @SerializedName("allcat")
        private Integer allcat;
        @Expose
        @SerializedName("aspratio")
        private String aspratio;
        @Expose
        @SerializedName("img")
        private String img;
        @Expose
        @SerializedName("lbl")
        private String lbl;
        @Expose
        @SerializedName("link")
        private String link;
        @Expose
        @SerializedName("pagetemplateid")
        private Integer pagetemplateid;
        /**
         * Filled as a nested object of type Urlparams; null when the key is absent or its JSON
         * value is null.
         */
        @Expose
        @SerializedName("urlparams")
        private Urlparams urlparams;

        public Integer getAllcat() {
            return allcat;
        }

        public String getAspratio() {
            return aspratio;
        }

        public String getImg() {
            return img;
        }

        public String getLbl() {
            return lbl;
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

        public void setAllcat(Integer allcat) {
            this.allcat = allcat;
        }

        public void setAspratio(String aspratio) {
            this.aspratio = aspratio;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLbl(String lbl) {
            this.lbl = lbl;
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
