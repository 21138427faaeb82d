/*
 * Feeds the horizontal card list of a carousel. It takes a section's items and an image URL
 * prefix, and sizes each card, fills it with a label and up to two images, and wires it to track a
 * click and open the item's link. Because the view type equals the position, RecyclerView creates
 * a separate holder for each position. Each card is therefore bound once, at creation, rather than
 * in onBindViewHolder. The visible-card count, capped at two, sets the width of every card.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

public class HorizontalCardAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List items;
    /**
     * Number of cards meant to fit across the screen: the item count capped at 2. For example, 5
     * items give 2, 1 item gives 1 and an empty list gives 0.
     */
    public int visibleCount = 0;
    public String imageBaseUrl;
    public TabItem listener;

    public HorizontalCardAdapter(Activity activity, HomeSection homeSection, TabItem listener) {
        this.activity = activity;
        this.items = homeSection.getItems();
        // The section's category id becomes the prefix concatenated before each image path.
        this.imageBaseUrl = homeSection.getCategoryId();
        this.listener = listener;
        this.visibleCount = items.size();
        if (visibleCount > 2) visibleCount = 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every position its own view type. Holders are then never
        // reused across positions, and onCreateViewHolder can index items by viewType.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.horizontalCardItem, parent, false);
        CardViewHolder viewHolder = new CardViewHolder(view);
        // Binding happens here, using viewType as the item index, which is why onBindViewHolder is
        // empty.
        viewHolder.bind(activity, (ProductItem) items.get(viewType));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {}

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public ImageView image, secondaryImage;
        public TextView titleText;
        public CardView card;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(ResourceIds.rootContainer);
            image = itemView.findViewById(ResourceIds.cardImage);
            secondaryImage = itemView.findViewById(ResourceIds.cardSecondaryImage);
            titleText = itemView.findViewById(ResourceIds.itemTitle);
            card = itemView.findViewById(ResourceIds.card);
        }

        public void bind(Activity activity, ProductItem productItem) {
            if (productItem != null) {
                try {
                    ViewGroup.LayoutParams viewGroup = container.getLayoutParams();
                    // AppUtils computes the width from the capped visible count with 30 as its
                    // third argument, so all cards in one list share one width.
                    viewGroup.width = AppUtils.getItemWidth(activity, visibleCount, 30);
                    container.setLayoutParams(viewGroup);
                    // A null or blank label leaves the title text as it was.
                    if (productItem.getLabel() != null && productItem.getLabel().trim().length() > 0) {
                        titleText.setText(productItem.getLabel());
                    }
                    if (productItem.getImageData() != null && productItem.getImageData().size() > 0) {
                        // Only the first two image entries are used: index 0 fills the main image
                        // and index 1 the secondary one. Later entries match no case in the switch
                        // and are skipped.
                        for (int index = 0; index < productItem.getImageData().size(); ++index) {
                            switch (index) {
                                case 0:
                                    ImageLoader.getInstance().loadImage(image, imageBaseUrl + ((BannerLink) productItem.getImageData().get(0)).getImg(), 0, 1, ImageLoader.typeSized);
                                    break;
                                case 1:
                                    ImageLoader.getInstance().loadImage(secondaryImage, imageBaseUrl + ((BannerLink) productItem.getImageData().get(1)).getImg(), 0, 1, ImageLoader.typeSized);
                                    break;
                            }
                        }
                    }

                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Tracking runs before navigation in its own try, so a tracking
                                // failure still lets the link open. Without a tab listener the
                                // page tag is just the prefix.
                                if(listener!=null) DeepLinkHandler.getInstance().trackClick("hmpge_" + listener.getLabel(), "ctid_21_" + productItem.getLabel());
                                else DeepLinkHandler.getInstance().trackClick("hmpge_", "ctid_21_" + productItem.getLabel());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // The item's quote text is passed as the URL, together with the
                                // item itself.
                                DeepLinkHandler.getInstance().openUrl(activity, productItem.getQuoteText(), productItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
