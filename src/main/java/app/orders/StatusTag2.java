/*
 * Holds a tag and status string pair, which TrackingResponse keeps in its track_status list. Gson
 * fills it from JSON, and it is passed between Android components as a Parcelable or through Java
 * serialization. The Parcel constructor reads tag then status, the order writeToParcel writes
 * them.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusTag2 implements Serializable, Parcelable {

    private final static long serialVersionUID = -5342282609299576789L;
    @SerializedName("tag")
    @Expose
    private String tag;
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(tag);
        dest.writeValue(status);
    }

    public static final Parcelable.Creator<StatusTag2> CREATOR = new Parcelable.Creator<StatusTag2>() {


        @SuppressWarnings({
                "unchecked"
        })
        public StatusTag2 createFromParcel(Parcel in) {
            return new StatusTag2(in);
        }

        public StatusTag2[] newArray(int size) {
            return (new StatusTag2[size]);
        }

    };

    /**
     * Both fields are strings, so a null written by writeValue reads back as null without error.
     */
    public StatusTag2(Parcel in) {
        this.tag = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((String) in.readValue((String.class.getClassLoader())));
    }

    public StatusTag2() {
    }

}
