package details;

/**
 * Told about the details of a listing (MapActivity implements it).
 */
public interface DetailListener {
}
