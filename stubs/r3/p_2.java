// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the minified name
// the code uses: the media cache in a folder (nothing is downloaded into it here).
package r3;

import java.io.File;

public class p_2 {
    public final File cacheDir;
    public final o_2 evictor;

    public p_2(File cacheDir, o_2 evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
    }
}
