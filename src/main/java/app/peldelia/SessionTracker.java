package app.peldelia;

/**
 * Tracks the map screen's session, one per graph (AppModule.sessionTracker).
 */
public class SessionTracker {
}
