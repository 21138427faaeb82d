/*
 * Lists AutoSuggestModel entries in a RecyclerView using two row kinds: entries flagged recent or
 * popular get the auto-suggest row, and all others get the suggestion row. Each holder binds
 * itself from the model, the activity, the host fragment and the current layout mode. A changed
 * mode therefore reaches only rows bound after the change.
 */
package app.autosuggest;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import java.util.ArrayList;

public class SuggestionAdapter extends RecyclerView.Adapter {

    public ArrayList items = new ArrayList();
    public Activity activity;
    public boolean isCollapsed = false;
    /**
     * Passed to every holder at bind time; setLayoutMode alone does not rebind rows already on
     * screen.
     */
    public int layoutMode = 1;

    public Fragment fragment;


    public SuggestionAdapter(Activity context,Fragment fragment, ArrayList items) {
        this.activity = context;
        this.items = items;
        this.fragment = fragment;
    }

    public void setLayoutMode(int layoutMode){
        this.layoutMode = layoutMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A flag counts only when it equals the string "1". For example, recent "1" or popular "1"
        // gives type 2, while null or "0" in both gives type 1.
        if (((AutoSuggestModel) items.get(position)).getRecent()!=null && "1".equals(((AutoSuggestModel) items.get(position)).getRecent())){
            return 2;
        }else if (((AutoSuggestModel) items.get(position)).getPopular()!=null && "1".equals(((AutoSuggestModel) items.get(position)).getPopular())){
            return 2;
        }else{
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Any exception while binding, such as a non-model element in the list, is swallowed and
        // leaves the row as it was.
        try{
            if (holder instanceof AutoSuggestViewHolder){
                AutoSuggestViewHolder popularCategoryViewHolder = (AutoSuggestViewHolder)holder;
                AutoSuggestModel suggestionItem = (AutoSuggestModel)items.get(position);
                popularCategoryViewHolder.bind(activity,suggestionItem,layoutMode,fragment);
            }else if (holder instanceof SuggestionViewHolder){

                SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder)holder;
                AutoSuggestModel suggestionItem = (AutoSuggestModel)items.get(position);
                suggestionViewHolder.bindSuggestion(activity,suggestionItem,layoutMode,fragment);
            }
        }catch (Exception e){

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Return a new holder instance
        if (viewType==2) {
            // AUTO SUGGEST
            View popularCategoryView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.autoSuggestItem, viewGroup, false);
            return new AutoSuggestViewHolder(popularCategoryView);
        } else{
            // SUGGESTION
            View suggestionView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.suggestionItem, viewGroup, false);
            return new SuggestionViewHolder(suggestionView);
        }
    }

}
