/*
 * Feeds a RecyclerView that shows a product page as a column of single-row sections: a price row
 * at position 0, then up to six sections whose order comes from a slot-to-type map. getItemCount
 * decides which optional sections have content and records that in boolean flags.
 * getViewTypeForPosition reads those flags through getItemCountForType to turn each position into
 * a type code, so the count must be computed before positions are resolved. onCreateViewHolder
 * inflates a layout per type code, and onBindViewHolder fills each holder from the shared model,
 * seller id and product id.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.home.PlainViewHolder;
import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class ProductDetailAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ProductDetailAdapterModel model;
    public boolean hasProductInfo = false;
    public boolean enabled = true;
    public boolean hasReviews = false;
    public boolean hasRecommended = false;
    public boolean hasMoreFromSeller = false;
    public boolean hasDescription = false;
    public boolean loaded = false;
    /**
     * Maps slot index 0 to 5 to a section type code, and slots are laid out in index order after
     * the price row. Missing keys read as 0, and since getItemCountForType(0) is 0, an absent slot
     * is never shown.
     */
    public SparseIntArray viewTypeOrder = new SparseIntArray();
    public ProductDetailListener clickListener;
    public ProductDetailFragment itemListener;

    public String sellerId;
    public String productId;

    public ProductDetailAdapter(Activity activity, ProductDetailAdapterModel model, String sellerId, String productId, ProductDetailListener clickListener, SparseIntArray viewTypeOrder, ProductDetailFragment itemListener) {
        this.activity = activity;
        this.model = model;
        this.sellerId = sellerId;
        this.productId = productId;
        this.clickListener = clickListener;
        this.itemListener = itemListener;
        // A caller-supplied order is kept only when it has entries. Otherwise the default order is
        // item-list summary (2), description (1), spec (3), shipping (9), recommended carousel (4)
        // and seller carousel (5).
        if(viewTypeOrder != null && viewTypeOrder.size() > 0) {
            this.viewTypeOrder = viewTypeOrder;
        } else {
            this.viewTypeOrder.put(0, 2);
            this.viewTypeOrder.put(1, 1);
            this.viewTypeOrder.put(2, 3);
            this.viewTypeOrder.put(3, 9);
            this.viewTypeOrder.put(4, 4);
            this.viewTypeOrder.put(5, 5);
        }
    }

    @Override
    public int getItemCount() {
        // A null model yields zero rows, so RecyclerView never calls onBindViewHolder, which
        // dereferences model.
        int count = 0;
        if(this.model != null) {
            // The description row counts if the loaded detail has a non-empty description or the
            // model reports one as present.
            if((model.getProductDetail() != null && (model.getProductDetail().getDescription() != null && model.getProductDetail().getDescription().length() > 0)) || model.isDescPresent()) {
                // Flags are only raised here and never cleared, so a section counted once keeps
                // its row on later counts.
                hasProductInfo = true;
                count++;
            }
            // the top row and the summary row
            count += 2;
            // hasReviews is driven by specification data, from either the detail's list or the
            // model's spec count, and it gates the type 3 spec row.
            if((model.getProductDetail() != null && (model.getProductDetail().getSpecifications() != null && model.getProductDetail().getSpecifications().size() > 0)) || model.getSpecsCount() > 0) {
                hasReviews = true;
                count++;
            }
            // Shipping text must be non-blank after trimming; hasDescription gates the type 9
            // shipping row.
            if((model.getProductDetail() != null && (model.getProductDetail().getShipping() != null && (model.getProductDetail().getShipping().trim().length() > 0)))) {
                hasDescription = true;
                count++;
            }

            // Both carousel rows are always counted, so a non-null model gives at least four rows:
            // price, summary and the two carousels.
            hasRecommended = true;

            hasMoreFromSeller = true;

            count ++; // recommended row
            count ++; // more from this seller row

            return count;
        } else {
            return count;
        }
    }

    public int getProductInfoCount() {
        if(hasProductInfo) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
       return getViewTypeForPosition(position);
    }

    public int getRecommendedCount() {
        if(hasRecommended) {
            return 1;
        } else {
            return 0;
        }
    }

    public int getDescriptionCount() {
        if(hasDescription) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Translates a section type code into its row count, 0 or 1, from the flags set by
     * getItemCount. Unknown codes, including 0 for an unset slot, give 0, as does any exception
     * raised while counting.
     */
    public int getItemCountForType(int type) {
        try {
            switch (type) {
                case 1:
                    return getProductInfoCount();
                case 2:
                    return getSummaryCount();
                case 3:
                    return getReviewCount();
                case 4:
                    return getRecommendedCount();
                case 5:
                    return getMoreFromSellerCount();
                case 9:
                    return getDescriptionCount();
                default:
                    return 0;
            }
        }catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getReviewCount() {
        if(hasReviews) {
            return 1;
        } else {
            return 0;
        }
    }

    public int getSummaryCount() {
        return 1;
    }

    // Walks the configured section order, skipping sections that have no rows
    public final int getViewTypeForPosition(int position) {
        // Position 0 is always the price row and sits outside the configurable order.
        if(position == 0) {
            return 0;
        } else if (position == 1 && getItemCountForType(viewTypeOrder.get(0)) != 0) {
            return viewTypeOrder.get(0);
        } else if (position == getItemCountForType(viewTypeOrder.get(0)) + 1 && getItemCountForType(viewTypeOrder.get(1)) != 0) {
            return viewTypeOrder.get(1);
        } else if (position == getItemCountForType(viewTypeOrder.get(1)) + getItemCountForType(viewTypeOrder.get(0)) + 1 && getItemCountForType(viewTypeOrder.get(2)) != 0) {
            return viewTypeOrder.get(2);
        } else if(position == getItemCountForType(viewTypeOrder.get(2)) + getItemCountForType(viewTypeOrder.get(1)) + getItemCountForType(viewTypeOrder.get(0)) + 1 && getItemCountForType(viewTypeOrder.get(3)) != 0) {
            return viewTypeOrder.get(3);
        } else if (position == getItemCountForType(viewTypeOrder.get(3)) + getItemCountForType(viewTypeOrder.get(2)) + getItemCountForType(viewTypeOrder.get(1)) + getItemCountForType(viewTypeOrder.get(0)) + 1 && getItemCountForType(viewTypeOrder.get(4)) != 0) {
            return viewTypeOrder.get(4);
        } else if (position == getItemCountForType(viewTypeOrder.get(4)) + getItemCountForType(viewTypeOrder.get(3)) + getItemCountForType(viewTypeOrder.get(2)) + getItemCountForType(viewTypeOrder.get(1)) + getItemCountForType(viewTypeOrder.get(0)) + 1 && getItemCountForType(viewTypeOrder.get(5)) != 0) {
            return viewTypeOrder.get(5);
        }
        else {
            // Positions past the last non-empty slot get 100, which onCreateViewHolder turns into
            // a plain row.
            return 100;
        }
    }

    /**
     * Decides whether the featured carousel is collapsed; it is read only when a row is bound, so
     * a change shows on the next bind.
     */
    public boolean shimmerRunning = false;
    public void setShimmerEnabled(boolean enabled) {
        this.shimmerEnabled = enabled;
    }

    public void setShimmerRunning(boolean running) {
        this.shimmerRunning = running;
    }

    public int getMoreFromSellerCount() {
        if(hasMoreFromSeller) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Decides whether the non-featured carousel is collapsed, read only when a row is bound.
     */
    public boolean shimmerEnabled = false;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The first two checks are independent, and the rest form one chain, so a holder matches
        // at most one of those. The price holder's third argument tells it whether the product
        // detail is still null.
        if(holder instanceof ProductPriceViewHolder) {
            ((ProductPriceViewHolder) holder).bind(activity, model, model.getProductDetail() == null, sellerId, productId);
        }

        if(holder instanceof DescriptionViewHolder) {
            ((DescriptionViewHolder) holder).bind(activity, model, model.isDescPresent(), sellerId);
        }

        if(holder instanceof ShippingViewHolder) {
            ((ShippingViewHolder) holder).bindShipping(activity, model.getProductDetail(), model.getListing());
        } else if(holder instanceof ProductDetailViewHolder2) {
            ((ProductDetailViewHolder2) holder).bindItemList(activity, model.getListing(), itemListener, model, sellerId, productId);
        } else if (holder instanceof ProductDetailSpecViewHolder) {
            ((ProductDetailSpecViewHolder) holder).bind(activity, model, sellerId, model.getSpecsCount());
        } else if (holder instanceof ProductCarouselViewHolder) {
            // Featured is set for the type 4 recommended carousel in onCreateViewHolder. It
            // follows shimmerRunning, while the type 5 seller carousel follows shimmerEnabled.
            if(((ProductCarouselViewHolder) holder).featured) {
                ((ProductCarouselViewHolder) holder).setCollapsed(shimmerRunning);
            } else {
                try {
                    // The cast requires RelativeLayout params on the container, and any exception
                    // here is printed so the bind still continues.
                    RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) ((ProductCarouselViewHolder) holder).container.getLayoutParams());
                    // The seller carousel gets 10dp side margins on every bind.
                    params.leftMargin = (int) AppUtils.dpToPixels(10, activity);
                    params.rightMargin = (int) AppUtils.dpToPixels(10, activity);
                    ((ProductCarouselViewHolder) holder).container.setLayoutParams(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((ProductCarouselViewHolder) holder).setCollapsed(shimmerEnabled);
            }
            ((ProductCarouselViewHolder) holder).bind(activity, model);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each code here matches a code that getViewTypeForPosition can return, with 0 for the
        // price row.
        if(viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.productPriceLayout, parent, false);
            return new ProductPriceViewHolder(view);
        }

        if(viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.descriptionLayout, parent, false);
            return new DescriptionViewHolder(view);
        }

        if(viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemListLayout, parent, false);
            // Both item-list sub-views are made visible at creation, before any binding.
            view.findViewById(ResourceIds.itemListPrimaryView).setVisibility(View.VISIBLE);
            view.findViewById(ResourceIds.itemListSecondaryView).setVisibility(View.VISIBLE);
            return new ProductDetailViewHolder2(view);
        }

        if (viewType == 3) {
            View reviewView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.specLayout, parent, false);
            return new ProductDetailSpecViewHolder(reviewView);
        }

        if (viewType == 4) {
            View carouselView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.carouselLayout, parent, false);
            // The recommended carousel starts its shimmer at creation and is marked featured, so
            // onBindViewHolder collapses it by shimmerRunning and does not add margins.
            ProductCarouselViewHolder holder = new ProductCarouselViewHolder(carouselView, clickListener);
            holder.titleText.setText("Recommended for you");
            try {
                holder.shimmerLayout.setVisibility(View.VISIBLE);
                holder.shimmerLayout.startShimmerAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.setLocation(sellerId, productId);
            holder.setFeatured(true);
            return holder;
        }

        if (viewType == 5) {
            View carouselView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.sellerCarouselLayout, parent, false);
            // Same setup as type 4 but with the seller layout and not featured, so binding gives
            // it side margins and shimmerEnabled controls its collapse.
            ProductCarouselViewHolder holder = new ProductCarouselViewHolder(carouselView, clickListener);
            holder.titleText.setText("More from this seller");
            try {
                holder.shimmerLayout.setVisibility(View.VISIBLE);
                holder.shimmerLayout.startShimmerAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.setLocation(sellerId, productId);
            holder.setFeatured(false);
            return holder;
        }

        // Type 7 yields a bare carousel with no title, location or shimmer.
        if (viewType == 7) {
            View carouselView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.carouselLayout, parent, false);
            return new ProductCarouselViewHolder(carouselView, clickListener);
        }

        if(viewType == 9) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.shippingLayout, parent, false);
            return new ShippingViewHolder(view);
        }

        // Every other code, including 100 from getViewTypeForPosition, falls back to a plain row.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.plainLayout, parent, false);
        return new PlainViewHolder(view);
    }


}
