// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: its state assertion.
package s3;

public final class Assertions {
    private Assertions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
