/*
 * Plain serializable record of a business listing's contact, location, timing and rating values.
 * Every field is public and has a setter, but only address, city, phone, area, alternate name,
 * email, website and category also have getters, so other values are read straight from the
 * fields. Nothing checks or converts values: setters store what they are given, unset strings stay
 * null and unset long fields stay 0.
 */
package app.home;

import java.io.Serializable;

public class BusinessDetails implements Serializable {

    /**
     * A fixed serialVersionUID lets Java serialization read back stored or passed instances after
     * compatible class changes; changing it makes older serialized forms fail with
     * InvalidClassException.
     */
    private final static long serialVersionUID = 6079146558666598430L;

    public String address;
    public String city;
    public String phone;
    public String area;
    public String alternateName;
    public String email;
    public String category;
    public String description;
    /**
     * Counts and times are longs with no range check, so a value of 0 can mean a real zero or that
     * the setter was never called.
     */
    public long reviewCount;
    public String displayName;
    public long updatedTime;
    public long distance;
    public String website;
    public String photoUrl;
    public long createdTime;
    /**
     * Rating is kept as text, so any numeric use has to parse it first and handle null.
     */
    public String rating;
    public String hours;
    public String tagline;
    public String mobile;
    public String fax;
    public String pincode;
    public String logoUrl;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public String getArea() {
        return area;
    }

    public String getAlternateName() {
        return alternateName;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getCategory() {
        return category;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReviewCount(long reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAlternateName(String alternateName) {
        this.alternateName = alternateName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }
}
