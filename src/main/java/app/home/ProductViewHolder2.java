/*
 * Binds one product row of a result list to its views and, when the row has a video, drives that
 * row's inline player through the PlayableItem callbacks. bindProduct first reads shared texts
 * from the server response into fields. It then fills the image, title, price, description, spec
 * lines and action buttons through the bind helpers, and bindActions reads those fields, so the
 * response must be parsed first. Taps lead to openProductDetails, openLoginOrRedirect or
 * sendEnquiry, and sendEnquiry opens a dialer, a call-list dialog or a virtual-number request.
 * bindVideoItem sets videoUri and position; play() then creates a PlayerController lazily,
 * playerEvents reacts to its state changes, and release() drops the controller so the next play()
 * builds a new one.
 */
package app.home;

import a2.Player;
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
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPrefs;
import app.common.Analytics;
import app.common.FontSpan;
import app.common.ImageLoader;
import app.common.Logger;
import q2.CueGroup;
import app.filter.ResultPageListModel;
import app.filter.EnquiryRequest;
import app.filter.VideoItem;
import app.filter.DisplayOption;
import a2.PlaybackError;
import a2.PlaybackParams;
import a2.Timeline;
import app.network.ApiRequests;
import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import o3.PlayerMetadata;
import w2.MediaTrack;
import yb.PlaybackState;
import yb.PlayerEventListener;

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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView reuses holders, so state kept in fields (callText, bestPriceText, videoUri,
 * userStartedVideo, videoController, listeners on the views) lasts from one bind to the next until
 * a later bind or release overwrites it.
 */
public class ProductViewHolder2 extends RecyclerView.ViewHolder implements PlayableItem {
    public ImageView thumbnail;
    public TextView titleText, subtitleText, priceText,descriptionText,callText1,callText2;
    public LinearLayout verifiedContainer;
    public ConstraintLayout contentLayout;

    public AppCompatImageView verifiedIcon;
    public RelativeLayout actionLayout1;
    public RelativeLayout actionLayout2;
    public LinearLayout actionContainer;
    public TextView actionTitle, actionSubtitle;
    public ImageView trustedIcon;
    /**
     * Set only through setModel. When it has a non-blank name, openProductDetails passes it to the
     * detail screen as "modeldata" instead of the model that was tapped.
     */
    public ResultPageListModel lastModel;
    public Activity activity;
    /**
     * callText and bestPriceText start empty and are replaced from the response in bindProduct,
     * and bindActions reads them to label the action buttons. userCity and userArea are read once
     * in the constructor and forwarded to the detail screen.
     */
    public String userCity, userArea,callText="",bestPriceText="";
    /**
     * While true, the binds size the thumbnail, player and player container to half of (screen
     * width minus 40 dp). setFitWidth must run before a bind for a change to take effect.
     */
    public boolean fitWidth = true;
    /**
     * Adapter position given by bindVideoItem. It is passed back to videoActions when the play
     * button is tapped and when autoplay starts.
     */
    public int position = 0;
    public ItemActionListener videoActions;
    public PlayerController videoController;
    public String videoUrl;
    /**
     * Non-null only after bindVideoItem. A bindProduct without video resets it to null, and play()
     * then shows the play button instead of starting playback.
     */
    public Uri videoUri;
    public RelativeLayout playerContainer;
    public PlayerView playerView;
    public AppCompatImageView playButton;
    /**
     * Turned on by enableTracking. It controls the thumbnail show and fade-in steps in
     * playerEvents and the click tracking in openProductDetails.
     */
    public boolean trackingEnabled = false;
    public VideoItem videoItem;
    public String newDesign,nationalCatId;
    /**
     * Becomes true when the play button is tapped, which lets play() and the READY handler start
     * playback even when autoplay is off. bindVideoItem clears it for each new item.
     */
    public boolean userStartedVideo = false;

    /**
     * Looks up each child view once so that binds do not search the view tree again. City and area
     * come from preferences at construction, so a holder created earlier does not see a later
     * change to them.
     */
    public ProductViewHolder2(View itemView) {
        super(itemView);

        thumbnail = (ImageView) itemView.findViewById(ResourceIds.s20_image);
        titleText = itemView.findViewById(ResourceIds.s10_heading1);
        subtitleText = itemView.findViewById(ResourceIds.s10_heading2);
        priceText = itemView.findViewById(ResourceIds.s10_line1);
        descriptionText = itemView.findViewById(ResourceIds.s10_line2);
        verifiedContainer = itemView.findViewById(ResourceIds.ver_jd_container);
        verifiedIcon = itemView.findViewById(ResourceIds.ver_jd_icon);
        trustedIcon = itemView.findViewById(ResourceIds.ver_jd_icon1);
        verifiedContainer = itemView.findViewById(ResourceIds.ver_jd_container);
        contentLayout =itemView.findViewById(ResourceIds.s10_content_layout);
        callText1 =itemView.findViewById(ResourceIds.s11_calltext_1);
        callText2 =itemView.findViewById(ResourceIds.s11_calltext_2);
        userCity = AppPrefs.getString(Justdialb2bApplication.getInstance(),
                "jd_user_city");
        userArea = AppPrefs.getString(Justdialb2bApplication.getInstance(),
                "jd_user_area");
        playButton = itemView.findViewById(ResourceIds.s20_video_button);
        playerView = itemView.findViewById(ResourceIds.s20_videoplayer);
        playerContainer = itemView.findViewById(ResourceIds.s20_video_container);

        actionLayout1 = itemView.findViewById(ResourceIds.ql_container1);
        actionLayout2 = itemView.findViewById(ResourceIds.ql_container2);
        actionContainer = itemView.findViewById(ResourceIds.s10_ql_container);
        actionTitle = itemView.findViewById(ResourceIds.ql_text);
        actionSubtitle = itemView.findViewById(ResourceIds.s11_sub_ql_text);
    }

    /**
     * Stores the model that openProductDetails prefers over the tapped one. It must be called
     * before a tap for that choice to apply.
     */
    public void setModel(ResultPageListModel model) {
        lastModel = model;
    }

    /**
     * Fills the row from model. When noVideo is true, the video thumbnail is skipped even if the
     * model has video data. response supplies the button texts and national category id shared by
     * the later helpers, so it is read before anything is bound.
     */
    public void bindProduct(final Activity activity, final ResultPageListModel model, boolean noVideo, JSONObject response) {
        try {
            // With a null or empty response, callText, bestPriceText, newDesign and nationalCatId
            // keep the values from an earlier bind of this reused holder.
            if (response != null) {
                if (response.length() > 0) {
                    // optJSONObject returns null when "results" is missing. The call on it then
                    // throws at this first line, the empty catch below takes the exception, and
                    // none of the four fields is assigned.
                    callText = response.optJSONObject("results").optString("calltext", "");
                    bestPriceText = response.optJSONObject("results").optString("bdtextdata", "");
                    newDesign = response.optJSONObject("results").optString("newbddesign", "");
                    nationalCatId=response.optJSONObject("results").optString("national_catid", "");
                }
            }
        }
        catch (Exception e) {
        }
        // Any exception not handled by an inner try ends the bind at that step. Views that come
        // later keep what an earlier bind set.
        try {
            // Kept in a field because fadeInPlayer needs a context to load its animation long
            // after this bind returns.
            this.activity = activity;
            boolean hasVideo = false;
            // The row counts as a video row only when the model has video data and the caller did
            // not pass noVideo.
            if(model.getVideoData()!=null && !noVideo){
                hasVideo = true;
            }
            try {
                if (hasVideo) {
                    if (fitWidth) {
                        // The cast applies to the difference, then integer division halves it.
                        // Example: width 1080 px at density 3 gives (1080 - 120) / 2 = 480 px, and
                        // width 1081 gives 961 / 2 = 480.
                        int sizeNew = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels - Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 40) / 2;
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) thumbnail.getLayoutParams();
                        params.width = sizeNew;
                        // The height follows the aspect string "w:h" by dividing the width by w/h.
                        // Example: "16:9" with width 480 gives 480 / 1.777… = 270 after
                        // truncation. Without a colon the thumbnail stays square.
                        if (model.getVideoData() != null && model.getVideoData().getAspect() != null && model.getVideoData().getAspect().contains(":")) {
                            String[] ratios = model.getVideoData().getAspect().split(":");
                            // A non-numeric part such as "a:9" throws NumberFormatException here.
                            // The catch below then skips both setLayoutParams and the image load,
                            // and the bind goes on with the title.
                            params.height = (int) (sizeNew / (Float.parseFloat(ratios[0]) / Float.parseFloat(ratios[1])));
                        } else {
                            params.height = sizeNew;
                        }
                        thumbnail.setLayoutParams(params);
                    }
                    Logger.debug("Alex here image ghhg " + model.getVideoData().getThumbnail());
                    // For video rows the image comes from the video data's thumbnail, not from the
                    // model's own thumbnail, and it is loaded with high priority.
                    ImageLoader.getInstance().loadImageByType(thumbnail, model.getVideoData().getThumbnail(), 0, 0, ImageLoader.typeSized, 0, Priority.HIGH);

                } else {
                    // Clearing the uri here stops a recycled holder from replaying the video of an
                    // earlier item in play().
                    videoUri = null;
                    if (fitWidth) {
                        int sizeNew = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels - Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 40) / 2;
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) thumbnail.getLayoutParams();
                        params.width = sizeNew;
                        // Rows without video always get a square thumbnail, whatever the aspect of
                        // the image.
                        params.height = sizeNew;
                        thumbnail.setLayoutParams(params);
                    }
                    // This branch passes a placeholder drawable and the basic image type, unlike
                    // the video branch above.
                    ImageLoader.getInstance().loadImageByType(thumbnail, model.getThumbnail(), 0, 0, ImageLoader.typeBasic, DrawableIds.placeholder, Priority.HIGH);

                }
            } catch (Exception e) {

            }
            // The title is set outside the inner try blocks, so a failure here skips everything
            // after it through the outer catch.
            titleText.setText(model.getName());

            // A null or empty description hides the subtitle entirely instead of leaving a blank
            // line.
            if (model.getPdescText() != null && model.getPdescText().length() > 0) {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText(model.getPdescText());
            } else {
                subtitleText.setVisibility(View.GONE);
            }

            // Price text is shown only when attribute data exists. Without it, the verified and
            // trusted icons below are hidden, and the action buttons, spec lines and row click are
            // still bound.
            if (model.getAttrData() != null) {
                // bindPrice chooses between the no-price layout and the primary price layout by
                // the model's noprice flag.
                bindPrice(model, activity);
                priceText.setVisibility(View.VISIBLE);
            }
            else {
                priceText.setVisibility(View.GONE);
            }
            try{
                // Wrapped separately so that a failure in the description does not stop the icons,
                // actions and spec lines below.
                bindDescription(model,activity);
            }
            catch (Exception e){

            }
            // The shared container starts hidden and either icon branch shows it again. It ends up
            // visible when the verified URL, the trusted URL or both are non-blank.
            verifiedContainer.setVisibility(View.GONE);
            // A URL made only of whitespace counts as absent because of the trim check.
            if (model.getAttrData() != null && model.getAttrData().getmJdVerified() != null && model.getAttrData().getmJdVerified().trim().length() > 0) {
                try {
                    verifiedIcon.setVisibility(View.VISIBLE);
                    // If loading fails, the catch leaves the icon visible but the container
                    // hidden, unless the trusted branch shows it afterwards.
                    ImageLoader.getInstance().loadImage(verifiedIcon, model.getAttrData().getmJdVerified(), 0, 0, ImageLoader.counter);
                    verifiedContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }

            } else {
                verifiedIcon.setVisibility(View.GONE);
            }
            if (model.getAttrData() != null && model.getAttrData().getmJdTrusted() != null && model.getAttrData().getmJdTrusted().trim().length() > 0) {
                try {
                    trustedIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(trustedIcon, model.getAttrData().getmJdTrusted(), 0, 0, ImageLoader.counter);
                    verifiedContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }

            } else {
                trustedIcon.setVisibility(View.GONE);
            }
            try {
                // Runs after the response fields are filled, since the labels and choice of
                // buttons depend on callText and bestPriceText.
                bindActions(model,activity);
            } catch (Exception e) {

            }
            // Not wrapped here because bindCallTexts catches its own exceptions and hides both
            // spec lines on failure.
            bindCallTexts(model,activity);


            // Replaces any row listener from an earlier bind, so a tap always opens the details of
            // the model bound last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProductDetails(activity, model);
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Called only when attribute data exists. A noprice flag of "1", in any letter case, shows
     * node2 as a highlighted line that can be tapped. Any other value delegates to
     * bindPrimaryText.
     */
    public final void bindPrice(final ResultPageListModel model, final Activity activity) {
        // The comparison ignores case but not surrounding spaces, so "1" and "1" match while " 1"
        // goes to bindPrimaryText.
        if ("1".equalsIgnoreCase(model.getNoprice())) {
            try {
                SpannableStringBuilder ss = new SpannableStringBuilder();
                // A trailing space is added so that a following seller tag does not touch the
                // text.
                SpannableString one = new SpannableString(Html.fromHtml(model.getAttrData().getNode2() + " "));
                int sizeInPixels =0;
                try {
                    if (model.getAttrData().getNode2font() != null && model.getAttrData().getNode2font().trim().length() > 0) {
                        // node2font is read as dp and scaled by density. Example: "12" at density
                        // 2.5 gives 30 px.
                        sizeInPixels = (int) (Integer.parseInt(model.getAttrData().getNode2font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                        one.setSpan(new AbsoluteSizeSpan(sizeInPixels), 0, one.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        sizeInPixels = (int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                        one.setSpan(new AbsoluteSizeSpan(sizeInPixels), 0, one.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception ex) {
                    sizeInPixels = (int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                    one.setSpan(new AbsoluteSizeSpan(sizeInPixels), 0, one.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Flag 0 is passed instead of an exclusive flag, but it spans the same full range
                // as the size and color spans.
                one.setSpan(new FontSpan(1), 0, one.length(), 0);
                one.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.price_highlight)), 0, one.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.append(one);

                // The seller tag is appended struck through at a fixed 13 dp, separated by two
                // spaces, and only when it is non-blank.
                if (model.getSellerTag()!=null && model.getSellerTag().trim().length()>0) {
                    SpannableString one1 = new SpannableString(model.getSellerTag());
                    one1.setSpan(new StrikethroughSpan(), 0, one1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    one1.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, one1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    one1.setSpan(new FontSpan(1), 0, one1.length(), 0);
                    one1.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, one1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ss.append("  ");
                    ss.append(one1);
                }

                // LinkMovementMethod makes links produced by Html.fromHtml tappable inside the
                // text view.
                priceText.setMovementMethod(LinkMovementMethod.getInstance());
                // BufferType.SPANNABLE keeps the spans applied above instead of flattening them to
                // plain text.
                priceText.setText(ss, TextView.BufferType.SPANNABLE);
                // The tap listener is bound only in the no-price layout. bindPrimaryText binds its
                // own listener for the other case.
                priceText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            // With a non-blank redirect link, the tap goes to login or the web
                            // view. Without one, it falls back to the product details screen.
                            if(model.getRedirectLink()!=null && model.getRedirectLink().trim().length()>0){
                                try {
                                    // Tracking sits in its own try so that a tracking failure
                                    // still lets the redirect happen.
                                    DeepLinkHandler.getInstance().trackClick("prsltpge", "Get Best Price");
                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                }
                                try {
                                    openLoginOrRedirect(model,activity);

                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            else {
                                openProductDetails(activity, model);
                            }
                        }catch (Exception e){

                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any noprice value other than "1", including null, takes the primary text layout.
            bindPrimaryText(model,activity);
        }
    }

    /**
     * Builds the price line from node1 in the primary color, then node2 in the secondary color,
     * then an optional struck-through seller tag, and makes a tap on it open the product details.
     */
    public final void bindPrimaryText(final ResultPageListModel model, final Activity activity) {

        try {
            SpannableStringBuilder ss = new SpannableStringBuilder();
            // A null node1 becomes an empty string. The trailing space still separates it from
            // node2, which is appended without its own separator.
            SpannableString one = new SpannableString(Html.fromHtml((model.getAttrData().getNode1() != null ? model.getAttrData().getNode1() : "") + " "));
            int sizeInPixels =0;

            try {
                if (model.getAttrData().getNode1font() != null && model.getAttrData().getNode1font().trim().length() > 0) {
                    // Same dp-to-px rule as in bindPrice, but node1 falls back to 16 dp when its
                    // font value is blank or not an integer.
                    sizeInPixels = (int) (Integer.parseInt(model.getAttrData().getNode1font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                    one.setSpan(new AbsoluteSizeSpan(sizeInPixels), 0, one.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    sizeInPixels = (int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);

                    one.setSpan(new AbsoluteSizeSpan(sizeInPixels), 0, one.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception ex) {
                sizeInPixels = (int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);

                one.setSpan(new AbsoluteSizeSpan(sizeInPixels), 0, one.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // node1 uses FontSpan(3) and node2 below uses FontSpan(1), so the two parts are drawn
            // in different typefaces.
            one.setSpan(new FontSpan(3), 0, one.length(), 0);
            one.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_primary)), 0, one.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.append(one);

            // node2 is added only when it is non-blank. A blank node2 leaves the line with node1
            // and its trailing space.
            if (model.getAttrData().getNode2() != null && model.getAttrData().getNode2().trim().length() > 0) {
                SpannableString one2 = new SpannableString(Html.fromHtml("" + model.getAttrData().getNode2()));

                try {
                    if (model.getAttrData().getNode2font() != null && model.getAttrData().getNode2font().trim().length() > 0) {
                        // sizeInPixels is reused from node1. Each branch below assigns it before
                        // use, so node1's value never carries over.
                        sizeInPixels = (int) (Integer.parseInt(model.getAttrData().getNode2font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                        one2.setSpan(new AbsoluteSizeSpan(sizeInPixels), 0, one2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        sizeInPixels = (int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                        one2.setSpan(new AbsoluteSizeSpan(sizeInPixels), 0, one2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception ex) {
                    sizeInPixels = (int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                    one2.setSpan(new AbsoluteSizeSpan(sizeInPixels), 0, one2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                one2.setSpan(new FontSpan(1), 0, one2.length(), 0);
                one2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_secondary)), 0, one2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.append(one2);
            }
            // Has its own try so that a failure in the seller tag still lets the text be set below
            // with node1 and node2.
            try {
                if (model.getSellerTag()!=null && model.getSellerTag().trim().length()>0) {
                    SpannableString one1 = new SpannableString(model.getSellerTag());
                    one1.setSpan(new StrikethroughSpan(), 0, one1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    one1.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, one1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    one1.setSpan(new FontSpan(1), 0, one1.length(), 0);
                    one1.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, one1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ss.append("  ");
                    ss.append(one1);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

            priceText.setMovementMethod(LinkMovementMethod.getInstance());
            priceText.setText(ss, TextView.BufferType.SPANNABLE);
            // Unlike the no-price layout, a tap here always opens product details and never
            // follows the redirect link.
            priceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        openProductDetails(activity, model);
                    }
                    catch (Exception e){}

                }
            });
        }
        catch (Exception e){

        }

    }

    /**
     * Chooses which of the two action buttons to show. Button 1 dials or sends an enquiry and
     * button 2 opens the redirect link, with labels taken from callText, the first vertical data
     * bean or bestPriceText. The choice depends on canCall, on whether the ad info has any
     * toll-free, mobile or contact number, on whether vertical beans exist, and on whether
     * bestPriceText is non-blank.
     */
    public final void bindActions(ResultPageListModel model, Activity activity) {
        try{
            // Both buttons are hidden first so that each branch below only has to show the ones it
            // needs. actionContainer is set only inside the branches.
            actionLayout1.setVisibility(View.GONE);
            actionLayout2.setVisibility(View.GONE);

            // Uses a case-sensitive equals, so only exactly "1" enables calling.
            if(model.getCanCall()!=null && model.getCanCall().equals("1")){

            if (model.getAdInfo() != null) {
                // A null list among these three getters counts as having no numbers.
                if ((model.getAdInfo().getTollFreeNumbers() != null && model.getAdInfo().getTollFreeNumbers().trim().length() > 0) || (model.getAdInfo().getMobileNumbers() != null && model.getAdInfo().getMobileNumbers().trim().length() > 0) || (model.getAdInfo().getContactNumbers() != null && model.getAdInfo().getContactNumbers().trim().length() > 0)) {
                    // Shown first because every branch under this condition keeps the call button
                    // visible.
                    actionLayout1.setVisibility(View.VISIBLE);
                    // When callText is blank, the title keeps whatever text it already had from
                    // the layout or an earlier bind.
                    if (callText != null && callText.trim().length() > 0) {
                        actionTitle.setText(callText);
                    }
                    // Only the first vertical data bean is used. Its button text labels button 2,
                    // and this takes precedence over bestPriceText.
                    if (model.getVerticalDataBeans() != null && model.getVerticalDataBeans().size() > 0) {
                        actionSubtitle.setText(model.getVerticalDataBeans().get(0).getButton_text());
                        actionContainer.setVisibility(View.VISIBLE);
                        actionLayout1.setVisibility(View.VISIBLE);
                        actionLayout2.setVisibility(View.VISIBLE);
                        actionLayout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    openLoginOrRedirect(model, activity);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                    else {
                        // Without vertical beans, a non-blank bestPriceText still labels and shows
                        // button 2.
                        if( bestPriceText != null && bestPriceText.trim().length() > 0){
                            actionSubtitle.setText(bestPriceText);
                            actionContainer.setVisibility(View.VISIBLE);
                            actionLayout1.setVisibility(View.VISIBLE);
                            actionLayout2.setVisibility(View.VISIBLE);
                            actionLayout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        openLoginOrRedirect(model, activity);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        }
                        else {
                            // Neither a bean nor a price text exists, so only the call button
                            // shows, and the listener on button 2 is cleared so that a tap on the
                            // hidden view does nothing.
                            actionContainer.setVisibility(View.VISIBLE);
                            actionLayout1.setVisibility(View.VISIBLE);
                            actionLayout2.setVisibility(View.GONE);
                            actionLayout2.setOnClickListener(null);
                        }

                    }

                    // Bound after the inner branches, so in all three cases above the call button
                    // sends an enquiry.
                    actionLayout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendEnquiry(model, activity);
                        }
                    });
                } else {

                    // Calling is allowed but no toll-free, mobile or contact number exists, so the
                    // labels come only from the bean and bestPriceText.
                    if(model.getVerticalDataBeans()!=null && model.getVerticalDataBeans().size()>0){
                        if( bestPriceText != null && bestPriceText.trim().length() > 0){
                            // When both exist, the bean's text goes to the title and the price
                            // text to the subtitle, and both buttons show.
                            actionTitle.setText(model.getVerticalDataBeans().get(0).getButton_text());
                            actionSubtitle.setText(bestPriceText);
                            actionContainer.setVisibility(View.VISIBLE);
                            actionLayout1.setVisibility(View.VISIBLE);
                            actionLayout2.setVisibility(View.VISIBLE);
                            actionLayout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        openLoginOrRedirect(model, activity);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });

                            actionLayout1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        sendEnquiry(model, activity);
                                    } catch (Exception ex) {

                                    }
                                }
                            });
                        }
                        else {
                            // With a bean but no price text, only button 2 shows, labeled with the
                            // bean's text in the subtitle.
                            actionSubtitle.setText(model.getVerticalDataBeans().get(0).getButton_text());
                            actionContainer.setVisibility(View.VISIBLE);
                            actionLayout1.setVisibility(View.GONE);
                            actionLayout2.setVisibility(View.VISIBLE);
                            actionLayout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        openLoginOrRedirect(model, activity);
                                    } catch (Exception ex) {
                                        try{
                                            ex.printStackTrace();
                                        }
                                        catch (Exception ee){

                                        }
                                    }
                                }
                            });
                        }

                    }
                    else {
                        // With neither a bean nor a number, button 2 appears only when
                        // bestPriceText is non-blank.
                        if( bestPriceText != null && bestPriceText.trim().length() > 0) {
                            actionSubtitle.setText(bestPriceText);
                            actionContainer.setVisibility(View.VISIBLE);
                            actionLayout1.setVisibility(View.GONE);
                            actionLayout2.setVisibility(View.VISIBLE);
                            actionLayout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        openLoginOrRedirect(model, activity);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            }
           else if(model.getVerticalDataBeans()!=null && model.getVerticalDataBeans().size()>0){
                if( bestPriceText != null && bestPriceText.trim().length() > 0) {
                    actionTitle.setText(model.getVerticalDataBeans().get(0).getButton_text());
                    actionSubtitle.setText(bestPriceText);
                    actionContainer.setVisibility(View.VISIBLE);
                    actionLayout1.setVisibility(View.VISIBLE);
                    actionLayout2.setVisibility(View.VISIBLE);
                    actionLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                openLoginOrRedirect(model, activity);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                    actionLayout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                sendEnquiry(model, activity);
                            }
                            catch (Exception ex){

                            }
                        }
                    });
                }
                else {
                    actionSubtitle.setText(model.getVerticalDataBeans().get(0).getButton_text());
                    // In this path the action container is shown so that button 2 is visible.
                    actionContainer.setVisibility(View.VISIBLE);
                    actionLayout1.setVisibility(View.GONE);
                    actionLayout2.setVisibility(View.VISIBLE);
                    actionLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                openLoginOrRedirect(model, activity);
                            } catch (Exception ex) {
                                try{
                                    ex.printStackTrace();
                                }
                                catch (Exception ee){

                                }
                            }
                        }
                    });
                }

            }
           else {
                // Example: canCall "1", null ad info, no beans and bestPriceText "Get quote" give
                // a lone button 2 labeled "Get quote". A blank text hides the whole container.
                if( bestPriceText != null && bestPriceText.trim().length() > 0) {
                    actionSubtitle.setText(bestPriceText);
                    actionContainer.setVisibility(View.VISIBLE);
                    actionLayout1.setVisibility(View.GONE);
                    actionLayout2.setVisibility(View.VISIBLE);
                    actionLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                openLoginOrRedirect(model, activity);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
                else {
                    actionContainer.setVisibility(View.GONE);
                }
            }
        }
        else {
                // Calling is not allowed: button 2 follows the same bean and price rules, and
                // button 1 never sends an enquiry in this branch.
                if(model.getVerticalDataBeans()!=null && model.getVerticalDataBeans().size()>0){
                    if( bestPriceText != null && bestPriceText.trim().length() > 0){
                        actionTitle.setText(model.getVerticalDataBeans().get(0).getButton_text());
                        actionSubtitle.setText(bestPriceText);
                        actionContainer.setVisibility(View.VISIBLE);
                        actionLayout1.setVisibility(View.VISIBLE);
                        actionLayout2.setVisibility(View.VISIBLE);
                        actionLayout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    openLoginOrRedirect(model, activity);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });

                        actionLayout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                    else {
                        // A bean without price text shows button 2 alone.
                        actionSubtitle.setText(model.getVerticalDataBeans().get(0).getButton_text());
                        actionContainer.setVisibility(View.VISIBLE);
                        actionLayout1.setVisibility(View.GONE);
                        actionLayout2.setVisibility(View.VISIBLE);
                        actionLayout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    openLoginOrRedirect(model, activity);
                                } catch (Exception ex) {
                                    try{
                                        ex.printStackTrace();
                                    }
                                    catch (Exception ee){

                                    }
                                }
                            }
                        });
                    }

                }
                else {
                    // Without beans, button 2 shows only with a non-blank bestPriceText.
                    if( bestPriceText != null && bestPriceText.trim().length() > 0) {
                        actionSubtitle.setText(bestPriceText);
                        actionContainer.setVisibility(View.VISIBLE);
                        actionLayout1.setVisibility(View.GONE);
                        actionLayout2.setVisibility(View.VISIBLE);
                        actionLayout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    openLoginOrRedirect(model, activity);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
    }
    catch (Exception e){

    }
    }
    /**
     * Shows line five as node1 at 13 dp in the spec color, followed directly by node2 at 11 dp in
     * the secondary color. The line is hidden when node1 is blank.
     */
    public final void bindDescription(ResultPageListModel model, Activity activity) {
       try {
           SpannableStringBuilder ss = new SpannableStringBuilder();
           // A null line-five object or a blank node1 hides the line. A null node1 throws on trim,
           // and the catch below hides the line as well.
           if(model.getLineFiveObject()!=null && model.getLineFiveObject().getNode1().trim().length()>0){
               // The trailing space added to node1 is the only separator between node1 and node2.
               SpannableString one = new SpannableString(Html.fromHtml(model.getLineFiveObject().getNode1() + " "));

               one.setSpan(new AbsoluteSizeSpan((int)(13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, one.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               one.setSpan(new FontSpan(3), 0, one.length(), 0);
               one.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_spec)),0, one.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               ss.append(one);
               if (model.getLineFiveObject().getNode2()!=null && model.getLineFiveObject().getNode2().trim().length()>0){
                   // The empty-string prefix turns the value into a String before it is parsed as
                   // HTML.
                   SpannableString one1 = new SpannableString(Html.fromHtml("" + model.getLineFiveObject().getNode2()));
                   one1.setSpan(new AbsoluteSizeSpan((int)(11 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, one1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                   one1.setSpan(new FontSpan(1), 0, one1.length(), 0);
                   one1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_secondary)), 0, one1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                   ss.append(one1);
               }

               // LinkMovementMethod lets links inside the HTML text be tapped.
               descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
               descriptionText.setText(ss, TextView.BufferType.SPANNABLE);
               descriptionText.setVisibility(View.VISIBLE);
           }
           else {
               descriptionText.setVisibility(View.GONE);
           }
       }
       catch (Exception ex){
           descriptionText.setVisibility(View.GONE);

       }
    }
    /**
     * Writes at most two spec lines from the spec list, each formatted as "name:  value ". Entries
     * after the second are ignored. A null or empty list hides both views.
     */
    public final void bindCallTexts(ResultPageListModel model, Activity activity) {
        try{
            if (model.getMProducResultSpecList()!=null && model.getMProducResultSpecList().size()>0){
                // A single entry uses only the first view and hides the second, so that a recycled
                // holder does not keep a stale second line.
                if(model.getMProducResultSpecList().size()==1){
                    callText1.setVisibility(View.VISIBLE);
                    callText2.setVisibility(View.GONE);
                    SpannableStringBuilder ss = new SpannableStringBuilder();
                    // Example: displayName "Material" and displayValue "Steel" produce "Material:
                    // Steel ". The name and value share the 13 dp size and spec color but use
                    // FontSpan 3 and FontSpan 1.
                    SpannableString one = new SpannableString(Html.fromHtml(((DisplayOption) model.getMProducResultSpecList().get(0)).getDisplayName() + ":  "));

                    one.setSpan(new AbsoluteSizeSpan((int)(13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, one.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    one.setSpan(new FontSpan(3), 0, one.length(), 0);
                    one.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_spec)),0, one.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.append(one);

                     // A blank value leaves only "name:  " on the line.
                     if (((DisplayOption) model.getMProducResultSpecList().get(0)).getDisplayValue()!=null && ((DisplayOption) model.getMProducResultSpecList().get(0)).getDisplayValue().trim().length()>0){
                            SpannableString one1 = new SpannableString(Html.fromHtml(((DisplayOption) model.getMProducResultSpecList().get(0)).getDisplayValue() + " "));

                            one1.setSpan(new AbsoluteSizeSpan((int)(13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, one1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            one1.setSpan(new FontSpan(1), 0, one1.length(), 0);
                            one1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_spec)), 0, one1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ss.append(one1);
                        }

                        callText1.setMovementMethod(LinkMovementMethod.getInstance());
                        callText1.setText(ss, TextView.BufferType.SPANNABLE);

                }
                else {
                    // Two or more entries show both views. Each is built from its own entry, index
                    // 0 and index 1.
                    callText1.setVisibility(View.VISIBLE);
                    callText2.setVisibility(View.VISIBLE);
                    SpannableStringBuilder ss = new SpannableStringBuilder();
                    SpannableString one = new SpannableString(Html.fromHtml(((DisplayOption) model.getMProducResultSpecList().get(0)).getDisplayName() + ":  "));

                    one.setSpan(new AbsoluteSizeSpan((int)(13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, one.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    one.setSpan(new FontSpan(3), 0, one.length(), 0);
                    one.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_spec)),0, one.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.append(one);

                    if (((DisplayOption) model.getMProducResultSpecList().get(0)).getDisplayValue()!=null && ((DisplayOption) model.getMProducResultSpecList().get(0)).getDisplayValue().trim().length()>0){
                        SpannableString one1 = new SpannableString(Html.fromHtml(((DisplayOption) model.getMProducResultSpecList().get(0)).getDisplayValue() + " "));

                        one1.setSpan(new AbsoluteSizeSpan((int)(13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, one1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        one1.setSpan(new FontSpan(1), 0, one1.length(), 0);
                        one1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_spec)), 0, one1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ss.append(one1);
                    }

                    callText1.setMovementMethod(LinkMovementMethod.getInstance());
                    callText1.setText(ss, TextView.BufferType.SPANNABLE);
                    // A separate builder keeps the second line's spans apart from the first.
                    SpannableStringBuilder ss1 = new SpannableStringBuilder();
                    SpannableString one2 = new SpannableString(Html.fromHtml(((DisplayOption) model.getMProducResultSpecList().get(1)).getDisplayName() + ":  "));

                    one2.setSpan(new AbsoluteSizeSpan((int)(13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, one2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    one2.setSpan(new FontSpan(3), 0, one2.length(), 0);
                    one2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_spec)),0, one2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss1.append(one2);

                    if (((DisplayOption) model.getMProducResultSpecList().get(1)).getDisplayValue()!=null && ((DisplayOption) model.getMProducResultSpecList().get(1)).getDisplayValue().trim().length()>0){
                        SpannableString one3 = new SpannableString(Html.fromHtml(((DisplayOption) model.getMProducResultSpecList().get(1)).getDisplayValue() + " "));

                        one3.setSpan(new AbsoluteSizeSpan((int)(13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, one3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        one3.setSpan(new FontSpan(1), 0, one3.length(), 0);
                        one3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_spec)), 0, one3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ss1.append(one3);
                    }

                    callText2.setMovementMethod(LinkMovementMethod.getInstance());
                    callText2.setText(ss1, TextView.BufferType.SPANNABLE);
                }
            }
            else {
                callText1.setVisibility(View.GONE);
                callText2.setVisibility(View.GONE);
            }

        }
        catch (Exception ex){
            callText1.setVisibility(View.GONE);
            callText2.setVisibility(View.GONE);

        }
    }

    /**
     * Users with a stored number go straight to the redirect link in a web view. Others are sent
     * to the login screen with the link passed along, so that it can be opened after login.
     */
    public void openLoginOrRedirect(ResultPageListModel contractDetails, Activity activity) {
        try {

            if (AppUtils.hasUserNumber()) {

                AppUtils.openInWebView(activity, contractDetails.getRedirectLink());

            } else {
                Intent loginIntent = new Intent(activity, B2BLogin.class);
                JSONObject jsonObj = new JSONObject();
                try {
                    // The JSON carries the caller tag, the link to open afterwards and a flag for
                    // the login options, and it is passed to the login screen as a string extra.
                    jsonObj.put("calledFrom", "b2blink");
                    jsonObj.put("redirectlink", contractDetails.getRedirectLink());
                    jsonObj.put("hidegooglefacebooklogin", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loginIntent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsonObj.toString());
                // Started for a result with request code 100, so the result comes back to this
                // activity's onActivityResult.
                activity.startActivityForResult(loginIntent, 100);

            }
        } catch (Exception e) {

        }

    }

    /**
     * The container calls this when the row should play. Playback starts only with a uri from
     * bindVideoItem and either autoplay on or a user tap. Otherwise the row shows its play button.
     */
    @Override
    public void play(Container parent, PlaybackState playerState) {
        if (videoUri!=null && (DeepLinkHandler.getInstance().shouldAutoplayVideo() || userStartedVideo)) {

            playerView.setVisibility(View.VISIBLE);

            // The controller is created once per uri binding, and the listener is added only at
            // creation, which keeps it from being registered twice across repeated play() calls.
            if (videoController == null) {
                videoController = new PlayerController(this, videoUri);
                videoController.addListener(playerEvents);
            }
            // The saved playback state is passed through so that playback can continue where the
            // container last recorded it.
            videoController.play(parent, playerState);
        } else {
            playerView.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            try {
                // Replaces the simpler play-button listener set in bindVideoItem. The new one also
                // records the user's tap so that the next play() call passes the gate above.
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try
                        {
                            if (playerView!=null){
                                // When a player is already attached and visible, only the page
                                // callback is needed. In the other cases the container is first
                                // asked to update its players so that this row gets one.
                                if ((playerView.getVisibility()==View.VISIBLE) && (playerView.getPlayer()!=null)){
                                    playButton.setVisibility(View.GONE);
                                    userStartedVideo=true;

                                    // userStartedVideo is set before the callback, so both play()
                                    // and the READY handler see the tap when the callback leads
                                    // back to them.
                                    videoActions.onPageSelected(position);
                                }
                                else
                                {
                                    playButton.setVisibility(View.GONE);
                                    userStartedVideo=true;
                                    parent.updatePlayers();
                                    videoActions.onPageSelected(position);
                                }
                            }
                            else {
                                playButton.setVisibility(View.GONE);
                                userStartedVideo=true;
                                parent.updatePlayers();
                                videoActions.onPageSelected(position);
                            }
                        }
                        catch (Exception e)
                        {

                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Only onPlayerStateChanged does work; the other callbacks are required by the interface and
     * are left empty. The listener is added in play() and removed in release().
     */
    public final PlayerEventListener playerEvents = new PlayerEventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(List tracks) {

        }

        @Override
        public void onMetadata(MediaTrack media, PlayerMetadata metadata) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // 4: ended, 3: ready, 2: buffering
            if (playbackState == Player.STATE_ENDED) {
                try {
                    if (trackingEnabled) {
                        playButton.setVisibility(View.VISIBLE);
                        showThumbnail();
                    }
                } catch (Exception ex) {

                }
            }
            else if (playbackState == Player.STATE_READY) {
                // Each READY state sets the volume to zero, so videos play muted. A player that is
                // not a CustomPlayer throws on the cast, and the empty catch ignores it.
                try {
                    ((CustomPlayer) playerView.getPlayer()).setVolume(0f);
                }
                catch(Exception e){

                }
                playerView.setVisibility(View.VISIBLE);
                // Playback goes on only when a listener exists and reports no more pending items.
                // In every other case the player is paused and the play button is shown.
                if (((videoActions!=null)) && !videoActions.hasMore()){
                    if (DeepLinkHandler.getInstance().shouldAutoplayVideo() || userStartedVideo) {
                        // Example: autoplay is on and playWhenReady is true, so the listener hears
                        // onItemClick with this row's position and the play button hides. With
                        // playWhenReady false, the same state pauses the player instead.
                        if (playWhenReady) {
                            try {
                                if (videoActions!=null){
                                    videoActions.onItemClick(position);

                                }

                            } catch (Exception ee) {

                            }
                            playButton.setVisibility(View.GONE);

                            if (trackingEnabled){
                                // For tracked rows the thumbnail fades out over the starting
                                // video. Untracked rows keep the thumbnail as it is.
                                fadeInPlayer();
                            }
                        } else {
                            // Setting playWhenReady to false holds a ready player at its current
                            // frame until a tap or a later play() starts it.
                            playerView.getPlayer().setPlayWhenReady(false);
                            playButton.setVisibility(View.VISIBLE);
                            if (trackingEnabled){
                                showThumbnail();
                            }
                        }
                    } else {
                        playerView.getPlayer().setPlayWhenReady(false);
                        playButton.setVisibility(View.VISIBLE);
                        if (trackingEnabled){
                            showThumbnail();
                        }
                    }
                }
                else{
                    playerView.getPlayer().setPlayWhenReady(false);
                    playButton.setVisibility(View.VISIBLE);
                    if (trackingEnabled){
                        showThumbnail();
                    }
                }
            } else if (playbackState == Player.STATE_BUFFERING) {
                // Muting on BUFFERING as well covers playback that begins before a READY state has
                // been reported.
                try {
                    ((CustomPlayer) playerView.getPlayer()).setVolume(0f);
                }
                catch(Exception e){

                }
            }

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
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

        }

        @Override
        public void onRenderedFirstFrame() {

        }

        @Override
        public void onCues(CueGroup cueGroup) {

        }
    };

    @Override
    public View getPlayerView() {
        // The container uses this view to attach or detach the shared player surface.
        return playerView;
    }

    @Override
    public boolean isMostlyVisible() {
        // The row counts as mostly visible when the ratio reported by ViewUtils.visibleRatio is at
        // least 0.7. For example, 0.75 passes and 0.69 does not.
        return ViewUtils.visibleRatio(ProductViewHolder2.this,
                itemView.getParent()) >= 0.7;
    }

    @Override
    public PlaybackState getPlaybackState() {
        // Without a controller, a new default state is returned instead of null, so callers can
        // always save it.
        return videoController != null ? videoController.getPlaybackState() : new PlaybackState();
    }

    @Override
    public void pause() {
        // Both pause and stop do nothing before play() has created a controller.
        if (videoController != null) {

            videoController.pause();
        }
    }

    @Override
    public void stopVideo() {
        if (videoController != null) {
            videoController.stop();
        }
    }

    @Override
    public int getPlayerOrder() {
        // Orders players by adapter position. RecyclerView returns NO_POSITION (-1) while the
        // holder is not bound to an item.
        return getAdapterPosition();
    }

    @Override
    public boolean isPlaying() {
        // False before the first play() and after release(), because the controller is null then.
        return videoController!=null && videoController.isPlaying();
    }

    @Override
    public void release() {
        // The listener is removed before the controller is released, and the field is set to null
        // so that the next play() creates a new controller and registers the listener again.
        if (videoController != null) {
            videoController.removeListener(playerEvents);
            videoController.release();
            videoController = null;
        }
    }
    /**
     * Prepares the row for a new video: it resets the user-start flag, stores the item, listener
     * and position, and parses the url into videoUri. It then sizes the player and its container
     * like the thumbnail and binds the play button.
     */
    public void bindVideoItem(int position, VideoItem model, ItemActionListener videoActions){
        // Cleared so that a tap on a previous item does not let this item autoplay.
        this.userStartedVideo = false;
        this.videoItem = model;
        this.videoActions = videoActions;
        this.position = position;
        videoUrl=videoItem.getUrl();

        // Uri.parse builds the uri from the raw string without checking it; a bad url only shows
        // up when the controller tries to load it.
        videoUri = Uri.parse(videoItem.getUrl());
        playerView.setVisibility(View.VISIBLE);
        if (fitWidth){
            // Same width as the thumbnail. Example: 1080 px at density 3 gives 480 px.
            int sizeNew=(int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels - Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density *40)/2;

            int deviceWidth = sizeNew;
            int mHeigth = sizeNew;
            // Height from the "w:h" aspect. Example: "4:3" with width 480 gives 480 / 1.333… =
            // 360. Without a colon the player stays square.
            if (videoItem.getAspect()!=null && videoItem.getAspect().contains(":")) {
                String[] ratios = videoItem.getAspect().split(":");
                mHeigth = (int) (deviceWidth / (Float.parseFloat(ratios[0]) / Float.parseFloat(ratios[1])));
            }

            int sizeNewh=mHeigth;
            FrameLayout.LayoutParams playerViewParams = (FrameLayout.LayoutParams) playerView.getLayoutParams();
            playerViewParams.width=sizeNew;
            playerViewParams.height=sizeNewh;

            playerView.setLayoutParams(playerViewParams);
            // The container gets the same width and aspect height as the player view so that it
            // wraps the player exactly.
            RelativeLayout.LayoutParams playerContainerParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();

            playerContainerParams.width=sizeNew;
            if (videoItem.getAspect()!=null && videoItem.getAspect().contains(":")) {
                String[] ratios = videoItem.getAspect().split(":");
                playerContainerParams.height = (int) (deviceWidth / (Float.parseFloat(ratios[0]) / Float.parseFloat(ratios[1])));

            }
            else {
                playerContainerParams.height = sizeNew;
            }
            playerContainer.setLayoutParams(playerContainerParams);
        }
        else {
            // Without fitWidth the layout params stay as inflated, and only the player's resize
            // mode is changed.
            playerView.setResizeMode(3);

        }
        try {
            // This listener is replaced when play() takes the play-button branch. Until then a tap
            // only notifies the page listener.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoActions.onPageSelected(position);
                }
            });
        }
        catch (Exception ex){

        }
    }

    public void setFitWidth(boolean fitWidth) {
        // Has an effect only on binds made after the call, because sizing happens inside
        // bindProduct and bindVideoItem.
        this.fitWidth = fitWidth;
    }


    public final void showThumbnail() {
        try {
            // Used when playback is paused or ended for tracked rows, so that the still image
            // covers the stopped player.
            thumbnail.setVisibility(View.VISIBLE);
        }
        catch (Exception ee)
        {

        }
    }
    public void enableTracking() {
        // There is no call to turn it off again, so a holder stays tracked for the rest of its
        // life, across rebinds.
        this.trackingEnabled = true;
    }
    public final void fadeInPlayer() {
        try {
            // The player's alpha goes to 1 over 600 ms while the thumbnail fades out, which
            // cross-fades from the still image to the video.
            playerView.animate()
                    .alpha(1.0f)
                    .setDuration(600)
                    .setListener(null);

            // Uses the activity stored by bindProduct, so bindProduct must have run on this holder
            // before a tracked video becomes ready.
            Animation fadeOut = AnimationUtils.loadAnimation(activity, AttrResIds.fade_out);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The thumbnail is hidden only when the fade ends. Until then it stays on top
                    // of the player while it fades.
                    thumbnail.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            thumbnail.startAnimation(fadeOut);
        }
        catch (Exception ee){}
    }
    public LinkedHashMap<String, String> buildAnalyticsParams(ResultPageListModel modelObject) {
        // LinkedHashMap keeps insertion order, so these fixed keys come after any keys the caller
        // put in first.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        map.put("ll","catalog");
        map.put("bd","2");
        map.put("frmpg","catalog");

        map.put("pstatus", modelObject.getPaidStatus());
        // City, country code and user name are read from preferences on every call. Missing
        // entries fall back to the shown defaults instead of null.
        map.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"jd_user_city",""));
        map.put("wap", "21");
        map.put("isdcode", "isdcode");
        map.put("mobtyp", "21");
        map.put("source", "2");
        map.put("native", "1");
        map.put("version", "243");
        map.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"jd_running_country","+91"));
        map.put("name",AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"user_name",""));

        return map;
    }
    /**
     * Opens the product detail fragment with a bundle built from the model: ids, name, thumbnail
     * JSON, model data, optional price node, city, area and tab details. Each optional part has
     * its own try so that one failure does not stop navigation.
     */
    public final void openProductDetails(Activity activity, ResultPageListModel model) {
        try
        {
            if (trackingEnabled){
                // Only tracked rows report the tap, and the label contains the product name.
                DeepLinkHandler.getInstance().trackClick("catalogue_home", "ctid_20_"+model.getName());
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        try {
            ProductDetailsFragment2 productDetails = new ProductDetailsFragment2();
            Bundle bundle = new Bundle();
            bundle.putString("shopCase", "spcall");
            bundle.putString("shopAsFlag", "1");
            bundle.putString("shopEnFlag", "1");
            bundle.putString("shopEnid", model.getPid());
            bundle.putString("national_catid",model.getNcatid());
            bundle.putString("shopSearch", model.getName());
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("name", model.getName());
                try {
                    // With a catalogue index above 0, the thumbnail is the first primary item
                    // joined to the first secondary item's text, or that text alone when there are
                    // no primary items. Example: "prefix/" + "img.jpg" gives "prefix/img.jpg".
                    if(model.getCatalogue()!=null && model.getCatalogue().getIndex()>0){
                        if(model.getCatalogue().getPrimaryItems()!=null && model.getCatalogue().getPrimaryItems().size()>0){
                            String url=model.getCatalogue().getPrimaryItems().get(0)+model.getCatalogue().getSecondaryItems().get(0).getText();
                            jsonObj.put("thumbnail",url);
                        }
                        else {
                            jsonObj.put("thumbnail", model.getCatalogue().getSecondaryItems().get(0).getText());
                        }
                    }
                    else {
                        jsonObj.put("thumbnail", model.getThumbnail());
                    }
                }
                catch (Exception ee){
                    jsonObj.put("thumbnail", model.getThumbnail());
                }
                bundle.putString("jsondata", jsonObj.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The model stored with setModel is preferred when it has a non-blank name.
                // Otherwise the tapped model is sent, with isResult set to mark that case.
                if ((lastModel != null) && (lastModel.getName() != null) && (lastModel.getName().trim().length() > 0)) {
                    bundle.putSerializable("modeldata", lastModel);
                } else {
                    bundle.putSerializable("modeldata", model);
                    bundle.putBoolean("isResult", true);
                }
            }
            catch (Exception e){
                bundle.putSerializable("modeldata", model);
                bundle.putBoolean("isResult", true);
                e.printStackTrace();
            }

            // The price node goes along unless noprice equals "1" ignoring case. Example: null, ""
            // or "0" attach it, and "1" leaves it out, which matches the layout chosen in
            // bindPrice.
            if (model.getNoprice() == null || (model.getNoprice() != null && (model.getNoprice().trim().length() == 0 || ((model.getNoprice().trim().length() > 0) && !model.getNoprice().equalsIgnoreCase("1"))))) {
                bundle.putSerializable("pricenode", model.getAttrData());
            }
            bundle.putString("city", userCity);
            bundle.putString("area", userArea);
            try {
                if (model.getTabDetails() != null && model.getTabDetails().size() > 0) {
                    // Tab details are added only when the list is non-empty, so the detail screen
                    // gets no key instead of an empty list.
                    bundle.putStringArrayList("tab_details", model.getTabDetails());
                }
            }
            catch (Exception e){e.printStackTrace();}
            // The fragment is opened through the deep-link handler under the product-detail tag,
            // and the bundle is its only input.
            DeepLinkHandler.getInstance().openFragmentScreen(activity, productDetails, bundle, DeepLinkHandler.productDetailTag);
        }
        catch (Exception ex){

        }

    }

    /**
     * Starts contact with the seller. A non-blank call allocation goes through the virtual-number
     * API. Otherwise the phone numbers from the ad info are collected: exactly one opens the
     * dialer directly and logs the call, and several open a dialog to choose from. With no numbers
     * nothing happens.
     */
    public final void sendEnquiry(final ResultPageListModel model, final Activity activity) {

        // The allocation path takes precedence, so the ad info numbers are never read when it is
        // present.
        if (model.getCallalocation() != null && model.getCallalocation().trim().length() > 0) {
            EnquiryRequest enquiryRequest = new EnquiryRequest();

            // The request carries the ad info, ids, paid status and ask-mobile settings, so the
            // API call can handle the SMS or email link itself.
            enquiryRequest.setAccount(model.getAdInfo());
            enquiryRequest.setDocId(model.getDocId());
            enquiryRequest.setCompanyName(model.getName());
            enquiryRequest.setPaidStatus(model.getPaidStatus());
            enquiryRequest.setFrmPage("catalog");
            enquiryRequest.setBdFlag("2");
            enquiryRequest.setAskMobile(model.getAskMobile());
            enquiryRequest.setSmsEmailLink(model.getSmsemaillink());

            ApiRequests.getInstance().dialVirtualNumber(model.getCallalocation(),enquiryRequest,activity);
        } else if (model.getAdInfo() != null) {
            List<CallModelData> list = new ArrayList<>();
            List<String> numberslist = new ArrayList<>();
            // Numbers are gathered in a fixed order: virtual, toll-free, contact, mobile. Each
            // string is split on commas, and blank pieces such as the middle of "111,,222" are
            // skipped.
            if (model.getAdInfo().getVirtualNumbers() != null && model.getAdInfo().getVirtualNumbers().trim().length() > 0) {
                String[] numbers = model.getAdInfo().getVirtualNumbers().split(",");
                if (numbers != null && numbers.length > 0) {
                    for (String number : numbers) {
                        if (number.trim().length() > 0) {
                            CallModelData dataModel = new CallModelData();
                            // The number is stored untrimmed, so " 222" and "222" count as
                            // different entries.
                            dataModel.setPhoneNumber(number);
                            dataModel.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                            dataModel.setContractId(model.getDocId());
                            dataModel.setContractName(model.getName());
                            // Only the first copy of a number is kept. Example: virtual "111,222"
                            // and mobile "222,333" give 111 and 222 as virtual and 333 as mobile,
                            // so a repeated number keeps its type from the earliest list.
                            if (!numberslist.contains(number)) {
                                numberslist.add(number);
                                list.add(dataModel);
                            }
                        }
                    }
                }
            }
            // Toll-free numbers come second, so a number already listed as virtual is not added
            // again as toll-free.
            if (model.getAdInfo().getTollFreeNumbers() != null && model.getAdInfo().getTollFreeNumbers().trim().length() > 0) {
                String[] numbers = model.getAdInfo().getTollFreeNumbers().split(",");
                if (numbers != null && numbers.length > 0) {
                    for (String number : numbers) {
                        if (number.trim().length() > 0) {
                            CallModelData dataModel = new CallModelData();
                            dataModel.setPhoneNumber(number);
                            dataModel.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                            dataModel.setContractId(model.getDocId());
                            dataModel.setContractName(model.getName());
                            if (!numberslist.contains(number)) {
                                numberslist.add(number);
                                list.add(dataModel);
                            }
                        }
                    }
                }
            }
            // Contact numbers come third and skip anything already collected from the virtual or
            // toll-free lists.
            if (model.getAdInfo().getContactNumbers() != null && model.getAdInfo().getContactNumbers().trim().length() > 0) {
                String[] numbers = model.getAdInfo().getContactNumbers().split(",");
                if (numbers != null && numbers.length > 0) {
                    for (String number : numbers) {
                        if (number.trim().length() > 0) {
                            CallModelData dataModel = new CallModelData();
                            dataModel.setPhoneNumber(number);
                            dataModel.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                            dataModel.setContractId(model.getDocId());
                            dataModel.setContractName(model.getName());
                            if (!numberslist.contains(number)) {
                                numberslist.add(number);
                                list.add(dataModel);
                            }
                        }
                    }
                }
            }
            // Mobile numbers come last, so they are added only when no earlier list already has
            // the same string.
            if (model.getAdInfo().getMobileNumbers() != null && model.getAdInfo().getMobileNumbers().trim().length() > 0) {
                String[] numbers = model.getAdInfo().getMobileNumbers().split(",");
                if (numbers != null && numbers.length > 0) {
                    for (String number : numbers) {
                        if (number.trim().length() > 0) {
                            CallModelData dataModel = new CallModelData();
                            dataModel.setPhoneNumber(number);
                            dataModel.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                            dataModel.setContractId(model.getDocId());
                            dataModel.setContractName(model.getName());
                            if (!numberslist.contains(number)) {
                                numberslist.add(number);
                                list.add(dataModel);
                            }
                        }
                    }
                }
            }

            // A single number skips the chooser dialog and goes straight to the dialer.
            if (list.size() == 1) {

                // ACTION_DIAL fills in the dialer without placing the call. NEW_TASK lets the
                // start work from any context.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + list.get(0).getPhoneNumber()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                try{
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    // The event name marks virtual against other numbers and gets the region code
                    // appended when one is set. Example: a virtual number in region "R" logs
                    // "VN_Calls_R".
                    String name="Non_VN_Calls";
                    if (list.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)){
                        name="VN_Calls";
                    }
                    if (Justdialb2bApplication.getInstance().getRegionCode()!=null && Justdialb2bApplication.getInstance().getRegionCode().trim().length()>0){
                        name=name+"_"+Justdialb2bApplication.getInstance().getRegionCode();
                    }
                    map.put("event",name);

                    map.put("referrer",AppUtils.genType+"_catalog");
                    map.put("ll","catalog");

                    if (list.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)){
                        map.put("calltype","VN");
                    }
                    else {
                        map.put("calltype","Actual");
                    }
                    // Common parameters are added last, after the event, referrer, list and
                    // call-type keys.
                    AppUtils.addCommonParams(map);
                    Justdialb2bApplication.getInstance().logFirebaseEvent(activity,map,name);
                }
                catch (Exception e){

                }
                try {

                    // A separate try keeps an analytics failure from affecting the logging above
                    // or the link request below.
                    DeepLinkHandler.getInstance().trackClick("b2brsltpge", "call");

                    LinkedHashMap<String, String> analyticsParams = new LinkedHashMap<>();
                    analyticsParams.put("contractid", list.get(0).getContractId());
                    analyticsParams.put("companyName", list.get(0).getContractName());
                    analyticsParams.put("phoneNo", list.get(0).getPhoneNumber());
                    analyticsParams.put("vnumber", list.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "1" : "0");

                    // Call-specific keys are inserted first, so the shared analytics keys follow
                    // them in insertion order.
                    analyticsParams.putAll(this.buildAnalyticsParams(model));

                    Analytics.getInstance().logEvent(Analytics.getEndpoint(), analyticsParams, Analytics.getInstance(), Analytics.callEvent, -1);
                } catch (Exception ex) {

                }
                try{
                    JSONObject jjsonObject=new JSONObject();

                    // The SMS or email link request is sent only when the model asks for a mobile
                    // number. is_verified is added only for users who have a stored number.
                    if ("1".equals(model.getAskMobile())) {
                        jjsonObject.put("frmpg","catalog");
                        jjsonObject.put("catid",model.getDocId());
                        jjsonObject.put("national_catid",nationalCatId);
                        jjsonObject.put("paidstatus",model.getPaidStatus());
                        jjsonObject.put("docid",model.getDocId());
                        jjsonObject.put("did",model.getDocId());
                        jjsonObject.put("bd","2");
                        jjsonObject.put("b2b","1");
                        jjsonObject.put("ask_mobile", "1");
                        if(AppUtils.hasUserNumber()){
                            jjsonObject.put("is_verified", "1");
                        }

                        jjsonObject.put("sms_email_link", model.getSmsemaillink());
                        //send SMS OR Email link
                        AppUtils.sendSmsEmailLink(jjsonObject);
                    }

                }catch (Exception e){

                }
            } else if (list.size() > 0) {
                // With several numbers the choice is left to the dialog, which gets the list, the
                // JSON and the analytics map.
                DisplayMetrics displayMetrics = new DisplayMetrics();

                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                JSONObject jsonObject=new JSONObject();

                // The JSON stays empty unless the model asks for a mobile number. It is still
                // passed to the dialog in either case, together with the analytics map.
                if ("1".equals(model.getAskMobile())) {
                    try {
                        jsonObject.put("frmpg","catalog");
                        jsonObject.put("catid",model.getDocId());
                        jsonObject.put("ncatid",nationalCatId);
                        jsonObject.put("national_catid",nationalCatId);
                        jsonObject.put("paidstatus",model.getPaidStatus());
                        jsonObject.put("docid",model.getDocId());
                        jsonObject.put("did",model.getDocId());
                        jsonObject.put("bd","2");
                        jsonObject.put("b2b","1");
                        jsonObject.put("ask_mobile", "1");
                        if(AppUtils.hasUserNumber()){
                            jsonObject.put("is_verified", "1");
                        }
                        jsonObject.put("sms_email_link", model.getSmsemaillink());

                    }
                    catch (Exception e){

                    }
                }
                LinkedHashMap<String, String> analyticsParams = this.buildAnalyticsParams(model);
                // Both analytics and the link request are handed to the dialog instead of being
                // sent here, so nothing is logged until the user picks a number.
                DeepLinkHandler.getInstance().showCallListDialog(list,activity,"","", jsonObject,analyticsParams);
            }
        }
    }
}
