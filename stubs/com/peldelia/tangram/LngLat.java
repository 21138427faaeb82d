// Stand-in for the map SDK's tangram LngLat (the map SDK is not served by any registry): a longitude/latitude pair.
package com.peldelia.tangram;

public class LngLat {
    public double longitude;
    public double latitude;

    public LngLat() {
    }

    public LngLat(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public LngLat set(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LngLat)) {
            return false;
        }
        LngLat that = (LngLat) other;
        return Double.compare(longitude, that.longitude) == 0 && Double.compare(latitude, that.latitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(longitude) * 31 + Double.hashCode(latitude);
    }

    @Override
    public String toString() {
        return "LngLat(" + longitude + ", " + latitude + ")";
    }
}
