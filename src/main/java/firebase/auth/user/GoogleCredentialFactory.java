/*
 * Static factory with a private constructor: getCredential wraps the id token and access token, in
 * that order, in a new IdTokenCredential.
 */
package firebase.auth.user;

/**
 * Builds the credential of a Google account from its id token and access token.
 */
public final class GoogleCredentialFactory {
    private GoogleCredentialFactory() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new IdTokenCredential(idToken, accessToken);
    }
}
