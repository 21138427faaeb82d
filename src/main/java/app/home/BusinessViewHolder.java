/*
 * Binds one search-result entry (a ResultPageListModel) into a reusable RecyclerView card and
 * wires the card's clicks. The constructor looks up the child views once and reads the saved user
 * city and area. bindData then fills the text, images, price, tagline, badges, buttons and spec
 * lines. It takes button labels from a server JSON object when one is passed (bindActionButtons),
 * and otherwise from the model's own button list (bindButtonsFromList). Clicks lead to one of
 * three actions: startProductDetails or startDetailsWithCity, which build a Bundle and open the
 * product-detail fragment; dialContacts, which dials a number or lists several; or
 * redirectToLogin. callText, bestPriceText and nationalCatId are set by bindData and read later by
 * the button and call code.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.Analytics;
import app.common.AppPrefs;
import app.common.FontSpan;
import app.common.ImageLoader;
import app.category.ContactItem;
import app.filter.EnquiryRequest;
import app.filter.ListingActions;
import app.filter.ResultPageListModel;
import app.filter.DisplayOption;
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
 * Each field is public and mutable. A holder is reused for many rows, so any view state or field a
 * bind does not set again keeps the value from the row shown before.
 */
public class BusinessViewHolder extends RecyclerView.ViewHolder {

    /**
     * Both start empty. The length checks in bindActionButtons therefore see no label until
     * bindData reads one from the JSON "results" object. They are not cleared when a later bind
     * gets null or empty JSON.
     */
    public String callText = "";
    public String bestPriceText = "";
    /**
     * nationalCatId is sent as "national_catid" and "ncatid" in the SMS/email link payload built
     * by dialContacts. It stays null until a bind reads it from JSON.
     */
    public String newBdDesign, nationalCatId;

    /**
     * infoView shows the company name, contentView the city, tagView the tagline, extraView the
     * third attribute node and priceView the price nodes. The two attribute views show up to two
     * spec lines.
     */
    public TextView infoView, contentView, tagView, extraView, titleView, subtitleView, priceView, attributeView, secondAttributeView;

    /**
     * badgeView is shown only for a verified flag of exactly "1". verifiedIcon and trustedIcon are
     * filled from image URLs in the attribute data.
     */
    public AppCompatImageView badgeView, verifiedIcon;
    public ImageView imageView, trustedIcon;

    /**
     * Each layout is the click target and shows or hides the whole button. Its text view holds
     * only the label.
     */
    public TextView enquiryButtonText, callButtonText;
    public RelativeLayout enquiryButtonLayout, callButtonLayout;
    public AppCompatImageView actionIcon;

    /**
     * verifiedLayout is the row that holds the verified icon, the trusted icon and the extra text.
     * clickLayout is the whole-card click target.
     */
    public LinearLayout buttonsLayout;
    public LinearLayout verifiedLayout;
    public ConstraintLayout clickLayout;


    /**
     * Read once in the constructor. A city or area saved after the holder is created is not seen
     * until a new holder is made. Both are passed on to the detail screens.
     */
    public String userCity, userArea;
    /**
     * Used as the card's click target only when the inflated layout has no item_layout view.
     */
    public View rootView;

    /**
     * When this model has a non-blank name, startProductDetails sends it as "modeldata" in place
     * of the clicked item.
     */
    public ResultPageListModel cachedModel;


    /**
     * Looks up every child view once per holder so binds do not search the view tree again.
     * findViewById returns null for an id the layout lacks, and bindData guards only clickLayout
     * against that.
     */
    public BusinessViewHolder(View initView) {
        super(initView);

        imageView = initView.findViewById(ResourceIds.business_image);

        infoView = initView.findViewById(ResourceIds.company_name_text);
        badgeView = initView.findViewById(ResourceIds.verified_badge);

        titleView = initView.findViewById(ResourceIds.title_text);
        subtitleView = initView.findViewById(ResourceIds.description_text);
        priceView = initView.findViewById(ResourceIds.price_text);
        tagView = initView.findViewById(ResourceIds.tagline_text);

        verifiedLayout = initView.findViewById(ResourceIds.verified_layout);
        verifiedIcon = initView.findViewById(ResourceIds.jd_verified_icon);
        trustedIcon = initView.findViewById(ResourceIds.jd_trusted_icon);

        verifiedLayout = initView.findViewById(ResourceIds.verified_layout);

        clickLayout = initView.findViewById(ResourceIds.item_layout);

        attributeView = initView.findViewById(ResourceIds.spec_first_text);
        secondAttributeView = initView.findViewById(ResourceIds.spec_second_text);

        // Both values come from shared preferences through the application singleton, not from the
        // bound item.
        userCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
        userArea = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
        actionIcon = initView.findViewById(ResourceIds.action_icon);

        extraView = initView.findViewById(ResourceIds.extra_info_text);

        callButtonLayout = initView.findViewById(ResourceIds.call_button_layout);
        enquiryButtonLayout = initView.findViewById(ResourceIds.enquiry_button_layout);
        buttonsLayout = initView.findViewById(ResourceIds.buttons_layout);

        callButtonText = initView.findViewById(ResourceIds.call_button_text);

        contentView = initView.findViewById(ResourceIds.city_text);

        enquiryButtonText = initView.findViewById(ResourceIds.enquiry_button_text);

    }

    /**
     * These static helpers forward to the instance methods. The anonymous click listeners call
     * them with BusinessViewHolder.this so the action runs on the holder that bound the row.
     */
    public static void openProductDetails(BusinessViewHolder holder, final Activity activity, final ResultPageListModel currentItem) {
        holder.startProductDetails(activity, currentItem);
    }

    public static void handleCall(BusinessViewHolder holder, final ResultPageListModel currentItem, final Activity activity) {
        holder.dialContacts(currentItem, activity);
    }

    public static void openDetailsWithCity(BusinessViewHolder holder, final Activity activity, final ResultPageListModel model, final ListingActions listActionListener) {
        holder.startDetailsWithCity(activity, model, listActionListener);
    }

    /**
     * A user with a saved number goes straight to the item's redirect URL in a web view. Any other
     * user is sent to the login activity, carrying the redirect link so it can be opened after
     * login.
     */
    public void redirectToLogin(final ResultPageListModel resultListingObject, Activity activity) {
        try {
            if (AppUtils.hasUserNumber()) {
                AppUtils.openInWebView(activity, resultListingObject.getRedirectUrl());

            } else {
                // The JSON tells the login screen where the request came from, which link to open
                // afterwards, and to hide social login.
                Intent intent = new Intent(activity, B2BLogin.class);

                JSONObject jsondata = new JSONObject();
                try {
                    jsondata.put("calledFrom", "b2blink");
                    jsondata.put("redirectlink", resultListingObject.getRedirectUrl());
                    jsondata.put("hidegooglefacebooklogin", true);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsondata.toString());
                // The result comes back to the activity's onActivityResult under request code 100,
                // not to this holder.
                activity.startActivityForResult(intent, 100);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Builds the common analytics parameters for a call. LinkedHashMap keeps insertion order, so
     * the keys are sent in the order written here. Only the paid status comes from the passed
     * model; the parameter named cachedModel shadows the field of the same name. The saved city
     * and user name default to "", and the country code defaults to "+91". The other values are
     * fixed strings. dialContacts merges this map into a call report and passes it to the
     * call-list dialog.
     */
    public LinkedHashMap buildTrackingParams(ResultPageListModel cachedModel) {
        LinkedHashMap<String, String> valueMap = new LinkedHashMap<>();
        valueMap.put("ll", "Int_result");
        valueMap.put("frmpg", "Int_result");
        valueMap.put("pstatus", cachedModel.getPaidStatus());
        valueMap.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
        valueMap.put("wap", "21");
        valueMap.put("isdcode", "isdcode");
        valueMap.put("mobtyp", "21");
        valueMap.put("source", "2");
        valueMap.put("native", "1");
        valueMap.put("version", "243");
        valueMap.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                "jd_running_country", "+91"));
        valueMap.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
        return valueMap;
    }

    /**
     * Fills the card in a fixed order: JSON labels, image, title, description, city, price,
     * tagline, company, badge, verified row, buttons, spec lines and click target. Some steps have
     * their own try block, so their failure is skipped and binding continues. An exception in a
     * step without one, such as a missing view, ends the outer try and leaves the rest of the card
     * as the previous row left it.
     */
    public void bindData(Activity activity, ResultPageListModel resultListModel, ListingActions listActionListener, JSONObject jsonData) {
            try {
                // A null or empty JSON object leaves the four fields with their values from the
                // previous bind.
                if (jsonData != null) {
                    if (jsonData.length() > 0) {
                        // optJSONObject returns null when "results" is missing. The optString call
                        // then throws, and the empty catch below leaves the fields as they were.
                        // optString falls back to "" only for a missing key inside "results".
                        callText = jsonData.optJSONObject("results").optString("calltext", "");
                        bestPriceText = jsonData.optJSONObject("results").optString("bdtextdata", "");
                        newBdDesign = jsonData.optJSONObject("results").optString("newbddesign", "");
                        nationalCatId = jsonData.optJSONObject("results").optString("national_catid", "");
                        

                    }
                }

            } catch (Exception e) {
            }

        try {
            // Passing zero width and height leaves sizing to the loader. The placeholder is shown
            // while the image loads or when the URL gives nothing. High priority moves visible
            // thumbnails ahead of other requests.
            ImageLoader.getInstance().loadImageByType(imageView, resultListModel.getThumbnail(), 0, 0, ImageLoader.typeBasic, DrawableIds.image_placeholder, Priority.HIGH);

            titleView.setText(resultListModel.getName());
            // Both branches set visibility explicitly so a recycled card never keeps a description
            // from the previous row.
            if (resultListModel.getPdescText() != null && resultListModel.getPdescText().length() > 0) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(resultListModel.getPdescText());
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            try {

                // Trimming means a city of "  " counts as missing and hides the view rather than
                // showing a blank line.
                if (resultListModel.getCity() != null && resultListModel.getCity().trim().length() > 0) {
                    contentView.setText(resultListModel.getCity());
                    contentView.setVisibility(View.VISIBLE);


                } else {
                    contentView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The price is shown when either node has text. Both branches call the same method.
            // For example, node1 null and node2 "500" skips the first test and passes the second;
            // both blank hides priceView.
            if (resultListModel.getAttrData() != null && resultListModel.getAttrData().getNode1() != null && resultListModel.getAttrData().getNode1().trim().length() > 0) {
                bindPriceNodes(resultListModel, activity, listActionListener);
                priceView.setVisibility(View.VISIBLE);

            } else if (resultListModel.getAttrData() != null && resultListModel.getAttrData().getNode2() != null && resultListModel.getAttrData().getNode2().trim().length() > 0) {
                bindPriceNodes(resultListModel, activity, listActionListener);
                priceView.setVisibility(View.VISIBLE);

            } else {
                priceView.setVisibility(View.GONE);
            }

            try {
                // bindTagline catches its own errors and hides the tagline, so this extra catch
                // only keeps any stray failure from stopping the rest of the bind.
                bindTagline(resultListModel, activity);
            } catch (Exception e) {
            }

            try {
                if (resultListModel.getCompname() != null && resultListModel.getCompname().trim().length() > 0) {
                    infoView.setText(resultListModel.getCompname());
                    infoView.setVisibility(View.VISIBLE);

                } else {
                    infoView.setVisibility(View.GONE);
                }

                // Only the exact string "1" shows the badge. Values such as "true" or " 1" hide
                // it.
                if (resultListModel.getVerified() != null && resultListModel.getVerified().equals("1")) {
                    badgeView.setVisibility(View.VISIBLE);

                } else {
                    badgeView.setVisibility(View.GONE);
                }

            } catch (Exception ignored) {
            }

            // The row is hidden first, and each of the three sections below may show it again. It
            // ends up visible if any of verified icon, trusted icon or extra text is shown. For
            // example, only a trusted URL gives a visible row with just that icon.
            verifiedLayout.setVisibility(View.GONE);

            // Like the earlier checks, getAttrData() is null-checked here. A null value hides
            // these views and button, attribute and click binding still run.
            if (resultListModel.getAttrData() != null && resultListModel.getAttrData().getmJdVerified() != null && resultListModel.getAttrData().getmJdVerified().trim().length() > 0) {
                try {
                    verifiedIcon.setVisibility(View.VISIBLE);
                    // If loading throws, the icon has already been made visible but the row may
                    // still stay hidden.
                    ImageLoader.getInstance().loadImage(verifiedIcon, resultListModel.getAttrData().getmJdVerified(), 0, 0, ImageLoader.counter);
                    verifiedLayout.setVisibility(View.VISIBLE);

                } catch (Exception ignored) {
                }
            } else {
                verifiedIcon.setVisibility(View.GONE);
            }

            // Works the same as the verified icon above, with the trusted image URL.
            if (resultListModel.getAttrData() != null && resultListModel.getAttrData().getmJdTrusted() != null && resultListModel.getAttrData().getmJdTrusted().trim().length() > 0) {
                try {
                    trustedIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(trustedIcon, resultListModel.getAttrData().getmJdTrusted(), 0, 0, ImageLoader.counter);
                    verifiedLayout.setVisibility(View.VISIBLE);

                } catch (Exception ignored) {
                }
            } else {
                trustedIcon.setVisibility(View.GONE);
            }


            // The extra node text also makes the verified row visible, even when neither icon has
            // a URL.
            if (resultListModel.getAttrData() != null && resultListModel.getAttrData().getmNode31() != null && resultListModel.getAttrData().getmNode31().trim().length() > 0) {

                extraView.setText(resultListModel.getAttrData().getmNode31());
                extraView.setVisibility(View.VISIBLE);
                verifiedLayout.setVisibility(View.VISIBLE);

            } else {
                extraView.setVisibility(View.GONE);
            }

            // A non-null JSON object, even an empty one, selects bindActionButtons, which reads
            // callText and bestPriceText. Without JSON, the buttons come from the model's own
            // transaction button list.
            try {
                if (jsonData != null) {
                    bindActionButtons(resultListModel, activity);
                } else {
                    bindButtonsFromList(resultListModel.getMTxnbtndata(), resultListModel, activity);
                }

            } catch (Exception e) {
            }

            bindAttributes(resultListModel, activity);

            // The listener captures this bind's model and activity. Rebinding the holder replaces
            // it, so a tap always opens the item currently shown.
            if (clickLayout != null) {
                clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BusinessViewHolder.openProductDetails(BusinessViewHolder.this, activity, resultListModel);
                    }
                });
            } else {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BusinessViewHolder.openProductDetails(BusinessViewHolder.this, activity, resultListModel);
                    }
                });
            }
        } catch (Exception e) {
        }

    }

    /**
     * Opens the product-detail fragment for a tapped card. It logs the click first, then builds
     * the Bundle. The Bundle is built the same way as in startDetailsWithCity, with three
     * differences: it has no "data_city", it prefers cachedModel as "modeldata", and it sets
     * "isResult" only when it sends the clicked item.
     */
    public final void startProductDetails(Activity activity, ResultPageListModel resultListModel) {

        try {
            // A tracking failure is printed and ignored so navigation still happens.
            DeepLinkHandler.getInstance().trackClick("interpge", "ctid_30_" + resultListModel.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ProductDetailsFragment2 fragment = new ProductDetailsFragment2();
            // The fixed keys and flags are read by the detail fragment. The item's pid, national
            // category id and name identify the product.
            Bundle shopBundle = new Bundle();
            shopBundle.putString("shopCase", "spcall");
            shopBundle.putString("shopAsFlag", "1");
            shopBundle.putString("shopEnFlag", "1");
            shopBundle.putString("shopEnid", resultListModel.getPid());
            shopBundle.putString("national_catid", resultListModel.getNcatid());
            shopBundle.putString("shopSearch", resultListModel.getName());

            try {
                if (resultListModel.getCarryforward() != null && resultListModel.getCarryforward().size() > 0) {
                    // The entries are copied into a new ArrayList because putStringArrayList needs
                    // that exact type. An empty or null list adds no key.
                    ArrayList<String> carryforward = new ArrayList<>();
                    carryforward.addAll(resultListModel.getCarryforward());
                    shopBundle.putStringArrayList("carry_forward", carryforward);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The thumbnail is chosen as follows. If there is a catalogue with index above 0
                // and it has primary items, the first primary item and the first secondary item's
                // text are joined as one string. If it has no primary items, only the first
                // secondary item's text is used. In any other case the model thumbnail is used. An
                // exception, such as an empty secondary list, also falls back to the model
                // thumbnail.
                JSONObject jsondata = new JSONObject();
                jsondata.put("name", resultListModel.getName());
                try {
                    if (resultListModel.getCatalogue() != null && resultListModel.getCatalogue().getIndex() > 0) {
                        if (resultListModel.getCatalogue().getPrimaryItems() != null && resultListModel.getCatalogue().getPrimaryItems().size() > 0) {
                            jsondata.put("thumbnail", "" + resultListModel.getCatalogue().getPrimaryItems().get(0) + resultListModel.getCatalogue().getSecondaryItems().get(0).getText());
                        } else {
                            jsondata.put("thumbnail", resultListModel.getCatalogue().getSecondaryItems().get(0).getText());
                        }
                    } else {
                        jsondata.put("thumbnail", resultListModel.getThumbnail());
                    }
                } catch (Exception ignored) {
                    jsondata.put("thumbnail", resultListModel.getThumbnail());
                }

                shopBundle.putString("jsondata", jsondata.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A blank or whitespace-only cached name counts as no cached model, so the clicked
                // item is sent and marked as a result.
                if (cachedModel != null && cachedModel.getName() != null && cachedModel.getName().trim().length() > 0) {
                    shopBundle.putSerializable("modeldata", cachedModel);

                } else {
                    shopBundle.putSerializable("modeldata", resultListModel);
                    shopBundle.putBoolean("isResult", true);
                }

            } catch (Exception e) {
                shopBundle.putSerializable("modeldata", resultListModel);
                shopBundle.putBoolean("isResult", true);
                e.printStackTrace();
            }


            // The price node is sent unless noprice is non-blank and equals "1" ignoring case. For
            // example, "1" omits it, while null, "", "0" and " 1 " all include it; " 1 " does not
            // match "1" because equalsIgnoreCase is tested without trimming.
            if (resultListModel.getNoprice() != null) {
                if ((resultListModel.getNoprice().trim().length() == 0) || resultListModel.getNoprice().trim().length() > 0 && !resultListModel.getNoprice().equalsIgnoreCase("1")) {
                    shopBundle.putSerializable("pricenode", resultListModel.getAttrData());
                }
            } else {
                shopBundle.putSerializable("pricenode", resultListModel.getAttrData());
            }

            // These are the city and area saved when the holder was created, not values from the
            // item.
            shopBundle.putString("city", userCity);
            shopBundle.putString("area", userArea);

            try {
                if (resultListModel.getTabDetails() != null && resultListModel.getTabDetails().size() > 0) {
                    shopBundle.putStringArrayList("tab_details", resultListModel.getTabDetails());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any exception while building the Bundle or opening the screen is swallowed, so a
            // failed tap leaves the list unchanged.
            DeepLinkHandler.getInstance().openFragmentScreen(activity, fragment, shopBundle, DeepLinkHandler.productDetailTag);

        } catch (Exception ignored) {
        }
    }

    /**
     * Handles a call tap along one of these paths. If the item has its own contact number, the
     * call goes to the virtual-number dial API. Otherwise, numbers are gathered from the ad info:
     * a single number opens the dialer, and two or more show a pick list. When there are no usable
     * numbers, or there is no ad info, nothing happens.
     */
    public final void dialContacts(ResultPageListModel currentItem, Activity activity) {
        if (currentItem.getContactNumber() != null && currentItem.getContactNumber().trim().length() > 0) {

            // The request holds the ad info, the ids and the ask-mobile and SMS/email settings, so
            // the dial API can log the call and send the link.
            EnquiryRequest enquiryRequest = new EnquiryRequest();
            enquiryRequest.setAccount(currentItem.getAdInfo());
            enquiryRequest.setDocId(currentItem.getDocId());
            enquiryRequest.setCompanyName(currentItem.getName());
            enquiryRequest.setPaidStatus(currentItem.getPaidStatus());
            enquiryRequest.setFrmPage("Int_result");
            enquiryRequest.setBdFlag("1");
            enquiryRequest.setAskMobile(currentItem.getAskMobile());
            enquiryRequest.setSmsEmailLink(currentItem.getSmsemaillink());
            ApiRequests.getInstance().dialVirtualNumber(currentItem.getContactNumber(), enquiryRequest, activity);

        } else if (currentItem.getAdInfo() != null) {

            // Numbers are gathered in a fixed order: virtual, toll-free, contact, then mobile. The
            // order decides which number is first and which type a repeated number keeps.
            ArrayList<CallModelData> callModelData = new ArrayList<>();

            // temp_phone_numbers tracks the strings already added, so the same number is listed
            // once even when it appears in several lists.
            ArrayList<String> temp_phone_numbers = new ArrayList<String>();

            if (currentItem.getAdInfo().getVirtualNumbers() != null && currentItem.getAdInfo().getVirtualNumbers().trim().length() > 0) {
                // split(",") keeps surrounding spaces, and entries are stored and compared
                // untrimmed. "123, 456" gives "123" and " 456", so a later "456" is not treated as
                // a duplicate of " 456". Blank entries such as the middle of "123,,456" are
                // skipped.
                String[] virtual_numbers_array = currentItem.getAdInfo().getVirtualNumbers().split(",");
                if (virtual_numbers_array != null && virtual_numbers_array.length > 0) {
                    int total_virtual_numbers = virtual_numbers_array.length;
                    for (int i = 0; i < total_virtual_numbers; i++) {
                        if (virtual_numbers_array[i].trim().length() > 0) {
                            CallModelData vnumbers = new CallModelData();
                            vnumbers.setPhoneNumber(virtual_numbers_array[i]);
                            vnumbers.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                            vnumbers.setContractId(currentItem.getDocId());
                            vnumbers.setContractName(currentItem.getName());
                            // The first occurrence wins. A number that is in both the virtual and
                            // the mobile lists keeps the virtual type.
                            if (!temp_phone_numbers.contains(virtual_numbers_array[i])) {
                                temp_phone_numbers.add(virtual_numbers_array[i]);
                                callModelData.add(vnumbers);
                            }
                        }
                    }
                }
            }

            // Toll-free numbers are gathered the same way as the virtual numbers above, with their
            // own type.
            if (currentItem.getAdInfo().getTollFreeNumbers() != null && currentItem.getAdInfo().getTollFreeNumbers().trim().length() > 0) {
                String[] temp_array = currentItem.getAdInfo().getTollFreeNumbers().split(",");
                if (temp_array != null && temp_array.length > 0) {
                    int total_toll_numbers = temp_array.length;
                    for (int i = 0; i < total_toll_numbers; i++) {
                        if (temp_array[i].trim().length() > 0) {
                            CallModelData tollfreeNumbers = new CallModelData();
                            tollfreeNumbers.setPhoneNumber(temp_array[i]);
                            tollfreeNumbers.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                            tollfreeNumbers.setContractId(currentItem.getDocId());
                            tollfreeNumbers.setContractName(currentItem.getName());
                            if (!temp_phone_numbers.contains(temp_array[i])) {
                                temp_phone_numbers.add(temp_array[i]);
                                callModelData.add(tollfreeNumbers);
                            }
                        }
                    }
                }
            }

            // Contact numbers are gathered the same way, with the contact type.
            if (currentItem.getAdInfo().getContactNumbers() != null && currentItem.getAdInfo().getContactNumbers().trim().length() > 0) {
                String[] temp_array = currentItem.getAdInfo().getContactNumbers().split(",");
                if (temp_array != null && temp_array.length > 0) {
                    int total_number = temp_array.length;
                    for (int i = 0; i < total_number; i++) {
                        if (temp_array[i].trim().length() > 0) {
                            CallModelData tollfreeNumbers = new CallModelData();
                            tollfreeNumbers.setPhoneNumber(temp_array[i]);
                            tollfreeNumbers.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                            tollfreeNumbers.setContractId(currentItem.getDocId());
                            tollfreeNumbers.setContractName(currentItem.getName());
                            if (!temp_phone_numbers.contains(temp_array[i])) {
                                temp_phone_numbers.add(temp_array[i]);
                                callModelData.add(tollfreeNumbers);
                            }
                        }
                    }
                }
            }

            // Mobile numbers are gathered last, so a mobile number already seen in an earlier list
            // is dropped.
            if (currentItem.getAdInfo().getMobileNumbers() != null && currentItem.getAdInfo().getMobileNumbers().trim().length() > 0) {
                String[] temp_array = currentItem.getAdInfo().getMobileNumbers().split(",");
                if (temp_array != null && temp_array.length > 0) {
                    int total_number = temp_array.length;
                    for (int i = 0; i < total_number; i++) {
                        if (temp_array[i].trim().length() > 0) {
                            CallModelData tollfreeNumbers = new CallModelData();
                            tollfreeNumbers.setPhoneNumber(temp_array[i]);
                            tollfreeNumbers.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                            tollfreeNumbers.setContractId(currentItem.getDocId());
                            tollfreeNumbers.setContractName(currentItem.getName());
                            if (!temp_phone_numbers.contains(temp_array[i])) {
                                temp_phone_numbers.add(temp_array[i]);
                                callModelData.add(tollfreeNumbers);
                            }
                        }
                    }
                }
            }

            // With exactly one number, the dialer opens directly instead of showing a list with a
            // single entry.
            if (callModelData.size() == 1) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed. NEW_TASK allows starting from any
                // context.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + callModelData.get(0).getPhoneNumber()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

                try {

                        LinkedHashMap<String, String> valueMap = new LinkedHashMap<>();
                        String eventAction;
                        // The event name depends on the number type, and the region code is added
                        // when non-blank. For example, a virtual number in region "north" gives
                        // "VN_Calls_north", and a mobile number with no region gives
                        // "Non_VN_Calls".
                        if (callModelData.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            eventAction = "VN_Calls";
                        } else {
                            eventAction = "Non_VN_Calls";
                        }

                        if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
                            eventAction = eventAction + "_" + Justdialb2bApplication.getInstance().getRegionCode();
                        }

                        valueMap.put("event", eventAction);
                        valueMap.put("referrer", AppUtils.genType + "_Int_result");
                        valueMap.put("ll", "Int_result");

                        if (callModelData.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            valueMap.put("calltype", "VN");
                        } else {
                            valueMap.put("calltype", "Actual");
                        }

                        // The shared parameters are added before the event is logged. A logging
                        // failure is swallowed after the dialer has already opened.
                        AppUtils.addCommonParams(valueMap);
                        Justdialb2bApplication.getInstance().logFirebaseEvent(activity, valueMap, eventAction);

                } catch (Exception e) {

                }

                try {
                    // A second report goes to the analytics endpoint, with the chosen number, its
                    // type as "1" or "0", and the common tracking parameters.
                    DeepLinkHandler.getInstance().trackClick("b2brsltpge", "call");
                    LinkedHashMap<String, String> valueMap = new LinkedHashMap<>();
                    valueMap.put("contractid", callModelData.get(0).getContractId());
                    valueMap.put("companyName", callModelData.get(0).getContractName());
                    valueMap.put("phoneNo", callModelData.get(0).getPhoneNumber());
                    valueMap.put("vnumber", callModelData.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "1" : "0");

                    valueMap.putAll(buildTrackingParams(currentItem));

                    Analytics.getInstance().sendRequest(Analytics.getEndpoint(), valueMap, Analytics.getInstance(), Analytics.requestTag, -1);
                } catch (Exception ignored) {
                }

                try {
                     JSONObject postDataParam = new JSONObject();
                    // The SMS/email link request is sent only when the item asks for mobile with
                    // "1" and has a non-empty link. "catid", "docid" and "did" all carry the doc
                    // id.
                    if ("1".equals(currentItem.getAskMobile())) {
                        if (currentItem.getSmsemaillink() != null && currentItem.getSmsemaillink().length() > 0) {
                            postDataParam.put("catid", currentItem.getDocId());
                            postDataParam.put("frmpg", "Int_result");
                            postDataParam.put("national_catid", nationalCatId);
                            postDataParam.put("paidstatus", currentItem.getPaidStatus());
                            postDataParam.put("docid", currentItem.getDocId());
                            postDataParam.put("did", currentItem.getDocId());
                            postDataParam.put("bd", "1");
                            postDataParam.put("b2b", "1");
                            postDataParam.put("ask_mobile", "1");
                            // "is_verified" is added only for a user with a saved number.
                            // Otherwise the key is absent rather than "0".
                            if (AppUtils.hasUserNumber()) {
                                postDataParam.put("is_verified", "1");
                            }
                            postDataParam.put("sms_email_link", currentItem.getSmsemaillink());

                            AppUtils.sendSmsEmailLink(postDataParam);

                        }
                    }

                } catch (Exception e) {

                }

            } else if (callModelData.size() > 0) {
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                // When the ask-mobile condition fails, the dialog still gets this object, but
                // empty.
                JSONObject postDataParam = new JSONObject();
                if ("1".equals(currentItem.getAskMobile())) {
                    if (currentItem.getSmsemaillink() != null && currentItem.getSmsemaillink().length() > 0) {

                        try {
                            postDataParam.put("catid", currentItem.getDocId());
                            postDataParam.put("ncatid", nationalCatId);
                            postDataParam.put("frmpg", "Int_result");
                            postDataParam.put("national_catid", nationalCatId);
                            postDataParam.put("paidstatus", currentItem.getPaidStatus());
                            postDataParam.put("docid", currentItem.getDocId());
                            postDataParam.put("did", currentItem.getDocId());
                            postDataParam.put("bd", "1");
                            postDataParam.put("b2b", "1");
                            postDataParam.put("ask_mobile", "1");
                            if (AppUtils.hasUserNumber()) {
                                postDataParam.put("is_verified", "1");
                            }
                            postDataParam.put("sms_email_link", currentItem.getSmsemaillink());

                        } catch (Exception e) {

                        }
                    }
                }
                // The dialog receives the gathered numbers, the optional SMS/email payload and the
                // tracking parameters, and takes over dialling and reporting for the number the
                // user picks.
                DeepLinkHandler.getInstance().showCallListDialog(callModelData, activity, "", "", postDataParam, buildTrackingParams(currentItem));

            }
        }

    }

    /**
     * Opens the product-detail fragment from a price tap when there is no redirect URL. It adds
     * "data_city" from the listener's area name, always sends the clicked item with "isResult"
     * true, and logs no click. A null listener throws before the screen opens, and the catch
     * swallows it.
     */
    public final void startDetailsWithCity(Activity cntx, final ResultPageListModel resultListModel, final ListingActions listActionListener) {
        try {
            ProductDetailsFragment2 fragment = new ProductDetailsFragment2();
            Bundle shopBundle = new Bundle();
            shopBundle.putString("shopCase", "spcall");
            shopBundle.putString("shopAsFlag", "1");
            shopBundle.putString("shopEnFlag", "1");
            shopBundle.putString("shopEnid", resultListModel.getPid());
            shopBundle.putString("national_catid", resultListModel.getNcatid());
            shopBundle.putString("shopSearch", resultListModel.getName());
            shopBundle.putString("data_city", listActionListener.getAreaName());

            try {
                if (resultListModel.getCarryforward() != null && resultListModel.getCarryforward().size() > 0) {
                    ArrayList<String> carryforward = new ArrayList<>();
                    carryforward.addAll(resultListModel.getCarryforward());
                    shopBundle.putStringArrayList("carry_forward", carryforward);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONObject jsondata = new JSONObject();
                jsondata.put("name", resultListModel.getName());
                try {
                    if (resultListModel.getCatalogue() != null && resultListModel.getCatalogue().getIndex() > 0) {
                        if (resultListModel.getCatalogue().getPrimaryItems() != null && resultListModel.getCatalogue().getPrimaryItems().size() > 0) {
                            jsondata.put("thumbnail", "" + resultListModel.getCatalogue().getPrimaryItems().get(0) + resultListModel.getCatalogue().getSecondaryItems().get(0).getText());
                        } else {
                            jsondata.put("thumbnail", resultListModel.getCatalogue().getSecondaryItems().get(0).getText());
                        }
                    } else {
                        jsondata.put("thumbnail", resultListModel.getThumbnail());
                    }
                } catch (Exception ignored) {
                    jsondata.put("thumbnail", resultListModel.getThumbnail());
                }

                shopBundle.putString("jsondata", jsondata.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unlike startProductDetails, cachedModel is not considered here.
            shopBundle.putSerializable("modeldata", resultListModel);

            if (resultListModel.getNoprice() != null) {
                if ((resultListModel.getNoprice().trim().length() == 0) || resultListModel.getNoprice().trim().length() > 0 && !resultListModel.getNoprice().equalsIgnoreCase("1")) {
                    shopBundle.putSerializable("pricenode", resultListModel.getAttrData());
                }
            } else {
                shopBundle.putSerializable("pricenode", resultListModel.getAttrData());
            }

            shopBundle.putString("city", userCity);
            shopBundle.putString("area", userArea);
            shopBundle.putBoolean("isResult", true);

            try {
                if (resultListModel.getTabDetails() != null && resultListModel.getTabDetails().size() > 0) {
                    shopBundle.putStringArrayList("tab_details", resultListModel.getTabDetails());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            DeepLinkHandler.getInstance().openFragmentScreen(cntx, fragment, shopBundle, DeepLinkHandler.productDetailTag);

        } catch (Exception e) {
        }
    }

    /**
     * Picks the call and enquiry buttons from canCall, the ad info numbers, the item's vertical
     * data beans and bestPriceText. Both buttons are hidden first, so each branch only shows what
     * it needs. Every shown enquiry button opens redirectToLogin. A shown call button runs
     * handleCall, except when canCall is not "1", where the call slot carries a bean label and
     * does nothing when tapped.
     */
    public final void bindActionButtons(final ResultPageListModel resultListModel, final Activity activity) {

            try {

                callButtonLayout.setVisibility(View.GONE);
                enquiryButtonLayout.setVisibility(View.GONE);

                // Only the exact string "1" allows calling. null or any other value goes to the
                // last branch.
                if (resultListModel.getCanCall() != null && resultListModel.getCanCall().equals("1")) {
                        if (resultListModel.getAdInfo() != null) {
                            // getTollFreeNumbers, getMobileNumbers and getContactNumbers are
                            // null-checked. A null value counts as empty. Virtual numbers alone do
                            // not count here.
                            if ((resultListModel.getAdInfo().getTollFreeNumbers() != null && resultListModel.getAdInfo().getTollFreeNumbers().trim().length() > 0) || (resultListModel.getAdInfo().getMobileNumbers() != null && resultListModel.getAdInfo().getMobileNumbers().trim().length() > 0) || (resultListModel.getAdInfo().getContactNumbers() != null && resultListModel.getAdInfo().getContactNumbers().trim().length() > 0)) {
                                callButtonLayout.setVisibility(View.VISIBLE);

                                // A blank callText keeps the label the view already shows, from
                                // the layout or a previous bind.
                                if (callText != null && callText.trim().length() > 0) {
                                    callButtonText.setText(callText);
                                }

                                // The enquiry label comes from the first bean's button text, else
                                // from bestPriceText. Without either, only the call button is
                                // shown.
                                if (resultListModel.getVerticalDataBeans() != null && resultListModel.getVerticalDataBeans().size() > 0) {
                                    enquiryButtonText.setText(resultListModel.getVerticalDataBeans().get(0).getButton_text());
                                    buttonsLayout.setVisibility(View.VISIBLE);
                                    callButtonLayout.setVisibility(View.VISIBLE);
                                    enquiryButtonLayout.setVisibility(View.VISIBLE);
                                    enquiryButtonLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                redirectToLogin(resultListModel, activity);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                } else if (bestPriceText != null && bestPriceText.trim().length() > 0) {
                                    enquiryButtonText.setText(bestPriceText);
                                    buttonsLayout.setVisibility(View.VISIBLE);
                                    callButtonLayout.setVisibility(View.VISIBLE);
                                    enquiryButtonLayout.setVisibility(View.VISIBLE);

                                    enquiryButtonLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                redirectToLogin(resultListModel, activity);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                } else {
                                    buttonsLayout.setVisibility(View.VISIBLE);
                                    callButtonLayout.setVisibility(View.VISIBLE);
                                    enquiryButtonLayout.setVisibility(View.GONE);
                                    enquiryButtonLayout.setOnClickListener(null);
                                }

                                // The call listener is set after the enquiry choice, so all three
                                // sub-branches with real numbers dial through handleCall.
                                callButtonLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BusinessViewHolder.handleCall(BusinessViewHolder.this, resultListModel, activity);
                                    }
                                });

                            } else {
                                // No toll-free, mobile or contact numbers. With both beans and a
                                // best-price text, the call slot is reused to show the bean label,
                                // and it still dials when tapped.
                                if (resultListModel.getVerticalDataBeans() != null && resultListModel.getVerticalDataBeans().size() > 0) {
                                    if (bestPriceText != null && bestPriceText.trim().length() > 0) {
                                        callButtonText.setText(resultListModel.getVerticalDataBeans().get(0).getButton_text());
                                        enquiryButtonText.setText(bestPriceText);
                                        buttonsLayout.setVisibility(View.VISIBLE);
                                        callButtonLayout.setVisibility(View.VISIBLE);
                                        enquiryButtonLayout.setVisibility(View.VISIBLE);

                                        enquiryButtonLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    redirectToLogin(resultListModel, activity);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                                        callButtonLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    BusinessViewHolder.handleCall(BusinessViewHolder.this, resultListModel, activity);
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        });

                                    } else {
                                        // Beans without a best-price text show only the enquiry
                                        // button, labelled from the first bean.
                                        enquiryButtonText.setText(resultListModel.getVerticalDataBeans().get(0).getButton_text());
                                        buttonsLayout.setVisibility(View.VISIBLE);
                                        callButtonLayout.setVisibility(View.GONE);
                                        enquiryButtonLayout.setVisibility(View.VISIBLE);
                                        enquiryButtonLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    redirectToLogin(resultListModel, activity);
                                                } catch (Exception e) {
                                                    try {
                                                        e.printStackTrace();
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                            }
                                        });
                                    }

                                } else if (bestPriceText != null && bestPriceText.trim().length() > 0) {
                                    enquiryButtonText.setText(bestPriceText);
                                    buttonsLayout.setVisibility(View.VISIBLE);
                                    callButtonLayout.setVisibility(View.GONE);
                                    enquiryButtonLayout.setVisibility(View.VISIBLE);
                                    enquiryButtonLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                redirectToLogin(resultListModel, activity);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            // canCall is "1" but there is no ad info. The same label choices apply
                            // as when numbers are missing. When neither beans nor a best-price
                            // text exist, the whole button row is hidden.
                            if (resultListModel.getVerticalDataBeans() != null && resultListModel.getVerticalDataBeans().size() > 0) {
                                if (bestPriceText != null && bestPriceText.trim().length() > 0) {
                                    callButtonText.setText(resultListModel.getVerticalDataBeans().get(0).getButton_text());
                                    enquiryButtonText.setText(bestPriceText);
                                    buttonsLayout.setVisibility(View.VISIBLE);
                                    callButtonLayout.setVisibility(View.VISIBLE);
                                    enquiryButtonLayout.setVisibility(View.VISIBLE);

                                    enquiryButtonLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                redirectToLogin(resultListModel, activity);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                    callButtonLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                BusinessViewHolder.handleCall(BusinessViewHolder.this, resultListModel, activity);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    });

                                } else {
                                    // buttonsLayout visibility is set in this branch too, so it
                                    // does not keep whatever a previous bind left.
                                    enquiryButtonText.setText(resultListModel.getVerticalDataBeans().get(0).getButton_text());
                                    buttonsLayout.setVisibility(View.VISIBLE);
                                    callButtonLayout.setVisibility(View.GONE);
                                    enquiryButtonLayout.setVisibility(View.VISIBLE);
                                    enquiryButtonLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                redirectToLogin(resultListModel, activity);
                                            } catch (Exception e) {
                                                try {
                                                    e.printStackTrace();
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }
                                    });
                                }

                            } else if (bestPriceText != null && bestPriceText.trim().length() > 0) {
                                enquiryButtonText.setText(bestPriceText);
                                buttonsLayout.setVisibility(View.VISIBLE);
                                callButtonLayout.setVisibility(View.GONE);
                                enquiryButtonLayout.setVisibility(View.VISIBLE);
                                enquiryButtonLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            redirectToLogin(resultListModel, activity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                buttonsLayout.setVisibility(View.GONE);
                            }
                        }
                } else {
                        // Calling is not allowed. Beans with a best-price text still show both
                        // buttons, the call slot labelled from the first bean.
                        if (resultListModel.getVerticalDataBeans() != null && resultListModel.getVerticalDataBeans().size() > 0) {
                            if (bestPriceText != null && bestPriceText.trim().length() > 0) {
                                callButtonText.setText(resultListModel.getVerticalDataBeans().get(0).getButton_text());
                                enquiryButtonText.setText(bestPriceText);
                                buttonsLayout.setVisibility(View.VISIBLE);
                                callButtonLayout.setVisibility(View.VISIBLE);
                                enquiryButtonLayout.setVisibility(View.VISIBLE);

                                enquiryButtonLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            redirectToLogin(resultListModel, activity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                // This listener replaces any dialling listener from a previous
                                // bind, so a tap on the call slot does nothing in this case.
                                callButtonLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });

                            } else {
                                // Beans alone show only the enquiry button, labelled from the
                                // first bean.
                                enquiryButtonText.setText(resultListModel.getVerticalDataBeans().get(0).getButton_text());
                                buttonsLayout.setVisibility(View.VISIBLE);
                                callButtonLayout.setVisibility(View.GONE);
                                enquiryButtonLayout.setVisibility(View.VISIBLE);
                                enquiryButtonLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            redirectToLogin(resultListModel, activity);
                                        } catch (Exception e) {
                                            try {
                                                e.printStackTrace();
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                });
                            }

                        } else if (bestPriceText != null && bestPriceText.trim().length() > 0) {
                            enquiryButtonText.setText(bestPriceText);
                            buttonsLayout.setVisibility(View.VISIBLE);
                            callButtonLayout.setVisibility(View.GONE);
                            enquiryButtonLayout.setVisibility(View.VISIBLE);
                            // enquiryButtonLayout is shown again after the reset above, so this
                            // listener is attached to a visible button.
                            enquiryButtonLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        redirectToLogin(resultListModel, activity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }
                }

            } catch (Exception e) {

        }
    }

    /**
     * Button 0 fills the call slot and button 1 fills the enquiry slot. A slot whose entry is
     * missing from a shorter list is hidden. An empty list therefore never hides the row.
     */
    public final void bindButtonsFromList(final ArrayList<ContactItem> buttons, final ResultPageListModel resultListModel, final Activity activity) {

        if (buttons != null) {
            buttonsLayout.setVisibility(View.VISIBLE);

            if (buttons.size() > 0 && buttons.get(0) != null) {
                callButtonLayout.setVisibility(View.VISIBLE);
                callButtonText.setText(buttons.get(0).getTitle());

                callButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ContactItem supplies only the label. Tapping dials through
                        // handleCall using the bound model's numbers.
                        BusinessViewHolder.handleCall(BusinessViewHolder.this, resultListModel, activity);
                    }
                });

            } else {
                callButtonLayout.setVisibility(View.GONE);
            }

            if (buttons.size() > 1 && buttons.get(1) != null) {
                enquiryButtonLayout.setVisibility(View.VISIBLE);
                enquiryButtonText.setText(buttons.get(1).getTitle());
                enquiryButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The second button's own data is not used for the action; every
                            // enquiry tap goes through redirectToLogin.
                            redirectToLogin(resultListModel, activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                enquiryButtonLayout.setVisibility(View.GONE);
            }

        } else {
            buttonsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tagline from the line-five nodes as one spannable string. node1 is larger and
     * primary-coloured, and node2 is smaller and secondary-coloured. A null line-five object hides
     * the view. A null node1 throws on trim, and the catch hides the view.
     */
    public final void bindTagline(final ResultPageListModel resultListModel, Activity activity) {
        try {
            SpannableStringBuilder tabNode1 = new SpannableStringBuilder();

            if (resultListModel.getLineFiveObject() != null && resultListModel.getLineFiveObject().getNode1().trim().length() > 0) {
                // The trailing space keeps node1 and node2 apart after they are appended.
                // Html.fromHtml turns markup into styled text and entities into characters.
                SpannableString node1 = new SpannableString(Html.fromHtml(resultListModel.getLineFiveObject().getNode1() + " "));

                // AbsoluteSizeSpan takes pixels, so the size is multiplied by screen density. At
                // density 2.0, 13 becomes 26 px.
                node1.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                node1.setSpan(new FontSpan(3), 0, node1.length(), 0);
                node1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_primary)), 0, node1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tabNode1.append(node1);

                // node2 is optional. Without it the tagline is just node1 plus its trailing space.
                if (resultListModel.getLineFiveObject().getNode2() != null && resultListModel.getLineFiveObject().getNode2().trim().length() > 0) {
                    SpannableString node2 = new SpannableString(Html.fromHtml("" + resultListModel.getLineFiveObject().getNode2()));

                    node2.setSpan(new AbsoluteSizeSpan((int) (11 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    node2.setSpan(new FontSpan(1), 0, node2.length(), 0);
                    node2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_secondary)), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tabNode1.append(node2);
                }

                // LinkMovementMethod makes links parsed from the HTML tappable inside the text
                // view.
                tagView.setMovementMethod(LinkMovementMethod.getInstance());

                // Checked after trimming, because HTML such as "&nbsp;" can produce only
                // whitespace.
                if (tabNode1.toString().trim().length() > 0) {
                    tagView.setText(tabNode1, TextView.BufferType.SPANNABLE);
                    tagView.setVisibility(View.VISIBLE);
                } else {
                    tagView.setVisibility(View.GONE);
                }
            } else {
                tagView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tagView.setVisibility(View.GONE);
        }
    }

    /**
     * Renders node1 and node2 as the price line and sets the price click action. Each node's size
     * is its font string parsed as an integer times screen density. node1 defaults to 16 and node2
     * to 14 when the font string is blank or not a number. For example, "18" at density 3.0 gives
     * 54 px, while "18px" fails parseInt and falls back to 16.
     */
    public final void bindPriceNodes(final ResultPageListModel resultListModel, final Activity activity, final ListingActions listActionListener) {

        try {
            SpannableStringBuilder tabNode1 = new SpannableStringBuilder();

            // A null node1 is treated as blank here, and bindData can reach this method
            // with only node2 set.
            SpannableString node1 = new SpannableString(Html.fromHtml((resultListModel.getAttrData().getNode1() != null ? resultListModel.getAttrData().getNode1() : "") + " "));
            try {
                if (resultListModel.getAttrData().getNode1font() != null && resultListModel.getAttrData().getNode1font().trim().length() > 0) {
                    node1.setSpan(new AbsoluteSizeSpan((int) ((Integer.parseInt(resultListModel.getAttrData().getNode1font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density))), 0, node1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    node1.setSpan(new AbsoluteSizeSpan((int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                node1.setSpan(new AbsoluteSizeSpan((int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // node1 is primary-coloured, and node2 below uses the secondary price colour.
            node1.setSpan(new FontSpan(3), 0, node1.length(), 0);

            node1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_primary)), 0, node1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tabNode1.append(node1);

            // node2 is added only when non-blank, so a blank node2 leaves only node1 and its
            // trailing space.
            if (resultListModel.getAttrData().getNode2() != null && resultListModel.getAttrData().getNode2().trim().length() > 0) {

                SpannableString node2 = new SpannableString(Html.fromHtml("" + resultListModel.getAttrData().getNode2()));
                try {

                    if (resultListModel.getAttrData().getNode2font() != null && resultListModel.getAttrData().getNode2font().trim().length() > 0) {
                        node2.setSpan(new AbsoluteSizeSpan((int) ((Integer.parseInt(resultListModel.getAttrData().getNode2font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density))), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        node2.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                } catch (Exception e) {
                    node2.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                node2.setSpan(new FontSpan(1), 0, node2.length(), 0);
                node2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.price_secondary)), 0, node2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tabNode1.append(node2);

            }


            // The view gets both link handling and a click listener, so taps outside a link run
            // the listener.
            priceView.setMovementMethod(LinkMovementMethod.getInstance());
            priceView.setText(tabNode1, TextView.BufferType.SPANNABLE);

            // A non-blank redirect URL hands the tap to the list listener's best-price handler
            // after tracking. Without one, the detail screen opens with the list's area name. Each
            // step catches its own error, so a tracking failure does not block the handler.
            priceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (resultListModel.getRedirectUrl() != null && resultListModel.getRedirectUrl().trim().length() > 0) {

                            try {
                                DeepLinkHandler.getInstance().trackClick("prsltpge", "Get Best Price");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                listActionListener.onBestPriceClicked(resultListModel, activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            BusinessViewHolder.openDetailsWithCity(BusinessViewHolder.this, activity, resultListModel, listActionListener);
                        }
                    } catch (Exception e) {
                    }
                }
            });


        } catch (Exception e) {
        }
    }

    /**
     * Shows up to two product spec entries as "name:  value " lines. One entry hides the second
     * line. Two or more fill both lines, and entries after the second are ignored. An empty or
     * null list, or any error such as an entry that is not a DisplayOption, hides both lines.
     */
    public final void bindAttributes(ResultPageListModel resultListModel, Activity activity) {
        try {
            if (resultListModel.getMProducResultSpecList() != null && resultListModel.getMProducResultSpecList().size() > 0) {
                if (resultListModel.getMProducResultSpecList().size() == 1) {
                    attributeView.setVisibility(View.VISIBLE);
                    secondAttributeView.setVisibility(View.GONE);
                    SpannableStringBuilder nodeMain = new SpannableStringBuilder();

                    // The name is bold-styled with its own font span and followed by a colon and
                    // two spaces before the value.
                    SpannableString nodeName = new SpannableString(Html.fromHtml(((DisplayOption) resultListModel.getMProducResultSpecList().get(0)).getDisplayName() + ":  "));
                    nodeName.setSpan(new FontSpan(3), 0, nodeName.length(), 0);
                    nodeName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_primary)), 0, nodeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nodeMain.append(nodeName);


                    // A blank value leaves just the name and colon on the line.
                    if (((DisplayOption) resultListModel.getMProducResultSpecList().get(0)).getDisplayValue() != null && ((DisplayOption) resultListModel.getMProducResultSpecList().get(0)).getDisplayValue().trim().length() > 0) {

                        SpannableString nodeValue = new SpannableString(Html.fromHtml(((DisplayOption) resultListModel.getMProducResultSpecList().get(0)).getDisplayValue() + " "));
                        nodeValue.setSpan(new FontSpan(1), 0, nodeValue.length(), 0);
                        // 33 is the value of Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, the same flag
                        // used on the name span.
                        nodeValue.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_primary)), 0, nodeValue.length(), 33);
                        nodeMain.append(nodeValue);
                    }

                    attributeView.setMovementMethod(LinkMovementMethod.getInstance());
                    attributeView.setText(nodeMain, TextView.BufferType.SPANNABLE);

                } else {

                    // Both lines are made visible before either is filled. An exception part way
                    // then hides both through the catch.
                    attributeView.setVisibility(View.VISIBLE);
                    secondAttributeView.setVisibility(View.VISIBLE);

                    SpannableStringBuilder nodeMain = new SpannableStringBuilder();

                    SpannableString nodeName = new SpannableString(Html.fromHtml(((DisplayOption) resultListModel.getMProducResultSpecList().get(0)).getDisplayName() + ":  "));
                    nodeName.setSpan(new FontSpan(3), 0, nodeName.length(), 0);
                    nodeName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_primary)), 0, nodeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nodeMain.append(nodeName);

                    if (((DisplayOption) resultListModel.getMProducResultSpecList().get(0)).getDisplayValue() != null && ((DisplayOption) resultListModel.getMProducResultSpecList().get(0)).getDisplayValue().trim().length() > 0) {

                        SpannableString nodeValue = new SpannableString(Html.fromHtml(((DisplayOption) resultListModel.getMProducResultSpecList().get(0)).getDisplayValue() + " "));
                        nodeValue.setSpan(new FontSpan(1), 0, nodeValue.length(), 0);
                        nodeValue.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_primary)), 0, nodeValue.length(), 33);
                        nodeMain.append(nodeValue);
                    }

                    attributeView.setMovementMethod(LinkMovementMethod.getInstance());
                    attributeView.setText(nodeMain, TextView.BufferType.SPANNABLE);


                    SpannableStringBuilder nodeMain2 = new SpannableStringBuilder();

                    // The second entry is built exactly like the first and goes to
                    // secondAttributeView.
                    SpannableString nodeName2 = new SpannableString(Html.fromHtml(((DisplayOption) resultListModel.getMProducResultSpecList().get(1)).getDisplayName() + ":  "));
                    nodeName2.setSpan(new FontSpan(3), 0, nodeName2.length(), 0);
                    nodeName2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_primary)), 0, nodeName2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nodeMain2.append(nodeName2);

                    if (((DisplayOption) resultListModel.getMProducResultSpecList().get(1)).getDisplayValue() != null && ((DisplayOption) resultListModel.getMProducResultSpecList().get(1)).getDisplayValue().trim().length() > 0) {
                        SpannableString nodeValue2 = new SpannableString(Html.fromHtml(((DisplayOption) resultListModel.getMProducResultSpecList().get(1)).getDisplayValue() + " "));
                        nodeValue2.setSpan(new FontSpan(1), 0, nodeValue2.length(), 0);
                        nodeValue2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.text_primary)), 0, nodeValue2.length(), 33);
                        nodeMain2.append(nodeValue2);

                    }
                    secondAttributeView.setMovementMethod(LinkMovementMethod.getInstance());
                    secondAttributeView.setText(nodeMain2, TextView.BufferType.SPANNABLE);
                }
            } else {
                // Both lines are hidden explicitly so a recycled card does not keep specs from the
                // previous row.
                attributeView.setVisibility(View.GONE);
                secondAttributeView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            attributeView.setVisibility(View.GONE);
            secondAttributeView.setVisibility(View.GONE);
        }

    }

}
