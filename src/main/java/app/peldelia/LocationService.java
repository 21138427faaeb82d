/*
 * Groups the location client, settings, HTTP client and permission manager passed to the
 * constructor into final public fields. It has no behaviour of its own, so users reach each
 * collaborator through it directly.
 */
package app.peldelia;

import network.HttpClient;

/**
 * The map screen's location service, built from the location client, the settings, the HTTP
 * client and the permission manager of the graph (AppModule.locationService).
 */
public class LocationService {
    public final LostLocationClient locationClientManager;
    public final AppSettings settings;
    public final HttpClient httpClient;
    public final LocationPermissionManager permissionManager;

    public LocationService(LostLocationClient locationClientManager, AppSettings settings, HttpClient httpClient,
                           LocationPermissionManager permissionManager) {
        this.locationClientManager = locationClientManager;
        this.settings = settings;
        this.httpClient = httpClient;
        this.permissionManager = permissionManager;
    }
}
