/*
 * Adapts AppModule.storageManager() to the raw Provider interface. get() and the static
 * provideStorageManager both end in one module call guarded by a null check, so every get()
 * reaches the module and nothing is kept between calls.
 */
package app.route;

import app.peldelia.StorageManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for StorageManager from AppModule.storageManager(). A null result is rejected instead of being
 * returned.
 */
public final class StorageManagerFactory implements Provider {
  public final AppModule module;

  public StorageManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StorageManager get() {
    return provideStorageManager(module);
  }

  public static StorageManagerFactory create(AppModule module) {
    return new StorageManagerFactory(module);
  }

  public static StorageManager provideStorageManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.storageManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
