/*
 * Reads the session user id from whatever SharedPreferences the caller passes.
 */
package session;

import android.content.SharedPreferences;

/**
 * The signed-in user's session as kept in the default shared preferences.
 */
public final class UserSession {
    /**
     * Whatever writes the id must use this exact key, or getUserId returns its default.
     */
    public static final String KEY_USER_ID = "user_id";

    private UserSession() {
    }

    /** The session's user id, or "" when nobody is signed in. */
    public static String getUserId(SharedPreferences preferences) {
        return preferences.getString(KEY_USER_ID, "");
    }
}
