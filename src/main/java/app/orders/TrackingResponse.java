/*
 * Carries a tracking response: heading and subtext, a list of StatusTag2 entries, order status and
 * status text, popup and isActive strings, and a list of ButtonDatum entries, all read by Gson
 * from JSON keys. It moves between Android components as a Parcelable or through Java
 * serialization. writeToParcel and the Parcel constructor walk the eight fields in the same order.
 * Each list is read into a fresh ArrayList with the class loader of its element type.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.selraren.android.catalouge.model.ButtonDatum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrackingResponse implements Serializable, Parcelable {

    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("subtext")
    @Expose
    private String subtext;
    @SerializedName("track_status")
    @Expose
    private List<StatusTag2> trackStatus = null;
    @SerializedName("orderstatus")
    @Expose
    private String orderStatus;
    @SerializedName("statustext")
    @Expose
    private String statusText;
    @SerializedName("popup")
    @Expose
    private String popup;
    @SerializedName("isActive")
    @Expose
    private String isActive;
    @SerializedName("button_data")
    @Expose
    private List<ButtonDatum> buttonData = null;

    public List getButtonData() {
        return buttonData;
    }

    /**
     * Java serialization of this object also serializes both lists, so ButtonDatum must be
     * Serializable too or writing throws NotSerializableException.
     */
    private final static long serialVersionUID = 8941038168206836353L;

    public String getIsActive() {
        return isActive;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getStatusText() {
        return statusText;
    }

    public int describeContents() {
        return 0;
    }

    public List getTrackStatus() {
        return trackStatus;
    }

    /**
     * Each list element is written with writeValue, so StatusTag2 and ButtonDatum items must be
     * types Parcel can write. A null list is written as a marker and reads back as an empty list.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(heading);
        dest.writeValue(subtext);
        dest.writeList(trackStatus);
        dest.writeValue(orderStatus);
        dest.writeValue(statusText);
        dest.writeValue(popup);
        dest.writeValue(isActive);
        dest.writeList(buttonData);

    }

    public static final Parcelable.Creator<TrackingResponse> CREATOR = new Parcelable.Creator<TrackingResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public TrackingResponse createFromParcel(Parcel in) {
            return new TrackingResponse(in);
        }

        public TrackingResponse[] newArray(int size) {
            return (new TrackingResponse[size]);
        }

    };

    @SuppressWarnings("unchecked")
    public TrackingResponse(Parcel in) {
        this.heading = ((String) in.readValue((String.class.getClassLoader())));
        this.subtext = ((String) in.readValue((String.class.getClassLoader())));
        this.trackStatus = new ArrayList<>();
        // Passing the element class's loader lets readList find the element classes when
        // unparceling.
        in.readList(this.trackStatus, (StatusTag2.class.getClassLoader()));
        this.orderStatus = ((String) in.readValue((String.class.getClassLoader())));
        this.statusText = ((String) in.readValue((String.class.getClassLoader())));
        this.popup = ((String) in.readValue((String.class.getClassLoader())));
        this.isActive = ((String) in.readValue((String.class.getClassLoader())));
        this.buttonData = new ArrayList<>();
        in.readList(this.buttonData, (ButtonDatum.class.getClassLoader()));

    }

    public TrackingResponse() {
    }
}
