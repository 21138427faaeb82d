/*
 * Groups a heading and subtext with a list of OrderDetail rows that Gson reads from the orderdtl
 * key. It is passed between Android components as a Parcelable or through Java serialization. The
 * Parcel constructor reads heading, subtext and then the list, the order writeToParcel writes
 * them.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderSection implements Serializable, Parcelable {

    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("subtext")
    @Expose
    private String subtext;
    @SerializedName("orderdtl")
    @Expose
    private List<OrderDetail> orderDetails = null;
    private final static long serialVersionUID = 2445100904478245108L;

    /**
     * Returns the raw list, so callers must cast its elements to OrderDetail; it stays null when
     * Gson finds no orderdtl key.
     */
    public List getOrderDetails() {
        return orderDetails;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(heading);
        dest.writeValue(subtext);
        dest.writeList(orderDetails);
    }

    public static final Parcelable.Creator<OrderSection> CREATOR = new Parcelable.Creator<OrderSection>() {


        @SuppressWarnings({
                "unchecked"
        })
        public OrderSection createFromParcel(Parcel in) {
            return new OrderSection(in);
        }

        public OrderSection[] newArray(int size) {
            return (new OrderSection[size]);
        }

    };

    public OrderSection(Parcel in) {
        this.heading = ((String) in.readValue((String.class.getClassLoader())));
        this.subtext = ((String) in.readValue((String.class.getClassLoader())));
        // writeList stores a null list as a marker and readList then adds nothing, so a null list
        // comes back as an empty ArrayList after a parcel round trip.
        this.orderDetails = new ArrayList<>();
        in.readList(this.orderDetails, (OrderDetail.class.getClassLoader()));
    }

    public OrderSection() {
    }

}
