// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the minified name
// the code uses: its state assertion.
package s3;

public final class a_2 {
    private a_2() {
    }

    /** Throws IllegalStateException when the expression is false. */
    public static void f(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
