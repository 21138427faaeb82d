// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the minified name
// the code uses: a media source (here: the uri and its type).
package w2;

import android.net.Uri;

public class o_2 {
    public final Uri uri;
    public final String extension;

    public o_2(Uri uri, String extension) {
        this.uri = uri;
        this.extension = extension;
    }
}
