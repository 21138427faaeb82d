// Stand-in for the routing SDK's valhalla RouteCallback (the map SDK is not served): hears a route or a failure.
package com.peldelia.valhalla;

public interface RouteCallback {
    void success(Route route);

    void failure(int statusCode);
}
