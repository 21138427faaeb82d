package com.selraren.android.eraserMap.controller

import android.app.Dialog
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import address.AddressController
import app.address.AddressInputFragment
import app.address.AddressSelectListener
import catalogue.CatalogueFragment2
import catalogue.PositionListener
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.eraserMap.ViewPager
import com.selraren.android.eraserMap.view.VoiceAlertAnnouncer
import com.selraren.android.slidinguppanel.SlidingUpPanelLayout
import com.selraren.android.utils.JdCustomTextView
import com.peldelia.android.graphics.PeldeliaMap
import com.peldelia.model.ValhallaLocation
import com.peldelia.pelias.SavedSearch
import com.peldelia.tangram.LngLat
import com.peldelia.valhalla.Route
import app.resources.DeepLinkHandler
import common.R
import common.Util
import app.filter.FilterCallbacks
import app.filter.FilterItem
import filter.FilterValue
import app.filter.ListingActions
import app.filter.ResultPageListModel
import app.filter.ResultsAdapter
import app.location.LocationCallbacks
import app.map.adapter.MapDetailsAdapter
import app.map.adapter.MapView2
import app.peldelia.LocationClient
import app.peldelia.LostLocationClient
import app.peldelia.RouteSession
import app.map.BoundingBox
import app.network.ResponseListener
import app.common.AppPrefs
import app.autosuggest.CityPickListener
import quote.QuoteHelper
import quote.QuoteListener
import kotlin.math.roundToInt

class MapActivity : AppCompatActivity(), MapView2, MapSearchController.MapControllerListener, ResponseListener,
    LocationCallbacks, PositionListener, ListingActions, QuoteListener, CityPickListener,
    FilterCallbacks, AddressSelectListener {
    lateinit var mLinearLayoutManager: LinearLayoutManager
    private var changeDestinationRequestCode: Int? = null
    var resultsAdapter: ResultsAdapter? = null
    var listItemHeightPx: Int = 0
    private var resultCount = 0
    private var currentIndex: Int = 0
    var currentLngLat: LngLat? = null
    private var keepListPosition = false
    private var isRouteActive: Boolean = false
    private var isPanelHidden = false
    private var isCityLocked = false
    private var isMarkerVisible = false
    private var lastHeight = 0
    private var isRouteRefresh = false
    private var addressController: AddressController? = null
    private var pageCount = 0
    lateinit var savedSearch: SavedSearch
    private var isPagerMode = false
    lateinit var routeSession: RouteSession
    private var gridLayoutManager: GridLayoutManager? = null
    private var errorDialog: Dialog? = null
    private var locationClient: LocationClient? = null
    lateinit var lostClientManager: LostLocationClient
    lateinit var app: Justdialb2bApplication
    private var routeTag: String? = null
    private var peldeliaMap: PeldeliaMap? = null
    private var resultsLoaded = false
    private var mapControlsView: VoiceAlertAnnouncer? = null
    private var selectedIndex = -1
    private var filterList: ArrayList<Any>? = null
    var searchResults: ArrayList<Any>? = null
    private val boundaryCode = 0
    private var scrollOffset = 0
    private val tabsCount = 0
    val resultList: ArrayList<Any> = ArrayList()
    private var cityName: String? = null
    private var areaName: String? = null
    private var retryCount = 0
    private var currentCity: String? = null
    private var imagePrefix: String? = null
    private var labelFour: String? = null
    private var labelSix: String? = null
    private var labelSeven: String? = null
    private var labelEight: String? = null
    private var panelListener: SlidingUpPanelLayout.PanelSlideListener? = null
    private var selectedTag: String? = null

    val bottomSheetView: View? by lazy { findViewById(R.id.bottom_sheet) }
    val searchFragmentHost: MapSearchController by lazy { findViewById(R.id.search_controller) }
    val mapViewPager: ViewPager by lazy { findViewById(R.id.map_view_pager) }
    val headerText: TextView by lazy { findViewById(R.id.header_text) }
    val infoText: TextView by lazy { findViewById(R.id.info_text) }
    val statusText: TextView by lazy { findViewById(R.id.status_text) }
    val resultsRecycler: RecyclerView by lazy { findViewById(R.id.results_recycler) }
    val fragmentHolder: FrameLayout by lazy { findViewById(R.id.fragment_holder) }
    val bannerText: JdCustomTextView by lazy { findViewById(R.id.banner_text) }
    val hintView: TextView? by lazy { findViewById(R.id.hint_text) }
    val addressCard: CardView? by lazy { findViewById(R.id.address_card) }

    companion object {
        private val peekHeight = 0
        private val suggestionRequestCode = 0

        fun getPeekHeight() = peekHeight

        fun getSuggestionRequestCode() = suggestionRequestCode
    }

    fun zoomToList(list: ArrayList<ValhallaLocation>) {
        if (list.isEmpty()) return

        // Rotation and tilt are cleared first so the screen corners below map to an axis-aligned
        // span of longitude and latitude.
        peldeliaMap?.rotation = 0f
        peldeliaMap?.tilt = 0f

        val location = list.first()

        val box = BoundingBox()
        box.setOrigin(BoundingBox.Coordinate(location.longitude, location.latitude))
        for (location in list) {
            box.include(location.longitude, location.latitude)
        }

        // Width is padded by 35% and height by 135%. The taller padding leaves room above and
        // below the middle band used for the fit.
        box.width *= 1.35
        box.height *= 2.35

        val point = Point()
        windowManager.defaultDisplay.getSize(point)

        val topLeft = peldeliaMap?.screenPositionToLngLat(PointF(0f, point.y * 0.25f)) ?: LngLat()
        val bottomRight = peldeliaMap?.screenPositionToLngLat(PointF(point.x.toFloat(), point.y * 0.75f)) ?: LngLat()

        // The larger of the two ratios wins, so both width and height fit. The reference span is
        // the full screen width and only the middle half of its height (25% to 75%).
        val scale = Math.max(box.width / Math.abs(bottomRight.longitude - topLeft.longitude),
            box.height / Math.abs(bottomRight.latitude - topLeft.latitude))

        // relZoom is -log2(scale). For example, a padded box twice as wide as the visible span
        // gives scale 2 and relZoom -1, so the map zooms out one level; half as wide gives +1.
        val relZoom = -Math.log(scale) / Math.log(2.0)

        peldeliaMap?.let {
            val oldZoom = it.zoom
            val newZoom = oldZoom + relZoom.toFloat()
            it.setZoom(newZoom)
            // The map may clamp the requested zoom. The centre is moved only when the exact zoom
            // was accepted, so a clamped zoom leaves the position unchanged.
            if (it.zoom == newZoom) {
                // only pan if valid zoom
                it.position = LngLat(box.center.longitude, box.center.latitude)
            }
        }

    }

    override fun hideBottomBar() {
        bottomBarLayout.visibility = View.GONE
    }

    override fun setQuery(query: String) {
        // If the search view isn't available yet, the query is kept in routeTag and not submitted.
        if (searchFragmentHost.searchView != null) {
            val searchView = searchFragmentHost.searchView
            searchView?.setQuery(query, true)
        } else {
            routeTag = query
        }
    }

    fun initRouteController() {
        mapControlsView =
            VoiceAlertAnnouncer(this, speaker)
    }

    fun zoomToArray(locations: Array<ValhallaLocation>) {
        if (locations.isEmpty()) return

        peldeliaMap?.rotation = 0f
        peldeliaMap?.tilt = 0f

        val location = locations.first()

        val box = BoundingBox()
        box.setOrigin(BoundingBox.Coordinate(location.longitude, location.latitude))
        for (location in locations) {
            box.include(location.longitude, location.latitude)
        }

        // Both sides get the same 35% padding here, unlike zoomToList, so the same points fit
        // tighter vertically.
        box.width *= 1.35
        box.height *= 1.35

        val point = Point()
        windowManager.defaultDisplay.getSize(point)

        val topLeft = peldeliaMap?.screenPositionToLngLat(PointF(0f, point.y * 0.25f)) ?: LngLat()
        val bottomRight = peldeliaMap?.screenPositionToLngLat(PointF(point.x.toFloat(), point.y * 0.75f)) ?: LngLat()

        val scale = Math.max(box.width / Math.abs(bottomRight.longitude - topLeft.longitude),
            box.height / Math.abs(bottomRight.latitude - topLeft.latitude))

        val relZoom = -Math.log(scale) / Math.log(2.0)
        peldeliaMap?.let {
            val oldZoom = it.zoom
            val newZoom = oldZoom + relZoom.toFloat()
            it.setZoom(newZoom)
            if (it.zoom == newZoom) {
                // only pan if valid zoom
                it.setPosition(LngLat(box.center.longitude, box.center.latitude))
            }
        }

    }

    override fun setOptionChecked(filterItem: FilterItem?, filterValue: FilterValue?, isChecked: Boolean) {
    }

    override fun onSearchPointSelected(point: LngLat) {
        peldeliaMap?.drawSearchResultNonActive(point)
    }

    fun getSelectedArea(): String? {
        return areaName
    }

    fun getSelectedCity(): String? {
        return cityName
    }

    fun isSharedLocationValue(): Boolean {
        return isRouteActive
    }

    override fun onRouteFetched(route: Route) {
        // A refresh updates only the time to destination and then clears the flag, so the next
        // fetched route is shown in full.
        if (isRouteRefresh) {
            routeModeLayout.timeToDestination.setTimeInMinutes(route.totalTime)
            isRouteRefresh = false
            routeModeLayout.refreshView()
        } else {
            routeModeLayout.showRoute(route, routeSession.type)
        }
    }

    override fun applyInitialState() {
        try {
            val bundle = intent
            // A null intent makes this cast throw, and the catch swallows it, so nothing below
            // runs.
            val isHome = bundle?.getBooleanExtra(
                    "FRM_HOME_PAGE",
                    false
            ) as Boolean
            // The overlay is kept only when the activity was opened from the home page and a
            // marker is visible.
            if (!isHome || !isMarkerVisible) {
                hideMapOverlay()
                refreshRouteView()
                setupBackButton()
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
            }
        } catch (ignored: Exception) {

        }
    }

    fun dismissDialog() {
        try {
            // Dismissing is attempted only for a dialog that is currently showing. Failures are
            // ignored.
            if (errorDialog != null) {
                if (errorDialog!!.isShowing) {
                    errorDialog!!.dismiss()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    fun hasSharedLocation(bundle: Bundle?): Boolean {
        // bundle must be non-null; the !! throws otherwise. A missing key counts as false.
        return (bundle!!.containsKey("SHARED_LOCATION")
                && bundle.getBoolean("SHARED_LOCATION"))
    }

    override val zoomLevel: Float?
        get() = if (peldeliaMap == null) null else peldeliaMap!!.zoom

    override fun getEmptyQuery(): String {
        return ""
    }

    fun hasDestination(bundle: Bundle?): Boolean {
        // Both coordinates must be present; bundle must be non-null.
        return bundle!!.containsKey("destLat") && bundle.containsKey("destLon")
    }

    fun setupMapRecycler(mapRecylerView: RecyclerView, resultPageModel: ResultPageListModel) {
        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // A new manager is built on every call but assigned only the first time.
        if (mapRecylerView.layoutManager == null) {
            mapRecylerView.layoutManager = manager
        }
        // resultPageModel, cityName and areaName reach the adapter only on the first call. Later
        // calls just notify.
        if (mapRecylerView.adapter == null) {
            mapRecylerView.adapter = MapDetailsAdapter(this, resultPageModel, cityName, areaName)
        } else {
            mapRecylerView.adapter!!.notifyDataSetChanged()
        }
    }

    override fun onLocationDetected(location: Location?, city: String, area: String, state: String) {
        try {
            if (location != null) {
                AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "is_city_detected_once", true)
            }
            // Detected city and area are saved only when the city isn't locked and nothing is on
            // the back stack. The "detected once" flag above needs only a non-null location.
            if (!isCityLocked && supportFragmentManager.backStackEntryCount == 0) {
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_city", city)
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_area", area)
                updateCityTitle(city)
            }
        } catch (ignored: Exception) {
        }
    }

    fun addLayoutListener() {
        try {
            // This fires on every global layout, so both branches run repeatedly while the screen
            // is shown. Each call to this method adds another listener.
            slidingPanel.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val r = Rect()

                    panelLayout.getWindowVisibleDisplayFrame(r)
                    val screenHeight: Int = panelLayout.getRootView().getHeight()
                    // This is the height hidden by the keyboard: root height minus the visible
                    // frame. For example, 2000 - (1260 - 60) = 800.
                    val keypadHeight = screenHeight - (r.bottom - r.top)
                    if (selectedIndex == keypadHeight) lastHeight =
                            keypadHeight
                    val ADD_REDUCTION = 100

                    // the keyboard is treated as open once the hidden height exceeds the bars plus a margin
                    if (keypadHeight > Util.getActionBarHeight(this@MapActivity) + ADD_REDUCTION + Util.getStatusBarHeight()) {
                        setMapFocused(true)
                        val changedValue = Util.getActionBarHeight(this@MapActivity) + ADD_REDUCTION + Util.getStatusBarHeight()
                        val handler = Handler()
                        // Posted with zero delay so the layout-param change runs after the current
                        // layout pass rather than inside it.
                        handler.postDelayed({
                            try {
                                val layoutParams = panelLayout.getLayoutParams() as FrameLayout.LayoutParams
                                // The margin is set to half the space left above the keyboard,
                                // less two thirds of the top inset. With a panel height of 1800, a
                                // keypad height of 800 and r.top of 60, that is 1000 / 2 - 40 =
                                // 460.
                                layoutParams.bottomMargin = (panelLayout.getHeight() - keypadHeight) / 2 - (r.top / 1.5).roundToInt()

                                panelLayout.setLayoutParams(layoutParams)
                            } catch (ignored: Exception) {
                            }
                        }, 0)


                        val fragment = supportFragmentManager.findFragmentByTag("addressinput")
                        if (fragment != null && fragment is AddressInputFragment) {
                            hintView!!.visibility = View.GONE
                            addressCard!!.visibility = View.GONE
                            fragment.setInputFocused(false)
                        }
                    } else {
                        setMapFocused(false)
                        val handler = Handler()
                        handler.postDelayed({
                            try {
                                // When isRouteActive is true the panel margin is left untouched.
                                if (!isSharedLocationValue()) {
                                    val layoutParams = panelLayout.getLayoutParams() as FrameLayout.LayoutParams
                                    val fragment = supportFragmentManager.findFragmentByTag("addressinput")
                                    if (fragment != null && fragment is AddressInputFragment) {
                                        // The 58dp bottom margin and the hint and card come back
                                        // only while the "addressinput" fragment is attached.
                                        // Otherwise the params are reassigned unchanged.
                                        layoutParams.bottomMargin = (58 * Justdialb2bApplication.getInstance().resources.displayMetrics.density).toInt()
                                        hintView!!.visibility = View.VISIBLE
                                        addressCard!!.visibility = View.VISIBLE
                                        fragment.setInputFocused(false)
                                    }
                                    panelLayout.setLayoutParams(layoutParams)
                                }
                            } catch (ignored: Exception) {
                            }
                        }, 0)
                    }
                }

            })
        } catch (ignored: Exception) {
        }
    }

    override fun showSearchResults(points: List<LngLat>, activeIndex: Int) {
        // In pager mode the pager is passed along with the points and active index.
        if (isPagerMode) {
            peldeliaMap?.drawSearchResults(points, mapViewPager, activeIndex)
        } else {
            peldeliaMap?.drawSearchResults(points, activeIndex)
        }
    }

    fun dismissRouteNotification() {
        routeModeLayout.notificationCreator?.cancel()
    }

    fun openDetailFragment(
        docid: String?, businessName: String?,
        area: String?, imag: String?, totalRating: String?, rating: String?
    ) {
        try {
            val frag: Fragment = CatalogueFragment2()
            val args = Bundle()
            args.putString(
                "city",
                AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city")
            )
            args.putString("area", "")
            args.putString("docid", docid)
            args.putString("name", businessName?:"")
            // This overwrites the empty "area" put above. Null strings become "", except docid,
            // which is passed as given.
            args.putString("area", area?:"")
            args.putString("image", imag?:"")
            args.putString("totalRating", totalRating?:"")
            args.putString("rating", rating?:"")
            frag.setArguments(args)
            DeepLinkHandler.getInstance().openFragment(
                this, frag, args,
                DeepLinkHandler.OPEN_MODE
            )
        } catch (ignored: Exception) {
        }
    }

    fun refresh() {
        // Any exception abandons the rest of the refresh silently, which can leave the panel and
        // list partly updated.
        try {
            suggestionRecycler.visibility = View.GONE
            slidingPanel.setPanelHeight(0)
            // The panel has zero collapsed height and anchors at 65% of its slide range.
            slidingPanel.setAnchorPoint(0.65f)
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED)
            // re-register so the listener is attached only once
            slidingPanel.removePanelSlideListener(panelListener)
            slidingPanel.addPanelSlideListener(panelListener)
            isPanelHidden = false
            resultsLoaded = true
            if (!keepListPosition) {
                mapRecyclerView.scrollToPosition(0)
            }
            // This branch assumes resultsAdapter is the adapter already set on mapRecyclerView;
            // the !! throws otherwise.
            if (mapRecyclerView.adapter != null) {
                resultsAdapter!!.setItems(resultList)
                resultsAdapter!!.setMapMode(true)
                resultsAdapter!!.notifyDataSetChanged()
            } else {
                resultsAdapter = ResultsAdapter(
                    this, gridLayoutManager, resultList, this, imagePrefix, labelFour, labelFour,
                    labelSix, labelSeven, labelEight, cityName, areaName, this, "Map"
                )
                // -1 means no selection, so the adapter keeps its default.
                if (selectedIndex != -1) {
                    resultsAdapter!!.setSelectedPosition(selectedIndex)
                }
                resultsAdapter!!.setMapMode(true)
                resultsAdapter!!.setQuoteData(QuoteHelper.quoteData)
                mapRecyclerView.adapter = resultsAdapter
            }
            try {
                if (resultsAdapter != null) {
                    resultsAdapter!!.setSelectedTag(selectedTag)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mapRecyclerView.visibility = View.VISIBLE
            resultsContainer.visibility = View.VISIBLE
            // With no results the panel is collapsed, the bottom list hidden and a toast shown.
            // Markers are drawn only for a non-empty list.
            if (resultList.size > 0) {
                showResultMarkers(resultList)
            } else {
                slidingPanel.showPanel()
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                bottomListLayout.visibility = View.GONE
                Toast.makeText(
                    this,
                    Justdialb2bApplication.getInstance().resources.getString(R.string.no_results_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
            updateFilterBar()
            updateToolbar()
        } catch (ignored: Exception) {
        }
    }
}
