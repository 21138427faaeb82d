/*
 * Holds the display style of a button (colors, icon, border, text, corner radius and font) as
 * strings that Gson fills from the short JSON keys given in the SerializedName annotations. The
 * object can travel between Android components either by Java serialization or as a Parcel. The
 * Parcel constructor and writeToParcel must handle the nine fields in the same order. Only four of
 * the fields have getters.
 */
package com.selraren.android.ProductDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ButtonStyle implements Serializable, Parcelable
{

    /**
     * Every field keeps the raw JSON string, so colors and sizes are not parsed or checked here,
     * and a key missing from the JSON leaves its field null.
     */
    @SerializedName("txtclr")
    @Expose
    private String textColor;
    @SerializedName("bgclr")
    @Expose
    private String backgroundColor;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("bdrclr")
    @Expose
    private String borderColor;
    @SerializedName("bdrWdth")
    @Expose
    private String borderWidth;
    @SerializedName("txt")
    @Expose
    private String text;
    @SerializedName("crnrRadius")
    @Expose
    private String cornerRadius;
    @SerializedName("fontSize")
    @Expose
    private String fontSize;
    @SerializedName("font")
    @Expose
    private String font;
    /**
     * Java serialization compares this value when it reads an object back, so changing it makes
     * objects serialized earlier unreadable.
     */
    private final static long serialVersionUID = 5911246981895284074L;

    public ButtonStyle() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering one side
     * without the other shifts every value into the wrong field. readValue restores nulls, so
     * absent style values survive the round trip.
     */
    public ButtonStyle(Parcel in) {
        this.textColor = (String) in.readValue(String.class.getClassLoader());
        this.backgroundColor = (String) in.readValue(String.class.getClassLoader());
        this.icon = (String) in.readValue(String.class.getClassLoader());
        this.borderColor = (String) in.readValue(String.class.getClassLoader());
        this.borderWidth = (String) in.readValue(String.class.getClassLoader());
        this.text = (String) in.readValue(String.class.getClassLoader());
        this.cornerRadius = (String) in.readValue(String.class.getClassLoader());
        this.fontSize = (String) in.readValue(String.class.getClassLoader());
        this.font = (String) in.readValue(String.class.getClassLoader());
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getIcon() {
        return icon;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * The platform uses this to rebuild instances from a Parcel, and it delegates to the Parcel
     * constructor.
     */
    public static final Creator<ButtonStyle> CREATOR = new Creator<ButtonStyle>() {
        @Override
        public ButtonStyle createFromParcel(Parcel in) {
            return new ButtonStyle(in);
        }

        @Override
        public ButtonStyle[] newArray(int size) {
            return new ButtonStyle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(textColor);
        dest.writeValue(backgroundColor);
        dest.writeValue(icon);
        dest.writeValue(borderColor);
        dest.writeValue(borderWidth);
        dest.writeValue(text);
        dest.writeValue(cornerRadius);
        dest.writeValue(fontSize);
        dest.writeValue(font);
    }
}
