/*
 * Two static setters that hand a results view its search client and saved searches; each
 * overwrites its field, so the last call wins, and they can run in either order.
 */
package com.selraren.android.eraserMap.view;

import com.peldelia.android.search.PeldeliaSearch;
import com.peldelia.pelias.SavedSearch;

/**
 * Sets the map graph's objects into a SearchResultsView (AppComponent.injectSearchResultsView).
 */
public final class SearchResultsViewInjector {

    public static void injectPeldeliaSearch(SearchResultsView instance, PeldeliaSearch peldeliaSearch) {
        instance.peldeliaSearch = peldeliaSearch;
    }

    public static void injectSavedSearch(SearchResultsView instance, SavedSearch savedSearch) {
        instance.savedSearch = savedSearch;
    }
}
