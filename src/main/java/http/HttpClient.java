package http;

/**
 * The map graph's shared HTTP client handle: AppModule makes one, and the map screen, its route
 * engine and the mock-location receiver are handed the same instance.
 */
public class HttpClient {
}
