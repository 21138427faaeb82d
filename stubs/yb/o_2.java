// Stand-in for a class of the video player helper library (not served by any registry), under the name the code
// uses under a minified name: the choice of which players play, "default" (a) or "none" (d).
package yb;

public interface o_2 {
    /** Players chosen the default way. */
    o_2 a = new o_2() {
    };

    /** No player plays. */
    o_2 d = new o_2() {
    };
}
