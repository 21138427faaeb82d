/*
 * Only holds the AppSettings passed to the constructor, in a final public field.
 */
package app.peldelia;

/**
 * Keeps the map screen's view state; reads the graph's settings (AppModule.viewStateManager).
 */
public class ViewStateManager {
    public final AppSettings settings;

    public ViewStateManager(AppSettings settings) {
        this.settings = settings;
    }
}
