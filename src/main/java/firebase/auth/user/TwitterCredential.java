/*
 * Final ProviderCredential subclass with no state beyond what its parent keeps.
 */
package firebase.auth.user;

public final class TwitterCredential extends ProviderCredential
{
    public TwitterCredential(String provider, String accessToken) {
        super(provider, accessToken);
    }
}
