package navigation;

/**
 * Route listener the route module hands out (RouteModule.newRouteRepo) to the route engine.
 */
public class RouteRepo {
}
