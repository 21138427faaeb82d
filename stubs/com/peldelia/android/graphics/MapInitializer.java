// Stand-in for the map SDK's MapInitializer (the map SDK is not served): hands a MapView its map.
package com.peldelia.android.graphics;

import android.content.Context;

import com.peldelia.android.graphics.model.BitmapMarkerManager;

public class MapInitializer {
    public final Context context;
    public final PeldeliaMapHttpHandler httpHandler;

    public MapInitializer(Context context, PeldeliaMapHttpHandler httpHandler, PersistDataManagers persistDataManagers,
                          Object sceneUpdateManager, BitmapMarkerManager bitmapMarkerManager,
                          Object importYamlGenerator) {
        this.context = context;
        this.httpHandler = httpHandler;
    }

    public void init(MapView mapView, OnMapReadyCallback callback) {
        PeldeliaMap map = new PeldeliaMap(mapView);
        if (httpHandler != null) {
            map.setHttpHandler(httpHandler);
        }
        callback.onMapReady(map);
    }
}
