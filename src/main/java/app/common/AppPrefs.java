/*
 * Wraps the app's plain SharedPreferences file with typed getters and setters, and sends four
 * user-identity string keys (user_sid, user_name, user_email, user_number, matched ignoring case)
 * to EncryptedPrefs instead. For exact-case matches of those keys, string reads come from fields
 * on the application instance, and writes update both those fields and the encrypted file.
 * Boolean, int, long, removal and clear calls always use the plain file. The one-line methods at
 * the end forward to the longer-named methods, and two helpers delete files in the app's data
 * directory.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.selraren.android.Justdialb2bApplication;

import java.io.File;

public abstract class AppPrefs {
    
    /**
     * Name of the plain preferences file, read on every getPrefs call, so changing it switches the
     * file that all plain reads and writes use.
     */
    public static String prefsName = "jdb2buser";
    
    /**
     * Fallbacks for absent plain keys: getString returns the empty string and getBoolean returns
     * false.
     */
    public static String defaultString = "";
    public static Boolean defaultFalse = false;
    
    public static String shareAppKey = "share_jd_app";
    public static String homeTabListKey = "home_tab_list";
    public static String homePagePlaceholderKey = "home_page_placeholder";
    public static String homePageBannerRatioKey = "home_page_banner_aspect_ratio";
    public static String rfqUrlKey = "rfq_url";
    public static String homeTabKey = "home_tab";
    public static String lastCacheCityKey = "lastcachecity";
    public static String lastTimeKey = "lasttimeStr";
    public static String rnd1Key = "rnd1";
    public static String rnd2Key = "rnd2";
    public static String rnd3Key = "rnd3";
    public static String recentSearchMapKey = "recent_search_map";
    public static String lastVersionKey = "lastversionjdmart";
    public static String referralIdKey = "refrreral_id";
    public static String referralShortcodeKey = "refrreralshortcode_id";
    public static String safetyNetCalledKey = "safetynetcalledonce";
    public static String safetyNetVerifyKey = "safetynetverify";
    public static String videoShownTimeKey = "videoshowntime";
    /**
     * These KEY_ names copy the values of the keys above when the class is initialised. Because
     * the fields are not final, reassigning an original later leaves its alias holding the old
     * string.
     */
    public static String KEY_TOP_TABS = homeTabListKey;
    public static String KEY_TAB_DATA_PREFIX = homeTabKey;
    public static String KEY_TABS_CITY = lastCacheCityKey;
    public static String KEY_BANNER_RATIO = homePageBannerRatioKey;
    public static String KEY_SEARCH_PLACEHOLDER = homePagePlaceholderKey;
    public static String KEY_REFERRAL_ID = referralIdKey;
    public static String KEY_REFERRAL_SHORT_CODE = referralShortcodeKey;
    public static String KEY_SETUP_DONE = safetyNetCalledKey;
    public static String KEY_SETUP_DATA = safetyNetVerifyKey;

    /**
     * Every plain read and write in this class goes through here.
     */
    public static SharedPreferences getPrefs(@NonNull Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static boolean hasKey(Context context, String key) {
        // Routing check shared by hasKey and the string methods: a key equal to one of the four
        // identity names in any letter case goes to the encrypted file. For those keys hasKey
        // looks at the encrypted file, not at the in-memory fields that getString returns.
        if (!key.equalsIgnoreCase("user_sid") && !key.equalsIgnoreCase("user_name") && !key.equalsIgnoreCase("user_email") && !key.equalsIgnoreCase("user_number")) {
            return getPrefs(context).contains(key);
        } else {
            return EncryptedPrefs.getEncryptedPrefs(context).contains(key);
        }
    }

    public static Boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, defaultFalse);
    }

    public static Boolean getBooleanWithDefault(Context context, String key, Boolean defaultVal) {
        return getPrefs(context).getBoolean(key, defaultVal);
    }

    /**
     * defaultVal is unboxed to int, so it must not be null.
     */
    public static int getInt(Context context, String key, Integer defaultVal) {
        return getPrefs(context).getInt(key, defaultVal);
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background. value is
     * unboxed, so it must be non-null.
     */
    public static void putBoolean(Context context, String key, Boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, Long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key) {
        if (!key.equalsIgnoreCase("user_sid") && !key.equalsIgnoreCase("user_name") && !key.equalsIgnoreCase("user_email") && !key.equalsIgnoreCase("user_number")) {
            return getPrefs(context).getString(key, defaultString);
        } else {
            // Exact-case identity keys are answered from the application instance's fields without
            // touching disk, so they return whatever putString last stored there.
            if (key.equals("user_sid")) {
                return Justdialb2bApplication.getInstance().userSid;
            } else if (key.equals("user_name")) {
                return Justdialb2bApplication.getInstance().userName;
            } else if (key.equals("user_email")) {
                return Justdialb2bApplication.getInstance().userEmail;
            } else if (key.equals("user_number")) {
                return Justdialb2bApplication.getInstance().userNumber;
            }
            // Reached only by case variants such as "USER_SID", which fail all four exact checks.
            // They are read from the encrypted file, with "" when absent.
            return EncryptedPrefs.getString(context, key, "");
        }
    }

    /**
     * Removes from the plain file only; identity entries in the encrypted file and their in-memory
     * fields stay as they are.
     */
    public static void removeKey(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }

    public static Long getLong(Context context, String key, Long defaultVal) {
        return getPrefs(context).getLong(key, defaultVal);
    }

    public static void putString(Context context, String key, String value) {
        // Same case-insensitive routing as getString; plain keys go to the unencrypted file.
        if (!key.equalsIgnoreCase("user_sid") && !key.equalsIgnoreCase("user_name") && !key.equalsIgnoreCase("user_email") && !key.equalsIgnoreCase("user_number")) {
            getPrefs(context).edit().putString(key, value).apply();
        } else {
            // Exact-case keys also update the field that getString reads back; case variants skip
            // this and are only written to the encrypted file.
            if (key.equals("user_sid")) {
                Justdialb2bApplication.getInstance().userSid = value;
            } else if (key.equals("user_name")) {
                Justdialb2bApplication.getInstance().userName = value;
            } else if (key.equals("user_email")) {
                Justdialb2bApplication.getInstance().userEmail = value;
            } else if (key.equals("user_number")) {
                Justdialb2bApplication.getInstance().userNumber = value;
            }
            EncryptedPrefs.putString(context, key, value);
        }
    }

    /**
     * Routing is the same as getString: defVal applies only to plain keys. Identity keys return
     * the field, or "" from the encrypted file for case variants.
     */
    public static String getStringWithDefault(Context context, String key, String defVal) {
        if (!key.equalsIgnoreCase("user_sid") && !key.equalsIgnoreCase("user_name") && !key.equalsIgnoreCase("user_email") && !key.equalsIgnoreCase("user_number")) {
            return getPrefs(context).getString(key, defVal);
        } else {
            if (key.equals("user_sid")) {
                return Justdialb2bApplication.getInstance().userSid;
            } else if (key.equals("user_name")) {
                return Justdialb2bApplication.getInstance().userName;
            } else if (key.equals("user_email")) {
                return Justdialb2bApplication.getInstance().userEmail;
            } else if (key.equals("user_number")) {
                return Justdialb2bApplication.getInstance().userNumber;
            }
            return EncryptedPrefs.getString(context, key, "");
        }
    }

    /**
     * Unlike getString, identity keys here skip the in-memory fields and read the encrypted file
     * directly, returning "" when absent and ignoring defVal.
     */
    public static String getPrefsOnlyString(Context context, String key, String defVal) {
        if (!key.equalsIgnoreCase("user_sid") && !key.equalsIgnoreCase("user_name") && !key.equalsIgnoreCase("user_email") && !key.equalsIgnoreCase("user_number")) {
            return getPrefs(context).getString(key, defVal);
        } else {
            return EncryptedPrefs.getString(context, key, "");
        }
    }

    /**
     * Clears only the plain file; EncryptedPrefs.clearPrefs clears the encrypted one.
     */
    public static void clearPrefs(@NonNull Context context) {
        getPrefs(context).edit().clear().apply();
    }

    public static void clearAppData(Context context) {
        // Walk the app data directory, skipping native libs and shared preferences
        File cache = context.getCacheDir();
        // The data directory is taken as the cache directory's parent. Every child except lib and
        // shared_prefs is deleted, so both preference files survive, and deleteRecursive's result
        // is discarded.
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib") && !s.equals("shared_prefs")) {
                    deleteRecursive(new File(appDir, s));
                }
            }
        }
    }

    // Deletes a file, or a directory with all of its contents
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            // Stops at the first child that fails, so a directory holding such a child is never
            // removed.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        }
        // Plain files are deleted directly; a null argument returns false without touching the
        // filesystem.
        return fileOrDirectory != null && fileOrDirectory.delete();
    }

    /**
     * Aliases that forward with identical routing and defaults. For example, contains uses
     * hasKey's encrypted-file check for identity keys, and getString with three arguments is
     * getStringWithDefault.
     */
    public static SharedPreferences getPreferences(Context context) { return getPrefs(context); }
    public static boolean contains(Context context, String key) { return hasKey(context, key); }
    public static boolean isFlagSet(Context context, String key) { return getBoolean(context, key); }
    public static Boolean getBoolean(Context context, String key, Boolean defaultVal) { return getBooleanWithDefault(context, key, defaultVal); }
    public static String getValue(Context context, String key) { return getString(context, key); }
    public static String getString(Context context, String key, String defVal) { return getStringWithDefault(context, key, defVal); }
    public static void remove(Context context, String key) { removeKey(context, key); }
}
