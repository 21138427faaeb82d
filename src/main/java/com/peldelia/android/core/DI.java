/*
 * Static facade over DependencyInjector: init creates the singleton once, and component returns
 * its LibraryComponent, throwing NullPointerException if init has not run.
 */
package com.peldelia.android.core;

import android.content.Context;

/**
 * Main dependency injector.
 */
public final class DI {
    public static void init(Context context) {
        DependencyInjector.createInstance(context);
    }

    public static DependencyInjector.LibraryComponent component() {
        return DependencyInjector.getInstance().component();
    }
}
