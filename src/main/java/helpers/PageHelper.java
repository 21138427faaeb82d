package helpers;

/**
 * The type of MainActivity's pageHelper field, which stays null: nothing in the app sets or reads it.
 */
public class PageHelper {
}
