// Stand-in for the location library's LostApiClient (not served by any registry): a client that connects at once.
package com.peldelia.android.lost.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public interface LostApiClient {

    void connect();

    void disconnect();

    boolean isConnected();

    interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended();
    }

    final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks connectionCallbacks) {
            callbacks.add(connectionCallbacks);
            return this;
        }

        public LostApiClient build() {
            final List<ConnectionCallbacks> listeners = new ArrayList<>(callbacks);
            return new LostApiClient() {
                private boolean connected;

                @Override
                public void connect() {
                    if (connected) {
                        return;
                    }
                    connected = true;
                    for (ConnectionCallbacks listener : listeners) {
                        listener.onConnected();
                    }
                }

                @Override
                public void disconnect() {
                    if (!connected) {
                        return;
                    }
                    connected = false;
                    for (ConnectionCallbacks listener : listeners) {
                        listener.onConnectionSuspended();
                    }
                }

                @Override
                public boolean isConnected() {
                    return connected;
                }
            };
        }
    }
}
