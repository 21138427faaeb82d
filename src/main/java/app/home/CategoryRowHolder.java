/*
 * Holds a row that shows categories as a horizontally scrolling list. Each call to populate gives
 * the list a new horizontal layout manager and a new CategoryAdapter2 over the given items, and
 * any exception during that setup is ignored.
 */
package app.home;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

import java.util.ArrayList;

public class CategoryRowHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public RecyclerView list;

    public CategoryRowHolder(View v) {
        super(v);
        container = v.findViewById(ResourceIds.itemContainer);
        list = v.findViewById(ResourceIds.categoryList);
    }

    /**
     * items goes to the adapter as it is; a null list makes the adapter constructor throw, and the
     * catch swallows it.
     */
    public void populate(Activity activity, ArrayList<CategoryItem> items ) {
        try {

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            list.setLayoutManager(mLayoutManager);
            CategoryAdapter2 adapter = new CategoryAdapter2(activity,items);
            list.setAdapter(adapter);
        }catch (Exception e){

        }



    }


}
