/*
 * Shows a list of buyer interactions as name/value text rows in a RecyclerView. onCreateViewHolder
 * inflates one row layout and wraps it in BuyerInteractionViewHolder, which looks up the two text
 * views once. onBindViewHolder casts the holder and passes it to bindItem, which reads the item at
 * that position from the shared interactions list.
 */
package catalogue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.catalouge.model.BuyerInteration;
import com.selraren.android.utils.JdCustomTextView;

import java.util.List;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class BuyerInteractionAdapter extends RecyclerView.Adapter {

    /**
     * The list is stored as given by the constructor, so the row count and contents follow
     * whatever this reference holds at bind time.
     */
    public List<BuyerInteration> interactions;

    public BuyerInteractionAdapter(List<BuyerInteration> interactions) {
        this.interactions = interactions;
    }

    /**
     * Caches the two text views of a row so that binding does not repeat findViewById each time a
     * row scrolls in.
     */
    public static class BuyerInteractionViewHolder extends RecyclerView.ViewHolder {
        public JdCustomTextView nameView;
        public JdCustomTextView valueView;

        public BuyerInteractionViewHolder(View view) {
            super(view);
                nameView = view.findViewById(ResourceIds.interaction_name);
                valueView = view.findViewById(ResourceIds.interaction_value);
        }

        public static JdCustomTextView getValueView(BuyerInteractionViewHolder holder) {
            return holder.valueView;
        }

        public static JdCustomTextView getNameView(BuyerInteractionViewHolder holder) {
            return holder.nameView;
        }
    }

    /**
     * An empty or null name or value hides that view. A view with text is made visible again,
     * so a recycled holder shows its text when it is later bound to an item that has text.
     */
    public void bindItem(BuyerInteractionViewHolder holder, int position) {

        // Any exception while binding, such as a position outside the list or a null list, is
        // printed and swallowed. The holder then keeps whatever text and visibility it had before.
        try{
            // Name and value are checked separately, so a row can show only one of them. An empty
            // or null name gives GONE rather than INVISIBLE, so the view takes no space.
            if(!(interactions.get(position).getName()==null) && interactions.get(position).getName().length()>0){
                BuyerInteractionViewHolder.getNameView(holder).setText(interactions.get(position).getName());
                BuyerInteractionViewHolder.getNameView(holder).setVisibility(View.VISIBLE);
            }
            else{
                BuyerInteractionViewHolder.getNameView(holder).setVisibility(View.GONE);
            }
            if(!(interactions.get(position).getValue()==null) && interactions.get(position).getValue().length()>0){
                BuyerInteractionViewHolder.getValueView(holder).setText(interactions.get(position).getValue());
                BuyerInteractionViewHolder.getValueView(holder).setVisibility(View.VISIBLE);
            }
            else{
                BuyerInteractionViewHolder.getValueView(holder).setVisibility(View.GONE);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public BuyerInteractionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(LayoutIds.item_buyer_interaction, parent, false);
        return new BuyerInteractionViewHolder(view);
    }

    /**
     * A null list throws here instead of being treated as empty.
     */
    @Override
    public int getItemCount() {
        // Return the size of the data set
        return interactions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder above only ever creates
        // BuyerInteractionViewHolder.
        bindItem((BuyerInteractionViewHolder) holder, position);

    }
}
