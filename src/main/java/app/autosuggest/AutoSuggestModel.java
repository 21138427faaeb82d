/*
 * Carries one autosuggest entry in two forms: Gson fills it from a JSON response through the
 * @SerializedName keys, and Android passes it between components as a Parcelable. writeToParcel
 * and the Parcel constructor form a pair that must handle the same fields in the same order, and
 * CREATOR is how the platform reaches that constructor. The specval list is the one JSON-backed
 * field they skip, so it is null after a round trip through a Parcel. Getters expose a subset of
 * the fields, and a few setters let callers overwrite value, city, area name, parent category,
 * free text and the recent flag.
 */
package app.autosuggest;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class AutoSuggestModel implements Serializable , Parcelable {
    /**
     * Java serialization compares this number with the one stored in a serialized stream and
     * rejects the stream with InvalidClassException if they differ, so changing it stops objects
     * serialized under the old number from being read.
     */
    private static final long serialVersionUID = -1664522816757771069L;

    /**
     * Rebuilds an instance by reading 47 tagged values and then one byte, in exactly the order
     * writeToParcel wrote them; a Parcel keeps no field names, so a swapped or missing read shifts
     * every later field and usually ends in a ClassCastException on the casts below. Because
     * readValue stores a type tag with each entry, a field written as null reads back as null.
     * specValues is not read and keeps its null initializer.
     */
    public AutoSuggestModel(Parcel in) {
        frmRecent = false;
        // For String and Long entries readValue does not need the class loader passed here; it
        // matters only for Parcelable or Serializable values.
        suggestionId = (String) in.readValue(String.class.getClassLoader());
        value = (String) in.readValue(String.class.getClassLoader());
        dispText = (String) in.readValue(String.class.getClassLoader());
        displayName = (String) in.readValue(String.class.getClassLoader());
        // Numeric fields travel as boxed Long through readValue, which lets an absent value stay
        // null instead of turning into 0.
        type = (Long) in.readValue(Long.class.getClassLoader());
        ncatId = (String) in.readValue(String.class.getClassLoader());
        flFlag = (Long) in.readValue(Long.class.getClassLoader());
        aFlag = (Long) in.readValue(Long.class.getClassLoader());
        asFlag = (Long) in.readValue(Long.class.getClassLoader());
        enFlag = (Long) in.readValue(Long.class.getClassLoader());
        enId = (String) in.readValue(String.class.getClassLoader());
        rate = (String) in.readValue(String.class.getClassLoader());
        phone = (Long) in.readValue(Long.class.getClassLoader());
        movFlag = (Long) in.readValue(Long.class.getClassLoader());
        distance = (String) in.readValue(String.class.getClassLoader());
        mid = (String) in.readValue(String.class.getClassLoader());
        mUser = (String) in.readValue(String.class.getClassLoader());
        paidStatus = (String) in.readValue(String.class.getClassLoader());
        headCategory = (String) in.readValue(String.class.getClassLoader());
        headNcatId = (String) in.readValue(String.class.getClassLoader());
        tabFlag = (String) in.readValue(String.class.getClassLoader());
        latitude = (String) in.readValue(String.class.getClassLoader());
        longitude = (String) in.readValue(String.class.getClassLoader());
        subs = (String) in.readValue(String.class.getClassLoader());
        cot = (String) in.readValue(String.class.getClassLoader());
        parentCategory = (String) in.readValue(String.class.getClassLoader());
        outletCount = (Long) in.readValue(Long.class.getClassLoader());
        city = (String) in.readValue(String.class.getClassLoader());
        dataCity = (String) in.readValue(String.class.getClassLoader());
        syncCity = (String) in.readValue(String.class.getClassLoader());
        areaName = (String) in.readValue(String.class.getClassLoader());
        language = (String) in.readValue(String.class.getClassLoader());
        state = (String) in.readValue(String.class.getClassLoader());
        country = (String) in.readValue(String.class.getClassLoader());
        display1 = (String) in.readValue(String.class.getClassLoader());
        display2 = (String) in.readValue(String.class.getClassLoader());
        voice = (Long) in.readValue(Long.class.getClassLoader());
        isExact = (Long) in.readValue(Long.class.getClassLoader());
        fetchLocation = (Long) in.readValue(Long.class.getClassLoader());
        html = (String) in.readValue(String.class.getClassLoader());
        freeText = (String) in.readValue(String.class.getClassLoader());
        url = (String) in.readValue(String.class.getClassLoader());
        recent = (String) in.readValue(String.class.getClassLoader());
        popular = (String) in.readValue(String.class.getClassLoader());
        primaryDescription = (String) in.readValue(String.class.getClassLoader());
        jdMid = (String) in.readValue(String.class.getClassLoader());
        specFlag = (String) in.readValue(String.class.getClassLoader());
        // The boolean travels as a single byte written last: 1 for true, 0 for false, and any
        // nonzero byte reads back as true.
        frmRecent = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor, the only content flag
        // Parcelable defines.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(suggestionId);
        dest.writeValue(value);
        dest.writeValue(dispText);
        dest.writeValue(displayName);
        dest.writeValue(type);
        dest.writeValue(ncatId);
        dest.writeValue(flFlag);
        dest.writeValue(aFlag);
        dest.writeValue(asFlag);
        dest.writeValue(enFlag);
        dest.writeValue(enId);
        dest.writeValue(rate);
        dest.writeValue(phone);
        dest.writeValue(movFlag);
        dest.writeValue(distance);
        dest.writeValue(mid);
        dest.writeValue(mUser);
        dest.writeValue(paidStatus);
        dest.writeValue(headCategory);
        dest.writeValue(headNcatId);
        dest.writeValue(tabFlag);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(subs);
        dest.writeValue(cot);
        dest.writeValue(parentCategory);
        dest.writeValue(outletCount);
        dest.writeValue(city);
        dest.writeValue(dataCity);
        dest.writeValue(syncCity);
        dest.writeValue(areaName);
        dest.writeValue(language);
        dest.writeValue(state);
        dest.writeValue(country);
        dest.writeValue(display1);
        dest.writeValue(display2);
        dest.writeValue(voice);
        dest.writeValue(isExact);
        dest.writeValue(fetchLocation);
        dest.writeValue(html);
        dest.writeValue(freeText);
        dest.writeValue(url);
        dest.writeValue(recent);
        dest.writeValue(popular);
        dest.writeValue(primaryDescription);
        dest.writeValue(jdMid);
        dest.writeValue(specFlag);
        // Encodes the flag as 1 or 0 so the constructor can read it back with readByte.
        dest.writeByte((byte) (frmRecent ? 1 : 0));
    }

    /**
     * Android finds this public static field by name when unparcelling, so it must keep the name
     * CREATOR; createFromParcel delegates to the Parcel constructor and newArray returns an array
     * of nulls of the requested length.
     */
    public static final Creator<AutoSuggestModel> CREATOR = new Creator<AutoSuggestModel>() {
        @Override
        public AutoSuggestModel createFromParcel(Parcel in) {
            return new AutoSuggestModel(in);
        }

        @Override
        public AutoSuggestModel[] newArray(int size) {
            return new AutoSuggestModel[size];
        }
    };

    public boolean isFrmRecent() {
        return frmRecent;
    }

    /**
     * Lets callers mark an entry locally; the flag is carried through writeToParcel as the final
     * byte.
     */
    public void setFrmRecent(boolean frmRecent) {
        this.frmRecent = frmRecent;
    }

    /**
     * Gson can build instances through this no-argument constructor, which lets the field
     * initializers run, so frmRecent starts false and specValues null until the JSON sets them.
     */
    public AutoSuggestModel() {
    }

    /**
     * Each @SerializedName value is the JSON key for the field beneath it; renaming the Java field is
     * harmless, but changing the key string stops matching the payload.
     */
    @SerializedName("isFrmRecent")
    @Expose
    private boolean frmRecent = false;

    public String getSuggestionId() {
        return suggestionId;
    }

    @SerializedName("id")
    @Expose
    private String suggestionId;

    public String getValue() {
        return value;
    }

    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("disp")
    @Expose
    private String dispText;

    @SerializedName("display")
    @Expose
    private String displayName;

    /**
     * Returns the boxed value, which is null when the JSON had no type key; unboxing it into a
     * long in that case throws NullPointerException.
     */
    public Long getType() {
        return type;
    }

    @SerializedName("type")
    @Expose
    private Long type;

    @SerializedName("ncatid")
    @Expose
    private String ncatId;

    @SerializedName("flflg")
    @Expose
    private Long flFlag;

    @SerializedName("aflg")
    @Expose
    private Long aFlag;

    public Long getAsFlag() {
        return asFlag;
    }

    @SerializedName("asflg")
    @Expose
    private Long asFlag;

    @SerializedName("enflg")
    @Expose
    private Long enFlag;

    public String getEnId() {
        return enId;
    }

    @SerializedName("enid")
    @Expose
    private String enId;

    @SerializedName("rate")
    @Expose
    private String rate;

    @SerializedName("phone")
    @Expose
    private Long phone;

    @SerializedName("movflg")
    @Expose
    private Long movFlag;

    @SerializedName("distance")
    @Expose
    private String distance;

    @SerializedName("mid")
    @Expose
    private String mid;

    @SerializedName("muser")
    @Expose
    private String mUser;

    @SerializedName("paidstatus")
    @Expose
    private String paidStatus;

    @SerializedName("hcat")
    @Expose
    private String headCategory;

    @SerializedName("hncid")
    @Expose
    private String headNcatId;

    @SerializedName("tabf")
    @Expose
    private String tabFlag;

    @SerializedName("lat")
    @Expose
    private String latitude;

    /**
     * The JSON key "long" is a Java keyword, so the field carries a different name and the
     * annotation supplies the key.
     */
    @SerializedName("long")
    @Expose
    private String longitude;

    /**
     * The list is returned as held, without a copy, and is null when the response had no specval
     * key or when the object came from a Parcel.
     */
    public List<SpecValue> getSpecValues() {
        return specValues;
    }

    /**
     * A list of SpecValue; it is filled only from JSON and is left out of the Parcel.
     */
    @SerializedName("specval")
    @Expose
    private List<SpecValue> specValues = null;

    @SerializedName("specflg")
    @Expose
    private String specFlag;

    @SerializedName("subs")
    @Expose
    private String subs;
    @SerializedName("cot")
    @Expose
    private String cot;

    public String getParentCategory() {
        return parentCategory;
    }


    public void setParentCategory(String parentCategory) {
        this.parentCategory = parentCategory;
    }

    @SerializedName("parentc")
    @Expose
    private String parentCategory;
    /**
     * Keys with underscores such as outlet_count and is_exact depend on the annotation, since the
     * Java field names differ from them.
     */
    @SerializedName("outlet_count")
    @Expose
    private Long outletCount;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("datacity")
    @Expose
    private String dataCity;
    @SerializedName("syncity")
    @Expose
    private String syncCity;
    @SerializedName("areaname")
    @Expose
    private String areaName;
    @SerializedName("lang")
    @Expose
    private String language;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("disp1")
    @Expose
    private String display1;
    @SerializedName("disp2")
    @Expose
    private String display2;
    @SerializedName("voice")
    @Expose
    private Long voice;
    @SerializedName("is_exact")
    @Expose
    private Long isExact;
    @SerializedName("fetchlocation")
    @Expose
    private Long fetchLocation;
    @SerializedName("html")
    @Expose
    private String html;
    @SerializedName("freetext")
    @Expose
    private String freeText;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("recent")
    @Expose
    private String recent;
    @SerializedName("popular")
    @Expose
    private String popular;
    @SerializedName("pd")
    @Expose
    private String primaryDescription;
    @SerializedName("jdmid")
    @Expose
    private String jdMid;

    public String getJdMid() {
        return jdMid;
    }

    /**
     * The value is a string flag; AutoSuggestViewHolder treats exactly "1" as a recent entry and
     * any other value, null included, as not recent.
     */
    public String getRecent() {
        return recent;
    }

    public String getFreeText() {
        return freeText;
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    public String getPrimaryDescription() {
        return primaryDescription;
    }

    public String getUrl() {
        return url;
    }

    public String getPopular() {
        return popular;
    }

    public String getDisplay1() {
        return display1;
    }

    public String getDisplay2() {
        return display2;
    }


    public String getSpecFlag() {
        return specFlag;
    }


    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDataCity() {
        return dataCity;
    }


    public void setValue(String value) {
        this.value = value;
    }


    @Override
    public String toString() {
        // Labels mostly repeat the JSON keys, but longitude prints as _long and outletCount and
        // isExact use their field names; primaryDescription, jdMid, specFlag and specValues are
        // left out of the string.
        return "AutoSuggestModel{" +
                "id='" + suggestionId + '\'' +
                ", value='" + value + '\'' +
                ", disp='" + dispText + '\'' +
                ", display='" + displayName + '\'' +
                ", type=" + type +
                ", ncatid='" + ncatId + '\'' +
                ", flflg=" + flFlag +
                ", aflg=" + aFlag +
                ", asflg=" + asFlag +
                ", enflg=" + enFlag +
                ", enid='" + enId + '\'' +
                ", rate='" + rate + '\'' +
                ", phone=" + phone +
                ", movflg=" + movFlag +
                ", distance='" + distance + '\'' +
                ", mid='" + mid + '\'' +
                ", muser='" + mUser + '\'' +
                ", paidstatus='" + paidStatus + '\'' +
                ", hcat='" + headCategory + '\'' +
                ", hncid='" + headNcatId + '\'' +
                ", tabf='" + tabFlag + '\'' +
                ", lat='" + latitude + '\'' +
                ", _long='" + longitude + '\'' +
                ", subs='" + subs + '\'' +
                ", cot='" + cot + '\'' +
                ", parentc='" + parentCategory + '\'' +
                ", outletCount=" + outletCount +
                ", city='" + city + '\'' +
                ", datacity='" + dataCity + '\'' +
                ", syncity='" + syncCity + '\'' +
                ", areaname='" + areaName + '\'' +
                ", lang='" + language + '\'' +
                ", state='" + state + '\'' +
                ", country='" + country + '\'' +
                ", disp1='" + display1 + '\'' +
                ", disp2='" + display2 + '\'' +
                ", voice=" + voice +
                ", isExact=" + isExact +
                ", fetchlocation=" + fetchLocation +
                ", html='" + html + '\'' +
                ", freetext='" + freeText + '\'' +
                ", url='" + url + '\'' +
                ", recent='" + recent + '\'' +
                ", popular='" + popular + '\'' +
                ", isFrmRecent=" + frmRecent +
                '}';
    }
}
