/*
 * Carries the remote client, the local client and the module versions together as one value; the
 * fields are final, set only by the constructor, and not checked for null.
 */
package app.auth;

import com.google.android.gms.common.api.GoogleApi;

/**
 * The auth API clients that ModuleLoadCallable found: through the remote module, through the
 * local one (either may be null), and the module versions.
 */
public final class AuthApiClients {
    public final GoogleApi remoteClient;
    public final GoogleApi localClient;
    public final ModuleVersions versions;

    public AuthApiClients(GoogleApi remoteClient, GoogleApi localClient, ModuleVersions versions) {
        this.remoteClient = remoteClient;
        this.localClient = localClient;
        this.versions = versions;
    }
}
