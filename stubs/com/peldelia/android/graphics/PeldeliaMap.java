// Stand-in for the map SDK's PeldeliaMap (the map SDK and its renderer are not served): a plain map controller that
// keeps its camera (position, zoom, rotation, tilt, camera type), the markers and lines drawn on it, and its
// listeners; it renders nothing. Screen points map to coordinates with a plain web-mercator scale at the zoom; a tap
// on the map view picks the search-result pin under it.
package com.peldelia.android.graphics;

import android.graphics.PointF;
import android.location.Location;
import android.view.View;

import com.peldelia.android.graphics.model.CameraType;
import com.peldelia.tangram.LabelPickResult;
import com.peldelia.tangram.LngLat;
import com.peldelia.tangram.TouchInput;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeldeliaMap {

    public interface LabelPickListener {
        void onLabelPick(LabelPickResult result, float x, float y);
    }

    private static final int PICK_RADIUS_DP = 24;

    private final MapView mapView;
    private final OverlayManager overlayManager = new OverlayManager(this);
    private LngLat position = new LngLat();
    private float zoom;
    private float rotation;
    private float tilt;
    private CameraType cameraType = CameraType.PERSPECTIVE;
    private boolean myLocationEnabled;
    private Location myLocation;
    private boolean persistMapData;
    private PeldeliaMapHttpHandler httpHandler;

    private final List<LngLat> searchResults = new ArrayList<>();
    private final List<LngLat> activeSearchResults = new ArrayList<>();
    private final List<LngLat> droppedPins = new ArrayList<>();
    private final List<LngLat> routeLine = new ArrayList<>();
    private final List<LngLat> routePins = new ArrayList<>();
    private JSONArray boundary;

    private TouchInput.TapResponder tapResponder;
    private TouchInput.DoubleTapResponder doubleTapResponder;
    private TouchInput.LongPressResponder longPressResponder;
    private TouchInput.RotateResponder rotateResponder;
    private LabelPickListener labelPickListener;

    public PeldeliaMap(MapView mapView) {
        this.mapView = mapView;
    }

    public MapView getMapView() {
        return mapView;
    }

    // Camera

    public LngLat getPosition() {
        return new LngLat(position.longitude, position.latitude);
    }

    public void setPosition(LngLat position) {
        this.position = new LngLat(position.longitude, position.latitude);
    }

    public void setPosition(LngLat position, int duration) {
        setPosition(position);
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void setZoom(float zoom, int duration) {
        setZoom(zoom);
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setRotation(float rotation, int duration) {
        setRotation(rotation);
    }

    public float getTilt() {
        return tilt;
    }

    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

    public void setTilt(float tilt, int duration) {
        setTilt(tilt);
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    /** The coordinates under a screen point (plain web-mercator scale around the camera position). */
    public LngLat screenPositionToLngLat(PointF point) {
        double degreesPerPixel = 360d / (256d * Math.pow(2, zoom));
        double dx = point.x - mapView.getWidth() / 2d;
        double dy = point.y - mapView.getHeight() / 2d;
        double lng = position.longitude + dx * degreesPerPixel;
        double lat = position.latitude - dy * degreesPerPixel * Math.cos(Math.toRadians(position.latitude));
        return new LngLat(lng, Math.max(-85, Math.min(85, lat)));
    }

    /** The screen point of the coordinates (the inverse of screenPositionToLngLat). */
    public PointF lngLatToScreenPosition(LngLat lngLat) {
        double degreesPerPixel = 360d / (256d * Math.pow(2, zoom));
        return new PointF((float) (mapView.getWidth() / 2d + (lngLat.longitude - position.longitude) / degreesPerPixel),
                (float) (mapView.getHeight() / 2d - (lngLat.latitude - position.latitude) / degreesPerPixel / Math.cos(Math.toRadians(position.latitude))));
    }

    /**
     * A tap on the map: the search-result pin nearest the point, within a finger's reach, is picked (its index among
     * the drawn results as the label's "searchIndex"); a tap off the pins goes to the tap responder.
     */
    void tap(float x, float y) {
        int picked = -1;
        double nearest = PICK_RADIUS_DP * mapView.getResources().getDisplayMetrics().density;
        for (int i = 0; i < searchResults.size(); i++) {
            PointF pin = lngLatToScreenPosition(searchResults.get(i));
            double distance = Math.hypot(pin.x - x, pin.y - y);
            if (distance <= nearest) {
                nearest = distance;
                picked = i;
            }
        }
        if (picked >= 0 && labelPickListener != null) {
            labelPickListener.onLabelPick(new LabelPickResult(searchResults.get(picked),
                    Collections.singletonMap("searchIndex", String.valueOf(picked))), x, y);
        } else if (picked < 0 && tapResponder != null) {
            tapResponder.onSingleTapConfirmed(x, y);
        }
    }

    // My location

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.getFindMe().setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationCustom(Location location) {
        myLocation = location;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void clearCurrentLocationMarker() {
        myLocation = null;
    }

    public void setFindMeOnClickListener(View.OnClickListener listener) {
        mapView.getFindMe().setOnClickListener(listener);
    }

    public OverlayManager getOverlayManager() {
        return overlayManager;
    }

    // Markers and lines

    public void drawSearchResult(LngLat point) {
        drawSearchResult(point, true);
    }

    public void drawSearchResult(LngLat point, boolean active) {
        searchResults.add(point);
        if (active) {
            activeSearchResults.add(point);
        }
    }

    public void drawSearchResultNonActive(LngLat point) {
        drawSearchResult(point, false);
    }

    public void drawSearchResults(List<LngLat> points) {
        drawSearchResults(points, new int[0]);
    }

    public void drawSearchResults(List<LngLat> points, int activeIndex) {
        drawSearchResults(points, new int[]{activeIndex});
    }

    /** As drawSearchResults(points, activeIndex); the app's result pager is shown beside the pins. */
    public void drawSearchResults(List<LngLat> points, Object pager, int activeIndex) {
        drawSearchResults(points, activeIndex);
    }

    /** As drawSearchResults(points, activeIndex); the items are the app's results behind the pins. */
    public void drawSearchResults(List<LngLat> points, List<?> items, Object pager, int activeIndex) {
        drawSearchResults(points, activeIndex);
    }

    public void drawSearchResults(List<LngLat> points, int[] activeIndexes) {
        clearSearchResults();
        for (int i = 0; i < points.size(); i++) {
            boolean active = false;
            for (int index : activeIndexes) {
                active |= index == i;
            }
            drawSearchResult(points.get(i), active);
        }
    }

    public List<LngLat> getSearchResults() {
        return new ArrayList<>(searchResults);
    }

    public List<LngLat> getActiveSearchResults() {
        return new ArrayList<>(activeSearchResults);
    }

    public void clearSearchResults() {
        searchResults.clear();
        activeSearchResults.clear();
    }

    public void drawDroppedPin(LngLat point) {
        droppedPins.add(point);
    }

    public List<LngLat> getDroppedPins() {
        return new ArrayList<>(droppedPins);
    }

    public void clearDroppedPins() {
        droppedPins.clear();
    }

    public void drawRouteLine(List<LngLat> points) {
        routeLine.clear();
        routeLine.addAll(points);
    }

    public List<LngLat> getRouteLine() {
        return new ArrayList<>(routeLine);
    }

    public void clearRouteLine() {
        routeLine.clear();
    }

    public void drawRoutePins(LngLat start, LngLat end) {
        routePins.clear();
        routePins.add(start);
        routePins.add(end);
    }

    public List<LngLat> getRoutePins() {
        return new ArrayList<>(routePins);
    }

    public void clearRoutePins() {
        routePins.clear();
    }

    /** A boundary as GeoJSON polygon coordinates. */
    public void drawBoundary(JSONArray coordinates) {
        boundary = coordinates;
    }

    public JSONArray getBoundary() {
        return boundary;
    }

    // Listeners

    public void setTapResponder(TouchInput.TapResponder responder) {
        tapResponder = responder;
    }

    public TouchInput.TapResponder getTapResponder() {
        return tapResponder;
    }

    public void setDoubleTapResponder(TouchInput.DoubleTapResponder responder) {
        doubleTapResponder = responder;
    }

    public TouchInput.DoubleTapResponder getDoubleTapResponder() {
        return doubleTapResponder;
    }

    public void setLongPressResponder(TouchInput.LongPressResponder responder) {
        longPressResponder = responder;
    }

    public TouchInput.LongPressResponder getLongPressResponder() {
        return longPressResponder;
    }

    public void setRotateResponder(TouchInput.RotateResponder responder) {
        rotateResponder = responder;
    }

    public TouchInput.RotateResponder getRotateResponder() {
        return rotateResponder;
    }

    public void setLabelPickListener(LabelPickListener listener) {
        labelPickListener = listener;
    }

    public LabelPickListener getLabelPickListener() {
        return labelPickListener;
    }

    // Settings

    public void setHttpHandler(PeldeliaMapHttpHandler httpHandler) {
        this.httpHandler = httpHandler;
    }

    public PeldeliaMapHttpHandler getHttpHandler() {
        return httpHandler;
    }

    public void setPersistMapData(boolean persistMapData) {
        this.persistMapData = persistMapData;
    }

    public boolean isPersistMapData() {
        return persistMapData;
    }
}
