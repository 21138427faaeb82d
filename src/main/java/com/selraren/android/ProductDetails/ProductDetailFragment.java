/*
 * Shows one product's detail page: a media pager of video and image banners above a RecyclerView
 * of detail sections. onCreateView copies launch arguments into fields, seeds the pager and
 * creates the list adapter, and then requests product details after 300 ms. onSuccess routes each
 * network response by its tag. The details response fills the shared adapter model, the host
 * activity's fields, the banners, the tabs and the footer, and then starts two similar-product
 * requests whose replies together trigger a toolbar resize. The app bar offset listener and the
 * pager's page listener share headerCollapsed, currentIndex and the media counts, which they use
 * to pause or resume the current video, mark the media tabs and start or stop the auto-slide
 * timer.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.bus.EventDispatcher;
import app.events.RefreshEvent;
import app.common.AppPrefs;
import app.common.Logger;
import app.filter.FilterState;
import app.filter.FilterEntry;
import app.filter.ResultSection;
import app.filter.TextValue;
import app.filter.NodePair;
import app.filter.BannerItem;
import app.filter.ResultPageListModel;
import app.filter.DisplayOption;
import app.filter.VideoItem;
import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.NetworkChecker;
import app.network.ResponseListener;
import app.refresh.OnFooterRefreshListener;
import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.SwipeUpDownLayout.SwipeRefreshView;
import com.selraren.android.catalouge.model.AttrData;
import com.selraren.android.catalouge.model.AttrDataNodeDetails;
import com.selraren.android.catalouge.model.FooterInfo;
import com.selraren.android.catalouge.model.VerticalDataBean;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.utils.JdCustomTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the page-option listener (onOptionSelected and onOptionRemoved, which the pager
 * listener here also calls directly) and as the response listener for every request it starts with
 * `this`, so all network replies come back through onSuccess or onFailure.
 */
public class ProductDetailFragment extends Fragment
        implements OptionSelectListener, ResponseListener {
    public String productDataKey = "product_detail_data";
    /**
     * Pager pages in display order; setupMediaPager hands this same list instance to
     * mediaPagerAdapter, so later additions appear after notifyDataSetChanged. currentIndex,
     * lastImageIndex and pictureTabCount are positions in this list.
     */
    public ArrayList<BannerModel> banners = new ArrayList<>();
    public AppBarLayout.Behavior appBarBehavior = new AppBarLayout.Behavior();
    /**
     * Tag of the product-details request; onSuccess and onFailure compare incoming tags with it
     * case-insensitively.
     */
    public String productTabTag = "product_detail_tab_data";
    /**
     * Tag that onSuccess checks to treat a response as a vendor result list and take its first
     * entry as the company.
     */
    public String productVendorTabTag = "product_detail_vendor_tab_data";
    /**
     * Replaced by the Gson-parsed "productDetail" object on each details response;
     * openDescriptionFragment reads its name, id and description.
     */
    public ProductDetailModel productDetail = new ProductDetailModel();
    public ResultPageListModel companyInfo = new ResultPageListModel();
    public ArrayList<ResultPageListModel> vendorList = new ArrayList<>();
    public JdCustomTextView followView;
    public RecyclerView detailRecycler;
    public ArrayList moreSellers = new ArrayList<>();
    public ArrayList extraList = new ArrayList<>();
    public ArrayList<ProductDetailSimilarProductModel>
            similarProducts = new ArrayList<>(), vendorProducts = new ArrayList<>();
    /**
     * The single model shared by detailAdapter and mediaPagerAdapter; every parsed piece is set
     * here and then followed by notifyDataSetChanged.
     */
    public ProductDetailAdapterModel adapterModel = new ProductDetailAdapterModel();
    /**
     * Prefix that addImageBanners puts before each image name; onSuccess sets it from "image_path"
     * before calling parseProductViews, so images from the same response already get it.
     */
    public String imageBasePath = "";
    /**
     * Zero-based pager position of the selected page; the counters display it plus one.
     */
    public int currentIndex = 0;
    /**
     * True while the app bar has scrolled past the threshold computed in the offset listener;
     * while it is true, videos are not resumed.
     */
    public boolean headerCollapsed = false;
    public boolean fullyCollapsed = false;
    public ProductDetailAdapter detailAdapter;
    public ProductDetailActivity activity;
    public String docId = "", companyName1 = "";
    public CardView similarCard;
    /**
     * The two "no...Products" flags are set when a similar-product reply is empty and tell
     * adjustToolbarHeight to skip the last or second-to-last row. isResult comes from the
     * "isResult" argument.
     */
    public boolean noRecommendedProducts = false, noVendorProducts = false, isResult = false;
    public View rootView;
    public boolean viewCreated = false;

    public RelativeLayout secondLayout;
    public RelativeLayout topLayout;
    public TextView retryButton;
    public JdCustomTextView titleText;
    /**
     * Request defaults; readArguments overwrites each one only with a non-empty argument, so a
     * missing or empty key keeps the value shown here.
     */
    public String shopCase = "spcall", shopAsFlag = "1", shopEnFlag = "1", productId = "",
            searchText = "", dataCity = "", nationalCatId = "", userCity = "", area = "";
    public NestedScrollView contentScroll;
    /**
     * Set from the "jsondata" thumbnail when no video URL comes with it; it seeds the first banner
     * and lets addImageBanners skip a duplicate first image.
     */
    public String thumbnailUrl = "";
    public String productName1 = "";
    public ViewPager mediaPager;
    public JdCustomTextView counterText;

    public BannerPagerAdapter mediaPagerAdapter;
    public JdCustomTextView videoTab, pictureTab;
    public RelativeLayout footerLayout;
    public AppBarLayout appBar;
    public Toolbar toolbar;
    public SwipeRefreshView swipeRefresh;
    public NestedScrollView nestedScroll;
    /**
     * Previous app bar offset; comparing it with the new offset gives the scroll direction and
     * filters out callbacks where nothing moved.
     */
    public int lastOffset = 0;
    public CollapsingToolbarLayout collapsingToolbar;
    public int screenMetric = 0;
    /**
     * 0 = no media, 1 = images and videos, 2 = images only, 3 = videos only, as computed by
     * updateMediaTabVisibility.
     */
    public int mediaType = 0;
    public int imageCount = 0, videoCount = 0, pictureTabCount = 0;
    /**
     * Video banner built from arguments in readArguments; setupMediaPager uses it as the first
     * page, and addVideoBanners skips the response's first video when its URL is already here.
     */
    public BannerModel videoBanner;
    /**
     * Pager index the picture tab jumps to; -1 until an image page is known, and it is updated
     * each time an image page is selected.
     */
    public int lastImageIndex = -1;
    public int previousPage;
    /**
     * searchType sent by sendFollowRequest; it starts empty and nothing in this class assigns it.
     */
    public String followSearchType = "";
    /**
     * Carry-forward values from arguments; positions 0, 1 and 2 are read in readArguments.
     */
    public ArrayList<String> carryForward = new ArrayList<>();
    /**
     * Taken from the passed model's contact number and sent as "idx" with the detail and
     * similar-product requests.
     */
    public String searchIndex = "";

    // auto-sliding vars
    public Timer slideTimer = new Timer();
    /**
     * Latest pager scroll state, recorded by onPageScrollStateChanged.
     */
    public int scrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * Guards start and stop so that at most one slide timer is active from these methods.
     */
    public boolean autoScrollRunning = false;

    /**
     * Each flag is set when its similar-product reply arrives; the reply that arrives second,
     * finding the other flag set, calls adjustToolbarHeight.
     */
    public boolean recommendedLoaded = false, vendorLoaded = false;
    /**
     * Boxed flag that becomes TRUE when the product's "similarprodflg" is "1"; it decides whether
     * the similar card may be shown.
     */
    public Boolean similarVisible = Boolean.FALSE;
    public FooterInfo footerInfo;

    // UI Constructor Methods ---------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.log("Alex here setupViewPager onCreateView ");
        rootView =
                inflater.inflate(LayoutIds.fragment_product_detail, container, false);

        // Casts the host without checking, so this fragment only works inside
        // ProductDetailActivity; any other host throws ClassCastException here.
        activity = (ProductDetailActivity) getActivity();
        viewCreated = true;

        topLayout = rootView.findViewById(ResourceIds.top_layout);
        secondLayout = rootView.findViewById(ResourceIds.second_layout);
        retryButton = rootView.findViewById(ResourceIds.retry_button);
        similarCard = rootView.findViewById(ResourceIds.similar_card);
        // The similar card stays hidden until a non-empty recommended reply arrives and
        // similarVisible is TRUE.
        similarCard.setVisibility(View.GONE);
        // Opens the similar-products bottom sheet with a back-reference to this fragment; any
        // failure, such as a detached activity, is swallowed.
        similarCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ProductDetailBottomSheet bottomSheetFragment = new ProductDetailBottomSheet();
                    bottomSheetFragment.setProductDetailFragment(ProductDetailFragment.this);
                    Bundle b = new Bundle();
                    if (getActivity() instanceof AppCompatActivity)
                        bottomSheetFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(),
                                "similarproductdialog");
                    else if (getActivity() instanceof FragmentActivity)
                        bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "similarproductdialog");
                } catch (Exception e) {

                }
            }
        });
        titleText = rootView.findViewById(ResourceIds.title_text);
        contentScroll = rootView.findViewById(ResourceIds.content_scroll);
        mediaPager = rootView.findViewById(ResourceIds.media_pager);

        counterText = rootView.findViewById(ResourceIds.counter_text);
        videoTab = rootView.findViewById(ResourceIds.video_tab);
        pictureTab = rootView.findViewById(ResourceIds.picture_tab);
        footerLayout = rootView.findViewById(ResourceIds.footer_layout);

        toolbar = rootView.findViewById(ResourceIds.toolbar);
        nestedScroll = rootView.findViewById(ResourceIds.nested_scroll);
        swipeRefresh = rootView.findViewById(ResourceIds.swipe_refresh);
        // Gives the pull-to-refresh view this fragment and a header adapter; the footer adapter is
        // added only in the tab case below.
        swipeRefresh.setParentFragment(this);
        swipeRefresh.setBaseHeaderAdapter(new PreviousPageHeader(getActivity(), true));
        // Footer pull-to-load is wired only when the activity already has a recommended or vendor
        // tab when the view is created. A footer pull stops its indicator after 500 ms and asks
        // the activity to reload the product.
        if (activity != null && (activity.recommendedTab || activity.vendorTab)) {
            swipeRefresh.setBaseFooterAdapter(new FooterLoadingAdapter(getActivity(), false));
            swipeRefresh.setOnFooterRefreshListener(new OnFooterRefreshListener() {
                @Override
                public void onFooterRefresh(SwipeRefreshView swipeRefreshView) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.stopFooterRefresh();
                            activity.reloadProduct();
                        }
                    }, 500);
                }
            });
        }
        footerLayout = rootView.findViewById(ResourceIds.footer_layout);

        appBar = rootView.findViewById(ResourceIds.app_bar);
        appBar.setExpanded(true);
        screenMetric = AppUtils.getBottomInsetHeight(getActivity());
        // verticalOffset is 0 when the bar is fully expanded and falls to -totalScrollRange when
        // it is fully collapsed; this listener drives video pause and resume, the bottom bar, and
        // the activity's scroll fields.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                try {
                    // Threshold = header height (78 dp in header mode 1, otherwise 126 dp) in
                    // pixels plus 25 px. Example: range 900 px, 126 dp at density 2 = 252 px, +25
                    // = 277; |−900+277| = 623, so the header counts as collapsed once |offset| ≥
                    // 623.
                    int headerHeightDP = activity.getHeaderMode() == 1 ? 78 : 126;
                    float minScrollRange = AppUtils.dpToPixels(headerHeightDP, getActivity()) + 25.0F;
                    if (Math.abs(-appBarLayout.getTotalScrollRange() + minScrollRange) <=
                            Math.abs(verticalOffset)) {
                        headerCollapsed = true;
                        // Acts only when the offset really changed: a collapsed header pauses and
                        // destroys the current video, and an expanded one resumes it.
                        if (lastOffset != verticalOffset)
                            showCurrentPage();
                    } else {
                        headerCollapsed = false;
                        if (lastOffset != verticalOffset)
                            showCurrentPageIfVisible();
                    }
                    // fullyCollapsed is true only when the offset equals the whole scroll range,
                    // that is, the bar is completely collapsed.
                    if (Math.abs(-appBarLayout.getTotalScrollRange()) == Math.abs(verticalOffset)) {
                        fullyCollapsed = true;
                    } else
                        fullyCollapsed = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    try {
                        // A positive lastOffset − verticalOffset means the offset became more
                        // negative (the bar is collapsing), which hides the activity's bottom bar;
                        // no change or expanding shows it.
                        if (lastOffset - verticalOffset > 0) {
                            activity.setBottomBarVisible(false);
                        } else activity.setBottomBarVisible(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stores the offset for the next callback, then pushes the offset, the toolbar
                    // height and a fixed 126 dp collapse threshold to the activity before asking
                    // it to update its layout; failures in this block are silently ignored.
                    lastOffset = verticalOffset;
                    activity.scrollOffset = verticalOffset;
                    activity.toolbarHeight = collapsingToolbar.getHeight();
                    activity.collapseThreshold = -appBarLayout.getTotalScrollRange() + AppUtils.dpToPixels(126.0F, getActivity());
                    activity.updateScrollLayout();
                } catch (Exception e) {
                }
            }
        });
        collapsingToolbar = rootView.findViewById(ResourceIds.collapsing_toolbar);
        detailRecycler = rootView.findViewById(ResourceIds.detail_recycler);
        // With nested scrolling off, the list scrolls as part of the surrounding NestedScrollView
        // and app bar instead of by itself.
        detailRecycler.setNestedScrollingEnabled(false);
        // A vertical LinearLayoutManager is added only when the layout file did not already set
        // one.
        if (detailRecycler.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false);
            detailRecycler.setLayoutManager(layoutManager);
        }
        readArguments();
        setupMediaPager();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (productDetail == null || productDetail.getProductName() == null ||
                        productDetail.getProductName().trim().length() > 0)
                    fetchProductDetails();
            }
        }, 300);
        openSpecFragment();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("Alex here footerhide 5550100199 21897287 pager adapter onPause");

        // Pausing the fragment destroys the current video page through showCurrentPage and stops
        // slide timing, so no timer task runs while the page is in the background.
        showCurrentPage();
        stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.log("Alex here footerhide 5550100199 21897287 pager adapter onResume " + lastImageIndex + " " + currentIndex);

        // Resumes the video when the header is expanded. Auto-slide restarts only with more than
        // one banner and when the selected page is the last image page. Example: banners [video,
        // img, img], lastImageIndex 2: currentIndex 2 restarts the timer, currentIndex 0 does not.
        showCurrentPageIfVisible();
        if (banners.size() > 1 && lastImageIndex == currentIndex) {
            startAutoScroll();
        }
    }

    /**
     * Adds 50 dp of bottom padding to the list; onSuccess calls it when the footer button type is
     * 4, and adjustToolbarHeight counts the same 50 dp.
     */
    public void addListBottomPadding() {
        try {
            detailRecycler.setPadding(0, 0, 0,
                    (int) AppUtils.dpToPixels(50.0F, getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the TimerTask that slideTimer runs, from this fragment, the activity and the banner
     * count at scheduling time; the pager argument is not passed on.
     */
    public final TimerTask createSlideTask(Activity activity, final ViewPager viewPager, int size) {
        return new AutoSlideTask(this, activity, size);
    }

    /**
     * Returns early when the fragment is detached or its activity is finishing. Otherwise it sends
     * searchType "pdetails" with pid, docid, city and an optional idx, and the reply comes back to
     * onSuccess or onFailure under productTabTag.
     */
    public final void fetchProductDetails() {
        try {
            if (getActivity() == null || getActivity().isFinishing())
                return;
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("searchType", "pdetails");

            params.put("pid", productId);
            // prefer the docid of the company already attached to the adapter model
            if (adapterModel != null && adapterModel.getCompanyInfo() != null && adapterModel.getCompanyInfo().getDocId() != null &&
                    adapterModel.getCompanyInfo().getDocId().trim().length() > 0)
                params.put("docid", adapterModel.getCompanyInfo().getDocId());
            else
                params.put("docid", docId);
            params.put("city", userCity);
            try {
                if (searchIndex != null && searchIndex.trim().length() > 0)
                    params.put("idx", searchIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ApiRequests.getInstance().fetchB2bUrl(ApiUrls.productDetailUrl(), params,
                    this, productTabTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // api error handler
    @Override
    public void onFailure(String tag) {
        // Only a failed details request shows the retry content; failures of other tags are
        // ignored.
        if (tag.equalsIgnoreCase(productTabTag)) {
            showDetailContent();
        }
    }

    // api response handler
    @Override
    public void onSuccess(JSONObject jsonObject, String tag, LinkedHashMap requestParmaMap) {
        if (jsonObject == null) return;
        if (productTabTag.equalsIgnoreCase(tag)) {
            // The product block runs only when "productDetail" is a non-empty object; the image
            // path, company fields, banners, tabs, footer and similar requests below run whatever
            // its content.
            if (jsonObject.optJSONObject("productDetail") != null &&
                    jsonObject.optJSONObject("productDetail").length() > 0) {
                try {
                    // Parses with the application's shared Gson, then tries the description
                    // screen, which needs the newly parsed product name.
                    productDetail = Justdialb2bApplication.getInstance().gson.fromJson(
                            jsonObject.optJSONObject("productDetail").toString(),
                            ProductDetailModel.class);
                    openDescriptionFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    try {
                        // similarVisible only ever changes to TRUE here; a later reply without the
                        // flag does not reset it.
                        if (jsonObject.optJSONObject("productDetail").optString("similarprodflg", "")
                                .equalsIgnoreCase("1"))
                            similarVisible = Boolean.TRUE;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Missing "shipping_date" gives "". A missing "shipping_preference" array
                        // makes toString throw, which is caught, so the activity keeps its
                        // previous value, which is then passed on to the model.
                        activity.shippingDate = jsonObject.optString("shipping_date", "");
                        try {
                            activity.shippingPreferences = jsonObject.optJSONArray("shipping_preference").toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adapterModel.setShippingDate(activity.shippingDate);
                        adapterModel.setShippingPreference(activity.shippingPreferences.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The activity and this fragment now hold the same productDetail instance, and
                    // the model receives its name, id and full object.
                    activity.productDetail = productDetail;
                    adapterModel.setProductName(productDetail.getProductName());
                    adapterModel.setProductId(productDetail.getProductId());
                    adapterModel.setProductDetail(productDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    try {
                        // parseCompanyInfo returns an empty model when compInfo is missing, has no
                        // docid, or fails to parse; in every case that result replaces the company
                        // in the activity and the adapter model.
                        companyInfo = parseCompanyInfo(jsonObject.optJSONObject("compInfo"),
                                jsonObject.optJSONObject("productDetail"));
                        activity.companyInfo = companyInfo;
                        companyInfo.setIsFromResultPage(false);
                        adapterModel.setCompanyInfo(companyInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    detailAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A blank "image_path" keeps the earlier base path, so image URLs from a previous
            // reply stay consistent.
            if (jsonObject.optString("image_path", "").trim().length() > 0) {
                imageBasePath = jsonObject.optString("image_path", "");
                activity.imagePath = imageBasePath;
            }
            // Footer defaults for when compInfo is absent: askMobile "0" and callAllocation "".
            // With compInfo present but the key missing, callAllocation becomes "0" instead.
            String paidStatus = "", city = "", area = "", askMobile = "0", callAllocation = "";
            if (jsonObject.optJSONObject("compInfo") != null &&
                    jsonObject.optJSONObject("compInfo").length() > 0) {
                // docId changes only for a non-blank "docid", but activity.docId is updated with
                // the current value in either case.
                if (jsonObject.optJSONObject("compInfo").optString("docid", "").trim().length() > 0)
                    docId = jsonObject.optJSONObject("compInfo").optString("docid", "");
                activity.docId = docId;
                companyName1 = jsonObject.optJSONObject("compInfo").optString("name", "");
                paidStatus = jsonObject.optJSONObject("compInfo").optString("paidStatus", "");
                city = jsonObject.optJSONObject("compInfo").optString("city", "");
                area = jsonObject.optJSONObject("compInfo").optString("area", "");
                askMobile = jsonObject.optJSONObject("compInfo").optString("ask_mobile", "0");
                callAllocation = jsonObject.optJSONObject("compInfo").optString("callalocation", "0");
            }
            // Banners are built after the image path is stored, so image names in this reply get
            // the new prefix.
            parseProductViews(jsonObject);
            try {
                // A recommended tab is shown when the product's "tab_details" has at least two
                // entries and the second equals "recommended" exactly (case-sensitive), e.g.
                // ["details","recommended"]. Otherwise, unless the arguments carried more than one
                // tab name, an existing recommended tab is hidden.
                if (jsonObject.optJSONObject("productDetail") != null &&
                        jsonObject.optJSONObject("productDetail").optJSONArray("tab_details") != null &&
                        jsonObject.optJSONObject("productDetail").optJSONArray("tab_details").length() > 1 &&
                        jsonObject.optJSONObject("productDetail").optJSONArray("tab_details").get(1) != null &&
                        jsonObject.optJSONObject("productDetail").optJSONArray("tab_details").get(1)
                                .equals("recommended")) {
                    activity.recommendedTab = true;
                    activity.showTabFragment(new RecommendedFragment(), "2");
                } else if (getArguments() == null ||
                        getArguments().getStringArrayList("tab_details") == null ||
                        getArguments().getStringArrayList("tab_details").size() <= 1) {
                    if (activity.recommendedTab)
                        activity.hideRecommendedTab();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A non-empty "catalogue_images" array adds tab "1" to the activity, together with the
            // array and the base path.
            if (jsonObject.optJSONObject("productDetail") != null &&
                    jsonObject.optJSONObject("productDetail").optJSONArray("catalogue_images") != null &&
                    jsonObject.optJSONObject("productDetail").optJSONArray("catalogue_images").length() > 0) {
                activity.addTabFragment(new DetailsFragment(), "1",
                        jsonObject.optJSONObject("productDetail").optJSONArray("catalogue_images"), imageBasePath);
            }
            // The footer is parsed, stored in the model and pushed to the activity with the
            // company values above; type 4 (quote plus buy) also adds list bottom padding.
            if (jsonObject.optJSONObject("footerInfo") != null) {
                parseFooterInfo(jsonObject.optJSONObject("footerInfo"));
                adapterModel.setFooterInfo(footerInfo);
                activity.setFooterData(footerInfo, docId, companyName1, paidStatus, city, area, askMobile, callAllocation);

                try {
                    if (getFooterButtonType(footerInfo) == 4)
                        addListBottomPadding();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Both similar-product requests are sent after every details reply; their answers may
            // arrive in either order.
            fetchSimilarProducts("recommendedprod");
            fetchSimilarProducts("vendorProd");
        } else if (productVendorTabTag.equalsIgnoreCase(tag)) {
            // Parses the vendor reply into vendorList and takes the first entry as the company
            // shown by the adapter.
            DeepLinkHandler.getInstance().parseResultList(jsonObject, vendorList,
                    new LinkedHashMap<>(), "");
            companyInfo = vendorList.get(0);
            companyInfo.setIsFromResultPage(false);
            adapterModel.setCompanyInfo(companyInfo);
            detailAdapter.notifyDataSetChanged();
        } else if (tag.contains("similar_products_call")) {
            if (tag.contains("recommendedprod")) {
                // The flag is set before the results are checked, so an empty reply still counts
                // toward the toolbar adjustment.
                recommendedLoaded = true;
                if (jsonObject.optJSONObject("results") != null &&
                        jsonObject.optJSONObject("results").optJSONArray("results") != null &&
                        jsonObject.optJSONObject("results").optJSONArray("results").length() > 0) {
                    // The list is cleared and refilled; entries that Gson cannot parse or that
                    // come back null are skipped.
                    similarProducts.clear();
                    JSONArray array = jsonObject.optJSONObject("results").optJSONArray("results");
                    for (int i = 0; i < array.length(); i++) {
                        ProductDetailSimilarProductModel similarProductModel;
                        try {
                            similarProductModel = Justdialb2bApplication.getInstance().gson.fromJson(((JSONObject) array.get(i)).toString(),
                                    ProductDetailSimilarProductModel.class);
                            if (similarProductModel != null)
                                similarProducts.add(similarProductModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The card slides in only when similarVisible is TRUE; the list goes to the
                    // adapter either way.
                    if (similarProducts != null && similarProducts.size() > 0) {
                        if (similarVisible) {
                            Animation animationSlideInLeft = AnimationUtils.loadAnimation(getActivity(), AttrResIds.slide_in);
                            similarCard.startAnimation(animationSlideInLeft);
                            similarCard.setVisibility(View.VISIBLE);
                        } else similarCard.setVisibility(View.GONE);
                        adapterModel.setSimilarProducts(similarProducts);
                        detailAdapter.notifyDataSetChanged();
                    }

                    // The "extras.params" object, if present, is stored on the model as JSON text
                    // for later searches.
                    if (jsonObject.optJSONObject("results") != null &&
                            jsonObject.optJSONObject("results").optJSONObject("extras") != null &&
                            jsonObject.optJSONObject("results").optJSONObject("extras").optJSONObject("params") != null) {
                        adapterModel.setSearchParams(jsonObject.optJSONObject("results").optJSONObject("extras").optJSONObject("params").toString());
                    }

                } else {
                    // An empty reply sets the no-products flag, which adjustToolbarHeight uses,
                    // and turns on the adapter's shimmer state.
                    noRecommendedProducts = true;
                    detailAdapter.setShimmerRunning(true);
                    detailAdapter.notifyDataSetChanged();
                }
                // the toolbar is adjusted once both similar-product calls have returned
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (vendorLoaded)
                            adjustToolbarHeight(1);
                    }
                }, 0);
            } else if (tag.contains("vendorProd")) {
                vendorLoaded = true;
                if (jsonObject.optJSONObject("results") != null &&
                        jsonObject.optJSONObject("results").optJSONArray("results") != null &&
                        jsonObject.optJSONObject("results").optJSONArray("results").length() > 0) {
                    vendorProducts.clear();
                    JSONArray array = jsonObject.optJSONObject("results").optJSONArray("results");
                    for (int i = 0; i < array.length(); i++) {
                        ProductDetailSimilarProductModel similarProductModel;
                        try {
                            similarProductModel = Justdialb2bApplication.getInstance().gson.fromJson(((JSONObject) array.get(i)).toString(),
                                    ProductDetailSimilarProductModel.class);
                            if (similarProductModel != null)
                                vendorProducts.add(similarProductModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (vendorProducts != null && vendorProducts.size() > 0) {
                        adapterModel.setVendorProducts(vendorProducts);
                        detailAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty vendor reply sets noVendorProducts and enables the adapter's
                    // shimmer through setShimmerEnabled.
                    noVendorProducts = true;
                    detailAdapter.setShimmerEnabled(true);
                    detailAdapter.notifyDataSetChanged();
                }
                // The counterpart of the recommended check: fires when vendor arrives after
                // recommended.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recommendedLoaded)
                            adjustToolbarHeight(2);
                    }
                }, 0);
            }
        } else if (tag.contains("more_seller_call")) {
            // Refills moreSellers from the reply and hands a non-empty list to both the activity
            // and the model; an empty list leaves their previous values.
            try {
                moreSellers.clear();
                DeepLinkHandler.getInstance().parseResultList(jsonObject,
                        moreSellers, new LinkedHashMap<>(), "");
                if (moreSellers != null && moreSellers.size() > 0) {
                    activity.moreSellers = moreSellers;
                    adapterModel.setMoreSellers(moreSellers);
                    detailAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null object or a Gson failure leaves footerInfo unchanged; the exception is swallowed
     * without logging.
     */
    public final void parseFooterInfo(final JSONObject jsonObject) {

        if (jsonObject != null) {
            try {
                footerInfo =
                        new Gson().fromJson(jsonObject.toString(),
                                FooterInfo.class);
            } catch (Exception e) {
            }
        }
    }

    /**
     * When the list content is shorter than the screen, stretches the toolbar so the page fills
     * the screen. It adds up the measured row heights, the 50 dp footer padding for type 4 and a
     * fixed 40 dp, then sets the toolbar height to the gap, capped at 330 dp. The index argument
     * is not read here.
     */
    public final void adjustToolbarHeight(final int index) {
        try {
            if (detailRecycler != null && detailRecycler.getLayoutManager() != null &&
                    detailRecycler.getLayoutManager().getItemCount() > 0) {
                int listHeight = 0;
                int position = 0;
                View view = null;
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int height = metrics.heightPixels;
                int width = metrics.widthPixels;
                // getChildAt indexes views currently attached to the list, not adapter positions;
                // each row is measured in its own try, so one row failing does not stop the sum.
                for (position = 0; position < detailRecycler.getLayoutManager().getItemCount(); position++) {
                    try {
                        // The second-to-last row is left out of the sum when noVendorProducts is
                        // set, and the last row when noRecommendedProducts is set.
                        if (position == detailRecycler.getLayoutManager().getItemCount() - 2) {
                            if (noVendorProducts)
                                continue;
                            view =
                                    detailRecycler.getLayoutManager().getChildAt(position);
                            // Measured at the exact screen width with unspecified height, so each
                            // row reports its full content height.
                            view.measure(View.MeasureSpec.makeMeasureSpec(width,
                                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED));
                            listHeight
                                    += view.getMeasuredHeight();
                        } else if (position == detailRecycler.getLayoutManager().getItemCount() - 1) {
                            if (noRecommendedProducts)
                                continue;
                            view =
                                    detailRecycler.getLayoutManager().getChildAt(position);
                            view.measure(View.MeasureSpec.makeMeasureSpec(width,
                                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED));
                            listHeight
                                    += view.getMeasuredHeight();
                        } else {
                            view =
                                    detailRecycler.getLayoutManager().getChildAt(position);
                            view.measure(View.MeasureSpec.makeMeasureSpec(width,
                                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED));
                            listHeight
                                    += view.getMeasuredHeight();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    int footerHeight = 0;
                    if (getFooterButtonType(footerInfo) == 4)
                        footerHeight = (int) AppUtils.dpToPixels(50.0F, getActivity());
                    listHeight += footerHeight;
                    listHeight += (int) AppUtils.dpToPixels(40.0F, getActivity());
                    // stretch the toolbar so the short content still fills the screen
                    if (listHeight < height) {
                        int minAppBar = height - listHeight;
                        if (minAppBar > AppUtils.dpToPixels(330.0F, getActivity())) {
                            CollapsingToolbarLayout.LayoutParams params1 = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
                            params1.height = (int) AppUtils.dpToPixels(330.0F, getActivity());
                            toolbar.setLayoutParams(params1);
                            try {
                                ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams())
                                        .getBehavior()).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                                    @Override
                                    public boolean canDrag(final AppBarLayout appBarLayout) {
                                        return false;
                                    }
                                });
                                nestedScroll.setNestedScrollingEnabled(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            nestedScroll.setNestedScrollingEnabled(true);
                            CollapsingToolbarLayout.LayoutParams params1 = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
                            params1.height = (minAppBar);
                            toolbar.setLayoutParams(params1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds response media only while fewer than two banners exist, so a second pass with the same
     * reply does not duplicate pages. It then refreshes the counter, the tab labels, the pager
     * adapter and tab visibility, and re-binds both tab click handlers.
     */
    public void parseProductViews(JSONObject jsonObject) {
        try {
            if (banners.size() < 2) {
                addVideoBanners(jsonObject);
                addImageBanners(jsonObject);
            }
            if (banners != null && banners.size() > 1) {
                counterText.setText((currentIndex + 1) + "/" + banners.size());
            }

            // With at least one video, the video tab is marked selected and shows "n/videoCount"
            // (e.g. 2 videos at index 0 gives "1/2") or "Video" for a single one; "Pictures" is
            // set when there are several images.
            if (banners != null && banners.size() > 1) {
                counterText.setText((currentIndex + 1) + "/" + banners.size());
                if (videoCount > 0) {
                    if (videoCount > 1) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoTab.setText((currentIndex + 1) + "/" + videoCount);
                            }
                        });

                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoTab.setText("Video");
                            }
                        });
                    }
                    if (imageCount > 1) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pictureTab.setText("Pictures");
                            }
                        });
                    }
                    // set the current tab background here
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoTab.setBackgroundDrawable(getActivity().getResources().getDrawable(DrawableIds.tab_selected));
                            pictureTab.setBackgroundDrawable(getActivity().getResources().getDrawable(DrawableIds.tab_unselected));
                        }
                    });
                }
            }
            // The pager adapter gets the current base path before refreshing its pages.
            mediaPagerAdapter.setImagePath(imageBasePath);
            mediaPagerAdapter.notifyDataSetChanged();
            updateMediaTabVisibility();
            // Sends a click event, then jumps to pictureTabCount, the video page last selected (0
            // until one is); nothing happens with no videos or when already there.
            videoTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "video_tab");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (videoCount > 0 && pictureTabCount != currentIndex) {
                            mediaPager.setCurrentItem(pictureTabCount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Sends a click event, then jumps to lastImageIndex when images exist and a different
            // page is selected.
            pictureTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "image_tab");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (imageCount > 0 && lastImageIndex != currentIndex) {
                            mediaPager.setCurrentItem(lastImageIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one banner for each non-empty name in "paimage", prefixed with imageBasePath and
     * counted in imageCount. Two checks let the first name be skipped when it is already shown at
     * index 0.
     */
    public final void addImageBanners(JSONObject jsonObject) {
        try {
            JSONArray partImages = jsonObject.optJSONObject("productDetail").optJSONArray("paimage");
            if (partImages != null && partImages.length() > 0) {
                for (int i = 0, size = partImages.length(); i < size; i++) {
                    if (!partImages.optString(i, "").isEmpty()) {
                        // the first image may already be shown from the passed thumbnail
                        if (i == 0 && thumbnailUrl != null && thumbnailUrl.trim().length() > 0 && thumbnailUrl.contains(partImages.optString(i, ""))
                                && videoCount == 0 && !(videoBanner != null && videoBanner.getVideoUrl() != null &&
                                videoBanner.getVideoUrl().trim().length() != 0)) {
                            lastImageIndex = 0;
                            continue;
                        }
                        // Also skips the first image when banner 0 is an image-only page whose URL
                        // contains the same name.
                        if (i == 0 && banners != null && banners.size() > 0 && banners.get(0) != null &&
                                banners.get(0).getImageUrl().trim().length() > 0 &&
                                banners.get(0).getImageUrl().contains(partImages.optString(i, "")) &&
                                (banners.get(0).getVideoUrl() == null || banners.get(0).getVideoUrl().trim().length() == 0)) {
                            continue;
                        }
                        BannerModel bannerModel;
                        imageCount++;
                        bannerModel = new BannerModel();
                        bannerModel.setImageUrl(imageBasePath + partImages.optString(i, ""));
                        banners.add(bannerModel);
                        // lastImageIndex points at the first image's page, which follows any
                        // videos; with one video already in the list, the first image lands at
                        // index 1.
                        if (i == 0)
                            lastImageIndex = banners.size() - 1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On first use, creates the pager adapter on the child fragment manager and seeds one page:
     * the argument video, otherwise the thumbnail, otherwise a placeholder background. Later calls
     * only refresh the adapter, but they still add another page listener and replace
     * detailAdapter.
     */
    public final void setupMediaPager() {
        try {
            activity.titleView.setText(productName1);
            // setup the view pager here
            if (mediaPager.getAdapter() == null) {
                mediaPagerAdapter =
                        new BannerPagerAdapter(getChildFragmentManager());
                // A seeded video counts as the one known video and marks the video tab selected.
                if (videoBanner != null && videoBanner.getVideoUrl() != null && videoBanner.getVideoUrl().trim().length() > 0 && banners.size() == 0) {
                    Logger.log("Alex here videpargument");
                    videoCount++;
                    banners.add(videoBanner);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoTab.setBackgroundDrawable(getActivity().getResources().getDrawable(DrawableIds.tab_selected));
                            pictureTab.setBackgroundDrawable(getActivity().getResources().getDrawable(DrawableIds.tab_unselected));
                        }
                    });
                } else if (thumbnailUrl.length() > 0 && banners.size() == 0) {
                    imageCount++;
                    BannerModel bannerModel = new BannerModel();
                    bannerModel.setImageUrl(thumbnailUrl);
                    banners.add(bannerModel);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoTab.setBackgroundDrawable(getActivity().getResources().getDrawable(DrawableIds.tab_unselected));
                            pictureTab.setBackgroundDrawable(getActivity().getResources().getDrawable(DrawableIds.tab_selected));
                        }
                    });
                } else {
                    try {
                        if (banners.size() == 0)
                            mediaPager.setBackground(getActivity().getResources().getDrawable(DrawableIds.pager_placeholder));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mediaPagerAdapter.setBanners(banners);
                mediaPagerAdapter.setAdapterModel(adapterModel);
                mediaPager.setAdapter(mediaPagerAdapter);
            } else {
                mediaPagerAdapter.notifyDataSetChanged();
            }
            // Syncs both indices to the pager's current page before the listener starts tracking
            // changes.
            previousPage = mediaPager.getCurrentItem();
            currentIndex = mediaPager.getCurrentItem();

            mediaPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    scrollState = state;
                }

                @Override
                public void onPageSelected(int position) {
                    // Records the previous and new page and updates the counter, then handles
                    // video and image pages differently: video pages stop sliding, and image pages
                    // restart it.
                    previousPage = currentIndex;
                    currentIndex = position;
                    try {
                        counterText.setText((currentIndex + 1) + "/" + banners.size());
                        if (banners != null && banners.get(position) != null &&
                                banners.get(position).getVideoUrl() != null && banners.get(position).getVideoUrl().trim().length() > 0) {
                            // show the controller if the video controls are visible
                            try {
                                // Only with the header expanded: gets the fragment at the current
                                // page through the adapter and, if its video controls are visible,
                                // calls onOptionSelected to hide the footer tabs and the similar
                                // card.
                                if (!headerCollapsed) {
                                    int pagerCurrentItem = mediaPager.getCurrentItem();
                                    Fragment fragment = (Fragment) mediaPager.getAdapter().instantiateItem(mediaPager, pagerCurrentItem);
                                    if (fragment != null && fragment instanceof BannerVideoFragment) {
                                        if (((BannerVideoFragment) fragment).vrw_controls.getVisibility() == View.VISIBLE) {
                                            onOptionSelected(0);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Remembers this video page so the video tab can return to it later.
                            pictureTabCount = currentIndex;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    videoTab.setBackgroundDrawable(getActivity().getResources().getDrawable(DrawableIds.tab_selected));
                                    pictureTab.setBackgroundDrawable(getActivity().getResources().getDrawable(DrawableIds.tab_unselected));
                                }
                            });
                            // With several videos, the label uses currentIndex + 1 over
                            // videoCount; for example, with videos at 0 and 1, page 1 reads "2/2".
                            if (videoCount > 1) {
                                final String videoText = (currentIndex + 1) + "/" + videoCount;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        videoTab.setText(videoText);
                                    }
                                });
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        videoTab.setText("Video");
                                    }
                                });
                            }
                            if (imageCount > 1) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pictureTab.setText("Pictures");
                                    }
                                });
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pictureTab.setText("Picture");
                                    }
                                });
                            }

                            stopAutoScroll();
                        } else {
                            // Image pages bring back the similar card and footer through
                            // onOptionRemoved and become the picture tab's target.
                            onOptionRemoved(0);
                            lastImageIndex = currentIndex;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    videoTab.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.tab_unselected));
                                    pictureTab.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.tab_selected));
                                }
                            });
                            if (videoCount > 1) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        videoTab.setText("Videos");
                                    }
                                });
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        videoTab.setText("Video");
                                    }
                                });
                            }
                            if (imageCount > 1) {
                                // Image numbering skips the video pages: banners [v, v, i, i, i]
                                // at currentIndex 3 give (3 + 1 − 2) = 2, so the label reads
                                // "2/3".
                                final String pictureText = (currentIndex + 1 - videoCount) + "/" + imageCount;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pictureTab.setText(pictureText);
                                    }
                                });
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pictureTab.setText("Picture");
                                    }
                                });
                            }

                            // Has no effect while a slide timer from these methods is already
                            // running.
                            startAutoScroll();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Creates the list adapter over the shared model with the city, the area, the
            // activity, its adapterSource and this fragment; later reply handlers call
            // notifyDataSetChanged on it.
            detailAdapter =
                    new ProductDetailAdapter(activity, adapterModel, userCity, area, activity, activity.adapterSource, this);
            detailRecycler.setAdapter(detailAdapter);
        } catch (Exception e) {
            Logger.log("Alex here setupViewPager onCreateView " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shown after the details request fails. Retry hides the three layouts and re-requests only
     * when NetworkChecker reports a connection; offline taps do nothing.
     */
    public final void showDetailContent() {
        try {
            titleText.setText(productName1);
            contentScroll.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (NetworkChecker.getInstance().isConnected(getActivity())) {
                            contentScroll.setVisibility(View.GONE);
                            topLayout.setVisibility(View.GONE);
                            secondLayout.setVisibility(View.GONE);
                            fetchProductDetails();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Derives mediaType from the counts and shows either the footer tabs (both media types) or the
     * counter (several pages of one type); auto-slide starts only for several images. Example:
     * imageCount 3, videoCount 0 gives type 2, so the counter is shown and sliding starts.
     */
    public final void updateMediaTabVisibility() {
        try {
            if ((imageCount > 0 && videoCount > 0)) {
                mediaType = 1;
            } else if ((imageCount > 0 || videoCount > 0)) {
                if (imageCount > 0)
                    mediaType = 2;
                else if (videoCount > 0)
                    mediaType = 3;
            } else mediaType = 0;

            if (mediaType == 1) {
                counterText.setVisibility(View.GONE);
                footerLayout.setVisibility(View.VISIBLE);
            } else if (mediaType == 3 && videoCount > 1) {
                footerLayout.setVisibility(View.GONE);
                counterText.setVisibility(View.VISIBLE);
            } else if (mediaType == 2 && imageCount > 1) {
                footerLayout.setVisibility(View.GONE);
                counterText.setVisibility(View.VISIBLE);
                startAutoScroll();
            } else {
                footerLayout.setVisibility(View.GONE);
                counterText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the current page is a video fragment, forwards back to it and calls its onDestroy, then
     * calls this fragment's own onDestroy directly; all errors are swallowed.
     */
    public void onBackPressed() {
        try {
            int pagerCurrentItem = mediaPager.getCurrentItem();
            Fragment fragment = (Fragment) mediaPager.getAdapter().instantiateItem(mediaPager, pagerCurrentItem);
            if (fragment != null && fragment instanceof BannerVideoFragment) {
                ((BannerVideoFragment) fragment).onBackPressed();
                ((BannerVideoFragment) fragment).onDestroy();
            }
            onDestroy();
        } catch (Exception e) {

        }
    }

    /**
     * Appends a banner for each non-empty object in "pvideo", with thumbnail, url and asp,
     * counting it in videoCount. The first entry is skipped when videoBanner already holds its
     * URL.
     */
    public void addVideoBanners(JSONObject jsonObject) {
        try {
            JSONArray videoJsonArray = jsonObject.optJSONObject("productDetail").optJSONArray("pvideo");
            if (videoJsonArray != null && videoJsonArray.length() > 0) {
                for (int i = 0, size = videoJsonArray.length(); i < size; i++) {
                    JSONObject videoJsonObject = videoJsonArray.optJSONObject(i);
                    if (videoJsonObject != null && videoJsonObject.length() > 0) {
                        BannerModel bannerModel;
                        if (i == 0) {
                            if (!(videoBanner != null && videoBanner.getVideoUrl() != null &&
                                    videoBanner.getVideoUrl().contains(videoJsonObject.optString("url", "")))) {
                                // a single thumbnail banner is replaced by the first video
                                if (thumbnailUrl != null && thumbnailUrl.trim().length() > 0 && banners.size() == 1) {
                                    banners.clear();
                                    imageCount = 0;
                                    videoCount = 1;
                                    BannerModel model =
                                            new BannerModel();
                                    model.setImageUrl(videoJsonObject.optString("thumbnail"));
                                    model.setVideoUrl(videoJsonObject.optString("url"));
                                    model.setAspectRatio(videoJsonObject.optString("asp"));
                                    banners.add(model);
                                } else {
                                    videoCount++;
                                    bannerModel = new BannerModel();
                                    bannerModel.setImageUrl(videoJsonObject.optString("thumbnail"));
                                    bannerModel.setVideoUrl(videoJsonObject.optString("url"));
                                    bannerModel.setAspectRatio(videoJsonObject.optString("asp"));
                                    banners.add(bannerModel);
                                }
                            } else
                                continue;
                        } else {
                            videoCount++;
                            bannerModel = new BannerModel();
                            bannerModel.setImageUrl(videoJsonObject.optString("thumbnail"));
                            bannerModel.setVideoUrl(videoJsonObject.optString("url"));
                            bannerModel.setAspectRatio(videoJsonObject.optString("asp"));
                            banners.add(bannerModel);
                        }
                    }
                }
            }
        } catch (Exception e) {
            try {

                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public boolean isHeaderCollapsed() {
        return headerCollapsed;
    }

    public int getCurrentPosition() {
        return mediaPager.getCurrentItem();
    }

    /**
     * Copies each non-empty launch argument into its field. A video taken from "modeldata" takes
     * precedence over the "jsondata" thumbnail and video, and a "docid" argument shuts out
     * "pricejson" and "pricetext". Every step is wrapped in try blocks, so a bad argument leaves
     * the defaults.
     */
    public final void readArguments() {
        try {
            if (getArguments() != null) {
                if (getArguments().getString("shopCase", "").length() > 0)
                    shopCase = getArguments().getString("shopCase", "");
                if (getArguments().getString("shopAsFlag", "").length() > 0)
                    shopAsFlag = getArguments().getString("shopAsFlag", "");
                if (getArguments().getString("shopEnFlag", "").length() > 0)
                    shopEnFlag = getArguments().getString("shopEnFlag", "");
                // "shopEnid" becomes the product id for both the request pid and the adapter
                // model.
                if (getArguments().getString("shopEnid", "").length() > 0) {
                    productId = getArguments().getString("shopEnid", "");
                    adapterModel.setProductId(productId);
                }
                if (getArguments().getString("shopSearch", "").length() > 0)
                    searchText = getArguments().getString("shopSearch", "");

                if (getArguments().getString("data_city", "").length() > 0)
                    dataCity = getArguments().getString("data_city", "");

                if (getArguments().getString("national_catid", "").length() > 0)
                    nationalCatId = getArguments().getString("national_catid", "");

                if (getArguments().getString("city", "").length() > 0)
                    userCity = getArguments().getString("city", "");

                if (getArguments().getString("area", "").length() > 0)
                    area = getArguments().getString("area", "");
                // When the passed result model carries a video with a non-blank URL, that video
                // becomes the first banner.
                if (getArguments() != null && getArguments().getSerializable("modeldata") != null &&
                        getArguments().getSerializable("modeldata") instanceof ResultPageListModel &&
                        ((ResultPageListModel) getArguments().getSerializable("modeldata")).getVideoData() != null &&
                        ((ResultPageListModel) getArguments().getSerializable("modeldata")).getVideoData().getUrl() != null &&
                        ((ResultPageListModel) getArguments().getSerializable("modeldata")).getVideoData().getUrl().trim().length() > 0) {
                    try {
                        videoBanner =
                                new BannerModel();
                        videoBanner.setImageUrl(((ResultPageListModel) getArguments().
                                getSerializable("modeldata")).getVideoData().getThumbnail());
                        videoBanner.setAspectRatio(((ResultPageListModel) getArguments().
                                getSerializable("modeldata")).getVideoData().getAspect());
                        videoBanner.setVideoUrl(((ResultPageListModel) getArguments().
                                getSerializable("modeldata")).getVideoData().getUrl());
                    } catch (Exception e) {

                    }
                } else if (getArguments().getString("jsondata", "").length() > 0) {
                    try {
                        JSONObject videoJsonObject = new JSONObject(getArguments().getString("jsondata", ""));
                        if (videoJsonObject != null && videoJsonObject.length() > 0) {
                            if (videoJsonObject.optString("thumbnail", "").length() > 0) {
                                if (getArguments() != null &&
                                        getArguments().getString("videourl") != null &&
                                        getArguments().getString("videourl").trim().length() > 0) {
                                    try {
                                        videoBanner =
                                                new BannerModel();
                                        videoBanner.setImageUrl(videoJsonObject.optString("thumbnail", ""));
                                        if (getArguments() != null && getArguments().getString("aspratio") != null &&
                                                getArguments().getString("aspratio").trim().length() > 0)
                                            videoBanner.setAspectRatio(getArguments().getString("aspratio", ""));
                                        else
                                            videoBanner.setAspectRatio("");
                                        Logger.log("Alex here video url " + getArguments().getString("videourl"));
                                        videoBanner.setVideoUrl(getArguments().getString("videourl"));
                                    } catch (Exception e) {
                                        thumbnailUrl = videoJsonObject.optString("thumbnail", "");
                                    }
                                } else thumbnailUrl = videoJsonObject.optString("thumbnail", "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The "name" in jsondata becomes the page title and the model's product name
                // before any reply arrives.
                if (getArguments().getString("jsondata", "").length() > 0) {
                    try {
                        JSONObject videoJsonObject = new JSONObject(getArguments().getString("jsondata", ""));
                        if (videoJsonObject != null && videoJsonObject.length() > 0) {
                            if (videoJsonObject.optString("name", "").length() > 0) {
                                productName1 = videoJsonObject.optString("name", "");
                                adapterModel.setProductName(productName1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The passed model becomes the company info, which later makes fetchProductDetails
                // send its docid; its contact number is reused as the request index.
                if (getArguments() != null && getArguments().getSerializable("modeldata") != null &&
                        getArguments().getSerializable("modeldata") instanceof ResultPageListModel) {
                    try {
                        ResultPageListModel model = (ResultPageListModel)
                                getArguments().getSerializable("modeldata");
                        if (model != null) {
                            try {
                                if (model.getContactNumber() != null)
                                    searchIndex = model.getContactNumber();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (model != null) {
                            if (getArguments() != null && getArguments().getBoolean("isResult", false))
                                isResult = true;
                            model.setIsFromResultPage(isResult);
                            model.setIsFlowResult(isResult);
                            adapterModel.setCompanyInfo(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (getArguments() != null && getArguments().getSerializable("pricenode") != null &&
                        getArguments().getSerializable("pricenode") instanceof AttrData)
                    adapterModel.setPriceNode((AttrData) getArguments().getSerializable("pricenode"));
                // A non-blank "docid" argument wins; price JSON is used only without it, and price
                // text only when both are absent.
                if (getArguments() != null && getArguments().getString("docid") != null &&
                        getArguments().getString("docid").trim().length() > 0) {
                    docId = getArguments().getString("docid");
                    Logger.log("Sam here docid1 " + docId);
                    activity.docId = docId;
                } else if (getArguments() != null && getArguments().getString("pricejson", "").trim().length() > 0)
                    adapterModel.setPriceJson(getArguments().getString("pricejson", ""));
                else if (getArguments() != null && getArguments().getString("pricetext", "").trim().length() > 0)
                    adapterModel.setPriceText(getArguments().getString("pricetext", ""));
                // Position 0 equal to "price_moq" sets the MOQ flag, position 1 equal to "desc"
                // shows the description, and position 2 is parsed as an int index. A shorter list
                // or a non-numeric third value throws after the earlier flags are applied, and the
                // exception is caught.
                try {
                    if (getArguments() != null && getArguments().getStringArrayList("carry_forward") != null &&
                            getArguments().getStringArrayList("carry_forward").size() > 0) {
                        ArrayList<String> carryForwardJson = getArguments().getStringArrayList("carry_forward");
                        carryForward = carryForwardJson;
                        ArrayList<String> carryForward1 = carryForward;
                        if (carryForward1.get(0) != null && carryForward1.get(0).trim().length() > 0)
                            if (carryForward1.get(0).equalsIgnoreCase("price_moq"))
                                adapterModel.setPriceMoq(true);
                        if (carryForward1.get(1) != null && carryForward1.get(1).trim().length() > 0)
                            if (carryForward1.get(1).equalsIgnoreCase("desc"))
                                adapterModel.setShowDescription(true);
                        if (carryForward1.get(2) != null && carryForward1.get(2).trim().length() > 0)
                            adapterModel.setCarryForwardIndex(Integer.parseInt(carryForward1.get(2)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the company JSON into a fresh ResultPageListModel, but only when "docid" is non-blank;
     * otherwise the empty model is returned. Any uncaught exception also returns a new empty
     * model, dropping partial work. Missing string keys become "" through org.json's optString.
     */
    public ResultPageListModel parseCompanyInfo(JSONObject companyJson, JSONObject productJson) {
        try {
            ResultPageListModel model = new ResultPageListModel();
            if (companyJson.optString("docid", "").trim().length() > 0) {
                model.setOriginalImage(companyJson.optString("orig_image", ""));
                model.setDocId(companyJson.optString("docid"));
                model.setNcatid(companyJson.optString("ncatid"));
                model.setName(companyJson.optString("name"));
                model.setNameln(companyJson.optString("nameln"));
                model.setDistance(companyJson.optString("distance"));
                model.setAddress(companyJson.optString("NewAddress"));
                model.setNewAddress(companyJson.optString("NewAddress"));
                model.setNewAddressln(companyJson.optString("NewAddressln"));
                model.setLat(companyJson.optString("complat"));
                model.setLng(companyJson.optString("complong"));
                model.setComplat(companyJson.optString("complat"));
                model.setComplng(companyJson.optString("complong"));
                model.setPaidStatus(companyJson.optString("paidStatus"));
                model.setCompRating(companyJson.optString("compRating"));
                model.setVerified(companyJson.optString("verified"));
                model.setRateThis(companyJson.optString("rateThis"));
                model.setPdgValue(companyJson.optString("pdg"));
                model.setMappointer(companyJson.optString("mappointer"));
                model.setCallalocation(companyJson.optString("callalocation", ""));
                // "opstring" is kept as JSON text, and only when it is an object.
                if (companyJson.opt("opstring") != null && companyJson.opt("opstring") instanceof JSONObject
                        && companyJson.optJSONObject("opstring") != null) {
                    model.setOpstring(companyJson.optJSONObject("opstring").toString());
                }
                model.setArea(companyJson.optString("area"));
                model.setOpennow(companyJson.optInt("opennow"));
                model.setType(companyJson.optString("type"));
                model.setVNumber(companyJson.optString("VNumber"));
                model.setTotalReviews(companyJson.optString("totalReviews"));
                model.setVideo(companyJson.optString("video"));
                model.setCity(companyJson.optString("city"));
                model.setThumbnail(companyJson.optString("thumbnail"));
                model.setVThumb(companyJson.optString("v_thum"));
                model.setIsfollowing(companyJson.optString("isFollowing"));
                model.setCanCall(companyJson.optString("cancall"));
                model.setMoreSellersTxt(companyJson.optString("moreSellersTxt"));
                model.setSellerTitle(companyJson.optString("pincode"));
                try {
                    // "linefive" may be an object, parsed into NodePair, or a plain string.
                    if (companyJson.opt("linefive") != null && companyJson.opt("linefive") instanceof JSONObject) {
                        JSONObject lineFiveJson = companyJson.optJSONObject("linefive");
                        model.setLineFiveObject(Justdialb2bApplication.getInstance().gson.fromJson(lineFiveJson.toString(),
                                NodePair.class));
                    } else {
                        model.setLinefive(companyJson.optString("linefive"));
                    }
                } catch (Exception e) {
                }
                model.setLinefivecolor(companyJson.optString("linefivecolor"));
                model.setNewadd(companyJson.optString("newadd"));
                model.setPhotocnt(companyJson.optString("photocnt"));
                model.setNewaddcolor(companyJson.optString("newaddcolor"));
                model.setPSperator(companyJson.optString("p_separator"));
                model.setRfqlink(companyJson.optString("rfqlink"));
                model.setCompName(companyJson.optString("compName"));
                model.setPid(companyJson.optString("pid"));
                model.setCompname(companyJson.optString("compName"));
                model.setAskMobile(companyJson.optString("ask_mobile"));
                model.setPdesc(companyJson.optString("pdesc"));
                model.setPdescText(companyJson.optString("pdesc_text"));
                model.setSpecs(companyJson.optString("specs"));
                model.setSmsemaillink(companyJson.optString("smsemaillink"));
                model.setCid(companyJson.optString("cid"));
                model.setIsfollowing(companyJson.optString("isFollowing"));
                try {
                    if (isResult) {
                        model.setIsFlowResult(true);
                    } else {
                        model.setIsFlowResult(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    model.setNoprice(companyJson.optString("noprice"));
                } catch (Exception e) {
                }
                model.setDisbold(companyJson.optString("disbold"));
                model.setVerticalname(companyJson.optString("vertical_name"));
                model.setPeOffer(companyJson.optString("pe_offer"));
                // Reads the "actionurl" buttons under the key named by the model's vertical name:
                // the text becomes the title, the URL the subtitle, and any "val" strings the
                // items.
                if (companyJson.opt("vertical") != null && companyJson.opt("vertical") instanceof JSONObject
                        && companyJson.optJSONObject("vertical") != null
                        && companyJson.optJSONObject("vertical").optJSONObject(model.getVerticalname()) != null) {
                    JSONArray array = companyJson.optJSONObject("vertical").optJSONObject(model.getVerticalname())
                            .optJSONArray("actionurl");
                    ArrayList<FilterState> buttons = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject buttonJson = array.optJSONObject(i);
                        FilterState button = new FilterState();
                        button.setTitle(buttonJson.optString("button_text", ""));
                        button.setSubtitle(buttonJson.optString("button_url", ""));
                        if (buttonJson.optJSONArray("val") != null && buttonJson.optJSONArray("val").length() > 0) {
                            ArrayList<String> values = new ArrayList<>();
                            for (int j = 0; j < buttonJson.optJSONArray("val").length(); j++) {
                                values.add(buttonJson.optJSONArray("val").optString(j));
                            }
                            button.setItems(values);
                        }
                        buttons.add(button);
                    }
                    model.setVerticalData(buttons);
                }
                // optInt turns non-numeric entries into 0, so the list always keeps the array's
                // length.
                if (companyJson.optJSONArray("viewchange") != null) {
                    ArrayList<Integer> list = new ArrayList<>();
                    for (int i = 0; i < companyJson.optJSONArray("viewchange").length(); i++) {
                        list.add(Integer.valueOf(companyJson.optJSONArray("viewchange").optInt(i)));
                    }
                    model.setMViewchange(list);
                }
                if (companyJson.optJSONArray("dimages") != null) {
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < companyJson.optJSONArray("dimages").length(); i++) {
                        list.add(companyJson.optJSONArray("dimages").optString(i));
                    }
                    model.setMImagelist(list);
                }
                // Stores both the Gson-parsed beans and the raw array; a failing entry aborts this
                // block and neither is stored.
                if (companyJson.optJSONArray("vertical_data") != null) {
                    try {
                        Gson gson = new Gson();
                        JSONArray array = companyJson.optJSONArray("vertical_data");
                        if (array != null && !array.toString().isEmpty() && array.length() > 0) {
                            ArrayList<VerticalDataBean> list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                VerticalDataBean bean = gson.fromJson(array.optJSONObject(i).toString(),
                                        VerticalDataBean.class);
                                if (bean != null) {
                                    list.add(bean);
                                }
                            }
                            model.setVerticalDataBeans(list);
                            model.setMVerticalData(array);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                model.setTotJdReviews(companyJson.optString("totJdReviews"));
                // Builds the catalogue section: "dn" strings become primary items, "res" strings
                // become secondary items, "thumbnails" become tertiary items, and "tot" (default
                // 0) the index; each array is used only when it really is a non-empty array.
                if (companyJson.opt("catalogue") != null && companyJson.opt("catalogue") instanceof JSONObject
                        && companyJson.optJSONObject("catalogue") != null) {
                    JSONObject catalogueJson = companyJson.optJSONObject("catalogue");
                    ResultSection catalogue = new ResultSection();
                    if (catalogueJson.has("dn") && catalogueJson.get("dn") instanceof JSONArray
                            && catalogueJson.optJSONArray("dn") != null && catalogueJson.optJSONArray("dn").length() > 0) {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < catalogueJson.optJSONArray("dn").length(); i++) {
                            list.add(catalogueJson.optJSONArray("dn").optString(i));
                        }
                        catalogue.setPrimaryItems(list);
                    }
                    if (catalogueJson.has("thumbnails") && catalogueJson.get("thumbnails") instanceof JSONArray
                            && catalogueJson.optJSONArray("thumbnails") != null
                            && catalogueJson.optJSONArray("thumbnails").length() > 0) {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < catalogueJson.optJSONArray("thumbnails").length(); i++) {
                            list.add(catalogueJson.optJSONArray("thumbnails").optString(i));
                        }
                        catalogue.setTertiaryItems(list);
                    }
                    if (catalogueJson.has("res") && catalogueJson.get("res") instanceof JSONArray
                            && catalogueJson.optJSONArray("res") != null && catalogueJson.optJSONArray("res").length() > 0) {
                        ArrayList<TextValue> list = new ArrayList<>();
                        for (int i = 0; i < catalogueJson.optJSONArray("res").length(); i++) {
                            TextValue item = new TextValue();
                            item.setText(catalogueJson.optJSONArray("res").optString(i));
                            list.add(item);
                        }
                        catalogue.setSecondaryItems(list);
                    }
                    catalogue.setIndex(catalogueJson.optInt("tot", 0));
                    model.setCatalogue(catalogue);
                }
                // Copies the node strings and fonts, plus the node1 colour and image ("0" by
                // default) when present. "node3" positions 0 to 3 feed four setters, and any
                // further entries are ignored.
                if (companyJson.opt("attr_data") != null && companyJson.opt("attr_data") instanceof JSONObject
                        && companyJson.optJSONObject("attr_data") != null) {
                    JSONObject attrJson = companyJson.optJSONObject("attr_data");
                    AttrData data = new AttrData();
                    data.setNode1(attrJson.optString("node1", ""));
                    data.setNode2(attrJson.optString("node2", ""));
                    data.setNode1font(attrJson.optString("node1font", ""));
                    data.setNode2font(attrJson.optString("node2font", ""));
                    if (attrJson.optJSONObject("node1color") != null) {
                        AttrDataNodeDetails details = new AttrDataNodeDetails();
                        details.setNodeColor(attrJson.optJSONObject("node1color").optString("colour", ""));
                        details.setNodeImg(attrJson.optJSONObject("node1color").optString("img", "0"));
                        data.setmNodeDetails(details);
                    }
                    try {
                        JSONArray array = attrJson.optJSONArray("node3");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                if (i == 0) {
                                    data.setmNode31(array.optString(i));
                                } else if (i == 1) {
                                    data.setmJdVerified(array.optString(i));
                                } else if (i == 2) {
                                    data.setmJdTrusted(array.optString(i));
                                } else if (i == 3) {
                                    data.setmNode34(array.optString(i));
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    model.setAttrData(data);
                }
                try {
                    // "vid_node" may be an object or an array; in the array case only its first
                    // object is parsed into VideoItem.
                    if (companyJson.optJSONObject("vid_node") != null) {
                        JSONObject videoJson = companyJson.optJSONObject("vid_node");
                        if (videoJson != null) {
                            model.setVideoData(Justdialb2bApplication.getInstance().gson.fromJson(videoJson.toString(),
                                    VideoItem.class));
                        }
                    }
                } catch (Exception e) {
                }
                try {
                    if (companyJson.optJSONArray("vid_node") != null) {
                        JSONObject videoJson = companyJson.optJSONArray("vid_node").optJSONObject(0);
                        if (videoJson != null) {
                            model.setVideoData(Justdialb2bApplication.getInstance().gson.fromJson(videoJson.toString(),
                                    VideoItem.class));
                        }
                    }
                } catch (Exception e) {
                }
                try {
                    // A non-empty payment object becomes a BannerItem, with image, redirect URL
                    // and width set only when non-blank.
                    if (companyJson.optJSONObject("jdpay") != null && companyJson.optJSONObject("jdpay").length() > 0) {
                        BannerItem payment = new BannerItem();
                        if (companyJson.optJSONObject("jdpay").optString("img", "").trim().length() > 0) {
                            payment.setImage(companyJson.optJSONObject("jdpay").optString("img"));
                        }
                        if (companyJson.optJSONObject("jdpay").optString("redirection_url", "").trim().length() > 0) {
                            payment.setRedirectionUrl(companyJson.optJSONObject("jdpay").optString("redirection_url"));
                        }
                        if (companyJson.optJSONObject("jdpay").optString("width", "").trim().length() > 0) {
                            payment.setWidth(companyJson.optJSONObject("jdpay").optString("width"));
                        }
                        model.setResultJdPayModel(payment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                model.setFavflag(companyJson.optInt("favflag"));
                model.setPriceRange(companyJson.optString("pricerange"));
                model.setDiscountP(companyJson.optString("discount_Offer"));
                model.setJadooPic(companyJson.optString("Jadoopic"));
                // The single-letter keys of the "an" object are copied into type, mode and label,
                // and into value only when that is non-blank.
                if (companyJson.opt("an") != null && companyJson.opt("an") instanceof JSONObject
                        && companyJson.optJSONObject("an") != null) {
                    FilterEntry annotation = new FilterEntry();
                    JSONObject annotationJson = companyJson.optJSONObject("an");
                    annotation.setType(annotationJson.optString("t", ""));
                    annotation.setMode(annotationJson.optString("m", ""));
                    annotation.setLabel(annotationJson.optString("l", ""));
                    if (annotationJson.optString("v", "").trim().length() > 0) {
                        annotation.setValue(annotationJson.optString("v", ""));
                    }
                    model.setAdInfo(annotation);
                }
                try {
                    // Entries of the "specs" array that are objects are parsed with Gson; the list
                    // is set only when at least one parsed.
                    if (companyJson.optJSONArray("specs") != null && companyJson.optJSONArray("specs").length() > 0) {
                        JSONArray array = companyJson.optJSONArray("specs");
                        List<DisplayOption> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject specJson = array.optJSONObject(i);
                            if (specJson != null) {
                                list.add(Justdialb2bApplication.getInstance().gson.fromJson(specJson.toString(),
                                        DisplayOption.class));
                            }
                        }
                        if (list.size() > 0) {
                            model.setMProducResultSpecList(list);
                        }
                    }
                } catch (Exception e) {
                }
                try {
                    // Tab names come from the company JSON, then from the product JSON, which
                    // overrides when it yields any non-blank name.
                    if (companyJson.optJSONArray("tab_details") != null && companyJson.optJSONArray("tab_details").length() > 0) {
                        JSONArray array = companyJson.optJSONArray("tab_details");
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            String tabName = array.getString(i);
                            if (tabName != null && tabName.trim().length() > 0) {
                                list.add(tabName);
                            }
                        }
                        if (list.size() > 0) {
                            model.setTabDetails(list);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (productJson.optJSONArray("tab_details") != null && productJson.optJSONArray("tab_details").length() > 0) {
                        JSONArray array = productJson.optJSONArray("tab_details");
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            String tabName = array.getString(i);
                            if (tabName != null && tabName.trim().length() > 0) {
                                list.add(tabName);
                            }
                        }
                        if (list.size() > 0) {
                            model.setTabDetails(list);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                model.setSharedtUrl(companyJson.optString("sharedt_url"));
            }
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return new ResultPageListModel();
        }
    }

    /**
     * Opens the description screen once per activity: only with the "toDesc" argument, a live
     * ProductDetailActivity whose descriptionOpened flag is still false, and a non-blank product
     * name. The flag is set before opening so later replies do not open it again.
     */
    public final void openDescriptionFragment() {
        try {
            if (getArguments() != null && getArguments().getBoolean("toDesc", false) &&
                    getActivity() != null && !getActivity().isFinishing() &&
                    getActivity() instanceof ProductDetailActivity &&
                    !((ProductDetailActivity) getActivity()).descriptionOpened) {

                if (productDetail != null && productDetail.getProductName() != null &&
                        productDetail.getProductName().trim().length() > 0) {
                    ((ProductDetailActivity) getActivity()).descriptionOpened = true;
                    ProductDetailFragment3 fragment3 = new ProductDetailFragment3();
                    Bundle b = new Bundle();
                    b.putString("description", productDetail.getDescription());
                    b.putString("pid", productDetail.getProductId());
                    b.putString("productName", productDetail.getProductName());
                    b.putString("city", userCity);
                    b.putString("docid", docId);
                    DeepLinkHandler.getInstance().openFragmentScreen(getActivity(), fragment3, b,
                            DeepLinkHandler.productDetailDescriptionTag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOptionRemoved(int position) {
        try {
            if (similarVisible) {
                if (similarCard != null && similarCard.getVisibility() == View.GONE) {
                    Animation animationSlideInLeft = AnimationUtils.loadAnimation(getActivity(), AttrResIds.slide_in);
                    similarCard.startAnimation(animationSlideInLeft);
                    similarCard.setVisibility(View.VISIBLE);
                }
            }
            if (mediaType == 1) {
                if (footerLayout != null && footerLayout.getVisibility() == View.GONE) {
                    Animation animationSlideInLeft = AnimationUtils.loadAnimation(getActivity(), AttrResIds.slide_in);
                    footerLayout.startAnimation(animationSlideInLeft);
                    footerLayout.setVisibility(View.VISIBLE);
                }
            } else if (mediaType == 3 && videoCount > 1) {
                footerLayout.setVisibility(View.GONE);
            } else if (mediaType == 2 && imageCount > 1) {
                footerLayout.setVisibility(View.GONE);
            } else footerLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the specification screen once per activity when "tospec" is set; it runs at view
     * creation, so it sends only argument values (product id, name from jsondata, city, docid).
     */
    public final void openSpecFragment() {
        try {
            if (getArguments() != null && getArguments().getBoolean("tospec", false) &&
                    getActivity() != null && !getActivity().isFinishing() &&
                    getActivity() instanceof ProductDetailActivity &&
                    !((ProductDetailActivity) getActivity()).specOpened) {
                ((ProductDetailActivity) getActivity()).specOpened = true;
                SpecFragment detailFragment = new SpecFragment();
                Bundle b = new Bundle();
                b.putString("pid", productId);
                b.putString("productName", productName1);
                b.putString("city", userCity);
                b.putString("docid", docId);
                DeepLinkHandler.getInstance().openFragmentScreen(getActivity(), detailFragment, b,
                        DeepLinkHandler.productDetailSpecificationTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the tapped view so its label can be changed after login. With a stored user number it
     * sends the follow request now; otherwise it starts login with request code 100, and
     * onActivityResult finishes the follow.
     */
    public void onFollowClicked(JdCustomTextView followView) {
        try {
            this.followView = followView;
            if (AppUtils.hasUserNumber()) {
                sendFollowRequest(followSearchType);
            } else {
                Intent signInIntent = new Intent(getActivity(), B2BLogin.class);
                JSONObject jsondata =
                        new JSONObject();
                try {
                    jsondata.put("calledFrom", "PRODUCT_DETAIL_FOLLOW");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                signInIntent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsondata.toString());
                getActivity().startActivityFromFragment(ProductDetailFragment.this,
                        signInIntent, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 4 when the quote and buy texts are both set, 1 for call plus quote, 0 when call and
     * quote are both empty, 2 for call only and 3 for quote only. Each text is read in its own
     * try, so missing parts leave "". Example: call "Call", quote "Get Quote", buy value "0" gives
     * 1.
     */
    public final int getFooterButtonType(FooterInfo footerInfo) {
        String callText = "", rfqText = "", buyText = "";
        if (footerInfo != null) {
            try {
                if (footerInfo.getResults().
                        getCallInfo().getBtntxt() != null &&
                        footerInfo.getResults().
                                getCallInfo().getBtntxt().length() > 0)
                    callText = footerInfo.getResults().
                            getCallInfo().getBtntxt();
            } catch (Exception e) {

            }
            try {
                if (footerInfo.getResults().
                        getRfqInfo().getBtntxt() != null &&
                        footerInfo.getResults().
                                getRfqInfo().getBtntxt().length() > 0)
                    rfqText = footerInfo.getResults().
                            getRfqInfo().getBtntxt();
            } catch (Exception e) {

            }
            try {
                // buyText is assigned only when the buy-online button has non-empty text and a
                // value other than "0".
                if (footerInfo.getResults().
                        getBuyOnline().getBtntxt() != null &&
                        footerInfo.getResults().getBuyOnline().getBtntxt().length() > 0 &&
                        footerInfo.getResults().getBuyOnline().getBtnval() != null &&
                        footerInfo.getResults().getBuyOnline().getBtnval().length() > 0 &&
                        !footerInfo.getResults().getBuyOnline().getBtnval().equalsIgnoreCase("0")) {
                    if (footerInfo.getResults().
                            getBuyOnline().getBtntxt() != null &&
                            footerInfo.getResults().
                                    getBuyOnline().getBtntxt().length() > 0)
                        buyText = footerInfo.getResults().
                                getRfqInfo().getBtntxt();
                }
            } catch (Exception e) {

            }
            try {
                if (rfqText.length() > 0 && buyText.length() > 0) {
                    return 4;
                } else if (callText.length() > 0 && rfqText.length() > 0) {
                    return 1;
                } else if (callText.equalsIgnoreCase("") && rfqText.equalsIgnoreCase("")) {
                    return 0;
                } else if (!callText.equalsIgnoreCase("")) {
                    return 2;
                } else if (!rfqText.equalsIgnoreCase("")) {
                    return 3;
                }
            } catch (Exception e) {

            }
            return 0;
        } else return 0;

    }

    /**
     * Sends docid for both types and adds relprod=1 for "recommendedprod". The tag joins a fixed
     * prefix with the type, which is how onSuccess tells the two replies apart; it returns early
     * when the fragment is detached.
     */
    public final void fetchSimilarProducts(String searchType) {
        try {
            if (getActivity() == null || getActivity().isFinishing())
                return;
            LinkedHashMap<String, String>
                    map = new LinkedHashMap<>();
            try {
                if (searchType.equalsIgnoreCase("vendorProd"))
                    map.put("docid", docId);
                else if (searchType.equalsIgnoreCase("recommendedprod")) {
                    map.put("docid", docId);
                    map.put("relprod", "1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("user_city", userCity);
            map.put("query", searchText);
            map.put("data_city", dataCity);
            map.put("searchType", searchType);
            try {
                if (searchIndex != null && searchIndex.trim().length() > 0)
                    map.put("idx", searchIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ApiRequests.getInstance().fetchB2bDetails(ApiUrls.similarProductsUrl(), map,
                    this, "similar_products_call:" + searchType, -1);
        } catch (Exception e) {
        }
    }

    /**
     * Same as startAutoScroll, except that the first slide runs immediately instead of after 5 s;
     * afterwards it repeats every 5000 ms.
     */
    public void startAutoScrollNow() {
        try {
            if (banners.size() > 1 && !autoScrollRunning) {
                autoScrollRunning = true;
                slideTimer.cancel();
                slideTimer.purge();
                slideTimer = new Timer();
                slideTimer.schedule(createSlideTask(getActivity(), mediaPager,
                        banners.size()), 0, 5000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts sliding only with more than one banner and no active timer; the first slide comes
     * after 5 s and then every 5 s. The old timer is cancelled and purged before a new one is
     * created.
     */
    public void startAutoScroll() {
        try {
            if (banners.size() > 1 && !autoScrollRunning) {
                autoScrollRunning = true;
                slideTimer.cancel();
                slideTimer.purge();
                slideTimer = new Timer();
                slideTimer.schedule(createSlideTask(getActivity(), mediaPager,
                        banners.size()), 5000, 5000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels only a timer these methods started; the cancelled timer is replaced on the next
     * start.
     */
    public void stopAutoScroll() {
        try {
            if (autoScrollRunning) {
                autoScrollRunning = false;
                slideTimer.cancel();
                slideTimer.purge();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onOptionSelected(int position) {
        // Hides the footer tabs and similar card when the selected page is a video; an index out
        // of range is caught.
        try {
            if (banners != null && banners.get(currentIndex) != null &&
                    banners.get(currentIndex).getVideoUrl() != null && banners.get(currentIndex).getVideoUrl().trim().length() > 0) {
                footerLayout.setVisibility(View.GONE);
                similarCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.log("Alex here pager details " + isVisibleToUser);
        // Becoming visible resumes the current video if the header is expanded; becoming hidden
        // pauses and destroys it.
        if (isVisibleToUser) {
            showCurrentPageIfVisible();
        } else showCurrentPage();
    }

    /**
     * Resumes a video page only while the header is expanded; errors, for example before the pager
     * has an adapter, are swallowed.
     */
    public void showCurrentPageIfVisible() {
        try {
            if (!headerCollapsed) {
                int pagerCurrentItem = mediaPager.getCurrentItem();
                Fragment fragment = (Fragment) mediaPager.getAdapter().instantiateItem(mediaPager, pagerCurrentItem);
                if (fragment != null && fragment instanceof BannerVideoFragment) {
                    ((BannerVideoFragment) fragment).resumeVideo();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Calls onPauseAndDestroy on the current page when it is a video fragment; image pages are
     * left alone.
     */
    public void showCurrentPage() {
        try {
            int pagerCurrentItem = mediaPager.getCurrentItem();
            Fragment fragment = (Fragment) mediaPager.getAdapter().instantiateItem(mediaPager, pagerCurrentItem);
            if (fragment != null && fragment instanceof BannerVideoFragment) {
                ((BannerVideoFragment) fragment).onPauseAndDestroy();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only pauses the current video, unlike showCurrentPage, which also destroys it.
     */
    public void hideCurrentPage() {
        try {
            int pagerCurrentItem = mediaPager.getCurrentItem();
            Fragment fragment = (Fragment) mediaPager.getAdapter().instantiateItem(mediaPager, pagerCurrentItem);
            if (fragment != null && fragment instanceof BannerVideoFragment) {
                ((BannerVideoFragment) fragment).pauseVideo();
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when a user number now exists and the result carries the login marker;
        // requestCode is not checked. "PRODUCT_DETAIL_FOLLOW" completes the follow and relabels
        // the view, "b2blink" opens its redirect link in a web view, and a RefreshEvent is then
        // published for both.
        if (AppUtils.hasUserNumber()) {
            if (data != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY) != null &&
                    data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).length() > 0) {
                try {
                    JSONObject jsonObject =
                            new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                    if (jsonObject.optString("calledFrom").equalsIgnoreCase("PRODUCT_DETAIL_FOLLOW")) {
                        sendFollowRequest(followSearchType);
                        if (followView != null)
                            followView.setText("Following");
                    } else if (
                            jsonObject.optString("calledFrom").equalsIgnoreCase("b2blink")) {
                        AppUtils.openInWebView(getActivity(), jsonObject.getString("redirectlink"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventDispatcher.getInstance().publish(new RefreshEvent());
            }
        }
    }

    /**
     * Sends the follow search type, the company docid and the stored user number as "sid" to the
     * similar-products URL under an empty tag, which matches none of onSuccess's branches, so the
     * reply is ignored.
     */
    public void sendFollowRequest(String followSearchType) {
        LinkedHashMap<String, String>
                map = new LinkedHashMap<>();
        map.put("searchType", followSearchType);
        map.put("docid", docId);
        map.put("sid", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                "user_number", ""));
        ApiRequests.getInstance().fetchB2bDetails(ApiUrls.similarProductsUrl(), map, this,
                "", -1);
    }
}
