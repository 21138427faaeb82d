// Stand-in for the map SDK's OverlayManager (the map SDK is not served): only whether location updates are wanted.
package com.peldelia.android.graphics;

public class OverlayManager {
    private boolean locationUpdates;

    public void requestLocationUpdates() {
        locationUpdates = true;
    }

    public void removeLocationUpdates() {
        locationUpdates = false;
    }

    public void removeLocationUpdatesondestroy() {
        locationUpdates = false;
    }

    public boolean isRequestingLocationUpdates() {
        return locationUpdates;
    }
}
