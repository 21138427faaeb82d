package app.home;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public class NestedListHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public NestedListHolder(View itemView) {
        super(itemView);

        recyclerView = (RecyclerView) itemView.findViewById(ResourceIds.nestedList);

    }

    /**
     * The layout manager is created only on the first bind. Later binds swap in a new adapter
     * built with the current section and tab, so a recycled holder shows the bound section's items.
     */
    public void bind(final Activity activity, final HomeSection section, TabItem tab) {
        try {
            if (recyclerView.getLayoutManager() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity,
                 RecyclerView.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
            }

            if (recyclerView.getAdapter() == null) {
                ItemListAdapter adapter = new ItemListAdapter(activity, section, tab);
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.swapAdapter(new ItemListAdapter(activity, section, tab), false);
            }

        } catch(Exception e){

        }
    }
}
