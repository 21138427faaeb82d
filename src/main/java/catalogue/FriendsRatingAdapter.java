/*
 * Shows each element of a raw list as one line of text in the title view of the shared list-item
 * layout. The list is held by reference, and a null list shows no rows.
 */
package catalogue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * The friends' rating summary of a details page, one line each.
 */
public class FriendsRatingAdapter extends RecyclerView.Adapter<FriendsRatingAdapter.LineHolder> {

    public ArrayList items;

    public FriendsRatingAdapter(ArrayList items) {
        this.items = items;
    }

    public static class LineHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public LineHolder(View view) {
            super(view);
            textView = view.findViewById(ResourceIds.itemTitle);
        }
    }

    @NonNull
    @Override
    public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LineHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.imageListItem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LineHolder holder, int position) {
        // String.valueOf prints a null element as "null" and calls toString on anything else, so
        // the list may hold elements of any type.
        holder.textView.setText(String.valueOf(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
