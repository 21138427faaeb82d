package auth.user;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Subclass of FirebaseAuth built directly from an app instance.
 */
public final class AuthInstance extends FirebaseAuth {
    public AuthInstance(c7.f_2  app) {
        super(app);
    }
}
