package com.selraren.android.eraserMap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.peldelia.AppSettings;
import app.peldelia.VoiceNavigationController;
import presenter.RouteEngine;

/**
 * The map screen's route-mode panel (activity_map's routeModeView and routeModeLayout); the map graph
 * injects the route engine, the settings and the voice guidance into it.
 */
public class RouteModeView extends LinearLayout {
    public RouteEngine routeEngine;
    public AppSettings appSettings;
    public VoiceNavigationController voiceNavigationController;

    public RouteModeView(Context context) {
        super(context);
    }

    public RouteModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
