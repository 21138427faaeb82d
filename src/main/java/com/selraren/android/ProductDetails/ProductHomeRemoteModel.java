/*
 * Carries a home-tab configuration record that Gson fills from JSON and that can travel as either
 * Serializable or Parcelable. writeToParcel writes the five strings in a fixed order, and the
 * Parcel constructor reads them back in that same order. Adding, removing or reordering a field in
 * one method without the other shifts every later value. CREATOR is the hook the platform calls to
 * rebuild instances and arrays.
 */
package com.selraren.android.ProductDetails;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductHomeRemoteModel implements Serializable, android.os.Parcelable {


    private static final long serialVersionUID = -3728776442800831245L;
    @SerializedName("home")
    @Expose
    private String home;
    @SerializedName("pageno")
    @Expose
    private String pageNo;
    @SerializedName("homeicon")
    @Expose
    private String homeIcon;
    @SerializedName("sequence")
    @Expose
    private String sequence;
    @SerializedName("defaultnotifcount")
    @Expose
    private String defaultNotifCount;


    public String getHome() {
        return home;
    }

    public ProductHomeRemoteModel(Parcel in) {
        // readValue pairs with writeValue and preserves null, so a field missing from the JSON is
        // still null after a parcel round trip.
        home = ((String) in.readValue((String.class.getClassLoader())));
        pageNo = ((String) in.readValue((String.class.getClassLoader())));
        homeIcon = ((String) in.readValue((String.class.getClassLoader())));
        sequence = ((String) in.readValue((String.class.getClassLoader())));
        defaultNotifCount = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * The no-argument constructor used when no parcel is involved; Gson, for example, uses it when
     * creating instances.
     */
    public ProductHomeRemoteModel() {
    }

    public String getPageNo() {
        return pageNo;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(home);
        dest.writeValue(pageNo);
        dest.writeValue(homeIcon);
        dest.writeValue(sequence);
        dest.writeValue(defaultNotifCount);
    }

    @SuppressWarnings("unused")
    public static final android.os.Parcelable.Creator<ProductHomeRemoteModel> CREATOR = new android.os.Parcelable.Creator<ProductHomeRemoteModel>() {
        @Override
        public ProductHomeRemoteModel createFromParcel(android.os.Parcel in) {
            return new ProductHomeRemoteModel(in);
        }

        @Override
        public ProductHomeRemoteModel[] newArray(int size) {
            // Returns an array of nulls sized for the platform to fill.
            return new ProductHomeRemoteModel[size];
        }
    };
}
