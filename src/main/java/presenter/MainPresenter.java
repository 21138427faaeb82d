/*
 * Holds the eleven objects the presenter is built from, each in a public final field set once by
 * the constructor and never replaced. No method here reads or combines the fields, so any
 * behaviour comes from the code that reads them.
 */
package presenter;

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

/**
 * The map screen's presenter, built from eleven objects of the graph (AppModule.mainPresenter).
 */
public class MainPresenter {
    public final LocationService locationService;
    public final HttpClient httpClient;
    public final ViewStateManager viewStateManager;
    public final AppSettings settings;
    /**
     * routePreferences is typed PlaceHelper and routeOptions is typed Gateway; go by the type, not
     * the field name.
     */
    public final PlaceHelper routePreferences;
    public final Gateway routeOptions;
    public final VoiceNavigationController voiceNavigationController;
    public final LostLocationClient locationClientManager;
    public final MapData mapData;
    public final LocationPermissionManager permissionManager;
    public final StorageManager storageManager;

    /**
     * All eleven parameter types differ, so swapping two arguments at a call site fails to compile
     * instead of wiring the wrong object. Nulls are stored as given.
     */
    public MainPresenter(LocationService locationService, HttpClient httpClient, ViewStateManager viewStateManager,
                         AppSettings settings, PlaceHelper routePreferences, Gateway routeOptions,
                         VoiceNavigationController voiceNavigationController, LostLocationClient locationClientManager,
                         MapData mapData, LocationPermissionManager permissionManager, StorageManager storageManager) {
        this.locationService = locationService;
        this.httpClient = httpClient;
        this.viewStateManager = viewStateManager;
        this.settings = settings;
        this.routePreferences = routePreferences;
        this.routeOptions = routeOptions;
        this.voiceNavigationController = voiceNavigationController;
        this.locationClientManager = locationClientManager;
        this.mapData = mapData;
        this.permissionManager = permissionManager;
        this.storageManager = storageManager;
    }
}
