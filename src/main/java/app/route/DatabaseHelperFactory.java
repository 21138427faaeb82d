/*
 * Adapts AppModule.databaseHelper to javax.inject.Provider. The StorageManager is not made here;
 * another provider supplies it.
 */
package app.route;

import app.map.DatabaseHelper;
import app.peldelia.StorageManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for DatabaseHelper. It asks serviceProvider for the StorageManager on each get and passes
 * it to AppModule.databaseHelper.
 */
public final class DatabaseHelperFactory implements Provider {
  public final AppModule module;

  /**
   * This provider must yield a StorageManager. Its result is cast with no check first, so any
   * other type fails with a ClassCastException inside get.
   */
  public final Provider serviceProvider;

  public DatabaseHelperFactory(AppModule module, Provider serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DatabaseHelper get() {
    return provideDatabaseHelper(module, (StorageManager) serviceProvider.get());
  }

  public static DatabaseHelperFactory create(AppModule module,
      Provider serviceProvider) {
    return new DatabaseHelperFactory(module, serviceProvider);
  }

  public static DatabaseHelper provideDatabaseHelper(AppModule instance, StorageManager storageManager) {
    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // instead of returning.
    return Preconditions.checkNotNull(instance.databaseHelper(storageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
