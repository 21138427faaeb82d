package com.selraren.android.eraserMap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.peldelia.android.search.PeldeliaSearch;
import com.peldelia.pelias.SavedSearch;

/**
 * The map screen's search results (activity_map's searchResults); the map graph injects the place
 * search and the saved searches into it.
 */
public class SearchResultsView extends RelativeLayout {
    public PeldeliaSearch peldeliaSearch;
    public SavedSearch savedSearch;

    public SearchResultsView(Context context) {
        super(context);
    }

    public SearchResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
