package com.selraren.android.catalouge.model;

import j9.a_2;
import j9.c_2;

import java.io.Serializable;

/**
 * Both fields are raw strings taken from the "status" and "timing" keys; they stay null when the
 * key is absent, and no format is checked here.
 */
public class OpstringBean implements Serializable {

    @a_2
    @c_2("status")
    private String status;
    @a_2
    @c_2("timing")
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
