/*
 * Static helpers that read and write the signed-in user's state through AppPrefs, build the query
 * strings, parameter maps and headers that requests carry, and open web, external and main
 * screens. Most helpers go through app(), the application singleton, so they work without a
 * caller's context. The user's number, session id, country and language all come from the same
 * prefs keys, so a change there reaches every later request. Failures are mostly swallowed and
 * turned into an empty string, false, 0, null or no action, so callers rarely see exceptions.
 */
package app.resources;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.selraren.android.Justdialb2bApplication;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.AppPrefs;
import session.UserSession;
import app.common.DensityUtils;
import app.common.EncryptedPrefs;
import app.common.PhoneValidator;
import app.network.ApiUrls;
import app.network.HttpClientFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Static helpers shared by every screen: the signed-in user, common request parameters and
 * headers, opening links, toasts, the keyboard, text and sizes.
 */
public abstract class AppUtils {

    public static String genType = "b2b";
    public static String pageName = "b2b";
    public static String shareUrlRequestCode = "share_url_request";
    public static String requestTag = shareUrlRequestCode;
    public static String baseUrl = "https://win.service.example/01may2020/";
    public static String wapParam = "&wap=21";
    public static String sourceParam = "&source=21";
    public static String nativeParam = "&native=1";
    /**
     * These three copy the string values at class initialisation, so assigning a new value to
     * wapParam, sourceParam or nativeParam later leaves them unchanged.
     */
    public static String userParams = wapParam;
    public static String deviceParams = sourceParam;
    public static String appParams = nativeParam;
    /**
     * Built once when the class loads, giving "&wap=21&source=21&native=1&version=243". The
     * leading "&" lets it follow either an existing query or a bare "?".
     */
    public static String commonQuery = wapParam + sourceParam + nativeParam + "&version=243";
    public static String socialLoginPath = "sociallogin.php?";
    public static String sendVcodePath = "sendvcode.php?";
    public static String userPicUploaded = "user_pic_uploaded";

    /**
     * Keys of the result a payment screen hands back, and the request code it is started with.
     */
    public static String verticalThankYouUrl = "thankyouurl";
    public static String walletPaySuccessEvent = "walletpaysuccess";
    public static String walletPaymentAction = "walletpayment";
    public static String walletPayCancelAction = "walletpaycancel";
    public static String paymentSuccessAction = "paymentsuccess";
    public static String verticalPayAction = "verticalpay";
    public static String jusPayCancelAction = "paycancel";
    public static int activityRequestCode = 4001;

    /**
     * The web screen is opened through the default activity by name, with this fragment type.
     */
    public static String defaultActivityClass = "com.selraren.android.DefaultActivity";
    public static String webFragmentType = "InternalWebFragmentTag"; // the tag DefaultActivity opens InternalWebFragment by

    /**
     * The single speech engine shared by speakText and stopSpeech. At most one engine is kept, and
     * each new speakText call shuts down the previous one first.
     */
    public static TextToSpeech textToSpeech;

    /**
     * Every prefs read and write below goes through this application instance, so the helpers
     * never need a caller's context.
     */
    public static Justdialb2bApplication app() {
        return Justdialb2bApplication.getInstance();
    }

    // ---- the signed-in user ----

    public static Boolean hasUserNumber() {
        // The result is boxed, but isNotBlankText returns a primitive, so the value is never null.
        // A stored number made only of spaces counts as absent.
        return isNotBlankText(AppPrefs.getString(app(), "user_number"));
    }

    public static boolean hasUserSession() {
        return isNotBlankText(AppPrefs.getString(app(), "user_sid"));
    }

    /**
     * Being logged in depends only on a stored number. A session id alone does not count; see
     * isGuestLoggedIn.
     */
    public static boolean isLoggedIn() {
        return hasUserNumber();
    }

    public static boolean isUserLoggedIn() {
        return hasUserNumber();
    }

    public static boolean isSessionActive() {
        return hasUserSession();
    }

    /**
     * A guest has a session but never gave a number.
     */
    public static boolean isGuestLoggedIn() {
        // For example, user_sid "abc" with an empty user_number gives true, and once a number is
        // saved it gives false.
        return hasUserSession() && !hasUserNumber();
    }

    /**
     * Forgets the user: the four user keys, the session's user id and the encrypted store are cleared. With restart the
     * main screen opens on a new stack.
     */
    public static void logoutUser(Activity activity, boolean restart) {
        // The keys are set to "" rather than removed. The has* checks treat blank as absent, so
        // both checks turn false straight away. The prefs are cleared before the restart, so the
        // new main screen already sees a logged-out user.
        AppPrefs.putString(app(), "user_sid", "");
        AppPrefs.putString(app(), "user_name", "");
        AppPrefs.putString(app(), "user_email", "");
        AppPrefs.putString(app(), "user_number", "");
        PreferenceManager.getDefaultSharedPreferences(app()).edit().remove(UserSession.KEY_USER_ID).apply();
        EncryptedPrefs.removeAllEncrypted(app());
        if (restart && activity != null) {
            Justdialb2bApplication.openMainActivityNewStack(activity);
        }
    }

    public static void clearAppData() {
        AppPrefs.clearAppData(app());
    }

    public static String runningCountry() {
        return AppPrefs.getStringWithDefault(app(), "jd_running_country", "in");
    }

    public static String getUdid() {
        // The udid is stored per country: with running country "in" the key is "jd_user_udidin".
        // Changing the running country therefore changes which udid every request sends, and an
        // unset key gives "".
        return AppPrefs.getStringWithDefault(app(), concat("jd_user_udid", runningCountry()), "");
    }

    /**
     * Edit rights arrive as "bizedit" (docid to flag) and "urlbizeit" (docid to edit page), each a
     * JSON array of objects.
     */
    public static String checkEditBusinessId(String docId) {
        return findInStoredArray("edit_business_ids", docId);
    }

    public static String findEditBusinessUrl(String docId) {
        return findInStoredArray("edit_business_url", docId);
    }

    public static String findInStoredArray(String key, String docId) {
        try {
            // A missing key reads as "[]". Malformed JSON throws into the catch below, so the
            // result is "".
            JSONArray array = new JSONArray(AppPrefs.getStringWithDefault(app(), key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // The first object that contains docId as a key wins, and later duplicates are
                // ignored. For example, [{"12":"1"},{"34":"edit/34"}] with docId "34" gives
                // "edit/34". A null docId always falls through to "".
                if (item != null && docId != null && item.has(docId)) {
                    return item.optString(docId, "");
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * "1" when the docid is one of the user's own businesses, else "0".
     */
    public static String checkOwnerInfoDocid(String docId) {
        try {
            // Entries are compared as strings ignoring case, and optString turns a numeric entry
            // such as 123 into "123", so docId "123" matches it. A null docId never matches, and
            // unreadable JSON gives "0".
            JSONArray array = new JSONArray(AppPrefs.getStringWithDefault(app(), "owner_info_docid", "[]"));
            for (int i = 0; i < array.length(); i++) {
                if (array.optString(i, "").equalsIgnoreCase(docId)) {
                    return "1";
                }
            }
        } catch (Exception e) {
        }
        return "0";
    }

    // ---- request parameters and headers ----

    /**
     * Adds the parameters every request carries, in place after the caller's keys, and returns
     * the same map. Keys the caller set are kept.
     */
    public static <M extends Map<String, ? super String>> M addCommonParams(M params) {
        // A null map gives null, so the caller can pass the result on without checking first.
        if (params == null) {
            return null;
        }
        // Each put only fills a key that is missing, so a caller's own version or udid is sent
        // unchanged. A key the caller mapped to null also counts as present and stays null. In a
        // LinkedHashMap the added keys follow the caller's keys in this order.
        putIfAbsent(params, "wap", "21");
        putIfAbsent(params, "source", "21");
        putIfAbsent(params, "native", "1");
        putIfAbsent(params, "version", "243");
        putIfAbsent(params, "udid", getUdid());
        putIfAbsent(params, "concode", runningCountry());
        putIfAbsent(params, "ln", AppPrefs.getStringWithDefault(app(), "user_lang", "en"));
        return params;
    }

    /**
     * A raw Map is used so any map that accepts String values can be passed in. A null value is
     * stored as "", so an unset udid becomes "" rather than null.
     */
    public static void putIfAbsent(Map params, String key, String value) {
        if (!params.containsKey(key)) {
            params.put(key, value == null ? "" : value);
        }
    }

    /**
     * Appends the shared query (commonQuery, city, isdcode, name, country, language) in place
     * and returns the same builder. Outside India scode and ccode go only with appendSCode.
     */
    public static StringBuilder appendCommonQuery(StringBuilder sb, boolean appendSCode) {
        sb.append(commonQuery);
        sb.append("&city=" + Uri.encode(AppPrefs.getString(app(), "jd_user_city")));
        // getCountryDialCode returns the lower-cased country code, not the dialling digits, so for
        // "in" this appends "&isdcode=in".
        sb.append("&isdcode=" + getCountryDialCode(app(), runningCountry()));
        String name = app().getUserName();
        // Only null or an empty name falls back to "User". A name made only of spaces is still
        // encoded and sent.
        sb.append("&name=" + (name != null && !name.isEmpty() ? Uri.encode(name) : "User"));
        // For "in" only concode is added. For another country such as "ae", appendSCode true adds
        // "&scode=<stored state>&ccode=ae", and false adds neither, so the query then carries no
        // country at all.
        if (runningCountry().equals("in")) {
            sb.append("&concode=" + runningCountry());
        } else if (appendSCode) {
            sb.append("&scode=" + AppPrefs.getStringWithDefault(app(), "jd_running_state", ""));
            sb.append("&ccode=" + runningCountry());
        }
        sb.append("&ln=" + AppPrefs.getStringWithDefault(app(), "user_lang", "en"));
        return sb;
    }

    /**
     * Adds the common query to a web link, after "?" or "&" as the link needs.
     */
    public static String appendParams(String url, Context context) {
        if (url == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(url);
        // A link without "?" gets one, and commonQuery's leading "&" follows it, so "page" becomes
        // "page?&wap=21&source=21&native=1&version=243". A link that already has a query just
        // gains "&wap=…".
        if (!url.contains("?")) {
            sb.append("?");
        }
        sb.append(commonQuery);
        // The mobile parameter is added only for a user with a stored number. Guests and
        // logged-out users get the common query alone.
        if (hasUserNumber()) {
            sb.append("&mobile=" + Uri.encode(AppPrefs.getString(app(), "user_number")));
        }
        return sb.toString();
    }

    /**
     * Random tokens rnd1..rnd3 kept in prefs; a position-split query "b2b&rnd1=..&rnd2=..&rnd3=..".
     */
    public static String buildRandomQuery(Context context) {
        StringBuilder sb = new StringBuilder(genType);
        String[] keys = {AppPrefs.rnd1Key, AppPrefs.rnd2Key, AppPrefs.rnd3Key};
        for (String key : keys) {
            String value = AppPrefs.getString(app(), key);
            // Each token is made once, from 0 to 999999999, then stored and reused, so the query
            // stays the same across calls and launches until the prefs are cleared.
            if (!isNotBlankText(value)) {
                value = String.valueOf((long) (Math.random() * 1000000000L));
                AppPrefs.putString(app(), key, value);
            }
            // The result looks like "b2b&<rnd1Key>=<value>&<rnd2Key>=<value>&<rnd3Key>=<value>",
            // always beginning with genType and no separator before it.
            sb.append("&" + key + "=" + value);
        }
        return sb.toString();
    }

    public static Map<String, String> getAuthHeaders() {
        // A new map is built on every call, so a caller may add to it without affecting other
        // requests. Missing sid and mobile are sent as "", never left out.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("udid", getUdid());
        headers.put("sid", nullToEmpty(AppPrefs.getString(app(), "user_sid")));
        headers.put("mobile", nullToEmpty(AppPrefs.getString(app(), "user_number")));
        headers.put("source", "21");
        headers.put("version", "243");
        return headers;
    }

    public static Map<String, String> getMap() {
        return getAuthHeaders();
    }

    public static Map<String, String> getAuthParams() {
        return getAuthHeaders();
    }

    public static Request addAuthHeaders(Request request) {
        // The url is first rebuilt through ApiUrls.onServer. header() replaces any header of the
        // same name already on the request, so these values always win over the caller's.
        Request.Builder builder = request.newBuilder().url(ApiUrls.onServer(request.url().toString()));
        for (Map.Entry<String, String> header : getAuthHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    /**
     * An unsigned token (alg "none") naming the session; the server decides what it accepts.
     */
    public static String createJwtToken() {
        try {
            // The token is base64url(header) + "." + base64url(claims) + ".", with an empty
            // signature part, so it always ends in a dot. iat is in seconds, not milliseconds.
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject claims = new JSONObject()
                    .put("udid", getUdid())
                    .put("sid", nullToEmpty(AppPrefs.getString(app(), "user_sid")))
                    .put("iat", System.currentTimeMillis() / 1000);
            // URL_SAFE, NO_WRAP and NO_PADDING give the unpadded, single-line base64url form that
            // each dot-separated part needs. Any failure makes the whole token "".
            int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
            return Base64.encodeToString(header.toString().getBytes("UTF-8"), flags) + "."
                    + Base64.encodeToString(claims.toString().getBytes("UTF-8"), flags) + ".";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Posts the enquiry to the link the listing gave in "sms_email_link"; the reply is ignored.
     */
    public static void sendSmsEmailLink(JSONObject params) {
        try {
            // Without a non-blank link nothing is sent. The body is the whole params object,
            // including the sms_email_link field itself.
            String link = params.optString("sms_email_link", "");
            if (!isNotBlankText(link)) {
                return;
            }
            Request request = new Request.Builder().url(link)
                    .post(RequestBody.create(MediaType.parse("application/json"), params.toString()))
                    .build();
            // enqueue runs the call on OkHttp's own threads, so this returns at once. Failures are
            // dropped silently.
            HttpClientFactory.createDefaultClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // The body is never read, but closing the response frees the connection for
                    // reuse.
                    response.close();
                }
            });
        } catch (Exception e) {
        }
    }

    public static Map<String, String> parseQueryParams(Object url) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            // A null argument becomes the text "null" and gives an empty map. An opaque uri such
            // as mailto: throws in getQueryParameterNames, and the catch also leaves the map
            // empty.
            Uri uri = Uri.parse(String.valueOf(url));
            for (String name : uri.getQueryParameterNames()) {
                // For a repeated name, getQueryParameter returns the first value only. The
                // LinkedHashMap keeps the names in the order they appear.
                params.put(name, uri.getQueryParameter(name));
            }
        } catch (Exception e) {
        }
        return params;
    }

    // ---- country ----

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String getCountryKey(String key, String countryCode) {
        return concat(key, countryCode);
    }

    public static String buildKey(String key, String countryCode) {
        return concat(key, countryCode);
    }

    /**
     * The running country as the request parameters name it: lower case, "in" when unknown.
     */
    public static String getCountryDialCode(Context context, String country) {
        // Surrounding spaces are trimmed, so " AE " becomes "ae". Null or blank input gives "in".
        return isNotBlankText(country) ? country.trim().toLowerCase(Locale.getDefault()) : "in";
    }

    /**
     * Tries the network's country, then the SIM's country, then the default locale's, and finally
     * "in". Each source is used only when it is non-blank, and an exception from the telephony
     * service skips straight to the locale.
     */
    public static String detectCountry(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && isNotBlankText(tm.getNetworkCountryIso())) {
                return tm.getNetworkCountryIso().toLowerCase(Locale.getDefault());
            }
            if (tm != null && isNotBlankText(tm.getSimCountryIso())) {
                return tm.getSimCountryIso().toLowerCase(Locale.getDefault());
            }
        } catch (Exception e) {
        }
        String country = Locale.getDefault().getCountry();
        return isNotBlankText(country) ? country.toLowerCase(Locale.getDefault()) : "in";
    }

    public static String detectCountryCode(Context context) {
        return detectCountry(context);
    }

    public static String getCountryCode(Context context) {
        return detectCountry(context);
    }

    /** The national number: digits only, without the dial code of a number written "+<code>…" (the login field's). */
    public static String formatPhoneNumber(String phone) {
        try {
            // Only a number starting with "+" is parsed, since an empty region leaves the parser
            // nothing to infer the country from. The dial code is dropped and the national digits
            // are returned as a long, so leading zeros of the national part are lost.
            if (phone != null && phone.trim().startsWith("+")) {
                return String.valueOf(com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().parse(phone, "").getNationalNumber());
            }
        } catch (com.google.i18n.phonenumbers.NumberParseException e) {
        }
        // Reached for numbers without "+" and for numbers that fail to parse. All non-digits are
        // stripped, so "(022) 1234-5678" becomes "02212345678", and a failed "+" number keeps its
        // dial-code digits.
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    public static boolean verifyEntry(String countryCode, String phone) {
        // The country code is given a leading "+" when it lacks one, so "91" and "+91" validate
        // alike. A null code is passed as "".
        String code = countryCode == null ? "" : (countryCode.startsWith("+") ? countryCode : "+" + countryCode);
        return PhoneValidator.isValidPhone(app(), code, phone);
    }

    // ---- opening links and screens ----

    public static void openInWebView(Activity activity, String url) {
        openInWebView(activity, url, "");
    }

    public static void openInWebView(Activity activity, String url, String title) {
        openWebScreen(activity, url, title, false);
    }

    public static void openInWebViewWithHeader(Activity activity, String url, String title) {
        // Same as openInWebView: the header is shown. Only openUrlHideHeader passes hideHeader
        // true.
        openWebScreen(activity, url, title, false);
    }

    public static void openUrlHideHeader(Activity activity, String url, String title) {
        openWebScreen(activity, url, title, true);
    }

    public static void openWebPage(Activity activity, String url) {
        openInWebView(activity, url);
    }

    public static void openPage(Activity activity, String url) {
        openInWebView(activity, url);
    }

    public static void openWebFragment(Activity activity, String url) {
        openInWebView(activity, url);
    }

    /**
     * Opens the in-app web screen in the default activity with url, header and hideheader.
     */
    public static void openWebScreen(Activity activity, String url, String title, boolean hideHeader) {
        // A null activity or a blank url opens nothing, so callers may pass unchecked values.
        if (activity == null || !isNotBlankText(url)) {
            return;
        }
        try {
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putString("url", url);
            bundle.putString("header", title == null ? "" : title);
            bundle.putBoolean("hideheader", hideHeader);
            Intent intent = new Intent();
            // The target activity is named by string, so a missing or renamed class shows up only
            // here at run time. The exception then hands the link to openUrlSafely instead.
            intent.setClassName(activity, defaultActivityClass);
            intent.putExtra("bundle", bundle);
            intent.putExtra("fragmenttype", webFragmentType);
            activity.startActivity(intent);
        } catch (Exception e) {
            openUrlSafely(activity, url);
        }
    }

    public static Intent createViewIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the intent start from a non-activity context too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Hands the link to whatever app handles it (dialer, mail, browser).
     */
    public static void openUrl(Activity activity, String url) {
        openUrlSafely(activity, url);
    }

    public static void openUrlSafely(Activity activity, String url) {
        try {
            // A null url or activity, or no app able to handle the link, throws inside the try and
            // ends in the toast. With a null activity, showToast falls back to the application
            // context.
            activity.startActivity(createViewIntent(activity, url));
        } catch (Exception e) {
            showBottomToast(activity, "No app can open this link");
        }
    }

    /**
     * Opens the link in the app's custom tab (its own web screen with share and copy).
     */
    public static void openShareTab(Activity activity, String url) {
        try {
            // The tab screen reads the link from the "url" extra. Any failure to start it is
            // silent, with no fallback.
            Intent intent = new Intent(activity, com.selraren.android.customtab.CustomTabCallbackActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void openMainActivity(Activity activity) {
        Justdialb2bApplication.openMainActivity(activity);
    }

    public static void openMainActivityCityChange(Activity activity) {
        Justdialb2bApplication.openMainActivity(activity);
    }

    public static void onActivityResumed(Activity activity) {
        // Records the activity as the application's current one. The tracking only stays right if
        // this is called as each screen resumes.
        app().setCurrentActivity(activity);
    }

    public static int countAppTasks(Activity activity) {
        try {
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // 0 is returned when the service is unavailable or the call fails, the same as for no
            // tasks at all.
            return am.getAppTasks().size();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Leaves the screen without a transition.
     */
    public static void doNothing(Activity activity) {
        if (activity != null) {
            // Zero for both animations removes the transition. It only takes effect when called
            // right after startActivity or finish.
            activity.overridePendingTransition(0, 0);
        }
    }

    // ---- toasts and the keyboard ----

    public static void showBottomToast(Context context, String message) {
        showToast(context, message, Gravity.BOTTOM);
    }

    public static void showTopToast(Context context, String message) {
        showToast(context, message, Gravity.TOP);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message, Gravity.CENTER);
    }

    public static void showToast(Context context, String message) {
        showBottomToast(context, message);
    }

    public static void showToast(Context context, String message, int gravity) {
        try {
            // A null context falls back to the application. Exceptions, such as making a toast on
            // a thread without a looper, are swallowed, and nothing is shown.
            Toast toast = Toast.makeText(context != null ? context : app(), message, Toast.LENGTH_SHORT);
            // CENTER_HORIZONTAL is always added, so BOTTOM becomes BOTTOM|CENTER_HORIZONTAL. The y
            // offset is 150 px from the top or bottom edge, and 0 for a centred toast.
            toast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, gravity == Gravity.CENTER ? 0 : 150);
            toast.show();
        } catch (Exception e) {
        }
    }

    public static void hideKeyboardNow(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The focused view's window token is used when there is one, otherwise the decor
            // view's. A context that is not an Activity makes this do nothing.
            View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
            if (focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            } else if (context instanceof Activity) {
                imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideKeyboardNow(activity);
    }

    public static void hideKeyboardDelayed(final Activity activity) {
        // Posting to the main looper lets this be called from any thread. The keyboard is hidden
        // 100 ms later, and the activity stays referenced until then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboardNow(activity);
            }
        }, 100);
    }

    public static void clearFocus(Activity activity) {
        try {
            // The focused view is captured before the keyboard is hidden, so that same view is the
            // one that then loses focus.
            View focus = activity.getCurrentFocus();
            hideKeyboardNow(activity);
            if (focus != null) {
                focus.clearFocus();
            }
        } catch (Exception e) {
        }
    }

    public static void showKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput toggles, so calling this while the keyboard is already up hides it
            // instead.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
        }
    }

    public static void copyToClipboard(Context context, String text, String subject) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // subject becomes the clip's label, and text is the copied content. The "Copied" toast
            // shows only when no step above has thrown.
            clipboard.setPrimaryClip(ClipData.newPlainText(subject, text));
            showBottomToast(context, "Copied");
        } catch (Exception e) {
        }
    }

    // ---- speech ----

    public static void speakText(Context context, final String text, final Locale locale, TextToSpeech.OnInitListener listener) {
        try {
            // The previous engine is stopped and shut down first, so a new call cuts off any
            // speech still playing.
            stopSpeech(context);
            textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // The engine starts asynchronously, and text is spoken only after a successful
                    // start. The null check covers stopSpeech having run before the engine was
                    // ready. A null locale speaks in the default locale.
                    if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
                        textToSpeech.setLanguage(locale != null ? locale : Locale.getDefault());
                        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speak");
                    }
                    // The caller's listener is told the status even when the start failed, so it
                    // can react to errors.
                    if (listener != null) {
                        listener.onInit(status);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public static void stopSpeech(Context context) {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            // Clearing the field lets the next speakText build a new engine and makes a second
            // stopSpeech a no-op.
            textToSpeech = null;
        }
    }

    // ---- sizes ----

    public static float dpToPixels(float dp, Context context) {
        return DensityUtils.dpToPixels(dp, context != null ? context : app());
    }

    /**
     * Width of one of count items across the screen, after paddingDp of padding.
     */
    public static int getItemWidth(Context context, int count, int paddingDp) {
        // For example, a 1080 px wide screen with 16 dp of padding at density 3 leaves 1080 - 48 =
        // 1032 px, and 3 items get 344 px each. Integer division drops any remainder.
        int width = context.getResources().getDisplayMetrics().widthPixels - (int) dpToPixels(paddingDp, context);
        // A count of 0 or less returns the whole width rather than dividing by zero.
        return count > 0 ? width / count : width;
    }

    public static int getNavigationBarHeight() {
        return app().getNavigationBarHeight();
    }

    public static int getNavigationBarHeight(Activity activity) {
        return app().getSoftNavigationBarHeight(activity);
    }

    public static int getBottomInsetHeight(Activity activity) {
        return app().getSoftNavigationBarHeight(activity);
    }

    public static int getNavigationBarOffset(Activity activity) {
        return app().getSoftNavigationBarHeight(activity);
    }

    public static int getStatusBarHeight() {
        return app().getStatusBarHeight();
    }

    // ---- views and text ----

    public static void setViewBackground(Context context, View view, int drawableRes) {
        if (view != null) {
            view.setBackground(ContextCompat.getDrawable(context, drawableRes));
        }
    }

    public static void setImageFromResource(Context context, ImageView view, int drawableRes) {
        if (view != null) {
            view.setImageDrawable(ContextCompat.getDrawable(context, drawableRes));
        }
    }

    public static void setImageFromResource3(Context context, ImageView view, int drawableRes) {
        setImageFromResource(context, view, drawableRes);
    }

    /**
     * The placeholder avatar for a reviewer without a picture.
     */
    public static int getIconResource(Context context, int index) {
        // The application's icon id is returned for every index.
        return context.getApplicationInfo().icon;
    }

    public static boolean isNotBlankText(String text) {
        // trim() removes spaces and other control characters, so null, "" and "  " all count as
        // blank.
        return text != null && text.trim().length() > 0;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static void setHtmlText(String html, TextView view) {
        if (view != null) {
            // Null html shows as empty text rather than the word "null".
            view.setText(Html.fromHtml(nullToEmpty(html)));
        }
    }

    public static void setNormalHtmlText(String html, TextView view) {
        setHtmlText(html, view);
    }

    public static void setHtmlTextSimple(String html, TextView view) {
        setHtmlText(html, view);
    }

    public static void setBoldHtmlText(String html, TextView view) {
        // The tags go around the null-checked text, so null gives an empty bold run.
        setHtmlText("<b>" + nullToEmpty(html) + "</b>", view);
    }

    /**
     * Shows the text as html, or hides the view when there is none.
     */
    public static void bindText(String html, TextView view) {
        if (view == null) {
            return;
        }
        // Text made only of spaces hides the view just like null does.
        if (isNotBlankText(html)) {
            setHtmlText(html, view);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The listing's info line: its "spannedText"/"infoText" read from the listing by name; the
     * view is hidden when the listing has none.
     */
    public static void bindSpannedText(Object item, Activity activity, TextView view) {
        String text = null;
        for (String getter : new String[]{"getSpannedText", "getInfoText"}) {
            try {
                // getMethod finds only public, no-argument methods, including inherited ones. The
                // first getter that exists and returns non-null wins, so getSpannedText is
                // preferred over getInfoText. A null item throws on each try, and the view ends up
                // hidden.
                Object value = item.getClass().getMethod(getter).invoke(item);
                if (value != null) {
                    text = value.toString();
                    break;
                }
            } catch (Exception e) {
            }
        }
        bindText(text, view);
    }

    public static String toTitleCase(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean start = true;
        // Only the first character and each character after whitespace are upper-cased; all others
        // are kept as they are. So "hello  wORLD" gives "Hello  WORLD".
        for (char c : text.toCharArray()) {
            sb.append(start ? Character.toUpperCase(c) : c);
            start = Character.isWhitespace(c);
        }
        return sb.toString();
    }

    public static String capitalizeWords(String text) {
        return toTitleCase(text);
    }

    /**
     * The name when there is one, else the number.
     */
    public static String getDisplayName(String mobile, String name) {
        return isNotBlankText(name) ? name : nullToEmpty(mobile);
    }

    public static String pickSecond(String first, String second) {
        // Prefers the second value, for example ("98xxx", "Asha") gives "Asha", and blank second
        // gives the first, or "" when that is null.
        return isNotBlankText(second) ? second : nullToEmpty(first);
    }

    /**
     * Digits grouped the Indian way with at most two decimals; text that is no number comes back
     * as given.
     */
    public static String formatAmount(String amount) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance(new Locale("en", "IN"));
            // A number instance shows no decimals when they are zero, so "10.50" gives "10.5" and
            // "10" gives "10". Commas in the input are removed before parsing, so formatted
            // amounts can be formatted again.
            format.setMaximumFractionDigits(2);
            return format.format(Double.parseDouble(amount.replace(",", "").trim()));
        } catch (Exception e) {
            // Null, empty or non-numeric input throws into here, and the text comes back
            // unchanged, or "" for null.
            return nullToEmpty(amount);
        }
    }

    public static String getTimeAgo(long seconds, boolean withAgo) {
        long now = System.currentTimeMillis() / 1000;
        // Values above 1000000000 are read as epoch seconds and measured from now. Smaller values
        // are taken as an elapsed number of seconds already.
        long diff = seconds > 1000000000L ? now - seconds : seconds;
        String label;
        // Under a minute gives "Just now" even when withAgo is false. A future timestamp gives a
        // negative diff and also lands here.
        if (diff < 60) {
            return "Just now";
        } else if (diff < 3600) {
            label = (diff / 60) + " min";
        } else if (diff < 86400) {
            label = (diff / 3600) + " hr";
        } else if (diff < 86400L * 30) {
            // Days, months and years get an "s" above 1, but "min" and "hr" never do. So 7200
            // gives "2 hr ago" and 90000 gives "1 day ago".
            label = (diff / 86400) + " day" + (diff / 86400 > 1 ? "s" : "");
        } else if (diff < 86400L * 365) {
            // A month is 30 days and a year 365 days, so 45 days gives "1 month" and 400 days
            // gives "1 year".
            label = (diff / (86400L * 30)) + " month" + (diff / (86400L * 30) > 1 ? "s" : "");
        } else {
            label = (diff / (86400L * 365)) + " year" + (diff / (86400L * 365) > 1 ? "s" : "");
        }
        return withAgo ? label + " ago" : label;
    }

    public static String getTimeLabel(long seconds) {
        return getTimeAgo(seconds, true);
    }

    // ---- files, places and contacts ----

    /**
     * Where the photo was taken, from its EXIF data; null when it holds none or cannot be read.
     */
    public static Location readExifLocation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            float[] latLong = new float[2];
            // getLatLong fills the array only when both GPS tags are present. Otherwise null is
            // returned.
            if (exif.getLatLong(latLong)) {
                Location location = new Location("exif");
                location.setLatitude(latLong[0]);
                location.setLongitude(latLong[1]);
                return location;
            }
        } catch (IOException e) {
        }
        return null;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Reads the DATA column of the first row. A missing row, a null value or a failed
            // query all fall back to the uri's own path.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception e) {
        } finally {
            // The cursor is closed on every path, including after the early return.
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    public static String getAddressFromLatLng(Context context, String latitude, String longitude) {
        try {
            // Malformed coordinates, a failed lookup or no result all give "". The lookup may do
            // network work and block until it finishes.
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), 1);
            if (addresses != null && !addresses.isEmpty()) {
                return nullToEmpty(addresses.get(0).getAddressLine(0));
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Name and number of the picked contact, under "name" and "mobile".
     */
    public static HashMap readContacts(Cursor cursor) {
        HashMap<String, String> contact = new HashMap<String, String>();
        try {
            // Only the first row is read. The cursor is closed in finally, so the caller must not
            // use it after this call.
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                contact.put("name", nameIndex >= 0 ? nullToEmpty(cursor.getString(nameIndex)) : "");
                // A missing column gives "" instead of throwing. The number goes through
                // formatPhoneNumber, so it comes back as digits only.
                contact.put("mobile", numberIndex >= 0 ? formatPhoneNumber(cursor.getString(numberIndex)) : "");
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contact;
    }

    public static JSONObject buildContactJson(String mobile, String name) {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", nullToEmpty(mobile));
            json.put("name", nullToEmpty(name));
        } catch (Exception e) {
        }
        return json;
    }

    // ---- parsed lists and recent items ----

    /**
     * Recent items are kept newest first as a JSON array under key, at most 10.
     */
    public static void saveRecentItem(Object item, String key) {
        try {
            Gson gson = new Gson();
            // The item must serialise to a JSON object. Anything else fails at new JSONObject, and
            // nothing is saved.
            String json = gson.toJson(item);
            JSONArray old = new JSONArray(AppPrefs.getStringWithDefault(app(), key, "[]"));
            JSONArray updated = new JSONArray();
            updated.put(new JSONObject(json));
            // The new item is placed first, and older copies with the same JSON text are dropped.
            // Then older entries are copied in order until there are 10. So saving C to [A…J]
            // gives [C, A, B, D…J]. Field order in the JSON decides equality.
            for (int i = 0; i < old.length() && updated.length() < 10; i++) {
                if (!old.get(i).toString().equals(new JSONObject(json).toString())) {
                    updated.put(old.get(i));
                }
            }
            AppPrefs.putString(app(), key, updated.toString());
        } catch (Exception e) {
        }
    }

    public static void removeSavedItem(Object item, String key) {
        try {
            String json = new JSONObject(new Gson().toJson(item)).toString();
            JSONArray old = new JSONArray(AppPrefs.getStringWithDefault(app(), key, "[]"));
            JSONArray updated = new JSONArray();
            // Every stored entry whose JSON text matches is removed, not just the first. An item
            // that was never stored leaves the list unchanged but still rewrites it.
            for (int i = 0; i < old.length(); i++) {
                if (!old.get(i).toString().equals(json)) {
                    updated.put(old.get(i));
                }
            }
            AppPrefs.putString(app(), key, updated.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Reads the rows under "results" (or data.results) into items as instances of the named
     * model; true when at least one row was read.
     */
    public static boolean parseInto(JSONObject response, ArrayList items, String modelClass) {
        try {
            // Top-level "results" is used before data.results. When neither is present, false is
            // returned and items is left untouched.
            JSONArray rows = response.optJSONArray("results");
            if (rows == null && response.optJSONObject("data") != null) {
                rows = response.optJSONObject("data").optJSONArray("results");
            }
            if (rows == null) {
                return false;
            }
            // An unknown class name throws before any row is added, so items stays as it was.
            Class<?> type = Class.forName(modelClass);
            Gson gson = new Gson();
            int before = items.size();
            for (int i = 0; i < rows.length(); i++) {
                // Rows are appended to what items already holds. If a row fails to convert midway,
                // the rows added before it stay in items and the result is false.
                items.add(gson.fromJson(rows.get(i).toString(), type));
            }
            return items.size() > before;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean parseHomeCards(JSONObject response, ArrayList items, String tabId) {
        // Both parse into app.home.HomeSection rows, whatever the tab id.
        return parseInto(response, items, "app.home.HomeSection");
    }

    public static boolean parseTabData(JSONObject response, ArrayList items, String tabId) {
        return parseInto(response, items, "app.home.HomeSection");
    }

    /**
     * The rows of the named section ("Menu" or "category") of a details response.
     */
    public static boolean parseResultList(JSONObject response, ArrayList items, String section) {
        try {
            JSONArray rows = response.optJSONArray(section);
            if (rows == null) {
                // The exact key is tried first, then its lower-case form, so "Menu" also finds
                // "menu".
                rows = response.optJSONArray(section.toLowerCase(Locale.getDefault()));
            }
            if (rows == null) {
                return false;
            }
            for (int i = 0; i < rows.length(); i++) {
                // Rows are added as raw JSON values such as JSONObject, not as model objects.
                items.add(rows.get(i));
            }
            return rows.length() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Height in pixels of the theme's action bar, 0 when the theme has none. */
    public static int getActionBarHeight(Context context) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return android.util.TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /** True when the app's main screen is at the root of one of the app's tasks. */
    public static boolean isMainActivityOnTop(Activity activity) {
        try {
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.AppTask task : am.getAppTasks()) {
                // getTaskInfo can throw once a task has gone away, and that ends the search with
                // false. Only the task's base activity is compared, by full class name.
                android.content.ComponentName base = task.getTaskInfo().baseActivity;
                if (base != null && base.getClassName().equals("com.selraren.android.MainActivity")) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
