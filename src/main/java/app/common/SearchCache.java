package app.common;

/**
 * Per-screen state of one search session; the screens create one and keep it for the screen's
 * life.
 */
public class SearchCache {
}
