/*
 * Gson-mapped pair of a text and its color string, parcelable and serializable. HomeSection
 * parcels it as its header through writeValue, which relies on the CREATOR below to rebuild it.
 */
package app.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TextColor implements Serializable, Parcelable {

    @SerializedName("txt")
    @Expose
    private String text;
    @SerializedName("col")
    @Expose
    private String color;

    private final static long serialVersionUID = -5299160417639953989L;
    /**
     * Parcel.readValue looks this up when unmarshalling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<TextColor> CREATOR = new Parcelable.Creator<TextColor>() {

        @Override
        public TextColor createFromParcel(Parcel source) {
            return new TextColor(source);
        }

        @Override
        public TextColor[] newArray(int size) {
            return new TextColor[size];
        }
    };

    /**
     * Reads text then color, the same order writeToParcel uses.
     */
    public TextColor(Parcel in) {
        this.text = ((String) in.readValue((String.class.getClassLoader())));
        this.color = ((String) in.readValue((String.class.getClassLoader())));
    }

    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(text);
        dest.writeValue(color);
    }

    public TextColor() {
    }
}
