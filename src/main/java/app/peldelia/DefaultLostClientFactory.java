/*
 * Builds a LostApiClient for an application with one set of connection callbacks registered; it
 * only builds the client and leaves connecting to the caller, as LostLocationClient does.
 */
package app.peldelia;

import android.app.Application;

import com.peldelia.android.lost.api.LostApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultLostClientFactory implements LostClientFactory {

    @Override
    public LostApiClient createClient(Application application, LostApiClient.ConnectionCallbacks connectionCallbacks) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(connectionCallbacks, "connectionCallbacks");
        LostApiClient build = new LostApiClient.Builder(application).addConnectionCallbacks(connectionCallbacks).build();
        // If build returns null, this throws here instead of handing null to the caller.
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }
}
