/*
 * Holds a rating summary in public fields with matching accessors. No field has @SerializedName,
 * so Gson uses the field names themselves, such as createdDat and rateType, as the JSON keys.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;

public class RateBusinessModel  {

    @Expose
    public String id;
    @Expose
    public String name;
    @Expose
    public String rateType;
    @Expose
    public String createdDat;
    /**
     * avgrat is a primitive float, so a missing key leaves it at 0.0 rather than null. An absent
     * rating and a real zero look the same here.
     */
    @Expose
    public float avgrat;

    public String getCreatedDat() {
        return createdDat;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRateType() {
        return rateType;
    }

    public float getavgrat() {
        return avgrat;
    }

    public void setCreatedDat(String createdDat) {
        this.createdDat = createdDat;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public void setavgrat(float avgrat) {
        this.avgrat = avgrat;
    }
}
