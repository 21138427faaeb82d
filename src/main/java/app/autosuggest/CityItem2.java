package app.autosuggest;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * City record that can be passed both as Serializable and as Parcelable.
 */
public class CityItem2 implements Serializable, Parcelable {

    @SerializedName("sid")
    @Expose
    private String cityId;
    @SerializedName("sn")
    @Expose
    private String cityName;
    @SerializedName("sdn")
    @Expose
    private String displayName;

    /**
     * Fields are read in the same order writeToParcel writes them: id, name, display name.
     * Changing either side alone breaks unparcelling.
     */
    public CityItem2(Parcel in) {
        cityId = (String) in.readValue(String.class.getClassLoader());
        cityName = (String) in.readValue(String.class.getClassLoader());
        displayName = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<CityItem2> CREATOR = new Creator<CityItem2>() {
        @Override
        public CityItem2 createFromParcel(Parcel in) {
            return new CityItem2(in);
        }

        @Override
        public CityItem2[] newArray(int size) {
            return new CityItem2[size];
        }
    };

    public String getDisplayName() {
        return displayName;
    }
    public String getId() {
        return cityId;
    }

    public String getName() {
        return cityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue keeps null fields, which the constructor reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cityId);
        dest.writeValue(cityName);
        dest.writeValue(displayName);
    }

    public CityItem2() {
    }

}
