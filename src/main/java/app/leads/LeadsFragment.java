/*
 * Shows the user's leads in a vertical list fetched in pages of 10 from the leads API.
 * onCreateView binds the views and starts the first loadLeads after 400 ms. loadLeads either sends
 * the request with case, page and limit parameters or shows the offline layout with a retry
 * button. Replies arrive in onSuccess or onFailure, which append parsed LeadInfo entries, create
 * the LeadsAdapter on the first data, and switch between the list, empty and footer states.
 * Scrolling to the end calls loadMoreIfNeeded to advance currentPage, and loadingInProgress,
 * noMorePages and hasLoadedResults carry the paging state between these calls.
 */
package app.leads;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.NetworkChecker;
import app.network.ResponseListener;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeadsFragment extends Fragment implements ResponseListener {

    public View rootView;
    public JdCustomTextView titleText;

    public RecyclerView recyclerView;
    public ArrayList leads;

    public LeadsAdapter adapter;
    /**
     * Both paging flags start true, so no scroll can request a page until the first response with
     * "results" clears them. hasLoadedResults turns true only after such a response.
     */
    public boolean loadingInProgress = true, noMorePages = true, hasLoadedResults = false;

    public LinearLayoutManager layoutManager;

    public ShimmerFrameLayout shimmerLayout;
    public int currentPage = 1;

    public int visibleItemCount, totalItemCount, firstVisiblePosition;

    public RelativeLayout offlineLayout, offlineFooter, emptyLayout;
    public LinearLayout bottomLayout;
    public AppCompatImageView backButton, hintIcon;
    public TextView retryButton;

    /**
     * The layout manager and the lead list are made once per instance, so they survive the view
     * reuse in onCreateView.
     */
    public LeadsFragment() {
        // Required empty public constructor
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        leads = new ArrayList<>();
    }

    public final void attachScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible count comes from the list's laid-out children, and the total and
                // first position come from the layout manager.
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                layoutManager.findLastVisibleItemPosition();
                loadMoreIfNeeded(recyclerView, firstVisiblePosition, visibleItemCount, totalItemCount);
            }
        });
    }

    /**
     * Requests page currentPage with limit 10 under the tag "LEADS_RESULTS", which onSuccess
     * matches before handling the reply.
     */
    public final void loadLeads() {
        boolean isOnline = NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance());
        if (isOnline) {
            LinkedHashMap paramMap = new LinkedHashMap();
            paramMap.put("case", "result");
            paramMap.put("page", String.valueOf(currentPage));
            paramMap.put("limit", "10");
            ApiRequests.getInstance().fetchLeads(ApiUrls.getLeadsUrl(), paramMap, this, "LEADS_RESULTS");
        } else {
            showOfflineState();
        }
    }

    /**
     * Hides the shimmer and shows the offline views. The retry button acts only when a connection
     * exists; it restores the shimmer, hides offlineLayout and calls loadLeads again.
     */
    public final void showOfflineState() {
        try {
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
            }

            offlineLayout.setVisibility(View.VISIBLE);
            offlineFooter.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isOnline = NetworkChecker.getInstance().isConnected(getActivity());
                    if (isOnline) {
                        if (shimmerLayout != null) {
                            shimmerLayout.startShimmerAnimation();
                            shimmerLayout.setVisibility(View.VISIBLE);
                        }
                        offlineLayout.setVisibility(View.GONE);

                        loadLeads();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Fires once the last item is on screen, for example first 5 + visible 6 >= total 11. Setting
     * both flags before the request blocks repeat calls until a response with non-empty "results"
     * clears them.
     */
    public void loadMoreIfNeeded(RecyclerView recyclerView, int firstVisiblePosition, int visibleItemCount, int totalitemcount) {
        if (recyclerView.getAdapter() != null && (firstVisiblePosition + visibleItemCount) >= totalitemcount) {
            // The non-empty check keeps paging from starting while the list has nothing in it.
            if (!loadingInProgress && !noMorePages && leads.size() > 0) {
                loadingInProgress = true;
                noMorePages = true;
                currentPage = currentPage + 1;
                loadLeads();
            }
        }
    }

    /**
     * After any results, a failure only hides the footer; before that, it shows the empty layout.
     * The paging flags are left as they were, so no further page is requested after a failure.
     */
    @Override
    public void onFailure(String errorMsg) {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
        }
        if (hasLoadedResults) {
            adapter.setShowFooter(false);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(JSONObject response, String tag, LinkedHashMap keyVals) {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
        }
        if (tag.equalsIgnoreCase("LEADS_RESULTS")) {
            if (response != null) {
                if (response.has("results")) {
                    JSONArray resultsArray = response.optJSONArray("results");
                    // Each entry is parsed with the application's Gson; an entry that fails to
                    // parse is left out and the rest still load.
                    for (int i = 0; i < resultsArray.length(); i++) {
                        try {
                            LeadInfo info = Justdialb2bApplication.getInstance().gson.fromJson(resultsArray.optJSONObject(i).toString(), LeadInfo.class);
                            leads.add(info);

                        } catch (Exception e) {
                        }

                    }
                    // A missing adapter marks the first page; the adapter is created only when
                    // that page has leads.
                    if (recyclerView.getAdapter() == null) {
                        //first time
                        if (leads.size() > 0) {
                            adapter = new LeadsAdapter(getActivity(), leads);
                            recyclerView.setAdapter(adapter);
                            adapter.setShowFooter(false);
                            emptyLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            if (hasLoadedResults) {
                                adapter.setShowFooter(false);
                            } else {
                                if (recyclerView.getVisibility() == View.GONE) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        // Later pages land here; the new leads were appended to the same list the
                        // adapter holds, so notifyDataSetChanged shows them.
                        adapter.setShowFooter(true);
                        adapter.notifyDataSetChanged();
                    }

                    // These flags are cleared only when "results" is present, so a response
                    // without it, or with an empty one, stops paging for good.
                    loadingInProgress = false;
                    noMorePages = resultsArray.length() == 0;
                    hasLoadedResults = true;
                } else {
                    // A reply without "results" hides the footer once results have been loaded
                    // before.
                    if (hasLoadedResults) {
                        adapter.setShowFooter(false);
                        adapter.notifyDataSetChanged();
                    }
                    // The list is made visible only when a first page has leads, so a hidden list
                    // means nothing is on screen and the empty layout takes its place.
                    if (recyclerView.getVisibility() == View.GONE) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (hasLoadedResults) {
                    adapter.setShowFooter(false);
                } else {
                    if (recyclerView.getVisibility() == View.GONE) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView avoids rebinding views, a second scroll listener and another first
        // request.
        if (rootView != null) {
            return rootView;
        }
        // Inflate the layout for this fragment
        rootView = inflater.inflate(LayoutIds.fragmentLeads, container, false);
        recyclerView = rootView.findViewById(ResourceIds.leadsRecyclerView);
        titleText = rootView.findViewById(ResourceIds.titleText);
        recyclerView.setLayoutManager(layoutManager);
        backButton = rootView.findViewById(ResourceIds.backButton);
        hintIcon = rootView.findViewById(ResourceIds.hintIcon);
        shimmerLayout = rootView.findViewById(ResourceIds.shimmerLayout);
        offlineLayout = rootView.findViewById(ResourceIds.offlineLayout);
        emptyLayout = rootView.findViewById(ResourceIds.emptyLayout);
        offlineFooter = rootView.findViewById(ResourceIds.offlineFooter);
        bottomLayout = rootView.findViewById(ResourceIds.bottomLayout);
        retryButton = rootView.findViewById(ResourceIds.retryButton);

        titleText.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.leadsTitle));
        hintIcon.setVisibility(View.GONE);

        backButton.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

        // The first request is posted 400 ms later on the current thread's looper, so it runs
        // after onCreateView has returned and every view above is bound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadLeads();
            }
        }, 400);


        Justdialb2bApplication.getInstance().applyStatusBarPadding(bottomLayout);


        // The scroll listener is attached once, because a reused rootView returns before this
        // point.
        attachScrollListener();

        return rootView;
    }

}
