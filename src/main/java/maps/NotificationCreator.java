/*
 * Shows and removes one ongoing notification for the given activity, always under the same id. A
 * later show therefore replaces the earlier notification, and cancel needs only that id to remove
 * it. show registers the channel, builds a tap intent back to the same activity class and posts
 * the notification.
 */
package maps;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Owns the ongoing navigation notification of the map screen: shown while a route is open when
 * the screen goes away, removed when the route ends.
 */
public class NotificationCreator {
    public static final int NOTIFICATION_ID = 0x4d41;
    public static final String CHANNEL_ID = "map_navigation";
    public final Activity activity;

    public NotificationCreator(Activity activity) {
        this.activity = activity;
    }

    /** Shows the navigation notification; tapping it brings the map screen back. */
    public void show(String title, String text) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification service, show returns at once instead of throwing.
        if (manager == null) {
            return;
        }
        // Channels exist only from Android O onward. Creating a channel whose id already exists is
        // allowed, and the call updates that channel's user-visible name to the passed title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
        }
        // SINGLE_TOP reuses the activity when it is already on top instead of stacking a new copy.
        Intent intent = new Intent(activity, activity.getClass()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pending = PendingIntent.getActivity(activity, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_map)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true)
                .setContentIntent(pending);
        // An ongoing notification cannot be swiped away, so cancel must be called to remove this
        // one.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /** Removes the navigation notification. */
    public void cancel() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
