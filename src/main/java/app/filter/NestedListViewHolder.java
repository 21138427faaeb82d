/*
 * Holds a nested RecyclerView and its container, found by the same ids ListingViewHolder2 uses,
 * plus the page source and index passed by its creator; it has no binding logic.
 */
package app.filter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public class NestedListViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView subList;
    public LinearLayout subListContainer;

    public String pageSource;
    public int index;

    public NestedListViewHolder(View v, String pageSource, int index) {
        super(v);
        this.index = index;
        this.pageSource = pageSource;
        subList = v.findViewById(ResourceIds.l0);
        subListContainer = v.findViewById(ResourceIds.r6);
    }
}
