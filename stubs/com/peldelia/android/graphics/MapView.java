// Stand-in for the map SDK's MapView (the map SDK and its tile renderer are not served): a plain view holding the
// map's surface, attribution text and find-me button; it draws no tiles. A tap on it goes to its map.
package com.peldelia.android.graphics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MapView extends RelativeLayout {
    MapInitializer mapInitializer;
    private final View tangramMapView;
    private final TextView attribution;
    private final ImageButton findMe;
    private PeldeliaMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tangramMapView = new View(context);
        addView(tangramMapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        attribution = new TextView(context);
        addView(attribution, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        findMe = new ImageButton(context);
        findMe.setId(com.peldelia.R.id.mz_find_me);
        findMe.setVisibility(GONE);
        addView(findMe, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** A tap (down, then up) goes to the map as the renderer's gesture detector would hand it on. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && map != null) {
            map.tap(event.getX(), event.getY());
        }
        return true;
    }

    public View getTangramMapView() {
        return tangramMapView;
    }

    public TextView getAttribution() {
        return attribution;
    }

    public ImageButton getFindMe() {
        return findMe;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            callback.onMapReady(map);
            return;
        }
        if (mapInitializer != null) {
            mapInitializer.init(this, readyMap -> {
                map = readyMap;
                callback.onMapReady(readyMap);
            });
            return;
        }
        map = new PeldeliaMap(this);
        callback.onMapReady(map);
    }

    /** The owner (an activity or key) is not needed here. */
    public void getMapAsync(OnMapReadyCallback callback, Object owner) {
        getMapAsync(callback);
    }
}
