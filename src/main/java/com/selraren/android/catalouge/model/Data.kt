/*
 * Data holds one record of string fields, nested info objects, a ButtonDatum list and a status
 * tag, and can be passed as Serializable or Parcelable. The Parcel constructor and writeToParcel
 * must handle fields in the same order, and CREATOR rebuilds records through that constructor.
 */
package com.selraren.android.catalouge.model

import android.os.Parcel
import android.os.Parcelable
import app.orders.MessageInfo
import app.orders.StatusTag3
import java.io.Serializable

data class Data(
    var add_info_new: AddInfo,
    val callInfo: CallInfo,
    val compname: String,
    val creation_date: String,
    val docid: String,
    val id: String,
    val pdname: String,
    val pid: String,
    val pimg: String,
    val price: String,
    val quantity: String,
    val rs_creation_date: String,
    val status: String,
    val total_amt: String,
    val final_amount: String,
    val paymentstring: MessageInfo,
    val updateon: String,
    val user_address: String,
    val user_mobile: String,
    val user_name: String,
    val user_sid: String,
    val wpurl: String,
    val button_data: List<ButtonDatum>,
    val status_tag: StatusTag3,
    val order_status: String
) : Serializable, Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field means changing both methods, or every later read gets the wrong value. Each !!
     * throws if the Parcel yields null for that slot.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(AddInfo.javaClass.classLoader) as AddInfo,
            parcel.readValue(CallInfo.javaClass.classLoader) as CallInfo,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            (parcel.readValue(MessageInfo::class.java.classLoader) as MessageInfo?)!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createTypedArrayList(ButtonDatum.CREATOR)!!,
            (parcel.readValue(StatusTag3::class.java.classLoader) as StatusTag3?)!!,
            parcel.readString()!!
    ) {
    }

    /**
     * Uses writeValue for nested objects, writeString for strings and writeTypedList for
     * button_data, matching the read calls in the Parcel constructor one by one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(add_info_new)
        dest.writeValue(callInfo)
        dest.writeString(compname)
        dest.writeString(creation_date)
        dest.writeString(docid)
        dest.writeString(id)
        dest.writeString(pdname)
        dest.writeString(pid)
        dest.writeString(pimg)
        dest.writeString(price)
        dest.writeString(quantity)
        dest.writeString(rs_creation_date)
        dest.writeString(status)
        dest.writeString(total_amt)
        dest.writeString(final_amount)
        dest.writeValue(paymentstring)
        dest.writeString(updateon)
        dest.writeString(user_address)
        dest.writeString(user_mobile)
        dest.writeString(user_name)
        dest.writeString(user_sid)
        dest.writeString(wpurl)
        // This pairs with createTypedArrayList(ButtonDatum.CREATOR) on the read side, so
        // ButtonDatum must itself be Parcelable.
        dest.writeTypedList(button_data)
        dest.writeValue(status_tag)
        dest.writeString(order_status)
    }

    /**
     * Returns 0, meaning no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild Data from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        /**
         * Returns an array of the given size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
