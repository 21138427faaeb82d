/*
 * Handles a failed last-location lookup by nulling the application's location request and settings
 * client; locationSettingsRequest stays set and the exception itself is ignored.
 */
package com.selraren.android;

import com.google.android.gms.tasks.OnFailureListener;

public class LocationFailureListener implements OnFailureListener {
    public final LocationSettingsCallback callback;

    public LocationFailureListener(LocationSettingsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        try {
            Justdialb2bApplication.setLocationRequest(callback.application, null);
            Justdialb2bApplication.setSettingsClient(callback.application, null);

        } catch (Exception ex) {

        }
    }
}
