/*
 * Shows the user's notifications as a paged list, fetching pages of twenty from a remote endpoint
 * and appending them as the user scrolls. fetchNotifications sends the request, and onSuccess
 * routes the listing response to parseNotifications, which adds items to the shared list and calls
 * updateAdapter. Failures or lack of network go to showEmptyState. pageNumber and the flags
 * loadingInProgress, loadingNextPage and endReached are shared by the scroll listener, the footer
 * retry and the connectivity subscriber: they hold off further page requests while one is running,
 * and they decide between the empty screen and the footer retry. Row actions mark items read,
 * dial, open a sheet, or request deletion, which removes the row once the server answers.
 */
package app.notifications;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;

import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.common.AppPrefs;
import app.common.Logger;
import app.common.ProgressDialogs;

import app.network.ApiRequests;
import app.network.ConnectivityEvent;
import app.network.NetworkChecker;
import app.network.ResponseListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Notification screen — fetches notifications page by page and shows them in a list.
 * 
 * Flow: Fetch → Parse → Display in list. Supports infinite scroll for more notifications.
 */
public class NotificationFragment extends Fragment implements ResponseListener, NotificationActionListener, NotificationDeleteListener {

    /* ================= Fields ================= */
    public View rootView;
    public RecyclerView recyclerView;
    public NotificationAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * The single list of loaded items across all pages. The adapter is built on this same object,
     * so it must be changed only together with an adapter notify call.
     */
    public ArrayList<NotificationItem> notifications =
            new ArrayList<>();

    /**
     * Set anew by each showProgressDialog call and dismissed on any network response.
     */
    public Dialog progressDialog;



    public TextView titleText;
    public RelativeLayout emptyLayout, noDataLayout, errorBackLayout;
    public TextView retryButton;
    public ShimmerFrameLayout shimmerLayout;
    public View placeholderView;

    // Scroll tracking
    public int visibleItemCount, totalItemCount, firstVisibleItem;

    // Pagination
    public String pageSize = "20";
    /**
     * One-based page number sent as np. It is raised before a next-page request and lowered again
     * in showEmptyState when that page fails, so the retry asks for the same page.
     */
    public int pageNumber = 1;

    /**
     * Both flags start true, so scrolling cannot request more before the first page arrives;
     * updateAdapter, onFailure and the offline branch of fetchNotifications clear them.
     */
    public boolean loadingInProgress = true;
    public boolean loadingNextPage = true;
    /**
     * Becomes true in updateAdapter once any page has been shown. parseNotifications and
     * showEmptyState use it to tell the first load, which gets the full-screen placeholder or
     * empty state, from later pages, which only touch the footer.
     */
    public boolean endReached = false;

    /**
     * Listing endpoint; fetchNotifications adds the paging and source values as request
     * parameters.
     */
    public String NOTIFICATION_URL =
            "https://notify.example/getnotify?key=YOUR_API_KEY";

    // Root container for status bar inset
    public RelativeLayout topContainer;

    /* ================= Lifecycle ================= */

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Reuses the view inflated earlier, so view binding, listeners, the delayed fetch and the
        // timestamp write happen only on the first call.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(
                LayoutIds.fragment_notifications, container, false);

        // Bind views
        topContainer = rootView.findViewById(ResourceIds.top_container);
        recyclerView = rootView.findViewById(ResourceIds.recycler_view);
        titleText = rootView.findViewById(ResourceIds.title_text);
        rootView.findViewById(ResourceIds.hidden_view).setVisibility(View.INVISIBLE);
        emptyLayout = rootView.findViewById(ResourceIds.empty_layout);
        noDataLayout = rootView.findViewById(ResourceIds.no_data_layout);
        shimmerLayout = rootView.findViewById(ResourceIds.shimmer_layout);
        retryButton = rootView.findViewById(ResourceIds.retry_text);
        placeholderView = rootView.findViewById(ResourceIds.placeholder_view);
        errorBackLayout = rootView.findViewById(ResourceIds.error_back_layout);


        titleText.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.notifications_title));

        // The shimmer stays on until updateAdapter, parseNotifications or showEmptyState hides it.
        shimmerLayout.startShimmerAnimation();
        shimmerLayout.setVisibility(View.VISIBLE);


        rootView.findViewById(ResourceIds.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getActivity().onBackPressed();
                } catch (Exception e) {

                }
            }
        });
        // RecyclerView setup
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations run for one second each, which also covers the row removed
        // after a delete.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

        // Fetch the first page after a short delay
        new Handler().postDelayed(new Runnable() {
            // The first page is requested 300 ms after the view is built, on the main thread that
            // created the Handler.
            @Override public void run() { fetchNotifications(); }
        }, 300);
        // The listener can only load more once updateAdapter has cleared the loading flags after
        // the first page.
        setupScrollListener();

        // Store the current time as the notification count time
        AppPrefs.putString(
                Justdialb2bApplication.getInstance(),
                "NOTIFICATION_COUNT_TIME",
                String.valueOf(System.currentTimeMillis() / 1000)
        );



        // Status bar margin
        try {
            // Pushes the header below the status bar by setting its top margin to the status bar
            // height. The cast needs the container to sit in a RelativeLayout, and any failure is
            // only printed.
            RelativeLayout.LayoutParams layParams =
                    (RelativeLayout.LayoutParams) topContainer.getLayoutParams();
            layParams.setMargins(0, Justdialb2bApplication.getInstance().getStatusBarHeight(), 0, 0);
            topContainer.setLayoutParams(layParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Called on the main thread for each connectivity change, and on registration for the last
     * sticky event. When online the footer shows progress, and when offline it shows the retry
     * link. Once a page has been shown and the footer is on, an idle fragment clears
     * loadingNextPage and re-runs checkLoadMore with the current scroll position, so a user
     * already at the list end gets the next page without scrolling. Otherwise, if the empty state
     * is up and nothing is loading, the empty state is swapped for the shimmer and the first page
     * is fetched again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectivityEvent event) {
        try {
            boolean connected = NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance());

            try {
                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.setFooterBusy(connected);
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                }
                // When offline, only the footer changes.
                if (!connected) return;

                try {
                    if (endReached) {
                        if (adapter.showFooter && recyclerView != null && layoutManager != null && recyclerView.getLayoutManager() != null) {
                            if (!loadingInProgress) {
                                visibleItemCount = recyclerView.getChildCount();
                                totalItemCount = layoutManager.getItemCount();
                                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                                loadingNextPage = false;
                                loadingInProgress = false;
                                checkLoadMore(recyclerView, firstVisibleItem, visibleItemCount, totalItemCount);
                            }
                        }
                        // After the first page has been shown, the empty-state retry below never
                        // applies.
                        return;
                    }

                    // Retry from the empty state
                    if (emptyLayout.getVisibility() == View.VISIBLE && !loadingInProgress) {
                        emptyLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.GONE);
                        showShimmer();
                        fetchNotifications();
                    }
                } catch (Exception e) {
                    // Each nesting level logs with its own message, so the log shows which level
                    // failed.
                    Logger.log("Dev here exception " + e.getMessage());
                }
            } catch (Exception e) {
                Logger.log("Dev here exception 1" + e.getMessage());
            }
        } catch (Exception e) {
            Logger.log("Dev here exception 2" + e.getMessage());
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception _e) {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Paired with the unregister in onDestroy, so events reach this fragment from creation
            // to destruction, including while its view is not shown.
            EventBus.getDefault().register(this);
        } catch (Exception _e) {}
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Highlights the notifications tab in whichever of the two host activity types is
            // showing this fragment.
            if(getActivity()!=null && !getActivity().isFinishing() && getActivity() instanceof MainActivity){
                Logger.log("Dev here jhjh 8978979");
                ((MainActivity) getActivity()).selectNavItem(MainActivity.notificationNavId);

            } else if(getActivity()!=null && !getActivity().isFinishing() && getActivity() instanceof DefaultActivity){
                Logger.log("Dev here jhjh auto suggest 8978979");
                ((DefaultActivity) getActivity()).selectNavItem(MainActivity.notificationNavId);

            }
        } catch (Exception _e) {}
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        try{
            // Repeats the tab highlight after state restore, in case the host's selection was
            // reset.
            if(getActivity()!=null && !getActivity().isFinishing() && getActivity() instanceof MainActivity){
                Logger.log("Dev here jhjh 8978979 notification");
                ((MainActivity) getActivity()).selectNavItem(MainActivity.notificationNavId);

            } else if(getActivity()!=null && !getActivity().isFinishing() && getActivity() instanceof DefaultActivity){
                Logger.log("Dev here jhjh auto suggest 8978979");
                ((DefaultActivity) getActivity()).selectNavItem(MainActivity.notificationNavId);

            }
        } catch(Exception _e){}
    }

    /* ================= Shimmer ================= */

    public void showShimmer() {
        // The null check lets this run before onCreateView has bound the shimmer.
        if (this.shimmerLayout != null) {
            this.shimmerLayout.startShimmerAnimation();
            this.shimmerLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideShimmer() {
        if (this.shimmerLayout != null) {
            this.shimmerLayout.stopShimmerAnimation();
            this.shimmerLayout.setVisibility(View.GONE);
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
                // Recomputed on every scroll event and handed to checkLoadMore; onEvent refreshes
                // the same fields before its own check.
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                layoutManager.findLastVisibleItemPosition();

                checkLoadMore(
                        recyclerView,
                        firstVisibleItem,
                        visibleItemCount,
                        totalItemCount
                );
            }
        });
    }

    public void checkLoadMore(RecyclerView recyclerView, int firstVisibleItem,
                              int visibleItemCount, int totalItemCount) {
        // Loads the next page when the last row, the footer included, is on screen. For example,
        // with 20 items plus the footer the total is 21: first visible 15 with 6 visible gives 21
        // >= 21 and requests page 2, while 5 visible gives 20 and does nothing. The flags and the
        // non-empty check block repeat and premature calls.
        if (recyclerView.getAdapter() != null
                && (firstVisibleItem + visibleItemCount) >= totalItemCount
                && !loadingInProgress && !loadingNextPage && notifications.size() > 0) {
            loadingInProgress = true;
            loadingNextPage = true;
            pageNumber++;
            fetchNotifications();
        }
    }
    public final void parseNotifications(JSONObject response) {

        try {

            // Expects a list array whose entries each hold a msg object, which the application's
            // Gson instance maps to NotificationItem, plus an age number. Entries without msg, or
            // that fail to map, are skipped one at a time.
            JSONArray list = response.optJSONArray("list");
            if (list != null && response.optJSONArray("list").length() > 0) {

                JSONArray arr = response.optJSONArray("list");

                for (int i = 0; i < arr.length(); i++) {

                    try {

                        JSONObject msgJson =
                                arr.optJSONObject(i)
                                        .optJSONObject("msg");

                        if (msgJson == null) continue;

                        String json = msgJson.toString();

                        NotificationItem item =
                                Justdialb2bApplication.getInstance()
                                        .gson
                                        .fromJson(json, NotificationItem.class);

                        try {

                            // optLong gives 0 when age is missing or not numeric.
                            long age = arr.optJSONObject(i).optLong("age");

                            item.setAge(age);

                        } catch (Exception e) {
                            // ignore age parse error
                        }

                        notifications.add(item);

                    } catch (Exception ignored) {}
                }

                // Runs whenever the array was non-empty, even if every entry was skipped.
                updateAdapter();

            } else {

                // An empty or missing list before any page was shown means there are no
                // notifications: the list is hidden and a placeholder with a back action appears.
                // After that, an empty page means there are no more pages, so the footer is
                // dropped.
                if (!endReached) {

                    recyclerView.setVisibility(View.GONE);
                    hideShimmer();

                    placeholderView.setVisibility(View.VISIBLE);

                    errorBackLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(getActivity()!=null && !getActivity().isFinishing()){
                                getActivity().onBackPressed();
                            }

                        }
                    });
                    // Marks that the placeholder was shown, so a later empty response takes the
                    // footer branch instead.
                    endReached = true;

                } else if (adapter != null) {

                    adapter.setShowFooter(false);
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (Exception ignored) {}
    }

    public final void showEmptyState() {
        try {
            // A failed later page rolls back the increment made before it was requested. For
            // example, page 3 fails, pageNumber goes from 3 to 2, and the next load raises it to 3
            // again.
            if (endReached && pageNumber > 1) pageNumber--;

            // With nothing loaded yet, this shows the full-screen empty state with a retry that
            // refetches only when online. Otherwise, the footer switches to its retry link.
            if (notifications.size() == 0 && !endReached) {

                hideShimmer();
                emptyLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.VISIBLE);

                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This retry reuses the current pageNumber as it stands.
                        if (NetworkChecker.getInstance().isConnected(getActivity())) {
                            showShimmer();
                            emptyLayout.setVisibility(View.GONE);
                            fetchNotifications();
                        }
                    }
                });

            } else {

                NetworkChecker.getInstance()
                        .isConnected(Justdialb2bApplication.getInstance());
                if (adapter != null) {
                    adapter.setFooterBusy(false);
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                }
            }
        } catch (Exception ignored) {}
    }

    public final void updateAdapter() {
        try {
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
            }
            emptyLayout.setVisibility(View.GONE);

            // The first successful page creates the adapter on the shared list with its footer on;
            // later pages only refresh it.
            if (recyclerView.getAdapter() == null) {
                adapter = new NotificationAdapter(
                        getActivity(),
                        notifications,
                        this
                );
                adapter.setShowFooter(true);
                recyclerView.setAdapter(adapter);

            } else {
                adapter.notifyDataSetChanged();
            }

            // Clearing the flags here is what first lets the scroll listener and the footer retry
            // request more pages.
            loadingInProgress = false;
            loadingNextPage = false;
            endReached = true;

        } catch (Exception e) {
            // silently ignore UI update errors
        }
    }
    /* ================= Item Click ================= */

    @Override
    public void onNotificationClick(int position) {
        try {
            // A delivery status of 2 goes out only for an item with a non-blank nid whose flag
            // equals 1, compared without regard to case.
            if (NetworkChecker.getInstance().isConnected(
                    Justdialb2bApplication.getInstance())
                    && notifications.get(position).getNid() != null
                    && notifications.get(position).getNid().trim().length() > 0
                    && "1".equalsIgnoreCase(notifications.get(position).getFlag())) {
                DeepLinkHandler.getInstance().sendDeliveryStatus(getActivity(), notifications.get(position).getNid(),"2");
            }
        } catch (Exception _e) {}
        try {
            // An online tap marks the row read locally, refreshes it, passes the item's sender id
            // to the deep link handler, and reports rd to the server; an offline tap does nothing.
            if (NetworkChecker.getInstance().isConnected(
                    Justdialb2bApplication.getInstance())) {
                // Mark as read
                notifications.get(position).setRead(1L);
                // update adapter
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }

                DeepLinkHandler.getInstance().openUrl(getActivity(), notifications.get(position).
                        getSenderId());
                // send status updates to server
                sendStatusUpdate("rd",position);
            }
        } catch (Exception e) {}
    }

    /**
     * Send status API call
     * @param type status type, "rd" or "del"
     */
    public final void sendStatusUpdate(String type,int position) {
        try {
            if (NetworkChecker.getInstance().isConnected(
                    Justdialb2bApplication.getInstance())) {
            // The request tag joins notification, the type and the nid, so deleting nid 42 is
            // tagged notificationdel42. pos carries the row index so that onSuccess can find the
            // row to remove.
            LinkedHashMap<String, String> headersMap = new LinkedHashMap();
            headersMap.put("app", "gojd");
            headersMap.put("type", type);
            headersMap.put("wap", "21");
            headersMap.put("source", "21");
            headersMap.put("status", "1");
                headersMap.put("nid", notifications.get(position).getNid());
                headersMap.put("pos", String.valueOf(position));
            ApiRequests.getInstance().requestWithParams(
                    AppUtils.baseUrl+"UpdateNotification.php?",
                    headersMap,this,"notification"+type+notifications.get(position).getNid());}
            else{

                // When offline, the user only gets a toast and no request is made.
                AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.no_internet_message));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCallClick(int position) {
        try {
            // ACTION_DIAL opens the dialer with the item's number filled in and places no call;
            // any failure, such as no dialer being present, is swallowed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(
                    "tel:" + notifications.get(position).getPhone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);

        } catch (Exception e){

        }
    }

    @Override
    public void onDeleteClick(NotificationItem item, int position) {
        try {
            if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                // The row is not removed here. The dialog stays up until a response arrives, and
                // onSuccess removes the row when the delete is confirmed.
                showProgressDialog();
                sendStatusUpdate("del",position);
            }
        } catch (Exception _e) {}
    }

    @Override
    public void onActionClick(int position) {
        // Show the action sheet

        try {

            // The sheet gets the item and its position and receives this fragment as its listener.
            // The Serializable cast needs NotificationItem to implement it; otherwise the catch
            // drops the tap.
            NotificationActionSheet bottomSheet =
                    new NotificationActionSheet();
            bottomSheet.setEnterTransition(new Slide(android.view.Gravity.LEFT));
            bottomSheet.setExitTransition(new Slide(android.view.Gravity.RIGHT));

            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) notifications.get(position));
            bundle.putInt("position", position);

            bottomSheet.setArguments(bundle);
            bottomSheet.setActionListener(this);

            bottomSheet.show(
                    getActivity().getSupportFragmentManager(),
                    "notificationaction");

        } catch (Exception e) {
        }

    }

    public final void fetchNotifications() {
        try {
            if (NetworkChecker.getInstance().isConnected(
                    Justdialb2bApplication.getInstance())) {

                // ps and np carry the page size and the one-based page number. The reply reaches
                // onSuccess or onFailure under the notificationbuyer tag.
                LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
                headersMap.put("app", "gojdandroid");
                headersMap.put("ps", pageSize);
                headersMap.put("np", String.valueOf(pageNumber));
                headersMap.put("wap", "21");
                headersMap.put("source", "21");
                ApiRequests.getInstance().getWithParams(
                        getActivity(),
                        NOTIFICATION_URL,
                        this,
                        "notificationbuyer",
                        headersMap,
                        "in",
                        "0091");

            } else {
                // When offline, clear the flags so a later retry or connectivity event can fetch
                // again, then show the empty state or the footer retry.
                loadingNextPage = false;
                loadingInProgress = false;
                showEmptyState();
            }
        } catch (Exception e) {}
    }

    // ================= ResponseListener =================
    public void showProgressDialog() {
        try {
            // Each call creates a new dialog, and only the latest one is kept for
            // hideProgressDialog.
            progressDialog = ProgressDialogs.createProgressDialog(getActivity(), "Hiding...");
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {

        }
    }
    public void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignore) {

        }
    }
    @Override
    public void onSuccess(
            JSONObject response,
            String requestTag,
            LinkedHashMap requestPayload) {
        // Any response, including rd updates, closes the progress dialog.
        hideProgressDialog();
        try {
            if (requestTag != null && requestTag.equalsIgnoreCase("notificationbuyer")) {
                parseNotifications(response);;
            } else if(requestTag != null && requestTag.startsWith("notificationdel") && requestTag.equalsIgnoreCase("notification"+(String)requestPayload.get("type")+(String)requestPayload.get("nid"))){
                int position = Integer.parseInt((String)requestPayload.get("pos"));
                if(position>=0) {
                    notifications.remove(position);
                    if(adapter!=null) {
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(String requestTag) {
        hideProgressDialog();
        Logger.log("Dev here onResponse Failure requestag");
        // Only a failed listing request resets the paging state; a failed status update just
        // closes the dialog.
        if (requestTag != null && requestTag.equalsIgnoreCase("notificationbuyer")) {
            Logger.log("Dev here onResponse Failure requestag");
            loadingNextPage = false;
            loadingInProgress = false;
            showEmptyState();
        }
    }

    @Override
    public void onLoadMore() {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                // Called from the footer retry. It applies the same guards as checkLoadMore
                // without the scroll-position test, and it shows the footer's progress before
                // fetching.
                if (NetworkChecker.getInstance().isConnected(getActivity()) && !loadingInProgress && !loadingNextPage && notifications.size() > 0) {

                    boolean connected = NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance());
                    if (connected) {
                        loadingInProgress = true;
                        loadingNextPage = true;
                        pageNumber++;

                        if (adapter != null) {
                            adapter.setFooterBusy(true);
                            adapter.notifyItemChanged(adapter.getItemCount() - 1);
                        }

                        fetchNotifications();
                    }
                }
            }
        } catch (Exception ignore) {

        }
    }

}
