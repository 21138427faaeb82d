/*
 * Map HTTP handler built with a cache directory and size, both passed to the base class; every
 * request gets a "DNT: 1" header and no extra query parameters.
 */
package app.peldelia;

import com.peldelia.android.graphics.PeldeliaMapHttpHandler;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CachingHttpHandler extends PeldeliaMapHttpHandler {

    public CachingHttpHandler(File file, long cacheSize) {
        super(file, cacheSize);
        Intrinsics.checkNotNullParameter(file, "cacheDir");
    }

    @Override
    public Map headersForRequest() {
        return MapsKt.mapOf(TuplesKt.to("DNT", "1"));
    }

    @Override
    public Map queryParamsForRequest() {
        // Each call returns a new empty map.
        return new LinkedHashMap();
    }
}
