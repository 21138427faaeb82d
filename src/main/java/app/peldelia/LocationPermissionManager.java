/*
 * Checks and requests fine-location permission through an Activity and shows a short toast on
 * denial. setActivity must come first, because checking or requesting without an activity throws
 * IllegalStateException. A separate granted flag is kept, and only markGranted sets it.
 */
package app.peldelia;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selraren.android.eraserMap.controller.MapActivity;

import app.resources.StringResIds;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionManager {

    public Activity activity;
    public boolean granted;

    public final boolean isGranted() {
        return this.granted;
    }

    public final void markGranted() {
        this.granted = true;
    }

    /**
     * Returns the cached flag rather than the system state; isLocationPermissionDenied asks the
     * system on every call.
     */
    public final boolean isPermissionGranted() {
        return this.isGranted();
    }

    public final boolean isLocationPermissionDenied() {
        Activity current = this.activity;
        if (current == null) {
            throw new IllegalStateException("Must set activity for PermissionManager");
        }
        Intrinsics.checkNotNull(current);
        // Any result other than granted counts as denied.
        return ContextCompat.checkSelfPermission(current, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED;
    }

    public final void requestLocationPermission() {
        Activity current = this.activity;
        if (current == null) {
            throw new IllegalStateException("Must set activity for PermissionManager");
        }
        Intrinsics.checkNotNull(current);
        // The answer comes back to the activity's onRequestPermissionsResult tagged with
        // MapActivity's request code, so the handler there must match on that code.
        ActivityCompat.requestPermissions(current, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, MapActivity.LOCATION_PERMISSION_REQUEST);
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void showPermissionDeniedToast() {
        // The stored activity serves as the toast's context.
        Toast.makeText(this.activity, StringResIds.permission_denied, Toast.LENGTH_SHORT).show();
    }
}
