/*
 * Shows a paged two-column grid of recommended products on the product detail screen. onCreateView
 * builds the view once, reads city, query, data city and idx from the arguments, asks for page 1
 * and installs a scroll listener. onSuccess parses each reply into items and either creates the
 * adapter or notifies it. The isLoading and isRequesting flags block a new request until the
 * previous one answers, and pageFailed makes the next load ask for the failed page again instead
 * of moving on. A pull on the header waits half a second, then closes the refresh and calls the
 * host activity's onPullRefresh.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DividerDecoration;
import app.filter.ListingActions;
import app.filter.ResultPageListModel;
import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.NetworkChecker;
import app.network.ResponseListener;
import app.refresh.HeaderRefreshListener;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import catalogue.PositionListener;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.SwipeUpDownLayout.SwipeRefreshView;
import com.selraren.android.login.B2BLogin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedFragment extends Fragment implements ResponseListener,
        ListingActions, PositionListener {

    public View rootView;
    public RecyclerView recyclerView;
    public RelativeLayout contentLayout;
    public RelativeLayout errorLayout,offlineLayout;
    public TextView retryText;
    public String cacheKey = "product_detail_data";
    public ArrayList<ResultPageListModel> items = new ArrayList<>();
    public ProductImageAdapter imageAdapter;
    /**
     * Both flags start true, so the scroll listener cannot ask for more before the first page has
     * answered.
     */
    public boolean isLoading = true;
    public boolean isRequesting = true;
    /**
     * Set once a reply has carried data. It decides whether an empty reply means nothing to show
     * or the end of the list.
     */
    public boolean hasLoaded = false;
    public int page = 1;
    /** Set while the last page request failed, so the next load asks for that page again. */
    public boolean pageFailed = false;
    public GridLayoutManager layoutManager;
    public String userCity = "", area = "", sourceType = "b2b", callSource = "spcall",shopSearch = "";
    /**
     * Refreshed on every scroll event and passed to loadMoreIfNeeded.
     */
    public int visibleCount, firstVisible, totalCount;
    public String catId = "", dataCity = "", query = "",randomQuery = "";
    public boolean viewCreated = false;
    public ProductDetailActivity productActivity;
    public SwipeRefreshView swipeRefresh;
    public String callText = "", nationalCatId = "";
    public String bdTextData = "", newBdDesign = "";
    public boolean metadataLoaded = false;
    public String idx = "";
    public RecommendedFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // When onCreateView runs again for this instance, the kept view is returned as is, so the
        // arguments are not read again and no new first request is sent.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(LayoutIds.fragment_recommended_products, container, false);
        // The host must be a ProductDetailActivity; the cast throws otherwise, and the pull
        // refresh and empty-result calls depend on it.
        productActivity = (ProductDetailActivity) getActivity();
        viewCreated = true;

        recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.recommended_recycler);
        contentLayout = (RelativeLayout)rootView.findViewById(ResourceIds.content_layout);
        errorLayout = (RelativeLayout)rootView.findViewById(ResourceIds.error_layout);
        offlineLayout = (RelativeLayout)rootView.findViewById(ResourceIds.offline_layout);
        retryText = (TextView)rootView.findViewById(ResourceIds.retry_text);

        swipeRefresh = (SwipeRefreshView) rootView.findViewById(ResourceIds.swipe_refresh_view);
        // With compact false and showImage left false, the header uses the pull-up layout with its
        // text.
        final PreviousPageHeader header = new PreviousPageHeader(getActivity(), false);
        swipeRefresh.setBaseHeaderAdapter(header);

        swipeRefresh.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshView view) {
                // A Handler made without a looper posts to the current thread's looper, which is
                // the main thread here.
                final Handler handler = new Handler();
                // Finish the refresh after a short delay
                int delay = 500;
                handler.postDelayed(new Runnable() {
                    public void run() {
                            // The header is closed first and then the activity reloads.
                            swipeRefresh.onHeaderRefreshComplete();
                            productActivity.onPullRefresh();
                    }
                }, delay);

            }

        });

        if (getArguments() != null) {
            userCity = getArguments().getString("city", "");
            area = getArguments().getString("area", "");
            shopSearch = getArguments().getString("shopSearch", "");
            catId = getArguments().getString("national_catid", "");
            // The length checks leave query and dataCity as "" when the arguments are missing or
            // empty.
            if (getArguments().getString("shopEnid", "").length() > 0)
                query = getArguments().getString("shopEnid", "");

            if (getArguments().getString("data_city", "").length() > 0)
                dataCity = getArguments().getString("data_city", "");

            // idx is taken from the passed model's shared URL and is sent with each request only
            // when it is set.
            if (getArguments() != null && getArguments().getSerializable("modeldata") != null && getArguments().getSerializable("modeldata") instanceof ResultPageListModel) {
                try {
                    ResultPageListModel resultPageListModel = (ResultPageListModel) getArguments().getSerializable("modeldata");
                    if (resultPageListModel != null)
                        try {
                            if (resultPageListModel.getSharedtUrl() != null)
                                idx = resultPageListModel.getSharedtUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        randomQuery = AppUtils.buildRandomQuery(getActivity());
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The first request is sent only while the activity is alive; otherwise the flags stay
            // true and no scroll load can start.
            fetchSimilarProducts();
        }

        setupScrollListener();

        return rootView;
    }




    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds the request filters in a LinkedHashMap, so they keep their insertion order, and asks
     * for 10 items of the current page. Because this fragment is passed as the listener, the reply
     * arrives in onSuccess or onFailure below. Example: page 3 asks for the third block of 10.
     */
    public final void fetchSimilarProducts() {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                LinkedHashMap<String, String> filters = new LinkedHashMap<>();
                filters.put("user_city", userCity);
                filters.put("query", query);
                filters.put("data_city", dataCity);
                filters.put("searchType", "recommendedprod");
                filters.put("page", String.valueOf(page));
                filters.put("limit", "10");
                filters.put("viewall", "1");
                try{
                    // A blank idx is not sent at all.
                    if(idx != null && idx.trim().length() > 0){
                        filters.put("idx", idx);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new StringBuilder().append("Similar products api call ").append(filters);

                ApiRequests.getInstance().fetchB2bDetails(ApiUrls.getSearchUrl(), filters, this, "recommeded_product_call", -1);
            }
        } catch (Exception e) {

        }
    }

    public final void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // visibleCount is the number of child views attached to the RecyclerView, not a
                // count of items.
                visibleCount = recyclerView.getChildCount();
                totalCount = layoutManager.getItemCount();
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                layoutManager.findLastVisibleItemPosition();
                loadMoreIfNeeded(recyclerView, firstVisible, visibleCount, totalCount);
            }
        });
    }

    /**
     * Runs after a failed request. If nothing has ever loaded, it shows the error and offline
     * layouts, and retry fetches again only while a connection exists; a tap while offline does
     * nothing. Otherwise it expands the adapter's last item again.
     */
    public final void updateFooterState() {
        try {
            if (items.size() == 0 && !hasLoaded) {
                errorLayout.setVisibility(View.VISIBLE);
                offlineLayout.setVisibility(View.VISIBLE);
                retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(NetworkChecker.getInstance().isConnected(getActivity())){
                            errorLayout.setVisibility(View.GONE);
                            offlineLayout.setVisibility(View.GONE);
                            fetchSimilarProducts();
                        }
                    }
                });
                return;
            }
            if (imageAdapter != null) {
                imageAdapter.setCollapsed(false);
                // Only the last position is redrawn, which is the item that refresh collapsed.
                imageAdapter.notifyItemChanged(imageAdapter.getItemCount() - 1);
            }
        } catch (Exception e) {

        }
    }

    public void loadMoreIfNeeded(RecyclerView recyclerView, int firstVisibleItem, int visibleCount, int totalItemCount) {
        if (recyclerView.getAdapter() == null) return;
        // Example: firstVisible 14, visibleCount 6 and totalCount 20 give 20 >= 20, so the next
        // page loads; with firstVisible 10 it waits. Both flags must be clear and items must not
        // be empty.
        if (firstVisibleItem + visibleCount >= totalItemCount && !isLoading && !isRequesting &&  items.size() > 0 ) {
            isLoading = true;
            isRequesting = true;
            // After a failure, page stays as it is, so a failed page 2 is asked for again;
            // onSuccess clears pageFailed.
            if (!pageFailed)
                page = page+ 1;

            if (getActivity() != null && !getActivity().isFinishing()) {
                fetchSimilarProducts();
            }
        }
    }

    /**
     * Builds a two-column grid with a divider and a footer-enabled ProductImageAdapter over items.
     * It is called only while the RecyclerView has no adapter, so the decoration is added just
     * once.
     */
    public final void setupRecycler(ArrayList<ResultPageListModel> hotSellItems) {
        try{
            if(items != null && items.size() > 0 && getActivity() != null && !getActivity().isFinishing()){
                layoutManager = new GridLayoutManager(getActivity(),2);
                recyclerView.setLayoutManager(layoutManager);
                imageAdapter = new ProductImageAdapter(getActivity(), items, layoutManager,this,userCity,area,this,this);
                imageAdapter.setShowFooter(true);
                recyclerView.addItemDecoration(new DividerDecoration(getActivity()));
                recyclerView.setAdapter(imageAdapter);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void readMetadata(JSONObject metadata) {
        try {
            // Only the first reply's metadata is kept; later pages do not overwrite these fields.
            if(!metadataLoaded) {
                metadataLoaded = true;

                nationalCatId = metadata.optString("national_catid");
                callText = metadata.optString("calltext");
                bdTextData = metadata.optString("bdtextdata");
                newBdDesign = metadata.optString("newbddesign");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onSuccess(JSONObject response, String tag, LinkedHashMap map) {
        // Any reply counts as success for the page, even one with no data.
        pageFailed = false;
        try {
            if(response != null && response.has("results") && response.get("results") instanceof JSONObject &&
                    response.optJSONObject("results") != null && response.optJSONObject("results").optJSONArray("data") != null &&
                    response.optJSONObject("results").optJSONArray("data").length() > 0){
                hasLoaded = true;

                // The whole reply is passed in, so these keys are read from its top level.
                readMetadata(response);

                // items is passed in to receive the parsed rows before the adapter is notified or
                // created.
                DeepLinkHandler.getInstance().parseSearchResults(response,items,new LinkedHashMap<String,ResultPageListModel>(),"");

                if (recyclerView.getAdapter() != null) {
                    imageAdapter.notifyDataSetChanged();
                } else {
                    setupRecycler(items);
                }

                // Clearing both flags is what lets the scroll listener ask for the next page.
                if(response.optJSONObject("results").optJSONArray("data").length() > 0){
                   isLoading = false;
                   isRequesting = false;
                   hasLoaded = true;
                } else {
                    hasLoaded = true;
                    if (imageAdapter != null){
                        imageAdapter.setShowFooter(false);
                        imageAdapter.notifyDataSetChanged();
                    }
                }

            } else {
                // An empty or malformed reply before any data tells the activity there are no
                // recommendations. After data, it is treated as the end of the list and the footer
                // is removed. isLoading and isRequesting stay true, so scrolling and refresh send
                // no more requests.
                if(!hasLoaded){
                    productActivity.onRecommendedProductsEmpty();
                } else {
                    if (imageAdapter != null){
                        imageAdapter.setShowFooter(false);
                        imageAdapter.notifyDataSetChanged();
                        hasLoaded = true;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBestPriceClicked(ResultPageListModel item,Activity appContext) {
        // A user with a stored number opens the product's redirect link in a web view. Otherwise
        // the login screen starts with a JSON payload carrying that link, under request code 100,
        // so the result goes to the passed activity's onActivityResult.
        ResultPageListModel model = item;
        try {
            DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "recommended_get_quotes");
        } catch (Exception e){
            e.printStackTrace();
        }

        try{
            if(AppUtils.hasUserNumber()){
                AppUtils.openInWebView(appContext,model.getRedirectLink());
            } else {
                Intent phoneValidation = new Intent(appContext, B2BLogin.class);
                JSONObject loginObj = new JSONObject();
                try {
                    loginObj.put("calledFrom", "b2blink");
                    loginObj.put("redirectlink",model.getRedirectLink());
                    loginObj.put("hidegooglefacebooklogin", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                phoneValidation.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, loginObj.toString());
                appContext.startActivityForResult(phoneValidation, 100);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onFailure(String tag) {
        // Clearing the flags lets a later scroll retry, and pageFailed keeps the page number the
        // same for that retry.
        pageFailed = true;
        isRequesting = false;
        isLoading = false;
        updateFooterState();
    }


    @Override
    public void refresh() {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                // Refresh runs only when connected, idle and with items shown. page is not
                // changed, so the request repeats the current page number after the last item is
                // collapsed.
                if (NetworkChecker.getInstance().isConnected(getActivity()) && !isLoading && !isRequesting && items.size() > 0) {
                    if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {

                        isLoading = true;
                        isRequesting = true;
                        if (imageAdapter != null) {
                            imageAdapter.setCollapsed(true);
                            imageAdapter.notifyItemChanged(imageAdapter.getItemCount() - 1);
                        }
                        fetchSimilarProducts();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Category, subcategory, filters and offer items have no value on this screen and return null,
     * so callers must accept null.
     */
    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getSubCategoryName() {
        return null;
    }

    @Override
    public String getSearchQuery() {
        return shopSearch;
    }

    @Override
    public List getFilters() {
        return null;
    }

    /**
     * Holds the newbddesign value from the first reply's metadata; it is empty until then.
     */
    public String getNewBdDesign() {
        return newBdDesign;
    }

    @Override
    public String getCityName() {
        return userCity;
    }

    @Override
    public String getAreaName() {
        return area;
    }

    @Override
    public String getNationalCatId() {
        return nationalCatId;
    }

    /**
     * Position selections are ignored on this screen.
     */
    @Override
    public void onPositionSelected(int position) {

    }

    /**
     * Returns the bdtextdata value from the first reply; it is empty before then or when the key
     * is missing.
     */
    @Override
    public String getFallbackTitle() {
        return bdTextData;
    }

    /**
     * Returns the calltext value from the first reply; it is empty before then or when the key is
     * missing.
     */
    @Override
    public String getFallbackSubtitle() {
        return callText;
    }

    @Override
    public ArrayList getOfferItems() {
        return null;
    }

}
