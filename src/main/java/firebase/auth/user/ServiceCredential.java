/*
 * ProviderCredential subclass that only passes its two constructor arguments to the parent.
 */
package firebase.auth.user;

public class ServiceCredential extends ProviderCredential {

    public ServiceCredential(String provider, String accessToken) {
        super(provider, accessToken);
    }

}
