/*
 * Carries a place name and its coordinates as three mutable strings.
 */
package model;

import java.io.Serializable;

/**
 * The navigation target handed to the map screen.
 */
public class MapNavData implements Serializable {
    public String name, lat, lng;
}
