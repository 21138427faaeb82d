/*
 * Feeds a horizontal strip of product cells from a HomeSection, each cast to ProductItem. Binding
 * sets the cell width from a count capped at three, fills the label and image, and shows a video
 * badge for items flagged "true". A tap first reports the click with keys built from the owning
 * tab's label and the item label. It then stores the full image URL as the item's id and opens the
 * item's link through DeepLinkHandler.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

public class ItemStripAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List items;
    public int visibleCount = 0;
    public String imageBaseUrl;
    public TabItem tab;


    public ItemStripAdapter(Activity activity, HomeSection store,TabItem tab) {
        this.activity = activity;
        this.items = store.getItems();
        this.imageBaseUrl = store.getHeadline();
        this.tab = tab;
        // Capped at three only for the width step; getItemCount still returns every item.
        visibleCount = items.size();
        if (visibleCount > 3) {
            visibleCount = 3;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each position its own view type, so RecyclerView pools
        // holders per type and hands a holder back only to the position that created it.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.itemStripCell, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {

            ItemViewHolder itemHolder;
            final ProductItem item;
            try {

                itemHolder = (ItemViewHolder) holder;

                item = (ProductItem) items.get(position);

                if(item !=null){
                    ViewGroup.LayoutParams params = itemHolder.getContainer().getLayoutParams();
                    // Cell width, computed by AppUtils from the capped count and 30; only the
                    // width changes, and the height stays as inflated.
                    int widthPixel = AppUtils.getItemWidth(activity, visibleCount, 30);
                    params.width = widthPixel;
                    itemHolder.getContainer().setLayoutParams(params);

                    // A null or blank label leaves the title text as inflated.
                    if(item.getLabel() !=null && item.getLabel().trim().length()>0){
                        itemHolder.getTitle().setText(item.getLabel());
                    }

                    // The URL is the headline prefix plus the item's path, requested only when
                    // that path is non-blank.
                    if(item.getImage() !=null && item.getImage().trim().length()>0){
                        ImageLoader.getInstance().loadImage(itemHolder.getImage(),  imageBaseUrl + item.getImage(),0,1,ImageLoader.typeSized);
                    }


                    itemHolder.getContainer().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try{
                                // Keys are "hmpge_" plus the tab label, or "hmpge_" alone with no
                                // tab, and "ctid_26_" plus the item label: tab "All" with item
                                // "Pens" gives "hmpge_All" and "ctid_26_Pens".
                                if(tab != null) {
                                    DeepLinkHandler.getInstance().trackClick("hmpge_" + tab.getLabel(), "ctid_26_" + item.getLabel());
                                }else {
                                    DeepLinkHandler.getInstance().trackClick("hmpge_" , "ctid_26_" + item.getLabel());
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // A separate try, so a tracking failure above does not stop
                            // navigation.
                            try{
                                // The full image URL is stored as the item's id before the item
                                // reaches the link handler.
                                item.setItemId(imageBaseUrl + item.getImage());
                                DeepLinkHandler.getInstance().openUrl(activity, item.getLink(), item);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });

                }

            } catch (Exception e) {
                e.printStackTrace();
                // Returning skips the badge step when the holder or item could not be read, and
                // lets the compiler treat item and itemHolder as assigned below.
                return;
            }

            try{
                // Only a case-insensitive "true" shows the badge, and null or any other value
                // hides it. A null item makes this throw, and the empty catch absorbs that,
                // leaving the badge as it was.
                if("true".equalsIgnoreCase(item.getVideo())){
                    itemHolder.getBadge().setVisibility(View.VISIBLE);
                }else{
                    itemHolder.getBadge().setVisibility(View.GONE);
                }
            }catch (Exception e){

            }

        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the cell's views once per inflated cell.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container, footer;
        public ImageView image;
        public AppCompatImageView badge;
        public TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ResourceIds.container);
            image = itemView.findViewById(ResourceIds.itemImage);
            title = itemView.findViewById(ResourceIds.itemTitle);
            footer = itemView.findViewById(ResourceIds.itemFooter);
            badge = itemView.findViewById(ResourceIds.videoBadge);
        }

        public AppCompatImageView getBadge() {
            return badge;
        }

        public ImageView getImage() {
            return image;
        }

        public TextView getTitle() {
            return title;
        }

        public LinearLayout getContainer() {
            return container;
        }
    }
}
