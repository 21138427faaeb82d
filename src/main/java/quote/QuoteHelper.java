/*
 * One process-wide mutable JSON object, null until some code assigns it.
 */
package quote;

import org.json.JSONObject;

/**
 * The quotation data the result lists show with each listing.
 */
public final class QuoteHelper {
    public static JSONObject quoteData;

    private QuoteHelper() {
    }
}
