/*
 * Adapts AppModule.locationClientManager() to javax.inject.Provider. Each get calls the module
 * again, so every request builds a new LostLocationClient, along with its own
 * DefaultLostClientFactory. A null result makes checkNotNull throw a NullPointerException with the
 * message.
 */
package app.route;

import app.peldelia.LostLocationClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for LostLocationClient from AppModule.locationClientManager(). A null result is rejected instead of
 * being returned.
 */
public final class LocationClientManagerFactory implements Provider {
  public final AppModule module;

  public LocationClientManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LostLocationClient get() {
    return provideLocationClientManager(module);
  }

  public static LocationClientManagerFactory create(AppModule module) {
    return new LocationClientManagerFactory(module);
  }

  public static LostLocationClient provideLocationClientManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.locationClientManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
