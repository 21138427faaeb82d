// Stand-in for the payment SDK's JuspayResponseHandler (not served by any registry): the handle passed with each event.
package in.juspay.hypersdk.data;

import org.json.JSONObject;

public class JuspayResponseHandler {
    public void onResponse(JSONObject response) {
    }
}
