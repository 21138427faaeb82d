package maps;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Owns the ongoing navigation notification of the map screen.
 */
public class NotificationCreator {
    public static final int NOTIFICATION_ID = 0x4d41;
    public final Activity activity;

    public NotificationCreator(Activity activity) {
        this.activity = activity;
    }

    /** Removes the navigation notification. */
    public void cancel() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
