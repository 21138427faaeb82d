// Stand-in for the map SDK's tangram LabelPickResult (the map SDK is not served): a picked map label.
package com.peldelia.tangram;

import java.util.Map;

public class LabelPickResult {
    private final LngLat coordinates;
    private final Map<String, String> properties;

    public LabelPickResult(LngLat coordinates, Map<String, String> properties) {
        this.coordinates = coordinates;
        this.properties = properties;
    }

    public LngLat getCoordinates() {
        return coordinates;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
