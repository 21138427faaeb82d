/*
 * Fills one search-result row from a ResultPageListModel and wires its taps to dialing, opening a
 * link or login screen, and a product-detail screen. bind drives the order: image and title, then
 * bindNode1 when the attribute text is non-blank, then bindInfo (which also runs bindPrices and
 * sets the shop tap), then bindActions. A call tap goes through handleCallClick to dialContact.
 * dialContact either hands a built EnquiryRequest to ApiRequests or gathers the ad's numbers,
 * removing duplicates, and then dials one number directly or shows a chooser for several.
 * buildTrackingParams supplies the shared analytics fields for both call outcomes.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.Analytics;
import app.common.AppPrefs;
import app.common.FontSpan;
import app.common.ImageLoader;
import app.filter.ResultPageListModel;
import app.filter.EnquiryRequest;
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
import com.selraren.android.login.B2BLogin;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds one ResultPageListModel into a result row. Each bind step sets visibility for both outcomes, so a
 * recycled row does not keep the previous item's state.
 */
public class B2BResultViewHolder extends RecyclerView.ViewHolder {
    /**
     * The view references are looked up once in the constructor and reused on every bind. They are
     * public so the adapter can reach them without going through the bind methods.
     */
    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView node1View;
    public TextView infoView;
    public LinearLayout shopLayout;
    public TextView line1View;
    public TextView line2View;
    public TextView label1View;
    public TextView label2View;
    public TextView extraView;
    /**
     * callLayout and loginLayout are the two tap targets inside buttonsLayout. bindActions shows
     * or hides all three together and attaches a click listener for each bind.
     */
    public RelativeLayout callLayout;
    public RelativeLayout loginLayout;
    public LinearLayout buttonsLayout;

    /**
     * Each child is found by its ResourceIds id exactly once, so binding a recycled row never
     * repeats findViewById. If an id is absent from the inflated layout, findViewById returns null
     * and the field stays null. The bind steps that use that field then throw, and their own catch
     * blocks absorb the exception.
     */
    public B2BResultViewHolder(View b2bresult) {
        super(b2bresult);
        imageView = (ImageView) b2bresult.findViewById(ResourceIds.imageView);
        titleView = (TextView) b2bresult.findViewById(ResourceIds.titleView);
        subtitleView = (TextView) b2bresult.findViewById(ResourceIds.subtitleView);
        node1View = (TextView) b2bresult.findViewById(ResourceIds.node1View);
        infoView = (TextView) b2bresult.findViewById(ResourceIds.infoView);
        shopLayout = (LinearLayout) b2bresult.findViewById(ResourceIds.shopLayout);
        line1View = (TextView) b2bresult.findViewById(ResourceIds.line1View);
        line2View = (TextView) b2bresult.findViewById(ResourceIds.line2View);
        label1View = (TextView) b2bresult.findViewById(ResourceIds.label1View);
        label2View = (TextView) b2bresult.findViewById(ResourceIds.label2View);
        // From here on the casts are dropped because the generic findViewById infers the view type
        // from the field it is assigned to.
        extraView = b2bresult.findViewById(ResourceIds.extraView);
        callLayout = b2bresult.findViewById(ResourceIds.callLayout);
        loginLayout = b2bresult.findViewById(ResourceIds.loginLayout);
        buttonsLayout = b2bresult.findViewById(ResourceIds.buttonsLayout);

    }

    /**
     * A static entry used by the call button's listener. It only forwards to the given holder's
     * dialContact, so viewHolder must not be null.
     */
    public static void handleCallClick(B2BResultViewHolder viewHolder, final ResultPageListModel item, final Activity activity) {
        viewHolder.dialContact(item, activity);

    }

    /**
     * When AppUtils reports a stored user number, the redirect link opens straight in a web view.
     * Otherwise the login activity starts with request code 100, so the outcome comes back through
     * the activity's onActivityResult. Any exception from either branch is swallowed, and the tap
     * then has no visible effect.
     */
    public void openLogin(final ResultPageListModel docItem, Activity activity) {
        try {
            if (AppUtils.hasUserNumber()) {
                AppUtils.openInWebView(activity, docItem.getRedirectLink());
            } else {
                Intent login = new Intent(activity, B2BLogin.class);
                JSONObject verificationObj = new JSONObject();
                // With org.json, put with a null value removes the key instead of storing it. A
                // null redirect link therefore leaves "redirectlink" out of the object, and the
                // other two keys are still written.
                try {
                    verificationObj.put("calledFrom", "b2blink");
                    verificationObj.put("redirectlink", docItem.getRedirectLink());
                    verificationObj.put("hidegooglefacebooklogin", true);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // The extra is passed as a JSON string rather than a Bundle, so the receiving
                // screen has to parse it back.
                login.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verificationObj.toString());
                activity.startActivityForResult(login, 100);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns a new insertion-ordered map on each call. It mixes fixed values with the item's paid
     * status and three stored preferences, each with a default: the city and the name default to
     * an empty string, and the country code defaults to "+91". Callers merge it with putAll, so
     * any key it shares with the caller's map would replace the caller's value. The keys used in
     * dialContact do not overlap.
     */
    public LinkedHashMap buildTrackingParams(ResultPageListModel docItem) {
        LinkedHashMap params = new LinkedHashMap();
        params.put("ll", "b2brsltpge");
        params.put("frmpg", "b2brsltpge");
        params.put("pstatus", docItem.getPaidStatus());
        params.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
        params.put("wap", "21");
        params.put("isdcode", "isdcode");
        params.put("mobtyp", "21");
        params.put("source", "2");
        params.put("native", "1");
        params.put("version", "243");
        params.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "+91"));
        params.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
        return params;
    }

    /**
     * An exception escaping any step jumps to the outer catch and skips every later step. For
     * example, a failure while setting the title would leave the action buttons as the recycled
     * row had them. bindInfo has its own try so that its failure still lets bindActions run. sheet
     * may be null, and bindActions then leaves the label texts unchanged.
     */
    public void bind(final Activity activity, final ResultPageListModel item, ActionSheetFragment sheet) {
        try {
            // The thumbnail loads at HIGH priority with a placeholder drawable, so the row shows
            // the placeholder until the image arrives or if loading fails.
            ImageLoader.getInstance().loadImageByType(imageView,
                    item.getThumbnail(),
                    1, 5, ImageLoader.typeSized, DrawableIds.placeholder,
                    Priority.HIGH);
            titleView.setText(item.getName());
            // Text made only of whitespace counts as absent. For example, a node1 of "  " hides
            // node1View instead of showing a blank line.
            if (item.getAttrData() != null && item.getAttrData().getNode1() != null && item.getAttrData().getNode1().trim().length() > 0) {
                bindNode1(item,activity);
                node1View.setVisibility(View.VISIBLE);
            } else {
                node1View.setVisibility(View.GONE);
            }
            // This inner try keeps a failure in the info line or the price lines from stopping
            // bindActions.
            try {
                bindInfo(item,activity);
            } catch (Exception ex) {
            }
            bindActions(item, activity, sheet);
        } catch (Exception e) {
        }

    }

    /**
     * There are two routes. A non-blank call location delegates the whole call to
     * ApiRequests.dialVirtualNumber with an EnquiryRequest describing the item, and nothing else
     * happens here. Otherwise the ad info's numbers are gathered in a fixed order: virtual,
     * toll-free, contact, then mobile. Exactly one number opens the dialer directly, several open
     * a chooser, and none does nothing. A null ad info also does nothing.
     */
    public final void dialContact(ResultPageListModel docItem, Activity activity) {
        if (docItem.getCallalocation() != null && docItem.getCallalocation().trim().length() > 0) {
            EnquiryRequest enquiryRequest = new EnquiryRequest();
            enquiryRequest.setAccount(docItem.getAdInfo());
            enquiryRequest.setDocId(docItem.getDocId());
            enquiryRequest.setCompanyName(docItem.getName());
            enquiryRequest.setPaidStatus(docItem.getPaidStatus());
            // The page tag "b2brsltpge" matches the "ll" and "frmpg" values used in the tracking
            // maps, so the enquiry and the analytics name the same page.
            enquiryRequest.setFrmPage("b2brsltpge");
            enquiryRequest.setBdFlag("2");
            enquiryRequest.setAskMobile(docItem.getAskMobile());
            enquiryRequest.setSmsEmailLink(docItem.getSmsemaillink());
            ApiRequests.getInstance().dialVirtualNumber(docItem.getCallalocation(), enquiryRequest, activity);
        } else {
            if (docItem.getAdInfo() != null) {
                // phoneNumberList holds only the raw strings and is used for duplicate checks,
                // while phoneList holds the models that are passed on. The first occurrence of a
                // number wins. For example, a virtual "111" and a mobile "111,222" yield [111 as
                // virtual, 222 as mobile], so the shared number keeps its virtual type.
                ArrayList<CallModelData> phoneList = new ArrayList<>();
                ArrayList<String> phoneNumberList = new ArrayList<>();
                if (docItem.getAdInfo().getVirtualNumbers() != null && docItem.getAdInfo().getVirtualNumbers().trim().length() > 0) {
                    // String.split drops trailing empty strings, and the blank check below skips
                    // any empty entries left in the middle. For example, "111,,222," gives "111",
                    // "", "222", of which two are kept. The kept entries are not trimmed, so "
                    // 222" and "222" count as different numbers, and " 222" is dialed with its
                    // space.
                    String[] vNumberList = docItem.getAdInfo().getVirtualNumbers().split(",");
                    if (vNumberList != null && vNumberList.length > 0) {
                        for (String val : vNumberList) {
                            if (val.trim().length() > 0) {
                                CallModelData callModelData = new CallModelData();
                                callModelData.setPhoneNumber(val);
                                callModelData.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                                callModelData.setContractId(docItem.getDocId());
                                callModelData.setContractName(docItem.getName());
                                if (!phoneNumberList.contains(val)) {
                                    phoneNumberList.add(val);
                                    phoneList.add(callModelData);
                                }
                            }
                        }
                    }
                }
                // The same collection step for toll-free numbers, tagged as toll-free. It runs
                // after the virtual numbers, so a number already taken as virtual is not added
                // again.
                if (docItem.getAdInfo().getTollFreeNumbers() != null && docItem.getAdInfo().getTollFreeNumbers().trim().length() > 0) {
                    String[] tollFreeNumbersList = docItem.getAdInfo().getTollFreeNumbers().split(",");
                    if (tollFreeNumbersList != null && tollFreeNumbersList.length > 0) {
                        for (String val : tollFreeNumbersList) {
                            if (val.trim().length() > 0) {
                                CallModelData callModelData = new CallModelData();
                                callModelData.setPhoneNumber(val);
                                callModelData.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                                callModelData.setContractId(docItem.getDocId());
                                callModelData.setContractName(docItem.getName());
                                if (!phoneNumberList.contains(val)) {
                                    phoneNumberList.add(val);
                                    phoneList.add(callModelData);
                                }
                            }
                        }
                    }
                }
                // Contact numbers come third. Their order here decides the type a number keeps
                // when it is also listed as a mobile number.
                if (docItem.getAdInfo().getContactNumbers() != null && docItem.getAdInfo().getContactNumbers().trim().length() > 0) {
                    String[] contactNumbersList = docItem.getAdInfo().getContactNumbers().split(",");
                    if (contactNumbersList != null && contactNumbersList.length > 0) {
                        for (String val : contactNumbersList) {
                            if (val.trim().length() > 0) {
                                CallModelData callModelData = new CallModelData();
                                callModelData.setPhoneNumber(val);
                                callModelData.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                                callModelData.setContractId(docItem.getDocId());
                                callModelData.setContractName(docItem.getName());
                                if (!phoneNumberList.contains(val)) {
                                    phoneNumberList.add(val);
                                    phoneList.add(callModelData);
                                }
                            }
                        }
                    }
                }
                // Mobile numbers come last and are kept only when they appear in none of the
                // earlier lists.
                if (docItem.getAdInfo().getMobileNumbers() != null && docItem.getAdInfo().getMobileNumbers().trim().length() > 0) {
                    String[] mobileNumbersList = docItem.getAdInfo().getMobileNumbers().split(",");
                    if (mobileNumbersList != null && mobileNumbersList.length > 0) {
                        for (String val : mobileNumbersList) {
                            if (val.trim().length() > 0) {
                                CallModelData callModelData = new CallModelData();
                                callModelData.setPhoneNumber(val);
                                callModelData.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                                callModelData.setContractId(docItem.getDocId());
                                callModelData.setContractName(docItem.getName());
                                if (!phoneNumberList.contains(val)) {
                                    phoneNumberList.add(val);
                                    phoneList.add(callModelData);
                                }
                            }
                        }
                    }

                }
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user still places the call. The two tracking blocks
                // run after startActivity, and each has its own try, so an analytics failure can
                // neither stop dialing nor block the other tracker.
                if (phoneList.size() == 1) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + phoneList.get(0).getPhoneNumber()));
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(dialIntent);
                    try {
                        LinkedHashMap<String, Object> fireMap1 = new LinkedHashMap<>();
                        // The event name is "VN_Calls" or "Non_VN_Calls", and a non-blank region
                        // code is appended to it. For example, a virtual number with region "XY"
                        // logs "VN_Calls_XY". With a blank region code it stays "VN_Calls".
                        String trkKey;
                        if (phoneList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            trkKey = "VN_Calls";
                        } else {
                            trkKey = "Non_VN_Calls";
                        }
                        if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
                            trkKey = trkKey + "_" + Justdialb2bApplication.getInstance().getRegionCode();
                        }
                        fireMap1.put("event", trkKey);
                        // The referrer joins AppUtils.genType with the page suffix, and calltype
                        // records "VN" or "Actual" from the same virtual-number test used for the
                        // event name.
                        fireMap1.put("referrer", AppUtils.genType + "_b2brsltpge");
                        fireMap1.put("ll", "b2brsltpge");
                        if (phoneList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            fireMap1.put("calltype", "VN");
                        } else {
                            fireMap1.put("calltype", "Actual");
                        }
                        // The map goes through AppUtils.addCommonParams before logging, and the
                        // event name doubles as the logging key.
                        AppUtils.addCommonParams(fireMap1);
                        Justdialb2bApplication.getInstance().logFirebaseEvent(activity, fireMap1, trkKey);
                    } catch (Exception e) {
                    }
                    try {
                        // The second tracker first records the click under the same page tag. It
                        // then sends the contract, company, number and virtual flag, followed by
                        // the shared fields from buildTrackingParams.
                        DeepLinkHandler.getInstance().trackClick("b2brsltpge","call");
                        LinkedHashMap<String, Object> fireMap = new LinkedHashMap<>();
                        fireMap.put("contractid", phoneList.get(0).getContractId());
                        fireMap.put("companyName", phoneList.get(0).getContractName());
                        fireMap.put("phoneNo", phoneList.get(0).getPhoneNumber());
                        // The flag is sent as a string: "1" for a virtual number and "0" for any
                        // other type.
                        int vCall = 0;
                        if (phoneList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            vCall = 1;
                        }
                        fireMap.put("vnumber", vCall + "");
                        fireMap.putAll(buildTrackingParams(docItem));
                        Analytics.getInstance().trackEvent(Analytics.getTrackingKey(), fireMap, Analytics.getInstance(), Analytics.CALL_CLICK_KEY, -1);
                    } catch (Exception ex) {
                    }

                } else if (phoneList.size() > 0) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    DeepLinkHandler.getInstance().showCallListDialog(phoneList, activity, "", "", null, buildTrackingParams(docItem));
                }

            }
        }
    }

    /**
     * All three button views start out hidden so that a recycled row never shows the previous
     * item's buttons. The call button needs canCall to be exactly "1", an ad info, and at least
     * one toll-free, mobile or contact number. The link button needs only a non-empty redirect
     * link, and it is shown whether or not the call button appears. When neither qualifies, the
     * whole bar stays hidden.
     */
    public final void bindActions(final ResultPageListModel item, final Activity activity, ActionSheetFragment sheet) {

        try {
            buttonsLayout.setVisibility(View.GONE);
            callLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);

            // The comparison is exact and case-sensitive, so values such as "true" or " 1" count
            // as not callable and lead to the link-only branch below.
            if ((item.getCanCall() != null) && item.getCanCall().equals("1")) {

                if (item.getAdInfo() != null) {
                    // Virtual numbers do not count here; only toll-free, mobile or contact numbers
                    // enable the call button. A null number list counts as empty.
                    boolean hasNumber = (item.getAdInfo().getTollFreeNumbers() != null && item.getAdInfo().getTollFreeNumbers().trim().length() > 0)
                            || (item.getAdInfo().getMobileNumbers() != null && item.getAdInfo().getMobileNumbers().trim().length() > 0)
                            || (item.getAdInfo().getContactNumbers() != null && item.getAdInfo().getContactNumbers().trim().length() > 0);


                    if (hasNumber) {
                        try {
                            // label1View takes the first sheet button's text, or else a non-blank
                            // sheet.callText. With no sheet, or with neither source, it keeps
                            // whatever text it already had. Any exception while reading the sheet
                            // leaves the label as it was and does not hide the button.
                            if (sheet != null && sheet.buttons != null && sheet.buttons.size() > 0) {
                                label1View.setText(sheet.buttons.get(0).getText());
                                if (sheet.buttons.get(0).getTextColor() != null && sheet.buttons.get(0).getTextColor().trim().length()>0) {
                                }
                            } else if (sheet != null && sheet.callText != null && sheet.callText.trim().length() > 0) {
                                label1View.setText(sheet.callText);
                            }
                        } catch (Exception e) {
                        }
                        // Only the length is checked, without trimming, so a redirect link of " "
                        // still counts and shows the link button.
                        if (item.getRedirectLink() != null && item.getRedirectLink().length() > 0) {
                            try
                            {
                                // The second sheet button supplies label2View only when the sheet
                                // has at least two buttons. Otherwise a non-blank sheet.linkText
                                // is used. A sheet with exactly one button therefore falls through
                                // to linkText.
                                if (sheet != null && sheet.buttons != null && sheet.buttons.size() > 1) {
                                    label2View.setText(sheet.buttons.get(1).getText());
                                    if (sheet.buttons.get(1).getTextColor() != null && sheet.buttons.get(1).getTextColor().trim().length()>0) {
                                    }
                                }else if (sheet != null && sheet.linkText != null && sheet.linkText.trim().length() > 0) {
                                    label2View.setText(sheet.linkText);
                                }
                            }catch (Exception e){}
                            buttonsLayout.setVisibility(View.VISIBLE);
                            callLayout.setVisibility(View.VISIBLE);
                            loginLayout.setVisibility(View.VISIBLE);
                            // The listener is replaced on every bind so that it captures this
                            // row's item rather than an item from an earlier binding of the
                            // recycled view.
                            loginLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        openLogin(item, activity);
                                    } catch (Exception e) {

                                    }
                                }
                            });

                        } else {
                            // The call is available but there is no link, so only the call button
                            // is shown. Hiding loginLayout also makes any listener left from an
                            // earlier bind unreachable.
                            buttonsLayout.setVisibility(View.VISIBLE);
                            callLayout.setVisibility(View.VISIBLE);
                            loginLayout.setVisibility(View.GONE);

                        }
                        // This listener is set in both callable branches and goes through the
                        // static handleCallClick with this holder, so dialContact runs against the
                        // item bound at tap time.
                        callLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                handleCallClick(B2BResultViewHolder.this, item, activity);

                            }
                        });

                    } else {
                        // The item is callable but has no toll-free, mobile or contact number. An
                        // ad info with only virtual numbers lands here too, so it gets just the
                        // link button or nothing.
                        if (item.getRedirectLink() != null && item.getRedirectLink().length() > 0) {
                            try {
                                    if (sheet != null && sheet.buttons != null && sheet.buttons.size() > 1) {
                                        label2View.setText(sheet.buttons.get(1).getText());
                                        if (sheet.buttons.get(1).getTextColor() != null && sheet.buttons.get(1).getTextColor().trim().length()>0) {
                                        }
                                    }else if (sheet != null && sheet.linkText != null && sheet.linkText.trim().length() > 0) {
                                        label2View.setText(sheet.linkText);
                                    }

                            }catch (Exception e){}
                            buttonsLayout.setVisibility(View.VISIBLE);
                            callLayout.setVisibility(View.GONE);
                            loginLayout.setVisibility(View.VISIBLE);

                            loginLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        openLogin(item, activity);
                                    } catch (Exception e) {
                                    }
                                }
                            });

                        } else {
                            buttonsLayout.setVisibility(View.GONE);
                        }
                    }
                }else {
                    // There is no ad info at all, so only the redirect link can produce a button.
                    // The same label and listener steps as the branches above apply.
                    if (item.getRedirectLink() != null && item.getRedirectLink().length() > 0) {
                        try {
                                if (sheet != null && sheet.buttons != null && sheet.buttons.size() > 1) {
                                    label2View.setText(sheet.buttons.get(1).getText());
                                    if (sheet.buttons.get(1).getTextColor() != null && sheet.buttons.get(1).getTextColor().trim().length()>0) {
                                    }
                                }else if (sheet != null && sheet.linkText != null && sheet.linkText.trim().length() > 0) {
                                    label2View.setText(sheet.linkText);
                                }

                        }catch (Exception e){}
                        buttonsLayout.setVisibility(View.VISIBLE);
                        callLayout.setVisibility(View.GONE);
                        loginLayout.setVisibility(View.VISIBLE);
                        loginLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    openLogin(item, activity);
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else {
                        buttonsLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // canCall is missing or not "1". The outcome is the same as the link-only
                // branches: the link button when a redirect link exists, otherwise no bar.
                if (item.getRedirectLink() != null && item.getRedirectLink().length() > 0) {
                    try {
                            if (sheet != null && sheet.buttons != null && sheet.buttons.size() > 1) {
                                label2View.setText(sheet.buttons.get(1).getText());
                                if (sheet.buttons.get(1).getTextColor() != null && sheet.buttons.get(1).getTextColor().trim().length()>0) {
                                }
                            }else if (sheet != null && sheet.linkText != null && sheet.linkText.trim().length() > 0) {
                                label2View.setText(sheet.linkText);
                            }

                    }catch (Exception e){}
                    buttonsLayout.setVisibility(View.VISIBLE);
                    callLayout.setVisibility(View.GONE);
                    loginLayout.setVisibility(View.VISIBLE);
                    loginLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {
                                openLogin(item, activity);
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    buttonsLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * The info line is the first line-five text at 13 dp in dark colour, followed by an optional
     * second text at 11 dp in grey. Sizes are converted to pixels as dp times density and
     * truncated by the int cast. For example, at density 1.5, 13 gives 19 px and 11 gives 16 px.
     * The price lines and the shop tap are bound after the try, so they still run when building
     * the info line fails.
     */
    public final void bindInfo(ResultPageListModel docItem, final Activity activity) {
        try {
            SpannableStringBuilder arrivalInfo = new SpannableStringBuilder();
            if (docItem.getLineFiveObject() != null) {

                // The trailing space separates the first text from the second. A null first text
                // counts as empty.
                SpannableString text1 = new SpannableString(Html.fromHtml((docItem.getLineFiveObject().getNode1() != null ? docItem.getLineFiveObject().getNode1() : "")+" "));
                float density = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                int pixels1 = (int) (13 * density);
                // AbsoluteSizeSpan(int) takes pixels, which is why the size is multiplied by the
                // screen density first.
                text1.setSpan(new AbsoluteSizeSpan(pixels1), 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                text1.setSpan(new FontSpan(3), 0, text1.length(), 0);
                text1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.colorDark)), 0, text1.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                arrivalInfo.append(text1);

                // The second text is appended only when it is non-blank. It carries its own size,
                // font and colour spans, so the two parts keep distinct styles inside one
                // TextView.
                if (docItem.getLineFiveObject().getNode2() != null && docItem.getLineFiveObject().getNode2().trim().length() > 0) {
                    SpannableString text2 = new SpannableString(Html.fromHtml("" + docItem.getLineFiveObject().getNode2()));
                    text2.setSpan(new AbsoluteSizeSpan((int) (11 * density)), 0, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text2.setSpan(new FontSpan(1), 0, text2.length(), 0);
                    text2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.colorGrey)), 0, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    arrivalInfo.append(text2);
                }
                // LinkMovementMethod makes any links produced by Html.fromHtml tappable inside the
                // info line.
                infoView.setMovementMethod(LinkMovementMethod.getInstance());
                // With a null first text and no second text, the builder holds only " ". The
                // trimmed text is then empty, so the line is hidden rather than shown blank.
                if(arrivalInfo.toString().trim().length()>0){
                    infoView.setText(arrivalInfo, TextView.BufferType.SPANNABLE);
                    infoView.setVisibility(View.VISIBLE);
                }else {
                    infoView.setVisibility(View.GONE);
                }

            } else {
                infoView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            infoView.setVisibility(View.GONE);
        }
        bindPrices(docItem, activity);
        // The shop tap is attached on every bind and captures this item. It opens the product
        // detail fragment through DeepLinkHandler with a Bundle built at tap time, so it reads the
        // item's values as they are when tapped.
        shopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    ProductDetailsFragment2 prt = new ProductDetailsFragment2();
                    Bundle bd = new Bundle();
                    bd.putString("shopCase", "spcall");
                    bd.putString("shopAsFlag", "1");
                    bd.putString("shopEnFlag", "1");
                    bd.putString("shopEnid", docItem.getPid());
                    bd.putString("national_catid", docItem.getNcatid());
                    bd.putString("shopSearch", docItem.getName());
                    // The JSON carries the name and a thumbnail. When the catalogue index is above
                    // zero, the thumbnail is the first primary item joined to the first secondary
                    // item's text, or the secondary text alone if there are no primary items.
                    // Otherwise the item thumbnail is used. Any exception while choosing, such as
                    // an empty secondary list, falls back to the item thumbnail.
                    String passingArgData = null;
                    try {
                        JSONObject shopJson = new JSONObject();
                        shopJson.put("name", docItem.getName());
                        try {
                            if (docItem.getCatalogue() != null && docItem.getCatalogue().getIndex() > 0) {
                                if (docItem.getCatalogue().getPrimaryItems() != null && docItem.getCatalogue().getPrimaryItems().size() > 0) {
                                    shopJson.put("thumbnail", docItem.getCatalogue().getPrimaryItems().get(0) + docItem.getCatalogue().getSecondaryItems().get(0).getText());
                                } else {
                                    shopJson.put("thumbnail", docItem.getCatalogue().getSecondaryItems().get(0).getText());
                                }
                            } else {
                                shopJson.put("thumbnail", docItem.getThumbnail());
                            }
                        } catch (Exception e) {
                            shopJson.put("thumbnail", docItem.getThumbnail());
                        }
                        // If building the JSON throws, the catch below skips "jsondata" entirely,
                        // and the Bundle is still completed and the screen still opens.
                        passingArgData = shopJson.toString();
                        bd.putString("jsondata", passingArgData);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // putSerializable compiles here only because ResultPageListModel is
                    // Serializable. The whole item travels in the Bundle.
                    bd.putSerializable("modeldata", docItem);
                    // The price node is added unless noprice is exactly "1" ignoring case. For
                    // example, null, "" and "0" add it, and "1" omits it. " 1 " also adds it,
                    // because the length test trims but the equality test does not.
                    if (docItem != null) {
                        if (docItem.getNoprice() != null) {
                            if(docItem.getNoprice() == null ||((docItem.getNoprice() != null) && ((docItem.getNoprice().trim().length() == 0) || ((docItem.getNoprice().trim().length() > 0) && !docItem.getNoprice().equalsIgnoreCase("1"))))) {
                                bd.putSerializable("pricenode", docItem.getAttrData());
                            }
                        } else {
                            bd.putSerializable("pricenode", docItem.getAttrData());
                        }
                    }

                    // These preferences are read with getString, without the defaults that
                    // buildTrackingParams uses.
                    bd.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
                    bd.putString("area", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area"));
                    bd.putBoolean("isResult", true);
                    DeepLinkHandler.getInstance().openFragmentScreen(activity, prt, bd, DeepLinkHandler.productDetailTag);

                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * The caller has already checked that the attribute data and node1 are non-null. node1 is
     * drawn at node1font dp, or 16 dp when node1font is blank or not an integer. node2 is drawn at
     * node2font dp, or 14 dp. For example, node1font "18" at density 3 gives 54 px, while "18sp"
     * fails Integer.parseInt and gives 48 px. Any other failure leaves node1View's previous text,
     * while bind still shows the view.
     */
    public final void bindNode1(ResultPageListModel docItem, Activity activity) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder();

            // The trailing space separates node1 from node2 when the two are appended into one
            // line.
            SpannableString text = new SpannableString(Html.fromHtml(docItem.getAttrData().getNode1() + " "));
            try {
                if (docItem.getAttrData().getNode1font() != null && docItem.getAttrData().getNode1font().trim().length() > 0) {
                    float density = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                    int pixels1 = (int) ((Integer.parseInt(docItem.getAttrData().getNode1font())) * density);
                    text.setSpan(new AbsoluteSizeSpan(pixels1), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    float density = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                    int pixels1 = (int) (16 * density);
                    text.setSpan(new AbsoluteSizeSpan(pixels1), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                float density = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                int pixels1 = (int) (16 * density);
                text.setSpan(new AbsoluteSizeSpan(pixels1), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            text.setSpan(new FontSpan(3), 0, text.length(), 0);
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.colorDark)), 0, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(text);
            // node2 is appended only when non-blank, with its own size, font and grey colour, so
            // that a blank node2 adds no styled empty span.
            if (docItem.getAttrData().getNode2() != null && docItem.getAttrData().getNode2().trim().length() > 0) {
                SpannableString text2 = new SpannableString(Html.fromHtml("" + docItem.getAttrData().getNode2()));

                try {
                    if (docItem.getAttrData().getNode2font() != null && docItem.getAttrData().getNode2font().trim().length() > 0) {
                        float density = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                        int pixels = (int) ((Integer.parseInt(docItem.getAttrData().getNode2font())) * density);
                        text2.setSpan(new AbsoluteSizeSpan(pixels), 0, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        float density = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                        int pixels = (int) (14 * density);
                        text2.setSpan(new AbsoluteSizeSpan(pixels), 0, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception ec) {
                    float density = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                    int pixels = (int) (14 * density);
                    text2.setSpan(new AbsoluteSizeSpan(pixels), 0, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                text2.setSpan(new FontSpan(1), 0, text2.length(), 0);
                text2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.colorGrey)), 0, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(text2);
            }
            // LinkMovementMethod lets links inside the HTML attribute text respond to taps.
            node1View.setMovementMethod(LinkMovementMethod.getInstance());
            node1View.setText(builder, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
        }
    }

    /**
     * An empty or null spec list hides both lines. One entry fills line1 only. Two or more entries
     * fill line1 and line2 from the first two, and any later entries are not shown. Each line is
     * the display name plus a space, then a non-blank display value plus a space, all at 13 dp in
     * dark colour, with FontSpan(3) for the name and FontSpan(1) for the value.
     */
    public final void bindPrices(final ResultPageListModel item, Activity activity) {
        try {

            if (item.getMProducResultSpecList() != null && item.getMProducResultSpecList().size() > 0) {
                if(item.getMProducResultSpecList().size() == 1) {
                    line1View.setVisibility(View.VISIBLE);
                    line2View.setVisibility(View.GONE);
                    SpannableStringBuilder builderPrices = new SpannableStringBuilder();

                    // Each element is cast to DisplayOption. An element of any other type throws
                    // ClassCastException, and the catch at the end then hides both lines.
                    SpannableString label = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayName() + " "));
                    label.setSpan(new FontSpan(3), 0, label.length(), 0);
                    label.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.colorDark)), 0, label.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    float density = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                    int pixels = (int) (13 * density);
                    label.setSpan(new AbsoluteSizeSpan(pixels), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    builderPrices.append(label);

                    // A null or blank display value leaves the line with only its label, so there
                    // is no empty styled span.
                    if (((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue().trim().length() > 0) {

                        SpannableString text = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() + " "));
                        text.setSpan(new FontSpan(1), 0, text.length(), 0);
                        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.colorDark)), 0, text.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        float density1 = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                        int pixels1 = (int) (13 * density1);
                        text.setSpan(new AbsoluteSizeSpan(pixels1), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builderPrices.append(text);
                    }
                    line1View.setMovementMethod(LinkMovementMethod.getInstance());
                    line1View.setText(builderPrices, TextView.BufferType.SPANNABLE);
                    
                }else {
                    // Both lines are made visible before their text is built. If building line2
                    // throws, line1 may already hold text, and the catch then hides both lines.
                    line1View.setVisibility(View.VISIBLE);
                    line2View.setVisibility(View.VISIBLE);
                    SpannableStringBuilder line1 = new SpannableStringBuilder();

                    SpannableString label1_1 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayName() + " "));
                    label1_1.setSpan(new FontSpan(3), 0, label1_1.length(), 0);
                    label1_1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.colorDark)), 0, label1_1.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    float density = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                    int pixels = (int) (13 * density);
                    label1_1.setSpan(new AbsoluteSizeSpan(pixels), 0, label1_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    line1.append(label1_1);

                    if (((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue().trim().length() > 0) {

                        SpannableString val1_1 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() + " "));
                        val1_1.setSpan(new FontSpan(1), 0, val1_1.length(), 0);
                        val1_1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.colorDark)), 0, val1_1.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        float density1 = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                        int pixels1 = (int) (13 * density1);
                        val1_1.setSpan(new AbsoluteSizeSpan(pixels1), 0, val1_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        line1.append(val1_1);
                    }
                    line1View.setMovementMethod(LinkMovementMethod.getInstance());
                    line1View.setText(line1, TextView.BufferType.SPANNABLE);

                    SpannableStringBuilder line2 = new SpannableStringBuilder();

                    SpannableString label2_1 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayName() + " "));
                    label2_1.setSpan(new FontSpan(3), 0, label2_1.length(), 0);
                    label2_1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.colorDark)), 0, label2_1.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // This reuses the density read for the first line, since all of these sizes
                    // come from the same display metrics.
                    int pixels2 = (int) (13 * density);
                    label2_1.setSpan(new AbsoluteSizeSpan(pixels2), 0, label2_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    line2.append(label2_1);

                    // The value on the second line follows the same non-blank rule and styling as
                    // the one on the first line.
                    if (((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue().trim().length() > 0) {

                        SpannableString val2_1 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue() + " "));
                        val2_1.setSpan(new FontSpan(1), 0, val2_1.length(), 0);
                        val2_1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.colorDark)), 0, val2_1.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        float density1 = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                        int pixels1 = (int) (13 * density1);
                        val2_1.setSpan(new AbsoluteSizeSpan(pixels1), 0, val2_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        line2.append(val2_1);
                    }
                    line2View.setMovementMethod(LinkMovementMethod.getInstance());
                    line2View.setText(line2, TextView.BufferType.SPANNABLE);
                }
            } else {
                line1View.setVisibility(View.GONE);
                line2View.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The catch hides both lines instead of leaving a partly built pair visible.
            line1View.setVisibility(View.GONE);
            line2View.setVisibility(View.GONE);
        }
    }
}
