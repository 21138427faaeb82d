/*
 * Binds one product search-result row in a RecyclerView and handles the taps on its call, enquiry
 * and detail areas. The constructor looks up the child views once and caches display-scaled sizes
 * and the saved user city and area. bindProduct then fills the row from a ResultPageListModel,
 * passing styled text to bindNodeText, bindInfoText and bindDetailLines and the action buttons to
 * bindContactLinks. The call button runs startCall, which either asks ApiRequests to dial a
 * virtual number or gathers the item's phone numbers and dials one directly or lists several in a
 * dialog, logging analytics built by buildAnalyticsParams. The enquire button runs openEnquiry,
 * and the detail card opens a video screen or the product details fragment.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ResultPageListModel;
import app.filter.EnquiryRequest;
import app.filter.DisplayOption;

import app.category.ContactItem;

import app.common.Analytics;
import app.common.AppPrefs;
import app.common.FontSpan;
import app.common.ImageLoader;
import app.common.Logger;

import app.network.ApiRequests;

import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;

import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.ProductDetails.ProductDetailsFragment2;
import com.selraren.android.catalouge.model.CallModelData;
import com.selraren.android.home.VideoTabActivity;
import com.selraren.android.login.B2BLogin;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views are public fields so the adapter and the listeners created in bindProduct and
 * bindContactLinks can reach them directly. Each bind sets every view it fills to either VISIBLE
 * or GONE, so a recycled holder does not keep the previous item's state in those views.
 */
public class ProductViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView, subtitleView, tagView, infoTextView, extraView, descriptionView, overflowText;
    public RelativeLayout callButtonLayout, enquireButtonLayout;
    public View divider;
    public ImageView thumbnailView, logoImage, trustedIcon;
    public AppCompatImageView promoIcon, callIcon, enquireIcon, verifiedIcon;
    public RecyclerView nestedRecycler;
    public LinearLayout contactsLayout, carouselLayout, verifiedContainer, contentLayout,actionsLayout;
    public CardView promoCard;
    public CardView videoCard, detailCard;
    public TextView detailOneView, detailTwoView;
    /**
     * Pixel sizes worked out once in the constructor from dp values and the screen density.
     */
    public int imageSizePx, spacingPx;
    /**
     * Taken from shared preferences when the holder is built and not refreshed afterwards. A
     * holder created before the user changes city therefore keeps passing the old values to the
     * details screen.
     */
    public String userCity, userArea;
    public TextView nodeTextView;
    public TextView callLabel, enquireLabel;
    /**
     * Only startCall reads this, when it fills the SMS/email link parameters. It stays null until
     * some caller assigns it, and null is then what gets put into those parameters.
     */
    public String nationalCatId;
    public String extraLabel = "";
    public String extraValue = "";
    /**
     * When skipThumbnail is true, bindProduct loads the item's own thumbnail even if the video
     * data has one. videoEnabled starts false, and only while it is true does a tap on the detail
     * card open the video screen for an item with video data.
     */
    public boolean skipThumbnail = false, videoEnabled = false;
    /**
     * Every findViewById lookup happens here, once per holder, so binding does no view searches. A
     * view id missing from the inflated layout leaves its field null, and the bind steps that use
     * it fail inside their try blocks.
     */
    public ProductViewHolder(View itemView) {

        super(itemView);
        thumbnailView = itemView.findViewById(ResourceIds.thumbnailImage);
        subtitleView = itemView.findViewById(ResourceIds.companySubtitle);
        promoIcon = itemView.findViewById(ResourceIds.promoIcon);

        titleView = itemView.findViewById(ResourceIds.productTitle);
        nodeTextView = itemView.findViewById(ResourceIds.nodeTextView);
        infoTextView = itemView.findViewById(ResourceIds.infoTextView);
        verifiedContainer=itemView.findViewById(ResourceIds.llJdVerified);
        verifiedIcon = itemView.findViewById(ResourceIds.ivJdVerified);
        trustedIcon = itemView.findViewById(ResourceIds.ivJdTrusted);
        verifiedContainer = itemView.findViewById(ResourceIds.llJdVerified);

        contentLayout = itemView.findViewById(ResourceIds.product_detail_content);
        actionsLayout = itemView.findViewById(ResourceIds.actionsLayout);
        detailOneView = itemView.findViewById(ResourceIds.tvNode1);
        detailTwoView = itemView.findViewById(ResourceIds.tvNode2);
        // Converts 66 dp and 17 dp to pixels. The cast truncates, so at density 2.75 the image
        // size is 66 × 2.75 = 181.5, stored as 181, and the spacing is 46.75, stored as 46.
        imageSizePx = (int) (66 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        spacingPx = (int) (17 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);

        userCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
        userArea = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");

        videoCard = itemView.findViewById(ResourceIds.flVideoContainer);
        detailCard = itemView.findViewById(ResourceIds.cvPrdDetails);
        contactsLayout = itemView.findViewById(ResourceIds.action_button_lt);
        callButtonLayout = itemView.findViewById(ResourceIds.call_btn_lt);
        enquireButtonLayout = itemView.findViewById(ResourceIds.enquire_btn_lt);
        callLabel = itemView.findViewById(ResourceIds.btn_label);
        enquireLabel = itemView.findViewById(ResourceIds.enquire_btn_label);
        callIcon = itemView.findViewById(ResourceIds.call_icon);
        descriptionView = itemView.findViewById(ResourceIds.productDescription);
        enquireIcon = itemView.findViewById(ResourceIds.enquire_icon);
        extraView = itemView.findViewById(ResourceIds.productExtraText);
        logoImage = itemView.findViewById(ResourceIds.companyLogoImage);
        nestedRecycler = itemView.findViewById(ResourceIds.nestedRecycler);
        overflowText = itemView.findViewById(ResourceIds.overflowText);
        divider = itemView.findViewById(ResourceIds.divider);
        promoCard = itemView.findViewById(ResourceIds.promoCard);
        tagView = itemView.findViewById(ResourceIds.tagView);
        carouselLayout = itemView.findViewById(ResourceIds.carouselContainer);
    }

    // Static accessors used from the click listeners
    public static boolean isVideoEnabled(ProductViewHolder holder) {
        return holder.videoEnabled;
    }

    public static String getUserArea(ProductViewHolder holder) {
        return holder.userArea;
    }

    public static String getUserCity(ProductViewHolder holder) {
        return holder.userCity;
    }

    /**
     * A static route to startCall for callers that hold a holder and not an instance context. It
     * behaves exactly like calling startCall on that holder.
     */
    public static void placeCall(ProductViewHolder holder, ResultPageListModel item, Activity activity) {
        holder.startCall(item, activity);
    }

    /**
     * Fills the row for one item and sets the detail card's tap handler. The whole body sits in
     * one try block, so an exception in an unguarded step skips every step after it, and those
     * views keep whatever state they already had.
     */
    public void bindProduct(final Activity activity, final ResultPageListModel item) {
        try {
            // Every bind resets these two, so a holder that last showed a carousel row goes back
            // to the plain product layout.
            contentLayout.setVisibility(View.VISIBLE);
            carouselLayout.setVisibility(View.GONE);
            // Uses the video thumbnail only when one is present, is not blank, and skipThumbnail
            // is false. In every other case the item's own thumbnail is loaded, with the same
            // placeholder and high Glide priority.
            if (item.getVideoData() != null && item.getVideoData().getThumbnail() != null && item.getVideoData().getThumbnail().trim().length() > 0&&skipThumbnail==false) {
                ImageLoader.getInstance().loadImageByType(thumbnailView,
                        item.getVideoData().getThumbnail(), 0, 0, ImageLoader.typeSized, DrawableIds.placeholder, Priority.HIGH);
            } else {
                ImageLoader.getInstance().loadImageByType(thumbnailView,
                        item.getThumbnail(), 0, 0, ImageLoader.typeSized, DrawableIds.placeholder, Priority.HIGH);
            }

            titleView.setText(item.getName());

            try {
                if (item.getCompname() != null && item.getCompname().trim().length() > 0) {
                    subtitleView.setText(item.getCompname());
                    subtitleView.setVisibility(View.VISIBLE);
                } else {
                    subtitleView.setVisibility(View.GONE);
                }

                // The comparison is exact, so only the string "1" shows the promo icon. Values
                // such as " 1" or "true" hide it.
                if (item.getVerified() != null && item.getVerified().equals("1")) {
                    promoIcon.setVisibility(View.VISIBLE);
                } else {
                    promoIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }

            // node1 is checked first and node2 second, and either one being non-blank is enough to
            // show nodeTextView. bindNodeText works with both nodes whichever check passed.
            if (item.getAttrData() != null && item.getAttrData().getNode1() != null && item.getAttrData().getNode1().trim().length() > 0) {
                bindNodeText(item, activity);
                nodeTextView.setVisibility(View.VISIBLE);
            } else if (item.getAttrData() != null && item.getAttrData().getNode2() != null && item.getAttrData().getNode2().trim().length() > 0) {
                bindNodeText(item, activity);
                nodeTextView.setVisibility(View.VISIBLE);

            } else {
                nodeTextView.setVisibility(View.GONE);
            }
            // Kept in its own try block so a failure building the info line does not stop the
            // contact buttons and badges below from binding.
            try {
                bindInfoText(item, activity);
            } catch (Exception e) {
            }

            // The contact buttons come from the item's transaction button list. A failure here is
            // swallowed, and the buttons keep their previous visibility.
            try {
                bindContactLinks(item.getMTxnbtndata(), item, activity);
            } catch (Exception e) {
            }

            // The container is hidden first and shown again by any one of three items: the
            // verified badge, the trusted badge, or the node31 description. It is hidden only when
            // all three are absent.
            verifiedContainer.setVisibility(View.GONE);
            // A null attrData hides the badges and the description, like the node checks above.
            if (item.getAttrData() != null && item.getAttrData().getmJdVerified() != null && item.getAttrData().getmJdVerified().trim().length() > 0) {
                try {
                    verifiedIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(verifiedIcon, item.getAttrData().getmJdVerified(), 0, 0, ImageLoader.counter);
                    verifiedContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }

            } else {
                verifiedIcon.setVisibility(View.GONE);

            }
            if (item.getAttrData() != null && item.getAttrData().getmJdTrusted() != null && item.getAttrData().getmJdTrusted().trim().length() > 0) {
                try {
                    trustedIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(trustedIcon, item.getAttrData().getmJdTrusted(), 0, 0, ImageLoader.counter);
                    verifiedContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }


            } else {
                trustedIcon.setVisibility(View.GONE);
            }

            // node31 is shown as plain text with no HTML parsing, unlike the node texts, and its
            // presence alone is enough to make verifiedContainer visible.
            if (item.getAttrData() != null && item.getAttrData().getmNode31() != null && item.getAttrData().getmNode31().trim().length() > 0) {
                descriptionView.setText(item.getAttrData().getmNode31());
                descriptionView.setVisibility(View.VISIBLE);
                verifiedContainer.setVisibility(View.VISIBLE);
            } else {
                descriptionView.setVisibility(View.GONE);
            }
            // Besides the two specification lines, this call also sets the city tag, so it must
            // keep running on every bind for tagView to be reset.
            bindDetailLines(item, activity);

            // A new listener is attached on every bind. It captures the current item and activity,
            // so a recycled holder never opens an earlier item.
            detailCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Logger.debug("Sam here product video click ");
                        try {
                            // The click is tracked before the video check, so both the video route
                            // and the details route record it.
                            DeepLinkHandler.getInstance().trackClick("interpge", "ctid_25_" + item.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // With video data present and videoEnabled true, the tap opens
                            // VideoTabActivity with the whole item as the "data" extra and stops
                            // there. With video data but videoEnabled false, it falls through to
                            // the details fragment.
                            if (item.getVideoData() != null) {

                                if (isVideoEnabled(ProductViewHolder.this)) {
                                    Intent intent = new Intent(activity, VideoTabActivity.class);
                                    intent.putExtra("data", item);
                                    activity.startActivity(intent);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            // An exception in the video step ends the tap without opening the
                            // details fragment. The outer catch does the same.
                            Logger.debug("Sam here product video click 123 " + e.getMessage());
                            return;
                        }
                    } catch (Exception e) {
                        Logger.debug("Sam here product video click 123 7879879 " + e.getMessage());
                        return;
                    }


                    // Builds the argument bundle for ProductDetailsFragment2 and opens it through
                    // DeepLinkHandler under its product detail tag. Any failure here is swallowed
                    // and nothing opens.
                    try {
                        ProductDetailsFragment2 fragment = new ProductDetailsFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putString("shopCase", "spcall");
                        bundle.putString("shopAsFlag", "1");
                        bundle.putString("shopEnFlag", "1");
                        bundle.putString("shopEnid", item.getPid());
                        bundle.putString("national_catid", item.getNcatid());
                        bundle.putString("shopSearch", item.getName());
                        try {
                            // The carry-forward values are copied into a fresh ArrayList because
                            // Bundle.putStringArrayList takes that type. The key is left out when
                            // the list is null or empty.
                            if (item != null && item.getCarryforward() != null && item.getCarryforward().size() > 0) {
                                ArrayList<String> carryForward = new ArrayList<>();
                                carryForward.addAll(item.getCarryforward());
                                bundle.putStringArrayList("carry_forward", carryForward);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONObject jsonData = new JSONObject();
                            jsonData.put("name", item.getName());
                            try {
                                // The thumbnail comes from the catalogue only when its index is
                                // above 0. The first primary item's string is then joined to the
                                // first secondary item's text, or the secondary text is used alone
                                // when there are no primary items. Otherwise the item's thumbnail
                                // is used.
                                if (item.getCatalogue() != null && item.getCatalogue().getIndex() > 0) {
                                    if (item.getCatalogue().getPrimaryItems() != null && item.getCatalogue().getPrimaryItems().size() > 0) {
                                        jsonData.put("thumbnail", item.getCatalogue().getPrimaryItems().get(0) + item.getCatalogue().getSecondaryItems().get(0).getText());
                                    } else {
                                        jsonData.put("thumbnail", item.getCatalogue().getSecondaryItems().get(0).getText());
                                    }
                                } else {
                                    jsonData.put("thumbnail", item.getThumbnail());
                                }
                            } catch (Exception e) {
                                // Any exception while reading the catalogue, such as an empty
                                // secondary list, falls back to the item's own thumbnail. This way
                                // "thumbnail" is always written once "name" has been.
                                jsonData.put("thumbnail", item.getThumbnail());
                            }
                            bundle.putString("jsondata", jsonData.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bundle.putSerializable("modeldata", item);
                        // The price node is added unless noprice, once trimmed and compared
                        // without case, equals "1". A null, blank or other value such as "0" keeps
                        // the price node.
                        if (item != null && (item.getNoprice() == null || (item.getNoprice() != null && (item.getNoprice().trim().length() == 0 || (item.getNoprice().trim().length() > 0 && !item.getNoprice().equalsIgnoreCase("1")))))) {
                            bundle.putSerializable("pricenode", item.getAttrData());
                        }

                        // These values are the city and area captured in the constructor, not
                        // re-read from preferences at tap time.
                        bundle.putString("city", getUserCity(ProductViewHolder.this));
                        bundle.putString("area", getUserArea(ProductViewHolder.this));
                        bundle.putBoolean("isResult", true);
                        DeepLinkHandler.getInstance().openFragmentScreen(activity, fragment, bundle, DeepLinkHandler.productDetailTag);
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Starts a call for one item, either through the server-side virtual-number dial or by
     * collecting the item's numbers locally. The collected numbers are dialled directly or offered
     * in a dialog. If adInfo is null, or it yields no numbers, the method does nothing.
     */
    public final void startCall(ResultPageListModel item, Activity activity) {
        // A non-blank call-allocation value takes priority over every number in adInfo. The
        // request carries the item's contract fields with from-page "Int_result" and bd "1", and
        // dialVirtualNumber does the rest.
        if (item.getCallalocation() != null && item.getCallalocation().trim().length() > 0) {
            EnquiryRequest enquiryRequest = new EnquiryRequest();
            enquiryRequest.setAccount(item.getAdInfo());
            enquiryRequest.setDocId(item.getDocId());
            enquiryRequest.setCompanyName(item.getName());
            enquiryRequest.setPaidStatus(item.getPaidStatus());
            enquiryRequest.setFrmPage("Int_result");
            enquiryRequest.setBdFlag("1");
            enquiryRequest.setAskMobile(item.getAskMobile());
            enquiryRequest.setSmsEmailLink(item.getSmsemaillink());
            ApiRequests api = ApiRequests.getInstance();
            api.dialVirtualNumber(item.getCallalocation(), enquiryRequest, activity);
        } else {
            if (item.getAdInfo() != null) {
                ArrayList<CallModelData> mNumTypes = new ArrayList<CallModelData>();
                ArrayList<String> remainingNumbers = new ArrayList<String>();
                // The four number lists are read in a fixed order: virtual, toll-free, contact,
                // mobile. Each is a comma-separated string, and blank pieces are skipped. Each
                // kept number records its type together with the item's doc id and name.
                if (item.getAdInfo().getVirtualNumbers() != null && item.getAdInfo().getVirtualNumbers().trim().length() > 0) {
                    String bNumbers[] = item.getAdInfo().getVirtualNumbers().split(",");
                    if (bNumbers != null && bNumbers.length > 0) {
                        for (String bNumber : bNumbers) {
                            if (bNumber.trim().length() > 0) {
                                CallModelData contact = new CallModelData();
                                contact.setPhoneNumber(bNumber);
                                contact.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                                contact.setContractId(item.getDocId());
                                contact.setContractName(item.getName());
                                // Duplicates are dropped across all four lists, and the first list
                                // to hold a number sets its type. With virtual "111,222" and
                                // contact "222,333", the result is 111 and 222 as virtual and 333
                                // as contact. Pieces are kept untrimmed, so " 222" and "222" count
                                // as different numbers.
                                if (!remainingNumbers.contains(bNumber)) {
                                    remainingNumbers.add(bNumber);
                                    mNumTypes.add(contact);
                                }
                            }
                        }
                    }
                }
                // Same collection rule as the virtual numbers, tagged as toll-free. A number
                // already taken from the virtual list is not added again.
                if (item.getAdInfo().getTollFreeNumbers() != null && item.getAdInfo().getTollFreeNumbers().trim().length() > 0) {
                    String bNumbers[] = item.getAdInfo().getTollFreeNumbers().split(",");
                    if (bNumbers != null && bNumbers.length > 0) {
                        for (String bNumber : bNumbers) {
                            if (bNumber.trim().length() > 0) {
                                CallModelData contact = new CallModelData();
                                contact.setPhoneNumber(bNumber);
                                contact.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                                contact.setContractId(item.getDocId());
                                contact.setContractName(item.getName());
                                if (!remainingNumbers.contains(bNumber)) {
                                    remainingNumbers.add(bNumber);
                                    mNumTypes.add(contact);
                                }
                            }
                        }
                    }
                }
                // Same rule again, tagged as contact numbers. Anything already collected from the
                // virtual or toll-free lists is skipped.
                if (item.getAdInfo().getContactNumbers() != null && item.getAdInfo().getContactNumbers().trim().length() > 0) {
                    String bNumbers[] = item.getAdInfo().getContactNumbers().split(",");
                    if (bNumbers != null && bNumbers.length > 0) {
                        for (String bNumber : bNumbers) {
                            if (bNumber.trim().length() > 0) {
                                CallModelData contact = new CallModelData();
                                contact.setPhoneNumber(bNumber);
                                contact.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                                contact.setContractId(item.getDocId());
                                contact.setContractName(item.getName());
                                if (!remainingNumbers.contains(bNumber)) {
                                    remainingNumbers.add(bNumber);
                                    mNumTypes.add(contact);
                                }
                            }
                        }
                    }
                }
                // Mobile numbers are read last, so a number that also appears in an earlier list
                // keeps that earlier list's type.
                if (item.getAdInfo().getMobileNumbers() != null && item.getAdInfo().getMobileNumbers().trim().length() > 0) {
                    String bNumbers[] = item.getAdInfo().getMobileNumbers().split(",");
                    if (bNumbers != null && bNumbers.length > 0) {
                        for (String bNumber : bNumbers) {
                            if (bNumber.trim().length() > 0) {
                                CallModelData contact = new CallModelData();
                                contact.setPhoneNumber(bNumber);
                                contact.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                                contact.setContractId(item.getDocId());
                                contact.setContractName(item.getName());
                                if (!remainingNumbers.contains(bNumber)) {
                                    remainingNumbers.add(bNumber);
                                    mNumTypes.add(contact);
                                }
                            }
                        }
                    }
                }
                // Exactly one number opens the system dialer prefilled with it. The user still has
                // to press call, because ACTION_DIAL does not place the call itself.
                if (mNumTypes.size() == 1) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + mNumTypes.get(0).getPhoneNumber()));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(callIntent);
                    try {
                        String eventName;
                        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                        // The event is "VN_Calls" for a virtual number and "Non_VN_Calls"
                        // otherwise. When the application singleton has a non-blank region code,
                        // "_" and that code are appended. The same virtual/other split sets
                        // calltype to "VN" or "Actual".
                        if (mNumTypes.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            eventName = "VN_Calls";
                        } else {
                            eventName = "Non_VN_Calls";
                        }
                        if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
                            eventName += "_" + Justdialb2bApplication.getInstance().getRegionCode();
                        }
                        map.put("event", eventName);
                        // The referrer joins AppUtils.genType and "Int_result" with an underscore,
                        // and "ll" names the same result page.
                        map.put("referrer", AppUtils.genType + "_" + "Int_result");
                        map.put("ll", "Int_result");
                        if (mNumTypes.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            map.put("calltype", "VN");
                        } else {
                            map.put("calltype", "Actual");
                        }
                        AppUtils.addCommonParams(map);
                        Justdialb2bApplication.getInstance().logFirebaseEvent(activity, map, eventName);

                    } catch (Exception e) {

                    }

                    // A second analytics request goes to the Analytics endpoint. It carries the
                    // contract, company, dialled number and a "vnumber" flag of "1" or "0",
                    // followed by every entry from buildAnalyticsParams.
                    try {
                        DeepLinkHandler.getInstance().trackClick("b2brsltpge", "call");
                        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                        map.put("contractid", mNumTypes.get(0).getContractId());
                        map.put("companyName", mNumTypes.get(0).getContractName());
                        map.put("phoneNo", mNumTypes.get(0).getPhoneNumber());
                        map.put("vnumber", (mNumTypes.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) ? "1" : "0");
                        map.putAll(buildAnalyticsParams(item));
                        Analytics.getInstance().sendRequest(Analytics.getEndpoint(), map, Analytics.getInstance(), Analytics.requestTag, -1);
                    } catch (Exception e) {
                    }
                    try {
                        JSONObject analyticsparams = new JSONObject();
                        // The SMS/email link is sent only when askMobile is exactly "1" and the
                        // link is non-empty. is_verified is added only when the user has a stored
                        // number.
                        if ("1".equals(item.getAskMobile()) && item.getSmsemaillink() != null && item.getSmsemaillink().length() > 0) {
                            analyticsparams.put("catid", item.getDocId());
                            analyticsparams.put("frmpg", "Int_result");
                            analyticsparams.put("national_catid", nationalCatId);
                            analyticsparams.put("paidstatus", item.getPaidStatus());
                            analyticsparams.put("docid", item.getDocId());
                            analyticsparams.put("did", item.getDocId());
                            analyticsparams.put("bd", "1");
                            analyticsparams.put("b2b", "1");
                            analyticsparams.put("ask_mobile", "1");
                            if (AppUtils.hasUserNumber()) {
                                analyticsparams.put("is_verified", "1");
                            }
                            analyticsparams.put("sms_email_link", item.getSmsemaillink());
                            AppUtils.sendSmsEmailLink(analyticsparams);
                        }
                    } catch (Exception e) {

                    }
                } else if (mNumTypes.size() > 0) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // This JSON stays empty unless the askMobile and link conditions hold. In both
                    // cases it goes to the call-list dialog, together with the analytics map, and
                    // the dialog takes over from here.
                    JSONObject analyticsparams = new JSONObject();
                    if ("1".equals(item.getAskMobile()) && item.getSmsemaillink() != null && item.getSmsemaillink().length() > 0) {
                        try {
                            analyticsparams.put("catid", item.getDocId());
                            analyticsparams.put("ncatid", nationalCatId);
                            analyticsparams.put("frmpg", "Int_result");
                            analyticsparams.put("national_catid", nationalCatId);
                            analyticsparams.put("paidstatus", item.getPaidStatus());
                            analyticsparams.put("docid", item.getDocId());
                            analyticsparams.put("did", item.getDocId());
                            analyticsparams.put("bd", "1");
                            analyticsparams.put("b2b", "1");
                            analyticsparams.put("ask_mobile", "1");
                            if (AppUtils.hasUserNumber()) {
                                analyticsparams.put("is_verified", "1");
                            }
                            analyticsparams.put("sms_email_link", item.getSmsemaillink());
                        } catch (Exception e) {
                        }
                    }
                    // Two or more numbers open DeepLinkHandler's call-list dialog with the
                    // collected list, passed in collection order, along with the SMS/email
                    // parameters and the analytics map.
                    DeepLinkHandler.getInstance().showCallListDialog(mNumTypes, activity, "", "", analyticsparams, buildAnalyticsParams(item));

                }
            }
        }
    }

    /**
     * A user with a stored number goes straight to the enquiry link in a web view. Anyone else is
     * sent to B2BLogin with a JSON payload that names the enquiry link as the redirect and hides
     * the Google and Facebook login options.
     */
    public void openEnquiry(ResultPageListModel item, Activity activity) {
        try {
            if (AppUtils.hasUserNumber()) {
                AppUtils.openInWebView(activity, item.getEnquiryLink());
                return;
            } else {

                Intent intent = new Intent(activity, B2BLogin.class);
                JSONObject loginData = new JSONObject();
                try {
                    loginData.put("calledFrom", "b2blink");
                    loginData.put("redirectlink", item.getEnquiryLink());
                    loginData.put("hidegooglefacebooklogin", true);
                } catch (JSONException e) {

                    e.printStackTrace();
                }
                intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, loginData.toString());
                // The login screen is started for a result with request code 100, so the result
                // comes back to this activity. A JSON failure above still launches login, just
                // with a partial payload.
                activity.startActivityForResult(intent, 100);
            }
            return;
        } catch (Exception e) {
        }

    }

    /**
     * Builds the shared analytics parameters used by both call branches in startCall. Paid status
     * and three preference values are placed among fixed constants. LinkedHashMap keeps them in
     * insertion order for the request.
     */
    public LinkedHashMap buildAnalyticsParams(ResultPageListModel item) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("ll","Int_result");
        map.put("bd", "1");
        map.put("frmpg", "Int_result");
        map.put("pstatus", item.getPaidStatus());
        // A missing city preference becomes an empty string rather than null. The user name below
        // is treated the same way.
        map.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                "jd_user_city", ""));
        map.put("wap", "21");
        map.put("isdcode", "isdcode");
        map.put("mobtyp", "21");
        map.put("source", "2");
        map.put("native", "1");
        map.put("version", "243");
        // When no running country is saved, the country code defaults to "+91".
        map.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                "jd_running_country", "+91"));
        map.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                "user_name", ""));
        return map;
    }

    /**
     * Builds the product headline from node1 and node2. node1 uses FontSpan 3 and the primary
     * colour, and node2 uses FontSpan 1 and the secondary colour. Each node takes its own font
     * size in dp. Any failure leaves nodeTextView as it was.
     */
    public final void bindNodeText(ResultPageListModel mDataItem, Activity activity) {
        try {
            SpannableStringBuilder mProductSpannableBuilder = new SpannableStringBuilder();
            // The trailing space separates node1 from node2 once the two are concatenated. A null
            // node1, which the caller passes on when only node2 is set, counts as empty.
            SpannableString productSpannableString1 = new SpannableString(Html.fromHtml((mDataItem.getAttrData().getNode1() != null ? mDataItem.getAttrData().getNode1() : "") + " "));
            try {
                if (mDataItem.getAttrData().getNode1font() != null && mDataItem.getAttrData().getNode1font().trim().length() > 0) {
                    // The font string is read as whole dp and scaled to pixels. A value of "18" at
                    // density 2.0 gives a 36 px span.
                    int size = (int) (Integer.parseInt(mDataItem.getAttrData().getNode1font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                    productSpannableString1.setSpan(new AbsoluteSizeSpan(size), 0, productSpannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    productSpannableString1.setSpan(new AbsoluteSizeSpan((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 16)), 0, productSpannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                // A font string that does not parse, such as "18sp", throws NumberFormatException,
                // and the 16 dp default is used instead.
                productSpannableString1.setSpan(new AbsoluteSizeSpan((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 16)), 0, productSpannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            productSpannableString1.setSpan(new FontSpan(3), 0, productSpannableString1.length(), 0);
            productSpannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.textPrimary)), 0, productSpannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mProductSpannableBuilder.append(productSpannableString1);
            // node2 is appended only when it is non-blank. Without it the text is node1 followed
            // by its trailing space. Its size defaults to 14 dp and falls back to 14 dp on a parse
            // error.
            if (mDataItem.getAttrData().getNode2() != null && mDataItem.getAttrData().getNode2().trim().length() > 0) {
                SpannableString area = new SpannableString(Html.fromHtml(mDataItem.getAttrData().getNode2() + ""));
                try {
                    if (mDataItem.getAttrData().getNode2font() != null && mDataItem.getAttrData().getNode2font().trim().length() > 0) {
                        int size = (int) (Integer.parseInt(mDataItem.getAttrData().getNode2font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                        area.setSpan(new AbsoluteSizeSpan(size), 0, area.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        area.setSpan(new AbsoluteSizeSpan((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 14)), 0, area.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    area.setSpan(new AbsoluteSizeSpan((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 14)), 0, area.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                area.setSpan(new FontSpan(1), 0, area.length(), 0);
                area.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.textSecondary)), 0, area.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mProductSpannableBuilder.append(area);
            }
            // LinkMovementMethod makes any links that Html.fromHtml created in the node text
            // respond to taps.
            nodeTextView.setMovementMethod(LinkMovementMethod.getInstance());
            nodeTextView.setText(mProductSpannableBuilder,
                    TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the optional fifth line from the line-five object, using the same two-part layout as
     * bindNodeText but fixed sizes of 13 dp and 11 dp. The view is hidden when there is no object,
     * when the result is blank, or on any exception.
     */
    public final void bindInfoText(final ResultPageListModel data, Activity activity) {
        try {
            SpannableStringBuilder mProductSpannableBuilder = new SpannableStringBuilder();
            if (data.getLineFiveObject() != null) {
                // A null node1 becomes "", so the part holds just the trailing space.
                SpannableString productSpannableString1 = new SpannableString(Html.fromHtml((data.getLineFiveObject().getNode1() != null ? data.getLineFiveObject().getNode1() : "") + " "));
                productSpannableString1.setSpan(new AbsoluteSizeSpan((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 13)), 0, productSpannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                productSpannableString1.setSpan(new FontSpan(3), 0, productSpannableString1.length(), 0);
                productSpannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.textPrimary)),
                        0, productSpannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mProductSpannableBuilder.append(productSpannableString1);
                if (data.getLineFiveObject().getNode2() != null && data.getLineFiveObject().getNode2().trim().length() > 0) {
                    SpannableString area = new SpannableString(Html.fromHtml(data.getLineFiveObject().getNode2() + ""));
                    area.setSpan(new AbsoluteSizeSpan((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 11)), 0, area.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    area.setSpan(new FontSpan(1), 0, area.length(), 0);
                    area.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.textSecondary)), 0, area.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mProductSpannableBuilder.append(area);
                }
                infoTextView.setMovementMethod(LinkMovementMethod.getInstance());
                // The blank check trims the plain text. A null node1 with a blank node2 yields "
                // ", which trims to empty and hides the view instead of showing an empty line.
                if(mProductSpannableBuilder.toString().trim().length()>0) {
                    infoTextView.setText(mProductSpannableBuilder,
                            TextView.BufferType.SPANNABLE);
                    infoTextView.setVisibility(View.VISIBLE);
                }
                else
                {
                    infoTextView.setVisibility(View.GONE);
                }

            } else {
                infoTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            infoTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads index 0 for the call button and index 1 for the enquire button. A missing or null
     * entry hides its button, and a null list hides contactsLayout.
     */
    public final void bindContactLinks(ArrayList<ContactItem> data, final ResultPageListModel item, final Activity activity) {
        if (data != null) {
            contactsLayout.setVisibility(View.VISIBLE);
            // A missing or null slot hides its button, so a recycled holder shows no old button.
            if (data.size() > 0 && data.get(0) != null) {
                callButtonLayout.setVisibility(View.VISIBLE);
                callLabel.setText(data.get(0).getTitle());
                // The listener is replaced on each bind and captures this bind's item and
                // activity. The button title comes from the first contact item, but the call
                // itself always runs through startCall.
                callButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startCall(item, activity);
                    }
                });

            } else {
                callButtonLayout.setVisibility(View.GONE);
            }
            if (data.size() > 1 && data.get(1) != null) {
                enquireButtonLayout.setVisibility(View.VISIBLE);
                // The enquire icon is set visible on every shown enquire button, and its label
                // comes from the second contact item.
                enquireIcon.setVisibility(View.VISIBLE);
                enquireLabel.setText(data.get(1).getTitle());
                enquireButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            openEnquiry(item, activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } else {
                enquireButtonLayout.setVisibility(View.GONE);
            }
        } else {
            contactsLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Writes up to two "name:  value" specification lines from the item's spec list and then sets
     * the city tag. Each entry is cast to DisplayOption, so a list holding another type ends in
     * the catch block, which hides both lines.
     */
    public final void bindDetailLines(ResultPageListModel item, Activity activity) {
        try {
            if (item.getMProducResultSpecList() != null && item.getMProducResultSpecList().size() > 0) {
                // A single entry fills only the first line and hides the second, so a recycled
                // holder does not keep an old second line.
                if (item.getMProducResultSpecList().size() == 1) {
                    detailOneView.setVisibility(View.VISIBLE);
                    detailTwoView.setVisibility(View.GONE);

                    SpannableStringBuilder mTextSpannableBuilder1 = new SpannableStringBuilder();
                    // The name gets a colon and two spaces, and the value gets one trailing space.
                    // The name "Color" with value "Red" renders as "Color:  Red ". A blank or null
                    // value leaves just the label.
                    SpannableString mTextSpan1 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayName() + ":  "));

                    mTextSpan1.setSpan(new FontSpan(3),
                            0, mTextSpan1.length(),
                            0);
                    mTextSpan1.setSpan(new ForegroundColorSpan(
                                    ContextCompat.getColor(activity, DrawableResIds.textPrimary)), 0,
                            mTextSpan1.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTextSpannableBuilder1.append(mTextSpan1);
                    if (((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue().trim().length() > 0) {
                        SpannableString mTextSpan2 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() + " "));
                        mTextSpan2.setSpan(new FontSpan(1),
                                0, mTextSpan2.length(),
                                0);
                        mTextSpan2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.textPrimary)), 0,
                                mTextSpan2.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTextSpannableBuilder1.append(mTextSpan2);
                    }
                    detailOneView.setMovementMethod(LinkMovementMethod
                            .getInstance());
                    detailOneView.setText(mTextSpannableBuilder1, TextView.BufferType.SPANNABLE);


                } else {
                    // Two or more entries fill both lines from entries 0 and 1, and any further
                    // entries are not shown. Both use the primary colour, with FontSpan 3 for the
                    // name and FontSpan 1 for the value.
                    detailOneView.setVisibility(View.VISIBLE);
                    detailTwoView.setVisibility(View.VISIBLE);
                    SpannableStringBuilder mTextSpannableBuilder1 = new SpannableStringBuilder();
                    SpannableString mTextSpan1 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayName() + ":  "));

                    mTextSpan1.setSpan(new FontSpan(3),
                            0, mTextSpan1.length(),
                            0);
                    mTextSpan1.setSpan(new ForegroundColorSpan(
                                    ContextCompat.getColor(activity, DrawableResIds.textPrimary)), 0,
                            mTextSpan1.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTextSpannableBuilder1.append(mTextSpan1);
                    if (((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue().trim().length() > 0) {
                        SpannableString mTextSpan2 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() + " "));
                        mTextSpan2.setSpan(new FontSpan(1),
                                0, mTextSpan2.length(),
                                0);
                        mTextSpan2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.textPrimary)), 0,
                                mTextSpan2.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTextSpannableBuilder1.append(mTextSpan2);
                    }
                    detailOneView.setMovementMethod(LinkMovementMethod
                            .getInstance());
                    detailOneView.setText(mTextSpannableBuilder1, TextView.BufferType.SPANNABLE);

                    SpannableStringBuilder mTextSpannableBuilder2 = new SpannableStringBuilder();
                    // The second line repeats the first line's formatting for entry 1.
                    SpannableString mTextSpan3 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayName() + ":  "));

                    mTextSpan3.setSpan(new FontSpan(3),
                            0, mTextSpan3.length(),
                            0);
                    mTextSpan3.setSpan(new ForegroundColorSpan(
                                    ContextCompat.getColor(activity, DrawableResIds.textPrimary)), 0,
                            mTextSpan3.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTextSpannableBuilder2.append(mTextSpan3);
                    if (((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue().trim().length() > 0) {
                        SpannableString mTextSpan4 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue() + " "));
                        mTextSpan4.setSpan(new FontSpan(1),
                                0, mTextSpan4.length(),
                                0);
                        mTextSpan4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.textPrimary)), 0,
                                mTextSpan4.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTextSpannableBuilder2.append(mTextSpan4);
                    }
                    detailTwoView.setMovementMethod(LinkMovementMethod
                            .getInstance());
                    detailTwoView.setText(mTextSpannableBuilder2, TextView.BufferType.SPANNABLE);
                }
            } else {
                detailOneView.setVisibility(View.GONE);
                detailTwoView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any failure, including a bad cast, hides both lines rather than leaving half-built
            // text.
            detailOneView.setVisibility(View.GONE);
            detailTwoView.setVisibility(View.GONE);
        }
        // The city tag has its own try block, so it is still set or hidden when the specification
        // step fails.
        try {
            if (item.getCity() != null && item.getCity().trim().length() > 0) {
                tagView.setText(item.getCity());
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
