// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: the timeline of what is playing, with its window and period holders (empty here).
package a2;

public class Timeline {
    public static final Timeline EMPTY = new Timeline();

    public static final class TimelineWindow {
        public long durationUs = C.TIME_UNSET;
    }

    public static final class TimelinePeriod {
    }

    public int getWindowCount() {
        return 0;
    }

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public TimelineWindow getWindow(int windowIndex, TimelineWindow window) {
        return window;
    }
}
