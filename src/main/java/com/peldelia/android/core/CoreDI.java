/*
 * Static entry point to the core injector: init must run before component, because component reads
 * the singleton that init creates.
 */
package com.peldelia.android.core;

import android.content.Context;

public final class CoreDI {
    public static void init(Context context) {
        CoreDependencyInjector.createInstance(context);
    }

    public static CoreDependencyInjector.CoreLibraryComponent component() {
        return CoreDependencyInjector.getInstance().component();
    }

}
