/*
 * Holds attribute display data: two text values node1 and node2 with their font values, a nested
 * AttrDataNodeDetails, and a free map for properties that have no field. Nothing here is bound to
 * JSON by annotation; callers fill it through setters. mNode31, mNode34, mJdTrusted, mJdVerified,
 * node1font and node2font start as empty strings, so their getters never return null before a
 * setter is called. node1, node2 and mNodeDetails start as null.
 */
package com.selraren.android.catalouge.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AttrData implements Serializable {
    private static final long serialVersionUID = -853502262493931339L;
    private AttrDataNodeDetails mNodeDetails;
    private String node1;
    private String node2;
    /**
     * Starts as "" rather than null, so callers can use the getter result directly without a null
     * check unless null is set later.
     */
    private String mNode31="";
    private String mNode34="";
    private String mJdTrusted="";
    private String mJdVerified="";
    private String node1font="";
    private String node2font="";

    /**
     * Any extra named value goes here; setAdditionalProperty adds entries, and a repeated name
     * replaces the earlier value.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Returns the live map, so changes made through it show up in this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public String getNode1() {
        return node1;
    }

    public String getNode1font() {
        return node1font;
    }

    public String getNode2() {
        return node2;
    }

    public String getNode2font() {
        return node2font;
    }

    public String getmJdTrusted() {
        return mJdTrusted;
    }

    public String getmJdVerified() {
        return mJdVerified;
    }

    public String getmNode31() {
        return mNode31;
    }

    public String getmNode34() {
        return mNode34;
    }

    public AttrDataNodeDetails getmNodeDetails() {
        return mNodeDetails;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setNode1(String node1) {
        this.node1 = node1;
    }

    public void setNode1font(String node1font) {
        this.node1font = node1font;
    }

    public void setNode2(String node2) {
        this.node2 = node2;
    }

    public void setNode2font(String node2font) {
        this.node2font = node2font;
    }

    public void setmJdTrusted(String mJdTrusted) {
        this.mJdTrusted = mJdTrusted;
    }

    public void setmJdVerified(String mJdVerified) {
        this.mJdVerified = mJdVerified;
    }

    public void setmNode31(String mNode31) {
        this.mNode31 = mNode31;
    }

    public void setmNode34(String mNode34) {
        this.mNode34 = mNode34;
    }

    public void setmNodeDetails(AttrDataNodeDetails mNodeDetails) {
        this.mNodeDetails = mNodeDetails;
    }
}
