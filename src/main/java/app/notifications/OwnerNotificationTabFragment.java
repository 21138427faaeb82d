/*
 * Shows one tab of notifications in a RecyclerView and fetches them from the server page by page,
 * appending each page to a notifications list that the adapter also holds. onCreateView either
 * shows a list passed in the arguments or calls fetchNotifications. Replies arrive in onSuccess,
 * which sends list pages to handleResponse and then setupAdapter, and delete replies to row
 * removal. The isLoading and isRequesting flags are set before each page request and cleared when
 * it ends, while isLoaded separates the first load from later pages in handleResponse,
 * showEmptyState and checkPendingRefresh. Row taps and the action sheet call back into the
 * listener methods, which send read and delete status updates by list position.
 */
package app.notifications;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import app.common.AppPrefs;
import app.common.Logger;
import app.common.ProgressDialogs;
import app.network.ApiRequests;
import app.network.NetworkChecker;
import app.network.ResponseListener;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged notification list for one tab. Pages come from the server in order, are appended to
 * notifications, and are guarded by isLoading and isRequesting so only one page request is in
 * flight at a time.
 */
public class OwnerNotificationTabFragment extends Fragment implements ResponseListener, NotificationActionListener, NotificationDeleteListener {

    /**
     * Built once and kept: a non-null value makes onCreateView return early, which also keeps the
     * scroll listener from being added twice.
     */
    public View rootView;
    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;
    public NotificationAdapter adapter;

    /**
     * Set from the arguments in onCreateView. Its title forms the request tag and picks which
     * seen-time key is written, and its filter is sent as the "filter" parameter.
     */
    public TabItem category;
    public JdCustomTextView titleText;
    public RelativeLayout emptyLayout;
    public RelativeLayout noResultLayout;
    public RelativeLayout errorLayout;
    public ShimmerFrameLayout shimmerLayout;
    public TextView retryButton;
    public View emptyView;
    /**
     * Scroll metrics written by onScrolled and checkPendingRefresh just before they are passed to
     * loadMoreIfNeeded; nothing else reads them.
     */
    public int totalItemCount, visibleItemCount, firstVisibleItem;

    /**
     * The same list instance is handed to the adapter, so every add or remove here must be
     * followed by a notify call on the adapter. It is replaced only in onCreateView, before any
     * adapter exists.
     */
    public ArrayList<NotificationItem> notifications = new ArrayList<>();

    public String notificationUrl = "https://api.service.example/getnotify?key=YOUR_API_KEY";

    /**
     * One-based page number sent as "np". It is raised before each load-more request and lowered
     * again by showEmptyState when that request fails.
     */
    public int page = 1;
    public String pageSize = "20";
    /**
     * Both flags start true so scrolling cannot ask for page 2 before the first response has
     * arrived; setupAdapter, onFailure and the offline branch clear them.
     */
    public boolean isLoading = true;
    public boolean isRequesting = true;
    /**
     * Becomes true after the first page is shown or found empty. From then on an empty reply only
     * hides the footer, and checkPendingRefresh takes the load-more branch instead of refetching
     * the first page.
     */
    public boolean isLoaded = false;
    /**
     * True until onResume and again after onPause; handleResponse writes the promotions seen time
     * only while this is false.
     */
    public boolean isPaused = true;


    /**
     * Created by showProgress for a delete and closed through dismissProgress when any reply or
     * failure arrives.
     */
    public Dialog progressDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // A view kept from an earlier call is returned as is, so returning to this tab keeps its
        // list and scroll state and does not fetch again.
        if (rootView != null)
            return rootView;

        rootView = inflater.inflate(LayoutIds.fragment_notification_list, container, false);
        recyclerView = rootView.findViewById(ResourceIds.recycler_view);
        emptyLayout = rootView.findViewById(ResourceIds.empty_layout);
        noResultLayout = rootView.findViewById(ResourceIds.no_result_layout);
        shimmerLayout = rootView.findViewById(ResourceIds.shimmer_layout);
        retryButton = rootView.findViewById(ResourceIds.retry_button);
        emptyView = rootView.findViewById(ResourceIds.empty_view);
        errorLayout = rootView.findViewById(ResourceIds.error_layout);
        titleText = rootView.findViewById(ResourceIds.title_text);
        // Kept in a field because onScrolled and checkPendingRefresh read item positions from it.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations each last one second, and this also applies to the
        // notifyItemRemoved call after a delete.
        itemAnimator.setAddDuration(1000L);
        itemAnimator.setRemoveDuration(1000L);
        recyclerView.setItemAnimator(itemAnimator);


        // The shimmer stands in for the list until the first reply; hideShimmer, setupAdapter and
        // showEmptyState stop it.
        shimmerLayout.startShimmerAnimation();
        shimmerLayout.setVisibility(View.VISIBLE);
        // The tab argument must be present: category is read without a null check in
        // fetchNotifications, the lifecycle logs and the request tag.
        if (getArguments() != null && getArguments().getSerializable(TabsAdapter.TAB_KEY) != null) {
            category = (TabItem) getArguments().getSerializable(TabsAdapter.TAB_KEY);

            // Only the Leads tab gets its title from a string resource; other tabs keep the text
            // from the layout.
            if (category.getTitle() != null && "Leads".equalsIgnoreCase(category.getTitle())) {
                titleText.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.leads_title));
            }
        }
        // A non-empty list passed in the arguments is shown directly and no first page is
        // requested; page stays 1, so the next load asks for page 2.
        if (getArguments() != null && getArguments().getSerializable("notiflist") != null && ((ArrayList) getArguments().getSerializable("notiflist")).size() > 0) {
            // The passed list becomes the backing list of the adapter that setupAdapter creates
            // next.
            notifications = (ArrayList<NotificationItem>) getArguments().getSerializable("notiflist");
            setupAdapter();
        } else {
            fetchNotifications();
        }
        setupScrollListener();

        return rootView;
    }

    public final void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                layoutManager.findLastVisibleItemPosition();

                // Runs on every scroll event, however small; the flag checks in loadMoreIfNeeded
                // keep this from sending repeat requests.
                loadMoreIfNeeded(recyclerView, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    /**
     * Loads the next page when the last visible row reaches the end, e.g. first 10 + visible 10 >=
     * total 20 with 20 items asks for page 2. Nothing is loaded while the list is empty.
     */
    public void loadMoreIfNeeded(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (recyclerView.getAdapter() != null && (firstVisibleItem + visibleItemCount) >= totalItemCount && !isLoading && !isRequesting) {
            if (notifications.size() > 0) {
                isLoading = true;
                isRequesting = true;
                // The page is raised before the request is sent, so fetchNotifications sends the
                // new number; showEmptyState undoes this if the request fails.
                page = page + 1;
                fetchNotifications();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the seen-time checks below, which read it.
        isPaused = false;
        // Stores the time this tab was seen, but only once content has loaded; handleResponse does
        // the same for the first load.
        if (isLoaded) {
            if (category.getTitle() != null && "promotions".equalsIgnoreCase(category.getTitle())) {
                Logger.log("Alex here visible hint " + category.getTitle() + "time set onresume");
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "promotiontime", String.valueOf(System.currentTimeMillis()));
            } else {
                if (!isPaused) {
                    if (category.getTitle() != null && "leads".equalsIgnoreCase(category.getTitle())) {
                        Logger.log("Alex here visible hint " + category.getTitle() + "time set");
                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "leadstime", String.valueOf(System.currentTimeMillis()));
                    }
                }
            }
        }
        Logger.log("Alex here visible hint " + category.getTitle() + " onResume");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Unlike the other lifecycle logs, this one guards category, because the hint can arrive
        // before onCreateView has read the arguments.
        if (category != null)
            Logger.log("Alex here visible hint " + category.getTitle() + " " + isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        // With this set, a first page that arrives while the tab is paused does not store the
        // promotions time.
        isPaused = true;
        Logger.log("Alex here visible hint " + category.getTitle() + " onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        new StringBuilder().append("onDestroy==").append(this.getClass().getSimpleName());
    }

    /**
     * The request tag is "notification" plus the tab title; onSuccess and onFailure match it to
     * tell list pages from status updates.
     */
    public final void fetchNotifications() {
        try {
            if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                emptyLayout.setVisibility(View.GONE);
                // LinkedHashMap keeps the parameters in the order they are put.
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("app", "gojdandroid");
                map.put("ps", pageSize);
                // For example, after two successful load-more calls page is 3 and "np" is sent as
                // "3".
                map.put("np", String.valueOf(page));
                map.put("seller", "1");
                map.put("filter", category.getFilter());
                map.put("wap", "21");
                map.put("source", "21");

                // The tag, for example "notification" followed by the tab title, is what onSuccess
                // and onFailure compare against; this fragment is the listener for both.
                ApiRequests.getInstance().getWithParams(getActivity(), notificationUrl, this, "notification" + category.getTitle(), map, "in", "0091");
            } else {
                // Offline: the flags are cleared so a later scroll or checkPendingRefresh can
                // retry, and showEmptyState decides between the full empty screen and a footer
                // change.
                isRequesting = false;
                isLoading = false;
                showEmptyState();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Reused for the first page and for each appended page; an adapter already attached is only
     * refreshed, because it holds the same notifications list.
     */
    public final void setupAdapter() {
        try {
            if (shimmerLayout != null) {
                // Stopping the shimmer here also covers the path from onCreateView, where a passed
                // list is shown without any server reply.
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
            }
            emptyLayout.setVisibility(View.GONE);

            if (recyclerView.getAdapter() == null) {
                // The adapter receives the same notifications list, so items that handleResponse
                // adds later appear after notifyDataSetChanged without being passed again.
                adapter = new NotificationAdapter(getActivity(), notifications, this);
                // The footer is turned on again after every page that had items; handleResponse
                // turns it off when a later page comes back empty.
                adapter.setShowFooter(true);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setShowFooter(true);
                adapter.notifyDataSetChanged();
            }
            // The flags are cleared only after the adapter is updated, so the next scroll can
            // request the following page.
            isLoading = false;
            isRequesting = false;
            isLoaded = true;
        } catch (Exception ex) {

        }
    }

    @Override
    public void onSuccess(JSONObject response, String requstag, LinkedHashMap headers) {
        // Dismissed for every tag, since the dialog is only ever shown for deletes and a stray
        // call does nothing when it is not showing.
        dismissProgress();
        try {
            // Status updates use the tag "notification" + type + id, so a delete reply starts with
            // "notificationdel" and is checked against the type and id echoed back in headers.
            if (requstag != null && requstag.equalsIgnoreCase("notification" + category.getTitle())) {
                handleResponse(response);
            } else if (requstag != null && requstag.startsWith("notificationdel")) {
                if (requstag.equalsIgnoreCase("notification" + (String) headers.get("type") + (String) headers.get("nid"))) {
                    // The position sent with the request is used to remove the row, so it assumes
                    // the list has not shifted since the delete was sent.
                    int position = Integer.parseInt((String) headers.get("pos"));
                    // A "pos" value that is not a number throws here; the outer catch swallows it
                    // and no row is removed.
                    if (position >= 0) {
                        notifications.remove(position);
                        if (adapter != null) {
                            adapter.notifyItemRemoved(position);
                            // Rebinds the rows from the removed position to the end so that they
                            // pick up their shifted positions.
                            adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onFailure(String requestag) {
        // The dialog is closed for any failed request, but only a failed list page changes the
        // flags and the empty state below.
        dismissProgress();
        Logger.log("Alex here onResponse Failure requestag");
        // A failed read or delete update does nothing more, so the row stays, and a tapped row
        // stays marked read locally.
        if (requestag != null && requestag.equalsIgnoreCase("notification" + category.getTitle())) {
            Logger.log("Alex here onResponse Failure requestag");
            isRequesting = false;
            isLoading = false;
            showEmptyState();
        }
    }

    public final void handleResponse(JSONObject response) {
        try {
            // The shimmer is hidden before anything else, whether the page turns out full or
            // empty.
            hideShimmer();
            // Stores the seen time only for the first page, not for later pages.
            if (!isLoaded) {
                if (category.getTitle() != null && "leads".equalsIgnoreCase(category.getTitle())) {
                    Logger.log("Alex here visible hint " + category.getTitle() + "time set");
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "leadstime", String.valueOf(System.currentTimeMillis()));
                } else {
                    if (!isPaused) {
                        if (category.getTitle() != null && "promotions".equalsIgnoreCase(category.getTitle())) {
                            Logger.log("Alex here visible hint " + category.getTitle() + "time set");
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "promotiontime", String.valueOf(System.currentTimeMillis()));
                        }
                    }
                }
            }
            // A missing or empty "list" on the first load shows the empty view; on a later page it
            // hides the footer, so no further loading indicator is shown at the end.
            if (response.optJSONArray("list") != null && response.optJSONArray("list").length() > 0) {
                // Each element is expected to hold a "msg" object with the notification fields and
                // a sibling "age" number.
                JSONArray dataArray = response.optJSONArray("list");
                for (int i = 0; i < dataArray.length(); i++) {
                    try {
                        // Entries without a "msg" object are skipped. A failing "age" read keeps
                        // the item without its age.
                        JSONObject item = dataArray.optJSONObject(i).optJSONObject("msg");
                        if (item != null) {
                            // The application's shared Gson instance maps the "msg" object onto
                            // NotificationItem.
                            NotificationItem notificationItem = Justdialb2bApplication.getInstance().gson.fromJson(item.toString(), NotificationItem.class);
                            try {
                                // optLong yields 0 when "age" is missing, so such items get an age
                                // of 0.
                                notificationItem.setAge(dataArray.optJSONObject(i).optLong("age"));
                            } catch (Exception ex) {

                            }
                            notifications.add(notificationItem);
                        }

                    } catch (Exception ex) {
                    }
                }
                // Called even if every element was skipped. For example, a list of 20 elements
                // without "msg" adds no rows but still clears the flags and shows the footer.
                setupAdapter();
            } else {
                if (!isLoaded) {
                    // An empty first page hides the list and shows the empty view instead of the
                    // retry screen.
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    // Tapping the error layout goes back, but only while the activity is still
                    // alive.
                    errorLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                getActivity().onBackPressed();
                            }
                        }
                    });
                    // Marks the tab as loaded, so a later checkPendingRefresh takes the load-more
                    // branch instead of refetching.
                    isLoaded = true;
                } else {
                    if (adapter != null) {
                        // Hiding the footer also stops checkPendingRefresh, which only loads more
                        // while adapter.showFooter is true.
                        adapter.setShowFooter(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    public final void showEmptyState() {
        try {
            // A later page that failed is rolled back, e.g. page 3 becomes 2, so the next load
            // asks for page 3 again instead of skipping it.
            if (isLoaded && page > 1) {
                page = page - 1;
            }
            // The full-screen retry view appears only when nothing was ever shown; otherwise only
            // the footer stops showing as busy.
            if (notifications.size() == 0 && !isLoaded) {
                // The shimmer is stopped so that it does not play behind the retry screen.
                stopShimmer();

                emptyLayout.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.VISIBLE);
                // A retry tap while offline does nothing. Online, it refetches the current page,
                // which is still 1 because page is only rolled back once isLoaded is true.
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkChecker.getInstance().isConnected(getActivity())) {
                            startShimmer();
                            emptyLayout.setVisibility(View.GONE);
                            fetchNotifications();
                        }
                    }
                });
            } else {

                NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance());
                if (adapter != null) {
                    // The footer is taken to be the last adapter row, so only that row is
                    // refreshed to show it as idle.
                    adapter.setFooterBusy(false);
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                }
            }
        } catch (Exception ex) {

        }
    }

    // Updates the footer for the current connectivity and resumes loading when online
    public void checkPendingRefresh() {
        try {
            // A single connectivity reading drives both the footer state and whether loading
            // resumes.
            boolean isConnected = NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance());
            try {
                if (adapter != null && adapter.getItemCount() > 0) {
                    // The footer shows as busy while online and as idle while offline.
                    adapter.setFooterBusy(isConnected);
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                }
                if (!isConnected)
                    return;

                try {
                    if (isLoaded) {
                        if (adapter.showFooter && recyclerView != null && layoutManager != null &&
                                recyclerView.getLayoutManager() != null && !isLoading) {
                            visibleItemCount = recyclerView.getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                            // Both flags are cleared first because loadMoreIfNeeded does nothing
                            // while either is set.
                            isLoading = isRequesting = false;
                            loadMoreIfNeeded(recyclerView, firstVisibleItem, visibleItemCount, totalItemCount);
                        }
                    } else {
                        // Refetches the first page only if the offline empty screen is showing and
                        // no load is running.
                        if (emptyLayout.getVisibility() == View.VISIBLE && !isLoading) {
                            // The offline screens are hidden and the shimmer restarted before the
                            // first page is requested again.
                            emptyLayout.setVisibility(View.GONE);
                            noResultLayout.setVisibility(View.GONE);
                            startShimmer();
                            fetchNotifications();
                        }
                    }
                } catch (Exception ex) {
                    Logger.log("Alex here exception " + ex.getMessage());
                }
            } catch (Exception ex) {
                Logger.log("Alex here exception 1" + ex.getMessage());
            }
        } catch (Exception ex) {
            Logger.log("Alex here exception 2" + ex.getMessage());
        }
    }

    @Override
    public void onNotificationClick(int position) {
        // check for delivery status trigger

        try {
            // A delivery status is sent only for items with a non-blank id whose track flag is
            // "1".
            if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance()) && notifications.get(position).getNid() != null && notifications.get(position).getNid().trim().length() > 0 && "1".equalsIgnoreCase(notifications.get(position).getFlag())) {
                // This runs in its own try block, so a failure here does not stop the click
                // handling below.
                DeepLinkHandler.getInstance().sendDeliveryStatus(getActivity(), notifications.get(position).getNid(), "2");
            }
        } catch (Exception e) {
        }
        try {
            if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                // A blank or missing click label falls back to the item's default label for
                // tracking.
                if (notifications.get(position).getClickLabel() != null && notifications.get(position).getClickLabel().trim().length() > 0) {
                    DeepLinkHandler.getInstance().trackClick("notification", notifications.get(position).getClickLabel());
                } else {
                    DeepLinkHandler.getInstance().trackClick("notification", notifications.get(position).getDefaultClickLabel());
                }
                // Marked read locally before the server update, so the row changes even if the
                // "rd" request fails.
                notifications.get(position).setRead(1L);
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
                // The item's sender id is what gets passed to openUrl.
                DeepLinkHandler.getInstance().openUrl(getActivity(), notifications.get(position).getSenderId());
                // The reply is tagged "notificationrd" plus the id. onSuccess only acts on tags
                // that start with "notificationdel", so a read reply changes nothing further.
                updateNotificationStatus("rd", position);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onCallClick(int position) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            Intent call = new Intent(Intent.ACTION_DIAL);
            call.setData(Uri.parse("tel:" + notifications.get(position).getPhone()));
            call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If the fragment is detached, getActivity is null, the catch swallows the error and
            // no dialer opens.
            getActivity().startActivity(call);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActionClick(int position) {
        try {

            // The sheet gets the item and its position, and this fragment as its listener, so a
            // delete chosen there comes back through onDeleteClick with the same position.
            NotificationActionSheet notificationActionDialog = new NotificationActionSheet();
            notificationActionDialog.setEnterTransition(new Slide(Gravity.LEFT));
            notificationActionDialog.setExitTransition(new Slide(Gravity.RIGHT));
            Bundle bundle = new Bundle();
            // The item is put as Serializable; if the cast fails, the catch swallows it and the
            // sheet is not shown.
            bundle.putSerializable("data", (Serializable) notifications.get(position));
            bundle.putInt("position", position);
            notificationActionDialog.setArguments(bundle);
            notificationActionDialog.setActionListener(this);
            notificationActionDialog.show(getActivity().getSupportFragmentManager(), "notificationaction");
        } catch (Exception ex) {

        }
    }

    @Override
    public void onLoadMore() {
        try {
            if (getActivity() != null && !getActivity().isFinishing() && NetworkChecker.getInstance().isConnected(getActivity())) {
                if (!isLoading && !isRequesting && notifications.size() > 0) {
                    if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                        isLoading = true;
                        isRequesting = true;
                        page = page + 1;
                        if (adapter != null) {
                            adapter.setFooterBusy(true);
                            adapter.notifyItemChanged(adapter.getItemCount() - 1);
                        }
                        fetchNotifications();
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Null-checked because shimmerLayout is only set in onCreateView; the retry and refresh paths
     * also call it.
     */
    public void stopShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Used by retry and checkPendingRefresh to show the placeholder again before a first-page
     * refetch.
     */
    public void startShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout.startShimmerAnimation();
            shimmerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does the same as stopShimmer; handleResponse calls this one.
     */
    public void hideShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
        }
    }

    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {

        }
    }

    public void showProgress() {
        try {

            // A new dialog is created on each call, and its "Hiding..." label shows while a delete
            // is in progress.
            progressDialog = ProgressDialogs.create(getActivity(), "Hiding...");

            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

        } catch (Exception ex) {

        }
    }

    /**
     * The first argument is the status type ("rd" or "del") and becomes part of the request tag.
     * The position is sent with the request so the delete reply can find the row.
     */
    public final void updateNotificationStatus(String pos, int position) {
        try {
            if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("app", "gojd");
                map.put("type", pos);
                map.put("wap", "21");
                map.put("source", "21");
                map.put("status", "1");
                // An invalid position throws here, and the catch then drops the update without
                // sending it.
                map.put("nid", notifications.get(position).getNid());
                map.put("pos", String.valueOf(position));
                // For a delete the tag is "notificationdel" plus the id, which onSuccess rebuilds
                // from the type and nid read back from the reply headers.
                ApiRequests.getInstance().requestWithParams(AppUtils.baseUrl + "UpdateNotification.php?", map, this, "notification" + pos + notifications.get(position).getNid());
            } else {
                AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.no_internet_connection));
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The progress dialog is dismissed by onSuccess or onFailure. Offline, nothing happens and no
     * message is shown.
     */
    @Override
    public void onDeleteClick(NotificationItem item, int position) {
        try {
            if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                // The dialog is shown before the request so it covers the whole delete round trip.
                showProgress();
                updateNotificationStatus("del", position);
            }
        } catch (Exception ex) {

        }
    }

    public void onBackPressed() {
        try {
            onDestroy();
        } catch (Exception ex) {

        }
    }
}
