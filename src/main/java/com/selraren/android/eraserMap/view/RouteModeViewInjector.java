/*
 * Static setters that write the route engine, settings and voice-guidance controller into a
 * RouteModeView; each is independent, so they may run in any order.
 */
package com.selraren.android.eraserMap.view;

import app.peldelia.AppSettings;
import app.peldelia.VoiceNavigationController;
import presenter.RouteEngine;

/**
 * Sets the map graph's objects into a RouteModeView (AppComponent.injectRouteModeView).
 */
public final class RouteModeViewInjector {

    public static void injectRouteEngine(RouteModeView instance, RouteEngine routeEngine) {
        instance.routeEngine = routeEngine;
    }

    public static void injectAppSettings(RouteModeView instance, AppSettings appSettings) {
        instance.appSettings = appSettings;
    }

    /**
     * Writes voiceNavigation, leaving voiceNavigationController holding the screen's announcer.
     */
    public static void injectVoiceNavigationController(RouteModeView instance, VoiceNavigationController voiceNavigationController) {
        instance.voiceNavigation = voiceNavigationController;
    }
}
