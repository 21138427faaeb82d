/*
 * Order details held as six strings, filled from JSON keys such as user_name and order_remark
 * through Gson, and passed along as a Parcel or by Java serialization. writeToParcel and the
 * Parcel constructor form a pair: each field is written with writeValue and read back with
 * readValue in one fixed order, so adding or reordering a field means changing both together. Only
 * address, remark and user name have getters here.
 */
package com.selraren.android.ProductDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderInfo implements Serializable,Parcelable{

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_mobile")
    @Expose
    private String userMobile;
    @SerializedName("escrow")
    @Expose
    private String escrow;
    @SerializedName("order_remark")
    @Expose
    private String orderRemark;
    private final static long serialVersionUID = 5262056398389347581L;

    public String getAddress() {
        return address;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public String getUserName() {
        return userName;
    }

    public OrderInfo(Parcel in) {
        // Reads follow the write order address, quantity, userName, userMobile, escrow,
        // orderRemark; a mismatch would put one field's text into another.
        this.address = ((String) in.readValue((String.class.getClassLoader())));
        this.quantity = ((String) in.readValue((String.class.getClassLoader())));
        this.userName = ((String) in.readValue((String.class.getClassLoader())));
        this.userMobile = ((String) in.readValue((String.class.getClassLoader())));
        this.escrow = ((String) in.readValue((String.class.getClassLoader())));
        this.orderRemark = ((String) in.readValue((String.class.getClassLoader())));
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry with its type, so null strings survive the round trip.
        dest.writeValue(this.address);
        dest.writeValue(this.quantity);
        dest.writeValue(this.userName);
        dest.writeValue(this.userMobile);
        dest.writeValue(this.escrow);
        dest.writeValue(this.orderRemark);
    }

    public OrderInfo() {
    }
}
