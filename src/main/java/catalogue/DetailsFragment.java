/*
 * Shows one business's detail page as a RecyclerView whose rows come from the server's section
 * tabs. onCreateView sends the details request, at once or after a delay; its response passes
 * through onSuccess to parseDetailsResponse, which maps the JSON into detailsPojo, copies extra
 * parts in parseResults, builds the rows and adapter in buildSectionTabs, then asks for images,
 * friends' ratings and the reviews feed. Each of those responses comes back through onSuccess,
 * matched by its tag, and writes shared fields such as photoList, friendsRating, reviewList,
 * filterList and menuCache before refreshing the adapter. Friends' ratings and reviews can arrive
 * in either order, so the reviews JSON is kept and parsed again once jdReviewCount is known.
 * onActivityResult and onRequestPermissionsResult carry on flows started here or by the adapter:
 * login, rating and location permission.
 */
package catalogue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPrefs;
import app.common.ProgressDialogs;
import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.NetworkChecker;
import app.network.ResponseListener;
import app.permissions.PermissionHelper;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;
import app.review.RateBusinessFragment;
import app.review.ReviewItem;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.AllReviewModel;
import com.selraren.android.catalouge.model.AllReviewPhotoModel;
import com.selraren.android.catalouge.model.AlsoListedInBean;
import com.selraren.android.catalouge.model.AttrstrBean;
import com.selraren.android.catalouge.model.BdDetailsShowBean;
import com.selraren.android.catalouge.model.BuyerInteration;
import com.selraren.android.catalouge.model.CallModelData;
import com.selraren.android.catalouge.model.CertificateDetail;
import com.selraren.android.catalouge.model.DetailsPageDefaultmodel;
import com.selraren.android.catalouge.model.DetailsVideo;
import com.selraren.android.catalouge.model.ExtraInfoBean;
import com.selraren.android.catalouge.model.FriendsRatingModel;
import com.selraren.android.catalouge.model.NewBuffet;
import com.selraren.android.catalouge.model.NewCateLog;
import com.selraren.android.catalouge.model.NewDetailsPojo;
import com.selraren.android.catalouge.model.OpstringBean;
import com.selraren.android.catalouge.model.QuickinfoBean;
import com.selraren.android.catalouge.model.RatingnewBean;
import com.selraren.android.catalouge.model.ResultsBean;
import com.selraren.android.catalouge.model.ReviewsBean;
import com.selraren.android.catalouge.model.Sectiontab;
import com.selraren.android.catalouge.model.VerticalDataBean;
import com.selraren.android.login.B2BLogin;

import app.events.RefreshEvent;

import lockscreen.LockManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.Listener;
import com.android.volley.Response.ErrorListener;

/**
 * Every request sent through ApiRequests names this fragment as its ResponseListener, so a single
 * onSuccess gets all of their responses and tells them apart by the tag string chosen when the
 * request was sent. The carousel requests in loadCarouselData are the exception and use their own
 * Volley listeners. Fields are public, and the fragment passes itself to DetailsAdapter when it
 * builds the adapter.
 */
public class DetailsFragment extends Fragment implements ResponseListener {
    public RecyclerView recyclerView;
    public DetailsAdapter adapter;
    /**
     * Holds the raw "results" object of the last details response. parseResults sets it as its
     * first step, and buildSectionTabs hands it to DetailsAdapter next to the mapped detailsPojo,
     * so it is null until a details response has been parsed.
     */
    public JSONObject resultsJson;
    public View rootView;
    public Dialog progressDialog;
    public LinearLayoutManager layoutManager;
    public RelativeLayout containerLayout;
    /**
     * Gallery entries from the business_images response, images first and then videos. Each
     * response appends to this same list, and the list is then handed to detailsPojo as its
     * catalogue data.
     */
    public ArrayList<AllReviewPhotoModel> photoList = new ArrayList<>();
    /**
     * Carousel results keyed by the adapter row position they belong to. loadCarouselData stores
     * an entry only when a response yields at least one item, so a position with no key means no
     * carousel data has arrived for that row.
     */
    public HashMap<Integer, ArrayList> menuCache = new HashMap<>();
    /**
     * Multiplied by 300 to give the delay in milliseconds before the first details request when
     * this fragment is not the selected one. setSelectedFragment sets it.
     */
    public int fragmentPosition;
    /**
     * If this is a DetailsFragment when onCreateView runs, the details request goes out at once
     * instead of after the delay.
     */
    public Fragment selectedFragment;
    /**
     * docId comes from the "docid" argument in onCreateView and is the business key for every
     * follow-up request and for the owner check. When hotelFlag equals "1", buildSectionTabs
     * leaves out the trailing report_an_error row.
     */
    public String docId = "", hotelFlag = "";
    public Gson gson = new Gson();
    /**
     * Row models handed to DetailsAdapter and rebuilt from scratch by buildSectionTabs. The list's
     * size when a carousel tab is reached becomes that carousel's menuCache key.
     */
    public ArrayList<Sectiontab> sectionTabs = new ArrayList<>();
    /**
     * Set to true when any section tab has the action "Media". No code here sets it back to false,
     * even when the tabs are rebuilt.
     */
    public boolean hasMedia = false;
    /**
     * Passed to the adapter through setPageModel right after the adapter is created.
     */
    public DetailsPageDefaultmodel defaultModel = null;
    /**
     * Sent as smode with the reviews feed request. The details request itself goes out with an
     * empty search value, because fetchDetails passes "".
     */
    public String searchMode = "po";

    /**
     * Gson mapping of the whole details response. parseResults, the business_images handler,
     * parseReviewRatings and the 997 and 7001 result cases all read or write it, so it must be set
     * before any of them runs.
     */
    public NewDetailsPojo detailsPojo;

    /**
     * checkOwnerInfo sets this to true when docId appears in the stored owner list. Nothing here
     * sets it back to false.
     */
    public boolean isOwner = false;

    /**
     * The adapter row that gets notifyItemChanged after rating and review updates. It is set
     * through setItemPosition.
     */
    public int itemPosition;
    /**
     * Replaced with a fresh model on every friends_rating_call response. updateUserRating needs
     * both this model and its myrating to be non-null.
     */
    public FriendsRatingModel friendsRating;
    public ArrayList ratingSummaryList = new ArrayList();
    public boolean isFromEditPageAndEditableFalse = false;
    /**
     * Holds at most three reviews from the latest feed parse. This list and filterList below are
     * both cleared at the start of each parseReviewRatings call.
     */
    public ArrayList<AllReviewModel> reviewList = new ArrayList<AllReviewModel>();
    public ArrayList<ReviewItem> filterList = new ArrayList<ReviewItem>();
    /**
     * Copied from frating.totJdReviews when that value parses to a number above zero. parseFilters
     * adds it in brackets to the label of the "fr" filter.
     */
    public long jdReviewCount = 0;
    /**
     * Values from data.recent_ratings. It is null when that array is missing or empty; otherwise
     * the same list is reused and refilled.
     */
    public ArrayList<Double> reviewRatings = null;
    /**
     * Becomes true after any reviews_rating_section response, whether or not it held ratings, so
     * the friends_rating_call handler can tell that the reviews call has finished.
     */
    public boolean reviewsLoaded = false;
    /**
     * Stores only a reviews response whose rating array is non-empty. The friends_rating_call
     * handler parses it again once jdReviewCount is known.
     */
    public JSONObject pendingReviewsJson = null;
    /**
     * Set to the same value as jdReviewCount, at the same moment.
     */
    public Long jdReviewTotal = 0L;
    public boolean flagE = false, flagF = false;
    public Uri photoUri = null;

    public DetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once. When the fragment's view is created again, the cached
        // rootView is returned and no new details request is sent.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.fragmentDetails, container, false);
            recyclerView = rootView.findViewById(ResourceIds.detailsRecyclerView);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            containerLayout = rootView.findViewById(ResourceIds.detailsContainer);

            // getArguments() must not be null at this point. A missing "docid" gives an empty id.
            docId = getArguments().getString("docid", "");

            progressDialog = ProgressDialogs.createProgressDialog(getActivity(), getResources().getString(StringResIds.loadingMessage));

            new StringBuilder().append("mSelectedFragmentPos====").append(fragmentPosition * 300).append(" mSelectedFragment==").append(selectedFragment).append(" class===").append(DetailsFragment.this.getClass().getSimpleName());
            // The selected page fetches at once; every other page waits fragmentPosition × 300 ms,
            // so a page at position 2 sends its request after 600 ms and the requests of several
            // fragments are spread out in time.
            if (selectedFragment != null && selectedFragment instanceof DetailsFragment) {
                fetchDetails();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchDetails();
                    }
                }, fragmentPosition * 300);
            }

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        new StringBuilder().append("onDestroy  is called").append(DetailsFragment.this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        new StringBuilder().append("onResume is caaled ").append(DetailsFragment.this.getClass().getSimpleName());
    }

    // Handle the permission request result
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 4004 is also the code that showLocationPermissionDialog's Settings action passes to
        // PermissionHelper. Results are mapped by permission name, so the order of the two arrays
        // does not matter as long as they are the same length.
        if (requestCode == 4004) {
           HashMap<String, Integer> permissionMap = new HashMap<>();
            for (int i = 0; i < permissions.length; i++) {
                permissionMap.put(permissions[i], grantResults[i]);
            }
            if (permissionMap.containsKey(Manifest.permission.ACCESS_FINE_LOCATION) && permissionMap.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // A fine-location grant lets the adapter go on to open the map. If no adapter has
                // been built yet, nothing happens.
                if (adapter != null) {
                    adapter.openMap();
                }
            } else {
                // When the system will no longer show a rationale, for example after the user
                // chose not to be asked again, the user is pointed to app settings with a toast
                // and a dialog. When a rationale could still be shown, nothing happens.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Toast.makeText(getActivity(), "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                    showLocationPermissionDialog();
                }
            }
        }
    }


    /**
     * Builds the details request parameters in insertion order, since a LinkedHashMap keeps order.
     * The device position is read from the application singleton at call time and sent as dlat and
     * dlong. The request is sent with request id -1 and the tag details_page_call, and its
     * response reaches parseDetailsResponse through onSuccess.
     */
    public final void requestDetails(String docid, String searchMode) {
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("search", searchMode);
        hashMap.put("docid", docid);
        hashMap.put("case", "detail");
        hashMap.put("usercity", AppPrefs.getStringWithDefault(getActivity(), "jd_running_country", ""));
        hashMap.put("mvbksrc", "ft,pvr,cinemax");

        hashMap.put("dlat", String.valueOf(Justdialb2bApplication.getInstance().getCurrentLatitude()));
        hashMap.put("dlong", String.valueOf(Justdialb2bApplication.getInstance().getCurrentLongitude()));

        try {
            // pid is added only when that argument exists and is non-empty. The try also catches a
            // null arguments bundle for this step alone.
            if (getArguments().getString("pid") != null && getArguments().getString("pid").length() > 0) {
                hashMap.put("pid", getArguments().getString("pid"));
            }
        } catch (Exception e) {
        }

        // owner=1 is sent only when AppUtils.checkEditBusinessId returns exactly "1" for this id.
        if (AppUtils.checkEditBusinessId(docid).equals("1")) {
            hashMap.put("owner", "1");
        }
        ApiRequests.getInstance().fetchDetailCall(ApiUrls.getBaseUrl(), hashMap, DetailsFragment.this, "details_page_call", -1);

    }

    /**
     * Sends only when a network is available; otherwise it shows a bottom toast. The given tag
     * comes back to onSuccess, where "business_images" in any letter case is handled.
     */
    public final void fetchBusinessImages(String docid, String tag) {
        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("docid", docid);
            ApiRequests.getInstance().fetchCatalogueCall(ApiUrls.getBaseUrl(), map, this, tag);
        } else {
            AppUtils.showBottomToast(getActivity(), getResources().getString(StringResIds.noInternetMessage));
        }
    }


    public final void fetchDetails() {
        // Always sends an empty search mode rather than the searchMode field.
        requestDetails(getArguments().getString("docid", ""), "");

    }

    /**
     * Writes the new review_rate into friendsRating's myrating and refreshes the adapter. For
     * example, {"review_rate":"4"} sets myrating's rate to "4". A null JSON does nothing. If
     * friendsRating or its myrating is null, the exception is printed and the rating stays as it
     * was.
     */
    public void updateUserRating(JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                String newRating = jsonObject.optString("review_rate");
                FriendsRatingModel.MyratingBean myratingBean = friendsRating.getMyrating();
                myratingBean.setReview_rate(newRating);
                friendsRating.setMyrating(myratingBean);

                // Notify the adapter to update the specific view
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    adapter.notifyItemChanged(itemPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies parts of the raw "results" object into resultsBean one field at a time: phone
     * numbers, charts, sliders, rating lists and several sub-objects. Each contact entry copies
     * detailsPojo's docId and business name, so detailsPojo must already hold both. Any exception
     * ends the remaining steps; parseDetailsResponse catches it, and the page is still built with
     * whatever was set up to that point.
     */
    public void parseResults(JSONObject jsonObject, ResultsBean resultsBean) {
        resultsJson = jsonObject.optJSONObject("results");
        JSONObject cataloObj = resultsJson.optJSONObject("Catalogue");
        List<CallModelData> contactList = new ArrayList<>();


        String contactVal = jsonObject.optJSONObject("results").optString("contact", "");
        String mobileVal = jsonObject.optJSONObject("results").optString("mobile");
        String tollfreeVal = jsonObject.optJSONObject("results").optString("tollfree");
        String vNumberVal = jsonObject.optJSONObject("results").optString("VNumber", "");


        // The four number fields are handled the same way. A comma-separated value becomes one
        // entry per piece, a single value becomes one entry, and an empty value adds nothing.
        // Pieces are not trimmed, and String.split drops trailing empty pieces, so "111,222,"
        // gives the entries "111" and "222".
        String[] csubListVnumber = null;
        if (vNumberVal.contains(",")) {
            csubListVnumber = vNumberVal.split(",");
        } else {
            if (!vNumberVal.isEmpty()) {
                CallModelData callData = new CallModelData();
                callData.setPhoneNumber(vNumberVal);
                callData.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                callData.setContractId(detailsPojo.getDocId());
                callData.setContractName(detailsPojo.getResults().getName());
                contactList.add(callData);
            }
        }

        if (csubListVnumber != null) {
            for (String str : csubListVnumber) {
                CallModelData callData = new CallModelData();
                callData.setPhoneNumber(str);
                callData.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                callData.setContractId(detailsPojo.getDocId());
                callData.setContractName(detailsPojo.getResults().getName());
                contactList.add(callData);
            }
        }


        // Contact numbers come after the VNumber entries. The finished list is ordered VNumber,
        // contact, mobile, tollfree, with each field's pieces in their original order.
        String[] csubListContact = null;
        if (contactVal.contains(",")) {
            csubListContact = contactVal.split(",");
        } else {
            if (!contactVal.isEmpty()) {
                CallModelData callData = new CallModelData();
                callData.setPhoneNumber(contactVal);
                callData.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                callData.setContractId(detailsPojo.getDocId());
                callData.setContractName(detailsPojo.getResults().getName());
                contactList.add(callData);
            }
        }

        if (csubListContact != null) {
            for (String str : csubListContact) {
                CallModelData callData = new CallModelData();
                callData.setPhoneNumber(str);
                callData.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                callData.setContractId(detailsPojo.getDocId());
                callData.setContractName(detailsPojo.getResults().getName());
                contactList.add(callData);
            }
        }


        // For example, mobile "98,99" adds two PHONE_TYPE_MOBILE entries after any contact
        // entries.
        String[] csubListMobile = null;
        if (mobileVal.contains(",")) {
            csubListMobile = mobileVal.split(",");
        } else {
            if (!mobileVal.isEmpty()) {
                CallModelData callData = new CallModelData();
                callData.setPhoneNumber(mobileVal);
                callData.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                callData.setContractId(detailsPojo.getDocId());
                callData.setContractName(detailsPojo.getResults().getName());
                contactList.add(callData);
            }
        }

        if (csubListMobile != null) {
            for (String str : csubListMobile) {
                CallModelData callData = new CallModelData();
                callData.setPhoneNumber(str);
                callData.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                callData.setContractId(detailsPojo.getDocId());
                callData.setContractName(detailsPojo.getResults().getName());
                contactList.add(callData);
            }
        }


        String[] csubListTollfree = null;
        if (tollfreeVal.contains(",")) {
            csubListTollfree = tollfreeVal.split(",");
        } else {
            if (!tollfreeVal.isEmpty()) {
                CallModelData callData = new CallModelData();
                callData.setPhoneNumber(tollfreeVal);
                callData.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                callData.setContractId(detailsPojo.getDocId());
                callData.setContractName(detailsPojo.getResults().getName());
                contactList.add(callData);
            }
        }

        if (csubListTollfree != null) {
            for (String str : csubListTollfree) {
                CallModelData callData = new CallModelData();
                callData.setPhoneNumber(str);
                callData.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                callData.setContractId(detailsPojo.getDocId());
                callData.setContractName(detailsPojo.getResults().getName());
                contactList.add(callData);
            }
        }


        // The video and the two chart objects are stored as their JSON text. parseDetailsResponse
        // sets the video again afterwards as a parsed DetailsVideo.
        if (resultsJson.optJSONObject("video") != null) {
            resultsBean.setVideo(resultsJson.optJSONObject("video").toString());
        }

        if (resultsJson.optJSONObject("overallRatingsChart") != null) {
            resultsBean.setOverallRatingsChartBean(resultsJson.optJSONObject("overallRatingsChart").toString());
        }
        if (resultsJson.optJSONObject("ratingsOverTimeChart") != null) {
            resultsBean.setRatingsOverTimeChartBean(resultsJson.optJSONObject("ratingsOverTimeChart").toString());
        }

        // showTimings is written to detailsPojo's results rather than to resultsBean. When
        // parseDetailsResponse is the caller, those are the same object.
        detailsPojo.getResults().setShowTimingsBean(resultsJson.optString("showTimings", ""));
        resultsBean.setContactList(contactList);

        // Each sub-object below is converted with Gson only when its key holds an object. A
        // missing key leaves the bean's current value unchanged.
        if (cataloObj != null && !cataloObj.toString().isEmpty()) {
            resultsBean.setCatalogue(gson.fromJson(cataloObj.toString(), ResultsBean.CatalogueBean.class));
        }

        // Arrays of objects are mapped one element at a time. An element that is not an object
        // makes optJSONObject return null, the toString call then throws, and parseResults ends
        // early.
        JSONArray alsoListedInArray = resultsJson.optJSONArray("AlsoListedIn");
        if (alsoListedInArray != null && !alsoListedInArray.toString().isEmpty() && alsoListedInArray.length() > 0) {
            List<AlsoListedInBean> alsoListedInBeans = new ArrayList<>();
            for (int i = 0; i < alsoListedInArray.length(); ++i) {
                JSONObject alsoListedInJsonObject = alsoListedInArray.optJSONObject(i);
                alsoListedInBeans.add(gson.fromJson(alsoListedInJsonObject.toString(), AlsoListedInBean.class));
            }
            resultsBean.setAlsoListedIn(alsoListedInBeans);
        }
        JSONArray reviewsArray = resultsJson.optJSONArray("Reviews");
        if (reviewsArray != null && !reviewsArray.toString().isEmpty() && reviewsArray.length() > 0) {
            List<ReviewsBean> reviewsBeans = new ArrayList<>();
            for (int i = 0; i < reviewsArray.length(); ++i) {
                JSONObject reviewsJsonObject = reviewsArray.optJSONObject(i);
                reviewsBeans.add(gson.fromJson(reviewsJsonObject.toString(), ReviewsBean.class));
            }
            resultsBean.setReviewsBeans(reviewsBeans);
        }
        JSONObject servicesObj = resultsJson.optJSONObject("services");
        if (servicesObj != null && !servicesObj.toString().isEmpty()) {
            resultsBean.setServices(gson.fromJson(servicesObj.toString(), ResultsBean.ServicesBean.class));
        }

        JSONObject certifications = resultsJson.optJSONObject("certifications");
        if (certifications != null && !certifications.toString().isEmpty()) {
            resultsBean.setCeertificateDetail(gson.fromJson(certifications.toString(), CertificateDetail.class));
        }

        JSONObject extra_info = resultsJson.optJSONObject("extra_info");
        if (extra_info != null && !extra_info.toString().isEmpty()) {
            resultsBean.setExtraInfoBean(gson.fromJson(extra_info.toString(), ExtraInfoBean.class));
        }

        JSONObject attrstr = resultsJson.optJSONObject("attrstr");
        if (attrstr != null && !attrstr.toString().isEmpty()) {
            resultsBean.setAttrstrBean(gson.fromJson(attrstr.toString(), AttrstrBean.class));
        }


        // String arrays use optString, so a number or boolean element is stored as its text form.
        JSONArray offer_d = resultsJson.optJSONArray("offer_d");
        if (offer_d != null && !offer_d.toString().isEmpty() && offer_d.length() > 0) {
            List<String> offer_dBeans = new ArrayList<>();
            for (int i = 0; i < offer_d.length(); ++i) {
                offer_dBeans.add(offer_d.optString(i));
            }
            resultsBean.setOffer_dBean(offer_dBeans);
        }


        JSONArray attr_v2 = resultsJson.optJSONArray("attr_v2");
        if (attr_v2 != null && !attr_v2.toString().isEmpty() && attr_v2.length() > 0) {
            List<String> offer_dBeans = new ArrayList<>();
            for (int i = 0; i < attr_v2.length(); ++i) {
                offer_dBeans.add(attr_v2.optString(i));
            }
            resultsBean.setAttr_v2(offer_dBeans);
        }


        JSONArray catidlineage = resultsJson.optJSONArray("catidlineage");
        if (catidlineage != null && !catidlineage.toString().isEmpty() && catidlineage.length() > 0) {
            List<String> catidlineageBeans = new ArrayList<>();
            for (int i = 0; i < catidlineage.length(); ++i) {
                catidlineageBeans.add(catidlineage.optString(i));
            }
            resultsBean.setCatidlineageBean(catidlineageBeans);
        }


        JSONArray vertical_data = resultsJson.optJSONArray("vertical_data");
        if (vertical_data != null && !vertical_data.toString().isEmpty() && vertical_data.length() > 0) {
            List<VerticalDataBean> vertical_dataBeans = new ArrayList<>();
            for (int i = 0; i < vertical_data.length(); ++i) {
                JSONObject vertical_dataobj = vertical_data.optJSONObject(i);
                vertical_dataBeans.add(gson.fromJson(vertical_dataobj.toString(), VerticalDataBean.class));
            }
            resultsBean.setVertical_dataBean(vertical_dataBeans);
        }


        JSONObject opstring = resultsJson.optJSONObject("opstring");
        if (opstring != null && !opstring.toString().isEmpty()) {
            resultsBean.setOpstringBean(gson.fromJson(opstring.toString(), OpstringBean.class));
        }


        JSONArray bQuickinfo = resultsJson.optJSONArray("quickinfo");
        if (bQuickinfo != null && !bQuickinfo.toString().isEmpty() && bQuickinfo.length() > 0) {
            List<QuickinfoBean> quickinfoBeans = new ArrayList<>();
            for (int i = 0; i < bQuickinfo.length(); ++i) {
                JSONObject quickinfoobj = bQuickinfo.optJSONObject(i);
                quickinfoBeans.add(gson.fromJson(quickinfoobj.toString(), QuickinfoBean.class));
            }
            resultsBean.setQuickinfo(quickinfoBeans);
        }


        JSONArray buyerInterationArray = resultsJson.optJSONArray("buyerInteration");
        if (buyerInterationArray != null && buyerInterationArray.length() > 0) {
            List<BuyerInteration> buyerInteraBeans = new ArrayList<>();
            for (int i = 0; i < buyerInterationArray.length(); ++i) {
                JSONObject iteraObj = buyerInterationArray.optJSONObject(i);
                buyerInteraBeans.add(gson.fromJson(iteraObj.toString(), BuyerInteration.class));
            }
            resultsBean.setBuyerInteration(buyerInteraBeans);
        }



        JSONArray newCateLogArray = resultsJson.optJSONArray("catalog_slider");
        new StringBuilder().append("newCatelogArray===").append(newCateLogArray);
        if (newCateLogArray != null && !newCateLogArray.toString().isEmpty() && newCateLogArray.length() > 0) {
            List<NewCateLog> newCateLogBeans = new ArrayList<>();
            for (int i = 0; i < newCateLogArray.length(); ++i) {
                newCateLogBeans.add(gson.fromJson(newCateLogArray.optJSONObject(i).toString(), NewCateLog.class));
            }
            resultsBean.setNewCateLogs(newCateLogBeans);
        }


        JSONArray Buffet_slider = resultsJson.optJSONArray("Buffet_slider");
        new StringBuilder().append("Buffet_slider===").append(Buffet_slider);
        if (Buffet_slider != null && !Buffet_slider.toString().isEmpty() && Buffet_slider.length() > 0) {
            List<NewBuffet> NewBuffetBeans = new ArrayList<>();
            for (int i = 0; i < Buffet_slider.length(); ++i) {
                NewBuffetBeans.add(gson.fromJson(Buffet_slider.optJSONObject(i).toString(), NewBuffet.class));
            }
            resultsBean.setNewBuffets(NewBuffetBeans);
        }

        // ratingnew fills ratingnewBeans here. parseReviewRatings later replaces them with
        // data.bus_avg_sub_ratings when that array is non-empty.
        JSONArray ratingnewArray = resultsJson.optJSONArray("ratingnew");
        if (ratingnewArray != null && !ratingnewArray.toString().isEmpty() && ratingnewArray.length() > 0) {
            List<RatingnewBean> newCateLogBeans = new ArrayList<>();
            for (int i = 0; i < ratingnewArray.length(); ++i) {
                newCateLogBeans.add(gson.fromJson(ratingnewArray.optJSONObject(i).toString(), RatingnewBean.class));
            }
            resultsBean.setRatingnewBeans(newCateLogBeans);
        }


        JSONObject bdDetailshow = resultsJson.optJSONObject("bd_detailshow");
        if (bdDetailshow != null && !bdDetailshow.toString().isEmpty()) {
            resultsBean.setBd_detailshowBean(gson.fromJson(bdDetailshow.toString(), BdDetailsShowBean.class));
        }

        JSONArray messageArray = resultsJson.optJSONArray("MESSAGE");
        if (messageArray != null && !messageArray.toString().isEmpty() && messageArray.length() > 0) {
            List<String> messageBean = new ArrayList<>();
            for (int i = 0; i < messageArray.length(); ++i) {
                messageBean.add(messageArray.optString(i));
            }
            resultsBean.setMessageBean(messageBean);
        }



        resultsJson.optJSONArray("msgpop");
        // catalog_flag becomes an empty string when the key is absent.
        resultsBean.setCatalog_flag(resultsJson.optString("catalog_flag", ""));


    }

    /**
     * Turns a details_page_call response into detailsPojo and starts the follow-up work. The video
     * and the menu each have their own try, so a bad value in one of them does not stop the rest;
     * the outer try covers the mapping, services and tabs. If the mapping fails and leaves
     * detailsPojo null, the method returns after that try without any follow-up calls.
     */
    public final void parseDetailsResponse(JSONObject jsonObject) {
        try {
            jsonObject.toString();
            detailsPojo = gson.fromJson(jsonObject.toString(), NewDetailsPojo.class);

            // docId must be set before parseResults, because each contact entry copies it.
            detailsPojo.setDocId(docId);


            try {
                parseResults(jsonObject, detailsPojo.getResults());
            } catch (Exception e) {
                e.toString();
            }


            try {
                // Replaces the video text that parseResults stored with a parsed DetailsVideo
                // object.
                if (jsonObject.optJSONObject("results").optJSONObject("video") != null) {
                    DetailsVideo video = gson.fromJson(jsonObject.optJSONObject("results").optJSONObject("video").toString(), DetailsVideo.class);
                    detailsPojo.getResults().setVideo(video);

                }
            } catch (Exception e) {
                e.toString();
            }



            try {
                // The messmenu strings replace the results' menu only when the array is non-empty.
                if (jsonObject.optJSONObject("results").optJSONArray("messmenu") != null && jsonObject.optJSONObject("results").optJSONArray("messmenu").length() > 0) {
                    ArrayList<String> menu = new ArrayList<>();
                    JSONArray menuArray = jsonObject.optJSONObject("results").optJSONArray("messmenu");
                    for (int i = 0; i < menuArray.length(); i++) {
                        menu.add(menuArray.optString(i));
                    }
                    detailsPojo.getResults().setMenu(menu);
                }
            } catch (Exception e) {
                e.toString();
            }

            // The image request goes out before the rows are built; its response arrives later in
            // onSuccess.
            fetchBusinessImages(docId, "business_images");


            JSONObject servicesObject = jsonObject.optJSONObject("results").optJSONObject("services");


            // services_keydata lists, comma-separated, the keys of the arrays inside "services" to
            // show, in the order to show them. For example, "a,b" adds every entry of services.a,
            // then every entry of services.b. A key with no array is skipped.
            String services_keydata = detailsPojo.getResults().getServices_keydata();
            if (services_keydata != null && !services_keydata.isEmpty() && servicesObject != null) {
                ArrayList<ResultsBean.ServicesBean> servicesBeans = new ArrayList<>();
                String[] attArray = services_keydata.split(",");
                for (int s = 0; s < attArray.length; s++) {
                    JSONArray attribArray = servicesObject.optJSONArray(attArray[s]);
                    for (int j = 0; attribArray != null && j < attribArray.length(); j++) {
                        JSONObject servicesJson = attribArray.optJSONObject(j);
                        ResultsBean.ServicesBean newServicesBean = new ResultsBean.ServicesBean();
                        // att, image and val default to empty text when they are missing.
                        newServicesBean.setAtt(servicesJson.optString("att"));
                        newServicesBean.setImage(servicesJson.optString("image"));
                        newServicesBean.setVal(servicesJson.optString("val"));
                        servicesBeans.add(newServicesBean);
                    }
                }
                detailsPojo.getResults().setServicesBeanList(servicesBeans);
            }


            // Rows and the adapter are built only when the results carry a sectiontab list;
            // otherwise the recycler view gets no adapter from this response.
            if (detailsPojo != null && detailsPojo.getResults() != null) {
                List<List<Sectiontab>> sectiontabArray = detailsPojo.getResults().getSectiontab();


                if (sectiontabArray != null) {
                    buildSectionTabs(sectiontabArray);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }


        if (detailsPojo == null) {
            return;
        }
        // Friends' ratings are always requested. The reviews feed is requested only for non-hotel
        // results, meaning isHotel is null, empty or "0". The two responses can come back in
        // either order, and onSuccess handles both.
        fetchFriendsRating(detailsPojo);


        //Review & Rate
        try {
            if (detailsPojo.getResults() != null && (detailsPojo.getResults().isHotel() == null || detailsPojo.getResults().isHotel().isEmpty() || detailsPojo.getResults().isHotel().equals("0"))) {
                fetchReviewsRating(docId, searchMode, detailsPojo.getResults().getGdocids());
            }
        } catch (Exception e) {
        }

        // checkOwnerInfo runs after buildSectionTabs has already created the adapter.
        checkOwnerInfo();
    }

    @Override
    public void onFailure(String tag) {
    }

    @Override
    public void onSuccess(JSONObject jsonObj, String tag_json_obj, LinkedHashMap postBody) {
        // Dispatches on the tag given when the request was sent. A tag that matches no branch is
        // ignored.
        if (tag_json_obj.equals("details_page_call")) {
            try {
                parseDetailsResponse(jsonObj);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (tag_json_obj.equals("reviews_rating_section")) {
            try {
                // Only a response whose data.rating is a non-empty array is stored and parsed.
                // parseReviewRatings depends on this, because it reads that array's length without
                // a null check.
                if (jsonObj != null && jsonObj.optJSONObject("data") != null &&
                        jsonObj.optJSONObject("data").optJSONArray("rating") != null &&
                        jsonObj.optJSONObject("data").optJSONArray("rating").length() > 0) {
                    pendingReviewsJson = jsonObj;
                    parseReviewRatings(jsonObj);
                    try {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            adapter.notifyItemChanged(itemPosition);
                        }
                    } catch (Exception e) {
                    }
                }
                // Set even when there were no ratings, so the friends handler knows the reviews
                // call has finished.
                reviewsLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (tag_json_obj.equals("friends_rating_call")) {
            new StringBuilder().append("Frating call json : ").append(jsonObj.optJSONObject("frating"));


            // Built anew for each response, so a section missing from this response replaces the
            // earlier value with nothing.
            friendsRating = new FriendsRatingModel();

            if (jsonObj.optJSONObject("frating") != null) {
                FriendsRatingModel.FratingBean f = new FriendsRatingModel.FratingBean();
                FriendsRatingModel.FratingBean.OverallRatingsChartBean overallRatingsChartBean = new FriendsRatingModel.FratingBean.OverallRatingsChartBean();
                if (jsonObj.optJSONObject("frating").optJSONObject("overallRatingsChart") != null) {
                    overallRatingsChartBean.setHref(jsonObj.optJSONObject("frating").optJSONObject("overallRatingsChart").optString("href", ""));
                    overallRatingsChartBean.setStars(jsonObj.optJSONObject("frating").optJSONObject("overallRatingsChart").optString("stars", ""));
                    overallRatingsChartBean.setTotal(jsonObj.optJSONObject("frating").optJSONObject("overallRatingsChart").optString("total", ""));
                }

                FriendsRatingModel.FratingBean.RatingsOverTimeChartBean ratingsOverTimeChartBean = new FriendsRatingModel.FratingBean.RatingsOverTimeChartBean();
                if (jsonObj.optJSONObject("frating").optJSONObject("ratingsOverTimeChart") != null) {
                    ratingsOverTimeChartBean.setHref(jsonObj.optJSONObject("frating").optJSONObject("ratingsOverTimeChart").optString("href", ""));
                    ratingsOverTimeChartBean.setStars(jsonObj.optJSONObject("frating").optJSONObject("ratingsOverTimeChart").optString("stars", ""));
                    ratingsOverTimeChartBean.setTotal(jsonObj.optJSONObject("frating").optJSONObject("ratingsOverTimeChart").optString("total", ""));
                }


                f.setOverallRatingsChart(overallRatingsChartBean);
                f.setRatingsOverTimeChart(ratingsOverTimeChartBean);
                // totalReviews defaults to 0 and the text fields to empty strings when they are
                // absent.
                f.setTotalReviews(jsonObj.optJSONObject("frating").optInt("totalReviews", 0));
                f.setTotal(jsonObj.optJSONObject("frating").optString("total", ""));
                f.setTotJdReviews(jsonObj.optJSONObject("frating").optString("totJdReviews", ""));

                FriendsRatingModel.FratingBean.RatingsBean ratingbBean = new FriendsRatingModel.FratingBean.RatingsBean();
                if (jsonObj.optJSONObject("frating").optJSONObject("ratings") != null) {
                    // review_rate is parsed as a double, with "0" as the default. An empty or
                    // non-numeric value throws NumberFormatException at this point.
                    ratingbBean.setReview_rate(Double.parseDouble(jsonObj.optJSONObject("frating").optJSONObject("ratings").optString("review_rate", "0")));
                    ratingbBean.setReviewer_name(jsonObj.optJSONObject("frating").optJSONObject("ratings").optString("reviewer_name", ""));
                    ratingbBean.setReviewer_mobile(jsonObj.optJSONObject("frating").optJSONObject("ratings").optString("reviewer_mobile", ""));
                    ratingbBean.setReviewer_photo(jsonObj.optJSONObject("frating").optJSONObject("ratings").optString("reviewer_photo", ""));
                    ratingbBean.setReview_text(jsonObj.optJSONObject("frating").optJSONObject("ratings").optString("review_text", ""));
                    ratingbBean.setReviewer_email(jsonObj.optJSONObject("frating").optJSONObject("ratings").optString("reviewer_email", ""));
                    ratingbBean.setTime(jsonObj.optJSONObject("frating").optJSONObject("ratings").optString("time", ""));

                }

                f.setRatings(ratingbBean);
                friendsRating.setFrating(f);

            }

            if (jsonObj.optJSONObject("myrating") != null) {
                FriendsRatingModel.MyratingBean f = new FriendsRatingModel.MyratingBean();
                f.setReview_rate(jsonObj.optJSONObject("myrating").optString("review_rate", ""));
                f.setReviewer_name(jsonObj.optJSONObject("myrating").optString("reviewer_name", ""));
                f.setReviewer_mobile(jsonObj.optJSONObject("myrating").optString("reviewer_mobile", ""));
                f.setReviewer_photo(jsonObj.optJSONObject("myrating").optString("reviewer_photo", ""));
                f.setReview_text(jsonObj.optJSONObject("myrating").optString("review_text", ""));
                f.setReviewer_email(jsonObj.optJSONObject("myrating").optString("reviewer_email", ""));
                f.setTime(jsonObj.optJSONObject("myrating").optString("time", ""));

                friendsRating.setMyrating(f);

            }

            try {
                if (friendsRating != null) {
                    if (friendsRating.getFrating() != null) {
                        // The counts change only when totJdReviews parses to a number above zero.
                        // For example, "12" sets both counts to 12. An empty or non-numeric value
                        // throws inside this try and leaves both counts as they were.
                        if (friendsRating.getFrating().getTotJdReviews() != null && Long.parseLong(friendsRating.getFrating().getTotJdReviews()) > 0) {
                            jdReviewTotal = Long.parseLong(friendsRating.getFrating().getTotJdReviews());
                            jdReviewCount = Long.parseLong(friendsRating.getFrating().getTotJdReviews());

                        }
                    }
                }
            } catch (Exception e) {
            }


            if (adapter != null) {
                adapter.notifyDataSetChanged();
                adapter.notifyItemChanged(itemPosition);
            }

            // If the reviews response arrived first, it is parsed again here so that parseFilters
            // can add jdReviewCount to the "fr" label, turning dp "X" into "X (12)". If the
            // reviews arrive later, their own parse already sees the count.
            if (reviewsLoaded && pendingReviewsJson != null) {
                parseReviewRatings(pendingReviewsJson);
                try {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        adapter.notifyItemChanged(itemPosition);
                    }
                } catch (Exception e) {
                }
            }


        } else if (tag_json_obj.equalsIgnoreCase("business_images")) {
            JSONObject resultJsonObject = jsonObj;
            try {
                // The first entry of dn is the URL prefix, joined to each image's io and it paths.
                // For example, dn ["H/"] with io "p.jpg" gives the image URL "H/p.jpg".
                JSONArray serverNames = resultJsonObject.optJSONArray("dn");

                JSONArray catalogueArray = resultJsonObject.optJSONArray("res");

                // Image entries are added only when res is non-empty. Each one keeps its caption
                // from "in" and its id from "id".
                if (resultJsonObject.length() > 0 && catalogueArray != null && catalogueArray.length() > 0) {
                    for (int i = 0; i < catalogueArray.length(); i++) {
                        JSONObject imageJson = catalogueArray.optJSONObject(i);
                        AllReviewPhotoModel photoModel = new AllReviewPhotoModel();
                        photoModel.setImgUrl(serverNames.optString(0).concat(imageJson.optString("io", "")));
                        photoModel.setThumbnail(serverNames.optString(0).concat(imageJson.optString("it", "")));
                        photoModel.setCaption(imageJson.optString("in", ""));
                        photoModel.setImageDescId(imageJson.optString("id", ""));
                        photoList.add(photoModel);
                    }
                }

                // Video entries come after the images. Each gets its thumb and url and is marked
                // as a video.
                if (resultJsonObject.optJSONArray("Video") != null) {
                    JSONArray videoArray = resultJsonObject.optJSONArray("Video");
                    for (int i = 0; i < videoArray.length(); i++) {
                        JSONObject videoJson = videoArray.optJSONObject(i);
                        AllReviewPhotoModel photoModel = new AllReviewPhotoModel();
                        photoModel.setThumbnail(videoJson.optString("thumb"));
                        photoModel.setVideoUrl(videoJson.optString("url"));
                        photoModel.setVideo(true);
                        photoList.add(photoModel);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after the try, so the list gathered so far is handed over even if parsing
            // stopped part way.
            detailsPojo.setCatalogueData(photoList);
        }
    }

    /**
     * Fetches the carousel for the section row at index position, with a 40-second timeout and one
     * retry. Before queueing, it cancels any request already under this position's tag, so only
     * the latest carousel request for each row is kept. It also empties the request queue's
     * cache.
     */
    public final void loadCarouselData(String url, final int position, final String tabType) {

        if (NetworkChecker.getInstance().isConnected(getActivity())) {
            // With a backoff multiplier of 1.0, Volley's DefaultRetryPolicy doubles the timeout
            // for the retry: 40 s for the first attempt and 80 s for the second.
            DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy(40000, 1, 1.0f);
            new StringBuilder().append("url:-").append(url);
            Request jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Listener() {
                @Override
                public void onResponse(Object response) {
                    handleCarouselResponse((JSONObject) response);
                }

                public void handleCarouselResponse(final JSONObject jsonObj) {
                    final ArrayList linksBeans = new ArrayList<>();

                    // tabType is the tab's name. "menu" in any letter case reads the "Menu" list;
                    // any other name reads the "category" list, both through
                    // AppUtils.parseResultList.
                    if (tabType.equalsIgnoreCase("menu")) {
                        AppUtils.parseResultList(jsonObj, linksBeans, "Menu");
                    } else {
                        AppUtils.parseResultList(jsonObj, linksBeans, "category");
                    }


                    // Empty results leave menuCache unchanged. Otherwise the rows from this
                    // position onward are refreshed. The callback reads the adapter field when the
                    // response arrives, so it sees the adapter that buildSectionTabs created after
                    // queueing the request.
                    if (linksBeans.size() > 0) {
                        menuCache.put(position, linksBeans);
                        if (adapter != null) {
                            adapter.notifyItemInserted(position);
                            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    new StringBuilder().append("Error Message:").append(error.getMessage());
                }
            }) {
                @Override
                public Map getHeaders() {
                    // Every attempt, the retry included, carries the headers from
                    // AppUtils.getAuthHeaders.
                    return AppUtils.getAuthHeaders();
                }
            };

            jsonRequest.setRetryPolicy(mRetryPolicy);

            try {
                // Caching is turned off for this request, so each call goes to the network.
                jsonRequest.setShouldCache(false);
                Justdialb2bApplication.getInstance().cancelRequests("carouse_model" + position);
                Justdialb2bApplication.getInstance().getRequestQueue().getCache().clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Justdialb2bApplication.getInstance().addTaggedRequest(jsonRequest, "carouse_model" + position);
        }

    }

    /**
     * Needs a non-empty user_number preference and an owner_info_docid preference that holds a
     * JSON array. If docId matches any element, ignoring case, isOwner is set and the scan stops;
     * for example, ["ab12","CD34"] with docId "cd34" sets it. A stored value that is not a JSON
     * array throws JSONException, which is printed, and isOwner stays as it was.
     */
    public final void checkOwnerInfo() {
        try {
            if (getActivity() != null) {
                if (AppPrefs.hasKey(getActivity(), "user_number") && AppPrefs.getStringWithDefault(getActivity(), "user_number", "").length() > 0) {
                    if (AppPrefs.hasKey(getActivity(), "owner_info_docid") && !AppPrefs.getStringWithDefault(getActivity(), "owner_info_docid", "").trim().isEmpty()) {

                        String ownerInfo = AppPrefs.getString(getActivity(), "owner_info_docid");
                        JSONArray jsonArray = new JSONArray(ownerInfo);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            String someString = jsonArray.get(i).toString();
                            if (someString.equalsIgnoreCase(docId)) {
                                isOwner = true;
                                return;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setItemPosition(int itemPosiiton) {
        this.itemPosition = itemPosiiton;

    }

    /**
     * Rebuilds sectionTabs from the server's nested tab lists and creates a new adapter over them.
     * Rows start with rating_and_banner and transaction_buttons, then the tabs of each non-empty
     * inner list in order, and end with report_an_error unless hotelFlag is "1". For example,
     * [[A(Media), B(Review and rate)]] with comprating and totalReviews set gives:
     * rating_and_banner, transaction_buttons, A, rating_horizontal_bar, B, report_an_error. With
     * empty tab data only the two fixed rows remain and no adapter is built.
     */
    public final void buildSectionTabs(List<List<Sectiontab>> sectiontabData) {

        if (sectionTabs != null) {
            sectionTabs.clear();
        }

        Sectiontab firstCell = new Sectiontab();
        firstCell.setTypeView("rating_and_banner");
        sectionTabs.add(firstCell);



        Sectiontab buttonCell = new Sectiontab();
        buttonCell.setTypeView("transaction_buttons");
        sectionTabs.add(buttonCell);

        if (sectiontabData != null && sectiontabData.size() > 0) {
            new StringBuilder().append("sectionTab====").append(sectiontabData);
            for (int i = 0; i < sectiontabData.size(); i++) {
                if (sectiontabData.get(i) != null && sectiontabData.get(i).size() > 0) {
                    List<Sectiontab> tabsIndexArray = sectiontabData.get(i);
                    new StringBuilder().append("sectionTab tabsIndexArray ====").append(tabsIndexArray);
                    for (int j = 0; j < tabsIndexArray.size(); j++) {
                        Sectiontab sectiontabdata = tabsIndexArray.get(j);

                        if (sectiontabdata.getTypeViewAction() != null && sectiontabdata.getTypeViewAction().equalsIgnoreCase("Media")) {
                            hasMedia = true;
                        }


                        // Like the Media check above, a tab without an action simply does not
                        // match here.
                        if ("Review and rate".equalsIgnoreCase(sectiontabdata.getTypeViewAction())) {
                            // The bar row goes in front of the tab's own row and needs both
                            // comprating and totalReviews to be non-blank. detailsPojo's results
                            // must be non-null here.
                            if (detailsPojo.getResults().getComprating() != null && detailsPojo.getResults().getComprating().trim().length() > 0

                                    && detailsPojo.getResults().getTotalReviews() != null && detailsPojo.getResults().getTotalReviews().trim().length() > 0
                            ) {
                                Sectiontab ratingSection = new Sectiontab();
                                ratingSection.setTypeView("rating_horizontal_bar");
                                sectionTabs.add(ratingSection);
                            }


                            try {
                                // Hotels, where isHotel is "1", also get the hotel review row; for
                                // them, parseDetailsResponse does not request the reviews feed.
                                if (detailsPojo.getResults() != null && "1".equalsIgnoreCase(detailsPojo.getResults().isHotel())) {
                                    Sectiontab ratingSectionHotel = new Sectiontab();
                                    ratingSectionHotel.setTypeView("Review section Hotel");
                                    sectionTabs.add(ratingSectionHotel);
                                }
                            } catch (Exception e) {
                            }

                        }


                        new StringBuilder().append("sectionTab tabsIndexArray sectiontabdata ====").append(sectiontabdata.getTypeView());


                        // The carousel is keyed by sectionTabs.size() before the add, which is the
                        // index this tab's row takes, so menuCache keys line up with adapter
                        // positions. With no extra rows ahead of it, a first tab of this kind gets
                        // key 2.
                        if ("Categories".equalsIgnoreCase(sectiontabdata.getTypeViewAction()) || "menu_catalogue".equalsIgnoreCase(sectiontabdata.getTypeViewAction())) {
                            loadCarouselData(sectiontabdata.getApicall(), sectionTabs.size(), sectiontabdata.getTabname());
                            sectionTabs.add(sectiontabdata);
                        }

                        sectionTabs.add(sectiontabdata);
                    }
                }
            }


            if (!hotelFlag.equals("1")) {
                Sectiontab lastCell = new Sectiontab();
                lastCell.setTypeView("report_an_error");
                sectionTabs.add(lastCell);
            }


            new StringBuilder().append("mdata====").append(sectionTabs);

            // Each run creates a new adapter and a new layout manager, replacing the objects from
            // the previous build.
            adapter = new DetailsAdapter(sectionTabs, DetailsFragment.this, detailsPojo, resultsJson);
            adapter.setPageModel(defaultModel);

            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            try {
                // frmMap is removed from the arguments after this check, so it only affects one
                // build.
                if (getArguments() != null && getArguments().getBoolean("frmMap", false)) {
                    if (detailsPojo.getResults().getMappointer() != null && detailsPojo.getResults().getMappointer().trim().length() > 0 && !detailsPojo.getResults().getMappointer().equals("0") && detailsPojo.getResults().getCloseddown_flag() != null) {
                        detailsPojo.getResults().getCloseddown_flag().equals("2");
                    }

                    getArguments().remove("frmMap");
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Settings opens the app settings screen through PermissionHelper with code 4004; Cancel
     * cancels the dialog. The dialog is built on getContext(), so it needs the fragment to be
     * attached when it is shown.
     */
    public void showLocationPermissionDialog() {
        DialogInterface.OnClickListener settingsBtnClick = (dialog, which) -> requestLocationPermission(dialog, which);
        DialogInterface.OnClickListener cancelBtnClick = (dialog, which) -> cancelDialog(dialog, which);

        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        };

        new AlertDialog.Builder(getContext())
                .setTitle(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.permissionDialogTitle))
                .setMessage("Please enable location permission for using this feature, Click on Settings ---> Permission ---> Location")
                .setPositiveButton(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.settingsLabel), settingsBtnClick)
                .setNegativeButton(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.cancelLabel), cancelBtnClick)
                .setOnDismissListener(dismissListener)
                .show();
    }

    private void requestLocationPermission(DialogInterface dialog, int which) {
        PermissionHelper.openAppSettings(getActivity(), 4004);
    }

    public static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the results of screens started by this fragment or its adapter. The whole switch
        // sits in one try whose catch does nothing, so an exception in any case just ends that
        // case without a message.
        try {

            super.onActivityResult(requestCode, resultCode, data);

            switch (requestCode) {
                // If the device has a secure lock, a toast is shown and the device credential
                // screen is launched from this fragment; otherwise only a different toast is
                // shown.
                case 234:


                    if (LockManager.getInstance().isDeviceSecure(getActivity())) {
                        Toast.makeText(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.lockEnabledMessage), Toast.LENGTH_SHORT).show();
                        LockManager.getInstance().launchDeviceCredentialFromFragment(getActivity(), this);
                    } else {
                        Toast.makeText(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.lockDisabledMessage), Toast.LENGTH_SHORT).show();
                    }


                    break;

                case 222:

                    // On RESULT_OK the adapter opens its redirect URL, which needs the adapter to
                    // exist.
                    if (resultCode == Activity.RESULT_OK) {
                        adapter.openRedirectUrl();
                    } else {
                        Toast.makeText(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.requestCancelledMessage), Toast.LENGTH_SHORT).show();
                    }

                    break;

                // Result of RateBusinessFragment, which the 997 case opens with target code 995.
                // The "updated_rating" extra is JSON text that carries review_rate.
                case 995:
                    if (data == null) {
                        updateUserRating(null);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(data.getStringExtra("updated_rating"));
                            updateUserRating(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // Result of B2BLogin as started by openRatingLogin. Nothing happens unless a user
                // number is stored and the verification extra is non-blank; calledFrom then
                // chooses what follows.
                case 997:
                    new StringBuilder().append("onActivityResult detail=== requestCode==").append(requestCode).append("  data==").append(data).append(" ConstantAndFunction.isLoggedIn()==").append(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));

                    if (AppUtils.hasUserNumber()) {
                        if (data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY) != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).trim().length() > 0) {
                            try {
                                JSONObject obj = new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));

                                new StringBuilder().append("onActivityResult detail=== obj==").append(obj);

                                // For "ratings", the business name, area, paid status and city
                                // come from detailsPojo, so it must be set, and the rate screen is
                                // opened with target code 995.
                                if (obj.optString("calledFrom", "").equals("ratings")) {

                                    Bundle bnd = new Bundle();
                                    bnd.putString("doc_id", docId);
                                    bnd.putString("business_name", detailsPojo.getResults().getName());
                                    bnd.putString("business_area", detailsPojo.getResults().getArea());
                                    bnd.putString("paid_status", detailsPojo.getResults().getPaidstatus());
                                    bnd.putString("city", detailsPojo.getResults().getCity());
                                    // The star value travels from openRatingLogin as
                                    // over_all_ratings and is read back here as text; for example,
                                    // 4.5 put there reaches the rate screen as 4.5f.
                                    bnd.putFloat("over_all_rating", Float.valueOf(obj.optString("over_all_ratings", "0")));

                                    RateBusinessFragment rbf = new RateBusinessFragment();
                                    rbf.setTargetActivity(getActivity(), 995);
                                    DeepLinkHandler.getInstance().openFragmentScreen(getActivity(), rbf, bnd, DeepLinkHandler.rateBusinessFragmentTag);

                                } else if (obj.optString("calledFrom", "").equals("jd_pay")) {

                                    AppUtils.openUrlHideHeader(getActivity(), obj.optString("url", ""), "");
                                } else if (obj.optString("calledFrom", "").equals("whats_app")) {
                                    adapter.refreshData();
                                } else if (obj.optString("calledFrom", "").equals("enquiry_form")) {
                                    adapter.notifyDataSetChanged();
                                } else if (obj.optString("calledFrom", "").equals("best_deal")) {
                                    onBestDeal(false);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // RefreshEvent is posted after any non-blank verification object,
                            // whether or not calledFrom matched a branch or parsing succeeded.
                            EventBus.getDefault().post(new RefreshEvent());
                        }
                    }

                    break;

                case 7001: {
                    // Requests the reviews feed again; the new response goes through the
                    // reviews_rating_section branch of onSuccess.
                    fetchReviewsRating(docId, searchMode, detailsPojo.getResults().getGdocids());

                    break;
                }

                default:
                    break;
            }

        } catch (Exception e) {

        }
    }

    /**
     * Opens the given fragment through DeepLinkHandler with that fragment's own arguments under
     * the tag "details_quick_info"; onSortSelected does the same under "details_section".
     */
    public void onFilterSelected(DetailsFragment2 filterSortFragment) {
        DeepLinkHandler.getInstance().openFragmentScreen(getActivity(), filterSortFragment, filterSortFragment.getArguments(), "details_quick_info");
    }

    public void onSortSelected(DetailsFragment3 filterSortFragment) {
        DeepLinkHandler.getInstance().openFragmentScreen(getActivity(), filterSortFragment, filterSortFragment.getArguments(), "details_section");
    }

    /**
     * Rebuilds reviewList, filterList, the sub-rating beans and reviewRatings from one reviews
     * feed response. The caller must pass JSON whose data.rating is an array, because its length
     * is read without a null check; both callers in onSuccess check this first. detailsPojo and
     * its results must also be set.
     */
    public final void parseReviewRatings(JSONObject jsonObject) {
        reviewList.clear();
        filterList.clear();

        if (jsonObject != null && jsonObject.optJSONObject("data") != null) {
            // count defaults to 0 when it is absent.
            detailsPojo.setRatingFeedCount(jsonObject.optJSONObject("data").optInt("count", 0));
            JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("rating");
            JSONArray jsonRecentRatingArray = jsonObject.optJSONObject("data").optJSONArray("recent_ratings");


            JSONArray bus_avg_sub_ratings = jsonObject.optJSONObject("data").optJSONArray("bus_avg_sub_ratings");
            if (bus_avg_sub_ratings != null && !bus_avg_sub_ratings.toString().isEmpty() && bus_avg_sub_ratings.length() > 0) {
                List<RatingnewBean> newCateLogBeans = new ArrayList<>();
                for (int i = 0; i < bus_avg_sub_ratings.length(); ++i) {
                    newCateLogBeans.add(gson.fromJson(bus_avg_sub_ratings.optJSONObject(i).toString(), RatingnewBean.class));
                }
                detailsPojo.getResults().setRatingnewBeans(newCateLogBeans);
            }


            // filterList was cleared above, so parseFilters runs on every call. It reads "filter"
            // from the top level of the response, not from data.
            if (filterList.size() == 0) {
                parseFilters(jsonObject);
            }

            int x = jsonArray.length();


            // Keeps at most three reviews: a feed of 5 ratings yields 3 models, and a feed of 2
            // yields 2.
            if (jsonArray.length() <= 3) {
                x = jsonArray.length();
            } else {
                x = 3;
            }

            for (int j = 0; j < x; j++) {
                JSONObject jobject = jsonArray.optJSONObject(j);

                if (jobject != null) {
                    AllReviewModel allReviewModel = new AllReviewModel();
                    allReviewModel.setAge(jobject.optLong("age", 0));
                    // A missing name defaults to "Guest", and a blank one is replaced by "Guest"
                    // as well.
                    if (jobject.optString("name", "Guest").trim().length() > 0) {
                        allReviewModel.setName(jobject.optString("name", "Guest"));
                    } else {
                        allReviewModel.setName("Guest");
                    }
                    allReviewModel.setMobile(jobject.optString("mobile"));
                    try {
                        // The mobile uid is the text after the last "-", so "x-y-42" gives "42".
                        // Without a dash, the whole mobile value is used.
                        if (allReviewModel.getMobile() != null && allReviewModel.getMobile().trim().length() > 0 && allReviewModel.getMobile().contains("-")) {
                            String mobilearray[] = allReviewModel.getMobile().split("-");
                            if (mobilearray != null && mobilearray.length > 0)
                                allReviewModel.setMobileuid(mobilearray[mobilearray.length - 1]);
                        } else {
                            allReviewModel.setMobileuid(allReviewModel.getMobile());
                        }
                    } catch (Exception e) {
                        allReviewModel.setMobileuid(allReviewModel.getMobile());
                    }
                    allReviewModel.setDp(jobject.optString("dp"));
                    allReviewModel.setDocid(jobject.optString("docid"));
                    allReviewModel.setCompname(jobject.optString("compname"));
                    // rating is parsed from text with "0" as the default. An empty or non-numeric
                    // value throws here and ends the whole parse.
                    allReviewModel.setRating(Float.parseFloat(jobject.optString("rating", "0")));
                    allReviewModel.setLikeCount(jobject.optLong("like_count", 0));
                    allReviewModel.setCommentCount(jobject.optLong("comment_count", 0));
                    allReviewModel.setShareCount(jobject.optLong("share_count", 0));
                    allReviewModel.setRev(jobject.optString("rev", ""));
                    allReviewModel.setRevid(jobject.optLong("revid"));
                    allReviewModel.setShareUrl(jobject.optString("share_url"));
                    allReviewModel.setAge(jobject.optLong("age", 0));
                    allReviewModel.setMe(jobject.optLong("me", 0));
                    allReviewModel.setSource(jobject.optString("source", ""));
                    allReviewModel.setRedirection_url(jobject.optString("redirection_url", ""));
                    allReviewModel.setImg(jobject.optString("img", ""));
                    allReviewModel.setRatingin(jobject.optString("ratingin", ""));
                    allReviewModel.setBgcolour(jobject.optString("bgcolour", ""));
                    allReviewModel.setFontcolour(jobject.optString("fontcolour", ""));
                    allReviewModel.setReviewCount(jobject.optLong("ratings_count", 0));
                    allReviewModel.setFollowerCount(jobject.optLong("follow_count", 0));
                    allReviewModel.setViewCount(jobject.optLong("view_count", 0));


                    try {
                        // Photos are read only when "photos" is a non-empty JSON array; any other
                        // value leaves the review without a photo list.
                        if (jobject.has("photos") && (jobject.get("photos") instanceof JSONArray) && jobject.optJSONArray("photos") != null && jobject.optJSONArray("photos").length() > 0) {
                            ArrayList<AllReviewPhotoModel> mphotoList = new ArrayList<>();
                            JSONArray json = jobject.optJSONArray("photos");
                            for (int k = 0; k < json.length(); k++) {
                                AllReviewPhotoModel allReviewPhotoModel = new AllReviewPhotoModel();
                                JSONObject Jphotobj = json.optJSONObject(k);
                                allReviewPhotoModel.setCaption(Jphotobj.optString("caption", ""));
                                allReviewPhotoModel.setImgUrl(Jphotobj.optString("img_url", ""));
                                allReviewPhotoModel.setThumbnail(Jphotobj.optString("thumbnail", ""));
                                mphotoList.add(allReviewPhotoModel);
                            }
                            allReviewModel.setmPhotoList(mphotoList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Each review starts with both the more and less flags set to false.
                    allReviewModel.setMore(false);
                    allReviewModel.setLess(false);
                    reviewList.add(allReviewModel);
                }

            }


            // recent_ratings fills reviewRatings in order, and optDouble gives NaN for a value
            // that is not a number. A missing or empty array sets reviewRatings to null.
            if (jsonRecentRatingArray != null && jsonRecentRatingArray.length() > 0) {
                if (reviewRatings == null) {
                    reviewRatings = new ArrayList<>();
                } else {
                    reviewRatings.clear();
                }

                for (int i = 0; i < jsonRecentRatingArray.length(); i++) {
                    reviewRatings.add(jsonRecentRatingArray.optDouble(i));
                }
            } else {
                reviewRatings = null;
            }
        }
    }

    public void onBestDeal(boolean apiData) {

    }

    /**
     * Must run before onCreateView to decide whether the first details request is sent at once or
     * after a delay.
     */
    public void setSelectedFragment(int fragmentPosition, Fragment fragment) {
        this.fragmentPosition = fragmentPosition;
        this.selectedFragment = fragment;
    }

    /**
     * Adds one ReviewItem per filter entry whose dp and ap are both non-blank, in feed order. dp
     * becomes the display text and ap goes into the language field. The "fr" entry shows
     * jdReviewCount in brackets when it is above zero, so dp "X" with count 12 gives "X (12)".
     */
    public final void parseFilters(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.optJSONArray("filter") != null && jsonObject.optJSONArray("filter").length() > 0) {
            JSONArray jsonArray = jsonObject.optJSONArray("filter");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject filterItem = jsonArray.optJSONObject(i);

                if (filterItem != null && filterItem.optString("dp", "").trim().length() > 0 && filterItem.optString("ap", "").trim().length() > 0) {
                    ReviewItem detailFilterItem = new ReviewItem();
                    detailFilterItem.setDisplayText(filterItem.optString("dp", ""));
                    detailFilterItem.setLanguage(filterItem.optString("ap", ""));

                    if (detailFilterItem.getLanguage().equals("fr")) {
                        if (jdReviewCount > 0) {
                            detailFilterItem.setDisplayText(filterItem.optString("dp", "") + " (" + jdReviewCount + ")");
                        } else {
                            detailFilterItem.setDisplayText(filterItem.optString("dp", ""));
                        }
                    }
                    filterList.add(detailFilterItem);
                }
            }
        }
    }

    /**
     * Sends docid, case and city, plus gdocids when the results have one, with the tag
     * friends_rating_call. Any exception while building the request is ignored, and then no
     * friends data arrives.
     */
    public final void fetchFriendsRating(NewDetailsPojo detailsPojo) {
        try {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("docid", docId);
            params.put("case", "detail");
            if (detailsPojo != null) {
                if (detailsPojo.getResults().getGdocids() != null) {
                    params.put("gdocids", detailsPojo.getResults().getGdocids());
                }
            }
            params.put("city", AppPrefs.getString(getActivity(), "jd_user_city"));
            ApiRequests.getInstance().fetchTabs(params, DetailsFragment.this, "friends_rating_call", -1);
        } catch (Exception e) {
        }
    }

    /**
     * Starts the login screen with a verification object naming "ratings" and the chosen rating.
     * The 997 case of onActivityResult reads it back and opens the rate screen; for example,
     * rating 4.0f is stored as over_all_ratings 4.0.
     */
    public void openRatingLogin(float rating) {
        Intent intent = new Intent(getActivity(), B2BLogin.class);
        JSONObject verification = new JSONObject();
        try {
            verification.put("calledFrom", "ratings");
            verification.put("over_all_ratings", rating);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verification.toString());
        startActivityForResult(intent, 997);
    }

    /**
     * Posts the reviews feed request with ps "3" and np "1" under the tag reviews_rating_section.
     * onSuccess stores the response and passes it to parseReviewRatings, which keeps at most three
     * reviews either way.
     */
    public void fetchReviewsRating(String docId, String search_mode, String gdocids) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("docid", docId);
        params.put("ps", "3");
        params.put("np", "1");
        params.put("smode", search_mode);
        params.put("gdocids", gdocids);
        ApiRequests.getInstance().postMapRequest(getActivity(), "https://ratings.example/getRatingsFeed?key=YOUR_API_KEY", DetailsFragment.this, "reviews_rating_section", params, -1);
    }


}
