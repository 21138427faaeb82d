/*
 * Implements SearchListener without declaring any members of its own.
 */
package app.peldelia;

public final class NoOpSearchListener implements SearchListener {
}
