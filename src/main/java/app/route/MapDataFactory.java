/*
 * Adapts AppModule.mapData() to the Provider interface. get() passes the held module to the static
 * provideMapData, so every get() calls the module again and nothing is cached here; create and the
 * constructor give the same result.
 */
package app.route;

import app.peldelia.MapData;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for MapData from AppModule.mapData(). A null result is rejected instead of
 * being returned.
 */
public final class MapDataFactory implements Provider {
  public final AppModule module;

  public MapDataFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MapData get() {
    return provideMapData(module);
  }

  public static MapDataFactory create(AppModule module) {
    return new MapDataFactory(module);
  }

  public static MapData provideMapData(AppModule instance) {
    return Preconditions.checkNotNull(instance.mapData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
