/*
 * Holds seven string values read from JSON by Gson and can be passed between Android components
 * either as a Parcelable or through Java serialization. writeToParcel writes the fields in a fixed
 * order and the Parcel constructor reads them back in that same order, so the two lists must
 * always change together.
 */
package com.selraren.android.catalouge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DetailsVideo implements Serializable, Parcelable {

    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("thumb")
    private String thumb;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("asp")
    private String asp;
    @Expose
    @SerializedName("vid")
    private String vid;
    @Expose
    @SerializedName("vd")
    private String vd;
    @Expose
    @SerializedName("youtubedashurl")
    private String youtubedashurl;
    /**
     * Android looks up this static CREATOR by name when unparceling; createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public final static Creator<DetailsVideo> CREATOR = new Creator<DetailsVideo>() {


        @SuppressWarnings({
                "unchecked"
        })
        public DetailsVideo createFromParcel(Parcel in) {
            return new DetailsVideo(in);
        }

        public DetailsVideo[] newArray(int size) {
            return (new DetailsVideo[size]);
        }

    };
    /**
     * Fixes the Java serialization version; changing it makes instances serialized before the
     * change fail to deserialize.
     */
    private final static long serialVersionUID = -1579247524852030981L;

    /**
     * Reads exactly seven values in the order writeToParcel wrote them; swapping two lines, say
     * thumb before url, would silently put each value into the other field. readValue returns null
     * for a value written as null, so null fields survive the round trip.
     */
    public DetailsVideo(Parcel in) {
        this.url = ((String) in.readValue((String.class.getClassLoader())));
        this.thumb = ((String) in.readValue((String.class.getClassLoader())));
        this.type = ((String) in.readValue((String.class.getClassLoader())));
        this.asp = ((String) in.readValue((String.class.getClassLoader())));
        this.vid = ((String) in.readValue((String.class.getClassLoader())));
        this.vd = ((String) in.readValue((String.class.getClassLoader())));
        this.youtubedashurl = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Builds an empty instance for filling through setters; every field starts null.
     */
    public DetailsVideo() {
    }

    public String getAsp() {
        return asp;
    }

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVd() {
        return vd;
    }

    public String getVid() {
        return vid;
    }

    public String getYoutubedashurl() {
        return youtubedashurl;
    }

    public void setAsp(String asp) {
        this.asp = asp;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVd(String vd) {
        this.vd = vd;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setYoutubedashurl(String youtubedashurl) {
        this.youtubedashurl = youtubedashurl;
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, null included, which lets the constructor use
     * readValue and get null back for an unset field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(url);
        dest.writeValue(thumb);
        dest.writeValue(type);
        dest.writeValue(asp);
        dest.writeValue(vid);
        dest.writeValue(vd);
        dest.writeValue(youtubedashurl);
    }


}
