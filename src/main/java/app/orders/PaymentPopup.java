/*
 * Holds the heading, subtext and OrderDetail list that PaymentPopupFragment shows in a dialog and
 * PaymentAdapter lays out row by row. Gson reads it from JSON, and it is passed between components
 * as a Parcelable or through Java serialization. Fields go into the parcel as heading, subtext,
 * then the list, which differs from the declaration order; the Parcel constructor follows the
 * write order.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentPopup implements Serializable, Parcelable {

    @SerializedName("orderdtl")
    @Expose
    private List<OrderDetail> orderDetails = null;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("subtext")
    @Expose
    private String subtext;
    private final static long serialVersionUID = 6932141684491299644L;

    /**
     * Raw list that PaymentAdapter casts element by element; it is null if the JSON had no
     * orderdtl key.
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

    public static final Parcelable.Creator<PaymentPopup> CREATOR = new Parcelable.Creator<PaymentPopup>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PaymentPopup createFromParcel(Parcel in) {
            return new PaymentPopup(in);
        }

        public PaymentPopup[] newArray(int size) {
            return (new PaymentPopup[size]);
        }

    };

    public PaymentPopup(Parcel in) {
        this.heading = ((String) in.readValue((String.class.getClassLoader())));
        this.subtext = ((String) in.readValue((String.class.getClassLoader())));
        // readList appends into this fresh list, so a null list written earlier comes back empty.
        this.orderDetails = new ArrayList<>();
        in.readList(this.orderDetails, (OrderDetail.class.getClassLoader()));
    }

    public PaymentPopup() {
    }

}
