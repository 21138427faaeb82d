/*
 * The calls the presenter makes back into the map screen: reading the GPS fix, moving the camera,
 * showing a result card, converting screen points and handling dropped pins and reverse geocoding.
 */
package app.map.adapter;

import android.location.Location;

import com.peldelia.tangram.LngLat;

/**
 * The map screen as its presenter sees it (MapActivity implements it).
 */
public interface MapScreenView {
    /** The device's location from the map's GPS fixes; null before the first fix. */
    Location getMyLocation();

    void centerMapOnLocation(LngLat point, float zoomLevel);

    /** Selects the result at the index and shows its card. */
    void showResultCard(int index);

    LngLat screenToLngLat(float x, float y);

    void showDroppedPin(LngLat lngLat);

    void clearDroppedPins();

    void reverseGeocodeAt(float x, float y);
}
