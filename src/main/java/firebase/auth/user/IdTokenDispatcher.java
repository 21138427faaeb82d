package firebase.auth.user;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Iterator;

import tokens.TokenResult;

/**
 * Runnable that walks the auth instance's two listener collections.
 */
public final class IdTokenDispatcher implements Runnable {

    public final TokenResult listener;
    public final FirebaseAuth auth;

    public IdTokenDispatcher(FirebaseAuth auth, TokenResult listener) {
        this.auth = auth;
        this.listener = listener;
    }

    @Override
    public final void run() {
        FirebaseAuth auth = this.auth;
        // The collection from f is checked first; n is looked at only if f is empty.
        Iterator it = FirebaseAuth.f(auth).iterator();
        if (it.hasNext()) {
            android.support.v4.media.a_2.a(it.next());
            // Any listener found ends the run with a thrown NullPointerException.
            throw null;
        } else {
            Iterator it2 = FirebaseAuth.n(auth).iterator();
            if (it2.hasNext()) {
                android.support.v4.media.a_2.a(it2.next());
                throw null;
            }
        }
    }
}
