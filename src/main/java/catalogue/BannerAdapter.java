/*
 * Feeds one home section's banner items into a RecyclerView as an endlessly scrolling carousel.
 * getItemCount reports Integer.MAX_VALUE rows when there are two or more items. onBindViewHolder
 * maps each position back onto the list with a modulo and hands the item to
 * BannerViewHolder.bindBanner.
 */
package catalogue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.home.HomeSection;
import app.home.ProductItem;
import app.resources.LayoutIds;

import java.util.List;

public final class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String category;
    public Activity context;
    public List<ProductItem> items;
    public String tabDataKey = "tab_data";
    public Fragment fragment;

    /**
     * Every position is its own view type, so holders are not shared between positions.
     */
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * A null fragment or section throws at once. The section's headline is kept and later passed
     * to bindBanner as its image prefix.
     */
    public BannerAdapter(Activity activity, HomeSection homeSection, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.context = activity;
        Intrinsics.checkNotNull(homeSection);
        this.items = homeSection.getItems();
        this.category = homeSection.getHeadline();
        this.fragment = fragment;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof BannerViewHolder) {
            List<ProductItem> itemList = this.items;
            // A null list throws here; with 3 items, position 7 binds item 7 % 3 = 1.
            Intrinsics.checkNotNull(itemList);
            // Positions wrap around so the banners scroll endlessly
            int index = position % itemList.size();
            BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
            Activity activity = this.context;
            List<ProductItem> bannerItems = this.items;
            Intrinsics.checkNotNull(bannerItems);
            bannerViewHolder.bindBanner(activity, bannerItems.get(index), this.category, this.fragment);
        }
    }

    public int getItemCount() {
        List<ProductItem> itemList = this.items;
        // A single item gives exactly one row, so a lone banner does not repeat; a null list
        // throws.
        Intrinsics.checkNotNull(itemList);
        // More than one item reports Integer.MAX_VALUE rows for endless scrolling; an empty list
        // reports no rows.
        return itemList.size() <= 1 ? itemList.size() : Integer.MAX_VALUE;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_catalogue_banner, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return new BannerViewHolder(view);
    }
}
