// Stand-in for a class of the video player helper library (not served by any registry), under the name the code
// uses: a creator of media sources for a uri (the stand-in source keeps the uri and its type).
package geo;

import android.content.Context;
import android.net.Uri;

public class GeoClient {
    public final Context context;
    public final GeoOptions options;

    GeoClient(Context context, GeoOptions options) {
        this.context = context;
        this.options = options;
    }

    public w2.MediaSource buildMediaSource(Uri uri, String extension) {
        return new w2.MediaSource(uri, extension);
    }
}
