/*
 * Holds the routing state and turns it into PeldeliaRouter requests. The state covers the device
 * location, an origin feature, an optional waypoint, the travel type, a direction flag and the
 * latest route and callback. requestRoute stores the callback and uses the routing flag to choose
 * a direction. When the flag is false, the route runs from the device location to the origin
 * feature. When it is true, it runs from the origin feature to the device location. Each request
 * builds a new router from the travel type, adds the start, optional via and end points in that
 * order, and calls fetch. Nothing is sent until a location has been set.
 */
package app.peldelia;

import android.content.Context;

import com.peldelia.android.core.GenericHttpHandler;
import com.peldelia.android.routing.PeldeliaRouter;
import com.peldelia.model.ValhallaLocation;
import com.peldelia.pelias.SimpleFeature;
import com.peldelia.pelias.gson.Feature;
import com.peldelia.valhalla.Route;
import com.peldelia.valhalla.RouteCallback;
import com.peldelia.valhalla.Router;
import kotlin.jvm.internal.Intrinsics;

public final class RouteController implements RouteControl {
    /**
     * Supplies the distance units sent with every route request.
     */
    private final RoutingHost settings;
    private final RouterFactory routerFactory;
    private final Context context;
    private Route route;
    private ValhallaLocation location;
    private Feature origin, waypoint;
    private boolean routing;
    private Float bearing;
    private RouteCallback callback;
    private Router.Type type;
    private final String autoShortCosting = "auto_short";
    private final String motorScooterCosting = "motor_scooter";

    public RouteController(RoutingHost settings, RouterFactory routerFactory, Context context) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(routerFactory, "routerFactory");
        Intrinsics.checkNotNullParameter(context, "context");
        this.settings = settings;
        this.routerFactory = routerFactory;
        this.context = context;
        // Driving is the travel type until setType changes it.
        type = Router.Type.DRIVING;
    }

    @Override
    public PeldeliaRouter createRouter(Router.Type type) {
        Intrinsics.checkNotNullParameter(type, "type");

        // Every router gets its own HTTP handler, which logs at BODY level.
        GenericHttpHandler handler = new RouterHttpHandler(context, "https://routing.example/", GenericHttpHandler.LogLevel.BODY);
        PeldeliaRouter router = routerFactory.createRouter(context);

            router.setHttpHandler(handler);

        // Sets the travel mode that matches the requested type and returns the router that setter
        // gives back. A type with no case here returns the router with no mode set by this method.
        switch (type) {
            case DRIVING:
                PeldeliaRouter setDriving = router.setDriving();
                Intrinsics.checkNotNullExpressionValue(setDriving, "setDriving(...)");
                return setDriving;

            case WALKING:
                PeldeliaRouter setWalking = router.setWalking();
                Intrinsics.checkNotNullExpressionValue(setWalking, "setWalking(...)");
                return setWalking;

            case BIKING:
                PeldeliaRouter setBiking = router.setBiking();
                Intrinsics.checkNotNullExpressionValue(setBiking, "setBiking(...)");
                return setBiking;

            case MULTIMODAL:
                PeldeliaRouter setMultimodal = router.setMultimodal();
                Intrinsics.checkNotNullExpressionValue(setMultimodal, "setMultimodal(...)");
                return setMultimodal;
            case DRIVING_ALT:
                PeldeliaRouter setDrvingAlt = router.setDrivingAlt();
                Intrinsics.checkNotNullExpressionValue(setDrvingAlt, "setDrivingAlt(...)");
                return setDrvingAlt;
        }
        return router;
    }


    @Override
    public boolean isRouting() {
        return routing;
    }

    @Override
    public void requestRoute(RouteCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The callback is stored before routing starts, so getCallback returns the one used by the
        // latest request.
        setCallback(callback);
        // true sends a route toward the device location; false sends one away from it.
        if (isRouting()) {
            routeToLocation(callback);
        } else {
            routeFromLocation(callback);
        }
    }

    @Override
    public void setBearing(Float bearing) {
        this.bearing = bearing;
    }

    @Override
    public RouteCallback getCallback() {
        return callback;
    }

    @Override
    public void setRouting(boolean routing) {
        this.routing = routing;
    }

    @Override
    public void setOrigin(Feature feature) {
        this.origin = feature;
    }

    @Override
    public Router.Type getType() {
        return type;
    }

    @Override
    public void setType(Router.Type type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    @Override
    public void setRoute(Route route) {
        this.route = route;

    }

    public void setCallback(RouteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setLocation(ValhallaLocation location) {
        this.location = location;
    }

    @Override
    public void toggleRouting() {
        // Swaps the direction used by the next requestRoute call.
        setRouting(!isRouting());

    }

    @Override
    public Route getRoute() {
        return route;
    }

    @Override
    public ValhallaLocation getLocation() {
        return location;
    }

    @Override
    public Feature getOrigin() {
        return origin;
    }

    public Feature getWaypoint(){
        return waypoint;
    }

    @Override
    public void setWaypoint(Feature feature){
        this.waypoint = feature;
    }

    public void routeFromLocation(RouteCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        ValhallaLocation myLocation = getLocation();
        SimpleFeature place = SimpleFeature.fromFeature(getOrigin());
        // Without a device location there is no starting point, and no request is made.
        if (myLocation != null) {

            double[] center = new double[2];
            double[] departure = new double[2];


            //check if route has bearing
            if (myLocation.hasBearing()) {
                // The device heading is cut to whole degrees (271.8 becomes 271) and sent with the
                // start point as a heading bias.
                int bearingBiasUsingLocation = (int) myLocation.getBearing();
                center[0] = myLocation.getLatitude();
                center[1] = myLocation.getLongitude();
                // This array holds the origin feature's coordinates, which become the route's
                // final stop.
                departure[0] = place.lat();
                departure[1] = place.lng();

                PeldeliaRouter.DistanceUnits distanceUnits = settings.getDistanceUnits();
                String to = place.name();
                // An address feature sends a null name; any other place sends its name.
                if (place.isAddress()) {
                    to = null;
                }
                String state = place.name();
                String street = place.localAdmin();
                String city = place.region();
                PeldeliaRouter router = createRouter(getType());
                router.setLocation(center, bearingBiasUsingLocation);
                // A waypoint, if set, is added between the start and the final stop.
                if(getWaypoint()!=null){

                    double[] via = new double[2];
                    // Feature coordinates are stored longitude first, so index 1 is the latitude
                    // and index 0 the longitude. For example, [10.0, 20.0] becomes via {20.0,
                    // 10.0}.
                    via[0] = ((Number) getWaypoint().geometry.coordinates.get(1)).doubleValue();
                    via[1] = ((Number) getWaypoint().geometry.coordinates.get(0)).doubleValue();
                    router.setLocation(via);

                }
                // Points are sent in the order they are added, so this final stop must come after
                // the start and the optional waypoint.
                router.setLocation(departure, to, state, street, city)
                        .setDistanceUnits(distanceUnits)
                        .setCallback(callback);
                router.fetch();
                // Returning here stops the no-bearing code below from sending a second request.
                return;
            }

            // With no bearing, the route uses the same points and labels, but the start has no
            // heading bias.
            center[0] = myLocation.getLatitude();
            center[1] = myLocation.getLongitude();
            departure[0] = place.lat();
            departure[1] = place.lng();

            PeldeliaRouter.DistanceUnits distanceUnits = settings.getDistanceUnits();

            String to = place.name();
            if (place.isAddress()) {
                to = null;
            }
            String state = place.name();
            String street = place.localAdmin();
            String city = place.region();
            PeldeliaRouter router = createRouter(getType());
            router.setLocation(center);
            if(getWaypoint()!=null){

                double[] via = new double[2];
                via[0] = ((Number) getWaypoint().geometry.coordinates.get(1)).doubleValue();
                via[1] = ((Number) getWaypoint().geometry.coordinates.get(0)).doubleValue();
                router.setLocation(via);

            }

            router.setLocation(departure, to, state, street, city)
                    .setDistanceUnits(distanceUnits)
                    .setCallback(callback);
            router.fetch();
        }
    }

    public void routeToLocation(RouteCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        ValhallaLocation myLocation = getLocation();
        SimpleFeature place = SimpleFeature.fromFeature(getOrigin());
        if (myLocation != null) {
            // This direction is reversed: the origin feature is the start, and the device location
            // is the end, with no heading, name or address fields.
            double[] departure = new double[2];
            double[] center = new double[2];


            double lat = place.lat();
            double lng = place.lng();
            departure[0] = lat;
            departure[1] = lng;
            center[0] = myLocation.getLatitude();
            center[1] = myLocation.getLongitude();
            PeldeliaRouter.DistanceUnits distanceUnits = settings.getDistanceUnits();
            // The start point is set in the same chain as createRouter, and that result is then
            // checked for null.
            PeldeliaRouter router = createRouter(getType()).setLocation(departure);
            Intrinsics.checkNotNullExpressionValue(router, "setLocation(...)");
            if(getWaypoint()!=null){

                double[] via = new double[2];
                via[0] = ((Number) getWaypoint().geometry.coordinates.get(1)).doubleValue();
                via[1] = ((Number) getWaypoint().geometry.coordinates.get(0)).doubleValue();
                router.setLocation(via);

            }
            // The device location is added last, after any waypoint, so it is the route's end
            // point.
            router.setLocation(center)
                    .setDistanceUnits(distanceUnits)
                    .setCallback(callback);
            router.fetch();

        }

    }
}
