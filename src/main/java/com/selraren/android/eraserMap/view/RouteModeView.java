/*
 * Panel view that stores what the route panel works with: the feature and route mode, the current
 * route, objects the screen passes in through setters, and graph objects written by
 * RouteModeViewInjector. reset drops the feature and route and cancels the notification, and
 * isActive depends on both the route and the panel's visibility.
 */
package com.selraren.android.eraserMap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.peldelia.android.graphics.PeldeliaMap;
import com.peldelia.pelias.gson.Feature;
import com.peldelia.valhalla.Route;

import app.map.MapPresenter;
import maps.NotificationCreator;
import app.peldelia.AppSettings;
import app.peldelia.VoiceNavigationController;
import presenter.RouteEngine;

/**
 * The route panel of the map screen: the chosen feature, its route and the voice guidance.
 */
public class RouteModeView extends LinearLayout {
    public MapPresenter mainPresenter;
    public VoiceAlertAnnouncer voiceNavigationController;
    public NotificationCreator notificationCreator;
    public PeldeliaMap peldeliaMap;
    public Feature feature;
    /**
     * Held as Object, so a reader must cast it back to whatever the caller stored.
     */
    public Object routeMode;
    public Route route;

    public RouteModeView(Context context) {
        super(context);
    }

    public RouteModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMainPresenter(MapPresenter mainPresenter) {
        this.mainPresenter = mainPresenter;
    }

    public void setVoiceNavigationController(VoiceAlertAnnouncer voiceNavigationController) {
        this.voiceNavigationController = voiceNavigationController;
    }

    public void setNotificationCreator(NotificationCreator notificationCreator) {
        this.notificationCreator = notificationCreator;
    }

    public NotificationCreator getNotificationCreator() {
        return notificationCreator;
    }

    public void setPeldeliaMap(PeldeliaMap peldeliaMap) {
        this.peldeliaMap = peldeliaMap;
    }

    /** Shows the feature; routeMode is the travel type or start point the route is planned with. */
    public void setFeature(Feature feature, Object routeMode) {
        // The route is left as is; setRoute or reset changes it.
        this.feature = feature;
        this.routeMode = routeMode;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    /** True while a route is shown. */
    public boolean isActive() {
        // A route that is set but hidden counts as inactive; after reset the route is null and
        // this is false whatever the visibility.
        return route != null && getVisibility() == VISIBLE;
    }

    public void reset() {
        feature = null;
        route = null;
        // Cancelling is skipped when no notification creator was set; routeMode and
        // selectedInstruction keep their values.
        if (notificationCreator != null) {
            notificationCreator.cancel();
        }
    }

    // Set by the map graph (RouteModeViewInjector); the graph's voice guidance is held apart from the
    // announcer the map screen sets.
    public RouteEngine routeEngine;
    public AppSettings appSettings;
    public VoiceNavigationController voiceNavigation;

    /**
     * -1 marks no chosen step; selectInstruction stores any index unchecked.
     */
    public int selectedInstruction = -1;

    /** Marks the route step the user picked. */
    public void selectInstruction(int index) {
        selectedInstruction = index;
    }

    /** Lays the panel out again for the current route. */
    public void refresh() {
        // requestLayout re-measures; invalidate forces a redraw even when the size stays the same.
        requestLayout();
        invalidate();
    }
}
