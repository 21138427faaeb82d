/*
 * Final ProviderCredential subclass that only forwards its constructor arguments.
 */
package firebase.auth.user;

public final class PhoneCredential extends ProviderCredential
{
    public PhoneCredential(String provider, String accessToken) {
        super(provider, accessToken);
    }
}
