/*
 * Binds one row of a home or results list to a product listing, a video listing or a block of key
 * items, and drives inline video for that row through the PlayableItem contract. A bind method
 * (bindProduct, bindVideo or bindKeyItems) must run first. It stores the activity, listener and
 * position, and sets or clears videoUri. bindPlayer then reads videoUri and either hides the
 * player, attaches a PlayerController, or waits for a tap on the play overlay. playerListener
 * reacts to READY, BUFFERING and ENDED by muting, revealing or pausing the video and toggling the
 * thumbnail.
 */
package home;

import a2.Player;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.graphics.Color;
import app.common.AppPrefs;
import app.common.Analytics;
import app.common.FontSpan;
import app.common.ImageLoader;
import app.common.Logger;
import app.category.ContactItem;
import q2.CueGroup;
import a2.PlaybackError;
import a2.PlaybackParams;
import a2.Timeline;
import o3.PlayerMetadata;
import app.filter.EnquiryRequest;
import app.filter.HomeSection;
import app.filter.ResultPageListModel;
import app.home.ItemActionListener;
import app.filter.VideoItem;
import app.filter.DisplayOption;
import app.network.ApiRequests;
import yb.PlaybackState;
import yb.PlayerEventListener;
import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import w2.MediaTrack;

import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.ProductDetails.ProductDetailsFragment2;
import com.selraren.android.catalouge.model.CallModelData;
import com.selraren.android.home.VideoTabActivity;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.player.Container;
import com.selraren.android.player.CustomPlayer;
import com.selraren.android.player.PlayableItem;
import com.selraren.android.player.PlayerController;
import com.selraren.android.player.PlayerView;
import com.selraren.android.player.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every child view is looked up once in the constructor and reused on each bind. RecyclerView
 * recycles holders, so each bind method resets the visibility of the views its layout does not
 * use. The product and key-item binds also clear the video state, so a row never inherits the
 * previous row's video URI or tap state.
 */
public class ActionHandler extends RecyclerView.ViewHolder implements PlayableItem {

    /**
     * Listener handed in by the latest bind. The player listener and the overlay tap report
     * position to it through onPageSelected and onItemClick. Its hasMore result decides whether a
     * ready video may keep playing; a true result, or no listener at all, pauses the player.
     */
    public ItemActionListener callback;

    /**
     * Added to the PlayerController when bindPlayer creates it and removed in release. Only
     * onPlayerStateChanged does any work; the other callbacks take their events and return without
     * effect.
     */
    public final PlayerEventListener playerListener = new PlayerEventListener() {

        @Override
        public void onTrackMetadata(MediaTrack trackInfo, PlayerMetadata trackMetadata) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // When playback reaches the end, the overlay and thumbnail come back so the row looks
            // as it did before playing and can be tapped again.
            if (playbackState == Player.STATE_ENDED) {
                try {
                    playOverlay.setVisibility(View.VISIBLE);
                    showThumbnail();
                } catch (Exception e) {
                }
            } else if (playbackState == Player.STATE_READY) {

                try {
                    // Each READY state re-binds the overlay tap to report this row's position. It
                    // then casts the player to CustomPlayer and sets its volume to zero, so an
                    // inline video plays muted. A failed cast or a missing overlay is swallowed by
                    // the catch, and the steps after it still run.
                    playOverlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.onPageSelected(position);
                        }
                    });

                    CustomPlayer customPlayer = (CustomPlayer) playerView.getPlayer();
                    customPlayer.setVolume(0f);
                } catch (Exception e) {
                }

                playerView.setVisibility(View.VISIBLE);

                // Playback may continue only when a listener exists and reports hasMore false. In
                // every other case the final else pauses the player and puts the overlay and
                // thumbnail back.
                if (callback != null && !callback.hasMore()) {
                    // With autoplay off in DeepLinkHandler and no tap from the user, a READY
                    // player is paused, the overlay and thumbnail are shown, and the method
                    // returns before any reveal. This branch is what stops a row that scrolled
                    // into view from starting on its own.
                    if (!DeepLinkHandler.getInstance().shouldAutoplay() && !userStartedPlayback) {
                        playerView.getPlayer().setPlayWhenReady(false);
                        playOverlay.setVisibility(View.VISIBLE);
                        showThumbnail();
                        return;
                    }
                    // playWhenReady true means the player is about to play. The floating view is
                    // dismissed when the host is a MainActivity, the listener is told the item was
                    // clicked, the overlay is hidden, and the thumbnail cross-fades to the video.
                    if (playWhenReady) {
                        try {
                            if (activity != null && activity instanceof MainActivity) {
                                ((MainActivity) activity).dismissFloating();
                            }
                        } catch (Exception e) {
                        }
                        if (callback != null) {
                            try {
                                callback.onItemClick(position);
                            } catch (Exception e) {
                            }
                        }
                        playOverlay.setVisibility(View.GONE);
                        animatePlayerReveal();
                    } else {
                        // READY but not set to play: the pause is applied explicitly and the still
                        // image returns, so the row never shows a frozen video frame without its
                        // overlay.
                        playerView.getPlayer().setPlayWhenReady(false);
                        playOverlay.setVisibility(View.VISIBLE);
                        showThumbnail();
                    }
                } else {
                    playerView.getPlayer().setPlayWhenReady(false);
                    playOverlay.setVisibility(View.VISIBLE);
                    showThumbnail();
                }
            } else {
                try {
                    // BUFFERING mutes the player again, so the audio stays off while data loads
                    // after a seek or a stall.
                    if (playbackState == Player.STATE_BUFFERING) {
                        CustomPlayer customPlayer = (CustomPlayer) playerView.getPlayer();
                        customPlayer.setVolume(0f);
                    } else if (playbackState == Player.STATE_ENDED) {
                        playOverlay.setVisibility(View.VISIBLE);
                        showThumbnail();
                    }
                } catch (Exception e) {
                }


            }


        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onSeekProcessed() {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParams playbackParameters) {
        }

        @Override
        public void onPlayerError(PlaybackError error) {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        }

        @Override
        public void onRenderedFirstFrame() {
        }

        @Override
        public void onCues(CueGroup cues) {
        }

        @Override
        public void onCueList(List cueGroups) {

        }
    };

    /**
     * Created lazily in bindPlayer for the current videoUri and set to null in release. Every
     * PlayableItem method that touches it checks for null first, so those methods do nothing
     * before the first attach and after a release.
     */
    public PlayerController playerController;
    /**
     * Still image shown over the player while it is not playing. animatePlayerReveal fades it out
     * and sets it GONE, and showThumbnail makes it visible again.
     */
    public ImageView thumbnail;

    /**
     * Set only by bindVideo from the item's video URL; bindProduct and bindKeyItems set it to
     * null. When it is null, bindPlayer hides both the player and the overlay.
     */
    public Uri videoUri;
    public String blankText = "";
    public String blankDetail = "";


    /**
     * Sent under national_catid in the SMS/e-mail link request that handleContactAction builds,
     * and also under ncatid in the multi-number case. None of the bind methods assign it, so it
     * holds whatever value the caller last set.
     */
    public String nationalCatId;
    /**
     * When true, bindProduct and bindVideo load the item's own thumbnail even if the video data
     * carries one. It is changed through setForceDefaultImage and is not reset by any bind.
     */
    public boolean forceDefaultImage = false;
    /**
     * Gate for opening VideoTabActivity from a row tap. markVisible sets it and no method here
     * clears it. Until markVisible runs, a tap on a row with video data falls through to the
     * product details screen.
     */
    public boolean isVisibleToUser = false;
    /**
     * Adapter position passed to the latest bind and reported back through the listener. It is
     * fixed at bind time, unlike getAdapterIndex, which asks RecyclerView for the current
     * position.
     */
    public int position = 0;
    /**
     * Set when the user taps the play overlay and reset by every bind. With autoplay off, it is
     * the only thing that lets bindPlayer attach a controller and lets a READY player keep
     * playing.
     */
    public boolean userStartedPlayback = false;

    /**
     * Resolves every child view once. It converts a 66 dp image width and a 17 dp margin to pixels
     * with the display density; on a 3.0 density screen these become 198 px and 51 px, with the
     * cast truncating any fraction.
     */
    public ActionHandler(View view) {
        super(view);

        thumbnail = (ImageView) view.findViewById(ResourceIds.thumbnail);
        nameText = (TextView) view.findViewById(ResourceIds.name_text);
        badgeImage = (AppCompatImageView) view.findViewById(ResourceIds.badge_image);
        titleText = (TextView) view.findViewById(ResourceIds.title_text);
        headingText = (TextView) view.findViewById(ResourceIds.heading_text);
        categoryText = (TextView) view.findViewById(ResourceIds.category_text);
        descriptionText = (TextView) view.findViewById(ResourceIds.description_text);
        detailRow = (LinearLayout) view.findViewById(ResourceIds.detail_row);
        verifiedIcon = (AppCompatImageView) view.findViewById(ResourceIds.verified_icon);
        trustedIcon = (ImageView) view.findViewById(ResourceIds.trusted_icon);
        detailRow = (LinearLayout) view.findViewById(ResourceIds.detail_row);
        infoText = (TextView) view.findViewById(ResourceIds.info_text);
        detailText = (TextView) view.findViewById(ResourceIds.detail_text);
        clickArea = (RelativeLayout)view.findViewById(ResourceIds.click_area);
        footerLayout  = (LinearLayout) view.findViewById(ResourceIds.footer_layout);
        firstContactText  = (TextView)view.findViewById(ResourceIds.first_contact_text);
        secondContactText  = (TextView)view.findViewById(ResourceIds.second_contact_text);
        imageWidth = (int) (66 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        imageMargin = (int)(17 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        // City and area are read from preferences once, here. A holder created before the user
        // changes location keeps passing the older values to the product details screen when a row
        // is tapped.
        userCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
        userArea = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
        playOverlay = (RelativeLayout) view.findViewById(ResourceIds.play_overlay);
        this.cardView = (CardView) view.findViewById(ResourceIds.card_view);
        contactButtonsRow = (LinearLayout) view.findViewById(ResourceIds.contact_buttons_row);
        callButton = (RelativeLayout) view.findViewById(ResourceIds.call_button);
        enquireButton = (RelativeLayout) view.findViewById(ResourceIds.enquire_button);
        primaryContactText = (TextView) view.findViewById(ResourceIds.primary_contact_text);
        secondaryContactText = (TextView) view.findViewById(ResourceIds.secondary_contact_text);
        iconPrimary = (AppCompatImageView) view.findViewById(ResourceIds.icon_primary);
        iconSecondary = (AppCompatImageView) view.findViewById(ResourceIds.icon_secondary);

        headerText = (TextView) view.findViewById(ResourceIds.header_text);
        headerImage = (ImageView) view.findViewById(ResourceIds.header_image);
        badgeIcon  = (AppCompatImageView) view.findViewById(ResourceIds.badge_icon);
        itemList = (RecyclerView) view.findViewById(ResourceIds.item_list);

        moreCard = (CardView) view.findViewById(ResourceIds.more_card);
        taglineText = (TextView) view.findViewById(ResourceIds.tagline_text);
        keyItemsContainer = (LinearLayout) view.findViewById(ResourceIds.key_items_container);
        contactsRow = (LinearLayout) view.findViewById(ResourceIds.contacts_row);
        divider = view.findViewById(ResourceIds.divider);

        timerText = (TextView) view.findViewById(ResourceIds.timer_text);

        playerView = (PlayerView) view.findViewById(ResourceIds.player_view);

    }

    /**
     * Only sets the flag that lets a row tap open the full-screen video screen; it does not start
     * playback.
     */
    public void markVisible() {
        isVisibleToUser = true;
    }

    /**
     * Host activity stored by each bind. The player listener and the overlay tap dismiss its
     * floating view only when it is a MainActivity, and the click handlers use it to start
     * screens.
     */
    public Activity activity;

    public TextView categoryText, nameText, descriptionText, headingText, taglineText;
    public LinearLayout detailRow;
    public AppCompatImageView verifiedIcon, badgeImage;
    public ImageView trustedIcon;
    public AppCompatImageView badgeIcon;
    public LinearLayout contactsRow;
    public LinearLayout footerLayout;

    public CardView moreCard;
    public LinearLayout contactButtonsRow;
    public RelativeLayout callButton;
    public RelativeLayout enquireButton;
    public TextView headerText;
    public ImageView headerImage;
    public RecyclerView itemList;
    public RelativeLayout playOverlay;
    public LinearLayout keyItemsContainer;
    public CardView cardView;

    /**
     * Builds descriptionText from the item's line-five object. Node1 is parsed as HTML, given a
     * trailing space, sized 13 dp with FontSpan(3) in the primary text colour. Node2 follows only
     * when it has non-blank text, sized 11 dp with FontSpan(1) in the secondary colour.
     */
    public final void bindDescription(final ResultPageListModel item, final Activity c){
        try {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            if(item.getLineFiveObject() != null) {
                // A null node1 becomes an empty string, so this span may hold only the trailing
                // space. The trim check below then hides the view instead of showing a blank line.
                SpannableString span1 = new SpannableString(Html.fromHtml((item.getLineFiveObject().getNode1() != null ? item.getLineFiveObject().getNode1() : "") + " "));
                // Sizes are given in pixels by multiplying dp by the display density. For example,
                // 13 dp at density 2.5 becomes 32 px after the int cast truncates 32.5.
                span1.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span1.setSpan(new FontSpan(3), 0, span1.length(), 0);
                span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(c, DrawableResIds.primary_text)), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(span1);

                if (item.getLineFiveObject().getNode2() != null && item.getLineFiveObject().getNode2().trim().length() > 0) {
                    SpannableString span2;
                    span2 = new SpannableString(Html.fromHtml(item.getLineFiveObject().getNode2() +""));
                    span2.setSpan(new AbsoluteSizeSpan((int) (11 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span2.setSpan(new FontSpan(1), 0, span2.length(), 0);
                    span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(c, DrawableResIds.secondary_text)), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(span2);
                }
                // LinkMovementMethod makes any links produced by the HTML parsing respond to taps
                // instead of showing as plain styled text.
                descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
                if(stringBuilder.toString().trim().length() > 0) {
                    descriptionText.setText(stringBuilder, TextView.BufferType.SPANNABLE);
                    descriptionText.setVisibility(View.VISIBLE);
                }else{
                    descriptionText.setVisibility(View.GONE);
                }

            }else{
                // A null line-five object, or any exception during building, hides the description
                // instead of leaving the text of a previously bound row.
                descriptionText.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            descriptionText.setVisibility(View.GONE);
        }
    }

    /**
     * Renders attrData node1 and node2 into categoryText. bindProduct calls it only after
     * confirming node1 is non-blank, and sets the visibility itself. Any exception leaves the old
     * text in place, because the outer catch does nothing.
     */
    public final void bindCategory(final ResultPageListModel item, final Activity c){
        try {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            SpannableString span1 = new SpannableString(Html.fromHtml((item.getAttrData().getNode1() != null ? item.getAttrData().getNode1() : "")+" "));
            try {
                // Node1's size comes from node1font as a whole number of dp times the density,
                // with a fallback of 16 dp. For example, "18" at density 2.0 gives 36 px. A blank
                // value, or a value like "18sp" that parseInt rejects, falls back to 32 px at the
                // same density.
                if (item.getAttrData().getNode1font() != null && item.getAttrData().getNode1font().trim().length() > 0) {
                    span1.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode1font())* Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else{
                    span1.setSpan(new AbsoluteSizeSpan((int)(16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);}
            }
            catch (Exception e) {
                span1.setSpan(new AbsoluteSizeSpan((int)(16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            span1.setSpan(new FontSpan(3), 0, span1.length(), 0);
            span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(c, DrawableResIds.primary_text)), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(span1);

            // Node2 is appended only when it has non-blank text. Its size follows the same rule as
            // node1 but with a fallback of 14 dp, and it uses FontSpan(1) and the secondary
            // colour.
            if(item.getAttrData().getNode2() != null && item.getAttrData().getNode2().trim().length() > 0) {
                SpannableString span2;
                span2 = new SpannableString(Html.fromHtml(item.getAttrData().getNode2() +""));
                try {
                    if (item.getAttrData().getNode2font() != null && item.getAttrData().getNode2font().trim().length() > 0) {
                        span2.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode2font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        span2.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    span2.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                span2.setSpan(new FontSpan(1), 0, span2.length(), 0);
                span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(c, DrawableResIds.secondary_text)), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(span2);
            }

            categoryText.setMovementMethod(LinkMovementMethod.getInstance());
            categoryText.setText(stringBuilder, TextView.BufferType.SPANNABLE);

        }catch (Exception j){}


    }

    public TextView primaryContactText, secondaryContactText;
    public TextView firstContactText, secondContactText;
    public AppCompatImageView iconPrimary, iconSecondary;
    /**
     * Fills up to two spec lines from the item's spec list, each formatted as "name:  value". The
     * name uses FontSpan(3) and the value FontSpan(1), both in the primary text colour. One entry
     * hides the second line; two or more show only entries 0 and 1. A null or empty list hides
     * both lines, and so does any exception, such as an entry that is not a DisplayOption.
     */
    public final void bindContacts(final ResultPageListModel item, Activity c){
        try {
               if(item.getMProducResultSpecList() != null && item.getMProducResultSpecList().size() > 0){
                   if (item.getMProducResultSpecList().size() == 1) {
                       firstContactText.setVisibility(View.VISIBLE);
                       secondContactText.setVisibility(View.GONE);
                       SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                       SpannableString span1 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayName() + ":  "));
                       span1.setSpan(new FontSpan(3), 0, span1.length(), 0);
                       span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(c, DrawableResIds.primary_text)), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                       stringBuilder.append(span1);

                       // The value part is added only when it has non-blank text. A blank value
                       // leaves the line as just the name and colon, with the trailing spaces.
                       if (((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue().trim().length() > 0) {
                           span1 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() + " "));
                           span1.setSpan(new FontSpan(1), 0, span1.length(), 0);
                           span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(c, DrawableResIds.primary_text)), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                           stringBuilder.append(span1);
                       }
                       firstContactText.setMovementMethod(LinkMovementMethod.getInstance());
                       firstContactText.setText(stringBuilder, TextView.BufferType.SPANNABLE);



                   }else{
                       firstContactText.setVisibility(View.VISIBLE);
                       secondContactText.setVisibility(View.VISIBLE);
                       SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                       SpannableString span1 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayName() + ":  "));
                       span1.setSpan(new FontSpan(3), 0, span1.length(), 0);
                       span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(c, DrawableResIds.primary_text)), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                       stringBuilder.append(span1);

                       if (((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue().trim().length() > 0) {
                           span1 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() + " "));
                           span1.setSpan(new FontSpan(1), 0, span1.length(), 0);
                           span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(c, DrawableResIds.primary_text)), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                           stringBuilder.append(span1);
                       }
                       firstContactText.setMovementMethod(LinkMovementMethod.getInstance());
                       firstContactText.setText(stringBuilder, TextView.BufferType.SPANNABLE);

                       // The second line is built the same way from entry 1, in its own builder,
                       // so the two lines are styled independently.
                       SpannableStringBuilder secondBuilder = new SpannableStringBuilder();
                       SpannableString span2 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayName() + ":  "));
                       span2.setSpan(new FontSpan(3), 0, span2.length(), 0);
                       span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(c, DrawableResIds.primary_text)), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                       secondBuilder.append(span2);

                       if (((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue().trim().length() > 0) {
                           span2 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue() + " "));
                           span2.setSpan(new FontSpan(1), 0, span2.length(), 0);
                           span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(c, DrawableResIds.primary_text)), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                           secondBuilder.append(span2);
                       }
                       secondContactText.setMovementMethod(LinkMovementMethod.getInstance());
                       secondContactText.setText(secondBuilder, TextView.BufferType.SPANNABLE);




                   }
               }else{
                   // With no specs, both lines are hidden so a recycled holder does not keep the
                   // previous row's spec text.
                   firstContactText.setVisibility(View.GONE);
                   secondContactText.setVisibility(View.GONE);
               }
        }catch (Exception e){



            firstContactText.setVisibility(View.GONE);
            secondContactText.setVisibility(View.GONE);
        }

        // The tagline shows the first non-blank of the line-formatted address, the plain address,
        // then the city, and is hidden when all three are blank. For example, with no address
        // fields and a city set, it shows only the city. This runs even when the spec section
        // failed.
        try {
            if (item.getNewAddressln() != null && item.getNewAddressln().trim().length() > 0) {
                taglineText.setText(item.getNewAddressln());
                taglineText.setVisibility(View.VISIBLE);
            } else if (item.getNewAddress() != null && item.getNewAddress().trim().length() > 0) {
                taglineText.setText(item.getNewAddress());
                taglineText.setVisibility(View.VISIBLE);
            } else if (item.getCity() != null && item.getCity().trim().length() > 0) {
                taglineText.setText(item.getCity());
                taglineText.setVisibility(View.VISIBLE);
            } else {
                taglineText.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Pixel equivalents of 66 dp and 17 dp, computed once in the constructor.
     */
    public int imageWidth ;
    public int imageMargin;
    public TextView titleText;
    public String userCity;
    public String userArea;
    /**
     * Video data of the item bound by bindVideo; null after the other binds.
     */
    public VideoItem videoInfo;
    public RelativeLayout clickArea;
    public TextView timerText;
    public View divider;

    /**
     * Returned from getVideoView for the playback framework. Its Player is cast to CustomPlayer
     * when muting, and the view is hidden whenever the row has no playable video or is waiting for
     * a tap.
     */
    public PlayerView playerView;

    public final void showThumbnail() {
        try {
            thumbnail.setVisibility(View.VISIBLE);
        }catch (Exception e){}
    }

    /**
     * Removes playerListener before releasing so no late state callback reaches this holder. The
     * controller is then set to null so the next bindPlayer builds a fresh one for the current
     * videoUri.
     */
    @Override
    public void release() {
        if (playerController != null) {
            playerController.removeListener(playerListener);
            playerController.release();
            playerController = null;
        }
    }


    /**
     * Three outcomes. With no videoUri, the player and overlay are hidden. With a URI and either
     * autoplay or a prior user tap, the controller is attached to the container. Otherwise the
     * player stays hidden behind a tappable overlay that starts playback on demand.
     */
    @Override
    public void bindPlayer(Container container, PlaybackState restoredState) {
        if (videoUri == null) {
            playerView.setVisibility(View.GONE);
            playOverlay.setVisibility(View.GONE);
        } else if (videoUri != null && (DeepLinkHandler.getInstance().shouldAutoplay() || userStartedPlayback)) {

            playerView.setVisibility(View.VISIBLE);
            // An existing controller is reused, so attach only moves it into the given container
            // with the restored state. A new one is built from videoUri, and the listener is added
            // only once, at creation.
            if (playerController == null) {
                playerController = new PlayerController(this, videoUri);
                playerController.addListener(playerListener);
            }
            playerController.attach(container, restoredState);
        } else {
            // Playback waits for a tap on the overlay
            playerView.setVisibility(View.GONE);
            playOverlay.setVisibility(View.VISIBLE);
            try {
                // Tapping the overlay hides it, marks userStartedPlayback and reports the
                // position. If the player view is already showing with a player, play starts
                // directly. Otherwise container.show() is called, and any later bindPlayer takes
                // the attach branch because the flag is now true.
                playOverlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (playerView != null && playerView.getVisibility() == View.VISIBLE && playerView.getPlayer() != null) {
                                playOverlay.setVisibility(View.GONE);
                                userStartedPlayback = true;
                                playerView.getPlayer().setPlayWhenReady(true);
                                callback.onPageSelected( position);
                            } else {
                                playOverlay.setVisibility(View.GONE);
                                userStartedPlayback = true;
                                container.show();
                                callback.onPageSelected(position);
                            }
                        } catch (Exception e) {
                        }

                        try {
                            // In both tap paths, a floating view on a MainActivity host is
                            // dismissed after playback has been requested.
                            if (activity != null && activity instanceof MainActivity) {
                                ((MainActivity) activity).dismissFloating();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }catch (Exception q){}
        }
    }

    /**
     * The view the playback framework measures and renders into; it is the same PlayerView that
     * the constructor found.
     */
    @Override
    public View getVideoView() {
        return playerView;
    }



    /**
     * The row counts as mostly visible when ViewUtils reports at least 95 percent of itemView
     * showing inside its parent. A ratio of 0.94 fails and 0.95 passes.
     */
    @Override
    public boolean isMostlyVisible() {
        return ViewUtils.getVisibleRatio(this, itemView.getParent(), itemView) >= 0.95;
    }



    /**
     * With no controller, a new empty PlaybackState is returned instead of null, so callers saving
     * state never receive null from this method.
     */
    @Override
    public PlaybackState getPlayerState() {
        return playerController != null ? playerController.getState() : new PlaybackState();
    }

    /**
     * Stops playback but keeps the controller and its listener, unlike release. A later attach in
     * bindPlayer can therefore reuse the same controller.
     */
    @Override
    public void stopPlayer() {
        if (playerController != null) {
            playerController.stop();
        }
    }

    /**
     * Asks RecyclerView for the holder's current adapter position, which can differ from the
     * stored position field after items move.
     */
    @Override
    public int getAdapterIndex() {
        return getAdapterPosition();
    }

    /**
     * False whenever there is no controller, so a released or never-attached row is never reported
     * as playing.
     */
    @Override
    public boolean isPlaying() {
        return playerController != null && playerController.isPlaying();
    }

    /**
     * Pausing keeps the controller attached, so the playback position survives for getPlayerState.
     */
    @Override
    public void pause() {
        if (playerController != null) {
            playerController.pause();
        }
    }

    public TextView  infoText, detailText;
    /**
     * Opens the item's web enquiry page when AppUtils reports a stored user number. Otherwise it
     * starts B2BLogin for a result, with a JSON extra carrying the same page URL as the redirect.
     * Any exception, such as a null activity, is swallowed and nothing opens.
     */
    public void openEnquiry(final ResultPageListModel item, final Activity activity) {
        try {

            if(AppUtils.hasUserNumber()) {
                AppUtils.openInWebView(activity, item.getWpurl());
            }
            else{

                Intent mintent = new Intent(activity, B2BLogin.class);
                // The JSON names the caller, holds the redirect URL and asks the login screen to
                // hide its social login options. It is passed as a string under
                // B2BLogin.VERIFICATION_OBJ_KEY, and the activity is started with request code
                // 100.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("calledFrom", "b2blink");
                    jsonObject.put("redirectlink", item.getWpurl());
                    jsonObject.put("hidegooglefacebooklogin", true);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mintent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsonObject.toString());
                activity.startActivityForResult(mintent, 100);
            }

        }catch (Exception e){}
    }

    /**
     * Returns the common result-page tracking fields in insertion order: page markers, fixed
     * client flags, the item's paid status, and the user's city, running country and name from
     * preferences, with defaults when they are missing. handleContactAction appends it after the
     * contract fields for a single call, and passes it unchanged to the call-list dialog
     * otherwise.
     */
    public LinkedHashMap buildTrackingParams(final ResultPageListModel item){
        LinkedHashMap<String, String> nodeMap = new LinkedHashMap<>();
        nodeMap.put("ll", "b2brsltpge");
        nodeMap.put("frmpg", "b2brsltpge");
        nodeMap.put("pstatus", item.getPaidStatus());
        nodeMap.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
        nodeMap.put("wap", "21");
        nodeMap.put("isdcode", "isdcode");
        nodeMap.put("mobtyp", "21");
        nodeMap.put("source", "2");
        nodeMap.put("native", "1");
        nodeMap.put("version", "243");
        nodeMap.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "+91"));
        nodeMap.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
        return nodeMap;
    }

    /**
     * Cross-fades from the thumbnail to the video. The player view animates to full opacity over
     * 600 ms while the thumbnail runs the fade_out animation. Clearing the animator listener drops
     * any listener left from an earlier animate() call on the same view. The thumbnail is set GONE
     * only when its animation ends, so it covers the player until the fade finishes.
     */
    public final void animatePlayerReveal() {
        try {
            playerView.animate().alpha(1f).setDuration(600).setListener(null);
            Animation animation =
                    AnimationUtils.loadAnimation(Justdialb2bApplication.getInstance(),
                            AttrResIds.fade_out);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    thumbnail.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            thumbnail.startAnimation(animation);
        }catch (Exception e){}
    }

    /**
     * Takes effect on the next bindProduct or bindVideo, which is where the thumbnail source is
     * chosen.
     */
    public void setForceDefaultImage(boolean ifforceDefault) {
        forceDefaultImage = ifforceDefault;
    }

    /**
     * Binds a product listing. It clears all video state, shows the product area, loads a
     * thumbnail, then fills the title, company name and badge, category, description, contact
     * buttons, detail row and spec lines before setting the tap handler. Most sections sit in
     * their own try, so one bad field leaves the others intact.
     */
    public void bindProduct(final Activity activity, final ResultPageListModel item, int position, ItemActionListener actionListener){
        try {
            this.activity = activity;
            callback= actionListener;
            this.position = position;
            // Clearing videoUri and userStartedPlayback keeps a recycled holder from replaying the
            // previous row's video. bindPlayer will see a null URI and hide both the player and
            // the overlay.
            videoInfo = null;
            videoUri = null;
            userStartedPlayback = false;
                playerView.setVisibility(View.GONE);

            clickArea.setVisibility(View.VISIBLE);
            keyItemsContainer.setVisibility(View.GONE);
            contactsRow.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            timerText.setVisibility(View.GONE);

            // The video thumbnail is used only when the video data has a non-blank one and
            // forceDefaultImage is false. Otherwise the item's own thumbnail loads, with the
            // placeholder drawable shown while it loads.
            if(item.getVideoData() != null && item.getVideoData().getThumbnail() != null && item.getVideoData().getThumbnail().trim().length() > 0 && !forceDefaultImage) {
                ImageLoader.getInstance().loadImageByType(this.thumbnail, item.getVideoData().getThumbnail(), 0, 0,
                        ImageLoader.typeSized, DrawableIds.placeholder, Priority.NORMAL);

            }else {
                ImageLoader.getInstance().loadImageByType(this.thumbnail, item.getThumbnail(), 0, 0,
                        ImageLoader.typeSized, DrawableIds.placeholder, Priority.NORMAL);
            }



            // Product rows show titleText and hide headingText. bindVideo does the reverse, so
            // each bind must set both views.
            titleText.setText(item.getName());
            try {
                headingText.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
            }catch (Exception e){}

            try {
                if(item.getCompname() != null && item.getCompname().trim().length() > 0){
                    nameText.setText(item.getCompname());
                    nameText.setVisibility(View.VISIBLE);
                }else{
                    nameText.setVisibility(View.GONE);
                }

                // The verified badge appears only for the exact string "1". Values such as "true"
                // or " 1" leave it hidden.
                if(item.getVerified() != null && item.getVerified().equals("1")){
                    badgeImage.setVisibility(View.VISIBLE);
                }else{
                    badgeImage.setVisibility(View.GONE);
                }

            }catch (Exception er){}

            // bindCategory is called only when node1 is non-blank. A null attrData takes the else
            // branch and hides the category instead of throwing.
            if(item.getAttrData() != null && item.getAttrData().getNode1() != null && item.getAttrData().getNode1().trim().length() > 0) {
                bindCategory(item, activity);
                categoryText.setVisibility(View.VISIBLE);
            }
            else {
                categoryText.setVisibility(View.GONE);
            }

            try{
                bindDescription(item, activity);
            }catch (Exception e){}


            try{
                bindContactButtons(item.getMTxnbtndata(), item, activity);
            }catch (Exception e){}


            try{
                // The detail row starts hidden and is turned back on by any of its parts: the info
                // text, the detail text, or the verified or trusted icon. It therefore shows only
                // when at least one of them has content.
                detailRow.setVisibility(View.GONE);
                if(item.getAttrData().getmNode31() != null && item.getAttrData().getmNode31().trim().length() > 0){
                    infoText.setText(item.getAttrData().getmNode31());
                    infoText.setVisibility(View.VISIBLE);

                    detailRow.setVisibility(View.VISIBLE);
                }else{
                    infoText.setVisibility(View.GONE);
                }
                if(item.getAttrData().getmNode34() != null && item.getAttrData().getmNode34().trim().length() > 0) {
                    try{
                        // Node34 is split on the bullet character, and only the first two pieces
                        // are used. For example, "Price • per kg" becomes "Price " in the node
                        // colour, followed by " •  per kg" in the secondary colour. With no
                        // bullet, the whole string is shown as plain text.
                        String[] nodeSplit = item.getAttrData().getmNode34().split("•");
                        if(nodeSplit != null && nodeSplit.length > 1) {
                            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                            SpannableString span2 = new SpannableString(Html.fromHtml(nodeSplit[0]+""));
                            // The first piece takes the colour from mNodeDetails when one is
                            // given. A string that Color.parseColor rejects falls back to the
                            // secondary text colour instead of failing the row.
                            if( item.getAttrData().getmNodeDetails() != null && item.getAttrData().getmNodeDetails().getNodeColor() != null && item.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0){
                                try {
                                    span2.setSpan(new ForegroundColorSpan(Color.parseColor(item.getAttrData().getmNodeDetails().getNodeColor())), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }catch (Exception t){
                                    span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.secondary_text)), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }else{
                                span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.secondary_text)), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            SpannableString span3 = new SpannableString(Html.fromHtml(" • "+nodeSplit[1]));
                            span3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.secondary_text)), 0, span3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            stringBuilder.append(span2);
                            stringBuilder.append(span3);
                            detailText.setMovementMethod(LinkMovementMethod.getInstance());
                            detailText.setText(stringBuilder, TextView.BufferType.SPANNABLE);

                        }else{
                            // Without a bullet, the plain text is coloured as a whole, by the node
                            // colour if it parses and the secondary colour otherwise.
                            detailText.setText(item.getAttrData().getmNode34());
                            try {

                                if( item.getAttrData().getmNodeDetails() != null && item.getAttrData().getmNodeDetails().getNodeColor() != null && item.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0)
                                    detailText.setTextColor(Color.parseColor(item.getAttrData().getmNodeDetails().getNodeColor()));
                                else
                                    detailText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.secondary_text));
                            }catch (Exception t){
                                detailText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.secondary_text));
                            }
                        }
                    }catch (Exception e){
                        // Any failure while building the two-part text falls back to the plain
                        // string with the same colour rules, so the detail text still appears.
                        detailText.setText(item.getAttrData().getmNode34());
                        try {

                            if( item.getAttrData().getmNodeDetails() != null && item.getAttrData().getmNodeDetails().getNodeColor() != null && item.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0)
                                detailText.setTextColor(Color.parseColor(item.getAttrData().getmNodeDetails().getNodeColor()));
                            else
                                detailText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.secondary_text));
                        }catch (Exception t){
                            detailText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.secondary_text));
                        }

                    }

                    detailText.setVisibility(View.VISIBLE);
                    detailRow.setVisibility(View.VISIBLE);
                }else{
                    detailText.setVisibility(View.GONE);
                }
            }catch (Exception r){}

            try{
                // The verified and trusted icons are images loaded from URLs in attrData. A
                // non-blank URL shows the icon and forces the detail row visible, while a blank
                // one hides only that icon.
                if(item.getAttrData().getmJdVerified() != null && item.getAttrData().getmJdVerified().trim().length() > 0){
                    try{
                        verifiedIcon.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(verifiedIcon, item.getAttrData().getmJdVerified(), 0,0, ImageLoader.counter);
                        detailRow.setVisibility(View.VISIBLE);
                    }catch (Exception w){}
                }else{
                    verifiedIcon.setVisibility(View.GONE);
                }

                if(item.getAttrData().getmJdTrusted() != null && item.getAttrData().getmJdTrusted().trim().length() > 0){
                    trustedIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(trustedIcon, item.getAttrData().getmJdTrusted(), 0,0, ImageLoader.counter);
                    detailRow.setVisibility(View.VISIBLE);
                }else{
                    trustedIcon.setVisibility(View.GONE);
                }

            }catch (Exception r){}

            // bindContacts catches its own errors, so the click handler below is still set even if
            // the spec data is malformed.
            bindContacts(item, activity);


            // A tap opens the full-screen video screen when the item has video data and
            // markVisible has run. Otherwise it opens the product details fragment. An exception
            // while checking or starting the video screen returns without opening either screen.
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Logger.log("Alex here product video click ");

                        try {
                            // The click is tracked before any screen opens, with a label that
                            // joins a fixed prefix and the item name.
                            DeepLinkHandler.getInstance().trackClick("hmpge_", "ctid_25_" + item.getName());
                        } catch (Exception ws) {
                            ws.printStackTrace();
                        }

                        try {
                                if (item.getVideoData() != null && isVisibleToUser) {
                                    Intent videoIntent = new Intent(activity, VideoTabActivity.class);
                                    videoIntent.putExtra("data", item);
                                    activity.startActivity(videoIntent);
                                    return;
                                }
                        
                        } catch (Exception ea) {
                            Logger.log("Alex here product video click 123 " + ea.getMessage());
                            return;
                        }
                    } catch (Exception yu) {
                        Logger.log("Alex here product video click 123 7879879 " + yu.getMessage());
                        return;
                    }

                    try {
                        // The details fragment is opened through DeepLinkHandler with a bundle
                        // that identifies the item by its pid, national category id and name, plus
                        // the full serialized model.
                        ProductDetailsFragment2 productDetailsFragment = new ProductDetailsFragment2();
                        Bundle b = new Bundle();
                        b.putString("shopCase", "spcall");
                        b.putString("shopAsFlag", "1");
                        b.putString("shopEnFlag", "1");
                        b.putString("shopEnid", item.getPid());
                        b.putString("national_catid", item.getNcatid());
                        b.putString("shopSearch", item.getName());

                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("name", item.getName());
                            try {
                                // The thumbnail sent to the details screen depends on the
                                // catalogue. If the catalogue index is positive, it is the first
                                // primary item joined to the first secondary item's text, or only
                                // that text when there are no primary items. In all other cases,
                                // or on any exception such as an empty list, it is the item's own
                                // thumbnail.
                                if (item.getCatalogue() != null && item.getCatalogue().getIndex() > 0) {
                                    if(item.getCatalogue().getPrimaryItems() != null && item.getCatalogue().getPrimaryItems().size() > 0) {
                                        jsonObject.put("thumbnail", item.getCatalogue().getPrimaryItems().get(0) + item.getCatalogue().getSecondaryItems().get(0).getText());
                                    }else {
                                        jsonObject.put("thumbnail", item.getCatalogue().getSecondaryItems().get(0).getText());
                                    }
                                } else {
                                    jsonObject.put("thumbnail", item.getThumbnail());
                                }
                            }catch (Exception ty){
                                jsonObject.put("thumbnail", item.getThumbnail());
                            }
                            b.putString("jsondata", jsonObject.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        b.putSerializable("modeldata", item);
                        // Price data is attached unless noprice equals "1" ignoring case. For
                        // example, null, "" and "0" attach it, and "1" does not. " 1" also
                        // attaches it, because the equality test uses the untrimmed value.
                        if (item != null && (item.getNoprice() == null ||
                                (item.getNoprice() != null && (item.getNoprice().trim().length() == 0 ||
                                        (item.getNoprice().trim().length() > 0 && !item.getNoprice().equalsIgnoreCase("1")))))) {
                            b.putSerializable("pricenode", item.getAttrData());
                        }
                        // City and area are the values read in the constructor, not read fresh
                        // from preferences at tap time.
                        b.putString("city", userCity);
                        b.putString("area", userArea);
                        b.putBoolean("isResult", true);
                        DeepLinkHandler.getInstance().openFragmentScreen(activity, productDetailsFragment, b, DeepLinkHandler.productDetailTag);
                    } catch (Exception ae) {
                    }
                }
            });
        }catch (Exception b){



        }

    }


    /**
     * Binds a key-items block. It clears video state, hides the product area, and shows a header
     * image and text over a vertical list built from the section. The card below opens the
     * section's view-all link.
     */
    public void bindKeyItems(final Activity activity, final HomeSection section, int position, ItemActionListener actionListener){
        try{
            this.activity = activity;
            callback= actionListener;
            this.position = position;
            videoInfo = null;
            videoUri = null;
            userStartedPlayback = false;
            playerView.setVisibility(View.GONE);
            clickArea.setVisibility(View.GONE);
            keyItemsContainer.setVisibility(View.VISIBLE);

            // The header image URL is the section's base URL followed directly by its background
            // image path, loaded at high priority with no placeholder.
            ImageLoader.getInstance().loadImageByType(this.headerImage, section.getBaseImageUrl() + section.getBackgroundImage(), 0,0, ImageLoader.typeSized, 0,Priority.HIGH);

            headerText.setText(section.getHeader().getText());
            // A header colour is applied only when given. A malformed value makes parseColor
            // throw, and the outer catch then skips the list and the more-card setup, which only
            // logs the message.
            if(section.getHeader().getColor() != null && section.getHeader().getColor().trim().length() > 0)
                headerText.setTextColor(Color.parseColor(section.getHeader().getColor()));

            Logger.log("Alex here gotkeyitem bgcolor "+ section.getBaseImageUrl() + section.getBackgroundImage());

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            itemList.setLayoutManager(layoutManager);
            // A new adapter is created on every bind, so the list always reflects the section just
            // passed in rather than a recycled one.
            app.home.ImageListAdapter3 segmentAdapter = new app.home.ImageListAdapter3(activity, section);
            itemList.setAdapter(segmentAdapter);
            Logger.log("Alex here gotkeyitem bgcolor " + itemList.getHeight());
            moreCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The view-all link is trimmed before it is opened. A blank or missing
                        // link makes the tap do nothing.
                        if(section.getViewAllLink() != null && section.getViewAllLink().trim().length() > 0) {
                            DeepLinkHandler.getInstance().openUrl(activity, section.getViewAllLink().trim(), null);
                        }
                    }catch (Exception t){}
                }
            });

        }catch (Exception e){
            Logger.log("Alex here gotkeyitem bgcolor "+ e.getMessage());
        }
    }


    /**
     * Binds a video listing. It stores the video data and URI that bindPlayer will use, shows the
     * player view, loads a thumbnail, and hides every product-only view. It then shows a duration
     * label and sets the same tap handling as bindProduct.
     */
    public void bindVideo(final Activity activity, ResultPageListModel item, int position, ItemActionListener actionListener){
        try{
            this.activity = activity;
            callback= actionListener;
            this.position = position;

            clickArea.setVisibility(View.VISIBLE);
            keyItemsContainer.setVisibility(View.GONE);

            videoInfo = item.getVideoData();
            // This needs non-null video data. A missing video object throws before the views are
            // updated, and the empty outer catch leaves them as the previous bind left them.
            videoUri = Uri.parse(videoInfo.getUrl());
            userStartedPlayback = false;
            // Showing the player view here is provisional. bindPlayer still hides it when autoplay
            // is off and the user has not tapped play.
            playerView.setVisibility(View.VISIBLE);


            playerView.setResizeMode(3);


            if(item.getVideoData() != null && item.getVideoData().getThumbnail() != null && item.getVideoData().getThumbnail().trim().length() > 0 && !forceDefaultImage) {
                ImageLoader.getInstance().loadImageByType(this.thumbnail, item.getVideoData().getThumbnail(), 0, 0,
                        ImageLoader.typeSized, DrawableIds.placeholder, Priority.NORMAL);

            }else {
                ImageLoader.getInstance().loadImageByType(this.thumbnail, item.getThumbnail(), 0, 0,
                        ImageLoader.typeSized, DrawableIds.placeholder, Priority.NORMAL);
            }


            // Video rows show the name in headingText and hide the title, company name and badge
            // used by product rows.
            headingText.setText(item.getName());
            try {

                headingText.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                nameText.setVisibility(View.GONE);
                badgeImage.setVisibility(View.GONE);
            } catch (Exception e) {
            }
            try{
                // All product-only parts are hidden so a holder recycled from a product row shows
                // only the video, heading and timer.
                categoryText.setVisibility(View.GONE);
                detailRow.setVisibility(View.GONE);

                verifiedIcon.setVisibility(View.GONE);
                trustedIcon.setVisibility(View.GONE);

                firstContactText.setVisibility(View.GONE);
                secondContactText.setVisibility(View.GONE);
                contactButtonsRow.setVisibility(View.GONE);
                descriptionText.setVisibility(View.GONE);
                taglineText.setVisibility(View.GONE);
                contactsRow.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }catch (Exception e){}

            try{
                // Turns a duration in seconds into a clock label. For example, "125" becomes
                // 125000 ms and shows "02:05", and "3725" shows "01:02:05". The hour part appears
                // only when it is above zero, and minutes are always shown, so "5" gives "00:05".
                // A non-numeric duration throws and hides the timer.
                if(item.getVideoData().getDuration() != null && item.getVideoData().getDuration().trim().length() > 0){
                    // The cast applies to the parsed float before the multiplication, so
                    // fractional seconds are dropped. For example, "12.7" becomes 12000 ms.
                    Long videoTimeInLong= (long) Float.parseFloat(item.getVideoData().getDuration())*1000;
                    String hms  = String.format("%02d", TimeUnit.MILLISECONDS.toHours(videoTimeInLong));
                    String minutes = String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(videoTimeInLong) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(videoTimeInLong)));
                    String seconds = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(videoTimeInLong) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoTimeInLong)));

                    String timeText = "";

                    if(Float.parseFloat(hms) > 0)
                        timeText = timeText + hms;
                    if(Float.parseFloat(minutes) >=0)
                    {
                        if(timeText != null && timeText.trim().length() > 0)
                            timeText = timeText + ":" + minutes;
                        else
                            timeText = timeText + minutes;


                    }

                    if(timeText != null && timeText.trim().length() > 0)
                        timeText = timeText + ":" + seconds;
                    else
                        timeText = timeText + seconds;

                    timerText.setText(timeText);
                    timerText.setVisibility(View.VISIBLE);

                }else{
                    timerText.setVisibility(View.GONE);
                }
            }catch (Exception e){
                timerText.setVisibility(View.GONE);
            }



            // Same tap behaviour as bindProduct: the full-screen video screen when marked visible,
            // otherwise product details with the same bundle.
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        Logger.log("Alex here product video click "  );

                        try {
                            if (item.getVideoData() != null && isVisibleToUser) {
                                Intent videoIntent = new Intent(activity, VideoTabActivity.class);
                                videoIntent.putExtra("data", item);
                                activity.startActivity(videoIntent);
                                return;
                            }

                        } catch (Exception ea) {
                            Logger.log("Alex here product video click 123 " + ea.getMessage());
                            return;
                        }
                    } catch (Exception yu) {
                        Logger.log("Alex here product video click 123 7879879 " + yu.getMessage());
                        return;
                    }

                    try {
                        ProductDetailsFragment2 productDetailsFragment = new ProductDetailsFragment2();
                        Bundle b = new Bundle();
                        b.putString("shopCase", "spcall");
                        b.putString("shopAsFlag", "1");
                        b.putString("shopEnFlag", "1");
                        b.putString("shopEnid", item.getPid());
                        b.putString("national_catid", item.getNcatid());
                        b.putString("shopSearch", item.getName());

                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("name", item.getName());
                            try {
                                if (item.getCatalogue() != null && item.getCatalogue().getIndex() > 0) {
                                    if(item.getCatalogue().getPrimaryItems() != null && item.getCatalogue().getPrimaryItems().size() > 0) {
                                        jsonObject.put("thumbnail", item.getCatalogue().getPrimaryItems().get(0) + item.getCatalogue().getSecondaryItems().get(0).getText());
                                    }else {
                                        jsonObject.put("thumbnail", item.getCatalogue().getSecondaryItems().get(0).getText());
                                    }
                                } else {
                                    jsonObject.put("thumbnail", item.getThumbnail());
                                }
                            }catch (Exception ty){
                                jsonObject.put("thumbnail", item.getThumbnail());
                            }
                            b.putString("jsondata", jsonObject.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        b.putSerializable("modeldata", item);
                        if (item != null && (item.getNoprice() == null ||
                                (item.getNoprice() != null && (item.getNoprice().trim().length() == 0 ||
                                        (item.getNoprice().trim().length() > 0 && !item.getNoprice().equalsIgnoreCase("1")))))) {
                            b.putSerializable("pricenode", item.getAttrData());
                        }
                        b.putString("city", userCity);
                        b.putString("area", userArea);
                        b.putBoolean("isResult", true);
                        DeepLinkHandler.getInstance().openFragmentScreen(activity, productDetailsFragment, b, DeepLinkHandler.productDetailTag);
                    } catch (Exception ae) {
                    }
                }
            });

        }catch (Exception e){

        }
    }

    /**
     * Starts a call for the item. A non-blank call-allocation value goes to
     * ApiRequests.dialVirtualNumber with an enquiry request built from the item. Otherwise the
     * numbers in the item's ad info are gathered: exactly one opens the dialer and logs analytics,
     * and several open a selection dialog. With no ad info or no numbers, nothing happens.
     */
    public final void handleContactAction(final ResultPageListModel item, final Activity c) {
        if (item.getCallalocation() != null && item.getCallalocation().trim().length() > 0) {
            EnquiryRequest enquiryRequest = new EnquiryRequest();
            enquiryRequest.setAccount(item.getAdInfo());
            enquiryRequest.setDocId(item.getDocId());
            enquiryRequest.setCompanyName(item.getName());
            enquiryRequest.setPaidStatus(item.getPaidStatus());
            // The enquiry request is tagged with the result-page source and a fixed flag, and
            // carries the ask-mobile and SMS/e-mail link values so the dial path can follow up.
            enquiryRequest.setFrmPage("b2brsltpge");
            enquiryRequest.setBdFlag("2");
            enquiryRequest.setAskMobile(item.getAskMobile());
            enquiryRequest.setSmsEmailLink(item.getSmsemaillink());
            ApiRequests.getInstance().dialVirtualNumber(item.getCallalocation(), enquiryRequest, c);


        }else if (item.getAdInfo() != null) {
            // Numbers are gathered in a fixed order: virtual numbers, toll-free, contact and
            // mobile, each a comma-separated string. phoneList holds the strings already seen, and
            // actualNumberModelList holds the CallModelData in the same order.
            ArrayList<CallModelData> actualNumberModelList = new ArrayList<>();
            ArrayList<String> phoneList = new ArrayList<>();

            if (item.getAdInfo().getVirtualNumbers() != null && item.getAdInfo().getVirtualNumbers().trim().length() > 0) {
                String[] strContacts = item.getAdInfo().getVirtualNumbers().split(",");
                if (strContacts != null && strContacts.length > 0) {

                    for (String contact : strContacts
                    ) {
                        if (contact.trim().length() > 0) {
                            CallModelData callModelData = new CallModelData();
                            callModelData.setPhoneNumber(contact);
                            callModelData.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                            callModelData.setContractId(item.getDocId());
                            callModelData.setContractName(item.getName());
                            // Duplicates are dropped by exact string match, and the first type
                            // seen wins. For example, virtual "111,222" and mobile "222,333" give
                            // 111 and 222 as virtual and 333 as mobile. Strings are kept
                            // untrimmed, so "222" and " 222" count as different numbers.
                            if (!phoneList.contains(contact)) {
                                phoneList.add(contact);
                                actualNumberModelList.add(callModelData);
                            }
                        }
                    }
                }
            }


            if (item.getAdInfo().getTollFreeNumbers() != null && item.getAdInfo().getTollFreeNumbers().trim().length() > 0) {
                String[] strTollFreeContacts = item.getAdInfo().getTollFreeNumbers().split(",");
                if (strTollFreeContacts != null && strTollFreeContacts.length > 0) {
                    for (String contact : strTollFreeContacts
                    ) {
                        if (contact.trim().length() > 0) {
                            CallModelData callModelData = new CallModelData();
                            callModelData.setPhoneNumber(contact);
                            callModelData.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                            callModelData.setContractId(item.getDocId());
                            callModelData.setContractName(item.getName());
                            if (!phoneList.contains(contact)) {
                                phoneList.add(contact);
                                actualNumberModelList.add(callModelData);
                            }
                        }
                    }
                }
            }

            if (item.getAdInfo().getContactNumbers() != null && item.getAdInfo().getContactNumbers().trim().length() > 0) {
                String[] strAltContacts = item.getAdInfo().getContactNumbers().split(",");
                if (strAltContacts != null && strAltContacts.length > 0) {
                    for (String contact : strAltContacts
                    ) {
                        if (contact.trim().length() > 0) {
                            CallModelData callModelData = new CallModelData();
                            callModelData.setPhoneNumber(contact);
                            callModelData.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                            callModelData.setContractId(item.getDocId());
                            callModelData.setContractName(item.getName());
                            if (!phoneList.contains(contact)) {
                                phoneList.add(contact);
                                actualNumberModelList.add(callModelData);
                            }
                        }
                    }
                }
            }

            if (item.getAdInfo().getMobileNumbers() != null && item.getAdInfo().getMobileNumbers().trim().length() > 0) {
                String[] strContacts = item.getAdInfo().getMobileNumbers().split(",");
                if (strContacts != null && strContacts.length > 0) {
                    for (String contact : strContacts
                    ) {
                        if (contact.trim().length() > 0) {
                            CallModelData callModelData = new CallModelData();
                            callModelData.setPhoneNumber(contact);
                            callModelData.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                            callModelData.setContractId(item.getDocId());
                            callModelData.setContractName(item.getName());

                            if (!phoneList.contains(contact)) {
                                phoneList.add(contact);
                                actualNumberModelList.add(callModelData);
                            }
                        }
                    }
                }
            }


            // A single number goes straight to the dialer with ACTION_DIAL, which shows it without
            // placing the call. The new-task flag is set on the intent.
            if (actualNumberModelList.size() == 1) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + actualNumberModelList.get(0).getPhoneNumber()));
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(dialIntent);

                try {
                    LinkedHashMap<String, String> eventParams = new LinkedHashMap<String, String>();
                    // The analytics event name is VN_Calls for a virtual number and Non_VN_Calls
                    // otherwise, with the region code appended after an underscore when one
                    // exists, for example "VN_Calls_" plus that code.
                    String en;
                    if (actualNumberModelList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER))
                        en = "VN_Calls";
                    else
                        en = "Non_VN_Calls";

                    if (com.selraren.android.Justdialb2bApplication.getInstance().getRegionCode() != null && com.selraren.android.Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
                        en = en + "_" + com.selraren.android.Justdialb2bApplication.getInstance().getRegionCode();
                    }
                    eventParams.put("event", en);
                    eventParams.put("referrer", AppUtils.genType + "_b2brsltpge");
                    eventParams.put("ll", "b2brsltpge");
                    if(actualNumberModelList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                        eventParams.put("calltype", "VN");
                    }
                    else{
                        eventParams.put("calltype", "Actual");
                    }

                    AppUtils.addCommonParams(eventParams);
                    Justdialb2bApplication.getInstance().logFirebaseEvent(c, eventParams, en);
                } catch (Exception tt) {
                }

                try {
                    DeepLinkHandler.getInstance().trackClick(
                            "b2brsltpge", "call");

                    // The tracking map starts with the contract id, company name, phone number and
                    // a virtual-number flag, then appends buildTrackingParams. A LinkedHashMap
                    // keeps that order when the event is logged.
                    LinkedHashMap<String, String> nodeMap = new LinkedHashMap<>();
                    nodeMap.put("contractid", actualNumberModelList.get(0).getContractId());
                    nodeMap.put("companyName", actualNumberModelList.get(0).getContractName());
                    nodeMap.put("phoneNo", actualNumberModelList.get(0).getPhoneNumber());
                    nodeMap.put("vnumber", actualNumberModelList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "1" : "0");
                    nodeMap.putAll(buildTrackingParams(item));
                    Analytics.getInstance().logEvent(Analytics.getScreenName(), nodeMap, Analytics.getInstance(),
                            Analytics.eventType, -1);
                } catch (Exception w) {
                }


                // After dialling, an SMS/e-mail link request is sent only when askMobile is "1"
                // and a link exists. is_verified is added only when the user's number is known.
                if ("1".equals(item.getAskMobile()) && item.getSmsemaillink() != null && item.getSmsemaillink().length() > 0) {
                    try {
                        JSONObject pageUrlJson = new JSONObject();
                        pageUrlJson.put("catid", item.getDocId());
                        pageUrlJson.put("national_catid", nationalCatId);
                        pageUrlJson.put("paidstatus", item.getPaidStatus());
                        pageUrlJson.put("docid", item.getDocId());
                        pageUrlJson.put("did", item.getDocId());
                        pageUrlJson.put("bd", "1");
                        pageUrlJson.put("b2b", "1");
                        pageUrlJson.put("ask_mobile", "1");
                        if(AppUtils.hasUserNumber()){
                            pageUrlJson.put("is_verified", "1");
                        }
                        pageUrlJson.put("sms_email_link", item.getSmsemaillink());
                        AppUtils.sendSmsEmailLink(pageUrlJson);
                    } catch (Exception r) {
                    }
                }

            } else if (actualNumberModelList.size() > 0) {
                DisplayMetrics metrics = new DisplayMetrics();
                c.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // pageUrlJson stays empty unless askMobile is "1" and a link exists. The call-list
                // dialog receives it either way, along with the tracking map.
                JSONObject pageUrlJson = new JSONObject();

                if ("1".equals(item.getAskMobile()) && item.getSmsemaillink() != null && item.getSmsemaillink().length() > 0) {
                    try {

                        pageUrlJson.put("catid", item.getDocId());
                        pageUrlJson.put("ncatid", nationalCatId);
                        pageUrlJson.put("national_catid", nationalCatId);
                        pageUrlJson.put("paidstatus", item.getPaidStatus());
                        pageUrlJson.put("docid", item.getDocId());
                        pageUrlJson.put("did", item.getDocId());
                        pageUrlJson.put("bd", "1");
                        pageUrlJson.put("b2b", "1");
                        pageUrlJson.put("ask_mobile", "1");
                        if(AppUtils.hasUserNumber()){
                            pageUrlJson.put("is_verified", "1");
                        }
                        pageUrlJson.put("sms_email_link", item.getSmsemaillink());
                    } catch (Exception r) {
                    }
                }
                // The dialog receives the deduplicated list in gathering order and handles the
                // choice of number itself.
                DeepLinkHandler.getInstance().showCallListDialog(actualNumberModelList, c, "", "", pageUrlJson, buildTrackingParams(item));
            }
        }
    }

    /**
     * Decides which contact buttons a product row shows. Call appears when ad info has a non-blank
     * toll-free, mobile or contact number, and enquire appears when a web page URL exists. The row
     * is hidden when neither applies. Labels come from the ContactItem list when it has enough
     * entries.
     */
    public final void bindContactButtons(final ArrayList buttons, final ResultPageListModel item, final Activity activity) {
        try{
            // Both buttons and the row are hidden first, so each branch below shows only what it
            // needs.
            contactButtonsRow.setVisibility(View.GONE);
            callButton.setVisibility(View.GONE);
            enquireButton.setVisibility(View.GONE);

            try{
                if(item.getAdInfo() != null){

                    // A null number list counts as empty.
                    if((item.getAdInfo().getTollFreeNumbers() != null && item.getAdInfo().getTollFreeNumbers().trim().length() > 0) || (item.getAdInfo().getMobileNumbers() != null && item.getAdInfo().getMobileNumbers().trim().length() > 0) ||
                            (item.getAdInfo().getContactNumbers() != null && item.getAdInfo().getContactNumbers().trim().length() > 0)){

                        try {

                            // The call button's label comes from the first ContactItem when the
                            // list has one. Otherwise the label keeps its previous text.
                            if (buttons != null && buttons.size() > 0) {

                                primaryContactText.setText(((ContactItem)buttons.get(0)).getLabel());

                                if (((ContactItem)buttons.get(0)).getColor() != null) {
                                    String colorText = ((ContactItem)buttons.get(0)).getColor();
                                    if (colorText != null && colorText.trim().length() > 0) {
                                    }
                                }
                            }
                        }catch(Exception e){}

                        // With both numbers and a web page URL, the two buttons share the row. A
                        // weight sum of 2.0 gives each half the width, and the enquire label comes
                        // from the second ContactItem when present.
                        if (item.getWpurl() != null && item.getWpurl().length() > 0) {
                            try {
                                if (buttons != null && buttons.size() > 1) {
                                    secondaryContactText.setText(((ContactItem)buttons.get(1)).getLabel());

                                    if (((ContactItem)buttons.get(1)).getColor() != null) {
                                        String colorText = ((ContactItem)buttons.get(1)).getColor();
                                        if (colorText != null && colorText.trim().length() > 0) {
                                        }
                                    }
                                }
                            }catch(Exception e){}

                            contactButtonsRow.setVisibility(View.VISIBLE);
                            contactButtonsRow.setWeightSum(2.0f);
                            callButton.setVisibility(View.VISIBLE);
                            enquireButton.setVisibility(View.VISIBLE);
                            enquireButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        openEnquiry(item, activity);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        else{
                            contactButtonsRow.setVisibility(View.VISIBLE);
                            // With numbers but no web page URL, only the call button shows and the
                            // weight sum of 1.0 lets it span the row.
                            contactButtonsRow.setWeightSum(1.0f);
                            callButton.setVisibility(View.VISIBLE);
                            enquireButton.setVisibility(View.GONE);
                        }

                        // The call handler is set in both numbered cases and runs
                        // handleContactAction with the item and activity captured at bind time.
                        callButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handleContactAction(item, activity);
                            }
                        });

                    }else if(item.getWpurl() != null && item.getWpurl().length() > 0){
                        // With a web page URL but no usable number, only the enquire button shows,
                        // taking the full width.
                        try {
                            if (buttons != null && buttons.size() > 1) {
                                secondaryContactText.setText(((ContactItem)buttons.get(1)).getLabel());

                                if (((ContactItem)buttons.get(1)).getColor() != null) {
                                    String colorText = ((ContactItem)buttons.get(1)).getColor();
                                    if (colorText != null && colorText.trim().length() > 0) {
                                    }
                                }
                            }
                        }catch(Exception e){}

                        contactButtonsRow.setVisibility(View.VISIBLE);
                        contactButtonsRow.setWeightSum(1.0f);
                        callButton.setVisibility(View.GONE);
                        enquireButton.setVisibility(View.VISIBLE);
                        enquireButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    openEnquiry(item, activity);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else{
                        // Ad info exists but has neither numbers nor a web page URL, so the row
                        // stays hidden.
                        contactButtonsRow.setVisibility(View.GONE);
                    }

                }else if(item.getWpurl() != null && item.getWpurl().length() > 0){
                    // With no ad info at all, a web page URL still gives a full-width enquire
                    // button that opens the enquiry flow.
                    try {
                        if (buttons != null && buttons.size() > 1) {
                            secondaryContactText.setText(((ContactItem)buttons.get(1)).getLabel());

                            if (((ContactItem)buttons.get(1)).getColor() != null) {
                                String colorText = ((ContactItem)buttons.get(1)).getColor();
                                if (colorText != null && colorText.trim().length() > 0) {
                                }
                            }
                        }
                    }catch(Exception e){}

                    contactButtonsRow.setVisibility(View.VISIBLE);
                    contactButtonsRow.setWeightSum(1.0f);
                    callButton.setVisibility(View.GONE);
                    enquireButton.setVisibility(View.VISIBLE);
                    enquireButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                openEnquiry(item, activity);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }else{
                    // No ad info and no web page URL: the row stays hidden, as set at the start.
                    contactButtonsRow.setVisibility(View.GONE);
                }
            }catch (Exception r){
                Logger.log("Alex here home page sub product "+ r.getMessage());
            }



        }catch (Exception e){
            Logger.log("Alex here home page sub product 12345" + e.getMessage());
        }
    }

}
