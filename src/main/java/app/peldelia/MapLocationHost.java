/*
 * Answers location queries from a mock location when one is set, otherwise from the attached
 * PeldeliaMap, and reports that it is never routing. setPeldeliaMap and setMockLocation supply the
 * two sources, and clear drops only the mock.
 */
package app.peldelia;

import android.content.Context;
import android.location.Location;

import com.peldelia.android.graphics.PeldeliaMap;
import com.peldelia.android.routing.PeldeliaRouter;
import com.peldelia.pelias.SavedSearch;

import java.io.File;

/**
 * The map screen's routing host and location source (MapActivity's settings, routingHost and
 * peldeliaLocation): the location is the mock one when set, else the map's own; distances in
 * kilometres.
 */
public final class MapLocationHost implements RoutingHost, LocationSearchProvider {
    private final Context context;
    private PeldeliaMap peldeliaMap;
    /**
     * Overrides the map's location until clear or setMockLocation(null) removes it.
     */
    private Location mockLocation;

    public MapLocationHost(Context context) {
        this.context = context;
    }

    @Override
    public void clear() {
        mockLocation = null;
    }

    @Override
    public File getCacheDir() {
        return context.getCacheDir();
    }

    @Override
    public Location getLocation() {
        // Null when no mock is set and setPeldeliaMap has not been called yet, which is the case
        // isLocationReady tests for.
        return mockLocation != null ? mockLocation : peldeliaMap != null ? peldeliaMap.getMyLocation() : null;
    }

    @Override
    public PeldeliaRouter.DistanceUnits getDistanceUnits() {
        return PeldeliaRouter.DistanceUnits.KILOMETERS;
    }

    @Override
    public boolean isRouting() {
        return false;
    }

    @Override
    public boolean isLocationReady() {
        return getLocation() != null;
    }

    /** The saved search stays with the screen; the host has no search of its own to re-run. */
    @Override
    public void search(Context context, SavedSearch savedSearch) {
    }

    @Override
    public void setPeldeliaMap(PeldeliaMap peldeliaMap) {
        this.peldeliaMap = peldeliaMap;
    }

    @Override
    public void setMockLocation(Location location) {
        mockLocation = location;
    }

    @Override
    public Location getLastLocation() {
        // No separate last-known value is kept; this returns the current location.
        return getLocation();
    }

    /**
     * Nothing to refresh, because getLocation reads the map on every call.
     */
    @Override
    public void refreshLocation() {
    }
}
