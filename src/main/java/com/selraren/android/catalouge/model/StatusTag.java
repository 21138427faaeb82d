/*
 * Holds four strings that Gson fills from the keys bgcolour, tcolour, tagstring and tag. They can
 * cross Android component boundaries as a Parcelable or through Java serialization. writeToParcel
 * writes tag, tagstring, tcolour and bgcolour in that order, which differs from the declaration
 * order. The Parcel constructor reads them back in that same order, and CREATOR calls the
 * constructor when a Parcel is read.
 */
package com.selraren.android.catalouge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusTag implements Serializable, Parcelable {
    @Expose
    @SerializedName("bgcolour")
    private String bgcolour;
    @Expose
    @SerializedName("tcolour")
    private String tcolour;
    @Expose
    @SerializedName("tagstring")
    private String tagstring;
    @Expose
    @SerializedName("tag")
    private String tag;
    /**
     * The fixed id keeps Java-serialized tags readable after compatible changes to the class.
     */
    private final static long serialVersionUID = 8614047522094845611L;

    /**
     * Reads in the write order: tag, tagstring, tcolour, bgcolour. Swapping two lines here does
     * not fail, because all four are strings. Instead the values silently trade places, so a
     * bgcolour value would land in tcolour.
     */
    public StatusTag(Parcel in) {
        tag = ((String) in.readValue((String.class.getClassLoader())));
        tagstring = ((String) in.readValue((String.class.getClassLoader())));
        tcolour = ((String) in.readValue((String.class.getClassLoader())));
        bgcolour = ((String) in.readValue((String.class.getClassLoader())));
    }

    public StatusTag() {
    }

    public String getBgcolour() {
        return bgcolour;
    }

    public String getTag() {
        return tag;
    }

    public String getTagstring() {
        return tagstring;
    }

    public String getTcolour() {
        return tcolour;
    }

    public void setBgcolour(String bgcolour) {
        this.bgcolour = bgcolour;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagstring(String tagstring) {
        this.tagstring = tagstring;
    }

    public void setTcolour(String tcolour) {
        this.tcolour = tcolour;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(tag);
        dest.writeValue(tagstring);
        dest.writeValue(tcolour);
        dest.writeValue(bgcolour);
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling a StatusTag, so it must stay
     * public, static and named exactly this.
     */
    public static final Creator<StatusTag> CREATOR = new Creator<StatusTag>() {

        public StatusTag createFromParcel(Parcel in) {
            return new StatusTag(in);
        }

        public StatusTag[] newArray(int size) {
            return (new StatusTag[size]);
        }
    };
}
