/*
 * Builds the application-wide objects of the map graph with new. Objects that depend on others get
 * them as method parameters rather than making them; for example, locationService receives what
 * locationClientManager, appSettings, httpClient and permissionManager produced. The factories in
 * this package call one method each and reject a null result.
 */
package app.route;

import android.app.Application;

import app.map.DatabaseHelper;
import app.peldelia.AppService;
import app.peldelia.AppSettings;
import app.peldelia.DefaultLostClientFactory;
import app.peldelia.LocationPermissionManager;
import app.peldelia.LocationService;
import app.peldelia.LostLocationClient;
import app.peldelia.MapData;
import app.peldelia.SessionTracker;
import app.peldelia.StorageManager;
import app.peldelia.ViewStateManager;
import app.peldelia.VoiceNavigationController;
import com.peldelia.android.search.PeldeliaSearch;
import com.selraren.android.eraserMap.view.OverlayController;
import network.HttpClient;
import navigation.PlaceHelper;
import peldelia.Gateway;
import presenter.MainPresenter;

/**
 * The application-wide objects of the map graph (AppComponent); each method makes a new one, and
 * AppComponent keeps one of each.
 */
public class AppModule {

    /**
     * Only locationClientManager and peldeliaSearch read this Application.
     */
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public AppSettings appSettings() {
        return new AppSettings();
    }

    public HttpClient httpClient() {
        return new HttpClient();
    }

    public LocationPermissionManager permissionManager() {
        return new LocationPermissionManager();
    }

    public LostLocationClient locationClientManager() {
        // Each call also makes a new DefaultLostClientFactory, so two LostLocationClient instances
        // built here never share one.
        return new LostLocationClient(application, new DefaultLostClientFactory());
    }

    /**
     * Makes none of its dependencies; it passes the four it is given to the LocationService
     * constructor in the same order.
     */
    public LocationService locationService(LostLocationClient locationClientManager, AppSettings settings,
                                           HttpClient httpClient, LocationPermissionManager permissionManager) {
        return new LocationService(locationClientManager, settings, httpClient, permissionManager);
    }

    public ViewStateManager viewStateManager(AppSettings settings) {
        return new ViewStateManager(settings);
    }

    public VoiceNavigationController voiceNavigationController() {
        return new VoiceNavigationController();
    }

    public MapData mapData() {
        return new MapData();
    }

    public StorageManager storageManager() {
        return new StorageManager();
    }

    /**
     * Forwards its eleven arguments unchanged and in order to the MainPresenter constructor.
     * routePreferences is a PlaceHelper and routeOptions a Gateway, so callers must match by type,
     * not by name.
     */
    public MainPresenter mainPresenter(LocationService locationService, HttpClient httpClient,
                                       ViewStateManager viewStateManager, AppSettings settings, PlaceHelper routePreferences,
                                       Gateway routeOptions, VoiceNavigationController voiceNavigationController,
                                       LostLocationClient locationClientManager, MapData mapData,
                                       LocationPermissionManager permissionManager, StorageManager storageManager) {
        return new MainPresenter(locationService, httpClient, viewStateManager, settings, routePreferences, routeOptions,
                voiceNavigationController, locationClientManager, mapData, permissionManager, storageManager);
    }

    public SessionTracker sessionTracker() {
        return new SessionTracker();
    }

    public PeldeliaSearch peldeliaSearch() {
        return new PeldeliaSearch(application);
    }

    public OverlayController overlayController() {
        return new OverlayController();
    }

    /**
     * The StorageManager comes from the caller, so the helper uses whatever instance the graph
     * supplies instead of making its own.
     */
    public DatabaseHelper databaseHelper(StorageManager storageManager) {
        return new DatabaseHelper(storageManager);
    }

    public AppService appService() {
        return new AppService();
    }
}
