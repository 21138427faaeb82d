/*
 * Maps a JSON object holding results, error, an int other, a docId, catalogueData and a rating
 * count, and implements both Serializable and Parcelable. The Parcel carries only other and docId,
 * written and read in that order. An instance rebuilt from a Parcel therefore has null results and
 * error.
 */
package com.selraren.android.catalouge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NewDetailsPojo implements Serializable, Parcelable {
    /**
     * Has no SerializedName name, so mapping uses the field name catalogueData. It is not parceled.
     */
    @Expose
    private ArrayList<AllReviewPhotoModel> catalogueData;

    public int getRatingFeedCount() {
        return RatingFeedCount;
    }

    public void setRatingFeedCount(int ratingFeedCount) {
        RatingFeedCount = ratingFeedCount;
    }

    /**
     * Capitalised field with no SerializedName; defaults to 0 and is left out of the Parcel.
     */
    @Expose
    private int RatingFeedCount = 0;

    @Expose
    @SerializedName("results")
    private ResultsBean results;

    @Expose
    @SerializedName("other")
    private int other;

    @Expose
    @SerializedName("error")
    private ErrorBean error;

    /**
     * Has no SerializedName, so Gson reads the key docId exactly as spelled.
     */
    @Expose
    private String docId;


    public ArrayList<AllReviewPhotoModel> getCatalogueData() {
        return catalogueData;
    }

    public void setCatalogueData(ArrayList<AllReviewPhotoModel> catalogueData) {
        this.catalogueData = catalogueData;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
    }

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Leaves out catalogueData and RatingFeedCount; results and error print through their own
     * toString.
     */
    @Override
    public String toString() {
        return "NewDetailsPojo{" +
                "results=" + results +
                ", other=" + other +
                ", error=" + error +
                ", docId='" + docId + '\'' +
                '}';
    }

    public NewDetailsPojo() {
    }

    /**
     * Reads other, then docId, matching writeToParcel; every other field keeps its default.
     */
    public NewDetailsPojo(Parcel in) {
        other = in.readInt();
        docId = in.readString();
    }

    public static final Creator<NewDetailsPojo> CREATOR = new Creator<NewDetailsPojo>() {
        @Override
        public NewDetailsPojo createFromParcel(Parcel in) {
            return new NewDetailsPojo(in);
        }

        @Override
        public NewDetailsPojo[] newArray(int size) {
            return new NewDetailsPojo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: the int first, then the string, which may
        // be null.
        dest.writeInt(other);
        dest.writeString(docId);
    }
}
