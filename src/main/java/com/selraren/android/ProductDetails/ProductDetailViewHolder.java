/*
 * Fills one product row of a RecyclerView list from a ResultPageListModel and wires up the row's
 * taps. bind is the entry point: it sets the name, subtitle, area, detail lines, badges and image,
 * attaches the row click that opens the product detail fragment, and then calls setupPriceText,
 * setupPromoText and setupButtons. Button taps go to onButtonClick, which opens the first vertical
 * button URL, or to onCallClick, which asks for a virtual number, dials a number or shows a list
 * of numbers; buildTrackingParams supplies shared analytics fields. The city and area fields are
 * written on each bind and read later by click listeners. Many steps sit in try/catch blocks that
 * swallow failures, so one bad field does not stop the rest of the row from binding.
 */
package com.selraren.android.ProductDetails;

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
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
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
import com.selraren.android.utils.JdCustomTextView;

import app.common.AppPrefs;
import app.common.Analytics;
import app.common.FontSpan;
import app.common.ImageLoader;
import app.filter.EnquiryRequest;
import app.filter.ListingActions;
import app.filter.ResultPageListModel;
import app.network.ApiRequests;
import app.resources.AppUtils;
import resources.ColorIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import catalogue.PositionListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the cached child views of one row and rebinds them for each model the adapter passes in.
 * The holder is reused for other rows, so bind sets visibility and replaces click listeners as it
 * goes rather than relying on the inflated defaults.
 */
public class ProductDetailViewHolder extends RecyclerView.ViewHolder {
    /**
     * Main row image. bind fills it from the video thumbnail, a catalogue image, the plain
     * thumbnail or the placeholder drawable, in that order of preference.
     */
    public ImageView imageView;
    public TextView subtitleView;
    public TextView nameView;
    public TextView infoView;
    public TextView priceView;
    /**
     * Shown only when the model's getVerified() equals "1". No image is loaded into it here, so
     * its drawable comes from the layout.
     */
    public AppCompatImageView badgeImage;
    /**
     * Filled through ImageLoader with getmJdVerified() as the image address. Showing it also
     * reveals detailsLayout.
     */
    public ImageView verifiedImage;
    /**
     * Set twice per bind, inside and after the details try block, so the second check decides its
     * final visibility.
     */
    public ImageView trustedImage;
    public RelativeLayout leftButtonLayout;
    public RelativeLayout rightButtonLayout;
    /**
     * Row of up to two action buttons. setupButtons sets its weight sum to match the number of
     * buttons it leaves visible: 2 when both show, 1 when one shows.
     */
    public LinearLayout buttonContainer;
    public TextView leftButtonText;
    public TextView rightButtonText;
    /**
     * Parent of the extra detail lines and badges. bind hides it first and shows it again when
     * node31, node34, verified or trusted content is present.
     */
    public LinearLayout detailsLayout;
    /**
     * Wraps infoView. The whole container is hidden when the model has no area text, so anything
     * else inside it hides with the text.
     */
    public LinearLayout addressLayout;
    public TextView node31View;
    public TextView node34View;
    public TextView promoView;
    public TextView jdCustomView;
    /**
     * Tap target for the whole row. Its listener, replaced on each bind, opens the product detail
     * fragment.
     */
    public RelativeLayout clickLayout;
    /**
     * Made visible only in the video-thumbnail case of the image step. The catalogue, thumbnail
     * and placeholder paths hide it.
     */
    public AppCompatImageView logoPlaceholder;
    /**
     * Kept from the latest bind so that listeners created in bind and setupPriceText read this
     * row's city at tap time. Both the detail-fragment bundle and the openRfqLink call use it.
     */
    public String city;
    /**
     * Same lifetime as city. It is passed with city into the detail bundle and into openRfqLink.
     */
    public String area;

    /**
     * Looks up each child view once by resource id so that bind can reuse the references on every
     * rebind. The inflated layout is expected to hold these ids. A missing id leaves its field
     * null, and the first call on that field throws.
     */
    public ProductDetailViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(ResourceIds.product_image);
        subtitleView = itemView.findViewById(ResourceIds.product_subtitle);
        nameView = itemView.findViewById(ResourceIds.product_name);
        infoView = itemView.findViewById(ResourceIds.product_info);
        priceView = itemView.findViewById(ResourceIds.price_text);
        badgeImage = itemView.findViewById(ResourceIds.badge_image);
        verifiedImage = itemView.findViewById(ResourceIds.verified_image);
        clickLayout = itemView.findViewById(ResourceIds.click_layout);
        trustedImage = itemView.findViewById(ResourceIds.trusted_image);
        leftButtonLayout = itemView.findViewById(ResourceIds.left_button_layout);
        rightButtonLayout = itemView.findViewById(ResourceIds.right_button_layout);
        buttonContainer = itemView.findViewById(ResourceIds.button_container);
        leftButtonText = itemView.findViewById(ResourceIds.left_button_text);
        rightButtonText = itemView.findViewById(ResourceIds.right_button_text);
        detailsLayout = itemView.findViewById(ResourceIds.details_layout);
        addressLayout = itemView.findViewById(ResourceIds.address_layout);
        node31View = itemView.findViewById(ResourceIds.node31_text);
        node34View = itemView.findViewById(ResourceIds.node34_text);
        promoView = itemView.findViewById(ResourceIds.promo_text);
        jdCustomView = itemView.findViewById(ResourceIds.custom_text);
        logoPlaceholder = itemView.findViewById(ResourceIds.logo_placeholder);
    }

    /**
     * Binds the row in a fixed order: text fields, price, the details block, the verified badge,
     * the trusted badge again, the image, the row click and finally the action buttons. Failures
     * in the details, image and click steps are caught locally, so the later steps still run. item
     * must be non-null, because its getters are called straight away without a guard.
     */
    public void bind(final ResultPageListModel item, final Activity activity, final ListingActions listingActions, PositionListener positionListener,
                     int i, String city, String area) {
        // Stored on the holder rather than captured as locals. A listener attached to this holder
        // earlier therefore sees the values of the latest bind when it runs.
        this.city = city;
        this.area = area;
        // Prefers getNameln() when it has non-space text and falls back to getName(). For example,
        // a getNameln() of "  " counts as empty, so the plain name is shown.
        if (item.getNameln() != null && item.getNameln().trim().length() > 0) {
            nameView.setText(item.getNameln());
        } else {
            nameView.setText(item.getName());
        }
        // The subtitle is the company name. Blank or null hides the view, so a reused row does not
        // show the previous row's company.
        if (item.getCompname() != null && item.getCompname().trim().length() > 0) {
            subtitleView.setText(item.getCompname());
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        // The area text goes into infoView, but visibility is toggled on addressLayout, so the
        // container and its contents hide together.
        if (item.getArea() != null && item.getArea().trim().length() > 0) {
            infoView.setText(item.getArea());
            addressLayout.setVisibility(View.VISIBLE);
        } else {
            addressLayout.setVisibility(View.GONE);
        }
        // The price line is built only when getNode1() has text. Here getAttrData() is
        // null-checked, so a missing attribute object simply hides the price.
        if (item.getAttrData() != null && item.getAttrData().getNode1() != null && item.getAttrData().getNode1().trim().length() > 0) {
            setupPriceText(item, activity);
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }

        // Starts hidden. Each detail item below that has content switches it back on, so the block
        // shows only when at least one of those items is present.
        detailsLayout.setVisibility(View.GONE);
        try {
            detailsLayout.setVisibility(View.GONE);

            // getAttrData() is not null-checked inside this try. A null attribute object throws at
            // this point, and the outer catch hides the details block, which also skips promo,
            // custom text and both badge steps.
            if (item.getAttrData().getmNode31() != null && item.getAttrData().getmNode31().trim().length() > 0) {
                node31View.setText(item.getAttrData().getmNode31());
                node31View.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.VISIBLE);
            } else {
                node31View.setVisibility(View.GONE);
            }

            // Node34 text is shown either as two coloured spans split on a bullet or as one plain
            // string in a single colour. Either path ends with the view and the details block made
            // visible.
            if (item.getAttrData().getmNode34() != null && item.getAttrData().getmNode34().trim().length() > 0) {
                try {
                    // Text before the bullet takes the node colour, the part after it the default colour
                    String[] node34Parts = item.getAttrData().getmNode34().split("•");
                    // String.split drops trailing empty pieces. So "Fast•" gives one piece and
                    // takes the plain path below, while "Fast•Free" gives two pieces and is styled
                    // here.
                    if (node34Parts != null && node34Parts.length > 1) {
                        SpannableStringBuilder node34Builder = new SpannableStringBuilder();

                        // Html.fromHtml parses tags and entities in the piece, so markup from the
                        // model is rendered rather than shown literally. The result is wrapped in
                        // a SpannableString so colour spans can be added.
                        SpannableString node34Part1 = new SpannableString(Html.fromHtml("" + node34Parts[0]));
                        if (item.getAttrData().getmNodeDetails() != null && item.getAttrData().getmNodeDetails().getNodeColor() != null && item.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                            try {
                                // Color.parseColor throws IllegalArgumentException on a colour
                                // string it cannot read. A bad node colour therefore falls back to
                                // catalog_color4 instead of aborting the line.
                                node34Part1.setSpan(new ForegroundColorSpan(Color.parseColor(item.getAttrData().getmNodeDetails().getNodeColor())), 0, node34Part1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } catch (Exception e) {
                                node34Part1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, ColorIds.catalog_color4)), 0, node34Part1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        } else {
                            node34Part1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, ColorIds.catalog_color4)), 0, node34Part1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        // The bullet is restored with a space on each side, because split removed
                        // it. For "Fast•Free" the shown text reads "Fast • Free", with the second
                        // part in catalog_color4.
                        SpannableString node34Part2 = new SpannableString(Html.fromHtml(" • " + node34Parts[1]));
                        node34Part2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, ColorIds.catalog_color4)), 0, node34Part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        node34Builder.append(node34Part1);
                        node34Builder.append(node34Part2);

                        // LinkMovementMethod lets links produced by Html.fromHtml respond to taps
                        // inside the text view.
                        node34View.setMovementMethod(LinkMovementMethod.getInstance());
                        node34View.setText(node34Builder, TextView.BufferType.SPANNABLE);

                    } else {
                        // Without a bullet, the raw string is set as it is, with no HTML parsing.
                        // The colour is applied to the whole view through setTextColor, using the
                        // node colour or catalog_color4.
                        node34View.setText(item.getAttrData().getmNode34());
                        try {
                            if (item.getAttrData().getmNodeDetails() != null && item.getAttrData().getmNodeDetails().getNodeColor() != null && item.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                                node34View.setTextColor(Color.parseColor(item.getAttrData().getmNodeDetails().getNodeColor()));

                            } else {
                                node34View.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.catalog_color4));

                            }
                        } catch (Exception e) {
                            node34View.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.catalog_color4));

                        }
                    }
                } catch (Exception e) {
                    // Any failure while building the spans falls back to the same plain text and
                    // colour rules as the no-bullet path, so the line still shows.
                    node34View.setText(item.getAttrData().getmNode34());
                    try {
                        if (item.getAttrData().getmNodeDetails() != null && item.getAttrData().getmNodeDetails().getNodeColor() != null && item.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                            node34View.setTextColor(Color.parseColor(item.getAttrData().getmNodeDetails().getNodeColor()));

                        } else {
                            node34View.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.catalog_color4));

                        }
                    } catch (Exception ex) {
                        node34View.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.catalog_color4));

                    }
                }
                node34View.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.VISIBLE);
            } else {
                node34View.setVisibility(View.GONE);
            }
            // Promo and custom text each have their own catch. A failure in either still lets the
            // verified and trusted badges below be bound.
            try {
                setupPromoText(item, activity, listingActions);
            } catch (Exception ex1) {

            }
            try {
                // The cast to JdCustomTextView throws ClassCastException if the custom_text view
                // is another type. The empty catch then leaves that view as it was.
                AppUtils.bindSpannedText(item, activity, (JdCustomTextView) jdCustomView);
            } catch (Exception e) {

            }
            // Visibility is set before the image load starts. A load that throws still leaves the
            // badge visible, and its catch changes nothing. The zero width and height and
            // ImageLoader.counter are passed straight through to loadImage.
            if (item.getAttrData().getmJdVerified() != null && item.getAttrData().getmJdVerified().trim().length() > 0) {
                try {
                    verifiedImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(verifiedImage, item.getAttrData().getmJdVerified(),
                            0, 0, ImageLoader.counter);
                    detailsLayout.setVisibility(View.VISIBLE);
                } catch (Exception ex) {

                }
            } else {
                verifiedImage.setVisibility(View.GONE);
            }
            // Inside this block the trusted badge also counts toward showing detailsLayout. The
            // repeat after the block then settles its final state.
            if (item.getAttrData().getmJdTrusted() != null && item.getAttrData().getmJdTrusted().trim().length() > 0) {
                try {
                    trustedImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(trustedImage, item.getAttrData().getmJdTrusted(),
                            0, 0, ImageLoader.counter);
                    detailsLayout.setVisibility(View.VISIBLE);
                } catch (Exception ex) {

                }
            } else {
                trustedImage.setVisibility(View.GONE);
            }


        } catch (Exception ex) {
            // Reached when getAttrData() is null or another unguarded call throws. Only the
            // container is hidden; child views keep whatever state the statements before the
            // failure gave them.
            detailsLayout.setVisibility(View.GONE);
        }


        // The check uses equals on the string, so "1" shows the badge while "01", " 1" or null
        // hide it.
        if (item.getVerified() != null && item.getVerified().equals("1")) {
            badgeImage.setVisibility(View.VISIBLE);
        } else {
            badgeImage.setVisibility(View.GONE);
        }
        // This repeats the trusted-badge step outside the details try. When getAttrData() is null,
        // the trusted badge is hidden.
        if (item.getAttrData() != null && item.getAttrData().getmJdTrusted() != null && item.getAttrData().getmJdTrusted().trim().length() > 0) {
            try {
                trustedImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(trustedImage, item.getAttrData().getmJdTrusted(),
                        0, 0, ImageLoader.counter);
                detailsLayout.setVisibility(View.VISIBLE);
            } catch (Exception ex) {

            }
        } else {
            trustedImage.setVisibility(View.GONE);
        }
        try {
            try {
            // Image source order: a non-blank video thumbnail first, then a catalogue whose
            // getIndex() is above 0, then the plain thumbnail, and otherwise the placeholder
            // drawable.
            if (item.getVideoData() != null && item.getVideoData().getThumbnail() != null && item.getVideoData().getThumbnail().trim().length() > 0) {
                // Only this video case shows logoPlaceholder and loads with ImageLoader.typeSized.
                // The catalogue and thumbnail loads use typeBasic.
                logoPlaceholder.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageByType(imageView, item.getVideoData().getThumbnail(), 0, 0, ImageLoader.typeSized, DrawableIds.placeholder, Priority.HIGH);
            } else {
                if (item.getCatalogue() != null && item.getCatalogue().getIndex() > 0) {
                    // The current layout params are read and set back unchanged, and
                    // setLayoutParams requests a new layout pass for imageView. The cast expects
                    // imageView to sit in a FrameLayout; a ClassCastException goes to the image
                    // catch, which shows the placeholder.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    logoPlaceholder.setVisibility(View.GONE);
                    imageView.setLayoutParams(params);
                    if (item.getCatalogue().getPrimaryItems() != null && item.getCatalogue().getPrimaryItems().size() > 0) {
                        // The image address joins the first primary item, turned into text by
                        // string concatenation, with the first secondary item's text. For example,
                        // "img/base/" and "a.jpg" give "img/base/a.jpg". getSecondaryItems() needs
                        // at least one entry; otherwise get(0) throws and the placeholder is used.
                        ImageLoader.getInstance().loadImageByType(imageView, item.getCatalogue().getPrimaryItems().get(0) + item.getCatalogue().getSecondaryItems().get(0).getText(),
                                0, 0, ImageLoader.typeBasic, DrawableIds.placeholder, Priority.HIGH);
                    } else {
                        // With no primary items, the first secondary item's text alone is used as
                        // the address.
                        ImageLoader.getInstance().loadImageByType(imageView, item.getCatalogue().getSecondaryItems().get(0).getText(),
                                0, 0, ImageLoader.typeBasic, DrawableIds.placeholder, Priority.HIGH);
                    }


                } else {
                    // Plain thumbnail path. trim().isEmpty() treats an all-space value as missing,
                    // which sends the row to the placeholder branch.
                    if (item.getThumbnail() != null && !item.getThumbnail().trim().isEmpty()) {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                        logoPlaceholder.setVisibility(View.GONE);
                        imageView.setLayoutParams(params);
                        ImageLoader.getInstance().loadImageByType(imageView, item.getThumbnail(),
                                0, 0, ImageLoader.typeBasic, DrawableIds.placeholder, Priority.HIGH);
                    } else {
                        logoPlaceholder.setVisibility(View.GONE);
                        // Glide loads the placeholder drawable by resource id into imageView,
                        // replacing whatever image a previous row left in the reused view.
                        Glide.with(Justdialb2bApplication.getInstance()).load(DrawableIds.placeholder).into(imageView);
                    }


                }
            }
            } catch (Exception imageEx) {
                // Any failure while choosing or loading the image falls back to the placeholder
                // and still lets the click setup below run.
                Glide.with(Justdialb2bApplication.getInstance()).load(DrawableIds.placeholder).into(imageView);
            }
            // The click listener is attached even when the image step above throws, so a reused
            // view never keeps the listener of an earlier bind.
            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the arguments for ProductDetailsFragment2 and opens it through
                    // DeepLinkHandler. Any exception while building the bundle ends the tap
                    // silently, and nothing opens.
                    try {
                        ProductDetailsFragment2 fragment = new ProductDetailsFragment2();
                        Bundle bundle = new Bundle();
                        // Fixed flag values are followed by the model's pid, ncatid and name.
                        // data_city comes from listingActions.getAreaName(), so listingActions
                        // must be non-null here or the tap does nothing.
                        bundle.putString("shopCase", "spcall");
                        bundle.putString("shopAsFlag", "1");
                        bundle.putString("shopEnFlag", "1");
                        bundle.putString("shopEnid", item.getPid());
                        bundle.putString("national_catid", item.getNcatid());
                        bundle.putString("shopSearch", item.getName());
                        bundle.putString("data_city", listingActions.getAreaName());
                        try {
                            // jsondata is a JSON string holding the name and a thumbnail. The
                            // thumbnail follows the same catalogue-or-thumbnail rule as the image
                            // step but ignores the video thumbnail.
                            JSONObject imgObj = new JSONObject();
                            imgObj.put("name", item.getName());
                            try {
                                if (item.getCatalogue() != null && item.getCatalogue().getIndex() > 0) {
                                    if (item.getCatalogue().getPrimaryItems() != null && item.getCatalogue().getPrimaryItems().size() > 0) {
                                        imgObj.put("thumbnail", item.getCatalogue().getPrimaryItems().get(0) + item.getCatalogue().getSecondaryItems().get(0).getText());
                                    } else {
                                        imgObj.put("thumbnail", item.getCatalogue().getSecondaryItems().get(0).getText());
                                    }

                                } else {
                                    imgObj.put("thumbnail", item.getThumbnail());
                                }
                            } catch (Exception ex) {
                                // Used when the catalogue lookup throws, for example on an empty
                                // secondary list. A null thumbnail makes JSONObject.put remove the
                                // key, so jsondata then carries only the name.
                                imgObj.put("thumbnail", item.getThumbnail());
                            }
                            bundle.putString("jsondata", imgObj.toString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        bundle.putSerializable("modeldata", item);
                        // pricenode is added unless getNoprice() equals "1", ignoring case. A null
                        // value, a blank value or a value such as "0" includes the attribute data;
                        // "1" leaves it out.
                        if (item != null && (item.getNoprice() == null ||
                                (item.getNoprice() != null && item.getNoprice().trim().length() == 0) ||
                                (item.getNoprice() != null && item.getNoprice().trim().length() > 0 && !item.getNoprice().equalsIgnoreCase("1")))) {
                            bundle.putSerializable("pricenode", item.getAttrData());
                        }
                        // Read from the holder fields at tap time, which means the values from the
                        // latest bind of this holder.
                        bundle.putString("city", ProductDetailViewHolder.this.city);
                        bundle.putString("area", ProductDetailViewHolder.this.area);
                        bundle.putBoolean("isResult", true);
                        try {

                            // Tab details are passed only when the list is non-empty, so the
                            // fragment sees no tab_details key for an empty or null list.
                            if (item != null && item.getTabDetails() != null && item.getTabDetails().size() > 0) {
                                bundle.putStringArrayList("tab_details", item.getTabDetails());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Opens the fragment on the given activity with the assembled bundle,
                        // tagged with DeepLinkHandler.productDetailTag.
                        DeepLinkHandler.getInstance()
                                .openFragmentScreen(activity, fragment, bundle, DeepLinkHandler.productDetailTag);
                    } catch (Exception ex) {

                    }


                }
            });
        } catch (Exception ex) {
            // Catches failures from the image step or from attaching the click listener, and shows
            // the placeholder image in that case.
            Glide.with(Justdialb2bApplication.getInstance()).load(DrawableIds.placeholder).into(imageView);
        }
        // Buttons are set last and outside the try blocks above. setupButtons swallows its own
        // failures.
        setupButtons(item, activity, listingActions);
    }

    /**
     * Builds the price line from up to three styled spans: node1 with a trailing space, an
     * optional node2, and an optional struck-through seller tag after two spaces. It then sets the
     * line on priceView and either sets or clears the tap that opens an RFQ link. bind calls it
     * only when node1 has text. If the build fails before setText, the outer catch leaves
     * priceView's earlier text in place.
     */
    public final void setupPriceText(final ResultPageListModel item, final Activity activity) {
        try {
            SpannableStringBuilder priceSpanBuilder = new SpannableStringBuilder();
            // getAttrData() and getNode1() are used without a null check here, relying on bind's
            // guard. The trailing space separates node1 from node2.
            SpannableString priceString1 = new SpannableString(Html.fromHtml(item.getAttrData().getNode1() + " "));

            try {
                if (item.getAttrData().getNode1font() != null && item.getAttrData().getNode1font().trim().length() > 0) {
                    // Font sizes are read as dp and multiplied by display density to get the
                    // pixels AbsoluteSizeSpan expects. node1font "18" at density 2.0 gives 36 px.
                    // The int cast truncates, so 13 at density 1.5 gives 19.5, which becomes 19.
                    priceString1.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode1font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                            0, priceString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    priceString1.setSpan(new AbsoluteSizeSpan((int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                            0, priceString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception ex) {
                // A non-numeric font value makes Integer.parseInt throw NumberFormatException, so
                // a value such as "18sp" falls back to the default of 16 dp.
                priceString1.setSpan(new AbsoluteSizeSpan((int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                        0, priceString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The font and colour spans cover the whole node1 piece. node1 gets catalog_color1,
            // while node2 uses catalog_color4.
            priceString1.setSpan(new FontSpan(3), 0, priceString1.length(), 0);
            priceString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, ColorIds.catalog_color1)), 0, priceString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpanBuilder.append(priceString1);


            // node2 is optional and is parsed as HTML like node1. Its default size is 14 dp
            // instead of 16.
            if (item.getAttrData().getNode2() != null && item.getAttrData().getNode2().trim().length() > 0) {
                SpannableString priceString2 = new SpannableString(Html.fromHtml("" + item.getAttrData().getNode2()));

                try {
                    if (item.getAttrData().getNode2font() != null && item.getAttrData().getNode2font().trim().length() > 0) {
                        priceString2.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode2font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                0, priceString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        priceString2.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                0, priceString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception ex) {
                    priceString2.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                            0, priceString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                priceString2.setSpan(new FontSpan(1), 0, priceString2.length(), 0);
                priceString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, ColorIds.catalog_color4)), 0, priceString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                priceSpanBuilder.append(priceString2);
            }


            try {
                // The seller tag is plain text with no HTML parsing, drawn struck through at 14 dp
                // in a fixed hex colour. Its own catch lets the price line show without the tag if
                // styling fails.
                if (item.getSellerTag() != null && item.getSellerTag().trim().length() > 0) {

                    SpannableString priceString3 = new SpannableString(item.getSellerTag());
                    priceString3.setSpan(new StrikethroughSpan(), 0, priceString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceString3.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                            0, priceString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceString3.setSpan(new FontSpan(1), 0, priceString3.length(), 0);
                    priceString3.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, priceString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Two spaces separate the tag from the text before it. For example, "500 " +
                    // "per kg" + "  " + "650" shows the struck value after a double gap.
                    priceSpanBuilder.append("  ");
                    priceSpanBuilder.append(priceString3);

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            // LinkMovementMethod makes links from the HTML parts tappable inside the price text.
            priceView.setMovementMethod(LinkMovementMethod.getInstance());
            priceView.setText(priceSpanBuilder, TextView.BufferType.SPANNABLE);

            // When getNoprice() is exactly "1", a tap opens the RFQ link. This test is
            // case-sensitive, while bind's pricenode test uses equalsIgnoreCase.
            if (item.getNoprice() != null && item.getNoprice().trim().length() > 0
                    && item.getNoprice().equals("1")
                    ) {
                priceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The link opens only when the activity is a ProductDetailActivity
                            // that is not finishing and the link is non-null. The city and area
                            // passed along are the holder fields read at tap time.
                            if (activity != null && activity instanceof ProductDetailActivity
                                    && !activity.isFinishing()) {
                                if (item.getRfqlink() != null) {
                                    ((ProductDetailActivity) activity).openRfqLink(item.getRfqlink(), "", city, area);
                                }
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } else {
                // Clearing the listener stops a reused price view from keeping the RFQ tap of an
                // earlier row.
                priceView.setOnClickListener(null);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Shows getPdescText() as HTML in catalog_color5 with FontSpan(1), or hides promoView when the
     * text is null or blank. A failure is swallowed, leaving promoView as the last completed
     * statement left it.
     */
    public final void setupPromoText(final ResultPageListModel item, final Activity activity, final ListingActions listingActions) {
        try {
            if (item.getPdescText() != null && item.getPdescText().trim().length() > 0) {

                SpannableStringBuilder promotext_sb = new SpannableStringBuilder();

                SpannableString mrpText = new SpannableString(Html.fromHtml(item.getPdescText() + " "));
                mrpText.setSpan(new FontSpan(1), 0, mrpText.length(), 0);
                mrpText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, ColorIds.catalog_color5)), 0, mrpText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                promotext_sb.append(mrpText);
                // LinkMovementMethod lets links in the parsed HTML respond to taps, and the text
                // is set as a spannable so the spans are kept.
                promoView.setMovementMethod(LinkMovementMethod.getInstance());
                promoView.setText(promotext_sb, TextView.BufferType.SPANNABLE);
                promoView.setVisibility(View.VISIBLE);
                // The listener has an empty body, so a tap on the promo text runs no action of its
                // own.
                promoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });


            } else {
                promoView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Chooses zero, one or two action buttons. The call button on the left appears when
     * getCanCall() is "1" and getAdInfo() has toll-free, mobile or contact numbers. The vertical
     * button uses the first VerticalDataBean. The best-price button needs
     * listingActions.getCityName() equal to "1" and a non-blank getFallbackTitle(). Any exception
     * is swallowed, leaving the buttons as far as the method got.
     */
    public final void setupButtons(final ResultPageListModel item, final Activity activity, final ListingActions listingActions) {
        try {
            // Everything starts hidden, so a reused row shows only what this call selects. Each
            // branch below re-shows only the views it needs.
            buttonContainer.setVisibility(View.GONE);
            leftButtonLayout.setVisibility(View.GONE);
            rightButtonLayout.setVisibility(View.GONE);
            // Only an exact "1" enables the call path. Any other value, including null, goes to
            // the final else, which has no call button.
            if (item.getCanCall() != null && item.getCanCall().equals("1")) {
                if (item.getAdInfo() != null) {
                    // A null AdInfo number field counts as having no numbers of that kind.
                    if ((item.getAdInfo().getTollFreeNumbers() != null && item.getAdInfo().getTollFreeNumbers().trim().length() > 0) || (item.getAdInfo().getMobileNumbers() != null && item.getAdInfo().getMobileNumbers().trim().length() > 0) || (item.getAdInfo().getContactNumbers() != null && item.getAdInfo().getContactNumbers().trim().length() > 0)) {
                        leftButtonLayout.setVisibility(View.VISIBLE);
                        // The call label is the fallback subtitle, or empty as on a new row, so a
                        // reused view does not keep a vertical action's label.
                        if (listingActions != null && listingActions.getFallbackSubtitle() != null && listingActions.getFallbackSubtitle().trim().length() > 0) {
                            leftButtonText.setText(listingActions.getFallbackSubtitle());
                        } else {
                            leftButtonText.setText("");
                        }
                        // With numbers and a vertical action, the row shows call on the left and
                        // the vertical action on the right, with weight sum 2.
                        if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0) {
                            rightButtonText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                            buttonContainer.setVisibility(View.VISIBLE);
                            buttonContainer.setWeightSum(2);
                            leftButtonLayout.setVisibility(View.VISIBLE);
                            rightButtonLayout.setVisibility(View.VISIBLE);
                            rightButtonLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        onButtonClick(item, activity);
                                    } catch (Exception ex) {

                                    }
                                }
                            });
                        } else {
                            // When there is no vertical action, best price takes the right slot.
                            // That needs listingActions non-null, getCityName() equal to "1" and a
                            // non-blank getFallbackTitle(). The same three-part test recurs in
                            // each branch below.
                            if (listingActions != null && listingActions.getCityName().equals("1") &&
                                    listingActions.getFallbackTitle() != null && listingActions.getFallbackTitle().trim().length() > 0) {
                                rightButtonText.setText(listingActions.getFallbackTitle());
                                buttonContainer.setVisibility(View.VISIBLE);
                                buttonContainer.setWeightSum(2);
                                leftButtonLayout.setVisibility(View.VISIBLE);
                                rightButtonLayout.setVisibility(View.VISIBLE);
                                rightButtonLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            listingActions.onBestPriceClicked(item, activity);
                                        } catch (Exception ex1) {
                                            ex1.printStackTrace();
                                        }
                                    }
                                });
                            }else{
                                // Only the call button shows: weight sum 1, right button hidden
                                // and its listener cleared.
                                buttonContainer.setVisibility(View.VISIBLE);
                                buttonContainer.setWeightSum(1);
                                leftButtonLayout.setVisibility(View.VISIBLE);
                                rightButtonLayout.setVisibility(View.GONE);
                                rightButtonLayout.setOnClickListener(null); 
                            }
                        }
                        // Attached after whichever right-side layout was chosen above, so all
                        // three layouts in this block share the same call listener.
                        leftButtonLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onCallClick(item, activity, listingActions);
                            }
                        });
                    } else {
                        // getCanCall() is "1" but there is no number to call. When best price also
                        // shows, the vertical action moves to the left; otherwise it sits alone on
                        // the right.
                        if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0) {
                            if (listingActions != null && listingActions.getCityName().equals("1") &&
                                    listingActions.getFallbackTitle() != null && listingActions.getFallbackTitle().trim().length() > 0) {
                                leftButtonText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                                rightButtonText.setText(listingActions.getFallbackTitle());
                                buttonContainer.setVisibility(View.VISIBLE);
                                buttonContainer.setWeightSum(2);

                                leftButtonLayout.setVisibility(View.VISIBLE);
                                rightButtonLayout.setVisibility(View.VISIBLE);

                                rightButtonLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        listingActions.onBestPriceClicked(item, activity);
                                    }
                                });
                                leftButtonLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            onButtonClick(item, activity);
                                        } catch (Exception exr) {

                                        }
                                    }
                                });

                            } else {
                                // The vertical action alone sits on the right with the left button
                                // hidden, and the weight sum is 1.
                                rightButtonText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                                buttonContainer.setVisibility(View.VISIBLE);
                                buttonContainer.setWeightSum(1);
                                leftButtonLayout.setVisibility(View.GONE);
                                rightButtonLayout.setVisibility(View.VISIBLE);

                                rightButtonLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            onButtonClick(item, activity);
                                        } catch (Exception ex1) {

                                        }
                                    }
                                });
                            }
                        } else {
                            // With no vertical action, best price shows alone on the right, or
                            // else the container stays hidden.
                            if (listingActions != null && listingActions.getCityName().equals("1") &&
                                    listingActions.getFallbackTitle() != null && listingActions.getFallbackTitle().trim().length() > 0) {
                                rightButtonText.setText(listingActions.getFallbackTitle());
                                buttonContainer.setVisibility(View.VISIBLE);
                                buttonContainer.setWeightSum(1);
                                leftButtonLayout.setVisibility(View.GONE);
                                rightButtonLayout.setVisibility(View.VISIBLE);
                                rightButtonLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        listingActions.onBestPriceClicked(item, activity);
                                    }
                                });
                            } else {
                                buttonContainer.setVisibility(View.GONE);
                            }
                        }

                    }

                } else {
                    // getAdInfo() is null, so the same choice between vertical action and best
                    // price applies as in the numberless branch above.
                    if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0) {
                        if (listingActions != null && listingActions.getCityName().equals("1") &&
                                listingActions.getFallbackTitle() != null && listingActions.getFallbackTitle().trim().length() > 0) {
                            leftButtonText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                            rightButtonText.setText(listingActions.getFallbackTitle());
                            buttonContainer.setVisibility(View.VISIBLE);
                            buttonContainer.setWeightSum(2);
                            leftButtonLayout.setVisibility(View.VISIBLE);
                            rightButtonLayout.setVisibility(View.VISIBLE);
                            rightButtonLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    listingActions.onBestPriceClicked(item, activity);
                                }
                            });
                            leftButtonLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        onButtonClick(item, activity);
                                    } catch (Exception exr) {

                                    }
                                }
                            });
                        } else {
                            rightButtonText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                            buttonContainer.setVisibility(View.VISIBLE);
                            buttonContainer.setWeightSum(1);
                            leftButtonLayout.setVisibility(View.GONE);
                            rightButtonLayout.setVisibility(View.VISIBLE);

                            rightButtonLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        onButtonClick(item, activity);
                                    } catch (Exception ex1) {

                                    }
                                }
                            });
                        }
                    } else {
                        if (listingActions != null && listingActions.getCityName().equals("1") &&
                                listingActions.getFallbackTitle() != null && listingActions.getFallbackTitle().trim().length() > 0) {

                            rightButtonText.setText(listingActions.getFallbackTitle());
                            buttonContainer.setVisibility(View.VISIBLE);
                            buttonContainer.setWeightSum(1);
                            leftButtonLayout.setVisibility(View.GONE);
                            rightButtonLayout.setVisibility(View.VISIBLE);

                            rightButtonLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    listingActions.onBestPriceClicked(item, activity);
                                }
                            });
                        } else {
                            buttonContainer.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // getCanCall() is not "1". The layout choice matches the branches without a call
                // button: vertical action and best price together, one of them alone, or nothing.
                if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0) {
                    if (listingActions != null && listingActions.getCityName().equals("1") &&
                            listingActions.getFallbackTitle() != null && listingActions.getFallbackTitle().trim().length() > 0) {
                        leftButtonText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                        rightButtonText.setText(listingActions.getFallbackTitle());
                        buttonContainer.setVisibility(View.VISIBLE);
                        buttonContainer.setWeightSum(2);
                        leftButtonLayout.setVisibility(View.VISIBLE);
                        rightButtonLayout.setVisibility(View.VISIBLE);
                        rightButtonLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listingActions.onBestPriceClicked(item, activity);
                            }
                        });
                        leftButtonLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {

                                    String nURL = item.getVerticalDataBeans().get(0).getButton_url().get(0).getUrl();
                                    String inapp = item.getVerticalDataBeans().get(0).getInapp();
                                    String tp = item.getVerticalDataBeans().get(0).getTp();
                                    String aggregatorCall = item.getVerticalDataBeans().get(0).getAggregatorCall();
                                    ArrayList<JSONObject> btnjsonArry = new ArrayList<>();
                                    try {
                                        List<VerticalDataBean.ButtonUrlBean> data = item.getVerticalDataBeans().get(0).getButton_url();
                                        if (data.size() > 1) {
                                            for (int m = 0; m < data.size(); m++) {
                                                JSONObject btnObj = new JSONObject();
                                                btnObj.put("text", data.get(m).getText());
                                                btnObj.put("dsc", data.get(m).getDsc());
                                                btnObj.put("url", data.get(m).getUrl());
                                                btnObj.put("img", data.get(m).getImg());
                                                btnjsonArry.add(btnObj);
                                            }
                                        }
                                    } catch (Exception ex) {

                                    }
                                    onButtonClick(item, activity);
                                } catch (Exception exr) {

                                }
                            }
                        });
                    } else {
                        rightButtonText.setText(item.getVerticalDataBeans().get(0).getButton_text());
                        buttonContainer.setVisibility(View.VISIBLE);
                        buttonContainer.setWeightSum(1);
                        leftButtonLayout.setVisibility(View.GONE);
                        rightButtonLayout.setVisibility(View.VISIBLE);

                        rightButtonLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    onButtonClick(item, activity);
                                } catch (Exception ex1) {

                                }
                            }
                        });
                    }
                } else {
                    if (listingActions != null && listingActions.getCityName().equals("1") &&
                            listingActions.getFallbackTitle() != null && listingActions.getFallbackTitle().trim().length() > 0) {

                        rightButtonText.setText(listingActions.getFallbackTitle());
                        buttonContainer.setVisibility(View.VISIBLE);
                        buttonContainer.setWeightSum(1);
                        leftButtonLayout.setVisibility(View.GONE);
                        rightButtonLayout.setVisibility(View.VISIBLE);

                        rightButtonLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listingActions.onBestPriceClicked(item, activity);
                            }
                        });
                    } else {
                        // Nothing to offer, so the container stays hidden as set at the start.
                        buttonContainer.setVisibility(View.GONE);
                    }
                }
            }


        } catch (Exception ex) {

        }

    }

    /**
     * Opens the first VerticalDataBean's first button URL. When getAggregatorCall() is "1" and the
     * bean has at most one button URL, DeepLinkHandler.openUrl receives the URL, button text,
     * inapp and tp. Otherwise the URL opens through AppUtils.openInWebView. A missing bean or URL
     * throws inside the outer try, and the tap does nothing.
     */
    public final void onButtonClick(ResultPageListModel rpModel, Activity activity) {
        try {
            String nURL = rpModel.getVerticalDataBeans().get(0).getButton_url().get(0).getUrl();
            String inapp = rpModel.getVerticalDataBeans().get(0).getInapp();
            String tp = rpModel.getVerticalDataBeans().get(0).getTp();
            String aggregatorCall = rpModel.getVerticalDataBeans().get(0).getAggregatorCall();
            ArrayList<JSONObject> btnjsonArry = new ArrayList<>();
            try {
                List<VerticalDataBean.ButtonUrlBean> data = rpModel.getVerticalDataBeans().get(0).getButton_url();
                // The list is filled only when there are two or more button URLs, so its size is
                // either 0 or at least 2. One URL gives size 0 and passes the size <= 1 test
                // below; three URLs give 3 and fail it.
                if (data.size() > 1) {
                    for (int i = 0; i < data.size(); i++) {
                        JSONObject btnObj = new JSONObject();
                        btnObj.put("text", data.get(i).getText());
                        btnObj.put("dsc", data.get(i).getDsc());
                        btnObj.put("url", data.get(i).getUrl());
                        btnObj.put("img", data.get(i).getImg());
                        btnjsonArry.add(btnObj);
                    }
                }
            } catch (Exception ex) {

            }
            // For example, aggregatorCall "1" with one URL uses openUrl. aggregatorCall "0", or
            // "1" with two URLs, uses the web view with the first URL.
            if (aggregatorCall != null && aggregatorCall.equals("1") && btnjsonArry.size() <= 1) {
                DeepLinkHandler.getInstance().openUrl(activity, nURL, rpModel.getVerticalDataBeans().get(0).getButton_text(), inapp, tp);
            } else {
                AppUtils.openInWebView(activity, rpModel.getVerticalDataBeans().get(0).getButton_url().get(0).getUrl());
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Starts a call for the row. A non-blank getCallalocation() sends an EnquiryRequest to
     * dialVirtualNumber. Otherwise the numbers in getAdInfo() are collected and then dialled (one
     * number), shown in a list dialog (several) or ignored (none). In that second path, a
     * sms_email_link request may follow.
     */
    public final void onCallClick(ResultPageListModel item, Activity activity, ListingActions listingActions) {
        if (item.getCallalocation() != null && item.getCallalocation().trim().length() > 0) {
            // The request carries the account info, doc id, name, paid status, ask-mobile flag and
            // link. frmPage is fixed to "pdetail" and bdFlag to "2".
            EnquiryRequest enquiryRequest = new EnquiryRequest();
            enquiryRequest.setAccount(item.getAdInfo());
            enquiryRequest.setDocId(item.getDocId());
            enquiryRequest.setCompanyName(item.getName());
            enquiryRequest.setPaidStatus(item.getPaidStatus());
            enquiryRequest.setFrmPage("pdetail");
            enquiryRequest.setBdFlag("2");
            enquiryRequest.setAskMobile(item.getAskMobile());
            enquiryRequest.setSmsEmailLink(item.getSmsemaillink());
            ApiRequests.getInstance().dialVirtualNumber(item.getCallalocation(), enquiryRequest, activity);
        } else {
            if (item.getAdInfo() != null) {
                // listData holds the call entries and orderList holds the raw number strings
                // already added. A number that appears in several fields is kept once, with the
                // type of the first field that listed it.
                ArrayList<CallModelData> listData = new ArrayList<>();
                ArrayList<String> orderList = new ArrayList<>();

                // Fields are scanned in the order virtual, toll-free, contact, mobile. That order
                // decides both the list order and the type kept for a duplicate.
                if (item.getAdInfo().getVirtualNumbers() != null && item.getAdInfo().getVirtualNumbers().trim().length() > 0) {
                    // Each field is a comma-separated list. Pieces are checked for emptiness after
                    // trimming but stored and compared untrimmed, so "111, 222" yields "111" and "
                    // 222", and " 222" does not match "222".
                    String[] tempArry = item.getAdInfo().getVirtualNumbers().split(",");
                    if (tempArry != null && tempArry.length > 0) {
                        for (String phone : tempArry) {
                            if (phone.trim().length() > 0) {
                                CallModelData modelData = new CallModelData();
                                modelData.setPhoneNumber(phone);
                                modelData.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                                modelData.setContractId(item.getDocId());
                                modelData.setContractName(item.getName());
                                // Example: virtual "111,222" and mobile "222,333" give 111
                                // (virtual), 222 (virtual) and 333 (mobile).
                                if (!orderList.contains(phone)) {
                                    orderList.add(phone);
                                    listData.add(modelData);
                                }
                            }
                        }
                    }
                }
                if (item.getAdInfo().getTollFreeNumbers() != null && item.getAdInfo().getTollFreeNumbers().trim().length() > 0) {
                    String[] tempArry = item.getAdInfo().getTollFreeNumbers().split(",");
                    if (tempArry != null && tempArry.length > 0) {
                        for (String phone : tempArry) {
                            if (phone.trim().length() > 0) {
                                CallModelData modelData = new CallModelData();
                                modelData.setPhoneNumber(phone);
                                modelData.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                                modelData.setContractId(item.getDocId());
                                modelData.setContractName(item.getName());
                                if (!orderList.contains(phone)) {
                                    orderList.add(phone);
                                    listData.add(modelData);
                                }
                            }
                        }
                    }
                }
                if (item.getAdInfo().getContactNumbers() != null && item.getAdInfo().getContactNumbers().trim().length() > 0) {
                    String[] tempArry = item.getAdInfo().getContactNumbers().split(",");
                    if (tempArry != null && tempArry.length > 0) {
                        for (String phone : tempArry) {
                            if (phone.trim().length() > 0) {
                                CallModelData modelData = new CallModelData();
                                modelData.setPhoneNumber(phone);
                                modelData.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                                modelData.setContractId(item.getDocId());
                                modelData.setContractName(item.getName());
                                if (!orderList.contains(phone)) {
                                    orderList.add(phone);
                                    listData.add(modelData);
                                }
                            }
                        }
                    }
                }
                if (item.getAdInfo().getMobileNumbers() != null && item.getAdInfo().getMobileNumbers().trim().length() > 0) {
                    String[] tempArry = item.getAdInfo().getMobileNumbers().split(",");
                    if (tempArry != null && tempArry.length > 0) {
                        for (String phone : tempArry) {
                            if (phone.trim().length() > 0) {
                                CallModelData modelData = new CallModelData();
                                modelData.setPhoneNumber(phone);
                                modelData.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                                modelData.setContractId(item.getDocId());
                                modelData.setContractName(item.getName());
                                if (!orderList.contains(phone)) {
                                    orderList.add(phone);
                                    listData.add(modelData);
                                }
                            }
                        }
                    }
                }
                // With exactly one number, the dialer opens with it and the call is logged to two
                // trackers, each inside its own try.
                if (listData.size() == 1) {
                    try {
                        DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "recommended_call");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call. FLAG_ACTIVITY_NEW_TASK lets it start in a task of its own.
                    Intent in = new Intent(Intent.ACTION_DIAL);
                    in.setData(Uri.parse("tel:" + listData.get(0).getPhoneNumber()));
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(in);

                    try {
                        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                        // The event name is "VN_Calls" for a virtual number and "Non_VN_Calls"
                        // otherwise, plus "_" and the region code when it is non-blank. For
                        // example, region "IN" gives "VN_Calls_IN". calltype is set to "VN" or
                        // "Actual" in the same way.
                        String eventName = "Non_VN_Calls";
                        if (listData.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            eventName = "VN_Calls";
                        }
                        if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
                            eventName = eventName + "_" + Justdialb2bApplication.getInstance().getRegionCode();
                        }
                        params.put("event", eventName);
                        params.put("referrer", AppUtils.genType + "_pdetail");
                        params.put("ll", "pdetail");
                        if (listData.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            params.put("calltype", "VN");
                        } else {
                            params.put("calltype", "Actual");
                        }
                        // Common params are added to the same map before it goes to
                        // logFirebaseEvent on the application instance.
                        AppUtils.addCommonParams(params);
                        Justdialb2bApplication.getInstance().logFirebaseEvent(activity, params, eventName);
                    } catch (Exception ex) {

                    }

                    // Second tracker: contract id, company name, phone and a vnumber flag of "1"
                    // or "0", merged with buildTrackingParams and sent to Analytics.getTrackUrl().
                    try {
                        DeepLinkHandler.getInstance().trackClick("b2brsltpge", "call");
                        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                        params.put("contractid", listData.get(0).getContractId());
                        params.put("companyName", listData.get(0).getContractName());
                        params.put("phoneNo", listData.get(0).getPhoneNumber());
                        String vNumberParam = "0";
                        if (listData.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            vNumberParam = "1";
                        }
                        params.put("vnumber", vNumberParam);
                        params.putAll(buildTrackingParams(item));
                        Analytics.getInstance().sendRequest(Analytics.getTrackUrl(), params,
                                Analytics.getInstance(), Analytics.trackTag, -1);
                    } catch (Exception ex2) {

                    }
                } else {
                    // Two or more numbers open a list dialog that receives the same tracking
                    // params. An empty list does nothing here.
                    if (listData.size() > 0) {
                        try {
                            DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "recommended_ number_list");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        DeepLinkHandler.getInstance().showCallListDialog(
                                listData, activity, "", "", null, buildTrackingParams(item));

                    }
                }
                // Runs after the number step whatever count was found, when getAskMobile() is "1"
                // and the link is non-empty. listingActions must be non-null, or the
                // national_catid put throws and the request is skipped.
                if (("1").equals(item.getAskMobile()) && item.getSmsemaillink() != null && item.getSmsemaillink().length() > 0) {
                    try {
                        JSONObject linkRequest = new JSONObject();
                        linkRequest.put("frmpg", "pdetail");
                        linkRequest.put("catid", item.getDocId());
                        linkRequest.put("national_catid", listingActions.getNationalCatId());
                        linkRequest.put("paidstatus", item.getPaidStatus());
                        linkRequest.put("search", listingActions.getSearchQuery());
                        linkRequest.put("docid", item.getDocId());
                        linkRequest.put("did", item.getDocId());
                        linkRequest.put("bd", "1");
                        linkRequest.put("b2b", "1");
                        linkRequest.put("ask_mobile", "1");
                        // is_verified is added only when AppUtils.hasUserNumber() is true.
                        // Otherwise the key is absent.
                        if (AppUtils.hasUserNumber()) {
                            linkRequest.put("is_verified", "1");
                        }
                        linkRequest.put("sms_email_link", item.getSmsemaillink());
                        AppUtils.sendSmsEmailLink(linkRequest);
                    } catch (Exception ex) {

                    }
                }
            }
        }
    }

    /**
     * Returns a new LinkedHashMap of analytics fields in insertion order: fixed values plus the
     * paid status and three preference values. onCallClick merges it into its tracker params and
     * also passes it to the call-list dialog.
     */
    public LinkedHashMap buildTrackingParams(ResultPageListModel item){
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("ll", "pdetail");
        params.put("frmpg", "pdetail");
        params.put("b2b", "1");
        params.put("pstatus", item.getPaidStatus());
        // Preference lookups fall back to the given defaults: an empty city, "+91" for the country
        // code and an empty name. A null paid status is stored as a null value in the map.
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


}
