/*
 * Decides where an app launch or incoming link goes before any real screen appears. onCreate runs
 * a chain of device checks, then accepts only a VIEW intent with data, one of three custom
 * actions, or a start as task root. It applies the splash theme and posts openNextScreen 100 ms
 * later. openNextScreen gates on login, handleViewIntent copies the link into dataUrl and records
 * campaign tags once through trackCampaign, and routeUrl turns dataUrl's scheme, host, path and
 * query into one target screen. Short links go through a network lookup whose result is written
 * back to dataUrl and routed again, while onStart and onStop report dataUrl to AppIndex and
 * UserActions.
 */
package com.selraren.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.selraren.android.ProductDetails.ProductDetailsFragment2;
import com.selraren.android.login.B2BLogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.resources.DeepLinkHandler;
import app.resources.OtherResIds;
import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.DrawableResIds;

import app.common.AppPrefs;
import app.common.Logger;

import j7.AppIndex;
import j7.UserActions;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.network.ApiCall;
import app.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {
    /**
     * Link being handled. It stays empty until handleViewIntent copies the intent's data string
     * into it, and a short-link lookup replaces it with the resolved URL. routeUrl, trackCampaign
     * and the onStart/onStop indexing calls all read it.
     */
    public String dataUrl = "";
    // Name under which the app is reported to App Indexing
    public String client_id = "ShopApp";

    /**
     * Set by trackCampaign when the query has amp=1 or the last path segment is amp. Together with
     * isCodeRed it selects the AMP value of AppUtils.genType.
     */
    public Boolean isAmp = false;
    /**
     * Set by trackCampaign when utm_source equals adwords, ignoring case.
     */
    public Boolean isAdwords = false;
    /**
     * Set by trackCampaign when utm_medium equals codered, ignoring case. It decides between the
     * adword and the plain direct value of genType.
     */
    public Boolean isCodeRed = false;

    /**
     * Built-in prefixes of the last path segment that mark a short link needing a server lookup in
     * routeUrl. Matching is a case-sensitive startsWith, so a segment DT-ab12 matches while
     * dt-ab12 does not. The prefixes stored in the shortcodearray preference are tried only when
     * none of these match.
     */
    public String shortLinkPrefixes[] = new String[]{  "DT-", "RSL-", "INL-","IE-", "map-", "sh-", "nflw-RSL-", "nflw-DT-", "nflw-sh-", "GOJ-" ,"SELRAREN-"};

    /**
     * Set by handleViewIntent when the launch intent carries a non-blank EXTRA_REFERRER.
     * trackCampaign changes AppUtils.genType only when this is true.
     */
    public boolean hasReferrer = false;

    /**
     * Order matters here. The device checks run first and can finish the activity before any theme
     * or routing work. The launch kind is checked next, and only then is routing posted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Check Root And Emulator Start
        try {
            // Each device check sits in its own try with an empty catch, so a check that throws
            // counts as passed and the next one still runs. A failing check clears app data, shows
            // a toast and returns before anything else happens.
            if (Justdialb2bApplication.getInstance().isRootedDevice(this)) {
                AppUtils.clearAppData();
                AppUtils.showBottomToast(this,"Device is rooted or not secure");
                finish();
                return;
            }
        } catch (Exception e1) {
        }

        try {
            // Second check, for an emulator, with the same outcome as the root check.
            if (Justdialb2bApplication.getInstance().isEmulatorDetected()) {
                AppUtils.clearAppData();
                AppUtils.showBottomToast(this,"Device is not secure");
                finish();
                return;
            }
        } catch (Exception e1) {
        }


        try {
            // Third check, whether the su command can be executed, again with the same clear,
            // toast and finish outcome.
            if (Justdialb2bApplication.getInstance().canExecuteCommand("su")) {
                AppUtils.clearAppData();
                AppUtils.showBottomToast(this,"Device is not secure");
                finish();
                return;
            }
        } catch (Exception e1) {
        }


        try {
            // The stored verification flag defaults to true, so a device where the key was never
            // written passes. Only a stored false stops the launch.
            if (!AppPrefs.getBooleanWithDefault(Justdialb2bApplication.getInstance(),AppPrefs.safetyNetVerifyKey,true)) {
                AppUtils.clearAppData();
                AppUtils.showBottomToast(this,"Device is not secure");
                finish();
                return;
            }
        } catch (Exception e1) {
        }


        // This call runs once the four checks have passed. The launch then goes on only for a VIEW
        // intent with data (handleViewIntent, which also fills dataUrl), one of the three custom
        // VIEW actions, or when this activity is the root of its task. Any other start finishes
        // without routing.
        DeepLinkHandler.getInstance().enforceDeviceSecurity(this);
        // Check Root And Emulator End
        if (handleViewIntent(getIntent()) || "android.intent.action.VIEW.RFQ".equals(getIntent().getAction()) || "android.intent.action.VIEW.SEARCH".equals(getIntent().getAction()) || "android.intent.action.VIEW.LEADS".equals(getIntent().getAction()) || isTaskRoot()) {
            setTheme(OtherResIds.splashTheme);
            // Light status bar with dark icons
            try {
                // Status bar tinting uses the theme just set. An exception here is ignored and
                // does not stop the launch.
                getWindow().setStatusBarColor(getResources().getColor(DrawableResIds.statusBarColor, getTheme()));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }catch (Exception e){}
        } else{
            finish();
            return;
        }
        // Handler() binds to the main looper, so routing runs 100 ms later, after onCreate has
        // returned and onStart, which reads dataUrl, has normally run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                launchNextScreen(SplashScreen.this);
            }
        }, 100);
    }

    /**
     * This only calls through, so getIntent() still returns the original launch intent and the new
     * intent's data is not routed.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The empty default of dataUrl also passes this check. dataUrl is reported through
        // AppIndex.update, and a UserActions view action named by client_id is started. The
        // listeners are registered with this activity as scope, so the Play services task removes
        // them when the activity stops.
        if (dataUrl != null) {
            Uri appIndexingUri = Uri.parse("https://www.shop.example/");

            AppIndex appIndexingClient = AppIndex.getInstance();
            j7.Indexable appIndexable = new j7.Indexable.Builder()
                    .setName(client_id).setUrl(dataUrl).build();
            Task<Void> appIndexTask = appIndexingClient.update(appIndexable);
            appIndexTask.addOnSuccessListener(this, new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    String message = "App Indexing API: Successfully added " + getAppName(SplashScreen.this) + " to index";
                }
            });

            appIndexTask.addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    String message = "App Indexing API: Failed to add " + getAppName(SplashScreen.this) + " to index. "
                            + e.getMessage();
                }
            });

            // The view action started here is matched by the end call in onStop, which builds its
            // action from the same client_id and dataUrl.
            UserActions firebaseClient = UserActions.getInstance();
            Task<Void> firebaseAppIndexingTask =
                    firebaseClient.start(k7.Action.newView(client_id, dataUrl));
            firebaseAppIndexingTask.addOnSuccessListener(this, new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    String message = "App Indexing API: Successfully started view action on " + getAppName(SplashScreen.this);
                }
            });

            firebaseAppIndexingTask.addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    String message = "App Indexing API: Failed to start view action on " + getAppName(SplashScreen.this)
                            + ". " + e.getMessage();
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the view action begun in onStart. dataUrl may hold a different value by now if a
        // short-link lookup replaced it.
        if (dataUrl != null) {

            UserActions firebaseClient = UserActions.getInstance();
            Task<Void> firebaseAppIndexingTask =
                    firebaseClient.end(k7.Action.newView(client_id, dataUrl));
            firebaseAppIndexingTask.addOnSuccessListener(this, new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    String message = "App Indexing API: Successfully ended view action on " + getAppName(SplashScreen.this);
                }
            });

            firebaseAppIndexingTask.addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    String message = "App Indexing API: Failed to end view action on " + getAppName(SplashScreen.this)
                            + ". " + e.getMessage();
                }
            });
        }
        String stopMessage = "loading start activity time on stop==" + System.currentTimeMillis();
    }

    // Resolves a short link code to its full URL and routes it
    public void fetchShortLinkRedirect(final ApiCall retrofitInterface, LinkedHashMap<String, Object> jsonObject, Activity activity, String source, String           medium, String parseUrl){
        // Retrofit delivers both callbacks on the Android main thread, so startActivity and finish
        // are called from the UI thread here.
        retrofitInterface.getShortLinkUrl(jsonObject).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try{
                    // The body is cast straight to JSONObject. A null or differently typed body
                    // throws into the catch below, which falls back the same way as an empty url.
                    JSONObject jsonObject = (JSONObject)response.body();
                    String url = jsonObject.optString("url");
                    // A non-blank url replaces dataUrl and reruns routeUrl, so the resolved link
                    // passes through every rule again. If it also ends in a short-link prefix,
                    // another lookup is made.
                    if (url !=null && url.trim().length()>0) {
                        setDataUrl(SplashScreen.this, url);
                        routeStoredUrl(SplashScreen.this);
                        return;
                    }

                    // Fallback when no url came back. If another activity lies below in the task,
                    // the splash just closes; otherwise MainActivity is opened as the new task
                    // root.
                    if (!isTaskRoot()){
                        finish();
                        return;
                    }

                    Intent i = new Intent(SplashScreen.this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                    finish();

                }catch (Exception e){
                    e.printStackTrace();
                    try {

                        if (!isTaskRoot()){
                            finish();
                            return;
                        }

                        Intent i = new Intent(SplashScreen.this, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                        finish();
                    }catch (Exception ex){}
                }
            }
            // A network failure takes the same fallback as an empty url.
            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    if (!isTaskRoot()){
                        finish();
                        return;
                    }

                    Intent i = new Intent(SplashScreen.this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                    finish();
                }catch (Exception e){}
            }
        });
    }

    /**
     * Handles links with the custom scheme. The target is the decoded value after ?url= and is
     * opened in DefaultActivity with two flag parameters appended. The bare site root goes to
     * MainActivity instead.
     */
    public void handleVoiceSearchUrl(String parseUrl){
        try {
            String url = null;
            // The outer link's query is parsed into queryObject. Parsing stops silently at the
            // first pair without '=', because indexOf returns -1 and substring(0,-1) throws, so
            // only the pairs read before it are kept.
            Map<String,String> queryObject = new LinkedHashMap<>();
            try {
                Uri urlParse = Uri.parse(parseUrl);
                String encodedQuery = urlParse.getEncodedQuery();
                if (encodedQuery != null) {
                    String[] params = encodedQuery.split("&");
                    for (String param : params) {
                        int idx = param.indexOf("=");
                        String key = URLDecoder.decode(param.substring(0, idx),"UTF-8");
                        String value = URLDecoder.decode(param.substring(idx + 1).trim(), "UTF-8");
                        queryObject.put(key.trim(),value);
                    }
                }
            }catch (Exception e){}

            // urlParts is everything before the first '?'. Removing urlParts plus ?url= leaves the
            // raw target, including any parameters after it. If the query does not begin with
            // url=, nothing is removed and the whole link is used.
            String urlParts = parseUrl.split("\\?")[0];
            String paramString = parseUrl.replace(urlParts+"?url=","");
            try {
                // URLDecoder turns %XX escapes and '+' into characters. A malformed escape throws,
                // and the undecoded remainder is used instead.
                url = URLDecoder.decode(paramString, "UTF-8");
                try{
                    Logger.log("Alex  here voiceSearchRedirection jdjhjd "+url);
                }catch (Exception e){}
            } catch (Exception e) {
                url = paramString;
            }
            // The site root with or without a trailing slash, compared ignoring case, opens the
            // main screen rather than a web page.
            if (url !=null && (url.equalsIgnoreCase("https://www.shop.example") || url.equalsIgnoreCase("https://www.shop.example/"))){
                if (!isTaskRoot()){
                    finish();
                    return;
                }

                Intent i = new Intent(SplashScreen.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                finish();
                return;
            }

            // The flag parameters are joined with '&' when the decoded target has both '?' and
            // '&', or when the still-encoded remainder shows a literal '?'. Otherwise the
            // separator depends on whether the target has a '?', so a target with no query gains
            // ?fromandroid=1&hide_header=1.
            if (url !=null && url.contains("?") && url.contains("&")){
                url = url+"&fromjdmartandroid=1";
                url = url+"&hide_header=1";
            }else if (paramString !=null && paramString.contains("?")){
                if (queryObject.size()>0){
                    url = url+"&fromjdmartandroid=1";
                    url = url+"&hide_header=1";
                }else{
                    url = url+"&fromjdmartandroid=1";
                    url = url+"&hide_header=1";
                }
            }else {
                url = url+(url.contains("?") ? "&" : "?")+"fromandroid=1";
                url = url+"&hide_header=1";
            }



            // The final URL goes to DefaultActivity under the indexingurl extra, the same extra
            // that routeUrl's last fallback uses.
            Intent i = new Intent(SplashScreen.this, DefaultActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("indexingurl", url);
            startActivity(i);
            overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
            finish();
        }catch (Exception e){}
    }

    /**
     * Picks one destination for dataUrl. The checks run in a fixed order and the first match wins:
     * the custom scheme, the fixed deep-link host, a first segment of home, touch=1, a short-link
     * code, tid-, pid- in the second-last segment, pid- in the last segment, maps as the second
     * segment, and finally DefaultActivity.
     */
    public final void routeUrl(){
        try {

            try {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> task_list = am.getRunningTasks(Integer.MAX_VALUE);
                if(task_list.size() > 0) {
                    if(task_list.size() == 2) {
                        String currentActivity = "";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            currentActivity = task_list.get(0).topActivity.getClassName();
                        }else {
                            ActivityManager mngr = (ActivityManager) getSystemService( ACTIVITY_SERVICE );
                            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(1);
                            ComponentName componentInfo =  taskList.get(0).topActivity;
                            currentActivity = componentInfo.getClassName();
                            int numRunning = taskList.get(0).numRunning;
                        }
                    }

                }
            } catch(Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex){
                    return;
                } 
            }


            // Every /b2b/ occurrence collapses to a single slash, so a link under that prefix
            // yields the same segments as the plain one: /b2b/city/item parses as the segments
            // city and item. The stripped url is used for matching, while the final fallback still
            // passes the unstripped dataUrl.
            String url = dataUrl.replace("/b2b/", "/");
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            String host = uri.getHost();
            String scheme = uri.getScheme();
            String encodedQuery = uri.getEncodedQuery();

            List<String> pathSegments = uri.getPathSegments();
            // Rules for the query map: keys are trimmed after decoding and values before decoding,
            // so an encoded space at the edge of a value survives. A later duplicate key
            // overwrites the earlier value, and parsing stops at the first pair without '='.
            Map<String, String> objects = new LinkedHashMap<>();
            if (encodedQuery != null) {
                try {
                    String[] params = encodedQuery.split("&");
                    for (String param : params) {
                        int idx = param.indexOf("=");
                        String key = URLDecoder.decode(param.substring(0, idx), "UTF-8");
                        String value = URLDecoder.decode(param.substring(idx + 1).trim(), "UTF-8");
                        objects.put(key.trim(), value);
                    }
                } catch (Exception e) {
                }
            }

            // A link is a short link when its last segment starts with a built-in prefix, or
            // failing that, with a prefix stored as a JSON array in shortcodearray. A blank
            // preference skips the second check, and malformed JSON leaves hasLongCode false.
            boolean hasLongCode = false;
            try {
                if (pathSegments != null && pathSegments.size() > 0) {

                    for (int i = 0; i < shortLinkPrefixes.length; i++) {
                        if (pathSegments.get(pathSegments.size() - 1).startsWith(shortLinkPrefixes[i])) {
                            hasLongCode = true;
                            break;
                        }

                    }
                }
            } catch (Exception e) {}


            try {
                if (!hasLongCode && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "shortcodearray", "").trim().length() > 0) {
                    JSONArray jsonArray = new JSONArray(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "shortcodearray", ""));
                    if (pathSegments != null && pathSegments.size() > 0){
                        for (int i=0; i<jsonArray.length(); i++){
                            if (pathSegments.get(pathSegments.size() - 1).startsWith(jsonArray.optString(i))){
                                hasLongCode = true;
                                break;
                            }
                        }
                    }
                }
            }catch (Exception e){}


            try {
                // Custom-scheme links are handed whole to handleVoiceSearchUrl, before any
                // path-based rule is tried.
                if (url != null && uri.getScheme() != null && uri.getScheme().equalsIgnoreCase("jdleadsjdmartscheme")) {
                    handleVoiceSearchUrl(url);
                    return;
                }


                // Links on this host open the main screen whatever their path, or only close the
                // splash when it is not the task root.
                if (url != null && uri.getHost() != null && uri.getHost().equalsIgnoreCase("dl.shop.example")) {

                    if (!isTaskRoot()) {
                        finish();
                        return;
                    }

                    Intent i = new Intent(SplashScreen.this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                    finish();
                    return;
                }

                // A first segment of home, in any case, is treated like the site root.
                if (url != null && pathSegments != null && pathSegments.size() > 0 && "home".equalsIgnoreCase(pathSegments.get(0))) {

                    if (!isTaskRoot()) {
                        finish();
                        return;
                    }

                    Intent i = new Intent(SplashScreen.this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                    finish();
                    return;
                }


                // touch=1 sends the stripped url out of the app to a fixed browser package. If
                // that package is missing, ActivityNotFoundException leads to the usual
                // main-screen fallback.
                if (objects.containsKey("touch") && objects.get("touch") != null && objects.get("touch").equals("1")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.android.chrome");
                        try {
                            startActivity(intent);
                            finish();
                            return;
                        } catch (ActivityNotFoundException ex) {

                            if (!isTaskRoot()) {
                                finish();
                                return;
                            }

                            Intent i = new Intent(SplashScreen.this, MainActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                            finish();
                            return;
                        }
                    } catch (Exception e) {


                        if (!isTaskRoot()) {
                            finish();
                            return;
                        }

                        Intent i = new Intent(SplashScreen.this, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                        finish();
                        return;

                    }
                }

                if (pathSegments != null && hasLongCode) {
                    // The code sent to the server is the last dash-separated piece of the final
                    // segment. The case is the second piece when there are at least three pieces,
                    // otherwise the first. For example, nflw-RSL-ab12 gives code ab12 and case
                    // RSL, while DT-xy9 gives code xy9 and case DT.
                    String id = pathSegments.get(pathSegments.size() - 1).split("-")[pathSegments.get(pathSegments.size() - 1).split("-").length - 1];
                    LinkedHashMap<String, Object> jsonObject = new LinkedHashMap();
                    jsonObject.put("code", id);
                    try {
                        if (pathSegments.get(pathSegments.size() - 1).split("-").length > 2)
                            jsonObject.put("case", pathSegments.get(pathSegments.size() - 1).split("-")[1]);
                        else
                            jsonObject.put("case", pathSegments.get(pathSegments.size() - 1).split("-")[0]);
                    } catch (Exception e) {

                        jsonObject.put("case", pathSegments.get(pathSegments.size() - 1).split("-")[0]);
                    }
                    // Routing continues asynchronously in fetchShortLinkRedirect, and this
                    // activity stays open until that callback finishes it.
                    fetchShortLinkRedirect(ApiUrls.getClient(), jsonObject, this, "shortlink", "google", url);
                    return;
                } else if (pathSegments != null && pathSegments.size() > 0 && pathSegments.get(pathSegments.size() - 1).contains("tid-")) {
                    // tid- links are read as city/product/.../tid-N: segment 0 is the city,
                    // segment 1 is the product with dashes as spaces and U 0026 replaced by &, and
                    // N is the tab. For city1/red-shoes/tid-3, MainActivity gets tab 3, city city1
                    // and search red shoes. A non-numeric N leaves out the tab extra.
                    String tabId = pathSegments.get(pathSegments.size() - 1);
                    String city = pathSegments.get(0);
                    String product = pathSegments.get(1).replace("-", " ").replace("U 0026", "&");

                    tabId = tabId.replace("tid-", "");
                    Intent i = new Intent(SplashScreen.this, MainActivity.class);
                    // CLEAR_TOP removes anything stacked above an existing MainActivity in its
                    // task before it is shown with these extras.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        i.putExtra("tab", Integer.parseInt(tabId));
                    } catch (Exception e) {
                    }
                    i.putExtra("city", city);
                    i.putExtra("search", product);
                    startActivity(i);
                    overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);

                    finish();
                    return;
                }

                // Product link whose last segment holds the doc id
                else if (pathSegments != null && (pathSegments.size() > 1 && pathSegments.get(pathSegments.size() - 2).contains("pid-"))) {
                    String city = pathSegments.get(0);
                    String product = pathSegments.get(1).replace("-", " ").replace("U 0026", "&");
                    // Here the product id comes from the second-last segment and the doc id from
                    // the last, with dashes turned into dots, so city1/red-shoes/pid-77/12-34
                    // opens product 77 with docid 12.34. Segments 0 and 1 supply the city and
                    // product name as in the tid- rule.
                    String productId = pathSegments.get(pathSegments.size() - 2).replace("pid-", "");
                    ProductDetailsFragment2 fragment = new ProductDetailsFragment2();
                    Bundle parameters = new Bundle();
                    parameters.putString("shopCase", "spcall");
                    parameters.putString("shopAsFlag", "1");
                    parameters.putString("shopEnFlag", "1");
                    parameters.putString("shopEnid", productId);
                    parameters.putString("national_catid", "");
                    parameters.putString("shopSearch", product);

                    try {
                        JSONObject dataEn = new JSONObject();
                        dataEn.put("name", product);
                        parameters.putString("jsondata", dataEn.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // specs=1 and desc=1 in the query set the fragment's tospec and toDesc flags.
                    // Each needs the value 1, ignoring case.
                    if ("1".equalsIgnoreCase(objects.get("specs"))) {
                        parameters.putBoolean("tospec", true);
                    }
                    if ("1".equalsIgnoreCase(objects.get("desc"))) {
                        parameters.putBoolean("toDesc", true);
                    }

                    try {
                        if (pathSegments.get(pathSegments.size() - 1) != null && pathSegments.get(pathSegments.size() - 1).trim().length() > 0) {
                            parameters.putString("docid", pathSegments.get(pathSegments.size() - 1).replace("-", "."));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    parameters.putString("city", city);
                    parameters.putString("area", "");
                    // The fragment opens through DeepLinkHandler under the product-detail tag, and
                    // the splash finishes as soon as that call returns.
                    DeepLinkHandler.getInstance().openFragmentScreen(this, fragment, parameters, DeepLinkHandler.productDetailTag);
                    finish();

                    return;

                } else if (pathSegments != null && pathSegments.size() > 0 && pathSegments.get(pathSegments.size() - 1).contains("pid-")) {
                    // pid- in the last segment: the product id is that segment without pid-. The
                    // doc id, if any, comes from the docid query parameter instead of the path,
                    // again with dashes as dots.
                    String city = pathSegments.get(0);
                    String product = pathSegments.get(1).replace("-", " ").replace("U 0026", "&");
                    String productId = pathSegments.get(pathSegments.size() - 1).replace("pid-", "");
                    ProductDetailsFragment2 fragment = new ProductDetailsFragment2();
                    Bundle parameters = new Bundle();
                    parameters.putString("shopCase", "spcall");
                    parameters.putString("shopAsFlag", "1");
                    parameters.putString("shopEnFlag", "1");
                    parameters.putString("shopEnid", productId);
                    parameters.putString("national_catid", "");
                    parameters.putString("shopSearch", product);

                    try {
                        JSONObject dataEn = new JSONObject();
                        dataEn.put("name", product);
                        parameters.putString("jsondata", dataEn.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if ("1".equalsIgnoreCase(objects.get("specs"))) {
                        parameters.putBoolean("tospec", true);
                    }
                    if ("1".equalsIgnoreCase(objects.get("desc"))) {
                        parameters.putBoolean("toDesc", true);
                    }
                    try {
                        if (objects.get("docid") != null && objects.get("docid").trim().length() > 0) {
                            parameters.putString("docid", objects.get("docid").replace("-", "."));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    parameters.putString("city", city);
                    parameters.putString("area", "");
                    DeepLinkHandler.getInstance().openFragmentScreen(this, fragment, parameters, DeepLinkHandler.productDetailTag);
                    finish();

                    return;

                } else if (pathSegments != null && pathSegments.size() > 1 && "maps".equalsIgnoreCase(pathSegments.get(1))) {

                    // Within maps links, segment 2 picks the mode. direction opens the map with a
                    // destination from the query, a second-last segment containing _BZDET opens a
                    // category search, and anything else opens a text search.
                    if (pathSegments.get(2).equalsIgnoreCase("direction")) {
                        Map<String, String> queryValues = new LinkedHashMap<>();
                        String query = uri.getEncodedQuery();

                        // This parser differs from the earlier one: values are not trimmed, and
                        // keys are kept exactly as decoded.
                        String[] pairs = query.split("&");
                        for (String param : pairs) {
                            int idx = param.indexOf("=");
                            String key = URLDecoder.decode(param.substring(0, idx), "UTF-8");
                            String val = URLDecoder.decode(param.substring(idx + 1), "UTF-8");
                            queryValues.put(key, val);
                        }

                        // Both complat and complong must be non-blank, and the map then gets them
                        // as doubles. When either is missing, no map is started, but the splash
                        // still finishes below.
                        if (queryValues.containsKey("complat") && queryValues.get("complat") != null && queryValues.get("complat").trim().length() > 0 &&
                                queryValues.containsKey("complong") && queryValues.get("complong") != null && queryValues.get("complong").trim().length() > 0) {
                            Intent intent = new Intent().setClassName(SplashScreen.this, "com.selraren.android.eraserMap.controller.MapActivity");
                            intent.putExtra("destLat", Double.valueOf(queryValues.get("complat")));
                            intent.putExtra("destLon", Double.valueOf(queryValues.get("complong")));

                            if (queryValues.get("name") != null && queryValues.get("name").trim().length() > 0) {
                                intent.putExtra("destName", queryValues.get("name"));
                            } else {
                                // Without a name, the destination label is the raw pair in
                                // brackets: complat 12.9 and complong 77.6 give [12.9,77.6].
                                String destLatLon = "[" + queryValues.get("complat") + "," + queryValues.get("complong") + "]";
                                intent.putExtra("destName", destLatLon);
                            }
                            // A custom origin is passed only when fromName is non-blank and is not
                            // the literal Your Location, and fromLat and fromLng are both
                            // non-blank. Otherwise no origin extras are added.
                            if (queryValues.containsKey("fromName") && queryValues.get("fromName") != null && queryValues.get("fromName").trim().length() > 0 && !queryValues.get("fromName").equals("Your Location")
                                    && queryValues.containsKey("fromLat") && queryValues.get("fromLat") != null && queryValues.get("fromLat").trim().length() > 0 &&
                                    queryValues.containsKey("fromLng") && queryValues.get("fromLng") != null && queryValues.get("fromLng").trim().length() > 0) {
                                intent.putExtra("customuserLat", Double.valueOf(queryValues.get("fromLat")));
                                intent.putExtra("customuserLon", Double.valueOf(queryValues.get("fromLng")));
                                intent.putExtra("CUSTOM_USER_LOC", queryValues.get("fromName"));
                            }
                            startActivity(intent);
                            overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                        }
                        finish();
                    } else if (pathSegments.get(pathSegments.size() - 2).contains("_BZDET")) {
                        try {
                            String autoSuggSearch = "";
                            // For a category search, the second-last segment names the category
                            // and the third-last holds the term. Term shoes-in-north-park with
                            // category 10-5_x_BZDET gives value shoes, area north park and id
                            // 10.5, because the id is the part before the first underscore with
                            // dashes turned into dots.
                            String catName = pathSegments.get(pathSegments.size() - 2).replace("_BZDET", "");
                            String term = pathSegments.get(pathSegments.size() - 3);

                            if (term.contains("+")) {
                                term = term.replaceAll("\\+", " ");
                            }
                            // lastIndexOf splits at the final -in-, so everything after it becomes
                            // the area and everything before it the term.
                            if (term.contains("-in-")) {
                                String location = term.substring(term.lastIndexOf("-in-"));
                                term = term.substring(0, term.indexOf(location)).replaceAll("-in-", "");
                                location = location.replaceAll("-in-", " ").replaceAll("-", " ").trim();
                                autoSuggSearch = location;
                            }

                            String catid = "";

                            if (catName.contains("_")) {
                                catid = catName.substring(0, catName.indexOf("_"));
                            } else {
                                catid = catName;
                            }

                            term = term.replaceAll("-", " ");
                            catid = catid.replaceAll("-", ".");
                            autoSuggSearch = autoSuggSearch.replaceAll("-", " ");

                            JSONObject searchObject = new JSONObject();
                            searchObject.put("value", term);
                            searchObject.put("id", catid);
                            if (autoSuggSearch.length() > 0)
                                searchObject.put("area", autoSuggSearch);

                            Intent intent = new Intent().setClassName(SplashScreen.this, "com.selraren.android.eraserMap.controller.MapActivity");

                            intent.putExtra("jsonobject", searchObject.toString());
                            intent.putExtra("searchResTo", true);
                            startActivity(intent);
                            overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                        } catch (Exception e) {
                        }
                        finish();
                    } else {
                        // Plain maps search: segment 2 is the search text, with '+' read as a
                        // space. A trailing -in- or -<near>- part is cut off before dashes become
                        // spaces, so red-shoes-in-park searches for red shoes. The search object
                        // carries the stored user city and area, not the city from the link.
                        String city = pathSegments.get(0);
                        String subarea = "";
                        if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city")))
                            subarea = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                        String pathSeg = pathSegments.get(2);
                        if (pathSeg.contains("+")) {
                            pathSeg = pathSeg.replaceAll("\\+", " ");
                        }
                        if (pathSeg.contains("-in-")) {
                            String location = pathSeg.substring(pathSeg.lastIndexOf("-in-"), pathSeg.length());
                            pathSeg = pathSeg.substring(0, pathSeg.indexOf(location)).replaceAll("-in-", "");
                            location = location.replaceAll("-in-", " ").replaceAll("-", " ").trim();
                        } else if (pathSeg.contains("-<near>-")) {
                            String location = pathSeg.substring(pathSeg.lastIndexOf("-<near>-"), pathSeg.length());
                            pathSeg = pathSeg.substring(0, pathSeg.indexOf(location)).replaceAll("-<near>-", "");
                            location = location.replaceAll("-<near>-", " ").replaceAll("-", " ").trim();
                        }

                        String product = pathSeg.replaceAll("-", " ").replace("-"," ").replace("U 0026","&");
                        boolean isUserArea = false;
                        if (city != null) {
                            isUserArea = city.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", ""));
                        }
                        String userCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                        String userArea = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");

                        Intent intent = new Intent().setClassName(SplashScreen.this, "com.selraren.android.eraserMap.controller.MapActivity");
                        intent.putExtra("search", true);
                        JSONObject searchObject = new JSONObject();
                        searchObject.put("city", userCity);
                        searchObject.put("area", userArea);
                        searchObject.put("SPCALL", "spcall");
                        searchObject.put("STYPE", "category_list");
                        searchObject.put("N_CATID", "");
                        searchObject.put("SEARCH", product);
                        intent.putExtra("jsonobject", searchObject.toString());
                        startActivity(intent);
                        finish();
                    }

                } else {
                    // No rule matched, so the unstripped dataUrl is shown in DefaultActivity under
                    // indexingurl.
                    Intent i = new Intent(SplashScreen.this, DefaultActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("indexingurl", dataUrl);
                    startActivity(i);
                    overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                    finish();
                    return;
                }
            }catch(Exception et){}
        }catch (Exception e){
        }
    }

    /**
     * Writes the field that routeUrl reads, so it must run before routeStoredUrl when a resolved
     * short link is routed.
     */
    public static void setDataUrl(SplashScreen screen, String dataUrl){
        screen.dataUrl = dataUrl;
    }

    /**
     * Reruns the whole routeUrl decision for whatever dataUrl holds at that moment.
     */
    public static void routeStoredUrl(SplashScreen screen){
        screen.routeUrl();
    }

    /**
     * Returns client_id, the same name passed to the indexing calls.
     */
    public static String getAppName(SplashScreen screen){
        return screen.client_id;
    }

    /**
     * Entry point for the delayed runnable posted in onCreate.
     */
    public static void launchNextScreen(SplashScreen screen){
        screen.openNextScreen();
    }

    /**
     * Returns true only for an ACTION_VIEW intent with non-null, non-empty data, and copies the
     * data string into dataUrl. Callers pass getIntent(), so reading the string from getIntent()
     * gives the same value. It runs twice per launch, from onCreate and again from openNextScreen.
     */
    public boolean handleViewIntent(Intent intent){
        final String action = intent.getAction();
        final Uri data = intent.getData();

        if (Intent.ACTION_VIEW.equals(action) && data != null &&getIntent().getDataString() != null && getIntent().getDataString().length()!=0){
            dataUrl = getIntent().getDataString();
            if (intent.getExtras()!=null) {
                try {
                    // A referrer counts only when its string form is non-blank after trimming.
                    if (intent.getExtras().get(Intent.EXTRA_REFERRER) != null && intent.getExtras().get(Intent.EXTRA_REFERRER).toString().trim().length()>0){
                        hasReferrer = true;
                    }
                } catch (Exception e) {
                }
            }

            try {
                // isTrialMode on the application instance makes trackCampaign run once. It is set
                // true after the first tracked link and also on every non-link launch, so the
                // second handleViewIntent call skips tracking, as do later launches while that
                // instance lives.
                if (!Justdialb2bApplication.getInstance().isTrialMode) {
                    trackCampaign();
                    Justdialb2bApplication.getInstance().isTrialMode = true;
                }
            } catch (Exception e){}
            return true;
        }

        Justdialb2bApplication.getInstance().isTrialMode = true;
        return false;
    }

    // Sends the user to login when required, otherwise routes the launch intent
    public final void openNextScreen() {
        try {
            // Login is required unless the skip preference is true, the user is logged in, or a
            // session is active; any one of these lets routing continue. Otherwise the login
            // screen replaces the splash, and the link is not routed.
            if (!AppPrefs.getBooleanWithDefault(Justdialb2bApplication.getInstance(), "skip", false) && !AppUtils.isUserLoggedIn() && !AppUtils.isSessionActive()) {
                Intent i = new Intent(SplashScreen.this, B2BLogin.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                finish();
                return;
            }

            // Re-reads the launch intent: for a link, dataUrl is refreshed and routeUrl chooses
            // the screen.
            if (handleViewIntent(getIntent())) {
                routeUrl();
            } else {
                // Each of the three custom actions opens MainActivity with the action string in
                // the action extra, whatever the task position.
                if ("android.intent.action.VIEW.LEADS".equals(getIntent().getAction())) {
                    Intent i = new Intent(SplashScreen.this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("action", getIntent().getAction());
                    startActivity(i);
                    overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                    finish();
                    return;
                }
                if ("android.intent.action.VIEW.RFQ".equals(getIntent().getAction())) {
                    Intent i = new Intent(SplashScreen.this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("action", getIntent().getAction());
                    startActivity(i);
                    overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                    finish();
                    return;
                }
                if ("android.intent.action.VIEW.SEARCH".equals(getIntent().getAction())) {
                    Intent i = new Intent(SplashScreen.this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("action", getIntent().getAction());
                    startActivity(i);
                    overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                    finish();
                    return;
                }
                // A plain launch opens MainActivity only as task root. Otherwise the splash just
                // closes and leaves the existing task below it.
                if (!isTaskRoot()) {
                    finish();
                    return;
                }

                Intent i = new Intent(SplashScreen.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                finish();
            }
        } catch (Exception e) {}
    }


    /**
     * Records campaign tags (utm_source, utm_medium, amp, jdtracker) found in the launch URL.
     **/
    public final void trackCampaign() {
        try {
            // Reads campaign markers from dataUrl into the flags and the application's region
            // code, then sets AppUtils.genType for referred launches.
            Uri parse = Uri.parse(dataUrl);
            String path = parse.getPath();
            String host = parse.getHost();
            String scheme = parse.getScheme();
            String encodedQuery = parse.getEncodedQuery();

            List<String> pathSegments = parse.getPathSegments();
            Map<String, String> objects = new LinkedHashMap<>();
            // Same parsing rules as in routeUrl, but on the unstripped dataUrl.
            if (encodedQuery != null) {
                try {
                    String[] params = encodedQuery.split("&");
                    for (String param : params) {
                        int idx = param.indexOf("=");
                        String key = URLDecoder.decode(param.substring(0, idx), "UTF-8");
                        String value = URLDecoder.decode(param.substring(idx + 1).trim(), "UTF-8");
                        objects.put(key.trim(), value);
                    }
                } catch (Exception e) {}
            }

            if (objects.get("utm_source") != null && "adwords".equalsIgnoreCase(objects.get("utm_source"))) {
                isAdwords = true;
            }

            if (objects.get("utm_medium") != null && "codered".equalsIgnoreCase(objects.get("utm_medium"))) {
                isCodeRed = true;
            }
            if (objects.get("amp") != null && "1".equalsIgnoreCase(objects.get("amp"))) {
                isAmp = true;
            }

            if (pathSegments != null && pathSegments.size() > 0 && pathSegments.get(pathSegments.size() - 1).equalsIgnoreCase("amp")) {
                isAmp = true;
            }

            // The region code is always written: the jdtracker value when it is non-blank,
            // otherwise an empty string, so a link without it clears any earlier value.
            if (objects.get("jdtracker") != null && objects.get("jdtracker").trim().length() > 0) {
                Justdialb2bApplication.getInstance().setRegionCode(objects.get("jdtracker"));
            }else{
                Justdialb2bApplication.getInstance().setRegionCode("");

            }

            // Only launches with a referrer change genType: codered with amp gives
            // google-amp-direct, codered alone gives google-adword-direct, and anything else gives
            // google-direct. Without a referrer, genType keeps its previous value.
            if (hasReferrer){

                if (isCodeRed){
                    if (isAmp){
                        AppUtils.genType = "google-amp-direct";
                    }else{
                        AppUtils.genType = "google-adword-direct";
                    }
                }else {
                    AppUtils.genType = "google-direct";
                }

            }
        }catch (Exception et){}
    }
}
