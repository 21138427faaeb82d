/*
 * Declares no members, so implementing types gain only the type itself and no behavior.
 */
package app.leads;

public interface Marker {
}
