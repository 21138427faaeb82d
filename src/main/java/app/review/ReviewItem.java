/*
 * Holds one review filter entry read from JSON and passed between Android components either by
 * Parcel or by Java serialization. Gson fills the four string fields from the short JSON keys in
 * their annotations. writeToParcel and the Parcel constructor move the same four fields in a fixed
 * order. Only displayText and language have accessors.
 */
package app.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReviewItem  implements Serializable, Parcelable{


    /**
     * The fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 3089941149121634442L;

    @Expose
    @SerializedName("dp")
    private String displayText;

    @Expose
    @SerializedName("ap")
    private String language;

    @Expose
    @SerializedName("smode")
    private String mode;

    @Expose
    @SerializedName("dpln")
    private String plainText;

    public ReviewItem() {
    }

    /**
     * The fields are read in the same order writeToParcel writes them. Changing one order without
     * the other would shift every value into the wrong field.
     */
    public ReviewItem(Parcel in) {
        this.displayText = (String) in.readValue(String.class.getClassLoader());
        this.language = (String) in.readValue(String.class.getClassLoader());
        this.mode = (String) in.readValue(String.class.getClassLoader());
        this.plainText = (String) in.readValue(String.class.getClassLoader());
    }


    public String getLanguage() {
        return language;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue also accepts null, so fields missing from the JSON survive the trip as null.
        dest.writeValue(displayText);
        dest.writeValue(language);
        dest.writeValue(mode);
        dest.writeValue(plainText);
    }


    /**
     * Android uses CREATOR to rebuild instances and arrays when reading them from a Parcel.
     */
    public static final Creator<ReviewItem> CREATOR = new Creator<ReviewItem>() {
        @Override
        public ReviewItem createFromParcel(Parcel in) {
            return new ReviewItem(in);
        }

        @Override
        public ReviewItem[] newArray(int size) {
            return new ReviewItem[size];
        }
    };

}
