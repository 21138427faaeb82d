/*
 * Carries one order's details as seven strings: Gson fills it from JSON keys such as "Product
 * Price", which differ from the property names, and it travels between Android components by Java
 * serialization or a Parcel. Parcel transport works only because writeToParcel and the parcel
 * constructor handle the fields in the same order.
 */
package com.selraren.android.catalouge.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddInfo(
    @SerializedName("Product Price")
    var Price: String,
    @SerializedName("Product Qty")
    var Qty: String,
    @SerializedName("Order Remarks")
    var Remark: String,
    @SerializedName("Shipping Address")
    var Address: String,
    @SerializedName("Total Amount")
    var Totalamt: String,
    @SerializedName("Product Name")
    var Product: String,
    @SerializedName("uship_preference")
    var Ushippreference: String,
):Serializable, Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, and the !! throws if any
     * slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Any field added here must also be read at the same position in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Price)
        parcel.writeString(Qty)
        parcel.writeString(Remark)
        parcel.writeString(Address)
        parcel.writeString(Totalamt)
        parcel.writeString(Product)
        parcel.writeString(Ushippreference)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddInfo> {
        override fun createFromParcel(parcel: Parcel): AddInfo {
            return AddInfo(parcel)
        }

        override fun newArray(size: Int): Array<AddInfo?> {
            return arrayOfNulls(size)
        }
    }


}
