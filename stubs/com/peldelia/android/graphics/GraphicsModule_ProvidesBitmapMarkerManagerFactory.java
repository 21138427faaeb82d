// Stand-in for the map SDK's generated GraphicsModule_ProvidesBitmapMarkerManagerFactory (the map SDK is not served).
package com.peldelia.android.graphics;

import com.peldelia.android.graphics.model.BitmapMarkerManager;

import javax.inject.Provider;

public final class GraphicsModule_ProvidesBitmapMarkerManagerFactory implements Provider<BitmapMarkerManager> {
    private final GraphicsModule module;
    private final Provider<?> bitmapMarkerFactory;
    private final Provider<?> styleStringGenerator;

    public GraphicsModule_ProvidesBitmapMarkerManagerFactory(GraphicsModule module, Provider<?> bitmapMarkerFactory,
                                                             Provider<?> styleStringGenerator) {
        this.module = module;
        this.bitmapMarkerFactory = bitmapMarkerFactory;
        this.styleStringGenerator = styleStringGenerator;
    }

    @Override
    public BitmapMarkerManager get() {
        return module.providesBitmapMarkerManager(bitmapMarkerFactory.get(), styleStringGenerator.get());
    }

    public static GraphicsModule_ProvidesBitmapMarkerManagerFactory create(GraphicsModule module,
                                                                           Provider<?> bitmapMarkerFactory,
                                                                           Provider<?> styleStringGenerator) {
        return new GraphicsModule_ProvidesBitmapMarkerManagerFactory(module, bitmapMarkerFactory, styleStringGenerator);
    }
}
