/*
 * Binds the shipping row of a product detail list. bindShipping hides the row first and shows it
 * only when the product has non-blank shipping text; logiFlag "1" swaps in a fixed partner
 * message, an info icon and a "Check Shipping Cost" label, otherwise the product's own shipping
 * text is shown. Tapping the info icon opens the logistics screen with the product weight and a
 * pincode value taken from the listing model. The shimmer placeholder is stopped and hidden once a
 * non-null model is bound.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ResultPageListModel;
import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selraren.android.utils.JdCustomTextView;

public class ShippingViewHolder extends RecyclerView.ViewHolder {

    public JdCustomTextView shippingMessage;
    public AppCompatImageView infoIcon;
    public JdCustomTextView actionText;
    public RelativeLayout shippingLayout;
    public ShimmerFrameLayout shimmerLayout;

    public ShippingViewHolder(View itemView) {
        super(itemView);
        shippingMessage = itemView.findViewById(ResourceIds.shippingMessage);
        infoIcon = itemView.findViewById(ResourceIds.shippingInfoIcon);
        actionText = itemView.findViewById(ResourceIds.shippingActionText);
        shippingLayout = itemView.findViewById(ResourceIds.shippingLayout);
        shimmerLayout = itemView.findViewById(ResourceIds.shippingShimmer);
    }

    /**
     * The null check covers layouts that have no shimmer view.
     */
    public void hideShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);

        }
    }

    public void bindShipping(Activity activity, ProductDetailModel model, ResultPageListModel listingModel) {
        try {

        // Hiding first means a recycled holder never keeps an earlier product's row, and a null
        // model leaves the row hidden with the shimmer untouched.
        shippingLayout.setVisibility(View.GONE);
            if (model != null) {
                hideShimmer();


                if (model.getShipping() != null && model.getShipping().trim().length() > 0) {
                    shippingLayout.setVisibility(View.VISIBLE);
                    if(model.getLogiFlag()!=null&&model.getLogiFlag().equalsIgnoreCase("1")) {
                        shippingMessage.setText("From 10+ shipping partners covering 27k+ pincodes");
                        infoIcon.setVisibility(View.VISIBLE);
                        actionText.setText("Check Shipping Cost");
                    }else{
                        shippingMessage.setText(model.getShipping());
                        infoIcon.setVisibility(View.GONE);
                        actionText.setText("Shipping");

                    }
                    try {
                        // The listener is set in both branches, but the icon is visible only when
                        // logiFlag is "1".
                        infoIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    SimilarProductsFragment quoteListener = new SimilarProductsFragment();
                                    Bundle args = new Bundle();

                                    if (model.getWeightInKg().contains("\\.")) {
                                        args.putString("weight", model.getWeightInKg().split("\\.")[0] + model.getWeightInKg().split("\\.")[1].substring(0, 2));
                                    } else if (!model.getWeightInKg().equalsIgnoreCase("0")) {
                                        args.putString("weight", model.getWeightInKg());
                                    }
                                    // The pincode argument is filled from the listing model's
                                    // seller title.
                                    args.putString("pincode", listingModel.getSellerTitle());

                                    DeepLinkHandler.getInstance().openFragmentScreen(activity, quoteListener, args, DeepLinkHandler.logisticsTag);


                                } catch (Exception e) {
                                }
                            }
                        });
                    } catch (Exception e) {
                        infoIcon.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while binding leaves the whole row hidden.
            shippingLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

}
