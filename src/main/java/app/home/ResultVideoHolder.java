/*
 * Binds one video result card in a RecyclerView: a listing model's video, thumbnail, company logo,
 * description, call/redirect action bar, follow button and an auto-scrolling pager of the vendor's
 * products. The adapter calls bindItem (and bindProduct for the video URL). bindItem sizes the
 * media views from the video's aspect string and wires the buttons, and loadProducts either reuses
 * a cached product list or fetches one before bindProductPager starts a Timer-driven auto-scroll.
 * As a PlayableItem, the holder lets a container drive startPlayback, pause, detachPlayer and
 * releasePlayer through a lazily created PlayerController. Its playerListener then toggles the
 * thumbnail, play button and timeline updates. The play button's tag, isFullscreen, playInline and
 * playRequested are shared state read by the click handlers, the gesture code and the player
 * callbacks.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.filter.ResultPageListModel;
import app.filter.ButtonStyle;
import app.filter.EnquiryRequest;
import app.filter.ListingActions;
import app.common.AppPrefs;
import app.common.Analytics;
import app.common.ImageLoader;
import app.common.Logger;
import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.NetworkChecker;
import app.network.ResponseListener;
import app.resources.AnimIds;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;
import catalogue.CatalogueFragment2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.CallModelData;
import com.selraren.android.catalouge.model.VerticalDataBean;
import com.selraren.android.home.VideoTabActivity;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.player.Container;
import com.selraren.android.player.CustomPlayer;
import com.selraren.android.player.PlayableItem;
import com.selraren.android.player.PlayerController;
import com.selraren.android.player.PlayerView;
import com.selraren.android.player.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import a2.C;
import a2.Player;
import a2.PlaybackError;
import a2.PlaybackParams;
import a2.Timeline;
import o3.PlayerMetadata;
import q2.CueGroup;
import s3.Assertions;
import w2.MediaTrack;
import gestures.GestureCallback;
import yb.PlaybackState;
import yb.PlayerEventListener;
import gestures.SimpleGestureHandler;

/**
 * A holder is reused for different adapter positions, so product, bindPosition, adapterIndex and
 * activity describe the most recent bind only. The listeners set in bindItem capture the item
 * passed at that bind.
 */
public class ResultVideoHolder extends RecyclerView.ViewHolder implements PlayableItem, ResponseListener {

    public PlayerView playerView;
    public RelativeLayout controlsLayout,mediaContainer, posterContainer, fullscreenOverlay,callActionContainer,contentContainer;
    public AppCompatImageView playPauseButton, expandButton,backButton,callButton,viewDetailsButton,closeButton;
    public TextView titleText,descriptionText,followButton;
    public ImageView companyLogo;
    public ImageView thumbnail;
    public ProgressBar timelineBar, loadingBar;
    public RelativeLayout actionRow;
    public LinearLayout actionBar;
    public TextView primaryActionText,secondaryActionText, allProductsText;
    /**
     * Collects the RxJava subscriptions made by requestProductDetails; the shown code adds to it
     * but does not dispose it.
     */
    public CompositeDisposable disposables;
    public LinearLayout enquiryLayout;
    /**
     * Created on the first startPlayback that passes its autoplay check, and set back to null by
     * releasePlayer so the next start builds a fresh controller.
     */
    public PlayerController playerController;

    /**
     * Set when the user taps the poster; reset by bindProduct. Together with the autoplay setting
     * it decides whether startPlayback plays and whether a READY state keeps playing.
     */
    public boolean playRequested = false;
    /**
     * Filled from the activity's default display in bindItem; itemWidth is derived from it.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Screen width minus a 70dp right peek, used as the width of the description text and of the
     * product pager.
     */
    public int itemWidth;
    /**
     * Position from the latest bindItem. bindProductPager compares it with 0 and 1 to decide
     * whether the pager gets its entry animation.
     */
    public int bindPosition = -1;

    /**
     * Supplied by bindProduct; playerListener asks it isPaused() before letting playback continue
     * and reports onItemClick when playback starts.
     */
    public ItemActionListener listener;
    public String videoUrl;

    /**
     * Cleared by enterFullscreen and set back to true at the end of every READY callback. While
     * false, a READY state that is not meant to autoplay stays paused with the play icon shown.
     */
    public boolean playInline = true;

    /**
     * Runs hideControlsRunnable, which the touch listener replaces on each finger lift so only the
     * latest 3-second hide stays pending.
     */
    public final Handler hideHandler = new Handler();
    public Runnable hideControlsRunnable;
    /**
     * True between enterFullscreen and exitFullscreen (or the back button). fadeOutThumbnail,
     * showThumbnail and updateRotateButton read it to skip inline-only behaviour.
     */
    public boolean isFullscreen = false;
    /**
     * Elapsed-realtime stamp written at the end of enterFullscreen; the next call within 1000 ms
     * of it returns at once.
     */
    public long lastClickTime = 0;
    /**
     * Auto-scroll timer for the product pager. cancelAutoScroll stops it, but the reference stays
     * non-null, which restartAutoScroll uses as the sign that a pager was set up.
     */
    public Timer autoScrollTimer;
    public Activity activity;
    public ViewPager productPager;
    public int adapterIndex=0;
    /**
     * Next page the auto-scroll task shows. It is read and advanced inside the runnable the timer
     * posts to the UI thread, and reset to 0 whenever the timer is rebuilt.
     */
    public volatile int pageIndex = 0;
    /**
     * Auto-scroll advances only while this equals SCROLL_STATE_IDLE.
     */
    public int scrollState = ViewPager.SCROLL_STATE_IDLE;
    public ResultPageListModel product;
    /**
     * When true, updateTimeline sums every window of the timeline into one bar; when false the bar
     * covers the current window only.
     */
    public boolean singleItemMode = false;
    public boolean ignoreStateChange = false;
    /**
     * Parsed in bindProduct; startPlayback does nothing with the player unless it is non-null.
     */
    public Uri videoUri;
    public final Timeline.TimelinePeriod periodHolder;
    /**
     * Scratch window object refilled by timeline.getWindow on each loop pass in updateTimeline, so
     * no window object is allocated per update.
     */
    public final Timeline.TimelineWindow windowHolder;


    /**
     * Re-entry point for the periodic timeline refresh; updateTimeline posts it to timelineHandler
     * with a computed delay.
     */
    public final Runnable timelineUpdater = new Runnable() {
        @Override
        public void run() {
            updateTimeline();
        }
    };
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the holder.
     */
    public final Handler timelineHandler = new Handler();

    /**
     * Looks up every child view once per holder. A view id missing from the inflated layout leaves
     * its field null, and the later calls on it fall into the surrounding catch blocks.
     */
    public ResultVideoHolder(View itemView) {
        super(itemView);
        disposables = new CompositeDisposable();
        playerView = itemView.findViewById(ResourceIds.player_view);
        thumbnail = itemView.findViewById(ResourceIds.thumbnail);
        posterContainer = itemView.findViewById(ResourceIds.poster_container);
        playPauseButton = itemView.findViewById(ResourceIds.play_pause_button);
        expandButton = itemView.findViewById(ResourceIds.expand_button);
        titleText = itemView.findViewById(ResourceIds.title_text);
        companyLogo = itemView.findViewById(ResourceIds.company_logo);
        timelineBar = itemView.findViewById(ResourceIds.timeline_bar);
        loadingBar = itemView.findViewById(ResourceIds.loading_bar);
        actionRow = itemView.findViewById(ResourceIds.action_row);
        callActionContainer = itemView.findViewById(ResourceIds.call_action_container);
        actionBar = itemView.findViewById(ResourceIds.action_bar);
        primaryActionText = itemView.findViewById(ResourceIds.primary_action_text);
        secondaryActionText = itemView.findViewById(ResourceIds.secondary_action_text);
        allProductsText = itemView.findViewById(ResourceIds.all_products_text);
        productPager = itemView.findViewById(ResourceIds.product_pager);
        followButton = itemView.findViewById(ResourceIds.follow_button);
        descriptionText = itemView.findViewById(ResourceIds.description_text);
        backButton = itemView.findViewById(ResourceIds.back_button);
        enquiryLayout = itemView.findViewById(ResourceIds.enquiry_layout);
        viewDetailsButton = itemView.findViewById(ResourceIds.view_details_button);
        mediaContainer = itemView.findViewById(ResourceIds.media_container);
        contentContainer = itemView.findViewById(ResourceIds.content_container);
        closeButton = itemView.findViewById(ResourceIds.close_button);
        controlsLayout = itemView.findViewById(ResourceIds.controls_layout);
        fullscreenOverlay = itemView.findViewById(ResourceIds.fullscreen_overlay);
        callButton = itemView.findViewById(ResourceIds.call_button);
        periodHolder = new Timeline.TimelinePeriod();
        windowHolder = new Timeline.TimelineWindow();
    }

    /**
     * Builds a fresh task for each Timer schedule, because a TimerTask cannot be scheduled twice.
     * The task runs on the timer thread and hops to the UI thread before touching the pager.
     */
    public final TimerTask createAutoScrollTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // activity is set in bindItem; before the first bind the tick does nothing.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // Skips the tick while the pager is being dragged or settling, so a
                            // user swipe is not overridden; pageIndex is not advanced on a skipped
                            // tick.
                            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                                // Wraps to the first page once every page has been shown. With 3
                                // products and a 3000 ms period, ticks at 3 s, 6 s and 9 s show
                                // pages 0, 1 and 2; at 12 s pageIndex is 3, becomes 0, and page 0
                                // shows again.
                                if (pageIndex == product.getMResultPageModelList().size()) {
                                    pageIndex = 0;
                                }
                                scrollToPage(pageIndex);
                                pageIndex++;
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Opens the item's redirect link in a web view when a user number is stored; otherwise sends
     * the user to login with the link, so it can be opened after verification. Any exception is
     * swallowed.
     */
    public void openRedirectLink(ResultPageListModel item, Activity activity){
        try{
            if (AppUtils.hasUserNumber()) {
                AppUtils.openInWebView(activity, item.getRedirectLink());
            }else{
                // The JSON extra tells the login screen where it was called from, which link to
                // open, and to hide the social login options.
                Intent intent = new Intent(activity, B2BLogin.class);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("calledFrom", "b2blink");
                    jsonObject.put("redirectlink", item.getRedirectLink());
                    jsonObject.put("hidegooglefacebooklogin", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsonObject.toString());
                // Started for result with request code 100; the result is delivered to the
                // activity, not to this holder.
                activity.startActivityForResult(intent, 100);
            }
        }catch (Exception e){}
    }

    /**
     * Stores the model, listener and adapter position that the player callbacks use, and clears
     * playRequested so a recycled holder does not inherit an earlier tap.
     */
    public void bindProduct(int position, ResultPageListModel item, ItemActionListener listener1) {
        playRequested = false;
        this.product = item;
        this.listener = listener1;
        this.adapterIndex = position;
        
        videoUrl = item.getVideoData().getUrl();
        videoUri = Uri.parse(product.getVideoData().getUrl());

        playerView.setVisibility(View.VISIBLE);
        playerView.setRepeatToggleModes(2);

    }

    /**
     * Builds a page URL for the item and asks the API for a share payload. The reply arrives in
     * onSuccess under shareUrlRequestCode, which caches it on the product and opens the share
     * flow. Example: city "Pune", name "A&B, Co/Ltd", pid 7, docid "D1" give base + "Pune/AU+0026B
     * CoLtd/pid-7/D1?docid=D1".
     */
    public void submitEnquiry(final ResultPageListModel item) {
        final LinkedHashMap mParamsMap1 = new LinkedHashMap();
        String url;
        try {
            url = "https://www.shop.example/";
            // The city segment is added only when it has non-blank text.
            if (item.getCity() != null && item.getCity().trim().length() > 0 && item.getCity() != null) {
                url = url + item.getCity() + "/";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            String pName = item.getName();
            // The name becomes one path segment: an ampersand is spelled out, then commas, slashes
            // and backslashes are stripped so they cannot split or break the path.
            if (pName != null && pName.contains("&")) {
                pName = pName.replace("&", "U+0026");
            }
            try {
                pName = pName.replace("&", "");
                pName = pName.replace(",", "");
                pName = pName.replace("/", "");
                pName = pName.replace("\\", "");
            } catch (Exception e) {
            }
            url = url + pName;
        } catch (Exception e) {
        }
        try {
            // The pid segment is always appended; the docid path segment only when docid has
            // non-blank text, while the docid query parameter is added either way.
            url = url + "/" + "pid-" + item.getPid();

            if (item.getDocId() != null && item.getDocId().trim().length() > 0)
                url = url + "/" + item.getDocId();

            url = url + "?" + "docid=" + item.getDocId();

            // User name and number come from preferences with empty defaults, so a logged-out user
            // still sends the request with blank values.
            mParamsMap1.put("case", "insert");
            mParamsMap1.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
            mParamsMap1.put("mobile", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""));
            mParamsMap1.put("wap", "21");
            // The assembled URL is percent-encoded here because it travels as a single parameter
            // value.
            mParamsMap1.put("url", Uri.encode(url));

            // This holder is the ResponseListener, so the reply lands in onSuccess with
            // AppUtils.shareUrlRequestCode.
            ApiRequests.getInstance().fetchWithUrlDecode(ApiUrls.getApiUrl(), mParamsMap1, AppUtils.shareUrlRequestCode, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops the product auto-scroll. It must run before a new Timer is assigned, or the old timer
     * keeps posting scroll ticks.
     */
    public void cancelAutoScroll(){
        try {
            Logger.log("Alex here autoscroll cancel timer " + product.getCompName());
            if (autoScrollTimer != null) {
                // A cancelled Timer cannot take new tasks; purge removes the cancelled tasks from
                // its queue, and callers build a new Timer to resume.
                autoScrollTimer.cancel();
                autoScrollTimer.purge();
            }
        }catch (Exception e){}
    }

    /**
     * Restores the inline layout that enterFullscreen changed: overlay hidden, controls and
     * enquiry bar back, play button and video surface unrotated, and media sized to screen width.
     */
    public void exitFullscreen() {
        try {
            Animation fadeIn = AnimationUtils.loadAnimation(activity, AnimIds.fade_in);
            expandButton.startAnimation(fadeIn);
            expandButton.setVisibility(View.VISIBLE);
            fullscreenOverlay.setVisibility(View.GONE);
            controlsLayout.setVisibility(View.VISIBLE);
            enquiryLayout.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
            // Undoes the 90-degree rotation set in enterFullscreen.
            playPauseButton.setRotation(0);
        }catch (Exception e){}
        try {
            isFullscreen = false;
            int width = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
            // Default inline height is 350dp, for example 1050 px at density 3. It is kept when
            // the aspect string is blank or cannot be parsed.
            int height = (int) (350 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
            try {
                if (product.getVideoData().getAspect().trim().length() > 0) {
                    String ratio[] = product.getVideoData().getAspect().split(":");
                    float videoWidth = Float.parseFloat(ratio[0]);
                    float videoheight = Float.parseFloat(ratio[1]);
                    // Height keeps the "w:h" aspect at full width: 1080 px wide with "16:9" gives
                    // 1080 / 1.777 = 607 px.
                    height = (int) (width / (videoWidth / videoheight));
                }
            } catch (Exception e) {
            }

            // Container, player and thumbnail get the same size, so the thumbnail covers the
            // player exactly while it fades.
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) mediaContainer.getLayoutParams();
            containerParams.width = width;
            containerParams.height = height;
            mediaContainer.setLayoutParams(containerParams);
            RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            playerParams.width = width;
            playerParams.height = height;
            playerView.setLayoutParams(playerParams);
            playerView.requestLayout();
            RelativeLayout.LayoutParams thumbParams = (RelativeLayout.LayoutParams) thumbnail.getLayoutParams();
            thumbParams.width = width;
            thumbParams.height = height;
            thumbnail.setLayoutParams(thumbParams);
            ((TextureView) playerView.getVideoSurfaceView()).setRotation(0);
            // The video surface is rotated back to 0 above, and its own layout params are returned
            // to width by height, centred.
            try {
                FrameLayout.LayoutParams thumbParams1 = (FrameLayout.LayoutParams) ((TextureView) playerView.getVideoSurfaceView()).getLayoutParams();
                thumbParams1.width = width;
                thumbParams1.height = height;
                thumbParams1.gravity = Gravity.CENTER;
                ((TextureView) playerView.getVideoSurfaceView()).setLayoutParams(thumbParams1);
            } catch (Exception e) {
            }
            // Switches the player's resize mode back from the value 2 used in fullscreen.
            playerView.setResizeMode(1);
        }catch (Exception e){}
    }

    /**
     * Fetches the product list for a vendor card. For the "productdetails" code, a response whose
     * results.data array is non-empty is parsed into the model's list, and the pager is bound.
     * Other responses leave the pager hidden.
     */
    public void requestProductDetails(LinkedHashMap paramsMap, final ResponseListener listener, final String requestCode, final ResultPageListModel mModel, final ListingActions actions) {
        paramsMap = AppUtils.addCommonParams(paramsMap);

        // The request runs on the io scheduler and the response is handled on the main thread, so
        // the view updates in bindProductPager are made on the UI thread. Request errors go to
        // logError.
        disposables.add(ApiUrls.getApiUrl().getResults((LinkedHashMap<String, String>) paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiResponse -> {
            try {


                Logger.log("Alex here allproduct " + apiResponse.raw().request().url());

                final JSONObject mJsonResponse = apiResponse.body();
                if ("productdetails".equalsIgnoreCase(requestCode)) {
                    if (mJsonResponse != null) {
                        try {
                            if (mJsonResponse.has("results")) {
                                // results must be a JSON object; a JSON array or other value skips
                                // the bind.
                                if (mJsonResponse.get("results") instanceof JSONObject && mJsonResponse.optJSONObject("results") != null) {
                                    if (mJsonResponse.optJSONObject("results").optJSONArray("data") != null &&
                                            mJsonResponse.optJSONObject("results").optJSONArray("data").length() > 0) {


                                        final ArrayList mResultPageModelList = new ArrayList();
                                        // The parsed list is stored on the model, so a later bind
                                        // of the same model finds it in loadProducts and skips the
                                        // network call.
                                        DeepLinkHandler.getInstance().parseSearchResults(mJsonResponse, mResultPageModelList, new LinkedHashMap<>(), "", "");
                                        mModel.setMResultPageModelList(mResultPageModelList);
                                        bindProductPager(mModel,actions);

                                    }}}} catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }}
            }catch (Exception e4){}
        }, throwable -> logError(throwable)));
    }

    /**
     * Error callback for the product request.
     */
    public static void logError(Throwable ex) {
    }

    /**
     * Binds the product pager from the model's cached list, or starts a request when the model has
     * no list yet (null, not just empty).
     */
    public final void loadProducts(ResultPageListModel mResultPageModel, ListingActions actions) {
        try {
            if (mResultPageModel.getMResultPageModelList() == null) {
                final LinkedHashMap productsParams = new LinkedHashMap();
                productsParams.put("searchType", "vprods");
                productsParams.put("docid", mResultPageModel.getDocId());
                productsParams.put("catid", mResultPageModel.getCid());
                productsParams.put("pid", mResultPageModel.getPid());
                // City and area come from saved preferences and are percent-encoded before being
                // added as parameters.
                productsParams.put("city", Uri.encode(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city")));
                productsParams.put("area", Uri.encode(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area")));
                requestProductDetails(productsParams, ResultVideoHolder.this, "productdetails", mResultPageModel, actions);
                // The "all products" label stays INVISIBLE (its space kept) and the pager GONE
                // until the response arrives and bindProductPager reveals them.
                allProductsText.setVisibility(View.INVISIBLE);
                productPager.setVisibility(View.GONE);

            } else {
                bindProductPager(mResultPageModel, actions);
            }
        }catch (Exception e){
            Logger.log("Alex here exception " + e.getMessage());
        }
    }

    /**
     * Common enquiry and tracking parameters for call actions, passed to the analytics event and
     * to the call-list dialog in dialPhoneNumbers.
     */
    public LinkedHashMap buildEnquiryParams(ResultPageListModel mResultPageModel) {
        LinkedHashMap enquiryParams = new LinkedHashMap();
        enquiryParams.put("ll", "b2brsltpge");
        enquiryParams.put("frmpg", "b2brsltpge");
        enquiryParams.put("pstatus", mResultPageModel.getPaidStatus());
        enquiryParams.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
        enquiryParams.put("wap", "21");
        enquiryParams.put("isdcode", "isdcode");
        enquiryParams.put("mobtyp", "21");
        enquiryParams.put("source", "2");
        enquiryParams.put("native", "1");
        enquiryParams.put("version", "243");
        // Country code falls back to "+91" when no running country is saved.
        enquiryParams.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "+91"));
        enquiryParams.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
        return enquiryParams;
    }

    /**
     * Reveals the video by fading the thumbnail out. Inline, the player fades to full opacity over
     * 600 ms and the thumbnail is set GONE when its fade ends. In fullscreen both change at once.
     */
    public final void fadeOutThumbnail() {
        try {
            if (!isFullscreen) {
                playerView.animate().alpha(1f).setDuration(600).setListener(null);
                Animation fadeOut = AnimationUtils.loadAnimation(activity, AnimIds.fade_out);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        thumbnail.setVisibility(View.GONE);
                    }
                });
                thumbnail.startAnimation(fadeOut);
            } else {
                playerView.setAlpha(1f);
                thumbnail.setVisibility(View.GONE);
            }
        }catch(Exception e){}
    }

    /**
     * Binds the card's static parts for one position: title, logo, thumbnail, description and
     * media size. It then wires the action bar, products, follow button, gestures and click
     * handlers, in that order. Any exception aborts the rest of the bind silently.
     */
    public void bindItem(Activity activity , ResultPageListModel item, int position, ListingActions actions) {
        try {
            this.activity = activity;
            bindPosition = position;
            titleText.setText(item.getCompName());
            companyLogo.setVisibility(View.VISIBLE);
            // The metrics are read before itemWidth is computed, because itemWidth depends on
            // them.
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Leaves 70dp of the next card visible; at density 3 on a 1080 px screen this is 210
            // px, so itemWidth is 870 px.
            final int RIGHT_PEEK_PX = (int) (70 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
            itemWidth = displayMetrics.widthPixels - RIGHT_PEEK_PX;
            // A blank or missing logo URL loads the placeholder drawable instead, so a recycled
            // holder does not keep the previous vendor's logo.
            if (item.getVThumb() != null && !item.getVThumb().trim().isEmpty()) {
                ImageLoader.getInstance().loadImageByType(companyLogo, item.getVThumb(), 0, 8, ImageLoader.typeSized, DrawableIds.placeholder_logo, Priority.NORMAL);
            } else {
                Glide.with(Justdialb2bApplication.getInstance()).load(DrawableIds.placeholder_logo).into(companyLogo);
            }

            // With no video thumbnail URL, nothing is loaded and the image view keeps whatever it
            // showed before.
            if (item.getVideoData() != null && item.getVideoData().getThumbnail() != null && !item.getVideoData().getThumbnail().trim().isEmpty()) {
                ImageLoader.getInstance().loadImageByType(thumbnail, item.getVideoData().getThumbnail(), 0, 0, ImageLoader.typeSized, 0, Priority.NORMAL);
            }
            Logger.log("Alex here getPdesc_text " + item.getPdesc() + " " + item.getPdescText());
            // The description is hidden when the text is null or blank; bindProductPager may show
            // it again from the first product.
            if (item.getPdescText() != null && item.getPdescText()!=null && !item.getPdescText().trim().isEmpty()) {
                descriptionText.setText(item.getPdescText());
                descriptionText.setWidth(itemWidth);
                descriptionText.setVisibility(View.VISIBLE);
            } else {
                descriptionText.setVisibility(View.GONE);
            }

            // Same sizing rule as exitFullscreen: full screen width, with height from the "w:h"
            // aspect or a 350dp default.
            int width = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
            int height = (int) (350 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
            try {
                if (item.getVideoData().getAspect().trim().length() > 0) {
                    String ratio[] = item.getVideoData().getAspect().split(":");
                    float videoWidth = Float.parseFloat(ratio[0]);
                    float videoheight = Float.parseFloat(ratio[1]);
                    height = (int) (width / (videoWidth / videoheight));
                }
            } catch (Exception e) {
            }

            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) mediaContainer.getLayoutParams();
            containerParams.width = width;
            containerParams.height = height;
            mediaContainer.setLayoutParams(containerParams);
            RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            playerParams.width = width;
            playerParams.height = height;
            playerView.setLayoutParams(playerParams);
            RelativeLayout.LayoutParams thumbParams = (RelativeLayout.LayoutParams) thumbnail.getLayoutParams();
            thumbParams.width = width;
            thumbParams.height = height;
            thumbnail.setLayoutParams(thumbParams);
            // bindActionButtons runs before loadProducts because the product request's response
            // uses the same activity and actions.
            bindActionButtons(item,activity,actions);
            loadProducts(item, actions);
            bindFollowButton(item);
            setupGestures();

            // In fullscreen, back leaves fullscreen only; otherwise it finishes the hosting
            // activity unless it is already finishing.
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (isFullscreen) {
                        isFullscreen = false;
                        exitFullscreen();
                    }else{
                        if(ResultVideoHolder.this.activity!= null && !ResultVideoHolder.this.activity.isFinishing()) {
                            ResultVideoHolder.this.activity.finish();
                        }
                    }

                }
            });

            // Repeated taps within a second are ignored inside enterFullscreen.
            expandButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    enterFullscreen();
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    exitFullscreen();
                }
            });

            // This button opens the share flow through openDetails; it does not dial.
            callButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openDetails(item);
                }
            });

            // Opens the vendor catalogue screen with vendor details in a Bundle. Any failure,
            // including a null preference or field access, is swallowed.
            enquiryLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        CatalogueFragment2 catalogueFragment = new CatalogueFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putString("city",AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
                        bundle.putString("area",AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area"));
                        bundle.putString("docid", item.getDocId());
                        bundle.putString("name", item.getCompName());
                        bundle.putString("area", item.getNewAddress());
                        bundle.putString("image", item.getVThumb());

                        bundle.putBoolean("fromResultPage", item.isFlowResult());
                        bundle.putString("rating", item.getCompRating());
                        bundle.putString("totalRating", item.getTotalReviews());
                        bundle.putString("verified", item.getVerified());
                        bundle.putSerializable("number", item.getAdInfo());
                        try {
                            // Attribute data is serialized to JSON with the application's
                            // converter; a failure leaves the key out.
                            bundle.putString("attrdata", Justdialb2bApplication.getInstance().jsonConverter.toJson(item.getAttrData()));
                        } catch (Exception e) {
                        }
                        DeepLinkHandler.getInstance().openFragmentScreen(activity, catalogueFragment, bundle, DeepLinkHandler.catalogueTag);
                    }catch(Exception e){}
                }
            });
        }catch(Exception e){}

    }

    /**
     * Shares the item using the cached share payload when one exists. When the payload is absent,
     * blank or not valid JSON, it requests a new one through submitEnquiry, whose reply also fills
     * the cache.
     */
    public void openDetails(ResultPageListModel mResultPageModel){
        try {
            if (mResultPageModel.getShareurlapp() != null && mResultPageModel.getShareurlapp().trim().length() > 0) {

                try {
                    // A payload that fails to parse as JSON falls through to submitEnquiry, which
                    // fetches and caches a fresh one.
                    DeepLinkHandler.getInstance().shareResponse(new JSONObject(mResultPageModel.getShareurlapp()), activity);
                } catch (Exception e) {
                    submitEnquiry(mResultPageModel);
                }
            } else {
                submitEnquiry(mResultPageModel);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * Handles the redirect button for cards with no ad info, using the first vertical data bean.
     * If that bean or its first button URL is missing, the exception is swallowed and nothing
     * opens.
     */
    public final void handleButtonClick(ResultPageListModel mResultPageModel,Activity activity) {
        String url = "";
        String inApp = "";
        String buttonThankyou = "";
        String buttonCtacat = "";
        try {
            url = mResultPageModel.getVerticalDataBeans().get(0).getButton_url().get(0).getUrl();
            inApp = mResultPageModel.getVerticalDataBeans().get(0).getInapp();
            buttonThankyou = mResultPageModel.getVerticalDataBeans().get(0).getTp();
            buttonCtacat = mResultPageModel.getVerticalDataBeans().get(0).getAggregatorCall();

            List array = new ArrayList<>();
            try {
                // The JSON list is built only when there are two or more button URLs; with zero or
                // one it stays empty.
                List<VerticalDataBean.ButtonUrlBean> list = mResultPageModel.getVerticalDataBeans().get(0).getButton_url();
                if (list.size() > 1) {
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("text", list.get(i).getText());
                        jsonObject.put("dsc", list.get(i).getDsc());
                        jsonObject.put("url", list.get(i).getUrl());
                        jsonObject.put("img", list.get(i).getImg());
                        array.add(jsonObject);
                    }
                }
            } catch (Exception e) {
            }
            // When the aggregator flag is "1" and there is at most one button URL, the URL is
            // opened through the deep-link handler with the button text, in-app flag and thank-you
            // value; otherwise the first URL opens in a web view.
            if (buttonCtacat != null && buttonCtacat.equals("1") && array.size() <= 1) {
                DeepLinkHandler.getInstance().openUrl(activity, url, mResultPageModel.getVerticalDataBeans().get(0).getButton_text(), inApp, buttonThankyou);
            } else {
                AppUtils.openInWebView(activity, mResultPageModel.getVerticalDataBeans().get(0).getButton_url().get(0).getUrl());
            }
        } catch (Exception e) {}
    }

    /**
     * Starts a call for the card. A non-blank call allocation is dialled through the API as a
     * virtual number with an enquiry record. Otherwise the ad info's numbers are gathered; exactly
     * one number dials directly, two or more open a picker dialog, and none does nothing.
     */
    public final void dialPhoneNumbers(ResultPageListModel mResultPageModel, Activity activity) {
        // The call-allocation path takes priority; the number lists are not read in this case.
        if (mResultPageModel.getCallalocation() != null && mResultPageModel.getCallalocation().trim().length() > 0) {
            EnquiryRequest enquiryRequest = new EnquiryRequest();
            enquiryRequest.setAccount(mResultPageModel.getAdInfo());
            enquiryRequest.setDocId(mResultPageModel.getDocId());
            enquiryRequest.setCompanyName(mResultPageModel.getName());
            enquiryRequest.setPaidStatus(mResultPageModel.getPaidStatus());
            enquiryRequest.setFrmPage("b2brsltpge");
            enquiryRequest.setBdFlag("2");
            enquiryRequest.setAskMobile(mResultPageModel.getAskMobile());
            enquiryRequest.setSmsEmailLink(mResultPageModel.getSmsemaillink());
            ApiRequests.getInstance().dialVirtualNumber(mResultPageModel.getCallalocation(), enquiryRequest, activity);

        } else {
            // Without ad info and without a call allocation, nothing happens.
            if (mResultPageModel.getAdInfo() != null) {
                ArrayList<CallModelData> callList = new ArrayList<CallModelData>();
                ArrayList<String> numberList = new ArrayList<String>();
                if (mResultPageModel.getAdInfo().getVirtualNumbers() != null && mResultPageModel.getAdInfo().getVirtualNumbers().trim().length() > 0) {
                    // Lists are comma separated and read in the order virtual, toll-free, contact,
                    // mobile, so on a duplicate the earlier type wins.
                    String numbers[] = mResultPageModel.getAdInfo().getVirtualNumbers().split(",");
                    if (numbers != null && numbers.length > 0) {
                        for (String number : numbers) {
                            if (number.trim().length() > 0) {
                                CallModelData phoneNumber = new CallModelData();
                                phoneNumber.setPhoneNumber(number);
                                phoneNumber.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                                phoneNumber.setContractId(mResultPageModel.getDocId());
                                phoneNumber.setContractName(mResultPageModel.getName());
                                // Duplicates are matched on the exact string, spaces included.
                                // Virtual "111,222" plus mobile "222, 333" gives 111 and 222 as
                                // virtual and " 333" as mobile: three entries, so the dialog
                                // opens.
                                if (!numberList.contains(number)) {
                                    numberList.add(number);
                                    callList.add(phoneNumber);
                                }
                            }
                        }
                    }
                }

                if (mResultPageModel.getAdInfo().getTollFreeNumbers() != null && mResultPageModel.getAdInfo().getTollFreeNumbers().trim().length() > 0) {
                    String numbers[] = mResultPageModel.getAdInfo().getTollFreeNumbers().split(",");
                    if (numbers != null && numbers.length > 0) {
                        for (String number : numbers) {
                            if (number.trim().length() > 0) {
                                CallModelData phoneNumber = new CallModelData();
                                phoneNumber.setPhoneNumber(number);
                                phoneNumber.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                                phoneNumber.setContractId(mResultPageModel.getDocId());
                                phoneNumber.setContractName(mResultPageModel.getName());
                                if (!numberList.contains(number)) {
                                    numberList.add(number);
                                    callList.add(phoneNumber);
                                }
                            }
                        }
                    }
                }

                if (mResultPageModel.getAdInfo().getContactNumbers() != null && mResultPageModel.getAdInfo().getContactNumbers().trim().length() > 0) {
                    String numbers[] = mResultPageModel.getAdInfo().getContactNumbers().split(",");
                    if (numbers != null && numbers.length > 0) {
                        for (String number : numbers) {
                            if (number.trim().length() > 0) {
                                CallModelData phoneNumber = new CallModelData();
                                phoneNumber.setPhoneNumber(number);
                                phoneNumber.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                                phoneNumber.setContractId(mResultPageModel.getDocId());
                                phoneNumber.setContractName(mResultPageModel.getName());
                                if (!numberList.contains(number)) {
                                    numberList.add(number);
                                    callList.add(phoneNumber);
                                }
                            }
                        }
                    }
                }

                if (mResultPageModel.getAdInfo().getMobileNumbers() != null && mResultPageModel.getAdInfo().getMobileNumbers().trim().length() > 0) {
                    String numbers[] = mResultPageModel.getAdInfo().getMobileNumbers().split(",");
                    if (numbers != null && numbers.length > 0) {
                        for (String number : numbers) {
                            if (number.trim().length() > 0) {
                                CallModelData phoneNumber = new CallModelData();
                                phoneNumber.setPhoneNumber(number);
                                phoneNumber.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                                phoneNumber.setContractId(mResultPageModel.getDocId());
                                phoneNumber.setContractName(mResultPageModel.getName());
                                if (!numberList.contains(number)) {
                                    numberList.add(number);
                                    callList.add(phoneNumber);
                                }
                            }
                        }
                    }
                }

                // With exactly one number, the system dialer opens pre-filled; the user still
                // confirms the call.
                if (callList.size() == 1) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + callList.get(0).getPhoneNumber()));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(callIntent);
                    try {
                        LinkedHashMap params = new LinkedHashMap();
                        // The event name is "VN_Calls" for a virtual number or "Non_VN_Calls"
                        // otherwise, with "_" plus the region code appended when one is set, for
                        // example "VN_Calls_IN".
                        String eventName = "Non_VN_Calls";
                        if (callList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            eventName = "VN_Calls";
                        }
                        if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0)
                            eventName = eventName + "_" + Justdialb2bApplication.getInstance().getRegionCode();

                        params.put("event", eventName);
                        params.put("referrer", AppUtils.genType + "_b2brsltpge");
                        params.put("ll", "b2brsltpge");
                        if (callList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            params.put("calltype", "VN");
                        } else {
                            params.put("calltype", "Actual");
                        }
                        AppUtils.addCommonParams(params);
                        Justdialb2bApplication.getInstance().logFirebaseEvent(activity, params, eventName);
                    } catch (Exception e) {
                    }

                    try {
                        // A click-tracking call and a second analytics event with the contract,
                        // number and enquiry parameters follow; failures in either block do not
                        // stop the call.
                        DeepLinkHandler.getInstance().trackClick("b2brsltpge", "call");
                        LinkedHashMap callsLinkedHashMap = new LinkedHashMap();
                        callsLinkedHashMap.put("contractid", callList.get(0).getContractId());
                        callsLinkedHashMap.put("companyName", callList.get(0).getContractName());
                        callsLinkedHashMap.put("phoneNo", callList.get(0).getPhoneNumber());
                        callsLinkedHashMap.put("vnumber", callList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "1" : "0");
                        callsLinkedHashMap.putAll(buildEnquiryParams(mResultPageModel));
                        Analytics.getInstance().trackEvent(Analytics.getApi(), callsLinkedHashMap, Analytics.getInstance(), Analytics.HOME_TAG, -1);
                    } catch (Exception e) {
                    }
                } else if (callList.size() > 0) {
                    // With two or more numbers, the dialog lets the user choose and receives the
                    // same enquiry parameters.
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    DeepLinkHandler.getInstance().showCallListDialog(callList, activity, "", "", null, buildEnquiryParams(mResultPageModel));

                }
            }
        }
    }

    @Override
    public void onFailure(String requestCode) {

    }

    /**
     * Switches the card to a rotated fullscreen view: the overlay is shown, the inline controls
     * are hidden, and the video surface is turned 90 degrees and sized to the screen. playInline
     * is cleared, so the next READY callback treats this as a non-inline state.
     */
    public void enterFullscreen() {
        // Debounce: a call within 1000 ms of the previous one returns without changing anything.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
            return;
        // A finishing or unbound activity skips the switch, but the click time is still recorded
        // below.
        if (activity != null && !activity.isFinishing()) {
            isFullscreen = true;
            playInline = false;
            try {
                Animation fadeIn = AnimationUtils.loadAnimation(activity, AnimIds.fade_in);
                fullscreenOverlay.startAnimation(fadeIn);
                fullscreenOverlay.setVisibility(View.VISIBLE);
                expandButton.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
                enquiryLayout.setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);

            }catch (Exception e){}

            int widthOrig = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
            int heightOrig = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels;

            try {
                // Layout and rotation change only when an aspect string is present; without it
                // only the overlay and controls switch.
                if (product.getVideoData().getAspect().trim().length() > 0) {
                    fadeOutThumbnail();
                    String ratio[] = product.getVideoData().getAspect().split(":");
                    float videoWidth = Float.parseFloat(ratio[0]);
                    float videoheight = Float.parseFloat(ratio[1]);
                    // The container height is the width scaled by w/h: 1080 px with "16:9" gives
                    // 1080 / 0.5625 = 1920 px, the length the rotated video needs.
                    int height = (int) (widthOrig / (videoheight / videoWidth));
                    Logger.log("Alex here widthOrig " + widthOrig + " " + height);

                    RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) mediaContainer.getLayoutParams();
                    containerParams.width = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
                    containerParams.height = height;
                    mediaContainer.setLayoutParams(containerParams);

                    RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                    playerParams.width = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
                    playerParams.height = height;
                    playerView.setLayoutParams(playerParams);
                    playerView.requestLayout();


                    RelativeLayout.LayoutParams thumbParams = (RelativeLayout.LayoutParams) thumbnail.getLayoutParams();
                    thumbParams.width = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
                    thumbParams.height = height;
                    thumbnail.setLayoutParams(thumbParams);
                    playPauseButton.setVisibility(View.GONE);
                    // Playback is resumed when entering fullscreen, and the play button is hidden.
                    playerView.getPlayer().setPlayWhenReady(true);

                    // The play button and the video surface are rotated together, so the controls
                    // match the sideways video.
                    playPauseButton.setRotation(90);
                    ((TextureView) playerView.getVideoSurfaceView()).setRotation(90);

                    try {
                        // The surface's width and height are swapped (1920 by 1080 in the example)
                        // before rotation, so after turning 90 degrees it fills the 1080 by 1920
                        // container.
                        FrameLayout.LayoutParams thumbParams1 = (FrameLayout.LayoutParams) ((TextureView) playerView.getVideoSurfaceView()).getLayoutParams();
                        thumbParams1.width = height;
                        thumbParams1.height = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
                        thumbParams1.gravity = Gravity.CENTER;
                        ((TextureView) playerView.getVideoSurfaceView()).setLayoutParams(thumbParams1);
                    } catch (Exception e) {
                    }
                    playerView.setResizeMode(2);


                }
            }catch (Exception e){}
        }
        // Stamped after the attempt, so the debounce measures from the last call that got past the
        // check.
        lastClickTime = SystemClock.elapsedRealtime();
    }

    /**
     * Removes any pending timeline refresh; updateTimeline calls it before deciding whether to
     * post the next one.
     */
    public void cancelTimelineUpdates() {
        if(timelineHandler!=null && timelineUpdater!=null) {
            timelineHandler.removeCallbacks(timelineUpdater);
        }
    }

    /**
     * Drops the pending hide of the play button, so only the newest touch's 3-second timer can
     * hide it.
     */
    public void cancelHideControls() {
        if(hideHandler!=null && hideControlsRunnable!=null) {
            hideHandler.removeCallbacks(hideControlsRunnable);
        }
    }

    /**
     * Decides which action buttons the card shows. The phone row appears when the ad info has
     * toll-free, mobile or contact numbers. The redirect container appears when the item has a
     * redirect link. The bar's weight sum is 2 when both show and 1 when one shows.
     */
    public final void bindActionButtons(ResultPageListModel mResultPageModel, Activity activity , ListingActions actions) {
        try {
            // Everything starts hidden so a recycled holder does not keep the previous item's
            // buttons.
            actionBar.setVisibility(View.GONE);
        actionRow.setVisibility(View.GONE);
        callActionContainer.setVisibility(View.GONE);


        boolean isFlagged = false;
        if (null != mResultPageModel.getStatusFlag()) {
            isFlagged = mResultPageModel.getStatusFlag().equals("1");
        }


        // Virtual numbers alone do not show the phone row; only the three lists tested below do.
        if (mResultPageModel.getAdInfo() != null) {
            // A null among the three number getters counts as having no numbers.
            if ((mResultPageModel.getAdInfo().getTollFreeNumbers() != null && mResultPageModel.getAdInfo().getTollFreeNumbers().trim().length() > 0)
                    || (mResultPageModel.getAdInfo().getMobileNumbers() != null && mResultPageModel.getAdInfo().getMobileNumbers().trim().length() > 0)
                    || (mResultPageModel.getAdInfo().getContactNumbers() != null && mResultPageModel.getAdInfo().getContactNumbers().trim().length() > 0)) {
                actionRow.setVisibility(View.VISIBLE);
                try {
                    // The phone row's label is the first offer item's text, or the fallback
                    // subtitle when there are no offer items; otherwise the label keeps its
                    // previous text.
                    if (actions != null && actions.getOfferItems() != null && actions.getOfferItems().size() > 0) {
                        primaryActionText.setText(actions.getOfferItems().get(0).getText());
                        if (actions.getOfferItems().get(0).getTextColor() != null) {
                            actions.getOfferItems().get(0).getTextColor().trim().length();
                        }
                    } else if (actions != null && actions.getFallbackSubtitle() != null && actions.getFallbackSubtitle().trim().length() > 0) {
                        primaryActionText.setText(actions.getFallbackSubtitle());
                    }
                } catch (Exception e) {}

                // The redirect label uses the second offer item's text, or the fallback title when
                // there are fewer than two offer items.
                if (mResultPageModel.getRedirectLink() != null && mResultPageModel.getRedirectLink().length() > 0) {
                    try {
                        if (actions != null && actions.getOfferItems() != null && actions.getOfferItems().size() > 1) {
                            secondaryActionText.setText(actions.getOfferItems().get(1).getText());
                            if (actions.getOfferItems().get(1).getTextColor() != null) {
                                actions.getOfferItems().get(1).getTextColor().trim().length();
                            }
                        } else if (actions != null && actions.getFallbackTitle() != null && actions.getFallbackTitle().trim().length() > 0) {
                            secondaryActionText.setText(actions.getFallbackTitle());
                        }
                    } catch (Exception e) {}
                    actionBar.setVisibility(View.VISIBLE);
                    // Weight sum 2 splits the bar between the phone row and the redirect
                    // container.
                    actionBar.setWeightSum(2.0f);
                    actionRow.setVisibility(View.VISIBLE);
                    callActionContainer.setVisibility(View.VISIBLE);
                    callActionContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                openRedirectLink(mResultPageModel, activity);
                            }catch (Exception e){}
                        }
                    });
                } else {
                    actionBar.setVisibility(View.VISIBLE);
                    // Only the phone row shows, so the weight sum drops to 1 and the redirect
                    // click handler is removed.
                    actionBar.setWeightSum(1.0f);
                    actionRow.setVisibility(View.VISIBLE);
                    callActionContainer.setVisibility(View.GONE);
                    callActionContainer.setOnClickListener(null);
                }

                // The phone row dials through dialPhoneNumbers whenever it is shown.
                actionRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialPhoneNumbers(mResultPageModel,activity);
                    }
                });
            } else {
                // Ad info exists but has none of the three number lists: only the redirect
                // container can show, and it opens the link after the login check.
                if (mResultPageModel.getRedirectLink() != null && mResultPageModel.getRedirectLink().length() > 0) {
                    try {
                        if (actions != null && actions.getOfferItems() != null && actions.getOfferItems().size() > 1) {
                            secondaryActionText.setText(actions.getOfferItems().get(1).getText());
                            if (actions.getOfferItems().get(1).getTextColor() != null) {
                                actions.getOfferItems().get(1).getTextColor().trim().length();
                            }
                        } else if (actions != null && actions.getFallbackTitle() != null && actions.getFallbackTitle().trim().length() > 0) {
                            secondaryActionText.setText(actions.getFallbackTitle());
                        }
                    } catch (Exception e) {}
                    actionBar.setVisibility(View.VISIBLE);
                    actionBar.setWeightSum(1.0f);
                    actionRow.setVisibility(View.GONE);
                    callActionContainer.setVisibility(View.VISIBLE);
                    callActionContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                openRedirectLink(mResultPageModel,activity);
                            }catch (Exception e){}
                        }
                    });
                } else {
                    actionBar.setVisibility(View.GONE);
                }
            }
        } else {
            // Without ad info, the redirect container goes to handleButtonClick, which uses the
            // vertical data buttons rather than the redirect link itself.
            if (mResultPageModel.getRedirectLink() != null && mResultPageModel.getRedirectLink().length() > 0) {
                try {
                    if (actions != null && actions.getOfferItems() != null && actions.getOfferItems().size() > 1) {
                        secondaryActionText.setText(actions.getOfferItems().get(1).getText());
                        if (actions.getOfferItems().get(1).getTextColor() != null) {
                            actions.getOfferItems().get(1).getTextColor().trim().length();
                        }
                    } else if (actions != null && actions.getFallbackTitle() != null && actions.getFallbackTitle().trim().length() > 0) {
                        secondaryActionText.setText(actions.getFallbackTitle());
                    }
                } catch (Exception e) {}
                actionBar.setVisibility(View.VISIBLE);
                actionBar.setWeightSum(1.0f);
                actionRow.setVisibility(View.GONE);
                callActionContainer.setVisibility(View.VISIBLE);
                callActionContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            handleButtonClick(mResultPageModel,activity);
                        }catch (Exception e){}
                    }
                });
            } else {
                actionBar.setVisibility(View.GONE);
            }
        }

        }catch (Exception e){}
    }


    /**
     * Only the share-URL reply is handled. It is stored on the current product so openDetails can
     * reuse it, then passed to the share flow. Replies with other codes, such as follow requests,
     * have no effect here.
     */
    @Override
    public void onSuccess(JSONObject mJsonResponse, String requestCode, LinkedHashMap paramsMap) {
        try {
            if (AppUtils.shareUrlRequestCode.equalsIgnoreCase(requestCode)) {
                JSONObject json = null;
                try {
                    json = (mJsonResponse);
                    // product is the model from the latest bindProduct, so a reply arriving after
                    // the holder was rebound is stored on the newer item.
                    product.setShareurlapp(json.toString());
                } catch (Exception e) {
                }

                DeepLinkHandler.getInstance().shareResponse(json, activity);
            }
        }catch (Exception e){}
    }


    /**
     * Smooth-scrolls the product pager; exceptions, such as a missing adapter, are swallowed.
     */
    public final void scrollToPage(int position) {
        try {
            productPager.setCurrentItem(position, true);
        }catch (Exception e){}
    }

    /**
     * Sets the follow label and the click behaviour for the vendor, then hides the button.
     */
    public final void bindFollowButton(final ResultPageListModel item) {
        try {
            if (AppUtils.hasUserNumber()){
                if ("1".equals(item.getIsfollowing())) {
                    followButton.setText("Following");
                } else {
                    followButton.setText("Follow");
                }
            }else{
                // A logged-out user is treated as not following, and the model is updated to
                // match.
                item.setIsfollowing("0");
                followButton.setText("Follow");
            }
            followButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    try {
                        // Without a connection only a no-internet toast is shown; the follow state
                        // is not touched.
                        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                            if (AppUtils.hasUserNumber()) {
                                String requestCode = "follow_vendor";
                                // The label and model flip at once, before the request is sent.
                                // sendFollowRequest's reply does not reach onSuccess's handling,
                                // so the label is not corrected on failure.
                                if ("1".equals(item.getIsfollowing())) {
                                    requestCode = "unfollow_vendor";
                                    item.setIsfollowing("0");
                                    followButton.setText("Follow");
                                } else {
                                    item.setIsfollowing("1");
                                    followButton.setText("Following");
                                }
                                sendFollowRequest(requestCode, item);
                            } else {
                                // Logged-out users are sent to login with a calledFrom value of
                                // 990 and request code 100.
                                Intent intent = new Intent(activity, B2BLogin.class);
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("calledFrom", 990);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsonObject.toString());
                                activity.startActivityForResult(intent, 100);
                            }
                        } else {
                            AppUtils.showBottomToast(activity, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.no_internet));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Set GONE after the label and listener are prepared.
            followButton.setVisibility(View.GONE);

    }catch (Exception e){}


    }

    /**
     * Sends a follow or unfollow request for the vendor, keyed by the user's stored number,
     * through the silent fetch.
     */
    public void sendFollowRequest(String searchType, ResultPageListModel vendor) {
        LinkedHashMap mParamsMap = new LinkedHashMap();
        mParamsMap.put("searchType", searchType);
        mParamsMap.put("docid", vendor.getDocId());
        mParamsMap.put("sid", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""));
        ApiRequests.getInstance().fetchSilently(ApiUrls.getApiUrl(), mParamsMap, this, "follow_unfollow", -1);
    }

    /**
     * Wires tap handling on the player. A finger lift schedules the play button to hide after 3
     * seconds while the video is READY. A single tap shows the pause icon. The play button toggles
     * pause and resume using its tag.
     */
    public final void setupGestures() {

        try {
            // Gestures other than single tap are handed to empty callbacks.
            GestureDetector detector = new GestureDetector(activity, new SimpleGestureHandler(0, new GestureCallback() {
                @Override public void onSingleTap(int position) {
                    try {
                        // A single tap while playing shows the button with the pause icon, giving
                        // the user a way to pause.
                        if(playPauseButton.getTag()!=null && (int)playPauseButton.getTag()==Player.STATE_READY) {
                            playPauseButton.setVisibility(View.GONE);
                            Logger.log("Alex here videoviewholder detected up mVideoPlayPause.getTag() 123 7777887 89787989 56576576");
                            playPauseButton.setImageResource(DrawableIds.ic_pause);
                            playPauseButton.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){

                    }
                }
                @Override public void onDoubleTap(int position) {}
                @Override public void onSwipeDown(RecyclerView.ViewHolder vh, int position) {}
                @Override public void onSwipeRight(RecyclerView.ViewHolder vh, int position) {}
                @Override public void onSwipeUp(RecyclerView.ViewHolder vh, int position) {}
                @Override public void onPlayerPrepared(RecyclerView.ViewHolder vh, int position, MediaPlayer mediaPlayer) {}
                @Override
                public void onSwipeLeft(RecyclerView.ViewHolder vh, int position) {
                }

                @Override
                public void onScrollEnd(int position) {

                }

                @Override
                public void onLongPress(int position) {

                }

            }));

            playerView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // Every finger lift replaces the pending hide, so the button disappears 3
                    // seconds after the last tap, and only if the tag still says READY then.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                            try {
                                cancelHideControls();
                                hideControlsRunnable = new Runnable() {
                                    public void run() {
                                        if(playPauseButton.getTag()!=null && (int)playPauseButton.getTag()==Player.STATE_READY) {
                                            Logger.log("Alex here videoviewholder playerView detected up 123");
                                            try {
                                                playPauseButton.setVisibility(View.GONE);
                                            }catch (Exception e){

                                            }
                                        }
                                    }
                                };
                                hideHandler.postDelayed(hideControlsRunnable, 3000);
                            }catch (Exception e){

                            }
                    }
                    // The event is also passed to the gesture detector, whose result is returned
                    // as the touch result.
                    return detector.onTouchEvent(event);
                }
            });

            // Click behaviour follows the tag: READY pauses, -1 resumes, and ENDED restarts from 0
            // when the player has finished.
            playPauseButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // The tag holds the last player state; -1 marks a user pause
                        if (playPauseButton.getTag() != null) {
                            int videoPlayPauseTag = (int) playPauseButton.getTag();
                            // A seek to 0 is done only if the player is actually in its ended
                            // state; a player in IDLE is left alone.
                            if (videoPlayPauseTag == Player.STATE_ENDED) {
                                if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlaybackState() != Player.STATE_IDLE) {
                                    if (playerView.getPlayer().getPlaybackState() == Player.STATE_ENDED) {
                                        playerView.getPlayer().seekTo(0);
                                    }
                                    playPauseButton.setVisibility(View.GONE);
                                }
                            } else if (videoPlayPauseTag == Player.STATE_READY) {

                                Logger.log("Alex here videoviewholder detected up mVideoPlayPause.getTag() 123 7777887");
                                // Pause leaves the tag at -1, so the next click resumes instead of
                                // pausing again.
                                playerView.getPlayer().setPlayWhenReady(false);
                                playPauseButton.setImageResource(DrawableIds.ic_play);
                                playPauseButton.setVisibility(View.VISIBLE);
                                playPauseButton.setTag(-1);
                            } else if (videoPlayPauseTag == -1) {
                                // Resume sets the tag back to READY before the player reports it,
                                // so a quick second click pauses again.
                                playerView.getPlayer().setPlayWhenReady(true);
                                playPauseButton.setVisibility(View.GONE);
                                playPauseButton.setTag(Player.STATE_READY);

                            }
                        }
                    }catch (Exception e){}
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Shows the vendor's products. It sets the description, sizes and fills the pager, plays the
     * pager's entry animation once for the first two cards, restarts auto-scroll at page 0, and
     * sets the "all products" label with its count. Each block has its own catch, so a failure in
     * one does not stop the next.
     */
    public final void bindProductPager(ResultPageListModel item, ListingActions actions) {
        try {
            // The card's own description wins; when it is blank the first product's description is
            // used, and with no products the text is hidden.
            if (product != null && product.getPdescText() != null && product.getPdescText()!=null && !product.getPdescText().trim().isEmpty()) {
                descriptionText.setText(product.getPdescText());
                descriptionText.setWidth(itemWidth);
                descriptionText.setVisibility(View.VISIBLE);
            } else if (item != null && item.getMResultPageModelList().size() > 0) {
                AppUtils.bindText(((ResultPageListModel) item.getMResultPageModelList().get(0)).getPdescText(), descriptionText);
                descriptionText.setWidth(itemWidth);
                descriptionText.setVisibility(View.VISIBLE);
            } else {
                descriptionText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        try {
            // An empty product list hides the pager and skips the timer; a null list throws and is
            // swallowed, leaving the pager unchanged.
            if (item.getMResultPageModelList().size() > 0) {

                Logger.log("Alex here data size instantiateItem  sfjjfhjfs");
                // The pager is as wide as itemWidth, so the next card's peek stays visible.
                RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) productPager.getLayoutParams();
                containerParams.width = itemWidth;
                productPager.setLayoutParams(containerParams);



                // The adapter is created on the first bind. Later binds set a new adapter holding
                // the current item's list.
                if (productPager.getAdapter() == null) {
                    ProductPagerAdapter adapter = new ProductPagerAdapter(activity, item.getMResultPageModelList());
                    productPager.setAdapter(adapter);
                } else {
                    productPager.setAdapter(new ProductPagerAdapter(activity, item.getMResultPageModelList()));
                }



            try {
                // Cards at positions 0 and 1 animate the first time; the activity's list records
                // which positions have animated, so later binds just show the pager. Other
                // positions, or a host that is not that activity, show it without animation.
                if(bindPosition != 0 && bindPosition != 1 || ((VideoTabActivity) activity).unusedList.contains(bindPosition)) {
                    productPager.setVisibility(View.VISIBLE);
                }else{
                    try {
                        // The pager grows from zero to full size, anchored at its left edge and
                        // bottom, over 500 ms after a 50 ms delay.
                        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 1.0f);
                        animation.scaleCurrentDuration(6000.0f);
                        animation.setDuration(500);
                        animation.setStartOffset(50);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        productPager.startAnimation(animation);
                        ((VideoTabActivity) activity).unusedList.add(bindPosition);
                    }catch (Exception e){}
                    // Made visible in this branch whether or not the animation could start.
                    productPager.setVisibility(View.VISIBLE);
                }
            }catch(Exception e){
                productPager.setVisibility(View.VISIBLE);
            }

                // Auto-scroll restarts from the first page on each bind; the first tick, 3 s
                // later, shows page 0 again before moving on.
                pageIndex = 0;
                productPager.setCurrentItem(pageIndex);
                Logger.log("Alex here autoscroll start timer setProductDetails " + product.getCompName());
                // The old timer is cancelled before the field is replaced; otherwise two timers
                // would both drive the pager.
                cancelAutoScroll();
                autoScrollTimer = new Timer();
                autoScrollTimer.schedule(createAutoScrollTask(), 3000, 3000);
                viewDetailsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetails(item);
                    }
                });

            } else {
                productPager.setVisibility(View.GONE);
            }
        }catch(Exception e){}

        try {
            if (item.getMResultPageModelList().size() > 0) {
                // The label is the localized "all products" string followed by the count, for
                // example "(5)" for five products.
                allProductsText.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.all_products) + " (" + item.getMResultPageModelList().size() + ")");
                allProductsText.setVisibility(View.VISIBLE);
                allProductsText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // Tapping the label opens a bottom sheet with the full list and the
                            // call and redirect button texts.
                            ActionSheetFragment actionsNew = new ActionSheetFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", item.getMResultPageModelList());

                            if (null != actions) {
                                Logger.log("Alex here callback " + actions.getFallbackSubtitle() + " " + actions.getFallbackTitle());

                                bundle.putString("calltext", actions.getFallbackSubtitle());
                                bundle.putString("bdtext", actions.getFallbackTitle());
                                if (actions.getOfferItems() != null && actions.getOfferItems().size() > 0) {
                                    bundle.putSerializable("txnbtndata", actions.getOfferItems());
                                }
                            }
                            actionsNew.setArguments(bundle);
                            // The sheet needs a support fragment manager; a host that is neither
                            // activity type shows nothing.
                            if (activity instanceof AppCompatActivity) {
                                actionsNew.show(((AppCompatActivity) activity).getSupportFragmentManager(), "allproductdialog");
                            } else if (activity instanceof FragmentActivity) {
                                actionsNew.show(((FragmentActivity) activity).getSupportFragmentManager(), "allproductdialog");

                            }
                        }catch(Exception e){}
                    }
                });
            }else{
                // INVISIBLE rather than GONE keeps the label's space in the layout.
                allProductsText.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){}

    }

    /**
     * Refreshes the progress bar from the player and reschedules itself while playback should
     * advance. Duration sums the window durations in range, and position adds the current window's
     * start offset. The next refresh is timed to the next whole step of media time.
     */
    public final void updateTimeline() {
        try {

        long duration = 0;
        long windowStartOffsetUs = 0;
        long positionMs = 0;
        long bufferedPositionMs = 0;

        if (playerView.getPlayer() != null) {
            Timeline timeline = playerView.getPlayer().getCurrentTimeline();


            Logger.log("Alex here timeline timeline" + timeline);

            if (!timeline.isEmpty()) {
                Logger.log("Alex here timeline timeline 123" + timeline);
                int currentWindowIndex = playerView.getPlayer().getCurrentWindowIndex();

                // In single-item mode the range covers every window; otherwise it covers the
                // current window only, whose start offset is then 0.
                int firstWindowIndex = singleItemMode ? 0 : currentWindowIndex;
                int lastWindowIndex = singleItemMode ? (timeline.getWindowCount() - 1) : currentWindowIndex;

                Logger.log("Alex here timeline timeline 1234" + currentWindowIndex + " " + firstWindowIndex + lastWindowIndex);
                for (int i = firstWindowIndex; i <= lastWindowIndex; i++) {
                    // The current window's offset is the total of the windows before it, captured
                    // before its own duration is added.
                    if (i == currentWindowIndex) {
                        windowStartOffsetUs = duration;
                    }
                    timeline.getWindow(i, windowHolder);
                    long windowDurationUs = windowHolder.durationUs;
                    // A window with no known duration ends the sum, so the bar covers only the
                    // windows counted before it.
                    if (windowDurationUs == C.TIME_UNSET) {
                        Assertions.checkState(!singleItemMode);
                        break;
                    }
                    duration += windowDurationUs;
                }
            }
            duration = C.usToMs(duration);
            windowStartOffsetUs = C.usToMs(windowStartOffsetUs);
            // Position and buffered position are relative to the window, so the offset places them
            // on the combined bar.
            positionMs = windowStartOffsetUs + playerView.getPlayer().getCurrentPosition();
            bufferedPositionMs = windowStartOffsetUs + playerView.getPlayer().getBufferedPosition();
        }

        Logger.log("Alex here timeline " + duration + " " + bufferedPositionMs + " " + positionMs);
        // Values are cast to int for the ProgressBar; max, buffered and played positions are set
        // in that order.
        timelineBar.setMax((int) duration);
        timelineBar.setSecondaryProgress((int) bufferedPositionMs);
        timelineBar.setProgress((int) positionMs);

        // Remove scheduled updates.
        cancelTimelineUpdates();
        // A null player counts as IDLE, which ends the refresh loop.
        int playbackState = playerView.getPlayer() == null ? Player.STATE_IDLE : playerView.getPlayer().getPlaybackState();
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            long delayMs;
            // Outside READY with play-when-ready set, for example while buffering or paused, the
            // next refresh is 200 ms away.
            if (playerView.getPlayer().getPlayWhenReady() && playbackState == Player.STATE_READY) {
                float playbackSpeed = playerView.getPlayer().getPlaybackParameters().speed;
                if (playbackSpeed <= 0.1f) {
                    delayMs = 200;
                } else if (playbackSpeed <= 5f) {
                    // At speed 1 the step is 1000 / max(1, round(1 / 1)) = 1000 ms; at speed 0.5
                    // it is 1000 / 2 = 500 ms; at speed 2, round(0.5) is 1, so it stays 1000 ms.
                    long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1 / playbackSpeed));
                    long mediaTimeDelayMs = mediaTimeUpdatePeriodMs - (positionMs % mediaTimeUpdatePeriodMs);
                    // A wait shorter than a fifth of the step is pushed to the following step. At
                    // position 12,850 ms the wait of 150 ms is under 200, so it becomes 1150 ms;
                    // at 12,300 ms it stays 700 ms.
                    if (mediaTimeDelayMs < (mediaTimeUpdatePeriodMs / 5)) {
                        mediaTimeDelayMs += mediaTimeUpdatePeriodMs;
                    }
                    // The media-time wait is divided by the speed to get wall-clock time: at speed
                    // 2 a 700 ms media wait becomes 350 ms.
                    delayMs = playbackSpeed == 1 ? mediaTimeDelayMs : (long) (mediaTimeDelayMs / playbackSpeed);
                } else {
                    delayMs = 200;
                }
            } else {
                delayMs = 200;
            }

                // Only a player set to play keeps the loop going; a paused player stops it until
                // something calls updateTimeline again.
                if(playerView.getPlayer().getPlayWhenReady()) {
                    timelineHandler.postDelayed(timelineUpdater, delayMs);
                }else{
                    cancelTimelineUpdates();
                }
        }}catch (Exception e){
            Logger.log("Alex here time exception "+e.getMessage());
        }
    }

    /**
     * Detaches playerListener before releasing, so no callback reaches this holder afterwards,
     * then drops the controller so startPlayback creates a new one.
     */
    @Override
    public void releasePlayer() {
        if (playerController != null) {
            playerController.removeListener(playerListener);
            playerController.release();
            playerController = null;
        }
    }

    /**
     * Shows the thumbnail over the player inline; in fullscreen it stays hidden so the rotated
     * video is not covered.
     */
    public final void showThumbnail(){
        try {
            if (!isFullscreen)
                thumbnail.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }


    /**
     * Entry point from the playback container. With a video URI and either autoplay enabled or a
     * prior user tap, the player is shown and the controller plays. Otherwise the poster is shown
     * and a tap on it starts playback.
     */
    @Override
    public void startPlayback(Container container, PlaybackState state) {

        if (videoUri != null && (DeepLinkHandler.getInstance().shouldAutoplayVideo()
                || playRequested)) {
            posterContainer.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            // The controller is created once and reused until releasePlayer, and playerListener is
            // attached at creation only.
            if (playerController == null) {
                playerController = new PlayerController(this, videoUri);
                playerController.addListener(playerListener);
            }
            playerController.play(container, state);
        } else {
            // Poster mode: the player view is hidden until the user taps.
            playerView.setVisibility(View.GONE);
            posterContainer.setVisibility(View.VISIBLE);
            posterContainer.setOnClickListener(v -> {
                try {
                    ResultVideoHolder.this.posterContainer.setVisibility(View.GONE);
                    playerView.setShutterBackgroundColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.shutter_background));
                    playerView.setVisibility(View.VISIBLE);

                    // With a player already attached, playback resumes directly. Without one,
                    // playRequested is set and the container is asked for playback, so the next
                    // startPlayback call passes the check above.
                    if (playerView != null && playerView.getVisibility() == View.VISIBLE && playerView.getPlayer() != null) {
                        playRequested = true;

                        playerView.getPlayer().setPlayWhenReady(true);
                    } else {
                        playRequested = true;
                        container.requestPlayback();
                    }
                } catch (Exception e) {

                }
            });
        }
    }

    /**
     * Reacts to player state. ENDED rewinds and asks the activity to scroll to this card. READY
     * decides between continuing, pausing with the play icon, or holding on the thumbnail, based
     * on the listener, the autoplay setting, playRequested and playInline. BUFFERING hides the
     * button and mutes.
     */
    public final PlayerEventListener playerListener = new PlayerEventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // On end the video is rewound to 0 and the hosting activity scrolls to this card's
            // adapter position; a host of another type throws and is swallowed.
            if (playbackState == Player.STATE_ENDED) {
                try {
                    if (playerView != null) {
                        Player playerNew = playerView.getPlayer();
                    }
                    playerView.getPlayer().seekTo(0);
                    ((VideoTabActivity) ResultVideoHolder.this.activity).scrollToPosition(adapterIndex);
                }catch (Exception e){}
            }else if (playbackState == Player.STATE_READY) {
                // The READY tag is what the tap, touch and button handlers check before hiding or
                // pausing.
                playPauseButton.setTag(Player.STATE_READY);
                // Volume returns to full here, after the mute applied during buffering.
                try {
                    ((CustomPlayer)playerView.getPlayer()).setVolume(1.0f);
                }catch (Exception e){}
                playerView.setVisibility(View.VISIBLE);
                // A null listener or a paused host falls to the else branch, which pauses and
                // shows the play icon.
                if (listener != null && !listener.isPaused()) {
                    // Neither autoplay nor a user tap: the thumbnail stays up, and outside inline
                    // mode the player is also paused with the play icon.
                    if (!DeepLinkHandler.getInstance().shouldAutoplayVideo() && !playRequested) {
                        Logger.log("Alex here videoviewholder detected up mVideoPlayPause.getTag() 123 7777887 89787989");
                        if(!playInline) {
                            playerView.getPlayer().setPlayWhenReady(false);

                            playPauseButton.setImageResource(DrawableIds.ic_play);
                            playPauseButton.setVisibility(View.VISIBLE);
                            playPauseButton.setTag(-1);
                        }
                        showThumbnail();
                    } else {
                        // Autoplay or a user tap: the poster and button are hidden; if the player
                        // is set to play, the expand button and timeline are refreshed, the
                        // listener is told, and the thumbnail fades out.
                        posterContainer.setVisibility(View.GONE);
                        playPauseButton.setVisibility(View.GONE);
                        if(playWhenReady) {
                            updateRotateButton();
                            updateTimeline();
                            if (listener != null) {
                                try {
                                    // Tells the listener which adapter position started playing.
                                    listener.onItemClick(adapterIndex);
                                }catch (Exception e){}
                            }
                            fadeOutThumbnail();
                        }else{
                            if(!playInline) {
                                Logger.log("Alex here videoviewholder detected up mVideoPlayPause.getTag() 123 7777887 7886987897");
                                playerView.getPlayer().setPlayWhenReady(false);

                                playPauseButton.setImageResource(DrawableIds.ic_play);
                                playPauseButton.setVisibility(View.VISIBLE);
                                playPauseButton.setTag(-1);
                            }
                        showThumbnail();}
                    }
                } else {
                    // The host is paused or there is no listener, so the player is stopped and the
                    // thumbnail and play icon are shown.
                    playerView.getPlayer().setPlayWhenReady(false);
                    playPauseButton.setImageResource(DrawableIds.ic_play);
                    playPauseButton.setVisibility(View.VISIBLE);
                    playPauseButton.setTag(-1);
                    showThumbnail();
                }
                // playInline and ignoreStateChange return to their defaults after each READY, so
                // the fullscreen pause rule applies to one READY callback only.
                playInline = true;
                ignoreStateChange = false;
            } else {
                try {
                    // While buffering, the button is hidden and the volume muted; the next READY
                    // restores full volume.
                    if (playbackState == Player.STATE_BUFFERING) {
                        playPauseButton.setVisibility(View.GONE);
                        ((CustomPlayer)playerView.getPlayer()).setVolume(0.0f);
                    } else if (playbackState == Player.STATE_ENDED) {
                        showThumbnail();
                    }
                }catch (Exception e){}
            }
        }

        @Override public void onTrackChanged(MediaTrack track, PlayerMetadata playerMetadata) {}

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            Logger.log("Alex here time "+timeline);
            // A new or changed timeline changes the duration, so the bar is recomputed.
            updateTimeline();
        }

        @Override
        public void onCues(CueGroup cueGroup) {

        }

        @Override
        public void onPlayerError(PlaybackError error) {

        }

        @Override public void onPlaybackParametersChanged(PlaybackParams playbackParameters) {}
        @Override public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}
        @Override public void onRenderedFirstFrame() {}
        @Override public void onMetadata(List metadata) {}
        @Override public void onRepeatModeChanged(int repeatMode) {
            Logger.log("Alex here onRepeatModeChanged " + repeatMode);
        }

        @Override public void onLoadingChanged(boolean isLoading) {
        }
        @Override
        public void onPositionDiscontinuity(int reason) {
            Logger.log("Alex here onPositionDiscontinuity " + reason);
        }
        @Override public void onSeekProcessed() {
            Logger.log("Alex here onSeekProcessed ");
        }
        @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
    };

    /**
     * Shows the expand button only for inline video that is wider than it is tall: 1080 px with
     * "16:9" gives height 607, so it shows; "9:16" gives 1920, so it hides. With no aspect, a
     * 350dp default is compared with the width instead.
     */
    public final void updateRotateButton() {
        try {
            int widthOrig = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
            int heightOrig = (int) (350 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
            if (product.getVideoData().getAspect().trim().length() > 0) {
                String ratio[] = product.getVideoData().getAspect().split(":");
                float videoWidth = Float.parseFloat(ratio[0]);
                float videoheight = Float.parseFloat(ratio[1]);
                heightOrig = (int) (widthOrig / (videoWidth / videoheight));
            }
            Logger.log("Alex here heightOrig widthOrig " + widthOrig + " " + heightOrig);
            Logger.log("Alex here heightOrig widthOrig 123 " + product.getVideoData().getAspect());
            // In fullscreen the button is hidden whatever the shape.
            if (widthOrig <= heightOrig || isFullscreen) {
                expandButton.setVisibility(View.GONE);
            } else {
                Animation fadeIn = AnimationUtils.loadAnimation(activity, AnimIds.fade_in);
                expandButton.startAnimation(fadeIn);
                expandButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    @Override public View getPlayerView() {
        return playerView;
    }

    /**
     * Restarts auto-scroll from page 0, but only for a card whose pager has an adapter and whose
     * timer was created before, so cards without products stay still.
     */
    public void restartAutoScroll(){
        try {
            Logger.log("Alex here startAutoScrollTimer start timer " + product.getCompName() + " " + autoScrollTimer + " " + productPager.getAdapter());
            if (autoScrollTimer != null && productPager.getAdapter() != null) {
                cancelAutoScroll();
                pageIndex = 0;
                productPager.setCurrentItem(pageIndex);
                autoScrollTimer = new Timer();
                autoScrollTimer.schedule(createAutoScrollTask(), 3000, 3000);
            }
        }catch (Exception e){
            Logger.log("Alex here startAutoScrollTimer start timer exception " + e.getMessage());
        }
    }

    /**
     * The card counts as visible enough to play when at least half of it is inside its parent.
     */
    @Override public boolean isVisibleEnough() {
        return ViewUtils.getVisibleFraction(this, itemView.getParent()) >= 0.5;
    }

    public void onPlaybackChanged(Player player, PlayerView playerView, boolean playWhenReady, int playbackState) {

    }

    @Override
    public PlaybackState getPlaybackInfo() {
        // Returns an empty PlaybackState before any controller exists, so callers get a value
        // rather than null.
        return playerController != null ? playerController.getPlaybackInfo() : new PlaybackState();
    }

    /**
     * Changes the attached player directly, bypassing the controller; with no player the exception
     * is swallowed.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        try {
            Logger.log("Alex here initialize playbackinfo swutchTarget jgggjhgj" + playWhenReady);
            playerView.getPlayer().setPlayWhenReady(playWhenReady);
        } catch (Exception e) {

        }
    }

    /**
     * detachPlayer pauses the controller.
     */
    @Override public void detachPlayer() {
        // Unlike releasePlayer, the controller and its listener stay attached, so a later
        // startPlayback reuses them.
        if (playerController != null) {
            playerController.pause();
        }
    }

    @Override
    public int getItemPosition() {
        // Delegates to the adapter position of the current binding, which may differ from the
        // adapterIndex stored by bindProduct while layout is pending.
        return getAdapterPosition();
    }

    @Override
    public boolean isPlaying() {
        // False when no controller has been created yet.
        return playerController != null && playerController.isPlaying();
    }

    /**
     * Same effect as detachPlayer: the controller is paused but kept.
     */
    @Override public void pause() {
        if (playerController != null) {
            playerController.pause();
        }
    }
}
