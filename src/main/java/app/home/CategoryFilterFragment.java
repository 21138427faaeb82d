/*
 * Shows a paged list of categories for a filtered search, with a shimmer placeholder while loading
 * and an error view with retry. The first page comes either from a JSON string in the arguments or
 * from a network request started when the enter animation ends; a response that arrives before
 * then is held in pendingResponse and processed once animationDone is set. processResponse appends
 * each page to items, reads the banner, thumbnails and total count from the first response only,
 * and creates or refreshes the list adapter. Scrolling to the end requests the next page of 20
 * while both loading flags are false, and an empty result opens a product search result screen
 * instead and then leaves this screen.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.NetworkChecker;
import app.network.ResponseListener;
import app.common.AppPrefs;
import app.common.Logger;
import app.filter.B2bResultFragment;
import app.autosuggest.AutoSuggestFragment;
import app.speech.AppLog;
import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryFilterFragment extends Fragment implements ResponseListener {
    private FrameLayout contentFrame;
    private ShimmerFrameLayout shimmerLayout;
    private CoordinatorLayout coordinatorLayout;
    private String city;
    private String area;
    private String search;
    private String vid;
    private String vmapId;
    private String filterId;
    private RecyclerView recyclerView;
    private CategoryListAdapter adapter;
    private RelativeLayout resultsLayout;
    private AppCompatImageView filterButton;
    private RelativeLayout errorLayout, noInternetLayout;
    private TextView retryButton;
    private LinearLayoutManager layoutManager;
    private int totalItemCount;
    private int visibleItemCount;
    private int firstVisibleItem;
    /**
     * pageNo is the last requested page, starting at 1; totalPages stays 1 until the first
     * response sets it, so paging is off before then.
     */
    private int pageNo = 1;
    private int totalPages = 1;
    private float totalResults = 0;
    /**
     * Both flags start true so scroll paging cannot begin before the first page is processed;
     * loadNextPageIfNeeded sets them and processResponse clears them.
     */
    public boolean loadingMore = true;
    public boolean loadingPage = true;
    /**
     * Set after the first processed response so the banner, count and thumbnails are read only
     * once.
     */
    public boolean headerLoaded = false;
    /**
     * Holds every loaded page in order; the adapter is built on this same list, so later pages are
     * appended here and shown by notifyDataSetChanged.
     */
    private ArrayList<BusinessDetails> items = new ArrayList<>();
    /**
     * Filled once from popCat.data.thumbnails in the first response and handed to the adapter with
     * the items.
     */
    private ArrayList<CategoryItem> thumbnails = new ArrayList<CategoryItem>();
    private boolean fromMap = false;
    private String banner, bannerPath, imagePath;

    private RelativeLayout headerLayout;
    private TextView countText;
    private int responseState = 0; // 0 = nothing, 1 = received response but not processed, 2=response received and processed
    /**
     * animationDone gates onSuccess: until the enter animation handler sets it, a network response
     * is parked in pendingResponse. animationHandled makes that handler's body run only once.
     */
    private boolean animationDone = false;
    private JSONObject pendingResponse = null;
    private boolean animationHandled = false;

    // Root view
    private View rootView;

    /**
     * On each scroll, reads the child count, item count and first visible position and passes them
     * to loadNextPageIfNeeded, which decides whether to fetch more.
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                loadNextPageIfNeeded(recyclerView, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Builds the request for the current pageNo and sends it with the tag NEXT_FILTER_REQUESTTAG,
     * which onSuccess and onFailure match on; with no connection it shows the error state instead.
     * City and search are URI-encoded, the ids go as given, and searchtype and ncatid are added
     * only when present in the arguments.
     */
    private void requestFilterPage() {
        if (NetworkChecker.getInstance().isConnected(getActivity())) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("city", Uri.encode(city));
            params.put("state", "");
            params.put("id", filterId);
            params.put("vid", vid);
            params.put("vmapid", vmapId);
            params.put("search", Uri.encode(search));
            if (getArguments() != null && getArguments().getString("searchtype") != null)
                params.put("searchtype", Uri.encode(getArguments().getString("searchtype", "")));
            if (getArguments() != null && getArguments().getString("ncatid") != null)
                params.put("ncatid", getArguments().getString("ncatid", ""));
            params.put("level", String.valueOf(getArguments().getInt("LEVEL", 1)));
            // The page size of 20 sent here is the same 20 processResponse divides by to derive
            // totalPages, so the two must change together.
            params.put("max", "20");
            params.put("pg_no", String.valueOf(pageNo));

            ApiRequests.getInstance().fetchCompany(ApiUrls.getFilterUrl(), params, this, "NEXT_FILTER_REQUESTTAG", 0);
        } else {
            showErrorState();
        }
    }

    @Override
    public void onFailure(String requestTag) {
        // On failure, the shimmer is hidden. A failed first page shows the error state with retry;
        // otherwise the results area is shown. Neither loading
        // flag is reset, so scroll paging stays blocked after a failed page.
        if (requestTag.equals("NEXT_FILTER_REQUESTTAG")) {
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
            }
            if (items.isEmpty()) {
                showErrorState();
                return;
            }
            resultsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles one response: a missing or empty results array redirects to a product search,
     * otherwise the results are appended and the list is created or refreshed. Any exception is
     * swallowed, which leaves the loading flags as they were.
     */
    private void processResponse(JSONObject response) {
        try {
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
            }

            // Empty result: a product search is derived from the city and search text. Example:
            // city Mumbai and search steel-pipes-in-andheri give the path segments Mumbai and
            // steel-pipes-in-andheri.
            if (response == null || response.optJSONArray("results") == null || response.optJSONArray("results").length() <= 0) {
                try {
                    String url = "https://www.market.example/" + city + "/" + search;
                    // Removing any /b2b/ piece keeps the first two path segments as the city and
                    // the search text.
                    Uri mUri = Uri.parse(url.replace("/b2b/", "/"));

                    String path = mUri.getPath();
                    String host = mUri.getHost();
                    String scheme = mUri.getScheme();
                    String queryString = mUri.getEncodedQuery();
                    List<String> params = mUri.getPathSegments();

                    Logger.log("Devon here host=====" + host + "  shema==" + scheme + " queryMap" + queryString + " params" + params + "   url==" + mUri);

                    // Query pairs are decoded in order into a LinkedHashMap so they can be
                    // appended back in the same order below.
                    Map<String, String> queryMap = new LinkedHashMap<>();
                    if (queryString != null) {
                        try {
                            String[] items = queryString.split("&");
                            for (String item : items) {
                                int separatorIndex = item.indexOf("=");
                                String param = URLDecoder.decode(item.substring(0, separatorIndex), "UTF-8");
                                param = param.trim();

                                String value = URLDecoder.decode(item.substring(separatorIndex + 1).trim(), "UTF-8");
                                queryMap.put(param, value);
                            }
                        } catch (Exception e) {
                            // a malformed pair ends query parsing
                        }
                    }

                    try {
                        String quickRedirectionURl = mUri.toString();
                        // When the last path segment is amp, the URL is rebuilt from scheme and
                        // host (for http or https), every segment but the last, then the query
                        // pairs; for example /Mumbai/pipes/amp becomes /Mumbai/pipes. Otherwise
                        // the URL is reparsed as it was.
                        if (params != null && params.size() > 0 && params.get(params.size() - 1).equalsIgnoreCase("amp")) {
                            if (scheme != null && (scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("http"))) {
                                quickRedirectionURl = scheme + "://" + host;
                            }
                            for (int i = 0; i < params.size() - 1; i++) {
                                quickRedirectionURl = quickRedirectionURl + "/" + params.get(i);
                            }

                            // adding the query string
                            if (queryMap.size() > 0) {
                                int i = 0;
                                for (Map.Entry<String, String> entry : queryMap.entrySet()) {
                                    if (i == 0)
                                        quickRedirectionURl = quickRedirectionURl + "?" + entry.getKey() + "=" + entry.getValue();
                                    else
                                        quickRedirectionURl = quickRedirectionURl + "&" + entry.getKey() + "=" + entry.getValue();
                                    i++;
                                }
                            }
                        }
                        mUri = Uri.parse(quickRedirectionURl);
                        path = mUri.getPath();
                        params = mUri.getPathSegments();
                    } catch (Exception e) {
                        // keep the original path segments
                    }

                    String city = params.get(0);
                    if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                        String area = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                    }

                    //product search
                    String productSearch = params.get(1).toString();
                    // Segment 1 is taken as the search text; plus signs left from encoding become
                    // spaces.
                    if (productSearch.contains("+")) {
                        productSearch = productSearch.replaceAll("\\+", " ");
                    }

                    // A trailing -in- or -<near>- part is split off as an area. Example:
                    // steel-pipes-in-andheri gives the area andheri and the search steel-pipes,
                    // which the dash replacement below turns into steel pipes. The area found here
                    // stays local to its branch.
                    if (productSearch.contains("-in-")) {
                        String area = productSearch.substring(productSearch.lastIndexOf("-in-"), productSearch.length());
                        productSearch = productSearch.substring(0, productSearch.indexOf(area));
                        productSearch = productSearch.replaceAll("-in-", "");
                        area = area.replaceAll("-in-", " ").replaceAll("-", " ").trim();
                    } else if (productSearch.contains("-<near>-")) {
                        String area = productSearch.substring(productSearch.lastIndexOf("-<near>-"), productSearch.length());
                        productSearch = productSearch.substring(0, productSearch.indexOf(area));
                        productSearch = productSearch.replaceAll("-<near>-", "");
                        area = area.replaceAll("-<near>-", " ").replaceAll("-", " ").trim();
                    }
                    productSearch = productSearch.replaceAll("-", " ");
                    productSearch = productSearch.replace("-", " ");
                    productSearch = productSearch.replace("U 0026", "&");

                    if (city != null && city.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "")))
                        city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");

                    // Whatever the URL held, the city and area sent on are the stored user city
                    // and area, the area defaulting to empty.
                    city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                    String area = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");

                    // The bundle describes a b2b product search for productSearch; it is sent as
                    // an intent extra to DefaultActivity along with the result page fragment tag.
                    Fragment searchFragment = new B2bResultFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", productSearch);
                    bundle.putString("searchterm", productSearch);
                    bundle.putString("city", city);
                    bundle.putString("area", area);
                    bundle.putString("SPCALL", "spcall");
                    bundle.putString("STYPE", "b2b");
                    bundle.putString("CATID", "");
                    bundle.putString("SEARCH", productSearch);
                    bundle.putString("N_CATID", "");
                    bundle.putString("AREA_FLOW_TYPE", "0");
                    bundle.putString("SEARCH_FLOW_TYPE", "0");
                    bundle.putString("SEARCH_REFERRAL_TYPE", "0");
                    bundle.putString("OPT_TYPE", "-1");
                    bundle.putInt("result_type", AutoSuggestFragment.PRODUCT_TYPE);
                    bundle.putString("hheader", "1");
                    bundle.putString("VTL", "");
                    bundle.putBoolean("isRecommendedProduct", false);
                    searchFragment.setArguments(bundle);
                    Intent intent = new Intent(getActivity(), DefaultActivity.class);
                    intent.putExtra("bundle", bundle);
                    intent.putExtra("fragmenttype", DeepLinkHandler.resultPageFragmentTag);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                    // Half a second after starting the result screen, a back press is sent to the
                    // hosting activity so this filter screen is left.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            getActivity().onBackPressed();
                        }
                    }, 500);

                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                return;
            }

            // Each result object is copied into a BusinessDetails with defaults for missing keys,
            // such as hasFilter 0 and level 1. The setter names do not describe the keys, so go by
            // the JSON key when reading or changing a slot; the website slot takes nid, falling
            // back to ncatid.
            JSONArray jsonArray = response.getJSONArray("results");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jobect = jsonArray.optJSONObject(i);
                if (jobect != null) {
                    BusinessDetails item = new BusinessDetails();
                    item.setDisplayName(jobect.optString("catId", ""));
                    item.setCity(jobect.optString("categoryDisplay", ""));
                    item.setAddress(jobect.optString("Category", ""));
                    item.setPhone(jobect.optString("hasFilter", "0"));
                    item.setWebsite(jobect.optString("nid", jobect.optString("ncatid", "")));
                    item.setEmail(jobect.optString("level", "1"));
                    item.setFax(jobect.optString("movRating", ""));
                    item.setMobile(jobect.optString("jdRatings", ""));
                    item.setPincode(jobect.optString("usrRatings", ""));
                    item.setRating(jobect.optString("isMovie", "0"));
                    item.setReviewCount(jobect.optInt("asflg", 0));
                    item.setCreatedTime(jobect.optInt("enflg", 0));
                    item.setUpdatedTime(jobect.optInt("enid", 0));
                    item.setDescription(jobect.optString("area_flow_type", ""));
                    item.setTagline(jobect.optString("search_flow_type", ""));
                    item.setCategory(jobect.optString("url", ""));
                    item.setArea(jobect.optString("image_path", ""));
                    item.setHours(jobect.optString("skipVerif", ""));
                    item.setDistance(jobect.optInt("res_src", 0));
                    item.setPhotoUrl(jobect.optString("favflg", "0"));
                    item.setLogoUrl(jobect.optString("Sharerating", ""));
                    item.setAlternateName(jobect.optString("jdmUrl", ""));
                    items.add(item);
                }

            }
            // Only the first processed response fills the header data. If popCat or its data
            // object is missing, the exception stops thumbnail parsing, but the banner values and
            // count read before it are kept.
            if (!headerLoaded) {
                try {
                    banner = response.optString("banner", "");
                    bannerPath = response.optString("banner_path", "");
                    imagePath = response.optString("image_path", "");
                    // The count is read as text and parsed; for example 45 gives totalPages
                    // ceil(45 / 20) = 3 below. An unparsable value leaves totalResults at 0, so
                    // totalPages becomes 0.
                    totalResults = Float.parseFloat(response.optString("totalNumberofResults", "0")); // number of results when filtered.
                    JSONObject jsonObject = response.optJSONObject("popCat");
                    jsonObject = jsonObject.optJSONObject("data");
                    JSONArray array = jsonObject.optJSONArray("thumbnails");

                    // thumbnails
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject thumbnailJson = array.optJSONObject(i);
                            if (thumbnailJson != null) {
                                CategoryItem categoryItem = Justdialb2bApplication.getInstance().gson.fromJson(thumbnailJson.toString(), CategoryItem.class);
                                thumbnails.add(categoryItem);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // totalPages is computed here from the total count at 20 items per page.
                totalPages = (int) Math.ceil(totalResults / 20f);
            }
            // The first page creates the adapter with the shared items list, the banner path
            // joined with the banner name, the location, vid and thumbnails; its loading state is
            // on only while pages remain. Later pages turn it off on the last page, for example
            // page 3 of 3, and refresh.
            if (recyclerView.getAdapter() == null) {
                adapter = new CategoryListAdapter(getActivity(), items, recyclerView, bannerPath + banner, city, area, vid, true, thumbnails);
                if (pageNo >= totalPages)
                    adapter.setLoading(false);
                else
                    adapter.setLoading(true);
                recyclerView.setAdapter(adapter);
            } else {
                if (pageNo >= totalPages)
                    adapter.setLoading(false);
                adapter.notifyDataSetChanged();
            }

            // Clearing both flags lets the scroll listener request the next page.
            headerLoaded = true;
            loadingMore = false;
            loadingPage = false;
        } catch (Exception e) {
        }
    }

    /**
     * Hides the shimmer and shows the error and no-internet views. The retry handler restarts the
     * shimmer, hides the error view and requests the same pageNo again, but only when a connection
     * is present, so a tap while offline does nothing.
     */
    private void showErrorState() {
        try {
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
            }

            errorLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkChecker.getInstance().isConnected(getActivity())) {
                        if (shimmerLayout != null) {
                            shimmerLayout.startShimmerAnimation();
                            shimmerLayout.setVisibility(View.VISIBLE);
                        }
                        errorLayout.setVisibility(View.GONE);
                        requestFilterPage();
                    }
                }
            });
        } catch (Exception exception) {
        }

    }

    @Override
    public void onSuccess(JSONObject response, String requestTag, LinkedHashMap params) {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
        }
        // Tags containing newpostcount$ are ignored, as is any tag other than
        // NEXT_FILTER_REQUESTTAG. A response that arrives before the enter animation finishes is
        // kept in pendingResponse with responseState 1 for the animation end handler, and a later
        // one replaces it.
        if (!requestTag.contains("newpostcount$")) {
            if (requestTag.equals("NEXT_FILTER_REQUESTTAG")) {
                responseState = 1; // response received but not processed
                if (!animationDone) {
                    pendingResponse = response;
                    return;
                }
                responseState = 2;
                processResponse(response);
            }
        }
    }


    /**
     * Requests the next page when the last visible position reaches the end of the list, more
     * pages remain and no load is in flight. Example: first visible 15 plus 6 visible is 21, which
     * reaches a total of 20, so with pageNo 1 of 3 both flags are set, pageNo becomes 2 and the
     * request goes out.
     */
    public void loadNextPageIfNeeded(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Until the first page creates the adapter, scrolling never pages.
        if (recyclerView.getAdapter() == null)
            return;

        // if end of item list reached then load next page.
        if ((firstVisibleItem + visibleItemCount) >= totalItemCount && pageNo < totalPages && !loadingMore && !loadingPage) {
            if (items.size() > 0) {
                if (pageNo < totalPages) {
                    Logger.log("Devon here current page " + pageNo);
                    // Setting the flags before the request stops further scroll events from
                    // sending the same page again.
                    loadingMore = true;
                    loadingPage = true;
                    pageNo += 1;
                    requestFilterPage();
                }
            }
        }
    }

    /**
     * Opens the auto-suggest screen with the stored user city and an empty area; any error while
     * opening is ignored.
     */
    private void openLocationPicker() {
        try {
            AutoSuggestFragment fragment = new AutoSuggestFragment();
            Bundle bundle = new Bundle();
            bundle.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
            bundle.putString("area", "");
            fragment.setArguments(bundle);
            DeepLinkHandler.getInstance().openFragmentScreen(getActivity(), fragment, bundle, DeepLinkHandler.autoSuggestTag);
        } catch (Exception exc) {
        }
    }

    /**
     * Attaches a listener to the fragment transition so the first page is loaded only after the
     * enter animation ends.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Animation started
                String dmn = "onAnimationStart 1  start is called ====";
                new StringBuilder().append(dmn).append(animation);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Animation ended - NOW trigger API call
                String dmn = "onAnimationStart 0 endis called ====";
                new StringBuilder().append(dmn).append(animation);

                // The first page comes from the FILTER_RESPONSE argument when it holds valid JSON,
                // with no network call; otherwise it is requested here. A missing or invalid
                // string makes the JSONObject constructor throw, leaving response null.
                if (!animationHandled) {
                    animationHandled = true;
                    JSONObject response = null;
                    try {
                        response = new JSONObject(getArguments().getString("FILTER_RESPONSE"));
                    }  catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(response != null){
                        animationDone = true;
                        processResponse(response);
                    }
                    else {

                        try {
                            requestFilterPage();

                            // animationDone is set after the request is sent; a response delivered
                            // later goes straight through onSuccess, and one already parked in
                            // pendingResponse is processed here unless responseState shows it was
                            // handled.
                            animationDone = true;

                            if (responseState != 2 && pendingResponse != null) {
                                processResponse(pendingResponse);
                            }

                        } catch (Exception exc) {
                        }
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        // With no transition resource, there is no animation and no end callback, so the initial
        // load in onAnimationEnd is run directly on enter.
        if (nextAnim == 0) {
            if (enter) {
                listener.onAnimationEnd(null);
            }
            return super.onCreateAnimation(transit, enter, nextAnim);
        }

        // With a transition resource, the loaded animation carries the listener, and the first
        // load waits for its end.
        Animation anim = AnimationUtils.loadAnimation(getContext(), nextAnim);
        anim.setAnimationListener(listener);
        return anim;
    }

    /**
     * Returns the view built on the first call, so a recreated view keeps its list, adapter and
     * listeners, and the arguments are read only once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Use cached view if exists
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(LayoutIds.categoryFilterLayout, container, false);
        contentFrame = (FrameLayout) rootView.findViewById(ResourceIds.contentFrame);
        shimmerLayout = (ShimmerFrameLayout) rootView.findViewById(ResourceIds.shimmerLayout);

        // The content frame is laid out below the app bar.
        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();
        frameParams.addRule(RelativeLayout.BELOW, ResourceIds.appBarId);
        recyclerView = rootView.findViewById(ResourceIds.recyclerView);
        filterButton = rootView.findViewById(ResourceIds.filterButton);
        resultsLayout = rootView.findViewById(ResourceIds.resultsLayout);
        errorLayout = rootView.findViewById(ResourceIds.errorLayout);
        noInternetLayout = rootView.findViewById(ResourceIds.noInternetLayout);
        retryButton = rootView.findViewById(ResourceIds.retryButton);
        coordinatorLayout = rootView.findViewById(ResourceIds.coordinatorLayout);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // These argument values feed every page request; the header text below prefers showsearch,
        // then HEADER_TEXT, then SEARCH, and a blank value falls through to the next.
        city = getArguments().getString("city");
        area = getArguments().getString("area");
        search = getArguments().getString("SEARCH");
        vid = getArguments().getString("VID");
        vmapId = getArguments().getString("VMAPID");
        filterId = getArguments().getString("FILTER_ID");
        fromMap = getArguments().getBoolean("frmMap", false);

        // Set header text
        if (getArguments() != null && getArguments().getString("showsearch") != null && getArguments().getString("showsearch").trim().length() > 0) {
            ((TextView) rootView.findViewById(ResourceIds.headerText)).setText(getArguments().getString("showsearch"));
        } else if (getArguments() != null && getArguments().containsKey("HEADER_TEXT") && AppUtils.isNotBlankText(getArguments().getString("HEADER_TEXT"))) {
            ((TextView) rootView.findViewById(ResourceIds.headerText)).setText(getArguments().getString("HEADER_TEXT"));
        } else if (getArguments() != null && getArguments().getString("SEARCH") != null && getArguments().getString("SEARCH").trim().length() > 0) {
            ((TextView) rootView.findViewById(ResourceIds.headerText)).setText(getArguments().getString("SEARCH"));
        }

        Justdialb2bApplication.getInstance().applyStatusBarPadding(coordinatorLayout);


        headerLayout = rootView.findViewById(ResourceIds.headerLayout);
        countText = rootView.findViewById(ResourceIds.countText);

        // The filter button is made visible and opens the location picker.
        filterButton.setVisibility(View.VISIBLE);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocationPicker();
            }
        });

        // The back button sends a back press to the hosting activity; any exception is printed and
        // ignored.
        rootView.findViewById(ResourceIds.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AppLog.debug("Morgan", "On back pressed filterpage fragment");
                    getActivity().onBackPressed();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        setupScrollListener();
        // The empty click listener makes the overlay clickable, so taps on it are consumed instead
        // of reaching the views beneath.
        rootView.findViewById(ResourceIds.overlayView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        AppUtils.doNothing(getActivity());
        AppLog.debug("Morgan filterpagefragemnt argument : " + getArguments());

        return rootView;
    }

    /**
     * Stops the shimmer while paused; onResume restarts it.
     */
    @Override
    public void onPause() {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
        }
        super.onPause();
    }

    /**
     * Restarts the shimmer stopped in onPause whenever the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shimmerLayout != null) {
            shimmerLayout.startShimmerAnimation();
        }

        final String CRITERIA_NAME = "jd_running_country";
        String country = AppPrefs.getString(Justdialb2bApplication.getInstance(), CRITERIA_NAME);
    }
}
