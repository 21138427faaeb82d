/*
 * RecyclerView adapter that turns each JSONObject in items into a card from the imageListItem
 * layout. onCreateViewHolder inflates the card and CardHolder finds its image and title views
 * once; onBindViewHolder then fills them and sets a click listener. A tap on a card with a
 * non-blank link records the click under category and action before opening the trimmed link from
 * activity.
 */
package catalogue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;

import app.common.ImageLoader;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * The cards of a carousel row: each item is a JSON object of the section's response, shown by
 * its name and image; a tap opens its link and is tracked under the given category and action.
 */
public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CardHolder> {

    public Activity activity;
    /**
     * A raw list that may hold non-JSON entries; those still count in getItemCount but bind to
     * nothing.
     */
    public ArrayList items;
    public String title;
    public String category;
    public String action;

    public CarouselAdapter(Activity activity, ArrayList items, String title, String category, String action) {
        this.activity = activity;
        this.items = items;
        this.title = title;
        this.category = category;
        this.action = action;
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public CardHolder(View view) {
            super(view);
            imageView = view.findViewById(ResourceIds.itemImage);
            titleView = view.findViewById(ResourceIds.itemTitle);
        }
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the view itself.
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.imageListItem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        // Non-JSON entries return early without touching the holder's views or listener.
        if (!(items.get(position) instanceof JSONObject)) {
            return;
        }
        final JSONObject item = (JSONObject) items.get(position);
        // Missing keys give empty text, so an item without a name shows a blank title and one
        // without an image passes an empty URL to ImageLoader.
        holder.titleView.setText(item.optString("name", ""));
        ImageLoader.getInstance().loadImage(holder.imageView, item.optString("image", ""), 0, 0, ImageLoader.counter);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = item.optString("link", "");
                // A blank or whitespace-only link makes the tap do nothing, so no click is tracked
                // for it.
                if (link.trim().length() > 0) {
                    DeepLinkHandler.getInstance().trackClick(category, action);
                    DeepLinkHandler.getInstance().openUrl(activity, link.trim());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return items == null ? 0 : items.size();
    }
}
