/*
 * Shows a titled section as a horizontally scrolling row of cards built by ItemCardAdapter2, which
 * receives the activity and section but not the tab listener.
 */
package app.home;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public class HorizontalSectionHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public TextView title;
    public RecyclerView list;

    public HorizontalSectionHolder(View itemView) {
        super(itemView);

        list = (RecyclerView) itemView.findViewById(ResourceIds.sectionList);
        title = (TextView) itemView.findViewById(ResourceIds.sectionTitle);
        container = (LinearLayout) itemView.findViewById(ResourceIds.sectionContainer);
    }

    /**
     * Any exception ends binding silently.
     */
    public void bind(final Activity activity, HomeSection sectionItem, TabItem listener) {
        try {
            title.setText(sectionItem.getTitle());

            // Horizontal and not reversed, so the first item sits at the start edge.
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            list.setLayoutManager(layoutManager);

            ItemCardAdapter2 adapter = new ItemCardAdapter2(activity, sectionItem);
            list.setAdapter(adapter);
            // Disabled so the enclosing list's vertical scrolling is not taken over by this row.
            list.setNestedScrollingEnabled(false);

        } catch (Exception e) {
        }
    }

}
