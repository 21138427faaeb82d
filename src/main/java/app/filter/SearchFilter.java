/*
 * Holds one search filter definition that Gson reads from JSON keys such as sid, slist and sname,
 * and lets it travel between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the fields in the same sequence: searchId, position, name, displayName,
 * unit, unitPos, numeric, range, valueList, searchOpt. Only some fields have getters, but all ten
 * are carried through a parcel.
 */
package app.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchFilter implements Serializable, Parcelable

{


    @SerializedName("sid")
    @Expose
    private String searchId;

    /**
     * Stays null when the JSON has no slist key. After a parcel round trip, a null list comes back
     * as an empty list, because the constructor always creates one and readList adds nothing for a
     * null entry.
     */
    @SerializedName("slist")
    @Expose
    private ArrayList<String> valueList = null;

    @SerializedName("spos")
    @Expose
    private String position;

    @SerializedName("sname")
    @Expose
    private String name;

    @SerializedName("sdname")
    @Expose
    private String displayName;

    @SerializedName("sunit")
    @Expose
    private String unit;

    @SerializedName("sunitpos")
    @Expose
    private String unitPos;

    @SerializedName("snumeric")
    @Expose
    private String numeric;


    @SerializedName("search_opt")
    @Expose
    private String searchOpt;

    @SerializedName("srange")
    @Expose
    private String range;


    /**
     * Fixed so that Java serialization of stored instances keeps matching this class as long as
     * its fields stay compatible.
     */
    private final static long serialVersionUID = -6257181382470517114L;

    public String getDisplayName() {
        return displayName;
    }


    public String getSearchOpt() {
        return searchOpt;
    }


    /**
     * Reads values in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later field; for example, swapping name and displayName would exchange their values
     * after unparcelling.
     */
    public SearchFilter(Parcel in) {
        searchId = (String) in.readValue(String.class.getClassLoader());
        position = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        displayName = (String) in.readValue(String.class.getClassLoader());
        unit = (String) in.readValue(String.class.getClassLoader());
        unitPos = (String) in.readValue(String.class.getClassLoader());
        numeric = (String) in.readValue(String.class.getClassLoader());
        range = (String) in.readValue(String.class.getClassLoader());
        valueList = new ArrayList<>();
        in.readList(valueList, String.class.getClassLoader());
        searchOpt = (String) in.readValue(String.class.getClassLoader());
    }

    public String getSearchId() {
        return searchId;
    }

    public ArrayList<String> getValueList() {
        return valueList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public String getPosition() {
        return position;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitPos() {
        return unitPos;
    }

    /**
     * Required by Parcelable so that Android can rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<SearchFilter> CREATOR = new Creator<SearchFilter>() {
        @Override
        public SearchFilter createFromParcel(Parcel in) {
            return new SearchFilter(in);
        }

        @Override
        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(searchId);
        dest.writeValue(position);
        dest.writeValue(name);
        dest.writeValue(displayName);
        dest.writeValue(unit);
        dest.writeValue(unitPos);
        dest.writeValue(numeric);
        dest.writeValue(range);
        dest.writeList(valueList);
        dest.writeValue(searchOpt);
    }

    /**
     * Empty constructor for Gson and other callers; every field starts null.
     */
    public SearchFilter() {}
}
