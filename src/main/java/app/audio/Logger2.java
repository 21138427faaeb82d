/*
 * Logging entry points with empty bodies, so every call, tagged or not, drops its message.
 */
package app.audio;

public abstract class Logger2 {
    public static void logDebug(String message) {
    }

    public static void logDebugWithTag(String tag, String message) {
    }

    public static void logInfo(String message) {
    }

    public static void logInfoWithTag(String tag, String message) {
    }
}
