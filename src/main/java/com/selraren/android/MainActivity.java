/*
 * Hosts the home screen: a header with a search box and city label, a tab strip whose pages come
 * from a server tab list, a bottom navigation bar, and one fragment container over which every
 * other screen is stacked. Each stacked screen is committed under a tag made of a prefix plus
 * fragmentCounter, and that counter value is pushed onto fragmentStack, so later code finds the
 * top screen by prefix plus the last stack entry. Every pop path shrinks that list and re-seeds it
 * with 0 when it empties. pauseHome sets the paused flag and onResume clears it; while it is set,
 * city writes, footer rebuilds and the toolkit tour are deferred. Server replies come back through
 * onSuccess, routed by request tag, and tab data, counts, search hints and the banner ratio are
 * kept in shared preferences so the next launch can draw from them before the network answers.
 */
package com.selraren.android;

import remoteconfig.ConfigSettings;
import remoteconfig.RemoteConfig;

import referral.ReferAndEarnDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import app.filter.B2bResultFragment;
import app.filter.CityFilterFragment2;
import app.filter.SupplierResultFragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.install.InstallState;
import com.selraren.android.ProductDetails.ProductDetailFragment2;
import com.selraren.android.ProductDetails.ProductDetailsFragment2;
import com.selraren.android.ProductDetails.ProductDetailView;
import com.selraren.android.ProductDetails.RaiseDisputeFragment;
import com.selraren.android.catalouge.model.ToolKitData;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.materialbarcode.MaterialBarcodeScannerActivity;
import com.selraren.android.newvoice.SpeechActionActivity;
import com.selraren.android.utils.ForegroundBackgroundListener;

import app.home.CategoryFilterFragment;
import app.category.CategoryTabsFragment;
import app.home.HomeAllTabFragment;
import app.home.HomeAllTabFragment2;
import app.home.MiniVideoOverlay;
import app.home.ProductItem;
import app.home.TabItem;
import app.home.TabPagerAdapter2;

import core.AnimIds;
import app.resources.AppUtils;
import core.ColorIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import core.FontIds;
import app.resources.LayoutIds;
import core.MenuIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.home2.IndustryMarketFragment;
import app.home2.IndustryTabFragment;

import app.common.AppPrefs;
import app.common.FontSpan;
import app.common.LocaleHelper;
import app.common.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import address.AddressFormFragment;
import app.address.AddressFragment;

import app.location.LocationCallbacks;
import app.location.LocationHelper;

import tooltip.ToolkitPopup;
import tooltip.ToolkitTour;

import app.autosuggest.AutoSuggestFragment;
import app.autosuggest.CityPickListener;

import app.network.ApiRequests;
import app.network.ConnectivityEvent;
import app.network.NetworkChecker;
import app.network.ResponseListener;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.notifications.NotificationFragment;
import app.notifications.OwnerNotificationFragment;

import app.leads.LeadDetailFragment;
import app.leads.LeadsFragment;
import app.leads.SupportFragment;
import app.leads.HelpMenuFragment;
import app.leads.ProfileFragment;
import app.leads.AboutFragment;

import catalogue.CatalogueFragment2;
import app.orders.OrderDetailFragment;
import app.orderdetails.HelpFragment;
import app.review.ReviewsFragment;
import app.review.RateBusinessFragment;
import app.gallery.BusinessImagesFragment;
import app.webview.InternalWebFragment;
import app.permissions.PermissionHelper;
import barcode.BarcodeScanner;
import barcode.BarcodeScannerBuilder;
import vision.Barcode;
import app.speech.SpeechState;
import helpers.PageHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.events.FooterVisibilityEvent;
import app.events.HomeReloadEvent;
import app.events.HomeTabVisibleEvent;
import app.events.IntroEvent;
import app.events.ProfileUpdatedEvent;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Besides being the host screen, the activity is its own listener for fullscreen video playback,
 * network replies, city picks and location results, so all those callbacks land in methods of this
 * class and can touch its fields directly.
 */
public class MainActivity extends FragmentActivity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, ResponseListener, CityPickListener, LocationCallbacks {
    // Navigation menu item IDs
    public static int homeNavId = ResourceIds.navHome;
    /**
     * Public statics that mirror the resource ids, used as arguments to selectNavItem so
     * programmatic selections read as names; being non-final, any code can reassign them.
     */
    public static int searchNavId = ResourceIds.navSearch;
    public static int notificationNavId = ResourceIds.navNotification;
    public static int profileNavId = ResourceIds.navProfile;
    public static int rfqNavId = ResourceIds.navRfq;
    public static int leadsNavId = ResourceIds.navLeads;

    /**
     * Request code compared in onActivityResult; a RESULT_OK reply carrying a JSON string in its
     * data extra is parsed and handed to handleB2bResult, and a parse failure is swallowed.
     */
    public static int b2bRequestCode = 1117;

    /**
     * The fragment host for every stacked screen; its bottom margin is set to 0 whenever the
     * navigation bar hides and back to 50dp when it shows, so content never sits under the bar or
     * leaves a gap.
     */
    public FrameLayout contentContainer;
    /**
     * Holds a web page's custom video view while fullscreen; onBackPressed checks its visibility
     * before anything else and tears it down instead of popping fragments.
     */
    public FrameLayout fullscreenContainer;
    public BottomNavigationView bottomNavigation;

    /**
     * Added as an observer of the whole process lifecycle in onCreate, not of this activity, so it
     * sees the app as a whole move between foreground and background.
     */
    public ForegroundBackgroundListener foregroundBackgroundListener;

    public RelativeLayout headerLayout;

    public AppCompatMultiAutoCompleteTextView searchBox;

    /**
     * Floating video overlay shown over home; pauseHome hides it when screens are stacked and only
     * pauses it on bare home, and onResume restores it once the back stack is empty.
     */
    public MiniVideoOverlay popupManager;

    public TextView locationText;
    /**
     * Replaced with a new main-looper handler each time the search hint starts its three-second
     * delay in updatePlaceholderBanner.
     */
    public Handler animationHandler;

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public LinearLayout tabContainer;
    public ShimmerFrameLayout shimmerLayout;
    public RelativeLayout loadingLayout;
    public RelativeLayout retryLayout;
    public TextView retryButton;

    /**
     * Created once on the first successful tab load; later loads swap its tab list and notify the
     * pager rather than building a new adapter.
     */
    public TabPagerAdapter2 adapter;

    public RelativeLayout headerContainer;
    /**
     * Two stacked header layers cross-faded by updateHeaderTransparency; their heights are forced
     * to the header container's measured height so the fade covers the same area.
     */
    public View headerPrimary, headerSecondary;
    public AppCompatImageView searchButton, placeholderIcon;
    public TextView placeholderText;
    /**
     * Assigned from the industry bar view; tapping it opens the industry market screen, and it is
     * made visible when the last tab is selected or when the tab strip scrolls past its measured
     * width.
     */
    public RelativeLayout voiceBar;
    public AppCompatImageView searchIcon;
    /**
     * Scan entry point; its click handler asks for the camera under 3003 and opens the scanner at
     * once when the permission is already there.
     */
    public RelativeLayout scanButton;

    /**
     * Skip button for the tour; both it and toolkitContainer are shown for the first run and
     * hidden when the tour completes or is skipped.
     */
    public ExtendedFloatingActionButton toolkitFab;
    public FrameLayout toolkitContainer;
    public ToolkitTour toolkitTour;
    /**
     * Single feature tip; showFeatureTip uses whether this is null as an on/off toggle, and the
     * tip's own dismiss events set it back to null.
     */
    public ToolkitPopup tipDialog;

    /**
     * Parent view passed to the overlay each time a video is shown.
     */
    public FrameLayout bottomContainer;

    /**
     * Set by the sticky IntroEvent subscriber, then consumed once by onResume, which clears it and
     * offers at most one feature tip.
     */
    public boolean introEventReceived;

    /**
     * Stays null until startAppUpdateCheck creates it after the tabs are shown.
     */
    public AppUpdateManager appUpdateManager;

    /**
     * Last measured gap between the root view height and the visible window frame; the layout
     * listener returns at once while the gap is unchanged, so each keyboard change is handled a
     * single time.
     */
    public int keyboardHeight = 0;
    /**
     * Starts true and is set false after the first layout pass whose gap differs; the restore
     * branch in setupKeyboardListener only runs once it is false, so the very first non-keyboard
     * change does not schedule a restore.
     */
    public boolean navVisible = true;
    /**
     * Lower-cased country code chosen in onCreate; falls back to in when neither the stored
     * running country nor detection yields one.
     */
    public String countryCode = "";

    /**
     * Request tags routed in onSuccess: the data tag and the refresh tag both feed
     * populateHomeTabs, while the cache tag only rewrites the stored tab data and never touches
     * the pager.
     */
    public String homeFragmentTag = "HomeFragment";
    public String homeTabDataTag = "home_tab_data";
    public String homeTabCacheTag = "home_tab_data_cache";
    public String homeTabRefreshTag = "home_tab_refresh_data";

    /**
     * Raw list of TabItem objects in server order; positions match ViewPager positions, so
     * onTabChanged and the page listeners look tabs up by page index.
     */
    public ArrayList tabList = new ArrayList();
    /**
     * Counter values of the screens stacked over home, top last. Example: the delayed
     * pushHomeAndRefresh stores 0; opening search then commits tag prefix plus 1 and profile tag
     * prefix plus 2, giving [0, 1, 2]; one back press leaves [0, 1], so the next top lookup builds
     * prefix plus 1.
     */
    public ArrayList fragmentStack = new ArrayList();
    /**
     * Next tag suffix; it only grows until a return to bare home resets it to 0 and re-pushes 0,
     * so no two live screens share a suffix.
     */
    public int fragmentCounter = 0;
    /**
     * Set true once tabs are bound to the pager from either the cache or a reply.
     */
    public boolean tabsLoaded = false;

    /**
     * Last bottom item the user chose; after a login that ends logged out from a webview caller,
     * the bar is reselected to this item.
     */
    public int selectedNavId = ResourceIds.navHome;

    /**
     * Measured height of the header container in pixels, copied onto both header layers.
     */
    public int headerHeight = 0;
    /**
     * Percentage of the banner height covered by the header. With the default 100,
     * updateHeaderTransparency's value fraction minus 100 is never positive, so the header keeps
     * its default look until the real figure is computed.
     */
    public int collapseStart = 100;
    /**
     * The rest of the banner percentage, 100 minus collapseStart; its half is the threshold where
     * the header and tabs switch colour sets.
     */
    public int collapseRange = 100;
    /**
     * Banner width to height as text. Example: 180:153 on a 1080px wide screen gives a banner 1080
     * * 153 / 180 = 918px tall.
     */
    public String bannerRatio = "180:153";
    /**
     * Makes checkReferral send the validation request at most once for this activity instance,
     * even though several paths call it.
     */
    public boolean referralChecked = false;

    public boolean pendingCheck = false;
    /**
     * Makes checkRateApp ask for the notification permission only on its first run in this
     * activity instance.
     */
    public boolean notificationChecked = false;
    /**
     * Scratch rectangle filled by computeVisibleFraction and read by the three header position
     * checks, so those checks only mean something right after that fill.
     */
    public final Rect visibleRect = new Rect();

    /**
     * Set by the receiver so the deep link is opened in onResume rather than from the broadcast;
     * onResume clears it before opening.
     */
    public boolean pendingIndexing = false;
    public Intent indexingIntent = null;

    /**
     * Registered in onCreate for a private action and unregistered in onDestroy, so it only hears
     * broadcasts while this activity exists.
     */
    public BroadcastReceiver indexingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // An indexing URL wins over the leads flag: a broadcast carrying both only defers
                // the URL and does not touch the badge.
                if (intent != null && intent.getStringExtra("indexingurl") != null && intent.getStringExtra("indexingurl").trim().length() > 0) {
                    // Handled in onResume
                    pendingIndexing = true;
                    indexingIntent = intent;
                } else if (intent != null && intent.getBooleanExtra("leads", false)) {
                    showLeadsBadge();
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Makes setDefaultCity run its body once; both of its branches set it before loading tabs.
     */
    public boolean cityDefaulted = false;

    /**
     * True from the moment a referral validation request goes out until its reply settles; while
     * it is true checkReferral does not show the video overlay, so the referral dialog and the
     * video never compete.
     */
    public boolean referralPending = false;
    /**
     * Set only while a referral reply is pending; the next time home is bare (home item,
     * popAllFragments or onResume) the flag is cleared and showPendingPopup runs.
     */
    public boolean floatingPending = false;

    /**
     * Moves from 0 to 1 when the delayed fade is scheduled and from 1 to 2 when the icon fade
     * ends; in state 1 further calls to updatePlaceholderBanner do nothing.
     */
    public int searchHintState = 0; // 0=hidden, 1=icon, 2=text
    /**
     * Shared generator for picking a random search hint.
     */
    public Random random = new Random();

    /**
     * Set together with pendingFooterRefresh when a profile update arrives while paused; onResume
     * consumes this one to rebuild the footer.
     */
    public boolean footerRefreshPending = false;
    /**
     * True from pauseHome until the end of onResume; since every stacking path calls pauseHome, it
     * is also true while a screen covers home.
     */
    public boolean paused = false;
    /**
     * Request code passed to the update flow; onActivityResult takes no action for it.
     */
    public int updateRequestCode = 1000;

    /**
     * Registered in startAppUpdateCheck before the flow starts; once a flexible download finishes,
     * completeUpdate asks the update manager to install it.
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState installState) {
            // 11: update downloaded
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate();
            }
        }
    };

    public String pendingCity = "";

    public ArrayList tabDataList = new ArrayList();

    public PageHelper pageHelper = null;

    public boolean introShown = false;
    public boolean pendingToolkit = false;
    /**
     * Consumed in onResume to rerun checkReferral after a profile update that came in while
     * paused.
     */
    public boolean pendingFooterRefresh = false;
    /**
     * Mirrors whether the stored owner docid JSON array is non-empty; it picks the owner footer,
     * the leads step of the tour and which feature tip onResume offers.
     */
    public boolean hasOwnerInfo = false;

    public int fallbackTabCount = 4;

    public String notificationChannelId = "my_channel_38";

    /**
     * Called from the 300 ms post after tabs are drawn. The listener is registered before the info
     * task finishes so a download started by the flow is caught; any exception on the way is
     * swallowed and the check is simply skipped.
     */
    public final void startAppUpdateCheck() {
        try {
            appUpdateManager = AppUpdateManagerFactory.create(this);
            com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            appUpdateManager.registerListener(installStateListener);
            // The success callback runs later and hands the info to startUpdateFlow, which decides
            // whether to launch anything.
            appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> startUpdateFlow(appUpdateInfo));
        } catch (Exception e) {
        }
    }

    /**
     * Reads the rect last filled by computeVisibleFraction; a positive top means the upper part of
     * the view is scrolled out of sight.
     */
    public final boolean isHeaderAboveTop() {
        return visibleRect.top > 0;
    }

    /**
     * Both availability values start the same flow with updateRequestCode, but the in-progress
     * value skips the allowed-type check so a running update can be picked up again; any other
     * value does nothing.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        // 2: update available, 3: developer triggered update in progress; update type 0: flexible
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(0)) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, this, updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateInfo.updateAvailability() == 3) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, this, updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Touch handler for the search box: only ACTION_DOWN opens the search screen, without
     * transition animations, and consumes the event; other actions return false.
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                Fragment f = new AutoSuggestFragment();
                Bundle b = new Bundle();
                // Search starts from the saved user city; area is always sent empty from home.
                b.putString("city", AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_user_city"));
                b.putString("area", "");

                f.setArguments(b);
                // Tag and back stack name are both prefix plus counter, and the counter is pushed
                // then incremented, so fragmentStack's last entry equals this screen's suffix.
                t.replace(ResourceIds.fragmentContainer, f, DeepLinkHandler.AUTO_SUGGEST_TAG + fragmentCounter);
                t.addToBackStack(DeepLinkHandler.AUTO_SUGGEST_TAG + fragmentCounter);
                t.commit();
                fragmentStack.add(fragmentCounter);
                fragmentCounter = fragmentCounter + 1;
                // pauseHome() is called by hand so the home page pauses its tab, hides or pauses the
                // popup and sets paused while a fragment covers it.
                pauseHome();
            } catch (Exception e) {
            }

            // Consuming the press keeps the box from taking focus, so the keyboard does not open
            // over home.
            return true;
        }
        return false;
    }

    /**
     * Unlike the touch path, this reuses a visible search screen on top instead of stacking
     * another, and adds slide animations.
     */
    public final void loadSearchTab() {
        try {
            // The hidden-home event goes out before any transaction, so subscribers hear it even
            // when opening the screen then fails.
            HomeTabVisibleEvent visibleEvent = new HomeTabVisibleEvent(false);
            EventBus.getDefault().post(visibleEvent);
        } catch (Exception e) {
        }

        try {
            new StringBuilder().append("lauchSearchFragement fragment===")
                    .append(getClass().getSimpleName());
            Fragment f = null;
            // With an empty stack there is no top tag to look up, so f stays null and a new search
            // screen is always opened.
            if (fragmentStack.size() > 0) {
                f = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.AUTO_SUGGEST_TAG + fragmentStack.get(fragmentStack.size() - 1));
            }
            // Only a visible search screen on top blocks a new one; one not found, or found but
            // hidden behind others, leads to a fresh instance.
            if (f == null || !f.isVisible()) {
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                Fragment f2 = new AutoSuggestFragment();
                Bundle b = new Bundle();
                b.putString("city", AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_user_city"));
                b.putString("area", "");
                f2.setArguments(b);
                t.setCustomAnimations(AnimIds.enter, AnimIds.exit, AnimIds.popEnter, AnimIds.popExit);
                t.replace(ResourceIds.fragmentContainer, f2, DeepLinkHandler.AUTO_SUGGEST_TAG + fragmentCounter);
                t.addToBackStack(DeepLinkHandler.AUTO_SUGGEST_TAG + fragmentCounter);
                t.commit();
                fragmentStack.add(fragmentCounter);
                fragmentCounter = fragmentCounter + 1;
                pauseHome();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears the stored unread count for the running country, redraws the badge (which then
     * hides), and opens owner or plain notifications depending on the stored owner docid array.
     */
    public final void loadNotificationsTab() {
        try {
            HomeTabVisibleEvent visibleEvent = new HomeTabVisibleEvent(false);
            EventBus.getDefault().post(visibleEvent);
        } catch (Exception e) {
        }

        try {
            String countryCode = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
            // Writing 0 makes applyBadgeCount take its hide branch on the redraw that follows.
            AppPrefs.putString(Justdialb2bApplication.getInstance(), AppUtils.getCountryKey("NEW_NOTIFICATION_COUNT", countryCode), "0");

            updateNotificationBadge();
        } catch (Exception e) {
        }
        try {
            new StringBuilder().append("foooter docid====")
                    .append(AppPrefs.getString(Justdialb2bApplication.getInstance(), "owner_info_docid", ""));

            // The docid preference holds a JSON array as text. A non-empty array opens owner
            // notifications; an empty array, invalid JSON or a missing value all fall back to the
            // plain list. Example: [] gives the plain list.
            if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "owner_info_docid", "") != null
                    && AppPrefs.getString(Justdialb2bApplication.getInstance(), "owner_info_docid", "").length() > 0) {
                try {
                    JSONArray arr = new JSONArray(AppPrefs.getString(Justdialb2bApplication.getInstance(), "owner_info_docid", ""));
                    if (arr.length() > 0) {
                        openOwnerFragment();
                    } else {
                        openNotificationFragment();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    openNotificationFragment();
                }
            } else {
                openNotificationFragment();
            }
        } catch (Exception e) {
        }
    }

    /**
     * If profile is already the visible top screen it is refreshed in place; otherwise a new
     * profile screen is stacked with an empty argument bundle.
     */
    public final void loadProfileTab() {
        try {
            HomeTabVisibleEvent visibleEvent = new HomeTabVisibleEvent(false);
            EventBus.getDefault().post(visibleEvent);
        } catch (Exception e) {
        }

        try {
            Fragment f = null;
            if (fragmentStack.size() > 0) {
                f = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.PROFILE_TAG + fragmentStack.get(fragmentStack.size() - 1));
            }
            if (f != null && f.isVisible()) {
                ((ProfileFragment) f).refresh();
            } else {
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                Fragment f2 = new ProfileFragment();
                Bundle b = new Bundle();

                f2.setArguments(b);
                t.setCustomAnimations(AnimIds.enter, AnimIds.exit, AnimIds.popEnter, AnimIds.popExit);
                t.replace(ResourceIds.fragmentContainer, f2, DeepLinkHandler.PROFILE_TAG + fragmentCounter);
                t.addToBackStack(DeepLinkHandler.PROFILE_TAG + fragmentCounter);
                t.commit();
                fragmentStack.add(fragmentCounter);
                fragmentCounter = fragmentCounter + 1;
                pauseHome();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only acts while page 0 is current; the page is fetched through instantiateItem and refreshed
     * only if it is the first-tab fragment type.
     */
    public void refreshCurrentTab() {
        try {
            if (viewPager.getCurrentItem() == 0) {
                Fragment f3 = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                if (f3 != null && f3 instanceof HomeAllTabFragment2) {
                    ((HomeAllTabFragment2) f3).startRefresh();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Maps a style code to the indicator colour: 1 gives the collapsed-header colour, 2 the
     * selected-tab colour, any other value the indicator colour. Every caller in this class passes
     * 2.
     */
    public void updateTabIndicator(int tabsCount) {
        try {
            Logger.log("Sam here tabsCount selected " + tabsCount);
            if (tabsCount == 1) {
                // Drops any colour filter left on the indicator drawable before the new colour is
                // set.
                tabLayout.getTabSelectedIndicator().clearColorFilter();

                tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.headerCollapsed));

            } else {

                if (tabsCount == 2) {
                    tabLayout.getTabSelectedIndicator().clearColorFilter();

                    tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.tabSelected));

                } else {
                    tabLayout.getTabSelectedIndicator().clearColorFilter();

                    tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.tabIndicator));

                }

            }
        } catch (Exception e) {

        }

    }

    /**
     * Works on the second bar item (index 1) and tags its badge with view id 300, so the next call
     * finds and removes the old badge before inflating a fresh one; updateLeadsBadge decides
     * whether the new one is attached.
     */
    public void showLeadsBadge() {
        try {
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(1);

            // Without this removal each count update would add another badge view to the item.
            if (itemView.findViewById(300) != null) {
                itemView.removeView(itemView.findViewById(300));
            }

            // Inflated against the menu view for layout params only; it is not attached until
            // updateLeadsBadge adds it.
            View badgeView = LayoutInflater.from(this).inflate(LayoutIds.badgeLayout, menuView, false);
            TextView textView = (TextView) badgeView.findViewById(ResourceIds.badgeText);
            badgeView.setId(300);

            updateLeadsBadge(textView, itemView, badgeView);

        } catch (Exception e) {

        }
    }

    /**
     * Same reuse rule as loadSearchTab: a visible notifications screen on top blocks a duplicate,
     * anything else stacks a new one.
     */
    public final void openNotificationFragment() {
        try {
            HomeTabVisibleEvent visibleEvent = new HomeTabVisibleEvent(false);
            EventBus.getDefault().post(visibleEvent);
        } catch (Exception e) {
        }
        try {
            Fragment f = null;
            if (fragmentStack.size() > 0) {
                f = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.NOTIFICATION_TAG + fragmentStack.get(fragmentStack.size() - 1));
            }
            if (f == null || !f.isVisible()) {
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                Fragment f2 = new NotificationFragment();
                Bundle b = new Bundle();

                f2.setArguments(b);
                t.setCustomAnimations(AnimIds.enter, AnimIds.exit, AnimIds.popEnter, AnimIds.popExit);
                t.replace(ResourceIds.fragmentContainer, f2, DeepLinkHandler.NOTIFICATION_TAG + fragmentCounter);
                t.addToBackStack(DeepLinkHandler.NOTIFICATION_TAG + fragmentCounter);
                t.commit();
                fragmentStack.add(fragmentCounter);
                fragmentCounter = fragmentCounter + 1;
                pauseHome();
            }
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    /**
     * Opens the owner notifications over home, as openNotificationFragment does for the plain list.
     */
    public final void openOwnerFragment() {
        try {
            Fragment f = null;
            if (fragmentStack.size() > 0) {
                // Looks for an owner screen on top; the hidden-home event is not posted here,
                // since loadNotificationsTab has already posted it on that path.
                f = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.OWNER_NOTIFICATION_TAG + fragmentStack.get(fragmentStack.size() - 1));
            }
            if (f == null || !f.isVisible()) {
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                Fragment f2 = new OwnerNotificationFragment();
                f2.setArguments(new Bundle());
                t.setCustomAnimations(AnimIds.enter, AnimIds.exit, AnimIds.popEnter, AnimIds.popExit);
                t.replace(ResourceIds.fragmentContainer, f2, DeepLinkHandler.OWNER_NOTIFICATION_TAG + fragmentCounter);
                t.addToBackStack(DeepLinkHandler.OWNER_NOTIFICATION_TAG + fragmentCounter);
                t.commit();
                fragmentStack.add(fragmentCounter);
                fragmentCounter = fragmentCounter + 1;
                pauseHome();
            }
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    /**
     * Badges the fourth bar item (index 3) only after checking its id is the notifications item,
     * since the inflated menu can change; the badge uses view id 100 so the next call can remove
     * it first.
     */
    public final void updateNotificationBadge() {
        try {
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
            View child = menuView.getChildAt(3);

            if (child.getId() == ResourceIds.navNotification) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) child;

                if (itemView.findViewById(100) != null) {
                    itemView.removeView(itemView.findViewById(100));
                }

                View badgeView = LayoutInflater.from(this).inflate(LayoutIds.badgeLayout, menuView, false);
                badgeView.setId(100);
                TextView textView = (TextView) badgeView.findViewById(ResourceIds.badgeText);

                applyBadgeCount(textView, itemView, badgeView);
            }
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    /**
     * Reads the stored count for the running country: above 9 shows 9+, 1 to 9 shows the stored
     * text, 0 or less hides. Only the visible cases attach the badge and shake the icon. A
     * non-numeric value throws in parseInt and ends in the catch with no badge. Example: 12 shows
     * 9+, 4 shows 4.
     */
    public final void applyBadgeCount(TextView textView, BottomNavigationItemView itemView, View badgeView) {
        try {
            String countryCode = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
            int notificationCount = Integer.parseInt(AppPrefs.getString(Justdialb2bApplication.getInstance(),
                    AppUtils.getCountryKey("NEW_NOTIFICATION_COUNT", countryCode), "0"));

            if (notificationCount > 9) {
                textView.setText("9+");
                textView.setVisibility(View.VISIBLE);
                itemView.addView(badgeView);
                try {
                    Animation shakeAnim = AnimationUtils.loadAnimation(Justdialb2bApplication.getInstance(), AnimIds.shake);
                    View iconView = itemView.getChildAt(0);
                    iconView.startAnimation(shakeAnim);
                } catch (Exception e) {
                    // Handle animation exception
                }
            } else if (notificationCount > 0) {
                // Shows the stored string itself rather than the parsed number, so a stored 07
                // passes the check as 7 but displays as 07.
                textView.setText(AppPrefs.getString(Justdialb2bApplication.getInstance(),
                        AppUtils.getCountryKey("NEW_NOTIFICATION_COUNT", countryCode), "0"));
                textView.setVisibility(View.VISIBLE);
                itemView.addView(badgeView);
                try {
                    Animation shakeAnim = AnimationUtils.loadAnimation(Justdialb2bApplication.getInstance(), AnimIds.shake);
                    View iconView = itemView.getChildAt(0);
                    iconView.startAnimation(shakeAnim);
                } catch (Exception e) {
                    // Handle animation exception
                }
            } else {
                textView.setVisibility(View.GONE);
                textView.setText("2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * General stacking helper: the caller's bundle becomes the fragment's arguments, and TAG_ID
     * plus the counter becomes both tag and back stack name, so later lookups by that prefix plus
     * the last stack entry find this screen.
     */
    public void openFragment(Activity activity, Fragment fragment, Bundle extras, String TAG_ID) {
        try {
            Logger.log(" lee here on " + fragment);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragment.setArguments(extras);
            transaction.setCustomAnimations(AnimIds.enter, AnimIds.exit, AnimIds.popEnter, AnimIds.popExit);
            transaction.replace(ResourceIds.fragmentContainer, fragment, TAG_ID + fragmentCounter);
            transaction.addToBackStack(TAG_ID + fragmentCounter);
            transaction.commit();
            fragmentStack.add(fragmentCounter);
            fragmentCounter = fragmentCounter + 1;
            pauseHome();
        } catch (Exception e) {
            Logger.log(" lee here on click onHomTabItemListClick result page uiyiuyiui" + e.getMessage());
        }
    }

    /**
     * Run 200 ms after onCreate: with the counter still 0 it pushes 0 as the home entry, so
     * fragmentStack is never empty for top-tag lookups, then runs the one-time city defaulting
     * that loads tabs.
     */
    public final void pushHomeAndRefresh() {
        fragmentStack.add(fragmentCounter);
        fragmentCounter = fragmentCounter + 1;

        setDefaultCity();
    }

    /**
     * Rebuilds the bottom menu from the owner docid array: a non-empty array gives the owner menu
     * with a leads badge, anything else the default menu; hasOwnerInfo is set to match in every
     * branch.
     */
    public void updateFooterFromOwnerInfo() {
        try {
            Logger.log("Sam here setFooter home 745897498793");

            new StringBuilder().append("foooter docid====")
                    .append(AppPrefs.getString(Justdialb2bApplication.getInstance(), "owner_info_docid", ""));

            if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "owner_info_docid", "") != null
                    && AppPrefs.getString(Justdialb2bApplication.getInstance(), "owner_info_docid", "").length() > 0) {
                try {
                    JSONArray arr = new JSONArray(AppPrefs.getString(Justdialb2bApplication.getInstance(), "owner_info_docid", ""));
                    if (arr.length() > 0) {
                        setFooterWithOwner();

                        hasOwnerInfo = true;
                    } else {
                        setFooterWithoutOwner();

                        hasOwnerInfo = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setFooterWithoutOwner();

                    hasOwnerInfo = false;
                }

            } else {
                setFooterWithoutOwner();

                hasOwnerInfo = false;
            }
        } catch (Exception e) {

        }
    }

    /**
     * True when the visible part of the view ends inside it, meaning its lower part is clipped.
     */
    public final boolean isHeaderBelowView(int viewHeight) {
        return visibleRect.bottom > 0 && visibleRect.bottom < viewHeight;
    }

    /**
     * Both edges negative means the rect lies wholly above, and computeVisibleFraction reports 0.
     */
    public final boolean isHeaderAboveTopCheck() {
        return visibleRect.bottom < 0 && visibleRect.top < 0;
    }

    /**
     * Returns how much of the view's height is visible, 0 to 100. getLocalVisibleRect fills
     * visibleRect in the view's own coordinates; a clipped top gives (height - top) * 100 /
     * height, a clipped bottom gives bottom * 100 / height. Example: height 400 with top 100 gives
     * 75; with bottom 100 gives 25.
     */
    public int computeVisibleFraction(View view) {
        try {
            if (view == null) return 0;

            view.getLocalVisibleRect(visibleRect);
            int viewHeight = view.getHeight();

            if (isHeaderAboveTop()) {
                // Integer arithmetic, so 75.9 percent becomes 75; a view of height 0 throws on
                // division and the catch returns 0.
                return (viewHeight - visibleRect.top) * 100 / viewHeight;
            } else if (isHeaderBelowView(viewHeight)) {
                return (visibleRect.bottom * 100 / viewHeight);
            } else if (isHeaderAboveTopCheck()) {
                return 0;
            }
            // Neither edge clipped, so the view counts as fully visible.
            return 100;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Cross-fades the header layers and recolours the tabs as the given view scrolls; calls for
     * any tab other than the current one return at once, so a hidden page never drives the header.
     * A null view restores the default look.
     */
    public void updateHeaderTransparency(View view, int tabIndex) {
        try {
            if (tabIndex != getCurrentTabIndex()) {
                return;
            }

            if (view == null) {
                headerPrimary.setAlpha(1.0f);
                headerSecondary.setAlpha(0.0f);
                try {
                    if (voiceBar.getVisibility() == View.VISIBLE) {
                        DrawableCompat.setTint(searchIcon.getDrawable(), ColorUtils.setAlphaComponent(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.iconTint), 255));
                    }
                } catch (Exception e) {
                    // Handle exception silently
                }
                try {
                    headerLayout.setBackgroundResource(DrawableIds.headerBackground);
                } catch (Exception e) {
                    // Handle exception silently
                }
            } else {
                Logger.log("Sam here header heightvisibility percentage  " + computeVisibleFraction(view));
                // visibleHeight is the visible percentage minus collapseStart. Example:
                // collapseStart 20 and 80 percent visible give 60 over a span of 80, so the
                // primary layer gets alpha 1 - 60/80 = 0.25 and the secondary 0.75.
                int visibleHeight = computeVisibleFraction(view) - collapseStart;

                if (visibleHeight > 0) {
                    headerPrimary.setAlpha(1.0f - (float) visibleHeight / (float) (100 - collapseStart));
                    headerSecondary.setAlpha((float) visibleHeight / (float) (100 - collapseStart));
                    try {
                        if (voiceBar.getVisibility() == View.VISIBLE) {
                            // At or beyond half the range the icon takes the collapsed colour.
                            // Integer halving applies: visibleHeight 61 and collapseRange 80 give
                            // alpha 30/40 = 0.75.
                            if (visibleHeight >= collapseRange / 2) {

                                float alpha = ((float) (visibleHeight / 2)) / ((float) (collapseRange / 2));
                                DrawableCompat.setTint(searchIcon.getDrawable(), ColorUtils.setAlphaComponent(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.headerCollapsed), (int) (alpha * 255)));

                            } else {
                                // Below half the range the normal tint fades out instead:
                                // visibleHeight 20 and range 80 give 1 - 10/40 = 0.75.
                                float alpha = 1 - ((float) (visibleHeight / 2)) / ((float) (collapseRange / 2));
                                DrawableCompat.setTint(searchIcon.getDrawable(), ColorUtils.setAlphaComponent(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.iconTint), (int) (alpha * 255)));

                            }
                        }
                    } catch (Exception e) {
                        // Handle exception silently
                    }
                    try {
                        // The background switches at the same halfway point as the icon, so both
                        // change together.
                        if (visibleHeight >= collapseRange / 2) {
                            headerLayout.setBackgroundResource(DrawableIds.headerBackgroundCollapsed);

                        } else {
                            headerLayout.setBackgroundResource(DrawableIds.headerBackground);

                        }
                    } catch (Exception e) {
                        // Handle exception silently
                    }
                } else {
                    // A value of 0 or less gives the same default look as a null view.
                    headerPrimary.setAlpha(1.0f);
                    headerSecondary.setAlpha(0.0f);
                    try {
                        if (voiceBar.getVisibility() == View.VISIBLE) {
                            DrawableCompat.setTint(searchIcon.getDrawable(), ColorUtils.setAlphaComponent(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.iconTint), 255));
                        }
                    } catch (Exception e) {
                        // Handle exception silently
                    }
                    try {
                        headerLayout.setBackgroundResource(DrawableIds.headerBackground);
                    } catch (Exception e) {
                        // Handle exception silently
                    }
                }
            }

            // Tab styling follows the same three cases as the header above: null view, positive
            // value, and zero or less.
            if (view == null) {
                updateTabIndicator(2);

                // Tab views sit under TabLayout's first child, one child per tab; only TextView
                // children inside each tab are restyled.
                ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                int tabsCount = vg.getChildCount();
                for (int j = 0; j < tabsCount; j++) {
                    ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                    int tabChildsCount = vgTab.getChildCount();
                    for (int i = 0; i < tabChildsCount; i++) {
                        View tabViewChild = vgTab.getChildAt(i);
                        if (tabViewChild instanceof TextView) {
                            // Handle text styling

                            if (j == tabIndex) {
                                if (tabViewChild != null) {
                                    if (tabViewChild instanceof TextView) {
                                        ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), FontIds.tabFont));

                                        ((TextView) tabViewChild).setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.tabSelected));
                                        ((TextView) tabViewChild).setAlpha(1.0f);
                                    }
                                }
                            } else {
                                if (tabViewChild != null) {
                                    if (tabViewChild instanceof TextView) {
                                        ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), FontIds.tabFont));

                                        ((TextView) tabViewChild).setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.tabUnselected));
                                        ((TextView) tabViewChild).setAlpha(1.0f);
                                    }
                                }
                            }
                        }
                    }
                }


            } else {
                // The fraction is read again here rather than reused, and the same threshold of
                // half the range picks the colour set below.
                int visibleHeight = computeVisibleFraction(view) - collapseStart;
                if (visibleHeight > 0) {

                    ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                    int tabsCount = vg.getChildCount();
                    for (int j = 0; j < tabsCount; j++) {
                        ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                        int tabChildsCount = vgTab.getChildCount();
                        for (int i = 0; i < tabChildsCount; i++) {
                            View tabViewChild = vgTab.getChildAt(i);
                            if (tabViewChild instanceof TextView) {
                                // Handle text styling
                                if (j == tabIndex) {

                                    // The selected tab's text and the indicator fade in the
                                    // collapsed colour past the halfway point, and fade out in the
                                    // selected colour before it.
                                    if (visibleHeight >= collapseRange / 2) {
                                        ((TextView) tabViewChild).setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.headerCollapsed));
                                        ((TextView) tabViewChild).setAlpha((float) (visibleHeight / 2) / (float) (collapseRange / 2));
                                        try {
                                            float alpha = (float) (visibleHeight / 2) / (float) (collapseRange / 2);
                                            String.valueOf((int) (100.0f * alpha));
                                            tabLayout.getTabSelectedIndicator().clearColorFilter();

                                            tabLayout.setSelectedTabIndicatorColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.headerCollapsed), (int) (alpha * 255)));

                                        } catch (Exception e) {
                                            // Handle exception silently
                                        }
                                    } else {
                                        ((TextView) tabViewChild).setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.tabSelected));
                                        ((TextView) tabViewChild).setAlpha(1.0f - (float) (visibleHeight / 2) / (float) (collapseRange / 2));
                                        try {
                                            float alpha = 1 - (float) (visibleHeight / 2) / (float) (collapseRange / 2);
                                            String.valueOf((int) (100.0f * alpha));
                                            tabLayout.getTabSelectedIndicator().clearColorFilter();
                                            tabLayout.setSelectedTabIndicatorColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.tabSelected), (int) (alpha * 255)));

                                        } catch (Exception e) {
                                            // Handle exception silently
                                        }
                                    }
                                    ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), FontIds.tabFont));

                                } else {
                                    // Unselected tabs follow the same threshold with the
                                    // unselected colour and leave the indicator alone.
                                    if (visibleHeight >= collapseRange / 2) {
                                        ((TextView) tabViewChild).setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.headerCollapsed));
                                        ((TextView) tabViewChild).setAlpha((float) (visibleHeight / 2) / (float) (collapseRange / 2));
                                    } else {
                                        ((TextView) tabViewChild).setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.tabUnselected));
                                        ((TextView) tabViewChild).setAlpha(1.0f - (float) (visibleHeight / 2) / (float) (collapseRange / 2));
                                    }
                                    ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), FontIds.tabFont));

                                }
                            }
                        }

                    }


                } else {
                    // Every tab goes back to full opacity with the current tab in the selected
                    // colour.
                    updateTabIndicator(2);
                    ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                    int tabsCount = vg.getChildCount();
                    for (int j = 0; j < tabsCount; j++) {
                        ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                        int tabChildsCount = vgTab.getChildCount();
                        for (int i = 0; i < tabChildsCount; i++) {
                            View tabViewChild = vgTab.getChildAt(i);
                            if (j == tabIndex) {
                                if (tabViewChild != null) {
                                    if (tabViewChild instanceof TextView) {
                                        ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), FontIds.tabFont));

                                        ((TextView) tabViewChild).setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.tabSelected));
                                        ((TextView) tabViewChild).setAlpha(1.0f);
                                    }
                                }
                            } else {
                                if (tabViewChild != null) {
                                    if (tabViewChild instanceof TextView) {
                                        ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), FontIds.tabFont));

                                        ((TextView) tabViewChild).setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.tabUnselected));
                                        ((TextView) tabViewChild).setAlpha(1.0f);
                                    }
                                }
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    /**
     * Shows the video overlay only if a referral reply was still pending, clearing that flag first
     * so a second call shows nothing.
     */
    public void showPendingPopup() {
        try {
            if (referralPending) {
                referralPending = false;
                if (popupManager != null) {
                    popupManager.showVideo(bottomContainer, this);
                }
            }
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    /**
     * Defers the overlay until home is next bare, but only while a referral is pending; otherwise
     * the call has no effect.
     */
    public void markFloatingPending() {
        try {
            if (referralPending) {
                floatingPending = true;
            }
        } catch (Exception e) {
        }
    }

    public final void refreshFirstFragment() {
        try {
            if (viewPager.getCurrentItem() == 0) {
                Fragment f3 = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Re-spans every bar title at 10dp in pixels with FontSpan(3), and must follow each
     * inflateMenu since inflation brings plain titles. Example: density 2.75 gives 27px. The
     * notification badge is then redrawn onto the new item views.
     */
    public final void styleMenuTitles() {
        try {
            Menu menu = bottomNavigation.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                SpannableString s = new SpannableString(menu.getItem(i).getTitle());
                int size = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 10.0f);
                s.setSpan(new AbsoluteSizeSpan(size), 0, s.length(), 0);
                s.setSpan(new FontSpan(3), 0, s.length(), 0);
                menu.getItem(i).setTitle(s);
            }

            updateNotificationBadge();
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    /**
     * Acts on an action extra of the launch intent: leads, RFQ or search. The extra is removed
     * afterwards so a later run of this method does not repeat the action.
     */
    public final void handleLaunchAction() {
        try {
            if (getIntent() != null && getIntent().getStringExtra("action") != null) {
                if ("android.intent.action.VIEW.LEADS".equals(getIntent().getStringExtra("action"))) {
                    Logger.log("Sam here default 1234 887987" + getIntent().getStringExtra("action"));

                    try {
                        // selectedNavId is set before selectNavItem so a later cancelled web login
                        // can reselect leads.
                        selectedNavId = ResourceIds.navLeads;
                        selectNavItem(leadsNavId);
                        // A stored analytics address means the leads page opens directly, after
                        // the feedback count is zeroed and the badge redrawn; without one, the
                        // leads login flow starts with the saved user number.
                        if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "analytics_url", "").trim().length() > 0) {
                            try {
                                HomeTabVisibleEvent visibleEvent = new HomeTabVisibleEvent(false);
                                EventBus.getDefault().post(visibleEvent);
                            } catch (Exception e) {
                            }

                            try {
                                String countryCode = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
                                AppPrefs.putString(Justdialb2bApplication.getInstance(), AppUtils.getCountryKey("NEW_FEEDBACK_COUNT", countryCode), "0");
                                showLeadsBadge();
                            } catch (Exception e) {

                            }

                            AppUtils.openWebPage(this, AppPrefs.getValue(Justdialb2bApplication.getInstance(), "analytics_url"));

                        } else {
                            DeepLinkHandler.getInstance().openLeadsLogin(this, AppPrefs.getValue(Justdialb2bApplication.getInstance(), "user_number"));
                        }
                    } catch (Exception e) {

                    }

                } else if ("android.intent.action.VIEW.RFQ".equals(getIntent().getStringExtra("action"))) {
                    try {
                        // Logged-out users get the login screen with a JSON payload naming a
                        // webview caller and the RFQ page; the 990 branch of onActivityResult
                        // reads it back and opens that page after login.
                        if (AppUtils.isLoggedIn()) {
                            AppUtils.openWebPage(this, "https://rfq.example/bestdeals_chatbot/index.html?gname=b2brfq_menu&source=21&wap=21&hide_header=1");
                            selectNavItem(rfqNavId);
                        } else {
                            Intent lLoginActivityStartIntent = new Intent(this, B2BLogin.class);
                            JSONObject jo = new JSONObject();
                            try {
                                jo.put("calledFrom", "webview");
                                jo.put("url", "https://rfq.example/bestdeals_chatbot/index.html?gname=b2brfq_menu&source=21&wap=21&hide_header=1");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            lLoginActivityStartIntent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jo.toString());
                            startActivityForResult(lLoginActivityStartIntent, 990);
                        }
                    } catch (Exception e) {

                    }
                } else if ("android.intent.action.VIEW.SEARCH".equals(getIntent().getStringExtra("action"))) {
                    Logger.log("Sam here default 1234 887987" + getIntent().getStringExtra("action"));

                    loadSearchTab();

                }
                try {
                    // Removed in all three cases, including an action that matched none of them.
                    getIntent().removeExtra("action");
                } catch (Exception e) {
                    // Handle exception silently
                }
            }
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    /**
     * A true result starts voice search at once; otherwise the 7007 branch of
     * onRequestPermissionsResult starts it after the user grants the permission.
     */
    public void requestMicPermission() {
        if (PermissionHelper.checkMicPermission(this, 7007)) {
            startVoiceSearch();
        }
    }

    /**
     * Marks speech as active and the home screen as its source before launching; the result
     * returns under 777 and is handed to the deep link handler.
     */
    public final void startVoiceSearch() {
        SpeechState.active = Boolean.TRUE;
        Intent mIntent = new Intent(this, SpeechActionActivity.class);
        Justdialb2bApplication.speechSource = Justdialb2bApplication.SPEECH_SOURCE_HOME;
        startActivityForResult(mIntent, 777);
    }

    /**
     * Builds a back-camera scanner with autofocus, beep and centre tracking and starts it; any
     * failure while building or starting is swallowed.
     */
    public final void openCameraScanner() {
        try {
            BarcodeScanner barcodeScanner = new BarcodeScannerBuilder()
                    .withActivity(this)
                    .withEnableAutoFocus(true)
                    .withBleepEnabled(true)
                    .withBackfacingCamera()
                    .withCenterTracker()
                    .withText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.scanText))
                    .withBarcodeFormats(0)
                    .withResultListener(new BarcodeScanner.OnResultListener() {
                        @Override
                        public void onResult(Barcode barcode) {
                        }
                    })
                    .build();
            barcodeScanner.startScan(false, 2);
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    /**
     * Heights are 0 before the first layout pass, so the work waits for it and then removes the
     * listener so it runs once. Example: header 275px and ratio 180:153 on a 1080px screen give a
     * 918px banner, collapseStart 275 * 100 / 918 = 29 and collapseRange 71.
     */
    public final void setupHeaderLayout() {
        try {
            headerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    headerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    headerHeight = headerContainer.getHeight();
                    RelativeLayout.LayoutParams primaryParams = (RelativeLayout.LayoutParams) headerPrimary.getLayoutParams();
                    primaryParams.height = headerHeight;
                    headerPrimary.setLayoutParams(primaryParams);
                    RelativeLayout.LayoutParams secondaryParams = (RelativeLayout.LayoutParams) headerSecondary.getLayoutParams();
                    secondaryParams.height = headerHeight;
                    headerSecondary.setLayoutParams(secondaryParams);
                    // 300dp is the fallback banner height when the ratio is blank or cannot be
                    // parsed.
                    int bannerImageHeight = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 300.0f);
                    int displayWidth = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
                    if (bannerRatio != null && bannerRatio.trim().length() > 0) {
                        try {
                            // A ratio without a colon throws when reading the second part, and the
                            // fallback height stays.
                            float ratioFirst = Float.valueOf(bannerRatio.split(":")[0]);
                            float ratioSecond = Float.valueOf(bannerRatio.split(":")[1]);
                            new DisplayMetrics();
                            bannerImageHeight = (int) (displayWidth * (ratioSecond / ratioFirst));
                        } catch (Exception e) {
                            // Handle exception silently
                        }
                    }
                    // An integer percentage; a header taller than the banner gives a value above
                    // 100 and a negative range.
                    collapseStart = headerHeight * 100 / bannerImageHeight;
                    collapseRange = 100 - collapseStart;
                    Logger.log("Sam here header height " + headerHeight + " " + tabLayout.getY() + " " + collapseStart);
                }
            });
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    /**
     * Installs the one item listener; selectNavItem removes and reinstalls it around programmatic
     * selection so setting an item in code does not run these branches.
     */
    public final void setupBottomNavigation() {
        try {
            bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    int id = item.getItemId();
                    if (id == ResourceIds.navHome) {
                        selectedNavId = ResourceIds.navHome;

                        try {
                            // Taps are tracked only from screens other than home and unnamed ones.
                            if (!getScreenName().equalsIgnoreCase("Home Page") && !getScreenName().equalsIgnoreCase("")) {
                                DeepLinkHandler.getInstance().trackEvent(getScreenName(), "footer_home");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // With screens stacked, each pass lets the top product-details or
                            // catalogue screen run its own back handling and drops the top stack
                            // entry; then the whole back stack is popped and fragmentStack reset
                            // to [0].
                            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

                                final FragmentManager fm = MainActivity.this.getSupportFragmentManager();

                                // Flushes pending commits so the entry count and the tags reflect
                                // every screen just opened.
                                fm.executePendingTransactions();
                                try {
                                    // Nothing is popped inside the loop, so it runs once per back
                                    // stack entry while fragmentStack shrinks, and each pass looks
                                    // at the next screen down.
                                    for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {

                                        Fragment f = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.PRODUCT_DETAILS_TAG + fragmentStack.get(fragmentStack.size() - 1));
                                        Fragment f2 = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.CATALOGUE_TAG + fragmentStack.get(fragmentStack.size() - 1));

                                        Logger.log("Sam here fragment hjkhjhjfdhs jfdhjhdfkj " + f);
                                        if (f != null) {
                                            Logger.log("Sam here fragment hjkhjhjfdhs jfdhjhdfkj  uhuyuyiy" + f + " " + f.getChildFragmentManager().getBackStackEntryCount() + " " + f.getFragmentManager().getBackStackEntryCount());
                                        }

                                        try {
                                            if (f instanceof ProductDetailsFragment2) {
                                                ((ProductDetailsFragment2) f).onBackPressed();
                                            }

                                        } catch (Exception e) {
                                            // Handle exception silently
                                        }
                                        try {
                                            if (f2 instanceof CatalogueFragment2) {
                                                ((CatalogueFragment2) f2).onBackPressed();
                                            }

                                        } catch (Exception e) {
                                            // Handle exception silently
                                        }

                                        if (fragmentStack != null) {
                                            if (fragmentStack.size() > 0) {
                                                fragmentStack.remove(fragmentStack.size() - 1);
                                                if (fragmentStack != null) {
                                                    if (fragmentStack.size() == 0) {
                                                        // An emptied list is re-seeded with 0 so the next
                                                        // pass's last-entry read still has a value.
                                                        fragmentCounter = 0;
                                                        fragmentStack.add(fragmentCounter);
                                                        fragmentCounter = fragmentCounter + 1;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {

                                }

                                // A null name with the inclusive flag pops every entry in one go.
                                fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                                selectNavItem(homeNavId);
                                fragmentStack.clear();
                                fragmentCounter = 0;
                                fragmentStack.add(fragmentCounter);
                                fragmentCounter = fragmentCounter + 1;

                            } else {
                                // Nothing is stacked, so tapping home again scrolls the current
                                // page to the top; page 0 and later pages are different fragment
                                // types and are handled apart.
                                if (viewPager.getCurrentItem() == 0) {
                                    Fragment f3 = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                                    if (f3 != null && f3 instanceof HomeAllTabFragment2) {
                                        try {
                                            ((HomeAllTabFragment2) f3).scrollToTop();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                } else if (viewPager.getCurrentItem() > 0) {
                                    Fragment f3 = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                                    if (f3 != null && f3 instanceof HomeAllTabFragment) {
                                        try {
                                            ((HomeAllTabFragment) f3).scrollToTop();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                            }
                        } catch (Exception e) {
                            // Handle exception silently
                        }
                        try {
                            // An overlay deferred while screens covered home is shown now that
                            // nothing is stacked.
                            if (floatingPending && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                                floatingPending = false;
                                showPendingPopup();
                            }
                        } catch (Exception e) {
                            // Handle exception silently
                        }
                        return true;
                    } else if (id == ResourceIds.navRfq) {
                        try {
                            DeepLinkHandler.getInstance().trackEvent(getScreenName(), "footer_rfq");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            HomeTabVisibleEvent visibleEvent = new HomeTabVisibleEvent(false);
                            EventBus.getDefault().post(visibleEvent);
                        } catch (Exception e) {
                        }
                        try {
                            // Logged-in users get the RFQ page; logged-out users get login with a
                            // payload the 990 result branch reads to open the same page
                            // afterwards.
                            if (AppUtils.isLoggedIn()) {
                                // Set only when logged in, so a logged-out user's cancelled login
                                // reselects the previous item.
                                selectedNavId = ResourceIds.navRfq;
                                AppUtils.openWebPage(MainActivity.this, "https://rfq.example/bestdeals_chatbot/index.html?gname=b2brfq_menu&source=21&wap=21&hide_header=1");
                            } else {
                                Intent lLoginActivityStartIntent = new Intent(MainActivity.this, B2BLogin.class);
                                JSONObject jo = new JSONObject();
                                try {
                                    jo.put("calledFrom", "webview");
                                    jo.put("url", "https://rfq.example/bestdeals_chatbot/index.html?gname=b2brfq_menu&source=21&wap=21&hide_header=1");
                                    jo.put("hidegooglefacebooklogin", true);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                lLoginActivityStartIntent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jo.toString());
                                startActivityForResult(lLoginActivityStartIntent, 990);
                            }
                        } catch (Exception e) {
                            // Handle exception silently
                        }

                        return true;
                    } else if (id == ResourceIds.navSearch) {

                        try {
                            DeepLinkHandler.getInstance().trackEvent(getScreenName(), "footer_search");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Recorded before the screen opens so the bar reflects the tap even if
                        // opening fails.
                        selectedNavId = ResourceIds.navSearch;
                        loadSearchTab();

                        return true;
                    } else if (id == ResourceIds.navProfile) {

                        try {
                            DeepLinkHandler.getInstance().trackEvent(getScreenName(), "footer_profile");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        selectedNavId = ResourceIds.navProfile;
                        loadProfileTab();
                        return true;
                    } else if (id == ResourceIds.navNotification) {

                        try {
                            DeepLinkHandler.getInstance().trackEvent(getScreenName(), "footer_notif");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        selectedNavId = ResourceIds.navNotification;
                        loadNotificationsTab();
                        return true;
                    } else if (id == ResourceIds.navLeads) {
                        try {
                            DeepLinkHandler.getInstance().trackEvent(getScreenName(), "footer_leads");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            Logger.log("on leads click footer ");
                            // Same leads flow as the launch action: a stored analytics address
                            // opens the page after clearing the feedback badge, otherwise the
                            // leads login starts.
                            selectedNavId = ResourceIds.navLeads;

                            if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "analytics_url", "").trim().length() > 0) {
                                Logger.log("on leads click footer11 ");
                                try {
                                    HomeTabVisibleEvent visibleEvent = new HomeTabVisibleEvent(false);
                                    EventBus.getDefault().post(visibleEvent);
                                } catch (Exception e) {
                                }

                                try {
                                    String countryCode = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
                                    AppPrefs.putString(Justdialb2bApplication.getInstance(), AppUtils.getCountryKey("NEW_FEEDBACK_COUNT", countryCode), "0");
                                    showLeadsBadge();
                                } catch (Exception e) {

                                }

                                AppUtils.openWebPage(MainActivity.this, AppPrefs.getValue(Justdialb2bApplication.getInstance(), "analytics_url"));

                            } else {
                                Logger.log("on leads click footer11 login ");
                                DeepLinkHandler.getInstance().openLeadsLogin(MainActivity.this, AppPrefs.getValue(Justdialb2bApplication.getInstance(), "user_number"));
                            }
                        } catch (Exception e) {
                            // Handle exception silently
                        }
                        return true;
                    }
                    // Unknown items return false, so the bar keeps its previous selection.
                    return false;
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * The leads badge only shows for owners (a non-empty docid array) with a stored feedback count
     * above zero; every other case hides the text and leaves the badge unattached. Example: count
     * 5 shows 5; a non-numeric count throws in parseLong and is swallowed.
     */
    public final void updateLeadsBadge(TextView textView, BottomNavigationItemView itemView, View badgeView) {
        try {
            if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "owner_info_docid", "") != null
                    && AppPrefs.getString(Justdialb2bApplication.getInstance(), "owner_info_docid", "").length() > 0) {
                try {
                    JSONArray arr = new JSONArray(AppPrefs.getString(Justdialb2bApplication.getInstance(), "owner_info_docid", ""));
                    if (arr.length() > 0) {
                        String countryCode = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
                        String count = AppPrefs.getString(Justdialb2bApplication.getInstance(), AppUtils.getCountryKey("NEW_FEEDBACK_COUNT", countryCode), "0");

                        if (count != null && count.length() > 0) {
                            if (Long.parseLong(count) > 0) {
                                textView.setText(count);
                                textView.setVisibility(View.VISIBLE);
                                itemView.addView(badgeView);
                            } else {
                                textView.setVisibility(View.GONE);
                            }
                        } else {
                            textView.setVisibility(View.GONE);
                        }
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    textView.setVisibility(View.GONE);
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    /**
     * Removes the last child of items 3 and 1 when they contain a badge text view, then swaps in
     * the default menu and restyles its titles.
     */
    public final void setFooterWithoutOwner() {
        try {
            View deals_tip = ((BottomNavigationMenuView) bottomNavigation.getChildAt(0)).getChildAt(3);
            if (deals_tip != null) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) deals_tip;
                if (itemView.findViewById(ResourceIds.badgeText) != null) {
                    // The last child is taken because badges are appended with addView after the
                    // item's own views.
                    itemView.removeViewAt(itemView.getChildCount() - 1);
                }
            }
        } catch (Exception e) {
            // Handle exception silently
        }

        try {
            View navItem = ((BottomNavigationMenuView) bottomNavigation.getChildAt(0)).getChildAt(1);
            if (navItem != null) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) navItem;
                if (itemView.findViewById(ResourceIds.badgeText) != null) {
                    itemView.removeViewAt(itemView.getChildCount() - 1);
                }
            }
        } catch (Exception e) {
            // Handle exception silently
        }

        try {
            // The menu is cleared first since inflateMenu adds to the items already present.
            bottomNavigation.getMenu().clear();
            bottomNavigation.inflateMenu(MenuIds.bottomNavMenu);
            styleMenuTitles();
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    /**
     * Same badge removal, then the owner menu, title styling and a leads badge, followed by a
     * redraw and relayout of the bar.
     */
    public final void setFooterWithOwner() {
        try {
            View deals_tip = ((BottomNavigationMenuView) bottomNavigation.getChildAt(0)).getChildAt(3);
            if (deals_tip != null) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) deals_tip;
                if (itemView.findViewById(ResourceIds.badgeText) != null) {
                    itemView.removeViewAt(itemView.getChildCount() - 1);
                }
            }
        } catch (Exception e) {
            // Handle exception silently
        }

        try {
            View navItem = ((BottomNavigationMenuView) bottomNavigation.getChildAt(0)).getChildAt(1);
            if (navItem != null) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) navItem;
                if (itemView.findViewById(ResourceIds.badgeText) != null) {
                    itemView.removeViewAt(itemView.getChildCount() - 1);
                }
            }
        } catch (Exception e) {
            // Handle exception silently
        }

        try {
            bottomNavigation.getMenu().clear();
            bottomNavigation.inflateMenu(MenuIds.bottomNavOwnerMenu);
            styleMenuTitles();
            showLeadsBadge();

            bottomNavigation.refreshDrawableState();
            bottomNavigation.requestLayout();
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    /**
     * Opens a deep link saved at install time: login set to 0 opens it for anyone, any other value
     * only for logged-in users. The saved value is removed afterwards whatever happened, so it is
     * used at most once.
     */
    public final void handleInstallReferrer() {
        try {
            if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "installatioreferrerjdmart", "").trim().length() > 0) {
                JSONObject obj = new JSONObject(AppPrefs.getString(Justdialb2bApplication.getInstance(), "installatioreferrerjdmart", ""));
                if (obj.optString("url", "").trim().length() > 0) {
                    if (obj.optString("login", "").equalsIgnoreCase("0")) {
                        DeepLinkHandler.getInstance().openDeepLink(this, obj.optString("url", ""));

                    } else if (AppUtils.isLoggedIn()) {
                        DeepLinkHandler.getInstance().openDeepLink(this, obj.optString("url", ""));
                    }
                }
            }
        } catch (Exception e) {

        }
        try {
            AppPrefs.remove(Justdialb2bApplication.getInstance(), "installatioreferrerjdmart");
        } catch (Exception e) {

        }
    }

    /**
     * Builds a five-step tour over the bar items: home, then leads for owners or RFQ otherwise,
     * then search, profile and notifications. The toolkit flag is stored as soon as the tour is
     * shown, so it never comes back even if cut short; on completion the overlays hide and the
     * referral and install checks run.
     */
    public final void showToolkit(boolean showLeads) {
        try {
            ArrayList tipList = new ArrayList();

            ToolKitData tipItem1 = new ToolKitData();
            tipItem1.setId(ResourceIds.navHome);
            tipItem1.setTital("Home");
            tipItem1.setDiscription("Discover all that we have to offer");
            tipList.add(tipItem1);

            ToolKitData tipItem2 = new ToolKitData();
            tipItem2.setId(ResourceIds.navRfq);
            tipItem2.setTital("Request For Quotation");
            tipItem2.setDiscription("Get competitive quotes for your requirements");
            ToolKitData tipItem3 = new ToolKitData();
            tipItem3.setId(ResourceIds.navLeads);
            tipItem3.setTital("Leads");
            tipItem3.setDiscription("View & Manage Leads");
            if (showLeads) {
                tipList.add(tipItem3);
            } else {
                tipList.add(tipItem2);
            }

            ToolKitData tipItem4 = new ToolKitData();
            tipItem4.setId(ResourceIds.navSearch);
            tipItem4.setTital("Search");
            tipItem4.setDiscription("Know what you want to buy? Hit button and start searching");
            tipList.add(tipItem4);

            ToolKitData tipItem5 = new ToolKitData();
            tipItem5.setId(ResourceIds.navProfile);
            tipItem5.setTital("Profile");
            tipItem5.setDiscription("Add image, manage enquires and settings");
            tipList.add(tipItem5);

            ToolKitData tipItem6 = new ToolKitData();
            tipItem6.setId(ResourceIds.navNotification);
            tipItem6.setTital("Notification");
            tipItem6.setDiscription("Get notified for all the trending & popular products");
            tipList.add(tipItem6);

            toolkitTour = new ToolkitTour();
            // A prompt that fails to build is skipped and the remaining steps still show.
            for (int i = 0; i < tipList.size(); i++) {
                ToolKitData tipItem = (ToolKitData) tipList.get(i);
                try {
                    toolkitTour.addPrompt(new ToolkitPopup.Builder(this)
                            .setTarget(tipItem.getId())
                            .setPrimaryText(tipItem.getTital())
                            .setSecondaryText(tipItem.getDiscription())
                            .setBackgroundColor(getResources().getColor(ColorIds.headerCollapsed))
                            .setFocalColor(getResources().getColor(ColorIds.headerCollapsed))
                            .setTextColor(getResources().getColor(ColorIds.tourText))
                            .setAutoDismiss(true)
                            .setAutoFinish(true)
                            .setAnimationInterpolator(new FastOutSlowInInterpolator())
                            .setCaptureTouchOutside(true)
                            .create(), 3000L);
                } catch (Exception e) {
                    // Handle exception silently
                }
            }
            toolkitTour.show();

            AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "toolkit", true);
            toolkitTour.setListener(new ToolkitTour.Listener() {
                @Override
                public void onComplete() {
                    toolkitContainer.setVisibility(View.GONE);
                    toolkitFab.setVisibility(View.GONE);

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkReferral();
                                handleInstallReferrer();
                            }
                        });
                    } catch (Exception e) {
                        // Handle exception silently
                    }
                }
            });
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    /**
     * When a tip is already set, the call only clears the field and returns, so the next call can
     * create a new one. The primary text doubles as the preference key, the same string onResume
     * passes to isFlagSet before offering a tip.
     */
    public void showFeatureTip(int navId, String key, String description) {
        if (tipDialog != null) {
            tipDialog = null;
            return;
        }
        ToolkitPopup.Builder builder1 = new ToolkitPopup.Builder(this)
                .setTarget(navId)
                .setPrimaryText(key)
                .setSecondaryText(description)
                .setTextColor(getResources().getColor(ColorIds.tourText))
                .setCaptureTouchOnFocal(true)
                .setAutoFinish(true)
                .setAutoDismiss(true)
                .setListener(new ToolkitPopup.Listener() {
                    @Override
                    public void onStateChanged(ToolkitPopup view, int eventId) {
                        // Each of these three states from the popup dismisses it and clears the
                        // field, so the toggle check above starts fresh.
                        if (eventId == 3) {
                            view.dismiss();
                            tipDialog = null;
                        } else if (eventId == 8) {
                            view.dismiss();
                            tipDialog = null;
                        } else if (eventId == 9) {
                            view.dismiss();
                            tipDialog = null;
                        }
                    }
                });
        tipDialog = builder1.create();
        if (tipDialog != null) {
            // Shown for 5000 ms.
            tipDialog.showFor(5000L);
        }

        AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), key, true);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The context is wrapped in the saved user language, default en, before any resource is
        // loaded, so every string this activity reads comes in that locale.
        super.attachBaseContext(LocaleHelper.wrap(newBase, AppPrefs.getString(newBase, "user_lang", "en")));
    }

    /**
     * With the permission, opens the location settings dialog under 1234 and runs the referral
     * check; without it the helper is asked again under 4004, and that branch of
     * onRequestPermissionsResult continues the flow.
     */
    public final void checkLocationPermission() {
        if (PermissionHelper.checkLocationPermission(this, 4004)) {
            LocationHelper.getInstance().showSettingDialog(this, null, 1234, this);
            checkReferral();
        } else {
            PermissionHelper.checkLocationPermission(this, 4004);
        }
    }

    @Override
    public void onCityResolved(Location location, String city, String area,
                               String pincode) {
        // The detected-once flag is set only for a non-null location; the city is stored and shown
        // only while home is active and bare, so it never changes under a stacked screen.
        try {
            if (location != null) {
                AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "is_city_detected_once", true);
            }
            if (!paused && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_city", city);
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_area", area);

                setCityText(city);
            }
            onLocationReady(true);
        } catch (Exception e) {

        }
    }

    @Override
    public void onCityPicked(int indx, int requestCode, String city) {
        // A null city is ignored, and the stored area is left as it was in either case.
        if (city != null) {
            AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_city", city);

            setCityText(city);
        }
    }

    public void onLocationReady(boolean permissionGranted) {
    }

    @Override
    public void onLocationReady(Location location) {

    }

    @Override
    public void onSuccess(JSONObject response, String tag, LinkedHashMap<String, String> extraParams) {
        // Tags are matched in order; the two count tags carry a country after a dollar sign, so
        // they are matched with contains rather than equals.
        Logger.log("Sam here matchpos home abdjjdfs fsbsfjsbf bsfjjsaf fsafjk " + tag + " " + response);

        if ("referralvalidation".equals(tag)) {
            handleReferralResult(response);
        } else if (homeTabDataTag.equals(tag)) {
            populateHomeTabs(response);
        } else if (homeTabRefreshTag.equals(tag)) {
            try {
                // populateHomeTabs reads refresh with a default of true, so both a first load and
                // a refresh clear the cached tab entries before storing new ones.
                response.put("refresh", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            populateHomeTabs(response);
        } else if (homeTabCacheTag.equals(tag)) {
            // Refreshes the stored tabs, search hint and banner ratio without touching the pager;
            // the first tab's data is stored only if parseTabData accepts it. An empty or missing
            // topTabs leaves tempTabList empty, get(0) throws, and the catch only logs.
            try {
                ArrayList tempTabList = new ArrayList();
                if (response.optJSONObject("data") != null && response.optJSONObject("data").optJSONArray("topTabs") != null && response.optJSONObject("data").optJSONArray("topTabs").length() > 0) {
                    JSONArray arr = response.optJSONObject("data").optJSONArray("topTabs");
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_BANNER_RATIO, response.optJSONObject("data").optString("banrAspRatio"));
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_SEARCH_PLACEHOLDER, response.optJSONObject("data").optString("searchBoxPlaceholderTxt"));

                    AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_TOP_TABS, arr.toString());

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.optJSONObject(i);
                        if (obj != null) {
                            TabItem item = Justdialb2bApplication.getInstance().gson.fromJson(obj.toString(), TabItem.class);
                            item.getSelected().booleanValue();
                            tempTabList.add(item);
                        }
                    }
                }

                Logger.log("Sam here matchpos home" + 0);
                // A throwaway list is passed since only the yes or no answer of parseTabData is
                // used here.
                if (AppUtils.parseTabData(response, new ArrayList(), String.valueOf(((TabItem) tempTabList.get(0)).getTabId()))) {
                    Logger.log("Sam here matchpos home success" + " jdhjdhjs " + 0);
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_TAB_DATA_PREFIX + ((TabItem) tempTabList.get(0)).getTabId(), response.toString());
                }
                updatePlaceholderBanner();

            } catch (Exception e) {
                Logger.log("Sam here matchpos home exception" + e.getMessage());

            }
        } else if (tag.contains("newinboxcount$")) {
            handleInboxCount(response, tag);
        } else if (tag.contains("notificationnumber$")) {
            handleNotificationCount(response, tag);
        } else if ("placeholder".equalsIgnoreCase(tag)) {
            // A non-empty results array replaces the stored hints and redraws the hint; the cache
            // variant below stores without redrawing, because onResume already drew from the older
            // copy before asking.
            try {
                if (response != null) {

                    if (response.optJSONArray("results") != null && response.optJSONArray("results").length() > 0) {
                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "placeholder", response.toString());
                        updatePlaceholderBanner();
                    }
                }
            } catch (Exception e) {

            }
        } else if ("placeholdercache".equalsIgnoreCase(tag)) {
            try {
                if (response != null) {

                    if (response.optJSONArray("results") != null && response.optJSONArray("results").length() > 0) {
                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "placeholder", response.toString());

                    }
                }
            } catch (Exception e) {

            }
        }
    }

    public static boolean canPostNotifications(Context context) {
        // Below Android 13 there is no runtime permission for notifications, so the answer is
        // true; from 13 on the grant is checked against the application context.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(Justdialb2bApplication.getInstance(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activityMain);

        try {
            // Lays content under a transparent status bar with dark status icons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "terms_and_condition", true);

        } catch (Exception e) {

        }
        foregroundBackgroundListener = new ForegroundBackgroundListener();
        // Watches the whole process, so it reports app-level foreground and background moves
        // rather than this activity's.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(foregroundBackgroundListener);
        bottomNavigation = (BottomNavigationView) findViewById(ResourceIds.bottomNavigation);
        contentContainer = (FrameLayout) findViewById(ResourceIds.fragmentContainer);

        fullscreenContainer = (FrameLayout) findViewById(ResourceIds.fullscreenContainer);
        searchBox = (AppCompatMultiAutoCompleteTextView) findViewById(ResourceIds.searchBox);

        toolkitFab = (ExtendedFloatingActionButton) findViewById(ResourceIds.toolkitFab);
        toolkitContainer = (FrameLayout) findViewById(ResourceIds.toolkitOverlay);

        headerContainer = (RelativeLayout) findViewById(ResourceIds.headerContainer);
        headerPrimary = findViewById(ResourceIds.headerPrimary);
        headerSecondary = findViewById(ResourceIds.headerSecondary);

        searchButton = (AppCompatImageView) findViewById(ResourceIds.searchButton);
        placeholderIcon = (AppCompatImageView) findViewById(ResourceIds.placeholderIcon);
        placeholderText = (TextView) findViewById(ResourceIds.placeholderText);
        try {
            // The search box font comes from an asset; if loading fails the box keeps its default
            // typeface.
            Typeface face = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
            searchBox.setTypeface(face);
        } catch (Exception e) {
            // Handle exception silently
        }

        locationText = (TextView) findViewById(ResourceIds.locationText);
        tabLayout = (TabLayout) findViewById(ResourceIds.tabLayout);
        viewPager = (ViewPager) findViewById(ResourceIds.viewPager);

        tabContainer = (LinearLayout) findViewById(ResourceIds.tabContainer);
        voiceBar = (RelativeLayout) findViewById(ResourceIds.industryBar);
        shimmerLayout = (ShimmerFrameLayout) findViewById(ResourceIds.shimmerLayout);
        loadingLayout = (RelativeLayout) findViewById(ResourceIds.errorLayout);
        retryLayout = (RelativeLayout) findViewById(ResourceIds.retryLayout);
        headerLayout = (RelativeLayout) findViewById(ResourceIds.headerLayout);
        retryButton = (TextView) findViewById(ResourceIds.retryButton);
        searchIcon = (AppCompatImageView) findViewById(ResourceIds.industryIcon);
        bottomContainer = (FrameLayout) findViewById(ResourceIds.popupContainer);
        scanButton = (RelativeLayout) findViewById(ResourceIds.scanButton);

        findViewById(ResourceIds.micButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestMicPermission();
            }
        });

        try {
            // Notification setup runs until both the setup-done flag and the setup data are
            // stored.
            if (!AppPrefs.getBoolean(Justdialb2bApplication.getInstance(), AppPrefs.KEY_SETUP_DONE, false) || !AppPrefs.contains(Justdialb2bApplication.getInstance(), AppPrefs.KEY_SETUP_DATA)) {
                Justdialb2bApplication.getInstance().setupNotifications(this);
            }
        } catch (Exception e) {
            // Handle exception silently
        }

        setupSearchBar();

        updateFooterFromOwnerInfo();
        setupBottomNavigation();

        getIntent().hasCategory("android.intent.category.LAUNCHER");
        // A launch without the firstime extra prefers the stored running country and only detects
        // when none is stored; a first-time launch always detects. Both lower-case the code and
        // write it to the detected and running keys.
        if (!getIntent().getBooleanExtra("firstime", false)) {
            countryCode = AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_running_country");

            if (countryCode == null || countryCode.trim().length() == 0) {
                countryCode = AppUtils.detectCountry(this);
                if (countryCode == null || countryCode.trim().length() == 0) {
                    countryCode = "in";
                }
            }
            countryCode = countryCode.toLowerCase(Locale.getDefault());
            AppPrefs.putString(this, "jd_detected_country", countryCode);
            AppPrefs.putString(this, "jd_running_country", countryCode);
        } else {
            countryCode = AppUtils.detectCountry(this);

            if (countryCode == null || countryCode.trim().length() == 0) {
                countryCode = "in";
            }
            countryCode = countryCode.toLowerCase(Locale.getDefault());
            AppPrefs.putString(this, "jd_detected_country", countryCode);
            AppPrefs.putString(this, "jd_running_country", countryCode);
        }
        setupKeyboardListener();

        try {
            // Registering here also delivers any sticky events posted before this activity was
            // created.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            // Handle exception silently
        }

        try {
            // Lets other code reach this activity through the application instance.
            Justdialb2bApplication.getInstance().setMainActivity(this);
        } catch (Exception e) {
            // Handle exception silently
        }

        setupHeaderLayout();

        // The overlay is created once per activity instance.
        if (popupManager == null) {
            popupManager = new MiniVideoOverlay(this);
        }

        // Skip button: finishes the tour, then 200 ms later hides both overlays and runs the
        // referral and install checks that the tour's own completion would have run.
        toolkitFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (toolkitTour != null) {
                        toolkitTour.finish();
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toolkitFab.setVisibility(View.GONE);
                            toolkitContainer.setVisibility(View.GONE);
                            checkReferral();
                            handleInstallReferrer();
                        }
                    }, 200);
                } catch (Exception e) {

                }
            }
        });

        voiceBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened through the deep link handler's helper with an empty bundle and the class
                // name as tag.
                IndustryMarketFragment f2 = new IndustryMarketFragment();
                Bundle b = new Bundle();
                DeepLinkHandler.getInstance().openFragment(MainActivity.this, f2, b, IndustryMarketFragment.class.getName());
            }
        });

        try {
            if ("1".equalsIgnoreCase(AppPrefs.getString(this, "app_config_scan", "0"))) {
                scanButton.setVisibility(View.GONE);
            } else {
                scanButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Handle exception silently
        }

        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the scanner only when the camera is already allowed; otherwise the 3003
                // branch of onRequestPermissionsResult handles the answer.
                if (PermissionHelper.checkCameraPermission(MainActivity.this, 3003)) {
                    openCameraScanner();
                }
            }
        });

        // Android 13 needs an explicit not-exported flag; older versions guard the receiver with a
        // package-scoped permission name instead. The launch intent's own indexing URL is then
        // opened directly.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(indexingReceiver, new IntentFilter("appindexingreceoverintent"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(indexingReceiver, new IntentFilter("appindexingreceoverintent"), getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
            handleIndexingIntent();
        } catch (Exception e) {

        }

        try {
            // A stored main city overrides the user city at launch, together with the detected
            // area when one is stored.
            if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_maincity", "").trim().length() > 0) {
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_city", AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_maincity"));

                if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_detected_area", "").trim().length() > 0) {
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_area", AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_detected_area"));

                }
                setCityText(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
            }
            handleLaunchAction();

            // Delayed 200 ms so the home entry is pushed and tab loading starts after onCreate has
            // returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        pushHomeAndRefresh();
                    } catch (Exception e) {

                    }
                }
            }, 200);

        } catch (Exception e) {

        }
        try {
            // Session counter that checkRateApp compares with its thresholds.
            long numberOfSession = AppPrefs.getLong(Justdialb2bApplication.getInstance(), "number_of_session", 0L) + 1L;
            AppPrefs.putLong(Justdialb2bApplication.getInstance(), "number_of_session", numberOfSession);

        } catch (Exception e) {
        }
    }

    /**
     * Infers the keyboard from the gap between the root height and the visible window frame.
     * Example: root 2400px with a visible frame of 1500px gives a gap of 900; with a 130px
     * navigation bar and 70px status bar the threshold is 130 + 100 + 70 = 300, so the bar hides.
     */
    public final void setupKeyboardListener() {
        try {
            bottomNavigation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    bottomNavigation.getWindowVisibleDisplayFrame(r);
                    int screenHeight = bottomNavigation.getRootView().getHeight();
                    int keypadHeight = screenHeight - (r.bottom - r.top);

                    if (keyboardHeight == keypadHeight) {
                        return;
                    }

                    keyboardHeight = keypadHeight;
                    new StringBuilder().append("Height of soft buttons bar=== ").append(AppUtils.getNavigationBarHeight(MainActivity.this));

                    // The extra 100px keeps the system bars alone from counting as a keyboard.
                    if (keypadHeight > AppUtils.getNavigationBarHeight(MainActivity.this) + 100 + AppUtils.getStatusBarHeight()) {
                        bottomNavigation.setVisibility(View.GONE);
                        try {
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentContainer.getLayoutParams();
                            params.bottomMargin = 0;
                            contentContainer.setLayoutParams(params);
                        } catch (Exception e) {

                        }

                    } else if (!navVisible) {
                        // Waits 300 ms for the keyboard to finish closing before deciding whether
                        // to bring the bar back.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Every lookup uses the last stack entry, so only the topmost
                                    // screen decides; an empty stack throws and the runnable
                                    // returns without changes.
                                    Fragment catalogueFragment = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.CATALOGUE_TAG + fragmentStack.get(fragmentStack.size() - 1));
                                    Fragment productDetailsFragment = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.PRODUCT_DETAILS_TAG + fragmentStack.get(fragmentStack.size() - 1));
                                    Fragment productDetailFragment = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.PRODUCT_DETAIL_TAG + fragmentStack.get(fragmentStack.size() - 1));
                                    Fragment productOrderFragment = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.PRODUCT_ORDER_TAG + fragmentStack.get(fragmentStack.size() - 1));
                                    Fragment addressListFragment = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.ADDRESS_LIST_TAG + fragmentStack.get(fragmentStack.size() - 1));
                                    Fragment addressFormFragment = getSupportFragmentManager().findFragmentByTag(AddressFormFragment.class.getSimpleName() + fragmentStack.get(fragmentStack.size() - 1));
                                    Fragment resultFilterFragment = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.RESULT_FILTER_TAG + fragmentStack.get(fragmentStack.size() - 1));
                                    Fragment raiseDisputeFragment = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.RAISE_DISPUTE_TAG + fragmentStack.get(fragmentStack.size() - 1));

                                    Logger.log("Sam here fragment " + catalogueFragment);
                                    // Bottom navigation stays hidden while one of these screens is on top
                                    if ((catalogueFragment == null || !(catalogueFragment instanceof CatalogueFragment2))
                                            && (productDetailsFragment == null || !(productDetailsFragment instanceof ProductDetailsFragment2))
                                            && (productDetailFragment == null || !(productDetailFragment instanceof ProductDetailFragment2))
                                            && (productOrderFragment == null || !(productOrderFragment instanceof ProductDetailView))
                                            && (addressListFragment == null || !(addressListFragment instanceof AddressFragment))
                                            && (addressFormFragment == null || !(addressFormFragment instanceof AddressFormFragment))
                                            && (resultFilterFragment == null || !(resultFilterFragment instanceof CityFilterFragment2))
                                            && (raiseDisputeFragment == null || !(raiseDisputeFragment instanceof RaiseDisputeFragment))) {
                                        try {
                                            bottomNavigation.setVisibility(View.VISIBLE);
                                        } catch (Exception e) {
                                            // Handle exception silently
                                        }
                                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentContainer.getLayoutParams();
                                        // The margin matches the bar's 50dp height so content ends
                                        // right above it.
                                        params.bottomMargin = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 50.0f);
                                        contentContainer.setLayoutParams(params);
                                        return;
                                    }
                                    bottomNavigation.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    return;
                                }
                                try {
                                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentContainer.getLayoutParams();
                                    params.bottomMargin = 0;
                                    contentContainer.setLayoutParams(params);
                                } catch (Exception e) {
                                    // Handle exception silently
                                }
                            }
                        }, 300);
                    }
                    // From here on, a closed keyboard runs the restore branch above.
                    navVisible = false;
                }
            });
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    public int getCurrentTabIndex() {
        // Pager position, used by updateHeaderTransparency to ignore calls from pages not on
        // screen.
        return viewPager.getCurrentItem();
    }

    public final void setupSearchBar() {
        try {
            // Press opens search; with the cursor hidden the box acts like a button and never
            // shows editing state.
            searchBox.setOnTouchListener((v, event) -> onSearchTouch(v, event));
            searchBox.setCursorVisible(false);
            // Same screen as the touch path: search is stacked without animation and home paused.
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        FragmentTransaction t = getSupportFragmentManager().beginTransaction();

                        Fragment f = new AutoSuggestFragment();
                        Bundle b = new Bundle();
                        b.putString("city", AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_user_city"));
                        b.putString("area", "");

                        f.setArguments(b);
                        t.replace(ResourceIds.fragmentContainer, f, DeepLinkHandler.AUTO_SUGGEST_TAG + fragmentCounter);
                        t.addToBackStack(DeepLinkHandler.AUTO_SUGGEST_TAG + fragmentCounter);
                        t.commit();
                        fragmentStack.add(fragmentCounter);
                        fragmentCounter = fragmentCounter + 1;
                        pauseHome();

                    } catch (Exception e) {
                    }
                }

            });
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so every later getIntent read in this class sees the new extras.
        setIntent(intent);
        try {
            // Handles, in order: a remove-all request, a tab jump, a city change reload and a
            // logout footer refresh, removing each extra after use.
            if (getIntent().getBooleanExtra("removefragment", false)) {
                popAllFragments();
            }

            getIntent().removeExtra("removefragment");
            // A tab id found in tabList selects that page after clearing all screens; an unknown
            // id opens an industry tab screen built from the search, city and tab extras.
            if (getIntent().getIntExtra("tab", -1) >= 0) {
                int tabPos = -1;
                try {
                    for (int i = 0; i < tabList.size(); i++) {
                        if (((TabItem) tabList.get(i)).getTabId().longValue() == getIntent().getIntExtra("tab", -1)) {

                            tabPos = i;
                            break;
                        }
                    }
                    if (tabPos >= 0) {
                        popAllFragments();
                        viewPager.setCurrentItem(tabPos);
                    } else {
                        // Dashes become spaces first, so U-0026 turns into U 0026 and then into an
                        // ampersand; a missing search extra throws and no screen opens.
                        String search = getIntent().getStringExtra("search").replace("-", " ").replace("U 0026", "&");
                        String tabId = ("" + getIntent().getIntExtra("tab", -1)).replace("tid-", "");
                        String city = getIntent().getStringExtra("city");
                        String area = "";
                        // The saved area is passed only when the link's city matches the saved
                        // city; otherwise area stays empty.
                        if (city != null && city.equalsIgnoreCase(AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                            area = AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_user_area");
                        }
                        IndustryTabFragment f = new IndustryTabFragment();
                        Bundle b = new Bundle();
                        b.putString("city", city);
                        b.putString("area", area);
                        b.putString("SEARCH", search);
                        b.putString("showsearch", search);
                        b.putString("tid", tabId);
                        DeepLinkHandler.getInstance().openFragment(this, f, b, DeepLinkHandler.INDUSTRY_TAB_TAG);
                    }
                } catch (Exception e) {

                }
            }
            try {
                getIntent().removeExtra("tab");
            } catch (Exception e) {

            }
            // A city change reloads tab data with the refresh tag, which rebuilds the pager in
            // populateHomeTabs.
            if (getIntent().getBooleanExtra("citychange", false)) {
                getIntent().removeExtra("citychange");

                reloadHomeTabsData();
            }
            if (getIntent().getBooleanExtra("logout", false)) {
                getIntent().removeExtra("logout");
                updateFooterFromOwnerInfo();
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Handles back in priority order: overlay, fullscreen video, in-page web back, order
            // success screen, then the normal pop; each earlier handler returns to stop the chain.
            if (popupManager != null && popupManager.handleBackPress()) {
                return;
            }

            // While fullscreen video is showing, back never reaches fragments, even when no
            // callback is stored.
            if (fullscreenContainer != null && fullscreenContainer.getVisibility() == View.VISIBLE) {
                if (Justdialb2bApplication.getInstance().getCustomViewCallback() != null) {
                    Justdialb2bApplication.getInstance().getCustomViewCallback().onCustomViewHidden();
                    fullscreenContainer.removeAllViews();
                    fullscreenContainer.setVisibility(View.GONE);
                    // Leave fullscreen video mode
                    try {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } catch (Exception e) {
                    }
                    return;
                } else {
                    return;
                }
            }

            if (fragmentStack != null && fragmentStack.size() > 0) {
                Logger.log("Sam here fragment 1234");
                // A web screen on top gets the first chance to go back within its own history.
                Fragment f5 = getSupportFragmentManager().findFragmentByTag(InternalWebFragment.FRAGMENT_TAG + fragmentStack.get(fragmentStack.size() - 1));
                Logger.log("Sam here fragment 1234 89809" + f5);
                if (f5 != null && f5 instanceof InternalWebFragment && ((InternalWebFragment) f5).handleBackPress()) {
                    return;
                }
            }

            Logger.log("Sam here fragment 00");
            Logger.log("Sam here fragment 1234 89809 989802");
            // An order success screen on top is popped here, and execution then falls through to
            // the general pop below in the same press. An empty fragmentStack throws here and is
            // only logged.
            Fragment f = getSupportFragmentManager().findFragmentByTag("PG_SUCCESS" + fragmentStack.get(fragmentStack.size() - 1));
            Logger.log("Sam here fragment 1234 89809 9898103" + f);

            if (f != null && f instanceof OrderDetailFragment) {
                Logger.log("Sam here fragment 1234 89809 98981031");
                getSupportFragmentManager().popBackStack();
                if (fragmentStack != null && fragmentStack.size() > 0) {
                    fragmentStack.remove(fragmentStack.size() - 1);
                }
            }
        } catch (Exception e) {
            Logger.log("Sam here fragment 12" + e.toString());
        }

        try {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                // Product-details, catalogue and owner-notification screens on top get their own
                // back hooks before the pop.
                Fragment f = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.PRODUCT_DETAILS_TAG + fragmentStack.get(fragmentStack.size() - 1));
                Fragment f2 = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.CATALOGUE_TAG + fragmentStack.get(fragmentStack.size() - 1));

                Fragment f3 = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.OWNER_NOTIFICATION_TAG + fragmentStack.get(fragmentStack.size() - 1));

                try {
                    if (f instanceof ProductDetailsFragment2) {
                        ((ProductDetailsFragment2) f).onBackPressed();
                    }

                } catch (Exception e) {
                    // Handle exception silently
                }
                try {
                    if (f2 instanceof CatalogueFragment2) {
                        ((CatalogueFragment2) f2).onBackPressed();
                    }

                } catch (Exception e) {
                    // Handle exception silently
                }
                try {
                    if (f3 instanceof OwnerNotificationFragment) {
                        ((OwnerNotificationFragment) f3).onBackPressed();
                    }

                } catch (Exception e) {
                    // Handle exception silently
                }
                try {
                    boolean isProfile = f instanceof ProfileFragment;
                } catch (Exception e) {
                    // Handle exception silently
                }

                getSupportFragmentManager().popBackStackImmediate();
                // Back at bare home: the hint is redrawn, home reselected, fragmentStack reset to
                // [0], and onResume called directly so resume-only work such as overlay restore
                // and page visibility runs.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    updatePlaceholderBanner();
                    refreshFirstFragment();
                    selectNavItem(homeNavId);
                    fragmentStack.clear();
                    fragmentCounter = 0;
                    fragmentStack.add(fragmentCounter);
                    fragmentCounter = fragmentCounter + 1;
                    onResume();

                } else {
                    // Still stacked: the top entry is dropped, and the list is re-seeded with 0 if
                    // it empties.
                    if (fragmentStack != null && fragmentStack.size() > 0) {
                        fragmentStack.remove(fragmentStack.size() - 1);
                        if (fragmentStack != null) {
                            if (fragmentStack.size() == 0) {
                                fragmentCounter = 0;
                                fragmentStack.add(fragmentCounter);
                                fragmentCounter = fragmentCounter + 1;
                            }
                        }
                    } else {
                        fragmentCounter = 0;
                        fragmentStack.add(fragmentCounter);
                        fragmentCounter = fragmentCounter + 1;
                    }
                }

            } else {
                // On bare home, back first returns to the first tab and scrolls it up; only on the
                // first tab does the default handling finish the activity.
                if (viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(0);
                    try {
                        Fragment f3 = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                        if (f3 != null && f3 instanceof HomeAllTabFragment2) {
                            ((HomeAllTabFragment2) f3).scrollToTop();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    super.onBackPressed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissFloating() {
        try {
            if (popupManager != null) {
                // Stops and hides the overlay; without an overlay nothing happens.
                popupManager.stopAndHide();
            }
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    public void showFullscreenVideo(View view, WebChromeClient.CustomViewCallback callback) {
        try {
            Logger.log("Sam here onShowCustomView mainactivity");

            // Goes fullscreen in landscape with the screen kept on, keeps the callback on the
            // application instance so back can hide the view, and hooks the media callbacks when
            // the focused child is a VideoView.
            if (view instanceof FrameLayout) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                FrameLayout frame = (FrameLayout) view;
                View v = frame.getFocusedChild();
                Justdialb2bApplication.getInstance().setCustomViewCallback(callback);
                fullscreenContainer.removeAllViews();
                fullscreenContainer.setVisibility(View.VISIBLE);
                fullscreenContainer.addView(frame);

                fullscreenContainer.setVisibility(View.VISIBLE);
                // Only a focused VideoView gets this activity's prepared, completion and error
                // listeners.
                if (v instanceof VideoView) {
                    VideoView videoView = (VideoView) v;
                    videoView.setOnPreparedListener(this);
                    videoView.setOnCompletionListener(this);
                    videoView.setOnErrorListener(this);
                }
            }

        } catch (Exception e) {
            // Handle exception silently
        }
    }

    /**
     * First run shows the tour; once the toolkit flag is stored it goes straight to the referral
     * and install checks the end of the tour would otherwise trigger.
     */
    public void showToolkitOrRefresh() {
        try {
            if (!AppPrefs.getBoolean(Justdialb2bApplication.getInstance(), "toolkit", false)) {
                toolkitFab.setVisibility(View.VISIBLE);
                toolkitContainer.setVisibility(View.VISIBLE);
                showToolkit(hasOwnerInfo);
            } else {
                checkReferral();
                handleInstallReferrer();
            }
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    public void resumeOrShowToolkit() {
        // When the intro flag is unset, the tour runs now if home is active, or is deferred to the
        // paused branch of onResume.
        if (!introShown) {
            if (!paused) {
                showToolkitOrRefresh();
            } else {
                pendingToolkit = true;
            }
        }
    }

    /**
     * Draws tabs from the stored tab list and the selected tab's stored data, then refreshes in
     * the background. Any gap, whether a language change, no stored list, no stored data for that
     * tab, a failed parse or any exception, clears tabList and falls back to loadHomeTabs.
     */
    public final void loadCachedHomeTabs() {
        try {
            tabDataList = new ArrayList();
            if (!(getIntent() != null && getIntent().getBooleanExtra("langchange", false))
                    && AppPrefs.getString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_TOP_TABS, "").trim().length() > 0) {
                try {
                    tabList.clear();
                    JSONArray arr = new JSONArray(AppPrefs.getString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_TOP_TABS, ""));
                    int selected = -1;
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.optJSONObject(i);
                        if (obj != null) {
                            TabItem item = Justdialb2bApplication.getInstance().gson.fromJson(obj.toString(), TabItem.class);
                            // The first tab flagged selected wins and none flagged means tab 0.
                            // Example: flags false, true, true give 1.
                            if (item.getSelected() && selected == -1) {
                                selected = i;
                            }
                            tabList.add(item);
                        }
                    }
                    if (selected == -1) {
                        selected = 0;
                    }
                    if (AppPrefs.getString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_TAB_DATA_PREFIX + ((TabItem) tabList.get(selected)).getTabId(), "").trim().length() > 0) {
                        try {
                            JSONObject response = new JSONObject(AppPrefs.getString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_TAB_DATA_PREFIX + ((TabItem) tabList.get(selected)).getTabId(), ""));
                            updatePlaceholderBanner();

                            updateHeaderLayout();

                            if (AppUtils.parseTabData(response, tabDataList, String.valueOf(((TabItem) tabList.get(selected)).getTabId()))) {
                                // The adapter is built once; later loads swap its list and notify.
                                if (viewPager.getAdapter() == null) {
                                    adapter = new TabPagerAdapter2(getSupportFragmentManager());
                                    adapter.setTabs(tabList);
                                    viewPager.setAdapter(adapter);
                                } else {
                                    adapter.setTabs(tabList);
                                    viewPager.getAdapter().notifyDataSetChanged();
                                }
                                tabLayout.setupWithViewPager(viewPager);
                                setupTabScrollListener(tabLayout, 20, 20);

                                // The limit equals the tab count so every page stays alive and
                                // switching tabs does not rebuild pages.
                                viewPager.setOffscreenPageLimit(tabList.size());
                                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        try {
                                            // Reaching the last tab reveals the industry bar;
                                            // nothing here hides it again.
                                            if (position == tabList.size() - 1) {
                                                voiceBar.setVisibility(View.VISIBLE);
                                            }
                                        } catch (Exception e) {
                                        }
                                        onTabChanged(position);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });

                                // Page 0 is styled and reported once by hand, since the listener
                                // only fires on later changes.
                                onTabChanged(0);

                                if (shimmerLayout != null) {
                                    shimmerLayout.stopShimmerAnimation();
                                    shimmerLayout.setVisibility(View.GONE);
                                }
                                tabList.size();

                                tabsLoaded = true;

                                // The update check and the session start wait 300 ms after the
                                // tabs are shown.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            startAppUpdateCheck();
                                        } catch (Exception e) {

                                        }
                                        try {
                                            if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_udidin", "").trim().length() > 0) {
                                                DeepLinkHandler.getInstance().startSession("in");
                                            } else {
                                                DeepLinkHandler.getInstance().startGuestSession();
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                }, 300);

                                String tabsCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_TABS_CITY, "");

                                // Tabs stored for the current city only need the quick cache
                                // endpoint after 450 ms; tabs from another city need a full
                                // refresh after 350 ms, which rebuilds the pager.
                                if (tabsCity != null && tabsCity.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city", ""))) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadHomeTabsCache();
                                        }
                                    }, 450);
                                } else {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            reloadHomeTabsData();
                                        }
                                    }, 350);
                                }

                                try {
                                    fetchRemoteConfig(this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                tabList.clear();
                                loadHomeTabs();
                            }
                        } catch (Exception e) {
                            tabList.clear();
                            loadHomeTabs();
                        }
                    } else {
                        tabList.clear();
                        loadHomeTabs();
                    }

                } catch (Exception e) {
                    tabList.clear();
                    loadHomeTabs();
                }
            } else {
                tabList.clear();
                loadHomeTabs();
            }
        } catch (Exception e) {
            tabList.clear();
            loadHomeTabs();
        }
    }

    /**
     * Rebuilds tabs from a server reply: clears cached tab entries when refresh is true or absent,
     * stores the list, hint and banner ratio, fills tabList, stores the first tab's data if it
     * parses, binds the pager and records which city the tabs belong to.
     */
    public final void populateHomeTabs(JSONObject response) {
        try {
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
            }
            loadingLayout.setVisibility(View.GONE);
            if (response != null) {
                if (response.optJSONObject("data") != null && response.optJSONObject("data").optJSONArray("topTabs") != null && response.optJSONObject("data").optJSONArray("topTabs").length() > 0) {
                    tabDataList = new ArrayList();
                    tabList.clear();
                    // Absent refresh counts as true, so only a reply explicitly marked false keeps
                    // older cached entries.
                    if (response.optBoolean("refresh", true)) {
                        try {
                            Map<String, String> deleteList = new HashMap<>();

                            // Keys are gathered first and removed afterwards, so the preference
                            // map is never changed while being iterated.
                            Map<String, ?> allEntries = AppPrefs.getPreferences(Justdialb2bApplication.getInstance()).getAll();
                            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {

                                if (entry.getKey().equalsIgnoreCase(AppPrefs.KEY_TOP_TABS)) {
                                    deleteList.put(entry.getKey(), (String) entry.getValue());
                                } else if (entry.getKey().startsWith(AppPrefs.KEY_TAB_DATA_PREFIX) && !entry.getKey().equalsIgnoreCase(AppPrefs.KEY_TOP_TABS)) {
                                    deleteList.put(entry.getKey(), (String) entry.getValue());
                                }
                            }

                            for (Map.Entry<String, String> entry : deleteList.entrySet()) {
                                AppPrefs.remove(Justdialb2bApplication.getInstance(), entry.getKey());
                            }
                        } catch (Exception e) {
                            // Handle exception silently
                        }
                    }
                    JSONArray arr = response.optJSONObject("data").optJSONArray("topTabs");
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_TOP_TABS, arr.toString());
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_SEARCH_PLACEHOLDER, response.optJSONObject("data").optString("searchBoxPlaceholderTxt"));
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_BANNER_RATIO, response.optJSONObject("data").optString("banrAspRatio"));
                    // The header is recomputed after the new ratio is stored, since
                    // updateHeaderLayout reads the ratio from preferences.
                    updatePlaceholderBanner();
                    updateHeaderLayout();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.optJSONObject(i);
                        if (obj != null) {
                            TabItem item = Justdialb2bApplication.getInstance().gson.fromJson(obj.toString(), TabItem.class);
                            item.getSelected().booleanValue();
                            tabList.add(item);
                        }
                    }
                }

                Logger.log("Sam here matchpos " + 0);
                // A reply without topTabs leaves tabList as it was; if that list is empty, get(0)
                // throws and the pager is not bound.
                if (AppUtils.parseTabData(response, tabDataList, String.valueOf(((TabItem) tabList.get(0)).getTabId()))) {
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_TAB_DATA_PREFIX + ((TabItem) tabList.get(0)).getTabId(), response.toString());
                }
                if (viewPager.getAdapter() == null) {
                    adapter = new TabPagerAdapter2(getSupportFragmentManager());
                    adapter.setTabs(tabList);
                    viewPager.setAdapter(adapter);
                } else {
                    adapter.setTabs(tabList);
                    viewPager.getAdapter().notifyDataSetChanged();
                }
                tabLayout.setupWithViewPager(viewPager);
                setupTabScrollListener(tabLayout, 20, 20);

                viewPager.setOffscreenPageLimit(tabList.size());

                tabList.size();

                tabsLoaded = true;

                // Lets loadCachedHomeTabs tell later whether the stored tabs match the current
                // city.
                AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_TABS_CITY, AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_user_city"));

                viewPager.setOffscreenPageLimit(tabList.size());
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        try {
                            if (position == tabList.size() - 1) {
                                voiceBar.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                        }
                        onTabChanged(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                onTabChanged(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            startAppUpdateCheck();
                        } catch (Exception e) {

                        }

                        try {
                            if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_udidin", "").trim().length() > 0) {
                                DeepLinkHandler.getInstance().startSession("in");
                            } else {
                                DeepLinkHandler.getInstance().startGuestSession();
                            }
                        } catch (Exception e) {

                        }
                    }
                }, 300);
            }
        } catch (Exception e) {
            Logger.log("Sam here matchpos " + e.getMessage());
        }
        // Remote config is fetched after every reply, including one that failed to parse.
        try {
            fetchRemoteConfig(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the id only when home is bare and the current page is the first-tab type; a null or
     * blank id does nothing.
     */
    public void selectTabById(String id) {
        try {
            if (id != null && id.trim().length() > 0) {
                Fragment f = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                if (f != null && f instanceof HomeAllTabFragment2
                        && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    ((HomeAllTabFragment2) f).openItem(id);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == updateRequestCode) {

        } else if (requestCode == b2bRequestCode) {
            // Only a successful reply with data is parsed; a bad JSON string is ignored.
            if (resultCode == RESULT_OK && data != null) {
                try {
                    JSONObject obj = new JSONObject(data.getStringExtra("data"));
                    handleB2bResult(obj);
                } catch (Exception e) {

                }
            }
        } else if (requestCode == 101) {
            // 101 comes back from the mic settings dialog; voice search starts only if the
            // permission is now granted.
            if (ContextCompat.checkSelfPermission(Justdialb2bApplication.getInstance(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                startVoiceSearch();
            }
        } else if (requestCode == 3004) {
            // 3004 comes back from the camera settings dialog, with the same recheck before
            // scanning.
            if (ContextCompat.checkSelfPermission(Justdialb2bApplication.getInstance(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                openCameraScanner();
            }
        } else if (requestCode == 4027) {

        } else if (requestCode == 777) {
            // Voice results are handed to the deep link handler as the other search type.
            if (data != null) {
                DeepLinkHandler.getInstance().handleVoiceResult(this, data, AutoSuggestFragment.OTHER_TYPE);
            }
        } else if (requestCode == 1234) {
            // 1234 is the location settings dialog; after RESULT_OK and a one second delay the
            // application is told location is on and the dialog is shown again.
            if (resultCode == RESULT_OK) {
                try {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Justdialb2bApplication.getInstance().onLocationEnabled();
                            LocationHelper.getInstance().showSettingDialog(MainActivity.this, null, 1234, MainActivity.this);
                        }
                    }, 1000);
                } catch (Exception e) {

                }
            }
        } else if (requestCode == 990) {
            // Online only. When logged in, calledFrom in the returned payload picks the follow-up
            // page and an IntroEvent is posted so the next resume offers a feature tip; when
            // logged out, a webview caller gets its previous bar item back.
            if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                if (AppUtils.isLoggedIn()) {
                    if (data != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY) != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).trim().length() > 0) {
                        try {
                            JSONObject epi = new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                            if (epi.optString("calledFrom", "").equals("openrfq")) {

                                if (AppUtils.isLoggedIn()) {
                                    AppUtils.openWebPage(this, "https://rfq.example/bestdeals_chatbot/index.html?gname=b2brfq_menu&source=21&wap=21&hide_header=1");
                                }
                            } else if (epi.optString("calledFrom", "").equals("editprofile")) {
                                if (AppUtils.isLoggedIn()) {
                                    AppUtils.openWebPage(this, "https://profile.example/LME/login?");
                                }
                            } else if (epi.optString("calledFrom", "").equals("enquire")) {
                                if (AppUtils.isLoggedIn()) {
                                    Fragment f = new LeadsFragment();
                                    Bundle b = new Bundle();
                                    f.setArguments(b);
                                    DeepLinkHandler.getInstance().openFragment(this, f, b, DeepLinkHandler.ENQUIRY_TAG);
                                }

                            } else if (epi.optString("calledFrom", "").equals("webview")) {
                                if (AppUtils.isLoggedIn()) {
                                    try {
                                        JSONObject verification = new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                                        AppUtils.openWebPage(this, verification.getString("url"));
                                        // Opening the RFQ page keeps the RFQ item selected; other
                                        // pages leave the bar as it is.
                                        if ("https://rfq.example/bestdeals_chatbot/index.html?gname=b2brfq_menu&source=21&wap=21&hide_header=1".equalsIgnoreCase(verification.getString("url"))) {
                                            selectNavItem(rfqNavId);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    selectNavItem(selectedNavId);
                                }

                            } else if (epi.optString("calledFrom", "").equals("orangestrip")) {
                                if (AppUtils.isLoggedIn()) {
                                    try {
                                        JSONObject verification = new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));

                                        // The tab item is opened before the page, and the RFQ page
                                        // again selects the RFQ item.
                                        selectTabById(verification.getString("id"));
                                        AppUtils.openWebPage(this, verification.getString("url"));
                                        if ("https://rfq.example/bestdeals_chatbot/index.html?gname=b2brfq_menu&source=21&wap=21&hide_header=1".equalsIgnoreCase(verification.getString("url"))) {
                                            selectNavItem(rfqNavId);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                            } else if (epi.optString("calledFrom", "").equals("advertise")) {
                                if (AppUtils.isLoggedIn() || AppUtils.isGuestLoggedIn()) {
                                    // Appends the saved user number and session id to the page
                                    // address; guest logins qualify too.
                                    AppUtils.openWebPage(this, "https://www.example/verticals/gojd?src=advertise&mobile=" + AppPrefs.getValue(Justdialb2bApplication.getInstance(), "user_number") + "&sid=" + AppPrefs.getValue(Justdialb2bApplication.getInstance(), "user_sid") + "&source=2");
                                }
                            } else if (epi.optString("calledFrom", "").equals("manage_order")
                                    && (AppUtils.isLoggedIn() || AppUtils.isGuestLoggedIn())) {

                                // The help screen opens 200 ms later, after this result has been
                                // handled.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Fragment f = new HelpFragment();
                                        Bundle b = new Bundle();
                                        f.setArguments(b);
                                        DeepLinkHandler.getInstance().openFragment(MainActivity.this, f, b, HelpFragment.class.getSimpleName());
                                    }
                                }, 200);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Posted for every logged-in result, with or without a payload.
                    EventBus.getDefault().post(new IntroEvent());

                } else {
                    try {
                        // A null data intent throws here and is ignored.
                        JSONObject epi = new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                        if (epi.optString("calledFrom", "").equals("webview")) {
                            selectNavItem(selectedNavId);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        } else if (requestCode == 998) {
            // A logged-in result with a payload opens its redirect link; anything else does
            // nothing.
            if (AppUtils.isLoggedIn()) {
                if (data != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY) != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).length() > 0) {
                    try {
                        JSONObject epi = new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                        AppUtils.openWebPage(this, epi.getString("redirectlink"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The listener is detached while the item is set, so none of the branches in
     * setupBottomNavigation run, then a new one is installed.
     */
    public void selectNavItem(int itemId) {
        try {
            bottomNavigation.setOnNavigationItemSelectedListener(null);
            bottomNavigation.setSelectedItemId(itemId);
            setupBottomNavigation();

        } catch (Exception e) {

        }
    }

    public void checkReferral() {
        // Online only. With a stored referral id, a login and no earlier check, one validation
        // request goes out and the reply is marked pending so the overlay waits; otherwise the
        // overlay shows unless a reply is still pending. The rate check runs in every case, online
        // or not.
        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
            if (AppPrefs.getString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_REFERRAL_ID, "").trim().length() > 0 && AppUtils.isLoggedIn() && !referralChecked) {
                referralPending = true;
                referralChecked = true;
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("type", "refer");
                params.put("mobile", AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number", ""));
                params.put("fname", AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_name", ""));
                params.put("resend", "0");
                // Country is always sent as in here, whatever the running country is.
                params.put("country", "in");
                params.put("refid", AppPrefs.getString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_REFERRAL_ID, ""));
                params.put("case", "valid");
                // The short code is added only when one is stored.
                if (AppPrefs.getString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_REFERRAL_SHORT_CODE, "").trim().length() > 0 && AppUtils.isLoggedIn()) {
                    params.put("shortcode", AppPrefs.getString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_REFERRAL_SHORT_CODE, "").trim());
                }
                ApiRequests.getInstance().validateReferral(params, this, "referralvalidation");
            } else {
                if (popupManager != null && !referralPending) {
                    popupManager.showVideo(bottomContainer, this);
                }
            }
        }
        checkRateApp();
    }

    /**
     * An ok status with results opens a non-cancelable refer dialog and leaves referralPending
     * set, so the overlay keeps waiting; a non-ok or null reply clears the flag and shows the
     * overlay instead.
     */
    public final void handleReferralResult(JSONObject response) {
        try {
            if (response != null) {
                if (response.optString("status", "").toLowerCase(Locale.getDefault()).equalsIgnoreCase("ok")) {
                    if (response.optJSONObject("results") != null) {
                        try {
                            DeepLinkHandler.getInstance().trackEvent("referEarn", "show");
                        } catch (Exception e) {

                        }
                        ReferAndEarnDialog f6 = new ReferAndEarnDialog();
                        Bundle b = new Bundle();
                        b.putString("data", response.optJSONObject("results").toString());
                        f6.setArguments(b);
                        f6.setCancelable(false);
                        f6.show(getSupportFragmentManager(), "referandearndialog");
                    }
                } else {
                    if (referralPending) {
                        referralPending = false;
                        if (popupManager != null) {
                            popupManager.showVideo(bottomContainer, this);
                        }
                    }
                }
            } else {
                if (referralPending) {
                    referralPending = false;
                    if (popupManager != null) {
                        popupManager.showVideo(bottomContainer, this);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public final void onTabChanged(int position) {
        try {
            // Runs on every page selection and once for page 0 after binding: logs the tab, posts
            // whether the first tab is showing, lets the page report to this activity and resets
            // tab fonts.
            DeepLinkHandler.getInstance().trackEvent("jdmarttab", "hm_" + ((TabItem) tabList.get(position)).getTabId() + "_" + ((TabItem) tabList.get(position)).getLabel());

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            HomeTabVisibleEvent ev;
            if (position == 0) {
                ev = new HomeTabVisibleEvent(true);
            } else {
                ev = new HomeTabVisibleEvent(false);
            }
            EventBus.getDefault().post(ev);
        } catch (Exception e) {
            // Handle exception silently
        }

        try {
            Fragment f3 = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, position);
            if (f3 != null && f3 instanceof HomeAllTabFragment2) {
                ((HomeAllTabFragment2) f3).notifyMainActivity();
            } else if (f3 != null && f3 instanceof HomeAllTabFragment) {
                ((HomeAllTabFragment) f3).notifyMainActivity();
            }
        } catch (Exception e) {
            // Handle exception silently
        }

        try {
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            // Called for its side effect of refilling visibleRect from the tab strip.
            computeVisibleFraction(vg);
            int tabsCount = vg.getChildCount();
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        // Handle text styling
                        if (j == position) {
                            ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), FontIds.tabFont));
                        } else {
                            ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), FontIds.tabFont));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    public void handleInboxCount(JSONObject response, String cacheTag) {
        try {
            if (cacheTag.contains("newinboxcount$")) {
                // The part after the dollar sign is the country; for example newinboxcount$in
                // stores under the in key. A reply without a results object throws and is logged.
                String countryCode = cacheTag.split("\\$")[1];
                String count = response.optJSONObject("results").optString("count");
                if (count != null) {
                    AppPrefs.putString(this, AppUtils.getCountryKey("NEW_FEEDBACK_COUNT", countryCode), count);
                }
                showLeadsBadge();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A server count of 0 is replaced by the stored default count, or 2 when none is stored, so
     * the badge still shows a number; a missing count leaves the stored value alone before the
     * badge is redrawn.
     */
    public void handleNotificationCount(JSONObject response, String cacheTag) {
        try {

            if (cacheTag.contains("notificationnumber$")) {
                String countryCode = cacheTag.split("\\$")[1];
                String count = response.optString("count", "");
                try {
                    if ("0".equalsIgnoreCase(count)) {
                        if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "defaultnotifcount", "").trim().length() > 0) {
                            count = AppPrefs.getString(Justdialb2bApplication.getInstance(), "defaultnotifcount", "");
                        } else {
                            count = "2";
                        }
                    }
                } catch (Exception e) {

                }

                if (count.trim().length() > 0) {
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), AppUtils.getCountryKey("NEW_NOTIFICATION_COUNT", countryCode), count);
                }
                updateNotificationBadge();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void popRaiseDisputeFragments() {
        try {
            final FragmentManager fm = this.getSupportFragmentManager();
            int count = fm.getBackStackEntryCount();
            // Walks down from the top entry while names contain the dispute marker, queuing one
            // pop per match, and stops at the first other entry; index 0 is never examined.
            for (int i = count - 1; i > 0; --i) {
                if (fm.getBackStackEntryAt(i).getName() != null && fm.getBackStackEntryAt(i).getName().length() > 0 && fm.getBackStackEntryAt(i).getName().contains("raisedisputefragment")) {
                    fm.popBackStack();
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            Logger.log(" lee here on click onHomTabItemListClick result page uiyiuyiui" + e.getMessage());
        }
    }

    /**
     * Same unwinding as the home item branch of setupBottomNavigation, then any overlay deferred
     * while screens were stacked is shown.
     */
    public void popAllFragments() {
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

                final FragmentManager fm = MainActivity.this.getSupportFragmentManager();

                fm.executePendingTransactions();
                try {
                    for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {

                        Fragment f = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.PRODUCT_DETAILS_TAG + fragmentStack.get(fragmentStack.size() - 1));
                        Fragment f2 = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.CATALOGUE_TAG + fragmentStack.get(fragmentStack.size() - 1));

                        Logger.log("Sam here fragment hjkhjhjfdhs jfdhjhdfkj " + f);
                        if (f != null) {
                            Logger.log("Sam here fragment hjkhjhjfdhs jfdhjhdfkj  uhuyuyiy" + f + " " + f.getChildFragmentManager().getBackStackEntryCount() + " " + f.getFragmentManager().getBackStackEntryCount());
                        }

                        try {
                            if (f instanceof ProductDetailsFragment2) {
                                ((ProductDetailsFragment2) f).onBackPressed();
                            }
                            if (f != null) {
                                Logger.log("Sam here fragment hjkhjhjfdhs jfdhjhdfkj  uhuyuyiy yutyutuytuytu" + f + " " + f.getChildFragmentManager().getBackStackEntryCount() + " " + f.getFragmentManager().getBackStackEntryCount());
                            }
                        } catch (Exception e) {
                            // Handle exception silently
                        }
                        try {
                            if (f2 instanceof CatalogueFragment2) {
                                ((CatalogueFragment2) f2).onBackPressed();
                            }

                        } catch (Exception e) {
                            // Handle exception silently
                        }

                        if (fragmentStack != null) {
                            if (fragmentStack.size() > 0) {
                                fragmentStack.remove(fragmentStack.size() - 1);
                                if (fragmentStack != null) {
                                    if (fragmentStack.size() == 0) {
                                        fragmentCounter = 0;
                                        fragmentStack.add(fragmentCounter);
                                        fragmentCounter = fragmentCounter + 1;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }

                fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                selectNavItem(homeNavId);
                fragmentStack.clear();
                fragmentCounter = 0;
                fragmentStack.add(fragmentCounter);
                fragmentCounter = fragmentCounter + 1;

                if (floatingPending && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    floatingPending = false;
                    showPendingPopup();
                }
            }
        } catch (Exception e) {

        }
    }

    public final void updatePlaceholderBanner() {
        try {
            // State 0 with the icon visible schedules a one-time fade: after 3000 ms the icon
            // fades out, and when that animation ends the state becomes 2 and a random hint fades
            // in over 700 ms.
            if (placeholderIcon.getVisibility() == View.VISIBLE && searchHintState == 0) {
                searchHintState = 1;
                animationHandler = new Handler(getMainLooper());
                // Show for 3 seconds, then animate out
                animationHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Animate fade-out icon
                        Animation fadeOut = AnimationUtils.loadAnimation(MainActivity.this, AnimIds.fadeOut);
                        fadeOut.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                searchHintState = 2;
                                placeholderIcon.setVisibility(View.GONE);
                                try {
                                    placeholderText.setText(getRandomPlaceholder());
                                    placeholderText.animate().alpha(1).setDuration(700).setListener(null);
                                } catch (Exception e) {
                                    // Handle exception silently
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        placeholderIcon.startAnimation(fadeOut);
                    }
                }, 3000);
            } else if (searchHintState == 2) {
                // In state 2 each call just swaps in a new random hint; state 1, or a hidden icon
                // in state 0, does nothing.
                placeholderIcon.setVisibility(View.GONE);
                placeholderText.setText(getRandomPlaceholder());
            }
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    public final String getRandomPlaceholder() {
        try {
            if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "placeholder", "").trim().length() > 0) {
                JSONObject jsonObject = new JSONObject(AppPrefs.getString(Justdialb2bApplication.getInstance(), "placeholder", ""));
                JSONArray jsonArray = jsonObject.optJSONArray("results");
                if (jsonArray != null) {
                    int len = jsonArray.length();
                    // Picks a uniformly random entry; with 5 results the index is 0 to 4. An empty
                    // array makes nextInt(0) throw, and the method returns empty text.
                    int value = random.nextInt(len);
                    return jsonArray.optString(value);
                }
            }
        } catch (Exception e) {
            // Handle exception silently
        }
        return "";
    }

    public final void handleIndexingIntent() {
        try {
            // Only a non-blank indexing URL on the current intent is opened.
            if (getIntent() != null && getIntent().getStringExtra("indexingurl") != null && getIntent().getStringExtra("indexingurl").trim().length() > 0) {
                DeepLinkHandler.getInstance().openDeepLink(this, getIntent().getStringExtra("indexingurl"));
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileUpdatedEvent event) {
        try {
            Logger.log("Sam here toShowFloating setFooter home 745897498793");

            if (!paused) {
                updateFooterFromOwnerInfo();
                if (Justdialb2bApplication.getInstance().isHomeActive) {
                    checkReferral();
                }
            } else {
                if (Justdialb2bApplication.getInstance().isHomeActive) {
                    footerRefreshPending = true;
                    pendingFooterRefresh = true;
                }
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeReloadEvent event) {
        try {
            Logger.log("Sam here setFooter home 745897498793");
            // Already on the main thread by thread mode, so runOnUiThread runs the reload at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reloadHomeTabsData();
                }
            });
        } catch (Exception e) {

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(IntroEvent event) {
        try {
            new StringBuilder().append("IntroEvent is called").append(event);
            // onResume consumes this flag and offers one tip.
            introEventReceived = true;
        } catch (Exception e) {

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectivityEvent event) {
        try {
            boolean connected = NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance());
            if (connected) {
                loadingLayout.getVisibility();
            }
        } catch (Exception e) {

        }
    }

    public void onSessionReady() {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks home active for the referral check in the profile-update handler, and hands this
        // activity to the deep link handler.
        Justdialb2bApplication.getInstance().isHomeActive = true;

        DeepLinkHandler.getInstance().attachActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("Sam here ondestror home");
        try {
            EventBus.getDefault().unregister(this);
            unregisterReceiver(indexingReceiver);
            Justdialb2bApplication.getInstance().isHomeActive = false;
        } catch (Exception e) {
            // Handle exception silently
        }
        // Kept apart from the block above, so a failure while unregistering does not skip the
        // activity count or the install listener.
        try {
            Justdialb2bApplication.getInstance().openActivityCount -= 1L;
            appUpdateManager.unregisterListener(installStateListener);
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Shares pauseHome with every stacking path, so leaving the app and covering home behave
        // alike.
        pauseHome();
    }

    private void pauseHome() {
        // A fragment just committed is added first, as onPause did, so the back stack below counts it.
        try {
            getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            // Handle exception silently
        }
        // Defers city writes, toolkit and footer work until onResume clears it.
        paused = true;
        EventBus.getDefault().post(new HomeTabVisibleEvent(false));

        try {
            Fragment f5 = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
            if (f5 != null && f5 instanceof HomeAllTabFragment2) {
                ((HomeAllTabFragment2) f5).notifyAdapterHidden();
            } else if (f5 != null && f5 instanceof HomeAllTabFragment) {
                ((HomeAllTabFragment) f5).notifyAdapterHidden();
            }
        } catch (Exception e) {
            // Handle exception silently
        }
        try {
            // With screens stacked the overlay is hidden outright; on bare home it is only paused,
            // and onResume restores it.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                if (popupManager != null) {
                    popupManager.hide();
                }

            } else {

                if (popupManager != null) {
                    popupManager.onPause();
                }

            }
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 7778 notifications: a denial, a reply missing the permission or an empty result from a
        // cancelled dialog all show the settings dialog.
        if (requestCode == 7778) {
            try {
                if (grantResults.length > 0) {
                    Map<String, Integer> perms = new HashMap<>();
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (!perms.containsKey("android.permission.POST_NOTIFICATIONS")
                            || perms.get("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS")) {
                            showSettingDialog();
                        } else {
                            showSettingDialog();
                        }
                    }
                } else {
                    showSettingDialog();
                }
            } catch (Exception e) {

            }
        } else if (requestCode == 7007) {
            // Seeding a granted entry means a reply that does not list the permission counts as
            // granted; an empty result goes to the settings dialog under 101.
            Map<String, Integer> perms = new HashMap<>();
            perms.put("android.permission.RECORD_AUDIO", PackageManager.PERMISSION_GRANTED);
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                    startVoiceSearch();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.RECORD_AUDIO")) {
                    PermissionHelper.showSettingsDialog(this, PermissionHelper.MIC_PERMISSION_MESSAGE, 101, null);
                } else {
                    PermissionHelper.showSettingsDialog(this, PermissionHelper.MIC_PERMISSION_MESSAGE, 101, null);
                }
            } else {
                PermissionHelper.showSettingsDialog(this, PermissionHelper.MIC_PERMISSION_MESSAGE, 101, null);
            }
        } else if (requestCode != 4009) {
            try {
                if (requestCode == 4004) {
                    Map<String, Integer> perms = new HashMap<>();
                    perms.put("android.permission.ACCESS_FINE_LOCATION", PackageManager.PERMISSION_GRANTED);
                    if (grantResults.length > 0) {
                        for (int i = 0; i < permissions.length; i++) {
                            perms.put(permissions[i], grantResults[i]);
                        }
                        // Location granted opens the settings dialog; denied falls back to city
                        // detection if no city was ever detected, then continues to the tour or
                        // the referral checks.
                        if (perms.get("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                            LocationHelper.getInstance().showSettingDialog(this, null, 1234, this);
                        } else {
                            if (!AppPrefs.getBoolean(Justdialb2bApplication.getInstance(), "is_city_detected_once", false)) {
                                LocationHelper.getInstance();
                                LocationHelper.detectCityOnStart(this, this);
                            }
                            showToolkitOrRefresh();
                        }
                    }
                } else if (requestCode == 3003) {
                    Map<String, Integer> perms = new HashMap<>();
                    perms.put("android.permission.CAMERA", PackageManager.PERMISSION_GRANTED);
                    if (grantResults.length > 0) {
                        for (int i = 0; i < permissions.length; i++) {
                            perms.put(permissions[i], grantResults[i]);
                        }
                        // Camera granted opens the scanner; a denial or empty result shows the
                        // settings dialog under 3004, which onActivityResult rechecks.
                        if (perms.get("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                            openCameraScanner();
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
                            PermissionHelper.showSettingsDialog(this,
                                    "Please enable Camera permission to access this feature, Go to Settings ---> Permission ---> Camera",
                                    3004, null);
                        } else {
                            PermissionHelper.showSettingsDialog(this,
                                    "Please enable Camera permission to access this feature, Go to Settings ---> Permission ---> Camera",
                                    3004, null);
                        }
                    } else {
                        PermissionHelper.showSettingsDialog(this,
                                "Please enable Camera permission to access this feature, Go to Settings ---> Permission ---> Camera",
                                3004, null);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onResume() {
        // Order matters: counts and hints refresh, deferred footer work runs, a pending indexing
        // link opens, a feature tip may show, the page is made visible again after a pause, and
        // the overlay comes back last.
        super.onResume();
        try {
            Justdialb2bApplication.getInstance().setCurrentActivity(this);
            AppUtils.onActivityResumed(this);
        } catch (Exception e) {

        }
        try {
            ApiRequests.getInstance().setActivity(this);
            ApiRequests.getInstance().fetchCounts(this);

            // A stored hint list is drawn at once and refreshed quietly under the cache tag; with
            // none stored, the reply under the plain tag draws it.
            if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "placeholder", "").trim().length() > 0) {
                updatePlaceholderBanner();
                ApiRequests.getInstance().fetchPlaceholder(this, "placeholdercache");

            } else {
                ApiRequests.getInstance().fetchPlaceholder(this, "placeholder");
            }

            // Deferred footer rebuild from a profile update that arrived while paused.
            if (footerRefreshPending) {
                footerRefreshPending = false;
                updateFooterFromOwnerInfo();
            }
            if (pendingFooterRefresh) {
                pendingFooterRefresh = false;
                checkReferral();
            }

        } catch (Exception e) {

        }
        try {
            Logger.log("Sam here index intent  82789274 " + paused);
            // The flag is cleared before opening so the link opens once even if opening throws.
            if (pendingIndexing && indexingIntent != null) {
                pendingIndexing = false;
                Logger.log("Sam here index intent  82789274 8978978979" + paused);
                if (indexingIntent != null && indexingIntent.getStringExtra("indexingurl") != null && indexingIntent.getStringExtra("indexingurl").trim().length() > 0) {
                    DeepLinkHandler.getInstance().openDeepLink(this, indexingIntent.getStringExtra("indexingurl"));
                }
            }
        } catch (Exception e) {

        }
        try {
            int eCount = getSupportFragmentManager().getBackStackEntryCount();

            new StringBuilder().append("fragment count ===")
                    .append(eCount);

            // An IntroEvent since the last resume offers one tip: leads for owners, RFQ otherwise,
            // each only if its flag is not yet set.
            if (introEventReceived) {
                introEventReceived = false;
                if (hasOwnerInfo) {
                    if (!AppPrefs.isFlagSet(this, "Leads")) {
                        showFeatureTip(ResourceIds.navLeads, "Leads", "View & Manage Leads");
                    }
                } else if (!AppPrefs.isFlagSet(this, "Request For Quotation")) {
                    showFeatureTip(ResourceIds.navRfq, "Request For Quotation", "Get competitive quotes for your requirements");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a resume after pauseHome re-notifies the page, and only when nothing is stacked.
        if (paused) {
            try {
                Fragment f5 = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                if (f5 != null && f5 instanceof HomeAllTabFragment2) {
                    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                        ((HomeAllTabFragment2) f5).notifyAdapterVisible();
                    }
                } else if (f5 != null && f5 instanceof HomeAllTabFragment
                        && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    ((HomeAllTabFragment) f5).notifyAdapterVisible();
                }
            } catch (Exception e) {
                // Handle exception silently
            }
            // A tour deferred by resumeOrShowToolkit while paused runs now.
            if (pendingToolkit) {
                pendingToolkit = false;
                showToolkitOrRefresh();
            }
        }
        // Cleared after the paused-only work above has read it.
        paused = false;
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                // An overlay hidden while screens were stacked comes back once home is bare.
                if (popupManager != null && popupManager.isHidden()) {
                    popupManager.restore();
                }
            }
        } catch (Exception e) {
            // Handle exception silently
        }
        try {
            // A popup deferred while the referral was pending shows on this resume if nothing is
            // stacked.
            if (floatingPending && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                floatingPending = false;
                showPendingPopup();
            }
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    @Override
    public void onLocationError() {
        onLocationReady(true);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

    }

    public void handleB2bResult(JSONObject result) {
        if (result != null) {
            try {
                if (result.optString("rurl", "").trim().length() > 0) {

                    ProductItem item = new ProductItem();
                    // The label falls back to the product name when lbl is absent.
                    item.setLabel(result.optString("lbl", result.optString("pname")));
                    item.setProductDisplayName(result.optString("pdname"));
                    item.setProductId(result.optString("pid"));
                    item.setProductName(result.optString("pname"));
                    DeepLinkHandler.getInstance().openResultLink(this, result.optString("rurl", ""), item);
                } else if (MaterialBarcodeScannerActivity.RESULT_TYPE_VOICE == result.optInt("type")) {
                    requestMicPermission();
                } else if (MaterialBarcodeScannerActivity.RESULT_TYPE_SEARCH == result.optInt("type")) {
                    // Opens search stacked like the other search paths, without animations, then
                    // pauses home.
                    FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                    Fragment f2 = new AutoSuggestFragment();
                    Bundle b = new Bundle();
                    b.putString("city", AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_user_city"));
                    b.putString("area", "");

                    f2.setArguments(b);

                    t.replace(ResourceIds.fragmentContainer, f2, DeepLinkHandler.AUTO_SUGGEST_TAG + fragmentCounter);
                    t.addToBackStack(DeepLinkHandler.AUTO_SUGGEST_TAG + fragmentCounter);
                    t.commit();
                    fragmentStack.add(fragmentCounter);
                    fragmentCounter = fragmentCounter + 1;
                    pauseHome();
                }
            } catch (Exception e) {

            }
        }
    }

    public final void reloadHomeTabsData() {
        try {
            // Wrapper that swallows any exception from the refresh request.
            reloadHomeTabsData2();
        } catch (Exception e) {

        }
    }

    public final void loadHomeTabs() {
        // Online: shows the shimmer and asks for tab data for the saved city and area under the
        // data tag, answered in populateHomeTabs. Offline: shows the retry state instead.
        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
            if (shimmerLayout != null) {
                shimmerLayout.startShimmerAnimation();
                shimmerLayout.setVisibility(View.VISIBLE);
            }
            loadingLayout.setVisibility(View.GONE);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("searchType", "tabdata");
            params.put("frmtt", "1");
            params.put("tid", "1");
            params.put("city", AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_user_city"));
            params.put("area", AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_user_area"));
            ApiRequests.getInstance().fetchTabData(params, this, homeTabDataTag);
        } else {
            showNoNetworkState();
        }
    }

    public final void reloadHomeTabsData2() {
        // Same request without the shimmer and under the refresh tag; offline it does nothing.
        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
            loadingLayout.setVisibility(View.GONE);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("searchType", "tabdata");
            params.put("frmtt", "1");
            params.put("tid", "1");
            params.put("city", AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_user_city"));
            params.put("area", AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_user_area"));
            ApiRequests.getInstance().fetchTabData(params, this, homeTabRefreshTag);
        }
    }

    public final void loadHomeTabsCache() {
        try {
            // Same parameters, URL-encoded here, sent to a fixed endpoint under the cache tag,
            // which only updates stored data.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("searchType", "tabdata");
            params.put("frmtt", "1");
            params.put("tid", "1");
            params.put("city", Uri.encode(AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_user_city")));
            params.put("area", Uri.encode(AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_user_area")));
            ApiRequests.getInstance().fetchUrl("https://api.example/01may2020/gojd.php?", params, this, homeTabCacheTag);
        } catch (Exception e) {

        }
    }

    public final void checkRateApp() {
        try {
            // Shows the rate prompt when the session count equals the first-session setting and it
            // was never shown, when at least the gap setting has passed since the last showing, or
            // when the rate flag is set. Example with defaults 2 and 7 and last shown 0: session 2
            // matches the first rule, session 7 the second.
            long lastShownSession = AppPrefs.getLong(Justdialb2bApplication.getInstance(), "last_shown_session", 0L);
            int firstSession = AppPrefs.getInt(Justdialb2bApplication.getInstance(), "inappratefirstsession", 2);
            int diffSession = AppPrefs.getInt(Justdialb2bApplication.getInstance(), "inappratediffsession", 7);
            if (AppPrefs.getLong(Justdialb2bApplication.getInstance(), "number_of_session", 0L) == firstSession && lastShownSession == 0) {
                Justdialb2bApplication.getInstance().showRateApp(this, true, AppPrefs.getLong(Justdialb2bApplication.getInstance(), "number_of_session", 0L));

            } else if (AppPrefs.getLong(Justdialb2bApplication.getInstance(), "number_of_session", 0L) - lastShownSession >= diffSession) {
                Justdialb2bApplication.getInstance().showRateApp(this, true, AppPrefs.getLong(Justdialb2bApplication.getInstance(), "number_of_session", 0L));

            } else {
                if (AppPrefs.getBoolean(Justdialb2bApplication.getInstance(), "rate_app", false)) {
                    Justdialb2bApplication.getInstance().showRateApp(this, true, AppPrefs.getLong(Justdialb2bApplication.getInstance(), "number_of_session", 0L));

                }
            }

        } catch (Exception e) {

        }

        // Then asks for the notification permission once per activity instance.
        if (!notificationChecked) {
            notificationChecked = true;
            requestNotificationPermission();
        }
    }

    public final void requestNotificationPermission() {
        try {
            NotificationManager notificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (!canPostNotifications(this)) {
                // The notification permission is denied, suggest the user to enable it
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    // The answer comes back in onRequestPermissionsResult under 7778.
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 7778);

                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Please enable notification for Marketly");

                    builder.setPositiveButton(
                            getString(com.peldelia.lost.R.string.ok),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens this app's system settings page so the user can turn
                                    // notifications on.
                                    Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    i.setData(uri);
                                    startActivity(i);
                                    dialog.dismiss();

                                }
                            });

                    builder.setNegativeButton(
                            getString(StringResIds.cancel),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    builder.setCancelable(true);
                    AlertDialog alert = builder.create();
                    alert.show();

                }
            }
        } catch (Exception e) {
        }
    }

    public final void showNoNetworkState() {
        try {
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
            }
            loadingLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.VISIBLE);
            // Retry only acts when the network is back, restarting the shimmer and the tab
            // request; offline taps do nothing.
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                        if (shimmerLayout != null) {
                            shimmerLayout.startShimmerAnimation();
                            shimmerLayout.setVisibility(View.VISIBLE);
                        }
                        loadingLayout.setVisibility(View.GONE);
                        loadHomeTabs();
                    }
                }
            });
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    public final void showSettingDialog() {
        try {
            // Same dialog text and buttons as the one in requestNotificationPermission, used after
            // a denied notification request.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please enable notification for Marketly");
            builder.setPositiveButton(getString(com.peldelia.lost.R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    i.setData(uri);
                    startActivity(i);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(getString(StringResIds.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(true);
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    public void setupTabScrollListener(final TabLayout tabLayout,
                                       int minTabWidthDp, int tabsVisibleCount) {
        try {
            // Sums the widths of the tab layout's direct children, read at this moment, as the
            // scroll distance past which the industry bar appears.
            int totalTabWidth = 0;
            for (int i = 0; i < tabLayout.getChildCount(); i++) {
                totalTabWidth += ((ViewGroup) tabLayout.getChildAt(i)).getWidth();
            }
            final int measuredTabWidth = totalTabWidth;
            tabLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (oldScrollX > measuredTabWidth) {
                        voiceBar.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Applies a tab extra from the intent like onNewIntent does, but without clearing
            // stacked screens; the extra is then removed so later bindings skip it.
            if (getIntent().getIntExtra("tab", -1) >= 0) {
                int tabPos = -1;
                for (int i = 0; i < tabList.size(); i++) {
                    if (((TabItem) tabList.get(i)).getTabId().longValue() == getIntent().getIntExtra("tab", -1)) {

                        tabPos = i;
                        break;
                    }
                }
                if (tabPos >= 0) {
                    viewPager.setCurrentItem(tabPos);
                } else {
                    try {
                        String search = getIntent().getStringExtra("search").replace("-", " ").replace("U 0026", "&");
                        String tabId = ("" + getIntent().getIntExtra("tab", -1)).replace("tid-", "");
                        String city = getIntent().getStringExtra("city");
                        String area = "";
                        if (city != null && city.equalsIgnoreCase(AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                            area = AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_user_area");
                        }
                        IndustryTabFragment f = new IndustryTabFragment();
                        Bundle b = new Bundle();
                        b.putString("city", city);
                        b.putString("area", area);
                        b.putString("SEARCH", search);
                        b.putString("showsearch", search);
                        b.putString("tid", tabId);
                        DeepLinkHandler.getInstance().openFragment(this, f, b, DeepLinkHandler.INDUSTRY_TAB_TAG);
                    } catch (Exception e) {

                    }
                }
            }
            getIntent().removeExtra("tab");
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    public void fetchRemoteConfig(final Activity activity) {
        final RemoteConfig config = RemoteConfig.getInstance();
        // A zero minimum interval lets every call fetch anew instead of reusing a recent fetch.
        config.setConfigSettings(new ConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L).build());

        // The listener is tied to this activity and runs on success or failure, so values are
        // saved from whatever the config holds at that point.
        config.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
                saveRemoteConfigValues(activity, config);
            }
        });
    }

    public final void saveRemoteConfigValues(Activity activity, RemoteConfig config) {
        try {
            // Each value is stored only if it parses as the expected JSON shape, and arrays and
            // objects only when non-empty; the logistics value is stored as text if non-blank, and
            // the product home object even when empty. A bad value is skipped without affecting
            // the others.
            String product_home = config.getString("product_home");
            String logistics_config = config.getString("logistic_config");
            String productDetails = config.getString("productDetailsElements");
            String productFooterDetails = config.getString("productDetailsFooter");
            String productShortCode = config.getString("shortCodeArray");
            try {
                JSONObject ii = new JSONObject(product_home);
                AppPrefs.putString(activity, "producthomeconfig", ii.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (logistics_config != null && logistics_config.trim().length() > 0) {
                    AppPrefs.putString(activity, "logistics_config", logistics_config);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONArray ii = new JSONArray(productDetails);
                if (ii.length() > 0) {
                    AppPrefs.putString(activity, "productdetailsconfig", ii.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONObject ii = new JSONObject(productFooterDetails);
                if (ii.length() > 0) {
                    AppPrefs.putString(activity, "productfooterconfig", ii.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONArray ii = new JSONArray(productShortCode);
                if (ii.length() > 0) {
                    AppPrefs.putString(activity, "shortcodearray", ii.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same collapse computation as setupHeaderLayout but run at once from the stored ratio. If the
     * header is not yet laid out, its height 0 gives collapseStart 0 and collapseRange 100.
     */
    public final void updateHeaderLayout() {
        try {
            if (AppPrefs.getString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_BANNER_RATIO, bannerRatio).trim().length() > 0) {
                bannerRatio = AppPrefs.getString(Justdialb2bApplication.getInstance(), AppPrefs.KEY_BANNER_RATIO, bannerRatio);

                headerHeight = headerContainer.getHeight();
                RelativeLayout.LayoutParams primaryParams = (RelativeLayout.LayoutParams) headerPrimary.getLayoutParams();
                primaryParams.height = headerHeight;
                headerPrimary.setLayoutParams(primaryParams);
                RelativeLayout.LayoutParams secondaryParams = (RelativeLayout.LayoutParams) headerSecondary.getLayoutParams();
                secondaryParams.height = headerHeight;
                headerSecondary.setLayoutParams(secondaryParams);
                int bannerImageHeight = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 300.0f);
                int displayWidth = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
                if (bannerRatio != null && bannerRatio.trim().length() > 0) {
                    try {
                        float ratioFirst = Float.valueOf(bannerRatio.split(":")[0]);
                        float ratioSecond = Float.valueOf(bannerRatio.split(":")[1]);
                        new DisplayMetrics();
                        bannerImageHeight = (int) (displayWidth * (ratioSecond / ratioFirst));
                    } catch (Exception e) {
                        // Handle exception silently
                    }
                }
                collapseStart = headerHeight * 100 / bannerImageHeight;
                collapseRange = 100 - collapseStart;
            }

        } catch (Exception e) {

        }
    }

    public final void setDefaultCity() {
        // Runs once: uses the stored main city, or Mumbai when none is stored, shows it, loads
        // tabs, then starts the location permission flow, which may replace the city later.
        if (!cityDefaulted) {
            if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_maincity", "").trim().length() > 0) {
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_city", AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_maincity"));

                if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_detected_area", "").trim().length() > 0) {
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_area", AppPrefs.getValue(Justdialb2bApplication.getInstance(), "jd_detected_area"));

                }
                setCityText(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
                cityDefaulted = true;
                loadCachedHomeTabs();
            } else {
                setMumbaiDefault();
                setCityText(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
                cityDefaulted = true;
                loadCachedHomeTabs();
            }
            checkLocationPermission();
        }
    }

    public final void setMumbaiDefault() {
        // Writes the city to both the main and user keys, so later launches start from it.
        AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_maincity", "Mumbai");
        AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_city", "Mumbai");
    }

    public final void setCityText(String city) {
        // Only the label changes; callers write the stored city themselves.
        locationText.setText(city);
    }

    public void onFooterVisibilityChanged(FooterVisibilityEvent event) {
        try {
            // Hiding drops the content margin to 0; showing restores the bar and the 50dp margin.
            if (event.isHidden()) {
                bottomNavigation.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentContainer.getLayoutParams();
                params.bottomMargin = 0;
                contentContainer.setLayoutParams(params);
            } else {
                bottomNavigation.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentContainer.getLayoutParams();
                params.bottomMargin = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 50.0f);
                contentContainer.setLayoutParams(params);
            }
        } catch (Exception e) {

        }
    }

    public final String getScreenName() {
        // Names the screen in the fragment container for tracking; home page types and an empty
        // container keep Home Page, and unknown types give an empty name, which the home item's
        // tracking skips.
        String screenName = "Home Page";
        try {
            getSupportFragmentManager().getBackStackEntryCount();
            // Pending commits are run first so the lookup sees a screen that was just committed.
            getSupportFragmentManager().executePendingTransactions();
            Fragment fragment = getSupportFragmentManager().findFragmentById(ResourceIds.fragmentContainer);
            if (fragment != null) {
                Logger.log("Sam here fragment hjkhjhjfdhs jfdhjhdfkj 123sr" + fragment);
                if (fragment instanceof ProfileFragment) {
                    screenName = "Profile Page";
                } else if (!(fragment instanceof HomeAllTabFragment2)) {
                    if (fragment instanceof CategoryTabsFragment) {
                        screenName = "Intermediate Page";
                    } else if (fragment instanceof B2bResultFragment) {
                        screenName = "Result Page Products";
                    } else if (fragment instanceof SupplierResultFragment) {
                        screenName = "Result Page Suppliers";
                    } else if (fragment instanceof CategoryTabsFragment || fragment instanceof CategoryFilterFragment) {
                        screenName = "All Categories";
                    } else if (fragment instanceof ReviewsFragment) {
                        screenName = "All Reviews Page";
                    } else if (fragment instanceof RateBusinessFragment) {
                        screenName = "Rate Page";
                    } else if (fragment instanceof AutoSuggestFragment) {
                        screenName = "Auto Suggest";
                    } else if (fragment instanceof BusinessImagesFragment) {
                        screenName = "Image View";
                    } else if (fragment instanceof AboutFragment) {
                        screenName = "Settings";
                    } else if (fragment instanceof LeadsFragment) {
                        screenName = "Enquiry";
                    } else if (fragment instanceof LeadDetailFragment) {
                        screenName = "Enquiry Details";
                    } else if (fragment instanceof SupportFragment) {
                        screenName = "Help Center";
                    } else if (fragment instanceof HelpMenuFragment) {
                        screenName = "Others";
                    } else if (fragment instanceof HelpFragment) {
                        screenName = "Manage Order";
                    } else if (fragment instanceof InternalWebFragment) {
                        screenName = "Web view";
                    } else if (!(fragment instanceof HomeAllTabFragment)) {
                        screenName = "";
                    }
                }
            }
        } catch (Exception e) {

        }
        return screenName;
    }

    public static final int PAGE_AUTO_SUGGEST = 1;
    public int currentPage;

    /**
     * Stores the page value given by the caller; nothing in this class reads it.
     */
    public void setCurrentPage(int page) {
        currentPage = page;
    }
}
