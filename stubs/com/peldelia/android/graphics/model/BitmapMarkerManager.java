// Stand-in for the map SDK's BitmapMarkerManager (the map SDK is not served): nothing to render here.
package com.peldelia.android.graphics.model;

public class BitmapMarkerManager {
    public BitmapMarkerManager() {
    }
}
