/*
 * Runs one payment either through the Juspay HyperSDK or through an in-app web activity, chosen by
 * the "browser" field of the payment info. The constructor shows a loader, and startPayment stores
 * the message texts and end URLs before initiateSDK creates HyperServices and sends an initiate
 * request. When the SDK reports initiate_result, processPayment sends the process request, guarded
 * by the initiated flag. A later process_result goes to handlePaymentResult, which matches the
 * returned URL against the stored end URLs and passes a success flag to the PaymentCallback.
 * buildRequest wraps every SDK payload in the same envelope.
 */
package app.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selraren.android.payment.WalletandOtherPaymentActivity;

import app.resources.AppUtils;

import app.common.Logger;
import app.common.ProgressDialogs;

import in.juspay.hypersdk.data.JuspayResponseHandler;
import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;
import in.juspay.services.HyperServices;

import app.webview.InternalWebFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JuspayPaymentHandler {
    public Activity activity;
    public Fragment fragment;
    public PaymentCallback callback;
    public String secretKey = "YOUR_SECRET_KEY";
    /**
     * Sent back as the thank-you URL in every result payload, whether the payment succeeded or
     * failed.
     */
    public String successUrl = "";
    /**
     * Plain substrings made from the first and second "endurls" patterns. handlePaymentResult
     * checks the returned URL against them with contains.
     */
    public String successEndUrl = "";
    public String failureEndUrl = "";
    public String successMsg = "";
    public String failureMsg = "";
    public String cancelMsg = "";
    public String lastStatus = "false";
    /**
     * Set on the first initiate_result and never reset, so one handler instance starts at most one
     * SDK payment.
     */
    public boolean initiated = false;
    public Dialog loaderDialog;
    /**
     * Stays null until initiateSDK runs. Only the "juspay" flow creates it.
     */
    public HyperServices hyperServices = null;
    public JuspayPaymentHandler(Activity act, Fragment mFragment, PaymentCallback callback) {
        this.activity = act;
        this.fragment = mFragment;
        this.callback = callback;
        // The loader is shown at once. In the shown code it is dismissed only by the SDK's
        // hide_loader event.
        loaderDialog = ProgressDialogs.createProgressDialogCancelable(this.activity, "", false);
        loaderDialog.show();
    }

    /**
     * Any exception in either flow is logged and swallowed, so the payment is simply not started.
     * A "browser" value other than "juspay" or "jd" does nothing.
     */
    public void startPayment(JSONObject payInfo) {

        try {

            String BROWSER_FLOWS = payInfo.optString("browser", "juspay");
            if (BROWSER_FLOWS.equals("juspay")) {
                successMsg = payInfo.optString("success_msg", "Transaction completed. success.");
                failureMsg = payInfo.optString("failure_msg", "Transaction unable to complete. failure.");
                cancelMsg = payInfo.optString("cancel_msg", "Transaction cancelled.");
                successUrl = payInfo.optString("surl", "");
                try {
                    // The first end url marks success, the second one failure
                    if (payInfo.has("endurls") && payInfo.get("endurls") instanceof JSONArray && payInfo.optJSONArray("endurls").length() > 0) {
                        String[] urls2 = new String[payInfo.optJSONArray("endurls").length()];
                        for (int i = 0; i < payInfo.optJSONArray("endurls").length(); i++) {
                            urls2[i] = payInfo.optJSONArray("endurls").optString(i).replace("\\", "");
                            if (!urls2[i].contains(".*"))
                                urls2[i] += ".*";

                            // A third or later entry is ignored. With a single entry,
                            // failureEndUrl stays empty.
                            if (i == 0) {
                                // Worked example: the pattern a\.b/ok.* loses ".*", then "\."
                                // becomes ".", which gives a.b/ok.
                                successEndUrl = payInfo.optJSONArray("endurls").optString(i).replace(".*", "");
                                successEndUrl = successEndUrl.replace("\\.", ".");
                                successEndUrl = successEndUrl.replace("\\", "");
                            } else if (i == 1) {
                                failureEndUrl = payInfo.optJSONArray("endurls").optString(i).replace(".*", "");
                                failureEndUrl = failureEndUrl.replace("\\.", ".");
                                failureEndUrl = failureEndUrl.replace("\\", "");
                            }
                        }
                    }
                } catch (JSONException ex) {

                }

                // Runs even when end URL parsing threw, in which case the end URLs keep their
                // earlier values.
                initiateSDK(payInfo);
            } else if (BROWSER_FLOWS.equals("jd")) {
                activity.getFragmentManager();
                // Builds the extras for WalletandOtherPaymentActivity, which receives them as a
                // single JSON string under "json".
                JSONObject extradata = new JSONObject();
                extradata.put("url", payInfo.optString("request_url"));
                extradata.put("header", payInfo.optString("headername", "Acme"));
                extradata.put("hideheader", payInfo.optString("hideheader", "0"));
                extradata.put("postdata", payInfo.optString("postdata"));

                // The end URLs are forwarded only when they form a non-empty array.
                if (payInfo.has("endurls") && payInfo.get("endurls") instanceof JSONArray && payInfo.optJSONArray("endurls").length() > 0) {

                    extradata.put("endurls", payInfo.optJSONArray("endurls"));
                }
                extradata.put("thankyouurl", payInfo.optString("surl", ""));

                extradata.put("postcall", true);
                Intent internalview = new Intent(activity, WalletandOtherPaymentActivity.class);
                internalview.putExtra("json", extradata.toString());
                // Launched from the fragment, so the result comes back to that fragment with
                // AppUtils.activityRequestCode. A null fragment throws here, and the catch below
                // logs it.
                fragment.startActivityForResult(internalview, AppUtils.activityRequestCode);
            }
        } catch (Exception exx) {
            Logger.log("Alex here exception " + exx.getMessage());
        }
    }

    public void initiateSDK(JSONObject payInfo) {
        if (activity instanceof FragmentActivity) {
            // The SDK is attached to the activity's root content view.
            hyperServices = new HyperServices((FragmentActivity) activity, (ViewGroup) activity.findViewById(android.R.id.content));
        } else {
            hyperServices = new HyperServices((AppCompatActivity) activity, (ViewGroup) activity.findViewById(android.R.id.content));
        }

        // The mobile number fills both customerId and customerMobile.
        JSONObject payload = new JSONObject();
        try {
            payload.put("action", "initiate");
            payload.put("merchantId", payInfo.optString("mid"));
            payload.put("clientId", payInfo.optString("slt"));
            payload.put("customerId", payInfo.optString("mobile"));
            payload.put("customerEmail", payInfo.optString("sender_email"));
            payload.put("customerMobile", payInfo.optString("mobile"));
            payload.put("environment", "prod");
        } catch (Exception ex) {

        }

        // The request id comes from "initiatereqid" and falls back to "jdoid". For example, with
        // no initiatereqid and jdoid 123, the requestId is "123".
        JSONObject initiatePayload = buildRequest(payInfo.optString("initiatereqid", payInfo.optString("jdoid")), payload, "in.juspay.hyperapi");

        hyperServices.initiate(initiatePayload, new HyperPaymentsCallbackAdapter() {
            @Override public void onEvent(JSONObject jsonObject, JuspayResponseHandler responseHandler) {
                try {
                    String event = jsonObject.getString("event");
                    switch (event) {
                        case "initiate_result": {

                            // Start the payment only once, after the SDK reports it is ready
                            if (!initiated) {
                                initiated = true;
                                processPayment(payInfo);
                            }
                        }
                        break;
                        case "process_result":
                            try {
                                handlePaymentResult(jsonObject);
                            } catch (Exception ex) {

                            }

                            break;
                        case "hide_loader":
                            try {
                                if (loaderDialog != null)
                                    loaderDialog.dismiss();
                            } catch (Exception ex) {

                            }

                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.toString();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The result is read from payload.url. If "payload" is missing, optJSONObject returns null and
     * the inner catch drops the result without calling the callback.
     */
    public final void handlePaymentResult(JSONObject result) {
        try {
            if (result != null) {
                try {
                    String returnUrl = result.optJSONObject("payload").optString("url");
                    // The failure check runs first, so a URL matching both end URLs counts as
                    // failure. Because contains("") is true, an empty failureEndUrl makes every
                    // URL take this branch. An empty URL is also treated as failure.
                    if (returnUrl == null || returnUrl.trim().length() <= 0 || returnUrl.contains(failureEndUrl)) {
                        Toast.makeText(activity, failureMsg, Toast.LENGTH_LONG).show();
                        JSONObject resultPayload = new JSONObject();
                        resultPayload.put(AppUtils.verticalThankYouUrl, successUrl);
                        resultPayload.put(AppUtils.paymentSuccessAction, false);
                        resultPayload.put(AppUtils.verticalPayAction, true);
                        if (callback != null)
                            callback.onPaymentResult(resultPayload);
                        return;
                    }
                    // The toast and the success flag use the same test. For example, with
                    // successEndUrl a.b/ok, a return URL a.b/ok?id=1 yields success true.
                    if (returnUrl.contains(successEndUrl)) {
                        Toast.makeText(activity, successMsg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, failureMsg, Toast.LENGTH_LONG).show();
                    }

                    try {
                        Logger.log("Alex here payment endUrlReached 12345678 " + callback);
                        // Same three keys as the failure branch. verticalPayAction is true in
                        // both, so only paymentSuccessAction tells the outcomes apart.
                        JSONObject resultPayload = new JSONObject();
                        resultPayload.put(AppUtils.verticalThankYouUrl, successUrl);
                        resultPayload.put(AppUtils.paymentSuccessAction, returnUrl.contains(successEndUrl));
                        resultPayload.put(AppUtils.verticalPayAction, true);
                        if (callback != null)
                            callback.onPaymentResult(resultPayload);
                    } catch (Exception ex) {
                        Logger.log("Alex here payment endUrlReached 12345678  56666557" + ex.getMessage());
                    }
                } catch (Exception e) {

                }

            }
        } catch (Exception ex) {

        }
    }

    /**
     * Builds the envelope that both SDK calls expect, with requestId, service and payload. If a
     * put throws, the trace is printed and a partly filled object is still returned.
     */
    public static JSONObject buildRequest(String requestId, JSONObject payload, String service) {

        JSONObject postreq = new JSONObject();
        try {
            postreq.put("requestId", requestId);
            postreq.put("service", service);
            postreq.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return postreq;
    }

    /**
     * Called only from the initiate_result handler, after hyperServices exists. Any exception is
     * swallowed, so no process request is sent and no callback fires.
     */
    public void processPayment(JSONObject payInfo) {
        try {


            JSONObject payload = new JSONObject();
            payload.put("action", "startJuspaySafe");

            payload.put("merchantId", payInfo.optString("mid"));

            payload.put("clientId", payInfo.optString("slt"));

            payload.put("orderId", payInfo.optString("jdoid"));

            payload.put("amount", payInfo.optString("pg_amount"));

            payload.put("customerId", payInfo.optString("mobile"));

            payload.put("customerEmail", payInfo.optString("sender_email"));

            payload.put("customerMobile", payInfo.optString("mobile"));

            payload.put("environment", "prod");
            payload.put("url", payInfo.optString("request_url"));
            payload.put("url", payInfo.optString("request_url"));
            // optJSONArray returns null when "endurls" is absent or not an array. org.json's put
            // with a null value leaves the key out.
            payload.put("endUrls", payInfo.optJSONArray("endurls"));

            payload.put("postData", payInfo.optString("postdata", ""));

            payload.put("language", "en");
            // The request id comes from "processreqid" and falls back to "jdoid", as in the
            // initiate request.
            JSONObject processPayload = buildRequest(payInfo.optString("processreqid", payInfo.optString("jdoid")), payload, "in.juspay.hyperapi");
            // The web fragment receives the live HyperServices before process is called.
            if (fragment != null && fragment instanceof InternalWebFragment) {
                ((InternalWebFragment) fragment).startHyperServices(hyperServices);
            }
            // The outcome arrives later as a process_result event through the callback registered
            // in initiateSDK.
            hyperServices.process(processPayload);
        } catch (Exception ex) {

        }
    }
}
