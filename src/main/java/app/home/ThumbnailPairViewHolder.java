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
     * Shows one or two thumbnails from the list. Only the first two entries are read; a longer
     * list shows the same as a two-entry list. An empty list throws on get(0) and is swallowed by
     * the outer catch, leaving the views as they were.
     */
    public void bind(final Activity activity, final List<SliderItem> thumbnail, HomeSection section) {
        try {
            // Both containers are made visible here because a recycled holder may have had the
            // second one hidden by an earlier single-item bind.
            if (thumbnail.size() > 1) {
                View view = this.container1;
                view.setVisibility(View.VISIBLE);

                View view2 = this.container2;
                view2.setVisibility(View.VISIBLE);
                
                // Load first image
                if (thumbnail.get(0).getImg() != null) {
                    // A blank or whitespace-only path skips the load, so the view keeps whatever
                    // image a previous bind left in it.
                    String trim1 = StringsKt.trim(thumbnail.get(0).getImg()).toString();
                    if (trim1.length() > 0) {
                        ImageLoader instance1 = ImageLoader.getInstance();
                        ImageView imageView = this.image1;
                        instance1.loadImageByType(imageView,
                            section.getHeadline() + thumbnail.get(0).getImg(), 0, 0,
                            ImageLoader.counter, 0, Priority.NORMAL);
                    }
                }
                
                // Load second image
                if (thumbnail.get(1).getImg() != null) {
                    String trim2 = StringsKt.trim(thumbnail.get(1).getImg()).toString();
                    if (trim2.length() > 0) {
                        ImageLoader instance2 = ImageLoader.getInstance();
                        ImageView imageView2 = this.image2;
                        instance2.loadImageByType(imageView2,
                            section.getHeadline() + thumbnail.get(1).getImg(), 0, 0,
                            ImageLoader.counter, 0, Priority.NORMAL);
                    }
                }

                // Set text for both
                TextView textView = this.title1;
                textView.setText(thumbnail.get(0).getNode1());

                TextView textView2 = this.subtitle1;
                textView2.setText(thumbnail.get(0).getNode2());

                TextView textView3 = this.title2;
                textView3.setText(thumbnail.get(1).getNode1());

                TextView textView4 = this.subtitle2;
                textView4.setText(thumbnail.get(1).getNode2());

                // Click listeners
                View view3 = this.container1;
                // The lambda captures the list, so the link is read at click time. Any failure
                // while opening it is dropped and the click does nothing.
                view3.setOnClickListener(view4 -> {
                    try {
                        DeepLinkHandler.getInstance().openUrl(activity, thumbnail.get(0).getLink(), null);
                    } catch (Exception e) {
                    }
                });

                View view5 = this.container2;
                view5.setOnClickListener(view6 -> {
                    try {
                        DeepLinkHandler.getInstance().openUrl(activity, thumbnail.get(1).getLink(), null);
                    } catch (Exception e) {
                    }
                });

            } else {
                // Single thumbnail
                View view7 = this.container1;
                view7.setVisibility(View.VISIBLE);

                View view8 = this.container2;
                // GONE rather than INVISIBLE lets the first thumbnail take the space the second
                // one would use.
                view8.setVisibility(View.GONE);

                if (thumbnail.get(0).getImg() != null) {
                    String trim3 = StringsKt.trim(thumbnail.get(0).getImg()).toString();
                    if (trim3.length() > 0) {
                        ImageLoader instance3 = ImageLoader.getInstance();
                        ImageView imageView3 = this.image1;
                        instance3.loadImageByType(imageView3,
                            section.getHeadline() + thumbnail.get(0).getImg(), 0, 0,
                            ImageLoader.counter, 0, Priority.NORMAL);
                    }
                }

                TextView textView5 = this.title1;
                textView5.setText(thumbnail.get(0).getNode1());

                TextView textView6 = this.subtitle1;
                textView6.setText(thumbnail.get(0).getNode2());

                View view9 = this.container1;
                // Only the first container gets a listener in this branch. The second container
                // keeps any earlier listener, but it is hidden.
                view9.setOnClickListener(view10 -> {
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
