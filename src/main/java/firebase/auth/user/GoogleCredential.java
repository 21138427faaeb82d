package firebase.auth.user;

/**
 * Provider credential whose id is validated by the base constructor.
 */
public final class GoogleCredential extends ProviderCredential
{
    public GoogleCredential(String provider, String accessToken) {
        super(provider, accessToken);
    }
}
