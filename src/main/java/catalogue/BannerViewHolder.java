/*
 * Binds one ProductItem to a banner row. bindBanner sizes and loads the image when the item has a
 * non-blank image path, then attaches a click handler that runs bindBanner$lambda$0. The width is
 * the screen width, narrowed for no-bleed items, and the height follows the item's "width:height"
 * aspect ratio or equals the width. On click, the item either goes to a HomeProductFragment as a
 * product-id query or opens as a link through DeepLinkHandler. Exceptions during binding are
 * swallowed, so a bad item leaves the row as it was.
 */
package catalogue;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.common.ImageLoader;
import app.common.Logger;
import app.home.ProductItem;
import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;

import java.util.Collection;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public ImageView bannerImage;
    public RelativeLayout bannerContainer;

    public BannerViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        this.bannerImage = (ImageView) view.findViewById(ResourceIds.banner_image);
        this.bannerContainer = (RelativeLayout) view.findViewById(ResourceIds.banner_container);
    }

    public final void bindBanner(final Activity activity, final ProductItem productItem, String imagePrefix, final Fragment fragment) {
        try {
            if (!(productItem == null || productItem.getImage() == null)) {
                CharSequence image = productItem.getImage();
                Intrinsics.checkNotNullExpressionValue(image, "getImg(...)");
                // Trim surrounding whitespace to check that the image path is not blank
                int end = image.length() - 1;
                int start = 0;
                boolean startFound = false;
                // Characters with code 32 or below count as whitespace; start advances first, then
                // end moves back. "  a.jpg " gives start 2 and end 6, so the checked text is
                // "a.jpg"; an all-space path pushes start past end and fails the length check.
                while (start <= end) {
                    boolean isWhitespace = Intrinsics.compare((int) image.charAt(!startFound ? start : end), 32) <= 0;
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else if (!isWhitespace) {
                        break;
                    } else {
                        end--;
                    }
                }
                if (image.subSequence(start, end + 1).toString().length() > 0) {
                    CharSequence aspectRatio = productItem.getAspectRatio();
                    // Joins the prefix as given, but it is only used when the prefix is non-empty
                    // (see the load below).
                    String fullImageUrl = imagePrefix + productItem.getImage();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    Intrinsics.checkNotNull(activity);
                    // The screen width comes from the activity's default display, so activity must
                    // not be null.
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int width = displayMetrics.widthPixels;
                    try {
                        // A case-insensitive no-bleed value of "1" removes 40 dp; 1080 px at
                        // density 3.0 gives 1080 − 120 = 960 px. Any failure here keeps the full
                        // width.
                        if (StringsKt.equals("1", productItem.getNoBleed(), true)) {
                            width -= (int) (((float) 40) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                        }
                    } catch (Exception ignored) {
                    }
                    int height;
                    if (aspectRatio != null) {
                        // Same trimming as for the image path, so a ratio made only of spaces
                        // counts as absent.
                        int ratioEnd = aspectRatio.length() - 1;
                        int ratioStart = 0;
                        boolean ratioStartFound = false;
                        while (ratioStart <= ratioEnd) {
                            boolean isWhitespace = Intrinsics.compare((int) aspectRatio.charAt(!ratioStartFound ? ratioStart : ratioEnd), 32) <= 0;
                            if (!ratioStartFound) {
                                if (!isWhitespace) {
                                    ratioStartFound = true;
                                } else {
                                    ratioStart++;
                                }
                            } else if (!isWhitespace) {
                                break;
                            } else {
                                ratioEnd--;
                            }
                        }
                        if (aspectRatio.subSequence(ratioStart, ratioEnd + 1).toString().length() > 0) {
                            // Aspect ratio is given as "width:height"
                            try {
                                Collection<String> parts = new Regex(":").split(aspectRatio, 0);
                                // height = width × second part / first part, so "16:9" at width
                                // 960 gives 960 × 9 / 16 = 540. A ratio without a colon, or with a
                                // non-numeric part, throws and falls back to a square.
                                height = (int) ((((float) width) * (Float.valueOf(parts.toArray(new String[0])[1]) / Float.valueOf(parts.toArray(new String[0])[0]))));
                            } catch (Exception e) {
                                height = width;
                            }
                        } else {
                            height = width;
                        }
                    } else {
                        height = width;
                    }
                    // With no prefix the image value is loaded as is; otherwise the prefixed
                    // address is used. Both calls pass the computed height before the width, at
                    // high priority.
                    if (imagePrefix == null || imagePrefix.length() <= 0) {
                        ImageLoader.getInstance().loadImageWithSize(this.bannerImage, productItem.getImage(), 0, 0, ImageLoader.counter, 0, height, width, Priority.HIGH);
                    } else {
                        ImageLoader.getInstance().loadImageWithSize(this.bannerImage, fullImageUrl, 0, 0, ImageLoader.counter, 0, height, width, Priority.HIGH);
                    }
                }
            }
            // Reached only if nothing above threw, so a failure while sizing leaves the
            // container's previous click listener in place.
            RelativeLayout container = this.bannerContainer;
            Intrinsics.checkNotNull(container);
            container.setOnClickListener(view -> bindBanner$lambda$0(fragment, productItem, activity, view));
        } catch (Exception ignored) {
        }
    }

    public static final void bindBanner$lambda$0(Fragment fragment, ProductItem productItem, Activity activity, View view) {
        try {
            try {
                // Click tracking has its own try, so a tracking failure does not stop the
                // navigation below.
                DeepLinkHandler.getInstance().trackClick("catalogue_home", "ctid_10_banner");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Inside a HomeProductFragment, the click becomes a query for the product id and
                // no link opens. Elsewhere, the item's link opens through DeepLinkHandler with the
                // item passed along. A null productItem throws at the null check and is only
                // logged.
                if (fragment != null && (fragment instanceof HomeProductFragment)) {
                    HomeProductFragment homeProductFragment = (HomeProductFragment) fragment;
                    Intrinsics.checkNotNull(productItem);
                    homeProductFragment.dispatchQuery(productItem.getProductId());
                    return;
                }
                Intrinsics.checkNotNull(productItem);
                Logger.log("Arjun bind image banner  banner typee  h&w: " + productItem.getLink());
                DeepLinkHandler.getInstance().openUrl(activity, productItem.getLink(), productItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
