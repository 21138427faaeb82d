/*
 * Starts continuous location updates with the helper's current request when the first
 * last-location read returned null, sending each result to a new LocationUpdateCallback.
 */
package app.location;

import android.os.Looper;

import com.google.android.gms.location.LocationServices;

public class LocationRetryTask implements Runnable {

    public final LocationSuccessListener locationListener;

    public LocationRetryTask(LocationSuccessListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void run() {
        // Posted through runOnUiThread, so myLooper is the main looper and update callbacks arrive
        // on the UI thread.
        LocationServices.getFusedLocationProviderClient(locationListener.settingsListener.activity).requestLocationUpdates(
                LocationHelper.getLocationRequest(locationListener.settingsListener.helper),
                new LocationUpdateCallback(this),
                Looper.myLooper());
    }
}
