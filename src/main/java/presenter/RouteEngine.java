package presenter;

/**
 * The route engine that the route-mode view is injected with (built by RouteModule).
 */
public interface RouteEngine {
}
