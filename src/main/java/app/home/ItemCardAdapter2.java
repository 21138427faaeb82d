/*
 * Shows the section's items as cards that each have a title and an image, and opens the item's
 * link when a card is tapped. The title and click handler are set once, when the holder is
 * created. The image is loaded later, in onBindViewHolder. This split works because each position
 * has its own view type, so a holder only ever shows the item it was created for.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

public class ItemCardAdapter2 extends RecyclerView.Adapter {
    public Activity activity;
    public String imageBaseUrl;
    public List items;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView image;
        public TextView title;

        public ItemViewHolder(final View view) {
            super(view);
            image = (ImageView) view.findViewById(ResourceIds.itemImage);
            title = (TextView) view.findViewById(ResourceIds.itemTitle);
            card = (CardView) view.findViewById(ResourceIds.itemCard);
        }

        /**
         * A null item leaves the holder untouched. The label is set exactly as given, and any
         * exception from opening the link is ignored.
         */
        public void bind(final Activity activity, final ProductItem item) {
            if (item != null) {
                try {
                    title.setText(item.getLabel());
                    card.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                DeepLinkHandler.getInstance().openUrl(activity, item.getLink(), item);
                            } catch (Exception e) {
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int getItemViewType(int position) {
        return position;
    }

    public ItemCardAdapter2(Activity activity2, HomeSection section) {
        activity = activity2;
        items = section.getItems();
        imageBaseUrl = section.getHeadline();
    }

    public int getItemCount() {
        // A null list is treated as empty and gives zero rows instead of throwing.
        if (items == null || items.size() <= 0) {
            return 0;
        }
        return items.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder itemHolder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemCardLayout, parent, false));
        // viewType is the item position (see getItemViewType)
        itemHolder.bind(activity, (ProductItem) items.get(viewType));
        return itemHolder;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // A null item skips the image load. The URL is the section headline followed by the
            // item's image path, and a failed cast is caught and printed.
            if (items.get(position) != null) {
                ImageLoader.getInstance().loadImage(itemHolder.image, imageBaseUrl+ ((ProductItem) items.get(position)).getImage(), 0, 1, ImageLoader.typeSized);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
