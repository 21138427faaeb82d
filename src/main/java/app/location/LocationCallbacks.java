/*
 * Receives each outcome of the location chain: a device location, a resolved city, or a failure.
 */
package app.location;

import android.location.Location;

public interface LocationCallbacks {
    void onLocationReady(Location location);
    void onCityResolved(Location location, String city, String area, String state);
    void onLocationError();
}
