/*
 * Binds one catalogue result row of a RecyclerView and lets a surrounding video container drive an
 * inline player for that row. bindCatalogItem fills the thumbnail, price, spec, info, title and
 * price-node text, and wires the click paths that run through dialContact, openLoginOrLink and
 * openProductDetails. bindItem separately records the video URL, the list position and the
 * ItemActionListener. The container then calls the PlayableItem methods: attachPlayer either waits
 * behind a play button or attaches a PlayerController, whose state changes reach playerListener.
 * Public fields carry state between these steps: playRequested gates playback until the user taps
 * or autoplay is on, and the activity and catalogConfig saved by bindCatalogItem are later read by
 * bindActions, the spec colours and fadeOutThumbnail.
 */
package catalogue;

import a2.Player;
import a2.PlaybackError;
import a2.PlaybackParams;
import a2.Timeline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.Analytics;
import app.common.AppPrefs;
import app.common.FontSpan;
import app.common.ImageLoader;
import app.filter.EnquiryRequest;
import app.filter.ListingActions;
import app.filter.ResultPageListModel;
import app.filter.VideoItem;
import app.home.ItemActionListener;
import app.network.ApiRequests;
import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.ColorIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.ProductDetails.ProductDetailsFragment2;
import com.selraren.android.catalouge.model.CallModelData;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.player.Container;
import com.selraren.android.player.CustomPlayer;
import com.selraren.android.player.PlayableItem;
import com.selraren.android.player.PlayerController;
import com.selraren.android.player.PlayerView;
import com.selraren.android.player.ViewUtils;
import com.selraren.android.utils.JdCustomTextView;

import o3.PlayerMetadata;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q2.CueGroup;

import w2.MediaTrack;

import yb.PlaybackState;
import yb.PlayerEventListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The view fields are looked up once in the constructor and reused for every item this recycled
 * holder shows. Each bind call therefore overwrites text, visibility and listeners on the same
 * views rather than creating new ones.
 */
public class CatalogViewHolder extends RecyclerView.ViewHolder implements PlayableItem {

    /**
     * Title, price and spec views for the row; bindCatalogItem sets their text and hides the price
     * and spec views when the item has nothing to show.
     */
    public JdCustomTextView titleText;
    public JdCustomTextView priceText;
    public JdCustomTextView specText;

    /**
     * nodeText holds the styled price row built by bindPriceRow or bindNodeText. infoText is
     * filled by AppUtils.bindSpannedText.
     */
    public JdCustomTextView nodeText;
    public JdCustomTextView infoText;

    /**
     * actionArea dials the item's numbers through dialContact, and callArea opens the redirect
     * link through openLoginOrLink. bindActions hides both first and then shows them according to
     * the item.
     */
    public RelativeLayout actionArea;
    public RelativeLayout callArea;
    public LinearLayout actionContainer;
    /**
     * Set by bindItem. The play button and playerListener report adapterPosition back through
     * onPageSelected and onItemClick.
     */
    public ItemActionListener playbackController;
    /**
     * Stays null until the first bindCatalogItem call. fadeOutThumbnail loads its animation with
     * it and the spec spans resolve colours with it, so those steps fail inside their catch blocks
     * if no catalogue bind has run yet.
     */
    public Activity activity;

    /**
     * Saved by bindCatalogItem just before bindActions runs. bindActions reads the fallback
     * subtitle, the fallback title and the getCityName flag from it, and checks it for null first.
     */
    public ListingActions catalogConfig;
    public ImageView thumbnailView;

    public JdCustomTextView actionText;
    public JdCustomTextView callText;

    /**
     * Created lazily by attachPlayer and set back to null by releasePlayer. While it is null,
     * isPlaying returns false, getPlaybackState returns a new empty state, and pause and
     * stopPlayback do nothing.
     */
    public PlayerController playerHelper;
    public PlayerView playerView;
    public AppCompatImageView playButton;

    /**
     * mediaItem, mediaUri and mediaTitle are all set from the same VideoItem URL in bindItem. A
     * null mediaUri sends attachPlayer down the play-button-only path.
     */
    public VideoItem mediaItem;
    public RelativeLayout clickArea;
    public Uri mediaUri;
    public String mediaTitle;

    /**
     * Four colour ids are copied from DrawableIds in the constructor.
     */
    public int pausedColor,
            idleColor,
            errorColor,
            playingColor;

    public JdCustomTextView footerText;
    /**
     * Reset to false by bindItem for every newly bound item and set to true when the play button
     * is tapped. attachPlayer and the READY handler allow playback only when this flag is true or
     * autoplay is enabled.
     */
    public boolean playRequested = false;
    /**
     * The position passed to bindItem and kept as a snapshot. Unlike getAdapterPosition2, which
     * asks RecyclerView every time, this value does not change if the list shifts after binding.
     */
    public int adapterPosition = 0;

    /**
     * findViewById returns null for any id missing from the inflated layout, so the field for that
     * view would stay null and its later uses would throw.
     */
    public CatalogViewHolder(View itemView) {
        super(itemView);


        titleText = itemView.findViewById(ResourceIds.title_text);
        priceText = itemView.findViewById(ResourceIds.price_text);
        specText = itemView.findViewById(ResourceIds.spec_text);

        nodeText = itemView.findViewById(ResourceIds.node_text);
        actionArea = itemView.findViewById(ResourceIds.action_area);
        callArea = itemView.findViewById(ResourceIds.call_area);
        thumbnailView = itemView.findViewById(ResourceIds.thumbnail);
        actionContainer = itemView.findViewById(ResourceIds.action_container);
        actionText = itemView.findViewById(ResourceIds.action_text);
        callText = itemView.findViewById(ResourceIds.call_text);
        infoText = itemView.findViewById(ResourceIds.info_text);

        // The colours are plain resource ids taken from DrawableIds, not resolved colour values.
        playingColor = DrawableIds.color_playing;
        pausedColor = DrawableIds.color_paused;
        idleColor = DrawableIds.color_idle;
        errorColor = DrawableIds.color_error;

        // The play button and the player view sit over the same area as the thumbnail.
        // attachPlayer and playerListener switch their visibility against each other.
        playButton = itemView.findViewById(ResourceIds.play_button);
        playerView = itemView.findViewById(ResourceIds.player_view);

        // clickArea receives the product-detail click in bindCatalogItem. footerText is looked up
        // here, but no bind method in this holder sets it.
        clickArea = itemView.findViewById(ResourceIds.click_area);

        footerText = itemView.findViewById(ResourceIds.footer_text);

    }


    /**
     * The listener is removed before release so that no further state callbacks reach this holder.
     * The field is then cleared so that the next attachPlayer builds a new controller.
     */
    @Override
    public void releasePlayer() {
        if (playerHelper != null) {
            playerHelper.removeListener(playerListener);
            playerHelper.release();
            playerHelper = null;
        }
    }

    /**
     * There are two paths. Without a URI, or with autoplay off and no user tap, the method hides
     * the player view, shows the play button, wires it and returns. Otherwise it shows the player
     * view and attaches a controller, creating one on first use.
     */
    @Override
    public void attachPlayer(Container adapter, PlaybackState restoreState) {
        // Example: with autoplay off and playRequested false, a row with a valid URI still returns
        // early here, so no controller exists until the button is tapped.
        if (mediaUri == null || (!DeepLinkHandler.getInstance().shouldAutoplayVideo() && !playRequested)) {
            playerView.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            try {
                // On a tap, a visible player view that already has a player is simply started.
                // Otherwise adapter.requestPlayback() is called. Because playRequested is now
                // true, a later attachPlayer call for this URI skips the early return and attaches
                // a controller.
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The player view was set GONE just above, so this branch applies only
                            // if something else has made it visible again with a player set, such
                            // as the READY handler or a new bindItem.
                            if (playerView != null && playerView.getVisibility() == View.VISIBLE && playerView.getPlayer() != null) {
                                playButton.setVisibility(View.GONE);
                                // playRequested is set before playback starts so that the READY
                                // handler's gate stays open for this row.
                                playRequested = true;
                                playerView.getPlayer().setPlayWhenReady(true);
                                playbackController.onPageSelected(adapterPosition);
                            } else {
                                playButton.setVisibility(View.GONE);
                                playRequested = true;
                                adapter.requestPlayback();
                                playbackController.onPageSelected(adapterPosition);
                            }
                        } catch (Exception ignore){}

                    }
                });
            } catch (Exception ignore ){}

            // Returning here leaves any existing playerHelper untouched. A row that already had a
            // controller keeps it until releasePlayer.
            return;
        }



        // The view is made visible before the controller attaches so the player has a visible
        // surface to render into.
        playerView.setVisibility(View.VISIBLE);
        // The listener is added only when the controller is created, so it is registered once per
        // controller no matter how many times attachPlayer runs.
        if (playerHelper == null) {
            playerHelper = new PlayerController(this, mediaUri);
            playerHelper.addListener(playerListener);
        }


        // The container and the saved PlaybackState are handed to the controller, which does the
        // actual binding of the player to this row.
        playerHelper.attach(adapter, restoreState);
    }

    @Override
    public boolean isMostlyVisible() {
        // The row counts as mostly visible when ViewUtils reports at least 70 percent of its area
        // visible inside the parent. Example: a ratio of 0.69 returns false and 0.70 returns true.
        return ViewUtils.visibleAreaRatio(this, this.itemView.getParent()) >= .7;
    }

    @Override
    public PlaybackState getPlaybackState() {
        // Never returns null. Without a controller, callers get a freshly constructed
        // PlaybackState.
        return playerHelper != null ? playerHelper.getPlaybackState() : new PlaybackState();
    }

    @Override
    public void stopPlayback() {
        // A null controller makes this call do nothing, so the container may call it on rows that
        // never attached a player.
        if (playerHelper != null) {
            playerHelper.stop();
        }
    }

    @Override
    public int getAdapterPosition2() {
        // Uses RecyclerView's live position, which can be NO_POSITION (-1) while the holder is not
        // bound to a current adapter item.
        return getAdapterPosition();
    }

    @Override
    public boolean isPlaying() {
        // Returns false whenever there is no controller, without asking any player.
        return playerHelper != null &&playerHelper.isPlaying();

    }

    @Override
    public View getPlayerView() {
        return playerView;
    }

    /**
     * Only onPlayerStateChanged reacts. Every other callback has an empty body, including
     * onPlayerError, so player errors do not change the row's views.
     */
    public final PlayerEventListener playerListener = new PlayerEventListener() {
        @Override
        public void onCues(CueGroup cues) {
        }

        @Override
        public void onMetadata(List cues) {

        }

        @Override
        public void onTrackChanged(MediaTrack trackGroups, PlayerMetadata trackSelections) {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParams playbackParameters) {

        }

        @Override
        public void onPlayerError(PlaybackError error) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onSeekProcessed() {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onVideoSizeChanged(
                int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

        }

        @Override
        public void onRenderedFirstFrame() {

        }

        // Branches on playbackState: ENDED restores the idle look, READY decides whether playback
        // may continue, and other states are handled in the final else.
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // playback states: 2 buffering, 3 ready, 4 ended
            if (playbackState == Player.STATE_ENDED) {
                try {
                    // Once the clip finishes, the play button and thumbnail are shown again so the
                    // row looks the way it did before playback.
                    playButton.setVisibility(View.VISIBLE);
                    showThumbnail();
                } catch (Exception ignore) {

                }

            } else if (playbackState == Player.STATE_READY) {
                try {
                    // Once the player is ready, a tap on the play button only calls onPageSelected
                    // with the stored position; it no longer calls requestPlayback.
                    playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playbackController.onPageSelected(adapterPosition);
                        }
                    });
                    ((CustomPlayer) playerView.getPlayer()).setVolume((float) 0.0);
                } catch (Exception ignore){

                }
                // The player view is shown before the autoplay decision, so it stays visible even
                // on the branches below that pause the player behind the thumbnail.
                playerView.setVisibility(View.VISIBLE);

                // The autoplay decision runs only when a playbackController exists and hasMore()
                // returns false. If the controller is null or hasMore() is true, the else branch
                // pauses the player and shows the thumbnail.
                if (playbackController != null && !playbackController.hasMore()) {


                    // This is the same gate as in attachPlayer. Without autoplay and without a
                    // user tap, the player is held paused with the play button and thumbnail on
                    // top.
                    if (!DeepLinkHandler.getInstance().shouldAutoplayVideo() && !playRequested) {
                        playerView.getPlayer().setPlayWhenReady(false);
                        playButton.setVisibility(View.VISIBLE);
                        showThumbnail();

                    } else {
                        // With the gate open, playWhenReady decides. When it is true, the position
                        // is reported through onItemClick, the button is hidden and the thumbnail
                        // fades out. When it is false, the player is paused and the thumbnail is
                        // shown.
                        if (playWhenReady) {
                            if (playbackController != null) {
                                try {
                                    playbackController.onItemClick(adapterPosition);
                                } catch (Exception ignore) {

                                }
                            }
                            playButton.setVisibility(View.GONE);
                            // fadeOutThumbnail loads its animation with the activity field, which
                            // is set only by bindCatalogItem.
                            fadeOutThumbnail();

                        } else {
                            playerView.getPlayer().setPlayWhenReady(false);
                            playButton.setVisibility(View.VISIBLE);
                            showThumbnail();


                        }
                    }


                } else {
                    // If no controller is set or more pages are pending, the player is held paused
                    // at the ready state and the row shows its idle look.
                    playerView.getPlayer().setPlayWhenReady(false);
                    playButton.setVisibility(View.VISIBLE);
                    showThumbnail();

                }

            } else {

                // Buffering mutes the player, as READY does. The cast assumes the view's player is
                // a CustomPlayer, and any exception here, a failed cast included, goes to the
                // empty catch.
                try {
                    if (playbackState == Player.STATE_BUFFERING) {
                        ((CustomPlayer) playerView.getPlayer()).setVolume((float) 0.0);
                    } else if (playbackState == Player.STATE_ENDED) {
                        playButton.setVisibility(View.VISIBLE);
                        showThumbnail();

                    }

                } catch (Exception e) {

                }

            }

        }


    };

    /**
     * Returns a new ordered map on each call, holding fixed tracking fields, the item's paid
     * status and three preference values. Those are the user city (blank if unset), the running
     * country (default "+91") and the user name (blank if unset). dialContact merges this map into
     * its tracking request and also passes it to the call-list dialog.
     */
    public LinkedHashMap buildTrackingParams(ResultPageListModel item) {
        LinkedHashMap map = new LinkedHashMap<String, String>();
        map.put("ll", "catalog");
        map.put("frmpg", "catalog");
        map.put("bd", "2");
        map.put("pstatus", item.getPaidStatus());
        // The preferences are read through the application instance rather than the row's
        // activity, so this works even before bindCatalogItem has saved an activity.
        map.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
        map.put("wap", "21");
        map.put("isdcode", "isdcode");
        map.put("mobtyp", "21");
        map.put("source", "2");
        map.put("native", "1");
        map.put("version", "243");
        map.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "+91"));
        map.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
        return map;
    }


    /**
     * Must run before the container calls attachPlayer for this row, because it sets mediaUri and
     * resets playRequested. It also makes both the thumbnail and the player view visible; later
     * player callbacks hide whichever one is not needed.
     */
    public void bindItem(int position, VideoItem item, ItemActionListener playbackController) {

        this.playRequested = false;
        this.mediaItem = item;

        this.playbackController = playbackController;
        this.adapterPosition = position;
        mediaTitle = item.getUrl();
        // Uri.parse does not validate the string, so any non-null URL produces a non-null mediaUri
        // and attachPlayer takes the playback path.
        mediaUri = Uri.parse(mediaItem.getUrl());
        thumbnailView.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.VISIBLE);
        // The shutter colour is resolved through the application's resources, so this step does
        // not depend on the activity field.
        playerView.setShutterBackgroundColor(Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.shutter_background));
    }


    @Override
    public void pause() {
        // Pausing leaves the controller in place, so a later attachPlayer reuses it instead of
        // building a new one.
        if (playerHelper != null) {
            playerHelper.pause();
        }
    }

    /**
     * A user who has a stored number goes straight to the item's redirect link in a web view.
     * Anyone else is sent to the login activity with a JSON extra holding three keys: a caller
     * tag, the redirect link and a boolean flag. Any exception in either path goes to the empty
     * outer catch.
     */
    public void openLoginOrLink(final ResultPageListModel item, final Activity activity) {
        try {
            if (AppUtils.hasUserNumber()) {
                AppUtils.openInWebView(activity, item.getRedirectLink());
            } else {
                Intent intent = new Intent(activity, B2BLogin.class);
                final JSONObject paramJsonObj = new JSONObject();
                // A failed put only prints the stack trace, and the JSON built so far is still
                // sent as the extra.
                try {
                    paramJsonObj.put("calledFrom", "b2blink");
                    paramJsonObj.put("redirectlink", item.getRedirectLink());
                    paramJsonObj.put("hidegooglefacebooklogin", true);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, paramJsonObj.toString());
                // Request code 100 comes back to the activity's onActivityResult, not to this
                // holder.
                activity.startActivityForResult(intent, 100);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Raises the player view to full opacity over 600 ms while the thumbnail plays the fade-out
     * animation. The thumbnail is set GONE only when that animation ends, so it keeps its place in
     * the layout during the fade.
     */
    public final void fadeOutThumbnail() {
        try {
            // setListener(null) clears any listener left on the view's property animator by an
            // earlier animation before this one runs.
            playerView.animate()
                    .alpha(1f)
                    .setDuration(600)
                    .setListener(null);

            // loadAnimation needs a Context. Before bindCatalogItem has set activity, this step
            // throws, the empty catch drops the error, and the thumbnail stays up.
            Animation fadeOut =
                    AnimationUtils.loadAnimation(activity, AttrResIds.fade_out);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hiding the thumbnail at the end of the animation, rather than before it,
                    // makes the thumbnail fade out instead of vanishing at once.
                    thumbnailView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            thumbnailView.startAnimation(fadeOut);
        } catch (Exception e){}
    }

    public final void showThumbnail() {
        try {
            // Callers pair this with showing the play button so the row shows its idle look. The
            // try block ignores any failure.
            thumbnailView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }


    /**
     * Fills one catalogue row in a fixed order: thumbnail, then price and specs, info text, title
     * and price row, action buttons, and finally the row click. Each stage has its own try block,
     * so a bad field hides or skips only that stage, and the outer catch ends the bind quietly on
     * anything else.
     */
    public void bindCatalogItem(final Activity a, final ResultPageListModel item, final int position, final ListingActions config, final ResultPageListModel fallbackItem) {

        try {
            // The activity and config are stored first because the spec colours, bindActions and
            // fadeOutThumbnail read these fields rather than parameters.
            activity = a;
            catalogConfig = config;

            // Thumbnail priority is the video data's thumbnail, then the item's own thumbnail,
            // then a default drawable loaded with Glide; a blank string counts as missing.
            // Example: a video thumbnail made only of spaces falls through to the item thumbnail.
            if (item.getVideoData() != null && (item.getVideoData().getThumbnail() != null && !item.getVideoData().getThumbnail().trim().isEmpty())) {
                ImageLoader.getInstance().loadImageByType(thumbnailView, item.getVideoData().getThumbnail(), 0, 0, ImageLoader.typeSized, DrawableIds.image_placeholder, Priority.HIGH);
            } else {
                // A null item thumbnail is treated as blank and falls back to the default drawable.
                if (item.getThumbnail() != null && !item.getThumbnail().trim().isEmpty()) {
                    ImageLoader.getInstance().loadImageByType(thumbnailView, item.getThumbnail(), 0, 1, ImageLoader.typeSized, DrawableIds.image_placeholder, Priority.HIGH);
                } else {
                    Glide.with(Justdialb2bApplication.getInstance()).load(ColorIds.default_thumbnail).into(thumbnailView);
                }
            }

            try {

                // pdescText is shown as plain text. Only when it is blank is pdesc parsed as
                // compact-mode HTML. Both are capped at two lines with an end ellipsis, and the
                // view is hidden when both are blank.
                if (item.getPdescText() != null && item.getPdescText().trim().length() > 0) {

                    priceText.setMaxLines(2);
                    priceText.setEllipsize(TextUtils.TruncateAt.END);
                    priceText.setText(item.getPdescText());
                    priceText.setVisibility(View.VISIBLE);

                } else if (item.getPdesc() != null && item.getPdesc().trim().length() > 0) {

                    priceText.setMaxLines(2);
                    priceText.setEllipsize(TextUtils.TruncateAt.END);
                    priceText.setText(Html.fromHtml(item.getPdesc(), Html.FROM_HTML_MODE_COMPACT));
                    priceText.setVisibility(View.VISIBLE);
                } else {
                    priceText.setVisibility(View.GONE);
                }

                // only the first two specs are shown, one per line
                if (item.getSpecs() != null && item.getSpecs().trim().length() > 0) {
                    try {
                        // specs holds a JSON array string. In each pair the name and the value are
                        // joined with no separator, and missing keys become empty strings through
                        // optString. Example: [{"displayName":"Size: ","displayValue":"L"}]
                        // produces "Size: L" followed by a newline and an empty second line.
                        JSONArray mJsonArray = new JSONArray(item.getSpecs());
                        if (mJsonArray.length() > 0) {

                            JSONObject mJsonObject = null;
                            String key = "";
                            String value = "";

                            SpannableString mSpecname = new SpannableString("");
                            SpannableString mSpecVal = new SpannableString("");

                            SpannableString mSpecname2 = new SpannableString("");
                            SpannableString mSpecVal2 = new SpannableString("");

                            for (int i = 0; i < mJsonArray.length(); i++) {
                                if (i == 0) {

                                    // An array element that is not an object makes this cast
                                    // throw. The catch below then hides the spec view.
                                    mJsonObject = (JSONObject) mJsonArray.get(i);
                                    key = mJsonObject.optString("displayName");
                                    value = mJsonObject.optString("displayValue");

                                    mSpecname = new SpannableString(key);
                                    mSpecVal = new SpannableString(value);
                                    // Sizes are 13 scaled by screen density, in pixels. Example: a
                                    // density of 2.0 gives 26 px. Names get FontSpan(3) and values
                                    // get FontSpan(1), and both use the spec colour resolved
                                    // through the activity field.
                                    mSpecname.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, mSpecname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mSpecVal.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, mSpecVal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mSpecname.setSpan(new FontSpan(3), 0, mSpecname.length(), 0);
                                    mSpecname.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.spec_text)), 0, mSpecname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    mSpecVal.setSpan(new FontSpan(1), 0, mSpecVal.length(), 0);
                                    mSpecVal.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.spec_text)), 0, mSpecVal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                } else if (i == 1) {

                                    mJsonObject = (JSONObject) mJsonArray.get(i);
                                    key = mJsonObject.optString("displayName");
                                    value = mJsonObject.optString("displayValue");

                                    mSpecname2 = new SpannableString(key);
                                    mSpecVal2 = new SpannableString(value);

                                    mSpecname2.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, mSpecname2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mSpecVal2.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, mSpecVal2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mSpecname2.setSpan(new FontSpan(3), 0, mSpecname2.length(), 0);
                                    mSpecname2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.spec_text)), 0, mSpecname2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    mSpecVal2.setSpan(new FontSpan(1), 0, mSpecVal2.length(), 0);
                                    mSpecVal2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.spec_text)), 0, mSpecVal2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                            // TextUtils.concat keeps the spans of each part. With a single spec,
                            // the second pair is empty, so the text ends in a newline with nothing
                            // after it.
                            specText.setText(TextUtils.concat(mSpecname, mSpecVal, "\n", mSpecname2, mSpecVal2));
                            specText.setMaxLines(2);
                            specText.setEllipsize(TextUtils.TruncateAt.END);
                            specText.setVisibility(View.VISIBLE);
                        } else {
                            specText.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Invalid JSON or a bad element hides only the spec view; the price text
                        // set above stays.
                        specText.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } else {
                    specText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any other failure in this stage hides both views, even a price that was already
                // set successfully.
                priceText.setVisibility(View.GONE);
                specText.setVisibility(View.GONE);
                e.printStackTrace();
            }


            try {
                // Formatting the info line is delegated to AppUtils using the same item and
                // activity, and its failures are ignored.
                AppUtils.bindSpannedText(item, a, infoText);
            } catch (Exception ee) {


            }
            try {

                // The title is set only for a non-blank name. Otherwise the view keeps whatever
                // text it already had.
                if (item.getName() != null && item.getName().trim().length() > 0) {

                    titleText.setText(item.getName());

                }

                // The price row appears only when the item has attribute data. bindPriceRow then
                // chooses the layout according to the noprice flag.
                if (item.getAttrData() != null) {


                    bindPriceRow(item, a, fallbackItem);
                    nodeText.setVisibility(View.VISIBLE);


                } else {
                    nodeText.setVisibility(View.GONE);
                }


            } catch (Exception ee) {
                ee.printStackTrace();
            }



            try {
                // Action buttons are bound last, after catalogConfig has been stored, because
                // bindActions reads that field.
                bindActions(item, activity);
            } catch (Exception ee) {

            }

            // Tapping the row opens product details with the same item and fallback that the price
            // row passes.
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    openProductDetails(a, item, fallbackItem);

                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Builds a Bundle of product identifiers and display data and asks DeepLinkHandler to show a
     * new ProductDetailsFragment2 under the product-detail tag. The JSON string under "jsondata"
     * carries the name and a thumbnail. The model object goes under "modeldata", and the price
     * node and tab details are added only when they apply.
     */
    public final void openProductDetails(Activity mActivity, ResultPageListModel item, ResultPageListModel fallbackItem) {
        try {

            ProductDetailsFragment2 productDetailsFragment = new ProductDetailsFragment2();
            Bundle bundle = new Bundle();
            bundle.putString("shopCase", "spcall");
            bundle.putString("shopAsFlag", "1");
            bundle.putString("shopEnFlag", "1");
            bundle.putString("shopEnid", item.getPid());
            bundle.putString("national_catid", item.getNcatid());
            bundle.putString("shopSearch", item.getName());
            bundle.putString("data_city", item.getCity());

            try {
                JSONObject json = new JSONObject();

                json.put("name", item.getName());
                try {

                    // If the catalogue data has a positive index, the thumbnail is the first
                    // primary item joined with the first secondary item's text, or that text alone
                    // when there are no primary items. Example: a null catalogue or an index of 0
                    // uses item.getThumbnail(), and any exception in this block falls back to the
                    // same value.
                    if (item.getCatalogue() != null && item.getCatalogue().getIndex().intValue() > 0) {

                        if (item.getCatalogue().getPrimaryItems() != null && item.getCatalogue().getPrimaryItems().size() > 0) {
                            json.put("thumbnail", item.getCatalogue().getPrimaryItems().get(0) + item.getCatalogue().getSecondaryItems().get(0).getText());
                        } else {
                            json.put("thumbnail", item.getCatalogue().getSecondaryItems().get(0).getText());
                        }

                    } else {
                        json.put("thumbnail", item.getThumbnail());
                    }

                } catch (Exception ignore) {
                    json.put("thumbnail", item.getThumbnail());
                }

                bundle.putString("jsondata", json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The fallback item is preferred as the model when it has a non-blank name.
                // Otherwise the item itself is passed with isResult set to true, and the catch
                // takes the same item path.
                if (fallbackItem != null && fallbackItem.getName() != null && fallbackItem.getName().trim().length() > 0) {

                    bundle.putSerializable("modeldata", fallbackItem);
                } else {
                    bundle.putSerializable("modeldata", item);
                    bundle.putBoolean("isResult", true);
                }
            } catch (Exception ea) {
                bundle.putSerializable("modeldata", item);
                bundle.putBoolean("isResult", true);
                ea.printStackTrace();
            }

            // The price node is attached unless noprice equals "1", ignoring case. Example: null,
            // blank or " 1" attach it; "1" does not, matching the check in bindPriceRow.
            if (item.getNoprice() == null ||
                    (item.getNoprice() != null && ((item.getNoprice().trim().length() == 0) || (item.getNoprice().trim().length() > 0 && !item.getNoprice().equalsIgnoreCase("1"))))) {
                bundle.putSerializable("pricenode", item.getAttrData());
            }
            bundle.putString("city", item.getCity());
            bundle.putString("area", item.getArea());
            try {
                // Tab details are added only when the list is non-empty, so the receiving screen
                // finds no key at all in the empty case.
                if (item.getTabDetails() != null && item.getTabDetails().size() > 0) {
                    bundle.putStringArrayList("tab_details", item.getTabDetails());
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
            // The whole method sits inside an empty outer catch, so any failure before this line
            // means no screen opens.
            DeepLinkHandler.getInstance().openFragmentScreen(mActivity, productDetailsFragment, bundle, DeepLinkHandler.productDetailTag);

        } catch (Exception ea) {

        }
    }

    /**
     * Uses one of two paths. With a non-blank call location, the enquiry goes through
     * ApiRequests.dialVirtualNumber. Otherwise numbers are collected from the ad info and either
     * opened in the dialer when there is exactly one, or listed in a dialog when there are more.
     * With neither a call location nor ad info, nothing happens.
     */
    public final void dialContact(ResultPageListModel item, Activity activity) {
        if (item.getCallalocation() != null && item.getCallalocation().trim().length() > 0) {

            // The enquiry carries the item's ad info, doc id, name, paid status and ask-mobile
            // settings, plus fixed page and flag values.
            EnquiryRequest enquiryRequest = new EnquiryRequest();
            enquiryRequest.setAccount(item.getAdInfo());
            enquiryRequest.setDocId(item.getDocId());
            enquiryRequest.setCompanyName(item.getName());
            enquiryRequest.setPaidStatus(item.getPaidStatus());

            enquiryRequest.setFrmPage("catalog");

            enquiryRequest.setBdFlag("2");

            enquiryRequest.setAskMobile(item.getAskMobile());
            enquiryRequest.setSmsEmailLink(item.getSmsemaillink());

            ApiRequests.getInstance().dialVirtualNumber(item.getCallalocation(), enquiryRequest, activity);

        } else if (item.getAdInfo() != null) {

            // contacts records the numbers already added, so a number that appears in several
            // fields keeps only the type of the first field read. The fields are read as virtual,
            // toll-free, contact, then mobile. Matching is on the untrimmed string, so "123" and "
            // 123" count as different numbers.
            ArrayList<CallModelData> mCalls = new ArrayList<>();
            ArrayList<String> contacts = new ArrayList<>();
            if (item.getAdInfo().getVirtualNumbers() != null && item.getAdInfo().getVirtualNumbers().trim().length() > 0) {
                // Each field is a comma-separated list, and entries that are empty or only spaces
                // are skipped.
                String numbers[] = item.getAdInfo().getVirtualNumbers().split(",");
                if (numbers != null && numbers.length > 0) {

                    for (String number : numbers) {
                        if (number.trim().length() > 0) {
                            CallModelData callModelData = new CallModelData();
                            callModelData.setPhoneNumber(number);
                            callModelData.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);

                            callModelData.setContractId(item.getDocId());
                            callModelData.setContractName(item.getName());
                            if (!contacts.contains(number)) {
                                contacts.add(number);
                                mCalls.add(callModelData);
                            }


                        }

                    }
                }
            }


            // A toll-free number already collected as a virtual number is skipped here, keeping
            // its virtual-number type.
            if (item.getAdInfo().getTollFreeNumbers() != null && item.getAdInfo().getTollFreeNumbers().trim().length() > 0) {
                String numbers[] = item.getAdInfo().getTollFreeNumbers().split(",");
                if (numbers != null && numbers.length > 0) {

                    for (String number : numbers) {
                        if (number.trim().length() > 0) {
                            CallModelData callModelData = new CallModelData();
                            callModelData.setPhoneNumber(number);
                            callModelData.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);

                            callModelData.setContractId(item.getDocId());
                            callModelData.setContractName(item.getName());
                            if (!contacts.contains(number)) {
                                contacts.add(number);
                                mCalls.add(callModelData);
                            }
                        }

                    }
                }
            }


            // Contact numbers come before mobile numbers, so a number listed in both fields keeps
            // the contact type.
            if (item.getAdInfo().getContactNumbers() != null && item.getAdInfo().getContactNumbers().trim().length() > 0) {
                String numbers[] = item.getAdInfo().getContactNumbers().split(",");
                if (numbers != null && numbers.length > 0) {

                    for (String number : numbers) {
                        if (number.trim().length() > 0) {
                            CallModelData callModelData = new CallModelData();
                            callModelData.setPhoneNumber(number);
                            callModelData.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                            callModelData.setContractId(item.getDocId());
                            callModelData.setContractName(item.getName());
                            if (!contacts.contains(number)) {
                                contacts.add(number);
                                mCalls.add(callModelData);
                            }
                        }

                    }
                }
            }

            if (item.getAdInfo().getMobileNumbers() != null && item.getAdInfo().getMobileNumbers().trim().length() > 0) {
                String numbers[] = item.getAdInfo().getMobileNumbers().split(",");
                if (numbers != null && numbers.length > 0) {

                    for (String number : numbers) {
                        if (number.trim().length() > 0) {
                            CallModelData callModelData = new CallModelData();
                            callModelData.setPhoneNumber(number);
                            callModelData.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                            callModelData.setContractId(item.getDocId());
                            callModelData.setContractName(item.getName());
                            if (!contacts.contains(number)) {
                                contacts.add(number);
                                mCalls.add(callModelData);
                            }
                        }

                    }
                }
            }

            // With exactly one number, ACTION_DIAL opens the dialer with the number filled in, and
            // the user still places the call. NEW_TASK is added to the intent's flags.
            if (mCalls.size() == 1) {


                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + mCalls.get(0).getPhoneNumber()));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(callIntent);

                try {
                    // The event name starts as Non_VN_Calls, becomes VN_Calls for a virtual
                    // number, and has "_" plus the region code appended when a region code is set.
                    // Example: a virtual number with region code "AB" gives "VN_Calls_AB".
                    String event = "Non_VN_Calls";

                    LinkedHashMap analyticsParams = new LinkedHashMap<>();
                    if (mCalls.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                        event = "VN_Calls";
                    }

                    if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
                        event = event + "_" + Justdialb2bApplication.getInstance().getRegionCode();
                    }

                    analyticsParams.put("event", event);
                    analyticsParams.put("referrer", AppUtils.genType + "_" + "catalog");
                    analyticsParams.put("ll", "catalog");

                    if (mCalls.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                        analyticsParams.put("calltype", "VN");
                    } else {
                        analyticsParams.put("calltype", "Actual");
                    }

                    // Common parameters are added after the call-specific ones, so the event
                    // carries both sets when it is logged.
                    AppUtils.addCommonParams(analyticsParams);

                    Justdialb2bApplication.getInstance().logFirebaseEvent(activity, analyticsParams, event);
                } catch (Exception e) {
                }
                try {
                    // The tracking request puts the per-call fields first and then merges the
                    // shared fields from buildTrackingParams. None of the keys overlap, so putAll
                    // overwrites nothing here.
                    DeepLinkHandler.getInstance().trackClick("b2brsltpge", "call");
                    LinkedHashMap params = new LinkedHashMap<String, String>();
                    params.put("contractid", mCalls.get(0).getContractId());
                    params.put("companyName", mCalls.get(0).getContractName());
                    params.put("phoneNo", mCalls.get(0).getPhoneNumber());
                    params.put("vnumber", mCalls.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "1" : "0");
                    params.putAll(buildTrackingParams(item));
                    Analytics.getInstance().sendRequest(Analytics.getTrackingUrl(), params, Analytics.getInstance(), Analytics.trackingTag, -1);
                } catch (Exception e) {
                }

                // The SMS or email link is sent only when askMobile is "1" and the link is
                // non-empty. is_verified is added only for users who have a stored number.
                if ("1".equals(item.getAskMobile()) && item.getSmsemaillink() != null && item.getSmsemaillink().length() > 0) {
                    try {
                        JSONObject paramObject = new JSONObject();

                        paramObject.put("frmpg", "catalog");
                        paramObject.put("catid", item.getDocId());
                        paramObject.put("ncatid", item.getNcatid());
                        paramObject.put("national_catid", item.getNcatid());
                        paramObject.put("paidstatus", item.getPaidStatus());
                        paramObject.put("docid", item.getDocId());
                        paramObject.put("did", item.getDocId());
                        paramObject.put("frmpg", "catalog");
                        paramObject.put("bd", "2");
                        paramObject.put("b2b", "1");

                        paramObject.put("ask_mobile", "1");
                        if (AppUtils.hasUserNumber()) {
                            paramObject.put("is_verified", "1");
                        }
                        paramObject.put("sms_email_link", item.getSmsemaillink());
                        AppUtils.sendSmsEmailLink(paramObject);
                    } catch (Exception e) {
                    }
                }
            } else if (mCalls.size() > 0) {


                DisplayMetrics display = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(display);

                // js is filled only under the same askMobile rule as the single-number path.
                // Otherwise an empty JSON object goes to the dialog along with the tracking map.
                JSONObject js = new JSONObject();

                if ("1".equals(item.getAskMobile()) && item.getSmsemaillink() != null && item.getSmsemaillink().length() > 0) {
                    try {

                        js.put("frmpg", "catalog");
                        js.put("catid", item.getDocId());
                        js.put("ncatid", item.getNcatid());
                        js.put("national_catid", item.getNcatid());
                        js.put("paidstatus", item.getPaidStatus());
                        js.put("docid", item.getDocId());
                        js.put("did", item.getDocId());
                        js.put("frmpg", "catalog");
                        js.put("bd", "2");
                        js.put("b2b", "1");

                        js.put("ask_mobile", "1");
                        if (AppUtils.hasUserNumber()) {
                            js.put("is_verified", "1");
                        }
                        js.put("sms_email_link", item.getSmsemaillink());
                    } catch (Exception e) {
                    }
                }
                // With two or more numbers, the choice is left to the list dialog, which receives
                // every collected entry in the order described above.
                DeepLinkHandler.getInstance().showCallListDialog(mCalls, activity, "", "", js, buildTrackingParams(item));

            }
        }
    }

    /**
     * First hides both areas, then chooses what to show from canCall, the ad info and its number
     * fields, the first vertical data bean, and the config's getCityName flag and fallback title.
     * Wherever the code attaches them, actionArea's listener runs dialContact and callArea's
     * listener runs openLoginOrLink.
     */
    public final void bindActions(final ResultPageListModel item, final Activity activity) {
        try {
            actionArea.setVisibility(View.GONE);
            callArea.setVisibility(View.GONE);

            // canCall must equal "1" exactly. Any other value, null included, takes the final
            // branch, where no listener calls dialContact.
            if (item.getCanCall() != null && (item.getCanCall().equals("1"))) {

                if (item.getAdInfo() != null) {


                    // The call button is shown when any of the toll-free, mobile or contact
                    // numbers is non-blank. Virtual numbers are not checked here, even though
                    // dialContact uses them. A null field counts as blank.
                    if ((item.getAdInfo().getTollFreeNumbers() != null && item.getAdInfo().getTollFreeNumbers().trim().length() > 0) || (item.getAdInfo().getMobileNumbers() != null && item.getAdInfo().getMobileNumbers().trim().length() > 0) || (item.getAdInfo().getContactNumbers() != null && item.getAdInfo().getContactNumbers().trim().length() > 0)) {
                        actionArea.setVisibility(View.VISIBLE);

                        // The action text is replaced only when a non-blank fallback subtitle
                        // exists. Otherwise it keeps its earlier text.
                        if (catalogConfig != null) {
                            if (catalogConfig.getFallbackSubtitle() != null && catalogConfig.getFallbackSubtitle().trim().length() > 0) {

                                actionText.setText(catalogConfig.getFallbackSubtitle());
                            }
                        }


                        // A vertical data bean takes priority: callArea shows the bean's button
                        // text and opens the redirect link.
                        if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0
                        ) {

                            callText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                            actionContainer.setVisibility(View.VISIBLE);
                            actionArea.setVisibility(View.VISIBLE);
                            callArea.setVisibility(View.VISIBLE);

                            callArea.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {


                                    try {
                                        openLoginOrLink(item, activity);
                                    } catch (Exception ee) {
                                        ee.printStackTrace();
                                    }


                                }
                            });


                        } else if (catalogConfig != null && catalogConfig.getCityName().equals("1") && catalogConfig.getFallbackTitle() != null && catalogConfig.getFallbackTitle().trim().length() > 0) {

                            // Without a bean, callArea is used only when getCityName() is "1" and
                            // the fallback title is non-blank; that title is shown.
                            callText.setText(catalogConfig.getFallbackTitle());
                            actionContainer.setVisibility(View.VISIBLE);
                            actionArea.setVisibility(View.VISIBLE);
                            callArea.setVisibility(View.VISIBLE);
                            callArea.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        openLoginOrLink(item, activity);

                                    } catch (Exception ee) {
                                        ee.printStackTrace();
                                    }

                                }
                            });

                        } else {
                            // Neither source applies, so only actionArea is shown. callArea's
                            // listener is cleared so that a recycled row does not keep the click
                            // target of an earlier item.
                            actionContainer.setVisibility(View.VISIBLE);
                            actionArea.setVisibility(View.VISIBLE);
                            callArea.setVisibility(View.GONE);
                            callArea.setOnClickListener(null);
                        }
                        // In all three cases above, actionArea dials the item's numbers.
                        actionArea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                dialContact(item, activity);

                            }
                        });


                    } else {
                        // No toll-free, mobile or contact number is present here, yet dialContact
                        // can still use a call location or virtual numbers.
                        if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0) {
                            // Bean plus config flag and title: actionText shows the bean's button
                            // text, callText shows the fallback title, and both areas are shown
                            // and wired.
                            if (catalogConfig != null && catalogConfig.getCityName().equals("1") && catalogConfig.getFallbackTitle() != null && catalogConfig.getFallbackTitle().trim().length() > 0) {
                                actionText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                                callText.setText(catalogConfig.getFallbackTitle());
                                actionContainer.setVisibility(View.VISIBLE);
                                actionArea.setVisibility(View.VISIBLE);


                                callArea.setVisibility(View.VISIBLE);
                                callArea.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {


                                        try {
                                            openLoginOrLink(item, activity);
                                        } catch (Exception ee) {
                                            ee.printStackTrace();
                                        }
                                    }
                                });
                                actionArea.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                            try {
                                                dialContact(item, activity);
                                            }catch (Exception eeea){

                                            }


                                    }
                                });
                            } else {
                                // Bean without the flag and title: only callArea is shown, with
                                // the bean's text, and actionArea is hidden.
                                if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0) {

                                    callText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                                    actionContainer.setVisibility(View.VISIBLE);
                                    actionArea.setVisibility(View.GONE);
                                    callArea.setVisibility(View.VISIBLE);
                                    callArea.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {


                                            try {
                                                openLoginOrLink(item, activity);
                                            } catch (Exception ee) {
                                                try {
                                                    ee.printStackTrace();
                                                } catch (Exception eeeeeeeee) {

                                                }
                                            }

                                        }
                                    });

                                }
                            }
                        } else {

                            // No bean: the fallback title is shown on callArea when the flag
                            // allows it. Otherwise both areas stay hidden from the reset at the
                            // top.
                            if (catalogConfig != null && catalogConfig.getCityName().equals("1") && catalogConfig.getFallbackTitle() != null && catalogConfig.getFallbackTitle().trim().length() > 0) {

                                callText.setText(catalogConfig.getFallbackTitle());
                                actionContainer.setVisibility(View.VISIBLE);
                                actionArea.setVisibility(View.GONE);
                                callArea.setVisibility(View.VISIBLE);
                                callArea.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {


                                        try {
                                            openLoginOrLink(item, activity);
                                        } catch (Exception ee) {
                                            ee.printStackTrace();
                                        }
                                    }
                                });

                            }
                        }
                    }
                } else {
                    // No ad info at all: the same bean-and-flag pattern as above decides what to
                    // show.
                    if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0) {
                        if (catalogConfig != null && catalogConfig.getCityName().equals("1") && catalogConfig.getFallbackTitle() != null && catalogConfig.getFallbackTitle().trim().length() > 0) {
                            actionText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                            callText.setText(catalogConfig.getFallbackTitle());

                            actionContainer.setVisibility(View.VISIBLE);
                            actionArea.setVisibility(View.VISIBLE);
                            callArea.setVisibility(View.VISIBLE);
                            callArea.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {


                                    try {
                                        openLoginOrLink(item, activity);
                                    } catch (Exception ee) {
                                        ee.printStackTrace();
                                    }

                                }
                            });
                            actionArea.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try {
                                        dialContact(item, activity);
                                    } catch (Exception ee) {

                                    }

                                }
                            });
                        } else {
                            // Only callArea is shown, with the bean's text, and actionArea is
                            // hidden.
                            callText.setText(item.getVerticalDataBeans().get(0).getButton_text());

                            actionArea.setVisibility(View.GONE);

                            callArea.setVisibility(View.VISIBLE);
                            callArea.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {


                                    try {
                                        openLoginOrLink(item, activity);
                                    } catch (Exception ee) {
                                        try {
                                            ee.printStackTrace();
                                        } catch (Exception eeeee) {

                                        }
                                    }

                                }
                            });

                        }
                    } else {
                        // No bean: the fallback title on callArea is the only possible action.
                        if (catalogConfig != null && catalogConfig.getCityName().equals("1") && catalogConfig.getFallbackTitle() != null && catalogConfig.getFallbackTitle().trim().length() > 0) {


                            callText.setText(catalogConfig.getFallbackTitle());
                            actionContainer.setVisibility(View.VISIBLE);
                            actionArea.setVisibility(View.GONE);
                            callArea.setVisibility(View.VISIBLE);

                            callArea.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {


                                    try {
                                        openLoginOrLink(item, activity);
                                    } catch (Exception ee) {
                                        ee.printStackTrace();
                                    }

                                }
                            });

                        } else {
                            // With nothing to show, the whole action container is hidden.
                            actionContainer.setVisibility(View.GONE);

                        }

                    }
                }
            } else {
                // canCall is not "1": a bean's button text still goes to the call button, which
                // opens the redirect link.
                if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0) {
                    if (catalogConfig != null && catalogConfig.getCityName().equals("1") && catalogConfig.getFallbackTitle() != null && catalogConfig.getFallbackTitle().trim().length() > 0) {
                        actionText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                        callText.setText(catalogConfig.getFallbackTitle());
                        actionContainer.setVisibility(View.VISIBLE);
                        actionArea.setVisibility(View.VISIBLE);

                        callArea.setVisibility(View.VISIBLE);
                        callArea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                try {
                                    openLoginOrLink(item, activity);
                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                }

                            }
                        });
                        actionArea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                            }
                        });
                    } else {
                        // Bean without the flag and title: only callArea is shown, with the bean's
                        // text.
                        callText.setText(item.getVerticalDataBeans().get(0).getButton_text());

                        actionContainer.setVisibility(View.VISIBLE);
                        actionArea.setVisibility(View.GONE);

                        callArea.setVisibility(View.VISIBLE);
                        callArea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                try {
                                    openLoginOrLink(item, activity);
                                } catch (Exception ee) {
                                    try {
                                        ee.printStackTrace();
                                    } catch (Exception eeeeee) {

                                    }
                                }

                            }
                        });

                    }
                } else {
                    // No bean: the fallback title is set on callText and callArea receives the
                    // redirect listener, while actionArea is hidden.
                    if (catalogConfig != null && catalogConfig.getCityName().equals("1") && catalogConfig.getFallbackTitle() != null && catalogConfig.getFallbackTitle().trim().length() > 0) {


                        callText.setText(catalogConfig.getFallbackTitle());
                        actionContainer.setVisibility(View.VISIBLE);
                        actionArea.setVisibility(View.GONE);

                        callArea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                try {
                                    openLoginOrLink(item, activity);
                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                }

                            }
                        });

                    }

                }
            }


        } catch (Exception ee) {

        }
    }

    /**
     * When noprice is "1" (ignoring case), the row shows node2 and the seller tag, and a tap
     * prefers the redirect link. Any other value, null included, delegates to bindNodeText, which
     * also shows node1 and always opens product details.
     */
    public final void bindPriceRow(final ResultPageListModel item, final Activity activity, final ResultPageListModel fallbackItem) {
        if ("1".equalsIgnoreCase(item.getNoprice())) {
            try {
                SpannableStringBuilder descriptionText = new SpannableStringBuilder();

                Spanned node2Temp = Html.fromHtml(item.getAttrData().getNode2() + " ");
                SpannableString node2 = new SpannableString(node2Temp);


                try {
                    // A non-blank node2font is parsed as an integer size and scaled by density. A
                    // blank value, or one that fails to parse, falls back to 14. Example: "12" at
                    // a density of 3.0 gives 36 px, and "abc" gives 14 × 3.0 = 42 px.
                    if ((item.getAttrData().getNode2font() != null) && (item.getAttrData().getNode2font().trim().length() > 0)) {
                        node2.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode2font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        node2.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception ea) {
                    node2.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // node2 gets FontSpan(1) and the price colour, resolved through the activity
                // argument.
                node2.setSpan(new FontSpan(1), 0, node2.length(), 0);
                node2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.price_text)), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descriptionText.append(node2);
                // The seller tag is appended after two spaces, struck through, at 13 scaled by
                // density, in a fixed colour.
                if (item.getSellerTag() != null && item.getSellerTag().trim().length() > 0) {
                    SpannableString offerPrice = new SpannableString(item.getSellerTag());
                    offerPrice.setSpan(new StrikethroughSpan(), 0, offerPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    offerPrice.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, offerPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    offerPrice.setSpan(new FontSpan(1), 0, offerPrice.length(), 0);
                    offerPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, offerPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descriptionText.append("  ");
                    descriptionText.append(offerPrice);

                }

                // LinkMovementMethod makes link spans parsed from the HTML respond to taps inside
                // the text.
                nodeText.setMovementMethod(LinkMovementMethod.getInstance());
                nodeText.setText(descriptionText, TextView.BufferType.SPANNABLE);


                nodeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // without a redirect link the product details open instead
                        try {
                            // An exception while checking the link ends the click with nothing
                            // opened and no tracking sent.
                            if (item.getRedirectLink() == null || item.getRedirectLink().trim().length() <= 0) {
                                openProductDetails(activity, item, fallbackItem);
                                return;
                            }
                        } catch (Exception ee) {
                            return;
                        }

                        try {

                            // The click is tracked before the link opens, and a tracking failure
                            // does not stop openLoginOrLink below.
                            DeepLinkHandler.getInstance().trackClick("prsltpge", "Get Best Price");
                        } catch (Exception ee) {
                            try {
                                ee.printStackTrace();
                            } catch (Exception eeee) {

                            }
                        }
                        try {
                            openLoginOrLink(item, activity);
                        } catch (Exception ee) {
                            try {
                                ee.printStackTrace();
                            } catch (Exception eeeee) {

                            }
                        }
                    }
                });

            } catch (Exception edss) {

                edss.printStackTrace();
            }
        } else {
            // Other noprice values use the node1 and node2 layout.
            bindNodeText(item, activity, fallbackItem);
        }
    }

    /**
     * Builds the node1 and node2 price row. node1 is always added; a null value shows as empty.
     * node2 is only added when it is non-blank.
     */
    public final void bindNodeText(final ResultPageListModel item, final Activity activity, final ResultPageListModel fallbackItem) {

        try {
            SpannableStringBuilder descriptionText = new SpannableStringBuilder();

            // A null node1 becomes an empty string, so after the space is appended the node1 span
            // covers a single character.
            Spanned node1Temp = Html.fromHtml((item.getAttrData().getNode1() != null ? item.getAttrData().getNode1() : "") + " ");
            SpannableString node1 = new SpannableString(node1Temp);
            try {
                if ((item.getAttrData().getNode1font() != null) && (item.getAttrData().getNode1font().trim().length() > 0)) {
                    // node1 follows the same size rule as node2 but defaults to 16. Example: a
                    // node1font of "18" at a density of 2.0 gives 36 px, and a blank value gives
                    // 32 px.
                    node1.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode1font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    node1.setSpan(new AbsoluteSizeSpan((int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception ea) {
                node1.setSpan(new AbsoluteSizeSpan((int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // node1 gets FontSpan(3) and its own colour, which sets it apart from node2's
            // FontSpan(1) and node2 colour.
            node1.setSpan(new FontSpan(3), 0, node1.length(), 0);
            node1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.node1_text)), 0, node1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionText.append(node1);
            if (item.getAttrData().getNode2() != null && item.getAttrData().getNode2().trim().length() > 0) {

                // node2 is appended directly after node1's trailing space, with no extra
                // separator.
                Spanned node2Temp = Html.fromHtml("" + item.getAttrData().getNode2());
                SpannableString node2 = new SpannableString(node2Temp);
                try {
                    if ((item.getAttrData().getNode2font() != null) && (item.getAttrData().getNode2font().trim().length() > 0)) {
                        node2.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode2font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        node2.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception ea) {
                    node2.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                node2.setSpan(new FontSpan(1), 0, node2.length(), 0);
                node2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.node2_text)), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descriptionText.append(node2);


            }


            // The seller tag has its own try block, so a failure there still leaves node1 and
            // node2 in the text.
            try {
                if (item.getSellerTag() != null && item.getSellerTag().trim().length() > 0) {
                    SpannableString offerPrice = new SpannableString(item.getSellerTag());
                    offerPrice.setSpan(new StrikethroughSpan(), 0, offerPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    offerPrice.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, offerPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    offerPrice.setSpan(new FontSpan(1), 0, offerPrice.length(), 0);
                    offerPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, offerPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descriptionText.append("  ");
                    descriptionText.append(offerPrice);


                }
            } catch (Exception eb) {
                eb.printStackTrace();
            }

            nodeText.setMovementMethod(LinkMovementMethod.getInstance());
            nodeText.setText(descriptionText, TextView.BufferType.SPANNABLE);

            // Here a tap always opens product details, unlike the noprice row, which prefers the
            // redirect link.
            nodeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        openProductDetails(activity, item, fallbackItem);

                    } catch (Exception ee) {


                    }
                }
            });
        } catch (Exception ee) {


        }
    }


}
