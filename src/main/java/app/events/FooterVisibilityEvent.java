/*
 * Holds one public flag, set by the constructor, that tells the host whether to hide its bottom
 * navigation.
 */
package app.events;

/**
 * Asks the host activity to hide (true) or show (false) its bottom navigation. Hosts read the
 * flag through either getter.
 */
public class FooterVisibilityEvent {
    public boolean hide;

    public FooterVisibilityEvent(boolean hide) {
        this.hide = hide;
    }

    public boolean isHidden() {
        return hide;
    }

    public boolean isVisible() {
        return hide;
    }
}
