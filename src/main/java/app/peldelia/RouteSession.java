/*
 * Declares the state a routing session keeps: router creation per travel type, the current route
 * and its callback, the last location, origin and destination features, travel type, the
 * simulation flag and the distance threshold, plus a navigating query and a way to stop
 * navigation.
 */
package app.peldelia;

import com.peldelia.android.routing.PeldeliaRouter;
import com.peldelia.model.ValhallaLocation;
import com.peldelia.pelias.gson.Feature;
import com.peldelia.valhalla.Route;
import com.peldelia.valhalla.RouteCallback;
import com.peldelia.valhalla.Router;

public interface RouteSession {

    PeldeliaRouter createRouter(Router.Type type);

    Route getRoute();

    void setRoute(Route route);

    boolean isNavigating();

    ValhallaLocation getLastLocation();

    void setLastLocation(ValhallaLocation lastLocation);

    Router.Type getType();

    void setOrigin(Feature feature);

    Feature getDestination();

    void setDestination(Feature feature);

    void setSimulating(boolean simulating);

    void setType(Router.Type type);

    RouteCallback getRouteCallback();

    void setRouteCallback(RouteCallback routeCallback);

    public void setDistanceThreshold(Float distt);

    public void stopNavigation();
}
