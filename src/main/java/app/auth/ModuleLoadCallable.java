/*
 * Decides which auth clients to build from the module versions found on the device. call fills the
 * DynamiteVersions cache on first use. It then builds a client with useLocalModule true when the
 * local version is non-zero, and one with false when the auth version is non-zero. Both are
 * returned with the versions in AuthApiClients. Each client gets its own clone of the options, so
 * setting the flag never changes this.options.
 */
package app.auth;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.dynamite.DynamiteModule;

import java.util.Collections;
import java.util.concurrent.Callable;
import com.google.android.gms.common.api.GoogleApi;

public final class ModuleLoadCallable implements Callable {
    public final ApiKeyOptions options;
    public final Context context;

    public ModuleLoadCallable(ApiKeyOptions apiKeyOptions, Context context) {
        this.options = apiKeyOptions;
        this.context = context;
    }

    public final GoogleApi createClient(boolean useLocalModule, Context context) {
        // Cloning first lets this.options be reused for both clients with different flag values.
        ApiKeyOptions apiKeyOptions = (ApiKeyOptions) this.options.clone();
        apiKeyOptions.useLocalModule = useLocalModule;
        // Both clients share the auth Api definition and get a new FirebaseExceptionMapper each;
        // only the flag and context differ.
        return new InternalChromeClient(context, FirebaseAuthApi.firebaseAuthApi, apiKeyOptions, new com.google.firebase.FirebaseExceptionMapper());
    }

    @Override
    public final Object call() {
        // The module versions are looked up once and then cached.
        if (DynamiteVersions.getAuthVersion() == -1 || DynamiteVersions.getLocalVersion() == -1) {
            // Both versions are looked up again if either is still -1.
            int localVersion = DynamiteModule.getLocalVersion(this.context, "com.google.firebase.auth");
            int authVersion;
            // With no local module (version 0), the auth version is set to 1 without asking Play
            // services. In that case only localClient is built, and forwardingClient stays null.
            if (localVersion == 0) {
                authVersion = 1;
            } else {
                // The availability check runs only when a local module exists.
                int availability = com.google.android.gms.common.GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this.context, 12451000);
                // Any availability result other than SUCCESS or SERVICE_VERSION_UPDATE_REQUIRED
                // gives auth version 0 with no remote lookup; otherwise the remote module's
                // version is used.
                authVersion = availability != ConnectionResult.SUCCESS && availability != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                        ? 0
                        : DynamiteModule.getRemoteVersion(this.context, "com.google.android.gms.firebase_auth");
            }
            DynamiteVersions.setAuthVersion(authVersion);
            DynamiteVersions.setLocalVersion(localVersion);
        }
        GoogleApi localClient = null;
        // A local version of 0 leaves forwardingClient null.
        GoogleApi forwardingClient = (DynamiteVersions.getLocalVersion() != 0) ? this.createClient(true, this.context) : null;
        // Version 0 means no module, so that client stays null and AuthApiClients gets null in
        // its place.
        if (DynamiteVersions.getAuthVersion() != 0) {
            localClient = this.createClient(false, this.context);
        }
        // ModuleVersions receives the cached values and an empty map.
        return new AuthApiClients(
                localClient,
                forwardingClient,
                new ModuleVersions(
                    DynamiteVersions.getAuthVersion(),
                    DynamiteVersions.getLocalVersion(),
                    Collections.emptyMap()
                )
        );
    }
}
