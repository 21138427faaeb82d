/*
 * Shows a vertically snapping feed of product video listings, one item per screen. The feed starts
 * either from a listing passed in the launching intent or from pid and cid extras. loadVideos
 * sends the paged request. onSuccess reads the header values (design flag, call text, fallback
 * text, transaction buttons) only until the first page has been parsed, then passes the response
 * to parseVideoList, which turns each column-indexed row into a ResultPageListModel, appends it to
 * the items list shared with the adapter and notifies the adapter. The scroll listener and
 * onBackPressed use the position recorded by onItemClick to pause that row's video, and the share
 * button reuses or requests a share response cached on currentItem.
 */
package com.selraren.android.home;

import a2.Player;
import a2.C;
import a2.Timeline;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ButtonItem;
import app.filter.ButtonStyle;
import app.filter.DisplayOption;
import app.filter.FilterEntry;
import app.filter.FilterState;
import app.filter.ListingActions;
import app.filter.NodePair;
import app.filter.ResultButton;
import app.filter.ResultPageListModel;
import app.filter.ResultSection;
import app.filter.TextValue;
import app.filter.VideoItem;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.AttrData;
import com.selraren.android.catalouge.model.AttrDataNodeDetails;
import com.selraren.android.catalouge.model.VerticalDataBean;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.player.Container;
import com.selraren.android.player.PlayerView;

import app.home.ItemActionListener;
import app.home.ResultAdapter;
import app.home.ResultVideoHolder;

import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.common.AppPrefs;
import app.common.Logger;

import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.NetworkChecker;
import app.network.ResponseListener;

import app.events.RefreshEvent;

import s3.Assertions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own item-action listener, listing-data source and network callback. setupAdapter
 * and parseVideoList pass this activity to ResultAdapter in both the listener and the listing
 * roles, so the getters further down are what the adapter reads back.
 */
public class VideoTabActivity extends AppCompatActivity implements ItemActionListener,
        ListingActions, ResponseListener {

    public AppCompatImageView itemTagView;
    public AppCompatImageView backButton;
    public AppCompatImageView closeButton, shareButton;
    public RelativeLayout playerContainer;
    /**
     * intentItem holds the listing deserialized from the launching intent. currentItem is the
     * listing that the share button and the share branch of onSuccess act on.
     */
    public ResultPageListModel intentItem, currentItem;

    public PlayerView playerView;

    public ResultAdapter adapter;
    public LinearLayoutManager layoutManager;
    public Container recyclerView;
    public ProgressBar progressBar, loadingBar;
    public RelativeLayout emptyLayout, errorLayout;
    public TextView retryText;


    /**
     * page is sent under three request keys (page, pgno, pageno) and limit is sent as the page
     * size. Both are read only in loadVideos.
     */
    public int page = 1;
    public int limit = 10;
    public int pendingCount = 0;


    /**
     * Backing list handed to ResultAdapter, so the adapter sees rows as soon as they are appended.
     * When an item comes with the intent, it occupies index 0 and the network rows follow it.
     */
    public ArrayList<ResultPageListModel> items = new ArrayList<>();
    /**
     * Set true in onPause and false in onResume, and exposed through both hasMore and isPaused.
     */
    public boolean paused = false;
    public int initialPage = 1;
    /**
     * isInitialLoad and isLoading are cleared only after a page with at least one row has been
     * parsed. They stay set when a response carries no usable data.
     */
    public boolean isInitialLoad = true;
    public boolean isLoading = true;
    /**
     * Turns true after the first successful parse. From then on onSuccess skips the header fields,
     * and showEmptyState no longer shows the empty layouts.
     */
    public boolean hasLoadedData = false;
    /** Request params */
    public String pid = "";
    public String catId = "";
    /**
     * Raw list of transaction buttons returned by getOfferItems. A non-empty button list from the
     * intent fills it first, and onSuccess only adds the response's TxnButtons while it is still
     * empty.
     */
    public ArrayList txnButtons = new ArrayList();
    public ArrayList unusedList = new ArrayList();
    /**
     * Adapter position of the row whose video was last clicked, or -1 before any click. The scroll
     * listener and onBackPressed look up the holder at this position.
     */
    public int playingPosition = -1;
    public int lastPosition = -1;
    /**
     * Parsed rows keyed by docid, in insertion order. A repeated docid replaces the earlier map
     * entry, but both rows stay in items.
     */
    public LinkedHashMap<String, ResultPageListModel> itemMap = new LinkedHashMap<>();
    /**
     * True when the activity was launched with id extras instead of a listing. It adds show=1 to
     * the request and is required before showEmptyState shows anything.
     */
    public boolean isSearchMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_video_tab);

        // Lets the layout draw behind a transparent status bar with dark status icons. Any failure
        // here is ignored so the screen still opens.
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } catch (Exception e) {
        }


        recyclerView = findViewById(ResourceIds.video_list);
        progressBar = findViewById(ResourceIds.progress_bar);

        itemTagView = findViewById(ResourceIds.item_tag);
        playerView = findViewById(ResourceIds.player_view);
        playerContainer = findViewById(ResourceIds.player_container);
        backButton = findViewById(ResourceIds.back_button);
        closeButton = findViewById(ResourceIds.close_button);
        shareButton = findViewById(ResourceIds.share_button);
        loadingBar = findViewById(ResourceIds.loading_bar);
        emptyLayout = findViewById(ResourceIds.empty_layout);
        errorLayout = findViewById(ResourceIds.error_layout);
        retryText = findViewById(ResourceIds.retry_text);



        // The PagerSnapHelper makes the linear list settle on a single item after each fling, so
        // the feed moves one listing at a time.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        // The back and close buttons both go through onBackPressed, so leaving fullscreen and
        // pausing a playing row are handled the same way as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // A non-blank shareurlapp holds the JSON of an earlier share response cached
                    // by onSuccess. It is shared directly, and only if it fails to parse is a new
                    // share request made through shareVideo.
                    if (currentItem.getShareurlapp() != null && currentItem.getShareurlapp().trim().length() > 0) {
                        try {

                            DeepLinkHandler.getInstance().shareResponse(new JSONObject(currentItem.getShareurlapp()), VideoTabActivity.this);
                        } catch (Exception e) {
                            shareVideo(currentItem);
                        }
                    } else {
                        shareVideo(currentItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // With a serialized listing in the intent, that listing becomes the first row and the
        // adapter is attached at once, so it shows before the network page arrives.
        if (getIntent() != null && getIntent().getSerializableExtra("data") != null) {
            intentItem = (ResultPageListModel) getIntent().getSerializableExtra("data");
            items.add((ResultPageListModel) getIntent().getSerializableExtra("data"));

            try {
                // Buttons from the intent replace the empty default list only when there is at
                // least one. A non-empty list here also stops onSuccess from adding the response's
                // TxnButtons.
                if (intentItem != null && intentItem.getMTxtbtndata() != null && intentItem.getMTxtbtndata().size() > 0) {
                    txnButtons = intentItem.getMTxtbtndata();
                }
            } catch (Exception e) {
            }
            pid = intentItem.getPid();
            catId = intentItem.getCid();
            // Creates the adapter now because items already holds the intent listing.
            // parseVideoList then takes its notifyItemRangeInserted branch.
            setupAdapter();
            resetState();
        } else {
            loadingBar.setVisibility(View.VISIBLE);
            pid = getIntent().getStringExtra("pid");
            catId = getIntent().getStringExtra("cid");
            isSearchMode = true;

        }

        // Both launch paths request the first page. The scroll listener is attached afterwards, on
        // the list set up above.
        loadVideos();
        setupScrollListener();
    }

    @Override
    public void onPause() {
        // Marks the activity paused and stops the fullscreen player only while its view is
        // visible. If there is no player, the resulting exception is swallowed.
        super.onPause();
        try {
            paused = true;
            if (playerView.getVisibility() == View.VISIBLE) {
                playerView.getPlayer().setPlayWhenReady(false);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        try {
            // Registers this screen as the application's current activity on every resume, so the
            // registration is renewed after returning from other screens.
            Justdialb2bApplication.getInstance().setCurrentActivity(VideoTabActivity.this);
        } catch (Exception e) {
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs the device security check on every start, including returns from the background.
        DeepLinkHandler.getInstance().enforceDeviceSecurity(this);
    }

    /**
     * Smooth-scrolls to the item after the given one. For example, position 3 scrolls to adapter
     * item 4. Any exception is ignored.
     */
    public void scrollToPosition(int position) {
        try {
            recyclerView.smoothScrollToPosition(position + 1);
        } catch (Exception e) {
        }
    }

    /**
     * Creates and attaches the adapter only once. The adapter is registered as the Container's
     * cache manager before it is set as the list adapter, which parseVideoList repeats in the same
     * order.
     */
    public final void setupAdapter() {
        if (recyclerView.getAdapter() == null) {
            adapter = new ResultAdapter(this, items, this, this);
            recyclerView.setCacheManager(adapter);
            recyclerView.setAdapter(adapter);
        }
    }


    /**
     * The response is columnar: results.columns lists field names and results.data holds one array
     * per row. Each field is read by the index of its name in cols. A name that is absent gives
     * index -1, for which the optional getters return an empty string, 0 or null instead of
     * throwing.
     */
    public final void parseVideoList(JSONObject resoponse) {
        try {
            JSONArray jsonArray = null;

            if (resoponse != null) {
                // A response without a data object returns here, before any state changes, so
                // hasLoadedData stays false.
                if (resoponse.optJSONObject("data") == null) return;
                JSONObject objData = resoponse.optJSONObject("data");
                // Proceeds only when results is an object whose data array has at least one row.
                // An empty page therefore leaves the adapter and all loading flags untouched.
                if (objData != null && objData.has("results") && objData.get("results") instanceof JSONObject && objData.optJSONObject("results") != null && objData.optJSONObject("results").optJSONArray("data") != null && objData.optJSONObject("results").optJSONArray("data").length() > 0) {
                    jsonArray = objData.optJSONObject("results").optJSONArray("data");
                } else {

                    return;
                }
                // The columns array is required. If it is missing, the length call throws, the
                // outer catch swallows it, and the whole page is dropped.
                JSONArray columns = objData.optJSONObject("results").optJSONArray("columns");

                ArrayList<String> cols = new ArrayList<>();

                for (int i = 0; i < columns.length(); i++) {
                    cols.add(columns.optString(i));
                }
                // Collects the keys of adword_pos whose values are strings, parses them as
                // integers and sorts them ascending. A missing object or a non-numeric key ends
                // the collection through the caught exception.
                ArrayList<Integer> adwordPostStringCodes = new ArrayList<>();
                try {

                    JSONObject jsonObject = objData.optJSONObject("adword_pos");
                    Iterator<String> iterator = jsonObject.keys();

                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        Object value = jsonObject.get(key);

                        if (value instanceof String) {
                            adwordPostStringCodes.add(Integer.parseInt(key));
                        }
                    }
                    Collections.sort(adwordPostStringCodes);


                } catch (Exception e) {

                }
                // fetchedIdList joins the accepted docids with commas. itemSize counts accepted
                // rows, and startIndex records the list size before this page is appended.
                String fetchedIdList = "";
                int itemSize = 0;
                // startIndex is taken before any row is appended, which is what makes the later
                // range insert line up with the new rows.
                int startIndex = items.size();


                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray arr = jsonArray.optJSONArray(i);

                    ResultPageListModel resultListModel = new ResultPageListModel();
                    // A row with a blank or missing docid is skipped entirely. It is neither
                    // counted nor added to items or itemMap.
                    if (arr.optString(cols.indexOf("docid"), "").trim().length() > 0) {

                        // A comma is appended after every accepted docid except when the row index
                        // is the last one. For docids A, B, C the result is "A,B,C", and if the
                        // final row is skipped the list ends with a comma.
                        fetchedIdList = i == (jsonArray.length() - 1) ? fetchedIdList + arr.optString(cols.indexOf("docid")) : fetchedIdList + arr.optString(cols.indexOf("docid")) + new String(",");
                        resultListModel.setOriginalImage(arr.optString(cols.indexOf("orig_image"), ""));
                        resultListModel.setDocId(arr.optString(cols.indexOf("docid")));
                        resultListModel.setNcatid(arr.optString(cols.indexOf("ncatid")));
                        resultListModel.setName(arr.optString(cols.indexOf("name")));
                        resultListModel.setNameln(arr.optString(cols.indexOf("nameln")));
                        resultListModel.setDistance(arr.optString(cols.indexOf("distance")));
                        // The NewAddress column fills both the address and the new-address fields
                        // of the model.
                        resultListModel.setAddress(arr.optString(cols.indexOf("NewAddress")));
                        resultListModel.setNewAddress(arr.optString(cols.indexOf("NewAddress")));
                        resultListModel.setNewAddressln(arr.optString(cols.indexOf("NewAddressln")));
                        resultListModel.setLat(arr.optString(cols.indexOf("lat")));
                        resultListModel.setLng(arr.optString(cols.indexOf("lon")));
                        resultListModel.setPaidStatus(arr.optString(cols.indexOf("paidStatus")));
                        resultListModel.setCompRating(arr.optString(cols.indexOf("compRating")));
                        resultListModel.setVerified(arr.optString(cols.indexOf("verified")));
                        resultListModel.setRateThis(arr.optString(cols.indexOf("rateThis")));
                        resultListModel.setPdgValue(arr.optString(cols.indexOf("pdg")));
                        resultListModel.setMappointer(arr.optString(cols.indexOf("mappointer")));
                        resultListModel.setCallalocation(arr.optString(cols.indexOf("callalocation")));
                        resultListModel.setContactNumber(arr.optString(cols.indexOf("idx")));


                        // opstring is kept only when the cell is a JSON object, and it is stored
                        // as that object's JSON text.
                        if (arr.opt(cols.indexOf("opstring")) != null && arr.opt(cols.indexOf("opstring")) instanceof JSONObject && arr.optJSONObject(cols.indexOf("opstring")) != null) {
                            resultListModel.setOpstring(arr.optJSONObject(cols.indexOf("opstring")).toString());
                        }
                        resultListModel.setArea(arr.optString(cols.indexOf("area")));
                        resultListModel.setOpennow(arr.optInt(cols.indexOf("opennow")));
                        resultListModel.setType(arr.optString(cols.indexOf("type")));
                        resultListModel.setVNumber(arr.optString(cols.indexOf("VNumber")));
                        resultListModel.setTotalReviews(arr.optString(cols.indexOf("totalReviews")));
                        resultListModel.setVideo(arr.optString(cols.indexOf("video")));
                        resultListModel.setCity(arr.optString(cols.indexOf("city")));
                        resultListModel.setThumbnail(arr.optString(cols.indexOf("thumbnail")));
                        resultListModel.setVThumb(arr.optString(cols.indexOf("v_thum")));
                        resultListModel.setCanCall(arr.optString(cols.indexOf("cancall")));
                        resultListModel.setCalltext(arr.optString(cols.indexOf("callText")));

                        resultListModel.setCallalocation(arr.optString(cols.indexOf("callalocation")));
                        resultListModel.setContactNumber(arr.optString(cols.indexOf("idx")));


                        try {
                            resultListModel.setSellercnttext(arr.optString(cols.indexOf("sellercnttext")));
                            resultListModel.setWpurl(arr.optString(cols.indexOf("wpurl")));
                            resultListModel.setMoq(arr.optString(cols.indexOf("moq")));
                            resultListModel.setMoqunit(arr.optString(cols.indexOf("moqunit")));
                        } catch (Exception e) {
                        }

                        try {
                            // A buyOnline object is mapped to ButtonItem with the application's
                            // shared Gson. A mapping failure leaves the field unset and does not
                            // stop the row.
                            if (arr.opt(cols.indexOf("buyOnline")) != null && arr.opt(cols.indexOf("buyOnline")) instanceof JSONObject) {
                                JSONObject objGoodPrice = arr.optJSONObject(cols.indexOf("buyOnline"));
                                try {

                                    resultListModel.setBuyonline(Justdialb2bApplication.getInstance().gson.fromJson(objGoodPrice.toString(), ButtonItem.class));


                                } catch (Exception ex) {

                                }
                            }
                        } catch (Exception e) {
                        }

                        try {
                            // linefive may be an object, mapped to NodePair, or a plain value,
                            // stored as a string. Only one of the two setters runs per row.
                            if (arr.opt(cols.indexOf("linefive")) != null && arr.opt(cols.indexOf("linefive")) instanceof JSONObject) {
                                JSONObject objLine = arr.optJSONObject(cols.indexOf("linefive"));
                                resultListModel.setLineFiveObject(Justdialb2bApplication.getInstance().gson.fromJson(objLine.toString(), NodePair.class));
                            } else {
                                resultListModel.setLinefive(arr.optString(cols.indexOf("linefive")));
                            }
                        } catch (Exception e) {
                        }
                        resultListModel.setLinefivecolor(arr.optString(cols.indexOf("linefivecolor")));
                        resultListModel.setNewadd(arr.optString(cols.indexOf("newadd")));
                        resultListModel.setPhotocnt(arr.optString(cols.indexOf("photocnt")));
                        resultListModel.setNewaddcolor(arr.optString(cols.indexOf("newaddcolor")));
                        resultListModel.setPSperator(arr.optString(cols.indexOf("p_separator")));
                        resultListModel.setRfqlink(arr.optString(cols.indexOf("rfqlink")));
                        resultListModel.setCompname(arr.optString(cols.indexOf("compName")));
                        // The compName column is written through two differently named setters, so
                        // both model fields carry the same value.
                        resultListModel.setPid(arr.optString(cols.indexOf("pid")));

                        resultListModel.setCompName(arr.optString(cols.indexOf("compName")));
                        resultListModel.setAskMobile(arr.optString(cols.indexOf("ask_mobile")));
                        resultListModel.setPdesc(arr.optString(cols.indexOf("pdesc")));
                        resultListModel.setPdescText(arr.optString(cols.indexOf("pdesc_text")));
                        resultListModel.setSpecs(arr.optString(cols.indexOf("specs")));
                        resultListModel.setSmsemaillink(arr.optString(cols.indexOf("smsemaillink")));
                        resultListModel.setCid(arr.optString(cols.indexOf("cid")));
                        resultListModel.setIsfollowing(arr.optString(cols.indexOf("isFollowing")));

                        try {
                            resultListModel.setNoprice(arr.optString(cols.indexOf("noprice")));
                        } catch (Exception e) {
                        }


                        resultListModel.setDisbold(arr.optString(cols.indexOf("disbold")));

                        resultListModel.setVerticalname(arr.optString(cols.indexOf("vertical_name")));
                        resultListModel.setPeOffer(arr.optString(cols.indexOf("pe_offer")));
                        try {

                            // pharmacy_data sits on the page-level data object, not on the row.
                            // Every row on the page receives its own freshly parsed copy of the
                            // same button.
                            if (objData.optJSONObject("pharmacy_data") != null) {
                                resultListModel.setPharmacyData(new Gson().fromJson(objData.optJSONObject("pharmacy_data").toString(), ResultButton.class));
                            }
                        } catch (Exception e) {
                        }

                        // vertical is an object keyed by this row's vertical_name, so
                        // vertical_name must be set first. Each entry of its actionurl array
                        // becomes a FilterState with button_text as title, button_url as subtitle
                        // and the val strings as items. If actionurl is absent, the loop throws
                        // and the outer catch abandons the rest of the page.
                        if (arr.opt(cols.indexOf("vertical")) != null && arr.opt(cols.indexOf("vertical")) instanceof JSONObject && arr.optJSONObject(cols.indexOf("vertical")) != null && arr.optJSONObject(cols.indexOf("vertical")).optJSONObject(resultListModel.getVerticalname()) != null) {

                            JSONArray jsonArray1 = arr.optJSONObject(cols.indexOf("vertical")).optJSONObject(resultListModel.getVerticalname()).optJSONArray("actionurl");
                            ArrayList<FilterState> stringListAttr = new ArrayList<>();

                            for (int x = 0; x < jsonArray1.length(); x++) {
                                JSONObject objVal = jsonArray1.optJSONObject(x);

                                FilterState data = new FilterState();
                                data.setTitle(objVal.optString("button_text", ""));
                                data.setSubtitle(objVal.optString("button_url", ""));
                                if (objVal.optJSONArray("val") != null && objVal.optJSONArray("val").length() > 0) {
                                    ArrayList<String> strList = new ArrayList<>();
                                    for (int j = 0; j < objVal.optJSONArray("val").length(); j++) {
                                        strList.add(objVal.optJSONArray("val").optString(j));
                                    }
                                    data.setItems(strList);


                                }
                                stringListAttr.add(data);
                            }
                            resultListModel.setVerticalData(stringListAttr);

                        }

                        // viewchange is read as integers, and non-numeric entries become 0. The
                        // dimages block below copies a string list the same way.
                        if (arr.optJSONArray(cols.indexOf("viewchange")) != null) {

                            ArrayList<Integer> stringListAttr = new ArrayList<>();
                            for (int j = 0; j < arr.optJSONArray(cols.indexOf("viewchange")).length(); j++) {
                                stringListAttr.add(arr.optJSONArray(cols.indexOf("viewchange")).optInt(j));
                            }

                            resultListModel.setMViewchange(stringListAttr);
                        }
                        if (arr.optJSONArray(cols.indexOf("dimages")) != null) {
                            ArrayList<String> stringListAttr = new ArrayList<>();
                            for (int j = 0; j < arr.optJSONArray(cols.indexOf("dimages")).length(); j++) {
                                stringListAttr.add(arr.optJSONArray(cols.indexOf("dimages")).optString(j));
                            }
                            resultListModel.setMImagelist(stringListAttr);
                        }
                        // Each vertical_data object is mapped to VerticalDataBean, and null
                        // results are left out. The raw array is kept alongside the beans. A
                        // non-object entry throws inside the try, so neither setter runs for that
                        // row.
                        if(arr.optJSONArray(cols.indexOf("vertical_data"))!=null) {
                            try {
                                JSONArray jsonArray2 = arr.optJSONArray(cols.indexOf("vertical_data"));
                                Gson gson = new Gson();
                                if(jsonArray2!=null && !jsonArray2.toString().isEmpty() && jsonArray2.length() > 0) {
                                    ArrayList<VerticalDataBean> verticalDataBeans = new ArrayList<>();
                                    for (int j = 0; j < jsonArray2.length(); j++) {
                                        JSONObject jsonObject1 = jsonArray2.optJSONObject(j);
                                        VerticalDataBean verticalDataBean = gson.fromJson(jsonObject1.toString(), VerticalDataBean.class);
                                        if (verticalDataBean != null)
                                            verticalDataBeans.add(verticalDataBean);
                                    }

                                    resultListModel.setVerticalDataBeans(verticalDataBeans);
                                    resultListModel.setMVerticalData(jsonArray2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        resultListModel.setTotJdReviews(arr.optString(cols.indexOf("totJdReviews")));
                        // A catalogue object fills the section lists: dn becomes the primary
                        // items, res the secondary items wrapped as TextValue, and thumbnails the
                        // tertiary items. Each list is set only when its array is non-empty.
                        if (arr.opt(cols.indexOf("catalogue")) != null && arr.opt(cols.indexOf("catalogue")) instanceof JSONObject && arr.optJSONObject(cols.indexOf("catalogue")) != null) {
                            JSONObject jsonObject = arr.optJSONObject(cols.indexOf("catalogue"));


                            ResultSection catelouge = new ResultSection();
                            if (jsonObject.has("dn") && jsonObject.get("dn") instanceof JSONArray && jsonObject.optJSONArray("dn") != null && jsonObject.optJSONArray("dn").length() > 0) {
                                ArrayList<String> stringArrayList = new ArrayList<>();
                                for (int x = 0; x < jsonObject.optJSONArray("dn").length(); x++) {
                                    stringArrayList.add(jsonObject.optJSONArray("dn").optString(x));
                                }
                                catelouge.setPrimaryItems(stringArrayList);
                            }
                            if (jsonObject.has("thumbnails") && jsonObject.get("thumbnails") instanceof JSONArray && jsonObject.optJSONArray("thumbnails") != null && jsonObject.optJSONArray("thumbnails").length() > 0) {
                                ArrayList<String> stringArrayList = new ArrayList<>();
                                for (int x = 0; x < jsonObject.optJSONArray("thumbnails").length(); x++) {
                                    stringArrayList.add(jsonObject.optJSONArray("thumbnails").optString(x));
                                }
                                catelouge.setTertiaryItems(stringArrayList);
                            }
                            if (jsonObject.has("res") && jsonObject.get("res") instanceof JSONArray && jsonObject.optJSONArray("res") != null && jsonObject.optJSONArray("res").length() > 0) {
                                ArrayList<TextValue> stringArrayList = new ArrayList<>();
                                for (int x = 0; x < jsonObject.optJSONArray("res").length(); x++) {
                                    TextValue tmp = new TextValue();
                                    tmp.setText(jsonObject.optJSONArray("res").optString(x));
                                    stringArrayList.add(tmp);
                                }
                                catelouge.setSecondaryItems(stringArrayList);
                            }
                            // tot becomes the section index, and it defaults to 0 when absent.
                            catelouge.setIndex(jsonObject.optInt("tot", 0));
                            resultListModel.setCatalogue(catelouge);
                        }

                        // attr_data supplies the two node texts and fonts. A node1color object
                        // adds colour and img, with img defaulting to "0".
                        if (arr.opt(cols.indexOf("attr_data")) != null && arr.opt(cols.indexOf("attr_data")) instanceof JSONObject && arr.optJSONObject(cols.indexOf("attr_data")) != null) {
                            JSONObject jsonObject = arr.optJSONObject(cols.indexOf("attr_data"));

                            AttrData attrData = new AttrData();
                            attrData.setNode1(jsonObject.optString("node1", ""));
                            attrData.setNode2(jsonObject.optString("node2", ""));
                            attrData.setNode1font(jsonObject.optString("node1font", ""));
                            attrData.setNode2font(jsonObject.optString("node2font", ""));
                            if (jsonObject.optJSONObject("node1color") != null) {
                                AttrDataNodeDetails details = new AttrDataNodeDetails();
                                details.setNodeColor(jsonObject.optJSONObject("node1color").optString("colour", ""));
                                details.setNodeImg(jsonObject.optJSONObject("node1color").optString("img", "0"));
                                attrData.setmNodeDetails(details);
                            }

                            try {
                                JSONArray jsonArray2 = jsonObject.optJSONArray("node3");
                                if (jsonArray2 != null && jsonArray2.length() > 0) {
                                    // node3 is positional: entries 0 to 3 go to four distinct
                                    // fields in order, and any further entries are ignored.
                                    for (int q = 0; q < jsonArray2.length(); q++) {
                                        if (q == 0) {
                                            attrData.setmNode31(jsonArray2.optString(q));
                                        } else if (q == 1) {
                                            attrData.setmJdVerified(jsonArray2.optString(q));
                                        } else if (q == 2) {
                                            attrData.setmJdTrusted(jsonArray2.optString(q));

                                        } else if (q == 3) {
                                            attrData.setmNode34(jsonArray2.optString(q));
                                        }


                                    }
                                }

                            } catch (Exception ex) {
                            }

                            resultListModel.setAttrData(attrData);
                        }
                        try {
                            // vid_node may arrive as a single object or as an array. Only one of
                            // these two blocks can match a given cell, and for an array only the
                            // first object is used.
                            if (arr.optJSONObject(cols.indexOf("vid_node")) != null) {

                                JSONObject jsonObject = arr.optJSONObject(cols.indexOf("vid_node"));
                                if (jsonObject != null) {
                                    resultListModel.setVideoData(Justdialb2bApplication.getInstance().gson.fromJson(jsonObject.toString(), VideoItem.class));
                                }
                            }
                        } catch (Exception ex) {
                        }
                        try {
                            if (arr.optJSONArray(cols.indexOf("vid_node")) != null) {

                                JSONObject jsonObject = arr.optJSONArray(cols.indexOf("vid_node")).optJSONObject(0);
                                if (jsonObject != null) {
                                    resultListModel.setVideoData(Justdialb2bApplication.getInstance().gson.fromJson(jsonObject.toString(), VideoItem.class));
                                }
                            }
                        } catch (Exception ex) {
                        }
                        resultListModel.setFavflag(arr.optInt(cols.indexOf("favflag")));
                        resultListModel.setPriceRange(arr.optString(cols.indexOf("pricerange")));


                        resultListModel.setDiscountP(arr.optString(cols.indexOf("discount_Offer")));
                        resultListModel.setJadooPic(arr.optString(cols.indexOf("Jadoopic")));
                        // The an object provides t, m, l and v. A blank v falls back to the row's
                        // VNumber column as the value.
                        if (arr.opt(cols.indexOf("an")) != null && arr.opt(cols.indexOf("an")) instanceof JSONObject && arr.optJSONObject(cols.indexOf("an")) != null) {
                            JSONObject jsonObject = arr.optJSONObject(cols.indexOf("an"));

                            FilterEntry data = new FilterEntry();
                            data.setType(jsonObject.optString("t", ""));
                            data.setMode(jsonObject.optString("m", ""));
                            data.setLabel(jsonObject.optString("l", ""));
                            if (jsonObject.optString("v", "").trim().length() > 0) {
                                data.setValue(jsonObject.optString("v", ""));
                            } else {
                                try {
                                    data.setValue(arr.optString(cols.indexOf("VNumber")));
                                } catch (Exception e) {
                                }
                            }
                            resultListModel.setAdInfo(data);

                        }


                        try {
                            // When specs is an array of objects it is also mapped to DisplayOption
                            // items. The earlier setSpecs call has already stored the same cell as
                            // text, so both forms are kept. The list is set only if at least one
                            // object mapped.
                            if (arr.optJSONArray(cols.indexOf("specs")) != null && arr.optJSONArray(cols.indexOf("specs")).length() > 0) {
                                JSONArray jsonArray2 = arr.optJSONArray(cols.indexOf("specs"));
                                List<DisplayOption> productResultSpecList = new ArrayList<DisplayOption>();
                                for (int i2 = 0; i2 < jsonArray2.length(); i2++) {
                                    JSONObject objStr = jsonArray2.optJSONObject(i2);
                                    if (objStr != null) {
                                        productResultSpecList.add(Justdialb2bApplication.getInstance().gson.fromJson(objStr.toString(),
                                                DisplayOption.class));
                                    }
                                }

                                if (productResultSpecList.size() > 0) {
                                    resultListModel.setMProducResultSpecList(productResultSpecList);
                                }

                            }
                        } catch (Exception e) {
                        }
                        try {
                            // tab_details keeps only non-blank strings, and the list is set only
                            // when at least one remains.
                            if (arr.optJSONArray(cols.indexOf("tab_details")) != null && arr.optJSONArray(cols.indexOf("tab_details")).length() > 0) {
                                JSONArray jsonArray2 = arr.optJSONArray(cols.indexOf("tab_details"));
                                ArrayList<String> strArray = new ArrayList<>();
                                for (int i2 = 0; i2 < jsonArray2.length(); i2++) {
                                    String item = jsonArray2.getString(i2);
                                    if (item != null && item.trim().length() > 0) {

                                        strArray.add(item);
                                    }
                                }
                                if (strArray.size() > 0) {
                                    resultListModel.setTabDetails(strArray);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        resultListModel.setSharedtUrl(arr.optString(cols.indexOf("sharedt_url")));
                        itemSize = itemSize + 1;
                        // itemMap receives the row before items does. A row is counted only once
                        // all of its parsing above has finished without an uncaught exception.
                        itemMap.put(resultListModel.getDocId(), resultListModel);
                        items.add(resultListModel);
                    }
                }

                // When no adapter exists yet (id-extras launch), the first page creates it
                // together with the cache manager instead of notifying.
                if (recyclerView.getAdapter() == null) {
                    adapter = new ResultAdapter(this, items, this,  this);
                    recyclerView.setCacheManager(adapter);
                    recyclerView.setAdapter(adapter);
                } else {
                    // For example, with the intent listing at index 0 and ten accepted rows,
                    // startIndex is 1 and itemSize is 10, so positions 1 to 10 are announced as
                    // inserted.
                    if (jsonArray.length() > 0) {

                        // The start index was taken before the rows were appended, so the notified
                        // range covers exactly the new rows.
                        adapter.notifyItemRangeInserted(startIndex, itemSize);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }


                // These flags are set only after a page with at least one row, so an empty or
                // malformed response leaves them as they were.
                hasLoadedData=true;
                isInitialLoad = false;
                isLoading = false;
            }


        } catch (Exception e) {
        }


    }


    /**
     * Scroll metrics refreshed on every onScrolled call. visibleRect is shared: getVisiblePercent
     * fills it, and isTopCut, isBottomCut and isAboveScreen read it, so the helpers are valid only
     * right after it has been filled.
     */
    public int childCount, itemCount, firstVisiblePosition;
    public int scrollOffset = 0;
    public final Rect visibleRect = new Rect();

    /**
     * Attaches the listener that tracks scroll metrics and pauses the clicked row's video once it
     * scrolls mostly out of view.
     */
    public final void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                childCount = recyclerView.getChildCount();
                itemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // scrollOffset sums the vertical deltas, so it grows when scrolling down and
                // shrinks when scrolling back up.
                scrollOffset += dy;

                try {

                    // A row that has left the screen has no view, so getVisiblePercent returns 0
                    // and the video is paused. A row still at 50 percent or more keeps playing.
                    if (playingPosition >= 0 && getVisiblePercent(layoutManager.findViewByPosition(playingPosition)) < 50) {
                        RecyclerView.ViewHolder holder = VideoTabActivity.this.recyclerView.findViewHolderForAdapterPosition(playingPosition);
                        if (holder instanceof ResultVideoHolder && ((ResultVideoHolder) holder).isPlaying()) {
                            ((ResultVideoHolder) holder).pause();
                        }
                    }
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Builds the listing's share address from a base address, the city, a cleaned name, the pid
     * and the docid, then asks the share service for a share response. The result arrives in
     * onSuccess under shareUrlRequestCode.
     */
    public void shareVideo(ResultPageListModel item) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        try {
            String url = "https://www.marketplace.example/";
            if (item.getCity() != null && item.getCity().trim().length() > 0 && item.getCity() != null) {
                url = "https://www.marketplace.example/" + item.getCity() + "/";
            }
            try {
                String name = item.getName();

                // Ampersands become the literal text U+0026 before the cleanup, so the ampersand
                // removal below finds none. For example, "A&B, Co" becomes "AU+0026B Co". A null
                // name makes the cleanup throw and appends the text "null".
                if (name != null && name.contains("&")) {
                    name = name.replace("&", "U+0026");
                }

                try {
                    name = name.replace("&", "");
                    name = name.replace(",", "");
                    name = name.replace("/", "");
                    name = name.replace("\\", "");
                } catch (Exception e) {
                }
                url = url + name;
            } catch (Exception e) {
            }
            // For city "Pune", name "Tea", pid 7 and docid 9, the steps yield base +
            // "Pune/Tea/pid-7/9?docid=9".
            url = url + "/pid-" + item.getPid();

            if (item.getDocId() != null && item.getDocId().trim().length() > 0) {
                url = url + "/" + item.getDocId();
            }
            // The docid query parameter is appended even when the docid is blank, unlike the path
            // segment above.
            url = url + "?docid=" + item.getDocId();


            // The stored user name and number default to empty strings. The finished address is
            // URI-encoded before being sent as a parameter.
            params.put("case", "insert");
            params.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
            params.put("mobile", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""));
            params.put("wap", "21");
            params.put("url", Uri.encode(url));

            ApiRequests.getInstance().fetchWithUrl(ApiUrls.getShareUrl(), params,
                    AppUtils.shareUrlRequestCode, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the feed request for the current page. The "morevideo" tag must match the branch in
     * onSuccess, and onFailure handles an error.
     */
    public final void loadVideos() {
        try {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("searchType", "reco_prod");
            params.put("tab", "2");
            // The same page number is sent under page, pgno and pageno.
            params.put("page", String.valueOf(page));
            params.put("limit", String.valueOf(limit));
            params.put("videocell", "1");
            params.put("des", "1");
            params.put("catids", catId);
            params.put("pid", pid);
            params.put("pgno", String.valueOf(page));
            params.put("pageno", String.valueOf(page));
            params.put("apiv", "2");

            if (isSearchMode) {
                params.put("show", "1");
            }

            // City and area come from stored preferences and are URI-encoded before being added.
            String city2 = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
            params.put("city", Uri.encode(city2));
            String area = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
            params.put("area", Uri.encode(area));

            ApiRequests.getInstance().fetchMoreVideos(params, this, "morevideo");

        } catch (Exception e) {
        }
    }


    /**
     * Returns how much of the item is on screen, in whole percent. For example, with height 400, a
     * visible top of 100 gives (400 − 100) × 100 / 400 = 75, and a visible bottom of 120 gives 30.
     * An item that is fully shown gives 100, and a null view gives 0.
     */
    public int getVisiblePercent(View itemView) {
        try {
            if (itemView != null) {
                itemView.getLocalVisibleRect(visibleRect);
                int itemHeight = itemView.getHeight();
                int visiblePercent = 0;
                // A zero-height view would divide by zero here. The exception is caught and the
                // method returns 0.
                if (isTopCut()) {
                    int visibleTopCut = (itemHeight - visibleRect.top);
                    visiblePercent = (visibleTopCut * 100) / itemHeight;

                } else if (isBottomCut(itemHeight)) {
                    // Only the part above the visible bottom edge counts, measured from the item's
                    // own top.
                    int visibleBottomCut = visibleRect.bottom;
                    visiblePercent = (visibleBottomCut * 100) / itemHeight;
                } else if (!isAboveScreen()) {
                    visiblePercent = 100;
                }
                return visiblePercent;


            } else {
                // A null view means the item is not laid out, which callers treat as not visible.
                return 0;
            }
        } catch (Exception ex) {
        }
        return 0;

    }

    /**
     * Reads the rect filled by getVisiblePercent: a positive top means the upper part of the item
     * is clipped.
     */
    public final boolean isTopCut() {
        if (visibleRect.top > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the visible bottom falls inside the item, meaning its lower part is clipped.
     */
    public final boolean isBottomCut(int itemHeight) {
        if (visibleRect.bottom < itemHeight && visibleRect.bottom > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when both edges of the visible rect are negative, in which case getVisiblePercent
     * reports 0.
     */
    public final boolean isAboveScreen() {
        if (visibleRect.bottom < 0 && visibleRect.top < 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reports the paused flag set by onPause and onResume to the listing contract.
     */
    @Override
    public boolean hasMore() {
        return paused;
    }


    /**
     * Shows the empty and error layouts only in id-extras mode, when no rows exist and no page has
     * been parsed. A launch with an intent listing never shows them.
     */
    public final void showEmptyState() {
        try {
            if (items.size() == 0 && !hasLoadedData && isSearchMode) {
                emptyLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
                // Retry reloads only while the network checker reports a connection. Otherwise the
                // tap does nothing and the layouts stay visible.
                retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkChecker.getInstance().isConnected(VideoTabActivity.this)) {
                            loadingBar.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            loadVideos();
                        }
                    }
                });
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Header values read from the first response. They are returned by getFallbackSubtitle,
     * getCityName and getFallbackTitle, with bdDesign defaulting to "0".
     */
    public String callText = "";
    public String bdDesign = "0";
    public String bdTextData = "";
    public String extraText = "";

    /**
     * progressRunnable reschedules itself through updateProgress. stopProgressUpdates removes any
     * pending post so at most one update is queued.
     */
    public final Handler progressHandler = new Handler();
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    public void stopProgressUpdates() {
        if (progressHandler != null && progressRunnable != null) {
            progressHandler.removeCallbacks(progressRunnable);
        }
    }
    public final void resetState() {
    }
    public final Handler unusedHandler=new Handler();

    /**
     * Updates the progress bar from the fullscreen player's position and buffered position, then
     * schedules the next update. Without a player, the bar is set to zero and nothing is
     * scheduled.
     */
    public final void updateProgress() {
        try {
            long playerPosition = 0;
            long duration = 0;
            long secondaryPosition = 0;

            if (playerView.getPlayer() != null) {
                Timeline timeline = playerView.getPlayer().getCurrentTimeline();
                Logger.log("Arun here timeline timeline" + timeline);
                long startPositionMs = 0;
                if (!timeline.isEmpty()) {
                    Logger.log("Arun here timeline timeline 123" + timeline);
                    int currentWindowIndex = playerView.getPlayer().getCurrentWindowIndex();
                    // With isReversed false, the loop covers only the current window, so
                    // startPositionMs stays 0 and the duration is that window's alone.
                    int firstWindowIndex = isReversed ? 0 : currentWindowIndex;
                    int lastWindowIndex = isReversed ? timeline.getWindowCount() - 1 : currentWindowIndex;
                    Logger.log("Arun here timeline timeline 1234" + currentWindowIndex + " " + firstWindowIndex + lastWindowIndex);

                    // startPositionMs is the summed duration of the windows before the current
                    // one, which offsets both position readings.
                    for (int i = firstWindowIndex; i <= lastWindowIndex; i++) {
                        if (i == currentWindowIndex) {
                            startPositionMs = duration;
                        }

                        timeline.getWindow(i, playerWindow);
                        long windowDurationUs = playerWindow.durationUs;
                        // A window whose duration is TIME_UNSET stops the summation, leaving
                        // duration at the total gathered so far.
                        if (windowDurationUs == C.TIME_UNSET) {
                            Assertions.checkState(!isReversed);
                            break;
                        }
                        duration += windowDurationUs;
                    }
                }

                // Duration and both positions pass through usToMs before being cast to int for the
                // progress bar.
                duration = C.usToMs(duration);
                playerPosition = C.usToMs(startPositionMs) + playerView.getPlayer().getCurrentPosition();
                secondaryPosition = C.usToMs(startPositionMs) + playerView.getPlayer().getBufferedPosition();
            }

            Logger.log("Arun here timeline " + duration + " " + secondaryPosition + " " + playerPosition);
            progressBar.setMax((int) duration);
            progressBar.setSecondaryProgress((int) secondaryPosition);
            progressBar.setProgress((int) playerPosition);
            // Any pending update is removed before a new one may be posted, so updates never pile
            // up.
            stopProgressUpdates();

            // Schedule the next update while playing, aligned to the playback speed
            int playbackState = playerView.getPlayer() == null ? Player.STATE_IDLE : playerView.getPlayer().getPlaybackState();
            // Idle and ended players get no further update until something calls updateProgress
            // again.
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                long delayMs;
                // Speeds at or below 0.1, above 5, or not a number use a fixed 200 ms delay. A
                // player that is not both ready and set to play also uses 200 ms.
                if (playbackState == Player.STATE_READY && playerView.getPlayer().getPlayWhenReady()) {
                    float speed = playerView.getPlayer().getPlaybackParameters().speed;
                    if (speed <= 0.1f || !(speed <= 5f)) {
                        delayMs = 200;
                    } else {
                        // The update period is 1000 divided by the rounded reciprocal of the
                        // speed, at least 1. Speed 1 or 2 gives 1000 ms, and speed 0.5 gives 500
                        // ms.
                        long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1 / speed));
                        long mediaTimeDiscontinuityMs = playerPosition % mediaTimeUpdatePeriodMs;
                        delayMs = mediaTimeUpdatePeriodMs - mediaTimeDiscontinuityMs;
                        // The next tick is aligned to the period boundary. At speed 1 and position
                        // 2300 the delay is 700, while at position 2850 the delay is 150, which is
                        // under 200 and so becomes 1150.
                        if (delayMs < (mediaTimeUpdatePeriodMs / 5)) {
                            delayMs += mediaTimeUpdatePeriodMs;
                        }
                        // Scales the delay to real time. At speed 2, a 700 ms media delay becomes
                        // 350 ms.
                        if (speed != 1.0f) {
                            delayMs = (long) (delayMs / speed);
                        }
                    }
                } else {
                    delayMs = 200;
                }

                // Reposts only while the player is set to play, so a paused player stops the loop.
                if (playerView.getPlayer().getPlayWhenReady()) {
                    progressHandler.postDelayed(progressRunnable, delayMs);
                } else {
                    stopProgressUpdates();
                }
            }

        } catch (Exception ex) {
            Logger.log("Arun here time exception " + ex.getMessage());
        }
    }

    /**
     * Routes responses by tag: "morevideo" feed pages and share responses. Other tags are ignored.
     */
    @Override
    public void onSuccess(JSONObject response, String methodName, LinkedHashMap mParams) {
        if ("morevideo".equalsIgnoreCase(methodName)) {
            loadingBar.setVisibility(View.GONE);
            try {
                emptyLayout.setVisibility(View.GONE);
            } catch (Exception ex) {

            }
            if (response != null) {
                // Header fields are read only until the first page has been parsed. The buttons
                // are added only when none came with the intent.
                if (!hasLoadedData) {

                    try {
                        Logger.log("Arun here txn button " + response.optJSONObject("data").optJSONArray("TxnButtons") + " " + response.optJSONObject("data").optString("bdtextdata", ""));
                        bdDesign = response.optJSONObject("data").optString("newbddesign", "0");
                        callText = response.optJSONObject("data").optString("calltext", "");
                        bdTextData = response.optJSONObject("data").optString("bdtextdata", "");

                    } catch (Exception ex) {

                    }
                    try {
                        if (response.optJSONObject("data") != null && response.optJSONObject("data").optJSONArray("TxnButtons") != null && response.optJSONObject("data").optJSONArray("TxnButtons").length() > 0) {
                            JSONArray jsonArray1 = response.optJSONObject("data").optJSONArray("TxnButtons");
                            if (txnButtons.size() == 0) {
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject objBye = jsonArray1.optJSONObject(i);
                                    ButtonStyle buyOnline = Justdialb2bApplication.getInstance().gson.fromJson(objBye.toString(), ButtonStyle.class);

                                    txnButtons.add(buyOnline);

                                }
                            }
                        }
                    } catch (Exception ex) {

                    }
                }
                // Any non-null feed response is parsed, including later pages after hasLoadedData
                // is set.
                parseVideoList(response);
            }

        } else if (AppUtils.shareUrlRequestCode.equalsIgnoreCase(methodName)) {
            try {
                // Caches the share response on currentItem so the next tap on the share button
                // reuses it without another request.
                currentItem.setShareurlapp(response.toString());

            } catch (Exception e) {
            }
            // Shares immediately from the fresh response as well, so the first tap does not need a
            // second tap.
            DeepLinkHandler.getInstance().shareResponse(response, this);
        }
    }

    /**
     * The method name is not checked, so any failed request, including a share request, hides the
     * loader and may show the empty state.
     */
    @Override
    public void onFailure(String methodName) {
        try {
            loadingBar.setVisibility(View.GONE);
            showEmptyState();
        } catch (Exception ex) {
        }
    }

    /**
     * Records the clicked row as the one the scroll listener and onBackPressed pause.
     */
    @Override
    public void onItemClick(int position) {
        playingPosition = position;

    }

    @Override
    public void onBestPriceClicked(ResultPageListModel item, Activity mActivity) {

    }

    /**
     * The filter, category, area and query getters below return null here. Only getCityName,
     * getFallbackTitle, getFallbackSubtitle and getOfferItems carry data from this activity.
     */
    @Override
    public List getFilters() {
        return null;
    }

    @Override
    public String getNationalCatId() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getSubCategoryName() {
        return null;
    }

    /**
     * Returns the newbddesign header value, "0" until a response sets it.
     */
    @Override
    public String getCityName() {
        return bdDesign;
    }

    @Override
    public String getAreaName() {
        return null;
    }

    /**
     * Returns the bdtextdata header value, empty until the first response sets it.
     */
    @Override
    public String getFallbackTitle() {
        return bdTextData;
    }

    @Override
    public String getFallbackSubtitle() {
        return callText;
    }

    @Override
    public String getSearchQuery() {
        return null;
    }

    @Override
    public void refresh() {

    }

    /**
     * Returns the shared button list itself, so the adapter sees the buttons added after the first
     * response.
     */
    @Override
    public ArrayList getOfferItems() {
        return txnButtons;
    }

    /**
     * Handles the result of request code 100 once a user number is stored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        new StringBuilder().append("onActivityResultdata===").append(this.getClass().getSimpleName()).append(" ").append(data);
        // Opens the redirectlink from the verification JSON in a web view.
        if (100 == requestCode && AppUtils.hasUserNumber()) {
            if (data != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY) != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).length() > 0) {
                try {
                    AppUtils.openInWebView(this, new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY)).getString("redirectlink"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The refresh event is posted even when the verification JSON fails to parse,
                // because that exception is caught first.
                EventBus.getDefault().post(new RefreshEvent());
            }
        }
    }

    /**
     * Fullscreen state: isFullscreen is cleared when leaving fullscreen. isReversed false keeps
     * updateProgress to the current window only.
     */
    public boolean isFullscreen = false;
    public boolean unusedFlag = true;
    public Timeline.TimelinePeriod playerPeriod = null;
    public Timeline.TimelineWindow playerWindow = null;
    public boolean isReversed = false;


    /**
     * Back is handled in three stages. First it leaves fullscreen, then it pauses a playing list
     * row, and only otherwise does it close the screen. The first two stages consume the press.
     */
    @Override
    public void onBackPressed() {
        // While the fullscreen container is shown, playback goes back to the list row at
        // playingPosition, the container is hidden and the screen returns to portrait.
        if (playerContainer != null && playerContainer.getVisibility() == View.VISIBLE) {
            stopProgressUpdates();
            playerView.setVisibility(View.VISIBLE);
            isFullscreen = false;
            // The play state is read before the views change so the row resumes in the same state.
            // The row receives it both in the handoff and after the container is hidden.
            boolean lastPlayerWasPlaying = playerView.getPlayer().getPlayWhenReady();
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(playingPosition);
            if (holder instanceof ResultVideoHolder) {
                ((ResultVideoHolder) holder).onPlaybackChanged(playerView.getPlayer(), playerView, lastPlayerWasPlaying, (Integer) itemTagView.getTag());
            }
            playerView.setVisibility(View.GONE);

            playerContainer.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (holder instanceof ResultVideoHolder) {
                ((ResultVideoHolder) holder).setPlayWhenReady(lastPlayerWasPlaying);
            }
            return;
        }


        // A second back press closes the screen only after the playing row has been paused by the
        // first one.
        try {
            if (playingPosition >= 0) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(playingPosition);
                if (holder instanceof ResultVideoHolder && ((ResultVideoHolder) holder).isPlaying()) {
                    ((ResultVideoHolder) holder).pause();
                    return;
                }
            }
        } catch (Exception ex) {
        }

        // Falls through to the default behaviour when no fullscreen player is shown and no clicked
        // row is playing.
        super.onBackPressed();
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Mirrors hasMore, giving callers the same paused flag under a clearer name.
     */
    public boolean isPaused() {
        return paused;
    }
}
