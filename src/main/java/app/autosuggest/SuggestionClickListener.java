/*
 * Handles a tap on a suggestion row. It hides the keyboard, asks an AutoSuggestFragment host to
 * store the entry as a recent search, and then posts a DelayedSearchRunnable that navigates 200 ms
 * later. Its public final fields are what that runnable reads, so they must be set before the
 * post.
 */
package app.autosuggest;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.common.Logger;
import app.resources.AppUtils;

public class SuggestionClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Fragment fragment;
    public final AutoSuggestModel model;
    public final int layoutMode;
    public final SuggestionViewHolder suggestionViewHolder;

    public SuggestionClickListener(SuggestionViewHolder suggestionViewHolder,Activity activity, Fragment fragment, AutoSuggestModel model, int layoutMode) {

        this.suggestionViewHolder = suggestionViewHolder;
        this.activity = activity;
        this.fragment = fragment;
        this.model = model;
        this.layoutMode = layoutMode;
    }

    @Override
    public void onClick(View view) {

        AppUtils.hideKeyboardDelayed(activity);

        if (fragment!=null && fragment instanceof AutoSuggestFragment){
            ((AutoSuggestFragment)fragment).saveRecentSearch(model,layoutMode);
        }

        Logger.logMessage("Alex here jgjhkhkjhkhk on click 6868687  7867768"+model.getFreeText());
        // A Handler created this way binds to the calling thread's Looper, which for a click is
        // the main thread, so the delayed navigation runs there too.
        new Handler().postDelayed(
                new DelayedSearchRunnable(this),
                200);
    }
}
