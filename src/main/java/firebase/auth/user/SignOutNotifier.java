/*
 * Runnable bound to one FirebaseAuth instance; when run, it fetches that instance's sign-out
 * listener list and hands the first entry, if there is one, to ListenerSink.accept.
 */
package firebase.auth.user;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Iterator;

/**
 * Runnable that walks the auth instance's sign-out listeners.
 */
public final class SignOutNotifier implements Runnable {
    public final FirebaseAuth auth;

    public SignOutNotifier(FirebaseAuth firebaseAuth) {
        auth = firebaseAuth;
    }

    @Override
    public final void run() {
        FirebaseAuth auth = this.auth;
        Iterator it = FirebaseAuth.signOutListeners(auth).iterator();
        if (it.hasNext()) {
            android.support.v4.media.ListenerSink.accept(it.next());
            throw null;
        }
    }
}
