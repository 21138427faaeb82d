/*
 * Shows the user's photo albums in a RecyclerView, one card per SelectionData entry. Row 0 is a
 * fixed tile with a small centred icon and no album info. Every other row loads its album's first
 * image from MediaStore with Glide and shows the album's name and photo count. Each view holder
 * owns one AlbumClickListener, and every bind updates that listener's position. A click then goes
 * to the hosting Gallery activity: row 0 requests a camera capture, row 1 opens all photos, and
 * any later row opens that album's folder.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.profile.Gallery;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter {

    private boolean loaded = false;

    private ArrayList<SelectionData> items = new ArrayList<>();

    private Activity activity;

    /**
     * Cached at construction, so a rotation or display change does not update the tile size of
     * this adapter.
     */
    private DisplayMetrics displayMetrics;
    private int itemWidth, itemHeight;

    public AlbumAdapter(Activity activity, ArrayList<SelectionData> items) {
        this.activity = activity;
        this.items = items;
        displayMetrics = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics();
        // Tiles are square and half the screen width in pixels, so a 1080 px wide screen gives 540
        // x 540 thumbnails.
        itemWidth = displayMetrics.widthPixels / 2;
        itemHeight = itemWidth;
    }


    @Override
    public int getItemCount() {
        return  items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The only view type, and it matches the check in onCreateViewHolder; any other value
        // would make that method return null.
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof AlbumViewHolder) {
            final AlbumViewHolder albumViewHolder = ((AlbumViewHolder) holder);
            final SelectionData item = items.get(position);

            // Row 0 shrinks the thumbnail to 30 dp, centres it and hides the overlay and info
            // container. At density 3.0 this gives 90 x 90 px.
            if (position == 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) albumViewHolder.thumbnail.getLayoutParams();
                params.height = (int) (30 * activity.getResources().getDisplayMetrics().density);
                params.width = (int) (30 * activity.getResources().getDisplayMetrics().density);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                albumViewHolder.thumbnail.setLayoutParams(params);

                albumViewHolder.overlay.setVisibility(View.GONE);
                albumViewHolder.container.setVisibility(View.GONE);

                Glide.with(activity).load(DrawableIds.tileIcon).fitCenter().into(albumViewHolder.thumbnail);
                albumViewHolder.thumbnail.setVisibility(View.VISIBLE);


            } else {

                // Album rows reset the thumbnail to the full tile size, because a recycled holder
                // may still carry the 30 dp size from row 0. The overlay gets the same params
                // object, so it covers the same area.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) albumViewHolder.thumbnail.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;

                albumViewHolder.thumbnail.setLayoutParams(params);
                albumViewHolder.overlay.setLayoutParams(params);

                albumViewHolder.overlay.setVisibility(View.GONE);
                albumViewHolder.container.setVisibility(View.VISIBLE);

               // The album's first entry is cast to String and appended as the last path segment
               // of the external images content URI, so every album row needs at least one entry.
               // Disk and memory caching are both off, so each bind reloads the image from
               // MediaStore.
               Glide.with(Justdialb2bApplication.getInstance()).load(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (String) item.getItems().get(0)))
                        .override(itemWidth, itemHeight)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On a failed load the overlay (the fallback image) replaces the
                                // thumbnail. Returning false lets Glide still apply its own error
                                // handling to the target.
                                albumViewHolder.overlay.setVisibility(View.VISIBLE);
                                albumViewHolder.thumbnail.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // A successful load undoes any fallback state that a recycled
                                // holder kept from an earlier failure.
                                albumViewHolder.overlay.setVisibility(View.GONE);
                                albumViewHolder.thumbnail.setVisibility(View.VISIBLE);
                                return false;
                            }
                        })
                        .into(albumViewHolder.thumbnail);

                // Shows how many entries the album holds, for example "12" for twelve photos.
                albumViewHolder.countText.setText("" + item.getItems().size());
                albumViewHolder.titleText.setText(item.getName());
            }
            // Holders are recycled, so the shared listener must learn the current row on every
            // bind or a click would act on a stale position.
            albumViewHolder.getClickListener().setPosition(position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.albumItem, parent, false);
            // Each holder gets its own listener instance, so positions set during binding do not
            // leak between rows.
            return new AlbumViewHolder(view, new AlbumClickListener());
        }
        return null;
    }


    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        private ImageView thumbnail;
        private ImageView overlay;
        private TextView countText;
        private TextView titleText;
        private RelativeLayout container;
        private AlbumClickListener clickListener;

        public AlbumViewHolder(View itemView, AlbumClickListener clickListener) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(ResourceIds.thumbnail);
            overlay = (ImageView) itemView.findViewById(ResourceIds.fallbackImage);
            countText = (TextView) itemView.findViewById(ResourceIds.countText);
            titleText = (TextView) itemView.findViewById(ResourceIds.titleText);
            container = (RelativeLayout) itemView.findViewById(ResourceIds.infoContainer);
            cardView = (CardView) itemView.findViewById(ResourceIds.albumCard);
            this.clickListener = clickListener;
            // The whole card is the click target, not just the thumbnail.
            cardView.setOnClickListener(this.clickListener);

        }

        public AlbumClickListener getClickListener() {
            return clickListener;
        }


    }

    public class AlbumClickListener implements View.OnClickListener {

        /**
         * Stays -1 until the first bind; onClick ignores clicks while the position is negative.
         */
        private int position = -1;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (position >= 0) {
                // Row 1 is drawn like an ordinary album by onBindViewHolder, but clicking it calls
                // openAllPhotos instead of openFolder.
                if (position == 0) {
                    ((Gallery) getActivity()).requestCameraCapture();
                } else if (position == 1) {
                    ((Gallery) getActivity()).openAllPhotos();
                } else {
                    // Folder clicks are forwarded only while the activity exists, is not finishing
                    // and is a Gallery; the album at the clicked row is passed through unchanged.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (getActivity() instanceof Gallery){
                            ((Gallery) getActivity()).openFolder(getItems().get(position));
                        }
                    }
                }
            }
        }
    }

    private Activity getActivity() {
        return activity;
    }

    private ArrayList<SelectionData> getItems() {
        return items;
    }
}
