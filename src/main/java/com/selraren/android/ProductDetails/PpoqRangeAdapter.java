/*
 * Shows a product's bulk-price tiers in a two-column grid, optionally followed by a full-width
 * minimum-order row. The constructor counts the rows from the model and installs a span lookup on
 * the supplied GridLayoutManager. Each position is its own view type, so every holder is filled
 * once when it is created rather than when it is bound. The nested holder formats either a
 * price/quantity pair or the minimum-order line, reaching the owning activity through the static
 * getActivity for fonts and dp conversion.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.utils.JdCustomTextView;

import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class PpoqRangeAdapter extends RecyclerView.Adapter
{
    public ProductDetailsPpoqModel model;
    /**
     * One row per price range, plus one when a non-blank MOQ exists; stays 0 when the model is
     * null or has no ranges, so the grid is then empty.
     */
    public int itemCount = 0;
    public boolean hasMoq = false;
    public Activity activity;
    public GridLayoutManager layoutManager;

    public PpoqRangeAdapter(Activity activity, ProductDetailsPpoqModel model, GridLayoutManager layoutManager)
    {
        this.activity = activity;
        this.model = model;
        this.layoutManager = layoutManager;

        if(model != null && model.getPriceRanges() != null && model.getPriceRanges().size() > 0)
        {
            itemCount = model.getPriceRanges().size();

            // the MOQ row is appended after the price ranges
            if(model.getMoq() != null && model.getMoq().trim().length() > 0)
            {
                hasMoq = true;
                itemCount++;
            }
            // The lookup is installed only when ranges exist, so spanSize and isMoqPosition never
            // run against a null model or a null range list.
            applySpanLookup();
        }
    }

    public static Activity getActivity(PpoqRangeAdapter adapter)
    {
        return adapter.activity;
    }

    /**
     * With 2 spans: 3 ranges and no MOQ gives itemCount 3, so position 2 is odd-last and spans 2;
     * 2 ranges plus MOQ gives itemCount 3, so position 2 is the MOQ row and spans 2; 2 ranges and
     * no MOQ keeps every span at 1.
     */
    public int spanSize(int position)
    {
        if(isMoqPosition(position) && hasMoq)
            return layoutManager.getSpanCount();
        else if(position == itemCount -1 && itemCount % 2 == 1)
            return layoutManager.getSpanCount();

        return 1;
    }

    /**
     * Any position at or past the last range index counts as the MOQ row; spanSize also checks
     * hasMoq before widening it.
     */
    public final boolean isMoqPosition(int position)
    {
        if(position >= model.getPriceRanges().size()) return true;
        return false;
    }

    /**
     * Instance field initializers run before the constructor body, so this is already set when the
     * constructor calls applySpanLookup.
     */
    public GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return spanSize(position);
        }
    };

    public void applySpanLookup()
    {
        layoutManager.setSpanSizeLookup(spanSizeLookup);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ppoq_range_item, parent, false);
        RangeItemViewHolder holder = new RangeItemViewHolder(view);

        // viewType carries the position (see getItemViewType), so the last index selects the MOQ
        // row only when one was appended.
        if(viewType == itemCount-1 && hasMoq)
            RangeItemViewHolder.bindMoqItem(holder, model.getMoq());
        else
            RangeItemViewHolder.bindRangeItem(holder, model.getPriceRanges().get(viewType));

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct type per position keeps RecyclerView from reusing a holder filled for another
        // row, which matters because onBindViewHolder does nothing.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public class RangeItemViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public JdCustomTextView titleText;
        public JdCustomTextView valueText;

        public RangeItemViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(ResourceIds.range_item_container);
            titleText = (JdCustomTextView) view.findViewById(ResourceIds.range_item_title);
            valueText = (JdCustomTextView) view.findViewById(ResourceIds.range_item_value);
        }

        public static void bindRangeItem(RangeItemViewHolder holder, ProductDetailsPrangeModel model)
        {
            holder.fillRange(model);
        }

        public static void bindMoqItem(RangeItemViewHolder holder, String moq)
        {
            holder.fillMoq(moq);
        }

        public final void fillRange(ProductDetailsPrangeModel model)
        {
            try
            {

                if(model != null)
                {
                    titleText.setText(model.getPrice());
                    valueText.setText(model.getQty());
                }
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        public final void fillMoq(String moq)
        {
            try
            {
                titleText.setText("MOQ: "+moq);
                valueText.setVisibility(View.GONE);

                titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                // Font and margin come from the enclosing adapter's activity, reached through
                // PpoqRangeAdapter.this.
                titleText.setTypeface(Typeface.createFromAsset(getActivity(PpoqRangeAdapter.this).getAssets(), "fonts/OpenSans-Regular.ttf"));

                // The cast assumes the title's parent is a LinearLayout; any exception here is
                // only printed, leaving the text already set.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleText.getLayoutParams();
                lp.setMargins(0,0,0,(int)AppUtils.dpToPixels(6, getActivity(PpoqRangeAdapter.this)));
                titleText.setLayoutParams(lp);
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
