/*
 * Holds the views for a product's specification section and fills them in bind, which picks one of
 * three states. With real specifications it hides the holder's shimmer, attaches a
 * ProductSpecAdapter to a one-column grid, and shows an expand button only when more
 * specifications exist than are listed. With no specifications but a positive fallbackCount, it
 * shows that many placeholder rows. Otherwise it hides the section. The expand button tracks the
 * click and opens a SpecFragment through DeepLinkHandler with the product id, name, city and, when
 * present, the seller's docid.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selraren.android.utils.JdCustomTextView;

public class ProductDetailSpecViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView specList;
    public RelativeLayout container;
    public AppCompatImageView expandButton;
    public ShimmerFrameLayout shimmerLayout;
    public JdCustomTextView titleView;

    public ProductDetailSpecViewHolder(@NonNull View itemView) {
        super(itemView);
        specList = itemView.findViewById(ResourceIds.recyclerView);
        expandButton = itemView.findViewById(ResourceIds.expandButton);
        titleView = itemView.findViewById(ResourceIds.titleText);
        container = itemView.findViewById(ResourceIds.specContainer);
        shimmerLayout = itemView.findViewById(ResourceIds.shimmerLayout);
    }


    /**
     * Stops the shimmer and removes it from the layout. It is null-safe for layouts that have no
     * shimmer view.
     */
    public void hideShimmer() {

        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
        }
    }
    /**
     * fallbackCount is the number of placeholder rows shown while there are no specifications. For
     * example, an empty list with fallbackCount 4 shows four shimmer rows, and 0 hides the
     * section.
     */
    public void bind(Activity activity, ProductDetailAdapterModel adapterModel, String city, int fallbackCount) {
        try {
            if (adapterModel != null && adapterModel.getProductDetail()!=null && adapterModel.getProductDetail().getSpecifications()!=null && adapterModel.getProductDetail().getSpecifications().size()>0) {

                ProductDetailModel productDetailModel = adapterModel.getProductDetail();

                hideShimmer();

                // Detaches any manager from an earlier bind before attaching a new single-column
                // grid, because a holder can be bound more than once.
                specList.setLayoutManager(null);
                specList.setLayoutManager(new GridLayoutManager(activity, 1));
                // The list is non-empty here, so the adapter ignores fallbackCount.
                ProductSpecAdapter specAdapter = new ProductSpecAdapter(activity,productDetailModel.getSpecifications(),fallbackCount);
                specList.setAdapter(specAdapter);
                // Turns off nested scrolling so the inner list does not scroll by itself inside
                // the outer list.
                specList.setNestedScrollingEnabled(false);
                container.setVisibility(View.VISIBLE);

                // Show the expand button only when not all specifications are listed
                if (productDetailModel.getSpecifications().size() < productDetailModel.getTotalSpecCount()){
                    expandButton.setVisibility(View.VISIBLE);
                    expandButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // A tracking failure is caught here so the screen still opens.
                            try {
                                DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "Spec_details");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            SpecFragment fragment = new SpecFragment();
                            Bundle args = new Bundle();
                            args.putString("pid", productDetailModel.getPid());
                            args.putString("productName", productDetailModel.getProductName());
                            args.putString("city", city);
                            // docid is added only when it is non-blank; a value of only spaces is
                            // left out.
                            if (adapterModel != null && adapterModel.getSellerDetails()!=null && adapterModel.getSellerDetails().getDocId()!=null && adapterModel.getSellerDetails().getDocId().trim().length()>0) {
                                args.putString("docid", adapterModel.getSellerDetails().getDocId());
                            }

                            DeepLinkHandler.getInstance().openFragmentScreen(activity, fragment, args, DeepLinkHandler.productDetailSpecificationTag);
                        }
                    });
                }else {
                    expandButton.setVisibility(View.GONE);
                }
            }else {
                // This path leaves the holder's own shimmer unchanged, and the adapter draws the
                // placeholder rows.
                if (fallbackCount > 0){
                    specList.setLayoutManager(null);
                    specList.setLayoutManager(new GridLayoutManager(activity, 1));
                    ProductSpecAdapter specAdapter = new ProductSpecAdapter(activity,null,fallbackCount);
                    specList.setAdapter(specAdapter);
                    specList.setNestedScrollingEnabled(false);
                    container.setVisibility(View.VISIBLE);
                    expandButton.setVisibility(View.GONE);
                }else {
                    container.setVisibility(View.GONE);
                }
            }

        }catch (Exception ex){
            // On any failure the whole section is hidden along with its shimmer.
            hideShimmer();
            container.setVisibility(View.GONE);
            ex.printStackTrace();
        }
    }
}
