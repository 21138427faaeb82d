/*
 * Shows a titled section as a two-column grid of product cards built by CardAdapter, with a new
 * adapter made on every bind.
 */
package app.home;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public class GridRowHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public TextView title;
    public RecyclerView list;

    public GridRowHolder(View itemView) {
        super(itemView);

        list = (RecyclerView) itemView.findViewById(ResourceIds.sectionList);
        title = (TextView) itemView.findViewById(ResourceIds.sectionTitle);
        container = (LinearLayout) itemView.findViewById(ResourceIds.sectionContainer);
    }

    /**
     * A failure at any step stops binding silently, leaving the later steps undone.
     */
    public void bind(final Activity activity, HomeSection sectionItem, TabItem listener) {
        try {
            title.setText(sectionItem.getTitle());

            GridLayoutManager layoutManager
                    = new GridLayoutManager(activity, 2);
            list.setLayoutManager(layoutManager);

            CardAdapter adapter = new CardAdapter(activity, sectionItem, listener);
            list.setAdapter(adapter);
            // Turned off so the inner grid leaves scroll gestures to the enclosing scrolling list
            // instead of scrolling itself.
            list.setNestedScrollingEnabled(false);
        } catch (Exception e) {

        }
    }

}
