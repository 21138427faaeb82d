/*
 * Provider that, on each get(), takes one instance from each of four dependency providers and
 * hands them to RouteModule.newRouteController, returning the result as a presenter.RouteEngine.
 * The constructor and create() only store the providers, so no dependency is requested until get()
 * runs.
 */
package app.route;

import com.peldelia.helpers.RouteEngine;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import navigation.PlaceHelper;
import navigation.RouteRepo;
import network.HttpClient;

/**
 * Provider that builds the presenter's RouteEngine from four dependency providers through RouteModule.
 */
public final class RouteEngineFactory implements Provider<presenter.RouteEngine> {
  private final RouteModule module;

  private final Provider<RouteEngine> engineProvider;

  private final Provider<RouteRepo> repoProvider;

  private final Provider<HttpClient> settingsProvider;

  private final Provider<PlaceHelper> placeHelperProvider;

  public RouteEngineFactory(
      RouteModule module,
      Provider<RouteEngine> engineProvider,
      Provider<RouteRepo> repoProvider,
      Provider<HttpClient> settingsProvider,
      Provider<PlaceHelper> placeHelperProvider) {
    this.module = module;
    this.engineProvider = engineProvider;
    this.repoProvider = repoProvider;
    this.settingsProvider = settingsProvider;
    this.placeHelperProvider = placeHelperProvider;
  }

  @Override
  public presenter.RouteEngine get() {
    // The providers are queried in argument order on every call, so whether instances are shared
    // between calls depends on the providers passed in.
    return provideRouteEngine(module, engineProvider.get(), repoProvider.get(), settingsProvider.get(), placeHelperProvider.get());
  }

  public static RouteEngineFactory create(
      RouteModule module,
      Provider<RouteEngine> engineProvider,
      Provider<RouteRepo> repoProvider,
      Provider<HttpClient> settingsProvider,
      Provider<PlaceHelper> placeHelperProvider) {
    return new RouteEngineFactory(module, engineProvider, repoProvider, settingsProvider, placeHelperProvider);
  }

  /**
   * Static form of get() for callers that already hold the four dependencies.
   */
  public static presenter.RouteEngine provideRouteEngine(
      RouteModule instance,
      RouteEngine routeEngine,
      RouteRepo routeRepo,
      HttpClient settings,
      PlaceHelper placeHelper) {
    // A null from the module fails here with a NullPointerException carrying this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(instance.newRouteController(routeEngine, routeRepo, settings, placeHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
