package app.peldelia;

/**
 * The map graph's storage, one per graph (AppModule.storageManager); the database helper is built on it.
 */
public class StorageManager {
}
