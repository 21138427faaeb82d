/*
 * Runs on the UI thread and hands the debounced query and its activity to
 * SuggestionSearchActivity.runSearchFor.
 */
package com.selraren.android.eraserMap.controller;

public class SearchUiTask implements Runnable {
    public final SearchDebounceTask debounceTask;

    public SearchUiTask(SearchDebounceTask debounceTask) {
        this.debounceTask = debounceTask;
    }

    @Override
    public void run() {
        SuggestionSearchActivity.runSearchFor(debounceTask.watcher.activity, debounceTask.query);
    }
}
