// Stand-in for the map SDK's PeldeliaMapHttpHandler (the map SDK is not served): request settings of the tile loader.
package com.peldelia.android.graphics;

import com.peldelia.android.core.GenericHttpHandler;

import java.io.File;

public abstract class PeldeliaMapHttpHandler extends GenericHttpHandler {
    public final File cacheDir;
    public final long cacheSize;

    public PeldeliaMapHttpHandler(File cacheDir, long cacheSize) {
        this.cacheDir = cacheDir;
        this.cacheSize = cacheSize;
    }
}
