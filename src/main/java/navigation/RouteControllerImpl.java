/*
 * Stores the four collaborators passed to its constructor in public final fields. It has no other
 * logic and does no null checks.
 */
package navigation;

import com.peldelia.helpers.RouteEngine;

import network.HttpClient;

/**
 * The route engine RouteModule builds: it keeps the collaborators it was given.
 */
public class RouteControllerImpl implements presenter.RouteEngine {
    /**
     * The bare name RouteEngine here means the imported helpers type, not the presenter interface
     * this class implements.
     */
    public final RouteEngine router;
    public final RouteRepo routeListener;
    public final HttpClient httpClient;
    public final PlaceHelper routePreferences;

    public RouteControllerImpl(RouteEngine router, RouteRepo routeListener, HttpClient httpClient, PlaceHelper routePreferences) {
        this.router = router;
        this.routeListener = routeListener;
        this.httpClient = httpClient;
        this.routePreferences = routePreferences;
    }
}
