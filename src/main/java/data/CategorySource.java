package data;

/**
 * Where the map screen's categories come from.
 */
public class CategorySource {
}
