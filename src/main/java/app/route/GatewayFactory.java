package app.route;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import peldelia.Gateway;

/**
 * Provider that asks RouteModule for a new Gateway on each get().
 */
public final class GatewayFactory implements Provider<Gateway> {
  private final RouteModule module;

  public GatewayFactory(RouteModule module) {
    this.module = module;
  }

  @Override
  public Gateway get() {
    return provideGateway(module);
  }

  public static GatewayFactory create(RouteModule module) {
    return new GatewayFactory(module);
  }

  public static Gateway provideGateway(RouteModule instance) {
    // A null from the module causes an exception here rather than being passed on.
    return Preconditions.checkNotNull(instance.newGateway(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
