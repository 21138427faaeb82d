/*
 * Routes a tapped notification or link to the right screen. It can show over the lock screen and
 * wake the display, records the click, may report a delivery status, and may dismiss the keyguard.
 * If a referral flag is set, it opens the login screen and waits; onActivityResult and
 * launchMainActivity then open the main screen and close this activity. Otherwise the uri extra is
 * split into path segments and a decoded query map. If MainActivity is the base of the running
 * task, the link is broadcast to it. If not, the shape of the path picks a product screen, a map
 * direction, a business search, a category search or DefaultActivity.
 */
package com.selraren.android.notification;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.ProductDetails.ProductDetailsFragment2;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.selraren.android.login.B2BLogin;

import app.resources.DeepLinkHandler;
import app.resources.AppUtils;
import resources.Anim;

import app.common.AppPrefs;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NotificationDummyActivity extends AppCompatActivity {

    /**
     * Each stage runs in its own try block, so an exception in click tracking, delivery reporting
     * or keyguard handling does not stop the routing that follows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the window appear over the lock screen and turn the display on, so a tap
        // on a locked device still reaches its destination.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams
                .FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // heading stays empty unless notif_label is non-blank; in that case it takes the heading
        // extra, which can itself be null.
        String heading = "";

        if (getIntent().getStringExtra("notif_label") != null && getIntent().getStringExtra("notif_label").trim().length() > 0) {
            heading = getIntent().getStringExtra("heading");
        }


        try {
            // A notification tap, where frmnotif is true, is tracked only when it has a non-blank
            // label. Any other entry is tracked with heading, even when heading is empty.
            if (getIntent() != null && getIntent().getBooleanExtra("frmnotif", false)) {

                if (getIntent().getStringExtra("notif_label") != null && getIntent().getStringExtra("notif_label").trim().length() > 0) {
                    DeepLinkHandler.getInstance().trackClick("notification_inapp", getIntent().getStringExtra("notif_label"));
                }

            } else {

                DeepLinkHandler.getInstance().trackClick("notification_inapp", heading);
            }
        } catch (Exception e) {

        }

        try {
            // When single is "1" in any case and oid is non-blank, status "2" is sent for that id;
            // the empty catch keeps a failure here from blocking navigation.
            if ("1".equalsIgnoreCase(getIntent().getStringExtra("single"))) {

                if (getIntent().getStringExtra("oid") != null && getIntent().getStringExtra("oid").trim().length() > 0) {
                    DeepLinkHandler.getInstance().sendDeliveryStatus(this, getIntent().getStringExtra("oid"), "2");
                }
            }

        } catch (Exception ignored) {


        }


        try {
            // For a full-page notification on API 26 and up, the system is asked to dismiss the
            // keyguard; older versions rely only on the window flags set above.
            if (getIntent() != null && getIntent().getBooleanExtra("frmfullpage", false)) {

                KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    km.requestDismissKeyguard(this, null);

                }
            }
        } catch (Exception ignored) {
        }


        String uri;
        Uri finalUri;
        Map<String, String> queryMap;
        List<String> paramsPath;
        // It starts empty, so if the task lookup below fails or finds no match, the broadcast
        // branch is skipped and routing by path runs instead.
        String parentActivityClassName = "";

        try {
            // Both referral flags open the login screen with request code 997. The calledFrom
            // field in the JSON records which flag fired. Returning here skips all URI handling
            // until onActivityResult runs.
            if (getIntent() != null && getIntent().getBooleanExtra("fromreferallogin", false)) {
                JSONObject verification_joa = new JSONObject();
                try {
                    verification_joa.put("calledFrom", "fromreferallogin");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent revIntent = new Intent(NotificationDummyActivity.this, B2BLogin.class);
                revIntent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verification_joa.toString());
                startActivityForResult(revIntent, 997);
                return;
            } else if (getIntent() != null && getIntent().getBooleanExtra("fromreferal", false)) {
                JSONObject verification_joa = new JSONObject();
                try {
                    verification_joa.put("calledFrom", "fromreferal");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent revIntent = new Intent(NotificationDummyActivity.this, B2BLogin.class);
                revIntent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verification_joa.toString());
                startActivityForResult(revIntent, 997);
                return;
            }


            // A null uri throws here or at the replace call below; the outer catch then returns
            // before any routing.
            uri = getIntent().getStringExtra("uri");
            finalUri = Uri.parse(uri);


            // Find the activity at the base of the current task
            try {


                // The parent name is set only when exactly two tasks are running. On API 29 and up
                // it is the base activity of the first listed task; on older versions a second
                // query for the single top task supplies it. Any other task count leaves it empty.
                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

                for (int ii = 0; ii < tasks.size(); ii++) {

                    tasks.get(ii).baseActivity.getClassName();
                }


                if (tasks.size() > 0 && tasks.size() == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        parentActivityClassName = tasks.get(0).baseActivity.getClassName();
                    } else {
                        parentActivityClassName = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningTasks(1)
                                .get(0).baseActivity.getClassName();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Removing "/b2b/" makes the path segments start at the city:
            // "/b2b/pune/red-shoes/pid-42" gives pune, red-shoes, pid-42. The original uri string
            // is left unchanged and is what gets broadcast or forwarded.
            finalUri = Uri.parse(uri.replace("/b2b/", "/"));

            String quryparams = finalUri.getEncodedQuery();
            paramsPath = finalUri.getPathSegments();

            queryMap = new LinkedHashMap<String, String>();

            if (quryparams != null) {
                try {
                    // Each pair is split at its first "=", and the key and value are URL-decoded
                    // and trimmed, so "a=1&b%20c=x+y" maps "a" to "1" and "b c" to "x y". A pair
                    // with no "=" makes substring throw, and the catch stops parsing while keeping
                    // the pairs already read. A repeated key overwrites the earlier value.
                    for (String pair : quryparams.split("&")) {
                        int idx = pair.indexOf("=");
                        queryMap.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8").trim(), URLDecoder.decode(pair.substring(idx + 1).trim(), "UTF-8"));
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            return;
        }

        try {


            // When the running task's base is MainActivity, it gets the link through a broadcast
            // with the appindexingreceoverintent action and this activity finishes.
            if (parentActivityClassName != null && !parentActivityClassName.trim().isEmpty() && parentActivityClassName.contains("MainActivity")) {

                // The running MainActivity handles the link itself
                Intent intent = new Intent("appindexingreceoverintent");
                if (!uri.startsWith("https")) {
                    uri = uri.replace("http://", "https://");
                }
                intent.putExtra("indexingurl", uri);
                sendBroadcast(intent);


                finish();
                return;
            } else {


                // A last segment containing "pid-" marks a product link. In
                // "pune/red-shoes/pid-42" the city is pune, the search text becomes "red shoes"
                // and the product id is 42. The "U 0026" replacement runs after hyphens become
                // spaces, so "U-0026" in the link turns into "&".
                if (paramsPath != null && paramsPath.size() > 0 && paramsPath.get(paramsPath.size() - 1).contains("pid-")) {

                    String cityname = paramsPath.get(0);
                    String searchtext = paramsPath.get(1);
                    searchtext = searchtext.replace("-", " ");
                    searchtext = searchtext.replace("U 0026", "&");

                    String pid = paramsPath.get(paramsPath.size() - 1);
                    pid = pid.replace("pid-", "");

                    ProductDetailsFragment2 productDetailsFragment = new ProductDetailsFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putString("shopCase", "spcall");
                    bundle.putString("shopAsFlag", "1");
                    bundle.putString("shopEnFlag", "1");
                    bundle.putString("shopEnid", pid);
                    bundle.putString("national_catid", "");
                    bundle.putString("shopSearch", searchtext);

                    try {
                        JSONObject jo = new JSONObject();
                        jo.put("name", searchtext);
                        bundle.putString("jsondata", jo.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // specs=1 or desc=1 in the query, in any case, opens the product screen at its
                    // specifications or its description section.
                    if ("1".equalsIgnoreCase(queryMap.get("specs"))) {
                        bundle.putBoolean("tospec", true);
                    }

                    if ("1".equalsIgnoreCase(queryMap.get("desc"))) {
                        bundle.putBoolean("toDesc", true);
                    }

                    try {
                        if (queryMap.get("docid") != null && queryMap.get("docid").trim().length() > 0) {
                            // Hyphens in docid become dots, so "12-ab-3" is passed as "12.ab.3".
                            bundle.putString("docid", queryMap.get("docid").replace("-", "."));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    bundle.putString("city", cityname);
                    bundle.putString("area", "");

                    // The fragment is shown through the deep-link helper under its product-detail
                    // tag, and this activity then finishes.
                    DeepLinkHandler.getInstance().openFragmentScreen(this, productDetailsFragment, bundle, DeepLinkHandler.productDetailTag);


                    finish();
                    return;
                } else if (paramsPath != null && paramsPath.size() > 1 && "maps".equalsIgnoreCase(paramsPath.get(1))) {

                    // With "maps" as the second segment, the third segment picks the branch.
                    // "direction" opens a route. Otherwise, a second-to-last segment containing
                    // "_BZDET" opens a business, and anything else runs a category search.
                    if (paramsPath.get(2).equalsIgnoreCase("direction")) {

                        Map<String, String> maps = new LinkedHashMap<String, String>();
                        // The query is parsed again here without trimming. A route starts only
                        // when both complat and complong are non-blank. A non-numeric coordinate
                        // makes Double.valueOf throw, and the outer catch ends processing.
                        for (String pair : finalUri.getEncodedQuery().split("&")) {
                            int idx = pair.indexOf("=");
                            maps.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                        }

                        if (maps.containsKey("complat") && maps.get("complat") != null && maps.get("complat").trim().length() > 0
                                && maps.containsKey("complong") && maps.get("complong") != null && maps.get("complong").trim().length() > 0) {

                            Intent direction = new Intent(this, MainActivity.class);
                            direction.putExtra("destLat", Double.valueOf(maps.get("complat")));
                            direction.putExtra("destLon", Double.valueOf(maps.get("complong")));

                            if (maps.get("name") != null && maps.get("name").trim().length() > 0) {
                                direction.putExtra("destName", maps.get("name"));
                            } else {
                                // Without a name, the destination is labelled by its coordinates,
                                // for example "[19.1,72.8]".
                                direction.putExtra("destName", "[" + maps.get("complat") + "," + maps.get("complong") + "]");
                            }

                            // A custom start point is added only when fromName is non-blank and
                            // not "Your Location", and fromLat and fromLng are both non-blank;
                            // otherwise MainActivity gets only the destination.
                            if (maps.containsKey("fromName") && maps.get("fromName") != null && maps.get("fromName").trim().length() > 0
                                    && !maps.get("fromName").equals("Your Location") && maps.containsKey("fromLat") && maps.get("fromLat") != null && maps.get("fromLat").trim().length() > 0
                                    && maps.containsKey("fromLng") && maps.get("fromLng") != null && maps.get("fromLng").trim().length() > 0) {
                                direction.putExtra("customuserLat", Double.valueOf(maps.get("fromLat")));
                                direction.putExtra("customuserLon", Double.valueOf(maps.get("fromLng")));
                                direction.putExtra("CUSTOM_USER_LOC", maps.get("fromName"));

                            }

                            startActivity(direction);
                            overridePendingTransition(Anim.enter, Anim.exit);

                        }

                    } else if ((paramsPath.get(paramsPath.size() - 2)).contains("_BZDET")) {
                        // The business id is the second-to-last segment without "_BZDET", cut at
                        // its first underscore, with hyphens turned into dots: "123-456_x_BZDET"
                        // becomes "123.456". The segment before it holds the search text.
                        String restaurantId = (paramsPath.get(paramsPath.size() - 2)).replace("_BZDET", "");

                        String shoppingtext = paramsPath.get(paramsPath.size() - 3);

                        if (shoppingtext.contains("+")) {
                            shoppingtext = shoppingtext.replaceAll("\\+", " ");
                        }

                        String toparea = "";
                        if (shoppingtext.contains("-in-")) {
                            // Text from the last "-in-" onward becomes the area:
                            // "cafes-in-mg-road" gives search text "cafes" and area "mg road".
                            String tempareastr = shoppingtext.substring(shoppingtext.lastIndexOf("-in-"));
                            shoppingtext = shoppingtext.substring(0, shoppingtext.indexOf(tempareastr));

                            shoppingtext = shoppingtext.replaceAll("-in-", "");

                            toparea = tempareastr.replaceAll("-in-", " ").replaceAll("-", " ").trim();


                        }

                        if (restaurantId.contains("_")) {
                            restaurantId = restaurantId.substring(0, restaurantId.indexOf("_"));
                        }

                        restaurantId = restaurantId.replaceAll("-", ".");
                        shoppingtext = shoppingtext.replaceAll("-", " ");
                        shoppingtext = shoppingtext.replaceAll("-", " ");

                        JSONObject jsonObj = null;

                        jsonObj = new JSONObject();
                        jsonObj.put("value", shoppingtext);
                        jsonObj.put("id", restaurantId);
                        if (toparea.length() > 0) {
                            jsonObj.put("area", toparea);

                        }

                        // MainActivity receives the value, id and optional area as a JSON string,
                        // with searchResTo set to ask for business results.
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("jsonobject", jsonObj.toString());
                        intent.putExtra("searchResTo", true);
                        startActivity(intent);
                        overridePendingTransition(Anim.enter, Anim.exit);

                    } else {

                        // The third segment is the search text. An area suffix after "-in-" or
                        // "-<near>-" is split off the same way as in the business branch.
                        String city = paramsPath.get(0);
                        String pref_city = "Mumbai", pref_area = "";
                        if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {

                            pref_area = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                        }

                        String shoppingtext = paramsPath.get(2);
                        boolean isdefaultarea = false;
                        if (shoppingtext.contains("+")) {
                            shoppingtext = shoppingtext.replaceAll("\\+", " ");
                        }
                        String toparea = "";
                        if (shoppingtext.contains("-in-")) {


                            String tempareastr = shoppingtext.substring(shoppingtext.lastIndexOf("-in-"), shoppingtext
                                    .length());
                            shoppingtext = shoppingtext.substring(0, shoppingtext.indexOf(tempareastr));

                            shoppingtext = shoppingtext.replaceAll("-in-", "");

                            toparea = tempareastr.replaceAll("-in-", " ").replaceAll("-", " ").trim();

                        } else if (shoppingtext.contains("-<near>-")) {
                            String tempareastr = shoppingtext.substring(shoppingtext.lastIndexOf("-<near>-"), shoppingtext
                                    .length());
                            shoppingtext = shoppingtext.substring(0, shoppingtext.indexOf(tempareastr));

                            shoppingtext = shoppingtext.replaceAll("-<near>-", "");

                            toparea = tempareastr.replaceAll("-<near>-", " ").replaceAll("-", " ").trim();

                        }
                        shoppingtext = shoppingtext.replaceAll("-", " ");
                        shoppingtext = shoppingtext.replace("-", " ");
                        // This runs after hyphens become spaces, so "U-0026" in the link becomes
                        // "&" in the search text.
                        shoppingtext = shoppingtext.replace("U 0026", "&");

                        if (city != null && (city.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "")))) {
                            isdefaultarea = true;

                        }


                        String terms = "";
                        terms = shoppingtext;

                        String searchType = "category_list";


                        // These reads supply the city and area in the JSON, so the search uses the
                        // saved user city and area rather than the city segment of the link.
                        pref_city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                        pref_area = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");

                        Intent intent = new Intent(this, MapActivity.class);
                        intent.putExtra("search", true);

                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("city", pref_city);
                        jsonObj.put("area", pref_area);
                        jsonObj.put("SPCALL", "spcall");

                        jsonObj.put("STYPE", searchType);
                        jsonObj.put("N_CATID", "");
                        jsonObj.put("SEARCH", terms);
                        intent.putExtra("jsonobject", jsonObj.toString());

                        startActivity(intent);
                        overridePendingTransition(Anim.enter, Anim.exit);
                    }
                } else {

                    // Any path matching no pattern above goes to DefaultActivity in a new task
                    // with the unmodified uri, and this activity then finishes.
                    Intent intent = new Intent(this, DefaultActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("indexingurl", uri);
                    startActivity(intent);
                    overridePendingTransition(Anim.enter, Anim.exit);

                    finish();


                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 997 is the referral login started in onCreate. The referral flag is true
        // only when a user number exists and the returned calledFrom is "referral" or
        // "fromreferallogin". Every other outcome passes false, including a missing extra, a JSON
        // parse failure or a different request code.
        if (requestCode == 997) {
            if (AppUtils.hasUserNumber()) {
                if (data != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY) != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).trim().length() > 0) {
                    try {
                        JSONObject vfobj = new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                        if (vfobj.optString("calledFrom", "").equals("referral")) {
                            launchMainActivity(true);
                        } else if (vfobj.optString("calledFrom", "").equals("fromreferallogin")) {
                            launchMainActivity(true);
                        } else {
                            launchMainActivity(false);
                        }
                    } catch (Exception e) {
                        launchMainActivity(false);
                    }
                } else {
                    launchMainActivity(false);
                }
            } else {
                launchMainActivity(false);
            }


        } else {
            launchMainActivity(false);
        }
    }

    /**
     * Starts MainActivity in a new task, refreshes the app shortcuts on API 25 and up, and
     * finishes. A shortcut failure is ignored, so finish still runs.
     */
    public final void launchMainActivity(boolean isReferralClicked) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                Justdialb2bApplication.getInstance().updateShortcuts();
            }
        } catch (Exception e) {
        }
        finish();


    }
}
