/*
 * Feeds a banner carousel in which every position is a BannerImageHolder bound to one of the
 * section's items, with the section headline as image prefix. When there are several banners the
 * count is reported as Integer.MAX_VALUE and positions wrap onto the list.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import java.util.List;

public final class TabPagerAdapter extends RecyclerView.Adapter {
    public String imgPrefix;
    public List items;
    public TabItem listener;
    public String tabData = "tab_data";

    public Activity activity;

    public Fragment fragment;

    public TabPagerAdapter(Activity activity, HomeSection sectionData, Fragment fragment, TabItem listener) {
        super();

        this.activity = activity;

        this.items = sectionData.getItems();
        this.imgPrefix = sectionData.getHeadline();
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.bannerImageItem, parent, false);
        return new BannerImageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerImageHolder) {
            // With three banners, position 7 gives 7 % 3 = 1, the second banner. An empty list
            // reports zero items, so this never runs with size zero.
            int normalizedPosition = position % this.items.size();
            ((BannerImageHolder) holder).bindImage(this.activity, (ProductItem) this.items.get(normalizedPosition), this.imgPrefix, this.fragment, this.listener);
        }
    }

    @Override
    public int getItemCount() {
        // more than one banner scrolls endlessly
        if (this.items.size() <= 1) {
            return this.items.size();
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Each position gets its own view type, though all use the same layout and holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
