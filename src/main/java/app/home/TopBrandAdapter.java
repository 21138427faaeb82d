/*
 * Shows a section's ProductItem list as brand cards, limited to three until expandList is called.
 * The section's headline string serves as the image base URL and is prepended to each item's image
 * path. Binding fills three text views, loads the logo through ImageLoader or a placeholder
 * through Glide, and attaches a click handler that records a tracking event and opens the item's
 * link. Binding and each click step run inside try blocks, so an exception leaves a row partly
 * filled instead of propagating.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;

import java.util.List;

import app.common.ImageLoader;
import app.common.Logger;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class TopBrandAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<ProductItem> items;
    public String imageBaseUrl = "";
    /**
     * Its getLabel() value becomes part of the tracking category on click; when null, the bare
     * prefix is used.
     */
    public TabItem listener = null;
    public boolean showAll = false;

    public TopBrandAdapter(Activity activity, HomeSection section, TabItem feedListener) {
        this.activity = activity;
        items = section.getItems();
        imageBaseUrl = section.getHeadline();
        listener = feedListener;
    }

    @Override
    public int getItemCount() {
        // Example: 7 items show 3 until expandList, then 7; 2 items always show 2.
        if (items.size() > 3 && !showAll) {
            return 3;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Making each position its own view type means a holder is only ever reused at the same
        // position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.top_brand_item, parent, false);
        return new TopBrandViewHolder(view);
    }

    /**
     * Only sets the flag; no notify method is called here, so the list grows only after the
     * adapter is refreshed.
     */
    public void expandList(){
        showAll = true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int newpos) {
        try {
            Logger.log("Alex here on bindview holder TypeTopBrandRepeatAdapter");
            final int position = newpos;
            TopBrandViewHolder viewHolder = (TopBrandViewHolder) holder;
            final ProductItem item = items.get(position);
            viewHolder.getName().setText(item.getProductDisplayName());
            viewHolder.getSubtitle().setText(item.getListPrice());
            viewHolder.getDetail().setText(item.getFromStore());
            // A null or blank image path loads the placeholder drawable instead.
            if (item.getImage() != null && item.getImage().trim().length() > 0) {
                ImageLoader.getInstance().loadImageByType(viewHolder.getLogo(), imageBaseUrl + item.getImage(), 0, 0, ImageLoader.typeBasic, DrawableIds.brand_placeholder, Priority.HIGH);
            } else {
                Glide.with(Justdialb2bApplication.getInstance()).load(DrawableIds.brand_placeholder).into(viewHolder.getLogo());
            }
            try {
                // The card background is only replaced in expanded mode; nothing resets it when
                // showAll is false.
                if (showAll) {
                    AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), viewHolder.getCard(), DrawableIds.brand_card_background);
                }
            } catch (Exception e) {

            }
            // A new listener is created on each bind and captures this item, so a click acts on
            // the item last bound to the row.
            viewHolder.getContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (listener != null) {
                            // Example: a listener label "deals" and item label "x" track category
                            // "hmpge_deals" with action "ctid_9_x".
                            DeepLinkHandler.getInstance().trackClick("hmpge_" + listener.getLabel(), "ctid_9_" + item.getLabel());
                        } else {
                            DeepLinkHandler.getInstance().trackClick("hmpge_", "ctid_9_" + item.getLabel());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Opening the link has its own try, so it still runs when tracking throws.
                    try {
                        DeepLinkHandler.getInstance().openUrl(activity, item.getLink(), item);
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Finds the card's views once; the getters return these cached references.
     */
    public class TopBrandViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public ImageView logoView;
        public TextView subtitleView, nameView, detailView;
        public CardView card;

        public TopBrandViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(ResourceIds.brand_logo);
            nameView = itemView.findViewById(ResourceIds.brand_name);
            subtitleView = itemView.findViewById(ResourceIds.brand_subtitle);
            detailView = itemView.findViewById(ResourceIds.brand_detail);
            container = itemView.findViewById(ResourceIds.brand_container);
            card = itemView.findViewById(ResourceIds.brand_card);
        }

        public RelativeLayout getContainer() {
            return container;
        }

        public CardView getCard() {
            return card;
        }

        public ImageView getLogo() {
            return logoView;
        }

        public TextView getSubtitle() {
            return subtitleView;
        }

        public TextView getName() {
            return nameView;
        }

        public TextView getDetail() {
            return detailView;
        }

    }

}
