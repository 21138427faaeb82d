package app.route;

import com.peldelia.helpers.RouteEngine;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider that asks RouteModule for a new RouteEngine on each get().
 */
public final class RouteEngineFactory implements Provider<RouteEngine> {
  private final RouteModule module;

  public RouteEngineFactory(RouteModule module) {
    this.module = module;
  }

  @Override
  public RouteEngine get() {
    return provideRouteEngine(module);
  }

  public static RouteEngineFactory create(RouteModule module) {
    return new RouteEngineFactory(module);
  }

  public static RouteEngine provideRouteEngine(RouteModule instance) {
    // A null from the module causes an exception here rather than being passed on.
    return Preconditions.checkNotNull(instance.newRouteEngine(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
