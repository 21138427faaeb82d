/*
 * Describes one image or video attached to a review. Gson fills imgUrl, caption, thumbnail and
 * videoUrl from the JSON keys img_url, caption, thumbnail and videoUrl. imageDescId and isVideo
 * have no annotation and change only through their setters. AllReviewModel holds a list of these
 * in mPhotoList.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllReviewPhotoModel implements Serializable{
    private static final long serialVersionUID = -2500660535835732706L;
    /**
     * No JSON key maps here; it stays null unless setImageDescId is called.
     */
    private String imageDescId;
    @Expose
    @SerializedName("img_url")
    private String imgUrl;
    @Expose
    @SerializedName("caption")
    private String caption;
    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;
    @Expose
    @SerializedName("videoUrl")
    private String videoUrl;

    /**
     * Not bound to JSON, so it stays false until setVideo(true) is called.
     */
    private boolean isVideo;

    public String getCaption() {
        return caption;
    }

    public String getImageDescId() {
        return imageDescId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setImageDescId(String imageDescId) {
        this.imageDescId = imageDescId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        return "AllReviewPhotoModel{" +
                "imgUrl='" + imgUrl + '\'' +
                ", caption='" + caption + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", isVideo=" + isVideo +
                '}';
    }
}
