/*
 * Handles the result of the last-location read made after updates report availability, and also
 * the null passed in by LocationFailureLogger. A real location is saved and the shared request and
 * client are cleared. LocationCallbacks then hears onLocationReady and a city lookup starts. A
 * null location falls back to the coordinates already stored in the application object.
 */
package app.location;

import android.location.Location;
import android.widget.Toast;

import app.address.AddressSearchSheet;

import com.google.android.gms.tasks.OnSuccessListener;

import com.selraren.android.Justdialb2bApplication;

public class LocationReceivedListener implements OnSuccessListener {

    /**
     * Reached through retryTask.locationListener.settingsListener for the helper, callbacks,
     * fragment and activity of the original request.
     */
    public final LocationUpdateCallback updateCallback;

    public LocationReceivedListener(LocationUpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    @Override // OnSuccessListener
    public void onSuccess(Object location) {
        handleLocation((Location) location);
    }

    /**
     * Called by onSuccess with the read result, and by LocationFailureLogger always with null.
     */
    public void handleLocation(Location location) {
        if (location != null) {
            updateCallback.retryTask.locationListener.settingsListener.helper.saveLocation(location);
            try {
                // Clearing the request and client makes the next showSettingDialog build new ones.
                // Errors here are ignored so the callbacks still run.
                LocationHelper.setLocationRequest(updateCallback.retryTask.locationListener.settingsListener.helper, null);
                LocationHelper.setSettingsClient(updateCallback.retryTask.locationListener.settingsListener.helper, null);
            } catch (Exception ignored) {
            }

            if (updateCallback.retryTask.locationListener.settingsListener.callbacks != null) {
                updateCallback.retryTask.locationListener.settingsListener.callbacks.onLocationReady(location);
            }

            // Trigger city auto-populate
            if (updateCallback.retryTask.locationListener.settingsListener.fragment == null
                    || !(updateCallback.retryTask.locationListener.settingsListener.fragment instanceof AddressSearchSheet)) {
                // The lookup is skipped when the fragment is an AddressSearchSheet. Any other
                // fragment uses fetchCityFromFragment, and no fragment means fetchCityFromLocation
                // with the host activity, the only route that can write preferences.
                if (updateCallback.retryTask.locationListener.settingsListener.fragment != null) {
                    LocationHelper.fetchCityFromFragment(
                            updateCallback.retryTask.locationListener.settingsListener.fragment,
                            location,
                            updateCallback.retryTask.locationListener.settingsListener.callbacks);
                } else {
                    LocationHelper.fetchCityFromLocation(
                            updateCallback.retryTask.locationListener.settingsListener.hostActivity,
                            location,
                            updateCallback.retryTask.locationListener.settingsListener.callbacks);
                }
            }
        } else {
            // Any exception in this fallback is swallowed, so the caller may receive no callback
            // at all.
            try {
                // Stored coordinates count only when both are non-null and strictly positive. A
                // pair such as 19.07 and 72.88 is reused, while 0.0 or any negative value, such as
                // a latitude of -33.9, ends in onLocationError.
                if (!(Justdialb2bApplication.getInstance().getCurrentLatitude() != null
                        && Justdialb2bApplication.getInstance().getCurrentLatitude() > 0.0
                        && Justdialb2bApplication.getInstance().getCurrentLongitude() != null
                        && Justdialb2bApplication.getInstance().getCurrentLongitude() > 0.0)) {
                    LocationCallbacks callbacks = updateCallback.retryTask.locationListener.settingsListener.callbacks;
                    if (callbacks != null) {
                        // The toast is shown only when callbacks exist; with no callbacks the
                        // failure is silent.
                        callbacks.onLocationError();
                        Toast.makeText(Justdialb2bApplication.getInstance(),
                                "Unable to detect location please try again later",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A Location built from the stored coordinates, with provider
                    // "lastapplocation", goes through the same callback and city lookup as a real
                    // one. It is not saved again, and the request and client are left as they are.
                    Location placeholderLocation = new Location("lastapplocation");
                    placeholderLocation.setLatitude(Justdialb2bApplication.getInstance().getCurrentLatitude());
                    placeholderLocation.setLongitude(Justdialb2bApplication.getInstance().getCurrentLongitude());

                    LocationCallbacks callbacks = updateCallback.retryTask.locationListener.settingsListener.callbacks;
                    if (callbacks != null) {
                        callbacks.onLocationReady(placeholderLocation);
                    }

                    // Trigger city auto-populate
                    if (updateCallback.retryTask.locationListener.settingsListener.fragment == null
                            || !(updateCallback.retryTask.locationListener.settingsListener.fragment instanceof AddressSearchSheet)) {
                        if (updateCallback.retryTask.locationListener.settingsListener.fragment != null) {
                            LocationHelper.fetchCityFromFragment(
                                    updateCallback.retryTask.locationListener.settingsListener.fragment,
                                    placeholderLocation,
                                    updateCallback.retryTask.locationListener.settingsListener.callbacks);
                        } else {
                            LocationHelper.fetchCityFromLocation(
                                    updateCallback.retryTask.locationListener.settingsListener.hostActivity,
                                    placeholderLocation,
                                    updateCallback.retryTask.locationListener.settingsListener.callbacks);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
}
