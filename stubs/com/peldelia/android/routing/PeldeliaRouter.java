// Stand-in for the map SDK's PeldeliaRouter (the map SDK is not served and its routing server can't be reached).
// A small working replacement: the route is the given points in order, its length the sum of the great-circle
// (haversine) distances between them, its time that length at a plain speed for the travel mode.
package com.peldelia.android.routing;

import android.content.Context;

import com.peldelia.android.core.GenericHttpHandler;
import com.peldelia.model.ValhallaLocation;
import com.peldelia.valhalla.Instruction;
import com.peldelia.valhalla.Route;
import com.peldelia.valhalla.RouteCallback;
import com.peldelia.valhalla.Router;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PeldeliaRouter {
    public enum DistanceUnits {
        MILES,
        KILOMETERS
    }

    /** Plain speeds in metres per second. */
    static final double DRIVING_SPEED = 40 / 3.6;
    static final double BIKING_SPEED = 15 / 3.6;
    static final double WALKING_SPEED = 5 / 3.6;

    public final Context context;
    RouterInitializer routerInitializer;
    private GenericHttpHandler httpHandler;
    private Router.Type type = Router.Type.DRIVING;
    private DistanceUnits distanceUnits = DistanceUnits.KILOMETERS;
    private RouteCallback callback;
    private final List<ValhallaLocation> points = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private int bearing = -1;

    public PeldeliaRouter(Context context) {
        this.context = context;
    }

    public PeldeliaRouter setHttpHandler(GenericHttpHandler httpHandler) {
        this.httpHandler = httpHandler;
        return this;
    }

    public PeldeliaRouter setDriving() {
        type = Router.Type.DRIVING;
        return this;
    }

    public PeldeliaRouter setDrivingAlt() {
        type = Router.Type.DRIVING_ALT;
        return this;
    }

    public PeldeliaRouter setWalking() {
        type = Router.Type.WALKING;
        return this;
    }

    public PeldeliaRouter setBiking() {
        type = Router.Type.BIKING;
        return this;
    }

    public PeldeliaRouter setMultimodal() {
        type = Router.Type.MULTIMODAL;
        return this;
    }

    public Router.Type getType() {
        return type;
    }

    /** Adds a point {latitude, longitude}. */
    public PeldeliaRouter setLocation(double[] point) {
        return setLocation(point, null, null, null, null);
    }

    /** Adds the start point with the heading the traveller faces. */
    public PeldeliaRouter setLocation(double[] point, int heading) {
        bearing = heading;
        return setLocation(point);
    }

    /** Adds a named point {latitude, longitude}. */
    public PeldeliaRouter setLocation(double[] point, String name, String street, String city, String state) {
        points.add(new ValhallaLocation(point[0], point[1]));
        names.add(name);
        return this;
    }

    public PeldeliaRouter setDistanceUnits(DistanceUnits distanceUnits) {
        this.distanceUnits = distanceUnits;
        return this;
    }

    public DistanceUnits getDistanceUnits() {
        return distanceUnits;
    }

    public PeldeliaRouter setCallback(RouteCallback callback) {
        this.callback = callback;
        return this;
    }

    public PeldeliaRouter clearLocations() {
        points.clear();
        names.clear();
        bearing = -1;
        return this;
    }

    /** Makes the route from the points given so far and hands it to the callback (400 with fewer than two). */
    public void fetch() {
        if (callback == null) {
            return;
        }
        if (points.size() < 2) {
            callback.failure(400);
            return;
        }
        callback.success(buildRoute());
    }

    Route buildRoute() {
        List<Instruction> instructions = new ArrayList<>();
        double total = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            double leg = points.get(i).distanceTo(points.get(i + 1));
            total += leg;
            String to = names.get(i + 1);
            String text = i == 0 ? "Head towards " : "Continue towards ";
            text += to != null ? to : "the next point";
            instructions.add(new Instruction(text + ".", i == 0 ? Instruction.TURN_START : Instruction.TURN_CONTINUE,
                    (int) Math.round(leg), points.get(i)));
        }
        instructions.add(new Instruction("You have arrived at your destination.", Instruction.TURN_DESTINATION, 0,
                points.get(points.size() - 1)));
        int length = (int) Math.round(total);
        Route route = new Route(new ArrayList<>(points), instructions, length, seconds(total, speed(type)),
                rawRoute(total));
        route.setModeTimes(seconds(total, DRIVING_SPEED), seconds(total, BIKING_SPEED), seconds(total, WALKING_SPEED));
        return route;
    }

    static double speed(Router.Type type) {
        switch (type) {
            case WALKING:
                return WALKING_SPEED;
            case BIKING:
                return BIKING_SPEED;
            default:
                return DRIVING_SPEED;
        }
    }

    static int seconds(double meters, double speed) {
        return (int) Math.round(meters / speed);
    }

    private JSONObject rawRoute(double meters) {
        try {
            JSONArray locations = new JSONArray();
            for (ValhallaLocation point : points) {
                locations.put(new JSONObject().put("lat", point.getLatitude()).put("lon", point.getLongitude()));
            }
            boolean miles = distanceUnits == DistanceUnits.MILES;
            JSONObject summary = new JSONObject()
                    .put("length", miles ? meters / 1609.344 : meters / 1000)
                    .put("time", seconds(meters, speed(type)));
            JSONObject trip = new JSONObject()
                    .put("locations", locations)
                    .put("summary", summary)
                    .put("units", miles ? "miles" : "kilometers")
                    .put("status", 0);
            return new JSONObject().put("trip", trip);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
