/*
 * Shows a paged list of search results under a horizontal row of filter chips, and rebuilds the
 * request whenever a chip, the city or incoming filter data changes. onCreateView reads the
 * arguments into city, area, searchQuery, attributeValues, multiValues and sffilterMap, then calls
 * requestResults after 300 ms. The first page to arrive after a reset also triggers
 * requestFilters, whose reply parseFilters turns into filterList. Chip taps write selectedFilters,
 * and buildFilterParams serializes it into attributeValues and multiValues, clears the list and
 * reloads page 1. Scrolling to the end requests the next page, guarded by canLoadNext and
 * canLoadMore.
 */
package app.filter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.selraren.android.utils.JdCustomTextView;

import app.common.AppPrefs;
import app.common.DividerDecoration;

import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.autosuggest.AutoSuggestFragment;
import app.autosuggest.CityPickListener;
import app.autosuggest.CityQueryCallback;

import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.ConnectivityEvent;
import app.network.NetworkChecker;
import app.network.ResponseListener;

import app.permissions.PermissionHelper;

import catalogue.PositionListener;

import app.events.RefreshEvent;
import app.events.SearchEvent;

import app.speech.SpeechState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * It is passed to ResultsAdapter and FilterChipAdapter as their listener, and most interface
 * methods below simply return one of its fields.
 */
public class B2bResultFragment extends Fragment implements ResponseListener, ListingActions, CityPickListener, CityQueryCallback, PositionListener, FilterCallbacks{
    /**
     * shimmerLayout covers the result list while a request runs. filterShimmerLayout covers the
     * chip row, and hideShimmers and hideFilterShimmer hide it only once filterList has chips, so
     * it stays up until the filter reply is parsed.
     */
    public ShimmerFrameLayout shimmerLayout,filterShimmerLayout;
    public RelativeLayout emptyLayout;
    public JdCustomTextView searchHeaderText;
    public RelativeLayout autoSuggestLayout,scrollTopLayout,toolbarLayout;
    public RecyclerView filterRecyclerView, resultRecyclerView;
    public RelativeLayout emptyContainer,loadingContainer, emptySubContainer,loadingSubContainer;
    public TextView emptyHeading,loadingHeading;
    public View recommendedDivider,spacerView;
    /**
     * city and area go into every results request. The other strings are banner texts that
     * handleResultsResponse reads from bd_data or from top-level keys, and each ResultsAdapter
     * built here is given their values at the time it is built.
     */
    public String city,area,formHeading="",bdTextValue="",bestDealText="",formButtonText="",smsEmailLink="";
    /**
     * initialCity and initialArea keep the argument values, while city and area change when a
     * SearchEvent applies a new city.
     */
    public String initialCity, initialArea;
    public String bdTextOrder;
    public String newAddText, newAddColor, newAddTextColor;
    /**
     * pageNumber is 1-based and sent as pg_no. It goes up by one before each next-page request,
     * steps back after a failed later page, and returns to 1 in resetAndLoad. pageSize is the row
     * count that makes a page full.
     */
    public int pageSize = 10, pageNumber = 1;
    /**
     * Filled from the reply's viewchange array on a first page only, and handed to
     * FilterChipAdapter when that adapter is first created.
     */
    public ArrayList viewChangeList = new ArrayList();
    /**
     * Set once the view type has been taken from the server or from preferences. resetResults does
     * not clear it, so later reloads keep the chosen layout.
     */
    public boolean viewFlagApplied = false;
    /**
     * Passed to the shared results parser with each reply and cleared when a new city is applied.
     */
    public LinkedHashMap sessionMap = new LinkedHashMap();
    public GridLayoutManager gridLayoutManager;
    public RelativeLayout voiceSearchLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBarLayout;
    public View rootView;
    public AppCompatImageView shareButton,backButton;
    public String categoryName = "";
    public int firstVisiblePosition, visibleItemCount, totalItemCount;
    public TextView searchTextView;
    public String spCall, sType;
    /**
     * Read only by the delayed scroll-to-top check, which shows the button only while this is 1.
     */
    public int spanCount = 1;
    /**
     * Rebuilt from the TxnButtons array on each first page and returned by getOfferItems.
     */
    public ArrayList<ButtonStyle> txnButtons = new ArrayList<>();
    public CoordinatorLayout coordinatorLayout;
    public String callText = "", bdTextSource = "";
    /**
     * Parsed from the queryjson argument. Each of its keys except stype and spcall is copied into
     * both request maps after the fixed parameters, so a key with the same name, such as city,
     * replaces the fixed value.
     */
    public JSONObject queryJson=null;
    /**
     * A copy of the entries in the sffilter argument. It is cleared when ResultFilterData arrives
     * and is returned by getSffilterMap.
     */
    public HashMap<String, HashSet<String>> sffilterFromArgs = new HashMap<>();
    /**
     * Holds at most a Brand Name entry whose value is a set of brand names, taken from the brand
     * entry in attrVal or from a Brands chip pick. ResultFilterData replaces the whole map.
     */
    public HashMap brandFilters = new HashMap();
    public HashMap attributeFilters = new HashMap();
    /**
     * Taken from the area field of ResultFilterData, and counted as one filter by isFilterEmpty
     * when it is not blank.
     */
    public String searchLabel = "";
    public String selectedSearchValue = "";
    public AppCompatMultiAutoCompleteTextView searchEditText;
    public String selectedLabelText = "";
    /**
     * A JSON array string taken from the city field of ResultFilterData. buildFilterParams appends
     * its elements to attributeValues.
     */
    public String additionalFilterJson = "";
    public String tag = B2bResultFragment.class.getName();
    /**
     * Set to the chip hint Distance or Popular when that single-select chip is selected, and set
     * back to empty when it is deselected.
     */
    public String sortFilter = "";
    public String viewFlag = "";
    /**
     * True after a reply with data has been bound, and false again after resetResults.
     */
    public boolean resultsBound = false;
    public int selectedIndex = -1;
    /**
     * Set when the search field is touched, and cleared by the next SearchEvent that carries a
     * city.
     */
    public boolean pendingSearchChange = false;

    /**
     * Created by the first parseFilters call that yields chips and reused after that. It is built
     * over filterList, and each change to that list here is followed by a notify call.
     */
    public FilterChipAdapter filterAdapter;
    /**
     * The parsed attrVal array from creation. The first parseFilters call uses it to restore chip
     * state.
     */
    public JSONArray savedAttributes = null;
    /**
     * True for the recommended-products screen. The chip row stays hidden in this mode.
     */
    public boolean recommendedMode = false;


    /**
     * Called when a request fails, with the tag given to ApiRequests as status. Only the results
     * and filter tags are handled; a failed share-log request does nothing here.
     */
    @Override
    public void onFailure(String status) {
        // Clearing both paging flags lets the next scroll or connectivity event try again.
        // handleEmptyOrLoading then either steps pageNumber back to the last page that loaded or,
        // when nothing is shown yet, brings up the retry view.
        if ("B2B_RESULT_REQUESTING".equals(status)) {
            canLoadMore = false;
            canLoadNext = false;
            handleEmptyOrLoading();
        } else if ("B2B_FILTER_REQUESTING".equals(status)) {
            // A failed filter request only clears the chip placeholder. onSuccess asks for filters
            // only while resultsLoaded is false, so the chips are fetched again only after a reset
            // such as a filter or city change.
            try {
                if (filterShimmerLayout != null) {
                    filterShimmerLayout.stopShimmerAnimation();
                    filterShimmerLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * getSearchQuery, getSelectedSearchValue and getSelectedValue all return selectedSearchValue,
     * the value last set by applySearchText, updateInput, onCityPicked or a restored 5003 entry.
     * None of them returns searchQuery.
     */
    @Override
    public String getSearchQuery() {
        return selectedSearchValue;
    }

    public String getSelectedSearchValue() {
        return selectedSearchValue;
    }

    public String getSelectedValue() {
        return selectedSearchValue;
    }

    /**
     * Returns sortOrder, which the first page sets from its newbddesign key. The Distance and
     * Popular chips write sortFilter instead, which this method does not read.
     */
    @Override
    public String getSortKey() {
        return sortOrder;
    }

    public HashMap getBrandFilters() {
        return brandFilters;
    }

    public String getSearchLabel() {
        return searchLabel;
    }

    @Override
    public void onPositionSelected(int position) {

    }

    @Override
    public void setRange(int index, int opt) {
        // Ignore taps until the first page of results has been loaded
        if (!resultsLoaded) return;
        // For a negative index this lookup throws, and so do the two lookups below. Each is
        // caught, so a negative index falls through to the layout toggle.
        try {
            DeepLinkHandler.getInstance().trackClick("prsltpge", filterList.get(index).getHint());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            FilterItem item = filterList.get(index);
            // A first option with disabled flag "1" ends the tap here. This matches
            // parseFilters, which disables an option when its flag is "1".
            if (item.getItems() != null && item.getItems().size() > 0 && item.getItems().get(0).getDisabledFlag().equalsIgnoreCase("1")) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
try{
    // The map screen gets city, area and searchQuery as a JSON string extra, and it starts only
    // when results exist. The method then goes on to the selection toggle below for the same chip.
    if (filterList.get(index).getHint().equalsIgnoreCase("map")) {
        if (resultList.size() == 0) return;
        Intent intent = new Intent(getActivity(), MapActivity.class);
        intent.putExtra("search", true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("city", city);
            jsonObject.put("area", area);
            jsonObject.put("SPCALL", "spcall");
            jsonObject.put("STYPE", "category_list");
            jsonObject.put("N_CATID", "");
            jsonObject.put("SEARCH", searchQuery);
            intent.putExtra("jsonobject", jsonObject.toString());
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(AttrResIds.enterAnimation,AttrResIds.exitAnimation);

        } catch (Exception e) {
        }

    }
}catch(Exception e){
    e.printStackTrace();
}
       // A toggle needs at least one result and a live adapter. Each branch flips viewType, sets
       // the span count, detaches the adapter and removes every item decoration before adding one
       // divider, so repeated toggles never stack dividers. A new ResultsAdapter is then built
       // over the same resultList with the current banner strings.
       if (index < 0) {
            try {
                if (resultList.size() <= 0 || resultAdapter == null)
                    return;
                // MODE_PAGED becomes DEFAULT_SPAN with two columns, and any other value becomes
                // MODE_PAGED with one column. Starting from DEFAULT_SPAN, two taps go to
                // MODE_PAGED and then back.
                if (viewType == ResultsAdapter.MODE_PAGED) {
                    viewType = ResultsAdapter.DEFAULT_SPAN;
                    gridLayoutManager.setSpanCount(2);
                    resultRecyclerView.removeAllViews();
                    resultRecyclerView.setAdapter(null);
                    try {
                        while (resultRecyclerView.getItemDecorationCount() > 0) {
                            resultRecyclerView.removeItemDecorationAt(resultRecyclerView.getItemDecorationCount() - 1);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                   resultRecyclerView.addItemDecoration(new DividerDecoration(getActivity()));
                    resultAdapter = new ResultsAdapter(getActivity(), gridLayoutManager, resultList, B2bResultFragment.this, formHeading, bdTextValue, bdTextValue, bestDealText, formButtonText, smsEmailLink, city, area, this, "result");
                    resultAdapter.setViewMode(viewType);
                    resultRecyclerView.setAdapter(resultAdapter);
                } else {
                    viewType = ResultsAdapter.MODE_PAGED;
                    gridLayoutManager.setSpanCount(1);
                    resultRecyclerView.removeAllViews();
                    resultRecyclerView.setAdapter(null);
                    try {
                        while (resultRecyclerView.getItemDecorationCount() > 0) {
                            resultRecyclerView.removeItemDecorationAt(resultRecyclerView.getItemDecorationCount() - 1);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    resultRecyclerView.addItemDecoration(new DividerDecoration(getActivity()));
                    resultAdapter = new ResultsAdapter(getActivity(), gridLayoutManager, resultList, B2bResultFragment.this, formHeading, bdTextValue, bdTextValue, bestDealText, formButtonText, smsEmailLink, city, area, this, "result");
                    resultAdapter.setViewMode(viewType);
                    resultRecyclerView.setAdapter(resultAdapter);
                }
                // The chosen type is saved as lastviewtype. handleResultsResponse reads it on the
                // first reply unless the server sends override_view_flag as 1.
                AppPrefs.putString(Justdialb2bApplication.getInstance(),"lastviewtype",String.valueOf(viewType));
            }catch (Exception e){

            }
        }else {
            // Offline taps only show a toast. Online, the chip's flag is flipped first and then
            // read back into isSelected. For a chip with exactly one option, updateFilterSelection
            // adds or removes that option and reloads from page 1. Chips with several options only
            // change their flag here.
            if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                if( filterList.get(index).isSelected()){
                    filterList.get(index).setSelected(false);
                }else{
                    filterList.get(index).setSelected(true);
                }
                boolean isSelected = filterList.get(index).isSelected();
                if(filterList.get(index).getItems()!=null&& filterList.get(index).getItems().size()==1) {
                    FilterItem item = filterList.get(index);
                    if (isSelected)
                        updateFilterSelection(index, 0, isSelected);
                    else
                        updateFilterSelection(index, 0, isSelected);
                }
            } else {
                AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.noInternetMessage));
            }
        }

    }

    @Override
    public void setPageIndex(int index) {

    }

    @Override
    public String getHint() {
        return bdTextValue;
    }
    public String getCategoryName2() {
        return categoryName;
    }
    @Override
    public String getSubtitle() {
        return null;
    }
    @Override
    public String getCityName() {return city;}

    /**
     * Counts the entries in the attribute and brand maps, plus one each for a non-blank
     * searchLabel and a non-blank selectedSearchValue. Null maps count as zero. For example, one
     * brand entry with both strings blank gives a count of 1, so the method returns false.
     */
    public boolean isFilterEmpty() {
        int filterCount = 0;

        if (attributeFilters != null) {
            filterCount += attributeFilters.size();
        }

        if (brandFilters != null) {
            filterCount += brandFilters.size();
        }

        if (searchLabel != null && searchLabel.trim().length() > 0) {
            filterCount += 1;
        }

        if(selectedSearchValue != null && selectedSearchValue.trim().length() > 0) {
            filterCount += 1;
        }

        return filterCount == 0;
    }

    @Override
    public List getFilters() {
        return null;
    }
    @Override
    public String getFooterText() {return searchQuery;}
    @Override
    public String getSubCategoryName() {return null;}
    @Override
    public String getCategory() {return selectedSearchValue;}

    @Override
    public String getCategoryName() {return null;}

    @Override
    public String getFallbackTitle() {return bdTextSource;}

    @Override
    public String getFallbackSubtitle() {return callText;}

    @Override
    public ArrayList getOfferItems() {return txnButtons;}
    @Override
    public String getQueryText() {return searchQuery;}

    @Override
    public String getSelectedLabel() {return selectedLabelText;}

    /**
     * Returns the national_catid of the last reply that had data; it is null until such a reply
     * arrives.
     */
    @Override
    public String getNationalCatId(){
        return nationalCatId;
    }

    public HashMap getPriceFilters() {return attributeFilters;}

    /**
     * getDefaults returns the label map and getSelections the value map. Both are keyed by chip
     * hint and are first filled by parseFilters.
     */
    @Override
    public HashMap getDefaults() {
        return selectedFilterLabels;
    }
    @Override
    public HashMap getSelections() {
        return selectedFilterValues;
    }
    @Override
    public boolean hasSelection(ArrayList<SecondarySubFilterModel> items) {
        boolean selectedN = false;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelectedFlag()) {
                    selectedN = true;
                }
            }
        }
        return selectedN;
    }

    @Override
    public String getOptionLabel(FilterItem filter, SecondarySubFilterModel option) {
        if (selectedFilterValues.containsKey(filter.getHint())) {
            return selectedFilterValues.get(filter.getHint());
        } else {
            return "";
        }
    }

    /**
     * Places the caret after the current text. onCreateView posts this call so that it runs after
     * setText has been applied to the field.
     */
    private void moveCursorToEnd() {
        try {
            searchEditText.setSelection(searchEditText.getText().toString().length());

        } catch (Exception e) {

        }

    }

    /**
     * On ACTION_DOWN it opens the auto-suggest screen with the current query, city, area and the
     * product tab, and sets pendingSearchChange so that the next SearchEvent carrying a city is
     * applied. Returning true consumes the press, so the field's own touch handling does not run;
     * other actions return false.
     */
    private boolean onSearchTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                pendingSearchChange = true;
                getActivity().getSupportFragmentManager().beginTransaction();
                AutoSuggestFragment fragment=new AutoSuggestFragment();
                Bundle args = new Bundle();
                args.putString("searchtext", searchQuery);
                args.putString("city", city);
                args.putString("area", area);
                args.putBoolean("frmfragment", true);
                args.putInt(AutoSuggestFragment.SELECTED_TAB_TYPE_KEY, AutoSuggestFragment.PRODUCT_TYPE);
                fragment.setArguments(args);
                DeepLinkHandler.getInstance().openFragmentScreen(getActivity(),fragment,args,DeepLinkHandler.autoSuggestTag);
            } catch (Exception e) {

            }

            return true;
        }
        return false;
    }

    /**
     * Sends touches on the search field to onSearchTouch. onCreateView calls it after the field
     * has been given its text.
     */
    public final void setSearchTouchListener() {
        try {
            searchEditText.setOnTouchListener((view, motionEvent) -> onSearchTouch(view, motionEvent));
        } catch (Exception e) {

        }
    }

    /**
     * Finds the chip whose field id (getImageUrl) matches label, stores value in
     * selectedSearchValue, and replaces the chip's options with one option that carries that value
     * and extra 5003. A blank value resets the chip's label to its hint and clears its flag. No
     * request is sent, and an unmatched label changes nothing.
     */
    public void applySearchText(String label, String value) {
        try {
            int index = -1;
            for (int i = 0; i < filterList.size(); i++) {
                if (label.equalsIgnoreCase(filterList.get(i).getImageUrl())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0 && filterList.get(index) != null) {
                selectedSearchValue=value;

                ArrayList<SecondarySubFilterModel> l = new ArrayList<SecondarySubFilterModel>();
                SecondarySubFilterModel model = new SecondarySubFilterModel();
                model.setSubFilterLabel(filterList.get(index).getImageUrl());
                model.setSubFilterValue(selectedSearchValue);
                model.setSubFilterExtra("5003");
                l.add(model);
                filterList.get(index).setItems(l);
                if (selectedSearchValue != null && selectedSearchValue.trim().length() > 0) {
                    filterList.get(index).setLabel(selectedSearchValue);
                    filterList.get(index).setSelected(true);
                } else {
                    filterList.get(index).setLabel(filterList.get(index).getHint());
                    filterList.get(index).setSelected(false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateInput(FilterItem filter, String value) {
        try {
            int index = -1;
            for (int i = 0; i < filterList.size(); i++) {
                if (filter.getImageUrl().equalsIgnoreCase(filterList.get(i).getImageUrl())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0 && filterList.get(index) != null) {
                selectedSearchValue = value;
                ArrayList<SecondarySubFilterModel> l = new ArrayList<SecondarySubFilterModel>();
                SecondarySubFilterModel model = new SecondarySubFilterModel();
                model.setSubFilterLabel(filterList.get(index).getImageUrl());
                model.setSubFilterValue(selectedSearchValue);
                model.setSubFilterExtra("5003");
                l.add(model);
                filterList.get(index).setItems(l);
                if (selectedSearchValue != null && selectedSearchValue.trim().length() > 0) {
                    filterList.get(index).setLabel(selectedSearchValue);
                    filterList.get(index).setSelected(true);
                } else {
                    filterList.get(index).setLabel(filterList.get(index).getHint());
                    filterList.get(index).setSelected(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String str = "onActivityResultdata===" + getClass().getSimpleName() + " " + data;
        if (AppUtils.hasUserNumber() && data != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY) != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                AppUtils.openInWebView(getActivity(),jsonObject.getString("redirectlink"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new RefreshEvent());
        } else if (requestCode == 101) {
            if (ContextCompat.checkSelfPermission(Justdialb2bApplication.getInstance(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                startSpeechInput();
            }
        } else if(requestCode == 777 && data!=null){
            data.putExtra("city",city);
            data.putExtra("area",area);
            DeepLinkHandler.getInstance().handleVoiceSearch(getActivity(),data,AutoSuggestFragment.PRODUCT_TYPE);
        }
    }

    @Override
    public void refresh() {
        try {
            if (getActivity() != null && !getActivity().isFinishing() && NetworkChecker.getInstance().isConnected(getActivity())
                    && !canLoadNext && !canLoadMore && resultList.size() > 0
                    && NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                canLoadNext = true;
                canLoadMore = true;
                pageNumber++;
                if (resultAdapter != null) {
                    resultAdapter.setLoadMoreEnabled(true);
                    resultAdapter.notifyItemChanged(resultAdapter.getItemCount() - 1);
                }
                requestResults();
            }
        }catch (Exception e){

        }
    }
    @Override
    public void onBestPriceClicked(ResultPageListModel b, Activity activity) {
        try {
            DeepLinkHandler.getInstance().trackClick("prsltpge", "Get Best Price");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if (AppUtils.hasUserNumber()) {
                AppUtils.openInWebView(activity, b.getRedirectUrl());
            } else {
                Intent intent = new Intent(activity, B2BLogin.class);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("calledFrom", "b2blink");
                    jsonObject.put("redirectlink", b.getRedirectUrl());
                    jsonObject.put("hidegooglefacebooklogin", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsonObject.toString());
                getActivity().startActivityFromFragment(B2bResultFragment.this, intent, 100);
            }
        } catch (Exception e) {

        }
    }

    public HashMap getSffilterMap() {
        return sffilterFromArgs;
    }

    @Override
    public void clearAll() {
        try {
            selectedFilterLabels.clear();
            selectedFilterValues.clear();
            tempFilterMap.clear();
            selectedFilters.clear();
            selectedSearchValue = "";
            selectedLabelText = "";
            buildFilterParams();
            if (filterParamsJson != null) {
                filterList.clear();
                try {
                    if(filterRecyclerView.getAdapter()!=null)
                    filterRecyclerView.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                }
                if(filterParamsJson!=null&& filterParamsJson.optJSONObject("results")!=null&&filterParamsJson.optJSONObject("results").optJSONArray("primary")!=null)
                parseFilters(filterParamsJson.optJSONObject("results").optJSONArray("primary"), filterParamsJson.optJSONObject("results").optString("icon_path", ""));
                hideFilterShimmer();
            }
        } catch (Exception e) {

        }
    }



    @Override
    public void setOptionChecked(FilterItem filter, SecondarySubFilterModel option, boolean checked) {
        String str = "primaryFilterJson 2======" + resultsLoaded + "primaryfiltermodel === " + filter.getTitle();
        int i = 0;

        int index = -1;
        for (i = 0; i < filterList.size(); i++) {
            if (filter.getImageUrl().equalsIgnoreCase(filterList.get(i).getImageUrl())) {
                index = i;
                break;
            }
        }
        int secIndex=-1;
        if (index >= 0) {
            if(filterList.get(index).getItems()!=null) {
                for (i = 0; i < filterList.get(index).getItems().size(); i++) {
                    if (filterList.get(index).getItems().get(i).getSubFilterValue().equalsIgnoreCase(option.getSubFilterValue())) {
                        secIndex = i;
                        break;
                    }
                }
            }

        }
        // Ignore taps until the first page of results has been loaded
        if (!resultsLoaded) return;
        if (NetworkChecker.getInstance().isConnected(getActivity())) {
            // For a single-select chip, picking an all option that is already stored returns
            // early. Picking the stored non-all value again removes it, and if the first option is
            // an all option, that option is selected by recursion. For example, with 10-20 stored,
            // tapping 10-20 removes it and then stores option 0, all.
            if (filter.getBadge().equals("0")) {
                    if ("all".equalsIgnoreCase(option.getSubFilterValue())) {
                        if(selectedFilterValues.containsKey(filter.getHint())&&selectedFilterValues.get(filter.getHint()).equalsIgnoreCase(option.getSubFilterValue())){
                            return;
                        }
                        selectedFilterValues.put(filter.getHint(),  option.getSubFilterValue());
                        selectedFilterLabels.put(filter.getHint(),  option.getSubFilterDescription());


                    } else {
                        if(selectedFilterValues.containsKey(filter.getHint())&&selectedFilterValues.get(filter.getHint()).equalsIgnoreCase(option.getSubFilterValue())){
                            selectedFilterValues.remove(filter.getHint());
                            try {
                                selectedFilterLabels.remove(filter.getHint());
                            }catch (Exception e){

                            }

                            try {
                                if (filter.getItems() != null && filter.getItems().size() > 0 && ("all".equalsIgnoreCase(filter.getItems().get(0).getSubFilterValue()) || "all".equalsIgnoreCase(filter.getItems().get(0).getSubFilterDescription()))) {

                                    setOptionChecked(filter,filter.getItems().get( 0), true);
                                    return;
                                }
                            }catch (Exception e){

                            }

                        }else{
                            selectedFilterValues.put(filter.getHint(),  option.getSubFilterValue());
                            selectedFilterLabels.put(filter.getHint(),  option.getSubFilterDescription());

                        }

                    }
            }else{
                // Multi-select options are flipped only when the chip has more than one option and
                // both indices were found; a lone option keeps its flag.
                if(filter.getItems()!=null&&filter.getItems().size()>1&&index>=0&&secIndex>=0) {
                  SecondarySubFilterModel localModel=  filterList.get(index).getItems().get(secIndex);
                  localModel.setSelected(!localModel.isSelectedFlag());
                  filterList.get(index).getItems().set(secIndex, localModel);
                }
            }
            if(index >= 0&& secIndex>=0) {
                if (filterList.get(index).getBadge().equals("0")) {
                    filterList.get(index).setSelected( checked);
                } else {
                    boolean selected = hasSelection(filterList.get(index).getItems());
                    filterList.get(index).setSelected(selected);
                }
            }
        } else {
            AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.noInternetMessage));
        }
    }

    @Override
    public void removeOption(FilterItem filter, SecondarySubFilterModel option) {

        if (String.valueOf(filter.getBadge()).equals("0")) {
             new ArrayList<String>().add(option.getSubFilterValue());
                ArrayList<SecondarySubFilterModel> modelArrayList = new ArrayList<SecondarySubFilterModel>();
                modelArrayList.add(option);
                selectedFilters.put(filter.getHint(), modelArrayList);
        try {
        ArrayList<String> keysToRemove = new ArrayList<String>();

        for (Map.Entry<String, ArrayList<SecondarySubFilterModel>> entry : selectedFilters.entrySet()) {


                    if (entry.getValue().get(0).getSubFilterValue().equals(option.getSubFilterValue()) && !filter.getHint().equals(entry.getKey())) {
                        keysToRemove.add(entry.getKey());
                    }


        }
        for (int i = 0; i < keysToRemove.size(); i++) {
        }
        }catch (Exception e){

        }
        } else if (String.valueOf(filter.getBadge()).equals("1")) {
                if (selectedFilters.containsKey(filter.getHint())) {
                    ArrayList<SecondarySubFilterModel> modelArrayList = selectedFilters.get(filter.getHint());
                    boolean isAvailable = false;
                    int i = 0;
                    for (i = 0; i < modelArrayList.size(); i++) {
                        if (option.getSubFilterValue().equals(modelArrayList.get(i).getSubFilterValue())) {
                            isAvailable = true;
                            break;
                        }
                    }
                    if (!isAvailable) {
                        i = -1;
                    }
                    if (!isAvailable && i == -1) {
                        modelArrayList.add(option);
                        selectedFilters.put(filter.getHint(), modelArrayList);
                    }


                } else {
                    ArrayList<SecondarySubFilterModel> modelArrayList = new ArrayList<SecondarySubFilterModel>();
                    modelArrayList.add(option);
                    selectedFilters.put(filter.getHint(), modelArrayList);

                }
            }

    }

    @Override
    public void toggleOption(FilterItem filter, SecondarySubFilterModel option, boolean checked) {
        try{
        if (filter.getBadge().equals("0")) {
            if(filter.getHint().equalsIgnoreCase("Distance")) {
                if(filter.getHint().equalsIgnoreCase("Distance")  && checked) {
                    sortFilter = filter.getHint();
                }else if(filter.getHint().equalsIgnoreCase("Distance")  && !checked){
                    sortFilter = "";
                }
            }else if(filter.getHint().equalsIgnoreCase("Popular")) {
                if(filter.getHint().equalsIgnoreCase("Popular")  && checked){
                    sortFilter = filter.getHint();
                }else if(filter.getHint().equalsIgnoreCase("Popular")  && !checked){
                    sortFilter = "";
                }
            }
        }
        if (String.valueOf(filter.getBadge()).equals("0")) {
                // Checking a single-select option replaces the hint's list. Unchecking removes the
                // hint, along with any other hint that has more than one option and whose first
                // option has the same value.
                if (checked) {
                    new ArrayList<String>().add(option.getSubFilterValue());
                    ArrayList<SecondarySubFilterModel> modelArrayList = new ArrayList<SecondarySubFilterModel>();
                    modelArrayList.add(option);
                    selectedFilters.put(filter.getHint(), modelArrayList);
                } else {

                    selectedFilters.remove(filter.getHint());
                    try {
                    ArrayList<String> keysToRemove = new ArrayList<String>();
                    for (Map.Entry<String, ArrayList<SecondarySubFilterModel>> entry : selectedFilters.entrySet())
                {

                    if (entry.getValue().get(0).getSubFilterValue().equals(option.getSubFilterValue()) && entry.getValue().size()>1) {
                        keysToRemove.add(entry.getKey());
                    }

                }
                    for (int i = 0; i < keysToRemove.size(); i++) {

                        selectedFilters.remove(keysToRemove.get(i));
                    }
                    }catch (Exception e){

                    }

            } }else if (String.valueOf(filter.getBadge()).equals("1")) {
                  if (selectedFilters.containsKey(filter.getHint())) {
                    // Unchecking a multi-select option removes it from the hint's list, which can
                    // leave the list empty, and then drops every hint whose first remaining option
                    // has that value. Checking appends the option to the existing list, and a hint
                    // with no entry yet gets a new list with one option.
                    if (!checked) {
                        ArrayList<SecondarySubFilterModel> modelArrayList = selectedFilters.get(filter.getHint());
                        boolean isAvailable = false;
                        int i = 0;
                        for (i = 0; i < modelArrayList.size(); i++) {
                            if (option.getSubFilterValue().equals(modelArrayList.get(i).getSubFilterValue())) {
                                isAvailable = true;
                                break;
                            }
                        }
                        if (!isAvailable) {
                            i = -1;
                        }
                        if (isAvailable && i != -1) {
                            modelArrayList.remove(i);
                        }
                        selectedFilters.put(filter.getHint(), modelArrayList);

                        try {
                        ArrayList<String> keysToRemove = new ArrayList<String>();

                        for (Map.Entry<String, ArrayList<SecondarySubFilterModel>> entry : selectedFilters.entrySet())
                        {
                            if (entry.getValue().size() > 0 && entry.getValue().get(0).getSubFilterValue().equals(option.getSubFilterValue())) {
                                keysToRemove.add(entry.getKey());
                            }

                        }
                        for (int k = 0; k < keysToRemove.size(); k++) {

                            selectedFilters.remove(keysToRemove.get(k));
                        }
                        }catch (Exception e){

                        }
                    } else {
                        ArrayList<SecondarySubFilterModel> modelArrayList = selectedFilters.get(filter.getHint());
                        modelArrayList.add(option);
                        selectedFilters.put(filter.getHint(), modelArrayList);

                    }
                } else {
                    ArrayList<SecondarySubFilterModel> modelArrayList = new ArrayList<SecondarySubFilterModel>();
                    modelArrayList.add(option);
                    selectedFilters.put(filter.getHint(), modelArrayList);

                }
            }

        buildFilterParams();}catch (Exception e){

        }
    }

    @Override
    public void updateFilter(int pos, int opt, boolean isSelected) {
        FilterItem item = filterList.get(pos);
        ArrayList<SecondarySubFilterModel> filteredModels = new ArrayList<SecondarySubFilterModel>();
        String str = "primaryFilterJson 2======" + resultsLoaded + "primaryfiltermodel === " + item.getTitle();
        // Ignore taps until the first page of results has been loaded
        if (!resultsLoaded) return;
        if (NetworkChecker.getInstance().isConnected(getActivity())) {
            // Works as in setOptionChecked: a repeated all tap returns early, and removing the
            // stored value falls back to option 0 when that is an all option. The recursive call
            // ends in updateFilterSelection for option 0, which carries out the reload.
            if (filterList.get(pos).getBadge().equals("0")) {

                    if ("all".equalsIgnoreCase(filterList.get(pos).getItems().get(opt).getSubFilterValue())) {
                        if(selectedFilterValues.containsKey(filterList.get(pos).getHint())&&selectedFilterValues.get(filterList.get(pos).getHint()).
                                equalsIgnoreCase(filterList.get(pos).getItems().get(opt).getSubFilterValue())){
                            return;
                        }
                        selectedFilterValues.put(filterList.get(pos).getHint(),  filterList.get(pos).getItems().get(opt).getSubFilterValue());
                        selectedFilterLabels.put(filterList.get(pos).getHint(),  filterList.get(pos).getItems().get(opt).getSubFilterDescription());

                    } else {
                        if(selectedFilterValues.containsKey(filterList.get(pos).getHint())&&selectedFilterValues.get(filterList.get(pos).getHint()).
                                equalsIgnoreCase(filterList.get(pos).getItems().get(opt).getSubFilterValue())){
                            selectedFilterValues.remove(filterList.get(pos).getHint());
                            try {
                                selectedFilterLabels.remove(filterList.get(pos).getHint());
                            }catch (Exception e){

                            }

                            try {
                                if (filterList.get(pos).getItems() != null && filterList.get(pos).getItems().size() > 0 && ("all".equalsIgnoreCase(filterList.get(pos).getItems().get(0).getSubFilterValue()) || "all".equalsIgnoreCase(filterList.get(pos).getItems().get(0).getSubFilterDescription()))) {

                                    updateFilter(pos, 0, true);
                                    return;
                                }
                            }catch (Exception e){

                            }

                        }else{
                            selectedFilterValues.put(filterList.get(pos).getHint(),  filterList.get(pos).getItems().get(opt).getSubFilterValue());
                            selectedFilterLabels.put(filterList.get(pos).getHint(),  filterList.get(pos).getItems().get(opt).getSubFilterDescription());

                        }

                    }
            }else{
                if(filterList.get(pos).getItems().size()>1) {
                    SecondarySubFilterModel localModel = filterList.get(pos).getItems().get(opt);
                    localModel.setSelected(!localModel.isSelectedFlag());
                    filterList.get(pos).getItems().set(opt, localModel);
                }
            }
            // The chip's flag follows isSelected for single-select and hasSelection for
            // multi-select. updateFilterSelection always receives the caller's isSelected, which
            // decides whether the option is added or removed.
            if (filterList.get(pos).getBadge().equals("0")) {
                filterList.get(pos).setSelected( isSelected);
                if (isSelected)
                    updateFilterSelection(pos, opt, isSelected);
                else
                    updateFilterSelection(pos, opt, isSelected);
            } else {
                boolean selected = hasSelection(filterList.get(pos).getItems());
                filterList.get(pos).setSelected(selected);
                if (selected)
                    updateFilterSelection(pos, opt, isSelected);
                else
                    updateFilterSelection(pos, opt, isSelected);
            }
        } else {
            AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.noInternetMessage));
        }
    }

    /**
     * Set to 1 while the list is idle or dragged and to 0 while it is settling. The delayed checks
     * below read it to decide whether the scroll-to-top button is visible.
     */
    public int scrollState = 0;

    public final void addScrollListener() {
        resultRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try{
                // Idle and dragging count as 1. When the first visible row is at position 10 or
                // later, a check 500 ms later shows the scroll-to-top button if the list is still
                // not settling and spanCount is 1, and hides it otherwise; the tag records the
                // state shown.
                if (newState!=RecyclerView.SCROLL_STATE_SETTLING){
                    scrollState=1;
                    if(gridLayoutManager.findFirstVisibleItemPosition()>=10){

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String str = "scrollState====if" + scrollState;
                                if(scrollState==1 &&spanCount==1){
                                    scrollTopLayout.setTag(1);
                                    scrollTopLayout.setVisibility(View.VISIBLE);
                                }else
                                {
                                    scrollTopLayout.setTag(0);
                                    scrollTopLayout.setVisibility(View.GONE);
                                }
                            }
                        }, 500);
                    }
                }else{
                    // Settling sets the state to 0, and the button is hidden 100 ms later unless
                    // the state has changed again in the meantime.
                    scrollState=0;
                    String str = "scrollState====" + scrollState;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (scrollState == 0) {
                                scrollTopLayout.setVisibility(View.GONE);
                            }
                        }
                    }, 100);

                }}catch (Exception e){

                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = gridLayoutManager.getItemCount();
                firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition=gridLayoutManager.findLastVisibleItemPosition();
                checkLoadMore(recyclerView, firstVisiblePosition, visibleItemCount, totalItemCount);
            }
        });
    }
    /**
     * Stops both placeholders whether or not chips exist. handleEmptyOrLoading uses it when the
     * first page fails and the retry view replaces the list.
     */
    public void hideAllShimmers(){
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
        }
        if (filterShimmerLayout != null) {
            filterShimmerLayout.stopShimmerAnimation();
            filterShimmerLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Stops the result placeholder, but stops the chip placeholder only when chips exist, so that
     * one stays up between the first results reply and the filter reply.
     */
    public void hideShimmers() {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
        }
        if(filterShimmerLayout!=null&&filterList.size()>0) {
            filterShimmerLayout.stopShimmerAnimation();
            filterShimmerLayout.setVisibility(View.GONE);
        }
    }

    public void hideFilterShimmer() {

        if (filterShimmerLayout != null&&filterList.size()>0) {
            filterShimmerLayout.stopShimmerAnimation();
            filterShimmerLayout.setVisibility(View.GONE);
        }

    }
    /**
     * Starts the result placeholder and hides the empty view. The chip placeholder starts only
     * when there are no chips and the chip row is visible; in recommended mode the row is gone, so
     * it stays hidden.
     */
    public void showShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout.startShimmerAnimation();
            shimmerLayout.setVisibility(View.VISIBLE);
        }
        emptyLayout.setVisibility(View.GONE);
        if (filterList.size() == 0) {
            try {
                if (filterRecyclerView != null&&filterRecyclerView.getVisibility()==View.VISIBLE) {
                    filterShimmerLayout.startShimmerAnimation();
                    filterShimmerLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Loads the next page when the visible window reaches the last item, no request is in flight
     * and results exist. For example, with the first visible row at 6, 4 rows visible and 10
     * items, 6 + 4 >= 10, so both flags are set and pageNumber goes from 1 to 2 before
     * requestResults. The item count comes from the layout manager, so it includes the footer row
     * when one is shown.
     */
    public void checkLoadMore(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!(recyclerView.getAdapter() != null && firstVisibleItem + visibleItemCount >= totalItemCount && !canLoadNext && !canLoadMore && resultList.size() > 0)) {
            return;
        }

        canLoadNext = true;
        canLoadMore = true;
        pageNumber++;
        requestResults();
    }
    /**
     * Maps each chip hint to its selected options, and is what buildFilterParams serializes,
     * together with additionalFilterJson. The first option in each list supplies the e and mv
     * keys. resetResults does not clear it, so selections carry into the reload.
     */
    public HashMap<String, ArrayList<SecondarySubFilterModel>> selectedFilters = new HashMap<>();


    @Override
    public void onCityPicked(int index, int opt, String label) {
       try {
            if (filterList.get(index) != null) {
                selectedSearchValue = label;
                ArrayList<SecondarySubFilterModel> l = new ArrayList<SecondarySubFilterModel>();
                SecondarySubFilterModel model = new SecondarySubFilterModel();
                model.setSubFilterLabel(filterList.get(index).getImageUrl());
                model.setSubFilterValue(selectedSearchValue);
                model.setSubFilterExtra("5003");
                l.add(model);
                filterList.get(index).setItems(l);
                if (selectedSearchValue != null && selectedSearchValue.trim().length() > 0) {
                    filterList.get(index).setLabel(selectedSearchValue);
                    filterList.get(index).setSelected(true);
                    updateFilterSelection(index, 0, true);
                } else {
                    filterList.get(index).setLabel(filterList.get(index).getHint());
                    filterList.get(index).setSelected(false);
                    updateFilterSelection(index, 0, false);
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts speech input straight away when the helper returns true. Request code 7007 is the one
     * that onRequestPermissionsResult checks.
     */
    public void requestSpeech() {
        if (PermissionHelper.requestAudioPermission(B2bResultFragment.this, 7007)) {
            startSpeechInput();
        }
    }

    /**
     * Sets the global speech flag and the application's primary id before starting the speech
     * screen with code 777. onActivityResult passes the data it returns to voice search.
     */
    public final void startSpeechInput() {
        SpeechState.enabled = Boolean.TRUE;
        Intent i = new Intent(getActivity(), SpeechActionActivity.class);

        Justdialb2bApplication.primaryAppId = Justdialb2bApplication.secondaryAppId;
        startActivityForResult(i, 777);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 7007) {
            Map perms = new HashMap();
            perms.put(Manifest.permission.RECORD_AUDIO, Integer.valueOf(PackageManager.PERMISSION_GRANTED));
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], Integer.valueOf(grantResults[i]));
                }
                if (((Integer) perms.get(Manifest.permission.RECORD_AUDIO)).intValue() == PackageManager.PERMISSION_GRANTED) {
                    startSpeechInput();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    PermissionHelper.showPermissionDialog(this, PermissionHelper.defaultLabel, 101, null);
                } else {
                    PermissionHelper.showPermissionDialog(this, PermissionHelper.defaultLabel, 101, null);
                }
            } else {
                PermissionHelper.showPermissionDialog(this, PermissionHelper.defaultLabel, 101, null);
            }
        }
    }

    /**
     * The central step for index-based selections. It writes the option at opt of chip index into
     * selectedFilters, sets sort and brand state for some single-select chips, then calls
     * buildFilterParams, which resets the list and reloads page 1. A badge other than 0 or 1 goes
     * straight to the rebuild.
     */
    public final void updateFilterSelection(int index, int opt, boolean isSelected) {

        if (filterList.get(index).getBadge().equals("0")) {
            if (filterList.get(index).getHint().equalsIgnoreCase("Distance")) {
                if (filterList.get(index).getHint().equalsIgnoreCase("Distance") && isSelected) {
                    sortFilter = filterList.get(index).getHint();
                } else if (filterList.get(index).getHint().equalsIgnoreCase("Distance") && !isSelected) {
                    sortFilter = "";
                }
            } else if (filterList.get(index).getHint().equalsIgnoreCase("Popular")) {
                if (filterList.get(index).getHint().equalsIgnoreCase("Popular") && isSelected) {
                    sortFilter = filterList.get(index).getHint();
                } else if (filterList.get(index).getHint().equalsIgnoreCase("Popular") && !isSelected) {
                    sortFilter = "";
                }
            } else if (filterList.get(index).getHint().equalsIgnoreCase("Brands")) {
                // For the Brands chip, the 122 entry in sffilterMap is always replaced with the
                // option's description. All Brands also removes the Brand Name entry from
                // brandFilters, while any other brand sets that entry to a set of one name.
                // Picking Brand A gives brandFilters {Brand Name: [Brand A]} and sffilterMap {122:
                // [Brand A]}.
                try {
                    sffilterMap.remove("122");
                    if (filterList.get(index).getItems().get(opt).getSubFilterDescription().equalsIgnoreCase("All Brands")) {
                        brandFilters.remove("Brand Name");
                        HashSet<String> h=new HashSet<String>();
                        h.add(filterList.get(index).getItems().get(opt).getSubFilterDescription());
                        sffilterMap.put("122", h);
                    } else {
                        HashSet<String> h=new HashSet<String>();
                        h.add(filterList.get(index).getItems().get(opt).getSubFilterDescription());
                        brandFilters.put("Brand Name", h);
                        HashSet<String> h1=new HashSet<String>();
                        h1.add(filterList.get(index).getItems().get(opt).getSubFilterDescription());
                        sffilterMap.put("122",h1);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // Single-select: selecting stores a list of one option under the hint. Deselecting removes
        // the hint and any other hint whose first option has the same value. For example,
        // selecting value v1 on chip Type gives {Type: [v1]}, and deselecting it removes Type and
        // every hint whose list starts with v1.
        if (String.valueOf(filterList.get(index).getBadge()).equals("0")) {
                if (isSelected) {
                    ArrayList<String> modelArrayList = new ArrayList<String>();
                    modelArrayList.add(filterList.get(index).getItems().get(opt).getSubFilterValue());
                    ArrayList<SecondarySubFilterModel> selectedOptions = new ArrayList<SecondarySubFilterModel>();
                    selectedOptions.add(filterList.get(index).getItems().get(opt));
                    selectedFilters.put(filterList.get(index).getHint(), selectedOptions);
                } else {
                    selectedFilters.remove(filterList.get(index).getHint());
                    try {
                        ArrayList<String> keysToRemove = new ArrayList<String>();

                        for (Map.Entry<String, ArrayList<SecondarySubFilterModel>> entry : selectedFilters.entrySet()) {
                            if (entry.getValue().get(0).getSubFilterValue().equals(filterList.get(index).getItems().get(opt).getSubFilterValue())) {
                                keysToRemove.add(entry.getKey());
                            }
                        }
                        for (int i = 0; i < keysToRemove.size(); i++) {
                            selectedFilters.remove(keysToRemove.get(i));
                        }
                    } catch (Exception e) {

                    }
                }

        } else if (String.valueOf(filterList.get(index).getBadge()).equals("1")) {

                // Multi-select: deselecting removes the matching value from the hint's list, then
                // drops every hint whose first option has that value. Selecting appends the option
                // to the list, or starts a new list when the hint has no entry.
                if (selectedFilters.containsKey(filterList.get(index).getHint())) {
                    if (!isSelected) {
                        ArrayList<SecondarySubFilterModel> modelArrayList = selectedFilters.get(filterList.get(index).getHint());
                        boolean isAvailable = false;
                        int i = 0;
                        for (i = 0; i < modelArrayList.size(); i++) {
                            if (filterList.get(index).getItems().get(opt).getSubFilterValue().equals(modelArrayList.get(i).getSubFilterValue())) {
                                isAvailable = true;
                                break;
                            }
                        }
                        if (!isAvailable) {
                            i = -1;
                        }
                        if (isAvailable && i != -1) {
                            modelArrayList.remove(i);
                        }
                        selectedFilters.put(filterList.get(index).getHint(), modelArrayList);

                        try {
                            ArrayList<String> keysToRemove = new ArrayList<String>();

                            for (Map.Entry<String, ArrayList<SecondarySubFilterModel>> entry : selectedFilters.entrySet()) {
                                ArrayList<SecondarySubFilterModel> items = entry.getValue();
                                if (items.size() > 0 && items.get(0).getSubFilterValue().equals(filterList.get(index).getItems().get(opt).getSubFilterValue())) {
                                    keysToRemove.add(entry.getKey());
                                }
                            }
                            for (int k = 0; k < keysToRemove.size(); k++) {
                                selectedFilters.remove(keysToRemove.get(k));
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        ArrayList<SecondarySubFilterModel> modelArrayList = selectedFilters.get(filterList.get(index).getHint());
                        modelArrayList.add(filterList.get(index).getItems().get(opt));
                        selectedFilters.put(filterList.get(index).getHint(), modelArrayList);
                    }
                } else {
                    ArrayList<SecondarySubFilterModel> modelArrayList = new ArrayList<SecondarySubFilterModel>();
                    modelArrayList.add(filterList.get(index).getItems().get(opt));
                    selectedFilters.put(filterList.get(index).getHint(), modelArrayList);
                }
            }
        buildFilterParams();
    }

    /**
     * Runs after a failed results request. If a later page failed, pageNumber steps back so the
     * next attempt asks for that same page: if page 3 fails, pageNumber becomes 2, and the next
     * checkLoadMore raises it to 3 again.
     */
    public final void handleEmptyOrLoading() {
        try {
            if (resultsLoaded && pageNumber > 1) {
                pageNumber = pageNumber - 1;
            }
            // When nothing has loaded, both placeholders stop and the retry view appears. Tapping
            // its heading while online restarts the placeholder and sends the same request again.
            // Otherwise the footer loader is turned off so the last row stops showing progress.
            if (resultList.size() == 0&&!resultsLoaded) {
                hideAllShimmers();

                emptyContainer.setVisibility(View.VISIBLE);
                emptySubContainer.setVisibility(View.VISIBLE);
                emptyHeading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkChecker.getInstance().isConnected(getActivity())) {
                            showShimmer();
                            emptyContainer.setVisibility(View.GONE);
                            requestResults();
                        }
                    }
                });
            } else {
                NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance());
                if (resultAdapter != null) {
                    resultAdapter.setLoadMoreEnabled(false);
                    resultAdapter.notifyItemChanged(resultAdapter.getItemCount() - 1);
                }
            }

        } catch (Exception e) {

        }
    }

    public final void expandAppBar() {
        try {
            appBarLayout.setExpanded(true, true);
        } catch (Exception e) {

        }
    }


    /**
     * Builds a shareable page URL from a fixed base, the city and the query, then sends it, with
     * the stored user name and number, to the log endpoint under the share tag. onSuccess passes
     * that reply to the share handler. With city C and query a&b, the path becomes C/aU+0026b.
     */
    public final void logResultPage() {
        LinkedHashMap logParams = new LinkedHashMap();
        String shareUrl;
        try {
            shareUrl = "https://www.marketplace.example/";
            if(city!=null)
            shareUrl=shareUrl+city+"/";
            String tempQuery = searchQuery;
            if(tempQuery!=null&&tempQuery.contains("&"))
                tempQuery=tempQuery.replace("&","U+0026");
            try {
                shareUrl = shareUrl + tempQuery;
                // A non-blank resultpagejdmurl argument is added as a further path segment.
                if (getArguments() != null && getArguments().getString("resultpagejdmurl", "").trim().length() > 0) {
                    shareUrl = shareUrl + "/" + getArguments().getString("resultpagejdmurl", "");
                }
            } catch (Exception e) {

            }
            // attrVal and mvVal are appended only when attributeValues is non-empty, even if
            // multiValues is empty.
            if (attributeValues != null && attributeValues.length() > 0) {
                shareUrl= shareUrl+"?attrVal="+attributeValues+"&mvVal="+multiValues;
            }

            logParams.put("case", "insert");
            logParams.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
            logParams.put("mobile", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""));
            logParams.put("wap", "21");
            // The whole URL is percent-encoded with Uri.encode before it is sent.
            logParams.put("url", Uri.encode(shareUrl));
            ApiRequests.getInstance().fetchWithUrlDecode(ApiUrls.getLogUrl(), logParams, AppUtils.shareUrlRequestCode, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            EventBus.getDefault().register(this);}catch (Exception e){

            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(LayoutIds.fragmentResults, container, false);
        backButton = (AppCompatImageView) rootView.findViewById(ResourceIds.backButton);
        shareButton = (AppCompatImageView) rootView.findViewById(ResourceIds.shareButton);
        toolbarLayout = rootView.findViewById(ResourceIds.toolbarLayout);
        searchHeaderText = rootView.findViewById(ResourceIds.searchHeaderText);
        autoSuggestLayout = rootView.findViewById(ResourceIds.autoSuggestLayout);
        recommendedDivider = rootView.findViewById(ResourceIds.recommendedDivider);
        collapsingToolbar = rootView.findViewById(ResourceIds.collapsingToolbar);
        appBarLayout = rootView.findViewById(ResourceIds.appBarLayout);
        shimmerLayout = rootView.findViewById(ResourceIds.shimmerLayout);
        filterShimmerLayout=rootView.findViewById(ResourceIds.filterShimmerLayout);
        loadingContainer = (RelativeLayout) rootView.findViewById(ResourceIds.errorLayout);
        loadingSubContainer = (RelativeLayout) rootView.findViewById(ResourceIds.errorSubLayout);
        loadingHeading = (TextView) rootView.findViewById(ResourceIds.retryText);
        emptyLayout = (RelativeLayout) rootView.findViewById(ResourceIds.emptyLayout);
        resultRecyclerView = (RecyclerView) rootView.findViewById(ResourceIds.resultRecyclerView);
        filterRecyclerView = (RecyclerView) rootView.findViewById(ResourceIds.filterRecyclerView);
        searchEditText = rootView.findViewById(ResourceIds.searchEditText);
        // The empty and loading fields look up the same three ids, so both sets of names refer to
        // one retry view. onEvent(ConnectivityEvent) checks the view that handleEmptyOrLoading
        // shows.
        emptyContainer = (RelativeLayout) rootView.findViewById(ResourceIds.errorLayout);
        emptySubContainer = (RelativeLayout) rootView.findViewById(ResourceIds.errorSubLayout);
        emptyHeading = (TextView) rootView.findViewById(ResourceIds.retryText);
        voiceSearchLayout = (RelativeLayout) rootView.findViewById(ResourceIds.voiceSearchLayout);
        scrollTopLayout = (RelativeLayout) rootView.findViewById(ResourceIds.scrollTopLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(ResourceIds.coordinatorLayout);
        spacerView = rootView.findViewById(ResourceIds.statusBarSpacer);
        searchTextView = rootView.findViewById(ResourceIds.searchTextView);

        // Both chip drawables load the same placeholder resource.
        normalDrawable = ContextCompat.getDrawable(getActivity(), DrawableIds.placeholderDrawable);
        selectedDrawable = ContextCompat.getDrawable(getActivity(), DrawableIds.placeholderDrawable);

        // The result grid starts with two spans, and handleResultsResponse or setRange set the
        // real count once a view type is known. The chip row uses a horizontal linear layout.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        resultRecyclerView.setLayoutManager(gridLayoutManager);
        resultRecyclerView.setHasFixedSize(true);
        resultRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Existing decorations are removed before a single divider is added further down;
        // handleResultsResponse and setRange follow the same pattern.
        try {
            while (resultRecyclerView.getItemDecorationCount() > 0) {
                resultRecyclerView.removeItemDecorationAt(resultRecyclerView.getItemDecorationCount() - 1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // The spacer is given the status bar height so the toolbar content starts below the
            // status bar.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) spacerView.getLayoutParams();
            layoutParams.height = Justdialb2bApplication.getInstance().getStatusBarHeight();
            spacerView.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }
        try {
            // With frmautosuggest set, the editable search box is shown; otherwise the plain text
            // view shows the query.
            if (getArguments() != null && getArguments().getBoolean("frmautosuggest", false)) {
                autoSuggestLayout.setVisibility(View.VISIBLE);
                searchTextView.setVisibility(View.GONE);
            } else {
                autoSuggestLayout.setVisibility(View.GONE);
                searchTextView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        try {
            // A non-blank queryjson argument becomes queryJson. A parse error leaves it null, and
            // the requests then carry only the fixed parameters.
            if(getArguments()!=null&&getArguments().getString("queryjson","").trim().length()>0){
                queryJson=new JSONObject(getArguments().getString("queryjson",""));
            }
        } catch (Exception e) {

        }
        resultRecyclerView.addItemDecoration(new DividerDecoration(getActivity()));

        filterRecyclerView.setLayoutManager(linearLayoutManager);
        filterRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // This is the default layout until the first reply, which may replace it with the saved or
        // server view type.
        viewType = ResultsAdapter.DEFAULT_SPAN;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().onBackPressed();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    DeepLinkHandler.getInstance().trackClick("prsltpge", "topshare");
                } catch (Exception ex) {
                }
                try {
                    logResultPage();
                } catch (Exception e) {

                }
            }
        });

        voiceSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestSpeech();
            }
        });
      // requestResults splits this string on & and reads parts 1 to 3 as name=value pairs for rnd1
      // to rnd3. It therefore needs at least four parts, each of those three containing an =, or
      // no request is sent.
      baseUrlParams = AppUtils.buildRandomQuery(getActivity());
        if (getArguments() != null) {
            city = getArguments().getString("city", "");
            initialCity=getArguments().getString("city", "");
            area = getArguments().getString("area", "");
            initialArea=getArguments().getString("area", "");
            spCall = getArguments().getString("SPCALL", "");
            sType = getArguments().getString("STYPE", "");
            searchQuery = getArguments().getString("SEARCH", "");
            try {
                // The sffilter argument is assigned as is to sffilterMap, and its entries are also
                // copied into sffilterFromArgs, which getSffilterMap returns.
                if(getArguments().getSerializable("sffilter")!=null){
                    sffilterMap = (HashMap<String, HashSet<String>>) getArguments().getSerializable("sffilter");
                    for (Map.Entry<String, HashSet<String>> entry : sffilterMap.entrySet()) {
                        sffilterFromArgs.put(entry.getKey(), entry.getValue());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                // A non-blank showsearch argument is displayed instead of the query.
                if(getArguments().getString("showsearch")!=null&&getArguments().getString("showsearch").trim().length()>0) {
                    searchTextView.setText(getArguments().getString("showsearch").trim());
                }else{
                    searchTextView.setText(searchQuery);
                }
            }catch (Exception e){

            }
            try {
                // The field shows the raw query, and searchQuery then loses every &, comma, / and
                // backslash. For example, pipes & fittings/pvc becomes pipes  fittingspvc, with
                // two spaces left where the & was.
                searchEditText.setText(searchQuery);
                searchQuery = searchQuery.replace("&", "");
                searchQuery = searchQuery.replace(",", "");
                searchQuery = searchQuery.replace("/", "");
                searchQuery = searchQuery.replace("\\", "");

            }catch (Exception e){

            }
            // Posted so the caret moves only after the field has applied its new text.
            searchEditText.post(() -> moveCursorToEnd());

            setSearchTouchListener();

            // Recommended mode hides the chip row, its placeholder, the search box and the
            // divider, shows a fixed heading, and removes the toolbar margins.
            if(getArguments().getBoolean("isRecommendedProduct",false)){
                try {
                    recommendedMode=true;
                    filterRecyclerView.setVisibility(View.GONE);
                    filterShimmerLayout.setVisibility(View.GONE);
                    searchHeaderText.setVisibility(View.VISIBLE);
                    searchHeaderText.setText("Recommended Products");
                    autoSuggestLayout.setVisibility(View.GONE);
                    recommendedDivider.setVisibility(View.GONE);
                    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    toolbarLayout.setLayoutParams(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // attrVal from the arguments takes precedence over the one in queryJson. In its first
        // entry whose e is brand, v holds a JSON array, given either as an array or as its text,
        // and its names become the Brand Name set. For example, [{"e":"brand","v":["A","B"]}]
        // gives brandFilters {Brand Name: [A, B]}.
        if (getArguments().getString("attrVal") != null && getArguments().getString("attrVal").length() > 0) {
            attributeValues = getArguments().getString("attrVal");
            if (attributeValues != null) {
                try {
                    if (attributeValues.trim().length() > 0) {
                        JSONArray a = new JSONArray(attributeValues);
                        for (int i = 0; i < a.length(); i++) {
                            JSONObject temp = (JSONObject) a.get(i);
                            if (temp.optString("e", "").equalsIgnoreCase("brand")) {
                                JSONArray ar = new JSONArray(temp.optString("v", ""));
                                HashSet<String> m = new HashSet<String>();
                                for (int j = 0; j < ar.length(); j++) {
                                    m.add((String) ar.get(j));
                                }
                                brandFilters.put("Brand Name", m);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String st = "mAttributeValues selected brand ====" + attributeValues + " " + brandFilters;

            try {
                // The same text is kept as a JSONArray in savedAttributes, which the first
                // parseFilters call uses to restore chip selections.
                savedAttributes = new JSONArray(attributeValues);
            } catch (Exception e) {

            }
        }else if(queryJson!=null){
            // Without an attrVal argument, the same parsing runs on the attrVal in queryJson, and
            // that value also fills savedAttributes.
            try {
                if(queryJson.optString("attrVal", "").trim().length()>0) {
                    attributeValues = queryJson.optString("attrVal", "");
                    if (attributeValues != null) {
                        try {
                            if (attributeValues.trim().length() > 0) {
                                JSONArray a = new JSONArray(attributeValues);
                                for (int i = 0; i < a.length(); i++) {
                                    JSONObject temp = (JSONObject) a.get(i);
                                    if (temp.optString("e", "").equalsIgnoreCase("brand")) {
                                        JSONArray ar = new JSONArray(temp.optString("v", ""));
                                        HashSet<String> m = new HashSet<String>();
                                        for (int j = 0; j < ar.length(); j++) {
                                            m.add((String) ar.get(j));
                                        }
                                        brandFilters.put("Brand Name", m);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    String st = "mAttributeValues====" + attributeValues + " " + brandFilters;
                    savedAttributes = new JSONArray(queryJson.optString("attrVal", ""));
                }
            }catch (Exception e){

            }

        }
        // mvVal follows the same order: the argument first, then queryJson.
        if (getArguments().getString("mvVal") != null && getArguments().getString("mvVal").length() > 0) {
            multiValues = getArguments().getString("mvVal");
            String st = "mAttributeValues====mTMVValues" + multiValues;
        }else if(queryJson!=null){
            try {
                if(queryJson.optString("mvVal", "").trim().length()>0)
                multiValues= queryJson.optString("mvVal", "");
            }catch (Exception e){

            }

        }
        // Snap flags stay in place until the first reply with data switches both bars to scroll
        // flags.
        AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        p.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        toolbarLayout.setLayoutParams(p);
        AppBarLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        toolbarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        collapsingToolbar.setLayoutParams(toolbarParams);
        // The first request is posted to run 300 ms later on the main thread, after this method
        // has returned the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestResults();
            }
        }, 300);

        addScrollListener();
        try {

            // Tapping scroll-to-top jumps to the first row, expands the app bar and hides the
            // button.
            scrollTopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (resultList.size() >= 0) {
                            resultRecyclerView.scrollToPosition(0);
                            expandAppBar();
                            scrollTopLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            if(scrollTopLayout.getTag()!=null&&(Integer)scrollTopLayout.getTag()==1){
                scrollTopLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        return rootView;
    }
    /**
     * True once a results reply, with or without data, has been handled since the last reset. Chip
     * handlers ignore taps until then, and onSuccess treats each reply as a first page while this
     * is false.
     */
    public boolean resultsLoaded = false;

    /**
     * Routes replies by tag: result pages, filter definitions and the share log.
     */
    @Override
    public void onSuccess(JSONObject response, String tag, LinkedHashMap parameters) {
        if ("B2B_RESULT_REQUESTING".equals(tag)) {
                // Replies for a page other than the current pageNumber are dropped. After a filter
                // change resets pageNumber to 1, a late reply with pg_no 3 is ignored.
                if (parameters != null && parameters.get("pg_no") != null
                        && !String.valueOf(pageNumber).equals(String.valueOf(parameters.get("pg_no")))) {
                    return;
                }
                // A null results reply does nothing, so the placeholders and paging flags stay as
                // they were.
                if (response != null) {
                    hideShimmers();
                    // Filters are requested once per load, after the first results reply, and only
                    // if none have arrived since the last reset.
                    if(!resultsLoaded&&!filterLoaded) {
                        requestFilters();
                    }
                    try {
                        // Only a first page resets and reads the banner colours and texts, the
                        // newbddesign sort value, the call text and the transaction buttons.
                        if(!resultsLoaded) {
                            newAddText="";
                            newAddColor="";
                            sortOrder = "0";
                            callText="";
                            bdTextSource="";
                            response.optString("adword_docids", "").split(",");
                            newAddText = response.optString("newadd", "");
                            newAddColor = response.optString("newaddcolor", "");
                            newAddTextColor = response.optString("newaddtextcolor", "");
                            sortOrder = response.optString("newbddesign", "0");
                            callText = response.optString("calltext", "");
                            bdTextSource = response.optString("bdtextdata", "");
                            try {
                                // txnButtons is cleared first, so each first-page load after a
                                // reset holds only its own buttons.
                                txnButtons.clear();
                                if (response.optJSONArray("TxnButtons") != null && response.optJSONArray("TxnButtons").length() > 0) {
                                    JSONArray buttons = response.optJSONArray("TxnButtons");
                                    for (int i = 0; i < buttons.length(); i++) {
                                        JSONObject buttonObject = buttons.optJSONObject(i);
                                        ButtonStyle b = Justdialb2bApplication.getInstance().gson.fromJson(buttonObject.toString(), ButtonStyle.class);
                                    txnButtons.add(b);
                                    }

                                }
                            } catch (Exception e) {

                            }
                        }
                        if(resultRecyclerView.getAdapter()!=null){
                            resultRecyclerView.getAdapter().getItemCount();
                        }
                            handleResultsResponse(response);

                    } catch (Exception e) {

                    }
                }

        } else if ("B2B_FILTER_REQUESTING".equals(tag)) {
            // Each filter reply replaces the chips: the list is cleared and the adapter notified
            // before parsing. The reply is kept in filterParamsJson so clearAll can parse it
            // again.
            filterLoaded = true;
            try {
                filterList.clear();
                try {
                    if(filterRecyclerView.getAdapter()!=null) {

                        filterRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }catch (Exception e){

                }
                filterParamsJson=response;
               if (response != null&&response.optJSONObject("results")!=null&&response.optJSONObject("results").optJSONArray("primary")!=null)
                   parseFilters(response.optJSONObject("results").optJSONArray("primary"),response.optJSONObject("results").optString("icon_path", ""));
                hideShimmers();
                if (filterShimmerLayout != null) {
                    filterShimmerLayout.stopShimmerAnimation();
                    filterShimmerLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }

        }else if (AppUtils.shareUrlRequestCode.equalsIgnoreCase(tag)) {
            // The share-log reply goes straight to the share handler with the current activity.
            DeepLinkHandler.getInstance().shareResponse(response,getActivity());
        }
    }
    public Drawable normalDrawable;
    public Drawable selectedDrawable;
    /**
     * The last filter reply, kept so that clearAll can rebuild the chips without waiting for a new
     * reply.
     */
    public JSONObject filterParamsJson;
    /**
     * Builds one FilterItem per primary filter. Keys used: mh=title and key, mv=fieldId,
     * md=selectionType ("0" single, "1" multi), d=options. An option's f of "1" marks it as a
     * default selection. A filter with tab_url opens elsewhere, and it is shown selected when
     * attribute filters exist. savedAttributes is used once here to restore a deep-linked state,
     * and it is then cleared.
     */
    public final void parseFilters(JSONArray primaryFilterArray,String imagePath) {
        try {
            String str = "primaryFilterJson======" + primaryFilterArray;
            // Icon paths that contain iphone are rewritten to android before they are prefixed to
            // each icon name.
            if (imagePath.contains("iphone")) {
                imagePath = imagePath.replace("iphone", "android");
            }
            JSONArray primaryFilterArray21 = new JSONArray();
            primaryFilterArray21.put(primaryFilterArray.optJSONObject(0));
            for (int i = 0; i < primaryFilterArray.length(); i++) {
                JSONObject singleFilter = primaryFilterArray.optJSONObject(i);
                FilterItem model = new FilterItem();
                // mh_ln becomes the image tag, ms the sort key, tab_url the code and taf the url
                // field, and the i and i_s names are appended to the icon path.
                model.setTitle(singleFilter.optString("mh"));
                model.setImageTag(singleFilter.optString("mh_ln"));
                model.setCatId(singleFilter.optString("mh"));
                model.setHint(singleFilter.optString("mh"));
                model.setImageUrl(singleFilter.optString("mv"));
                model.setBadge(singleFilter.optString("md"));
                model.setSortKey(singleFilter.optString("ms"));
                model.setCode(singleFilter.optString("tab_url", ""));
                model.setUrl(singleFilter.optString("taf", ""));
                model.setSubtitle(imagePath + singleFilter.optString("i", ""));
                model.setDescription(imagePath + singleFilter.optString("i_s", ""));
                // Single-select chips start with value -1 and an empty label, and a default option
                // below may overwrite both.
                if (model.getBadge().equals("0")) {
                    selectedFilterValues.put(model.getHint(), "-1");
                    selectedFilterLabels.put(model.getHint(), "");
                }
                // A chip with a tab_url gets no inline option view, and it shows as selected
                // whenever attributeValues is not blank.
                if (singleFilter.optString("tab_url", "").trim().length() > 0) {
                    model.setPosition(FilterItem.VIEW_TYPE_NONE);
                    if (attributeValues != null && attributeValues.trim().length()>0){
                     model.setSelected(true);
                    }

                }

                 // For the 5003 chip, the first value of a saved 5003 entry becomes
                 // selectedSearchValue, so text carried in a deep link is restored before the chip
                 // is finished below.
                 if("5003".equalsIgnoreCase(model.getImageUrl())) {
                    if (savedAttributes != null && savedAttributes.length()>0) {
                        String st = "mAttributeValues====" + attributeValues;
                        try {
                            JSONArray attributeJsonArray = savedAttributes;
                            if (attributeJsonArray != null) {
                                for (int attrIndex = 0; attrIndex < attributeJsonArray.length(); attrIndex++) {
                                    JSONObject obj = attributeJsonArray.optJSONObject(attrIndex);
                                    if (obj != null && "5003".equalsIgnoreCase(obj.optString("e", ""))) {
                                        JSONArray filterArray = obj.optJSONArray("v");
                                        if (filterArray != null && filterArray.length() > 0) {
                                            selectedSearchValue =filterArray.optString(0);
                                            ArrayList<SecondarySubFilterModel> l = new ArrayList<SecondarySubFilterModel>();
                                            SecondarySubFilterModel sModel = new SecondarySubFilterModel();
                                            sModel.setSubFilterLabel(filterList.get(1).getImageUrl());
                                            sModel.setSubFilterValue(selectedSearchValue);
                                            sModel.setSubFilterExtra("5003");
                                            l.add(sModel);
                                            model.setItems(l);
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                 }
                    // When the chip has options, its url field is overwritten with 1, and each
                    // option is read from d, taking the chip's mv as its label and f_mv as its
                    // subtitle.
                    if (singleFilter.optJSONArray("d") != null&&singleFilter.optJSONArray("d").length()>0) {
                        if (singleFilter.optJSONArray("d").length() > 0)
                            model.setUrl("1");

                        ArrayList<SecondarySubFilterModel> modelArrayList = new ArrayList<SecondarySubFilterModel>();
                        for (int j = 0; j < singleFilter.optJSONArray("d").length(); j++) {
                            JSONObject singleSubFilter = singleFilter.optJSONArray("d").optJSONObject(j);
                            SecondarySubFilterModel option = new SecondarySubFilterModel();
                            option.setSubFilterValue(singleSubFilter.optString("v"));
                            option.setSubFilterDescription(singleSubFilter.optString("d"));
                            option.setSubFilterTag(singleSubFilter.optString("d_ln"));
                            option.setSubFilterFooter(singleSubFilter.optString("f"));
                            option.setSubFilterSort(singleSubFilter.optString("s"));
                            option.setSubFilterNationalCatId(singleSubFilter.optString("nc"));
                            option.setSubFilterCategory(singleSubFilter.optString("c"));
                            option.setSubFilterExtra(singleSubFilter.optString("e"));
                            option.setSubFilterLabel(singleFilter.optString("mv"));
                            option.setSubFilterSubtitle(singleFilter.optString("f_mv"));
                            option.setSubFilterImage(imagePath + singleSubFilter.optString("i"));
                            option.setSubFilterImageSelected(imagePath + singleSubFilter.optString("i_s"));

                            // An option is preselected when its f is 1, or when the chip has
                            // exactly one option and the saved attribute text contains the chip's
                            // field id as a plain substring. Preselection stores the value and
                            // description for single-select chips, adds the option to
                            // selectedFilters through removeOption, and marks both chip and option
                            // as selected. Other options are marked unselected.
                            if (option.getSubFilterFooter().equals("1")) {
                                if (model.getBadge().equals("0")) {
                                    selectedFilterValues.put(model.getHint(), option.getSubFilterValue());
                                    selectedFilterLabels.put(model.getHint(), option.getSubFilterDescription());
                                }
                                removeOption(model, option);
                                model.setSelected(true);
                                option.setSelected( true);
                            } else if (savedAttributes != null &&savedAttributes.length()>0&&model.getImageUrl()!=null && singleFilter.optJSONArray("d")!=null && singleFilter.optJSONArray("d").length() == 1 && savedAttributes.toString().contains(model.getImageUrl())) {

                                selectedFilterValues.put(model.getHint(), option.getSubFilterValue());
                                selectedFilterLabels.put(model.getHint(), option.getSubFilterDescription());
                                removeOption(model, option);

                                model.setSelected(true);
                                option.setSelected( true);
                            } else {
                                option.setSelected( false);
                            }
                            // The option's disabled state mirrors its disabled flag. setRange
                            // refuses taps on a chip whose first option has the flag 1.
                            if(option.getDisabledFlag().equals("1")){
                                option.setDisabled( true);
                            }else{
                                option.setDisabled( false);
                            }

                            modelArrayList.add(option);

                        }

                        model.setItems(modelArrayList);
                        // A chip with several options uses a grid when taf is 1 and a list
                        // otherwise; a chip with one option is shown as a banner.
                        if(modelArrayList.size()>1){
                            if(singleFilter.optString("taf", "2").equals("1")){
                                model.setPosition(FilterItem.VIEW_TYPE_GRID);
                            }else{
                                model.setPosition(FilterItem.VIEW_TYPE_LIST);
                            }
                        }else {
                            model.setPosition(FilterItem.VIEW_TYPE_BANNER);
                        }
                    }
                // The options of the 5003 chip, whether parsed or restored, are always replaced by
                // one option carrying selectedSearchValue. Its label and flag depend on whether
                // that value is blank.
                if(model.getImageUrl().equals("5003")) {
                    ArrayList<SecondarySubFilterModel> l = new ArrayList<SecondarySubFilterModel>();
                    SecondarySubFilterModel sModel = new SecondarySubFilterModel();
                    sModel.setSubFilterValue(selectedSearchValue);
                    sModel.setSubFilterExtra("5003");
                    l.add(sModel);
                    model.setItems(l);

                    if (selectedSearchValue != null && selectedSearchValue.trim().length() > 0) {
                        model.setLabel(selectedSearchValue);
                        model.setSelected(true);
                    } else {
                        model.setLabel(model.getHint());
                        model.setSelected(false);
                    }
                }
                filterList.add(model);
            }
            // The first value of a saved 100005 entry becomes selectedLabelText.
            if(savedAttributes!=null&&savedAttributes.length()>0) {
                try {
                    JSONObject obj = null;
                    JSONArray attributeJsonArray = savedAttributes;
                    if (attributeJsonArray != null) {
                        for (int i = 0; i < attributeJsonArray.length(); i++) {
                            obj = attributeJsonArray.optJSONObject(i);
                            if (obj != null && "100005".equalsIgnoreCase(obj.optString("e", ""))) {
                                JSONArray filterArray = obj.optJSONArray("v");
                                if (filterArray != null && filterArray.length() > 0) {
                                    selectedLabelText = filterArray.optString(0);
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
            savedAttributes = null;
            // The chip adapter is built once, with this fragment as its listener, and later parses
            // only notify it. The chip row is shown unless recommended mode hid it.
            if (filterRecyclerView.getAdapter() == null&&filterList.size()>0) {
                filterAdapter = new FilterChipAdapter(getActivity(), filterList, this, this,viewChangeList,"prd_type");
                filterAdapter.setListener(this);
                filterAdapter.setViewType(1);
                filterRecyclerView.setAdapter(filterAdapter);
            }
            else {
                filterAdapter.notifyDataSetChanged();
            }
            if(!recommendedMode)
                filterRecyclerView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            String str = "hjhg" + e.getMessage();
        }
    }

    /**
     * Binds one results reply. A reply has data only when results is an object holding a non-empty
     * data array. Otherwise the reply either marks an empty first page or ends the paging.
     */
    public final void handleResultsResponse(JSONObject response) {
        try {
            String nationalCatIdValue;
            if (response!=null&& response.has("results") && response.get("results")instanceof JSONObject&&response.optJSONObject("results") != null && response.optJSONObject("results").optJSONArray("data")!=null&&response.optJSONObject("results").optJSONArray("data").length()>0) {
                nationalCatIdValue = response.optString("national_catid");
                // On a first page, viewchange replaces viewChangeList; later pages leave it
                // unchanged.
                if (!resultsLoaded&& response.optJSONArray("viewchange") != null) {
                    viewChangeList = new ArrayList();
                    for (int index = 0; index < response.optJSONArray("viewchange").length(); index++) {
                        viewChangeList.add(response.optJSONArray("viewchange").optInt(index));
                    }
                }
                // The view type is decided once per fragment. The saved lastviewtype, which
                // defaults to view_flag, wins unless override_view_flag is 1, in which case
                // view_flag is used. For example, saved 2 with view_flag 1 and override 0 gives 2,
                // and override 1 gives 1. A value that does not parse leaves viewType unchanged.
                if (!viewFlagApplied) {
                    viewFlagApplied = true;
                    viewFlag = response.optString("view_flag", "0");
                    String override = response.optString("override_view_flag", "0");
                    try {
                        String lastViewType = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "lastviewtype", viewFlag);
                        if (lastViewType.trim().length() > 0 && !"1".equalsIgnoreCase(override)) {
                            viewType = Integer.parseInt(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "lastviewtype", viewFlag));
                        }else
                            viewType = Integer.parseInt(viewFlag);
                        } catch(Exception e){
                        }
                    }
                    nationalCatId = nationalCatIdValue;
                try {
                    // Once data exists, the toolbar and the collapsing bar switch from snap to
                    // scroll flags so they scroll away with the list.
                    AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
                    p.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                    toolbarLayout.setLayoutParams(p);
                    AppBarLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                    toolbarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                    collapsingToolbar.setLayoutParams(toolbarParams);
                } catch (Exception e) {

                }

                // The shared parser fills resultList and sessionMap from this reply.
                DeepLinkHandler.getInstance().parseSearchResults(response, resultList, sessionMap, "");
                // When the hheader argument is 1, the banner strings keep their previous values.
                if(!getArguments().getString("hheader","").equalsIgnoreCase("1")){
                    try {
                        // bd_data is used when present. Without it, the same texts come from
                        // top-level keys, with the heading taken from bd_text_orig and no SMS
                        // link. bestDeal replaces bestDealText only when it is not blank, so an
                        // earlier value survives a blank one.
                        if (response.optJSONObject("bd_data") != null) {
                            response.optJSONObject("bd_data").optString("deal_pos");
                            formHeading = response.optJSONObject("bd_data").optString("form_heading", "");
                            bdTextValue = response.optJSONObject("bd_data").optString("bd_text", "");
                            if (AppUtils.isNotBlankText(response.optJSONObject("bd_data").optString("bestDeal", ""))) {
                                bestDealText = response.optJSONObject("bd_data").optString("bestDeal", "");
                            }
                            formButtonText = response.optJSONObject("bd_data").optString("form_btn", "");
                            bdTextOrder = response.optJSONObject("bd_data").optString("bdtextdata", "");
                            smsEmailLink = response.optJSONObject("bd_data").optString("smsemaillink", "");
                        } else {
                            formHeading = response.optString("bd_text_orig", "");
                            bdTextValue = response.optString("bd_text", "");
                            if (AppUtils.isNotBlankText(response.optString("bestDeal", ""))) {
                                bestDealText = response.optString("bestDeal", "");
                            }
                            formButtonText = response.optString("form_btn", "");
                            bdTextOrder = response.optString("bdtextdata", "");
                        }
                    }catch (Exception e){

                    }
                }
                try {
                    resultsBound = true;
                    // Only a first page scrolls the list back to the top; later pages keep the
                    // current position.
                    if (!resultsLoaded) resultRecyclerView.scrollToPosition(0);
                    emptyLayout.setVisibility(View.GONE);
                    // A new adapter is built when none is attached, which happens on the first
                    // bind and after resetResults detaches it. viewType 1 gives two spans and any
                    // other value gives one, while -1 leaves the adapter's own mode.
                    if (resultRecyclerView.getAdapter() == null) {
                        resultAdapter = new ResultsAdapter(getActivity(), gridLayoutManager, resultList, this, formHeading, bdTextValue, bdTextValue, bestDealText, formButtonText, smsEmailLink, city, area,  this, "result");
                        if (this.viewType != -1) {
                            resultAdapter.setViewMode(this.viewType);
                        }
                        if(String.valueOf(this.viewType).equalsIgnoreCase("1"))
                            gridLayoutManager.setSpanCount(2);
                        else gridLayoutManager.setSpanCount(1);
                        try {
                            while (resultRecyclerView.getItemDecorationCount() > 0) {
                                resultRecyclerView.removeItemDecorationAt(resultRecyclerView.getItemDecorationCount() - 1);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        resultRecyclerView.addItemDecoration(new DividerDecoration(getActivity()));

                        // The footer stays on while more pages may come, and the check below
                        // removes it after a short page.
                        resultAdapter.setHasFooter(true);
                        resultRecyclerView.setAdapter(resultAdapter);
                    } else {
                        resultAdapter.setItems(resultList);
                        resultAdapter.setHasFooter(true);
                        resultAdapter.notifyDataSetChanged();
                    }
                    // The adapter also receives selectedSearchValue as its filter text.
                    try {
                        if (resultAdapter != null)
                            resultAdapter.setFilter(selectedSearchValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    resultRecyclerView.setVisibility(View.VISIBLE);
                    // A page with at least pageSize rows clears the paging guard. A shorter page
                    // leaves both flags set and removes the footer, which ends paging: if page 2
                    // has 7 rows, page 3 is never requested.
                    if (response.optJSONObject("results").optJSONArray("data").length() >= pageSize) {
                        canLoadNext = false;
                        canLoadMore = false;
                        resultsLoaded = true;
                    } else {
                        resultsLoaded = true;
                        if (resultAdapter != null) {
                            resultAdapter.setHasFooter(false);
                            resultAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {

                }
            } else {
                // No data on a first page shows the empty view, and on a later page it only drops
                // the footer. Either way resultsLoaded becomes true, so chip taps are accepted.
                if (!resultsLoaded) {
                    resultRecyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    resultsLoaded = true;
                } else {
                    if (resultAdapter != null) {
                        resultAdapter.setHasFooter(false);
                        resultAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {

        }
    }
    /**
     * -1 until onCreateView sets DEFAULT_SPAN. The first reply may replace it, and setRange
     * toggles it.
     */
    public int viewType=-1;
    public ResultsAdapter resultAdapter;
    /**
     * Clears the rows, the chips and the single-select maps, and detaches the adapter so that the
     * next reply builds a fresh one.
     */
    public final void resetResults() {
        try {
            resultList.clear();
            if (resultAdapter != null) {
                resultAdapter.setHasFooter(false);
                resultAdapter.setItems(resultList);
            }
            selectedFilterValues.clear();
            tempFilterMap.clear();
            selectedFilterLabels.clear();
            filterList.clear();
            resultsBound = false;
            filterLoaded = false;
            tempFilterMap.clear();
            if(resultAdapter!=null) {
                resultAdapter.notifyDataSetChanged();
                resultRecyclerView.removeAllViews();
                resultRecyclerView.setAdapter(null);
            }
            if(filterAdapter!=null){
                filterAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Both paging flags are set, so no next page is requested until a full page arrives.
        // resultsLoaded is cleared, so the next reply counts as a first page: banners and buttons
        // are read again, filters are requested again and the list scrolls to the top.
        // selectedFilters, sffilterMap, attributeValues and multiValues carry into that reload.
        canLoadNext = true;
        canLoadMore = true;
        resultsLoaded = false;
    }

    /**
     * The newbddesign value of the first page, 0 until it is read; getSortKey returns it.
     */
    public String sortOrder = "0";
    /**
     * attributeValues is sent as attribute_values in both requests and as attrVal in the shared
     * URL. multiValues is sent as values in the filter request and as mvVal. buildFilterParams
     * rewrites both, and an empty string means none.
     */
    public String attributeValues = "";
    public String multiValues = "";

    public String nationalCatId;
    /**
     * Produced once in onCreateView and split by requestResults into rnd1 to rnd3.
     */
    public String baseUrlParams = "";
    public int pageStart = 1;

    /**
     * Sends one results page for the current city, query, attribute values, sffilter string and
     * pageNumber under the results tag; the reply goes to onSuccess or onFailure. Any exception
     * while the parameters are built means no request is sent, and the paging flags stay as the
     * caller set them.
     */
    public final void requestResults() {
        try {
            pageStart = 1;
            LinkedHashMap params = new LinkedHashMap();
            params.put("city", city);
            params.put("case", "spcall");
            params.put("stype", "b2b");
            params.put("search", searchQuery);
            params.put("nextdocid", "");
            params.put("national_catid", "");
            // area is left out when it is null or the literal text null.
            if (area!=null&&!area.equalsIgnoreCase("null"))
                 params.put("area", area);
            String[] randomQuery= baseUrlParams.split("&");
            String[] rnd1 = randomQuery[1].split("=");
            String[] rnd2 = randomQuery[2].split("=");
            String[] rnd3 = randomQuery[3].split("=");
            params.put("rnd1", rnd1[1]);
            params.put("rnd2", rnd2[1]);
            params.put("rnd3", rnd3[1]);
            params.put("lat", String.valueOf(Justdialb2bApplication.getInstance().getCurrentLatitude()));
            params.put("long", String.valueOf(Justdialb2bApplication.getInstance().getCurrentLongitude()));
            params.put("sver", "1.0");
            params.put("attribute_values", attributeValues);
            // max and pageSize are both 10. handleResultsResponse treats a reply with at least
            // pageSize rows as a full page.
            params.put("max", "10");
            params.put("pg_no", String.valueOf(pageNumber));
            params.put("sffilter",buildSffilter());
            // queryJson keys are added last, so they replace fixed parameters that have the same
            // name; stype and spcall are skipped.
            try{
                if(queryJson!=null) {
                    Iterator<String> keys = queryJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = queryJson.optString(key);
                        try{
                            if(!key.equals("stype")&&!key.equals("spcall")){
                                params.put(key, value);
                            }
                        }catch (Exception e){

                        }

                    }
                }
            }catch (Exception e){

            }

            try {
                // A non-blank resultpagejdmurl argument is also sent as jdmid.
                if (getArguments()!=null && getArguments().getString("resultpagejdmurl", "").trim().length() > 0) {
                    params.put("jdmid", getArguments().getString("resultpagejdmurl", ""));
                }
            }catch (Exception ex){

            }
            ApiRequests.getInstance().fetchVideoTabs(params, this, "B2B_RESULT_REQUESTING");
        } catch (Exception e) {

        }
    }

    /**
     * Requests the chip definitions with the same city, query, attribute values, multi values and
     * sffilter string as the results request. onSuccess calls it only for a first page while
     * filterLoaded is false.
     */
    public final void requestFilters() {
        try {
            LinkedHashMap params = new LinkedHashMap();
            params.put("city", city);
            params.put("search_type", "b2b");
            params.put("nm", "api");
            params.put("wap", "21");
            params.put("searchType", "openfilters");
            params.put("query", searchQuery);
            params.put("values", multiValues);
            params.put("attribute_values", attributeValues);
            params.put("sffilter", buildSffilter());
            try {
                if (queryJson != null) {
                    Iterator<String> keys = queryJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = queryJson.optString(key);
                        try {
                            if (!key.equals("stype") && !key.equals("spcall")) {
                                params.put(key, value);
                            }
                        } catch (Exception e) {

                        }

                    }
                }
            } catch (Exception e) {

            }

            ApiRequests.getInstance().fetchOffers(params, this, "B2B_FILTER_REQUESTING");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Joins the sffilter map as key|@|value, multiple values by |!|, entries by |~|
    public final String buildSffilter() {
        // For example, {122: [A], 9: [x, y]} gives 122|@|A|~|9|@|x|!|y, although the order of
        // entries and values follows HashMap and HashSet iteration. An empty map gives an empty
        // string.
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, HashSet<String>>> iterator = sffilterMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, HashSet<String>> entry = iterator.next();
            HashSet<String> values = entry.getValue();
            values.size();
            String key = entry.getKey();
            if (values.size() > 0) {
                if (values.size() == 1) {
                    Iterator<String> valueIterator = values.iterator();
                    builder.append(key);
                    builder.append("|@|");
                    builder.append(valueIterator.next());
                } else {
                    builder.append(key);
                    builder.append("|@|");
                    Iterator<String> valueIterator = values.iterator();
                    while (valueIterator.hasNext()) {
                        String value = valueIterator.next();
                        if (valueIterator.hasNext()) {
                            builder.append(value);
                            builder.append("|!|");
                            continue;
                        }
                        builder.append(value);
                    }
                }
                if (iterator.hasNext()) {
                    builder.append("|~|");
                }
            }
        }
        return builder.toString();
    }

    /**
     * canLoadNext and canLoadMore are always set and cleared together. True means no further page
     * may be requested, because a request is in flight or the last page was short. A full page or
     * a failure sets both to false.
     */
    public boolean canLoadNext = true;
    public boolean canLoadMore = true;
    /**
     * Becomes true when a filter reply arrives, and false on resetResults or a city change; it
     * gates the filter request in onSuccess.
     */
    public boolean filterLoaded = false;
    public boolean pageReset = false;

    /**
     * Map a single-select chip's hint to its chosen value and its description. parseFilters seeds
     * them with -1 and an empty string, and then with any default option.
     */
    public HashMap<String, String> selectedFilterValues = new HashMap<>();
    public HashMap<String, String> selectedFilterLabels = new HashMap<>();
    public HashMap tempFilterMap = new HashMap();
    /**
     * Given to each ResultsAdapter and filled by the shared parser; resetResults clears it in
     * place.
     */
    public ArrayList resultList = new ArrayList();
    /**
     * Holds the chips in server order. Lookups by field id use getImageUrl, which parseFilters
     * fills from the mv key.
     */
    public ArrayList<FilterItem> filterList = new ArrayList<>();
    /**
     * The query with &, comma and both kinds of slash removed; only the search field shows the
     * text before stripping.
     */
    public String searchQuery;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectivityEvent event) {
        try {
            boolean isConnected = NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance());
            if (resultAdapter != null && resultAdapter.getItemCount() > 0) {
                resultAdapter.setLoadMoreEnabled(isConnected);
                resultAdapter.notifyItemChanged(resultAdapter.getItemCount() - 1);
            }
            if (isConnected) {
                // When online, with results shown, a footer present and the guard cleared,
                // checkLoadMore runs again with fresh counts, so a page that failed while offline
                // is retried if the list is at its end.
                if (resultsLoaded) {
                    if (resultAdapter.hasFooter) {
                        if (resultRecyclerView != null && gridLayoutManager != null && resultRecyclerView.getLayoutManager() != null && !canLoadNext) {
                            visibleItemCount = resultRecyclerView.getChildCount();
                            totalItemCount = gridLayoutManager.getItemCount();
                            firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                            canLoadMore = false;
                            canLoadNext = false;
                            checkLoadMore(resultRecyclerView, firstVisiblePosition, visibleItemCount, totalItemCount);
                        }
                    }
                } else if (loadingContainer.getVisibility() == View.VISIBLE && !canLoadNext) {
                    // When online before any results, the retry view is hidden and the first page
                    // is requested again. canLoadNext is false at this point only after onFailure
                    // has cleared it.
                    loadingContainer.setVisibility(View.GONE);
                    loadingSubContainer.setVisibility(View.GONE);
                    showShimmer();
                    requestResults();
                }
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SearchEvent event) {
        if (event.getCity() != null && pendingSearchChange) {
            pendingSearchChange = false;
            if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                city = event.getCity();
                area = "";
                filterLoaded = false;
                selectedFilterValues.clear();
                selectedFilterLabels.clear();
                tempFilterMap.clear();
                sessionMap.clear();
                selectedFilters.clear();
                selectedSearchValue = "";
                selectedLabelText = "";
                // The new city, an empty area, cleared selections and filterLoaded set to false
                // make buildFilterParams reload page 1, and through onSuccess the chips for the
                // new city are requested.
                buildFilterParams();
            } else {
                AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getString(StringResIds.networkErrorMessage));
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ResultFilterData event) {
        try {
            sffilterMap = event.getFilterMap();
            try {
                sffilterFromArgs.clear();
            } catch (Exception e) {

            }
            searchLabel = event.getArea();
            additionalFilterJson = event.getCity();
            brandFilters = event.getSortMap();
            attributeFilters = event.getCategoryMap();
            buildFilterParams();
        } catch (Exception e) {

        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FilterSelection event) {
        try {
            applySearchText(event.getItem().getImageUrl(), event.getText());
            new ArrayList<String>().add(event.getText());
            ArrayList<SecondarySubFilterModel> modelArrayList = new ArrayList<SecondarySubFilterModel>();
            try {
                modelArrayList.add(event.getItem().getItems().get(0));
            } catch (Exception e) {

            }
            if (modelArrayList.size() > 0) {
                selectedFilters.put(event.getItem().getHint(), modelArrayList);
            } else {
                selectedFilters.remove(event.getItem().getHint());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TextHolder event) {
        try {
            categoryName = event.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Maps a filter key to its set of values, joined by buildSffilter into the sffilter parameter.
     * The Brands chip writes the 122 entry.
     */
    public HashMap<String, HashSet<String>> sffilterMap = new HashMap<>();
    /**
     * Turns selectedFilters into the two JSON strings the requests send. For example, {Color: [red
     * with e e1 and label m1, blue]} gives attributeValues [{"e":"e1","v":["red","blue"]}] and
     * multiValues [{"mv":"m1","v":["red","blue"]}]. Entry order follows HashMap iteration, and an
     * empty result gives an empty string rather than [].
     */
    public final void buildFilterParams() {
        JSONArray globalJsonArray = new JSONArray();
        int j = 0;
        for (Map.Entry<String, ArrayList<SecondarySubFilterModel>> entry : selectedFilters.entrySet()) {
            try {
                JSONObject tempItemJson = new JSONObject();
                // A hint whose list is empty throws at get(0) and is skipped, so a multi-select
                // chip with every option unchecked drops out of both strings.
                ArrayList<SecondarySubFilterModel> subFilter = entry.getValue();
                tempItemJson.put("e", subFilter.get(0).getSubFilterExtra());
                JSONArray vJsonArray = new JSONArray();

                for (int i = 0; i < subFilter.size(); i++) {
                    vJsonArray.put(i, subFilter.get(i).getSubFilterValue());
                }
                tempItemJson.put("v", vJsonArray);
                globalJsonArray.put(j, tempItemJson);
                globalJsonArray.put(j, tempItemJson);
                j++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each element of the additionalFilterJson array is appended after the chip entries. Text
        // that is not a JSON array adds nothing and prints a stack trace.
        if (additionalFilterJson != null && additionalFilterJson.trim().length() > 0) {
            try {
                JSONArray additionalFilters = new JSONArray(additionalFilterJson);
                if (additionalFilters.length() > 0) {
                    for (int k = 0; k < additionalFilters.length(); k++) {
                        globalJsonArray.put(additionalFilters.get(k));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (globalJsonArray.length() > 0) {
            attributeValues =  globalJsonArray.toString();
        }else{
            attributeValues="";
        }
        globalJsonArray = new JSONArray();
        j = 0;
        for (Map.Entry<String, ArrayList<SecondarySubFilterModel>> entry : selectedFilters.entrySet()) {
            try {
                JSONObject tempItemJson = new JSONObject();

                ArrayList<SecondarySubFilterModel> subFilter = entry.getValue();
                tempItemJson.put("mv", subFilter.get(0).getSubFilterLabel());
                JSONArray vJsonArray = new JSONArray();

                for (int i = 0; i < subFilter.size(); i++) {
                    vJsonArray.put(i, subFilter.get(i).getSubFilterValue());
                }
                tempItemJson.put("v", vJsonArray);
                globalJsonArray.put(j, tempItemJson);
                globalJsonArray.put(j, tempItemJson);
                j++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (globalJsonArray.length() > 0) {
            multiValues = globalJsonArray.toString();
        }else{
            multiValues="";
        }
        // Every call reaches this point, so each one resets the list and reloads from page 1, and
        // callers need no separate reload.
        resetResults();
        resetAndLoad();
    }

    /**
     * Sets page 1 and sends the request, then shows the placeholders until the reply arrives.
     */
    public final void resetAndLoad() {
        pageNumber = 1;
        pageReset = true;
        requestResults();
        showShimmer();

    }

    @Override
    public void saveInput(FilterItem filter, String value) {
        try {
            int i = -1;
            for (int k = 0; k < filterList.size(); k++) {
                if (filter.getImageUrl().equalsIgnoreCase(filterList.get(k).getImageUrl())) {
                    i = k;
                    break;
                }
            }
            if (i >= 0 && filterList.get(i) != null) {
                ArrayList<SecondarySubFilterModel> l = new ArrayList<SecondarySubFilterModel>();
                SecondarySubFilterModel model = new SecondarySubFilterModel();
                model.setSubFilterLabel(filterList.get(i).getImageUrl());
                model.setSubFilterValue(value);
                model.setSubFilterExtra(filter.getImageUrl());
                l.add(model);
                filterList.get(i).setItems(l);
                if (value != null && value.trim().length() > 0) {
                    filterList.get(i).setQuery(value);
                    filterList.get(i).setSelected(true);
                } else {
                    filterList.get(i).setQuery("");
                    filterList.get(i).setSelected(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void setFilterKey(String key) {
        selectedLabelText=key;
    }

    @Override
    public String getAreaName() {
        return area;
    }
}
