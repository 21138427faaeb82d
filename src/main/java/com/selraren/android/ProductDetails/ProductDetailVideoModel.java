/*
 * Carries one product video entry that Gson maps from JSON and that can be Java-serialized. It
 * defines no accessors, so only reflection-based readers such as Gson or serialization reach its
 * fields.
 */
package com.selraren.android.ProductDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductDetailVideoModel implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("asp")
    @Expose
    private String asp;


    @SerializedName("vid")
    @Expose
    private String videoId;
    @SerializedName("pp")
    @Expose
    private String playbackParams;
    /**
     * Typed as Object, so Gson fills it with whatever "vd" holds, such as a map, list, number or
     * string.
     */
    @SerializedName("vd")
    @Expose
    private Object videoData;
    private static final long serialVersionUID = -5266594345436185147L;



}
