// Stand-in for the search SDK's pelias gson Feature (the map SDK is not served): one place of a search result.
package com.peldelia.pelias.gson;

public class Feature {
    public String type = "Feature";
    public Geometry geometry;
    public Properties properties;
}
