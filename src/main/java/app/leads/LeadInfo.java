/*
 * Holds one lead record. Gson fills the fields from the JSON keys named in @SerializedName, and
 * the object can be passed between components either as Serializable or as Parcelable.
 * writeToParcel and the Parcel constructor move the same nine fields in the same order, and the
 * two must stay in step.
 */
package app.leads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeadInfo implements Serializable, Parcelable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes.
     */
    private static final long serialVersionUID = 3913784016141156055L;
    @Expose
    @SerializedName("transaction_id")
    private String transactionId;
    @Expose
    @SerializedName("national_catid")
    private String nationalCatId;
    @Expose
    @SerializedName("product_id")
    private String productId;
    @Expose
    @SerializedName("user_data")
    private ResponseModel userData;
    @Expose
    @SerializedName("lead_date")
    private String leadDate;
    @Expose
    @SerializedName("leadcount")
    private long leadCount;
    @Expose
    @SerializedName("pname")
    private String productName;
    @Expose
    @SerializedName("pimage")
    private String productImage;
    @SerializedName("imgBasePath")
    @Expose
    private String imgBasePath;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field on
     * one side only shifts every later value. readValue returns leadCount as a Long, which the
     * cast unboxes.
     */
    public LeadInfo(Parcel in) {
        transactionId = (String) in.readValue((String.class.getClassLoader()));
        nationalCatId = (String) in.readValue((String.class.getClassLoader()));
        productId = (String) in.readValue((String.class.getClassLoader()));
        userData = (ResponseModel) in.readValue((ResponseModel.class.getClassLoader()));
        leadDate = (String) in.readValue((String.class.getClassLoader()));
        leadCount = (long) in.readValue((long.class.getClassLoader()));
        productName = (String) in.readValue((String.class.getClassLoader()));
        productImage = (String) in.readValue((String.class.getClassLoader()));
        imgBasePath = (String) in.readValue((String.class.getClassLoader()));
    }

    /**
     * Leaves every field at its default: null references and a lead count of 0.
     */
    public LeadInfo() {

    }

    public String getLeadDate() {
        return leadDate;
    }

    public long getLeadCount() {
        return leadCount;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public int describeContents() {
        return 0;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public ResponseModel getUserData() {
        return userData;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(transactionId);
        dest.writeValue(nationalCatId);
        dest.writeValue(productId);
        dest.writeValue(userData);
        dest.writeValue(leadDate);
        // writeValue boxes the long, so it comes back as a Long in the Parcel constructor.
        dest.writeValue(leadCount);
        dest.writeValue(productName);
        dest.writeValue(productImage);
        dest.writeValue(imgBasePath);
    }

    /**
     * Android uses this creator to rebuild single instances through the Parcel constructor and to
     * allocate arrays.
     */
    public static final Creator<LeadInfo> CREATOR = new Creator<LeadInfo>() {
        public LeadInfo createFromParcel(Parcel in) {
            return new LeadInfo(in);
        }

        public LeadInfo[] newArray(int size) {
            return new LeadInfo[size];
        }
    };
}
