/*
 * Holds one search suggestion as seventeen public string fields, all null until assigned. Getters
 * return the fields unchanged. Only the two coordinate pairs, label, name and raw JSON have
 * setters, so the other fields are filled by direct field access or by deserialization. The class
 * is Serializable and declares no serialVersionUID, so its stream id is computed from the class
 * shape, and changing its members breaks reading back copies serialized earlier.
 */
package peldelia;

import java.io.Serializable;

/**
 * One place or category suggestion of the map search (read from the suggestion server's JSON and
 * kept as a recent search); handed to the map screen as the "mapnavmodel" extra.
 */
public class QuoteListener implements Serializable {
    public String area;
    public String city;
    /**
     * destLat and destLon form a second coordinate pair, separate from latitude and longitude;
     * nothing here copies one pair into the other.
     */
    public String destLat;
    public String destLon;
    public String detail;
    public String fallbackName;
    public String icon;
    public String id;
    public String label;
    public String latitude;
    public String longitude;
    public String name;
    public String nationalCatId;
    /**
     * Whatever string setRawJson receives is kept unchanged; nothing parses it or keeps it in step
     * with the other fields.
     */
    public String rawJson;
    public String searchKey;
    public String text;
    public String type;

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getDestLat() {
        return destLat;
    }

    public void setDestLat(String destLat) {
        this.destLat = destLat;
    }

    public String getDestLon() {
        return destLon;
    }

    public void setDestLon(String destLon) {
        this.destLon = destLon;
    }

    public String getDetail() {
        return detail;
    }

    public String getFallbackName() {
        return fallbackName;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNationalCatId() {
        return nationalCatId;
    }

    public String getRawJson() {
        return rawJson;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }
}
