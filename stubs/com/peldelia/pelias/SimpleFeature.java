// Stand-in for the search SDK's SimpleFeature (the map SDK is not served): flat view of a search Feature.
package com.peldelia.pelias;

import com.peldelia.pelias.gson.Feature;

public class SimpleFeature {
    private final double lat;
    private final double lng;
    private final String name;
    private final String layer;
    private final String localAdmin;
    private final String region;
    private final double confidence;

    public SimpleFeature(double lat, double lng, String name, String layer, String localAdmin, String region,
                         double confidence) {
        this.lat = lat;
        this.lng = lng;
        this.name = name;
        this.layer = layer;
        this.localAdmin = localAdmin;
        this.region = region;
        this.confidence = confidence;
    }

    /** GeoJSON coordinates are longitude first. */
    public static SimpleFeature fromFeature(Feature feature) {
        double lng = 0;
        double lat = 0;
        if (feature.geometry != null && feature.geometry.coordinates.size() > 1) {
            lng = feature.geometry.coordinates.get(0);
            lat = feature.geometry.coordinates.get(1);
        }
        if (feature.properties == null) {
            return new SimpleFeature(lat, lng, null, null, null, null, 0);
        }
        return new SimpleFeature(lat, lng, feature.properties.name, feature.properties.layer,
                feature.properties.localadmin, feature.properties.region, feature.properties.confidence);
    }

    public double lat() {
        return lat;
    }

    public double lng() {
        return lng;
    }

    public String name() {
        return name;
    }

    public String localAdmin() {
        return localAdmin;
    }

    public String region() {
        return region;
    }

    public double confidence() {
        return confidence;
    }

    public boolean isAddress() {
        return "address".equals(layer);
    }
}
