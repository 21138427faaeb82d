/*
 * Holds three nullable strings and moves them between screens by either Java serialization or
 * Parcel. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them: image URL, video URL, then aspect ratio.
 */
package com.selraren.android.ProductDetails;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One banner of the product detail media pager: an image, or a video with its thumbnail and
 * aspect ratio. Written from its callers (ProductDetailFragment fills it from the product reply;
 * BannerPagerAdapter, BannerVideoFragment and ShareImageFragment read it). Serializable for the
 * "url" argument and Parcelable for the "urlList" argument.
 */
public class BannerModel implements Serializable, Parcelable {

    /**
     * Fixed so that serialized copies stay readable as long as the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String imageUrl;

    private String videoUrl;

    private String aspectRatio;

    public BannerModel() {
    }

    /**
     * This order must match writeToParcel exactly. Parcel stores no field names, so a reordered or
     * added field shifts every later read.
     */
    protected BannerModel(Parcel in) {
        imageUrl = in.readString();
        videoUrl = in.readString();
        aspectRatio = in.readString();
    }

    /**
     * Parcelable needs this public static field named CREATOR; the framework finds it by that name
     * when it unparcels the object.
     */
    public static final Creator<BannerModel> CREATOR = new Creator<BannerModel>() {
        @Override
        public BannerModel createFromParcel(Parcel in) {
            return new BannerModel(in);
        }

        @Override
        public BannerModel[] newArray(int size) {
            return new BannerModel[size];
        }
    };

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
        dest.writeString(aspectRatio);
    }
}
