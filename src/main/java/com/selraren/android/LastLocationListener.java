/*
 * Receives the fused provider's last known location after the settings check passes. With a
 * location, it centers the map for request codes 1236 to 1243, stores the fix on the application
 * and clears the request objects. Without one, it starts live updates with the application's
 * still-set location request, which LocationUpdateCallback handles.
 */
package com.selraren.android;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

import com.selraren.android.eraserMap.controller.MapActivity;
import com.peldelia.tangram.LngLat;

import com.google.android.gms.location.LocationServices;

public class LastLocationListener implements OnSuccessListener<Location> {
    public final LocationSettingsCallback callback;

    public LastLocationListener(LocationSettingsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Location location) {
        if (location != null) {
            // These codes need callback.activity to be a MapActivity, since it is cast without a
            // check. The map is centered at zoom 16 before resumePendingRoute receives the code.
            if (callback.requestCode == 1236 || callback.requestCode == 1237 ||
                    callback.requestCode == 1238 || callback.requestCode == 1239 ||
                    callback.requestCode == 1240 ||
                    callback.requestCode == 1241 || callback.requestCode == 1242 ||
                    callback.requestCode == 1243) {
                LngLat position = new LngLat();
                position.latitude = location.getLatitude();
                position.longitude = location.getLongitude();
                ((MapActivity) callback.activity).getPeldeliaMap().setPosition(position);
                ((MapActivity) callback.activity).getPeldeliaMap().setZoom(16f);

                ((MapActivity) callback.activity).resumePendingRoute(callback.requestCode);
            }
            Justdialb2bApplication.applyLocation(callback.application, location);
            //relase context
            try{
                Justdialb2bApplication.setLocationRequest(callback.application, null);
                Justdialb2bApplication.setSettingsClient(callback.application, null);
                Justdialb2bApplication.setLocationSettingsRequest(callback.application, null);
            }catch (Exception e){

            }

        } else {

            // Needs locationRequest to still be set. This branch clears nothing;
            // LocationUpdateCallback does that when a fix or an unavailability report arrives.
            LocationServices.getFusedLocationProviderClient(callback.activity).requestLocationUpdates(Justdialb2bApplication.getLocationRequest(callback.application), new LocationUpdateCallback(this),
                    Looper.myLooper());
        }
    }
}
