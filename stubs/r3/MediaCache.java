// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: the media cache in a folder (nothing is downloaded into it here).
package r3;

import java.io.File;

public class MediaCache {
    public final File cacheDir;
    public final LeastRecentlyUsedCacheEvictor evictor;

    public MediaCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
    }
}
