// Stand-in for a minified helper of the firebase-auth build, under the name the code uses (no registry serves it):
// it takes a listener whose type the minifier removed and does nothing with it.
package android.support.v4.media;

public final class a_2 {
    private a_2() {
    }

    public static void a(Object listener) {
    }
}
