// Stand-in for the map SDK's GraphicsModule (the map SDK is not served): what its graphics component provides.
// The scene, marker-factory, style and yaml helpers of the real renderer have no counterpart here (plain objects).
package com.peldelia.android.graphics;

import com.peldelia.android.graphics.model.BitmapMarkerManager;

public class GraphicsModule {
    public PersistDataManagers providesPersistDataManagers() {
        return new PersistDataManagers();
    }

    public Object providesSceneUpdateManager() {
        return new Object();
    }

    public Object providesBitmapMarkerFactory() {
        return new Object();
    }

    public Object providesStyleStringGenerator() {
        return new Object();
    }

    public BitmapMarkerManager providesBitmapMarkerManager(Object bitmapMarkerFactory, Object styleStringGenerator) {
        return new BitmapMarkerManager();
    }

    public Object providesImportYamlGenerator() {
        return new Object();
    }
}
