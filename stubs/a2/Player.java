// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: the player interface and its event listener (every callback a no-op unless overridden).
package a2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Player events. */
    interface EventListener {
        /** The play-when-ready flag or the playback state changed. */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        /** Playback failed. */
        default void onPlayerError(PlaybackError error) {
        }

        /** Loading started or stopped. */
        default void onLoadingChanged(boolean isLoading) {
        }

        /** The timeline changed. */
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        /** The tracks changed. */
        default void onTracksChanged(w2.TrackGroupArray trackGroups, o3.TrackSelectionArray trackSelections) {
        }

        /** The repeat mode changed. */
        default void onRepeatModeChanged(int repeatMode) {
        }

        /** Shuffling was switched. */
        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        /** A seek was processed. */
        default void onSeekProcessed() {
        }

        /** The position jumped (discontinuity). */
        default void onPositionDiscontinuity(int reason) {
        }

        /** The playback parameters changed. */
        default void onPlaybackParametersChanged(PlaybackParams playbackParameters) {
        }
    }

    /**
     * Listeners can only be added here, whereas ExoPlayer's Player also declares removeListener
     * and setRepeatMode.
     */
    void addListener(EventListener listener);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    void seekTo(long positionMs);

    /** Seeks to a window and position. */
    void seekTo(int windowIndex, long positionMs);

    void stop();

    PlaybackParams getPlaybackParameters();

    Timeline getCurrentTimeline();

    int getCurrentWindowIndex();

    long getDuration();

    long getCurrentPosition();

    /** The buffered position in milliseconds. */
    long getBufferedPosition();

    void release();
}
