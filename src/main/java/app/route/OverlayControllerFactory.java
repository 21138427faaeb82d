/*
 * Adapts AppModule.overlayController() to the Provider interface. get() hands the held module to
 * the static provideOverlayController, so each get() asks the module again and this class keeps no
 * instance of its own.
 */
package app.route;

import com.selraren.android.eraserMap.view.OverlayController;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for OverlayController from AppModule.overlayController(). A null result is rejected instead of
 * being returned.
 */
public final class OverlayControllerFactory implements Provider {
  public final AppModule module;

  public OverlayControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OverlayController get() {
    return provideOverlayController(module);
  }

  public static OverlayControllerFactory create(AppModule module) {
    return new OverlayControllerFactory(module);
  }

  /**
   * Static, so code holding only an AppModule can call it; the null check throws a
   * NullPointerException carrying the message below.
   */
  public static OverlayController provideOverlayController(AppModule instance) {
    return Preconditions.checkNotNull(instance.overlayController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
