/*
 * Runs a supplier search screen: it requests result pages for a search text, city and area, and
 * shows them in a list with a horizontal bar of filter chips above it. onCreateView reads the
 * arguments and schedules the first page request. The first successful response stores page-level
 * data, triggers a single filter request and renders the rows, and scrolling to the end asks for
 * the next page while canFetch and fetchPending are both false. Filter callbacks edit
 * multiFilterValues, which rebuildFilterQueries turns into the attributeValues and mvValues
 * strings before clearing the list and reloading from page 1. EventBus subscriptions, registered
 * in onCreate and removed in onDestroy, carry connectivity, city, filter and hint updates into the
 * same state.
 */
package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.newvoice.SpeechActionActivity;

import app.autosuggest.AutoSuggestFragment;
import app.autosuggest.CityPickListener;
import app.autosuggest.CityQueryCallback;
import app.common.AppPrefs;
import app.common.Logger;
import app.events.CityChangeEvent;
import app.events.RefreshEvent;
import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.ConnectivityEvent;
import app.network.NetworkChecker;
import app.network.ResponseListener;
import app.permissions.PermissionHelper;
import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;
import app.speech.SpeechState;
import catalogue.PositionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that owns every piece of search, paging and filter state for the supplier results list,
 * and acts as the listener for network responses, list rows, filter chips and city picks, so each
 * adapter and request calls back into this one instance.
 */
public class SupplierResultFragment extends Fragment implements ResponseListener, ListingActions, CityPickListener, CityQueryCallback, PositionListener, FilterCallbacks {

    /**
     * Prefix put in front of the response and failure lines written through Logger.
     */
    public String logTag = B2bResultFragment.class.getName();

    /**
     * Inflated once and kept; onCreateView hands back this same view on later calls, so view
     * lookups and click listeners are set up only the first time.
     */
    public View rootView;
    /**
     * Current city and area sent with every request; a CityChangeEvent replaces the city and
     * empties the area.
     */
    public String city, area;
    /**
     * City and area as first read from the arguments, kept apart from city and area, which can
     * change later.
     */
    public String initialCity, initialArea;
    /**
     * searchText has the characters & , / and \ removed after being shown, so requests and the
     * share URL use the stripped form. baseQuery comes from AppUtils.buildRandomQuery and is split
     * in requestSearchPage to get the rnd1 to rnd3 values.
     */
    public String searchText, spCallValue, sTypeValue, nationalCatId, baseQuery = "";
    /**
     * Set to 1 at the start of each search page request.
     */
    public int requestPage = 1;
    /**
     * JSON array strings for the current filters: attributeValues goes out as attribute_values on
     * result requests and mvValues as values on filter requests. Each starts from the arguments or
     * queryJson and is rebuilt by rebuildFilterQueries.
     */
    public String attributeValues = "", mvValues = "";
    /**
     * Page-level texts taken from the first result page; getCity, getFallbackTitle and
     * getFallbackSubtitle hand bdDesign, bdText and callText to the adapters.
     */
    public String bdDesign = "0", sortBy = "", callText = "", bdText = "", viewFlag = "";
    /**
     * pageNumber is the 1-based page sent as pg_no; any result response whose pg_no differs from
     * it is dropped in onSuccess.
     */
    public int pageSize = 10, pageNumber = 1;
    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public RelativeLayout toolbarLayout, errorLayout, emptyStateLayout, scrollTopButton, retryLayout, searchBarLayout, autoSuggestLayout;
    public AppCompatImageView backButton, shareButton;
    public ShimmerFrameLayout topShimmer, listShimmer;
    public RecyclerView resultsRecycler, filterRecycler;
    public AppCompatMultiAutoCompleteTextView searchEditText;
    public View spacerView;
    public TextView searchTitle, emptyText;
    /**
     * A single-span grid that both lays out the rows and supplies the visible positions used for
     * paging and the scroll-to-top button.
     */
    public GridLayoutManager gridLayoutManager;
    public ResultsAdapter resultsAdapter;
    public FilterChipAdapter filterAdapter;
    /**
     * Integers from the viewchange array of the first result page, passed to the chip adapter when
     * it is created.
     */
    public ArrayList viewChangeList = new ArrayList();

    /**
     * Last scroll measurements; onScrolled and the connectivity handler refresh them just before
     * loadMoreIfNeeded reads them.
     */
    public int firstVisibleItem;
    public int visibleItemCount, totalItemCount;
    /**
     * Paging gate: a new page is asked for only when canFetch and fetchPending are both false.
     * Both are set to true while a request is in flight, and renderResults sets them back to false
     * only after a full page of 10 or more rows. resultsLoaded turns true once the first page has
     * been handled, whether it had rows or was empty.
     */
    public boolean canFetch = true, fetchPending = true, resultsLoaded = false, pageReset = false;
    /**
     * Rows shared with ResultsAdapter; DeepLinkHandler.parseSearchResults appends each page to it
     * and resetFilterState empties it.
     */
    public ArrayList resultList = new ArrayList();
    /**
     * Chips built by parseFilters; adapter callbacks refer to them by index or match them by their
     * imageUrl, which holds the filter's mv value.
     */
    public ArrayList<FilterItem> filterModels = new ArrayList<>();
    public String newAdText, newAdColor, newAdTextColor;
    /**
     * Result models keyed by document id, filled during parsing; applyFriendRatings attaches the
     * rating data to the matching entries.
     */
    public LinkedHashMap<String, ResultPageListModel> friendRatingMap = new LinkedHashMap<>();
    public boolean hasResults = false;
    public int pendingIndex = -1;
    public String bdFormHeading = "", bdTextSecondary = "", bestDeal = "", formBtn = "", bdTextData, smsEmailLink = "";
    /**
     * When not -1, passed to setViewMode on the results adapter when it is created.
     */
    public int scrollRestorePos = -1;
    /**
     * Set when the filter response arrives and cleared on a city change; while true, a first
     * result page does not ask for filters again.
     */
    public boolean filtersLoaded = false;
    /**
     * The first page response, kept so the map screen can be opened with the results already
     * loaded.
     */
    public JSONObject responseJson;
    /**
     * The last filter response; clearAll parses filterResponse again to rebuild the chips, and
     * filterPayload goes to the map screen.
     */
    public JSONObject filterResponse, filterPayload;

    /**
     * Maps a single-choice chip's hint (ms "0") to the value chosen; parseFilters seeds each such
     * chip with "-1" and an empty label. primaryFilterLabels holds the matching option
     * description.
     */
    public HashMap primaryFilterSelections = new HashMap();
    public HashMap primaryFilterLabels = new HashMap();
    /**
     * Cleared on reset and sent to the map screen; no entries are added to it here.
     */
    public HashMap secondaryFilterSelections = new HashMap();
    /**
     * Maps a chip hint to an ArrayList of chosen SecondarySubFilterModel options. It is the only
     * input rebuildFilterQueries reads to build attributeValues and mvValues.
     */
    public HashMap multiFilterValues = new HashMap();
    /**
     * Attributes parsed from attrVal, used once by parseFilters to preselect the value of the chip
     * whose mv is "5003", then set to null.
     */
    public JSONArray attributeArray = null;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Buttons parsed from TxnButtons in the first page; getOfferItems and getSubCategoryName
     * expose them and txnButtonsType.
     */
    public ArrayList<ButtonStyle> txnButtons = new ArrayList<>();
    public String txnButtonsType = "1";
    /**
     * The scroll-to-top button appears only when both are 1 after a delayed check. scrollState is
     * 1 for idle or dragging and 0 for settling.
     */
    public int scrollFlag = 1, scrollState = 0;
    /**
     * Parsed from the queryjson argument; all its keys except stype and spcall are copied into
     * both the result and filter requests, replacing params of the same name.
     */
    public JSONObject queryJson = null;
    /**
     * Set when the search field is touched to open autosuggest; a CityChangeEvent is applied only
     * while this is true.
     */
    public boolean awaitingCityPick = false;
    /**
     * Category map taken from a ResultFilterData event; isFilterEmpty counts its entries.
     */
    public HashMap selectedFilters = new HashMap();
    /**
     * filterJsonExtra is a JSON array string whose entries are added to attributeValues on every
     * rebuild. filterText and selectedFilterValue also count toward isFilterEmpty.
     */
    public String filterJsonExtra = "", filterText = "", selectedFilterValue = "", pendingFilter = "", searchHint= "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers with EventBus when the fragment is created, not when its view is, so sticky
        // events already posted reach the subscribers at once. Registration errors, such as a
        // second registration, are swallowed.
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the kept view skips inflation and all the setup below, including the delayed
        // first request, when the view is created again.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(LayoutIds.SUPPLIER_RESULT_FRAGMENT, container, false);

        backButton = rootView.findViewById(ResourceIds.BACK_BUTTON);
        shareButton = rootView.findViewById(ResourceIds.SHARE_BUTTON);
        toolbarLayout = rootView.findViewById(ResourceIds.TOOLBAR_LAYOUT);
        collapsingToolbar = rootView.findViewById(ResourceIds.COLLAPSING_TOOLBAR);
        appBarLayout = rootView.findViewById(ResourceIds.APP_BAR_LAYOUT);
        topShimmer = rootView.findViewById(ResourceIds.TOP_SHIMMER);
        listShimmer = rootView.findViewById(ResourceIds.LIST_SHIMMER);
        errorLayout = rootView.findViewById(ResourceIds.ERROR_LAYOUT);
        retryLayout = rootView.findViewById(ResourceIds.RETRY_LAYOUT);
        emptyText = rootView.findViewById(ResourceIds.EMPTY_TEXT);
        emptyStateLayout = rootView.findViewById(ResourceIds.EMPTY_STATE_LAYOUT);
        resultsRecycler = rootView.findViewById(ResourceIds.RESULTS_RECYCLER);
        filterRecycler = rootView.findViewById(ResourceIds.FILTER_RECYCLER);
        searchEditText = rootView.findViewById(ResourceIds.SEARCH_EDIT_TEXT);
        searchBarLayout = rootView.findViewById(ResourceIds.SEARCH_BAR_LAYOUT);
        coordinatorLayout = rootView.findViewById(ResourceIds.COORDINATOR_LAYOUT);
        spacerView = rootView.findViewById(ResourceIds.SPACER_VIEW);
        autoSuggestLayout = rootView.findViewById(ResourceIds.AUTO_SUGGEST_LAYOUT);
        searchTitle = rootView.findViewById(ResourceIds.SEARCH_TITLE);

        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        resultsRecycler.setLayoutManager(gridLayoutManager);
        // A change duration of 0 lets the notifyItemChanged calls on the footer row redraw it
        // without a crossfade.
        resultsRecycler.getItemAnimator().setChangeDuration(0);

        scrollTopButton = rootView.findViewById(ResourceIds.SCROLL_TOP_BUTTON);
        filterRecycler.setLayoutManager(horizontalLayoutManager);

        // Sets the spacer height to the status bar height so the toolbar content sits below it; if
        // the layout params are not RelativeLayout params the cast throws and the spacer keeps its
        // height.
        try {
            RelativeLayout.LayoutParams topLayoutParams =
                    (RelativeLayout.LayoutParams) spacerView.getLayoutParams();
            topLayoutParams.height = Justdialb2bApplication.getInstance().getStatusBarHeight();
            spacerView.setLayoutParams(topLayoutParams);
        } catch (Exception e) {
        }

        // When opened from autosuggest, the autosuggest bar is shown in place of the title. On the
        // first creation searchText has not been read yet, so the title text set here is replaced
        // further down.
        try {
            if (getArguments() != null && getArguments().getBoolean("frmautosuggest", false)) {
                autoSuggestLayout.setVisibility(View.VISIBLE);
                searchTitle.setVisibility(View.GONE);
            } else {
                autoSuggestLayout.setVisibility(View.GONE);
                searchTitle.setVisibility(View.VISIBLE);
                searchTitle.setText(searchText);
            }
        }catch(Exception e){}

        try {
            // A blank or missing queryjson leaves queryJson null, and the parsing errors that
            // follow are swallowed.
            if (getArguments() != null && !getArguments().getString("queryjson", "").trim().equals("")) {
                queryJson = new JSONObject(getArguments().getString("queryjson", ""));
            }
        }catch(Exception e){}

        // An attrVal argument takes precedence over attrVal inside queryJson. Either way it is
        // also parsed into attributeArray so parseFilters can preselect a chip from it.
        if (getArguments().getString("attrVal") != null && getArguments().getString("attrVal").length() > 0) {
            attributeValues = getArguments().getString("attrVal");
            new StringBuilder().append("mAttributeValues====").append(attributeValues);
            try {
                attributeArray =  new JSONArray(attributeValues);
            }catch(Exception e){}
        }else if (queryJson != null) {
            try {
                if (!queryJson.optString("attrVal", "").trim().equals("")) {
                    attributeValues = queryJson.optString("attrVal", "");
                    new StringBuilder().append("mAttributeValues====").append(attributeValues);
                    attributeArray =  new JSONArray(queryJson.optString("attrVal", ""));
                }
            }catch(Exception e){}
        }

        // mvVal follows the same precedence: the argument first, then queryJson, otherwise
        // mvValues stays empty.
        if (getArguments().getString("mvVal") != null && getArguments().getString("mvVal").length() > 0) {
            mvValues = getArguments().getString("mvVal");
            new StringBuilder().append("mAttributeValues====mTMVValues").append(mvValues);
        }else if (queryJson != null) {
            try {
                if (!queryJson.optString("mvVal", "").trim().equals("")) {
                    mvValues = queryJson.optString("mvVal", "");
                }
            }catch(Exception e){}
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking for a finishing activity keeps a late tap from calling back on an
                // activity that is closing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().onBackPressed();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Records the share click first; a failure there is printed and does not stop
                    // the share request.
                    DeepLinkHandler.getInstance().trackClick("srsltpge", "topshare");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                buildShareUrl();
            }
        });

        searchBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search bar starts voice search, asking for microphone permission first if
                // needed.
                requestVoiceAccess();
            }
        });

        baseQuery = AppUtils.buildRandomQuery(getActivity());

        // The edit text and title show the text as received, while searchText then loses &, commas
        // and slashes. For example, "Nuts & Bolts" is shown as is but sent as "Nuts  Bolts", with
        // two spaces.
        if (getArguments() != null) {

            city = getArguments().getString("city", "");
            initialCity = getArguments().getString("city", "");
            area = getArguments().getString("area", "");
            initialArea = getArguments().getString("area", "");
            spCallValue = getArguments().getString("SPCALL", "");
            sTypeValue = getArguments().getString("STYPE", "");
            searchText = getArguments().getString("SEARCH", "");
            searchEditText.setText(searchText);
            searchTitle.setText(searchText);
            try {
                searchText = searchText.replace("&", "");
                searchText = searchText.replace(",", "");
                searchText = searchText.replace("/", "");
                searchText = searchText.replace("\\", "");
            } catch (Exception e) {
            }
            setupSearchTouch();
        }

        // Both toolbar views start with only the snap flag, so they do not scroll away while the
        // list is still loading; renderResults switches them to scroll once rows arrive.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        toolbarLayout.setLayoutParams(params);
        AppBarLayout.LayoutParams carsparams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        carsparams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        collapsingToolbar.setLayoutParams(carsparams);

        // The first page request is posted 300 ms after the view is built rather than issued
        // inline; the Handler uses the main looper, so it runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestSearchPage();
            }
        }, 300);

        setupScrollListener();

        try {
            // The scroll-to-top button jumps to the first row, expands the app bar and hides
            // itself.
            scrollTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (resultList.size() >= 0) {
                            resultsRecycler.scrollToPosition(0);
                            expandAppBar();
                            scrollTopButton.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // the tag remembers whether the button was showing before the view was rebuilt
            if (scrollTopButton.getTag() != null && ((Integer) scrollTopButton.getTag()).intValue() == 1) {
                // Restores the button if the tag shows it was visible when the kept view was last
                // detached.
                scrollTopButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        return rootView;
    }

    /**
     * Opens the autosuggest screen on the first touch of the search field. Only ACTION_DOWN is
     * handled and returns true, which consumes it so the field does not take focus; other actions
     * return false. awaitingCityPick is set first so that a city chosen there is applied by the
     * CityChangeEvent handler. The bundle passes the current search, city and area and marks the
     * supplier tab.
     */
    private boolean openSearchOnTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                awaitingCityPick = true;
                getActivity().getSupportFragmentManager().beginTransaction();
                Fragment fragment = new AutoSuggestFragment();
                Bundle bundle = new Bundle();
                bundle.putString("searchtext", searchText);
                bundle.putString("city", city);
                bundle.putString("area", area);
                bundle.putBoolean("frmfragmentsupplier", true);
                bundle.putInt(AutoSuggestFragment.SELECTED_TAB_TYPE_KEY, AutoSuggestFragment.SUPPLIER_TYPE);
                fragment.setArguments(bundle);
                DeepLinkHandler.getInstance().openFragment(getActivity(), fragment, bundle, DeepLinkHandler.FRAGMENT_MODE);
            } catch (Exception e) {
            }
            return true;
        }
        return false;
    }

    public final void setupSearchTouch() {
        try {
            // The touch listener stands in for a click listener so the field opens search without
            // first showing the keyboard.
            searchEditText.setOnTouchListener((v, event) -> openSearchOnTouch(v, event));
        } catch (Exception e) {
        }
    }

    /**
     * If PermissionHelper.requestAudioPermission returns true, voice search starts at once;
     * otherwise the user's answer comes back through onRequestPermissionsResult with request code
     * 7007.
     */
    public void requestVoiceAccess() {

        if (PermissionHelper.requestAudioPermission(this, 7007)) {
            startVoiceSearch();
        }
    }

    /**
     * Sets the global speech flag and switches the application's primary app id to the supplier
     * one before starting the speech activity; its result comes back with request code 777 to
     * onActivityResult.
     */
    public final void startVoiceSearch() {
        SpeechState.enabled = true;
        Intent intent = new Intent(getActivity(), SpeechActionActivity.class);
        Justdialb2bApplication.primaryAppId = Justdialb2bApplication.supplierAppId;
        startActivityForResult(intent, 777);
    }

    /**
     * Handles only request code 7007. The map is seeded with RECORD_AUDIO as granted and then
     * overwritten with the real results, so the decision comes from the returned grant. An empty
     * grantResults array, as when the request is interrupted, goes straight to the dialog. A
     * denial shows the same permission dialog with code 101 whether or not a rationale is due, and
     * onActivityResult checks the permission again for that code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 7007) {

            Map<String, Integer> perms = new HashMap<>();
            perms.put(android.Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
            // Fill with actual results from user
            if (grantResults.length > 0) {
                // The platform returns permissions and grantResults as arrays of the same length,
                // so the same index reads both.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(android.Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED) {
                    startVoiceSearch();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            android.Manifest.permission.RECORD_AUDIO)) {
                        PermissionHelper.showPermissionDialog(this,
                                PermissionHelper.defaultLabel,
                                101, null);
                    } else {
                        PermissionHelper.showPermissionDialog(this,
                                PermissionHelper.defaultLabel,
                                101, null);
                    }
                }

            } else {
                PermissionHelper.showPermissionDialog(this,
                        PermissionHelper.defaultLabel,
                        101, null);
            }
        }
    }

    /**
     * Adds the listener that shows or hides the scroll-to-top button and asks for the next page
     * while the user scrolls.
     */
    public final void setupScrollListener() {
        resultsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // Idle or dragging sets scrollState to 1. If the first visible row is at
                    // position 10 or later, the button is shown 500 ms later, but only if
                    // scrollState and scrollFlag are still 1. A fling that starts in that window
                    // sets scrollState to 0, so the pending check hides the button instead.
                    if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                        scrollState = 1;
                        if (gridLayoutManager.findFirstVisibleItemPosition() >= 10) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    new StringBuilder().append("scrollState====if").append(scrollState);
                                    if (scrollState == 1 && scrollFlag == 1) {
                                        // The tag records that the button is showing, so
                                        // onCreateView can show it again when the kept view is
                                        // reused.
                                        scrollTopButton.setTag(Integer.valueOf(1));
                                        scrollTopButton.setVisibility(View.VISIBLE);
                                    } else {
                                        scrollTopButton.setTag(Integer.valueOf(0));
                                        scrollTopButton.setVisibility(View.GONE);
                                    }
                                }
                            }, 500);
                        }
                    } else {
                        // While the list is settling after a fling, the button is hidden after 100
                        // ms unless dragging or idle has set scrollState back to 1 by then.
                        scrollState = 0;
                        new StringBuilder().append("scrollState====").append(scrollState);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (scrollState == 0) {
                                    scrollTopButton.setVisibility(View.GONE);
                                }
                            }
                        }, 100);
                    }
                }catch(Exception e){}
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refreshes the scroll measurements on each scroll event and passes them to the
                // paging check.
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = gridLayoutManager.getItemCount();
                firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
                gridLayoutManager.findLastVisibleItemPosition();
                loadMoreIfNeeded(recyclerView, firstVisibleItem, visibleItemCount, totalItemCount);

            }
        });
    }

    /**
     * Asks for the next page only when the list has an adapter, the last visible row has reached
     * the item count, no request is open (both flags false) and at least one row is loaded. For
     * example, first 15, visible 5 and total 20 gives 20 >= 20, so with pageNumber at 2 page 3 is
     * requested. Both flags are set to true before the call so further scroll events cannot ask
     * for the same page twice.
     */
    public void loadMoreIfNeeded(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (recyclerView.getAdapter() != null && firstVisibleItem + visibleItemCount >= totalItemCount && !canFetch && !fetchPending && resultList.size() > 0) {
            canFetch = true;
            fetchPending = true;
            pageNumber++;
            requestSearchPage();
        }
    }

    public final void expandAppBar() {
        try {
            appBarLayout.setExpanded(true, true);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a web link for the current search and posts it, with the user's stored name and
     * number, to the share endpoint. The response comes back in onSuccess under
     * AppUtils.shareUrlRequestCode and is passed to DeepLinkHandler.shareResponse.
     */
    public final void buildShareUrl() {
        LinkedHashMap params = new LinkedHashMap();
        try {
            String hostUrl = "https://www.shop.example/";
            // The path is host, then city, then search text, then the optional resultpagejdmurl
            // argument, then "/suppliers". For city "Delhi" and search "steel pipes" with no
            // extras it ends in "Delhi/steel pipes/suppliers". A null city leaves the city segment
            // out.
            if (city != null) {
                hostUrl = "https://www.shop.example/" + city + "/";
            }

            try {
                String textToShare = searchText;
                if (searchText != null && searchText.contains("&")) {
                    // An ampersand would end the path early, so it is replaced by the literal text
                    // U+0026.
                    textToShare = searchText.replace("&", "U+0026");
                }
                hostUrl = hostUrl + textToShare;
            } catch (Exception e) {
            }
            try {
                if (getArguments() != null && !getArguments().getString("resultpagejdmurl", "").trim().equals("")) {
                    hostUrl = hostUrl + "/" + getArguments().getString("resultpagejdmurl", "");
                }
            } catch (Exception e) {
            }
            try {
                hostUrl = hostUrl + "/suppliers";
            } catch (Exception e) {
            }
            // Current filters are added as attrVal and mvVal query parameters only when
            // attributeValues is non-empty; mvVal goes in even if it is empty.
            if (attributeValues != null && attributeValues.length() > 0) {
                hostUrl = hostUrl + "?attrVal=" + attributeValues + "&mvVal=" + mvValues;
            }
            new StringBuilder().append("b2b share url===").append(hostUrl);
            params.put("case", "insert");
            params.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
            params.put("mobile", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""));
            params.put("wap", "21");
            // The whole link is URI-encoded so that its own ? and & stay inside the url parameter.
            params.put("url", Uri.encode(hostUrl));
            ApiRequests.getInstance().fetchWithUrlDecode(ApiUrls.getShareUrl(), params, AppUtils.shareUrlRequestCode, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the top placeholder each time; the chip-bar placeholder stays until at least one chip
     * exists, so it keeps showing while filters are still loading.
     */
    public void hideShimmer() {
        if (topShimmer != null) {
            topShimmer.stopShimmerAnimation();
            topShimmer.setVisibility(View.GONE);
        }
        if (listShimmer != null && filterModels.size() > 0) {
            listShimmer.stopShimmerAnimation();
            listShimmer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading placeholders and hides the empty state before a page request. The chip
     * placeholder is started only when there are no chips yet and the chip bar is visible.
     */
    public void showShimmer() {
        if (topShimmer != null) {
            topShimmer.startShimmerAnimation();
            topShimmer.setVisibility(View.VISIBLE);
        }
        emptyStateLayout.setVisibility(View.GONE);
        if (filterModels.size() == 0) {
            try {
                if (filterRecycler != null && filterRecycler.getVisibility() == View.VISIBLE) {
                    listShimmer.startShimmerAnimation();
                    listShimmer.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops both placeholders whether or not chips exist; used when the first page fails and the
     * error view takes over.
     */
    public void hideShimmers() {
        if (topShimmer != null) {
            topShimmer.stopShimmerAnimation();
            topShimmer.setVisibility(View.GONE);
        }
        if (listShimmer != null) {
            listShimmer.stopShimmerAnimation();
            listShimmer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the chip placeholder once chips exist; used after clearAll has parsed the chips again.
     */
    public void hideListShimmer() {
        if (listShimmer != null && filterModels.size() > 0) {
            listShimmer.stopShimmerAnimation();
            listShimmer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(JSONObject response, final String requestType, LinkedHashMap requestParams) {
        if ("B2B_RESULT_REQUESTING".equals(requestType)) {
            // Drops a result page whose pg_no differs from the current pageNumber. For example, if
            // a filter change resets the page to 1 while page 3 is still loading, the page 3
            // response is ignored when it arrives.
            if (requestParams != null && requestParams.get("pg_no") != null
                    && !String.valueOf(pageNumber).equals(String.valueOf(requestParams.get("pg_no")))) {
                return;
            }
            Logger.log(logTag + " json " + response);
            if (response != null) {
                // Only the first page is kept as responseJson; later pages go straight to
                // renderResults.
                if (!resultsLoaded) {
                    responseJson = response;
                }
                hideShimmer();
                // Filters are requested once, after the first page succeeds and only if they have
                // not already loaded, so the chips follow the same search state as the results.
                if (!resultsLoaded && !filtersLoaded) {
                    requestFilters();
                }
                try {
                    // The page-level fields are cleared and then read again from the first page
                    // only; later pages do not change them.
                    if (!resultsLoaded) {
                        newAdText = "";
                        newAdColor = "";
                        bdDesign = "0";
                        callText = "";
                        bdText = "";
                        response.optString("adword_docids", "").split(",");
                        newAdText = response.optString("newadd", "");
                        newAdColor = response.optString("newaddcolor", "");
                        newAdTextColor = response.optString("newaddtextcolor", "");
                        bdDesign = response.optString("newbddesign", "0");
                        callText = response.optString("calltext", "");
                        bdText = response.optString("bdtextdata", "");
                        txnButtons.clear();
                        try {
                            // Each TxnButtons object is turned into a ButtonStyle with Gson. A
                            // non-object entry ends the loop, so buttons after it are skipped; the
                            // type string is read only when the array has entries.
                            if (response.optJSONArray("TxnButtons") != null && response.optJSONArray("TxnButtons").length() > 0) {
                                JSONArray btnArray = response.optJSONArray("TxnButtons");
                                for (int i = 0; i < btnArray.length(); i++) {
                                    JSONObject obj1 = btnArray.optJSONObject(i);
                                    if (obj1 == null)
                                        break;
                                    ButtonStyle buttonStyle = Justdialb2bApplication.getInstance().gson.fromJson(obj1.toString(), ButtonStyle.class);
                                    txnButtons.add(buttonStyle);
                                }
                                txnButtonsType = response.optString("TxnButtonstype", "");
                            }
                        }catch(Exception e){}
                    }
                    if (resultsRecycler.getAdapter() != null) {
                        resultsRecycler.getAdapter().getItemCount();
                    }
                    renderResults(response);
                }catch(Exception e){}
            }
        } else if ("B2B_FILTER_REQUESTING".equals(requestType)) {
            // filtersLoaded is set even when the response is null, so the first page of this
            // search does not ask for filters again.
            filtersLoaded = true;
            filterPayload = response;
            try {
                // The old chips are cleared and the adapter notified before parsing, so it does
                // not keep showing chips that are no longer in its list.
                filterModels.clear();
                try {
                    if(filterRecycler.getAdapter() != null)
                        filterRecycler.getAdapter().notifyDataSetChanged();
                }catch(Exception e){}
                filterResponse = response;
                // Chips are built only when results.primary is present, with the results.icon_path
                // string as the image URL prefix; otherwise the bar keeps the cleared list.
                if (response != null && response.optJSONObject("results") != null && response.optJSONObject("results").optJSONArray("primary") != null) {
                    parseFilters(response.optJSONObject("results").optJSONArray("primary"), response.optJSONObject("results").optString("icon_path",""));
                }
                hideShimmer();
            } catch (Exception e) {
            }
        } else if (requestType.contains("friends_rating_call_supplier")) {
            applyFriendRatings(response);
        } else if (requestType.equalsIgnoreCase(AppUtils.shareUrlRequestCode)){
            DeepLinkHandler.getInstance().shareResponse(response, getActivity());
        }
    }

    /**
     * Here the request type arrives as errorReason. Only a failed result page is handled: both
     * flags go back to false so a later scroll, refresh or connectivity event can retry, and
     * showError decides how the failure is shown. Failures of the other requests are only logged.
     */
    @Override
    public void onFailure(String errorReason) {
        Logger.log(logTag + "Kiran here onconnection error json  failed " + errorReason);
        if ("B2B_RESULT_REQUESTING".equals(errorReason)) {
            Logger.log(logTag + "Kiran here onconnection error json  failed");
            fetchPending = false;
            canFetch = false;
            showError();
        }
    }

    @Override
    public void refresh() {
        try {
            if (getActivity() != null && !getActivity().isFinishing() && NetworkChecker.getInstance().isOnline(getActivity())) {
                if (!canFetch && !fetchPending && resultList.size() > 0) {
                    if (NetworkChecker.getInstance().isOnline(Justdialb2bApplication.getInstance())) {
                        canFetch = true;
                        fetchPending = true;
                        pageNumber = pageNumber + 1;
                        if (resultsAdapter != null) {
                            resultsAdapter.setLoadMoreEnabled(true);
                            resultsAdapter.notifyItemChanged(resultsAdapter.getItemCount() - 1);
                        }
                        requestSearchPage();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * On a failure after the first page, pageNumber steps back by one so the next attempt asks for
     * the same page again. For example, if page 3 fails the number returns to 2, and refresh or
     * loadMoreIfNeeded raises it to 3 again.
     */
    public final void showError() {
        try {
            if (resultsLoaded && pageNumber > 1) {
                pageNumber = pageNumber - 1;
            }
            // With nothing shown yet, a full error view replaces the placeholders and a tap on
            // emptyText retries only if the device is online. Otherwise the rows stay and only the
            // footer leaves its loading state.
            if (resultList.size() == 0 && !resultsLoaded) {
                hideShimmers();
                errorLayout.setVisibility(View.VISIBLE);
                retryLayout.setVisibility(View.VISIBLE);
                emptyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkChecker.getInstance().isOnline(getActivity())) {
                            showShimmer();
                            errorLayout.setVisibility(View.GONE);
                            requestSearchPage();
                        }
                    }
                });
            } else {
                Logger.log("Kiran here onconnection error 57576");
                NetworkChecker.getInstance().isOnline(Justdialb2bApplication.getInstance());
                if (resultsAdapter != null) {
                    resultsAdapter.setLoadMoreEnabled(false);
                    resultsAdapter.notifyItemChanged(resultsAdapter.getItemCount() - 1);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds one FilterItem chip per object in the primary array and adds it to filterModels. The
     * chip's mv value is stored as its imageUrl and is the key other callbacks use to find a chip
     * again, while mh becomes its title and hint. ms is the sort key: "0" marks a single-choice
     * chip tracked in primaryFilterSelections, "1" a multi-choice one. Options from d are
     * attached, and those the server marks preselected go into multiFilterValues.
     */
    public final void parseFilters(JSONArray primaryFilterJsonArray, String bdImageUri) {
        try {
            new StringBuilder().append("primaryFilterJson======").append(primaryFilterJsonArray);
            // Icon paths that contain iphone have it changed to android before being used as the
            // prefix for every chip and option image.
            if (bdImageUri.contains("iphone")) {
                bdImageUri = bdImageUri.replace("iphone", "android");
            }
            JSONArray newPrimaryFilterJson = new JSONArray();
            newPrimaryFilterJson.put(primaryFilterJsonArray.optJSONObject(0));
            for (int i = 0; i < primaryFilterJsonArray.length(); i++) {
                JSONObject filter = primaryFilterJsonArray.optJSONObject(i);
                FilterItem primaryFilterModel = new FilterItem();
                primaryFilterModel.setTitle(filter.optString("mh"));
                primaryFilterModel.setImageTag(filter.optString("mh_ln"));
                primaryFilterModel.setCatId(filter.optString("mh"));
                primaryFilterModel.setHint(filter.optString("mh"));
                primaryFilterModel.setImageUrl(filter.optString("mv"));
                primaryFilterModel.setBadge(filter.optString("md"));
                primaryFilterModel.setSortKey(filter.optString("ms"));
                primaryFilterModel.setCode(filter.optString("tab_url",""));
                primaryFilterModel.setUrl(filter.optString("taf",""));

                primaryFilterModel.setSubtitle(bdImageUri + filter.optString("i", ""));
                primaryFilterModel.setDescription(bdImageUri + filter.optString("i_s", ""));

                // Single-choice chips start with "-1" and an empty label; a preselected option
                // later in this loop replaces both.
                if (primaryFilterModel.getSortKey().equals("0")) {
                    primaryFilterSelections.put(primaryFilterModel.getHint(), "-1");
                    primaryFilterLabels.put(primaryFilterModel.getHint(), "");
                }
                // A chip with a tab_url gets no option view type and shows as selected when filter
                // attributes are already applied.
                if (!filter.optString("tab_url","").trim().equals("")) {
                    primaryFilterModel.setPosition(FilterItem.VIEW_TYPE_NONE);
                    if (attributeValues != null && attributeValues.trim().length() > 0) {
                        primaryFilterModel.setSelected(true);
                    }
                }
                try {
                    if ("map".equalsIgnoreCase(primaryFilterModel.getHint())) {
                        if (primaryFilterModel.getImageUrl() == null || primaryFilterModel.getImageUrl().trim().length() == 0) {
                            primaryFilterModel.setImageUrl(filter.optString("mv"));
                        }
                    }
                } catch (Exception e) {
                }

                // For the chip whose mv is "5003", the first value of the matching "e" entry in
                // attributeArray becomes selectedFilterValue. attributeArray is then set to null,
                // so only the first parse restores this value; a later clearAll parse does not.
                if ("5003".equalsIgnoreCase(primaryFilterModel.getImageUrl())) {
                    if (attributeArray != null && attributeArray.length() > 0) {
                        new StringBuilder().append("mAttributeValues====").append(attributeValues);
                        try {
                            if (attributeArray != null) {
                                for (int j = 0; j < attributeArray.length(); j++) {
                                    JSONObject attributeJson = attributeArray.optJSONObject(j);
                                    if (attributeJson != null && "5003".equalsIgnoreCase(attributeJson.optString("e", ""))) {
                                        JSONArray valueArray = attributeJson.optJSONArray("v");
                                        if (valueArray != null && valueArray.length() > 0) {
                                            selectedFilterValue = valueArray.optString(0);
                                            ArrayList<SecondarySubFilterModel> secondaryItems = new ArrayList();
                                            SecondarySubFilterModel secondaryItem = new SecondarySubFilterModel();
                                            secondaryItem.setSubFilterLabel(filterModels.get(1).getImageUrl());
                                            secondaryItem.setSubFilterValue(selectedFilterValue);
                                            secondaryItem.setSubFilterExtra("5003");
                                            secondaryItems.add(secondaryItem);
                                            primaryFilterModel.setItems(secondaryItems);

                                        }
                                        break;
                                    }
                                }
                            }
                        }catch(Exception e){}
                        attributeArray = null;
                    }
                }

                // The url field, first set from taf, is set to "1" whenever the chip has options.
                // The view type is still chosen from taf read directly from the filter object.
                if (filter.optJSONArray("d") != null && filter.optJSONArray("d").length() > 0) {
                    if(filter.optJSONArray("d").length() > 0)
                        primaryFilterModel.setUrl("1");
                    ArrayList<SecondarySubFilterModel> secondaryItems = new ArrayList();
                    for (int j = 0; j < filter.optJSONArray("d").length(); j++) {
                        JSONObject secondaryFilter = filter.optJSONArray("d").optJSONObject(j);
                        SecondarySubFilterModel secondaryItem = new SecondarySubFilterModel();
                        secondaryItem.setSubFilterValue(secondaryFilter.optString("v"));
                        secondaryItem.setSubFilterDescription(secondaryFilter.optString("d"));
                        secondaryItem.setSubFilterTag(secondaryFilter.optString("d_ln"));
                        secondaryItem.setSubFilterFooter(secondaryFilter.optString("f"));
                        secondaryItem.setSubFilterSort(secondaryFilter.optString("s"));
                        secondaryItem.setSubFilterNationalCatId(secondaryFilter.optString("nc"));
                        secondaryItem.setSubFilterCategory(secondaryFilter.optString("c"));
                        secondaryItem.setSubFilterExtra(secondaryFilter.optString("e"));
                        secondaryItem.setSubFilterLabel(filter.optString("mv"));
                        secondaryItem.setSubFilterSubtitle(filter.optString("f_mv"));
                        secondaryItem.setSubFilterImage(bdImageUri + secondaryFilter.optString("i"));
                        secondaryItem.setSubFilterImageSelected(bdImageUri + secondaryFilter.optString("i_s"));
                        // An option with s equal to "1" arrives preselected. It is recorded as the
                        // chip's choice when the chip is single-choice, added to multiFilterValues
                        // through removeOption, and both option and chip are marked selected.
                        if (secondaryItem.getSubFilterSort().equals("1")) {
                            if (primaryFilterModel.getSortKey().equals("0")) {
                                primaryFilterSelections.put(primaryFilterModel.getHint(), secondaryItem.getSubFilterValue());
                                primaryFilterLabels.put(primaryFilterModel.getHint(), secondaryItem.getSubFilterDescription());
                            }
                            removeOption(primaryFilterModel, secondaryItem);
                            primaryFilterModel.setSelected(true);
                            secondaryItem.setSelected(true);
                        } else {
                            secondaryItem.setSelected(false);
                        }
                        // Only an option whose f is "1" is enabled; any other value, including a
                        // missing one, disables it.
                        if (secondaryItem.getSubFilterFooter().equals("1")) {
                            secondaryItem.setDisabled(false);
                        } else {
                            secondaryItem.setDisabled(true);
                        }
                        secondaryItems.add(secondaryItem);
                    }
                    primaryFilterModel.setItems(secondaryItems);
                    // Two or more options show as a grid when taf is "1" and as a list otherwise;
                    // a missing taf defaults to "2", which gives a list. A single option shows as
                    // a banner.
                    if (secondaryItems.size() > 1) {
                        if (filter.optString("taf","2").equals("1")) {
                            primaryFilterModel.setPosition(FilterItem.VIEW_TYPE_GRID);
                        } else {
                            primaryFilterModel.setPosition(FilterItem.VIEW_TYPE_LIST);
                        }
                    } else {
                        primaryFilterModel.setPosition(FilterItem.VIEW_TYPE_BANNER);
                    }
                }
                // The "5003" chip always ends up with one option holding selectedFilterValue. Its
                // location text shows that value, or the chip hint when the value is blank, and it
                // is selected only when the value is non-blank.
                if (primaryFilterModel.getImageUrl().equals("5003")) {
                    ArrayList<SecondarySubFilterModel> secondaryItems = new ArrayList();
                    SecondarySubFilterModel secondaryItem = new SecondarySubFilterModel();
                    secondaryItem.setSubFilterValue(selectedFilterValue);
                    secondaryItem.setSubFilterExtra("5003");
                    secondaryItems.add(secondaryItem);
                    primaryFilterModel.setItems(secondaryItems);
                    if (selectedFilterValue != null && selectedFilterValue.trim().length() > 0) {
                        primaryFilterModel.setLocation(selectedFilterValue);
                        primaryFilterModel.setSelected(true);
                    } else {
                        primaryFilterModel.setLocation(primaryFilterModel.getHint());
                        primaryFilterModel.setSelected(false);
                    }
                }

                filterModels.add(primaryFilterModel);
            }
            // The chip adapter is created on the first parse that yields chips; later parses only
            // notify it, since it holds the same filterModels list.
            if(filterRecycler.getAdapter() == null && filterModels.size() > 0) {
                filterAdapter = new FilterChipAdapter(getActivity(), filterModels, this, this, viewChangeList, "suppl_type");
                filterAdapter.setListener(this);
                filterRecycler.setAdapter(filterAdapter);
            }else{
                filterAdapter.notifyDataSetChanged();
            }
            filterRecycler.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            new StringBuilder().append("hjhg").append(e.getMessage());
        }
    }

    /**
     * Sends the request for the page in pageNumber; the response returns to onSuccess as
     * B2B_RESULT_REQUESTING. An area that is null or the text "null" is left out.
     */
    public final void requestSearchPage() {
        try {
            requestPage = 1;
            LinkedHashMap params = new LinkedHashMap();
            params.put("city", city);
            params.put("case", "spcall");
            params.put("stype", "b2b");
            params.put("search", searchText);
            params.put("nextdocid", "");
            params.put("national_catid", "");
            if (area != null && !area.equalsIgnoreCase("null"))
                params.put("area", area);
            // the random query carries the rnd1..rnd3 tokens after its first '&'
            String[] adParams = baseQuery.split("&"), rnd1Json = adParams[1].split("="), rnd2Json = adParams[2].split("="), rnd3Json = adParams[3].split("=");
            // With a baseQuery such as x&rnd1=a&rnd2=b&rnd3=c, the three params become a, b and c.
            // If baseQuery has fewer than four parts, or a part has no "=", the exception is
            // caught at the end of the method and no request is sent.
            params.put("rnd1", rnd1Json[1]);
            params.put("rnd2", rnd2Json[1]);
            params.put("rnd3", rnd3Json[1]);
            params.put("lat", String.valueOf(Justdialb2bApplication.getInstance().getCurrentLatitude()));
            params.put("long", String.valueOf(Justdialb2bApplication.getInstance().getCurrentLongitude()));
            params.put("sver", "1.0");
            params.put("attribute_values", attributeValues);
            // A page size of 10 matches the renderResults rule that 10 or more rows means another
            // page may follow.
            params.put("max", "10");
            // pg_no is sent back in the response's request params, and onSuccess compares it with
            // pageNumber to drop stale pages.
            params.put("pg_no", String.valueOf(pageNumber));
            params.put("supplier", "1");
            try {
                // queryJson keys are added last, so they replace the city, search or other params
                // built above; only stype and spcall keep their values here.
                if (queryJson != null) {
                    Iterator<String> iterator = queryJson.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = queryJson.optString(key);
                        try {
                            if (!key.equals("stype") && !key.equals("spcall")) {
                                params.put(key, value);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }catch(Exception e){}
            try {
                if (getArguments() != null && !getArguments().getString("resultpagejdmurl", "").trim().equals("")) {
                    params.put("jdmid", getArguments().getString("resultpagejdmurl", ""));
                }
            } catch (Exception e) {
            }
            ApiRequests.getInstance().fetchRecords(params, this, "B2B_RESULT_REQUESTING");
        } catch (Exception e) {

        }
    }

    /**
     * Asks for the filter list for the current city and search. The current mvValues go out as
     * values, and queryJson keys other than stype and spcall are merged in the same way as for
     * result pages. The response comes back as B2B_FILTER_REQUESTING.
     */
    public final void requestFilters() {
        try {
            LinkedHashMap jdsearch = new LinkedHashMap();
            jdsearch.put("city", city);
            jdsearch.put("search_type", "b2b");
            jdsearch.put("nm", "api");
            jdsearch.put("wap", "21");
            jdsearch.put("searchType", "openfilters");
            jdsearch.put("query", searchText);
            jdsearch.put("values", mvValues);
            jdsearch.put("supplier", "1");
            jdsearch.put("seller", "1");

            try {
                if (queryJson != null) {
                    Iterator<String> iterator = queryJson.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = queryJson.optString(key);
                        try {
                            if (!key.equals("stype") && !key.equals("spcall")) {
                                jdsearch.put(key, value);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }catch(Exception e){}
            ApiRequests.getInstance().fetchOffers(jdsearch, this, "B2B_FILTER_REQUESTING");
        }catch(Exception e){e.printStackTrace();}
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy, not onDestroyView, pairs with the registration in onCreate,
        // so events still arrive while the kept view is detached.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Sticky, so the latest connectivity event also arrives when the fragment registers. The
     * footer's loading state follows the current connection.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectivityEvent event) {
        try {
            boolean isConnected = NetworkChecker.getInstance().isOnline(Justdialb2bApplication.getInstance());
            if (resultsAdapter != null && resultsAdapter.getItemCount() > 0) {
                resultsAdapter.setLoadMoreEnabled(isConnected);
                resultsAdapter.notifyItemChanged(resultsAdapter.getItemCount() - 1);
            }
            if (isConnected) {
                // After the first page, reconnecting clears both flags and runs the normal
                // end-of-list check, so a page is fetched only if the user is already at the
                // bottom. Before the first page, it retries only when the error view is showing.
                if (resultsLoaded) {
                    if (resultsAdapter.hasFooter && resultsRecycler != null && gridLayoutManager != null && resultsRecycler.getLayoutManager() != null && !canFetch) {
                        visibleItemCount = resultsRecycler.getChildCount();
                        totalItemCount = gridLayoutManager.getItemCount();
                        firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
                        fetchPending = canFetch = false;
                        loadMoreIfNeeded(resultsRecycler, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                } else if (errorLayout.getVisibility() == View.VISIBLE && !canFetch) {
                    errorLayout.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.GONE);
                    showShimmer();
                    requestSearchPage();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public String getSearchQuery() {
        return searchText;
    }

    @Override
    public String getNationalCatId() {
        return nationalCatId;
    }

    public String getFilterText() {
        return filterText;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The first branch applies to any request code. It runs after login when a number is now
     * stored and the verification extra is present: the redirect link in that extra opens in a web
     * view and a RefreshEvent is posted. Code 101 returns from the permission dialog and starts
     * voice search if RECORD_AUDIO is now granted (0 is PERMISSION_GRANTED). Code 777 passes the
     * speech result to DeepLinkHandler for a supplier search.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new StringBuilder().append("onActivityResultdata===").append(getClass().getSimpleName()).append(" ").append(data);
        if (AppUtils.hasUserNumber() && data != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY) != null &&
                data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).length() > 0) {
            try {
                JSONObject obj = new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                AppUtils.openInWebView(getActivity(), obj.getString("redirectlink"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new RefreshEvent());
        }else if (requestCode == 101) {
            int anyResult = ContextCompat.checkSelfPermission(Justdialb2bApplication.getInstance(), android.Manifest.permission.RECORD_AUDIO);
            if (anyResult == 0) {
                startVoiceSearch();
            }
        } else if(requestCode == 777 && data != null){
            DeepLinkHandler.getInstance().handleVoiceSearch(getActivity(), data, AutoSuggestFragment.SUPPLIER_TYPE);
        }
    }

    @Override
    public void onBestPriceClicked(ResultPageListModel businessItem, Activity activity) {
        try {
            DeepLinkHandler.getInstance().trackClick("srsltpge", "Get Best Price");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (AppUtils.hasUserNumber()) {
                AppUtils.openInWebView(activity,
                        businessItem.getRedirectLink());
            } else {

                Intent intent = new Intent(activity, B2BLogin.class);
                JSONObject obj = new JSONObject();
                try {
                    obj.put("calledFrom", "b2blink");
                    obj.put("redirectlink", businessItem.getRedirectLink());
                    obj.put("hidegooglefacebooklogin", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, obj.toString());
                // Starting from the fragment routes the result, request code 100, back to this
                // fragment's onActivityResult.
                getActivity().startActivityFromFragment(this, intent, 100);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setPageIndex(int index) {

    }

    @Override
    public void setOptionChecked(FilterItem primaryFilterModel, SecondarySubFilterModel filterModel, boolean isFilterAdded) {
        new StringBuilder().append("primaryFilterJson 2======").append(resultsLoaded).append("primaryfiltermodel === ").append(primaryFilterModel.getTitle());

        int pos = -1, setPos;
        for (int i = 0; i < filterModels.size(); i++) {
            if (primaryFilterModel.getImageUrl().equalsIgnoreCase(filterModels.get(i).getImageUrl())) {
                pos = i;
                break;
            }
        }
        setPos = -1;
        if (pos >= 0 && filterModels.get(pos).getItems() != null) {
            for (int i = 0; i < filterModels.get(pos).getItems().size(); i++) {
                if (filterModels.get(pos).getItems().get(i).getSubFilterValue().equalsIgnoreCase(filterModel.getSubFilterValue())) {
                    setPos = i;
                    break;
                }
            }
        }

        if (!resultsLoaded) {
            return;
        }
        if (NetworkChecker.getInstance().isOnline(getActivity())) {
            // Single-choice chips keep one value per hint. Choosing "all" again is ignored.
            // Choosing the current value removes it, and if the first option is "all" the method
            // calls itself to select that option. For example, with {Sort: price}, tapping price
            // again removes it and then stores Sort as all.
            if (primaryFilterModel.getSortKey().equals("0")) {
                if ("all".equalsIgnoreCase(filterModel.getSubFilterValue())) {
                    if (primaryFilterSelections.containsKey(primaryFilterModel.getHint())) {
                        if (((String) primaryFilterSelections.get(primaryFilterModel.getHint())).equalsIgnoreCase(filterModel.getSubFilterValue())) {
                            return;
                        }
                    }

                    primaryFilterSelections.put(primaryFilterModel.getHint(), filterModel.getSubFilterValue());
                    primaryFilterLabels.put(primaryFilterModel.getHint(), filterModel.getSubFilterDescription());
                } else {
                    if (primaryFilterSelections.containsKey(primaryFilterModel.getHint())) {
                        if (((String) primaryFilterSelections.get(primaryFilterModel.getHint())).equalsIgnoreCase(filterModel.getSubFilterValue())) {
                            primaryFilterSelections.remove(primaryFilterModel.getHint());
                            try {
                                primaryFilterLabels.remove(primaryFilterModel.getHint());
                            } catch (Exception e) {
                            }
                            try {
                                if (primaryFilterModel.getItems() != null && primaryFilterModel.getItems().size() > 0) {
                                    if ("all".equalsIgnoreCase(primaryFilterModel.getItems().get(0).getSubFilterValue()) ||
                                            "all".equalsIgnoreCase(primaryFilterModel.getItems().get(0).getSubFilterDescription())) {
                                        setOptionChecked(primaryFilterModel, primaryFilterModel.getItems().get(0), true);
                                        return;
                                    }
                                }
                            }catch(Exception e){}
                        } else {
                            primaryFilterSelections.put(primaryFilterModel.getHint(), filterModel.getSubFilterValue());
                            primaryFilterLabels.put(primaryFilterModel.getHint(), filterModel.getSubFilterDescription());
                        }
                    } else {
                        primaryFilterSelections.put(primaryFilterModel.getHint(), filterModel.getSubFilterValue());
                        primaryFilterLabels.put(primaryFilterModel.getHint(), filterModel.getSubFilterDescription());
                    }
                }

            } else {
                 // Multi-choice chips with more than one option flip the found option's selected
                 // flag in place.
                 if (primaryFilterModel.getItems() != null && primaryFilterModel.getItems().size() > 1) {
                    if (pos >= 0 && setPos >= 0) {
                        SecondarySubFilterModel infoModel = filterModels.get(pos).getItems().get(setPos);
                        infoModel.setSelected(!infoModel.isSelectedFlag());
                        filterModels.get(pos).getItems().set(setPos, infoModel);
                    }
                }
            }
            // A single-choice chip takes its selected state from isFilterAdded; a multi-choice
            // chip is selected while any of its options is.
            if (pos >= 0 && setPos >= 0) {
                if (filterModels.get(pos).getSortKey().equals("0")) {
                    filterModels.get(pos).setSelected(isFilterAdded);
                } else {
                    boolean hasController = hasSelection(filterModels.get(pos).getItems());
                    filterModels.get(pos).setSelected(hasController);
                }
             }
        } else {
            AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.NO_NETWORK_MESSAGE));
        }
    }

    @Override
    public void updateFilter(int filterIndex, int optionIndex, boolean isFilterAdded) {
        FilterItem primaryFilterModel = filterModels.get(filterIndex);
        new ArrayList<>();
        new StringBuilder().append("primaryFilterJson 2======").append(resultsLoaded).append("primaryfiltermodel === ").append(primaryFilterModel.getTitle());
        if (!resultsLoaded) {
            return;
        }
        if (NetworkChecker.getInstance().isOnline(getActivity())) {
            if (primaryFilterModel.getSortKey().equals("0")) {
                SecondarySubFilterModel filterModel = primaryFilterModel.getItems().get(optionIndex);
                if ("all".equalsIgnoreCase(filterModel.getSubFilterValue())) {
                    if (primaryFilterSelections.containsKey(primaryFilterModel.getHint())
                            && ((String) primaryFilterSelections.get(primaryFilterModel.getHint())).equalsIgnoreCase(filterModel.getSubFilterValue())) {
                        return;
                    }
                    primaryFilterSelections.put(primaryFilterModel.getHint(), filterModel.getSubFilterValue());
                    primaryFilterLabels.put(primaryFilterModel.getHint(), filterModel.getSubFilterDescription());
                } else if (primaryFilterSelections.containsKey(primaryFilterModel.getHint())
                        && ((String) primaryFilterSelections.get(primaryFilterModel.getHint())).equalsIgnoreCase(filterModel.getSubFilterValue())) {
                    primaryFilterSelections.remove(primaryFilterModel.getHint());
                    try {
                        primaryFilterLabels.remove(primaryFilterModel.getHint());
                    } catch (Exception e) {
                    }
                    try {
                        if (primaryFilterModel.getItems() != null && primaryFilterModel.getItems().size() > 0
                                && ("all".equalsIgnoreCase(primaryFilterModel.getItems().get(0).getSubFilterValue())
                                || "all".equalsIgnoreCase(primaryFilterModel.getItems().get(0).getSubFilterDescription()))) {
                            updateFilter(filterIndex, 0, true);
                            return;
                        }
                    } catch (Exception e) {
                    }
                } else {
                    primaryFilterSelections.put(primaryFilterModel.getHint(), filterModel.getSubFilterValue());
                    primaryFilterLabels.put(primaryFilterModel.getHint(), filterModel.getSubFilterDescription());
                }
            } else if (primaryFilterModel.getItems().size() > 1) {
                SecondarySubFilterModel option = primaryFilterModel.getItems().get(optionIndex);
                option.setSelected(!option.isSelectedFlag());
                primaryFilterModel.getItems().set(optionIndex, option);
            }
            if (primaryFilterModel.getSortKey().equals("0")) {
                primaryFilterModel.setSelected(isFilterAdded);
                if (isFilterAdded) {
                    updateFilterSelection(filterIndex, optionIndex, isFilterAdded);
                } else {
                    updateFilterSelection(filterIndex, optionIndex, isFilterAdded);
                }
            } else {
                boolean hasSelected = hasSelection(primaryFilterModel.getItems());
                primaryFilterModel.setSelected(hasSelected);
                if (hasSelected) {
                    updateFilterSelection(filterIndex, optionIndex, isFilterAdded);
                } else {
                    updateFilterSelection(filterIndex, optionIndex, isFilterAdded);
                }
            }
        } else {
            AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.NO_NETWORK_MESSAGE));
        }
    }

    @Override
    public void setRange(int filterIndex, int optionIndex) {
        if (!resultsLoaded) {
            return;
        }
        try {
            DeepLinkHandler.getInstance().trackClick("srsltpge", filterModels.get(filterIndex).getHint());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FilterItem primaryFilterModel = filterModels.get(filterIndex);
            if (primaryFilterModel.getItems() != null && primaryFilterModel.getItems().size() > 0
                    && primaryFilterModel.getItems().get(0).getSubFilterFooter().equalsIgnoreCase("0")) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (filterIndex < 0) {
            resultsRecycler.setVisibility(View.VISIBLE);
        } else {
            // The map chip opens the map screen instead of filtering. With a loaded first page it
            // passes the result JSON and, when filters loaded, the filter payload, current query
            // strings, selection maps and chips; otherwise it passes only a small JSON search
            // object.
            if (filterModels.get(filterIndex).getHint().equalsIgnoreCase("map")) {
                Intent intent = new Intent(getActivity(), MapActivity.class);
                intent.putExtra("search", true);
                try {
                    if (responseJson != null) {
                        intent.putExtra("city", city);
                        intent.putExtra("area", area);
                        intent.putExtra("SPCALL", "spcall");
                        intent.putExtra("STYPE", "category_list");
                        intent.putExtra("N_CATID", "");
                        intent.putExtra("SEARCH", searchText);
                        try {
                            if (getArguments() != null
                                    && getArguments().getString("resultpagejdmurl", "").trim().length() > 0) {
                                intent.putExtra("resultpagejdmurl", getArguments().getString("resultpagejdmurl", ""));
                            }
                        } catch (Exception e) {
                        }
                        if (filterPayload != null) {
                            intent.putExtra("JSON_FILTER_DATA", filterPayload.toString());
                            intent.putExtra("FILTER_ATTRIBUTES", attributeValues);
                            intent.putExtra("FILTER_VALUES", mvValues);
                            intent.putExtra("FILTER_PRIMARY_MAP", primaryFilterSelections);
                            intent.putExtra("FILTER_SECONDARY_MAP", secondaryFilterSelections);
                            intent.putExtra("FILTER_FILTER_V_MAP", multiFilterValues);
                            intent.putExtra("FILTER_FILTER_SERIAZABLE", filterModels);
                            intent.putExtra("FILTER_CITY", selectedFilterValue);
                        }
                        intent.putExtra("JSON_OBJECT_LIST", responseJson.toString());
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(AttrResIds.ENTER_ANIM, AttrResIds.EXIT_ANIM);
                    } else {
                        JSONObject searchObject = new JSONObject();
                        searchObject.put("city", city);
                        searchObject.put("area", area);
                        searchObject.put("SPCALL", "spcall");
                        searchObject.put("STYPE", "category_list");
                        searchObject.put("N_CATID", "");
                        searchObject.put("SEARCH", searchText);
                        try {
                            if (getArguments() != null
                                    && getArguments().getString("resultpagejdmurl", "").trim().length() > 0) {
                                intent.putExtra("resultpagejdmurl", getArguments().getString("resultpagejdmurl", ""));
                            }
                        } catch (Exception e) {
                        }
                        intent.putExtra("jsonobject", searchObject.toString());
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(AttrResIds.ENTER_ANIM, AttrResIds.EXIT_ANIM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // For other chips the selected flag flips. Only a chip with exactly one option goes on
            // to add or remove that option through updateFilterSelection, which reloads the
            // results; chips with more options only change their flag here.
            if (NetworkChecker.getInstance().isOnline(Justdialb2bApplication.getInstance())) {
                if (filterModels.get(filterIndex).isSelected()) {
                    filterModels.get(filterIndex).setSelected(false);
                } else {
                    filterModels.get(filterIndex).setSelected(true);
                }
                boolean selected = filterModels.get(filterIndex).isSelected();
                if (filterModels.get(filterIndex).getItems() != null && filterModels.get(filterIndex).getItems().size() == 1) {
                    if (selected) {
                        updateFilterSelection(filterIndex, 0, selected);
                    } else {
                        updateFilterSelection(filterIndex, 0, selected);
                    }
                }
            } else {
                AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.NO_NETWORK_MESSAGE));
            }
        }
    }

    @Override
    public void removeOption(FilterItem primaryFilterModel, SecondarySubFilterModel filterModel) {
        if (String.valueOf(primaryFilterModel.getSortKey()).equals("0")) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(filterModel.getSubFilterValue());
            ArrayList<SecondarySubFilterModel> filterModels = new ArrayList<>();
            filterModels.add(filterModel);
            multiFilterValues.put(primaryFilterModel.getHint(), filterModels);
            try {
                ArrayList<String> removeArray = new ArrayList<>();
                Iterator it = multiFilterValues.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    filterModels = (ArrayList<SecondarySubFilterModel>) pair.getValue();
                    if (filterModels.get(0).getSubFilterValue().equals(filterModel.getSubFilterValue())
                            && !primaryFilterModel.getHint().equals(pair.getKey())) {
                        removeArray.add((String) pair.getKey());
                    }
                }
                for (int i = 0; i < removeArray.size(); i++) {
                    multiFilterValues.remove(removeArray.get(i));
                }
            } catch (Exception e) {
            }
        } else if (String.valueOf(primaryFilterModel.getSortKey()).equals("1")) {
            if (multiFilterValues.containsKey(primaryFilterModel.getHint())) {
                boolean a = false;
                ArrayList<SecondarySubFilterModel> filterModels = (ArrayList<SecondarySubFilterModel>) multiFilterValues.get(primaryFilterModel.getHint());
                int index = -1;
                for (int i = 0; i < filterModels.size(); i++) {
                    if (filterModel.getSubFilterValue().equals(filterModels.get(i).getSubFilterValue())) {
                        a = true;
                        index = i;
                        break;
                    }
                }
                if (a == false && index == -1) {
                    filterModels.add(filterModel);
                    multiFilterValues.put(primaryFilterModel.getHint(), filterModels);
                }
            } else {
                ArrayList<SecondarySubFilterModel> filterModelArrayList = new ArrayList<>();
                filterModelArrayList.add(filterModel);
                multiFilterValues.put(primaryFilterModel.getHint(), filterModelArrayList);
            }
        }
    }

    /**
     * Returns bdDesign, the newbddesign value from the first page, and not the city.
     */
    public String getCity() {
        return bdDesign;
    }

    @Override
    public String getCategory() {
        return selectedFilterValue;
    }

    @Override
    public String getCategoryName() {
        return bdTextSecondary;
    }

    @Override
    public String getSubCategoryName() {
        return txnButtonsType;
    }

    @Override
    public List getFilters() {
        return null;
    }

    @Override
    public String getFallbackTitle() {
        return bdText;
    }

    @Override
    public String getFallbackSubtitle() {
        return callText;
    }

    @Override
    public String getFooterText() {
        return searchText;
    }

    public String getSearchHint() {
        return searchHint;
    }

    @Override
    public String getHint() {
        return city;
    }

    @Override
    public String getQueryText() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public ArrayList<ButtonStyle> getOfferItems() {
        return txnButtons;
    }

    /**
     * Renders one result page. A page counts as having rows only when results is a JSON object
     * with a non-empty data array.
     */
    public final void renderResults(JSONObject response) {
        try {
            if (response != null && response.has("results") && (response.get("results") instanceof JSONObject)
                    && response.optJSONObject("results") != null && response.optJSONObject("results").optJSONArray("data") != null
                    && response.optJSONObject("results").optJSONArray("data").length() > 0) {
                nationalCatId = response.optString("national_catid");
                // view_flag and viewchange are read only from the first page.
                if (!resultsLoaded) {
                    viewFlag = response.optString("view_flag");
                    if (response.optJSONArray("viewchange") != null) {
                        viewChangeList = new ArrayList<Integer>();
                        for (int i = 0; i < response.optJSONArray("viewchange").length(); i++) {
                            viewChangeList.add(response.optJSONArray("viewchange").optInt(i));
                        }
                    }
                }
                try {
                    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams)
                            toolbarLayout.getLayoutParams();
                    params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                    toolbarLayout.setLayoutParams(params);
                    AppBarLayout.LayoutParams carsparams = (AppBarLayout.LayoutParams)
                            collapsingToolbar.getLayoutParams();
                    carsparams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                    collapsingToolbar.setLayoutParams(carsparams);
                } catch (Exception e) {
                }
                // Appends the page's rows to resultList and their models to friendRatingMap; the
                // returned tag is later sent as the docid of the friend rating request.
                String searchTag = DeepLinkHandler.getInstance().parseSearchResults(response, resultList, friendRatingMap,"");

                // The bd texts are skipped when the hheader argument is "1". They come from
                // bd_data when present and from top-level fields otherwise. bestDeal is replaced
                // only by a non-blank value, so an earlier value stays if a later page leaves it
                // blank.
                if(!getArguments().getString("hheader","").equalsIgnoreCase("1")) {
                    try {
                        JSONObject bdData = response.optJSONObject("bd_data");
                        if (bdData != null) {
                            response.optJSONObject("bd_data").optString("deal_pos");
                            bdFormHeading = response.optJSONObject("bd_data").optString("form_heading", "");
                            bdTextSecondary = response.optJSONObject("bd_data").optString("bd_text", "");
                            if (AppUtils.isNotBlankText(response.optJSONObject("bd_data").optString("bestDeal", ""))) {
                                bestDeal = response.optJSONObject("bd_data").optString("bestDeal", "");
                            }
                            formBtn = response.optJSONObject("bd_data").optString("form_btn", "");
                            bdTextData = response.optJSONObject("bd_data").optString("bdtextdata", "");
                            smsEmailLink = response.optJSONObject("bd_data").optString("smsemaillink", "");
                        } else {
                            response.optString("deal_pos");
                            bdFormHeading = response.optString("bd_text_orig", "");
                            bdTextSecondary = response.optString("bd_text", "");
                            if (AppUtils.isNotBlankText(response.optString("bestDeal", ""))) {
                                bestDeal = response.optString("bestDeal", "");
                            }
                            formBtn = response.optString("form_btn", "");
                            bdTextData = response.optString("bdtextdata","");
                        }
                    } catch (Exception e) {
                    }
                }
                hasResults = true;
                if (!resultsLoaded)
                    resultsRecycler.scrollToPosition(0);
                emptyStateLayout.setVisibility(View.GONE);

                // The adapter is created when the list has none, on the first page or after
                // resetFilterState has detached it, with the bd texts current at that moment;
                // later pages only replace its items and notify it.
                if (resultsRecycler.getAdapter() == null) {
                    resultsAdapter = new ResultsAdapter(getActivity(), gridLayoutManager, resultList, this, bdFormHeading, bdTextSecondary, bdTextSecondary, bestDeal, formBtn, smsEmailLink, city, area, this,"result");
                    if (scrollRestorePos != -1) {
                        resultsAdapter.setViewMode(scrollRestorePos);
                    }
                    resultsAdapter.setHasFooter(true);
                    resultsAdapter.setViewType(AutoSuggestFragment.SUPPLIER_TYPE);
                    resultsRecycler.setAdapter(resultsAdapter);
                } else {
                    resultsAdapter.setViewType(AutoSuggestFragment.SUPPLIER_TYPE);
                    resultsAdapter.setItems(resultList);
                    resultsAdapter.setHasFooter(true);
                    resultsAdapter.notifyDataSetChanged();
                }
                try {
                    if (resultsAdapter != null) {
                        resultsAdapter.setFilter(selectedFilterValue);
                    }
                }catch(Exception e){e.printStackTrace();};

                loadFriendRating(searchTag);
                resultsRecycler.setVisibility(View.VISIBLE);
                // A page of 10 or more rows reopens the paging gate. A shorter page removes the
                // footer and leaves both flags true, so no further page is asked for. For example,
                // a third page of 7 rows ends paging.
                if (response.optJSONObject("results").optJSONArray("data").length() >= 10) {
                    canFetch = false;
                    fetchPending = false;
                    resultsLoaded = true;
                } else {
                    resultsLoaded = true;
                    if (resultsAdapter != null) {
                        resultsAdapter.setHasFooter(false);
                        resultsAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // An empty or malformed page shows the empty state only when it is the first page;
                // on later pages the rows stay and, since the flags stay true, paging stops.
                try {
                    if (!resultsLoaded) {
                        resultsRecycler.setVisibility(View.GONE);
                        emptyStateLayout.setVisibility(View.VISIBLE);
                        resultsLoaded = true;
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Counts the entries of selectedFilters, plus one for a non-blank filterText and one for a
     * non-blank selectedFilterValue, and reports empty only at zero. For example, two map entries
     * with a blank text and value give 2, so the result is false.
     */
    public boolean isFilterEmpty() {
        int size = 0;
        if(selectedFilters != null){
            size = size + selectedFilters.size();
        }
        if(filterText != null && filterText.trim().length() > 0)
            size++;
        if(selectedFilterValue != null && selectedFilterValue.trim().length() > 0)
            size++;

        if(size == 0)
            return true;
        return false;
    }

    @Override
    public void clearAll() {
        try {
            primaryFilterLabels.clear();
            primaryFilterSelections.clear();
            secondaryFilterSelections.clear();
            multiFilterValues.clear();
            selectedFilterValue = "";
            pendingFilter = "";
            rebuildFilterQueries();

            if (filterResponse != null) {
                filterModels.clear();
                try {
                    if(filterRecycler.getAdapter() != null)
                        filterRecycler.getAdapter().notifyDataSetChanged();
                }catch(Exception e){}
                if (filterResponse != null && filterResponse.optJSONObject("results") != null && filterResponse.optJSONObject("results").optJSONArray("primary") != null) {
                    parseFilters(filterResponse.optJSONObject("results").optJSONArray("primary"), filterResponse.optJSONObject("results").optString("icon_path",""));
                }
                hideListShimmer();
            }
        }catch(Exception e){}
    }

    /**
     * Asks for friend ratings, with the docid set to the tag from parseSearchResults, the stored
     * user number and device id, and a fixed docview list. The response comes back to onSuccess
     * under the request type friends_rating_call_supplier.
     */
    public final void loadFriendRating(String networkMobile) {
        LinkedHashMap params = new LinkedHashMap();
        params.put("case", "result");
        params.put("login_mobile", AppPrefs.getStringWithDefault(getActivity(), "user_number", ""));
        params.put("udid", AppPrefs.getStringWithDefault(getActivity(), "jd_user_udid", ""));
        params.put("docview", "0,1,2,3,4,5,6,7,8,9");
        params.put("docid", networkMobile);
        new StringBuilder().append("##loadFriendRating Params:").append(params);
        ApiRequests.getInstance().fetchTabs(params, this, "friends_rating_call_supplier", -1);
    }

    /**
     * For each document id in friendRatingMap that also appears in frating, builds a MediaItem and
     * attaches it to that result model, then refreshes the list once. Reviewer fields fill title,
     * thumbnail and url, blc counts fill height, position and duration, and me fills the selected
     * flag. The title is then set to AppUtils.pickSecond(url, title). A non-numeric total gives
     * width 1, while a blank one leaves width unset.
     */
    public final void applyFriendRatings(JSONObject responseObject) {
        if (responseObject != null && responseObject.has("frating") && responseObject.optJSONObject("frating") != null) {
            JSONObject frating = responseObject.optJSONObject("frating");
            new StringBuilder().append("FratingObj = ").append(frating);

            for (Object tdocid : friendRatingMap.keySet()) {
                String key = (String) tdocid;
                if (frating.has(key)) {
                    JSONObject fRatingObj = frating.optJSONObject(key);
                    JSONObject friendReviewObj = fRatingObj.optJSONObject("ratings");
                    JSONObject blcObj = fRatingObj.optJSONObject("blc");
                    MediaItem m = new MediaItem();
                    if (friendReviewObj != null) {
                        m.setTitle(friendReviewObj.optString("reviewer_name", ""));
                        m.setThumbnailUrl(friendReviewObj.optString("reviewer_mobile", ""));
                        m.setUrl(friendReviewObj.optString("review_rate", ""));
                    }

                    if (blcObj != null) {
                        m.setHeight(blcObj.optInt("like", 0));
                        m.setPosition(blcObj.optInt("share", 0));
                        m.setDuration(blcObj.optInt("contractview", 0));
                        m.setSelected(blcObj.optBoolean("me", false));
                    }
                    m.setTitle(AppUtils.pickSecond(m.getUrl(), m.getTitle()));
                    if (!fRatingObj.optString("total", "").trim().equals("")) {
                        try {
                            m.setWidth(Integer.parseInt(fRatingObj.optString("total")));
                        } catch (Exception e) {
                            m.setWidth(1);
                        }
                    }
                    friendRatingMap.get(key).setFriendRating(m);
                }
            }
            try {
                if (resultsAdapter != null) {
                    resultsAdapter.notifyDataSetChanged();
                }
            }catch(Exception e){}
        }
    }

    @Override
    public void onPositionSelected(int position) {

    }

    /**
     * Finds the chip whose imageUrl (mv) equals the given text and gives it a single "5003" option
     * holding the value, selected when the value is non-blank. It changes neither
     * multiFilterValues nor the query strings.
     */
    public void setFilterTextValue(String hint, String value) {
        int pos = -1;
        try {
            for (int i = 0; i < filterModels.size(); i++) {
                if (hint.equalsIgnoreCase(filterModels.get(i).getImageUrl())) {
                    pos = i;
                    break;
                }
            }
            if(pos >= 0 && filterModels.get(pos) != null){
                selectedFilterValue = value;
                ArrayList<SecondarySubFilterModel> secondaryItems = new ArrayList();
                SecondarySubFilterModel secondaryItem = new SecondarySubFilterModel();
                secondaryItem.setSubFilterLabel(filterModels.get(pos).getImageUrl());
                secondaryItem.setSubFilterValue(selectedFilterValue);
                secondaryItem.setSubFilterExtra("5003");
                secondaryItems.add(secondaryItem);
                filterModels.get(pos).setItems(secondaryItems);

                if(selectedFilterValue != null && selectedFilterValue.trim().length() > 0) {
                    filterModels.get(pos).setLocation(selectedFilterValue);
                    filterModels.get(pos).setSelected(true);
                }else{
                    filterModels.get(pos).setLocation(filterModels.get(pos).getHint());
                    filterModels.get(pos).setSelected(false);
                }
            }
        }catch(Exception e){e.printStackTrace();};
    }

    @Override
    public void saveInput(FilterItem primaryFilterModel, String text) {
        int pos = -1;
        try {
            for (int i = 0; i < filterModels.size(); i++) {
                if (primaryFilterModel.getImageUrl().equalsIgnoreCase(filterModels.get(i).getImageUrl())) {
                    pos = i;
                    break;
                }
            }
            if(pos >= 0 && filterModels.get(pos) != null){
                selectedFilterValue = text;
                ArrayList<SecondarySubFilterModel> secondaryItems = new ArrayList();
                SecondarySubFilterModel secondaryItem = new SecondarySubFilterModel();
                secondaryItem.setSubFilterLabel(filterModels.get(pos).getImageUrl());
                secondaryItem.setSubFilterValue(selectedFilterValue);
                secondaryItem.setSubFilterExtra("5003");
                secondaryItems.add(secondaryItem);
                filterModels.get(pos).setItems(secondaryItems);

                if(selectedFilterValue != null && selectedFilterValue.trim().length() > 0) {
                    filterModels.get(pos).setLocation(selectedFilterValue);
                    filterModels.get(pos).setSelected(true);
                }else{
                    filterModels.get(pos).setLocation(filterModels.get(pos).getHint());
                    filterModels.get(pos).setSelected(false);
                }
            }
        }catch(Exception e){e.printStackTrace();};
    }

    /**
     * Applies the option at secondaryIndex of chip primaryFilterModelIndex to multiFilterValues,
     * then rebuilds the query strings and reloads page 1. Single-choice chips named Distance or
     * Popular also set sortBy to their hint on add and clear it on remove.
     */
    public final void updateFilterSelection(int primaryFilterModelIndex, int secondaryIndex, boolean isFilterAdded) {
        if (filterModels.get(primaryFilterModelIndex).getSortKey().equals("0")) {
            if (filterModels.get(primaryFilterModelIndex).getHint().equalsIgnoreCase("Distance")) {
                if (filterModels.get(primaryFilterModelIndex).getHint().equalsIgnoreCase("Distance") && isFilterAdded) {
                    sortBy = filterModels.get(primaryFilterModelIndex).getHint();
                } else if (filterModels.get(primaryFilterModelIndex).getHint().equalsIgnoreCase("Distance") && !isFilterAdded) {
                    sortBy = "";
                }
            } else if (filterModels.get(primaryFilterModelIndex).getHint().equalsIgnoreCase("Popular")) {
                if (filterModels.get(primaryFilterModelIndex).getHint().equalsIgnoreCase("Popular") && isFilterAdded) {
                    sortBy = filterModels.get(primaryFilterModelIndex).getHint();
                } else if (filterModels.get(primaryFilterModelIndex).getHint().equalsIgnoreCase("Popular") && !isFilterAdded) {
                    sortBy = "";
                }
            }
        }
        if (String.valueOf(filterModels.get(primaryFilterModelIndex).getSortKey()).equals("0")) {
            // Adding to a single-choice chip replaces its list with the one option. Removing drops
            // the chip's entry and every other hint whose first option has the same value.
            if (isFilterAdded) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(filterModels.get(primaryFilterModelIndex).getItems().get(secondaryIndex).getSubFilterValue());
                ArrayList<SecondarySubFilterModel> filterModels = new ArrayList<>();
                filterModels.add(this.filterModels.get(primaryFilterModelIndex).getItems().get(secondaryIndex));
                this.multiFilterValues.put(this.filterModels.get(primaryFilterModelIndex).getHint(), filterModels);
            } else {
                multiFilterValues.remove(filterModels.get(primaryFilterModelIndex).getHint());
                try {
                    ArrayList<String> removeArray = new ArrayList<>();
                    for (Map.Entry<String, ArrayList> pair : (Iterable<Map.Entry<String, ArrayList>>) multiFilterValues.entrySet()) {
                        ArrayList selectedItems = pair.getValue();
                        if (((SecondarySubFilterModel) selectedItems.get(0)).getSubFilterValue().equals(filterModels.get(primaryFilterModelIndex).getItems().get(secondaryIndex).getSubFilterValue())) {
                            removeArray.add(pair.getKey());
                        }
                    }
                    for (int i = 0; i < removeArray.size(); i++) {
                        multiFilterValues.remove(removeArray.get(i));
                    }
                } catch (Exception e) {
                }
            }
        } else if (String.valueOf(filterModels.get(primaryFilterModelIndex).getSortKey()).equals("1")) {
            if (multiFilterValues.containsKey(filterModels.get(primaryFilterModelIndex).getHint())) {
                // Removing from a multi-choice chip deletes the matching value, then drops any
                // hint whose first option still has that value. If the list becomes empty it stays
                // mapped, and rebuildFilterQueries skips it because reading its first option
                // throws inside that entry's try. For example, with {Brand: [A, B]}, removing A
                // leaves [B].
                if (!isFilterAdded) {
                    boolean a = false;
                    ArrayList<SecondarySubFilterModel> filterModels = (ArrayList<SecondarySubFilterModel>) this.multiFilterValues.get(this.filterModels.get(primaryFilterModelIndex).getHint());
                    int index = -1;
                    for (int i = 0; i < filterModels.size(); i++) {
                        if (this.filterModels.get(primaryFilterModelIndex).getItems().get(secondaryIndex).getSubFilterValue().equals(filterModels.get(i).getSubFilterValue())) {
                            a = true;
                            index = i;
                            break;
                        }
                    }
                    if (a == true && index != -1) {
                        filterModels.remove(index);
                    }
                    multiFilterValues.put(this.filterModels.get(primaryFilterModelIndex).getHint(), filterModels);
                    try {
                        ArrayList<String> removeArray = new ArrayList<>();
                        for (Map.Entry<String, ArrayList> pair : (Iterable<Map.Entry<String, ArrayList>>) multiFilterValues.entrySet()) {
                            filterModels = (ArrayList<SecondarySubFilterModel>) pair.getValue();
                            if (filterModels.size() > 0 && filterModels.get(0).getSubFilterValue().equals(this.filterModels.get(primaryFilterModelIndex).getItems().get(secondaryIndex).getSubFilterValue())) {
                                removeArray.add(pair.getKey());
                            }
                        }
                        for (int i = 0; i < removeArray.size(); i++) {
                            multiFilterValues.remove(removeArray.get(i));
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Adding to a multi-choice chip appends without checking for duplicates; a
                    // chip with no entry yet gets a new one-option list.
                    ArrayList<SecondarySubFilterModel> filterModels = (ArrayList<SecondarySubFilterModel>) multiFilterValues.get(this.filterModels.get(primaryFilterModelIndex).getHint());
                    filterModels.add(this.filterModels.get(primaryFilterModelIndex).getItems().get(secondaryIndex));
                    multiFilterValues.put(this.filterModels.get(primaryFilterModelIndex).getHint(), filterModels);
                }
            } else {
                ArrayList<SecondarySubFilterModel> filterModels = new ArrayList<>();
                filterModels.add(this.filterModels.get(primaryFilterModelIndex).getItems().get(secondaryIndex));
                multiFilterValues.put(this.filterModels.get(primaryFilterModelIndex).getHint(), filterModels);
            }
        }
        rebuildFilterQueries();
    }

    @Override
    public boolean hasSelection(ArrayList items) {
        boolean hasController = false;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (((SecondarySubFilterModel) items.get(i)).isSelectedFlag()) {
                    hasController = true;
                }
            }
        }
        return hasController;
    }

    /**
     * Turns multiFilterValues into the two query strings. Each attributeValues entry holds the
     * first option's extra as "e" and all option values as "v". Each mvValues entry holds the
     * first option's label as "mv" and the same "v". For example, {Brand: [A, B]} with extra x and
     * label m gives [{"e":"x","v":["A","B"]}] and [{"mv":"m","v":["A","B"]}]. Entries follow
     * HashMap iteration order, so they are not sorted by chip.
     */
    public final void rebuildFilterQueries() {
        JSONArray rmodArray = new JSONArray();
        int index = 0;
        for (Map.Entry<String, ArrayList> pair : (Iterable<Map.Entry<String, ArrayList>>) multiFilterValues.entrySet()) {
            try {
                JSONObject valueObject = new JSONObject();
                ArrayList filters = pair.getValue();
                valueObject.put("e", ((SecondarySubFilterModel) filters.get(0)).getSubFilterExtra());
                JSONArray valueArray = new JSONArray();
                for (int i = 0; i < filters.size(); i++) {
                    valueArray.put(i, ((SecondarySubFilterModel) filters.get(i)).getSubFilterValue());
                }
                valueObject.put("v", valueArray);
                rmodArray.put(index, valueObject);
                rmodArray.put(index, valueObject);
                index++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // filterJsonExtra entries are added to attributeValues only, after the chip entries; a
        // malformed string adds nothing.
        if(filterJsonExtra != null && filterJsonExtra.trim().length() > 0) {
            try {
                JSONArray rmodObject = new JSONArray(filterJsonExtra);
                if (rmodObject.length() > 0) {
                    for (int i = 0; i < rmodObject.length(); i++) {
                        rmodArray.put(rmodObject.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (rmodArray.length() > 0) {
            attributeValues = rmodArray.toString();
        } else {
            attributeValues = "";
        }

        JSONArray tmtArray = new JSONArray();
        index = 0;
        for (Map.Entry<String, ArrayList> pair : (Iterable<Map.Entry<String, ArrayList>>) multiFilterValues.entrySet()) {
            try {
                JSONObject valueObject = new JSONObject();
                ArrayList filters = pair.getValue();
                valueObject.put("mv", ((SecondarySubFilterModel) filters.get(0)).getSubFilterLabel());
                JSONArray valueArray = new JSONArray();
                for (int i = 0; i < filters.size(); i++) {
                    valueArray.put(i, ((SecondarySubFilterModel) filters.get(i)).getSubFilterValue());
                }
                valueObject.put("v", valueArray);
                tmtArray.put(index, valueObject);
                tmtArray.put(index, valueObject);
                index++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tmtArray.length() > 0) {
            mvValues = tmtArray.toString();
        } else {
            mvValues = "";
        }
        // The list is cleared and the flags reset before the new request, so its response is
        // rendered as a first page into an empty list.
        resetFilterState();
        reloadResults();
    }

    @Override
    public void updateInput(final FilterItem primaryFilterModel, String text) {
        int pos = -1;
        try {
            for (int i = 0; i < filterModels.size(); i++) {
                if (primaryFilterModel.getImageUrl().equalsIgnoreCase(filterModels.get(i).getImageUrl())) {
                    pos = i;
                    break;
                }
            }
            if(pos >= 0 && filterModels.get(pos) != null){
                ArrayList<SecondarySubFilterModel> secondaryItems = new ArrayList();
                SecondarySubFilterModel secondaryItem = new SecondarySubFilterModel();
                secondaryItem.setSubFilterLabel(filterModels.get(pos).getImageUrl());
                secondaryItem.setSubFilterValue(text);
                secondaryItem.setSubFilterExtra(primaryFilterModel.getImageUrl());
                secondaryItems.add(secondaryItem);
                filterModels.get(pos).setItems(secondaryItems);

                if(text != null && text.trim().length() > 0) {
                    filterModels.get(pos).setQuery(text);
                    filterModels.get(pos).setSelected(true);
                }else{
                    filterModels.get(pos).setQuery("");
                    filterModels.get(pos).setSelected(false);
                }
            }
        }catch(Exception e){e.printStackTrace();};
    }

    /**
     * Going back to page 1 also makes onSuccess drop any page still loading from the earlier
     * query, since its pg_no no longer matches.
     */
    public final void reloadResults() {
        pageNumber = 1;
        pageReset = true;
        requestSearchPage();
        showShimmer();
    }

    public String getSortKey() {
        return selectedFilterValue;
    }

    @Override
    public void setFilterKey(String key) {
        pendingFilter = key;
    }

    public String getFilterKey() {
        return pendingFilter;
    }

    @Override
    public void toggleOption(FilterItem primaryFilterModel, SecondarySubFilterModel filterModel, boolean isCheck) {
        try {
            if (primaryFilterModel.getSortKey().equals("0")) {
                if (primaryFilterModel.getHint().equalsIgnoreCase("Distance")) {
                    if (primaryFilterModel.getHint().equalsIgnoreCase("Distance") && isCheck) {
                        sortBy = primaryFilterModel.getHint();
                    } else if (primaryFilterModel.getHint().equalsIgnoreCase("Distance") && !isCheck) {
                        sortBy = "";
                    }
                } else if (primaryFilterModel.getHint().equalsIgnoreCase("Popular")) {
                    if (primaryFilterModel.getHint().equalsIgnoreCase("Popular") && isCheck) {
                        sortBy = primaryFilterModel.getHint();
                    } else if (primaryFilterModel.getHint().equalsIgnoreCase("Popular") && !isCheck) {
                        sortBy = "";
                    }
                }
            }
            if (String.valueOf(primaryFilterModel.getSortKey()).equals("0")) {
                if (isCheck) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(filterModel.getSubFilterValue());
                    ArrayList<SecondarySubFilterModel> filterModels = new ArrayList<>();
                    filterModels.add(filterModel);
                    multiFilterValues.put(primaryFilterModel.getHint(), filterModels);
                } else {
                    multiFilterValues.remove(primaryFilterModel.getHint());
                    try {
                        ArrayList<String> removeArray = new ArrayList<>();
                        Iterator it = multiFilterValues.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry pair = (Map.Entry) it.next();
                            ArrayList<SecondarySubFilterModel> filterModels = (ArrayList<SecondarySubFilterModel>) pair.getValue();
                            if (filterModels.get(0).getSubFilterValue().equals(filterModel.getSubFilterValue())
                                    && filterModels.size() > 1) {
                                removeArray.add((String) pair.getKey());
                            }
                        }
                        for (int i = 0; i < removeArray.size(); i++) {
                            multiFilterValues.remove(removeArray.get(i));
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (String.valueOf(primaryFilterModel.getSortKey()).equals("1")) {
                if (multiFilterValues.containsKey(primaryFilterModel.getHint())) {
                    boolean a = false;
                    ArrayList<SecondarySubFilterModel> filterModels = (ArrayList<SecondarySubFilterModel>) multiFilterValues.get(primaryFilterModel.getHint());
                    int index =-1 ;
                    if (!isCheck) {
                        for (int i = 0; i < filterModels.size(); i++) {
                            if (filterModel.getSubFilterValue().equals(filterModels.get(i).getSubFilterValue())) {
                                a = true;
                                index = i;
                                break;
                            }
                        }
                        if (a == true && index != -1) {
                            filterModels.remove(index);
                        }
                        multiFilterValues.put(primaryFilterModel.getHint(), filterModels);
                        try {
                            ArrayList<String> removeArray = new ArrayList<>();
                            for (Map.Entry<String, ArrayList> pair : (Iterable<Map.Entry<String, ArrayList>>) multiFilterValues.entrySet()) {
                                filterModels = (ArrayList<SecondarySubFilterModel>) pair.getValue();
                                if (filterModels.size() > 0 && filterModels.get(0).getSubFilterValue().equals(filterModel.getSubFilterValue())) {
                                    removeArray.add(pair.getKey());
                                }
                            }
                            for (int i = 0; i < removeArray.size(); i++) {
                                multiFilterValues.remove(removeArray.get(i));
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        filterModels.add(filterModel);
                        multiFilterValues.put(primaryFilterModel.getHint(), filterModels);
                    }
                } else {
                    ArrayList<SecondarySubFilterModel> filterModelArrayList = new ArrayList<>();
                    filterModelArrayList.add(filterModel);
                    multiFilterValues.put(primaryFilterModel.getHint(), filterModelArrayList);
                }
            }
            rebuildFilterQueries();
        }catch(Exception e){}
    }

    @Override
    public HashMap getSelections() {
        return primaryFilterSelections;
    }

    @Override
    public HashMap getDefaults() {
        return primaryFilterLabels;
    }

    @Override
    public String getOptionLabel(FilterItem primaryFilterModel, SecondarySubFilterModel filterModel) {
        if (primaryFilterSelections.containsKey(primaryFilterModel.getHint())) {
            return (String) primaryFilterSelections.get(primaryFilterModel.getHint());
        }
        return "";
    }

    public HashMap getSelectedFilters() {
        return selectedFilters;
    }

    @Override
    public String getSelectedLabel() {
        return selectedFilterValue;
    }

    public String getPendingValue() {
        return selectedFilterValue;
    }

    @Override
    public void onCityPicked(int index, int type, String city) {
        try {
            if(filterModels.get(index) != null){
                selectedFilterValue = city;
                ArrayList<SecondarySubFilterModel> secondaryItems = new ArrayList();
                SecondarySubFilterModel secondaryItem = new SecondarySubFilterModel();
                secondaryItem.setSubFilterLabel(filterModels.get(index).getImageUrl());
                secondaryItem.setSubFilterValue(selectedFilterValue);
                secondaryItem.setSubFilterExtra("5003");
                secondaryItems.add(secondaryItem);
                filterModels.get(index).setItems(secondaryItems);

                if(selectedFilterValue != null && selectedFilterValue.trim().length() > 0) {
                    filterModels.get(index).setLocation(selectedFilterValue);
                    filterModels.get(index).setSelected(true);
                    updateFilterSelection(index, 0, true);
                }else{
                    filterModels.get(index).setLocation(filterModels.get(index).getHint());
                    filterModels.get(index).setSelected(false);
                    updateFilterSelection(index, 0, false);
                }
            }
        }catch(Exception e){e.printStackTrace();};
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CityChangeEvent event) {
        // Acts only after the search field opened autosuggest, and clears the flag first, so later
        // events are ignored until the next touch. Online, it switches to the new city, clears the
        // area and all selections, and sets filtersLoaded to false so the next first page asks for
        // filters again. It then reloads. Offline, a toast is shown and the city stays the same.
        if(event.getCity() != null && awaitingCityPick == true) {
            awaitingCityPick = false;
            if (NetworkChecker.getInstance().isOnline(Justdialb2bApplication.getInstance())) {
                city = event.getCity();
                area = "";
                filtersLoaded = false;
                primaryFilterSelections.clear();
                primaryFilterLabels.clear();
                secondaryFilterSelections.clear();
                friendRatingMap.clear();
                multiFilterValues.clear();
                selectedFilterValue = "";
                pendingFilter = "";
                rebuildFilterQueries();
            } else {
                AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getString(StringResIds.CITY_CHANGE_FAILED));
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ResultFilterData event) {
        try {
            // The event fields are used as named: getCity gives the extra attribute JSON array,
            // getCategoryMap the selected map and getArea the filter text. The query is then
            // rebuilt and reloaded. Removing the sticky event keeps it from being delivered again
            // on the next registration.
            filterJsonExtra = event.getCity();

            selectedFilters = event.getCategoryMap();
            filterText = event.getArea();
            rebuildFilterQueries();
        }catch(Exception e){}
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TextHolder event) {
        try {
            // Stores the hint text and removes the sticky event so it is handled only once.
            searchHint = event.getText();
        }catch(Exception e){e.printStackTrace();};
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FilterSelection event) {
        try {
            // Sets the chip's text value, then maps the chip hint to the first option of the
            // event's own item, or removes the hint when that item has none. Nothing reloads here;
            // the next rebuild picks it up.
            setFilterTextValue(event.getItem().getImageUrl(), event.getText());
            ArrayList arrayList = new ArrayList();
            arrayList.add(event.getText());
            ArrayList<SecondarySubFilterModel> filterModels = new ArrayList<>();
            try {
                SecondarySubFilterModel secondarySubFilterModel = event.getItem().getItems().get(0);
                filterModels.add(secondarySubFilterModel);
            }catch(Exception e){}
            if(filterModels.size() > 0)
                multiFilterValues.put(event.getItem().getHint(), filterModels);
            else
                multiFilterValues.remove(event.getItem().getHint());
        }catch(Exception e){e.printStackTrace();};
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Empties the rows, detaches the results adapter so renderResults creates a new one, and
     * clears the secondary selections. Setting both flags to true blocks paging, and resultsLoaded
     * false makes the next response count as a first page again, so page-level fields are read
     * again and the list scrolls to the top.
     */
    public final void resetFilterState() {
        try {
            resultList.clear();
            if (resultsAdapter != null) {
                resultsAdapter.setHasFooter(false);
                resultsAdapter.setItems(resultList);
            }
            secondaryFilterSelections.clear();
            hasResults = false;
            secondaryFilterSelections.clear();
            if (resultsAdapter != null) {
                resultsAdapter.notifyDataSetChanged();
                resultsRecycler.removeAllViews();
                resultsRecycler.setAdapter(null);
            }
            if (filterAdapter != null) {
                filterAdapter.notifyDataSetChanged();
            }
        }catch(Exception e){}
        canFetch = true;
        fetchPending = true;
        resultsLoaded = false;
    }

    @Override
    public String getCityName() {
        return city;
    }

    @Override
    public String getAreaName() {
        return area;
    }
}
