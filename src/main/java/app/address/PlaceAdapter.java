/*
 * Feeds place suggestions to a RecyclerView, one PlaceViewHolder per item, and a tap on a row asks
 * the search sheet for that place's details. keyword and source pass unchanged into every bind.
 * setItems only swaps the list reference. The RecyclerView learns of the new list only through a
 * notify call, which this class does not make.
 */
package app.address;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList items;
    public String keyword;
    public String source;
    public AddressSearchSheet fragment;

    public PlaceAdapter(Activity activity, ArrayList items, String keyword, String source, AddressSearchSheet fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.activity = activity;
        this.items = items;
        this.keyword = keyword;
        this.source = source;
        this.fragment = fragment;
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both yield zero rows.
        if (items != null) {
            Intrinsics.checkNotNull(items);
            if (items.size() > 0) {
                Intrinsics.checkNotNull(items);
                return items.size();
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof PlaceViewHolder) {
            PlaceViewHolder placeHolder = (PlaceViewHolder) holder;
            Activity activity = this.activity;
            Intrinsics.checkNotNull(items);
            // The raw list element is cast to PlaceItem, so any other element type throws
            // ClassCastException here.
            placeHolder.bind(activity, (PlaceItem) items.get(position), keyword, source, fragment);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing the parent with attach set to false lets the parent's layout params apply, while
        // RecyclerView itself attaches the view.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.placeListItem, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
        return new PlaceViewHolder(itemView);
    }
}
