/*
 * Adapts a specification list to rows of a title and a value, with a separate view type for every
 * position, so each row is bound once, when it is created. Each item is either a
 * ProductDetailSpecsModel, turned into a row list by asRow, or already a List read by index. When
 * the list is null or empty, the adapter shows fallbackCount placeholder rows with a running
 * shimmer instead. onBindViewHolder does nothing, so changing the data needs a new adapter;
 * ProductDetailSpecViewHolder.bind creates one on every call.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selraren.android.utils.JdCustomTextView;

import java.util.List;

public class ProductSpecAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are ProductDetailSpecsModel objects or List rows. A null element
     * shows as a shimmer row.
     */
    public List items;
    public Activity activity;
    public int fallbackCount;

    public ProductSpecAdapter(Activity activity, List items, int fallbackCount) {
        this.items = items;
        this.activity = activity;
        this.fallbackCount = fallbackCount;
    }

    @Override
    public int getItemCount() {
        // Two items give 2 rows whatever fallbackCount is; a null list with fallbackCount 3 gives
        // 3 placeholder rows.
        if (items != null && items.size() > 0) {
              return items.size();
        } else {
            return fallbackCount;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(LayoutIds.productSpecItem, parent, false);
        SpecItemViewHolder viewHolder = new SpecItemViewHolder(view);

        // Each position has its own view type, so viewType is the item index
        if (items != null && items.size() > 0 && items.get(viewType)!=null){

            // Each specification is itself a List of row fields, read by bindTexts.
            // The product detail's "spec" rows come as ProductDetailSpecsModel (name and value).
            List item = items.get(viewType) instanceof ProductDetailSpecsModel
                    ? ((ProductDetailSpecsModel) items.get(viewType)).asRow() : (List) items.get(viewType);
            viewHolder.bindTexts(item);
            viewHolder.hideShimmer();

        }else {
            viewHolder.showShimmer();
        }

        return viewHolder;
    }

    /**
     * Because the view type equals the position, the recycled pool only hands a holder back to the
     * same position. onCreateViewHolder therefore gets the position through viewType and can bind
     * the data there.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding is done once in onCreateViewHolder
    }

    public class SpecItemViewHolder extends RecyclerView.ViewHolder {

        public ShimmerFrameLayout shimmerLayout;
        public JdCustomTextView titleView;
        public JdCustomTextView valueView;

        public SpecItemViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(ResourceIds.specTitle);
            valueView = itemView.findViewById(ResourceIds.specValue);
            shimmerLayout = itemView.findViewById(ResourceIds.shimmerLayout);
        }

        public void showShimmer() {

            // Starts the animation and makes the shimmer visible; it is skipped when the layout
            // has no shimmer view.
            if (shimmerLayout != null) {
                shimmerLayout.startShimmerAnimation();
                shimmerLayout.setVisibility(View.VISIBLE);
            }
        }

        public void hideShimmer() {

            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
            }
        }

        // Row layout: index 0 is the title, index 2 is the value
        public final void bindTexts(List item) {
            try {
                if (item != null && item.size() > 0 && item.get(0)!=null){
                    titleView.setText((CharSequence)item.get(0));
                }

                // A row of size 1 or 2 throws on get(2). The exception is caught below, and the
                // title set above stays in place. A non-CharSequence element fails the cast and is
                // caught the same way.
                if (item != null && item.size() > 0 && item.get(2)!=null){
                    valueView.setText((CharSequence)item.get(2));
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

    }


}
