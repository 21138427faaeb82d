/*
 * One mutable message string, null until something assigns it.
 */
package routing;

/**
 * Why a route could not be fetched.
 */
public class RouteFailure {
    public String message;
}
