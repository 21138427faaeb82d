/*
 * Binds one search-result listing into a RecyclerView row and wires the row's click actions. bind
 * is the entry point: it stores the adapter-side callbacks, city and area, then fills name,
 * address, subtitle, rating, photo, attribute badges and links, the friend-rating line, the
 * verified badge, the action buttons and the description, most of them inside their own try blocks
 * so a bad field leaves the rest of the row bound. Button clicks lead either to the number flow
 * (callNumbers, which dials directly or shows a chooser) or to a best-price flow (openBestPrice
 * here, or onBestPriceClicked on the adapter callbacks). Tapping the card opens a details
 * fragment. resultInfo, set in bind, is read by the button styling and by the SMS and tracking
 * builders, so bind has to run before any of them is used.
 */
package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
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

import app.resources.DrawableResIds;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;
import app.common.Analytics;
import app.common.AppPrefs;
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
 * Row holder whose child views are looked up once in a constructor and reused on every bind.
 * Because rows are recycled, bind explicitly sets each section it manages to visible or gone
 * instead of relying on the layout's initial state.
 */
public class ListingViewHolder extends BaseViewHolder {
    /**
     * The two call-to-action containers; bindActionButtons shows one or both and sets the parent's
     * weight sum to match, 1 for a single button and 2 for a pair.
     */
    RelativeLayout secondaryButton, primaryButton;
    LinearLayout actionLayout;
    TextView secondaryLabel, primaryLabel;
    LinearLayout ratingLayout;
    RecyclerView subList;
    /**
     * Context strings given at construction; catId, pageTag, trackingTag, extraTag and listingType
     * are passed through to the link click path, and sourcePage goes into the call, SMS and
     * tracking parameters as the page identifier.
     */
    public String catId, pageTag, trackingTag, dataTag, listingType, extraTag, sourcePage;
    /**
     * Drawable resource ids for button backgrounds: primaryBg and secondaryBg are used when both
     * buttons show, listBg when the primary button stands alone, and ctaBg when the secondary
     * button stands alone.
     */
    int primaryBg, listBg, secondaryBg, ctaBg;
    /**
     * Offer icons beside the action buttons; styleButtons decides their visibility and loads their
     * images from the adapter's offer items.
     */
    AppCompatImageView leftIcon, rightIcon;
    private TextView detailText, bulletText, nameText, ratingText, reviewText, addressText, subtitleText, descText;
    LinearLayout cardLayout, linksLayout, detailsLayout, footerLayout, photoMoreLayout;
    private TextView linksText, labelText, callText;
    private ImageView photoView, iconView, trustedIcon;
    AppCompatImageView verifiedIcon, jdVerifiedIcon, nodeIcon;
    /**
     * Adapter-side callbacks and settings handed in by bind; it supplies fallback labels, the map
     * flag, offer items, the search query and the best-price handler, and stays null until the
     * first bind.
     */
    private ListingActions resultInfo;
    /**
     * Saved from bind so the card click can pass them to the details screen.
     */
    String city, area;
    /**
     * Set only when bind receives a MapActivity; used to hand the row's sub-list to the map
     * screen.
     */
    private MapActivity mapActivity;
    /**
     * Only the map-aware constructor sets this; together with mapActivity it decides whether bind
     * replaces the action buttons with the map sub-list.
     */
    private boolean showInMap = false;

    RatingBar ratingBar;

    /**
     * Map-aware constructor: stores the context strings and the showInMap flag, looks up the row's
     * child views by id, and picks the default button background drawables.
     */
    public ListingViewHolder(View itemView, String catId, String pageTag, String trackingTag, String dataTag, String listingType, String extraTag, boolean showInMap, String sourcePage) {
        super(itemView);
        this.catId = catId;
        this.pageTag = pageTag;
        this.trackingTag = trackingTag;
        this.dataTag = dataTag;
        this.listingType = listingType;
        this.extraTag = extraTag;
        nameText = (TextView) itemView.findViewById(ResourceIds.company_name);
        ratingText = (TextView) itemView.findViewById(ResourceIds.rating_text);
        reviewText = (TextView) itemView.findViewById(ResourceIds.review_count);
        ratingBar = (RatingBar) itemView.findViewById(ResourceIds.rating_bar);
        ratingLayout = (LinearLayout) itemView.findViewById(ResourceIds.rating_layout);
        addressText = (TextView) itemView.findViewById(ResourceIds.address_text);
        photoView = (ImageView) itemView.findViewById(ResourceIds.photo_view);
        iconView = (ImageView) itemView.findViewById(ResourceIds.icon_view);
        subtitleText = (TextView) itemView.findViewById(ResourceIds.line_five_text);
        descText = (TextView) itemView.findViewById(ResourceIds.shopfront_text);
        footerLayout = (LinearLayout) itemView.findViewById(ResourceIds.footer_layout);
        callText = (TextView) itemView.findViewById(ResourceIds.friend_rating_text);

        nodeIcon = (AppCompatImageView) itemView.findViewById(ResourceIds.node_icon);
        verifiedIcon = (AppCompatImageView) itemView.findViewById(ResourceIds.verified_icon);
        linksText = (TextView) itemView.findViewById(ResourceIds.links_text);
        labelText = (TextView) itemView.findViewById(ResourceIds.label_text);
        linksLayout = (LinearLayout) itemView.findViewById(ResourceIds.links_layout);
        detailsLayout = (LinearLayout) itemView.findViewById(ResourceIds.details_layout);
        detailText = (TextView) itemView.findViewById(ResourceIds.detail_text);
        bulletText = (TextView) itemView.findViewById(ResourceIds.bullet_text);
        trustedIcon = (ImageView) itemView.findViewById(ResourceIds.trusted_icon);
        jdVerifiedIcon = (AppCompatImageView) itemView.findViewById(ResourceIds.jd_verified_icon);
        actionLayout = (LinearLayout) itemView.findViewById(ResourceIds.action_layout);
        primaryButton = (RelativeLayout) itemView.findViewById(ResourceIds.primary_button);
        secondaryButton = (RelativeLayout) itemView.findViewById(ResourceIds.secondary_button);
        primaryLabel = (TextView) itemView.findViewById(ResourceIds.primary_label);
        secondaryLabel = (TextView) itemView.findViewById(ResourceIds.secondary_label);

        cardLayout = (LinearLayout) itemView.findViewById(ResourceIds.card_layout);
        subList = (RecyclerView) itemView.findViewById(ResourceIds.sub_list);
        this.sourcePage = sourcePage;
        primaryBg = DrawableIds.button_primary_bg;
        listBg = DrawableIds.button_primary_single_bg;
        secondaryBg = DrawableIds.button_secondary_bg;
        ctaBg = DrawableIds.button_secondary_single_bg;
        this.showInMap = showInMap;
    }

    /**
     * Constructor without the map flag, so showInMap keeps its false default; it makes the same
     * lookups and also finds the left and right offer icons that styleButtons shows and loads.
     */
    public ListingViewHolder(View itemView, String catId, String pageTag, String trackingTag, String dataTag, String listingType, String extraTag, String sourcePage) {
        super(itemView);
        this.catId = catId;
        this.pageTag = pageTag;
        this.trackingTag = trackingTag;
        this.dataTag = dataTag;
        this.listingType = listingType;
        this.extraTag = extraTag;
        nameText = (TextView) itemView.findViewById(ResourceIds.company_name);
        ratingText = (TextView) itemView.findViewById(ResourceIds.rating_text);
        reviewText = (TextView) itemView.findViewById(ResourceIds.review_count);
        ratingBar = (RatingBar) itemView.findViewById(ResourceIds.rating_bar);
        ratingLayout = (LinearLayout) itemView.findViewById(ResourceIds.rating_layout);
        addressText = (TextView) itemView.findViewById(ResourceIds.address_text);
        photoView = (ImageView) itemView.findViewById(ResourceIds.photo_view);
        iconView = (ImageView) itemView.findViewById(ResourceIds.icon_view);
        subtitleText = (TextView) itemView.findViewById(ResourceIds.line_five_text);
        descText = (TextView) itemView.findViewById(ResourceIds.shopfront_text);
        footerLayout = (LinearLayout) itemView.findViewById(ResourceIds.footer_layout);
        callText = (TextView) itemView.findViewById(ResourceIds.friend_rating_text);

        nodeIcon = (AppCompatImageView) itemView.findViewById(ResourceIds.node_icon);
        verifiedIcon = (AppCompatImageView) itemView.findViewById(ResourceIds.verified_icon);
        linksText = (TextView) itemView.findViewById(ResourceIds.links_text);
        labelText = (TextView) itemView.findViewById(ResourceIds.label_text);
        linksLayout = (LinearLayout) itemView.findViewById(ResourceIds.links_layout);
        detailsLayout = (LinearLayout) itemView.findViewById(ResourceIds.details_layout);
        detailText = (TextView) itemView.findViewById(ResourceIds.detail_text);
        bulletText = (TextView) itemView.findViewById(ResourceIds.bullet_text);
        trustedIcon = (ImageView) itemView.findViewById(ResourceIds.trusted_icon);
        jdVerifiedIcon = (AppCompatImageView) itemView.findViewById(ResourceIds.jd_verified_icon);

        actionLayout = (LinearLayout) itemView.findViewById(ResourceIds.action_layout);
        primaryButton = (RelativeLayout) itemView.findViewById(ResourceIds.primary_button);
        secondaryButton = (RelativeLayout) itemView.findViewById(ResourceIds.secondary_button);
        primaryLabel = (TextView) itemView.findViewById(ResourceIds.primary_label);
        secondaryLabel = (TextView) itemView.findViewById(ResourceIds.secondary_label);

        cardLayout = (LinearLayout) itemView.findViewById(ResourceIds.card_layout);
        subList = (RecyclerView) itemView.findViewById(ResourceIds.sub_list);
        leftIcon = (AppCompatImageView) itemView.findViewById(ResourceIds.left_icon);
        rightIcon = (AppCompatImageView) itemView.findViewById(ResourceIds.right_icon);
        this.sourcePage = sourcePage;
        primaryBg = DrawableIds.button_primary_bg;
        listBg = DrawableIds.button_primary_single_bg;
        secondaryBg = DrawableIds.button_secondary_bg;
        ctaBg = DrawableIds.button_secondary_single_bg;
    }

    /**
     * Static accessor used by the click listeners to reach resultInfo at click time rather than
     * capturing it at bind time; it returns null until bind has stored the callbacks.
     */
    private static ListingActions getModel(ListingViewHolder listingViewHolder) {
        return listingViewHolder.resultInfo;
    }
    /**
     * Fills the row for one listing. The adapter argument becomes resultInfo before anything else
     * reads it, and position is captured by the click listeners so later clicks report the
     * position this row had when it was bound.
     */
    public void bind(final ResultPageListModel model, final Activity activity, ListingActions adapter, final PositionListener positionListener, final int position, String city, String area) {

        try {
            this.city = city;
            this.area = area;
            this.resultInfo = adapter;
            // mapActivity is assigned only for a MapActivity and is not cleared otherwise, so a
            // holder bound once from the map screen keeps that reference.
            if( activity !=null && (activity instanceof MapActivity)){
                mapActivity = (MapActivity) activity;
            }
            // The localized name is used when it has non-blank text, otherwise the plain name;
            // every path, including the inner catch, sets the semibold face and one of these two
            // strings.
            if (model.getNameln() != null && model.getNameln().trim().length() > 0) {
                nameText.setTypeface(Justdialb2bApplication.getInstance().fontSemibold);
                try {
                    // The filter lookup needs a live activity and a non-null filter list; if any
                    // of these calls throws, the catch below still sets the same localized name.
                    if (activity != null && !activity.isFinishing() && adapter.getFilters() != null && adapter.getFilters().contains(model.getDocId())) {
                        nameText.setText(model.getNameln());
                    } else {
                        nameText.setText(model.getNameln());
                    }
                } catch (Exception ex) {
                    nameText.setText(model.getNameln());
                }
            } else {
                nameText.setTypeface(Justdialb2bApplication.getInstance().fontSemibold);
                try {
                    if (activity != null && !activity.isFinishing() && adapter.getFilters() != null && adapter.getFilters().contains(model.getDocId())) {
                        nameText.setText(model.getName());

                    } else {
                        nameText.setText(model.getName());
                    }
                } catch (Exception ex) {
                    nameText.setText(model.getName());
                }
            }
        } catch (Exception e) {

        }

        // Address binding has its own try block, so a failure there cannot stop the subtitle,
        // rating or image steps that follow.
        bindAddress(position, activity, model);
        try {


            // The fifth line shows only when it has non-blank text; otherwise it is hidden so a
            // recycled row does not show the previous listing's subtitle.
            if (model.getLinefive() != null && model.getLinefive().trim().length() > 0) {

                subtitleText.setText(model.getLinefive());
                subtitleText.setVisibility(View.VISIBLE);

                try {
                    if (model.getLinefivecolor() != null && model.getLinefivecolor().trim().length() > 0) {
                        // Color.parseColor accepts forms such as "#00AA00" or "#8000AA00"; an
                        // unparsable value throws and drops to the catch, which applies the
                        // default color instead.
                        int green = Color.parseColor(model.getLinefivecolor());
                        subtitleText.setTextColor(green);
                    } else {
                        // An empty color string uses the resource default. This reads resources
                        // through the activity, so a null activity throws here and the outer catch
                        // hides the subtitle.
                        int green = activity.getResources().getColor(DrawableResIds.line_five_default_color);
                        subtitleText.setTextColor(green);
                    }
                } catch (Exception ex) {
                    int green = activity.getResources().getColor(DrawableResIds.line_five_default_color);

                    subtitleText.setTextColor(green);
                }

            } else {
                subtitleText.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            // Any failure while setting text or color hides the whole line rather than showing
            // text with a stale color.
            subtitleText.setVisibility(View.GONE);

        }
        try {
            // A rating counts only when it is non-blank, not the literal "0" and parses to a
            // non-zero float; "0.0" passes the string test but fails the numeric one and takes the
            // dash branch. A non-numeric value makes parseFloat throw, and the outer catch leaves
            // the rating views as they were.
            if (model.getCompRating() != null && !model.getCompRating().trim().isEmpty() && !model.getCompRating().trim().equals("0") && Float.parseFloat(model.getCompRating()) != 0) {

                ratingLayout.setVisibility(View.VISIBLE);
                ratingText.setTypeface(Justdialb2bApplication.getInstance().fontBold);
                // A single-character rating gets a decimal appended so the display is uniform,
                // e.g. "4" becomes "4.0" while "4.5" is shown unchanged.
                if (model.getCompRating().length() == 1) {
                    ratingText.setText(model.getCompRating() + ".0");
                } else {
                    ratingText.setText(model.getCompRating());
                }
                ratingText.setGravity(Gravity.CENTER);
                try {
                    // The star bar gets the same parsed value; a failure here is swallowed so the
                    // text rating and review count are still bound.
                    ratingBar.setStar(Float.parseFloat(model.getCompRating()));
                } catch (Exception ex) {

                }
                if (model.getTotJdReviews() != null && !model.getTotJdReviews().trim().isEmpty()) {
                    reviewText.setTypeface(Justdialb2bApplication.getInstance().fontRegular);
                    // Only the exact string "1" takes the singular label: "1" gives "1" plus the
                    // singular review word, while "11" also starts with 1 but has length 2 and
                    // gets the plural.
                    if (model.getTotJdReviews().startsWith("1") && model.getTotJdReviews().length() == 1) {
                        reviewText.setText(model.getTotJdReviews() + " " + Justdialb2bApplication.getInstance().getResources().getString(StringResIds.review_single));
                    } else {
                        reviewText.setText(model.getTotJdReviews() + " " + Justdialb2bApplication.getInstance().getResources().getString(StringResIds.review_plural));
                    }
                    reviewText.setVisibility(View.VISIBLE);
                } else {
                    reviewText.setVisibility(View.GONE);
                }

                ratingLayout.setVisibility(View.VISIBLE);

            } else {
                // Unrated listings still show the rating block, with zero stars, a centered dash
                // placeholder and no review count.
                try {
                    ratingBar.setStar(0);
                } catch (Exception ex) {

                }

                ratingText.setGravity(Gravity.CENTER);
                ratingText.setText("  -  ");
                reviewText.setVisibility(View.GONE);
                ratingLayout.setVisibility(View.VISIBLE);


            }
        } catch (Exception ex) {
        }

        try {
            // Image source priority: the listing's own thumbnail, then a catalogue image when the
            // catalogue index is above zero, then the generic thumbnail, else the bundled default
            // drawable. Only the first case passes a placeholder to the loader; the others pass 0.
            if (model.getVThumb() != null && !model.getVThumb().trim().isEmpty()) {
                ImageLoader.getInstance().loadImageByType(photoView, model.getVThumb(), 1, 15, ImageLoader.typeSized, DrawableIds.listing_placeholder, Priority.NORMAL);
            } else if (model.getCatalogue() != null && model.getCatalogue().getIndex() > 0) {
                if (model.getCatalogue().getPrimaryItems() != null && model.getCatalogue().getPrimaryItems().size() > 0) {
                    // The URL is built by joining the first primary item with the text of the
                    // first secondary item. If the secondary list is empty, get(0) throws and the
                    // catch loads the default thumbnail.
                    ImageLoader.getInstance().loadImageByType(photoView, model.getCatalogue().getPrimaryItems().get(0) + model.getCatalogue().getSecondaryItems().get(0).getText(), 1, 15, ImageLoader.typeSized, 0, Priority.NORMAL);
                } else {
                    ImageLoader.getInstance().loadImageByType(photoView, model.getCatalogue().getSecondaryItems().get(0).getText(), 1, 15, ImageLoader.typeSized, 0, Priority.NORMAL);
                }
            } else if (model.getThumbnail() != null && !model.getThumbnail().trim().isEmpty()) {
                ImageLoader.getInstance().loadImageByType(photoView, model.getThumbnail(), 1, 15, ImageLoader.typeSized, 0, Priority.NORMAL);
            } else {
                // Loading the default through Glide on the same view replaces any image a recycled
                // row was still showing.
                Glide.with(Justdialb2bApplication.getInstance()).load(DrawableIds.default_thumbnail).into(photoView);
            }

        } catch (Exception ex) {
            Glide.with(Justdialb2bApplication.getInstance()).load(DrawableIds.default_thumbnail).into(photoView);

        }

        // Reset every attribute-driven view before the attribute data is examined, so only what
        // this listing supplies becomes visible again.
        linksText.setVisibility(View.GONE);
        labelText.setVisibility(View.GONE);
        linksLayout.setVisibility(View.GONE);
        nodeIcon.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
        // With no attribute data at all, the details block stays hidden from the reset above and
        // the links row is hidden in the else branch.
        if (model.getAttrData() != null) {

            try {

                if (model.getAttrData().getmNodeDetails() != null && model.getAttrData().getmNodeDetails().getNodeColor()!= null && model.getAttrData().getmNodeDetails().getNodeColor().trim().length() >0) {
                    nodeIcon.setVisibility(View.GONE);
                } else {
                    nodeIcon.setVisibility(View.GONE);

                }

            } catch (Exception ex) {
                nodeIcon.setVisibility(View.GONE);
            }

            try {

                // detailsLayout starts hidden and is switched on by whichever of detail text,
                // bullet text, verified badge or trusted badge is present; none of these branches
                // hides it again, so it shows when at least one is present.
                if (model.getAttrData().getmNode31() != null && model.getAttrData().getmNode31().trim().length() > 0) {
                    detailText.setText(model.getAttrData().getmNode31());
                    detailText.setVisibility(View.VISIBLE);
                    detailsLayout.setVisibility(View.VISIBLE);
                } else {
                    detailText.setVisibility(View.GONE);
                }
                // The bullet line may hold two segments joined by a bullet character, which are
                // colored separately; without a bullet it is shown as plain text with one color.
                if (model.getAttrData().getmNode34() != null && model.getAttrData().getmNode34().trim().length() > 0) {

                    try {
                        // Example: "Open now • Closes 9 PM" splits into "Open now " and " Closes 9
                        // PM". Only the first two segments are used, so any third segment is
                        // dropped from the styled output.
                        final String[] parts = model.getAttrData().getmNode34().split("•");
                        if (parts != null && parts.length > 1) {


                            SpannableStringBuilder spanTxt = new SpannableStringBuilder();

                            // Html.fromHtml lets the segment carry markup; the first segment takes
                            // the node color when one is given and parses, and the resource color
                            // otherwise.
                            SpannableString ss1 = new SpannableString(Html.fromHtml("" + parts[0]));
                            if (model.getAttrData().getmNodeDetails() != null && model.getAttrData().getmNodeDetails().getNodeColor()!= null && model.getAttrData().getmNodeDetails().getNodeColor().trim().length() >0) {
                                try {
                                    ss1.setSpan(new ForegroundColorSpan(Color.parseColor(model.getAttrData().getmNodeDetails().getNodeColor())), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                }catch (Exception ex){
                                    ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.node_text_color)), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                }
                            } else {
                                ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.node_text_color)), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            }

                            spanTxt.append(ss1);

                            // The bullet is put back between the segments, and the second segment
                            // always uses the resource color, never the node color.
                            SpannableString ss2 = new SpannableString(Html.fromHtml(" • " + parts[1]));
                            ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.node_text_color)), 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spanTxt.append(ss2);


                            // The movement method is set as for the links row so spans in the text
                            // can receive taps.
                            bulletText.setMovementMethod(LinkMovementMethod.getInstance());
                            bulletText.setText(spanTxt, TextView.BufferType.SPANNABLE);


                        } else {
                            // Single-segment text gets the node color as the whole view color; an
                            // unparsable color falls to the catch and uses the resource color.
                            bulletText.setText(model.getAttrData().getmNode34());
                            try {

                                if (model.getAttrData().getmNodeDetails() != null && model.getAttrData().getmNodeDetails().getNodeColor() != null && model.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                                    bulletText.setTextColor(Color.parseColor(model.getAttrData().getmNodeDetails().getNodeColor()));

                                } else {

                                    bulletText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.node_text_color));
                                }
                            } catch (Exception ex) {
                                bulletText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.node_text_color));

                            }
                        }
                    } catch (Exception ex) {
                        // If building the spans throws, the raw text is shown instead with the
                        // same node-color rule as the single-segment case, so the line never stays
                        // blank.
                        bulletText.setText(model.getAttrData().getmNode34());
                        try {

                            if (model.getAttrData().getmNodeDetails() != null && model.getAttrData().getmNodeDetails().getNodeColor() != null && model.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                                bulletText.setTextColor(Color.parseColor(model.getAttrData().getmNodeDetails().getNodeColor()));

                            } else {

                                bulletText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.node_text_color));
                            }
                        } catch (Exception ex1) {
                            bulletText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.node_text_color));

                        }

                    }
                    bulletText.setVisibility(View.VISIBLE);
                    detailsLayout.setVisibility(View.VISIBLE);


                } else {
                    bulletText.setVisibility(View.GONE);
                }


                // The verified badge image is loaded from the URL given in the attributes; if
                // loading throws, the icon may already be visible with no image, because
                // visibility is set first.
                if (model.getAttrData().getmJdVerified() != null && model.getAttrData().getmJdVerified().trim().length() > 0) {

                    try {
                        jdVerifiedIcon.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(jdVerifiedIcon, model.getAttrData().getmJdVerified(), 0, 0, ImageLoader.counter);

                        detailsLayout.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                    }


                } else {
                    jdVerifiedIcon.setVisibility(View.GONE);
                }


                // The trusted badge follows the same pattern as the verified badge: visible first,
                // then load, then the details block is turned on.
                if (model.getAttrData().getmJdTrusted() != null && model.getAttrData().getmJdTrusted().trim().length() > 0) {

                    try {
                        trustedIcon.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(trustedIcon, model.getAttrData().getmJdTrusted(), 0, 0, ImageLoader.counter);

                        detailsLayout.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {


                    }


                } else {
                    trustedIcon.setVisibility(View.GONE);
                }


            } catch (Exception ex) {

                // A failure anywhere in the attribute block hides the whole details area, even
                // parts that were bound before the failure.
                detailsLayout.setVisibility(View.GONE);
            }


            // bindLinks reads getAttrData() without a null check, so it must only be called inside
            // this non-null branch.
            bindLinks(position, activity, model, catId, pageTag, dataTag, listingType, extraTag);
        } else {
            linksLayout.setVisibility(View.GONE);
        }

        // Friend rating line: singular or plural friend count, or the rating prefix/suffix when only one entry is present
        try {
            // The friend-rating line's wording depends on getWidth: above 1, the extra friends are
            // counted after the title; at 1 or below, a prefix and suffix wrap the title. A null
            // friend rating sets the default text but hides the line.
            if (model.getFriendRating() != null) {
                if (model.getFriendRating().getWidth() > 1) {
                    // width - 1 is the number of other friends: width 2 gives "& 1" plus the
                    // singular friend word, width 5 gives "& 4" plus the plural word.
                    if (model.getFriendRating().getWidth() - 1 == 1) {
                        if (model.getFriendRating().getUrl() != null && model.getFriendRating().getThumbnailUrl() != null && model.getFriendRating().getTitle() != null) {
                            // The URL field carries a score that is shown out of five with ".0"
                            // stripped: "4.0" becomes "4/5 " and "4.5" stays "4.5/5 ". A blank
                            // value gives an empty score part.
                            DeepLinkHandler.getInstance().appendLinkedText(activity, "", model.getFriendRating().getTitle() + " ", model.getFriendRating().getThumbnailUrl(), AppUtils.isNotBlankText(model.getFriendRating().getUrl()) ? model.getFriendRating().getUrl().replace(".0", "") + "/5 " : ("")
                                    , "& " + String.valueOf(model.getFriendRating().getWidth() - 1) + " " + Justdialb2bApplication.getInstance().getResources().getString(StringResIds.friend_single), callText, DeepLinkHandler.defaultIndex, positionListener, position);
                        }
                    } else {
                        if (model.getFriendRating().getUrl() != null && model.getFriendRating().getThumbnailUrl() != null && model.getFriendRating().getTitle() != null) {
                            DeepLinkHandler.getInstance().appendLinkedText(activity, "", model.getFriendRating().getTitle() + " ", model.getFriendRating().getThumbnailUrl(), AppUtils.isNotBlankText(model.getFriendRating().getUrl()) ? model.getFriendRating().getUrl().replace(".0", "") + "/5 " : ("")
                                    , "& " + String.valueOf(model.getFriendRating().getWidth() - 1) + " " + Justdialb2bApplication.getInstance().getResources().getString(StringResIds.friends_plural), callText, DeepLinkHandler.defaultIndex, positionListener, position);

                        }

                    }
                } else {
                    // All three fields (url, thumbnail, title) must be non-null for the line to be
                    // built; otherwise it is hidden. Unlike the multi-friend branches, this one
                    // uses the counter index and sets visibility itself.
                    if (model.getFriendRating().getUrl() != null && model.getFriendRating().getThumbnailUrl() != null && model.getFriendRating().getTitle() != null) {
                        DeepLinkHandler.getInstance().appendLinkedText(activity, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.friend_rating_prefix) + " ", model.getFriendRating().getTitle() + " ", model.getFriendRating().getThumbnailUrl(),
                                AppUtils.isNotBlankText(model.getFriendRating().getUrl()) ? model.getFriendRating().getUrl().replace(".0", "") + "/5 " : ("")
                                , Justdialb2bApplication.getInstance().getResources().getString(StringResIds.friend_rating_suffix), callText, DeepLinkHandler.counter, positionListener, position);
                        this.callText.setVisibility(View.VISIBLE);

                    } else {
                        this.callText.setVisibility(View.GONE);

                    }
                }


            } else {
                this.callText.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.friend_rating_default));


                this.callText.setVisibility(View.GONE);

            }
        } catch (Exception ex) {
        }

        // Only the exact string "1" shows the verified icon; any other value, including null,
        // hides it.
        if (model.getVerified() != null && model.getVerified().equals("1")) {
            verifiedIcon.setVisibility(View.VISIBLE);
        } else {
            verifiedIcon.setVisibility(View.GONE);
        }

        // The button binding has its own internal catch; this outer catch hides the whole action
        // row if something escapes.
        try {
            bindActionButtons(model, activity);
        } catch (Exception ex) {

            actionLayout.setVisibility(View.GONE);
        }

        // On the map screen with showInMap set, the row shows a sub-list bound by MapActivity in
        // place of the action buttons. This runs after bindActionButtons so it overrides that
        // visibility, and a failure restores the action row and hides the sub-list.
        if( mapActivity !=null && mapActivity instanceof MapActivity && !mapActivity.isFinishing() &&showInMap) {
            try {
                actionLayout.setVisibility(View.GONE);
                subList.setVisibility(View.VISIBLE);
                mapActivity.bindResultList(subList,model);
            }catch (Exception ex){
                actionLayout.setVisibility(View.VISIBLE);
                subList.setVisibility(View.GONE);
            }
        }
        // The description is bound last; its helper keeps the view visible whether or not the
        // listing has text.
        bindDescription(model);

        // The listener captures this bind's position, model and activity, so it is replaced on
        // every bind and a recycled card never opens the previous listing.
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openDetails( position, model, activity);

            }
        });

    }

    /**
     * Opens the catalogue details fragment through the deep-link handler with a Bundle describing
     * the tapped listing. Any failure is swallowed, so a bad model simply leaves the tap with no
     * effect.
     */
    private void openDetails(int viewAtPosition, final ResultPageListModel model, final Activity activity){

        try {
            CatalogueFragment2 fragment = new CatalogueFragment2();
            Bundle b = new Bundle();
            b.putString("city", city);
            b.putString("area", area);
            b.putString("docid", model.getDocId());
            b.putString("name", model.getName());
            b.putString("area", model.getNewAddress());
            b.putString("image", model.getVThumb());
            b.putBoolean("fromResultPage", model.isFlowResult());
            b.putString("rating", model.getCompRating());
            b.putString("totalRating", model.getTotalReviews());
            b.putString("verified", model.getVerified());
            // putSerializable needs the ad info object to be Serializable for the Bundle to accept
            // it.
            b.putSerializable("number", model.getAdInfo());
            try {
                // Attribute data is passed as a JSON string produced by the application's shared
                // Gson instance; if serialization throws, the key is simply left out.
                b.putString("attrdata", Justdialb2bApplication.getInstance().gson.toJson(model.getAttrData()));
            } catch (Exception ex) {

            }
            // The catalogue tag is passed along with the fragment and bundle so the handler can
            // identify this screen.
            DeepLinkHandler.getInstance().openFragmentScreen(activity, fragment, b, DeepLinkHandler.catalogueTag);


        }catch (Exception ex){}
    }
    /**
     * Builds the parameters for the SMS/email link request. The object is empty unless ask-mobile
     * is "1" and a link is present; if resultInfo is null the put on national_catid throws and the
     * object keeps only the keys added before it.
     */
    public JSONObject buildSmsParams(ResultPageListModel model) {
        JSONObject sms = new JSONObject();
        if ("1".equals(model.getAskMobile()) && model.getSmsemaillink() != null && model.getSmsemaillink().length() > 0) {
            try {
                sms.put("frmpg", sourcePage);
                sms.put("catid", model.getDocId());
                sms.put("national_catid", resultInfo.getNationalCatId());
                sms.put("paidstatus", model.getPaidStatus());
                sms.put("search", resultInfo.getSearchQuery());
                sms.put("docid", model.getDocId());
                sms.put("did", model.getDocId());
                sms.put("bd", "1");
                sms.put("b2b", "1");
                sms.put("ask_mobile", "1");
                // is_verified is added only when a user number is stored; otherwise the key is
                // absent rather than "0".
                if (AppUtils.hasUserNumber()) {
                    sms.put("is_verified", "1");
                }
                // The link itself goes last; callers receive the same object whether the call
                // happens directly or through the number chooser.
                sms.put("sms_email_link", model.getSmsemaillink());

            } catch (Exception ex) {

            }
        }
        return sms;

    }

    /**
     * Builds the shared tracking parameters for call events. A LinkedHashMap keeps keys in
     * insertion order, so they are sent in the order written here; the raw type lets callers
     * putAll it into their own maps.
     */
    public LinkedHashMap buildTrackingMap(ResultPageListModel model) {
        LinkedHashMap tracking = new LinkedHashMap();
        tracking.put("ll", sourcePage);
        tracking.put("frmpg", sourcePage);
        tracking.put("pstatus", model.getPaidStatus());
        tracking.put("bd", "1");
        // City, country code and user name come from stored preferences with the defaults given
        // here, so a fresh install still produces every key.
        tracking.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
        tracking.put("wap", "21");
        tracking.put("isdcode", "isdcode");
        tracking.put("mobtyp", "21");
        tracking.put("source", "2");
        tracking.put("native", "1");
        tracking.put("version", "243");
        tracking.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "+91"));
        tracking.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
        return tracking;
    }
    private void handleLinkClick(int viewAtPosition, int index, final ResultPageListModel model, final Activity activity, String catId, String pageTag, String trackingTag, String extraTag,
                              String listingType) {

    }

    /**
     * Handles the best-price action using only the first vertical data bean and its first button
     * URL. A click is tracked first in its own try, so a tracking failure does not stop
     * navigation.
     */
    private void openBestPrice(final ResultPageListModel model, Activity activity) {

        try {
            DeepLinkHandler.getInstance().trackClick("srsltpge", "Get Best Price");


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // With no vertical beans or no buttons, these get(0) calls throw and the outer catch
            // ends the click silently.
            String url_bestoffer = model.getVerticalDataBeans().get(0).getButton_url().get(0).getUrl();

            String inapp = model.getVerticalDataBeans().get(0).getInapp();
            String tp = model.getVerticalDataBeans().get(0).getTp();
            String aggregatorCall = model.getVerticalDataBeans().get(0).getAggregatorCall();
            List<JSONObject> jsonbuttons = new ArrayList<>();

            try {
                List<VerticalDataBean.ButtonUrlBean> buttons = model.getVerticalDataBeans().get(0).getButton_url();
                // The JSON button list is filled only when there are at least two buttons; with a
                // single button it stays empty, size 0.
                if (buttons.size() > 1) {
                    for (int j = 0; j < buttons.size(); j++) {
                        JSONObject obj = new JSONObject();
                        obj.put("text", buttons.get(j).getText());
                        obj.put("dsc", buttons.get(j).getDsc());
                        obj.put("url", buttons.get(j).getUrl());
                        obj.put("img", buttons.get(j).getImg());
                        jsonbuttons.add(obj);
                    }

                }

            } catch (Exception ex) {

            }

            // An aggregator call with at most one button opens the first button URL through the
            // deep-link handler with its inapp/tp flags; otherwise it opens in a web view.
            if (aggregatorCall != null && aggregatorCall.equals("1") && jsonbuttons.size() <= 1) {
                // Example: an aggregator call with one button leaves the JSON list empty, so its
                // URL opens through the deep-link handler; with three buttons the list holds three
                // entries and the else branch opens a web view even when the aggregator flag is
                // "1".
                DeepLinkHandler.getInstance().openUrl(activity, url_bestoffer, model.getVerticalDataBeans().get(0).getButton_text(),
                        inapp, tp);
            } else {
                // The web view always opens the first button's URL, whatever the number of
                // buttons.
                AppUtils.openInWebView(activity, model.getVerticalDataBeans().get(0).getButton_url().get(0).getUrl());

            }


        } catch (Exception ex) {

        }

    }
    /**
     * Static forwarders used by click listeners and spans; each passes its arguments straight to
     * the matching instance method on the given holder.
     */
    private static void onLinkClick(ListingViewHolder listingViewHolder, int viewAtPosition, int index, final ResultPageListModel model, final Activity activity, String catId, String pageTag, String trackingTag, String extraTag,
                                    String listingType){
        listingViewHolder.handleLinkClick(viewAtPosition, index, model, activity, catId, pageTag, trackingTag, extraTag, listingType);
    }
    private static void onBestPriceClick(ListingViewHolder listingViewHolder,final ResultPageListModel model, final Activity activity){
        listingViewHolder.openBestPrice(model, activity);
    }
    /**
     * Starts a call for the listing. A non-blank call-allocation value sends an enquiry that dials
     * a virtual number through the API. Otherwise the numbers in the ad info are gathered,
     * deduplicated and either dialed directly (one number) or offered in a chooser (several).
     */
    private void callNumbers(final ResultPageListModel model, Activity activity) {

        // The enquiry carries the ad info, ids, paid status, source page and the ask-mobile and
        // SMS link fields, so the virtual-number request needs no further lookup in this class.
        if (model.getCallalocation() != null && model.getCallalocation().trim().length() > 0) {

            final EnquiryRequest enquiryRequest = new EnquiryRequest();
            enquiryRequest.setAccount(model.getAdInfo());
            enquiryRequest.setDocId(model.getDocId());
            enquiryRequest.setCompanyName(model.getName());
            enquiryRequest.setPaidStatus(model.getPaidStatus());
            enquiryRequest.setFrmPage(sourcePage);
            enquiryRequest.setBdFlag("1");

            enquiryRequest.setAskMobile(model.getAskMobile());
            enquiryRequest.setSmsEmailLink(model.getSmsemaillink());

            ApiRequests.getInstance().dialVirtualNumber(model.getCallalocation(),enquiryRequest,activity);

        } else {

            // Without ad info, and without a call-allocation value, the click does nothing.
            if (model.getAdInfo() != null) {

                // Numbers are collected once each, in the order virtual, toll free, contact, mobile
                ArrayList<CallModelData> calls = new ArrayList<>();
                ArrayList<String> availableNumbers = new ArrayList<>();
                // Each comma-separated list contributes its non-blank entries, tagged with their
                // number type and the listing's id and name.
                if (model.getAdInfo().getVirtualNumbers() != null && model.getAdInfo().getVirtualNumbers().trim().length() > 0) {

                    String[] arr = model.getAdInfo().getVirtualNumbers().split(",");
                    if (arr != null && arr.length > 0) {
                        for (String number : arr) {
                            if (number.trim().length() > 0) {
                                CallModelData callModelData = new CallModelData();
                                callModelData.setPhoneNumber(number);
                                callModelData.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                                callModelData.setContractId(model.getDocId());
                                callModelData.setContractName(model.getName());
                                // The duplicate check compares the entry exactly as split, without
                                // trimming. A number first seen as virtual keeps that type, e.g.
                                // virtual "111,222" and contact "222,333" give 111 and 222 as
                                // virtual and 333 as contact.
                                if (!availableNumbers.contains(number)) {
                                    availableNumbers.add(number);
                                    calls.add(callModelData);
                                }

                            }

                        }
                    }

                }

                // Toll-free numbers come second, so a number already taken as virtual is not added
                // again with the toll-free type.
                if (model.getAdInfo().getTollFreeNumbers() != null && model.getAdInfo().getTollFreeNumbers().trim().length() > 0) {

                    String[] arr = model.getAdInfo().getTollFreeNumbers().split(",");
                    if (arr != null && arr.length > 0) {
                        for (String number : arr) {
                            if (number.trim().length() > 0) {
                                CallModelData callModelData = new CallModelData();
                                callModelData.setPhoneNumber(number);
                                callModelData.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                                callModelData.setContractId(model.getDocId());
                                callModelData.setContractName(model.getName());
                                if (!availableNumbers.contains(number)) {
                                    availableNumbers.add(number);
                                    calls.add(callModelData);
                                }

                            }

                        }
                    }

                }
                // Contact numbers come third under the same duplicate rule.
                if (model.getAdInfo().getContactNumbers() != null && model.getAdInfo().getContactNumbers().trim().length() > 0) {

                    String[] arr = model.getAdInfo().getContactNumbers().split(",");
                    if (arr != null && arr.length > 0) {
                        for (String number : arr) {
                            if (number.trim().length() > 0) {
                                CallModelData callModelData = new CallModelData();
                                callModelData.setPhoneNumber(number);
                                callModelData.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                                callModelData.setContractId(model.getDocId());
                                callModelData.setContractName(model.getName());
                                if (!availableNumbers.contains(number)) {
                                    availableNumbers.add(number);
                                    calls.add(callModelData);
                                }

                            }

                        }
                    }

                }

                // Mobile numbers come last, so they are added only if no earlier list held the
                // same string.
                if (model.getAdInfo().getMobileNumbers() != null && model.getAdInfo().getMobileNumbers().trim().length() > 0) {

                    String[] arr = model.getAdInfo().getMobileNumbers().split(",");
                    if (arr != null && arr.length > 0) {
                        for (String number : arr) {
                            if (number.trim().length() > 0) {
                                CallModelData callModelData = new CallModelData();
                                callModelData.setPhoneNumber(number);
                                callModelData.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                                callModelData.setContractId(model.getDocId());
                                callModelData.setContractName(model.getName());
                                if (!availableNumbers.contains(number)) {
                                    availableNumbers.add(number);
                                    calls.add(callModelData);
                                }
                            }

                        }
                    }

                }
                // Exactly one distinct number opens the dialer directly; two or more open the
                // chooser; zero does nothing.
                if(calls.size() ==1){
                    Intent phone_intent = new Intent(Intent.ACTION_DIAL);
                    phone_intent.setData(Uri.parse("tel:" + calls.get(0).getPhoneNumber()));
                    // ACTION_DIAL only fills the dialer with the number and does not place the
                    // call; NEW_TASK lets the intent start even if the context is not a foreground
                    // activity.
                    phone_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(phone_intent);
                    try {
                        LinkedHashMap section = new LinkedHashMap();
                        // The event name records whether a virtual number was used, with the
                        // region code appended when one is set, e.g. "VN_Calls" becomes
                        // "VN_Calls_" plus that code.
                        String event = "Non_VN_Calls";
                        if (calls.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            event = "VN_Calls";
                        }
                        if(Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0){

                            event =  event+"_"+ Justdialb2bApplication.getInstance().getRegionCode();
                        }
                        section.put("event", event);
                        // The referrer joins the app's generic type string with the source page,
                        // matching the ll value sent alongside it.
                        section.put("referrer", (AppUtils.genType + "_" + sourcePage));
                        section.put("ll", sourcePage);
                        if (calls.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            section.put("calltype", "VN");
                        } else {
                            section.put("calltype", "Actual");
                        }
                        // Common parameters are added before the event is logged under the same
                        // name that was put in the map.
                        AppUtils.addCommonParams(section);

                        Justdialb2bApplication.getInstance().logFirebaseEvent(activity, section, event);

                    } catch (Exception e) {

                    }
                    try {
                            // The call-detail keys are added first and the shared tracking map is
                            // merged after; none of the keys overlap, so nothing is overwritten.
                            DeepLinkHandler.getInstance().trackClick("b2brsltpge", "call");
                            LinkedHashMap tracking = new LinkedHashMap();

                            tracking.put("contractid", calls.get(0).getContractId());
                            tracking.put("companyName", calls.get(0).getContractName());
                            tracking.put("phoneNo", calls.get(0).getPhoneNumber());
                            // vnumber is "1" for virtual numbers and "0" for every other type.
                            tracking.put("vnumber", calls.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "1" : "0");

                            tracking.putAll(buildTrackingMap(model));


                        Analytics.getInstance().sendRequest(Analytics.getRequestUrl(), tracking, Analytics.getInstance(), Analytics.REQUEST_TYPE, -1);


                    } catch (Exception ex) {

                    }
                    try {
                        // The SMS/email link request is sent after tracking; buildSmsParams
                        // returns an empty object when ask-mobile is off, and the request still
                        // goes out with it.
                        AppUtils.sendSmsEmailLink(buildSmsParams(model));
                    }catch (Exception ex){

                    }

                }else if(calls.size()> 0) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // The chooser gets the full deduplicated list along with the SMS parameters
                    // and the tracking map, so whichever number the user picks can be tracked and
                    // followed up the same way as the direct path.
                    DeepLinkHandler.getInstance().showCallListDialog(calls, activity, "sup_pg", "", buildSmsParams(model), buildTrackingMap(model));

                }

            }

        }
    }

    private static void onNumbersClick(ListingViewHolder listingViewHolder,final ResultPageListModel model,final Activity activity){
        listingViewHolder.callNumbers(model, activity);
    }
    /**
     * Chooses and styles the action buttons for this listing. Inputs are the show-numbers flag,
     * whether ad info has toll-free, mobile or contact numbers, whether vertical data beans exist,
     * and whether the map flag is "1" with a fallback title; each combination sets labels,
     * visibility, backgrounds, the weight sum and click listeners.
     */
    private void bindActionButtons(final ResultPageListModel model, final Activity activity) {
        try {
            // Everything starts hidden so each branch only turns on what it needs; a branch that
            // turns nothing on leaves the whole action row gone.
            actionLayout.setVisibility(View.GONE);
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);
            // Only the exact string "1" enables the number button; any other value goes to the
            // final else, which offers only best-price style buttons.
            if (model.getShowNumbers() != null && model.getShowNumbers().equals("1")) {
                if (model.getAdInfo() != null) {

                    // A missing number list counts as empty. Virtual numbers alone do not count
                    // here.
                    if ((model.getAdInfo().getTollFreeNumbers() != null && model.getAdInfo().getTollFreeNumbers().trim().length() > 0) || (model.getAdInfo().getMobileNumbers() != null && model.getAdInfo().getMobileNumbers().trim().length() > 0) || (model.getAdInfo().getContactNumbers() != null && model.getAdInfo().getContactNumbers().trim().length() > 0)) {

                        primaryButton.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.VISIBLE);
                        if (resultInfo != null && resultInfo.getFallbackSubtitle() != null && resultInfo.getFallbackSubtitle().trim().length() > 0) {
                            primaryLabel.setText(resultInfo.getFallbackSubtitle());
                        }

                        // With vertical data, the second button takes the first bean's button text
                        // and its click runs openBestPrice in this class.
                        if (model.getVerticalDataBeans() != null && model.getVerticalDataBeans().size() > 0) {

                            secondaryLabel.setText(model.getVerticalDataBeans().get(0).getButton_text());
                            actionLayout.setVisibility(View.VISIBLE);
                            actionLayout.setWeightSum(2);
                            primaryButton.setVisibility(View.VISIBLE);
                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButton, primaryBg);
                            secondaryButton.setVisibility(View.VISIBLE);
                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButton, secondaryBg);
                            // styleButtons runs only after both backgrounds are set, because it
                            // recolors the drawables those backgrounds provide.
                            styleButtons(2, primaryButton, secondaryButton);
                            secondaryButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        onBestPriceClick(ListingViewHolder.this,model, activity);

                                    } catch (Exception ex) {

                                    }
                                }
                            });

                        } else {
                            // getMap is called without a null check; if it returns null the
                            // exception reaches the outer catch and the buttons keep whatever was
                            // set so far.
                            if (resultInfo != null && resultInfo.getMap().equals("1") && resultInfo.getFallbackTitle() != null && resultInfo.getFallbackTitle().trim().length() > 0) {
                                secondaryLabel.setText(resultInfo.getFallbackTitle());

                                actionLayout.setVisibility(View.VISIBLE);
                                actionLayout.setWeightSum(2);
                                primaryButton.setVisibility(View.VISIBLE);
                                AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButton, primaryBg);
                                secondaryButton.setVisibility(View.VISIBLE);
                                AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButton, secondaryBg);
                                styleButtons(2, primaryButton, secondaryButton);

                                secondaryButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // On the map path the click goes to the adapter's
                                            // best-price handler, fetched through getModel at
                                            // click time.
                                            getModel(ListingViewHolder.this).onBestPriceClicked(model, activity);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // With no second action, the primary button stands alone with the
                                // single-button background and a weight sum of 1.
                                actionLayout.setVisibility(View.VISIBLE);
                                actionLayout.setWeightSum(1);
                                primaryButton.setVisibility(View.VISIBLE);
                                AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButton, listBg);
                                // secondaryButton's listener is cleared so a recycled row cannot
                                // fire the previous listing's second action.
                                styleButtons(1, primaryButton, null);
                                secondaryButton.setVisibility(View.GONE);
                                secondaryButton.setOnClickListener(null);
                            }
                        }

                        // Installed in every branch where numbers exist: the click is tracked as a
                        // number-list event, then the number flow runs.
                        primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    DeepLinkHandler.getInstance().trackClick("srsltpge ", "number_list");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                onNumbersClick(ListingViewHolder.this, model, activity);
                            }
                        });

                    } else {

                        // Numbers are enabled but none are listed, so neither button dials; both
                        // actions lead to best-price handling.
                        if (model.getVerticalDataBeans() != null && model.getVerticalDataBeans().size() > 0) {
                            if (resultInfo != null && resultInfo.getMap().equals("1") && resultInfo.getFallbackTitle() != null && resultInfo.getFallbackTitle().trim().length() > 0) {
                                // The vertical bean's text goes on the primary button, whose click
                                // runs openBestPrice, while the fallback title goes on the second
                                // button, whose click goes to the adapter handler.
                                primaryLabel.setText(model.getVerticalDataBeans().get(0).getButton_text());
                                secondaryLabel.setText(resultInfo.getFallbackTitle());
                                actionLayout.setVisibility(View.VISIBLE);
                                actionLayout.setWeightSum(2);
                                primaryButton.setVisibility(View.VISIBLE);
                                AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButton, primaryBg);
                                secondaryButton.setVisibility(View.VISIBLE);
                                AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButton, secondaryBg);
                                styleButtons(2, primaryButton, secondaryButton);

                                secondaryButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            DeepLinkHandler.getInstance().trackClick("srsltpge", "Get Best Price");

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        getModel(ListingViewHolder.this).onBestPriceClicked(model, activity);
                                    }
                                });
                                primaryButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            onBestPriceClick(ListingViewHolder.this,model, activity);

                                        } catch (Exception ex) {

                                        }
                                    }
                                });
                            } else {
                                // The second button stands alone with the vertical text and the
                                // single-button secondary background; the primary background is
                                // still set although that button is hidden.
                                secondaryLabel.setText(model.getVerticalDataBeans().get(0).getButton_text());
                                actionLayout.setVisibility(View.VISIBLE);
                                actionLayout.setWeightSum(1);
                                primaryButton.setVisibility(View.GONE);
                                AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButton, primaryBg);
                                secondaryButton.setVisibility(View.VISIBLE);
                                AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButton, ctaBg);
                                styleButtons(1, secondaryButton, null);

                                secondaryButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            onBestPriceClick(ListingViewHolder.this,model, activity);

                                        } catch (Exception ex) {
                                        }
                                    }
                                });
                            }

                        } else {
                            // With no vertical data, only the map fallback title can supply an
                            // action; without it the action row stays hidden.
                            if (resultInfo != null && resultInfo.getMap().equals("1") && resultInfo.getFallbackTitle() != null && resultInfo.getFallbackTitle().trim().length() > 0) {
                                secondaryLabel.setText(resultInfo.getFallbackTitle());

                                actionLayout.setVisibility(View.VISIBLE);
                                actionLayout.setWeightSum(1);
                                primaryButton.setVisibility(View.GONE);
                                secondaryButton.setVisibility(View.VISIBLE);
                                AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButton, ctaBg);
                                styleButtons(1, secondaryButton, null);
                                secondaryButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getModel(ListingViewHolder.this).onBestPriceClicked(model, activity);
                                    }
                                });
                            } else {
                                actionLayout.setVisibility(View.GONE);
                            }
                        }

                    }

                } else {
                    // Missing ad info follows the same choices as ad info without numbers.
                    if (model.getVerticalDataBeans() != null && model.getVerticalDataBeans().size() > 0) {
                        if (resultInfo != null && resultInfo.getMap().equals("1") && resultInfo.getFallbackTitle() != null && resultInfo.getFallbackTitle().trim().length() > 0) {
                            primaryLabel.setText(model.getVerticalDataBeans().get(0).getButton_text());
                            secondaryLabel.setText(resultInfo.getFallbackTitle());
                            actionLayout.setVisibility(View.VISIBLE);
                            actionLayout.setWeightSum(2);
                            primaryButton.setVisibility(View.VISIBLE);
                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButton, primaryBg);
                            secondaryButton.setVisibility(View.VISIBLE);
                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButton, secondaryBg);
                            styleButtons(2, primaryButton, secondaryButton);

                            secondaryButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        DeepLinkHandler.getInstance().trackClick("srsltpge", "Get Best Price");

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    getModel(ListingViewHolder.this).onBestPriceClicked(model, activity);
                                }
                            });

                            primaryButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        onBestPriceClick(ListingViewHolder.this,model, activity);
                                    } catch (Exception ex) {

                                    }
                                }
                            });
                        } else {
                            secondaryLabel.setText(model.getVerticalDataBeans().get(0).getButton_text());
                            actionLayout.setVisibility(View.VISIBLE);
                            actionLayout.setWeightSum(1);
                            primaryButton.setVisibility(View.GONE);
                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButton, primaryBg);
                            secondaryButton.setVisibility(View.VISIBLE);
                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButton, ctaBg);
                            styleButtons(1, secondaryButton, null);

                            secondaryButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        onBestPriceClick(ListingViewHolder.this,model, activity);

                                    } catch (Exception ex) {
                                    }
                                }
                            });
                        }

                    } else {
                        if (resultInfo != null && resultInfo.getMap().equals("1") && resultInfo.getFallbackTitle() != null && resultInfo.getFallbackTitle().trim().length() > 0) {

                            secondaryLabel.setText(resultInfo.getFallbackTitle());

                            actionLayout.setVisibility(View.VISIBLE);
                            actionLayout.setWeightSum(1);
                            primaryButton.setVisibility(View.GONE);
                            secondaryButton.setVisibility(View.VISIBLE);
                            AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButton, ctaBg);
                            styleButtons(1, secondaryButton, null);
                            secondaryButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getModel(ListingViewHolder.this).onBestPriceClicked(model, activity);
                                }
                            });
                        } else {
                            actionLayout.setVisibility(View.GONE);
                        }
                    }

                }
            } else {
                // With the number flag off, vertical data combined with the map fallback still
                // shows two buttons.
                if (model.getVerticalDataBeans() != null && model.getVerticalDataBeans().size() > 0) {
                    if (resultInfo != null && resultInfo.getMap().equals("1") && resultInfo.getFallbackTitle() != null && resultInfo.getFallbackTitle().trim().length() > 0) {
                        // The primary button shows the vertical bean's text, but its click below
                        // tracks a number-list event and runs the number flow.
                        primaryLabel.setText(model.getVerticalDataBeans().get(0).getButton_text());
                        secondaryLabel.setText(resultInfo.getFallbackTitle());
                        actionLayout.setVisibility(View.VISIBLE);
                        actionLayout.setWeightSum(2);
                        primaryButton.setVisibility(View.VISIBLE);
                        AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButton, primaryBg);
                        secondaryButton.setVisibility(View.VISIBLE);
                        AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButton, secondaryBg);
                        styleButtons(2, primaryButton, secondaryButton);

                        secondaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    DeepLinkHandler.getInstance().trackClick("srsltpge", "Get Best Price");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                getModel(ListingViewHolder.this).onBestPriceClicked(model, activity);
                            }
                        });

                        primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    DeepLinkHandler.getInstance().trackClick("srsltpge ", "number_list");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                try {
                                    onNumbersClick(ListingViewHolder.this, model, activity);
                                } catch (Exception ex) {

                                }
                            }
                        });
                    } else {
                        // Single best-price button from the first vertical bean, using the
                        // standalone secondary background.
                        secondaryLabel.setText(model.getVerticalDataBeans().get(0).getButton_text());
                        actionLayout.setVisibility(View.VISIBLE);
                        actionLayout.setWeightSum(1);
                        primaryButton.setVisibility(View.GONE);
                        AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), primaryButton, primaryBg);
                        secondaryButton.setVisibility(View.VISIBLE);
                        AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButton, ctaBg);
                        styleButtons(1, secondaryButton, null);

                        secondaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    onBestPriceClick(ListingViewHolder.this,model, activity);

                                } catch (Exception ex) {
                                }
                            }
                        });
                    }

                } else {
                    // Last choice: the map fallback title alone, or no action row at all.
                    if (resultInfo != null && resultInfo.getMap().equals("1") && resultInfo.getFallbackTitle() != null && resultInfo.getFallbackTitle().trim().length() > 0) {

                        secondaryLabel.setText(resultInfo.getFallbackTitle());

                        actionLayout.setVisibility(View.VISIBLE);
                        actionLayout.setWeightSum(1);
                        primaryButton.setVisibility(View.GONE);
                        secondaryButton.setVisibility(View.VISIBLE);
                        AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), secondaryButton, ctaBg);
                        styleButtons(1, secondaryButton, null);
                        secondaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    DeepLinkHandler.getInstance().trackClick("srsltpge", "Get Best Price");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                getModel(ListingViewHolder.this).onBestPriceClicked(model, activity);
                            }
                        });
                    } else {
                        actionLayout.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception ex) {

        }

    }
    /**
     * Recolors the action buttons and sets the offer icons from the adapter's offer items. type 2
     * styles a pair from items 0 and 1; type 1 styles one button from item 0. The buttons'
     * backgrounds must be GradientDrawable instances, since they are cast directly; any exception,
     * including a null resultInfo or icon view, is swallowed and leaves the defaults.
     */
    private void styleButtons(int type, RelativeLayout prim, RelativeLayout second) {
        try {
            if (type == 2) {
                // A sub-category value of "1" turns on the left icon only for a pair; otherwise
                // both icons are hidden.
                if (resultInfo.getSubCategoryName() != null && "1".equalsIgnoreCase(resultInfo.getSubCategoryName())) {

                    leftIcon.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.GONE);


                } else {

                    leftIcon.setVisibility(View.GONE);
                    rightIcon.setVisibility(View.GONE);
                }
                // A pair is styled only when at least two offer items exist; with exactly one item
                // the backgrounds keep their drawable defaults.
                if (resultInfo.getOfferItems() != null && resultInfo.getOfferItems().size() > 1) {


                    // Fill, stroke and text colors are applied only when the matching string is
                    // non-blank, so a partial offer item changes only the fields it provides.
                    GradientDrawable drawable = (GradientDrawable) prim.getBackground();
                    if (resultInfo.getOfferItems().get(0).getBackgroundColor() != null && resultInfo.getOfferItems().get(0).getBackgroundColor().trim().length() > 0) {
                        drawable.setColor(ColorParser.parseColor(resultInfo.getOfferItems().get(0).getBackgroundColor()));

                    }
                    if (resultInfo.getOfferItems().get(0).getBorderColor() != null && resultInfo.getOfferItems().get(0).getBorderColor().trim().length() > 0) {
                        // The stroke is one density-independent pixel converted to pixels and
                        // truncated: density 2.75 gives 2 px, density 3.0 gives 3 px.
                        drawable.setStroke((int) (1 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density), ColorParser.parseColor(resultInfo.getOfferItems().get(0).getBorderColor()));

                    }
                    // Item 0's icon goes to the left icon and item 1's to the right, each loaded
                    // as a circle at high priority.
                    if (resultInfo.getOfferItems().get(0).getIcon() != null && resultInfo.getOfferItems().get(0).getIcon().trim().length() > 0) {
                        ImageLoader.getInstance().loadImageCircle(leftIcon, resultInfo.getOfferItems().get(0).getIcon(), 0, 0, ImageLoader.typeBasic, 0, Priority.HIGH);
                    }
                    if (resultInfo.getOfferItems().get(1).getIcon() != null && resultInfo.getOfferItems().get(1).getIcon().trim().length() > 0) {
                        ImageLoader.getInstance().loadImageCircle(rightIcon, resultInfo.getOfferItems().get(1).getIcon(), 0, 0, ImageLoader.typeBasic, 0, Priority.HIGH);
                    }

                    if (resultInfo.getOfferItems().get(0).getTextColor() != null && resultInfo.getOfferItems().get(0).getTextColor().trim().length() > 0) {
                        primaryLabel.setTextColor(ColorParser.parseColor(resultInfo.getOfferItems().get(0).getTextColor()));

                    }
                    if (resultInfo.getOfferItems().get(1).getTextColor() != null && resultInfo.getOfferItems().get(1).getTextColor().trim().length() > 0) {
                        secondaryLabel.setTextColor(ColorParser.parseColor(resultInfo.getOfferItems().get(1).getTextColor()));

                    }
                    // The second button's background is cast the same way, so its drawable must
                    // also be a GradientDrawable.
                    GradientDrawable drawable1 = (GradientDrawable) second.getBackground();
                    if (resultInfo.getOfferItems().get(1).getBackgroundColor() != null && resultInfo.getOfferItems().get(1).getBackgroundColor().trim().length() > 0) {
                        drawable1.setColor(ColorParser.parseColor(resultInfo.getOfferItems().get(1).getBackgroundColor()));

                    }
                    if (resultInfo.getOfferItems().get(1).getBorderColor() != null && resultInfo.getOfferItems().get(1).getBorderColor().trim().length() > 0) {
                        drawable1.setStroke((int) (1 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density), ColorParser.parseColor(resultInfo.getOfferItems().get(1).getBorderColor()));

                    }

                }
            } else if (type == 1) {
                // For a single button, sub-category "1" shows both icon views; the branch below
                // then loads an image into only one of them.
                if (resultInfo.getSubCategoryName() != null && "1".equalsIgnoreCase(resultInfo.getSubCategoryName())) {


                    leftIcon.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);

                } else {

                    leftIcon.setVisibility(View.GONE);
                    rightIcon.setVisibility(View.GONE);
                }
                // A single button needs only one offer item; its colors go onto whichever button
                // was passed in, the primary or the secondary.
                if (resultInfo.getOfferItems() != null && resultInfo.getOfferItems().size() >= 1) {


                    GradientDrawable drawable = (GradientDrawable) prim.getBackground();
                    if (resultInfo.getOfferItems().get(0).getBackgroundColor() != null && resultInfo.getOfferItems().get(0).getBackgroundColor().trim().length() > 0) {
                        drawable.setColor(ColorParser.parseColor(resultInfo.getOfferItems().get(0).getBackgroundColor()));

                    }
                    if (resultInfo.getOfferItems().get(0).getBorderColor() != null && resultInfo.getOfferItems().get(0).getBorderColor().trim().length() > 0) {
                        drawable.setStroke((int) (1 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density), ColorParser.parseColor(resultInfo.getOfferItems().get(0).getBorderColor()));

                    }
                    // The visible button decides where item 0's text color and icon go: primary
                    // label and left icon when the primary button shows, otherwise secondary label
                    // and right icon.
                    if (primaryButton.getVisibility() == View.VISIBLE) {
                        if (resultInfo.getOfferItems().get(0).getTextColor() != null && resultInfo.getOfferItems().get(0).getTextColor().trim().length() > 0) {
                            primaryLabel.setTextColor(ColorParser.parseColor(resultInfo.getOfferItems().get(0).getTextColor()));

                        }
                        ImageLoader.getInstance().loadImageCircle(leftIcon, resultInfo.getOfferItems().get(0).getIcon(), 0, 0, ImageLoader.typeBasic, 0, Priority.HIGH);

                    } else {
                        if (resultInfo.getOfferItems().get(0).getTextColor() != null && resultInfo.getOfferItems().get(0).getTextColor().trim().length() > 0) {
                            secondaryLabel.setTextColor(ColorParser.parseColor(resultInfo.getOfferItems().get(0).getTextColor()));

                        }
                        ImageLoader.getInstance().loadImageCircle(rightIcon, resultInfo.getOfferItems().get(0).getIcon(), 0, 0, ImageLoader.typeBasic, 0, Priority.HIGH);

                    }

                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the clickable links line from the first two attribute nodes. Both links report index
     * 0 to the link handler. Callers must ensure getAttrData() is non-null, because it is
     * dereferenced here without a check.
     */
    private void bindLinks(final int viewAtPosition, final Activity activity, final ResultPageListModel model, final String catId, final String pageTag, final String trackingTag, final String extraTag,
                           final String listingType) {
        SpannableStringBuilder spanTxt = new SpannableStringBuilder();

        // When the first node is present it leads the line, and the second node, if any, is
        // appended after a bullet; when only the second node exists it is shown alone; with
        // neither, the row is hidden.
        if (model.getAttrData().getNode1() != null && model.getAttrData().getNode1().trim().length() > 0) {
            // The trailing space separates the first link from the bullet that may follow it.
            SpannableString ss1 = new SpannableString(Html.fromHtml(model.getAttrData().getNode1() + " "));
            if (model.getAttrData().getmNodeDetails() != null && model.getAttrData().getmNodeDetails().getNodeColor() != null  && model.getAttrData().getmNodeDetails().getNodeColor().trim().length() >0) {
                try {
                    ss1.setSpan(new ForegroundColorSpan(Color.parseColor(model.getAttrData().getmNodeDetails().getNodeColor())), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }catch (Exception ex){
                    ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.link_color)), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            } else {
                ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.link_color)), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            // The clickable span's updateDrawState below sets the drawn color and removes the
            // underline; the foreground span set above holds the same color.
            ss1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onLinkClick(ListingViewHolder.this,viewAtPosition, 0, model, activity, catId, pageTag, trackingTag, extraTag, listingType);


                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The node color is parsed again at draw time, and a bad value falls back to
                    // the link resource color, matching the choice made for the foreground span.
                    if (model.getAttrData().getmNodeDetails() != null && model.getAttrData().getmNodeDetails().getNodeColor() != null  && model.getAttrData().getmNodeDetails().getNodeColor().trim().length() >0) {
                        try {
                            ds.setColor(Color.parseColor(model.getAttrData().getmNodeDetails().getNodeColor()));


                        }catch (Exception ex){
                            int red = Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.link_color);
                            ds.setColor(red);

                        }
                    } else {
                        int red = Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.link_color);

                        ds.setColor(red);
                    }

                    ds.setUnderlineText(false);

                }
            }, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTxt.append(ss1);
            if (model.getAttrData().getNode2() != null && model.getAttrData().getNode2().trim().length() > 0) {
                // The second link always uses the link resource color, never the node color.
                SpannableString ss2 = new SpannableString(Html.fromHtml("  • " + model.getAttrData().getNode2()));
                ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.link_color)), 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss2.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onLinkClick(ListingViewHolder.this, viewAtPosition, 0, model, activity, catId, pageTag, trackingTag, extraTag, listingType);
                    }


                    @Override
                    public void updateDrawState(TextPaint ds) {
                        int red = Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.link_color);

                        ds.setColor(red);
                        ds.setUnderlineText(false);

                    }
                }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanTxt.append(ss2);
            }


            // LinkMovementMethod is what lets the TextView pass taps on these spans to their
            // onClick.
            linksText.setMovementMethod(LinkMovementMethod.getInstance());
            linksText.setText(spanTxt, TextView.BufferType.SPANNABLE);
            linksText.setVisibility(View.VISIBLE);
            linksLayout.setVisibility(View.VISIBLE);

        } else if (model.getAttrData().getNode2() != null && model.getAttrData().getNode2().trim().length() > 0) {
            // The leading space keeps a gap where the first node would otherwise stand.
            SpannableString ss1 = new SpannableString(Html.fromHtml(" " + model.getAttrData().getNode2()));
            ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.link_color)), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onLinkClick(ListingViewHolder.this,viewAtPosition, 0, model, activity, catId, pageTag, trackingTag, extraTag, listingType);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    int red = Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.link_color);

                    ds.setColor(red);
                    ds.setUnderlineText(false);

                }
            }, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTxt.append(ss1);
            linksText.setMovementMethod(LinkMovementMethod.getInstance());
            linksText.setText(spanTxt, TextView.BufferType.SPANNABLE);
            linksText.setVisibility(View.VISIBLE);
            linksLayout.setVisibility(View.VISIBLE);

        } else {
            // Neither node has text, so both the links text and its container are hidden.
            linksText.setVisibility(View.GONE);
            linksLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the shopfront text, or clears it when absent. The view stays visible in every case,
     * including the catch, so the card's height does not change with the description.
     */
    private void bindDescription(final ResultPageListModel model) {
        try {
            if (model.getShopfront() != null && model.getShopfront().trim().length() > 0) {
                descText.setText(model.getShopfront());
                descText.setVisibility(View.VISIBLE);
            } else {
                descText.setText("");
                descText.setVisibility(View.VISIBLE);

            }
        } catch (Exception ex) {
            descText.setText("");
            descText.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Address priority: localized new address, then new address, then area.
     */
    private void bindAddress(final int viewAtPosition, final Activity activity, final ResultPageListModel model) {
        // Any failure leaves the address view as it was, since the catch does nothing.
        try {
            String addr = "";
            if (AppUtils.isNotBlankText(model.getNewAddressln())) {
                addr = model.getNewAddressln();
            } else if (AppUtils.isNotBlankText(model.getNewAddress())) {
                addr = model.getNewAddress();
            } else {
                addr = model.getArea();
            }

            // When the chosen address is blank the view is hidden rather than left showing empty
            // space or a recycled row's old address.
            if (AppUtils.isNotBlankText(addr)) {
                addressText.setTypeface(Justdialb2bApplication.getInstance().fontRegular);
                addressText.setText(addr);
                addressText.setVisibility(View.VISIBLE);
            } else {
                addressText.setVisibility(View.GONE);
            }
        } catch (Exception ex) {


        }


    }
}
