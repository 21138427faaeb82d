package app.map.adapter;

/**
 * The map screen as its presenter sees it (MapActivity implements it).
 */
public interface MapView2 {
}
