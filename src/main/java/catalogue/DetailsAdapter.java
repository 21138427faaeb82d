/*
 * Builds the rows of a business details screen in a RecyclerView, one row per section descriptor
 * in items. getItemViewType hands each position back as its own view type, so onCreateViewHolder
 * looks up that position's Sectiontab, maps its type and action strings to one of the private
 * layout codes, inflates the matching layout and wraps it in a holder that keeps the section.
 * onBindViewHolder then picks a bind method by holder class and fills the row from the parsed
 * details model, the raw results JSON and state kept on the owning DetailsFragment. Click handlers
 * open follow-up screens, open links or dial, copy the address, or start login and
 * device-credential checks, with redirectUrl carrying a pending link across those asynchronous
 * steps. Adapter-wide fields such as arrowRotation, rotationAngle and currentHolder are shared by
 * every row that touches them.
 */
package catalogue;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.allreview.ImageSlidingPager;
import com.selraren.android.catalouge.model.AllReviewModel;
import com.selraren.android.catalouge.model.AlsoListedInBean;
import com.selraren.android.catalouge.model.BuyerInteration;
import com.selraren.android.catalouge.model.DetailsPageDefaultmodel;
import com.selraren.android.catalouge.model.FriendsRatingModel;
import com.selraren.android.catalouge.model.NewCateLog;
import com.selraren.android.catalouge.model.NewDetailsPojo;
import com.selraren.android.catalouge.model.OpstringBean;
import com.selraren.android.catalouge.model.QuickinfoBean;
import com.selraren.android.catalouge.model.RatingnewBean;
import com.selraren.android.catalouge.model.ResultsBean;
import com.selraren.android.catalouge.model.Sectiontab;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.utils.JdCustomTextView;

import app.common.AppPrefs;
import app.common.ImageLoader;
import app.common.ProgressAnimation;

import app.gallery.BusinessImagesFragment;

import lockscreen.DialogListener;
import lockscreen.LockDialogFragment;
import lockscreen.LockManager;

import app.permissions.PermissionHelper;

import app.resources.AppUtils;
import app.resources.AttrResIds;
import resources.ColorIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.review.RateBusinessFragment;
import app.review.ReviewAdapter;
import app.review.ReviewListener;
import app.review.ReviewsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ReviewListener and DialogListener. This adapter passes itself as the listener to the
 * ReviewAdapter built in bindReviews and to the LockDialogFragment built in showLoginDialog, so
 * callbacks such as onSelectionChanged and setLockEnabled run here. onCancelled, onRangeChanged
 * and onPointSelected have empty bodies.
 */
public class DetailsAdapter extends RecyclerView.Adapter implements ReviewListener, DialogListener {
    /**
     * Set to whichever QuickInfoHolder was passed to bindQuickInfo last. With several quick-info
     * rows on screen it points only at the most recently bound one.
     */
    public QuickInfoHolder currentHolder;
    /**
     * Assigned only when bindReviews creates a new ReviewAdapter for a holder that had none. Later
     * binds refresh the adapter already on that holder's RecyclerView and leave this field
     * unchanged.
     */
    public ReviewAdapter reviewAdapter;
    /**
     * Replaced each time a review-section holder is created, so it refers to the vertical manager
     * of the most recently created review list.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Star value from the latest rating-bar change. It is copied into the rate-business screen
     * arguments, or handed to the fragment's rating login when the user has no number yet.
     */
    public float ratingValue;
    /**
     * Position of the review row at its latest bind. onBindViewHolder sets it just before
     * bindReviews runs.
     */
    public int lastPosition;
    /**
     * Only setPageModel writes this field; nothing in this class reads it.
     */
    public DetailsPageDefaultmodel pageModel;
    /**
     * Link held back while login or a device-credential check runs; onTabClick sets it, and
     * openRedirectUrl and setLockEnabled open it. It starts as "" so that openRedirectUrl's length
     * check can run before any tap without a null check.
     */
    public String redirectUrl = "";
    /**
     * Written as 1 or 0 while holders for slider and plain catalogue sections are created. Binding
     * does not read it; each catalogue row's mode comes from its own section's usenode.
     */
    public int sliderMode = 0;
    public int collapsedHeight = 120;
    public boolean expanded = false;
    public String[] reactionTypeString = {"like$1", "love$2", "haha$3", "wow$4", "sad$5", "angry$6"};
    public int LENGTHWISE_TEXT = 6;
    public int LENGTHWISE_REACTION = 7;
    /**
     * Sent as the "pos" argument when the full reviews screen opens; this class never changes it
     * from 0.
     */
    public int reviewPosition = 0;
    /**
     * Quick-info arrow angle in degrees. Each arrow tap sets it to 180 minus itself, so it
     * alternates 0, 180, 0. Every rebuilt quick-info section starts its arrow at this angle.
     */
    public int arrowRotation = 0;
    /**
     * List picked by the latest bindQuickInfo call (profile, abouthotel or quickinfo). When that
     * list has more than six entries, it is replaced by a view of its first five.
     */
    public List quickInfoList = null;
    /**
     * Hours-row arrow angle, flipped between 0 and 180 on each tap. Because the field belongs to
     * the adapter and not to a holder, taps on any hours row advance the same value.
     */
    public int rotationAngle = 0;
    public int reviewPage = 1;
    public int ratingPage = 1;
    public int ratingRows = 3;
    /**
     * Section descriptors, one per row. onCreateViewHolder casts the entry at the row's position
     * to Sectiontab, so every element must be one.
     */
    public ArrayList items;
    /**
     * Owning screen, and the source of shared state read during binding: the results JSON, review
     * lists, friends rating, the menu cache, the hotel flag and the activity used for inflating
     * and launching screens.
     */
    public DetailsFragment detailsFragment;
    /**
     * Parsed details model. Most bind methods read listing fields from its getResults().
     */
    public NewDetailsPojo details;
    /**
     * 4 dp converted to pixels in the constructor.
     */
    public int horizontalMargin;
    /**
     * 93 dp converted to pixels in the constructor; defaultSize holds the same value.
     */
    public int imageSize;
    public int defaultSize;
    /**
     * Raw results JSON handed in by the caller. bindAlsoListedIn reads localized category names
     * from its AlsoListedIn array.
     */
    public JSONObject jsonData;

    /**
     * Keeps the rows, the fragment, the parsed model and the raw JSON, and converts the fixed dp
     * sizes to pixels once using the application's display density.
     */
    public DetailsAdapter(ArrayList items, DetailsFragment detailsFragment, NewDetailsPojo details, JSONObject resultsJson) {
        this.items = items;
        this.detailsFragment = detailsFragment;
        this.details = details;
        // Pixels are density times the dp amount, cast to int, which drops any fraction. At
        // density 2.0 the 4 dp margin becomes 8 px and 93 dp becomes 186 px; at 2.625 it is 10.5,
        // stored as 10, and 244.125, stored as 244.
        horizontalMargin = (int) ((Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density) * 4.0F);
        imageSize = (int) ((Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density) * 93.0F);
        defaultSize = (int) ((Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density) * 93.0F);
        this.jsonData = resultsJson;
    }

    @Override
    public int getItemCount() {
        // One row per section, so the row count and the set of view types produced by
        // getItemViewType both come from items.size().
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. onCreateViewHolder receives
        // that position and builds the holder from items.get(position). RecyclerView only reuses a
        // holder for items of the same view type, so each holder and the Sectiontab stored in it
        // stay with one position; row 3, for example, has type 3 and a holder built from
        // items.get(3).
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Tells the fragment which position is being bound, once on every bind and before any
        // holder-specific work.
        detailsFragment.setItemPosition(position);

        if ((holder instanceof SocialViewHolder)) {

            SocialViewHolder socialViewHolder = (SocialViewHolder) holder;

            // The section was stored when the holder was created, so binding never re-reads items.
            Sectiontab json = socialViewHolder.sectiontab;

            if (json != null) {
                bindSocial(socialViewHolder, json);
            }
        }
        else if ((holder instanceof RateHolder)) {
            RateHolder rateViewHolder = ((RateHolder) holder);
            // A null, empty or "0" rateThis value collapses the row. Its height is set to 0 and it
            // is hidden, so no gap is left in the list.
            if (details.getResults().getRateThis() == null || details.getResults().getRateThis().isEmpty() || details.getResults().getRateThis().equals("0")) {
                int holder_height = 0;
                ViewGroup.LayoutParams holderviewparms = rateViewHolder.rootView.getLayoutParams();
                holderviewparms.height = holder_height;
                rateViewHolder.rootView.setLayoutParams(holderviewparms);
                rateViewHolder.rootView.setVisibility(View.GONE);
                rateViewHolder.rootView.setVisibility(View.GONE);
                rateViewHolder.rootView.setVisibility(View.GONE);
            } else {
                // With rating enabled, the row's icon, label and star bar are filled by
                // bindRateThis.
                Sectiontab ratejson = rateViewHolder.sectiontab;
                bindRateThis(rateViewHolder, ratejson);
            }
        }
        else if ((holder instanceof HoursHolder)) {
            HoursHolder hoursViewHolder = (HoursHolder) holder;
            Sectiontab json = hoursViewHolder.sectiontab;
            if (json != null) {
                String url = json.getImg();
                // Loads the section icon before the status and hours text are filled.
                ImageLoader.getInstance().loadImage(hoursViewHolder.iconView, url, 0, 0, ImageLoader.counter);
                bindHours(hoursViewHolder);
            }
        }
        else if ((holder instanceof TabHolder)) {
            TabHolder tabViewHolder = ((TabHolder) holder);
            Sectiontab json = tabViewHolder.sectiontab;
            if (json != null) {
                String name;
                // The localized tab name is used when it is non-empty, and the plain name
                // otherwise. That choice decides whether the title is shown at all.
                if (json.getTabnameln() != null && json.getTabnameln().length() > 0) {
                    name = json.getTabnameln();
                } else {
                    name = json.getTabname();
                }
                String url = json.getImg();
                String useNode = json.getUsenode();
                String tab_img = json.getTab_img();

                tabViewHolder.titleText.setText(json.getTabnameln() != null && json.getTabnameln().length() > 0 ? json.getTabnameln() : json.getTabname());

                if (name != null && name.length() > 0) {
                    tabViewHolder.titleText.setVisibility(View.VISIBLE);
                } else {
                    tabViewHolder.titleText.setVisibility(View.GONE);
                }

                // Subtitle and title share descColor when a tab header exists. An empty or missing
                // descColor falls back to the fixed default, because Color.parseColor cannot take
                // an empty string.
                if (json.getTab_header() != null && json.getTab_header().length() > 0) {
                    tabViewHolder.subtitleText.setText(json.getTab_header());
                    tabViewHolder.subtitleText.setTextColor(Color.parseColor(json.getDescColor() != null && json.getDescColor().length() > 0 ? json.getDescColor() : "#414e5a"));
                    tabViewHolder.titleText.setTextColor(Color.parseColor(json.getDescColor() != null && json.getDescColor().length() > 0 ? json.getDescColor() : "#414e5a"));
                } else {
                    tabViewHolder.subtitleText.setVisibility(View.GONE);
                }
                tabViewHolder.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                // A tab-specific image replaces the small icon: the icon view is hidden and the
                // image loads into tabImageView. Without one, the icon view shows the section's
                // img.
                if (tab_img != null && tab_img.length() > 0) {
                    tabViewHolder.iconView.setVisibility(View.GONE);
                    ImageLoader.getInstance().loadImage(tabViewHolder.tabImageView, tab_img, 0, 0, ImageLoader.counter);
                } else {
                    tabViewHolder.iconView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(tabViewHolder.iconView, url, 0, 0, ImageLoader.counter);
                }

                // Every path leaves the see-all icon hidden. The branches differ only in that a
                // "website" section also hides the tab divider.
                if (detailsFragment.hotelFlag.equals("1")) {
                    tabViewHolder.getRootView().findViewById(ResourceIds.imgViewTabSeeAll).setVisibility(View.GONE);
                } else {
                    if (useNode != null && !useNode.isEmpty() && useNode.equals("website")) {
                        tabViewHolder.getRootView().findViewById(ResourceIds.imgViewTabSeeAll).setVisibility(View.GONE);
                        if (detailsFragment.hasMedia) {
                            tabViewHolder.getDivider().setVisibility(View.GONE);
                        } else {
                            tabViewHolder.getDivider().setVisibility(View.GONE);
                        }
                    } else {
                        tabViewHolder.getRootView().findViewById(ResourceIds.imgViewTabSeeAll).setVisibility(View.GONE);
                    }
                }
                // Only a tab named "Edit this listing", ignoring case, keeps the layout's
                // background. Every other tab, and one with a null name, has it cleared.
                if (name == null || !name.equalsIgnoreCase("Edit this listing")) {
                    tabViewHolder.getRootView().setBackground(null);
                }
                // The title is set again with HTML parsing, and the colours and image are applied
                // again. These later assignments are what the row ends up showing.
                tabViewHolder.titleText.setText(Html.fromHtml(json.getTabnameln() != null && json.getTabnameln().length() > 0 ? json.getTabnameln() : (json.getTabname() != null && json.getTabname().length() > 0 ? json.getTabname() : "")));
                tabViewHolder.subtitleText.setText(json.getTab_header());
                tabViewHolder.subtitleText.setTextColor(Color.parseColor(json.getDescColor() != null && json.getDescColor().length() > 0 ? json.getDescColor() : "#414e5a"));
                tabViewHolder.titleText.setTextColor(Color.parseColor(json.getDescColor() != null && json.getDescColor().length() > 0 ? json.getDescColor() : "#414e5a"));
                if (tab_img != null && tab_img.length() > 0) {
                    tabViewHolder.iconView.setVisibility(View.GONE);
                    ImageLoader.getInstance().loadImage(tabViewHolder.tabImageView, tab_img, 0, 0, ImageLoader.counter);
                } else {
                    tabViewHolder.iconView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(tabViewHolder.iconView, url, 0, 0, ImageLoader.counter);
                }
            }
        }
        else if ((holder instanceof TextTabHolder)) {
            TextTabHolder textTabViewHolder = ((TextTabHolder) holder);
            Sectiontab json = textTabViewHolder.sectiontab;
            if (json != null) {
                json.getTabname();
                // Edit-view rows show only the localized-or-plain name, parsed as HTML, with the
                // icon hidden.
                textTabViewHolder.textView.setText(Html.fromHtml(json.getTabnameln() != null && json.getTabnameln().length() > 0 ? json.getTabnameln() : (json.getTabname() != null && json.getTabname().length() > 0 ? json.getTabname() : "")));
                textTabViewHolder.iconView.setVisibility(View.GONE);
            }
        }
        else if ((holder instanceof AddressHolder)) {
            final AddressHolder addressViewHolder = ((AddressHolder) holder);
            addressViewHolder.sectiontab.getTabname();
            String imageUrl = addressViewHolder.sectiontab.getImg();
            // The same localized-or-plain name is shown as the title and, through copy_address,
            // put on the clipboard by the copy button.
            String addressName = addressViewHolder.sectiontab.getTabnameln() != null && addressViewHolder.sectiontab.getTabnameln().length() > 0 ? addressViewHolder.sectiontab.getTabnameln()
                    : (addressViewHolder.sectiontab.getTabname() != null && addressViewHolder.sectiontab.getTabname().length() > 0 ? addressViewHolder.sectiontab.getTabname() : "");
            ImageLoader.getInstance().loadImage(addressViewHolder.iconView,
                    imageUrl, 0, 0, ImageLoader.counter);
            addressViewHolder.nameText.setText(addressViewHolder.sectiontab.getTabnameln() != null && addressViewHolder.sectiontab.getTabnameln().length() > 0 ? addressViewHolder.sectiontab.getTabnameln()
                    : (addressViewHolder.sectiontab.getTabname() != null && addressViewHolder.sectiontab.getTabname().length() > 0 ? addressViewHolder.sectiontab.getTabname() : ""));

            // Either side of the || is the same test, so the header is the tab header when it is
            // non-empty and "" otherwise.
            addressViewHolder.headerText.setText(addressViewHolder.sectiontab.getTab_header() != null && addressViewHolder.sectiontab.getTab_header().length() > 0 || addressViewHolder.sectiontab.getTab_header() != null && addressViewHolder.sectiontab.getTab_header().length() > 0 ? addressViewHolder.sectiontab.getTab_header() : "");
            // Both address texts share descColor, falling back to the fixed default when it is
            // empty or missing.
            addressViewHolder.nameText.setTextColor(Color.parseColor(addressViewHolder.sectiontab.getDescColor() != null && addressViewHolder.sectiontab.getDescColor().length() > 0 ? addressViewHolder.sectiontab.getDescColor() : "#414e5a"));
            addressViewHolder.headerText.setTextColor(Color.parseColor(addressViewHolder.sectiontab.getDescColor() != null && addressViewHolder.sectiontab.getDescColor().length() > 0 ? addressViewHolder.sectiontab.getDescColor() : "#414e5a"));
            final String copy_address = addressName;
            addressViewHolder.copyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyToClipboard(detailsFragment.getActivity(), copy_address, detailsFragment.getActivity().getResources().getString(StringResIds.address_copy_label));
                }
            });

            // A mappointer other than null, empty or "0" turns the map icon into a button that
            // records the tap and calls openMap. Otherwise the icon is swapped for the plain map
            // drawable and gets no click handler here.
            if (details.getResults().getMappointer() != null && !details.getResults().getMappointer().isEmpty() && !details.getResults().getMappointer().equals("0")) {
                addressViewHolder.mapIcon.setImageResource(DrawableIds.ic_add_map_icon);
                addressViewHolder.mapIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View param1View) {
                        try {
                            // A tracking failure is printed but does not block opening the map.
                            DeepLinkHandler.getInstance().trackClick("catalogue_aboutus", "maps");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        openMap();
                    }
                });
            } else {
                addressViewHolder.mapIcon.setImageResource(DrawableIds.ic_add_map);
            }
        }
        else if ((holder instanceof RatingHolder)) {
            // Rating rows are filled from the parsed model and the fragment's friends-rating data.
            bindRatings((RatingHolder) holder);
        }
        else if ((holder instanceof ReviewListHolder)) {
            lastPosition = position;
            // Reviews come from the fragment's shared review list, not from the holder's section.
            bindReviews((ReviewListHolder) holder, position);
        }
        else if ((holder instanceof AlsoListedHolder)) {
            bindAlsoListedIn((AlsoListedHolder) holder);
        }
        else if ((holder instanceof QuickInfoHolder)) {
            // Binds in collapsed mode; the arrow inside the section later rebinds with showAll
            // true.
            bindQuickInfo((QuickInfoHolder) holder, false);
        }
        else if ((holder instanceof CatalogueHolder)) {
            // Catalogue rows bind in slider mode 1 when their section's usenode is
            // "catalog_slider", ignoring case, and in mode 0 otherwise.
            bindCatalogue((DetailsAdapter.CatalogueHolder) holder, "catalog_slider".equalsIgnoreCase(((DetailsAdapter.CatalogueHolder) holder).sectiontab.getUsenode()) ? 1 : 0);
        } else if ((holder instanceof ContactsHolder)) {
            bindContacts((DetailsAdapter.ContactsHolder) holder);
        }
        else if ((holder instanceof CarouselHolder)) {

            CarouselHolder holderData = (CarouselHolder) holder;
            JSONObject sliderJson = holderData.json;
            if (sliderJson != null) {
                String tabNm;
                // optString returns "" rather than null for a missing key, so the localized name
                // is used whenever it is non-empty. Otherwise the plain name is used, and it may
                // itself be "".
                if (sliderJson.optString("tabnameln") != null && holderData.json.optString("tabnameln").length() > 0) {
                    tabNm = holderData.json.optString("tabnameln");
                } else {
                    tabNm = holderData.json.optString("tabname");
                }

                if (detailsFragment.getActivity() != null) {
                    // menuCache holds carousel data keyed by adapter position (autoboxed). A row
                    // with no cached list keeps the zero height and GONE state it got when the
                    // holder was created.
                    HashMap carouselItems = detailsFragment.menuCache;
                    if (carouselItems != null) {
                        ArrayList data = (ArrayList) carouselItems.get(position);

                        holderData.headerView.setVisibility(View.GONE);
                        // Clearing child views, layout manager and adapter before reattaching
                        // means a rebind never keeps the previous adapter. Because the manager was
                        // just set to null, the check below depends only on the cached list being
                        // non-empty.
                        holderData.recyclerView.removeAllViews();
                        holderData.recyclerView.setLayoutManager(null);
                        holderData.recyclerView.setAdapter(null);
                        // An empty or missing section name falls back to "More options".
                        holderData.titleText.setText((tabNm != null && tabNm.length() > 0) ? tabNm : "More options");

                        if ((holderData.recyclerView.getLayoutManager() == null) && data != null && data.size() > 0) {

                            // Undoes the zero height set at creation by restoring wrap-content,
                            // then shows the container with a horizontal list.
                            ViewGroup.LayoutParams holderviewparms = holderData.container.getLayoutParams();
                            holderviewparms.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            holderData.container.setLayoutParams(holderviewparms);
                            holderData.container.setVisibility(View.VISIBLE);
                            holderData.recyclerView.setLayoutManager(new LinearLayoutManager(detailsFragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            // The last two strings are fixed labels passed to CarouselAdapter for
                            // every carousel on this screen.
                            CarouselAdapter carouselAdapter = new CarouselAdapter(detailsFragment.getActivity(), data, tabNm, "dtpg", "dtpg-carsl");
                            holderData.recyclerView.setAdapter(carouselAdapter);
                        }
                    }
                }

            }

        } else if ((holder instanceof AmenitiesHolder)) {
            AmenitiesHolder amenitiesHolder = ((AmenitiesHolder) holder);

            new StringBuilder().append("Alex Amenities json bind :").append(amenitiesHolder.sectiontab);

            // The usenode names the JSON array that holds the amenities; the localized name is
            // used as the title when non-empty.
            bindAmenities(amenitiesHolder, amenitiesHolder.sectiontab.getUsenode(), amenitiesHolder.sectiontab.getTabnameln() != null && amenitiesHolder.sectiontab.getTabnameln().length() > 0 ? amenitiesHolder.sectiontab.getTabnameln() : amenitiesHolder.sectiontab.getTabname());
        } else if ((holder instanceof ServiceHolder)) {
            new StringBuilder().append("NewServiceViewHolder====").append(holder);
            // Services come from the parsed model's services list; the holder supplies only the
            // title and views.
            bindServices((ServiceHolder) holder);
        } else if ((holder instanceof BuyerHolder)) {
            // Buyer-interaction and certificate rows take their titles from their stored section
            // and their data from the parsed model.
            bindBuyerInteraction((BuyerHolder) holder, ((BuyerHolder) holder).sectiontab);
        } else if ((holder instanceof CertificateHolder)) {
            bindCertificates((CertificateHolder) holder, ((CertificateHolder) holder).sectiontab);
        } else if ((holder instanceof EmptyHolder)) {
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (items != null && items.size() > 0) {

            Sectiontab c = (Sectiontab) items.get(viewType);
            final String useNode = c.getUsenode();
            final String type_view_action = c.getTypeViewAction() != null ? c.getTypeViewAction() : "";
            c.getTabname();

            String type_item_key = c.getTypeView();

            int i;
            // Checks run top to bottom, ignore case, and stop at the first match. "call" appears
            // here and again further down, and only this first test can match it.
            if (type_item_key.equalsIgnoreCase("rating_and_banner")) {
                i = REVIEWS_NEW;
            } else if (type_item_key.equalsIgnoreCase("transaction_buttons")) {
                i = TRANSACTION_BUTTONS_ITEM;
            } else if (type_item_key.equalsIgnoreCase("Rates")) {
                i = RATE_BUSINESS;
            } else if (type_item_key.equalsIgnoreCase("status")) {
                i = BUSSTATUS;
            } else if (type_item_key.equalsIgnoreCase("call")) {
                i = CALL;
            }
            else {
                // "exact" and "offer" both map to EXACT and share the badge layout.
                if (type_item_key.equalsIgnoreCase("exact")) {
                    i = EXACT;
                } else if (type_item_key.equalsIgnoreCase("exactedit")) {
                    i = EDIT_VIEW;
                } else if (type_item_key.equalsIgnoreCase("tab")) {

                    new StringBuilder().append("onCreateViewHolder useNode----").append(useNode).append(" typeView_action----").append(type_view_action);

                    // A section that names a usenode is matched on that node first and then on its
                    // action. A section without one is matched on its action alone.
                    if (useNode != null && !useNode.isEmpty()) {
                        // A missing typeViewAction is read as "", so such a row falls through to
                        // the plain tab row.
                        if (useNode.equalsIgnoreCase("quickinfo") || useNode.equalsIgnoreCase("profile") || type_view_action.equalsIgnoreCase("Quick info")) {
                            i = QUICKINFO;
                        } else if (useNode.equalsIgnoreCase("services")) {
                            // A "services" node gets the grid-based service layout bound by
                            // bindServices.
                            i = NEW_BUFFET;
                        } else if (useNode.equalsIgnoreCase("catalog_slider")) {
                            // sliderMode is adapter-wide state; onBindViewHolder takes each
                            // catalogue row's mode from that row's own section.
                            sliderMode = 1;
                            i = APPLY_SLIDER;
                        } else if (type_view_action.equalsIgnoreCase("Media")) {
                            i = MEDIA;
                        } else if (type_view_action.equalsIgnoreCase("menu_catalogue")) {
                            i = MENU;
                        } else if (type_view_action.equalsIgnoreCase("Buyer Interaction")) {
                            i = BUYER_INTERACTION;
                        } else if (type_view_action.equalsIgnoreCase("Certifications")) {
                            i = CERTIFICATION;
                        } else {
                            i = TAB_ITEM;
                        }
                    } else {
                        // Only sections without a usenode can become CATALOGUE_ITEM or GRAPH_ITEM.
                        if (type_view_action.equalsIgnoreCase("Catalogue")) {
                            sliderMode = 0;
                            i = CATALOGUE_ITEM;
                        } else if (type_view_action.equalsIgnoreCase("Graph")) {
                            i = GRAPH_ITEM;
                        } else if (type_view_action.equalsIgnoreCase("menu_catalogue")) {
                            i = MENU;
                        } else {
                            i = TAB_ITEM;
                        }
                    }
                } else if (type_item_key.equalsIgnoreCase("address")) {
                    i = ADDRESS;
                } else if (type_item_key.equalsIgnoreCase("rating_horizontal_bar")) {
                    i = EXACT_RATE;
                } else if (type_item_key.equalsIgnoreCase("listed in")) {
                    i = RELATED_ITEM;
                } else if (type_item_key.equalsIgnoreCase("offer")) {
                    i = EXACT;
                } else if (type_item_key.equalsIgnoreCase("call")) {
                    i = CALL;
                } else if (type_item_key.equalsIgnoreCase("Review section")) {
                    i = REVIEWS_OLD;
                } else if (type_item_key.equalsIgnoreCase("Review section Hotel")) {
                    i = ALL_REVIEWS_HOTEL;
                } else if (type_item_key.equalsIgnoreCase("report_an_error")) {
                    i = BUTTON_TYPE;
                } else if (type_item_key.equalsIgnoreCase("Details tab")) {
                    i = DETAILS_TAB;
                } else if (type_item_key.equalsIgnoreCase("sectiontab")) {
                    // Sections of type "sectiontab" get CUSTOM_TEXT_VIEW or CUSTOM_SERVICES_VIEW,
                    // and neither code has a branch below, so both end in the hidden carousel
                    // holder.
                    if (type_view_action.equalsIgnoreCase("Buffet_slider")) {
                        i = CUSTOM_TEXT_VIEW;
                    } else {
                        i = CUSTOM_SERVICES_VIEW;
                    }
                } else if (type_item_key.equalsIgnoreCase("hotelscore")) {
                    i = HOTEL_SCORE;
                } else {
                    i = DEFAULT_VIEW;
                }
            }

            if (i == MEDIA) {

                // Media sections get the social panel, with its stroke painted in the section
                // background colour.
                View v = inflater.inflate(LayoutIds.media_panel_layout, parent, false);
                v.findViewById(ResourceIds.stroke_view).setBackgroundColor(detailsFragment.getActivity().getResources().getColor(ColorIds.section_background));
                return new SocialViewHolder(v, c);

            }
            else if (i == REVIEWS_NEW) {

                // REVIEWS_NEW and TRANSACTION_BUTTONS_ITEM both get a bare holder over the empty
                // layout. Its class has no branch in onBindViewHolder, so nothing is ever bound
                // into it.
                View root = LayoutInflater.from(parent.getContext()).inflate(
                        LayoutIds.empty_view_layout, parent, false);

                return new RecyclerView.ViewHolder(root) {};
            } else if (i == TRANSACTION_BUTTONS_ITEM) {

                View root = LayoutInflater.from(parent.getContext()).inflate(
                        LayoutIds.empty_view_layout, parent, false);

                return new RecyclerView.ViewHolder(root) {};
            } else if (i == RATE_BUSINESS) {
                // The rate-business container, its see-all text and its label all receive the
                // section background colour.
                View v = inflater.inflate(LayoutIds.rate_business_layout, parent, false);
                v.findViewById(ResourceIds.container_linear_latout).setBackgroundColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.section_background));
                v.findViewById(ResourceIds.am_seeall_txt).setBackgroundColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.section_background));
                v.findViewById(ResourceIds.rate_business_txt).setBackgroundColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.section_background));

                return new RateHolder(v, c);

            } else if (i == BUSSTATUS) {
                // Hours rows always start with their expand arrow visible; bindHours rotates it on
                // taps.
                View v = inflater.inflate(LayoutIds.contry_codemess, parent, false);
                v.findViewById(ResourceIds.arrow_hours).setVisibility(View.VISIBLE);
                return new HoursHolder(v, c);
            } else if (i == QUICKINFO) {
                View v = inflater.inflate(LayoutIds.quickinfo_tab_screen, parent, false);
                return new QuickInfoHolder(v, c);
            } else if (i == EXACT) {
                View v = inflater.inflate(LayoutIds.details_fragment_badges_layout, parent, false);
                TabHolder tabViewHolder = new TabHolder(v, c);
                // Offer badges get a click handler that does nothing. That makes the row clickable
                // without leading anywhere.
                if (c.getTypeView().equals("offer")) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view2) {
                        }
                    });
                }
                return tabViewHolder;
            } else if (i == EDIT_VIEW) {
                View v = inflater.inflate(LayoutIds.details_fragment_badges_layout, parent, false);
                return new DetailsAdapter.TextTabHolder(v, c);
            } else if (i == TAB_ITEM) {
                // The action decides the click target: "Key_MultiValues" opens the node's JSON in
                // the detail screen, and any other action goes through onTabClick.
                final String action_tab = c.getTypeViewAction();
                c.getRedirectionUrl();
                View root = inflater.inflate(LayoutIds.details_fragment_badges_layout, parent, false);
                final String tab_name = c.getTabname();
                c.getUsenode();

                // The "Edit this listing" tab loses its top divider. The name is compared ignoring
                // case, and a null name is skipped.
                if (tab_name != null && tab_name.equalsIgnoreCase("Edit this listing"))
                    root.findViewById(ResourceIds.divider_top_details_page).setVisibility(View.GONE);

                DetailsAdapter.TabHolder holder = new DetailsAdapter.TabHolder(root, c);

                if (action_tab != null && !action_tab.isEmpty() && action_tab.equals("Key_MultiValues")) {
                    root.setOnClickListener(view -> openKeyMultiValues(action_tab, c, tab_name, view));
                } else {
                    holder.getRootView().setOnClickListener(view -> onTabClick(c, view));
                }

                return holder;

            } else if (i == ADDRESS) {
                View v = inflater.inflate(LayoutIds.address_layout, parent, false);
                // The string built here is never used; nothing in this builder changes the holder.
                new StringBuilder().append("isOwner:").append(detailsFragment.hotelFlag.equals("1")).append(" owner:")
                        .append(c.getOwner().equals("1")).append(" isFromEditPageAndEditablefalse:").append(detailsFragment.isFromEditPageAndEditableFalse);
                return new DetailsAdapter.AddressHolder(v, c);
            } else if (i == EXACT_RATE) {
                View v = inflater.inflate(LayoutIds.rating_horizontal_bar, parent, false);
                RatingHolder ratingViewHolder = new RatingHolder(v);
                // The row is collapsed to zero height when the closed-down flag is "1", or when
                // the composite rating parses to exactly 0. If parsing throws, the catch leaves
                // the row visible.
                if (details.getResults().getCloseddown_flag().equals("1")) {
                    ViewGroup.LayoutParams holderviewparms = v.getLayoutParams();
                    holderviewparms.height = 0;
                    v.setLayoutParams(holderviewparms);
                    v.setVisibility(View.GONE);
                } else {
                    try {
                        Float value = Float.valueOf(Float.parseFloat(details.getResults().getComprating()));
                        if (value == 0) {
                            ViewGroup.LayoutParams holderviewparms = v.getLayoutParams();
                            holderviewparms.height = 0;
                            v.setLayoutParams(holderviewparms);
                            v.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                }
                return ratingViewHolder;
            } else if (i == REVIEWS_OLD) {
                View v = inflater.inflate(LayoutIds.all_review, parent, false);

                // A closed-down listing collapses the container. The title is then shown again by
                // the next block, which always runs because a freshly inflated RecyclerView has no
                // layout manager.
                JdCustomTextView title = (JdCustomTextView) v.findViewById(ResourceIds.review_section_title);
                ReviewHolder reviewsViewHolder = new ReviewListHolder(v);
                if (details.getResults().getCloseddown_flag().equals("1")) {
                    title.setVisibility(View.GONE);
                    reviewsViewHolder.container.setVisibility(View.GONE);
                    ViewGroup.LayoutParams holderviewparms = reviewsViewHolder.container.getLayoutParams();
                    holderviewparms.height = 0;
                    reviewsViewHolder.container.setLayoutParams(holderviewparms);
                }
                if (reviewsViewHolder.recyclerView.getLayoutManager() == null) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.hotel_reviews_header));
                    // The review list scrolls vertically, and the manager is also kept in the
                    // adapter-wide layoutManager field.
                    layoutManager = new LinearLayoutManager(detailsFragment.getActivity(), RecyclerView.VERTICAL, false);
                    reviewsViewHolder.recyclerView.setLayoutManager(layoutManager);
                }
                return reviewsViewHolder;
            } else if (i == RELATED_ITEM) {
                View v = inflater.inflate(LayoutIds.related_item, parent, false);
                // Also-listed rows get the top-strip background drawable.
                v.setBackground(ContextCompat.getDrawable(detailsFragment.getActivity(), DrawableResIds.strip_top));
                return new AlsoListedHolder(v);
            } else if (i == CATALOGUE_ITEM) {
                View root = inflater.inflate(LayoutIds.catelog_view, parent, false);
                DetailsAdapter.CatalogueHolder holder = new DetailsAdapter.CatalogueHolder(root, c);
                // Catalogue rows are bound once at creation with a fixed mode, and again on every
                // bind using the mode of the row's own section.
                bindCatalogue(holder, 0);
                return holder;
            } else if (i == APPLY_SLIDER) {
                View root = inflater.inflate(LayoutIds.catelog_view, parent, false);
                new StringBuilder().append("Catalogue_slider is called json 1").append(c);
                DetailsAdapter.CatalogueHolder holder = new DetailsAdapter.CatalogueHolder(root, c);
                bindCatalogue(holder, 1);
                return holder;
            } else if (i == CALL) {
                View view = inflater.inflate(LayoutIds.type_view_call_vertical_layout, parent, false);
                return new DetailsAdapter.ContactsHolder(view, c);
            } else if (i == BUTTON_TYPE) {
                // The report button opens the error-report screen for this listing.
                View view = inflater.inflate(LayoutIds.report_an_error, parent, false);
                final ButtonHolder holder = new ButtonHolder(view);
                holder.getButtonLayout().setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    openEditFragment(view);
                                                                }
                                                            }
                );

                return holder;
            } else if (i == DETAILS_TAB) {

                String typeeView = c.getTypeViewAction();
                // "Key_Val" detail tabs are filled once here at creation, because their TabHolder
                // is bound again in onBindViewHolder only through the TabHolder branch, which
                // reapplies the same fields.
                if (typeeView != null && typeeView.equalsIgnoreCase("Key_Val")) {

                    final String title = (c.getTabnameln() != null && c.getTabnameln().length() > 0) ? c.getTabnameln() : c.getTabname();
                    final String url = c.getImg();
                    String tab_img = c.getTab_img();
                    final String use_node = c.getUsenode();
                    View root = inflater.inflate(LayoutIds.details_fragment_badges_layout, parent, false);
                    DetailsAdapter.TabHolder holder = new DetailsAdapter.TabHolder(root, c);
                    holder.titleText.setText(title);
                    holder.subtitleText.setText(c.getTab_header());
                    holder.subtitleText.setTextColor(Color.parseColor(c.getDescColor() != null && c.getDescColor().length() > 0 ? c.getDescColor() : "#414e5a"));
                    holder.titleText.setTextColor(Color.parseColor(c.getDescColor() != null && c.getDescColor().length() > 0 ? c.getDescColor() : "#414e5a"));
                    if (tab_img != null && tab_img.length() > 0) {
                        holder.iconView.setVisibility(View.GONE);
                        ImageLoader.getInstance().loadImage(holder.tabImageView, tab_img, 0, 0, ImageLoader.counter);
                    } else {
                        holder.iconView.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(holder.iconView, url, 0, 0, ImageLoader.counter);
                    }
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View param1View) {
                            // A "profile" node is read as a JSON array, and every other node as an
                            // object. Either is serialised and opened in the detail screen under
                            // the Key_Val action.
                            if (use_node.equals("profile")) {

                                DetailsFragment3 f = DetailsFragment3.newInstance(typeeView, detailsFragment.resultsJson.optJSONArray(c.getUsenode()).toString(), title, details, detailsFragment);
                                detailsFragment.onSortSelected(f);
                            } else {
                                DetailsFragment3 f = DetailsFragment3.newInstance(typeeView, detailsFragment.resultsJson.optJSONObject(c.getUsenode()).toString(), title, details, detailsFragment);
                                detailsFragment.onSortSelected(f);
                            }
                        }
                    });
                    return holder;
                } else if (typeeView != null && typeeView.equalsIgnoreCase("Direct")) {

                    // "Direct" sections show the amenities layout, and tapping it opens the node's
                    // array through openEditFragmentForSection.
                    View v = inflater.inflate(LayoutIds.mscreen_amenities_layout, parent, false);
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openEditFragmentForSection(c, view);
                        }
                    });
                    DetailsAdapter.AmenitiesHolder innerholder = new DetailsAdapter.AmenitiesHolder(v, c);

                    JdCustomTextView titleText = (JdCustomTextView) v.findViewById(ResourceIds.open_ends_txt);
                    titleText.setText((c.getTabnameln() != null && c.getTabnameln().length() > 0) ? c.getTabnameln() : c.getTabname());
                    v.setBackground(ContextCompat.getDrawable(detailsFragment.getActivity(), DrawableResIds.strip_top));

                    return innerholder;
                } else {

                    // Any other detail-tab action shows the amenities layout titled with the
                    // localized name as it is, even when that is empty or null.
                    View v = inflater.inflate(LayoutIds.mscreen_amenities_layout, parent, false);
                    TextView _name = (JdCustomTextView) v.findViewById(ResourceIds.open_ends_txt);

                    if (c.getTabnameln() != null) {
                        c.getTabnameln().length();
                    }

                    _name.setText(c.getTabnameln());
                    DetailsAdapter.AmenitiesHolder innerholder = new DetailsAdapter.AmenitiesHolder(v, c);
                    v.setBackground(ContextCompat.getDrawable(detailsFragment.getActivity(), DrawableResIds.strip_top));
                    return innerholder;

                }
            } else if (i == MENU) {

                // Menu carousels start collapsed at zero height; onBindViewHolder expands one only
                // when the fragment's menu cache holds data for its position. Gson serialises the
                // section so binding can read its name fields with optString, using the keys of
                // Sectiontab's serialised fields.
                View view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.carousel, parent, false);
                CarouselHolder holder = new CarouselHolder(view);

                ViewGroup.LayoutParams holderviewparms = holder.container.getLayoutParams();
                holderviewparms.height = 0;
                holder.container.setLayoutParams(holderviewparms);
                holder.container.setVisibility(View.GONE);
                Gson gson = new Gson();

                try {
                    holder.json = new JSONObject(gson.toJson(c));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return holder;

            } else if (i == NEW_BUFFET) {
                new StringBuilder().append("NewServiceViewHolder NEW_BUFFET====").append(i);

                View view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.new_service_view_layout, parent, false);
                return new DetailsAdapter.ServiceHolder(view, c);
            } else if (i == BUYER_INTERACTION) {

                View view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.buyer_interaction, parent, false);
                return new DetailsAdapter.BuyerHolder(view, c);

            } else if (i == CERTIFICATION) {

                View view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.certification, parent, false);
                return new DetailsAdapter.CertificateHolder(view, c);

            } else {

                new StringBuilder().append("#Sam here onCreateViewHolder linkedHashMap viewType caraousel:").append(i);

                // Every code without its own branch ends here, including DEFAULT_VIEW for unknown
                // types, GRAPH_ITEM, ALL_REVIEWS_HOTEL, HOTEL_SCORE and the two custom views. They
                // get the same collapsed carousel holder as MENU.
                View view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.carousel, parent, false);
                CarouselHolder holder = new CarouselHolder(view);

                ViewGroup.LayoutParams holderviewparms = holder.container.getLayoutParams();
                holderviewparms.height = 0;
                holder.container.setLayoutParams(holderviewparms);
                holder.container.setVisibility(View.GONE);

                Gson gson = new Gson();

                try {
                    holder.json = new JSONObject(gson.toJson(c));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return holder;

            }
        }
        // Reached only when items is null or empty.
        View v = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.empty_view_layout, parent, false);
        return new EmptyHolder(v);
    }

    @Override
    public void onCancelled() {

    }

    /**
     * True only for text with at least one non-blank character that is not the word "null" in any
     * case. "  " and "NULL" give false, and "12" gives true. The empty-string comparison adds
     * nothing beyond the isEmpty test already made.
     */
    public static boolean isNotEmptyText(String text) {
        return text != null && !text.isEmpty() && !text.trim().isEmpty() && (!"".equalsIgnoreCase(text)) && (!"null".equalsIgnoreCase(text));
    }

    @Override
    public void onSelectionChanged(int pos, int d) {
        try {

            if (detailsFragment.reviewList.get(pos).getmPhotoList() != null && detailsFragment.reviewList.get(pos).getmPhotoList().size() == 1) {

                Intent intent = new Intent(detailsFragment.getActivity(), ImageSlidingPager.class);
                // Started from the activity with a new-task flag, followed by the slide transition
                // pair.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imagedata", detailsFragment.reviewList.get(pos).getmPhotoList());
                intent.putExtra("name", details.getResults().getName());
                intent.putExtra("area", details.getResults().getArea());
                intent.putExtra("city", details.getResults().getCity());
                intent.putExtra("position", pos);
                detailsFragment.getActivity().startActivity(intent);

                detailsFragment.getActivity().overridePendingTransition(AttrResIds.right_in, AttrResIds.left_out);
            } else {
                openCatalogue(pos);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onRangeChanged(int pos, int d) {
    }

    public void openCatalogue(int pos) {

        BusinessImagesFragment frag1 = new BusinessImagesFragment();
        Bundle data = new Bundle();

        data.putString("name", details.getResults().getName());
        data.putString("area", details.getResults().getArea());
        data.putString("doc_id", details.getDocId());
        data.putString("city", details.getResults().getCity());

        try {
            data.putString("tabname", details.getResults().getNewCateLogs().get(pos).getLabel());
            data.putSerializable("new_catelog", details.getResults().getNewcatalog());
        } catch (Exception e) {

        }
        DeepLinkHandler.getInstance().openFragmentScreen(detailsFragment.getActivity(),
                frag1, data, DeepLinkHandler.BUSINESS_IMAGES_TAG);
    }

    private void saveUserLocation(View view) {

        try {
            String cityName = "";
            String areaName = "";
            if (details.getResults().getCity() != null && details.getResults().getCity().trim().length() > 0) {
                cityName = details.getResults().getCity().toString();
            }
            if (details.getResults().getArea() != null && details.getResults().getArea().trim().length() > 0) {
                areaName = details.getResults().getArea().toString();
            }
            if (cityName != null && !cityName.isEmpty()) {
                AppPrefs.putString(detailsFragment.getActivity(), "jd_user_city", cityName);
                if (areaName != null && !areaName.isEmpty()) {
                    AppPrefs.putString(detailsFragment.getActivity(), "jd_user_area", areaName);
                }
            } else {
                return;
            }
            onLocationUpdatedInternal();
        } catch (Exception e) {

        }
    }

    private void openRelatedFragment(View view) {

        AlsoListedFragment frag = new AlsoListedFragment();
        Bundle data = new Bundle();

        data.putString("doc_id", details.getDocId());
        data.putString("city", details.getResults().getCity());
        data.putString("area", details.getResults().getArea());

        DeepLinkHandler.getInstance().openFragmentScreen(detailsFragment.getActivity(),
                frag, data, AlsoListedFragment.class.getSimpleName());
    }

    private void openServicesTab(ServiceHolder holder, View view) {

        if (detailsFragment.resultsJson.optJSONObject("services") != null) {
            String name = holder.sectiontab.getTabnameln() != null && holder.sectiontab.getTabnameln().length() > 0 ?
                    holder.sectiontab.getTabnameln() : holder.sectiontab.getTabname();
            DetailsFragment3 f = DetailsFragment3.newInstance("Key_MultiValues",
                    detailsFragment.resultsJson.optJSONObject("services").toString(),
                    name, details, detailsFragment);
            detailsFragment.onSortSelected(f);
        } else {
            AppUtils.showBottomToast(detailsFragment.getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.services_not_present));
        }

    }

    /**
     * The five dial methods each open one fixed entry of the comma-split social URL list with
     * AppUtils.openUrl: first to fifth use indexes 0 to 4. The list therefore needs at least that
     * many entries for the matching icon's tap to open anything.
     */
    private void dialFirstContact(String[] contacts, View view) {
        String phn = contacts[0];
        AppUtils.openUrl(detailsFragment.getActivity(), phn);
    }

    private void dialSecondContact(String[] contacts, View view) {
        // Link behind the second social icon.
        String phn = contacts[1];
        AppUtils.openUrl(detailsFragment.getActivity(), phn);
    }

    private void dialThirdContact(String[] contacts, View view) {
        // Link behind the third social icon.
        String phn = contacts[2];
        AppUtils.openUrl(detailsFragment.getActivity(), phn);
    }

    private void dialFourthContact(String[] contacts, View view) {
        // Link behind the fourth social icon.
        String phn = contacts[3];
        AppUtils.openUrl(detailsFragment.getActivity(), phn);
    }

    private void dialFifthContact(String[] contacts, View view) {
        // Link behind the fifth social icon.
        String phn = contacts[4];
        AppUtils.openUrl(detailsFragment.getActivity(), phn);
    }

    private void openKeyMultiValues(String action_tab, Sectiontab sectiontab, String tab_name, View view) {
        // Records the tap, then opens the section's JSON object in the detail screen with the
        // given action and tab name. The node named by the section's usenode is looked up in the
        // fragment's results JSON.
        try {
            DeepLinkHandler.getInstance().trackClick("catalogue_aboutus", "editlisting");
        } catch (Exception e) {
            e.printStackTrace();
        }
        DetailsFragment3 f = DetailsFragment3.newInstance(action_tab, detailsFragment.resultsJson.optJSONObject(sectiontab.getUsenode()).toString(), tab_name, details, detailsFragment);
        detailsFragment.onSortSelected(f);
    }

    private void onTabClick(Sectiontab sectiontab, View view) {
        // The "Edit this listing" tab opens its redirection URL in a web view after AppUtils
        // appends its parameters. Otherwise a "Website" action with a usenode opens the URL stored
        // under that node, and a "Web_Redirect" action opens the section's own redirection URL,
        // possibly behind login or a lock. Any other action does nothing.
        String tab_name = sectiontab.getTabname();
        String useNode = sectiontab.getUsenode();
        if (tab_name != null && tab_name.equalsIgnoreCase("Edit this listing")) {
            String url = AppUtils.appendParams(sectiontab.getRedirectionUrl(), detailsFragment.getActivity());
            AppUtils.openInWebView(detailsFragment.getActivity(), url);
        } else {
            String action_tab = sectiontab.getTypeViewAction();
            String tab_redirect_url = sectiontab.getRedirectionUrl();
            boolean emptyNode = useNode.isEmpty();
            // Event name for the analytics call below. It gets the source id as a suffix when one
            // is set: a source id "abc" gives "Client_Website_abc".
            String eventname = "Client_Website";
            if (!emptyNode && "Website".equalsIgnoreCase(action_tab)) {
                // optString with a default of "" means a missing node yields an empty URL rather
                // than an exception.
                String json = detailsFragment.resultsJson.optString(useNode, "");
                try {
                    LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();
                    if (Justdialb2bApplication.getInstance().getSourceId() != null && Justdialb2bApplication.getInstance().getSourceId().trim().length() > 0) {
                        eventname = "Client_Website_" + Justdialb2bApplication.getInstance().getSourceId();
                    }
                    eventParams.put("event", eventname);
                    eventParams.put("referrer", AppUtils.genType + "_catalogue_aboutus");
                    eventParams.put("ll", "catalogue_aboutus");
                    AppUtils.addCommonParams(eventParams);
                    // Analytics failures are swallowed so the website still opens.
                    Justdialb2bApplication.getInstance().fireEvent(detailsFragment.getActivity(), eventParams, eventname);
                } catch (Exception e) {
                }
                try {
                    DeepLinkHandler.getInstance().trackClick("catalogue_aboutus", "visitweb");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A "website" node goes through AppUtils.openUrl; any other node opens with the
                // header hidden.
                if (useNode.equals("website")) {
                    AppUtils.openUrl(detailsFragment.getActivity(), json);
                } else {
                    AppUtils.openUrlHideHeader(detailsFragment.getActivity(), detailsFragment.resultsJson.optString(useNode, ""), "");
                }
            } else if (action_tab != null && action_tab.equalsIgnoreCase("Web_Redirect")) {
                // A redirection URL containing this substring needs the user's number and then the
                // lock preference before it opens.
                if (tab_redirect_url != null && tab_redirect_url.contains("jdpay")) {
                    new StringBuilder().append("redirection_url1===").append(tab_redirect_url);
                    try {
                        DeepLinkHandler.getInstance().trackClick("catalogue_aboutus", "jdpay");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (AppUtils.hasUserNumber()) {
                        // Stored so openRedirectUrl and setLockEnabled can open it after the lock
                        // or dialog finishes.
                        redirectUrl = tab_redirect_url;
                        // Three cases follow. With no lock preference stored, the login dialog is
                        // shown. A stored "0" opens the link at once. Any other non-empty value
                        // starts the device-credential check, whose outcome reaches the fragment.
                        if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "islockenable", null) != null) {
                            if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "islockenable", null) != null && AppPrefs.getString(Justdialb2bApplication.getInstance(), "islockenable", null).length() > 0 && AppPrefs.getString(Justdialb2bApplication.getInstance(), "islockenable", null).equalsIgnoreCase("0")) {
                                if (redirectUrl != null && redirectUrl.length() > 0) {
                                    AppUtils.openUrlHideHeader(detailsFragment.getActivity(), redirectUrl, "");
                                }
                            } else {
                                LockManager.getInstance().launchDeviceCredentialFromFragment(detailsFragment.getActivity(), detailsFragment);
                            }
                        } else {
                            showLoginDialog();
                        }
                    } else {
                        // Without a user number, the login activity starts with a JSON object
                        // carrying the caller tag and the target URL. The result returns to the
                        // fragment under request code 997.
                        Intent login = new Intent(detailsFragment.getActivity(), B2BLogin.class);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("calledFrom", "jd_pay");
                            jsonObject.put("url", tab_redirect_url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        login.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsonObject.toString());
                        detailsFragment.startActivityForResult(login, 997);
                    }

                } else {

                    try {
                        // Other redirect URLs fire the same website event as above and then open
                        // with the header hidden.
                        LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();
                        if (Justdialb2bApplication.getInstance().getSourceId() != null && Justdialb2bApplication.getInstance().getSourceId().trim().length() > 0) {
                            eventname = "Client_Website_" + Justdialb2bApplication.getInstance().getSourceId();
                        }
                        eventParams.put("event", eventname);
                        eventParams.put("referrer", AppUtils.genType + "_catalogue_aboutus");
                        eventParams.put("ll", "catalogue_aboutus");
                        AppUtils.addCommonParams(eventParams);
                        Justdialb2bApplication.getInstance().fireEvent(detailsFragment.getActivity(), eventParams, eventname);
                    } catch (Exception e) {
                    }
                    AppUtils.openUrlHideHeader(detailsFragment.getActivity(), tab_redirect_url, "");
                }
            }
        }
    }

    private void openEditFragment(View view) {

        Fragment frag = ReportErrorFragment.newInstance(details.getResults().getName(),
                details.getDocId(), details.getResults().getPaidstatus(),
                details.getResults().getCity());
        DeepLinkHandler.getInstance().openFragmentScreen(detailsFragment.getActivity(),
                frag, frag.getArguments(), ReportErrorFragment.class.getSimpleName());
    }

    private void openEditFragmentForSection(Sectiontab d, View view) {

        if (detailsFragment.resultsJson.optJSONArray(d.getUsenode()) != null) {
            String name = d.getTabnameln() != null && d.getTabnameln().length() > 0
                    ? d.getTabnameln() : d.getTabname();
            DetailsFragment3 f = DetailsFragment3.newInstance("Direct",
                    detailsFragment.resultsJson.optJSONArray(d.getUsenode()).toString(), name, details, detailsFragment);
            detailsFragment.onSortSelected(f);
        } else {
            AppUtils.showBottomToast(detailsFragment.getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.services_not_present));
        }
    }

    private void onRateClick(View view) {
        // Forwards to updateRateSection, whose body is empty, so catalogue-container taps have no
        // visible effect.
        updateRateSection(detailsFragment);
    }

    public void dismissDialog() {
        // Finds the dialog by the same "DialogFragment" tag that showLoginDialog uses, so it must
        // only run while that dialog is attached.
        LockDialogFragment newFragment = (LockDialogFragment) detailsFragment.getFragmentManager().findFragmentByTag("DialogFragment");
        newFragment.dismiss();
    }

    public final void bindAlsoListedIn(AlsoListedHolder holder) {
        // Shows up to five related categories. When there are five or more, the fifth slot (index
        // 4) becomes a highlighted "view more" link to openRelatedFragment. For example, 7
        // categories show four names and the link, while 3 categories show three names and no
        // link. Any failure hides both the table and the container.
        try {
            List<AlsoListedInBean> alsoListedIn = details.getResults().getAlsoListedIn();
            // Cleared first so a rebind does not append a second copy of the rows.
            holder.alsoListedContainer.removeAllViews();
            if (alsoListedIn != null && !alsoListedIn.isEmpty()) {
                int count;
                // Sizes above four are capped at five, so index 4 exists only when there are at
                // least five entries.
                if (alsoListedIn.size() > 4) {
                    count = 5;
                } else {
                    count = alsoListedIn.size();
                }
                if (count > 0) {
                    for (int index = 0; index < count; index++) {
                        String category = alsoListedIn.get(index).getCategory();
                        View view;
                        // Every branch inflates the same related-category row; the hotel and
                        // edit-page flags do not change the layout.
                        if (!detailsFragment.hotelFlag.equals("1")) {
                            view = detailsFragment.getActivity().getLayoutInflater().inflate(LayoutIds.related_category_item, null);
                        } else {
                            DetailsFragment fragment = detailsFragment;
                            if (fragment.isFromEditPageAndEditableFalse) {
                                view = fragment.getActivity().getLayoutInflater().inflate(LayoutIds.related_category_item, null);
                            } else {
                                view = fragment.getActivity().getLayoutInflater().inflate(LayoutIds.related_category_item, null);
                            }
                        }
                        ((JdCustomTextView) view.findViewById(ResourceIds.quick_info_name)).setVisibility(View.GONE);
                        JdCustomTextView categoryText = (JdCustomTextView) view.findViewById(ResourceIds.quick_info_value);
                        if (index != 4) {
                            try {
                                // The localized name from the raw JSON wins when it is non-empty,
                                // and the English name there is used otherwise. If the array or
                                // object is missing, the resulting exception falls back to the
                                // parsed bean's category.
                                categoryText.setText(jsonData.optJSONArray("AlsoListedIn").optJSONObject(index).optString("categoryln")
                                        != null && jsonData.optJSONArray("AlsoListedIn").optJSONObject(index)
                                        .optString("categoryln").length() > 0
                                        ? jsonData.optJSONArray("AlsoListedIn").optJSONObject(index).optString("categoryln")
                                        : jsonData.optJSONArray("AlsoListedIn").optJSONObject(index).optString("category"));
                            } catch (Exception e) {
                                categoryText.setText(category);
                            }
                            // Tapping a category saves the listing's city and area as the user's
                            // location.
                            categoryText.setOnClickListener(v -> saveUserLocation(v));
                        } else {
                            categoryText.setTextColor(detailsFragment.getActivity().getResources().getColor(ColorIds.highlight_text));
                            categoryText.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.view_more));
                            categoryText.setOnClickListener(v -> openRelatedFragment(v));
                        }
                        holder.alsoListedContainer.addView(view);
                    }
                    holder.alsoListedTable.setVisibility(View.VISIBLE);
                } else {
                    holder.alsoListedContainer.setVisibility(View.GONE);
                    holder.alsoListedTable.setVisibility(View.GONE);
                }
            } else {
                holder.alsoListedContainer.setVisibility(View.GONE);
                holder.alsoListedTable.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.alsoListedContainer.setVisibility(View.GONE);
            holder.alsoListedTable.setVisibility(View.GONE);
        }
    }

    public final void bindAmenities(AmenitiesHolder holder, String useNode, String title) {
        // Reads the amenity strings from the JSON array named by useNode. A missing or empty array
        // collapses the container to zero height. Up to three strings go into the three labels in
        // order: five amenities show the first three, and two amenities fill two labels and hide
        // the third row. The title argument is not used here.
        try {
            JSONArray array = detailsFragment.resultsJson.optJSONArray(useNode);
            int index = 0;
            if (array == null || array.length() == 0) {
                ViewGroup.LayoutParams layoutParams = holder.amenitiesContainer.getLayoutParams();
                layoutParams.height = 0;
                holder.amenitiesContainer.setLayoutParams(layoutParams);
                holder.amenitiesContainer.setVisibility(View.GONE);
            }
            if (array != null) {
                new StringBuilder().append("Alex Amenities JSONArray : ").append(array.toString());
                // Exactly two entries hides the third row; a single entry leaves it as inflated.
                if (array.length() == 2) {
                    holder.thirdAmenityRow.setVisibility(View.GONE);
                }
                int length = array.length();
                int count = 3;
                // Counts of three or fewer fill exactly that many labels, and larger arrays are
                // cut to three.
                if (length <= 3) {
                    count = array.length();
                }
                for (; index < count; index++) {
                    String amenity = array.optString(index);
                    if (index == 0) {
                        holder.amenityLabel1.setText(amenity);
                    } else if (index == 1) {
                        holder.amenityLabel2.setText(amenity);
                    } else if (index == 2) {
                        holder.amenityLabel3.setText(amenity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindBuyerInteraction(BuyerHolder holder, Sectiontab sectiontab) {
        // Uses the localized name, or the plain name, as the title and lays buyer interactions out
        // in a three-column grid. An empty or missing list, or any exception, hides the whole
        // container.
        try {
            if (sectiontab.getTabnameln() != null && sectiontab.getTabnameln().length() > 0) {
                holder.titleText.setText(sectiontab.getTabnameln());
            } else if (sectiontab.getTabname() != null && sectiontab.getTabname().length() > 0) {
                holder.titleText.setText(sectiontab.getTabname());
            }
            GridLayoutManager manager = new GridLayoutManager(detailsFragment.getActivity(), 3);
            holder.buyerList.setLayoutManager(manager);
            if (details.getResults().getBuyerInteration() != null && details.getResults().getBuyerInteration().size() > 0) {
                List<BuyerInteration> buyerInteration = details.getResults().getBuyerInteration();
                BuyerInteractionAdapter adapter = new BuyerInteractionAdapter(buyerInteration);
                holder.buyerList.setAdapter(adapter);
            } else {
                holder.buyerContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.buyerContainer.setVisibility(View.GONE);
        }
    }

    public final void bindCertificates(CertificateHolder holder, Sectiontab sectiontab) {
        // Fills the title and shows the certificate images in a horizontal list with
        // ImageListAdapter in mode 0. With no certificate values the list is left without an
        // adapter and the section stays visible.
        if (sectiontab.getTabnameln() != null && sectiontab.getTabnameln().length() > 0) {
            holder.titleText.setText(sectiontab.getTabnameln());
        } else if (sectiontab.getTabname() != null && sectiontab.getTabname().length() > 0) {
            holder.titleText.setText(sectiontab.getTabname());
        }
        if (details.getResults() != null && details.getResults().getCeertificateDetail() != null
                && details.getResults().getCeertificateDetail().getValue() != null
                && details.getResults().getCeertificateDetail().getValue().size() > 0) {
            ImageListAdapter adapter = new ImageListAdapter(details.getResults().getCeertificateDetail().getValue(), 0, details);
            LinearLayoutManager manager = new LinearLayoutManager(detailsFragment.getActivity(), LinearLayoutManager.HORIZONTAL, false);
            holder.certificateList.setLayoutManager(manager);
            holder.certificateList.setAdapter(adapter);
        }
    }

    public final void bindContacts(ContactsHolder holder) {
        // Collects numbers from contact, mobile, toll-free and vNumber, in that order, into one
        // comma-separated line of tappable spans. A field with commas is split and every piece is
        // added without trimming. A field without commas is added only when non-empty. For
        // example, contact "111,222", mobile "333" and empty toll-free and vNumber give "111,
        // 222,  333". Nothing is added when all four are empty.
        holder.getContainer().removeAllViews();
        ArrayList<String> list = new ArrayList<>();
        String contact = details.getResults().getContact();
        String mobile = details.getResults().getMobile();
        String tollfree = details.getResults().getTollfree();
        String vNumber = details.getResults().getVNumber();
        String[] contacts;
        // Each field must be non-null here; the split pieces keep any spaces they had.
        if (contact.contains(",")) {
            contacts = contact.split(",");
        } else {
            if (!contact.isEmpty()) {
                list.add(contact);
            }
            contacts = null;
        }
        if (contacts != null) {
            for (int index = 0; index < contacts.length; index++) {
                list.add(contacts[index]);
            }
        }
        String[] mobiles;
        if (mobile.contains(",")) {
            mobiles = mobile.split(",");
        } else {
            if (!mobile.isEmpty()) {
                list.add(mobile);
            }
            mobiles = null;
        }
        if (mobiles != null) {
            for (int index = 0; index < mobiles.length; index++) {
                list.add(mobiles[index]);
            }
        }
        String[] tollfrees;
        if (tollfree.contains(",")) {
            tollfrees = tollfree.split(",");
        } else {
            if (!tollfree.isEmpty()) {
                list.add(tollfree);
            }
            tollfrees = null;
        }
        if (tollfrees != null) {
            for (int index = 0; index < tollfrees.length; index++) {
                list.add(tollfrees[index]);
            }
        }
        String[] vNumbers;
        if (vNumber.contains(",")) {
            vNumbers = vNumber.split(",");
        } else {
            if (!vNumber.isEmpty()) {
                list.add(vNumber);
            }
            vNumbers = null;
        }
        if (vNumbers != null) {
            for (int index = 0; index < vNumbers.length; index++) {
                list.add(vNumbers[index]);
            }
        }
        if (!list.isEmpty()) {
            // One row holds all the numbers, so the container is cleared first to keep rebinds
            // from stacking rows.
            View view = detailsFragment.getLayoutInflater().inflate(LayoutIds.contact_item_layout, null);
            ImageView iconView = (ImageView) view.findViewById(ResourceIds.icon_view_tab);
            ImageView tabImageView = (ImageView) view.findViewById(ResourceIds.tab_image_view);
            TextView numbersText = (JdCustomTextView) view.findViewById(ResourceIds.tv_tab_text);
            iconView.setImageDrawable(ContextCompat.getDrawable(detailsFragment.getActivity(), DrawableIds.ic_call));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (int index = 0; index < list.size(); index++) {
                String number = list.get(index);
                // The visible text goes through HTML parsing, while the click span keeps the raw
                // number.
                SpannableString string = new SpannableString(Html.fromHtml(number));
                string.setSpan(new StyleSpan(Typeface.NORMAL), 0, string.length(), 0);
                string.setSpan(new PhoneClickableSpan(number, detailsFragment.getActivity()), 0, string.length(), 0);
                string.setSpan(new ForegroundColorSpan(Justdialb2bApplication.getInstance().getResources().getColor(ColorIds.contact_text)), 0,
                        string.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.append(string);
                // The separator goes between entries only, never after the last.
                if (index != list.size() - 1) {
                    builder.append(",  ");
                }
            }
            numbersText.setTypeface(Typeface.createFromAsset(detailsFragment.getActivity().getAssets(), "fonts/OpenSans-Semibold.ttf"));
            // LinkMovementMethod is what lets the PhoneClickableSpan receive taps.
            numbersText.setMovementMethod(LinkMovementMethod.getInstance());
            numbersText.setText(builder, TextView.BufferType.SPANNABLE);
            holder.getContainer().addView(view);
        }
    }

    public final void bindQuickInfo(QuickInfoHolder holder, boolean showAll) {
        // Fills a quick-info section from the profile, abouthotel or quickinfo list, depending on
        // the section's usenode. Up to six entries are shown as they are; more than six show the
        // first five plus a see-all link to the full list screen. A services sub-list follows when
        // quick info exists, limited to nine unless showAll is true. The container is cleared
        // first, so the arrow's rebind replaces rather than duplicates the section. An empty list
        // returns with the container cleared and its visibility unchanged. Any exception leaves
        // the container in whatever state it had reached.
        try {
            currentHolder = holder;
            new StringBuilder().append("profile section===").append(holder.sectiontab.getTabname());
            if (holder.sectiontab.getUsenode().equalsIgnoreCase("profile")) {
                quickInfoList = details.getResults().getProfile();
            } else if (holder.sectiontab.getUsenode().equalsIgnoreCase("abouthotel")) {
                quickInfoList = details.getResults().getAbouthotel();
            } else {
                quickInfoList = details.getResults().getQuickinfo();
            }
            holder.quickInfoContainer.removeAllViews();
            List list = quickInfoList;
            if (list == null || list.size() <= 0) {
                return;
            }
            View view = detailsFragment.getActivity().getLayoutInflater().inflate(LayoutIds.quick_info_section, null, false);
            if (holder.sectiontab.getTabnameln() != null && holder.sectiontab.getTabnameln().length() > 0) {
                ((JdCustomTextView) view.findViewById(ResourceIds.quick_info_title)).setText(holder.sectiontab.getTabnameln());
            } else if (holder.sectiontab.getTabname() != null && holder.sectiontab.getTabname().length() > 0) {
                ((JdCustomTextView) view.findViewById(ResourceIds.quick_info_title)).setText(holder.sectiontab.getTabname());
            }
            ((AppCompatImageView) view.findViewById(ResourceIds.quick_info_arrow)).setRotation(arrowRotation);
            LinearLayout layout = (LinearLayout) view.findViewById(ResourceIds.quick_info_list);
            View divider = view.findViewById(ResourceIds.quick_info_divider);
            View seeAllText = (JdCustomTextView) view.findViewById(ResourceIds.quick_info_see_all);
            if (holder.sectiontab.getUsenode().equalsIgnoreCase("abouthotel")) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.GONE);
            }
            boolean hasQuickInfo = false;
            // number of filled sections, used as the weight sum of the section row
            int sections;
            try {
                if (quickInfoList == null || quickInfoList.isEmpty()) {
                    layout.setVisibility(View.GONE);
                    sections = 0;
                } else {
                    hasQuickInfo = true;
                    // Six entries show all six with no link, and seven show five plus the see-all
                    // link.
                    if (quickInfoList.size() <= 6) {
                        seeAllText.setVisibility(View.GONE);
                    } else {
                        quickInfoList = quickInfoList.subList(0, 5);
                        seeAllText.setVisibility(View.VISIBLE);
                        seeAllText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DetailsFragment2 fragment = DetailsFragment2.newInstance(details, detailsFragment, holder.sectiontab);
                                detailsFragment.onFilterSelected(fragment);
                            }
                        });
                    }
                    for (int index = 0; index < quickInfoList.size(); index++) {
                        QuickinfoBean bean = (QuickinfoBean) quickInfoList.get(index);
                        String name = bean.getName();
                        String value = bean.getValue();
                        String type = bean.getType();
                        View row;
                        // Type "1" rows use the call row layout; every other type uses the plain
                        // row.
                        if (type != null && bean.getType().trim().equalsIgnoreCase("1")) {
                            row = detailsFragment.getActivity().getLayoutInflater().inflate(LayoutIds.quick_info_row_call, null);
                        } else {
                            row = detailsFragment.getActivity().getLayoutInflater().inflate(LayoutIds.quick_info_row, null);
                        }
                        JdCustomTextView nameText = (JdCustomTextView) row.findViewById(ResourceIds.quick_info_name);
                        JdCustomTextView valueText = (JdCustomTextView) row.findViewById(ResourceIds.quick_info_value);
                        RelativeLayout rowLayout = (RelativeLayout) row.findViewById(ResourceIds.quick_info_row);
                        RecyclerView imagesList = (RecyclerView) row.findViewById(ResourceIds.quick_info_images);
                        try {
                            if (name != null && name.length() > 0) {
                                // abouthotel rows leave the name text as inflated rather than
                                // setting it, and colour the value with the hotel colour.
                                if (!holder.sectiontab.getUsenode().equalsIgnoreCase("abouthotel")) {
                                    nameText.setText(name);
                                }
                            } else {
                                nameText.setVisibility(View.GONE);
                            }
                            if (value != null && value.length() > 0) {
                                valueText.setText(value);
                                if (holder.sectiontab.getUsenode().equalsIgnoreCase("abouthotel")) {
                                    valueText.setTextColor(detailsFragment.getActivity().getResources().getColor(ColorIds.hotel_value_text));
                                }
                            } else {
                                valueText.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                        // Type "3" gets link-coloured values, and types "3" and "1" get click
                        // handlers with empty bodies. Type "4" shows a horizontal image list using
                        // ImageListAdapter in mode 1 and shifts the row 20 px left; every other
                        // type hides the image list.
                        if (bean.getType() != null && bean.getType().trim().length() > 0 && bean.getType().equalsIgnoreCase("3")) {
                            valueText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.link_text));
                            row.setOnClickListener(v -> { });
                        }
                        if (bean.getType() != null && bean.getType().trim().length() > 0 && bean.getType().equalsIgnoreCase("1")) {
                            row.setOnClickListener(v -> { });
                        }
                        if (bean.getType() != null && bean.getType().trim().length() > 0 && bean.getType().equalsIgnoreCase("4")) {
                            imagesList.setVisibility(View.VISIBLE);
                            rowLayout.setPadding(-20, 0, 0, 0);
                            if (bean.getImages() != null && bean.getImages().size() > 0) {
                                ImageListAdapter adapter = new ImageListAdapter(bean.getImages(), 1, details);
                                imagesList.setLayoutManager(new LinearLayoutManager(detailsFragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                                imagesList.setAdapter(adapter);
                            }
                        } else {
                            imagesList.setVisibility(View.GONE);
                        }
                        layout.addView(row);
                    }
                    // Quick info counts as one section; services below can raise this to two.
                    sections = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                layout.setVisibility(View.GONE);
                sections = 0;
            }
            LinearLayout servicesLayout = (LinearLayout) view.findViewById(ResourceIds.quick_info_services);
            try {
                List<ResultsBean.ServicesBean> servicesBeanList = details.getResults().getServicesBeanList();
                if (servicesBeanList != null && !servicesBeanList.isEmpty() && hasQuickInfo) {
                    int size = servicesBeanList.size();
                    new StringBuilder().append("actualLength:").append(size);
                    int limit = 9;
                    // The limit is nine services, or the full count when there are nine or fewer.
                    // With showAll true every service is listed: 14 services show nine collapsed
                    // and all 14 expanded.
                    if (size > 9) {
                        view.findViewById(ResourceIds.quick_info_arrow).setVisibility(View.GONE);
                    } else {
                        view.findViewById(ResourceIds.quick_info_arrow).setVisibility(View.GONE);
                        limit = size;
                    }
                    if (!showAll) {
                        size = limit;
                    }
                    for (int index = 0; index < size; index++) {
                        ResultsBean.ServicesBean bean = servicesBeanList.get(index);
                        String att = bean.getAtt();
                        String val = bean.getVal();
                        View row = detailsFragment.getActivity().getLayoutInflater().inflate(LayoutIds.service_row, null, false);
                        TextView serviceText = (JdCustomTextView) row.findViewById(ResourceIds.service_text);
                        if (val != null && !val.isEmpty()) {
                            serviceText.setText(att + ":" + val);
                        } else {
                            serviceText.setText(att);
                        }
                        servicesLayout.addView(row);
                    }
                    // Each tap flips arrowRotation between 0 and 180 and rebuilds the whole
                    // section with the opposite showAll. The rebuilt arrow then starts at the new
                    // angle.
                    view.findViewById(ResourceIds.quick_info_arrow).setOnClickListener(v -> {
                        arrowRotation = 180 - arrowRotation;
                        if (!showAll) {
                            bindQuickInfo(holder, true);
                        } else {
                            bindQuickInfo(holder, false);
                        }
                    });
                    sections++;
                } else {
                    servicesLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                servicesLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
            // The weight sum equals the number of filled sections, so one section takes the full
            // width and two share it.
            if (sections > 0) {
                ((LinearLayout) view.findViewById(ResourceIds.quick_info_sections)).setWeightSum(sections);
                holder.quickInfoContainer.addView(view);
                holder.quickInfoContainer.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
                holder.quickInfoContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    public final void bindServices(ServiceHolder holder) {
        // Shows the services as a two-column grid. Above twelve, only the first twelve are shown,
        // with a "+N more" label that opens the full services tab: 15 services show 12 and "+3"
        // followed by the more-services text. An empty or missing list hides the whole container.
        if (details.getResults().getServicesBeanList() != null && details.getResults().getServicesBeanList().size() > 0) {
            holder.titleText.setText(holder.sectiontab.getTabnameln() != null && !holder.sectiontab.getTabnameln().isEmpty()
                    && !holder.sectiontab.getTabnameln().trim().isEmpty() ? holder.sectiontab.getTabnameln() : holder.sectiontab.getTabname());
            GridLayoutManager manager = new GridLayoutManager(detailsFragment.getActivity(), 2);
            holder.servicesList.setLayoutManager(manager);
            List<ResultsBean.ServicesBean> list;
            if (details.getResults().getServicesBeanList().size() > 12) {
                holder.moreText.setVisibility(View.VISIBLE);
                holder.moreText.setText("+" + (details.getResults().getServicesBeanList().size() - 12) + " "
                        + Justdialb2bApplication.getInstance().getResources().getString(StringResIds.more_services));
                list = details.getResults().getServicesBeanList().subList(0, 12);
                holder.headerLayout.setVisibility(View.GONE);
                holder.moreText.setOnClickListener(view -> openServicesTab(holder, view));
            } else {
                list = details.getResults().getServicesBeanList();
                holder.headerLayout.setVisibility(View.GONE);
                holder.moreText.setVisibility(View.GONE);
            }
            ServicesAdapter adapter = new ServicesAdapter(list, true);
            holder.servicesList.setAdapter(adapter);
        } else {
            holder.servicesContainer.setVisibility(View.GONE);
        }
    }

    public final void bindReviews(ReviewHolder holder, int position) {
        // Shows the fragment's shared review list and hides the section, collapsed to zero height,
        // when that list is empty or the listing is closed down. The first bind creates a
        // ReviewAdapter with this adapter as its listener; later binds only notify the existing
        // adapter. An exception in that first part returns before the header is set up.
        new StringBuilder().append("mHeaderSectionRatingList:").append(detailsFragment.reviewList);
        new StringBuilder().append("mAllReviewList:").append(detailsFragment.reviewList).append(" fcount==").append(detailsFragment.jdReviewCount);
        try {
            // The first size call runs before the null test, so a null list throws, and the catch
            // returns with the section left as it was.
            if (detailsFragment.reviewList.size() <= 0 || detailsFragment.reviewList == null || detailsFragment.reviewList.size() <= 0
                    || details.getResults().getCloseddown_flag().equals("1")) {
                holder.container.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
                layoutParams.height = 0;
                holder.container.setLayoutParams(layoutParams);
                return;
            }
            holder.container.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.container.setLayoutParams(layoutParams);
            if (holder.recyclerView.getAdapter() != null) {
                holder.recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                ReviewAdapter adapter = new ReviewAdapter(Justdialb2bApplication.getInstance(), detailsFragment.getActivity(),
                        detailsFragment.reviewList, 0, detailsFragment.filterList, this, "0", details.getDocId(),
                        details.getResults().getName(), details.getResults().getArea(), details.getResults().getGdocids(),
                        details.getResults().getPaidstatus(), detailsFragment.jdReviewCount);
                reviewAdapter = adapter;
                holder.recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            return;
        }
        try {
            // Both branches set the same header text; the feed count matters only for whether the
            // header link shows.
            if (details != null && details.getRatingFeedCount() != 0) {
                holder.headerText.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.ratings_reviews));
            } else {
                holder.headerText.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.ratings_reviews));
            }
            // With a rating feed count of 0 and a non-null list, the header link is hidden.
            // Otherwise a tap opens the full reviews screen with the document id, search mode,
            // reviewPosition, review count and listing names.
            if (detailsFragment.reviewList != null && details.getRatingFeedCount() == 0) {
                holder.headerLayout.setVisibility(View.GONE);
            } else {
                holder.headerLayout.setVisibility(View.VISIBLE);
                holder.headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            DeepLinkHandler.getInstance().trackClick("catalogue_aboutus", "viewall_rating");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("DOCID", detailsFragment.docId);
                        bundle.putString("smode", detailsFragment.searchMode);
                        bundle.putInt("pos", reviewPosition);
                        bundle.putLong("fcount", detailsFragment.jdReviewCount);
                        bundle.putString("gdocids", details.getResults().getGdocids());
                        bundle.putString("name", details.getResults().getName());
                        bundle.putString("area", details.getResults().getArea());
                        if (detailsFragment.getActivity() != null) {
                            ReviewsFragment fragment = new ReviewsFragment();
                            DeepLinkHandler.getInstance().openFragmentScreen(detailsFragment.getActivity(), fragment, bundle, DeepLinkHandler.ALL_REVIEWS_TAG);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    public void bindSocial(SocialViewHolder holder, Sectiontab sectiontab) {
        // Sets title, header and section icon, then loads up to five social icons with Glide from
        // the comma-separated image list. Icons beyond the image count keep their inflated
        // visibility. Each icon's tap opens the URL at the same index of the comma-split URL list.
        // Any exception, such as a null URL or image string, stops binding at that point and is
        // swallowed.
        try {
            new StringBuilder().append("##displaySocialNodes json:").append(sectiontab);
            holder.titleText.setText(sectiontab.getTabnameln() != null && sectiontab.getTabnameln().length() > 0
                    ? sectiontab.getTabnameln() : sectiontab.getTabname());
            holder.headerText.setText(sectiontab.getTab_header() != null && sectiontab.getTab_header().length() > 0
                    || sectiontab.getTab_header() != null && sectiontab.getTab_header().length() > 0
                    ? sectiontab.getTab_header() : "");
            String img = sectiontab.getImg();
            ImageLoader.getInstance().loadImage(holder.image, img, 0, 0, ImageLoader.counter);
            String socialUrl = sectiontab.getSocialUrl();
            String sociaImg = sectiontab.getSociaImg();
            // The two lists are split independently, so icon n opens the URL at position n
            // whatever the image list holds.
            String[] urls = socialUrl.split(",");
            String[] images = sociaImg.split(",");
            for (int index = 0; index < images.length; index++) {
                if (index == 0) {
                    ((RequestBuilder) Glide.with(detailsFragment.getActivity()).load(images[index]).fitCenter()).into(holder.firstIcon);
                    holder.firstIcon.setVisibility(View.VISIBLE);
                } else if (index == 1) {
                    ((RequestBuilder) Glide.with(detailsFragment.getActivity()).load(images[index]).fitCenter()).into(holder.secondIcon);
                    holder.secondIcon.setVisibility(View.VISIBLE);
                } else if (index == 2) {
                    ((RequestBuilder) Glide.with(detailsFragment.getActivity()).load(images[index]).fitCenter()).into(holder.thirdIcon);
                    holder.thirdIcon.setVisibility(View.VISIBLE);
                } else if (index == 3) {
                    ((RequestBuilder) Glide.with(detailsFragment.getActivity()).load(images[index]).fitCenter()).into(holder.fourthIcon);
                    holder.fourthIcon.setVisibility(View.VISIBLE);
                } else if (index == 4) {
                    ((RequestBuilder) Glide.with(detailsFragment.getActivity()).load(images[index]).fitCenter()).into(holder.fifthIcon);
                    holder.fifthIcon.setVisibility(View.VISIBLE);
                }
            }
            holder.firstIcon.setOnClickListener(view -> dialFirstContact(urls, view));
            holder.secondIcon.setOnClickListener(view -> dialSecondContact(urls, view));
            holder.thirdIcon.setOnClickListener(view -> dialThirdContact(urls, view));
            holder.fourthIcon.setOnClickListener(view -> dialFourthContact(urls, view));
            holder.fifthIcon.setOnClickListener(view -> dialFifthContact(urls, view));
        } catch (Exception e) {
        }
    }

    public final void bindRateThis(RateHolder holder, Sectiontab sectiontab) {
        // Loads the section icon and pre-fills the star bar with the user's own earlier rating
        // from the fragment's friends-rating data. The label reads rated when such a rating exists
        // and rate-this otherwise; a missing model or an unparsable value counts as not rated.
        String img = sectiontab.getImg();
        ImageLoader.getInstance().loadImage(holder.iconView, img, 0, 0, ImageLoader.counter);
        boolean rated;
        try {
            FriendsRatingModel model = detailsFragment.friendsRating;
            if (model != null) {
                FriendsRatingModel.MyratingBean myrating = model.getMyrating();
                if (myrating != null) {
                    String review_rate = myrating.getReview_rate();
                    if (review_rate != null && !review_rate.isEmpty()) {
                        holder.ratingBar.setStar(Float.parseFloat(review_rate));
                        rated = true;
                    } else {
                        rated = false;
                    }
                } else {
                    rated = false;
                }
            } else {
                rated = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            rated = false;
        }
        holder.rateLabel.setVisibility(View.VISIBLE);
        if (rated) {
            holder.rateLabel.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.rated_label));
        } else {
            holder.rateLabel.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.rate_this_label));
        }
        // Each star change records the tap and stores the value. A user with a number opens the
        // rate-business screen with the listing details, targeting the fragment for its result
        // under request code 995. Otherwise the fragment's rating login gets the chosen value.
        holder.ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                try {
                    DeepLinkHandler.getInstance().trackClick("catalogue_aboutus", "ratethis");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ratingValue = rating;
                if (AppUtils.hasUserNumber()) {
                    RateBusinessFragment frag = new RateBusinessFragment();
                    Bundle data = new Bundle();
                    data.putString("doc_id", detailsFragment.docId);
                    data.putString("business_name", details.getResults().getName());
                    data.putString("business_area", details.getResults().getArea());
                    data.putFloat("over_all_rating", ratingValue);
                    data.putString("city", details.getResults().getCity());
                    data.putString("paid_status", details.getResults().getPaidstatus());
                    frag.setTargetFragmentForResult(detailsFragment, 995);
                    DeepLinkHandler.getInstance().openFragmentScreen(detailsFragment.getActivity(), frag, data, DeepLinkHandler.RATE_BUSINESS_TAG);
                } else {
                    detailsFragment.openRatingLogin(ratingValue);
                }
            }
        });
    }

    public void openRedirectUrl() {
        // Opens the pending redirect link with the header hidden; an empty link does nothing.
        if (redirectUrl.length() > 0) {
            AppUtils.openUrlHideHeader(detailsFragment.getActivity(), redirectUrl, "");
        }
    }

    public void openMap() {
        // With fine location granted, opens the map screen with the listing's latitude and
        // longitude parsed as doubles and its name as the destination. A value that does not parse
        // ends the attempt silently. Without the permission it asks for location access on the
        // fragment with request code 4004 and opens nothing now.
        try {
            if (PermissionHelper.isPermissionGranted(detailsFragment,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                try {
                    new StringBuilder().append(details.getResults().getComplat()).append(" ").append(details.getResults().getComplong());
                    Intent orientation = new Intent(detailsFragment.getActivity(), MapActivity.class);
                    orientation.putExtra("destLat", Double.parseDouble(details.getResults().getComplat()));
                    orientation.putExtra("destLon", Double.parseDouble(details.getResults().getComplong()));
                    orientation.putExtra("destName", details.getResults().getName());
                    detailsFragment.getActivity().startActivity(orientation);

                    detailsFragment.getActivity().overridePendingTransition(AttrResIds.right_in, AttrResIds.left_out);

                } catch (Exception e) {
                    e.getMessage();
                }
            } else {
                PermissionHelper.requestLocationPermission(detailsFragment, 4004);
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void onLocationUpdatedInternal() {
    }

    public void copyToClipboard(Context context, String copy, String label) {
        // Puts the text on the clipboard as a plain-text clip under the given label, then shows
        // the copied toast on the fragment's activity.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, copy);
        clipboard.setPrimaryClip(clip);
        AppUtils.showBottomToast(detailsFragment.getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.copied_label));
    }

    public void setPageModel(DetailsPageDefaultmodel pageModel) {
        this.pageModel = pageModel;
    }

    @Override
    public void setLockEnabled(Boolean bool) {
        if (bool) {
            LockManager.getInstance().launchDeviceCredentialFromFragment(detailsFragment.getActivity(), detailsFragment);
        } else {
            if (redirectUrl != null && redirectUrl.length() > 0) {
                AppUtils.openUrlHideHeader(detailsFragment.getActivity(), redirectUrl, "");
            }
        }
        dismissDialog();
    }

    public void showLoginDialog() {
        // Shown under the tag that dismissDialog looks up, with this adapter as the dialog's
        // listener.
        FragmentManager fragmentManager = detailsFragment.getFragmentManager();
        LockDialogFragment newFragment = LockDialogFragment.newInstance(this);
        newFragment.show(fragmentManager, "DialogFragment");
    }

    public void reset() {
    }

    public void refreshData() {
        // Asks the fragment to reload its deal data; any failure is swallowed.
        try {
            detailsFragment.onBestDeal(true);
        } catch (Exception e) {

        }
    }

    public final void bindCatalogue(CatalogueHolder holder, int mode) {
        // Fills a catalogue row in one of two modes. Mode 0 shows up to eight items from the
        // model's catalogue data; mode 1 shows up to seven from the results' new catalogue list.
        // An empty list hides title, divider and list, and any other mode leaves the row as it is.
        // An exception in the first block, such as missing results, returns before any list is
        // built.
        try {
            // The container is hidden on both paths. An enabled rateThis also attaches onRateClick
            // to it.
            if (details.getResults().getRateThis() != null && !details.getResults().getRateThis().isEmpty()
                    && !details.getResults().getRateThis().equals("0")) {
                holder.catalogueContainer.setVisibility(View.GONE);
                holder.catalogueContainer.setOnClickListener(view -> onRateClick(view));
            } else {
                holder.catalogueContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            return;
        }
        try {
            // Mode 0 with null catalogue data returns without changing the row.
            if (mode == 0) {
                if (details.getCatalogueData() != null) {
                    if (details.getCatalogueData().size() > 0) {
                        try {
                            holder.titleText.setVisibility(View.VISIBLE);
                            holder.divider.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                        }
                        int count = details.getCatalogueData().size();
                        // Ten items show eight, and five show five.
                        if (count > 8) {
                            count = 8;
                        }
                        if (count > 0) {
                            CatalogueAdapter adapter = new CatalogueAdapter(detailsFragment.getActivity(), details, count, mode);
                            LinearLayoutManager manager = new LinearLayoutManager(detailsFragment.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            holder.catalogueList.setLayoutManager(manager);
                            holder.catalogueList.setAdapter(adapter);
                            return;
                        }
                        try {
                            holder.titleText.setVisibility(View.GONE);
                            holder.divider.setVisibility(View.GONE);
                        } catch (Exception e) {
                        }
                        holder.catalogueList.setVisibility(View.GONE);
                        return;
                    }
                    try {
                        holder.titleText.setVisibility(View.GONE);
                        holder.divider.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                    holder.catalogueList.setVisibility(View.GONE);
                }
                return;
            }
            // A mode other than 0 or 1, or a null new-catalogue list, leaves the row untouched.
            if (mode != 1 || details.getResults().getNewCateLogs() == null) {
                return;
            }
            int size = details.getResults().getNewCateLogs().size();
            if (size > 0) {
                try {
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
                int count = details.getResults().getNewCateLogs().size();
                // Ten new catalogue entries show seven.
                if (count > 7) {
                    count = 7;
                }
                if (count > 0) {
                    CatalogueAdapter adapter = new CatalogueAdapter(detailsFragment.getActivity(), details, count, mode);
                    LinearLayoutManager manager = new LinearLayoutManager(detailsFragment.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    holder.catalogueList.setLayoutManager(manager);
                    holder.catalogueList.setAdapter(adapter);
                    return;
                }
                try {
                    holder.titleText.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                holder.catalogueList.setVisibility(View.GONE);
            } else {
                try {
                    holder.titleText.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                holder.catalogueList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure while building the list hides the title, divider and list, each guarded
            // so one missing view does not stop the rest.
            try {
                e.printStackTrace();
                try {
                    holder.titleText.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
                holder.catalogueList.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onPointSelected(int position, Point point) {
    }

    public final void bindHours(HoursHolder holder) {
        // Shows the hours header and status line, with the status word coloured by whether the
        // listing is open now. Comma-separated hours become one line each in an expandable text
        // that a tap on the hours layout toggles. Without an opstring bean the hours layout is
        // hidden, and any exception is printed and binding stops.
        try {
            holder.headerText.setText(holder.sectiontab.getTab_header());
            holder.headerText.setTextColor(Color.parseColor(holder.sectiontab.getDescColor() != null && holder.sectiontab.getDescColor().length() > 0
                    ? holder.sectiontab.getDescColor() : "#414e5a"));
            OpstringBean opstringBean = details.getResults().getOpstringBean();
            String hoursOfOperation = details.getResults().getHoursOfOperation();
            if (opstringBean != null) {
                if (!opstringBean.getStatus().isEmpty()) {
                    String timing = opstringBean.getTiming();
                    String status = opstringBean.getStatus();
                    // The status word alone is coloured: status "Open" and timing "9-5" give "Open
                    // 9-5" with its first four characters tinted. opennow "1" uses the highlight
                    // colour, and any other value the closed colour.
                    if (details.getResults().getOpennow() != null && details.getResults().getOpennow().equals("1")) {
                        Spannable spannable = new SpannableString(status + " " + timing);
                        spannable.setSpan(new ForegroundColorSpan(detailsFragment.getActivity().getResources().getColor(ColorIds.highlight_text)), 0,
                                status.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.statusText.setText(spannable);
                        holder.hoursText.setText("");
                    } else {
                        Spannable spannable = new SpannableString(status + " " + timing);
                        spannable.setSpan(new ForegroundColorSpan(detailsFragment.getActivity().getResources().getColor(ColorIds.status_closed_text)), 0,
                                status.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.statusText.setText(spannable);
                        holder.hoursText.setText("");
                    }
                } else {
                    holder.rootView.findViewById(ResourceIds.hours_layout).setVisibility(View.GONE);
                }
                // "Mon 9-5,Tue 9-5" becomes two lines. The click handler is attached only when
                // some hours exist; otherwise the status text loses its compound drawables.
                if (hoursOfOperation.trim().length() > 0) {
                    String hours = hoursOfOperation.replace(",", "\n");
                    holder.hoursText.setText(hours);
                    holder.rootView.findViewById(ResourceIds.hours_layout).setOnClickListener(new View.OnClickListener() {
                        // Open state belongs to this listener, so each hours row tracks its own
                        // expanded state while the arrow angle is shared.
                        public boolean isOpen;

                        @Override
                        public void onClick(View view) {
                            try {
                                DeepLinkHandler.getInstance().trackClick("catalogue_aboutus", "time");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // rotationAngle flips between 0 and 180 and angle takes the new value,
                            // so both branches rotate the arrow to the flipped angle. The text
                            // only expands when it holds something.
                            int angle = rotationAngle = 180 - rotationAngle;
                            if (!isOpen) {
                                isOpen = true;
                                if (!holder.hoursText.getText().toString().isEmpty()) {
                                    holder.hoursText.setVisibility(View.VISIBLE);
                                    holder.arrowIcon.setRotation(rotationAngle);
                                }
                            } else {
                                isOpen = false;
                                holder.arrowIcon.setRotation(angle);
                                holder.hoursText.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    holder.rootView.findViewById(ResourceIds.hours_layout).setOnClickListener(null);
                    holder.statusText.setCompoundDrawables(null, null, null, null);
                }
            } else {
                holder.rootView.findViewById(ResourceIds.hours_layout).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindRatings(RatingHolder holder) {
        // Fills up to four rating bars from the model's rating list, then the composite rating,
        // review text and totals. Next comes the friends-rating summary, and last the horizontal
        // list of rating summaries. The friends-rating steps stop binding early on some
        // exceptions, and the other steps swallow theirs.
        List<RatingnewBean> ratingnewBeans = details.getResults().getRatingnewBeans();
        new StringBuilder().append("#updateRatingHorizontalBar ratingList:").append(ratingnewBeans);
        if (ratingnewBeans != null) {
            try {
                if (ratingnewBeans.size() > 0) {
                    holder.rootView.findViewById(ResourceIds.rating_bars_layout).setVisibility(View.VISIBLE);
                    for (int index = 0; index < ratingnewBeans.size(); index++) {
                        RatingnewBean bean = ratingnewBeans.get(index);
                        // Index 0 guards against a null average and a null rate type. Indexes 1 to
                        // 3 call isEmpty and toLowerCase directly, so a null there throws and ends
                        // the loop through the catch.
                        if (index == 0) {
                            TextView labelText = (JdCustomTextView) holder.rootView.findViewById(ResourceIds.rating_label_1);
                            TextView valueText = (JdCustomTextView) holder.rootView.findViewById(ResourceIds.rating_value_1);
                            ProgressBar bar = (ProgressBar) holder.rootView.findViewById(ResourceIds.rating_progress_1);
                            float rating;
                            if (bean.getAvgrat() != null && !bean.getAvgrat().isEmpty()) {
                                rating = Float.parseFloat(bean.getAvgrat());
                            } else {
                                rating = 0.0F;
                            }
                            if (rating != 0.0F) {
                                String ratingText = String.valueOf(rating);
                                // Shows at most three characters of the float's text: 4.25 shows
                                // "4.2", and 4.0 shows "4.0". A zero rating leaves the value text
                                // as inflated.
                                if (String.valueOf(rating).trim().length() > 3) {
                                    valueText.setText(ratingText.substring(0, 3));
                                } else {
                                    valueText.setText(ratingText);
                                }
                            }
                            // Animates the bar from 0 to the rating as a percentage over one
                            // second: 4.0 gives 4.0 / 5 * 100 = 80, and 3.3 gives 66 after the int
                            // cast.
                            Animation animation = new ProgressAnimation(bar, 0.0F, (int) (rating / 5.0F * 100.0F));
                            animation.setDuration(1000L);
                            bar.startAnimation(animation);
                            if (bean.getRateType() != null && bean.getRateType().trim().length() > 0) {
                                labelText.setText(AppUtils.toTitleCase(bean.getRateType().toLowerCase()));
                            }
                        } else if (index == 1) {
                            TextView labelText = (JdCustomTextView) holder.rootView.findViewById(ResourceIds.rating_label_2);
                            TextView valueText = (JdCustomTextView) holder.rootView.findViewById(ResourceIds.rating_value_2);
                            ProgressBar bar = (ProgressBar) holder.rootView.findViewById(ResourceIds.rating_progress_2);
                            String avgrat = bean.getAvgrat();
                            float rating;
                            if (!avgrat.isEmpty()) {
                                rating = Float.parseFloat(avgrat);
                            } else {
                                rating = 0.0F;
                            }
                            if (rating != 0.0F) {
                                String ratingText = String.valueOf(rating);
                                if (String.valueOf(rating).trim().length() > 3) {
                                    valueText.setText(ratingText.substring(0, 3));
                                } else {
                                    valueText.setText(ratingText);
                                }
                            }
                            Animation animation = new ProgressAnimation(bar, 0.0F, (int) (rating / 5.0F * 100.0F));
                            animation.setDuration(1000L);
                            bar.startAnimation(animation);
                            labelText.setText(AppUtils.toTitleCase(bean.getRateType().toLowerCase()));
                        } else if (index == 2) {
                            TextView labelText = (JdCustomTextView) holder.rootView.findViewById(ResourceIds.rating_label_3);
                            TextView valueText = (JdCustomTextView) holder.rootView.findViewById(ResourceIds.rating_value_3);
                            ProgressBar bar = (ProgressBar) holder.rootView.findViewById(ResourceIds.rating_progress_3);
                            String avgrat = bean.getAvgrat();
                            float rating;
                            if (!avgrat.isEmpty()) {
                                rating = Float.parseFloat(avgrat);
                            } else {
                                rating = 0.0F;
                            }
                            if (rating != 0.0F) {
                                String ratingText = String.valueOf(rating);
                                if (String.valueOf(rating).trim().length() > 3) {
                                    valueText.setText(ratingText.substring(0, 3));
                                } else {
                                    valueText.setText(ratingText);
                                }
                            }
                            Animation animation = new ProgressAnimation(bar, 0.0F, (int) (rating / 5.0F * 100.0F));
                            animation.setDuration(1000L);
                            bar.startAnimation(animation);
                            labelText.setText(AppUtils.toTitleCase(bean.getRateType().toLowerCase()));
                        } else if (index == 3) {
                            TextView labelText = (JdCustomTextView) holder.rootView.findViewById(ResourceIds.rating_label_4);
                            TextView valueText = (JdCustomTextView) holder.rootView.findViewById(ResourceIds.rating_value_4);
                            ProgressBar bar = (ProgressBar) holder.rootView.findViewById(ResourceIds.rating_progress_4);
                            String avgrat = bean.getAvgrat();
                            float rating;
                            if (!avgrat.isEmpty()) {
                                rating = Float.parseFloat(avgrat);
                            } else {
                                rating = 0.0F;
                            }
                            if (rating != 0.0F) {
                                String ratingText = String.valueOf(rating);
                                if (String.valueOf(rating).trim().length() > 3) {
                                    valueText.setText(ratingText.substring(0, 3));
                                } else {
                                    valueText.setText(ratingText);
                                }
                            }
                            Animation animation = new ProgressAnimation(bar, 0.0F, (int) (rating / 5.0F * 100.0F));
                            animation.setDuration(1000L);
                            bar.startAnimation(animation);
                            labelText.setText(AppUtils.toTitleCase(bean.getRateType().toLowerCase()));
                        }
                    }
                } else {
                    holder.rootView.findViewById(ResourceIds.rating_bars_layout).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.rootView.findViewById(ResourceIds.rating_bars_layout).setVisibility(View.GONE);
        }
        try {
            holder.reviewTextHeader.setText(details.getResults().getRev_text());
            try {
                // A composite rating above 0 is shown as the float's text; 0 or below hides it,
                // and a parse failure leaves it as it was.
                Float rating = Float.parseFloat(details.getResults().getComprating());
                if (rating > 0.0F) {
                    holder.ratingValueView.setText(String.valueOf(rating));
                } else {
                    holder.ratingValueView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Review text and totals are updated only when the total is present and not "0". A
                // count of "12" shows 12 followed by the reviews label.
                if (details.getResults().getTotalReviews() != null && details.getResults().getTotalReviews().trim().length() > 0
                        && !details.getResults().getTotalReviews().equals("0")) {
                    new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                        }

                        @Override
                        public void updateDrawState(TextPaint paint) {
                            paint.setColor(Justdialb2bApplication.getInstance().getResources().getColor(ColorIds.review_link));
                            paint.setUnderlineText(false);
                        }
                    };
                    new LinkedHashMap<>();
                    if (details.getResults().getReviewtextdata() != null && details.getResults().getReviewtextdata().length() > 0) {
                        holder.reviewTextView.setText(Html.fromHtml(details.getResults().getReviewtextdata()));
                    } else {
                        holder.reviewTextView.setVisibility(View.GONE);
                    }
                    if (isNotEmptyText(details.getResults().getTotalReviews()) && !"0".equalsIgnoreCase(details.getResults().getTotalReviews())) {
                        holder.totalReviewsView.setText(details.getResults().getTotalReviews() + " "
                                + Justdialb2bApplication.getInstance().getResources().getString(StringResIds.reviews_label));
                    } else {
                        holder.totalReviewsView.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.reviews_label));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
        FriendsRatingModel model;
        try {
            new StringBuilder().append("#updateRatingHorizontalBar ratingList mActivity.mFriendsRatingModel:")
                    .append(detailsFragment.friendsRating);
            model = detailsFragment.friendsRating;
            // A null friends-rating model hides the summary and skips to the rating-summary list.
            if (model == null) {
                holder.summaryLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (model != null) {
            String reviewerName = "0";
            String reviewRate = "0";
            String reviewerMobile = "";
            int totalReviews = 0;
            try {
                String reviewerPhoto = "";
                try {
                    model.getMyrating();
                    FriendsRatingModel.FratingBean frating = detailsFragment.friendsRating.getFrating();
                    FriendsRatingModel.FratingBean.RatingsBean ratings = frating.getRatings();
                    // The friends' review total is parsed before the ratings object is read, so a
                    // missing or unparsable total leaves the reviewer name, rate, mobile and photo
                    // at their defaults.
                    totalReviews = Integer.parseInt(frating.getTotJdReviews());
                    if (ratings != null) {
                        reviewerName = ratings.getReviewer_name();
                        reviewRate = String.valueOf(ratings.getReview_rate());
                        reviewerMobile = ratings.getReviewer_mobile();
                        reviewerPhoto = ratings.getReviewer_photo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reviewerPhoto = "";
                }
                new StringBuilder()
                        .append("#updateRatingHorizontalBar ratingList mActivity.mFriendsRatingModel totalReviews:")
                        .append(totalReviews);
                new StringBuilder().append("#updateRatingHorizontalBar ratingList mActivity.mFriendsRatingModel:")
                        .append(detailsFragment.friendsRating).append(reviewerPhoto);
                if (reviewerPhoto != null) {
                    try {
                        if (reviewerPhoto.trim().length() > 0) {
                            ImageLoader.getInstance().loadImage(holder.friendPhoto, reviewerPhoto, 0, 0, ImageLoader.counter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                // The first friend is named and the rest are counted. A total of 2 gives one
                // other, shown with the one-more-friend text; a total of 4 gives three others,
                // shown with the more-friends text. Exactly one friend uses the single-rating
                // format, and zero or less hides the summary.
                if (totalReviews > 1) {
                    int others = totalReviews - 1;
                    if (others == 1) {
                        // replace(".0", "") trims a whole-number rate: "4.0" becomes "4" before
                        // "/5" is added.
                        DeepLinkHandler.getInstance().showFriendRating(detailsFragment.getActivity(), "", AppUtils.getDisplayName(reviewerMobile, reviewerName) + " ", reviewerMobile, reviewRate.replace(".0", "") + "/5 ",
                                "& " + others + " " + Justdialb2bApplication.getInstance().getResources().getString(StringResIds.one_more_friend), holder.linkTextView,
                                DeepLinkHandler.FRIEND_RATING_MULTIPLE, null, -1);
                        holder.summaryLayout.setVisibility(View.VISIBLE);
                    } else {
                        DeepLinkHandler.getInstance().showFriendRating(detailsFragment.getActivity(), "", AppUtils.getDisplayName(reviewerMobile, reviewerName) + " ", reviewerMobile, reviewRate.replace(".0", "") + "/5 ",
                                "& " + others + " " + Justdialb2bApplication.getInstance().getResources().getString(StringResIds.more_friends), holder.linkTextView,
                                DeepLinkHandler.FRIEND_RATING_MULTIPLE, null, -1);
                        holder.summaryLayout.setVisibility(View.VISIBLE);
                    }
                } else if (totalReviews == 1) {
                    DeepLinkHandler.getInstance().showFriendRating(detailsFragment.getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.friend_prefix) + " ",
                            AppUtils.getDisplayName(reviewerMobile, reviewerName) + "  ", reviewerMobile, reviewRate.replace(".0", "") + "/5 ",
                            Justdialb2bApplication.getInstance().getResources().getString(StringResIds.rated_this_suffix), holder.linkTextView, DeepLinkHandler.FRIEND_RATING_SINGLE, null, -1);
                } else {
                    holder.summaryLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            DetailsFragment fragment = detailsFragment;
            if (fragment instanceof DetailsFragment) {
                ArrayList summaryList = fragment.ratingSummaryList;
                // A non-empty rating summary list shows the rating container with a
                // FriendsRatingAdapter and returns early. Every other case hides the container.
                if (summaryList != null && summaryList.size() > 0) {
                    holder.ratingContainer.setVisibility(View.VISIBLE);
                    FriendsRatingAdapter adapter = new FriendsRatingAdapter(detailsFragment.ratingSummaryList);
                    holder.ratingList.setAdapter(adapter);
                    return;
                }
            }
            holder.ratingContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty body; onRateClick is its only caller here.
     */
    public final void updateRateSection(DetailsFragment fragment) {
    }

    /**
     * Private layout codes used only inside onCreateViewHolder to pick a layout and holder. They
     * are not RecyclerView view types, which are row positions. The values are distinct, and
     * several (GRAPH_ITEM, ALL_REVIEWS_HOTEL, CUSTOM_SERVICES_VIEW, CUSTOM_TEXT_VIEW, HOTEL_SCORE,
     * DEFAULT_VIEW) reach the shared carousel fallback.
     */
    private static final int REVIEWS_NEW = 100;
    private static final int RATE_BUSINESS = 102;
    private static final int BUSSTATUS = 103;
    private static final int CALL = 104;
    private static final int ADDRESS = 107;
    private static final int CATALOGUE_ITEM = 111;
    private static final int QUICKINFO = 112;
    private static final int REVIEWS_OLD = 114;
    private static final int RELATED_ITEM = 115;
    private static final int EXACT = 116;
    private static final int TAB_ITEM = 117;
    private static final int DEFAULT_VIEW = 118;
    private static final int EXACT_RATE = 119;
    private static final int BUTTON_TYPE = 120;
    private static final int GRAPH_ITEM = 121;
    private static final int DETAILS_TAB = 122;
    private static final int TRANSACTION_BUTTONS_ITEM = 124;
    private static final int MEDIA = 125;
    private static final int ALL_REVIEWS_HOTEL = 127;
    private static final int CUSTOM_SERVICES_VIEW = 128;
    private static final int EDIT_VIEW = 129;
    private static final int MENU = 139;
    private static final int CUSTOM_TEXT_VIEW = 140;
    private static final int NEW_BUFFET = 141;
    private static final int HOTEL_SCORE = 142;
    private static final int BUYER_INTERACTION = 147;
    private static final int CERTIFICATION = 148;
    private static final int APPLY_SLIDER = 150;

    /**
     * Holder for media sections, with a section icon, title, header and five social icons.
     * bindSocial loads the icons and maps each one to the link at the same index.
     */
    public class SocialViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public JdCustomTextView titleText;
        public JdCustomTextView headerText;
        public ImageView firstIcon;
        public ImageView secondIcon;
        public ImageView thirdIcon;
        public ImageView fourthIcon;
        public ImageView fifthIcon;
        public Sectiontab sectiontab;

        public SocialViewHolder(View view, Sectiontab d) {
            super(view);

            image = (ImageView) view.findViewById(ResourceIds.icon_view_tab);
            titleText = (JdCustomTextView) view.findViewById(ResourceIds.tv_tab_text);
            headerText = (JdCustomTextView) view.findViewById(ResourceIds.tv_sub_tab_text);

            firstIcon = (ImageView) view.findViewById(ResourceIds.call);
            secondIcon = (ImageView) view.findViewById(ResourceIds.email);
            thirdIcon = (ImageView) view.findViewById(ResourceIds.sms);
            fourthIcon = (ImageView) view.findViewById(ResourceIds.share);
            fifthIcon = (ImageView) view.findViewById(ResourceIds.chat);
            sectiontab = d;
        }
    }

    /**
     * Base holder for review sections. It binds the reviews list, header text, header link layout
     * and the parent container that bindReviews collapses or expands.
     */
    public abstract class ReviewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public final RecyclerView recyclerView;
        public JdCustomTextView headerText;
        public RelativeLayout headerLayout;
        public LinearLayout container;

        public ReviewHolder(View view) {
            super(view);
            rootView = view;
            recyclerView = (RecyclerView) view.findViewById(ResourceIds.rv_reviews);
            headerText = (JdCustomTextView) view.findViewById(ResourceIds.header_view_all_reviews_tv);
            headerLayout = (RelativeLayout) view.findViewById(ResourceIds.review_header_layout);
            container = (LinearLayout) view.findViewById(ResourceIds.reviews_parent_container);
        }
    }

    /**
     * Holder for the rating summary row.
     */
    public class RatingHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public RelativeLayout summaryLayout;
        public ImageView friendPhoto;
        public JdCustomTextView linkTextView;
        public JdCustomTextView ratingValueView;
        public JdCustomTextView reviewTextView;
        public JdCustomTextView reviewTextHeader;
        public ImageView ratingIcon1;
        public ImageView ratingIcon2;
        public ImageView friendPhotoSecond;
        public JdCustomTextView totalReviewsView;
        public LinearLayout ratingContainer;
        public RecyclerView ratingList;

        public RatingHolder(View view) {
            super(view);
            rootView = view;
            summaryLayout = (RelativeLayout) view.findViewById(ResourceIds.friends_rating_layout);
            friendPhoto = (ImageView) view.findViewById(ResourceIds.friends_rating_photo);
            linkTextView = (JdCustomTextView) view.findViewById(ResourceIds.friend_score_label);
            ratingValueView = (JdCustomTextView) view.findViewById(ResourceIds.tv_rating);
            reviewTextView = (JdCustomTextView) view.findViewById(ResourceIds.tv_review_text);
            reviewTextHeader = (JdCustomTextView) view.findViewById(ResourceIds.tv_review_text_header);
            ratingIcon1 = (ImageView) view.findViewById(ResourceIds.fb_logo);
            ratingIcon2 = (ImageView) view.findViewById(ResourceIds.image_jd);
            friendPhotoSecond = (ImageView) view.findViewById(ResourceIds.friends_rating_photo);
            totalReviewsView = (JdCustomTextView) view.findViewById(ResourceIds.tv_based_text);
            ratingContainer = (LinearLayout) view.findViewById(ResourceIds.rating_container);
            ratingList = (RecyclerView) view.findViewById(ResourceIds.rating_list);
            // The rating summary list scrolls horizontally and gets its manager at creation, so
            // the fragment's activity must exist when the holder is built.
            ratingList.setLayoutManager(new LinearLayoutManager(detailsFragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Holder for amenity and "Direct" detail sections. bindAmenities fills the first three labels
     * and can hide the third row or collapse the list container.
     */
    public class AmenitiesHolder extends RecyclerView.ViewHolder {

        public JdCustomTextView amenityLabel1;
        public JdCustomTextView amenityLabel2;
        public JdCustomTextView amenityLabel3;
        public JdCustomTextView amenityLabel4;
        public LinearLayout firstAmenityRow;
        public LinearLayout thirdAmenityRow;
        public JdCustomTextView moreText;
        public Sectiontab sectiontab;
        public View itemView;
        public LinearLayout amenitiesContainer;

        public AmenitiesHolder(View view, Sectiontab d) {
            super(view);
            amenityLabel1 = (JdCustomTextView) view.findViewById(ResourceIds.tv_tab_text);
            amenityLabel2 = (JdCustomTextView) view.findViewById(ResourceIds.tv_tab_text_a2);
            amenityLabel3 = (JdCustomTextView) view.findViewById(ResourceIds.tv_tab_text_a3);
            amenityLabel4 = (JdCustomTextView) view.findViewById(ResourceIds.tv_tab_text_a4);
            firstAmenityRow = (LinearLayout) view.findViewById(ResourceIds.first_amenity_row);
            thirdAmenityRow = (LinearLayout) view.findViewById(ResourceIds.third_amenity_row);
            moreText = (JdCustomTextView) view.findViewById(ResourceIds.tv_tab_header_text);
            sectiontab = d;
            itemView = view;
            amenitiesContainer = (LinearLayout) view.findViewById(ResourceIds.rv_amenities_list);
        }
    }

    /**
     * Holder for the contact-numbers row; bindContacts clears its container and adds one row of
     * tappable numbers.
     */
    public class ContactsHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public Sectiontab sectiontab;
        public final LinearLayout container;

        public ContactsHolder(View view, Sectiontab sectiontab) {
            super(view);
            rootView = view;
            this.sectiontab = sectiontab;
            container = (LinearLayout) view.findViewById(ResourceIds.contact_details_layout);
        }

        public LinearLayout getContainer() {
            return container;
        }
    }

    /**
     * Holder for the also-listed section. The container receives the category rows, and the table
     * is shown or hidden with them.
     */
    public class AlsoListedHolder extends RecyclerView.ViewHolder {

        public TableLayout alsoListedTable;
        public LinearLayout alsoListedContainer;

        public AlsoListedHolder(View view) {
            super(view);
            alsoListedTable = (TableLayout) view.findViewById(ResourceIds.also_listed_table);
            alsoListedContainer = (LinearLayout) view.findViewById(ResourceIds.also_listed_container);
        }
    }

    /**
     * Holder for quick-info and profile sections. bindQuickInfo rebuilds the container's content
     * on every bind and arrow tap.
     */
    public class QuickInfoHolder extends RecyclerView.ViewHolder {

        public LinearLayout quickInfoContainer;
        public JdCustomTextView headerText;
        public Sectiontab sectiontab;

        public QuickInfoHolder(View view, Sectiontab sectiontab) {
            super(view);
            quickInfoContainer = (LinearLayout) view.findViewById(ResourceIds.quickinfo_container);
            headerText = (JdCustomTextView) view.findViewById(ResourceIds.quick_info_title);
            this.sectiontab = sectiontab;
        }
    }

    /**
     * Holder for the opening-hours row. The status text shows the coloured status line, the
     * expanded text holds the per-line hours, and the arrow rotates on each toggle.
     */
    public class HoursHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public Sectiontab sectiontab;
        public JdCustomTextView headerText;
        public JdCustomTextView statusText;
        public JdCustomTextView hoursText;
        public ImageView iconView;
        public AppCompatImageView arrowIcon;

        public HoursHolder(View view, Sectiontab sectiontab) {
            super(view);
            rootView = view;
            this.sectiontab = sectiontab;
            headerText = (JdCustomTextView) view.findViewById(ResourceIds.hours_header_text);
            statusText = (JdCustomTextView) view.findViewById(ResourceIds.status_text);
            hoursText = (JdCustomTextView) view.findViewById(ResourceIds.status_expanded_text);
            iconView = (ImageView) view.findViewById(ResourceIds.img);
            arrowIcon = (AppCompatImageView) view.findViewById(ResourceIds.arrow_hours);
        }
    }

    /**
     * Holder for the rate-this row, with a star bar whose changes open the rating flow.
     */
    public class RateHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public Sectiontab sectiontab;
        public ImageView iconView;
        public JdCustomTextView rateLabel;
        public RatingBar ratingBar;

        public RateHolder(View view, Sectiontab d) {
            super(view);
            rootView = view;
            sectiontab = d;
            iconView = (ImageView) view.findViewById(ResourceIds.icon_view_tab);
            rateLabel = (JdCustomTextView) view.findViewById(ResourceIds.am_lat_seen_title_tv);
            ratingBar = (RatingBar) view.findViewById(ResourceIds.rating_star);
        }
    }

    /**
     * Holder for badge-style tab rows, shared by exact, offer, plain tab and "Key_Val" detail
     * sections. Root view and divider are exposed through getters for the bind and click code.
     */
    public class TabHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public ImageView tabImageView;
        public JdCustomTextView titleText;
        public JdCustomTextView subtitleText;
        public View rootView;
        public View divider;
        public Sectiontab sectiontab;

        public TabHolder(View view, Sectiontab sectiontab) {
            super(view);
            iconView = (ImageView) view.findViewById(ResourceIds.icon_view_tab);
            tabImageView = (ImageView) view.findViewById(ResourceIds.tab_image_view);
            titleText = (JdCustomTextView) view.findViewById(ResourceIds.tv_tab_text);
            subtitleText = (JdCustomTextView) view.findViewById(ResourceIds.tv_sub_tab_text);
            rootView = view;
            divider = view.findViewById(ResourceIds.tab_divider);
            this.sectiontab = sectiontab;
        }

        public View getRootView() {
            return rootView;
        }

        public View getDivider() {
            return divider;
        }
    }

    /**
     * Holder for edit-view rows, which show only a name.
     */
    public class TextTabHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public JdCustomTextView textView;
        public View rootView;
        public Sectiontab sectiontab;

        public TextTabHolder(View view, Sectiontab sectiontab) {
            super(view);
            iconView = (ImageView) view.findViewById(ResourceIds.icon_view_tab);
            textView = (JdCustomTextView) view.findViewById(ResourceIds.tv_tab_text);
            rootView = view;
            this.sectiontab = sectiontab;
        }
    }

    /**
     * Holder for the address row, with its copy button and map icon.
     */
    public class AddressHolder extends RecyclerView.ViewHolder {

        public JdCustomTextView nameText;
        public JdCustomTextView headerText;
        public ImageView iconView;
        public ImageView mapIcon;
        public JdCustomTextView copyText;
        public Sectiontab sectiontab;

        public AddressHolder(View v, Sectiontab d) {
            super(v);
            nameText = (JdCustomTextView) v.findViewById(ResourceIds.address_title);
            headerText = (JdCustomTextView) v.findViewById(ResourceIds.tab_header);
            iconView = (ImageView) v.findViewById(ResourceIds.icon_view_tab);
            mapIcon = (ImageView) v.findViewById(ResourceIds.map);
            copyText = (JdCustomTextView) v.findViewById(ResourceIds.copy_text);
            sectiontab = d;
        }
    }

    /**
     * Concrete review holder created for "Review section" rows; onBindViewHolder dispatches it to
     * bindReviews.
     */
    public class ReviewListHolder extends ReviewHolder {

        public ReviewListHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for catalogue rows in either mode; the stored section's usenode decides the mode on
     * each bind.
     */
    public class CatalogueHolder extends RecyclerView.ViewHolder {

        public RecyclerView catalogueList;
        public RelativeLayout catalogueContainer;
        public JdCustomTextView titleText;
        public JdCustomTextView viewAllText;
        public View divider;
        public Sectiontab sectiontab;

        public CatalogueHolder(View view, Sectiontab d) {
            super(view);
            catalogueList = (RecyclerView) view.findViewById(ResourceIds.rv_catelog);
            catalogueContainer = (RelativeLayout) view.findViewById(ResourceIds.catelog_container);
            titleText = (JdCustomTextView) view.findViewById(ResourceIds.catalogue_title);
            viewAllText = (JdCustomTextView) view.findViewById(ResourceIds.tv_view_all);
            divider = view.findViewById(ResourceIds.line_divider);
            sectiontab = d;
        }
    }

    /**
     * Holder for the report-an-error row; its button layout opens the error-report screen.
     */
    public class ButtonHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public final RelativeLayout buttonLayout;

        public ButtonHolder(View view) {
            super(view);
            rootView = view;
            buttonLayout = (RelativeLayout) view.findViewById(ResourceIds.buttonLayout2);
        }

        public RelativeLayout getButtonLayout() {
            return buttonLayout;
        }
    }

    /**
     * Holder for the services grid, with a "+N more" text that opens the full services tab.
     */
    public class ServiceHolder extends RecyclerView.ViewHolder {

        public Sectiontab sectiontab;
        public View headerLayout;
        public LinearLayout servicesContainer;
        public JdCustomTextView titleText;
        public RecyclerView servicesList;
        public JdCustomTextView moreText;

        public ServiceHolder(View view, Sectiontab d) {
            super(view);
            this.sectiontab = d;
            headerLayout = view.findViewById(ResourceIds.rv_tab_main_view_simple);
            servicesContainer = (LinearLayout) view.findViewById(ResourceIds.services_parent_container);
            titleText = (JdCustomTextView) view.findViewById(ResourceIds.services_title);
            servicesList = (RecyclerView) view.findViewById(ResourceIds.rv_services);
            moreText = (JdCustomTextView) view.findViewById(ResourceIds.rv_tab_main_view_see_all);
        }
    }

    /**
     * Holder for the buyer-interaction grid and its container, which is hidden when there is no
     * data.
     */
    public class BuyerHolder extends RecyclerView.ViewHolder {

        public Sectiontab sectiontab;
        public RecyclerView buyerList;
        public JdCustomTextView titleText;
        public LinearLayout buyerContainer;

        public BuyerHolder(View view, Sectiontab d) {
            super(view);
            sectiontab = d;
            buyerList = (RecyclerView) view.findViewById(ResourceIds.rv_buyer);
            titleText = (JdCustomTextView) view.findViewById(ResourceIds.buyer_title);
            buyerContainer = (LinearLayout) view.findViewById(ResourceIds.buyer_interaction_container);
        }
    }

    /**
     * Holder for the horizontal certificate image list.
     */
    public class CertificateHolder extends RecyclerView.ViewHolder {

        public Sectiontab sectiontab;
        public RecyclerView certificateList;
        public JdCustomTextView titleText;

        public CertificateHolder(View view, Sectiontab d) {
            super(view);
            sectiontab = d;
            certificateList = (RecyclerView) view.findViewById(ResourceIds.rv_certificate);
            titleText = (JdCustomTextView) view.findViewById(ResourceIds.certification_title);
        }
    }

    /**
     * Holder over the empty layout, returned when there are no sections. Binding returns at once
     * for it.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View view) {
            super(view);
        }
    }
}
