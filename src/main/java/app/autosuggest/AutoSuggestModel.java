package app.autosuggest;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Suggestion row that can be rebuilt from JSON by the field annotations, passed between components
 * as a Parcel, or written with Java serialization.
 */
public class AutoSuggestModel implements Serializable , Parcelable {
    /**
     * Java serialization rejects stored data whose serialVersionUID differs, so changing this
     * breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = -1664522816757771069L;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later read and yields wrong values or a
     * ClassCastException.
     */
    public AutoSuggestModel(Parcel in) {
        // The value set here is overwritten by the last read below; it only matters if reading
        // fails part way.
        frmRecent = false;
        // readValue carries a type tag, so null fields written by writeValue come back as null
        // rather than empty or zero.
        suggestionId = (String) in.readValue(String.class.getClassLoader());
        value = (String) in.readValue(String.class.getClassLoader());
        dispText = (String) in.readValue(String.class.getClassLoader());
        displayName = (String) in.readValue(String.class.getClassLoader());
        // Numeric fields are boxed Longs and may be null, so callers must not unbox them without a
        // check.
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
        // frmRecent is stored as a single byte: 1 for true, 0 for false, and any nonzero byte
        // reads back as true.
        frmRecent = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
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
        // Booleans have no direct Parcel write here, so the flag is packed into one byte, true as
        // 1.
        dest.writeByte((byte) (frmRecent ? 1 : 0));
    }

    /**
     * Required by Android to rebuild instances from a Parcel; the field must be public, static and
     * named CREATOR.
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

    public void setFrmRecent(boolean frmRecent) {
        this.frmRecent = frmRecent;
    }

    /**
     * Empty constructor for JSON mapping; every field starts null except frmRecent, which starts
     * false.
     */
    public AutoSuggestModel() {
    }

    /**
     * Each c_2 value is the JSON key for the field beneath it; renaming the Java field is
     * harmless, but changing the key string stops matching the payload.
     */
    @j9.c_2("isFrmRecent")
    @j9.a_2
    private boolean frmRecent = false;

    public String getSuggestionId() {
        return suggestionId;
    }

    @j9.c_2("id")
    @j9.a_2
    private String suggestionId;

    public String getValue() {
        return value;
    }

    @j9.c_2("value")
    @j9.a_2
    private String value;

    @j9.c_2("disp")
    @j9.a_2
    private String dispText;

    @j9.c_2("display")
    @j9.a_2
    private String displayName;

    public Long getType() {
        return type;
    }

    @j9.c_2("type")
    @j9.a_2
    private Long type;

    @j9.c_2("ncatid")
    @j9.a_2
    private String ncatId;

    @j9.c_2("flflg")
    @j9.a_2
    private Long flFlag;

    @j9.c_2("aflg")
    @j9.a_2
    private Long aFlag;

    public Long getAsFlag() {
        return asFlag;
    }

    @j9.c_2("asflg")
    @j9.a_2
    private Long asFlag;

    @j9.c_2("enflg")
    @j9.a_2
    private Long enFlag;

    public String getEnId() {
        return enId;
    }

    @j9.c_2("enid")
    @j9.a_2
    private String enId;

    @j9.c_2("rate")
    @j9.a_2
    private String rate;

    @j9.c_2("phone")
    @j9.a_2
    private Long phone;

    @j9.c_2("movflg")
    @j9.a_2
    private Long movFlag;

    @j9.c_2("distance")
    @j9.a_2
    private String distance;

    @j9.c_2("mid")
    @j9.a_2
    private String mid;

    @j9.c_2("muser")
    @j9.a_2
    private String mUser;

    @j9.c_2("paidstatus")
    @j9.a_2
    private String paidStatus;

    @j9.c_2("hcat")
    @j9.a_2
    private String headCategory;

    @j9.c_2("hncid")
    @j9.a_2
    private String headNcatId;

    @j9.c_2("tabf")
    @j9.a_2
    private String tabFlag;

    @j9.c_2("lat")
    @j9.a_2
    private String latitude;

    @j9.c_2("long")
    @j9.a_2
    private String longitude;

    public List<CityItem2> getSpecValues() {
        return specValues;
    }

    /**
     * A list of CityItem2; it is filled only from JSON and is left out of the Parcel.
     */
    @j9.c_2("specval")
    @j9.a_2
    private List<CityItem2> specValues = null;

    @j9.c_2("specflg")
    @j9.a_2
    private String specFlag;

    @j9.c_2("subs")
    @j9.a_2
    private String subs;
    /**
     * The JSON keys in this block are short abbreviations; keep them byte-for-byte identical to
     * the payload.
     */
    @j9.c_2("cot")
    @j9.a_2
    private String cot;

    public String getParentCategory() {
        return parentCategory;
    }


    public void setParentCategory(String parentCategory) {
        this.parentCategory = parentCategory;
    }

    @j9.c_2("parentc")
    @j9.a_2
    private String parentCategory;
    @j9.c_2("outlet_count")
    @j9.a_2
    private Long outletCount;
    @j9.c_2("city")
    @j9.a_2
    private String city;
    @j9.c_2("datacity")
    @j9.a_2
    private String dataCity;
    @j9.c_2("syncity")
    @j9.a_2
    private String syncCity;
    @j9.c_2("areaname")
    @j9.a_2
    private String areaName;
    @j9.c_2("lang")
    @j9.a_2
    private String language;
    @j9.c_2("state")
    @j9.a_2
    private String state;
    @j9.c_2("country")
    @j9.a_2
    private String country;
    @j9.c_2("disp1")
    @j9.a_2
    private String display1;
    @j9.c_2("disp2")
    @j9.a_2
    private String display2;
    @j9.c_2("voice")
    @j9.a_2
    private Long voice;
    @j9.c_2("is_exact")
    @j9.a_2
    private Long isExact;
    @j9.c_2("fetchlocation")
    @j9.a_2
    private Long fetchLocation;
    @j9.c_2("html")
    @j9.a_2
    private String html;
    @j9.c_2("freetext")
    @j9.a_2
    private String freeText;
    @j9.c_2("url")
    @j9.a_2
    private String url;
    @j9.c_2("recent")
    @j9.a_2
    private String recent;
    @j9.c_2("popular")
    @j9.a_2
    private String popular;
    /**
     * Mapped from the short key "pd".
     */
    @j9.c_2("pd")
    @j9.a_2
    private String primaryDescription;
    @j9.c_2("jdmid")
    @j9.a_2
    private String jdMid;

    public String getJdMid() {
        return jdMid;
    }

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


    /**
     * Lists most fields under their JSON keys for logging. specValues, specFlag,
     * primaryDescription and jdMid are not included.
     */
    @Override
    public String toString() {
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
