/*
 * Adapts AppModule.mainPresenter to javax.inject.Provider by holding eleven providers, one per
 * constructor argument. A get call asks every provider in slot order, casts each result, and
 * passes them to the module, which builds a new MainPresenter each time. Nothing is shared between
 * calls except what the providers themselves return. create and the constructor take the providers
 * in the same positional order, and the static provideMainPresenter runs the same wiring on
 * ready-made objects.
 */
package app.route;

import app.peldelia.AppSettings;
import app.peldelia.LocationPermissionManager;
import app.peldelia.LocationService;
import app.peldelia.LostLocationClient;
import app.peldelia.MapData;
import app.peldelia.StorageManager;
import app.peldelia.ViewStateManager;
import app.peldelia.VoiceNavigationController;
import network.HttpClient;
import navigation.PlaceHelper;
import peldelia.Gateway;
import presenter.MainPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for MainPresenter that needs eleven dependencies. Their order is fixed by position:
 * LocationService, HttpClient, ViewStateManager, AppSettings, PlaceHelper, Gateway,
 * VoiceNavigationController, LostLocationClient, MapData, LocationPermissionManager, StorageManager.
 */
public final class MainPresenterFactory implements Provider {
  public final AppModule module;

  /**
   * Slot one yields the LocationService. All slots are raw Provider, so swapping two of them still
   * compiles and only fails when get casts.
   */
  public final Provider firstProvider;

  public final Provider secondProvider;

  public final Provider thirdProvider;

  public final Provider fourthProvider;

  /**
   * Slots five and six yield a PlaceHelper and a Gateway. No AppModule method makes either, so
   * these providers are not backed by this module.
   */
  public final Provider fifthProvider;

  public final Provider sixthProvider;

  public final Provider seventhProvider;

  /**
   * Slot eight yields the LostLocationClient. AppModule.locationService takes one too, so the
   * presenter and its LocationService share an instance only if both factories get providers
   * returning the same object.
   */
  public final Provider eighthProvider;

  public final Provider ninthProvider;

  public final Provider tenthProvider;

  /**
   * Slot eleven yields the StorageManager, the same type DatabaseHelperFactory asks for.
   */
  public final Provider eleventhProvider;

  public MainPresenterFactory(AppModule module, Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider, Provider fifthProvider,
      Provider sixthProvider, Provider seventhProvider,
      Provider eighthProvider, Provider ninthProvider,
      Provider tenthProvider, Provider eleventhProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
    this.ninthProvider = ninthProvider;
    this.tenthProvider = tenthProvider;
    this.eleventhProvider = eleventhProvider;
  }

  @Override
  public MainPresenter get() {
    // Each provider is asked again on every get, and each result is cast to the type its slot
    // expects. Passing providers in the wrong order fails here with a ClassCastException, not when
    // the factory is built.
    return provideMainPresenter(module, (LocationService) firstProvider.get(), (HttpClient) secondProvider.get(), (ViewStateManager) thirdProvider.get(), (AppSettings) fourthProvider.get(), (PlaceHelper) fifthProvider.get(), (Gateway) sixthProvider.get(), (VoiceNavigationController) seventhProvider.get(), (LostLocationClient) eighthProvider.get(), (MapData) ninthProvider.get(), (LocationPermissionManager) tenthProvider.get(), (StorageManager) eleventhProvider.get());
  }

  public static MainPresenterFactory create(AppModule module, Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider, Provider fifthProvider,
      Provider sixthProvider, Provider seventhProvider,
      Provider eighthProvider, Provider ninthProvider,
      Provider tenthProvider, Provider eleventhProvider) {
    // Arguments pass through unchanged in the order received; create adds no checks.
    return new MainPresenterFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider);
  }

  public static MainPresenter provideMainPresenter(AppModule instance, LocationService locationService,
      HttpClient httpClient, ViewStateManager viewStateManager, AppSettings settings, PlaceHelper routePreferences, Gateway routeOptions,
      VoiceNavigationController voiceNavigationController, LostLocationClient locationClientManager, MapData mapData,
      LocationPermissionManager permissionManager, StorageManager storageManager) {
    // A null presenter from the module is rejected with the message instead of being passed on.
    return Preconditions.checkNotNull(instance.mainPresenter(locationService, httpClient, viewStateManager, settings, routePreferences, routeOptions, voiceNavigationController, locationClientManager, mapData, permissionManager, storageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
