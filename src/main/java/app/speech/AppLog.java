/*
 * Groups static logging entry points under one name. The aliases d, debug, log and the
 * two-argument logDebug all forward to logDebugTagged or to the one-argument logDebug, so any
 * change made in those base methods reaches every alias.
 */
package app.speech;

public abstract class AppLog {

    public static void logError(String message) {
    }

    public static void logErrorTagged(String tag, String message) {
    }

    public static void logDebug(String message) {
    }

    public static void logDebugTagged(String tag, String message) {
    }

    public static void d(String tag, String message) {
        logDebugTagged(tag, message);
    }

    public static void debug(String message) {
        logDebug(message);
    }

    public static void debug(String tag, String message) {
        logDebugTagged(tag, message);
    }

    public static void log(String tag, String message) {
        logDebugTagged(tag, message);
    }

    public static void logDebug(String tag, String message) {
        logDebugTagged(tag, message);
    }

}
