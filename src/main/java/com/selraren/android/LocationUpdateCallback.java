/*
 * Receives live fixes requested by LastLocationListener when no last known location existed. The
 * first non-null fix is stored on the application, the request and settings client are cleared,
 * and updates are removed before the map is centered for request codes 1236 to 1243. When the
 * provider reports location unavailable, updates stop and the same fields are cleared without
 * storing any fix.
 */
package com.selraren.android;

import android.location.Location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.peldelia.tangram.LngLat;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;

public class LocationUpdateCallback extends LocationCallback {
        public final LastLocationListener listener;

        public LocationUpdateCallback(LastLocationListener listener) {
            this.listener = listener;
        }

    @Override
    public void onLocationAvailability(LocationAvailability locationAvailability) {
        super.onLocationAvailability(locationAvailability);
        if (locationAvailability != null) {
            if (!locationAvailability.isLocationAvailable()) {
                try {
                    // Once updates are removed here, a later return of availability is never
                    // delivered, so a new lookup has to start from requestLocationUpdates.
                    LocationServices.getFusedLocationProviderClient(listener.callback.activity).removeLocationUpdates(this);
                    Justdialb2bApplication.setLocationRequest(listener.callback.application, null);
                    Justdialb2bApplication.setSettingsClient(listener.callback.application, null);
                } catch (Exception e) {

                }

            }
        }
    }

    @Override
    public void onLocationResult(LocationResult result) {
            // A result with a null last location is ignored and updates keep running, up to the
            // three-update cap set in createLocationRequest.
            Location loc = result.getLastLocation();
            if (loc != null) {
                Justdialb2bApplication.applyLocation(listener.callback.application, loc);
                try{
                    Justdialb2bApplication.setLocationRequest(listener.callback.application, null);
                    Justdialb2bApplication.setSettingsClient(listener.callback.application, null);
                }catch (Exception e){

                }


                // Updates are removed before the map calls, so a later fix cannot reach this
                // callback even if the casts below throw.
                LocationServices.getFusedLocationProviderClient(listener.callback.activity).removeLocationUpdates(this);

                // As in LastLocationListener, these codes need the activity to be a MapActivity.
                if (listener.callback.requestCode == 1236 || listener.callback.requestCode == 1237 ||
                        listener.callback.requestCode == 1238 || listener.callback.requestCode == 1239 ||
                        listener.callback.requestCode == 1240 ||
                        listener.callback.requestCode == 1241 || listener.callback.requestCode == 1242 ||
                        listener.callback.requestCode == 1243) {

                    LngLat position = new LngLat();
                    position.latitude = loc.getLatitude();
                    position.longitude = loc.getLongitude();
                    ((MapActivity) listener.callback.activity).getPeldeliaMap().setPosition(position);
                    ((MapActivity) listener.callback.activity).getPeldeliaMap().setZoom(16f);

                    ((MapActivity) listener.callback.activity).resumePendingRoute(listener.callback.requestCode);
                }
            }
        }
    }
