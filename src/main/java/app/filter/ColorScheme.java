/*
 * Gson-mapped pair of background and text color strings, both parcelable and serializable. It has
 * no getters or setters, so its values are reached only through Gson, Java serialization and the
 * parcel methods.
 */
package app.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ColorScheme implements Serializable, Parcelable {

    @SerializedName("bg_color")
    @Expose
    private String bgColor;
    @SerializedName("text_color")
    @Expose
    private String textColor;

    private final static long serialVersionUID = 2398270071278594841L;
    public static final Parcelable.Creator<ColorScheme> CREATOR = new Parcelable.Creator<ColorScheme>() {

        @Override
        public ColorScheme createFromParcel(Parcel source) {
            return new ColorScheme(source);
        }

        @Override
        public ColorScheme[] newArray(int size) {
            return new ColorScheme[size];
        }
    };

    /**
     * Reads bgColor then textColor, mirroring writeToParcel, and the two calls must keep the same
     * order on both sides.
     */
    public ColorScheme(Parcel in) {
        this.bgColor = ((String) in.readValue((String.class.getClassLoader())));
        this.textColor = ((String) in.readValue((String.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bgColor);
        dest.writeValue(textColor);
    }

    /**
     * Used by Gson to create instances.
     */
    public ColorScheme() {
    }

}
