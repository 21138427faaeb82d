/*
 * Listens for lifecycle events and, 1500 ms after each start event, asks the server for the
 * profile of the user number stored in the app's preferences. The resume, stop and destroy
 * handlers do nothing. The delayed work runs on the calling thread's Looper, and the sync skips
 * the request when no non-blank number is stored.
 */
package com.selraren.android.utils;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.selraren.android.Justdialb2bApplication;

import app.common.AppPrefs;

import app.network.ApiRequests;

public class ForegroundBackgroundListener implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeGround() {
        //application is entering foreground
        try {
            // new Handler() binds to the Looper of the thread delivering the start event, so every
            // return to the foreground schedules one more sync there.
            new Handler().postDelayed(this::syncUserNumberStatus, 1500);
        } catch (Exception e) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackgroud() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }

    // Sends the saved user number to the server when one is stored.
    private void syncUserNumberStatus() {
        // Locks on this listener instance, so two syncs through the same object never run the
        // check and fetch at the same time.
        synchronized (this) {
            // The stored number must be non-blank after trimming; a value of only spaces skips the
            // fetch.
            if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "") != null
                    && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "").trim().length() > 0) {
                try {
                    // The preference is read again here rather than reused from the check, and it
                    // is passed untrimmed.
                    ApiRequests.fetchProfile(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""), false);
                } catch (Exception e) {

                }
            }
        }
    }
}
