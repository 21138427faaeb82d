/*
 * Holds six Long values under the JSON keys "1" to "6" and can travel as a Parcelable or through
 * Java serialization. Values are set through plain setters or the with methods, which return this
 * for chaining, and are parceled in the order 1 to 6 that the Parcel constructor reads back.
 */
package com.selraren.android.catalouge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EMO implements Serializable, Parcelable {

    public final static Creator<EMO> CREATOR = new Creator<EMO>() {


        @SuppressWarnings({
                "unchecked"
        })
        public EMO createFromParcel(Parcel in) {
            return new EMO(in);
        }

        public EMO[] newArray(int size) {
            return (new EMO[size]);
        }

    };
    private final static long serialVersionUID = -7433718666303908227L;
    /**
     * Every field defaults to 0L, so a key missing from the JSON, or a field the three-argument
     * constructor does not set, reads as 0; an explicit JSON null still replaces it with null.
     */
    @Expose
    @SerializedName("1")
    private Long _1 = 0L;
    @Expose
    @SerializedName("2")
    private Long _2 = 0L;
    @Expose
    @SerializedName("3")
    private Long _3 = 0L;
    @Expose
    @SerializedName("4")
    private Long _4 = 0L;
    @Expose
    @SerializedName("5")
    private Long _5 = 0L;
    @Expose
    @SerializedName("6")
    private Long _6 = 0L;

    /**
     * The field initializers run first, then each 0L is overwritten by the parceled value, so a
     * null written by writeToParcel comes back as null, not 0. The read order must match
     * writeToParcel.
     */
    public EMO(Parcel in) {
        this._1 = ((Long) in.readValue((Long.class.getClassLoader())));
        this._2 = ((Long) in.readValue((Long.class.getClassLoader())));
        this._3 = ((Long) in.readValue((Long.class.getClassLoader())));
        this._4 = ((Long) in.readValue((Long.class.getClassLoader())));
        this._5 = ((Long) in.readValue((Long.class.getClassLoader())));
        this._6 = ((Long) in.readValue((Long.class.getClassLoader())));
    }

    public EMO() {
    }

    /**
     * Sets only _1, _2 and _5 from its arguments, while _3, _4 and _6 keep their 0L defaults. For
     * example, EMO(4L, 2L, 1L) gives 4, 2, 0, 0, 1, 0 for keys 1 to 6. Null arguments are stored
     * as null.
     */
    public EMO(Long _1, Long _2, Long _5) {
        super();
        this._1 = _1;
        this._2 = _2;
        this._5 = _5;
    }

    public Long get1() {
        return _1;
    }

    public void set1(Long _1) {
        this._1 = _1;
    }

    /**
     * Mutates this instance and returns it rather than a copy, so new EMO().with1(3L).with6(7L)
     * yields one object with 3 under key 1, 7 under key 6 and 0 elsewhere.
     */
    public EMO with1(Long _1) {
        this._1 = _1;
        return this;
    }

    public Long get2() {
        return _2;
    }

    public void set2(Long _2) {
        this._2 = _2;
    }

    public EMO with2(Long _2) {
        this._2 = _2;
        return this;
    }

    public Long get3() {
        return _3;
    }

    public void set3(Long _3) {
        this._3 = _3;
    }

    public EMO with3(Long _3) {
        this._3 = _3;
        return this;
    }

    public Long get4() {
        return _4;
    }

    public void set4(Long _4) {
        this._4 = _4;
    }

    public EMO with4(Long _4) {
        this._4 = _4;
        return this;
    }

    public Long get5() {
        return _5;
    }

    public void set5(Long _5) {
        this._5 = _5;
    }

    public EMO with5(Long _5) {
        this._5 = _5;
        return this;
    }

    public Long get6() {
        return _6;
    }

    public void set6(Long _6) {
        this._6 = _6;
    }

    public EMO with6(Long _6) {
        this._6 = _6;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(_1);
        dest.writeValue(_2);
        dest.writeValue(_3);
        dest.writeValue(_4);
        dest.writeValue(_5);
        dest.writeValue(_6);
    }

}
