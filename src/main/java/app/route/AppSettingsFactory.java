/*
 * Adapts AppModule.appSettings() to javax.inject.Provider. Every get calls the module again
 * through the static provideAppSettings, which throws a NullPointerException carrying the message
 * when the module returns null.
 */
package app.route;

import app.peldelia.AppSettings;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for AppSettings from AppModule.appSettings(). A null result is rejected instead of being
 * returned.
 */
public final class AppSettingsFactory implements Provider {
  public final AppModule module;

  public AppSettingsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppSettings get() {
    return provideAppSettings(module);
  }

  public static AppSettingsFactory create(AppModule module) {
    return new AppSettingsFactory(module);
  }

  public static AppSettings provideAppSettings(AppModule instance) {
    return Preconditions.checkNotNull(instance.appSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
