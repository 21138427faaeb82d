package com.selraren.android.eraserMap.controller

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterClickListener
import app.filter.PlaceClickListener
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.catalouge.model.CallModelData
import com.selraren.android.eraserMap.view.MapControlsView
import com.selraren.android.resultpage.ResultPageListModel
import com.selraren.android.resultpage.ResultPagePrimaryFilterModel
import com.selraren.android.resultpage.ResultPageSecondarySubFilterModel
import com.selraren.android.slidinguppanel.SlidingUpPanelLayout
import com.peldelia.R
import com.peldelia.android.graphics.PeldeliaMap
import com.peldelia.android.search.PeldeliaSearch
import com.peldelia.model.ValhallaLocation
import com.peldelia.pelias.SavedSearch
import com.peldelia.pelias.gson.Feature
import com.peldelia.tangram.LngLat
import com.peldelia.valhalla.Route
import app.resources.DeepLinkHandler
import app.resources.DimenResIds
import app.resources.ResourceIds
import app.common.Analytics
import app.common.AppUtils
import app.common.Logger
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import app.address.FilterUpdateListener
import app.address.ResultPresenter
import app.location.CallActionListener
import app.autosuggest.DirectionListener
import app.autosuggest.RouteModeListener
import app.network.ResultItemListener
import org.json.JSONArray
import org.json.JSONObject
import catalogue.SearchResultListener
import xc.AppBus
import app.map.adapter.MapViewListener
import app.peldelia.PeldeliaLocation

class MapActivity : AppCompatActivity(), MapViewListener, RouteCallbacks.Listener, ResultItemListener,
        CallActionListener, SearchResultListener, PlaceClickListener, RouteModeListener, DirectionListener,
        FilterClickListener, FilterUpdateListener {
    companion object {
        /**
         * This is the anchor fraction for the list-results branch of handleIntent; the "search"
         * branch anchors at 0.3 instead.
         */
        private const val PANEL_ANCHOR_POINT = 0.65f
    }

    private var drivingAlt: Boolean = false

    private var scrollPosition: Int = 0

    var resultsLoaded: Boolean = false

    private var currentLocation: ValhallaLocation? = null

    private var panelSlideEnabled: Boolean = false

    var isEditMode: Boolean = false

    private var instructionShown: Boolean = false

    private var presenter: ResultPresenter? = null

    private var customPanelHeight: Int = 0

    var attributeArray: JSONArray? = null

    private var savedSearch: SavedSearch? = null

    private var isRouteActive: Boolean = false

    lateinit var peldeliaLocation: PeldeliaLocation

    lateinit var peldeliaSearch: PeldeliaSearch

    private var filterRequested: Boolean = false

    private var filtersLoaded: Boolean = false

    lateinit var bus: AppBus

    var peldeliaMap: PeldeliaMap? = null

    private var hasCenteredMap: Boolean = false

    lateinit var mapControlsView: MapControlsView

    /**
     * The initial value -1 lies below every valid list index.
     */
    var selectedIndex = -1

    private lateinit var rootContainer: Lazy<Any>

    lateinit var directionsButton: Lazy<LinearLayout>

    private lateinit var wrapperHolder: Lazy<LinearLayout>

    private lateinit var menuButton: Lazy<LinearLayout>

    private lateinit var bottomNavigation: Lazy<Any>

    private lateinit var locationBarHolder: Lazy<Any>

    private var currentAddress: String? = null

    private lateinit var headerBarHolder: Lazy<Any>

    private lateinit var bannerView: Lazy<Any>

    lateinit var instructionList: Lazy<Any>

    private var searchResults: ArrayList<Any>? = null

    private lateinit var infoButton: Lazy<AppCompatImageView>

    private var pageNumber: Int = 0

    private var currentIndex: Int = 0

    private lateinit var footerLazy: Lazy<Any>

    private var cleanupDone: Boolean = false

    private var endReached: Boolean = false

    private val resultList: ArrayList<Any> = ArrayList()

    private var cityName: String? = null

    var areaName: String? = null

    var pageSubtitle: String? = null

    private var searchType: String? = null

    var categoryId: String? = null

    private var headerText: String? = null

    var attributeValue: String? = null

    var finishCount: Int = 0

    var lastQuery2: String? = null

    var multiValueJson: String = ""

    //filter parameters
    var filterGroups: HashMap<*, *>? = null

    var routeGroups: ArrayList<Any>? = null

    var routeDetailsMap: HashMap<*, *>? = null

    lateinit var resultRecycler: Lazy<RecyclerView>

    private var userLatitude: Double = 0.toDouble()

    private var userLongitude: Double = 0.toDouble()

    private lateinit var detailsHolder: Lazy<Any>

    private var panelListener: SlidingUpPanelLayout.PanelSlideListener? = null

    private var isPanelExpanded2: Boolean = false

    var currentCity: String? = null

    var cachedViews: HashMap<*, *>? = null

    private val extraParams: HashMap<String, Any?> = HashMap()


    override fun onRouteFetched(route: Route) {
        try {
            val routeObj: JSONObject = route.rawRoute
            val trip: JSONObject = routeObj.getJSONObject("trip")
            val locations: JSONArray = trip.getJSONArray("locations")
            // The trip's second location (index 1) is taken as the destination. If there are fewer
            // than two locations, or a field is missing, the exception is caught and no marker is
            // drawn.
            val destination: JSONObject = locations.get(1) as JSONObject
            // LngLat takes longitude first, then latitude.
            val destPoint = LngLat(destination.getDouble("lon"), destination.getDouble("lat"))
            showSearchMarker()
            peldeliaMap?.drawSearchResult(destPoint)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideMapOverlay() {
        findViewById<RelativeLayout>(ResourceIds.mapOverlay).visibility = View.GONE
    }

    fun getFilterBar(): LinearLayout = menuButton.value

    fun adjustAttribution() {
        val params = createAttributionLayoutParams()
        params.bottomMargin = resources.getDimensionPixelSize(DimenResIds.attributionMargin)
        getMapView().attribution.layoutParams = params
    }

    fun drawRoute(route: Route) {
        getRouteManager().setRoute(route)
        showRoute(route)
        drawGeometry(route.geometry.toTypedArray())
    }


    fun setMapControlsVisible(visible: Boolean) {
        isPanelExpanded2 = visible
    }

    /**
     * The mode is flipped before the route is recalculated, so the recalculation uses the new
     * mode.
     */
    fun toggleMapMode() {
        val previous = drivingAlt
        drivingAlt = !previous
        recalculateRoute()
    }

    override fun onDismissed() {
        resetSearchView()
        adjustAttribution()
        positionFindMeButton()
        updateBanner()
    }

    override fun refreshRouteView() {
        val viewInstance = getRouteModeLayout()
        viewInstance.refresh()
    }

    /**
     * This returns the live map rather than a copy, so changes made by callers are visible here.
     */
    override fun getDefaults(): HashMap<String, Any?> = extraParams

    fun getListLayout(): LinearLayout = directionsButton.value

    fun getPageIndex(): Int = scrollPosition

    // Requests the next page once the list has been scrolled to its last item
    fun onListScrolled(view: RecyclerView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (view.adapter == null) return

        // This becomes true once the last item is on screen. For example, first 15 + visible 5 >=
        // total 20.
        val lastVisible = firstVisibleItem + visibleItemCount >= totalItemCount

        // Both guard flags are set before the request, so later scroll callbacks do not fire a
        // second request until something clears them. An empty result list never triggers paging.
        if (lastVisible && !cleanupDone && !endReached && resultList.size > 0) {
            cleanupDone = true
            endReached = true
            finishCount++

            requestSearchResults()
        }
    }

    fun setArea(area: String) {
        areaName = area
    }

    fun drawSearchRoute(start: LngLat, destination: LngLat) {
        val points = ArrayList<LngLat>()
        points.add(start)
        points.add(destination)

        if (isRouteActive) {
            peldeliaMap?.drawSearchResults(points, intArrayOf(1))
        } else {
            peldeliaMap?.drawSearchResults(points, intArrayOf(1))
        }

        showSearchMarker()
    }

    override fun onMapIdle2() {
    }

    override fun resetFindMe() {
        getMapView().findMe.isActivated = false
    }

    override fun getSubtitle(): String? = null

    /**
     * LinkedHashMap keeps keys in insertion order. City and name default to an empty string when
     * the preference is unset, and the country code defaults to "+91". These keys are merged into
     * the call-analytics parameters with putAll.
     */
    fun buildUserParams(): LinkedHashMap<String, String> {
        val p = LinkedHashMap<String, String>()

        p["city"] = AppUtils.getString(
            Justdialb2bApplication.getInstance(), "jd_user_city", ""
        )

        p["wap"] = "21"
        p["isdcode"] = "isdcode"
        p["mobtyp"] = "21"
        p["source"] = "2"
        p["native"] = "1"
        p["version"] = "237"

        p["concode"] = AppUtils.getString(
            Justdialb2bApplication.getInstance(), "jd_running_country", "+91"
        )

        p["name"] = AppUtils.getString(
            Justdialb2bApplication.getInstance(), "user_name", ""
        )

        return p
    }

    fun getWrapperLayout(): LinearLayout = wrapperHolder.value

    fun layoutMapControls() {
        val findMeParams = createLocateButtonParams()

        val attributionHeight = resources.getDimensionPixelSize(DimenResIds.attributionMargin)
        val marginTop = resources.getDimensionPixelSize(DimenResIds.findMeMargin)

        val attributionParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        getMapView().tangramMapView.layoutParams = attributionParams

        // The locate button sits above the attribution. For example, a 48 px find-me margin plus a
        // 24 px attribution margin gives a 72 px bottom margin.
        findMeParams.bottomMargin = marginTop + attributionHeight

        getMapView().findMe.layoutParams = findMeParams
    }

    /**
     * A single number opens the dialer via ACTION_DIAL, which does not place the call itself.
     * Several numbers show a picker dialog instead. An empty list does nothing.
     */
    fun dialOrShowCalls(numbers: List<*>, referenceId: String) {
        if (numbers.size == 1) {
            startActivity(Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:" + (numbers[0] as CallModelData).getPhoneNumber())
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
            // Analytics errors are swallowed; the dialer has already been started by this point,
            // so it is unaffected.
            try {
                val params = LinkedHashMap<String, String>()
                params["contractid"] = (numbers[0] as CallModelData).getContractId()
                params["companyName"] = (numbers[0] as CallModelData).getContractName()
                params["phoneNo"] = (numbers[0] as CallModelData).getPhoneNumber()
                // This is "1" only for the virtual-number type and "0" for any other number type.
                params["vnumber"] = if ((numbers[0] as CallModelData).getNumberType() == CallModelData.PHONE_TYPE_VNUMBER) "1" else "0"
                params.putAll(buildUserParams())
                Analytics.getInstance().requestCallDetails(Analytics.createApi(), params, Analytics.getInstance(), Analytics.callRequestCode, -1)
            } catch (ex: Exception) {
            }
        } else if (numbers.isNotEmpty()) {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            DeepLinkHandler.getInstance().showCallListDialog(numbers as ArrayList<CallModelData?>?, this@MapActivity, "", "", null, buildUserParams())
        }
    }

    fun setCity(city: String) {
        cityName = city
    }

    fun showFeature(feature: Feature) {
        disableMyLocation()
        // The action bar is hidden only when one exists; under a no-action-bar theme,
        // getSupportActionBar() returns null.
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.hide()
        }
        updateMuteState()
        // The route manager receives the feature but is left inactive, and the sliding panel is
        // hidden.
        getRouteManager().setFeature(feature)
        getRouteManager().setActive(false)
        getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
    }

    /**
     * When isReplace is set, the route-mode view is reset before the new feature is shown. If the
     * tapped feature's confidence is usable, the presenter's selected feature is shown instead of
     * the tapped one.
     */
    override fun onFeatureSelected(feature: Feature, isReplace: Boolean) {
        if (isReplace) {
            getRouteModeLayout().reset()
        }
        updateCameraType()
        val isAccurate = getConfidenceHandler().isUsable(feature.properties.confidence.toDouble())
        if (isAccurate) {
            val fResult = getPresenter().getSelectedFeature()
            showFeature(fResult)
            getRouteModeLayout().setFeature(fResult, getRouteManager().getRouteMode())
        } else {
            showFeature(feature)
            getRouteModeLayout().setFeature(feature, getRouteManager().getRouteMode())
        }
        resetRoutePins()
    }

    fun getResultList(): RecyclerView = resultRecycler.value

    fun getBackButton3(): AppCompatImageView = infoButton.value

    fun handleIntent(launchIntent: Intent?, savedBundle: Bundle?) {
        // loadMapBoundary() runs at most once per activity instance, however many intents are
        // handled.
        if (!filterRequested) {
            loadMapBoundary()
            filterRequested = true
        }
        updateBanner()

        getMapViewPager().visibility = View.GONE

        getResultCard().visibility = View.GONE
        if (savedBundle == null || !savedBundle.containsKey("customuserLat") || !savedBundle.containsKey("customuserLon")) {
        } else {
            val loc = LngLat(savedBundle.getDouble("customuserLon"), savedBundle.getDouble("customuserLat"))
            peldeliaMap?.drawSearchResultNonActive(loc)
        }
        // The flags below are checked in a fixed priority order: searchResTo, newmain,
        // destination, shared location, search, addDirection, and finally the default results
        // view. The first flag found decides the branch. A null bundle counts as "flag absent" at
        // every level, so a null bundle always reaches showSearchResults(). In every else branch
        // the bundle is known to be non-null.
        if (savedBundle == null || !savedBundle.containsKey("searchResTo") || !savedBundle.getBoolean("searchResTo")) {
            if (savedBundle == null || !savedBundle.containsKey("newmain") || !savedBundle.getBoolean("newmain")) {
                if (savedBundle == null || !hasDestination(savedBundle)) {
                    if (savedBundle == null || !hasSharedLocation(savedBundle)) {
                        if (savedBundle == null || !savedBundle.containsKey("search") || !savedBundle.getBoolean("search")) {
                            if (savedBundle == null || !savedBundle.containsKey("addDirection") || !savedBundle.getBoolean("addDirection")) {
                                showSearchResults()
                                peldeliaMap?.clearRouteLine()
                            } else {
                                if (isEditMode) {
                                    // latRef and the origin pin share one LngLat object, so the
                                    // coordinates set on the next lines are the ones
                                    // moveToPosition later reads through latRef.
                                    val latRef = Ref.ObjectRef<LngLat>()
                                    val originLatLng = LngLat()
                                    latRef.element = originLatLng
                                    originLatLng.latitude = userLatitude
                                    originLatLng.longitude = userLongitude
                                    peldeliaMap?.drawSearchResultNonActive(originLatLng)
                                    val activityRef = this

                                    // The camera move is posted 200 ms later on the Handler of the
                                    // calling (main) thread, so it runs after the origin pin has
                                    // been drawn and after resetToHome() below.
                                    Handler().postDelayed({
                                        moveToPosition(activityRef, latRef)
                                    }, 200)
                                }
                                resetToHome()
                                peldeliaMap?.clearRouteLine()
                            }
                        } else {
                            findViewById<RelativeLayout>(ResourceIds.searchResultLayout).visibility = View.VISIBLE
                            getSearchBar().visibility = View.GONE
                            getBottomBarLayout().visibility = View.VISIBLE
                            peldeliaMap?.clearSearchResults()
                            peldeliaMap?.clearRouteLine()
                            peldeliaMap?.clearDroppedPins()
                            getSlidingPanel().visibility = View.GONE
                            getSlidingPanel().setAnchorPoint(0.3f)
                            getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED)
                            getMapViewPager().visibility = View.GONE
                            getFilterBar().visibility = View.GONE
                            getOverlayLayout().visibility = View.GONE
                            getSearchContainer().visibility = View.GONE
                            getInstructionListView().visibility = View.GONE
                            getActionImageView().visibility = View.VISIBLE
                            getLocateButton().visibility = View.VISIBLE
                            getSlidingPanel().visibility = View.VISIBLE
                            getAreaLabel().text = ""
                            getCityLabel().text = ""
                            if (savedBundle.containsKey("jsonobject")) {
                                val payload = JSONObject(savedBundle.getString("jsonobject"))

                                try {
                                    // The flag is read from the bundle, but the list itself comes
                                    // from the activity's launch intent. Any failure while reading
                                    // or casting it falls back to applySearchParams(payload), so
                                    // the screen is still filled from the JSON.
                                    if (savedBundle.containsKey("resultpagedata")) {
                                        val incomingResults = intent.getSerializableExtra("resultpagedata") as ArrayList<ResultPageListModel>
                                        for (j in 0 until incomingResults.size) {
                                            resultList.add(incomingResults.get(j))
                                        }
                                        showResults()
                                    } else {
                                        applySearchParams(payload)
                                    }
                                } catch (e: Exception) {
                                    applySearchParams(payload)
                                }
                            } else if (!savedBundle.containsKey("JSON_OBJECT_LIST")) {
                                showSearchResults()
                                peldeliaMap?.clearRouteLine()
                            } else {
                                val payload = JSONObject(savedBundle.getString("JSON_OBJECT_LIST"))
                                var filterData: JSONObject? = null
                                var resultFilterList: ArrayList<ResultPagePrimaryFilterModel>? = null
                                if (savedBundle.containsKey("JSON_FILTER_DATA")) {
                                    filterData = JSONObject(savedBundle.getString("JSON_FILTER_DATA"))
                                    if (savedBundle.containsKey("FILTER_ATTRIBUTES")) {
                                        lastQuery2 = savedBundle.getString("FILTER_ATTRIBUTES", "")
                                        try {
                                            // If FILTER_ATTRIBUTES is not a valid JSON array,
                                            // attributeArray keeps its previous value while
                                            // lastQuery2 already holds the new string.
                                            attributeArray = JSONArray(lastQuery2)
                                        } catch (e: Exception) {
                                        }

                                    }
                                    if (savedBundle.containsKey("FILTER_VALUES")) {
                                        multiValueJson = savedBundle.getString("FILTER_VALUES", "")
                                    }
                                    if (savedBundle.containsKey("FILTER_PRIMARY_MAP")) {
                                        filterGroups = savedBundle.getSerializable("FILTER_PRIMARY_MAP") as HashMap<String, String>
                                    }

                                    if (savedBundle.containsKey("FILTER_SECONDARY_MAP")) {
                                        cachedViews = savedBundle.getSerializable("FILTER_SECONDARY_MAP") as HashMap<String, Int>
                                    }
                                    if (savedBundle.containsKey("FILTER_FILTER_V_MAP")) {
                                        routeDetailsMap = savedBundle.getSerializable("FILTER_FILTER_V_MAP") as HashMap<String, ArrayList<ResultPageSecondarySubFilterModel>>
                                    }
                                    if (savedBundle.containsKey("FILTER_CITY")) {
                                        currentCity = savedBundle.getString("FILTER_CITY", "")
                                    }
                                    try {
                                        if (savedBundle.containsKey("FILTER_FILTER_SERIAZABLE")) {
                                            resultFilterList = savedBundle.getSerializable("FILTER_FILTER_SERIAZABLE") as ArrayList<ResultPagePrimaryFilterModel>
                                        }
                                    } catch (e: Exception) {

                                    }

                                }


                                getSlidingPanel().setPanelSlideListener(panelListener)
                                getSlidingPanel().removePanelSlideListener(panelListener)

                                panelSlideEnabled = false
                                // The default is a single space, not an empty string. It is
                                // returned only when the key is missing or maps to null.
                                val queryValue = savedBundle.getString("SEARCH", " ")
                                headerText = savedBundle.getString("SEARCH", " ")
                                cityName = savedBundle.getString("city", " ")
                                areaName = savedBundle.getString("area", " ")
                                pageSubtitle = "spcall"
                                searchType = "category_list"
                                categoryId = savedBundle.getString("national_catid", " ")
                                setSearchText(queryValue, false)
                                getSlidingPanel().setAnchorPoint(PANEL_ANCHOR_POINT)
                                getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED)
                                attachScrollListener()
                                refreshRouteView()
                                setupMapButtons()
                                resultList.clear()
                                // routeGroups must already be non-null when this branch runs;
                                // otherwise the !! throws NullPointerException. Both collections
                                // are emptied before being refilled so entries from an earlier
                                // intent never mix in.
                                routeGroups!!.clear()
                                resultsLoaded = false
                                filtersLoaded = false
                                Logger.logMessage("Kiran here resultFilterList 78786768" + resultFilterList)
                                // resultFilterList stays null when JSON_FILTER_DATA is absent, or
                                // when the serialized list could not be cast (that exception is
                                // swallowed). Either way handleResponse gets true. A non-empty
                                // list instead seeds routeGroups, and handleResponse gets false.
                                if (resultFilterList == null || resultFilterList!!.size <= 0) {
                                    handleResponse(payload, filterData, true)
                                } else {
                                    for (j in 0 until resultFilterList!!.size) {
                                        routeGroups!!.add(resultFilterList!!.get(j))
                                    }
                                    handleResponse(payload, filterData, false)
                                    refreshResultsList()
                                }
                            }
                        }
                    } else {
                        getSearchBar().visibility = View.VISIBLE
                        getBottomBarLayout().visibility = View.GONE
                        getAreaLabel().text = savedBundle.getString("destName")
                        setFindMeBottomMargin()
                        (getMapView().findViewById<ImageButton>(R.id.mz_find_me)).callOnClick()
                        val sharedLoc = LngLat(savedBundle.getDouble("userLon"), savedBundle.getDouble("userLat"))
                        peldeliaMap?.drawSearchResult(sharedLoc, false)
                    }
                } else {
                    resetPanelMargins()
                    getBottomBarLayout().visibility = View.GONE
                    getAreaLabel().text = savedBundle.getString("destName")
                    getSearchBar().visibility = View.VISIBLE
                    if (savedBundle.containsKey("CUSTOM_USER_LOC") && savedBundle.getString("CUSTOM_USER_LOC") != null) {
                        val customUserLoc = savedBundle.getString("CUSTOM_USER_LOC")
                        // A blank or whitespace-only custom location leaves the search hint
                        // unchanged.
                        if (customUserLoc!!.trim().length > 0) {
                            getSearchHint().setText(savedBundle.getString("CUSTOM_USER_LOC"))
                        }
                    }
                    getFilterBar().visibility = View.GONE
                    // currentLocation is replaced only when both custom coordinates are present;
                    // otherwise it keeps whatever it held before. The object is assigned before
                    // its fields are set, which is fine because it is the same instance.
                    if (savedBundle.containsKey("customuserLat") && savedBundle.containsKey("customuserLon")) {
                        val customOrigin = ValhallaLocation()
                        currentLocation = customOrigin
                        customOrigin.setLatitude(savedBundle.getDouble("customuserLat"))
                        customOrigin.setLongitude(savedBundle.getDouble("customuserLon"))
                    }
                    showPlaceFeatures(savedBundle.getString("destName"), savedBundle.getDouble("destLat"), savedBundle.getDouble("destLon"))
                    try {
                        getBottomNavigation().visibility = View.GONE

                        try {
                            // The cast throws ClassCastException unless the panel's params are
                            // FrameLayout params. In that case the bottom margin and the panel
                            // height below are both skipped and only a log line is written.
                            val layoutParams = getSlidingPanel().layoutParams as FrameLayout.LayoutParams
                            layoutParams.bottomMargin = 0
                            getSlidingPanel().layoutParams = layoutParams

                            // 38 dp is converted to pixels and truncated. For example, density 2.0
                            // gives 76 px and density 1.5 gives 57 px.
                            getSlidingPanel().setPanelHeight((38 * resources.displayMetrics.density).toInt())
                        } catch (e: Exception) {
                            Logger.logMessage("Kiran here 77876786 " + e.message)
                        }

                    } catch (e: Exception) {
                    }

                }
            } else {
                getSlidingPanel().visibility = View.VISIBLE
                resetPanelMargins()
                peldeliaMap?.clearSearchResults()
                peldeliaMap?.clearRouteLine()
                peldeliaMap?.clearDroppedPins()
                getBottomBarLayout().visibility = View.GONE
                getAreaLabel().text = savedBundle.getString("destName")
                getSearchBar().visibility = View.VISIBLE
                getFilterBar().visibility = View.GONE
            }
        } else {
            // The bundle is non-null here, since the outer condition short-circuits on null.
            loadJsonData(JSONObject(savedBundle.getString("jsonobject")))

        }
    }

    fun setFindMeBottomMargin() {
        val params = createLocateButtonParams()
        val attributionHeight = resources.getDimensionPixelSize(DimenResIds.attributionMargin)
        // This works like layoutMapControls() but uses the larger find-me margin; the attribution
        // height is still added on top.
        params.bottomMargin = resources.getDimensionPixelSize(DimenResIds.findMeMarginLarge) + attributionHeight
        getMapView().findMe.layoutParams = params
    }
}
