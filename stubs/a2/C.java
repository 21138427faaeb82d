// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: its time constants and conversions.
package a2;

public final class C {
    public static final long TIME_UNSET = -9223372036854775807L;

    private C() {
    }

    public static long usToMs(long timeUs) {
        // ExoPlayer also passes TIME_END_OF_SOURCE through unchanged, but this method divides it.
        return timeUs == TIME_UNSET ? TIME_UNSET : timeUs / 1000;
    }
}
