package app.auth;

import m4.p_2;
import m4.r_2;

/**
 * Options whose identity is only the API key, so equal keys give equal options and equal hashes.
 */
public final class ApiKeyOptions
extends AuthOptions {
    public final String apiKey;

    public ApiKeyOptions(String apiKey) {
        // Throws on a null or empty key.
        this.apiKey = r_2.g(apiKey, "A valid API key must be provided");
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    @Override
    public final Object clone() {
        return new ApiKeyOptionsBuilder(this.apiKey).build();
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof ApiKeyOptions)) {
            return false;
        }
        ApiKeyOptions other = (ApiKeyOptions)object;
        return p_2.a(this.apiKey, other.apiKey);
    }

    @Override
    public final int hashCode() {
        return p_2.b(this.apiKey);
    }

    /**
     * The factory argument is ignored; the key alone builds the object.
     */
    public ApiKeyOptions(String apiKey, AuthClientFactory authClientFactory) {
        this(apiKey);
    }
}
