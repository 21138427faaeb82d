package app.auth;

/**
 * Gives operations the binder service proxy behind an API client.
 */
public interface FirebaseAuthClient extends h4.a_2.f_2 {
    FirebaseAuthService getService();
}
