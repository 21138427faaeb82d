package app.resources;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import androidx.fragment.app.Fragment;

import app.common.AppPrefs;
import app.common.Logger;
import app.common.ProgressDialogs;
import app.home.CategoryFilterFragment;
import app.home.ProductItem;
import app.network.ApiRequests;
import app.network.ResponseListener;
import app.webview.InternalWebFragment;
import catalogue.PositionListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.ProductDetails.ProductDetailActivity;
import com.selraren.android.ProductDetails.ProductDetailsFragment2;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.selraren.android.network.NetworkReceiver;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeepLinkHandler implements ResponseListener {

    public static String enquiryFragmentTag = "enquiryfragment";
    public static String addressFragmentTag = "addressfragment";
    public static String raiseDisputeFragmentTag = "raisedisputefragment";
    public static int defaultIndex = 1;
    public static String resultPageFragmentTag = "resultpagefragment";
    public static String productDetailTag = "productdetail";
    public static String landingFilterFragmentTag = "landingfilterfragment";
    public static String filterFragmentTag = "filterfragment";
    public static String intermediateTag = "intermediate";
    public static String rateBusinessFragmentTag = "ratebuinessfragment";
    public static String imageViewerFragmentTag = "imageViewerMainFragment";
    public static String productDetailGalleryTag = "productdetailgallery";
    public static String productDetailDescriptionTag = "productdetaildescription";
    public Dialog progressDialog;
    public Activity activity;
    public String callbackTag = "";

    /**
     * Requests an id for country "in"; the response is delivered to this object as listener under
     * the tag "getudid".
     */
    public void requestUdid() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("country", "in");
        ApiRequests.getInstance().requestGet(AppUtils.baseUrl + "GetId.php?", params, this, "getudid");
    }

    /**
     * Shows a progress dialog, fetches the profile, saves its fields to prefs, then opens the
     * analytics URL and selects the leads tab; contactType is not read here.
     */
    public void loadProfile(final Activity activity, String contactType) {
        try {
            // The activity is kept in a field; the response callback uses the captured parameter,
            // which is the same object.
            this.activity = activity;
            progressDialog = ProgressDialogs.createProgressDialog(activity, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.r1));
            progressDialog.show();
            String getProfileAPI = "https://profile.example/01may2020/profile.php?case=load&ownerinfo=1" + AppUtils.wapParam + AppUtils.sourceParam + AppUtils.nativeParam;
            // 40000 ms timeout with one retry and backoff multiplier 1, so a retry also waits
            // 40000 ms, up to about 80 seconds in total.
            int socketTimeout = 40000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    1, 1f);
            final JsonObjectRequest majorServiceRequestJsonObject = new JsonObjectRequest(Request.Method.GET,
                    getProfileAPI, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                try {
                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                    // A 401 status or flogout of "1" ends handling before anything
                                    // is stored and before the web view opens; the dialog is
                                    // already dismissed above so it never stays on screen.
                                    if (response != null && (response.optString("status", "").equals("401") || response.optString("flogout", "").equals("1"))) {
                                        return;
                                    } else {
                                        //save params in prefs
                                        AppPrefs.putString2(Justdialb2bApplication.getInstance(), "user_profile_data", response.toString());
                                        // When "data" is missing or not an object, no individual
                                        // profile fields are written, but control still reaches
                                        // the web view step below.
                                        if (response.has("data") && response.get("data") instanceof JSONObject) {
                                            JSONObject dataObject = response.optJSONObject("data");
                                            if (dataObject.has("login")
                                                    && dataObject.get("login") instanceof String
                                                    && dataObject.optString("login") != null && !dataObject.optString("login").trim().isEmpty()) {
                                                AppPrefs.putString2(Justdialb2bApplication.getInstance(), "user_email", dataObject.optString("login"));
                                            }
                                            // The "pimage" value wins over "image"; "image" is
                                            // only read when "pimage" is absent or blank, and
                                            // nothing is written if both are blank.
                                            if (dataObject.has("pimage")
                                                    && dataObject.optString("pimage") != null && !dataObject.optString("pimage").trim().isEmpty()) {
                                                AppPrefs.putString2(Justdialb2bApplication.getInstance(), "profile_image", dataObject.optString("pimage"));
                                            } else if (dataObject.has("image")
                                                    && dataObject.optString("image") != null && !dataObject.optString("image").trim().isEmpty()) {
                                                AppPrefs.putString2(Justdialb2bApplication.getInstance(), "profile_image", dataObject.optString("image"));
                                            }
                                            if(dataObject.optString("cimage","").trim().length()>0) {
                                                AppPrefs.putString2(Justdialb2bApplication.getInstance(), "profile_cover", dataObject.optString("cimage"));
                                            }
                                            if (dataObject.optString("full_name","").trim().length()>0) {
                                                AppPrefs.putString2(Justdialb2bApplication.getInstance(), "user_name", dataObject.optString("full_name", ""));
                                            }
                                            try {
                                                if (dataObject.optString("authid", "").trim().length() > 0) {
                                                    AppPrefs.putString2(Justdialb2bApplication.getInstance(), "auth_id", dataObject.optString("authid"));
                                                }
                                            } catch (Exception ec) {
                                            }
                                            if (dataObject.optString("ccode", "").trim().length() > 0) {
                                                try {
                                                    AppPrefs.putString2(Justdialb2bApplication.getInstance(), "user_ccode", dataObject.optString("ccode", ""));
                                                } catch (Exception ec) {
                                                }
                                            }
                                            if (dataObject.has("businessids")) {
                                                // Only a non-empty array is stored, so an empty
                                                // array leaves any earlier saved value in place
                                                // rather than clearing it.
                                                if (dataObject.get("businessids") instanceof JSONArray) {
                                                    if (dataObject.optJSONArray("businessids") != null && dataObject.optJSONArray("businessids").length() > 0) {
                                                        JSONArray businessIdsList = dataObject.optJSONArray("businessids");
                                                        AppPrefs.putString2(Justdialb2bApplication.getInstance(), "owner_info_docid", businessIdsList.toString());
                                                    }
                                                }
                                            }
                                            if (dataObject.has("bizedit")) {
                                                if (dataObject.get("bizedit") instanceof JSONArray) {
                                                    if (dataObject.optJSONArray("bizedit") != null && dataObject.optJSONArray("bizedit").length() > 0) {
                                                        JSONArray businessIdsList = dataObject.optJSONArray("bizedit");
                                                        AppPrefs.putString2(Justdialb2bApplication.getInstance(), "edit_business_ids", businessIdsList.toString());
                                                    }
                                                }
                                            }
                                            if (dataObject.has("urlbizeit")) {
                                                if (dataObject.get("urlbizeit") instanceof JSONArray) {
                                                    if (dataObject.optJSONArray("urlbizeit") != null && dataObject.optJSONArray("urlbizeit").length() > 0) {
                                                        JSONArray businessIdsList = dataObject.optJSONArray("urlbizeit");
                                                        AppPrefs.putString2(Justdialb2bApplication.getInstance(), "edit_business_url", businessIdsList.toString());
                                                    }
                                                }
                                            }
                                            try {
                                                if (dataObject.optString("pdocid", "").trim().length() > 0) {
                                                    AppPrefs.putString2(Justdialb2bApplication.getInstance(), "pdcoids", dataObject.optString("pdocid"));
                                                }
                                            } catch (Exception ed) {
                                            }

                                            //to know catalogueUploaded or not
                                            try {
                                                if (dataObject.optString("catalogueUploaded", "").trim().length() > 0) {
                                                    // Only the exact values "1" and "0" update the
                                                    // catalogue flag; any other non-blank value leaves
                                                    // the stored flag unchanged.
                                                    if (dataObject.optString("catalogueUploaded", "").equals("1")) {
                                                        AppPrefs.putString2(Justdialb2bApplication.getInstance(), "orangestripcataloguedone", "1");
                                                    } else if (dataObject.optString("catalogueUploaded", "").equals("0")) {
                                                        AppPrefs.putString2(Justdialb2bApplication.getInstance(), "orangestripcataloguedone", "0");
                                                    }
                                                }
                                            } catch (Exception ee) {
                                            }
                                            try {
                                                // Unlike the data fields, "jde" and "planurl" are
                                                // read from the top-level response and written even
                                                // when empty, clearing earlier values.
                                                String jdeNumber = response.optString("jde", "");
                                                AppPrefs.putString2(Justdialb2bApplication.getInstance(), "jde", jdeNumber);
                                                String planUrl = response.optString("planurl", "");
                                                AppPrefs.putString2(Justdialb2bApplication.getInstance(), "plan_url", planUrl);
                                                JSONObject planNidObject = response.optJSONObject("plan_nid");
                                                try {
                                                    if (response.optString("analytic_url", "").trim().length() > 0) {
                                                        AppPrefs.putString2(Justdialb2bApplication.getInstance(), "analytics_url", response.optString("analytic_url"));
                                                    }
                                                } catch (Exception ec) {
                                                }
                                                if (planNidObject != null)
                                                    AppPrefs.putString2(Justdialb2bApplication.getInstance(), "plan_nid", planNidObject.toString());
                                            } catch (Exception sc) {
                                                sc.printStackTrace();
                                                // An exception while storing the top-level fields
                                                // returns early, so the web view is not opened in
                                                // that case.
                                                return;
                                            }
                                        }
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                    // Any exception in the parsing block also skips opening the
                                    // web view, since the method returns before it.
                                    return;
                                }
                                    try {
                                        // The web view URL is read back from prefs, so when the
                                        // response held no "analytic_url" the value saved by an
                                        // earlier load is used.
                                        AppUtils.openInWebView(activity,AppPrefs.getString2(Justdialb2bApplication.getInstance(), "analytics_url"));
                                        if (activity instanceof MainActivity) {
                                            ((MainActivity) activity).selectNavItem(MainActivity.leadsNavId);
                                        }else if (activity instanceof DefaultActivity) {
                                            ((MainActivity) activity).selectNavItem(MainActivity.leadsNavId);
                                        }
                                    } catch (Exception sc) {
                                        sc.printStackTrace();
                                    }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    error.printStackTrace();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    // Every profile request carries the authentication headers supplied by
                    // AppUtils.
                    return AppUtils.getAuthHeaders();
                }
            };
            majorServiceRequestJsonObject.setRetryPolicy(policy);
            // Caching is disabled so each call fetches the profile afresh rather than a stored
            // copy.
            majorServiceRequestJsonObject.setShouldCache(false);
            // The request is tagged "user_profile" so it can be looked up or cancelled by that tag
            // through the application queue.
            Justdialb2bApplication.getInstance().addTaggedRequest(majorServiceRequestJsonObject, "user_profile");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Span that reports its fixed index to the listener when clicked and draws without an
     * underline.
     */
    public class CallbackSpan extends ClickableSpan {
        public PositionListener listener;
        public Activity activity;
        public int index;

        public CallbackSpan(Activity activity, PositionListener listener, int index) {
            this.activity = activity;
            this.listener = listener;
            this.index = index;
        }
        @Override
        public void onClick(View widget) {
            // A null listener makes the click do nothing.
            if (listener != null) listener.onPositionSelected(index);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
    /**
     * Span coloured from a resource with the underline removed; clicking it does nothing.
     */
    public class ColoredLinkSpan extends ClickableSpan {
        public boolean enabled;
        public String label;
        public String url;
        public Activity activity;

        public ColoredLinkSpan(Activity activity,String label, String url) {
            this.activity = activity;
            this.label = label;
            this.url = url;
            this.enabled = true;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Both branches set the same colour, so enabled does not change the look.
            if (enabled){
                ds.setColor(activity.getResources().getColor(DrawableResIds.o));
            } else {
                ds.setColor(activity.getResources().getColor(DrawableResIds.o));
            }
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
        }
    }
    /**
     * Returns to the root screen: MainActivity pops all fragments, DefaultActivity goes home, and
     * any other activity or null does nothing.
     */
    public void goBack(Activity context) {
        try {
            if (context != null) {
                if (context instanceof MainActivity)
                    ((MainActivity) context).popAllFragments();
                else if (context instanceof DefaultActivity)
                    ((DefaultActivity) context).returnToHome();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Routes a voice search result: a "maps" vertical opens the map, a JSON object result goes to
     * handleActivityResult and a JSON array result goes to redirectVoiceSearch.
     */
    public void handleVoiceSearch(Activity activity, Intent data, int requestCode) {
        try {
            this.activity = activity;
            // A null intent makes getExtras throw, and the outer catch silently drops the whole
            // result.
            Bundle extra = data.getExtras();
            if (extra != null) {
                JSONObject analysisJson = null;
                try {
                    // A missing or malformed analysis string leaves analysisJson null, and all
                    // later uses of it are guarded.
                    analysisJson = new JSONObject(extra.getString("analysisJsonString"));

                } catch (Exception s) {
                }
                // The maps check comes first, so a maps result is never parsed as a results string
                // even if one is present.
                if (extra.containsKey("verticalname") && extra.getString("verticalname") != null
                        && extra.getString("verticalname").equalsIgnoreCase("maps")) {
                    openMapActivity(activity, extra);
                } else if (extra.containsKey("resultsJsonString") && extra.getString("resultsJsonString") != null
                        && extra.getString("resultsJsonString").trim().length() > 0) {
                    JSONObject resultJsonObject = new JSONObject(extra.getString("resultsJsonString", ""));
                    String runningCountry = AppPrefs.getString2(Justdialb2bApplication.getInstance(), "jd_running_country");
                    // The country comparison is case-insensitive; countrydata is built here but
                    // not passed on.
                    if (!resultJsonObject.optString("country").equalsIgnoreCase(runningCountry)) {
                        JSONObject countrydata = new JSONObject();
                        countrydata.put("area", resultJsonObject.optString("areaname"));
                        countrydata.put("city", resultJsonObject.optString("city"));
                        countrydata.put("mobicode", resultJsonObject.optString("country", "").toLowerCase(Locale.getDefault()));
                        countrydata.put("state", resultJsonObject.optString("state", "").toLowerCase(Locale.getDefault()));

                        try {
                            if (analysisJson != null) {
                                if (analysisJson.optString("search", "").trim().length() > 0) {
                                    resultJsonObject.put("uservoicetext", analysisJson.optString("search", ""));
                                }
                            }

                        } catch (Exception sc) {
                        }
                        try {
                            if (analysisJson != null) {
                                if (analysisJson.optString("search", "").trim().length() > 0) {
                                    resultJsonObject.put("uservoicetext", analysisJson.optString("search", ""));
                                }
                            }

                        } catch (Exception sc) {
                        }
                        // Both country branches end in the same call, so the country check only
                        // changes the unused countrydata.
                        handleActivityResult(activity, resultJsonObject, requestCode, data);
                    } else {
                        try {
                            if (analysisJson != null) {
                                if (analysisJson.optString("search", "").trim().length() > 0) {
                                    resultJsonObject.put("uservoicetext", analysisJson.optString("search", ""));
                                }
                            }

                        } catch (Exception sc) {
                        }
                        handleActivityResult(activity, resultJsonObject, requestCode, data);
                    }
                } else if ((extra.containsKey("resultsJsonArrayString") && extra.getString("resultsJsonArrayString") != null
                        && extra.getString("resultsJsonArrayString").trim().length() > 0)) {
                    try {
                        JSONArray resultJsonArray = new JSONArray(extra.getString("resultsJsonArrayString", ""));
                        // search stays empty when the analysis text is missing or blank, and that
                        // empty value is still passed on.
                        String search = "", runningCountry = "in";
                        // Only the first array element drives the country check; an empty array
                        // gives null here and the exception is caught below.
                        JSONObject resultJsonObject = resultJsonArray.optJSONObject(0);
                        // Falls back to "in" when no running country is stored.
                        runningCountry = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
                        if (!resultJsonObject.optString("country").equalsIgnoreCase(runningCountry)) {
                            JSONObject countrydata = new JSONObject();
                            countrydata.put("area", resultJsonObject.optString("areaname"));
                            countrydata.put("city", resultJsonObject.optString("city"));
                            countrydata.put("mobicode", resultJsonObject.optString("country", "").toLowerCase(Locale.getDefault()));
                            countrydata.put("state", resultJsonObject.optString("state", "").toLowerCase(Locale.getDefault()));

                            try {
                                if (analysisJson != null) {
                                    if (analysisJson.optString("search", "").trim().length() > 0) {
                                        resultJsonObject.put("uservoicetext", analysisJson.optString("search", ""));
                                    }
                                }

                            } catch (Exception sc) {
                            }
                            try {
                                if (analysisJson != null) {
                                    if (analysisJson.optString("search", "").trim().length() > 0) {
                                        search = analysisJson.optString("search", "");
                                    }
                                }

                            } catch (Exception sc) {
                            }
                            redirectVoiceSearch(activity, resultJsonArray, search, requestCode, data);
                        } else {
                            try {
                                if (analysisJson != null) {
                                    if (analysisJson.optString("search", "").trim().length() > 0) {
                                        search = analysisJson.optString("search", "");
                                    }
                                }

                            } catch (Exception sc) {
                            }
                            redirectVoiceSearch(activity, resultJsonArray, search, requestCode, data);

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

            }
        } catch (Exception e) {

        }
    }



    /**
     * Returns true only when the saved setting allows the current network, the network is wifi, 3G
     * or 4G, battery is above 20, the app is not in the foreground and no dialog is showing.
     */
    public boolean shouldAutoplayVideo() {
        boolean result = false;
        String networkType = NetworkReceiver.c;
        String autoplaySettings = "";
        if(AppPrefs.hasKey(Justdialb2bApplication.getInstance(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.i))) {
            autoplaySettings = AppPrefs.getString2(Justdialb2bApplication.getInstance(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.i));
        }
        // An empty or missing autoplay setting falls through to true, as does any setting text
        // that matches none of the three known labels.
        if(!autoplaySettings.equalsIgnoreCase("")){
            if(autoplaySettings.equalsIgnoreCase("On Mobile Data and Wi-Fi Connections")){
                // The comparisons are case-insensitive, so "WIFI" and "wifi" are treated alike;
                // "notconnected" is listed separately but would already fail the wifi, 3G and 4G
                // test.
                if(networkType.equalsIgnoreCase("notconnected") || (!networkType.equalsIgnoreCase("wifi") && !networkType.equalsIgnoreCase("3G") && !networkType.equalsIgnoreCase("4G"))){
                    result = false;
                }else{
                    result = true;
                }
            }else if(autoplaySettings.equalsIgnoreCase("On Wi-Fi Connections only")){
                if(networkType.equalsIgnoreCase("wifi") ){
                    result = true;
                }else{
                    result = false;
                }
            }else if(autoplaySettings.equalsIgnoreCase("Never Autoplay Videos")){
                result = false;
            }else{
                result = true;
            }
        }else{
            result = true;
        }
        // Whatever the saved setting says, any network type other than wifi, 3G or 4G forces
        // autoplay off, so an unrecognised or empty setting that defaulted to true still ends
        // false off those networks.
        if(!networkType.equalsIgnoreCase("wifi") && !networkType.equalsIgnoreCase("3G") && !networkType.equalsIgnoreCase("4G")){
            result = false;
        }
        Float batLevelVal = Justdialb2bApplication.getInstance().getBatteryLevel();
        // Battery level at or below 20 disables autoplay, so exactly 20 percent counts as low;
        // this check runs after the setting and network checks and overrides them.
        if (batLevelVal <= 20) result = false;

        // Autoplay is turned off when the application reports itself in the foreground; every
        // later check can only clear the result, never set it.
        if(Justdialb2bApplication.getInstance().isForeground()) result = false;

        boolean isDialogShowing = Justdialb2bApplication.getInstance().isDialogShowing;
        if(isDialogShowing) result = false;

        return result;
    }



    /**
     * Builds the category filter screen bundle and opens it under the filter tag; levelupcategory
     * is not put into the bundle.
     */
    public void openSearchFragment(final Activity activity, String vid, String filterId, String vmapId, String search, String city, String area, int flag, String headerText, boolean levelupcategory, String topnid) {
        Fragment mContainerFragment = new CategoryFilterFragment();
        Bundle mBundle = null;
        mBundle = new Bundle();
        mBundle.putString("searchtype", "b2b");
        mBundle.putString("city", city);
        mBundle.putString("area", area);
        mBundle.putString("VID", vid);
        mBundle.putString("FILTER_ID", filterId);
        mBundle.putString("VMAPID", vmapId);
        mBundle.putString("SEARCH", search);
        mBundle.putString("HEADER_TEXT", headerText);
        mBundle.putInt("LEVEL",flag);
        mBundle.putString("ncatid",topnid);
        mContainerFragment.setArguments(mBundle);
        openFragmentScreen(activity, mContainerFragment, mBundle, filterFragmentTag);
    }
    /**
     * Same as openSearchFragment, plus "showsearch", which prefers the item's non-blank label over
     * the search text.
     */
    public void openSearchFragmentWithParams(final Activity activity, String vid, String filterId, String vmapId, String search, String city, String area, int flag, String headerText, boolean levelupcategory, String topnid, ProductItem productItem) {
        Fragment mContainerFragment = new CategoryFilterFragment();
        Bundle mBundle = null;
        mBundle = new Bundle();
        mBundle.putString("searchtype", "b2b");
        mBundle.putString("city", city);
        mBundle.putString("area", area);
        mBundle.putString("VID", vid);
        mBundle.putString("FILTER_ID", filterId);
        mBundle.putString("VMAPID", vmapId);
        if(productItem!=null && productItem.getLabel()!=null && productItem.getLabel().trim().length()>0){
            mBundle.putString("showsearch", productItem.getLabel());
        }else{
            mBundle.putString("showsearch", search);
        }
        mBundle.putString("SEARCH", search);
        mBundle.putString("HEADER_TEXT", headerText);
        mBundle.putInt("LEVEL",flag);
        mBundle.putString("ncatid",topnid);
        mContainerFragment.setArguments(mBundle);
        openFragmentScreen(activity, mContainerFragment, mBundle, filterFragmentTag);
    }
    /**
     * The product detail tag takes priority over every other check and always starts
     * ProductDetailActivity with the bundle as extras.
     */
    public void openFragmentScreen(Activity activity, Fragment mContainerFragment, Bundle mBundle, String fragmentType) {
        try {
            if (fragmentType.equalsIgnoreCase(productDetailTag)) {
                Intent mIntentProductDetail = new Intent(activity, ProductDetailActivity.class);
                mIntentProductDetail.putExtras(mBundle);
                activity.startActivity(mIntentProductDetail);
                activity.overridePendingTransition(AttrResIds.j, AttrResIds.k);
            } else if (mContainerFragment != null && mContainerFragment instanceof InternalWebFragment) {
                Intent intent = new Intent(activity, DefaultActivity.class);
                intent.putExtra("bundle",mBundle);
                intent.putExtra("fragmenttype",fragmentType);
                activity.startActivity(intent);
                activity.overridePendingTransition(AttrResIds.j, AttrResIds.k);
            } else if (activity != null && activity instanceof MainActivity) {
                ((MainActivity) activity).openFragment(activity, mContainerFragment, mBundle, fragmentType);
            }else if (activity != null && activity instanceof DefaultActivity) {
                ((DefaultActivity) activity).pushFragment(activity, mContainerFragment, mBundle, fragmentType);
            } else {
                // With a null activity this branch throws, and the exception is only logged.
                Intent intent = new Intent(activity, DefaultActivity.class);
                intent.putExtra("bundle",mBundle);
                intent.putExtra("fragmenttype",fragmentType);
                activity.startActivity(intent);
                activity.overridePendingTransition(AttrResIds.j, AttrResIds.k);
            }
        }catch (Exception ec){
            Logger.c( " alex here on click onHomTabItemListClick result page uiyiuyiui"+ec.getMessage());
        }
    }

    /**
     * Destination coordinates are parsed from strings; a missing or non-numeric value throws and
     * the map is silently not opened.
     */
    public void openMapActivity(Activity activity,Bundle dataBundle) {
        try {
            Intent intent = new Intent(activity, MapActivity.class);
            intent.putExtra("userLat", Justdialb2bApplication.getInstance().getCurrentLatitude());
            intent.putExtra("userLon", Justdialb2bApplication.getInstance().getCurrentLongitude());
            intent.putExtra("destLat", Double.parseDouble(dataBundle.getString("toLat")));
            intent.putExtra("destLon", Double.parseDouble(dataBundle.getString("toLong")));
            intent.putExtra("destName", dataBundle.getString("toLocation"));
            activity.startActivity(intent);
            activity.overridePendingTransition(AttrResIds.j, AttrResIds.k);
        } catch (Exception ec) {
        }
    }
    /**
     * Turns a shop link into product detail arguments and opens them through the product detail
     * tag path.
     */
    public void openShopDetail(Activity activity,String city,String area,String shopName,String shopEnId){
        try {
                // Dashes become spaces first, then the text "U 0026" becomes "&", so "a-b" becomes
                // "a b".
                shopName = shopName.replace("-", " ");
                shopName = shopName.replace("U 0026", "&");
                // A "pid-" prefix is removed anywhere in the id, so "pid-123" becomes "123".
                shopEnId = shopEnId.replace("pid-", "");
                ProductDetailsFragment2 fragment = new ProductDetailsFragment2();
                Bundle mBundle = new Bundle();
                mBundle.putString("shopCase", "spcall");
                mBundle.putString("shopAsFlag", "1");
                mBundle.putString("shopEnFlag", "1");
                mBundle.putString("shopEnid",shopEnId);
                mBundle.putString("national_catid", "");
                mBundle.putString("shopSearch", shopName);
                try {
                    JSONObject json = new JSONObject();
                    json.put("name", shopName);
                    mBundle.putString("jsondata", json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBundle.putString("city", city);
                mBundle.putString("area", area);
                DeepLinkHandler.getInstance().openFragmentScreen(activity, fragment, mBundle, DeepLinkHandler.productDetailTag);
        } catch (Exception ec) {
        }
    }

}
