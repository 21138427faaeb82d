// Stand-in for the map SDK's generated GraphicsModule_ProvidesBitmapMarkerFactoryFactory (the map SDK is not served).
package com.peldelia.android.graphics;

import javax.inject.Provider;

public final class GraphicsModule_ProvidesBitmapMarkerFactoryFactory implements Provider<Object> {
    private final GraphicsModule module;

    public GraphicsModule_ProvidesBitmapMarkerFactoryFactory(GraphicsModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.providesBitmapMarkerFactory();
    }

    public static GraphicsModule_ProvidesBitmapMarkerFactoryFactory create(GraphicsModule module) {
        return new GraphicsModule_ProvidesBitmapMarkerFactoryFactory(module);
    }
}
