/*
 * Holds one visibility flag in a public field, set once by the constructor.
 */
package app.events;

/**
 * Tells the home tabs whether they are on screen.
 */
public class HomeTabVisibleEvent {
    public boolean visible;

    public HomeTabVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
