/*
 * Supplies a RouteEngine through Provider<RouteEngine>, routing both get() and the static
 * provideRouter to RouteModule.newRouteEngine(). No instance is kept here, so each get() yields
 * whatever that method returns at that time.
 */
package app.route;

import com.peldelia.helpers.RouteEngine;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider that asks RouteModule for a new RouteEngine on each get().
 */
public final class RouterFactory implements Provider<RouteEngine> {
  private final RouteModule module;

  public RouterFactory(RouteModule module) {
    this.module = module;
  }

  @Override
  public RouteEngine get() {
    return provideRouter(module);
  }

  public static RouterFactory create(RouteModule module) {
    return new RouterFactory(module);
  }

  public static RouteEngine provideRouter(RouteModule instance) {
    // A null from the module causes an exception here rather than being passed on.
    return Preconditions.checkNotNull(instance.newRouteEngine(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
