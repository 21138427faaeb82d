/*
 * Fills one header row of the suggestion list: bind reads the model's recent flag to pick the
 * header text and to show or hide an action that asks the hosting fragment to clear recent
 * searches for that entry.
 */
package app.autosuggest;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;

import app.resources.ResourceIds;
import app.resources.StringResIds;

public class AutoSuggestViewHolder extends RecyclerView.ViewHolder {

    public TextView messageView;
    public TextView actionView;

    public AutoSuggestViewHolder(View itemView) {
        super(itemView);

        messageView = (TextView) itemView.findViewById(ResourceIds.messageText);
        actionView = (TextView) itemView.findViewById(ResourceIds.actionText);

    }

    /**
     * fragment must be an AutoSuggestFragment, because the click handler casts it, and a wrong
     * type fails only when the action is tapped.
     */
    public void bind(Activity context, AutoSuggestModel suggestionModel, int position, Fragment fragment) {

        // Recent entries show the action that lets the fragment clear them
        if ("1".equals(suggestionModel.getRecent())) {
            messageView.setText(Justdialb2bApplication.getInstance().getString(StringResIds.headerWithAction));
            actionView.setVisibility(View.VISIBLE);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AutoSuggestFragment) fragment).clearRecentSearchesForType(suggestionModel,position);
                }
            });
        }else {
            messageView.setText(Justdialb2bApplication.getInstance().getString(StringResIds.headerWithoutAction));
            actionView.setVisibility(View.GONE);
            // Holders are recycled, so the listener left from an earlier recent row is removed
            // here as well as hidden.
            actionView.setOnClickListener(null);

        }
    }
}
