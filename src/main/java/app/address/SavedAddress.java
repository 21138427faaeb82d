/*
 * Holds a stored address record as a flat set of strings. The Gson keys on the fields map the JSON
 * names to the Java names. The same record can cross component boundaries as a Parcelable, or be
 * read back as a Serializable from the "editdata" argument, as AddressInputFragment does when
 * editing. Only some fields have getters; the others are carried only by JSON, Java serialization
 * and the parcel. Every field is a String, including the point, so callers parse any numbers
 * themselves.
 */
package app.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Both Serializable and Parcelable; the Serializable form is what goes into the editor Intent
 * bundle under "editdata".
 */
public class SavedAddress implements Serializable,Parcelable
{

    /**
     * The JSON keys often differ from the Java names ("jduid" goes to jduId, "fname" to
     * firstName). Renaming a Java field keeps the JSON mapping but changes the Serializable form.
     * Changing a key string stops that JSON value from being read.
     */
    @SerializedName("jduid")
    @Expose
    private String jduId;
    @SerializedName("addrid")
    @Expose
    private String addrId;
    @SerializedName("pax_id")
    @Expose
    private String paxId;
    @SerializedName("salutation")
    @Expose
    private String salutation;
    /**
     * The name arrives in parts (salutation, first, last) next to a ready-made fullName; nothing
     * here joins the parts, and getFullName returns only the stored fullName.
     */
    @SerializedName("fname")
    @Expose
    private String firstName;
    @SerializedName("lname")
    @Expose
    private String lastName;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("bldg")
    @Expose
    private String building;
    /**
     * The JSON key "address" lands in this field, and getAddress returns it; fullAddress is a
     * separate field filled from "fullAddr".
     */
    @SerializedName("address")
    @Expose
    private String addressLine;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("area_id")
    @Expose
    private String areaId;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("data_city")
    @Expose
    private String dataCity;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * The longitude key is "lon" here, unlike "lng" in EnteredAddress; when editing,
     * AddressInputFragment copies getLat and getLon into its own point.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Phone data is split into mobile, stdCode and landline; of these, only mobile has a getter.
     */
    @SerializedName("stdcode")
    @Expose
    private String stdCode;
    @SerializedName("landline")
    @Expose
    private String landline;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("landmark_id")
    @Expose
    private String landmarkId;
    @SerializedName("addrType")
    @Expose
    private String addrType;
    @SerializedName("addrTag")
    @Expose
    private String addrTag;
    /**
     * Values such as iFlg, type_flag, sub_type_flag, block_flag and active_flag are kept as raw
     * strings; nothing in this class interprets them.
     */
    @SerializedName("iFlg")
    @Expose
    private String iFlag;
    @SerializedName("type_flag")
    @Expose
    private String typeFlag;
    @SerializedName("sub_type_flag")
    @Expose
    private String subTypeFlag;
    @SerializedName("geocode_tag")
    @Expose
    private String geocodeTag;
    @SerializedName("popularity")
    @Expose
    private String popularity;
    @SerializedName("updatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("updatedOn")
    @Expose
    private String updatedOn;
    @SerializedName("block_flag")
    @Expose
    private String blockFlag;
    @SerializedName("active_flag")
    @Expose
    private String activeFlag;
    /**
     * fullAddr arrives as one string; setFullAddress can replace it after the record has been
     * parsed.
     */
    @SerializedName("fullAddr")
    @Expose
    private String fullAddress;

    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private final static long serialVersionUID = -8793506892570932643L;

    /**
     * Getters exist only for the fields the app reads. Fields without one are still carried by
     * JSON, serialization and the parcel, so adding a getter needs no change to those paths.
     */
    public String getAddrType() {
        return addrType;
    }

    public String getAddress() {
        return addressLine;
    }

    public String getAddrId() {
        return addrId;
    }

    public String getCity() {
        return city;
    }

    /**
     * Zero: the parcel holds only values, no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getFullName() {
        return fullName;
    }

    public String getJduId() {
        return jduId;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPincode() {
        return pincode;
    }

    public String getStreet() {
        return street;
    }

    public String getSalutation() {
        return salutation;
    }

    /**
     * fullAddress and fullName are the only fields with setters, so once Gson or a parcel has
     * filled the record, only these two can be changed through the class.
     */
    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * createFromParcel hands the parcel to the Parcel constructor, which reads from the parcel's
     * current position; newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<SavedAddress> CREATOR = new Parcelable.Creator<SavedAddress>() {
        @Override
        public SavedAddress createFromParcel(Parcel parcel) {
            return new SavedAddress(parcel);
        }

        @Override
        public SavedAddress[] newArray(int size) {
            return new SavedAddress[size];
        }
    };

    /**
     * Every field is read in exactly the order writeToParcel writes it, 37 values in all. Adding,
     * removing or reordering a field in one method without the other shifts every later value into
     * the wrong field. readValue keeps nulls, so a field that was null when written comes back
     * null.
     */
    public SavedAddress(Parcel parcel) {
        // Each value is read with the String class loader and cast back. readValue returns
        // whatever type was written, so a parcel holding a non-string in any slot throws
        // ClassCastException here.
        this.jduId = ((String) parcel.readValue(String.class.getClassLoader()));
        this.addrId = ((String) parcel.readValue(String.class.getClassLoader()));
        this.paxId = ((String) parcel.readValue(String.class.getClassLoader()));
        this.salutation = ((String) parcel.readValue(String.class.getClassLoader()));
        this.firstName = ((String) parcel.readValue(String.class.getClassLoader()));
        this.lastName = ((String) parcel.readValue(String.class.getClassLoader()));
        this.fullName = ((String) parcel.readValue(String.class.getClassLoader()));
        this.building = ((String) parcel.readValue(String.class.getClassLoader()));
        this.addressLine = ((String) parcel.readValue(String.class.getClassLoader()));
        this.street = ((String) parcel.readValue(String.class.getClassLoader()));
        this.pincode = ((String) parcel.readValue(String.class.getClassLoader()));
        this.area = ((String) parcel.readValue(String.class.getClassLoader()));
        this.areaId = ((String) parcel.readValue(String.class.getClassLoader()));
        this.city = ((String) parcel.readValue(String.class.getClassLoader()));
        this.dataCity = ((String) parcel.readValue(String.class.getClassLoader()));
        this.state = ((String) parcel.readValue(String.class.getClassLoader()));
        this.country = ((String) parcel.readValue(String.class.getClassLoader()));
        this.lat = ((String) parcel.readValue(String.class.getClassLoader()));
        this.lon = ((String) parcel.readValue(String.class.getClassLoader()));
        this.email = ((String) parcel.readValue(String.class.getClassLoader()));
        this.mobile = ((String) parcel.readValue(String.class.getClassLoader()));
        this.stdCode = ((String) parcel.readValue(String.class.getClassLoader()));
        this.landline = ((String) parcel.readValue(String.class.getClassLoader()));
        this.landmark = ((String) parcel.readValue(String.class.getClassLoader()));
        this.landmarkId = ((String) parcel.readValue(String.class.getClassLoader()));
        this.addrType = ((String) parcel.readValue(String.class.getClassLoader()));
        this.addrTag = ((String) parcel.readValue(String.class.getClassLoader()));
        this.iFlag = ((String) parcel.readValue(String.class.getClassLoader()));
        this.typeFlag = ((String) parcel.readValue(String.class.getClassLoader()));
        this.subTypeFlag = ((String) parcel.readValue(String.class.getClassLoader()));
        this.geocodeTag = ((String) parcel.readValue(String.class.getClassLoader()));
        this.popularity = ((String) parcel.readValue(String.class.getClassLoader()));
        this.updatedBy = ((String) parcel.readValue(String.class.getClassLoader()));
        this.updatedOn = ((String) parcel.readValue(String.class.getClassLoader()));
        this.blockFlag = ((String) parcel.readValue(String.class.getClassLoader()));
        this.activeFlag = ((String) parcel.readValue(String.class.getClassLoader()));
        this.fullAddress = ((String) parcel.readValue(String.class.getClassLoader()));
    }

    /**
     * writeValue tags each entry with its type, so null fields round-trip as null rather than as
     * empty strings. Keep this sequence identical to the constructor above.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        // Writing starts with jduId and ends with fullAddress; the constructor's first and last
        // reads must stay jduId and fullAddress as well.
        parcel.writeValue(this.jduId);
        parcel.writeValue(this.addrId);
        parcel.writeValue(this.paxId);
        parcel.writeValue(this.salutation);
        parcel.writeValue(this.firstName);
        parcel.writeValue(this.lastName);
        parcel.writeValue(this.fullName);
        parcel.writeValue(this.building);
        parcel.writeValue(this.addressLine);
        parcel.writeValue(this.street);
        parcel.writeValue(this.pincode);
        parcel.writeValue(this.area);
        parcel.writeValue(this.areaId);
        parcel.writeValue(this.city);
        parcel.writeValue(this.dataCity);
        parcel.writeValue(this.state);
        parcel.writeValue(this.country);
        parcel.writeValue(this.lat);
        parcel.writeValue(this.lon);
        parcel.writeValue(this.email);
        parcel.writeValue(this.mobile);
        parcel.writeValue(this.stdCode);
        parcel.writeValue(this.landline);
        parcel.writeValue(this.landmark);
        parcel.writeValue(this.landmarkId);
        parcel.writeValue(this.addrType);
        parcel.writeValue(this.addrTag);
        parcel.writeValue(this.iFlag);
        parcel.writeValue(this.typeFlag);
        parcel.writeValue(this.subTypeFlag);
        parcel.writeValue(this.geocodeTag);
        parcel.writeValue(this.popularity);
        parcel.writeValue(this.updatedBy);
        parcel.writeValue(this.updatedOn);
        parcel.writeValue(this.blockFlag);
        parcel.writeValue(this.activeFlag);
        parcel.writeValue(this.fullAddress);
    }

    /**
     * Gson uses a no-argument constructor when one exists, so records it builds start from this
     * all-null state before the JSON values are set.
     */
    public SavedAddress() {
    }
}
