// Stand-in for a class of the video player helper library (not served by any registry), under the name the code
// uses: the choice of which players play, DEFAULT or NONE.
package yb;

public interface PlayerSelector {
    /** Players chosen the default way. */
    PlayerSelector DEFAULT = new PlayerSelector() {
    };

    /** No player plays. */
    PlayerSelector NONE = new PlayerSelector() {
    };
}
