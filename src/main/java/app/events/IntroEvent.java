package app.events;

/**
 * Asks the main screen to show its feature tips.
 */
public class IntroEvent {
}
