/*
 * Runs a screen that swaps fragments into one content frame, under a bottom bar whose menu depends
 * on whether the stored owner document-id list is a non-empty JSON array. onCreate binds the
 * views, builds the footer and its badges, attaches the nav and keyboard listeners, resolves the
 * country code, registers for EventBus and a broadcast, and then routes the launch intent to a
 * deep link, an action or a fragment type. Every push records fragmentCounter in fragmentTags and
 * then increments it, so a fragment's tag is its prefix plus its counter and the last list entry
 * names the top screen. onBackPressed pops the stack and that list together. Login screens started
 * with request code 990 report back through onActivityResult, which opens the follow-up screen,
 * and full-screen web video is shown in a separate container that back closes first.
 */
package com.selraren.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.filter.B2bResultFragment;
import app.filter.CityFilterFragment2;
import app.filter.ResultsFragment;
import app.filter.SellerListFragment;
import app.filter.SupplierResultFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.events.FooterVisibilityEvent;
import app.events.PlanUpdatedEvent;
import app.events.RefreshEvent;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selraren.android.ProductDetails.SpecFragment;
import com.selraren.android.ProductDetails.ProductDetailsFragment2;
import com.selraren.android.ProductDetails.ProductDetailFragment2;
import com.selraren.android.ProductDetails.SimilarProductsFragment;
import com.selraren.android.ProductDetails.RaiseDisputeFragment;
import com.selraren.android.ProductDetails.ProductDetailView;
import com.selraren.android.ProductDetails.ProductDetailFragment3;
import com.selraren.android.login.B2BLogin;

import app.home.B2bFragment;
import app.home.TabFragment;
import app.home.CategoryFilterFragment;

import app.resources.AppUtils;
import app.resources.ResourceIds;
import app.resources.DrawableIds;
import app.resources.DeepLinkHandler;
import app.resources.AttrResIds;
import app.resources.LayoutIds;

import app.gallery.BusinessImagesFragment;

import app.common.AppPrefs;
import app.common.LocaleHelper;
import app.common.Logger;
import app.common.FontSpan;

import app.category.CategoryTabsFragment;

import app.address.AddressFragment;

import app.autosuggest.AutoSuggestFragment;

import app.network.NetworkChecker;


import java.util.ArrayList;
import java.util.Locale;

import app.webview.InternalWebFragment;

import app.review.ReviewsFragment;
import app.review.RateBusinessFragment;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import catalogue.CatalogueFragment2;

import app.orders.OrderDetailFragment;
import app.orderdetails.OrderDetailsFragment;

import app.notifications.NotificationFragment;
import app.notifications.OwnerNotificationFragment;

import app.leads.LeadDetailFragment;
import app.leads.LeadsFragment;
import app.leads.ProfileFragment;
import app.leads.SupportFragment;
import app.leads.AboutFragment;
import app.leads.HelpMenuFragment;

/**
 * Implements the MediaPlayer prepared, completion and error callbacks so showCustomView can attach
 * them to a full-screen VideoView. The prepared and completion handlers do nothing, and the error
 * handler reports the error as unhandled.
 */
public class DefaultActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Footer bar. Every footer method reads its first child as the menu view and then reaches item
     * views by position: item 1 carries the feedback badge and item 3 the notification badge.
     */
    public BottomNavigationView bottomNav;
    /**
     * Single container that every pushed fragment replaces into. Its bottom margin is 0 while the
     * footer is hidden and 50 dp while it is shown, so content never sits under the bar.
     */
    public FrameLayout contentFrame;
    /**
     * Holds the web page's full-screen video view. onBackPressed takes its VISIBLE state to mean a
     * video is open and closes the video before touching the fragment stack.
     */
    public FrameLayout videoContainer;
    /**
     * Starts true, so the first changed layout pass skips the delayed footer re-check. The
     * keyboard listener then sets it to false after every changed pass, so every later pass that
     * finds no keyboard schedules that re-check.
     */
    public boolean layoutSettled=true;
    /**
     * Holds the last computed keyboard height in pixels, not a visible height. The layout listener
     * returns early while this value is unchanged, so repeated layout passes at the same height do
     * no work.
     */
    public int lastVisibleHeight = 0;
    /**
     * Lower-cased with the default locale in onCreate, and empty until then.
     */
    public String  countryCode ="";

    /**
     * Grows by one on every push and is never decremented. Each pushed fragment therefore gets a
     * unique suffix for its tag and back-stack name, even after earlier fragments are popped.
     */
    public int fragmentCounter = 0;
    /**
     * Holds the counter values of pushed fragments in push order, so the last element names the
     * top screen. Lookups build a tag as prefix plus that value, and every pop this class makes
     * removes the last element to keep the list in step with the back stack.
     */
    public ArrayList fragmentTags = new ArrayList();
    /**
     * Copies of the footer item ids, taken when the class is initialised.
     */
    public static int homeItemId = ResourceIds.homeId;
    public static int searchItemId = ResourceIds.searchId;
    public static int ownerItemId = ResourceIds.ownerId;
    public static int feedItemId = ResourceIds.feedId;
    public static int rfqItemId = ResourceIds.rfqId;

    /**
     * Refreshes both footer badges only for intents whose boolean extra "leads" is true. Any other
     * intent, and any exception thrown while refreshing, is ignored.
     */
    public BroadcastReceiver leadsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            try {
                if(intent!=null && intent.getBooleanExtra("leads",false)){
                    updateNotificationBadges(DefaultActivity.this);
                }
            }catch (Exception e){

            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set and the three views found before updateFooter, setupNavListener
        // and setupKeyboardListener run, because all of them dereference bottomNav or contentFrame
        // without null checks.
        setContentView(LayoutIds.mainLayout);

        // The support action bar is hidden so that only the content frame and the footer share the
        // screen.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        bottomNav = findViewById(ResourceIds.bottomNavId);
        contentFrame = findViewById(ResourceIds.contentId);
        videoContainer = findViewById(ResourceIds.videoId);
        // Picks the owner or guest footer menu from the stored owner document ids, then styles the
        // titles and adds the badges.
        updateFooter();

        setupNavListener();

        // When the "firstime" extra is absent or false, the country comes from the stored
        // running-country preference. Otherwise AppUtils.detectCountryCode supplies it, and it is
        // written to both the detected-country and running-country preferences so that later
        // launches and the badge code read the same value. For example, a detected "IN" is stored
        // as "in" under both keys.
        if(!getIntent().getBooleanExtra("firstime",false)) {
            countryCode = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_running_country");
            countryCode = countryCode.toLowerCase(Locale.getDefault());
        }else{
            countryCode = AppUtils.detectCountryCode(this).toLowerCase(Locale.getDefault());
            AppPrefs.putString(this, "jd_detected_country", countryCode);
            AppPrefs.putString(this, "jd_running_country",countryCode);
        }

        // Installed once here. The listener stays attached to the bar's view tree and reacts to
        // every later layout pass of the window.
        setupKeyboardListener();



        // Registration makes onFooterVisibilityChanged and onEvent receive events. Because onEvent
        // is sticky, a PlanUpdatedEvent posted before this point is delivered at once and rebuilds
        // the footer a second time. Exceptions, such as the one from a repeated registration, are
        // ignored.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {}

        // From API 33 a runtime-registered receiver must declare whether other apps may reach it.
        // This one is exported, so broadcasts with this action from outside the app also refresh
        // the badges. Intent routing shares this try block, so it runs only if registration did
        // not throw.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver( leadsReceiver, new IntentFilter( "appindexingreceoverintent" ), Context.RECEIVER_EXPORTED );
            } else {
                registerReceiver( leadsReceiver, new IntentFilter( "appindexingreceoverintent" ) );
            }
            // Routing happens after the footer and listeners exist, because the routed screens
            // push fragments into contentFrame and may change footer visibility.
            handleIncomingIntent();
        } catch (Exception e) {}




        // Lets content draw under a transparent status bar with dark status icons. If either call
        // throws, the default bars stay.
        try{
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.TRANSPARENT);
        }catch (Exception e){

        }
    }
    @Override
    public void onDestroy() {
        // Undoes both registrations made in onCreate.
        super.onDestroy();
        Logger.log("Aman here ondestror home");
        try {
            EventBus.getDefault().unregister(this);
            unregisterReceiver(leadsReceiver);
        } catch (Exception e) {}
    }

    /**
     * Runs on the main thread because it changes views. When isVisible() is true, the footer is
     * hidden and the content margin set to 0. When it is false, the footer is shown and the margin
     * set to 50 dp in pixels, for example 150 px at density 3.0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFooterVisibilityChanged(FooterVisibilityEvent event) {
        try{
            Logger.log("Aman here footerhide "+event.isVisible());
            if (event.isVisible()) {
                bottomNav.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams params =
                        (ConstraintLayout.LayoutParams) contentFrame.getLayoutParams();
                params.bottomMargin = 0;
                contentFrame.setLayoutParams(params);
            } else {
                bottomNav.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams params =
                        (ConstraintLayout.LayoutParams) contentFrame.getLayoutParams();
                params.bottomMargin = (int) (50 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                contentFrame.setLayoutParams(params);
            }
        }catch (Exception e) {}

    }

    /**
     * Replaces every footer title with a spannable that carries an absolute 10 dp size and
     * FontSpan(3) over its full length. At density 2.75, 10 dp becomes 27 px because the cast
     * truncates 27.5. It must run after each menu inflation, since inflation restores the plain
     * titles. It ends by attaching the notification badge to item 3, so every footer rebuild gets
     * that badge through here.
     */
    public final void styleMenuTitles() {
        try{
            Menu menu = bottomNav.getMenu();

            for (int i = 0; i < menu.size(); i++) {
                SpannableString title = new SpannableString(menu.getItem(i).getTitle());
                int sizePx = (int) (10 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                title.setSpan(new AbsoluteSizeSpan(sizePx),
                        0, title.length(), 0);
                title.setSpan(new FontSpan(3),
                        0, title.length(), 0);
                menu.getItem(i).setTitle(title);
            }
            addNotificationBadge();
        }catch (Exception e){

        }

    }


    public final void setupNavListener() {
        try{
            // Returning true lets the bar mark the tapped item as selected. Ids not handled below
            // return false, and the selection does not move. Each branch swallows its own
            // exceptions, so a failed action still selects the item.
            bottomNav.setOnNavigationItemSelectedListener(item -> {
                int id = item.getItemId();
                // Acts only when fragments are on the back stack. Pending transactions are
                // executed first so that they are on the stack before the inclusive pop clears
                // everything; then the main activity is opened and this one finished. With an
                // empty stack, tapping home changes nothing but the selection.
                if (id == ResourceIds.homeId ) {

                    try{
                        if(getSupportFragmentManager().getBackStackEntryCount()>0){
                            FragmentManager fm = getSupportFragmentManager();
                            fm.executePendingTransactions();
                            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            Justdialb2bApplication.openMainActivityRemoveFragment(DefaultActivity.this);
                            finish();
                        }
                    }catch (Exception e){

                    }

                    return true;
                } else if (id == ResourceIds.rfqId) {
                    // A user with a stored number goes straight to the RFQ page in the web view.
                    // Otherwise the login screen is started with request code 990 and a JSON
                    // object whose calledFrom is "webview" and whose url is that same page, so
                    // onActivityResult can open the page once login gives a number. This object
                    // also sets hidegooglefacebooklogin to true.
                    try {
                        if(AppUtils.hasUserNumber()) {
                            AppUtils.openInWebView(this, "https://imgbeta.example/bestdeals_chatbot/index.html?gname=b2brfq_menu&source=21&wap=21&hide_header=1");
                        } else {
                            Intent intent = new Intent(DefaultActivity.this, B2BLogin.class);
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("calledFrom", "webview");
                                obj.put("url", "https://imgbeta.example/bestdeals_chatbot/index.html?gname=b2brfq_menu&source=21&wap=21&hide_header=1");
                                obj.put("hidegooglefacebooklogin", true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, obj.toString());
                            startActivityForResult(intent, 990);
                        }
                    }catch (Exception e){}
                    return true;
                } else if (id == ResourceIds.searchId) {
                    // Search
                    launchSearchFragment();
                    return true;
                } else if (id == ResourceIds.feedId) {
                    // The feed item opens ProfileFragment, or scrolls it to the top when it is
                    // already the visible top screen.
                    launchFeedFragment();
                    return true;
                } else if (id == ResourceIds.ownerId) {
                    // The owner item opens either the listing screen or the history screen,
                    // depending on the stored owner document ids.
                    showOwnerFooter();
                    return true;
                } else if (id == ResourceIds.feedbackId) {
                    // When an analytics URL is stored, the per-country feedback counter is set to
                    // "0" and the badges are refreshed before the URL opens, so the feedback badge
                    // disappears as the page is shown. The country falls back to "in" when none is
                    // stored. Without that URL, the profile for the stored user number is loaded
                    // instead.
                    try{
                        if(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"analytics_url","").trim().length()>0){
                            try{
                                String country = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
                                AppPrefs.putString(Justdialb2bApplication.getInstance(), AppUtils.concat("NEW_FEEDBACK_COUNT", country), "0");
                                updateNotificationBadges(DefaultActivity.this);
                            }catch (Exception e){
                            }

                            AppUtils.openInWebView(this, AppPrefs.getString(Justdialb2bApplication.getInstance(), "analytics_url"));
                        }
                        else{
                            DeepLinkHandler.getInstance().loadProfile(this,AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number"));
                        }
                    }catch (Exception e){

                    }

                    return true;
                }
                return false;
            });
        }catch (Exception e){

        }

    }

    /**
     * Routing priority: a non-blank indexingurl extra wins and goes to DeepLinkHandler.openUrl.
     * Otherwise the action extra is checked, and only when no action is present does the
     * fragmenttype extra choose the screen. An action that matches neither known value does
     * nothing.
     */
    public final void handleIncomingIntent() {
        try{
            Logger.log("Aman here default "+getIntent().getStringExtra("action")+" "+getIntent().getStringExtra("indexingurl"));
            if (getIntent()!=null && getIntent().getStringExtra("indexingurl")!=null && getIntent().getStringExtra("indexingurl").trim().length()>0) {
                DeepLinkHandler.getInstance().openUrl(DefaultActivity.this, getIntent().getStringExtra("indexingurl"));
            } else {
                if (getIntent()!=null && getIntent().getStringExtra("action")!=null) {
                    Logger.log("Aman here default 1234 " + getIntent().getStringExtra("action"));
                    // Same RFQ flow as the footer's RFQ item, including request code 990, so
                    // onActivityResult opens the page after login. This JSON object carries only
                    // calledFrom and url, without the extra flag the footer version adds.
                    if ("android.intent.action.VIEW.RFQ".equals(getIntent().getStringExtra("action"))) {

                        try {
                            if(AppUtils.hasUserNumber()) {
                                AppUtils.openInWebView(this, "https://imgbeta.example/bestdeals_chatbot/index.html?gname=b2brfq_menu&source=21&wap=21&hide_header=1");
                            } else {
                                Intent intent = new Intent(DefaultActivity.this, B2BLogin.class);
                                JSONObject obj = new JSONObject();
                                try {
                                    obj.put("calledFrom", "webview");
                                    obj.put("url", "https://imgbeta.example/bestdeals_chatbot/index.html?gname=b2brfq_menu&source=21&wap=21&hide_header=1");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, obj.toString());
                                startActivityForResult(intent, 990);
                            }
                        }catch (Exception e){}


                    } else if ("android.intent.action.VIEW.SEARCH".equals(getIntent().getStringExtra("action"))) {

                        // The search action pushes the auto-suggest screen through the same path
                        // as the footer's search item.
                        Logger.log("Aman here default 1234 887987" + getIntent().getStringExtra("action"));
                        {
                           launchSearchFragment();
                        }

                    }
                }else{
                    handleIntentFragmentType();
                }
            }
        }catch (Exception e){
            Logger.log("Aman here default exception"+e.getMessage());

        }


    }

    /**
     * Each branch compares the fragmenttype extra with a tag constant, creates the paired
     * fragment, and pushes it with the intent's bundle extra as arguments and the type string as
     * tag prefix. Later lookups that combine that constant with the last counter then find the
     * fragment. When the extra is absent, the first comparison throws and the outer catch ends the
     * method with nothing pushed; a value that matches no branch also pushes nothing.
     */
    public final void handleIntentFragmentType() {
        try{
            if(getIntent()==null){
                return;
            }
            if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.resultPageFragmentTag)) {
                try{
                    // The bundle extra becomes the fragment's arguments unchanged, so a missing
                    // bundle gives the fragment null arguments.
                    pushFragment(this, new B2bResultFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.resultPageSupplierFragmentTag)) {
                try{
                    pushFragment(this, new SupplierResultFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.catalogueTag)) {
                try{
                    pushFragment(this, new CatalogueFragment2(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.landingFilterFragmentTag)) {
                try{
                    pushFragment(this, new B2bFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.filterFragmentTag)) {
                try{
                    pushFragment(this, new CategoryFilterFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.intermediateTag)) {
                try{
                    pushFragment(this, new CategoryTabsFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.productDetailSpecificationTag)) {
                try{
                    pushFragment(this, new SpecFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.allReviewFragmentTag)) {
                try{
                    pushFragment(this, new ReviewsFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.rateBusinessFragmentTag)) {
                try{
                    pushFragment(this, new RateBusinessFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.imageViewerFragmentTag)) {
                try{
                    pushFragment(this, new  BusinessImagesFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.autoSuggestTag)) {
                try{
                    pushFragment(this, new AutoSuggestFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.productDetailGalleryTag)) {
                try{
                    pushFragment(this, new ProductDetailFragment2(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.productDetailDescriptionTag)) {
                try{
                    pushFragment(this, new ProductDetailFragment3(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.enquiryDetailsFragmentTag)) {
                try{
                    pushFragment(this, new LeadDetailFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.helpFragmentTag)) {
                try{
                    pushFragment(this, new SupportFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.settingsFragmentTag)) {
                try{
                    // settingsFragmentTag is paired with AboutFragment, and othersFragmentTag
                    // further down with HelpMenuFragment, so the tag prefix, not the class name,
                    // is what identifies these screens to later lookups.
                    pushFragment(this, new AboutFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.enquiryFragmentTag)) {
                try{
                    pushFragment(this, new LeadsFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.othersFragmentTag)) {
                try{
                    pushFragment(this, new HelpMenuFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.tabFragmentTag)) {
                try{
                    pushFragment(this, new TabFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (getIntent().getStringExtra("fragmenttype").equals(InternalWebFragment.FRAGMENT_TAG)) {
                try{
                    pushFragment(this, new InternalWebFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.notificationBuyerFragmentTag)) {
                try{
                    pushFragment(this, new OwnerNotificationFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.notificationFragmentTag)) {
                try{
                    pushFragment(this, new NotificationFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.profileFragmentTag)) {
                try{
                    pushFragment(this, new ProfileFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.orderSummaryFragmentTag)) {
                try{
                    // orderSummaryFragmentTag is paired with ProductDetailView. The keyboard
                    // listener keeps the footer hidden when a ProductDetailView under this prefix
                    // is on top.
                    pushFragment(this, new ProductDetailView(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.raiseDisputeFragmentTag)) {
                try{
                    // popDisputeFragments matches back-stack names containing
                    // "raisedisputefragment", so it finds these entries only through the text of
                    // raiseDisputeFragmentTag.
                    pushFragment(this, new RaiseDisputeFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.addressFragmentTag)) {
                try{
                    // With counter 4, this push is tagged addressFragmentTag followed by "4", and
                    // the keyboard listener looks up exactly that tag to keep the footer hidden
                    // over the address screen.
                    pushFragment(this, new AddressFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.moreSellerFragmentTag)) {
                try{
                    pushFragment(this, new SellerListFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.manageOrderDetailTag)) {
                try{
                    // When popDisputeFragments unwinds dispute screens, it steps over back-stack
                    // names containing "manageorderdetailfragment".
                    pushFragment(this, new OrderDetailsFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.resultFilterFragmentTag)) {
                try{
                    pushFragment(this, new CityFilterFragment2(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.resultsFragmentTag)) {
                try{
                    pushFragment(this, new ResultsFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (getIntent().getStringExtra("fragmenttype").equals(DeepLinkHandler.logisticsFragmentTag)) {
                try{
                    // logisticsFragmentTag is paired with SimilarProductsFragment.
                    pushFragment(this, new SimilarProductsFragment(), getIntent().getBundleExtra("bundle"), getIntent().getStringExtra("fragmenttype"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }catch (Exception e){

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs DeepLinkHandler's device-security check every time the activity becomes visible,
        // not only at creation.
        DeepLinkHandler.getInstance().enforceDeviceSecurity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 990 covers every login screen this activity starts. It is handled only
        // while NetworkChecker reports a connection, so with no connection the result is dropped.
        super.onActivityResult(requestCode, resultCode, data);
        try{
            Logger.log("Aman here default activity "+requestCode+" "+data);
            if(requestCode== 990) {
                if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                    // With a user number after login, the returned verification JSON picks the
                    // follow-up screen by its calledFrom value, and a RefreshEvent is posted
                    // whether or not that JSON came back. Without a number, the activity backs out
                    // in the cases further down.
                    if(AppUtils.hasUserNumber()){
                        // A malformed JSON string is caught by the inner try, so the RefreshEvent
                        // below is still posted.
                        if (data!=null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY)!=null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).trim().length()>0) {
                            try{
                                JSONObject redirectObj =new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));

                                // Most branches check the user number again. The "advertise" and
                                // "manage_order" branches also accept a session, and a link in
                                // "manage_order" or "Enquire-Manage-Quotes" opens without any
                                // check.
                                if(redirectObj.optString("calledFrom","").equals("openrfq")){
                                    if(AppUtils.hasUserNumber()) {
                                        AppUtils.openInWebView(this, "https://imgbeta.example/bestdeals_chatbot/index.html?gname=b2brfq_menu&source=21&wap=21&hide_header=1");
                                    }
                                }else if(redirectObj.optString("calledFrom","").equals("editprofile")){
                                    if(AppUtils.hasUserNumber()) {
                                        AppUtils.openInWebView(this, "https://profile.example/LME/login?");
                                    }
                                }else if(redirectObj.optString("calledFrom","").equals("enquire")){
                                    if(AppUtils.hasUserNumber()) {
                                        Fragment fragment = new LeadsFragment();
                                        Bundle bundle = new Bundle();
                                        fragment.setArguments(bundle);
                                        DeepLinkHandler.getInstance().openFragmentScreen(this, fragment, bundle, DeepLinkHandler.enquiryFragmentTag);
                                    }
                                }else if(redirectObj.optString("calledFrom","").equals("webview")){
                                    if(AppUtils.hasUserNumber()) {
                                        try {
                                            // The webview case reads the url key that the launcher
                                            // stored. getString throws when the key is missing,
                                            // and then nothing opens.
                                            JSONObject webObj = new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                                            AppUtils.openInWebView(this, webObj.getString("url"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }else if(redirectObj.optString("calledFrom","").equals("advertise")){
                                    if(AppUtils.hasUserNumber() || AppUtils.hasUserSession()) {
                                        // Accepts either a stored number or a session, and passes
                                        // the stored number and session id as query parameters.
                                        AppUtils.openInWebView(this,"https://www.site.example/verticals/gojd?src=advertise&mobile="+ AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number") +"&sid="+AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_sid")+"&source=2");
                                    }
                                }
                                else if(redirectObj.optString("calledFrom","").equals("manage_order")){
                                    // A non-blank link is preferred and opened as a deep link.
                                    // Otherwise OrderDetailFragment opens through DeepLinkHandler,
                                    // with its simple class name as the tag.
                                    if(redirectObj.optString("link","").trim().length()>0){
                                        DeepLinkHandler.getInstance().openUrl(DefaultActivity.this, redirectObj.optString("link",""));
                                    }else {
                                        if (AppUtils.hasUserNumber() || AppUtils.hasUserSession()) {
                                            Fragment fragment =new OrderDetailFragment();
                                            Bundle bundle = new Bundle();
                                            fragment.setArguments(bundle);
                                            DeepLinkHandler.getInstance().openFragmentScreen(this, fragment,bundle, OrderDetailFragment.class.getSimpleName());
                                        }
                                    }
                                }else if(redirectObj.optString("calledFrom","").equals("Enquire-Manage-Quotes")){
                                    if(redirectObj.optString("link","").trim().length()>0){
                                        DeepLinkHandler.getInstance().openUrl(DefaultActivity.this, redirectObj.optString("link",""));
                                    }

                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                        // Posted after any redirect so that subscribers elsewhere can reload their
                        // state now that a user number exists.
                        EventBus.getDefault().post(new RefreshEvent());
                    }else {
                        // Login gave no number. For "manage_order" or "Enquire-Manage-Quotes" with
                        // a link, the activity goes back once. With no returned JSON, it goes back
                        // only when the fragment stack is empty, which ends in the default back
                        // and finishes this activity. A parse failure here is caught by the outer
                        // try.
                        if (data!=null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY)!=null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).trim().length()>0) {
                            JSONObject redirectObj =new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                            if(redirectObj.optString("calledFrom","").equals("manage_order")) {
                                if (redirectObj.optString("link","").trim().length()>0) {
                                    onBackPressed();
                                }
                            }else if(redirectObj.optString("calledFrom","").equals("Enquire-Manage-Quotes")) {
                                if (redirectObj.optString("link","").trim().length()>0) {
                                    onBackPressed();
                                }
                            }
                        } else{
                            if(getSupportFragmentManager().getBackStackEntryCount()==0) {
                                onBackPressed();
                            }

                        }

                    }

                }
            }else if(requestCode== 998) {
                // No call in this class starts request code 998. When a user number exists and a
                // non-empty verification JSON comes back, its redirectlink opens in the web view;
                // a missing key leaves the screen unchanged.
                if(AppUtils.hasUserNumber()){
                    if(data!=null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY)!=null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).length()>0){

                        try{
                            JSONObject redirectLinkObj =new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                            AppUtils.openInWebView(DefaultActivity.this,redirectLinkObj.getString("redirectlink"));
                        } catch (JSONException e){
                            e.printStackTrace();
                        }

                    }
                }
            }
        }catch (Exception e){

        }

    }


    /**
     * Back is resolved in this order: an open full-screen video, a top InternalWebFragment that
     * consumes the press, a top OrderDetailFragment tagged with the PG_SUCCESS prefix, and finally
     * the fragment back stack and activity exit.
     */
    @Override
    public void onBackPressed() {
        boolean videoClosed = false;
        try{
            // A visible video container with a stored callback is closed: the page is told the
            // custom view is hidden, the container is emptied and hidden, and the window is
            // restored further down. A visible container without a callback makes back do nothing.
            if(videoContainer!=null && videoContainer.getVisibility()==View.VISIBLE) {
                if (Justdialb2bApplication.getInstance().getCustomViewCallback() != null) {
                    Justdialb2bApplication.getInstance().getCustomViewCallback().onCustomViewHidden();
                    videoContainer.removeAllViews();
                    videoContainer.setVisibility(View.GONE);
                    videoClosed = true;
                }else {
                    return;
                }
            }else{
                if(fragmentTags!=null && fragmentTags.size()>0) {
                    Logger.log("Aman here fragment 123400");
                    // The top screen is found from the last counter. With fragmentTags [0, 1, 2],
                    // the tag looked up is FRAGMENT_TAG followed by "2". A web fragment whose
                    // handleBackPress returns true has taken the press, and nothing else happens.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(InternalWebFragment.FRAGMENT_TAG + fragmentTags.get(fragmentTags.size() - 1));
                    Logger.log("Aman here fragment 1234 8980901"+fragment);
                    if (fragment != null && fragment instanceof InternalWebFragment) {
                        if (((InternalWebFragment) fragment).handleBackPress()) {
                            return;
                        }
                    }
                    Logger.log("Aman here fragment 1234 89809 989802");
                    fragment = getSupportFragmentManager().findFragmentByTag("PG_SUCCESS" + fragmentTags.get(fragmentTags.size() - 1));
                    Logger.log("Aman here fragment 1234 89809 9898103"+fragment);
                    // This entry is popped asynchronously and its counter dropped, and the general
                    // handling below still runs for the same press.
                    if (fragment != null && fragment instanceof OrderDetailFragment) {
                    Logger.log("Aman here fragment 1234 89809 98981031");
                        getSupportFragmentManager().popBackStack();
                        if(fragmentTags!=null && fragmentTags.size()>0){
                            fragmentTags.remove(fragmentTags.size() - 1);
                        }
                    }

                }

                Logger.log("Aman here fragment 0 ");
            }


        }catch (Exception e){
            Logger.log("Aman here fragment 12"+e.toString());
        }
        // Restores the normal window after a video: full screen and keep-screen-on are cleared and
        // portrait is requested. The press ends here without touching the back stack.
        if (videoClosed) {
            // Leave full-screen video mode
            try{
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }catch (Exception e){}
            return;
        }
        try{
            // With exactly one entry, the activity itself closes. If the application singleton
            // exists, no location update is running, the app has one task, and the recorded
            // current activity is this class, the main activity is opened on a new stack before
            // finishing.
            if(getSupportFragmentManager().getBackStackEntryCount()>0){
                if(getSupportFragmentManager().getBackStackEntryCount()==1){
                    if(Justdialb2bApplication.getInstance()!=null && !Justdialb2bApplication.getInstance().isLocationUpdating && AppUtils.countAppTasks(this)==1 && Justdialb2bApplication.getInstance().getCurrentActivity()!=null && Justdialb2bApplication.getInstance().getCurrentActivity().getClass().getSimpleName().equalsIgnoreCase(getClass().getSimpleName())){
                        Logger.log("Aman here default activity home 899879 "+Justdialb2bApplication.getInstance().getCurrentActivity().getClass().getSimpleName());
                        Justdialb2bApplication.openMainActivityNewStack(this);
                        finish();
                    }else{
                        Logger.log("Aman here default activity home 899879 7989798898");
                        finish();
                    }
                }else{
                    // With more than one entry, the top is popped at once and its counter removed,
                    // keeping fragmentTags the same length as the stack.
                    getSupportFragmentManager().popBackStackImmediate();
                    if(fragmentTags!=null && fragmentTags.size()>0){
                        fragmentTags.remove(fragmentTags.size() - 1);
                    }

                }
            }else{
                // With no fragments, the same main-activity handoff applies without the
                // current-activity check. The default back then finishes this activity and the
                // back transition plays.
                if(Justdialb2bApplication.getInstance()!=null && !Justdialb2bApplication.getInstance().isLocationUpdating && AppUtils.countAppTasks(this)==1){
                    Logger.log("Aman here default activity home");
                    Justdialb2bApplication.openMainActivityNewStack(this);
                    super.onBackPressed();
                }else{
                    Logger.log("Aman here default activity home 78978997979");
                    super.onBackPressed();
                }
                overridePendingTransition(AttrResIds.backEnterAnim,AttrResIds.backExitAnim);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /*selects a footer item without triggering the navigation listener*/
    public void selectNavItem(int id){
        // The listener is detached only for the setSelectedItemId call and then rebuilt by
        // setupNavListener, so the tap branches never run for a selection made in code.
        try{
            bottomNav.setOnNavigationItemSelectedListener(null);
            bottomNav.setSelectedItemId(id);
            setupNavListener();
        }catch (Exception e){

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();
        try{
            // Recorded on every resume so that onBackPressed can compare the current activity's
            // class name with this one.
            Justdialb2bApplication.getInstance().setCurrentActivity(this);
        }catch (Exception e){

        }

    }
    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped with the stored language, "en" when none is stored, before
        // it reaches super.attachBaseContext, so the resources this activity loads follow that
        // locale.
        String userLang = AppPrefs.getStringWithDefault(base, "user_lang", "en");
        Context newBase = LocaleHelper.wrap(base, userLang);
        super.attachBaseContext(newBase);
    }

    /**
     * Sticky delivery means the latest PlanUpdatedEvent arrives as soon as the activity registers,
     * and again on each new post. Each delivery rebuilds the footer menu from the stored owner
     * document ids.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PlanUpdatedEvent event) {
        try{
            updateFooter();
        }catch (Exception e){

        }

    }


    /**
     * Parses the owner document-id preference as a JSON array. A non-empty array opens the listing
     * screen; an empty array such as "[]", an unparseable value, or a blank value opens the
     * history screen.
     */
    public final void showOwnerFooter(){
        try{
            if(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"owner_info_docid","")!=null && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"owner_info_docid","").length()>0) {
                try {
                    JSONArray docidArray = new JSONArray(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "owner_info_docid", ""));
                    if(docidArray.length()>0){
                        launchListingFragment();
                    }else {
                        launchHistoryFragment();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    launchHistoryFragment();
                }
            }else{
                launchHistoryFragment();
            }
        }catch (Exception e){

        }
    }

    public final void launchFeedFragment() {
        try{

            Fragment fragment = null;
            // Looks up the top screen under the profile prefix and the last counter. When it is
            // visible, the tap only scrolls it, so repeated taps never stack duplicate profile
            // screens.
            if(fragmentTags.size()>0) {
                fragment = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.profileFragmentTag + fragmentTags.get(fragmentTags.size() - 1));
            }
            if (fragment != null && fragment.isVisible()) {
                ((ProfileFragment) fragment).scrollToTop();
            }else {

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment f = new ProfileFragment();
                Bundle bundle = new Bundle();
                f.setArguments(bundle);
                // Transition animations apply only when something is already on the stack, so the
                // first screen appears without one.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    ft.setCustomAnimations(AttrResIds.enterAnim, AttrResIds.exitAnim, AttrResIds.popEnterAnim, AttrResIds.popExitAnim);
                }
                // The same prefix-plus-counter string serves as both fragment tag and back-stack
                // name: with counter 3, both are profileFragmentTag followed by "3". The counter
                // is recorded right after commit schedules the transaction, since the tag is
                // already fixed.
                ft.replace(ResourceIds.contentId, f, DeepLinkHandler.profileFragmentTag + fragmentCounter).addToBackStack(DeepLinkHandler.profileFragmentTag + fragmentCounter);
                ft.commit();
                fragmentTags.add(fragmentCounter);
                fragmentCounter++;
            }
        }catch (Exception e){

        }


    }

    /**
     * Pushes a new auto-suggest screen unless the top screen is already a visible one. Its
     * arguments carry the stored user city and an empty area.
     */
    public final void launchSearchFragment() {
        try{
            Fragment fragment = null;
            if(fragmentTags.size()>0) {
                fragment = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.autoSuggestTag + fragmentTags.get(fragmentTags.size() - 1));
            }
            if (fragment == null || !fragment.isVisible()) {

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                Fragment f = new AutoSuggestFragment();
                Bundle bundle = new Bundle();
                bundle.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
                bundle.putString("area", "");
                f.setArguments(bundle);
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    ft.setCustomAnimations(AttrResIds.enterAnim, AttrResIds.exitAnim, AttrResIds.popEnterAnim, AttrResIds.popExitAnim);
                }
                ft.replace(ResourceIds.contentId, f, DeepLinkHandler.autoSuggestTag + fragmentCounter).addToBackStack(DeepLinkHandler.autoSuggestTag + fragmentCounter);
                ft.commit();
                fragmentTags.add(fragmentCounter);
                fragmentCounter++;
            }
        }catch (Exception e){
        }


    }

    /**
     * Pushes OwnerNotificationFragment under notificationBuyerFragmentTag, unless one is already
     * the visible top screen.
     */
    public final void launchListingFragment() {
        try{
            Fragment fragment = null;
            if(fragmentTags.size()>0) {
                fragment = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.notificationBuyerFragmentTag + fragmentTags.get(fragmentTags.size() - 1));
            }
            if (fragment == null || !fragment.isVisible()) {

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment f = new OwnerNotificationFragment();
                Bundle bundle = new Bundle();
                f.setArguments(bundle);
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    ft.setCustomAnimations(AttrResIds.enterAnim, AttrResIds.exitAnim, AttrResIds.popEnterAnim, AttrResIds.popExitAnim);
                }
                ft.replace(ResourceIds.contentId, f, DeepLinkHandler.notificationBuyerFragmentTag + fragmentCounter).addToBackStack(DeepLinkHandler.notificationBuyerFragmentTag + fragmentCounter);
                ft.commit();
                fragmentTags.add(fragmentCounter);
                fragmentCounter++;
            }
        }catch (Exception e){

        }


    }



    /**
     * Pushes NotificationFragment under notificationFragmentTag, unless one is already the visible
     * top screen.
     */
    public final void launchHistoryFragment() {
        try{
            Fragment fragment = null;
            if(fragmentTags.size()>0) {
                fragment = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.notificationFragmentTag + fragmentTags.get(fragmentTags.size() - 1));
            }
            if (fragment == null || !fragment.isVisible()) {

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment f = new NotificationFragment();
                Bundle bundle = new Bundle();
                f.setArguments(bundle);
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    ft.setCustomAnimations(AttrResIds.enterAnim, AttrResIds.exitAnim, AttrResIds.popEnterAnim, AttrResIds.popExitAnim);
                }
                ft.replace(ResourceIds.contentId, f, DeepLinkHandler.notificationFragmentTag + fragmentCounter).addToBackStack(DeepLinkHandler.notificationFragmentTag + fragmentCounter);
                ft.commit();
                fragmentTags.add(fragmentCounter);
                fragmentCounter++;
            }
        }catch (Exception e){

        }

    }

    /**
     * Shared push used by intent routing, with deviceid serving as the tag prefix and the push
     * always going through this activity's fragment manager. Arguments are set before the commit.
     * With prefix P and counter 5, the fragment gets tag and back-stack name P5, 5 is appended to
     * fragmentTags, and the counter becomes 6.
     */
    public void pushFragment(Activity act, Fragment fragment, Bundle bundle, String deviceid) {
        try {
            Logger.log(" neel here onDefa "+fragment);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            fragment.setArguments(bundle);
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                ft.setCustomAnimations(AttrResIds.enterAnim, AttrResIds.exitAnim, AttrResIds.popEnterAnim, AttrResIds.popExitAnim);
            }
            ft.replace(ResourceIds.contentId, fragment, deviceid + fragmentCounter).addToBackStack(deviceid + fragmentCounter);
            ft.commit();
            fragmentTags.add(fragmentCounter);
            fragmentCounter++;
        }catch (Exception e){
            Logger.log(" Aman here on click onHomTabItemListClick result page uiyiuyiui"+e.getMessage());
        }


    }


    /**
     * Same as the home footer item: when fragments are stacked, pending transactions run,
     * everything is popped inclusively, the main activity is opened, and this one finishes. With
     * an empty stack, nothing happens.
     */
    public void returnToHome() {
        try{
            if(getSupportFragmentManager().getBackStackEntryCount()>0){
                FragmentManager fm = getSupportFragmentManager();
                fm.executePendingTransactions();
                fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Justdialb2bApplication.openMainActivityRemoveFragment(DefaultActivity.this);
                finish();
            }
        }catch (Exception e){

        }

    }

    /**
     * Walks back-stack names from the top down to index 1, never index 0. Each name containing
     * "raisedisputefragment" queues one pop, names containing "manageorderdetailfragment" are
     * stepped over, and any other or empty name stops the walk. Pops are asynchronous, so the
     * indexes read the unchanged stack: for names [x, manageorderdetailfragment2,
     * raisedisputefragment3], exactly one pop is queued.
     */
    public void popDisputeFragments() {
        try {
            FragmentManager fm = getSupportFragmentManager();

            for (int i = fm.getBackStackEntryCount() - 1; i > 0; i--) {
                if (fm.getBackStackEntryAt(i).getName() != null && fm.getBackStackEntryAt(i).getName().length() > 0 && fm.getBackStackEntryAt(i).getName().contains("raisedisputefragment")) {
                    fm.popBackStack();
                }else if(fm.getBackStackEntryAt(i).getName() == null || fm.getBackStackEntryAt(i).getName().length() <= 0 || !fm.getBackStackEntryAt(i).getName().contains("manageorderdetailfragment")){
                    break;
                }
            }
        } catch (Exception e) {
            Logger.log(" neel here on click onHomTabItemListClick result page uiyiuyiui" + e.getMessage());
        }
    }

    private BottomNavigationView getBottomNavView(){
        return bottomNav;
    }
    /**
     * Reacts to every global layout of the bar's window to show or hide the footer around the soft
     * keyboard. A keyboard counted as open hides the footer at once. Otherwise the footer is
     * decided 300 ms later by whichever screen is then on top.
     */
    public final void setupKeyboardListener() {
        try{
            bottomNav.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    Rect r = new Rect() ;
                    getBottomNavView().getWindowVisibleDisplayFrame(r) ;
                    int screenHeight = getBottomNavView().getRootView().getHeight() ;
                    // The keyboard height is the root view height minus the visible window frame:
                    // a 2400 px root with a 1500 px frame gives 900.
                    int keypadHeight = screenHeight - (r.bottom - r.top) ;

                    if(lastVisibleHeight==keypadHeight){
                        return;
                    }
                    lastVisibleHeight = keypadHeight;

                    // The keyboard counts as open above the bottom inset plus 100 plus the
                    // navigation bar height, for example 230 with a 0 inset and a 130 px bar.
                    if(keypadHeight > AppUtils.getBottomInsetHeight(DefaultActivity.this)+100+ AppUtils.getNavigationBarHeight()){
                        getBottomNavView().setVisibility(View.GONE);
                        try{
                            ConstraintLayout.LayoutParams params =
                                    (ConstraintLayout.LayoutParams) getContentFrame().getLayoutParams();
                            params.bottomMargin = 0;
                            getContentFrame().setLayoutParams(params);
                        }catch (Exception e){}
                    }else{
                        if(!isLayoutSettled()) {
                            // The delayed check keeps the footer hidden when the top screen,
                            // looked up by each prefix with the last counter, is one of the listed
                            // types, and otherwise shows the footer with the 50 dp margin. An
                            // empty fragmentTags makes the lookups throw, and the footer is left
                            // as it was.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try{
                                        Fragment catalogueFragment = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.catalogueTag + fragmentTags.get(fragmentTags.size() - 1));
                                        Fragment productDetailFragment = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.productDetailTag + fragmentTags.get(fragmentTags.size() - 1));
                                        Fragment productGalleryFragment = getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.productDetailGalleryTag + fragmentTags.get(fragmentTags.size() - 1));
                                        Fragment orderSummaryFragment =getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.orderSummaryFragmentTag + fragmentTags.get(fragmentTags.size() - 1));
                                        Fragment addressFragment =getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.addressFragmentTag + fragmentTags.get(fragmentTags.size() - 1));
                                        // AddressFragment is checked under both addressFragmentTag
                                        // and its simple class name, covering either prefix it may
                                        // be pushed with.
                                        Fragment addressClassTagFragment =getSupportFragmentManager().findFragmentByTag(AddressFragment.class.getSimpleName() + fragmentTags.get(fragmentTags.size() - 1));
                                        Fragment resultFilterFragment =getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.resultFilterFragmentTag + fragmentTags.get(fragmentTags.size() - 1));
                                        Fragment raiseDisputeFragment =getSupportFragmentManager().findFragmentByTag(DeepLinkHandler.raiseDisputeFragmentTag + fragmentTags.get(fragmentTags.size() - 1));
                                        Logger.log("Aman here fragment "+catalogueFragment);
                                        if ((catalogueFragment!=null && catalogueFragment instanceof CatalogueFragment2) || (productDetailFragment!=null && productDetailFragment instanceof ProductDetailsFragment2) || (productGalleryFragment!=null && productGalleryFragment instanceof ProductDetailFragment2)
                                                                                        || (orderSummaryFragment!=null && orderSummaryFragment instanceof ProductDetailView)
                                                                                || (addressFragment!=null && addressFragment instanceof AddressFragment)
                                                                                    || (addressClassTagFragment!=null && addressClassTagFragment instanceof AddressFragment)
                                                    || (resultFilterFragment!=null && resultFilterFragment instanceof CityFilterFragment2)
                                                    || (raiseDisputeFragment!=null && raiseDisputeFragment instanceof RaiseDisputeFragment)) {
                                            getBottomNavView().setVisibility(View.GONE);
                                            try{
                                                ConstraintLayout.LayoutParams params =
                                                        (ConstraintLayout.LayoutParams) getContentFrame().getLayoutParams();
                                                params.bottomMargin = 0;
                                                getContentFrame().setLayoutParams(params);
                                            }catch (Exception e){}
                                        }else {

                                            try{
                                                getBottomNavView().setVisibility(View.VISIBLE);
                                            }catch (Exception e){}
                                            ConstraintLayout.LayoutParams params =
                                                    (ConstraintLayout.LayoutParams) getContentFrame().getLayoutParams();
                                            params.bottomMargin = (int) (50 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                                            getContentFrame().setLayoutParams(params);

                                        }
                                    }catch (Exception e){

                                    }

                                }
                            },300);
                        }

                    }
                    // Marks the layout unsettled after every changed pass, which lets later passes
                    // without a keyboard run the delayed check.
                    setLayoutSettled(false);
                }
            });
        }catch (Exception e){

        }

    }

    /**
     * Chooses the owner menu with its feedback badge when the owner document-id preference parses
     * to a non-empty JSON array. Otherwise, including on a parse error, it chooses the guest menu.
     */
    public final void updateFooter(){
        try{
            if(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"owner_info_docid","")!=null && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"owner_info_docid","").length()>0) {
                try {
                    JSONArray docidArray = new JSONArray(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "owner_info_docid", ""));
                    if(docidArray.length()>0) {
                        resetNavMenuWithBadge();
                    }else{
                        resetNavMenu();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    resetNavMenu();
                }
            }else{
                resetNavMenu();
            }

        }catch (Exception e){

        }
    }

    /**
     * Before the guest menu is inflated, removes the last child of item 3, where
     * addNotificationBadge appends its badge, and the last child of item 1 only when that item
     * holds a badge. The menu is then cleared, refilled, and restyled, and styleMenuTitles adds a
     * fresh notification badge.
     */
    public final void resetNavMenu(){
        try{

            BottomNavigationMenuView navMenu = (BottomNavigationMenuView) bottomNav.getChildAt(0);
            View item = navMenu.getChildAt(3);
            if (item != null) {
                BottomNavigationItemView itemView =
                        (BottomNavigationItemView) item;

                itemView.removeViewAt(
                        itemView.getChildCount() - 1
                );
            }

        }catch (Exception e){

        }
        try{
            BottomNavigationMenuView navMenu = (BottomNavigationMenuView) bottomNav.getChildAt(0);
            View item = navMenu.getChildAt(1);
            if (item != null) {
                BottomNavigationItemView itemView =
                        (BottomNavigationItemView) item;
                // avoid duplicate add
                if (itemView.findViewById(ResourceIds.badgeId) != null) {
                    itemView.removeViewAt(itemView.getChildCount() - 1);
                }
            }
        }catch (Exception e){

        }
        try{

            bottomNav.getMenu().clear();
            // Filling the cleared menu from the guest menu resource restores plain titles, which
            // is why styleMenuTitles follows.
            bottomNav.inflateMenu(DrawableIds.guestMenu);
            styleMenuTitles();
        }catch (Exception e){

        }

    }
    /**
     * Same teardown as resetNavMenu, but it inflates the owner menu, restyles it with a new
     * notification badge, and adds the feedback badge on item 1.
     */
    public final void resetNavMenuWithBadge(){
        try{

            BottomNavigationMenuView navMenu = (BottomNavigationMenuView) bottomNav.getChildAt(0);
            View item = navMenu.getChildAt(3);
            if (item != null) {
                BottomNavigationItemView itemView =
                        (BottomNavigationItemView) item;

                itemView.removeViewAt(
                        itemView.getChildCount() - 1
                );
            }

        }catch (Exception e){

        }
        try{
            BottomNavigationMenuView navMenu = (BottomNavigationMenuView) bottomNav.getChildAt(0);
            View item = navMenu.getChildAt(1);
            if (item != null) {
                BottomNavigationItemView itemView =
                        (BottomNavigationItemView) item;
                // avoid duplicate add
                if (itemView.findViewById(ResourceIds.badgeId) != null) {
                    itemView.removeViewAt(itemView.getChildCount() - 1);
                }

            }
        }catch (Exception e){

        }
        try{

            bottomNav.getMenu().clear();
            // The feedback badge is added only after styling, so item 1 ends with it as its last
            // child, where the teardown above expects it.
            bottomNav.inflateMenu(DrawableIds.ownerMenu);
            styleMenuTitles();
            addFeedbackBadge();
        }catch (Exception e){

        }

    }
    /*VIDEO VIEW*/

    @Override
    public void onPrepared(MediaPlayer mp) {
    }
    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    /**
     * Returning false reports the error as unhandled, so MediaPlayer then calls the completion
     * callback.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Does nothing. Showing and hiding the video are driven by showCustomView and onBackPressed.
     */
    public void onCustomViewStateChanged(boolean show) {

    }

    /**
     * Handles WebChromeClient's full-screen request only when the view is a FrameLayout; other
     * views are ignored and no callback is stored. The window goes full screen, landscape and
     * keep-screen-on, and the callback is stored on the application singleton, where onBackPressed
     * reads it to close the video.
     */
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        try{
            if (view instanceof FrameLayout) {
                // A video wants to be shown
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                FrameLayout frameLayout = (FrameLayout) view;
                View focusedChild = frameLayout.getFocusedChild();

                Justdialb2bApplication.getInstance().setCustomViewCallback(callback);
                // The container is emptied before the new view is added, so it holds one video at
                // a time. The media callbacks are attached only when the focused child is a
                // VideoView.
                videoContainer.removeAllViews();
                videoContainer.setVisibility(View.VISIBLE);
                videoContainer.addView(frameLayout);
                videoContainer.setVisibility(View.VISIBLE);
                if (focusedChild instanceof VideoView) {
                    VideoView videoView = (VideoView) focusedChild;
                    videoView.setOnPreparedListener(this);
                    videoView.setOnCompletionListener(this);
                    videoView.setOnErrorListener(this);
                }
            }
        }catch (Exception e){}

    }

    /**
     * Shown only for owners. With a non-empty owner document-id array, the per-country feedback
     * count is read with default "1", so the badge shows 1 until a count is stored. Any positive
     * count is shown as stored, for example "14" in full. Zero, a negative count, or a missing
     * owner list hides the badge.
     */
    public final void updateFeedbackBadge(TextView feedbaxBadge){
        try{
            if(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"owner_info_docid","")!=null && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"owner_info_docid","").length()>0) {
                try {
                    JSONArray docidArray = new JSONArray(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "owner_info_docid", ""));
                    if(docidArray.length()>0) {
                        String country = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country","in");
                        String feedbackCount = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),  AppUtils.concat("NEW_FEEDBACK_COUNT",country), "1");
                        // A non-numeric count throws in parseLong, and the outer catch leaves the
                        // badge as it was.
                        if (feedbackCount != null && feedbackCount.length() > 0 && Long.parseLong(feedbackCount) > 0) {
                            feedbaxBadge.setText(feedbackCount);
                            feedbaxBadge.setVisibility(View.VISIBLE);
                        } else {
                            feedbaxBadge.setVisibility(View.GONE);
                        }
                    }else{
                        feedbaxBadge.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    feedbaxBadge.setVisibility(View.GONE);
                }
            }else{
                feedbaxBadge.setVisibility(View.GONE);
            }

        }catch (Exception e){

        }
    }

    /**
     * Inflates the badge layout with the menu view as parent for layout parameters, without
     * attaching it, fills it, and then appends it to item 1. Each call adds another badge, so
     * updateNotificationBadges calls this only when no badge is found.
     */
    public final void addFeedbackBadge(){
        try{
            ViewGroup secondItem = (BottomNavigationMenuView) (bottomNav.getChildAt(0));
            ViewGroup secondIcon = (BottomNavigationItemView) (secondItem.getChildAt(1));
            View badgeView = LayoutInflater.from(this).inflate(LayoutIds.badgeLayout, secondItem, false);
            TextView tv = badgeView.findViewById(ResourceIds.badgeId);
            updateFeedbackBadge(tv);
            secondIcon.addView(badgeView);
        }catch (Exception e){

        }


    }

    /**
     * Same as addFeedbackBadge but for item 3 and the notification count. styleMenuTitles calls it
     * after every inflation.
     */
    public final void addNotificationBadge() {
        try{

            ViewGroup navMenu = (BottomNavigationMenuView) bottomNav.getChildAt(0);

            ViewGroup item = (BottomNavigationItemView) navMenu.getChildAt(3);
            View badge = LayoutInflater.from(this).inflate(LayoutIds.badgeLayout, navMenu, false);
            TextView tv = badge.findViewById(ResourceIds.badgeId);

            setNotificationCount(tv);

            item.addView(badge);
        }catch (Exception e){

        }



    }
    /**
     * Static, so the broadcast receiver and outside code can refresh the badges of a given
     * activity. An existing badge text view in item 1 or item 3 is updated in place, and a missing
     * one is created.
     */
    public static void updateNotificationBadges(DefaultActivity activity){
        try{
            ViewGroup navMenu = (BottomNavigationMenuView) activity.bottomNav.getChildAt(0);
            TextView feedbackTv = navMenu.getChildAt(1).findViewById(ResourceIds.badgeId);
            if (feedbackTv != null) {
                activity.updateFeedbackBadge(feedbackTv);
            } else {
                activity.addFeedbackBadge();
            }
            TextView notificationTv = navMenu.getChildAt(3).findViewById(ResourceIds.badgeId);
            if (notificationTv != null) {
                activity.setNotificationCount(notificationTv);
            } else {
                activity.addNotificationBadge();
            }
        }catch (Exception e){

        }
    }

    /**
     * Counts above 9 show "9+", counts 1 to 9 show the stored text, and zero or less hide the
     * badge: "12" shows "9+" and "3" shows "3". The key is built from the prefix and the running
     * country, "in" when none is stored. A non-numeric value is caught without changing the badge.
     */
    public final void setNotificationCount(TextView notificationBadge){
        try{
            String country = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country","in");
            if(Integer.parseInt(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("NEW_NOTIFICATION_COUNT",country),"0"))>9) {
                notificationBadge.setText("9+");
                notificationBadge.setVisibility(View.VISIBLE);
            }else if(Integer.parseInt(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("NEW_NOTIFICATION_COUNT",country),"0"))>0){
                notificationBadge.setText( AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("NEW_NOTIFICATION_COUNT",country),"0"));
                notificationBadge.setVisibility(View.VISIBLE);
            }
            else{
                notificationBadge.setVisibility(View.GONE);
                notificationBadge.setText("2");
            }

        }catch (Exception e){
            e.printStackTrace();

        }

    }
    private FrameLayout getContentFrame() {
        return contentFrame;
    }

    private boolean isLayoutSettled() {
        return layoutSettled;
    }

    /**
     * The only call in this class passes false, from the keyboard listener.
     */
    private void setLayoutSettled(boolean layoutSettled) {
        this.layoutSettled = layoutSettled;
    }

    /**
     * Holds the page number last passed to setCurrentPage.
     */
    public int currentPage;

    public void setCurrentPage(int page) {
        currentPage = page;
    }
}
