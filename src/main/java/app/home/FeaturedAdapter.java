/*
 * Adapter for a two-column grid of featured items. Each item's card, image and badge are sized
 * from the screen width and the item's aspect ratio, and each item gets a margin on one side
 * chosen by whether its position is even or odd. Section text fields control an optional outlined
 * badge, and the image is loaded from the section headline plus the item's image path. Tapping
 * either the card or the title records a click and opens the item's link. Every position reports
 * its own view type, so a holder is recycled only for the position it was created for.
 */
package app.home;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;

import app.common.ImageLoader;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

public class FeaturedAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public String imageBaseUrl;
    /**
     * This is the same list object the section returns. Items are cast to ProductItem at bind
     * time.
     */
    public List items;
    public TabItem pageTracker;
    public HomeSection section;
    public int visibleCount = 0;

    public class FeaturedViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public RelativeLayout imageContainer;
        public ImageView image;
        public LinearLayout infoLayout;
        public TextView title;
        public View badge;

        public FeaturedViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(ResourceIds.featuredTitle);
            image = (ImageView) view.findViewById(ResourceIds.featuredImage);
            imageContainer = (RelativeLayout) view.findViewById(ResourceIds.featuredImageContainer);
            infoLayout = (LinearLayout) view.findViewById(ResourceIds.featuredInfoLayout);
            card = (CardView) view.findViewById(ResourceIds.featuredCard);
            // The badge's background is cast to GradientDrawable when a border colour is applied,
            // so a different background type makes that step throw and be skipped.
            badge = view.findViewById(ResourceIds.featuredBadge);
        }
    }

    public FeaturedAdapter(Activity activity_in, HomeSection section, TabItem tabItem) {
        activity = activity_in;
        items = section.getItems();
        imageBaseUrl = section.getHeadline();
        pageTracker = tabItem;
        this.section = section;
        if (visibleCount > 4)
        {
                visibleCount = 4;
        }
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView recycles holders only
     * within a type, so a holder never shows a different position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public int getItemCount() {
        // A null item list throws NullPointerException here; an empty list gives zero rows.
        return items.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeaturedViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.featuredItemLayout, parent, false));
    }

    /**
     * Each step below has its own try block, so a failure in one step (a bad ratio, a bad badge
     * colour) does not stop the later steps. The outer catch silently abandons binding if the item
     * cannot be read or cast.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, final int position) {
        if(genericHolder instanceof FeaturedViewHolder) {
            try {
                FeaturedViewHolder itemHolder = (FeaturedViewHolder) genericHolder;
                final ProductItem item = (ProductItem) items.get(position);
                if (item != null) {
                    // A missing or blank label hides the title completely; otherwise the trimmed
                    // label is shown.
                    if (item.getLabel() == null || item.getLabel().trim().length() <= 0) {
                        itemHolder.title.setVisibility(View.GONE);
                    } else {
                        itemHolder.title.setText(item.getLabel().trim());
                        itemHolder.title.setVisibility(View.VISIBLE);
                    }

                    // Both values stay 0 when the ratio is blank or cannot be parsed. The sizing
                    // steps below check for 0 and are then skipped, so the card keeps its size
                    // from the layout file.
                    int width = 0;
                    int imageHeight = 0;

                    try {

                        String aspectRatio = item.getAspectRatio();

                        // A null ratio throws NullPointerException here, which is caught and
                        // printed below.
                        if(aspectRatio.trim().length()>0) {
                            float w = Float.valueOf(aspectRatio.split(":")[0]);
                            float h = Float.valueOf(aspectRatio.split(":")[1]);

                            // Calculate image dimension
                            DisplayMetrics metrics = new DisplayMetrics();
                            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            // Each column gets half of the screen after 56dp of total spacing; the
                            // subtraction is cast to int before the integer division. For example,
                            // 1080px with 56dp = 168px gives (1080 - 168) / 2 = 456px, and a ratio
                            // of "3:4" then gives a height of 456 * 4 / 3 = 608px.
                            width = (int)(metrics.widthPixels - AppUtils.dpToPixels(56, activity)) / 2;
                            imageHeight = (int)(width * (h/w));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Set image view properties
                    try {
                        // Even positions get a 5dp right margin and odd positions a 5dp left
                        // margin, so an even item and the odd item after it are 10dp apart in
                        // total. These params replace any margins the layout had.
                        if (position % 2 == 0){
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 0,(int) AppUtils.dpToPixels(5,activity), 0);
                            itemHolder.imageContainer.setLayoutParams(params);
                        } else {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins((int) AppUtils.dpToPixels(5,activity), 0, 0, 0);
                            itemHolder.imageContainer.setLayoutParams(params);
                        }

                        // Set image holder layout
                        if(width != 0 && imageHeight != 0) {
                            RelativeLayout.LayoutParams cardLayoutParams = (RelativeLayout.LayoutParams) itemHolder.card.getLayoutParams();
                            cardLayoutParams.width = width;
                            cardLayoutParams.height = imageHeight;
                            itemHolder.card.setLayoutParams(cardLayoutParams);

                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemHolder.image.getLayoutParams();
                            layoutParams.width = width;
                            layoutParams.height = imageHeight;
                            itemHolder.image.setLayoutParams(layoutParams);

                            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) itemHolder.badge.getLayoutParams();
                            layoutParams2.width = width;
                            layoutParams2.height = imageHeight;
                            itemHolder.badge.setLayoutParams(layoutParams2);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The badge is hidden first and shown again only when the section's
                        // secondary text is "1", compared without regard to case.
                        itemHolder.badge.setVisibility(View.GONE);
                        if ("1".equalsIgnoreCase(section.getSecondaryText())) {
                            itemHolder.badge.setVisibility(View.VISIBLE);
                            if (section.getTertiaryText() != null && section.getTertiaryText().trim().length() > 0) {
                                GradientDrawable drawable = (GradientDrawable) itemHolder.badge.getBackground();
                                // The stroke is 1dp converted to pixels with the application's
                                // display density, for example 3px at a density of 3.0.
                                // Color.parseColor accepts strings such as "#FF0000". An invalid
                                // colour throws IllegalArgumentException, which the empty catch
                                // swallows; the badge then stays visible with its existing stroke.
                                int borderWidth = (int)(1 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                                drawable.setStroke(borderWidth, Color.parseColor(section.getTertiaryText()));
                            }
                        }
                    }catch (Exception e){}

                    // The image is requested even when the item's image path is blank, at
                    // Priority.HIGH, using the section headline as the base of the URL.
                    ImageLoader.getInstance().loadImageByType(itemHolder.image, imageBaseUrl + item.getImage(), 0, 0, ImageLoader.typeSized,0, Priority.HIGH);

                    // Set side margins for grid items
                    try {
                        if (position % 2 == 0){
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 0,(int) AppUtils.dpToPixels(5,activity), 0);
                            itemHolder.imageContainer.setLayoutParams(params);
                        } else {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins((int) AppUtils.dpToPixels(5,activity), 0, 0, 0);
                            itemHolder.imageContainer.setLayoutParams(params);
                        }

                        // Set image holder layout
                        if(width != 0 && imageHeight != 0) {
                            RelativeLayout.LayoutParams cardLayoutParams = (RelativeLayout.LayoutParams) itemHolder.card.getLayoutParams();
                            cardLayoutParams.width = width;
                            cardLayoutParams.height = imageHeight;
                            itemHolder.card.setLayoutParams(cardLayoutParams);

                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemHolder.image.getLayoutParams();
                            layoutParams.width = width;
                            layoutParams.height = imageHeight;
                            itemHolder.image.setLayoutParams(layoutParams);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Item Click handlers
                    itemHolder.card.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                if (pageTracker != null) {
                                    DeepLinkHandler.getInstance().trackClick("hmpge_" + pageTracker.getLabel(), "ctid_5_" + item.getLabel());
                                } else {
                                    DeepLinkHandler.getInstance().trackClick("hmpge_", "ctid_5_" + item.getLabel());
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                               DeepLinkHandler.getInstance().openUrl(activity, item.getLink(), item);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    // The title gets the same tracking and navigation as the card, so tapping the
                    // text acts the same as tapping the card.
                    itemHolder.title.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                if (pageTracker != null) {
                                    DeepLinkHandler.getInstance().trackClick("hmpge_" + pageTracker.getLabel(), "ctid_5_" + item.getLabel());
                                } else {
                                    DeepLinkHandler.getInstance().trackClick("hmpge_", "ctid_5_" + item.getLabel());
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            try {
                               DeepLinkHandler.getInstance().openUrl(activity, item.getLink(), item);
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }catch (Exception e) {
            }
        }
    }
}
