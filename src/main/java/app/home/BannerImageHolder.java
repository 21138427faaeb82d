/*
 * Binds one full-width banner image and routes a tap on it either to a product query in the
 * current fragment or to a deep link. bindImage sizes the image from the screen width, an optional
 * side inset and the item's aspect ratio, then starts the load. It also attaches a click listener
 * to the container that calls the static handleClick with the same item, fragment and tab.
 * handleClick records the click first and then navigates, each step in its own try, so a failure
 * in tracking still lets navigation run.
 */
package app.home;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;

import java.util.Collection;

import app.common.ImageLoader;
import app.common.Logger;
import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;
import catalogue.HomeProductFragment;
import kotlin.text.StringsKt;
import kotlin.text.Regex;

public final class BannerImageHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public RelativeLayout container;

    public BannerImageHolder(View itemView) {
        super(itemView);
        this.image = (ImageView) itemView.findViewById(ResourceIds.itemImage);
        this.container = (RelativeLayout) itemView.findViewById(ResourceIds.bannerContainer);
    }

    /**
     * Tracks the tap under a screen name made from the tab label, or the bare prefix when there is
     * no tab, then navigates. Inside a HomeProductFragment the product id is sent to that fragment
     * instead of opening the item's link.
     */
    public static final void handleClick(TabItem listener, ProductItem item, Fragment fragment, Activity activity, View view) {
        try {
            if (listener != null) {
                DeepLinkHandler deepLinkHandler = DeepLinkHandler.getInstance();
                String screenName = "hmpge_" + listener.getLabel();
                deepLinkHandler.trackClick(screenName, "ctid_10_" + item.getProductDisplayName());
            } else {
                DeepLinkHandler.getInstance().trackClick("hmpge_", "ctid_10_" + item.getProductDisplayName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (fragment != null && fragment instanceof HomeProductFragment) {
                HomeProductFragment homeProductFragment = (HomeProductFragment) fragment;
                homeProductFragment.dispatchQuery(item.getProductId());
            } else {
                Logger.log("Alex bind image banner  banner typee  h&w: " + item.getLink());
                DeepLinkHandler.getInstance().openUrl(activity, item.getLink(), item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The image load only starts when the item has a non-blank image name, but the click listener
     * is attached for any item that reaches it without an exception.
     */
    public final void bindImage(final Activity activity, final ProductItem item, String imgPrefix, final Fragment fragment, final TabItem tabItem) {
        try {
            if (item != null && item.getImage() != null) {
                if (item.getImage().trim().length() > 0) {
                    String aspectratio = item.getAspectRatio();
                    String headUrl = imgPrefix + item.getImage();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int width = displayMetrics.widthPixels;
                    try {
                        // A case-insensitive "1" in the no-bleed flag narrows the banner by 24 dp
                        // converted to pixels: at density 2.0 that is 48 px, so a 1080 px screen
                        // gives a width of 1032.
                        if (StringsKt.equals("1", item.getNoBleed(), true)) {
                            float px = 24 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                            width -= (int) px;
                        }
                    } catch (Exception e) {
                    }

                    // the aspect ratio is "width:height"; without a usable one the banner is square
                    int height;
                    if (aspectratio != null) {
                        if (aspectratio.trim().length() > 0) {
                            try {
                                // For "16:9" and a width of 1080 this yields x 16 and y 9, so
                                // height is (int)(1080 * 0.5625) = 607. A value with no colon, or
                                // with a part that is not a number, throws and falls back to a
                                // square.
                                String[] tempSplitRatio = (String[]) ((Collection) new Regex(":").split(aspectratio, 0)).toArray(new String[0]);
                                float x = Float.valueOf(tempSplitRatio[0]);
                                float y = Float.valueOf(tempSplitRatio[1]);
                                height = (int) (width * (y / x));
                            } catch (Exception e) {
                                height = width;
                            }
                        } else {
                            height = width;
                        }
                    } else {
                        height = width;
                    }

                    // A non-empty prefix is joined in front of the image name; otherwise the image
                    // name alone is used as the address.
                    if (imgPrefix != null && imgPrefix.length() > 0) {
                        ImageLoader.getInstance().loadImageWithSize(this.image, headUrl, 0, 0, ImageLoader.counter, 0, height, width, Priority.HIGH);
                    } else {
                        ImageLoader.getInstance().loadImageWithSize(this.image, item.getImage(), 0, 0, ImageLoader.counter, 0, height, width, Priority.HIGH);
                    }
                }
            }
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BannerImageHolder.handleClick(tabItem, item, fragment, activity, view);
                }
            });
        } catch (Exception e) {
        }
    }
}
