/*
 * Callback interface with a single no-argument refresh method for an implementer to run.
 */
package app.home;

public interface LoadMoreListener {
    void refresh();
}
