// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the minified name
// the code uses: the player interface (readable members in a2.Player) and its event listener (every callback a no-op unless overridden).
package a2;

public interface x_2 extends Player {

    /** Player events. */
    interface b_2 {
        /** The play-when-ready flag or the playback state changed. */
        default void z(boolean playWhenReady, int playbackState) {
        }

        /** Playback failed. */
        default void c(v_2 error) {
        }

        /** Loading started or stopped. */
        default void t(boolean isLoading) {
        }

        /** The timeline changed. */
        default void E(f0_2 timeline, Object manifest, int reason) {
        }

        /** The tracks changed. */
        default void C(w2.x_2 trackGroups, o3.g_2 trackSelections) {
        }

        /** The repeat mode changed. */
        default void v(int repeatMode) {
        }

        /** Shuffling was switched. */
        default void y(boolean shuffleModeEnabled) {
        }

        /** A seek was processed. */
        default void w() {
        }

        /** The position jumped (discontinuity). */
        default void r(int reason) {
        }

        /** The playback parameters changed. */
        default void J(h_2 playbackParameters) {
        }
    }

    /** Adds a listener. */
    void r(b_2 listener);

    /** Sets play-when-ready. */
    void u(boolean playWhenReady);

    /** Play-when-ready. */
    boolean f();

    /** The playback state (STATE_*). */
    int z();

    /** Seeks in the current window. */
    void s(long positionMs);

    /** Seeks to a window and position. */
    void e(int windowIndex, long positionMs);

    /** The current timeline. */
    f0_2 G();

    /** The current window index. */
    int t();

    /** The buffered position in milliseconds. */
    long y();

    /** The playback parameters. */
    h_2 c();

    /** Releases the player. */
    void a();
}
