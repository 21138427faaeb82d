/*
 * Holds one language entry read from JSON by Gson through the serialized names on its fields, and
 * can be passed between Android components as a Parcelable. Its fields are filled only by
 * deserialization or by the Parcel constructor and are exposed through getters.
 */
package com.selraren.android.language;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LanguageItem implements Serializable, Parcelable {

    /**
     * Android calls this to rebuild instances from a Parcel, and it delegates to the Parcel
     * constructor.
     */
    public static final Creator<LanguageItem> CREATOR = new Creator<LanguageItem>() {
        @Override
        public LanguageItem createFromParcel(Parcel source) {
            return new LanguageItem(source);
        }

        @Override
        public LanguageItem[] newArray(int size) {
            return new LanguageItem[size];
        }
    };
    private final static long serialVersionUID = -1994842857987664490L;
    @SerializedName("ln")
    @Expose
    private String localeCode;
    @SerializedName("lang")
    @Expose
    private String languageName;
    @SerializedName("lang_disp")
    @Expose
    private String displayName;
    /**
     * Both flags are boxed Long, so they stay null when the JSON omits them, and writeValue and
     * readValue carry that null through a Parcel.
     */
    @SerializedName("active")
    @Expose
    private Long active;
    @SerializedName("beta")
    @Expose
    private Long beta;

    /**
     * Reads in the same order writeToParcel writes; reordering either side would put values into
     * the wrong fields.
     */
    public LanguageItem(Parcel in) {
        this.localeCode = (String) in.readValue(String.class.getClassLoader());
        this.languageName = (String) in.readValue(String.class.getClassLoader());
        this.displayName = (String) in.readValue(String.class.getClassLoader());
        this.active = (Long) in.readValue(Long.class.getClassLoader());
        this.beta = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Leaves every field null.
     */
    public LanguageItem() {
    }

    public Long getActive() {
        return active;
    }

    public Long getBeta() {
        return beta;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLocaleCode() {
        return localeCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.localeCode);
        dest.writeValue(this.languageName);
        dest.writeValue(this.displayName);
        dest.writeValue(this.active);
        dest.writeValue(this.beta);
    }
}
