/*
 * Runs the map search screen: a text box whose edits fetch autocomplete suggestions from a remote
 * endpoint, a list of recent picks, and an optional current-location row. Recent picks are stored
 * in preferences as raw JSON strings joined by a delimiter. A pick arrives from the result list
 * fragment or the keyboard Go action. It is saved to recent searches, then the screen either
 * returns it in a result Intent or starts the map activity, depending on searchCase, the item's
 * type and boolean flags in the launching intent. The searchCase value msrch switches both the
 * suggestion endpoint and the pick handling. Location permission and city detection callbacks hand
 * back the detected area in the same way.
 */
package com.selraren.android.eraserMap.controller;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import app.common.AppPrefs;
import app.common.LocaleHelper;
import app.common.SearchCache;
import app.location.LocationCallbacks;
import app.location.LocationHelper;
import peldelia.QuoteListener;
import app.network.NetworkChecker;
import app.permissions.PermissionHelper;
import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import resources.StringKeys;
import app.route.CategoryAdapter;
import app.route.ResultListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

import com.android.volley.toolbox.JsonObjectRequest;

public class SuggestionSearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, ResultListFragment.OnListFragmentInteractionListener, LocationCallbacks {
    public Context appContext;
    /**
     * Raw JSON strings split from the recent-search preference. Set to null by
     * clearRecentSearches, and read by saveRecentSearch and by the text watcher to decide panel
     * visibility.
     */
    public String[] recentSearches;
    public Activity activityRef;
    public LocationCallbacks locationListener;
    public RelativeLayout locationRow;
    public AppCompatMultiAutoCompleteTextView searchInput;
    public TextView clearRecentButton;
    public AppCompatImageView clearButton;
    public FragmentManager fragmentManager;
    public RelativeLayout suggestionsLayout;
    public Double userLat;
    public Double userLon;
    public Dialog progressDialog;
    public Integer maxSuggestions = 10;
    public String defaultQuery = "";
    public String pathSeparator = "/";
    public String defaultCountry = "IND";
    public String defaultRadius = "10";
    /**
     * Set from the FROM_PELDELIA_CASE extra in onCreate. The value msrch selects the other
     * suggestion endpoint, keeps every recent search in the list, and changes how a pick is
     * routed.
     */
    public String searchCase = "";
    public SearchCache toastHelper = new SearchCache();
    public String cityName = "", areaName = "";
    public JdCustomTextView cityLabel;
    /**
     * Replaced by SearchTextWatcher on each qualifying edit, because a cancelled Timer cannot be
     * reused.
     */
    public Timer debounceTimer = new Timer();
    public TextWatcher searchTextWatcher = new SearchTextWatcher(this);
    /**
     * Holds the models from the latest suggestion response, in response order. The keyboard Go
     * action opens its first element.
     */
    public ArrayList suggestionResults = new ArrayList();
    public boolean isSearching = false;

    /**
     * Writes the picked item's raw JSON first, then each earlier entry from recentSearches that
     * neither has identical JSON nor matches by isSameSearch, each followed by the RECENTSEARCH
     * delimiter. Example: saved entries A and B plus a new pick C that matches B are stored as C
     * then A, so the list stays newest-first without duplicates.
     */
    public final void saveRecentSearch(final QuoteListener mapNavModel) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(mapNavModel.getRawJson()).append("RECENTSEARCH");
        final Gson gson = new Gson();
        if (this.recentSearches != null) {
            for (final String savedJson : this.recentSearches) {
                final QuoteListener quoteListener = gson.fromJson(savedJson, QuoteListener.class);
                if (!savedJson.equals(mapNavModel.getRawJson()) && !this.isSameSearch(mapNavModel, quoteListener)) {
                    stringBuilder.append(savedJson).append("RECENTSEARCH");
                }
            }
        }
        AppPrefs.putString(SuggestionSearchActivity.this, AppPrefs.recentSearchMapKey, stringBuilder.toString());
    }

    /**
     * Reads the delimited preference, shows or hides the recent panel, and parses each non-blank
     * entry back into a model that keeps its own JSON for later saving. It then binds the filtered
     * list to the recycler view. It needs suggestionsLayout and searchCase to be assigned first,
     * as onCreate does.
     */
    public final void loadRecentSearches() {
        String mapPrefs = AppPrefs.getPrefs(this).getString(
                AppPrefs.recentSearchMapKey, "");
        // String.split drops trailing empty pieces, so A and B, each followed by the delimiter,
        // give two entries. An empty stored value gives one blank entry, which is handled just
        // below.
        recentSearches = mapPrefs.split("RECENTSEARCH");
        if (recentSearches != null && recentSearches.length > 0) {
            if (recentSearches.length == 1 && recentSearches[0].trim().length() == 0) {
                suggestionsLayout.setVisibility(View.GONE);
            } else {
                suggestionsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            suggestionsLayout.setVisibility(View.GONE);
        }
        final Gson gson = new Gson();
        ArrayList tmpRecentSearches = new ArrayList();
        for (final String recentSearch : this.recentSearches) {
            if (recentSearch.trim().length() > 0) {
                final QuoteListener savedSearch =
                        gson.fromJson(recentSearch, QuoteListener.class);
                savedSearch.setRawJson(recentSearch);
                // Outside the msrch case, only entries without a national category id are listed.
                if ("msrch".equals(searchCase) || (savedSearch.getNationalCatId() == null || savedSearch.getNationalCatId().length() <= 0)) {
                    tmpRecentSearches.add(savedSearch);
                }
            }
        }
        RecyclerView recyclerView = findViewById(ResourceIds.recentSearchList);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // The adapter is created on the first call that has entries; later calls only notify the
        // existing adapter.
        if (tmpRecentSearches.size() > 0) {
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                CategoryAdapter adapter = new CategoryAdapter(null, tmpRecentSearches, this, true, searchCase);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Two models count as the same search when their types are equal and they are not told apart
     * by present, differing national category ids or by present, differing ids. Example: same
     * type, equal category ids and one id null gives true; same type with ids 5 and 6 gives false.
     * A different type, or any exception such as a null type on the new model, gives false.
     */
    public final boolean isSameSearch(final QuoteListener mapNavModelNew,
                                      final QuoteListener mapNavModel2old) {
        try {
            if (mapNavModelNew.getType().equals(mapNavModel2old.getType())) {
                if (mapNavModelNew.getNationalCatId() != null && mapNavModel2old.getNationalCatId() != null) {
                    if (!mapNavModelNew.getNationalCatId().equals(
                            mapNavModel2old.getNationalCatId())) {
                        return false;
                    }
                }

                if (mapNavModelNew.getId() != null
                        && mapNavModel2old.getId() != null) {

                    return mapNavModelNew.getId().equals(
                            mapNavModel2old.getId());
                } else {
                    return true;
                }

            }
        } catch (final Exception e) {
            return false;
        }
        return false;
    }


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(
                LocaleHelper.applyLocale(newBase,
                        AppPrefs.getStringWithDefault(newBase, "user_lang", "en"))
        );
    }

    private void onClearRecentClick(View v) {
        clearRecentSearches();
    }

    /**
     * Empties the stored preference, hides the panel and nulls recentSearches. The next save then
     * starts a fresh list, and the watcher treats the list as empty.
     */
    public final void clearRecentSearches() {
        AppPrefs.putString(this,
                AppPrefs.recentSearchMapKey, "");
        suggestionsLayout.setVisibility(View.GONE);
        recentSearches = null;
    }

    /**
     * Does nothing when no dialog is showing, and swallows any exception from dismiss.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final Exception ignored) {
        }
    }

    /**
     * Returns the category-list request JSON to the caller under the jsonobject extra with result
     * code 99, then finishes with the given transition animation.
     */
    public void openMapWithJsonResult(final JSONObject selectJson, String searchCase) {
        AppUtils.hideKeyboardDelayed(this);
        Intent i = new Intent(activityRef, MapActivity.class);
        i.putExtra("jsonobject", selectJson.toString());
        i.putExtra("search", true);
        AppUtils.hideKeyboardNow(this);
        setResult(99, i);
        overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
        finish();
    }

    /**
     * Binds views, wires listeners and reads intent extras. The watcher is attached before any
     * search_text prefill, so prefilled text starts a debounced fetch. loadRecentSearches runs
     * only after suggestionsLayout and searchCase are set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        appContext = this;
        activityRef = this;
        setContentView(LayoutIds.activitySuggestionSearch);
        searchInput = findViewById(ResourceIds.searchInput);
        locationListener = this;
        locationRow = findViewById(ResourceIds.currentLocationRow);
        locationRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With fine-location permission, the location settings dialog opens with request
                // code 1234. Without it, permission is requested with code 1236. Both report back
                // to this activity as LocationCallbacks.
                if (PermissionHelper.hasPermission(SuggestionSearchActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    LocationHelper.getInstance().showSettingDialog(SuggestionSearchActivity.this, null, 1234, locationListener);
                } else {
                    app.route.PermissionHelper.requestPermission(SuggestionSearchActivity.this,
                            1236, locationListener);
                }
            }
        });
        cityLabel = (JdCustomTextView) findViewById(ResourceIds.cityLabel);
        // The current-location row is shown only when the caller set FROM_PELDELIA_FROM.
        if (getIntent().getBooleanExtra("FROM_PELDELIA_FROM", false)) {
            locationRow.setVisibility(View.VISIBLE);
        } else {
            locationRow.setVisibility(View.GONE);
        }
        // This runs before cityName is read from the intent, while cityName still holds its empty
        // initial value, so the label comes from the saved jd_user_city preference.
        showCityLabel();
        cityName = getIntent().getStringExtra("city");
        areaName = getIntent().getStringExtra("area");
        fragmentManager = getFragmentManager();
        AppCompatImageView screenBackButton = findViewById(ResourceIds.backButton);
        screenBackButton.setVisibility(View.VISIBLE);
        screenBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboardNow(SuggestionSearchActivity.this);
                finish();
            }
        });
        clearButton = findViewById(ResourceIds.clearButton);
        AppUtils.dpToPixels(35.0F, this);

        suggestionsLayout = findViewById(ResourceIds.recentSearchLayout);
        clearRecentButton = findViewById(ResourceIds.clearRecentButton);
        clearRecentButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        onClearRecentClick(v);
                    }
                }
        );
        searchInput.addTextChangedListener(searchTextWatcher);
        // Clearing the text fires the watcher, which also hides the clear button and puts an empty
        // result list in place.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSearchInput(SuggestionSearchActivity.this).getText().clear();
                getSearchInput(SuggestionSearchActivity.this).requestFocus();
                getClearButton(SuggestionSearchActivity.this).setVisibility(View.GONE);

            }
        });
        searchInput.setTypeface(Typeface.SANS_SERIF);
        searchInput.setCursorVisible(true);
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.clearFocus();
        searchInput.requestFocus();
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the Go action, after a connectivity check: blank text or a single character
                // shows a toast, and two or more characters open the first suggestion as a
                // non-temporary pick. Both outcomes return false, and exceptions inside are
                // ignored.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    try {
                        getSearchInput(SuggestionSearchActivity.this).clearFocus();
                        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                            if (getSearchInput(SuggestionSearchActivity.this).getText().toString().trim().length() <= 0) {
                                AppUtils.showToast(SuggestionSearchActivity.this, "Please provide text to search");
                            } else if (getSearchInput(SuggestionSearchActivity.this).getText().toString().trim().length() == 1) {
                                AppUtils.showToast(SuggestionSearchActivity.this, "Please enter atleast two characters to search");
                            } else {
                                if (suggestionResults.get(0) != null) {
                                    onItemInteraction((QuoteListener) suggestionResults.get(0), false);
                                }
                                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            }
                        } else {
                            AppUtils.showBottomToast(getActivityRef(SuggestionSearchActivity.this), Justdialb2bApplication.getInstance().getResources().getString(StringKeys.noInternetConnection));
                        }
                    } catch (Exception e) {
                    }
                    return false;
                }
                return false;
            }
        });
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle.getDouble returns 0.0 for a missing key, so absent coordinates become 0.0
            // here rather than null.
            this.userLat = getIntent().getExtras().getDouble("userLat");
            this.userLon = getIntent().getExtras().getDouble("userLon");
        }
        this.searchCase = getIntent().getStringExtra("FROM_PELDELIA_CASE");
        searchInput.requestFocus();
        loadRecentSearches();
        AppUtils.doNothing(this);
        // Setting the text fires the watcher, so a prefill of two or more trimmed characters
        // triggers a fetch after the 200 ms delay. The cursor then moves to the end of the text.
        if (getIntent() != null && getIntent().hasExtra("search_text") && AppUtils.isNotBlankText(getIntent().getStringExtra("search_text"))) {
            searchInput.setText(getIntent().getStringExtra("search_text"));
            searchInput.setSelection(getIntent().getStringExtra("search_text").length());
        }
    }

    @Override
    public void onBackPressed() {
        // Missing userLat or userLon extras default to 0.
        finishWithUserLocation(getIntent().getDoubleExtra("userLat", 0), getIntent().getDoubleExtra("userLon", 0));
    }

    /**
     * Only callers that set FROM_PELDELIA_FROM get RESULT_OK with the coordinates and a
     * ZOOM_TO_MYLOC flag. For any other caller the activity finishes without setting a result
     * here.
     */
    public final void finishWithUserLocation(Double lat, Double lon) {
        if (getIntent().getBooleanExtra("FROM_PELDELIA_FROM", false)) {
            Intent data = new Intent();
            data.putExtra("searchResFrom", true);
            data.putExtra("ZOOM_TO_MYLOC", true);
            data.putExtra("userLat", lat);
            data.putExtra("userLon", lon);
            AppUtils.hideKeyboardNow(this);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onItemInteraction(final QuoteListener clickedObject, boolean isTemp) throws JSONException {
        saveRecentSearch(clickedObject);
        if (searchCase != null && searchCase.equals("msrch")) {
            if (clickedObject.getType().equals("1")) {
                JSONObject selectJson = new JSONObject();
                boolean isTemporary = false;
                // isTemporary is true for every non-temporary pick, and for a temporary pick only
                // when its search key contains -in-. It decides whether the item's own city and
                // area take priority over the screen's.
                if (isTemp) {
                    if (isTemp && clickedObject.getSearchKey().contains("-in-")) {
                        isTemporary = true;
                    }
                } else {
                    isTemporary = true;
                }
                // City is taken from the item's non-blank city, else the city extra, else the
                // jd_user_city preference. Area uses the same order but checks the item's area
                // only for null.
                if (clickedObject.getCity() != null && clickedObject.getCity().trim().length() > 0 && isTemporary) {
                    selectJson.put("city", clickedObject.getCity());
                } else {
                    if (cityName != null && cityName.length() > 0) {
                        selectJson.put("city", cityName);
                    } else {
                        selectJson.put("city", AppPrefs.getString(this, "jd_user_city"));
                    }
                }
                if (clickedObject.getArea() != null && isTemporary) {
                    selectJson.put("area", clickedObject.getArea());
                } else {
                    if (areaName != null && areaName.length() > 0) {
                        selectJson.put("area", areaName);
                    } else {
                        selectJson.put("area", AppPrefs.getString(this, "jd_user_area"));
                    }
                }
                selectJson.put("SPCALL", "sp_call");
                selectJson.put("STYPE", "category_list");
                selectJson.put("CATID", clickedObject.getId());
                selectJson.put("SEARCH", clickedObject.getName());
                selectJson.put("N_CATID", clickedObject.getNationalCatId());
                selectJson.put("AREA_FLOW_TYPE", "");
                selectJson.put("SEARCH_FLOW_TYPE", "");
                selectJson.put("OPT_TYPE", clickedObject.getType());
                selectJson.put("MAP_TYPE", true);
                selectJson.put("FRM_DETAILS_PAGE", false);
                openMapWithJsonResult(selectJson, "cattomap");
            } else if (clickedObject.getType().equals("2") || clickedObject.getType().equals("4")) {
                openMapForSelection(clickedObject);
            } else if (clickedObject.getType().equals("9")) {
                openMapWithArea(clickedObject);
            } else {
                openMapForSelection(clickedObject);
            }
        } else {
            // Outside msrch, exceptions from any branch, such as a coordinate that fails to parse,
            // are swallowed. A branch that throws before finish leaves the screen open.
            try {
                if (clickedObject.getType().equals("1")) {
                    JSONObject selectJson = new JSONObject();
                    selectJson.put("city", clickedObject.getCity());
                    selectJson.put("area", clickedObject.getArea());
                    selectJson.put("SPCALL", "spcall");
                    selectJson.put("STYPE", "category_list");
                    selectJson.put("CATID", clickedObject.getId());
                    selectJson.put("SEARCH", clickedObject.getSearchKey());
                    selectJson.put("N_CATID", clickedObject.getNationalCatId());
                    selectJson.put("AREA_FLOW_TYPE", "");
                    selectJson.put("SEARCH_FLOW_TYPE", "");
                    selectJson.put("OPT_TYPE", clickedObject.getType());
                    selectJson.put("MAP_TYPE", true);
                    selectJson.put("FRM_DETAILS_PAGE", false);
                    // Unlike the msrch path, type 1 starts the map activity directly instead of
                    // returning a result, and it searches by the item's search key rather than its
                    // name.
                    Intent xIntent = new Intent(activityRef, MapActivity.class);
                    overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                    xIntent.putExtra("jsonobject", selectJson.toString());
                    xIntent.putExtra("search", true);
                    startActivity(xIntent);
                    this.finish();
                } else if (getIntent().getBooleanExtra("FROM_PELDELIA_TO", false)) {
                    Intent data = new Intent();
                    data.putExtra("mapnavmodel", clickedObject);
                    data.putExtra("objecttype", 2);
                    data.putExtra("userLat", getIntent().getDoubleExtra("userLat", 0));
                    data.putExtra("userLon", getIntent().getDoubleExtra("userLon", 0));
                    data.putExtra("destLat", Double.parseDouble(clickedObject.getDestLat()));
                    data.putExtra("destLon", Double.parseDouble(clickedObject.getDestLon()));
                    data.putExtra("destName", clickedObject.getName());
                    AppUtils.hideKeyboardNow(this);
                    setResult(RESULT_OK, data);
                    finish();
                } else if (getIntent().getBooleanExtra("FROM_PELDELIA_INTERMEDIATE", false)) {
                    Intent data = new Intent();
                    data.putExtra("objecttype", 2);
                    data.putExtra("destName", clickedObject.getName());
                    data.putExtra("destLat", clickedObject.getDestLat());
                    data.putExtra("lat", clickedObject.getDestLat());
                    data.putExtra("destLon", clickedObject.getDestLon());
                    AppUtils.hideKeyboardNow(this);
                    setResult(RESULT_OK, data);
                    finish();
                } else if (getIntent().getBooleanExtra("FROM_PELDELIA_FROM", false)) {
                    // FROM_PELDELIA_FROM returns the pick's destination as the user's location,
                    // marked as not detected.
                    returnWithCurrentLocation(Double.parseDouble(clickedObject.getDestLat()), Double.parseDouble(clickedObject.getDestLon()), clickedObject, false);
                } else {
                    openMapWithArea(clickedObject);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the pick with result code 99. If destLat or destLon is missing or not numeric, the
     * model's latitude and longitude are copied into its destination fields and used instead. If
     * those also fail to parse, the exception reaches the caller.
     */
    public void openMapForSelection(final QuoteListener mapNavModel) {
        AppUtils.hideKeyboardDelayed(this);
        Intent i = new Intent(SuggestionSearchActivity.this, MapActivity.class);
        i.putExtra("mapnavmodel", mapNavModel);
        i.putExtra("objecttype", 2);
        i.putExtra("userLat", getIntent().getDoubleExtra("userLat", 0));
        i.putExtra("userLon", getIntent().getDoubleExtra("userLon", 0));
        try {
            i.putExtra("destLat", Double.parseDouble(mapNavModel.getDestLat()));
            i.putExtra("destLon", Double.parseDouble(mapNavModel.getDestLon()));
        } catch (Exception e) {
            mapNavModel.setDestLon(mapNavModel.getLongitude());
            mapNavModel.setDestLat(mapNavModel.getLatitude());
            i.putExtra("destLat", Double.parseDouble(mapNavModel.getLatitude()));
            i.putExtra("destLon", Double.parseDouble(mapNavModel.getLongitude()));
        }
        i.putExtra("destName", mapNavModel.getName());
        i.putExtra("DOC_ID", mapNavModel.getId());
        i.putExtra("searchResTo", true);
        i.putExtra("FRM_DETAILS_PAGE", true);
        AppUtils.hideKeyboardNow(this);
        setResult(99, i);
        overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
        finish();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        fetchSuggestions(newText);
        return false;
    }

    /**
     * Called by SearchUiTask once the debounce delay has passed.
     */
    public static void runSearchFor(final SuggestionSearchActivity activity, final String query) {
        activity.fetchSuggestions(query);
    }

    /**
     * Static accessors for fields of a given activity instance. The anonymous listeners in this
     * class reach the search box, clear button, fragment manager and activity reference through
     * them.
     */
    public static SearchCache getToastHelper(SuggestionSearchActivity suggestionSearchActivity) {
        return suggestionSearchActivity.toastHelper;
    }

    public static Activity getActivityRef(SuggestionSearchActivity suggestionSearchActivity) {
        return suggestionSearchActivity.activityRef;
    }

    public static AppCompatImageView getClearButton(SuggestionSearchActivity suggestionSearchActivity) {
        return suggestionSearchActivity.clearButton;
    }

    public static AppCompatMultiAutoCompleteTextView getSearchInput(SuggestionSearchActivity suggestionSearchActivity) {
        return suggestionSearchActivity.searchInput;
    }

    public static FragmentManager fragmentManagerOf(SuggestionSearchActivity suggestionSearchActivity) {
        return suggestionSearchActivity.fragmentManager;
    }

    public static Timer getDebounceTimer(SuggestionSearchActivity suggestionSearchActivity) {
        return suggestionSearchActivity.debounceTimer;
    }

    public static void setDebounceTimer(SuggestionSearchActivity suggestionSearchActivity, Timer timer) {
        suggestionSearchActivity.debounceTimer = timer;
    }

    public static RelativeLayout getSuggestionsLayout(SuggestionSearchActivity suggestionSearchActivity) {
        return suggestionSearchActivity.suggestionsLayout;
    }

    /**
     * Requests autocomplete suggestions for the query
     * and shows them in the result list.
     *
     * @param query The user's search query.
     */
    public final void fetchSuggestions(String query) {
        // The msrch case queries the autosuggest endpoint with the stored city. Every other case
        // queries the map endpoint with the stored city and area and the FROM_PELDELIA_CASE extra.
        // The query, city and area are URI-encoded; the case extra is appended as is.
        try {
            final StringBuilder sb = new StringBuilder();
            if (this.searchCase.equalsIgnoreCase("msrch")) {
                sb.append("https://suggest.example/01may2020/autosuggest.php?");
                sb.append("city=" + Uri.encode(AppPrefs.getString(appContext, "jd_user_city")));
                sb.append("&type=").append("auto_both");
                sb.append("&search=").append(Uri.encode(query));
                sb.append("&case=").append("b2b_search");
                sb.append("&wap=").append("21");
                sb.append("&supplier=").append("1");
            } else {
                sb.append("https://suggest.example/01may2020/map_auto.php?");
                sb.append("city=" + Uri.encode(AppPrefs.getString(appContext, "jd_user_city")));
                sb.append("&area=").append(Uri.encode(AppPrefs.getString(appContext, "jd_user_area")));
                sb.append("&search=").append(Uri.encode(query));
                sb.append("&case=").append(getIntent().getStringExtra("FROM_PELDELIA_CASE"));
                sb.append("&version=").append("1");
                sb.append("&wap=").append("21");
                sb.append("&act=").append("map");
            }
            AppUtils.appendCommonQuery(sb, false);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    sb.toString(), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // Results are used only if the response has a results array and the box is
                    // still non-blank when it arrives. A response that arrives after the box was
                    // cleared puts an empty list in place instead.
                    if (jsonObject.has("results")
                            && jsonObject.optJSONArray("results") != null && getSearchInput(SuggestionSearchActivity.this).getText() != null &&
                            getSearchInput(SuggestionSearchActivity.this).getText().toString().trim().length() > 0) {
                        JSONArray resultsJson = jsonObject.optJSONArray("results");
                        final Gson gson = new Gson();
                        suggestionResults = new ArrayList<>();
                        for (int i = 0; i < resultsJson.length(); i++) {
                            JSONObject searchJson = resultsJson.optJSONObject(i);
                            QuoteListener mapNavModel =
                                    gson.fromJson(searchJson.toString(), QuoteListener.class);
                            // Each result is normalised: name falls back to label, and destLat and
                            // destLon fall back to latitude and longitude. The item's own JSON is
                            // kept so saveRecentSearch can store it verbatim.
                            if (mapNavModel.getName() == null) {
                                mapNavModel.setName(mapNavModel.getLabel());
                            }
                            if (mapNavModel.getDestLat() == null) {
                                mapNavModel.setDestLat(mapNavModel.getLatitude());
                            }
                            if (mapNavModel.getDestLon() == null) {
                                mapNavModel.setDestLon(mapNavModel.getLongitude());
                            }
                            mapNavModel.setRawJson(searchJson.toString());
                            suggestionResults.add(i, mapNavModel);
                        }
                        try {
                            ResultListFragment resultListFragment = ResultListFragment.newInstance(null, suggestionResults, 2);
                            // Added when the container is empty and replaced otherwise, tagged
                            // with the fragment's class name.
                            ResultListFragment mFragment = (ResultListFragment) fragmentManagerOf(SuggestionSearchActivity.this).findFragmentById(ResourceIds.suggestionFragmentContainer);
                            if (mFragment == null) {
                                fragmentManagerOf(SuggestionSearchActivity.this).beginTransaction().add(ResourceIds.suggestionFragmentContainer, resultListFragment, resultListFragment.getClass().getName()).commit();
                            } else {
                                fragmentManagerOf(SuggestionSearchActivity.this).beginTransaction().replace(ResourceIds.suggestionFragmentContainer, resultListFragment, resultListFragment.getClass().getName()).commit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        final ResultListFragment resultListFragment = ResultListFragment.newInstance(null, new ArrayList(), 2);
                        if (fragmentManagerOf(SuggestionSearchActivity.this).findFragmentById(ResourceIds.suggestionFragmentContainer) == null) {
                            fragmentManagerOf(SuggestionSearchActivity.this).beginTransaction().add(ResourceIds.suggestionFragmentContainer, resultListFragment, resultListFragment.getClass().getName()).commit();
                        } else {
                            fragmentManagerOf(SuggestionSearchActivity.this).beginTransaction().replace(ResourceIds.suggestionFragmentContainer, resultListFragment, resultListFragment.getClass().getName()).commit();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                // Request errors are ignored, so the list already shown is left as it is.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                // Every suggestion request carries the headers from AppUtils.getAuthHeaders.
                @Override
                public Map getHeaders() {
                    return AppUtils.getAuthHeaders();
                }
            };

            jsonObjectRequest.setRetryPolicy(Justdialb2bApplication.defaultRetryPolicy);
            try {
                jsonObjectRequest.setShouldCache(false);
                // Cancelling every queued request tagged map_query_search before adding this one
                // stops Volley from delivering a still-pending reply to an earlier query after
                // newer suggestions.
                Justdialb2bApplication.getInstance().cancelPendingRequests("map_query_search");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This tag is what the next call's cancelPendingRequests matches.
            jsonObjectRequest.setTag("map_query_search");
            Justdialb2bApplication.getInstance().getRequestQueue().add(jsonObjectRequest);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Only request code 1 is handled. Fine location starts as granted in the map and is
        // overwritten by the actual result, so if the returned permissions omit it, the grant
        // branch runs. Both denial branches, and an empty grantResults, show the same settings
        // dialog.
        if (requestCode == 1) {
            final Map<String, Integer> perms = new HashMap<String, Integer>();
            perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms
                        .get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Accepted
                    LocationHelper.detectCityOnStart(activityRef, locationListener);
                } else {
                    // Denied
                    if (ActivityCompat
                            .shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // Only Denied
                        PermissionHelper
                                .showSettingsDialog(this, "Your Location permission is disabled for MarketApp, please enable it to access near me & maps feature, Go to Settings ---> Permission ---> Location",
                                        5005,
                                        null);
                    } else {
                        // User checked Deny and Don't Ask Again option
                        PermissionHelper
                                .showSettingsDialog(this, "Your Location permission is disabled for MarketApp, please enable it to access near me & maps feature, Go to Settings ---> Permission ---> Location",
                                        5005,
                                        null);
                    }
                }
            } else {
                PermissionHelper
                        .showSettingsDialog(this, "Your Location permission is disabled for MarketApp, please enable it to access near me & maps feature, Go to Settings ---> Permission ---> Location",
                                5005,
                                null);
            }
        }
    }

    @Override
    public void onCityResolved(Location location, String city, String area, String state) {
        dismissProgressDialog();
        if (area != null && area.trim().length() > 0) {
            final QuoteListener mapNavModel = new QuoteListener();
            mapNavModel.setLatitude(
                    String.valueOf(Justdialb2bApplication.getInstance().getUserLatitude()));
            mapNavModel.setLongitude(
                    String.valueOf(Justdialb2bApplication.getInstance().getUserLongitude()));
            mapNavModel.setDestLat(
                    String.valueOf(Justdialb2bApplication.getInstance().getUserLatitude()));
            mapNavModel.setDestLon(
                    String.valueOf(Justdialb2bApplication.getInstance().getUserLongitude()));

            mapNavModel.setName(area);
            mapNavModel.setLabel(area);
            returnWithCurrentLocation(
                    Justdialb2bApplication.getInstance().getUserLatitude(),
                    Justdialb2bApplication.getInstance().getUserLongitude(),
                    mapNavModel, true);
        }
    }

    /**
     * Acts only for callers that set FROM_PELDELIA_FROM: it returns the model, the given
     * coordinates and the detected flag with RESULT_OK, then finishes. Otherwise it does nothing
     * and the screen stays open.
     */
    public final void returnWithCurrentLocation(Double latitude, Double longitude,
                                                QuoteListener mapNavModel,
                                                Boolean isDetected) {
        if (getIntent().getBooleanExtra("FROM_PELDELIA_FROM", false)) {
            Intent data = new Intent();
            data.putExtra("mapnavmodel", mapNavModel);
            data.putExtra("objecttype", 2);
            data.putExtra("userLat", latitude);
            data.putExtra("userLon", longitude);
            data.putExtra("userName", "Your Location");
            data.putExtra("destName", mapNavModel.getName());
            data.putExtra("searchResTo", true);
            data.putExtra("detected", isDetected);
            AppUtils.hideKeyboardNow(this);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onLocationReady(Location currentLoc) {
    }

    @Override
    public void onLocationError() {
        dismissProgressDialog();
        isSearching = false;
    }

    /**
     * Returns the pick with result code 1234 and the item's area under PELDELIA_AREA. A null or
     * non-numeric destLat or destLon makes Double.parseDouble throw before the result is set.
     */
    public final void openMapWithArea(final QuoteListener mapNavModel) {

        AppUtils.hideKeyboardNow(this);
        Intent i = new Intent(SuggestionSearchActivity.this, MapActivity.class);
        i.putExtra("mapnavmodel", mapNavModel);
        i.putExtra("objecttype", 2);
        i.putExtra("userLat", getIntent().getDoubleExtra("userLat", 0));
        i.putExtra("userLon", getIntent().getDoubleExtra("userLon", 0));
        i.putExtra("destLat", Double.parseDouble(mapNavModel.getDestLat()));
        i.putExtra("destLon", Double.parseDouble(mapNavModel.getDestLon()));

        i.putExtra("destName", mapNavModel.getName());
        i.putExtra("PELDELIA_AREA", mapNavModel.getArea());

        setResult(1234, i);
        overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
        finish();

    }

    /**
     * Uses the city field, or the jd_user_city preference when that is blank. Names over 25
     * characters are cut to their first 22 plus an ellipsis, so a 30-character name shows as 25
     * characters. With no city at all, the label text is left unchanged.
     */
    public final void showCityLabel() {
        if (cityName == null || cityName.trim().length() <= 0) {
            cityName = AppPrefs.getString(this, "jd_user_city");
        }
        String mCityLabel = "";
        if (cityName != null && cityName.length() > 0) {
            mCityLabel += cityName;
        }
        if (mCityLabel.length() > 0) {
            String modCityLabel = mCityLabel;
            if (mCityLabel.length() > 25) {
                modCityLabel = mCityLabel.substring(0, 22);
                modCityLabel += "...";
            }
            cityLabel.setText(modCityLabel);
        }
    }
}
