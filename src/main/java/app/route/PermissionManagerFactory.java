/*
 * Adapts AppModule.permissionManager() to the Provider interface. get() hands the held module to
 * the static providePermissionManager, which calls the module on every get(), so whether callers
 * share one LocationPermissionManager depends only on the module.
 */
package app.route;

import app.peldelia.LocationPermissionManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for LocationPermissionManager from AppModule.permissionManager(). A null result is rejected instead of being
 * returned.
 */
public final class PermissionManagerFactory implements Provider {
  public final AppModule module;

  public PermissionManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocationPermissionManager get() {
    return providePermissionManager(module);
  }

  public static PermissionManagerFactory create(AppModule module) {
    return new PermissionManagerFactory(module);
  }

  /**
   * Static, so code holding only an AppModule can use it; a null from the module ends in a
   * NullPointerException with the message below.
   */
  public static LocationPermissionManager providePermissionManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.permissionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
