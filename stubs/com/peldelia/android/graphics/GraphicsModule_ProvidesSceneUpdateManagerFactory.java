// Stand-in for the map SDK's generated GraphicsModule_ProvidesSceneUpdateManagerFactory (the map SDK is not served).
package com.peldelia.android.graphics;

import javax.inject.Provider;

public final class GraphicsModule_ProvidesSceneUpdateManagerFactory implements Provider<Object> {
    private final GraphicsModule module;

    public GraphicsModule_ProvidesSceneUpdateManagerFactory(GraphicsModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.providesSceneUpdateManager();
    }

    public static GraphicsModule_ProvidesSceneUpdateManagerFactory create(GraphicsModule module) {
        return new GraphicsModule_ProvidesSceneUpdateManagerFactory(module);
    }
}
