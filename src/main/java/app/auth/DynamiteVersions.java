/*
 * Process-wide static cache of the auth and local module versions, read and filled by
 * ModuleLoadCallable. A value of -1 marks a version not yet looked up, and each setter returns the
 * value it stores.
 */
package app.auth;

public abstract class DynamiteVersions {
    public static int authVersion = -1;
    public static int localVersion = -1;

    public static int setAuthVersion(int authVersion) {
        return DynamiteVersions.authVersion = authVersion;
    }

    public static int getAuthVersion() {
        return authVersion;
    }

    public static int setLocalVersion(int localVersion) {
        return DynamiteVersions.localVersion = localVersion;
    }

    public static int getLocalVersion() {
        return localVersion;
    }
}
