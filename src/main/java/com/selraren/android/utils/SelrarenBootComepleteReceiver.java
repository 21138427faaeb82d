/*
 * Handles broadcasts by checking for the boot-completed action. It then asks the application
 * object whether the device is rooted, and clears app data if it is. Other actions are ignored.
 */
package com.selraren.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selraren.android.Justdialb2bApplication;

import app.resources.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SelrarenBootComepleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Any exception from the root check or the data clearing is caught and dropped, so the
        // receiver always returns normally.
        try {
            if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")
                    && Justdialb2bApplication.getInstance().isRootedDevice(Justdialb2bApplication.getInstance())) {
                AppUtils.clearAppData();
            }
        } catch (Exception e) {
        }
    }
}
