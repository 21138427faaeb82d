/*
 * Runnable bound to one FirebaseAuth instance and a TokenResult; when run, it looks at that
 * instance's listener lists and passes the first listener it finds to ListenerSink.accept.
 */
package firebase.auth.user;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Iterator;

import tokens.TokenResult;

public final class IdTokenDispatcher implements Runnable {

    public final TokenResult listener;
    public final FirebaseAuth auth;

    public IdTokenDispatcher(FirebaseAuth auth, TokenResult listener) {
        this.auth = auth;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Copied to a local so that the static FirebaseAuth accessors receive the instance given
        // at construction.
        FirebaseAuth auth = this.auth;
        // The id-token listeners are checked first; the auth-state ones only if there are none.
        Iterator it = FirebaseAuth.idTokenListeners(auth).iterator();
        if (it.hasNext()) {
            android.support.v4.media.ListenerSink.accept(it.next());
            throw null;
        } else {
            Iterator it2 = FirebaseAuth.authStateListeners(auth).iterator();
            if (it2.hasNext()) {
                android.support.v4.media.ListenerSink.accept(it2.next());
                throw null;
            }
        }
    }
}
