/*
 * Holds one courier's data as Gson parses it from the exposed JSON keys, and can be passed between
 * Android components as a Parcelable or serialized as Serializable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order: id, name, image, services, price range.
 */
package com.selraren.android.ProductDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourierInfo implements Serializable, Parcelable
{

    @SerializedName("courier_id")
    @Expose
    private String courierId;
    @SerializedName("courier_name")
    @Expose
    private String courierName;
    @SerializedName("courier_img")
    @Expose
    private String courierImage;
    @SerializedName("services")
    @Expose
    private List<ServiceItem> services = null;
    @SerializedName("price_range")
    @Expose
    private String priceRange;
    private final static long serialVersionUID = -6428819686443168379L;

    public final static Parcelable.Creator<CourierInfo> CREATOR = new Creator<CourierInfo>() {


        @SuppressWarnings({
                "unchecked"
        })
        public CourierInfo createFromParcel(Parcel in) {
            return new CourierInfo(in);
        }

        public CourierInfo[] newArray(int size) {
            return (new CourierInfo[size]);
        }

    }
            ;

    public CourierInfo(Parcel in) {
        this.courierId = ((String) in.readValue((String.class.getClassLoader())));
        this.courierName = ((String) in.readValue((String.class.getClassLoader())));
        this.courierImage = ((String) in.readValue((String.class.getClassLoader())));
        this.services = new ArrayList<>();
        // readList fills the supplied list with ServiceItem objects rebuilt through
        // ServiceItem.CREATOR.
        in.readList(this.services, (ServiceItem.class.getClassLoader()));
        this.priceRange = ((String) in.readValue((String.class.getClassLoader())));
    }

    public CourierInfo() {
    }

    public String getCourierImage() {
        return courierImage;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public List getServices() {
        return services;
    }

    public void setCourierImage(String courierImage) {
        this.courierImage = courierImage;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type marker with each value, so null strings survive the round trip
        // and read back as null.
        dest.writeValue(courierId);
        dest.writeValue(courierName);
        dest.writeValue(courierImage);
        dest.writeList(services);
        dest.writeValue(priceRange);
    }

    public int describeContents() {
        return 0;
    }

}
