package app.resources;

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
                }catch (Exception ev){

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

}
