package app.resources;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import app.share.ShareDialogFragment;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import app.autosuggest.AutoSuggestFragment;
import app.autosuggest.AutoSuggestModel;
import com.android.volley.VolleyError;
import app.network.ResponseListener;
import app.home.ProductItem;
import app.filter.B2bResultFragment;
import app.filter.SupplierResultFragment;
import app.review.ReviewsFragment;
import app.common.Logger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import app.common.AppPrefs;
import app.notifications.InstallParamsUploader;
import catalogue.CatalogueFragment2;
import com.selraren.android.Justdialb2bApplication;
import java.util.LinkedHashMap;
import java.util.Locale;
import com.selraren.android.ProductDetails.ProductDetailFragment;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.selraren.android.home.VideoTabActivity;
import com.selraren.android.login.B2BLogin;
import java.net.URLDecoder;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import app.network.ApiUrls;
import app.category.CategoryTabsFragment;
import app.filter.SellerListFragment;
import app.home.B2bFragment;
import app.home2.IndustryTabFragment;
import app.leads.LeadDetailFragment;
import app.orderdetails.OrderDetailsFragment;
import com.selraren.android.MainActivity;
import com.selraren.android.ProductDetails.ProductDetailsFragment2;
import app.filter.ButtonItem;
import app.filter.DisplayOption;
import app.filter.FilterEntry;
import app.filter.FilterState;
import app.filter.NodePair;
import app.filter.ResultButton;
import app.filter.ResultSection;
import app.filter.TextValue;
import app.filter.VideoItem;
import com.google.gson.Gson;
import com.selraren.android.catalouge.model.AttrData;
import com.selraren.android.catalouge.model.AttrDataNodeDetails;
import com.selraren.android.catalouge.model.VerticalDataBean;
import java.util.ArrayList;
import app.filter.ResultPageListModel;
import java.util.Collections;
import app.home.HomeSection;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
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
import com.selraren.android.notification.NotificationDummyActivity;
import java.util.Calendar;
import app.network.ApiRequests;
import app.network.NetworkChecker;
import catalogue.PositionListener;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.Response.ErrorListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import android.telephony.TelephonyManager;
import android.widget.Toast;
import app.common.ProgressDialogs;
import app.network.ApiCall;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import app.home.CategoryFilterFragment;
import app.webview.InternalWebFragment;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selraren.android.DefaultActivity;
import com.selraren.android.ProductDetails.ProductDetailActivity;
import com.selraren.android.network.NetworkReceiver;

public class DeepLinkHandler implements ResponseListener {
    public static DeepLinkHandler instance;
    public Activity activity;

    /**
     * Fragment tags used to name screens when opening them; two screens sharing a tag cannot be
     * told apart by tag.
     */
    public static String resultPageTag = "resultpagefragment";
    public static String resultSupplierTag = "resultpagesupplierfragment";
    public static String catalogueTag = "catalouge";
    public static String productDetailTag = "productdetail";
    public static String landingFilterTag = "landingfilterfragment";
    public static String filterTag = "filterfragment";
    public static String intermediateTag = "intermediate";
    public static String productSpecificationTag = "productdetailspecification";
    public static String allReviewTag = "allreviewfragment";
    public static String rateBusinessTag = "ratebuinessfragment";
    public static String imageViewerTag = "imageViewerMainFragment";
    public static String autoSuggestTag = "autosuggest";
    public static String productGalleryTag = "productdetailgallery";
    public static String productDescriptionTag = "productdetaildescription";
    public static String enquiryDetailsTag = "enquirydetailsfragment";
    public static String helpTag = "helpfragment";
    public static String settingsTag = "settingsfragment";
    public static String enquiryTag = "enquiryfragment";
    public static String othersTag = "othersfragment";
    public static String profileTag = "ProfileFragment";
    public static String notificationTag = "notificationfragment";
    public static String notificationBuyerTag = "notificationbuyerfragment";
    public static String viewAllCatIdNineTag = "viewallctidnine";
    public static String privacySettingsTag = "privacysettingsfragment";
    public static String addressTag = "addressfragment";
    public static String orderSummaryTag = "ordersummaryfragment";
    public static String raiseDisputeTag = "raisedisputefragment";
    public static String industryTabTag = "industrytabfragment";
    public static String moreSellerTag = "moresellerfragment";
    public static String manageOrderDetailTag = "manageorderdetailfragment";
    public static String resultFilterTag = "resultFilterFragment";
    public static String resultMoreProductTag = "resultpagemoreproductfragment";
    public static String logisticsTag = "logisticsfragment";

    /**
     * Query parameter names; "VID" is upper case while the others are lower case, so lookups must
     * match case exactly.
     */
    static public String paramLl = "ll";
    static public String paramLi = "li";
    static public String paramVid = "VID";


    public String deepLinkValue = "";
    /**
     * Prefixes are kept in this order; several differ only by a leading "nflw-", so "nflw-RSL-x"
     * also contains "RSL-" after its first five characters.
     */
    public String[] deepLinkPrefixes = {"DT-",
            "RSL-",
            "INL-",
            "IE-",
            "map-",
            "sh-",
            "nflw-RSL-",
            "nflw-DT-",
            "nflw-sh-",
            "GOJ-",
            "SELRAREN-"};
    public int defaultCount = 4;
    /**
     * Not initialised, so it holds 0, while stateOn is 1.
     */
    static public int stateOff;

    static public int stateOn = 1;

    public String notificationChannelId = "my_channel_09";
    public Dialog dialog;


    /**
     * Static accessor for the dialog field of the given handler; it returns null until a dialog is
     * assigned.
     */
    public static Dialog getDialog(DeepLinkHandler handler) {
        return handler.dialog;
    }

    /**
     * Lazily created singleton; synchronized so concurrent first calls build only one instance.
     * The field is public, so code that assigns it directly bypasses this check.
     */
    public synchronized static DeepLinkHandler getInstance() {
        if (instance == null) {
            instance = new DeepLinkHandler();
        }

        return instance;
    }

    public static void onJsonResponse(JSONObject object) {
    }

    public static void onNetworkError(VolleyError error) {
    }


    /**
     * Opens a product or supplier result screen for a plain search; the argument set is fixed
     * apart from the search text, city, area, type, recommended flag and an optional url id.
     */
    public void openSearchResults(Activity c, String city, String area,
                                  String search, int RESULT_TYPE, boolean isRecommendedProduct, String jdMId) {
        try {
            // Any result type other than PRODUCT_TYPE, including unknown values, opens the
            // supplier result screen under resultSupplierTag.
            if (RESULT_TYPE == AutoSuggestFragment.PRODUCT_TYPE) {
                B2bResultFragment myFra = new B2bResultFragment();
                Bundle args = new Bundle();
                args.putString("title", search);
                args.putString("searchterm", search);
                args.putString("city", city);
                args.putString("area", area);
                args.putString("SPCALL", "spcall");
                args.putString("STYPE", "b2b");
                args.putString("CATID", "");
                args.putString("SEARCH", search);
                args.putString("N_CATID", "");
                args.putString("AREA_FLOW_TYPE", "0");
                args.putString("SEARCH_FLOW_TYPE", "0");
                args.putString("SEARCH_REFERRAL_TYPE", "0");
                args.putString("OPT_TYPE", "-1");
                args.putInt("result_type", RESULT_TYPE);
                // The url key is set only when the id has text after trimming, so "" and "   "
                // leave it absent.
                if (jdMId != null && jdMId.trim().length() > 0)
                    args.putString("resultpagejdmurl", jdMId);
                args.putString("hheader", "1");
                args.putString("VTL", "");
                args.putBoolean("isRecommendedProduct", isRecommendedProduct);

                myFra.setArguments(args);
                openFragmentScreen(c, myFra, args, resultPageTag);
            } else {
                SupplierResultFragment mf = new SupplierResultFragment();
                Bundle args = new Bundle();
                args.putString("title", search);
                args.putString("searchterm", search);
                args.putString("city", city);
                args.putString("area", area);
                args.putString("SPCALL", "spcall");
                args.putString("STYPE", "b2b");
                args.putString("CATID", "");
                args.putString("SEARCH", search);
                args.putString("N_CATID", "");
                args.putString("AREA_FLOW_TYPE", "0");
                args.putString("SEARCH_FLOW_TYPE", "0");
                args.putString("SEARCH_REFERRAL_TYPE", "0");
                args.putString("OPT_TYPE", "-1");
                args.putInt("result_type", RESULT_TYPE);
                args.putString("hheader", "1");
                args.putString("VTL", "");
                args.putBoolean("isRecommendedProduct", isRecommendedProduct);

                mf.setArguments(args);
                openFragmentScreen(c, mf, args, resultSupplierTag);
            }
        } catch (Exception ex) {
            Logger.log(" Kiran here on click onHomTabItemListClick result page"
                    + ex.getMessage());
        }
    }

    /**
     * Same as openSearchResults, plus extra string arguments taken from query and, for products,
     * the map serialized under "queryjson".
     */
    public void openSearchResultsWithParams(Activity c, String city, String area,
                                            String search, int RESULT_TYPE, boolean isRecommendedProduct, JSONObject query, Map queryhashmap) {
        try {
            if (RESULT_TYPE == AutoSuggestFragment.PRODUCT_TYPE) {
                B2bResultFragment mf = new B2bResultFragment();
                Bundle args = new Bundle();
                args.putString("title", search);
                args.putString("searchterm", search);
                args.putString("city", city);
                args.putString("area", area);
                args.putString("SPCALL", "spcall");
                args.putString("STYPE", "b2b");
                args.putString("CATID", "");
                args.putString("SEARCH", search);
                args.putString("N_CATID", "");
                args.putString("AREA_FLOW_TYPE", "0");
                args.putString("SEARCH_FLOW_TYPE", "0");
                args.putString("SEARCH_REFERRAL_TYPE", "0");
                args.putString("OPT_TYPE", "-1");
                args.putInt("result_type", RESULT_TYPE);
                args.putString("hheader", "1");
                args.putString("VTL", "");
                args.putBoolean("isRecommendedProduct", isRecommendedProduct);
                // Each key of query is copied as a string after the defaults, so a key with the
                // same name as a default, such as "CATID" or "OPT_TYPE", replaces it. A failure
                // partway through keeps the keys already copied and still opens the screen.
                if (query != null) {
                    try {
                        Iterator<String> iter = query.keys();
                        while (iter.hasNext()){
                            String key = iter.next();
                            args.putString(key,query.optString(key));
                        }
                    }catch (Exception e){

                    }
                }
                try {
                    // queryjson is written only for a non-null, non-empty map; a map that cannot
                    // be turned into JSON leaves the key out and the screen still opens.
                    if (queryhashmap != null && queryhashmap.size() > 0) {
                        args.putString("queryjson", (new JSONObject(queryhashmap)).toString());
                    }
                }catch (Exception ignored){

                }
                mf.setArguments(args);

                openFragmentScreen(c, mf, args, resultPageTag);
            } else {
                SupplierResultFragment mf = new SupplierResultFragment();
                Bundle args = new Bundle();
                args.putString("title", search);
                args.putString("searchterm", search);
                args.putString("city", city);
                args.putString("area", area);
                args.putString("SPCALL", "spcall");
                args.putString("STYPE", "b2b");
                args.putString("CATID", "");
                args.putString("SEARCH", search);
                args.putString("N_CATID", "");
                args.putString("AREA_FLOW_TYPE", "0");
                args.putString("SEARCH_FLOW_TYPE", "0");
                args.putString("SEARCH_REFERRAL_TYPE", "0");
                args.putString("OPT_TYPE", "-1");
                args.putInt("result_type", RESULT_TYPE);
                args.putString("hheader", "1");
                args.putString("VTL", "");
                args.putBoolean("isRecommendedProduct", isRecommendedProduct);

                mf.setArguments(args);
                // In this branch the query keys are added to args after setArguments, and unlike
                // the product branch no "queryjson" entry is written.
                if (query != null) {
                    try {
                        Iterator<String> iter = query.keys();
                        while (iter.hasNext()){
                            String key = iter.next();
                            args.putString(key,query.optString(key));
                        }
                    }catch (Exception e){

                    }
                }
                openFragmentScreen(c, mf, args, resultSupplierTag);
            }
        } catch (Exception ex) {
            Logger.log(" Kiran here on click onHomTabItemListClick result page"
                    + ex.getMessage());
        }
    }

    /**
     * Opens results reached from auto-suggest; "frmautosuggest" is always true here, and the url
     * id comes from the suggestion model rather than a string.
     */
    public void openAutoSuggestResults(Activity c, String city, String area,
                                       String search, int RESULT_TYPE, boolean isRecommendedProduct, AutoSuggestModel sggestM, HashMap mapfilter) {
        try {
            if (RESULT_TYPE == AutoSuggestFragment.PRODUCT_TYPE) {
                B2bResultFragment mf = new B2bResultFragment();
                Bundle args = new Bundle();
                args.putString("title", search);
                args.putString("searchterm", search);
                args.putBoolean("frmautosuggest", true);
                args.putString("city", city);
                args.putString("area", area);
                args.putString("SPCALL", "spcall");
                args.putString("STYPE", "b2b");
                args.putString("CATID", "");
                args.putString("SEARCH", search);
                args.putString("N_CATID", "");
                args.putString("AREA_FLOW_TYPE", "0");
                args.putString("SEARCH_FLOW_TYPE", "0");
                args.putString("SEARCH_REFERRAL_TYPE", "0");
                args.putString("OPT_TYPE", "-1");
                args.putInt("result_type", RESULT_TYPE);
                // Only a null mid is skipped here, so an empty or blank mid is still passed on,
                // unlike the trimmed check used by the other open methods.
                if (sggestM != null && sggestM.getJdMid() != null) {
                    args.putString("resultpagejdmurl", sggestM.getJdMid());
                }
                // The filter map is passed only on the product path and only when it holds at
                // least one entry.
                if (mapfilter != null && mapfilter.size() > 0) {
                    args.putSerializable("sffilter", mapfilter);
                }
                args.putString("hheader", "1");
                args.putString("VTL", "");
                args.putBoolean("isRecommendedProduct", isRecommendedProduct);


                mf.setArguments(args);
                openFragmentScreen(c, mf, args, resultPageTag);
            } else {
                SupplierResultFragment mf = new SupplierResultFragment();
                Bundle args = new Bundle();
                args.putString("title", search);
                args.putString("searchterm", search);
                args.putBoolean("frmautosuggest", true);
                args.putString("city", city);
                args.putString("area", area);
                args.putString("SPCALL", "spcall");
                args.putString("STYPE", "b2b");
                args.putString("CATID", "");
                args.putString("SEARCH", search);
                args.putString("N_CATID", "");
                args.putString("AREA_FLOW_TYPE", "0");
                args.putString("SEARCH_FLOW_TYPE", "0");
                args.putString("SEARCH_REFERRAL_TYPE", "0");
                args.putString("OPT_TYPE", "-1");
                args.putInt("result_type", RESULT_TYPE);
                if (sggestM != null && sggestM.getJdMid() != null) {
                    args.putString("resultpagejdmurl", sggestM.getJdMid());
                }
                args.putString("hheader", "1");
                args.putString("VTL", "");
                args.putBoolean("isRecommendedProduct", isRecommendedProduct);

                mf.setArguments(args);
                openFragmentScreen(c, mf, args, resultSupplierTag);
            }
        } catch (Exception ex) {
            Logger.log(" Kiran here on click onHomTabItemListClick result page"
                    + ex.getMessage());
        }
    }

    /**
     * Opens results with a display label under "showsearch" that can differ from the searched
     * term.
     */
    public void openSearchResultsWithShowSearch(Activity c, String city, String area,
                                                String search, int RESULT_TYPE, boolean isRecommendedProduct, ProductItem productItem, Map queryhashmap, String jdmUrl) {
        try {
            if (RESULT_TYPE == AutoSuggestFragment.PRODUCT_TYPE) {
                B2bResultFragment mf = new B2bResultFragment();
                Bundle args = new Bundle();
                args.putString("title", search);
                args.putString("searchterm", search);
                args.putString("city", city);
                args.putString("area", area);
                args.putString("SPCALL", "spcall");
                args.putString("STYPE", "b2b");
                args.putString("CATID", "");
                // showsearch falls back to the raw search term when the item is null or its label
                // is null, empty or only whitespace; for example, a label of "  " gives showsearch
                // equal to search.
                if(productItem!=null && productItem.getLabel()!=null && productItem.getLabel().trim().length()>0) {
                    args.putString("showsearch",productItem.getLabel());

                }else{
                    args.putString("showsearch",search);

                }
                args.putString("SEARCH", search);
                args.putString("N_CATID", "");
                args.putString("AREA_FLOW_TYPE", "0");
                args.putString("SEARCH_FLOW_TYPE", "0");
                args.putString("SEARCH_REFERRAL_TYPE", "0");
                args.putString("OPT_TYPE", "-1");
                args.putInt("result_type", RESULT_TYPE);
                if (jdmUrl != null && jdmUrl.trim().length() > 0)
                    args.putString("resultpagejdmurl", jdmUrl);
                args.putString("hheader", "1");
                args.putString("VTL", "");
                args.putBoolean("isRecommendedProduct", isRecommendedProduct);
                // An empty map adds no queryjson entry, and a map that fails to convert is dropped
                // without stopping navigation.
                if (queryhashmap != null) {
                    try {
                        if (queryhashmap.size() > 0) {
                            args.putString("queryjson", (new JSONObject(queryhashmap)).toString());
                        }
                    } catch (Exception e) {

                    }
                }



                mf.setArguments(args);
                openFragmentScreen(c, mf, args, resultPageTag);
            } else {
                SupplierResultFragment mf = new SupplierResultFragment();
                Bundle args = new Bundle();
                args.putString("title", search);
                args.putString("searchterm", search);
                args.putString("city", city);
                args.putString("area", area);
                args.putString("SPCALL", "spcall");
                args.putString("STYPE", "b2b");
                args.putString("CATID", "");
                if(productItem!=null && productItem.getLabel()!=null && productItem.getLabel().trim().length()>0) {
                    args.putString("showsearch",productItem.getLabel());

                }else{
                    args.putString("showsearch",search);

                }
                args.putString("SEARCH", search);
                args.putString("N_CATID", "");
                args.putString("AREA_FLOW_TYPE", "0");
                args.putString("SEARCH_FLOW_TYPE", "0");
                args.putString("SEARCH_REFERRAL_TYPE", "0");
                args.putString("OPT_TYPE", "-1");
                args.putInt("result_type", RESULT_TYPE);
                args.putString("hheader", "1");
                args.putString("VTL", "");
                args.putBoolean("isRecommendedProduct", isRecommendedProduct);
                if (queryhashmap != null) {
                    try {
                        if (queryhashmap.size() > 0) {
                            args.putString("queryjson", (new JSONObject(queryhashmap)).toString());
                        }
                    } catch (Exception e) {

                    }
                }

                mf.setArguments(args);
                openFragmentScreen(c, mf, args, resultSupplierTag);
            }
        } catch (Exception ex) {
            Logger.log(" Kiran here on click onHomTabItemListClick result page"
                    + ex.getMessage());
        }
    }

    /**
     * Auto-suggest variant that takes the url id directly instead of from a suggestion model.
     */
    public void openAutoSuggestResultsWithUrl(Activity c, String city, String area,
                                              String search, int RESULT_TYPE, boolean isRecommendedProduct, String jdMId) {
        try {
            if (RESULT_TYPE == AutoSuggestFragment.PRODUCT_TYPE) {
                B2bResultFragment mf = new B2bResultFragment();
                Bundle args = new Bundle();
                args.putString("title", search);
                args.putString("searchterm", search);
                args.putBoolean("frmautosuggest", true);
                args.putString("city", city);
                args.putString("area", area);
                args.putString("SPCALL", "spcall");
                args.putString("STYPE", "b2b");
                args.putString("CATID", "");
                args.putString("SEARCH", search);
                args.putString("N_CATID", "");
                args.putString("AREA_FLOW_TYPE", "0");
                args.putString("SEARCH_FLOW_TYPE", "0");
                args.putString("SEARCH_REFERRAL_TYPE", "0");
                args.putString("OPT_TYPE", "-1");
                args.putInt("result_type", RESULT_TYPE);
                if (jdMId != null && jdMId.trim().length() > 0)
                    args.putString("resultpagejdmurl", jdMId);
                args.putString("hheader", "1");
                args.putString("VTL", "");
                args.putBoolean("isRecommendedProduct", isRecommendedProduct);


                mf.setArguments(args);
                openFragmentScreen(c, mf, args, resultPageTag);
            } else {
                SupplierResultFragment mf = new SupplierResultFragment();
                Bundle args = new Bundle();
                args.putString("title", search);
                args.putString("searchterm", search);
                args.putBoolean("frmautosuggest", true);
                args.putString("city", city);
                args.putString("area", area);
                args.putString("SPCALL", "spcall");
                args.putString("STYPE", "b2b");
                args.putString("CATID", "");
                args.putString("SEARCH", search);
                args.putString("N_CATID", "");
                args.putString("AREA_FLOW_TYPE", "0");
                args.putString("SEARCH_FLOW_TYPE", "0");
                args.putString("SEARCH_REFERRAL_TYPE", "0");
                args.putString("OPT_TYPE", "-1");
                args.putInt("result_type", RESULT_TYPE);
                if (jdMId != null && jdMId.trim().length() > 0)
                    args.putString("resultpagejdmurl", jdMId);
                args.putString("hheader", "1");
                args.putString("VTL", "");
                args.putBoolean("isRecommendedProduct", isRecommendedProduct);

                mf.setArguments(args);
                openFragmentScreen(c, mf, args, resultSupplierTag);
            }
        } catch (Exception ex) {
            Logger.log(" Kiran here on click onHomTabItemListClick result page"
                    + ex.getMessage());
        }
    }

    /**
     * Opens the review list for one document id, starting at position 0.
     */
    public void openFragmentByDocId(Activity c, String docId, String productName, String area, String smode) {
        Bundle args = new Bundle();
        args.putString("DOCID", docId);
        // Name and area are percent-decoded, so "a%20b" is stored as "a b"; docId and smode are
        // passed as given.
        args.putString("name", Uri.decode(productName));
        args.putString("area", Uri.decode(area));
        args.putString("smode", smode);
        args.putInt("pos", 0);
        ReviewsFragment mf = new ReviewsFragment();
        // Goes through the shared instance rather than this object, so a handler other than the
        // singleton still opens the screen through the singleton.
        getInstance().openFragmentScreen(c, mf, args, allReviewTag);
    }



	public static String enquiryDetailsFragmentTag = "enquirydetailsfragment";
	public static String othersFragmentTag = "othersfragment";
	public static String notificationFragmentTag = "notificationfragment";
	public static String notificationBuyerFragmentTag = "notificationbuyerfragment";
	public static String viewAllCtidNineTag = "viewallctidnine";

	public void processDeepLinkQuery(String data)
	{
		try{
			String qString	= data.trim();
			if(qString.length()>0){
				// In the query "_EQ_" stands for "=" and "_AMP_" for "&"
				String[] qArr = java.net.URLDecoder.decode(qString, "UTF-8").split("_AMP_");
				String bshUrl = "";
				if(qArr.length>0){
					for (int j = 0; j < qArr.length; j++) {
						if(qArr[j].contains("refid_EQ_")){
							String temp = qArr[j].substring(qArr[j].indexOf("_EQ_"),qArr[j].length());
							if(temp.contains("_EQ_")){
								temp = temp.replaceFirst("_EQ_", "");
							}
							try {
								temp = java.net.URLDecoder.decode(temp, "UTF-8");
							} catch (Exception e) {
							}
							AppPrefs.putString(Justdialb2bApplication.getInstance(),"refidjdmart", temp);
						}
						else if(qArr[j].contains("refmedium_EQ_")){
							String temp = qArr[j].substring(qArr[j].indexOf("_EQ_"),qArr[j].length());
							if(temp.contains("_EQ_")){
								temp = temp.replaceFirst("_EQ_", "");
							}
							try {
								temp = java.net.URLDecoder.decode(temp, "UTF-8");
							} catch (Exception e) {
							}

							AppPrefs.putString(Justdialb2bApplication.getInstance(),"refmediumjdmart", temp);
						}
						else if(qArr[j].contains("urlid_EQ_")){
							String temp = qArr[j].substring(qArr[j].indexOf("_EQ_"),qArr[j].length());
							if(temp.contains("_EQ_")){
								temp = temp.replaceFirst("_EQ_", "");
							}
							try {
								java.net.URLDecoder.decode(temp, "UTF-8");
							} catch (Exception e) {
							}
						}
						else if(qArr[j].contains("url_EQ_")){
							bshUrl = qArr[j].substring(qArr[j].indexOf("_EQ_"),qArr[j].length());
							if(bshUrl.contains("_EQ_")){
								bshUrl = bshUrl.replaceFirst("_EQ_", "");
							}
							try {
								bshUrl = java.net.URLDecoder.decode(bshUrl, "UTF-8");
							} catch (Exception e) {
							}
							AppPrefs.putString(Justdialb2bApplication.getInstance(),"urlopenjdmart", bshUrl);
						}else if(qArr[j].contains("kid_EQ_")){
							String temp = qArr[j].substring(qArr[j].indexOf("_EQ_"),qArr[j].length());
							if(temp.contains("_EQ_")){
								temp = bshUrl.replaceFirst("_EQ_", "");
							}
							try {
								java.net.URLDecoder.decode(temp, "UTF-8");
							} catch (Exception e) {
							}
						}else if(qArr[j].contains("jid_EQ_")){
							String temp = qArr[j].substring(qArr[j].indexOf("_EQ_"),qArr[j].length());
							if(temp.contains("_EQ_")){
								temp = bshUrl.replaceFirst("_EQ_", "");
							}
							try {
								java.net.URLDecoder.decode(temp, "UTF-8");
							} catch (Exception e) {
							}
						}
					}
				}

				try {
					qString = qString.replace("_EQ_", "=");
					qString = qString.replace("_AMP_", "&");
				} catch (Exception e1) {

				}

				
				try {
					Map<String, String> query_pairs = new LinkedHashMap<String, String>();
					if (qString != null) {
						String[] pairs = qString.split("&");
						for (String pair : pairs) {
							int idx = pair.indexOf("=");
							query_pairs.put(java.net.URLDecoder.decode(pair.substring(0, idx), "UTF-8").trim(), java.net.URLDecoder.decode(pair.substring(idx + 1).trim(), "UTF-8"));
						}
						
						
						if(query_pairs.get("dwnld")!=null && query_pairs.get("dwnld").trim().length()>0){
						}
					}
				} catch (Exception e) {

				}
				
				AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "showwidgetpop", Boolean.TRUE);
				
				
				if(qString.length()>0 ){
					if(qString.length()>0){
						AppPrefs.putString(Justdialb2bApplication.getInstance(),"sendinstallationparameterjdmart", qString);
						new InstallParamsUploader(Justdialb2bApplication.getInstance(), qString).send();
					}
				}
				
				
			}
		}catch(Exception e){
			
		}
	}

	/**Open Results List**/
	public void openListingDetails(JSONObject jsonObject, LinkedHashMap lhmUrlValue){
		try{
			String city = (String)lhmUrlValue.get("city");
			String area = (String)lhmUrlValue.get("area");
			JSONObject oval = jsonObject.optJSONObject("othercity");
			if(oval != null && oval.optString("city","").trim().length() > 0)
			{
				city = oval.optString("city");
				area = oval.optString("area");
				oval.optString("state","");
			}else
			{
				area = Uri.decode(jsonObject.optString("ftxt_area", ""));
			}
			if(jsonObject.optString("opt", "").equals("4")){
				try {
					String docId = jsonObject.optString("docid").replace("_BZDET", "");
					String editUrl = docId;
					docId = docId.replaceAll("\\-", ".");
					editUrl = editUrl.replaceAll("\\-", ".");
					if(AppUtils.checkEditBusinessId(docId)!= null && AppUtils.checkEditBusinessId(docId).length() > 0 && AppUtils.checkEditBusinessId(docId).equalsIgnoreCase("1")){
						if(AppUtils.findEditBusinessUrl(editUrl) != null && AppUtils.findEditBusinessUrl(editUrl).length() > 0){
							editUrl = AppUtils.findEditBusinessUrl(editUrl);
						}else{
							editUrl = "https://wap.bizportal.example/edit_list/index.php?cont="+jsonObject.optString("search")+"&docid="+docId+"&owner=1&hide_header=1";
						}
						editUrl = AppUtils.appendParams(editUrl, activity);
						AppUtils.openInWebView(activity, editUrl);
					}else{
						CatalogueFragment2 fragment = new CatalogueFragment2();
						Bundle bundle = new Bundle();
						bundle.putString("city", city);
						bundle.putString("area", area);
						bundle.putString("docid", jsonObject.optString("docid"));
						bundle.putString("name", jsonObject.optString("search"));
						bundle.putString("area", area);
						getInstance().openFragmentScreen(activity, fragment, bundle, catalogueTag);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
					if (jsonObject.optInt("asflg", 0) == 6) {

						String keyName = jsonObject.optString("search");

						int type = 0;

						String docid = jsonObject.optString("jdmid", "");

						try {
							type = Integer.parseInt((String) lhmUrlValue.get("type"));
						} catch (Exception e) {
							type = AutoSuggestFragment.PRODUCT_TYPE;
						}

						try {
							if ("1".equalsIgnoreCase((String) lhmUrlValue.get("frmautosuggest"))) {
								openAutoSuggestResultsWithUrl(activity, city, area, keyName, type, false, docid);
							} else {
								openSearchResults(activity, city, area, keyName, type, false, docid);
							}

						} catch (Exception e) {
							try {
								openSearchResults(activity, city, area, keyName, type, false, "");
							} catch (Exception e1) {
								try {
									if ("1".equalsIgnoreCase((String) lhmUrlValue.get("frmautosuggest"))) {
										openAutoSuggestResultsWithUrl(activity, city, area, keyName, type, false, docid);
									} else {
										openSearchResults(activity, city, area, keyName, type, false, docid);
									}
								} catch (Exception e2) {
									try {
										openSearchResults(activity, city, area, keyName, type, false, docid);
									} catch (Exception e3) {
									}


								}
							}
						}

					} else {
						AppUtils.showTopToast(activity, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.openResultError));
					}}
			} catch (Exception e) {
		}
	}

	public void openUrl(Activity activity, String url, String title, String hideHeader, String openInWebViewType){

		try {
			this.activity = activity;

			try{
				Uri uri = Uri.parse(url);
				if(uri!=null && uri.getHost()!=null){
					if(uri.getHost().toLowerCase(Locale.getDefault()).contains("bizportal.example") ||
							uri.getHost().toLowerCase(Locale.getDefault()).contains("bizportal") ||
							uri.getHost().toLowerCase(Locale.getDefault()).contains("partnerhost")){
						AppUtils.openUrlHideHeader(activity, url, title);
						return;
					}
				}

				if(uri!=null && uri.getHost()!=null){
					if(uri.getHost().contains("swiggy.com")){
						try{
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							intent.setPackage("in.swiggy.android");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setData(uri);
							activity.startActivity(intent);
						}catch (Exception e){
							AppUtils.openUrlHideHeader(activity, url, title);
						}
						return;
					}
				}

				if(openInWebViewType!=null && openInWebViewType.equalsIgnoreCase("1")){
					AppUtils.openInWebView(activity, url);
					return;
				}


				if (hideHeader!=null && hideHeader.equalsIgnoreCase("1")) {
					AppUtils.openUrlHideHeader(activity, url, title);
					return;
				}

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setPackage("com.android.chrome");
				try{
					activity.startActivity(intent);
				}catch (ActivityNotFoundException chromeException){
					intent.setPackage(null);
					activity.startActivity(intent);
				}

			}catch (Exception e){
				AppUtils.openUrlHideHeader(activity, url, title);
			}
		} catch (Exception e) {
		}
	}
    public static String helpFragmentTag = "helpfragment";
    public static String profileFragmentTag = "ProfileFragment";
    public static String privacySettingsFragmentTag = "privacysettingsfragment";
    public static String industryTabFragmentTag = "industrytabfragment";
    public static String moreSellerFragmentTag = "moresellerfragment";
    public static String landingFilterFragmentTag = "landingfilterfragment";
    public static String rateBusinessFragmentTag = "ratebuinessfragment";
    public String[] channelPrefixes = new String[]{"DT-","RSL-","INL-","IE-","map-","sh-","nflw-RSL-","nflw-DT-","nflw-sh-","GOJ-","SELRAREN-"};

    public void openUrl(Activity activity,String url){

        try{
            this.activity = activity;
            Logger.log("Alex here on click onHomTabItemListClick 6675765"+url);
            // "/b2b/" in the path is replaced by a plain "/"
            String strippedUrl = url.replace("/b2b/","/");
            Uri uri = null;
            String path = "";
            String host = "";
            String schema = "";
            String queryMap = "";
            List<String> params = null;
            Map<String, String> queryParams = null;
            try{
                uri = Uri.parse(strippedUrl);
                path = uri.getPath();
                host = uri.getHost();
                schema = uri.getScheme();
                queryMap = uri.getEncodedQuery();
                params = uri.getPathSegments();
                Logger.log("Alex here host=====" + host + "  shema==" + schema + " queryMap" + queryMap + " params" + params + "   url==" + uri);
                queryParams = new LinkedHashMap<>();
            }catch (Exception e){
                return;
            }
            try{
                if(queryMap != null){
                    String[] keyValues = queryMap.split("&");
                    for (String keyValue : keyValues) {
                        int idx = keyValue.indexOf("=");
                        queryParams.put(URLDecoder.decode(keyValue.substring(0, idx), "UTF-8").trim(), URLDecoder.decode(keyValue.substring(idx + 1).trim(), "UTF-8"));
                    }
                }
            }catch (Exception e){
            }

            try{
                String urlCurrent = uri.toString();
                if(params != null && params.size() > 0){
                    String lastparams = params.get(params.size()-1);
                    if(lastparams.equalsIgnoreCase("amp")){

                        if(schema != null && (schema.equalsIgnoreCase("https") || schema.equalsIgnoreCase("http"))){
                            urlCurrent  = schema+"://"+host;
                        }

                        for (int i =0 ;i<params.size()-1; i++) {
                            urlCurrent = urlCurrent+"/"+params.get(i);
                        }
                        if(queryParams.size() > 0){
                            Iterator iterator = queryParams.entrySet().iterator();
                            int entryIndex = 0;
                            while(iterator.hasNext()){
                                Map.Entry<String,String> entry = (Map.Entry)iterator.next();
                                if(entryIndex == 0){
                                    urlCurrent = urlCurrent+"?"+entry.getKey()+"="+entry.getValue();
                                }else{
                                    urlCurrent = urlCurrent+"&"+entry.getKey()+"="+entry.getValue();
                                }
                                entryIndex++;
                            }
                        }
                    }
                }

                uri = Uri.parse(urlCurrent);
                path = uri.getPath();
                params = uri.getPathSegments();
            }catch (Exception e){
            }

            boolean isShortCode = false;
            try {
                if(params!=null && params.size()>0){
                    for (int  k =0; k < channelPrefixes.length ; k++) {
                        if ( params.get(params.size()-1).startsWith(channelPrefixes[k]) ){
                            isShortCode = true;
                            break;
                        }
                    }
                }

                if(!isShortCode && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"shortcodearray","").trim().length() > 0 ){
                    JSONArray shortCodeArray = new JSONArray(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"shortcodearray",""));
                    if( params != null && params.size()>0 ){
                        for (int  k =0; k < shortCodeArray.length() ; k++) {
                            if (params.get(params.size()-1).startsWith(shortCodeArray.optString(k))){
                                isShortCode = true;
                                break;
                            }
                        }
                    }
                }
            }catch (Exception e){
            }

            try {
                new StringBuilder().append("isShortCodeMatch=====").append(isShortCode).append(" params==== ").append(params);

                if(uri!=null && uri.getHost()!=null && uri.getHost().equals("www.directory.example") && params!=null && params.size()>0 && (params.get(0)).contains("GL-")) {
                    AppUtils.openInWebView(activity, uri.toString());
                }else if(queryParams.containsKey("wkwebview") && queryParams.get("wkwebview")!=null && queryParams.get("wkwebview").equals("1"))
                {
                    String wkUrl = uri.toString();
                    if(wkUrl!=null && wkUrl.contains("?") && wkUrl.contains("&")){
                        wkUrl+="&fromjdmartandroid=1";
                        wkUrl += "&hide_header=1";
                    }else if(wkUrl!=null && wkUrl.contains("?")){
                        if(queryParams.size()>0){
                            wkUrl+="&fromjdmartandroid=1";
                            wkUrl += "&hide_header=1";
                        }else{
                            wkUrl+="fromjdmartandroid=1";
                            wkUrl += "&hide_header=1";
                        }
                    }else{
                        wkUrl+="?fromjdmartandroid=1";
                        wkUrl += "&hide_header=1";
                    }
                    AppUtils.openInWebView(activity, wkUrl);
                }else if(params!=null && isShortCode){
                    String splitArray[] = params.get(params.size()-1).split("-");
                    String bizid = params.get(params.size()-1).split("-")[splitArray.length-1];

                    LinkedHashMap<String,String> paramsShortLink = new LinkedHashMap<>();
                    paramsShortLink.put("code",bizid);
                    try {
                        if( splitArray.length>2 ){
                            paramsShortLink.put("case",(params.get(params.size()-1).split("-")[1]));
                        }
                        else {
                            paramsShortLink.put("case",(params.get(params.size()-1).split("-")[0]));
                        }
                    }catch (Exception e){
                        paramsShortLink.put("case",(params.get(params.size()-1).split("-")[0]));
                    }

                    loadAndOpenUrl(ApiUrls.shortLinkApi(), paramsShortLink, activity, "shortlink", "google", url);

                }else if(uri!=null && uri.getHost()!=null && uri.getHost().equals("wap.directory.example")){
                    AppUtils.openInWebView(activity, uri.toString());
                }else if(params!=null && params.size()>0 && params.get(0).equalsIgnoreCase("verticals")){
                    AppUtils.openInWebView(activity, uri.toString());
                }else if(params!=null && params.size()>0 && params.get(0).equalsIgnoreCase("analytics")){
                    Logger.log("Alex here Manage-Order "+AppUtils.hasUserNumber());
                    if (AppUtils.hasUserNumber()) {
                        AppUtils.openInWebView(activity, uri.toString());
                    } else {
                        Intent intent = new Intent(activity, B2BLogin.class);
                        JSONObject verificationJsonObj = new JSONObject();
                        try {
                            verificationJsonObj.put("calledFrom", "webview");
                            verificationJsonObj.put("url", uri.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verificationJsonObj.toString());
                        activity.startActivityForResult(intent, 990);
                    }
                }else if(params!=null &&  (params.size()>1 && "maps".equalsIgnoreCase(params.get(1))) ){
                    if(params.get(2).equalsIgnoreCase("direction")){
                        Map<String, String> queryParamsMap = new LinkedHashMap<>();
                        String[] keyValuePairs = uri.getEncodedQuery().split("&");
                        for (String keyValuePair : keyValuePairs) {
                            int idx = keyValuePair.indexOf("=");
                            queryParamsMap.put(URLDecoder.decode(keyValuePair.substring(0, idx), "UTF-8"), URLDecoder.decode(keyValuePair.substring(idx + 1), "UTF-8"));
                        }
                        if(queryParamsMap.containsKey("complat") && queryParamsMap.get("complat")!=null && queryParamsMap.get("complat").trim().length()>0 && queryParamsMap.containsKey("complong") && queryParamsMap.get("complong")!=null && queryParamsMap.get("complong").trim().length()>0){
                            Intent mapIntent = new Intent(activity, MapActivity.class);
                            mapIntent.putExtra("destLat",Double.valueOf(queryParamsMap.get("complat")));
                            mapIntent.putExtra("destLon",Double.valueOf(queryParamsMap.get("complong")));
                            if (queryParamsMap.get("name") != null && queryParamsMap.get("name").trim().length() > 0) {
                                mapIntent.putExtra("destName",queryParamsMap.get("name"));
                            }else{
                                mapIntent.putExtra("destName","["+queryParamsMap.get("complat")+","+queryParamsMap.get("complong")+"]");

                            }
                            if (queryParamsMap.containsKey("fromName") && queryParamsMap.get("fromName")!=null && queryParamsMap.get("fromName").trim().length()>0 && !queryParamsMap.get("fromName").equals("Your Location") && queryParamsMap.containsKey("fromLat") && queryParamsMap.get("fromLat")!=null && queryParamsMap.get("fromLat").trim().length()>0  && queryParamsMap.containsKey("fromLng") && queryParamsMap.get("fromLng")!=null && queryParamsMap.get("fromLng").trim().length()>0){
                                mapIntent.putExtra("customuserLat", Double.valueOf(queryParamsMap.get("fromLat")));
                                mapIntent.putExtra("customuserLon", Double.valueOf(queryParamsMap.get("fromLng")));
                                mapIntent.putExtra("CUSTOM_USER_LOC", queryParamsMap.get("fromName"));
                            }
                            activity.startActivity(mapIntent);
                            activity.overridePendingTransition(R.anim.enter,R.anim.exit);
                        }
                    }else{
                        if(params.get(params.size()-2).contains("_BZDET")){
                            String bzdetValue = params.get(params.size()-2).replace("_BZDET","");
                            String locationValue = params.get(params.size()-3);
                            String areaValue = "";
                            if(locationValue.contains("+")){
                                locationValue = locationValue.replaceAll("\\+"," ");
                            }
                            if(locationValue.contains("-in-")){
                                areaValue = locationValue.substring(locationValue.lastIndexOf("-in-"));
                                locationValue = locationValue.substring(0,locationValue.indexOf(areaValue)).replaceAll("-in-","");
                                areaValue = areaValue.replaceAll("-in-"," ").replaceAll("-"," ").trim();
                            }
                            String docId = "";
                            if(bzdetValue.contains("_")){
                                docId = bzdetValue.substring(0,bzdetValue.indexOf("_"));
                            }
                            else
                            {
                                docId=bzdetValue;
                            }
                            String resultPageTitle = locationValue.replaceAll("-"," ").replace("+"," ");
                            docId=docId.replaceAll("-",".");
                            resultPageTitle=resultPageTitle.replaceAll("-"," ");
                            JSONObject searchJson = new JSONObject();
                            searchJson.put("value",resultPageTitle);
                            searchJson.put("id",docId);
                            if (areaValue.length() > 0) {
                                searchJson.put("area",areaValue);
                            }

                            Intent mapIntent = new Intent(activity, MapActivity.class);
                            mapIntent.putExtra("jsonobject",searchJson.toString());
                            mapIntent.putExtra("searchResTo",true);
                            activity.startActivity(mapIntent);
                            activity.overridePendingTransition(R.anim.enter,R.anim.exit);
                        }else{
                            String cityValue = params.get(0);
                            String citydetailsURl = "";
                            if( (params.get(params.size()-2).startsWith("jdm-")) && ((params.get(params.size()-2).contains("ent-")) ) ){
                                citydetailsURl = params.get(params.size()-2);
                            }
                            String areaValue = "";
                            if(cityValue!=null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"))){
                                areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");
                            }
                            String areaValue1 = params.get(2);
                            if(areaValue1.contains("+")){
                                areaValue1 = areaValue1.replaceAll("\\+"," ");
                            }
                            if(areaValue1.contains("-in-")){
                                areaValue = areaValue1.substring(areaValue1.lastIndexOf("-in-"), areaValue1.length());
                                areaValue1 = areaValue1.substring(0,areaValue1.indexOf(areaValue)).replaceAll("-in-","");
                                areaValue = areaValue.replaceAll("-in-"," ").replaceAll("-"," ").trim();
                            }else if(areaValue1.contains("-<near>-")){
                                areaValue = areaValue1.substring(areaValue1.lastIndexOf("-<near>-"), areaValue1.length());
                                areaValue1 = areaValue1.substring(0,areaValue1.indexOf(areaValue)).replaceAll("-<near>-","");
                                areaValue = areaValue.replaceAll("-<near>-"," ").replaceAll("-"," ").trim();
                            }
                            String searchvalue = ((areaValue1.replaceAll("-"," "))).replace("-"," ").replace("U 0026","&");
                            if(cityValue!=null){
                                cityValue.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"jd_user_area",""));
                            }
                            String cityCode = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city");
                            String areaCode = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"jd_user_area","");
                            Intent mapIntent = new Intent(activity, MapActivity.class);
                            mapIntent.putExtra("search",true);
                            JSONObject searchJson = new JSONObject();
                            searchJson.put("city",cityCode);
                            searchJson.put("area",areaCode);
                            searchJson.put("SPCALL","spcall");
                            searchJson.put("STYPE","category_list");
                            searchJson.put("N_CATID","");
                            searchJson.put("SEARCH",searchvalue);
                            mapIntent.putExtra("jsonobject",searchJson.toString());
                            if(citydetailsURl!=null && citydetailsURl.trim().length()>0){
                                mapIntent.putExtra("resultpagejdmurl",citydetailsURl);
                            }
                            activity.startActivity(mapIntent);
                            activity.overridePendingTransition(R.anim.enter,R.anim.exit);
                        }
                    }

                }else if(params!=null && params.size()>0 && "categories".equalsIgnoreCase( params.get(params.size()-1) )){
                    try {
                        Fragment fragment = new B2bFragment();
                        Bundle args = new Bundle();
                        String cityValue = params.get(0);
                        String areaValue = "";
                        if(cityValue!=null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"))){
                            areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");
                        }
                        args.putString("city",cityValue);
                        args.putString("area",areaValue);
                        fragment.setArguments(args);
                        getInstance().openFragmentScreen(activity, fragment, args, landingFilterFragmentTag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(params!=null && params.size()>0 &&  "reviews".equalsIgnoreCase(params.get(params.size()-1))){
                    String smode = "";
                    String docid =params.get(params.size()-2);
                    docid=docid.replace("_BZDET","");
                    docid=docid.replaceAll("-",".");
                    String company = "";
                    String area = "";
                    if(queryParams.size()>0){
                        smode = queryParams.get("smode")!=null && queryParams.get("smode").length()>0?queryParams.get("smode"):"";
                        company = queryParams.get("companyName")!=null && queryParams.get("companyName").length()>0?queryParams.get("companyName"):"";
                        area = queryParams.get("area")!=null && queryParams.get("area").length()>0?queryParams.get("area"):"";
                    }
                    openFragmentByDocId(activity,docid,company,area,smode);

                }else if(params!=null && params.size()>2 && params.get(params.size()-2).contains("_fil")){
                    try {
                        String catId = "";
                        String pageNumber = "1";
                        String tempCityparams = "" , tempAreaparams = "" ;
                        String cityParam = params.get(params.size()-1);
                        String areaParam = params.get(1);
                        tempCityparams = params.get(0);
                        tempAreaparams = "";
                        if(tempCityparams!=null && tempCityparams.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"))){
                            tempAreaparams = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");
                        }

                        String cityValue = tempCityparams;
                        String areaValue = tempAreaparams;

                        // last segment: category id and page number separated by "_"
                        String[] cityAreaNumberArr = cityParam.split("_");
                        if( cityAreaNumberArr!=null && cityAreaNumberArr.length>0 ){
                            catId = cityAreaNumberArr[0];
                            if( (cityAreaNumberArr.length>1) ){
                                pageNumber = cityAreaNumberArr[1];
                            }
                        }

                        String[] areaValue1ArrSplit = params.get(params.size()-2).split("_");
                        if( areaValue1ArrSplit!=null && areaValue1ArrSplit.length>0 ){
                            areaParam = areaValue1ArrSplit[0];
                        }

                        String searchvalue1 = (areaParam.replaceAll("-"," ")).replace("-"," ").replace("U 0026","&");
                        openSearchFragment(activity,"311","","",searchvalue1,cityValue,areaValue,Integer.parseInt(pageNumber),searchvalue1,true,catId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (params!=null && params.size()>0 && "Manage-Order".equalsIgnoreCase(params.get(params.size()-2))) {
                    Logger.log("Alex here Manage-Order "+AppUtils.hasUserNumber());
                    if (AppUtils.hasUserNumber()) {
                        Fragment tempFragment = new OrderDetailsFragment();
                        Bundle tempBundle = new Bundle();
                        tempBundle.putString("orderId",params.get(params.size()-1));
                        tempFragment.setArguments(tempBundle);
                        getInstance().openFragmentScreen(activity, tempFragment, tempBundle, manageOrderDetailTag);
                    } else {
                        Intent intent = new Intent(activity, B2BLogin.class);
                        JSONObject verificationJsonObj = new JSONObject();
                        try {
                            verificationJsonObj.put("calledFrom", "manage_order");
                            verificationJsonObj.put("link", strippedUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verificationJsonObj.toString());
                        activity.startActivityForResult(intent, 990);
                    }
                } else if (params!=null && params.size()>0 && "Enquire-Manage-Quotes".equalsIgnoreCase(params.get(params.size()-2))) {
                    Logger.log("Alex here mange quotes "+AppUtils.hasUserNumber());
                    if (AppUtils.hasUserNumber()) {
                        Fragment tempFragment = new LeadDetailFragment();
                        Bundle tempBundle = new Bundle();
                        tempBundle.putString("tid",params.get(params.size()-1));
                        tempFragment.setArguments(tempBundle);
                        getInstance().openFragmentScreen(activity, tempFragment, tempBundle, enquiryDetailsFragmentTag);
                    } else {
                        Intent intent = new Intent(activity, B2BLogin.class);
                        JSONObject verificationJsonObj = new JSONObject();
                        try {
                            verificationJsonObj.put("calledFrom", "Enquire-Manage-Quotes");
                            verificationJsonObj.put("link", strippedUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verificationJsonObj.toString());
                        activity.startActivityForResult(intent, 990);
                    }
                }else if(params!=null && params.size()>0 && "suppliers".equalsIgnoreCase( params.get(params.size()-1) )){
                    String cityValue = params.get(0);
                    String citydetailsURl = "";
                    if( (params.get(params.size()-2).startsWith("jdm-")) && ((params.get(params.size()-2).contains("ent-")) ) ){
                        citydetailsURl = params.get(params.size()-2);
                    }
                    String areaValue = "";
                    if(cityValue!=null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"))){
                        areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");
                    }
                    String areaValue1 = params.get(1);
                    if(areaValue1.contains("+")){
                        areaValue1 = areaValue1.replaceAll("\\+"," ");
                    }
                    if(areaValue1.contains("-in-")){
                        areaValue = areaValue1.substring(areaValue1.lastIndexOf("-in-"), areaValue1.length());
                        areaValue1 = areaValue1.substring(0,areaValue1.indexOf(areaValue)).replaceAll("-in-","");
                        areaValue = areaValue.replaceAll("-in-"," ").replaceAll("-"," ").trim();
                    }else if(areaValue1.contains("-<near>-")){
                        areaValue = areaValue1.substring(areaValue1.lastIndexOf("-<near>-"), areaValue1.length());
                        areaValue1 = areaValue1.substring(0,areaValue1.indexOf(areaValue)).replaceAll("-<near>-","");
                        areaValue = areaValue.replaceAll("-<near>-"," ").replaceAll("-"," ").trim();
                    }
                    String searchvalue1 = (((areaValue1.replaceAll("-"," "))).replace("-"," ")).replace("U 0026","&");
                    if(cityValue!=null && !(cityValue.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"jd_user_area","")))){
                        areaValue = "";
                    }
                    JSONObject mJsonObject = new JSONObject();
                    if(queryParams.get("attrVal")!=null && queryParams.get("attrVal").length() > 0){
                        mJsonObject.put("attrVal",queryParams.get("attrVal"));
                    }
                    if(queryParams.get("mvVal")!=null && queryParams.get("mvVal").length() > 0){
                        mJsonObject.put("mvVal",queryParams.get("mvVal"));
                    }
                    if(citydetailsURl!=null && citydetailsURl.trim().length()>0){
                        mJsonObject.put("resultpagejdmurl",citydetailsURl);
                    }

                    if( (params.get(params.size()-2).contains("pid-")) ){
                        String pid = params.get(params.size()-2).replace("pid-","");
                        SellerListFragment moreSellerListFragment = new SellerListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("city", (cityValue != null && cityValue.trim().length() > 0 ? cityValue : ""));
                        bundle.putString("area", (areaValue != null && areaValue.trim().length() > 0 ? areaValue : ""));
                        bundle.putString("SPCALL", "");
                        bundle.putString("STYPE", "");
                        bundle.putString("SEARCH", searchvalue1);
                        bundle.putString("pid", pid);
                        getInstance().openFragmentScreen(activity, moreSellerListFragment, bundle, moreSellerFragmentTag);
                    }else{
                        openSearchResultsWithParams(activity,cityValue,areaValue,searchvalue1,AutoSuggestFragment.SUPPLIER_TYPE,false,mJsonObject,queryParams);
                    }
                } else if(params!=null && params.size()>0 && (params.get(params.size()-1)).contains("tid-")){
                    String searchvalue1 = ((params.get(params.size()-2).replace("-"," "))).replace("U 0026","&");
                    String tid = (params.get(params.size()-1).replace("tid-",""));
                    String cityValue = params.get(0);
                    String areaValue = "";
                    if(cityValue!=null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"))){
                        areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");
                    }
                    IndustryTabFragment fragment = new IndustryTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("city", cityValue);
                    bundle.putString("area", areaValue);
                    bundle.putString("SEARCH", searchvalue1);
                    bundle.putString("showsearch",searchvalue1);
                    bundle.putString("tid",tid);
                    getInstance().openFragmentScreen(activity, fragment, bundle, industryTabFragmentTag);
                }else if(params!=null && params.size()>0 && "viewall".equalsIgnoreCase( params.get(params.size()-1) )){
                    String cityValue = params.get(0);
                    String areaValue = "";
                    if(cityValue!=null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"))){
                        areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");
                    }
                    String categoryValue = (params.get(params.size()-2).replace("-"," ")).replace("U 0026","&");
                    String pgid = "", tid = "", crslid = "", city = "", catid = "";
                    String tampltid = "";
                    if(queryParams.get("pgid")!=null){
                        pgid = queryParams.get("pgid");
                    }
                    if(queryParams.get("tid")!=null){
                        tid = queryParams.get("tid");
                    }
                    if(queryParams.get("crslid")!=null){
                        crslid = queryParams.get("crslid");
                    }
                    if(queryParams.get("city")!=null){
                        city = queryParams.get("city");
                    }
                    if(queryParams.get("tmpltid")!=null){
                        tampltid = queryParams.get("tmpltid");
                    }
                    if(queryParams.get("catid")!=null){
                        catid = queryParams.get("catid");
                    }
                    CategoryTabsFragment croselDetailesFragment = new CategoryTabsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("city", cityValue);
                    bundle.putString("area", areaValue);
                    bundle.putString("category", categoryValue);
                    bundle.putString("pgid", pgid);
                    bundle.putString("tid", tid);
                    bundle.putString("crslid", crslid);
                    bundle.putString("catid", catid);
                    bundle.putString("datacity",city);
                    bundle.putString("tmpltid",tampltid);
                    try{
                        if(queryParams.size()>0){
                            bundle.putString("queryjson",new JSONObject(queryParams).toString());
                        }
                    }catch (Exception e){

                    }

                    getInstance().openFragmentScreen(activity,croselDetailesFragment,bundle,intermediateTag);
                }else if(params!=null && params.size()>0 &&  ( params.get(params.size()-1) ).contains("pid-")){
                    String proId = params.get(params.size()-1).replace("pid-","");
                    if(queryParams.get("cid")!=null && queryParams.get("cid").trim().length()>0){
                        Intent intent = new Intent(activity, VideoTabActivity.class);
                        intent.putExtra("pid",proId);
                        intent.putExtra("cid",queryParams.get("cid"));
                        activity.startActivity(intent);
                    }else{
                        String cityValue = params.get(0);
                        String searchvalue1 = ((params.get(1).replace("-"," "))).replace("U 0026","&");
                        ProductDetailFragment productDetailsFragment = new ProductDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("shopCase", "spcall");
                        bundle.putString("shopAsFlag", "1");
                        bundle.putString("shopEnFlag", "1");
                        bundle.putString("shopEnid", proId);
                        bundle.putString("national_catid", "");
                        bundle.putString("shopSearch", searchvalue1);
                        try{
                            JSONObject obj = new JSONObject();
                            obj.put("name",searchvalue1);
                            bundle.putString("jsondata",obj.toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if(queryParams.size() > 0){
                            if("1".equalsIgnoreCase(queryParams.get("specs")))
                                bundle.putBoolean("tospec", true);
                            if("1".equalsIgnoreCase(queryParams.get("desc")))
                                bundle.putBoolean("toDesc", true);
                            try{
                                if (queryParams.get("docid") != null && queryParams.get("docid").trim().length() > 0) {
                                    bundle.putString("docid",queryParams.get("docid").replace("-","."));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        bundle.putString("city", cityValue);
                        bundle.putString("area", "");
                        getInstance().openFragmentScreen(activity,productDetailsFragment,bundle,productDetailTag);
                    }
                }else if(params!=null && params.size()>0 &&  ( params.get(params.size()-1) ).contains("nid-")){
                    String cityValue = params.get(0);
                    String searchvalue1 = ((params.get(1).replace("-"," "))).replace("U 0026","&");
                    String proId = params.get(params.size()-1).replace("nid-","");
                    String asflg = "1", enflg = "1", enid = proId;
                    if (queryParams.get("asflg") != null) {
                        asflg = queryParams.get("asflg");
                    }
                    if (queryParams.get("enflg") != null) {
                        enflg = queryParams.get("enflg");
                    }
                    if (queryParams.get("enid") != null) {
                        enid = queryParams.get("enid");
                    }
                    ProductDetailFragment productDetailsFragment = new ProductDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("shopCase", "spcall");
                    bundle.putString("shopAsFlag", asflg);
                    bundle.putString("shopEnFlag", enflg);
                    bundle.putString("shopEnid", enid);
                    bundle.putString("national_catid", "");
                    bundle.putString("shopSearch", searchvalue1);
                    try{
                        JSONObject obj = new JSONObject();
                        obj.put("name",searchvalue1);
                        bundle.putString("jsondata",obj.toString());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if(queryParams.size() > 0){
                        if("1".equalsIgnoreCase(queryParams.get("specs")))
                            bundle.putBoolean("tospec", true);
                        if("1".equalsIgnoreCase(queryParams.get("desc")))
                            bundle.putBoolean("toDesc", true);
                        try{
                            if (queryParams.get("docid") != null && queryParams.get("docid").trim().length() > 0) {
                                bundle.putString("docid",queryParams.get("docid").replace("-","."));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    if ("Shop-Online".equals(cityValue)) {
                        bundle.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"));
                        bundle.putString("area", AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area"));
                    } else {
                        bundle.putString("city", cityValue);
                        bundle.putString("area", "");
                    }
                    getInstance().openFragmentScreen(activity,productDetailsFragment,bundle,productDetailTag);
                }else if(!"1".equalsIgnoreCase(queryParams.get("hheader"))) {
                    if (params != null && (params.size()>1 && params.get(params.size()-1).equalsIgnoreCase("catalogue"))) {
                        try {
                            String cityValue = params.get(0);
                            String areaValue = "";
                            if (cityValue != null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                                areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                            }
                            String name = ((params.get(1).replace("-", " "))).replace("U 0026", "&").replace("+"," ");
                            String docId = params.get(params.size()-2).replace("_BZDET", "");
                            docId = docId.replaceAll("-",".");
                            if(AppUtils.checkEditBusinessId(docId)!=null && AppUtils.checkEditBusinessId(docId).length() > 0 && AppUtils.checkEditBusinessId(docId).equalsIgnoreCase("1")){
                                String editUrl = AppUtils.findEditBusinessUrl(docId);
                                if (editUrl == null || !(editUrl.length() > 0)) {
                                    editUrl = "https://wap.directory.example/edit_list/index.php?cont="+name+"&docid="+docId+"&owner=1&hide_header=1";
                                }
                                AppUtils.openInWebView(activity, AppUtils.appendParams(editUrl,activity));
                            }else{
                                CatalogueFragment2 catalogueFragment = new CatalogueFragment2();
                                Bundle catalogueBundle = new Bundle();
                                catalogueBundle.putString("city", cityValue);
                                catalogueBundle.putString("area", areaValue);
                                catalogueBundle.putString("docid", docId);
                                catalogueBundle.putString("name", name);
                                catalogueBundle.putString("area", areaValue);
                                getInstance().openFragmentScreen(activity, catalogueFragment, catalogueBundle, catalogueTag);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if (params != null && (params.size()>1 && params.get(params.size()-2).equalsIgnoreCase("catalogue"))){
                        try {
                            String cityValue = params.get(0);
                            String areaValue = "";
                            if (cityValue != null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                                areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                            }
                            String name = ((params.get(1).replace("-", " "))).replace("U 0026", "&").replace("+"," ");
                            String docId = params.get(params.size()-3).replace("_BZDET", "");
                            docId = docId.replaceAll("-",".");
                            if(AppUtils.checkEditBusinessId(docId)!=null && AppUtils.checkEditBusinessId(docId).length() > 0 && AppUtils.checkEditBusinessId(docId).equalsIgnoreCase("1")){
                                String editUrl = AppUtils.findEditBusinessUrl(docId);
                                if (editUrl == null || !(editUrl.length() > 0)) {
                                    editUrl = "https://wap.directory.example/edit_list/index.php?cont="+name+"&docid="+docId+"&owner=1&hide_header=1";
                                }
                                AppUtils.openInWebView(activity, AppUtils.appendParams(editUrl,activity));
                            }else {
                                CatalogueFragment2 catalogueFragment = new CatalogueFragment2();
                                Bundle catalogueBundle = new Bundle();
                                catalogueBundle.putString("city", cityValue);
                                catalogueBundle.putString("area", areaValue);
                                catalogueBundle.putString("docid", docId);
                                catalogueBundle.putString("name", name);
                                catalogueBundle.putString("area", areaValue);
                                catalogueBundle.putString("CATALOGUE_TAB", params.get(params.size() - 1));
                                getInstance().openFragmentScreen(activity, catalogueFragment, catalogueBundle, catalogueTag);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if (params != null && (params.get(params.size()-1).startsWith("jdm-") )){
                        Logger.log(" Alex here on click onHomTabItemListClick result page"+url);

                        String cityValue = (params.get(0));
                        String citydetailsURl = "";
                        if( (params.get(params.size()-1).startsWith("jdm-")) && ((params.get(params.size()-1).contains("ent-")) ) ){
                            citydetailsURl = params.get(params.size()-1);
                        }

                        String areaValue = "";
                        if(cityValue!=null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"))){
                            areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");
                        }
                        String areaValue1 =  (params.get(1));
                        if(areaValue1.contains("+")){
                            areaValue1 = areaValue1.replaceAll("\\+"," ");
                        }
                        if(areaValue1.contains("-in-")){
                            areaValue = (areaValue1.substring(areaValue1.lastIndexOf("-in-"), areaValue1.length()));
                            areaValue1 = (areaValue1.substring(0,areaValue1.indexOf(areaValue)).replaceAll("-in-",""));
                            areaValue = areaValue.replaceAll("-in-"," ").replaceAll("-"," ").trim();
                        }else if(areaValue1.contains("-<near>-")){
                            areaValue = (areaValue1.substring(areaValue1.lastIndexOf("-<near>-"), areaValue1.length()));
                            areaValue1 = (areaValue1.substring(0,areaValue1.indexOf(areaValue)).replaceAll("-<near>-",""));
                            areaValue = areaValue.replaceAll("-<near>-"," ").replaceAll("-"," ").trim();
                        }
                        String searchvalue1 = (((areaValue1.replaceAll("-"," "))).replace("-"," ")).replace("U 0026","&");
                        if(cityValue!=null && !(cityValue.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"jd_user_area","")))){
                            areaValue = "";
                        }

                        JSONObject mJsonObject = new JSONObject();
                        if(queryParams.get("attrVal")!=null && queryParams.get("attrVal").length() > 0){
                            mJsonObject.put("attrVal",queryParams.get("attrVal"));
                        }
                        if(queryParams.get("mvVal")!=null && queryParams.get("mvVal").length() > 0){
                            mJsonObject.put("mvVal",queryParams.get("mvVal"));
                        }
                        if(citydetailsURl!=null && citydetailsURl.trim().length()>0){
                            mJsonObject.put("resultpagejdmurl",citydetailsURl);
                        }

                        openSearchResultsWithParams(activity,cityValue,areaValue,searchvalue1,AutoSuggestFragment.PRODUCT_TYPE,false,mJsonObject,queryParams);
                    }else if(params!=null && params.size() == 2){
                        Logger.log(" Alex here on click onHomTabItemListClick result page"+url);
                        String cityValue = (params.get(0));
                        String areaValue = "";
                        if(cityValue!=null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"))){
                            areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");
                        }
                        String areaValue1 =  (params.get(1));
                        if(areaValue1.contains("+")){
                            areaValue1 = areaValue1.replaceAll("\\+"," ");
                        }
                        if(areaValue1.contains("-in-")){
                            areaValue = areaValue1.substring(areaValue1.lastIndexOf("-in-"), areaValue1.length());
                            areaValue1 = areaValue1.substring(0,areaValue1.indexOf(areaValue)).replaceAll("-in-","");
                            areaValue = areaValue.replaceAll("-in-"," ").replaceAll("-"," ").trim();
                        }else if(areaValue1.contains("-<near>-")){
                            areaValue = areaValue1.substring(areaValue1.lastIndexOf("-<near>-"), areaValue1.length());
                            areaValue1 = areaValue1.substring(0,areaValue1.indexOf(areaValue)).replaceAll("-<near>-","");
                            areaValue = areaValue.replaceAll("-<near>-"," ").replaceAll("-"," ").trim();
                        }
                        String searchvalue1 = (((areaValue1.replaceAll("-"," "))).replace("-"," ")).replace("U 0026","&");
                        if(cityValue!=null && !(cityValue.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"jd_user_area","")))){
                            areaValue = "";
                        }

                        JSONObject mJsonObject = new JSONObject();
                        if(queryParams.get("attrVal")!=null && queryParams.get("attrVal").length() > 0){
                            mJsonObject.put("attrVal",queryParams.get("attrVal"));
                        }
                        if(queryParams.get("mvVal")!=null && queryParams.get("mvVal").length() > 0){
                            mJsonObject.put("mvVal",queryParams.get("mvVal"));
                        }

                        openSearchResultsWithParams(activity,cityValue,areaValue,searchvalue1,AutoSuggestFragment.PRODUCT_TYPE,false,mJsonObject,queryParams);
                    }
                }
            }catch (Exception e){

            }

        }catch (Exception e1){

        }

    }
    public static String enquiryFragmentTag = "enquiryfragment";
    public static String addressFragmentTag = "addressfragment";
    public static String imageViewerMainFragmentTag = "imageViewerMainFragment";

    /**
     * Resolves a deep link and opens the matching screen or web view.
     */
    public void openUrl(Activity activity, String urlgot, ProductItem tempProdItem) {
        try {
            this.activity = activity;
            String url = urlgot.replace("/b2b/", "/");
            boolean isIncoming = false;
            Uri uri = Uri.parse(url);
            String path = uri.getPath();

            String host = uri.getHost();
            String shema = uri.getScheme();
            LinkedHashMap<String, String> queryMap = new LinkedHashMap<>();

            String query = uri.getEncodedQuery();
            List<String> params = uri.getPathSegments();

            Logger.log("Alex here host=====" + host + "  shema==" + shema + " queryMap" + query + " params" + params + "   url==" + uri);

            try {
                if (query != null) {

                    String[] pairs = query.split("&");
                    for (String pair : pairs) {

                        int idx = pair.indexOf("=");

                        queryMap.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8").trim(), URLDecoder.decode(pair.substring(idx + 1).trim(), "UTF-8"));

                    }
                }
            } catch (Exception ex) {

            }

            try {


                // AMP links are rebuilt without the trailing "amp" segment
                String cleanUrl = uri.toString();
                Logger.log("sam here params " + params.get(params.size() - 1));
                if (params.size() > 0 && params.get(params.size() - 1).equalsIgnoreCase("amp")) {
                    if (shema != null && (shema.equalsIgnoreCase("https") || shema.equalsIgnoreCase("http"))) {
                        cleanUrl = shema + "://" + host;

                    }
                    for (int i = 0; i < params.size() - 1; i++) {
                        cleanUrl = cleanUrl + "/" + params.get(i);
                    }
                    if (queryMap != null && queryMap.size() > 0) {
                        int i = 0;
                        for (Map.Entry<String, String> entry : queryMap.entrySet()) {
                            if (i == 0) {
                                cleanUrl = cleanUrl + "?" + entry.getKey() + "=" + entry.getValue();
                            } else {
                                cleanUrl = cleanUrl + "&" + entry.getKey() + "=" + entry.getValue();
                            }


                            i++;
                        }
                    }
                }

                uri = Uri.parse(cleanUrl);
                path = uri.getPath();
                params = uri.getPathSegments();
            } catch (Exception ex) {
            }


            try {

                // Short links end in a segment carrying one of the channel prefixes
                if (params != null) {
                    if (params.size() > 0) {
                        for (int i = 0; i < channelPrefixes.length; i++) {
                            if (params.get(params.size() - 1).contains(channelPrefixes[i])) {
                                isIncoming = true;
                                break;
                            }
                        }

                    }

                }
            } catch (Exception ex) {

            }

            if (uri != null) {
                if (uri.getHost() != null) {
                    if (uri.getHost().equals("www.directory.example")) {
                        if (params != null && params.size() > 0) {
                            if (params.get(0).contains("GL-")) {
                                AppUtils.openInWebView(activity, uri.toString());
                                return;
                            }
                        }
                    }
                }

            }


            if (params != null && isIncoming) {

                String type = params.get(params.size() - 1).split("-")[params.get(params.size() - 1).split("-").length - 1];
                String ttype = "";
                LinkedHashMap<String, String> tParams = new LinkedHashMap<>();
                tParams.put("code", type);
                try {
                    if (params.get(params.size() - 1).split("-").length > 2) {
                        ttype = params.get(params.size() - 1).split("-")[1];

                    } else {
                        ttype = params.get(params.size() - 1).split("-")[0];

                    }
                } catch (Exception ex) {
                    ttype = params.get(params.size() - 1).split("-")[0];
                }
                tParams.put("case", ttype);

                loadAndOpenUrl(ApiUrls.getShortlinkApi(), tParams, activity, "shortlink", "google", urlgot);

            } else {


                if (params != null && params.size() > 0 && params.get(0).equalsIgnoreCase("verticals")) {
                    AppUtils.openInWebView(activity, uri.toString());
                } else if (params != null && params.size() > 0 && params.get(0).equalsIgnoreCase("analytics")) {
                    if (AppUtils.hasUserNumber()) {
                        AppUtils.openInWebView(activity, uri.toString());
                    } else {
                        Intent intent = new Intent(this.activity, B2BLogin.class);
                        JSONObject verificationObj = new JSONObject();
                        try {
                            verificationObj.put("calledFrom", "webview");
                            verificationObj.put("url", uri.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verificationObj.toString());
                        this.activity.startActivityForResult(intent, 990);
                    }


                } else if (uri != null && uri.getHost() != null && uri.getHost().equals("wap.directory.example")) {
                    AppUtils.openInWebView(activity, uri.toString());
                } else if (queryMap.containsKey("wkwebview") && queryMap.get("wkwebview") != null && queryMap.get("wkwebview").equals("1")) {
                    String furl = uri.toString();
                    if (furl != null && furl.contains("?") && furl.contains("&")) {
                        furl = furl + "&fromjdmartandroid=1";
                        furl = furl + "&hide_header=1";
                    } else if (furl != null && furl.contains("?")) {
                        if (queryMap.size() > 0) {
                            furl = furl + "&fromjdmartandroid=1";
                            furl = furl + "&hide_header=1";
                        } else {
                            furl = furl + "fromjdmartandroid=1";
                            furl = furl + "&hide_header=1";
                        }
                    } else {
                        furl = furl + "?fromjdmartandroid=1";
                        furl = furl + "&hide_header=1";
                    }


                    AppUtils.openInWebView(activity, furl);
                } else if (params != null && params.size() > 0 && "Manage-Order".equalsIgnoreCase(params.get(params.size() - 2))) {
                    Logger.log("Alex here Manage-Order " + AppUtils.hasUserNumber());
                    if (AppUtils.hasUserNumber()) {
                        OrderDetailsFragment orderDetailsFragment = new OrderDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", params.get(params.size() - 1));
                        orderDetailsFragment.setArguments(bundle);

                        getInstance().openFragmentScreen(activity, orderDetailsFragment, bundle, manageOrderDetailTag);
                    } else {
                        Intent intent = new Intent(this.activity, B2BLogin.class);
                        JSONObject verificationObj = new JSONObject();
                        try {
                            verificationObj.put("calledFrom", "manage_order");
                            verificationObj.put("link", url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verificationObj.toString());
                        this.activity.startActivityForResult(intent, 990);
                    }
                } else if (params != null && params.size() > 0 && "Enquire-Manage-Quotes".equalsIgnoreCase(params.get(params.size() - 2))) {

                    Logger.log("Alex here mange quotes " + AppUtils.hasUserNumber());
                    if (AppUtils.hasUserNumber()) {
                        LeadDetailFragment fragment = new LeadDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("tid", params.get(params.size() - 1));
                        fragment.setArguments(bundle);

                        getInstance().openFragmentScreen(this.activity, fragment, bundle, enquiryDetailsFragmentTag);
                    } else {
                        Intent intent = new Intent(this.activity, B2BLogin.class);
                        JSONObject verificationObj = new JSONObject();
                        try {
                            verificationObj.put("calledFrom", "Enquire-Manage-Quotes");
                            verificationObj.put("link", url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verificationObj.toString());
                        this.activity.startActivityForResult(intent, 990);
                    }

                } else if (params != null && (params.size() > 1 && ("maps".equalsIgnoreCase(params.get(1))))) {


                    if (params.get(2).equalsIgnoreCase("direction")) {

                        LinkedHashMap<String, String> queryValues = new LinkedHashMap<>();

                        String encodedQuery = uri.getEncodedQuery();


                        String[] pairs = encodedQuery.split("&");
                        for (String pair : pairs) {

                            int idx = pair.indexOf("=");

                            queryValues.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));

                        }

                        try {
                            if (queryValues.containsKey("complat") && queryValues.get("complat") != null && queryValues.get("complat").trim().length() > 0 && queryValues.containsKey("complong") && queryValues.get("complong") != null && queryValues.get("complong").trim().length() > 0) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("destLat", Double.valueOf(queryValues.get("complat")));
                                intent.putExtra("destLon", Double.valueOf(queryValues.get("complong")));
                                if (queryValues.get("name") != null && queryValues.get("name").trim().length() > 0) {
                                    intent.putExtra("destName", queryValues.get("name"));
                                } else {
                                    intent.putExtra("destName", "[" + queryValues.get("complat") + "," + queryValues.get("complong") + "]");
                                }

                                if (queryValues.containsKey("fromName") && queryValues.get("fromName") != null && queryValues.get("fromName").trim().length() > 0 && !queryValues.get("fromName").equals("Your Location") && queryValues.containsKey("fromLat") && queryValues.get("fromLat") != null && queryValues.get("fromLat").trim().length() > 0 && queryValues.containsKey("fromLng") && queryValues.get("fromLng") != null && queryValues.get("fromLng").trim().length() > 0) {
                                    intent.putExtra("customuserLat", Double.valueOf(queryValues.get("fromLat")));
                                    intent.putExtra("customuserLon", Double.valueOf(queryValues.get("fromLng")));
                                    intent.putExtra("CUSTOM_USER_LOC", queryValues.get("fromName"));

                                }


                                activity.startActivity(intent);
                                activity.overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                            }
                        } catch (Exception ex) {

                        }


                    } else if (params.get(params.size() - 2).contains("_BZDET")) {
                        try {
                            String locName = "";
                            String docid = params.get(params.size() - 2).replace("_BZDET", "");

                            String tempStr = params.get(params.size() - 3);
                            if (tempStr.contains("+")) {
                                tempStr = tempStr.replaceAll("\\+", " ");
                            }
                            if (tempStr.contains("-in-")) {
                                locName = tempStr.substring(tempStr.lastIndexOf("-in-"));

                                tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-in-", "");
                                locName = locName.replaceAll("-in-", " ").replaceAll("-", " ").trim();
                            }
                            if (docid.contains("_")) {
                                docid = docid.substring(0, docid.indexOf("_"));
                            }

                            String searchText = tempStr.replaceAll("-", " ").replaceAll("//+", " ");
                            docid = docid.replaceAll("-", ".");
                            searchText = searchText.replaceAll("-", " ");

                            JSONObject vJSOn = new JSONObject();
                            vJSOn.put("value", searchText);
                            vJSOn.put("id", docid);
                            if (locName.length() > 0) {
                                vJSOn.put("area", locName);
                            }

                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("jsonobject", vJSOn.toString());
                            intent.putExtra("searchResTo", true);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                        } catch (Exception ex) {

                        }

                    } else {

                        String city = params.get(0);
                        String selraRenUrl = "";
                        if (params.get(params.size() - 2).startsWith("jdm-") && params.get(params.size() - 2).contains("ent-")) {

                            selraRenUrl = params.get(params.size() - 2);

                        }
                        String locName = "";
                        if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                            locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                        }

                        String tempStr = params.get(2);


                        if (tempStr.contains("+")) {
                            tempStr = tempStr.replaceAll("\\+", " ");
                        }
                        if (tempStr.contains("-in-")) {
                            locName = tempStr.substring(tempStr.lastIndexOf("-in-"), tempStr.length());

                            tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-in-", "");
                            locName = locName.replaceAll("-in-", " ").replaceAll("-", " ").trim();

                        } else if (tempStr.contains("-<near>-")) {
                            locName = tempStr.substring(tempStr.lastIndexOf("-<near>-"), tempStr.length());

                            tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-<near>-", "");
                            locName = locName.replaceAll("-<near>-", " ").replaceAll("-", " ").trim();
                        }

                        String searchText = tempStr.replaceAll("-", " ").replace("-", " ").replace("U 0026", "&");

                        if (city != null && city.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", ""))) {
                        }
                        String sCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                        String sArea = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");


                        Intent intent = new Intent(activity, MapActivity.class);
                        intent.putExtra("search", true);
                        JSONObject resutlsObj = new JSONObject();
                        resutlsObj.put("city", sCity);
                        resutlsObj.put("area", sArea);
                        resutlsObj.put("SPCALL", "spcall");
                        resutlsObj.put("STYPE", "category_list");
                        resutlsObj.put("N_CATID", "");
                        resutlsObj.put("SEARCH", searchText);
                        intent.putExtra("jsonobject", resutlsObj.toString());
                        if (selraRenUrl != null && selraRenUrl.trim().length() > 0) {
                            intent.putExtra("resultpagejdmurl", selraRenUrl);
                        }
                        activity.startActivity(intent);
                        activity.overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                    }

                } else if (params != null && params.size() > 0 && "categories".equalsIgnoreCase(params.get(params.size() - 1))) {

                    try {
                        Fragment fragment = new B2bFragment();
                        Bundle bundle = new Bundle();
                        String city = params.get(0);
                        String locName = "";
                        if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                            locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                        }
                        city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                        String area = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");
                        bundle.putString("city", city);
                        bundle.putString("area", area);
                        fragment.setArguments(bundle);
                        getInstance().openFragmentScreen(activity, fragment, bundle, landingFilterFragmentTag);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (params != null && params.size() > 2 && (params.get(params.size() - 2).contains("_fil"))) {

                    String catId = "";
                    String[] splArg = params.get(params.size() - 1).split("_");
                    String docid = "";
                    String page = "";
                    catId = params.get(1);
                    if (splArg != null && splArg.length > 0) {
                        docid = splArg[0];
                        if (splArg.length > 1) {
                            page = splArg[1];
                        } else {
                            page = "1";
                        }
                    } else {
                        page = "1";
                    }

                    String city = params.get(0);
                    String locName = "";
                    if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                        locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                    }

                    splArg = params.get(params.size() - 2).split("_");
                    if (splArg != null && splArg.length > 0) {
                        catId = splArg[0];
                    }

                    String searchText = catId.replaceAll("-", " ").replace("-", " ").replace("U 0026", "&");

                    openSearchFragmentWithParams(activity, "311", "", "", searchText, AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"), AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", ""), Integer.parseInt(page), searchText, true, docid, tempProdItem);
                } else if (params != null && params.size() > 0 && "suppliers".equalsIgnoreCase(params.get(params.size() - 1))) {

                    String city = params.get(0);
                    String locName = "";
                    String selraRenUrl = "";
                    if (params.get(params.size() - 2).startsWith("jdm-") && params.get(params.size() - 2).contains("ent-")) {

                        selraRenUrl = params.get(params.size() - 2);

                    }
                    if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                        locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                    }

                    String tempStr = params.get(1);


                    if (tempStr.contains("+")) {
                        tempStr = tempStr.replaceAll("\\+", " ");
                    }
                    if (tempStr.contains("-in-")) {
                        locName = tempStr.substring(tempStr.lastIndexOf("-in-"), tempStr.length());

                        tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-in-", "");
                        locName = locName.replaceAll("-in-", " ").replaceAll("-", " ").trim();

                    } else if (tempStr.contains("-<near>-")) {
                        locName = tempStr.substring(tempStr.lastIndexOf("-<near>-"), tempStr.length());

                        tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-<near>-", "");
                        locName = locName.replaceAll("-<near>-", " ").replaceAll("-", " ").trim();
                    }

                    String searchText = tempStr.replaceAll("-", " ").replace("-", " ").replace("U 0026", "&");

                    if (city != null && city.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", ""))) {
                    }
                    String sCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                    String sArea = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");

                    openSearchResults(activity, sCity, sArea, searchText, AutoSuggestFragment.SUPPLIER_TYPE, false, selraRenUrl);
                } else if (params != null && params.size() > 0 && params.get(params.size() - 1).contains("tid-")) {
                    String city = params.get(0);
                    String area = "";

                    if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                        area = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                    }
                    String search = params.get(params.size() - 2);
                    search = search.replace("-", " ").replace("U 0026", "&");
                    String tid = params.get(params.size() - 1);


                    tid = tid.replace("tid-", "");


                    IndustryTabFragment fragment = new IndustryTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("city", city);
                    bundle.putString("area", area);
                    bundle.putString("SEARCH", search);


                    bundle.putString("tid", tid);
                    getInstance().openFragmentScreen(activity, fragment, bundle, industryTabFragmentTag);
                } else if (params != null && params.size() > 0 && "viewall".equalsIgnoreCase(params.get(params.size() - 1))) {

                    String city = params.get(0);
                    String locName = "";
                    if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                        locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                    }

                    String search = params.get(params.size() - 2);
                    search = search.replace("-", " ").replace("U 0026", "&");


                    String pgid = "";
                    String tid = "";
                    String crslid = "";
                    String tmId = "";
                    String catId = "";
                    String templtid = "";


                    if (queryMap.get("pgid") != null) {
                        pgid = queryMap.get("pgid");
                    }
                    if (queryMap.get("tid") != null) {
                        tid = queryMap.get("tid");
                    }
                    if (queryMap.get("crslid") != null) {
                        crslid = queryMap.get("crslid");
                    }
                    if (queryMap.get("city") != null) {
                        tmId = queryMap.get("city");
                    }
                    if (queryMap.get("catid") != null) {
                        catId = queryMap.get("catid");
                    }
                    if (queryMap.get("tmpltid") != null) {
                        templtid = queryMap.get("tmpltid");
                    }


                    String savedCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                    String savedArea = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");
                    String datacity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");


                    CategoryTabsFragment fragment = new CategoryTabsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("city", savedCity);
                    bundle.putString("area", savedArea);
                    bundle.putString("category", search);

                    bundle.putString("pgid", pgid);
                    bundle.putString("tid", tid);
                    bundle.putString("crslid", crslid);
                    bundle.putString("catid", catId);
                    bundle.putString("datacity", datacity);
                    bundle.putString("tmpltid", templtid);

                    try {
                        if (queryMap.size() > 0) {

                            bundle.putString("queryjson", new JSONObject(queryMap).toString());
                        }
                    } catch (Exception ex) {

                    }


                    getInstance().openFragmentScreen(activity, fragment, bundle, intermediateTag);
                } else if (params != null && params.size() > 0 && params.get(params.size() - 1).contains("pid-")) {

                    String pid = "";
                    Logger.log("sam here params ");
                    if (params.get(params.size() - 1) != null) {
                        pid = params.get(params.size() - 1).replace("pid-", "");
                        Logger.log("sam here params " + pid);
                    }

                    if (queryMap.get("cid") != null && queryMap.get("cid").trim().length() > 0) {
                        Intent intent = new Intent(activity, VideoTabActivity.class);
                        intent.putExtra("pid", pid);
                        intent.putExtra("cid", queryMap.get("cid"));
                        activity.startActivity(intent);
                    } else {


                        String city = params.get(0);

                        String shopSearch = params.get(1);
                        shopSearch = shopSearch.replace("-", " ").replace("U 0026", "&");

                        ProductDetailsFragment2 fragment = new ProductDetailsFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putString("shopCase", "spcall");
                        bundle.putString("shopAsFlag", "1");
                        bundle.putString("shopEnFlag", "1");


                        String shopEnid = pid;


                        bundle.putString("shopEnid", shopEnid);
                        bundle.putString("national_catid", "");
                        bundle.putString("shopSearch", shopSearch);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("name", shopSearch);
                            if (tempProdItem != null) {
                                try {
                                    if (tempProdItem.getImage() != null && tempProdItem.getImage().trim().length() > 0) {
                                        jsonObject.put("thumbnail", tempProdItem.getImage());
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            bundle.putString("jsondata", jsonObject.toString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            if (tempProdItem != null && tempProdItem.getVideoUrl() != null && tempProdItem.getVideoUrl().trim().length() > 0) {
                                bundle.putString("videourl", tempProdItem.getVideoUrl());
                            }
                            if (tempProdItem != null && tempProdItem.getAspectRatio() != null && tempProdItem.getAspectRatio().trim().length() > 0) {
                                bundle.putString("aspratio", tempProdItem.getAspectRatio());
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if ("1".equalsIgnoreCase(queryMap.get("specs"))) {
                            bundle.putBoolean("tospec", true);
                        }
                        try {
                            if (queryMap.get("docid") != null && queryMap.get("docid").trim().length() > 0) {
                                bundle.putString("docid", queryMap.get("docid").replace("-", "."));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if ("1".equalsIgnoreCase(queryMap.get("desc"))) {
                            bundle.putBoolean("toDesc", true);
                        }


                        bundle.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
                        bundle.putString("area", "");
                        getInstance().openFragmentScreen(activity, fragment, bundle, productDetailTag);
                    }

                } else if (params != null && params.size() > 1 && params.get(params.size() - 2).contains("pid-")) {

                    String pid = "";
                    Logger.log("sam here params ");
                    if (params.get(params.size() - 2) != null) {
                        pid = params.get(params.size() - 2).replace("pid-", "");
                        Logger.log("sam here params " + pid);
                    }

                    if (queryMap.get("cid") != null && queryMap.get("cid").trim().length() > 0) {
                        Intent intent = new Intent(activity, VideoTabActivity.class);
                        intent.putExtra("pid", pid);
                        intent.putExtra("cid", queryMap.get("cid"));
                        activity.startActivity(intent);
                    } else {


                        String city = params.get(0);

                        String shopSearch = params.get(1);
                        shopSearch = shopSearch.replace("-", " ").replace("U 0026", "&");

                        ProductDetailsFragment2 fragment = new ProductDetailsFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putString("shopCase", "spcall");
                        bundle.putString("shopAsFlag", "1");
                        bundle.putString("shopEnFlag", "1");


                        String shopEnid = pid;


                        bundle.putString("shopEnid", shopEnid);
                        bundle.putString("national_catid", "");
                        bundle.putString("shopSearch", shopSearch);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("name", shopSearch);
                            if (tempProdItem != null) {
                                try {
                                    if (tempProdItem.getImage() != null && tempProdItem.getImage().trim().length() > 0) {
                                        jsonObject.put("thumbnail", tempProdItem.getImage());
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            bundle.putString("jsondata", jsonObject.toString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            if (tempProdItem != null && tempProdItem.getVideoUrl() != null && tempProdItem.getVideoUrl().trim().length() > 0) {
                                bundle.putString("videourl", tempProdItem.getVideoUrl());
                            }
                            if (tempProdItem != null && tempProdItem.getAspectRatio() != null && tempProdItem.getAspectRatio().trim().length() > 0) {
                                bundle.putString("aspratio", tempProdItem.getAspectRatio());
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if ("1".equalsIgnoreCase(queryMap.get("specs"))) {
                            bundle.putBoolean("tospec", true);
                        }
                        try {
                            if (params.get(params.size() - 1) != null && params.get(params.size() - 1).trim().length() > 0) {
                                bundle.putString("docid", params.get(params.size() - 1));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if ("1".equalsIgnoreCase(queryMap.get("desc"))) {
                            bundle.putBoolean("toDesc", true);
                        }


                        bundle.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
                        bundle.putString("area", "");
                        getInstance().openFragmentScreen(activity, fragment, bundle, productDetailTag);
                    }

                } else if (params != null && params.size() > 0 && params.get(params.size() - 1).contains("nid-")) {


                    String city = params.get(0);

                    String shopSearch = params.get(1);
                    shopSearch = shopSearch.replace("-", " ").replace("U 0026", "&");

                    String nId = params.get(params.size() - 1);
                    nId = nId.replace("nid-", "");

                    String asflg = "1";
                    String enflg = "1";
                    if (queryMap.get("asflg") != null) {
                        asflg = queryMap.get("asflg");
                    }
                    if (queryMap.get("enflg") != null) {
                        enflg = queryMap.get("enflg");
                    }
                    String shopEnid = nId;
                    if (queryMap.get("enid") != null) {
                        shopEnid = queryMap.get("enid");
                    }


                    ProductDetailsFragment2 fragment = new ProductDetailsFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putString("shopCase", "spcall");
                    bundle.putString("shopAsFlag", asflg);
                    bundle.putString("shopEnFlag", enflg);


                    bundle.putString("shopEnid", shopEnid);
                    bundle.putString("national_catid", "");
                    bundle.putString("shopSearch", shopSearch);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("name", shopSearch);
                        bundle.putString("jsondata", jsonObject.toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    if ("1".equalsIgnoreCase(queryMap.get("specs"))) {
                        bundle.putBoolean("tospec", true);
                    }
                    try {
                        if (queryMap.get("docid") != null && queryMap.get("docid").trim().length() > 0) {
                            bundle.putString("docid", queryMap.get("docid").replace("-", "."));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if ("1".equalsIgnoreCase(queryMap.get("desc"))) {
                        bundle.putBoolean("toDesc", true);
                    }


                    String hscity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");

                    if ("Shop-Online".equals(hscity)) {
                        bundle.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
                        bundle.putString("area", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area"));
                    } else {
                        bundle.putString("city", hscity);
                        bundle.putString("area", "");
                    }


                    getInstance().openFragmentScreen(activity, fragment, bundle, productDetailTag);

                } else if ("1".equalsIgnoreCase(queryMap.get("hheader"))) {
                    // links with a hidden header open nothing here

                } else if (params != null && params.size() > 1 && params.get(params.size() - 1).equalsIgnoreCase("catalogue")) {
                    try {
                        String city = params.get(0);
                        String locName = "";
                        if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                            locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                        }

                        String partnerName = params.get(1);
                        partnerName = partnerName.replace("-", " ").replace("U 0026", "&");
                        partnerName = partnerName.replace("+", " ");

                        String dashedDocid = params.get(params.size() - 2).replace("_BZDET", "");

                        String docid = dashedDocid.replaceAll("-", ".");
                        city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                        String area = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");

                        CatalogueFragment2 fragment = new CatalogueFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putString("city", city);
                        bundle.putString("area", area);
                        bundle.putString("docid", docid);
                        bundle.putString("name", partnerName);
                        bundle.putString("area", area);
                        getInstance().openFragmentScreen(activity, fragment, bundle, catalogueTag);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (params != null && (params.size() > 1 && params.get(params.size() - 2).equalsIgnoreCase("catalogue"))) {

                    try {
                        String city = params.get(0);
                        String locName = "";
                        if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                            locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                        }
                        String partnerName = params.get(1);
                        partnerName = partnerName.replace("-", " ").replace("U 0026", "&");
                        partnerName = partnerName.replace("+", " ");
                        String dashedDocid = params.get(params.size() - 3).replace("_BZDET", "");

                        String docid = dashedDocid.replaceAll("-", ".");
                        city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                        String area = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");

                        CatalogueFragment2 fragment = new CatalogueFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putString("city", city);
                        bundle.putString("area", area);
                        bundle.putString("docid", docid);
                        bundle.putString("name", partnerName);
                        bundle.putString("area", area);
                        bundle.putString("CATALOGUE_TAB", params.get(params.size() - 1));
                        getInstance().openFragmentScreen(activity, fragment, bundle, catalogueTag);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else if (params != null && (params.get(params.size() - 1).startsWith("jdm-"))) {
                    String city = params.get(0);
                    String locName = "";
                    String selraRenUrl = "";
                    if (params.get(params.size() - 1).startsWith("jdm-") && params.get(params.size() - 1).contains("ent-")) {

                        selraRenUrl = params.get(params.size() - 1);

                    }
                    if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                        locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                    }

                    String tempStr = params.get(1);


                    if (tempStr.contains("+")) {
                        tempStr = tempStr.replaceAll("\\+", " ");
                    }
                    if (tempStr.contains("-in-")) {
                        locName = tempStr.substring(tempStr.lastIndexOf("-in-"), tempStr.length());

                        tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-in-", "");
                        locName = locName.replaceAll("-in-", " ").replaceAll("-", " ").trim();

                    } else if (tempStr.contains("-<near>-")) {
                        locName = tempStr.substring(tempStr.lastIndexOf("-<near>-"), tempStr.length());

                        tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-<near>-", "");
                        locName = locName.replaceAll("-<near>-", " ").replaceAll("-", " ").trim();
                    }

                    String searchText = tempStr.replaceAll("-", " ").replace("-", " ").replace("U 0026", "&");

                    if (city != null && city.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", ""))) {
                    }


                    String sCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                    String sArea = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");


                    openSearchResultsWithShowSearch(activity, sCity, sArea, searchText, AutoSuggestFragment.PRODUCT_TYPE, false, tempProdItem, queryMap, selraRenUrl);
                } else if (params != null && params.size() == 2) {

                    String city = params.get(0);
                    String locName = "";

                    if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                        locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                    }

                    String tempStr = params.get(1);

                    if (tempStr.contains("+")) {
                        tempStr = tempStr.replaceAll("\\+", " ");
                    }
                    if (tempStr.contains("-in-")) {
                        locName = tempStr.substring(tempStr.lastIndexOf("-in-"), tempStr.length());

                        tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-in-", "");
                        locName = locName.replaceAll("-in-", " ").replaceAll("-", " ").trim();

                    } else if (tempStr.contains("-<near>-")) {
                        locName = tempStr.substring(tempStr.lastIndexOf("-<near>-"), tempStr.length());

                        tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-<near>-", "");
                        locName = locName.replaceAll("-<near>-", " ").replaceAll("-", " ").trim();
                    }

                    String searchText = tempStr.replaceAll("-", " ").replace("-", " ").replace("U 0026", "&");

                    if (city != null && city.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", ""))) {
                    }


                    String sCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                    String sArea = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");
                    openSearchResultsWithShowSearch(activity, sCity, sArea, searchText, AutoSuggestFragment.PRODUCT_TYPE, false, tempProdItem, queryMap, "");
                }


            }
        } catch (Exception ex) {

        }


    }

    // progress dialog
    public Dialog progressDialog;


    /**
     * Called with the request tag, but the tag is not used: whatever request ends, the one shared
     * dialog is dismissed.
     */
    @Override
    public void onFailure(String req_tag) {
        // Any exception from dismiss is swallowed, so ending a request never fails because of the
        // dialog.
        try{
            // progressDialog stays null until set from outside, and then nothing is dismissed.
            if (progressDialog != null)
                progressDialog.dismiss();
        }catch (Exception e)
        {

        }
    }

    // Parses the products of one ad word module into business items; one item holding
    // the parsed list is added to productsList.
    public final void parseProducts(JSONObject productsData, ArrayList<String> resultPageDisplayOptionsId, String webpIds, String adWordKey, ArrayList<ResultPageListModel> productsList, LinkedHashMap explicitAttrs) {
        // Everything below runs inside this one try. Any exception drops the whole module and
        // returns silently, and nothing is added to productsList unless the loop finishes.
        try {

            // Without an adword_snippet object the call returns at once and productsList is left
            // untouched.
            if (productsData.optJSONObject("adword_snippet") == null) {
                return;
            }
            JSONObject adModuleResults = productsData.optJSONObject("adword_snippet");
            JSONArray productJsonObject;
            ResultPageListModel productItem;
            ArrayList<ResultPageListModel> productsDetailsList = new ArrayList<>();
            JSONArray productArr;
            ResultPageListModel adModuleItem = new ResultPageListModel();

            // get throws when adWordKey is missing, which the outer catch turns into a silent
            // return. A key that holds a non-object value also returns here.
            if (!(adModuleResults.get(adWordKey) instanceof JSONObject))
                return;
            JSONObject adWordJSONObject = (JSONObject) adModuleResults.get(adWordKey);
            String[] keyArray = adWordKey.split("_");
            int i = -1;
            String index = keyArray[Integer.valueOf(keyArray.length - 1)];

            // A missing results object or products array gives null here. The next length call
            // then throws, and the whole module is dropped.
            productArr = adWordJSONObject
                    .optJSONObject("results")
                    .optJSONArray("products");


            int adPos = adWordJSONObject.optInt("pos", -1);

            // An empty products array still reaches the end: one module item with an empty list is
            // added.
            for (i = 0; i < productArr.length(); i++) {

                // Each product is a positional JSONArray, not an object. A field is read at the
                // position its name holds in resultPageDisplayOptionsId. If a name is absent,
                // indexOf gives -1, org.json treats that index as out of range, and the opt* reads
                // return their defaults ("" or 0).
                productJsonObject = productArr.optJSONArray(i);

                productItem = new ResultPageListModel();

                // without a docid the item is added empty
                if (productJsonObject.optString(resultPageDisplayOptionsId.indexOf("docid"), "").trim().length() <= 0) {
                    // The empty item keeps the output list the same length and order as the
                    // products array.
                    productsDetailsList.add(productItem);
                    continue;
                }

                /**
                 * no "," after the docid of the last product
                 */
                webpIds = i == productArr.length() - 1 ? webpIds + productJsonObject.optString(resultPageDisplayOptionsId.indexOf("docid")) :
                        webpIds + productJsonObject.optString(resultPageDisplayOptionsId.indexOf("docid")) + ",";


                // These reads never throw for a missing field. They only fill in the default, so
                // the order of the setters does not matter here.
                productItem.setOriginalImage(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("orig_image"), ""));
                productItem.setDocId(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("docid")));
                productItem.setNcatid(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("ncatid")));
                productItem.setName(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("name")));
                productItem.setNameln(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("nameln")));
                productItem.setDistance(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("distance")));
                // NewAddress fills both address and newAddress.
                productItem.setAddress(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("NewAddress")));
                productItem.setNewAddress(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("NewAddress")));
                productItem.setNewAddressln(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("NewAddressln")));
                productItem.setLat(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("lat")));
                productItem.setLng(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("lon")));
                productItem.setPaidStatus(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("paidStatus")));
                productItem.setCompRating(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("compRating")));
                productItem.setVerified(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("verified")));
                productItem.setRateThis(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("rateThis")));
                productItem.setPdgValue(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("pdg")));
                productItem.setMappointer(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("mappointer")));
                // Stored as the object's JSON text, and only when the slot holds a JSONObject.
                if (productJsonObject.opt(resultPageDisplayOptionsId.indexOf("opstring")) != null && productJsonObject.opt(resultPageDisplayOptionsId.indexOf("opstring")) instanceof JSONObject &&
                        productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("opstring"))!=null) {
                    productItem.setOpstring(productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("opstring")).toString());
                }
                productItem.setArea(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("area")));
                productItem.setOpennow(productJsonObject.optInt(resultPageDisplayOptionsId.indexOf("opennow")));
                productItem.setType(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("type")));
                productItem.setVNumber(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("VNumber")));
                productItem.setTotalReviews(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("totalReviews")));
                productItem.setVideo(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("video")));
                productItem.setCity(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("city")));
                productItem.setThumbnail(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("thumbnail")));
                productItem.setVThumb(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("v_thum")));
                productItem.setIsfollowing(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("isFollowing")));
                productItem.setCanCall(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("cancall")));
                productItem.setCallalocation(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("callalocation")));
                productItem.setContactNumber(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("idx")));
                // Kept in a try of its own so a failing setter here does not drop the product.
                try {
                    productItem.setSellercnttext(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("sellercnttext")));
                    productItem.setWpurl(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("wpurl")));
                    productItem.setMoq(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("moq")));
                    productItem.setMoqunit(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("moqunit")));
                } catch (Exception e) {
                }
                try {
                    // buyOnline is mapped with the application's shared Gson only when it is an
                    // object. Otherwise it is left unset.
                    if (productJsonObject.opt(resultPageDisplayOptionsId.indexOf("buyOnline")) != null && productJsonObject.opt(resultPageDisplayOptionsId.indexOf("buyOnline")) instanceof JSONObject) {
                        JSONObject buyLead = productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("buyOnline"));

                        Gson gson = Justdialb2bApplication.getInstance().gson;
                        ButtonItem leadItem = gson.fromJson(buyLead.toString(), ButtonItem.class);
                        productItem.setBuyonline(leadItem);
                    }
                } catch (Exception e) {
                }


                try {
                    // linefive may be an object (mapped to NodePair) or plain text (kept as a
                    // string). Only one of the two setters runs for each product.
                    if (productJsonObject.opt(resultPageDisplayOptionsId.indexOf("linefive")) != null && productJsonObject.opt(resultPageDisplayOptionsId.indexOf("linefive")) instanceof JSONObject) {
                        JSONObject lineFiveNode = productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("linefive"));
                        Gson gson = Justdialb2bApplication.getInstance().gson;
                        NodePair item = gson.fromJson(lineFiveNode.toString(), NodePair.class);
                        productItem.setLineFiveObject(item);
                    } else {
                        productItem.setLinefive(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("linefive")));
                    }
                } catch (Exception e) {
                }
                productItem.setLinefivecolor(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("linefivecolor")));
                productItem.setNewadd(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("newadd")));
                productItem.setPhotocnt(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("photocnt")));
                productItem.setNewaddcolor(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("newaddcolor")));
                productItem.setPSperator(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("p_separator")));
                // wpurl is set a second time, outside the try, with the same value.
                productItem.setWpurl(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("wpurl")));
                productItem.setRfqlink(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("rfqlink")));
                productItem.setCompname(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("compName")));
                productItem.setPid(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("pid")));
                // compName fills both setCompname and setCompName.
                productItem.setCompName(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("compName")));
                productItem.setAskMobile(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("ask_mobile")));
                productItem.setPdesc(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("pdesc")));
                productItem.setPdescText(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("pdesc_text")));
                // If specs holds an array, optString stores its JSON text here. The same slot is
                // parsed again as DisplayOption objects further down.
                productItem.setSpecs(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("specs")));
                productItem.setSmsemaillink(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("smsemaillink")));
                productItem.setCid(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("cid")));
                productItem.setIsfollowing(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("isFollowing")));
                try {
                    productItem.setNoprice(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("noprice")));
                } catch (Exception e) {
                }
                productItem.setDisbold(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("disbold")));
                // The vertical block below looks up its sub-object by this name, so this setter
                // must run before it.
                productItem.setVerticalname(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("vertical_name")));
                productItem.setPeOffer(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("pe_offer")));

                try{
                    // pharmacy_data comes from productsData, not from the product row, so every
                    // product in the module gets the same ResultButton.
                    if (productsData.optJSONObject("pharmacy_data") != null) {
                        Gson gson = new Gson();
                        ResultButton resultButton = gson.fromJson(productsData.optJSONObject("pharmacy_data").toString(), ResultButton.class);
                        productItem.setPharmacyData(resultButton);
                    }
                }catch (Exception e){

                }

                // The path is vertical -> <vertical_name> -> actionurl. If actionurl is missing,
                // verticalArray is null, and the exception drops the whole module through the
                // outer catch.
                if (productJsonObject.opt(resultPageDisplayOptionsId.indexOf("vertical")) != null && productJsonObject.opt(resultPageDisplayOptionsId.indexOf("vertical")) instanceof JSONObject &&
                        productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("vertical"))!=null &&
                        productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("vertical")).optJSONObject(productItem.getVerticalname())!= null) {

                    JSONArray verticalArray = productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("vertical")).optJSONObject(productItem.getVerticalname()).optJSONArray("actionurl");
                    ArrayList<FilterState> verticalData = new ArrayList<>();
                    for (int j = 0; j < verticalArray.length(); j++) {
                        JSONObject actionObject = verticalArray.optJSONObject(j);
                        FilterState filterState = new FilterState();
                        // Each action maps to a FilterState: the button text becomes the title and
                        // the button url the subtitle. Missing values become "".
                        filterState.setTitle(actionObject.optString("button_text", ""));
                        filterState.setSubtitle(actionObject.optString("button_url", ""));
                        // Items are set only when val is a non-empty array. Otherwise the
                        // FilterState keeps its own default.
                        if (actionObject.optJSONArray("val") != null && actionObject.optJSONArray("val").length() > 0) {
                            ArrayList<String> itemArray = new ArrayList<>();
                            for (int jl = 0; jl < actionObject.optJSONArray("val").length(); jl++) {
                                itemArray.add(actionObject.optJSONArray("val").optString(jl));
                            }
                            filterState.setItems(itemArray);
                        }
                        verticalData.add(filterState);
                    }
                    productItem.setVerticalData(verticalData);
                }

                if (productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("viewchange")) != null) {
                    ArrayList<Integer> mViewchange = new ArrayList<>();
                    // Entries that are not numbers become 0 through optInt.
                    for (int jj = 0; jj < productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("viewchange")).length(); jj++) {
                        mViewchange.add(productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("viewchange")).optInt(jj));
                    }
                    productItem.setMViewchange(mViewchange);
                }

                if (productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("dimages")) != null) {
                    ArrayList<String> mImagelist = new ArrayList<>();
                    for (int jl = 0; jl < productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("dimages")).length(); jl++) {
                        mImagelist.add(productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("dimages")).optString(jl));
                    }
                    productItem.setMImagelist(mImagelist);
                }




                // The beans and the raw array are stored together, and only when the array is
                // non-empty. Null beans from Gson are skipped.
                if (productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("vertical_data"))!=null) {
                    try {
                        Gson gson = new Gson();
                        JSONArray array = productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("vertical_data"));
                        if (array != null && !array.toString().isEmpty() && array.length() > 0) {
                            ArrayList<VerticalDataBean> mElelment = new ArrayList<VerticalDataBean>();
                            for (int jj = 0; jj < array.length(); jj++) {
                                // A non-object entry makes optJSONObject return null. The toString
                                // call then throws, the catch prints the trace, and vertical_data
                                // is left unset, while the rest of the product is still parsed.
                                VerticalDataBean mNewElelment = gson.fromJson(array.optJSONObject(jj).toString(), VerticalDataBean.class);
                                if (mNewElelment != null)
                                    mElelment.add(mNewElelment);
                            }
                            productItem.setVerticalDataBeans(mElelment);
                            productItem.setMVerticalData(array);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                productItem.setTotJdReviews(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("totJdReviews")));
                if (productJsonObject.opt(resultPageDisplayOptionsId.indexOf("catalogue")) != null && productJsonObject.opt(resultPageDisplayOptionsId.indexOf("catalogue")) instanceof JSONObject &&
                        productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("catalogue"))!=null) {
                    JSONObject catalogueObject = productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("catalogue"));

                    // In the catalogue, dn becomes the primary items, res the secondary items
                    // (wrapped in TextValue) and thumbnails the tertiary items. Each list is set
                    // only when its array is present and non-empty.
                    ResultSection section = new ResultSection();
                    if (catalogueObject.has("dn") &&
                            catalogueObject.get("dn") instanceof JSONArray &&
                            catalogueObject.optJSONArray("dn")!=null
                            && catalogueObject.optJSONArray("dn").length()>0){
                        ArrayList<String> primaryItems = new ArrayList();
                        for (int jl = 0; jl < catalogueObject.optJSONArray("dn").length(); jl++) {
                            primaryItems.add(catalogueObject.optJSONArray("dn").optString(jl));
                        }
                        section.setPrimaryItems(primaryItems);
                    }


                    if (catalogueObject.has("thumbnails") &&
                            catalogueObject.get("thumbnails") instanceof JSONArray &&
                            catalogueObject.optJSONArray("thumbnails")!=null
                            && catalogueObject.optJSONArray("thumbnails").length()>0){
                        ArrayList<String> tertiaryItems = new ArrayList();
                        for (int jl = 0; jl < catalogueObject.optJSONArray("thumbnails").length(); jl++) {
                            tertiaryItems.add(catalogueObject.optJSONArray("thumbnails").optString(jl));
                        }
                        section.setTertiaryItems(tertiaryItems);
                    }


                    if (catalogueObject.has("res") &&
                            catalogueObject.get("res") instanceof JSONArray &&
                            catalogueObject.optJSONArray("res")!=null
                            && catalogueObject.optJSONArray("res").length()>0){
                        ArrayList<TextValue> tertiaryItems = new ArrayList();
                        for (int jl = 0; jl < catalogueObject.optJSONArray("res").length(); jl++) {
                            TextValue value = new TextValue();
                            value.setText(catalogueObject.optJSONArray("res").optString(jl));
                            tertiaryItems.add(value);
                        }
                        section.setSecondaryItems(tertiaryItems);
                    }
                    // tot is stored as the section index and defaults to 0.
                    section.setIndex(catalogueObject.optInt("tot",0));


                    productItem.setCatalogue(section);
                }
                if (productJsonObject.opt(resultPageDisplayOptionsId.indexOf("attr_data")) != null && productJsonObject.opt(resultPageDisplayOptionsId.indexOf("attr_data")) instanceof JSONObject &&
                        productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("attr_data"))!=null) {
                    JSONObject attrDataObject = productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("attr_data"));
                    AttrData attrDataObj = new AttrData();
                    attrDataObj.setNode1(attrDataObject.optString("node1", ""));
                    attrDataObj.setNode2(attrDataObject.optString("node2", ""));
                    // strikeprice is stored on the product as the seller tag, not on AttrData.
                    productItem.setSellerTag(attrDataObject.optString("strikeprice", ""));
                    attrDataObj.setNode1font(attrDataObject.optString("node1font", ""));
                    attrDataObj.setNode2font(attrDataObject.optString("node2font", ""));

                    if (attrDataObject.optJSONObject("node1color") != null) {
                        AttrDataNodeDetails mNodeDetails = new AttrDataNodeDetails();
                        mNodeDetails.setNodeColor(attrDataObject.optJSONObject("node1color").optString("colour", ""));
                        // A missing img defaults to "0", not "".
                        mNodeDetails.setNodeImg(attrDataObject.optJSONObject("node1color").optString("img", "0"));
                        attrDataObj.setmNodeDetails(mNodeDetails);
                    }

                    try {
                        JSONArray node3Array = attrDataObject.optJSONArray("node3");
                        if (node3Array != null && node3Array.length() > 0) {
                            // The meaning of node3 depends on position: 0 is node31, 1 is
                            // JdVerified, 2 is JdTrusted and 3 is node34. Entries after index 3
                            // are ignored. For example, ["a","b"] sets only node31 and JdVerified.
                            for (int jj = 0; jj < node3Array.length(); jj++) {
                                if (jj == 0) {
                                    attrDataObj.setmNode31(node3Array.optString(jj));
                                } else if (jj == 1) {
                                    attrDataObj.setmJdVerified(node3Array.optString(jj));
                                } else if (jj == 2) {
                                    attrDataObj.setmJdTrusted(node3Array.optString(jj));
                                } else if (jj == 3) {
                                    attrDataObj.setmNode34(node3Array.optString(jj));
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    productItem.setAttrData(attrDataObj);
                }

                try {
                    // vid_node may be an object or an array. Both checks run in turn and at most
                    // one of them matches.
                    if (productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("vid_node")) != null){
                        JSONObject videoJson = productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("vid_node"));
                        if (videoJson!=null){
                            Gson gson = Justdialb2bApplication.getInstance().gson;
                            productItem.setVideoData(gson.fromJson(videoJson.toString(), VideoItem.class));
                        }
                    }
                } catch (Exception e) {
                }

                try {
                    // In array form only the first element is used. If it is not an object, the
                    // video stays unset.
                    if (productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("vid_node")) != null){
                        JSONObject videoJson = productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("vid_node")).optJSONObject(0);
                        if (videoJson!=null){
                            Gson gson = Justdialb2bApplication.getInstance().gson;
                            productItem.setVideoData(gson.fromJson(videoJson.toString(), VideoItem.class));
                        }
                    }
                } catch (Exception e) {
                }

                productItem.setFavflag(productJsonObject.optInt(resultPageDisplayOptionsId.indexOf("favflag")));
                productItem.setPriceRange(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("pricerange")));
                productItem.setDiscountP(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("discount_Offer")));
                productItem.setJadooPic(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("Jadoopic")));
                // an is read with the single-letter keys t, m, l and v. Missing keys become "".
                if (productJsonObject.opt(resultPageDisplayOptionsId.indexOf("an")) != null && productJsonObject.opt(resultPageDisplayOptionsId.indexOf("an")) instanceof JSONObject &&
                        productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("an"))!=null) {
                    FilterEntry filterEntry = new FilterEntry();
                    JSONObject attr = productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("an"));
                    filterEntry.setType(attr.optString("t", ""));
                    filterEntry.setMode(attr.optString("m", ""));
                    filterEntry.setLabel(attr.optString("l", ""));
                    // A blank v falls back to the product's VNumber field.
                    if (attr.optString("v", "").trim().length()>0){
                        filterEntry.setValue(attr.optString("v", ""));
                    }else {
                        try {
                            filterEntry.setValue(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("VNumber")));
                        } catch (Exception e) {
                        }
                    }
                    productItem.setAdInfo(filterEntry);
                }

                try{
                    // Only object entries are mapped. The list is set only when at least one
                    // mapped, so an earlier value stays in place otherwise.
                    if (productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("specs")) != null && productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("specs")).length()>0) {
                        JSONArray specsBenefits = productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("specs"));
                        List<DisplayOption> specsBenefitsList = new ArrayList<>();
                        for (int j = 0; j < specsBenefits.length(); j++) {
                            JSONObject catAttrDisplaySpecsBenefitsObject = specsBenefits.optJSONObject(j);
                            if (catAttrDisplaySpecsBenefitsObject != null) {
                                specsBenefitsList.add(Justdialb2bApplication.getInstance().gson.fromJson(catAttrDisplaySpecsBenefitsObject.toString(), DisplayOption.class));
                            }
                        }
                        if (specsBenefitsList.size() > 0) {
                            productItem.setMProducResultSpecList(specsBenefitsList);
                        }
                    }
                }catch (Exception e){

                }

                try {
                    if (productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("tab_details")) != null && productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("tab_details")).length()>0) {
                        JSONArray tabDetailsArray = productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("tab_details"));
                        ArrayList<String> tabDetailsList = new ArrayList<>();

                        for (int j = 0; j < tabDetailsArray.length(); j++) {
                            // getString throws on a null entry. The catch then drops every tab
                            // detail of this product but keeps the product.
                            String text = tabDetailsArray.getString(j);

                            if (text!=null && text.trim().length()>0){
                                tabDetailsList.add(text);
                            }
                        }
                        if (tabDetailsList.size() > 0) {
                            productItem.setTabDetails(tabDetailsList);
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                try{
                    if (productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("carryforward")) != null && productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("carryforward")).length()>0){
                        JSONArray carryForward = productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("carryforward"));
                        ArrayList<String> carryForwardList = new ArrayList<>();

                        for (int j = 0; j < carryForward.length(); j++) {
                            String cf = carryForward.getString(j);

                            // Blank strings are skipped. An array with only blanks leaves
                            // carryforward unset.
                            if (cf!=null && cf.trim().length()>0){
                                carryForwardList.add(cf);
                            }
                        }
                        if (carryForwardList.size() > 0){
                            productItem.setCarryforward(carryForwardList);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                productItem.setSharedtUrl(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("sharedt_url")));

                // Reached for every product that has a docid. With the empty items added earlier,
                // the list matches the products array one to one.
                productsDetailsList.add(productItem);
            }

            // All parsed products go into a single module item, so productsList grows by exactly
            // one on success.
            adModuleItem.setMResultPageModelList(productsDetailsList);
            productsList.add(adModuleItem);

        } catch (Exception exception) {
        }
    }
    public static String resultFilterFragmentTag="resultFilterFragment";

    // Fills row and mHashMapCids from the "results" table; returns pass_search with the row docids appended, comma separated.
    public String parseSearchResults(JSONObject json, ArrayList<ResultPageListModel> row,LinkedHashMap<String,ResultPageListModel> mHashMapCids,
            String pass_search){
        // Docids go onto pass_search only from rows that have one. A row is only added to row and
        // mHashMapCids after every field below has been read, so a failure part way through a row
        // leaves it out.
        ArrayList<Integer> mAdwordsCnt;
        JSONArray jData, jColumns;
        ArrayList<String> mColumns;
        try{
            jColumns=json.optJSONObject("results").optJSONArray("columns");
            jData=json.optJSONObject("results").optJSONArray("data");
            mColumns=new ArrayList<>();
            for(int i=0;i<jColumns.length();i++){
                mColumns.add(jColumns.optString(i));
            }
            mAdwordsCnt=new ArrayList<>();
        } catch (Exception e1) {
            // If "results", "columns" or "data" is missing or not the right type, nothing is
            // parsed and pass_search comes back unchanged.
            return pass_search;
        }
        // adword_pos keys whose values are strings, sorted
        try{
            // A missing "adword_pos", or a key that isn't an integer, ends this block quietly.
            // mAdwordsCnt may then be empty or only partly filled, and the rows are still parsed.
            JSONObject adsPositionJSON=json.optJSONObject("adword_pos");
            for(Iterator<String> iterator = adsPositionJSON.keys(); iterator.hasNext();) {
                String key = iterator.next();
                // Only keys whose value is a string are counted. Keys that map to numbers, objects
                // or arrays are skipped.
                if(adsPositionJSON.get(key) instanceof String)
                    mAdwordsCnt.add(Integer.parseInt(key));
            }
            // The positions are sorted ascending, so for keys "7", "2", "12" the list is [2, 7,
            // 12], not the string order of the keys.
            Collections.sort(mAdwordsCnt);
        }catch (Exception e){}
        try {
            // Every field is looked up by its column name through mColumns.indexOf. A name missing
            // from "columns" gives -1, and optString(-1) returns "", so absent columns become
            // empty values rather than errors.
            for (int i = 0; i < jData.length(); i++) {
                JSONArray aData = jData.optJSONArray(i);
                ResultPageListModel resultPageListModel = new ResultPageListModel();
                // A row with a blank docid is handed to parseProducts with its "action_node" value
                // and skipped here. It adds no docid to pass_search and is not put in row.
                if(aData.optString(mColumns.indexOf("docid"), "").trim().length()<=0){
                    parseProducts(json,mColumns,pass_search,aData.optString(mColumns.indexOf("action_node")),row,mHashMapCids);
                    continue;
                }
                // Only the last row of jData leaves off the trailing comma. If that last row has a
                // blank docid, the string ends with a comma: docids "11", "22" followed by a blank
                // row give "11,22,".
                if(i==jData.length()-1){
                    pass_search=pass_search+aData.optString(mColumns.indexOf("docid"));
                }else{
                    pass_search=pass_search+aData.optString(mColumns.indexOf("docid"))+",";
                }
                resultPageListModel.setOriginalImage(aData.optString(mColumns.indexOf("orig_image"), ""));
                resultPageListModel.setDocId(aData.optString(mColumns.indexOf("docid")));
                resultPageListModel.setNcatid(aData.optString(mColumns.indexOf("ncatid")));
                resultPageListModel.setName(aData.optString(mColumns.indexOf("name")));
                resultPageListModel.setNameln(aData.optString(mColumns.indexOf("nameln")));
                resultPageListModel.setDistance(aData.optString(mColumns.indexOf("distance")));
                // Address and NewAddress are both set from the "NewAddress" column.
                resultPageListModel.setAddress(aData.optString(mColumns.indexOf("NewAddress")));
                resultPageListModel.setNewAddress(aData.optString(mColumns.indexOf("NewAddress")));
                resultPageListModel.setNewAddressln(aData.optString(mColumns.indexOf("NewAddressln")));
                resultPageListModel.setLat(aData.optString(mColumns.indexOf("lat")));
                resultPageListModel.setLng(aData.optString(mColumns.indexOf("lon")));
                resultPageListModel.setPaidStatus(aData.optString(mColumns.indexOf("paidStatus")));
                resultPageListModel.setCompRating(aData.optString(mColumns.indexOf("compRating")));
                resultPageListModel.setVerified(aData.optString(mColumns.indexOf("verified")));
                resultPageListModel.setRateThis(aData.optString(mColumns.indexOf("rateThis")));
                resultPageListModel.setPdgValue(aData.optString(mColumns.indexOf("pdg")));
                resultPageListModel.setMappointer(aData.optString(mColumns.indexOf("mappointer")));
                // opstring is stored as JSON text, and only when the cell holds an object. A
                // string value in that cell is ignored.
                if(aData.opt(mColumns.indexOf("opstring")) != null && aData.opt(mColumns.indexOf("opstring")) instanceof JSONObject){
                    if(aData.optJSONObject(mColumns.indexOf("opstring"))!=null) {
                        resultPageListModel.setOpstring(aData.optJSONObject(mColumns.indexOf("opstring")).toString());
                    }
                }
                resultPageListModel.setArea(aData.optString(mColumns.indexOf("area")));
                resultPageListModel.setOpennow(aData.optInt(mColumns.indexOf("opennow")));
                resultPageListModel.setType(aData.optString(mColumns.indexOf("type")));
                resultPageListModel.setVNumber(aData.optString(mColumns.indexOf("VNumber")));
                resultPageListModel.setTotalReviews(aData.optString(mColumns.indexOf("totalReviews")));
                resultPageListModel.setVideo(aData.optString(mColumns.indexOf("video")));
                resultPageListModel.setCity(aData.optString(mColumns.indexOf("city")));
                resultPageListModel.setThumbnail(aData.optString(mColumns.indexOf("thumbnail")));
                resultPageListModel.setVThumb(aData.optString(mColumns.indexOf("v_thum")));
                resultPageListModel.setIsfollowing(aData.optString(mColumns.indexOf("isFollowing")));
                resultPageListModel.setCanCall(aData.optString(mColumns.indexOf("cancall")));
                resultPageListModel.setCallalocation(aData.optString(mColumns.indexOf("callalocation")));
                resultPageListModel.setContactNumber(aData.optString(mColumns.indexOf("idx")));
                try{
                    resultPageListModel.setSellercnttext(aData.optString(mColumns.indexOf("sellercnttext")));
                    resultPageListModel.setWpurl(aData.optString(mColumns.indexOf("wpurl")));
                    resultPageListModel.setMoq(aData.optString(mColumns.indexOf("moq")));
                    resultPageListModel.setMoqunit(aData.optString(mColumns.indexOf("moqunit")));
                }catch (Exception ignored){}
                try{
                    if(aData.opt(mColumns.indexOf("buyOnline")) != null && aData.opt(mColumns.indexOf("buyOnline")) instanceof JSONObject){
                        JSONObject jsonBuyOnline=aData.optJSONObject(mColumns.indexOf("buyOnline"));
                        // buyOnline is mapped into a ButtonItem with the application-wide Gson. A
                        // cell that fails to map leaves buyonline unset, and the rest of the row
                        // still parses.
                        ButtonItem buyOnline=Justdialb2bApplication.getInstance().gson.fromJson(jsonBuyOnline.toString(),ButtonItem.class);
                        resultPageListModel.setBuyonline(buyOnline);
                    }
                }catch (Exception ignored){}
                try{
                    // linefive can be an object, which is mapped to a NodePair, or plain text.
                    // Exactly one of the two setters is called.
                    if(aData.opt(mColumns.indexOf("linefive")) != null && aData.opt(mColumns.indexOf("linefive")) instanceof JSONObject){
                        JSONObject linefiveJ=aData.optJSONObject(mColumns.indexOf("linefive"));
                        NodePair linefive=Justdialb2bApplication.getInstance().gson.fromJson(linefiveJ.toString(),NodePair.class);
                        resultPageListModel.setLineFiveObject(linefive);
                    }else{
                        resultPageListModel.setLinefive(aData.optString(mColumns.indexOf("linefive")));
                    }
                }catch (Exception e) {

                }

                resultPageListModel.setLinefivecolor(aData.optString(mColumns.indexOf("linefivecolor")));
                resultPageListModel.setNewadd(aData.optString(mColumns.indexOf("newadd")));
                resultPageListModel.setPhotocnt(aData.optString(mColumns.indexOf("photocnt")));
                resultPageListModel.setNewaddcolor(aData.optString(mColumns.indexOf("newaddcolor")));
                resultPageListModel.setPSperator(aData.optString(mColumns.indexOf("p_separator")));
                // wpurl is set again here, after the guarded block above, with the same column.
                resultPageListModel.setWpurl(aData.optString(mColumns.indexOf("wpurl")));
                resultPageListModel.setRfqlink(aData.optString(mColumns.indexOf("rfqlink")));
                resultPageListModel.setCompname(aData.optString(mColumns.indexOf("compName")));
                resultPageListModel.setPid(aData.optString(mColumns.indexOf("pid")));
                resultPageListModel.setCompName(aData.optString(mColumns.indexOf("compName")));
                resultPageListModel.setAskMobile(aData.optString(mColumns.indexOf("ask_mobile")));
                resultPageListModel.setPdesc(aData.optString(mColumns.indexOf("pdesc")));
                resultPageListModel.setPdescText(aData.optString(mColumns.indexOf("pdesc_text")));
                resultPageListModel.setSpecs(aData.optString(mColumns.indexOf("specs")));
                resultPageListModel.setSmsemaillink(aData.optString(mColumns.indexOf("smsemaillink")));
                resultPageListModel.setCid(aData.optString(mColumns.indexOf("cid")));
                // isFollowing is set a second time from the same column. Both calls write the same
                // value.
                resultPageListModel.setIsfollowing(aData.optString(mColumns.indexOf("isFollowing")));
                try{
                    resultPageListModel.setNoprice(aData.optString(mColumns.indexOf("noprice")));
                }catch (Exception e) {

                }

                resultPageListModel.setDisbold(aData.optString(mColumns.indexOf("disbold")));
                resultPageListModel.setVerticalname(aData.optString(mColumns.indexOf("vertical_name")));
                resultPageListModel.setPeOffer(aData.optString(mColumns.indexOf("pe_offer")));
                try {
                    // pharmacy_data comes from the top-level response, not from the row. Every row
                    // gets its own copy, parsed again each time.
                    if (json.optJSONObject("pharmacy_data") != null) {
                        resultPageListModel.setPharmacyData(new Gson().fromJson(json.optJSONObject("pharmacy_data").toString(), ResultButton.class));
                    }
                } catch (Exception ignored) {
                }
                // The vertical cell is read only when it is an object that has a key equal to this
                // row's vertical_name. That means setVerticalname above must run before this
                // block.
                if (!(aData.opt(mColumns.indexOf("vertical")) == null || !(aData.opt(mColumns.indexOf("vertical")) instanceof JSONObject) || aData.optJSONObject(mColumns.indexOf("vertical")) == null || aData.optJSONObject(mColumns.indexOf("vertical")).optJSONObject(resultPageListModel.getVerticalname()) == null)) {
                    // A vertical entry that has no "actionurl" array makes jActionUrl null. The
                    // length call then throws, and the outer catch ends parsing for this row and
                    // every row after it.
                    JSONArray jActionUrl = aData.optJSONObject(mColumns.indexOf("vertical")).optJSONObject(resultPageListModel.getVerticalname()).optJSONArray("actionurl");
                    ArrayList<FilterState> verticalData = new ArrayList<>();
                    for (int j = 0; j < jActionUrl.length(); j++) {
                        JSONObject jCur = jActionUrl.optJSONObject(j);
                        FilterState verticalState = new FilterState();
                        verticalState.setTitle(jCur.optString("button_text", ""));
                        verticalState.setSubtitle(jCur.optString("button_url", ""));
                        // Items are set only for a non-empty "val" array. With no values, getItems
                        // stays at the FilterState default.
                        if (!(jCur.optJSONArray("val") == null || jCur.optJSONArray("val").length() <= 0)) {
                            ArrayList<String> histories = new ArrayList<>();
                            for (int c = 0; c < jCur.optJSONArray("val").length(); c++) {
                                histories.add(jCur.optJSONArray("val").optString(c));
                            }
                            verticalState.setItems(histories);
                        }
                        verticalData.add(verticalState);
                    }
                    resultPageListModel.setVerticalData(verticalData);
                }
                if (aData.optJSONArray(mColumns.indexOf("viewchange")) != null) {
                    ArrayList<Integer> viewChanges = new ArrayList<>();
                    for (int m = 0; m < aData.optJSONArray(mColumns.indexOf("viewchange")).length(); m++) {
                        viewChanges.add(aData.optJSONArray(mColumns.indexOf("viewchange")).optInt(m));
                    }
                    resultPageListModel.setMViewchange(viewChanges);
                }
                if (aData.optJSONArray(mColumns.indexOf("dimages")) != null) {
                    ArrayList<String> dImages = new ArrayList<>();
                    for (int j = 0; j < aData.optJSONArray(mColumns.indexOf("dimages")).length(); j++) {
                        dImages.add(aData.optJSONArray(mColumns.indexOf("dimages")).optString(j));
                    }
                    resultPageListModel.setMImagelist(dImages);
                }
                if (aData.optJSONArray(mColumns.indexOf("vertical_data")) != null) {
                    try {
                        Gson gson = new Gson();
                        JSONArray jArrVerticalData = aData.optJSONArray(mColumns.indexOf("vertical_data"));
                        // Array entries that are not objects make optJSONObject return null, and
                        // the toString call then throws into the catch below. In that case neither
                        // the beans nor the raw array are stored for the row.
                        if (!(jArrVerticalData == null || jArrVerticalData.toString().isEmpty() || jArrVerticalData.length() <= 0)) {
                            ArrayList<VerticalDataBean> verticalDataBeans = new ArrayList<>();
                            for (int j = 0; j < jArrVerticalData.length(); j++) {
                                VerticalDataBean vBean = gson.fromJson(jArrVerticalData.optJSONObject(j).toString(), VerticalDataBean.class);
                                if (vBean != null) {
                                    verticalDataBeans.add(vBean);
                                }
                            }
                            resultPageListModel.setVerticalDataBeans(verticalDataBeans);
                            // The raw vertical_data array is kept next to the parsed beans, and
                            // both are set together.
                            resultPageListModel.setMVerticalData(jArrVerticalData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                resultPageListModel.setTotJdReviews(aData.optString(mColumns.indexOf("totJdReviews")));
                if (!(aData.opt(mColumns.indexOf("catalogue")) == null || !(aData.opt(mColumns.indexOf("catalogue")) instanceof JSONObject) || aData.optJSONObject(mColumns.indexOf("catalogue")) == null)) {
                    JSONObject mCatlogueJSON = aData.optJSONObject(mColumns.indexOf("catalogue"));
                    ResultSection resultSection = new ResultSection();
                    // Each of dn, thumbnails and res is read only when it is a non-empty array. A
                    // missing or other-typed key leaves that list of the ResultSection unset.
                    if (mCatlogueJSON.has("dn") && (mCatlogueJSON.get("dn") instanceof JSONArray) && mCatlogueJSON.optJSONArray("dn") != null && mCatlogueJSON.optJSONArray("dn").length() > 0) {
                        ArrayList<String> temp = new ArrayList<>();
                        for (int j = 0; j < mCatlogueJSON.optJSONArray("dn").length(); j++) {
                            temp.add(mCatlogueJSON.optJSONArray("dn").optString(j));
                        }
                        resultSection.setPrimaryItems(temp);
                    }
                    if (mCatlogueJSON.has("thumbnails") && (mCatlogueJSON.get("thumbnails") instanceof JSONArray) && mCatlogueJSON.optJSONArray("thumbnails") != null && mCatlogueJSON.optJSONArray("thumbnails").length() > 0) {
                        ArrayList<String> thumbnails = new ArrayList<>();
                        for (int j = 0; j < mCatlogueJSON.optJSONArray("thumbnails").length(); j++) {
                            thumbnails.add(mCatlogueJSON.optJSONArray("thumbnails").optString(j));
                        }
                        resultSection.setTertiaryItems(thumbnails);
                    }
                    if (mCatlogueJSON.has("res") && (mCatlogueJSON.get("res") instanceof JSONArray) && mCatlogueJSON.optJSONArray("res") != null && mCatlogueJSON.optJSONArray("res").length() > 0) {
                        ArrayList<TextValue> resItems = new ArrayList<>();
                        for (int j = 0; j < mCatlogueJSON.optJSONArray("res").length(); j++) {
                            TextValue catLogItem = new TextValue();
                            catLogItem.setText(mCatlogueJSON.optJSONArray("res").optString(j));
                            resItems.add(catLogItem);
                        }
                        resultSection.setSecondaryItems(resItems);
                    }
                    // The count "tot" defaults to 0 when absent and does not have to match any
                    // list length.
                    resultSection.setIndex(mCatlogueJSON.optInt("tot", 0));
                    resultPageListModel.setCatalogue(resultSection);
                }
                if (!(aData.opt(mColumns.indexOf("attr_data")) == null || !(aData.opt(mColumns.indexOf("attr_data")) instanceof JSONObject) || aData.optJSONObject(mColumns.indexOf("attr_data")) == null)) {
                    JSONObject mAttrData = aData.optJSONObject(mColumns.indexOf("attr_data"));
                    AttrData attrData = new AttrData();
                    attrData.setNode1(mAttrData.optString("node1", ""));
                    attrData.setNode2(mAttrData.optString("node2", ""));
                    // strikeprice from attr_data goes onto the row model as the seller tag, not
                    // onto AttrData.
                    resultPageListModel.setSellerTag(mAttrData.optString("strikeprice", ""));
                    attrData.setNode1font(mAttrData.optString("node1font", ""));
                    attrData.setNode2font(mAttrData.optString("node2font", ""));
                    if (mAttrData.optJSONObject("node1color") != null) {
                        AttrDataNodeDetails attrDataNodeDetails = new AttrDataNodeDetails();
                        attrDataNodeDetails.setNodeColor(mAttrData.optJSONObject("node1color").optString("colour", ""));
                        // A missing "img" defaults to "0", not "", unlike the other attribute
                        // fields.
                        attrDataNodeDetails.setNodeImg(mAttrData.optJSONObject("node1color").optString("img", "0"));
                        attrData.setmNodeDetails(attrDataNodeDetails);
                    }
                    try {
                        JSONArray attrNode3 = mAttrData.optJSONArray("node3");
                        if (attrNode3 != null && attrNode3.length() > 0) {
                            // node3 is read by position: index 0, 1, 2 and 3 each go to their own
                            // field, and anything past index 3 is dropped. A shorter array leaves
                            // the later fields unset.
                            for (int pos = 0; pos < attrNode3.length(); pos++) {
                                if (pos == 0) {
                                    attrData.setmNode31(attrNode3.optString(pos));
                                } else if (pos == 1) {
                                    attrData.setmJdVerified(attrNode3.optString(pos));
                                } else if (pos == 2) {
                                    attrData.setmJdTrusted(attrNode3.optString(pos));
                                } else if (pos == 3) {
                                    attrData.setmNode34(attrNode3.optString(pos));
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    resultPageListModel.setAttrData(attrData);
                }
                try {
                    // vid_node may be an object or an array. Only one of these two blocks can
                    // match a given cell, and for an array only the first element is used.
                    if (aData.optJSONObject(mColumns.indexOf("vid_node")) != null) {
                        JSONObject vidNode = aData.optJSONObject(mColumns.indexOf("vid_node"));
                        if (vidNode != null) {
                            resultPageListModel.setVideoData(Justdialb2bApplication.getInstance().gson.fromJson(vidNode.toString(), VideoItem.class));
                        }
                    }
                } catch (Exception ignored) {
                }
                try {
                    if (aData.optJSONArray(mColumns.indexOf("vid_node")) != null) {
                        JSONObject firstVidNode = aData.optJSONArray(mColumns.indexOf("vid_node")).optJSONObject(0);
                        if (firstVidNode != null) {
                            resultPageListModel.setVideoData(Justdialb2bApplication.getInstance().gson.fromJson(firstVidNode.toString(), VideoItem.class));
                        }
                    }
                } catch (Exception ignored) {
                }
                resultPageListModel.setFavflag(aData.optInt(mColumns.indexOf("favflag")));
                resultPageListModel.setPriceRange(aData.optString(mColumns.indexOf("pricerange")));
                resultPageListModel.setDiscountP(aData.optString(mColumns.indexOf("discount_Offer")));
                resultPageListModel.setJadooPic(aData.optString(mColumns.indexOf("Jadoopic")));
                if (!(aData.opt(mColumns.indexOf("an")) == null || !(aData.opt(mColumns.indexOf("an")) instanceof JSONObject) || aData.optJSONObject(mColumns.indexOf("an")) == null)) {
                    FilterEntry entry = new FilterEntry();
                    JSONObject mJSONAd = aData.optJSONObject(mColumns.indexOf("an"));
                    entry.setType(mJSONAd.optString("t", ""));
                    entry.setMode(mJSONAd.optString("m", ""));
                    entry.setLabel(mJSONAd.optString("l", ""));
                    // When "v" is blank, the ad value falls back to the row's VNumber column.
                    if (mJSONAd.optString("v", "").trim().length() > 0) {
                        entry.setValue(mJSONAd.optString("v", ""));
                    } else {
                        try {
                            entry.setValue(aData.optString(mColumns.indexOf("VNumber")));
                        } catch (Exception ignored) {
                        }
                    }
                    resultPageListModel.setAdInfo(entry);
                }
                try {
                    // specs is also set above as a plain string. When the cell is a non-empty
                    // array, it is additionally mapped to DisplayOption entries, and entries that
                    // are not objects are skipped.
                    if (!(aData.optJSONArray(mColumns.indexOf("specs")) == null || aData.optJSONArray(mColumns.indexOf("specs")).length() <= 0)) {
                        JSONArray jSpecs = aData.optJSONArray(mColumns.indexOf("specs"));
                        List<DisplayOption> productResultSpecListTemp = new ArrayList<>();
                        for (int j = 0; j < jSpecs.length(); j++) {
                            JSONObject jCurentObject = jSpecs.optJSONObject(j);
                            if (jCurentObject != null) {
                                productResultSpecListTemp.add(Justdialb2bApplication.getInstance().gson.fromJson(jCurentObject.toString(), DisplayOption.class));
                            }
                        }
                        if (productResultSpecListTemp.size() > 0) {
                            resultPageListModel.setMProducResultSpecList(productResultSpecListTemp);
                        }
                    }
                } catch (Exception ignored) {
                }
                try {
                    if (!(aData.optJSONArray(mColumns.indexOf("tab_details")) == null || aData.optJSONArray(mColumns.indexOf("tab_details")).length() <= 0)) {
                        JSONArray jTabDetails = aData.optJSONArray(mColumns.indexOf("tab_details"));
                        ArrayList<String> tabDetails = new ArrayList<>();
                        for (int j = 0; j < jTabDetails.length(); j++) {
                            // getString throws on non-string entries. The catch then drops the
                            // whole tab list for this row, but the row itself is kept.
                            String curPar = jTabDetails.getString(j);
                            if (!(curPar == null || curPar.trim().length() <= 0)) {
                                tabDetails.add(curPar);
                            }
                        }
                        if (tabDetails.size() > 0) {
                            resultPageListModel.setTabDetails(tabDetails);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (!(aData.optJSONArray(mColumns.indexOf("carryforward")) == null || aData.optJSONArray(mColumns.indexOf("carryforward")).length() <= 0)) {
                        JSONArray jCarryforward = aData.optJSONArray(mColumns.indexOf("carryforward"));
                        ArrayList<String> carryforward = new ArrayList<>();
                        for (int j = 0; j < jCarryforward.length(); j++) {
                            // Same rule as tab_details: blank entries are skipped, a non-string
                            // entry drops the whole list, and an empty result leaves carryforward
                            // unset.
                            String curPar = jCarryforward.getString(j);
                            if (!(curPar == null || curPar.trim().length() <= 0)) {
                                carryforward.add(curPar);
                            }
                        }
                        if (carryforward.size() > 0) {
                            resultPageListModel.setCarryforward(carryforward);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                resultPageListModel.setSharedtUrl(aData.optString(mColumns.indexOf("sharedt_url")));
                // Keyed by docid, so a docid that appears twice replaces the earlier map entry.
                // row, however, keeps both copies.
                mHashMapCids.put(resultPageListModel.getDocId(), resultPageListModel);
                row.add(resultPageListModel);
            }
        } catch (Exception cause) {
        }
        return pass_search;
    }

    public static String resultPageMoreProductFragmentTag = "resultpagemoreproductfragment" ;

    /**
     * Parses the result rows into business items, adding them to {@code items} and {@code businessItems}.
     * Returns {@code ids} with the docids of the parsed rows appended, comma-separated.
     */
    public String parseResults(JSONObject response, ArrayList<HomeSection> items, LinkedHashMap<String, ResultPageListModel> businessItems, String ids, String dnCCompName) {
        ArrayList<String> columns;
        ArrayList<Integer> adPos;
        JSONArray data;

        try {

            // Missing "results", "columns" or "data" throws here and returns ids unchanged, with
            // nothing added. Each column name's position in this array is the index used to read
            // the same field in every row.
            JSONArray tempColumns = response.optJSONObject("results").optJSONArray("columns");
            data = response.optJSONObject("results").optJSONArray("data");
            columns = new ArrayList<>();


            for( int i = 0; i < tempColumns.length(); i++ ) {
                columns.add( tempColumns.optString(i));
            }

            adPos = new ArrayList<>();

        } catch ( Exception e ) {
            // This is the only exit before any row is read, so items and businessItems stay
            // untouched on a malformed response.
            return ids ;
        }

            try {
                // Only keys whose value is a String are kept, and each key must parse as an
                // integer. A missing "adword_pos" or a non-numeric key throws, and the catch
                // leaves adPos with whatever was collected up to that point.
                JSONObject adPosObj = response.optJSONObject("adword_pos");
                Iterator<String> keys = adPosObj.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    if(adPosObj.get(key) instanceof String) {
                        adPos.add(Integer.parseInt(key));
                    }
                }

                // Positions are kept in ascending numeric order, whatever order the JSON object
                // returns its keys in.
                Collections.sort(adPos);

            }catch (Exception e){
            }

        // Parsing stops at the first row that fails outside its optional fields
        try {
            // A column absent from "columns" gives indexOf -1. org.json's opt methods return their
            // defaults for an out-of-range index, so a missing field becomes "" from optString, 0
            // from optInt, or null from optJSONObject/optJSONArray rather than throwing.
            for( int i = 0; i < data.length(); i++ ) {

                JSONArray business = data.optJSONArray(i);
                HomeSection homeSection = new HomeSection();
                ResultPageListModel businessItem = new ResultPageListModel();

                // A blank or missing docid skips the whole row. It is not added to ids,
                // businessItems or items.
                if(business.optString(columns.indexOf("docid"),"").trim().length()>0) {


                    // The comma is left off only when this row is the last element of data. For
                    // docids 11, 22, 33 and an empty starting ids, the result is "11,22,33".
                    if (i == data.length() - 1) {
                        ids = ids + business.optString(columns.indexOf("docid"));
                    } else {
                        ids = ids + business.optString(columns.indexOf("docid")) + ",";
                    }

                    businessItem.setOriginalImage(business.optString(columns.indexOf("orig_image"), ""));
                    businessItem.setDocId(business.optString(columns.indexOf("docid")));
                    businessItem.setNcatid(business.optString(columns.indexOf("ncatid")));
                    businessItem.setName(business.optString(columns.indexOf("name")));
                    businessItem.setNameln(business.optString(columns.indexOf("nameln")));
                    businessItem.setDistance(business.optString(columns.indexOf("distance")));
                    // NewAddress feeds both the address and the new-address fields.
                    businessItem.setAddress(business.optString(columns.indexOf("NewAddress")));
                    businessItem.setNewAddress(business.optString(columns.indexOf("NewAddress")));
                    businessItem.setNewAddressln(business.optString(columns.indexOf("NewAddressln")));
                    businessItem.setLat(business.optString(columns.indexOf("lat")));
                    businessItem.setLng(business.optString(columns.indexOf("lon")));
                    businessItem.setPaidStatus(business.optString(columns.indexOf("paidStatus")));
                    businessItem.setCompRating(business.optString(columns.indexOf("compRating")));
                    businessItem.setVerified(business.optString(columns.indexOf("verified")));
                    businessItem.setRateThis(business.optString(columns.indexOf("rateThis")));
                    businessItem.setPdgValue(business.optString(columns.indexOf("pdg")));
                    businessItem.setMappointer(business.optString(columns.indexOf("mappointer")));
                    businessItem.setCallalocation(business.optString(columns.indexOf("callalocation")));
                    businessItem.setContactNumber(business.optString(columns.indexOf("idx")));

                    // opstring is stored, as its JSON text, only when the cell is an object.
                    // Strings or other types leave it unset.
                    if (business.opt(columns.indexOf("opstring")) != null) {
                        if (business.opt(columns.indexOf("opstring")) instanceof JSONObject) {
                            if (business.optJSONObject(columns.indexOf("opstring")) != null) {
                                businessItem.setOpstring(business.optJSONObject(columns.indexOf("opstring")).toString());
                            }
                        }
                    }

                    businessItem.setArea(business.optString(columns.indexOf("area")));
                    businessItem.setOpennow(business.optInt(columns.indexOf("opennow")));

                    businessItem.setType(business.optString(columns.indexOf("type")));
                    businessItem.setVNumber(business.optString(columns.indexOf("VNumber")));
                    businessItem.setTotalReviews(business.optString(columns.indexOf("totalReviews")));
                    businessItem.setVideo(business.optString(columns.indexOf("video")));
                    businessItem.setCity(business.optString(columns.indexOf("city")));
                    businessItem.setThumbnail(business.optString(columns.indexOf("thumbnail")));
                    businessItem.setVThumb(business.optString(columns.indexOf("v_thum")));
                    businessItem.setCanCall(business.optString(columns.indexOf("cancall")));

                    try {
                        // linefive may arrive as an object, which is mapped to a NodePair, or as
                        // anything else, which is stored as plain text. A mapping failure is
                        // swallowed and leaves neither set.
                        if (business.opt(columns.indexOf("linefive")) != null && business.opt(columns.indexOf("linefive")) instanceof JSONObject) {
                            JSONObject linefiveobj = business.optJSONObject(columns.indexOf("linefive"));
                            NodePair nodePair = Justdialb2bApplication.getInstance().gson.fromJson(linefiveobj.toString(), NodePair.class);
                            businessItem.setLineFiveObject(nodePair);
                        } else {
                            businessItem.setLinefive(business.optString(columns.indexOf("linefive")));
                        }
                    } catch (Exception e) {
                    }


                    businessItem.setLinefivecolor(business.optString(columns.indexOf("linefivecolor")));
                    businessItem.setNewadd(business.optString(columns.indexOf("newadd")));
                    businessItem.setPhotocnt(business.optString(columns.indexOf("photocnt")));
                    businessItem.setNewaddcolor(business.optString(columns.indexOf("newaddcolor")));
                    businessItem.setPSperator(business.optString(columns.indexOf("p_separator")));
                    businessItem.setRfqlink(business.optString(columns.indexOf("rfqlink")));
                    // compName is written to both name setters. A non-empty dnCCompName then
                    // overrides both for every row.
                    businessItem.setCompname(business.optString(columns.indexOf("compName")));
                    businessItem.setPid(business.optString(columns.indexOf("pid")));
                    businessItem.setCompName(business.optString(columns.indexOf("compName")));

                    if (dnCCompName != null && dnCCompName.length() > 0) {
                        businessItem.setCompName(dnCCompName);
                        businessItem.setCompname(dnCCompName);
                    }

                    businessItem.setAskMobile(business.optString(columns.indexOf("ask_mobile")));
                    businessItem.setPdesc(business.optString(columns.indexOf("pdesc")));
                    businessItem.setPdescText(business.optString(columns.indexOf("pdesc_text")));
                    businessItem.setSpecs(business.optString(columns.indexOf("specs")));
                    businessItem.setSmsemaillink(business.optString(columns.indexOf("smsemaillink")));
                    businessItem.setCid(business.optString(columns.indexOf("cid")));

                    businessItem.setIsfollowing(business.optString(columns.indexOf("isFollowing")));

                    try {
                        businessItem.setNoprice(business.optString(columns.indexOf("noprice")));
                    } catch (Exception e) {
                    }

                    businessItem.setDisbold(business.optString(columns.indexOf("disbold")));
                    // vertical_name must be set before the "vertical" block, which looks up its
                    // sub-object by this name.
                    businessItem.setVerticalname(business.optString(columns.indexOf("vertical_name")));
                    businessItem.setPeOffer(business.optString(columns.indexOf("pe_offer")));
                    try {
                        if (response.optJSONObject("pharmacy_data") != null) {
                            // pharmacy_data comes from the top-level response, not from the row,
                            // so every parsed row gets an equal copy.
                            ResultButton pharmacy = new Gson().fromJson(response.optJSONObject("pharmacy_data").toString(), ResultButton.class);
                            businessItem.setPharmacyData((pharmacy));
                        }
                    } catch (Exception e) {
                    }

                    if (business.opt(columns.indexOf("vertical")) != null && business.opt(columns.indexOf("vertical")) instanceof JSONObject) {
                        if (business.optJSONObject(columns.indexOf("vertical")) != null) {
                            // Only the entry under this row's own vertical name is read. An entry
                            // that lacks "actionurl" throws here and ends parsing of this and all
                            // later rows.
                            if (business.optJSONObject(columns.indexOf("vertical")).optJSONObject(businessItem.getVerticalname()) != null) {
                                JSONArray action_url = business.optJSONObject(columns.indexOf("vertical")).optJSONObject(businessItem.getVerticalname()).optJSONArray("actionurl");

                                ArrayList<FilterState> mVerticalData = new ArrayList<>();

                                for (int fb = 0; fb < action_url.length(); fb++) {
                                    JSONObject action_urlobj = action_url.optJSONObject(fb);
                                    FilterState filterState = new FilterState();

                                    filterState.setTitle(action_urlobj.optString("button_text", ""));
                                    filterState.setSubtitle(action_urlobj.optString("button_url", ""));

                                    // Items are attached only when "val" is a non-empty array.
                                    // Otherwise the FilterState keeps just its title and URL.
                                    if (action_urlobj.optJSONArray("val") != null && action_urlobj.optJSONArray("val").length() > 0) {

                                        ArrayList<String> subItems = new ArrayList<>();
                                        for (int valu = 0; valu < action_urlobj.optJSONArray("val").length(); valu++) {
                                            subItems.add(action_urlobj.optJSONArray("val").optString(valu));
                                        }

                                        filterState.setItems(subItems);
                                    }

                                    mVerticalData.add(filterState);
                                }

                                businessItem.setVerticalData(mVerticalData);
                            }
                        }
                    }
                    if (business.optJSONArray(columns.indexOf("viewchange")) != null) {
                        ArrayList<Integer> mViewchange = new ArrayList<>();

                        for (int viewchange = 0; viewchange < business.optJSONArray(columns.indexOf("viewchange")).length(); viewchange++) {
                            mViewchange.add(business.optJSONArray(columns.indexOf("viewchange")).optInt(viewchange));
                        }
                        businessItem.setMViewchange(mViewchange);
                    }
                    if (business.optJSONArray(columns.indexOf("dimages")) != null) {
                        ArrayList<String> mImagelist = new ArrayList<>();

                        for (int dimage = 0; dimage < business.optJSONArray(columns.indexOf("dimages")).length(); dimage++) {
                            mImagelist.add(business.optJSONArray(columns.indexOf("dimages")).optString(dimage));
                        }

                        businessItem.setMImagelist(mImagelist);
                    }

                    if (business.optJSONArray(columns.indexOf("vertical_data")) != null) {

                        try {
                            Gson gson = new Gson();

                            JSONArray verticalObject = business.optJSONArray(columns.indexOf("vertical_data"));
                            // A null result from Gson is skipped, but the raw array is still
                            // stored alongside the parsed beans. Any failure is printed and the
                            // row continues.
                            if (verticalObject != null && !verticalObject.toString().isEmpty() && verticalObject.length() > 0) {
                                ArrayList<VerticalDataBean> mVerticalDataBeans = new ArrayList<>();
                                for (int verticalCount = 0; verticalCount < verticalObject.length(); verticalCount++) {
                                    VerticalDataBean verticalDataBeans = gson.fromJson(verticalObject.optJSONObject(verticalCount).toString(), VerticalDataBean.class);
                                    if (verticalDataBeans != null) {
                                        mVerticalDataBeans.add(verticalDataBeans);
                                    }
                                }
                                businessItem.setVerticalDataBeans(mVerticalDataBeans);
                                businessItem.setMVerticalData(verticalObject);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    businessItem.setTotJdReviews(business.optString(columns.indexOf("totJdReviews")));
                    // The catalogue section is built only from an object cell. dn becomes the
                    // primary list, res becomes the secondary list of TextValues, thumbnails
                    // becomes the tertiary list, and "tot" becomes the index, defaulting to 0.
                    if (business.opt(columns.indexOf("catalogue")) != null && business.opt(columns.indexOf("catalogue")) instanceof JSONObject) {
                        if (business.optJSONObject(columns.indexOf("catalogue")) != null) {
                            JSONObject catalogueObj = business.optJSONObject(columns.indexOf("catalogue"));
                            ResultSection resultSection = new ResultSection();

                            // Each list is filled only when its key holds a non-empty JSONArray. A
                            // string or empty value leaves that list unset.
                            if (catalogueObj.has("dn") && catalogueObj.get("dn") instanceof JSONArray && catalogueObj.optJSONArray("dn") != null && catalogueObj.optJSONArray("dn").length() > 0) {
                                ArrayList<String> primaryItems = new ArrayList<>();
                                for (int dn = 0; dn < catalogueObj.optJSONArray("dn").length(); dn++) {
                                    primaryItems.add(catalogueObj.optJSONArray("dn").optString(dn));
                                }
                                resultSection.setPrimaryItems(primaryItems);
                            }

                            if (catalogueObj.has("thumbnails") && catalogueObj.get("thumbnails") instanceof JSONArray && catalogueObj.optJSONArray("thumbnails") != null && catalogueObj.optJSONArray("thumbnails").length() > 0) {
                                ArrayList<String> primaryItems = new ArrayList<>();
                                for (int thumb = 0; thumb < catalogueObj.optJSONArray("thumbnails").length(); thumb++) {
                                    primaryItems.add(catalogueObj.optJSONArray("thumbnails").optString(thumb));
                                }
                                resultSection.setTertiaryItems(primaryItems);
                            }

                            if (catalogueObj.has("res") && catalogueObj.get("res") instanceof JSONArray && catalogueObj.optJSONArray("res") != null && catalogueObj.optJSONArray("res").length() > 0) {
                                ArrayList<TextValue> primaryItems = new ArrayList<>();
                                for (int res = 0; res < catalogueObj.optJSONArray("res").length(); res++) {
                                    TextValue textValue = new TextValue();
                                    textValue.setText(catalogueObj.optJSONArray("res").optString(res));
                                    primaryItems.add(textValue);
                                }
                                resultSection.setSecondaryItems(primaryItems);
                            }

                            resultSection.setIndex(catalogueObj.optInt("tot", 0));
                            businessItem.setCatalogue(resultSection);
                        }
                    }

                    if (business.opt(columns.indexOf("attr_data")) != null) {
                        if (business.opt(columns.indexOf("attr_data")) instanceof JSONObject) {
                            if (business.optJSONObject(columns.indexOf("attr_data")) != null) {
                                JSONObject attr_data_obj = business.optJSONObject(columns.indexOf("attr_data"));
                                AttrData mAttrData = new AttrData();

                                mAttrData.setNode1(attr_data_obj.optString("node1", ""));
                                mAttrData.setNode2(attr_data_obj.optString("node2", ""));
                                // strikeprice from attr_data is stored as the item's seller tag,
                                // not on the AttrData.
                                businessItem.setSellerTag(attr_data_obj.optString("strikeprice", ""));
                                mAttrData.setNode1font(attr_data_obj.optString("node1font", ""));
                                mAttrData.setNode2font(attr_data_obj.optString("node2font", ""));

                                if (attr_data_obj.optJSONObject("node1color") != null) {
                                    AttrDataNodeDetails node1color = new AttrDataNodeDetails();
                                    node1color.setNodeColor(attr_data_obj.optJSONObject("node1color").optString("colour", ""));
                                    // A missing node1color image defaults to "0", not to the empty
                                    // string used elsewhere.
                                    node1color.setNodeImg(attr_data_obj.optJSONObject("node1color").optString("img", "0"));
                                    mAttrData.setmNodeDetails(node1color);
                                }


                                try {
                                    JSONArray node3Array = attr_data_obj.optJSONArray("node3");
                                    if (node3Array != null && node3Array.length() > 0) {

                                        for (int node3 = 0; node3 < node3Array.length(); node3++) {

                                            // node3 is positional. Index 0 maps to node31, index 1
                                            // to verified, index 2 to trusted and index 3 to
                                            // node34. Entries beyond the fourth are ignored, and a
                                            // shorter array leaves the remaining fields unset.
                                            if (node3 == 0) {
                                                mAttrData.setmNode31(node3Array.optString(node3));
                                            } else if (node3 == 1) {
                                                mAttrData.setmJdVerified(node3Array.optString(node3));
                                            } else if (node3 == 2) {
                                                mAttrData.setmJdTrusted(node3Array.optString(node3));
                                            } else if (node3 == 3) {
                                                mAttrData.setmNode34(node3Array.optString(node3));
                                            }
                                        }

                                    }
                                } catch (Exception e) {
                                }

                                businessItem.setAttrData(mAttrData);

                            }
                        }
                    }

                    try {
                        // vid_node may be an object or an array. Only one of these two blocks
                        // matches a given cell. In the array form, only the first element is used.
                        if (business.optJSONObject(columns.indexOf("vid_node")) != null) {
                            JSONObject vidNode = business.optJSONObject(columns.indexOf("vid_node"));
                            if(vidNode != null) {
                                VideoItem videoItem = Justdialb2bApplication.getInstance().gson.fromJson(vidNode.toString(), VideoItem.class);
                                businessItem.setVideoData(videoItem);
                            }
                        }
                    } catch (Exception e) {
                    }


                    try {
                        if (business.optJSONArray(columns.indexOf("vid_node")) != null) {
                            JSONArray vidNode = business.optJSONArray(columns.indexOf("vid_node"));
                            JSONObject vidNodeObj = vidNode.optJSONObject(0);
                            if(vidNodeObj != null) {
                                VideoItem videoItem = Justdialb2bApplication.getInstance().gson.fromJson(vidNodeObj.toString(), VideoItem.class);
                                businessItem.setVideoData(videoItem);
                            }
                        }
                    } catch (Exception e) {
                    }

                    businessItem.setFavflag( business.optInt( columns.indexOf( "favflag" )));
                    businessItem.setPriceRange( business.optString( columns.indexOf( "pricerange" )));
                    businessItem.setDiscountP( business.optString( columns.indexOf( "discount_Offer" )));
                    businessItem.setJadooPic( business.optString( columns.indexOf( "Jadoopic" )));

                    if( business.opt( columns.indexOf("an")) != null ) {
                        if( business.opt( columns.indexOf("an")) instanceof JSONObject ) {
                            if( business.optJSONObject( columns.indexOf("an")) != null ) {
                                FilterEntry adInfo = new FilterEntry();
                                JSONObject an = business.optJSONObject( columns.indexOf("an"));

                                adInfo.setType( an.optString("t", ""));
                                adInfo.setMode( an.optString("m", ""));
                                adInfo.setLabel( an.optString("l", ""));

                                // A blank "v" in the ad node falls back to the row's VNumber
                                // column.
                                if(an.optString("v", "").trim().length()>0) {
                                    adInfo.setValue(an.optString("v", ""));
                                } else{
                                    try {
                                        adInfo.setValue(business.optString( columns.indexOf("VNumber") ));
                                    } catch ( Exception e ) {
                                    }
                                }
                                businessItem.setAdInfo( adInfo );
                            }
                        }
                    }

                    try {
                        // The specs column can also be a string (stored via setSpecs above). Only
                        // the array form produces the display option list. Null elements are
                        // skipped, and the list is set only when at least one element maps.
                        if( business.optJSONArray(columns.indexOf("specs")) != null ) {
                            if( business.optJSONArray(columns.indexOf("specs")).length() > 0 ) {
                                JSONArray specArray  = business.optJSONArray(columns.indexOf("specs"));
                                List<DisplayOption> specsArray = new ArrayList<>();

                                for( int j = 0; j < specArray.length(); j++ ) {
                                    JSONObject specObj = specArray.optJSONObject(j);
                                    if(specObj != null) {
                                        DisplayOption specOption = Justdialb2bApplication.getInstance().gson.fromJson(specObj.toString(), DisplayOption.class);
                                        specsArray.add(specOption);
                                    }
                                }

                                if( specsArray.size() > 0 ) {
                                    businessItem.setMProducResultSpecList( specsArray );
                                }
                            }
                        }
                    } catch ( Exception e ) {
                    }

                    try {
                        if(business.optJSONArray(columns.indexOf("tab_details")) != null ) {
                            if( business.optJSONArray(columns.indexOf("tab_details")).length() > 0 ) {

                                JSONArray tabDetailsArray  = business.optJSONArray(columns.indexOf("tab_details"));
                                ArrayList<String> tabDetails = new ArrayList<>();

                                for( int k = 0; k < tabDetailsArray.length(); k++ ) {
                                    String tabString = tabDetailsArray.getString(k);
                                    // Blank tab entries are dropped. The list is attached only if
                                    // something remains.
                                    if( tabString != null && tabString.trim().length() > 0) {
                                        tabDetails.add(tabString);
                                    }
                                }

                                if( tabDetails.size() > 0 ) {
                                    businessItem.setTabDetails(tabDetails);
                                }
                            }
                        }
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }

                    businessItem.setSharedtUrl( business.optString(columns.indexOf("sharedt_url")));

                    // Keyed by docid. A repeated docid replaces the earlier item but keeps its
                    // original position in the LinkedHashMap, while items still receives a
                    // separate section for each occurrence.
                    businessItems.put(businessItem.getDocId(), businessItem);
                    homeSection.setBanner(businessItem);
                    items.add(homeSection);
                }
            }
        } catch ( Exception e ) {
        }

        // An exception in the row loop is swallowed, so rows parsed before it stay added and ids
        // keeps the docids gathered up to that point.
        return ids;
    }

    public static String logisticsFragmentTag = "logisticsfragment";

    /**
     * Fills inResultArray and inBusinessMap with one ResultPageListModel per row that has a non-blank
     * docid, and returns inPdDocid with every such docid appended, comma-separated. If "results",
     * "columns" or "data" is missing, the outer catch returns inPdDocid unchanged and nothing is
     * added.
     */
    public String parseSearchResults(JSONObject inJsonObject,
                                     ArrayList<ResultPageListModel> inResultArray, LinkedHashMap<String, ResultPageListModel> inBusinessMap, String inPdDocid, String companyName) {
        String pdDocid = inPdDocid;
        final ArrayList<String> columns;
        int rows;
        JSONArray columnsArray;
        JSONArray dataArray;
        final ArrayList<Integer> langingPosition;

        try {
            columnsArray = inJsonObject.optJSONObject("results").optJSONArray("columns");
            dataArray = inJsonObject.optJSONObject("results").optJSONArray("data");
            columns = new ArrayList<>();
            // rows counts columns, not data rows. It is only used to copy the column names in
            // their order.
            rows = columnsArray.length();
            for (int i = 0; i < rows; i++) {
                // Every field below is read by the position of its name in this list. indexOf
                // returns -1 for a name the response lacks, and opt calls with -1 return null, so
                // a missing column gives an empty string, 0 or null instead of an error.
                columns.add(columnsArray.optString(i));
            }
            // langingPosition is filled and sorted but not returned or stored by this method.
            langingPosition = new ArrayList<Integer>();

            try {
                JSONObject adwordPositions = null;
                // Only keys whose value is a String are kept. A missing "adword_pos" or a key that
                // is not an integer throws and is swallowed here, so the row parsing still runs.
                adwordPositions = inJsonObject.optJSONObject("adword_pos");
                Iterator<String> keys = adwordPositions.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = adwordPositions.get(key);
                    if (value instanceof String) {
                        langingPosition.add(Integer.parseInt(key));
                    }
                }
                Collections.sort(langingPosition);
            } catch (Exception e) {
            }

            // The caller's prefix is kept at the front. For example, "12," followed by rows "A"
            // and "B" gives "12,A,B".
            String docidArr = inPdDocid;

            // An error while reading a row stops the parsing; the docids gathered so far are still returned.
            try {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONArray row = dataArray.optJSONArray(i);
                    ResultPageListModel businessItem = new ResultPageListModel();

                    // Rows with a blank or missing docid are skipped whole: nothing is appended to
                    // the docid string and no item is created.
                    if (row.optString(columns.indexOf("docid"), "").trim().length() > 0) {
                        // A separator is left off only after the last row of dataArray. If that
                        // row has a blank docid, the string ends with a trailing comma, e.g.
                        // "A,B,".
                        if (i == dataArray.length() - 1)
                            docidArr = docidArr + row.optString(columns.indexOf("docid"));
                        else
                            docidArr = docidArr + row.optString(columns.indexOf("docid")) + ",";

                        businessItem.setOriginalImage(row.optString(columns.indexOf("orig_image"), ""));
                        businessItem.setDocId(row.optString(columns.indexOf("docid")));
                        businessItem.setNcatid(row.optString(columns.indexOf("ncatid")));
                        businessItem.setName(row.optString(columns.indexOf("name")));
                        businessItem.setNameln(row.optString(columns.indexOf("nameln")));
                        businessItem.setDistance(row.optString(columns.indexOf("distance")));
                        // "NewAddress" fills both the address and the new address.
                        businessItem.setAddress(row.optString(columns.indexOf("NewAddress")));
                        businessItem.setNewAddress(row.optString(columns.indexOf("NewAddress")));
                        businessItem.setNewAddressln(row.optString(columns.indexOf("NewAddressln")));
                        businessItem.setLat(row.optString(columns.indexOf("lat")));
                        businessItem.setLng(row.optString(columns.indexOf("lon")));
                        businessItem.setPaidStatus(row.optString(columns.indexOf("paidStatus")));
                        businessItem.setCompRating(row.optString(columns.indexOf("compRating")));
                        businessItem.setVerified(row.optString(columns.indexOf("verified")));
                        businessItem.setRateThis(row.optString(columns.indexOf("rateThis")));
                        businessItem.setPdgValue(row.optString(columns.indexOf("pdg")));
                        businessItem.setMappointer(row.optString(columns.indexOf("mappointer")));
                        businessItem.setCallalocation(row.optString(columns.indexOf("callalocation")));
                        businessItem.setContactNumber(row.optString(columns.indexOf("idx")));

                        // opstring is stored as JSON text only when the cell holds an object. A
                        // plain string value is ignored.
                        if (row.opt(columns.indexOf("opstring")) != null) {
                            if (row.opt(columns.indexOf("opstring")) instanceof JSONObject) {
                                if (row.optJSONObject(columns.indexOf("opstring")) != null) {
                                    businessItem.setOpstring(row.optJSONObject(columns.indexOf("opstring")).toString());
                                }
                            }
                        }
                        businessItem.setArea(row.optString(columns.indexOf("area")));
                        businessItem.setOpennow(row.optInt(columns.indexOf("opennow")));
                        businessItem.setType(row.optString(columns.indexOf("type")));
                        businessItem.setVNumber(row.optString(columns.indexOf("VNumber")));
                        businessItem.setTotalReviews(row.optString(columns.indexOf("totalReviews")));
                        businessItem.setVideo(row.optString(columns.indexOf("video")));
                        businessItem.setCity(row.optString(columns.indexOf("city")));
                        businessItem.setThumbnail(row.optString(columns.indexOf("thumbnail")));
                        businessItem.setVThumb(row.optString(columns.indexOf("v_thum")));
                        businessItem.setCanCall(row.optString(columns.indexOf("cancall")));

                        try {
                            // linefive can be either an object or text. An object becomes a
                            // NodePair through the application's shared Gson, and any other value
                            // is stored as text. A parse failure leaves both unset and does not
                            // stop the row.
                            if (row.opt(columns.indexOf("linefive")) != null
                                    && row.opt(columns.indexOf("linefive")) instanceof JSONObject) {
                                JSONObject linefiveJsonObj = row.optJSONObject(columns.indexOf("linefive"));
                                businessItem.setLineFiveObject(Justdialb2bApplication.getInstance().gson.fromJson(linefiveJsonObj.toString(), NodePair.class));
                            } else {
                                businessItem.setLinefive(row.optString(columns.indexOf("linefive")));
                            }
                        } catch (Exception e) {

                        }

                        businessItem.setLinefivecolor(row.optString(columns.indexOf("linefivecolor")));
                        businessItem.setNewadd(row.optString(columns.indexOf("newadd")));
                        businessItem.setPhotocnt(row.optString(columns.indexOf("photocnt")));
                        businessItem.setNewaddcolor(row.optString(columns.indexOf("newaddcolor")));
                        businessItem.setPSperator(row.optString(columns.indexOf("p_separator")));
                        businessItem.setRfqlink(row.optString(columns.indexOf("rfqlink")));
                        businessItem.setCompname(row.optString(columns.indexOf("compName")));
                        businessItem.setPid(row.optString(columns.indexOf("pid")));
                        // compName is written through two setters with the same value. A non-empty
                        // companyName then overrides both for every row.
                        businessItem.setCompName(row.optString(columns.indexOf("compName")));

                        if (companyName != null && companyName.length() > 0) {
                            businessItem.setCompName(companyName);
                            businessItem.setCompname(companyName);
                        }
                        businessItem.setAskMobile(row.optString(columns.indexOf("ask_mobile")));
                        businessItem.setPdesc(row.optString(columns.indexOf("pdesc")));
                        businessItem.setPdescText(row.optString(columns.indexOf("pdesc_text")));
                        businessItem.setSpecs(row.optString(columns.indexOf("specs")));
                        businessItem.setSmsemaillink(row.optString(columns.indexOf("smsemaillink")));
                        businessItem.setCid(row.optString(columns.indexOf("cid")));
                        businessItem.setIsfollowing(row.optString(columns.indexOf("isFollowing")));

                        try {
                            businessItem.setNoprice(row.optString(columns.indexOf("noprice")));
                        } catch (Exception e) {
                        }

                        businessItem.setDisbold(row.optString(columns.indexOf("disbold")));
                        businessItem.setVerticalname(row.optString(columns.indexOf("vertical_name")));
                        businessItem.setPeOffer(row.optString(columns.indexOf("pe_offer")));

                        try {
                            // pharmacy_data sits at the top level of the response, not in the row.
                            // Each item gets its own copy, parsed again for every row.
                            if (inJsonObject.optJSONObject("pharmacy_data") != null) {
                                Gson gson = new Gson();
                                businessItem.setPharmacyData(gson.fromJson(inJsonObject.optJSONObject("pharmacy_data").toString(), ResultButton.class));
                            }
                        } catch (Exception e) {
                        }

                        // The button list is looked up under the item's own vertical_name inside
                        // the vertical object. This has to run after setVerticalname.
                        if (row.opt(columns.indexOf("vertical")) != null
                                && row.opt(columns.indexOf("vertical")) instanceof JSONObject) {
                            if (row.optJSONObject(columns.indexOf("vertical")) != null) {
                                JSONObject verticalObject = row.optJSONObject(columns.indexOf("vertical"));
                                if (verticalObject.optJSONObject(businessItem.getVerticalname()) != null) {
                                    JSONArray actionArray = verticalObject.optJSONObject(businessItem.getVerticalname())
                                            .optJSONArray("actionurl");
                                    ArrayList<FilterState> buttons = new ArrayList<>();
                                    // If the vertical entry has no "actionurl" array, actionArray
                                    // is null and this throws. That ends the whole row loop
                                    // through the catch below, not just this row.
                                    for (int j = 0; j < actionArray.length(); j++) {
                                        // A non-object button is null here and throws the same
                                        // way.
                                        JSONObject button = actionArray.optJSONObject(j);

                                        FilterState buttonState = new FilterState();
                                        buttonState.setTitle(button.optString("button_text", ""));
                                        buttonState.setSubtitle(button.optString("button_url", ""));

                                        // A "val" list is attached only when it is non-empty.
                                        // Otherwise items stays unset.
                                        if (button.optJSONArray("val") != null && button.optJSONArray("val").length() > 0) {
                                            ArrayList<String> items = new ArrayList<>();
                                            for (int k = 0; k < button.optJSONArray("val").length(); k++) {
                                                items.add(button.optJSONArray("val").optString(k));
                                            }

                                            buttonState.setItems(items);
                                        }
                                        buttons.add(buttonState);
                                    }

                                    businessItem.setVerticalData(buttons);
                                }
                            }

                        }

                        if (row.optJSONArray(columns.indexOf("viewchange")) != null) {
                            ArrayList<Integer> viewChangelist = new ArrayList<Integer>();
                            for (int j = 0; j < row.optJSONArray(columns.indexOf("viewchange")).length(); j++) {
                                viewChangelist.add(row.optJSONArray(columns.indexOf("viewchange")).optInt(j));
                            }
                            businessItem.setMViewchange(viewChangelist);
                        }
                        if (row.optJSONArray(columns.indexOf("dimages")) != null) {
                            ArrayList<String> imageList = new ArrayList<String>();
                            for (int j = 0; j < row.optJSONArray(columns.indexOf("dimages")).length(); j++) {
                                imageList.add(row.optJSONArray(columns.indexOf("dimages")).optString(j));
                            }
                            businessItem.setMImagelist(imageList);
                        }



                        // vertical_data is stored twice: as parsed beans and as the raw array. A
                        // bad element abandons the whole block but not the row.
                        if( row.optJSONArray(columns.indexOf("vertical_data")) != null){

                            try {

                                Gson gson = new Gson();
                                JSONArray array = row.optJSONArray(columns.indexOf("vertical_data"));

                                if(array != null && (!array.toString().isEmpty() &&  array.length() > 0)){
                                    ArrayList<VerticalDataBean> beans = new ArrayList<>();
                                    for(int k = 0 ; k < array.length() ; k++){

                                        VerticalDataBean dataBean = gson.fromJson(array.optJSONObject(k).toString(),VerticalDataBean.class);

                                        if(dataBean != null) {
                                            beans.add(dataBean);
                                        }
                                    }

                                    businessItem.setVerticalDataBeans(beans);
                                    businessItem.setMVerticalData(array);
                                }

                            }catch (Exception e){

                                e.printStackTrace();
                            }

                        }

                        businessItem.setTotJdReviews(row.optString(columns.indexOf("totJdReviews")));

                        if (row.opt(columns.indexOf("catalogue")) != null) {
                            if (row.opt(columns.indexOf("catalogue")) instanceof JSONObject) {
                                if (row.optJSONObject(columns.indexOf("catalogue")) != null) {
                                    JSONObject catalogueJson = row.optJSONObject(columns.indexOf("catalogue"));
                                    ResultSection catalogue = new ResultSection();
                                    // The "dn", "thumbnails" and "res" lists are set only when
                                    // present and non-empty, so a list that is empty in the
                                    // response stays unset instead of becoming an empty list. get
                                    // is safe after has, but a null "dn" value is not an array and
                                    // is skipped.
                                    if (catalogueJson.has("dn") && catalogueJson.get("dn") instanceof JSONArray) {
                                        if (catalogueJson.optJSONArray("dn") != null && catalogueJson.optJSONArray("dn").length() > 0) {
                                            ArrayList<String> primaryList = new ArrayList<>();
                                            for (int j = 0; j < catalogueJson.optJSONArray("dn").length(); j++) {
                                                primaryList.add(catalogueJson.optJSONArray("dn").optString(j));
                                            }
                                            catalogue.setPrimaryItems(primaryList);
                                        }
                                    }

                                    if (catalogueJson.has("thumbnails") && catalogueJson.get("thumbnails") instanceof JSONArray) {
                                        if (catalogueJson.optJSONArray("thumbnails") != null && catalogueJson.optJSONArray("thumbnails").length() > 0) {
                                            ArrayList<String> thumbnailList = new ArrayList<>();
                                            for (int j = 0; j < catalogueJson.optJSONArray("thumbnails").length(); j++) {
                                                thumbnailList.add(catalogueJson.optJSONArray("thumbnails").optString(j));
                                            }
                                            catalogue.setTertiaryItems(thumbnailList);
                                        }
                                    }


                                    if (catalogueJson.has("res") && catalogueJson.get("res") instanceof JSONArray) {
                                        if (catalogueJson.optJSONArray("res") != null && catalogueJson.optJSONArray("res").length() > 0) {
                                            ArrayList<TextValue> resList = new ArrayList<>();
                                            for (int j = 0; j < catalogueJson.optJSONArray("res").length(); j++) {
                                                TextValue textValue = new TextValue();
                                                textValue.setText(catalogueJson.optJSONArray("res").optString(j));
                                                resList.add(textValue);
                                            }
                                            catalogue.setSecondaryItems(resList);
                                        }
                                    }

                                    // "tot" defaults to 0 when absent.
                                    catalogue.setIndex(catalogueJson.optInt("tot", 0));
                                    businessItem.setCatalogue(catalogue);
                                }
                            }
                        }


                        if (row.opt(columns.indexOf("attr_data")) != null) {
                            if (row.opt(columns.indexOf("attr_data")) instanceof JSONObject) {
                                if (row.optJSONObject(columns.indexOf("attr_data")) != null) {
                                    JSONObject attr_data = row.optJSONObject(columns.indexOf("attr_data"));
                                    AttrData attrData = new AttrData();
                                    attrData.setNode1(attr_data.optString("node1", ""));
                                    attrData.setNode2(attr_data.optString("node2", ""));

                                    // strikeprice goes to the item's seller tag, not into
                                    // AttrData.
                                    businessItem.setSellerTag(attr_data.optString("strikeprice", ""));
                                    attrData.setNode1font(attr_data.optString("node1font", ""));
                                    attrData.setNode2font(attr_data.optString("node2font", ""));

                                    if (attr_data.optJSONObject("node1color") != null) {
                                        AttrDataNodeDetails details = new AttrDataNodeDetails();
                                        details.setNodeColor(attr_data.optJSONObject("node1color").optString("colour", ""));
                                        // img defaults to "0", not to an empty string.
                                        details.setNodeImg(attr_data.optJSONObject("node1color").optString("img", "0"));
                                        attrData.setmNodeDetails(details);
                                    }

                                    try {
                                        JSONArray node3 = attr_data.optJSONArray("node3");
                                        // Only the first four node3 entries are used, each mapped
                                        // to a fixed slot. Extra entries are ignored.
                                        if (node3 != null && node3.length() > 0) {
                                            for (int j = 0; j < node3.length(); j++) {
                                                if (j == 0) {
                                                    attrData.setmNode31(node3.optString(j));
                                                } else if (j == 1) {
                                                    attrData.setmJdVerified(node3.optString(j));
                                                } else if (j == 2) {
                                                    attrData.setmJdTrusted(node3.optString(j));
                                                } else if (j == 3) {
                                                    attrData.setmNode34(node3.optString(j));
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                    businessItem.setAttrData(attrData);
                                }
                            }
                        }


                        try {
                            // vid_node can be an object or an array. Only one of the two branches
                            // matches. For an array, only the first element is used.
                            if (row.optJSONObject(columns.indexOf("vid_node")) != null) {
                                JSONObject object = row.optJSONObject(columns.indexOf("vid_node"));
                                if (object != null) {
                                    businessItem.setVideoData(
                                            Justdialb2bApplication.getInstance().gson.fromJson(object.toString(), VideoItem.class));
                                }
                            }
                        } catch (Exception e) {
                        }

                        try {
                            if (row.optJSONArray(columns.indexOf("vid_node")) != null) {
                                JSONArray array = row.optJSONArray(columns.indexOf("vid_node"));
                                JSONObject object = array.optJSONObject(0);
                                if (object != null) {
                                    businessItem.setVideoData(
                                            Justdialb2bApplication.getInstance().gson.fromJson(object.toString(), VideoItem.class));
                                }
                            }
                        } catch (Exception e) {
                        }

                        businessItem.setFavflag(row.optInt(columns.indexOf("favflag")));
                        businessItem.setPriceRange(row.optString(columns.indexOf("pricerange")));
                        businessItem.setDiscountP(row.optString(columns.indexOf("discount_Offer")));
                        businessItem.setJadooPic(row.optString(columns.indexOf("Jadoopic")));


                        if (row.opt(columns.indexOf("an")) != null) {
                            if (row.opt(columns.indexOf("an")) instanceof JSONObject) {
                                if (row.optJSONObject(columns.indexOf("an")) != null) {
                                    FilterEntry adInfo = new FilterEntry();
                                    JSONObject ad = row.optJSONObject(columns.indexOf("an"));
                                    adInfo.setType(ad.optString("t", ""));
                                    adInfo.setMode(ad.optString("m", ""));
                                    adInfo.setLabel(ad.optString("l", ""));
                                    // A blank "v" falls back to the row's VNumber.
                                    if (ad.optString("v", "").trim().length() > 0) {
                                        adInfo.setValue(ad.optString("v", ""));
                                    } else {
                                        try {
                                            adInfo.setValue(row.optString(columns.indexOf("VNumber")));
                                        } catch (Exception e) {

                                        }
                                    }
                                    businessItem.setAdInfo(adInfo);
                                }
                            }
                        }


                        try {

                            // specs was already stored as a string above. When the cell is an
                            // array, it is also parsed into DisplayOption entries. A list is set
                            // only if at least one object element was found.
                            if (row.optJSONArray(columns.indexOf("specs")) != null && row.optJSONArray(columns.indexOf("specs")).length() > 0) {
                                JSONArray specsArray = row.optJSONArray(columns.indexOf("specs"));
                                List<DisplayOption> result = new ArrayList<>();
                                for (int j = 0; j < specsArray.length(); j++) {
                                    JSONObject spec = specsArray.optJSONObject(j);
                                    if (spec != null) {
                                        DisplayOption entry = Justdialb2bApplication.getInstance().gson.fromJson(spec.toString(),
                                                DisplayOption.class);
                                        result.add(
                                                entry
                                        );
                                    }
                                }
                                if (result.size() > 0) {
                                    businessItem.setMProducResultSpecList(result);
                                }
                            }
                        } catch (Exception e) {
                        }

                        try {
                            if (row.optJSONArray(columns.indexOf("tab_details")) != null && row.optJSONArray(columns.indexOf("tab_details")).length() > 0) {
                                JSONArray specsArray = row.optJSONArray(columns.indexOf("tab_details"));
                                ArrayList<String> result = new ArrayList<>();
                                for (int j = 0; j < specsArray.length(); j++) {
                                    // getString throws on a non-string element. That drops every
                                    // tab detail for this row, but the row itself is still kept.
                                    String spec = specsArray.getString(j);
                                    if (spec != null && spec.trim().length() > 0) {
                                        result.add(
                                                spec
                                        );
                                    }

                                }
                                if (result.size() > 0) {
                                    businessItem.setTabDetails(result);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        businessItem.setSharedtUrl(row.optString(columns.indexOf("sharedt_url")));


                        // The map is keyed by docid, so a repeated docid replaces the earlier map
                        // entry while the list keeps both items. Both the map and the list are
                        // mutated, and items already added stay there if a later row fails.
                        inBusinessMap.put(businessItem.getDocId(), businessItem);
                        inResultArray.add(businessItem);
                    }
                }
            } catch (Exception e) {
            }

            // Also reached after a mid-loop failure, so the docids of rows parsed before the error
            // are still returned.
            pdDocid = docidArr;

            return pdDocid;

        } catch (Exception e) {
        }

        return pdDocid;
    }
    public String callbackTag = "";
    public static String raiseDisputeFragmentTag = "raisedisputefragment";
    public static String llKey = "ll";
    public static String liKey = "li";
    public static String vidKey = "VID";
    public static int initialCount = 1;
    public static String productDetailFragmentTag = "productdetail";
    public static String imageViewerFragmentTag = "imageViewerMainFragment";
    public static String autoSuggestFragmentTag = "autosuggest";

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
    public void onSuccess(JSONObject response, String tag, LinkedHashMap extraParams) {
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
                AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "us_regid_registered_on_server", true);
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(Justdialb2bApplication.getInstance());
                mFirebaseAnalytics.setUserId(AppPrefs.getString(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid",AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_running_country"))));
                // A fresh full registration clears the update flag, so the next
                // updateFcmRegistration call sends again.
                AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "update_regid_registered_on_server", false);

                if (tag.contains("$")) {

                    if (all != null && all.length > 1) {

                        try {
                            String serverUdId = all[1];
                            // With only one "$" segment, all[2] throws. The surrounding catch then
                            // skips the city, version and udid steps, although the registered flag
                            // above has already been set.
                            String city = all[2];
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "JD_LAST_FCM_MAINCITY", city);

                            try {
                                String jdCurrentVersion = Justdialb2bApplication.getInstance().getPackageManager().getPackageInfo(Justdialb2bApplication.getInstance().getPackageName(), 0).versionName;
                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "JD_LAST_FCM_VERSION", jdCurrentVersion);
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
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "JD_LAST_FCM_MAINCITY", city);
                try {
                    String jdCurrentVersion = Justdialb2bApplication.getInstance().getPackageManager().getPackageInfo(Justdialb2bApplication.getInstance().getPackageName(), 0).versionName;

                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "JD_LAST_FCM_VERSION", jdCurrentVersion);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(Justdialb2bApplication.getInstance());
                mFirebaseAnalytics.setUserId(AppPrefs.getString(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid",AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_running_country"))));
                // Setting this flag makes both branches of updateFcmRegistration skip sending
                // until a full registration clears it again.
                AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "update_regid_registered_on_server", true);
            }
        }else if ("getudid".equals(tag)) {
            if (response != null) {
                try {
                if (response.optString("id") != null ) {
                        // The server id is stored only when no non-blank udid exists yet for this
                        // country key. An existing udid is never overwritten here.
                        if(!AppPrefs.hasKey(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid",(String)extraParams.get("country"))) || AppPrefs.getString(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid",(String)extraParams.get("country"))) == null
                                || AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid",(String)extraParams.get("country")), "").trim().length() == 0){
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid",(String)extraParams.get("country")), response.optString("id"));
                            // Both registered flags are reset so the new udid is pushed to the
                            // server by the registration that follows.
                            AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "us_regid_registered_on_server", false);
                            AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "update_regid_registered_on_server", false);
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
            StringBuilder urlBuilder = new StringBuilder().append("https://win.vendor.example/01may2020/").append(AppUtils.sendVcodePath);
            urlBuilder.append("wap=21");
            urlBuilder.append("&source=21");
            urlBuilder.append("&native=21");
            urlBuilder.append("&version=").append(243);
            urlBuilder.append("&ln=").append(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_lang", "en"));
            urlBuilder.append("&case=").append("campaign");
            urlBuilder.append("&type=").append("refer");
            try {
                // The refid parameter is appended only when a non-blank referral id is stored.
                // Otherwise the query carries just the fixed campaign and refer parameters.
                if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, "").trim().length() > 0)
                    urlBuilder.append("&refid=").append(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, ""));
            }catch (Exception e){}
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(40000, 1, 1.0f);
            AppUtils.appendCommonQuery(urlBuilder ,false);
            final Request campaignRequest = new StringRequest(Request.Method.GET, urlBuilder.toString(), new Listener() {
                @Override
                public void onResponse(Object body) {
                    handleResponse((String)body);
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
            campaignRequest.setRetryPolicy(retryPolicy);
            campaignRequest.setShouldCache(false);
            // Queued under the "campaign" tag, so anything that cancels by that tag also drops
            // this request.
            Justdialb2bApplication.getInstance().addTaggedRequest(campaignRequest, "campaign");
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
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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
        String maincity_name = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_maincity");
        if (!AppPrefs.getBooleanWithDefault(Justdialb2bApplication.getInstance(), "update_regid_registered_on_server", false) && AppUtils.hasUserNumber() && maincity_name != null && maincity_name.trim().length() > 0) {
            String regid = AppPrefs.getString(Justdialb2bApplication.getInstance(), "FIRE_BASE_REGISTER_ID");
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
            String regid = AppPrefs.getString(Justdialb2bApplication.getInstance(), "FIRE_BASE_REGISTER_ID");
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
                                AutoSuggestModel dummyhashobject = Justdialb2bApplication.getInstance().gson.fromJson(item.toString(), AutoSuggestModel.class);
                                asm.add(dummyhashobject);
                            }
                        }catch (Exception e){}
                    }
                    if (asm.size() > 0) {
                        AutoSuggestFragment mainMenu;
                        mainMenu = new AutoSuggestFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
                        bundle.putString("area", "");
                        bundle.putString("searchtext", term);
                        // The cast works only because AutoSuggestModel instances are Parcelable
                        // for the bundle. The list is passed as-is.
                        bundle.putParcelableArrayList("autosuggestdata", (ArrayList<? extends Parcelable>) asm);
                        bundle.putInt(AutoSuggestFragment.SELECTED_TAB_TYPE_KEY,requestCode);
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
	public static String resultPageFragmentTag = "resultpagefragment";
	public static String resultPageSupplierFragmentTag = "resultpagesupplierfragment";
	public static String allReviewFragmentTag = "allreviewfragment";
	public static String productDetailDescriptionTag = "productdetaildescription";
	public static String settingsFragmentTag = "settingsfragment";
	public static String llParamKey ="ll";
	public static String liParamKey = "li";
	public static String vendorIdKey = "VID";
	public static int state;
	public String[] sourcePrefixes = {"DT-", "RSL-", "INL-", "IE-", "map-", "sh-", "nflw-RSL-", "nflw-DT-", "nflw-sh-", "GOJ-",
            "SELRAREN-"};
	public int count = 4;
	
	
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

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    String modelCity = model.getCity();
                    if (modelCity == null || modelCity.trim().length() == 0) {
                        modelCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                    }
                } catch (Exception ignored) {
                }
                try {
                    String modelArea = model.getAreaName();
                    try {
                        if (modelArea == null || modelArea.trim().length() == 0) {
                            modelArea = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                        }
                    } catch (Exception ignored) {
                    }

                    CatalogueFragment2 catalogueFragment = new CatalogueFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putString("city", model.getCity() != null && model.getCity().length() > 0 ? model.getCity() : "");
                    bundle.putString("area", modelArea);
                    bundle.putString("docid", model.getSuggestionId());
                    bundle.putString("name", model.getValue());
                    bundle.putString("area", model.getAreaName() != null && model.getAreaName().length() > 0 ? model.getAreaName() : "");

                    // Type 2 opens the catalogue on its about tab. Type 4 opens the default tab.
                    if (model.getType() == 2) {
                        bundle.putString("CATALOGUE_TAB", "aboutus");
                    }
                    getInstance().openFragmentScreen(activity, catalogueFragment, bundle, catalogueTag);

                } catch (Exception e) {
                    e.printStackTrace();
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
	public void routeItemWithParams(Activity activity, AutoSuggestModel model, int requestCode, Map<String, String> params) {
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

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }


                String city = model.getCity();
            try {
                if (city == null || city.trim().length() == 0) {
                    city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                }
            }catch (Exception z){}
            String area = "";
                try {
                    area = model.getAreaName();
                    new StringBuilder().append("area=====1 ").append(area);
                    try {
                        if (area == null || area.trim().length() == 0) {
                            area = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                        }
                    }catch (Exception ignored){}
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

                } catch (Exception e){
                    e.printStackTrace();
                }
            }

			else if (model.getAsFlag() == 6)
			{
                // The saved city and area are the defaults here. A non-empty city on the model
                // replaces the city. The model's area is only considered when the model has no
                // city.
                String city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                String area = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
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
				openAutoSuggestResults(activity, city, area, model.getValue(), requestCode, false, model, params == null ? null : new HashMap(params));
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
            catch (Exception ignored){}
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
            Request request = new StringRequest(Request.Method.POST, "https://win.vendorsite.example/dechk.php",new Listener() {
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
        String lastFcmCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "JD_LAST_FCM_MAINCITY");
        String mainCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_maincity");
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
                    catch (Exception ignored)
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
            if (Justdialb2bApplication.getInstance().isRootedDevice(activity))
            {
                Toast.makeText(Justdialb2bApplication.getInstance(), "Device is not secure", Toast.LENGTH_LONG).show();
                AppUtils.clearAppData();
                activity.finish();
            }
            if (Justdialb2bApplication.getInstance().isEmulatorDetected())
            {
                Toast.makeText(Justdialb2bApplication.getInstance(), "Device is not secure", Toast.LENGTH_LONG).show();
                AppUtils.clearAppData();
                activity.finish();
            }
        }
        catch (Exception ignored)
        {

        }

        // This block runs even after the earlier checks have already finished the activity.
        try
        {
            if (Justdialb2bApplication.getInstance().isEmulator)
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
            Request request = new JsonObjectRequest(Request.Method.GET, url,null ,response -> onJsonResponse(response), error -> onNetworkError(error)) {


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
            RequestQueue requestQueue = Justdialb2bApplication.getInstance().getRequestQueue();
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
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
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
                public byte[] getBody() {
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
            // This goes to the application's queue without a tag, so it cannot be cancelled by
            // tag.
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
        }catch (Exception ignored){}
     apiActions.fetchUrl(params).enqueue(new retrofit2.Callback() {
        @Override
        public void onResponse(retrofit2.Call call, retrofit2.Response response) {
            try
            {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
            catch (Exception A){}
            try {
                // The response body is cast to a JSONObject. A body of any other type ends in the
                // catch, and no page is opened.
                JSONObject data = (JSONObject) response.body();
                String jdbUrl = data.optString("url");

                openUrl(activity, jdbUrl);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(retrofit2.Call call, Throwable t) {
            try
            {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
            catch (Exception A){}

        }
    });

    }
    public static int defaultIndex = 1;
    public static String filterFragmentTag = "filterfragment";
    public static String productDetailGalleryTag = "productdetailgallery";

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
                                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_profile_data", response.toString());
                                        // When "data" is missing or not an object, no individual
                                        // profile fields are written, but control still reaches
                                        // the web view step below.
                                        if (response.has("data") && response.get("data") instanceof JSONObject) {
                                            JSONObject dataObject = response.optJSONObject("data");
                                            if (dataObject.has("login")
                                                    && dataObject.get("login") instanceof String
                                                    && dataObject.optString("login") != null && !dataObject.optString("login").trim().isEmpty()) {
                                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_email", dataObject.optString("login"));
                                            }
                                            // The "pimage" value wins over "image"; "image" is
                                            // only read when "pimage" is absent or blank, and
                                            // nothing is written if both are blank.
                                            if (dataObject.has("pimage")
                                                    && dataObject.optString("pimage") != null && !dataObject.optString("pimage").trim().isEmpty()) {
                                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "profile_image", dataObject.optString("pimage"));
                                            } else if (dataObject.has("image")
                                                    && dataObject.optString("image") != null && !dataObject.optString("image").trim().isEmpty()) {
                                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "profile_image", dataObject.optString("image"));
                                            }
                                            if(dataObject.optString("cimage","").trim().length()>0) {
                                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "profile_cover", dataObject.optString("cimage"));
                                            }
                                            if (dataObject.optString("full_name","").trim().length()>0) {
                                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_name", dataObject.optString("full_name", ""));
                                            }
                                            try {
                                                if (dataObject.optString("authid", "").trim().length() > 0) {
                                                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "auth_id", dataObject.optString("authid"));
                                                }
                                            } catch (Exception ignored) {
                                            }
                                            if (dataObject.optString("ccode", "").trim().length() > 0) {
                                                try {
                                                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_ccode", dataObject.optString("ccode", ""));
                                                } catch (Exception ignored) {
                                                }
                                            }
                                            if (dataObject.has("businessids")) {
                                                // Only a non-empty array is stored, so an empty
                                                // array leaves any earlier saved value in place
                                                // rather than clearing it.
                                                if (dataObject.get("businessids") instanceof JSONArray) {
                                                    if (dataObject.optJSONArray("businessids") != null && dataObject.optJSONArray("businessids").length() > 0) {
                                                        JSONArray businessIdsList = dataObject.optJSONArray("businessids");
                                                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "owner_info_docid", businessIdsList.toString());
                                                    }
                                                }
                                            }
                                            if (dataObject.has("bizedit")) {
                                                if (dataObject.get("bizedit") instanceof JSONArray) {
                                                    if (dataObject.optJSONArray("bizedit") != null && dataObject.optJSONArray("bizedit").length() > 0) {
                                                        JSONArray businessIdsList = dataObject.optJSONArray("bizedit");
                                                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "edit_business_ids", businessIdsList.toString());
                                                    }
                                                }
                                            }
                                            if (dataObject.has("urlbizeit")) {
                                                if (dataObject.get("urlbizeit") instanceof JSONArray) {
                                                    if (dataObject.optJSONArray("urlbizeit") != null && dataObject.optJSONArray("urlbizeit").length() > 0) {
                                                        JSONArray businessIdsList = dataObject.optJSONArray("urlbizeit");
                                                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "edit_business_url", businessIdsList.toString());
                                                    }
                                                }
                                            }
                                            try {
                                                if (dataObject.optString("pdocid", "").trim().length() > 0) {
                                                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "pdcoids", dataObject.optString("pdocid"));
                                                }
                                            } catch (Exception ignored) {
                                            }

                                            //to know catalogueUploaded or not
                                            try {
                                                if (dataObject.optString("catalogueUploaded", "").trim().length() > 0) {
                                                    // Only the exact values "1" and "0" update the
                                                    // catalogue flag; any other non-blank value leaves
                                                    // the stored flag unchanged.
                                                    if (dataObject.optString("catalogueUploaded", "").equals("1")) {
                                                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "orangestripcataloguedone", "1");
                                                    } else if (dataObject.optString("catalogueUploaded", "").equals("0")) {
                                                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "orangestripcataloguedone", "0");
                                                    }
                                                }
                                            } catch (Exception ignored) {
                                            }
                                            try {
                                                // Unlike the data fields, "jde" and "planurl" are
                                                // read from the top-level response and written even
                                                // when empty, clearing earlier values.
                                                String jdeNumber = response.optString("jde", "");
                                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "jde", jdeNumber);
                                                String planUrl = response.optString("planurl", "");
                                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "plan_url", planUrl);
                                                JSONObject planNidObject = response.optJSONObject("plan_nid");
                                                try {
                                                    if (response.optString("analytic_url", "").trim().length() > 0) {
                                                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "analytics_url", response.optString("analytic_url"));
                                                    }
                                                } catch (Exception ignored) {
                                                }
                                                if (planNidObject != null)
                                                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "plan_nid", planNidObject.toString());
                                            } catch (Exception e) {
                                                e.printStackTrace();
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
                                        AppUtils.openInWebView(activity,AppPrefs.getString(Justdialb2bApplication.getInstance(), "analytics_url"));
                                        if (activity instanceof MainActivity) {
                                            ((MainActivity) activity).selectNavItem(MainActivity.leadsNavId);
                                        }else if (activity instanceof DefaultActivity) {
                                            ((MainActivity) activity).selectNavItem(MainActivity.leadsNavId);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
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

                } catch (Exception ignored) {
                }
                // The maps check comes first, so a maps result is never parsed as a results string
                // even if one is present.
                if (extra.containsKey("verticalname") && extra.getString("verticalname") != null
                        && extra.getString("verticalname").equalsIgnoreCase("maps")) {
                    openMapActivity(activity, extra);
                } else if (extra.containsKey("resultsJsonString") && extra.getString("resultsJsonString") != null
                        && extra.getString("resultsJsonString").trim().length() > 0) {
                    JSONObject resultJsonObject = new JSONObject(extra.getString("resultsJsonString", ""));
                    String runningCountry = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_running_country");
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

                        } catch (Exception ignored) {
                        }
                        try {
                            if (analysisJson != null) {
                                if (analysisJson.optString("search", "").trim().length() > 0) {
                                    resultJsonObject.put("uservoicetext", analysisJson.optString("search", ""));
                                }
                            }

                        } catch (Exception ignored) {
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

                        } catch (Exception ignored) {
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

                            } catch (Exception ignored) {
                            }
                            try {
                                if (analysisJson != null) {
                                    if (analysisJson.optString("search", "").trim().length() > 0) {
                                        search = analysisJson.optString("search", "");
                                    }
                                }

                            } catch (Exception ignored) {
                            }
                            redirectVoiceSearch(activity, resultJsonArray, search, requestCode, data);
                        } else {
                            try {
                                if (analysisJson != null) {
                                    if (analysisJson.optString("search", "").trim().length() > 0) {
                                        search = analysisJson.optString("search", "");
                                    }
                                }

                            } catch (Exception ignored) {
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
        String networkType = NetworkReceiver.networkType;
        String autoplaySettings = "";
        if(AppPrefs.hasKey(Justdialb2bApplication.getInstance(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.i))) {
            autoplaySettings = AppPrefs.getString(Justdialb2bApplication.getInstance(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.i));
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
        }catch (Exception e){
            Logger.log( " alex here on click onHomTabItemListClick result page uiyiuyiui"+e.getMessage());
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
        } catch (Exception ignored) {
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
        } catch (Exception ignored) {
        }
    }

    public static String orderSummaryFragmentTag = "ordersummaryfragment";

    public void shareResponse(JSONObject jsonResp, Activity activity) {
        // Null or empty responses, or a missing results.data object, show no dialog.
        if (jsonResp != null && jsonResp.length() > 0) {
            JSONObject results = jsonResp.optJSONObject("results");
            JSONObject jdata = results != null ? results.optJSONObject("data") : null;


            if (jdata != null && jdata.length() > 0) {
                String shareText = jdata.optString("share_text");
                String sharelink = jdata.optString("share_url");
                try {
                    // The link is passed as the share text and the share text as the subject, so
                    // the dialog's "text" argument carries the URL.
                    getInstance().showAppShareDialog(activity, sharelink, shareText, "");
                } catch (Exception e) {}
            }
        }
    }

    public void showCallListDialog(List CallData, Activity activity, String serviceType, String vendorId, JSONObject
            decodedata, LinkedHashMap data) {

        try {

            CallOptionsDialog adf = new CallOptionsDialog();
            adf.setCallData(new ArrayList(CallData), activity, serviceType, vendorId, decodedata, data);
            adf.setCancelable(true);

            // AppCompatActivity is a subclass of FragmentActivity, so both branches reach the same
            // support manager; any other Activity gets no dialog at all.
            if (activity instanceof AppCompatActivity) {
                adf.show(((AppCompatActivity) activity).getSupportFragmentManager(), "calllistdialog");
            } else if (activity instanceof FragmentActivity) {
                adf.show(((FragmentActivity) activity).getSupportFragmentManager(), "calllistdialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showAppShareDialog(Activity activity, String sharetext, String subject, String twettertext) {
        try {
            ShareDialogFragment sdf = new ShareDialogFragment();
            Bundle args = new Bundle();
            args.putString("text", sharetext);
            args.putString("subject", subject);
            args.putString("twittertext", twettertext);
            sdf.setArguments(args);

            if (activity instanceof AppCompatActivity) {
                sdf.show(((AppCompatActivity) activity).getSupportFragmentManager(), "appsharedialog");
            } else if (activity instanceof FragmentActivity) {
                sdf.show(((FragmentActivity) activity).getSupportFragmentManager(), "appsharedialog");
            }

        } catch (Exception e) {}
    }


    // Registers the stored push token for the main city; skipped when either is missing.
    public void registerFcmToken(String appVendorUdid) {

        String pushId = AppPrefs.getString(Justdialb2bApplication.getInstance(), "FIRE_BASE_REGISTER_ID");
        String jdMainCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_maincity");

        if (pushId != null && pushId.trim().length() > 0) {
            if (jdMainCity != null && jdMainCity.trim().length() > 0) {


                // The result of this read is discarded; only the per-vendor udid below is sent.
                AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "");
                // The udid is stored per vendor under "jd_user_udid" joined with the vendor id,
                // and falls back to an empty string when absent.
                String udid = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid", appVendorUdid), "");

                LinkedHashMap<String, String> myMapData = new LinkedHashMap<String, String>();

                myMapData.put("lat", "");
                myMapData.put("lng", "");
                myMapData.put("city", jdMainCity);
                myMapData.put("udid", udid);
                // Repeating a key in a LinkedHashMap keeps its first insertion position and only
                // replaces the value, so these repeated puts add no extra parameters.
                myMapData.put("city", jdMainCity);
                myMapData.put("version", String.valueOf(243));
                myMapData.put("udid", udid);
                myMapData.put("source", "android");
                myMapData.put("app", "gojdandroid");
                myMapData.put("token", pushId);

                myMapData.put("platform", "gojdandroid");
                // Both timestamps are epoch milliseconds taken at send time, so a repeat
                // registration sends fresh values each time.
                myMapData.put("created_at", String.valueOf(Calendar.getInstance().getTimeInMillis()));
                myMapData.put("updated_at", String.valueOf(Calendar.getInstance().getTimeInMillis()));

                // The request tag joins vendor id and city with "$", for example
                // "fcm_notification$v1$Delhi", which lets responses be told apart per vendor and
                // city.
                ApiRequests.getInstance().getWithParams(Justdialb2bApplication.getInstance(), "https://notify.example/api/v1/fcm/registerFcm",
                        this, "fcm_notification$" + appVendorUdid + "$" + jdMainCity, myMapData, appVendorUdid,
                        AppUtils.getCountryDialCode(Justdialb2bApplication.getInstance(), appVendorUdid));

            }


        }


    }

    /**
     * Names the screens use for the tags and members above.
     */
    public static String AUTO_SUGGEST_TAG = autoSuggestTag, PRODUCT_DETAILS_TAG = productDetailTag,
            PRODUCT_DETAIL_TAG = productDetailTag, CATALOGUE_TAG = catalogueTag, PROFILE_TAG = profileTag,
            NOTIFICATION_TAG = notificationTag, OWNER_NOTIFICATION_TAG = notificationBuyerTag,
            productDetailSpecificationTag = productSpecificationTag, INDUSTRY_TAB_TAG = industryTabTag,
            PRODUCT_ORDER_TAG = orderSummaryTag, ADDRESS_LIST_TAG = addressTag, RESULT_FILTER_TAG = resultFilterTag,
            RAISE_DISPUTE_TAG = raiseDisputeTag, ENQUIRY_TAG = enquiryTag, resultsFragmentTag = resultPageTag,
            ORDER_DETAILS_TAG = manageOrderDetailTag, BUSINESS_IMAGES_TAG = imageViewerTag,
            ALL_REVIEWS_TAG = allReviewTag, RATE_BUSINESS_TAG = rateBusinessTag,
            FRAGMENT_MODE = resultMoreProductTag, screenMode = productDescriptionTag,
            tabFragmentTag = "tabfragment", shippingCostTag = "shippingcostfragment";
    public static int FRIEND_RATING_SINGLE = 1, FRIEND_RATING_MULTIPLE = 2;

    public void attachActivity(Activity activity) { this.activity = activity; }
    public void shareContent(Activity activity, String text, String subject, String twitterText) { showAppShareDialog(activity, text, subject, twitterText); }
    public void trackEvent(String link, String id) { trackClick(link, id); }
    public void openFragment(Activity activity, Fragment fragment, Bundle bundle, String fragmentType) { openFragmentScreen(activity, fragment, bundle, fragmentType); }
    public void addFragment(Activity activity, Fragment fragment, Bundle bundle, String fragmentType) { openFragmentScreen(activity, fragment, bundle, fragmentType); }
    public void openDeepLink(Activity activity, String url) { openUrl(activity, url); }
    public void openResultLink(Activity activity, String url, ProductItem item) { openUrl(activity, url, item); }
    public boolean shouldAutoplay() { return shouldAutoplayVideo(); }
    public boolean isAutoplayEnabled() { return shouldAutoplayVideo(); }
    public boolean isAutoPlayEnabled() { return shouldAutoplayVideo(); }
    public void handleVoiceResult(Activity activity, Intent data, int requestCode) { handleVoiceSearch(activity, data, requestCode); }
    public void parseResultList(JSONObject json, ArrayList rows, LinkedHashMap byId, String search) { parseSearchResults(json, rows, byId, search); }
    public void addBannerItems(JSONObject response, ArrayList items, LinkedHashMap businessItems, String ids, String companyName) { parseResults(response, items, businessItems, ids, companyName); }
    public void showFriendRating(Activity activity, String text, String name, String mobile, String more, String callText, TextView view, int mode, PositionListener listener, int pos) { appendLinkedText(activity, text, name, mobile, more, callText, view, mode, listener, pos); }
    public void startSession(String runningCountry) { updateRegistration(runningCountry); }
    public void startGuestSession() { requestUdid(); }

    /**
     * The leads need a verified number: the sign-in screen opens and comes back to the leads.
     */
    public void openLeadsLogin(Activity activity, String mobile) {
        Intent intent = new Intent(activity, B2BLogin.class);
        try {
            intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, new JSONObject().put("calledFrom", "leads").put("mobile", mobile).toString());
        } catch (JSONException e) {
        }
        activity.startActivityForResult(intent, 990);
    }
}
