// Stand-in for the map SDK's PeldeliaSearch place-search client (the map SDK is not served and its search server
// can't be reached). A small working replacement: reverse look-ups answer from a small in-memory list of places
// (the nearest one within 100 m), else with a place at the point asked for.
package com.peldelia.android.search;

import android.content.Context;

import com.peldelia.model.ValhallaLocation;
import com.peldelia.pelias.PeliasLocationProvider;
import com.peldelia.pelias.gson.Feature;
import com.peldelia.pelias.gson.Geometry;
import com.peldelia.pelias.gson.Properties;
import com.peldelia.pelias.gson.Result;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public class PeldeliaSearch {
    static final double NEAR_METERS = 100;

    public final Context context;
    SearchInitializer searchInitializer;
    private PeliasLocationProvider locationProvider;
    private final List<Feature> places = new ArrayList<>();

    public PeldeliaSearch(Context context) {
        this.context = context;
    }

    public void setLocationProvider(PeliasLocationProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    public PeliasLocationProvider getLocationProvider() {
        return locationProvider;
    }

    /** The places reverse look-ups answer from. */
    public void setPlaces(List<Feature> places) {
        this.places.clear();
        this.places.addAll(places);
    }

    public void reverse(double lat, double lon, Callback<Result> callback) {
        Result result = new Result();
        Feature nearest = null;
        double best = NEAR_METERS;
        for (Feature place : places) {
            if (place.geometry == null || place.geometry.coordinates.size() < 2) {
                continue;
            }
            double meters = ValhallaLocation.haversineMeters(lat, lon, place.geometry.coordinates.get(1),
                    place.geometry.coordinates.get(0));
            if (meters <= best) {
                best = meters;
                nearest = place;
            }
        }
        result.features.add(nearest != null ? nearest : pointFeature(lat, lon));
        callback.onResponse(null, Response.success(result));
    }

    static Feature pointFeature(double lat, double lon) {
        Feature feature = new Feature();
        feature.geometry = new Geometry();
        feature.geometry.coordinates.add(lon);
        feature.geometry.coordinates.add(lat);
        feature.properties = new Properties();
        feature.properties.name = lat + ", " + lon;
        feature.properties.label = feature.properties.name;
        feature.properties.layer = "coarse";
        feature.properties.confidence = 0;
        return feature;
    }
}
