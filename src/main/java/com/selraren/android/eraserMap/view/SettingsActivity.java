/*
 * Activity with no lifecycle code; it only holds the saved searches and settings its injector
 * writes in.
 */
package com.selraren.android.eraserMap.view;

import android.app.Activity;

import app.peldelia.AppSettings;
import com.peldelia.pelias.SavedSearch;

/**
 * The map's settings screen; the map graph injects the saved searches and the settings into it.
 */
public class SettingsActivity extends Activity {
    public SavedSearch savedSearch;
    public AppSettings appSettings;
}
