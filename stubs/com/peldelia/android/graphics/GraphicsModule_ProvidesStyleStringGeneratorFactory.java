// Stand-in for the map SDK's generated GraphicsModule_ProvidesStyleStringGeneratorFactory (the map SDK is not served).
package com.peldelia.android.graphics;

import javax.inject.Provider;

public final class GraphicsModule_ProvidesStyleStringGeneratorFactory implements Provider<Object> {
    private final GraphicsModule module;

    public GraphicsModule_ProvidesStyleStringGeneratorFactory(GraphicsModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.providesStyleStringGenerator();
    }

    public static GraphicsModule_ProvidesStyleStringGeneratorFactory create(GraphicsModule module) {
        return new GraphicsModule_ProvidesStyleStringGeneratorFactory(module);
    }
}
