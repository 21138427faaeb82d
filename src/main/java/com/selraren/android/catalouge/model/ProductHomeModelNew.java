/*
 * Models one entry of a JSON response. Gson maps cdpos, cid, ctid, data and slide onto the
 * annotated fields, while mResultPageData is attached later in code. Unlike most models in this
 * package, it implements neither Serializable nor Parcelable.
 */
package com.selraren.android.catalouge.model;

import app.filter.ResultPageListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ProductHomeModelNew {

    private ResultPageListModel mResultPageData;
    /**
     * These are Integer and Boolean wrappers, so a key absent from the JSON leaves them null.
     * Unboxing one into int or boolean without a check then throws NullPointerException.
     */
    @Expose
    @SerializedName("cdpos")
    private Integer cdpos;
    @Expose
    @SerializedName("cid")
    private Integer cid;
    @Expose
    @SerializedName("ctid")
    private Integer ctid;
    /**
     * Starts as an empty JSONObject, so getData returns a non-null object until setData replaces
     * it.
     */
    @Expose
    @SerializedName("data")
    private JSONObject data = new JSONObject();
    @Expose
    @SerializedName("slide")
    private Boolean slide;


    public Integer getCdpos() {
        return cdpos;
    }

    public Integer getCid() {
        return cid;
    }

    public Integer getCtid() {
        return ctid;
    }

    public JSONObject getData() {
        return data;
    }

    public Boolean getSlide() {
        return slide;
    }

    public ResultPageListModel getmResultPageData() {
        return mResultPageData;
    }

    public void setCdpos(Integer cdpos) {
        this.cdpos = cdpos;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public void setCtid(Integer ctid) {
        this.ctid = ctid;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setSlide(Boolean slide) {
        this.slide = slide;
    }

    public void setmResultPageData(ResultPageListModel mResultPageData) {
        this.mResultPageData = mResultPageData;
    }
}
