package app.route;

import com.selraren.android.eraserMap.view.EraserMapView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for EraserMapView from AppModule.eraserMap(). A null result is rejected instead of
 * being returned.
 */
public final class EraserMapFactory implements Provider {
  public final AppModule module;

  public EraserMapFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EraserMapView get() {
    return provideEraserMap(module);
  }

  public static EraserMapFactory create(AppModule module) {
    return new EraserMapFactory(module);
  }

  public static EraserMapView provideEraserMap(AppModule instance) {
    return (EraserMapView) Preconditions.checkNotNull(instance.eraserMap(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
