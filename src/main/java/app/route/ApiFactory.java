package app.route;

import app.peldelia.Api;

/**
 * Provider for Api from AppModule.api(). A null result is rejected instead of being returned.
 */
public final class ApiFactory implements gd.a_2 {
  public final AppModule module;

  public ApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Api get() {
    return provideApi(module);
  }

  public static ApiFactory create(AppModule module) {
    return new ApiFactory(module);
  }

  public static Api provideApi(AppModule instance) {
    return (Api) cd.b_2.c(instance.api(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
