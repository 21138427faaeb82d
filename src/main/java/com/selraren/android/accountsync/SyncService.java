/*
 * Hosts one process-wide SyncAdapter and gives its binder to the system's sync framework.
 */
package com.selraren.android.accountsync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import sync.SyncAdapter;

public class SyncService extends Service {

    /**
     * Shared by every instance of this service; it is created once and never cleared.
     */
    public static SyncAdapter syncAdapter = null;
    public static final Object lock = new Object();

    @Override
    public void onCreate() {
        super.onCreate();
        // Guarded by lock, so concurrent onCreate calls still build only one adapter.
        synchronized (lock) {
            if (syncAdapter == null) {
                // Uses the application context, so the static adapter does not refer to a service
                // instance that may be destroyed.
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    /*
     * Returns the IBinder of the SyncAdapter.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Relies on onCreate having set the adapter before the first bind.
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
