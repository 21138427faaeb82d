package app.peldelia;

/**
 * Told about place-search results (MapActivity and NoOpSearchListener implement it).
 */
public interface SearchListener {
}
