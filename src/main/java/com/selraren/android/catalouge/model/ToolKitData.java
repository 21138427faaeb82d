/*
 * Plain mutable holder with one getter and one setter per field, and nothing validates the values.
 * Until set, id is 0 and both strings are null.
 */
package com.selraren.android.catalouge.model;

/**
 * One prompt of the toolkit tour: the view it points at, its title and its text.
 */
public class ToolKitData {
    private int id;
    private String tital;
    private String discription;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTital() {
        return tital;
    }

    public void setTital(String tital) {
        this.tital = tital;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }
}
