// Stand-in for the search SDK's pelias gson Geometry (the map SDK is not served): GeoJSON point, longitude first.
package com.peldelia.pelias.gson;

import java.util.ArrayList;
import java.util.List;

public class Geometry {
    public String type = "Point";
    public List<Double> coordinates = new ArrayList<>();
}
