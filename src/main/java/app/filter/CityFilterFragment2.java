/*
 * Runs a two-pane filter screen. The left list holds base filter keys followed by search filters
 * sorted by position, and the right list shows the values or options of the filter picked there. A
 * filterAll reply, or the same JSON passed in the arguments, fills filterMap, baseFilterMap and
 * filterOrder. Opening a search filter sends a filterSection request whose reply decides which
 * values are listed first and checked, and rows are then added to the adapter in pages of 50.
 * Choices live in selectedFilters, selectedBaseFilters, selectedCity and minOrderQty, which the
 * build methods turn into request strings and the result posted on apply. The Location filter
 * instead lists popular or typed cities and can resolve the current city through the permission
 * and location settings dialogs.
 */
package app.filter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.utils.JdCustomTextView;

import app.autosuggest.CityItem;
import app.autosuggest.PopularCityAdapter;
import app.common.AppPrefs;
import app.common.Logger;
import app.bus.EventDispatcher;
import app.events.FooterVisibilityEvent;
import app.location.LocationCallbacks;
import app.location.LocationHelper;
import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.ResponseListener;
import app.permissions.PermissionHelper;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request made here passes this fragment as its ResponseListener, so all replies come back
 * to onSuccess and are told apart only by their tag string; LocationCallbacks brings the resolved
 * city back from LocationHelper.
 */
public class CityFilterFragment2 extends Fragment implements ResponseListener, LocationCallbacks {


    public AppCompatImageView backButton;
    /**
     * Keyed by each search filter's display name as parsed from the "filter" array; selectFilter,
     * requestSectionFilter and the toggle methods all look filters up by that name, so two filters
     * with the same display name leave only the last one here.
     */
    public HashMap<String, SearchFilter> filterMap = new HashMap<>();
    /**
     * Keyed by each base filter key from "base_filters"; the list holds one FilterItem when the
     * key held a JSON object and one per element when it held an array. parseFilterResponse adds
     * to it but does not clear it.
     */
    public HashMap<String, ArrayList<FilterItem>> baseFilterMap = new HashMap<>();
    /**
     * Left-list order handed to RecentSearchAdapter: base filter keys in reply order first, then
     * search filter display names sorted by position. Its first entry is opened right after
     * parsing.
     */
    public ArrayList<String> filterOrder = new ArrayList<>();
    public String selectedFilter = "";
    /**
     * Values the right list pages through: the current filter's full value list, or, while
     * searching, only the matches built by filterSections. loadFilterItems walks it with
     * loadIndex.
     */
    public ArrayList<String> sectionValues = new ArrayList<>();
    /**
     * Row data for ItemListAdapter keyed by position; loadFilterItems adds each entry under the
     * current size, so the keys run 0..n-1 without gaps and the map can be read like a list.
     */
    public HashMap<Integer, ToggleState> displayItems = new HashMap<>();
    /**
     * Values of the current search filter shown as checked; the unselected pass in loadFilterItems
     * skips them so no value appears twice.
     */
    public HashSet<String> sectionSelected = new HashSet<>();
    /**
     * Checked values in the order they are shown at the top of the list; outside search,
     * loadFilterItems places these before anything taken from sectionValues.
     */
    public ArrayList<String> sectionAll = new ArrayList<>();
    /**
     * Position of the current filter in the left list, used to redraw only that row after a toggle
     * and to scroll to it.
     */
    public int selectedIndex = 0;
    /**
     * Display name to chosen values for search filters. The toggle methods and apply_filter
     * parsing store choices of the filter with search id 122 under the fixed key "Brand Name",
     * whatever that filter's display name is, and the toggle methods remove a set once it becomes
     * empty.
     */
    public HashMap<String, HashSet<String>> selectedFilters = new HashMap<>();
    /**
     * Base filter key to chosen item labels, filled by the toggle methods for filters not found in
     * filterMap; both JSON builders match these labels against the items in baseFilterMap.
     */
    public HashMap<String, HashSet<String>> selectedBaseFilters = new HashMap<>();
    /**
     * Search id to values passed in under "incomingsfilter"; parseFilterResponse toggles each of
     * these values that also appears in that filter's value list.
     */
    public HashMap<String, HashSet<String>> incomingFilters = new HashMap<>();
    /**
     * Current city, where an empty string means none. parseFilterItem reads it when building the
     * item whose "mv" is 5003, and both JSON builders write it into their arrays.
     */
    public String selectedCity = "";
    public String cityArg = "";
    public JdCustomTextView resetButton;
    public JdCustomTextView applyButton;
    public RelativeLayout hintLayout;
    public AppCompatMultiAutoCompleteTextView searchInput;
    public ProgressBar topProgress;
    public ProgressBar valueProgress;
    public RelativeLayout shimmerLayout;
    public RelativeLayout emptyLayout;
    public String searchQuery = "";
    /**
     * Starts as an empty item and is replaced in parseFilterResponse by each base filter whose
     * value is a single JSON object; publishFilterState rewrites its sub items from selectedCity
     * before posting it.
     */
    public FilterItem cityFilterItem = new FilterItem();
    /**
     * Set by the clear control when it removes the city, so the reset button still has something
     * to undo even when every other choice is empty; setSelectedCity with an empty city sets it
     * back to false.
     */
    public boolean cityCleared = false;
    /**
     * Raw text of the last filterAll reply, or of the JSON passed in the arguments; onDestroy
     * posts it on the event bus when it is not blank.
     */
    public String filterAllJson = "";
    public String minOrderQty = "";
    public Boolean isSupplier = false;
    public JdCustomTextView emptyText;
    public RelativeLayout bottomLayout;
    public JdCustomTextView titleText;
    /**
     * Debounce timer for city typing; a cancelled Timer cannot schedule again, which is why
     * afterTextChanged replaces it with a new one on every change.
     */
    public Timer searchTimer = new Timer();
    /**
     * True while filterSections holds a non-blank query; loadFilterItems then lists sectionValues
     * as they are instead of running the selected-then-unselected passes.
     */
    public boolean searching = false;
    public JdCustomTextView selectedCityText;
    public RelativeLayout selectedCityLayout;
    public RelativeLayout clearLayout;
    public AppCompatImageView cityIcon;
    public RelativeLayout nearMeLayout;
    /**
     * City JSON array taken from prefs, the built-in list or the network; once it is not null,
     * clearing the city search shows it again without a new request.
     */
    public JSONArray popularCities = null;
    public ArrayList<CityItem> popularCityList = new ArrayList<>();
    public PopularCityAdapter popularCityAdapter;
    public RelativeLayout headerLayout;
    public View rootView;
    public RecyclerView baseFilterList;
    public RecyclerView valueList;
    public TextView headerText;
    /**
     * Next index into sectionValues for paging; it returns to 0 only when loadFilterItems is
     * called with clear set.
     */
    public int loadIndex = 0;
    public Gson gson;

    public CityFilterFragment2() {

    }

    /**
     * Adds at most 50 rows per call to displayItems, and with clear it starts over from the top.
     * Outside search, checked values from sectionAll come first and then the unchecked ones from
     * sectionValues, so with 3 checked values among 100 the first call adds 3 plus 47 unchecked
     * and later calls add 50 unchecked each. No size check is made: past the end of sectionValues,
     * get throws and the catch ends the call, which is how the last page stops.
     */
    public final void loadFilterItems(boolean clear) {
        try {
            if (clear) {
                displayItems.clear();
                loadIndex = 0;
            }
            int loadLimit = 50;
            int loaded = 0;
            // While searching, sectionValues holds only the matching values
            if (searching) {
                // Every match is listed, checked or not, and is marked on only when it is in
                // sectionSelected, so the order built by filterSections is kept.
                while (loaded < loadLimit && sectionValues.get(loadIndex) != null) {
                    ToggleState state = new ToggleState();
                    state.setName(sectionValues.get(loadIndex));
                    state.setEnabled(sectionSelected.contains(sectionValues.get(loadIndex)));
                    displayItems.put(displayItems.size(), state);
                    loaded++; loadIndex++;
                }
                return;
            }
            // First add selected items
            for (; loaded < loadLimit && displayItems.size() < sectionAll.size(); loaded++) {
                ToggleState state = new ToggleState();
                // displayItems.size() doubles as the index into sectionAll because every row added
                // so far came from sectionAll in order; once the unchecked pass has begun, the
                // size already reaches sectionAll.size(), so later pages skip this loop.
                state.setName(sectionAll.get(displayItems.size()));
                state.setEnabled(true);
                displayItems.put(displayItems.size(), state);
            }
            // Then add unselected items
            while (loaded < loadLimit && sectionValues.get(loadIndex) != null) {
                // loadIndex moves past checked values that are skipped, but loaded counts only
                // rows actually added, so each page still receives up to 50 new rows.
                if (!sectionSelected.contains(sectionValues.get(loadIndex))) {
                    ToggleState state = new ToggleState();
                    state.setName(sectionValues.get(loadIndex));
                    state.setEnabled(false);
                    displayItems.put(displayItems.size(), state);
                    loaded++;
                }
                loadIndex++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the whole filter set for searchQuery with sidonly 0; the reply returns to onSuccess
     * under tag filterAll, where it is kept in filterAllJson and parsed. The supplier parameter is
     * sent only when isSupplier is true.
     */
    public final void requestFilterAll() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("searchType", "get_sf_filter");
        params.put("query", searchQuery);
        params.put("sidonly", "0");
        if (isSupplier) {
            params.put("supplier", "1");
        }
        ApiRequests.getInstance().fetchB2bDetails(ApiUrls.getFilterUrl(), params, this, "filterAll", -1);
    }

    /**
     * Blank or null cities are ignored. Otherwise the city becomes selected, a showing city list
     * marks it, and toggleValue with an empty value redraws the left-list row, which is all
     * toggleValue does while Location is the current filter.
     */
    @Override
    public void onCityResolved(Location location, String city, String state, String country) {
        try {
            if (city != null && city.trim().length() > 0) {
                setSelectedCity(city);
                if (valueList!=null&&valueList.getAdapter() != null && valueList.getAdapter() instanceof PopularCityAdapter) {
                    ((PopularCityAdapter)valueList.getAdapter()).setSelectedCity(city);
                    valueList.getAdapter().notifyDataSetChanged();
                }
                toggleValue("");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Requests at most 15 city matches for query; isPopular only changes the reply tag, which
     * sends the reply either to the popular list with saving to prefs or to showCitySuggestions. A
     * non-blank pagefrom argument is passed through, and AppUtils.addCommonParams adds the shared
     * parameters last.
     */
    public final void requestCitySuggestions(boolean isPopular, String query) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("search", query);
        params.put("case", "city");
        params.put("max", "15");
        try {
            if(getArguments() != null && getArguments().getString("pagefrom", "").trim().length() > 0)
            {
                params.put("pagefrom",getArguments().getString("pagefrom", ""));
            }
        }catch (Exception e)
        {
            // do nothing
        }
        AppUtils.addCommonParams(params);
        if (isPopular) {
            ApiRequests.getInstance().fetchAutosuggest(ApiUrls.getAutoSuggestUrl(), params, this, "allindia_auto_suggestpopular");
        } else {
            ApiRequests.getInstance().fetchAutosuggest(ApiUrls.getAutoSuggestUrl(), params, this, "allindia_auto_suggest");
        }
    }

    /**
     * Same request as the popular branch of requestCitySuggestions, but tagged with the _cache
     * suffix; loadPopularCities uses it to refresh a list already shown from prefs. The isPopular
     * argument is not read.
     */
    public final void requestPopularCitySuggestions(boolean isPopular, String query) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("search", query);
        params.put("case", "city");
        params.put("max", "15");
        try {
            if(getArguments() != null && getArguments().getString("pagefrom", "").trim().length() > 0)
            {
                params.put("pagefrom",getArguments().getString("pagefrom", ""));
            }
        }catch (Exception e)
        {
            // do nothing
        }
        AppUtils.addCommonParams(params);

            ApiRequests.getInstance().fetchAutosuggest(ApiUrls.getAutoSuggestUrl(), params, this, "allindia_auto_suggestpopular_cache");

    }

    /**
     * Asks for one filter's data with sidonly 1, sending the current filter's search id plus every
     * choice so far: sffilter from buildSelectedValues and values from buildBaseFilterJson.
     * selectedFilter must already name an entry of filterMap, which is why selectFilter sets it
     * before calling; otherwise getSearchId on null throws here.
     */
    public void requestSectionFilter() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("searchType", "get_sf_filter");
        params.put("query", searchQuery);
        params.put("sidonly", "1");
        params.put("currentsid", filterMap.get(selectedFilter).getSearchId());
        params.put("sffilter", buildSelectedValues());
        params.put("values", buildBaseFilterJson());
        if (isSupplier) {
            params.put("supplier", "1");
        }
        ApiRequests.getInstance().fetchB2bDetails(ApiUrls.getFilterUrl(), params, this, "filterSection", -1);
    }

    @Override
    public void onFailure(String type) {
    }

    /**
     * Tells the left list whether a filter holds any choice. For the filter whose search id is
     * 122, only the presence of the "Brand Name" key counts, which is enough because the toggle
     * methods drop that key once its set is empty; in that case the other branches are not tried,
     * so a missing key gives false.
     */
    public boolean isFilterSelected(String label) {
        try {
            if (filterMap != null && filterMap.containsKey(label) && filterMap.get(label).getSearchId() != null && filterMap.get(label).getSearchId().equalsIgnoreCase("122")) {
                if (selectedFilters.containsKey("Brand Name")) {
                    return true;
                }
            } else if (selectedFilters != null && selectedFilters.containsKey(label) && selectedFilters.get(label) != null && selectedFilters.get(label).size() > 0) {

                return true;
            } else if (selectedBaseFilters != null && selectedBaseFilters.containsKey(label) && selectedBaseFilters.get(label) != null && selectedBaseFilters.get(label).size() > 0) {
                return true;
            }
        } catch (Exception e) {
            // do nothing
        }
        return false;
    }

    /**
     * Checks a value against the current filter's choices: the "Brand Name" set for the filter
     * with search id 122, else its own set in selectedFilters, else its set in
     * selectedBaseFilters. If the 122 filter has no brand set yet, the lookup throws and the catch
     * returns false.
     */
    public boolean isValueSelected(String value) {
        try {
            if (selectedFilters != null) {
                if (filterMap.get(selectedFilter) != null && filterMap.get(selectedFilter) != null && filterMap.get(selectedFilter).getSearchId() != null && filterMap.get(selectedFilter).getSearchId().equalsIgnoreCase("122")) {
                    return selectedFilters.get("Brand Name").contains(value);
                } else if (selectedFilters.containsKey(selectedFilter) && selectedFilters.get(selectedFilter) != null) {

                    return selectedFilters.get(selectedFilter).contains(value);
                }
            }
            if (selectedBaseFilters != null && selectedBaseFilters.containsKey(selectedFilter) && selectedBaseFilters.get(selectedFilter) != null) {
                return selectedBaseFilters.get(selectedFilter).contains(value);
            }
        } catch (Exception e) {
            // do nothing
        }
        return false;
    }

    /**
     * Routes every reply of this fragment by tag, compared ignoring case; unknown tags are
     * dropped. Errors in the two filter branches are swallowed, so a bad reply leaves the previous
     * state and views in place.
     */
    @Override
    public void onSuccess(JSONObject response, String tag, LinkedHashMap<String, String> params) {

        if (tag.equalsIgnoreCase("filterAll")) {

            try {
                filterAllJson = response.toString();
                parseFilterResponse(response);
            } catch (Exception e) {
            }
        } else if (tag.equalsIgnoreCase("filterSection")) {

            try {
                // A reply without results makes the chained lookup throw, and the outer catch then
                // skips both branches, leaving the spinner shown by selectFilter.
                if (response != null && response.optJSONObject("results").optJSONArray("filter") != null && response.optJSONObject("results").optJSONArray("filter").length() > 0) {
                    // The lists are rebuilt and the adapter is swapped on the main looper.
                    Runnable myRunnable = new Runnable() {
                        public void run() {
                            try {
                                sectionValues = filterMap.get(selectedFilter).getValueList();

                                sectionAll.clear();

                                // Only the slist of the first returned filter is read; its values
                                // become both the ordered head of the list and the set of checked
                                // values.
                                JSONArray slist = ((JSONObject) response.optJSONObject("results").optJSONArray("filter").get(0)).optJSONArray("slist");
                                HashSet<String> tempSet = new HashSet<>();
                                for (int i = 0; i < slist.length(); i++) {
                                    try {
                                        sectionAll.add(slist.getString(i));
                                        tempSet.add(slist.getString(i));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                sectionSelected = tempSet;
                                loadFilterItems(true);

                                final ItemListAdapter innerAdapter = new ItemListAdapter(displayItems, CityFilterFragment2.this);
                          
                                                        // The adapter is already built inside a runnable
                                                        // running on the main looper; this second post only
                                                        // defers attaching it until the next message.
                                                        Handler mHandler = new Handler(Looper.getMainLooper());

                                                        mHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                valueList.setAdapter(innerAdapter);
                                                                valueProgress.setVisibility(View.GONE);
                                                                valueList.setVisibility(View.VISIBLE);
                                                            }
                                                        });
                                                    
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };

                    Handler uiHandler = new Handler(Looper.getMainLooper());
                    uiHandler.post(myRunnable);

                } else {
                    // With no filter data in the reply nothing is pre-checked: the full value list
                    // is shown unchecked and the views are updated directly on the calling thread.
                    sectionValues = filterMap.get(selectedFilter).getValueList();
                    sectionSelected = new HashSet<>();
                    sectionAll.clear();
                    loadFilterItems(true);
                    final ItemListAdapter adapter = new ItemListAdapter(displayItems, this);
                    valueList.setAdapter(adapter);

                    valueProgress.setVisibility(View.GONE);
                    valueList.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
            }
        } else if (tag.equalsIgnoreCase("allindia_auto_suggestpopular_cache")) {
            // Reply to the refresh made after a saved list was shown: the fresh list is displayed
            // and then saved under b2b_popular_city, the key loadPopularCities reads next time.
            if (response.optJSONArray("results") != null && response.optJSONArray("results").length() > 0) {
                this.popularCities = response.optJSONArray("results");
                showPopularCities();
              AppPrefs.putString(Justdialb2bApplication.getInstance(), "b2b_popular_city", response.optJSONArray("results").toString());
            }
        } else if (tag.equalsIgnoreCase("allindia_auto_suggestpopular")) {
            // Popular list requested without a saved copy: it is saved first and then shown.
            // Missing or empty results keep whatever list was on screen.
            if (response.optJSONArray("results") != null && response.optJSONArray("results").length() > 0) {
                this.popularCities = response.optJSONArray("results");
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "b2b_popular_city", response.optJSONArray("results").toString());
                showPopularCities();

            }
        } else if (tag.equalsIgnoreCase("allindia_auto_suggest")) {
            // Typed-city matches replace the list; an empty result leaves the previous list on
            // screen.
            if (response.optJSONArray("results") != null && response.optJSONArray("results").length() > 0) {
                showCitySuggestions(response.optJSONArray("results"));
            }

        }
    }

    /**
     * Uses request code 4004 for the permission step, whose result is handled in
     * onRequestPermissionsResult and leads back here once fine location is granted. The settings
     * dialog uses code 1234, handled in onActivityResult, and the resolved city arrives in
     * onCityResolved.
     */
    public final void requestLocation() {
        Logger.log("Alex here getLocation ");
        if (PermissionHelper.requestLocationPermission(this, 4004)) {
            LocationHelper.getInstance().showSettingDialog(getActivity(), this, 1234, this);
        }
    }

    /**
     * Returns the current search filter's unit text, or an empty string when there is no such
     * filter, no unit or only a blank unit; any error also gives the empty string.
     */
    public String getSectionHint() {
        try {
            if (filterMap.get(selectedFilter) != null && filterMap.get(selectedFilter).getUnit() != null && filterMap.get(selectedFilter).getUnit().trim().length() > 0) {
                return filterMap.get(selectedFilter).getUnit();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Same rules as getSectionHint, applied to the unit position text.
     */
    public String getSectionFooter() {
        try {
            if (filterMap.get(selectedFilter) != null && filterMap.get(selectedFilter).getUnitPos() != null && filterMap.get(selectedFilter).getUnitPos().trim().length() > 0) {
                return filterMap.get(selectedFilter).getUnitPos();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Compares ignoring case so the left list can highlight the current row; a null selectedFilter
     * gives false.
     */
    public boolean isCurrentFilter(String label) {
        try {
            if (selectedFilter != null && selectedFilter.equalsIgnoreCase(label)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Orders search filters by their position strings parsed as integers, ascending. A position
     * that is not a number makes Integer.valueOf throw NumberFormatException, which leaves
     * Collections.sort and ends in the outer catch of parseFilterResponse before the left list is
     * set.
     */
    public class FilterOrderComparator implements Comparator<SearchFilter> {
        @Override
        public int compare(SearchFilter left, SearchFilter right) {
            return compareOrder(left, right);
        }

        public int compareOrder(SearchFilter left, SearchFilter right) {
            int leftOrder = Integer.valueOf(left.getPosition());
            int rightOrder = Integer.valueOf(right.getPosition());
            return leftOrder - rightOrder;
        }
    }

    /**
     * Serialises selectedFilters for the sffilter parameter: each filter becomes its search id,
     * "|@|", then its values joined by "|!|", and filters are joined by "|~|"; "Brand Name" always
     * writes id 122. For example Brand Name {Acme} and Size {S, M} with Size id 9 give
     * 122|@|Acme|~|9|@|S|!|M, though HashMap and HashSet order may swap the parts.
     */
    public final String buildSelectedValues() {
        StringBuilder selectedValue = new StringBuilder();
        Iterator iterator = selectedFilters.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry) iterator.next();
            HashSet<String> data = (HashSet<String>) pair.getValue();
            int size = data.size();
            String key = (String) pair.getKey();
            // Empty sets add nothing, and a single value skips the join loop; a single-valued
            // filter that is missing from filterMap is left out entirely.
            if (data.size() > 0) {
                if (data.size() == 1) {
                    Iterator dataIterator = data.iterator();
                    if (key.equalsIgnoreCase("Brand Name")) {
                        selectedValue.append("122");
                        selectedValue.append("|@|");
                        selectedValue.append(dataIterator.next());

                    } else {
                        if (filterMap.get(key) != null) {
                            selectedValue.append(filterMap.get(key).getSearchId());
                            selectedValue.append("|@|");
                            selectedValue.append(dataIterator.next());
                        }
                    }
                } else {
                    if (key.equalsIgnoreCase("Brand Name")) {
                        selectedValue.append("122");

                        selectedValue.append("|@|");
                        Iterator dataIterator = data.iterator();
                        while (dataIterator.hasNext()) {
                            String selectedData = (String) dataIterator.next();
                            if (dataIterator.hasNext()) {
                                selectedValue.append(selectedData);
                                selectedValue.append("|!|");
                            } else {
                                selectedValue.append(selectedData);
                            }

                        }
                    } else {

                        if (filterMap.get(key) != null) {
                            selectedValue.append(filterMap.get(key).getSearchId());
                        }
                        selectedValue.append("|@|");
                        Iterator dataIterator = data.iterator();
                        while (dataIterator.hasNext()) {
                            String selectedData = (String) dataIterator.next();
                            if (dataIterator.hasNext()) {
                                selectedValue.append(selectedData);
                                selectedValue.append("|!|");
                            } else {
                                selectedValue.append(selectedData);
                            }

                        }

                    }
                }
                if (iterator.hasNext()) {
                    selectedValue.append("|~|");
                }
            }
        }
        return selectedValue.toString();
    }

    @Override
    public void onLocationReady(Location location) {

    }

    /**
     * Rekeys selectedFilters from display names to search ids for the apply result, with "Brand
     * Name" becoming 122; each value set is copied into a new HashSet, so later toggles here do
     * not change the posted sets. Empty sets are left out.
     */
    public final HashMap<String, HashSet<String>> buildSelectionMap() {
        HashMap<String, HashSet<String>> selectedData = new HashMap<>();


        Iterator iterator = selectedFilters.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry) iterator.next();
            HashSet<String> data = (HashSet<String>) pair.getValue();
            int size = data.size();
            String key = (String) pair.getKey();
            if (data.size() > 0) {

                if (data.size() == 1) {
                    if (key.equalsIgnoreCase("Brand Name")) {
                        Iterator dataIterator = data.iterator();
                        HashSet<String> innerSelected=new HashSet<>();
                        innerSelected.add(dataIterator.next().toString());
                        selectedData.put("122", innerSelected);
                    } else {
                        Iterator dataIterator = data.iterator();
                        HashSet<String> innerSelected=new HashSet<>();
                        innerSelected.add(dataIterator.next().toString());
                        selectedData.put(filterMap.get(key).getSearchId(), innerSelected);
                    }
                } else {
                    if (key.equalsIgnoreCase("Brand Name")) {

                        HashSet<String> innerSelected=new HashSet<>();
                        innerSelected.addAll(data);
                        selectedData.put("122", innerSelected);
                    } else {
                        HashSet<String> innerSelected=new HashSet<>();
                        innerSelected.addAll(data);
                        selectedData.put(filterMap.get(key).getSearchId(), innerSelected);
                    }
                }

            }
        }
        return selectedData;
    }

    /**
     * Builds the values parameter of requestSectionFilter as a JSON array: one mv/v object per
     * chosen base item, then the city under mv 5003, then the minimum order quantity under e
     * 100005. With only the city Pune chosen the result is [{"mv":"5003","v":["Pune"]}]; with
     * nothing chosen it is the empty string rather than "[]".
     */
    public final String buildBaseFilterJson() {
        StringBuilder selectedValue = new StringBuilder();
        JSONArray filterArray = new JSONArray();
        Iterator iterator = selectedBaseFilters.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry) iterator.next();
            HashSet<String> data = (HashSet<String>) pair.getValue();
            String key = (String) pair.getKey();
            // Each chosen label is matched against the items of its base filter, and only the
            // value of a matching item's first sub item is sent.
            ArrayList<FilterItem> filterArrayList = baseFilterMap.get(key);
            for (int i = 0; i < filterArrayList.size(); i++) {
                if (filterArrayList.get(i) != null && data.contains(filterArrayList.get(i).getLabel())) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("mv", filterArrayList.get(i).getLabel());
                        JSONArray valueArray = new JSONArray();
                        valueArray.put(filterArrayList.get(i).getItems().get(0).getSubFilterValue());
                        object.put("v", valueArray);
                        filterArray.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (selectedCity != null && selectedCity.length() > 0) {
            try {
                JSONObject object = new JSONObject();
                object.put("mv", "5003");
                JSONArray valueArray = new JSONArray();
                valueArray.put(selectedCity);
                object.put("v", valueArray);
                filterArray.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (minOrderQty != null && minOrderQty.length() > 0) {
            try {
                JSONObject object = new JSONObject();
                object.put("e", "100005");
                JSONArray valueArray = new JSONArray();
                valueArray.put(minOrderQty);
                object.put("v", valueArray);
                filterArray.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (filterArray.length() > 0) {
            selectedValue.append(filterArray.toString());
            return selectedValue.toString();
        } else {
            return "";
        }

    }

    /**
     * Same walk as buildBaseFilterJson, but for the result posted on apply: base items send their
     * first sub item's extra under "e" instead of the label under "mv", and the city is sent with
     * "e" set to "Location". The quantity entry and the empty-string result are the same.
     */
    public final String buildFilterJson() {
        StringBuilder selectedValue = new StringBuilder();
        JSONArray filterArray = new JSONArray();
        Iterator iterator = selectedBaseFilters.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry) iterator.next();
            HashSet<String> data = (HashSet<String>) pair.getValue();
            String key = (String) pair.getKey();
            ArrayList<FilterItem> filterArrayList = baseFilterMap.get(key);
            for (int i = 0; i < filterArrayList.size(); i++) {
                if (filterArrayList.get(i) != null && data.contains(filterArrayList.get(i).getLabel())) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("e", filterArrayList.get(i).getItems().get(0).getSubFilterExtra());
                        JSONArray valueArray = new JSONArray();
                        valueArray.put(filterArrayList.get(i).getItems().get(0).getSubFilterValue());
                        object.put("v", valueArray);
                        filterArray.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (selectedCity != null && selectedCity.length() > 0) {
            try {
                JSONObject object = new JSONObject();
                object.put("e", "Location");
                JSONArray valueArray = new JSONArray();
                valueArray.put(selectedCity);
                object.put("v", valueArray);
                filterArray.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (minOrderQty != null && minOrderQty.length() > 0) {
            try {
                JSONObject object = new JSONObject();
                object.put("e", "100005");
                JSONArray valueArray = new JSONArray();
                valueArray.put(minOrderQty);
                object.put("v", valueArray);
                filterArray.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (filterArray.length() > 0) {
            selectedValue.append(filterArray.toString());
            return selectedValue.toString();
        } else {
            return "";
        }

    }

    /**
     * Rebuilds cityFilterItem from selectedCity and posts it as a FilterSelection on the event
     * bus; apply calls it just before posting ResultFilterData. With a city, the item carries one
     * sub item labelled and tagged 5003 holding the city and is marked selected; without one, its
     * sub items are emptied and it is still posted with the empty city.
     */
    public void publishFilterState() {
        // Posts the selected location as a filter item
        try {
            if (selectedCity != null && selectedCity.trim().length() > 0) {

                {
                    ArrayList<SecondarySubFilterModel> selectedModels = new ArrayList<>();
                    SecondarySubFilterModel model = new SecondarySubFilterModel();
                    model.setSubFilterLabel("5003");
                    model.setSubFilterValue(selectedCity);
                    model.setSubFilterExtra("5003");
                    selectedModels.add(model);
                    cityFilterItem.setItems(selectedModels);
                    if (selectedCity != null && selectedCity.trim().length() > 0) {

                        cityFilterItem.setLocation(selectedCity);
                        cityFilterItem.setSelected(true);
                    } else {
                        cityFilterItem.setLocation(cityFilterItem.getHint());
                        cityFilterItem.setSelected(false);
                    }
                }
                EventDispatcher.getDefault().post(new FilterSelection(cityFilterItem, selectedCity));
            } else {
                ArrayList<SecondarySubFilterModel> selectedModels = new ArrayList<>();

                cityFilterItem.setItems(selectedModels);
                {

                    EventDispatcher.getDefault().post(new FilterSelection(cityFilterItem, selectedCity));
                }
            }
        }catch (Exception e)
        {

        }
    }

    @Override
    public void onLocationError() {

    }

    /**
     * Fills the filter tables from a filterAll reply and shows the left list: base filters first,
     * then search filters sorted by position, after which apply_filter adds brand choices. It
     * reads incomingFilters, selectedCity and baseFilterList, so the arguments and views from
     * onCreateView must be set first. An empty filterOrder makes get(0) throw, which the catch
     * absorbs, leaving no filter open.
     */
    public final void parseFilterResponse(JSONObject response) {
        try {
            if (response != null && response.length() > 0 && response.optJSONObject("results") != null) {
                // filterMap and filterOrder are rebuilt from scratch on each parse, while
                // baseFilterMap entries are only overwritten key by key.
                filterMap.clear();
                filterOrder.clear();
                if (response.optJSONObject("results").optJSONArray("base_filters") != null && response.optJSONObject("results").optJSONArray("base_filters").length() > 0) {
                    JSONArray jsonArray = response.optJSONObject("results").optJSONArray("base_filters");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        Iterator<String> iter = jsonObject.keys();
                        while (iter.hasNext()) {
                            String key = iter.next();
                            try {
                                if (jsonObject.optJSONObject(key) != null) {
                                    // A base filter given as one object is also kept as
                                    // cityFilterItem; when several keys hold objects, the last one
                                    // parsed stays there.
                                    cityFilterItem = parseFilterItem(jsonObject.optJSONObject(key));
                                    ArrayList<FilterItem> filterItems = new ArrayList<>();
                                    filterItems.add(cityFilterItem);
                                    baseFilterMap.put(key, filterItems);
                                    filterOrder.add(key);
                                } else if (jsonObject.optJSONArray(key) != null && jsonObject.optJSONArray(key).length() > 0) {
                                    JSONArray jsonArray1 = jsonObject.optJSONArray(key);
                                    ArrayList<FilterItem> items = new ArrayList<>();
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        try {
                                            FilterItem item = parseFilterItem(((JSONObject) jsonArray1.get(j)));
                                            items.add(item);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    baseFilterMap.put(key, items);
                                    filterOrder.add(key);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }
                if (response.optJSONObject("results").optJSONArray("filter") != null && response.optJSONObject("results").optJSONArray("filter").length() > 0) {
                    JSONArray jsonArray = response.optJSONObject("results").optJSONArray("filter");
                    ArrayList<SearchFilter> filterArrayList = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        try {
                            // Each element is parsed through the application's Gson instance, not
                            // this fragment's gson field; an element that fails to parse is logged
                            // and left out.
                            SearchFilter filter = Justdialb2bApplication.getInstance().gson.fromJson(jsonArray.get(i).toString(), SearchFilter.class);
                            filterArrayList.add(filter);
                            filterMap.put(filter.getDisplayName(), filter);

                            try {
                                // Incoming values are matched by search id and trimmed, and only
                                // those present in the filter's value list are applied.
                                // toggleSelection flips membership, so the outcome depends on what
                                // the selectedMap argument already put into selectedFilters.
                                if (incomingFilters.containsKey(filter.getSearchId())) {
                                    Iterator<String> valueIterator = incomingFilters.get(filter.getSearchId()).iterator();
                                    while (valueIterator.hasNext()) {
                                        String value = valueIterator.next();
                                        if (filter.getValueList().contains(value.trim())) {
                                            toggleSelection(value.trim(), filter.getDisplayName());
                                        }
                                    }
                                }

                            } catch (Exception e) {

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    Collections.sort(filterArrayList, new FilterOrderComparator());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            filterOrder.add(filterArrayList.get(i).getDisplayName());
                        } catch (Exception s) {
                            s.printStackTrace();
                        }
                    }
                }
                if (response.optJSONObject("results").optJSONArray("apply_filter") != null && response.optJSONObject("results").optJSONArray("apply_filter").length() > 0) {
                    JSONArray jsonArray = response.optJSONObject("results").optJSONArray("apply_filter");
                    HashSet<String> ids = new HashSet<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Only four-element arrays whose fourth item is the string "122" count,
                        // and their first item is collected as a brand value; the collected set
                        // replaces any "Brand Name" choice already held.
                        if (jsonArray.get(i) != null && jsonArray.get(i) instanceof JSONArray && ((JSONArray) jsonArray.get(i)).length() == 4 && ((JSONArray) jsonArray.get(i)).get(3) != null
                                && ((JSONArray) jsonArray.get(i)).get(3) instanceof String && ((String) ((JSONArray) jsonArray.get(i)).get(3)).equalsIgnoreCase("122")) {
                            ids.add((String) ((JSONArray) jsonArray.get(i)).get(0));
                        }
                    }
                    if (ids.size() > 0) {
                        selectedFilters.put("Brand Name", ids);
                    }
                }
                // RecentSearchAdapter receives filterOrder and this fragment; the first filter is
                // then opened, which for a search filter starts a filterSection request.
                RecentSearchAdapter adapter = new RecentSearchAdapter(filterOrder, this);
                baseFilterList.setAdapter(adapter);
                selectFilter(filterOrder.get(0), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles two request codes: 5005 returns from the permission dialog shown in
     * onRequestPermissionsResult and restarts the location flow if fine location is now granted;
     * 1234 returns from the location settings dialog. Other codes go only to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5005) {
            if (PermissionHelper.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestLocation();
            }
        } else if (requestCode == 1234) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Toast.makeText(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.location_settings_enabled), Toast.LENGTH_SHORT).show();
                    try {
                        // Once settings are enabled, waits one second on the main thread, shows a
                        // progress dialog and runs the settings check again with the same code
                        // 1234, so the city can then be resolved.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Justdialb2bApplication.getInstance().showProgressDialog(getActivity(), "Detecting Location");
                                LocationHelper.getInstance().showSettingDialog(getActivity(), CityFilterFragment2.this, 1234, CityFilterFragment2.this);
                            }
                        }, 1000);
                    } catch (final Exception e) {
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    Toast.makeText(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.location_settings_denied), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The view is inflated only once and kept in rootView; when the view is created again, the
     * same tree is returned with its listeners and state, and no argument is read again and no
     * request is repeated.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(LayoutIds.fragment_filter, container, false);
        headerLayout = rootView.findViewById(ResourceIds.header_layout);
        Justdialb2bApplication.getInstance().applyStatusBarPadding(headerLayout);
        selectedCityText = rootView.findViewById(ResourceIds.selected_city_text);
        selectedCityLayout = rootView.findViewById(ResourceIds.selected_city_layout);
        clearLayout = rootView.findViewById(ResourceIds.clear_layout);
        cityIcon = rootView.findViewById(ResourceIds.city_icon);
        // Arguments are read before the parsing at the end of this method, because
        // parseFilterResponse and parseFilterItem depend on searchQuery, selectedCity,
        // incomingFilters and the selection maps set here.
        if (getArguments() != null) {

            if (getArguments().getString("city", "").length() > 0) {
                cityArg = getArguments().getString("city", "");
            }
            if (getArguments().getString("SEARCH", "").length() > 0) {
                searchQuery = getArguments().getString("SEARCH", "");
            }
            if (getArguments().getSerializable("selectedMap") != null)
            {
                HashMap<String,HashSet<String>> resultSet= (HashMap<String, HashSet<String>>) getArguments().getSerializable("selectedMap");
                // Entries are added on top of any already held, and a key seen again replaces its
                // set.
                Iterator iterator = resultSet.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry pair = (Map.Entry) iterator.next();
                    HashSet<String> data = (HashSet<String>) pair.getValue();
                    String key = (String) pair.getKey();
                    selectedFilters.put(key, data);
                }

            }
            if (getArguments().getSerializable("baseSelectedMap") != null)
            {
                HashMap<String,HashSet<String>> resultSet= (HashMap<String, HashSet<String>>) getArguments().getSerializable("baseSelectedMap");
                Iterator iterator = resultSet.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry pair = (Map.Entry) iterator.next();
                    HashSet<String> data = (HashSet<String>) pair.getValue();
                    String key = (String) pair.getKey();
                    selectedBaseFilters.put(key, data);
                }

            }
            if (getArguments().getSerializable("incomingsfilter") != null) {
                HashMap<String, HashSet<String>> incomingFilt = (HashMap<String, HashSet<String>>) getArguments().getSerializable("incomingsfilter");
                Iterator iterator = incomingFilt.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry pair = (Map.Entry) iterator.next();
                    HashSet<String> data = (HashSet<String>) pair.getValue();
                    String key = (String) pair.getKey();
                    incomingFilters.put(key, data);
                }
            }
            // A passed city is shown at once with the active icon so the city row is ready when
            // Location is opened.
            if (getArguments().getString("filterSelectedCity", "").trim().length() > 0) {
                selectedCity = getArguments().getString("filterSelectedCity");
                cityIcon.setImageResource(DrawableIds.ic_location_active);
                selectedCityText.setText(selectedCity);
            }
            if (getArguments().getString("minOrderQuantity", "").trim().length() > 0) {
                minOrderQty = getArguments().getString("minOrderQuantity");
            }
            if (getArguments().getBoolean("isSupplier", false)) {
                isSupplier = getArguments().getBoolean("isSupplier", false);
            }
        }
        hintLayout = rootView.findViewById(ResourceIds.hint_layout);
        searchInput = rootView.findViewById(ResourceIds.search_input);
        backButton = rootView.findViewById(ResourceIds.back_button);
        // Hides the keyboard before going back; no selection event is posted on this path, unlike
        // apply.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        AppUtils.hideKeyboardNow(getActivity());
                        getActivity().onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        nearMeLayout = rootView.findViewById(ResourceIds.near_me_layout);
        nearMeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestLocation();
            }
        });
        // Acts only while a PopularCityAdapter is attached, which happens while Location is open.
        // The city is emptied without calling setSelectedCity, so cityCleared stays true
        // afterwards and the reset button still responds.
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(valueList != null && valueList.getAdapter() != null && valueList.getAdapter() instanceof PopularCityAdapter) {
                    ((PopularCityAdapter)valueList.getAdapter()).setSelectedCity("");
                    selectedCity="";
                    valueList.getAdapter().notifyDataSetChanged();
                    cityIcon.setImageResource(DrawableIds.ic_location_inactive);
                    selectedCityLayout.setVisibility(View.GONE);
                    toggleValue("");
                    cityCleared = true;
                }
            }
        });

        titleText = rootView.findViewById(ResourceIds.title_text);
        resetButton = rootView.findViewById(ResourceIds.reset_button);
        // Does nothing when there is nothing to undo: no choices, no city, no quantity and no
        // recent city clear. Otherwise every choice is dropped, setSelectedCity with an empty city
        // hides the city row and resets cityCleared, and both lists are redrawn.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (selectedFilters.size() == 0 && selectedBaseFilters.size() == 0 && selectedCity.trim().length() == 0 && !cityCleared && minOrderQty.trim().length() == 0) {
                        return;
                    }
                } catch (Exception e) {
                }
                selectedFilters.clear();
                selectedBaseFilters.clear();
                selectedCity = "";
                minOrderQty = "";
                setSelectedCity(selectedCity);

                if (baseFilterList != null && baseFilterList.getAdapter() != null) {
                    baseFilterList.getAdapter().notifyDataSetChanged();
                }
                if (valueList != null && valueList.getAdapter() != null) {
                    if(valueList.getAdapter() instanceof ItemListAdapter)
                    {

                        // After a reset, every value of the current filter is put into sectionAll
                        // and sectionSelected. The list is rebuilt and the adapter is swapped on
                        // the main looper.
                        Runnable myRunnable = new Runnable() {
                            public void run() {
                                try {


                                    sectionValues = filterMap.get(selectedFilter).getValueList();
                                    sectionAll.clear();
                                    HashSet<String> tempSet = new HashSet<>();
                                    for(int i=0;i<sectionValues.size();i++){

                                        sectionAll.add(sectionValues.get(i));
                                        tempSet.add(sectionValues.get(i));
                                    }
                                    sectionSelected = tempSet;
                                    loadFilterItems(true);
                                    final ItemListAdapter innerAdapter = new ItemListAdapter(displayItems, CityFilterFragment2.this);


                                    Handler mHandler = new Handler(Looper.getMainLooper());

                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            valueList.setAdapter(innerAdapter);
                                            valueProgress.setVisibility(View.GONE);
                                            valueList.setVisibility(View.VISIBLE);
                                        }
                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };

                        Handler uiHandler = new Handler(Looper.getMainLooper());
                        uiHandler.post(myRunnable);



                    }else {
                        // For the city list only the check mark is cleared; other adapters just
                        // redraw from the now-empty maps.
                        if(valueList.getAdapter() instanceof PopularCityAdapter) {
                            ((PopularCityAdapter)valueList.getAdapter()).setSelectedCity("");
                        }
                        valueList.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });
        baseFilterList = rootView.findViewById(ResourceIds.base_filter_list);
        valueList = rootView.findViewById(ResourceIds.value_list);
        bottomLayout = rootView.findViewById(ResourceIds.bottom_layout);
        emptyText = rootView.findViewById(ResourceIds.empty_text);
        applyButton = rootView.findViewById(ResourceIds.apply_button);

        // Order matters: publishFilterState posts the city item first, then ResultFilterData
        // carries the id-keyed map, the apply JSON, the raw maps, the city and the quantity, and
        // only after both posts is the screen closed.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DeepLinkHandler.getInstance().trackClick("filterPg_android", "applyFilter");
                }catch (Exception e)
                {

                }
                publishFilterState();
                EventDispatcher.getDefault().post(new ResultFilterData(buildSelectionMap(), buildFilterJson(), selectedFilters, selectedBaseFilters, selectedCity, minOrderQty));
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        AppUtils.hideKeyboardNow(getActivity());
                        getActivity().onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        topProgress = rootView.findViewById(ResourceIds.top_progress);
        valueProgress = rootView.findViewById(ResourceIds.value_progress);
        shimmerLayout = rootView.findViewById(ResourceIds.shimmer_layout);
        emptyLayout = rootView.findViewById(ResourceIds.empty_layout);
        headerText = rootView.findViewById(ResourceIds.header_text);

        baseFilterList.setLayoutManager(new LinearLayoutManager(Justdialb2bApplication.getInstance(), LinearLayout.VERTICAL, false));
        valueList.setLayoutManager(new LinearLayoutManager(Justdialb2bApplication.getInstance(), LinearLayout.VERTICAL, false));

        // Loads the next page of values when scrolling near the end
        valueList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (valueList!=null && valueList.getLayoutManager() != null) {
                    if (dy > 0) {
                        int visibleItemCount = recyclerView.getChildCount();
                        int totalItemCount = valueList.getLayoutManager().getItemCount();
                        int pastVisibleItems = ((LinearLayoutManager) valueList.getLayoutManager()).findFirstVisibleItemPosition();
                        if (valueList.getAdapter() != null && valueList.getAdapter() instanceof ItemListAdapter) {
                            // Loads more when the end of the loaded rows is within 40 rows: first
                            // visible 10, 8 rows on screen and 55 loaded give 58, which is at
                            // least 55, so the next page of up to 50 is added. Paging stops once
                            // displayItems is as large as sectionValues.
                            if ((pastVisibleItems + visibleItemCount + 40) >= totalItemCount) {
                                if (sectionValues!=null && sectionValues.size() != displayItems.size()) {
                                    loadFilterItems(false);
                                    valueList.getAdapter().notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // The watcher removes itself while it runs and adds itself back at the end, so any
                // text change made during handling does not call it again.
                searchInput.removeTextChangedListener(this);
                try {
                    // For Location each change cancels the pending lookup and schedules a new one
                    // 60 ms later, so only the last text of a quick burst is sent. The task runs
                    // on the timer's thread and hops to the UI thread before touching views; if
                    // the fragment has no activity by then, nothing happens.
                    if (selectedFilter.equalsIgnoreCase("Location")) {
                        searchTimer.cancel();
                        searchTimer.purge();
                        searchTimer = new Timer();
                        searchTimer.schedule(new TimerTask() {
                            private void requestFor(final Editable query) {
                                try {
                                    // Blank text returns to popular cities, taken from memory when
                                    // already loaded and from the network otherwise.
                                    if (query != null && query.toString() != null && query.toString().trim().length() > 0) {
                                        requestCitySuggestions(false, query.toString());
                                    } else {
                                        if (popularCities != null) {
                                            showPopularCities();
                                        } else {
                                            requestCitySuggestions(true, "");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void run() {
                                Activity activity = getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(() -> {
                                        requestFor(editable);
                                    });
                                }

                            }
                        }, 60);
                    } else {

                        // Other filters are searched locally and at once; blank text restores the
                        // full value list.
                        if (editable != null && editable.toString() != null && editable.toString().trim().length() > 0) {
                            filterSections(editable.toString());
                        } else {
                            filterSections("");
                        }
                    }
                } catch (Exception e) {
                    // do nothing for edge case
                }
                searchInput.addTextChangedListener(this);
            }
        });
        gson = new Gson();

        // A filterAllJson argument is parsed without any request; only text that is not valid JSON
        // makes the JSONObject constructor throw and fall back to the full request, since
        // parseFilterResponse catches its own errors.
        if (getArguments() != null && getArguments().getString("filterAllJson", "").trim().length() > 0) {
            filterAllJson = getArguments().getString("filterAllJson", "");
            try {
                parseFilterResponse(new JSONObject(filterAllJson));
            } catch (Exception e) {
                requestFilterAll();
            }
        } else {
            requestFilterAll();

        }
        return rootView;
    }

    /**
     * Posts the last filter reply text as a TextHolder on the event bus; an empty filterAllJson
     * posts nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (filterAllJson != null && filterAllJson.trim().length() > 0) {
                EventDispatcher.getDefault().post(new TextHolder(filterAllJson));
            }
        } catch (Exception e) {
            // Do Nothing
        }

    }
    /**
     * Handles only request code 4004 from requestLocation. A fine location grant restarts
     * requestLocation; any other outcome, including an empty result from a cancelled request,
     * shows the same settings dialog with code 5005, whose result comes back in onActivityResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, @NonNull int[] grantResults) {


        Map<String, Integer> perms = new HashMap<String, Integer>();
        if (requestCode == 4004) {


            // Initial
            perms.put(Manifest.permission.ACCESS_FINE_LOCATION, 0);
            // Fill with results
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for ACCESS_FINE_LOCATION
                if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {


                    requestLocation();
                } else {
                    // Permission Denied
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {

                        PermissionHelper.showPermissionDialog(this, "Your Location permission is disabled for ShopHub, please enable it to access near me & maps feature, Go to Settings ---> Permission ---> Location", 5005, null);
                    } else {

                        PermissionHelper.showPermissionDialog(this, "Your Location permission is disabled for ShopHub, please enable it to access near me & maps feature, Go to Settings ---> Permission ---> Location", 5005, null);
                    }
                }
            } else {


                PermissionHelper.showPermissionDialog(this, "Your Location permission is disabled for ShopHub, please enable it to access near me & maps feature, Go to Settings ---> Permission ---> Location", 5005, null);


            }

        }
    }
    /**
     * Sends a footer visibility event with true when the fragment starts and with false in onStop,
     * for either host activity type; any other host is left alone.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            if (this.getActivity() != null && this.getActivity() instanceof  MainActivity ) {
                ((MainActivity) this.getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            } else if (this.getActivity() != null && this.getActivity() instanceof DefaultActivity) {
                ((DefaultActivity)this.getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            }
        } catch (final Exception e) {
            // do nothing
        }
    }

    /**
     * Mirrors onStart with false.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (this.getActivity() != null && this.getActivity() instanceof  MainActivity) {
                ((MainActivity)this.getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            } else if (this.getActivity() != null && this.getActivity() instanceof DefaultActivity) {
                ((DefaultActivity)this.getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            }
        } catch (final Exception e) {
            // do nothing
        }
    }

    /**
     * Builds search results for the current search filter: matches from sectionAll first, then
     * other matches from the full value list not already taken, both by case-insensitive
     * substring. With query "re", values Red, Green and Blue, and Green checked, the result is
     * Green then Red. A blank query leaves search mode and restores the full list; either way a
     * new adapter is attached over the first page of displayItems.
     */
    public final void filterSections(String query) {
        if (query != null && query.trim().length() > 0) {
             {
                searching = true;
                ArrayList<String> newSet = new ArrayList<>();
                for (String item : sectionAll) {
                    if (item.toLowerCase().contains(query.toLowerCase())) {
                        newSet.add(item);
                    }
                }
                for (String item : filterMap.get(selectedFilter).getValueList()) {
                    if ((item.toLowerCase().contains(query.toLowerCase())) && !newSet.contains(item)) {
                        newSet.add(item);
                    }
                }

                sectionValues = newSet;

                loadFilterItems(true);
                valueList.setAdapter(null);
                valueList.setAdapter(new ItemListAdapter(displayItems, CityFilterFragment2.this));
            }
        } else {
            
                sectionValues = filterMap.get(selectedFilter).getValueList();
                searching = false;
                loadFilterItems(true);
                valueList.setAdapter(null);
                valueList.setAdapter(new ItemListAdapter(displayItems, CityFilterFragment2.this));

        }
    }

    /**
     * Maps one base filter JSON object to a FilterItem, copying keys into setters as they stand:
     * "mh" fills title, cat id and hint, "mv" fills imageUrl, and "f_mv" fills the label that
     * selections and buildBaseFilterJson match on. An "mv" of 5004 or 100006 sets the icon tag to
     * "1".
     */
    public final FilterItem parseFilterItem(JSONObject jsonObject) {
        FilterItem item = new FilterItem();
        item.setTitle(jsonObject.optString("mh"));
        item.setCatId(jsonObject.optString("mh"));
        item.setHint(jsonObject.optString("mh"));
        item.setImageUrl(jsonObject.optString("mv"));
        item.setBadge(jsonObject.optString("md"));
        item.setSortKey(jsonObject.optString("ms"));
        item.setCode(jsonObject.optString("tab_url", ""));
        item.setUrl(jsonObject.optString("taf", ""));
        item.setSubtitle(jsonObject.optString("i", ""));
        item.setDescription(jsonObject.optString("i_s", ""));
        item.setLabel(jsonObject.optString("f_mv"));
        try {
            if ("5004".equalsIgnoreCase(item.getImageUrl()) || "100006".equalsIgnoreCase(item.getImageUrl())) {
                item.setIconTag("1");
            }
        } catch (final Exception e) {
        }
        // A non-empty "d" array becomes the sub items, each also carrying the parent's "mv" and
        // "f_mv"; url is then set to "1", replacing the "taf" value. The view type uses the JSON
        // "taf": more than one sub item gives grid when it is "1" and list otherwise, and exactly
        // one sub item gives banner.
        if (jsonObject.optJSONArray("d") != null && jsonObject.optJSONArray("d").length() > 0) {
            if (jsonObject.optJSONArray("d").length() > 0) {
                item.setUrl("1");
            }
            ArrayList<SecondarySubFilterModel> subFilterModels = new ArrayList<>();

            for (int i = 0; i < jsonObject.optJSONArray("d").length(); i++) {
                JSONObject jObject = jsonObject.optJSONArray("d").optJSONObject(i);
                SecondarySubFilterModel model = new SecondarySubFilterModel();
                model.setSubFilterValue(jObject.optString("v"));
                model.setSubFilterDescription(jObject.optString("d"));
                model.setSubFilterTag(jObject.optString("d_ln"));
                model.setSubFilterFooter(jObject.optString("f"));
                model.setSubFilterSort(jObject.optString("s"));
                model.setSubFilterNationalCatId(jObject.optString("nc"));
                model.setSubFilterCategory(jObject.optString("c"));
                model.setSubFilterExtra(jObject.optString("e"));
                model.setSubFilterLabel(jsonObject.optString("mv"));
                model.setSubFilterSubtitle(jsonObject.optString("f_mv"));
                model.setSubFilterImage(jObject.optString("i"));
                model.setSubFilterImageSelected(jObject.optString("i_s"));
                subFilterModels.add(model);
            }
            item.setItems(subFilterModels);
            if (subFilterModels.size() > 1) {
                if (jsonObject.optString("taf", "2").equals("1")) {
                    item.setPosition(FilterItem.VIEW_TYPE_GRID);
                } else {
                    item.setPosition(FilterItem.VIEW_TYPE_LIST);
                }
            } else {
                item.setPosition(FilterItem.VIEW_TYPE_BANNER);
            }

        }

        // For "mv" 5003 the sub items are replaced by one holding the current selectedCity, and
        // the item shows the city when one is set or falls back to its hint otherwise. This runs
        // at parse time, so the city must already have been read from the arguments.
        if (item.getImageUrl().equals("5003")) {
            ArrayList<SecondarySubFilterModel> selectedModels = new ArrayList<>();
            SecondarySubFilterModel model = new SecondarySubFilterModel();
            model.setSubFilterValue(selectedCity);
            model.setSubFilterExtra("5003");
            selectedModels.add(model);
            item.setItems(selectedModels);

            if (selectedCity != null && selectedCity.trim().length() > 0) {

                item.setLocation(selectedCity);
                item.setSelected(true);
            } else {
                item.setLocation(item.getHint());
                item.setSelected(false);
            }


        }
        return item;
    }

    /**
     * A list saved in prefs is shown at once and then refreshed through the _cache request; with
     * nothing saved, the built-in list is parsed, saved and shown without any request. Any error,
     * such as saved text that is not a JSON array, falls back to a network request for popular
     * cities.
     */
    public final void loadPopularCities() {

        try {
                if(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "b2b_popular_city", "")!=null && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "b2b_popular_city", "").trim().length()>0) {
                    this.popularCities = new JSONArray(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "b2b_popular_city", ""));
                    showPopularCities();
                    requestPopularCitySuggestions(true,"");
                }else {
                    String popularCitysString="{\n  \"results\": [\n    {\n      \"citystate\": \"Ahmedabad\"\n    },\n    {\n      \"citystate\": \"Bangalore\"\n    },\n    {\n      \"citystate\": \"Chennai\"\n    },\n    {\n      \"citystate\": \"Delhi\"\n    },\n    {\n      \"citystate\": \"Hyderabad\"\n    },\n    {\n      \"citystate\": \"Kolkata\"\n    },\n    {\n      \"citystate\": \"Mumbai\"\n    },\n    {\n      \"citystate\": \"Pune\"\n    },\n    {\n      \"citystate\": \"Chandigarh\"\n    },\n    {\n      \"citystate\": \"Coimbatore\"\n    },\n    {\n      \"citystate\": \"Ernakulam\"\n    },\n    {\n      \"citystate\": \"Goa\"\n    },\n    {\n      \"citystate\": \"Indore\"\n    },\n    {\n      \"citystate\": \"Jaipur\"\n    },\n    {\n      \"citystate\": \"Mysore\"\n    }\n  ],\n  \"totalNumberofResults\": \"1067\"\n}";
                    JSONObject responseobject =new JSONObject(popularCitysString);
                    if (responseobject.optJSONArray("results") != null && responseobject.optJSONArray("results").length() > 0) {
                        this.popularCities = responseobject.optJSONArray("results");
                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "b2b_popular_city", responseobject.optJSONArray("results").toString());
                        showPopularCities();
                    }
                }


        } catch (final Exception e) {
            requestCitySuggestions(true, "");
        }
    }


    /**
     * Rebuilds popularCityList from popularCities, skipping entries that are not objects, and
     * attaches a new PopularCityAdapter given selectedCity for marking. Nothing happens while
     * popularCities is null.
     */
    public final void showPopularCities() {
        if (this.popularCities != null) {
            popularCityList.clear();
            for (int i = 0; i < popularCities.length(); i++) {
                if (popularCities.optJSONObject(i) != null) {
                    CityItem item = Justdialb2bApplication.getInstance().gson.fromJson(popularCities.optJSONObject(i).toString(), CityItem.class);
                    popularCityList.add(item);
                }
            }
            popularCityAdapter = new PopularCityAdapter(popularCityList, getActivity(), true, this, selectedCity);
            valueList.setAdapter(popularCityAdapter);
        }
    }

    /**
     * Same as showPopularCities but for a typed-city reply; it reuses popularCityList, so the
     * popular list has to be rebuilt from popularCities when the search text is cleared, which
     * afterTextChanged does.
     */
    public final void showCitySuggestions(JSONArray suggestions) {
        if (suggestions != null) {
            popularCityList.clear();
            for (int i = 0; i < suggestions.length(); i++) {
                if (suggestions.optJSONObject(i) != null) {
                    CityItem item = Justdialb2bApplication.getInstance().gson.fromJson(suggestions.optJSONObject(i).toString(), CityItem.class);
                    popularCityList.add(item);
                }
            }
            popularCityAdapter = new PopularCityAdapter(popularCityList, getActivity(), true, this, selectedCity);
            valueList.setAdapter(popularCityAdapter);
        }
    }
    public void setMinOrderQuantity(String quantity) {
        minOrderQty = quantity;
    }
    /**
     * Switches the right pane to another filter; picking the current one again only scrolls the
     * left list. Search filters with a non-empty value list go through requestSectionFilter behind
     * a spinner, the Location base filter shows the city controls and popular cities, and other
     * base filters get an OptionAdapter2 over their items. A search filter with an empty value
     * list that is not also a base filter is not opened.
     */
    public void selectFilter(String title, int position) {
        try {
            if (!selectedFilter.equalsIgnoreCase(title) && filterMap.containsKey(title) && filterMap.get(title).getValueList() != null && filterMap.get(title).getValueList().size() > 0) {
                searching = false;
                searchInput.setText("");
                // A searchOpt of "1" shows the search box with the filter name as hint; the city
                // controls are hidden for every search filter.
                if (filterMap.get(title).getSearchOpt() != null && filterMap.get(title).getSearchOpt().equalsIgnoreCase("1")) {
                    hintLayout.setVisibility(View.VISIBLE);
                    searchInput.setHint(title);
                } else {
                    hintLayout.setVisibility(View.GONE);
                }
                clearLayout.setVisibility(View.GONE);
                selectedCityLayout.setVisibility(View.GONE);
                nearMeLayout.setVisibility(View.GONE);
                selectedIndex = position;
                // selectedFilter is set before requestSectionFilter, which reads it to find the
                // search id to send.
                selectedFilter = title;
                valueList.setAdapter(null);
                valueList.setVisibility(View.GONE);
                valueProgress.setVisibility(View.VISIBLE);

                requestSectionFilter();
            } else if (!selectedFilter.equalsIgnoreCase(title) && baseFilterMap.containsKey(title) && baseFilterMap.get(title) != null) {
                if (title.equalsIgnoreCase("Location")) {
                    hintLayout.setVisibility(View.VISIBLE);
                    clearLayout.setVisibility(View.VISIBLE);
                    // The chosen-city row appears only when a city is set, while the near-me and
                    // clear controls are shown for Location every time.
                    if (selectedCity != null && selectedCity.length() > 0) {
                        selectedCityLayout.setVisibility(View.VISIBLE);

                    }
                    nearMeLayout.setVisibility(View.VISIBLE);
                    searchInput.setHint(title);
                    selectedIndex = position;
                    selectedFilter = title;
                    valueList.setAdapter(null);
                    loadPopularCities();
                } else {
                    hintLayout.setVisibility(View.GONE);
                    clearLayout.setVisibility(View.GONE);
                    nearMeLayout.setVisibility(View.GONE);
                    selectedCityLayout.setVisibility(View.GONE);
                    selectedIndex = position;
                    selectedFilter = title;
                    valueList.setAdapter(null);
                    valueList.setAdapter(new OptionAdapter2(getActivity(), baseFilterMap.get(title), CityFilterFragment2.this));
                }
            }
            baseFilterList.smoothScrollToPosition(position);
        } catch (Exception e) {
        }
    }

    /**
     * Shows or hides the chosen-city row and stores city in selectedCity. Both branches set the
     * active icon, and only the clear control sets the inactive one; clearing through here also
     * resets cityCleared.
     */
    public void setSelectedCity(String city) {
        if (city != null && city.trim().length() > 0) {
            cityIcon.setImageResource(DrawableIds.ic_location_active);
            selectedCityLayout.setVisibility(View.VISIBLE);
            selectedCityText.setText(city);
            selectedCity = city;

        } else {
            cityIcon.setImageResource(DrawableIds.ic_location_active);
            selectedCityLayout.setVisibility(View.GONE);
            selectedCityText.setText(city);
            selectedCity = city;
            cityCleared = false;
        }
    }

    /**
     * Flips value in the current filter's choices and redraws that filter's row in the left list.
     * For Location nothing is flipped and the row is only redrawn, which is how city changes
     * refresh it. Otherwise the value goes to the "Brand Name" set for the filter with search id
     * 122, to selectedFilters for other search filters, or to selectedBaseFilters for base
     * filters; a set that becomes empty is removed.
     */
    public void toggleValue(String value) {
        try {
            if (selectedFilter.equalsIgnoreCase("Location")) {
                if (baseFilterList.getAdapter() != null) {
                    baseFilterList.getAdapter().notifyItemChanged(selectedIndex);
                }
            } else {
                if (filterMap != null && filterMap.get(selectedFilter) != null && filterMap.get(selectedFilter).getSearchId().equalsIgnoreCase("122")) {

                    if (selectedFilters.containsKey("Brand Name") && selectedFilters.get("Brand Name") != null) {
                        HashSet<String> selectedItems = selectedFilters.get("Brand Name");
                        if (selectedItems.contains(value)) {
                            selectedItems.remove(value);
                            if (selectedItems.size() > 0) {
                                selectedFilters.put("Brand Name", selectedItems);
                            } else {

                                selectedFilters.remove("Brand Name");
                            }
                        } else {
                            selectedItems.add(value);
                            selectedFilters.put("Brand Name", selectedItems);
                        }
                    } else {
                        HashSet<String> selectedItems = new HashSet<>();

                        selectedItems.add(value);
                        selectedFilters.put("Brand Name", selectedItems);

                    }
                } else {
                    // handle toggle selection
                    if (selectedFilters != null && filterMap.get(selectedFilter) != null) {
                        if (selectedFilters.containsKey(selectedFilter) && selectedFilters.get(selectedFilter) != null) {
                            HashSet<String> selectedItems = selectedFilters.get(selectedFilter);
                            if (selectedItems.contains(value)) {
                                selectedItems.remove(value);
                                if (selectedItems.size() > 0) {
                                    selectedFilters.put(selectedFilter, selectedItems);
                                } else {

                                    selectedFilters.remove(selectedFilter);
                                }
                            } else {
                                selectedItems.add(value);
                                selectedFilters.put(selectedFilter, selectedItems);
                            }
                        } else {
                            HashSet<String> selectedItems = new HashSet<>();
                            selectedItems.add(value);
                            selectedFilters.put(selectedFilter, selectedItems);

                        }
                    } else {
                        // Reached only when selectedFilter is not a search filter, so base filter
                        // choices never land in selectedFilters.
                        if (selectedBaseFilters != null && baseFilterMap.get(selectedFilter) != null) {
                            if (selectedBaseFilters.containsKey(selectedFilter) && selectedBaseFilters.get(selectedFilter) != null) {
                                HashSet<String> selectedItems = selectedBaseFilters.get(selectedFilter);
                                if (selectedItems.contains(value)) {
                                    selectedItems.remove(value);
                                    if (selectedItems.size() > 0) {
                                        selectedBaseFilters.put(selectedFilter, selectedItems);
                                    } else {

                                        selectedBaseFilters.remove(selectedFilter);
                                    }
                                } else {
                                    selectedItems.add(value);
                                    selectedBaseFilters.put(selectedFilter, selectedItems);
                                }
                            } else {

                                HashSet<String> selectedItems = new HashSet<>();
                                selectedItems.add(value);
                                selectedBaseFilters.put(selectedFilter, selectedItems);
                            }
                        }
                    }
                }

                if (baseFilterList.getAdapter() != null) {
                    baseFilterList.getAdapter().notifyItemChanged(selectedIndex);
                }
            }
        } catch (final Exception e) {
        }
    }

    /**
     * Same routing and flip rules as toggleValue, but for a named filter instead of selectedFilter
     * and without any redraw; parseFilterResponse uses it to apply incoming choices before the
     * left list has its adapter.
     */
    public void toggleSelection(String value, String label) {
        try {
            if (filterMap != null && filterMap.get(label) != null && filterMap.get(label).getSearchId().equalsIgnoreCase("122")) {

                if (selectedFilters.containsKey("Brand Name") && selectedFilters.get("Brand Name") != null) {
                    HashSet<String> selectedItems = selectedFilters.get("Brand Name");
                    if (selectedItems.contains(value)) {
                        selectedItems.remove(value);
                        if (selectedItems.size() > 0) {
                            selectedFilters.put("Brand Name", selectedItems);
                        } else {

                            selectedFilters.remove("Brand Name");
                        }
                    } else {
                        selectedItems.add(value);
                        selectedFilters.put("Brand Name", selectedItems);
                    }
                } else {
                    HashSet<String> selectedItems = new HashSet<>();

                    selectedItems.add(value);
                    selectedFilters.put("Brand Name", selectedItems);

                }
            } else {
                // handle toggle selection
                if (selectedFilters != null && filterMap.get(label) != null) {
                    if (selectedFilters.containsKey(label) && selectedFilters.get(label) != null) {
                        HashSet<String> selectedItems = selectedFilters.get(label);
                        if (selectedItems.contains(value)) {
                            selectedItems.remove(value);
                            if (selectedItems.size() > 0) {
                                selectedFilters.put(label, selectedItems);
                            } else {

                                selectedFilters.remove(label);
                            }
                        } else {
                            selectedItems.add(value);
                            selectedFilters.put(label, selectedItems);
                        }
                    } else {
                        HashSet<String> selectedItems = new HashSet<>();
                        selectedItems.add(value);
                        selectedFilters.put(label, selectedItems);

                    }
                } else {
                    if (selectedBaseFilters != null && baseFilterMap.get(label) != null) {
                        if (selectedBaseFilters.containsKey(label) && selectedBaseFilters.get(label) != null) {
                            HashSet<String> selectedItems = selectedBaseFilters.get(label);
                            if (selectedItems.contains(value)) {
                                selectedItems.remove(value);
                                if (selectedItems.size() > 0) {
                                    selectedBaseFilters.put(label, selectedItems);
                                } else {

                                    selectedBaseFilters.remove(label);
                                }
                            } else {
                                selectedItems.add(value);
                                selectedBaseFilters.put(label, selectedItems);
                            }
                        } else {

                            HashSet<String> selectedItems = new HashSet<>();
                            selectedItems.add(value);
                            selectedBaseFilters.put(label, selectedItems);
                        }
                    }
                }
            }
        } catch (final Exception e) {
        }
    }
}
