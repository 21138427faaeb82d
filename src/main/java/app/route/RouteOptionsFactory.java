/*
 * Supplies a Gateway through Provider<Gateway> by calling RouteModule.newGateway(). get() and the
 * static provideRouteOptions take the same path, so each get() asks the module again and any
 * caching is up to the module.
 */
package app.route;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import peldelia.Gateway;

/**
 * Provider that asks RouteModule for a new Gateway on each get().
 */
public final class RouteOptionsFactory implements Provider<Gateway> {
  private final RouteModule module;

  public RouteOptionsFactory(RouteModule module) {
    this.module = module;
  }

  @Override
  public Gateway get() {
    return provideRouteOptions(module);
  }

  public static RouteOptionsFactory create(RouteModule module) {
    return new RouteOptionsFactory(module);
  }

  public static Gateway provideRouteOptions(RouteModule instance) {
    // A null from the module causes an exception here rather than being passed on.
    return Preconditions.checkNotNull(instance.newGateway(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
