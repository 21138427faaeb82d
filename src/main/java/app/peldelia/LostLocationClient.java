/*
 * Wraps a LostApiClient and holds Runnables until it connects. The constructor builds the
 * callbacks and the queue, then asks the factory for a client bound to those callbacks. connect
 * starts the connection, and onConnected runs the queued actions in the order they were added,
 * then empties the queue.
 */
package app.peldelia;

import android.app.Application;

import com.peldelia.android.lost.api.LostApiClient;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class LostLocationClient implements LocationClient {

    public final Application application;
    public final LostApiClient.ConnectionCallbacks callbacks;
    public LostApiClient client;
    /**
     * Actions waiting for the connection, in insertion order; the list is empty once onConnected
     * has run.
     */
    public ArrayList<Runnable> pendingActions;

    public LostLocationClient(Application application, LostClientFactory locationFactory) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(locationFactory, "locationFactory");
        this.application = application;
        this.callbacks = new LostApiClient.ConnectionCallbacks() {
            @Override // com.peldelia.android.lost.api.LostApiClient.ConnectionCallbacks
            public void onConnected() {
                // Run everything queued before the connection was ready, then drop the queue.
                Iterator<Runnable> iterator = LostLocationClient.getPendingActions(LostLocationClient.this).iterator();
                Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
                while (iterator.hasNext()) {
                    Runnable next = iterator.next();
                    Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                    next.run();
                }
                // Because the queue is cleared after the loop, each queued action runs once, even
                // if the client later reconnects.
                LostLocationClient.getPendingActions(LostLocationClient.this).clear();
            }

            @Override // com.peldelia.android.lost.api.LostApiClient.ConnectionCallbacks
            public void onConnectionSuspended() {
            }
        };
        // The queue exists before the factory call, so any callback from the new client finds it.
        this.pendingActions = new ArrayList<>();
        this.client = locationFactory.createClient(application, this.callbacks);
    }

    /**
     * Static accessor through which the anonymous callbacks reach the queue.
     */
    public static final ArrayList<Runnable> getPendingActions(LostLocationClient client) {
        return client.pendingActions;
    }

    @Override
    public void whenConnected(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        // Runs at once when already connected; otherwise queued until the next onConnected.
        if (this.client.isConnected()) {
            runnable.run();
            return;
        }
        this.pendingActions.add(runnable);
    }

    @Override
    public void connect() {
        this.client.connect();
    }

    /**
     * This method is not part of LocationClient, so callers need this concrete class to
     * disconnect.
     */
    public void disconnect() {
        this.client.disconnect();
    }

    @Override
    public LostApiClient getClient() {
        return this.client;
    }
}
