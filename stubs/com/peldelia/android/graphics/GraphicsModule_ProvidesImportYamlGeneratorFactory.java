// Stand-in for the map SDK's generated GraphicsModule_ProvidesImportYamlGeneratorFactory (the map SDK is not served).
package com.peldelia.android.graphics;

import javax.inject.Provider;

public final class GraphicsModule_ProvidesImportYamlGeneratorFactory implements Provider<Object> {
    private final GraphicsModule module;

    public GraphicsModule_ProvidesImportYamlGeneratorFactory(GraphicsModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.providesImportYamlGenerator();
    }

    public static GraphicsModule_ProvidesImportYamlGeneratorFactory create(GraphicsModule module) {
        return new GraphicsModule_ProvidesImportYamlGeneratorFactory(module);
    }
}
