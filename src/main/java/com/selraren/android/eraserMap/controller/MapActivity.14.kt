package com.selraren.android.eraserMap.controller

import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.address.AddressSelectListener
import app.autosuggest.CityPickListener
import app.autosuggest.CityQueryCallback
import catalogue.PositionListener
import com.selraren.android.slidinguppanel.SlidingUpPanelLayout
import com.peldelia.android.graphics.PeldeliaMap
import com.peldelia.android.search.PeldeliaSearch
import com.peldelia.pelias.SavedSearch
import com.peldelia.tangram.LngLat
import com.peldelia.tangram.TouchInput
import app.filter.BusinessItem
import app.filter.FilterCallbacks
import app.filter.ListingActions
import app.location.LocationCallbacks
import app.map.adapter.MapView2
import app.peldelia.LocationPermissionManager
import app.peldelia.SearchResult
import app.network.NetworkChecker
import app.network.ResponseListener
import presentation.MapPresenter
import app.resources.DeepLinkHandler
import app.resources.ResourceIds
import app.route.RouteListFragment
import routing.RouteFailure
import java.util.ArrayList
import java.util.HashMap

class MapActivity : AppCompatActivity(),
        MapView2, SearchFragmentHost.MapControllerListener, ResponseListener, LocationCallbacks, PositionListener
        , ListingActions, CityQueryCallback, CityPickListener, FilterCallbacks, AddressSelectListener {
    companion object { val DEFAULT_MODE = 0;
        val CAB_MODE = 1;
        val WALK_MODE = 2;
        val CYCLE_MODE = 3 }
    var launchIntent: Intent? = null

    var listItemWidthPx: Int=0
    var listItemHeightPx: Int =0
    var routeMode = DEFAULT_MODE
    private var isPanelExpanded: Boolean = false
    var isLoading2 = false
    private var loadingDialog: Dialog? = null
    var savedSearch: SavedSearch? = null
    private var isRouteActive = false


    lateinit var presenter: MapPresenter
    private var peldeliaSearch: PeldeliaSearch? = null
    lateinit var permissionManager: LocationPermissionManager
    var peldeliaMap: PeldeliaMap? = null
    var optionsMenu: Menu? = null


    internal lateinit var searchResults:  ArrayList<BusinessItem>
   internal var currentIndex = 0

    var lastRequestId = 0;

    private var lastQuery2: String? = null

    private val recyclerViewLazy: Lazy<RecyclerView>



    fun filterSearchResults(mainList: ArrayList<BusinessItem>) {
        this.isPanelExpanded = false
        val filterList = ArrayList<BusinessItem>()
        val map = HashMap<String, Boolean>()
        val size = mainList.size
        for (i in 0..size - 1) {
            try {
                // keep only entries with a usable latitude, longitude and name
                if (mainList[i].lat != null && mainList[i].lat!!.trim { it <= ' ' }.isNotEmpty() && "null" != mainList[i].lat && "null" != mainList[i].lng) {
                    try {

                        if (mainList[i].name.trim { it <= ' ' }.isNotEmpty()) {
                            filterList.add(mainList[i])
                        }
                    } catch (e: Exception) {

                    }
                }
            } catch (e: Exception) {

            }
        }
        val filterSize = filterList.size
        val lat = DoubleArray(filterSize)
        val lon = DoubleArray(filterSize)
        val name = arrayOfNulls<String>(filterSize)
        val categoryKey = arrayOfNulls<String>(filterSize)
        // This second pass rechecks each kept entry, including a blank lng, which the first pass
        // allows. Index i in these arrays always matches index i in searchResults, so a rejected
        // or unparseable entry keeps 0.0 and null at its slot rather than shifting later ones.
        for (i in 0..filterSize - 1) {
            try {
                if (filterList[i].lat == null || filterList[i].lat!!.trim { it <= ' ' }.isEmpty() || filterList.get(i).lng == null) {
                    continue
                }
                if (filterList.get(i).lng!!.trim { it <= ' ' }.isNotEmpty() && "null" != filterList.get(i).lat && "null" != filterList.get(i).lng) {
                    try {
                        if (filterList[i].name.trim { it <= ' ' }.isNotEmpty()) {
                            lat[i] = filterList.get(i).lat!!.toDouble()
                            lon[i] = filterList.get(i).lng!!.toDouble()
                            name[i] = filterList[i].name
                            categoryKey[i] = filterList[i].category
                        }
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
            }
        }
        searchResults = filterList
        // Converts 74 by 76 density-independent units to pixels. For example, at density 3.0 this
        // gives 222 by 228 px. toInt truncates any fraction.
        listItemWidthPx  = (74.toFloat() * resources.displayMetrics.density).toInt()
        listItemHeightPx  = (76.toFloat() * resources.displayMetrics.density).toInt()
        fetchRoute(name, lat, lon, categoryKey)


    }


    fun applyMode(mode: Int) {

        val intent2: Intent? = this.launchIntent
        // With no launch intent, no mode is applied, because the cab list needs its extras.
        if (intent2 != null) {
            // mode is a position index, mapped here to the route mode constants
            when (mode) {
                0 -> {
                    routeMode = DEFAULT_MODE
                    findViewById<FrameLayout>(ResourceIds.cabFragmentContainer).setVisibility(View.GONE)
                    // The route is recalculated only when one already exists. Otherwise only
                    // routeMode changes, and the next route uses it.
                    if (getRouteManager().getRoute() != null) {
                        getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                        recalculateRoute()
                    }
                }
                3 -> {
                    routeMode = WALK_MODE
                    findViewById<FrameLayout>(ResourceIds.cabFragmentContainer).setVisibility(View.GONE)
                    if (getRouteManager().getRoute() != null) {
                        getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                        recalculateRoute()
                    }
                }
                2 -> {
                    routeMode = CYCLE_MODE
                    findViewById<FrameLayout>(ResourceIds.cabFragmentContainer).setVisibility(View.GONE)
                    if (getRouteManager().getRoute() != null) {
                        getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                        recalculateRoute()
                    }
                }
                1 -> {
                    routeMode = CAB_MODE
                    // The cab list receives the launch intent's extras as its arguments. The
                    // sliding panel is hidden so the cab container can take its place.
                    val fragment = RouteListFragment.newInstance(intent2.getExtras())
                    getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
                    findViewById<FrameLayout>(ResourceIds.cabFragmentContainer).setVisibility(View.VISIBLE)
                    if (getCompassView2().visibility == View.VISIBLE) {
                        getCompassView2().visibility = View.GONE
                    }
                    val transaction = fragmentManager.beginTransaction()

                    transaction.add(ResourceIds.cabFragmentContainer, fragment, fragment.javaClass.getName())

                    transaction.commit()
                }
            }
        }
        return
    }

    public override fun cancelRouting() {
        val routeCallback = getRouteManager().getRouteCallback()
        // Only a PanelRouteCallback can be flagged as cancelled. Any other callback type is left
        // running.
        if (routeCallback is PanelRouteCallback) {
            (routeCallback as PanelRouteCallback).setCancelled(true)
        }
    }

    override fun getCategory(): String {
        return ""
    }
    override fun getSortKey(): String {
        return ""
    }
    override fun onLocationError() {
    }
    public fun showSearchResult(item: SearchResult) {
        setSearchText(item.getOval(), false)
        val lngLat = LngLat()
        lngLat.longitude=item.getDlon().toDouble()
        lngLat.latitude=(item.getDlat().toDouble())
        getTitleView2().setText(item.getDisplay())
        getTitleView().setText(item.getAreaName())
        if (peldeliaMap != null) {
            peldeliaMap?.drawSearchResult(lngLat)
        }
        peldeliaMap?.setPosition(lngLat, 1000)

        // The loading layout is swapped for the details before the card is shown, so the card
        // never appears with both visible.
        getResultCard().findViewById<RelativeLayout>(ResourceIds.resultLoadingLayout).visibility = View.GONE
        getResultCard().findViewById<LinearLayout>(ResourceIds.resultDetailsLayout).visibility = View.VISIBLE
        getResultCard().visibility = View.VISIBLE
    }

    public fun showRouteError(obj: RouteFailure) {
        getSecondaryRecycler().setVisibility(View.GONE)


            // The dialog is shown only when the connectivity check passes and a dialog exists.
            if (NetworkChecker.getInstance().checkConnectivity(this)) {
                if (loadingDialog != null) {
                    loadingDialog?.show()
                }
            }

            this@MapActivity.isLoading2 = false
        throw NullPointerException()
    }
    fun setupBottomNavigation() {
        // If the bottom navigation can't be obtained, the exception is swallowed and item
        // selection has no handler.
        try {
            val bottomNav = getBottomNavigation()
            val  activity = this
            bottomNav.setOnNavigationItemSelectedListener({ item -> handleDrawerMenuItem(activity,item) })
        } catch (e: Exception) {
            "map  oppen9 $e"
        }
    }
    fun onModeButtonClick(
            view: View?
    ) {
        // The tab selection is saved before the launch-intent check. So it is stored even when no
        // mode change follows.
        saveTabSelection(view)
        val arguments: Intent = launchIntent ?: return
        if (view?.id == ResourceIds.defaultModeButton) {
            routeMode = DEFAULT_MODE
            selectTab(routeMode)
            findViewById<FrameLayout>(ResourceIds.cabFragmentContainer).setVisibility(View.GONE)
            if (getRouteManager().getRoute() != null) {
                getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                recalculateRoute()
            }
        } else if (view?.id == ResourceIds.walkModeButton) {
            // A tracking failure is only printed. It never blocks the mode switch.
            try {
                DeepLinkHandler.getInstance().trackClick("mapnav ", "Walk")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            routeMode = WALK_MODE
            selectTab(routeMode)
            findViewById<FrameLayout>(ResourceIds.cabFragmentContainer).setVisibility(View.GONE)
            if (getRouteManager().getRoute() != null) {
                getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                recalculateRoute()
            }
        } else if (view?.id == ResourceIds.bicycleModeButton) {
            try {
                DeepLinkHandler.getInstance().trackClick("mapnav ", "Bicycle")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            routeMode = CYCLE_MODE
            selectTab(routeMode)
            findViewById<FrameLayout>(ResourceIds.cabFragmentContainer).setVisibility(View.GONE)
            if (getRouteManager().getRoute() != null) {
                getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                recalculateRoute()
            }
        } else if (view?.id  == ResourceIds.cabModeButton) {
            try {
                DeepLinkHandler.getInstance().trackClick("mapnav ", "Cab")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            routeMode = CAB_MODE
            selectTab(routeMode)
            val fragment = RouteListFragment.newInstance(arguments.getExtras())
            getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
            findViewById<FrameLayout>(ResourceIds.cabFragmentContainer).setVisibility(View.VISIBLE)
            if (getCompassView2().getVisibility() == View.VISIBLE) {
                getCompassView2().setVisibility(View.GONE)
            }
            val transaction = fragmentManager.beginTransaction()
            transaction.add(
                    ResourceIds.cabFragmentContainer,
                    fragment,
                    fragment.javaClass.getName()
            )
            transaction.commit()
        }
    }

    override fun showMenuItem() {
        // Before the options menu exists, this does nothing.
        val menuItem = if ((optionsMenu != null)) optionsMenu?.findItem(ResourceIds.menuActionItem) else null
        if (menuItem != null) {
            menuItem.isVisible = true
        }
    }

    fun setupMapListeners() {
        if (peldeliaMap != null) {
            peldeliaMap?.setPersistMapData(true)
        }
        if (peldeliaMap != null) {
            peldeliaMap?.setLongPressResponder { x, y -> handleMapLongPress(this, x, y) }
        }
        peldeliaMap?.setTapResponder(object : TouchInput.TapResponder {
            // Returning false leaves tap-up unconsumed. Tap handling happens once the single tap
            // is confirmed.
            override fun onSingleTapUp(f1: Float, f2: Float): Boolean {
                return false
            }

            override fun onSingleTapConfirmed(f1: Float, f2: Float): Boolean {
                // The confidence handler is disabled before the presenter sees the tap, and true
                // consumes the event.
                getConfidenceHandler().setEnabled(false)
                presenter.onMapTap(f1, f2)
                return true
            }

        })
        if (peldeliaMap != null) {
            peldeliaMap?.setDoubleTapResponder { x, y -> handleMapTouchUp(this, x, y) }
        }
        if (peldeliaMap != null) {
            peldeliaMap?.setLabelPickListener { result, x, y -> handleLabelPick(this, result, x, y) }
        }
        // When the extra is absent, or true, location stays enabled and results are refreshed.
        // Only an explicit false switches to a fixed location.
        if (intent.hasExtra("ENABLE_LOCATION")) {
            val enableLocation = intent.getBooleanExtra("ENABLE_LOCATION", true)
            if (!enableLocation) {
                val tempLocation = Location("geocode")
                // A missing userLat or userLon falls back to 0.0. In that branch, search results
                // are not refreshed.
                tempLocation.latitude =(intent.getDoubleExtra("userLat", 0.0))
                tempLocation.longitude =(intent.getDoubleExtra("userLon", 0.0))
                peldeliaMap?.setMyLocationCustom(tempLocation)
            } else {
                refreshSearchResults()
            }
        } else {
            refreshSearchResults()
        }

        if (peldeliaMap != null) {
            peldeliaMap?.setFindMeOnClickListener { view -> onLocateClick(this, view) }
        }
        setRotationListener()
        peldeliaMap?.setHttpHandler(getTileHttpHandler())
        // These helpers receive the map even when it is null.
        getPeldeliaLocation().setPeldeliaMap(peldeliaMap)
        getRouteModeLayout().setPeldeliaMap(peldeliaMap)
        getSettings().setPeldeliaMap(peldeliaMap)
    }


    fun getRecyclerView(): RecyclerView {
        // The RecyclerView is created on the first call and reused afterwards.
        return recyclerViewLazy.value
    }

    fun setupClickListeners() {
        // The second compass view starts hidden. Cab mode also hides it whenever it is visible.
        getCompassView2().setVisibility(View.GONE)
        val activity = this
        getCompassView2().setOnClickListener {view -> onSearchRetryClick(activity, view) }
        getCompassView().setOnClickListener {view -> onCloseClicked(activity, view) }
    }
}
