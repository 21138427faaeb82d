/*
 * Shows a product catalogue for one listing, identified by the "docid" argument, in a
 * video-capable recycler list, with a horizontal row of filter chips above it. onCreateView builds
 * the views and starts loadProducts, either at once or after a delay based on page position.
 * Product responses reach onSuccess, which reads display settings on the first page, requests
 * filters until a filter response arrives, and hands the page to renderResults; filter responses
 * go through parseFilters, which builds the chips. A chip tap runs selectFilterPosition, then
 * validateSelectedPosition, which edits hashSelectedPos, then updateFilterJson, which rebuilds
 * sCatIds, clears the list and reloads page 1. Scrolling to the end fetches the next page, gated
 * by the loading and loadMore flags, while page and visibility changes pause and resume the inline
 * video players.
 */
package catalogue;

import a2.Player;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.autosuggest.CityPickListener;
import app.autosuggest.CityQueryCallback;
import app.common.DividerDecoration;
import app.common.Logger;
import app.common.DividerDecoration;
import app.filter.FilterChipAdapter;
import app.filter.ListingActions;
import app.filter.FilterItem;
import app.filter.ResultPageListModel;
import app.filter.ResultsAdapter;
import app.filter.SecondarySubFilterModel;
import app.home.ItemActionListener;
import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.NetworkChecker;
import app.network.ResponseListener;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.player.Container;
import com.selraren.android.player.PlayerView;

import app.events.NcidEvent;

import yb.PlayerSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class is used for showing catalogue items
 */
public class CatalogueFragment extends Fragment implements CityPickListener, ListingActions, ResponseListener, CityQueryCallback, ItemActionListener {

    /**
     * Scroll metrics refreshed on each scroll event by attachScrollListener and passed on to
     * onScrollLoadMore.
     */
    public int firstVisiblePosition, childCount, itemCount;
    /**
     * allSelected tracks whether the "All" chip is the active choice. allInitialized is only read
     * in parseFilters, where a false value lets a chip hinted "All" start out selected.
     */
    public boolean allSelected = false, allInitialized = false;
    public int pageIndex = 1;
    /**
     * Current layout mode of the product list, passed to every ProductAdapter built here. A
     * negative position in selectFilterPosition toggles it between ResultsAdapter.MODE_PAGED (two
     * columns) and ResultsAdapter.DEFAULT_SPAN (one column).
     */
    public int mViewchange = 1;
    /**
     * Index of the chip whose "f_mv" matched the host's ncid in parseFilters. The value -2 means
     * no match, so no chip is auto-selected.
     */
    public int selectedFilterpos = -2;
    /**
     * Display settings taken from the first products response. getCityName returns
     * designTypeServerValue, getFallbackTitle returns bdTextData and getFallbackSubtitle returns
     * callTextValue.
     */
    public String designTypeServerValue = "0", callTextValue = "", bdTextData = "", extraSendString = "";
    public String newadText, newaddcolor, newAddTextColor;

    public RecyclerView filterRecyclerView;

    public ProductAdapter productAdapter;
    /**
     * Values from the response's "viewchange" array, handed to FilterChipAdapter; onSuccess
     * reverses them when the first value is 0.
     */
    public ArrayList<Integer> viewChanges = new ArrayList<Integer>();
    /**
     * When non-empty, its first id is placed ahead of the selected ids in sCatIds.
     * validateSelectedPosition clears it when the chip whose "f_mv" equals that id is deselected.
     */
    public ArrayList<String> primaryCategoryIds = new ArrayList<>();
    /**
     * resultFilterList is the on-screen chip order and is reordered as chips are selected.
     * allResultFilterList holds the same FilterItem objects in server order, so the "All" chip can
     * restore that order.
     */
    public ArrayList<FilterItem> resultFilterList = new ArrayList<FilterItem>(), allResultFilterList = new ArrayList<FilterItem>();
    /**
     * Filled by DeepLinkHandler.parseSearchResults and shared with every ProductAdapter built
     * here; clearSelection empties it before a filtered reload.
     */
    public ArrayList products = new ArrayList<>();
    public HashMap<String, int[]> filterHashMap = new HashMap<>();
    /**
     * Selected sub-filters keyed by chip hint; this map is the whole filter selection.
     * updateFilterJson turns it into sCatIds and filterJson, and an empty map stands for "All".
     */
    public HashMap<String, ArrayList<SecondarySubFilterModel>> hashSelectedPos = new HashMap<>();
    /**
     * Ids split from "nextdocid" in renderResults; nextDocIdIndex points into this list.
     */
    public List<String> docIds = new ArrayList<>();
    public ArrayList<String> docIdArrayList = new ArrayList<>();
    public Container recyclerView;
    public GridLayoutManager gridLayoutManager;
    public View rootView;
    /**
     * pageNumber is sent as "pageno": reloadProducts resets it to 1 and onScrollLoadMore
     * increments it. pageSize can be replaced by the response's "nextdocidcount".
     */
    public int pageSize = 10, pageNumber = 1;
    /**
     * onScrollLoadMore fetches a page only while both loading and loadMore are false;
     * renderResults clears them after a page of 10 or more entries, and onScrollLoadMore and
     * clearSelection set them back to true. mLoadedFirstTime gates first-page parsing and chip
     * taps, and mFilterSet stops repeated filter requests.
     */
    public boolean loading = true, loadMoreActivated = false, loadMore = true, preventOnCreateView = false,
            mLoadedFirstTime = false, mFilterSet = false, mNewFilterAvaliable = false, resultsShown = false;
    public FilterChipAdapter filterAdapter;
    /**
     * JSON array text with one {"e", "v"} object per selected filter, built by updateFilterJson;
     * it is empty when nothing is selected.
     */
    public String filterJson = "";
    /**
     * Comma-separated ids sent as "catidfilters". For example, primaryCategoryIds ["10"] with
     * selected subtitles "21" and "35" gives "10,21,35", in map iteration order.
     */
    public String sCatIds = "";
    public StringBuilder urlbuilder;
    /**
     * Set where renderResults reads "nextdocid": to pageSize when there are more ids than
     * pageSize, otherwise to the last index.
     */
    public int nextDocIdIndex = 0;
    public CardView helpCard;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Last filter response, kept so onEvent can rebuild the chips without another request.
     */
    public JSONObject mFilterJson;
    public QueryListener listener;
    public Fragment mSelectedFragment;
    public int mSelectedFragmentPos;
    /**
     * Host fragment that supplies ncid and viewPager, set through setFilterHost. parseFilters and
     * onEvent dereference it inside their try blocks, so with no host set their work is abandoned
     * by the catch.
     */
    public CatalogueFragment2 parent;
    /**
     * Maps each chip hint to its index in server order, so a deselected chip can return to its
     * original slot; a repeated hint keeps the last index.
     */
    public HashMap<String, Integer> hashFilterPos = new HashMap<>();

    /**
     * Extra per-result values filled by parseSearchResults alongside products.
     */
    public LinkedHashMap<String, ResultPageListModel> xtraValues = new LinkedHashMap<>();

    public String docid = "", pid = "";

    public JSONArray adwordDocIds = null;

    /**
     * Decides which players may auto-play; setUserVisibleHint switches it between DEFAULT and NONE
     * and applies it to recyclerView 200 ms later.
     */
    public PlayerSelector playerSelector = PlayerSelector.DEFAULT;

    /**
     * Bound to the looper of the thread that creates the fragment; used for the delayed
     * player-selector updates.
     */
    public final Handler handler = new Handler();

    public ResultPageListModel resultPageListModel = new ResultPageListModel();
    /**
     * True while the fragment is paused or hidden from the user, kept by onPause, onResume and
     * setUserVisibleHint.
     */
    public boolean isPausedInViewPager = false;
    /**
     * Position of the last clicked item, used by pauseCurrentPlayer; -1 means no item.
     */
    public int mPlayingPosition = -1;

    /**
     * Reports isPausedInViewPager.
     */
    @Override
    public boolean hasMore() {
        return isPausedInViewPager;
    }

    @Override
    public void updateFilter(int groupPosition, int filterPosition, boolean isChecked) {

    }

    @Override
    public void setPageIndex(int pageIndex) {

    }

    /**
     * Builds one FilterItem per primary filter object, attaches the chip adapter or refreshes it,
     * then auto-selects the chip matching the host's ncid. Any exception abandons the remaining
     * steps without a message.
     */
    public final void parseFilters(JSONArray jsonArray, String imagePath) {
        try {
            new StringBuilder().append("primaryFilterJson======").append(jsonArray);
            // Rewrites the "iphone" segment of the icon base path to "android" before the path is
            // prefixed to each item's "i" and "i_s" values.
            if (imagePath.contains("iphone")) {
                imagePath = imagePath.replace("iphone", "android");
            }

            JSONArray jsonArray1 = new JSONArray();
            JSONArray secondaryFilterJson = new JSONArray();
            jsonArray1.put(jsonArray.optJSONObject(0));
            if (jsonArray.optJSONObject(1).optString("mh").equalsIgnoreCase("check-in")) {
                jsonArray1.put(jsonArray.optJSONObject(1));

            }
            TreeMap<Integer, ArrayList<SecondarySubFilterModel>> reverseFilter = new TreeMap<>(new Comparator<Integer>() {
                                                                                                   @Override
                                                                                                   public int compare(Integer lhs, Integer rhs) {
                                                                                                       return rhs.compareTo(lhs);
                                                                                                   }
                                                                                               }
            );
            ArrayList<String> primaryIds = new ArrayList<>();
            // Both lists are cleared so that a repeat call, such as the one from onEvent, rebuilds
            // the chips instead of appending; both then receive the same FilterItem instances.
            resultFilterList.clear();

            allResultFilterList.clear();
            for(int j=0;j<jsonArray.length();j++) {
                JSONObject model = jsonArray.optJSONObject(j);
                FilterItem resultItem = new FilterItem();
                resultItem.setTitle(model.optString("mh"));
                resultItem.setImageTag(model.optString("mh_ln"));
                resultItem.setCatId(model.optString("mh"));
                resultItem.setHint(model.optString("mh"));
                resultItem.setImageUrl(model.optString("f_mv"));
                resultItem.setBadge(model.optString("md"));
                resultItem.setSortKey(model.optString("ms"));
                resultItem.setCode(model.optString("tab_url", ""));
                resultItem.setUrl(model.optString("taf", ""));
                resultItem.setSubtitle(imagePath + model.optString("i", ""));
                resultItem.setDescription(imagePath + model.optString("i_s", ""));

                // While allInitialized is false, a chip hinted "All" starts out selected and sets
                // allSelected, so the first screen shows the unfiltered state.
                if(resultItem.getHint().equalsIgnoreCase("All") && !allInitialized){
                    allSelected = true;
                    resultItem.setSelected(true);
                }

                // Each chip holds one sub-filter with the "mv" label and the "f_mv" subtitle; that
                // subtitle is what updateFilterJson writes into sCatIds.
                ArrayList<SecondarySubFilterModel> subFilterModelArrayList = new ArrayList<>();
                SecondarySubFilterModel subFilterModel = new SecondarySubFilterModel();
                subFilterModel.setSubFilterLabel(model.optString("mv"));
                subFilterModel.setSubFilterSubtitle(model.optString("f_mv"));
                subFilterModelArrayList.add(subFilterModel);
                resultItem.setItems(subFilterModelArrayList);

                // The list built just above holds exactly one entry, so this check is false and
                // VIEW_TYPE_BANNER is set. A longer list would get grid when "taf" is "1" and list
                // otherwise, with "2" as the default.
                if(subFilterModelArrayList.size()>1){
                    if(model.optString("taf", "2").equals("1")) {

                        resultItem.setPosition(FilterItem.VIEW_TYPE_GRID);
                    }else {
                        resultItem.setPosition(FilterItem.VIEW_TYPE_LIST);
                    }
                }else {
                    resultItem.setPosition(FilterItem.VIEW_TYPE_BANNER);
                }

                new StringBuilder().append("selectedFilterpos====123").append(parent.ncid);
                // Remembers the chip whose "f_mv" equals the host's ncid, ignoring case; if
                // several chips match, the last index wins.
                if(parent.ncid !=null && parent.ncid.length()> 0 && model.optString("f_mv").equalsIgnoreCase(parent.ncid)){
                    selectedFilterpos = j;

                }

                resultFilterList.add(resultItem);
                allResultFilterList.add(resultItem);
                // Records the server-order index that selectFilterPosition uses to put a
                // deselected chip back.
                hashFilterPos.put(resultItem.getHint(), j);
            }

            // The first call creates the adapter over resultFilterList. Later calls only notify,
            // because the adapter already holds the same list object.
            if (filterRecyclerView.getAdapter() == null && resultFilterList.size() > 0) {
                filterAdapter = new FilterChipAdapter(getActivity(), resultFilterList, this, this, viewChanges, "catpro");
                filterAdapter.setViewType(mViewchange);
                filterRecyclerView.setAdapter(filterAdapter);
            } else {
                filterAdapter.notifyDataSetChanged();
            }

            new StringBuilder().append("selectedFilterpos====").append(selectedFilterpos);

            // Auto-selection happens only when a match was found, and selectFilterPosition ignores
            // it until the first product page has rendered.
            if(selectedFilterpos !=-2){
                selectFilterPosition(selectedFilterpos);
            }

            filterRecyclerView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
        }
    }

    /**
     * Restarts paging at page 1 under the shimmer. Old products are not cleared here;
     * updateFilterJson calls clearSelection first.
     */
    public final void reloadProducts(){
        pageNumber = 1;
        mNewFilterAvaliable = true;
        showShimmer();
        loadProducts();
    }

    /**
     * Rebuilds the filter request from hashSelectedPos in three passes over the map, then clears
     * the list and reloads from page 1.
     */
    public final void updateFilterJson() {

        JSONArray jsonArray = new JSONArray();

        urlbuilder = new StringBuilder();
        int pos =0;
        // First pass joins, with commas, the subtitle of the first sub-filter in each entry; for
        // example, entries with subtitles "21" and "35" give "21,35", in HashMap iteration order.
        for (Map.Entry<String, ArrayList<SecondarySubFilterModel>> entry : hashSelectedPos.entrySet()) {
            try {

                JSONObject jsonObject = new JSONObject();
                ArrayList<SecondarySubFilterModel> arrayList = entry.getValue();
                if (entry.getValue() != null) {
                    if(pos>0) {
                        urlbuilder.append(",");
                    }
                    urlbuilder.append(arrayList.get(0).getSubFilterSubtitle());


                }
                pos++;
            } catch (Exception e) {

            }

        }

        sCatIds = "";
        // A primary category id, when present, goes first, followed by the selected ids.
        if(primaryCategoryIds.size()> 0){
            sCatIds = primaryCategoryIds.get(0)+","+urlbuilder.toString();
        }else {
            sCatIds = urlbuilder.toString();
        }

        // An empty selection sends no category filter at all, even when primaryCategoryIds holds
        // an id.
        if(hashSelectedPos.isEmpty()){
            sCatIds = "";
        }

        jsonArray = new JSONArray();

        int i = 0;
        // Second pass writes one object per entry: "e" is the first sub-filter's extra and "v"
        // lists the values of all its sub-filters. An empty list throws at get(0) and that entry
        // is skipped by the catch.
        for (Map.Entry<String, ArrayList<SecondarySubFilterModel>> entry : hashSelectedPos.entrySet()) {
            try {

                JSONObject jsonObject = new JSONObject();
                ArrayList<SecondarySubFilterModel> arrayList = entry.getValue();
                jsonObject.put("e", arrayList.get(0).getSubFilterExtra());

                JSONArray values = new JSONArray();
                for (int j = 0; j < arrayList.size(); j++) {
                    values.put(j, arrayList.get(j).getSubFilterValue());

                }
                jsonObject.put("v", values);
                jsonArray.put(i, jsonObject);

                jsonArray.put(i, jsonObject);
                i++;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // An empty array leaves filterJson as "" rather than "[]".
        if (jsonArray.length() > 0) {
            filterJson = jsonArray.toString();
        } else {
            filterJson = "";
        }

        JSONArray jsonArray1 = new JSONArray();


        int k = 0;
        for (Map.Entry<String, ArrayList<SecondarySubFilterModel>> entry : hashSelectedPos.entrySet()) {
            try {

                JSONObject jsonObject = new JSONObject();
                ArrayList<SecondarySubFilterModel> arrayList = entry.getValue();
                jsonObject.put("mv", arrayList.get(0).getSubFilterLabel());

                JSONArray values = new JSONArray();
                for (int j = 0; j < arrayList.size(); j++) {
                    values.put(j, arrayList.get(j).getSubFilterValue());

                }
                jsonObject.put("v", values);
                jsonArray1.put(k, jsonObject);

                jsonArray1.put(k, jsonObject);
                k++;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // clearSelection has to run before reloadProducts, so page 1 replaces the old products
        // instead of being appended and the paging flags start fresh.
        clearSelection();
        reloadProducts();
    }

    // Load catalogue products
    public final void loadProducts() {
        // LinkedHashMap keeps the parameters in insertion order. "limit" asks for 15 entries, and
        // renderResults ends paging when a page returns fewer than 10.
        LinkedHashMap<String, String> urlparams = new LinkedHashMap<String, String>();
        urlparams.put("searchType", "vcatalogue");
        urlparams.put("docid", docid);
        urlparams.put("limit", "15");
        urlparams.put("tab", "products");
        urlparams.put("catidfilters",sCatIds);
        urlparams.put("pageno", String.valueOf(pageNumber));
        // "pid" is added only when the arguments carry a non-empty value; missing arguments throw
        // inside the try and the request is sent without it.
        try {
            if (getArguments().getString("pid") != null && getArguments().getString("pid").length() > 0) {
                urlparams.put("pid", getArguments().getString("pid"));
            }
        }catch (Exception ex){}
        // The response arrives in onSuccess with resultId "CATALOGUE_PRODUCT".
        ApiRequests.getInstance().fetchB2bDetails(ApiUrls.getBaseUrl(), urlparams, CatalogueFragment.this, "CATALOGUE_PRODUCT", -1);
    }

    /**
     * Requests the filter chips for the same listing; onSuccess routes the answer to parseFilters.
     */
    public final void loadFilters() {
        LinkedHashMap<String, String> urlparams = new LinkedHashMap<String, String>();
        urlparams.put("searchType", "catfilters");
        urlparams.put("docid", docid);
        try {
            if (getArguments().getString("pid") != null && getArguments().getString("pid").length() > 0) {
                urlparams.put("pid", getArguments().getString("pid"));
            }
        }catch (Exception ex){}
        ApiRequests.getInstance().fetchB2bDetails(ApiUrls.getBaseUrl(), urlparams, CatalogueFragment.this, "CATALOGUE_FILTERS", -1);
    }


    public void hideShimmer() {
        if (null != shimmerLayout) {
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRange(int startPrice, int endPrice) {
        // Passes startPrice on as a chip index; endPrice is not used.
        selectFilterPosition(startPrice);
    }

    /**
     * A negative position toggles the list layout. Otherwise, with a network connection, the "All"
     * chip resets every filter and any other chip toggles, moves and updates the selection, which
     * reloads products.
     */
    public void selectFilterPosition(int position) {
        new StringBuilder().append("setSelectedpos===").append(position).append(" mLoadedFirstTime==").append(mLoadedFirstTime);

        // Does nothing until renderResults has shown a page; clearSelection resets the flag, so
        // taps made during a reload are dropped.
        if(!mLoadedFirstTime){
            return;
        }

        new StringBuilder().append("mResultFilterList===").append(resultFilterList);

        new StringBuilder().append(" viewtype setselected position : ").append(position).append(" ");

        // A negative position switches between two-column paged mode and one-column default mode,
        // rebuilding the adapter over the same products list; nothing happens while products is
        // empty.
        if(position < 0){
            try {
                if(products.size()> 0){
                    if (null != productAdapter) {
                        if(mViewchange == ResultsAdapter.MODE_PAGED) {
                            mViewchange = ResultsAdapter.DEFAULT_SPAN;
                            // The playing video is paused before its adapter is discarded.
                            pauseCurrentPlayer();
                            gridLayoutManager.setSpanCount(1);
                            recyclerView.removeAllViews();
                            recyclerView.setAdapter(null);
                            recyclerView.addItemDecoration(new DividerDecoration(getActivity()));
                            productAdapter = new ProductAdapter(getActivity(), products, CatalogueFragment.this, gridLayoutManager, mViewchange,
                                    listener,  CatalogueFragment.this, resultPageListModel, getArguments().getBoolean("fromResultPage"));
                            productAdapter.setViewMode(mViewchange);
                            // The player container reads its cache from the new adapter, so the
                            // cache manager is replaced along with the adapter.
                            recyclerView.setCacheManager(productAdapter);
                            recyclerView.setAdapter(productAdapter);
                        }else {
                            mViewchange = ResultsAdapter.MODE_PAGED;
                            pauseCurrentPlayer();
                            gridLayoutManager.setSpanCount(2);
                            recyclerView.removeAllViews();
                            recyclerView.setAdapter(null);
                            recyclerView.addItemDecoration(new DividerDecoration(getActivity()));
                            productAdapter = new ProductAdapter(getActivity(), products, CatalogueFragment.this, gridLayoutManager, mViewchange,
                                    listener,  CatalogueFragment.this, resultPageListModel, getArguments().getBoolean("fromResultPage"));
                            productAdapter.setViewMode(mViewchange);
                            recyclerView.setCacheManager(productAdapter);
                            recyclerView.setAdapter(productAdapter);
                        }

                    }
                }
            }catch (Exception ex){

            }
        }else

        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
            new StringBuilder().append("mResultFilterList=== isSelected").append(resultFilterList.get(position).isSelected()).append(" position ===").append(position);
            if(resultFilterList !=null) {
                if (resultFilterList.size() > 0) {

                    // Tapping "All" acts only when it is not already active. It marks the chip,
                    // clears every selection and primary id, and restores server order from index
                    // 2 onward.
                    if (resultFilterList.get(position).getHint().equalsIgnoreCase("All")) {

                        try {

                            if (!allSelected) {
                                allSelected = true;

                                resultFilterList.get(position).setSelected(true);
                                filterAdapter.notifyDataSetChanged();

                                hashSelectedPos.clear();
                                primaryCategoryIds.clear();

                                // Indices 0 and 1 are left alone; from index 2, every chip is
                                // unselected and then copied back from allResultFilterList into
                                // its server-order slot.
                                for (int l = 2; l < allResultFilterList.size(); l++) {
                                    allResultFilterList.get(l).setSelected(false);

                                }

                                for (int k = 2; k < resultFilterList.size(); k++) {
                                    resultFilterList.set(k, allResultFilterList.get(k));
                                }

                                filterAdapter.notifyDataSetChanged();


                                // With the map now empty, sCatIds and filterJson become empty and
                                // products reload unfiltered.
                                updateFilterJson();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                        if(resultFilterList.get(position).isSelected()) {
                            resultFilterList.get(position).setSelected(false);
                        }else {
                            resultFilterList.get(position).setSelected(true);
                        }

                        boolean isselectedPosition = resultFilterList.get(position).isSelected();

                        if(resultFilterList.get(position).getItems() !=null) {

                            FilterItem item = resultFilterList.get(position);

                            // A chip selected at index 6, for example, is removed and reinserted
                            // at index 2, and the chips formerly at 2 to 5 shift to 3 to 6.
                            if(item.isSelected()) {
                                // selected filters move to the front, right after the first two entries
                                allSelected = false;
                                resultFilterList.remove(position);

                                filterAdapter.notifyItemRemoved(position);

                                resultFilterList.add(2, item);
                                filterAdapter.notifyItemInserted(2);
                                filterAdapter.notifyItemMoved(position, 2);

                                // Scrolls back to the start so the moved chip is visible, then
                                // rebinds from index 1 so selection states redraw.
                                filterRecyclerView.scrollToPosition(0);
                                filterAdapter.setItems(resultFilterList);
                                filterAdapter.notifyItemRangeChanged(1, filterAdapter.getItemCount());

                            }else {
                                // deselected filters go back to their original position
                                item = resultFilterList.get(position);
                                resultFilterList.remove(position);
                                filterAdapter.notifyItemRemoved(position);

                                // hashFilterPos gives the chip's server index; a chip from server
                                // index 7 sitting at 2 is removed and reinserted at 7.
                                resultFilterList.add(hashFilterPos.get(item.getHint()), item);
                                filterAdapter.notifyItemInserted(hashFilterPos.get(item.getHint()));

                                filterAdapter.notifyItemMoved(position, hashFilterPos.get(item.getHint()));
                                filterAdapter.notifyDataSetChanged();
                                // position now points at the chip's new slot, so
                                // validateSelectedPosition below reads the same item.
                                position = hashFilterPos.get(item.getHint());
                            }

                            // A selected chip now sits at index 2. Child 0 is used because each
                            // chip holds a single sub-filter.
                            if(isselectedPosition){
                                validateSelectedPosition(2, 0 ,isselectedPosition);
                            }else {
                                validateSelectedPosition(position,0 ,isselectedPosition);
                            }
                            // When no selection is left, the chip at index 1 is marked selected;
                            // validateSelectedPosition also treats that slot as the "All" chip.
                            if(hashSelectedPos.size()==0){
                                try {

                                    resultFilterList.get(1).setSelected(true);
                                    filterAdapter.notifyDataSetChanged();
                                }catch (Exception ex){

                                }
                            }
                        }
                    } else {
                        // Shown when the connection drops between the outer check and this one.
                        AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.noInternetConnection));
                    }
                }
            }
        } else {
            // Without a network connection, a chip tap only shows a toast and changes nothing.
            AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.noInternetConnection));
        }
    }

    @Override
    public void onCityPicked(int cityId, int parentId, String cityName) {

    }

    @Override
    public void onPageSelected(int position) {
        pauseCurrentPlayer();
        startPlayingAt(position);
    }

    /**
     * Records the host pager's selected page and its fragment; onCreateView uses them to decide
     * whether to delay the first load.
     */
    public void setParentFragment(int position, Fragment mSelectedFragment) {
        this.mSelectedFragmentPos = position;
        this.mSelectedFragment = mSelectedFragment;
    }

    @Override
    public void onFailure(String ncid) {

    }

    @Override
    public void onBestPriceClicked(ResultPageListModel itemInfo, Activity mActivity) {

    }

    /**
     * "CATALOGUE_PRODUCT" responses are product pages; any other resultId is treated as the filter
     * response.
     */
    @Override
    public void onSuccess(JSONObject jsonObj, String resultId, LinkedHashMap urlParams) {

        if(resultId.equalsIgnoreCase("CATALOGUE_PRODUCT")){
            if (null != jsonObj) {
                try
                {
                    // Display settings are read only from the first page of a load; later pages
                    // leave them untouched.
                    if (!mLoadedFirstTime) {
                        newadText = "";
                        newaddcolor = "";
                        designTypeServerValue = "0";
                        callTextValue = "";
                        bdTextData = "";
                        String bdDocId = jsonObj.optString("adword_docids", "");
                        String docIds[] = bdDocId.split(",");

                        newadText = jsonObj.optString("newadd", "");
                        newaddcolor = jsonObj.optString("newaddcolor", "");
                        newAddTextColor = jsonObj.optString("newaddtextcolor", "");
                        designTypeServerValue = jsonObj.optString("newbddesign", "0");
                        callTextValue = jsonObj.optString("calltext", "");
                        bdTextData = jsonObj.optString("bdtextdata", "");
                    }


                    // "viewchange" is read once per load. When its first value is 0 the list is
                    // reversed, so [0, 1] becomes [1, 0]; an empty array throws at get(0) and the
                    // list is kept as read.
                    if(!mLoadedFirstTime){
                        new StringBuilder().append("viewchange===").append(jsonObj.optJSONArray("viewchange"));
                        if(jsonObj.optJSONArray("viewchange")!= null){
                            viewChanges = new ArrayList<>();
                            for(int i=0;i<jsonObj.optJSONArray("viewchange").length(); i++){
                                viewChanges.add(jsonObj.optJSONArray("viewchange").optInt(i));

                            }

                            try {

                                if(viewChanges.get(0) == 0){
                                    Collections.reverse(viewChanges);
                                }
                            }catch (Exception ex){

                            }
                            new StringBuilder().append("mViewchange===").append(viewChanges);
                        }
                    }
                }
                catch (Exception ex){

                }
                // Filters are requested after each product response until a filter response sets
                // mFilterSet.
                if(!mFilterSet){
                    loadFilters();
                }
                // Rendering runs even if reading the header settings above threw.
                renderResults(jsonObj);

            }

        }else {
            if (null != jsonObj) {
                try {
                    // mFilterSet is set before parsing, so a failed parse still stops further
                    // filter requests; mFilterJson is kept for onEvent.
                    mFilterSet = true;
                    mFilterJson = jsonObj;
                    JSONArray primaryFilterJson = jsonObj.optJSONObject("results").optJSONArray("primary");
                    String iconpath = jsonObj.optJSONObject("results").optString("icon_path","");
                    parseFilters(primaryFilterJson, iconpath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }



    }

    /**
     * Appends the parsed page to products and attaches a new adapter or refreshes the existing
     * one, then decides whether more pages may load, shows the help card and records the next
     * document ids.
     */
    public void renderResults(JSONObject jsonObj) {
        try {
            DeepLinkHandler.getInstance().parseSearchResults(jsonObj, products, xtraValues, "");
            try {
                // The adapter is null on the first page and after clearSelection, so a fresh
                // ProductAdapter is built. An mViewchange of -1 leaves the adapter's own default
                // mode.
                if (recyclerView.getAdapter() == null) {
                    productAdapter = new ProductAdapter(getActivity(), products, CatalogueFragment.this, gridLayoutManager, mViewchange,
                            listener, CatalogueFragment.this, resultPageListModel, getArguments().getBoolean("fromResultPage"));
                    new StringBuilder().append("mView=======").append(mViewchange);
                    if (mViewchange != -1) {
                        productAdapter.setViewMode(mViewchange);
                    }
                    recyclerView.setAdapter(productAdapter);
                    recyclerView.setCacheManager(productAdapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    productAdapter.setShowFooter(true);
                } else {
                    productAdapter.setShowFooter(true);
                    productAdapter.notifyDataSetChanged();
                }

                // A page with 10 or more "data" entries unlocks scroll paging by clearing loading
                // and loadMore. A shorter page hides the footer and leaves the flags set, so no
                // further pages are requested.
                if (jsonObj.optJSONObject("results").optJSONArray("data").length() >= 10) {
                    loading = false;
                    loadMore = false;
                    mLoadedFirstTime = true;
                } else {
                    mLoadedFirstTime = true;
                    if (null != productAdapter) {
                        productAdapter.setShowFooter(false);
                        productAdapter.notifyDataSetChanged();
                    }
                }
                // The shimmer is hidden only if every step before it in this try succeeded.
                hideShimmer();
            } catch (Exception ex) {
            }

            try {
                // The help card appears only when footerInfo.results.reqInfo has a non-blank
                // "btnval"; a tap opens that value in a web view together with "btntxt".
                if (jsonObj != null && jsonObj.optJSONObject("footerInfo") != null) {
                    JSONObject footerInfo = jsonObj.optJSONObject("footerInfo");
                    if (footerInfo != null && footerInfo.optJSONObject("results") != null) {
                        final JSONObject results = footerInfo.optJSONObject("results");
                        if (results != null && results.optJSONObject("reqInfo") != null
                                && results.optJSONObject("reqInfo").optString("btnval", "").trim().length() > 0) {
                            helpCard.setVisibility(View.VISIBLE);
                            helpCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        AppUtils.openInWebView(getActivity(),
                                                results.optJSONObject("reqInfo").optString("btnval", ""),
                                                results.optJSONObject("reqInfo").optString("btntxt", ""));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception ex) {
            }

            if (!mLoadedFirstTime) {
                // Splits "nextdocid" on commas; an absent value gives a list of one empty string.
                docIds = Arrays.asList(jsonObj.optString("nextdocid", "").split(","));
                try {
                    if (!jsonObj.optString("nextdocidcount", "").trim().isEmpty()) {
                        pageSize = Integer.parseInt(jsonObj.optString("nextdocidcount", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For example, 25 ids with pageSize 10 set the index to 10, while 4 ids set it to
                // 3, the last index.
                if (docIds.size() > pageSize) {
                    nextDocIdIndex = pageSize;
                } else {
                    nextDocIdIndex = docIds.size() - 1;
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public String getCityName() {
        // Returns the "newbddesign" value, which defaults to "0".
        return designTypeServerValue;
    }

    @Override
    public String getAreaName() {
        return null;
    }

    @Override
    public String getNationalCatId() {
        return null;
    }

    @Override
    public String getSearchQuery() {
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

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getFallbackTitle() {
        // Returns the "bdtextdata" value, read from the first page of a load.
        return bdTextData;
    }

    @Override
    public String getFallbackSubtitle() {
        // Returns the "calltext" value, read from the first page of a load.
        return callTextValue;
    }

    @Override
    public String getQueryText() {
        return null;
    }

    @Override
    public String getHint() {
        return null;
    }

    @Override
    public void refresh() {
        if (NetworkChecker.getInstance().isConnected(getActivity())) {
            productAdapter.setButtonEnabled(true);
            productAdapter.notifyDataSetChanged();
            loadMore = true;
            showShimmer();
            loadProducts();
        }
    }

    @Override
    public String getFooterText() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (Exception ex) {
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated view is cached, so when the view is recreated the setup below, including
        // the first request and the scroll listener, does not run again.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(LayoutIds.catalogueFragment, container, false);

        recyclerView = rootView.findViewById(ResourceIds.productContainer);
        // A ResultPageListModel passed in the arguments replaces the default empty model handed to
        // ProductAdapter.
        if(getArguments() != null && getArguments().getSerializable("resultPageListModel") != null) {
            resultPageListModel = (ResultPageListModel) getArguments().getSerializable("resultPageListModel");
        }

        filterRecyclerView = rootView.findViewById(ResourceIds.filterList);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerDecoration(getActivity()));
        filterRecyclerView.setNestedScrollingEnabled(true);
        helpCard = rootView.findViewById(ResourceIds.helpCard);
        shimmerLayout = rootView.findViewById(ResourceIds.shimmerLayout);

        // The product grid starts with two columns; selectFilterPosition later changes the span
        // count.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerDecoration(getActivity()));

        // The player selector is applied 200 ms after the view is built.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    recyclerView.setPlayerSelector(playerSelector);
                }
            }
        }, 200);

        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(filterLayoutManager);

        // Reads getArguments() without a null check, so the fragment needs arguments by this
        // point.
        String sCatDoc = getArguments().getString("docid");
        docid = sCatDoc;
        // A true "fromFilter" argument skips the shimmer and the first products request.
        if(getArguments() != null && getArguments().getBoolean("fromFilter", false)) {
        }else {
            showShimmer();
            new StringBuilder().append("mSelectedFragmentPos====").append(mSelectedFragmentPos * 300).append(" mSelectedFragment==")
                    .append(mSelectedFragment).append(" class===").append(getClass().getSimpleName());
            // When the host's selected page is a catalogue page, loading starts at once; otherwise
            // it waits 300 ms per page position, so position 2 waits 600 ms.
            if(mSelectedFragment != null && mSelectedFragment instanceof CatalogueFragment){
                loadProducts();
            }else {
                // stagger the first load by the fragment's page position
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadProducts();
                    }
                }, mSelectedFragmentPos * 300);
            }
        }

        attachScrollListener();
        return rootView;
    }

    /**
     * Delivered on the main thread, including an event posted before registration. It stores the
     * ncid on the host, moves the pager to page 1 and reparses the saved filters so the matching
     * chip gets selected. If no filter response has been saved yet, the parse throws before
     * removeStickyEvent and the event stays pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NcidEvent event) {
        try {
            new StringBuilder().append("catalougeFragment====").append(parent);
            parent.ncid = event.getNcid();
            parent.viewPager.setCurrentItem(1);
            new StringBuilder().append("ncid mFilterJson is comming ").append(event.getNcid());

            parseFilters(mFilterJson.optJSONObject("results").optJSONArray("primary"), mFilterJson.optJSONObject("results").optString("icon_path",""));

            EventBus.getDefault().removeStickyEvent(event);
        } catch (Exception e) {
            new StringBuilder().append("Exception====").append(e.getMessage());
        }

    }

    /**
     * Starts the loading placeholder; the null check covers calls made before onCreateView has
     * found the layout.
     */
    public void showShimmer() {
        if (null != shimmerLayout) {
            shimmerLayout.startShimmerAnimation();
            shimmerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        new StringBuilder().append("onDestroy  is called").append(getClass().getSimpleName());
    }

    /**
     * function is responsible to scroll position event
     */
    public final void attachScrollListener() {
        // Each scroll recomputes the child count, item count and first visible position, then asks
        // onScrollLoadMore whether to fetch another page.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                childCount = recyclerView.getChildCount();
                itemCount = gridLayoutManager.getItemCount();
                firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                onScrollLoadMore(recyclerView,firstVisiblePosition, childCount, itemCount);
            }


        });
    }

    /**
     * Loads the next page once the visible window reaches the end. For example, first visible 12,
     * 8 visible and 20 in total gives 20 >= 20. Both flags must be false and products non-empty,
     * and setting both to true blocks repeat requests until renderResults sees another full page.
     */
    public void onScrollLoadMore(RecyclerView recyclerView, int firstVisibleItem,
                                    int visibleItemCount, int totalItemCount) {

        if(recyclerView.getAdapter() != null){

            if ((firstVisibleItem + visibleItemCount >= totalItemCount) && !loading && !loadMore && products.size() > 0) {

                    loading = true;
                    loadMore = true;
                    pageNumber++;
                    loadProducts();
                }
            }
        }

    /**
     * Updates hashSelectedPos for the chip's sub-filter at childPosition, using single-value rules
     * when the sort key is "0" and multi-value rules when it is "1", then rebuilds the request and
     * reloads.
     */
    public final void validateSelectedPosition(int position, int childPosition, boolean isChecked){
        // "0": one value per filter, "1": several values per filter
        if(String.valueOf(resultFilterList.get(position).getSortKey()).equals("0")){
            if(isChecked){
                // Index 1 is treated as the "All" slot; it is cleared only when its hint really is
                // "All".
                FilterItem allItem = resultFilterList.get(1);
                if(allItem.getHint().equalsIgnoreCase("All")) {
                    allItem.setSelected(false);
                    allSelected = false;
                    filterAdapter.notifyDataSetChanged();
                }

                ArrayList<SecondarySubFilterModel> subFilterModels = new ArrayList<>();
                subFilterModels.add(resultFilterList.get(position).getItems().get(childPosition));
                // In single-value mode the chip's entry is replaced by a one-element list.
                hashSelectedPos.put(resultFilterList.get(position).getHint(), subFilterModels);
            }else {
                try{
                    // A primary category id equal to this chip's "f_mv" is dropped along with the
                    // chip.
                    if(primaryCategoryIds !=null && primaryCategoryIds.size()>0){
                        if(primaryCategoryIds.get(0).equalsIgnoreCase(resultFilterList.get(position).getImageUrl())){
                            primaryCategoryIds.clear();
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

                hashSelectedPos.remove(resultFilterList.get(position).getHint());

                if(hashSelectedPos.isEmpty()) {
                    allSelected = true;
                    FilterItem allItem = resultFilterList.get(position);
                    if(allItem.getHint().equalsIgnoreCase("All")) {
                        allItem.setSelected(true);
                        allSelected = true;
                        filterAdapter.notifyDataSetChanged();
                    }

                }

            }
        }else if(String.valueOf(resultFilterList.get(position).getSortKey()).equals("1")) {
            // For a chip already in the map, unchecking removes the sub-filter with the same
            // value. Every entry that is now empty, or whose first value equals the unchecked one,
            // is then removed.
            if (hashSelectedPos.containsKey(resultFilterList.get(position).getHint())) {
                if (!isChecked) {
                    ArrayList<SecondarySubFilterModel> secondarySubFilterModelArrayList = hashSelectedPos.get(resultFilterList.get(position).getHint());
                    boolean isLive = false;
                    int desiredposition = -1;
                    for (int k = 0; k < secondarySubFilterModelArrayList.size(); k++) {
                        if(resultFilterList.get(position).getItems().get(childPosition).getSubFilterValue().equals(secondarySubFilterModelArrayList.get(k).getSubFilterValue())){
                            isLive = true;
                            desiredposition = k;
                            break;
                        }
                    }
                    if(isLive) {
                        if (desiredposition >= 0) {
                            secondarySubFilterModelArrayList.remove(desiredposition);
                        }
                    }
                    hashSelectedPos.put(resultFilterList.get(position).getHint(), secondarySubFilterModelArrayList);
                    try {
                        ArrayList<String> key = new ArrayList<>();
                        // Keys are collected first and removed afterwards, because removing during
                        // the entry-set loop would throw ConcurrentModificationException.
                        for (Map.Entry<String, ArrayList<SecondarySubFilterModel>> entry : hashSelectedPos.entrySet()) {
                            ArrayList<SecondarySubFilterModel> arrayList = entry.getValue();
                            if(arrayList.isEmpty() || arrayList.get(0).getSubFilterValue().equals(resultFilterList.get(position).getItems().get(childPosition).getSubFilterValue())){
                                key.add(entry.getKey());
                            }
                        }
                        for(int i = 0; i < key.size(); i++){
                            hashSelectedPos.remove(key.get(i));
                        }
                    }catch (Exception ex){

                    }
                } else {
                    // Checking adds another value to the chip's existing list.
                    ArrayList<SecondarySubFilterModel> secondarySubFilterModelArrayList = hashSelectedPos.get(resultFilterList.get(position).getHint());
                    secondarySubFilterModelArrayList.add(resultFilterList.get(position).getItems().get(childPosition));
                    hashSelectedPos.put(resultFilterList.get(position).getHint(), secondarySubFilterModelArrayList);
                }

            } else {
                // A chip not yet in the map starts a new one-element list.
                ArrayList<SecondarySubFilterModel> subFilterModelArrayList = new ArrayList<>();
                subFilterModelArrayList.add(resultFilterList.get(position).getItems().get(childPosition));
                hashSelectedPos.put(resultFilterList.get(position).getHint(), subFilterModelArrayList);
            }
        }

        // Runs for every call, so even a sort key other than "0" or "1", which leaves the map
        // unchanged, clears the list and reloads it.
        updateFilterJson();
    }

    @Override
    public String getOptionLabel(FilterItem item, SecondarySubFilterModel subFilter) {
        return "";
    }

    // Reset product list and paging state
    public final void clearSelection() {
        // Empties the list and detaches the adapter so renderResults builds a new one.
        products.clear();
        recyclerView.setVisibility(View.GONE);
        recyclerView.setAdapter(null);
        if (null != productAdapter) {
            productAdapter.notifyDataSetChanged();
        }
        loadMoreActivated = false;
        resultsShown = false;
        // Setting loading and loadMore blocks scroll paging until a full page arrives. Clearing
        // mLoadedFirstTime drops chip taps and makes the next response reread the header settings.
        loading = true;
        loadMore = true;
        mLoadedFirstTime = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the fragment as paused; hasMore reports this flag.
        isPausedInViewPager = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        new StringBuilder().append("onResume  is called").append(getClass().getSimpleName());
        // Clears the pause flag set in onPause.
        isPausedInViewPager = false;
    }


    @Override
    public List getFilters() {
        return null;
    }

    /**
     * Must be called before filters are parsed, since parseFilters and onEvent read the host's
     * ncid.
     */
    public void setFilterHost(CatalogueFragment2 location) {
        this.parent = location;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            playerSelector = PlayerSelector.DEFAULT;
            isPausedInViewPager = false;
        } else {
            playerSelector = PlayerSelector.NONE;
            isPausedInViewPager = true;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (recyclerView != null) {
                        recyclerView.setPlayerSelector(playerSelector);
                    }
                } catch (Exception ex) {
                }
            }
        }, 200);
    }

    @Override
    public ArrayList getOfferItems() {
        return null;
    }

    @Override
    public void onItemClick(int position) {
        mPlayingPosition = position;
    }


    /**
     * Resumes the player in the item's view; if the view has no player yet, it asks the adapter to
     * rebind that item. An off-screen position has no view, and the resulting exception is caught,
     * so nothing happens.
     */
    public void startPlayingAt(int playingPosition) {
        try {
            Logger.log("Dev here startPlayingPosition " + playingPosition);
            if (playingPosition >= 0) {
                View item = gridLayoutManager.findViewByPosition(playingPosition);
                final PlayerView playerView = item.findViewById(ResourceIds.playerView);
                if (playerView != null && playerView.getPlayer() != null) {

                    // state 4: seek back to the start before playing again
                    if (playerView.getPlayer().getPlaybackState() == Player.STATE_ENDED) {
                        playerView.getPlayer().seekTo(0L);
                        playerView.getPlayer().setPlayWhenReady(true);
                    } else {
                        playerView.getPlayer().setPlayWhenReady(true);
                    }
                } else {
                    recyclerView.getAdapter().notifyItemChanged(playingPosition);
                }
            }
        } catch (Exception ex) {
        }


    }

    /**
     * Stops playback at mPlayingPosition without releasing the player. A view without a player is
     * rebound instead, and an off-screen item leaves playback unchanged.
     */
    public void pauseCurrentPlayer() {
        try {
            if (mPlayingPosition >= 0) {
                View item = gridLayoutManager.findViewByPosition(mPlayingPosition);
                final PlayerView playerView = item.findViewById(ResourceIds.playerView);
                if (playerView != null && playerView.getPlayer() != null) {
                    playerView.getPlayer().setPlayWhenReady(false);
                } else {
                    recyclerView.getAdapter().notifyItemChanged(mPlayingPosition);
                }
            }

        } catch (Exception ex) {
        }
    }
}
