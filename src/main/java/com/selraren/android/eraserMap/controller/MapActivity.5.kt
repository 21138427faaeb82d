package com.selraren.android.eraserMap.controller

import app.address.Address2
import app.address.AddressSelectListener
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.PointF
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.autosuggest.CityPickListener
import callbacks.QuoteListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.MainActivity
import com.selraren.android.eraserMap.view.CompassView
import com.selraren.android.eraserMap.view.RouteModeView
import com.selraren.android.eraserMap.view.TimeView
import com.selraren.android.eraserMap.view.VoiceAlertAnnouncer
import com.selraren.android.utils.JdCustomTextView
import com.peldelia.android.graphics.PeldeliaMap
import com.peldelia.model.ValhallaLocation
import com.peldelia.pelias.SavedSearch
import com.peldelia.tangram.LabelPickResult
import com.peldelia.tangram.LngLat
import com.peldelia.valhalla.Route
import com.peldelia.valhalla.RouteCallback
import app.filter.FilterCallbacks
import app.filter.ListingActions
import app.filter.ResultItem
import app.location.CityService
import app.location.LocationCallbacks
import app.map.BoundingBox
import maps.NotificationCreator
import app.map.adapter.MapView2
import app.network.HttpClientFactory
import app.network.JsonConverterFactory
import app.network.NetworkChecker
import app.network.ResponseListener
import org.json.JSONException
import org.json.JSONObject
import catalogue.PositionListener
import app.resources.AppUtils
import app.resources.ResourceIds
import app.resources.StringResIds
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import routing.RouteHelper
import routing.RouteManager
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.max

class MapActivity : AppCompatActivity(), MapView2, SearchFragmentHost.MapControllerListener,
    ResponseListener, LocationCallbacks,
        PositionListener, ListingActions, QuoteListener, CityPickListener, FilterCallbacks,
    AddressSelectListener {

    var presenter : Address2? = null
    lateinit var routeManager: RouteManager
    var routeHelper: RouteHelper? = null
    var peldeliaMap : PeldeliaMap? = null
    var optionsMenu : Menu?=null
    var mapControlsView: VoiceAlertAnnouncer? = null
    var dbSearchHelper: NotificationCreator? = null
    var drivingAlt: Boolean = false
    var isLoading = false
    var appContext: Context? = null
    var launchIntent: Intent?= null
    var lastExtras: Bundle? = null
    var resultCount: Int = 0
    var featureTypes: ArrayList<*>? = null
    private var resultsLoaded = false
    var isLoading3: Boolean = false
    var collapsedPanelHeight = 0
    var savedSearch: SavedSearch? = null
    var isRouteActive: Boolean = false
    var pendingQuery = ""
    private var selectedIndex = -1
    var routeDetailsMap: HashMap<String, String> = HashMap()
    private var filterGroups: ArrayList<Any> = ArrayList()
    var cityName: String? = null
    var areaName: String? = null
    var lastDestName: String? = null
    var cityName2: String? = null
    private var isPanelExpanded2: Boolean = false
    private var searchResults: ArrayList<*>? = null
    val searchRequestCode = 100

    companion object {
        private val DEFAULT_MODE = 0
        val CYCLE_MODE = 0
        val REQUEST_NAV = 0
        private val REQUEST_DETAILS = 0
    }

    val filterRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(ResourceIds.filterRecyclerView) }

    val subFilterRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(ResourceIds.subFilterRecyclerView) }

    val suggestionRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(ResourceIds.suggestionRecyclerView) }

    val mapLayout: RelativeLayout by lazy { findViewById<RelativeLayout>(ResourceIds.mapLayout) }

    val searchHeaderLayout: RelativeLayout by lazy { findViewById<RelativeLayout>(ResourceIds.searchHeaderLayout) }

    val bottomPanelLayout: RelativeLayout by lazy { findViewById<RelativeLayout>(ResourceIds.bottomPanelLayout) }

    val panelDivider: View by lazy { findViewById<View>(ResourceIds.panelDivider) }

    val overlayView: View by lazy { findViewById<View>(ResourceIds.overlayView) }

    val mapContainer: FrameLayout by lazy { findViewById<FrameLayout>(ResourceIds.mapContainer) }

    val listContainer: FrameLayout by lazy { findViewById<FrameLayout>(ResourceIds.listContainer) }

    val filterLayout: LinearLayout by lazy { findViewById<LinearLayout>(ResourceIds.filterLayout) }

    val filterPanel: LinearLayout by lazy { findViewById<LinearLayout>(ResourceIds.filterPanel) }

    val arrivalLayout: LinearLayout by lazy { findViewById<LinearLayout>(ResourceIds.arrivalLayout) }

    val routeSummaryLayout: LinearLayout by lazy { findViewById<LinearLayout>(ResourceIds.routeSummaryLayout) }

    val locationImageView: ImageView by lazy { findViewById<ImageView>(ResourceIds.locationImageView) }

    val recenterImageView: ImageView by lazy { findViewById<ImageView>(ResourceIds.recenterImageView) }

    val modeImageView: ImageView by lazy { findViewById<ImageView>(ResourceIds.modeImageView) }

    val shimmerLayout: ShimmerFrameLayout by lazy { findViewById<ShimmerFrameLayout>(ResourceIds.shimmerLayout) }

    val arrivalTimeView: TimeView by lazy { findViewById<TimeView>(ResourceIds.arrivalTimeView) }

    val arrivalTextView: JdCustomTextView by lazy { findViewById<JdCustomTextView>(ResourceIds.arrivalTextView) }

    val routeTimeView: TimeView by lazy { findViewById<TimeView>(ResourceIds.routeTimeView) }

    val searchBackButton: AppCompatImageView by lazy { findViewById<AppCompatImageView>(ResourceIds.searchBackButton) }

    val compassView: CompassView by lazy { findViewById<CompassView>(ResourceIds.compassView) }

    // The route mode view is wired to the presenter, voice navigation and notifications on first access
    val routeModeLayout: RouteModeView by lazy {
        val view = findViewById<RouteModeView>(ResourceIds.routeModeLayout)
        view.setMainPresenter(getMapPresenter())
        getMapPresenter().attachRouteModeView(view)
        view.setVoiceNavigationController(mapControlsView)
        view.setNotificationCreator(dbSearchHelper)
        view
    }

    val isRouteActiveFlag: Boolean
        get()= isPanelExpanded2

    fun onMapLongPress(x: Float, y: Float) {
        // A long press marks the long-press state active; taps and label picks clear it.
        getLongPressState().setActive(true)
        getMapPresenter().onLongPress(x, y)
    }

    fun onMapSingleTap(x: Float, y: Float): Boolean {
        getLongPressState().setActive(false)
        getMapPresenter().onSingleTap(x, y)
        // Returning true consumes the tap.
        return true
    }

    fun onMapLabelPick(labelPickResult: LabelPickResult, x: Float, y: Float) {
        getLongPressState().setActive(false)
        val properties: Map<String, String> = labelPickResult.properties
        val coordinates: LngLat = labelPickResult.coordinates
        getMapPresenter().onLabelPick(properties, coordinates, x, y)
    }

    fun onMapRotate(x: Float, y: Float, rotation: Float): Boolean {
        return getMapPresenter().onRotate()
    }

    fun onMapActionClick(view: View) {
        getMapPresenter().onActionClick()
    }

    fun onOptionsClick(view: View) {
        showOptions()
    }

    fun onBackClick(view: View) {
        onBackPressed()
    }

    fun onCloseClick(view: View) {
        onBackPressed()
    }

    fun onMapReady(map: PeldeliaMap) {
        try {
            peldeliaMap = map
            setupMap()
            if (lastExtras != null) {
                // The custom location is shown only when both latitude and longitude keys are
                // present; any other case falls back to the current location.
                if (lastExtras?.containsKey("customuserLat")!!) {
                    if (lastExtras?.containsKey("customuserLon")!!) {
                        getMapPresenter().showCustomLocation(intent!!.extras!!)
                    } else {
                        getMapPresenter().showCurrentLocation()
                    }
                } else {
                    getMapPresenter().showCurrentLocation()
                }
            } else {
                getMapPresenter().showCurrentLocation()
            }
            // The deep-link query is handled after the starting location is chosen.
            getMapPresenter().handleDeepLinkQuery(intent?.data?.query)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun onSearchClick(view: View) {
        val booleanExtra = intent.getBooleanExtra("FRM_DETAILS_PAGE", false)
        if (booleanExtra) {
            val searchIntent = Intent(this, SuggestionSearchActivity::class.java)
            // Bundle.getDouble returns 0.0 for a missing key.
            searchIntent.putExtra("userLat", lastExtras?.getDouble("userLat"))
            searchIntent.putExtra("userLon", lastExtras?.getDouble("userLon"))
            searchIntent.putExtra("city", cityName)
            searchIntent.putExtra("area", areaName)
            searchIntent.putExtra("FROM_PELDELIA_TO", true)
            searchIntent.putExtra("FROM_PELDELIA", true)
            searchIntent.putExtra("FROM_PELDELIA_CASE", "map")
            // The selection comes back through onActivityResult with searchRequestCode.
            startActivityForResult(searchIntent, searchRequestCode)
        } else {
            val searchIntent = Intent(this, SuggestionSearchActivity::class.java)
            searchIntent.putExtra("userLat", lastExtras?.getDouble("userLat"))
            searchIntent.putExtra("userLon", lastExtras?.getDouble("userLon"))
            searchIntent.putExtra("city", cityName)
            searchIntent.putExtra("area", areaName)
            searchIntent.putExtra("FROM_PELDELIA_TO", true)
            searchIntent.putExtra("FROM_PELDELIA", true)
            searchIntent.putExtra("FROM_PELDELIA_CASE", "map")
            startActivityForResult(searchIntent, searchRequestCode)
        }
    }

    override fun onListItemSelected(position: Int) {}

    override fun onListRefreshed() {}

    override fun onListCleared() {}

    fun initNotificationCreator()
    {
        dbSearchHelper = NotificationCreator(this)
    }

    fun updateSearchQuery() {
        getMapPresenter().onSearchQuery(getSearchFragmentHost().searchView?.query.toString())
    }

    override fun updateFilter(groupIndex: Int, optionIndex: Int, checked: Boolean) {
        val optionPosition: Int = optionIndex
        // Throws IndexOutOfBoundsException for a bad groupIndex and ClassCastException if the
        // entry is not a ResultItem.
        val filterItem = filterGroups[groupIndex] as ResultItem
        val itemsToUpdate = ArrayList<Any>()
        val filterLog = "primaryFilterJson 2======" + resultsLoaded + "primaryfiltermodel === " + filterItem.getTitle()
        // Taps are ignored until results have loaded. With no connection only a toast is shown and
        // no filter state changes.
        if(resultsLoaded)
        {
            if(NetworkChecker.getInstance().isConnected(this)) {
                if ((filterGroups[groupIndex] as ResultItem).getType() == "0") {
                    // Type "0" groups hold a single value per key: tapping the value already
                    // stored (compared ignoring case) clears it, and any other option replaces it.
                    if (routeDetailsMap.containsKey((filterGroups[groupIndex] as ResultItem).getKey()) && routeDetailsMap[(filterGroups[groupIndex] as ResultItem).getKey()].equals((filterGroups[groupIndex] as ResultItem).getOptions().get(optionPosition).getValue(), true)) {
                        routeDetailsMap.remove((filterGroups[groupIndex] as ResultItem).getKey())
                    } else {
                        routeDetailsMap.put((filterGroups[groupIndex] as ResultItem).getKey(),(filterGroups[groupIndex] as ResultItem).getOptions().get(optionPosition).getValue())
                    }
                } else {
                    // Other groups toggle each option on its own, and only when the group has more
                    // than one option.
                    if ((filterGroups[groupIndex] as ResultItem).getOptions().size > 1) {
                        (filterGroups[groupIndex] as ResultItem).getOptions().get(optionPosition).setSelected(!(filterGroups[groupIndex] as ResultItem).getOptions().get(optionPosition).isSelected())
                        (filterGroups[groupIndex] as ResultItem).getOptions().set(optionPosition, (filterGroups[groupIndex] as ResultItem).getOptions().get(optionPosition))
                    }
                }

                if ((filterGroups[groupIndex] as ResultItem).getType() == "0") {
                    if (checked) {
                        (filterGroups[groupIndex] as ResultItem).setSelected(true)
                        applyFilter(groupIndex,optionPosition,checked)
                    } else {
                        (filterGroups[groupIndex] as ResultItem).setSelected(false)
                        applyFilter(groupIndex,optionPosition,checked)
                    }
                } else {
                    val itemlist = (filterGroups[groupIndex] as ResultItem).getOptions()
                    (filterGroups[groupIndex] as ResultItem).setSelected(isAnySelected(itemlist))
                    if (checked) {
                        applyFilter(groupIndex, optionPosition, checked)
                    } else {
                        applyFilter(groupIndex, optionPosition, checked)
                    }
                }
            }
            else
            {
                AppUtils.showToast(this, Justdialb2bApplication.getInstance().resources.getString(StringResIds.noInternetConnection))
            }
        }
    }

    @Throws(JSONException::class)
    fun loadJsonData(jsonObj: JSONObject) {
        // The progress indicator is hidden before binding. A JSONException from binding propagates
        // to the caller and leaves the views unrefreshed.
        hideProgress()
        bindListingData(jsonObj)
        refreshListingViews()
    }

    fun setupMapClickListener() {
        getNavigationIcon().setOnClickListener { view -> onNavigationIconClick(view) }
    }

    // Zooms and centres the map so that every location of the route is visible
    fun fitRouteInView(locations: Array<ValhallaLocation>) {
        // An empty array returns here because first() and last() below would throw
        // NoSuchElementException.
        if (locations.isEmpty()) {
            return
        }
        // Rotation and tilt are reset first so that the screen corners read next map to an
        // axis-aligned, untilted span.
        peldeliaMap?.setRotation(0.0f)
        peldeliaMap?.setTilt(0.0f)
        val first = locations.first()
        val last = locations.last()
        val bounds = BoundingBox()
        bounds.setStart(BoundingBox.Coordinate(first.longitude, first.latitude))
        for (location in locations) {
            bounds.include(location.longitude, location.latitude)
        }
        // Pads the route box by 35% in each dimension so the endpoints do not sit on the edge of
        // the target area.
        bounds.setWidth(bounds.getWidth() * 1.35)
        bounds.setHeight(1.35 * bounds.getHeight())
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        // The target area is the full screen width but only the middle half of its height, from
        // 25% to 75%.
        val topLeft = peldeliaMap?.screenPositionToLngLat(PointF(0.0f, size.y * 0.25f)) ?: LngLat()
        val bottomRight = peldeliaMap?.screenPositionToLngLat(PointF(size.x.toFloat(), size.y * 0.75f)) ?: LngLat()
        // Zoom change (log base 2) that makes the route bounds fit the visible screen span
        val zoomDelta = -ln(max(bounds.getWidth() / abs(bottomRight.longitude - topLeft.longitude),
            bounds.getHeight() / abs(bottomRight.latitude - topLeft.latitude))) / ln(2.0)
        peldeliaMap?.let { map ->
            val zoom = map.getZoom() + zoomDelta.toFloat()
            map.setZoom(zoom)
            // The map may not accept the requested zoom exactly; the view is re-centred on the
            // route only when it did.
            if (map.getZoom() == zoom) {
                map.setPosition(LngLat(bounds.getCenter().getLongitude(), bounds.getCenter().getLatitude()))
            }
        }
        showRouteOverview()
        drawRouteEndpoints(LngLat(first.longitude, first.latitude), LngLat(last.longitude, last.latitude))
    }

    override fun hideSupportActionBar() {
        val actionBar: androidx.appcompat.app.ActionBar? = supportActionBar
        actionBar?.hide()
    }

    override fun onListItemRemoved(position: Int) {}

    fun fetchCategoryDetails(b: JSONObject) {
        // The non-null assertions throw if the user city or area is unset.
        var city = Justdialb2bApplication.getInstance().getUserCity()!!.toString()
        var area = Justdialb2bApplication.getInstance().getUserArea()!!.toString()
        var mapCall = ((((((Retrofit.Builder().baseUrl("https://t.mapservice.example/")).addConverterFactory(JsonConverterFactory())).client(HttpClientFactory.getClient())).build()).create(CityService::class.java)) as CityService).fetchCityArea(city,area,1)
        mapCall.enqueue(object : Callback<JSONObject> {
            override fun onFailure(call: Call<JSONObject>, throwable: Throwable) {
                // The failure is broadcast only while MainActivity is the current activity;
                // otherwise it is dropped.
                if (Justdialb2bApplication.getInstance().getCurrentActivity() is MainActivity) {
                    val intent = Intent("CONNECTIVITY_RECEIVER_INTENT")
                    intent.putExtra("on_location_detected", false)
                    Justdialb2bApplication.getInstance().sendBroadcast(intent)
                }
            }

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                var responseObject = response.body()
                // A null body, as Retrofit gives for a non-2xx response, is ignored without any
                // feedback.
                if (responseObject != null) {
                    // getString throws JSONException when "city" or "area" is missing; the
                    // callback does not catch it.
                    updateCity(responseObject.getString("city"))
                    updateArea(responseObject.getString("area"))
                    // Absent keys fall back to "spcall" and "category_list".
                    updateSpCall(b.optString("SPCALL", "spcall"))
                    updateSearchType(b.optString("STYPE", "category_list"))
                    updateCategoryId(b.optString("N_CATID"))
                    // Old suggestions and filter groups are cleared before fetching, so stale
                    // filters are not applied to the new listing.
                    getSuggestions().clear()
                    filterGroups.clear()
                    setListingsLoaded(false)
                    isSearchApplied = false
                    hideSuggestions()
                    fetchListings()
                }
            }
        })
    }

    inner class RouteListener : RouteCallback {
        /**
         * Once set, a route that arrives later is dropped instead of being shown or reported as
         * failed.
         */
        internal var cancelled = false

        override fun success(route: Route) {
            if (!cancelled)
            {
                onRouteReady(route)
            }
        }

        override fun failure(statusCode: Int) {
            if (!cancelled) {
                onRouteFailed()
            }
        }
    }

}
