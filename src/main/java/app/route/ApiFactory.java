package app.route;

import app.peldelia.Api;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for Api from AppModule.api(). A null result is rejected instead of being returned.
 */
public final class ApiFactory implements Provider {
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
    return (Api) Preconditions.checkNotNull(instance.api(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
