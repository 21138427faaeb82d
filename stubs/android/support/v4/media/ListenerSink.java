// Stand-in for a helper of the firebase-auth build (no registry serves it):
// it takes a listener whose type the minifier removed and does nothing with it.
package android.support.v4.media;

public final class ListenerSink {
    private ListenerSink() {
    }

    public static void accept(Object listener) {
    }
}
