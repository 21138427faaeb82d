package com.selraren.android.eraserMap.controller

import android.app.Dialog
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.fragment.app.Fragment
import app.filter.FilterCallbacks
import app.filter.FilterItem
import app.filter.ListingActions
import app.filter.ResultPageListModel
import app.filter.ResultsAdapter
import app.filter.SecondarySubFilterModel
import app.autosuggest.CityPickListener
import app.autosuggest.CityQueryCallback
import app.common.AppPrefs
import app.common.LocaleHelper
import app.location.LocationCallbacks
import app.map.adapter.MapView2
import app.peldelia.CachingHttpHandler
import app.peldelia.RouteController
import app.network.NetworkChecker
import app.network.ResponseListener
import app.notifications.NotificationFragment3
import app.resources.DeepLinkHandler
import app.resources.DimenResIds
import app.resources.ResourceIds
import catalogue.PositionListener
import keys.StringKeys
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.eraserMap.view.MapController
import com.selraren.android.slidinguppanel.SlidingUpPanelLayout
import com.peldelia.R
import com.peldelia.android.graphics.MapView
import com.peldelia.android.graphics.PeldeliaMap
import com.peldelia.android.graphics.model.CameraType
import com.peldelia.model.ValhallaLocation
import com.peldelia.pelias.SimpleFeature
import com.peldelia.tangram.LngLat
import com.peldelia.valhalla.Route
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MapActivity : AppCompatActivity(), MapView2, SearchFragmentHost.MapControllerListener, ResponseListener,
    LocationCallbacks, PositionListener, ListingActions, CityQueryCallback, CityPickListener, FilterCallbacks,
    StringKeys
{
    var resultsAdapter: ResultsAdapter? = null
    var selectedPosition = 0
    var currentTab = 0
    var resultsLoaded = false
    var isPanelLocked = false
    var isRouteShown = false
    // Blocks drawRouteThroughResults until applySearchParams clears it.
    private var isLoading2 = false
    private var loadingDialog: Dialog? = null
    var isSearchActive = false
    lateinit var tileHttpHandler: CachingHttpHandler
    lateinit var speaker: MapController
    var filterRequested = false
    lateinit var app: Justdialb2bApplication
    var peldeliaMap: PeldeliaMap? = null
    var optionsMenu: Menu? = null
    private var pendingQuery: String? = ""
    lateinit var mapViewLazy: Lazy<MapView>
    lateinit var bannerViewLazy: Lazy<View?>
    lateinit var menuIconLazy: Lazy<AppCompatImageView>
    lateinit var headerLayoutLazy: Lazy<RelativeLayout>
    lateinit var cancelButtonLazy: Lazy<ImageView>
    lateinit var filterBarLazy: Lazy<LinearLayout>
    lateinit var bottomBarLazy: Lazy<LinearLayout>
    lateinit var routeLayoutLazy: Lazy<RelativeLayout>
    var searchResults = ArrayList<ResultPageListModel>()
    lateinit var layersButtonLazy: Lazy<ImageView>
    lateinit var mapContainerLazy: Lazy<FrameLayout>
    lateinit var backButtonLazy: Lazy<AppCompatImageView>
    // Set in loadMore together with isPageRequested. While either flag is true, no further page is
    // requested.
    private var isLoadingMore = false
    private var isPageRequested = false
    private val resultList = ArrayList<Any>()
    private var cityName: String? = null
    private var areaName: String? = null
    private var pageSubtitle: String? = null
    private var searchType: String? = null
    private var categoryId: String? = null
    private var headerText: String? = null
    // Raised by one for each page loadMore requests.
    private var pageIndex = 0
    private var routeDetailsMap = HashMap<String?, Any?>()
    private var filterGroups = ArrayList<FilterItem>()
    lateinit var shareButtonLazy: Lazy<ImageView>
    lateinit var routeDetailsTextLazy: Lazy<TextView>
    lateinit var micButtonLazy: Lazy<ImageView>
    var panelListener: SlidingUpPanelLayout.PanelSlideListener? = null
    lateinit var locateButtonLazy: Lazy<ImageView>
    lateinit var recenterButtonLazy: Lazy<ImageView>
    var currentCity: String? = null

    fun mapContainer(): FrameLayout = mapContainerLazy.value

    fun headerLayout(): RelativeLayout = headerLayoutLazy.value

    // Hides the search, results and route views and clears every map overlay. The panel is hidden
    // with its slide listener removed, and resetSearch runs last, after the markers are cleared.
    fun showEmptyState() {
        headerLayout().setVisibility(View.GONE)
        searchBar().setVisibility(View.GONE)
        bottomBarPanel().setVisibility(View.GONE)
        hideKeyboard()
        clearSearchButton().setVisibility(View.GONE)
        emptyStateLayout().setVisibility(View.VISIBLE)
        emptyStateLayout().setOnClickListener { view -> onEmptyStateClick(view) }
        peldeliaMap?.clearSearchResults()
        peldeliaMap?.clearRouteLine()
        peldeliaMap?.clearRoutePins()
        peldeliaMap?.clearDroppedPins()
        peldeliaMap?.clearCurrentLocationMarker()
        peldeliaMap?.setMyLocationEnabled(false)
        locateButton().setVisibility(View.GONE)
        recenterButton().setVisibility(View.GONE)
        slidingPanel().setAnchorPoint(0.7f)
        slidingPanel().removePanelSlideListener(panelListener)
        slidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
        mapViewPager().setVisibility(View.GONE)
        callButton().setVisibility(View.GONE)
        routeInfoLayout().setVisibility(View.GONE)
        topBar().setVisibility(View.GONE)
        suggestionList().setVisibility(View.GONE)
        menuButton().setVisibility(View.VISIBLE)
        layersButton().setVisibility(View.VISIBLE)
        slidingPanel().setVisibility(View.VISIBLE)
        cityLabel().setText("")
        areaLabel().setText("")
        mapRecyclerView().setVisibility(View.GONE)
        filterLayout().setVisibility(View.GONE)
        resultsFrame().setVisibility(View.GONE)
        resultsRecycler().setVisibility(View.GONE)
        secondaryRecycler().setVisibility(View.VISIBLE)
        clearMapMarkers()
        resetSearch()
    }

    fun setIsometricCamera() {
        peldeliaMap?.setCameraType(CameraType.ISOMETRIC)
    }

    override fun onRouteReset() {
        routeController().reset()
    }

    override fun setMapPosition(lngLat: LngLat, duration: Int) {
        peldeliaMap?.setPosition(lngLat, duration)
    }

    // The attribution is aligned to the parent bottom. Its left margin comes from the
    // mz_attribution_margin_bottom dimension.
    fun createAttributionLayoutParams(): RelativeLayout.LayoutParams {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        val marginBottom = resources.getDimensionPixelSize(R.dimen.mz_attribution_margin_bottom)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.leftMargin = marginBottom
        return params
    }

    fun backButton(): AppCompatImageView = backButtonLazy.value

    fun bottomBar(): LinearLayout = bottomBarLazy.value

    fun routeLayout(): RelativeLayout = routeLayoutLazy.value

    fun showLeftIcon() {
        leftIcon().setVisibility(View.VISIBLE)
        leftIcon().setOnClickListener { view -> onLeftIconClick(this, view) }
    }

    // Returns true when any element is selected. A null or empty list gives false. Every element
    // must be a SecondarySubFilterModel, or the cast throws.
    override fun hasSelection(filterItem: ArrayList<*>?): Boolean {
        var isSelected = false
        if(filterItem!=null){
            for (i in 0 until filterItem.size) {
                if ((filterItem[i] as SecondarySubFilterModel).isSelectedFlag) {
                    isSelected = true
                }
            }
        }
        return isSelected
    }

    override fun clearDroppedPins() {
        peldeliaMap?.clearDroppedPins()
    }

    fun createButtonLayoutParams(): RelativeLayout.LayoutParams {
        // 44 dp is converted to pixels for a square button. For example, at density 2.0 that gives
        // 88 px. The button is aligned to the bottom-right corner.
        val size = (44 * resources.displayMetrics.density).toInt()
        val params = RelativeLayout.LayoutParams(size, size)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        params.rightMargin = resources.getDimensionPixelSize(DimenResIds.defaultMargin)
        return params
    }

    fun recenterButton(): ImageView = recenterButtonLazy.value

    fun shareButton(): ImageView = shareButtonLazy.value

    // Like showEmptyState, but the search bar stays visible, the panel is anchored at 0.3, and the
    // current-location marker and route pins are kept.
    fun showSearchState() {
        headerLayout().setVisibility(View.GONE)
        searchBar().setVisibility(View.VISIBLE)
        bottomBarPanel().setVisibility(View.GONE)
        peldeliaMap?.clearSearchResults()
        peldeliaMap?.clearRouteLine()
        peldeliaMap?.clearDroppedPins()
        locateButton().setVisibility(View.GONE)
        recenterButton().setVisibility(View.GONE)
        slidingPanel().setAnchorPoint(0.3f)
        slidingPanel().removePanelSlideListener(panelListener)
        slidingPanel().addPanelSlideListener(panelListener)
        slidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED)
        mapViewPager().setVisibility(View.GONE)
        callButton().setVisibility(View.GONE)
        routeInfoLayout().setVisibility(View.GONE)
        topBar().setVisibility(View.GONE)
        suggestionList().setVisibility(View.GONE)
        menuButton().setVisibility(View.VISIBLE)
        layersButton().setVisibility(View.VISIBLE)
        slidingPanel().setVisibility(View.VISIBLE)
        cityLabel().setText("")
        areaLabel().setText("")
        mapRecyclerView().setVisibility(View.GONE)
        filterLayout().setVisibility(View.GONE)
        resultsFrame().setVisibility(View.GONE)
        resultsRecycler().setVisibility(View.GONE)
        clearMapMarkers()
    }

    // The "owner_info_docid" preference is read as a JSON array. A non-empty array shows the owner
    // footer. An empty string, an empty array or unparsable JSON shows the default footer. Any
    // other exception leaves the footer as it was.
    fun setupFooter() {
        try {
            val docId = AppPrefs.getString(Justdialb2bApplication.getInstance(), "owner_info_docid", "")
            StringBuilder().append("foooter docid====").append(docId)
            if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "owner_info_docid", "") != null
                && AppPrefs.getString(Justdialb2bApplication.getInstance(), "owner_info_docid", "").length > 0
            ) {
                try {
                    if (JSONArray(AppPrefs.getString(Justdialb2bApplication.getInstance(), "owner_info_docid", "")).length() > 0) {
                        showOwnerFooter()
                    } else {
                        showDefaultFooter()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    showDefaultFooter()
                }
            } else {
                showDefaultFooter()
            }
        } catch (e: Exception) {
        }
    }

    // optionsMenu stays null until the options menu is created, and until then this does nothing.
    override fun hideMenuAction() {
        val menu = optionsMenu
        if (menu != null) {
            val item: MenuItem? = menu.findItem(ResourceIds.menuActionItem)
            if (item != null) {
                item.setVisible(false)
            }
        }
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        peldeliaMap?.setMyLocationEnabled(enabled)
    }

    fun routeDetailsText(): TextView = routeDetailsTextLazy.value

    fun filterBar(): LinearLayout = filterBarLazy.value

    // The same empty bundle is used as the fragment arguments and is also passed to addFragment.
    // Failures are swallowed.
    fun openNotifications() {
        try {
            val fragment: Fragment = NotificationFragment3()
            val bundle = Bundle()
            fragment.arguments = bundle
            DeepLinkHandler.getInstance().addFragment(this, fragment, bundle, DeepLinkHandler.NOTIFICATION_SCREEN)
        } catch (e: Exception) {
        }
    }

    // With no features nothing is moved. With more than one, the attribution follows the footer
    // text through a layout listener. With one, it sits above the collapsed panel.
    override fun onFeaturesShown(features: List<*>) {
        if (features.size == 0) {
            return
        }
        val params = createAttributionLayoutParams()
        val margin = resources.getDimensionPixelSize(DimenResIds.defaultMargin)
        val peekHeight = resources.getDimensionPixelSize(DimenResIds.panelPeekHeight)
        val anchorView: View? = findViewById<TextView>(ResourceIds.footerText)
        if (features.size > 1) {
            // keep the attribution above the anchor view whenever it is laid out again
            anchorView?.addOnLayoutChangeListener { changedView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                onAttributionAnchorChanged(
                    params, peekHeight, margin, this, changedView,
                    left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom
                )
            }
        } else {
            // The bottom margin is the panel peek height plus the default margin. For example, 120
            // px + 16 px = 136 px.
            params.bottomMargin = peekHeight + margin
            mapView().getAttribution().setLayoutParams(params)
        }
    }

    override fun saveInput(filterItem: FilterItem?, enteredText: String?) {
    }

    fun cancelButton(): ImageView = cancelButtonLazy.value

    fun locateButton(): ImageView = locateButtonLazy.value

    fun bannerView(): View? = bannerViewLazy.value

    // Reconfigures the panel for a new search and resets isLoading2, so the next
    // drawRouteThroughResults call draws again.
    fun applySearchParams(obj: JSONObject) {
        if (loadingDialog != null)
            loadingDialog!!.show()
        secondaryRecycler().setVisibility(View.GONE)
        slidingPanel().setPanelHeight(0)
        slidingPanel().setAnchorPoint(0.65f)
        slidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED)
        // The listener is removed before it is added, so repeated calls leave a single
        // registration.
        slidingPanel().removePanelSlideListener(panelListener)
        slidingPanel().addPanelSlideListener(panelListener)
        isLoading2 = false
        // optString returns "" rather than null for a missing key. The search text therefore comes
        // from the first non-blank key in the order freetext, title, value, SEARCH. In the
        // freetext branch the header still takes "value".
        if ((obj.optString("freetext")) != null && !obj.optString("freetext").trim()
                .isEmpty()
        ) {
            setSearchText(obj.optString("freetext"), false)
            headerText = obj.optString("value")
        } else {
            if ((obj.optString("title")) != null && !obj.optString("title").trim()
                    .isEmpty()
            ) {
                setSearchText(obj.optString("title"), false)
                headerText = obj.optString("title")
            } else {
                if ((obj.optString("value")) != null && !obj.optString("value").trim()
                        .isEmpty()
                ) {
                    setSearchText(obj.optString("value"), false)
                    headerText = obj.optString("value")
                } else {
                    setSearchText(obj.optString("SEARCH"), false)
                    headerText = obj.optString("SEARCH")
                }
            }
        }

        // A "Near Me" header hands off to fetchCategoryDetails, and the city, area, filters and
        // results are not reset here.
        if (headerText.equals("Near Me")) {
            fetchCategoryDetails(obj)
        } else {
            cityName = obj.optString("city", AppPrefs.getString2(Justdialb2bApplication.getInstance(), "jd_user_city"))
            areaName = obj.optString("area", AppPrefs.getString2(Justdialb2bApplication.getInstance(), "jd_user_area"))
            pageSubtitle = obj.optString("SPCALL", "spcall")
            searchType = obj.optString("STYPE", "category_list")
            categoryId = obj.optString("N_CATID")
            // Results and filters are cleared before refreshResults, so pages from the previous
            // search are not mixed in.
            resultList.clear()
            filterGroups.clear()
            resultsLoaded = false
            filterRequested = false
            refreshResults()
            setupMapButtons()
        }
    }

    // onUiRefresh is posted to the UI thread, while refreshMap runs on the calling thread at once
    // and may finish first.
    fun refreshOnUiThread() {
        runOnUiThread { onUiRefresh(this) }
        refreshMap()
    }

    // Text of 24 or more characters is cut to its first 20 plus "....". For example, a
    // 30-character title becomes 24 characters. The text is parsed as HTML in legacy mode, so
    // markup is rendered rather than shown.
    fun setSearchText(text: String, cursorVisible: Boolean) {
        if (text.length >= 24) {
            val shortened = text.substring(0, 20) + "...."
            searchBar().findViewById<AppCompatMultiAutoCompleteTextView>(ResourceIds.searchEditText)
                .setText(Html.fromHtml(shortened, 0))
            searchBar().findViewById<AppCompatMultiAutoCompleteTextView>(ResourceIds.searchEditText)
                .setCursorVisible(cursorVisible)
        } else {
            searchBar().findViewById<AppCompatMultiAutoCompleteTextView>(ResourceIds.searchEditText)
                .setText(Html.fromHtml(text, 0))
            searchBar().findViewById<AppCompatMultiAutoCompleteTextView>(ResourceIds.searchEditText)
                .setCursorVisible(cursorVisible)
        }
    }

    fun showSearchContainer() {
        searchContainer().setVisibility(View.VISIBLE)
        leftIcon().setVisibility(View.GONE)
        showCloseIcon()
    }

    // Pages only when the activity is live, the network is up, results already exist and no page
    // is in flight.
    override fun loadMore() {
        try {
            if (!isFinishing && NetworkChecker.getInstance().isNetworkAvailable(this) && !isLoadingMore && !isPageRequested
                && resultList.size > 0 && NetworkChecker.getInstance().isNetworkAvailable(Justdialb2bApplication.getInstance())
            ) {
                // Both flags are set before the request, so further scroll callbacks make no
                // second request. While either flag stays true, this method does nothing.
                isLoadingMore = true
                isPageRequested = true
                // pageIndex is advanced before fetchNextPage, so the request asks for the next
                // page. For example, after the first page it goes from 0 to 1.
                pageIndex++
                if (resultsAdapter != null) {
                    resultsAdapter!!.setShowLoader(true)
                    // Only the last row is refreshed, so it can show the loader.
                    resultsAdapter!!.notifyItemChanged(resultsAdapter!!.itemCount - 1)
                }
                fetchNextPage()
            }
        } catch (e: Exception) {
        }
    }

    override fun getQueryText(): String? {
        return null
    }

    override fun onSearchCleared() {
    }

    fun menuIcon(): AppCompatImageView = menuIconLazy.value

    fun mapView(): MapView = mapViewLazy.value

    fun showCloseIcon() {
        closeIcon().setVisibility(View.VISIBLE)
        closeIcon().setOnClickListener { view -> onCloseIconClick(this, view) }
    }

    // The "user_lang" preference, defaulting to "en", is applied to the base context, so resources
    // load in that locale.
    public override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LocaleHelper.setLocale(context, AppPrefs.getString(context, "user_lang", "en")))
    }

    // A hint that is not in the map gives "". A mapped value that is not a String makes the cast
    // throw.
    override fun getOptionLabel(data: FilterItem, subFilterItem: SecondarySubFilterModel?): String? {
        if (routeDetailsMap.containsKey(data.hint)) {
            return routeDetailsMap.get(data.hint) as String?
        }
        return ""
    }

    // Replaces the group's items with a single entry for the picked city. A blank city resets the
    // location to the hint and deselects the group. An out-of-range index is caught and printed.
    override fun onCityPicked(filterItem: Int, group: Int, city: String) {
        try {
            if (filterGroups[filterItem] != null) {
                currentCity = city
                val tempItems = java.util.ArrayList<SecondarySubFilterModel>()
                val item = SecondarySubFilterModel()
                item.subFilterLabel=filterGroups[filterItem].imageUrl
                item.subFilterValue = currentCity
                item.subFilterExtra = "5003"
                tempItems.add(item)
                filterGroups[filterItem].items = tempItems
                if (currentCity != null && !currentCity!!.trim { it <= ' ' }.isEmpty()) {
                    filterGroups[filterItem].location = currentCity
                    filterGroups.get(filterItem).selected = true
                    updateFilterSelection(filterItem, 0, true)
                } else {
                    filterGroups[filterItem].location = filterGroups[filterItem].hint
                    filterGroups.get(filterItem).selected = false
                    updateFilterSelection(filterItem, 0, false)
                }

            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onLocationChanged(location: Location) {
    }

    fun layersButton(): ImageView = layersButtonLazy.value

    fun micButton(): ImageView = micButtonLazy.value

    // The route is drawn and the navigation UI started before the controller receives the route.
    fun onRouteReady(route: Route) {
        showRoute(route)
        startNavigationUi()
        routeController().setRoute(route)
    }

    // Runs once per applySearchParams, because isLoading2 is set afterwards whether or not a route
    // was drawn. With no results, nothing is drawn but the flag is still set.
    fun drawRouteThroughResults() {
        if (!isLoading2) {
            clearMapMarkers()
            val location = ValhallaLocation()
            val list = ArrayList<ValhallaLocation>()
            location.setLatitude(Justdialb2bApplication.getInstance().currentLatitude)
            location.setLongitude(Justdialb2bApplication.getInstance().currentLongitude)
            if (searchResults.size > 0) {
                // Each result's lat and lng are converted to Double and become one waypoint, in
                // list order.
                for (i in 0..searchResults.size - 1) {
                    val point = ValhallaLocation()
                    point.setLatitude(searchResults[i].lat.toDouble())
                    point.setLongitude(searchResults[i].lng.toDouble())
                    list.add(point)
                }
                drawRoute(list)
            }
        }
        isLoading2 = true
    }

    override fun onRouteStepSelected(step: Int) {
        routeController().selectInstruction(step)
    }

    override fun onDestinationSelected(destination: SimpleFeature) {
    }
}
