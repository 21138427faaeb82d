/*
 * Binds a section's items into a RecyclerView grid of equal-width cells, each showing the item's
 * label and image and opening its link when tapped. The constructor takes the item list and an
 * image prefix from a HomeSection and fixes one cell width from the screen size. onBindViewHolder
 * fills each cell, shades it by position parity and wires a click that logs an event before
 * opening the link. SectionViewHolder creates this adapter and supplies the three-column layout
 * manager.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;

import app.common.ImageLoader;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

/**
 * Adapter for the items of a home section, three items per row
 */
public class ProductRowAdapter extends RecyclerView.Adapter {
    /**
     * This is the same list object the section holds, and SectionViewHolder compares this
     * reference to decide whether to build a new adapter.
     */
    public List items;
    public Activity activity;
    public TabItem clickListener;
    /**
     * Taken from the section's headline and joined directly to each item's image value, with no
     * separator added.
     */
    public String imageBaseUrl;
    public int itemWidth;

    public ProductRowAdapter(Activity activity, HomeSection sectionData, TabItem clickListener) {
        this.activity = activity;
        // This leaves 40dp of horizontal margin and splits the rest into three. At 1080 px wide
        // and density 3, the margin is 120 px and each cell is (1080 - 120) / 3 = 320 px; integer
        // division drops any remainder.
        final int margin = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 40);
        this.items = sectionData.getItems();
        this.imageBaseUrl = sectionData.getHeadline();
        this.clickListener = clickListener;
        final int screenWidth = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        itemWidth = (screenWidth - margin) / 3;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout, imageLayout;
        public TextView title;
        public ImageView image;

        public ItemViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) view.findViewById(ResourceIds.ll_item_container);
            imageLayout = (LinearLayout) view.findViewById(ResourceIds.ll_image_container);
            image = (ImageView) view.findViewById(ResourceIds.iv_item_image);
            title = (TextView) view.findViewById(ResourceIds.tv_item_title);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position its own view type, so a holder is only reused for the same
        // position, though each type inflates the same layout.
        return position;
    }

    @Override
    public int getItemCount() {
        // Requires the section's item list to be non-null; a null list throws here.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_section_product, parent, false);

        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        try {
            final ProductRowAdapter.ItemViewHolder itemHolder = (ProductRowAdapter.ItemViewHolder) holder;
            final ProductItem item = (ProductItem) items.get(position);
            // A null label throws here, and the outer catch swallows it, leaving the cell without
            // image, shading or click handler.
            itemHolder.title.setText(item.getLabel().trim());
            if (item.getImage() != null && item.getImage().trim().length() > 0) {
                ImageLoader.getInstance().loadImageByType(itemHolder.image, imageBaseUrl + item.getImage(), 0, 0, app.common.ImageLoader.typeBasic, 0, Priority.HIGH);
            } else {
                Glide.with(Justdialb2bApplication.getInstance()).load(DrawableIds.image_placeholder).into(itemHolder.image);
            }
            try {
                // With three columns, parity alternates across rows. Row one shades 0 and 2 with
                // the drawable and 1 with the alternate colour, and row two shades 4 with the
                // drawable and 3 and 5 with the colour, giving a checkerboard.
                if (position % 2 == 0) {
                    itemHolder.itemLayout.setBackgroundResource(DrawableIds.item_background);
                    itemHolder.image.setBackgroundColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.image_background));
                } else {
                    itemHolder.itemLayout.setBackgroundColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.alt_item_background));
                    itemHolder.image.setBackgroundColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.alt_item_background));
                }
            } catch (Exception e) {
            }
            try {
                // The cast requires the image container's parent to be a LinearLayout; otherwise
                // the exception is swallowed and the cell keeps its layout width.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemHolder.imageLayout.getLayoutParams();
                layoutParams.width = itemWidth;
                itemHolder.imageLayout.setLayoutParams(layoutParams);
            } catch (Exception e) {
            }

            itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The event category includes the listener's label when there is a
                        // listener, or only the prefix otherwise, and the action is "ctid_28_"
                        // followed by the item label.
                        if (clickListener != null)
                            DeepLinkHandler.getInstance().trackClick("hmpge_" + clickListener.getLabel(), "ctid_" + 28 + "_" + item.getLabel());
                        else
                            DeepLinkHandler.getInstance().trackClick("hmpge_", "ctid_" + 28 + "_" + item.getLabel());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Tracking and navigation sit in separate try blocks, so a failed tracking
                    // call still lets the link open.
                    try {
                        DeepLinkHandler.getInstance().openUrl(activity, item.getLink(), item);
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
