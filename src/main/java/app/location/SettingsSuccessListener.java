/*
 * Carries the context of one location request. Once the settings check succeeds, it reads the last
 * known location and hands it to LocationSuccessListener, with SettingsFailureHandler for a failed
 * read. Every later listener reaches the helper, callbacks, fragment and activities through this
 * object.
 */
package app.location;

import android.app.Activity;
import android.location.Location;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.gms.tasks.Task;
import com.selraren.android.MainActivity;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;

public class SettingsSuccessListener implements OnSuccessListener {
    public final LocationHelper helper;
    public final int requestCode;
    /**
     * activity supplies the fused location client and the UI thread; hostActivity picks the
     * city-lookup route and the MainActivity refresh. checkLocationSettings passes the same
     * activity for both.
     */
    public final Activity activity;
    public final Activity hostActivity;
    public final Fragment fragment;
    public final LocationCallbacks callbacks;

    public SettingsSuccessListener(LocationHelper locationHelper, int requestCode, Activity activity, Activity hostActivity, Fragment fragment, LocationCallbacks callbacks) {
        this.helper = locationHelper;
        this.requestCode = requestCode;
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.fragment = fragment;
        this.callbacks = callbacks;
    }

    @Override // OnSuccessListener
    public void onSuccess(Object response) {
        onSettingsGranted((LocationSettingsResponse) response);
    }

    public void onSettingsGranted(LocationSettingsResponse locationSettingsResponse) {
        new StringBuilder().append("map permision 1=====").append(requestCode);
        Task<Location> lastLocation = LocationServices.getFusedLocationProviderClient(activity).getLastLocation();
        try {
            Activity host = hostActivity;
            // The refresh runs only for a host MainActivity that is not finishing, with no
            // fragment. Its exceptions are ignored, so the location read still proceeds.
            if (host != null && !host.isFinishing() && fragment == null && (hostActivity instanceof MainActivity)) {
                ((MainActivity) hostActivity).showToolkitOrRefresh();
            }
        } catch (Exception ignored) {
        }
        helper.attempts = 0;
        if (lastLocation != null) {
            lastLocation.addOnSuccessListener(new LocationSuccessListener(this));
            lastLocation.addOnFailureListener(new SettingsFailureHandler(this));
        }
    }
}
