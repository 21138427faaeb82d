// Stand-in for the routing SDK's valhalla Router (the map SDK is not served): its travel modes.
package com.peldelia.valhalla;

public interface Router {
    enum Type {
        WALKING,
        BIKING,
        DRIVING,
        MULTIMODAL,
        DRIVING_ALT
    }
}
