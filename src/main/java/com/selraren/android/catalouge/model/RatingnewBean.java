/*
 * Holds one rating read by Gson from the keys avgrat, rateType and _id, all kept as strings.
 * toString prints the three values quoted for logging.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RatingnewBean implements Serializable {

    /**
     * Unlike the float avgrat in RateBusinessModel, this average is text. It can be null and must
     * be parsed before any arithmetic, so a value such as "4.5" needs Float.parseFloat.
     */
    @Expose
    @SerializedName("avgrat")
    private String avgrat;
    @Expose
    @SerializedName("rateType")
    private String rateType;
    @Expose
    @SerializedName("_id")
    private String _id;

    public String getAvgrat() {
        return avgrat;
    }

    public String getRateType() {
        return rateType;
    }

    public String get_id() {
        return _id;
    }

    public void setAvgrat(String avgrat) {
        this.avgrat = avgrat;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        return "RatingnewBean{" +
                "avgrat='" + avgrat + '\'' +
                ", rateType='" + rateType + '\'' +
                ", _id='" + _id + '\'' +
                '}';
    }
}
