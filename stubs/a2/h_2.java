// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the minified name
// the code uses: the playback speed and pitch.
package a2;

public class h_2 {
    public static final h_2 DEFAULT = new h_2(1f, 1f);

    /** Speed. */
    public final float a;
    /** Pitch. */
    public final float b;

    public h_2(float speed, float pitch) {
        this.a = speed;
        this.b = pitch;
    }
}
