// Stand-in for the routing SDK's RouteEngine helper (the map SDK is not served): only its distance milestones.
package com.peldelia.helpers;

public class RouteEngine {
    public enum Milestone {
        TWO_MILE,
        ONE_MILE,
        QUARTER_MILE
    }

    public RouteEngine() {
    }
}
