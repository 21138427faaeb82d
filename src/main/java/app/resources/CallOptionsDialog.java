/*
 * Builds a dialog that lists one tappable row per phone number in the list handed over through
 * setCallData, then opens the dialer for the tapped number. Callers must call setCallData before
 * the view is built, because onCreateView calls populateCallList, which reads those fields
 * straight away. Each row's click handler logs analytics events keyed on the `source` string,
 * opens the dialer, writes the chosen contact into the shared `extraParams` map and, when
 * `jsonData` is set, passes it to AppUtils.sendSmsEmailLink.
 */
package app.resources;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.common.AppPrefs;
import app.common.Analytics;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.CallModelData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class CallOptionsDialog extends DialogFragment {
    /**
     * Raw list; each element is cast to CallModelData when rows are built. If it is null, the
     * dialog shows no rows.
     */
    public ArrayList callModels;
    public Activity hostActivity;
    public View rootView;
    /**
     * Compared with equalsIgnoreCase in the click handler to pick which tracking calls run. The
     * empty default matches none of them.
     */
    public String source = "";
    public String sourceDetail = "";
    public JSONObject jsonData;
    /**
     * Caller-owned map that each tap writes into: every tap overwrites the contractid,
     * companyName, phoneNo and vnumber keys with the tapped row's values.
     */
    public LinkedHashMap extraParams;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applies a custom dialog theme. It must be set in onCreate, before the dialog window is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, OtherResIds.callOptionsDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because DialogFragment attaches the returned view
        // itself.
        this.rootView = inflater.inflate(LayoutIds.dialogCallOptions, container, false);
        populateCallList();
        return rootView;
    }

    /**
     * Adds one row for each model with a non-empty phone number and skips the rest. Because the
     * outer catch swallows any exception, a failure on one model stops any later rows from being
     * added, and the rows built before it stay.
     */
    public final void populateCallList() {
        TextView titleTxtView = rootView.findViewById(ResourceIds.callOptionsTitle);
        TextView cancelTxt = rootView.findViewById(ResourceIds.callOptionsCancel);
        cancelTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout callOptionContainer = rootView.findViewById(ResourceIds.callOptionsContainer);
        try {
            if (callModels != null) {
                for (int i = 0; i < callModels.size(); i++) {
                    // Held in final locals so the row's anonymous click listener captures this
                    // row's values, not the loop's.
                    final String contractId = ((CallModelData) callModels.get(i)).getContractId();
                    final String contractName = ((CallModelData) callModels.get(i)).getContractName();
                    final String numberType = ((CallModelData) callModels.get(i)).getNumberType();

                    String phoneNumber = ((CallModelData) callModels.get(i)).getPhoneNumber();
                    if (phoneNumber != null && !phoneNumber.isEmpty()) {
                        // Numbers without a prefix get an international one when running in India
                        if (!numberType.equals(CallModelData.PHONE_TYPE_TOLLFREE)) {
                            // Toll-free numbers are left untouched. A 12-digit number with no plus
                            // sign and no leading zero, such as 919876543210, becomes
                            // +919876543210.
                            if (!phoneNumber.contains("+") && !phoneNumber.startsWith("0") && phoneNumber.length() == 12 && AppUtils.getCountryDialCode(Justdialb2bApplication.getInstance(), AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in")).equals("in")) {
                                phoneNumber = "+" + phoneNumber;
                            }

                            // A 10-digit bare number, such as 9876543210, becomes +919876543210.
                            // The 12-digit case above cannot also fire on the same number, because
                            // the lengths differ.
                            if (!phoneNumber.contains("+") && !phoneNumber.startsWith("0") && phoneNumber.length() == 10 && AppUtils.getCountryDialCode(Justdialb2bApplication.getInstance(), AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in")).equals("in")) {
                                phoneNumber = "+91" + phoneNumber;
                            }
                        }

                        // Final copy of the possibly prefixed number, used for the row text, the
                        // tel: URI and the analytics payload.
                        final String dialNumber = phoneNumber;

                        LinearLayout container = new LinearLayout(hostActivity);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        container.setBackgroundResource(DrawableIds.callOptionBackground);
                        container.setGravity(Gravity.CENTER_HORIZONTAL);
                        container.setLayoutParams(layoutParams);

                        TextView numberTxt = new TextView(hostActivity);
                        numberTxt.setText(dialNumber);
                        numberTxt.setTextSize(15);
                        // Converts dp to pixels using the screen density. At density 2.0, the 16
                        // dp gap becomes 32 px.
                        numberTxt.setCompoundDrawablePadding((int) (16.0f * hostActivity.getResources().getDisplayMetrics().density));
                        numberTxt.setTextColor(hostActivity.getResources().getColor(DrawableResIds.callOptionTextColor));
                        // Padding is 12 dp left and right and 16 dp top and bottom. At density
                        // 3.0, that gives 36 px and 48 px.
                        numberTxt.setPadding
                                ((int) (12.0f * hostActivity.getResources().getDisplayMetrics().density),
                                        (int) (16.0f * hostActivity.getResources().getDisplayMetrics().density),
                                        (int) (12.0f * hostActivity.getResources().getDisplayMetrics().density),
                                        (int) (16.0f * hostActivity.getResources().getDisplayMetrics().density));
                        container.addView(numberTxt);

                        container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Event logging is wrapped separately so that a logging failure
                                // cannot stop the dialer from opening below.
                                try {
                                    LinkedHashMap<String, String> props = new LinkedHashMap<>();
                                    String event = "";
                                    if (numberType.equals(CallModelData.PHONE_TYPE_VNUMBER))
                                        event = "VN_Calls";
                                    else
                                        event = "Non_VN_Calls";
                                    // Appends the region code only when it is non-blank, so
                                    // "VN_Calls" with region code "xx" becomes "VN_Calls_xx".
                                    if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0)
                                        event = event + "_" + Justdialb2bApplication.getInstance().getRegionCode();
                                    props.put("event",event);
                                    props.put("referrer", AppUtils.pageName + "_" + source);
                                    props.put("ll", source);
                                    if (numberType.equals(CallModelData.PHONE_TYPE_VNUMBER))
                                        props.put("calltype", "VN");
                                    else
                                        props.put("calltype", "Actual");
                                    // Adds the shared common fields to the map before it is logged
                                    // under the same event name.
                                    AppUtils.addCommonParams(props);
                                    Justdialb2bApplication.getInstance().logFirebaseEvent(hostActivity, props, event);
                                } catch (Exception e1) {
                                }

                                try {
                                    // Maps each known source to a tracking page and action name.
                                    // Sources not listed here send no click tracking.
                                    if (source.equalsIgnoreCase("prg_pg")) {
                                        DeepLinkHandler.getInstance().trackClick("prsltpge", "Call");
                                    } else if (source.equalsIgnoreCase("sup_pg")) {
                                        DeepLinkHandler.getInstance().trackClick("srsltpge", "Call");
                                    } else if (source.equalsIgnoreCase("catalogue_pro")) {
                                        DeepLinkHandler.getInstance().trackClick("catalogue_product", "Call");
                                    } else if (source.equalsIgnoreCase("catalogue_home")) {
                                        DeepLinkHandler.getInstance().trackClick("catalogue_home", "Call");
                                    }else if (source.equalsIgnoreCase("gallery")) {
                                        DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "image_call");
                                    }else if (source.equalsIgnoreCase("productdetail")) {
                                        DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "recommended_call");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call, so no call permission is needed. NEW_TASK
                                // lets it start as its own task.
                                Intent callIntent = new Intent("android.intent.action.DIAL");
                                callIntent.setData(Uri.parse("tel:" + dialNumber));
                                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                hostActivity.startActivity(callIntent);

                                // Both branches write the same four keys and send the same event.
                                // Only the manageOrderDetail source also sends a click-tracking
                                // call first.
                                if (source.equalsIgnoreCase("manageOrderDetail")) {
                                    try {
                                        DeepLinkHandler.getInstance().trackClick("manageorderdetails", "call");
                                    } catch (Exception e) {
                                    }
                                    extraParams.put("contractid", contractId);
                                    extraParams.put("companyName", contractName);
                                    extraParams.put("phoneNo", dialNumber);
                                    // "1" marks a virtual number and "0" any other type.
                                    extraParams.put("vnumber", (numberType.equals(CallModelData.PHONE_TYPE_VNUMBER) ? "1" : "0"));
                                    Analytics.getInstance().trackEvent(Analytics.getScreenName(), extraParams, Analytics.getInstance(), Analytics.screenNameKey, -1);


                                } else {
                                    extraParams.put("contractid", contractId);
                                    extraParams.put("companyName", contractName);
                                    extraParams.put("phoneNo", dialNumber);
                                    extraParams.put("vnumber", (numberType.equals(CallModelData.PHONE_TYPE_VNUMBER) ? "1" : "0"));
                                    Analytics.getInstance().trackEvent(Analytics.getScreenName(), extraParams, Analytics.getInstance(), Analytics.screenNameKey, -1);
                                }

                                // The payload is optional. It is sent only when the caller
                                // supplied one, and any failure while sending it is ignored.
                                try {
                                    if (jsonData != null) {
                                        AppUtils.sendSmsEmailLink(jsonData);
                                    }
                                } catch (Exception e) {
                                }

                            }
                        });
                        callOptionContainer.addView(container);
                    } // end of if phone number
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stores the data read by populateCallList. These are plain fields that are not saved in the
     * bundle, so a fragment recreated by the system gets the defaults and shows no rows.
     */
    public void setCallData(ArrayList arrayList, Activity activity, String source, String sourceDetail, JSONObject jsonData, LinkedHashMap extraParams) {
        this.callModels = arrayList;
        this.hostActivity = activity;
        this.source = source;
        this.sourceDetail = sourceDetail;
        this.jsonData = jsonData;
        this.extraParams = extraParams;
    }
}
