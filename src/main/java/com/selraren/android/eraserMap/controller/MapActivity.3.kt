package com.selraren.android.eraserMap.controller

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterCallbacks
import app.filter.ListingActions
import app.resources.ResourceIds
import app.address.AddressSelectListener
import app.autosuggest.CityPickListener
import autosuggest.QuoteListener
import app.location.LocationCallbacks
import app.map.adapter.MapView2
import app.network.ResponseListener
import app.route.PermissionHelper
import route.RouteHelper
import route.RouteManager
import app.peldelia.RouteSession
import catalogue.RefreshHeaderAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.catalouge.model.ResultsBean
import com.selraren.android.eraserMap.view.MuteView
import com.selraren.android.eraserMap.view.RideFeedbackDialog
import com.selraren.android.eraserMap.view.SearchResultsView
import com.selraren.android.utils.JdCustomTextView
import com.peldelia.android.graphics.MapView
import com.peldelia.android.graphics.PeldeliaMap
import com.peldelia.android.search.PeldeliaSearch
import com.peldelia.tangram.LngLat
import java.util.ArrayList
import org.json.JSONObject
import com.android.volley.VolleyError

@SuppressLint("ClickableViewAccessibility,MissingPermission")
class MapActivity : AppCompatActivity(), MapView2, MapController.MapControllerListener,
    ResponseListener, LocationCallbacks, RefreshHeaderAdapter, ListingActions,
    QuoteListener, CityPickListener, FilterCallbacks, AddressSelectListener {

    /**
     * This bundle supplies userLat and userLon to every search intent. While it is null, those
     * extras are sent as null.
     */
    var lastExtras: Bundle? = null

    var resultCount = 0

    var routeMode = 0

    var loadingDialog: Dialog? = null

    var isSelectedLocation = false

    lateinit var routeSession: RouteSession

    var restoredBundle: Bundle? = null

    lateinit var routeHelper: RouteHelper

    lateinit var peldeliaSearch: PeldeliaSearch

    lateinit var routeManager: RouteManager

    var filterRequested = false

    lateinit var app: Justdialb2bApplication

    var peldeliaMap: PeldeliaMap? = null

    val REQUEST_DETAILS: Int

    val REQUEST_DEST: Int

    var cityName: String? = null

    var areaName: String? = null

    var headerText: String? = null

    var docId: String? = null

    lateinit var pageChangeListener: PageChangeListener

    /**
     * Each view is looked up on first access and then cached. None may be read before the content
     * view is set, or findViewById returns null and the non-null property type throws.
     */
    private val findAddressValue: JdCustomTextView by lazy {
        findViewById(ResourceIds.addressValue)
    }

    private val findRouteLayoutContainer: RelativeLayout by lazy {
        findViewById(ResourceIds.routeLayoutContainer)
    }

    private val findRouteContainer: LinearLayout by lazy {
        findViewById(ResourceIds.routeContainer)
    }

    private val findRouteFooter: LinearLayout by lazy {
        findViewById(ResourceIds.routeFooter)
    }

    private val findMapBottomBar: RelativeLayout by lazy {
        findViewById(ResourceIds.mapBottomBar)
    }

    private val searchCard: CardView by lazy {
        findViewById(ResourceIds.searchCard)
    }

    private val findRatingCard: CardView by lazy {
        findViewById(ResourceIds.ratingCard)
    }

    private val findLocationContainer: LinearLayout by lazy {
        findViewById(ResourceIds.locationContainer)
    }

    private val findRatingTotal: TextView by lazy {
        findViewById(ResourceIds.ratingTotal)
    }

    private val findSuggestionList: RecyclerView by lazy {
        findViewById(ResourceIds.suggestionList)
    }

    private val findNavIcon: ImageView by lazy {
        findViewById<ImageView>(ResourceIds.navIcon)
    }

    private val searchResults: SearchResultsView by lazy {
        findViewById(ResourceIds.searchResults)
    }

    private val findResultsListView: ListView by lazy {
        findViewById(ResourceIds.resultsListView)
    }

    private val findRouteInfoLayout: RelativeLayout by lazy {
        findViewById<RelativeLayout>(ResourceIds.routeInfoLayout)
    }

    private val findFooterLayout: LinearLayout by lazy {
        findViewById(ResourceIds.footerLayout)
    }

    private val findRatingLabel: TextView by lazy {
        findViewById(ResourceIds.ratingLabel)
    }

    private val findCompassLayout: RelativeLayout by lazy {
        findViewById(ResourceIds.compassLayout)
    }

    private val findMapPinIcon: ImageView by lazy {
        findViewById<ImageView>(ResourceIds.mapPinIcon)
    }

    private val findDateText: TextView by lazy {
        findViewById(ResourceIds.dateText)
    }

    private val findMapView: MapView by lazy {
        findViewById(ResourceIds.mapView)
    }

    private val findAddressText: TextView by lazy {
        findViewById(ResourceIds.addressText)
    }

    private val findDividerView: View by lazy {
        findViewById<View>(ResourceIds.dividerView)
    }

    private val findBackIcon: ImageView by lazy {
        findViewById(ResourceIds.backIcon)
    }

    private val findEtaValue: JdCustomTextView by lazy {
        findViewById(ResourceIds.etaValue)
    }

    private val findSearchIcon: ImageView by lazy {
        findViewById<ImageView>(ResourceIds.searchIcon)
    }

    private val findCloseIcon: ImageView by lazy {
        findViewById<ImageView>(ResourceIds.closeIcon)
    }

    private val findAppCompatIcon: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(ResourceIds.appCompatIcon)
    }

    private val findDistanceValue: JdCustomTextView by lazy {
        findViewById(ResourceIds.distanceValue)
    }

    private val findEtaText: TextView by lazy {
        findViewById(ResourceIds.etaText)
    }

    private val findTopRoutePanel: RelativeLayout by lazy {
        findViewById(ResourceIds.topRoutePanel)
    }

    private val findHeaderIcon: ImageView by lazy {
        findViewById(ResourceIds.headerIcon)
    }

    private val findDestinationContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(ResourceIds.destinationContainer)
    }

    private val findOverflowIcon: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(ResourceIds.overflowIcon)
    }

    private val muteBottomBar: MuteView by lazy {
        findViewById<MuteView>(ResourceIds.muteBottomBar)
    }

    private val findContentFrame: FrameLayout by lazy {
        findViewById(ResourceIds.contentFrame)
    }

    private val findStatusText: TextView by lazy {
        findViewById(ResourceIds.statusText)
    }

    private val routeHeaderNavIcon: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(ResourceIds.routeHeaderNavIcon)
    }

    private val findBottomNavigation: BottomNavigationView by lazy {
        findViewById(ResourceIds.bottomNavigation)
    }

    private val findPrimaryText: JdCustomTextView by lazy {
        findViewById<JdCustomTextView>(ResourceIds.primaryText)
    }

    private val findRouteLayout: RelativeLayout by lazy {
        findViewById(ResourceIds.routeLayout)
    }

    private val findStatusValue: JdCustomTextView by lazy {
        findViewById(ResourceIds.statusValue)
    }

    private val findBackButton: ImageView by lazy {
        findViewById<ImageView>(ResourceIds.backButton)
    }

    private val findOriginContainer: LinearLayout by lazy {
        findViewById(ResourceIds.originContainer)
    }

    private val findHeaderText: TextView by lazy {
        findViewById(ResourceIds.headerText)
    }

    private val findDateVal: TextView by lazy {
        findViewById(ResourceIds.dateVal)
    }

    private val findHeaderImage: ImageView by lazy {
        findViewById(ResourceIds.headerImage)
    }

    /**
     * The map must hold a "coordinates" array, or getJSONArray throws JSONException. When
     * peldeliaMap is null, the safe call skips the argument too, so no lookup or exception happens.
     */
    private fun drawBoundaryShape(boundary: JSONObject) {
        peldeliaMap?.drawBoundary(boundary.getJSONArray("coordinates"))
    }

    // Opens the search screen as soon as the search field is touched.
    private fun onSearchTouch(view: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN starts the search screen and consumes the touch, so one gesture opens
        // it once. The later move and up events return false and start nothing.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val intent = Intent(this, SuggestionSearchActivity::class.java)
            // A missing key in lastExtras gives 0.0, not null. If lastExtras itself is null the
            // value is null, and the Double? argument is stored as a Serializable extra rather
            // than a primitive double.
            intent.putExtra("userLat", lastExtras?.getDouble("userLat"))
            intent.putExtra("userLon", lastExtras?.getDouble("userLon"))
            intent.putExtra(
                "searchterm",
                bottomBarLayout.findViewById<AppCompatMultiAutoCompleteTextView>(ResourceIds.searchText).text.toString()
            )
            intent.putExtra("FROM_PELDELIA_CASE", "msrch")
            intent.putExtra("city", cityName)
            intent.putExtra("area", areaName)
            intent.putExtra("search_text", headerText)
            // The result comes back under REQUEST_DETAILS. Destination picks use REQUEST_DEST, so
            // the two codes must stay different for the results to be told apart.
            startActivityForResult(intent, REQUEST_DETAILS)
            return true
        }
        return false
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    private fun openSearchFromDetails(view: View) {
        // The flag comes from the intent that started this activity. If the extra is absent, the
        // else branch runs.
        if (intent.getBooleanExtra("FRM_DETAILS_PAGE", false)) {
            val i = Intent(this, SuggestionSearchActivity::class.java)
            i.putExtra("userLat", lastExtras?.getDouble("userLat"))
            i.putExtra("userLon", lastExtras?.getDouble("userLon"))
            i.putExtra("city", cityName)
            i.putExtra("area", areaName)
            i.putExtra("FROM_PELDELIA_FROM", true)
            i.putExtra("FROM_PELDELIA", true)
            i.putExtra("FROM_PELDELIA_CASE", "map")
            startActivityForResult(i, REQUEST_DETAILS)
        } else {
            val i = Intent(this, SuggestionSearchActivity::class.java)
            i.putExtra("userLat", lastExtras?.getDouble("userLat"))
            i.putExtra("userLon", lastExtras?.getDouble("userLon"))
            i.putExtra("city", cityName)
            i.putExtra("area", areaName)
            i.putExtra("FROM_PELDELIA_FROM", true)
            i.putExtra("FROM_PELDELIA", true)
            i.putExtra("FROM_PELDELIA_CASE", "map")
            startActivityForResult(i, REQUEST_DETAILS)
        }
    }

    private fun openSearchForDestination(view: View) {
        val intent = Intent(this, SuggestionSearchActivity::class.java)
        intent.putExtra("userLat", lastExtras?.getDouble("userLat"))
        intent.putExtra("userLon", lastExtras?.getDouble("userLon"))
        intent.putExtra("city", cityName)
        intent.putExtra("area", areaName)
        // If restoredBundle is null, the destination extras are null. If only a key is missing,
        // that extra is 0.0.
        intent.putExtra("destLat", restoredBundle?.getDouble("destLat"))
        intent.putExtra("destLon", restoredBundle?.getDouble("destLon"))
        intent.putExtra("destName", restoredBundle?.getDouble("destName"))
        intent.putExtra("FROM_PELDELIA_CASE", "map")
        intent.putExtra("FROM_PELDELIA_INTERMEDIATE", true)
        // Starting with REQUEST_DEST lets the returned pick be handled as a destination rather
        // than as a search result.
        startActivityForResult(intent, REQUEST_DEST)
    }

    private fun onStartClick(view: View) {
        startNavigation()
    }

    private fun onModeClick(view: View) {
        onModeSelected(view)
    }

    private fun showRideFeedback(rideId: Long, mode: String, view: View) {
        // Duration and distance are taken from the on-screen text when the dialog opens, so they
        // match what the user last saw.
        RideFeedbackDialog(
            this, this, rideId, mode, findDurationText.text.toString(),
            findDistanceText.text.toString(), detailsPresenter.origin(), detailsPresenter.destination()
        ).show()
    }

    private fun onResultClick(bean: ResultsBean, view: View) {
        // The document id comes from this activity's docId field, not from the clicked bean. It is
        // null until set.
        openDetailsPage(docId, bean.name, bean.area, bean.userimage, bean.totJdReviews, bean.rating)
    }

    private fun showSearchPosition(latlng: LngLat) {
        // The marker is drawn and the camera moved only while peldeliaMap is set. Otherwise both
        // calls are skipped.
        peldeliaMap?.drawSearchResult(latlng)
        peldeliaMap?.setPosition(latlng, 1000)
    }

    private fun onNetworkError(error: VolleyError) {
    }

    private fun requestPermission1243() {
        PermissionHelper.request(this, 1243, this)
    }

    private fun requestPermission1237() {
        PermissionHelper.request(this, 1237, this)
    }

    private fun requestPermission1240() {
        PermissionHelper.request(this, 1240, this)
    }

    // A single point is selected directly; with several points the selection is cleared.
    fun updateSelectedPageAfterLayout(points: ArrayList<*>) {
        // An empty list also takes the -1 branch, the same as any size above one.
        if (points.size == 1) {
            pageChangeListener.onPageSelected(0)
        } else {
            pageChangeListener.onPageSelected(-1)
        }
    }

}
