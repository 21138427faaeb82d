/*
 * ProviderCredential subclass that adds nothing beyond forwarding its provider and token.
 */
package firebase.auth.user;

public class FacebookCredential extends ProviderCredential
{
    public FacebookCredential(String provider, String accessToken) {
        super(provider, accessToken);
    }

}
