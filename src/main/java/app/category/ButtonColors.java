/*
 * Gson and Parcelable model of a button's background and text colors, read from the "bgcolor" and
 * "txtcolor" JSON keys and exposed only through getters.
 */
package app.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ButtonColors  implements Serializable, Parcelable
{

    @SerializedName("bgcolor")
    @Expose
    private String bgColor;
    @SerializedName("txtcolor")
    @Expose
    private String txtColor;
    private final static long serialVersionUID = 1382190416670016239L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ButtonColors() {
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getTxtColor() {
        return txtColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is bgColor then txtColor, and the Parcel constructor reads them back in
        // that order, so changing one side alone swaps the two colors.
        dest.writeValue(bgColor);
        dest.writeValue(txtColor);
    }

    public ButtonColors(Parcel in) {
        this.bgColor = ((String) in.readValue((String.class.getClassLoader())));
        this.txtColor = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * CREATOR is the static field Android looks up to rebuild an instance from a parcel; it
     * delegates to the Parcel constructor.
     */
    public final static Parcelable.Creator<ButtonColors> CREATOR = new Parcelable.Creator<ButtonColors>() {


        @SuppressWarnings({
            "unchecked"
        })
        public ButtonColors createFromParcel(Parcel in) {
            return new ButtonColors(in);
        }

        public ButtonColors[] newArray(int size) {
            return (new ButtonColors[size]);
        }

    }
    ;

}
