// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: the listener of player, video, text and metadata events (every callback a no-op unless overridden).
package yb;

import a2.PlaybackError;
import a2.PlaybackParams;
import a2.Timeline;
import o3.PlayerMetadata;
import q2.CueGroup;
import w2.MediaTrack;

import java.util.List;

public interface PlayerEventListener {
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    default void onTrackChanged(MediaTrack track, PlayerMetadata playerMetadata) {
    }

    default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    default void onCues(CueGroup cueGroup) {
    }

    default void onPlayerError(PlaybackError error) {
    }

    default void onPlaybackParametersChanged(PlaybackParams playbackParameters) {
    }

    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onMetadata(List metadata) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onLoadingChanged(boolean isLoading) {
    }

    default void onPositionDiscontinuity(int reason) {
    }

    default void onSeekProcessed() {
    }

    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    default void onTrackMetadata(MediaTrack track, PlayerMetadata playerMetadata) {
    }

    default void onMetadata(MediaTrack track, PlayerMetadata playerMetadata) {
    }

    default void onTracksChanged(List tracks) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onCueList(List cueGroups) {
    }
}
