/*
 * Answers a root check over a binder: a client that binds gets the stub below and calls isReady,
 * which probes a fixed list of file paths afresh on every call.
 */
package com.selraren.android.detectmagsik;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;

/**
 * The service the application binds at start (in an isolated process) to learn whether the device
 * is insecure: its binder answers true when an su binary is found.
 */
public class IsolatedService extends Service {
    /**
     * Scanned in order, and the first path that exists ends the scan; one entry is an APK rather
     * than an executable.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    private final IBinder binder = new com.selraren.android.IsolatedService.IsolatedServiceStub() {
        @Override
        public boolean isReady() {
            for (String path : SU_PATHS) {
                if (new File(path).exists()) {
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
