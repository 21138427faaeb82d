/*
 * Describes one button: text, target url, background and text colours, a typeflag and an isActive
 * marker. Gson fills it from JSON, and it can also pass between Android components as a
 * Parcelable. All six fields are Strings, including isActive, so callers compare text values, not
 * booleans. writeToParcel writes the six fields with writeValue in a fixed order, and the Parcel
 * constructor reads them back in that same order through CREATOR.
 */
package com.selraren.android.catalouge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ButtonDatum implements Serializable, Parcelable{
    private static final long serialVersionUID = -824655348210051491L;

    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("bgcolour")
    private String bgcolour;
    @Expose
    @SerializedName("textcolour")
    private String textcolour;
    @Expose
    @SerializedName("typeflag")
    private String typeflag;
    @Expose
    @SerializedName("isActive")
    private String isActive;

    public String getBgcolour() {
        return bgcolour;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getText() {
        return text;
    }

    public String getTextcolour() {
        return textcolour;
    }

    public String getTypeflag() {
        return typeflag;
    }

    public String getUrl() {
        return url;
    }

    public void setBgcolour(String bgcolour) {
        this.bgcolour = bgcolour;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextcolour(String textcolour) {
        this.textcolour = textcolour;
    }

    public void setTypeflag(String typeflag) {
        this.typeflag = typeflag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Android rebuilds instances through createFromParcel, which delegates to the Parcel
     * constructor; newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<ButtonDatum> CREATOR = new Parcelable.Creator<ButtonDatum>() {
        @Override
        public ButtonDatum createFromParcel(Parcel in) {
            return new ButtonDatum(in);
        }

        @Override
        public ButtonDatum[] newArray(int size) {
            return new ButtonDatum[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(text);
        dest.writeValue(url);
        dest.writeValue(bgcolour);
        dest.writeValue(textcolour);
        dest.writeValue(typeflag);
        dest.writeValue(isActive);
    }
    /**
     * Reads the six values in the order they were written; reading out of order would put values
     * into the wrong fields or fail the String cast.
     */
    public ButtonDatum(Parcel in) {
        this.text = (String) in.readValue(String.class.getClassLoader());
        this.url = (String) in.readValue(String.class.getClassLoader());
        this.bgcolour = (String) in.readValue(String.class.getClassLoader());
        this.textcolour = (String) in.readValue(String.class.getClassLoader());
        this.typeflag = (String) in.readValue(String.class.getClassLoader());
        this.isActive = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Empty constructor for building an instance field by field, with every field null.
     */
    public ButtonDatum() {
    }
}
