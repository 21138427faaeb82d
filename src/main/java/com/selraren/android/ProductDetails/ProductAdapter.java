/*
 * Binds up to four listing models into cards in a RecyclerView. Each position gets its own view
 * type, and onCreateViewHolder uses that type as an index to pick a product card or a plain row.
 * onBindViewHolder passes each product card to ProductViewHolder.bindProduct, which fills the
 * name, address, badges, rating, image and follow state. It also wires taps that open a map,
 * toggle follow or open the catalogue screen. View types index straight into the products list, so
 * the list must not shrink while the adapter is attached.
 */
package com.selraren.android.ProductDetails;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.AttrData;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.selraren.android.utils.JdCustomTextView;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;

import catalogue.CatalogueFragment2;
import app.common.AppPrefs;
import app.common.ImageLoader;
import app.filter.ResultPageListModel;
import app.home.PlainViewHolder;
import app.resources.AppUtils;
import app.resources.AttrResIds;
import resources.ColorIds;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class ProductAdapter extends RecyclerView.Adapter {

    public Activity activity;

    /**
     * Create and bind read this list directly and the adapter keeps the same reference, so changes
     * made through it appear after the usual notify calls.
     */
    public ArrayList<ResultPageListModel> products;
    public String city;
    public String area;

    /**
     * city and area are only forwarded to bindProduct, and the card content itself comes from each
     * model.
     */
    public ProductAdapter(Activity activity, ArrayList<ResultPageListModel> products, String city, String area) {
        this.activity = activity;
        this.products = products;
        this.city = city;
        this.area = area;
    }

    /**
     * Because getItemViewType returns the position, viewType here is an index into products. A
     * model with a non-blank name gets the product card layout. Anything else, including a null
     * entry, gets the plain layout, and the last row is handled the same way.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (products != null && products.get(viewType) != null && products.get(viewType).getName() != null && products.get(viewType).getName().trim().length() > 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_product_card, parent, false);
            holder = new ProductViewHolder(view);
        } else {
            if (viewType == getItemCount() - 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_plain, parent, false);
                holder = new PlainViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_plain, parent, false);
                holder = new PlainViewHolder(view);
            }

        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so the pool only reuses a
        // holder at the position it was created for. That is what lets the imageLoaded flag stand
        // for the image of a single model.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Plain holders are left unbound, so only product cards receive data.
        if (holder instanceof ProductViewHolder) {
            if (products != null && products.get(position) != null) {
                ((ProductViewHolder) holder).bindProduct(activity, products.get(position), city, area);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at four rows: ten models give 4, three give 3, and an empty or null list
        // gives 0.
        return products != null && products.size() > 0 ? (products.size() > 4 ? 4 : products.size()) : 0;
    }


    /**
     * Looks up every card view once in the constructor and refills the views on each bind. It also
     * keeps per-card state for the follow toggle and the image load.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public JdCustomTextView headerText;
        public JdCustomTextView nameText;
        public JdCustomTextView areaText;
        public JdCustomTextView ratingText;
        public JdCustomTextView ratingCountText;
        public JdCustomTextView extraText;
        public JdCustomTextView followButton;
        public JdCustomTextView badgeText;

        public ImageView productImage;
        public AppCompatImageView featuredIcon;
        public AppCompatImageView verifiedIcon;
        public ImageView trustedIcon;

        /**
         * Follow state of this card. The bind sets it from the model and the follow button flips
         * it, which keeps the button text and this flag in step.
         */
        public boolean following = false;
        /**
         * Becomes true only once the real thumbnail has been requested. After that, later binds of
         * this holder skip both the thumbnail and the placeholder.
         */
        public boolean imageLoaded = false;
        public LinearLayout ratingLayout;
        public LinearLayout followLayout;
        public LinearLayout cardLayout;
        public RelativeLayout bannerLayout;

        public RatingBar ratingBar;
        public LinearLayout directionsLayout;
        public AppCompatImageView directionsIcon;
        public ShimmerFrameLayout shimmerLayout;
        public RelativeLayout contentLayout;
        public JdCustomTextView footerText;
        public View divider;

        public ProductViewHolder(View itemView) {
            super(itemView);

            headerText = (JdCustomTextView) itemView.findViewById(ResourceIds.header_text);
            nameText = (JdCustomTextView) itemView.findViewById(ResourceIds.name_text);
            areaText = (JdCustomTextView) itemView.findViewById(ResourceIds.area_text);
            ratingText = (JdCustomTextView) itemView.findViewById(ResourceIds.rating_text);
            ratingCountText = (JdCustomTextView) itemView.findViewById(ResourceIds.rating_count);
            extraText = (JdCustomTextView) itemView.findViewById(ResourceIds.extra_text);
            followButton = (JdCustomTextView) itemView.findViewById(ResourceIds.follow_button);
            badgeText = (JdCustomTextView) itemView.findViewById(ResourceIds.badge_text);

            productImage = (ImageView) itemView.findViewById(ResourceIds.product_image);

            featuredIcon = (AppCompatImageView) itemView.findViewById(ResourceIds.featured_icon);
            verifiedIcon = (AppCompatImageView) itemView.findViewById(ResourceIds.verified_icon);
            trustedIcon = (ImageView) itemView.findViewById(ResourceIds.trusted_icon);
            ratingLayout = (LinearLayout) itemView.findViewById(ResourceIds.rating_layout);
            followLayout = (LinearLayout) itemView.findViewById(ResourceIds.follow_layout);
            cardLayout = (LinearLayout) itemView.findViewById(ResourceIds.card_layout);
            bannerLayout = (RelativeLayout) itemView.findViewById(ResourceIds.product_banner);

            ratingBar = (RatingBar) itemView.findViewById(ResourceIds.rating_stars);
            directionsLayout = (LinearLayout) itemView.findViewById(ResourceIds.directions_layout);
            directionsIcon = (AppCompatImageView) itemView.findViewById(ResourceIds.directions_icon);

            shimmerLayout = itemView.findViewById(ResourceIds.location_shimmer_container);
            contentLayout = itemView.findViewById(ResourceIds.text_small_show_profile_v1);
            footerText = itemView.findViewById(ResourceIds.text_bottom_show_profile_v1);
            divider = itemView.findViewById(ResourceIds.divider_view);

        }

        /**
         * Any exception while filling the card is printed and dropped, so a bad model leaves a
         * partly filled card instead of breaking the list.
         */
        public void bindProduct(Activity activity, final ResultPageListModel item, String city, String area) {

            try {
                populateCard(item, activity, city, area);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Fills the card in a fixed order: badges, divider, name and address, directions, featured
         * icon, ratings, card tap, image, then follow button. The risky parts have their own try
         * blocks, so a failure there skips only that part. An exception outside those blocks stops
         * the rest of the card.
         */
        private void populateCard(final ResultPageListModel item, final Activity activity, String city, String area) {
            try {
                cardLayout.setVisibility(View.VISIBLE);

                // A null or empty name leaves the card visible but unfilled.
                if (item != null && item.getName() != null && item.getName().length() > 0) {

                    bindVerification(item.getAttrData());

                    try {
                        // Sets the divider to 1 dp converted to pixels. If the parent is not a
                        // LinearLayout the cast throws, and the divider keeps its inflated height.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider.getLayoutParams();
                        params.height = (int) AppUtils.dpToPixels(1.0F, activity);
                        divider.setLayoutParams(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Result-page models show the company name and others show the product name.
                    // The map destination title makes the same choice.
                    if (item.isFromResultPage()) {
                        nameText.setText(item.getCompName());
                    } else {
                        nameText.setText(item.getName());
                    }

                    areaText.setText(item.getNewAddress());

                    try {
                        // A map pointer that is null, empty or "0" means no location, so the
                        // directions icon is hidden and no click listener is set.
                        if (item.getMappointer() != null && !item.getMappointer().isEmpty() && !item.getMappointer().equals("0")) {
                            directionsIcon.setVisibility(View.VISIBLE);
                            directionsLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Permission is requested only when both coarse and fine
                                        // location are denied, so either grant is enough to open
                                        // the map. After a request the tap ends, and the user must
                                        // tap again once permission is given.
                                        if (ContextCompat.checkSelfPermission(Justdialb2bApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Justdialb2bApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                                            return;
                                        } else {
                                            String msg = item.getLat() + " " + item.getLng();
                                            Intent intent = new Intent(activity, MapActivity.class);
                                            // Latitude and longitude arrive as strings. A value
                                            // that does not parse throws NumberFormatException,
                                            // the catch below swallows it, and nothing opens.
                                            intent.putExtra("destLat", Double.parseDouble(item.getLat()));
                                            intent.putExtra("destLon", Double.parseDouble(item.getLng()));
                                            if (item.isFromResultPage()) {
                                                intent.putExtra("destName", item.getCompName());
                                            } else {
                                                intent.putExtra("destName", item.getName());
                                            }
                                            activity.startActivity(intent);
                                            // Sets the enter and exit animations for the map
                                            // transition, which takes effect because it directly
                                            // follows startActivity.
                                            activity.overridePendingTransition(AttrResIds.enter_anim, AttrResIds.exit_anim);
                                        }
                                    } catch (Exception e) {
                                        e.getMessage();
                                    }
                                }
                            });
                        } else {
                            directionsIcon.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }


                    // Only a verified value of exactly "1" (case ignored) shows the featured icon.
                    if (item.getVerified() != null && item.getVerified().trim().length() > 0 && item.getVerified().equalsIgnoreCase("1")) {
                        featuredIcon.setVisibility(View.VISIBLE);
                    } else {
                        featuredIcon.setVisibility(View.GONE);
                    }


                    try {
                        // The rating row counts as present when either review total is non-blank
                        // and not "0". Example: totalReviews "0" with totJdReviews "12" passes
                        // this test.
                        if (item.getTotalReviews() != null && item.getTotalReviews().trim().length() > 0 && !item.getTotalReviews().equalsIgnoreCase("0") ||
                                item.getTotJdReviews() != null && item.getTotJdReviews().trim().length() > 0 && !item.getTotJdReviews().equalsIgnoreCase("0")) {

                            ratingLayout.setVisibility(View.VISIBLE);

                            // The count prefers totalReviews whenever it is non-blank, even "0",
                            // so the example above shows "0 Ratings". totJdReviews is used only
                            // when totalReviews is null or blank, and it cannot be null then
                            // because the outer test required it. Exactly "1" gets the singular
                            // "Rating".
                            if (item.getTotalReviews() != null && item.getTotalReviews().trim().length() > 0) {
                                if (item.getTotalReviews().equalsIgnoreCase("1")) {
                                    ratingCountText.setText(item.getTotalReviews() + " " + "Rating");
                                } else {
                                    ratingCountText.setText(item.getTotalReviews() + " " + "Ratings");
                                }
                            } else if (item.getTotJdReviews().trim().length() > 0) {
                                if (item.getTotJdReviews().equalsIgnoreCase("1")) {
                                    ratingCountText.setText(item.getTotJdReviews() + " " + "Rating");
                                } else {
                                    ratingCountText.setText(item.getTotJdReviews() + " " + "Ratings");
                                }
                            }
                            ratingCountText.setVisibility(View.VISIBLE);

                            // A rating of "0" or "0.0" counts as none and shows "-" with empty
                            // stars. Any other non-blank text is shown as is and fed to the star
                            // bar, so "4.3" gives the text 4.3 and 4.3 stars.
                            if (
                                    item.getCompRating() != null && item.getCompRating().trim().length() > 0 && (!item.getCompRating().equalsIgnoreCase("0.0") && !item.getCompRating().equalsIgnoreCase("0"))) {
                                ratingText.setText(item.getCompRating());
                                ratingText.setVisibility(View.VISIBLE);

                                try {
                                    ratingBar.setVisibility(View.VISIBLE);
                                    ratingBar.setStar(Float.parseFloat(item.getCompRating()));
                                } catch (Exception e) {
                                    // Text that does not parse as a float, such as "4,3", still
                                    // appears in ratingText, but the bar falls back to zero stars.
                                    ratingBar.setVisibility(View.VISIBLE);
                                    ratingBar.setStar(0);
                                    e.printStackTrace();
                                }
                            } else {
                                ratingBar.setVisibility(View.VISIBLE);
                                ratingText.setVisibility(View.VISIBLE);
                                ratingBar.setStar(0);
                                ratingText.setText("-");
                            }
                        } else {
                            // With no reviews at all the row still shows, with empty stars, "-"
                            // and no count.
                            ratingLayout.setVisibility(View.VISIBLE);
                            ratingBar.setVisibility(View.VISIBLE);
                            ratingBar.setStar(0);
                            ratingText.setVisibility(View.VISIBLE);
                            ratingText.setText("-");
                            ratingCountText.setVisibility(View.GONE);

                        }

                    } catch (Exception e) {
                        // Uses the same empty state as the no-review case, so a failure in the
                        // rating block still leaves a consistent rating row.
                        ratingLayout.setVisibility(View.VISIBLE);
                        ratingBar.setVisibility(View.VISIBLE);
                        ratingBar.setStar(0);
                        ratingText.setVisibility(View.VISIBLE);
                        ratingText.setText("-");
                        ratingCountText.setVisibility(View.GONE);
                        e.printStackTrace();
                    }


                    // Tapping anywhere on the card opens the catalogue screen for this model, and
                    // a failure is printed while the tap is ignored.
                    cardLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                openProductFragment(item, activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });


                    // The real thumbnail loads at high priority only for models not from the
                    // result page, and only on the first bind of this holder.
                    if (item.getThumbnail() != null && item.getThumbnail().length() > 0 && !imageLoaded && !item.isFromResultPage()) {
                        imageLoaded = true;
                        ImageLoader.getInstance().loadImageByType(productImage, item.getThumbnail(), 0, 1, ImageLoader.typeSized, ColorIds.placeholder_image, Priority.HIGH);
                    } else {
                        // Otherwise the placeholder is loaded through Glide with the application
                        // context. imageLoaded stays false here, so a later bind can still load
                        // the real thumbnail.
                        if (!imageLoaded) {
                            Glide.with(Justdialb2bApplication.getInstance()).load(ColorIds.placeholder_image).into(productImage);
                        }
                    }


                    try {
                        followButton.setVisibility(View.VISIBLE);
                        followLayout.setVisibility(View.VISIBLE);
                        // Only the exact string "1" means following. Null or any other value shows
                        // "Follow".
                        if ("1".equals(item.getIsfollowing())) {
                            following = true;
                            followButton.setText("Following");
                        } else {
                            following = false;
                            followButton.setText("Follow");
                        }
                        followButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The toggle changes only the button text and the flag, and
                                    // only when a user number is stored. No request is made here,
                                    // so the state returns to the model value on the next bind.
                                    if (AppUtils.hasUserNumber()) {
                                        if (following) {

                                            followButton.setText("Follow");
                                            following = false;
                                        } else {
                                            followButton.setText("Following");
                                            following = true;

                                        }
                                    }

                                    if (activity != null && !activity.isFinishing()) {

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the argument bundle for CatalogueFragment2 and opens the fragment through
         * DeepLinkHandler under the catalogue tag. Any exception is swallowed, so a failed open
         * leaves the user on the list.
         */
        private void openProductFragment(ResultPageListModel item, Activity activity) {

            try {
                Fragment productDetailFragment = new CatalogueFragment2();
                Bundle bundle = new Bundle();
                // The city comes from the stored user city preference, not from the adapter's city
                // field.
                bundle.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
                bundle.putString("area", "");
                bundle.putString("docid", item.getDocId());
                bundle.putString("name", item.getName());
                // This value comes from isFlowResult, which is a different flag from the
                // isFromResultPage used for the card's name.
                bundle.putBoolean("fromResultPage", item.isFlowResult());
                // This second put replaces the empty "area" set above, so the fragment receives
                // the model's address.
                bundle.putString("area", item.getNewAddress());
                bundle.putString("image", item.getThumbnail());
                bundle.putString("rating", item.getCompRating());
                bundle.putString("totalRating", item.getTotalReviews());
                bundle.putString("verified", item.getVerified());
                // The ad info goes in as a Serializable under the key "number", so its type must
                // be serializable for the bundle to be saved.
                bundle.putSerializable("number", item.getAdInfo());
                bundle.putString("pid", item.getPid());
                try {
                    // Attribute data is passed as a JSON string made with the application's Gson,
                    // and if that fails the key is simply absent.
                    bundle.putString("attrdata", Justdialb2bApplication.getInstance().gson.toJson(item.getAttrData()));
                } catch (Exception ex) {

                }
                productDetailFragment.setArguments(bundle);
                String screenName = DeepLinkHandler.catalogueTag;

                // The bundle is set on the fragment and is also handed to the handler together
                // with the screen tag.
                DeepLinkHandler.getInstance().openFragmentScreen(activity, productDetailFragment, bundle, screenName);
            } catch (Exception ex) {

            }
        }

        /**
         * Shows the verified and trusted badge images from URLs in the attribute data, plus a text
         * line from getmNode31. Each one is hidden when its value is null or blank or when its own
         * part throws. A null AttrData changes none of the three views.
         */
        private void bindVerification(AttrData data) {
            if (data != null) {
                try {
                    if (data.getmJdVerified() != null && data.getmJdVerified().trim().length() > 0) {
                        verifiedIcon.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(verifiedIcon, data.getmJdVerified(), 0, 0, ImageLoader.counter);
                    } else {
                        verifiedIcon.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    verifiedIcon.setVisibility(View.GONE);
                    e.printStackTrace();
                }

                try {
                    if (data.getmJdTrusted() != null && data.getmJdTrusted().trim().length() > 0) {
                        trustedIcon.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(trustedIcon, data.getmJdTrusted(), 0, 0, ImageLoader.counter);
                    } else {
                        trustedIcon.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    trustedIcon.setVisibility(View.GONE);
                    e.printStackTrace();
                }

                try {
                    if (data.getmNode31() != null && data.getmNode31().trim().length() > 0) {
                        extraText.setVisibility(View.VISIBLE);
                        extraText.setText(data.getmNode31());
                    } else {
                        extraText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    extraText.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }

    }
}
