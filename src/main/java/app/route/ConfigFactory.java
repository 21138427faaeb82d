package app.route;

import app.config.AppConfig;

/**
 * Provider for AppConfig from AppModule.config(). A null from the module is rejected with the
 * message below.
 */
public final class ConfigFactory implements gd.a_2 {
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
    return (AppConfig) cd.b_2.c(instance.config(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
