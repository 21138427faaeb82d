// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: the timeline of what is playing, with its window and period holders (empty here; nothing is live or seekable).
package a2;

public class Timeline {
    public static final Timeline EMPTY = new Timeline();

    /** A window of the timeline. */
    public static final class TimelineWindow {
        public boolean isSeekable;
        /** Whether the window is dynamic (live). */
        public boolean isDynamic;
        /** Duration in microseconds (unknown: the library's unset time). */
        public long durationUs = C.TIME_UNSET;
    }

    /** A period of the timeline. */
    public static final class TimelinePeriod {
    }

    public int getWindowCount() {
        return 0;
    }

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /** Fills in the window at an index (nothing to fill in here). */
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window) {
        return window;
    }
}
