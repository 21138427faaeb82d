/*
 * Keeps the map screen's state in plain fields that the activity sets and reads: the selected
 * feature, the current RideEvents mode, the reverse-geocode point, feature and result, a busy flag
 * and the last query. Find-me, tap, long-press and label-pick handlers call back into the attached
 * MapScreenView, so attachView must run before any of them. On back the mode steps from ROUTING to
 * ROUTE_PREVIEW, then to SEARCH_RESULTS or DEFAULT; setRouteMode picks between ROUTE_PREVIEW and
 * that same fallback.
 */
package app.map;

import android.location.Location;
import android.os.Bundle;

import com.peldelia.pelias.PeliasLocationProvider;
import com.peldelia.pelias.gson.Feature;
import com.peldelia.pelias.gson.Result;
import com.peldelia.tangram.LngLat;
import com.peldelia.valhalla.RouteCallback;
import com.selraren.android.eraserMap.view.RouteModeView;

import java.util.Map;

import app.map.adapter.MapScreenView;
import presenter.RideEvents;

/**
 * Keeps the state of the map screen (selected feature, mode, reverse-geocode point) for its view.
 */
public class MapPresenter {
    /** The property a result's pin carries: its index among the drawn results. */
    public static final String SEARCH_INDEX = "searchIndex";
    /** The street-level zoom the screen also opens its address input at. */
    static final float FIND_ME_ZOOM = 16f;

    public MapScreenView view;
    public RouteModeView routeModeView;
    public Feature selectedFeature;
    public Object selection;
    public RideEvents.Mode mode = RideEvents.Mode.DEFAULT;
    public RouteCallback routeCallback;
    public LngLat reverseGeoLngLat;
    public Feature reverseGeoFeature;
    public Result reverseResult;
    public boolean active;
    public boolean busy;
    public String query;
    public Bundle customLocation;

    public void attachView(MapScreenView view) {
        this.view = view;
    }

    public void attachRouteModeView(RouteModeView routeModeView) {
        this.routeModeView = routeModeView;
    }

    public void start() {
        // start resets whatever mode was left over to DEFAULT and marks the presenter active.
        mode = RideEvents.Mode.DEFAULT;
        active = true;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isBusy() {
        return busy;
    }

    public RideEvents.Mode getMode() {
        return mode;
    }

    /** Steps back one mode; the caller finishes the screen when the mode is DEFAULT. */
    public void onBackPressed() {
        // Example: from ROUTING one back gives ROUTE_PREVIEW; a second back gives SEARCH_RESULTS
        // if a feature is still selected, otherwise DEFAULT; a back from any other mode also drops
        // the selection.
        if (mode == RideEvents.Mode.ROUTING) {
            mode = RideEvents.Mode.ROUTE_PREVIEW;
        } else if (mode == RideEvents.Mode.ROUTE_PREVIEW) {
            mode = selectedFeature != null ? RideEvents.Mode.SEARCH_RESULTS : RideEvents.Mode.DEFAULT;
        } else {
            mode = RideEvents.Mode.DEFAULT;
            selectedFeature = null;
        }
    }

    public Feature getSelectedFeature() {
        return selectedFeature;
    }

    public void setSelectedFeature(Feature feature) {
        this.selectedFeature = feature;
    }

    public void setSelection(Object selection) {
        this.selection = selection;
    }

    public void setRouteMode(boolean routeMode) {
        // Passing false gives the same fallback as a back from the preview: SEARCH_RESULTS while a
        // feature is selected, otherwise DEFAULT.
        mode = routeMode ? RideEvents.Mode.ROUTE_PREVIEW
                : (selectedFeature != null ? RideEvents.Mode.SEARCH_RESULTS : RideEvents.Mode.DEFAULT);
    }

    public void setRouteCallback(RouteCallback routeCallback) {
        this.routeCallback = routeCallback;
    }

    public void refreshResults() {
        // busy is cleared here and in onReverseResult; nothing in this class sets it to true.
        busy = false;
    }

    public PeliasLocationProvider locationProvider() {
        return null;
    }

    public void updateReverseGeoLngLat(LngLat lngLat) {
        this.reverseGeoLngLat = lngLat;
    }

    public void updateReverseGeoFeature(Feature feature) {
        this.reverseGeoFeature = feature;
    }

    public void onReverseResult(Result result) {
        this.reverseResult = result;
        // Storing a reverse result also ends the busy state.
        busy = false;
    }

    public void showReverseResult(Result result) {
        onReverseResult(result);
    }

    public void onMapTap(float x, float y) {
        // A plain map tap is handled exactly like a single tap, which clears the dropped pins.
        onSingleTap(x, y);
    }

    /** The header's click: its caller is set on no view, and the route header has its own click; nothing to do here. */
    public void onHeaderClick() {
    }

    /** Find-me centres the map on the device's location (once the map has a fix) at street level. */
    public void onFindMeClick() {
        Location here = view.getMyLocation();
        // LngLat takes longitude first, so the Location's coordinates are passed in the reverse of
        // latitude-longitude order.
        if (here != null) {
            view.centerMapOnLocation(new LngLat(here.getLongitude(), here.getLatitude()), FIND_ME_ZOOM);
        }
    }

    public void showCurrentLocation() {
        customLocation = null;
    }

    public void showCustomLocation(Bundle extras) {
        customLocation = extras;
    }

    /** A tap on the map off the pins ends a long press: its dropped pin goes. */
    public void onSingleTap(float x, float y) {
        view.clearDroppedPins();
    }

    /** A long press drops a pin there and looks up the address of that point. */
    public void onLongPress(float x, float y) {
        // Clearing first keeps at most one dropped pin, so a second long press replaces the
        // earlier pin.
        view.clearDroppedPins();
        // The pin gets map coordinates converted from the screen point, while the reverse geocode
        // gets the raw screen coordinates.
        view.showDroppedPin(view.screenToLngLat(x, y));
        view.reverseGeocodeAt(x, y);
    }

    /** A result's pin (its index among the drawn results as "searchIndex") selects that result and shows its card; the map's other labels select nothing. */
    public void onLabelPick(Map<String, String> properties, LngLat coordinates, float x, float y) {
        String index = properties.get(SEARCH_INDEX);
        if (index != null) {
            // Integer.parseInt throws NumberFormatException if the property is not a decimal
            // integer; labels without the property fall through the null check.
            view.showResultCard(Integer.parseInt(index));
        }
    }

    public boolean onRotate() {
        return false;
    }

    /** The action icon's click: the icon shows nowhere (showActionIcons runs on no path) and names no job; nothing to do here. */
    public void onActionClick() {
    }

    public void onSearchQuery(String query) {
        // Both query methods only store the text; no search starts from this class.
        this.query = query;
    }

    public void handleDeepLinkQuery(String query) {
        this.query = query;
    }
}
