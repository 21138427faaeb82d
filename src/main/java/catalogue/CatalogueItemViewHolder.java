/*
 * Binds one catalogue search-result row to a ResultPageListModel, and wires that row's taps. The
 * constructor caches the row's views and reads the user's city and area from preferences. bindData
 * then fills the image, texts, price, tag line, badges, highlight lines and action buttons, and
 * stores values from an optional response object in fields that setupActionButtons and
 * initiateCall read later. Card and price taps go to openProductDetails, which builds a Bundle for
 * a detail fragment. Call taps go to initiateCall, which requests an allocated number, dials a
 * single number or shows a number list, and enquiry taps go to redirectToLogin. Nearly every step
 * has its own try/catch, so a failure skips only the rest of its block and leaves the views as the
 * previous bind set them.
 */
package catalogue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.DisplayOption;
import app.filter.EnquiryRequest;
import app.filter.ResultPageListModel;

import app.category.ContactItem;

import app.common.AppPrefs;
import app.common.Analytics;
import app.common.FontSpan;
import app.common.ImageLoader;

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
import com.selraren.android.catalouge.model.VerticalDataBean;
import com.selraren.android.login.B2BLogin;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView reuses each holder for many rows, so each bind has to reset what the previous row
 * set. The visibility toggles in the bind methods do this for most views. callText, bestPriceText
 * and nationalCatId, however, keep their last values whenever bindData gets a null or empty
 * response object, and setupActionButtons and initiateCall then read those older values.
 */
public class CatalogueItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    public TextView titleText, nameText, addressText, priceText, tagText;
    public LinearLayout badgeLayout, buttonsLayout;
    public AppCompatImageView iconView, verifiedIcon,arrowIcon;
    public ImageView trustedIcon;
    public ConstraintLayout cardLayout;
    public View container;
    public TextView highlightText1,highlightText2,callButtonText,enquiryButtonText,secondaryText,extraText;
    /**
     * Read once in the constructor from the "jd_user_city" and "jd_user_area" preferences, so a
     * holder that already exists does not see later changes to them. Both values are passed
     * unchanged to the detail screen in openProductDetails.
     */
    public String city;
    public String area;
    public RelativeLayout callLayout,enquiryLayout;
    /**
     * Filled from the response's "results" object in bindData. callText labels the call button
     * when direct numbers exist, bestPriceText labels the enquiry button, and nationalCatId goes
     * into the SMS/email link payload built by initiateCall. The empty-string defaults make the
     * blank checks in setupActionButtons treat the first two as absent before any response
     * arrives; nationalCatId starts as null.
     */
    public String callText="",bestPriceText="",newDesign,nationalCatId;
    /**
     * Set from outside through setModelData. When it has a non-blank name, openProductDetails
     * sends it as "modeldata" in place of the item that was bound.
     */
    public ResultPageListModel modelData;

    /**
     * Views are looked up by the ids in ResourceIds; findViewById gives null for an id the
     * inflated layout lacks. cardLayout is the only view whose null is handled explicitly, in
     * bindData; a null in any other field throws inside a bind method, and that method's catch
     * swallows the error.
     */
    public CatalogueItemViewHolder(View view) {
        super(view);
        container = view;
        thumbnail = view.findViewById(ResourceIds.thumbnailImage);
        titleText = view.findViewById(ResourceIds.titleText);
        iconView = view.findViewById(ResourceIds.iconView);
        nameText = view.findViewById(ResourceIds.nameText);
        addressText = view.findViewById(ResourceIds.addressText);
        priceText = view.findViewById(ResourceIds.priceText);
        tagText = view.findViewById(ResourceIds.tagText);
        badgeLayout = view.findViewById(ResourceIds.badgeLayout);
        verifiedIcon = view.findViewById(ResourceIds.verifiedIcon);
        trustedIcon = view.findViewById(ResourceIds.trustedIcon);
        badgeLayout = view.findViewById(ResourceIds.badgeLayout);
        cardLayout = view.findViewById(ResourceIds.cardLayout);
        highlightText1 = view.findViewById(ResourceIds.highlightText1);
        highlightText2 = view.findViewById(ResourceIds.highlightText2);
        city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
        area = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
        arrowIcon = view.findViewById(ResourceIds.arrowIcon);
        extraText = view.findViewById(ResourceIds.extraText);
        callLayout = view.findViewById(ResourceIds.callLayout);
        enquiryLayout = view.findViewById(ResourceIds.enquiryLayout);
        buttonsLayout = view.findViewById(ResourceIds.buttonsLayout);
        callButtonText = view.findViewById(ResourceIds.callButtonText);
        secondaryText = view.findViewById(ResourceIds.secondaryText);
        enquiryButtonText = view.findViewById(ResourceIds.enquiryButtonText);
    }

    public void bindData(Activity activity, ResultPageListModel item, JSONObject modelObj) {
        try {
            // optJSONObject("results") returns null when the key is missing, and the optString
            // call on that null throws a NullPointerException. The empty catch swallows it, so all
            // four fields keep the values from an earlier bind. The guard only checks that the
            // object is non-null and non-empty, not that "results" exists.
            if (modelObj!=null&&modelObj.length()>0){
                callText =modelObj.optJSONObject("results").optString("calltext","");
                bestPriceText=modelObj.optJSONObject("results").optString("bdtextdata","");
                newDesign =modelObj.optJSONObject("results").optString("newbddesign","");
                nationalCatId =modelObj.optJSONObject("results").optString("national_catid","");
            }
        }catch (Exception e){
        }
        try {
                // The placeholder drawable is handed to the loader together with the thumbnail
                // source at high priority, so the row shows something while the image loads.
                ImageLoader.getInstance().loadImageByType(thumbnail, item.getThumbnail(), 0, 0, ImageLoader.typeBasic, DrawableIds.placeholderImage, Priority.HIGH);

                nameText.setText(item.getName());

                // The check is on raw length without trim, so a whitespace-only description is
                // still shown, unlike the city check below, which trims.
                if (item.getPdescText() != null && item.getPdescText().length() > 0) {
                    addressText.setVisibility(View.VISIBLE);
                    addressText.setText(item.getPdescText());
                } else {
                    addressText.setVisibility(View.GONE);
                }

                try {
                    // Kept in its own try so a failure here does not stop the price, badges,
                    // buttons and click listener from binding.
                    if (item.getCity() != null && item.getCity().trim().length() > 0) {
                        secondaryText.setText(item.getCity());
                        secondaryText.setVisibility(View.VISIBLE);
                    } else {
                        secondaryText.setVisibility(View.GONE);
                    }
                }catch (Exception exception){
                    exception.printStackTrace();
                }

                // The price row is shown when either node1 or node2 has non-blank text. Both
                // branches call bindPrice, which picks the layout from the noprice flag, not from
                // which node matched. For example, node1 "" and node2 "500" takes the second
                // branch and still shows priceText. Visibility is set after bindPrice returns, and
                // bindPrice catches its own errors, so the row becomes visible even when span
                // building fails.
                if (item.getAttrData() != null && item.getAttrData().getNode1() != null && item.getAttrData().getNode1().trim().length() > 0) {
                    bindPrice(item,activity);
                    priceText.setVisibility(View.VISIBLE);
                }else if (item.getAttrData() != null && item.getAttrData().getNode2() != null && item.getAttrData().getNode2().trim().length() > 0) {
                    bindPrice(item,activity);
                    priceText.setVisibility(View.VISIBLE);
                }  else {
                    priceText.setVisibility(View.GONE);
                }

                // bindTags already hides tagText on its own failures; this outer catch covers
                // failures that happen before its try.
                try {
                    bindTags(item,activity);
                }catch (Exception e){}

                // Hidden first because the holder is reused. The verified icon, trusted icon and
                // extra text each show the row again, so it ends up visible when at least one of
                // the three is present.
                badgeLayout.setVisibility(View.GONE);

                // When getAttrData() returns null, the verified icon, trusted icon and extra text
                // are hidden, and the remaining steps, including the buttons, highlights and
                // click listener, still run.
                if (item.getAttrData() != null && item.getAttrData().getmJdVerified() != null && item.getAttrData().getmJdVerified().trim().length() > 0) {
                    try {
                        verifiedIcon.setVisibility(View.VISIBLE);
                        // The verified value is passed to ImageLoader as the image source. The
                        // icon is made visible before the load, but the badge row is shown only
                        // after the load call returns, so an exception from the loader leaves the
                        // icon visible and the row state unchanged.
                        ImageLoader.getInstance().loadImage(verifiedIcon, item.getAttrData().getmJdVerified(), 0, 0, ImageLoader.counter);
                        badgeLayout.setVisibility(View.VISIBLE);
                    }catch (Exception e){}
                }else {
                    verifiedIcon.setVisibility(View.GONE);
                }

                // Same rule as the verified badge: a non-blank trusted value shows the icon and
                // then the badge row, and a blank or null value hides only the icon.
                if (item.getAttrData() != null && item.getAttrData().getmJdTrusted() != null && item.getAttrData().getmJdTrusted().trim().length() > 0) {
                    try {
                        trustedIcon.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(trustedIcon, item.getAttrData().getmJdTrusted(), 0, 0, ImageLoader.counter);
                        badgeLayout.setVisibility(View.VISIBLE);
                    }catch (Exception e){}
                }else {
                    trustedIcon.setVisibility(View.GONE);
                }

                // This text is plain, not HTML-parsed like the price and tag lines, and it counts
                // as a badge for the badge row's visibility.
                if (item.getAttrData() != null && item.getAttrData().getmNode31() != null && item.getAttrData().getmNode31().trim().length() > 0) {

                    extraText.setText(item.getAttrData().getmNode31());
                    extraText.setVisibility(View.VISIBLE);
                    badgeLayout.setVisibility(View.VISIBLE);
                }else {
                    extraText.setVisibility(View.GONE);
                }

                try {
                // Button mode depends only on whether a response object was passed. Any non-null
                // object, even an empty one, selects setupActionButtons, which then works from the
                // stored texts, possibly those left by an earlier bind. A null object selects
                // setupDefaultButtons, which is driven by the item's vertical data beans.
                if (modelObj!=null){
                    setupActionButtons(item,activity);
                }else {
                    setupDefaultButtons(item.getVerticalDataBeans(),item,activity);
                }}catch (Exception e){}

                bindHighlights(item,activity);

                // The tap target is cardLayout when the layout has it, and otherwise the whole row
                // view. The listener is replaced on every bind, so it always captures the item
                // currently bound rather than one from an earlier position.
                if (cardLayout != null) {
                    cardLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleDetailsClick(CatalogueItemViewHolder.this,activity,item);
                        }
                    });
                } else {
                    container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleDetailsClick(CatalogueItemViewHolder.this,activity,item);
                        }
                    });
                }
            }catch(Exception e ){ }
    }

    /**
     * Collects tracking, identifiers, display JSON, the model object, price data and location into
     * one Bundle, then opens the detail fragment. Each optional part has its own try so that
     * losing one part still opens the screen. Only a failure outside those inner tries stops the
     * screen from opening.
     */
    public final void openProductDetails(Activity activity, ResultPageListModel item){
        try {
            // Click tracking runs first and in its own try, so a tracking error never blocks
            // navigation. The label is the fixed prefix "ctid_20_" followed by the item name.
            DeepLinkHandler.getInstance().trackClick("catalogue_home","ctid_20_"+item.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            ProductDetailsFragment2 detailFragment = new ProductDetailsFragment2();
            Bundle bundle = new Bundle();
            // The flag keys carry fixed string values on every call. Only shopEnid, national_catid
            // and shopSearch vary with the item.
            bundle.putString("shopCase", "spcall");
            bundle.putString("shopAsFlag", "1");

            bundle.putString("shopEnFlag", "1");
            bundle.putString("shopEnid", item.getPid());
            // This comes from the item's own ncatid, not from the nationalCatId field read from
            // the response in bindData.
            bundle.putString("national_catid", item.getNcatid());
            bundle.putString("shopSearch", item.getName());

            try {
                    // The carry-forward values are copied into a fresh ArrayList because
                    // putStringArrayList needs that concrete type. The key is omitted entirely
                    // when the list is null or empty.
                    if (item.getCarryforward() != null && item.getCarryforward().size() > 0) {
                        ArrayList<String> listCarryForward = new ArrayList<String>();
                        listCarryForward.addAll(item.getCarryforward());
                        bundle.putStringArrayList("carry_forward", listCarryForward);
                    }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                    // jsondata is a small JSON string holding the name and a thumbnail value. The
                    // thumbnail is chosen by the catalogue index below.
                    JSONObject jsonData = new JSONObject();
                    jsonData.put("name", item.getName());
                    try {
                        // With a catalogue index above zero, the thumbnail is the first primary
                        // item followed by the first secondary item's text when primary items
                        // exist, for example "x" and "y" give "xy". Without primary items it is
                        // the secondary text alone. A null catalogue or an index of zero or less
                        // uses the item thumbnail.
                        if (item.getCatalogue() != null && item.getCatalogue().getIndex().intValue() > 0) {
                            if (item.getCatalogue().getPrimaryItems() != null && item.getCatalogue().getPrimaryItems().size() > 0) {
                                jsonData.put("thumbnail", item.getCatalogue().getPrimaryItems().get(0) + item.getCatalogue().getSecondaryItems().get(0).getText());
                            } else {
                                jsonData.put("thumbnail", item.getCatalogue().getSecondaryItems().get(0).getText());
                            }
                        } else {
                            jsonData.put("thumbnail", item.getThumbnail());
                        }
                    } catch (Exception e) {
                        // Any failure while choosing, such as a null index or an empty secondary
                        // list, falls back to the item thumbnail, so "thumbnail" is always written
                        // once "name" is.
                        jsonData.put("thumbnail", item.getThumbnail());
                    }
                    bundle.putString("jsondata", jsonData.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The holder's own modelData wins when its name is non-blank. Otherwise the
                    // bound item is sent and isResult is set to true so the receiver can tell
                    // which model it got. The catch repeats that fallback.
                    if (modelData != null && modelData.getName() != null && modelData.getName().trim().length() > 0) {
                        bundle.putSerializable("modeldata", modelData);
                    } else {
                        bundle.putSerializable("modeldata", item);
                        bundle.putBoolean("isResult", true);
                    }
                } catch (Exception e) {
                    bundle.putSerializable("modeldata", item);
                    bundle.putBoolean("isResult", true);
                    e.printStackTrace();
                }

                // The condition reduces to: the price node is sent unless noprice equals "1"
                // ignoring case. For example, null, "" and "0" send it and "1" omits it. " 1 "
                // also sends it, because trim is used only for the length test while
                // equalsIgnoreCase compares the untrimmed value.
                if (item.getNoprice() == null || ((item.getNoprice() != null) && (item.getNoprice().trim().length() == 0 || (item.getNoprice().trim().length() > 0 && !item.getNoprice().equalsIgnoreCase("1"))))) {
                    bundle.putSerializable("pricenode", item.getAttrData());
                }
                // These are the city and area read in the constructor, not values re-read from
                // preferences at tap time.
                bundle.putString("city", city);
                bundle.putString("area", area);

            try {
                    // The tab details list is put into the Bundle directly, without the copy that
                    // is made for carry-forward.
                    if (item.getTabDetails() != null && item.getTabDetails().size() > 0) {
                        bundle.putStringArrayList("tab_details", item.getTabDetails());
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The fragment is created empty; everything it receives arrives through this Bundle,
            // and DeepLinkHandler receives the product-detail tag for the opened screen.
            DeepLinkHandler.getInstance().openFragmentScreen(activity, detailFragment, bundle, DeepLinkHandler.productDetailTag);
        }catch (Exception e){}
    }

    /**
     * Three outcomes, checked in order. A non-blank call-allocation value hands dialling to an API
     * request. Otherwise, when ad info exists, its numbers are gathered: one number opens the
     * dialer and several open a picker dialog. With neither, and with no numbers at all, the
     * method does nothing.
     */
    public final void initiateCall(ResultPageListModel item, Activity activity){
        // In this path no local number list is built. The request carries the ad info, ids, paid
        // status, the fixed page "catalog" and flag "2", and the ask-mobile and SMS/email link
        // values, so the API call can handle the follow-up.
        if (item.getCallalocation() != null && item.getCallalocation().trim().length() > 0) {
            EnquiryRequest request = new EnquiryRequest();
            request.setAccount(item.getAdInfo());
            request.setDocId(item.getDocId());
            request.setCompanyName(item.getName());
            request.setPaidStatus(item.getPaidStatus());
            request.setFrmPage("catalog");
            request.setBdFlag("2");
            request.setAskMobile(item.getAskMobile());
            request.setSmsEmailLink(item.getSmsemaillink());
            ApiRequests.getInstance().dialVirtualNumber(item.getCallalocation(), request, activity);
        } else if (item.getAdInfo() != null) {
            // listPhoneNos mirrors listPhones as plain strings and is used only for the duplicate
            // check. Sources are read in a fixed order: virtual, toll-free, contact, then mobile.
            // A number found in two sources keeps the type of the first one, for example "123" in
            // both virtual and mobile stays a virtual number.
            ArrayList<CallModelData> listPhones = new ArrayList<>();
            ArrayList<String> listPhoneNos = new ArrayList<>();
            if (item.getAdInfo().getVirtualNumbers() != null && item.getAdInfo().getVirtualNumbers().trim().length() > 0) {
                // The comma-separated string is split, and blank pieces are skipped. For example
                // "111,,222" gives "111", "" and "222", and only two entries are added. Pieces are
                // stored untrimmed, so " 222" and "222" count as different numbers.
                String[] vNumbers = item.getAdInfo().getVirtualNumbers().split(",");
                if (vNumbers != null && vNumbers.length > 0) {
                    for (String s : vNumbers) {
                        if (s.trim().length() > 0) {
                            CallModelData modelData = new CallModelData();
                            modelData.setPhoneNumber(s);
                            modelData.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                            modelData.setContractId(item.getDocId());
                            modelData.setContractName(item.getName());
                            if (!listPhoneNos.contains(s)) {
                                listPhoneNos.add(s);
                                listPhones.add(modelData);
                            }
                        }
                    }
                }
            }
            // Same split, skip and de-duplicate steps as for virtual numbers, tagged as toll-free.
            if (item.getAdInfo().getTollFreeNumbers() != null && item.getAdInfo().getTollFreeNumbers().trim().length() > 0) {
                String[] vNumbers = item.getAdInfo().getTollFreeNumbers().split(",");
                if (vNumbers != null && vNumbers.length > 0) {
                    for (String s : vNumbers) {
                        if (s.trim().length() > 0) {
                            CallModelData modelData = new CallModelData();
                            modelData.setPhoneNumber(s);
                            modelData.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                            modelData.setContractId(item.getDocId());
                            modelData.setContractName(item.getName());
                            if (!listPhoneNos.contains(s)) {
                                listPhoneNos.add(s);
                                listPhones.add(modelData);
                            }
                        }
                    }
                }
            }
            // Contact numbers follow the same steps; any already taken from virtual or toll-free
            // keep their earlier type.
            if (item.getAdInfo().getContactNumbers() != null && item.getAdInfo().getContactNumbers().trim().length() > 0) {
                String[] vNumbers = item.getAdInfo().getContactNumbers().split(",");
                if (vNumbers != null && vNumbers.length > 0) {
                    for (String s : vNumbers) {
                        if (s.trim().length() > 0) {
                            CallModelData modelData = new CallModelData();
                            modelData.setPhoneNumber(s);
                            modelData.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                            modelData.setContractId(item.getDocId());
                            modelData.setContractName(item.getName());
                            if (!listPhoneNos.contains(s)) {
                                listPhoneNos.add(s);
                                listPhones.add(modelData);
                            }
                        }
                    }
                }
            }
            // Mobile numbers come last, so they are added only when no earlier source held the
            // same exact string.
            if (item.getAdInfo().getMobileNumbers() != null && item.getAdInfo().getMobileNumbers().trim().length() > 0) {
                String[] vNumbers = item.getAdInfo().getMobileNumbers().split(",");
                if (vNumbers != null && vNumbers.length > 0) {
                    for (String s : vNumbers) {
                        if (s.trim().length() > 0) {
                            CallModelData modelData = new CallModelData();
                            modelData.setPhoneNumber(s);
                            modelData.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                            modelData.setContractId(item.getDocId());
                            modelData.setContractName(item.getName());
                            if (!listPhoneNos.contains(s)) {
                                listPhoneNos.add(s);
                                listPhones.add(modelData);
                            }
                        }
                    }
                }
            }

            // With exactly one number the dialer opens directly. ACTION_DIAL fills in the number
            // but leaves placing the call to the user. The number comes from the list, so it may
            // still carry the spaces kept by the split.
            if (listPhones.size() == 1) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + listPhones.get(0).getPhoneNumber()));
                // NEW_TASK is set on an intent that is started from an Activity, which needs no
                // new task; the flag is harmless there.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                try {
                    LinkedHashMap<String, String> extraparams = new LinkedHashMap<>();
                    // The event name depends on the number type, with the region code appended
                    // when it is non-blank. For example, a virtual number with region "XY" gives
                    // "VN_Calls_XY", and a toll-free number with no region gives "Non_VN_Calls".
                    String eventName = listPhones.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "VN_Calls" : "Non_VN_Calls";
                    if (Justdialb2bApplication.getInstance().getRegionCode() != null && (Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0)) {
                        eventName = eventName + "_" + Justdialb2bApplication.getInstance().getRegionCode();
                    }
                    extraparams.put("event", eventName);
                    extraparams.put("referrer", AppUtils.genType + "_catalog");
                    extraparams.put("ll", "catalog");
                    extraparams.put("calltype", listPhones.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "VN" : "Actual");
                    AppUtils.addCommonParams(extraparams);
                    Justdialb2bApplication.getInstance().logFirebaseEvent(activity, extraparams, eventName);
                }catch (Exception e){}
                // A second, separate analytics event is sent in its own try, so a failure in the
                // first one does not stop it.
                try {
                    DeepLinkHandler.getInstance().trackClick("catalog_home","call");
                    LinkedHashMap<String, String> extraparams = new LinkedHashMap<>();
                    extraparams.put("pstatus", item.getPaidStatus());
                    extraparams.put("contractid", listPhones.get(0).getContractId());
                    extraparams.put("companyName", listPhones.get(0).getContractName());
                    extraparams.put("phoneNo", listPhones.get(0).getPhoneNumber());
                    extraparams.put("vnumber", (listPhones.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) ? "1" : "0");
                    // Tracking params are merged last, so for a shared key such as "pstatus" the
                    // map's value replaces the one set above. Both come from the item's paid
                    // status, so the value stays the same.
                    extraparams.putAll(buildTrackingParams(item));
                    Analytics.getInstance().logEvent(Analytics.getEventName(), extraparams, Analytics.getInstance(), Analytics.eventCategory, -1);
                }catch (Exception e){}
                // The SMS/email link request is sent only when askMobile is exactly "1" and the
                // link is non-empty. Errors while building or sending it are swallowed, so they
                // never affect the dial that has already started.
                if ("1".equals(item.getAskMobile()) && item.getSmsemaillink() != null && (item.getSmsemaillink().length() > 0)) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("frmpg", "catalog");
                        object.put("catid", item.getDocId());
                        object.put("national_catid", nationalCatId);
                        object.put("paidstatus", item.getPaidStatus());
                        object.put("docid", item.getDocId());
                        object.put("did", item.getDocId());
                        object.put("frmpg", "catalog");
                        object.put("bd", "2");
                        object.put("b2b", "1");
                        object.put("ask_mobile", "1");
                        // "is_verified" is added only when a user number is stored; otherwise the
                        // key is absent rather than "0".
                        if (AppUtils.hasUserNumber()) {
                            object.put("is_verified", "1");
                        }
                        object.put("sms_email_link", item.getSmsemaillink());
                        AppUtils.sendSmsEmailLink(object);
                    } catch (Exception e) {
                    }
                }
            } else if (listPhones.size() > 0) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                JSONObject object = new JSONObject();
                // Unlike the single-number payload, this one also carries "ncatid". The object
                // stays empty when the ask-mobile conditions fail, and it is still passed to the
                // dialog.
                if ("1".equals(item.getAskMobile()) && item.getSmsemaillink() != null && (item.getSmsemaillink().length() > 0)) {
                    try {
                        object.put("frmpg", "catalog");
                        object.put("catid", item.getDocId());
                        object.put("ncatid", nationalCatId);
                        object.put("national_catid", nationalCatId);
                        object.put("paidstatus", item.getPaidStatus());
                        object.put("docid", item.getDocId());
                        object.put("did", item.getDocId());
                        object.put("frmpg", "catalog");
                        object.put("bd", "2");
                        object.put("b2b", "1");
                        object.put("ask_mobile", "1");
                        if (AppUtils.hasUserNumber()) {
                            object.put("is_verified", "1");
                        }
                        object.put("sms_email_link", item.getSmsemaillink());

                    } catch (Exception e) {
                    }
                }
                // The dialog gets the whole de-duplicated list, the optional link payload and
                // tracking params built fresh from the item. The two empty strings are passed as
                // given.
                DeepLinkHandler.getInstance().showCallListDialog(listPhones, activity, "", "", object,buildTrackingParams(item));
            }
        }
    }

    // Shows the call and enquiry buttons depending on the call flag, the available numbers and the texts from the response.
    public final void setupActionButtons(ResultPageListModel item, Activity activity){
        try {
            // Both buttons are hidden first so that each branch below shows only what it needs. A
            // branch that shows neither leaves them hidden.
            callLayout.setVisibility(View.GONE);
            enquiryLayout.setVisibility(View.GONE);
            // The flag must equal "1" exactly, case-sensitively and untrimmed, so " 1" or "01"
            // take the branch for items without a call flag.
            if (item.getCallFlag() != null && item.getCallFlag().equals("1")) {
                if (item.getAdInfo() != null) {
                    // Virtual numbers are not part of this test, so ad info that holds only
                    // virtual numbers still takes this "no direct numbers" branch. A null
                    // toll-free, mobile or contact field counts as empty.
                    if ((item.getAdInfo().getTollFreeNumbers() == null || item.getAdInfo().getTollFreeNumbers().trim().length() <= 0) && (item.getAdInfo().getMobileNumbers() == null || item.getAdInfo().getMobileNumbers().trim().length() <= 0)
                            && (item.getAdInfo().getContactNumbers() == null || item.getAdInfo().getContactNumbers().trim().length() <= 0)) {
                        // Ad info with no toll-free, mobile or contact numbers comes here. Labels
                        // then come from the first vertical data bean and from bestPriceText
                        // instead of callText.
                        if (item.getVerticalDataList() != null && item.getVerticalDataList().size() > 0) {
                            if (bestPriceText != null && bestPriceText.trim().length() > 0) {
                                // With best-price text present, the call button is labelled with
                                // the first vertical bean's button text and the enquiry button
                                // with bestPriceText. The call tap still goes to initiateCall,
                                // which can dial any virtual numbers.
                                callButtonText.setText(((VerticalDataBean) item.getVerticalDataList().get(0)).getButton_text());
                                enquiryButtonText.setText(bestPriceText);
                                buttonsLayout.setVisibility(View.VISIBLE);
                                callLayout.setVisibility(View.VISIBLE);
                                enquiryLayout.setVisibility(View.VISIBLE);
                                enquiryLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            redirectToLogin(item, activity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                callLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            handleCallClick(CatalogueItemViewHolder.this, item, activity);
                                        } catch (Exception e) {}
                                    }
                                });
                            } else {
                                enquiryButtonText.setText(((VerticalDataBean) item.getVerticalDataList().get(0)).getButton_text());
                                buttonsLayout.setVisibility(View.VISIBLE);
                                callLayout.setVisibility(View.GONE);
                                enquiryLayout.setVisibility(View.VISIBLE);
                                enquiryLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            redirectToLogin(item, activity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } else {
                            // With no vertical data, the enquiry button is shown only when
                            // best-price text exists. Otherwise both inner layouts stay hidden
                            // from the reset, and buttonsLayout keeps whatever visibility it had
                            // before.
                            if (bestPriceText != null && bestPriceText.trim().length() > 0) {
                                enquiryButtonText.setText(bestPriceText);
                                buttonsLayout.setVisibility(View.VISIBLE);
                                callLayout.setVisibility(View.GONE);
                                enquiryLayout.setVisibility(View.VISIBLE);
                                enquiryLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            redirectToLogin(item, activity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        // Direct numbers exist, so the call button is always shown here, and its
                        // listener is attached after the enquiry choice below.
                        callLayout.setVisibility(View.VISIBLE);
                        // A blank callText leaves the call label as it was, which may be the text
                        // of an earlier row.
                        if (callText != null && callText.trim().length() > 0) {
                            callButtonText.setText(callText);
                        }
                        // The enquiry label prefers the first vertical bean's button text, then
                        // bestPriceText. With neither, the enquiry button is hidden.
                        if (item.getVerticalDataList() != null && item.getVerticalDataList().size() > 0) {
                            enquiryButtonText.setText(((VerticalDataBean) item.getVerticalDataList().get(0)).getButton_text());
                            buttonsLayout.setVisibility(View.VISIBLE);
                            callLayout.setVisibility(View.VISIBLE);
                            enquiryLayout.setVisibility(View.VISIBLE);
                            enquiryLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        redirectToLogin(item, activity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            if (bestPriceText != null && bestPriceText.trim().length() > 0) {
                                enquiryButtonText.setText(bestPriceText);
                                buttonsLayout.setVisibility(View.VISIBLE);
                                callLayout.setVisibility(View.VISIBLE);
                                enquiryLayout.setVisibility(View.VISIBLE);
                                enquiryLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            redirectToLogin(item, activity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // Only the call button remains, and the enquiry listener is
                                // cleared so a hidden layout keeps no handler from an earlier row.
                                buttonsLayout.setVisibility(View.VISIBLE);
                                callLayout.setVisibility(View.VISIBLE);
                                enquiryLayout.setVisibility(View.GONE);
                                enquiryLayout.setOnClickListener(null);
                            }
                        }
                        // Set after every sub-branch, so the call button always dials for the
                        // current item whichever enquiry label was chosen.
                        callLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                handleCallClick(CatalogueItemViewHolder.this, item, activity);
                            }
                        });
                    }
                } else if (item.getVerticalDataList() != null && item.getVerticalDataList().size() > 0) {
                    if (bestPriceText != null && bestPriceText.trim().length() > 0) {
                        callButtonText.setText(((VerticalDataBean) item.getVerticalDataList().get(0)).getButton_text());
                        enquiryButtonText.setText(bestPriceText);
                        buttonsLayout.setVisibility(View.VISIBLE);
                        callLayout.setVisibility(View.VISIBLE);
                        enquiryLayout.setVisibility(View.VISIBLE);
                        enquiryLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    redirectToLogin(item, activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        callLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    handleCallClick(CatalogueItemViewHolder.this, item, activity);
                                } catch (Exception e) {}
                            }
                        });
                    } else {
                        enquiryButtonText.setText(((VerticalDataBean) item.getVerticalDataList().get(0)).getButton_text());
                        buttonsLayout.setVisibility(View.VISIBLE);
                        callLayout.setVisibility(View.GONE);
                        enquiryLayout.setVisibility(View.VISIBLE);
                        enquiryLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    redirectToLogin(item, activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else {
                    // No vertical data: the enquiry button depends only on best-price text.
                    if (bestPriceText != null && bestPriceText.trim().length() > 0) {
                        enquiryButtonText.setText(bestPriceText);
                        buttonsLayout.setVisibility(View.VISIBLE);
                        callLayout.setVisibility(View.GONE);
                        enquiryLayout.setVisibility(View.VISIBLE);
                        enquiryLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    redirectToLogin(item, activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // Neither vertical data nor best-price text, so the whole button row is
                        // hidden.
                        buttonsLayout.setVisibility(View.GONE);
                    }
                }
            } else if (item.getVerticalDataList() != null && item.getVerticalDataList().size() > 0) {
                if (bestPriceText != null && bestPriceText.trim().length() > 0) {
                    callButtonText.setText(((VerticalDataBean) item.getVerticalDataList().get(0)).getButton_text());
                    enquiryButtonText.setText(bestPriceText);
                    buttonsLayout.setVisibility(View.VISIBLE);
                    callLayout.setVisibility(View.VISIBLE);
                    enquiryLayout.setVisibility(View.VISIBLE);
                    enquiryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                redirectToLogin(item, activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    callLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {}
                    });
                } else {
                    enquiryButtonText.setText(((VerticalDataBean) item.getVerticalDataList().get(0)).getButton_text());
                    buttonsLayout.setVisibility(View.VISIBLE);
                    callLayout.setVisibility(View.GONE);
                    enquiryLayout.setVisibility(View.VISIBLE);
                    enquiryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                redirectToLogin(item, activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else {
                // Without vertical data or best-price text nothing is shown. Both inner layouts
                // stay hidden from the reset and buttonsLayout is not touched.
                if (bestPriceText != null && bestPriceText.trim().length() > 0) {
                    enquiryButtonText.setText(bestPriceText);
                    buttonsLayout.setVisibility(View.VISIBLE);
                    callLayout.setVisibility(View.GONE);
                    enquiryLayout.setVisibility(View.VISIBLE);
                    enquiryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                redirectToLogin(item, activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }catch(
    Exception e){}
    }

    /**
     * Index 0 feeds the call button and index 1 feeds the enquiry button. With a single entry the
     * enquiry button is hidden; an empty list throws on get, and the caller's catch leaves the
     * buttons as they were.
     */
    public final void setupDefaultButtons(ArrayList<VerticalDataBean> list,ResultPageListModel item,Activity activity){
            if (list!=null){
                // The row is made visible before the entries are checked, so it stays visible even
                // when both the call and enquiry layouts end up hidden.
                buttonsLayout.setVisibility(View.VISIBLE);
                // A null first entry hides the call button but still lets the second entry show
                // the enquiry button.
                if (list.get(0) != null) {
                    callLayout.setVisibility(View.VISIBLE);
                    callButtonText.setText(list.get(0).getButton_text());
                    callLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleCallClick(CatalogueItemViewHolder.this,item,activity);
                        }
                    });
                } else {
                    callLayout.setVisibility(View.GONE);
                }

                // The size check runs first, so a one-entry list never reads index 1.
                if (list.size() > 1 && list.get(1) != null) {
                    enquiryLayout.setVisibility(View.VISIBLE);
                    enquiryButtonText.setText(list.get(1).getButton_text());
                    enquiryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                redirectToLogin(item,activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    enquiryLayout.setVisibility(View.GONE);
                }
            } else {
                buttonsLayout.setVisibility(View.GONE);
            }
    }

    public final void bindTags(ResultPageListModel item,Activity activity){
        try {
                // The tag line is built as one spannable: node1 as a heading followed by node2 as
                // sub-text. The sizes are dp values multiplied by the display density to get the
                // pixels that AbsoluteSizeSpan(int) expects.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // A null line-five object hides the tag. A non-null object whose node1 is null
                // throws on trim, and the catch hides the tag as well.
                if (item.getLineFiveObject() != null && item.getLineFiveObject().getNode1().trim().length() > 0) {

                    SpannableString string = new SpannableString(Html.fromHtml(item.getLineFiveObject().getNode1() + " "));

                    // For example, at density 2.0 the heading is 13 × 2.0 = 26 px. FontSpan is
                    // applied with argument 3 here and 1 for node2.
                    string.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    string.setSpan(new FontSpan(3), 0, string.length(), 0);
                    string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.headingColor)), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(string);

                    if (item.getLineFiveObject().getNode2() != null && item.getLineFiveObject().getNode2().trim().length() > 0) {
                        // node2 is HTML-parsed with no separator of its own; the trailing space
                        // added to node1 keeps the two apart.
                        SpannableString string2 = new SpannableString(Html.fromHtml("" + item.getLineFiveObject().getNode2()));
                        string2.setSpan(new AbsoluteSizeSpan((int) (11 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        string2.setSpan(new FontSpan(1), 0, string2.length(), 0);
                        string2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.subTextColor)), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(string2);
                    }
                    // The link movement method lets links produced by the HTML parsing respond to
                    // taps inside the TextView.
                    tagText.setMovementMethod(LinkMovementMethod.getInstance());
                    // Checked after HTML parsing, so markup that renders to nothing but whitespace
                    // hides the tag line.
                    if (builder.toString().trim().length() > 0) {
                        tagText.setText(builder, TextView.BufferType.SPANNABLE);
                        tagText.setVisibility(View.VISIBLE);
                    }else {
                        tagText.setVisibility(View.GONE);
                    }
                } else {
                    tagText.setVisibility(View.GONE);
                }
            }catch (Exception e){
            tagText.setVisibility(View.GONE);
        }
    }

    /**
     * A noprice of "1", ignoring case, shows node2 as a best-price line in bestPriceColor whose
     * tap can lead to the web link. Any other value, including null, uses bindPriceFallback, which
     * shows node1 and node2.
     */
    public final void bindPrice(ResultPageListModel item,Activity activity){
        if ("1".equalsIgnoreCase(item.getNoprice())) {
            try {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    SpannableString string = new SpannableString(Html.fromHtml(item.getAttrData().getNode2() + " "));
                    try {
                        // The font size comes from node2font in dp times density, 14 by default. A
                        // value that is not a number falls back to 14 through the catch. For
                        // example, "18" at density 3.0 gives 54 px, and "abc" gives 42 px.
                        if (item.getAttrData().getNode2font() != null && item.getAttrData().getNode2font().trim().length() > 0) {
                            string.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode2font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            string.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                        string.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    string.setSpan(new FontSpan(1), 0, string.length(), 0);
                    string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.bestPriceColor)), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(string);

                    // A non-blank discount price is appended after two spaces, struck through at
                    // 13 dp in a fixed colour parsed from a hex literal.
                    if (item.getDiscountPrice() != null && item.getDiscountPrice().trim().length() > 0) {
                        SpannableString string2 = new SpannableString(item.getDiscountPrice());
                        string2.setSpan(new StrikethroughSpan(), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        string2.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        string2.setSpan(new FontSpan(1), 0, string2.length(), 0);
                        string2.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append("  ");
                        builder.append(string2);
                    }
                priceText.setMovementMethod(LinkMovementMethod.getInstance());
                priceText.setText(builder, TextView.BufferType.SPANNABLE);
                // The listener is attached only in the noprice branch and decides at tap time, so
                // it uses the item's wpurl as it is when tapped.
                priceText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // With a non-blank web link, the tap logs a "Get Best Price" click and
                            // goes through redirectToLogin. Without one, it opens product details
                            // like a card tap.
                            if (item.getWpurl() != null && item.getWpurl().trim().length() > 0) {
                                try {
                                    DeepLinkHandler.getInstance().trackClick("prsltpge","Get Best Price");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    redirectToLogin(item, activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                handleDetailsClick(CatalogueItemViewHolder.this, activity, item);
                            }
                        }catch (Exception e){}
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }else {
            // Other noprice values leave all layout and click handling to the fallback.
            bindPriceFallback(item, activity);
        }
    }

    /**
     * Read only in openProductDetails, where a non-blank name makes it replace the tapped item in
     * the Bundle.
     */
    public void setModelData(ResultPageListModel modelData) {
        this.modelData = modelData;
    }

    /**
     * Shows at most the first two entries of the spec list, each as "name:  value " in its own
     * TextView. Later entries are ignored. A null or empty list, or any exception such as a failed
     * DisplayOption cast, hides both lines.
     */
    public final void bindHighlights(ResultPageListModel item,Activity activity){
        try{
                if (item.getMProducResultSpecList()!=null&&item.getMProducResultSpecList().size()>0){
                    // Exactly one entry shows only the first line and hides the second, so a
                    // reused holder does not keep an old second line.
                    if (item.getMProducResultSpecList().size()==1){
                        highlightText1.setVisibility(View.VISIBLE);
                        highlightText2.setVisibility(View.GONE);
                        SpannableStringBuilder builders = new SpannableStringBuilder();
                        // The two spaces after the colon separate the name from the value. Both
                        // use heading colour and 13 dp but different FontSpan arguments: 3 for the
                        // name and 1 for the value.
                        SpannableString stringValue = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayName() + ":  "));

                        stringValue.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, stringValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringValue.setSpan(new FontSpan(3), 0, stringValue.length(), 0);
                        stringValue.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.headingColor)), 0, stringValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builders.append(stringValue);

                        // A null or blank value leaves the line as just "name:  ".
                        if (((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue().trim().length() > 0) {
                            SpannableString string2 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() + " "));
                            string2.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            string2.setSpan(new FontSpan(1), 0, string2.length(), 0);
                            string2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.headingColor)), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builders.append(string2);
                        }

                        highlightText1.setMovementMethod(LinkMovementMethod.getInstance());
                        highlightText1.setText(builders,TextView.BufferType.SPANNABLE);
                    }else {
                        highlightText1.setVisibility(View.VISIBLE);
                        highlightText2.setVisibility(View.VISIBLE);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        SpannableString string = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayName() + ":  "));
                        string.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        string.setSpan(new FontSpan(3), 0, string.length(), 0);
                        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.headingColor)), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(string);

                        if (((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue().trim().length() > 0){
                            SpannableString string2 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() + " "));
                            string2.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            string2.setSpan(new FontSpan(1), 0, string2.length(), 0);
                            string2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.headingColor)), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(string2);
                        }

                        highlightText1.setMovementMethod(LinkMovementMethod.getInstance());
                        highlightText1.setText(builder,TextView.BufferType.SPANNABLE);

                        // The second entry is built exactly like the first, in its own builder, so
                        // the two lines can be styled and laid out independently.
                        SpannableStringBuilder builder2 = new SpannableStringBuilder();
                        SpannableString string2 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayName() + ":  "));
                        string2.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        string2.setSpan(new FontSpan(3), 0, string2.length(), 0);
                        string2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.headingColor)), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder2.append(string2);

                        if (((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue().trim().length() > 0){
                            SpannableString string3 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue() + " "));
                            string3.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            string3.setSpan(new FontSpan(1), 0, string3.length(), 0);
                            string3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.headingColor)), 0, string3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder2.append(string3);
                        }

                        highlightText2.setMovementMethod(LinkMovementMethod.getInstance());
                        highlightText2.setText(builder2,TextView.BufferType.SPANNABLE);
                    }
                }else {
                    // Both lines are hidden so a reused holder drops highlights from its previous
                    // row.
                    highlightText1.setVisibility(View.GONE);
                    highlightText2.setVisibility(View.GONE);
                }
            }catch(Exception e){
            highlightText1.setVisibility(View.GONE);
            highlightText2.setVisibility(View.GONE);
        }
    }

    /**
     * Shows node1 as the main price, 16 dp by default in nodeColor, followed by node2 as sub-text,
     * 14 dp by default in subTextColor, and then an optional struck-through discount. A tap always
     * opens product details. A null attribute object throws at once and the outer catch leaves
     * priceText as it was; bindData only calls this after checking that object.
     */
    public void bindPriceFallback(ResultPageListModel item,Activity activity) {
        try {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // A null node1 becomes an empty string, so only the trailing space is shown. That
                // space separates it from node2.
                SpannableString string = new SpannableString(Html.fromHtml((item.getAttrData().getNode1() != null ? item.getAttrData().getNode1() : "") + " "));
                try {
                    if (item.getAttrData().getNode1font() != null && item.getAttrData().getNode1font().trim().length() > 0) {
                        // For example, node1font "20" at density 1.5 gives 30 px. A blank value
                        // uses 16 dp, which is 24 px at that density. A non-numeric value takes
                        // the same default through the catch.
                        string.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode1font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        string.setSpan(new AbsoluteSizeSpan((int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    string.setSpan(new AbsoluteSizeSpan((int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                string.setSpan(new FontSpan(3), 0, string.length(), 0);
                string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.nodeColor)), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(string);
                // node2 gets no separator of its own and relies on node1's trailing space. It is
                // skipped when null or blank.
                if (item.getAttrData().getNode2() != null && item.getAttrData().getNode2().trim().length() > 0){
                    SpannableString string2 = new SpannableString(Html.fromHtml("" + item.getAttrData().getNode2()));
                    try {
                        if (item.getAttrData().getNode2font() != null && item.getAttrData().getNode2font().trim().length() > 0) {
                            string2.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode2font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            string2.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                        string2.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    string2.setSpan(new FontSpan(1), 0, string2.length(), 0);
                    string2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.subTextColor)), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(string2);
                }
                // The discount part has its own try so a failure there keeps the node texts
                // already appended.
                try {
                    if (item.getDiscountPrice() != null && item.getDiscountPrice().trim().length() > 0) {
                        SpannableString string2 = new SpannableString(item.getDiscountPrice());
                        string2.setSpan(new StrikethroughSpan(), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        string2.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        string2.setSpan(new FontSpan(1), 0, string2.length(), 0);
                        string2.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append("  ");
                        builder.append(string2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                priceText.setMovementMethod(LinkMovementMethod.getInstance());
                priceText.setText(builder, TextView.BufferType.SPANNABLE);
            // Unlike bindPrice, no web-link check is made here: every tap opens product details.
            priceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   try{handleDetailsClick(CatalogueItemViewHolder.this, activity, item);}catch(Exception e){}
                }
            });
        }catch (Exception e){}
    }

    /**
     * The static wrapper takes the holder explicitly, which is how the anonymous listeners reach
     * the instance through CatalogueItemViewHolder.this.
     */
    public static void handleDetailsClick(CatalogueItemViewHolder dataModel, Activity activity, ResultPageListModel item) {
        dataModel.openProductDetails(activity,item);
    }

    /**
     * Same static pattern for calls; all dialling logic is in initiateCall.
     */
    public static void handleCallClick(CatalogueItemViewHolder dataModel, ResultPageListModel item, Activity activity) {
        dataModel.initiateCall(item,activity);
    }

    /**
     * Enquiry taps and best-price taps land here. A user with a stored number goes straight to the
     * item's web link in a web view. Any other user is sent to the login activity first. All
     * failures are swallowed.
     */
    public void redirectToLogin(ResultPageListModel item, Activity activity) {
        try {
                // The stored user number is the only test for whether login is needed.
                if (AppUtils.hasUserNumber()) {
                    AppUtils.openInWebView(activity, item.getWpurl());
                } else {
                    // The login screen receives a JSON string under VERIFICATION_OBJ_KEY with the
                    // caller tag "b2blink", the web link to open afterwards, and a flag key set to
                    // true.
                    Intent intent = new Intent(activity, B2BLogin.class);
                    JSONObject object;
                    object = new JSONObject();
                    try {

                        object.put("calledFrom", "b2blink");
                        object.put("redirectlink", item.getWpurl());
                        object.put("hidegooglefacebooklogin", true);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, object.toString());
                    // Request code 100 sends the login result to the host activity's
                    // onActivityResult, not to this holder, so any follow-up after login has to
                    // happen there.
                    activity.startActivityForResult(intent, 100);

                }
        }catch (Exception e){}
    }

    /**
     * Returns a raw LinkedHashMap, which keeps insertion order, for the call analytics and the
     * number-list dialog. Most values are fixed strings. Only the paid status and three preference
     * values vary.
     */
    public LinkedHashMap buildTrackingParams(ResultPageListModel item){
        LinkedHashMap<String, String> extraparams = new LinkedHashMap<>();

        extraparams.put("ll", "catalog");
        extraparams.put("frmpg", "catalog");
        extraparams.put("bd", "2");
        // The paid status is put as-is and may be null; LinkedHashMap accepts null values.
        extraparams.put("pstatus", item.getPaidStatus());

        // Unlike the city field set in the constructor, this re-reads the preference on each call,
        // with an empty default.
        extraparams.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
        extraparams.put("wap", "21");
        extraparams.put("isdcode", "isdcode");
        extraparams.put("mobtyp", "21");
        extraparams.put("source", "2");
        extraparams.put("native", "1");
        extraparams.put("version", "243");
        // The country code defaults to "+91" when the preference is not set. The user name
        // defaults to an empty string.
        extraparams.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "+91"));
        extraparams.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
        return extraparams;
    }
}
