/*
 * Shows a section's products as horizontally scrolling cards. The constructor takes the item list
 * and the headline from the section; the headline becomes the prefix for every image URL. It caps
 * visibleCount at two, and that value, together with a fixed padding, sets each card's width
 * through AppUtils.getItemWidth. onBindViewHolder fills the name, up to two product images, a
 * user-ratings subtitle, a rating count with singular or plural wording and a logo. It then sets a
 * click listener on the card root that opens the item's link. Each position gets its own view
 * type, so holders are only reused at the same position.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<ProductItem> items;
    /**
     * Holds min(items.size(), 2). For example, one item gives 1 and five items give 2. This value
     * is the count that card widths are computed from.
     */
    public int visibleCount = 0;
    public TabItem listener;
    public String imageBaseUrl;

    public CardListAdapter(Activity activity, HomeSection section, TabItem listener) {
        this.activity = activity;
        this.items = section.getItems();
        this.imageBaseUrl = section.getHeadline();
        this.listener = listener;
        // section.getItems() must be non-null, because size() is called on it here.
        visibleCount = items.size();
        if(visibleCount>2){
            visibleCount = 2;
        }
    }


    @Override
    public int getItemCount() {
        // Every item is counted, not just visibleCount. With five items, five cards are bound,
        // each sized for two per width, and the rest are reached by scrolling.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each position a distinct view type, so the RecyclerView
        // keeps a separate holder pool per position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof CardHolder) {
                CardHolder vhItem = (CardHolder) holder;
                final ProductItem data = items.get(position);
                if (data != null) {
                    ViewGroup.LayoutParams layoutParams = vhItem.getRoot().getLayoutParams();
                    // The same padding and visibleCount are used for every card, so all cards in
                    // one list share one width.
                    int padding = 30;
                    layoutParams.width = AppUtils.getItemWidth(activity, visibleCount, padding);
                    vhItem.getRoot().setLayoutParams(layoutParams);

                    // Trimming treats a whitespace-only name as absent. An absent name leaves the
                    // view's current text.
                    if (data.getVideoName() != null && data.getVideoName().trim().length() > 0) {
                        vhItem.getNameView().setText(data.getVideoName());
                    }

                    if (data.getProductImages() != null){
                        if(data.getProductImages().size()>0){
                            try {
                                // Only indices 0 and 1 have image slots, and any further images
                                // are ignored. An exception here is caught locally, so the rest of
                                // the card still binds.
                                for (int i = 0; i < data.getProductImages().size(); i++) {
                                    switch (i){
                                        case 0:
                                            ImageLoader.getInstance().loadImage(vhItem
                                             .getFirstImage(), imageBaseUrl + data
                                             .getProductImages().get(i), 0, 1, ImageLoader
                                             .typeSized);
                                            break;

                                        case 1:
                                            ImageLoader.getInstance().loadImage(vhItem
                                             .getSecondImage(), imageBaseUrl + data
                                             .getProductImages().get(i), 0, 1, ImageLoader
                                             .typeSized);
                                            break;
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    }

                    if (data.getUserRatings() != null && data.getUserRatings().trim().length() > 0) {
                        vhItem.getSubtitleView().setText(data.getUserRatings());
                    }

                    // Worked cases: "1" gives "1 Rating" and "12" gives "12 Ratings". A value of
                    // "0" or a blank one skips setText entirely.
                    if (data.getTotalRatings() != null && data.getTotalRatings().trim().length() > 0 && !data.getTotalRatings().equalsIgnoreCase("0")) {
                        String rating = "";
                        if(data.getTotalRatings().equalsIgnoreCase("1")){
                            rating = data.getTotalRatings()+" Rating";
                        }else{
                            rating = data.getTotalRatings()+" Ratings";
                        }
                        vhItem.getRatingView().setText(rating);
                    }


                    if (data.getVideoLogo() != null && data.getVideoLogo().trim().length() > 0) {
                        ImageLoader.getInstance().loadImage(vhItem.getCardImage(), imageBaseUrl + data.getVideoLogo(), 0, 1, ImageLoader.typeSized);
                    }


                    // The listener is replaced on every bind and captures this position's data, so
                    // a tap opens the link of the item currently shown.
                    vhItem.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                DeepLinkHandler.getInstance().openUrl(activity, data.getLink(),
                                 data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * viewType is ignored here; every position inflates the same card layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView;
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.cardItem,
         viewGroup, false);
        return new CardHolder(itemView);
    }

    /**
     * Looks up the card's subviews once. The adapter reaches them through the getters below.
     */
    public class CardHolder extends RecyclerView.ViewHolder {
        public ImageView badgeImage;
        public ImageView cardImage;
        public ImageView firstImage;
        public ImageView secondImage;
        public TextView nameView;
        public TextView subtitleView;

        public TextView ratingView;

        public RelativeLayout footer;
        public RelativeLayout root;

        public CardHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(ResourceIds.itemContainer);
            cardImage = (ImageView) itemView.findViewById(ResourceIds.cardImage);
            badgeImage = (ImageView) itemView.findViewById(ResourceIds.cardBadgeImage);
            firstImage = (ImageView) itemView.findViewById(ResourceIds.cardFirstImage);
            secondImage = (ImageView) itemView.findViewById(ResourceIds.cardSecondImage);

            nameView = (TextView) itemView.findViewById(ResourceIds.cardName);
            ratingView = (TextView) itemView.findViewById(ResourceIds.cardRatingCount);
            subtitleView = (TextView) itemView.findViewById(ResourceIds.cardUserRatings);
            footer = (RelativeLayout) itemView.findViewById(ResourceIds.cardFooter);
        }

        public ImageView getCardImage() {
            return cardImage;
        }

        public ImageView getFirstImage() {
            return firstImage;
        }

        public ImageView getSecondImage() {
            return secondImage;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getSubtitleView() {
            return subtitleView;
        }

        public TextView getRatingView() {
            return ratingView;
        }

        public RelativeLayout getRoot() {
            return root;
        }
    }
}
