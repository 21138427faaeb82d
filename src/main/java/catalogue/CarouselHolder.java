/*
 * ViewHolder for one carousel section. It looks up its container, header, title and inner
 * RecyclerView once in the constructor, so binding code can reuse them for every recycled row.
 */
package catalogue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import app.resources.ResourceIds;

/**
 * A carousel row of a details page: its section as JSON, a title and a horizontal list.
 */
public class CarouselHolder extends RecyclerView.ViewHolder {
    /**
     * Not set by the constructor; it stays null until assigned.
     */
    public JSONObject json;
    public View container;
    public View headerView;
    public TextView titleText;
    public RecyclerView recyclerView;

    public CarouselHolder(View view) {
        super(view);
        container = view.findViewById(ResourceIds.container);
        headerView = view.findViewById(ResourceIds.headerView);
        titleText = view.findViewById(ResourceIds.titleText);
        recyclerView = view.findViewById(ResourceIds.recyclerView);
    }
}
