package app.route;

import app.peldelia.SettingsModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for SettingsModel from AppModule.settingsModel(). A null result is rejected instead of
 * being returned.
 */
public final class SettingsModelFactory implements Provider {
  public final AppModule module;

  public SettingsModelFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SettingsModel get() {
    return provideSettingsModel(module);
  }

  public static SettingsModelFactory create(AppModule module) {
    return new SettingsModelFactory(module);
  }

  public static SettingsModel provideSettingsModel(AppModule instance) {
    return (SettingsModel) Preconditions.checkNotNull(instance.settingsModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
