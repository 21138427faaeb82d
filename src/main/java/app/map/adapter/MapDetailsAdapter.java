/*
 * Drives a small fixed strip of map actions (directions, call, share), where each tile shows
 * either an active layout or an empty placeholder. Data comes from one of two sources: a
 * search-listing model or a details model. The constructor that is called decides the mode, and
 * onBindViewHolder branches on that mode for each tile. Clicks go back to MapActivity for
 * directions and calls, or to shareLocation, which posts a share-URL request. Each action also
 * fires tracking and analytics calls, each guarded separately so that a failure there does not
 * block the action.
 */
package app.map.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.ResultPageListModel;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.CallModelData;
import com.selraren.android.catalouge.model.NewDetailsPojo;
import com.selraren.android.catalouge.model.ResultsBean;
import com.selraren.android.eraserMap.controller.MapActivity;

import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.common.Analytics;
import app.common.AppPrefs;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.network.ApiRequests;
import app.network.ApiUrls;

import org.json.JSONObject;

public class MapDetailsAdapter extends RecyclerView.Adapter {
    /**
     * Owning screen; it handles directions, dialing, and the share request, and it supplies the
     * window, search query and national category id.
     */
    public MapActivity activity;
    /**
     * Set only by the details constructor, so it is null in listing mode; onCallClick and the mode
     * -2 share click read it.
     */
    public NewDetailsPojo details;
    /**
     * Set only by the listing constructor, so it is null in details mode; buildTrackingParams and
     * the mode -1 bindings dereference it.
     */
    public ResultPageListModel listing;
    // -1: built from a listing, -2: built from details, -3: only the direction item is shown
    public int viewMode;
    /**
     * Cached from details.getResults() in the details constructor; stays null in listing mode.
     */
    public ResultsBean results;
    /**
     * Either constructor overwrites these defaults, possibly with null; shareLocation falls back
     * to a saved preference when city is null or blank.
     */
    public String city = "", query = "";

    /**
     * Listing mode: only listing is set, so details and results stay null and every mode -1 path
     * must avoid them.
     */
    public MapDetailsAdapter(MapActivity activity, ResultPageListModel listing, String city, String query) {
        this.activity = activity;
        this.listing = listing;
        viewMode = -1;
        this.city = city;
        this.query = query;
    }

    /**
     * Details mode: details must be non-null because getResults() is called on it at once.
     */
    public MapDetailsAdapter(MapActivity activity, NewDetailsPojo details, String city, String query) {
        this.activity = activity;
        this.details = details;
        viewMode = -2;
        results = details.getResults();
        this.city = city;
        this.query = query;
    }

    /**
     * These static accessors let the anonymous click listeners below read the adapter's fields at
     * click time rather than at bind time, so a field reassigned after binding is what the click
     * sees.
     */
    public static ResultPageListModel getListing(MapDetailsAdapter adapter) {
        return adapter.listing;
    }

    public static NewDetailsPojo getDetails(MapDetailsAdapter adapter) {
        return adapter.details;
    }

    public static ResultsBean getResults(MapDetailsAdapter adapter) {
        return adapter.results;
    }

    /**
     * Bound only in listing mode, after the listing's coordinates have been checked.
     */
    private void onDirectionClick(View v) {
        try {
            // Tracking errors are printed and swallowed, so navigation below still runs.
            DeepLinkHandler.getInstance().trackClick("maprsltpge", "Direction");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The MapActivity receives the whole listing and works out the route target from it.
        activity.openDirections(listing);
    }

    /**
     * Bound only in details mode when the map-pointer flag is "1"; it opens directions from the
     * cached results bean.
     */
    private void onPointerClick(View v) {

        activity.openDirectionsFromBean(results);
    }

    /**
     * Details-mode call handler; the bind step guarantees the contact list is non-empty before
     * attaching it.
     */
    private void onCallClick(View v) {
        try {
            DeepLinkHandler.getInstance().trackClick("maprsltpge", "Call");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The contact list and the document id are handed to the activity, which decides between
        // dialing and showing a choice.
        activity.dialOrShowCalls(results.getContactList(), details.getDocId());
    }

    /**
     * Position maps directly to view type: 0 is directions, 1 is call, 2 is share; any higher
     * position would fall back to a call tile.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0)
            return 0;
        else if(position == 1)
            return 1;
        else if(position == 2)
            return 2;
        else
            return 3;
    }

    /**
     * Mode -3 shows only position 0 (the direction tile); both other modes always show all three
     * tiles.
     */
    @Override
    public int getItemCount() {
        if(viewMode == -3)
            return 1;
        else
            return 3;
    }

    /**
     * The view type is decided by getItemViewType, and each type inflates its own item layout and
     * holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            // Inflated with the application's context and attachToRoot false, because RecyclerView
            // attaches the view itself.
            View contactView = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.map_direction_item, parent, false);
            return new ActionViewHolder(contactView);
        } else if(viewType == 1){
            View contactView = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.map_call_item, parent, false);
            return new CallViewHolder(contactView);
        } else if(viewType == 2){
            View contactView = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.map_share_item, parent, false);
            return new ShareViewHolder(contactView);
        } else {
            View contactView = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.map_call_item, parent, false);
            return new CallViewHolder(contactView);
        }
    }

    /**
     * Key string kept on the adapter; shareLocation itself passes AppUtils.shareUrlRequestCode
     * with its request.
     */
    public String shareUrlKey = "share_url_requestcode_cat";

    // Requests a shareable catalogue URL for the given place
    public void shareLocation(String placeName, String docId) {
        // Any exception inside the outer try is swallowed, so a failure here sends no request and
        // reports nothing.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            String url;
            // The path starts with the adapter's city when it has non-blank text; otherwise it
            // uses the saved "jd_user_city" preference. Either value is URI-encoded.
            if(city != null && city.trim().length() > 0)
                url = "https://www.tradeportal.example/" + Uri.encode(city);
            else
                url = "https://www.tradeportal.example/" + Uri.encode(AppPrefs.getString(activity, "jd_user_city"));

            url = url +
                    "/Maps/";
            // If stripping characters fails, for example on a null name, the inner catch keeps
            // whatever placeStr held and continues.
            String placeStr = placeName;
            try{
                // Removes &, comma, slash and backslash before encoding. For example, "A & B,
                // Co/Ltd" becomes "A  B CoLtd", and Uri.encode then turns each space into %20.
                placeStr = placeName.replace("&","");
                placeStr = placeStr.replace(",","");
                placeStr = placeStr.replace("/","");
                placeStr = placeStr.replace("\\","");
            }catch (Exception ex){

            }

            placeStr = Uri.encode(placeStr);
            // Final shape: base/city/Maps/place/docId_BZDET/catalogue, with the document id
            // appended unencoded.
            url = url + placeStr+
            "/"+
            docId+
            "_BZDET/catalogue";

            params.put("case", "insert");
            params.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
            params.put("mobile", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""));
            params.put("wap", "21");
            // The assembled URL is encoded once more as a whole before it goes into the request
            // parameters, so its own slashes and % signs are escaped again.
            params.put("url", Uri.encode(url));
            params.put("type", "0");

            // This method returns nothing; the request is sent with the activity and the share
            // request code, and it does not wait for the result.
            ApiRequests.getInstance().fetchWithUrlDecode(ApiUrls.getShareUrl(), params, AppUtils.shareUrlRequestCode, activity);

        } catch (Exception e) {
        }
    }

    /**
     * Builds a fresh raw map of fixed tracking fields, plus the paid status, city, country code
     * and user name. It dereferences listing, so it only works in listing mode.
     */
    public LinkedHashMap buildTrackingParams() {
        LinkedHashMap params = new LinkedHashMap();
        params.put("ll", "maprsltpge");
        params.put("frmpg", "maprsltpge");
        params.put("bd", "1");
        // A null listing throws here; each caller wraps the call in its own try.
        params.put("pstatus", listing.getPaidStatus());
        params.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
        params.put("wap", "21");
        params.put("isdcode", "isdcode");
        params.put("mobtyp", "21");
        params.put("source", "2");
        params.put("native", "1");
        params.put("version", "243");
        // Country code falls back to "+91" when no "jd_running_country" preference is saved.
        params.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "+91"));
        params.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
        return params;
    }

    /**
     * Each holder type is bound independently. The rule for every tile is: show primaryLayout with
     * a listener when data allows it, otherwise show emptyLayout.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActionViewHolder) {
            ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
            try{
                // Mode -3 makes the direction tile visible but attaches no listener in this
                // method.
                if(viewMode == -1){
                    // Coordinates must both be non-null and non-blank, and neither may be the
                    // literal "0" or "0.000000000000". A listing with lat "19.07" and lng "0"
                    // therefore shows the empty layout.
                    if(listing != null && listing.getLat() != null && listing.getLng() != null && listing.getLat().trim().length() > 0 && listing.getLng().trim().length() > 0 && !listing.getLat().equals("0") && !listing.getLng().equals("0") && !listing.getLat().equals("0.000000000000") && !listing.getLng().equals("0.000000000000")){
                        actionViewHolder.emptyLayout.setVisibility(View.GONE);
                        actionViewHolder.primaryLayout.setVisibility(View.VISIBLE);
                        actionViewHolder.primaryLayout.setOnClickListener(v -> {
                            onDirectionClick(v);
                        });
                    } else {
                        actionViewHolder.primaryLayout.setVisibility(View.GONE);
                        actionViewHolder.emptyLayout.setVisibility(View.VISIBLE);
                    }
                }    else if(viewMode == -2){
                    // Details mode enables directions only when the map-pointer field, once
                    // trimmed, is exactly "1".
                    if(results != null && results.getMappointer() != null && results.getMappointer().trim().length() > 0 && results.getMappointer().trim().equals("1")){
                        actionViewHolder.emptyLayout.setVisibility(View.GONE);
                        actionViewHolder.primaryLayout.setVisibility(View.VISIBLE);
                        actionViewHolder.primaryLayout.setOnClickListener(v -> {
                            onPointerClick(v);
                        });
                    } else {
                        actionViewHolder.primaryLayout.setVisibility(View.GONE);
                        actionViewHolder.emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else if(viewMode == -3){
                    actionViewHolder.emptyLayout.setVisibility(View.GONE);
                    actionViewHolder.primaryLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e){
                // Any exception while binding falls back to the empty placeholder instead of
                // crashing the list.
                actionViewHolder.primaryLayout.setVisibility(View.GONE);
                actionViewHolder.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof CallViewHolder) {
            CallViewHolder callViewHolder = (CallViewHolder) holder;
            try{
                // Listing mode gathers callable numbers from the ad info. With no ad info, neither
                // layout is changed, so the holder keeps whatever visibility it had before.
                if(viewMode == -1){
                    if(listing.getAdInfo() != null){
                        // Numbers are collected in a fixed order: toll-free, then contact, then
                        // mobile. The same order is used in the multi-number dialog.
                        ArrayList<CallModelData> callArray = new ArrayList<>();
                        if(listing.getAdInfo().getTollFreeNumbers() != null && listing.getAdInfo().getTollFreeNumbers().trim().length() > 0) {
                            String tollNumbers = listing.getAdInfo().getTollFreeNumbers();
                            // Comma-separated field. For example, "18001234, ,022555" splits into
                            // three parts; the blank one is skipped, and " 022555" is stored with
                            // its leading space because only the test trims.
                            String[] tollNumberArry = tollNumbers.split(",");
                            if(tollNumberArry != null && tollNumberArry.length > 0){
                                for(String number : tollNumberArry){
                                    if(number.trim().length() > 0){
                                        CallModelData data = new CallModelData();
                                        // Each entry carries the listing's doc id and name so that
                                        // later tracking can report which business was called.
                                        data.setPhoneNumber(number);
                                        data.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                                        data.setContractId(listing.getDocId());
                                        data.setContractName(listing.getName());
                                        callArray.add(data);
                                    }
                                }
                            }
                        }

                        // Same parsing as toll-free, but entries are tagged as contact numbers.
                        if(listing.getAdInfo().getContactNumbers() != null && listing.getAdInfo().getContactNumbers().trim().length() > 0) {
                            String tollNumbers = listing.getAdInfo().getContactNumbers();
                            String[] tollNumberArry = tollNumbers.split(",");
                            if(tollNumberArry != null && tollNumberArry.length > 0){
                                for(String number : tollNumberArry){
                                    if(number.trim().length() > 0){
                                        CallModelData data = new CallModelData();
                                        data.setPhoneNumber(number);
                                        data.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                                        data.setContractId(listing.getDocId());
                                        data.setContractName(listing.getName());
                                        callArray.add(data);
                                    }
                                }
                            }
                        }

                        // Same parsing again, with entries tagged as mobile numbers.
                        if(listing.getAdInfo().getMobileNumbers() != null && listing.getAdInfo().getMobileNumbers().trim().length() > 0) {
                            String tollNumbers = listing.getAdInfo().getMobileNumbers();
                            String[] tollNumberArry = tollNumbers.split(",");
                            if(tollNumberArry != null && tollNumberArry.length > 0){
                                for(String number : tollNumberArry){
                                    if(number.trim().length() > 0){
                                        CallModelData data = new CallModelData();
                                        data.setPhoneNumber(number);
                                        data.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                                        data.setContractId(listing.getDocId());
                                        data.setContractName(listing.getName());
                                        callArray.add(data);
                                    }
                                }
                            }
                        }

                        // An empty list means no usable numbers in any of the three fields, so the
                        // call tile shows its placeholder.
                        if(callArray.size() == 0){
                            callViewHolder.emptyLayout.setVisibility(View.VISIBLE);
                            callViewHolder.primaryLayout.setVisibility(View.GONE);
                        } else {
                            callViewHolder.emptyLayout.setVisibility(View.GONE);
                            callViewHolder.primaryLayout.setVisibility(View.VISIBLE);
                            // The listener captures this bind's callArray, so it dials the numbers
                            // as they were when bound, not as the listing holds them at click
                            // time.
                            callViewHolder.primaryLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        DeepLinkHandler.getInstance().trackClick("maprsltpge", "Call");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Exactly one number: open the dialer directly. Two or more
                                    // numbers: the else branch shows a chooser dialog.
                                    if (callArray.size() == 1) {
                                        // ACTION_DIAL only pre-fills the dialer; the user still
                                        // has to place the call.
                                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                        callIntent.setData(Uri.parse("tel:" + callArray.get(0).getPhoneNumber()));
                                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(callIntent);

                                        // The analytics event name depends on the number type and
                                        // the region. For example, a non-VN number with region
                                        // code "R" gives "Non_VN_Calls_R".
                                        try {
                                            LinkedHashMap params = new LinkedHashMap();
                                            String template_id = "Non_VN_Calls";
                                            if (callArray.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER))
                                                template_id = "VN_Calls";
                                            if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0)
                                                template_id = template_id + "_" + Justdialb2bApplication.getInstance().getRegionCode();
                                            params.put("event", template_id);
                                            params.put("referrer", AppUtils.genType+"_maprsltpge");
                                            params.put("ll", "maprsltpge");
                                            if (callArray.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER))
                                                params.put("calltype", "VN");
                                            else
                                                params.put("calltype", "Actual");
                                            AppUtils.addCommonParams(params);
                                            Justdialb2bApplication.getInstance().logFirebaseEvent(activity, params, template_id);
                                        } catch (Exception e) {
                                        }

                                        // A separate try keeps the tracking-URL request
                                        // independent of the event logging above. It merges the
                                        // contract id, company name and phone number with
                                        // buildTrackingParams().
                                        try {
                                            DeepLinkHandler.getInstance().trackClick("maprsltpge", "call");
                                            LinkedHashMap<String, String> events = new LinkedHashMap<>();
                                            events.put("contractid", callArray.get(0).getContractId());
                                            events.put("companyName", callArray.get(0).getContractName());
                                            events.put("phoneNo", callArray.get(0).getPhoneNumber());
                                            events.putAll(buildTrackingParams());
                                            Analytics.getInstance().sendRequest(Analytics.getTrackingUrl(), events, Analytics.getInstance(), Analytics.trackingRequestCode, -1);
                                        } catch (Exception e) {

                                        }

                                        // The SMS/email link payload is sent only when the
                                        // listing's canCall equals "1". A null canCall is safe
                                        // because the comparison is written as "1".equals(...).
                                        if ("1".equals(getListing(MapDetailsAdapter.this).getCanCall())) {
                                            try {
                                                JSONObject fireBaseEvent = new JSONObject();
                                                fireBaseEvent.put("catid", getListing(MapDetailsAdapter.this).getDocId());
                                                fireBaseEvent.put("national_catid", activity.getNationalCatId());
                                                fireBaseEvent.put("paidstatus", getListing(MapDetailsAdapter.this).getPaidStatus());
                                                fireBaseEvent.put("search", activity.getSearchQuery());
                                                fireBaseEvent.put("docid", getListing(MapDetailsAdapter.this).getDocId());
                                                fireBaseEvent.put("did", getListing(MapDetailsAdapter.this).getDocId());
                                                fireBaseEvent.put("frmpg", "Map");
                                                fireBaseEvent.put("bd", "1");
                                                fireBaseEvent.put("b2b", "1");
                                                fireBaseEvent.put("ask_mobile", "1");
                                                if (AppUtils.hasUserNumber()) {
                                                    fireBaseEvent.put("is_verified", "1");
                                                }
                                                fireBaseEvent.put("sms_email_link", getListing(MapDetailsAdapter.this).getSmsemaillink());

                                                AppUtils.sendSmsEmailLink(fireBaseEvent);
                                            } catch (Exception e) {
                                            }
                                        }
                                    } else {
                                        // Two or more numbers. The jsonObject stays empty unless
                                        // canCall is "1", and it is passed to the dialog either
                                        // way.
                                        if (callArray.size() > 0) {
                                            DisplayMetrics metrics = new DisplayMetrics();
                                            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                                            JSONObject jsonObject = new JSONObject();
                                            if ("1".equals(getListing(MapDetailsAdapter.this).getCanCall())) {
                                                try {
                                                    jsonObject.put("catid", getListing(MapDetailsAdapter.this).getDocId());
                                                    jsonObject.put("national_catid", activity.getNationalCatId());
                                                    jsonObject.put("paidstatus", getListing(MapDetailsAdapter.this).getPaidStatus());
                                                    jsonObject.put("search", activity.getSearchQuery());
                                                    jsonObject.put("docid", getListing(MapDetailsAdapter.this).getDocId());
                                                    jsonObject.put("did", getListing(MapDetailsAdapter.this).getDocId());
                                                    jsonObject.put("frmpg", "Map");
                                                    jsonObject.put("bd", "1");
                                                    jsonObject.put("b2b", "1");
                                                    jsonObject.put("ask_mobile", "1");
                                                    if (AppUtils.hasUserNumber()) {
                                                        jsonObject.put("is_verified", "1");
                                                    }
                                                    jsonObject.put("sms_email_link", getListing(MapDetailsAdapter.this).getSmsemaillink());

                                                } catch (Exception e) {
                                                }
                                            }

                                            // Hands the full list, the payload and the tracking
                                            // parameters to a dialog that lets the user choose
                                            // which number to call.
                                            DeepLinkHandler.getInstance().showCallListDialog(callArray, activity, "map", "", jsonObject, buildTrackingParams());
                                        }
                                    }
                                }
                            });
                        }
                    }
                }    else if(viewMode == -2){
                    // Details mode enables calling only when results has a non-empty contact list;
                    // onCallClick then passes that list to the activity.
                    if(results != null && results.getContactList() != null && results.getContactList().size() > 0){
                        callViewHolder.emptyLayout.setVisibility(View.GONE);
                        callViewHolder.primaryLayout.setVisibility(View.VISIBLE);
                        callViewHolder.primaryLayout.setOnClickListener(v -> {
                            onCallClick(v);
                        });
                    } else {
                        callViewHolder.primaryLayout.setVisibility(View.GONE);
                        callViewHolder.emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else if(viewMode == -3){
                    // In mode -3 this tile shows its placeholder, though getItemCount stops it
                    // from being created in that mode.
                    callViewHolder.primaryLayout.setVisibility(View.GONE);
                    callViewHolder.emptyLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e){
                // For example, a null listing in mode -1 throws at listing.getAdInfo() and ends
                // here, showing the placeholder.
                callViewHolder.primaryLayout.setVisibility(View.GONE);
                callViewHolder.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ShareViewHolder) {
            // Share binding has no try/catch, so a null listing in mode -1 throws here.
            ShareViewHolder shareViewHolder = (ShareViewHolder) holder;
            // The share tile is enabled in listing mode only when the listing has a non-blank
            // shared URL. That URL only gates the tile; the link is rebuilt by shareLocation.
            if(viewMode == -1){
                if(listing.getSharedtUrl() != null && listing.getSharedtUrl().trim().length() > 0){
                    shareViewHolder.emptyLayout.setVisibility(View.GONE);
                    shareViewHolder.primaryLayout.setVisibility(View.VISIBLE);
                    shareViewHolder.primaryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                DeepLinkHandler.getInstance().trackClick("maprsltpge", "Share");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The name and doc id are read from the current listing when the click
                            // happens.
                            shareLocation(getListing(MapDetailsAdapter.this).getName(), getListing(MapDetailsAdapter.this).getDocId());
                        }
                    });
                } else {
                    shareViewHolder.primaryLayout.setVisibility(View.GONE);
                    shareViewHolder.emptyLayout.setVisibility(View.VISIBLE);
                }
            } else if(viewMode == -2){
                // Details mode checks the results bean's shared URL in the same way.
                if(results != null && results.getSharedt_url() != null && results.getSharedt_url().trim().length() > 0){
                    shareViewHolder.emptyLayout.setVisibility(View.GONE);
                    shareViewHolder.primaryLayout.setVisibility(View.VISIBLE);
                    shareViewHolder.primaryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The name comes from results but the doc id comes from details,
                            // matching how the call path reads the id.
                            shareLocation(getResults(MapDetailsAdapter.this).getName(), getDetails(MapDetailsAdapter.this).getDocId());
                        }
                    });
                } else {
                    shareViewHolder.primaryLayout.setVisibility(View.GONE);
                    shareViewHolder.emptyLayout.setVisibility(View.VISIBLE);
                }
            } else if(viewMode == -3){
                // Mode -3 hides sharing as well; only the direction tile is counted.
                shareViewHolder.primaryLayout.setVisibility(View.GONE);
                shareViewHolder.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the direction tile's two swappable layouts; binding always sets one to VISIBLE and the
     * other to GONE.
     */
    public class ActionViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout primaryLayout, emptyLayout;

        public ActionViewHolder(View v) {
            super(v);
            // The casts assume the direction item layout defines both ids as RelativeLayouts.
            primaryLayout = (RelativeLayout) v.findViewById(ResourceIds.direction_layout);
            emptyLayout = (RelativeLayout) v.findViewById(ResourceIds.direction_empty_layout);
        }
    }

    /**
     * Call holder; it is used both for view type 1 and for the fallback type, so both inflate the
     * same call item.
     */
    public class CallViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout primaryLayout, emptyLayout;

        public CallViewHolder(View v) {
            super(v);
            primaryLayout = (RelativeLayout) v.findViewById(ResourceIds.call_layout);
            emptyLayout = (RelativeLayout) v.findViewById(ResourceIds.call_empty_layout);
        }
    }

    /**
     * Share holder, looking up the share item's active and empty layouts in the same way.
     */
    public class ShareViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout primaryLayout, emptyLayout;

        public ShareViewHolder(View v) {
            super(v);
            primaryLayout = (RelativeLayout) v.findViewById(ResourceIds.share_layout);
            emptyLayout = (RelativeLayout) v.findViewById(ResourceIds.share_empty_layout);
        }
    }
}
