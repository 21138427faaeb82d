/*
 * Adapter for a grid of labelled images. The label, tap handler and background are set once when a
 * holder is created, and onBindViewHolder only loads the image. This works because getItemViewType
 * returns the position: each holder serves one position, and onCreateViewHolder gets that position
 * as viewType. A tap on a cell opens the item's link through DeepLinkHandler.
 */
package app.home;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

public class ImageListAdapter2 extends RecyclerView.Adapter {

    public Activity activity;
    public String imgPrefix;
    public List items;
    public TabItem listener;


    public ImageListAdapter2(Activity activity, HomeSection sectionData, TabItem listener) {
        this.activity = activity;
        this.items = sectionData.getItems();
        // The section headline is prefixed to each image name to form the image address.
        this.imgPrefix = sectionData.getHeadline();
        this.listener = listener;

    }

    /**
     * Loads the cell's image when the item and its image name are non-null and non-empty; the
     * other fields were set at creation.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        try {
            if (items != null && items.get(i) != null && ((ProductItem) items.get(i)).getImage() != null
                    && ((ProductItem) items.get(i)).getImage().length() > 0)
                ImageLoader.getInstance().
                        loadImage(((ItemViewHolder) viewHolder).image, imgPrefix + ((ProductItem) items.get(i)).getImage(), 0,
                                1, ImageLoader.typeSized);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * viewType is the position, so it indexes items and is also passed on to drive the background
     * pattern.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflate the custom layout
        View contactView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.gridImageItem, viewGroup, false);
        // Return a new holder instance
        ItemViewHolder viewHolder = new ItemViewHolder(contactView);

        // Populate the data into the template view using the data object
        viewHolder.bind(activity, (ProductItem) items.get(viewType), viewType);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Returns zero if the section has no item list, as CardAdapter does.
        return items == null ? 0 : items.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView image;
        public LinearLayout container;


        public ItemViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(ResourceIds.gridItemTitle);
            image = (ImageView) itemView.findViewById(ResourceIds.gridItemImage);
            container = (LinearLayout) itemView.findViewById(ResourceIds.gridItemContainer);
        }

        /**
         * A null or blank label leaves the title as inflated, but the click listener and
         * background are still set.
         */
        public void bind(final Activity activity, ProductItem item, int position) {
            try {
                if (item != null && item.getLabel() != null && item.getLabel().trim().length() > 0) {
                    title.setText(item.getLabel());
                }

                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Uses the item captured at bind time; a failing navigation is printed
                            // and not rethrown.
                            DeepLinkHandler.getInstance().openUrl(activity, item.getLink(), item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                try {
                    // Odd positions get a plain colour and even ones the grid background drawable.
                    // In a three-column grid this gives rows D W D, then W D W, a checker pattern.
                    if (position % 2 == 1) {
                        container.setBackgroundColor(Color.parseColor("#ffffff"));
                    } else {
                        container.setBackgroundResource(DrawableIds.gridItemBackground);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
