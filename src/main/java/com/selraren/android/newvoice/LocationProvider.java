/*
 * Fetches the last known location once and passes it on unless stopLocationUpdates ran first;
 * active is the flag both sides share.
 */
package com.selraren.android.newvoice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

/**
 * Hands the voice screen the device's last known location (the caller checks the permission).
 */
public class LocationProvider {

    public interface LocationCallback {
        void onLocationReceived(Location location);
    }

    public FusedLocationProviderClient client;
    public boolean active;

    @SuppressLint("MissingPermission")
    public void requestLocation(Activity activity, final LocationCallback callback) {
        active = true;
        client = LocationServices.getFusedLocationProviderClient(activity);
        // Tied to the activity, so the listener is dropped when it stops; a null location, with
        // none cached, is ignored and the callback never runs.
        client.getLastLocation().addOnSuccessListener(activity, location -> {
            if (active && location != null) {
                callback.onLocationReceived(location);
            }
        });
    }

    public void stopLocationUpdates() {
        // Does not cancel the request; its answer is just ignored.
        active = false;
    }
}
