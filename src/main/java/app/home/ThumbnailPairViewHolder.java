/*
 * Fills a one- or two-tile thumbnail row from a list of slider items; each tile shows an image and
 * two text lines and opens its item's link when tapped. With two or more items only the first two
 * are used and both tiles are shown; with exactly one, the second tile is hidden. Image URLs are
 * the section headline followed by the item's image path, and a null or blank path skips loading.
 * All exceptions are swallowed, so a failed bind leaves the views partly updated.
 */
package app.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;

import java.util.List;

import app.common.ImageLoader;
import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;
import kotlin.text.StringsKt;

public final class ThumbnailPairViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container1;
    public TextView title1;
    public TextView subtitle1;
    public ConstraintLayout container2;
    public ImageView image1;
    public ImageView image2;
    public TextView     title2;
    public TextView     subtitle2;

    public ThumbnailPairViewHolder(View view) {
        super(view);
        this.container1 = (ConstraintLayout) view.findViewById(ResourceIds.firstThumbnailContainer);
        this.container2 = (ConstraintLayout) view.findViewById(ResourceIds.secondThumbnailContainer);
        this.image1 = (ImageView) view.findViewById(ResourceIds.firstThumbnailImage);
        this.image2 = (ImageView) view.findViewById(ResourceIds.secondThumbnailImage);
        this.title1 = (TextView) view.findViewById(ResourceIds.firstThumbnailTitle);
        this.title2 = (TextView) view.findViewById(ResourceIds.secondThumbnailTitle);
        this.subtitle1 = (TextView) view.findViewById(ResourceIds.firstThumbnailSubtitle);
        this.subtitle2 = (TextView) view.findViewById(ResourceIds.secondThumbnailSubtitle);
    }

    /**
     * An empty list goes to the single-tile branch, which shows the first tile and hides the
     * second before get(0) throws; the outer catch then leaves the first tile with its earlier
     * image and text.
     */
    public void bind(final Activity activity, final List<SliderItem> thumbnail, HomeSection section) {
        try {
            // A list of three items still shows only two tiles; items after index 1 are ignored.
            if (thumbnail.size() > 1) {
                container1.setVisibility(View.VISIBLE);

                container2.setVisibility(View.VISIBLE);
                
                // Load first image
                if (thumbnail.get(0).getImg() != null) {
                    // The trimmed copy only decides whether to load; the URL is built from the
                    // untrimmed path.
                    String trim1 = StringsKt.trim(thumbnail.get(0).getImg()).toString();
                    if (trim1.length() > 0) {
                        // When the path is blank, no load runs and the view keeps the image it
                        // already had.
                        ImageLoader.getInstance().loadImageByType(image1,
                            section.getHeadline() + thumbnail.get(0).getImg(), 0, 0,
                            ImageLoader.counter, 0, Priority.NORMAL);
                    }
                }
                
                // Load second image
                if (thumbnail.get(1).getImg() != null) {
                    String trim2 = StringsKt.trim(thumbnail.get(1).getImg()).toString();
                    if (trim2.length() > 0) {
                        ImageLoader.getInstance().loadImageByType(image2,
                            section.getHeadline() + thumbnail.get(1).getImg(), 0, 0,
                            ImageLoader.counter, 0, Priority.NORMAL);
                    }
                }

                // Set text for both
                title1.setText(thumbnail.get(0).getNode1());

                // Each tile takes node1 as its title and node2 as its subtitle.
                subtitle1.setText(thumbnail.get(0).getNode2());

                title2.setText(thumbnail.get(1).getNode1());

                subtitle2.setText(thumbnail.get(1).getNode2());

                // Click listeners
                // The lambda captures the list, so the link is read at click time. Any failure
                // while opening it is dropped and the click does nothing.
                container1.setOnClickListener(v -> {
                    try {
                        DeepLinkHandler.getInstance().openUrl(activity, thumbnail.get(0).getLink(), null);
                    } catch (Exception e) {
                    }
                });

                container2.setOnClickListener(v -> {
                    try {
                        DeepLinkHandler.getInstance().openUrl(activity, thumbnail.get(1).getLink(), null);
                    } catch (Exception e) {
                    }
                });

            } else {
                // Single thumbnail
                container1.setVisibility(View.VISIBLE);

                // GONE takes the second tile out of layout, so it also stops receiving taps even
                // though a listener from an earlier bind stays attached.
                container2.setVisibility(View.GONE);

                if (thumbnail.get(0).getImg() != null) {
                    String trim3 = StringsKt.trim(thumbnail.get(0).getImg()).toString();
                    if (trim3.length() > 0) {
                        ImageLoader.getInstance().loadImageByType(image1,
                            section.getHeadline() + thumbnail.get(0).getImg(), 0, 0,
                            ImageLoader.counter, 0, Priority.NORMAL);
                    }
                }

                title1.setText(thumbnail.get(0).getNode1());

                subtitle1.setText(thumbnail.get(0).getNode2());

                // Only the first tile gets a listener in this branch, and it reads the link when
                // tapped.
                container1.setOnClickListener(v -> {
                    try {
                        DeepLinkHandler.getInstance().openUrl(activity, thumbnail.get(0).getLink(), null);
                    } catch (Exception e) {
                    }
                });
            }
        } catch (Exception e) {
        }
    }
}
