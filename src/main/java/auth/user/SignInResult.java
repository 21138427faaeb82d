/*
 * Immutable wrapper passing a FirebaseUserImpl back from an auth operation; getUser returns the
 * field as set, which may be null.
 */
package auth.user;

/**
 * Result of a sign-in, link or re-authentication: the user it leaves signed in.
 */
public final class SignInResult {
    public final FirebaseUserImpl user;

    public SignInResult(FirebaseUserImpl user) {
        this.user = user;
    }

    public FirebaseUserImpl getUser() {
        return user;
    }
}
