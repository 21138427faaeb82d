// Stand-in for the map SDK's generated GraphicsModule_ProvidesPersistDataManagersFactory (the map SDK is not served).
package com.peldelia.android.graphics;

import javax.inject.Provider;

public final class GraphicsModule_ProvidesPersistDataManagersFactory implements Provider<PersistDataManagers> {
    private final GraphicsModule module;

    public GraphicsModule_ProvidesPersistDataManagersFactory(GraphicsModule module) {
        this.module = module;
    }

    @Override
    public PersistDataManagers get() {
        return module.providesPersistDataManagers();
    }

    public static GraphicsModule_ProvidesPersistDataManagersFactory create(GraphicsModule module) {
        return new GraphicsModule_ProvidesPersistDataManagersFactory(module);
    }
}
