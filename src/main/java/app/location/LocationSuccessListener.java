/*
 * Receives the first last-known-location read after the settings check. It either finishes the
 * flow with that location or, when none is cached, falls back to live updates through
 * LocationRetryTask.
 */
package app.location;

import android.location.Location;

import app.address.AddressSearchSheet;

import com.google.android.gms.tasks.OnSuccessListener;

public class LocationSuccessListener implements OnSuccessListener {
    public final SettingsSuccessListener settingsListener;

    public LocationSuccessListener(SettingsSuccessListener settingsSuccessListener) {
        this.settingsListener = settingsSuccessListener;
    }

    @Override // OnSuccessListener
    public void onSuccess(Object location) {
        handleLocation((Location) location);
    }

    public void handleLocation(Location location) {
        new StringBuilder().append("map location=====").append(location);
        if (location != null) {
            // Only this path dismisses the progress dialog; the later listeners do not.
            settingsListener.helper.dismissDialog();
            settingsListener.helper.saveLocation(location);
            try {
                LocationHelper.setLocationRequest(settingsListener.helper, null);
                LocationHelper.setSettingsClient(settingsListener.helper, null);
            } catch (Exception ignored) {
            }
            if (settingsListener.callbacks != null) {
                settingsListener.callbacks.onLocationReady(location);
            }
            // The city lookup follows the same AddressSearchSheet exclusion and
            // fragment-or-activity routing as the other listeners.
            if (settingsListener.fragment == null || !(settingsListener.fragment instanceof AddressSearchSheet)) {
                if (settingsListener.fragment != null) {
                    LocationHelper.fetchCityFromFragment(settingsListener.fragment, location, settingsListener.callbacks);
                } else {
                    LocationHelper.fetchCityFromLocation(settingsListener.hostActivity, location, settingsListener.callbacks);
                }
            }
            return;
        }
        // A null location keeps the request and client intact, because LocationRetryTask needs the
        // request. A failed post to the UI thread is ignored.
        try {
            settingsListener.activity.runOnUiThread(new LocationRetryTask(this));
        } catch (Exception ignored) {
        }
    }
}
