// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: a playback error.
package a2;

public class PlaybackError extends Exception {
    /**
     * Message only, whereas ExoPlaybackException also records an error type.
     */
    public PlaybackError(String message) {
        super(message);
    }
}
