/*
 * Receives the JSON result that JuspayPaymentHandler reports after an SDK payment.
 */
package app.payment;

import org.json.JSONObject;

public interface PaymentCallback {
    void onPaymentResult(JSONObject result);
}
