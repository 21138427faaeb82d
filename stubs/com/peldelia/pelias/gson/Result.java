// Stand-in for the search SDK's pelias gson Result (the map SDK is not served): a list of places.
package com.peldelia.pelias.gson;

import java.util.ArrayList;

public class Result {
    public String type = "FeatureCollection";
    public ArrayList<Feature> features = new ArrayList<>();
}
