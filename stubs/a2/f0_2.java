// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the minified name
// the code uses: the timeline of what is playing, with its window c_2 and period b_2 (nothing is live or seekable
// here).
package a2;

public class f0_2 {
    public static final f0_2 EMPTY = new f0_2();

    /** A window of the timeline: d is seekable, e is dynamic (live). */
    public static final class c_2 {
        public boolean d;
        public boolean e;
        /** Duration in microseconds (unknown: the library's unset time). */
        public long i = -9223372036854775807L;
    }

    /** A period of the timeline. */
    public static final class b_2 {
    }

    /** The number of windows. */
    public int o() {
        return 0;
    }

    /** Whether the timeline is empty. */
    public boolean p() {
        return o() == 0;
    }

    /** Fills in the window at an index (nothing to fill in here). */
    public c_2 l(int windowIndex, c_2 window) {
        return window;
    }
}
