/*
 * Static shortcuts that start location updates through the application singleton's
 * requestLocationUpdates, passing the activity, an integer request code and the callbacks to use.
 */
package app.route;

import android.app.Activity;

import app.location.LocationCallbacks;
import com.selraren.android.Justdialb2bApplication;

public abstract class PermissionHelper {

    // Uses the fixed request code 1234.
    public static void requestPermissionDefault(Activity activity, LocationCallbacks locationCallbacks) {
        Justdialb2bApplication.getInstance().requestLocationUpdates(activity, 1234, locationCallbacks);
    }

    /**
     * The caller's eracerTabPosition is passed as that integer in place of 1234.
     */
    public static void requestPermission(Activity activity, int eracerTabPosition, LocationCallbacks locationCallbacks) {
        Justdialb2bApplication.getInstance().requestLocationUpdates(activity, eracerTabPosition,locationCallbacks);
    }
}
