/*
 * Holds one entered address and its point as strings. Gson reads it from JSON through the
 * SerializedName keys, and it can be passed between components as a Parcelable or a Serializable.
 * AddressInputFragment fills street, city, pin, area, lat and lng. The parcel methods carry all
 * ten fields, including country and dataCity, which have setters but no getters.
 */
package app.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Address model carried both as a Gson-mapped object and as a Parcelable; the parcel layout is the
 * ten string fields in the fixed order used by writeToParcel.
 */
public class EnteredAddress implements Serializable,Parcelable {
    /**
     * Expose has an effect only when Gson is built with excludeFieldsWithoutExposeAnnotation; then
     * only these annotated fields are read and written, under the quoted JSON keys and not the
     * Java names.
     */
    @Expose
    @SerializedName("pin")
    private String pin;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("area")
    private String area;
    @Expose
    @SerializedName("formatted_address")
    private String formattedAddress;
    @Expose
    @SerializedName("street")
    private String street;

    /**
     * lat and lng are passed through unchanged; AddressInputFragment sets them from the map
     * point's strings through setLat and setLng.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * These field names map to the "lng" and "lat" JSON keys; both are kept as strings, so no
     * numeric parsing happens here.
     */
    @Expose
    @SerializedName("lng")
    private String lng;
    @Expose
    @SerializedName("lat")
    private String lat;

    public void setDataCity(String dataCity) {
        this.dataCity = dataCity;
    }

    /**
     * Only a setter exists for this field; it is read back only by the parcel methods.
     */
    @Expose
    @SerializedName("data_city")
    private String dataCity;

    /**
     * Leaves every field null; AddressInputFragment builds its addresses with this constructor and
     * the setters.
     */
    public EnteredAddress() {

    }

    /**
     * Zero means the parcel holds no file descriptors, only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order must match the read order in the Parcel constructor exactly, because parcel
        // strings carry no field names; swapping two writes silently swaps the fields on the other
        // side.
        parcel.writeString(this.getStreet());
        parcel.writeString(this.getArea());
        parcel.writeString(this.getCity());
        parcel.writeString(this.getState());
        // country is read from the field directly because the class has no getter for it; the same
        // holds for dataCity below.
        parcel.writeString(this.country);
        parcel.writeString(this.getPin());
        parcel.writeString(this.getFormattedAddress());
        parcel.writeString(this.getLat());
        parcel.writeString(this.getLng());
        // writeString accepts null, so fields that were never set come back null on the reading
        // side.
        parcel.writeString(this.dataCity);
    }

    /**
     * Reads the ten strings in the same order writeToParcel wrote them; adding a field means
     * adding it at the same position in both methods.
     */
    public EnteredAddress(Parcel parcel) {
        // Reading starts at the parcel's current position, so the Creator must call this exactly
        // where writeToParcel began writing.
        this.street = parcel.readString();
        this.area = parcel.readString();
        this.city = parcel.readString();
        this.state = parcel.readString();
        this.country = parcel.readString();
        this.pin = parcel.readString();
        this.formattedAddress = parcel.readString();
        this.lat = parcel.readString();
        this.lng = parcel.readString();
        this.dataCity = parcel.readString();
    }

    /**
     * Required by Parcelable so the platform can rebuild EnteredAddress instances and typed arrays from
     * a parcel.
     */
    public static final Creator<EnteredAddress> CREATOR= new Creator<EnteredAddress>() {
        @Override
        public EnteredAddress createFromParcel(Parcel parcel) {
            return new EnteredAddress(parcel);
        }

        @Override
        public EnteredAddress[] newArray(int size) {

            // Returns an array of nulls of the requested size; the platform fills it afterwards.
            return new EnteredAddress[size];
        }
    };
}
