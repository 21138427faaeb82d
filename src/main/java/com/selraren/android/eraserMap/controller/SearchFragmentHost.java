/*
 * Frame that exposes a search view and a result index to the map screen; the search view is a
 * public field assigned from outside, so it is null until then.
 */
package com.selraren.android.eraserMap.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.appcompat.widget.SearchView;

/**
 * The map screen's search bar: holds the search view and the index of the shown result.
 */
public class SearchFragmentHost extends FrameLayout {

    /**
     * Told by the search bar about queries and results (MapActivity implements it).
     */
    public interface MapControllerListener {
    }

    public SearchView searchView;
    public int currentItem;

    public SearchFragmentHost(Context context) {
        super(context);
    }

    public SearchFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchView getSearchView() {
        return searchView;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    /**
     * Readies the bar for a new search: the index returns to 0 and the query text is emptied
     * without submitting it.
     */
    public void reset() {
        currentItem = 0;
        if (searchView != null) {
            searchView.setQuery("", false);
        }
    }
}
