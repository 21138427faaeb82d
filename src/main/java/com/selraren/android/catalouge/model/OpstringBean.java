/*
 * Maps a JSON object with status and timing strings; toString wraps each in single quotes, so a
 * null field prints as 'null'.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OpstringBean implements Serializable {

    /**
     * Both fields stay null when their keys are absent, and neither is parsed.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("timing")
    private String timing;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    @Override
    public String toString() {
        return "OpstringBean{" +
                "status='" + status + '\'' +
                ", timing='" + timing + '\'' +
                '}';
    }
}
