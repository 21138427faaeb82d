// Stand-in for the payment SDK's HyperServices (not served by any registry). Billing stand-in: it takes no payment
// and answers every process call unpaid (an empty return url). Only a test's own call to setPaidReturnUrlForTest
// makes the next answer carry a return url.
package in.juspay.services;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import in.juspay.hypersdk.data.JuspayResponseHandler;
import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class HyperServices {
    private static String testReturnUrl = "";

    public final FragmentActivity activity;
    public final ViewGroup container;
    private HyperPaymentsCallbackAdapter callback;

    public HyperServices(FragmentActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /** For tests only: the return url the next process answer carries (null or empty: unpaid). */
    public static void setPaidReturnUrlForTest(String returnUrl) {
        testReturnUrl = returnUrl == null ? "" : returnUrl;
    }

    public void initiate(JSONObject payload, HyperPaymentsCallbackAdapter callback) {
        this.callback = callback;
        send(event("initiate_result", new JSONObject()));
    }

    /**
     * The payload is ignored here, while the Juspay SDK opens the payment flow it describes rather
     * than answering at once.
     */
    public void process(JSONObject payload) {
        JSONObject result = new JSONObject();
        try {
            result.put("url", testReturnUrl);
            result.put("status", testReturnUrl.isEmpty() ? "backpressed" : "charged");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        testReturnUrl = "";
        send(event("hide_loader", new JSONObject()));
        send(event("process_result", result));
    }

    /**
     * Always false here, so the caller handles every back press; the Juspay SDK returns true when
     * its own screen takes the press.
     */
    public boolean onBackPressed() {
        return false;
    }

    private static JSONObject event(String name, JSONObject payload) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", name);
            event.put("payload", payload);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return event;
    }

    private void send(JSONObject event) {
        if (callback != null) {
            callback.onEvent(event, new JuspayResponseHandler());
        }
    }
}
