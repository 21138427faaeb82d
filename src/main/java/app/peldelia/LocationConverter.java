/*
 * Copies only bearing, latitude and longitude from an Android Location into a new
 * ValhallaLocation; accuracy, speed, altitude and time are not carried over.
 */
package app.peldelia;

import android.location.Location;

import com.peldelia.model.ValhallaLocation;

import kotlin.jvm.internal.Intrinsics;

public final class LocationConverter {

    public final ValhallaLocation convert(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        ValhallaLocation valhallaLocation = new ValhallaLocation();
        valhallaLocation.setBearing(location.getBearing());
        valhallaLocation.setLatitude(location.getLatitude());
        valhallaLocation.setLongitude(location.getLongitude());
        return valhallaLocation;
    }
}
