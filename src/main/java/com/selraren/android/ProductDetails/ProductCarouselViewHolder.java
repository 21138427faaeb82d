/*
 * Binds one product-detail row to either a horizontal list of recommended products or a
 * three-column grid of the seller's other products. The featured and collapsed flags pick the
 * branch, so the setters must run before bind. The inner RecyclerView gets its layout manager and
 * adapter on the first bind only; later binds just call notifyDataSetChanged on that adapter.
 * Collapsing hides the container and sets its height to zero after saving the old height, and the
 * next bind that is not collapsed puts that height back. Most steps sit in their own try/catch, so
 * a failure is printed and the row stays as far as it got.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPrefs;
import app.filter.ResultPageListModel;
import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;
import catalogue.CatalogueFragment2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import java.util.ArrayList;

/**
 * Row holding a horizontal strip of recommended products when featured, or a three-column grid of
 * more products from this seller otherwise. A collapsed row shrinks to zero height.
 */
public class ProductCarouselViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public ProductDetailListener listener;
    public JdCustomTextView titleText;
    public boolean featured;
    public String city = "", area = "";
    public AppCompatImageView viewAllButton;
    public boolean collapsed = false;
    public RelativeLayout container;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Height the container had before the first collapse; null means no height is stored.
     */
    private Integer expandedHeight;

    public ProductCarouselViewHolder(View itemView, ProductDetailListener listener) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(ResourceIds.carousel_recycler);
        viewAllButton = (AppCompatImageView) itemView.findViewById(ResourceIds.view_all_button);
        titleText = (JdCustomTextView)itemView.findViewById(ResourceIds.title_text);
        container = (RelativeLayout)itemView.findViewById(ResourceIds.carousel_container);
        shimmerLayout = (ShimmerFrameLayout) itemView.findViewById(ResourceIds.shimmer_layout);
        this.listener = listener;
    }

    public void bind(final Activity activity, final ProductDetailAdapterModel model) {
        try{
            // The restore runs before the content branches, so a row that was collapsed and is now
            // expanded gets its height back. Clearing the field lets the next collapse save the
            // current height.
            if(!collapsed && expandedHeight != null){
                container.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams restored = container.getLayoutParams();
                restored.height = expandedHeight;
                container.setLayoutParams(restored);
                expandedHeight = null;
            }
            // Needs a featured row, a non-empty recommended list and no collapse. A featured,
            // expanded row with an empty list matches none of the three branches, so the shimmer
            // is left running and nothing is bound.
            if(model != null && featured && model.getRecommendedProducts() != null && model.getRecommendedProducts().size() > 0 && !collapsed){
                try{
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerLayout.stopShimmerAnimation();
                } catch (Exception e){
                    e.printStackTrace();
                }

                // The new empty list is replaced at once, so items ends up as the model's own
                // list.
                ArrayList<ResultPageListModel> items = new ArrayList<>();
                items = model.getRecommendedProducts();
                if(items != null && items.size() > 0){
                    // When an adapter already exists, the layout manager, city and area set at
                    // first bind stay in use; later changes to those fields do not reach it.
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setNestedScrollingEnabled(false);
                        SimilarProductAdapter productAdapter = new SimilarProductAdapter(activity,items,featured, model.getListModel(),city,area);
                        recyclerView.setAdapter(productAdapter);
                    }
                    try {
                        // Example: with 4 recommended items and hasMore() true the button shows;
                        // with 3 items it stays hidden whatever hasMore returns. If the call
                        // throws, the catch leaves the visibility as it was.
                        if(items.size() > 3 &&  listener.hasMore()) {
                            viewAllButton.setVisibility(View.VISIBLE);
                        } else {
                            viewAllButton.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try{
                        // Tracking and the refresh request each have their own try, so a tracking
                        // failure does not stop onRefreshRequested.
                        viewAllButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg","recommended_products_viewall");
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                try{
                                    listener.onRefreshRequested();
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            } else if(model != null && !featured && model.getMoreFromThisSellerProducts() != null && model.getMoreFromThisSellerProducts().size() > 0 && !collapsed){
                try{
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerLayout.stopShimmerAnimation();
                } catch (Exception e){
                    e.printStackTrace();
                }

                ArrayList<ResultPageListModel> items = new ArrayList<>();
                items = model.getMoreFromThisSellerProducts();
                if(items != null && items.size() > 0) {
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        // Three columns: for example, 7 items lay out as rows of 3, 3 and 1.
                        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setNestedScrollingEnabled(false);
                        SimilarProductAdapter productAdapter = new SimilarProductAdapter(activity,items,featured,model.getListModel(),city,area);
                        recyclerView.setAdapter(productAdapter);
                    }

                    try {
                        // The seller grid always hides the view-all button. The listener set below
                        // would open the seller's catalogue for this product's id.
                        viewAllButton.setVisibility(View.GONE);
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    viewAllButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg","more_seller_viewall");
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            try{
                                openCatalogueFragment(model.getListModel(),activity,model.getProductId());
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else if(collapsed){
                // Collapse uses both GONE and a zero height on the container.
                container.setVisibility(View.GONE);
                try{
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerLayout.stopShimmerAnimation();
                } catch (Exception e){
                    e.printStackTrace();
                }
                ViewGroup.LayoutParams params = container.getLayoutParams();
                // Only the first collapse stores the height. Example: the height is 600 and is
                // saved; a second collapsed bind sees 600 already stored and keeps it rather than
                // saving 0; the next expanded bind restores 600.
                if(expandedHeight == null){
                    expandedHeight = params.height;
                }
                params.height = 0;
                container.setLayoutParams(params);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Builds the arguments for CatalogueFragment2 from the seller's model and the product id, then
     * opens it through DeepLinkHandler under the catalogue tag. Any exception is dropped without a
     * trace, so a failed open leaves the current screen as it is.
     */
    public final void openCatalogueFragment(ResultPageListModel model,Activity activity,String pid){
        try{
            Fragment fragment =  new CatalogueFragment2();
            Bundle bundle = new Bundle();
            bundle.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"));
            // A Bundle key that is put again is replaced, so the model's area set a few lines down
            // is the value that is kept.
            bundle.putString("area", "");
            bundle.putString("docid",model.getDocId());
            bundle.putBoolean("fromResultPage", model.isFromResultPage());

            bundle.putString("name",model.getName());
            bundle.putString("area", model.getArea());
            bundle.putString("image",model.getVThumb());
            bundle.putString("rating",model.getCompRating());
            bundle.putString("totalRating",model.getTotalReviews());
            bundle.putString("verified",model.getVerified());
            bundle.putSerializable("number",model.getAdInfo());
            bundle.putString("pid",pid);

            // If serializing the attribute data fails, the key is left out and the rest of the
            // bundle is still sent.
            try{
                bundle.putString("attrdata", Justdialb2bApplication.getInstance().gson.toJson(model.getAttrData()));
            } catch (Exception e){

            }
            bundle.putBoolean("launchProductTab",true);
            fragment.setArguments(bundle);
            // The same bundle is set as the fragment's arguments and also passed to the handler.
            DeepLinkHandler.getInstance().openFragmentScreen(activity,fragment,bundle,DeepLinkHandler.catalogueTag);
        } catch (Exception e){
        }
    }

    /**
     * Read only when bind creates the inner adapter, so it must be called before the first bind to
     * have any effect.
     */
    public void setLocation(String city, String area) {
        this.city = city;
        this.area = area;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }


}
