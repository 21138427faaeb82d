/*
 * Stores string preferences in an EncryptedSharedPreferences file whose keys and values are
 * encrypted under a master key from MasterKeys. If that setup throws, it falls back to a plain
 * private file with the same name. Every get, put and clear call builds the preferences anew
 * through getEncryptedPrefs. The class also carries a data-directory wipe and a recursive delete
 * that match those in AppPrefs.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import androidx.annotation.NonNull;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;

public abstract class EncryptedPrefs {
    /**
     * Used both as the encrypted file's name and as the fallback plain file's name.
     */
    public static String prefsName = "jdmartuser";
    public static Boolean defaultFalse = false;

    public static SharedPreferences getEncryptedPrefs(@NonNull Context context) {
        SharedPreferences sharedPreferences = null;
        try {
            KeyGenParameterSpec keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC;
            // Creates the AES-256-GCM master key in the Android Keystore on first use and returns
            // its alias on later calls.
            String mainKeyAlias = MasterKeys.getOrCreate(keyGenParameterSpec);
            // Preference names are encrypted deterministically with AES-256-SIV so lookups by key
            // still work; values use AES-256-GCM.
            sharedPreferences = EncryptedSharedPreferences.create(prefsName, mainKeyAlias, context, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Reached when either checked exception was thrown; the plain file with the same name then
        // serves the call.
        if (sharedPreferences == null) {
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getEncryptedPrefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        getEncryptedPrefs(context).edit().putString(key, value).apply();
    }

    public static void removeAllEncrypted(Context context) {
        SharedPreferences.Editor editor = getEncryptedPrefs(context).edit();
        // Collects every stored key and removes each through one editor, leaving the file with no
        // entries.
        Map<String, ?> allEntries = getEncryptedPrefs(context).getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            editor.remove(entry.getKey());
            editor.apply();
        }
    }

    public static void deleteCacheFiles(Context context) {
        // Walk the app data directory, skipping native libs and shared preferences
        File cache = context.getCacheDir();
        // The same walk as AppPrefs.clearAppData: every child of the data directory except lib and
        // shared_prefs is deleted, and failures are ignored.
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

    // Directories are deleted with their contents; plain files are deleted directly
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            // Stops at the first child that fails, so a directory is removed only once all of its
            // contents have been deleted.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        }
        // A null argument falls through and returns false.
        if (fileOrDirectory != null) {
            return fileOrDirectory.delete();
        }
        return false;
    }

    public static void clearPrefs(@NonNull Context context) {
        // Clears whichever instance getEncryptedPrefs returns, encrypted or fallback.
        getEncryptedPrefs(context).edit().clear().apply();
    }
}
