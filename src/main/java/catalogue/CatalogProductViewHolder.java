/*
 * Binds one catalog product card in a RecyclerView list and lets the card act as a playable item
 * for inline video. bindCard stores the activity and a ListingActions config, then fills the
 * thumbnail, spec lines, title, price row and call or link buttons from a ResultPageListModel.
 * bind sets the media URI, position and listener that playback needs. play creates a
 * PlayerController once and registers playerListener, whose state callbacks switch between the
 * play button, the thumbnail and the video; release detaches and drops the controller. Clicks lead
 * to openProductDetails, to openBusinessLink (which sends users without a stored number to login
 * first) or to dialContacts.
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
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.View;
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
import app.filter.DisplayOption;
import app.filter.EnquiryRequest;
import app.filter.ListingActions;
import app.filter.ResultPageListModel;
import app.filter.VideoItem;
import app.home.ItemActionListener;
import app.network.ApiRequests;
import app.resources.AppUtils;
import app.resources.ColorRes;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.R;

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

import q2.CueGroup;

import w2.MediaTrack;

import yb.PlaybackState;
import yb.PlayerEventListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CatalogProductViewHolder extends RecyclerView.ViewHolder implements PlayableItem {

    /**
     * Child views are looked up once in the constructor and reused on every rebind, because
     * RecyclerView recycles this holder across items. Each bind therefore has to set the text,
     * visibility and click listener that the new item needs.
     */
    public JdCustomTextView titleText;
    public JdCustomTextView attributeOneText;
    public JdCustomTextView attributeTwoText;
    public JdCustomTextView priceText;
    public RelativeLayout dialContainer;
    public RelativeLayout linkContainer;
    public ImageView thumbnailView;
    public LinearLayout actionContainer;
    public JdCustomTextView actionText;
    public JdCustomTextView secondaryActionText;
    public JdCustomTextView badgeText;
    public PlayerView playerView;
    public RelativeLayout detailsContainer;

    /**
     * Size values copied from DrawableIds constants when the holder is built; they do not change
     * with the bound item.
     */
    public int thumbWidth;
    public int thumbHeight;
    public int iconWidth;
    public int iconHeight;
    /**
     * Null until play() first passes its gate. release() sets it back to null, so the next play()
     * builds a fresh controller for the current mediaUri.
     */
    public PlayerController playerController;
    /**
     * Parsed from the item URL in bind(); play() starts a player only when this is non-null.
     */
    public Uri mediaUri;
    /**
     * The same URL string as mediaUri, kept unparsed.
     */
    public String mediaKey;
    public VideoItem item;
    /**
     * Captured by bindCard before updateActionButtons runs, because that method reads
     * catalogConfig from the field rather than from a parameter. Every read of catalogConfig
     * checks it for null first.
     */
    public Activity activity;
    public ListingActions catalogConfig;
    /**
     * Shown whenever playback is not running and hidden once it starts. Its click listener is
     * replaced both in play() and when the player reaches the ready state.
     */
    public AppCompatImageView playButton;
    /**
     * Set by bind(). It is notified with position whenever playback starts or the play button is
     * tapped, and in the ready state its hasMore() result decides whether playback may continue.
     */
    public ItemActionListener listener;
    public int position;
    /**
     * Records that the user tapped play for the item currently bound. bind() clears it, so a
     * recycled holder does not inherit a tap from its previous item. Together with the autoplay
     * flag, it gates both play() and the ready-state handling in playerListener.
     */
    public boolean userStartedPlayback=false;
    /**
     * Looks up every child view once and copies the fixed size constants. Later binds only change
     * the content of these views.
     */
    public CatalogProductViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.Name);
        attributeOneText = itemView.findViewById(R.id.product_text_one);
        attributeTwoText = itemView.findViewById(R.id.product_text_two);
        priceText = itemView.findViewById(R.id.price); // This is for price + node1 + node2 combined
        dialContainer=itemView.findViewById(R.id.rel_dial);
        linkContainer=itemView.findViewById(R.id.rel_link);
        thumbnailView = itemView.findViewById(R.id.product_image);
        actionContainer = itemView.findViewById(R.id.cl_cta_one);
        actionText = itemView.findViewById(R.id.cl_cta_one_txt);
        secondaryActionText = itemView.findViewById(R.id.tv_fallback_button_text);
        badgeText = itemView.findViewById(R.id.tv_catalog_pin);
        thumbWidth = DrawableIds.thumbWidth;
        thumbHeight = DrawableIds.thumbHeight;
        iconWidth = DrawableIds.iconWidth;
        iconHeight = DrawableIds.iconHeight;
        playButton = itemView.findViewById(R.id.btn_play);
        playerView = itemView.findViewById(R.id.video_view);
        detailsContainer = itemView.findViewById(R.id.rel_info);
    }

    @Override
    public void release() {
        if (playerController != null) {
            playerController.removeEventListener(playerListener);
            playerController.release();
            playerController = null;
        }
    }

    @Override
    public void play(Container container, PlaybackState lastPlaybackState) {

        if (mediaUri != null&&(DeepLinkHandler.getInstance().isAutoplayEnabled()||userStartedPlayback )) {
            playerView.setVisibility(View.VISIBLE);

            // Creating and registering only when the field is null means repeated play() calls
            // reuse one controller and never add playerListener twice.
            if (playerController == null) {
                playerController = new PlayerController(this, mediaUri);
                playerController.addEventListener(playerListener);
            }
            // The container and the saved playback state pass straight to the controller; this
            // holder keeps no playback position of its own.
            playerController.play(container, lastPlaybackState);
        } else {
            // Hiding the player view here is what usually sends a later tap into the
            // requestPlayback branch below. The view becomes visible again through bind(), the
            // first branch above, or the ready-state callback.
            playerView.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            try {
                // The handler is reinstalled on every gated play() call and replaces any earlier
                // one. The ready-state callback later replaces it again with one that only
                // notifies the listener.
                playButton.setOnClickListener(v -> {
                    try {

                        // A visible player view with an attached player can be resumed in place by
                        // setting playWhenReady, with no further round trip through the container.
                        if (playerView != null && playerView.getVisibility() == View.VISIBLE && playerView.getPlayer() != null) {

                        playButton.setVisibility(View.GONE);
                            userStartedPlayback=true;
                            playerView.getPlayer().setPlayWhenReady(true);
                            listener.onItemClick(position);

                    }
                        else {
                            playButton.setVisibility(View.GONE);
                            // Set before requestPlayback so the play() call it triggers passes the
                            // autoplay gate.
                            userStartedPlayback=true;
                            container.requestPlayback();
                            // The listener hears about the tap right after the request, whether or
                            // not playback has actually begun.
                            listener.onItemClick(position);
                        }
                    } catch (Exception ex) {
                    }
                });
            } catch (Exception ex) {
            }
        }

    }


    @Override
    public View getPlayerView() {
        return playerView;
    }

    @Override
    public boolean isVisibleEnough() {
        // The card becomes eligible for playback once at least 70 percent of its area is visible
        // inside its parent. For example, a card fully visible in width with 300 of its 400 px
        // height on screen gives 0.75 and qualifies, while 250 px gives 0.625 and does not.
        return ViewUtils.getVisibleAreaRatio(this, itemView.getParent()) >= 0.7;
    }

    @Override
    public PlaybackState getPlaybackState() {
        // Without a controller, a new default PlaybackState is returned, so callers never receive
        // null.
        if (playerController != null) {
            return playerController.getPlaybackState();
        }
        return new PlaybackState();
    }

    @Override
    public void stopPlayback() {
        if (playerController != null) {
            playerController.stop();
        }
    }

    @Override
    public int getPlayerOrder() {
        return getAdapterPosition();
    }

    @Override
    public boolean isPlaying() {
        if (playerController != null) {
            return playerController.isPlaying();
        }
        return false;
    }

    /**
     * Users with a stored phone number get the item's shared URL in an in-app web view. Others are
     * sent to B2BLogin for a result under request code 100. The intent carries a JSON string that
     * names this flow as the caller, gives the URL to open afterwards and sets a flag that hides
     * some login choices. Handling that result is left to the hosting activity.
     */
    public void openBusinessLink(ResultPageListModel item, Activity activity) {
        try {
            if (AppUtils.hasUserNumber()) {
                AppUtils.openInWebView(activity, item.getSharedtUrl());
            } else {
                Intent intent = new Intent(activity, B2BLogin.class);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("calledFrom", "b2blink");
                    jsonObject.put("redirectlink", item.getSharedtUrl());
                    jsonObject.put("hidegooglefacebooklogin", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The extra is the JSON object's string form, so the login screen must parse it
                // back. If one of the puts above failed, the object simply lacks that key.
                intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsonObject.toString());
                activity.startActivityForResult(intent, 100);
            }
        }
        catch (Exception ex){
        }
    }



    /**
     * Must run before play(), which reads the mediaUri, listener and position set here. Clearing
     * userStartedPlayback first means a recycled card starts out gated by the autoplay setting
     * alone. Both the thumbnail and the player view are made visible; the ready-state callback
     * later decides which one stays in front.
     */
    public void bind(int pos,VideoItem videoItem, ItemActionListener listener) {
        userStartedPlayback=false;
        item = videoItem;
        this.listener = listener;
        position=pos;
        mediaKey = videoItem.getUrl();
        // Uri.parse throws on a null string, so the item must supply a URL.
        mediaUri = Uri.parse(item.getUrl());
        thumbnailView.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.VISIBLE);
        // The shutter color comes from the application instance's resources rather than from the
        // activity.
        playerView.setShutterBackgroundColor(Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.shutterBackground));
    }



    /**
     * Builds a fresh, insertion-ordered map for call tracking. It holds fixed literal keys and
     * values, the item's paid status, and three stored preferences read with defaults: an empty
     * city, "+91" as the country code and an empty user name. dialContacts merges this map into
     * the single-number tracking call and passes it to the call list dialog.
     */
    public LinkedHashMap buildAnalyticsParams(ResultPageListModel item) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("ll", "catalog");
        params.put("frmpg", "catalog");
        params.put("bd", "2");

        params.put("pstatus", item.getPaidStatus());

        params.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
        params.put("wap", "21");
        params.put("isdcode", "isdcode");
        params.put("mobtyp", "21");
        params.put("source", "2");
        params.put("native", "1");
        params.put("version", "243");

        params.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "+91"));
        params.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));

        return params;
    }

    @Override
    public void pause() {
        // Pauses without releasing; nothing happens when no controller exists.
        if (playerController != null) {
            playerController.pause();
        }
    }

    /**
     * Animates the player view's alpha to fully opaque over 600 ms and hides the thumbnail at
     * once, not after the fade. setListener(null) clears any listener an earlier animation left on
     * the view's shared animator.
     */
    public final void fadeInVideo() {
        try {
            playerView.animate()
                    .alpha(1f)
                    .setDuration(600)
                    .setListener(null);
            thumbnailView.setVisibility(View.GONE);
        } catch (Exception ex) {
        }
    }

    /**
     * Stores the activity and config before anything else, because updateActionButtons reads
     * catalogConfig from the field. The thumbnail is picked in order: the video thumbnail through
     * the sized loader, then the item thumbnail through the basic loader, then a default product
     * image through Glide. Blank strings count as missing. Each later step sits in its own try
     * block, so a failure in one still lets the rest bind.
     */
    public void bindCard(final Activity activity, final ResultPageListModel item, int index, ListingActions CatalogBdges, final ResultPageListModel detailInfoModel){
        try {

            this.activity=activity;
            this.catalogConfig = CatalogBdges;
            if (item.getVideoData() != null
                    && item.getVideoData().getThumbnail() != null
                    && !item.getVideoData().getThumbnail().trim().isEmpty()) {

                // The width and height are passed as zero; the loader type argument is what
                // differs between the two loader calls.
                ImageLoader.getInstance().loadImageByType(thumbnailView,
                        item.getVideoData().getThumbnail(),
                        0,
                        0,
                        ImageLoader.typeSized,
                        DrawableIds.placeholder, Priority.HIGH
                );
            } else if (item.getThumbnail() != null
                    && !item.getThumbnail().trim().isEmpty()) {
                ImageLoader.getInstance().loadImageByType(thumbnailView,
                        item.getThumbnail(),
                        0,
                        0,
                        ImageLoader.typeBasic,
                        DrawableIds.placeholder, Priority.HIGH
                );
            } else {
                Glide.with(Justdialb2bApplication.getInstance())
                        .load(ColorRes.defaultProductImage)
                        .into(thumbnailView);
            }
        }catch (Exception ex){
        }

        // bindAttributes handles its own failures by hiding both spec lines, so it needs no try
        // block here.
        bindAttributes(item, activity);

        try {
            AppUtils.bindSpannedText(item, activity, badgeText);
        } catch (Exception e) {
        }

        try {

            // A blank or null name leaves titleText unchanged from whatever it last showed.
            if (item.getName() != null && item.getName().trim().length() > 0) {
                titleText.setText(item.getName());
            }

            // The price row appears only when attribute data exists. bindPriceRow then picks the
            // no-price or the priced layout; without attribute data the row is hidden.
            if (item.getAttrData() != null) {
                bindPriceRow(item,activity,detailInfoModel);
                priceText.setVisibility(View.VISIBLE);

            } else {
                priceText.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            updateActionButtons(item, activity);
        } catch (Exception ex) {
        }

        // Tapping the info area opens the detail screen with both models; openProductDetails
        // prefers detailInfoModel when it carries a name.
        detailsContainer.setOnClickListener(v -> {
            openProductDetails(activity,item,detailInfoModel);
        });
    }

    /**
     * Builds the argument Bundle for ProductDetailsFragment2 and opens it through DeepLinkHandler
     * under productDetailTag. The bundle gets fixed flags, identifiers and search text from the
     * item, a small JSON with name and thumbnail, the model to show, the price node, city, area
     * and tab details. Each group has its own try block, so a failure drops only that group's
     * keys. The exception is a failure of both modeldata attempts, which returns without opening
     * anything.
     */
    public final void openProductDetails(Activity activity, ResultPageListModel item, ResultPageListModel detailsModel) {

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
                // Picks the thumbnail. When the catalogue index is above zero and primary items
                // exist, it uses the first primary item joined directly to the first secondary
                // item's text. When the index is above zero but there are no primary items, it
                // uses the first secondary item's text alone. Otherwise it uses the item
                // thumbnail. Any exception here, such as a null index or an empty secondary list,
                // falls back to the item thumbnail.
                JSONObject thumbJson = new JSONObject();
                thumbJson.put("name", item.getName());
                try {
                    if (item.getCatalogue() != null && item.getCatalogue().getIndex().intValue() > 0) {
                        if (item.getCatalogue().getPrimaryItems() != null && item.getCatalogue().getPrimaryItems().size() > 0) {
                            thumbJson.put("thumbnail",  item.getCatalogue().getPrimaryItems().get(0)+item.getCatalogue().getSecondaryItems().get(0).getText());
                        } else {
                            thumbJson.put("thumbnail", item.getCatalogue().getSecondaryItems().get(0).getText());
                        }
                    } else {
                        thumbJson.put("thumbnail", item.getThumbnail());
                    }
                } catch (Exception e) {
                    thumbJson.put("thumbnail",  item.getThumbnail());
                }
                bundle.putString("jsondata", thumbJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A detail model counts only when its name is non-blank. Otherwise the list item
                // itself is stored, with isResult set to true alongside it.
                if (detailsModel != null && detailsModel.getName() != null && detailsModel.getName().trim().length() > 0) {
                    bundle.putSerializable("modeldata", detailsModel);
                } else {
                    bundle.putSerializable("modeldata", item);
                    bundle.putBoolean("isResult", true);
                }
            } catch (Exception e) {
                try {
                    bundle.putSerializable("modeldata", item);
                    bundle.putBoolean("isResult", true);
                    e.printStackTrace();
                } catch (Exception ex) {
                    // If even the fallback model cannot be stored, the method returns before the
                    // fragment is opened.
                    return;
                }
            }
            try {
                // Adds pricenode unless noprice equals "1" ignoring case. Tracing it: null, "", "
                // " and "0" all add the node, while "1" skips it. " 1" still adds it, because the
                // equality test does not trim. The stored value is the item's attribute data,
                // which may itself be null.
                if (item.getNoprice() == null || (item.getNoprice() != null && (item.getNoprice().trim().length() == 0 || (item.getNoprice().trim().length() > 0 && !item.getNoprice().equalsIgnoreCase("1"))))) {
                    bundle.putSerializable("pricenode", item.getAttrData());
                }
                bundle.putString("city", item.getCity());
                bundle.putString("area", item.getArea());
                try {
                    // tab_details is added only when the list is non-empty, so the fragment sees
                    // the key absent rather than empty.
                    if (item.getTabDetails() != null && item.getTabDetails().size() > 0) {
                        bundle.putStringArrayList("tab_details", item.getTabDetails());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The fragment is opened only after every key above is set; an exception from the
                // opener is caught and nothing is shown.
                DeepLinkHandler.getInstance().openFragment(activity, productDetailsFragment, bundle, DeepLinkHandler.productDetailTag);
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }

    }

    /**
     * Takes one of two routes. A non-blank call allocation builds an EnquiryRequest from the item
     * and passes it, together with that value, to ApiRequests.dialVirtualNumber. Otherwise, when
     * ad info exists, it gathers numbers from four comma-separated lists: exactly one number opens
     * the dialer, several show a chooser dialog, and none does nothing. With neither call
     * allocation nor ad info, the method does nothing.
     */
    public final void dialContacts(ResultPageListModel item,  Activity activity) {

        if (item.getCallalocation() != null && item.getCallalocation().trim().length() > 0) {
            // The request carries the item's ad info, document id, name, paid status, ask-mobile
            // flag and SMS/email link, tagged with the catalog page and the same "2" bd flag that
            // buildAnalyticsParams uses.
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

            // tempNumberList holds the raw number strings already added, so the same number is not
            // listed twice across the four lists. The lists are read in the order virtual,
            // toll-free, contact, mobile, so a number found in two lists keeps the type of the
            // earlier one. For example, "123" in both the virtual and the contact list yields one
            // entry of virtual type.
            ArrayList<CallModelData> callsList = new ArrayList<CallModelData>();
            ArrayList<String> tempNumberList = new ArrayList<String>();

            if (item.getAdInfo().getVirtualNumbers() != null && item.getAdInfo().getVirtualNumbers().trim().length() > 0) {
                // String.split drops trailing empty pieces, and blank middle pieces are skipped
                // below, so "11,,22," yields two numbers. Numbers are stored and compared
                // untrimmed, so "11" and " 11" both survive.
                String splitArray[] = item.getAdInfo().getVirtualNumbers().split(",");
                if (splitArray != null && splitArray.length > 0) {
                    for (String currentNo : splitArray) {
                        if (currentNo.trim().length() > 0) {
                            CallModelData callModel = new CallModelData();
                            callModel.setPhoneNumber(currentNo);
                            callModel.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                            callModel.setContractId(item.getDocId());
                            callModel.setContractName(item.getName());
                            if (!tempNumberList.contains(currentNo)) {
                                tempNumberList.add(currentNo);
                                callsList.add(callModel);
                            }
                        }
                    }
                }
            }

            // Same collection as the virtual list, tagged with the toll-free type.
            if (item.getAdInfo().getTollFreeNumbers() != null && item.getAdInfo().getTollFreeNumbers().trim().length() > 0) {
                String splitArray[] = item.getAdInfo().getTollFreeNumbers().split(",");
                if (splitArray != null && splitArray.length > 0) {
                    for (String currentNo : splitArray) {
                        if (currentNo.trim().length() > 0) {
                            CallModelData callModel = new CallModelData();
                            callModel.setPhoneNumber(currentNo);
                            callModel.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                            callModel.setContractId(item.getDocId());
                            callModel.setContractName(item.getName());
                            if (!tempNumberList.contains(currentNo)) {
                                tempNumberList.add(currentNo);
                                callsList.add(callModel);
                            }
                        }
                    }
                }
            }

            // Same collection again, tagged with the contact type.
            if (item.getAdInfo().getContactNumbers() != null && item.getAdInfo().getContactNumbers().trim().length() > 0) {
                String splitArray[] = item.getAdInfo().getContactNumbers().split(",");
                if (splitArray != null && splitArray.length > 0) {
                    for (String currentNo : splitArray) {
                        if (currentNo.trim().length() > 0) {
                            CallModelData callModel = new CallModelData();
                            callModel.setPhoneNumber(currentNo);
                            callModel.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                            callModel.setContractId(item.getDocId());
                            callModel.setContractName(item.getName());
                            if (!tempNumberList.contains(currentNo)) {
                                tempNumberList.add(currentNo);
                                callsList.add(callModel);
                            }
                        }
                    }
                }
            }

            // Same collection again, tagged with the mobile type.
            if (item.getAdInfo().getMobileNumbers() != null && item.getAdInfo().getMobileNumbers().trim().length() > 0) {
                String splitArray[] = item.getAdInfo().getMobileNumbers().split(",");
                if (splitArray != null && splitArray.length > 0) {
                    for (String currentNo : splitArray) {
                        if (currentNo.trim().length() > 0) {
                            CallModelData callModel = new CallModelData();
                            callModel.setPhoneNumber(currentNo);
                            callModel.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                            callModel.setContractId(item.getDocId());
                            callModel.setContractName(item.getName());
                            if (!tempNumberList.contains(currentNo)) {
                                tempNumberList.add(currentNo);
                                callsList.add(callModel);
                            }
                        }
                    }
                }
            }

            // With exactly one number, ACTION_DIAL opens the dialer prefilled with it, so the user
            // confirms the call rather than it being placed directly. Two separate tracking blocks
            // follow, each in its own try block, so one failing does not skip the other.
            if (callsList.size() == 1) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + callsList.get(0).getPhoneNumber()));
                // setFlags replaces any flags already on the intent with this single flag.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(callIntent);

                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                    // The event name is "VN_Calls" for a virtual number and "Non_VN_Calls"
                    // otherwise, with "_" and the region code appended when one is set. A virtual
                    // number with region code R therefore logs "VN_Calls_R". The same name serves
                    // as both the event param and the logged event.
                    String action = "Non_VN_Calls";
                    if (callsList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                        action = "VN_Calls";
                    }
                    if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
                        action += "_" + Justdialb2bApplication.getInstance().getRegionCode();
                    }
                    params.put("event", action);
                    // referrer joins AppUtils.genType with "_catalog".
                    params.put("referrer", AppUtils.genType + "_catalog");
                    params.put("ll", "catalog");
                    if (callsList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                        params.put("calltype", "VN");
                    } else {
                        params.put("calltype", "Actual");
                    }
                    // addCommonParams adds shared keys to the same map before the application
                    // instance logs it.
                    AppUtils.addCommonParams(params);
                    Justdialb2bApplication.getInstance().logFirebaseEvent(activity, params, action);
                } catch (Exception e) {
                }

                try {
                    // This second record first counts the click. It then sends the contract id,
                    // company name, dialed number and a vnumber flag of "1" or "0", followed by
                    // buildAnalyticsParams. putAll adds those keys after the contract keys, and
                    // any key present in both takes the later value.
                    DeepLinkHandler.getInstance().trackClick("catalog", "call");
                    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                    params.put("contractid", callsList.get(0).getContractId());
                    params.put("companyName", callsList.get(0).getContractName());
                    params.put("phoneNo", callsList.get(0).getPhoneNumber());
                    if (callsList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                        params.put("vnumber", "1");
                    } else {
                        params.put("vnumber", "0");
                    }
                    params.putAll(buildAnalyticsParams(item));

                    Analytics.getInstance().track(Analytics.getSource(), params,
                            Analytics.getInstance(), Analytics.trackTag, -1);

                } catch (Exception ex) {
                }
            } else if (callsList.size() > 0) {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                // eventsubmit stays an empty JSON object unless the ask-mobile branch fills it,
                // and it is passed to the dialog either way.
                JSONObject eventsubmit = new JSONObject();
                // The SMS/email link request is sent only when askMobile is exactly "1" and the
                // link is non-empty. It fires before the dialog opens, whichever number the user
                // later picks.
                if ("1".equals(item.getAskMobile())) {

                    if (item.getSmsemaillink() != null && item.getSmsemaillink().length() > 0) {
                        try {
                            eventsubmit.put("frmpg", "catalog");
                            eventsubmit.put("catid", item.getDocId());
                            eventsubmit.put("ncatid", item.getNcatid());
                            eventsubmit.put("national_catid", item.getNcatid());
                            eventsubmit.put("paidstatus", item.getPaidStatus());
                            eventsubmit.put("docid", item.getDocId());
                            eventsubmit.put("did", item.getDocId());
                            eventsubmit.put("frmpg", "catalog");
                            eventsubmit.put("bd", "2");
                            eventsubmit.put("b2b", "1");
                            eventsubmit.put("ask_mobile", "1");

                            // is_verified is added only for users with a stored number; otherwise
                            // the key is absent rather than "0".
                            if (AppUtils.hasUserNumber()) {
                                eventsubmit.put("is_verified", "1");
                            }

                            eventsubmit.put("sms_email_link", item.getSmsemaillink());
                            AppUtils.sendSmsEmailLink(eventsubmit);
                        } catch (Exception ex) {
                        }
                    }
                }

                // The dialog receives the full deduplicated list, two empty strings, the link
                // payload and a freshly built analytics map.
                DeepLinkHandler.getInstance().showCallListDialog(callsList, activity, "", "", eventsubmit, buildAnalyticsParams(item));
            }
        }
    }

    /**
     * Decides which of the dial and link buttons show and what they do. The inputs are: canCall
     * being "1", whether ad info exists, whether it holds toll-free, mobile or contact numbers,
     * whether the item has vertical data beans, and whether the config's getCityName() is "1" with
     * a non-blank fallback title. Both buttons start hidden, so each branch turns on only what it
     * needs. Virtual numbers alone do not count as callable here, although dialContacts would use
     * them.
     */
    public final void updateActionButtons(ResultPageListModel item, Activity activity) {
        try {
            // Reset base state
            dialContainer.setVisibility(View.GONE);
            linkContainer.setVisibility(View.GONE);

            // With canCall "1" and callable numbers, dial is always shown and wired to
            // dialContacts. The link button then appears with the first bean's button text when
            // beans exist, or else with the config fallback title when the flag allows. Failing
            // both, it stays hidden with its click cleared.
            if (item.getCanCall() != null && item.getCanCall().equals("1")) {
                if (item.getAdInfo() != null) {
                    if ((item.getAdInfo().getTollFreeNumbers() != null && item.getAdInfo().getTollFreeNumbers().trim().length() > 0) || (item.getAdInfo().getMobileNumbers() != null && item.getAdInfo().getMobileNumbers().trim().length() > 0) || (item.getAdInfo().getContactNumbers() != null && item.getAdInfo().getContactNumbers().trim().length() > 0)) {

                        dialContainer.setVisibility(View.VISIBLE);

                        // The primary label changes only for a non-blank fallback subtitle;
                        // otherwise it keeps its current text.
                        if(catalogConfig!=null &&catalogConfig.getFallbackSubtitle()!=null &&catalogConfig.getFallbackSubtitle().trim().length()>0){
                            actionText.setText(catalogConfig.getFallbackSubtitle());
                        }

                        if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0) {
                            secondaryActionText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                            actionContainer.setVisibility(View.VISIBLE);
                            dialContainer.setVisibility(View.VISIBLE);
                            linkContainer.setVisibility(View.VISIBLE);
                            linkContainer.setOnClickListener((v) -> {
                                try {
                                    openBusinessLink(item, activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        } else if (catalogConfig != null && catalogConfig.getCityName().equals("1") && catalogConfig.getFallbackTitle() != null && catalogConfig.getFallbackTitle().trim().length() > 0) {
                            secondaryActionText.setText(catalogConfig.getFallbackTitle());
                            actionContainer.setVisibility(View.VISIBLE);
                            dialContainer.setVisibility(View.VISIBLE);
                            linkContainer.setVisibility(View.VISIBLE);
                            linkContainer.setOnClickListener((v) -> {
                                try {
                                    openBusinessLink(item, activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });

                        } else {
                            actionContainer.setVisibility(View.VISIBLE);
                            dialContainer.setVisibility(View.VISIBLE);
                            linkContainer.setVisibility(View.GONE);
                            // Clearing the click listener keeps a hidden link from holding a
                            // handler that a previous item installed.
                            linkContainer.setOnClickListener(null);
                        }
                        dialContainer.setOnClickListener((v) -> {
                            dialContacts(item, activity);
                        });
                    } else {
                        if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0) {
                            if (catalogConfig != null && catalogConfig.getCityName().equals("1") && catalogConfig.getFallbackTitle() != null && catalogConfig.getFallbackTitle().trim().length() > 0) {
                                actionText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                                secondaryActionText.setText(catalogConfig.getFallbackTitle());
                                actionContainer.setVisibility(View.VISIBLE);
                                dialContainer.setVisibility(View.VISIBLE);
                                linkContainer.setVisibility(View.VISIBLE);
                                linkContainer.setOnClickListener((v) -> {
                                    try {
                                        openBusinessLink(item, activity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                                dialContainer.setOnClickListener((v) -> {
                                    try {
                                        dialContacts(item, activity);
                                    } catch (Exception e) {
                                    }
                                });
                            } else {
                                secondaryActionText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                                actionContainer.setVisibility(View.VISIBLE);
                                dialContainer.setVisibility(View.GONE);
                                linkContainer.setVisibility(View.VISIBLE);
                                linkContainer.setOnClickListener((v) -> {
                                    try {
                                        openBusinessLink(item, activity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        } else if (catalogConfig != null && catalogConfig.getCityName().equals("1") && catalogConfig.getFallbackTitle() != null && catalogConfig.getFallbackTitle().trim().length() > 0) {
                            secondaryActionText.setText(catalogConfig.getFallbackTitle());
                            actionContainer.setVisibility(View.VISIBLE);
                            dialContainer.setVisibility(View.GONE);
                            linkContainer.setVisibility(View.VISIBLE);
                            linkContainer.setOnClickListener((v) -> {
                                try {
                                    openBusinessLink(item, activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    }
                } else {
                    if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0) {
                        if (catalogConfig != null && catalogConfig.getCityName().equals("1") && catalogConfig.getFallbackTitle() != null && catalogConfig.getFallbackTitle().trim().length() > 0) {
                            actionText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                            secondaryActionText.setText(catalogConfig.getFallbackTitle());
                            actionContainer.setVisibility(View.VISIBLE);
                            dialContainer.setVisibility(View.VISIBLE);
                            linkContainer.setVisibility(View.VISIBLE);
                            linkContainer.setOnClickListener((v) -> {
                                try {
                                    openBusinessLink(item, activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                            dialContainer.setOnClickListener((v) -> {
                                try {
                                    dialContacts(item, activity);
                                } catch (Exception e) {
                                }
                            });
                        } else {
                            secondaryActionText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                            actionContainer.setVisibility(View.VISIBLE);
                            dialContainer.setVisibility(View.GONE);
                            linkContainer.setVisibility(View.VISIBLE);
                            linkContainer.setOnClickListener((v) -> {
                                try {
                                    openBusinessLink(item, activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    } else if (catalogConfig != null && catalogConfig.getCityName().equals("1") && catalogConfig.getFallbackTitle() != null && catalogConfig.getFallbackTitle().trim().length() > 0) {
                        secondaryActionText.setText(catalogConfig.getFallbackTitle());
                        actionContainer.setVisibility(View.VISIBLE);
                        dialContainer.setVisibility(View.GONE);
                        linkContainer.setVisibility(View.VISIBLE);
                        linkContainer.setOnClickListener((v) -> {
                            try {
                                openBusinessLink(item, activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                    } else {
                        actionContainer.setVisibility(View.GONE);
                    }
                }
            } else {
                if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0) {
                    if (catalogConfig != null && catalogConfig.getCityName().equals("1") && catalogConfig.getFallbackTitle() != null && catalogConfig.getFallbackTitle().trim().length() > 0) {
                        actionText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                        secondaryActionText.setText(catalogConfig.getFallbackTitle());
                        actionContainer.setVisibility(View.VISIBLE);
                        dialContainer.setVisibility(View.VISIBLE);
                        linkContainer.setVisibility(View.VISIBLE);
                        linkContainer.setOnClickListener((v) -> {
                            try {
                                openBusinessLink(item, activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        dialContainer.setOnClickListener((v) -> {
                        });
                    } else {
                        secondaryActionText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                        actionContainer.setVisibility(View.VISIBLE);
                        dialContainer.setVisibility(View.GONE);
                        linkContainer.setVisibility(View.VISIBLE);
                        linkContainer.setOnClickListener((v) -> {
                            try {
                                openBusinessLink(item, activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                } else if (catalogConfig != null && catalogConfig.getCityName().equals("1") && catalogConfig.getFallbackTitle() != null && catalogConfig.getFallbackTitle().trim().length() > 0) {
                    secondaryActionText.setText(catalogConfig.getFallbackTitle());
                    actionContainer.setVisibility(View.VISIBLE);
                    dialContainer.setVisibility(View.GONE);
                    linkContainer.setVisibility(View.VISIBLE);
                    linkContainer.setOnClickListener((v) -> {
                        try {
                            openBusinessLink(item, activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the priced row from up to three styled parts: node1 parsed as HTML with a trailing
     * space, then node2 when non-blank, then the struck-through nameln after two spaces. node1 is
     * sized from node1font with a 16 dp default and gets FontSpan(3) and priceColor. node2 is
     * sized from node2font with a 14 dp default and gets FontSpan(1) and priceUnitColor. Tapping
     * the row opens the detail screen.
     */
    public final void bindPriceText(ResultPageListModel item, Activity activity,ResultPageListModel detailInfoModel) {
        try {
            SpannableStringBuilder dynamicNodeString = new SpannableStringBuilder();
            // A null node1 becomes just the single space, so node2 and nameln still follow it.
            SpannableString price = new SpannableString(Html.fromHtml((item.getAttrData().getNode1() != null ? item.getAttrData().getNode1() : "") + " "));

            try {
                if (item.getAttrData().getNode1font() != null && item.getAttrData().getNode1font().trim().length() > 0) {
                    // Font values are whole dp counts scaled by screen density and truncated: "18"
                    // gives 36 px at density 2.0 and 47 px at 2.625. A value such as "16.5" fails
                    // Integer.parseInt and falls to the catch, which applies the 16 dp default.
                    int fontSize = (int) (Integer.parseInt(item.getAttrData().getNode1font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                    price.setSpan(new AbsoluteSizeSpan(fontSize), 0, price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    price.setSpan(new AbsoluteSizeSpan((int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } catch (Exception ex) {
                price.setSpan(new AbsoluteSizeSpan((int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            price.setSpan(new FontSpan(3), 0, price.length(), 0);
            price.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.priceColor)), 0, price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            dynamicNodeString.append(price);

            if (item.getAttrData().getNode2() != null && item.getAttrData().getNode2().trim().length() > 0) {
                // node2 is already known to be non-blank here, so the string handed to HTML
                // parsing holds real text.
                SpannableString node2 = new SpannableString(Html.fromHtml("" + item.getAttrData().getNode2()));

                try {
                    if (item.getAttrData().getNode2font() != null && item.getAttrData().getNode2font().trim().length() > 0) {
                        int fontSize = (int) (Integer.parseInt(item.getAttrData().getNode2font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                        node2.setSpan(new AbsoluteSizeSpan(fontSize), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        node2.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                } catch (Exception ex) {
                    node2.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                node2.setSpan(new FontSpan(1), 0, node2.length(), 0);
                node2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.priceUnitColor)), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                dynamicNodeString.append(node2);
            }

            try {
                // The struck-through value gets a fixed 13 dp size, FontSpan(1) and a fixed parsed
                // color, and is set off from the price by two spaces.
                if (item.getNameln() != null && item.getNameln().trim().length() > 0) {

                    SpannableString priceLN = new SpannableString(item.getNameln());
                    priceLN.setSpan(new StrikethroughSpan(), 0, priceLN.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    priceLN.setSpan(
                            new AbsoluteSizeSpan(
                                    (int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)
                            ),
                            0,
                            priceLN.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    );

                    priceLN.setSpan(
                            new FontSpan(1),
                            0,
                            priceLN.length(),
                            0
                    );

                    priceLN.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#788898")),
                            0,
                            priceLN.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    );

                    dynamicNodeString.append("  ");
                    dynamicNodeString.append(priceLN);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // LinkMovementMethod lets any link spans produced by the HTML parts respond to taps
            // inside the text.
            priceText.setMovementMethod(LinkMovementMethod.getInstance());
            priceText.setText(dynamicNodeString, TextView.BufferType.SPANNABLE);
            // Each bind installs a new click listener, replacing the one from the previous item.
            priceText.setOnClickListener(v -> {
                try {
                    openProductDetails(activity,item,detailInfoModel);
                }
                catch (Exception e){}
            });

        } catch (Exception ex) {
        }
    }

    /**
     * Chooses the price layout. When noprice is "1" ignoring case, node2 is shown as a label in
     * noPriceColor with an optional struck-through nameln, and tapping it opens the business link
     * or the detail screen. Any other value, including null, delegates to bindPriceText. The
     * comparison does not trim, so " 1" takes the priced path.
     */
    public final void bindPriceRow(ResultPageListModel item, Activity activity,ResultPageListModel detailInfoModel) {

        if ("1".equalsIgnoreCase(item.getNoprice())) {
            try {

                SpannableStringBuilder ctaPriceBuilder = new SpannableStringBuilder();

                // Price text taken from node2
                SpannableString priceSpan = new SpannableString(
                        Html.fromHtml(item.getAttrData().getNode2() + " ")
                );

                // Same sizing rule as node2 in bindPriceText: node2font in dp scaled by density,
                // or 14 dp when blank or not a whole number.
                try {
                    if (item.getAttrData().getNode2font() != null
                            && item.getAttrData().getNode2font().trim().length() > 0) {

                        int fontSize = (int) (
                                Integer.parseInt(item.getAttrData().getNode2font()) *
                                        Justdialb2bApplication.getInstance()
                                                .getResources()
                                                .getDisplayMetrics().density
                        );

                        priceSpan.setSpan(
                                new AbsoluteSizeSpan(fontSize),
                                0,
                                priceSpan.length(),
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        );

                    } else {

                        priceSpan.setSpan(
                                new AbsoluteSizeSpan((int) (
                                        14 * Justdialb2bApplication.getInstance()
                                                .getResources()
                                                .getDisplayMetrics().density)),
                                0,
                                priceSpan.length(),
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        );
                    }

                } catch (Exception ex) {

                    priceSpan.setSpan(
                            new AbsoluteSizeSpan((int) (
                                    14 * Justdialb2bApplication.getInstance()
                                            .getResources()
                                            .getDisplayMetrics().density)),
                            0,
                            priceSpan.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    );
                }

                priceSpan.setSpan(
                        new FontSpan(1),
                        0,
                        priceSpan.length(),
                        0
                );

                priceSpan.setSpan(
                        new ForegroundColorSpan(
                                ContextCompat.getColor(activity, DrawableResIds.noPriceColor)
                        ),
                        0,
                        priceSpan.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                );

                ctaPriceBuilder.append(priceSpan);

                // Struck-through price
                if (item.getNameln() != null &&
                        item.getNameln().trim().length() > 0) {

                    SpannableString priceLN = new SpannableString(item.getNameln());

                    priceLN.setSpan(new StrikethroughSpan(), 0, priceLN.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    priceLN.setSpan(
                            new AbsoluteSizeSpan((int) (
                                    13 * Justdialb2bApplication.getInstance()
                                            .getResources()
                                            .getDisplayMetrics().density)),
                            0,
                            priceLN.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    );

                    priceLN.setSpan(
                            new FontSpan(1),
                            0,
                            priceLN.length(),
                            0
                    );

                    priceLN.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#788898")),
                            0,
                            priceLN.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    );

                    ctaPriceBuilder.append("  ");
                    ctaPriceBuilder.append(priceLN);
                }

                priceText.setMovementMethod(LinkMovementMethod.getInstance());
                priceText.setText(ctaPriceBuilder, TextView.BufferType.SPANNABLE);

                // A tap follows the shared URL when it is non-blank, logging the click first, and
                // otherwise opens the details screen. openBusinessLink itself sends users without
                // a stored number to login.
                priceText.setOnClickListener(v -> {
                    try {
                        // With a shared URL, go through the business link flow
                        if (item.getSharedtUrl() != null &&
                                item.getSharedtUrl().trim().length() > 0) {

                            try {
                                DeepLinkHandler.getInstance().trackClick("prsltpge", "Get Best Price");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            openBusinessLink(item, activity);

                        } else {
                            openProductDetails(activity,item,detailInfoModel);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            bindPriceText(item, activity,detailInfoModel);
        }
    }
    /**
     * Fills up to two spec lines from the item's spec list. One entry shows only the first line;
     * two or more show the first two and ignore the rest; a null or empty list hides both. Each
     * line reads "name:  value " in 13 dp text and specColor, with FontSpan(3) on the name and
     * FontSpan(1) on the value. Any exception, including a list entry that is not a DisplayOption,
     * hides both lines.
     */
    public final void bindAttributes(ResultPageListModel item, Activity activity) {
        try {
            if (item.getMProducResultSpecList() != null && item.getMProducResultSpecList().size() > 0) {
                if (item.getMProducResultSpecList().size() == 1) {
                    attributeOneText.setVisibility(View.VISIBLE);
                    attributeTwoText.setVisibility(View.GONE);
                    SpannableStringBuilder productOneTextStringBuilder = new SpannableStringBuilder();
                    SpannableString displayNameOneString = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayName() + ":  "));
                    displayNameOneString.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, displayNameOneString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    displayNameOneString.setSpan(new FontSpan(3), 0, displayNameOneString.length(), 0);
                    displayNameOneString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.specColor)), 0, displayNameOneString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    productOneTextStringBuilder.append(displayNameOneString);
                    // The value part is appended only when non-blank, so a blank value leaves just
                    // "name:  " on the line.
                    if (((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue().trim().length() > 0) {
                        SpannableString displayValueOneString = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() + " "));
                        displayValueOneString.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, displayValueOneString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        displayValueOneString.setSpan(new FontSpan(1), 0, displayValueOneString.length(), 0);
                        displayValueOneString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.specColor)), 0, displayValueOneString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        productOneTextStringBuilder.append(displayValueOneString);
                    }
                    attributeOneText.setMovementMethod(LinkMovementMethod.getInstance());
                    attributeOneText.setText(productOneTextStringBuilder, TextView.BufferType.SPANNABLE);
                } else {
                    attributeOneText.setVisibility(View.VISIBLE);
                    attributeTwoText.setVisibility(View.VISIBLE);

                    SpannableStringBuilder productOneTextStringBuilder = new SpannableStringBuilder();
                    SpannableString displayNameOneString = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayName() + ":  "));
                    displayNameOneString.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, displayNameOneString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    displayNameOneString.setSpan(new FontSpan(3), 0, displayNameOneString.length(), 0);
                    displayNameOneString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.specColor)), 0, displayNameOneString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    productOneTextStringBuilder.append(displayNameOneString);
                    if (((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue().trim().length() > 0) {
                        SpannableString displayValueOneString = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() + " "));
                        displayValueOneString.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, displayValueOneString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        displayValueOneString.setSpan(new FontSpan(1), 0, displayValueOneString.length(), 0);
                        displayValueOneString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.specColor)), 0, displayValueOneString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        productOneTextStringBuilder.append(displayValueOneString);
                    }
                    attributeOneText.setMovementMethod(LinkMovementMethod.getInstance());
                    attributeOneText.setText(productOneTextStringBuilder, TextView.BufferType.SPANNABLE);

                    SpannableStringBuilder productTwoTextStringBuilder = new SpannableStringBuilder();
                    // The second line repeats the first line's styling, using the entry at index
                    // 1.
                    SpannableString displayNameTwoString = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayName() + ":  "));
                    displayNameTwoString.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, displayNameTwoString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    displayNameTwoString.setSpan(new FontSpan(3), 0, displayNameTwoString.length(), 0);
                    displayNameTwoString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.specColor)), 0, displayNameTwoString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    productTwoTextStringBuilder.append(displayNameTwoString);
                    if (((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue().trim().length() > 0) {
                        SpannableString displayValueTwoString = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue() + " "));
                        displayValueTwoString.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, displayValueTwoString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        displayValueTwoString.setSpan(new FontSpan(1), 0, displayValueTwoString.length(), 0);
                        displayValueTwoString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.specColor)), 0, displayValueTwoString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        productTwoTextStringBuilder.append(displayValueTwoString);
                    }
                    attributeTwoText.setMovementMethod(LinkMovementMethod.getInstance());
                    attributeTwoText.setText(productTwoTextStringBuilder, TextView.BufferType.SPANNABLE);
                }
            } else {
                attributeOneText.setVisibility(View.GONE);
                attributeTwoText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            attributeOneText.setVisibility(View.GONE);
            attributeTwoText.setVisibility(View.GONE);
        }
    }

    /**
     * Brings back the thumbnail that fadeInVideo hid; the state callback calls it whenever it
     * pauses playback or playback ends.
     */
    public final void showThumbnail() {
        try {
            thumbnailView.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
    }



    /**
     * Only onPlayerStateChanged does anything; every other callback is empty. One instance exists
     * per holder: play() adds it when it creates the controller and release() removes it, and it
     * reads this holder's fields, so it acts on whatever item is currently bound.
     */
    public final PlayerEventListener playerListener = new PlayerEventListener() {

        @Override
        public void onRenderedFirstFrame() {

        }

        @Override
        public void onSeekProcessed() {

        }

        @Override
        public void onPlayerError(PlaybackError error) {

        }

        @Override
        public void onCues(CueGroup cueGroup) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean enabled) {

        }


        // playbackState: 3 ready, 2 buffering, 4 ended
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            if (playbackState == Player.STATE_READY) {
                try {
                    // From here on, tapping the play button only reports the position and no
                    // longer starts playback itself.
                    playButton.setOnClickListener((v) -> {
                        listener.onItemClick(position);
                    });
                    // If the attached player is not a CustomPlayer, the cast throws and the catch
                    // skips muting, but the rest of the ready handling still runs.
                    CustomPlayer player = (CustomPlayer) playerView.getPlayer();
                    player.setVolume(0f);
                } catch (Exception ex) {
                }
                playerView.setVisibility(View.VISIBLE);
            // hasMore() returning true forces the pause path below, even when autoplay is on.
            if (listener != null&&!listener.hasMore()) {
                    if (DeepLinkHandler.getInstance().isAutoplayEnabled()||userStartedPlayback) {
                        // A ready player without a pending play request is held paused, with the
                        // button and thumbnail shown.
                        if (playWhenReady) {
                            if (listener != null) {
                                try {
                                    listener.onItemClick(position);
                                } catch (Exception ex) {
                                }
                            }
                            playButton.setVisibility(View.GONE);
                            fadeInVideo();
                        }
                        else{
                            // Explicitly clearing playWhenReady keeps a ready but gated player
                            // from starting later on its own.
                            playerView.getPlayer().setPlayWhenReady(false);
                            playButton.setVisibility(View.VISIBLE);
                            showThumbnail();
                        }
                    }
                    else{
                        playerView.getPlayer().setPlayWhenReady(false);
                        playButton.setVisibility(View.VISIBLE);
                        showThumbnail();
                    }

                } else {
                    playerView.getPlayer().setPlayWhenReady(false);
                    playButton.setVisibility(View.VISIBLE);
                    showThumbnail();

                }

            } else {
                try {
                    if (playbackState == Player.STATE_BUFFERING) {
                        // The volume is forced to zero again while buffering, so playback stays
                        // muted when it resumes; a player of another type makes the cast throw,
                        // and the catch ignores it.
                        CustomPlayer player = (CustomPlayer) playerView.getPlayer();
                        player.setVolume(0f);

                    } else if (playbackState == Player.STATE_ENDED) {
                        // On ENDED, the play button and the thumbnail return so the card can be
                        // played again.
                        playButton.setVisibility(View.VISIBLE);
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
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

        }

        @Override
        public void onMetadata(List metadataList) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onTrackChanged(MediaTrack trackGroup, PlayerMetadata metadata) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParams playbackParams) {

        }


    };

}
