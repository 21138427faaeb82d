/*
 * Builder that checks the key is not empty and builds an ApiKeyOptions from it, passing no client
 * factory.
 */
package app.auth;

import com.google.android.gms.common.internal.Preconditions;

public final class ApiKeyOptionsBuilder {
    public String apiKey;

    public ApiKeyOptionsBuilder(String apiKey) {
        this.apiKey = Preconditions.checkNotEmpty(apiKey);
    }

    public final ApiKeyOptions build() {
        return new ApiKeyOptions(this.apiKey, null);
    }
}
