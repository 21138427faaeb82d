/*
 * Receives broadcasts and keeps the context passed with the most recent one in a public field.
 */
package com.selraren.android.accountsync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {

    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        intent.getAction();
    }
}
