/*
 * Static helpers that turn resource ids into preference keys and defaults, then read or write
 * SharedPreferences. Each call resolves the key text through Resources, so callers pass ids, never
 * raw keys.
 */
package app.speech;

import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes the voice settings; keys and defaults are given as resource ids.
 */
public abstract class PreferenceReader {

    /** Settings screens keep numbers as strings; a number stored as an int is read as well. */
    public static int getInt(SharedPreferences prefs, Resources res, int keyId, int defaultId) {
        String key = res.getString(keyId);
        int defaultValue = res.getInteger(defaultId);
        try {
            // The default is turned into text so that a missing key parses back to it; for
            // example, default 5 with no entry gives "5" and then 5.
            return Integer.parseInt(prefs.getString(key, String.valueOf(defaultValue)));
        } catch (ClassCastException e) {
            // A key stored as an int makes getString throw ClassCastException, so it is read as an
            // int instead.
            return prefs.getInt(key, defaultValue);
        } catch (NumberFormatException e) {
            // Stored text such as "abc" that is not an integer falls back to the resource default.
            return defaultValue;
        }
    }

    public static boolean getBoolean(SharedPreferences prefs, Resources res, int keyId, int defaultId) {
        return prefs.getBoolean(res.getString(keyId), res.getBoolean(defaultId));
    }

    public static String getString(SharedPreferences prefs, Resources res, int keyId) {
        return prefs.getString(res.getString(keyId), null);
    }

    public static void putString(SharedPreferences prefs, Resources res, int keyId, String value) {
        prefs.edit().putString(res.getString(keyId), value).apply();
    }

    public static Set<String> getStringSet(SharedPreferences prefs, Resources res, int keyId) {
        return prefs.getStringSet(res.getString(keyId), null);
    }

    public static List<String> getStringList(Resources res, int arrayId) {
        // Copied into an ArrayList so callers can add or remove items, which the fixed-size
        // Arrays.asList view would reject.
        return new ArrayList<>(Arrays.asList(res.getStringArray(arrayId)));
    }

    /** The app's language, as the language sheet saves it ("en" when none is saved). */
    public static String getSelectedLanguage(SharedPreferences prefs) {
        return prefs.getString("Locale.Helper.Selected.Language", "en");
    }
}
