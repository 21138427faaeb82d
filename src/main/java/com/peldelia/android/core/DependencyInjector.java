package com.peldelia.android.core;

import android.content.Context;

import com.peldelia.android.routing.PeldeliaRouter;

/**
 * This class is a singleton registry for components across library.
 */
public class DependencyInjector {

    /**
     * Null until createInstance runs. DI.component() throws NullPointerException before that.
     */
    private static DependencyInjector instance;
    private LibraryComponent component;

    private DependencyInjector(Context context) {
        component = DaggerDependencyInjector_LibraryComponent
                .builder()
                .androidModule(new AndroidModule(context))
                .build();
    }

    /**
     * Later calls are ignored, keeping the component built from the first context.
     */
    public static void createInstance(Context context) {
        if (instance == null) {
            instance = new DependencyInjector(context);
        }
    }

    /**
     * Returns null if createInstance has not been called.
     */
    public static DependencyInjector getInstance() {
        return instance;
    }

    /**
     * Returns current {@link LibraryComponent}.
     *
     * @return Component used for injecting dependencies
     */
    public LibraryComponent component() {
        return component;
    }

    /**
     * Defines injectables available for injection.
     */
    public interface LibraryComponent {
        /**
         * PeldeliaRouter is the only type this component can inject.
         */
        void inject(PeldeliaRouter peldeliaRouter);
    }
}
