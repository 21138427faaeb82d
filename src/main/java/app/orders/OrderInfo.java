/*
 * Holds a text/value pair with an int type and a string type flag. Gson fills it from JSON keys,
 * and it is passed between Android components as a Parcelable or through Java serialization.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderInfo implements Serializable, Parcelable {

    private final static long serialVersionUID = 1088548951680737875L;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("type")
    @Expose
    private int type;

    /**
     * Read from the JSON key typeflag, all lower case, because Gson matches the serialized name
     * exactly.
     */
    @SerializedName("typeflag")
    @Expose
    private String typeFlag;


    public String getTypeFlag() {
        return typeFlag;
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

    /**
     * typeFlag is written before type, the reverse of the field declarations. The Parcel
     * constructor reads in this same order, and the two must stay in step.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(text);
        dest.writeValue(value);
        dest.writeValue(typeFlag);
        dest.writeValue(type);
    }

    public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {


        @SuppressWarnings({
                "unchecked"
        })
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        public OrderInfo[] newArray(int size) {
            return (new OrderInfo[size]);
        }

    };

    public OrderInfo(Parcel in) {
        this.text = ((String) in.readValue((String.class.getClassLoader())));
        this.value = ((String) in.readValue((String.class.getClassLoader())));
        this.typeFlag = ((String) in.readValue((String.class.getClassLoader())));
        // Unboxes the Integer written for type; it is read last because writeToParcel writes it
        // last.
        this.type = ((int) in.readValue((int.class.getClassLoader())));
    }

    public OrderInfo() {
    }
}
