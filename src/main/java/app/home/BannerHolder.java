/*
 * Shows up to three banner tiles of a home section, each an image with a title that opens the
 * item's link when tapped. The constructor looks up the three image and title views once from the
 * inflated row. bind then fills them from the section's items in list order. Each image address
 * joins the section headline with the item's image name, and each tile's tap handler goes through
 * DeepLinkHandler with the item that tile shows.
 */
package app.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;

import java.util.List;

/**
 * Row holder whose tiles map one-to-one to item positions 0, 1 and 2 of a section.
 */
public class BannerHolder extends RecyclerView.ViewHolder {

    /**
     * Image views for the first, second and third item; the list index in bind chooses which one
     * is filled.
     */
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;

    /**
     * Title views paired with the image views above, filled with each item's label.
     */
    public TextView firstTitle;
    public TextView secondTitle;
    public TextView thirdTitle;
    public RelativeLayout container;

    public BannerHolder(View itemView) {
        super(itemView);
        firstImage = (ImageView) itemView.findViewById(ResourceIds.bannerImage1);
        secondImage = (ImageView) itemView.findViewById(ResourceIds.bannerImage2);
        thirdImage = (ImageView) itemView.findViewById(ResourceIds.bannerImage3);
        firstTitle = (TextView) itemView.findViewById(ResourceIds.bannerTitle1);
        secondTitle = (TextView) itemView.findViewById(ResourceIds.bannerTitle2);
        thirdTitle = (TextView) itemView.findViewById(ResourceIds.bannerTitle3);
        container = (RelativeLayout) itemView.findViewById(ResourceIds.sectionContainer);


    }

    /**
     * Fills the tiles from the section's items; the listener parameter is not read here. The
     * switch is keyed on the list index, so with five items only indices 0 to 2 are shown and the
     * rest are skipped. With two items, this call does not touch the third slot. Any exception
     * ends binding silently for the remaining tiles.
     */
    public void bind(final Activity activity, HomeSection sectionItem, TabItem listener) {
        try {
            // Declared final so the click handlers below can still read it after bind returns.
            final List<ProductItem> list = sectionItem.getItems();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    switch (i) {
                        case 0:
                            firstTitle.setText(list.get(i).getLabel());
                            ImageLoader.getInstance().loadImage(firstImage,
                                    sectionItem.getHeadline() + list.get(i).getImage(), 0,
                                    1, ImageLoader.typeSized);
                            // A final copy of the loop index is needed because the anonymous
                            // handler cannot capture the changing loop variable i.
                            final int finalI = i;
                            firstImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Looks the item up again at tap time from the captured
                                        // list and index; a failing navigation is swallowed so the
                                        // click handler does not throw.
                                        DeepLinkHandler.getInstance().openUrl(activity, list.get(finalI).getLink(), list.get(finalI));
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            break;
                        case 1:
                            secondTitle.setText(list.get(i).getLabel());
                            ImageLoader.getInstance().loadImage(secondImage,
                                    sectionItem.getHeadline() + list.get(i).getImage(), 0,
                                    1, ImageLoader.typeSized);
                            final int finalY1 = i;
                            secondImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        DeepLinkHandler.getInstance().openUrl(activity, list.get(finalY1).getLink(), list.get(finalY1));
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            break;
                        case 2:
                            thirdTitle.setText(list.get(i).getLabel());
                            ImageLoader.getInstance().loadImage(thirdImage,
                                    sectionItem.getHeadline() + list.get(i).getImage(), 0,
                                    1, ImageLoader.typeSized);
                            final int finalY2 = i;
                            thirdImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        DeepLinkHandler.getInstance().openUrl(activity, list.get(finalY2).getLink(), list.get(finalY2));
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            break;
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
