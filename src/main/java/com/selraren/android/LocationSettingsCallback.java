/*
 * Runs when the location settings check passes and carries the application, activity and request
 * code down the chain. It asks the fused provider for the last known location and attaches
 * LastLocationListener for the result and LocationFailureListener for errors; both read these
 * three fields.
 */
package com.selraren.android;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;

public class LocationSettingsCallback implements OnSuccessListener<LocationSettingsResponse> {
    public final Justdialb2bApplication application;
    public final Activity activity;
    /**
     * The code passed to checkLocationSettings. The map handling downstream acts only on 1236 to
     * 1243.
     */
    public final int requestCode;

    public LocationSettingsCallback(Justdialb2bApplication application, Activity activity, int requestCode) {
        this.application = application;
        this.activity = activity;
        this.requestCode = requestCode;
    }
    @Override
    public void onSuccess(LocationSettingsResponse result) {
        Task locationTask = LocationServices.getFusedLocationProviderClient(activity).getLastLocation();
        if (locationTask != null) {
            LastLocationListener listener = new LastLocationListener(this);
            locationTask.addOnSuccessListener(listener);

            LocationFailureListener failure = new LocationFailureListener(this);
            locationTask.addOnFailureListener(failure);
        }
    }
}
