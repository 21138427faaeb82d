/*
 * Maps one catalogue entry from JSON with four string fields, img_cnt, img_thumb, key and label;
 * it only stores them and defines no toString.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewCateLog implements Serializable {

    /**
     * The count is kept as text, so callers must parse it, for example with Integer.parseInt,
     * before doing arithmetic.
     */
    @Expose
    @SerializedName("img_cnt")
    private String imgCnt;

    public String getImgCnt() {
        return imgCnt;
    }

    public void setImgCnt(String imgCnt) {
        this.imgCnt = imgCnt;
    }

    public String getImgThumb() {
        return imgThumb;
    }

    public void setImgThumb(String imgThumb) {
        this.imgThumb = imgThumb;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Expose
    @SerializedName("img_thumb")
    private String imgThumb;
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("label")
    private String label;
}
