/*
 * Holds two version numbers and a feature-to-version map. The map is stored as passed, without a
 * copy, so later changes the caller makes to it show through here.
 */
package app.auth;

import java.util.Map;

/**
 * Versions of the auth module found on the device: the remote one, the local one, and the
 * versions of its features.
 */
public final class ModuleVersions {
    public final int authVersion;
    public final int localVersion;
    public final Map<String, Integer> featureVersions;

    public ModuleVersions(int authVersion, int localVersion, Map<String, Integer> featureVersions) {
        this.authVersion = authVersion;
        this.localVersion = localVersion;
        this.featureVersions = featureVersions;
    }
}
