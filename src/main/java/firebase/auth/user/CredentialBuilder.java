/*
 * ProviderCredential with public mutable pending token, locale and nested credential fields, set
 * through chained setters that each return this same instance.
 */
package firebase.auth.user;

public final class CredentialBuilder extends ProviderCredential
{
    public String pendingToken;
    public String locale;
    public AuthCredential credential;

    public CredentialBuilder(String provider, String accessToken) {
        super(provider, accessToken);
    }
    /**
     * Each setter returns this, so calls chain, e.g. new CredentialBuilder(p,
     * t).setPendingToken(x).setLocale(y).
     */
    public final CredentialBuilder setPendingToken(String pendingToken) {
        this.pendingToken = pendingToken;
        return this;
    }

    public final CredentialBuilder setCredential(AuthCredential credential) {
        this.credential = credential;
        return this;
    }

    public final CredentialBuilder setLocale(String locale) {
        this.locale = locale;
        return this;
    }
}
