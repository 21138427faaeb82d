// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: the track groups of a source (none here).
package w2;

public class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    /**
     * Every instance is empty here; ExoPlayer's TrackGroupArray takes its groups when built, and
     * length counts them.
     */
    public final int length = 0;
}
