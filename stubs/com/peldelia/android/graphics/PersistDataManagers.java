// Stand-in for the map SDK's PersistDataManagers (the map SDK is not served): keeps no map state between runs.
package com.peldelia.android.graphics;

public class PersistDataManagers {
    public PersistDataManagers() {
    }
}
