/*
 * Binds a product's title and price block in one of several ways, chosen by which parts of the
 * model are filled. A product-detail model with a non-blank name takes its own path: a
 * PpoqRangeAdapter grid when price ranges exist, otherwise a styled two-part price with an
 * optional struck-through extra, and then bind returns. Other models set the title from their own
 * name and try price sources in a fixed order: price model, price JSON, then slash-separated price
 * text. Only when no price ends up visible does it fall back to the listing's line-five text, or
 * to the shimmer placeholder while details are still loading. Shimmer start and stop go through
 * showShimmer and hideShimmer.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import app.common.FontSpan;
import app.filter.NodePair;
import app.resources.ResourceIds;

import org.json.JSONObject;

public class ProductPriceViewHolder extends RecyclerView.ViewHolder
{
    public RelativeLayout container;
    public JdCustomTextView titleText;
    public JdCustomTextView priceText;
    public RecyclerView optionsList;
    public ShimmerFrameLayout shimmerLayout;

    public ProductPriceViewHolder(View view)
    {
        super(view);
        container = (RelativeLayout) view.findViewById(ResourceIds.price_container);
        titleText = (JdCustomTextView) view.findViewById(ResourceIds.price_title);
        priceText = (JdCustomTextView) view.findViewById(ResourceIds.price_text);
        optionsList = (RecyclerView) view.findViewById(ResourceIds.price_range_list);
        shimmerLayout = (ShimmerFrameLayout) view.findViewById(ResourceIds.price_shimmer);
    }

    /**
     * isFetchingProductDetail only matters in the final fallback, where it decides whether the
     * shimmer placeholder is shown; pageName and baseModule are passed through to the price click
     * handler.
     */
    public void bind(final Activity activity, final ProductDetailAdapterModel model, boolean isFetchingProductDetail, final String pageName, final String baseModule)
    {
        try
        {
            if(model == null)
            {
                container.setVisibility(View.GONE);
                return;
            }
            else if(model != null && model.getProductDetail() != null && model.getProductDetail().getProductName() != null && model.getProductDetail().getProductName().trim().length() > 0)
            {
                container.setVisibility(View.VISIBLE);

                if(model.getProductDetail() != null && model.getProductDetail().getProductName() != null && model.getProductDetail().getProductName().length() > 0)
                {
                    titleText.setText(model.getProductDetail().getProductName());
                }

                // Range tiers take precedence: the grid replaces the single price text.
                if(model.getProductDetail() != null && model.getProductDetail().getPpoq() != null && model.getProductDetail().getPpoq().getPriceRanges() != null && model.getProductDetail().getPpoq().getPriceRanges().size() > 0)
                {
                    try
                    {
                        hideShimmer();
                        optionsList.setVisibility(View.VISIBLE);
                        priceText.setVisibility(View.GONE);
                        // Two columns matches PpoqRangeAdapter's span rules, where an odd last row
                        // or the MOQ row stretches to the full span count.
                        GridLayoutManager manager = new GridLayoutManager(activity, 2);
                        optionsList.setLayoutManager(manager);
                        PpoqRangeAdapter adapter = new PpoqRangeAdapter(activity, model.getProductDetail().getPpoq(), manager);
                        optionsList.setAdapter(adapter);
                        optionsList.setNestedScrollingEnabled(false);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else {
                    if (model.getProductDetail() != null && model.getProductDetail().getPrice() != null) {
                        // Either node may be blank on its own; the two are simply appended, node1
                        // first.
                        if ((model.getProductDetail().getPrice().getNode1() != null && model.getProductDetail().getPrice().getNode1().length() > 0) || (model.getProductDetail().getPrice().getNode2() != null && model.getProductDetail().getPrice().getNode2().length() > 0)) {
                            String node1 = "";
                            String node2 = "";
                            SpannableStringBuilder cs = null;
                            try {
                                hideShimmer();
                                cs = new SpannableStringBuilder();
                                node1 = model.getProductDetail().getPrice().getNode1();
                                node2 = model.getProductDetail().getPrice().getNode2();
                                int size1 = 18;
                                int size2 = 15;

                                // Both sizes are parsed in one try, so a bad node1 size leaves
                                // both at the 18/15 defaults, while a bad node2 size keeps the
                                // parsed node1 size and leaves node2 at 15.
                                try {
                                    size1 = Integer.valueOf(model.getProductDetail().getPrice().getNode1Size());
                                    size2 = Integer.valueOf(model.getProductDetail().getPrice().getNode2Size());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                SpannableString s1 = new SpannableString(node1);
                                SpannableString s2 = new SpannableString(node2);

                                s1.setSpan(new AbsoluteSizeSpan(size1, true), 0, node1.length(), 0);
                                s1.setSpan(new StyleSpan(Typeface.BOLD), 0, node1.length(), 0);
                                s1.setSpan(new ForegroundColorSpan(Color.parseColor("#414e5a")), 0, node1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                s2.setSpan(new AbsoluteSizeSpan(size2, true), 0, node2.length(), 0);
                                s2.setSpan(new StyleSpan(Typeface.BOLD), 0, node2.length(), 0);
                                s2.setSpan(new ForegroundColorSpan(Color.parseColor("#788798")), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                cs.append(s1);
                                cs.append(s2);

                                // struck-through price after the range
                                try {
                                    if (model.getProductDetail().getPrice() != null && model.getProductDetail().getPrice().getStrikePrice().trim().length() > 0 ) {

                                        String node3 = model.getProductDetail().getPrice().getStrikePrice();
                                        SpannableString s3 = new SpannableString(node3);
                                        s3.setSpan(new StrikethroughSpan(), 0, s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        // Without the dip flag AbsoluteSizeSpan takes pixels, so
                                        // 15 times the display density yields the same size as
                                        // 15dp; on a density of 2 that is 30px.
                                        s3.setSpan(new AbsoluteSizeSpan((int) (15 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        s3.setSpan(new FontSpan(1), 0, s3.length(), 0);
                                        s3.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        cs.append("  ");
                                        cs.append(s3);
                                    } else if (model.getListing() != null && model.getListing().getSellerTag() != null && model.getListing().getSellerTag().trim().length() > 0) {

                                        String node3 = model.getListing().getSellerTag();
                                        SpannableString s3 = new SpannableString(node3);
                                        s3.setSpan(new StrikethroughSpan(), 0, s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        s3.setSpan(new AbsoluteSizeSpan((int) (15 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        s3.setSpan(new FontSpan(1), 0, s3.length(), 0);
                                        s3.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        cs.append("  ");
                                        cs.append(s3);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                priceText.setText(cs);
                                priceText.setVisibility(View.VISIBLE);
                                // Only a price action of 1 makes the price tappable; the handler
                                // re-checks the activity type and that it is not finishing,
                                // because the click can come after the screen has changed.
                                if (model.getProductDetail() != null && model.getProductDetail().getPriceAction() == 1) {

                                    priceText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (activity != null && activity instanceof ProductDetailActivity && !activity.isFinishing()) {
                                                    if (model.getProductDetail() != null)
                                                        ((ProductDetailActivity) activity).onPriceRangeClick(model.getProductDetail(), pageName, baseModule);

                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }

                                        }
                                    });
                                }
                                // Hidden so a grid from an earlier bind of this recycled holder
                                // does not stay under the text.
                                optionsList.setVisibility(View.GONE);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        else
                            hideShimmer();
                    }
                    else
                        hideShimmer();
                }
                return;
            }
            else if(model.getProductName() != null && model.getProductName().length() > 0)
            {
                container.setVisibility(View.VISIBLE);
                titleText.setText(model.getProductName());
                optionsList.setVisibility(View.GONE);
            }


            // Price sources are tried in this order and only the first one present is used: price
            // model, price JSON, then plain price text.
            if(model.getPriceModel() != null)
            {
                hideShimmer();

                try
                {
                    SpannableStringBuilder cs = new SpannableStringBuilder();
                    String node1 = model.getPriceModel().getNode1();
                    String node2 = model.getPriceModel().getNode2();

                    SpannableString s1 = new SpannableString(node1);
                    SpannableString s2 = new SpannableString(node2);

                    // Sizes here are fixed at 18 and 15 dp, unlike the detail path, which reads
                    // them from the model.
                    s1.setSpan(new AbsoluteSizeSpan(18, true), 0, node1.length(), 0);
                    s1.setSpan(new StyleSpan(Typeface.BOLD), 0, node1.length(), 0);
                    s1.setSpan(new ForegroundColorSpan(Color.parseColor("#414e5a")), 0, node1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    s2.setSpan(new AbsoluteSizeSpan(15, true),0, node2.length(), 0);
                    s2.setSpan(new StyleSpan(Typeface.BOLD),0, node2.length(), 0);
                    s2.setSpan(new ForegroundColorSpan(Color.parseColor("#788798")), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cs.append(s1);
                    cs.append(s2);

                    try
                    {
                        // Only the seller tag is struck here; this path has no strike price.
                        if (model.getListing() != null && model.getListing().getSellerTag() != null && model.getListing().getSellerTag().trim().length() > 0) {

                            String node3 = model.getListing().getSellerTag();
                            SpannableString s3 = new SpannableString(node3);
                            s3.setSpan(new StrikethroughSpan(), 0, s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            s3.setSpan(new AbsoluteSizeSpan((int) (15 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            s3.setSpan(new FontSpan(1), 0, s3.length(), 0);
                            s3.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            cs.append("  ");
                            cs.append(s3);
                        }
                    }catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }

                    priceText.setText(cs);

                    // An empty result leaves the previous visibility in place instead of forcing
                    // it to GONE; the check near the end of bind reads that visibility.
                    if(priceText.getText().toString().length() > 0)
                        priceText.setVisibility(View.VISIBLE);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    priceText.setVisibility(View.GONE);
                }
            }
            else if(model.getPriceJson() != null && model.getPriceJson().trim().length() > 0)
            {
                hideShimmer();

                try
                {
                    SpannableString node1;//18,#414e5a
                    SpannableString node2;//15,#788798

                    JSONObject jo = new JSONObject(model.getPriceJson());

                    // node2 may be empty. With an empty node2, its size span below is empty.
                    if(jo.optString("node1", "").trim().length() > 0)
                    {
                        String txt1 = jo.optString("node1", "");
                        String txt2 = jo.optString("node2", "");

                        node1 = new SpannableString(txt1);
                        node2 = new SpannableString(txt2);

                        // The size span stops one character short while bold and colour cover all
                        // of node1; for "500" the size covers "50" and the colour covers "500".
                        node1.setSpan(new AbsoluteSizeSpan(18, true), 0, txt1.length()-1, 0);
                        node1.setSpan(new StyleSpan(Typeface.BOLD),0, txt1.length(), 0);
                        node1.setSpan(new ForegroundColorSpan(Color.parseColor("#414e5a")), 0, txt1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        node2.setSpan(new AbsoluteSizeSpan(15, true), 0, Math.max(0, txt2.length()-1), 0);
                        node2.setSpan(new StyleSpan(Typeface.BOLD),0, txt2.length(), 0);
                        node2.setSpan(new ForegroundColorSpan(Color.parseColor("#788798")), 0, txt2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        CharSequence concatenatedTxt = TextUtils.concat(node1, node2);
                        priceText.setText(concatenatedTxt);

                        if(priceText.getText().toString().length() > 0)
                            priceText.setVisibility(View.VISIBLE);
                    }
                    else
                        priceText.setVisibility(View.GONE);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            else if (model.getPriceText() != null && model.getPriceText().trim().length() > 0)
            {
                hideShimmer();
                if(model.getPriceText().trim().length() > 0)
                {
                    try
                    {
                        String node2 = model.getPriceText();
                        String[] node22 = node2.split("/");
                        String node1 = "\u20b9 "+node22[0];

                        // Text without a slash has no element 1, so the exception is caught below
                        // and the price is hidden.
                        node2 = " / "+model.getPriceText().split("/")[1];


                        SpannableString s1 = new SpannableString(node1);
                        SpannableString s2 = new SpannableString(node2);

                        s1.setSpan(new AbsoluteSizeSpan(18, true), 0, node1.length(), 0);
                        s1.setSpan(new StyleSpan(Typeface.BOLD), 0, node1.length(), 0);
                        s1.setSpan(new ForegroundColorSpan(Color.parseColor("#414e5a")), 0, node1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        s2.setSpan(new AbsoluteSizeSpan(15, true), 0, node2.length(), 0);
                        s2.setSpan(new StyleSpan(Typeface.BOLD), 0, node2.length(), 0);
                        s2.setSpan(new ForegroundColorSpan(Color.parseColor("#788798")), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        CharSequence concatenatedTxt = TextUtils.concat(s1, s2);
                        priceText.setText(concatenatedTxt);

                        if (priceText.getText().toString().length() > 0)
                            priceText.setVisibility(View.VISIBLE);
                    }
                    catch (Exception e)
                    {
                        priceText.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
                else
                    priceText.setVisibility(View.GONE);
            }
            else
                priceText.setVisibility(View.GONE);

            // Any price left visible by the sources above finishes the bind; everything after this
            // only runs when no price was shown.
            if(priceText.getVisibility() != View.GONE)
                return;

            // No price shown yet: fall back to the listing's line-five text or the shimmer
            try
            {
                // A noprice that is null, blank or "0" lets the listing's line-five text stand in
                // for the price.
                if (model.getListing() != null && (model.getListing().getNoprice() == null ||
                        (model.getListing().getNoprice() != null && model.getListing().getNoprice().trim().length() == 0) ||
                                (model.getListing().getNoprice().trim().length() > 0 && model.getListing().getNoprice().equalsIgnoreCase("0")))) {

                    // getNode2 is evaluated first; if either node is null the exception reaches
                    // the outer catch, which only hides the shimmer.
                    if (model.getListing().getLineFiveObject() != null && ( model.getListing().getLineFiveObject().getNode2().trim().length() > 0 || model.getListing().getLineFiveObject().getNode1().trim().length() > 0)) {
                        hideShimmer();
                        try {
                            NodePair pair = model.getListing().getLineFiveObject();
                            // The two nodes are joined without a separator and styled as one 15dp
                            // bold grey run.
                            String price = pair.getNode1() + pair.getNode2();
                            SpannableString s1 = new SpannableString(price);

                            s1.setSpan(new AbsoluteSizeSpan(15, true), 0, s1.length(), 0);
                            s1.setSpan(new StyleSpan(Typeface.BOLD), 0, s1.length(), 0);
                            s1.setSpan(new ForegroundColorSpan(Color.parseColor("#788798")), 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            priceText.setText(s1);


                            if (priceText.getText().toString().length() > 0)
                                priceText.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            priceText.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                }
                else if (model.getListing() != null && (model.getListing().getNoprice() == null || (model.getListing().getNoprice() != null && model.getListing().getNoprice().trim().length() == 0) || "0".equalsIgnoreCase(model.getListing().getNoprice()) || model.getListing().getLineFiveObject() == null || model.getListing().getLineFiveObject().getNode2() == null  || model.getListing().getLineFiveObject().getNode1() == null || model.getListing().getLineFiveObject().getNode2().trim().length() == 0 || model.getListing().getLineFiveObject().getNode1().trim().length() == 0)) {
                    hideShimmer();
                }
                else if(isFetchingProductDetail)
                {
                    showShimmer();
                }
            }
            catch (Exception ex)
            {
                // Any failure in the fallback ends with the shimmer hidden, so a placeholder never
                // stays on screen after an error.
                hideShimmer();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The null checks let both helpers run on layouts that have no shimmer view.
     */
    public void showShimmer()
    {
        if(shimmerLayout != null)
        {
            shimmerLayout.startShimmerAnimation();
            shimmerLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideShimmer()
    {
        if(shimmerLayout != null)
        {
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
        }
    }
}
