package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ResultPageListModel;

import app.resources.LayoutIds;

import com.selraren.android.Justdialb2bApplication;

import java.util.ArrayList;

/**
 * Adapter that shows each ResultPageListModel in the list as a B2BResultViewHolder row, passing the
 * activity and the listener through to bind.
 */
public class CategoryAdapter extends RecyclerView.Adapter
{
    public ArrayList items;
    public ActionSheetFragment listener;

    public CategoryAdapter(Activity activity, ArrayList items, ActionSheetFragment psl) {
        new ArrayList<>();
        this.listener = psl;
        this.activity = activity;
        this.items = items;
    }

    public Activity activity;

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so rows are never recycled across positions; every
        // row gets a new holder.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only B2BResultViewHolder rows are bound. Items must be ResultPageListModel, or the cast throws.
        if (holder instanceof B2BResultViewHolder) {
            ResultPageListModel item = (ResultPageListModel) items.get(position);

               ((B2BResultViewHolder) holder).bind(activity, item, listener);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated from the application context rather than the parent's context, so the row
            // does not take the activity theme.
            View listItem = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.b2bResultItem, parent, false);
            return new B2BResultViewHolder(listItem);
    }
}
