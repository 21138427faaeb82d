package com.selraren.android.eraserMap.controller

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.autosuggest.CityPickListener
import app.network.ResponseListener
import com.selraren.android.slidinguppanel.SlidingUpPanelLayout
import com.peldelia.tangram.LngLat
import com.peldelia.valhalla.Router
import app.resources.DrawableIds2
import app.resources.ResourceIds
import app.resources.StringResIds
import catalogue.PositionListener
import app.location.LocationCallbacks
import app.autosuggest.Callback
import app.map.adapter.MapView2
import app.filter.ListingActions
import catalogue.RefreshHeaderAdapter
import xc.ScreenPresenter
import app.map.adapter.MapScreenListener
import app.peldelia.RouteSession

class MapActivity : AppCompatActivity(), MapScreenListener, MapResultAdapter.Listener,
    ListingActions, LocationCallbacks, RefreshHeaderAdapter, CityPickListener, Callback,
    MapView2, ResponseListener, PositionListener {

    /**
     * Stays null until results arrive. The page listener treats both null and empty as "no
     * results".
     */
    private var resultLocations: ArrayList<LngLat>? = null
    var isMapLoaded = false
    var currentPage = 0
    var routeRequested = false
    var routeSession: RouteSession? = null
    var presenter: ScreenPresenter? = null
    var selectedPosition = -1
    val mainLayout by lazy { findMainLayout(this) }
    val backIconHolder by lazy { findBackIconHolder(this) }
    val cabCardLazy by lazy { findCabCardLazy(this) }
    val pickupMarker by lazy { findPickupMarker(this) }
    val pickupLayout by lazy { findPickupLayout(this) }
    val mapViewHolder by lazy { findMapViewHolder(this) }
    val searchBar by lazy { findSearchBar(this) }
    val dividerView by lazy { findDividerView(this) }
    val panelContentLayout by lazy { findPanelContentLayout(this) }
    val backButton by lazy { findBackButton(this) }
    val compassView by lazy { findCompassView(this) }
    val bottomBar by lazy { findBottomBar(this) }
    val resultsHolder by lazy { findResultsHolder(this) }
    val bottomBarLayout by lazy { findBottomBarLayout(this) }
    val micButton by lazy { findMicButton(this) }
    val detailsLayout by lazy { findDetailsLayout(this) }
    val panelHolder by lazy { findPanelHolder(this) }
    val callButton by lazy { findCallButton(this) }
    val infoLinearLayout by lazy { findInfoLinearLayout(this) }
    val directionsButton by lazy { findDirectionsButton(this) }
    val rootContainer by lazy { findRootContainer(this) }
    val bottomSheetLayout by lazy { findBottomSheetLayout(this) }
    val closeButtonHolder by lazy { findCloseButtonHolder(this) }
    val distanceHolder by lazy { findDistanceHolder(this) }
    val contentArea by lazy { findContentArea(this) }
    val backgroundLayer by lazy { findBackgroundLayer(this) }
    val menuButton by lazy { findMenuButton(this) }
    val bannerView by lazy { findBannerView(this) }
    val listViewLazy by lazy { findListViewLazy(this) }
    var currentAddress = ""
    val settingsLayout by lazy { findSettingsLayout(this) }
    val bottomBar2 by lazy { findBottomBar2(this) }
    val distanceHolder2 by lazy { findDistanceHolder2(this) }
    val detailsHolder by lazy { findDetailsHolder(this) }
    val footerHolder by lazy { findFooterHolder(this) }
    val tagLayout by lazy { findTagLayout(this) }
    val bottomSheetLazy by lazy { findBottomSheetLazy(this) }
    val dividerLayout by lazy { findDividerLayout(this) }
    val headerHolder by lazy { findHeaderHolder(this) }
    val headerLayout by lazy { findHeaderLayout(this) }
    val footerLazy by lazy { findFooterLazy(this) }
    /**
     * Looked up once on first access and then cached. Reading it before the layout is set makes
     * findViewById return null, which fails against the non-null RelativeLayout return type.
     */
    val infoHolder2 by lazy { findInfoHolder2(this) }
    val searchContainer by lazy { findSearchContainer(this) }
    val searchInputLayout by lazy { findSearchInputLayout(this) }
    val countryALayout by lazy { findCountryALayout(this) }
    val listContainer by lazy { findListContainer(this) }
    val hintText2 by lazy { findHintText2(this) }
    val bottomLayout by lazy { findBottomLayout(this) }
    var featureList: ArrayList<Any> = ArrayList()
    var listOther: ArrayList<Any> = ArrayList()
    var linkedMap: LinkedHashMap<Any, Any> = LinkedHashMap()
    val emptyView by lazy { findEmptyView(this) }
    val progressBar by lazy { findProgressBar(this) }
    val dividerView2 by lazy { findDividerView2(this) }
    val dividerThick by lazy { findDividerThick(this) }
    val textV1 by lazy { findTextV1(this) }
    val textV2 by lazy { findTextV2(this) }
    var mapStyle = 1
    var remoteSetting = 1239
    val tReq = 9094
    val fab2 = 9095
    val fab3 = 9096
    var rec = 1
    var manually = 2
    var drawableId = ""
    val takePhoto = 9097
    val contentHolder3 by lazy { findContentHolder3(this) }
    val contentHolder4 by lazy { findContentHolder4(this) }
    val contentHolder5 by lazy { findContentHolder5(this) }
    val contentHolder6 by lazy { findContentHolder6(this) }
    val contentHolder7 by lazy { findContentHolder7(this) }
    val contentHolder8 by lazy { findContentHolder8(this) }
    val contentHolder9 by lazy { findContentHolder9(this) }
    val contentHolder10 by lazy { findContentHolder10(this) }
    val hintText3 by lazy { findHintText3(this) }
    val hintView by lazy { findHintView(this) }
    val hintContainer by lazy { findHintContainer(this) }
    val dividerHiding by lazy { findDividerHiding(this) }
    val dividerHiding2 by lazy { findDividerHiding2(this) }
    val hintViewHolder by lazy { findHintViewHolder(this) }
    val hintViewHolder2 by lazy { findHintViewHolder2(this) }
    val defaultPage = 1
    var flag = true
    var creditReq = true
    val selectedItems: ArrayList<Any> = ArrayList()
    var searchQuery = ""
    var searchCity = ""
    var searchArea = ""
    var categoryId = ""
    var categoryName = ""
    var docId = ""
    var companyName = ""
    var addressLine = ""
    var contactNumber = ""
    var latitudeValue = ""
    var longitudeValue = ""
    var pincode = ""
    var stateName = ""
    var countryName = ""
    var sourceTag = ""
    var resultCount = "0"
    var nextPageToken = ""
    var pageLimit = 10
    val firstPage = 1
    var resultList: List<Any> = ArrayList()
    var filterType = ""
    var filterValue = ""
    var pageIndex = 1
    var shareTitle = ""
    var shareText = ""
    var shareImageUrl = ""
    var productId = ""
    var productName = ""
    var productPrice = ""
    var productImage = ""
    var sellerId = ""
    var sellerName = ""
    var sellerAddress = ""
    var routeSource = ""
    var routeDestination = ""
    var routeDistance = ""
    var routeDuration = ""
    var routeMode = ""
    var startAddress = ""
    var endAddress = ""
    var travelNote = ""
    var requestParams: HashMap<Any, Any> = HashMap()
    var markerList: ArrayList<Any> = ArrayList()
    var filterList: List<Any> = ArrayList()
    var selectedIds: HashSet<Any> = HashSet()
    var userId = ""
    var mobileNumber = ""
    var userCity = ""
    var cartCount = "0"
    var referrer = ""
    var campaign = ""
    var extraParams: HashMap<Any, Any> = HashMap()
    var selectedTab = -1
    var previousTab = -1
    val tabList: ArrayList<Any> = ArrayList()
    val maxResults = 99
    val routeInfoLayout by lazy { findRouteInfoLayout(this) }
    val routeInfoText by lazy { findRouteInfoText(this) }
    val timeLayout by lazy { findTimeLayout(this) }
    val timeView by lazy { findTimeView(this) }
    val dateLayout by lazy { findDateLayout(this) }
    val dateText by lazy { findDateText(this) }
    val customTextView by lazy { findCustomTextView(this) }
    val subtitleText by lazy { findSubtitleText(this) }
    val filterLayout by lazy { findFilterLayout(this) }
    val filterText by lazy { findFilterText(this) }
    val tabLayout by lazy { findTabLayout(this) }
    val selectedTabPref = "selectedTabPref"
    var defaultLatitude = 18.969
    var defaultLongitude = 72.8205
    val detailsCard by lazy { findDetailsCard(this) }
    val shareButton by lazy { findShareButton(this) }
    val shareLayout by lazy { findShareLayout(this) }
    val emptyLayout by lazy { findEmptyLayout(this) }
    val errorLayout by lazy { findErrorLayout(this) }
    val retryButton by lazy { findRetryButton(this) }
    val sortLayout by lazy { findSortLayout(this) }
    val sortText by lazy { findSortText(this) }
    val locationButton by lazy { findLocationButton(this) }
    val locationText by lazy { findLocationText(this) }
    val navigateButton by lazy { findNavigateButton(this) }
    val navigateText by lazy { findNavigateText(this) }
    val routeLayout by lazy { findRouteLayout(this) }
    val routeText by lazy { findRouteText(this) }
    val routeIcon by lazy { findRouteIcon(this) }
    val resultsRecyclerView by lazy { findResultsRecyclerView(this) }
    val loaderView by lazy { findLoaderView(this) }
    val zoomInButton by lazy { findZoomInButton(this) }
    val zoomOutButton by lazy { findZoomOutButton(this) }
    val toolbarLayout by lazy { findToolbarLayout(this) }
    val toolbarTitle by lazy { findToolbarTitle(this) }
    val toolbarBack by lazy { findToolbarBack(this) }
    val settingsManager by lazy { findSettingsManager(this) }
    var lastSearchKey = ""
    val historyList: ArrayList<Any> = ArrayList()
    var currentMode = 1
    var lastClickedPosition = -1
    var lastCategory = ""

    /**
     * Each page selection redraws the results with that page highlighted, then asks for a driving
     * route from the user's start point to that result. Every exception is caught and ignored, so
     * a failed step leaves the screen part-way updated.
     */
    var pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            try {
                // With no results there is nothing to draw or route to, so the overlay, dialog and
                // panel are left alone.
                if (resultLocations == null) {
                    return
                }
                if (resultLocations!!.size <= 0) {
                    return
                }
                findViewById<RelativeLayout>(ResourceIds.resultsOverlay).visibility = View.GONE
                // When loadingDialog is null the elvis yields true, and the safe call then does
                // nothing, so this only dismisses a dialog that exists and is showing.
                if (loadingDialog?.isShowing ?: true) {
                    loadingDialog?.dismiss()
                }
                val map = getPeldeliaMap()
                // A null resultItems throws here, and the outer catch ends the handler quietly: no
                // panel change and no route request for this page.
                map?.drawSearchResults(resultLocations!!, resultItems!!, getMapViewPager(), position)
                // On the first selection the panel is shown. After that it is only collapsed.
                if (!isPanelShown()) {
                    showPanel(true)
                } else {
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                }
                // A position of -1 in map mode switches to the list view. In list mode it stops
                // after the redraw, since there is no destination to route to.
                if (!isListMode() && position == -1) {
                    showListView()
                    return
                }
                if (position == -1) {
                    return
                }
                // The panel is collapsed again because showPanel above may leave it in another
                // state.
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                bottomHintLayout.visibility = View.GONE
                getMapViewPager().visibility = View.VISIBLE
                getCancelButton().setImageResource(DrawableIds2.listIcon)
                setMapControlsVisible(false)
                val router = getRouteManager().routerFor(Router.Type.DRIVING)
                // Start point: the custom location from the launch extras, else the last known
                // location; if either fails, the user location passed in the extras.
                try {
                    // A null launch intent throws at the !! and lands in the fallback below, as
                    // does a null last location.
                    if (launchIntent?.hasExtra("customuserLat")!! && launchIntent?.hasExtra("customuserLon")!!) {
                        router.setLocation(
                            doubleArrayOf(
                                launchExtras?.getDouble("customuserLat")!!,
                                launchExtras?.getDouble("customuserLon")!!
                            )
                        )
                    } else {
                        val lastLocation = getLocationClient().getLastLocation()
                        val start = doubleArrayOf(lastLocation?.latitude!!, lastLocation.longitude)
                        if (lastLocation.hasBearing()) {
                            // The bearing is cut to a whole number, so 45.7 degrees is sent as 45.
                            router.setLocation(start, lastLocation.bearing.toInt())
                        } else {
                            router.setLocation(start)
                        }
                    }
                } catch (e: Exception) {
                    // If launchExtras is null this throws too, and the outer catch drops the route
                    // request.
                    router.setLocation(
                        doubleArrayOf(
                            launchExtras?.getDouble("userLat")!!,
                            launchExtras?.getDouble("userLon")!!
                        )
                    )
                }
                // Position must be a valid index into resultLocations. An out-of-range index
                // throws and is swallowed by the outer catch.
                val destination = doubleArrayOf(
                    resultLocations!![position].latitude,
                    resultLocations!![position].longitude
                )
                val units = getRouteSettings().getDistanceUnits()
                // The route type is set to driving to match the router fetched above.
                getRouteManager().setRouteType(Router.Type.DRIVING)
                // The destination is added after the start set above, so the start must always be
                // set first. Any failure inside the fallback would leave the router without a
                // start.
                router.setLocation(destination).setDistanceUnits(units).setDriving()
                    .setCallback(RouteFetchCallback()).fetch()
                // The fetch returns through RouteFetchCallback, so the loading state shown here
                // stays up until that callback handles the result.
                showRouteLoading()
            } catch (e: Exception) {
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    }

    /**
     * Keeps the pager and the bottom hint consistent with the panel position. Other panel states
     * change nothing here.
     */
    var panelSlideListener: SlidingUpPanelLayout.PanelSlideListener =
        object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelStateChanged(
                panel: View,
                previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState
            ) {
                if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    // While a route is on screen, the result pager is hidden as soon as the panel
                    // is dragged, so it does not overlap the moving panel.
                    if (getCancelButton().visibility == View.VISIBLE && isRouteActive()
                        && getMapViewPager().visibility == View.VISIBLE
                    ) {
                        getMapViewPager().visibility = View.GONE
                    }
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    // The route hint takes priority over the list hint when both a route and the
                    // list could apply.
                    if (getCancelButton().visibility == View.VISIBLE && isRouteActive()) {
                        bottomHintLayout.findViewById<TextView>(ResourceIds.hintText).setText(StringResIds.routeHint)
                        bottomHintLayout.visibility = View.VISIBLE
                        getMapViewPager().visibility = View.GONE
                        getCancelButton().setImageResource(DrawableIds2.listIcon)
                        setMapControlsVisible(false)
                    } else if (resultsListView.visibility == View.VISIBLE) {
                        bottomHintLayout.findViewById<TextView>(ResourceIds.hintText).setText(StringResIds.listHint)
                        bottomHintLayout.visibility = View.VISIBLE
                    }
                }
            }

            // Called on every slide step, so onPanelMoved runs many times during a single drag.
            override fun onPanelSlide(panel: View, slideOffset: Float) {
                onPanelMoved()
            }
        }

    val expandButton by lazy { findExpandButton(this) }
    val panelIcon by lazy { findPanelIcon(this) }
    var firstLoad = true
    val shareRequestMap = "share_url_requestcode_map"
    val shareRequestCategory = "share_url_requestcode_cat"
    val baseUrl = "https://www.shop.example/"
    var queryBuilder = StringBuilder()
    var deepLink = ""
    var headers: HashMap<Any, Any> = HashMap()
    val cache: HashMap<Any, Any> = HashMap()
    val pendingRequests: ArrayList<Any> = ArrayList()
    var listingType = "1"

    companion object {

        @JvmStatic
        fun findInfoHolder2(activity: MapActivity): RelativeLayout {
            return activity.findViewById<RelativeLayout>(ResourceIds.infoLayout)
        }

        @JvmStatic
        fun onRouteOptionsClick(activity: MapActivity, view: View?) {
            activity.getRouteOptions().show()
        }

        @JvmStatic
        fun findBottomLayout(activity: MapActivity): RelativeLayout {
            return activity.findViewById<RelativeLayout>(ResourceIds.bottomLayout)
        }

        @JvmStatic
        fun findMapViewHolder(activity: MapActivity): View {
            return activity.findViewById<View>(ResourceIds.mapView)
        }
    }
}
