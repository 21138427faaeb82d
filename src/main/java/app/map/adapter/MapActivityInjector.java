/*
 * Static setters, one per dependency, each passing a graph object to the matching MapActivity
 * setter. They hold no state and can run in any order. injectRouting is the exception: it gives
 * one MapLocationHost to three setters and builds the route controller, tile HTTP handler and
 * extra query parameters from the activity itself. Each call of injectRouting therefore creates
 * new instances and replaces the earlier ones.
 */
package app.map.adapter;

import app.map.DatabaseHelper;
import app.peldelia.AppSettings;
import app.peldelia.CachingHttpHandler;
import app.peldelia.MapLocationHost;
import app.peldelia.PeldeliaRouterFactory;
import app.peldelia.RouteController;
import app.resources.AppUtils;
import app.peldelia.LocationPermissionManager;
import app.peldelia.LocationService;
import app.peldelia.LostLocationClient;
import app.peldelia.SessionTracker;
import app.peldelia.StorageManager;
import app.peldelia.ViewStateManager;
import com.peldelia.android.search.PeldeliaSearch;
import com.peldelia.pelias.SavedSearch;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.selraren.android.eraserMap.view.OverlayController;
import network.HttpClient;
import presenter.MainPresenter;

/**
 * Sets the map graph's objects into the map screen's properties (AppComponent.injectMapActivity).
 */
public final class MapActivityInjector {

    public static void injectSavedSearch(MapActivity instance, SavedSearch savedSearch) {
        instance.setSavedSearch(savedSearch);
    }

    public static void injectMainPresenter(MapActivity instance, MainPresenter mainPresenter) {
        instance.setMainPresenter(mainPresenter);
    }

    public static void injectViewStateManager(MapActivity instance, ViewStateManager viewStateManager) {
        instance.setViewStateManager(viewStateManager);
    }

    public static void injectAppSettings(MapActivity instance, AppSettings appSettings) {
        instance.setAppSettings(appSettings);
    }

    public static void injectSessionTracker(MapActivity instance, SessionTracker sessionTracker) {
        instance.setSessionTracker(sessionTracker);
    }

    public static void injectLocationService(MapActivity instance, LocationService locationService) {
        instance.setLocationService(locationService);
    }

    public static void injectPeldeliaSearch(MapActivity instance, PeldeliaSearch peldeliaSearch) {
        instance.setPeldeliaSearch(peldeliaSearch);
    }

    public static void injectOverlayController(MapActivity instance, OverlayController overlayController) {
        instance.setOverlayController(overlayController);
    }

    public static void injectPermissionManager(MapActivity instance, LocationPermissionManager permissionManager) {
        instance.setPermissionManager(permissionManager);
    }

    public static void injectLocationClientManager(MapActivity instance, LostLocationClient locationClientManager) {
        // The names differ here: the LostLocationClient goes to setLostClientManager.
        instance.setLostClientManager(locationClientManager);
    }

    public static void injectStorageManager(MapActivity instance, StorageManager storageManager) {
        instance.setStorageManager(storageManager);
    }

    public static void injectDatabaseHelper(MapActivity instance, DatabaseHelper databaseHelper) {
        instance.setDatabaseHelper(databaseHelper);
    }

    public static void injectHttpClient(MapActivity instance, HttpClient httpClient) {
        instance.setHttpClient(httpClient);
    }

    /** The routing objects the screen reads that the graph has no provider for (one host for settings, routing and location). */
    public static void injectRouting(MapActivity instance, MapLocationHost host) {
        instance.setSettings(host);
        instance.setRoutingHost(host);
        instance.setPeldeliaLocation(host);
        // The controller receives the host, a fresh router factory and the activity itself as its
        // third argument.
        instance.setRouteManager(new RouteController(host, new PeldeliaRouterFactory(), instance));
        // The tile cache sits in the activity's cache directory and is capped at 10L * 1024 * 1024
        // = 10,485,760 bytes (10 MiB); the long literal keeps the product in long arithmetic.
        instance.setTileHttpHandler(new CachingHttpHandler(instance.getCacheDir(), 10L * 1024 * 1024));
        // The extra parameters come from AppUtils.buildRandomQuery for this activity and are
        // rebuilt on every call.
        instance.setExtraparams(AppUtils.buildRandomQuery(instance));
    }
}
