/*
 * Holds four strings filled only through setters; with no Gson annotations, it reaches other code
 * by Java serialization or direct calls, and its field names are its serialized form.
 */
package com.selraren.android.catalouge.model;

import java.io.Serializable;

public class DetailsPageDefaultmodel implements Serializable {
    private String compName;
    private String compArea;
    private String originalImage;

    private String compNameln;

    public String getCompArea() {
        return compArea;
    }

    public String getCompName() {
        return compName;
    }

    public String getCompNameln() {
        return compNameln;
    }

    public String getOriginalImage() {
        return originalImage;
    }

    public void setCompArea(String compArea) {
        this.compArea = compArea;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setCompNameln(String compNameln) {
        this.compNameln = compNameln;
    }

    public void setOriginalImage(String originalImage) {
        this.originalImage = originalImage;
    }

    /**
     * The output omits compNameln; with compName "A", compArea "B" and originalImage unset it
     * gives DetailsPageDefaultmodel{compName='A', compArea='B', originalImage='null'}.
     */
    @Override
    public String toString() {
        return "DetailsPageDefaultmodel{" +
                "compName='" + compName + '\'' +
                ", compArea='" + compArea + '\'' +
                ", originalImage='" + originalImage + '\'' +
                '}';
    }
}
