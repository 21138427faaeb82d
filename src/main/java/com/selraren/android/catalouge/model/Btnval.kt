/*
 * Holds five strings and travels as a nested list inside CallInfo, by Java serialization or a
 * Parcel. Fields are written and read back in declaration order, from l through v.
 */
package com.selraren.android.catalouge.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Btnval(
    val l: String,
    val m: String,
    val paid: String,
    val t: String,
    val v: String,
): Serializable,Parcelable {
    /**
     * Mirrors the order in writeToParcel, and a null string fails at the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(l)
        parcel.writeString(m)
        parcel.writeString(paid)
        parcel.writeString(t)
        parcel.writeString(v)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CallInfo passes this CREATOR to createTypedArrayList to rebuild its list.
     */
    companion object CREATOR : Parcelable.Creator<Btnval> {
        override fun createFromParcel(parcel: Parcel): Btnval {
            return Btnval(parcel)
        }

        override fun newArray(size: Int): Array<Btnval?> {
            return arrayOfNulls(size)
        }
    }
}
