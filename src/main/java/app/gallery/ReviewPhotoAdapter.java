/*
 * Shows review photos in a RecyclerView grid of square cells, each a third of the screen width
 * wide, with Glide loading a thumbnail URL or, failing that, the full image URL. Each load's
 * listener shows an error label when the load fails, and on success shows a video icon only for
 * video items. Tapping a cell stores the whole list in the application cache under the current
 * time in milliseconds. It then starts the image pager with that time, the company name and area,
 * and the tapped position as intent extras.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.allreview.ImageSlidingPager;
import com.selraren.android.catalouge.model.AllReviewPhotoModel;

import resources.AnimIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.common.ImageLoader;
import app.common.ImageTransformation;

import app.speech.AppLog;

import java.util.ArrayList;

public class ReviewPhotoAdapter extends RecyclerView.Adapter {

    /**
     * The adapter reads this list by position and keeps no copy of it; a tap hands the same
     * reference to the application cache for the pager.
     */
    public final ArrayList<AllReviewPhotoModel> items;
    public final Activity activity;
    /**
     * A third of the screen width, using integer division, so a 1080 px wide screen gives 360. It
     * sets both the cell's size and Glide's decode size, so the bitmap matches the cell.
     */
    public int thumbSize;
    public DisplayMetrics metrics;
    /**
     * Used only as intent extras for the pager.
     */
    public String name, area;


    public ReviewPhotoAdapter(ArrayList<AllReviewPhotoModel> items, Activity activity, String companyName, String companyArea) {
        this.items = items;
        this.activity = activity;
        metrics = activity.getResources().getDisplayMetrics();
        thumbSize = metrics.widthPixels / 3;
        name = companyName;
        area = companyArea;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The view argument is ignored; the pager opens at the tapped position over the whole list.
     */
    private void onItemClicked(AllReviewPhotoModel post, int position, View v) {
        openImageSlider(post, position, items);

    }

    public void bindPhoto(final PhotoViewHolder holder, int position) {

        final AllReviewPhotoModel photo = items.get(position);

        // The params are changed in place and set again so the cell lays out as a square of
        // thumbSize, whatever the item layout declares.
        ViewGroup.LayoutParams lp = holder.root.getLayoutParams();
        lp.height = thumbSize;
        lp.width = thumbSize;
        holder.root.setLayoutParams(lp);


        // A non-blank thumbnail is preferred, with imgUrl as the fallback. When both are blank, the
        // photo view is cleared, but the labels keep whatever a recycled holder last showed.
        if (photo.getThumbnail() != null && photo.getThumbnail().trim().length() > 0) {
            Glide.with(Justdialb2bApplication.getInstance())
                    .load(photo.getThumbnail())
                    .apply(ImageLoader.getInstance().getSizeOptions().
                            bitmapTransform(new ImageTransformation(Justdialb2bApplication.getInstance(),0,0)))
                    .addListener(new RequestListener<Drawable>() {
                        // The label is never hidden again here. Returning false lets Glide go on
                        // with its normal failure handling on the target.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @NonNull Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            holder.errorLabel.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, @NonNull Target<Drawable> target,
                                                       @NonNull DataSource dataSource, boolean isFirstResource) {

                            // Both branches hide the error label, because a recycled holder may
                            // still show it from an earlier failed load.
                            if (photo.isVideo()) {
                                holder.videoIcon.setVisibility(View.VISIBLE);
                                holder.errorLabel.setVisibility(View.GONE);

                            } else {
                                holder.videoIcon.setVisibility(View.GONE);
                                holder.errorLabel.setVisibility(View.GONE);
                            }


                            // Returning false leaves it to Glide to put the drawable into the
                            // ImageView.
                            return false;
                        }
                    })
                    .override(thumbSize, thumbSize)
                    .into(holder.photo);
        }
        else if (photo.getImgUrl() != null && photo.getImgUrl().trim().length() > 0) {
            // Same request and listener as the thumbnail branch, used only when the thumbnail is
            // null or blank.
            Glide.with(Justdialb2bApplication.getInstance())
                    .load(photo.getImgUrl())
                    .apply(ImageLoader.getInstance().getSizeOptions().
                            bitmapTransform(new ImageTransformation(Justdialb2bApplication.getInstance(),0,0)))
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @NonNull Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            holder.errorLabel.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, @NonNull Target<Drawable> target,
                                                       @NonNull DataSource dataSource, boolean isFirstResource) {

                            if (photo.isVideo()) {
                                holder.videoIcon.setVisibility(View.VISIBLE);
                                holder.errorLabel.setVisibility(View.GONE);

                            } else {
                                holder.videoIcon.setVisibility(View.GONE);
                                holder.errorLabel.setVisibility(View.GONE);
                            }


                            return false;
                        }
                    })
                    .override(thumbSize, thumbSize)
                    .into(holder.photo);
        }
        else {
            // Clearing cancels any request still pending for a recycled holder, so an earlier
            // photo cannot land in this cell.
            Glide.with(Justdialb2bApplication.getInstance()).clear(holder.photo);
        }

        // The position is fixed at bind time. If items change without a rebind, the pager opens at
        // the old index.
        holder.root.setOnClickListener((v) -> onItemClicked(photo, position,v));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The cast holds because onCreateViewHolder only ever returns PhotoViewHolder.
        bindPhoto((PhotoViewHolder) vh, position);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_grid_image, parent, false);
        return new PhotoViewHolder(root);
    }

    /**
     * Looks up the photo, video icon and error label once per inflated cell, so binding does no
     * view searches.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photo;
        public AppCompatImageView videoIcon;
        public TextView errorLabel;
        public View root;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            photo = (ImageView) itemView.findViewById(ResourceIds.photo);
            videoIcon = (AppCompatImageView) itemView.findViewById(ResourceIds.videoIcon);
            errorLabel = (TextView) itemView.findViewById(ResourceIds.errorLabel);
        }
    }

    /**
     * Any exception while caching or launching is only logged, so the tap then has no visible
     * effect.
     */
    public void openImageSlider(AllReviewPhotoModel item, int pos, ArrayList<AllReviewPhotoModel> dataList) {
        try {


            // Add the current list to the cache while launching the gallery pager

            Intent intent = new Intent(activity, ImageSlidingPager.class);
            // The extra and the cache key are the same instant: the pager reads the list back by
            // the "time" extra.
            long time = System.currentTimeMillis();
            intent.putExtra("time", time);
            Justdialb2bApplication.getInstance().putCachedList(dataList, time);
            intent.putExtra("name", name);
            intent.putExtra("area", area);
            intent.putExtra("position", pos);
            activity.startActivity(intent);
            // Called right after startActivity so the custom slide and fade animation replaces the
            // default transition.
            activity.overridePendingTransition(AnimIds.slide_in_fadein, AnimIds.slide_out_fadeout);
        } catch (Exception e) {
            AppLog.log("dev", "Exception===" + e.getMessage());
        }
    }
}
