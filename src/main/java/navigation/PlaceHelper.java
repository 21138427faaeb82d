package navigation;

/**
 * Route preferences the route module hands out (RouteModule.newPlaceHelper) to the route engine.
 */
public class PlaceHelper {
}
