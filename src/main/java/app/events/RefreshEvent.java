package app.events;

/**
 * Tells open screens to reload their data.
 */
public class RefreshEvent {
}
