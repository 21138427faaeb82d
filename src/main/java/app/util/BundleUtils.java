/*
 * Static helpers for speech-request extras and the user-agent text. getValue accepts a missing
 * bundle, chooseValue and chooseValueOrDefault pick the first non-empty string in order, and
 * getAppVersion feeds buildUserAgent.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

/**
 * Reading the extras of a speech request and describing the app to the recognizer server.
 */
public abstract class BundleUtils {

    public static Object getValue(Bundle bundle, String key) {
        return bundle == null ? null : bundle.get(key);
    }

    /**
     * The first value unless it is empty, else the second.
     */
    public static String chooseValue(String first, String second) {
        return first == null || first.length() == 0 ? second : first;
    }

    public static String chooseValueOrDefault(String first, String second, String defaultValue) {
        String value = chooseValue(first, second);
        // A second check is needed because chooseValue can return an empty or null second value;
        // for example, ("", null, "x") gives "x".
        return value == null || value.length() == 0 ? defaultValue : value;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure yields "?", so the user agent can still be built.
            return "?";
        }
    }

    /**
     * For example "RecognizerIntentActivity/1.0; Android/10; caller".
     */
    public static String buildUserAgent(String name, String version, String caller) {
        return name + "/" + version + "; Android/" + Build.VERSION.RELEASE + "; " + (caller == null ? "" : caller);
    }
}
