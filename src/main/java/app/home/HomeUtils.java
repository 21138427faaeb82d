/*
 * Offers a single static method whose body does nothing at all.
 */
package app.home;

public abstract class HomeUtils {

    public static void noOp() {
        // No operation
    }
}
