package com.selraren.android.eraserMap.controller

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.Response
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.catalouge.model.NewDetailsPojo
import com.selraren.android.eraserMap.view.DistanceView
import com.selraren.android.eraserMap.view.MapController
import com.selraren.android.slidinguppanel.SlidingUpPanelLayout
import com.peldelia.android.graphics.PeldeliaMap
import com.peldelia.model.ValhallaLocation
import com.peldelia.pelias.gson.Feature
import com.peldelia.pelias.gson.Result
import com.peldelia.tangram.LngLat
import app.resources.DeepLinkHandler
import app.resources.ResourceIds
import app.resources.StringResIds
import data.CategorySource
import data.SearchSource
import details.DetailListener
import app.map.adapter.MapDetailsAdapter
import filter.FilterApplyListener
import filter.FilterKey
import filter.FilterSelectionListener
import app.map.FeatureNameResolver
import app.common.ImageLoader
import listing.ListingListener
import location.LocationUpdateListener
import network.RequestFailureListener
import network.RequestSuccessListener
import app.notifications.NotificationFragment
import org.json.JSONObject
import app.location.LocationHelper
import permission.PermissionListener
import presenter.MapPresenter
import retrofit2.Call
import retrofit2.Callback
import route.RouteRequest
import search.SearchListener

class MapActivity : AppCompatActivity(), DetailListener, RouteHelper.Listener, ListingListener,
        LocationUpdateListener, SearchListener, FilterSelectionListener, RequestSuccessListener,
        RequestFailureListener, FilterApplyListener, PermissionListener {

    var currentLngLat: LngLat? = null
    var featureTypes: ArrayList<Any>? = null
    var currentLocation: ValhallaLocation? = null
    var selectedFeature: Feature? = null
    var destinationFeature: Feature? = null
    var isLoading = false
    var isPanelExpanded = false
    var loadingDialog: Dialog? = null
    var isFirstLoad = false
    var collapsedPanelHeight: Int = 0
    var locationHelper: LocationHelper? = null
    var customPanelHeight: Int = 0
    var isRouteActive = false
    var presenter: MapPresenter? = null
    var searchSource: SearchSource? = null
    var categorySource: CategorySource? = null
    var isBoundaryLoaded = false
    var mapController: MapController? = null
    var analyticsTracker: FeatureNameResolver? = null
    var app: Justdialb2bApplication? = null
    var peldeliaMap: PeldeliaMap? = null
    var selectedIndex = -1
    /**
     * Each Lazy runs its initializer on the first read of value and returns the same view
     * afterwards. The getters below rely on this.
     */
    val recyclerBackButtonLazy: Lazy<View>
    val routeDetailsLazy: Lazy<View>
    val searchIconViewLazy: Lazy<View>
    val shortOrLongLazy: Lazy<View>
    val swapImageViewLazy: Lazy<View>
    val placeViewLazy: Lazy<View>
    val infoRvContainerLazy: Lazy<View>
    val filterViewLazy: Lazy<View>
    val progressBarLayLazy: Lazy<View>
    val imageViewBackLazy: Lazy<View>
    val contactLayoutLazy: Lazy<LinearLayout>
    val distanceViewLazy: Lazy<DistanceView>
    val clearTextLazy: Lazy<View>
    val headerLayoutLazy: Lazy<RelativeLayout>
    val bottomSheetBackButtonLazy: Lazy<AppCompatImageView>
    var searchResults: ArrayList<Feature>? = ArrayList()
    val REQUEST_NAV: Int
    val REQUEST_DEST: Int
    val boundaryCode: Int
    val mapViewLazy: Lazy<View>
    val normalViewLazy: Lazy<View>
    val frameLayoutLazy: Lazy<FrameLayout?>
    var cityName: String? = null
    var areaName: String? = null
    var reviewLabel: String? = null
    var pendingCity: String? = null
    var docId: String? = null

    inner class ReversePeliasCallback : Callback<Result> {
        val tag: String = "ReversePeliasCallback"

        override fun onFailure(call: Call<Result>?, t: Throwable?) {
            this@MapActivity.onReverseGeocodeFailed()
            val message = t?.message
            StringBuilder().append("Error Reverse Geolocating: ").append(message)
        }

        override fun onResponse(call: Call<Result>?, response: retrofit2.Response<Result>?) {
            this@MapActivity.getPresenter().showReverseGeocodeResult(response?.body())
        }
    }

    override fun onFailure2(str: String?) {
        // Errors while dismissing the dialog are ignored, so the panel reset and the failure toast
        // below always run.
        try {
            val dialog = loadingDialog
            if (dialog != null && dialog.isShowing) {
                loadingDialog?.dismiss()
            }
        } catch (e: java.lang.Exception) {
        }
        hideMapOverlay()
        getSlidingPanel().y()
        getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        getFilterBar().setVisibility(View.GONE)

        Toast.makeText(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.route_failed), Toast.LENGTH_SHORT).show()
    }

    fun showPlaceFeatures(name: String?, lat: Double?, lim: Double?) {
        getSlidingPanel().setVisibility(View.GONE)
        if (lat != null && lim != null) {
            val mapViewPager = buildSearchResult(name, lat, lim).features
            getPresenter().setSelectedFeature(null)
            onClearDroppedPins()
            showFeatures(mapViewPager)
            updateBanner()
            val tempPins = ArrayList<LngLat>()
            tempPins.add(LngLat(lim, lat))
            showSearchFeatures(mapViewPager)
            adjustFindMeButton(mapViewPager)
            getSearchContainer().setVisibility(View.VISIBLE)
            getOverlayLayout().setVisibility(View.VISIBLE)
            getFilterBar().setVisibility(View.GONE)
            getSlidingPanel().setVisibility(View.VISIBLE)
            // A customPanelHeight of 0 means no custom height is set, and the panel keeps its
            // current height.
            if (customPanelHeight != 0) {
                getSlidingPanel().setPanelHeight(customPanelHeight)
            }
            getSlidingPanel().setScrollableView(getInstructionListView())
            // The first built result becomes the route start. An empty result list makes get(0)
            // throw.
            selectedFeature = mapViewPager.get(0)

            if (getPermissionManager().isPermissionGranted()) {
                refreshSearchResults()
                if (currentLocation != null) {
                    // The destination is always null here, unlike in handleSearchTarget, which
                    // forwards destinationFeature.
                    getBus().post(RouteRequest(selectedFeature!!, currentLocation, null))
                } else {
                    getBus().post(RouteRequest(selectedFeature!!, null, null))
                }
                showLoadingOverlay()
            } else {
                getPermissionManager().requestPermission()
            }
        }
    }

    fun getPlaceView(): View {
        return placeViewLazy.value
    }

    fun getHeaderLayout(): RelativeLayout {
        return headerLayoutLazy.value
    }

    fun openFragment() {
        try {
            // An empty bundle is passed both as the fragment's arguments and to the deep-link
            // handler. Any failure while opening is swallowed, and the map stays on screen.
            val notificationBuyerFragment: Fragment = NotificationFragment()
            val args = Bundle()
            notificationBuyerFragment.setArguments(args)
            DeepLinkHandler.getInstance().openFragmentScreen(this, notificationBuyerFragment, args, DeepLinkHandler.JD_SLIDE_UP_DOWN)
        } catch (e: Exception) {
        }

    }

    fun setPanelLocked(locked: Boolean) {
        isPanelExpanded = locked
    }

    fun showDetails(response: JSONObject) {
        try {
            val lngLat = LngLat()

            val gson = Gson()
            val pojo = gson.fromJson(response.toString(), NewDetailsPojo::class.java)
            // The docId is copied onto the parsed details before the adapter receives them in the
            // steps below.
            pojo.docId = (docId);
            layoutMapControls()
            val resultsBean = pojo.results
            setSearchText(resultsBean.name, false)
            lngLat.latitude = resultsBean.complat.toDouble()
            lngLat.longitude = resultsBean.complong.toDouble()
            // On the first call the first-launch flag is set and the pin is drawn 2000 ms later.
            // Every later call draws and moves the camera straight away.
            if (!Justdialb2bApplication.getInstance().isFirstLaunch()) {
                Justdialb2bApplication.getInstance().firstLaunch = true
                Handler().postDelayed({ showDelayedLocation(lngLat) }, 2000L)
            } else {
                peldeliaMap?.drawSearchResult(lngLat)
                peldeliaMap?.setPosition(lngLat, 1000)
            }
            getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            hideMapOverlay()

            // Image fallback order: userimage, then jadoopic, then the first d_logo entry, then
            // disp_pic. A value that is empty after trimming counts as absent.
            if (resultsBean.userimage != null && resultsBean.userimage.toString().trim().length > 0) {
                Glide.with(Justdialb2bApplication.getInstance()).load(resultsBean.userimage).diskCacheStrategy(DiskCacheStrategy.ALL).into(getLocationImageViewPlaceholder())
            } else if (resultsBean.jadoopic != null && resultsBean.jadoopic.toString().trim().length > 0) {
                Glide.with(Justdialb2bApplication.getInstance()).load(resultsBean.jadoopic).diskCacheStrategy(DiskCacheStrategy.ALL).into(getLocationImageViewPlaceholder())
            } else if (resultsBean.d_logo != null && resultsBean.d_logo.length > 0) {
                // The d_logo value may hold several entries joined by the "|$%$|" marker, and only
                // the first one is loaded. When the marker is absent, disp_pic is loaded instead
                // of d_logo.
                if (resultsBean.d_logo.contains("|$%$|")) {
                    val url: String = resultsBean.d_logo.split("|$%$|")[0]
                    Glide.with(Justdialb2bApplication.getInstance()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(getLocationImageViewPlaceholder())
                } else {
                    Glide.with(Justdialb2bApplication.getInstance()).load(resultsBean.disp_pic).diskCacheStrategy(DiskCacheStrategy.ALL).into(getLocationImageViewPlaceholder())
                }
            } else {
                Glide.with(Justdialb2bApplication.getInstance()).load(resultsBean.disp_pic).diskCacheStrategy(DiskCacheStrategy.ALL).into(getLocationImageViewPlaceholder())
            }

            // Prefer the localized name when the response has one
            if (response.has("results")
                    && response.getJSONObject("results") != null
                    && response.getJSONObject("results").has("nameln")
                    && response.getJSONObject("results").getString("nameln") != null) {
                val nameln = response.getJSONObject("results").getString("nameln")
                if (nameln.trim().length > 0) {
                    getTitleText2().setText(response.getJSONObject("results").getString("nameln"))
                } else {
                    getTitleText2().setText(resultsBean.name)
                }
            } else {
                getTitleText2().setText(resultsBean.name)
            }

            if (response.has("results")
                    && response.getJSONObject("results") != null
                    && response.getJSONObject("results").has("arealn")
                    && response.getJSONObject("results").getString("arealn") != null) {
                val arealn = response.getJSONObject("results").getString("arealn")
                if (arealn.trim().length > 0) {
                    getAreaLabel()
                            .setText(
                                    response.getJSONObject("results").getString("arealn"));
                } else {
                    getAreaLabel().setText(resultsBean.area);
                }
            } else {
                getAreaLabel().setText(resultsBean.area);
            }

            if (resultsBean.distance.trim().length > 0) {
                getDistanceView2().setText(resultsBean.distance)
            }

            // The "from" view is shown only when both the area and the distance text are
            // non-empty.
            if (getAreaLabel().getText().length > 0 && getDistanceView2().getText().length > 0) {
                getFromView().setVisibility(View.VISIBLE)

            } else {
                getFromView().setVisibility(View.GONE)
            }


            buildContactList(pojo, response)

            getCityLabel().setText(resultsBean.comprating)
            // Integer.parseInt throws on text that is not a number. The outer catch then takes
            // over, so nothing after this point gets filled in, including the recycler and the
            // card. A count of exactly 1 takes the singular label, and 0 hides the route info
            // layout.
            if (resultsBean.totJdReviews.toString().trim().length > 0 && Integer.parseInt(resultsBean.totJdReviews)
                > 0
            ) {

                if (resultsBean.totJdReviews.toString().trim().length > 0 && Integer.parseInt(resultsBean.totJdReviews)
                    == 1
                ) {
                    getDistanceText().setText(
                        resultsBean.totJdReviews +
                                " " +
                                Justdialb2bApplication.getInstance().getResources().getString(StringResIds.review)
                    );
                } else {
                    getDistanceText().setText(
                        resultsBean.totJdReviews +
                                " " +
                                Justdialb2bApplication.getInstance().getResources().getString(StringResIds.reviews)
                    );
                }

                val rating = resultsBean.rating
                getRatingBar().setStar(rating.toFloat())
            } else {
                getRouteInfoLayout().setVisibility(View.GONE)
            }

            //recenterbutton
            try {
                // Index 1 of node3 drives the recenter button. Here a short array or a non-String
                // entry only hides nothing and is swallowed by this inner catch.
                if (resultsBean.attrData.node3 != null && (resultsBean.attrData.node3[1] as String).length > 0) {
                    getFooterLayout().setVisibility(View.VISIBLE)
                    getRecenterButton().setVisibility(View.VISIBLE)
                    ImageLoader.getInstance()
                        .loadImage(
                            getRecenterButton(), resultsBean.attrData.node3[1] as String, 0, 0, ImageLoader.counter
                        )
                } else {
                    getRecenterButton().setVisibility(View.GONE)
                }
            } catch (e: Exception) {

            }

            //directionlocation
            if (resultsBean.attrData.node3 != null && (resultsBean.attrData.node3[2] as String).length > 0) {
                // Index 2 of node3 drives the location image. This check has no inner try, so a
                // short array here aborts the rest of showDetails through the outer catch.
                Glide.with(Justdialb2bApplication.getInstance()).load(resultsBean.attrData.node3[2] as String).diskCacheStrategy(DiskCacheStrategy.ALL).into(getLocationImageView())
                getLocationImageView().setVisibility(View.VISIBLE)
                getFooterLayout().setVisibility(View.VISIBLE)
            } else {
                getLocationImageView().setVisibility(View.GONE)
            }
            //title controller
            if (resultsBean.attrData.node3 != null && (resultsBean.attrData.node3[0] as String).length > 0) {
                // Index 0 of node3 is the title. As with index 2, a failure here leaves the
                // recycler and the result card unset.
                getTitleText().setText(resultsBean.attrData.node3[0] as CharSequence)
                getTitleText().setVisibility(View.VISIBLE)
                getFooterLayout().setVisibility(View.VISIBLE)
            } else {
                getTitleText().setVisibility(View.GONE)
            }
            try {
                // If the adapter cannot be built, the horizontal list is hidden rather than left
                // showing stale items.
                val mAdapter: MapDetailsAdapter? = MapDetailsAdapter(this, pojo, cityName, areaName)
                val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                getRecyclerView().setLayoutManager(linearLayoutManager)
                getRecyclerView().setAdapter(mAdapter)
                getRecyclerView().setVisibility(View.VISIBLE)
            } catch (e: Exception) {
                getRecyclerView().setVisibility(View.GONE)
            }

            getResultCard().setOnClickListener { view ->
                onResultClick(resultsBean, view)
            }
            // The progress row is swapped for the bottom container only after every field above is
            // set. This way the card never shows half-filled.
            getResultCard().findViewById<LinearLayout>(ResourceIds.progressBarLay2).setVisibility(View.GONE);
            getResultCard().findViewById<RelativeLayout>(ResourceIds.resultContainerBottom).setVisibility(View.VISIBLE);
            getResultCard().setVisibility(View.VISIBLE);
        } catch (e: java.lang.Exception) {

            e.printStackTrace()
        }
    }

    override fun onZoomChanged(zoom: Float, duration: Int) {
        peldeliaMap?.setZoom(zoom, duration)
    }

    /**
     * Shows a picked place either as the route start or as the route destination.
     */
    fun handleSearchTarget(name: String?, lat: Double?, lim: Double?, requestCode: Int?) {
        if (lat != null && lim != null) {
            if (requestCode != null && requestCode == REQUEST_NAV) {
                val searchResults = buildSearchResult(name, lat, lim).features
                getPresenter().setSelectedFeature(null)
                onClearDroppedPins()
                showFeatures(searchResults)
                updateBanner()
                val tempPins = ArrayList<LngLat>()
                tempPins.add(LngLat(lim, lat))
                peldeliaMap?.drawSearchResults(tempPins)
                showSearchFeatures(searchResults)
                adjustFindMeButton(searchResults)
                getSearchContainer().setVisibility(View.VISIBLE)
                getOverlayLayout().setVisibility(View.VISIBLE)
                getFilterBar().setVisibility(View.GONE)
                getSlidingPanel().setVisibility(View.VISIBLE)
                if (customPanelHeight != 0) {
                    getSlidingPanel().setPanelHeight(customPanelHeight)
                }
                getSlidingPanel().setScrollableView(getInstructionListView())
                selectedFeature = searchResults.get(0)

                // Without location permission, no route is requested. Only the permission prompt
                // is shown, and the request is not retried here.
                if (getPermissionManager().isPermissionGranted()) {
                    refreshSearchResults()
                    if (currentLocation != null) {
                        // Routing needs selectedFeature, which was assigned just above from the
                        // first built result. buildSearchResult must therefore yield at least one
                        // feature.
                        getBus().post(RouteRequest(selectedFeature!!, currentLocation, destinationFeature))
                    } else {
                        getBus().post(RouteRequest(selectedFeature!!, null, destinationFeature))
                    }
                    showLoadingOverlay()
                    // These returns stop the REQUEST_DEST branch below from also running for the
                    // same call.
                    return
                }
                getPermissionManager().requestPermission()
                return
            }
            // The destination branch keeps the existing selectedFeature as the start. It throws if
            // no feature was chosen earlier, because of the !! below.
            if (requestCode != null && requestCode == REQUEST_DEST) {
                val searchResults = buildSearchResult(name, lat, lim).features
                updateBanner()
                peldeliaMap?.clearRouteLine()
                // LngLat takes longitude first, so lim is passed as the longitude here and in the
                // other LngLat calls.
                currentLngLat = LngLat(lim, lat)
                destinationFeature = searchResults.get(0)


                if (getPermissionManager().isPermissionGranted()) {
                    refreshSearchResults()
                    if (currentLocation != null) {
                        getBus().post(RouteRequest(selectedFeature!!, currentLocation, destinationFeature))
                    } else {
                        getBus().post(RouteRequest(selectedFeature!!, null, destinationFeature))

                    }
                    showLoadingOverlay()
                } else {
                    getPermissionManager().requestPermission()
                }
            }
        } else {
            // With no coordinates the route is rebuilt from the already selected feature, with no
            // destination. selectedFeature must be non-null here as well.
            updateBanner()

            getDefaults()


            if (getPermissionManager().isPermissionGranted()) {
                refreshSearchResults()
                if (currentLocation != null) {
                    getBus().post(RouteRequest(selectedFeature!!, currentLocation, null))
                } else {
                    getBus().post(RouteRequest(selectedFeature!!, null, null))
                }
                showLoadingOverlay()
            } else {
                getPermissionManager().requestPermission()
            }
        }
    }

    fun getFrameLayout(): FrameLayout? {
        return frameLayoutLazy.value
    }


    fun getContactLayout(): LinearLayout {
        return contactLayoutLazy.value
    }


    fun resetMapState() {
        getBottomBarLayout().setVisibility(View.GONE)
        getSearchBar().setVisibility(View.VISIBLE)
        peldeliaMap?.clearSearchResults()
        peldeliaMap?.clearRouteLine()
        getSlidingPanel().y()
        peldeliaMap?.clearDroppedPins()
        // The panel is hidden while it is collapsed and emptied, then shown again at the end. It
        // finishes visible and collapsed.
        getSlidingPanel().setVisibility(View.GONE)
        getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        getMapViewPager().setVisibility(View.GONE)
        getFilterBar().setVisibility(View.GONE)
        getOverlayLayout().setVisibility(View.GONE)
        getSearchContainer().setVisibility(View.GONE)
        getInstructionListView().setVisibility(View.GONE)
        getCancelButton().setVisibility(View.GONE)
        getShareButton().setVisibility(View.GONE)
        getSlidingPanel().setVisibility(View.VISIBLE)
        getToView().setText("")
        getFromTextView().setText("")
        getActionImageView().setVisibility(View.GONE)
        getLocateButton().setVisibility(View.GONE)
    }

    /**
     * Load the boundary for the map.  Data for the boundary is a GeoJSON obtained from a url.
     */
    fun loadMapBoundary() {
        try {
            val jsonURL = "https://geo.example/carto/geojson/india_boundary.json"
            val checkRequest: Request<*> = BoundaryRequest(jsonURL,
                Response.Listener<JSONObject> { response -> onBoundaryLoaded(response) },
                Response.ErrorListener { error -> onBoundaryError(error) })
            // The long retry policy gives the boundary file more time than the default policy
            // would.
            checkRequest.setRetryPolicy(Justdialb2bApplication.longRetryPolicy)
            // The "mapboundary" tag lets this request be cancelled from the shared Volley queue by
            // tag.
            Justdialb2bApplication.getInstance().addToRequestQueue(checkRequest, "mapboundary")
        } catch (e: Exception) {
            isBoundaryLoaded = false

            // Only a failure to build or queue the request closes the activity. Network errors go
            // to onBoundaryError instead.
            finish()
        }

    }

    override fun onFilterKeySelected(key: FilterKey?, value: String?) {
    }

    override fun onExitRouting() {
        // Route mode is switched off in the presenter before the views are reset, so the refresh
        // below runs in normal mode.
        getPresenter().setRouteMode(false)
        resetRouteMode()
        refreshSearchResults()
        hideRouteView()
        supportActionBar?.hide()
        getRouteModeLayout().setRoute(null)
        clearRouteInstructions()
        getRouteModeLayout().reset()
        onClearDroppedPins()
        getBottomBarLayout().setVisibility(View.VISIBLE)
        getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
    }

    fun showPickedLocation(name: String?, lat: Double?, lim: Double?, isStart: Boolean) {
        if (lat != null && lim != null) {
            updateBanner()
            getPresenter().setSelectedFeature(null)
            val tempPins = ArrayList<LngLat>()
            val lngLat = LngLat(lim, lat)
            tempPins.add(lngLat)
            // A start point is routed from once; otherwise it becomes the current location
            val location: ValhallaLocation?
            if (isStart) {
                location = ValhallaLocation()
                location.setLatitude(lat)
                location.setLongitude(lim)
                currentLocation = null
            } else {
                currentLocation = ValhallaLocation()
                currentLocation?.setLatitude(lat)
                currentLocation?.setLongitude(lim)
                location = null
            }
            peldeliaMap?.drawSearchResult(lngLat, false)
            // The camera move is animated over 1000 ms.
            peldeliaMap?.setPosition(lngLat, 1000)
            if (getPermissionManager().isPermissionGranted()) {
                refreshSearchResults()
                // Without a selected feature, only the pin is drawn and the camera moved. No route
                // is requested and no loading overlay is shown.
                if (selectedFeature != null) {
                    if (location != null) {
                        getBus().post(RouteRequest(selectedFeature!!, location, null))
                    }
                    if (currentLocation != null) {
                        getBus().post(RouteRequest(selectedFeature!!, currentLocation, null))
                    } else {
                        getBus().post(RouteRequest(selectedFeature!!, null, null))
                    }
                    showLoadingOverlay()
                }
            } else {
                getPermissionManager().requestPermission()
            }
        }
    }

    fun getBottomSheetBackButton(): AppCompatImageView {
        return bottomSheetBackButtonLazy.value
    }

    fun getDistanceView(): DistanceView {
        return distanceViewLazy.value
    }

    fun setupSlidingPanel() {
        // The anchor point stops the panel at 0.7 of its slide range between collapsed and
        // expanded.
        getSlidingPanel().setAnchorPoint(0.7f)
        // collapsedPanelHeight must be set before this call, because it is read only here.
        getSlidingPanel().setPanelHeight(collapsedPanelHeight)
        getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        getSlidingPanel().setDragView(getMapFrame())
        disableMyLocation()
        getMapFrame().setVisibility(View.VISIBLE)
        getMenuIcon().setVisibility(View.VISIBLE)
        getMenuIcon().setOnClickListener { onMenuClick(it) }
        openAddressInput()
    }

    override fun onLocations(locations: Array<ValhallaLocation>) {
        zoomToLocations(locations)
    }

}
