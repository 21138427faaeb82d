/*
 * Handles a failed last-location read after the settings check by clearing the helper's request
 * and client. No LocationCallbacks method is called, so the caller hears nothing.
 */
package app.location;

import com.google.android.gms.tasks.OnFailureListener;

public class SettingsFailureHandler implements OnFailureListener {
    public final SettingsSuccessListener settingsListener;

    public SettingsFailureHandler(SettingsSuccessListener settingsSuccessListener) {
        this.settingsListener = settingsSuccessListener;
    }

    @Override // OnFailureListener
    public void onFailure(Exception exc) {
        try {
            LocationHelper.setLocationRequest(settingsListener.helper, null);
            LocationHelper.setSettingsClient(settingsListener.helper, null);
        } catch (Exception ignored) {
        }
    }
}
