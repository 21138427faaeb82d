/*
 * Loads and shows a first-level category list for the city saved in preferences. Once the view is
 * created, a 300 ms delayed task calls fetchResults. The response comes back through onSuccess or
 * onFailure, keyed by the request tag. buildResultArray turns the column-and-row table into JSON
 * objects, and showResults hands them to a FilterAdapter on the recycler view. A shimmer
 * placeholder runs until a result, failure or no-network state hides it. When no connection is
 * found, the retry button starts the same fetch again. The back button opens the auto-suggest
 * screen, and the search button triggers the activity's back press.
 */
package app.home;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selraren.android.Justdialb2bApplication;

import java.util.LinkedHashMap;

import app.autosuggest.AutoSuggestFragment;
import app.common.AppPrefs;
import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.NetworkChecker;
import app.network.ResponseListener;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResponseListener so that fetchResults can pass this fragment as the callback for its
 * search request.
 */
public class B2bFragment extends Fragment implements ResponseListener {

    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerView;
    public AppCompatImageView backButton, searchButton;
    public LinearLayoutManager layoutManager;
    public int pageNumber = 0;
    /**
     * Stays null until the first showResults call. Later calls reuse the same adapter through
     * updateData instead of building a new one.
     */
    public FilterAdapter adapter = null;
    public RelativeLayout bannerLayout, loadingLayout, errorLayout, noNetLayout, retryLayout;
    public ImageView logoView;
    public View toolbarView, dividerView;

    public TextView footerText, retryButton;
    public CoordinatorLayout coordinatorLayout;

    /**
     * Set to true in onSuccess once a response passes the result-count check.
     */
    public boolean hasResults = false;
    public int loadState = 0;

    /**
     * These static accessors give the anonymous listeners below a way to reach the fragment's
     * fields and openCityScreen through B2bFragment.this.
     */
    static View getToolbarView(B2bFragment fragment) {
         return fragment.toolbarView;
    }

    static RelativeLayout getNoNetLayout(B2bFragment fragment) {
        return fragment.noNetLayout;
    }

    static LinearLayoutManager getLayoutManager(B2bFragment fragment) {
        return fragment.layoutManager;
    }

    static ShimmerFrameLayout getShimmerView(B2bFragment fragment) {
        return fragment.shimmerView;
    }

    static void onHeaderClick(B2bFragment fragment) {
        fragment.openCityScreen();
    }

    // Returns [rows rebuilt as objects keyed by column name, path info, raw results]
    public static JSONArray buildResultArray(JSONObject response) {
        // Example: columns ["catname","img"], data [["A","a.png"]] and mydoc 1 give rows
        // [{"is_doctor_flag_available":true},{"catname":"A","img":"a.png"}]. The three entries are
        // only added at the end, so any JSONException returns an empty array. That includes a row
        // shorter than columns. A missing or non-object results also gives an empty array.
        JSONArray resultArray = new JSONArray();
        JSONArray data = new JSONArray();
        JSONObject icon = null;
        try {
            if (response.has("results") && response.get("results") instanceof JSONObject) {
                JSONObject results = (JSONObject) response.get("results");
                JSONArray columns = results.getJSONArray("columns");
                JSONArray dataArray = results.getJSONArray("data");
                int videoRow = 0;
                // With mydoc set to 1, index 0 is kept for the flag object and every table row
                // moves down by one.
                if (results.optInt("mydoc") == 1) {
                    JSONObject flagObject = new JSONObject();
                    flagObject.put("is_doctor_flag_available", true);
                    data.put(0, flagObject);
                    videoRow = 1;
                }


                int j = videoRow;
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject row = new JSONObject();
                    JSONArray rowData = dataArray.getJSONArray(i);
                    for (int k = 0; k < columns.length(); k++) {
                        row.put(columns.getString(k), rowData.get(k));
                    }
                    data.put(j, row);
                    j++;

                }

                // get throws when vid, icon_path, banner_path or img is absent, so the whole
                // result falls back to an empty array.
                icon = new JSONObject();
                icon.put("vid", ((JSONObject) response.get("results")).get("vid"));
                icon.put("icon_path", ((JSONObject) response.get("results")).get("icon_path"));
                icon.put("banner_path", ((JSONObject) response.get("results")).get("banner_path"));
                icon.put("img", ((JSONObject) response.get("results")).get("img"));

                // Callers depend on this order. Index 0 holds the rebuilt rows, index 1 the icon
                // fields, and index 2 the untouched results object.
                resultArray.put(0, data);
                resultArray.put(1, icon);
                resultArray.put(2, ((JSONObject) response.get("results")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultArray;
    }

    public View rootView;

    public B2bFragment() {
        // Required empty public constructor
    }

    @Override
    public void onFailure(String requestId) {

        // Only the search request issued by fetchResults is handled. Other tags are ignored.
        if (requestId.equals("hotkey_B2B_click_request_tag")) {
            if (shimmerView != null) {
                shimmerView.stopShimmerAnimation();
                shimmerView.setVisibility(View.GONE);
            }
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(JSONObject response, String requestId, LinkedHashMap params) {

        if(requestId.equals("hotkey_B2B_click_request_tag")) {

            try {
                int peopleAlsoSearchCount = 0;

                if (response != null) {
                    // If results is missing, optInt is called on null. The outer catch swallows
                    // that, and the views stay unchanged.
                    int totalSearch = response.optJSONObject("results").optInt("totalnoofresult", 0);

                    JSONArray mDataArray = buildResultArray(response);

                    try {
                        // Counts the raw table rows. The inner catch leaves the count at 0 when
                        // data is absent, so totalSearch alone then decides.
                        peopleAlsoSearchCount = response.optJSONObject("results").optJSONArray("data").length();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Example: totalnoofresult 1 with no data rows shows nothing and leaves the
                    // shimmer running. One or more rows, or a total of 2 or more, shows the list.
                    if (totalSearch > 1 || peopleAlsoSearchCount > 0) {
                        if (shimmerView != null) {
                            shimmerView.stopShimmerAnimation();
                            shimmerView.setVisibility(View.GONE);
                        }

                        hasResults = true;
                        // The tag matched above does not contain this marker, so showResults runs
                        // on this path.
                        if (!requestId.contains("newpostcount$")) {
                            showResults(mDataArray, response);
                        }
                    }

                } else {
                    // A null response shows the error layout, while the shimmer keeps its current
                    // state.
                    errorLayout.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns the cached view when the fragment's view is created again. Views, listeners and
        // the delayed fetch are then set up only once per fragment instance.
        if (rootView != null) return rootView;
        rootView = inflater.inflate(LayoutIds.b2bFragmentLayout, container, false);

        recyclerView = rootView.findViewById(ResourceIds.resultsList);
        shimmerView = rootView.findViewById(ResourceIds.shimmerLayout);

        // The same manager is read later by the scroll listener through getLayoutManager.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        toolbarView = rootView.findViewById(ResourceIds.toolbar);
        logoView = rootView.findViewById(ResourceIds.logo);
        dividerView =  rootView.findViewById(ResourceIds.divider);
        bannerLayout = rootView.findViewById(ResourceIds.bannerLayout);
        toolbarView.setBackgroundColor(ContextCompat.getColor(getActivity(), DrawableResIds.toolbarColor));
        backButton = rootView.findViewById(ResourceIds.backButton);
        loadingLayout = rootView.findViewById(ResourceIds.loadingLayout);
        errorLayout = rootView.findViewById(ResourceIds.errorLayout);
        footerText = rootView.findViewById(ResourceIds.footerText);
        searchButton = rootView.findViewById(ResourceIds.searchButton);

        loadingLayout.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);

        noNetLayout = (RelativeLayout) rootView.findViewById(ResourceIds.noNetLayout);
        retryLayout = (RelativeLayout) rootView.findViewById(ResourceIds.retryLayout);

        retryButton = rootView.findViewById(ResourceIds.retryButton);

        coordinatorLayout = rootView.findViewById(ResourceIds.coordinatorLayout);
        Justdialb2bApplication.getInstance().applyStatusBarPadding(coordinatorLayout);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderClick(B2bFragment.this);
            }
        });

        // The fetch runs 300 ms later on the current looper. The null check skips it if the
        // fragment has detached from its activity by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity != null) {
                    fetchResults(activity);
                }
            }
        }, 300);

        // getActivity is not checked here, so this assumes the fragment is still attached when
        // tapped.
        searchButton.setOnClickListener(v -> getActivity().onBackPressed());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // Every branch applies the same toolbar colour on each scroll callback. Any
                    // exception, such as a null activity after detach, is swallowed.
                    if (getToolbarView(B2bFragment.this).getAlpha() == 0) {
                        getToolbarView(B2bFragment.this).setBackgroundColor(ContextCompat.getColor(getActivity(), DrawableResIds.toolbarColor));
                    }
                    else {
                        getToolbarView(B2bFragment.this).setBackgroundColor(ContextCompat.getColor(getActivity(), DrawableResIds.toolbarColor));
                    }

                    // Compares the last visible adapter position with the number of attached child
                    // views.
                    if(getLayoutManager(B2bFragment.this).findLastVisibleItemPosition() == recyclerView.getChildCount()-1) {
                        getToolbarView(B2bFragment.this).setBackgroundColor(ContextCompat.getColor(getActivity(), DrawableResIds.toolbarColor));
                    }

                } catch (Exception e) {}
            }
        });


        return rootView;
    }

    public void fetchResults(Activity activity) {
        // The stored city is percent-encoded with Uri.encode before it goes into the request
        // parameters.
        String city = AppPrefs.getString(activity, "jd_user_city");

        // Without a connection no request is sent. Only the no-network layout and its retry
        // handler are set up.
        if (!NetworkChecker.getInstance().isConnected(activity)) {
            showNoNetwork();
            return;
        }

        // The parameters are fixed apart from city, and always ask for page 1 with at most 20
        // items. The answer arrives in onSuccess or onFailure under the tag passed below.
        LinkedHashMap mapParam = new LinkedHashMap();
        mapParam.put("vid", "311");
        mapParam.put("search", "b2b");
        mapParam.put("searchtype", "b2b");
        mapParam.put("level", "1");
        mapParam.put("city", Uri.encode(city));
        mapParam.put("max", "20");
        mapParam.put("pg_no", "1");

        ApiRequests.getInstance().fetchCategory(ApiUrls.searchUrl(),
                mapParam, this, "hotkey_B2B_click_request_tag", -1);
    }

    /**
     * The retry listener is replaced on each call. A tap does nothing while still offline. When
     * online, it restarts the shimmer, hides noNetLayout and fetches again, while retryLayout
     * stays visible.
     */
    public final void showNoNetwork() {
        try {
            if (shimmerView != null) {
                shimmerView.stopShimmerAnimation();
                shimmerView.setVisibility(View.GONE);
            }

            noNetLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.VISIBLE);

            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (NetworkChecker.getInstance().isConnected(getActivity())) {

                        if(getShimmerView(B2bFragment.this) != null){
                            getShimmerView(B2bFragment.this).startShimmerAnimation();
                            getShimmerView(B2bFragment.this).setVisibility(View.VISIBLE);
                        }

                        getNoNetLayout(B2bFragment.this).setVisibility(View.GONE);
                        fetchResults(getActivity());
                    }
                }
            });

        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Passes the saved city and an empty area. The bundle is both set as the fragment's arguments
     * and handed to openFragmentScreen. Failures are ignored.
     */
    public final void openCityScreen() {
        try {
            Fragment autoSuggestFragment = new AutoSuggestFragment();

            Bundle bundle = new Bundle();
            bundle.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
            bundle.putString("area", "");

            autoSuggestFragment.setArguments(bundle);

            DeepLinkHandler.getInstance().openFragmentScreen(getActivity(), autoSuggestFragment, bundle, DeepLinkHandler.autoSuggestTag);
        }
        catch (Exception e) {}
    }


    /**
     * heading and subtitle both come from the results field vn. heading goes into the adapter's
     * searchKey slot, so click tracking there only fires when vn is not blank.
     */
    public void showResults(JSONArray mResultArray, JSONObject mResultData) {

        if (shimmerView != null) {
            shimmerView.stopShimmerAnimation();
            shimmerView.setVisibility(View.GONE);
        }
        String heading = "";
        if(mResultData != null && mResultData.optJSONObject("results")!=null && mResultData.optJSONObject("results").optString("vn","").trim().length()>0){
            heading = mResultData.optJSONObject("results").optString("vn","");
        }

        String subtitle = "";
        if(mResultData != null && mResultData.optJSONObject("results")!=null && mResultData.optJSONObject("results").optString("vn","").trim().length()>0){

            AppUtils.isNotBlankText(mResultData.optJSONObject("results").optString("vn",""));
            subtitle = mResultData.optJSONObject("results").optString("vn","").trim();
            // The trimmed vn becomes the screen title. A blank vn leaves the existing title text.
            if(AppUtils.isNotBlankText(subtitle)){
                ((TextView)rootView.findViewById(ResourceIds.headingText)).setText(subtitle);
            }
        }

        String iconPath = "";
        if (mResultData != null && mResultData.optJSONObject("results") != null && mResultData.optJSONObject("results").optString("icon_path","").trim().length()>0) {
            iconPath = mResultData.optJSONObject("results").optString("icon_path", "");
        }
        if (iconPath == null) {
            iconPath = "";
        }

        try {
            // The first response creates the adapter and shows the list. Later responses swap in
            // the rows and icon path, then refresh everything. An empty result array makes
            // getJSONArray(0) throw, which is caught, so the list stays as it was.
            if (adapter != null) {
                adapter.updateData(mResultArray.getJSONArray(0), iconPath);
                adapter.notifyDataSetChanged();
            } else {
                adapter = new FilterAdapter(getActivity(), mResultArray.getJSONArray(0), "", heading, recyclerView, iconPath,mResultData,"","",true);
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
