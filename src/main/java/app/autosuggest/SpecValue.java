/*
 * Holds one spec value as three strings, read from JSON under the short keys "sid", "sn" and "sdn"
 * and carried between components as a Parcelable. The fields are filled only by Gson, the parcel
 * or Java serialization; the class has getters and no setters.
 */
package app.autosuggest;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One spec value of a suggestion (id, name, display name) that can be passed both as Serializable
 * and as Parcelable.
 */
public class SpecValue implements Serializable, Parcelable {

    @SerializedName("sid")
    @Expose
    private String id;
    @SerializedName("sn")
    @Expose
    private String name;
    @SerializedName("sdn")
    @Expose
    private String displayName;

    /**
     * Fields are read in the same order writeToParcel writes them: id, name, display name.
     * Changing either side alone breaks unparcelling.
     */
    public SpecValue(Parcel in) {
        // Each readValue result is cast to String, so a parcel with another type in any of these
        // three slots throws ClassCastException.
        id = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        displayName = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<SpecValue> CREATOR = new Creator<SpecValue>() {
        @Override
        public SpecValue createFromParcel(Parcel in) {
            return new SpecValue(in);
        }

        @Override
        public SpecValue[] newArray(int size) {
            return new SpecValue[size];
        }
    };

    public String getDisplayName() {
        return displayName;
    }
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Zero: no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue keeps null fields, which the constructor reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(displayName);
    }

    /**
     * Leaves all three fields null; Gson uses a no-argument constructor when one exists.
     */
    public SpecValue() {
    }

}
