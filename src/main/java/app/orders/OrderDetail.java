/*
 * Describes one detail row with text, value, numeric type, time, mode and colour. Gson fills it
 * from JSON, and it moves between Android components as a Parcelable or through Java
 * serialization. PaymentAdapter reads its value, text, colour, time and mode to lay out payment
 * rows. The parcel layout is positional, so writeToParcel and the Parcel constructor must list the
 * six fields in the same order.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderDetail implements Serializable, Parcelable {

    private final static long serialVersionUID = 6509697777986509948L;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("colour")
    @Expose
    private String colour;

    public String getColour() {
        return colour;
    }

    public String getMode() {
        return mode;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public int describeContents() {
        return 0;
    }

    public String getValue() {
        return value;
    }

    /**
     * Writes text, value, type, time, mode, then colour. A new field must go at the same place in
     * both this method and the Parcel constructor, or every later read picks up the wrong value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(text);
        dest.writeValue(value);
        dest.writeValue(type);
        dest.writeValue(time);
        dest.writeValue(mode);
        dest.writeValue(colour);

    }

    public static final Parcelable.Creator<OrderDetail> CREATOR = new Parcelable.Creator<OrderDetail>() {


        @SuppressWarnings({
                "unchecked"
        })
        public OrderDetail createFromParcel(Parcel in) {
            return new OrderDetail(in);
        }

        public OrderDetail[] newArray(int size) {
            return (new OrderDetail[size]);
        }

    };

    public OrderDetail(Parcel in) {
        this.text = ((String) in.readValue((String.class.getClassLoader())));
        this.value = ((String) in.readValue((String.class.getClassLoader())));
        // type was written as a boxed Integer, so readValue returns an Integer and the cast
        // unboxes it.
        this.type = ((int) in.readValue((int.class.getClassLoader())));

        this.time = ((String) in.readValue((String.class.getClassLoader())));
        this.mode = ((String) in.readValue((String.class.getClassLoader())));
        this.colour = ((String) in.readValue((String.class.getClassLoader())));
    }

    public OrderDetail() {
    }


}
