// Stand-in for the search SDK's pelias gson Properties (the map SDK is not served): a place's names and confidence.
package com.peldelia.pelias.gson;

public class Properties {
    public String id;
    public String name;
    public String label;
    public String layer;
    public String localadmin;
    public String locality;
    public String region;
    public double confidence;
}
