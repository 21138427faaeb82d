package network;

/**
 * The app's shared HTTP client, as the map screen and the dependency graph hold it.
 */
public class HttpClient {
}
