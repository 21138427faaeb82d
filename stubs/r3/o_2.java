// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the minified name
// the code uses: the least-recently-used eviction rule of the media cache, by size in bytes.
package r3;

public class o_2 {
    public final long maxBytes;

    public o_2(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
