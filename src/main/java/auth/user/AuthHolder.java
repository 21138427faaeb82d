/*
 * Process-wide holder created eagerly, with two public fields that the setters fill in; readers
 * see null until the setters have run.
 */
package auth.user;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Holds the application context and the FirebaseAuth instance that AuthManager registers.
 */
public final class AuthHolder {
    private static final AuthHolder INSTANCE = new AuthHolder();

    public Context context;
    public FirebaseAuth auth;

    public static AuthHolder getInstance() {
        return INSTANCE;
    }

    public final void setContext(Context context) {
        // Keeps the application context rather than the object passed in, so an activity handed
        // here is not held by this field.
        this.context = context.getApplicationContext();
    }

    public final void setAuth(FirebaseAuth auth) {
        this.auth = auth;
    }
}
