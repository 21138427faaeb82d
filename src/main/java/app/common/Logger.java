/*
 * Static logging entry points: log, debug and d forward to logMessage, and logWithTag forwards to
 * logInfo. The three base methods have empty bodies, so calls produce no output.
 */
package app.common;

public abstract class Logger {

    public static void logMessage(String message) {
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }

    public static void log(String message) {
        logMessage(message);
    }

    public static void debug(String message) {
        logMessage(message);
    }

    public static void d(String message) {
        logMessage(message);
    }

    public static void logWithTag(String tag, String message) {
        logInfo(tag, message);
    }
}
