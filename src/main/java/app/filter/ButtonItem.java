/*
 * Holds one button entry: its label, weight and value, kept as strings and filled by Gson from the
 * keys in the annotations. Like the banner item, it can be sent through a Parcel or through Java
 * serialization.
 */
package app.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ButtonItem implements Serializable, Parcelable {

    private final static long serialVersionUID = 2974223192518980227L;

    @SerializedName("btntxt")
    @Expose
    private String label;

    @SerializedName("weight")
    @Expose
    private String weight;

    @SerializedName("btnval")
    @Expose
    private String value;


    /**
     * No args constructor for use in serialization
     *
     */
    public ButtonItem() {
    }

    public ButtonItem(Parcel in) {

        // The fields are read in the same order writeToParcel writes them: label, weight, then
        // value. A change to one method needs the same change in the other. A null field survives
        // the round trip, because writeValue tags each value with its type.
        this.label = (String) in.readValue((String.class.getClassLoader()));
        this.weight = (String) in.readValue((String.class.getClassLoader()));
        this.value = (String) in.readValue((String.class.getClassLoader()));

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(label);
        dest.writeValue(weight);
        dest.writeValue(value);
    }

    public static final Parcelable.Creator<ButtonItem> CREATOR = new Parcelable.Creator<ButtonItem>() {

        public ButtonItem createFromParcel(Parcel in) {
            return new ButtonItem(in);
        }

        public ButtonItem[] newArray(int size) {
            return (new ButtonItem[size]);
        }

    };

}
