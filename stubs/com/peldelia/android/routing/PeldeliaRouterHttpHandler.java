// Stand-in for the map SDK's PeldeliaRouterHttpHandler (the map SDK is not served): request settings of the router.
package com.peldelia.android.routing;

import android.content.Context;

import com.peldelia.android.core.GenericHttpHandler;

public abstract class PeldeliaRouterHttpHandler extends GenericHttpHandler {
    public final Context context;
    public final String endpoint;
    public final LogLevel logLevel;

    public PeldeliaRouterHttpHandler(Context context, String endpoint, LogLevel logLevel) {
        this.context = context;
        this.endpoint = endpoint;
        this.logLevel = logLevel;
    }
}
