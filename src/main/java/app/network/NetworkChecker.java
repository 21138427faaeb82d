/*
 * Reports whether the device has an active, connected network using Android's ConnectivityManager,
 * through a lazily created shared instance. isOnline and isNetworkAvailable delegate to
 * isConnected, and each check stores its result in the static connected flag.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * This class will be use to check network connectivity
 */

public class NetworkChecker {
    public static NetworkChecker instance;
    public static boolean connected;

    public static synchronized NetworkChecker getInstance() {
        if (instance == null) {
            instance = new NetworkChecker();
        }
        return instance;
    }

    public static NetworkChecker get() {
        return getInstance();
    }

    public boolean isOnline(Context context) {
        return isConnected(context);
    }

    public boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // With no default network, getActiveNetworkInfo returns null, which counts as offline.
        connected = (networkInfo != null && networkInfo.isConnected());
        return connected;
    }
}
