// Stand-in for the map SDK's SearchInitializer (the map SDK is not served): prepares a search client (nothing to do).
package com.peldelia.android.search;

import android.content.Context;

public class SearchInitializer {
    private final Context context;

    public SearchInitializer(Context context) {
        this.context = context;
    }

    public void initSearch(PeldeliaSearch search) {
    }
}
