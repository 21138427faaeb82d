package app.route;

import app.config.AppConfig;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for AppConfig from AppModule.config(). A null from the module is rejected with the
 * message below.
 */
public final class ConfigFactory implements Provider {
  public final AppModule module;

  public ConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppConfig get() {
    return provideConfig(module);
  }

  public static ConfigFactory create(AppModule module) {
    return new ConfigFactory(module);
  }

  public static AppConfig provideConfig(AppModule instance) {
    return (AppConfig) Preconditions.checkNotNull(instance.config(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
