// Stand-in for the map SDK's OverlayManager (the map SDK is not served): while location updates are wanted and fine
// location is allowed, the platform's GPS fixes (as the SDK's location library takes them) become the map's location.
package com.peldelia.android.graphics;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class OverlayManager {
    private final PeldeliaMap map;
    private boolean locationUpdates;
    private final LocationListener gps = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            map.setMyLocationCustom(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public OverlayManager(PeldeliaMap map) {
        this.map = map;
    }

    public void requestLocationUpdates() {
        locationUpdates = true;
        Context context = map.getMapView().getContext();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locations().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gps, Looper.getMainLooper());
        }
    }

    public void removeLocationUpdates() {
        locationUpdates = false;
        locations().removeUpdates(gps);
    }

    public void removeLocationUpdatesondestroy() {
        removeLocationUpdates();
    }

    public boolean isRequestingLocationUpdates() {
        return locationUpdates;
    }

    private LocationManager locations() {
        return (LocationManager) map.getMapView().getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
