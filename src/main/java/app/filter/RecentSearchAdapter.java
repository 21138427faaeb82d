/*
 * Shows filter category names from a string list as rows. A row shows an icon when its filter has
 * a value, and a white background when it is the listener's current filter. Tapping a row
 * refreshes the list and tells the CityFilterFragment2 listener which name and position were
 * chosen.
 */
package app.filter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.utils.JdCustomTextView;

import java.util.ArrayList;

public class RecentSearchAdapter extends RecyclerView.Adapter {

    /**
     * Elements are used both as Strings and as CharSequences. Any other type throws a
     * ClassCastException, which the catch in onBindViewHolder prints.
     */
    public ArrayList items;

    public CityFilterFragment2 listener;

    public RecentSearchAdapter(ArrayList items2, CityFilterFragment2 listener1) {
        this.items = items2;
        this.listener = listener1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ItemHolder extends RecyclerView.ViewHolder {

        public JdCustomTextView label;
        public AppCompatImageView icon;
        public RelativeLayout container;


        public ItemHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(ResourceIds.label);
            icon = itemView.findViewById(ResourceIds.icon);
            container = itemView.findViewById(ResourceIds.container);


        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemholder, final int position) {

        try {
            ItemHolder holder = (ItemHolder) itemholder;

            holder.label.setText((CharSequence) items.get(position));


            // Names are matched ignoring case. "Location" also counts as set when the city was
            // explicitly cleared, and "Most Used" counts as set when a minimum order quantity is
            // entered; every other name relies on isFilterSelected alone.
            if (((String) items.get(position)).equalsIgnoreCase("Location") && ((listener.selectedCity != null && listener.selectedCity.trim().length() > 0) || listener.cityCleared)) {

                holder.icon.setVisibility(View.VISIBLE);

            } else if (((String) items.get(position)).equalsIgnoreCase("Most Used") && ((listener.minOrderQty != null && listener.minOrderQty.trim().length() > 0) || listener.isFilterSelected((String) items.get(position)))) {
                holder.icon.setVisibility(View.VISIBLE);
            } else if (listener.isFilterSelected((String) items.get(position))) {
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.GONE);
            }


            // The current filter's row gets a white background and every other row gets #f0f5f8.
            if (listener.isCurrentFilter((String) items.get(position))) {
                holder.container.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                holder.container.setBackgroundColor(Color.parseColor("#f0f5f8"));
            }


            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged only schedules a rebind, and that rebind runs after
                    // selectFilter returns, so the rows are redrawn against the newly chosen
                    // filter.
                    notifyDataSetChanged();
                    listener.selectFilter((String) items.get(position), position);
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_recent_search_item, parent, false);
        return new ItemHolder(v);

    }


}
