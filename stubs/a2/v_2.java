// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the minified name
// the code uses: a playback error.
package a2;

public class v_2 extends Exception {
    public v_2(String message) {
        super(message);
    }
}
