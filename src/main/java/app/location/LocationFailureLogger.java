package app.location;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * A failed last-location read counts as no location: LocationReceivedListener falls back to the
 * stored coordinates or reports the error.
 */
public class LocationFailureLogger implements OnFailureListener {

    public final LocationUpdateCallback updateCallback;

    public LocationFailureLogger(LocationUpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    @Override
    public void onFailure(Exception exc) {
        exc.printStackTrace();
        new LocationReceivedListener(updateCallback).handleLocation(null);
    }
}
