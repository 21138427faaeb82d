/*
 * Fills one company card in a result list from a ResultPageListModel and wires its taps. bind is
 * the entry point. It fills the name, address, distance, rating, thumbnail, contact and badge
 * rows, review summary, verified badge, action buttons, map location list and timing, then makes
 * the whole card open a detail fragment. bind stores city, area, resultPageState and mapActivity
 * on the holder, and the click handlers and styleButtons read them later, so bind must run before
 * any of those. The action buttons lead to dialBusinessNumber, handleButtonAction or the listing
 * callback, and dialBusinessNumber uses buildCallPayload and buildAnalyticsParams for its
 * follow-up requests. Most steps catch and drop their own exceptions, so one bad field leaves that
 * row hidden, defaulted or as the last bind left it.
 */
package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.CallModelData;
import com.selraren.android.catalouge.model.VerticalDataBean;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.hedgehog.ratingbar.RatingBar;

import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.common.Analytics;
import app.common.AppPrefs;
import app.common.FontSpan;
import app.common.ImageLoader;

import app.network.ApiRequests;

import catalogue.CatalogueFragment2;
import catalogue.PositionListener;

import app.util.ColorParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * A view holder reused for many rows, so each bind has to set or reset every view it touches.
 * Otherwise text, colours, visibility and click listeners from an earlier company stay on screen.
 */
public class CompanyCardHolder extends BaseViewHolder {
    /**
     * Text views looked up once in the constructor. bind and its helpers only change their text,
     * colour, typeface and visibility.
     */
    public TextView nameView, ratingView, reviewCountView, addressView, timingView, distanceView, reviewSummaryView, nodeTextView,
            subTextView, contactTextView, contactDetailView, tagLineView, linksView, primaryButtonText, secondaryButtonText;
    /**
     * Row containers whose visibility decides whether a whole section takes space in the card.
     * cardLayout takes the tap that opens the detail screen.
     */
    public LinearLayout extraLayout, nodeLayout, contactLayout, buttonLayout, ratingLayout, cardLayout;
    /**
     * The two action buttons. Their backgrounds are recoloured by styleButtons, and their click
     * listeners are replaced on each bindButtons call.
     */
    public RelativeLayout primaryButtonLayout, secondaryButtonLayout;
    /**
     * Icon views. primaryIconView and secondaryIconView sit inside the buttons and are shown or
     * hidden by styleButtons depending on the listing state.
     */
    public AppCompatImageView callIconView, verifiedBadgeView, verifiedImageView, primaryIconView, secondaryIconView;
    public ImageView trustedBadgeView;
    public RatingBar ratingBar;
    public ImageView imageView, secondaryImageView;
    /**
     * List shown in place of the button row only in map mode, and filled by
     * MapActivity.showLocationResults.
     */
    public RecyclerView mapResultsList;
    /**
     * Drawable resource ids chosen once in the constructor. bindButtons passes them to
     * AppUtils.setViewBackground: one primary and one stroke style for two-button rows, and a
     * secondary pair for single-button rows.
     */
    public int buttonBgPrimary, buttonBgSecondary, buttonStrokePrimary, buttonStrokeSecondary;

    /**
     * Source values given to the constructor and passed unchanged to bindLinks, bindTagLine and
     * bindNodeText.
     */
    public String sourceId;
    public String sourceType;
    public String searchKeyword;
    public String sortOrder;
    /**
     * Page tag sent as frmpg and ll in the enquiry request, the call event and the analytics maps,
     * and as part of the referrer value.
     */
    public String sourcePage;
    public String filterOne;
    public String filterTwo;
    /**
     * city and area are overwritten on every bind and later read by openDetailScreen, so a tap
     * uses the values from the last bind of this holder.
     */
    public String city;
    public String area;
    /**
     * Set only when bind receives a MapActivity. bind never clears it, so a holder keeps the last
     * map screen it saw.
     */
    public MapActivity mapActivity;
    /**
     * bind swaps the button row for the location list only when this flag is true and mapActivity
     * is set and not finishing.
     */
    public boolean mapMode = false;
    /**
     * Listing callbacks and shared settings, such as fallback titles, offer styling and search
     * values. styleButtons and buildCallPayload read it without a null check of their own, and it
     * must be set by bind before they run.
     */
    public ListingActions resultPageState;
    /**
     * Text the primary button had in the layout, kept so bindButtons can restore it after a
     * recycled card showed a subtitle instead.
     */
    private final CharSequence defaultPrimaryButtonText;

    /**
     * Stores the source values and looks up every child view once, so later binds only change view
     * state. city and area stay null until the first bind.
     */
    public CompanyCardHolder(View itemView, String sourceId, String sourceType, String searchKeyword, String sortOrder, String filterOne, String filterTwo, String sourcePage) {
        super(itemView);
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.searchKeyword = searchKeyword;
        this.sortOrder = sortOrder;
        this.filterOne = filterOne;
        this.filterTwo = filterTwo;

        nameView = itemView.findViewById(ResourceIds.tv_name);
        ratingView = itemView.findViewById(ResourceIds.tv_rating1);
        reviewCountView = itemView.findViewById(ResourceIds.tv_rating_count);
        ratingBar = itemView.findViewById(ResourceIds.ratingbar_new);
        ratingLayout = itemView.findViewById(ResourceIds.rl_rating_value);
        addressView = itemView.findViewById(ResourceIds.tv_address);
        imageView = itemView.findViewById(ResourceIds.iv_thumbnail);
        secondaryImageView = itemView.findViewById(ResourceIds.iv_thumb_mini);
        distanceView = itemView.findViewById(ResourceIds.tv_miles);
        timingView = itemView.findViewById(ResourceIds.tv_timing);
        extraLayout = itemView.findViewById(ResourceIds.ll_extra_lay);
        reviewSummaryView = itemView.findViewById(ResourceIds.discussion_text);
        callIconView = itemView.findViewById(ResourceIds.circularFilterActivity);
        verifiedBadgeView = itemView.findViewById(ResourceIds.verified_image);
        nodeTextView = itemView.findViewById(ResourceIds.tv_words);
        subTextView = itemView.findViewById(ResourceIds.tv_sub_words);
        nodeLayout = itemView.findViewById(ResourceIds.ll_words);
        contactLayout = itemView.findViewById(ResourceIds.ll_contacts);
        contactTextView = itemView.findViewById(ResourceIds.tv_contacts);
        contactDetailView = itemView.findViewById(ResourceIds.tv_sub_contact);
        trustedBadgeView = itemView.findViewById(ResourceIds.img_jd_trusted);
        verifiedImageView = itemView.findViewById(ResourceIds.img_jd_verified);
        buttonLayout = itemView.findViewById(ResourceIds.ll_best_price);
        primaryButtonLayout = itemView.findViewById(ResourceIds.rl_view_best_offer_layout);
        secondaryButtonLayout = itemView.findViewById(ResourceIds.rl_get_best_price_layout);
        primaryButtonText = itemView.findViewById(ResourceIds.bestprice_txt);
        secondaryButtonText = itemView.findViewById(ResourceIds.tv_get_best_price);
        // Must run right after primaryButtonText is found and before any bind, because bind may
        // replace that text.
        defaultPrimaryButtonText = primaryButtonText.getText();
        tagLineView = itemView.findViewById(ResourceIds.tv_sub_address);
        linksView = itemView.findViewById(ResourceIds.footer_link);
        cardLayout = itemView.findViewById(ResourceIds.content);
        mapResultsList = itemView.findViewById(ResourceIds.rv_location_result);
        primaryIconView = itemView.findViewById(ResourceIds.iv_offer_icon);
        secondaryIconView = itemView.findViewById(ResourceIds.iv_second_icon);
        buttonBgPrimary = DrawableIds.button_bg_primary;
        buttonBgSecondary = DrawableIds.button_bg_secondary;
        buttonStrokePrimary = DrawableIds.button_stroke_primary;
        buttonStrokeSecondary = DrawableIds.button_stroke_secondary;
        this.sourcePage = sourcePage;
    }

    /**
     * Binds one record in a fixed order. The rows first, then the buttons, then the map list,
     * which can hide the buttons again, then the timing and the card tap. The position,
     * positionListener and screen are captured by click handlers, so a tap always acts on the
     * record from this bind.
     */
    public void bind(ResultPageListModel data, Activity screen, ListingActions resultPageState, PositionListener positionListener, int position, String city, String area) {
        try {
            this.city = city;
            this.area = area;
            this.resultPageState = resultPageState;

            // instanceof is false for null, so mapActivity is only set for a real map screen and
            // is otherwise left as it was.
            if (screen != null && screen instanceof MapActivity) {
                mapActivity = (MapActivity) screen;
            }

            // The localized name wins whenever it has non-blank text, and the plain name is used
            // otherwise. The semibold face is applied in both cases, so a recycled view never
            // keeps another typeface.
            if (data.getNameln() != null && data.getNameln().trim().length() > 0) {
                nameView.setTypeface(Justdialb2bApplication.getInstance().fontSemibold);
                try {
                    if (screen != null && !screen.isFinishing() && resultPageState.getFilters() != null && resultPageState.getFilters().contains(data.getDocId())) {
                        nameView.setText(data.getNameln());

                    } else {
                        nameView.setText(data.getNameln());
                    }
                } catch (Exception e) {
                    nameView.setText(data.getNameln());
                }
            } else {
                nameView.setTypeface(Justdialb2bApplication.getInstance().fontSemibold);
                try {
                    if (screen != null && !screen.isFinishing() && resultPageState.getFilters() != null && resultPageState.getFilters().contains(data.getDocId())) {
                        nameView.setText(data.getName());

                    } else {
                        nameView.setText(data.getName());
                    }
                } catch (Exception e) {
                    nameView.setText(data.getName());
                }
            }

        } catch (Exception e) {

        }

        // Address is bound early and separately. It handles its own errors, so a bad address never
        // stops the rest of bind.
        bindAddress(position, screen, data);

        // distance view
        try {
            // Distance text comes from Linefive. A blank or missing value hides the view.
            if (data.getLinefive() != null && data.getLinefive().trim().length() > 0) {
                distanceView.setText(data.getLinefive());
                distanceView.setVisibility(View.VISIBLE);
                try {
                    // The colour string goes through Color.parseColor, which accepts forms such as
                    // #RRGGBB and throws on anything else. For example, "#1A73E8" is used as
                    // given, while a malformed value falls to the catch and uses the resource
                    // colour.
                    if (data.getLinefivecolor() != null &&
                            data.getLinefivecolor().trim().length() > 0) {
                        distanceView.setTextColor(Color.parseColor(data.getLinefivecolor()));
                    } else
                        distanceView.setTextColor(screen.getResources().getColor(DrawableResIds.distance_text));
                } catch (Exception e) {
                    distanceView.setTextColor(screen.getResources().getColor(DrawableResIds.distance_text));
                }
            } else {
                distanceView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            distanceView.setVisibility(View.GONE);

        }


        // rating view
        try {
            // The rating is treated as missing when it is null, blank, "0" or parses to zero. For
            // example, "0.0" passes the text checks but parseFloat gives 0, so it takes the dash
            // branch. A non-numeric value such as "abc" throws in parseFloat and the outer catch
            // leaves the rating views as the last bind left them.
            if (data.getCompRating() != null && !data.getCompRating().trim().isEmpty() && !data.getCompRating().trim().equals("0")
                    && Float.parseFloat(data.getCompRating()) != 0) {

                ratingLayout.setVisibility(View.VISIBLE);
                ratingView.setTypeface(Justdialb2bApplication.getInstance().fontBold);

                // A one-character rating gets ".0" appended so it matches two-part values. For
                // example, "4" shows as "4.0", while "4.5" stays "4.5".
                if (data.getCompRating().length() == 1) {
                    ratingView.setText(data.getCompRating() + ".0");
                } else {
                    ratingView.setText(data.getCompRating());
                }
                ratingView.setGravity(Gravity.CENTER);
                try {
                    // The star bar gets the same parsed value as the text. A failure here is
                    // dropped so the text rating still shows.
                    ratingBar.setStar(Float.parseFloat(data.getCompRating()));
                } catch (Exception e) {

                }
                // The singular label is used only when the count is exactly "1". "12" starts with
                // 1 but has length 2, so it gets the plural label.
                if (data.getTotJdReviews() != null && !data.getTotJdReviews().trim().isEmpty()) {
                    reviewCountView.setTypeface(Justdialb2bApplication.getInstance().fontRegular);
                    if (data.getTotJdReviews().startsWith("1") && data.getTotJdReviews().length() == 1) {
                        reviewCountView.setText(data.getTotJdReviews() + " " + Justdialb2bApplication.getInstance().getResources().getString(StringResIds.review));
                    } else {
                        reviewCountView.setText(data.getTotJdReviews() + " " + Justdialb2bApplication.getInstance().getResources().getString(StringResIds.reviews));
                    }
                    reviewCountView.setVisibility(View.VISIBLE);
                } else {
                    reviewCountView.setVisibility(View.GONE);
                }
                ratingLayout.setVisibility(View.VISIBLE);
            } else {
                // Without a usable rating, the layout still shows with zero stars and a dash, so
                // cards keep the same height.
                try {
                    ratingBar.setStar(0f);
                } catch (Exception e) {
                }

                ratingView.setGravity(Gravity.CENTER);
                ratingView.setText("  -  ");
                reviewCountView.setVisibility(View.GONE);
                ratingLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }


        //--image view
        try {

            // Thumbnail source, by priority: VThumb, then catalogue items when the catalogue index
            // is above 0, then the thumbnail field, then the bundled default image. Only the
            // VThumb path passes a placeholder drawable. The others pass 0.
            if (data.getVThumb() != null && !data.getVThumb().trim().isEmpty()) {
                ImageLoader.getInstance().loadImageByType(imageView, data.getVThumb(), 1, 15, ImageLoader.typeSized, DrawableIds.thumb_placeholder, Priority.NORMAL);
            } else if (data.getCatalogue() != null && data.getCatalogue().getIndex() > 0) {

                // The catalogue URL is the first primary item joined to the first secondary item's
                // text. If the secondary list is empty, get(0) throws and the catch below loads
                // the default image.
                if (data.getCatalogue().getPrimaryItems() != null && data.getCatalogue().getPrimaryItems().size() > 0) {
                    ImageLoader.getInstance().loadImageByType(imageView, data.getCatalogue().getPrimaryItems().get(0) + data.getCatalogue().getSecondaryItems().get(0).getText(), 1, 15, ImageLoader.typeSized, 0, Priority.NORMAL);
                } else {
                    ImageLoader.getInstance().loadImageByType(imageView, data.getCatalogue().getSecondaryItems().get(0).getText(), 1, 15, ImageLoader.typeSized, 0, Priority.NORMAL);
                }

            } else if (data.getThumbnail() != null && !data.getThumbnail().trim().isEmpty()) {
                ImageLoader.getInstance().loadImageByType(imageView, data.getThumbnail(), 1, 15, ImageLoader.typeSized, 0, Priority.NORMAL);
            } else {
                // Glide loads the bundled default image so a recycled view never keeps a previous
                // company's picture.
                Glide.with(Justdialb2bApplication.getInstance()).load(
                        DrawableIds.default_thumbnail)
                        .into(imageView);

            }

        } catch (Exception e) {
            // Any failure in picking or loading an image falls back to the default thumbnail.
            Glide.with(Justdialb2bApplication.getInstance()).load(
                    DrawableIds.default_thumbnail)
                    .into(imageView);
        }

        //--end

        nodeTextView.setVisibility(View.GONE);
        // Every optional row is hidden first. The attribute block below turns back on only the
        // rows that have data for this record.
        subTextView.setVisibility(View.GONE);
        nodeLayout.setVisibility(View.GONE);
        callIconView.setVisibility(View.GONE);
        contactLayout.setVisibility(View.GONE);

        // Contact rows, badges, links, tag line and node text all depend on attribute data.
        // Without it, only the node row is explicitly hidden.
        if (data.getAttrData() != null) {

            // show contact option image
            try {
                if (data.getAttrData().getmNodeDetails() != null && data.getAttrData().getmNodeDetails().getNodeColor() != null
                        && data.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                    callIconView.setVisibility(View.GONE);
                } else {
                    callIconView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                callIconView.setVisibility(View.GONE);
            }

            try {

                // mNode31 fills the contact text. When it is blank, the text view hides, but the
                // contact row may still be shown by mNode34 or the badges below.
                if (data.getAttrData().getmNode31() != null &&
                        data.getAttrData().getmNode31().trim().length() > 0) {
                    contactTextView.setText(data.getAttrData().getmNode31());
                    contactTextView.setVisibility(View.VISIBLE);
                    contactLayout.setVisibility(View.VISIBLE);
                } else {
                    contactTextView.setVisibility(View.GONE);
                }


                // mNode34 is shown as is, or split around a bullet character into two differently
                // coloured parts.
                if (data.getAttrData().getmNode34() != null &&
                        data.getAttrData().getmNode34().trim().length() > 0) {

                    try {

                        // For example, "Open now • 9 km" splits into "Open now " and " 9 km". Text
                        // without a bullet gives one part and takes the plain branch. With more
                        // than one bullet, only the first two parts are shown.
                        String spString[] = data.getAttrData().getmNode34().split("\u2022");

                        if (spString == null || spString.length <= 1) {
                            contactDetailView.setText(data.getAttrData().getmNode34());
                            try {
                                if (data.getAttrData().getmNodeDetails() != null && data.getAttrData().getmNodeDetails().getNodeColor() != null
                                        && data.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                                    contactDetailView.setTextColor(Color.parseColor(data.getAttrData().getmNodeDetails().getNodeColor()));
                                } else {
                                    contactDetailView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.contact_text));
                                }

                            } catch (Exception e) {
                                contactDetailView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.contact_text));
                            }
                        } else {

                            // Two-part form: the first part uses the node colour, or the contact
                            // colour when none is set or it fails to parse. The second part is
                            // rebuilt with " • " and always uses the contact colour.
                            SpannableStringBuilder builder = new SpannableStringBuilder();


                            // Html.fromHtml renders any markup in the part, so tags in the feed
                            // show as styling and not as literal text.
                            SpannableString first = new SpannableString(Html.fromHtml("" + spString[0]));


                            if (data.getAttrData().getmNodeDetails() != null && data.getAttrData().getmNodeDetails().getNodeColor() != null
                                    && data.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                                try {
                                    first.setSpan(new ForegroundColorSpan(Color.parseColor(data.getAttrData().getmNodeDetails().getNodeColor())), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } catch (Exception e) {
                                    first.setSpan(new ForegroundColorSpan(ContextCompat.getColor(screen, DrawableResIds.contact_text)), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            } else {
                                first.setSpan(new ForegroundColorSpan(ContextCompat.getColor(screen, DrawableResIds.contact_text)), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }


                            SpannableString second = new SpannableString(Html.fromHtml(" \u2022 " + spString[1]));
                            second.setSpan(new ForegroundColorSpan(ContextCompat.getColor(screen, DrawableResIds.contact_text)), 0, second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                            builder.append(first);
                            builder.append(second);
                            // LinkMovementMethod lets any link spans that Html.fromHtml created
                            // from anchor tags respond to taps inside the text.
                            contactDetailView.setMovementMethod(LinkMovementMethod.getInstance());
                            contactDetailView.setText(builder, TextView.BufferType.SPANNABLE);

                        }
                    } catch (Exception e) {
                        // If building the spans fails, the raw mNode34 string is shown with the
                        // node colour, or the contact colour when the node colour is missing or
                        // fails to parse.
                        contactDetailView.setText(data.getAttrData().getmNode34());
                        try {
                            if (data.getAttrData().getmNodeDetails() != null && data.getAttrData().getmNodeDetails().getNodeColor() != null
                                    && data.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                                contactDetailView.setTextColor(Color.parseColor(data.getAttrData().getmNodeDetails().getNodeColor()));
                            } else {
                                contactDetailView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.contact_text));
                            }

                        } catch (Exception e1) {
                            contactDetailView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.contact_text));
                        }
                    }


                    // Any non-blank mNode34 makes the contact row visible, even when mNode31 was
                    // blank.
                    contactDetailView.setVisibility(View.VISIBLE);
                    contactLayout.setVisibility(View.VISIBLE);
                } else {
                    contactDetailView.setVisibility(View.GONE);
                }


                // The verified badge is loaded from the mJdVerified URL. A present value alone
                // shows the contact row, even with no contact text.
                if (data.getAttrData().getmJdVerified() != null && data.getAttrData().getmJdVerified().trim().length() > 0) {
                    try {
                        verifiedImageView.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(verifiedImageView, data.getAttrData().getmJdVerified(), 0, 0, ImageLoader.counter);
                        contactLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                } else {
                    verifiedImageView.setVisibility(View.GONE);
                }

                // The trusted badge follows the same rule using mJdTrusted.
                if (data.getAttrData().getmJdTrusted() != null && data.getAttrData().getmJdTrusted().trim().length() > 0) {
                    try {
                        trustedBadgeView.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(trustedBadgeView, data.getAttrData().getmJdTrusted(), 0, 0, ImageLoader.counter);
                        contactLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                } else {
                    trustedBadgeView.setVisibility(View.GONE);
                }

            } catch (Exception e) {

                // An unexpected failure anywhere in the contact block hides the whole row so no
                // half-filled contact line shows.
                contactLayout.setVisibility(View.GONE);
            }

            // These helpers receive the holder's constructor source values, not values from the
            // record.
            bindLinks(position, screen, data, sourceId,
                    sourceType, sortOrder, filterOne, filterTwo);
            bindTagLine(position, screen, data, sourceId,
                    sourceType, sortOrder, filterOne, filterTwo);
            bindNodeText(position, screen, data, sourceId,
                    sourceType, sortOrder, filterOne, filterTwo);

        } else {
            // Only the node row is hidden here. The link and tag line views are handled only
            // inside the attribute branch.
            nodeLayout.setVisibility(View.GONE);
        }

        // review summary text
        try {

            // The friend-rating width is used as a review count. 1 or less shows one review with
            // prefix and suffix text. 2 shows "& 1" with the singular label. 3 shows "& 2" with
            // the plural label.
            if (data.getFriendRating() == null) {
                reviewSummaryView.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.no_reviews_text));
                reviewSummaryView.setVisibility(View.GONE);
            } else {

                if (data.getFriendRating().getWidth() > 1) {
                    if ((data.getFriendRating().getWidth() - 1) == 1) {
                        if (data.getFriendRating().getUrl() != null &&
                                data.getFriendRating().getThumbnailUrl() != null &&
                                data.getFriendRating().getTitle() != null) {

                            // The URL field holds a score here. ".0" is removed and "/5 "
                            // appended, so "4.0" becomes "4/5 ". A blank score gives an empty
                            // string. All three fields must be non-null or nothing is appended.
                            DeepLinkHandler.getInstance().appendLinkedText(screen, "",
                                    data.getFriendRating().getTitle() + " ",
                                    data.getFriendRating().getThumbnailUrl(),
                                    AppUtils.isNotBlankText(data.getFriendRating().getUrl()) ? data.getFriendRating().getUrl().replace(".0", "") + "/5 " : "",
                                    "& " + String.valueOf(data.getFriendRating().getWidth() - 1) + " " + Justdialb2bApplication.getInstance().getResources().getString(StringResIds.more_review),
                                    reviewSummaryView, DeepLinkHandler.defaultIndex, positionListener, position);
                        }

                    } else {

                        if (data.getFriendRating().getUrl() != null &&
                                data.getFriendRating().getThumbnailUrl() != null &&
                                data.getFriendRating().getTitle() != null) {

                            DeepLinkHandler.getInstance().appendLinkedText(screen, "",
                                    data.getFriendRating().getTitle() + " ",
                                    data.getFriendRating().getThumbnailUrl(),
                                    AppUtils.isNotBlankText(data.getFriendRating().getUrl()) ? data.getFriendRating().getUrl().replace(".0", "") + "/5 " : "",
                                    "& " + String.valueOf(data.getFriendRating().getWidth() - 1) + " " + Justdialb2bApplication.getInstance().getResources().getString(StringResIds.more_reviews),
                                    reviewSummaryView, DeepLinkHandler.defaultIndex, positionListener, position);
                        }
                    }


                } else {

                    // just one review
                    if (data.getFriendRating().getUrl() != null &&
                            data.getFriendRating().getThumbnailUrl() != null &&
                            data.getFriendRating().getTitle() != null) {

                        // Single-review form: it uses the review prefix and suffix strings and the
                        // counter index, in place of the default index used for several reviews.
                        DeepLinkHandler.getInstance().appendLinkedText(screen, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.review_prefix) + " ",
                                data.getFriendRating().getTitle() + " ",
                                data.getFriendRating().getThumbnailUrl(),
                                AppUtils.isNotBlankText(data.getFriendRating().getUrl()) ? data.getFriendRating().getUrl().replace(".0", "") + "/5 " : "",
                                Justdialb2bApplication.getInstance().getResources().getString(StringResIds.review_suffix),
                                reviewSummaryView, DeepLinkHandler.counter, positionListener, position);

                        // The summary is made visible only on this single-review path once the
                        // text is appended.
                        reviewSummaryView.setVisibility(View.VISIBLE);
                    } else {

                        reviewSummaryView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
        }


        // verifiedBadgeView
        if (data.getVerified() != null && data.getVerified().equals("1")) {
            // Only the exact string "1" shows the verified badge. Any other value, including null,
            // hides it.
            verifiedBadgeView.setVisibility(View.VISIBLE);
        } else {
            verifiedBadgeView.setVisibility(View.GONE);
        }


        // button
        try {
            // If building the buttons throws past its own catch, the whole row is hidden instead
            // of showing a partial state.
            bindButtons(data, screen);
        } catch (Exception e) {
            buttonLayout.setVisibility(View.GONE);
        }


        // in map mode the location results replace the button row
        if (mapActivity != null && mapActivity instanceof MapActivity &&
                !mapActivity.isFinishing() && mapMode) {
            // Map mode runs after bindButtons, so it always wins over whatever button row was just
            // built.
            try {
                buttonLayout.setVisibility(View.GONE);
                mapResultsList.setVisibility(View.VISIBLE);
                // The map screen fills the location list for this record. On failure the buttons
                // come back and the list hides.
                mapActivity.showLocationResults(mapResultsList, data);
            } catch (Exception e) {
                buttonLayout.setVisibility(View.VISIBLE);
                mapResultsList.setVisibility(View.GONE);
            }
        }

        // Timing is bound outside every other try block, so it is set even when earlier rows
        // failed.
        bindTiming(data);

        // The listener captures this bind's position, data and screen. Each bind replaces it, so a
        // recycled card never opens an earlier company.
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openDetailScreen(position, data, screen);
            }
        });
    }

    /**
     * Packs the card's values into a Bundle and opens CatalogueFragment2 through the deep-link
     * handler with the catalogue tag. Any failure is dropped, so the tap just does nothing.
     */
    public final void openDetailScreen(int position, ResultPageListModel data, Activity screen) {
        try {
            CatalogueFragment2 catalogueFragment = new CatalogueFragment2();
            Bundle bundle = new Bundle();
            // city and area come from the holder fields set by the last bind, not from the record.
            bundle.putString("city", city);
            bundle.putString("area", area);
            bundle.putString("docid", data.getDocId());
            bundle.putString("name", data.getName());
            bundle.putString("area", data.getNewAddress());
            bundle.putString("image", data.getVThumb());
            bundle.putBoolean("fromResultPage", data.isFlowResult());
            bundle.putString("rating", data.getCompRating());
            bundle.putString("totalRating", data.getTotalReviews());
            bundle.putString("verified", data.getVerified());

            // The ad info object is stored as Serializable so the detail screen gets the same
            // contact numbers.
            bundle.putSerializable("number", data.getAdInfo());

            try {
                // The attribute data is turned into JSON with the application's Gson instance. If
                // that fails, the key is left out and the fragment opens without it.
                bundle.putString("attrdata", Justdialb2bApplication.getInstance().gson.toJson(data.getAttrData()));
            } catch (Exception e) {
            }
            DeepLinkHandler.getInstance().openFragmentScreen(screen, catalogueFragment, bundle, DeepLinkHandler.catalogueTag);

        } catch (Exception e) {
        }

    }

    public final void dispatchTextClick(int position, int type, ResultPageListModel data, Activity screen, String sourceId, String sourceType, String sortOrder, String filterOne, String filterTwo) {

    }

    /**
     * Opens the first vertical bean's first button URL. The aggregator path ("1") goes through the
     * deep-link handler, and only when there are at most one button entries. With several entries,
     * and for every other value, the same URL opens in the web view. A missing bean or URL throws and is swallowed, so the click does nothing.
     */
    public final void handleButtonAction(final ResultPageListModel data, Activity screen) {

        // Values are read from the first vertical bean and its first button URL. A missing bean or
        // an empty list throws before anything opens.
        String buttonUrl, inApp, tp, aggregatorCall;
        try {
            buttonUrl = data.getVerticalDataBeans().get(0).getButton_url().get(0).getUrl();
            inApp = data.getVerticalDataBeans().get(0).getInapp();
            tp = data.getVerticalDataBeans().get(0).getTp();
            aggregatorCall = data.getVerticalDataBeans().get(0).getAggregatorCall();

            // filterArray is filled only when there are two or more entries, so its size is either
            // 0 or the full count. For example, one entry gives 0 and passes the size test, while
            // three entries give 3 and fail it.
            List<JSONObject> filterArray = new ArrayList<>();
            try {
                List<VerticalDataBean.ButtonUrlBean> buttonUrlBeans = data.getVerticalDataBeans().get(0).getButton_url();
                if (buttonUrlBeans.size() > 1) {

                    for (int i = 0; i < buttonUrlBeans.size(); i++) {
                        JSONObject jsonObjectButton = new JSONObject();
                        jsonObjectButton.put("text", buttonUrlBeans.get(i).getText());
                        jsonObjectButton.put("dsc", buttonUrlBeans.get(i).getDsc());
                        jsonObjectButton.put("url", buttonUrlBeans.get(i).getUrl());
                        jsonObjectButton.put("img", buttonUrlBeans.get(i).getImg());
                        filterArray.add(jsonObjectButton);
                    }
                }
            } catch (Exception e) {
            }
            // The aggregator path hands the button text, inApp and tp to the deep-link handler
            // along with the URL. The web view path gets only the URL.
            if (aggregatorCall != null && aggregatorCall.equals("1") && filterArray.size() <= 1) {
                DeepLinkHandler.getInstance().openUrl(screen, buttonUrl, data.getVerticalDataBeans().get(0).getButton_text(), inApp, tp);
            } else {
                AppUtils.openInWebView(screen, data.getVerticalDataBeans().get(0).getButton_url().get(0).getUrl());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts a call for the record. If callalocation is set, the virtual-number request path is
     * used. Otherwise numbers are gathered from ad info: none does nothing, exactly one opens the
     * dialer, and more opens a chooser dialog.
     */
    public final void dialBusinessNumber(ResultPageListModel data, Activity screen) {

        if (data.getCallalocation() != null && data.getCallalocation().trim().length() > 0) {
            // The enquiry request carries the record's identity, paid status, this page tag and
            // the ask-mobile and SMS/email link values to the virtual-number API call.
            EnquiryRequest enquiryRequest = new EnquiryRequest();
            enquiryRequest.setAccount(data.getAdInfo());
            enquiryRequest.setDocId(data.getDocId());
            enquiryRequest.setCompanyName(data.getName());
            enquiryRequest.setPaidStatus(data.getPaidStatus());
            enquiryRequest.setFrmPage(sourcePage);
            enquiryRequest.setBdFlag("1");
            enquiryRequest.setAskMobile(data.getAskMobile());
            enquiryRequest.setSmsEmailLink(data.getSmsemaillink());

            ApiRequests.getInstance().dialVirtualNumber(data.getCallalocation(), enquiryRequest, screen);
        } else if (data.getAdInfo() != null) {
            // Numbers are gathered in a fixed order: virtual, toll-free, contact, then mobile.
            // Each keeps its type tag, and the first occurrence of an exact string wins.
            List<CallModelData> callDataList = new ArrayList<>();

            // numbers already added, to skip duplicates
            List<String> numbersAddedList = new ArrayList<>();

            if (data.getAdInfo().getVirtualNumbers() != null &&
                    data.getAdInfo().getVirtualNumbers().trim().length() > 0) {
                // Splitting on commas can give blank parts, such as from "111,,222". The length
                // check after trimming skips them.
                String vString[] = data.getAdInfo().getVirtualNumbers().split(",");
                if (vString != null && vString.length > 0) {
                    for (int i = 0; i < vString.length; i++) {
                        if (vString[i].trim().length() > 0) {
                            CallModelData callModelData = new CallModelData();
                            callModelData.setPhoneNumber(vString[i]);
                            callModelData.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                            callModelData.setContractId(data.getDocId());
                            callModelData.setContractName(data.getName());
                            // The entry is added only if its number is not already in the list,
                            // which is what lets the earlier number types take priority.
                            if (!numbersAddedList.contains(vString[i])) {
                                numbersAddedList.add(vString[i]);
                                callDataList.add(callModelData);
                            }
                        }
                    }
                }
            }


            if (data.getAdInfo().getTollFreeNumbers() != null &&
                    data.getAdInfo().getTollFreeNumbers().trim().length() > 0) {
                String tollString[] = data.getAdInfo().getTollFreeNumbers().split(",");
                if (tollString != null && tollString.length > 0) {
                    for (int i = 0; i < tollString.length; i++) {
                        if (tollString[i].trim().length() > 0) {
                            CallModelData callModelData = new CallModelData();
                            callModelData.setPhoneNumber(tollString[i]);
                            callModelData.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                            callModelData.setContractId(data.getDocId());
                            callModelData.setContractName(data.getName());
                            if (!numbersAddedList.contains(tollString[i])) {
                                numbersAddedList.add(tollString[i]);
                                callDataList.add(callModelData);
                            }
                        }
                    }
                }
            }


            if (data.getAdInfo().getContactNumbers() != null &&
                    data.getAdInfo().getContactNumbers().trim().length() > 0) {

                String telString[] = data.getAdInfo().getContactNumbers().split(",");
                if (telString != null && telString.length > 0) {
                    for (int i = 0; i < telString.length; i++) {
                        if (telString[i].trim().length() > 0) {
                            CallModelData callModelData = new CallModelData();
                            callModelData.setPhoneNumber(telString[i]);
                            callModelData.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                            callModelData.setContractId(data.getDocId());
                            callModelData.setContractName(data.getName());
                            if (!numbersAddedList.contains(telString[i])) {
                                numbersAddedList.add(telString[i]);
                                callDataList.add(callModelData);
                            }
                        }
                    }
                }
            }

            if (data.getAdInfo().getMobileNumbers() != null &&
                    data.getAdInfo().getMobileNumbers().trim().length() > 0) {
                String mobString[] = data.getAdInfo().getMobileNumbers().split(",");
                if (mobString != null && mobString.length > 0) {
                    for (int i = 0; i < mobString.length; i++) {
                        if (mobString[i].trim().length() > 0) {
                            CallModelData callModelData = new CallModelData();
                            callModelData.setPhoneNumber(mobString[i]);
                            callModelData.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                            callModelData.setContractId(data.getDocId());
                            callModelData.setContractName(data.getName());
                            if (!numbersAddedList.contains(mobString[i])) {
                                numbersAddedList.add(mobString[i]);
                                callDataList.add(callModelData);
                            }
                        }
                    }
                }
            }

            // With exactly one number, ACTION_DIAL opens the dialer with it filled in. The user
            // still confirms the call.
            if (callDataList.size() == 1) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + callDataList.get(0).getPhoneNumber()));
                // FLAG_ACTIVITY_NEW_TASK lets the dialer start as its own task from this context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                screen.startActivity(intent);

                // event for firebase call
                try {
                    String eventName;

                    LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();

                    // The event name depends on whether the single number is virtual. A non-blank
                    // region code is appended after an underscore, so region R gives "VN_Calls_R".
                    if (callDataList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                        eventName = "VN_Calls";
                    } else {
                        eventName = "Non_VN_Calls";
                    }
                    // suffix the event with the region code
                    if (Justdialb2bApplication.getInstance().getRegionCode() != null &&
                            Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0
                    ) {

                        eventName = eventName + "_" + Justdialb2bApplication.getInstance().getRegionCode();
                    }

                    keyMap.put("event", eventName);
                    // referrer joins AppUtils.genType and the page tag with an underscore, while
                    // ll carries the page tag alone.
                    keyMap.put("referrer", AppUtils.genType + "_" + sourcePage);
                    keyMap.put("ll", sourcePage);

                    if (callDataList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                        keyMap.put("calltype", "VN");
                    } else {
                        keyMap.put("calltype", "Actual");
                    }

                    // add common params
                    AppUtils.addCommonParams(keyMap);

                    // push firebase event
                    Justdialb2bApplication.getInstance().logFirebaseEvent(screen, keyMap, eventName);

                } catch (Exception e) {
                }

                try {
                    // A click is tracked, then a call request is sent with the number details plus
                    // the shared analytics map. Each step has its own catch so a failure here
                    // cannot undo the dial.
                    DeepLinkHandler.getInstance().trackClick("b2brsltpge", "call");

                    LinkedHashMap<String, String> keyMap = new LinkedHashMap<>();
                    keyMap.put("contractid", callDataList.get(0).getContractId());
                    keyMap.put("companyName", callDataList.get(0).getContractName());
                    keyMap.put("phoneNo", callDataList.get(0).getPhoneNumber());
                    // putAll runs after the number keys, so a shared key would take the shared
                    // map's value. None of the shared keys match these three.
                    keyMap.putAll(buildAnalyticsParams(data));
                    Analytics.getInstance().sendRequest(Analytics.getRequestUrl(), keyMap, Analytics.getInstance(), Analytics.callRequestTag, -1);

                } catch (Exception e) {
                }

                // send sms email for this result
                try {
                    // The SMS/email link request gets buildCallPayload, which is an empty object
                    // unless the record asks for a mobile number and has a link.
                    AppUtils.sendSmsEmailLink(buildCallPayload(data));
                } catch (Exception e) {

                }

            } else if (callDataList.size() > 0) {

                DisplayMetrics displayMetrics = new DisplayMetrics();
                screen.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // With several numbers, the chooser dialog receives the list, the call payload and
                // the analytics map, so it can do the same follow-up work for whichever number is
                // picked.
                DeepLinkHandler.getInstance().showCallListDialog(callDataList, screen, "", "", buildCallPayload(data), buildAnalyticsParams(data));
            }
        }
    }

    /**
     * Builds the JSON body for the SMS/email link request. It is filled only when ask_mobile is
     * "1" and the link is non-empty, and stays empty otherwise.
     */
    public JSONObject buildCallPayload(ResultPageListModel data) {
        JSONObject bodyObj = new JSONObject();
        if ("1".equals(data.getAskMobile()) && data.getSmsemaillink() != null && data.getSmsemaillink().length() > 0) {
            try {
                bodyObj.put("catid", data.getDocId());
                bodyObj.put("frmpg", sourcePage);
                // resultPageState is read here without a null check. If it is null, the exception
                // is caught after catid and frmpg were written, and that partial object is
                // returned.
                bodyObj.put("national_catid", resultPageState.getNationalCatId());
                bodyObj.put("paidstatus", data.getPaidStatus());
                bodyObj.put("search", resultPageState.getSearchQuery());
                // catid, docid and did all carry the record's doc id.
                bodyObj.put("docid", data.getDocId());
                bodyObj.put("did", data.getDocId());
                bodyObj.put("bd", "1");
                bodyObj.put("b2b", "1");
                bodyObj.put("ask_mobile", "1");
                // is_verified is added only when the user has a stored number. Otherwise the key
                // is absent, not "0".
                if (AppUtils.hasUserNumber()) {
                    bodyObj.put("is_verified", "1");
                }
                bodyObj.put("sms_email_link", data.getSmsemaillink());
            } catch (Exception e) {
            }
        }
        return bodyObj;
    }

    /**
     * Builds the shared analytics key set used by the single-number call request and the chooser
     * dialog. LinkedHashMap keeps the insertion order shown.
     */
    public LinkedHashMap<String, String> buildAnalyticsParams(ResultPageListModel data) {
        LinkedHashMap<String, String> bodyMap = new LinkedHashMap<>();
        bodyMap.put("ll", sourcePage);
        bodyMap.put("frmpg", sourcePage);
        bodyMap.put("pstatus", data.getPaidStatus());
        bodyMap.put("bd", "1");
        // City, country code and user name come from stored preferences with the given defaults,
        // so a fresh install sends an empty city and name and "+91" as the country code.
        bodyMap.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
        bodyMap.put("wap", "21");
        bodyMap.put("isdcode", "isdcode");
        bodyMap.put("mobtyp", "21");
        bodyMap.put("source", "2");
        bodyMap.put("native", "1");
        bodyMap.put("version", "243");
        bodyMap.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "+91"));
        bodyMap.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
        return bodyMap;
    }


    /**
     * Decides which action buttons show and what each tap does. The inputs are whether calling is
     * allowed, whether ad info has phone numbers, whether a vertical bean exists, and whether the
     * fallback state applies. The fallback state means the city name value is "1" and the fallback
     * title is non-blank.
     */
    public final void bindButtons(ResultPageListModel data, Activity screen) {
        try {

            // All three containers are hidden first, so each branch shows only what it needs and a
            // recycled card never keeps an old button.
            buttonLayout.setVisibility(View.GONE);
            primaryButtonLayout.setVisibility(View.GONE);
            secondaryButtonLayout.setVisibility(View.GONE);

            // Only the exact string "1" allows a call button. Any other value goes to the branch
            // that has no call button.
            if (data.getCanCall() != null &&
                    data.getCanCall().equals("1")) {
                // Without ad info there are no numbers to dial, so the layout is chosen from the
                // vertical bean and fallback state only.
                if (data.getAdInfo() != null) {

                    // A missing number list counts as empty. Virtual numbers alone do not count
                    // here, although dialBusinessNumber would dial them.
                    if ((data.getAdInfo().getTollFreeNumbers() != null && data.getAdInfo().getTollFreeNumbers().trim().length() > 0) ||
                            (data.getAdInfo().getMobileNumbers() != null && data.getAdInfo().getMobileNumbers().trim().length() > 0) ||
                            (data.getAdInfo().getContactNumbers() != null && data.getAdInfo().getContactNumbers().trim().length() > 0)
                            ) {

                        // The primary button becomes the call button for every branch under this
                        // check, and its click is wired to dialBusinessNumber after the branches.
                        primaryButtonLayout.setVisibility(View.VISIBLE);
                        buttonLayout.setVisibility(View.VISIBLE);

                        // The primary text is replaced only when a subtitle exists. Otherwise it
                        // goes back to the text the layout had when the holder was created.
                        if (resultPageState != null &&
                                resultPageState.getFallbackSubtitle() != null &&
                                resultPageState.getFallbackSubtitle().trim().length() > 0) {
                            primaryButtonText.setText(resultPageState.getFallbackSubtitle());
                        } else {
                            primaryButtonText.setText(defaultPrimaryButtonText);
                        }

                        // A vertical bean puts its button text on the secondary button. The two
                        // buttons split the row with weight sum 2, and a secondary tap runs
                        // handleButtonAction.
                        if (data.getVerticalDataBeans() != null && data.getVerticalDataBeans().size() > 0) {
                            secondaryButtonText.setText(data.getVerticalDataBeans().get(0).getButton_text());
                            buttonLayout.setVisibility(View.VISIBLE);
                            buttonLayout.setWeightSum(2);
                            primaryButtonLayout.setVisibility(View.VISIBLE);
                            // Two-button rows use the primary background for the call button and
                            // the primary stroke style for the second button, before styleButtons
                            // applies any offer colours on top.
                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButtonLayout, buttonBgPrimary);
                            secondaryButtonLayout.setVisibility(View.VISIBLE);

                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButtonLayout, buttonStrokePrimary);
                            styleButtons(2, primaryButtonLayout, secondaryButtonLayout);
                            secondaryButtonLayout.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                handleButtonAction(data, screen);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                            );

                        } else if (resultPageState != null &&
                                resultPageState.getCityName().equals("1") &&
                                resultPageState.getFallbackTitle() != null &&
                                resultPageState.getFallbackTitle().trim().length() > 0) {


                            // Without a bean, the fallback title fills the secondary button and
                            // its tap goes to the listing's best-price callback.
                            secondaryButtonText.setText(resultPageState.getFallbackTitle());
                            buttonLayout.setVisibility(View.VISIBLE);
                            buttonLayout.setWeightSum(2);
                            primaryButtonLayout.setVisibility(View.VISIBLE);
                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButtonLayout, buttonBgPrimary);
                            secondaryButtonLayout.setVisibility(View.VISIBLE);

                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButtonLayout, buttonStrokePrimary);
                            styleButtons(2, primaryButtonLayout, secondaryButtonLayout);

                            // This callback has a catch and prints the stack trace, so a failure
                            // in the listing does not crash the tap.
                            secondaryButtonLayout.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                resultPageState.onBestPriceClicked(data, screen);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                            );
                        } else {
                            // With neither a bean nor the fallback state, the call button fills
                            // the row alone, with weight sum 1 and the secondary background style.
                            buttonLayout.setVisibility(View.VISIBLE);
                            buttonLayout.setWeightSum(1);
                            primaryButtonLayout.setVisibility(View.VISIBLE);
                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButtonLayout, buttonBgSecondary);
                            styleButtons(1, primaryButtonLayout, null);
                            secondaryButtonLayout.setVisibility(View.GONE);
                            // The listener is cleared because a recycled holder's hidden second
                            // button could otherwise keep a handler for an earlier company.
                            secondaryButtonLayout.setOnClickListener(null);
                        }

                        // Set after all three branches, so the call action is attached whichever
                        // second button was chosen.
                        primaryButtonLayout.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialBusinessNumber(data, screen);
                                    }
                                }
                        );
                    } else {


                        // Callable record with no toll-free, mobile or contact number: no call
                        // button. The row is built like the no-ad-info branch below.
                        if (data.getVerticalDataBeans() != null && data.getVerticalDataBeans().size() > 0) {


                            if (resultPageState != null &&
                                    resultPageState.getCityName().equals("1") &&
                                    resultPageState.getFallbackTitle() != null &&
                                    resultPageState.getFallbackTitle().trim().length() > 0) {


                                // Bean and fallback together: the primary button shows the bean
                                // text and runs handleButtonAction, and the secondary shows the
                                // fallback title and runs the best-price callback.
                                primaryButtonText.setText(data.getVerticalDataBeans().get(0).getButton_text());
                                secondaryButtonText.setText(resultPageState.getFallbackTitle());
                                buttonLayout.setVisibility(View.VISIBLE);
                                buttonLayout.setWeightSum(2);
                                primaryButtonLayout.setVisibility(View.VISIBLE);
                                AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButtonLayout, buttonBgPrimary);
                                secondaryButtonLayout.setVisibility(View.VISIBLE);
                                AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButtonLayout, buttonStrokePrimary);
                                styleButtons(2, primaryButtonLayout, secondaryButtonLayout);
                                secondaryButtonLayout.setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                resultPageState.onBestPriceClicked(data, screen);
                                            }
                                        }
                                );
                                primaryButtonLayout.setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    handleButtonAction(data, screen);
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                );
                            } else {
                                // Bean only: a single secondary button with the bean text. The
                                // primary stays gone.
                                secondaryButtonText.setText(data.getVerticalDataBeans().get(0).getButton_text());
                                buttonLayout.setVisibility(View.VISIBLE);
                                buttonLayout.setWeightSum(1);
                                primaryButtonLayout.setVisibility(View.GONE);
                                AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButtonLayout, buttonBgPrimary);
                                secondaryButtonLayout.setVisibility(View.VISIBLE);
                                AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButtonLayout, buttonStrokeSecondary);
                                // The visible single button is passed as the first argument, so
                                // styleButtons applies offer item 0 to it.
                                styleButtons(1, secondaryButtonLayout, null);
                                secondaryButtonLayout.setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    handleButtonAction(data, screen);
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                );
                            }
                        } else {
                            // Fallback state only: one secondary button with the fallback title
                            // and the best-price callback.
                            if (resultPageState != null &&
                                    resultPageState.getCityName().equals("1") &&
                                    resultPageState.getFallbackTitle() != null &&
                                    resultPageState.getFallbackTitle().trim().length() > 0) {


                                secondaryButtonText.setText(resultPageState.getFallbackTitle());
                                buttonLayout.setVisibility(View.VISIBLE);
                                buttonLayout.setWeightSum(1);
                                primaryButtonLayout.setVisibility(View.GONE);
                                secondaryButtonLayout.setVisibility(View.VISIBLE);
                                AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButtonLayout, buttonStrokeSecondary);
                                styleButtons(1, secondaryButtonLayout, null);
                                secondaryButtonLayout.setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                resultPageState.onBestPriceClicked(data, screen);
                                            }
                                        }
                                );
                            } else {
                                // Nothing to offer, so the whole row stays hidden.
                                buttonLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // Same layouts as the numberless case above: bean and fallback give two
                    // buttons, bean alone or fallback alone give one, and neither hides the row.
                    if (data.getVerticalDataBeans() != null && data.getVerticalDataBeans().size() > 0) {
                        if (resultPageState != null &&
                                resultPageState.getCityName().equals("1") &&
                                resultPageState.getFallbackTitle() != null &&
                                resultPageState.getFallbackTitle().trim().length() > 0) {


                            primaryButtonText.setText(data.getVerticalDataBeans().get(0).getButton_text());
                            secondaryButtonText.setText(resultPageState.getFallbackTitle());
                            buttonLayout.setVisibility(View.VISIBLE);
                            buttonLayout.setWeightSum(2);
                            primaryButtonLayout.setVisibility(View.VISIBLE);
                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButtonLayout, buttonBgPrimary);
                            secondaryButtonLayout.setVisibility(View.VISIBLE);
                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButtonLayout, buttonStrokePrimary);
                            styleButtons(2, primaryButtonLayout, secondaryButtonLayout);
                            secondaryButtonLayout.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            resultPageState.onBestPriceClicked(data, screen);
                                        }
                                    }
                            );
                            primaryButtonLayout.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                handleButtonAction(data, screen);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                            );
                        } else {
                            secondaryButtonText.setText(data.getVerticalDataBeans().get(0).getButton_text());
                            buttonLayout.setVisibility(View.VISIBLE);
                            buttonLayout.setWeightSum(1);
                            primaryButtonLayout.setVisibility(View.GONE);
                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButtonLayout, buttonBgPrimary);
                            secondaryButtonLayout.setVisibility(View.VISIBLE);
                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButtonLayout, buttonStrokeSecondary);
                            styleButtons(1, secondaryButtonLayout, null);
                            secondaryButtonLayout.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                handleButtonAction(data, screen);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                            );
                        }
                    } else {
                        if (resultPageState != null &&
                                resultPageState.getCityName().equals("1") &&
                                resultPageState.getFallbackTitle() != null &&
                                resultPageState.getFallbackTitle().trim().length() > 0) {


                            secondaryButtonText.setText(resultPageState.getFallbackTitle());
                            buttonLayout.setVisibility(View.VISIBLE);
                            buttonLayout.setWeightSum(1);
                            primaryButtonLayout.setVisibility(View.GONE);
                            secondaryButtonLayout.setVisibility(View.VISIBLE);
                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButtonLayout, buttonStrokeSecondary);
                            styleButtons(1, secondaryButtonLayout, null);
                            secondaryButtonLayout.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            resultPageState.onBestPriceClicked(data, screen);
                                        }
                                    }
                            );
                        } else {
                            buttonLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // A record that cannot be called gets the same layout choices as one without ad
                // info.
                if (data.getVerticalDataBeans() != null && data.getVerticalDataBeans().size() > 0) {
                    if (resultPageState != null &&
                            resultPageState.getCityName().equals("1") &&
                            resultPageState.getFallbackTitle() != null &&
                            resultPageState.getFallbackTitle().trim().length() > 0) {


                        primaryButtonText.setText(data.getVerticalDataBeans().get(0).getButton_text());
                        secondaryButtonText.setText(resultPageState.getFallbackTitle());
                        buttonLayout.setVisibility(View.VISIBLE);
                        buttonLayout.setWeightSum(2);
                        primaryButtonLayout.setVisibility(View.VISIBLE);
                        AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButtonLayout, buttonBgPrimary);
                        secondaryButtonLayout.setVisibility(View.VISIBLE);
                        AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButtonLayout, buttonStrokePrimary);
                        styleButtons(2, primaryButtonLayout, secondaryButtonLayout);
                        secondaryButtonLayout.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        resultPageState.onBestPriceClicked(data, screen);
                                    }
                                }
                        );
                        primaryButtonLayout.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            handleButtonAction(data, screen);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                        );
                    } else {
                        secondaryButtonText.setText(data.getVerticalDataBeans().get(0).getButton_text());
                        buttonLayout.setVisibility(View.VISIBLE);
                        buttonLayout.setWeightSum(1);
                        primaryButtonLayout.setVisibility(View.GONE);
                        AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButtonLayout, buttonBgPrimary);
                        secondaryButtonLayout.setVisibility(View.VISIBLE);
                        AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButtonLayout, buttonStrokeSecondary);
                        styleButtons(1, secondaryButtonLayout, null);
                        secondaryButtonLayout.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            handleButtonAction(data, screen);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                        );
                    }
                } else {
                    // In the fallback-only case the primary layout is not given a background,
                    // since it stays gone.
                    if (resultPageState != null &&
                            resultPageState.getCityName().equals("1") &&
                            resultPageState.getFallbackTitle() != null &&
                            resultPageState.getFallbackTitle().trim().length() > 0) {


                        secondaryButtonText.setText(resultPageState.getFallbackTitle());
                        buttonLayout.setVisibility(View.VISIBLE);
                        buttonLayout.setWeightSum(1);
                        primaryButtonLayout.setVisibility(View.GONE);
                        secondaryButtonLayout.setVisibility(View.VISIBLE);
                        AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButtonLayout, buttonStrokeSecondary);
                        styleButtons(1, secondaryButtonLayout, null);
                        secondaryButtonLayout.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        resultPageState.onBestPriceClicked(data, screen);
                                    }
                                }
                        );
                    } else {
                        buttonLayout.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Applies listing offer styling to the buttons bindButtons just laid out. Type 2 styles both
     * buttons, type 1 styles one, and any other value does nothing. Any failure, such as a missing
     * listing state or a background that is not a GradientDrawable, is dropped and leaves the
     * default look.
     */
    public final void styleButtons(int typeOfButtons, RelativeLayout whiteButton, RelativeLayout orangeButton) {
        try {
            if (typeOfButtons == 2) {
                // When the sub-category name is "1", the two-button case shows only the first
                // icon. The one-button case below shows both.
                if (resultPageState.getSubCategoryName() != null &&
                        "1".equalsIgnoreCase(resultPageState.getSubCategoryName())
                ) {
                    primaryIconView.setVisibility(View.VISIBLE);
                    secondaryIconView.setVisibility(View.GONE);
                } else {
                    primaryIconView.setVisibility(View.GONE);
                    secondaryIconView.setVisibility(View.GONE);
                }
                // Two-button styling needs at least two offer items. Item 0 styles the first
                // button and its text, and item 1 styles the second.
                if (resultPageState.getOfferItems() != null &&
                        resultPageState.getOfferItems().size() > 1) {
                    // The button background is cast to GradientDrawable so its fill and stroke can
                    // be changed in code. A background of another type throws and the catch stops
                    // styling.
                    GradientDrawable firstButton = (GradientDrawable) whiteButton.getBackground();
                    if (resultPageState.getOfferItems().get(0).getBackgroundColor() != null &&
                            resultPageState.getOfferItems().get(0).getBackgroundColor().trim().length() > 0) {
                        firstButton.setColor(ColorParser.parseColor(resultPageState.getOfferItems().get(0).getBackgroundColor()));
                    }
                    if (resultPageState.getOfferItems().get(0).getBorderColor() != null &&
                            resultPageState.getOfferItems().get(0).getBorderColor().trim().length() > 0) {
                        // The stroke width is one density-independent pixel in pixels, cut to an
                        // int. For example, density 2.75 gives 2 px, and density 0.75 gives 0.
                        firstButton.setStroke((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 1),
                                ColorParser.parseColor(resultPageState.getOfferItems().get(0).getBorderColor()));
                    }
                    if (resultPageState.getOfferItems().get(0).getIcon() != null &&
                            resultPageState.getOfferItems().get(0).getIcon().trim().length() > 0) {
                        // Icons are loaded only when the offer item has a non-blank icon URL, so a
                        // missing icon leaves the view as it was.
                        ImageLoader.getInstance().loadImageCircle(primaryIconView, resultPageState.getOfferItems().get(0).getIcon(), 0, 0, ImageLoader.typeBasic, 0, Priority.HIGH);
                    }
                    if (resultPageState.getOfferItems().get(1).getIcon() != null &&
                            resultPageState.getOfferItems().get(1).getIcon().trim().length() > 0) {
                        ImageLoader.getInstance().loadImageCircle(secondaryIconView, resultPageState.getOfferItems().get(1).getIcon(), 0, 0, ImageLoader.typeBasic, 0, Priority.HIGH);
                    }

                    if (resultPageState.getOfferItems().get(0).getTextColor() != null &&
                            resultPageState.getOfferItems().get(0).getTextColor().trim().length() > 0) {
                        primaryButtonText.setTextColor(ColorParser.parseColor(resultPageState.getOfferItems().get(0).getTextColor()));
                    }
                    if (resultPageState.getOfferItems().get(1).getTextColor() != null &&
                            resultPageState.getOfferItems().get(1).getTextColor().trim().length() > 0) {
                        secondaryButtonText.setTextColor(ColorParser.parseColor(resultPageState.getOfferItems().get(1).getTextColor()));
                    }
                    // The second button's background is changed only after the first button and
                    // both text colours, so a cast failure here still leaves the first button
                    // styled.
                    GradientDrawable secondButton = (GradientDrawable) orangeButton.getBackground();
                    if (resultPageState.getOfferItems().get(1).getBackgroundColor() != null &&
                            resultPageState.getOfferItems().get(1).getBackgroundColor().trim().length() > 0) {
                        secondButton.setColor(ColorParser.parseColor(resultPageState.getOfferItems().get(1).getBackgroundColor()));
                    }
                    if (resultPageState.getOfferItems().get(1).getBorderColor() != null &&
                            resultPageState.getOfferItems().get(1).getBorderColor().trim().length() > 0) {
                        secondButton.setStroke((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 1),
                                ColorParser.parseColor(resultPageState.getOfferItems().get(1).getBorderColor()));
                    }
                }

            } else if (typeOfButtons == 1) {
                if (resultPageState.getSubCategoryName() != null &&
                        "1".equalsIgnoreCase(resultPageState.getSubCategoryName())
                ) {
                    primaryIconView.setVisibility(View.VISIBLE);
                    secondaryIconView.setVisibility(View.VISIBLE);
                } else {
                    primaryIconView.setVisibility(View.GONE);
                    secondaryIconView.setVisibility(View.GONE);
                }
                // One-button styling needs only one offer item, and uses item 0 for whichever
                // single button was passed in.
                if (resultPageState.getOfferItems() != null &&
                        resultPageState.getOfferItems().size() >= 1) {
                    GradientDrawable firstButton = (GradientDrawable) whiteButton.getBackground();
                    if (resultPageState.getOfferItems().get(0).getBackgroundColor() != null &&
                            resultPageState.getOfferItems().get(0).getBackgroundColor().trim().length() > 0) {
                        firstButton.setColor(ColorParser.parseColor(resultPageState.getOfferItems().get(0).getBackgroundColor()));
                    }
                    if (resultPageState.getOfferItems().get(0).getBorderColor() != null &&
                            resultPageState.getOfferItems().get(0).getBorderColor().trim().length() > 0) {
                        firstButton.setStroke((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 1),
                                ColorParser.parseColor(resultPageState.getOfferItems().get(0).getBorderColor()));
                    }
                    // The text colour and icon go to the button that is actually showing. A
                    // visible primary layout means the single call button; otherwise the lone
                    // secondary button gets them.
                    if (primaryButtonLayout.getVisibility() == View.VISIBLE) {
                        if (resultPageState.getOfferItems().get(0).getTextColor() != null &&
                                resultPageState.getOfferItems().get(0).getTextColor().trim().length() > 0) {
                            primaryButtonText.setTextColor(ColorParser.parseColor(resultPageState.getOfferItems().get(0).getTextColor()));
                        }
                        ImageLoader.getInstance().loadImageCircle(primaryIconView, resultPageState.getOfferItems().get(0).getIcon(), 0, 0, ImageLoader.typeBasic, 0, Priority.HIGH);
                    } else {
                        if (resultPageState.getOfferItems().get(0).getTextColor() != null &&
                                resultPageState.getOfferItems().get(0).getTextColor().trim().length() > 0) {
                            secondaryButtonText.setTextColor(ColorParser.parseColor(resultPageState.getOfferItems().get(0).getTextColor()));
                        }
                        ImageLoader.getInstance().loadImageCircle(secondaryIconView, resultPageState.getOfferItems().get(0).getIcon(), 0, 0, ImageLoader.typeBasic, 0, Priority.HIGH);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // bind specs / moq links to contact card
    public final void bindLinks(int position, Activity screen, ResultPageListModel data, String sourceId, String sourceType, String sortOrder, String filtersType1, String filtersType2) {
        // Shown only when specs parses to a positive integer and moq is non-blank. For example,
        // specs "0" or "abc" hides the view, the second through the catch below.
        try {
            if (data.getSpecs() != null &&
                    data.getSpecs().trim().length() > 0 &&
                    Integer.parseInt(data.getSpecs()) > 0 &&
                    data.getMoq() != null &&
                    data.getMoq().trim().length() > 0) {

                SpannableStringBuilder builder = new SpannableStringBuilder();


                // The first part is the specs value plus " / ", drawn larger with the highlight
                // colour. The second part is the moq text, smaller and in the secondary colour.
                SpannableString first = new SpannableString(Html.fromHtml(data.getSpecs() + " / "));
                // AbsoluteSizeSpan with a single int sets pixels, so the size is scaled by
                // density. 13 dp on a density-3 screen gives 39 px.
                first.setSpan(new AbsoluteSizeSpan((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 13)), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                first.setSpan(new FontSpan(3), 0, first.length(), 0);
                first.setSpan(new ForegroundColorSpan(ContextCompat.getColor(screen, DrawableResIds.highlight_text)), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(first);


                SpannableString second = new SpannableString(Html.fromHtml("" + data.getMoq()));
                second.setSpan(new AbsoluteSizeSpan((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 11)), 0, second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                second.setSpan(new FontSpan(1), 0, second.length(), 0);
                second.setSpan(new ForegroundColorSpan(ContextCompat.getColor(screen, DrawableResIds.secondary_text)), 0, second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.append(second);
                linksView.setMovementMethod(LinkMovementMethod.getInstance());

                // The text is set only if something other than spaces was built. The click
                // listener is replaced on every bind so it carries this record.
                if (builder != null &&
                        builder.toString().trim().length() > 0) {
                    linksView.setText(builder, TextView.BufferType.SPANNABLE);
                    linksView.setVisibility(View.VISIBLE);
                    linksView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dispatchTextClick(position, 0, data, screen, sourceId, sourceType, sortOrder, filtersType1, filtersType2);

                        }
                    });
                } else {
                    linksView.setVisibility(View.GONE);
                }
            } else {
                linksView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failure anywhere, including the number parse, hides the links view.
            linksView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tag line from the Line five object: node1 with a trailing space in a larger
     * highlight style, then node2 in a smaller secondary style when it is non-blank. Without the
     * object, the view hides.
     */
    public final void bindTagLine(int position, Activity screen, ResultPageListModel data, String sourceId, String sourceType, String sortOrder, String filtersType1, String filtersType2) {


        try {
            // The same sizes, FontSpan arguments and colours as bindLinks, so the two lines look
            // alike when both show.
            SpannableStringBuilder builder = new SpannableStringBuilder();

            if (data.getLineFiveObject() != null) {

                SpannableString first = new SpannableString(Html.fromHtml(data.getLineFiveObject().getNode1() + " "));
                first.setSpan(new AbsoluteSizeSpan((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 13)), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                first.setSpan(new FontSpan(3), 0, first.length(), 0);
                first.setSpan(new ForegroundColorSpan(ContextCompat.getColor(screen, DrawableResIds.highlight_text)), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(first);


                if (data.getLineFiveObject().getNode2() != null &&
                        data.getLineFiveObject().getNode2().trim().length() > 0) {
                    SpannableString second = new SpannableString(Html.fromHtml("" + data.getLineFiveObject().getNode2()));
                    second.setSpan(new AbsoluteSizeSpan((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 11)), 0, second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    second.setSpan(new FontSpan(1), 0, second.length(), 0);
                    second.setSpan(new ForegroundColorSpan(ContextCompat.getColor(screen, DrawableResIds.secondary_text)), 0, second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(second);
                }

                tagLineView.setMovementMethod(LinkMovementMethod.getInstance());

                // The view shows only when the built text has non-space characters. The click
                // listener is attached in either case.
                if (builder != null &&
                        builder.toString().trim().length() > 0) {
                    tagLineView.setText(builder, TextView.BufferType.SPANNABLE);
                    tagLineView.setVisibility(View.VISIBLE);
                } else {
                    tagLineView.setVisibility(View.GONE);
                }
                tagLineView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dispatchTextClick(position, 0, data, screen, sourceId, sourceType, sortOrder, filtersType1, filtersType2);

                    }
                });

            } else {
                tagLineView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tagLineView.setVisibility(View.GONE);
        }

    }


    /**
     * Builds the tappable node line from node1 and node2 of the attribute data. It has no catch of
     * its own and expects non-null attribute data, which bind checks before calling it.
     */
    public final void bindNodeText(int position, Activity screen, ResultPageListModel data, String sourceId, String sourceType, String sortOrder, String filtersType1, String filtersType2) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Three cases: node1 present, with node2 appended after a bullet when present; node2 alone
        // with a leading space; or neither, which hides the row.
        if (data.getAttrData().getNode1() != null && data.getAttrData().getNode1().trim().length() > 0) {
            SpannableString first = new SpannableString(Html.fromHtml(data.getAttrData().getNode1() + " "));
            // node1 uses the node colour when it parses with Color.parseColor and the node
            // resource colour otherwise, matching the contact row's rule.
            if (data.getAttrData().getmNodeDetails() != null && data.getAttrData().getmNodeDetails().getNodeColor() != null &&
                    data.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                try {
                    first.setSpan(new ForegroundColorSpan(Color.parseColor(data.getAttrData().getmNodeDetails().getNodeColor())), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    first.setSpan(new ForegroundColorSpan(ContextCompat.getColor(screen, DrawableResIds.node_text)), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                first.setSpan(new ForegroundColorSpan(ContextCompat.getColor(screen, DrawableResIds.node_text)), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The ClickableSpan makes the text respond to taps through LinkMovementMethod.
            // updateDrawState sets the colour again and turns off the underline, because a
            // ClickableSpan would otherwise draw as a standard underlined link.
            first.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    dispatchTextClick(position, 0, data, screen, sourceId, sourceType, sortOrder, filtersType1, filtersType2);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (data.getAttrData().getmNodeDetails() != null && data.getAttrData().getmNodeDetails().getNodeColor() != null &&
                            data.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                        try {
                            ds.setColor(Color.parseColor(data.getAttrData().getmNodeDetails().getNodeColor()));
                        } catch (Exception e) {
                            ds.setColor(Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.node_text));
                        }
                    } else {
                        ds.setColor(Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.node_text));
                    }
                    ds.setUnderlineText(false);
                }
            }, 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(first);

            if (data.getAttrData().getNode2() != null && data.getAttrData().getNode2().trim().length() > 0) {
                // Two spaces and a bullet separate node2 from node1. node2 always uses the node
                // resource colour, not the custom node colour.
                SpannableString second = new SpannableString(Html.fromHtml("  \u2022 " + data.getAttrData().getNode2()));
                second.setSpan(new ForegroundColorSpan(ContextCompat.getColor(screen, DrawableResIds.node_text)), 0, second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                second.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        dispatchTextClick(position, 0, data, screen, sourceId, sourceType, sortOrder, filtersType1, filtersType2);

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.node_text));
                        ds.setUnderlineText(false);
                    }
                }, 0, second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(second);
            }
            // LinkMovementMethod is needed for the ClickableSpans to get touch events. Without it,
            // taps on the text would do nothing.
            nodeTextView.setMovementMethod(LinkMovementMethod.getInstance());
            nodeTextView.setText(builder, TextView.BufferType.SPANNABLE);
            nodeTextView.setVisibility(View.VISIBLE);
            nodeLayout.setVisibility(View.VISIBLE);
        } else if (data.getAttrData().getNode2() != null && data.getAttrData().getNode2().trim().length() > 0) {
            // node2 alone gets a single leading space and the same tappable style as when it
            // follows node1.
            SpannableString first = new SpannableString(Html.fromHtml(" " + data.getAttrData().getNode2()));
            first.setSpan(new ForegroundColorSpan(ContextCompat.getColor(screen, DrawableResIds.node_text)), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            first.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    dispatchTextClick(position, 0, data, screen, sourceId, sourceType, sortOrder, filtersType1, filtersType2);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.node_text));
                    ds.setUnderlineText(false);
                }
            }, 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(first);
            nodeTextView.setMovementMethod(LinkMovementMethod.getInstance());
            nodeTextView.setText(builder, TextView.BufferType.SPANNABLE);
            nodeTextView.setVisibility(View.VISIBLE);
            nodeLayout.setVisibility(View.VISIBLE);
        } else {
            // Both the text and its container hide, so an empty node row takes no space.
            nodeTextView.setVisibility(View.GONE);
            nodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the timing line from Pdg. A blank value or a failure clears the text but keeps the view
     * visible, so it still takes its space in the card.
     */
    public final void bindTiming(ResultPageListModel data) {


        try {
            // The text is always set, so a recycled card never shows the last company's timing.
            if (data.getPdg() != null && data.getPdg().trim().length() > 0) {
                timingView.setText(data.getPdg());
                timingView.setVisibility(View.VISIBLE);
            } else {
                timingView.setText("");
                timingView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            timingView.setText("");
            timingView.setVisibility(View.VISIBLE);
        }
    }


    // address priority: localized address, then new address, then area
    public final void bindAddress(int position, Activity screen, ResultPageListModel data) {
        // An empty address after the fallbacks hides the view. An exception leaves the view as the
        // last bind left it.
        try {
            String address;
            if (AppUtils.isNotBlankText(data.getNewAddressln())) {
                address = data.getNewAddressln();
            } else if (AppUtils.isNotBlankText(data.getNewAddress())) {
                address = data.getNewAddress();
            } else {
                address = data.getArea();
            }

            if (AppUtils.isNotBlankText(address)) {
                // The regular face is set on each bind, so the address style does not depend on
                // earlier use of the view.
                addressView.setTypeface(Justdialb2bApplication.getInstance().fontRegular);
                addressView.setText(address);
                addressView.setVisibility(View.VISIBLE);
            } else {
                addressView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

}
