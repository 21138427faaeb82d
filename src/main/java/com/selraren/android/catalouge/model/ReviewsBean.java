/*
 * Holds one review as eight plain strings with getters, setters and a toString that prints every
 * field. No field carries a Gson annotation, so the JSON keys must match the snake_case field
 * names exactly, such as reviewer_name or act_time. A Gson set to require @Expose would skip all
 * eight fields. Implementing Serializable lets a whole review be placed in a Bundle.
 */
package com.selraren.android.catalouge.model;

import java.io.Serializable;

public class ReviewsBean implements Serializable {

    /**
     * Renaming any of these fields changes both the JSON key Gson expects and the label toString
     * prints for it.
     */
    private String reviewer_name;
    private String review_text;
    /**
     * The rate is stored as text exactly as received. Code that needs a number must parse it and
     * cope with null.
     */
    private String review_rate;
    /**
     * time and act_time are both left as unparsed strings; nothing in this class converts or
     * compares them.
     */
    private String time;
    private String reviewer_mobile;
    private String reviewer_email;
    private String reviewer_photo;
    private String act_time;

    public String getAct_time() {
        return act_time;
    }

    public String getReview_rate() {
        return review_rate;
    }

    public String getReview_text() {
        return review_text;
    }

    public String getReviewer_email() {
        return reviewer_email;
    }

    public String getReviewer_mobile() {
        return reviewer_mobile;
    }

    public String getReviewer_name() {
        return reviewer_name;
    }

    public String getReviewer_photo() {
        return reviewer_photo;
    }

    public String getTime() {
        return time;
    }

    public void setAct_time(String act_time) {
        this.act_time = act_time;
    }

    public void setReview_rate(String review_rate) {
        this.review_rate = review_rate;
    }

    public void setReview_text(String review_text) {
        this.review_text = review_text;
    }

    public void setReviewer_email(String reviewer_email) {
        this.reviewer_email = reviewer_email;
    }

    public void setReviewer_mobile(String reviewer_mobile) {
        this.reviewer_mobile = reviewer_mobile;
    }

    public void setReviewer_name(String reviewer_name) {
        this.reviewer_name = reviewer_name;
    }

    public void setReviewer_photo(String reviewer_photo) {
        this.reviewer_photo = reviewer_photo;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes. A null field therefore prints as the word null
        // in quotes, for example reviewer_photo='null', and an empty string as ''.
        return "ReviewsBean{" +
                "reviewer_name='" + reviewer_name + '\'' +
                ", review_text='" + review_text + '\'' +
                ", review_rate='" + review_rate + '\'' +
                ", time='" + time + '\'' +
                ", reviewer_mobile='" + reviewer_mobile + '\'' +
                ", reviewer_email='" + reviewer_email + '\'' +
                ", reviewer_photo='" + reviewer_photo + '\'' +
                ", act_time='" + act_time + '\'' +
                '}';
    }
}
