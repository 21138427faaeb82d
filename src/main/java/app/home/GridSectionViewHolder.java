/*
 * Binds one home-feed section as a titled three-column grid of its items, with an optional arrow
 * that opens the section's "view all" link. The constructor looks up the child views once and
 * computes the arrow padding from the screen metrics. bind then sets the title, attaches a fresh
 * grid adapter, and shows the arrow only when the link is non-blank. Any exception during bind is
 * swallowed, leaving the views as far as they got.
 */
package app.home;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;

import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;

public final class GridSectionViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public TextView     moreLabel;
    public AppCompatImageView arrowButton;
    public TextView     title;
    public LinearLayout container;
    public RelativeLayout footer;
    /**
     * Left padding for the arrow in pixels: half the screen width minus 26 dp, e.g. 1080 px wide
     * at density 3 gives 540 - 78 = 462.
     */
    public int paddingStart;
    /**
     * 10 dp in pixels, e.g. 30 at density 3; used for the arrow's top, right and bottom padding.
     */
    public int paddingVertical;

    public GridSectionViewHolder(View view) {
        super(view);
        this.container = (LinearLayout) view.findViewById(ResourceIds.sectionContainer);
        this.recyclerView = (RecyclerView) view.findViewById(ResourceIds.gridList);
        this.title = (TextView) view.findViewById(ResourceIds.gridTitle);
        this.moreLabel = (TextView) view.findViewById(ResourceIds.gridViewAllText);
        this.footer = (RelativeLayout) view.findViewById(ResourceIds.gridViewAllLayout);
        this.arrowButton = (AppCompatImageView) view.findViewById(ResourceIds.gridViewAllArrow);
        this.paddingStart = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels / 2;
        this.paddingStart -= (int) (26 *
                Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        this.paddingVertical = (int) (10 *
                Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
    }

    public void bind(final Activity activity, final HomeSection gridItem, TabItem tabItem) {
        try {
            title.setText(gridItem.getTitle());
            
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            recyclerView.setLayoutManager(layoutManager);
            
            // A new adapter is built on each bind, so a recycled holder never shows items from the
            // section it held before.
            TabListAdapter gridItemAdapter = new TabListAdapter(activity, gridItem);
            recyclerView.setAdapter(gridItemAdapter);
            
            // The arrow is shown only when the section has a non-blank "view all" link
            if (gridItem.getViewAll() != null && gridItem.getViewAll().getLink() != null) {
                String link = gridItem.getViewAll().getLink();
                
                if (link.trim().length() > 0) {
                    // The text label is hidden on this path as well as on the fallback path, so
                    // the arrow is the only "view all" control shown.
                    moreLabel.setVisibility(View.GONE);
                    
                    try {
                        arrowButton.setPadding(this.paddingStart, this.paddingVertical, this.paddingVertical, this.paddingVertical);
                    } catch (Exception e) {
                    }
                    
                    arrowButton.setVisibility(View.VISIBLE);
                    
                    // The listener reads the link again at click time; failures while opening it
                    // are dropped.
                    arrowButton.setOnClickListener(v -> {
                        try {
                            DeepLinkHandler.getInstance().openUrl(activity, gridItem.getViewAll().getLink(), null);
                        } catch (Exception e) {
                        }
                    });
                    // Returning here skips the fallback below, which would hide the arrow again.
                    return;
                }
            }
            
            moreLabel.setVisibility(View.GONE);
            
            arrowButton.setVisibility(View.GONE);
            
        } catch (Exception e) {
        }
    }
}
