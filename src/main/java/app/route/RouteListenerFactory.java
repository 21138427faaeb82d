/*
 * Supplies a RouteRepo through Provider<RouteRepo>. get() forwards the privately held RouteModule
 * to the static provideRouteListener, which calls newRouteRepo() on every call.
 */
package app.route;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import navigation.RouteRepo;

/**
 * Provider that asks RouteModule for a new RouteRepo on each get().
 */
public final class RouteListenerFactory implements Provider<RouteRepo> {
  /**
   * Set once and never null-checked; a null module surfaces as a NullPointerException on the first
   * get().
   */
  private final RouteModule module;

  public RouteListenerFactory(RouteModule module) {
    this.module = module;
  }

  @Override
  public RouteRepo get() {
    return provideRouteListener(module);
  }

  public static RouteListenerFactory create(RouteModule module) {
    return new RouteListenerFactory(module);
  }

  public static RouteRepo provideRouteListener(RouteModule instance) {
    // A null from the module causes an exception here rather than being passed on.
    return Preconditions.checkNotNull(instance.newRouteRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
