/*
 * Shows one row for each entry in the card's item list. Each row inflates the styled-text layout,
 * and its holder is given the activity, its own entry and the whole card to bind.
 */
package app.leadlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.notifications.CardItem;
import app.resources.LayoutIds;

/**
 * The styled text lines of a lead card, one StyledTextHolder each.
 */
public class PageActions extends RecyclerView.Adapter<StyledTextHolder> {
    public Activity activity;
    public CardItem card;

    public PageActions(Activity activity, CardItem card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public StyledTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_lead_styled_text, parent, false);
        return new StyledTextHolder(view);
    }

    @Override
    public void onBindViewHolder(StyledTextHolder holder, int position) {
        // The position indexes card.getItems() directly; getItemCount keeps it below the list's
        // size.
        holder.bind(activity, card.getItems().get(position), card);
    }

    @Override
    public int getItemCount() {
        // A card whose item list is null shows no rows instead of failing.
        return card.getItems() == null ? 0 : card.getItems().size();
    }
}
