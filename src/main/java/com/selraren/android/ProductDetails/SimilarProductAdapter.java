/*
 * Renders ProductDetailSimilarProductModel entries in one of two card layouts, and the
 * constructor's featured flag fixes which one for the whole adapter. The constructor works out a
 * square tile size, which only the plain layout uses. Each bind sets the title, builds a styled
 * price line from price, suffix and struck-through cut price, loads the thumbnail with Glide once
 * per holder, and wires a tap. That tap packs the item's fields with the adapter's city, area and
 * model data into a Bundle and opens a ProductDetailsFragment2 through DeepLinkHandler. When an
 * item's noPrice is 1, tapping the price opens its RFQ link through the host
 * ProductDetailActivity.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.AttrData;
import com.selraren.android.utils.JdCustomTextView;

import app.common.FontSpan;
import app.filter.ResultPageListModel;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Keeps the list it was given rather than a copy, so changes to that list appear once the adapter
 * is notified.
 */
public class SimilarProductAdapter extends RecyclerView.Adapter {
    /**
     * Elements are cast to ProductDetailSimilarProductModel in onBindViewHolder, so any other
     * element type throws ClassCastException there; a null list counts as empty.
     */
    private ArrayList items;
    private Activity activity;
    /**
     * Square tile edge in pixels, computed once in the constructor; both stay 0 if reading the
     * display metrics throws.
     */
    private int itemWidth, itemHeight;
    /**
     * Chooses the holder type for every row; it is set only in the constructor, so all holders of
     * one adapter share one layout.
     */
    private boolean featured = false;
    /**
     * Sent on as the modeldata extra only from plain-layout taps, because featured holders exist
     * only when featured is true.
     */
    private ResultPageListModel modelData;
    /**
     * City and area go unchanged into each detail Bundle and into the RFQ link call, independent
     * of the item's own city.
     */
    String city;
    String area;

    public SimilarProductAdapter(Activity activity, ArrayList items, boolean featured, ResultPageListModel modelData, String city, String area) {
        this.activity = activity;
        this.items = items;
        this.featured = featured;
        this.modelData = modelData;
        this.city = city;
        this.area = area;
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

            // Screen width minus 60dp, split into three equal columns. For example, 1080px wide
            // with 60dp converting to 180px gives (1080 - 180) / 3 = 300px. The cast applies to
            // the difference before the integer division.
            this.itemWidth = (int) (displaymetrics.widthPixels - AppUtils.dpToPixels(60.0F, activity)) / 3;
            // Height equals width, so the image area is square.
            this.itemHeight = this.itemWidth;
        } catch (Exception e) {
            // On failure both sizes stay 0, so the plain layout's image container is given zero
            // width and height.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 instead of throwing.
        if (items != null && items.size() > 0) {
            return items.size();
        } else
            return 0;
    }

    /**
     * The holder's class, fixed by the featured flag at creation, picks which bind runs; position
     * indexes straight into items.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeaturedViewHolder) {
            ((FeaturedViewHolder) holder).bind(activity, (ProductDetailSimilarProductModel) items.get(position));
        } else {
            ((SimilarViewHolder) holder).bind(activity, (ProductDetailSimilarProductModel) items.get(position));
        }
    }

    /**
     * viewType is ignored here; the layout comes from the adapter-wide featured flag.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // if featured images then use featured layout otherswise use generic layout
        if (featured) {
            // Featured rows keep the sizes declared in their layout; only the plain layout is
            // resized below.
            View view = LayoutInflater.from(activity).inflate(LayoutIds.featuredProductItem, parent, false);
            return new FeaturedViewHolder(view);
        }

        View view = LayoutInflater.from(activity).inflate(LayoutIds.similarProductItem, parent, false);
        SimilarViewHolder similarViewHolder = new SimilarViewHolder(view);

        // The image container's parent must be a LinearLayout because its params are cast to
        // LinearLayout.LayoutParams; changing them and setting them back applies the computed
        // square size.
        LinearLayout.LayoutParams imageLayoutParam = (LinearLayout.LayoutParams) similarViewHolder.extraLayout.getLayoutParams();
        imageLayoutParam.height = itemHeight;
        imageLayoutParam.width = itemWidth;
        similarViewHolder.extraLayout.setLayoutParams(imageLayoutParam);

        // Starts hidden; the plain bind shows it only when a price line is built without error.
        similarViewHolder.priceText.setVisibility(View.GONE);

        return similarViewHolder;
    }

    /**
     * Returning the position gives every row its own view type. RecyclerView reuses a holder only
     * for rows of the same type, so while the list is unchanged a holder stays with one position,
     * and the per-holder imageLoaded flag can skip reloading the thumbnail.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holder for the plain layout; its tap target is the item container, read as a LinearLayout.
     */
    public class SimilarViewHolder extends RecyclerView.ViewHolder {
        // the image request is issued only once per holder
        boolean imageLoaded = false;
        private View rootView;
        private AppCompatImageView badgeImage;
        private ImageView thumbnail;
        private JdCustomTextView titleText;
        private JdCustomTextView priceText;
        private LinearLayout sellerLayout;
        private RelativeLayout extraLayout;

        public SimilarViewHolder(View view) {
            super(view);
            this.badgeImage = view.findViewById(ResourceIds.badgeImage);
            this.thumbnail = view.findViewById(ResourceIds.thumbnail);
            this.titleText = view.findViewById(ResourceIds.titleText);
            this.priceText = view.findViewById(ResourceIds.priceText);
            // itemContainer must be a LinearLayout in this layout, while the featured holder reads
            // the same id as a CardView.
            this.sellerLayout = view.findViewById(ResourceIds.itemContainer);
            this.rootView = view.findViewById(ResourceIds.itemRoot);
            this.extraLayout = view.findViewById(ResourceIds.imageLayout);

            // The badge is hidden at creation, and nothing in this adapter shows it again.
            this.badgeImage.setVisibility(View.GONE);
        }

        /**
         * Fills one row from item; a null item leaves the views as they are. An exception outside
         * the inner try blocks ends the remaining steps, so a failure before the click wiring
         * leaves the row with no tap handler.
         */
        public void bind(final Activity activity, final ProductDetailSimilarProductModel item) {
            if (item != null) {
                try {
                    // A null or empty title leaves titleText untouched.
                    if (item.getPDisp() != null && item.getPDisp().length() > 0) {
                        titleText.setText(item.getPDisp());
                    }

                    // on case of price show price and same on click of price button
                    if (item.getPrice() != null && ((item.getPrice().getPriceText() != null && item.getPrice().getPriceText().length() > 0) || (item.getPrice().getSuffixText() != null && item.getPrice().getSuffixText().length() > 0))) {

                        // The price line has its own try, so a failure hides only priceText and
                        // the image and click steps still run.
                        try {

                            SpannableStringBuilder priceDealBuilder = new SpannableStringBuilder();
                            // Only the price text is defaulted to empty; the suffix is used as
                            // returned.
                            final String fPrice = item.getPrice().getPriceText() != null ? item.getPrice().getPriceText() : "";
                            final String sPrice = item.getPrice().getSuffixText();
                            int pFontSize = 0, iFontSize = 0;

                            // Sizes are parsed only when both size strings are present; each is
                            // read as dp because AbsoluteSizeSpan receives dip = true below.
                            if (item.getPrice().getPriceTextSize() != null && item.getPrice().getPriceTextSize().length() > 0 && item.getPrice().getSuffixTextSize() != null && item.getPrice().getSuffixTextSize().length() > 0) {
                                try {
                                    // Parsing runs in order, so with sizes "14" and "abc" the
                                    // price gets 14 and the suffix keeps 0; a size of 0 adds no
                                    // size span, and the view's own text size applies.
                                    pFontSize = Integer.valueOf(item.getPrice().getPriceTextSize());
                                    iFontSize = Integer.valueOf(item.getPrice().getSuffixTextSize());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // The outer check needs only one of price or suffix text; a missing
                            // price text is taken as empty, while a null suffix here throws, the
                            // catch hides the price line, and nothing is shown.
                            SpannableString fNewPrice = new SpannableString(fPrice);
                            final SpannableString iNewPrice = new SpannableString(sPrice);

                            if (pFontSize != 0)
                                fNewPrice.setSpan(new AbsoluteSizeSpan(pFontSize, true), 0, fPrice.length(), 0);// set size
                            // Spans cover the whole string; with an empty price text they have
                            // zero length and nothing is drawn for the price.
                            fNewPrice.setSpan(new StyleSpan(Typeface.BOLD), 0, fPrice.length(), 0);
                            fNewPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#414e5a")), 0, fPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            if (iFontSize != 0)
                                iNewPrice.setSpan(new AbsoluteSizeSpan(iFontSize, true), 0, sPrice.length(), 0);// set size
                            // The suffix uses normal weight here, while the featured holder makes
                            // it bold.
                            iNewPrice.setSpan(new StyleSpan(Typeface.NORMAL), 0, sPrice.length(), 0);

                            // noPrice 1 gives the suffix the link colour, matching the tap handler
                            // added below for the same case; any other value uses a fixed colour.
                            if (item.getNoPrice() == 1)
                                iNewPrice.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.priceLinkColor)), 0, sPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            else
                                iNewPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, sPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // Price and suffix are joined with no separator, so "500" and "/
                            // Piece" read "500/ Piece".
                            priceDealBuilder.append(fNewPrice);
                            priceDealBuilder.append(iNewPrice);

                            // The cut price is optional: a null cut price text throws inside this
                            // try, which drops only the struck-through part and keeps the rest of
                            // the line.
                            try {
                                if (item.getPrice() != null && item.getPrice().getCutPriceText().trim().length() > 0) {
                                    SpannableString cutprice = new SpannableString(item.getPrice().getCutPriceText());
                                    cutprice.setSpan(new StrikethroughSpan(), 0, cutprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // AbsoluteSizeSpan without the dip flag takes pixels, so
                                    // density times 13 gives 13dp by hand; at density 3 that is
                                    // 39px. The application's resources supply the density, not
                                    // the activity's.
                                    cutprice.setSpan(new AbsoluteSizeSpan((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 13.0F)), 0, cutprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    cutprice.setSpan(new FontSpan(1), 0, cutprice.length(), 0);
                                    cutprice.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, cutprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // One space separates the cut price, so with "650" the line
                                    // reads "500/ Piece 650" with 650 struck through.
                                    priceDealBuilder.append(" ");
                                    priceDealBuilder.append(cutprice);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The builder keeps every span, so the view shows the mixed sizes,
                            // weights and colours in one line.
                            priceText.setText(priceDealBuilder);

                            // The price becomes tappable only when noPrice is 1.
                            if (item.getNoPrice() == 1) {
                                priceText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            // The RFQ call runs only on a ProductDetailActivity
                                            // that is not finishing; on any other host the tap
                                            // does nothing. The second argument is always empty,
                                            // and city and area come from the adapter.
                                            if (activity != null && activity instanceof ProductDetailActivity && ((ProductDetailActivity) activity).isFinishing() == false)
                                                ((ProductDetailActivity) activity).openRfqLink(item.getRfqLink(), "", city, area);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                            // Shown only after every required step above has succeeded.
                            priceText.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            // Any failure while building the line hides the price rather than
                            // leaving an old or partial one visible.
                            priceText.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    } else
                        priceText.setVisibility(View.GONE);

                    // The flag is set before the request starts, so a failed or still-running load
                    // is not retried by a later bind of the same holder.
                    if (item.getPaImage() != null && item.getPaImage().length() > 0 && !imageLoaded) {
                        imageLoaded = true;
                        // Glide is bound to the application context, so the request follows the
                        // application's lifecycle rather than the activity's.
                        Glide.with(Justdialb2bApplication.getInstance())
                                .load(item.getPaImage())
                                .centerCrop()
                                .placeholder(DrawableIds.placeholder)
                                .addListener(new RequestListener() {
                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        // Once the image arrives, the view's background is set to
                                        // a fixed colour behind it.
                                        thumbnail.setBackgroundColor(Color.parseColor("#ffffff"));
                                        // Returning false lets Glide go on to put the image into
                                        // thumbnail itself.
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                        // Returning false leaves the failure handling to Glide's
                                        // own target update.
                                        return false;
                                    }
                                })
                                .into(thumbnail);
                    } else if (!imageLoaded)
                        thumbnail.setBackground(activity.getResources().getDrawable(DrawableIds.placeholder));

                    // A tap anywhere on the item container opens the detail screen for this item.
                    sellerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Tracking has its own try so a tracking failure does not block
                                // navigation; the featured holder reports a different label.
                                DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "more_seller");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // A new fragment and Bundle are built on each tap, so extras never
                                // carry over between taps.
                                ProductDetailsFragment2 eprogressFragment = new ProductDetailsFragment2();
                                Bundle bundle = new Bundle();

                                // Fixed flags first, then item fields; Bundle.putString accepts
                                // null, so a missing item field is stored as a null value.
                                bundle.putString("shopCase", "spcall");
                                bundle.putString("shopAsFlag", "1");
                                bundle.putString("shopEnFlag", "1");
                                bundle.putString("shopEnid", item.getProductId());
                                bundle.putString("national_catid", item.getNationalCatId());
                                bundle.putString("shopSearch", item.getPDisp());
                                bundle.putString("data_city", item.getCity());
                                try {
                                    // The JSON carries name and thumbnail; the platform's
                                    // JSONObject removes a key whose value is null, so a missing
                                    // title or image leaves that key out.
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("name", item.getPDisp());
                                    jsonObject.put("thumbnail", item.getPaImage());
                                    bundle.putString("jsondata", jsonObject.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A null price object throws on getPriceText and leaves out only
                                // the pricenode extra.
                                try {
                                    AttrData attrData = new AttrData();
                                    attrData.setNode1(item.getPrice().getPriceText());
                                    attrData.setNode2(item.getPrice().getSuffixText());
                                    bundle.putSerializable("pricenode", attrData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // A SimilarViewHolder is created only when featured is false,
                                    // so this check always passes here and modeldata is always
                                    // sent.
                                    if (!SimilarProductAdapter.this.featured)
                                        bundle.putSerializable("modeldata", modelData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // These are the adapter's city and area, while data_city above is
                                // the item's own city.
                                bundle.putString("city", city);
                                bundle.putString("area", area);

                                try {
                                    if (item != null && item.getTabDetails() != null && item.getTabDetails().size() > 0) {
                                        // The list is copied into a new ArrayList for
                                        // putStringArrayList, so the Bundle holds its own list; a
                                        // null or empty list leaves the key absent rather than
                                        // empty.
                                        ArrayList tab = new ArrayList();
                                        tab.addAll(item.getTabDetails());
                                        bundle.putStringArrayList("tab_details", tab);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // Same copy rule as tab_details; a null or empty list leaves
                                    // carry_forward absent.
                                    if (item != null && item.getCarryForward() != null && item.getCarryForward().size() > 0) {
                                        ArrayList carryForward = new ArrayList();
                                        carryForward.addAll(item.getCarryForward());
                                        bundle.putStringArrayList("carry_forward", carryForward);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // docid is added only when it is non-blank after trimming, but
                                    // the untrimmed value is what gets stored.
                                    if (item != null && item.getDocId() != null && item.getDocId().trim().length() > 0)
                                        bundle.putString("docid", item.getDocId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Opening comes last so the fragment receives a Bundle with every
                                // extra already set; a failure here is caught and the tap has no
                                // effect.
                                DeepLinkHandler.getInstance().openFragmentScreen(activity, eprogressFragment, bundle, DeepLinkHandler.productDetailTag);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holder for the featured layout, used for every row when the featured flag is true; its tap
     * target is a CardView, and it keeps the layout's own sizes.
     */
    public class FeaturedViewHolder extends RecyclerView.ViewHolder {
        // the image request is issued only once per holder
        boolean imageLoaded = false;
        private View rootView;
        private CardView cardView;
        private AppCompatImageView badgeImage;
        private ImageView thumbnail;
        private JdCustomTextView titleText;
        private JdCustomTextView priceText;

        public FeaturedViewHolder(View view) {
            super(view);
            this.badgeImage = view.findViewById(ResourceIds.badgeImage);
            this.thumbnail = view.findViewById(ResourceIds.thumbnail);
            this.titleText = view.findViewById(ResourceIds.titleText);
            this.priceText = view.findViewById(ResourceIds.priceText);
            this.cardView = view.findViewById(ResourceIds.itemContainer);
            this.rootView = view.findViewById(ResourceIds.itemRoot);

            this.badgeImage.setVisibility(View.GONE);
        }

        /**
         * Same steps as the plain bind, except that priceText visibility is never changed, the
         * suffix is bold, the tracking label differs and modeldata is never added.
         */
        public void bind(final Activity activity, final ProductDetailSimilarProductModel item) {
            if (item != null) {
                try {
                    if (item.getPDisp() != null && item.getPDisp().length() > 0) {
                        titleText.setText(item.getPDisp());
                    }

                    // on case of price show price and same on click of price button
                    if (item.getPrice() != null && ((item.getPrice().getPriceText() != null && item.getPrice().getPriceText().length() > 0) || (item.getPrice().getSuffixText() != null && item.getPrice().getSuffixText().length() > 0))) {

                        // A failure here is only printed; priceText keeps whatever text and
                        // visibility it had before.
                        try {

                            SpannableStringBuilder priceDealBuilder = new SpannableStringBuilder();
                            final String fPrice = item.getPrice().getPriceText() != null ? item.getPrice().getPriceText() : "";
                            final String sPrice = item.getPrice().getSuffixText();
                            int pFontSize = 0, iFontSize = 0;

                            // Same parse rules as the plain holder: both size strings must be
                            // present, and a failed parse leaves the later size at 0.
                            if (item.getPrice().getPriceTextSize() != null && item.getPrice().getPriceTextSize().length() > 0 && item.getPrice().getSuffixTextSize() != null && item.getPrice().getSuffixTextSize().length() > 0) {
                                try {
                                    pFontSize = Integer.valueOf(item.getPrice().getPriceTextSize());
                                    iFontSize = Integer.valueOf(item.getPrice().getSuffixTextSize());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            SpannableString fNewPrice = new SpannableString(fPrice);
                            final SpannableString iNewPrice = new SpannableString(sPrice);

                            if (pFontSize != 0)
                                fNewPrice.setSpan(new AbsoluteSizeSpan(pFontSize, true), 0, fPrice.length(), 0);// set size
                            fNewPrice.setSpan(new StyleSpan(Typeface.BOLD), 0, fPrice.length(), 0);
                            fNewPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#414e5a")), 0, fPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            if (iFontSize != 0)
                                iNewPrice.setSpan(new AbsoluteSizeSpan(iFontSize, true), 0, sPrice.length(), 0);// set size
                            iNewPrice.setSpan(new StyleSpan(Typeface.BOLD), 0, sPrice.length(), 0);

                            if (item.getNoPrice() == 1)
                                iNewPrice.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.priceLinkColor)), 0, sPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            else
                                iNewPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, sPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            priceDealBuilder.append(fNewPrice);
                            priceDealBuilder.append(iNewPrice);

                            try {
                                // As in the plain holder, a null cut price text throws into this
                                // catch, and only the struck-through part is dropped.
                                if (item.getPrice() != null && item.getPrice().getCutPriceText().trim().length() > 0) {
                                    SpannableString cutprice = new SpannableString(item.getPrice().getCutPriceText());
                                    cutprice.setSpan(new StrikethroughSpan(), 0, cutprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    cutprice.setSpan(new AbsoluteSizeSpan((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 13.0F)), 0, cutprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    cutprice.setSpan(new FontSpan(1), 0, cutprice.length(), 0);
                                    cutprice.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, cutprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    priceDealBuilder.append(" ");
                                    priceDealBuilder.append(cutprice);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            priceText.setText(priceDealBuilder);

                            // Only when noPrice is 1 does the price open the RFQ link, under the
                            // same host and finishing checks as the plain holder.
                            if (item.getNoPrice() == 1) {
                                priceText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            if (activity != null && activity instanceof ProductDetailActivity && ((ProductDetailActivity) activity).isFinishing() == false)
                                                ((ProductDetailActivity) activity).openRfqLink(item.getRfqLink(), "", city, area);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Loading once per holder depends on getItemViewType returning the position,
                    // as in the plain holder.
                    if (item.getPaImage() != null && item.getPaImage().length() > 0 && !imageLoaded) {
                        imageLoaded = true;
                        Glide.with(Justdialb2bApplication.getInstance())
                                .load(item.getPaImage())
                                .centerCrop()
                                .placeholder(DrawableIds.placeholder)
                                .addListener(new RequestListener() {
                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        thumbnail.setBackgroundColor(Color.parseColor("#ffffff"));
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .into(thumbnail);
                    } else if (!imageLoaded)
                        thumbnail.setBackground(activity.getResources().getDrawable(DrawableIds.placeholder));

                    // The whole card is the tap target.
                    cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The label recommended_products separates these taps from the
                                // plain layout's more_seller in tracking.
                                DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "recommended_products");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                ProductDetailsFragment2 eprogressFragment = new ProductDetailsFragment2();
                                Bundle bundle = new Bundle();

                                bundle.putString("shopCase", "spcall");
                                bundle.putString("shopAsFlag", "1");
                                bundle.putString("shopEnFlag", "1");
                                bundle.putString("shopEnid", item.getProductId());
                                bundle.putString("national_catid", item.getNationalCatId());
                                bundle.putString("shopSearch", item.getPDisp());
                                bundle.putString("data_city", item.getCity());
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("name", item.getPDisp());
                                    jsonObject.put("thumbnail", item.getPaImage());
                                    bundle.putString("jsondata", jsonObject.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    AttrData attrData = new AttrData();
                                    attrData.setNode1(item.getPrice().getPriceText());
                                    attrData.setNode2(item.getPrice().getSuffixText());
                                    bundle.putSerializable("pricenode", attrData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // A FeaturedViewHolder exists only when featured is true, so
                                    // this check never passes and featured rows never send
                                    // modeldata.
                                    if (!SimilarProductAdapter.this.featured)
                                        bundle.putSerializable("modeldata", modelData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                bundle.putString("city", city);
                                bundle.putString("area", area);

                                try {
                                    if (item != null && item.getTabDetails() != null && item.getTabDetails().size() > 0) {
                                        ArrayList tab = new ArrayList();
                                        tab.addAll(item.getTabDetails());
                                        bundle.putStringArrayList("tab_details", tab);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (item != null && item.getCarryForward() != null && item.getCarryForward().size() > 0) {
                                        ArrayList carryForward = new ArrayList();
                                        carryForward.addAll(item.getCarryForward());
                                        bundle.putStringArrayList("carry_forward", carryForward);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (item != null && item.getDocId() != null && item.getDocId().trim().length() > 0)
                                        bundle.putString("docid", item.getDocId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Opens the detail fragment with the same extras as the plain
                                // holder, apart from modeldata.
                                DeepLinkHandler.getInstance().openFragmentScreen(activity, eprogressFragment, bundle, DeepLinkHandler.productDetailTag);
                            } catch (Exception e) {
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
