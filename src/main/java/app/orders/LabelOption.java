/*
 * Holds one labelled entry with text, value, numeric type and colour. Gson fills it from JSON
 * through the SerializedName keys, and it is passed between Android components as a Parcelable or
 * through Java serialization. writeToParcel and the Parcel constructor must handle the four fields
 * in the same order, because a Parcel carries no field names.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabelOption implements Serializable, Parcelable {

    /**
     * Pins the serialization version, since Java serialization rejects a stream whose stored
     * version differs from this value.
     */
    private final static long serialVersionUID = -3483483310302156163L;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("colour")
    @Expose
    private String colour;

    public String getColour() {
        return colour;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(text);
        dest.writeValue(value);
        dest.writeValue(type);
        dest.writeValue(colour);
    }

    public static final Parcelable.Creator<LabelOption> CREATOR = new Parcelable.Creator<LabelOption>() {


        @SuppressWarnings({
                "unchecked"
        })
        public LabelOption createFromParcel(Parcel in) {
            return new LabelOption(in);
        }

        public LabelOption[] newArray(int size) {
            return (new LabelOption[size]);
        }

    };

    /**
     * Reads text, value, type and colour in the order they were written; type went through
     * writeValue as a boxed Integer and the cast unboxes it.
     */
    public LabelOption(Parcel in) {
        this.text = ((String) in.readValue((String.class.getClassLoader())));
        this.value = ((String) in.readValue((String.class.getClassLoader())));
        this.type = ((int) in.readValue((int.class.getClassLoader())));
        this.colour =((String) in.readValue((String.class.getClassLoader())));
    }

    public LabelOption() {
    }

}
