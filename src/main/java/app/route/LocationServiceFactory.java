/*
 * Adapts AppModule.locationService to javax.inject.Provider. Each get pulls one object from each
 * of four providers, casts each to the type of its slot and hands all four to the module, which
 * builds a new LocationService every time. Nothing is cached here, so the service's dependencies
 * are shared across calls only if the providers return the same objects.
 */
package app.route;

import app.peldelia.AppSettings;
import app.peldelia.LocationPermissionManager;
import app.peldelia.LocationService;
import app.peldelia.LostLocationClient;
import network.HttpClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for LocationService. Its providers are taken by position: LostLocationClient,
 * AppSettings, HttpClient, LocationPermissionManager.
 */
public final class LocationServiceFactory implements Provider {
  public final AppModule module;

  /**
   * Slot one must produce a LostLocationClient. The fields are raw Provider, so slot types are
   * checked only by the casts in get.
   */
  public final Provider firstProvider;

  public final Provider secondProvider;

  public final Provider thirdProvider;

  public final Provider fourthProvider;

  public LocationServiceFactory(AppModule module, Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public LocationService get() {
    // Dependencies are fetched fresh on each get, and each is cast to its slot's type. A provider
    // placed in the wrong slot fails with a ClassCastException only at this point.
    return provideLocationService(module, (LostLocationClient) firstProvider.get(), (AppSettings) secondProvider.get(), (HttpClient) thirdProvider.get(), (LocationPermissionManager) fourthProvider.get());
  }

  public static LocationServiceFactory create(AppModule module, Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider) {
    return new LocationServiceFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static LocationService provideLocationService(AppModule instance, LostLocationClient locationClientManager,
      AppSettings settings, HttpClient httpClient, LocationPermissionManager permissionManager) {
    // Passes the four objects in the module's parameter order, then turns a null result into a
    // NullPointerException carrying the message.
    return Preconditions.checkNotNull(instance.locationService(locationClientManager, settings, httpClient, permissionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
