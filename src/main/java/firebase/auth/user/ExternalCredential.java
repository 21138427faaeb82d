/*
 * Abstract credential that gives callers an outside provider's access token, email and nonce
 * through getters.
 */
package firebase.auth.user;

/**
 * Credential issued by an outside identity provider: it carries the provider's tokens.
 */
public abstract class ExternalCredential extends AuthCredential {
    public abstract String getAccessToken();

    public abstract String getEmail();

    public abstract String getNonce();
}
