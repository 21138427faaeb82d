/*
 * Shows one tab's results in a RecyclerView and pages through the tab's API as the list is
 * scrolled. onCreateView builds the view once and picks a one- or two-column layout from the
 * template id. After a short delay it calls loadPage, which sends a tagged JSON request; onSuccess
 * checks the tag, hides the placeholder or error views and passes the body to parseResponse, which
 * fills the shared items list and creates or refreshes one of two adapters. The scroll listener
 * toggles a scroll-to-top button and calls loadNextPageIfNeeded, while isLoading and isRequesting
 * stop scrolling from starting another request while one is pending. Failure or lost connectivity
 * leads to showErrorState, whose retry button requests the same page again.
 */
package app.category;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.autosuggest.AutoSuggestFragment;
import catalogue.PositionListener;
import app.common.DividerDecoration;
import app.common.Logger;
import app.filter.ListingActions;
import app.filter.ResultPageListModel;
import app.home.ActionCallback;
import app.network.ApiRequests;
import app.network.NetworkChecker;
import app.network.ResponseListener;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.login.B2BLogin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tab of a category's tab pager. Loads its own feed when created and
 * paginates as the user scrolls.
 */
public class CategoryFragment extends Fragment implements ResponseListener, ActionCallback, ListingActions, PositionListener {

    /**
     * Tab descriptor read from the "tab_data" argument; loadPage uses its api as the base URL and
     * its label plus tab id as the request tag.
     */
    public TabData tabData;
    public ShimmerFrameLayout shimmerLayout;
    public LinearLayout containerLayout;
    public RelativeLayout errorLayout, errorDetailLayout, scrollTopButton;
    public RecyclerView recyclerView;
    public app.home.ResultsAdapter adapter;
    public app.filter.ResultsAdapter templateAdapter;
    public GridLayoutManager gridLayoutManager, listLayoutManager;
    public TextView retryButton;
    public SelectionCallback host;
    /**
     * Rows from every page loaded so far. Each adapter built in parseResponse is given this same
     * list, so a notify call is enough to show rows added to it.
     */
    public ArrayList<ResultPageListModel> items = new ArrayList<>();
    /**
     * Parsed from each response's TxnButtons array and appended on every page that carries one;
     * the grid adapter receives this list when it is first created.
     */
    public ArrayList<ContactItem> txnButtons = new ArrayList<>();
    /**
     * newAdd, newAddColor, newAddTextColor, bdDesign, callText and bdTextData are filled only from
     * the first template-3 response; the title and section strings are passed to the template-3
     * adapter as they stand.
     */
    public String pageTitle = "", pageSubtitle = "", sectionName = "", sectionSubtitle = "",
            sectionTag = "", callText = "", bdTextData = "", templateId, filterKey, sectionId, catName, bgColor,
            newAdd, newAddColor, newAddTextColor, bdDesign = "0";

    public NestedScrollView errorScrollView, shimmerScrollView;
    public ArrayList pendingItems = new ArrayList<>();
    /**
     * isLoading and isRequesting start true so that scrolling cannot request page 2 before the
     * first response arrives. parseResponse, onFailure and the offline path clear them, and
     * loadNextPageIfNeeded sets both before asking for the next page.
     */
    public boolean isLoading = true, isRequesting = true, gotFirstResponse = false, isDone = false;
    /**
     * pageNumber starts at 1 and goes up only in loadNextPageIfNeeded. scrollTopFlag must be 1 for
     * the scroll-to-top button to show; userScrolling is 1 after a scroll state change far from
     * the top and 0 after one near it.
     */
    public int pageNumber = 1, scrollTopFlag = 1, userScrolling = 0;
    public int firstVisiblePosition, visibleChildCount, totalItemCount;
    public View rootView;

    public CategoryFragment(CategoryTabsFragment parent) {
        this.host = parent;
    }

    // The system re-creates the fragment through this one; onCreate then takes the host from the
    // tabs fragment whose pager holds it.
    public CategoryFragment() {
    }

    @Override
    public void onPositionSelected(int position) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (host == null)
            host = (SelectionCallback) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view built earlier is returned as is, so reattaching the fragment neither adds a
        // second scroll listener nor starts another first-page load.
        if (rootView != null)
            return rootView;

        rootView = inflater.inflate(LayoutIds.parctabfragment, container, false);
        recyclerView = rootView.findViewById(ResourceIds.recyclerView);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        listLayoutManager = new GridLayoutManager(getActivity(), 1);
        shimmerScrollView = rootView.findViewById(ResourceIds.shimmerscroll);
        shimmerLayout = rootView.findViewById(ResourceIds.shimmer_parcat);
        containerLayout = rootView.findViewById(ResourceIds.llcontainershimmersearch);
        errorScrollView = rootView.findViewById(ResourceIds.noResultsScroll);
        errorLayout = rootView.findViewById(ResourceIds.CurvRel);
        errorDetailLayout = rootView.findViewById(ResourceIds.RelocalNoresult);
        scrollTopButton = rootView.findViewById(ResourceIds.llScrollTop);
        retryButton = rootView.findViewById(ResourceIds.errorButton);

        // These are the keys TabPagerAdapter.createFragment puts in the bundle. templateId and
        // bgColor are used below as non-null strings, so callers must supply both.
        if (getArguments() != null) {
            tabData = (TabData) getArguments().getSerializable("tab_data");
            templateId = getArguments().getString("istemplate");
            bgColor = getArguments().getString("bgcolor");
            catName = getArguments().getString("catname");

            // Template "3" shows one result per row; every other template id uses the two-column
            // grid.
            if (templateId.equalsIgnoreCase("3"))
                recyclerView.setLayoutManager(listLayoutManager);
            else
                recyclerView.setLayoutManager(gridLayoutManager);
            // The first page is requested 200 ms later on the main thread through retryLoad, which
            // simply calls loadPage.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryLoad(CategoryFragment.this);
                }
            }, 200);
        }
        if (shimmerLayout != null) {
            shimmerLayout.startShimmerAnimation();
            // A non-blank bgColor such as "#FFFFFF" tints the placeholder's scroll view; a blank
            // one keeps the layout's own background.
            if (bgColor.trim().length() > 0)
                shimmerScrollView.setBackgroundColor(Color.parseColor(bgColor));
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerScrollView.setVisibility(View.VISIBLE);
        }
        // Only template "0" gets the default item animator and a divider here; template 3 adds the
        // same pair when its adapter is first set in parseResponse.
        if (templateId.equalsIgnoreCase("0")) {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new DividerDecoration(getActivity()));
        }
        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    scrollToTop();
                } catch (Exception e) {

                }
            }
        });
        // The button's tag records whether the scroll listener last chose to show it (1) or hide
        // it (0).
        if (scrollTopButton.getTag() != null && (int) scrollTopButton.getTag() == 1) {
            scrollTopButton.setVisibility(View.VISIBLE);
        }
        attachScrollListener();

        return rootView;
    }

    // Listeners
    public final void attachScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Settling after a fling is ignored; only idle and dragging states re-evaluate the
                // button.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING)
                    return;
                userScrolling = 1;
                // The first visible position is read from gridLayoutManager, and position 10 or
                // beyond counts as far from the top. With first visible item 12 the show branch
                // runs; with 4 the hide branch runs.
                boolean farFromTop = getGridLayoutManager(CategoryFragment.this).findFirstVisibleItemPosition() >= 10;
                if (farFromTop) {
                    // The decision waits 500 ms and then rechecks userScrolling. If a newer state
                    // change near the top has reset it to 0 in the meantime, this runnable hides
                    // the button instead of showing it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (userScrolling == 1 && getScrollTopFlag(CategoryFragment.this) == 1) {
                                getScrollTopButton(CategoryFragment.this).setTag(1);
                                // Even when the button should show, it stays hidden while the
                                // host's container is visible; only its tag is set to 1.
                                if (getHost(CategoryFragment.this).getContainer().getVisibility() == View.GONE)
                                    getScrollTopButton(CategoryFragment.this).setVisibility(View.VISIBLE);
                            } else {
                                getScrollTopButton(CategoryFragment.this).setTag(0);
                                getScrollTopButton(CategoryFragment.this).setVisibility(View.GONE);
                            }
                        }
                    }, 500);

                } else {
                    // Near the top the button is hidden after 100 ms, unless a later far-from-top
                    // state change has set userScrolling back to 1 by then.
                    userScrolling = 0;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (userScrolling == 0)
                                getScrollTopButton(CategoryFragment.this).setVisibility(View.GONE);
                        }
                    }, 100);
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Each scroll event refreshes the three counters from the view and
                // gridLayoutManager, then checks whether the end of the list is on screen.
                setVisibleChildCount(CategoryFragment.this, view.getChildCount());
                setTotalItemCount(CategoryFragment.this, getGridLayoutManager(CategoryFragment.this).getItemCount());
                setFirstVisiblePosition(CategoryFragment.this, getGridLayoutManager(CategoryFragment.this).findFirstVisibleItemPosition());
                getGridLayoutManager(CategoryFragment.this).findLastVisibleItemPosition();
                loadNextPageIfNeeded(view, getFirstVisiblePosition(CategoryFragment.this), getVisibleChildCount(CategoryFragment.this), getTotalItemCount(CategoryFragment.this));
            }
        });
    }


    public final void loadPage() {
        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
            try {
                tabData.getApi();
                Logger.log("Tomas here api " + tabData.getLabel());
                String url = tabData.getApi().replaceFirst("http://", "https://");
                StringBuilder request = new StringBuilder();
                request.append(url);
                request.append("&pg_no=" + pageNumber);
                request.append("&page=" + pageNumber);

                AppUtils.appendCommonQuery(request, false);
                // The tag is the label followed by the tab id: label "Shoes" with id 7 gives
                // "Shoes7". onSuccess drops any response whose tag differs.
                ApiRequests.getInstance().requestJson(request.toString(), this, tabData.getLabel() + tabData.getTabId(), new LinkedHashMap<String, String>());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Offline, no request is sent. Both flags are cleared so a later scroll can try again,
            // and the error state is shown.
            isRequesting = false;
            isLoading = false;
            showErrorState();
        }
    }

    public final void showErrorState() {

        try {

            // TabPagerAdapter does not put isscroll into the bundle, so fragments it creates read
            // false and always take the full error-screen branch. With isscroll true, that branch
            // is taken only while there are no rows and no first response.
            boolean isScrolling = getArguments().getBoolean("isscroll", false);
            if (!isScrolling || (items.size() == 0 && !gotFirstResponse)) {
                if (shimmerLayout != null) {

                    shimmerLayout.stopShimmerAnimation();
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerScrollView.setVisibility(View.GONE);
                }
                errorLayout.setVisibility(View.VISIBLE);
                errorDetailLayout.setVisibility(View.VISIBLE);
                errorScrollView.setVisibility(View.VISIBLE);
                // Retry does nothing while still offline. When connected, it brings back the
                // placeholder, hides the error layout and requests the current pageNumber again.
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (NetworkChecker.getInstance().isConnected(getActivity())) {
                            if (getShimmerLayout(CategoryFragment.this) != null) {
                                getShimmerLayout(CategoryFragment.this).startShimmerAnimation();
                                getShimmerLayout(CategoryFragment.this).setVisibility(View.VISIBLE);
                                getShimmerScrollView(CategoryFragment.this).setVisibility(View.VISIBLE);
                            }
                            getErrorLayout(CategoryFragment.this).setVisibility(View.GONE);
                            retryLoad(CategoryFragment.this);
                        }
                    }
                });
            } else {
                // With rows already shown, the list stays visible. Only the grid adapter's footer
                // progress is turned off, and its last position is refreshed.
                NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance());
                if (this.adapter != null) {
                    adapter.setShowProgress(false);
                    this.adapter.notifyItemChanged(this.adapter.getItemCount() - 1);
                }
            }
        } catch (Exception e) {
        }
    }

    public final void parseResponse(JSONObject response) {
        try {
            Logger.log("Tomas here json ");
            // A response without a "results" key is ignored and leaves isLoading and isRequesting
            // as they were.
            if (response != null && !response.has("results")) {
                return;
            }
            // Rows are handled only when "results" is an object whose "data" array has at least
            // one entry. For an empty or missing array nothing changes, so both flags stay set and
            // scrolling requests no further page.
            if (response != null && response.has("results") && response.get("results") instanceof JSONObject && response.optJSONObject("results") != null && response.optJSONObject("results").optJSONArray("data") != null && response.optJSONObject("results").optJSONArray("data").length() > 0) {
                // The template-3 extras are read from the top level of the first good response
                // only; gotFirstResponse keeps later pages from overwriting them.
                if (templateId.equalsIgnoreCase("3") && !gotFirstResponse) {
                    newAdd = response.optString("newadd", "");
                    newAddColor = response.optString("newaddcolor", "");
                    newAddTextColor = response.optString("newaddtextcolor", "");
                    bdDesign = response.optString("newbddesign", "0");
                    callText = response.optString("calltext", "");
                    bdTextData = response.optString("bdtextdata", "");
                    gotFirstResponse = true;
                }
                if (response.has("TxnButtons")) {
                    JSONArray txnArray = response.optJSONArray("TxnButtons");
                    if (txnArray != null && txnArray.length() > 0) {
                        for (int index = 0; index < txnArray.length(); index++) {
                            ContactItem buttonItem = Justdialb2bApplication.getInstance().gson.fromJson(txnArray.optJSONObject(index).toString(), ContactItem.class);
                            txnButtons.add(buttonItem);
                        }
                    }
                }
                // The response and the shared items list go to the deep-link handler's parser; the
                // adapters below show whatever the list holds afterwards.
                DeepLinkHandler.getInstance().parseSearchResults(response, items, new LinkedHashMap<String, ResultPageListModel>(), "");
                // Every template except "3" uses the home results adapter with a footer. The first
                // response creates and attaches it; later pages only notify it.
                if (!templateId.equalsIgnoreCase("3")) {
                    if (recyclerView.getAdapter() == null) {
                        adapter = new app.home.ResultsAdapter(getActivity(), items, gridLayoutManager, this, this, templateId, bgColor, catName, txnButtons);
                        adapter.setFooterEnabled(true);
                        recyclerView.setAdapter(adapter);
                        try {
                            // A bgColor that Color.parseColor rejects is caught here and leaves
                            // the list background unchanged.
                            if (bgColor != null && bgColor.trim().length() > 0)
                                recyclerView.setBackgroundColor(Color.parseColor(bgColor));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        adapter.setFooterEnabled(true);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Template 3 uses the filter results adapter in product view with no footer,
                    // plus the animator and divider. Like the grid adapter, it is built once and
                    // then notified.
                    if (recyclerView.getAdapter() == null) {
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.addItemDecoration(new DividerDecoration(getActivity()));
                        templateAdapter = new app.filter.ResultsAdapter(getActivity(), gridLayoutManager, items, this, pageTitle, pageSubtitle, pageSubtitle, sectionName, sectionSubtitle, sectionTag, filterKey, sectionId, this, "Int_result");
                        templateAdapter.setHasFooter(false);
                        templateAdapter.setViewType(AutoSuggestFragment.PRODUCT_TYPE);
                        recyclerView.setAdapter(templateAdapter);
                    } else {
                        templateAdapter.setHasFooter(false);
                        templateAdapter.notifyDataSetChanged();
                    }
                }
                try {
                    // Ten or more rows counts as a full page. A page of 7 rows turns the grid
                    // adapter's footer off; on the template-3 path adapter is never assigned, so
                    // this step is skipped there.
                    if (response.optJSONObject("results").optJSONArray("data").length() >= 10) {
                        isLoading = false;
                        isRequesting = false;
                        gotFirstResponse = true;
                    } else {
                        gotFirstResponse = true;
                        if (this.adapter != null) {
                            adapter.setFooterEnabled(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Both flags are cleared for full and short pages alike, so a short page does
                    // not stop paging by itself; only a later response with no data rows leaves
                    // them set.
                    isLoading = false;
                    isRequesting = false;
                    gotFirstResponse = true;
                } catch (Exception e) {
                    Logger.log("Tomas here json err" + e.getMessage());
                }
            }
        } catch (Exception e) {
            Logger.log("Tomas here json err" + e.getMessage());
        }
    }

    @Override
    public void onSuccess(JSONObject response, String tag, LinkedHashMap<String, String> offlineData) {
        // Responses for other tags, or with no tag, are dropped before any view changes.
        if (tag == null || !tag.equals(tabData.getLabel() + tabData.getTabId())) {
            return;
        }

        Logger.log("Tomas here request " + tabData.getLabel());
        try {

            // Any response for this tab hides the placeholder and error views before parsing, even
            // if parseResponse then finds no rows.
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
                shimmerScrollView.setVisibility(View.GONE);
            }
            errorLayout.setVisibility(View.GONE);
            errorScrollView.setVisibility(View.GONE);
        } catch (Exception e) {

        }
        Logger.log("Tomas here json req");
        parseResponse(response);
    }

    @Override
    public void onFailure(String message) {
        // As when offline: both flags are cleared and the error state shows its retry.
        isRequesting = false;
        isLoading = false;
        showErrorState();
    }

    @Override
    public void onBestPriceClicked(ResultPageListModel rowData, Activity activity) {
        try {
            // A user without a stored number is sent to the login screen first; otherwise the
            // row's redirect URL opens directly in the web view.
            boolean needsLogin = !AppUtils.hasUserNumber();

            if (needsLogin) {
                Intent bestPriceIntent = new Intent(activity, B2BLogin.class);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("calledFrom", "b2blink");
                    jsonObject.put("redirectlink", rowData.getRedirectUrl());
                    jsonObject.put("hidegooglefacebooklogin", true);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                // The login screen receives this object as a string under
                // B2BLogin.VERIFICATION_OBJ_KEY, including the row's redirect URL.
                bestPriceIntent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsonObject.toString());
                getActivity().startActivityFromFragment(this, bestPriceIntent, 100);
            } else {
                AppUtils.openInWebView(activity, rowData.getRedirectUrl());
            }
        } catch (Exception exception) {

        }
    }

    public static void retryLoad(CategoryFragment parent) {
        parent.loadPage();
    }

    public void loadNextPageIfNeeded(RecyclerView recyclerView, int firstVisibleItemPosition, int visibleItemCount, int totalItemCount) {
        // The end counts as reached when the first visible position plus the visible child count
        // covers the total, e.g. 14 + 6 >= 20. Nothing happens before an adapter is attached.
        if (recyclerView.getAdapter() != null && (firstVisibleItemPosition + visibleItemCount) >= totalItemCount) {
            if (!isLoading && !isRequesting) {
                // An empty list means the first page produced no rows, so scrolling never requests
                // page 2 in that state.
                if (items.size() > 0) {
                    // Both flags are set before the request so that further onScrolled calls
                    // during the load fall through the check above.
                    this.isLoading = true;
                    this.isRequesting = true;
                    // pageNumber only advances when connected. Offline, loadPage shows the error
                    // state and clears the flags, and the next attempt asks for the same page.
                    if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance()))
                        pageNumber++;
                    loadPage();
                }
            }
        }
    }

    public void scrollToTop() {
        try {
            recyclerView.scrollToPosition(0);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * The anonymous listeners above read and write this fragment's fields through these static
     * accessors, passing the fragment itself.
     */
    public static void setTotalItemCount(CategoryFragment parent, int totalItemCount) {
        parent.totalItemCount = totalItemCount;
    }

    public static void setVisibleChildCount(CategoryFragment parent, int visibleItemCount) {
        parent.visibleChildCount = visibleItemCount;
    }

    public static void setFirstVisiblePosition(CategoryFragment parent, int firstvisibleItemPosition) {
        parent.firstVisiblePosition = firstvisibleItemPosition;
    }

    public static int getFirstVisiblePosition(CategoryFragment parent) {
        return parent.firstVisiblePosition;
    }

    public static int getVisibleChildCount(CategoryFragment parent) {
        return parent.visibleChildCount;
    }

    public static int getTotalItemCount(CategoryFragment parent) {
        return parent.totalItemCount;
    }

    public static ShimmerFrameLayout getShimmerLayout(CategoryFragment parent) {
        return parent.shimmerLayout;
    }

    public static NestedScrollView getShimmerScrollView(CategoryFragment parent) {
        return parent.shimmerScrollView;
    }

    public static RelativeLayout getScrollTopButton(CategoryFragment parent) {
        return parent.scrollTopButton;
    }

    public static int getScrollTopFlag(CategoryFragment parent) {
        return parent.scrollTopFlag;
    }

    public static GridLayoutManager getGridLayoutManager(CategoryFragment parent) {
        return parent.gridLayoutManager;
    }

    public static RelativeLayout getErrorLayout(CategoryFragment parent) {
        return parent.errorLayout;
    }

    public static SelectionCallback getHost(CategoryFragment parent) {
        return parent.host;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The getters below hand back the template-3 extras from the first response: bdDesign here,
     * then bdTextData and callText. sectionName is returned as the category name, and the
     * remaining getters return null.
     */
    @Override
    public String getCityName() {
        return bdDesign;
    }

    @Override
    public String getAreaName() {
        return null;
    }

    @Override
    public String getFallbackTitle() {
        return bdTextData;
    }

    @Override
    public String getNationalCatId() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return sectionName;
    }

    @Override
    public String getSubCategoryName() {
        return null;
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
    public List getFilters() {
        return null;
    }

    @Override
    public ArrayList getOfferItems() {
        return null;
    }

    @Override
    public void refresh() {

    }
}
