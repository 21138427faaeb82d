// Stand-in for the map SDK's generated MapInitializer_Factory (the map SDK is not served).
package com.peldelia.android.graphics;

import android.content.Context;

import com.peldelia.android.graphics.model.BitmapMarkerManager;

public final class MapInitializer_Factory {
    private MapInitializer_Factory() {
    }

    public static MapInitializer newInstance(Context context, PeldeliaMapHttpHandler httpHandler,
                                             PersistDataManagers persistDataManagers, Object sceneUpdateManager,
                                             BitmapMarkerManager bitmapMarkerManager, Object importYamlGenerator) {
        return new MapInitializer(context, httpHandler, persistDataManagers, sceneUpdateManager, bitmapMarkerManager,
                importYamlGenerator);
    }
}
