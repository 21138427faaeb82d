/*
 * Binds one home-section row: its title, a horizontal banner list backed by a new BannerAdapter,
 * and an optional "view all" thumbnail. When the section has a non-blank view-all link, tapping
 * the click area opens that link through DeepLinkHandler. The constructor works out the thumbnail
 * padding once from the screen metrics. bind runs again each time the holder is reused, so it sets
 * or clears every view it touches.
 */
package app.home;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public RecyclerView innerList;
    public TextView titleView;
    public TextView subtitleView;
    public AppCompatImageView thumbnail;
    public RelativeLayout clickArea;

    /**
     * Left padding for the thumbnail: half the screen width minus 26 dp. Example: a 1080 px wide
     * screen at density 3 gives 540 - 78 = 462 px.
     */
    public int maxWidth;
    /**
     * 10 dp in pixels, for example 30 px at density 3; used for the other three sides.
     */
    public int padding;

    public BannerViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(ResourceIds.bannerContainer);
        innerList = itemView.findViewById(ResourceIds.bannerList);
        titleView = itemView.findViewById(ResourceIds.bannerTitle);
        subtitleView = itemView.findViewById(ResourceIds.bannerSubtitle);
        clickArea = itemView.findViewById(ResourceIds.bannerClickArea);
        thumbnail = itemView.findViewById(ResourceIds.bannerThumbnail);

        maxWidth = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels / 2;
        maxWidth -= (int) (26 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        padding = (int) (10 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);

    }

    /**
     * Creates a fresh layout manager and adapter on every bind. Exceptions are swallowed, so a
     * failure partway through leaves the views that were already set as they are.
     */
    public void bind(Activity activity, HomeSection data, TabItem objDimen) {
        try {
            titleView.setText(data.getTitle());

            LinearLayoutManager horizontalLayoutManager
                    = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            innerList.setLayoutManager(horizontalLayoutManager);
            BannerAdapter adapter = new BannerAdapter(activity, data, objDimen);
            innerList.setAdapter(adapter);

            // The view-all link must be present and non-blank after trimming to show the
            // thumbnail.
            if (data.getViewAll() != null && data.getViewAll().getLink() != null && data.getViewAll().getLink().trim().length() > 0) {
                subtitleView.setVisibility(View.GONE);
                try {
                    // The large left padding squeezes the image into the right-hand part of the
                    // thumbnail view.
                    thumbnail.setPadding(maxWidth, padding, padding, padding);
                } catch (Exception e) {
                    // nothing
                }
                thumbnail.setVisibility(View.VISIBLE);


                // The link is read again from data when the tap happens, not captured during bind.
                clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            DeepLinkHandler.getInstance().openUrl(activity, data.getViewAll().getLink(), null);
                        } catch (Exception ex) {
                            // nothing
                        }
                    }
                });
            } else {
                // A recycled holder may still hold a listener from an earlier row. This branch
                // hides the thumbnail and clears that listener.
                subtitleView.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);
                clickArea.setOnClickListener(null);
            }

        } catch (Exception ex) {
            // ignored safely
        }
    }
}
