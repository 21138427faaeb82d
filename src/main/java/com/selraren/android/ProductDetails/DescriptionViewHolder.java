/*
 * Binds the product-description row of a RecyclerView. While the page loads and no detail exists
 * yet, it shows a shimmer placeholder. Once the detail arrives, it renders the HTML description as
 * styled text capped at four lines. After layout, a posted check shows a more button only when the
 * last allowed line is ellipsized; that button opens a full-description screen with the product's
 * details in a Bundle. A blank description hides the row and forces its height to zero.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selraren.android.utils.JdCustomTextView;

import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;

public class DescriptionViewHolder extends RecyclerView.ViewHolder {

    public JdCustomTextView descriptionText;
    public AppCompatImageView moreButton;
    public RelativeLayout descriptionContainer;
    public JdCustomTextView titleText;
    public ShimmerFrameLayout shimmerLayout;

    public DescriptionViewHolder(View itemView) {
        super(itemView);
        descriptionText = itemView.findViewById(ResourceIds.description_text);
        moreButton = itemView.findViewById(ResourceIds.more_button);
        titleText = itemView.findViewById(ResourceIds.title_text);
        descriptionContainer = itemView.findViewById(ResourceIds.description_container);
        shimmerLayout = itemView.findViewById(ResourceIds.shimmer_layout);
    }

    /**
     * Scans backward from the end while characters are whitespace and cuts after the last other
     * character. For example, "ab \n" (length 4) stops at i = 1 and returns "ab". An
     * all-whitespace input ends at i = -1 and yields an empty sequence, and null yields an empty
     * string.
     */
    public static CharSequence trimTrailingWhitespace(CharSequence source) {
        if (source == null) {
            return "";
        }
        int i = source.length();

        // loop back to the first non-whitespace character
        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }

        return source.subSequence(0, i + 1);
    }

    /**
     * city is only passed on to the full-description screen, and isPageLoading matters only while
     * the model or its detail is still missing.
     */
    public void bind(final Activity activity, final ProductDetailAdapterModel adapterModel, boolean isPageLoading, final String city) {
        try{

            // Hiding first means a recycled holder shows the container again only when this bind
            // finds a description or a loading state; the outer catch also falls back to hidden.
            descriptionContainer.setVisibility(View.GONE);
            if(adapterModel!=null && adapterModel.getProductDetail()!=null) {
                final ProductDetailModel productDetail = adapterModel.getProductDetail();
                // The placeholder stops as soon as a detail exists, even when its description
                // turns out to be blank.
                stopShimmer();
                if (productDetail.getDescription() != null && productDetail.getDescription().trim().length() > 0) {
                    descriptionContainer.setVisibility(View.VISIBLE);
                    // HtmlImageGetter is passed as the image getter for img tags. The converted
                    // text is trimmed at the end so trailing whitespace does not take up any of
                    // the four visible lines.
                    Spanned myResult = Html.fromHtml(productDetail.getDescription(), Html.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(activity, descriptionText),null);
                    SpannableString text = new SpannableString(trimTrailingWhitespace(myResult));
                    // All three spans cover the whole text: a 13 dp size (the true flag selects
                    // density-independent units), normal style and a fixed color, laid over
                    // whatever styling the HTML produced.
                    text.setSpan(new AbsoluteSizeSpan(13,true), 0, text.length(), 0);
                    text.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, text.length(), 0);
                    text.setSpan( new ForegroundColorSpan(Color.parseColor("#414e5a")), 0, text.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

                    // The four-line cap must stay in step with the posted check, which reads line
                    // index 3.
                    descriptionText.setMaxLines(4);
                    descriptionText.setText(text);

                    // The check waits for the text view's layout, which a first bind does not have yet.
                    descriptionText.post(new Runnable() {
                        @Override
                        public void run() {
                    try {
                        // Check if the text is ellipsized
                        if (descriptionText.getLineCount() == 4 && descriptionText.getLayout().getEllipsisCount(3) > 0) {
                            moreButton.setVisibility(View.VISIBLE);
                            moreButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Tracking failures are swallowed so the screen still opens.
                                    try{
                                        DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "more_description");
                                    }catch (Exception e){e.printStackTrace();}
                                    // The Bundle carries the raw HTML description, product id,
                                    // name and city. docid is added only when the business detail
                                    // has a non-blank one.
                                    ProductDetailFragment3 actionHandler = new ProductDetailFragment3();
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("description", productDetail.getDescription());
                                    mBundle.putString("pid", productDetail.getProductId());
                                    mBundle.putString("productName", productDetail.getProductName());
                                    mBundle.putString("city", city);
                                    if (adapterModel != null && adapterModel.getBusinessDetail()!=null && adapterModel.getBusinessDetail().getDocId()!=null && adapterModel.getBusinessDetail().getDocId().trim().length()>0)
                                        mBundle.putString("docid", adapterModel.getBusinessDetail().getDocId());
                                    DeepLinkHandler.getInstance().openFragmentScreen(activity, actionHandler, mBundle, DeepLinkHandler.productDetailDescriptionTag);
                                }
                            });

                        } else {
                            // The text is not ellipsized
                            moreButton.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        moreButton.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                        }
                    });

                } else {
                    // The container is already hidden above; its height is also set to 0, and
                    // missing layout params fall back to keeping it hidden.
                    try {
                        ViewGroup.LayoutParams containerParams = descriptionContainer.getLayoutParams();
                        containerParams.height = 0;
                        descriptionContainer.setLayoutParams(containerParams);
                    } catch (Exception e) {
                        descriptionContainer.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }else{
                // Without a detail, the row is visible only as a shimmer placeholder during
                // loading; otherwise it stays hidden.
                if(isPageLoading){
                    descriptionContainer.setVisibility(View.VISIBLE);
                    startShimmer();
                }
            }
        }catch (Exception e){
            descriptionContainer.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Both shimmer helpers do nothing when the layout has no shimmer view.
     */
    public void stopShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
        }
    }

    public void startShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout.startShimmerAnimation();
            shimmerLayout.setVisibility(View.VISIBLE);
        }
    }
}
