/*
 * Turns a URL-style query string into an IntentQuery using plain string splits on "sll=" and "q=",
 * with no URL decoding.
 */
package app.peldelia;

import com.peldelia.tangram.LngLat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class IntentQueryParser {

    // Reads the focus point from "sll=<lat>,<lng>" and the search text from "q=".
    public IntentQuery parse(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // This default LngLat is kept when no "sll=" value is present.
        LngLat lngLat = new LngLat();
        if (StringsKt.contains(query, "sll=", false)) {
            List sllParts = StringsKt.split(query, new String[]{"sll="}, false, 0);
            if (sllParts.size() > 1) {
                String coordinates = StringsKt.split((CharSequence) sllParts.get(1), new String[]{"&"}, false, 0).get(0);
                lngLat.latitude = Double.parseDouble(StringsKt.split(coordinates, new String[]{","}, false, 0).get(0));
                // "sll=40.7,-74.0&q=pizza+place" gives latitude 40.7 and longitude -74.0; a value
                // with no comma or with non-numeric text throws.
                lngLat.longitude = Double.parseDouble(StringsKt.split(coordinates, new String[]{","}, false, 0).get(1));
            }
        }
        List queryParts = StringsKt.split(query, new String[]{"q="}, false, 0);
        if (queryParts.size() <= 1) {
            // Without "q=" there is nothing to search, so null is returned.
            return null;
        }
        // Text stops at the next "&", and only "+" becomes a space, so "pizza+place" yields "pizza
        // place" while percent escapes stay as they are.
        return new IntentQuery(StringsKt.replace(StringsKt.split((CharSequence) queryParts.get(1), new String[]{"&"}, false, 0).get(0), "+", " ", false), lngLat);
    }
}
