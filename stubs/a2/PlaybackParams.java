// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: the playback speed and pitch.
package a2;

public class PlaybackParams {
    public static final PlaybackParams DEFAULT = new PlaybackParams(1f, 1f);

    public final float speed;
    public final float pitch;

    /**
     * No check is made here, whereas ExoPlayer's PlaybackParameters rejects a speed or pitch that
     * is not positive.
     */
    public PlaybackParams(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
