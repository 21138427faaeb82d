/*
 * Feeds a RecyclerView with banner cells built from a HomeSection's items, each cast to
 * ProductItem. The constructor keeps the section's items and its headline string, and caps a count
 * at four that only feeds the width step. Each bind sizes the banner image, the container and the
 * logo from that width and the item's "W:H" ratio strings. It then loads both images by joining
 * the headline to their paths, and wires a tap to DeepLinkHandler.
 */
package app.home;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.AppUtils;

import com.selraren.android.Justdialb2bApplication;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List items;
    public int visibleCount = 0;
    /**
     * Prefix joined to each image path to form the URL passed to ImageLoader; it comes from the
     * section's headline.
     */
    public String imageBaseUrl;
    public TabItem tab;

    public BannerAdapter(Activity activity, HomeSection store, TabItem tab) {
        this.activity = activity;
        this.items = store.getItems();
        this.imageBaseUrl = store.getHeadline();
        this.tab = tab;
        // Only the width step reads this capped value; the list itself still holds every item.
        visibleCount = items.size();
        if (visibleCount > 4) {
            visibleCount = 4;
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.bannerCell, parent, false);
        return new BannerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof BannerViewHolder) {

            try {

                BannerViewHolder bannerHolder = (BannerViewHolder) holder;

                final ProductItem item = (ProductItem) items.get(position);

                if(item !=null){
                    ViewGroup.LayoutParams params = bannerHolder.getContainer().getLayoutParams();
                    // Cell width, computed by AppUtils from the capped count and 70; every size
                    // below derives from it.
                    int widthPixel = AppUtils.getItemWidth(activity, visibleCount, 70);
                    // Any failure in this block, such as layout params of another type, leaves the
                    // banner image unsized, but the container and logo below are still sized.
                    try {
                        // The banner image is 12dp narrower than the cell, with dp turned into
                        // pixels by the display density: at density 2.0 and a 300 px cell it is
                        // 300 - 24 = 276 px.
                        int imageViewWidth=widthPixel  - (int)(12 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                        RelativeLayout.LayoutParams imageLayoutParams=(RelativeLayout.LayoutParams)bannerHolder.getBannerImage().getLayoutParams();
                        imageLayoutParams.width= imageViewWidth;
                        // Height is the full cell width, not the narrower image width, times H/W,
                        // so "16:9" on a 320 px cell gives 320 * 0.5625 = 180 px.
                        if (item.getAspectRatio() != null && item.getAspectRatio().trim().length() > 0) {
                            try {
                                float widthRatio = Float.valueOf(item.getAspectRatio().split(":")[0]);
                                float heightRatio = Float.valueOf(item.getAspectRatio().split(":")[1]);
                                DisplayMetrics displayMetrics = new DisplayMetrics();

                                float ratio = heightRatio / widthRatio;
                                int height =(int) (widthPixel*ratio);
                                imageLayoutParams.height=height;
                            } catch (Exception e) {
                                // A string with no colon, a missing part or a non-number lands
                                // here and makes the image square at its own width.
                                imageLayoutParams.height= imageViewWidth;
                            }

                        } else {
                            imageLayoutParams.height= imageViewWidth;
                        }
                        bannerHolder.getBannerImage().setLayoutParams(imageLayoutParams);

                    }catch (Exception e){
                    }
                    params.width = widthPixel;

                    // The sub-image ratio sets the container height the same way, from the full
                    // cell width; a blank or unparsable value makes the cell square at widthPixel.
                    if (item.getSubImageRatio() != null && item.getSubImageRatio().trim().length() > 0) {
                        try {
                            float widthRatio = Float.valueOf(item.getSubImageRatio().split(":")[0]);
                            float heightRatio = Float.valueOf(item.getSubImageRatio().split(":")[1]);
                            DisplayMetrics displayMetrics = new DisplayMetrics();

                            float ratio = heightRatio / widthRatio;
                            int height =(int) (widthPixel*ratio);

                            params.height=height;
                        } catch (Exception e) {
                            params.height= widthPixel;
                        }

                    } else {
                        params.height= widthPixel;
                    }
                    bannerHolder.getContainer().setLayoutParams(params);


                    // The logo takes the same width and the same ratio-derived height as the
                    // container.
                    RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)bannerHolder.getLogoImage().getLayoutParams();
                    layoutParams.width=widthPixel;
                    if (item.getSubImageRatio() != null && item.getSubImageRatio().trim().length() > 0) {
                        try {
                            float widthRatio = Float.valueOf(item.getSubImageRatio().split(":")[0]);
                            float heightRatio = Float.valueOf(item.getSubImageRatio().split(":")[1]);
                            DisplayMetrics displayMetrics = new DisplayMetrics();

                            float ratio = heightRatio / widthRatio;
                            int height =(int) (widthPixel*ratio);

                            layoutParams.height=height;
                        } catch (Exception e) {
                            layoutParams.height= widthPixel;
                        }

                    } else {
                        layoutParams.height= widthPixel;
                    }
                    bannerHolder.getLogoImage().setLayoutParams(layoutParams);

                    // Each image is requested only for a non-blank path.
                    if (item.getSubImage() != null && item.getSubImage().trim().length() > 0) {
                        ImageLoader.getInstance().loadImage(bannerHolder.getLogoImage(), imageBaseUrl + item.getSubImage(), 0, 1, ImageLoader.counter);
                    }

                    bannerHolder.getTitle().setText(item.getLabel());
                    if(item.getImage() !=null && item.getImage().trim().length()>0){
                        ImageLoader.getInstance().loadImage(bannerHolder.getBannerImage(),  imageBaseUrl + item.getImage(),0,1, ImageLoader.counter);
                    }

                    // The listener captures this bind's item, so rebinding a cell replaces the
                    // link it opens.
                    bannerHolder.getContainer().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try{
                                DeepLinkHandler.getInstance().openUrl(activity, item.getLink(), item);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }

            } catch (Exception e) {
            }

        }

    }


    @Override
    public int getItemCount() {
        // Counts every item, not the capped value, so cells past the fourth scroll into view.
        return items.size();
    }

    /**
     * Looks up the four views once per inflated cell so that binds can reuse them.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView bannerImage,logoImage;
        public TextView title;
        public RelativeLayout container;

        public BannerViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ResourceIds.container);
            bannerImage = itemView.findViewById(ResourceIds.bannerImage);
            logoImage = itemView.findViewById(ResourceIds.logoImage);
            title = itemView.findViewById(ResourceIds.bannerTitle);
        }

        public ImageView getBannerImage() {
            return bannerImage;
        }

        public ImageView getLogoImage() {
            return logoImage;
        }

        public RelativeLayout getContainer() {
            return container;
        }

        public TextView getTitle() {
            return title;
        }
    }
}
