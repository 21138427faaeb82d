package firebase.auth.user;

/**
 * One provider entry of a user; N() is its provider id ("firebase" for the primary entry).
 */
public interface b0_2 {
    String N();
}
