/*
 * Shows a section's tiles, with every position bound through ThumbnailViewHolder. The constructor
 * copies the section's item list and headline. The list must be non-null there, because size() is
 * called on it. getItemCount reports every item.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import java.util.List;

/**
 * Adapter for tab tiles. Each position passes one product item, the headline as image base and the
 * position to ThumbnailViewHolder.bindImage.
 */
public final class TabListAdapter extends RecyclerView.Adapter {
    public HomeSection tabData;
    public Activity activity;
    public List<ProductItem> items;
    public String imageBaseUrl;
    public int maxItems;

    public TabListAdapter(Activity activity, HomeSection tabListData) {
        tabData = new HomeSection();
        this.activity = activity;
        this.tabData = tabListData;
        this.items = tabListData.getItems();
        imageBaseUrl = tabListData.getHeadline();
        maxItems = items.size();
        if (maxItems > 4) {
            maxItems = 4;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {
        if (holder instanceof ThumbnailViewHolder)
         {
            ThumbnailViewHolder tabHolder = (ThumbnailViewHolder) holder;
            ProductItem listitemData = null;
            // items is a public field and is checked again here. If it is null, a null item is
            // passed to bindImage.
            if (this.items != null) {
                listitemData = this.items.get(position);
            }
            tabHolder.bindImage(activity, listitemData, this.imageBaseUrl, position);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type inflates the same tile layout.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.tabItem,
         viewGroup, false);
        return new ThumbnailViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
