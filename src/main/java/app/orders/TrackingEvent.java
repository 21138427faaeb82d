/*
 * Describes one tracking checkpoint with location, message, checkpoint time and an int status.
 * Gson reads it from JSON and OrderStatusAdapter shows it row by row. It moves between Android
 * components as a Parcelable, with writeToParcel and the Parcel constructor handling the four
 * fields in the same order.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackingEvent implements Serializable, Parcelable {

    private final static long serialVersionUID = 7237158696021816413L;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The JSON key is checkpoint_time with an underscore, and Gson needs that exact key to fill
     * this field.
     */
    @SerializedName("checkpoint_time")
    @Expose
    private String checkpointTime;
    @SerializedName("status")
    @Expose
    private int status;

    public String getCheckpointTime() {
        return checkpointTime;
    }

    public String getLocation() {
        return location;
    }

    public String getMessage() {
        return message;
    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(location);
        dest.writeValue(message);
        dest.writeValue(checkpointTime);
        dest.writeValue(status);
    }

    public static final Parcelable.Creator<TrackingEvent> CREATOR = new Parcelable.Creator<TrackingEvent>() {

        @SuppressWarnings({
                "unchecked"
        })
        public TrackingEvent createFromParcel(Parcel in) {
            return new TrackingEvent(in);
        }

        public TrackingEvent[] newArray(int size) {
            return (new TrackingEvent[size]);
        }

    };

    public TrackingEvent(Parcel in) {
        this.location = ((String) in.readValue((String.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        this.checkpointTime = ((String) in.readValue((String.class.getClassLoader())));
        // status is parceled as a boxed Integer and unboxed here; it has no getter, so it only
        // travels with the object.
        this.status = ((int) in.readValue((int.class.getClassLoader())));
    }

    public TrackingEvent() {
    }

}
