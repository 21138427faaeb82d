package app.resources;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.notification.NotificationDummyActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.autosuggest.AutoSuggestFragment;
import app.autosuggest.AutoSuggestModel;
import app.common.AppPrefs;
import app.common.Logger;
import app.network.ApiRequests;
import app.network.NetworkChecker;
import app.network.ResponseListener;
import catalogue.PositionListener;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.Response.ErrorListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class DeepLinkHandler implements ResponseListener {
    public String callbackTag = "";
    public static String enquiryFragmentTag = "enquiryfragment";
    public static String notificationBuyerFragmentTag = "notificationbuyerfragment";
    public static String addressFragmentTag = "addressfragment";
    public static String raiseDisputeFragmentTag = "raisedisputefragment";
    public static String llKey = "ll";
    public static String liKey = "li";
    public static String vidKey = "VID";
    public static int initialCount = 1;
    public static String productDetailFragmentTag = "productdetail";
    public static String landingFilterFragmentTag = "landingfilterfragment";
    public static String imageViewerFragmentTag = "imageViewerMainFragment";
    public static String autoSuggestFragmentTag = "autosuggest";
    public Dialog progressDialog;

    /**
     * Builds one TextView line in the order text, subcatName link, morestring in grey, then
     * callText as a tap target. The leading text is skipped when null or blank. subcatName,
     * morestring and callText are each parsed as HTML.
     */
    public void appendLinkedText(final Activity activity, String text, final String subcatName, final String dealingKey, String morestring, String callText, TextView tvAppend, int dealingText, final PositionListener callbackListener, final int pos) {
        SpannableStringBuilder finalString = new SpannableStringBuilder();
        if (text != null && text.trim().length() > 0) {
            finalString.append(text);
        }
        SpannableString link = new SpannableString(Html.fromHtml(subcatName));
        ClickableSpan text1Span = new ColoredLinkSpan(activity, subcatName, dealingKey);
        link.setSpan(text1Span, 0, link.length(), 0);
        finalString.append(link);

        SpannableString seeall = new SpannableString(Html.fromHtml(morestring));
        ForegroundColorSpan italicStyleSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.grey_399));
        seeall.setSpan(italicStyleSpan, 0, seeall.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        finalString.append(seeall);

        SpannableString call = new SpannableString(Html.fromHtml(callText));
        // Tapping the call text reports pos to the listener, so one listener can serve many list
        // rows.
        ClickableSpan callSpan = new CallbackSpan(activity, callbackListener, pos);
        call.setSpan(callSpan, 0, call.length(), 0);
        finalString.append(call);
        tvAppend.setVisibility(View.VISIBLE);
        // LinkMovementMethod is required for the ClickableSpans to receive taps at all. Without it
        // the spans only draw.
        tvAppend.setMovementMethod(LinkMovementMethod.getInstance());
        tvAppend.setText(finalString, TextView.BufferType.SPANNABLE);
    }

    public static int counter = 0;
    @Override
    public void onApiResponse(JSONObject response, String tag, LinkedHashMap extraParams) {
        Logger.log("Alex here firebase registartion "+tag+" "+response+" "+extraParams);
        try {
            Logger.log("Alex here firebase registartion "+progressDialog);
            if(progressDialog!=null) {
                progressDialog.cancel();
                progressDialog.dismiss();
            }
        }catch (Exception e){
            Logger.log("Alex here firebase registartion "+e.getMessage());}
        if ("casefiltercall".equals(tag)) {
            openListingDetails(response, extraParams);
        }
        // Tags look like "fcm_notification$<udid>$<city>". For example,
        // "fcm_notification$abc$Pune" splits into ["fcm_notification", "abc", "Pune"]. Index 1 is
        // the udid and index 2 the city.
        if (tag.contains("fcm_notification")) {
            String[] all = tag.split("\\$");
            // Success is errorCode 0. A missing errorCode falls back to -1 and counts as failure,
            // leaving the registered flags untouched.
            if (response.optInt("errorCode", -1) == 0) {
                AppPrefs.putBoolean2(Justdialb2bApplication.getInstance(), "us_regid_registered_on_server", true);
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(Justdialb2bApplication.getInstance());
                mFirebaseAnalytics.setUserId(AppPrefs.getString2(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid",AppPrefs.getString2(Justdialb2bApplication.getInstance(), "jd_running_country"))));
                // A fresh full registration clears the update flag, so the next
                // updateFcmRegistration call sends again.
                AppPrefs.putBoolean2(Justdialb2bApplication.getInstance(), "update_regid_registered_on_server", false);

                if (tag.contains("$")) {

                    if (all != null && all.length > 1) {

                        try {
                            String serverUdId = all[1];
                            // With only one "$" segment, all[2] throws. The surrounding catch then
                            // skips the city, version and udid steps, although the registered flag
                            // above has already been set.
                            String city = all[2];
                            AppPrefs.putString2(Justdialb2bApplication.getInstance(), "JD_LAST_FCM_MAINCITY", city);

                            try {
                                String jdCurrentVersion = Justdialb2bApplication.getInstance().getPackageManager().getPackageInfo(Justdialb2bApplication.getInstance().getPackageName(), 0).versionName;
                                AppPrefs.putString2(Justdialb2bApplication.getInstance(), "JD_LAST_FCM_VERSION", jdCurrentVersion);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }

                            if (serverUdId != null && serverUdId.trim().length() > 0) {
                                updateRegistration(serverUdId);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        } else if (tag.contains("update_fcm")) {
            // The update_fcm tag carries the city after the first "$". It is built by
            // updateFcmRegistration as "update_fcm$" plus maincity_name.
            if (response.optInt("errorCode", -1) == 0) {
                String[] result = tag.split("\\$");
                String city = result[1];
                AppPrefs.putString2(Justdialb2bApplication.getInstance(), "JD_LAST_FCM_MAINCITY", city);
                try {
                    String jdCurrentVersion = Justdialb2bApplication.getInstance().getPackageManager().getPackageInfo(Justdialb2bApplication.getInstance().getPackageName(), 0).versionName;

                    AppPrefs.putString2(Justdialb2bApplication.getInstance(), "JD_LAST_FCM_VERSION", jdCurrentVersion);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(Justdialb2bApplication.getInstance());
                mFirebaseAnalytics.setUserId(AppPrefs.getString2(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid",AppPrefs.getString2(Justdialb2bApplication.getInstance(), "jd_running_country"))));
                // Setting this flag makes both branches of updateFcmRegistration skip sending
                // until a full registration clears it again.
                AppPrefs.putBoolean2(Justdialb2bApplication.getInstance(), "update_regid_registered_on_server", true);
            }
        }else if ("getudid".equals(tag)) {
            if (response != null) {
                try {
                if (response.optString("id") != null ) {
                        // The server id is stored only when no non-blank udid exists yet for this
                        // country key. An existing udid is never overwritten here.
                        if(!AppPrefs.hasKey(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid",(String)extraParams.get("country"))) || AppPrefs.getString2(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid",(String)extraParams.get("country"))) == null
                                || AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid",(String)extraParams.get("country")), "").trim().length() == 0){
                            AppPrefs.putString2(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid",(String)extraParams.get("country")), response.optString("id"));
                            // Both registered flags are reset so the new udid is pushed to the
                            // server by the registration that follows.
                            AppPrefs.putBoolean2(Justdialb2bApplication.getInstance(), "us_regid_registered_on_server", false);
                            AppPrefs.putBoolean2(Justdialb2bApplication.getInstance(), "update_regid_registered_on_server", false);
                            updateRegistration((String)extraParams.get("country"));
                        }

                }
                }catch (Exception e){}
            }
        }
    }

    /**
     * Returns without queuing anything when offline. All failures while building or queuing the
     * request are swallowed, so callers get no signal either way.
     */
    public void requestReferralCampaign() {
        try {
            if (!NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                return;
            }
            StringBuilder append = new StringBuilder().append("https://win.vendor.example/01may2020/").append(AppUtils.sendVcodePath);
            append.append("wap=21");
            append.append("&source=21");
            append.append("&native=21");
            append.append("&version=").append(243);
            append.append("&ln=").append(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_lang", "en"));
            append.append("&case=").append("campaign");
            append.append("&type=").append("refer");
            try {
                // The refid parameter is appended only when a non-blank referral id is stored.
                // Otherwise the query carries just the fixed campaign and refer parameters.
                if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, "").trim().length() > 0)
                    append.append("&refid=").append(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, ""));
            }catch (Exception e){}
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(40000, 1, 1.0f);
            AppUtils.appendCommonQuery(append ,false);
            final Request postRequest = new StringRequest(0, append.toString(), new Listener() {
                @Override
                public void onResponse(Object jsonArrayResponse) {
                    handleResponse((String)jsonArrayResponse);
                }
                public void handleResponse(String response) {
                    try {
                        // Only a body of exactly "1" (any case) leads to the local referral
                        // notification. Any other body, or a null one, ends the flow silently.
                        if (response != null && "1".equalsIgnoreCase(response)) {
                            showReferralNotification();
                        }
                    } catch (Exception e) {

                    }
                }
                         }, new ErrorListener() {@Override public void onErrorResponse(VolleyError error) {error.toString();}})
            {
                @Override
                public Map getHeaders() {
                    return AppUtils.getAuthHeaders();
                }
            };
            postRequest.setRetryPolicy(retryPolicy);
            postRequest.setShouldCache(false);
            // Queued under the "campaign" tag, so anything that cancels by that tag also drops
            // this request.
            Justdialb2bApplication.getInstance().addTaggedRequest(postRequest, "campaign");
        } catch (Exception e) {
        }
    }


    /**
     * Builds and posts a local reward notification. It is shown only while a non-blank referral id
     * is stored and no user number is present, so a logged-in user never sees it.
     */
    public void showReferralNotification() {
        try {
            if (!(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, "").trim().length() <= 0 || AppUtils.hasUserNumber())) {
                NotificationManager notificationManager = (NotificationManager) Justdialb2bApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder;
                int audioCode = -1;
                // Before API 26 there are no channels, so the builder just takes the default
                // channel id string and sound is set to null.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    String CHANNEL_ID = Justdialb2bApplication.getInstance().getString(R.string.defaultNotificationChannelId);
                    builder = new NotificationCompat.Builder(Justdialb2bApplication.getInstance(), CHANNEL_ID)
                            .setSound(null);
                } else {
                    // Starts at 2, so a failed ringer lookup behaves like normal ringer mode and
                    // the tone still plays. The map is normal to 2, silent to 0, vibrate to 1.
                    audioCode = 2;
                    int Importance = channelImportance;
                    try {
                        AudioManager audio = (AudioManager) Justdialb2bApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                        switch (audio.getRingerMode()) {
                            case AudioManager.RINGER_MODE_NORMAL:
                                audioCode = 2;
                                break;
                            case AudioManager.RINGER_MODE_SILENT:
                                audioCode = 0;
                                break;
                            case AudioManager.RINGER_MODE_VIBRATE:
                                audioCode = 1;
                                break;
                        }
                    } catch (Exception e) {
                    }
                    // Create the NotificationChannel, only on API 26+
                    NotificationChannel channel = new NotificationChannel(channelId, "JdReferralNotification", Importance);
                    channel.enableLights(true);
                    channel.enableVibration(true);
                    channel.setSound(null, null);
                    // Register the channel with the system
                    notificationManager.createNotificationChannel(channel);
                    builder = new NotificationCompat.Builder(Justdialb2bApplication.getInstance(), channelId);
                    builder.setLights(0xFFFF0000, 3000, 3000);
                    builder.setSound(null);

                    try {
                        // The tone plays only in normal ringer mode. Silent mode takes the first
                        // vibration branch, and normal and vibrate modes both get the 500 ms
                        // vibration.
                        if (audioCode == 2) {
                            MediaPlayer mp = MediaPlayer.create(Justdialb2bApplication.getInstance(), R.raw.offer_tone);
                            mp.setVolume(1.0f, 1.0f);
                            mp.setLooping(false);
                            mp.start();
                        }
                        if (audioCode == 0) {
                            Vibrator vibe = (Vibrator) Justdialb2bApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
                            if(vibe != null && vibe.hasVibrator()) {
                                vibe.vibrate(VibrationEffect.createOneShot(-1L, VibrationEffect.DEFAULT_AMPLITUDE));
                            }

                        } else {
                            Vibrator vibe = (Vibrator) Justdialb2bApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
                            if(vibe != null && vibe.hasVibrator()) {
                               vibe.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE));
                            }
                        }
                    } catch (Exception e) {
                    }

                    //code to handle screen light
                    try {
                    // From API 29 a dim screen lock is taken. Older versions use a full wake lock
                    // with ACQUIRE_CAUSES_WAKEUP. In both cases the lock is released on the main
                    // looper 1000 ms later, so the screen is held only briefly.
                    if(Build.VERSION.SDK_INT >= 29) {
                        PowerManager powerManager = (PowerManager) Justdialb2bApplication.getInstance().getSystemService(Context.POWER_SERVICE);
                        final PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_DIM_WAKE_LOCK, "com.selraren.android:mywakelocktag");
                        wakeLock.acquire();
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    wakeLock.release();
                                }catch (Exception e){}
                            }
                        }, 1000);
                    }
                    else{
                        PowerManager powerManager = (PowerManager) Justdialb2bApplication.getInstance().getSystemService(Context.POWER_SERVICE);
                        final PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK, "com.selraren.android:mywakelocktag");
                        wakeLock.acquire();
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    wakeLock.release();
                                }catch (Exception e){}
                            }
                        }, 1000);
                    }
                    }catch (Exception e){}
                }

                try {
                    builder.setWhen(System.currentTimeMillis());
                    builder.setAutoCancel(true);
                    builder.setSmallIcon(R.drawable.jd_noti);
                    builder.setPriority(NotificationCompat.PRIORITY_MAX);

                    builder.setContentTitle("Your reward is awaiting to be claimed!");
                    builder.setContentText("Login to claim it.");

                    PendingIntent contentPendingIntent;

                    Intent Notifyintent = new Intent(Justdialb2bApplication.getInstance(), NotificationDummyActivity.class);
                    Notifyintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Notifyintent.putExtra("fromreferal", true);

                    // API 31+ requires an explicit mutability flag on PendingIntents, so
                    // FLAG_IMMUTABLE is used there. Older versions use FLAG_ONE_SHOT, making the
                    // tap intent usable once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Request code 1789 matches the notification id below. Reposting therefore
                        // replaces the same notification rather than stacking new ones.
                        contentPendingIntent = PendingIntent.getActivity(Justdialb2bApplication.getInstance(), 1789, Notifyintent, PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        contentPendingIntent = PendingIntent.getActivity(Justdialb2bApplication.getInstance(), 1789, Notifyintent, PendingIntent.FLAG_ONE_SHOT);
                    }

                    builder.setContentIntent(contentPendingIntent);
                    final NotificationCompat.Builder builderRef = builder;
                    // Posting is deferred 1000 ms on the calling thread's looper. This needs a
                    // Looper on the current thread, unlike the wake-lock handlers, which use the
                    // main looper explicitly.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The builder is captured in a final copy because the anonymous
                            // Runnable can only read effectively final locals.
                            if (notificationManager != null && builderRef != null)
                                notificationManager.notify(1789, builderRef.build());
                        }
                    }, 1000);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }

    public String channelId = "my_channel_09";
    public int channelImportance = NotificationManager.IMPORTANCE_HIGH;

    /**
     * Sends the FCM token update at most until the update flag becomes true. The first branch
     * needs a user number and a non-blank stored main city. The second covers a logged-out user
     * and sends an empty mobile value.
     */
    public void updateFcmRegistration(String running_country) {
        String maincity_name = AppPrefs.getString2(Justdialb2bApplication.getInstance(), "jd_maincity");
        if (!AppPrefs.getBooleanWithDefault(Justdialb2bApplication.getInstance(), "update_regid_registered_on_server", false) && AppUtils.hasUserNumber() && maincity_name != null && maincity_name.trim().length() > 0) {
            String regid = AppPrefs.getString2(Justdialb2bApplication.getInstance(), "FIRE_BASE_REGISTER_ID");
            String user_number = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "");
            String user_udid = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid",running_country), "");

            LinkedHashMap<String, String> extraParams = new LinkedHashMap<>();
            extraParams.put("udid", user_udid);
            extraParams.put("city", maincity_name);
            extraParams.put("version", String.valueOf(243));
            // Repeating a key in a LinkedHashMap keeps its first insertion position and only
            // replaces the value, so this duplicate put changes nothing in the order of
            // parameters.
            extraParams.put("udid", user_udid);

            extraParams.put("source", "android");
            extraParams.put("app", "gojdandroid");
            extraParams.put("token", regid);
            extraParams.put("platform", "gojdandroid");
            extraParams.put("created_at", String.valueOf(Calendar.getInstance().getTimeInMillis()));
            extraParams.put("updated_at", String.valueOf(Calendar.getInstance().getTimeInMillis()));
            String res = "0";
            // "seller" is "1" only when owner_info_docid holds a JSON array with at least one
            // element. An empty array, a blank value or unparsable text all give "0".
            if(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "owner_info_docid", "")!= null && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "owner_info_docid", "").length() > 0){
                try{
                JSONArray arr = new JSONArray(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "owner_info_docid", ""));
                if(arr.length() > 0)
                    res = "1";
                else
                    res = "0";
                }catch (JSONException e){e.printStackTrace();
                res = "0";}
            }
            extraParams.put("seller", res);
            // The city is embedded in the callback tag because onApiResponse reads it back from
            // there to store JFD_LAST_FCM_MAINCITY.
            ApiRequests.getInstance().getWithParams(Justdialb2bApplication.getInstance(), "https://notify.vendor.example/api/v1/fcm/registerFcm", this, "update_fcm$" + maincity_name, extraParams,running_country,AppUtils.getCountryDialCode(Justdialb2bApplication.getInstance(),running_country));
        }else if (!AppPrefs.getBooleanWithDefault(Justdialb2bApplication.getInstance(), "update_regid_registered_on_server", false) && AppPrefs.getBooleanWithDefault(Justdialb2bApplication.getInstance(), "user_logout", false)) {
            String user_udid = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid",running_country), "");
            String regid = AppPrefs.getString2(Justdialb2bApplication.getInstance(), "FIRE_BASE_REGISTER_ID");
            LinkedHashMap<String, String> extraParams = new LinkedHashMap<>();
            extraParams.put("udid", user_udid);
            extraParams.put("mobile", "");
            extraParams.put("city", maincity_name);
            extraParams.put("version", String.valueOf(243));
            extraParams.put("udid", user_udid);
            extraParams.put("city", maincity_name);
            extraParams.put("version", String.valueOf(243));
            extraParams.put("udid", user_udid);
            extraParams.put("source", "android");
            extraParams.put("app", "gojdandroid");
            extraParams.put("token", regid);
            extraParams.put("platform", "gojdandroid");
            extraParams.put("created_at", String.valueOf(Calendar.getInstance().getTimeInMillis()));
            extraParams.put("updated_at", String.valueOf(Calendar.getInstance().getTimeInMillis()));
            String res = "0";
            if(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "owner_info_docid", "")!= null && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "owner_info_docid", "").length() > 0){
                try{
                    JSONArray arr = new JSONArray(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "owner_info_docid", ""));
                    if(arr.length() > 0)
                        res = "1";
                    else
                        res = "0";
                }catch (JSONException e){e.printStackTrace();
                    res = "0";}
            }
            extraParams.put("seller", res);
            ApiRequests.getInstance().getWithParams(Justdialb2bApplication.getInstance(), "https://notify.vendor.example/api/v1/fcm/registerFcm", this, "update_fcm$" + maincity_name, extraParams,running_country,AppUtils.getCountryDialCode(Justdialb2bApplication.getInstance(),running_country));
        }
    }

    /**
     * Decodes the spoken term, then routes on the number of suggestions. Exactly one is opened
     * directly. Several are listed in the autosuggest screen. Null or empty input does nothing.
     */
    public void redirectVoiceSearch(Activity activity, JSONArray autosuggest, String term ,int requestCode,Intent data) {
        try {
            Logger.log("Alex  here voiceSearchRedirection "+term);
            try {
                term = URLDecoder.decode(term,"UTF-8");
                Logger.log("Alex  here voiceSearchRedirection jdjhjd "+term );
            }catch (Exception e){

                // A trailing lone "%" makes URLDecoder throw, so it is cut off, the rest decoded,
                // and "%" put back. For example, "sale%20%" becomes "sale%20", then "sale ", then
                // "sale %". Other decode failures leave the term as it was.
                try {
                    if(term!=null&& term.endsWith("%")){
                        term = term.substring(0,term.lastIndexOf("%"));
                        term= URLDecoder.decode(term,"UTF-8");
                        term = term+ "%";
                    }
                }catch (Exception e1){}
                Logger.log("Alex  here voiceSearchRedirection jdjhjd "+e.getMessage() );

            }
            if (autosuggest != null && autosuggest.length() > 0) {
                int autorrlength = autosuggest.length();
                if (autorrlength == 1) {
                    JSONObject item = autosuggest.optJSONObject(0);
                    try {
                        // The decoded voice text is attached to the single item so routeItem
                        // receives what the user said alongside the suggestion.
                        item.put("uservoicetext", term);
                    }catch (Exception e){}
                    routeItem(activity, item, requestCode, data);

                } else if (autorrlength > 1) {
                    ArrayList<AutoSuggestModel> asm = new ArrayList<AutoSuggestModel>();
                    for (int i = 0; i < autorrlength; i++) {
                        // Items that are not objects or fail Gson parsing are skipped one by one.
                        // If none survive, no screen opens.
                        try {
                            JSONObject item = autosuggest.optJSONObject(i);
                            if (item != null) {
                                AutoSuggestModel dummyhashobject = (AutoSuggestModel) Justdialb2bApplication.getInstance().gson.fromJson(item.toString(), AutoSuggestModel.class);
                                asm.add(dummyhashobject);
                            }
                        }catch (Exception e){}
                    }
                    if (asm.size() > 0) {
                        AutoSuggestFragment mainMenu;
                        mainMenu = new AutoSuggestFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("city", AppPrefs.getString2(Justdialb2bApplication.getInstance(), "jd_user_city"));
                        bundle.putString("area", "");
                        bundle.putString("searchtext", term);
                        // The cast works only because AutoSuggestModel instances are Parcelable
                        // for the bundle. The list is passed as-is.
                        bundle.putParcelableArrayList("autosuggestdata", (ArrayList<? extends Parcelable>) asm);
                        bundle.putInt(AutoSuggestFragment.request_code,requestCode);
                        openFragmentScreen(activity, mainMenu, bundle, autoSuggestFragmentTag);
                    }
                }
            }
        }catch (Exception e){}
    }

    public class ColoredLinkSpan extends ClickableSpan {
        public Activity mContext;
        public String text;
        public String data;
        public boolean isEnable;

        public ColoredLinkSpan(Activity context, String text, String data) {
            this.mContext = context;
            this.text = text;
            this.data = data;
            this.isEnable = true;
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Colors the link blue and removes the underline that ClickableSpan draws by default.
            ds.setColor(mContext.getResources().getColor(R.color.blue_a68));
            ds.setUnderlineText(false);
        }
    }

    public class CallbackSpan extends ClickableSpan {
        public Activity mContext;
        public PositionListener positionListener;
        public int pos;

        public CallbackSpan(Activity context, PositionListener callback, int pos) {
            this.mContext = context;
            this.positionListener = callback;
            this.pos = pos;
        }

        @Override
        public void onClick(View view) {
            // A null listener makes the tap a no-op instead of throwing.
            if (positionListener != null)
                positionListener.onPositionSelected(pos);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the default link color but drops the underline.
            ds.setUnderlineText(false);
        }
    }
}
