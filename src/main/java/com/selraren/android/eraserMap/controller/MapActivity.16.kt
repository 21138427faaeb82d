package com.selraren.android.eraserMap.controller

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.Address2
import app.address.AddressInputFragment
import app.address.AddressSelectListener
import app.autosuggest.CityPickListener
import app.autosuggest.CityQueryCallback
import app.common.AppPrefs
import app.common.Logger
import app.common.ProgressDialogs
import app.filter.FilterCallbacks
import app.filter.ListingActions
import app.location.LocationCallbacks
import locationsettings.LocationEnableHelper
import app.map.adapter.MapView2
import app.peldelia.GeoPoint
import app.peldelia.LocationPermissionManager
import app.peldelia.LocationSearchProvider
import app.peldelia.RouteSession
import app.peldelia.RoutingHost
import app.peldelia.SearchResult
import app.network.ApiRequests
import app.network.ApiUrls
import app.network.ResponseListener
import app.permissions.PermissionHelper
import app.resources.DimenResIds
import app.resources.DrawableIds
import app.resources.DrawableResIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StringResIds
import presentation.MapPresenter
import events.EventHub
import catalogue.PositionListener
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.eraserMap.view.InstructionAdapter
import com.selraren.android.eraserMap.view.MapController
import com.selraren.android.eraserMap.view.VoiceAlertAnnouncer
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.peldelia.android.graphics.PeldeliaMap
import com.peldelia.pelias.SavedSearch
import com.peldelia.tangram.LngLat
import com.peldelia.valhalla.Instruction
import com.peldelia.valhalla.Route
import com.peldelia.valhalla.Router
import org.json.JSONException
import org.json.JSONObject

class MapActivity : AppCompatActivity(), MapView2, SearchFragmentHost.MapControllerListener,
    ResponseListener, LocationCallbacks, PositionListener, ListingActions,
    CityQueryCallback, CityPickListener, FilterCallbacks, AddressSelectListener {
    private var drivingAlt: Boolean = false

    private var isLoading: Boolean = false
    private lateinit var appContext: Context
    private lateinit var launchIntent: Intent
    lateinit var primaryFilterManager: LinearLayoutManager
    private var lastExtras: Bundle? = null
    private var routeMode: Int = 0
    var isEditMode: Boolean = false
    private var loadingDialog: Dialog? = null
    private var isLoading3 = false
    private var isMarkerVisible = false
    private var collapsedPanelHeight = 0
    private var customPanelHeight = 0
    private var savedSearch: SavedSearch? = null
    private var isRouteActive = false
    private var lastRequestId = 0
    lateinit var presenter2: MapPresenter
    lateinit var detailsPresenter: RouteSession
    lateinit var confidenceStore: RoutingHost
    lateinit var peldeliaLocation: LocationSearchProvider
    private var hasPendingRoute: Boolean = false
    lateinit var mapViewHolder2: MapController
    lateinit var mapController: LocationPermissionManager
    lateinit var confidenceHandler: GeoPoint

    private var peldeliaMap: PeldeliaMap? = null
    private var hasCenteredMap: Boolean = false
    private var mapControlsView: VoiceAlertAnnouncer? = null
    private var pendingQuery: String = ""
    private var selectedIndex: Int = -1
    private lateinit var pickupMarker: Lazy<RelativeLayout?>
    private lateinit var dividerView: Lazy<View?>
    private lateinit var headerView: Lazy<View?>
    private lateinit var backButton: Lazy<View?>
    private lateinit var bannerView: Lazy<View?>
    private lateinit var listViewLazy: Lazy<ListView?>
    private lateinit var headerHolder: Lazy<View?>
    private lateinit var headerLayout: Lazy<View?>
    private lateinit var footerLazy: Lazy<View?>
    private lateinit var lazyLocationView: Lazy<View?>
    private lateinit var backButton2: Lazy<View?>
    private lateinit var bottomNavigation: Lazy<BottomNavigationView?>
    private lateinit var lazyFindMeButton: Lazy<View?>
    private var currentIndex: Int = 0
    private lateinit var emptyView: Lazy<View?>
    private lateinit var detailsHolder: Lazy<View?>
    private var countryCode2: String? = null
    private var pendingCity: String? = null
    private var cityName2: String? = null
    private var docId: String? = null
    private val extraParams: HashMap<String,
            String> = HashMap()
    private var selectedAddress: String? = null
    private var presenter: Address2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = this
        launchIntent = this.getIntent()
        lastExtras = getIntent().getExtras()
        getSupportActionBar()?.hide()
        actionBar?.hide()
        setApp(getApplication() as Justdialb2bApplication)
        getApp().getAppComponent().inject(this)
        // Keeps the keyboard hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        setContentView(LayoutIds.activity_map)
        // The view is attached before start(), and the map is initialised after it. A failure in
        // map initialisation is swallowed so the rest of setup still runs.
        getPresenter().attachView(this)
        initRouteController()
        initNotificationCreator()
        getPresenter().start()
        try {
            initMapAsync()
        } catch (_: Exception) {
        }
        getPermissionManager().setActivity(this)
        setupClickListeners2()
        setupClickListeners()
        setupMapClickListener()
        getPermissionManager().setActivity(this@MapActivity)

        try {
            val extras2 = lastExtras
            if (extras2 != null) {
                if (extras2.containsKey("addDirection") && extras2.getBoolean(
                        "addDirection"
                    )
                ) {
                    // The sliding panel takes the screen height divided by 1.7, truncated. On a
                    // 1920 px screen that is 1129 px, and the same value is kept in
                    // collapsedPanelHeight.
                    getSlidingPanel().setPanelHeight((Justdialb2bApplication.getInstance().resources.displayMetrics.heightPixels / 1.7).toInt())
                    collapsedPanelHeight =
                        (Justdialb2bApplication.getInstance().resources.displayMetrics.heightPixels / 1.7).toInt()
                    getBottomNavigation().setVisibility(View.GONE)
                    getAddressTitle().setVisibility(View.GONE)
                    getAddressCard().setVisibility(View.GONE)
                    val panelParams =
                        getSlidingPanel().getLayoutParams() as FrameLayout.LayoutParams
                    // The bottom margin is 58 dp converted to pixels with the screen density. At
                    // density 3.0 that is 174 px.
                    panelParams.bottomMargin = (58 * Justdialb2bApplication.getInstance().resources.displayMetrics.density).toInt()
                    getSlidingPanel().setLayoutParams(panelParams)
                    getBottomNavLayout().setBackgroundColor(
                        ContextCompat.getColor(
                            Justdialb2bApplication.getInstance(),
                            DrawableResIds.panel_background
                        )
                    )
                    getFrameLayout().setBackgroundColor(
                        ContextCompat.getColor(
                            Justdialb2bApplication.getInstance(),
                            DrawableResIds.panel_background
                        )
                    )
                    getSlidingPanel().setBackgroundColor(
                        ContextCompat.getColor(
                            Justdialb2bApplication.getInstance(),
                            DrawableResIds.panel_background
                        )
                    )
                    getSlidingPanel().setOverlayed(false)
                    val mapParams = getMapView().getLayoutParams() as RelativeLayout.LayoutParams
                    // The map gets whatever height the panel leaves. On a 1920 px screen that is
                    // 1920 - 1129 = 791 px, so the map and the panel together fill the screen.
                    mapParams.height =
                        Justdialb2bApplication.getInstance().resources.displayMetrics.heightPixels - (Justdialb2bApplication.getInstance().resources.displayMetrics.heightPixels / 1.7).toInt()
                    getMapView().setLayoutParams(mapParams)
                    getAddressTitle().setOnClickListener(View.OnClickListener { onAddressInputDone(it) })
                } else {
                    collapsedPanelHeight = getSlidingPanel().getPanelHeight()
                }
            } else {
                collapsedPanelHeight = getSlidingPanel().getPanelHeight()
            }
        } catch (_: Exception) {
            // If anything in the extras branch throws, collapsedPanelHeight falls back to the
            // panel's current height, so it is set on every path.
            collapsedPanelHeight = getSlidingPanel().getPanelHeight()
        }
        hasPendingRoute = true
        initViews()
        loadingDialog = ProgressDialogs.createProgressDialog(
            this,
            Justdialb2bApplication.getInstance().resources.getString(StringResIds.loading_message)
        )
        loadingDialog?.setCancelable(false)

        setupLayoutState()
        checkOwnerInfoDocId()
        setupBottomNavigation()
        // Dark icons on light background after layout is created
        try {
            val window = window
            window.setStatusBarColor(getResources().getColor(DrawableResIds.status_bar, getTheme()))
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } catch (_: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            // Each cleanup group has its own try so one failure does not skip the later ones,
            // including shutting down speech.
            peldeliaMap?.getOverlayManager()?.removeLocationUpdatesondestroy()
        } catch (_: Exception) {
        }

        try {
            EventHub.getDefault().unregister(this@MapActivity)
        } catch (_: Exception) {
        }
        try {
            updateBanner()
            refreshRouteView()
            setupBackButton()
        } catch (_: Exception) {
        }
        try {
            updateSearchQuery()
            showNotification()
            mapControlsView?.shutdownSpeech()
        } catch (_: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        isMarkerVisible = true
        getPresenter().setActive(false)
        // Tracking is stopped only when my-location is on and the presenter is not busy. isLoading
        // is set only on that path.
        if (peldeliaMap?.isMyLocationEnabled() == true) {
            if (!getPresenter().isBusy()) {
                isLoading = true
                getLostClientManager().stopTracking()
            }
        }
        try {
            // Location updates are removed on every pause and requested again in onResume, so they
            // run only while the screen is in the foreground.
            peldeliaMap?.getOverlayManager()?.removeLocationUpdates()
        } catch (_: Exception) {
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A cancelled permission dialog delivers an empty grantResults, so the size check must
        // come before reading index 0.
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPermissionManager().markGranted()
                refreshSearchResults()
                val findMeButton =
                    getMapView().findViewById<ImageButton>(com.peldelia.R.id.mz_find_me)
                findMeButton.callOnClick()

                if (lastExtras != null) {
                    layoutMapControls()
                    findMeButton.setVisibility(View.VISIBLE)
                    findMeButton.setOnClickListener(View.OnClickListener { onSearchBarClick(it) })
                    isEditMode = false
                    // isEditMode becomes true only when the launch extras carry "editdata".
                    if ((lastExtras as Bundle).getSerializable("editdata") != null) {
                        isEditMode = true
                    }
                    handleIntent(launchIntent, lastExtras)
                    // When "addDirection" is set, it takes precedence over a destination in the
                    // extras. Each case requests location enabling with its own request code.
                    if ((lastExtras as Bundle).getBoolean("addDirection", false)) {
                        LocationEnableHelper.request(
                            this,
                            1239,
                            this
                        )
                    } else if (hasDestination(lastExtras)) {
                        LocationEnableHelper.request(
                            this,
                            1237,
                            this
                        )
                    }
                }
            } else if (hasDestination(lastExtras)) {
                // If location is denied and the launch carried a destination, the screen closes.
                // Without a destination it stays open in edit mode.
                finish()
            } else {
                val findMeButton =
                    getMapView().findViewById<ImageButton>(com.peldelia.R.id.mz_find_me)

                layoutMapControls()
                findMeButton.setVisibility(View.VISIBLE)
                findMeButton.setOnClickListener(View.OnClickListener { onSearchFieldClick(it) })
                isEditMode = true
                handleIntent(launchIntent, lastExtras)
                if ((lastExtras as Bundle).getBoolean("addDirection", false)) {
                }
            }
        } else {
            if (requestCode == DIRECTION_PERMISSION_REQUEST) {
                // PERMISSION GRANT CHECK
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPermissionManager().markGranted()
                    refreshSearchResults()
                    getMapView().findViewById<ImageButton>(com.peldelia.R.id.mz_find_me)
                        .callOnClick()

                    // After the direction permission is granted, the location permission flow runs
                    // with the original launch intent and extras.
                    requestLocationPermission(launchIntent, lastExtras)
                }
            } else if (requestCode == BIKING_PERMISSION_REQUEST) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPermissionManager().markGranted()
                    // The biking permission only triggers location enabling, with no intent
                    // handling.
                    LocationEnableHelper.request(
                        this,
                        1238,
                        this
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            peldeliaMap?.getOverlayManager()?.requestLocationUpdates()
        } catch (_: Exception) {
        }
    }

    override fun getCategoryName(): String? {
        return cityName2
    }

    override fun centerMapOnLocation(point: LngLat, zoomLevel: Float) {
        peldeliaMap?.setPosition(point)
        peldeliaMap?.setZoom(zoomLevel)

        try {
            val addressFragment: Fragment? =
                getSupportFragmentManager().findFragmentByTag("addressinput")

            Logger.logMessage(
                "Devon here centerMapOnLocation " + presenter + " " + addressFragment
            )

            if (addressFragment != null) {
                if ((addressFragment is AddressInputFragment)) {
                    // The address fragment gets the map centre only when no Address2 is selected,
                    // edit mode is off and there is no "editdata" extra. An edit keeps its stored
                    // coordinates.
                    if (presenter == null && (isEditMode != true)) {
                        val latitude = (peldeliaMap?.getPosition())!!.latitude
                        Logger.logMessage(
                            "Devon here centerMapOnLocation " + presenter + " " + addressFragment + " " + latitude
                        )
                        if ((lastExtras as Bundle).getSerializable("editdata") == null) (addressFragment as AddressInputFragment).setLatLng(
                            peldeliaMap?.getPosition()!!.latitude.toString() + "",
                            peldeliaMap?.getPosition()!!.longitude.toString() + ""
                        )
                    }
                }
            }
        }catch (e: Exception){}
    }

    override fun getSubCategoryName(): String? {
        return selectedAddress
    }


    @Throws(JSONException::class)
    fun openDetailsPageFromJson(item: JSONObject) {
        val filters = LinkedHashMap<String, String?>()
        filters["search"] = item.getString("value")
        filters["docid"] = item.getString("id")
        filters["case"] = "detail"
        // "datacity" is used only when present and non-blank; otherwise the saved user city is
        // sent.
        if (item.has("datacity") && item.getString("datacity") != null && item.getString(
                "datacity"
            ).trim().toString().length > 0
        ) {
            filters["usercity"] = item.getString("datacity")
        } else {
            filters["usercity"] = AppPrefs.getString(
                this,
                "jd_user_city"
            )
        }
        filters["mvbksrc"] = "ft,pvr,cinemax"
        if (
            PermissionHelper.isPermissionGranted(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )) {
            // Current coordinates are sent only when fine location is granted, both values are
            // non-null and non-zero, and the main city equals the user city.
            if (((Justdialb2bApplication.getInstance()).getCurrentLatitude() != null) && ((Justdialb2bApplication.getInstance()).getCurrentLongitude() != null) && ((Justdialb2bApplication.getInstance()).getCurrentLatitude() != 0.0) && ((Justdialb2bApplication.getInstance()).getCurrentLongitude() != 0.0)) {
                if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                        "jd_maincity",
                        "") ==
                    AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                        "jd_user_city",
                        "")) {

                    filters["slat"] = (Justdialb2bApplication.getInstance()).getCurrentLatitude()
                        .toString()
                    filters["slong"] = (Justdialb2bApplication.getInstance()).getCurrentLongitude()
                        .toString()
                }
            }
        }
        docId = item.getString("id")
        ApiRequests.getInstance().fetchDetailCall(
            ApiUrls.getService(),
            filters,
            this,
            "details_page_call",
            -1
        )
    }

    /**
     * Each step sits in its own try so a failure in one still lets the menu be re-inflated. A
     * missing menu view or item makes the !! or the cast throw, and that step is skipped.
     */
    fun resetBottomMenuLayout() {
        // Step 1: Reset the item at index 4 - remove its last child view
        try {
            val menuView =
                getBottomNavigation().getChildAt(0) as BottomNavigationMenuView?
            val view = menuView!!.getChildAt(4)
            if (view != null) {
                val moviesItemView =
                    view as BottomNavigationItemView
                val moviesChildCount = moviesItemView.childCount
                // This removes the item's last child, whatever it is. With no children the index
                // is -1, and the exception is caught.
                moviesItemView.removeViewAt(moviesChildCount - 1)
            }
        } catch (_: Exception) {
            // Ignore errors
        }

        // Step 2: Reset the item at index 1 - remove its red dot when present
        try {
            val nav = getBottomNavigation()
            val menuView = nav.getChildAt(0) as BottomNavigationMenuView?
            val view2 = menuView!!.getChildAt(1)
            if (view2 != null) {
                val searchItemView =
                    view2 as BottomNavigationItemView
                val redDot = searchItemView.findViewById<View?>(ResourceIds.nav_dot)
                // The last child is removed only when a red dot is found, so calling this again
                // does not strip the item's own views.
                if (redDot != null) {
                    val searchChildCount = searchItemView.childCount
                    searchItemView.removeViewAt(searchChildCount - 1)
                }
            }
        } catch (_: Exception) {
            // Ignore errors
        }

        // Step 3: Inflate the first menu and restyle its titles
        try {
            // The menu is cleared before inflating so the new items replace the old ones rather
            // than being appended.
            getBottomNavigation().getMenu().clear()
            getBottomNavigation().inflateMenu(DrawableIds.bottom_nav_menu)
            styleMenuTitles()
        } catch (_: Exception) {
            // Ignore errors
        }
    }

    override fun adjustFindMeButton(features: MutableList<*>) {
        // An empty feature list leaves the find-me button where it is.
        if (features.isEmpty()) return

        val findMeParams: RelativeLayout.LayoutParams = this.createLocateButtonParams()
        val baseMargin = getResources()
            .getDimensionPixelSize(DimenResIds.find_me_margin)
        val dynamicOffset = getResources()
            .getDimensionPixelSize(DimenResIds.find_me_offset)
        // Bottom margin = offset + base margin. With 16 px and 48 px that is 64 px.
        findMeParams.bottomMargin = dynamicOffset + baseMargin
        getMapView().getFindMe().setLayoutParams(findMeParams)
    }

    override fun watchBottomPanelLayout() {
        val attributionParams: RelativeLayout.LayoutParams =
            this.createAttributionLayoutParams()

        val bottomPanelView = findViewById<LinearLayout?>(
            ResourceIds.bottom_panel
        )

        if (bottomPanelView != null) {
            // The same attributionParams object is reused on every layout change, so each change
            // overwrites the previous margin.
            bottomPanelView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                updateAttributionMargin(
                    attributionParams, view, left, top, right, bottom,
                    oldLeft, oldTop, oldRight, oldBottom
                )
            }
        }
    }

    fun showRouteInstructions(route: Route) {
        setFindMeBottomMargin()

        // A null instruction list still shows the list view, with an empty adapter.
        val instructions: MutableList<Instruction>? = route.getRouteInstructions()
        val humanNotes: MutableList<String?> = java.util.ArrayList<String?>()
        val turns: MutableList<Int> = java.util.ArrayList<Int>()
        val distances: MutableList<Int> = java.util.ArrayList<Int>()

        if (instructions != null) {
            for (inst in instructions) {
                val note = inst.getHumanTurnInstruction()
                // Null notes are dropped, but turns and distances get an entry for every
                // instruction. humanNotes can therefore be shorter than the other two lists.
                if (note != null) humanNotes.add(note)
                turns.add(inst.getTurnInstruction())
                distances.add(inst.distance)
            }
        }

        getInstructionListView().setVisibility(View.VISIBLE)
        getInstructionListView().setAdapter(
            InstructionAdapter(
                this, humanNotes,
                turns, distances, getRouteManager().isNavigating()
            )
        )
    }


    fun openDetailsPage(item: SearchResult) {
        val filters = LinkedHashMap<String, String?>()
        // Prefers the display text and falls back to originalValue when display is null.
        if (item.display != null) filters["search"] = item.display
        else filters["search"] = item.originalValue
        filters["docid"] = item.resultId

        filters["case"] = "detail"
        // The user city is read from the preference keyed by the result's city, defaulting to the
        // saved "jd_user_city".
        filters["usercity"] = AppPrefs.getStringWithDefault(
            this,
            item.city,
            AppPrefs.getString(this, "jd_user_city")
        )
        filters["mvbksrc"] = "ft,pvr,cinemax"

        if (
            PermissionHelper.isPermissionGranted(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )) {
            if (((Justdialb2bApplication.getInstance()).getCurrentLatitude() != null) && ((Justdialb2bApplication.getInstance()).getCurrentLongitude() != null) && ((Justdialb2bApplication.getInstance()).getCurrentLatitude() != 0.0) && ((Justdialb2bApplication.getInstance()).getCurrentLongitude() != 0.0)) {
                if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                        "jd_maincity",
                        "") ==
                    AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                        "jd_user_city",
                        "")) {
                    filters["slat"] = (Justdialb2bApplication.getInstance()).getCurrentLatitude()
                        .toString()
                    filters["slong"] = (Justdialb2bApplication.getInstance()).getCurrentLongitude()
                        .toString()
                }
            }
        }

        // The loading overlay is shown before the request, which openDetailsPageFromJson does not
        // do.
        showLoadingOverlay()
        // docId keeps the id of the most recent detail request.
        docId = item.resultId
        ApiRequests.getInstance().fetchDetailCall(
            ApiUrls.getService(),
            filters,
            this,
            "details_page_call",
            -1
        )
    }


    fun getRelativeLayoutLazy(): RelativeLayout {
        val lazyLocation = pickupMarker.value
        // Throws if the lazy view resolves to null.
        return lazyLocation!!
    }

    /**
     * This mirrors resetBottomMenuLayout but removes from item 3, inflates the alternate menu and
     * then adds the nav badge.
     */
    fun resetBottomMenuLayoutAlt() {
        // Step 1: Reset the item at index 3 - remove its last child view
        try {
            val menuView =
                getBottomNavigation().getChildAt(0) as BottomNavigationMenuView?
            val view = menuView!!.getChildAt(3)
            if (view != null) {
                val paymentItemView =
                    view as BottomNavigationItemView
                val paymentChildCount = paymentItemView.childCount
                paymentItemView.removeViewAt(paymentChildCount - 1)
            }
        } catch (_: Exception) {
            // Ignore errors
        }

        // Step 2: Reset the item at index 1 - remove its red dot when present
        try {
            val nav = getBottomNavigation()
            val menuView = nav.getChildAt(0) as BottomNavigationMenuView?
            val view2 = menuView!!.getChildAt(1)
            if (view2 != null) {
                val searchItemView =
                    view2 as BottomNavigationItemView
                val redDot = searchItemView.findViewById<View?>(ResourceIds.nav_dot)
                if (redDot != null) {
                    val searchChildCount = searchItemView.childCount
                    searchItemView.removeViewAt(searchChildCount - 1)
                }
            }
        } catch (_: Exception) {
            // Ignore errors
        }

        // Step 3: Inflate the second menu, restyle its titles and add the nav badge
        try {
            getBottomNavigation().getMenu().clear()
            getBottomNavigation().inflateMenu(DrawableIds.bottom_nav_menu_alt)
            styleMenuTitles()
            // The badge is added after inflation and styling, because clearing the menu would
            // discard it.
            addNavBadgeFirst()
        } catch (_: Exception) {
            // Ignore errors
        }
    }

    override fun screenToLngLat(offsetX: Float, offsetY: Float): LngLat? {
        val offset =
            peldeliaMap?.screenPositionToLngLat(PointF(offsetX, offsetY))
        return offset
    }

    override fun recalculateRoute() {
        // DEFAULT_MODE picks DRIVING or DRIVING_ALT depending on drivingAlt. An unrecognised mode
        // leaves the router type unchanged, but the callback is still replaced.
        if (routeMode == DEFAULT_MODE) {
            if (drivingAlt) {
                getRouteManager().setType(Router.Type.DRIVING_ALT)
            } else {
                getRouteManager().setType(Router.Type.DRIVING)
            }
        } else if (routeMode == WALKING_MODE) {
            getRouteManager().setType(Router.Type.WALKING)
        } else if (routeMode == CYCLE_MODE) {
            getRouteManager().setType(Router.Type.BIKING)
        }

        // The callback is set after the type, so the next route result goes to a fresh
        // PanelRouteCallback.
        getPresenter().setRouteCallback(PanelRouteCallback())
    }

    fun getInstructionListView(): ListView {
        val lazyInstructions = listViewLazy.value
        // Throws if the lazy view resolves to null.
        return lazyInstructions!!
    }


    /**
     * Permission request codes and route modes share the values 1 and 2. They are compared against
     * different fields and never against each other.
     */
    companion object {
        const val DEFAULT_MODE: Int = 0
        const val LOCATION_PERMISSION_REQUEST: Int = 1
        const val DIRECTION_PERMISSION_REQUEST: Int = 2
        const val BIKING_PERMISSION_REQUEST: Int = 3
        const val WALKING_MODE: Int = 1
        const val CYCLE_MODE: Int = 2
    }
}
