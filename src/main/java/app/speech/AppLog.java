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

}
