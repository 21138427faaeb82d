package firebase.auth.user;

/**
 * Provider credential that SecondaryCredential extends with a secondary id.
 */
public class GithubCredential extends ProviderCredential
{
    public GithubCredential(String provider, String accessToken) {
        super(provider, accessToken);
    }

}
