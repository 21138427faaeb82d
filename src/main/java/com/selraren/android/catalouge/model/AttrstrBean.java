package com.selraren.android.catalouge.model;

import j9.a_2;
import j9.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * key and val look like parallel lists, but nothing here enforces equal lengths; either may also
 * be null.
 */
public class AttrstrBean implements Serializable {
    @a_2
    @c_2("key")
    private List<String> key;
    @a_2
    @c_2("val")
    private List<List<String>> val;

    public List<String> getKey() {
        return key;
    }

    public List<List<String>> getVal() {
        return val;
    }

    public void setKey(List<String> key) {
        this.key = key;
    }

    public void setVal(List<List<String>> val) {
        this.val = val;
    }

    @Override
    public String toString() {
        return "AttrstrBean{" +
                "key=" + key +
                ", val=" + val +
                '}';
    }
}
