// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: the listener of player events (those of a2.Player.EventListener) and of video, text and metadata events (every
// callback a no-op unless overridden).
package yb;

import a2.Player;
import o3.PlayerMetadata;
import q2.CueGroup;
import w2.MediaTrack;

import java.util.List;

public interface PlayerEventListener extends Player.EventListener {
    default void onTrackChanged(MediaTrack track, PlayerMetadata playerMetadata) {
    }

    default void onCues(CueGroup cueGroup) {
    }

    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onMetadata(List metadata) {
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
