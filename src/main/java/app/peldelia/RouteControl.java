/*
 * Contract for holding a screen's routing state: paired getters and setters for route, location,
 * origin and travel type, plus creating a router for a type and requesting a route with a
 * callback. setWaypoint and setBearing have no matching getter here, and the interface fixes no
 * order of calls.
 */
package app.peldelia;

import com.peldelia.android.routing.PeldeliaRouter;
import com.peldelia.model.ValhallaLocation;
import com.peldelia.pelias.gson.Feature;
import com.peldelia.valhalla.Route;
import com.peldelia.valhalla.RouteCallback;
import com.peldelia.valhalla.Router;

/**
 * The routing state of a screen (RouteController keeps it): route, location, origin, waypoint,
 * travel type and the router built for it.
 */
public interface RouteControl {

    PeldeliaRouter createRouter(Router.Type type);

    boolean isRouting();

    void requestRoute(RouteCallback callback);

    void setBearing(Float bearing);

    RouteCallback getCallback();

    void setRouting(boolean routing);

    void setOrigin(Feature feature);

    Router.Type getType();

    void setType(Router.Type type);

    void setRoute(Route route);

    void setLocation(ValhallaLocation location);

    void toggleRouting();

    Route getRoute();

    ValhallaLocation getLocation();

    Feature getOrigin();

    void setWaypoint(Feature feature);
}
