/*
 * Builds and holds the object graph for the map, route, search and settings screens. The builder
 * requires an AppModule and supplies a default RouteModule when none is set. The constructor then
 * runs initialize, which turns each factory into a SingleInstance-wrapped Dependency, in an order
 * where every provider a factory receives already exists. The NavigationListener callbacks are the
 * entry points: each casts the object it gets to its concrete screen type and passes it to an
 * inject method. That method takes the shared instances from the providers and writes them into
 * the target through its matching injector class. Every screen injected by one component therefore
 * sees the same instance of each provided object.
 */
package com.selraren.android;

import com.selraren.android.eraserMap.controller.MapActivity;
import com.selraren.android.eraserMap.receiver.MockLocationReceiver;
import com.selraren.android.eraserMap.view.DistanceView;
import com.selraren.android.eraserMap.view.DistanceViewInjector;
import com.selraren.android.eraserMap.view.ManageOrderListFragment;
import com.selraren.android.eraserMap.view.ManageOrderListFragmentInjector;
import com.selraren.android.eraserMap.view.OverlayController;
import com.selraren.android.eraserMap.view.RouteModeView;
import com.selraren.android.eraserMap.view.RouteModeViewInjector;
import com.selraren.android.eraserMap.view.SearchResultsView;
import com.selraren.android.eraserMap.view.SearchResultsViewInjector;
import com.selraren.android.eraserMap.view.SettingsActivity;
import com.selraren.android.eraserMap.view.SettingsActivityInjector;
import com.peldelia.android.search.PeldeliaSearch;
import com.peldelia.pelias.SavedSearch;

import app.map.adapter.MapActivityInjector;
import app.peldelia.AppSettings;
import app.peldelia.LostLocationClient;
import app.peldelia.LocationService;
import app.peldelia.LocationPermissionManager;
import app.peldelia.SessionTracker;
import app.peldelia.StorageManager;
import app.peldelia.ViewStateManager;
import app.peldelia.VoiceNavigationController;
import app.route.AppModule;
import app.route.AppServiceFactory;
import app.route.AppSettingsFactory;
import app.route.DatabaseHelperFactory;
import app.route.HttpClientFactory;
import app.route.LocationClientManagerFactory;
import app.route.LocationServiceFactory;
import app.route.MainPresenterFactory;
import app.route.MapDataFactory;
import app.route.PeldeliaSearchFactory;
import app.route.OverlayControllerFactory;
import app.route.PermissionManagerFactory;
import app.route.RouteEngineFactory;
import app.route.RouteListenerFactory;
import app.route.RouteModule;
import app.route.RouteOptionsFactory;
import app.route.RoutePreferencesFactory;
import app.route.RouterFactory;
import app.route.SavedSearchFactory;
import app.route.SessionTrackerFactory;
import app.route.StorageManagerFactory;
import app.route.ViewStateManagerFactory;
import app.route.VoiceNavigationControllerFactory;
import checks.Guards;
import checks.SingleInstance;
import app.map.DatabaseHelper;
import inject.Dependency;
import network.HttpClient;
import presenter.MainPresenter;
import presenter.RouteEngine;
import receiver.MockLocationReceiverInjector;

/**
 * Dependency graph that supplies the map screens with their shared objects.
 */
public final class AppComponent implements Justdialb2bApplication.NavigationListener {
    /**
     * Assigned by initialize, which the constructor calls, so every provider is set before any
     * callback can use it. initialize is public, and calling it again replaces every provider:
     * later injections get new instances, while screens already injected keep the old ones.
     */
    public Dependency savedSearchProvider;
    public Dependency locationClientManagerProvider;
    public Dependency appSettingsProvider;
    public Dependency httpClientProvider;
    public Dependency permissionManagerProvider;
    public Dependency locationServiceProvider;
    public Dependency viewStateManagerProvider;
    public Dependency routePreferencesProvider;
    public Dependency routeOptionsProvider;
    public Dependency voiceNavigationControllerProvider;
    public Dependency mapDataProvider;
    public Dependency storageManagerProvider;
    public Dependency mainPresenterProvider;
    public Dependency sessionTrackerProvider;
    public Dependency peldeliaSearchProvider;
    public Dependency overlayControllerProvider;
    public Dependency databaseHelperProvider;
    public Dependency routerProvider;
    public Dependency routeListenerProvider;
    public Dependency routeEngineProvider;
    public Dependency appServiceProvider;

    public AppComponent(AppModule appModule, RouteModule routeModule) {
        initialize(appModule, routeModule);
    }

    /**
     * Entry point for construction; see Builder for which modules must be set.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void showDistanceView(android.view.View distanceView) {
        // Each callback casts to its concrete type, so passing any other View, Activity or
        // receiver throws ClassCastException before anything is injected.
        injectDistanceView((DistanceView) distanceView);
    }

    @Override
    public void showSettings(android.app.Activity settingsActivity) {
        injectSettingsActivity((SettingsActivity) settingsActivity);
    }

    @Override
    public void showMap(android.app.Activity mapActivity) {
        injectMapActivity((MapActivity) mapActivity);
    }

    @Override
    public void showDetailView(android.view.View directionsWidget) {
        // The object arriving here must be a ManageOrderListFragment, and it receives only the
        // shared HTTP client.
        injectManageOrderListFragment((ManageOrderListFragment) directionsWidget);
    }

    @Override
    public void showRouteMode(android.view.View routeModeView) {
        injectRouteModeView((RouteModeView) routeModeView);
    }

    @Override
    public void showSearchResults(android.view.View searchResults) {
        injectSearchResultsView((SearchResultsView) searchResults);
    }

    @Override
    public void showMockLocation(android.content.BroadcastReceiver mockLocationReceiver) {
        injectMockLocationReceiver((MockLocationReceiver) mockLocationReceiver);
    }

    // Each provider creates its object once and hands out the same instance afterwards.
    public final void initialize(AppModule appModule, RouteModule routeModule) {
        // The saved search, route preference, route option, router, route listener and route
        // engine providers come from routeModule; all others come from appModule.
        savedSearchProvider = SingleInstance.wrap(SavedSearchFactory.create(routeModule));
        locationClientManagerProvider = SingleInstance.wrap(LocationClientManagerFactory.create(appModule));
        appSettingsProvider = SingleInstance.wrap(AppSettingsFactory.create(appModule));
        httpClientProvider = SingleInstance.wrap(HttpClientFactory.create(appModule));
        permissionManagerProvider = SingleInstance.wrap(PermissionManagerFactory.create(appModule));
        // This factory takes four providers assigned just above, and their fields are read at this
        // point. Moving this line before those assignments would pass null providers into the
        // factory.
        locationServiceProvider = SingleInstance.wrap(LocationServiceFactory.create(appModule, locationClientManagerProvider,
                appSettingsProvider, httpClientProvider, permissionManagerProvider));
        viewStateManagerProvider = SingleInstance.wrap(ViewStateManagerFactory.create(appModule, appSettingsProvider));
        routePreferencesProvider = SingleInstance.wrap(RoutePreferencesFactory.create(routeModule));
        routeOptionsProvider = SingleInstance.wrap(RouteOptionsFactory.create(routeModule));
        voiceNavigationControllerProvider = SingleInstance.wrap(VoiceNavigationControllerFactory.create(appModule));
        mapDataProvider = SingleInstance.wrap(MapDataFactory.create(appModule));
        storageManagerProvider = SingleInstance.wrap(StorageManagerFactory.create(appModule));
        // The main presenter depends on eleven other providers, each assigned earlier in this
        // method. Any new dependency it needs must likewise be created before this line.
        mainPresenterProvider = SingleInstance.wrap(MainPresenterFactory.create(appModule, locationServiceProvider,
                httpClientProvider, viewStateManagerProvider, appSettingsProvider, routePreferencesProvider,
                routeOptionsProvider, voiceNavigationControllerProvider, locationClientManagerProvider, mapDataProvider,
                permissionManagerProvider, storageManagerProvider));
        sessionTrackerProvider = SingleInstance.wrap(SessionTrackerFactory.create(appModule));
        peldeliaSearchProvider = SingleInstance.wrap(PeldeliaSearchFactory.create(appModule));
        overlayControllerProvider = SingleInstance.wrap(OverlayControllerFactory.create(appModule));
        // Takes storageManagerProvider, so it must stay after the storage manager assignment.
        databaseHelperProvider = SingleInstance.wrap(DatabaseHelperFactory.create(appModule, storageManagerProvider));
        routerProvider = SingleInstance.wrap(RouterFactory.create(routeModule));
        routeListenerProvider = SingleInstance.wrap(RouteListenerFactory.create(routeModule));
        // Combines the route module's router and listener with the app-wide HTTP client and route
        // preferences. The route engine therefore shares those two instances with the main
        // presenter.
        routeEngineProvider = SingleInstance.wrap(RouteEngineFactory.create(routeModule, routerProvider,
                routeListenerProvider, httpClientProvider, routePreferencesProvider));
        appServiceProvider = SingleInstance.wrap(AppServiceFactory.create(appModule));
    }

    public final DistanceView injectDistanceView(DistanceView distanceView) {
        // get() hands back the cached settings object, so this view shares the instance the map
        // activity and the other screens receive.
        DistanceViewInjector.injectAppSettings(distanceView, (AppSettings) appSettingsProvider.get());
        return distanceView;
    }

    public final MapActivity injectMapActivity(MapActivity mapActivity) {
        // Thirteen of the fourteen values injected into the map activity come from cached
        // providers; the routing host at the end is the exception.
        MapActivityInjector.injectSavedSearch(mapActivity, (SavedSearch) savedSearchProvider.get());
        MapActivityInjector.injectMainPresenter(mapActivity, (MainPresenter) mainPresenterProvider.get());
        MapActivityInjector.injectViewStateManager(mapActivity, (ViewStateManager) viewStateManagerProvider.get());
        MapActivityInjector.injectAppSettings(mapActivity, (AppSettings) appSettingsProvider.get());
        MapActivityInjector.injectSessionTracker(mapActivity, (SessionTracker) sessionTrackerProvider.get());
        MapActivityInjector.injectLocationService(mapActivity, (LocationService) locationServiceProvider.get());
        MapActivityInjector.injectPeldeliaSearch(mapActivity, (PeldeliaSearch) peldeliaSearchProvider.get());
        MapActivityInjector.injectOverlayController(mapActivity, (OverlayController) overlayControllerProvider.get());
        MapActivityInjector.injectPermissionManager(mapActivity, (LocationPermissionManager) permissionManagerProvider.get());
        MapActivityInjector.injectLocationClientManager(mapActivity,
                (LostLocationClient) locationClientManagerProvider.get());
        MapActivityInjector.injectStorageManager(mapActivity, (StorageManager) storageManagerProvider.get());
        MapActivityInjector.injectDatabaseHelper(mapActivity, (DatabaseHelper) databaseHelperProvider.get());
        MapActivityInjector.injectHttpClient(mapActivity, (HttpClient) httpClientProvider.get());
        // Not provider-backed: every injection builds a new MapLocationHost, so each activity gets
        // its own host. The host is given the application context, not the activity.
        MapActivityInjector.injectRouting(mapActivity, new app.peldelia.MapLocationHost(mapActivity.getApplicationContext()));
        return mapActivity;
    }

    public final MockLocationReceiver injectMockLocationReceiver(MockLocationReceiver mockLocationReceiver) {
        // The mock-location receiver shares the settings, HTTP client and location client
        // instances with the map activity, because all come from the same cached providers.
        MockLocationReceiverInjector.injectAppSettings(mockLocationReceiver, (AppSettings) appSettingsProvider.get());
        MockLocationReceiverInjector.injectHttpClient(mockLocationReceiver, (HttpClient) httpClientProvider.get());
        MockLocationReceiverInjector.injectLocationClientManager(mockLocationReceiver,
                (LostLocationClient) locationClientManagerProvider.get());
        return mockLocationReceiver;
    }

    public final RouteModeView injectRouteModeView(RouteModeView routeModeView) {
        // The engine obtained here was assembled in initialize from the router, route listener,
        // HTTP client and route preference providers.
        RouteModeViewInjector.injectRouteEngine(routeModeView, (RouteEngine) routeEngineProvider.get());
        RouteModeViewInjector.injectAppSettings(routeModeView, (AppSettings) appSettingsProvider.get());
        RouteModeViewInjector.injectVoiceNavigationController(routeModeView,
                (VoiceNavigationController) voiceNavigationControllerProvider.get());
        return routeModeView;
    }

    public final ManageOrderListFragment injectManageOrderListFragment(ManageOrderListFragment fragment) {
        ManageOrderListFragmentInjector.injectHttpClient(fragment, (HttpClient) httpClientProvider.get());
        return fragment;
    }

    public final SearchResultsView injectSearchResultsView(SearchResultsView searchResults) {
        // The search results view and the map activity get the same search and saved-search
        // instances, so both screens operate on one saved-search object.
        SearchResultsViewInjector.injectPeldeliaSearch(searchResults, (PeldeliaSearch) peldeliaSearchProvider.get());
        SearchResultsViewInjector.injectSavedSearch(searchResults, (SavedSearch) savedSearchProvider.get());
        return searchResults;
    }

    public final SettingsActivity injectSettingsActivity(SettingsActivity settingsActivity) {
        // The settings and map screens likewise share the saved-search and settings instances.
        SettingsActivityInjector.injectSavedSearch(settingsActivity, (SavedSearch) savedSearchProvider.get());
        SettingsActivityInjector.injectAppSettings(settingsActivity, (AppSettings) appSettingsProvider.get());
        return settingsActivity;
    }

    /**
     * Collects the modules before construction. build may be called more than once, and each call
     * creates a new AppComponent with its own providers.
     */
    public static final class Builder {
        public AppModule appModule;
        public RouteModule routeModule;

        public Builder setAppModule(AppModule module) {
            // The module goes through Guards.checkPresent and a cast before being stored; the
            // builder is returned for chaining.
            appModule = (AppModule) Guards.checkPresent(module);
            return this;
        }

        public Justdialb2bApplication.NavigationListener build() {
            // appModule is checked before anything is built, while routeModule is optional.
            Guards.checkModuleSet(appModule, AppModule.class);
            // The default RouteModule is stored back into the builder, so later builds reuse that
            // same module.
            if (routeModule == null) {
                routeModule = new RouteModule();
            }
            return new AppComponent(appModule, routeModule);
        }
    }
}
