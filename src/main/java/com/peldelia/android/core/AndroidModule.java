/*
 * Keeps the application context derived from the context it is given, and from it hands out that
 * context, its resources, and new router initializers.
 */
package com.peldelia.android.core;

import android.content.Context;
import android.content.res.Resources;

import com.peldelia.android.routing.RouterInitializer;

/**
 * This module holds Android specific objects.
 */
public class AndroidModule {

    private final Context context;

    public AndroidModule(Context context) {
        // A null argument throws NullPointerException here, when the application context is looked
        // up.
        this.context = context.getApplicationContext();
    }

    public Context provideApplicationContext() {
        return context;
    }

    public Resources provideResources() {
        return context.getResources();
    }

    public RouterInitializer provideRouterInitializer(Context context) {
        return new RouterInitializer(context);
    }
}
