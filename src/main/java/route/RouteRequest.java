/*
 * Carries one route request in three public final fields set only by the constructor. It checks
 * nothing, so each field is exactly the argument passed.
 */
package route;

import com.peldelia.model.ValhallaLocation;
import com.peldelia.pelias.gson.Feature;

/**
 * Event: asks for a route to a feature, from a location (null: the device location) and through
 * an optional second feature.
 */
public class RouteRequest {
    public final Feature feature;
    public final ValhallaLocation location;
    public final Feature destination;

    public RouteRequest(Feature feature, ValhallaLocation location, Feature destination) {
        this.feature = feature;
        this.location = location;
        this.destination = destination;
    }
}
