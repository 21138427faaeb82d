package auth.user;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import auth.user.m_2;

/**
 * Process-wide instance wired to the shared store and settings.
 */
public final class AuthManager {
    
    public static final AuthManager INSTANCE = new AuthManager();
    public final m_2 store;
    
    public final AuthSettings settings;
    
    public static AuthManager getInstance() {
        return INSTANCE;
    }
    
    /**
     * Must run before the store is used.
     */
    public final void init(Context context) {
        store.b(context);
    }
    
    public AuthManager(m_2 store, AuthSettings settings) {
        this.store = store;
        this.settings = settings;
    }
    
    public AuthManager() {
        this(m_2.a(), AuthSettings.getInstance());
    }
    
    public final void registerAuth(FirebaseAuth auth) {
        this.store.f(auth);
    }
    
}
