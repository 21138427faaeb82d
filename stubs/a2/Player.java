// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: the player interface with its readable members (the minified interface a2.x_2 extends it).
package a2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    void seekTo(long positionMs);

    void stop();

    PlaybackParams getPlaybackParameters();

    Timeline getCurrentTimeline();

    int getCurrentWindowIndex();

    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();
}
