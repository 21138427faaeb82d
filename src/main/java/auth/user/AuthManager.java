/*
 * Process-wide entry point that forwards an Android context and a FirebaseAuth into a shared
 * AuthHolder, and keeps the shared AuthSettings alongside it. Callers reach it through getInstance
 * and then call init and registerAuth, which only store values in the holder.
 */
package auth.user;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import auth.user.AuthHolder;

public final class AuthManager {
    
    /**
     * Built eagerly when the class loads, through the no-argument constructor, so it always uses
     * the shared holder and settings instances.
     */
    public static final AuthManager INSTANCE = new AuthManager();
    public final AuthHolder store;
    
    public final AuthSettings settings;
    
    public static AuthManager getInstance() {
        return INSTANCE;
    }
    
    public final void init(Context context) {
        store.setContext(context);
    }
    
    /**
     * Lets a caller supply its own holder and settings instead of the shared ones.
     */
    public AuthManager(AuthHolder store, AuthSettings settings) {
        this.store = store;
        this.settings = settings;
    }
    
    public AuthManager() {
        this(AuthHolder.getInstance(), AuthSettings.getInstance());
    }
    
    public final void registerAuth(FirebaseAuth auth) {
        this.store.setAuth(auth);
    }
    
}
