/*
 * Binds one product-detail row in a RecyclerView. The constructor looks up the row's views once.
 * bindItemList then either shows a list of more sellers through ProductAdapter or falls back to
 * bindProduct for a single seller's card. bindProduct fills the name, address, rating, badges and
 * thumbnail, then sets click listeners that open the catalogue screen, the map, the seller list,
 * the follow toggle and the payment banner. Until the model has a non-empty name, the shimmer
 * placeholder runs and binding stops early. The following and isImageLoaded fields live on the
 * holder, so they carry over when a recycled holder is bound to a new row.
 */
package com.selraren.android.ProductDetails;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.BannerItem;
import app.filter.ResultPageListModel;
import app.filter.SellerListFragment;
import app.common.AppPrefs;
import app.common.ImageLoader;
import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import catalogue.CatalogueFragment2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.UpiDeepLinking;
import com.selraren.android.catalouge.model.AttrData;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.selraren.android.utils.JdCustomTextView;
import com.hedgehog.ratingbar.RatingBar;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Every view is a public field that is set once in the constructor and reused on each bind, so
 * rebinding only changes text, visibility and listeners.
 */
public class ProductDetailViewHolder2 extends RecyclerView.ViewHolder{

    public JdCustomTextView catNameText;
    public JdCustomTextView catAddressText;
    public JdCustomTextView catRatingText;
    public JdCustomTextView catRatingCountText;
    public JdCustomTextView extraNodeText;
    public ImageView catImage;
    public AppCompatImageView catVerified;
    public AppCompatImageView catJdVerified;
    public ImageView catJdTrusted;
    public LinearLayout ratingLayout;
    public LinearLayout followLayout;
    public LinearLayout cataloguelayout;
    public RatingBar ratingBar;
    /**
     * Mirrors the follow label. bindProduct sets it from the model on each bind, and a follow
     * click flips it locally for a user who has a number, before the fragment is told.
     */
    public boolean following=false;
    public JdCustomTextView followText;

    public RelativeLayout contactLayout;
    public JdCustomTextView catcontactText;

    public JdCustomTextView catheadingText;

    public ShimmerFrameLayout shimmerFrameLayout;

    /**
     * Once true, bindProduct skips both the thumbnail load and the default-image fallback, so the
     * image is loaded at most once per holder. Nothing in this class sets it back to false.
     */
    public boolean isImageLoaded=false;



    /**
     * Resolves each view by resource id. hiddenLayout must exist in the inflated layout, because
     * setVisibility is called on it without a null check and would throw a NullPointerException
     * from the constructor.
     */
    public ProductDetailViewHolder2(View v ) {
        super(v);

        catNameText = (JdCustomTextView) v.findViewById(ResourceIds.cat_name_text);
        catheadingText = (JdCustomTextView) v.findViewById(ResourceIds.cat_heading_text);
        catAddressText = (JdCustomTextView) v.findViewById(ResourceIds.cat_address_text);
        catRatingText = (JdCustomTextView) v.findViewById(ResourceIds.cat_rating_text);
        catRatingCountText = (JdCustomTextView) v.findViewById(ResourceIds.cat_rating_count_text);
        extraNodeText = (JdCustomTextView) v.findViewById(ResourceIds.extra_node_text);
        followText = (JdCustomTextView) v.findViewById(ResourceIds.follow_text);

        catcategoryText = (JdCustomTextView) v.findViewById(ResourceIds.cat_category_text);
        catImage = (ImageView) v.findViewById(ResourceIds.cat_image);

        catVerified = (AppCompatImageView) v.findViewById(ResourceIds.cat_verified);
        catJdVerified = (AppCompatImageView) v.findViewById(ResourceIds.cat_jd_verified);
        catJdTrusted = (ImageView) v.findViewById(ResourceIds.cat_jd_trusted);
        ratingLayout = (LinearLayout) v.findViewById(ResourceIds.rating_layout);
        followLayout = (LinearLayout) v.findViewById(ResourceIds.follow_layout);
        cataloguelayout = (LinearLayout) v.findViewById(ResourceIds.catalogue_layout);
        llBottomLayout = (RelativeLayout) v.findViewById(ResourceIds.bottom_layout);
        ratingBar = (RatingBar) v.findViewById(ResourceIds.rating_bar);
        ll_recommand = (LinearLayout) v.findViewById(ResourceIds.recommend_layout);
        direction_all_logo = (AppCompatImageView) v.findViewById(ResourceIds.direction_logo);
        shimmerFrameLayout = (ShimmerFrameLayout) v.findViewById(ResourceIds.shimmer_layout);
        contactLayout = (RelativeLayout) v.findViewById(ResourceIds.contact_layout);
        catcontactText = (JdCustomTextView) v.findViewById(ResourceIds.contact_text);
        linear_empty = (RelativeLayout) v.findViewById(ResourceIds.empty_layout);
        adsImage= (AppCompatImageView) v.findViewById(ResourceIds.ads_image);
        rv_iitems = (RecyclerView) v.findViewById(ResourceIds.items_list);
        ll_items = (RelativeLayout) v.findViewById(ResourceIds.items_layout);
        hiddenLayout= (LinearLayout) v.findViewById(ResourceIds.hidden_layout);
        // Starts hidden. bindItemList hides it again on every bind, and no code here makes it
        // visible.
        hiddenLayout.setVisibility(View.GONE);

    }

    public AppCompatImageView adsImage;

    /**
     * Shows the banner only when the model, its banner and a non-blank redirection URL are all
     * present. Otherwise the view's visibility is left as a previous bind set it. A null or blank
     * image URL falls back to the default drawable. The adsImage parameter shadows the field of
     * the same name; bindProduct passes that field in.
     */
    public final void bindJdPayBanner(final ResultPageListModel resultPageListModel, AppCompatImageView adsImage, Activity activity)
    {
        if(resultPageListModel !=null && resultPageListModel.getResultJdPayModel()!=null && resultPageListModel.getResultJdPayModel().getRedirectionUrl()!=null &&
                resultPageListModel.getResultJdPayModel().getRedirectionUrl().trim().length()>0)
        {
            if(resultPageListModel.getResultJdPayModel().getImage()!=null && resultPageListModel.getResultJdPayModel().getImage().trim().length()>0) {
                ImageLoader.getInstance().loadImage(adsImage, resultPageListModel.getResultJdPayModel().getImage(), 0,0,ImageLoader.counter);
            }else {
                adsImage.setImageResource(DrawableIds.jdPayDefault);
            }
            adsImage.setVisibility(View.VISIBLE);

            // The click goes through openUpiDeepLink, which reads the redirection URL from the
            // banner object again at click time.
            adsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUpiDeepLink(resultPageListModel.getResultJdPayModel(), resultPageListModel.getResultJdPayModel().getRedirectionUrl(), activity);
                }
            });
        }
    }

    /**
     * Does nothing unless the banner's own redirection URL is non-empty. The URL that is launched
     * always comes from bannerItem. Click tracking runs first, and a failure there is only
     * printed, so navigation still follows.
     */
    public final void openUpiDeepLink(BannerItem bannerItem, String deepLink, Activity activity) {
        if (bannerItem.getRedirectionUrl() != null && bannerItem.getRedirectionUrl().length() > 0) {


            String redirectionUrl = bannerItem.getRedirectionUrl();

            // Records the click with two fixed parameter values before any navigation happens.
            try {
                HashMap<String, Object> params = new HashMap<>();
                params.put(DeepLinkHandler.llParamKey, "b2bcatalogue");
                params.put(DeepLinkHandler.liParamKey, "jdpay");
                DeepLinkHandler.getInstance().trackClickFromMap(params);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Checks the copied URL again before launching. The intent carries the URL under url
            // and the boolean extra frmlaunchinternal set to true.
            if (null != redirectionUrl && 0 < redirectionUrl.length()) {
                Intent intent = new Intent(activity, UpiDeepLinking.class);
                intent.putExtra("url", redirectionUrl);
                intent.putExtra("frmlaunchinternal", true);
                activity.startActivity(intent);

            }
        }
    }

    public JdCustomTextView catcategoryText;
    public RelativeLayout llBottomLayout;
    public LinearLayout ll_recommand;
    public AppCompatImageView direction_all_logo;
    public RelativeLayout linear_empty;
    public RecyclerView rv_iitems;
    public RelativeLayout ll_items;
    public LinearLayout hiddenLayout;

    /**
     * Halts the placeholder animation and removes it from layout. Any exception is swallowed, so a
     * bind never fails here. bindProduct calls it once the model has a name.
     */
    public void stopShimmer() {
        try {
            if (shimmerFrameLayout != null) {
                shimmerFrameLayout.stopShimmerAnimation();
                shimmerFrameLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Builds the argument bundle for CatalogueFragment2 from the model and opens it through
     * DeepLinkHandler under the catalogue tag. Any failure, including a null model, is swallowed
     * and no screen opens.
     */
    public final void launchDetailFragment(final ResultPageListModel resultPageListModel,Activity activity,String pid){

        try{
            Fragment catalogueFragment = new CatalogueFragment2();

            Bundle bundle = new Bundle();
            // The city comes from saved preferences, not from the model.
            String mCity=  AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
            bundle.putString("city", mCity);
            bundle.putString("area", "");
            bundle.putString("docid", resultPageListModel.getDocId());
            bundle.putString("name", resultPageListModel.getName());
            bundle.putBoolean("fromResultPage", resultPageListModel.isFlowResult());
            // Replaces the empty area put a few lines earlier, so the bundle ends up holding the
            // model's address under area.
            bundle.putString("area", resultPageListModel.getNewAddress());
            bundle.putString("image", resultPageListModel.getThumbnail());
            bundle.putString("rating",resultPageListModel.getCompRating() );
            bundle.putString("totalRating",resultPageListModel.getTotalReviews() );
            bundle.putString("verified",resultPageListModel.getVerified());
            bundle.putSerializable("number", resultPageListModel.getAdInfo());
            bundle.putString("pid", pid);

            try
            {
                // Banner data is packed as a JSON string. A null banner model throws inside this
                // inner try, so the bundle simply lacks jdpayJson and the screen still opens.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("img", resultPageListModel.getResultJdPayModel().getImage());
                jsonObject.put("redirection_url", resultPageListModel.getResultJdPayModel().getRedirectionUrl());
                jsonObject.put("width", resultPageListModel.getResultJdPayModel().getWidth());

                bundle.putString("jdpayJson", jsonObject.toString());
            }catch (Exception e)
            {
                e.printStackTrace();
            }

            //attrdata
            try {
                // Attribute data is serialized with the application's shared Gson instance. If
                // serialization fails, attrdata is left out and the launch goes on.
                bundle.putString("attrdata", Justdialb2bApplication.getInstance().gson.toJson(resultPageListModel.getAttrData()));
            }catch (Exception ex)
            {

            }

            // The same bundle is set as the fragment's arguments and is also handed to
            // openFragmentScreen.
            catalogueFragment.setArguments(bundle);
            DeepLinkHandler.getInstance().openFragmentScreen(activity, catalogueFragment, bundle, DeepLinkHandler.catalogueTag);

        }catch (Exception ex)
        {

        }


    }

    /**
     * Entry point for binding a row. With a non-empty more-sellers list it shows that list and
     * hides the empty layout, and bindProduct is never called. With no list, or if setting up the
     * list throws, it shows the empty layout and binds the single product card through
     * bindProduct. For example, a model with three more sellers gets the seller list, and the
     * rating and follow views are left untouched.
     */
    public void bindItemList(
            final Activity activity,
            final ResultPageListModel resultPageListModel,
            final ProductDetailFragment productDetailFragment,
            final ProductDetailAdapterModel productDetailAdapterModel, final String city, final String area)
    {


        try {
            hiddenLayout.setVisibility(View.GONE);
            if (productDetailAdapterModel != null && productDetailAdapterModel.getMoreSellers() != null && productDetailAdapterModel.getMoreSellers().size()>0) {

                try {
                    // A fresh one-column GridLayoutManager and a new adapter are created on each
                    // bind, so a recycled holder does not keep the previous row's list.
                    rv_iitems.setLayoutManager(null);
                    rv_iitems.setLayoutManager(new GridLayoutManager(activity, 1));
                    ProductAdapter productAdapter = new ProductAdapter(activity, productDetailAdapterModel.getMoreSellers(), city, area);
                    rv_iitems.setAdapter(productAdapter);
                    // With nested scrolling off, the inner list moves with the outer list instead
                    // of scrolling on its own.
                    rv_iitems.setNestedScrollingEnabled(false);
                    ll_items.setVisibility(View.VISIBLE);
                    linear_empty.setVisibility(View.GONE);
                } catch (Exception ex) {
                    ll_items.setVisibility(View.GONE);
                    linear_empty.setVisibility(View.VISIBLE);
                    bindProduct(resultPageListModel, activity, productDetailFragment, productDetailAdapterModel, city, area);
                    ex.printStackTrace();
                }

            } else {


                ll_items.setVisibility(View.GONE);
                linear_empty.setVisibility(View.VISIBLE);
                bindProduct(resultPageListModel, activity, productDetailFragment, productDetailAdapterModel, city, area);

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


    /**
     * Fills the single-seller card. The first block needs a model with a non-empty name; without
     * one it starts the shimmer and returns before any listener below is set. Each later section
     * has its own try, so an exception in one still lets the others bind.
     */
    public final void bindProduct(
            final ResultPageListModel resultPageListModel,
            final Activity activity,
            final ProductDetailFragment productDetailFragment,
            final ProductDetailAdapterModel productDetailAdapterModel,
            final String city, final String area
    ){

        try {

            // Made visible before the data check, so the catalogue area shows even while the
            // shimmer runs.
            cataloguelayout.setVisibility(View.VISIBLE);

            if (resultPageListModel !=null && resultPageListModel.getName() != null && resultPageListModel.getName().length() > 0) {
                stopShimmer();


                bindAttributes(resultPageListModel.getAttrData());

                // Models from the result page show their company name; all other models show their
                // plain name. The map intent below uses the same rule for destName.
                if(resultPageListModel.isFromResultPage())
                {
                    catheadingText.setText(resultPageListModel.getCompName());
                }else
                    {
                    catheadingText.setText(resultPageListModel.getName());
                }


                catAddressText.setText(resultPageListModel.getNewAddress());
                try {
                    // The direction icon appears only when the map pointer is non-null, non-empty
                    // and not the string 0. In every other case the icon is hidden.
                    if (!(resultPageListModel.getMappointer() == null || resultPageListModel.getMappointer().isEmpty() || resultPageListModel.getMappointer().equals("0"))) {
                        direction_all_logo.setVisibility(View.VISIBLE);
                        direction_all_logo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {

                                    // Navigation goes ahead when either coarse or fine location is
                                    // granted. Only when both are denied does it ask for fine
                                    // location, with request code 2, and return without opening
                                    // the map. The user then has to tap again after granting.
                                    if (ContextCompat.checkSelfPermission(Justdialb2bApplication.getInstance(),
                                            Manifest.permission.ACCESS_COARSE_LOCATION)
                                            != PackageManager.PERMISSION_GRANTED
                                            && ContextCompat.checkSelfPermission(Justdialb2bApplication.getInstance(),
                                            Manifest.permission.ACCESS_FINE_LOCATION)
                                            != PackageManager.PERMISSION_GRANTED) {


                                        ActivityCompat.requestPermissions(activity,
                                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                                2);

                                        return;
                                    }


                                    String sourceLocation = resultPageListModel.getLat() + " " + resultPageListModel.getLng();
                                    Intent intent = new Intent(activity, MapActivity.class);
                                    // Latitude and longitude are parsed as doubles. A null or
                                    // malformed value throws, the catch absorbs it, and the tap
                                    // does nothing.
                                    intent.putExtra("destLat", Double.parseDouble(resultPageListModel.getLat()));
                                    intent.putExtra("destLon", Double.parseDouble(resultPageListModel.getLng()));
                                    String compName = "";
                                    if (resultPageListModel.isFromResultPage()) {
                                        compName = resultPageListModel.getCompName();
                                    } else {
                                        compName = resultPageListModel.getName();
                                    }
                                    intent.putExtra("destName", compName);
                                    activity.startActivity(intent);
                                    // Applies the app's enter and exit animations to the
                                    // transition into the map screen.
                                    activity.overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
                                } catch (Exception ex) {
                                    ex.getMessage();
                                }

                            }
                        });


                    } else {
                        direction_all_logo.setVisibility(View.GONE);
                    }

                }catch (Exception ex)
                {

                }


                // The verified badge shows only when the field is 1, compared ignoring case. Null,
                // blank or any other value hides it.
                if (resultPageListModel.getVerified() != null && resultPageListModel.getVerified().trim().length() > 0 &&
                        resultPageListModel.getVerified().equalsIgnoreCase("1")) {
                    catVerified.setVisibility(View.VISIBLE);

                } else {
                    catVerified.setVisibility(View.GONE);
                }

                try {
                    // The row counts as having reviews when either review total is non-blank and
                    // not the string 0.
                    if ((resultPageListModel.getTotalReviews() != null && resultPageListModel.getTotalReviews().trim().length() > 0 && !resultPageListModel.getTotalReviews().equalsIgnoreCase("0")) || (resultPageListModel.getTotJdReviews() != null && resultPageListModel.getTotJdReviews().trim().length() > 0 && !resultPageListModel.getTotJdReviews().equalsIgnoreCase("0"))) {
                        ratingLayout.setVisibility(View.VISIBLE);

                        // The label prefers getTotalReviews and uses getTotJdReviews only when the
                        // first is blank. A count of exactly 1 reads 1 Rating; any other count,
                        // such as 12, reads 12 Ratings. If getTotalReviews is null here, trim
                        // throws and the outer catch shows the no-rating state.
                        if(resultPageListModel.getTotalReviews().trim().length()>0) {
                            if (resultPageListModel.getTotalReviews().equalsIgnoreCase("1"))
                                catRatingCountText.setText(resultPageListModel.getTotalReviews() + " " + "Rating");
                            else
                                catRatingCountText.setText(resultPageListModel.getTotalReviews() + " " + "Ratings");
                        }else  if(resultPageListModel.getTotJdReviews().trim().length()>0) {
                            if (resultPageListModel.getTotJdReviews().equalsIgnoreCase("1"))
                                catRatingCountText.setText(resultPageListModel.getTotJdReviews() + " " + "Rating");
                            else
                                catRatingCountText.setText(resultPageListModel.getTotJdReviews() + " " + "Ratings");

                        }
                        catRatingCountText.setVisibility(View.VISIBLE);

                        // A missing, blank, 0 or 0.0 rating shows an empty bar and a dash rather
                        // than hiding the row.
                        if (resultPageListModel.getCompRating() == null || resultPageListModel.getCompRating().trim().length() <= 0 || (resultPageListModel.getCompRating().equalsIgnoreCase("0.0") || resultPageListModel.getCompRating().equalsIgnoreCase("0"))) {

                            ratingBar.setVisibility(View.VISIBLE);
                            catRatingText.setVisibility(View.VISIBLE);

                            ratingBar.setStar(0);
                            catRatingText.setText("-");

                        }else {
                            catRatingText.setText(resultPageListModel.getCompRating());
                            catRatingText.setVisibility(View.VISIBLE);
                            try {
                                ratingBar.setVisibility(View.VISIBLE);
                                // A rating such as 4.2 fills 4.2 stars. Text that is not a number
                                // falls back to zero stars, while catRatingText still shows the
                                // raw string.
                                ratingBar.setStar(Float.parseFloat(resultPageListModel.getCompRating()));
                            } catch (Exception e) {
                                ratingBar.setVisibility(View.VISIBLE);
                                ratingBar.setStar(0);
                                e.printStackTrace();
                            }
                        }

                    } else {
                        // With no reviews the row stays visible, showing zero stars and a dash,
                        // and only the count text is hidden.
                        ratingLayout.setVisibility(View.VISIBLE);
                        ratingBar.setVisibility(View.VISIBLE);
                        ratingBar.setStar(0);
                        catRatingText.setVisibility(View.VISIBLE);
                        catRatingText.setText("-");
                        catRatingCountText.setVisibility(View.GONE);

                    }
                }catch (Exception ex){

                    // Any exception in the rating section falls back to the same display as the
                    // no-reviews case.
                    ratingLayout.setVisibility(View.VISIBLE);
                    ratingBar.setVisibility(View.VISIBLE);
                    ratingBar.setStar(0);
                    catRatingText.setVisibility(View.VISIBLE);
                    catRatingText.setText("-");
                    catRatingCountText.setVisibility(View.GONE);

                    ex.printStackTrace();
                }




                // Tracks the click and then opens the catalogue with the adapter model's pid. A
                // null productDetailAdapterModel throws inside the try, so nothing opens.
                cataloguelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg","vendorcatalogue");
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                        try {

                            launchDetailFragment(resultPageListModel, activity,productDetailAdapterModel.getPid());

                        }catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                });


                // The thumbnail is loaded only when it is non-empty, the model is not from the
                // result page, and no image has loaded yet. Otherwise Glide loads the default
                // drawable, but only while isImageLoaded is false. That branch does not set the
                // flag, so a result-page model reloads the default image on every bind.
                if (resultPageListModel.getThumbnail() != null && resultPageListModel.getThumbnail().length() > 0 && !isImageLoaded&&!resultPageListModel.isFromResultPage()) {
                    isImageLoaded = true;

                    ImageLoader.getInstance().loadImageByType(catImage,resultPageListModel.getThumbnail(),0,1,ImageLoader.typeSized,DrawableIds.defaultImage,Priority.HIGH);


                } else if (!isImageLoaded) {
                    Glide.with(Justdialb2bApplication.getInstance()).load(DrawableIds.defaultImage).into(catImage);

                }


            } else {

                // No data yet: keep the placeholder and skip the rest of the binding
                startShimmer();
                return;
            }
        }catch (Exception ex){
            ex.printStackTrace();
            // Any exception in the main block also returns, which skips the contact, follow and
            // banner sections.
            return;
        }


try {
    // The more-sellers row shows only for non-blank text and is hidden otherwise.
    if ((resultPageListModel.getMoreSellersTxt() != null) && (resultPageListModel.getMoreSellersTxt().trim().length() > 0)) {
        contactLayout.setVisibility(View.VISIBLE);
        catcontactText.setText(resultPageListModel.getMoreSellersTxt());
        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    SellerListFragment sellerListFragment = new SellerListFragment();

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("click", false);
                    // A null or blank city or area is passed as an empty string.
                    bundle.putString("city", (city != null && city.trim().length() > 0) ? city : "");
                    bundle.putString("area", (area != null && area.trim().length() > 0) ? area : "");
                    bundle.putString("SPCALL", "");
                    bundle.putString("STYPE", "");
                    bundle.putString("SEARCH", productDetailAdapterModel != null && productDetailAdapterModel.getProductName() != null ? productDetailAdapterModel.getProductName() : "");
                    bundle.putString("pid", productDetailAdapterModel != null && productDetailAdapterModel.getPid() != null ? productDetailAdapterModel.getPid() : "");
                   // img_url prefers the fragment's thumbnail URL. When that is blank, it uses the
                   // video banner's URL and also sets isVideo to true. When both are blank,
                   // neither key is set.
                   if (productDetailFragment != null && productDetailFragment.thumbnailUrl != null && productDetailFragment.thumbnailUrl.trim().length() > 0) {
                        bundle.putString("img_url", productDetailFragment.thumbnailUrl);
                    } else  if(productDetailFragment!=null&&productDetailFragment.videoBanner!=null&&productDetailFragment.videoBanner.getVideoUrl()!=null&&productDetailFragment.videoBanner.getVideoUrl().trim().length()>0){
                        bundle.putString("img_url", productDetailFragment.videoBanner.getVideoUrl());
                        bundle.putBoolean("isVideo",true);
                    }

                    DeepLinkHandler.getInstance().openFragmentScreen(activity, sellerListFragment, bundle, DeepLinkHandler.moreSellerFragmentTag);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

    } else {
        contactLayout.setVisibility(View.GONE);
    }
}catch (Exception ex){

}

try {
    followText.setVisibility(View.GONE);
    followLayout.setVisibility(View.VISIBLE);

    // Only the exact string 1 counts as following. A null or any other value shows Follow.
    if ("1".equals(resultPageListModel.getIsfollowing())) {
        following = true;
        followText.setText("Following");
    } else {
        following = false;
        followText.setText("Follow");
    }

    // For a user who has a number, a click flips the label, the following flag and the fragment's
    // followSearchType, then notifies the fragment. Without a number the state stays as it is, but
    // the fragment is still notified while the activity is not finishing.
    followText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (AppUtils.hasUserNumber()) {
                    if (following) {
                        try {
                            DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "unfollow");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        followText.setText("Follow");
                        productDetailFragment.followSearchType = "unfollow_vendor";
                        following = false;

                    } else {
                        try {
                            DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "follow");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        followText.setText("Following");
                        // followSearchType is written on the fragment before onFollowClicked runs,
                        // so the fragment sees the new action by the time it is notified.
                        productDetailFragment.followSearchType = "follow_vendor";
                        following = true;
                    }
                }

                if (activity != null && !activity.isFinishing()) {
                    productDetailFragment.onFollowClicked(followText);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    });

} catch (Exception ex) {

    ex.printStackTrace();
}

// Binds the contact layout again; this click listener replaces the one set above
try {
    // This binding checks the same condition as the section above. Its bundle carries no img_url
    // or isVideo keys.
    if ((resultPageListModel.getMoreSellersTxt() != null) && (resultPageListModel.getMoreSellersTxt().trim().length() > 0)) {
        contactLayout.setVisibility(View.VISIBLE);
        catcontactText.setText(resultPageListModel.getMoreSellersTxt());
        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SellerListFragment sellerListFragment = new SellerListFragment();

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("click", false);
                    bundle.putString("city", (city != null && city.trim().length() > 0) ? city : "");
                    bundle.putString("area", (area != null && area.trim().length() > 0) ? area : "");
                    bundle.putString("SPCALL", "");
                    bundle.putString("STYPE", "");
                    bundle.putString("SEARCH", productDetailAdapterModel != null && productDetailAdapterModel.getProductName() != null ? productDetailAdapterModel.getProductName() : "");
                    bundle.putString("pid", productDetailAdapterModel != null && productDetailAdapterModel.getPid() != null ? productDetailAdapterModel.getPid() : "");

                    DeepLinkHandler.getInstance().openFragmentScreen(activity, sellerListFragment, bundle, DeepLinkHandler.moreSellerFragmentTag);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    } else {
        contactLayout.setVisibility(View.GONE);
    }
}catch (Exception ex){

}
try {
            // The payment banner is bound last. Any error in it is swallowed, so it cannot affect
            // the sections already bound.
            bindJdPayBanner(resultPageListModel,adsImage,activity);

}catch (Exception ex)
{

}



    }

    /**
     * Null attribute data leaves the badges and the extra text as a previous bind set them. Each
     * of the three items is shown only for a non-blank value and is hidden otherwise or on error.
     * Each has its own try, so one failure does not affect the other two.
     */
    public final void bindAttributes(AttrData attrData) {
        if(attrData==null)
            return;
        try {
            if (attrData.getmJdVerified() != null && attrData.getmJdVerified().trim().length() > 0) {
                catJdVerified.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(catJdVerified, attrData.getmJdVerified(), 0, 0, ImageLoader.counter);

            } else {
                catJdVerified.setVisibility(View.GONE);
            }
        }catch (Exception ex)
        {
            catJdVerified.setVisibility(View.GONE);
            ex.printStackTrace();
        }

        try {
            if (attrData.getmJdTrusted() != null && attrData.getmJdTrusted().trim().length() > 0) {
                catJdTrusted.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(catJdTrusted, attrData.getmJdTrusted(), 0, 0, ImageLoader.counter);
            } else {
                catJdTrusted.setVisibility(View.GONE);
            }
        }catch (Exception ex)
        {
            catJdTrusted.setVisibility(View.GONE);
            ex.printStackTrace();
        }

        try {
            // The text from getmNode31 is shown exactly as it arrives. Only null or blank values
            // hide the view.
            if (attrData.getmNode31() != null && attrData.getmNode31().trim().length() > 0) {
                extraNodeText.setVisibility(View.VISIBLE);
                extraNodeText.setText(attrData.getmNode31());
            } else {
                extraNodeText.setVisibility(View.GONE);
            }
        }catch (Exception ex)
        {
            extraNodeText.setVisibility(View.GONE);
            ex.printStackTrace();
        }
    }


    /**
     * Called by bindProduct while the model has no name. Unlike stopShimmer, this method does not
     * catch exceptions.
     */
    public void startShimmer() {
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.startShimmerAnimation();
            shimmerFrameLayout.setVisibility(View.VISIBLE);
        }
    }





}
