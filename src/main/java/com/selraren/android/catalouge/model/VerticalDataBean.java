/*
 * Holds one record that Gson decodes from JSON. Each field's JSON key is fixed by @SerializedName,
 * and @Expose marks it for inclusion when Gson is built to honour that annotation. Values are kept
 * exactly as Gson produces them, as raw strings or lists with no parsing or checks, and each
 * getter and setter is a plain read or write. The nested ButtonUrlBean type describes the items of
 * the button_url list. Both classes are Serializable, so a whole record, list included, can travel
 * through Java serialization.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this bean also writes out button_url and button_color, so their runtime
 * lists and elements must be serializable too; ButtonUrlBean implements Serializable to meet this.
 */
public class VerticalDataBean implements Serializable {

    @Expose
    @SerializedName("button_text")
    private String button_text;
    @Expose
    @SerializedName("flag")
    private String flag;
    @Expose
    @SerializedName("hide_header")
    private String hide_header;
    @Expose
    @SerializedName("skipVerif")
    private String skipVerif;
    @Expose
    @SerializedName("tp")
    private String tp;
    @Expose
    @SerializedName("aggregatorCall")
    private String aggregatorCall;
    @Expose
    @SerializedName("inapp")
    private String inapp;
    /**
     * Gson fills this from a JSON array of objects, one ButtonUrlBean per element; when the key is
     * absent the field stays null, not an empty list.
     */
    @Expose
    @SerializedName("button_url")
    private List<ButtonUrlBean> button_url;
    /**
     * With a wildcard element type Gson has no target class, so JSON objects arrive as maps,
     * numbers as Double and strings as String.
     */
    @Expose
    @SerializedName("button_color")
    private List<?> button_color;

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getHide_header() {
        return hide_header;
    }

    public void setHide_header(String hide_header) {
        this.hide_header = hide_header;
    }

    public String getSkipVerif() {
        return skipVerif;
    }

    public void setSkipVerif(String skipVerif) {
        this.skipVerif = skipVerif;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getAggregatorCall() {
        return aggregatorCall;
    }

    public void setAggregatorCall(String aggregatorCall) {
        this.aggregatorCall = aggregatorCall;
    }

    public List<ButtonUrlBean> getButton_url() {
        return button_url;
    }

    public void setButton_url(List<ButtonUrlBean> button_url) {
        this.button_url = button_url;
    }

    public List<?> getButton_color() {
        return button_color;
    }

    public String getInapp() {
        return inapp;
    }

    public void setInapp(String inapp) {
        this.inapp = inapp;
    }

    public void setButton_color(List<?> button_color) {
        this.button_color = button_color;
    }

    @Override
    public String toString() {
        // The list fields print through List.toString, which calls each ButtonUrlBean's toString,
        // so nested entries appear inline.
        return "VerticalDataBean{" +
                "button_text='" + button_text + '\'' +
                ", flag='" + flag + '\'' +
                ", hide_header='" + hide_header + '\'' +
                ", skipVerif='" + skipVerif + '\'' +
                ", tp='" + tp + '\'' +
                ", aggregatorCall='" + aggregatorCall + '\'' +
                ", button_url=" + button_url +
                ", button_color=" + button_color +
                '}';
    }

    /**
     * Because it is a static nested class, instances hold no reference to an enclosing
     * VerticalDataBean, and Gson can create them on their own.
     */
    public static class ButtonUrlBean implements Serializable{

        @Expose
        @SerializedName("url")
        private String url;
        @Expose
        @SerializedName("text")
        private String text;
        @Expose
        @SerializedName("img")
        private String img;
        @Expose
        @SerializedName("dsc")
        private String dsc;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getDsc() {
            return dsc;
        }

        public void setDsc(String dsc) {
            this.dsc = dsc;
        }

        @Override
        public String toString() {
            return "ButtonUrlBean{" +
                    "url='" + url + '\'' +
                    ", text='" + text + '\'' +
                    ", img='" + img + '\'' +
                    ", dsc='" + dsc + '\'' +
                    '}';
        }
    }
}
