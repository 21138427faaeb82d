package app.address;

import android.os.Parcel;
import android.os.Parcelable;

import j9.a_2;
import j9.c_2;

import java.io.Serializable;

/**
 * Both Serializable and Parcelable; the Serializable form is what goes into the editor Intent
 * bundle under "editdata".
 */
public class Address3 implements Serializable,Parcelable
{

    @c_2("jduid")
    @a_2
    private String jduId;
    @c_2("addrid")
    @a_2
    private String addrId;
    @c_2("pax_id")
    @a_2
    private String paxId;
    @c_2("salutation")
    @a_2
    private String salutation;
    @c_2("fname")
    @a_2
    private String firstName;
    @c_2("lname")
    @a_2
    private String lastName;
    @c_2("fullName")
    @a_2
    private String fullName;
    @c_2("bldg")
    @a_2
    private String building;
    @c_2("address")
    @a_2
    private String addressLine;
    @c_2("street")
    @a_2
    private String street;
    @c_2("pincode")
    @a_2
    private String pincode;
    @c_2("area")
    @a_2
    private String area;
    @c_2("area_id")
    @a_2
    private String areaId;
    @c_2("city")
    @a_2
    private String city;
    @c_2("data_city")
    @a_2
    private String dataCity;
    @c_2("state")
    @a_2
    private String state;
    @c_2("country")
    @a_2
    private String country;
    @c_2("lat")
    @a_2
    private String lat;
    @c_2("lon")
    @a_2
    private String lon;
    @c_2("email")
    @a_2
    private String email;
    @c_2("mobile")
    @a_2
    private String mobile;
    @c_2("stdcode")
    @a_2
    private String stdCode;
    @c_2("landline")
    @a_2
    private String landline;
    @c_2("landmark")
    @a_2
    private String landmark;
    @c_2("landmark_id")
    @a_2
    private String landmarkId;
    @c_2("addrType")
    @a_2
    private String addrType;
    @c_2("addrTag")
    @a_2
    private String addrTag;
    @c_2("iFlg")
    @a_2
    private String iFlag;
    @c_2("type_flag")
    @a_2
    private String typeFlag;
    @c_2("sub_type_flag")
    @a_2
    private String subTypeFlag;
    @c_2("geocode_tag")
    @a_2
    private String geocodeTag;
    @c_2("popularity")
    @a_2
    private String popularity;
    @c_2("updatedBy")
    @a_2
    private String updatedBy;
    @c_2("updatedOn")
    @a_2
    private String updatedOn;
    @c_2("block_flag")
    @a_2
    private String blockFlag;
    @c_2("active_flag")
    @a_2
    private String activeFlag;
    @c_2("fullAddr")
    @a_2
    private String fullAddress;

    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private final static long serialVersionUID = -8793506892570932643L;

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

    public String getSalutation() {
        return salutation;
    }

    public void setFullAddress(String str) {
        fullAddress = str;
    }

    public void setFullName(String str) {
        fullName = str;
    }

    public static final Parcelable.Creator<Address3> CREATOR = new Parcelable.Creator<Address3>() {
        @Override
        public Address3 createFromParcel(Parcel parcel) {
            return new Address3(parcel);
        }

        @Override
        public Address3[] newArray(int size) {
            return new Address3[size];
        }
    };

    /**
     * Every field is read in exactly the order writeToParcel writes it, 37 values in all. Adding,
     * removing or reordering a field in one method without the other shifts every later value into
     * the wrong field. readValue keeps nulls, so a field that was null when written comes back
     * null.
     */
    public Address3(Parcel parcel) {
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

    public Address3() {
    }
}
