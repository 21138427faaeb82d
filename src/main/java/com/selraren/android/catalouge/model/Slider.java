/*
 * Holds one slider entry as five strings that Gson reads from the keys image, dis, color, rat and
 * rattype. Scoreslider keeps a list of these next to an Overallscore.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Slider implements Serializable {
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("dis")
    private String dis;
    @Expose
    @SerializedName("color")
    private String color;
    /**
     * rat and rattype use the same keys and String type as in Overallscore, so values from either
     * class can be handled with the same parsing.
     */
    @Expose
    @SerializedName("rat")
    private String rat;
    @Expose
    @SerializedName("rattype")
    private String rattype;

    /**
     * Like every getter in this class, it returns null when its key was absent from the JSON; no
     * default is supplied.
     */
    public String getColor() {
        return color;
    }

    public String getDis() {
        return dis;
    }

    public String getImage() {
        return image;
    }

    public String getRat() {
        return rat;
    }

    public String getRattype() {
        return rattype;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRat(String rat) {
        this.rat = rat;
    }

    public void setRattype(String rattype) {
        this.rattype = rattype;
    }
}
