/*
 * Holds the views of one home section row and fills them from a HomeSection: the title, a
 * three-column grid of its items and an optional view-all arrow. The constructor looks up views,
 * computes paddings from the screen size and attaches the grid layout manager once. bind is then
 * called each time the row shows a section. bind reuses the current ProductRowAdapter when the
 * item list is the same object, and otherwise builds a new one.
 */
package app.home;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;

import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;

/**
 * RecyclerView ViewHolder for a home section: title, item grid and view-all link
 */
public class SectionViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView, moreLabel;
    public RecyclerView itemsView;
    public RelativeLayout viewAllContainer;
    public AppCompatImageView arrowIcon;
    public int horizontalPadding;
    public int paddingSmall;

    public SectionViewHolder(View view, Activity activity) {
        super(view);
        titleView = (TextView) view.findViewById(ResourceIds.tv_section_title);
        moreLabel = (TextView) view.findViewById(ResourceIds.tv_view_all_label);
        viewAllContainer = (RelativeLayout) view.findViewById(ResourceIds.rl_view_all_container);
        itemsView = (RecyclerView) view.findViewById(ResourceIds.rv_section_items);
        arrowIcon = (AppCompatImageView) view.findViewById(ResourceIds.iv_view_all_arrow);

        // The arrow's left padding is half the screen width minus 26dp. At 1080 px and density 3
        // that is 540 - 78 = 462 px, and paddingSmall is 10dp, or 30 px.
        final int screenWidth = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        int arrowSize = screenWidth / 2;
        horizontalPadding = arrowSize - (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 26);
        paddingSmall = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 10);
        // Three columns match the third-of-screen cell width that ProductRowAdapter computes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        itemsView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Binds section data to the view
     */
    public void bind(Activity activity, HomeSection sectionData, TabItem clickListener) {
        try {
            titleView.setText(sectionData.getTitle());
            // A new adapter is made when the holder is bound to another section's items. A
            // later bind of the same section just refreshes it.
            if (itemsView.getAdapter() == null || ((ProductRowAdapter) itemsView.getAdapter()).items != sectionData.getItems()) {
                // When an adapter is reused instead, it keeps the activity and click listener it
                // was first built with.
                final ProductRowAdapter adapter = new ProductRowAdapter(activity, sectionData, clickListener);
                itemsView.setAdapter(adapter);
            } else {
                itemsView.getAdapter().notifyDataSetChanged();
            }

            // Turns off nested scrolling so the grid does not scroll on its own inside the outer
            // list.
            itemsView.setNestedScrollingEnabled(false);
            // The arrow shows only when the link is non-null and not blank after trimming;
            // moreLabel is hidden in both branches.
            if (sectionData.getViewAll() != null && sectionData.getViewAll().getLink() != null &&
                    sectionData.getViewAll().getLink().trim().length() > 0) {
                moreLabel.setVisibility(View.GONE);
                try {
                    // The large left padding pushes the arrow's image toward the right edge of its
                    // view.
                    arrowIcon.setPadding(horizontalPadding, paddingSmall, paddingSmall, paddingSmall);
                } catch (Exception e) {
                }
                arrowIcon.setVisibility(View.VISIBLE);
                viewAllContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The action is "ctid_28_viewall_" followed by the view-all ctitle
                            // value, under the listener's label when there is one.
                            if (clickListener != null)
                                DeepLinkHandler.getInstance().trackClick("hmpge_" + clickListener.getLabel(), "ctid_" + 28 + "_viewall_" + sectionData.getViewAll().getCtitle());
                            else
                                DeepLinkHandler.getInstance().trackClick("hmpge_", "ctid_" + 28 + "_viewall_" + sectionData.getViewAll().getCtitle());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // No item is passed here, unlike a grid cell click.
                            DeepLinkHandler.getInstance().openUrl(activity, sectionData.getViewAll().getLink(), null);
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                moreLabel.setVisibility(View.GONE);
                arrowIcon.setVisibility(View.GONE);
                // Clearing the listener keeps a recycled holder from opening the previous
                // section's link.
                viewAllContainer.setOnClickListener(null);
            }

        } catch (Exception e) {
        }
    }
}
