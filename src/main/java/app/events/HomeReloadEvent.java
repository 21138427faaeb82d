package app.events;

/**
 * Asks the home screen to reload its tabs.
 */
public class HomeReloadEvent {
}
