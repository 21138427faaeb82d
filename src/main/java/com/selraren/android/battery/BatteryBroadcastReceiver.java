/*
 * Turns a battery-status broadcast into a percentage and stores it both on this receiver and on
 * the application-wide instance through setBatteryLevel.
 */
package com.selraren.android.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.selraren.android.Justdialb2bApplication;

public class BatteryBroadcastReceiver extends BroadcastReceiver {
    /**
     * Holds 20.0 until the first broadcast arrives.
     */
    public Float batteryLevel = 20.0f;

    public void setBatteryLevel(float batteryLevel) {
        this.batteryLevel = batteryLevel;
        Justdialb2bApplication.getInstance().setBatteryLevel(batteryLevel);
    }

    @Override
    public void onReceive(Context context, Intent batteryStatus) {

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // The float cast stops integer division: level 45 of scale 50 gives 0.9 times 100, which
        // is 90.0, not 0.
        setBatteryLevel((level / (float) scale) * 100);

    }
}
