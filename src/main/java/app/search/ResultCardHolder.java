/*
 * Binds one search result listing to a card view. The constructor looks up every child view once
 * and converts two fixed sizes from dp to pixels. bind then fills the views from the listing: it
 * chooses the product image or the logo by type, and it hides the optional rows (subtitle,
 * verified mark, rating, tag and badge) when their fields are empty. It also attaches a click
 * listener that opens the listing URL. Throughout, "blank" means null or only whitespace.
 */
package app.search;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;

import app.common.ImageLoader;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.ResourceIds;

public class ResultCardHolder extends ResultViewHolder {
    public final CardView cardView;
    public final ImageView logoView;
    public final ImageView productImageView;
    public final TextView titleView;
    public final TextView ratingView;
    public final TextView descriptionView;
    public RelativeLayout detailsLayout;
    public TextView tagView;
    public ImageView badgeView;
    public AppCompatImageView verifiedIcon;
    public LinearLayout ratingLayout;
    public TextView subtitleView;
    public int smallImageSizePx;
    public int largeImageSizePx;

    /**
     * Each lookup expects the inflated layout to hold the matching id; a missing id leaves that
     * field null.
     */
    public ResultCardHolder(View view) {
        super(view);
        cardView = view.findViewById(ResourceIds.resultCard);
        logoView = view.findViewById(ResourceIds.logoImage);
        productImageView = view.findViewById(ResourceIds.productImage);
        titleView = view.findViewById(ResourceIds.titleText);
        ratingView = view.findViewById(ResourceIds.ratingText);
        descriptionView = view.findViewById(ResourceIds.descriptionText);
        detailsLayout = view.findViewById(ResourceIds.detailsLayout);
        tagView = view.findViewById(ResourceIds.tagText);
        badgeView = view.findViewById(ResourceIds.badgeImage);
        verifiedIcon = view.findViewById(ResourceIds.verifiedIcon);
        ratingLayout = view.findViewById(ResourceIds.ratingLayout);
        subtitleView = view.findViewById(ResourceIds.subtitleText);
        // 120dp and 180dp converted to pixels
        smallImageSizePx = (int)(120*Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        // The cast drops the fraction: at density 1.33125, 180 dp is 239.625 and becomes 239 px.
        largeImageSizePx = (int)(180*Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
    }

    @Override
    public void bind(BusinessListing businessListing, Activity activity, int position, String search_id, String prefix, ResultClickInfo resultClickInfo, String sub_category_id) {
        BusinessListing listing = businessListing;
        // Only the exact, case-sensitive type "product" uses the product image view; null or any
        // other type uses the logo view. Each branch sets both visibilities, so exactly one of the
        // two is shown.
        if (listing.getType() != null && listing.getType().trim().length() > 0 && listing.getType().equals("product")) {
            logoView.setVisibility(View.GONE);
            productImageView.setVisibility(View.VISIBLE);
            if (listing.getImageUrl() != null && listing.getImageUrl().trim().length() > 0) {
                // A non-blank URL goes through the shared ImageLoader at immediate priority; a
                // blank or null URL makes Glide load the bundled default drawable instead of
                // leaving the view unset.
                ImageLoader.getInstance().loadImageByType(productImageView, listing.getImageUrl(), 0, 1, ImageLoader.typeBasic, 0,
                        Priority.IMMEDIATE);
            } else {
                Glide.with(Justdialb2bApplication.getInstance()).load(DrawableIds.defaultImage).into(productImageView);

            }
        } else {
            logoView.setVisibility(View.VISIBLE);
            productImageView.setVisibility(View.GONE);
            if (listing.getImageUrl() != null && listing.getImageUrl().trim().length() > 0) {
                ImageLoader.getInstance().loadImageByType(logoView, listing.getImageUrl(), 0, 1, ImageLoader.typeBasic, 0,
                        Priority.IMMEDIATE);
            } else {
                Glide.with(Justdialb2bApplication.getInstance()).load(DrawableIds.defaultImage).into(logoView);

            }
        }
        // Any exception while setting the subtitle is swallowed, and the view keeps its current
        // text and visibility.
        try {
            if (listing.getSubtitle() != null && listing.getSubtitle().trim().length() > 0) {
                subtitleView.setText(listing.getSubtitle());
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        try {
            // Only the exact string "1" shows the verified icon; null, "0", "true" or anything
            // else hides it, and so does an exception.
            if (listing.getVerifiedFlag() == null || !listing.getVerifiedFlag().equals("1")) {
                verifiedIcon.setVisibility(View.GONE);
            } else {
                verifiedIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            verifiedIcon.setVisibility(View.GONE);
        }
        // When the display title is blank, the plain title is used without any check of its own.
        if (listing.getDisplayTitle() != null && listing.getDisplayTitle().trim().length() > 0) {
            titleView.setText(listing.getDisplayTitle());
        } else {
            titleView.setText(listing.getTitle());
        }
        try {
            // The rating row is hidden for a null, blank or "0" value, or for one that parses to
            // zero, so "0.0" is hidden too. A non-numeric value makes parseFloat throw; the catch
            // swallows that, and both rating views keep the visibility they had.
            if (listing.getRating() == null || listing.getRating().trim().length() <= 0 || listing.getRating().trim().equals("0")
                    || (double) Float.parseFloat(listing.getRating()) == 0.0d) {
                ratingView.setVisibility(View.GONE);
                ratingLayout.setVisibility(View.GONE);
            } else {
                // A single-character rating gets ".0" appended, so "4" shows as "4.0"; "4.5" or
                // "10" is shown unchanged.
                if (listing.getRating().length() == 1) {
                    ratingView.setText(listing.getRating() + ".0");
                } else {
                    ratingView.setText(listing.getRating());
                }
                ratingView.setVisibility(View.VISIBLE);

                ratingLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        // Prefers the full description, then the short one; if both are blank the text is cleared
        // rather than left as it was.
        if (listing.getDescription() != null && listing.getDescription().trim().length() > 0) {
            descriptionView.setText(listing.getDescription());
        } else if (listing.getShortDescription() == null || listing.getShortDescription().trim().length() <= 0) {
            descriptionView.setText("");
        } else {
            descriptionView.setText(listing.getShortDescription());
        }
        // The details row is shown when at least one of tag text and badge URL is non-blank;
        // inside it, the tag and the badge are each shown or hidden on their own.
        if ((listing.getTagText() != null && listing.getTagText().trim().length() > 0)
                || (listing.getBadgeUrl() != null && listing.getBadgeUrl().trim().length() > 0)) {
            detailsLayout.setVisibility(View.VISIBLE);
            if (listing.getTagText() != null && listing.getTagText().trim().length() > 0) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(listing.getTagText());
                try {
                    // A blank tag colour uses a fixed default. A non-blank colour must be in a
                    // form Color.parseColor accepts, such as "#RRGGBB"; otherwise the exception is
                    // swallowed and the tag keeps its previous text colour.
                    if (listing.getTagColor() == null || listing.getTagColor().trim().length() <= 0) {
                        tagView.setTextColor(Color.parseColor("#6d8396"));
                    } else {
                        tagView.setTextColor(Color.parseColor(listing.getTagColor()));
                    }
                } catch (Exception e) {
                }
            } else {
                tagView.setVisibility(View.GONE);
            }
            if (listing.getBadgeUrl() == null || listing.getBadgeUrl().trim().length() <= 0) {
                badgeView.setVisibility(View.GONE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageByType(badgeView, listing.getBadgeUrl(), 0, 1, ImageLoader.typeBasic, 0,
                        Priority.IMMEDIATE);
            }
        } else {
            detailsLayout.setVisibility(View.GONE);
        }
        // Final copies let the anonymous listener capture the arguments; the listener reads the
        // listing's URL and type at click time, not when bind runs.
        final Activity finalActivity = activity;
        final BusinessListing finalListing = listing;
        final String finalSearchId = search_id;
        final String finalPrefix = prefix;
        this.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listing.getUrl();
                // Type "exturl" opens the URL through AppUtils.openUrlHideHeader with a fixed
                // label; any other type, including null, goes to the deep-link handler.
                if ("exturl".equals(finalListing.getType())) {
                    AppUtils.openUrlHideHeader(finalActivity, finalListing.getUrl(), "Tradewise");
                } else {
                    DeepLinkHandler.getInstance().openUrl(finalActivity, finalListing.getUrl());
                }
                try {
                    if ((listing.getSubtitle() == null || listing.getSubtitle().trim().length() <= 0) && finalSearchId != null && finalSearchId.trim().length() > 0 && finalPrefix != null) {
                        finalPrefix.trim().length();
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
