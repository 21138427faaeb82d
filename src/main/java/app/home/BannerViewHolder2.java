/*
 * Sizes one full-width banner card from the first item's aspect ratio, loads that item's image
 * into it with Glide, and makes the card open the item's link after recording a click. Only the
 * first item of the section is used, and it must be a ProductItem. Any exception during bind, such
 * as from a malformed ratio, is caught silently. In that case the card keeps its previous size,
 * image and click handler.
 */
package app.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;

/**
 * ViewHolder for a banner section
 */
public class BannerViewHolder2 extends RecyclerView.ViewHolder {

    public RelativeLayout container;
    public CardView cardView;
    public ImageView bannerImage;
    public String lastUrl = "";

    public BannerViewHolder2(View itemView) {
        super(itemView);
        container = itemView.findViewById(ResourceIds.bannerContainer);
        cardView =  (CardView) itemView.findViewById(ResourceIds.bannerCard);
        bannerImage =  (ImageView) itemView.findViewById(ResourceIds.bannerImage);
    }

    public void bind(final Activity activity, final HomeSection section, final TabItem pageTracker) {
        try{
            final List items = section.getItems();
            // A null or empty item list changes nothing, so the holder keeps whatever it showed
            // before.
            if (items != null && items.size() > 0) {

                String aspectRatio = ((ProductItem)items.get(0)).getAspectRatio();

                // The ratio is read as "width:height", so "16:9" gives w = 16 and h = 9. A string
                // with no colon throws ArrayIndexOutOfBoundsException and a non-number throws
                // NumberFormatException. Both are caught by the outer catch, so nothing after this
                // point is bound.
                float w = Float.valueOf(aspectRatio.split(":")[0]);
                float h = Float.valueOf(aspectRatio.split(":")[1]);

                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The card width is the screen width less 40dp of side space. For example, on a
                // 1080px screen where 40dp comes to 120px, the width is 960px, and a 16:9 ratio
                // gives a height of 960 * 9 / 16 = 540px.
                int width = (metrics.widthPixels - (int) AppUtils.dpToPixels(40, activity));
                int imageHeight = (int)(width * (h/w));

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
                params.height = imageHeight;
                // Only the height is fixed to the computed value; the width follows the parent, so
                // the ratio is kept only while the parent is as wide as the computed width.
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                cardView.setLayoutParams(params);

               // The URL is the section headline used as a prefix to the item's image path.
               // DiskCacheStrategy.ALL caches both the fetched data and the decoded result.
               RequestBuilder<Bitmap> asBitmap = Glide.with(activity).asBitmap().load(section.getHeadline() + ((ProductItem)items.get(0)).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

               // Both callbacks return false, so Glide continues with its normal handling: it sets
               // the bitmap on success, or the error drawable on failure.
               asBitmap.listener(new RequestListener<Bitmap>() {
                   @Override
                   public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                       return false;
                   }

                   @Override
                   public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                       return false;
                   }
               }).into(bannerImage);

                cardView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            if (pageTracker != null) {
                                // Tracking and navigation are in separate try blocks so that a
                                // failure while tracking still lets the link open. Without a tab,
                                // the screen tag is just the bare "hmpge_" prefix.
                                DeepLinkHandler.getInstance().trackClick("hmpge_" + pageTracker.getLabel(), "ctid_2_" + ((ProductItem) items.get(0)).getLabel());
                            } else {
                                DeepLinkHandler.getInstance().trackClick("hmpge_", "ctid_2_" + ((ProductItem) items.get(0)).getLabel());
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            DeepLinkHandler.getInstance().openUrl(activity, ((ProductItem) items.get(0)).getLink(), (ProductItem)items.get(0));
                        }catch (Exception e){
                        }
                    }
                });
            }

        } catch (Exception e) {
        }
    }
}
