/*
 * Supplies a PlaceHelper through Provider<PlaceHelper>. get() forwards the privately held
 * RouteModule to the static provideRoutePreferences, which calls newPlaceHelper() each time.
 */
package app.route;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import navigation.PlaceHelper;

/**
 * Provider that asks RouteModule for a new PlaceHelper on each get().
 */
public final class RoutePreferencesFactory implements Provider<PlaceHelper> {
  /**
   * Set once in the constructor and never null-checked; a null module surfaces as a
   * NullPointerException on the first get().
   */
  private final RouteModule module;

  public RoutePreferencesFactory(RouteModule module) {
    this.module = module;
  }

  @Override
  public PlaceHelper get() {
    return provideRoutePreferences(module);
  }

  public static RoutePreferencesFactory create(RouteModule module) {
    return new RoutePreferencesFactory(module);
  }

  public static PlaceHelper provideRoutePreferences(RouteModule instance) {
    // A null from the module causes an exception here rather than being passed on.
    return Preconditions.checkNotNull(instance.newPlaceHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
