// Stand-in for the map SDK's OnMapReadyCallback (the map SDK is not served).
package com.peldelia.android.graphics;

public interface OnMapReadyCallback {
    void onMapReady(PeldeliaMap map);
}
