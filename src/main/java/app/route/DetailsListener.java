/*
 * Adapts a list of CabObject ride options to a RecyclerView. It creates a bare TextView per row
 * and fills it in onBindViewHolder from the item at that position, and the row count always equals
 * the list size.
 */
package app.route;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.peldelia.CabObject;

import java.util.ArrayList;

/**
 * The rows of the route list (RouteListFragment): one line per ride option, its name and its ETA.
 * The trip's start and end points are kept with the list.
 */
public class DetailsListener extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<CabObject> items;
    public final Object listener;
    public final Context context;
    public final Activity activity;
    public final String userLat, userLng, destLat, destLng;

    public DetailsListener(ArrayList<CabObject> items, Object listener, Context context, Activity activity,
                           String userLat, String userLng, String destLat, String destLng) {
        // A null list becomes an empty one, so getItemCount returns 0 and nothing is bound,
        // instead of failing on null.
        this.items = items != null ? items : new ArrayList<CabObject>();
        this.listener = listener;
        this.context = context;
        this.activity = activity;
        this.userLat = userLat;
        this.userLng = userLng;
        this.destLat = destLat;
        this.destLng = destLng;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is abstract;
        // the view has no layout or styling of its own.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CabObject item = items.get(position);
        // Two spaces separate name and ETA, and a null ETA adds nothing: name "Mini" with ETA "5
        // min" shows "Mini  5 min", and with no ETA shows "Mini".
        String eta = item.getEta() != null ? "  " + item.getEta() : "";
        ((TextView) holder.itemView).setText(item.getDisplayName() + eta);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
