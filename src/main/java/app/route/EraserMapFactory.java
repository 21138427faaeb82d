package app.route;

import com.selraren.android.eraserMap.view.EraserMapView;

/**
 * Provider for EraserMapView from AppModule.eraserMap(). A null result is rejected instead of
 * being returned.
 */
public final class EraserMapFactory implements gd.a_2 {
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
    return (EraserMapView) cd.b_2.c(instance.eraserMap(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
