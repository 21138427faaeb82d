package auth.user;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Holds the application context and the FirebaseAuth instance that AuthManager registers.
 */
public final class m_2 {
    private static final m_2 INSTANCE = new m_2();

    public Context context;
    public FirebaseAuth auth;

    public static m_2 a() {
        return INSTANCE;
    }

    public final void b(Context context) {
        this.context = context.getApplicationContext();
    }

    public final void f(FirebaseAuth auth) {
        this.auth = auth;
    }
}
