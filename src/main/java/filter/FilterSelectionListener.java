package filter;

/**
 * Told when a filter value is picked (MapActivity implements it).
 */
public interface FilterSelectionListener {
}
