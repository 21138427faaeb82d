/*
 * Only holds the Mode enum; the private constructor keeps the outer class from being instantiated.
 */
package presenter;

/**
 * What the map screen is busy with, as its presenter reports it.
 */
public final class RideEvents {
    public enum Mode {
        DEFAULT,
        SEARCH_RESULTS,
        ROUTE_PREVIEW,
        ROUTING
    }

    private RideEvents() {
    }
}
