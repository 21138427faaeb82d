/*
 * Reacts to each edit of the activity's search box. It shows or hides the recent-searches panel
 * and the clear button. When the trimmed text has at least two characters, it restarts a 200 ms
 * timer whose SearchDebounceTask later starts the suggestion fetch on the UI thread. It reads and
 * replaces fields of the activity directly, including its debounceTimer.
 */
package com.selraren.android.eraserMap.controller;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Timer;

import app.route.ResultListFragment;

public class SearchTextWatcher implements TextWatcher {
    public SearchTextWatcher(SuggestionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            String query = s.toString();
            if (query.length() > 0) {
                activity.suggestionsLayout.setVisibility(View.GONE);
            } else {
                if (activity.recentSearches != null && activity.recentSearches.length > 0) {
                    // A preference that was never saved or was cleared splits into one blank
                    // element, so that case counts as having no recent searches.
                    if (activity.recentSearches.length == 1 && activity.recentSearches[0].trim().length() == 0) {
                        activity.suggestionsLayout.setVisibility(View.GONE);
                    } else {
                        activity.suggestionsLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.suggestionsLayout.setVisibility(View.GONE);
                }
            }

            if (activity.searchInput.getText().toString().trim().length() > 0) {
                activity.clearButton.setVisibility(View.VISIBLE);
                if (activity.searchInput.getText().toString().trim().length() > 1) {
                    // A cancelled java.util.Timer cannot schedule again, so a new one replaces it.
                    // Typing ca and then caf within 200 ms cancels the ca task, so only caf is
                    // fetched.
                    activity.debounceTimer.cancel();
                    activity.debounceTimer.purge();
                    activity.debounceTimer = new Timer();
                    activity.debounceTimer.schedule(new SearchDebounceTask(this, query),
                            200L);
                }
            } else {
                activity.clearButton.setVisibility(View.GONE);
                // An empty box gets a fresh empty list fragment in the suggestion container, added
                // if the container has none yet and replaced otherwise.
                final ResultListFragment resultListFragment = ResultListFragment.newInstance(null, new ArrayList(), 2);
                if (activity.fragmentManager.findFragmentById(ResourceIds.suggestionFragmentContainer) == null) {
                    activity.fragmentManager.beginTransaction().add(ResourceIds.suggestionFragmentContainer, resultListFragment, resultListFragment.getClass().getName()).commit();
                } else {
                    activity.fragmentManager.beginTransaction().replace(ResourceIds.suggestionFragmentContainer, resultListFragment, resultListFragment.getClass().getName()).commit();
                }

            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public final SuggestionSearchActivity activity;
}
