// Stand-in for the map SDK's generated PeldeliaSearch_MembersInjector (the map SDK is not served).
package com.peldelia.android.search;

public final class PeldeliaSearch_MembersInjector {
    private PeldeliaSearch_MembersInjector() {
    }

    public static void injectSearchInitializer(PeldeliaSearch instance, SearchInitializer searchInitializer) {
        instance.searchInitializer = searchInitializer;
    }
}
