/*
 * A checkout choice list and its amount, filled from JSON through the Gson annotations and passed
 * between Android components either as a Parcel or through Java serialization. The Parcel
 * constructor must read the fields in the exact order writeToParcel writes them.
 */
package com.selraren.android.ProductDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CheckoutOptions implements Serializable,Parcelable{

    @SerializedName("options")
    @Expose
    private List<String> options = null;
    @SerializedName("amount")
    @Expose
    private String amount;
    private final static long serialVersionUID = 8751328515356546044L;

    public String getAmount() {
        return amount;
    }

    public List<String> getOptions() {
        return options;
    }


    public CheckoutOptions(Parcel in) {

        // Reads the list that writeList wrote first; a null list written by writeList comes back
        // as null.
        this.options = in.readArrayList(String.class.getClassLoader());
        this.amount = ((String) in.readValue((String.class.getClassLoader())));
    }

    public static final Creator<CheckoutOptions> CREATOR = new Creator<CheckoutOptions>() {
        @Override
        public CheckoutOptions createFromParcel(Parcel in) {
            return new CheckoutOptions(in);
        }

        @Override
        public CheckoutOptions[] newArray(int size) {
            return new CheckoutOptions[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are carried, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.options);
        dest.writeValue(this.amount);
    }

    public CheckoutOptions() {
    }
}
