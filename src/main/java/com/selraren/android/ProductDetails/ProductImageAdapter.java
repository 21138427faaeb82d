/*
 * Grid adapter for a list of product rows with an optional load-more footer as the last row. The
 * item count, view type and span size all test the same last-position-plus-showFooter condition,
 * so the footer row gets type 2 and spans the full grid width while every product row takes one
 * column. The constructor installs the span lookup on the given grid layout manager. The footer's
 * look follows the collapsed flag, and in the expanded state a tap on its title asks the
 * RecommendedFragment callback for more similar products.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ListingActions;
import app.filter.ResultPageListModel;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import catalogue.PositionListener;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import java.util.ArrayList;

public class ProductImageAdapter extends RecyclerView.Adapter {


    public Activity activity;
    /**
     * Elements are cast to ResultPageListModel when bound, so only that type should be stored
     * here.
     */
    public ArrayList items;
    public GridLayoutManager layoutManager;
    public RecommendedFragment callback;

    public boolean showFooter = false;
    public boolean collapsed = true;

    public String categoryName = "";
    public String subCategory = "";

    public ListingActions imageLoader;
    public PositionListener analytics;

    public ProductImageAdapter(Activity activity, ArrayList items, GridLayoutManager layoutManager, RecommendedFragment callback
    , String categoryName, String subCategory, ListingActions imageLoader,PositionListener analy) {
        this.activity = activity;
        this.items = items;
        this.layoutManager = layoutManager;
        this.callback = callback;
        this.categoryName = categoryName;
        this.subCategory = subCategory;
        this.imageLoader = imageLoader;
        this.analytics = analy;

        // Field initialisers run before the constructor body, so spanSizeLookup already exists
        // when it is installed here; the layout manager passed in must not be null.
        applySpanLookup();
    }

    public void setShowFooter(boolean show) {
        showFooter = show;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows even when showFooter is true, so the footer never
        // appears without products.
        if (items != null && items.size() > 0) {
            if (showFooter) return items.size() + 1;
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 4 items with the footer on give a count of 5, so position 4 is type 2 and
        // positions 0 to 3 are type 1; with the footer off, position 3 stays type 1.
        if (position == getItemCount() - 1) {
            if (showFooter) {
                return 2;
            }
        }
        return 1;
    }

    public int spanSizeFor(int position) {
        // With a span count of 2, the footer row takes both columns and each product row takes
        // one.
        if (position == getItemCount() - 1) {
            if (showFooter) {
                return layoutManager.getSpanCount();
            }
        }
        return 1;
    }

    public void setCollapsed(boolean f) {
        collapsed = f;
    }

    public GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return spanSizeFor(position);
        }
    };

    public void applySpanLookup() {
        layoutManager.setSpanSizeLookup(spanSizeLookup);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout;
        if (viewType == 0) {
            layout = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.emptyItem, parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(layout) {
            };
            return holder;
        } else if (viewType == 2) {
            layout = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.loadMoreFooter, parent, false);
            return new FooterViewHolder(layout);
        } else {
            layout = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.productGridItem, parent, false);
            return new ProductDetailViewHolder(layout);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Product positions map straight into items because the footer, when present, always comes
        // after the last item.
        if (holder instanceof ProductDetailViewHolder) {
            ((ProductDetailViewHolder) holder).bind((ResultPageListModel) items.get(position), activity, imageLoader , analytics ,0 , categoryName , subCategory);
        } else if (holder instanceof FooterViewHolder) {
            // Collapsed shows the action layout with no tap handler; otherwise the loading layout
            // shows and a title tap calls fetchSimilarProducts, with any exception from it
            // ignored.
            if (this.collapsed) {
                ((FooterViewHolder) holder).actionLayout.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).loadingLayout.setVisibility(View.GONE);

                ((FooterViewHolder) holder).titleView.setOnClickListener(null);
            } else {
                ((FooterViewHolder) holder).actionLayout.setVisibility(View.GONE);
                ((FooterViewHolder) holder).loadingLayout.setVisibility(View.VISIBLE);

                ((FooterViewHolder) holder).titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            callback.fetchSimilarProducts();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }


    }

    /**
     * Holds the footer's title and its two alternate layouts, looked up once when the holder is
     * created.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public JdCustomTextView titleView;
        public RelativeLayout loadingLayout;
        public RelativeLayout actionLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);

            titleView = (JdCustomTextView) itemView.findViewById(ResourceIds.footerTitle);
            loadingLayout = (RelativeLayout) itemView.findViewById(ResourceIds.footerLoadingLayout);
            actionLayout = (RelativeLayout) itemView.findViewById(ResourceIds.footerActionLayout);

        }
    }
}
