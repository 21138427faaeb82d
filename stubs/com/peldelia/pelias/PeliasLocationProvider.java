// Stand-in for the search SDK's PeliasLocationProvider (the map SDK is not served): what a search may be focused on.
package com.peldelia.pelias;

public interface PeliasLocationProvider {
}
