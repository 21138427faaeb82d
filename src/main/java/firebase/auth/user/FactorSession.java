/*
 * ProviderCredential that also keeps a FactorInfo, passed in at construction and held in a mutable
 * public field.
 */
package firebase.auth.user;

public final class FactorSession extends ProviderCredential
{
    public FactorInfo factorInfo;

    public FactorSession(String provider, String accessToken, FactorInfo factorInfo) {
        super(provider, accessToken);
        this.factorInfo = factorInfo;
    }
}
