/*
 * GithubCredential that also stores an extra string, secondaryId, fixed at construction.
 */
package firebase.auth.user;

public final class SecondaryCredential extends GithubCredential
{
    public final String secondaryId;

    public SecondaryCredential(String provider, String accessToken, String secondaryId)
    {
        super(provider, accessToken);
        this.secondaryId = secondaryId;
    }
}
