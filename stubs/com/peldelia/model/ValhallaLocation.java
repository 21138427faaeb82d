// Stand-in for the routing SDK's ValhallaLocation (the map SDK is not served): a position with an optional bearing.
package com.peldelia.model;

public class ValhallaLocation {
    private double latitude;
    private double longitude;
    private float bearing;
    private boolean hasBearing;

    public ValhallaLocation() {
    }

    public ValhallaLocation(ValhallaLocation other) {
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.bearing = other.bearing;
        this.hasBearing = other.hasBearing;
    }

    public ValhallaLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
        this.hasBearing = true;
    }

    public boolean hasBearing() {
        return hasBearing;
    }

    /** Great-circle distance to another location in metres (haversine). */
    public float distanceTo(ValhallaLocation other) {
        return (float) haversineMeters(latitude, longitude, other.latitude, other.longitude);
    }

    public static double haversineMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000d * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Override
    public String toString() {
        return "ValhallaLocation(" + latitude + ", " + longitude + ")";
    }
}
