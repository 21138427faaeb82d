package com.selraren.android.eraserMap.controller

import app.address.Address2
import app.address.AddressSelectListener
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.autosuggest.CityPickListener
import app.autosuggest.CityQueryCallback
import catalogue.PositionListener
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.eraserMap.view.MapController
import com.selraren.android.eraserMap.view.VoiceAlertAnnouncer
import com.selraren.android.slidinguppanel.SlidingUpPanelLayout
import com.peldelia.android.graphics.PeldeliaMap
import com.peldelia.android.search.PeldeliaSearch
import com.peldelia.model.ValhallaLocation
import com.peldelia.pelias.SavedSearch
import com.peldelia.pelias.gson.Feature
import com.peldelia.tangram.LngLat
import app.filter.FilterAdapter
import app.filter.FilterCallbacks
import app.filter.ListingActions
import app.filter.ResultsAdapter
import http.HttpClient
import app.location.LocationCallbacks
import mapsearch.DbSearchHelper
import app.map.FeatureNameResolver
import app.map.adapter.MapView2
import app.peldelia.CachingHttpHandler
import app.peldelia.GeoPoint
import app.peldelia.LocationPermissionManager
import app.peldelia.LocationSearchProvider
import app.peldelia.LostLocationClient
import app.peldelia.RouteSession
import app.peldelia.RoutingHost
import app.network.ResponseListener
import org.json.JSONArray
import presenter.MapPresenter

/**
 * The activity acts as its own listener for map, search, location, filter, city and address
 * callbacks, so each callback runs with direct access to the state held in the fields below.
 */
class MapActivity : AppCompatActivity(), MapView2, SearchFragmentHost.MapControllerListener, ResponseListener, LocationCallbacks, PositionListener, ListingActions, CityQueryCallback,
    CityPickListener, FilterCallbacks, AddressSelectListener {

  companion object {
    const val DEFAULT_INDEX = 0
    const val REFRESH_DELAY_MS = 300L
    const val LOCATION_PERMISSION_REQUEST = 1
    const val DIRECTION_PERMISSION_REQUEST = 2
    const val BIKING_PERMISSION_REQUEST = 3
    /**
     * These reuse the values 1 to 3 already taken by the permission request codes above. Android
     * returns permission results and activity results through separate callbacks, so the two sets
     * are told apart by callback, not by value.
     */
    const val REQUEST_NAV = 1
    const val REQUEST_DETAILS = 2
    const val REQUEST_DEST = 3

    /**
     * This is a function, not a const like the codes above, so getSuggestionRequestCode is called
     * again on every read.
     */
    fun suggestionRequestCode(): Int = getSuggestionRequestCode()

    fun resultRequestCode(): Int = getResultRequestCode()
  }

  /**
   * An Activity is created by the framework before onCreate runs, so these fields start as null,
   * false or 0 and are filled in later in the lifecycle. The nullable ones must be checked before
   * use.
   */
  var dbSearchHelper: DbSearchHelper? = null
  var isLoading = false
  var hasCenteredMap = false
  var appContext: Context? = null
  var launchIntent: Intent? = null
  var resultLayoutManager: LinearLayoutManager? = null
  var lastExtras: Bundle? = null
  var filterLayoutManager: LinearLayoutManager? = null
  var pageIndex: Int? = null
  var resultsAdapter: ResultsAdapter? = null
  var scrollPosition = 0
  var minPanelHeight = 0
  var listItemWidthPx = 0
  var pageNumber = 0
  var finishCount = 0
  var resultCount = 0
  var filterAdapter: FilterAdapter? = null
  var currentLngLat: LngLat? = null
  var featureList: ArrayList<Any?>? = null
  var isNetworkAvailable = false
  var recentItems: ArrayList<Any?>? = null
  var currentLocation: ValhallaLocation? = null
  var selectedFeature: Feature? = null
  var destinationFeature: Feature? = null
  var currentIndex = 0
  var hasResults = false
  var isEditMode = false
  var hasPendingSearch = false
  var hasPendingRoute = false
  var errorDialog: Dialog? = null
  var detailsLayoutHeight = 0
  var cleanupDone = false
  var isPanelExpanded = false
  var bottomSheetLayoutHeight = 0
  var isMarkerVisible = false
  var addressPresenter: Address2? = null
  var minUpdateDistance = 0
  var templateParams: JSONArray? = null
  var savedSearch: SavedSearch? = null
  var isRouteActive = false
  var isFilterApplied = false
  var presenter: MapPresenter? = null
  var lostLocationClient: LostLocationClient? = null
  var gridLayoutManager: GridLayoutManager? = null
  var httpHandler: CachingHttpHandler? = null
  var locationSearchProvider: LocationSearchProvider? = null
  var savedState: Bundle? = null
  var progressDialog: Dialog? = null
  var routeSession: RouteSession? = null
  var dragState = false
  var peldeliaSearch: PeldeliaSearch? = null
  var resultsLoaded = false
  var isBoundaryLoaded = false
  var mapController: MapController? = null
  var routingHost: RoutingHost? = null
  var locationPermissionManager: LocationPermissionManager? = null
  var geoPoint: GeoPoint? = null
  var featureNameResolver: FeatureNameResolver? = null
  var canGetLocation = false
  var httpClient: HttpClient? = null
  var currentMode = 0
  var app: Justdialb2bApplication? = null
  var pendingUrl: String? = null
  var routeMode = 0
  var peldeliaMap: PeldeliaMap? = null
  var isSearchActive = false
  var optionsMenu: Menu? = null
  var voiceAlertAnnouncer: VoiceAlertAnnouncer? = null
  /**
   * This starts as an empty string rather than null, so readers need no null check.
   */
  var pendingQuery: String = ""
  /**
   * -1 lies outside the 0-based range of valid ids and stands for "no request recorded yet".
   */
  var lastRequestId: Int = -1

  // Lazy delegates, assigned when the activity is constructed.
  val mapView: Lazy<*>
  /**
   * Each holder is a Lazy, so its value is built on the first `.value` read and then cached for
   * the activity's lifetime. The star projection types that value as Any?, so every use site must
   * cast it to the concrete view type.
   */
  val backIconHolder: Lazy<*>
  val headerHolder: Lazy<*>
  val rootContainer: Lazy<*>
  val backButtonHolder: Lazy<*>
  val contentArea: Lazy<*>
  val micButton: Lazy<*>
  val menuButton: Lazy<*>
  val bottomSheetLayout: Lazy<*>
  val layersButton: Lazy<*>
  val recenterButton: Lazy<*>
  val swapIcon: Lazy<*>
  val detailsLayout: Lazy<*>
  val routeInfoLayout: Lazy<*>
  val toolbarContainer: Lazy<*>
  val mapFrame: Lazy<*>
  val backButton: Lazy<*>
  val compassView: Lazy<*>
  val panelView: Lazy<*>
  val detailsHolder: Lazy<*>
  val bottomLayout: Lazy<*>
  val startView: Lazy<*>
  val footerView: Lazy<*>
  val listView: Lazy<*>
  val searchView: Lazy<*>
  val distanceLabel: Lazy<*>
  val detailsView: Lazy<*>
  val toolbarView: Lazy<*>
  val calloutView: Lazy<*>
  var currentAddress: String? = null
  val searchHintView: Lazy<*>
  val titleBar: Lazy<*>
  val emptyView: Lazy<*>
  val filterView: Lazy<*>
  val bannerView: Lazy<*>
  val slidingPanel: Lazy<*>
  val contentLayout: Lazy<*>
  val resultCard: Lazy<*>
  val resultsList: Lazy<*>
  val shareButton: Lazy<*>
  val cancelButton: Lazy<*>
  val titleText: Lazy<*>
  val contentView: Lazy<*>
  val resultsRecycler: Lazy<*>
  val infoLinearLayout: Lazy<*>
  val infoHolder: Lazy<*>
  val distanceView: Lazy<*>
  val fromView: Lazy<*>
  var resultList: ArrayList<Any?>? = null
  var cityList: ArrayList<Any?>? = null
  var amenities: LinkedHashMap<Any?, Any?>? = null
  val closeButton: Lazy<*>
  val reviewView: Lazy<*>
  val reviewRatingBarHolder: Lazy<*>
  val reviewCountView: Lazy<*>
  val footerLayout: Lazy<*>
  val closeButtonHolder: Lazy<*>
  var selectedIndex = 0
  var panelOffset = 0
  /**
   * Unlike the mutable sizes above, these Int vals are fixed once at construction and never change
   * afterwards.
   */
  val itemSpacing: Int
  val gridSpanCount: Int
  val pageLimit: Int
  var maxPanelHeight = 0
  var screenWidth = 0
  var categoryName: String? = null
  val panelAnchorHeight: Int
  val headerRatingHolder: Lazy<*>
  val headerLayout: Lazy<*>
  val headerCountView: Lazy<*>
  val recyclerView: Lazy<*>
  val bottomBarLayout: Lazy<*>
  val toolbarHolder: Lazy<*>
  val headerText: Lazy<*>
  val weightView: Lazy<*>
  val locateButton: Lazy<*>
  val infoButton: Lazy<*>
  val actionImageView: Lazy<*>
  val progressBar: Lazy<*>
  val loaderView: Lazy<*>
  val errorView: Lazy<*>
  val retryButton: Lazy<*>
  val panelPeekHeight: Int
  var isGpsEnabled = false
  var isNetworkEnabled = false
  /**
   * The reference is a val and can never be replaced, so updates happen in place and any holder of
   * this list sees them. The same holds for likedList, addressList, itemsById and nameModelList.
   */
  val filterList: ArrayList<Any?>
  var detailsAction: String? = null
  var countryCode: String? = null
  var vendorDocName: String? = null
  var reviewLabel: String? = null
  var routeTag: String? = null
  var searchType: String? = null
  var newAddTextColor: String? = null
  var bannerText: String? = null
  var lastLocationName: String? = null
  var callText: String? = null
  var bannerDesign: String? = null
  var lastSourceName: String? = null
  var lastDestName: String? = null
  var lastDestination: String? = null
  var cityName: String? = null
  var routeTitle: String? = null
  var pagePath: String? = null
  var rootContainerHeight = 0
  val headerHeight: Int
  var filterGroups: MutableList<Any?>? = null
  var docId: String? = null
  var imagePrefix: String? = null
  var pageSize = 0
  var routeSummary: String? = null
  var itemPrefix: String? = null
  var baseUrl: String? = null
  var areaName: String? = null
  var currentViewType: String? = null
  var cityDocName: String? = null
  var listingDocName: String? = null
  var lastRoute: String? = null
  var lastArea: String? = null
  var lastCategory: String? = null
  var category: String? = null
  var area: String? = null
  var keyword: String? = null
  var areaId: String? = null
  var cityBoundaryOption: String? = null
  var viewFlag: String? = null
  var selectedAddress: String? = null
  var selectedCategory: String? = null
  var routeParams: HashMap<Any?, Any?>? = null
  var sortedItems: ArrayList<Any?>? = null
  var visibleItems: MutableList<Any?>? = null
  var selectedIds: HashSet<Any?>? = null
  var selectedSort: String? = null
  var pendingCity: String? = null
  var currentRoute: String? = null
  var sortName: String? = null
  var titleKey: String? = null
  var currentLat: String? = null
  var labelMap: HashMap<Any?, Any?>? = null
  var retryCount = 0
  var selectedTab = 0
  val likedList: ArrayList<Any?>
  val listPadding: Int
  val cityListView: Lazy<*>
  val cityEmptyView: Lazy<*>
  val citySearchInput: Lazy<*>
  val cityClearButton: Lazy<*>
  val addressListView: Lazy<*>
  val addressEmptyView: Lazy<*>
  val addressSearchInput: Lazy<*>
  val addressClearButton: Lazy<*>
  val sourceView: Lazy<*>
  val destinationView: Lazy<*>
  val swapButton: Lazy<*>
  val dialOptionRequestor: String
  /**
   * 0.0 is also a valid coordinate, so a value of 0.0 here does not by itself show that no
   * position has been received yet.
   */
  var userLatitude = 0.0
  var userLongitude = 0.0
  val routeSummaryView: Lazy<*>
  val routeTimeView: Lazy<*>
  val routeDistanceView: Lazy<*>
  val carModeButton: Lazy<*>
  val bikeModeButton: Lazy<*>
  val walkModeButton: Lazy<*>
  val busModeButton: Lazy<*>
  val startNavigationButton: Lazy<*>
  val directionsButton: Lazy<*>
  val callButton: Lazy<*>
  val shareView: Lazy<*>
  val saveButton: Lazy<*>
  val ratingView: Lazy<*>
  val addressView: Lazy<*>
  val categoryView: Lazy<*>
  val timingsView: Lazy<*>
  val photoView: Lazy<*>
  val websiteView: Lazy<*>
  val moreButton: Lazy<*>
  val filterButton: Lazy<*>
  val sortButton: Lazy<*>
  val listToggleButton: Lazy<*>
  val mapToggleButton: Lazy<*>
  /**
   * Unlike userLatitude and userLongitude, this coordinate is kept as a String and needs parsing
   * before any numeric use.
   */
  var currentLng: String? = null
  val addressList: ArrayList<Any?>
  var routeIndex = 0
  var routeCount = 0
  var lastQuery: String? = null
  var slideListener: SlideListener? = null
  var panelState: SlidingUpPanelLayout.PanelState? = null
  val voiceButton: Lazy<*>
  val zoomControls: Lazy<*>
  var isDetailedQuotation = false
  /**
   * These String vals, like dialOptionRequestor, are set once at construction and stay fixed for
   * the activity's lifetime.
   */
  val requestActionName: String
  val sourceTag: String
  val destinationTag: String
  var shareBuilder: StringBuilder? = null
  var imageUrl: String? = null
  var filterAdapterPosition: HashMap<Any?, Any?>? = null
  val itemsById: HashMap<Any?, Any?>
  val nameModelList: ArrayList<Any?>
  var pendingDocId: String? = null
}
