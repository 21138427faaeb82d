// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the minified name
// the code uses: its time constants and conversions.
package a2;

public final class b_2 {
    /** The library's "time unset" value. */
    public static final long TIME_UNSET = -9223372036854775807L;

    private b_2() {
    }

    /** Microseconds to milliseconds (the unset value stays unset). */
    public static long b(long timeUs) {
        return timeUs == TIME_UNSET ? TIME_UNSET : timeUs / 1000;
    }
}
