// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: the least-recently-used eviction rule of the media cache, by size in bytes.
package r3;

public class LeastRecentlyUsedCacheEvictor {
    public final long maxBytes;

    /**
     * Only keeps the size here; ExoPlayer's evictor removes least recently used spans past it.
     */
    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
