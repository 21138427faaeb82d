package app.resources;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import app.autosuggest.AutoSuggestModel;
import app.common.AppPrefs;
import app.common.Logger;
import app.common.ProgressDialogs;
import app.network.ApiCall;
import app.network.ApiRequests;
import app.network.ResponseListener;
import app.security.EmulatorChecker;
import app.security.RootChecker;
import catalogue.CatalogueFragment2;
import com.selraren.android.Justdialb2bApplication;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import com.android.volley.Response.Listener;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

public class DeepLinkHandler  implements ResponseListener

{
	public static DeepLinkHandler instance;
	public Activity activity;
	public Dialog progressDialog;
	public static String resultPageFragmentTag = "resultpagefragment";
	public static String resultPageSupplierFragmentTag = "resultpagesupplierfragment";
	public static String catalogueTag = "catalouge";
	public static String productDetailTag = "productdetail";
	public static String allReviewFragmentTag = "allreviewfragment";
	public static String imageViewerFragmentTag = "imageViewerMainFragment";
	public static String productDetailDescriptionTag = "productdetaildescription";
	public static String settingsFragmentTag = "settingsfragment";
	public static String privacySettingsFragmentTag = "privacysettingsfragment";
	public static String addressFragmentTag = "addressfragment";
	public static String moreSellerFragmentTag = "moresellerfragment";
	public static String llParamKey ="ll";
	public static String liParamKey = "li";
	public static String vendorIdKey = "VID";
	public static int state;

	public String callbackTag = "";
	public String[] sourcePrefixes = {"DT-", "RSL-", "INL-", "IE-", "map-", "sh-", "nflw-RSL-", "nflw-DT-", "nflw-sh-", "GOJ-",
            "SELRAREN-"};
	public int count = 4;
	public String channelId = "my_channel_09";
	
	
	public void handleActivityResult(Activity activity,JSONObject response,int requestCode,Intent data) {
		routeItem(activity, response, requestCode, data);
	}

	
	
	public void routeItem(Activity activity, JSONObject object, int requestCode, Intent data) {
        String city = "";
        String area="";
        try {
            AutoSuggestModel model = Justdialb2bApplication.getInstance().gson.fromJson(object.toString(), AutoSuggestModel.class);
            city = model.getCity();
            area = model.getAreaName();
			Logger.log("HomeFragment " + area + " " + model.getCity() + " " + model.getType() + " " + model.getAsFlag() + " " + model.getValue());
            // The saved user area is used only when the suggestion's city equals the saved user
            // city. An area from another city is never applied.
            if ((area == null || area.trim().length() == 0) && city.equals(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""))) {
                area = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");
            }
            if (model.getType() == 1010L) {
                String url = model.getUrl();
                Uri uri = Uri.parse(url);
                uri.getPathSegments();
                // The URL must have a scheme and match one of the known hosts to get special
                // routing. Anything else, including a scheme-less URL, goes to the plain web view.
                if (url != null && uri.getScheme() != null && (url.toLowerCase(Locale.getDefault()).contains("www.vendorsite.example/streaming") || url.toLowerCase(Locale.getDefault()).contains("www.vendorsite.example/entertainment") || url.toLowerCase(Locale.getDefault()).contains("shortlinks.example"))) {
                    // The streaming check must come before the general shortlinks check.
                    // "shortlinks.example/streaming" also contains "shortlinks.example" and would
                    // otherwise open in the web fragment.
                    if (url.toLowerCase(Locale.getDefault()).contains("www.vendorsite.example/streaming") || url.toLowerCase(Locale.getDefault()).contains("shortlinks.example/streaming")) {
                        AppUtils.openPage(activity, url);
                    } else if (url.toLowerCase(Locale.getDefault()).contains("shortlinks.example") == true) {
                        AppUtils.openWebFragment(activity, url);
                    } else {
                        AppUtils.openInWebView(activity, url);
                    }
                } else {
                    AppUtils.openInWebView(activity, url);
                }
            } else if (model.getType() == 4 || model.getType() == 2) {

                try {
                    String docid = model.getSuggestionId();
                    // The suggestion id is normalised before lookup. For example, "12-34_BZDET"
                    // becomes "12.34".
                    docid = docid.replace("_BZDET", "");
                    docid = docid.replaceAll("-", ".");
                    // If the id is flagged "1" as an editable business, the edit page opens
                    // instead of the catalogue and routing stops here. A saved URL is preferred
                    // over the built fallback URL.
                    if (AppUtils.checkEditBusinessId(docid) != null && AppUtils.checkEditBusinessId(docid).length() > 0) {// edit business id check
                        if (AppUtils.checkEditBusinessId(docid).equalsIgnoreCase("1")) {

                            String finalUrl = AppUtils.findEditBusinessUrl(docid) != null && AppUtils.findEditBusinessUrl(docid).length() > 0 ? AppUtils.findEditBusinessUrl(docid) : "https://wap.vendorsite.example/edit_list/index.php?cont=" + model.getValue() + "&docid=" + docid + "&owner=1&hide_header=1";
                            AppUtils.openInWebView(activity, finalUrl);
                            return;
                        }
                    }

                } catch (Exception o) {
                    o.printStackTrace();
                    return;
                }
                try {
                    String city1 = model.getCity();
                    if (city1 == null || city1.trim().length() == 0) {
                        city1 = AppPrefs.getString2(Justdialb2bApplication.getInstance(), "jd_user_city");
                    }
                } catch (Exception p) {
                }
                try {
                    String area1 = model.getAreaName();
                    try {
                        if (area1 == null || area1.trim().length() == 0) {
                            area1 = AppPrefs.getString2(Justdialb2bApplication.getInstance(), "jd_user_area");
                        }
                    } catch (Exception o) {
                    }

                    CatalogueFragment2 catalogueFragment = new CatalogueFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putString("city", model.getCity() != null && model.getCity().length() > 0 ? model.getCity() : "");
                    bundle.putString("area", area1);
                    bundle.putString("docid", model.getSuggestionId());
                    bundle.putString("name", model.getValue());
                    bundle.putString("area", model.getAreaName() != null && model.getAreaName().length() > 0 ? model.getAreaName() : "");

                    // Type 2 opens the catalogue on its about tab. Type 4 opens the default tab.
                    if (model.getType() == 2) {
                        bundle.putString("CATALOGUE_TAB", "aboutus");
                    }
                    getInstance().openFragmentScreen(activity, catalogueFragment, bundle, catalogueTag);

                } catch (Exception o) {
                    o.printStackTrace();
                }

            } else if (6 == model.getAsFlag()) {
                // The string "1" in the primary description sends the item to the shop detail
                // screen. Any other value, including null, runs a result search.
                if ("1".equals(model.getPrimaryDescription())) {
                    openShopDetail(activity, city, area, model.getValue(), model.getEnId());
                } else {
                    openAutoSuggestResults(activity, city, area, model.getValue(), requestCode, false, model, new HashMap<String, String>());
                }
            }

        } catch (Exception e) {
        }
    }
	
	
	
	/**
	 * This behaves like routeItem for a model that is already parsed. The difference is that
	 * params are forwarded to the result search, and the edit page URL gets the app parameters
	 * appended.
	 */
	public void routeItemWithParams(Activity activity, AutoSuggestModel model, int requestCode, HashMap<String, String> params) {
		try
		{
			this.activity = activity;
            if (model.getType() == 4 || model.getType() == 2)
            {

                try {
                    String docid = model.getSuggestionId();
                    docid = docid.replace("_BZDET", "");
                    docid = docid.replaceAll("-", ".");

                    if (AppUtils.checkEditBusinessId(docid) != null && AppUtils.checkEditBusinessId(docid).length() > 0) {// edit business id check
                        if (AppUtils.checkEditBusinessId(docid).equalsIgnoreCase("1")) {
                            String finalUrl =AppUtils.findEditBusinessUrl(docid) != null && AppUtils.findEditBusinessUrl(docid).length() > 0? AppUtils.findEditBusinessUrl(docid) : "https://wap.vendorsite.example/edit_list/index.php?cont=" + model.getValue() + "&docid=" + docid + "&owner=1&hide_header=1";
                            AppUtils.openInWebView(activity, AppUtils.appendParams(finalUrl,activity));
                            return;
                        }
                    }

                } catch (Exception o) {
                    o.printStackTrace();
                    return;
                }


                String city = model.getCity();
            try {
                if (city == null || city.trim().length() == 0) {
                    city = AppPrefs.getString2(Justdialb2bApplication.getInstance(), "jd_user_city");
                }
            }catch (Exception z){}
            String area = "";
                try {
                    area = model.getAreaName();
                    new StringBuilder().append("area=====1 ").append(area);
                    try {
                        if (area == null || area.trim().length() == 0) {
                            area = AppPrefs.getString2(Justdialb2bApplication.getInstance(), "jd_user_area");
                        }
                    }catch (Exception p){}
                    new StringBuilder().append("area=====2 ").append(area);
                    CatalogueFragment2 currentFragment = new CatalogueFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putString("city", city);
                    bundle.putString("docid", model.getSuggestionId());
                    bundle.putString("name", model.getValue());

                    if (model.getType() == 2) {
                        bundle.putString("CATALOGUE_TAB", "about us");
                    }

                    getInstance().openFragmentScreen(activity, currentFragment, bundle, catalogueTag);

                } catch (Exception p){
                    p.printStackTrace();
                }
            }

			else if (model.getAsFlag() == 6)
			{
                // The saved city and area are the defaults here. A non-empty city on the model
                // replaces the city. The model's area is only considered when the model has no
                // city.
                String city = AppPrefs.getString2(Justdialb2bApplication.getInstance(), "jd_user_city");
                String area = AppPrefs.getString2(Justdialb2bApplication.getInstance(), "jd_user_area");
                if (model.getCity()!=null && model.getCity().trim().length() > 0)
                {
                    city = model.getCity();
                }else if (model.getAreaName()!=null && model.getAreaName().trim().length() > 0)
                {
                    area = model.getAreaName();
                }

				if("1".equalsIgnoreCase(model.getPrimaryDescription()))
				openShopDetail(activity, city, area, model.getValue(), model.getEnId());
				else
				openAutoSuggestResults(activity, city, area, model.getValue(), requestCode, false, model, params);
			}
		}
		catch (Exception exception)
		{
		}
	}
	
	

	
	
	
	/**
	 * This builds the click tracker URL with link and id URL-encoded. The udid is read from the
	 * key "jd_user_udid" plus the running country, with "in" as the default country. For example,
	 * country "in" reads "jd_user_udid" + "in".
	 */
	public void trackClick(String link,String id)
	{
		StringBuilder paramBuilder = new StringBuilder();
	    paramBuilder.append("https://win.vendorsite.example/01may2020/")
	    .append("clicktracker.php?")
	    .append("ll=")
	    .append(Uri.encode(link))
	    .append("&li=")
	    .append(Uri.encode(id))
	    .append("&source=")
	    .append("21")
	    .append("&wap=")
	    .append("21")
	    .append("&name=")
	    .append(Uri.encode(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"user_name","")))
	    .append("&city=")
	    .append(Uri.encode(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"jd_maincity","")))
	    .append("&udid=")
	    .append(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),AppUtils.concat("jd_user_udid",AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in")),""))
	    .append("&version=")
	    .append(String.valueOf(243))
        ;
	    Logger.log("dev in this click url "+paramBuilder.toString());
		sendClickTracker(paramBuilder.toString(),id);
	}

    /**
     * This is the same tracker URL as trackClick, with the link, id and optional vendor id read
     * from the map under the "ll", "li" and "VID" keys.
     */
    public void trackClickFromMap(HashMap params)
    {
        try
        {
            StringBuilder paramBuilder = new StringBuilder();
            paramBuilder.append("https://win.vendorsite.example/01may2020/")
                    .append("clicktracker.php?")
                    .append("ll=")
                    .append(Uri.encode((String)params.get(llParamKey)))
                    .append("&li=")
                    .append(Uri.encode((String)params.get(liParamKey)))
            ;
            // vid is appended only when the vendor id is present and non-empty. Otherwise the
            // parameter is left out entirely.
            if(params.get(vendorIdKey) != null)
            {
                String vendorId = (String)params.get(vendorIdKey);
                if(vendorId != null && vendorId.length() > 0)
                    paramBuilder.append("&vid=")
                            .append((String)params.get(vendorIdKey))
                    ;
            }
            paramBuilder.append("&source=")
                    .append("21")
                    .append("&wap=")
                    .append("21")
                    .append("&name=")
                    .append(Uri.encode(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name","")))
                    .append("&city=")
                    .append(Uri.encode(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"jd_maincity","")))
                    .append("&udid=")
                    .append(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),AppUtils.concat("jd_user_udid",AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in")),""))
                    .append("&version=")
                    .append(String.valueOf(243))
            ;
            Logger.log("dev in this click url "+paramBuilder.toString());
            // The li value is also used to tag the request, so clicks on different ids are tagged
            // separately.
            sendClickTracker(paramBuilder.toString(),(String)params.get(liParamKey));
        }
        catch (Exception e)
        {
        }
    }

    public void applyCaseFilter(final Activity activity,String city,String area,String cont,String voice,String searchMode,JSONObject params)
    {
        this.activity = activity;
       progressDialog = ProgressDialogs.createProgressDialog(activity,Justdialb2bApplication.getInstance().getResources().getString(R.string.filter_loading_message));
       progressDialog.show();
        LinkedHashMap<String, String> callParams = new LinkedHashMap<String, String>();
        callParams.put("city",Uri.encode(city));
        callParams.put("area", Uri.encode(area));
        callParams.put("case", "filter");
        // Using a LinkedHashMap keeps the query parameters in insertion order. Keys copied from
        // params are put after the defaults, so a key such as "pg_no" or "city" in params replaces
        // the default value.
        callParams.put("search", cont);
        callParams.put("mterm",cont);
        // A voice value of "sf" is not sent as-is. It becomes sf=1 with frmvoice=0. Any other
        // value, including null, is passed straight through as frmvoice.
        if(voice != null && voice.equalsIgnoreCase("sf")) {
            callParams.put("sf","1");
            callParams.put("frmvoice","0");
        }
        else {
            callParams.put("frmvoice", voice);
        }
        callParams.put("pg_no","1");
        if(params != null && params.length() > 0)
        {
            Iterator<String> paramIterator = params.keys();
            String key = "";
            try {
                while (paramIterator.hasNext())
                {
                    key= paramIterator.next().toString();
                    callParams.put(key,params.optString(key));
                }

            }
            catch (Exception h){}
        }
        // The search mode is kept on the instance so the response callback for "casefiltercall"
        // can read it. A second call before the first answers overwrites it.
        callbackTag = searchMode;
        ApiRequests.getInstance().fetchVideoTabs(callParams, this, "casefiltercall");
    }

    public void checkDeviceSecurity()
    {
        try
        {
            // 1 = check in progress, 2 = check answered; a failed request resets it to 0
            if(Justdialb2bApplication.getInstance().retryCount == 1 || Justdialb2bApplication.getInstance().retryCount == 2)
                return;
            // The state is set to 1 before the request is built. This means a repeat call made
            // while this one is still being set up also returns early.
            Justdialb2bApplication.getInstance().retryCount = 1;
            LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
            hashMap.put("brand", Build.BRAND);
            hashMap.put("fingerprint", Build.FINGERPRINT);
            hashMap.put("model", Build.MODEL);
            hashMap.put("manufacturer", Build.MANUFACTURER);
            hashMap.put("product", Build.PRODUCT);
            hashMap.put("device", Build.DEVICE);
            hashMap.put("hardware", Build.HARDWARE);

                // If the telephony service is missing or throws, the operator is sent as an empty
                // string rather than dropping the key.
                String networkOperator ="";
            try{
                 networkOperator = ((TelephonyManager) Justdialb2bApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase();
            }
            catch (Exception x){}

            hashMap.put("networkoperator", networkOperator);

            // The request body is the map of Build fields plus the network operator name. The auth
            // headers come from AppUtils.
            Request request = new StringRequest(1, "https://win.vendorsite.example/dechk.php",new Listener() {
                @Override
                public void onResponse(Object response) {
                    checkResult((String) response);
                }
                public void checkResult(String response) {
                    try {
                        // Any answer at all marks the check as done, so it is never sent again in
                        // this process. Only the error callback resets the state to 0 and allows a
                        // retry.
                        Justdialb2bApplication.getInstance().retryCount = 2;
                        Justdialb2bApplication.getInstance().isConfigLoaded = true;
                        // The server's answer "1" is the only one that wipes app data, closes the
                        // task and ends the process. Every other answer lets the app keep running.
                        if ("1".equalsIgnoreCase(response)) {
                            try {
                                Toast.makeText(Justdialb2bApplication.getInstance(), "Device is not secure", Toast.LENGTH_SHORT).show();
                            }catch (Exception e){e.printStackTrace();}
                            AppUtils.clearAppData();
                            Activity activity = Justdialb2bApplication.getInstance().getCurrentActivity();
                            if (activity != null) {
                                activity.finishAndRemoveTask();
                            }
                            System.exit(0);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Resetting to 0 lets the next checkDeviceSecurity call send the request
                    // again.
                    Justdialb2bApplication.getInstance().retryCount = 0;
                    error.printStackTrace();
                    error.getMessage();
                }
            }) {

                @Override
                public Map getHeaders() {
                    return AppUtils.getAuthHeaders();
                }

                @Override
                public Map getParams() {
                    return hashMap;
                }
            };
            request.setRetryPolicy(Justdialb2bApplication.longRetryPolicy);

            try {
                // Pending requests and the queue are cleared before the new check is added.
                Justdialb2bApplication.getInstance().cancelPendingRequests("checkdevice");
                Justdialb2bApplication.getInstance().getRequestQueue().getCache().clear();

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            Justdialb2bApplication.getInstance().addTaggedRequest(request, "checkDevice");
        }
        catch (Exception e)
        {}
    }

    /**
     * Registration is refreshed only for running country "in" with a non-empty main city. A null
     * runningCountry throws here.
     */
    public void updateRegistration(String runningCountry)
    {
        String lastFcmCity = AppPrefs.getString2(Justdialb2bApplication.getInstance(), "JD_LAST_FCM_MAINCITY");
        String mainCity = AppPrefs.getString2(Justdialb2bApplication.getInstance(), "jd_maincity");
        String lastFcmVersionNumber = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "JD_LAST_FCM_VERSION","");
        String versionName = "";
        try {
            // If the package info cannot be read, versionName stays empty.
            versionName = Justdialb2bApplication.getInstance().getPackageManager().getPackageInfo(Justdialb2bApplication.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (mainCity != null && mainCity.trim().length() > 0 && runningCountry.equalsIgnoreCase("in"))
        {
            // Once the initial registration is recorded, the update path runs first. A re-register
            // happens only when the main city differs from the last registered city, ignoring
            // case, or when the stored version is not "1.3.8".
            if (AppPrefs.getBooleanWithDefault(Justdialb2bApplication.getInstance(), "us_regid_registered_on_server", false))
            {
                if (!AppPrefs.getBooleanWithDefault(Justdialb2bApplication.getInstance(), "update_regid_registered_on_server", false))
                {
                    updateFcmRegistration(runningCountry);
                }
                else if (lastFcmCity!=null && mainCity.trim().length() >0 && lastFcmCity.trim().length() > 0 && !mainCity.toLowerCase(Locale.getDefault()).equals(lastFcmCity.toLowerCase(Locale.getDefault())))
                {
                    registerFcmToken(runningCountry);
                }
                else
                {
                    try
                    {
                        if(!"1.3.8".equalsIgnoreCase(lastFcmVersionNumber))
                        {
                            registerFcmToken(runningCountry);
                        }
                    }
                    catch (Exception l)
                    {}
                }
            }
            else if(AppPrefs.hasKey(Justdialb2bApplication.getInstance(),AppUtils.concat("jd_user_udid",runningCountry)) && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),AppUtils.concat("jd_user_udid",runningCountry),"").trim().length() > 0)
            {
                registerFcmToken(runningCountry);
            }
        }
    }

    /**
     * The root and emulator checks do not return early. When several conditions hold, the toast,
     * data wipe and finish run once for each.
     */
    public void enforceDeviceSecurity(Activity activity)
    {
        try
        {
            RootChecker rr = new RootChecker(activity);
            if (rr.isRooted())
            {
                Toast.makeText(Justdialb2bApplication.getInstance(), "Device is not secure", Toast.LENGTH_LONG).show();
                AppUtils.clearAppData();
                activity.finish();
            }
            EmulatorChecker yy = new EmulatorChecker();
            if (yy.isEmulator())
            {
                Toast.makeText(Justdialb2bApplication.getInstance(), "Device is not secure", Toast.LENGTH_LONG).show();
                AppUtils.clearAppData();
                activity.finish();
            }
        }
        catch (Exception h)
        {

        }

        // This block runs even after the earlier checks have already finished the activity.
        try
        {
            if (Justdialb2bApplication.getInstance().loggedIn)
            {
                Toast.makeText(Justdialb2bApplication.getInstance(), "Device is not secure", Toast.LENGTH_LONG).show();
                AppUtils.clearAppData();
                activity.finish();
            }
        }
        catch (Exception e)
        {}
    }


    /**
     * Errors while building or queuing the request are printed and dropped, so click tracking
     * never interrupts the caller.
     */
    public void sendClickTracker(String url,String liParam)
    {
        try {
            Request request = new JsonObjectRequest(0, url,null ,response -> onClickTrackerResponse((JSONObject) response), error -> onClickTrackerError(error)) {


                @Override
                public Map getHeaders() {
                    return AppUtils.getAuthHeaders();
                }


            };
            request.setRetryPolicy(Justdialb2bApplication.longRetryPolicy);
            String tag = "clicktracker";
            try
            {
                request.setShouldCache(false);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }


            // The tag is "clicktracker" followed by the li value. For example, li "123" gives
            // "clicktracker123". A null li gives "clicktrackernull".
            Justdialb2bApplication.getInstance().addTaggedRequest(request, tag+liParam);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * payloadStatus must be a decimal integer string. Otherwise parseInt throws and nothing is
     * sent, because the outer catch swallows the error.
     */
    public void sendDeliveryStatus(Context context,String payloadId,String payloadStatus) {
        try {
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("id", payloadId);
            jsonBody.put("status", Integer.parseInt(payloadStatus));
            jsonBody.put("app", "YOUR_APP_ID");
            // A stored user number is sent as "mobile". Only when it is empty is the per-country
            // udid sent instead.
            if (!AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "").isEmpty()) {
                jsonBody.put("mobile", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""));
            } else {
                String runningCountry = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
                jsonBody.put("udid", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid", runningCountry), ""));
            }
            final String requestBody = jsonBody.toString();
            String url = "https://notify.vendorsite.example/api/v1/analytics/updateDelivery";
            StringRequest stringRequest = new StringRequest(1, url,
                    new Listener() {
                        @Override
                        public void onResponse(Object response) {
                            onResponse((String) response);
                        }

                        public void onResponse(String response) {
                        }

                    },  new ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {

                @Override
                public byte[] j() {
                    try {
                        if (requestBody != null) {
                            return requestBody.getBytes("utf-8");
                        } else {
                            return null;
                        }
                    } catch (Exception exception) {
                        return null;
                    }
                }

                @Override
                public String getBodyContentType() {
                    return String.format("application/json; charset=utf-8");
                }

                @Override
                public Map getHeaders() {
                    return AppUtils.getAuthParams();
                }
            };
            // This goes to a queue obtained from the given context rather than the application's
            // tagged queue, so it cannot be cancelled by tag.
            requestQueue.add(stringRequest);
        } catch (Exception exception) {
        }

    }

    /**
     * A progress dialog is shown only when an activity is given. The dialog is dismissed on both
     * success and failure.
     */
    public void loadAndOpenUrl(ApiCall apiActions, LinkedHashMap<String, String> params, Activity activity,final String daction, final String docId,final String search)
    {
        if(activity != null){
            try {
                progressDialog = ProgressDialogs.createProgressDialog(activity,Justdialb2bApplication.getInstance().getResources().getString(R.string.url_loading_message));
            }catch (Exception z){}
        }
        try {
            if(progressDialog != null){
                progressDialog.show();
            }
        }catch (Exception q){}
     apiActions.fetchUrl(params).enqueue(new Callback() {
        @Override
        public void onResponse(Call call, Response response) {
            try
            {
                if (getDialog(DeepLinkHandler.this) != null && getDialog(DeepLinkHandler.this).isShowing())
                    getDialog(DeepLinkHandler.this).dismiss();
            }
            catch (Exception A){}
            try {
                // The response body is cast to a JSONObject. A body of any other type ends in the
                // catch, and no page is opened.
                JSONObject data = (JSONObject) response.a();
                String jdbUrl = data.optString("url");

                openUrl(activity, jdbUrl);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            try
            {
                if (getDialog(DeepLinkHandler.this) != null && getDialog(DeepLinkHandler.this).isShowing())
                    getDialog(DeepLinkHandler.this).dismiss();
            }
            catch (Exception A){}

        }
    });

    }

}
