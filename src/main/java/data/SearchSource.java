package data;

/**
 * Where the map screen's search results come from.
 */
public class SearchSource {
}
