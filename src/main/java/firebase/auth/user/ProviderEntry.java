/*
 * Single-method interface: each implementation reports the provider id of one entry.
 */
package firebase.auth.user;

/**
 * One provider entry of a user; providerId() is its provider id ("firebase" for the primary entry).
 */
public interface ProviderEntry {
    String providerId();
}
