/*
 * Pelias location provider that also supplies the last known location, a refresh request and the
 * map it works with.
 */
package app.peldelia;

import android.location.Location;

import com.peldelia.android.graphics.PeldeliaMap;
import com.peldelia.pelias.PeliasLocationProvider;

public interface LocationSearchProvider extends PeliasLocationProvider {

    Location getLastLocation();
    void refreshLocation();
    void setPeldeliaMap(PeldeliaMap peldeliaMap);

}
