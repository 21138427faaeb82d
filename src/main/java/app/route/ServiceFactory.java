package app.route;

import app.peldelia.ApiService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for ApiService from AppModule.service(). A null result is rejected instead of being
 * returned.
 */
public final class ServiceFactory implements Provider {
  public final AppModule module;

  public ServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideService(module);
  }

  public static ServiceFactory create(AppModule module) {
    return new ServiceFactory(module);
  }

  public static ApiService provideService(AppModule instance) {
    return (ApiService) Preconditions.checkNotNull(instance.service(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
