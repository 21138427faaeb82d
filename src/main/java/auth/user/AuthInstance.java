/*
 * Subclass of FirebaseAuth whose only constructor passes the given FirebaseApp straight to
 * FirebaseAuth's constructor.
 */
package auth.user;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.FirebaseApp;

public final class AuthInstance extends FirebaseAuth {
    public AuthInstance(FirebaseApp  app) {
        super(app);
    }
}
