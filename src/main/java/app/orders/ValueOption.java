/*
 * Holds a text/value pair with an int type, filled by Gson from the text, value and type JSON
 * keys. It is passed between Android components as a Parcelable or through Java serialization. The
 * Parcel constructor reads the three fields in the order writeToParcel writes them.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValueOption implements Serializable, Parcelable {

    private final static long serialVersionUID = -6834969248748824648L;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("type")
    @Expose
    private int type;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes text, value, then type; writeValue boxes type to an Integer.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(text);
        dest.writeValue(value);
        dest.writeValue(type);
    }

    public static final Parcelable.Creator<ValueOption> CREATOR = new Parcelable.Creator<ValueOption>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ValueOption createFromParcel(Parcel in) {
            return new ValueOption(in);
        }

        public ValueOption[] newArray(int size) {
            return (new ValueOption[size]);
        }

    };

    public ValueOption(Parcel in) {
        this.text = ((String) in.readValue((String.class.getClassLoader())));
        this.value = ((String) in.readValue((String.class.getClassLoader())));
        // Unboxes that Integer; type has no getter, so it only travels inside the parcel.
        this.type = ((int) in.readValue((int.class.getClassLoader())));
    }

    public ValueOption() {
    }

}
