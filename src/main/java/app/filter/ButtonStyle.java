/*
 * Plain model for a button's text, icon, and text, background and border colors. Gson fills it
 * from the short JSON keys on each field, and it moves between components as a Parcelable or
 * Serializable. writeToParcel and the Parcel constructor handle the five fields in one fixed
 * order, and the getters return the values unchanged.
 */
package app.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ButtonStyle implements Serializable, Parcelable {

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


    @SerializedName("txt")
    @Expose
    private String text;

    /**
     * Kept constant so that stored serialized instances still deserialize while the fields stay
     * compatible.
     */
    private final static long serialVersionUID = 3394935792836590324L;
    public static final Parcelable.Creator<ButtonStyle> CREATOR = new Parcelable.Creator<ButtonStyle>() {

        @Override
        public ButtonStyle createFromParcel(Parcel source) {
            return new ButtonStyle(source);
        }

        @Override
        public ButtonStyle[] newArray(int size) {
            return new ButtonStyle[size];
        }
    };

    /**
     * Must read in the exact order writeToParcel writes, so swapping two lines on either side
     * moves values into the wrong fields. Null fields survive, since writeValue marks them and
     * readValue returns null.
     */
    public ButtonStyle(Parcel in) {
        this.textColor = ((String) in.readValue((String.class.getClassLoader())));
        this.backgroundColor = ((String) in.readValue((String.class.getClassLoader())));
        this.icon = ((String) in.readValue((String.class.getClassLoader())));
        this.borderColor = ((String) in.readValue((String.class.getClassLoader())));
        this.text = ((String) in.readValue((String.class.getClassLoader())));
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

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTextColor() {
        return textColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(textColor);
        dest.writeValue(backgroundColor);
        dest.writeValue(icon);
        dest.writeValue(borderColor);
        dest.writeValue(text);
    }

    /**
     * No-arg constructor Gson can use when building instances from JSON.
     */
    public ButtonStyle() {
    }

}
