package app.route;

import app.peldelia.SettingsModel;

/**
 * Provider for SettingsModel from AppModule.settingsModel(). A null result is rejected instead of
 * being returned.
 */
public final class SettingsModelFactory implements gd.a_2 {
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
    return (SettingsModel) cd.b_2.c(instance.settingsModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
