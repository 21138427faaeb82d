/*
 * Carries three strings, url, youtubedashurl and redirectionurl, mapped from JSON by Gson. It can
 * be passed between Android components either as Serializable or as Parcelable.
 */
package com.selraren.android.catalouge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeneralVideoObject implements Serializable, Parcelable {
    /**
     * A fixed version id, so Java-serialized instances stay readable after edits to the class that
     * keep the fields compatible.
     */
    private static final long serialVersionUID = -1579247524852030981L;

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing one order
     * without the other swaps the fields.
     */
    public GeneralVideoObject(Parcel in) {
        this.url = (String) in.readValue(String.class.getClassLoader());
        this.youtubedashurl = (String) in.readValue(String.class.getClassLoader());
        this.redirectionurl = (String) in.readValue(String.class.getClassLoader());
    }

    public GeneralVideoObject() {
    }

    @Expose
    @SerializedName("url")
    private String url;

    public String getRedirectionurl() {
        return redirectionurl;
    }

    public void setRedirectionurl(String redirectionurl) {
        this.redirectionurl = redirectionurl;
    }

    @Expose
    @SerializedName("redirectionurl")
    private String redirectionurl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getYoutubedashurl() {
        return youtubedashurl;
    }

    public void setYoutubedashurl(String youtubedashurl) {
        this.youtubedashurl = youtubedashurl;
    }


    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<GeneralVideoObject> CREATOR = new Creator<GeneralVideoObject>() {
        public GeneralVideoObject createFromParcel(Parcel in) {
            return new GeneralVideoObject(in);
        }

        public GeneralVideoObject[] newArray(int size) {
            return (new GeneralVideoObject[size]);
        }

    };

    @Expose
    @SerializedName("youtubedashurl")
    private String youtubedashurl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with each value, so null strings survive the round trip
        // through readValue.
        dest.writeValue(url);
        dest.writeValue(youtubedashurl);
        dest.writeValue(redirectionurl);
    }
}
