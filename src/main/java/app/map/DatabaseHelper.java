/*
 * Holds the StorageManager it is built with in a final public field and adds no behaviour of its
 * own.
 */
package app.map;

import app.peldelia.StorageManager;

/**
 * The map screen's database helper, built on the graph's storage (AppModule.databaseHelper).
 */
public class DatabaseHelper {
    public final StorageManager storageManager;

    public DatabaseHelper(StorageManager storageManager) {
        this.storageManager = storageManager;
    }
}
