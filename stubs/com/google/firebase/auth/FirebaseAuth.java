// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served by any registry). A sign-in
// service stand-in: it keeps one instance per app and its listener lists, but signs nobody in: every sign-in, link
// or re-authentication task fails, and the current user stays null unless the app's own code sets one through
// updateCurrentUser().
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final String DEFAULT_APP = "[DEFAULT]";
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    private final List<Object> idTokenListeners = new CopyOnWriteArrayList<>();
    private final List<Object> authStateListeners = new CopyOnWriteArrayList<>();
    private final List<Object> signOutListeners = new CopyOnWriteArrayList<>();
    private Object currentUser;
    private Object accountInfo;

    public FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance() {
        FirebaseApp app;
        try {
            // With no default app, this stub falls back to an instance with a null app under the
            // default name, while Firebase lets the IllegalStateException through.
            app = FirebaseApp.getInstance();
        } catch (IllegalStateException notInitialised) {
            app = null;
        }
        return getInstance(app);
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        String name = app == null ? DEFAULT_APP : app.getName();
        FirebaseAuth auth = INSTANCES.get(name);
        if (auth == null) {
            auth = new FirebaseAuth(app);
            INSTANCES.put(name, auth);
        }
        return auth;
    }

    /** The app this instance belongs to (null when no app was initialised). */
    public FirebaseApp getApp() {
        return app;
    }

    /** The signed-in user: none, unless set through updateCurrentUser(). */
    @SuppressWarnings("unchecked")
    public <U> U getCurrentUser() {
        return (U) currentUser;
    }

    public Task<Object> signInWithCredential(Object credential) {
        return notSignedIn();
    }

    /** Links a credential to a user: not available here, the task fails. */
    public Task<Object> linkWithCredential(Object user, Object credential) {
        return notSignedIn();
    }

    /** Re-authenticates a user: not available here, the task fails. */
    public Task<Object> reauthenticate(Object user, Object credential) {
        return notSignedIn();
    }

    /** Stores a user and its token info handed over by the app's own sign-in code. */
    public void updateCurrentUser(Object user, Object accountInfo, boolean notifyIdToken, boolean notifyAuthState) {
        this.currentUser = user;
        this.accountInfo = accountInfo;
    }

    /** Signs the current user out. */
    public void clearCurrentUser() {
        currentUser = null;
        accountInfo = null;
    }

    public void signOut() {
        // This only clears the stored user, and no listener in the lists above is called, whereas
        // Firebase's signOut() also notifies registered auth-state and id-token listeners.
        clearCurrentUser();
    }

    /** The id-token listeners. */
    public static List<Object> idTokenListeners(FirebaseAuth auth) {
        return auth.idTokenListeners;
    }

    /** The auth-state listeners. */
    public static List<Object> authStateListeners(FirebaseAuth auth) {
        return auth.authStateListeners;
    }

    /** The sign-out listeners. */
    public static List<Object> signOutListeners(FirebaseAuth auth) {
        return auth.signOutListeners;
    }

    private static Task<Object> notSignedIn() {
        return Tasks.forException(new IllegalStateException("sign-in service not available: nobody is signed in"));
    }
}
