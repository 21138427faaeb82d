/*
 * Layout with no rendering or result logic of its own; it carries a search client and saved
 * searches as public fields, both null until SearchResultsViewInjector fills them.
 */
package com.selraren.android.eraserMap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.peldelia.android.search.PeldeliaSearch;
import com.peldelia.pelias.SavedSearch;

/**
 * The map screen's list of search results.
 */
public class SearchResultsView extends LinearLayout {

    public SearchResultsView(Context context) {
        super(context);
    }

    public SearchResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Set by the map graph (SearchResultsViewInjector).
    public PeldeliaSearch peldeliaSearch;
    public SavedSearch savedSearch;
}
