/*
 * Shows four fixed travel-mode tiles (car, cab, bicycle, walk) in a RecyclerView, each with a
 * duration from the current Route, and reports a tapped tile back to the map activity. The adapter
 * keeps selectedIndex as its only selection state: each bind highlights the tile whose position
 * matches it, and a tap records a click event, stores the new index, rebinds every tile and then
 * calls mapActivity.applyMode with that index. setRoute only swaps the reference and does not
 * refresh, so new times appear only after the list is rebound.
 */
package app.routes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.selraren.android.eraserMap.view.TimeView;
import com.selraren.android.utils.JdCustomTextView;
import com.peldelia.valhalla.Route;

import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;
import app.resources.DrawableIds;

import java.util.concurrent.TimeUnit;

public class RouteAdapter extends RecyclerView.Adapter {
    public MapActivity mapActivity;
    public Route route;
    /**
     * Starts at 0, so the car tile is highlighted on first display, but applyMode is not called
     * until a tile is tapped.
     */
    public int selectedIndex = 0;

    public RouteAdapter(MapActivity mapActivity, Route route) {
        super();
        this.mapActivity = mapActivity;
        this.route = route;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only so the item gets its layout params; false keeps the
        // RecyclerView in charge of attaching it.
        View v = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.item_route_mode, parent, false);
        return new RouteViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Fixed at four to match positions 0 to 3 handled in onBindViewHolder; adding a mode means
        // changing both.
        return 4;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates RouteViewHolder.
        final RouteViewHolder routeViewHolder = (RouteViewHolder) holder;
        if (position == 0) {
            routeViewHolder.label.setText(StringResIds.car);
            routeViewHolder.icon.setImageDrawable(mapActivity.getResources().getDrawable(DrawableIds.ic_car));
            try {
                // Route times are seconds and toMinutes truncates, so 754 seconds shows as 12
                // minutes and 59 seconds as 0. A time of zero or less hides the time view and
                // shows the mode label instead. If route is null, the exception is swallowed and
                // the tile keeps whatever visibility its recycled holder last had.
                if (route.getAutoTime() > 0) {
                    routeViewHolder.timeView.setTimeInMinutes((int) (TimeUnit.SECONDS.toMinutes(Long.valueOf(route.getAutoTime()))));
                    routeViewHolder.timeView.setVisibility(View.VISIBLE);
                    routeViewHolder.label.setVisibility(View.GONE);
                } else {
                    routeViewHolder.timeView.setVisibility(View.GONE);
                    routeViewHolder.label.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // ignored
            }

        } else if (position == 1) {
            routeViewHolder.label.setText(StringResIds.cab);
            routeViewHolder.icon.setImageDrawable(mapActivity.getResources().getDrawable(DrawableIds.ic_cab));
            try {
                // The cab tile reads the same getAutoTime value as the car tile, so both show the
                // same duration.
                if (route.getAutoTime() > 0) {
                    routeViewHolder.timeView.setTimeInMinutes((int) (TimeUnit.SECONDS.toMinutes(Long.valueOf(route.getAutoTime()))));
                    routeViewHolder.timeView.setVisibility(View.VISIBLE);
                    routeViewHolder.label.setVisibility(View.GONE);
                } else {
                    routeViewHolder.timeView.setVisibility(View.GONE);
                    routeViewHolder.label.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // ignored
            }
        } else if (position == 2) {

            routeViewHolder.label.setText(StringResIds.bicycle);
            routeViewHolder.icon.setImageDrawable(mapActivity.getResources().getDrawable(DrawableIds.ic_bicycle));
            try {
                if (route.getBicyleTime() > 0) {
                    routeViewHolder.timeView.setTimeInMinutes((int) (TimeUnit.SECONDS.toMinutes(Long.valueOf(route.getBicyleTime()))));
                    routeViewHolder.timeView.setVisibility(View.VISIBLE);
                    routeViewHolder.label.setVisibility(View.GONE);
                } else {
                    routeViewHolder.timeView.setVisibility(View.GONE);
                    routeViewHolder.label.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // ignored
            }
        } else if (position == 3) {
            routeViewHolder.label.setText(StringResIds.walk);
            routeViewHolder.icon.setImageDrawable(mapActivity.getResources().getDrawable(DrawableIds.ic_walk));
            try {
                if (route.getWalkTime() > 0) {
                    routeViewHolder.timeView.setTimeInMinutes((int) (TimeUnit.SECONDS.toMinutes(Long.valueOf(route.getWalkTime()))));
                    routeViewHolder.timeView.setVisibility(View.VISIBLE);
                    routeViewHolder.label.setVisibility(View.GONE);
                } else {
                    routeViewHolder.timeView.setVisibility(View.GONE);
                    routeViewHolder.label.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // ignored
            }
        }

        // Both branches set a background because holders are recycled and would otherwise keep a
        // stale highlight.
        if (selectedIndex == position) {
            routeViewHolder.container.setBackgroundResource(DrawableIds.bg_mode_selected);
        } else {
            routeViewHolder.container.setBackgroundResource(DrawableIds.bg_mode_unselected);
        }

        // The listener captures the position from this bind; it stays current because every
        // selection calls notifyDataSetChanged, which rebinds all tiles.
        routeViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (position == 0)
                        DeepLinkHandler.getInstance().trackClick("maprsltpge", "Car");
                    else if (position == 1)
                        DeepLinkHandler.getInstance().trackClick("maprsltpge", "Cab");
                    else if (position == 2)
                        DeepLinkHandler.getInstance().trackClick("maprsltpge", "Bicycle");
                    else if (position == 3)
                        DeepLinkHandler.getInstance().trackClick("maprsltpge", "Walk");

                } catch (Exception e) {
                    // A failure while tracking the click is only printed, so selection below still
                    // runs.
                    e.printStackTrace();
                }
                selectItem(position);
            }
        });
    }

    /**
     * The index is stored before notifyDataSetChanged so the rebind highlights the new tile, and
     * the activity is told last.
     */
    public final void selectItem(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
        mapActivity.applyMode(index);
    }

    /**
     * Looks up the icon, label, time view and clickable container once per inflated item so binds
     * do not search the view tree again.
     */
    public class RouteViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView icon;
        public JdCustomTextView label;
        public TimeView timeView;
        public LinearLayout container;

        public RouteViewHolder(View itemView) {
            super(itemView);
            icon = (AppCompatImageView) itemView.findViewById(ResourceIds.mode_icon);
            label = (JdCustomTextView) itemView.findViewById(ResourceIds.mode_label);
            timeView = (TimeView) itemView.findViewById(ResourceIds.mode_time);
            container = (LinearLayout) itemView.findViewById(ResourceIds.mode_container);
        }
    }

}
