/*
 * Binds one home section into a banner row made of a title, one large hero image and up to three
 * smaller image slots. Each slot opens its item's link through DeepLinkHandler when tapped. bind
 * reads the section's title, main thumbnail and item list. It builds each image URL by putting the
 * section headline in front of the image path, and passes that URL to the shared ImageLoader. The
 * three slots are reset before items are applied. Any exception thrown during binding is caught
 * and printed, which can leave the row only partly filled.
 */
package app.home;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;

import java.util.List;

public class BannerHolder2 extends RecyclerView.ViewHolder {

    public RelativeLayout container;
    public ImageView heroImage;
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public TextView title;


    /**
     * Each view is looked up once per holder, and bind reuses these references for every section
     * shown in this row. The casts assume the layout declares these ids with these widget types. A
     * mismatch throws ClassCastException here, outside the catch in bind.
     */
    public BannerHolder2(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(ResourceIds.bannerTitle);
        heroImage = (ImageView) itemView.findViewById(ResourceIds.bannerHeroImage);
        firstImage = (ImageView) itemView.findViewById(ResourceIds.bannerFirstImage);
        secondImage = (ImageView) itemView.findViewById(ResourceIds.bannerSecondImage);
        thirdImage = (ImageView) itemView.findViewById(ResourceIds.bannerThirdImage);

        container = (RelativeLayout) itemView.findViewById(ResourceIds.itemContainer);
    }

    public void bind(final Activity activity, HomeSection section, TabItem homeCallback) {
        try {
            final List<ProductItem> items = section.getItems();
            // A null or empty title skips setText, so the view keeps whatever text it already had.
            if (section.getTitle() != null && section.getTitle().length() > 0) {
                title.setText(section.getTitle());
            }
            // With no main thumbnail, the hero image and its listener are left exactly as they
            // were.
            if (section.getMainThumbnail() != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                AppUtils.dpToPixels(40.0F, activity);
                section.getMainThumbnail().getImage();
                // The URL is plain concatenation. For example, headline "img/" and image
                // "hero.jpg" give "img/hero.jpg".
                ImageLoader.getInstance().loadImage(heroImage, section.getHeadline() + section
                 .getMainThumbnail().getImage(), 0, 1, ImageLoader.typeSized);
                heroImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
            firstImage.setImageDrawable(null);
            firstImage.setOnClickListener(null);
            secondImage.setImageDrawable(null);
            secondImage.setOnClickListener(null);
            thirdImage.setImageDrawable(null);
            thirdImage.setOnClickListener(null);
            // Only the first three items have a slot; from index 3 on the switch matches nothing.
            // The image views are cleared above, so slots without an item show no earlier image
            // or listener.
            if (items != null && items.size() > 0) {
                // The loop runs over the whole list, but only indices 0, 1 and 2 reach a case.
                for (int i = 0; i < items.size(); i++) {
                    switch (i) {
                        case 0:
                            // Uses the same headline-plus-path URL scheme as the hero image.
                            ImageLoader.getInstance().loadImage(firstImage, section.getHeadline() +
                             items.get(i).getImage(), 0, 1, ImageLoader.typeSized);
                            firstImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        // The index is a constant here rather than i. The captured
                                        // final list is read when the tap happens, so the click
                                        // uses the list's contents at that moment.
                                        DeepLinkHandler.getInstance().openUrl(activity, items.get
                                         (0).getLink(), items.get(0));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;

                        case 1:
                            ImageLoader.getInstance().loadImage(secondImage, section.getHeadline
                             () + items.get(i).getImage(), 0, 1, ImageLoader.typeSized);
                            secondImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        DeepLinkHandler.getInstance().openUrl(activity, items.get
                                         (1).getLink(), items.get(1));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        case 2:
                            ImageLoader.getInstance().loadImage(thirdImage, section.getHeadline
                             () + items.get(i).getImage(), 0, 1, ImageLoader.typeSized);
                            thirdImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        DeepLinkHandler.getInstance().openUrl(activity, items.get
                                         (2).getLink(), items.get(2));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only printed; bind returns normally, and any slots not yet reached stay
            // cleared.
            e.printStackTrace();
        }
    }
}
