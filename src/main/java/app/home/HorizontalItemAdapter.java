/*
 * Feeds a horizontally scrolling row of compact item cards. The width of each card's root comes
 * from AppUtils.getItemWidth, based on at most two visible items. Up to three optional text lines
 * and an image are filled from the item. Tapping a card opens the item's link without recording a
 * click. Each position is its own view type, so a holder is reused only for the same position.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

/**
 * HorizontalItemAdapter - Short item information adapter for the horizontally scrolling sections
 */
public class HorizontalItemAdapter extends RecyclerView.Adapter {

    public TabItem pageTracker;
    public List items;
    public String imageBaseUrl;
    public Activity activity;
    /**
     * Holds the number of items capped at two, for example 2 for five items and 1 for a single
     * item. It is passed to the width calculation for every card.
     */
    public int visibleCount = 0;

    public class CompactItemViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout root;
        public CardView card;
        public ImageView image;
        public TextView name;
        public TextView price;
        public TextView subtitle;

        public CompactItemViewHolder(View view) {
            super(view);
            root = (RelativeLayout) view.findViewById(ResourceIds.sectionRoot);
            image = (ImageView) view.findViewById(ResourceIds.itemImage);
            name = (TextView) view.findViewById(ResourceIds.itemName);
            price = (TextView) view.findViewById(ResourceIds.itemPrice);
            subtitle = (TextView) view.findViewById(ResourceIds.itemTitle);
            card = (CardView) view.findViewById(ResourceIds.compactItemCard);
        }
    }

    public HorizontalItemAdapter(Activity activity_in, HomeSection section, TabItem tabItem) {
        activity = activity_in;
        items = section.getItems();
        imageBaseUrl = section.getHeadline();
        pageTracker = tabItem;
        // A null item list throws NullPointerException here in the constructor; an empty list
        // leaves visibleCount at 0.
        visibleCount  = items.size();
        if (visibleCount > 2)
            visibleCount = 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type means RecyclerView never hands one position's holder
        // to another position.
        return position;
    }

    public int getItemCount() {
        return items.size();
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder genericHolder, final int position) {
        if (genericHolder instanceof CompactItemViewHolder) {
            try {
                CompactItemViewHolder itemHolder = (CompactItemViewHolder) genericHolder;
                final ProductItem item = (ProductItem) items.get(position);
                if (item != null) {

                    ViewGroup.LayoutParams params = itemHolder.root.getLayoutParams();
                    // Every card in the row gets the same width, computed from visibleCount and
                    // 30.
                    params.width = AppUtils.getItemWidth(activity, visibleCount, 30);
                    itemHolder.root.setLayoutParams(params);

                    // Each text line is set only when the item's value is non-blank; otherwise the
                    // view keeps the text from its layout. Because holders are not shared between
                    // positions, text from another item cannot show up here.
                    if (item.getLabel1() != null && item.getLabel1().trim().length() > 0) {
                        itemHolder.subtitle.setText(item.getLabel1());
                    }

                    if (item.getLabel2() != null && item.getLabel2().trim().length() > 0) {
                        itemHolder.name.setText(item.getLabel2());
                    }

                    if (item.getLabel3() != null && item.getLabel3().trim().length() > 0) {
                        itemHolder.price.setText(item.getLabel3());
                    }

                    // The image is requested only for a non-blank path. Its URL is the section
                    // headline followed by the path.
                    if(item.getImage()!=null && item.getImage().trim().length()>0) {
                        ImageLoader.getInstance().loadImage(itemHolder.image, imageBaseUrl + item.getImage(), 0, 1, ImageLoader.typeSized);
                    }

                    itemHolder.card.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                               // Failures from opening the link are printed and do not propagate
                               // out of the click.
                               DeepLinkHandler.getInstance().openUrl(activity, item.getLink(), item);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // An exception partway through binding leaves the card partly filled; the error is
                // only printed.
                e.printStackTrace();
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompactItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.compactItemLayout, parent, false));
    }
}
