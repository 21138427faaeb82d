/*
 * Bridges JavaScript running in a WebView to native Android actions: each method marked
 * JavascriptInterface can be called from the page, usually with a JSON string, and either launches
 * an intent, reads stored preferences or device state, or forwards the payload to the
 * WebEventListener given through setListener. Bridge calls arrive off the UI thread, so work that
 * touches dialogs, fragments or the activity stack is posted with runOnUiThread. The activity,
 * fragment and WebView from the constructor are shared by every call, and several static fields
 * keep values across instances. Results return to the page through onResult, and image sharing
 * runs through ImageShareTask, which downloads in the background and shares on the UI thread.
 * Nearly every entry point catches its own exceptions, so malformed input usually ends a call
 * without any effect.
 */
package app.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.login.B2BLogin;

import app.common.AppPrefs;
import app.common.Logger;
import app.common.ProgressDialogs;
import app.common.ShareSheetFragment;
import app.payment.JuspayPaymentHandler;
import app.payment.PaymentCallback;
import app.permissions.PermissionHelper;
import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.DeepLinkHandler;
import app.resources.StringResIds;
import app.review.RateBusinessFragment;

import device.DeviceInfo;

import app.speech.HostCallbacks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HostCallbacks so the same object that receives page calls can also receive onResult
 * text and push it back into the page as a JavaScript call.
 */
public class WebAppInterface implements HostCallbacks {

    public Activity activity;
    public WebView webView;

    /**
     * Null until setListener runs. Most callers check it first and do nothing without it;
     * getCameraPermission and scanBarCode call it directly, so without a listener their exception
     * is caught and the call has no effect.
     */
    public WebEventListener listener;
    /**
     * Names, through its fn value, the page function that onResult calls. It is only null in this
     * class, so onResult does nothing until outside code assigns it.
     */
    public JSONObject params = null;
    /**
     * Static, so the last string given to pickContact is shared by every instance and outlives
     * this bridge; it is stored exactly as received.
     */
    public static String pickedContact = "";

    /**
     * Receiver for login results, payment setup and fragment screens; verticalLogin does nothing
     * when this is null.
     */
    public Fragment fragment;
    /**
     * Replaced on every showProgress call, so dismissProgress can close only the most recent
     * dialog.
     */
    public Dialog progressDialog;

    /**
     * Passed to every payment handler this bridge creates, so payment results reach the caller
     * that built this bridge.
     */
    public PaymentCallback paymentHandler;
    public static JSONObject cachedData = new JSONObject();
    /**
     * Static; holds the fn value from the latest getCameraPermission payload until the next such
     * call replaces it.
     */
    public static String cameraFunction = "";
    public static String lastFunction = "";
    public static String OTPreadTag = "otpread";

    /**
     * Stores references only; the listener comes later through setListener and params stays null,
     * so onResult has no callback target at first.
     */
    public WebAppInterface(Activity activity, Fragment fragment, WebView webView, PaymentCallback paymentHandler) {
        this.activity = activity;
        this.fragment = fragment;
        this.webView = webView;
        this.paymentHandler = paymentHandler;
        Logger.log(" Alex here onBackPressedFromVertical MyJavaScriptInterface hdshsghsgjhs");

    }

    /**
     * Posts the activity's own back handling to the UI thread because bridge calls arrive on a
     * background thread; skipped when there is no activity or it is already finishing.
     */
    @JavascriptInterface
    public void onBackPressed() {
        try {

            if (null != activity && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.onBackPressed();
                    }
                });
            }

        } catch (Exception ex) {

        }
    }

    /**
     * Unlike onBackPressed it leaves the activity stack alone and only asks the listener to
     * dismiss; openDetails also calls it when its payload has exitweb set to 1.
     */
    @JavascriptInterface
    public void onBackPressedFromVertical() {
        Logger.log(" Alex here onBackPressedFromVertical ");
        try {

            if (null != activity && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                });
            }

        } catch (Exception ex) {

        }
    }

    @JavascriptInterface
    public void onLoginSuccessFromVertical(String data) {
    }

    /**
     * Routes a page-supplied link by its form, checked in this order: mailto and sms links, three
     * app schemes built through parseBrowsableUri with a store fallback, store listing links, ride
     * web links rewritten to an app link, https links opened in the in-app WebView, and anything
     * else in a fixed browser package. Any exception, including unparsable JSON or a link with no
     * scheme, ends the call without opening anything.
     */
    @JavascriptInterface
    public void openUrlInWindow(String data) {
        try {
            JSONObject jsonObject = null;
            String url = "";
            String header = "";
            String confirmationheader = "";
            String hideheader = "";
            String webviewhistory = "";
            String transaction = "";

            try {
                // Invalid JSON returns right away, before any link is parsed.
                jsonObject = new JSONObject(data);
                url = jsonObject.optString("ürl", "");
                // A non-blank url key takes priority over the value read on the line above, so a
                // payload that has both keys uses url.
                if (jsonObject.optString("url", "").trim().length() > 0) {
                    url = jsonObject.optString("url", "");
                }
                header = jsonObject.optString("header", "Acme");
                confirmationheader = jsonObject.optString("confirmationheader", "");
                hideheader = jsonObject.optString("hideheader", "0");
                webviewhistory = jsonObject.optString("webviewhistory", "0");
                transaction = jsonObject.optString("transaction", "0");

            } catch (Exception ex) {
                return;
            }
            Uri myUri = Uri.parse(url);
            try {
                // If decoding fails the raw value is kept.
                confirmationheader = URLDecoder.decode(confirmationheader, "UTF-8");
            } catch (Exception e) {
            }

            // The mailto and sms checks are plain prefix tests, made before the parsed scheme is
            // consulted.
            if (url.startsWith("mailto:")) {
                Intent selectorIntent = AppUtils.createViewIntent(activity, url);
                activity.startActivity(selectorIntent);
                return;
            }
            if (url.startsWith("sms")) {
                // Every occurrence of sms is replaced, so sms:123 becomes smsto:123 before the
                // view intent is built.
                Intent selectorIntent = AppUtils.createViewIntent(activity, url.replace("sms", "smsto"));
                activity.startActivity(selectorIntent);
                return;
            }
            // For each of these three app schemes the intent comes from parseBrowsableUri; if no
            // installed app can take it, the store listing for that app opens instead, with the
            // web store page as a second fallback when no store app handles the market link.
            if (myUri.getScheme().equalsIgnoreCase("whatsapp")) {
                Intent selectorIntent = parseBrowsableUri(url);
                // resolveActivity returns null when nothing installed can handle the intent, which
                // is the signal to send the user to install the app.
                if (selectorIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(selectorIntent);
                    return;
                } else {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.whatsapp")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.whatsapp")));
                    }

                }
            } else if (myUri.getScheme().equalsIgnoreCase("uber")) {
                Intent selectorIntent = parseBrowsableUri(url);

                if (selectorIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(selectorIntent);
                    return;
                } else {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.ubercab")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.ubercab")));
                    }

                }
            }else if ((myUri.getScheme().equalsIgnoreCase("ola"))){
                Intent selectorIntent = parseBrowsableUri(url);
                if (selectorIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(selectorIntent);
                    return;
                } else {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.olacabs.customer")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.olacabs.customer")));
                    }

                }

            }else if (url.contains("https://play.google.com/store/apps/details?")) {
                Intent selectorIntent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(selectorIntent);
                return;
            } else if (url.toLowerCase(Locale.getDefault()).contains("m.uber.com") || url.contains("www.uber.com")) {
                Intent selectorIntent = new Intent(
                        Intent.ACTION_VIEW);
                try {
                    URL ride_url = new URL(url);
                    Map<String, String> requestParams = AppUtils.parseQueryParams(ride_url);
                    if (requestParams != null) {
                        // All three values, pickup_latitude, pickup_longitude and client_id, must
                        // be present and non-blank to build a new link; if any is missing the
                        // prefix swap below is used.
                        if (requestParams.containsKey("pickup_latitude") && requestParams.get("pickup_latitude").trim().length() > 0 && requestParams.containsKey("pickup_longitude") && requestParams.get("pickup_longitude").trim().length() > 0 && requestParams.containsKey("client_id") && requestParams.get("client_id").trim().length() > 0) {
                            StringBuilder uberURL = new StringBuilder();
                            String formated_address = "";
                            // An address supplied by the page wins; otherwise one is looked up
                            // from the pickup coordinates, but only with location permission, and
                            // a failed lookup leaves it empty.
                            if (requestParams.containsKey("address")) {
                                formated_address = requestParams.get("address");
                            } else {
                                if (PermissionHelper.hasLocationPermission(activity)) {

                                    try {
                                        formated_address = AppUtils.getAddressFromLatLng(activity, requestParams.get("pickup_latitude"), requestParams.get("pickup_longitude"));
                                    } catch (Exception e) {
                                        formated_address = "";
                                    }
                                }
                            }
                            // Drop-off keys are added only when both are non-blank and neither is
                            // the literal 0. For example pickup 12.9,77.6 with drop-off 0,0 gives
                            // a link with just pickup, address and product keys. If either
                            // drop-off key is absent the lookup throws and the catch below uses
                            // the prefix swap.
                            if (!requestParams.get("dropoff_latitude").trim().isEmpty() && !requestParams.get("dropoff_longitude").trim().isEmpty() && (!requestParams.get("dropoff_latitude").trim().equalsIgnoreCase("0") && !requestParams.get("dropoff_longitude").trim().equalsIgnoreCase("0"))) {
                                uberURL.append("uber://?");
                                uberURL.append("client_id=");
                                uberURL.append(requestParams.get("client_id"));
                                uberURL.append("&action=");
                                uberURL.append(requestParams.get("action"));
                                uberURL.append("&pickup[latitude]=");
                                uberURL.append(requestParams.get("pickup_latitude"));
                                uberURL.append("&pickup[longitude]=");
                                uberURL.append(requestParams.get("pickup_longitude"));
                                uberURL.append("&pickup[formatted_address]=");
                                // Only the address is URI-encoded; coordinates, ids, action and
                                // product go in exactly as they appeared in the query.
                                uberURL.append((Uri.encode(formated_address)));
                                uberURL.append("&dropoff[latitude]=");
                                uberURL.append(requestParams.get("dropoff_latitude"));
                                uberURL.append("&dropoff[longitude]=");
                                uberURL.append(requestParams.get("dropoff_longitude"));
                                uberURL.append("&product_id=");
                                uberURL.append(requestParams.get("product_id"));
                                selectorIntent.setData(Uri.parse(uberURL.toString()));
                            } else {
                                uberURL.append("uber://?");
                                uberURL.append("client_id=");
                                uberURL.append(requestParams.get("client_id"));
                                uberURL.append("&action=");
                                uberURL.append(requestParams.get("action"));
                                uberURL.append("&pickup[latitude]=");
                                uberURL.append(requestParams.get("pickup_latitude"));
                                uberURL.append("&pickup[longitude]=");
                                uberURL.append(requestParams.get("pickup_longitude"));
                                uberURL.append("&pickup[formatted_address]=");
                                uberURL.append((Uri.encode(formated_address)));
                                uberURL.append("&product_id=");
                                uberURL.append(requestParams.get("product_id"));
                                selectorIntent.setData(Uri.parse(uberURL.toString()));
                            }
                        } else {
                            // The sign-up prefix becomes the app scheme and the query is kept, so
                            // a trailing client_id=x survives; links without that exact prefix
                            // stay as they are.
                            url = url.replace("https://m.uber.com/sign-up?", "uber://?");
                            selectorIntent.setData(Uri.parse(url));
                        }
                    } else {
                        url = url.replace("https://m.uber.com/sign-up?", "uber://?");
                        selectorIntent.setData(Uri.parse(url));
                    }
                } catch (Exception e) {
                    url = url.replace("https://m.uber.com/sign-up?", "uber://?");
                    selectorIntent.setData(Uri.parse(url));
                }
                // Same install check and store fallback as the app-scheme branches above.
                try {
                    if (selectorIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(selectorIntent);
                    } else {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.ubercab")));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.ubercab")));
                        }

                    }
                } catch (Exception e) {
                    // retry with the plain uber:// form of the link
                    try {
                        selectorIntent.setData(Uri.parse(url.replace("https://m.uber.com/sign-up?", "uber://?")));
                        if (selectorIntent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(selectorIntent);
                        } else {
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.ubercab")));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.ubercab")));
                            }
                        }
                    } catch (Exception ex) {

                    }
                }
            }

            else if ((myUri.getHost() != null) && (myUri.getScheme() != null && myUri.getScheme().contains("https"))) {
                AppUtils.openInWebView(activity, url);
                return;
            } else {
                // A fixed browser package is tried first; if it is missing the package is cleared
                // so any handler may open the link. FLAG_ACTIVITY_NEW_TASK starts it in its own
                // task.
                Intent selectorIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                selectorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                selectorIntent.setPackage("com.android.chrome");
                try {
                    activity.startActivity(selectorIntent);
                } catch (ActivityNotFoundException ex) {
                    selectorIntent.setPackage(null);
                    activity.startActivity(selectorIntent);
                }

            }

        } catch (Exception ex) {

        }
    }


    @JavascriptInterface
    public void openUrlInWindow(String url, String header, String timestamp) {

    }

    @JavascriptInterface
    public void openUrlInWindow() {

    }

    @JavascriptInterface
    public void openUrlInWindow(String timestamp, String url, String intentType, String docId, String originalPageUrl, String header) {

    }

    /**
     * Parses a page-supplied link and limits where it can go: the BROWSABLE category restricts
     * matches to activities that accept launches from links, clearing component and selector
     * removes any exact target named in the link, and the grant flags are cleared so it carries no
     * URI read or write access. A malformed link throws URISyntaxException, which
     * openUrlInWindow's outer catch absorbs.
     */
    private static Intent parseBrowsableUri(String url) throws URISyntaxException {
        Intent intent = Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return intent;
    }

    /**
     * Records the callback name in cameraFunction before forwarding, so code handling the
     * permission result can look it up later. The forwarded string is re-serialised from the
     * parsed object, so only valid JSON reaches the listener.
     */
    @JavascriptInterface
    public void getCameraPermission(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            cameraFunction = jsonObject.optString("fn");

            listener.onMessage(jsonObject.toString());
        } catch (Exception ex) {

        }
    }

    @JavascriptInterface
    public String getBuildVersion() {
        // Returned as text because the bridge hands strings to the page; an Android 13 device
        // gives 33.
        return "" + Build.VERSION.SDK_INT;
    }

    /**
     * Needs a fragment, since the login result comes back to it under request code 990; without
     * one nothing happens. The page payload is nested as a string under json in a wrapper that
     * also records the caller as verticallogin and hides the social login options.
     */
    @JavascriptInterface
    public void verticalLogin(String data) {
        Logger.log("Alex here vertical function name " + data);
        try {
            if (null != fragment) {
                JSONObject jsonObject = new JSONObject(data);
                Intent intent = new Intent(activity, B2BLogin.class);
                JSONObject jsonObjectDummy = new JSONObject();
                try {
                    jsonObjectDummy.put("calledFrom", "verticallogin");
                    jsonObjectDummy.put("json", jsonObject.toString());
                    jsonObjectDummy.put("hidegooglefacebooklogin", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsonObjectDummy.toString());
                fragment.startActivityForResult(intent, 990);
            }

        } catch (Exception ex) {

        }
    }


    /**
     * The rate_app preference is written on the calling thread first; only the review request
     * itself is posted to the UI thread.
     */
    @JavascriptInterface
    public void inAppRate() {
        try {
            AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "rate_app", true);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Justdialb2bApplication.getInstance().requestInAppReview(activity, false, 0);
                }
            });
        } catch (Exception ex) {

        }
    }


    /**
     * Passes the raw payload to the listener as a title change; nothing is parsed here.
     */
    @JavascriptInterface
    public void setFooterSelected(String data) {
        try {
            if (listener != null) {
                listener.onTitleChanged(data);

            }
        } catch (Exception ex) {

        }
    }

    /**
     * Returns a JSON string describing the signed-in user and the device, built from stored
     * preferences and device queries. Each device field has its own try, so one failing getter
     * drops only its own part, and any later failure still returns whatever was added so far, at
     * worst an empty object.
     */
    @JavascriptInterface
    public String getLoginData() {
        JSONObject loginObject = new JSONObject();
        try {
            loginObject.put("name", AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_name"));
            loginObject.put("mobile", AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number"));
            // URL-encoded so the page can place the session id in a query string as is; a missing
            // value encodes to an empty string.
            loginObject.put("sid", URLEncoder.encode(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_sid", ""), "UTF-8"));
            String run_code = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
            // The udid preference key is the fixed prefix joined by AppUtils.concat with the
            // running country code, defaulting to in, so each country keeps its own udid.
            loginObject.put("udid", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid", run_code), ""));
            String build_type = "";
            try{
                build_type = "release";
                loginObject.put("build_type",build_type);
            }catch (Exception e){}

            JSONObject deviceDetails = new JSONObject();

            try{
                // ANDROID_ID comes from the platform settings and is read with the application
                // context, not the activity.
                deviceDetails.put("deviceid",Settings.Secure.getString(Justdialb2bApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID));
                try {
                    DeviceInfo deviceInfo = new DeviceInfo(Justdialb2bApplication.getInstance());
                    // Parts are comma-separated label:-value pairs, for example
                    // device:-x,Manufacture:-y; a getter that throws just leaves its pair out.
                    StringBuilder text = new StringBuilder();
                    try {
                        text.append("device:-" + deviceInfo.getDevice());
                    } catch (Exception e1) {
                    }
                    try {
                        text.append(",Manufacture:-" + deviceInfo.getManufacturer());
                    } catch (Exception e1) {
                    }
                    try {
                        text.append(",Model:-" + deviceInfo.getModel());
                    } catch (Exception e1) {
                    }
                    try {
                        text.append(",BuildVersion:-" + deviceInfo.getBuildVersion());
                    } catch (Exception e1) {
                    }
                    try {
                        text.append(",Product:-" + deviceInfo.getProduct());
                    } catch (Exception e1) {
                    }
                    try {
                        text.append(" ,BuildUser:-" + deviceInfo.getBuildUser());
                    } catch (Exception e1) {
                    }
                    try {
                        text.append(" ,Serial:-" + deviceInfo.getSerial());
                    } catch (Exception e1) {
                    }
                    try {
                        text.append(" ,OsVersion:-" + deviceInfo.getOsVersion());
                    } catch (Exception e1) {
                    }
                    deviceDetails.put("deviceinfo",text.toString());
                }catch (Exception e1) {
                    e1.printStackTrace();
                }
            }catch (Exception e){}
            // device_details is always added, even as an empty object when the device lookups
            // fail.
            loginObject.put("device_details",deviceDetails);
        } catch (Exception ex) {

        }
        return loginObject.toString();
    }


    /**
     * CLEAR_TOP with REORDER_TO_FRONT brings an existing main activity forward instead of stacking
     * another one; the keyboard is hidden first so it does not stay open over the home screen.
     */
    @JavascriptInterface
    public void redirectToHomePage() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    AppUtils.hideKeyboardNow(activity);
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(AttrResIds.enterAnimation,
                            AttrResIds.exitAnimation);
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Only JSONException is caught here, so any other exception from the deep-link handler goes
     * back to the bridge.
     */
    @JavascriptInterface
    public void nativeDeepLinking(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            DeepLinkHandler.getInstance().openUrl(activity, jsonObject.optString("url"));
        } catch (JSONException e) {
        }
    }

    /**
     * An inapp value of 1, in any case, opens the link through openUrlSafely; any other value or
     * no value uses openShareTab.
     */
    @JavascriptInterface
    public void openCustomTabDirectly(final String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.optString("inapp", "").equalsIgnoreCase("1")) {
                AppUtils.openUrlSafely(activity, jsonObject.optString("url"));
            } else {
                AppUtils.openShareTab(activity, jsonObject.optString("url"));
            }

        } catch (Exception ex) {

        }
    }

    /**
     * JSON is parsed on the bridge thread so malformed input ends the call here; the share dialog
     * itself is built on the UI thread with an empty third argument.
     */
    @JavascriptInterface
    public void openShareVia(final String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    DeepLinkHandler.getInstance().showAppShareDialog(activity, jsonObject.optString("url"), jsonObject.optString("subject"), "");
                }
            });

        } catch (Exception ex) {

        }
    }


    /**
     * Calls the page function named by fn in params with one single-quoted JSON string argument.
     * Single quotes in the JSON are escaped so they cannot end the literal: text it's ok becomes
     * fn('{"text":"it\'s ok"}'). Nothing runs when the activity is finishing or when params, its
     * fn or the WebView is missing.
     */
    @Override
    public void onResult(final String string) {
        try {
            if (null != activity && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != webView) {
                            if (params != null && params.optString("fn", "").trim().length() > 0 && null!=webView) {
                                String jsonWrapper = "javascript:"
                                        + params.optString("fn", "");
                                JSONObject jsonData = new JSONObject();
                                try {
                                    jsonData.put("text", string);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonWrapper += "('"
                                        + jsonData.toString()
                                        .replace("'", "\\'") + "')";
                                webView.loadUrl(jsonWrapper, AppUtils.getMap());
                            }

                        }
                    }
                });
            }
        } catch (Exception ex) {

        }
    }

    /**
     * A fresh payment handler is created per call on the UI thread with the constructor's
     * activity, fragment and callback; invalid JSON starts no payment.
     */
    @JavascriptInterface
    public void jdAppPayment(final String data) {
        try {
            final JSONObject json = new JSONObject(data);
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JuspayPaymentHandler juspayPaymentHandler = new JuspayPaymentHandler(activity, fragment, paymentHandler);
                        juspayPaymentHandler.startPayment(json);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Continues only when PermissionHelper.requestStoragePermission returns true. The progress
     * dialog is shown before the download starts and closed by ImageShareTask.shareBitmap once the
     * download finishes, whether or not it succeeded.
     */
    @JavascriptInterface
    public void ImageShare(String data) {
        try {
            JSONObject jsonObject = null;
            if (PermissionHelper.requestStoragePermission(activity)) {
                try {
                    jsonObject = new JSONObject(data);
                    String url = "";

                    url = jsonObject.optString("url", "");
                    String text = "";
                    String packageName = "";
                    String type = "1";
                    text = jsonObject.optString("text", "");
                    packageName = jsonObject.optString("package", "");
                    // type defaults to 1, which shareBitmap reads as a plain system share when no
                    // package is given.
                    type = jsonObject.optString("type", "1");
                    showProgress();
                    final String finalUrl = url;
                    final String finalText = text;
                    final String finalPackageName = packageName;
                    final String finalType = type;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finalUrl != null && finalUrl.trim().length() > 0) {
                                // The four values go to the task in a fixed order, url, text,
                                // package, type, which loadBitmap reads by index; AsyncTask must
                                // be started on the UI thread, hence the post.
                                new ImageShareTask().execute(new String[]{finalUrl, finalText, finalPackageName, finalType});
                            }
                        }
                    });
                } catch (Exception ex) {

                }

            }
        } catch (Exception ex) {

        }
    }


    /**
     * Creates a new dialog on every call and keeps only the newest in progressDialog; a failure to
     * create or show it is ignored.
     */
    public void showProgress() {
        try {
            progressDialog = ProgressDialogs.createProgressDialog(activity, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.loadingText) + "...");
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Does nothing when no dialog was made or it is already closed.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Writes the bitmap as PNG to the app's external pictures directory under a timestamped name,
     * so each share gets its own file, then returns a content URI from the FileProvider authority
     * so the receiving app can read it. The PNG format ignores the quality value 90. Returns null
     * if writing fails.
     */
    public Uri saveShareImage(Bitmap bitmap, Activity activity) {
        Uri bmpUri = null;
        try {
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = FileProvider.getUriForFile(activity, "com.selraren.android.provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Parses the link as an intent URI only to check whether something installed can handle it;
     * the launch itself uses a plain view intent on the raw link. When nothing handles it, or
     * parsing or launching fails, the link goes to openUrlSafely when inapp is 1 and to
     * openShareTab otherwise.
     */
    @JavascriptInterface
    public void openExternalAppWithUri(final String data) {
        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(data);
            String url = jsonObject.optString("url");
            Uri myUri;
            Intent selectorIntent = null;
            selectorIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);


            try {
                myUri = Uri.parse(url);
                if (selectorIntent.resolveActivity(activity.getPackageManager()) != null) {
                    selectorIntent = new Intent(Intent.ACTION_VIEW, myUri);
                    activity.startActivity(selectorIntent);
                } else {
                    if (jsonObject.optString("inapp", "").equalsIgnoreCase("1")) {
                        AppUtils.openUrlSafely(activity, url);
                    } else {
                        AppUtils.openShareTab(activity, url);
                    }

                }
            } catch (Exception e) {
                if (jsonObject.optString("inapp", "").equalsIgnoreCase("1")) {
                    AppUtils.openUrlSafely(activity, url);
                } else {
                    AppUtils.openShareTab(activity, url);
                }

            }


        } catch (Exception e) {
            // Reached mainly when parseUri throws; the payload is parsed again because the earlier
            // object is out of scope here.
            try {
                JSONObject jsonObject = new JSONObject(data);
                String url = jsonObject.optString("url");
                if (jsonObject.optString("inapp", "").equalsIgnoreCase("1")) {
                    AppUtils.openUrlSafely(activity, url);
                } else {
                    AppUtils.openShareTab(activity, url);
                }
            } catch (Exception ex) {

            }

        }

    }

    /**
     * With a package given, the view intent is pinned to that app and started straight away
     * without a resolve check; if that app is missing the start throws and the catch below falls
     * back to the browser helpers. Without a package the intent starts only if something resolves
     * it, else the same helpers take the link.
     */
    @JavascriptInterface
    public void openExternalApp(final String data) {
        try {
            String url = null;
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(data);
            url = jsonObject.optString("url");
            String packageName = jsonObject.optString("package", "");
            Uri myUri;
            Intent selectorIntent = null;
            String action = Intent.ACTION_VIEW;
            try {
                myUri = Uri.parse(url);
                selectorIntent = new Intent(action);
                if (null != packageName && packageName.trim().length() > 0) {
                    selectorIntent.setPackage(packageName);
                    selectorIntent.setData(myUri);
                    activity.startActivity(selectorIntent);
                    return;
                } else {
                    selectorIntent.setData(myUri);
                }
            } catch (Exception e) {
                if (jsonObject.optString("inapp", "").equalsIgnoreCase("1")) {
                    AppUtils.openUrlSafely(activity, url);
                } else {
                    AppUtils.openShareTab(activity, url);
                }
                return;
            }

            try {
                if (selectorIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(selectorIntent);
                } else {
                    if (jsonObject.optString("inapp", "").equalsIgnoreCase("1")) {
                        AppUtils.openUrlSafely(activity, url);
                    } else {
                        AppUtils.openShareTab(activity, url);
                    }
                }
            } catch (Exception e) {

            }


        } catch (Exception e) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String url = jsonObject.optString("url");
                if (jsonObject.optString("inapp", "").equalsIgnoreCase("1")) {
                    AppUtils.openUrlSafely(activity, url);
                } else {
                    AppUtils.openShareTab(activity, url);
                }
            } catch (Exception ex) {

            }

        }

    }


    /**
     * Function to open link in external browser
     */
    @JavascriptInterface
    public void openLinkInExternalBrowser(String url) {
        // Always wraps the view intent in a chooser titled from resources, so the user picks the
        // app each time even when a default is set.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        Intent chooser = Intent.createChooser(intent, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.chooserTitle));
        activity.startActivity(chooser);
    }

    /**
     * Parses first so only valid JSON goes on; the raw payload is then forwarded to the listener's
     * onLog on the UI thread.
     */
    @JavascriptInterface
    public void setStatusBarColor(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onLog(data);
                }
            });


        } catch (Exception ex) {

        }
    }


    @JavascriptInterface
    public void setJdStatusBarColor(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
        } catch (Exception ex) {

        }
    }

    /**
     * Dispatches on redirectiontype: cataloguedone stores a 0 or 1 flag, vertical opens url in the
     * in-app WebView, mic with type 2 forwards the raw payload to onScriptResult, and 1 opens a
     * rating screen with the business details; sidemenu and unknown values do nothing. After any
     * branch, exitweb set to 1 also dismisses through onBackPressedFromVertical.
     */
    @JavascriptInterface
    public void openDetails(final String data) {
        try {
            final JSONObject json = new JSONObject(data);
            if (json.optString("redirectiontype", "").equals("cataloguedone")) {
                try {
                    // done values other than 1 or 0 leave the stored flag unchanged.
                    if (json.optString("done", "").equals("1")) {
                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "orangestripcataloguedone", "1");
                    } else if (json.optString("done", "").equals("0")) {
                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "orangestripcataloguedone", "0");
                    }
                } catch (Exception e) {

                }
            } else if (json.optString("redirectiontype", "").equals("vertical")) {
                try {
                    if (null != activity) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.openInWebView(activity, json.optString("url", ""));
                            }
                        });
                    }
                } catch (Exception e) {

                }
            } else if (json.optString("redirectiontype", "").equals("sidemenu")) {

            } else if (json.optString("redirectiontype", "").equals("mic")) {

                try {
                    if ("2".equalsIgnoreCase(json.optString("type", ""))) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != listener) {
                                    listener.onScriptResult(data);
                                }

                            }
                        });
                    }

                } catch (Exception e) {

                }


            } else if (json.optString("redirectiontype", "").equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("doc_id", json.optString("docid"));
                bundle.putString("business_name", json.optString("search"));
                bundle.putString("business_area", json.optString("area", ""));
                try {
                    // A non-numeric overallrate throws and is skipped, so the bundle just lacks a
                    // rating instead of the call failing.
                    bundle.putFloat("over_all_rating", Float.parseFloat(json.optString("overallrate", "0")));
                } catch (Exception e) {

                }
                bundle.putString("paid_status", json.optString("paidstatus"));
                RateBusinessFragment frag = new RateBusinessFragment();
                frag.setArguments(bundle);
                DeepLinkHandler.getInstance().openFragmentScreen(activity, fragment, bundle, DeepLinkHandler.autoSuggestTag);
            }
            // Checked after the dispatch above, so the chosen action starts before the dismissal
            // is requested.
            if (json.optString("exitweb", "").equals("1")) {
                onBackPressedFromVertical();
            }
        } catch (Exception ee) {

        }
    }


    @JavascriptInterface
    public void pickContact(String data) {
        // Only stores the string, overwriting the previous one; nothing is parsed or validated.
        pickedContact = data;
    }

    /**
     * Must run after construction for listener-based calls to take effect; replaces any earlier
     * listener.
     */
    public void setListener(WebEventListener listener) {
        try {
            this.listener = listener;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String getClipBoard() {
        // Returns the first clip item's text if it has any, else its URI as a string, else an
        // empty string. An empty clipboard makes getPrimaryClip return null, the next call throws,
        // and the empty string is returned.
        String pasteData = "";
        String pasteUri = "";
        try {
            ClipboardManager clipboard = (ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cdata = clipboard.getPrimaryClip();
            ClipData.Item item = cdata.getItemAt(0);
            CharSequence clipText = item.getText();
            if (null != clipText) {
                pasteData = clipText.toString();
                return pasteData;
            }
            Uri picURI = item.getUri();
            if (null != picURI) {
                pasteUri = picURI.toString();
                Logger.log("Alex here println 878798" + pasteUri);

                return pasteUri;
            } else {
                Logger.log("Alex here println 878798 efsuu ");
                pasteUri = "";
            }

        } catch (Exception ex) {

        }
        return pasteUri;
    }


    @JavascriptInterface
    public void scanBarCode(String data) {

        // Parsing only validates the payload; the original string, not the parsed object, is
        // passed on through onUrlChanged, and a listener failure is caught and printed on its own.
        try {
            JSONObject jsonObject = new JSONObject(data);
            try {
                listener.onUrlChanged(data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {

        }
    }

    @JavascriptInterface
    public void scanQrCode(String data) {
    }


    /**
     * Logs an analytics event on the UI thread. A non-blank region code is appended, so eventname
     * search with region in becomes search_in; referrer defaults to AppUtils.genType joined with
     * _others, and ll to others.
     */
    @JavascriptInterface
    public void setFirebaseTracker(final String data) {

        try {
            final JSONObject jsonObject = new JSONObject(data);
            if (null != activity && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // LinkedHashMap keeps insertion order, so event, referrer and ll precede
                        // whatever AppUtils.addCommonParams adds.
                        LinkedHashMap<String, String> eventMap = new LinkedHashMap<>();

                        String eventName = jsonObject.optString("eventname");
                        if (null != Justdialb2bApplication.getInstance().getRegionCode() && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
                            eventName = eventName + "_" + Justdialb2bApplication.getInstance().getRegionCode();
                        }
                        eventMap.put("event", eventName);
                        eventMap.put("referrer", jsonObject.optString("referrer", AppUtils.genType + "_" + "others"));
                        eventMap.put("ll", jsonObject.optString("ll", "others"));
                        AppUtils.addCommonParams(eventMap);
                        Justdialb2bApplication.getInstance().logFirebaseEvent(activity, eventMap, eventName);
                    }
                });
            }
        } catch (Exception ex) {

        }

    }

    /**
     * doInBackground downloads the image off the UI thread and onPostExecute shares it on the UI
     * thread. The text, packageName and type fields are set in doInBackground and read in
     * onPostExecute, which AsyncTask runs afterwards, so each task instance carries the values of
     * its own single execution.
     */
    public class ImageShareTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] objects) {
            return loadBitmap((String[]) objects);
        }

        @Override
        public void onPostExecute(Object o) {
            Bitmap result = (Bitmap) o;
            shareBitmap(result);
        }

        public String text = "";
        public String packageName = "";
        public String type = "1";

        /**
         * Optional entries are read by index and a shorter array keeps the defaults. The image is
         * fetched with URL.getContent and decoded; an IOException or undecodable data gives null,
         * which shareBitmap treats as nothing to share.
         */
        public Bitmap loadBitmap(String... params) {
            try {
                text = params[1];
            } catch (Exception ex) {

            }
            try {
                packageName = params[2];
            } catch (Exception ex) {

            }
            try {
                type = params[3];
            } catch (Exception ex) {

            }
            Bitmap bm = null;
            try {
                bm = BitmapFactory.decodeStream((InputStream) new URL(params[0]).getContent());
            } catch (IOException e) {
                e.getMessage();
            }
            return bm;
        }

        /**
         * Always closes the progress dialog first, even after a failed download. With a package
         * name, a share intent aimed at that app opens through a chooser; without one, type 1
         * shares to any app and any other type opens ShareSheetFragment.
         */
        public void shareBitmap(Bitmap bm) {
            dismissProgress();
            if (null != bm) {
                try {
                    if (null != packageName && packageName.trim().length() > 0) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);

                        shareIntent.setType("image/*");
                        if (null != text && text.trim().length() > 0) {
                            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                        }

                        try {
                            if (null != packageName && packageName.trim().length() > 0) {
                                shareIntent.setPackage(packageName);
                            }
                        } catch (Exception e) {
                        }
                        // The image is written to a new file on every share and sent as a content
                        // URI; if saving fails the stream extra is null.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, saveShareImage(bm, activity));
                        activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    } else {
                        if ("1".equalsIgnoreCase(type)) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            if (null != text && text.trim().length() > 0) {
                                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                            }

                            try {
                                if (null != packageName && packageName.trim().length() > 0) {
                                    shareIntent.setPackage(packageName);
                                }
                            } catch (Exception e) {
                            }
                            shareIntent.putExtra(Intent.EXTRA_STREAM, saveShareImage(bm, activity));
                            activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                        } else {
                            // The bitmap is not put in the bundle; it is left on the application
                            // object under placeholderBitmap, and only the text goes in as
                            // sharetext.
                            Justdialb2bApplication.getInstance().placeholderBitmap = bm;
                            ShareSheetFragment shareSheetFragment = new ShareSheetFragment();
                            Bundle mBundle = new Bundle();
                            mBundle.putString("sharetext", text);
                            shareSheetFragment.setArguments(mBundle);
                            if (activity instanceof FragmentActivity) {
                                shareSheetFragment.show(((FragmentActivity) (activity)).getSupportFragmentManager(), "share");
                            } else {
                                shareSheetFragment.show(((AppCompatActivity) (activity)).getSupportFragmentManager(), "share");
                            }

                        }
                    }
                } catch (Exception ex) {

                }

            }
        }
    }
}
