package app.route;

import app.peldelia.ProfileModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for ProfileModel from AppModule.profileModel(). A null result is rejected instead of
 * being returned.
 */
public final class ProfileModelFactory implements Provider {
  public final AppModule module;

  public ProfileModelFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ProfileModel get() {
    return provideProfileModel(module);
  }

  public static ProfileModelFactory create(AppModule module) {
    return new ProfileModelFactory(module);
  }

  public static ProfileModel provideProfileModel(AppModule instance) {
    return (ProfileModel) Preconditions.checkNotNull(instance.profileModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
