/*
 * Receives live updates started by LocationRetryTask and stops them after the first usable
 * outcome. A location result is saved and reported directly. An availability change first removes
 * updates, then either re-reads the last known location through LocationReceivedListener and
 * LocationFailureLogger or, when location is unavailable, falls back to the stored coordinates or
 * reports an error. Each outcome clears the helper's shared request and client.
 */
package app.location;

import android.location.Location;
import android.widget.Toast;

import app.address.AddressSearchSheet;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.selraren.android.Justdialb2bApplication;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;

public class LocationUpdateCallback extends LocationCallback {

    /**
     * Links back through the listener chain to the helper, callbacks, fragment and activities of
     * the original request.
     */
    public final LocationRetryTask retryTask;

    public LocationUpdateCallback(LocationRetryTask retryTask) {
        this.retryTask = retryTask;
    }

    @Override
    public void onLocationAvailability(LocationAvailability locationAvailability) {
        super.onLocationAvailability(locationAvailability);
        // A null availability is treated like available. Both branches remove this callback first,
        // so no further updates arrive for it.
        if (locationAvailability == null || locationAvailability.isLocationAvailable()) {
            // Stop updates and read the last known location
            try {
                LocationServices.getFusedLocationProviderClient(retryTask.locationListener.settingsListener.activity).removeLocationUpdates(this);
                LocationHelper.setLocationRequest(retryTask.locationListener.settingsListener.helper, null);
                LocationHelper.setSettingsClient(retryTask.locationListener.settingsListener.helper, null);
            } catch (Exception ignored) {
            }
            // With updates stopped, the freshest location the provider now holds is read once. A
            // success with null and a failure both end in the stored-coordinate fallback in
            // LocationReceivedListener.
            LocationServices.getFusedLocationProviderClient(retryTask.locationListener.settingsListener.activity).getLastLocation()
                    .addOnSuccessListener(new LocationReceivedListener(this))
                    .addOnFailureListener(new LocationFailureLogger(this));
        } else {
            try {
                LocationServices.getFusedLocationProviderClient(retryTask.locationListener.settingsListener.activity).removeLocationUpdates(this);
                LocationHelper.setLocationRequest(retryTask.locationListener.settingsListener.helper, null);
                LocationHelper.setSettingsClient(retryTask.locationListener.settingsListener.helper, null);
            } catch (Exception ignored) {
            }
            // Exceptions in this fallback are swallowed, which can leave the caller without any
            // callback.
            try {
                // Same rule as LocationReceivedListener: both stored coordinates must be non-null
                // and above 0.0. Otherwise onLocationError is called and, if callbacks exist, a
                // toast is shown.
                if (!(Justdialb2bApplication.getInstance().getCurrentLatitude() != null
                        && Justdialb2bApplication.getInstance().getCurrentLatitude() > 0.0
                        && Justdialb2bApplication.getInstance().getCurrentLongitude() != null
                        && Justdialb2bApplication.getInstance().getCurrentLongitude() > 0.0)) {
                    LocationCallbacks callbacks = retryTask.locationListener.settingsListener.callbacks;
                    if (callbacks != null) {
                        callbacks.onLocationError();
                        Toast.makeText(Justdialb2bApplication.getInstance(),
                                "Unable to detect location please try again later",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The Location built from the stored coordinates is reported and looked up
                    // like a real one, but it is not saved again.
                    Location placeholderLocation = new Location("lastapplocation");
                    placeholderLocation.setLatitude(Justdialb2bApplication.getInstance().getCurrentLatitude());
                    placeholderLocation.setLongitude(Justdialb2bApplication.getInstance().getCurrentLongitude());

                    if (retryTask.locationListener.settingsListener.callbacks != null) {
                        retryTask.locationListener.settingsListener.callbacks.onLocationReady(placeholderLocation);
                    }

                    // Trigger city auto-populate
                    if (retryTask.locationListener.settingsListener.fragment == null
                            || !(retryTask.locationListener.settingsListener.fragment instanceof AddressSearchSheet)) {
                        if (retryTask.locationListener.settingsListener.fragment != null) {
                            LocationHelper.fetchCityFromFragment(
                                    retryTask.locationListener.settingsListener.fragment,
                                    placeholderLocation,
                                    retryTask.locationListener.settingsListener.callbacks);
                        } else {
                            LocationHelper.fetchCityFromLocation(
                                    retryTask.locationListener.settingsListener.hostActivity,
                                    placeholderLocation,
                                    retryTask.locationListener.settingsListener.callbacks);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // getLastLocation returns the newest location in the delivered batch. When it is null
        // nothing happens and updates keep running.
        Location location = locationResult.getLastLocation();
        new StringBuilder().append("map location 3=====").append(location);

        if (location != null) {
            // The first non-null location is saved, the shared request and client are cleared and
            // updates are removed, so later results in the stream stop reaching this callback.
            retryTask.locationListener.settingsListener.helper.saveLocation(location);
            try {
                LocationHelper.setLocationRequest(retryTask.locationListener.settingsListener.helper, null);
                LocationHelper.setSettingsClient(retryTask.locationListener.settingsListener.helper, null);
            } catch (Exception ignored) {
            }
            LocationServices.getFusedLocationProviderClient(retryTask.locationListener.settingsListener.activity).removeLocationUpdates(this);

            if (retryTask.locationListener.settingsListener.callbacks != null) {
                retryTask.locationListener.settingsListener.callbacks.onLocationReady(location);
            }

            // Trigger city auto-populate
            if (retryTask.locationListener.settingsListener.fragment == null
                    || !(retryTask.locationListener.settingsListener.fragment instanceof AddressSearchSheet)) {
                // Routing matches the other listeners: no lookup for an AddressSearchSheet,
                // fetchCityFromFragment for any other fragment, fetchCityFromLocation with the
                // host activity otherwise.
                if (retryTask.locationListener.settingsListener.fragment != null) {
                    LocationHelper.fetchCityFromFragment(
                            retryTask.locationListener.settingsListener.fragment,
                            location,
                            retryTask.locationListener.settingsListener.callbacks);
                } else {
                    LocationHelper.fetchCityFromLocation(
                            retryTask.locationListener.settingsListener.hostActivity,
                            location,
                            retryTask.locationListener.settingsListener.callbacks);
                }
            }
        }
    }
}
