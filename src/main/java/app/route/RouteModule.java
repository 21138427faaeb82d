/*
 * Holds the construction rules for the route and search objects, and each method builds a new
 * instance on every call. newRouteController joins a RouteEngine, RouteRepo, HttpClient and
 * PlaceHelper into a RouteControllerImpl, which it returns as a presenter.RouteEngine. Providers
 * such as RouteEngineFactory and SavedSearchFactory call these methods.
 */
package app.route;

import peldelia.Gateway;
import navigation.PlaceHelper;
import navigation.RouteControllerImpl;
import navigation.RouteRepo;
import network.HttpClient;

import com.peldelia.helpers.RouteEngine;
import com.peldelia.pelias.SavedSearch;

public class RouteModule {

    public Gateway newGateway() {
        return new Gateway();
    }

    public RouteEngine newRouteEngine() {
        return new RouteEngine();
    }

    public RouteRepo newRouteRepo() {
        return new RouteRepo();
    }

    public presenter.RouteEngine newRouteController(RouteEngine routeEngine, RouteRepo routeRepo,
                                              HttpClient settings, PlaceHelper placeHelper) {
        return new RouteControllerImpl(routeEngine, routeRepo, settings, placeHelper);
    }

    public SavedSearch newSavedSearch() {
        return new SavedSearch();
    }

    public PlaceHelper newPlaceHelper() {
        return new PlaceHelper();
    }

}
