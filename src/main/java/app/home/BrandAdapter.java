/*
 * Shows the items of one home-page section as equal-width cards in a RecyclerView. Each card has a
 * square product image and either a logo sized from an aspect ratio or a text label. The
 * constructor takes the section, its item list and an image URL prefix taken from the section's
 * headline. Because getItemViewType returns the position, each position gets its own holder and
 * BrandHolder.bind runs once, when the holder is created, while onBindViewHolder only reloads the
 * product image. Tapping a card records a tracking event and then opens the item's link.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;

import app.common.ImageLoader;
import app.common.Logger;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.util.ColorParser;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list returned by data.getItems(), one card per entry.
     */
    public List<ProductItem> items;
    public Activity activity;
    /**
     * Number of cards the item width is computed for: the item count capped at 4, so 2 items give
     * 2 and 7 items give 4.
     */
    public int visibleCount = 0;
    /**
     * Prefix put before each item's image path to build the product image URL; set from the
     * section's headline.
     */
    public String imageBaseUrl;
    /**
     * Tab whose label goes into the click tracking name; may be null, and then the name is only
     * the prefix.
     */
    public TabItem listener;
    /**
     * Section being shown; its category id, border colors and image prefix drive the card styling.
     */
    public HomeSection data;


    public class BrandHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public LinearLayout ratingContainer;
        public LinearLayout cardContainer;
        public RelativeLayout logoContainer;
        public LinearLayout labelContainer;
        public ImageView bannerImage;
        public LinearLayout borderLayout;

        public BrandHolder(View v) {
            super(v);
            this.titleView = v.findViewById(ResourceIds.titleText);
            this.imageView = v.findViewById(ResourceIds.productImage);
            this.ratingContainer = v.findViewById(ResourceIds.ratingContainer);
            this.cardContainer = v.findViewById(ResourceIds.itemContainer);
            this.labelContainer = v.findViewById(ResourceIds.labelContainer);
            this.logoContainer = v.findViewById(ResourceIds.logoContainer);
            this.bannerImage = v.findViewById(ResourceIds.logoImage);
            this.borderLayout = v.findViewById(ResourceIds.borderLayout);
        }

        /**
         * Lays out one card in this order: width from visibleCount, a square image, then exactly
         * one of logo, label or neither, then the product image, the border and the click handler.
         * Each styling block has its own try, so a bad ratio or color does not skip the steps
         * after it. A failure outside those blocks skips every remaining step, including the click
         * handler.
         */
        public void bind(Activity activity, ProductItem item) {

            try {
                ViewGroup.LayoutParams params = cardContainer.getLayoutParams();
                int width = AppUtils.getItemWidth(activity, visibleCount, 30);
                params.width = width;
                cardContainer.setLayoutParams(params);

                LinearLayout.LayoutParams llparams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // The image is square: both sides are the card width minus 10dp, so a 300px card
                // on a density 2 screen gives a 280px image.
                llparams.width = width - (int) AppUtils.dpToPixels(10, activity);
                llparams.height = width - (int) AppUtils.dpToPixels(10, activity);
                imageView.setLayoutParams(llparams);

                // The logo branch needs both a non-blank logo and a non-blank ratio. An item with
                // a logo but no ratio falls through to the label branch.
                if (item != null && item.getLogo() != null && item.getLogo().trim().length() > 0 && item.getLogoAspectRatio() != null && item.getLogoAspectRatio().trim().length() > 0) {


                    try {

                        String aspectRatio =  item.getLogoAspectRatio();

                        if(aspectRatio.trim().length() > 0) {

                            // The ratio is "a:b" and the logo width becomes height * a / b, so
                            // "3:1" on a density 2 screen gives 48px high and 144px wide. A string
                            // without a colon, or with parts that are not numbers, throws here,
                            // and the catch leaves the logo at its layout size.
                            float heightRatio  = Float.valueOf(aspectRatio.split(":")[0]);
                            float widthRatio  = Float.valueOf(aspectRatio.split(":")[1]);



                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            // logo is 24dp high, its width follows the "a:b" ratio
                            float dpHeight = 24.0f;
                            float density =  Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                            int heightInPx = (int)(dpHeight * density);

                            int logoWidth = (int) (heightInPx *  (heightRatio/widthRatio));
                            RelativeLayout.LayoutParams lparam = (RelativeLayout.LayoutParams) bannerImage.getLayoutParams();
                            lparam.width = logoWidth;
                            lparam.height = heightInPx;
                            Logger.debug("Alex here logo width and height "+ width +" "+ heightInPx );

                            bannerImage.setLayoutParams(lparam);




                        }


                    }catch(Exception e){
                        e.printStackTrace();


                    }

                    // The logo is loaded and shown even if sizing failed above, and the label
                    // views are hidden so only one of the two is visible.
                    ImageLoader.getInstance().loadImageByType(bannerImage, item.getLogo(), 0, 1, ImageLoader.typeBasic, 0,Priority.NORMAL);
                    logoContainer.setVisibility(View.VISIBLE);
                    bannerImage.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.GONE);
                    labelContainer.setVisibility(View.GONE);

                } else if (item != null && item.getLabel() != null && item.getLabel().trim().length() > 0) {
                    titleView.setText(item.getLabel());
                    titleView.setVisibility(View.VISIBLE);
                    labelContainer.setVisibility(View.VISIBLE);
                    bannerImage.setVisibility(View.GONE);
                    logoContainer.setVisibility(View.GONE);

                    try {
                        // Sections with category id "6" get a left-aligned 13sp label whose
                        // container wraps its content; every other section gets a centered label.
                        if(data != null && "6".equalsIgnoreCase(data.getCategoryId())){
                            titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            titleView.setTextSize(13.0f);

                            LinearLayout.LayoutParams llparam = (LinearLayout.LayoutParams) labelContainer.getLayoutParams();
                            llparam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            llparam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            labelContainer.setLayoutParams(llparam);
                        }else{
                            titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                        }

                    }catch (Exception e){


                    }

                } else {
                    // With neither logo nor label, the card shows only the product image.
                    titleView.setVisibility(View.GONE);
                    labelContainer.setVisibility(View.GONE);
                    bannerImage.setVisibility(View.GONE);
                    logoContainer.setVisibility(View.GONE);


                }

                try {
                    // The product image URL is imageBaseUrl plus the item's image path. With no
                    // image path nothing is loaded and the view keeps its inflated content.
                    if (item != null && item.getImage() != null && item.getImage().trim().length() > 0) {

                        ImageLoader.getInstance().loadImageByType(imageView, imageBaseUrl + item.getImage(), 0, 2, ImageLoader.typeSized, 0,Priority.NORMAL);

                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

                try {


                // The custom border applies only when the secondary text is "1" and the tertiary
                // text holds a color. The stroke then takes that color, and the fill takes the
                // more-link color if one is given. Otherwise stroke and fill are both white.
                if("1".equals(data.getSecondaryText()) && (data.getTertiaryText() != null) && (data.getTertiaryText().trim().length() > 0) ){

                    // mutate() gives this card its own drawable state, so changing stroke and fill
                    // does not change other views that share the same background.
                    GradientDrawable gradientDrawable = (GradientDrawable) borderLayout.getBackground().mutate();
                    float density =  Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                    // The stroke is 1dp in pixels, for example 3px at density 3.
                    int strokeWidth = (int)(1.0f * density);


                        gradientDrawable.setStroke(strokeWidth, ColorParser.parseColor(data.getTertiaryText()));


                        if(data.getMoreLink() != null && data.getMoreLink().trim().length() > 0) {

                            gradientDrawable.setColor(ColorParser.parseColor(data.getMoreLink()));


                        }



                }else {
                    GradientDrawable gradientDrawable = (GradientDrawable) borderLayout.getBackground().mutate();
                    float density =  Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                    int strokeWidth = (int)(1.0f * density);
                    gradientDrawable.setStroke(strokeWidth, ColorParser.parseColor("#ffffff"));
                    gradientDrawable.setColor(ColorParser.parseColor("#ffffff"));

                }
                }catch (Exception e){


                }





                // Tracking and navigation each sit in their own try, so a failed tracking call
                // still opens the link.
                cardContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                        if(listener != null){
                            // The tracking name is "hmpge_" plus the tab label, or only "hmpge_"
                            // when there is no tab; the value is "ctid_3_" plus the item label.
                            DeepLinkHandler.getInstance().trackClick("hmpge_"+listener.getLabel(),"ctid_3_"+item.getLabel() );

                        }else {

                            DeepLinkHandler.getInstance().trackClick("hmpge_","ctid_3_"+item.getLabel() );

                        }



                    }catch (Exception e){
                            e.printStackTrace();
                        }

                        try {

                            // The item is passed to the deep link handler together with its link.
                            DeepLinkHandler.getInstance().openUrl(activity, item.getLink(), item);
                        }catch (Exception e){

                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * data and its item list must be non-null, because the items are read and counted here.
     */
    public BrandAdapter(Activity activity, HomeSection data, TabItem listener) {
        this.activity = activity;
        this.data = data;
        this.items = data.getItems();
        visibleCount = items.size();
        this.imageBaseUrl = data.getHeadline();
        this.listener = listener;
        if (visibleCount > 4)
            visibleCount = 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(LayoutIds.brandItem, parent, false);
        BrandHolder brandHolder = new BrandHolder(v);
        // Binds at creation, using the view type as the position; this works only because
        // getItemViewType returns the position itself.
        brandHolder.bind(activity, items.get(viewType));
        return brandHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the position it was
        // created for, and the binding done in onCreateViewHolder stays correct.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        try {
            // Reloads only the product image, since everything else was set when the holder was
            // created. The cast holds because onCreateViewHolder creates only BrandHolder.
            if(items.get(position) != null) {


                if(items.get(position).getImage() != null && items.get(position).getImage().trim().length() > 0) {
                    ImageLoader.getInstance().loadImageByType(((BrandHolder) holder).imageView, imageBaseUrl + items.get(position).getImage(), 0, 2, ImageLoader.typeSized, 0,Priority.NORMAL);
                }
            }


        }catch (Exception e){
            e.printStackTrace();

        }
    }

}
