/*
 * Declares what routing code needs from its host: a cache directory, the current or mock location,
 * distance units, routing and location-ready state, a way to start a saved search, clearing, and
 * map attachment.
 */
package app.peldelia;

import android.content.Context;
import android.location.Location;

import com.peldelia.android.graphics.PeldeliaMap;
import com.peldelia.android.routing.PeldeliaRouter;
import com.peldelia.pelias.SavedSearch;

import java.io.File;

public interface RoutingHost {

    void clear();

    File getCacheDir();

    Location getLocation();

    PeldeliaRouter.DistanceUnits getDistanceUnits();

    boolean isRouting();

    boolean isLocationReady();

    void search(Context context, SavedSearch savedSearch);

    void setPeldeliaMap(PeldeliaMap peldeliaMap);

    void setMockLocation(Location location);

}
