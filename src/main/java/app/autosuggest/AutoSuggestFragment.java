/*
 * Drives a search screen that shows stored recent searches while the box is empty and fetched
 * suggestions while the user types, with Products and Suppliers tabs that switch the search type.
 * onCreateView builds the views once and reads city, area, tab and mode from the arguments or
 * preferences. setupSearchInput then attaches a text watcher whose 60 ms debounce calls
 * fetchAutoSuggest, which either answers from a per-type response cache or sends a request tagged
 * with the query, a request number and the type. onSuccess parses that tag, caches the response,
 * drops replies older than the last one applied and hands the rest to showSuggestions, which
 * refills the results list behind the adapter. searchType, results and the two caches are shared
 * by the listeners, the network callback and the recent-search code, and a 'b2b_app' page origin
 * switches the screen into a store mode with no tabs, voice search or recent history.
 */
package app.autosuggest;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.transition.Fade;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.newvoice.SpeechActionActivity;
import com.selraren.android.utils.FlowLayout;

import app.common.AppPrefs;
import app.common.Logger;
import app.common.SearchCache;

import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.NetworkChecker;
import app.network.ResponseListener;

import app.permissions.PermissionHelper;

import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.MiscIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.events.SearchEvent;
import app.events.CityChangeEvent;

import app.bus.EventDispatcher;

import app.speech.SpeechState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives network replies through ResponseListener, whose callbacks are onSuccess and onFailure,
 * and the chosen city through CityPickListener, from the dialog that setupCityPicker opens.
 */
public class AutoSuggestFragment extends Fragment
        implements ResponseListener, CityPickListener {

    public View rootView;
    public TextView backButton, clearAllButton, companyName, cityText;
    public RecyclerView recyclerView;
    public SuggestionAdapter adapter;
    public AppCompatMultiAutoCompleteTextView searchEdit;
    public TabLayout tabLayout;
    public RelativeLayout voiceButtonLayout, searchContainer, suggestionsLayout;
    public LinearLayout cityLayout, recentContainer, popularContainer;
    public AppBarLayout appBarLayout;

    public String logTag = "AutoSuggestFragment";

    public NestedScrollView recentScrollView;
    public FlowLayout recentFlowLayout, popularFlowLayout;

    /**
     * Search type codes. SUPPLIER_TYPE and PRODUCT_TYPE are stored as tab tags and are carried in
     * request tags and in speech routing; they also pick the recent-search preference key. Only
     * these two get a tab, and any other value falls under the Products tab and the products
     * history key.
     */
    public static int SUPPLIER_TYPE = 1, PRODUCT_TYPE = 2, OTHER_TYPE = 3;

    /**
     * Prefixes for the preference keys that hold recent searches as a JSON array. The country code
     * is appended, so with the default country code the supplier history is stored under
     * 'suppliers_in'. SELECTED_TAB_TYPE_KEY is the argument that names the tab to open.
     */
    public static String RECENT_SUPPLIERS_KEY = "suppliers", RECENT_PRODUCTS_KEY = "products", SELECTED_TAB_TYPE_KEY = "selectedtabType";

    /**
     * city and area are filled in onCreateView from non-blank arguments, or else from the stored
     * user city and area. They are passed on with full searches and when a recent item is routed.
     */
    public String city, area, query = "";

    /**
     * Attached only near the end of setupSearchInput, so text placed in the box before that point
     * does not start a fetch.
     */
    public TextWatcher textWatcher = null;

    /**
     * Debounce timer. A cancelled Timer cannot schedule again, so onTextChanged cancels this one
     * and creates a new one on every change.
     */
    public Timer timer = new Timer();

    public ImageView clearIcon = null;

    /**
     * Rows shown by the adapter. showSuggestions and clearResults change this list in place and
     * then notify the adapter, while setupSearchInput may replace it with the list passed in the
     * arguments before the adapter is built.
     */
    public ArrayList < AutoSuggestModel > results = new ArrayList < > ();

    /**
     * Recent items parsed in loadRecentSearches. Chip click listeners look up their item in this
     * list by position when tapped.
     */
    public ArrayList < AutoSuggestModel > recentList = new ArrayList < > ();

    public ArrayList < AutoSuggestModel > suggestionList = new ArrayList < > ();

    public int searchType = SUPPLIER_TYPE;

    public SearchCache searchSession = new SearchCache();

    /**
     * Tracks the typeface state of the search box: 1 for the empty home state and 2 once text is
     * typed. The font is therefore set only when the state changes, not on every keystroke.
     */
    public int fontState = 1;

    public JSONObject lastResponse = null;

    /**
     * 0 while the home state with recent searches is shown, 1 once text has been typed.
     */
    public int resultState = 0;

    /**
     * Responses keyed by the lowercased query, with one map per search type. fetchAutoSuggest
     * reads them before sending a request, and this class only adds entries.
     */
    public HashMap < String,
            JSONObject > productCache = new HashMap < > (), supplierCache = new HashMap < > ();
    public boolean resultReceived = false;

    /**
     * Number of the most recent request sent. It starts at -1 and is incremented before each send,
     * so the first request carries 0.
     */
    public long requestCounter = -1;
    /**
     * Number of the newest reply shown. onSuccess applies a reply only when its number is at least
     * this value, so a slower reply to an older query cannot overwrite newer suggestions.
     */
    public long lastAppliedRequest = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is built once and kept. When the fragment's view is created again, the same
        // tree with its tabs and listeners is returned, so nothing below runs a second time.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(LayoutIds.fragmentAutoSuggest, container, false);
        searchEdit = rootView.findViewById(ResourceIds.searchInput);
        recyclerView = rootView.findViewById(ResourceIds.autoSuggestRecycler);
        backButton = rootView.findViewById(ResourceIds.backButton);
        voiceButtonLayout = rootView.findViewById(ResourceIds.voiceSearchLayout);
        tabLayout = rootView.findViewById(ResourceIds.searchTabs);
        searchContainer = rootView.findViewById(ResourceIds.searchBarLayout);
        companyName = rootView.findViewById(ResourceIds.companyNameText);
        cityText = rootView.findViewById(ResourceIds.cityNameText);
        cityLayout = rootView.findViewById(ResourceIds.cityPickerLayout);
        appBarLayout = rootView.findViewById(ResourceIds.appBar);
        suggestionsLayout = rootView.findViewById(ResourceIds.suggestionsLayout);
        recentScrollView = rootView.findViewById(ResourceIds.recentScrollView);
        recentFlowLayout = rootView.findViewById(ResourceIds.recentFlowLayout);
        popularFlowLayout = rootView.findViewById(ResourceIds.popularFlowLayout);
        recentContainer = rootView.findViewById(ResourceIds.recentSearchContainer);
        popularContainer = rootView.findViewById(ResourceIds.popularSearchContainer);
        clearAllButton = rootView.findViewById(ResourceIds.clearAllText);
        // A vertical list layout for the suggestion rows, set before any adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        clearIcon = rootView.findViewById(ResourceIds.clearSearchIcon);

        // The Products tab sits at position 0 and Suppliers at position 1, each tagged with its
        // type code. onTabSelected reads these tags, and the selection code below relies on these
        // positions.
        tabLayout.addTab(tabLayout.
                newTab().setText("Products").setTag(PRODUCT_TYPE));
        tabLayout.addTab(tabLayout.newTab().setText("Suppliers").setTag(SUPPLIER_TYPE));

        // City and area each fall back to the stored user values when the argument is missing or
        // blank, so a value of only spaces counts as absent.
        if (getArguments() != null) {
            if (getArguments().getString("city", "").trim().length() > 0) {
                city = getArguments().getString("city", "");
            } else {
                city = AppPrefs.getString(Justdialb2bApplication.getInstance(),
                        "jd_user_city");
            }

            if (getArguments().getString("area", "").trim().length() > 0) {
                area = getArguments().getString("area", "");
            } else {
                area = AppPrefs.getString(Justdialb2bApplication.getInstance(),
                        "jd_user_area");
            }
        } else {
            city = AppPrefs.getString(Justdialb2bApplication.getInstance(),
                    "jd_user_city");
            area = AppPrefs.getString(Justdialb2bApplication.getInstance(),
                    "jd_user_area");
        }

        // fontState starts at 1 to match the regular font applied here; onTextChanged and
        // showHomeState compare against it.
        try {
            fontState = 1;
            searchEdit.setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(),
                    MiscIds.regularFont));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reaches into the TabLayout's own child views, where child 0 holds one view per tab, to
        // set the typeface of each tab's TextView. The try block covers any other arrangement of
        // these children. Both branches apply the regular font here, and updateTabFonts later
        // makes the selected tab bold.
        try {
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            int tabsCount = vg.getChildCount();
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        if (j == 0) {
                            ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.regularFont));
                        } else {
                            ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.regularFont));
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        Logger.log(logTag + " selected tabs " + (getArguments() != null ? getArguments().getInt(SELECTED_TAB_TYPE_KEY, 1) : 1));

        // Store mode. A 'b2b_app' page origin hides the tabs, voice button and back button, swaps
        // in the store header and skips the city picker. The same check elsewhere stops recent
        // searches from being shown or saved and blocks the keyboard search action.
        if (getArguments() != null && getArguments().getString("pagefrom", "").equalsIgnoreCase("b2b_app")) {
            tabLayout.setVisibility(View.GONE);
            voiceButtonLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            searchEdit.setHint("Search in this store");
            if (getArguments() != null && getArguments().getString("compname", "").trim().length() > 0) {
                companyName.setText(getArguments().getString("compname", ""));
            }

            rootView.findViewById(ResourceIds.defaultHeader).setVisibility(View.INVISIBLE);
            rootView.findViewById(ResourceIds.storeHeader).setVisibility(View.VISIBLE);
            rootView.findViewById(ResourceIds.cityHeader).setVisibility(View.GONE);
            try {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchContainer.getLayoutParams();
                // Converts 9 dp to pixels with the display density and casts to int, for example 9
                // × 2.0 = 18 px on a density-2 screen.
                params.topMargin = (int)(9.0F * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                searchContainer.setLayoutParams(params);
            } catch (Exception e) {}

            // The store header has its own back button, which calls the activity's back handling
            // at once, without the keyboard delay used by the other buttons.
            rootView.findViewById(ResourceIds.storeBackButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        getActivity().onBackPressed();
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            // Outside store mode, the city header shows the resolved city and opens the city
            // picker when tapped.
            setupCityPicker(city);
            rootView.findViewById(ResourceIds.storeHeader).setVisibility(View.GONE);
        }

        // The default of 2 applies only inside this check. SUPPLIER_TYPE selects the Suppliers tab
        // at position 1; any other positive value selects Products while searchType keeps that
        // value, so 3 would show Products with searchType 3. With no arguments, or with zero or a
        // negative value, the type is PRODUCT_TYPE. The tabs are selected before the listener is
        // added, so this start-up selection neither fetches suggestions nor reloads recent
        // searches.
        if (getArguments() != null && getArguments().getInt(SELECTED_TAB_TYPE_KEY, 2) > 0) {
            searchType = getArguments().getInt(SELECTED_TAB_TYPE_KEY, 2);
            if (searchType == SUPPLIER_TYPE) {
                tabLayout.getTabAt(1).select();
                updateTabFonts(1);
            } else {
                tabLayout.getTabAt(0).select();
                updateTabFonts(0);
            }
        } else {
            searchType = PRODUCT_TYPE;
            tabLayout.getTabAt(0).select();
        }

        // Switching tabs updates searchType and the bold tab and tells the adapter the new layout
        // mode. It then reloads that type's recent searches when the box is blank, or otherwise
        // clears the rows and fetches suggestions for the trimmed text under the new type. Tags
        // other than the two type codes leave searchType unchanged.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getTag() != null && (int) tab.getTag() == SUPPLIER_TYPE) {
                    searchType = SUPPLIER_TYPE;
                    updateTabFonts(tab.getPosition());
                } else if (tab.getTag() != null && (int) tab.getTag() == PRODUCT_TYPE) {
                    searchType = PRODUCT_TYPE;
                    updateTabFonts(tab.getPosition());
                }

                try {
                    if (adapter != null) {
                        adapter.setLayoutMode(searchType);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
                if (searchEdit.getText() != null && searchEdit.getText().toString().trim().length() == 0) {
                    loadRecentSearches();
                } else {
                    results.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    fetchAutoSuggest(searchEdit.getText().toString().trim());
                }
                Logger.log(logTag + " " + searchType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Clearing the text fires the text watcher with an empty sequence, which hides this icon
        // and returns to the home state.
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEdit.setText("");
            }
        });

        // The keyboard is hidden first, and then the microphone permission is checked before
        // speech starts.
        voiceButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboardDelayed(getActivity());
                checkSpeechPermission();
            }
        });

        // The close and back buttons hide the keyboard and wait 300 ms before going back, which
        // gives the keyboard time to close. The fragment may be detached by then, and the try
        // blocks catch what that throws.
        rootView.findViewById(ResourceIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AppUtils.hideKeyboardDelayed(getActivity());
                    Handler handle = new Handler();
                    handle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                getActivity().onBackPressed();
                            } catch (Exception e) {
                            }
                        }
                    }, 300);
                } catch (Exception e) {

                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AppUtils.hideKeyboardDelayed(getActivity());
                    Handler handle = new Handler();
                    handle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                getActivity().onBackPressed();
                            } catch (Exception e) {
                            }
                        }
                    }, 300);
                } catch (Exception e) {

                }
            }
        });

        // Deletes the stored history for the current tab's type only.
        clearAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearAllRecentSearches(searchType);
            }
        });

        // The hint that wins is the last one set. A non-empty stored placeholder replaces the
        // store hint or the layout default, and a 'b2bstate' of 1 then replaces either with the
        // string resource.
        try {
            if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                    AppPrefs.homePagePlaceholderKey, "") != null &&
                    AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                            AppPrefs.homePagePlaceholderKey, "").length() > 0) {
                searchEdit.setHint(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                        AppPrefs.homePagePlaceholderKey, ""));
            }
        } catch (Exception e) {

        }

        if (getArguments() != null && getArguments().getInt("b2bstate", 0) == 1) {
            try {
                searchEdit.setHint(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.b2bSearchHint));
            } catch (Exception e) {
            }
        }

        // A search term argument is placed in the box before setupSearchInput attaches the text
        // watcher. It therefore fills the field and moves the cursor to the end without starting a
        // fetch.
        if (getArguments() != null && getArguments().getString("search_term", "").trim().length() > 0) {
            searchEdit.setText(getArguments().getString("search_term", ""));
            searchEdit.setSelection(searchEdit.getText().toString().length());
            clearIcon.setVisibility(View.VISIBLE);
        }

        new StringBuilder().append("DicId===").append(897).append(getArguments()).toString();
        // Focus, input wiring and the delayed keyboard come last, after every view and argument
        // has been set up.
        searchEdit.requestFocus();
        setupSearchInput();
        showKeyboardDelayed();
        return rootView;
    }

    /**
     * Wires up the search box: the keyboard action that runs a full search, the initial content
     * from the arguments, the debounced text watcher and a delayed refocus. It is called once,
     * from onCreateView.
     */
    public final void setupSearchInput() {
        searchEdit.setFocusable(true);
        searchEdit.requestFocus();
        searchEdit.requestFocusFromTouch();
        // The GO action runs a full search only when the device is online, the trimmed text is
        // non-empty and the screen is not in store mode; in each of the other cases it consumes
        // the action and shows a message instead. Other actions return false so the keyboard
        // handles them, and an exception also returns false.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                try {
                    if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                        if (searchEdit.getText().toString().trim().length() <= 0) {
                            AppUtils.showTopToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.emptySearchMessage));
                            return true;
                        }

                        if (getArguments() != null && getArguments().getString("pagefrom", "").equalsIgnoreCase("b2b_app")) {
                            AppUtils.showTopToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.storeSearchMessage));
                            return true;

                        }
                        // The keyboard is hidden through the UI thread's queue before the search
                        // is handed off.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.hideKeyboardDelayed(getActivity());
                            }
                        });
                        // Extra parameters for the search: the type code and the autosuggest
                        // origin are always sent, plus a supplier flag on the Suppliers tab.
                        // loadRecentSearches builds the same set for free-text recent chips.
                        JSONObject extraParams = new JSONObject();
                        try {
                            extraParams.put("b2b_flag", "1");
                            extraParams.put("type", searchType);
                            extraParams.put("frmautosuggest", "1");
                            if (searchType == SUPPLIER_TYPE) {
                                extraParams.put("supplier", "1");
                            }
                        } catch (Exception e) {
                        }

                        // The typed text is saved as a free-text recent item, marked by a
                        // free-text value of '1'. A later tap on its chip then repeats it as a
                        // text search instead of routing to a specific item.
                        AutoSuggestModel item = new AutoSuggestModel();
                        item.setFreeText("1");
                        item.setValue(searchEdit.getText().toString().trim());
                        saveRecentSearch(item, searchType);

                        DeepLinkHandler.getInstance().applyCaseFilter
                                (getActivity(), city, area,
                                        searchEdit.getText().toString().trim(), "0"
                                        , "auto", extraParams);
                    } else {
                        AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.noInternetMessage));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
            return false;
        });

        // Prefilled suggestions in 'autosuggestdata' are shown directly, with 'searchtext' placed
        // in the box first; the text watcher does not exist yet, so no fetch starts. With no
        // prefilled data and a blank 'searchtext', the recent searches are loaded instead, and the
        // catch block falls back to the same thing.
        try {
            if (getArguments() != null && getArguments().getParcelableArrayList("autosuggestdata") != null
                    && getArguments().getParcelableArrayList("autosuggestdata").size() > 0) {
                if (getArguments() != null && getArguments().getString("searchtext", "").trim().length() > 0) {
                    searchEdit.setText(getArguments().getString("searchtext", ""));
                    searchEdit.setSelection(searchEdit.getText().toString().trim().length());
                    clearIcon.setVisibility(View.VISIBLE);
                    voiceButtonLayout.setVisibility(View.GONE);
                }

                // The field now refers to the argument's list, which becomes the adapter's data
                // when the adapter is created just below.
                results = getArguments().getParcelableArrayList("autosuggestdata");

                // An adapter is created only once. Later calls reuse it and only refresh its
                // layout mode and rows.
                if (recyclerView.getAdapter() == null) {
                    adapter = new SuggestionAdapter(getActivity(), this, results);
                    adapter.setLayoutMode(searchType);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setLayoutMode(searchType);
                    adapter.notifyDataSetChanged();
                }
            } else if (getArguments() != null && getArguments().getString("searchtext", "").trim().length() == 0) {
                loadRecentSearches();
            }
        } catch (Exception e) {
            if (getArguments() != null && getArguments().getString("searchtext", "").trim().length() == 0) {
                loadRecentSearches();
            }
        }

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence charseuqnce, int start, int before, int count) {
                try {
                    new StringBuilder().append("##onTextChanged:").append(charseuqnce).toString();
                    Logger.log(logTag + " charseuqnce " + charseuqnce);
                    // Typing switches the screen from recent searches to the suggestions panel,
                    // swaps the voice button for the clear icon and restarts the debounce.
                    if (charseuqnce.length() > 0) {
                        resultState = 1;
                        clearIcon.setVisibility(View.VISIBLE);
                        voiceButtonLayout.setVisibility(View.GONE);
                        if (charseuqnce.length() > 0) {
                            suggestionsLayout.setVisibility(View.VISIBLE);
                            recentScrollView.setVisibility(View.GONE);
                            if (fontState != 2) {
                                fontState = 2;
                                searchEdit.setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.regularFont));
                            }
                            new StringBuilder(charseuqnce.length()).append(charseuqnce).toString();
                            // restart the debounce timer on every change
                            timer.cancel();
                            timer.purge();
                            timer = new Timer();
                            // Once 60 ms pass without another change, the task runs on the timer's
                            // background thread, so it checks that the activity is still present
                            // and posts its work to the UI thread. It reads the box again at that
                            // moment, so the request uses the latest untrimmed text, and an
                            // emptied box goes to the home state instead. Typing 'pipe' with gaps
                            // under 60 ms sends one request, for 'pipe'.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if(getActivity() !=  null && !getActivity().isFinishing()){
                                        Logger.log(logTag + " charseuqnce " + "887465" + charseuqnce);
                                        getActivity().runOnUiThread(() -> {
                                            if (searchEdit.getText().toString().trim().length() > 0) {
                                                fetchAutoSuggest(searchEdit.getText().toString());
                                            } else {
                                                showHomeState();
                                            }
                                        });
                                    }
                                }
                            }, 60);
                        }
                    } else {
                        // An empty box hides the clear icon and returns to the recent-search home
                        // state at once, without the debounce.
                        clearIcon.setVisibility(View.GONE);
                        showHomeState();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        Logger.log(logTag + " charseuqnce " + "7867768" + " " + "877997");
        // From this point on, every text change goes through the watcher above.
        searchEdit.addTextChangedListener(textWatcher);

        // With no prefilled suggestions but a non-empty 'searchtext', the text is set after the
        // watcher is attached, so it starts the debounced fetch for that text.
        try {
            if (getArguments() != null && getArguments().getParcelableArrayList("autosuggestdata") != null
                    && getArguments().getParcelableArrayList("autosuggestdata").size() > 0) {

            } else if (getArguments() != null && getArguments().getString("searchtext", "").trim().length() > 0) {
                searchEdit.setText(getArguments().getString("searchtext", ""));
                searchEdit.setSelection(searchEdit.getText().toString().trim().length());
                clearIcon.setVisibility(View.VISIBLE);
                voiceButtonLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        try {
            // Resize mode makes the window shrink above the keyboard so the lists stay visible.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception e) {
        }
        // Focus is requested again after 500 ms, once the view has been laid out; this runs later
        // than the 300 ms keyboard task posted from onCreateView.
        searchEdit.postDelayed(() -> requestSearchFocus(), 500);
    }

    private void requestSearchFocus() {
        searchEdit.requestFocus();
    }

    /**
     * Starts speech at once only when the helper reports the microphone permission as granted. The
     * request code 7007 is the one onRequestPermissionsResult checks for.
     */
    public void checkSpeechPermission() {
        if (PermissionHelper.checkMicPermission(this,
                7007)) {
            startSpeech();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The map is seeded with RECORD_AUDIO as granted and then overwritten with each returned
        // result, so a denial in the results wins: permissions [RECORD_AUDIO] with results
        // [DENIED] lead to the settings dialog. An empty result array, as when the request is
        // interrupted, also leads to the settings dialog. The dialog uses request code 101, which
        // onActivityResult checks for.
        if (requestCode == 7007) {
            Map < String,
                    Integer > perms = new HashMap < > ();
            perms.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                if (perms.get(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    startSpeech();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.RECORD_AUDIO))
                        PermissionHelper.showSettingsDialog(this,
                                PermissionHelper.MIC_MSG, 101, null);
                    else
                        PermissionHelper.showSettingsDialog(this,
                                PermissionHelper.MIC_MSG, 101, null);
                }
            } else {
                PermissionHelper.showSettingsDialog(this,
                        PermissionHelper.MIC_MSG, 101, null);
            }
        }
    }

    /**
     * Reports this screen as the current page to whichever of the two host activity types holds
     * it; both use the same page constant.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MainActivity) {
                Logger.log("Marlo here jhjh auto suggest " + "8978979");
                ((MainActivity) getActivity()).setCurrentPage(MainActivity.PAGE_AUTO_SUGGEST);
            } else if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof DefaultActivity) {
                Logger.log("Marlo here jhjh auto suggest " + "8978979");
                ((DefaultActivity) getActivity()).setCurrentPage(MainActivity.PAGE_AUTO_SUGGEST);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hides the keyboard on the way out and sets a fade as the exit transition.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Logger.log(logTag + " charseuqnce " + "7867768" + " " + "877997" + " destroy ");
            AppUtils.hideKeyboardDelayed(getActivity());
            setExitTransition(new Fade());
        } catch (Exception ex) {

        }
    }

    /**
     * The keyboard is hidden whenever the screen pauses, so it does not stay open over the next
     * screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            AppUtils.hideKeyboardDelayed(getActivity());
        } catch (Exception ex) {

        }
    }

    /**
     * Returns to the empty-box state. Without a 'docid' argument it resets resultState, shows the
     * voice button and reloads the recent searches; in every case it restores the home font state.
     * It reads getArguments() directly, so it expects arguments to be set.
     */
    public final void showHomeState() {
        if (getArguments().getString("docid") == null || getArguments().getString("docid").length() <= 0) {
            resultState = 0;
            voiceButtonLayout.setVisibility(View.VISIBLE);
            loadRecentSearches();
        }

        try {
            if (fontState != 1) {
                fontState = 1;
                searchEdit.setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.regularFont));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the rows with up to 15 entries from the response's 'results' array, matching the
     * 'max' of 15 sent with each request. Each object is parsed with the application's Gson into
     * an AutoSuggestModel, a missing or blank parent category becomes 'category', and entries that
     * fail to parse are skipped. A null response, a missing or non-array 'results', or a blank
     * query only clears the rows. For example, 20 results give 15 rows, and [obj, null, obj] gives
     * 2.
     */
    public final void showSuggestions(JSONObject response, int shouldRender, String query) {
        try {
            Logger.log(logTag + response);
            if (response != null) {
                if (response.has("results") && response.get("results") instanceof JSONArray && response.getJSONArray("results") != null && query.trim().length() > 0) {
                    // The rows are cleared and the adapter notified before refilling, so rows from
                    // the previous query are not mixed in.
                    clearResults();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    JSONArray data = response.getJSONArray("results");
                    int length = 0;
                    try {
                        length = data.length();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (length > 15) {
                        length = 15;
                    }
                    for (int i = 0; i < length; i++) {
                        try {
                            JSONObject obj = data.optJSONObject(i);
                            if (obj != null) {
                                AutoSuggestModel model = Justdialb2bApplication.getInstance().gson.fromJson(obj.toString(), AutoSuggestModel.class);
                                try {
                                    if (model.getParentCategory() == null ||
                                            model.getParentCategory().trim().length() == 0) {
                                        model.setParentCategory("category");
                                    }
                                } catch (Exception e) {

                                }
                                results.add(model);
                            }
                        } catch (Exception e) {
                            Logger.log(logTag + " exception " + e.getMessage());
                        }
                    }
                    // The first response with results creates the adapter if setupSearchInput has
                    // not already done so.
                    if (recyclerView.getAdapter() == null) {
                        adapter = new SuggestionAdapter(getActivity(), this, results);
                        adapter.setLayoutMode(searchType);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setLayoutMode(searchType);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    clearResults();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                clearResults();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ex) {
            Logger.log(logTag + ex.getMessage());
        }
    }

    @Override
    public void onSuccess(JSONObject response, String tag, LinkedHashMap paramsMap) {
        Logger.log(logTag + " results" + tag);
        try {
            if (tag != null && tag.contains("business_auto_suggest$")) {
                // tag layout: business_auto_suggest$<query>$<request number>$<search type>
                String[] parts = tag.split("\\$");
                try {
                    // If the box was emptied while the request was out, the reply is not shown and
                    // the home state is restored instead.
                    if (searchEdit.getText().toString().trim().length() > 0) {
                        if (parts.length > 1) {
                            String query = parts[1];
                            long requestNum = Long.parseLong(parts[2]);
                            int reponseType = Integer.parseInt(parts[3]);
                            // Every reply is cached under its lowercased query and type before the
                            // staleness check. A reply that arrives too late to be shown can still
                            // answer a later fetch for the same query.
                            try {
                                if (PRODUCT_TYPE == reponseType) {
                                    productCache.put(query.toLowerCase(), response);
                                } else if (SUPPLIER_TYPE == reponseType) {
                                    supplierCache.put(query.toLowerCase(), response);
                                }
                            } catch (Exception e) {
                            }
                            // Handles out-of-order replies. With request 3 for 'pip' and request 4
                            // for 'pipe' both out, if reply 4 arrives first lastAppliedRequest
                            // becomes 4; the later reply 3 then fails 3 >= 4 and is only cached. A
                            // reply for the other tab's type also moves lastAppliedRequest
                            // forward, without being shown.
                            if (requestNum >= lastAppliedRequest || lastAppliedRequest == -1) {
                                resultReceived = true;
                                try {
                                    if (PRODUCT_TYPE == reponseType) {
                                        productCache.put(query.toLowerCase(), response);
                                    } else if (SUPPLIER_TYPE == reponseType) {
                                        supplierCache.put(query.toLowerCase(), response);
                                    }
                                } catch (Exception e) {
                                }
                                // Only a reply for the tab still selected is drawn, so switching
                                // tabs while a request is out does not show the other type's rows.
                                if (reponseType == searchType) {
                                    showSuggestions(response, 1, query);
                                }
                                lastAppliedRequest = requestNum;
                            }
                        } else {
                            // A tag with no query part passes an empty query, which makes
                            // showSuggestions clear the rows.
                            showSuggestions(response, 1, "");
                        }
                    } else {
                        showHomeState();
                    }
                } catch (Exception ex) {

                }
            } else if ("popularsearch".equalsIgnoreCase(tag)) {
                handlePopularSearch(response);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * A failed request changes nothing on screen, and the rows from the last applied reply stay.
     */
    @Override
    public void onFailure(String tag) {

    }

    /**
     * Shows the home panel with the recent searches for the current searchType. It clears the
     * suggestion rows, swaps the suggestions panel for the recent-search scroll view, reads the
     * JSON array stored under the type's key and rebuilds one chip per entry in stored order. In
     * store mode it only clears the rows. A missing, null or blank stored value, or an array with
     * no parseable objects, hides the recent section. onRecentLoaded runs after both the empty and
     * the filled path, but not in store mode or after an exception.
     */
    public final void loadRecentSearches() {
        try {
            if (getArguments() != null && getArguments().getString("pagefrom", "").equalsIgnoreCase("b2b_app")) {
                results.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }

            // The country code defaults to 'in'. saveRecentSearch, saveRecentAndRefresh,
            // clearAllRecentSearches and clearRecentSearchesForType build the key the same way, so
            // all of them act on the same stored list for a type.
            String locationCode = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
            String key = "";
            if (searchType == SUPPLIER_TYPE) {
                key = RECENT_SUPPLIERS_KEY + "_" + locationCode;
            } else {
                key = RECENT_PRODUCTS_KEY + "_" + locationCode;
            }

            results.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            suggestionsLayout.setVisibility(View.GONE);
            recentScrollView.setVisibility(View.VISIBLE);

            if (!AppPrefs.hasKey(Justdialb2bApplication.getInstance(), key) ||
                    AppPrefs.getString(Justdialb2bApplication.getInstance(), key) == null ||
                    AppPrefs.getString(Justdialb2bApplication.getInstance(), key).trim().length() <= 0) {

                recentContainer.setVisibility(View.GONE);
                recentFlowLayout.setVisibility(View.GONE);
                recentFlowLayout.removeAllViews();
                onRecentLoaded();
                return;
            }

            JSONArray recentArray = new JSONArray(AppPrefs.getString(Justdialb2bApplication.getInstance(), key));
            recentList.clear();

            // Each entry is parsed on its own, so a bad entry is skipped without losing the
            // others, and each parsed item is flagged as coming from recent searches.
            for (int i = 0; i < recentArray.length(); i++) {
                try {
                    JSONObject obj = recentArray.optJSONObject(i);
                    if (obj != null) {
                        Logger.log("Marlo here recent search " + obj.toString());
                        AutoSuggestModel item = Justdialb2bApplication.getInstance().gson.fromJson(obj.toString(), AutoSuggestModel.class);
                        item.setFrmRecent(true);
                        recentList.add(item);
                        Logger.log("Marlo here recent search data " + item.toString());
                    }
                } catch (Exception e) {}
            }

            if (recentList.size() > 0) {
                recentContainer.setVisibility(View.VISIBLE);
                recentFlowLayout.setVisibility(View.VISIBLE);
                recentFlowLayout.removeAllViews();

                for (int i = 0; i < recentList.size(); i++) {
                    View chip = LayoutInflater.from
                            (Justdialb2bApplication.getInstance()).inflate(LayoutIds.itemRecentSearch, recentFlowLayout, false);
                    TextView chipText = chip.findViewById(ResourceIds.recentSearchText);
                    // Free-text items, whose free-text value is '1' and whose value is non-blank,
                    // show the typed text; other items show their first display string. Both are
                    // title-cased and set as HTML.
                    if("1".equalsIgnoreCase(recentList.get(i).getFreeText()) &&
                            (recentList.get(i).getValue() != null && recentList.get(i).getValue().trim().length() > 0)){
                        AppUtils.setNormalHtmlText("" + AppUtils.toTitleCase(recentList.get(i).getValue()), chipText);
                    }else {
                        AppUtils.setNormalHtmlText(AppUtils.toTitleCase(recentList.get(i).getDisplay1()), chipText);
                    }

                    // The index is copied into a final local for the click listener. At tap time
                    // it is looked up in recentList, which loadRecentSearches refills on every
                    // call.
                    final int position = i;
                    chipText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                AppUtils.hideKeyboardDelayed(getActivity());
                                // The tapped item is saved again before navigating. After 200 ms,
                                // which leaves time for the keyboard to close, a free-text item
                                // reruns a text search with the current type's parameters, and any
                                // other item is given the current city and area and routed as that
                                // item.
                                saveRecentSearch(recentList.get(position), searchType);
                                Logger.log("Marlo here jgjhkhkjhkhk on click " + "6868687" + "  " + "7867768" + recentList.get(position).getFreeText());
                                Handler handle = new Handler();
                                handle.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if ("1".equals(recentList.get(position).getFreeText())) {
                                                JSONObject extraParams = new JSONObject();
                                                try {
                                                    extraParams.put("b2b_flag", "1");
                                                    extraParams.put("type", searchType);
                                                    extraParams.put("frmautosuggest", "1");
                                                    if (searchType == SUPPLIER_TYPE) {
                                                        extraParams.put("supplier", "1");
                                                    }
                                                } catch (Exception e) {
                                                }
                                                DeepLinkHandler.getInstance().applyCaseFilter
                                                        (getActivity(), city, area,
                                                                recentList.get(position).getValue(), "0"
                                                                , "auto", extraParams);
                                            } else {
                                                recentList.get(position).setCity(city);
                                                recentList.get(position).setAreaName(area);
                                                DeepLinkHandler.getInstance().routeItemWithParams
                                                        (getActivity(),recentList.get(position),
                                                                searchType, new HashMap < > ());
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }, 200);
                            } catch (Exception e) {

                            }
                        }
                    });

                    recentFlowLayout.addView(chip);
                }
            } else {
                recentContainer.setVisibility(View.GONE);
                recentFlowLayout.setVisibility(View.GONE);
                recentFlowLayout.removeAllViews();
            }
            onRecentLoaded();
        } catch (Exception e) {
        }
    }

    /**
     * Saves an item into the recent list for the given type through AppUtils.saveRecentItem; in
     * store mode nothing is saved. The type argument, not the current tab, picks the key.
     */
    public void saveRecentSearch(AutoSuggestModel item, int type) {
        try {
            if (getArguments() != null && getArguments().getString("pagefrom", "").equalsIgnoreCase("b2b_app")) {
                return;
            }

            String locationCode = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
            String key = "";
            if (type == AutoSuggestFragment.SUPPLIER_TYPE) {
                key = AutoSuggestFragment.RECENT_SUPPLIERS_KEY + "_" + locationCode;
            } else {
                key = AutoSuggestFragment.RECENT_PRODUCTS_KEY + "_" + locationCode;
            }
            AppUtils.saveRecentItem(item, key);
        } catch (Exception e) {}
    }

    /**
     * Removes the item from the stored recent list for the given type, then rebuilds the chips for
     * the current tab. Unlike saveRecentSearch, it has no store-mode check.
     */
    public void saveRecentAndRefresh(AutoSuggestModel item, int type) {
        try {
            String locationCode = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
            String key = "";
            if (type == AutoSuggestFragment.SUPPLIER_TYPE) {
                key = AutoSuggestFragment.RECENT_SUPPLIERS_KEY + "_" + locationCode;
            } else {
                key = AutoSuggestFragment.RECENT_PRODUCTS_KEY + "_" + locationCode;
            }
            AppUtils.removeSavedItem(item, key);

            loadRecentSearches();

        } catch (Exception e) {}
    }

    /**
     * Forwards the picked city name as a SearchEvent when the screen was opened with
     * 'frmfragment', or else as a CityChangeEvent with 'frmfragmentsupplier'. It then leaves the
     * screen through the activity's back handling. With neither flag no event is posted, and the
     * city field and header are not changed here.
     */
    @Override
    public void onCityPicked(int position, int pageFrom, String cityname) {
        if (getArguments() != null && getArguments().getBoolean("frmfragment", false)) {
            EventDispatcher.getInstance().post(new SearchEvent(cityname));
        } else if (getArguments() != null && getArguments().getBoolean("frmfragmentsupplier", false)) {
            EventDispatcher.getInstance().post(new CityChangeEvent(cityname));
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }

    public final void onRecentLoaded() {

    }

    public final void handlePopularSearch(JSONObject response) {

    }

    /**
     * Shows the cached response for the current type when that cache holds this query; otherwise
     * it builds and sends an autosuggest request whose reply arrives in onSuccess. The debounce
     * task calls it with the untrimmed box text, and the tab listener calls it with trimmed text.
     */
    public final void fetchAutoSuggest(String query) {
        if (productCache != null && productCache.containsKey(query) &&
                PRODUCT_TYPE == searchType) {
            showSuggestions(productCache.get(query), 1, query);
        } else if (supplierCache != null && supplierCache.containsKey(query) &&
                SUPPLIER_TYPE == searchType) {
            showSuggestions(supplierCache.get(query), 1, query);
        } else {
            Logger.log(logTag + " charseuqnce " + " " + "948947984" + query);
            final LinkedHashMap < String,
                    Object > paramsMap = new LinkedHashMap < > ();
            // A 'docid' argument sets the case to 'auto_search' and adds the docid and page
            // origin; otherwise the case is 'b2b_search'. The same argument stops showHomeState
            // from loading recent searches.
            paramsMap.put("type", "auto_both");
            if (getArguments().getString("docid") != null && getArguments().getString("docid").length() > 0) {
                paramsMap.put("docid", getArguments().getString("docid"));
                paramsMap.put("pagefrom", getArguments().getString("pagefrom"));
                paramsMap.put("case", "auto_search");
            } else {
                paramsMap.put("case", "b2b_search");
            }
            paramsMap.put("max", 15);

            // Device coordinates and the stored main city are added only when fine location is
            // granted and both coordinates are known. If converting the coordinates throws, empty
            // strings are sent.
            if (PermissionHelper.isPermissionGranted(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (Justdialb2bApplication.getInstance().getCurrentLatitude() != null &&
                        Justdialb2bApplication.getInstance().getCurrentLongitude() != null) {
                    try {
                        final String latitude = String.valueOf(Justdialb2bApplication.getInstance().getCurrentLatitude());
                        final String longitude = String.valueOf(Justdialb2bApplication.getInstance().getCurrentLongitude());
                        paramsMap.put("dtlat", latitude);
                        paramsMap.put("dtlon", longitude);
                    } catch (Exception ex) {
                        paramsMap.put("dtlat", "");
                        paramsMap.put("dtlon", "");
                    }
                    paramsMap.put("dtcity", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_maincity"));
                }
            }

            // City and area are taken from the arguments, not from the city and area fields
            // resolved in onCreateView. The stored main city and detected area are sent with them.
            paramsMap.put("city", getArguments().getString("city"));
            paramsMap.put("area", getArguments().getString("area"));
            paramsMap.put("search", query);

            paramsMap.put("dcity",
                    AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_maincity", ""));
            paramsMap.put("darea",
                    AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_detected_area", ""));

            if (SUPPLIER_TYPE == searchType) {
                paramsMap.put("supplier", "1");
            }
            // The counter is incremented before it goes into the tag, so each request carries a
            // new number that onSuccess compares with lastAppliedRequest; the tag also carries the
            // query and type. AppUtils.addCommonParams adds the shared parameters last.
            resultReceived = false;
            requestCounter++;
            AppUtils.addCommonParams(paramsMap);
            ApiRequests.getInstance().fetchAutosuggest
                    (ApiUrls.getAutoSuggestUrl(), paramsMap,
                            AutoSuggestFragment.this, "business_auto_suggest$" +
                                    query + "$" + requestCounter + "$" + searchType);
        }
    }

    /**
     * Shows newCity in the header and makes the header open the city picker dialog, with this
     * fragment as its listener so the choice comes back through onCityPicked. The dialog's
     * selected city is the city field at tap time, not newCity, and the 'main' page origin is
     * passed only when the screen was opened without either fragment flag. AppCompatActivity is
     * itself a FragmentActivity, so both branches show the dialog through the support fragment
     * manager.
     */
    public final void setupCityPicker(String newCity) {
        cityText.setText(newCity);
        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CityPickerDialog dialog = new CityPickerDialog();
                Bundle bdl = new Bundle();
                bdl.putInt("position", 0);
                String pageFrom = "main";
                bdl.putInt("viewtype", 0);
                if (!(getArguments() != null && (getArguments().getBoolean("frmfragment", false) ||
                        getArguments().getBoolean("frmfragmentsupplier", false)))) {
                    bdl.putString("pagefrom", pageFrom);
                }
                bdl.putString("selectedcity", city);
                dialog.setArguments(bdl);
                dialog.setListener(AutoSuggestFragment.this);
                if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
                    dialog.show(((AppCompatActivity) getActivity()).
                            getSupportFragmentManager(), "cityselectiondialog");
                } else if(getActivity() != null && getActivity() instanceof FragmentActivity){
                    dialog.show(getActivity().getSupportFragmentManager(), "cityselectiondialog");
                }
            }
        });
    }

    /**
     * Empties the rows in place without notifying the adapter; callers notify it themselves.
     */
    public final void clearResults() {
        if (results != null)
            results.clear();
    }

    /**
     * Deletes the whole stored recent list for the given type and then reloads. When that type
     * matches the current tab, the recent section is hidden because the key no longer exists.
     */
    public void clearAllRecentSearches(int type) {
        try {
            String locationCode = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
            String key = "";
            if (type == SUPPLIER_TYPE) {
                key = RECENT_SUPPLIERS_KEY + "_" + locationCode;
            } else {
                key = RECENT_PRODUCTS_KEY + "_" + locationCode;
            }
            Logger.log(logTag + " Marlo here clear All recent search " + "87977987" + " " + key);
            AppPrefs.removeKey(Justdialb2bApplication.getInstance(), key);
            loadRecentSearches();
        } catch (Exception e) {
            Logger.log(logTag + " Marlo here clear All recent search");
        }
    }

    /**
     * Deletes the whole stored list for the type's key, the same as clearAllRecentSearches, and
     * reloads the recent section.
     */
    public void clearRecentSearchesForType(AutoSuggestModel item, int type) {
        try {
            String locationCode = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
            String key = "";

            if (type == SUPPLIER_TYPE) {
                key = RECENT_SUPPLIERS_KEY + "_" + locationCode;
            } else {
                key = RECENT_PRODUCTS_KEY + "_" + locationCode;
            }

            Logger.log(logTag + " Marlo here clear All recent search " + "87977987" + " " + key);
            AppPrefs.removeKey(Justdialb2bApplication.getInstance(), key);
            loadRecentSearches();
        } catch (Exception e) {
            Logger.log(logTag + " Marlo here clear All recent search");
        }
    }

    /**
     * Walks the same internal tab views as the setup loop in onCreateView, setting the bold font
     * on the tab at position and the regular font on every other tab. For example, position 1
     * makes Suppliers bold and Products regular. Unlike the setup loop, it has no try block.
     */
    public final void updateTabFonts(int position) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    if (j == position) {
                        ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(
                                Justdialb2bApplication.getInstance(), MiscIds.boldFont));
                    } else {
                        ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(
                                Justdialb2bApplication.getInstance(), MiscIds.regularFont));
                    }
                }
            }
        }
    }

    /**
     * Shows the keyboard after 300 ms, after the view is attached. The posted task does nothing
     * once the fragment is detached from its activity.
     */
    public void showKeyboardDelayed() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    InputMethodManager ipManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    ipManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }, 300);
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 means a return from the settings screen opened by the permission
        // dialog, so the microphone permission is checked again and speech starts if it is now
        // granted. Request code 777 means a return from the speech activity, whose result data is
        // passed on with the current searchType.
        if (requestCode == 101) {
            if (ContextCompat.checkSelfPermission(Justdialb2bApplication.getInstance(),
                    Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                startSpeech();
            }
        } else if (requestCode == 777) {
            if (data != null) {
                DeepLinkHandler.getInstance().handleVoiceSearch(getActivity(), data, searchType);
            }
        }
    }

    /**
     * Marks a voice search as started and sets the application-wide app id: the secondary id for
     * the Products type, the supplier id for any other type. It then opens the speech activity
     * with request code 777, whose result onActivityResult routes.
     */
    public final void startSpeech() {
        SpeechState.voiceSearchStarted = Boolean.TRUE;
        Intent gotoProductShowcase = new Intent(getActivity(), SpeechActionActivity.class);

        if (PRODUCT_TYPE == searchType){
            Justdialb2bApplication.primaryAppId = Justdialb2bApplication.secondaryAppId;
        }else{
            Justdialb2bApplication.primaryAppId = Justdialb2bApplication.supplierAppId;
        }
        startActivityForResult(gotoProductShowcase, 777);
    }
}
