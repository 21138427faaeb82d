/*
 * Router HTTP handler that adds a "DNT: 1" header to each request and returns null for extra query
 * parameters.
 */
package app.peldelia;

import android.content.Context;

import com.peldelia.android.core.GenericHttpHandler;
import com.peldelia.android.routing.PeldeliaRouterHttpHandler;

import java.util.HashMap;
import java.util.Map;

public class RouterHttpHandler extends PeldeliaRouterHttpHandler {

    /**
     * Double-brace initialisation creates an anonymous HashMap subclass; the map is public and
     * returned as it is, so editing it changes the headers of every later request.
     */
    public Map<String, String> headers = new HashMap<String, String>() {{
        put("DNT", "1");
    }};

    public RouterHttpHandler(Context context, String baseRouterUrl, GenericHttpHandler.LogLevel logLevel) {
        super(context, baseRouterUrl, logLevel);
    }

    @Override
    public Map<String, String> headersForRequest() {
        return headers;
    }

    @Override
    public Map<String, String> queryParamsForRequest() {
        return null;
    }
}
