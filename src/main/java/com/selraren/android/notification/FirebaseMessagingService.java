/*
 * Turns Firebase Cloud Messaging data payloads into Android notifications or directly launched
 * screens. onMessageReceived sends a delivery report for single-target messages, updates a stored
 * counter and broadcasts for one footer type, then sends "grab_lead" payloads to
 * showGrabLeadNotification and everything else to showNotification, first comparing the payload's
 * "mobile" with the stored user number. showNotification picks a channel and sound behaviour from
 * the OS level and "notiftype", fills text and style from payload keys, picks the tap action from
 * "etype", and posts under a random id. The notificationShown flag is set only after that post, so
 * the asynchronous Glide large-icon callback re-posts the same id only once the notification
 * exists. onNewToken stores a refreshed token and clears the server-registration flags.
 */
package com.selraren.android.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.RemoteMessage;
import com.selraren.android.Justdialb2bApplication;

import app.resources.AppUtils;
import app.resources.ColorIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableResIds;
import app.resources.StringResIds;
import app.resources.StyleIds;

import app.common.AppPrefs;
import app.common.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import app.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the messaging service entry point and as a ResponseListener. The public instance
 * fields hold channel settings and the per-message shown flag, so one service instance handling a
 * new message resets state left by the previous one.
 */
public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService implements ResponseListener {

    /**
     * Ids of the channels registered on API 26+: this one for ordinary notifications,
     * grabLeadsChannelId for the grab lead path and grabLeadChannelId for "lead"/"leads" ordinary
     * notifications. Once a channel exists on a device, the app can no longer change its sound or
     * importance, so new settings need a new id.
     */
    public String selraRenChannelId = "my_channel_01";
    public String selraRenChannelIdFallback = "my_channel_01";
    public String grabLeadsChannelId = "my_channel_37";
    public String grabLeadChannelId = "my_channel_43";
    /**
     * Importance given to every channel created here; high importance allows heads-up display. It
     * only takes effect the first time a channel with a given id is created.
     */
    public int channelImportance = NotificationManager.IMPORTANCE_HIGH;

    /**
     * Both listener callbacks are empty, so any network result delivered to this listener is
     * dropped and never affects what is shown.
     */
    @Override
    public void onFailure(String errcode) {

    }

    @Override
    public void onSuccess(JSONObject json, String url, LinkedHashMap params) {

    }

    /**
     * Reset to false at the start of each message and set true only after showNotification has
     * called notify. The Glide callback in loadLargeIconFromUrl reads it to decide whether to
     * re-post with the large icon; before that point the icon is only stored in the builder and
     * goes out with the first post.
     */
    public boolean notificationShown = false;

    /**
     * Static accessor that lets the anonymous Glide Target read the flag of its enclosing service
     * instance.
     */
    public static boolean isNotificationShown(FirebaseMessagingService service) {
        return service.notificationShown;
    }

    /**
     * Entry point for each incoming message. The steps run in a fixed order: delivery report, then
     * the feedback counter and broadcast, then exactly one of the two display paths. Each early
     * step catches its own exceptions, so a failure there never stops the display step.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        remoteMessage.getData();
        // Cleared before anything is shown so a large icon that arrives late for this message
        // cannot re-post while its notification has not been posted yet.
        notificationShown = false;

        Map<String, String> data = remoteMessage.getData();

        try {
            // The delivery report is sent only when "single" equals "1" ignoring case and "oid" is
            // non-blank after trimming; a report failure is swallowed.
            if ("1".equalsIgnoreCase(data.get("single"))) {
                if (data.get("oid") != null && data.get("oid").trim().length() > 0) {
                    DeepLinkHandler.getInstance().sendDeliveryStatus(this, data.get("oid"), "1");
                }
            }
        } catch (Exception e) {
        }

        // For the "leads45" footer the stored counter is incremented as a string. Example: a
        // stored "4" is parsed, becomes 5 and is saved as "5"; an unparsable value leaves count at
        // 0, so "1" is saved.
        if (data != null && data.get("footer_type") != null && "leads45".equalsIgnoreCase(data.get("footer_type"))) {
            try {
                // A stored empty or all-space string skips the increment entirely, while the
                // missing-key default "0" passes this check.
                if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("NEW_FEEDBACK_COUNT", "in"), "0").trim().length() > 0) {
                    int count = 0;
                    try {
                        count = Integer.parseInt(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("NEW_FEEDBACK_COUNT", "in"), "0"));
                    } catch (Exception e) {
                    }

                    count = count + 1;

                    AppPrefs.putString(Justdialb2bApplication.getInstance(), AppUtils.concat("NEW_FEEDBACK_COUNT", "in"), String.valueOf(count));
                }
            } catch (Exception es) {
            }

            try {
                // Receivers registered for this action get a "leads" extra of true. The broadcast
                // is sent even when the counter update above failed.
                Intent intent = new Intent("appindexingreceoverintent");
                intent.putExtra("leads", true);
                sendBroadcast(intent);
            } catch (Exception es) {
            }
        }

        // Only a non-blank "disp_type" equal to "grab_lead", ignoring case, takes the grab lead
        // path; every other message goes to showNotification.
        if (data != null && data.containsKey("disp_type") && AppUtils.isNotBlankText(data.get("disp_type")) &&
                "grab_lead".equalsIgnoreCase(data.get("disp_type"))) {

            try {
                // The notification preference defaults to enabled; on the other path
                // showNotification checks the same preference itself.
                if (!AppPrefs.getBooleanWithDefault(Justdialb2bApplication.getInstance(), "user_notification", true)) {
                    return;
                }

                // no grab lead notification without a saved user number
                if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "").trim().length() <= 0) {
                    // Unlike the ordinary path, grab leads are dropped outright when no user
                    // number is saved.
                    return;
                }

                //if number passed in notification, show notification on that number
                if (data.containsKey("mobile") && data.get("mobile") != null && data.get("mobile").trim().length() > 0) {
                    // The number comparison ignores case but not spaces, so a payload number with
                    // extra spaces does not match the saved one and nothing is shown.
                    if (data.get("mobile").equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "")))
                        showGrabLeadNotification(Justdialb2bApplication.getInstance(), data);
                } else {
                    showGrabLeadNotification(Justdialb2bApplication.getInstance(), data);
                }

            } catch (Exception ex) {
            }
        } else {
            // Ordinary path: a payload "mobile" must match the saved number only when a number is
            // saved. With no saved number, or with no "mobile" in the payload, the notification is
            // shown anyway.
            if (data.containsKey("mobile") && data.get("mobile") != null && data.get("mobile").trim().length() > 0) {
                if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "").trim().length() > 0) {
                    if (data.get("mobile").equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "")))
                        showNotification(this, remoteMessage.getData());
                } else {
                    showNotification(this, remoteMessage.getData());
                }
            } else {
                showNotification(this, remoteMessage.getData());
            }
        }
    }

    /**
     * This method is called when the Firebase refreshes the identifier
     */
    @Override
    public void onNewToken(String newToken) {
        super.onNewToken(newToken);
        // Both registration flags are cleared before the new token is saved, so any code that
        // checks them sees the stored token as not yet registered on the server.
        AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "us_regid_registered_on_server", false);
        AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "update_regid_registered_on_server", false);
        AppPrefs.putString(Justdialb2bApplication.getInstance(), "FIRE_BASE_REGISTER_ID", newToken);
    }

    // Shows a grab lead notification or opens the full screen grab lead activity
    public void showGrabLeadNotification(Context context, Map<String, String> data) {
        // The payload's "data" value must be a JSON array whose first element is an object; that
        // object is serialised into the "map" extra for GrabLeadActivity. An unparsable value, an
        // empty array or a non-object first element ends the method without showing anything.
        JSONObject jsonObject = null;
        try {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(data.get("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jsonArray != null)
                jsonObject = jsonArray.optJSONObject(0);
            if (jsonObject == null)
                return;

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder notificationBuilder;
            // This one id is used for notify and passed as the NOTIFICATION_ID extra, so the
            // opened screen receives the id of the notification that launched it. PendingIntent
            // request codes are drawn separately below.
            int id = generateNotificationId();

            // On API 26+ the grab leads channel is registered with the bundled sound and alarm
            // usage. From that level the channel's sound, vibration and lights take precedence
            // over the builder values set after it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                CharSequence name = "AcmeGrabLeadsNotification";

                NotificationChannel notificationChannel = new NotificationChannel(grabLeadsChannelId, name, channelImportance);

                Uri sound = Uri.parse("android.resource://com.selraren.android/" + StyleIds.notificationSoundRes);

                // Alarm usage plays the channel sound on the alarm stream, and any failure to
                // attach the sound is ignored so the channel is still created.
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build();

                try {
                    notificationChannel.setSound(sound, audioAttributes);
                } catch (Exception e) {

                }
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);

                notificationBuilder = new NotificationCompat.Builder(context, grabLeadsChannelId);
                notificationBuilder.setSound(Uri.parse("android.resource://com.selraren.android/" + StyleIds.notificationSoundRes));
                // In an Android vibration pattern the first value is a delay, so this means wait 1
                // s, buzz 1 s, pause 1 s, buzz 1 s, pause 1 s.
                notificationBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
                // The LED setting is red, on for 3000 ms and off for 3000 ms, where the hardware
                // supports it.
                notificationBuilder.setLights(Color.RED, 3000, 3000);

            } else {

                // Below API 26 the channel id is ignored by the system, so the id from the string
                // resource only satisfies the builder constructor; sound comes from the default
                // notification ringtone.
                String channelId = Justdialb2bApplication.getInstance().getString(StringResIds.defaultChannelIdRes);
                notificationBuilder = new NotificationCompat.Builder(context, channelId);
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                notificationBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
                notificationBuilder.setLights(Color.RED, 3000, 3000);

            }

            // The full-page preference defaults to on. When it is off the else branch further down
            // posts a plain notification with no full-screen intent.
            if (AppPrefs.getBooleanWithDefault(Justdialb2bApplication.getInstance(), "user_full_page_notification", true)) {

                // In the foreground the lead screen is started directly. Any current
                // GrabLeadActivity is finished first, so only the newest lead is on screen.
                if (GrabLeadActivity.holder.isAppForeground()) {
                    Intent intent = new Intent(context, GrabLeadActivity.class);
                    intent.putExtra("map", jsonObject.toString());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        if (GrabLeadActivity.holder.getActivity() != null)
                            GrabLeadActivity.holder.getActivity().finish();
                    } catch (Exception e) {

                    }
                    context.startActivity(intent);
                } else {

                    // compareSdk is taken from the major number of the release string. For example
                    // "9" or "8.1.0" gives 9 or 8, below 10, so -1; "10" or "13" gives 0. A string
                    // that does not parse also gives 0 and is handled like 10 and later.
                    int compareSdk = 0;
                    try {
                        String osVersion = Build.VERSION.RELEASE;
                        try {
                            compareSdk = Integer.parseInt(osVersion.split("\\.")[0]) < Integer.parseInt("10") ? -1 : 0;
                        } catch (Exception e) {
                            compareSdk = 0;
                        }
                    } catch (Exception es) {
                    }

                    // Before Android 10 the activity is started straight from the background after
                    // the old task is removed. From Android 10 starting activities from the
                    // background is restricted, so the else branch uses a full-screen notification
                    // instead.
                    if (compareSdk < 0) {
                        try {
                            if (GrabLeadActivity.holder.getActivity() != null) {
                                GrabLeadActivity.holder.getActivity().finishAndRemoveTask();
                            }
                        } catch (Exception e) {

                        }
                        Intent intent = new Intent(context, GrabLeadActivity.class);
                        intent.putExtra("map", jsonObject.toString());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        try {
                            if (GrabLeadActivity.holder.getActivity() != null) {
                                GrabLeadActivity.holder.getActivity().finishAndRemoveTask();
                            }
                        } catch (Exception e) {

                        }

                        try {
                            // This is the tap target for the notification. The two flags are
                            // combined with "+", which equals a bitwise OR only because each is a
                            // distinct single bit.
                            Intent intent = new Intent(Justdialb2bApplication.getInstance(), NotificationDummyActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("uri", data.get("url"));
                            intent.putExtra("heading", data.get("heading"));
                            intent.putExtra("NOTIFICATION_ID", id);
                            intent.putExtra("frmnotif", true);

                            try {
                                if (data.containsKey("notif_label")) {
                                    if (data.get("notif_label") != null) {
                                        intent.putExtra("notif_label", data.get("notif_label"));
                                    }
                                }
                            } catch (Exception ex) {
                            }

                            // "single" is forwarded only when it equals "1", but "oid" is
                            // forwarded whenever it is non-blank, whatever "single" holds.
                            try {
                                if ("1".equalsIgnoreCase(data.get("single"))) {
                                    intent.putExtra("single", data.get("single"));
                                }
                                if (data.get("oid") != null && data.get("oid").trim().length() > 0) {
                                    intent.putExtra("oid", data.get("oid"));
                                }
                            } catch (Exception ex) {
                            }

                            PendingIntent resultPendingIntent = null;

                            // Each PendingIntent gets a fresh random request code. Extras are not
                            // part of PendingIntent matching, so distinct codes stop a new
                            // notification from reusing or overwriting an older one's extras. On
                            // API 31+ a mutability flag is required, which is why FLAG_IMMUTABLE
                            // is used there.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                resultPendingIntent = PendingIntent.getActivity(Justdialb2bApplication.getInstance(), generateNotificationId(), intent,
                                        PendingIntent.FLAG_IMMUTABLE);
                            } else {
                                resultPendingIntent = PendingIntent.getActivity(Justdialb2bApplication.getInstance(), generateNotificationId(), intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);
                            }

                            // Grab lead full screen activity start
                            Intent intentFullScreen = new Intent(context, GrabLeadActivity.class);
                            // The full-screen intent carries the same lead JSON and notification
                            // id as the direct starts above, so GrabLeadActivity gets the same
                            // extras whichever route launches it.
                            intentFullScreen.putExtra("map", jsonObject.toString());
                            intentFullScreen.putExtra("NOTIFICATION_ID", id);
                            intentFullScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            PendingIntent fullScreenPendingIntent = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                fullScreenPendingIntent = PendingIntent.getActivity(Justdialb2bApplication.getInstance(), generateNotificationId(), intentFullScreen,
                                        PendingIntent.FLAG_IMMUTABLE);
                            } else {
                                fullScreenPendingIntent = PendingIntent.getActivity(Justdialb2bApplication.getInstance(), generateNotificationId(), intentFullScreen,
                                        PendingIntent.FLAG_UPDATE_CURRENT);
                            }
                            // With the high-priority flag set, the system may launch the
                            // full-screen intent directly when the device is locked or the screen
                            // is off, and otherwise shows a heads-up notification.
                            notificationBuilder.setFullScreenIntent(fullScreenPendingIntent, true);
                            // Grab lead full screen activity end

                            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                            // Tapping opens NotificationDummyActivity, and auto-cancel removes the
                            // notification after the tap.
                            notificationBuilder.setContentIntent(resultPendingIntent);
                            notificationBuilder.setWhen(System.currentTimeMillis());
                            notificationBuilder.setAutoCancel(true);
                            notificationBuilder.setSmallIcon(ColorIds.smallIconRes);
                            notificationBuilder.setContentTitle(data.get("heading"));
                            notificationBuilder.setContentText(data.get("desc"));

                            try {
                                // A missing colour resource is ignored, so the notification is
                                // still posted without an accent colour.
                                notificationBuilder.setColor(ContextCompat.getColor(this, DrawableResIds.notificationColor));
                            } catch (Exception ex) {
                            }

                            // Any failure while building this notification is swallowed, so
                            // nothing is shown and nothing is logged.
                            notificationManager.notify(id, notificationBuilder.build());
                        } catch (Exception ex) {
                        }
                    }
                }
            } else {
                // Full-page mode is off: any open lead screen is removed and only an ordinary
                // high-priority notification is posted, built the same way as in the branch above
                // but without the full-screen intent.
                try {
                    if (GrabLeadActivity.holder.getActivity() != null) {
                        GrabLeadActivity.holder.getActivity().finishAndRemoveTask();
                    }
                } catch (Exception e) {

                }

                try {
                    Intent intent = new Intent(Justdialb2bApplication.getInstance(), NotificationDummyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("uri", data.get("url"));
                    intent.putExtra("heading", data.get("heading"));
                    intent.putExtra("NOTIFICATION_ID", id);
                    intent.putExtra("frmnotif", true);

                    try {
                        if (data.containsKey("notif_label")) {
                            if (data.get("notif_label") != null) {
                                intent.putExtra("notif_label", data.get("notif_label"));
                            }
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        if ("1".equalsIgnoreCase(data.get("single"))) {
                            intent.putExtra("single", data.get("single"));
                        }
                        if (data.get("oid") != null && data.get("oid").trim().length() > 0) {
                            intent.putExtra("oid", data.get("oid"));
                        }
                    } catch (Exception ex) {
                    }

                    PendingIntent resultPendingIntent = null;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        resultPendingIntent = PendingIntent.getActivity(Justdialb2bApplication.getInstance(), generateNotificationId(), intent,
                                PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        resultPendingIntent = PendingIntent.getActivity(Justdialb2bApplication.getInstance(), generateNotificationId(), intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                    notificationBuilder.setContentIntent(resultPendingIntent);
                    notificationBuilder.setWhen(System.currentTimeMillis());
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setSmallIcon(ColorIds.smallIconRes);
                    notificationBuilder.setContentTitle(data.get("heading"));
                    notificationBuilder.setContentText(data.get("desc"));

                    try {
                        notificationBuilder.setColor(ContextCompat.getColor(this, DrawableResIds.notificationColor));
                    } catch (Exception ex) {
                    }

                    notificationManager.notify(id, notificationBuilder.build());
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The notification dismisses itself automatically after the user clicks on it
     */
    public void showNotification(Context mContext, Map<String, String> data) {
        // Three builder setups are possible: below API 26 the default ringtone with no vibration;
        // on 26+ for "lead"/"leads" a silent channel with sound, vibration and a screen wake done
        // by hand; and on 26+ for everything else a silent channel. The shared text, style and tap
        // action are then filled in, the notification is posted, and notificationShown is set.
        try {

            // The user's notification preference defaults to on; when it is off, the method
            // returns before any channel is created.
            if (!AppPrefs.getBooleanWithDefault(mContext, "user_notification", true)) {
                return;
            }

            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder = null;
            int id = generateNotificationId();

            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O)) {
                String channelId = Justdialb2bApplication.getInstance().getString(StringResIds.defaultChannelIdRes);
                notificationBuilder = new NotificationCompat.Builder(mContext, channelId);
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                notificationBuilder.setVibrate(null);
            } else if (("lead".equalsIgnoreCase(data.get("notiftype")) || "leads".equalsIgnoreCase(data.get("notiftype")))) {

                // Ringer state is mapped to 0 for silent, 1 for vibrate and 2 for normal. If the
                // AudioManager lookup fails the value stays 2, so sound is played.
                int ringerMode = 2; //setting it as sound
                try {
                    AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                    switch (audio.getRingerMode()) {
                        case AudioManager.RINGER_MODE_SILENT:
                            ringerMode = 0;
                            break;
                        case AudioManager.RINGER_MODE_NORMAL:
                            ringerMode = 2;
                            break;
                        case AudioManager.RINGER_MODE_VIBRATE:
                            ringerMode = 1;
                            break;
                    }
                } catch (Exception ex) {
                    ringerMode = 2;
                }

                CharSequence name = "AcmeGrabLeadNotification";

                NotificationChannel notificationChannel = new NotificationChannel(grabLeadChannelId, name, channelImportance);

                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);

                // The lead channel is created with no sound because the sound is played through
                // MediaPlayer below; this keeps it from playing twice and lets the ringer mode
                // decide.
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);

                notificationBuilder = new NotificationCompat.Builder(mContext, grabLeadChannelId);

                notificationBuilder.setLights(Color.RED, 3000, 3000);

                notificationBuilder.setSound(null);

                // Sound, vibration and the screen wake happen before the text is set and before
                // notify, so they still occur if a later step throws and nothing is posted.
                try {
                    if (ringerMode == 2) {
                        MediaPlayer mediaPlayer = MediaPlayer.create(mContext, StyleIds.notificationSoundRes);
                        mediaPlayer.setVolume(1.0f, 1.0f);
                        mediaPlayer.setLooping(false);
                        mediaPlayer.start();
                    }

                    if (ringerMode == 0) {
                        Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

                        if (v != null && v.hasVibrator()) {
                            v.vibrate(VibrationEffect.createOneShot(-1L, VibrationEffect.DEFAULT_AMPLITUDE));
                        }
                    } else {
                        // The vibrate and normal ringer modes both get a single 500 ms buzz at
                        // default amplitude.
                        Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

                        if (v != null && v.hasVibrator()) {
                            v.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE));
                        }
                    }
                } catch (Exception ex) {
                }

                try {
                    // wake the screen briefly for lead notifications
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
                        // On API 29+ a dim screen lock with ON_AFTER_RELEASE keeps the screen on
                        // briefly after release; older levels use a full wake lock with
                        // ACQUIRE_CAUSES_WAKEUP so acquiring it turns the screen on.
                        final PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
                                PowerManager.ON_AFTER_RELEASE, "com.selraren.android:mywakelocktag");
                        wakeLock.acquire();

                        // acquire() without a timeout holds the lock until release, so the release
                        // is posted to the main looper 1000 ms later and runs after this method
                        // has returned.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    wakeLock.release();
                                } catch (Exception ex) {
                                }
                            }
                        }, 1000);
                    } else {
                        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
                        final PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                                PowerManager.ACQUIRE_CAUSES_WAKEUP, "com.selraren.android:mywakelocktag");
                        wakeLock.acquire();

                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    wakeLock.release();
                                } catch (Exception ex) {
                                }
                            }
                        }, 1000);
                    }
                } catch (Exception ex) {
                }
            } else {

                // non-lead notifications, sdk 26 onwards
                CharSequence name = "AcmeNotification";

                // On API 26+ ordinary notifications get a sound-free channel, and the builder
                // below also sets no sound and no vibration, so these arrive silently.
                NotificationChannel notificationChannel = new NotificationChannel(selraRenChannelId, name, channelImportance);

                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);

                // The builder uses the fallback id, but the channel created at 540 uses
                // selraRenChannelId. Both hold the same value now; if they differ, notifications go
                // to a channel this code never creates.
                notificationBuilder = new NotificationCompat.Builder(mContext, selraRenChannelIdFallback);

                notificationBuilder.setSound(null);
                notificationBuilder.setVibrate(null);
            }

            // Shared setup for all three builder variants: current timestamp, auto-cancel on tap,
            // and the small icon.
            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSmallIcon(ColorIds.smallIconRes);

            // Values read through containsKey stay empty strings when the key is absent, while
            // mobile, message_lite, name and dp come straight from get() and may be null, which is
            // why they get null checks below.
            String title = "", topOfferHeading = "", bannerUrl = "", mobile = "", message_lite = "", name = "", dp = "";

            if (data.containsKey("heading")) {
                title = data.get("heading");
            }

            if (data.containsKey("notif_label")) {
                topOfferHeading = data.get("notif_label");
            }

            if (data.containsKey("banner")) {
                bannerUrl = data.get("banner");
            }

            mobile = data.get("mobile");
            message_lite = data.get("message_lite");
            name = data.get("name");

            dp = data.get("dp");

            try {
                // The colour is applied here and again just before posting; if either call fails,
                // the builder keeps its default colour.
                notificationBuilder.setColor(ContextCompat.getColor(this, DrawableResIds.notificationColor));
            } catch (Exception ex) {
            }

            // The "desc" text becomes the default content text; the etype branches may later
            // replace it or restore it.
            String body = "";
            if (data.containsKey("desc")) {
                body = data.get("desc");
                notificationBuilder.setContentText(body);
            }

            if (dp != null && dp.trim().length() > 0) {
                // Starts an asynchronous Glide load for the "dp" image. If the bitmap arrives
                // before notify below, it goes out with the first post; if it arrives later, the
                // callback re-posts under the same id.
                loadLargeIconFromUrl(dp, notificationBuilder, id, notificationManager);
            }

            String message = "";
            if (data.containsKey("message")) {
                message = data.get("message");
            }

            String name_pick = "", userid = "";

            if (data.containsKey("userid")) {
                userid = data.get("userid");
            }

            // Builder priority matters only below API 26; from then on the channel importance
            // decides how the notification appears.
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

            String etype = "";
            if (data.containsKey("etype")) {
                etype = data.get("etype");
            }

            // Every etype branch starts the same way. If a banner is present, the title is set and
            // a big picture is downloaded synchronously. Otherwise the title is set and a big-text
            // style uses "message", a composed line, or "desc". Only the tap action after that
            // differs.
            if (etype.equalsIgnoreCase("2")) {//etype 2 => notification click opens the given url

                if (bannerUrl != null && bannerUrl.trim().length() > 0) {

                    if (title != null && title.trim().length() > 0) {
                        notificationBuilder.setContentTitle(title);
                    }

                    showBigPictureNotification(bannerUrl, notificationBuilder, body, id, notificationManager);
                } else {

                    if (AppUtils.isNotBlankText(title)) {
                        notificationBuilder.setContentTitle(title);
                    }

                    try {
                        if (mobile != null && mobile.trim().length() > 0 && message_lite != null && message_lite.trim().length() > 0
                                && name != null && name.trim().length() > 0) {

                            // The composed line is used only when mobile, message_lite and name
                            // are all non-blank. For example, if pickSecond returns "P" and
                            // message_lite is " needs a quote ", the line becomes "P needs a
                            // quote" and replaces any "message" value.
                            name_pick = AppUtils.pickSecond(userid, name).trim();
                            String user_post = name_pick + " " + message_lite.trim();
                            message = user_post;

                        }
                    } catch (Exception en) {
                    }

                    if (message != null && message.trim().length() > 0) {
                        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
                        notificationBuilder.setContentText(message);
                    } else if (body != null && body.trim().length() > 0) {
                        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
                        notificationBuilder.setContentText(body);
                    }
                }

                String videoType = data.get("vtype");
                String videoUrl = data.get("url");
                videoUrl = videoUrl.replaceAll("\\\\", "");

                if (videoUrl.contains("https:")) {
                    videoUrl = videoUrl.substring(videoUrl.indexOf("https://"));
                }

                String videoName = data.get("vname");

                // vtype "1" sends the cleaned url as the "uri" extra, while vtype "2" sends the
                // raw "url" value. Any other vtype sets no content intent.
                if (videoType != null && videoType.equalsIgnoreCase("1")) {
                    try {
                        Uri apkToInstall = Uri.parse(videoUrl);
                        Intent installIntent = new Intent(Justdialb2bApplication.getInstance(), NotificationDummyActivity.class);
                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        installIntent.putExtra("uri", videoUrl);
                        installIntent.putExtra("heading", title);
                        installIntent.putExtra("notif_label", topOfferHeading);
                        installIntent.putExtra("frmnotif", true);

                        try {
                            if ("1".equalsIgnoreCase(data.get("single"))) {
                                installIntent.putExtra("single", data.get("single"));
                            }
                            if (data.get("oid") != null && data.get("oid").trim().length() > 0) {
                                installIntent.putExtra("oid", data.get("oid"));
                            }
                        } catch (Exception ex) {
                        }

                        PendingIntent pendingInstallIntent = null;

                        // These PendingIntents use the notification id as request code. Before API
                        // 31, FLAG_ONE_SHOT lets the intent be sent only once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            pendingInstallIntent = PendingIntent.getActivity(Justdialb2bApplication.getInstance(), id, installIntent,
                                    PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            pendingInstallIntent = PendingIntent.getActivity(Justdialb2bApplication.getInstance(), id, installIntent,
                                    PendingIntent.FLAG_ONE_SHOT);
                        }

                        notificationBuilder.setContentIntent(pendingInstallIntent);
                    } catch (Exception es) {
                        es.printStackTrace();
                    }
                } else if (videoType != null && videoType.equalsIgnoreCase("2")) {

                    String vid = data.get("vid");
                    String uri = data.get("url");
                    Intent installIntent = new Intent(Justdialb2bApplication.getInstance(), NotificationDummyActivity.class);

                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    installIntent.putExtra("uri", uri);
                    installIntent.putExtra("heading", title);
                    installIntent.putExtra("notif_label", topOfferHeading);
                    installIntent.putExtra("frmnotif", true);

                    try {
                        if ("1".equalsIgnoreCase(data.get("single"))) {
                            installIntent.putExtra("single", data.get("single"));
                        }
                        if (data.get("oid") != null && data.get("oid").trim().length() > 0) {
                            installIntent.putExtra("oid", data.get("oid"));
                        }
                    } catch (Exception ex) {
                    }

                    PendingIntent pendingInstallIntent = null;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingInstallIntent = PendingIntent.getActivity(Justdialb2bApplication.getInstance(), id, installIntent,
                                PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingInstallIntent = PendingIntent.getActivity(Justdialb2bApplication.getInstance(), id, installIntent,
                                PendingIntent.FLAG_ONE_SHOT);
                    }

                    notificationBuilder.setContentIntent(pendingInstallIntent);
                }
            } else if (etype.equalsIgnoreCase("3")) { //etype 3 => open playStore on notification click
                // etype "3" sets the same text as the other branches, then overwrites the content
                // title and text with the raw heading and desc. A composed message therefore
                // survives only in the expanded big-text view.
                if (bannerUrl != null && bannerUrl.trim().length() > 0) {

                    if (title != null && title.trim().length() > 0) {
                        notificationBuilder.setContentTitle(title);
                    }

                    showBigPictureNotification(bannerUrl, notificationBuilder, body, id, notificationManager);
                } else {

                    if (AppUtils.isNotBlankText(title)) {
                        notificationBuilder.setContentTitle(title);
                    }

                    try {
                        if (mobile != null && mobile.trim().length() > 0 && message_lite != null && message_lite.trim().length() > 0
                                && name != null && name.trim().length() > 0) {

                            name_pick = AppUtils.pickSecond(userid, name).trim();
                            String user_post = name_pick + " " + message_lite.trim();
                            message = user_post;
                        }
                    } catch (Exception en) {
                    }

                    if (message != null && message.trim().length() > 0) {
                        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
                        notificationBuilder.setContentText(message);
                    } else if (body != null && body.trim().length() > 0) {
                        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
                        notificationBuilder.setContentText(body);
                    }
                }

                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(body);

                String packagename = Justdialb2bApplication.getInstance().getPackageName();

                // The market URI opens the store listing for this app's own package name. Request
                // code 0 with an identical intent gives every etype 3 notification the same
                // PendingIntent.
                Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename));
                PendingIntent resultPendingIntent = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    resultPendingIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    resultPendingIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
                }

                notificationBuilder.setContentIntent(resultPendingIntent);

            } else if (etype.equalsIgnoreCase("4")) { //etype 4 => text or banner only, no click intent
                // etype "4" sets text or a banner only and no content intent, so a tap does not
                // open anything from here.
                if (bannerUrl != null && bannerUrl.trim().length() > 0) {

                    if (title != null && title.trim().length() > 0) {
                        notificationBuilder.setContentTitle(title);
                    }

                    showBigPictureNotification(bannerUrl, notificationBuilder, body, id, notificationManager);
                } else {

                    if (AppUtils.isNotBlankText(title)) {
                        notificationBuilder.setContentTitle(title);
                    }

                    try {
                        if (mobile != null && mobile.trim().length() > 0 && message_lite != null && message_lite.trim().length() > 0
                                && name != null && name.trim().length() > 0) {

                            name_pick = AppUtils.pickSecond(userid, name).trim();
                            String user_post = name_pick + " " + message_lite.trim();
                            message = user_post;

                        }
                    } catch (Exception en) {
                    }

                    if (message != null && message.trim().length() > 0) {
                        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
                        notificationBuilder.setContentText(message);
                    } else if (body != null && body.trim().length() > 0) {
                        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
                        notificationBuilder.setContentText(body);
                    }
                }
            } else {
                // The default branch also handles a missing or unknown etype. After setting the
                // text, it requests a large icon from "photo" and then resets the title and text
                // to heading and desc, as etype 3 does.
                if (bannerUrl != null && bannerUrl.trim().length() > 0) {

                    if (title != null && title.trim().length() > 0) {
                        notificationBuilder.setContentTitle(title);
                    }

                    showBigPictureNotification(bannerUrl, notificationBuilder, body, id, notificationManager);
                } else {

                    if (AppUtils.isNotBlankText(title)) {
                        notificationBuilder.setContentTitle(title);
                    }

                    try {
                        if (mobile != null && mobile.trim().length() > 0 && message_lite != null && message_lite.trim().length() > 0
                                && name != null && name.trim().length() > 0) {

                            name_pick = AppUtils.pickSecond(userid, name).trim();
                            String user_post = name_pick + " " + message_lite.trim();
                            message = user_post;

                        }
                    } catch (Exception en) {
                    }

                    if (message != null && message.trim().length() > 0) {
                        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
                        notificationBuilder.setContentText(message);
                    } else if (body != null && body.trim().length() > 0) {
                        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
                        notificationBuilder.setContentText(body);
                    }
                }

                setLargeIconFromPhoto(data, notificationBuilder, id, notificationManager);
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(body);
            }

            try {
                notificationBuilder.setColor(ContextCompat.getColor(this, DrawableResIds.notificationColor));
            } catch (Exception ex) {
            }

            // The flag is set only after notify succeeds, so from here on a late large-icon
            // callback re-posts under this id. If anything above throws, the flag stays false and
            // nothing is posted.
            notificationManager.notify(id, notificationBuilder.build());

            notificationShown = true;
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception es) {
            }
        }
    }

    /**
     * Downloads the banner on the calling thread, which for onMessageReceived is a background
     * thread, so the post waits for the download. A failed download gives a null bitmap, and the
     * summary text is shown with the expanded picture. The style replaces any style set earlier on
     * the builder.
     */
    public final void showBigPictureNotification(String photo, NotificationCompat.Builder notificationBuilder, String body, int id, NotificationManager notificationManager) {

        try {
            Bitmap image = downloadBitmap(photo);
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle().bigPicture(image);

            notificationBuilder.setStyle(bigPictureStyle);
            bigPictureStyle.setSummaryText(body);
        } catch (Exception es) {
            Logger.log("Alex here glide notification " + es.getMessage());
        }
    }

    /**
     * Loads the image at its original size through a hand-written Target. A successful load sets
     * the large icon and, if the notification is already posted, re-posts the same id. A failed
     * load sets the app icon but does not re-post, so it only changes a notification that has not
     * been posted yet.
     */
    public final void loadLargeIconFromUrl(String url, final NotificationCompat.Builder notificationBuilder,
                                           final int id, final NotificationManager notificationManager) {

        try {
            ((RequestBuilder) Glide.with(FirebaseMessagingService.this)
                    .asBitmap()
                    .load(url).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(new Target<Bitmap>() {

                        @Override
                        public void removeCallback(SizeReadyCallback cb) {
                        }

                        @Override
                        public void getSize(SizeReadyCallback cb) {
                            // In Glide, Integer.MIN_VALUE is the value of Target.SIZE_ORIGINAL, so
                            // both sizes request the bitmap at its original dimensions.
                            cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            try {
                                Logger.log("Alex here glide notification placeholder resource");
                                notificationBuilder.setLargeIcon(resource);
                                // Without this check, an early callback would post the
                                // notification before showNotification finished filling it in.
                                if (FirebaseMessagingService.isNotificationShown(FirebaseMessagingService.this)) {
                                    // Locking on the shared builder keeps two re-posts for the
                                    // same builder from building it at the same time; the first
                                    // post in showNotification does not take this lock.
                                    synchronized (notificationBuilder) {
                                        notificationManager.notify(id, notificationBuilder.build());
                                    }
                                }
                            } catch (Exception es) {
                                Logger.log("Alex here glide notification placeholder resource " + es.getMessage());
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            Logger.log("Alex here glide notification placeholder");
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {

                            try {
                                Logger.log("Alex here glide notification placeholder failed");
                                // The fallback is the launcher icon from the application info,
                                // decoded from resources.
                                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(Justdialb2bApplication.getInstance().getResources(),
                                        Justdialb2bApplication.getInstance().getApplicationInfo().icon));
                            } catch (Exception es) {
                            }
                        }

                        @Override
                        public void onStop() {
                            Logger.log("Alex here glide notification onStop");
                        }

                        @Override
                        public void onDestroy() {
                            Logger.log("Alex here glide notification onDestroy");
                        }

                        @Override
                        public void setRequest(Request request) {
                            Logger.log("Alex here glide notification request");
                        }

                        @Override
                        public Request getRequest() {
                            Logger.log("Alex here glide notification 889");
                            // Returning null means Glide finds no earlier request on this Target
                            // to clear, so each call starts a new load; setRequest above also
                            // keeps nothing.
                            return null;
                        }

                        @Override
                        public void onStart() {
                            Logger.log("Alex here glide notification onstart");
                        }
                    });
        } catch (Exception es) {
            Logger.log("Alex here glide notification " + es.getMessage());
        }
    }

    /**
     * Opens an HTTP connection, blocks until the response arrives, and decodes the stream. It
     * returns null on any exception, and BitmapFactory also returns null when the bytes are not a
     * decodable image.
     */
    public static Bitmap downloadBitmap(String url) {

        try {
            URL ur = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) ur.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final int generateNotificationId() {
        // nextInt(8999) yields 0 to 8998, so ids run from 1000 to 9998. If two messages draw the
        // same id, the later notify replaces the earlier notification.
        return new Random().nextInt(8999) + 1000;
    }

    /**
     * Chooses a large-icon source from the "photo" key. A value without "http" is treated as a
     * path and appended to a fixed image base address; any other value is used as it is. When the
     * key is missing or empty, or on any failure, the launcher icon is set instead.
     */
    public final void setLargeIconFromPhoto(Map<String, String> data, NotificationCompat.Builder notificationBuilder, final int id, final NotificationManager notificationManager) {
        try {
            if (data.containsKey("photo") && !data.get("photo").equals("")) {
                String imageUrl = "";
                // Any value containing "https" also contains "http", so in practice this test
                // depends only on "http".
                if (!(data.get("photo").contains("http") || data.get("photo").contains("https")))
                    try {
                        imageUrl = "https://images.cdn.example/" + data.get("photo");
                    } catch (Exception er) {
                        imageUrl = "https://images.cdn.example/" + data.get("photo");
                    }
                else
                    imageUrl = data.get("photo");

                // Once a URL is chosen it is never blank, so the else branch below is reached only
                // when both the prefix and the photo value are empty.
                if (imageUrl != null && imageUrl.trim().length() > 0) {
                    try {
                        loadLargeIconFromUrl(imageUrl, notificationBuilder, id, notificationManager);
                    } catch (Exception es) {
                        //no large Icon Bitmap
                        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(Justdialb2bApplication.getInstance().getResources(),
                                Justdialb2bApplication.getInstance().getApplicationInfo().icon));
                    }
                } else {
                    //no large Icon Bitmap
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(Justdialb2bApplication.getInstance().getResources(),
                            Justdialb2bApplication.getInstance().getApplicationInfo().icon));
                }
            } else {
                //no large Icon Bitmap
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(Justdialb2bApplication.getInstance().getResources(),
                        Justdialb2bApplication.getInstance().getApplicationInfo().icon));
            }
        } catch (Exception ex) {
            //no large Icon Bitmap
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(Justdialb2bApplication.getInstance().getResources(),
                    Justdialb2bApplication.getInstance().getApplicationInfo().icon));
        }
    }
}
