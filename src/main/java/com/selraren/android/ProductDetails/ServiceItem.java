/*
 * Holds one courier service's pricing and delivery data as Gson reads it from the exposed JSON
 * keys, and supports transfer as a Parcelable or Serializable. All ten fields are strings.
 * writeToParcel and the Parcel constructor process them in the same declared order, so adding or
 * moving a field means changing both together. The getters shown expose the display price, name
 * and delivery days, which ServiceAdapter displays.
 */
package com.selraren.android.ProductDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceItem implements Serializable, Parcelable {
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("subtotal")
    @Expose
    private String subtotal;
    @SerializedName("tax")
    @Expose
    private String tax;
    @SerializedName("cod_price")
    @Expose
    private String codPrice;
    @SerializedName("cod_percentage")
    @Expose
    private String codPercentage;
    @SerializedName("estimate_date")
    @Expose
    private String estimateDate;
    @SerializedName("service_type")
    @Expose
    private String serviceType;
    @SerializedName("disp_price")
    @Expose
    private String displayPrice;
    @SerializedName("del_days")
    @Expose
    private String deliveryDays;
    /**
     * Pins the serialization version so that instances serialized earlier still load after
     * compatible changes to the class.
     */
    private final static long serialVersionUID = -2204652617211223691L;

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor; newArray creates the typed
     * array Android needs for parcelled arrays.
     */
    public final static Parcelable.Creator<ServiceItem> CREATOR = new Creator<ServiceItem>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ServiceItem createFromParcel(Parcel in) {
            return new ServiceItem(in);
        }

        public ServiceItem[] newArray(int size) {
            return (new ServiceItem[size]);
        }

    }
            ;

    /**
     * Reads with readValue in the exact order writeToParcel writes. Each value is cast to String,
     * so a field written as null reads back as null.
     */
    public ServiceItem(Parcel in) {
        this.serviceName = ((String) in.readValue((String.class.getClassLoader())));
        this.price = ((String) in.readValue((String.class.getClassLoader())));
        this.subtotal = ((String) in.readValue((String.class.getClassLoader())));
        this.tax = ((String) in.readValue((String.class.getClassLoader())));
        this.codPrice = ((String) in.readValue((String.class.getClassLoader())));
        this.codPercentage = ((String) in.readValue((String.class.getClassLoader())));
        this.estimateDate = ((String) in.readValue((String.class.getClassLoader())));
        this.serviceType = ((String) in.readValue((String.class.getClassLoader())));
        this.displayPrice = ((String) in.readValue((String.class.getClassLoader())));
        this.deliveryDays = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ServiceItem() {
    }

    public String getDeliveryDays() {
        return deliveryDays;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(serviceName);
        dest.writeValue(price);
        dest.writeValue(subtotal);
        dest.writeValue(tax);
        dest.writeValue(codPrice);
        dest.writeValue(codPercentage);
        dest.writeValue(estimateDate);
        dest.writeValue(serviceType);
        dest.writeValue(displayPrice);
        dest.writeValue(deliveryDays);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

}
