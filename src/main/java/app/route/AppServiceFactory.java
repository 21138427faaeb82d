/*
 * Adapts AppModule.appService() to javax.inject.Provider. Both get and the static
 * provideAppService call the module on every request, and checkNotNull throws a
 * NullPointerException with the given message if the module returns null.
 */
package app.route;

import app.peldelia.AppService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for AppService from AppModule.appService(). A null result is rejected instead of being returned.
 */
public final class AppServiceFactory implements Provider {
  public final AppModule module;

  public AppServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppService get() {
    return provideAppService(module);
  }

  public static AppServiceFactory create(AppModule module) {
    return new AppServiceFactory(module);
  }

  public static AppService provideAppService(AppModule instance) {
    return Preconditions.checkNotNull(instance.appService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
