/*
 * Maps a response whose "results" key holds a single object, not an array, into one Results
 * instance with 35 fields: 33 strings, one Integer (isFollowing) and one nested AttrDataBean. Gson
 * matches each field to its JSON key through @SerializedName, which for several fields differs
 * from the Java name, so the annotation strings, not the field names, fix the wire format. Beyond
 * plain getters and setters there is no logic; any parsing or checking of the string values
 * happens in callers.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompnayInfoNew {

    /**
     * A single object, not a list; null when the response has no "results" key, so callers must
     * check it before reading any field.
     */
    @Expose
    @SerializedName("results")
    private Results results;

    public Results getResults() {
        return results;
    }

    public void setResults(Results results) {
        this.results = results;
    }

    /**
     * Non-static inner class; each field starts null and is set only when its key appears in the
     * JSON or a setter is called.
     */
    public class Results {

        @Expose
        @SerializedName("address_flg")
        private String addressFlg;
        @Expose
        @SerializedName("area")
        private String area;
        @Expose
        @SerializedName("ask_mobile")
        private String askMobile;
        /**
         * Nested JSON object read into AttrDataBean; null when the key is absent.
         */
        @Expose
        @SerializedName("attr_data")
        private AttrDataBean attrData;
        @Expose
        @SerializedName("callalocation")
        private String callalocation;
        @Expose
        @SerializedName("city")
        private String city;
        @Expose
        @SerializedName("compRating")
        private String compRating;
        /**
         * Kept as a String like every other value here except isFollowing and attrData: a JSON
         * number under this key is read as its text, so 12.5 arrives as "12.5" and callers must
         * parse it themselves.
         */
        @Expose
        @SerializedName("complat")
        private String complat;
        @Expose
        @SerializedName("complong")
        private String complong;
        @Expose
        @SerializedName("distance")
        private String distance;
        @Expose
        @SerializedName("docid")
        private String docid;
        @Expose
        @SerializedName("favflag")
        private String favflag;
        /**
         * The only numeric field: an Integer, null when the key is missing, so comparing
         * getIsFollowing() with an int unboxes it and throws NullPointerException in that case.
         */
        @Expose
        @SerializedName("isFollowing")
        private Integer isFollowing;
        /**
         * lat and lon come from keys separate from complat and complong; each pair is filled
         * independently, and one can be present while the other is null.
         */
        @Expose
        @SerializedName("lat")
        private String lat;
        @Expose
        @SerializedName("lon")
        private String lon;
        @Expose
        @SerializedName("mappointer")
        private String mappointer;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("nameln")
        private String nameln;
        @Expose
        @SerializedName("ncatid")
        private String ncatid;
        /**
         * The JSON key starts with a capital letter ("NewAddress"); Gson's name matching is
         * case-sensitive, so without this annotation the lower-case Java name would not pick it
         * up. The same holds for NewAddressln below.
         */
        @Expose
        @SerializedName("NewAddress")
        private String newAddress;
        @Expose
        @SerializedName("NewAddressln")
        private String newAddressln;
        @Expose
        @SerializedName("opennow")
        private String opennow;
        /**
         * The JSON key uses an underscore ("p_separator") while the accessors are getPSeparator
         * and setPSeparator, derived from the Java name; only the annotation ties them to the
         * response.
         */
        @Expose
        @SerializedName("p_separator")
        private String pSeparator;
        @Expose
        @SerializedName("paidStatus")
        private String paidStatus;
        @Expose
        @SerializedName("pdg")
        private String pdg;
        @Expose
        @SerializedName("photocnt")
        private String photocnt;
        @Expose
        @SerializedName("rateThis")
        private String rateThis;
        @Expose
        @SerializedName("rfqlink")
        private String rfqlink;
        @Expose
        @SerializedName("thumbnail")
        private String thumbnail;
        /**
         * totJdReviews and totalReviews come from two different keys and are stored separately;
         * nothing here combines or compares them.
         */
        @Expose
        @SerializedName("totJdReviews")
        private String totJdReviews;
        @Expose
        @SerializedName("totalReviews")
        private String totalReviews;
        @Expose
        @SerializedName("type")
        private String type;
        /**
         * The key "VNumber" maps to the field vNumber, which starts with a lower-case letter and
         * is exposed as getVNumber and setVNumber.
         */
        @Expose
        @SerializedName("VNumber")
        private String vNumber;
        @Expose
        @SerializedName("verified")
        private String verified;
        @Expose
        @SerializedName("video")
        private String video;

        /**
         * Every getter returns the stored reference directly, so a caller sees whatever Gson or
         * the last setter put there, including null.
         */
        public String getAddressFlg() {
            return addressFlg;
        }

        public String getArea() {
            return area;
        }

        public String getAskMobile() {
            return askMobile;
        }

        public AttrDataBean getAttrData() {
            return attrData;
        }

        public String getCallalocation() {
            return callalocation;
        }

        public String getCity() {
            return city;
        }

        public String getCompRating() {
            return compRating;
        }

        public String getComplat() {
            return complat;
        }

        public String getComplong() {
            return complong;
        }

        public String getDistance() {
            return distance;
        }

        public String getDocid() {
            return docid;
        }

        public String getFavflag() {
            return favflag;
        }

        public Integer getIsFollowing() {
            return isFollowing;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getMappointer() {
            return mappointer;
        }

        public String getName() {
            return name;
        }

        public String getNameln() {
            return nameln;
        }

        public String getNcatid() {
            return ncatid;
        }

        public String getNewAddress() {
            return newAddress;
        }

        public String getNewAddressln() {
            return newAddressln;
        }

        public String getOpennow() {
            return opennow;
        }

        public String getPSeparator() {
            return pSeparator;
        }

        public String getPaidStatus() {
            return paidStatus;
        }

        public String getPdg() {
            return pdg;
        }

        public String getPhotocnt() {
            return photocnt;
        }

        public String getRateThis() {
            return rateThis;
        }

        public String getRfqlink() {
            return rfqlink;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTotJdReviews() {
            return totJdReviews;
        }

        public String getTotalReviews() {
            return totalReviews;
        }

        public String getType() {
            return type;
        }

        public String getVNumber() {
            return vNumber;
        }

        public String getVerified() {
            return verified;
        }

        public String getVideo() {
            return video;
        }

        /**
         * Each setter overwrites one field with no checks; passing null clears the value, and
         * nothing here keeps related fields such as lat and lon consistent with one another.
         */
        public void setAddressFlg(String addressFlg) {
            this.addressFlg = addressFlg;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAskMobile(String askMobile) {
            this.askMobile = askMobile;
        }

        public void setAttrData(AttrDataBean attrData) {
            this.attrData = attrData;
        }

        public void setCallalocation(String callalocation) {
            this.callalocation = callalocation;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCompRating(String compRating) {
            this.compRating = compRating;
        }

        public void setComplat(String complat) {
            this.complat = complat;
        }

        public void setComplong(String complong) {
            this.complong = complong;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDocid(String docid) {
            this.docid = docid;
        }

        public void setFavflag(String favflag) {
            this.favflag = favflag;
        }

        /**
         * Accepts null, after which unboxing getIsFollowing() to an int throws
         * NullPointerException.
         */
        public void setIsFollowing(Integer isFollowing) {
            this.isFollowing = isFollowing;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public void setMappointer(String mappointer) {
            this.mappointer = mappointer;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameln(String nameln) {
            this.nameln = nameln;
        }

        public void setNcatid(String ncatid) {
            this.ncatid = ncatid;
        }

        public void setNewAddress(String newAddress) {
            this.newAddress = newAddress;
        }

        public void setNewAddressln(String newAddressln) {
            this.newAddressln = newAddressln;
        }

        public void setOpennow(String opennow) {
            this.opennow = opennow;
        }

        public void setPSeparator(String pSeparator) {
            this.pSeparator = pSeparator;
        }

        public void setPaidStatus(String paidStatus) {
            this.paidStatus = paidStatus;
        }

        public void setPdg(String pdg) {
            this.pdg = pdg;
        }

        public void setPhotocnt(String photocnt) {
            this.photocnt = photocnt;
        }

        public void setRateThis(String rateThis) {
            this.rateThis = rateThis;
        }

        public void setRfqlink(String rfqlink) {
            this.rfqlink = rfqlink;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTotJdReviews(String totJdReviews) {
            this.totJdReviews = totJdReviews;
        }

        public void setTotalReviews(String totalReviews) {
            this.totalReviews = totalReviews;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVNumber(String vNumber) {
            this.vNumber = vNumber;
        }

        public void setVerified(String verified) {
            this.verified = verified;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
