package app.route;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import navigation.PlaceHelper;

/**
 * Provider that asks RouteModule for a new PlaceHelper on each get().
 */
public final class PlaceHelperFactory implements Provider<PlaceHelper> {
  private final RouteModule module;

  public PlaceHelperFactory(RouteModule module) {
    this.module = module;
  }

  @Override
  public PlaceHelper get() {
    return providePlaceHelper(module);
  }

  public static PlaceHelperFactory create(RouteModule module) {
    return new PlaceHelperFactory(module);
  }

  public static PlaceHelper providePlaceHelper(RouteModule instance) {
    // A null from the module causes an exception here rather than being passed on.
    return Preconditions.checkNotNull(instance.newPlaceHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
