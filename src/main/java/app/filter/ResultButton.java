/*
 * Holds one button's display and action settings, filled by Gson from the JSON keys named in each
 * SerializedName, and passes them between Android components either as a Serializable or through a
 * Parcel. The Parcel constructor and writeToParcel must handle the fields in the same order, so
 * any field change has to be made in both places.
 */
package app.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

@SuppressWarnings("ALL")
public class ResultButton implements Serializable, Parcelable {

    private static final long serialVersionUID = -1251126696292289598L;
    /**
     * Android finds this static CREATOR when it unparcels a ResultButton, and it rebuilds each
     * instance through the Parcel constructor.
     */
    public static final Parcelable.Creator<ResultButton> CREATOR = new Parcelable.Creator<ResultButton>() {
        @Override
        public ResultButton createFromParcel(Parcel parcel) {
            return new ResultButton(parcel);
        }
        @Override
        public ResultButton[] newArray(int size) {
            return new ResultButton[size];
        }
    };

    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("pos")
    private Boolean position;
    @Expose
    @SerializedName("colour")
    private String colour;
    @Expose
    @SerializedName("bg_colour")
    private String bgColour;
    @Expose
    @SerializedName("border_colour")
    private String borderColour;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("li")
    private String listItem;
    @Expose
    @SerializedName("pecounter")
    private Long peCounter;
    /**
     * Stays null when the JSON has no "posarr", but after a Parcel round trip it becomes an empty
     * list, because the constructor always creates a new list.
     */
    @Expose
    @SerializedName("posarr")
    private List<Object> positionArray = null;
    @Expose
    @SerializedName("call_num")
    private String callNum;
    @Expose
    @SerializedName("btn_img")
    private String btnImg;
    @Expose
    @SerializedName("is_solid")
    private Long isSolid;
    @Expose
    @SerializedName("solid_color")
    private ColorScheme solidColor;


    /**
     * Fields are read in exactly the sequence writeToParcel writes them, so an extra, missing or
     * swapped field shifts every later value into the wrong field. readValue keeps nulls, so
     * fields absent from the JSON stay null.
     */
    public ResultButton(Parcel in) {
        this.text = (String) in.readValue(String.class.getClassLoader());
        this.position = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.colour = (String) in.readValue(String.class.getClassLoader());
        this.bgColour = (String) in.readValue(String.class.getClassLoader());
        this.borderColour = (String) in.readValue(String.class.getClassLoader());
        this.url = (String) in.readValue(String.class.getClassLoader());
        this.listItem = (String) in.readValue(String.class.getClassLoader());
        this.peCounter = (Long) in.readValue(Long.class.getClassLoader());
        this.positionArray = new ArrayList<Object>();
        // readList adds to the list it is given, which is why a fresh ArrayList is created on the
        // line before.
        in.readList((java.util.List) positionArray, (java.lang.Object.class.getClassLoader()));
        this.callNum = (String) in.readValue(String.class.getClassLoader());
        this.btnImg = (String) in.readValue(String.class.getClassLoader());
        this.isSolid = (Long) in.readValue(Long.class.getClassLoader());
        this.solidColor = (ColorScheme) in.readValue(ColorScheme.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(text);
        parcel.writeValue(position);
        parcel.writeValue(colour);
        parcel.writeValue(bgColour);
        parcel.writeValue(borderColour);
        parcel.writeValue(url);
        parcel.writeValue(listItem);
        parcel.writeValue(peCounter);
        parcel.writeList((List) positionArray);
        parcel.writeValue(callNum);
        parcel.writeValue(btnImg);
        parcel.writeValue(isSolid);
        // writeValue can only write solidColor if ColorScheme is a type a Parcel supports, such as
        // Parcelable or Serializable.
        parcel.writeValue(solidColor);
    }

    /**
     * Leaves every field null.
     */
    public ResultButton() {}
}
