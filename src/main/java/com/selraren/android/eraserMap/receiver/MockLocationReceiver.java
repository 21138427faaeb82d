/*
 * Broadcast receiver whose onReceive ignores every intent; it only carries three public fields.
 */
package com.selraren.android.eraserMap.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.peldelia.AppSettings;
import app.peldelia.LostLocationClient;
import network.HttpClient;

/**
 * Receiver for mock locations on the map; the map graph injects the settings, the HTTP client and
 * the location client into it. Nothing registers it, so it receives nothing.
 */
public class MockLocationReceiver extends BroadcastReceiver {
    /**
     * Public and non-final so the injecting code can assign these directly; each stays null until
     * it does.
     */
    public AppSettings appSettings;
    public HttpClient httpClient;
    public LostLocationClient locationClientManager;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
