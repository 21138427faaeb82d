/*
 * Screen fragment that fetches notifications with a paged request, parses the JSON response into
 * NotificationItem and TabItem lists, and shows them in a ViewPager2 of tab pages linked to a
 * TabLayout. The first load starts 300 ms after the view is first inflated and goes through
 * loadNotifications; onSuccess and onFailure then lead to applyResponse or showError, which toggle
 * the shimmer, error and empty layouts. The root view is cached across view destruction, and a
 * response that cannot build the pager is kept in latestDataJObect until onCreateView reuses the
 * cached view. An EventBus subscription registered in onCreate either retries a failed load or
 * asks the current tab to refresh when a network becomes available. Selecting a tab restyles the
 * tab titles and redraws the count bubbles.
 */
package app.notifications;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.utils.JdCustomTextView;

import resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;
import app.common.AppPrefs;
import app.common.Logger;

import app.network.ApiRequests;
import app.network.ConnectivityEvent;
import app.network.NetworkChecker;
import app.network.ResponseListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class OwnerNotificationFragment extends Fragment implements ResponseListener {
    public String TAG = "NotificationFragment";
    public ViewPager2 viewPager;
    public String tabKey = "";
    public TabLayout tabLayout;
    public String url = "https://api.example/notifications?key=YOUR_API_KEY";
    public RelativeLayout errorLayout, errorDetailLayout, emptyLayout;
    public ShimmerFrameLayout shimmerLayout;
    public View emptyView;
    public TextView retryButton;

    /**
     * Sent as the "np" parameter; pageSize is sent as "ps".
     */
    public int pageNumber = 1;
    public String pageSize = "20";
    public RelativeLayout headerLayout;
    public AppBarLayout appBarLayout;
    public CoordinatorLayout coordinatorLayout;
    public TextView titleText;
    public View rootView;

    /**
     * Set once a response has built the pager or shown the empty state; the connectivity handler
     * only retries a load while this is false.
     */
    public boolean isDataLoaded = false;

    public ArrayList<NotificationItem> notificationList = new ArrayList<>();
    public ArrayList<TabItem> tabList = new ArrayList<>();

    // Response kept while the view was destroyed, applied when the view is shown again
    public JSONObject latestDataJObect = null;

    /**
     * Set in onDestroyView and cleared when onCreateView reuses the cached view. While it is true,
     * applyResponse will not attach an adapter.
     */
    public boolean isViewDestroyed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registered in onCreate rather than onCreateView so the subscription lasts across
            // view recreations; it is removed in onDestroy. EventBus throws if the same subscriber
            // registers twice, and that exception is swallowed here.
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {


        // Reusing the cached view keeps the existing pager and tabs without a reload. Any stored
        // response is applied first and then cleared so it is not applied again.
        if (rootView != null) {
            Logger.log("Alex here notification rootView " + latestDataJObect);
            isViewDestroyed = false;
            if (latestDataJObect != null) {
                applyResponse(latestDataJObect);
                latestDataJObect = null;
            }
            try {

                // Highlights the notification item in whichever kind of host activity is showing
                // the fragment.
                if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectNavItem(MainActivity.notificationNavId);
                } else if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof DefaultActivity) {
                    ((DefaultActivity) getActivity()).selectNavItem(MainActivity.notificationNavId);
                }
            } catch (Exception ex) {

            }
            return rootView;
        }

        rootView = inflater.inflate(LayoutIds.fragment_notification_holder, container, false);


        headerLayout = rootView.findViewById(ResourceIds.header_layout);
        titleText = rootView.findViewById(ResourceIds.atvTitleSideMenu);
        tabLayout = rootView.findViewById(ResourceIds.tabs);
        viewPager = rootView.findViewById(ResourceIds.viewPager);
        errorLayout = rootView.findViewById(ResourceIds.rl_error_layout);
        errorDetailLayout = rootView.findViewById(ResourceIds.rl_error_detail_layout);
        shimmerLayout = rootView.findViewById(ResourceIds.shimmerViewContainer);
        retryButton = rootView.findViewById(ResourceIds.tv_retry);
        emptyView = rootView.findViewById(ResourceIds.tv_goback);
        emptyLayout = rootView.findViewById(ResourceIds.rl_empty_layout);
        appBarLayout = rootView.findViewById(ResourceIds.appbar);
        coordinatorLayout = rootView.findViewById(ResourceIds.coordinator);


        // Hides the bottom_navigation view that sits inside this fragment's own layout.
        rootView.findViewById(ResourceIds.bottom_navigation).setVisibility(View.INVISIBLE);


        titleText.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.notification2));

        rootView.findViewById(ResourceIds.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getActivity().onBackPressed();
                } catch (Exception ex) {

                }
            }
        });


        // Created in onCreateView, so the Handler is bound to the main thread; the 300 ms delay
        // defers the network call until after the view is returned.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startLoad(OwnerNotificationFragment.this);
            }
        }, 300);

        try {

            // The cast assumes the header's parent is a FrameLayout; if it is not, the exception
            // is printed and no margin is set. The top margin equals the status bar height, which
            // pushes the header below the status bar.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) headerLayout.getLayoutParams();
            params.setMargins(0, Justdialb2bApplication.getInstance().getStatusBarHeight(), 0, 0);
            headerLayout.setLayoutParams(params);


        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Records the current time in seconds. This runs only when the view is first inflated,
        // because the cached-view path returns earlier.
        AppPrefs.putString(Justdialb2bApplication.getInstance(), "NOTIFICATION_COUNT_TIME", String.valueOf(System.currentTimeMillis() / 1000));


        return rootView;
    }

    /**
     * Sticky delivery hands over the last posted ConnectivityEvent as soon as onCreate registers,
     * when the views may not exist yet; any exception from that is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final ConnectivityEvent event) {
        try {
            if (NetworkChecker.getInstance().isNetworkAvailable(Justdialb2bApplication.getInstance())) {
                // Reloads only when the error layout is showing and nothing has loaded yet. In
                // every other case the event is passed to the current tab page, so it can check
                // for a pending refresh.
                if (errorLayout.getVisibility() == View.VISIBLE && !isDataLoaded) {

                    errorLayout.setVisibility(View.GONE);
                    errorDetailLayout.setVisibility(View.GONE);

                    loadNotifications();
                } else {
                    Fragment tabFragment = ((TabsAdapter) viewPager.getAdapter()).getFragmentAt(viewPager.getCurrentItem());
                    if (tabFragment != null && tabFragment instanceof OwnerNotificationTabFragment) {
                        ((OwnerNotificationTabFragment) tabFragment).checkPendingRefresh();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Clearing rootView makes the next onCreateView inflate a fresh layout instead of reusing this
     * one. The current tab page gets its own back handling, the adapter is detached, and onDestroy
     * then unregisters the fragment from EventBus.
     */
    public void onBackPressed() {
        try {
            rootView = null;

            int p = viewPager.getCurrentItem();
            Fragment tabFragment = ((TabsAdapter) viewPager.getAdapter()).getFragmentAt(p);
            new StringBuilder().append("frag1 catalouge====").append(tabFragment).append(this
                    .getClass().getSimpleName());
            if (tabFragment != null && tabFragment instanceof OwnerNotificationTabFragment) {
                ((OwnerNotificationTabFragment) tabFragment).onBackPressed();
                tabFragment.onDestroy();
            }

            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            onDestroy();
        } catch (Exception ex) {
            new StringBuilder().append("Exception Catalogue onbackpressed===").append(ex.getMessage());
        }
    }


    /**
     * Repeats the navigation-item selection that onResume also performs, so the highlight is set
     * when view state is restored as well.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        try {
            if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MainActivity) {

                Logger.log("Alex here jhjh 8978979 notification");

                ((MainActivity) getActivity()).selectNavItem(MainActivity.notificationNavId);
            } else if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof DefaultActivity) {

                Logger.log("Alex here jhjh auto suggest 8978979");

                ((DefaultActivity) getActivity()).selectNavItem(MainActivity.notificationNavId);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Re-selects the notification navigation item every time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MainActivity) {

                Logger.log("Alex here jhjh 8978979 notification");

                ((MainActivity) getActivity()).selectNavItem(MainActivity.notificationNavId);
            } else if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof DefaultActivity) {

                Logger.log("Alex here jhjh auto suggest 8978979");

                ((DefaultActivity) getActivity()).selectNavItem(MainActivity.notificationNavId);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Without a network it only shows the error layout. Otherwise it shows the shimmer, hides the
     * error layout, and sends the request whose tag is routed back to onSuccess or onFailure.
     */
    public final void loadNotifications() {
        try {
            if (!NetworkChecker.getInstance().isNetworkAvailable(Justdialb2bApplication.getInstance())) {

                showError();
                return;
            }

            if (shimmerLayout != null) {
                shimmerLayout.startShimmerAnimation();
                shimmerLayout.setVisibility(View.VISIBLE);
            }

            errorLayout.setVisibility(View.GONE);

            // LinkedHashMap keeps the parameters in the insertion order shown here.
            LinkedHashMap paramMap = new LinkedHashMap();
            paramMap.put("app", "gojdandroid");
            paramMap.put("ps", pageSize);
            paramMap.put("np", String.valueOf(pageNumber));
            paramMap.put("seller", "1");
            paramMap.put("filter", "leads");
            paramMap.put("wap", "21");
            paramMap.put("source", "21");
            try {
                // The stored time is read as milliseconds and sent in seconds; for example, "5000"
                // becomes "5". A blank preference sends an empty value. A value that is not a
                // number throws NumberFormatException, and the parameter is then left out
                // entirely.
                if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "leadstime", "").trim().length() > 0) {
                    paramMap.put("ageafterLead", String.valueOf(Long.parseLong(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "leadstime", "")) / 1000));
                } else {
                    paramMap.put("ageafterLead", "");
                }
            } catch (Exception ex) {
            }
            try {
                // Same conversion and fallbacks as the lead time, applied to the promotion time.
                if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "promotiontime", "").trim().length() > 0) {
                    paramMap.put("ageafterPromotion", String.valueOf(Long.parseLong(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "promotiontime", "")) / 1000));
                } else {
                    paramMap.put("ageafterPromotion", "");
                }
            } catch (Exception ex) {
            }


            // The "notification" tag passed here is what onSuccess and onFailure compare against.
            ApiRequests.getInstance().getWithParams(getActivity(), url,
                    this, "notification", paramMap, "in", "0091");


        } catch (Exception ex) {
        }

    }

    /**
     * The view hierarchy stays cached in rootView; the flag only stops applyResponse from
     * attaching an adapter to it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewDestroyed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
            // do nothing
        }
        new StringBuilder().append("onDestroy==").append(this.getClass().getSimpleName());
    }

    /**
     * Responses under any other tag are ignored.
     */
    @Override
    public void onFailure(String requestName) {
        if ("notification".equals(requestName)) {
            showError();
        }
    }

    /**
     * The retry listener checks the network again before it shows the shimmer, hides the error and
     * reloads; with no network, a tap does nothing.
     */
    public final void showError() {
        try {
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
            }

            errorLayout.setVisibility(View.VISIBLE);
            errorDetailLayout.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkChecker.getInstance().isNetworkAvailable(getActivity())) {
                        if (getShimmerLayout(OwnerNotificationFragment.this) != null) {
                            getShimmerLayout(OwnerNotificationFragment.this).startShimmerAnimation();
                            getShimmerLayout(OwnerNotificationFragment.this).setVisibility(View.VISIBLE);
                        }

                        getErrorLayout(OwnerNotificationFragment.this).setVisibility(View.GONE);

                        startLoad(OwnerNotificationFragment.this);
                    }
                }
            });
        } catch (Exception ex) {
        }


    }

    /**
     * Static accessor that returns the given fragment's errorLayout field.
     */
    public static RelativeLayout getErrorLayout(OwnerNotificationFragment fragment) {

        return fragment.errorLayout;
    }


    /**
     * Static accessor that returns the given fragment's shimmerLayout field.
     */
    public static ShimmerFrameLayout getShimmerLayout(OwnerNotificationFragment fragment) {

        return fragment.shimmerLayout;
    }

    @Override
    public void onSuccess(JSONObject data, String responseType, LinkedHashMap headerMap) {
        if ("notification".equals(responseType)) {
            applyResponse(data);
        }
    }

    /**
     * A non-empty "tabs" array is required. Without one, the empty state is shown and "list" is
     * never read. The lists are replaced with new instances rather than cleared, so earlier lists
     * passed to an adapter are not changed.
     */
    public final void applyResponse(JSONObject data) {
        try {

            Logger.log("Alex here data " + data);
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
            }

            errorLayout.setVisibility(View.GONE);
            if (data.optJSONArray("tabs") != null && data.optJSONArray("tabs").length() > 0) {
                notificationList = new ArrayList<>();
                tabList = new ArrayList<>();

                if (data.optJSONArray("list") != null && data.optJSONArray("list").length() > 0) {


                    JSONArray catArray = data.optJSONArray("list");
                    for (int i = 0; i < catArray.length(); i++) {
                        try {
                            // Each list entry's "msg" object is parsed with Gson, and entries
                            // without one are skipped. The entry's sibling "age" is copied onto
                            // the item; optLong gives 0 when it is missing. Each entry has its own
                            // try, so one bad entry does not drop the rest.
                            JSONObject subCatOb = catArray.optJSONObject(i).optJSONObject("msg");
                            if (subCatOb != null) {
                                NotificationItem catItem = Justdialb2bApplication.getInstance().gson.fromJson(subCatOb.toString(), NotificationItem.class);
                                try {
                                    catItem.setAge(catArray.optJSONObject(i).optLong("age"));
                                } catch (Exception ex) {
                                }
                                notificationList.add(catItem);
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
                if (data.optJSONArray("tabs") != null && data.optJSONArray("tabs").length() > 0) {
                    JSONArray filtersArray = data.optJSONArray("tabs");

                    for (int j = 0; j < filtersArray.length(); j++) {
                        JSONObject productCatOb = filtersArray.optJSONObject(j);
                        if (productCatOb != null) {
                            // Each tab object becomes a TabItem; entries that are not JSON objects
                            // are skipped.
                            TabItem tabItem = Justdialb2bApplication.getInstance().gson.fromJson(productCatOb.toString(), TabItem.class);
                            tabList.add(tabItem);
                        }
                    }
                }


                // The pager is built only once: the view pager must exist, have no adapter yet,
                // and belong to a live view.
                if (viewPager != null && viewPager.getAdapter() == null && !isViewDestroyed) {
                    TabsAdapter pagerAdapter;

                    pagerAdapter = new TabsAdapter(this);

                    // optString yields an empty string when "default_tab" is missing.
                    pagerAdapter.setData(tabList, notificationList, data.optString("default_tab"));
                    viewPager.setAdapter(pagerAdapter);
                    // The offscreen limit is the smaller of the tab count and 2; for example, 5
                    // tabs give 2 and 1 tab gives 1.
                    if (tabList.size() > 2) {
                        viewPager.setOffscreenPageLimit(2);
                    } else {
                        viewPager.setOffscreenPageLimit(tabList.size());
                    }


                    // The configuration strategy leaves tabs blank, because each tab's content
                    // comes from the custom views set after attach.
                    TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(TabLayout.Tab tab, int position) {
                        }
                    });

                    tabLayoutMediator.attach();


                    // Only onPageSelected does work: it restyles the tabs using the TabItem at the
                    // new position.
                    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageScrollStateChanged(int position) {
                            super.onPageScrollStateChanged(position);


                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        }

                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);


                            selectTab(OwnerNotificationFragment.this, position, getTabs(OwnerNotificationFragment.this).get(position));
                        }
                    });


                    // This must run after attach, because the mediator creates the tabs when it
                    // attaches.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        tabLayout.getTabAt(i).setCustomView(createTabView(i, tabList));
                    }

                    // The initial styling treats page 0 as selected, which also zeroes the first
                    // tab's count.
                    updateTabStyles(0, tabList.get(0));
                    isDataLoaded = true;
                } else {
                    // The response is kept so it can be reapplied when the cached view is reused,
                    // and the existing adapter is notified.
                    Logger.log("Alex here notification rootView to save");
                    latestDataJObect = data;
                    viewPager.getAdapter().notifyDataSetChanged();
                }
            } else {
                // Marking the data as loaded stops the connectivity handler from retrying; tapping
                // the empty layout navigates back.
                emptyView.setVisibility(View.VISIBLE);
                emptyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().onBackPressed();
                        }
                    }
                });
                isDataLoaded = true;
            }
        } catch (Exception ex) {
            Logger.log("Alex here notification rootView to save" + ex.getMessage());

        }
    }


    /**
     * Static wrapper so anonymous classes can start a load on a given fragment.
     */
    public static void startLoad(OwnerNotificationFragment fragment) {
        fragment.loadNotifications();
        return;
    }


    /**
     * Counts of 10 or more show "9+", counts from 1 to 9 show the number, and 0 or less hides the
     * bubble; for example, 12 shows "9+" and 7 shows "7".
     */
    public View createTabView(int position, ArrayList<TabItem> tabList) {
        View tab = LayoutInflater.from(getActivity()).inflate(LayoutIds.custom_tab, null);

        TextView tabTV = tab.findViewById(ResourceIds.tv_tab_name);
        tabTV.setText(tabList.get(position).getTitle());

        TextView tvBubbleCount = tab.findViewById(ResourceIds.tv_bubble_count);

        CardView cardBubbleCount = tab.findViewById(ResourceIds.card_bubble_count);

        try {
            if (tabList.get(position).getCount() > 0) {
                if (tabList.get(position).getCount() >= 10) {
                    tvBubbleCount.setText("9+");
                } else {
                    tvBubbleCount.setText(String.valueOf(tabList.get(position).getCount()));
                }
                tvBubbleCount.setVisibility(View.VISIBLE);
                cardBubbleCount.setVisibility(View.VISIBLE);
            } else {
                tvBubbleCount.setVisibility(View.GONE);
                cardBubbleCount.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }

        return tab;
    }


    /**
     * Static wrapper that passes the position and tab item to updateTabStyles.
     */
    public static void selectTab(OwnerNotificationFragment fragment, int position, TabItem tabItem) {
        fragment.updateTabStyles(position, tabItem);
        return;
    }

    /**
     * Static accessor that returns the given fragment's tabList field.
     */
    public static ArrayList<TabItem> getTabs(OwnerNotificationFragment fragment) {
        return fragment.tabList;
    }

    /**
     * The TabLayout's first child is the strip that holds one view per tab. The selected tab gets
     * the semibold font in black, and the others get the regular font in black_500.
     */
    public final void updateTabStyles(int position, TabItem tabItem) {
        try {
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            int tabsCount = vg.getChildCount();
            ViewGroup vgTab = null;
            TextView tabTextView = null;
            TextView tvBubbleCount = null;

            CardView cardBubbleCount = null;

            Logger.log("Alex here tab count " + tabsCount);

            // Zeroing the selected tab's count before the loop hides its bubble, so selecting a
            // tab clears its badge.
            tabItem.setCount(0L);
            for (int j = 0; j < tabsCount; j++) {
                vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildsCount = vgTab.getChildCount();

                tabTextView = (JdCustomTextView) vgTab.findViewById(ResourceIds.tv_tab_name);
                if (tabTextView != null) {
                    if (j == position) {
                        tabTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Semibold.ttf"));
                        tabTextView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.black));

                    } else {
                        tabTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf"));
                        tabTextView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.black_500));
                    }

                }
                tvBubbleCount = (TextView) vgTab.findViewById(ResourceIds.tv_bubble_count);
                cardBubbleCount = (CardView) vgTab.findViewById(ResourceIds.card_bubble_count);

                try {
                    // tabList is indexed by the tab view's position j; an index or missing-view
                    // exception affects only that tab's bubble.
                    if (tabList.get(j).getCount() > 0) {
                        if (tabList.get(j).getCount() >= 10) {
                            tvBubbleCount.setText("9+");
                        } else {
                            tvBubbleCount.setText(String.valueOf(tabList.get(j).getCount()));
                        }
                        tvBubbleCount.setVisibility(View.VISIBLE);
                        cardBubbleCount.setVisibility(View.VISIBLE);
                    } else {
                        tvBubbleCount.setVisibility(View.GONE);
                        cardBubbleCount.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {

                }
            }
        } catch (Exception ex) {

        }
    }


}
