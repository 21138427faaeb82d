// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: a media source (here: the uri and its type).
package w2;

import android.net.Uri;

public class MediaSource {
    public final Uri uri;
    public final String extension;

    public MediaSource(Uri uri, String extension) {
        this.uri = uri;
        this.extension = extension;
    }
}
