/*
 * Static helper that wraps a token string in a new PlainCredential.
 */
package firebase.auth.user;

public abstract class AuthCredentialFactory
{
    public static AuthCredential create(String token)
    {
        return new PlainCredential(token);
    }
}
