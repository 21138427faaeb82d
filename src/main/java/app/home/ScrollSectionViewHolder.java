/*
 * Binds a home-feed section as a titled horizontal scrolling list whose items come from
 * ImageListAdapter, which also receives the tab item. Any failure while binding is printed, and
 * the holder keeps whatever state it had reached.
 */
package app.home;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public class ScrollSectionViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
 public TextView title;
    public LinearLayout container;

      public ScrollSectionViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(ResourceIds.scrollList);
            title = itemView.findViewById(ResourceIds.scrollTitle);
            container = itemView.findViewById(ResourceIds.sectionContainer);
      }
    public void bind(Activity activity, HomeSection item, TabItem tabItem) {
        try {
            title.setText(item.getTitle());
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // A new adapter per bind means a recycled holder shows only the current section's
            // items.
            ImageListAdapter adapter = new ImageListAdapter(activity, item, tabItem);
            recyclerView.setAdapter(adapter);
            // Nested scrolling is disabled so the horizontal list does not join the parent's
            // nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
