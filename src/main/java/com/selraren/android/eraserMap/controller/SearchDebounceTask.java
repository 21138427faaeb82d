/*
 * Carries one pending search query, and when its Timer delay ends on the Timer thread it posts a
 * SearchUiTask to the activity's UI thread.
 */
package com.selraren.android.eraserMap.controller;

import java.util.TimerTask;

public class SearchDebounceTask extends TimerTask {
    public final SearchTextWatcher watcher;
    public final String query;

    @Override
    public void run() {
        watcher.activity.runOnUiThread(new SearchUiTask(this));
    }

    public SearchDebounceTask(SearchTextWatcher watcher, String query) {
        this.watcher = watcher;
        this.query = query;
    }
}
