/*
 * Builds a LostApiClient, so LostLocationClient can be given a different way of creating its
 * client.
 */
package app.peldelia;

import android.app.Application;

import com.peldelia.android.lost.api.LostApiClient;

public interface LostClientFactory {

    LostApiClient createClient(Application application, LostApiClient.ConnectionCallbacks connectionCallbacks);
}
