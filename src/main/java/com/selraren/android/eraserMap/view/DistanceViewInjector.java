/*
 * Static setter that writes the settings into the view's public field; a later call replaces the
 * earlier value.
 */
package com.selraren.android.eraserMap.view;

import app.peldelia.AppSettings;

/**
 * Sets the map graph's objects into a DistanceView (AppComponent.injectDistanceView).
 */
public final class DistanceViewInjector {

    public static void injectAppSettings(DistanceView instance, AppSettings appSettings) {
        instance.appSettings = appSettings;
    }
}
