/*
 * Feeds the lead list by giving every position its own view type, so onCreateViewHolder can find
 * the item by index and bind it once, while onBindViewHolder does nothing. Each item becomes a
 * banner, Q&A, text or empty row, judged by which of its parts is non-null.
 */
package app.leadlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.notifications.ListItem;

import java.util.ArrayList;

public final class LeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the list passed to the constructor; the adapter reads that list directly.
     */
    public ArrayList<ListItem> items = new ArrayList<>();
    public Activity activity;
    /**
     * These codes are only compared inside onCreateViewHolder and are never returned as view
     * types.
     */
    public final int TYPE_CARD = 35;
    public final int TYPE_QA = 36;
    public final int TYPE_OTHER = 37;
    public final int TYPE_TEXT = 38;

    public LeadAdapter(Activity activity, ArrayList<ListItem> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is the view type, so in onCreateViewHolder viewType 2 means items.get(2). A
        // recycled holder only comes back at its own position, and since binding happens at
        // creation it keeps the content it was first built with.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both branches are empty, so a data change at an existing position does not refresh its
        // row.
        if (holder instanceof ItemBannerHolder) {
            // holders are bound in onCreateViewHolder
        } else if (holder instanceof QaHolder) {
            // holders are bound in onCreateViewHolder
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Stays -1 when card, qa and text are all null, which falls through to the empty layout.
        int type = -1;
        // The checks run in this order, so an item with both a card and a qa becomes a banner row.
        if (items.get(viewType).getCard() != null)
            type = TYPE_CARD;
        else if (items.get(viewType).getQa() != null)
            type = TYPE_QA;
        else if (items.get(viewType).getText() != null)
            type = TYPE_TEXT;

        if (type == TYPE_CARD) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_lead_banner, parent, false);
            viewHolder = new ItemBannerHolder(view);
            ((ItemBannerHolder) viewHolder).bind(activity, items.get(viewType).getCard());
        } else if (type == TYPE_QA) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_lead_qa, parent, false);
            viewHolder = new QaHolder(view);
            ((QaHolder) viewHolder).bind(activity, items.get(viewType).getQa());
        } else if (type == TYPE_TEXT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_lead_text, parent, false);
            viewHolder = new TextHolder(view);
            ((TextHolder) viewHolder).bindText(activity, items.get(viewType).getText());
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_empty, parent, false);
            viewHolder = new EmptyViewHolder(view);
        }
        return viewHolder;


    }

    /**
     * Placeholder holder for items with no usable part; it binds nothing.
     */
    public static final class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


}
