/*
 * Shows a list of strings, one item_list_text row each, and binds each row's text view to the
 * string at that row's position.
 */
package catalogue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.ArrayList;

public class TextListAdapter extends RecyclerView.Adapter {
    public ArrayList<String> items;

    /**
     * The list is kept by reference, so changes to it appear once the caller notifies the adapter.
     * A null list shows no rows.
     */
    public TextListAdapter(ArrayList<String> items) {
        this.items = items;
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextViewHolder(View v) {
            super(v);
            this.textView = (TextView) v.findViewById(ResourceIds.list_text);
        }
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_list_text, parent,false);
        return new TextViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if(items!=null)  return items.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from this adapter's onCreateViewHolder.
        bindText((TextViewHolder) holder, position);
    }

    public void bindText(TextViewHolder holder, int position) {
        // Concatenating with "" turns a null element into the text "null" instead of failing.
        holder.textView.setText(""+items.get(position));
    }
}
