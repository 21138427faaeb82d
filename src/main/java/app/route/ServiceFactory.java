package app.route;

import app.peldelia.ApiService;

/**
 * Provider for ApiService from AppModule.service(). A null result is rejected instead of being
 * returned.
 */
public final class ServiceFactory implements gd.a_2 {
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
    return (ApiService) cd.b_2.c(instance.service(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
