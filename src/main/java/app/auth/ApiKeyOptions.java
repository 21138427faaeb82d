/*
 * Immutable auth options holding a single API key: two instances are equal exactly when their keys
 * are equal, and the hash is taken from the same key. The constructor rejects an empty key.
 */
package app.auth;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

public final class ApiKeyOptions
extends AuthOptions {
    public final String apiKey;

    public ApiKeyOptions(String apiKey) {
        this.apiKey = Preconditions.checkNotEmpty(apiKey, "A valid API key must be provided");
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    @Override
    public final Object clone() {
        // The copy is rebuilt from the key alone through ApiKeyOptionsBuilder, so fields inherited
        // from AuthOptions are not copied from this instance.
        return new ApiKeyOptionsBuilder(this.apiKey).build();
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof ApiKeyOptions)) {
            return false;
        }
        ApiKeyOptions other = (ApiKeyOptions)object;
        return Objects.equal(this.apiKey, other.apiKey);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.apiKey);
    }

    public ApiKeyOptions(String apiKey, AuthClientFactory authClientFactory) {
        this(apiKey);
    }
}
