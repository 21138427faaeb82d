/*
 * Groups a button label, an icon string and a list of Btnval entries, parcelled as a string, a
 * typed list and a string, in that order.
 */
package com.selraren.android.catalouge.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CallInfo(
    val btntxt: String,
    val btnval: List<Btnval>,
    val icon: String,
): Serializable,Parcelable {
    /**
     * createTypedArrayList rebuilds the list element by element with the Btnval CREATOR, matching
     * writeTypedList below, and an empty list comes back empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createTypedArrayList(Btnval)!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(btntxt)
        parcel.writeTypedList(btnval)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallInfo> {
        override fun createFromParcel(parcel: Parcel): CallInfo {
            return CallInfo(parcel)
        }

        override fun newArray(size: Int): Array<CallInfo?> {
            return arrayOfNulls(size)
        }
    }


}
