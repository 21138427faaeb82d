// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the minified name
// the code uses: the track groups of a source (none here).
package w2;

public class x_2 {
    public static final x_2 EMPTY = new x_2();

    public final int length = 0;
}
