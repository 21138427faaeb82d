/*
 * Connects, exposes the underlying LostApiClient and runs work once connected.
 */
package app.peldelia;

import com.peldelia.android.lost.api.LostApiClient;

public interface LocationClient {

    void connect();

    LostApiClient getClient();
    
    void whenConnected(Runnable runnable);
}
