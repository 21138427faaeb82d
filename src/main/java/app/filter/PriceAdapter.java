/*
 * Each row's text comes from the item's tag or description. When the option's hint is "price", the
 * first five rows show a rupee-sign label instead. With sort key "0" the handler's selected value
 * for the option decides the badge, and with any other key the item's own selected flag does. The
 * adapter holds no selection state of its own; the tap handler receives both the option and the
 * tapped SecondarySubFilterModel.
 */
package app.filter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;

import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter for the price filter: shows one row per SecondarySubFilterModel in items, with a selected badge, and
 * reports taps to the handler.
 */
public class PriceAdapter extends RecyclerView.Adapter {

    /**
     * Indexed by position: row 0 shows one rupee sign and row 4 shows five, while rows from 5 on
     * fall back to the item's tag or description.
     */
    public String[] priceLabels = new String[]{"₹", "₹₹", "₹₹₹", "₹₹₹₹", "₹₹₹₹₹"};

    public class PriceViewHolder extends RecyclerView.ViewHolder {
        public final TextView priceText;
        public final AppCompatImageView badge;
        public final LinearLayout container;
        public final View divider;

        public PriceViewHolder(View itemView) {
            super(itemView);
            priceText = (TextView) itemView.findViewById(ResourceIds.filter_value_text);
            badge = (AppCompatImageView) itemView.findViewById(ResourceIds.selected_icon);
            container = (LinearLayout) itemView.findViewById(ResourceIds.filter_value_container);
            divider = itemView.findViewById(ResourceIds.price_divider);
        }
    }

    /**
     * Raw list whose elements are cast to SecondarySubFilterModel on every bind; any other element type throws
     * ClassCastException.
     */
    public ArrayList items;
    public FilterItem option;
    /**
     * Owns the selection: getSelectedValue is queried on bind, and taps are reported through
     * onFilterValueToggled.
     */
    public CityFilterFragment handler;
    public Activity activity;

    public PriceAdapter(Activity activity, FilterItem option, ArrayList items, CityFilterFragment handler) {
        this.activity = activity;
        this.option = option;
        this.items = items;
        this.handler = handler;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application instance as context rather than the parent's, and every
        // row uses the same layout whatever the view type.
        LayoutInflater inflater = LayoutInflater.from(Justdialb2bApplication.getInstance());
        View view = inflater.inflate(LayoutIds.item_price_filter, parent, false);
        return new PriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        if (holders instanceof PriceViewHolder) {
            PriceViewHolder holder = (PriceViewHolder) holders;
            try {

                // The divider is hidden on every row, and an exception here is ignored so binding
                // goes on.
                holder.divider.setVisibility(View.GONE);
            } catch (Exception e) {
            }

            // A non-blank tag wins over the description. With hint "Price" (case is ignored), row
            // 2 shows three rupee signs and row 6 shows its tag; with any other hint the tag is
            // shown as is.
            if (((SecondarySubFilterModel) items.get(position)).getSubFilterTag() != null && ((SecondarySubFilterModel) items.get(position)).getSubFilterTag().trim().length() > 0) {
                if (option.getHint().toLowerCase(Locale.getDefault()).equalsIgnoreCase("price")) {
                    if (position < priceLabels.length) {
                        holder.priceText.setText(priceLabels[position]);
                    } else {
                        if (AppUtils.isNotBlankText(((SecondarySubFilterModel) items.get(position)).getSubFilterTag()))
                            holder.priceText.setText(((SecondarySubFilterModel) items.get(position)).getSubFilterTag());
                        else
                            holder.priceText.setText(((SecondarySubFilterModel) items.get(position)).getSubFilterDescription());
                    }
                } else {
                    holder.priceText.setText(((SecondarySubFilterModel) items.get(position)).getSubFilterTag());
                }

                holder.priceText.setVisibility(View.VISIBLE);

            } else if (((SecondarySubFilterModel) items.get(position)).getSubFilterDescription() != null && ((SecondarySubFilterModel) items.get(position)).getSubFilterDescription().trim().length() > 0) {
                // Reached when the tag is blank and the description is not. Here the hint must
                // equal "price" after lowercasing with the default locale, and a price row past
                // the fifth shows the description.
                if (option.getHint().toLowerCase(Locale.getDefault()).equals("price")) {
                    if (position < priceLabels.length) {
                        holder.priceText.setText(priceLabels[position]);
                    } else {
                        holder.priceText.setText(((SecondarySubFilterModel) items.get(position)).getSubFilterDescription());
                    }
                } else {
                    // Non-price rows show the tag if AppUtils finds it not blank, otherwise the
                    // description.
                    holder.priceText.setText(AppUtils.isNotBlankText(((SecondarySubFilterModel) items.get(position)).getSubFilterTag()) ? ((SecondarySubFilterModel) items.get(position)).getSubFilterTag() : ((SecondarySubFilterModel) items.get(position)).getSubFilterDescription());
                }
                holder.priceText.setVisibility(View.VISIBLE);
            } else {
                // Neither tag nor description has text, so the row's text is hidden.
                holder.priceText.setVisibility(View.GONE);
            }


            // Each branch below sets this same color, so only the badge marks a selected row.
            holder.priceText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_text_color));
            // Sort key "0" asks the handler which value is selected for this option and compares
            // it case-insensitively with this item's value. Other sort keys use the item's own
            // selected flag.
            if (option.getSortKey().equals("0")) {
                if (handler.getSelectedValue(option, (SecondarySubFilterModel) items.get(position)).equalsIgnoreCase(((SecondarySubFilterModel) items.get(position)).getSubFilterValue())) {
                    holder.priceText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_text_color));
                    holder.badge.setVisibility(View.VISIBLE);
                } else {
                    holder.priceText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_text_color));
                    holder.badge.setVisibility(View.GONE);
                }
            } else {
                if (((SecondarySubFilterModel) items.get(position)).isSelectedFlag()) {
                    holder.priceText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_text_color));
                    holder.badge.setVisibility(View.VISIBLE);
                } else {
                    holder.priceText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_text_color));
                    holder.badge.setVisibility(View.GONE);
                }

            }
            // Captures the position from this bind. The click changes no view itself, so the badge
            // only updates when the row is bound again.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.onFilterValueToggled(option, (SecondarySubFilterModel) items.get(position));
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
