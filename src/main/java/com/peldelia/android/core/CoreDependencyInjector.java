/*
 * Keeps one process-wide CoreDependencyInjector, whose constructor builds the Dagger core
 * component from a CoreAndroidModule wrapping the given context. createInstance must be called
 * before getInstance or component is of any use; until then getInstance returns null.
 */
package com.peldelia.android.core;

import android.content.Context;

import com.peldelia.android.graphics.MapInitializer;
import com.peldelia.android.graphics.MapView;
import com.peldelia.android.search.PeldeliaSearch;

/**
 * This class is a singleton registry for components across library.
 */
public class CoreDependencyInjector {
    private static CoreDependencyInjector instance;
    private CoreLibraryComponent component;

    private CoreDependencyInjector(Context context) {
        component = DaggerCoreDependencyInjector_CoreLibraryComponent
                .builder()
                .coreAndroidModule(new CoreAndroidModule(context))
                .build();
    }

    /**
     * Only the first call creates the instance; later calls ignore their context, so the component
     * keeps whatever context came first.
     */
    public static void createInstance(Context context) {
        if (instance == null) {
            instance = new CoreDependencyInjector(context);
        }
    }

    public static CoreDependencyInjector getInstance() {
        return instance;
    }

    /**
     * Returns current {@link CoreLibraryComponent}.
     *
     * @return Component used for injecting dependencies
     */
    public CoreLibraryComponent component() {
        return component;
    }

    /**
     * Defines injectables available for injection.
     */
    public interface CoreLibraryComponent {
        void inject(MapInitializer mapInitializer);
        void inject(PeldeliaSearch peldeliaSearch);
        /**
         * Each call gives the MapView a freshly built MapInitializer, assembled from dependencies
         * that the component caches and shares.
         */
        void inject(MapView mapView);
    }

}
