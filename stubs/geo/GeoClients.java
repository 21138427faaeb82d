// Stand-in for a class of the video player helper library (not served by any registry), under the name the code
// uses: the entry point that makes player creators for a context.
package geo;

import android.content.Context;

public final class GeoClients {
    private final Context context;

    private GeoClients(Context context) {
        this.context = context;
    }

    public static GeoClients with(Context context) {
        return new GeoClients(context);
    }

    public GeoClient create(GeoOptions options) {
        return new GeoClient(context, options);
    }
}
