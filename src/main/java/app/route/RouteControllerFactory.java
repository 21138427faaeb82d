package app.route;

import com.peldelia.helpers.RouteEngine;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import navigation.PlaceHelper;
import app.peldelia.RouteController;
import navigation.RouteRepo;
import settings.RouteSettings;

/**
 * Provider that builds a RouteController from four dependency providers through RouteModule.
 */
public final class RouteControllerFactory implements Provider<RouteController> {
  private final RouteModule module;

  private final Provider<RouteEngine> engineProvider;

  private final Provider<RouteRepo> repoProvider;

  private final Provider<RouteSettings> settingsProvider;

  private final Provider<PlaceHelper> placeHelperProvider;

  public RouteControllerFactory(
      RouteModule module,
      Provider<RouteEngine> engineProvider,
      Provider<RouteRepo> repoProvider,
      Provider<RouteSettings> settingsProvider,
      Provider<PlaceHelper> placeHelperProvider) {
    this.module = module;
    this.engineProvider = engineProvider;
    this.repoProvider = repoProvider;
    this.settingsProvider = settingsProvider;
    this.placeHelperProvider = placeHelperProvider;
  }

  @Override
  public RouteController get() {
    // Each get() asks all four providers again, so dependencies are as fresh as those providers
    // make them, and the order is engine, repo, settings, place helper.
    return provideRouteController(module, engineProvider.get(), repoProvider.get(), settingsProvider.get(), placeHelperProvider.get());
  }

  public static RouteControllerFactory create(
      RouteModule module,
      Provider<RouteEngine> engineProvider,
      Provider<RouteRepo> repoProvider,
      Provider<RouteSettings> settingsProvider,
      Provider<PlaceHelper> placeHelperProvider) {
    return new RouteControllerFactory(module, engineProvider, repoProvider, settingsProvider, placeHelperProvider);
  }

  public static RouteController provideRouteController(
      RouteModule instance,
      RouteEngine routeEngine,
      RouteRepo routeRepo,
      RouteSettings settings,
      PlaceHelper placeHelper) {
    // A null controller from the module causes an exception here rather than being passed on.
    return Preconditions.checkNotNull(instance.newRouteController(routeEngine, routeRepo, settings, placeHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
