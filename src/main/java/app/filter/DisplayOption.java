/*
 * Holds one name/value pair that Gson fills from the JSON keys displayName and displayValue.
 * Android can pass it between components as a Parcel or through Java serialization.
 */
package app.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DisplayOption implements Serializable, Parcelable
{

    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("displayValue")
    @Expose
    private String displayValue;
    private final static long serialVersionUID = 2943741713704587848L;

    /**
     * Reads the two strings in the order writeToParcel wrote them, name then value; changing the
     * order on either side swaps the fields.
     */
    public DisplayOption(Parcel in) {
        this.displayName = ((String) in.readValue((String.class.getClassLoader())));
        this.displayValue = ((String) in.readValue((String.class.getClassLoader())));
    }

    public DisplayOption() {
    }

    /**
     *
     * @return
     * The displayName
     */
    public String getDisplayName() {
        return displayName;
    }


    /**
     *
     * @return
     * The displayValue
     */
    public String getDisplayValue() {
        return displayValue;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(displayName);
        dest.writeValue(displayValue);
    }

    /**
     * The framework uses this to rebuild single instances and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<DisplayOption> CREATOR = new Parcelable.Creator<DisplayOption>() {


        @SuppressWarnings({
                "unchecked"
        })
        public DisplayOption createFromParcel(Parcel in) {
            return new DisplayOption(in);
        }

        public DisplayOption[] newArray(int size) {
            return (new DisplayOption[size]);
        }

    }
            ;

}
