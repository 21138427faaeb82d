package app.util;

import app.common.Logger;

/**
 * Tagged logging as the speech and image screens write it; every call goes to Logger.
 */
public abstract class AppLog {

    public static void d(String tag, String message) {
        Logger.logDebug(tag, message);
    }

    public static void debug(String message) {
        Logger.logMessage(message);
    }

    public static void debug(String tag, String message) {
        Logger.logDebug(tag, message);
    }

    public static void log(String tag, String message) {
        Logger.logInfo(tag, message);
    }

    public static void logDebug(String message) {
        Logger.logMessage(message);
    }
}
