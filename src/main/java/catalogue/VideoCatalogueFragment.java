/*
 * Loads one listing's video catalogue and shows it in a list. setSelection must run before
 * onCreateView, which uses the selection to decide whether fetchVideos runs at once or after a
 * delay. fetchVideos sends the request under the tag "CATALOGUE_VIDEOS", and onSuccess routes that
 * tag to showVideos. showVideos appends parsed MovieVideoModel entries to the shared videos list,
 * then either creates the adapter with the link from buildCatalogueUrl or refreshes it. A shimmer
 * placeholder shows while loading, and onFailure swaps it for the empty view.
 */
package catalogue;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.ResponseListener;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.selraren.android.catalouge.model.MovieVideoModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoCatalogueFragment extends Fragment implements ResponseListener {

    public View rootView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public int page = 1;
    public int pageSize = 10;
    public String docId = "";
    public VideoListAdapter adapter;
    public ArrayList<MovieVideoModel> videos = new ArrayList<>();
    public boolean hasMore = true;
    public RelativeLayout emptyView;
    public ShimmerFrameLayout shimmerLayout;
    public Fragment selectedFragment;
    public int selectedPosition;
    public String compName = "", tabName = "", city = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reusing the kept view skips rebuilding it and avoids a second fetch when the view is
        // recreated.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(LayoutIds.fragment_catalogue_videos, container, false);
        recyclerView = rootView.findViewById(ResourceIds.video_recycler);
        shimmerLayout = rootView.findViewById(ResourceIds.video_shimmer);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        emptyView = rootView.findViewById(ResourceIds.no_data_layout);
        // The two-argument getString returns "" for an absent key, so these fields are never null;
        // getArguments() itself must be non-null.
        docId = getArguments().getString("docid", "");
        compName = getArguments().getString("compName", "");
        tabName = getArguments().getString("tabName", "");
        city = getArguments().getString("city", "");

        showShimmer();
        // The selected tab loads at once, the others are staggered by their position
        if (selectedFragment != null && selectedFragment instanceof VideoCatalogueFragment) {
            fetchVideos();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchVideos();
                }
            }, 300 * selectedPosition);
        }

        return rootView;
    }

    public final void fetchVideos() {
        LinkedHashMap<String, String> request = new LinkedHashMap<String, String>();
        request.put("searchType", "vcatalogue");
        request.put("docid", docId);
        try {
            // "pid" is sent only when present and non-empty; any exception while reading it is
            // ignored and the request goes without it.
            if (getArguments().getString("pid") != null && getArguments().getString("pid").length() > 0) {
                request.put("pid", getArguments().getString("pid"));
            }
        } catch (Exception e) {

        }
        request.put("limit", "15");
        request.put("tab", "videos");
        // The tag, not the address, comes back as the url argument of onSuccess, which is how that
        // method recognises this response.
        ApiRequests.getInstance().fetchB2bDetails(ApiUrls.getVideoUrl(), request,
                this, "CATALOGUE_VIDEOS", -1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(JSONObject response, String url, LinkedHashMap map) {
        // Responses under any other tag are ignored.
        if (url.equals("CATALOGUE_VIDEOS")) {
            showVideos(response);
        }
    }

    @Override
    public void onFailure(String error) {
        hideShimmer();
        emptyView.setVisibility(View.VISIBLE);
    }

    public final void showVideos(JSONObject response) {
        if(response != null){
            JSONObject resultsJson = response.optJSONObject("results");
            if (resultsJson != null) {
                Gson gson = new Gson();
                JSONArray dataArray = resultsJson.optJSONArray("data");
                if (dataArray != null && dataArray.length() > 0) {
                    // Entries are appended, so each successful response adds to videos. The
                    // adapter holds this same list, which is why notifyDataSetChanged alone shows
                    // the new entries.
                    for (int i = 0; i < dataArray.length(); i++) {
                        MovieVideoModel indexed = gson.fromJson(dataArray.optJSONObject(i).toString(), MovieVideoModel.class);
                        videos.add(indexed);
                    }

                    // Only the first non-empty response creates the adapter, hides the empty view
                    // and shimmer and shows the list; later ones just notify.
                    if (recyclerView.getAdapter() == null) {
                        adapter = new VideoListAdapter(getActivity(), videos, hasMore);
                        adapter.setRedirectUrl(buildCatalogueUrl());
                        recyclerView.setAdapter(adapter);
                        emptyView.setVisibility(View.GONE);
                        hideShimmer();
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // An absent or empty "data" array shows the empty view; a missing "results"
                    // object changes nothing.
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    public final String buildCatalogueUrl() {
        String cityName = city;
        String vtabName = tabName;
        String baseUrl = "https://www.directory.example/";

        // For city "Pune", company "Shop One", docid "D1" and tab "Product Videos", the tab
        // becomes "productvideos". After the final space-to-hyphen replace, the path after the
        // base is "Pune/Shop-One/D1_BZDET/catalogue/productvideos/".
        vtabName = vtabName.replaceAll("\\s+", "");
        vtabName = vtabName.toLowerCase();

        return (baseUrl + cityName + "/" + compName + "/" + docId + "_BZDET" + "/catalogue/" +
                vtabName + "/").replace(" ", "-");
    }//end of buildCatalogueUrl

    public void showShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout.startShimmerAnimation();
            shimmerLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the tab position and the selected fragment that onCreateView reads; a call after the
     * view is built does not change the first fetch.
     */
    public void setSelection(int pos,Fragment varFragment) {
        selectedPosition = pos;
        selectedFragment = varFragment;
    }
}
