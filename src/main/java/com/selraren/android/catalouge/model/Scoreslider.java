/*
 * Pairs a list of Slider entries with one Overallscore, both read by Gson from the keys slider and
 * overallscore.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Scoreslider implements Serializable {

    /**
     * Starts as null rather than an empty list, so callers must check for null when the JSON has
     * no slider key.
     */
    @Expose
    @SerializedName("slider")
    private List<Slider> slider = null;
    @Expose
    @SerializedName("overallscore")
    private Overallscore overallscore;

    public Overallscore getOverallscore() {
        return overallscore;
    }

    public List<Slider> getSlider() {
        return slider;
    }

    public void setOverallscore(Overallscore overallscore) {
        this.overallscore = overallscore;
    }

    public void setSlider(List<Slider> slider) {
        this.slider = slider;
    }
}
