/*
 * Shows device images in a GridLayoutManager grid, with an optional loading footer that spans the
 * full row. The constructor creates a span lookup that delegates to getSpanSizeAt and installs it
 * on the layout manager. Binding gives flagged items a small icon tile. Other items get a
 * thumbnail loaded from MediaStore, a third of the screen wide, with a highlighted background and
 * overlay when selected. A thumbnail click tells ItemListener the item's content URI and its
 * opposite selection state; the adapter changes no selection itself.
 */
package app.leads;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter {

    private ArrayList<GalleryItem> items = new ArrayList<>();
    private boolean showingFooter = false;
    /**
     * Delegates to getSpanSizeAt, so span sizes always follow the current item count.
     */
    GridLayoutManager.SpanSizeLookup spanSizeLookup;


    private Activity activity;
    private LayoutInflater inflater;
    private int itemWidth, itemHeight;
    private DisplayMetrics displayMetrics;
    private GridLayoutManager layoutManager;
    private ItemListener listener;

    public interface ItemListener {
        /**
         * selected is the state the click asks for: true for an unselected item, false for a
         * selected one.
         */
        void onItemSelected(int position, String path, Boolean selected);
    }

    public GalleryAdapter(Activity activity, GridLayoutManager layoutManager, ArrayList<GalleryItem> items, ItemListener listener) {
        spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getSpanSizeAt(position);
            }
        };
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.layoutManager = layoutManager;
        this.items = items;
        displayMetrics = activity.getResources().getDisplayMetrics();
        // Three square tiles per screen width, so a 1080 px wide screen gives 360 x 360 px
        // thumbnails.
        itemWidth = displayMetrics.widthPixels / 3;
        itemHeight = itemWidth;
        this.listener = listener;
        // Must run after layoutManager and spanSizeLookup are assigned, because it installs that
        // lookup on that manager.
        applySpanLookup();
    }

    @Override
    public int getItemCount() {
        // The footer, when shown, is one extra row after the last item.
        return showingFooter ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the items are the footer (type 2); everything else is an image (type 1).
        if (showingFooter && position >= items.size()) {
            return 2;
        }
        return 1;
    }

    public void setShowingFooter(boolean showingFooter) {
        // Only the flag changes here; the adapter issues no notify call for the added or removed
        // footer row.
        this.showingFooter = showingFooter;
    }

    public int getSpanSizeAt(int position) {
        if (isFooter(position)) {
            // The footer fills the whole row, for example 3 spans in a 3-column grid, while every
            // image takes 1 span.
            return layoutManager.getSpanCount();
        }
        return 1;
    }

    private boolean isFooter(int position) {
        // Does not check showingFooter; positions at or past items.size() exist only while the
        // footer is counted.
        return position >= items.size();
    }

    public void applySpanLookup() {
        layoutManager.setSpanSizeLookup(spanSizeLookup);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        } else if (holder instanceof ImageViewHolder) {
            final ImageViewHolder imageViewHolder = ((ImageViewHolder) holder);
            final GalleryItem item = items.get(position);

            // Reset on every bind so that a recycled holder does not keep a fallback badge from an
            // earlier failed load.
            imageViewHolder.selectionBadge.setVisibility(View.GONE);

            // Keeps the holder's listener pointing at the row it now shows.
            imageViewHolder.getClickListener().setPosition(position);
            // Flagged items show a 30 dp centred tile icon on the flagged background colour. Their
            // selection state is not drawn.
            if (item.isFlagged()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageViewHolder.thumbnail.getLayoutParams();
                params.height = (int) (30 * activity.getResources().getDisplayMetrics().density);
                params.width = (int) (30 * activity.getResources().getDisplayMetrics().density);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageViewHolder.thumbnail.setLayoutParams(params);
                Glide.with(activity).load(DrawableIds.tileIcon).fitCenter().into(imageViewHolder.thumbnail);
                imageViewHolder.overlay.setVisibility(View.GONE);
                imageViewHolder.getContainer().setBackgroundColor((activity.getResources().getColor(DrawableResIds.flaggedBackground)));
                imageViewHolder.thumbnail.setVisibility(View.VISIBLE);

            } else {

                // Restores the full tile size, since a recycled holder may still have the 30 dp
                // params from a flagged item. The badge gets the same params object, so it covers
                // the same area.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageViewHolder.thumbnail.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;

                imageViewHolder.thumbnail.setLayoutParams(params);
                imageViewHolder.selectionBadge.setLayoutParams(params);

                // The item's path is appended as the last segment of the external images content
                // URI. Caching is disabled, so each bind fetches the image again.
                Glide.with(activity).load(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, items.get(position).getPath()))
                        .override(itemWidth, itemHeight)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // When the load fails, the fallback badge takes the thumbnail's
                                // place. Returning false leaves Glide's own error handling in
                                // place.
                                imageViewHolder.selectionBadge.setVisibility(View.VISIBLE);
                                imageViewHolder.thumbnail.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // When the load succeeds, the thumbnail is shown and the badge
                                // hidden again, in case this holder had failed before.
                                imageViewHolder.selectionBadge.setVisibility(View.GONE);
                                imageViewHolder.thumbnail.setVisibility(View.VISIBLE);

                                return false;
                            }
                        })
                        .into(imageViewHolder.thumbnail);


                // A selected item gets the selected background and the overlay. An unselected one
                // clears both, so a recycled holder does not keep another item's highlight.
                if (item.isSelected()) {
                    imageViewHolder.getContainer().setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.selectedBackground));
                    imageViewHolder.overlay.setVisibility(View.VISIBLE);
                } else {
                    imageViewHolder.getContainer().setBackgroundDrawable(null);
                    imageViewHolder.overlay.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflater.inflate(LayoutIds.galleryImageItem, parent, false);
            return new ImageViewHolder(view, new ItemClickListener());
        } else if (viewType == 2) {
            // The footer is inflated from the parent's context, while image rows use the inflater
            // created from the activity.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.loadingFooter, parent, false);
            return new ProgressViewHolder(view);
        }
        // Only types 1 and 2 are produced by getItemViewType.
        return null;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {


        private ImageView thumbnail;
        private RelativeLayout container;
        private ImageView selectionBadge;
        private ImageView overlay;
        private ItemClickListener clickListener;

        public ImageViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(ResourceIds.thumbnail);
            selectionBadge = (ImageView) itemView.findViewById(ResourceIds.fallbackImage);
            overlay = (ImageView) itemView.findViewById(ResourceIds.selectedOverlay);
            container = (RelativeLayout) itemView.findViewById(ResourceIds.itemContainer);

            this.clickListener = clickListener;

            // Only the thumbnail receives clicks. A flagged tile's thumbnail also reports a
            // selection toggle.
            thumbnail.setOnClickListener(this.clickListener);
        }

        public ItemClickListener getClickListener() {
            return clickListener;
        }

        public RelativeLayout getContainer() {
            return container;
        }
    }
    /**
     * Static because it touches no adapter state; binding only makes its progress bar
     * indeterminate.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(ResourceIds.progressBar);
        }
    }

    public class ItemClickListener implements View.OnClickListener {

        /**
         * -1 until the first bind, which keeps clicks from reaching the item list before a
         * position is known.
         */
        private int position = -1;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            if (position >= 0) {
                // A selected item is reported as deselected and vice versa
                if (getItems().get(position).isSelected()) {
                    // The URI string is rebuilt here the same way onBindViewHolder builds the load
                    // URI, for example the external images URI with the item's path appended.
                    getListener().onItemSelected(position, (Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getItems().get(position).getPath())).toString(), false);
                } else {
                    getListener().onItemSelected(position, (Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getItems().get(position).getPath())).toString(), true);
                }
            }

        }
    }


    private ItemListener getListener() {
        return listener;
    }

    private ArrayList<GalleryItem> getItems() {
        return items;
    }
}
