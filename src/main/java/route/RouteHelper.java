package route;

/**
 * Route helper of the map screen (held, not yet used by it).
 */
public class RouteHelper {
}
