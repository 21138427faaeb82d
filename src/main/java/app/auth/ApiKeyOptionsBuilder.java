package app.auth;

import m4.r_2;

/**
 * Rebuilds options from a key. clone uses it.
 */
public final class ApiKeyOptionsBuilder {
    public String apiKey;

    public ApiKeyOptionsBuilder(String apiKey) {
        // Rejects an empty key here, before build runs.
        this.apiKey = r_2.f(apiKey);
    }

    public final ApiKeyOptions build() {
        return new ApiKeyOptions(this.apiKey, null);
    }
}
