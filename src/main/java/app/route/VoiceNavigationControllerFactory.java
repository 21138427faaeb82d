/*
 * Adapts AppModule.voiceNavigationController() to the raw Provider interface. get() hands the held
 * module to the static provideVoiceNavigationController, so every get() reaches the module and
 * this class stores no controller.
 */
package app.route;

import app.peldelia.VoiceNavigationController;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for VoiceNavigationController from AppModule.voiceNavigationController(). A null result is rejected instead of
 * being returned.
 */
public final class VoiceNavigationControllerFactory implements Provider {
  public final AppModule module;

  public VoiceNavigationControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VoiceNavigationController get() {
    return provideVoiceNavigationController(module);
  }

  public static VoiceNavigationControllerFactory create(AppModule module) {
    return new VoiceNavigationControllerFactory(module);
  }

  /**
   * Static, so code with only an AppModule can call it; a null from the module throws a
   * NullPointerException with the message below.
   */
  public static VoiceNavigationController provideVoiceNavigationController(AppModule instance) {
    return Preconditions.checkNotNull(instance.voiceNavigationController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
