// Stand-in for the map SDK's RouterInitializer (the map SDK is not served): prepares a router (nothing to do here).
package com.peldelia.android.routing;

import android.content.Context;

public class RouterInitializer {
    private final Context context;

    public RouterInitializer(Context context) {
        this.context = context;
    }

    public void initRouter(PeldeliaRouter router) {
    }
}
