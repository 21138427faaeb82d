package app.location;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Only prints the stack trace; the caller is not notified, so the flow stops silently.
 */
public class LocationFailureLogger implements OnFailureListener {

    public final LocationUpdateCallback updateCallback;

    public LocationFailureLogger(LocationUpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    @Override
    public void onFailure(Exception exc) {
        exc.printStackTrace();
    }
}
