/*
 * Static setters for the settings screen's two public fields; both start null, so these must run
 * before anything reads them.
 */
package com.selraren.android.eraserMap.view;

import app.peldelia.AppSettings;
import com.peldelia.pelias.SavedSearch;

/**
 * Sets the map graph's objects into a SettingsActivity (AppComponent.injectSettingsActivity).
 */
public final class SettingsActivityInjector {

    public static void injectSavedSearch(SettingsActivity instance, SavedSearch savedSearch) {
        instance.savedSearch = savedSearch;
    }

    public static void injectAppSettings(SettingsActivity instance, AppSettings appSettings) {
        instance.appSettings = appSettings;
    }
}
