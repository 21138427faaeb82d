/*
 * Shows a list of CategoryItem rows, puts a check icon on the selected one, and turns a row tap
 * into a category choice. onCreateViewHolder inflates a row and CategoryViewHolder keeps its
 * views. onBindViewHolder fills the row from the item at that position and wires its tap to
 * onItemClicked. onItemClicked informs the callback, moves the selected flag in the shared list
 * and dismisses the owning sheet.
 */
package app.category;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;

import app.filter.CategoryItem;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * This is a raw list and every element is cast to CategoryItem, so an element of any other
     * type throws ClassCastException on bind or tap.
     */
    public ArrayList items;
    /**
     * Binding sets this to the position of the last bound row whose item is selected, so rows not
     * yet bound have no effect on it.
     */
    public int selectedIndex = 0;
    public Activity activity;
    public SelectionCallback callback;
    public CategoryPickerSheet sheet;

    public CategoryAdapter(ArrayList items, Activity activity, SelectionCallback callback, CategoryPickerSheet sheet){
        this.activity = activity;
        this.items = items;
        this.callback  =callback;
        this.sheet = sheet;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof CategoryViewHolder){
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

            // A null or blank name leaves the title view's current text unchanged.
            if(((CategoryItem) items.get(position)).getName() != null && ((CategoryItem) items.get(position)).getName().trim().length() > 0){
                viewHolder.titleView.setText(((CategoryItem) items.get(position)).getName());
            }
            if(((CategoryItem) items.get(position)).isSelected()){
                viewHolder.checkView.setVisibility(View.VISIBLE);
                selectedIndex = position;
            }
            else{
                viewHolder.checkView.setVisibility(View.GONE);

            }
            // The listener captures the position given to this bind call.
            viewHolder.container.setOnClickListener(v-> onItemClicked(position, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the application-wide context and attachToRoot false, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final AppCompatImageView checkView;
        public final LinearLayout container;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(ResourceIds.category_name);
            this.checkView = itemView.findViewById(ResourceIds.selected_icon);
            this.container = itemView.findViewById(ResourceIds.category_row);

        }
    }

    /**
     * Notifies the callback first, then clears the selected flag on every row and sets it on the
     * tapped one, then closes the sheet.
     */
    private void onItemClicked(int position, View v) {
        callback.onCategorySelected(((CategoryItem) items.get(position)).getId(), ((CategoryItem) items.get(position)).getName());
        for (Object item : items) {
            ((CategoryItem) item).setSelected(false);
        }
        ((CategoryItem) items.get(position)).setSelected(true);
        sheet.dismiss();
    }
}
