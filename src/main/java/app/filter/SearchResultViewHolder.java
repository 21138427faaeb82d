/*
 * Binds one search-result row in a RecyclerView to a ResultPageListModel and wires up what its
 * clicks do. bind is the entry point. It fills the name, title, address, badges, images and the
 * details strip, then hands the price to bindPrice or bindPriceFallback and the action row to
 * bindActions. Clicks lead to openProductDetailsPage, dialNumbers or listing.onBestPriceClicked.
 * bind stores city and area in fields that openProductDetailsPage reads later, pageSource comes
 * from the constructor, and viewType is set through setViewType. Holders are reused across rows,
 * so most branches set visibility both ways, and most steps sit in try blocks so a bad field hides
 * its own view instead of aborting the bind.
 */
package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.CallModelData;
import com.selraren.android.ProductDetails.ProductDetailsFragment2;

import app.resources.R;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.common.AppPrefs;
import app.common.Analytics;
import app.common.FontSpan;
import app.common.ImageLoader;
import app.common.Logger;
import app.network.ApiRequests;
import catalogue.PositionListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Holder for a result row; the public view fields are resolved once in the constructor and
 * rewritten on every bind, so any branch that leaves a view untouched shows whatever the previous
 * item set.
 */
public class SearchResultViewHolder extends BaseViewHolder {

    public ImageView logoImage;
    public TextView titleText;
    public ImageView verifiedImage;
    public ImageView trustedImage;

    /**
     * Receives the localized name when present, otherwise the plain name.
     */
    public TextView nameText;

    public TextView subtitleText;
    public TextView ratingText;
    public TextView detailText;
    public TextView labelText;
    public TextView infoText;
    public TextView priceText;
    public TextView distanceText;
    public TextView extraText;
    public TextView separatorText;

    /**
     * Looked up in the constructor but not read by any method in this class.
     */
    public View dividerView;


    /**
     * Tapping this area opens the product details page; the listener is attached in bind.
     */
    public RelativeLayout callLayout;
    public RelativeLayout numberListLayout;
    public RelativeLayout bestPriceLayout;

    /**
     * Container for the number-list and best-price buttons; bindActions sets its weight sum to 1
     * or 2 depending on how many buttons are visible.
     */
    public LinearLayout actionButtonsLayout;

    /**
     * Captions for the number-list button (first) and the best-price button (second), taken from
     * the listing's offer items or its fallback strings.
     */
    public TextView firstNumberText;
    public TextView secondNumberText;

    public AppCompatImageView badgeImage;
    public LinearLayout detailsLayout;

    public LinearLayout extraLayout;

    public AppCompatImageView iconImage;

    /**
     * Looked up here but not bound by any method in this class.
     */
    public RecyclerView tabsRecycler;


    /**
     * Screen identifier from the constructor; sent as "frmpg" in buildCallParams and as "ll" in
     * buildTrackingParams.
     */
    public String pageSource;
    /**
     * city and area are only set by bind and are read by openProductDetailsPage at click time, so
     * a click always uses the values from the most recent bind of this holder.
     */
    public String city;
    public String area;


    /**
     * Stays -1 until setViewType is called; bind compares it with ResultsAdapter.MODE_PAGED.
     */
    public int viewType=-1;

    /**
     * Resolves every view once so later binds only change content; any id that is missing from the
     * inflated layout leaves its field null, and later calls on that field throw inside the
     * surrounding try blocks.
     */
    public SearchResultViewHolder(View itemView, String pageSource) {
        super(itemView);
        logoImage = itemView.findViewById(R.id.logoImage);
        titleText = itemView.findViewById(R.id.titleText);
        nameText = itemView.findViewById(R.id.nameText);
        subtitleText = itemView.findViewById(R.id.subTitleText);
        priceText = itemView.findViewById(R.id.priceText);
        badgeImage = itemView.findViewById(R.id.badgeImage);
        verifiedImage = itemView.findViewById(R.id.verifiedImage);
        callLayout = itemView.findViewById(R.id.callStartLayout);
        trustedImage = itemView.findViewById(R.id.trustedImage);
        numberListLayout = itemView.findViewById(R.id.numberListLayout);
        bestPriceLayout = itemView.findViewById(R.id.bestPriceLayoutle);

        actionButtonsLayout = itemView.findViewById(R.id.actionButtonLayout);
        firstNumberText = itemView.findViewById(R.id.firstContractName);
        secondNumberText = itemView.findViewById(R.id.secondContractName);

        detailsLayout = itemView.findViewById(R.id.actionLayout1);
        tabsRecycler = itemView.findViewById(R.id.tabListView);

        ratingText = itemView.findViewById(R.id.badgeText1);
        detailText = itemView.findViewById(R.id.badgeText2);

        labelText = itemView.findViewById(R.id.pdg_txt);
        infoText = itemView.findViewById(R.id.infoText);
        distanceText = itemView.findViewById(R.id.distanceText);
        extraText = itemView.findViewById(R.id.extrasText);

        separatorText = itemView.findViewById(R.id.firstSeparator);

        dividerView = itemView.findViewById(R.id.separator);

        extraLayout = itemView.findViewById(R.id.abcdef);

        iconImage = itemView.findViewById(R.id.iconimage);
        this.pageSource = pageSource;
    }

    /**
     * Fills the whole row from item in a fixed order: header texts, price, details strip, badges,
     * extras, logo and row click, then the action buttons. city and area are kept for the details
     * page. positionListener and position are accepted but not used here. Several steps swallow
     * exceptions, so one failing step does not stop the ones after its try block.
     */
    public void bind(final ResultPageListModel item, final Activity activity, final ListingActions listing, PositionListener positionListener,
                    int position, String city, String area) {

        // Stored before anything else so the click handlers attached further down already see this
        // row's location.
        this.city = city;
        this.area = area;
        try {
            // The video icon shows only for a non-blank URL; a null anywhere in the getter chain
            // throws and the catch hides the icon too.
            if (item.getVideoData() != null && item.getVideoData().getUrl() != null &&
                    item.getVideoData().getUrl().trim().length() > 0) {
                iconImage.setVisibility(View.VISIBLE);
            } else {
                iconImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            iconImage.setVisibility(View.GONE);
        }

        // Prefers the localized name; a blank nameln (for example "  ") falls back to getName.
        if (item.getNameln() != null && item.getNameln().trim().length() > 0) {
            nameText.setText(item.getNameln());
        } else {
            nameText.setText(item.getName());
        }

        // The company title is hidden rather than emptied, so its space collapses when missing.
        if (item.getCompname() != null && item.getCompname().trim().length() > 0) {
            titleText.setText(item.getCompname());
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
        // The address is set to an empty string instead of hidden, so a recycled row never keeps
        // the previous item's address.
        if (item.getNewAddress() != null && item.getNewAddress().trim().length() > 0) {
            subtitleText.setText(item.getNewAddress());
        } else {
            subtitleText.setText("");
        }
        // Price shows when either node1 or node2 of the attribute data is non-blank. bindPrice
        // assumes getAttrData() is non-null, and these checks guarantee that.
        if (item.getAttrData() != null && item.getAttrData().getNode1() != null && item.getAttrData().getNode1().trim().length()>0) {
            bindPrice(item, activity, listing);
            priceText.setVisibility(View.VISIBLE);
        } else if(item.getAttrData() != null && item.getAttrData().getNode2() != null && item.getAttrData().getNode2().trim().length()>0){
            bindPrice(item, activity, listing);
            priceText.setVisibility(View.VISIBLE);
        } else {
            priceText.setVisibility(View.GONE);
        }
        // The strip starts hidden and each piece below (rating, detail, verified, trusted) can
        // switch it back on, so it is visible only if at least one of them has content.
        detailsLayout.setVisibility(View.GONE);
        try {
            detailsLayout.setVisibility(View.GONE);
            // getAttrData() is not null-checked here. If it is null this throws, and the catch at
            // the end of the block hides the strip and skips everything up to that catch,
            // including bindLabel and bindInfo.
            if (item.getAttrData().getmNode31() != null && item.getAttrData().getmNode31().trim().length() > 0) {
                ratingText.setText(item.getAttrData().getmNode31());
                ratingText.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.VISIBLE);
            } else {
                ratingText.setVisibility(View.GONE);
            }


            // mNode34 may hold two parts separated by a bullet character; each part gets its own
            // color.
            if (item.getAttrData().getmNode34() != null && item.getAttrData().getmNode34().trim().length() > 0) {
                try {
                    // For "A•B•C" the split gives ["A","B","C"]. Only the first two parts are
                    // rendered, as "A" and " • B", and later parts are not shown. With no bullet,
                    // the array has one element and the else branch shows the raw text.
                    String[] splitString = item.getAttrData().getmNode34().split("\u2022");
                    if (splitString != null && splitString.length > 1) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        // Html.fromHtml lets the server send simple markup inside each part; the
                        // "" prefix turns a null part into the text "null" instead of throwing.
                        SpannableString cone = new SpannableString(Html.fromHtml("" + splitString[0]));
                        if (item.getAttrData().getmNodeDetails() != null && item.getAttrData().getmNodeDetails().getNodeColor() != null &&
                                item.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                            try {
                                // Color.parseColor throws IllegalArgumentException for a malformed
                                // color string, and the catch then falls back to the
                                // small_rating_txt resource color.
                                cone.setSpan(new ForegroundColorSpan(Color.parseColor(item.getAttrData().getmNodeDetails().getNodeColor())),
                                        0, cone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } catch (Exception e) {
                                cone.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.small_rating_txt)),
                                        0, cone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        } else {
                            cone.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.small_rating_txt)),
                                    0, cone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // The bullet is put back with a space on each side, because split removed
                        // it from both parts.
                        SpannableString ctwo = new SpannableString(Html.fromHtml(" \u2022 " + splitString[1]));
                        ctwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.small_rating_txt)),
                                0, ctwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(cone);
                        ssb.append(ctwo);
                        // LinkMovementMethod makes any links produced by Html.fromHtml tappable.
                        detailText.setMovementMethod(LinkMovementMethod.getInstance());
                        detailText.setText(ssb, TextView.BufferType.SPANNABLE);
                    } else {
                        // Single-part case: plain text, with the whole view tinted by the node
                        // color when it parses, otherwise by the default color.
                        detailText.setText(item.getAttrData().getmNode34());
                        try {
                            if (item.getAttrData().getmNodeDetails() != null && item.getAttrData().getmNodeDetails().getNodeColor() != null &&
                                    item.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                                // Color is applied to the whole TextView here, unlike the span
                                // path, where only the first part takes the node color.
                                detailText.setTextColor(Color.parseColor(item.getAttrData().getmNodeDetails().getNodeColor()));
                            } else {
                                detailText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), R.color.small_rating_txt));
                            }
                        } catch (Exception e) {
                            detailText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), R.color.small_rating_txt));
                        }
                    }
                } catch (Exception e) {
                    // Reached when the span building above throws; it repeats the single-part
                    // rendering so the raw text still shows.
                    detailText.setText(item.getAttrData().getmNode34());
                    try {
                        if (item.getAttrData().getmNodeDetails() != null && item.getAttrData().getmNodeDetails().getNodeColor() != null &&
                                item.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                            detailText.setTextColor(Color.parseColor(item.getAttrData().getmNodeDetails().getNodeColor()));
                        } else {
                            detailText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), R.color.small_rating_txt));
                        }
                    } catch (Exception ex) {
                        detailText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), R.color.small_rating_txt));
                    }
                }


                // Only this branch turns the strip on for the detail text, so blank mNode34 alone
                // leaves the strip's visibility to the other pieces.
                detailText.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.VISIBLE);
            } else {

                detailText.setVisibility(View.GONE);
            }
            // The label and info lines have their own try blocks, so a failure in one does not
            // skip the verified and trusted badges that follow.
            try {
                bindLabel(item, activity, listing);
            } catch (Exception e) {

            }
            try {
                bindInfo(item, activity);
            } catch (Exception e) {

            }


            // The verified badge is an image URL from the server; the loader call passes 0,0 and
            // ImageLoader.counter as given.
            if (item.getAttrData().getmJdVerified() != null && item.getAttrData().getmJdVerified().trim().length() > 0) {
                try {
                    verifiedImage.setVisibility(View.VISIBLE);
                    // The view is made visible before the load starts, so if loadImage throws, the
                    // badge stays visible with its old image.
                    ImageLoader.getInstance().loadImage(verifiedImage, item.getAttrData().getmJdVerified(),
                            0, 0, ImageLoader.counter);
                    detailsLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            } else {
                verifiedImage.setVisibility(View.GONE);
            }
            // Trusted badge, bound the same way as the verified one; it is set again after this
            // block as well.
            if (item.getAttrData().getmJdTrusted() != null && item.getAttrData().getmJdTrusted().trim().length() > 0){
                try {
                    trustedImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(trustedImage, item.getAttrData().getmJdTrusted(),
                            0, 0, ImageLoader.counter);
                    detailsLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            } else {
                trustedImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception in the block above, including a null attribute object, ends up here
            // and hides the whole details strip.
            detailsLayout.setVisibility(View.GONE);
        }
        // Only the exact string "1" shows the badge; null or any other value hides it.
        if (item.getVerified() != null && item.getVerified().equals("1")) {
            badgeImage.setVisibility(View.VISIBLE);
        } else {
            badgeImage.setVisibility(View.GONE);
        }
        // Runs outside the try above with its own null check on getAttrData(), so the trusted
        // badge is still set, and can re-show the strip, even when the earlier block threw and hid
        // it.
        if (item.getAttrData() != null && item.getAttrData().getmJdTrusted() != null && item.getAttrData().getmJdTrusted().trim().length() > 0){
            try {
                trustedImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(trustedImage, item.getAttrData().getmJdTrusted(),
                        0, 0, ImageLoader.counter);
                detailsLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {}
        }else {
            trustedImage.setVisibility(View.GONE);
        }

        // The extra text sits outside the attribute block, so it still binds when the attribute
        // data is missing.
        try {
            bindExtra(item);
        } catch (Exception e) {}

        try {
            // A non-blank thumbnail loads rounded, with the placeholder drawable shown meanwhile;
            // otherwise the placeholder is loaded directly so a recycled row does not keep an old
            // logo.
            if (item.getThumbnail() != null && !item.getThumbnail().trim().isEmpty()) {
                ImageLoader.getInstance().loadImageByType(logoImage,
                        item.getThumbnail(), 0, 0, ImageLoader.typeRounded, R.drawable.logo_placeholder, Priority.NORMAL);
            } else {
                Glide.with(Justdialb2bApplication.getInstance()).load(R.drawable.logo_placeholder).into(logoImage);
            }


            // The listener captures this bind's item, activity and listing, and is replaced on
            // each bind, so a tap always opens the current item.
            callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        openProductDetailsPage(activity,item,listing);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            // Reached if the image loader or the listener setup throws; it loads the placeholder
            // so the row is not left showing another item's logo.
            Glide.with(Justdialb2bApplication.getInstance()).load(R.drawable.logo_placeholder).into(logoImage);
        }


        // Both view types currently bind the action row through the same bindActions call.
        if(viewType == ResultsAdapter.MODE_PAGED){
            bindActions(item, activity, listing);
        }else {
            bindActions(item, activity, listing);
        }



    }


    /**
     * Builds the body for AppUtils.sendSmsEmailLink and the call-list dialog. It fills the object
     * only when askMobile is "1" and an SMS/email link exists; otherwise the result is an empty
     * JSONObject, never null.
     */
    public JSONObject buildCallParams(ResultPageListModel item, ListingActions listing) {
        JSONObject jsonObject = new JSONObject();
        // "1".equals(...) puts the literal first, so a null askMobile simply fails the test
        // instead of throwing.
        if ("1".equals(item.getAskMobile()) && item.getSmsemaillink() != null && item.getSmsemaillink().length() > 0) {
            try {
                // catid, docid and did all carry the same document id.
                jsonObject.put("catid", item.getDocId());
                jsonObject.put("frmpg", pageSource);
                jsonObject.put("national_catid", listing.getNationalCatId());
                jsonObject.put("paidstatus", item.getPaidStatus());
                jsonObject.put("search", listing.getSearchQuery());
                jsonObject.put("docid", item.getDocId());
                jsonObject.put("did", item.getDocId());
                jsonObject.put("bd", "1");
                jsonObject.put("b2b", "1");
                jsonObject.put("ask_mobile", "1");
                // is_verified is added only when the user has a stored number; otherwise the key
                // is absent rather than "0".
                if (AppUtils.hasUserNumber())
                    jsonObject.put("is_verified", "1");
                jsonObject.put("sms_email_link", item.getSmsemaillink());

            } catch (Exception e) {

            }
        }

        return jsonObject;
    }


    /**
     * Builds the shared analytics fields for call events. A LinkedHashMap keeps insertion order,
     * so callers that putAll this map after their own keys get those keys first and these after.
     */
    public LinkedHashMap buildTrackingParams(ResultPageListModel item) {
        LinkedHashMap stats = new LinkedHashMap<>();
        stats.put("ll", pageSource);
        stats.put("frmpg", "prsltpge");
        stats.put("pstatus", item.getPaidStatus());
        stats.put("bd", "1");
        // Values read from app preferences fall back to defaults: an empty city and name, and
        // "+91" for the country code.
        stats.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
        stats.put("wap", "21");
        stats.put("isdcode", "isdcode");
        stats.put("mobtyp", "21");
        stats.put("source", "2");
        stats.put("native", "1");
        stats.put("version", "243");
        stats.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "+91"));
        stats.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
        return stats;
    }

    /**
     * Starts a call for a result. A call-allocation value sends the request to the server.
     * Otherwise the phone numbers are gathered: a single one opens the dialer directly with
     * analytics, two or more open a selection dialog, and none does nothing.
     */
    public final void dialNumbers(final ResultPageListModel item, final Activity activity, final ListingActions listing) {


        // When a call-allocation value is present, the local number lists are ignored and
        // ApiRequests.dialVirtualNumber handles the call with this enquiry request.
        if (item.getCallalocation() != null && item.getCallalocation().trim().length() > 0) {
            EnquiryRequest request = new EnquiryRequest();
            request.setAccount(item.getAdInfo());
            request.setDocId(item.getDocId());
            request.setCompanyName(item.getName());
            request.setPaidStatus(item.getPaidStatus());
            request.setFrmPage("prsltpge");
            request.setBdFlag("1");
            request.setAskMobile(item.getAskMobile());
            request.setSmsEmailLink(item.getSmsemaillink());
            ApiRequests.getInstance().dialVirtualNumber(item.getCallalocation(), request, activity);
        } else {
            // With no ad info there is nothing to dial and the method returns without any visible
            // effect.
            if (item.getAdInfo() != null) {
                // collect each number type once, in order of preference
                ArrayList<CallModelData> aDetails = new ArrayList<>();
                ArrayList<String> uniqueList = new ArrayList<>();
                // Order matters: virtual, toll-free, contact, then mobile. A number that appears
                // in several lists keeps the type of the first list it was found in.
                if (item.getAdInfo().getVirtualNumbers() != null && item.getAdInfo().getVirtualNumbers().trim().length() > 0) {
                    // Numbers are comma separated. For "111, 222,,111" the empty piece is skipped
                    // and the second "111" is dropped as a duplicate; " 222" is stored and
                    // compared with its leading space, because only the emptiness check trims.
                    String numbers[] = item.getAdInfo().getVirtualNumbers().split(",");
                    if (numbers != null && numbers.length > 0) {
                        for (int i = 0; i < numbers.length; i++) {
                            if (numbers[i].trim().length() > 0) {
                                CallModelData callModel = new CallModelData();
                                callModel.setPhoneNumber(numbers[i]);
                                callModel.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                                callModel.setContractId(item.getDocId());
                                callModel.setContractName(item.getName());
                                // uniqueList holds the raw strings already added, so the duplicate
                                // check compares exact text across all four lists.
                                if (!uniqueList.contains(numbers[i])) {
                                    uniqueList.add(numbers[i]);
                                    aDetails.add(callModel);
                                }
                            }

                        }
                    }
                }
                // Toll-free numbers, with the same split and de-duplication as above.
                if (item.getAdInfo().getTollFreeNumbers() != null && item.getAdInfo().getTollFreeNumbers().trim().length() > 0) {
                    String numbers[] = item.getAdInfo().getTollFreeNumbers().split(",");
                    if (numbers != null && numbers.length > 0) {
                        for (int i = 0; i < numbers.length; i++) {
                            if (numbers[i].trim().length() > 0) {
                                CallModelData callModel = new CallModelData();
                                callModel.setPhoneNumber(numbers[i]);
                                callModel.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                                callModel.setContractId(item.getDocId());
                                callModel.setContractName(item.getName());
                                if (!uniqueList.contains(numbers[i])) {
                                    uniqueList.add(numbers[i]);
                                    aDetails.add(callModel);
                                }
                            }

                        }
                    }
                }
                // Contact numbers, with the same split and de-duplication.
                if (item.getAdInfo().getContactNumbers() != null && item.getAdInfo().getContactNumbers().trim().length() > 0) {
                    String numbers[] = item.getAdInfo().getContactNumbers().split(",");
                    if (numbers != null && numbers.length > 0) {
                        for (int i = 0; i < numbers.length; i++) {
                            if (numbers[i].trim().length() > 0) {
                                CallModelData callModel = new CallModelData();
                                callModel.setPhoneNumber(numbers[i]);
                                callModel.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                                callModel.setContractId(item.getDocId());
                                callModel.setContractName(item.getName());
                                if (!uniqueList.contains(numbers[i])) {
                                    uniqueList.add(numbers[i]);
                                    aDetails.add(callModel);
                                }
                            }

                        }
                    }
                }

                // Mobile numbers are collected last, so they win only for numbers not already seen
                // in an earlier list.
                if (item.getAdInfo().getMobileNumbers() != null && item.getAdInfo().getMobileNumbers().trim().length() > 0) {
                    String numbers[] = item.getAdInfo().getMobileNumbers().split(",");
                    if (numbers != null && numbers.length > 0) {
                        for (int i = 0; i < numbers.length; i++) {
                            if (numbers[i].trim().length() > 0) {
                                CallModelData callModel = new CallModelData();
                                callModel.setPhoneNumber(numbers[i]);
                                callModel.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                                callModel.setContractId(item.getDocId());
                                callModel.setContractName(item.getName());
                                if (!uniqueList.contains(numbers[i])) {
                                    uniqueList.add(numbers[i]);
                                    aDetails.add(callModel);
                                }

                            }

                        }
                    }
                }


                // Exactly one number skips the chooser. The order after dialing is analytics, then
                // click tracking, then the SMS/email link, each in its own try so one failure does
                // not block the rest.
                if (aDetails.size() == 1) {
                    // ACTION_DIAL opens the dialer with the number filled in; the user still has
                    // to place the call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + aDetails.get(0).getPhoneNumber()));
                    // NEW_TASK lets the dialer start as its own task from this activity.
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(callIntent);

                    try {
                        LinkedHashMap firebaseMap = new LinkedHashMap<>();

                        // The event name depends on the number type: a virtual number gives
                        // "VN_Calls", any other type "Non_VN_Calls".
                        String name = aDetails.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "VN_Calls" : "Non_VN_Calls";

                        // A non-blank region code is appended, so "VN_Calls" with region code "X"
                        // becomes "VN_Calls_X".
                        if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
                            name = name + "_" + Justdialb2bApplication.getInstance().getRegionCode();
                        }


                        firebaseMap.put("event", name);
                        firebaseMap.put("referrer", AppUtils.genType + "_prsltpge");
                        firebaseMap.put("ll", "prsltpge");

                        // calltype mirrors the same choice: "VN" for virtual numbers, "Actual" for
                        // the others.
                        if (aDetails.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            firebaseMap.put("calltype", "VN");
                        } else {
                            firebaseMap.put("calltype", "Actual");
                        }

                        AppUtils.addCommonParams(firebaseMap);
                        Justdialb2bApplication.getInstance().logFirebaseEvent(activity, firebaseMap, name);
                    } catch (Exception e) {

                    }

                    try {
                        // Click tracking is sent before the analytics event below is built.
                        DeepLinkHandler.getInstance().trackClick("b2brsltpge", "call");

                        LinkedHashMap stats = new LinkedHashMap<>();
                        stats.put("contractid", aDetails.get(0).getContractId());
                        stats.put("companyName", aDetails.get(0).getContractName());
                        stats.put("phoneNo", aDetails.get(0).getPhoneNumber());
                        // vnumber is "1" only for a virtual number and "0" for every other type.
                        String vtype = "0";
                        if (aDetails.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            vtype = "1";
                        }
                        stats.put("vnumber", vtype);
                        // The tracking fields go in after the call-specific keys; the key sets do
                        // not overlap, so nothing is overwritten.
                        stats.putAll(buildTrackingParams(item));
                        Analytics.getInstance().logEvent(Analytics.getCategory(), stats, Analytics.getInstance(), Analytics.sourceTag, -1);
                    } catch (Exception e) {

                    }
                    try {
                        // buildCallParams returns an empty object unless the ask-mobile conditions
                        // hold.
                        AppUtils.sendSmsEmailLink(buildCallParams(item, listing));
                    } catch (Exception e) {

                    }
                } else if (aDetails.size() > 0) {

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    JSONObject json = new JSONObject();
                    // Two or more numbers open the list dialog, which receives the same call and
                    // tracking parameters so a later pick can report them.
                    DeepLinkHandler.getInstance().showCallListDialog(aDetails, activity, "prg_pg", "", buildCallParams(item, listing), buildTrackingParams(item));
                }
            }
        }

    }

    /**
     * Opens ProductDetailsFragment2 through DeepLinkHandler. It packs search context, model data
     * and display hints into a Bundle. city and area come from the last bind. Any exception,
     * including one while building the bundle, is swallowed and no screen opens.
     */
    public final void openProductDetailsPage(Activity activity, ResultPageListModel item, ListingActions listing) {
        try {
            ProductDetailsFragment2 fragment  =  new ProductDetailsFragment2();
            Bundle bundle = new Bundle();
            // These fixed flags and the enid/national_catid/search values describe the request to
            // the details screen; they come from item and listing, not from user input.
            bundle.putString("shopCase","spcall");
            bundle.putString("shopAsFlag","1");
            bundle.putString("shopEnFlag","1");
            bundle.putString("shopEnid",item.getPid());
            bundle.putString("national_catid",item.getNcatid());
            bundle.putString("shopSearch",item.getName());
            // data_city takes the listing's area name, while the separate city and area keys below
            // come from bind.
            bundle.putString("data_city",listing.getAreaName());

            try {
                // carry_forward is copied into a new ArrayList because putStringArrayList needs
                // that concrete type; it is added only when non-empty.
                if(item.getCarryforward()!=null && item.getCarryforward().size()>0){
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.addAll(item.getCarryforward());
                    bundle.putStringArrayList("carry_forward",arrayList);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                JSONObject data = new JSONObject();
                data.put("name", item.getName());
                try {
                    // A positive catalogue index builds the thumbnail from catalogue items. The
                    // first primary item's string form is joined directly to the first secondary
                    // item's text, or the secondary text alone is used when there are no primary
                    // items.
                    if (item.getCatalogue() != null && item.getCatalogue().getIndex().intValue() > 0) {
                        if(item.getCatalogue().getPrimaryItems()  !=null && item.getCatalogue().getPrimaryItems().size() >0) {
                            // get(0) on an empty secondary list throws, and the catch below then
                            // falls back to the item thumbnail.
                            data.put("thumbnail", item.getCatalogue().getPrimaryItems().get(0) + item.getCatalogue().getSecondaryItems().get(0).getText());
                        }else {
                            data.put("thumbnail", item.getCatalogue().getSecondaryItems().get(0).getText());
                        }
                    } else {

                        data.put("thumbnail",item.getThumbnail());
                    }


                }catch (Exception e){
                    // Any failure in choosing a catalogue thumbnail, including a null index, falls
                    // back to the plain thumbnail.
                    data.put("thumbnail",item.getThumbnail());
                }
                bundle.putString("jsondata", data.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The whole model is passed as a Serializable, so ResultPageListModel and the objects
            // it holds have to be serializable for this put to work.
            bundle.putSerializable("modeldata",item);
            // pricenode is left out only when noprice equals "1" ignoring case. null, blank, "0",
            // and even " 1" (untrimmed, so unequal) all include it.
            if(item.getNoprice()==null || item.getNoprice()!=null && (item.getNoprice().trim().length()==0 || ((item.getNoprice().trim().length()>0 && (!item.getNoprice().equalsIgnoreCase("1")))))){
                bundle.putSerializable("pricenode",item.getAttrData());
            }

            // city and area come from the fields set in bind, not from the listing.
            bundle.putString("city",city);
            bundle.putString("area",area);
            bundle.putBoolean("isResult", true);
            try {
                // tab_details is added only when non-empty, so the details screen must handle the
                // key being absent.
                if(item.getTabDetails()!=null && item.getTabDetails().size()>0){
                    bundle.putStringArrayList("tab_details",item.getTabDetails());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The fragment is shown through DeepLinkHandler under productDetailTag.
            DeepLinkHandler.getInstance().openFragmentScreen(activity,fragment,bundle,DeepLinkHandler.productDetailTag);

        } catch (Exception e) {
        }
    }

    /**
     * Sets up the two-button action row from the item's canCall flag, its ad-info numbers and its
     * bestPrice. The outcome is both buttons (weight 2), number list only, best price only (weight
     * 1), or a hidden row. Only the shown code paths attach click listeners.
     */
    public final void bindActions(final ResultPageListModel item, final Activity activity, final ListingActions listing) {

        try {
            // Everything is hidden first so a recycled holder starts clean; each branch below
            // turns on only what it needs.
            actionButtonsLayout.setVisibility(View.GONE);
            numberListLayout.setVisibility(View.GONE);
            bestPriceLayout.setVisibility(View.GONE);

            actionButtonsLayout.setVisibility(View.GONE);
            numberListLayout.setVisibility(View.GONE);
            bestPriceLayout.setVisibility(View.GONE);

            // canCall must be exactly "1" and ad info present. Only toll-free, mobile and contact
            // numbers make the number-list button appear here; virtual numbers alone do not,
            // although dialNumbers would also dial them.
            if (item.getCanCall() != null && item.getCanCall().equals("1") && item.getAdInfo() != null) {

                //number or numberlist and get best price may be

                if ((item.getAdInfo().getTollFreeNumbers() != null && item.getAdInfo().getTollFreeNumbers().trim().length() > 0)
                        || (item.getAdInfo().getMobileNumbers() != null && item.getAdInfo().getMobileNumbers().trim().length() > 0)
                        || (item.getAdInfo().getContactNumbers() != null && item.getAdInfo().getContactNumbers().trim().length() > 0)) {
                    //number on click will be there

                    try {
                        // The number-list caption is the first offer item's text, or the fallback
                        // subtitle when there are no offer items. The text color read here is not
                        // applied.
                        if (listing != null && listing.getOfferItems() != null && listing.getOfferItems().size() > 0) {
                            firstNumberText.setText(listing.getOfferItems().get(0).getText());
                            if (listing.getOfferItems().get(0).getTextColor() != null &&
                                    listing.getOfferItems().get(0).getTextColor().trim().length() > 0) {

                            }
                        } else {
                            if (listing != null && listing.getFallbackSubtitle() != null && listing.getFallbackSubtitle().trim().length() > 0) {
                                firstNumberText.setText(listing.getFallbackSubtitle());
                            }
                        }

                    } catch (Exception e) {

                    }


                    // bestPrice counts as present when its length is positive, without trimming,
                    // so a whitespace-only value still shows the button.
                    if (item.getBestPrice() != null && item.getBestPrice().length() > 0) {

                        //number and best price will be there

                        try {
                            // The best-price caption needs at least two offer items, because it
                            // uses index 1; otherwise the fallback title is used when non-blank.
                            if (listing != null && listing.getOfferItems() != null && listing.getOfferItems().size() > 1) {
                                secondNumberText.setText(listing.getOfferItems().get(1).getText());
                                if (listing.getOfferItems().get(1).getTextColor() != null &&
                                        listing.getOfferItems().get(1).getTextColor().trim().length() > 0) {

                                }
                            } else {
                                if (listing != null && listing.getFallbackTitle() != null && listing.getFallbackTitle().trim().length() > 0) {
                                    secondNumberText.setText(listing.getFallbackTitle());
                                }
                            }

                        } catch (Exception e) {

                        }


                        // Two visible buttons give a weight sum of 2, so each child with weight 1
                        // takes half the row.
                        actionButtonsLayout.setVisibility(View.VISIBLE);
                        actionButtonsLayout.setWeightSum(2);
                        //best price on click will be there
                        numberListLayout.setVisibility(View.VISIBLE);
                        bestPriceLayout.setVisibility(View.VISIBLE);

                        // In this branch the best-price tap goes straight to the listing without a
                        // trackClick call, unlike the best-price-only branches below.
                        bestPriceLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                try {
                                    listing.onBestPriceClicked(item, activity);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {

                        // Only the number list shows, so the weight sum is 1 and that button fills
                        // the row.
                        actionButtonsLayout.setVisibility(View.VISIBLE);
                        actionButtonsLayout.setWeightSum(1);
                        //numberlist only will be there
                        numberListLayout.setVisibility(View.VISIBLE);
                        bestPriceLayout.setVisibility(View.GONE);

                    }
                    // The number-list tap is attached in both sub-branches above, since the button
                    // shows whenever real numbers exist.
                    numberListLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Tracking failure is only logged, so dialing still happens.
                                DeepLinkHandler.getInstance().trackClick("prsltpge", "number_list");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The tap dials with the same item and listing that were bound,
                            // through the single, chooser or server path in dialNumbers.
                            dialNumbers(item, activity, listing);

                        }
                    });
                } else {

                    // no number will be present on best price only

                    if (item.getBestPrice() != null && item.getBestPrice().length() > 0) {

                        //best price will be there

                        try {
                            // Numbers are absent but the item can still offer a best price; the
                            // caption rules are the same as in the two-button case.
                            if (listing != null && listing.getOfferItems() != null && listing.getOfferItems().size() > 1) {
                                secondNumberText.setText(listing.getOfferItems().get(1).getText());
                                if (listing.getOfferItems().get(1).getTextColor() != null &&
                                        listing.getOfferItems().get(1).getTextColor().trim().length() > 0) {

                                }
                            } else {
                                if (listing != null && listing.getFallbackTitle() != null && listing.getFallbackTitle().trim().length() > 0) {
                                    secondNumberText.setText(listing.getFallbackTitle());
                                }
                            }

                        } catch (Exception e) {

                        }


                        // A single best-price button takes the full row.
                        actionButtonsLayout.setVisibility(View.VISIBLE);
                        actionButtonsLayout.setWeightSum(1);
                        //best price shown
                        numberListLayout.setVisibility(View.GONE);
                        bestPriceLayout.setVisibility(View.VISIBLE);
                        // Tracking and the listing callback each have their own try, so a tracking
                        // failure still lets the best-price flow start.
                        bestPriceLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    DeepLinkHandler.getInstance().trackClick("prsltpge", "Get Best Price");
                                } catch (Exception e) {
                                    try {
                                        e.printStackTrace();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                try {
                                    listing.onBestPriceClicked(item, activity);

                                } catch (Exception e) {

                                    try {
                                        e.printStackTrace();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        });
                    } else {

                        // nothing will be shown in this case.
                        actionButtonsLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Items that cannot be called (canCall not "1" or no ad info) can still show the
                // best-price button when bestPrice is non-empty.
                if (item.getBestPrice() != null && item.getBestPrice().length() > 0) {

                    //best price will be there

                    try {
                        if (listing != null && listing.getOfferItems() != null && listing.getOfferItems().size() > 1) {
                            secondNumberText.setText(listing.getOfferItems().get(1).getText());
                            if (listing.getOfferItems().get(1).getTextColor() != null &&
                                    listing.getOfferItems().get(1).getTextColor().trim().length() > 0) {

                            }
                        } else {
                            if (listing != null && listing.getFallbackTitle() != null && listing.getFallbackTitle().trim().length() > 0) {
                                secondNumberText.setText(listing.getFallbackTitle());
                            }
                        }

                    } catch (Exception e) {

                    }


                    // The layout here is the same as the best-price-only case for callable items
                    // without numbers.
                    actionButtonsLayout.setVisibility(View.VISIBLE);
                    actionButtonsLayout.setWeightSum(1);
                    //best price shown
                    numberListLayout.setVisibility(View.GONE);
                    bestPriceLayout.setVisibility(View.VISIBLE);
                    bestPriceLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                DeepLinkHandler.getInstance().trackClick("prsltpge", "Get Best Price");
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            try {
                                listing.onBestPriceClicked(item, activity);

                            } catch (Exception e) {

                                try {
                                    e.printStackTrace();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
                } else {
                    // No numbers and no best price: the whole action row stays hidden.
                    actionButtonsLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }

    } // bindActions ends

    /**
     * Builds the info line from the line-five object: node1 in larger emphasized text, then node2
     * in smaller muted text. The view is hidden when there is no object, when the joined text is
     * blank, or on any exception.
     */
    public final void bindInfo(ResultPageListModel item, Activity activity) {

        try {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // A null line-five object hides the view without building any spans.
            if (item.getLineFiveObject() != null) {
                // The trailing space separates node1 from node2 once both are appended.
                SpannableString cone = new SpannableString(Html.fromHtml(item.getLineFiveObject().getNode1() + " "));
                // AbsoluteSizeSpan takes pixels, so the dp value is multiplied by display density:
                // 13 at density 2.0 gives 26 px, and the cast truncates fractions (13 × 1.5 = 19.5
                // becomes 19).
                cone.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                        0, cone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cone.setSpan(new FontSpan(3), 0, cone.length(), 0);
                cone.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.transactional_text_color)),
                        0, cone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(cone);
                // node2 is appended only when non-blank, so a lone node1 still renders.
                if (item.getLineFiveObject().getNode2() != null &&
                        item.getLineFiveObject().getNode2().trim().length() > 0) {
                    SpannableString ctwo = new SpannableString(Html.fromHtml("" + item.getLineFiveObject().getNode2()));
                    ctwo.setSpan(new AbsoluteSizeSpan((int) (11 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                            0, ctwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ctwo.setSpan(new FontSpan(1), 0, ctwo.length(), 0);
                    ctwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.muted_text_color)),
                            0, ctwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(ctwo);
                }

                infoText.setMovementMethod(LinkMovementMethod.getInstance());
                // The check uses the plain text after trimming, so a node1 that renders to nothing
                // plus the added space still hides the view.
                if (ssb.toString().trim().length() > 0) {
                    infoText.setText(ssb, TextView.BufferType.SPANNABLE);
                    infoText.setVisibility(View.VISIBLE);
                } else {
                    infoText.setVisibility(View.GONE);
                }


            } else {
                infoText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            infoText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the item's pdg text in extraText, or clears and hides it when blank, null or on error,
     * so recycled rows do not carry it over.
     */
    public final void bindExtra(final ResultPageListModel item) {
        try {
            // Blank means empty after trim, so "   " is treated as missing.
            if (item.getPdg() != null && item.getPdg().trim().length() > 0) {
                extraText.setText(item.getPdg());
                extraText.setVisibility(View.VISIBLE);
            } else {
                extraText.setText("");
                extraText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            extraText.setText("");
            extraText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the product description text in labelText when non-blank, otherwise hides it; activity
     * and listing are accepted but not used.
     */
    public final void bindLabel(final ResultPageListModel item, final Activity activity, final ListingActions listing) {

        try {
            // An exception here is swallowed and leaves labelText as it was from the previous
            // bind.
            if (item.getPdescText() != null && item.getPdescText().trim().length() > 0) {
                labelText.setText(item.getPdescText());
                labelText.setVisibility(View.VISIBLE);
            } else {
                labelText.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Renders the price line. A noprice of "1" (any case) uses the node2 style, and the tap goes
     * to best price when available, otherwise to details. Any other value goes to
     * bindPriceFallback. bind calls this only when getAttrData() is non-null with node1 or node2
     * non-blank.
     */
    public final void bindPrice(final ResultPageListModel item, final Activity activity, final ListingActions listing) {


        Logger.log("Kiran here jfdhjdhjf "+viewType + " " + item.getNoprice());
        // The literal goes first, so a null noprice fails the test and takes the fallback path.
        if("1".equalsIgnoreCase(item.getNoprice())){

            try {

                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // A null node2 becomes an empty string, so the span holds just the trailing space.
                SpannableString cone = new SpannableString(Html.fromHtml((item.getAttrData().getNode2() != null ? item.getAttrData().getNode2() : "") + " "));
                try {
                    // The size comes from node2font when it parses as an integer. A value like
                    // "12sp" throws NumberFormatException, and the catch applies the 14 dp
                    // default.
                    if (item.getAttrData().getNode1font() != null && item.getAttrData().getNode2font().trim().length() > 0) {

                        // For example, node2font "12" at density 3.0 gives a 36 px span.
                        cone.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode2font()) *
                                        Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                0, cone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else {

                        cone.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                0, cone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                } catch (Exception e) {

                    cone.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                            0, cone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }


                // FontSpan(1) is given flags 0 rather than an inclusive/exclusive constant; it
                // covers the whole part either way because the text is not edited afterwards.
                cone.setSpan(new FontSpan(1), 0, cone.length(), 0);
                cone.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.muted_text_color)),
                        0, cone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(cone);
                // The seller tag is appended struck through, at 13 dp, after two spaces.
                if (item.getSellerTag() != null && item.getSellerTag().trim().length() > 0) {
                    SpannableString ctwo = new SpannableString(item.getSellerTag());
                    ctwo.setSpan(new StrikethroughSpan(), 0, ctwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ctwo.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                            0, ctwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ctwo.setSpan(new FontSpan(1), 0, ctwo.length(), 0);
                    // A fixed hex color is parsed for the struck-through seller tag instead of a
                    // color resource.
                    ctwo.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")),
                            0, ctwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append("  ");
                    ssb.append(ctwo);
                }
                // LinkMovementMethod keeps any HTML links in the price text tappable.
                priceText.setMovementMethod(LinkMovementMethod.getInstance());
                priceText.setText(ssb, TextView.BufferType.SPANNABLE);

                // The listener is set only in this branch; bindPriceFallback sets its own, so the
                // tap action always follows the current item's noprice value.
                priceText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Here bestPrice is trimmed, unlike the length-only checks in
                            // bindActions, so a whitespace-only bestPrice opens details instead.
                            if (item.getBestPrice() != null && item.getBestPrice().trim().length() > 0) {
                                try {
                                    DeepLinkHandler.getInstance().trackClick("prsltpge", "Get Best Price");
                                } catch (Exception e) {
                                    try {
                                        e.printStackTrace();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                try {
                                    listing.onBestPriceClicked(item, activity);

                                } catch (Exception e) {

                                    try {
                                        e.printStackTrace();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } else {
                                // Without a best price the tap opens the product details page, the
                                // same target as the row click.
                                openProductDetailsPage(activity, item, listing);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else{
            // Every noprice value other than "1" comes here.
            bindPriceFallback(item,activity,listing);
        }

    }

    /**
     * Builds the full price line: node1 (16 dp default, FontSpan(3), transactional color), then
     * node2 (14 dp default, FontSpan(1), small_rating_txt), then an optional struck-through seller
     * tag. A tap always opens details. Any exception is printed and priceText keeps its earlier
     * content.
     */
    public final void bindPriceFallback(final ResultPageListModel item, final Activity activity, final ListingActions listing){
                try {

                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    // node1 is optional here, so a price with only node2 renders node2 alone.
                    if (item.getAttrData() != null && item.getAttrData().getNode1() != null && item.getAttrData().getNode1().trim().length() > 0) {
                        SpannableString cone = new SpannableString(Html.fromHtml(item.getAttrData().getNode1() + " "));
                        try {
                            // A node1font that does not parse as an integer falls to the catch and
                            // the 16 dp default.
                            if (item.getAttrData().getNode1font() != null && item.getAttrData().getNode1font().trim().length() > 0) {

                                // For example, node1font "18" at density 2.0 gives 36 px.
                                cone.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode1font()) *
                                                Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                        0, cone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            } else {

                                cone.setSpan(new AbsoluteSizeSpan((int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                        0, cone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            }
                        } catch (Exception e) {
                            cone.setSpan(new AbsoluteSizeSpan((int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                    0, cone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }
                        // FontSpan(3) matches the styling bindInfo gives its leading part.
                        cone.setSpan(new FontSpan(3), 0, cone.length(), 0);
                        cone.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.transactional_text_color)),
                                0, cone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(cone);
                    }
                    // This check assumes getAttrData() is non-null, which holds because bind
                    // checks it before calling bindPrice.
                    if (item.getAttrData().getNode2() != null && item.getAttrData().getNode2().trim().length() > 0) {
                        SpannableString ctwo = new SpannableString(Html.fromHtml("" + item.getAttrData().getNode2()));
                        try {
                            // node2 size follows the same rule as node1, but with a 14 dp default.
                            if (item.getAttrData().getNode2font() != null && item.getAttrData().getNode2font().trim().length() > 0) {

                                ctwo.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode2font()) *
                                                Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                        0, ctwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            } else {

                                ctwo.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                        0, ctwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            }
                        } catch (Exception e) {
                            ctwo.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                    0, ctwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }
                        ctwo.setSpan(new FontSpan(1), 0, ctwo.length(), 0);
                        // node2 takes the same default color the detail strip uses for its
                        // secondary text.
                        ctwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.small_rating_txt)),
                                0, ctwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(ctwo);
                    }
                    // The seller tag is styled the same as in bindPrice: struck through, 13 dp,
                    // fixed color, after two spaces.
                    if (item.getSellerTag() != null && item.getSellerTag().trim().length() > 0) {
                        SpannableString cthree = new SpannableString(item.getSellerTag());
                        cthree.setSpan(new StrikethroughSpan(), 0, cthree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        cthree.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                0, cthree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        cthree.setSpan(new FontSpan(1), 0, cthree.length(), 0);
                        cthree.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")),
                                0, cthree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append("  ");
                        ssb.append(cthree);
                    }
                    // The text and listener are set even when both nodes are blank; bind only
                    // makes priceText visible when one of them is non-blank.
                    priceText.setMovementMethod(LinkMovementMethod.getInstance());
                    priceText.setText(ssb, TextView.BufferType.SPANNABLE);
                    // Unlike bindPrice, this path never routes the tap to best price; it always
                    // opens the product details page.
                    priceText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                openProductDetailsPage(activity, item, listing);
                            } catch (Exception e) {
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }


    }

    /**
     * The adapter should call this before bind, since bind reads viewType to choose the action-row
     * branch.
     */
    public void setViewType(int viewType){
        this.viewType = viewType;
    }

}
