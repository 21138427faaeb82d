package peldelia;

/**
 * Route options the route module hands out (RouteModule.newGateway); each call gives a new one.
 */
public class Gateway {
}
