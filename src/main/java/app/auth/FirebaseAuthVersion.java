/*
 * Looks up a library version string through LibraryVersion, with "firebase-auth" as the default
 * name.
 */
package app.auth;

import android.text.TextUtils;

import com.google.android.gms.common.internal.LibraryVersion;

public abstract class FirebaseAuthVersion {
    public static String getDefaultVersion() {
        return FirebaseAuthVersion.getVersion("firebase-auth");
    }

    public static String getVersion(String packageName) {
        String version = LibraryVersion.getInstance().getVersion(packageName);
        // A null, empty or "UNKNOWN" result becomes "-1", so callers always get a non-empty
        // string.
        return TextUtils.isEmpty(version) || version.equals("UNKNOWN") ? "-1" : version;
    }
}
