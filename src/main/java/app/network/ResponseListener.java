package app.network;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Receives the outcome of an API request.
 */

public interface ResponseListener {
    /**
     * Called with the parsed body, the request's tag and its parameters.
     */
    void onSuccess(JSONObject response, String tag, LinkedHashMap<String, String> req);
    void onFailure(String error);
}
