package permission;

/**
 * Told about the answer to a permission request (MapActivity implements it).
 */
public interface PermissionListener {
}
