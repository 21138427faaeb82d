/*
 * Shows a section's items as a three-column grid through ImageListAdapter2, and leaves the row as
 * it was when the section has no item list.
 */
package app.home;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public class GridSectionHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public RecyclerView list;
    public TextView viewAll;

    public GridSectionHolder(View itemView) {
        super(itemView);

        title = (TextView) itemView.findViewById(ResourceIds.sectionTitle);
        list = (RecyclerView) itemView.findViewById(ResourceIds.gridList);
        viewAll = (TextView) itemView.findViewById(ResourceIds.viewAll);

    }

    /**
     * A null item list skips all binding, including the view-all handler.
     */
    public void bind(final Activity activity, HomeSection sectionItem, TabItem listener) {
        try {
            if (sectionItem.getItems() != null) {

                if (sectionItem.getItems().size() > 0) {

                    // Three columns; ImageListAdapter2 shades its cells by position parity, which
                    // gives a checkered look at this width.
                    GridLayoutManager layoutManager
                            = new GridLayoutManager(activity, 3);
                    list.setLayoutManager(layoutManager);

                    ImageListAdapter2 adapter = new ImageListAdapter2(activity, sectionItem, listener);
                    list.setAdapter(adapter);
                } else {
                    // An empty list clears the adapter so no cells from an earlier section stay
                    // visible in this row.
                    list.setAdapter(null);
                }

                viewAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
