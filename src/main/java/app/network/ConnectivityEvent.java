package app.network;

/**
 * Carries the result of a connectivity check.
 */

public class ConnectivityEvent {

    /**
     * success holds the check's outcome and is a public, writable field.
     */
    public ConnectivityEvent(boolean success) {
        this.success = success;
    }

    public boolean success;
}
