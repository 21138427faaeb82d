package app.auth;

import android.text.TextUtils;

import m4.n_2;

/**
 * Reports library versions, using "-1" when a version is unknown.
 */
public abstract class FirebaseAuthVersion {
    public static String getDefaultVersion() {
        return FirebaseAuthVersion.getVersion("firebase-auth");
    }

    public static String getVersion(String packageName) {
        String version = n_2.a().b(packageName);
        // An empty version and the text "UNKNOWN" both become "-1".
        return TextUtils.isEmpty(version) || version.equals("UNKNOWN") ? "-1" : version;
    }
}
