// Stand-in for a class of the video player helper library (not served by any registry), under the name the code
// uses: where a player resumes (window and position).
package yb;

public class PlaybackState {
    public static final long TIME_UNSET = -9223372036854775807L;

    public int resumeWindow;
    public long resumePosition;

    public PlaybackState() {
        this(-1, TIME_UNSET);
    }

    public PlaybackState(int resumeWindow, long resumePosition) {
        this.resumeWindow = resumeWindow;
        this.resumePosition = resumePosition;
    }
}
