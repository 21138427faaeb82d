package com.selraren.android.eraserMap.controller

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.address.Address2
import app.address.AddressInputFragment
import app.address.AddressSelectListener
import app.autosuggest.CityPickListener
import app.autosuggest.CityQueryCallback
import app.common.AppPrefs
import app.filter.FilterCallbacks
import app.filter.ListingActions
import app.location.LocationCallbacks
import app.map.MapPresenter
import app.map.adapter.MapView2
import app.peldelia.LostLocationClient
import app.peldelia.RouteSession
import app.peldelia.RoutingHost
import app.network.ApiRequests
import app.network.ApiUrls
import app.network.ResponseListener
import app.resources.AnalyticsTracker
import app.resources.AppUtils
import app.resources.DimenResIds
import app.resources.DrawableIds
import app.resources.MenuResIds
import app.resources.ResourceIds
import app.resources.StringResIds
import app.route.PermissionHelper
import catalogue.PositionListener
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.MainActivity
import com.selraren.android.eraserMap.ViewPager
import com.selraren.android.eraserMap.view.CompassView
import com.selraren.android.eraserMap.view.DistanceView
import com.selraren.android.eraserMap.view.TimeView
import com.selraren.android.slidinguppanel.SlidingUpPanelLayout
import com.selraren.android.utils.JdCustomTextView
import com.selraren.android.utils.RatingBar
import com.peldelia.android.graphics.PeldeliaMap
import com.peldelia.android.search.PeldeliaSearch
import com.peldelia.pelias.SavedSearch
import com.peldelia.pelias.gson.Result
import com.peldelia.tangram.LngLat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class MapActivity : AppCompatActivity(), MapView2, SearchFragmentHost.MapControllerListener,
    ResponseListener, LocationCallbacks, PositionListener, ListingActions, CityQueryCallback,
    CityPickListener, FilterCallbacks, AddressSelectListener {
    var appContext: Context? = null
    var listLayoutManager: LinearLayoutManager? = null
    var pagerLayoutManager: LinearLayoutManager? = null
    var resultItems: ArrayList<Any>? = null
    var currentMode: Int = 0
    var routeCount: Int = 0
    var initialized: Boolean = false
    var address: Address2? = null
    var savedSearch: SavedSearch? = null
    var hasRoute: Boolean = false
    var mapPresenter: MapPresenter? = null
    var routeSession: RouteSession? = null
    var routingHost: RoutingHost? = null
    var savedState: Bundle? = null
    var peldeliaSearch: PeldeliaSearch? = null
    var lostClient: LostLocationClient? = null
    var peldeliaMap: PeldeliaMap? = null
    var optionsMenu: Menu? = null
    var pendingQuery: String = ""
    var selectedIndex: Int = -1
    val backButtonHolder: Lazy<View>
    val panelHolder: Lazy<View>
    val headerView: Lazy<View>
    val callButton: Lazy<View>
    val bottomBar2: Lazy<View>
    val distanceHolder2: Lazy<View>
    val detailsHolder: Lazy<View>
    val footerHolder: Lazy<View>
    val backIconHolder: Lazy<View>
    var recentItems: ArrayList<Any>? = null
    var resultCount: Int = 0
    val markerHolder: Lazy<View>
    val backButton: Lazy<View>
    var cityName: String? = null
    var categoryId: String? = null
    var lastAddress: String? = null
    var searchTerm: String? = null
    var headerText: String? = null
    var routeTitle: String? = null
    var routeDuration: String? = null
    var imagePrefix: String? = null
    var hintText: String? = null
    var lastQuery: String? = null
    var addressQueryText: String? = null
    var countryCode: String? = null
    var pagePath: String? = null
    var areaName: String? = null
    var offset: Int = 0
    val featureList: ArrayList<Any>
    val toolbarHolder: Lazy<View>
    val emptyView: Lazy<View>
    val routeInfoHolder: Lazy<View>
    val markerItems: ArrayList<Any>
    var retryCount: Int = 0
    var isPanelExpanded: Boolean = false
    // Base of the share link; city, search term and page path are appended to it.
    val shareBaseUrl: String
    val extraParams: HashMap<Any, Any>

    /**
     * This receives the reverse-geocoding result and passes it on to the presenter.
     */
    inner class ReversePeliasCallback : Callback<Result> {
        val tag: String = "ReversePeliasCallback"

        override fun onFailure(call: Call<Result>?, t: Throwable?) {
            // On a failure, the bottom bar is hidden and nothing is passed to the presenter.
            hideBottomBar()
            val message = t?.message
            StringBuilder().append("Error Reverse Geolocating: ").append(message)
        }

        override fun onResponse(call: Call<Result>?, response: Response<Result>?) {
            // The presenter receives null when there is no response. Retrofit also gives a null
            // body for a response that was not successful.
            presenter.onReverseResult(if (response != null) response.body() else null)
        }
    }

    companion object {
        @JvmField
        val PRIMARY_MODE: Int

        @JvmField
        val SECONDARY_MODE: Int

        @JvmStatic
        fun onShareClick(activity: MapActivity, view: View?) {
            // A failure in analytics tracking is caught here, so it never stops the share request
            // from being built.
            try {
                AnalyticsTracker.getInstance().trackEvent("maprsltpge", "searchbar_share")
            } catch (e: Exception) {
                e.stackTrace
            }
            val params = LinkedHashMap<String, String?>()
            try {
                val baseUrl = activity.shareBaseUrl
                val city = activity.cityName
                // The city segment comes from cityName when it is non-blank, and otherwise from
                // the stored "jd_user_city" value. Either one is encoded, and "/Maps/" is added
                // after it. For example, base + "New%20Town" + "/Maps/".
                val cityUrl = (if (city != null && city.trim().length > 0) baseUrl + Uri.encode(activity.cityName)
                else baseUrl + Uri.encode(AppPrefs.getString(activity, "jd_user_city"))) + "/Maps/"
                val category = activity.categoryId
                var url: String
                // When a category is present, the search term is appended as it is, with no
                // stripping and no encoding.
                if (category != null && category.trim().length > 0) {
                    url = cityUrl + activity.searchTerm
                } else {
                    // Without a category, '&', ',', '/' and '\' are removed before encoding. For
                    // example, "a/b, c&d" becomes "ab cd", which encodes to "ab%20cd". If the term
                    // is null, the !! throws inside this try, and the term stays null.
                    var term = activity.searchTerm
                    try {
                        term = term!!.replace("&", "")
                        term = term.replace(",", "")
                        term = term.replace("/", "")
                        term = term.replace("\\", "")
                    } catch (e: Exception) {
                    }
                    url = cityUrl + Uri.encode(term)
                }
                try {
                    // The intent's "resultpagejdmurl" extra is appended as one more path segment.
                    // This only happens when the extra still has characters left after trimming
                    // everything up to and including space.
                    if (activity.intent != null && activity.intent.getStringExtra("resultpagejdmurl") != null) {
                        val pageUrl = activity.intent.getStringExtra("resultpagejdmurl")
                        val trimmed = pageUrl?.trim { it <= ' ' }
                        if (trimmed!!.length > 0) {
                            url = url + "/" + activity.intent.getStringExtra("resultpagejdmurl")!!
                        }
                    }
                } catch (e: Exception) {
                }
                // Escapes from the parts above are encoded a second time when this goes into the
                // "url" parameter, because Uri.encode also escapes '%' and '/'. For example, "%20"
                // in the path becomes "%2520", and each '/' becomes "%2F".
                val shareUrl = url + "/suppliers"
                // LinkedHashMap sends the parameters in insertion order. A missing user name or
                // number is sent as an empty string.
                params["case"] = "insert"
                params["name"] = AppPrefs.getStringOrDefault(Justdialb2bApplication.getInstance(), "user_name", "")
                params["mobile"] = AppPrefs.getStringOrDefault(Justdialb2bApplication.getInstance(), "user_number", "")
                params["wap"] = "21"
                params["url"] = Uri.encode(shareUrl)
                params["type"] = "0"
                // The activity is passed as the ResponseListener, so the reply to the share
                // request comes back to it.
                ApiRequests.getInstance().sendRequest(ApiUrls.shareUrl(), params, AppUtils.requestTag, activity)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun findActionImage(activity: MapActivity): AppCompatImageView {
            // Like the other find helpers, this must run after the layout holding the id is set.
            // Because the declared return type is non-null, a missing view throws instead of
            // returning null.
            return activity.findViewById<AppCompatImageView>(ResourceIds.actionImage)
        }

        @JvmStatic
        fun requestLocationPermission(activity: MapActivity) {
            // The request code 1240 identifies this permission request, and the activity is also
            // passed as the callback for the result.
            PermissionHelper.requestPermission(activity, 1240, activity)
        }

        @JvmStatic
        fun onToggleListClick(activity: MapActivity, view: View?) {
            // isPanelExpanded mirrors the panel state, and the marker icon shows the opposite
            // action. Collapsing also hides the filter bar and shows the map pager. Expanding
            // leaves both of them unchanged.
            if (activity.isPanelExpanded) {
                activity.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                activity.filterBar.visibility = View.GONE
                activity.mapViewPager.visibility = View.VISIBLE
                activity.markerImage.setImageResource(DrawableIds.icExpand)
                activity.isPanelExpanded = false
            } else {
                activity.markerImage.setImageResource(DrawableIds.icCollapse)
                activity.isPanelExpanded = true
                activity.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            }
        }

        @JvmStatic
        fun consumeClick(view: View?) {
        }

        @JvmStatic
        fun onAddressDoneClick(activity: MapActivity, view: View?) {
            val fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag("addressinput")
            // Nothing happens unless a fragment tagged "addressinput" exists and is an
            // AddressInputFragment.
            if (fragment != null && fragment is AddressInputFragment) {
                fragment.submitAddress()
            }
        }

        @JvmStatic
        fun onRetryClick(activity: MapActivity, view: View?) {
            // The retry button and the retry text both call the same retry.
            activity.permissionManager.retry()
        }

        @JvmStatic
        fun showOverflowMenu(activity: MapActivity, view: View?) {
            // The popup is anchored to cancelButton, not to the view that was clicked.
            val menu = PopupMenu(activity, activity.cancelButton)
            menu.menuInflater.inflate(MenuResIds.mapOverflow, menu.menu)
            menu.show()
            // The first entry is hidden outside the primary mode when there is no route.
            if (activity.currentMode != PRIMARY_MODE && activity.routeCount == 0) {
                // This hides the item at index 0, so that entry must stay first in the mapOverflow
                // menu.
                menu.menu.getItem(0).isVisible = false
            }
            // The listener always reports the click as handled, even for items with no matching
            // action.
            menu.setOnMenuItemClickListener { item -> onOverflowItemClick(activity, item) }
        }

        @JvmStatic
        fun findRouteSummaryTime(activity: MapActivity): TimeView {
            return activity.findViewById<TimeView>(ResourceIds.routeSummaryTime)
        }

        @JvmStatic
        fun onRetryTextClick(activity: MapActivity, view: View?) {
            activity.permissionManager.retry()
        }

        @JvmStatic
        fun onOverflowItemClick(activity: MapActivity, item: MenuItem): Boolean {
            val itemId = item.itemId
            // Ids that do not match any branch are ignored, but the click still counts as handled.
            if (itemId == ResourceIds.actionDirections) {
                activity.submitDirectionRequest()
            } else if (itemId == ResourceIds.actionClear) {
                activity.clearDestination()
            } else if (itemId == ResourceIds.actionRoute) {
                activity.routeToSelectedFeature()
            }
            return true
        }

        @JvmStatic
        fun findRouteSummaryText(activity: MapActivity): JdCustomTextView {
            return activity.findViewById<JdCustomTextView>(ResourceIds.routeSummaryText)
        }

        @JvmStatic
        fun findRouteSummaryLayout(activity: MapActivity): LinearLayout {
            return activity.findViewById<LinearLayout>(ResourceIds.routeSummaryLayout)
        }

        @JvmStatic
        fun onLayoutChangeForAttribution(
            activity: MapActivity, layoutParams: RelativeLayout.LayoutParams, view: View?, left: Int,
            top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // The attribution sits above the view whose layout changed. Its bottom margin is that
            // view's height plus the attributionMargin dimension. For example, top 1500 and bottom
            // 1620 give 120 + margin.
            layoutParams.bottomMargin = bottom - top + activity.resources.getDimensionPixelSize(DimenResIds.attributionMargin)
            activity.mapView.attribution.layoutParams = layoutParams
        }

        @JvmStatic
        fun hideOverlays(activity: MapActivity) {
            // Overlays are hidden only while route mode is not yet visible, so calling this again
            // while in route mode does nothing. The bottom sheet, divider and panel are
            // null-checked because they may not exist.
            if (activity.routeModeView.visibility != View.VISIBLE) {
                val supportActionBar: ActionBar? = activity.supportActionBar
                supportActionBar?.hide()
                val view = activity.bottomSheetView
                if (view != null) {
                    view.visibility = View.GONE
                }
                val divider = activity.dividerView
                if (divider != null) {
                    divider.visibility = View.GONE
                }
                val panel = activity.panelView
                if (panel != null) {
                    panel.visibility = View.GONE
                }
                // Route mode is shown only after the action bar and the other overlays are hidden.
                activity.showRouteMode()
            }
        }

        @JvmStatic
        fun findRouteSummaryContainer(activity: MapActivity): RelativeLayout {
            return activity.findViewById<RelativeLayout>(ResourceIds.routeSummaryContainer)
        }

        @JvmStatic
        fun onLayoutChangeWithOffset(
            layoutParams: RelativeLayout.LayoutParams, baseMargin: Int, extraMargin: Int, activity: MapActivity,
            view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int,
            oldBottom: Int
        ) {
            // The bottom margin is the caller's base margin, plus the changed view's height, plus
            // the extra margin. For example, 16 + (1620 - 1500) + 8 = 144.
            layoutParams.bottomMargin = baseMargin + (bottom - top) + extraMargin
            activity.mapView.attribution.layoutParams = layoutParams
        }

        @JvmStatic
        fun onToggleClick(activity: MapActivity, view: View?) {
            activity.toggleMapMode()
        }

        @JvmStatic
        fun findResultList(activity: MapActivity): RecyclerView {
            return activity.findViewById<RecyclerView>(ResourceIds.resultList)
        }

        @JvmStatic
        fun onLayoutChangeForFindMe(
            activity: MapActivity, layoutParams: RelativeLayout.LayoutParams, view: View?, left: Int,
            top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // This uses the same height-plus-margin rule as the attribution, but it applies the
            // result to the find-me button.
            layoutParams.bottomMargin = bottom - top + activity.resources.getDimensionPixelSize(DimenResIds.attributionMargin)
            activity.mapView.findMe.layoutParams = layoutParams
        }

        @JvmStatic
        fun findStepTime(activity: MapActivity): TimeView {
            return activity.findViewById<TimeView>(ResourceIds.stepTime)
        }

        @JvmStatic
        fun findStepText(activity: MapActivity): JdCustomTextView {
            return activity.findViewById<JdCustomTextView>(ResourceIds.stepText)
        }

        @JvmStatic
        fun findSlidingHeader(activity: MapActivity): RelativeLayout {
            return activity.findViewById<RelativeLayout>(ResourceIds.slidingHeader)
        }

        @JvmStatic
        fun findStepLayout(activity: MapActivity): LinearLayout {
            return activity.findViewById<LinearLayout>(ResourceIds.stepLayout)
        }

        @JvmStatic
        fun moveMapTo(activity: MapActivity, lngLat: LngLat) {
            val map = activity.peldeliaMap
            // peldeliaMap must already be set before this is called. The value 200 is the animation
            // duration passed to setPosition.
            map!!.setPosition(lngLat, 200)
        }

        @JvmStatic
        fun findSlidingDetails(activity: MapActivity): LinearLayout {
            return activity.findViewById<LinearLayout>(ResourceIds.slidingDetails)
        }

        @JvmStatic
        fun findPagerTitle(activity: MapActivity): TextView {
            return activity.findViewById<TextView>(ResourceIds.pagerTitle)
        }

        @JvmStatic
        fun onRouteInfoClick(activity: MapActivity, view: View?) {
            val panelState = activity.slidingPanel.panelState
            val collapsed = SlidingUpPanelLayout.PanelState.COLLAPSED
            // Only an exactly COLLAPSED panel is expanded. Any other state, such as EXPANDED or
            // ANCHORED, is collapsed. The arrow icon and label are switched to match the new
            // state.
            if (panelState == collapsed) {
                try {
                    AnalyticsTracker.getInstance().trackEvent("mapnav ", "Route_info")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                (activity.headerLayout.findViewById<View>(ResourceIds.expandIcon) as AppCompatImageView)
                    .setImageDrawable(activity.resources.getDrawable(DrawableIds.icArrowDown))
                (activity.headerLayout.findViewById<View>(ResourceIds.expandLabel) as JdCustomTextView)
                    .setText(activity.getString(StringResIds.hideRouteInfo))
            } else {
                activity.slidingPanel.panelState = collapsed
                (activity.headerLayout.findViewById<View>(ResourceIds.expandIcon) as AppCompatImageView)
                    .setImageDrawable(activity.resources.getDrawable(DrawableIds.icArrowUp))
                (activity.headerLayout.findViewById<View>(ResourceIds.expandLabel) as JdCustomTextView)
                    .setText(activity.getString(StringResIds.showRouteInfo))
            }
        }

        @JvmStatic
        fun findSlidingDistance(activity: MapActivity): DistanceView {
            return activity.findViewById<DistanceView>(ResourceIds.slidingDistance)
        }

        @JvmStatic
        fun findPagerHeader(activity: MapActivity): RelativeLayout {
            return activity.findViewById<RelativeLayout>(ResourceIds.pagerHeader)
        }

        @JvmStatic
        fun consumePanelClick(view: View?) {
        }

        @JvmStatic
        fun findSlidingTime(activity: MapActivity): TimeView {
            return activity.findViewById<TimeView>(ResourceIds.slidingTime)
        }

        @JvmStatic
        fun findPagerSubtitle(activity: MapActivity): TextView {
            return activity.findViewById<TextView>(ResourceIds.pagerSubtitle)
        }

        @JvmStatic
        fun findRatingContainer(activity: MapActivity): RelativeLayout {
            return activity.findViewById<RelativeLayout>(ResourceIds.ratingContainer)
        }

        @JvmStatic
        fun findSlidingPanel(activity: MapActivity): SlidingUpPanelLayout {
            return activity.findViewById<SlidingUpPanelLayout>(ResourceIds.slidingPanel)
        }

        @JvmStatic
        fun findSlidingTitle(activity: MapActivity): TextView {
            return activity.findViewById<TextView>(ResourceIds.slidingTitle)
        }

        @JvmStatic
        fun findSlidingFooter(activity: MapActivity): RelativeLayout {
            return activity.findViewById<RelativeLayout>(ResourceIds.slidingFooter)
        }

        @JvmStatic
        fun findPagerContainer(activity: MapActivity): RelativeLayout {
            return activity.findViewById<RelativeLayout>(ResourceIds.pagerContainer)
        }

        @JvmStatic
        fun findRatingBar(activity: MapActivity): RatingBar {
            return activity.findViewById<RatingBar>(ResourceIds.ratingBar)
        }

        @JvmStatic
        fun onExpandClick(activity: MapActivity, view: View?) {
            // Unlike the toggle, this only ever expands the panel, and it does not touch the
            // filter bar or the pager.
            activity.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            activity.markerImage.setImageResource(DrawableIds.icCollapse)
            activity.isPanelExpanded = true
        }

        @JvmStatic
        fun findCompass(activity: MapActivity): CompassView {
            return activity.findViewById<CompassView>(ResourceIds.compass)
        }

        @JvmStatic
        fun findHeaderText(activity: MapActivity): JdCustomTextView {
            return activity.findViewById<JdCustomTextView>(ResourceIds.headerText)
        }

        @JvmStatic
        fun findRatingLayout(activity: MapActivity): LinearLayout {
            return activity.findViewById<LinearLayout>(ResourceIds.ratingLayout)
        }

        @JvmStatic
        fun findPagerLayout(activity: MapActivity): LinearLayout {
            return activity.findViewById<LinearLayout>(ResourceIds.pagerLayout)
        }

        @JvmStatic
        fun findRatingCountText(activity: MapActivity): TextView {
            return activity.findViewById<TextView>(ResourceIds.ratingCountText)
        }

        @JvmStatic
        fun onNavigationItemSelected(activity: MapActivity, item: MenuItem): Boolean {
            val itemId = item.itemId
            // If opening home throws, finish() is skipped, but the item is still reported as
            // handled.
            if (itemId == ResourceIds.navHome) {
                try {
                    Justdialb2bApplication.openHome(activity)
                    activity.finish()
                } catch (e: Exception) {
                }
                return true
            }
            if (itemId == ResourceIds.navChat) {
                try {
                    AppUtils.openUrl(
                        activity,
                        "https://assets.example/bestdeals_chatbot/index.html?gname=b2brfq_menu&source=21&wap=21&hide_header=1"
                    )
                } catch (e: Exception) {
                }
                // The other items reselect MainActivity.navMenuIndex, so the highlighted entry
                // stays the same after the action.
                activity.selectNavItem(MainActivity.navMenuIndex)
                return true
            }
            if (itemId == ResourceIds.navOwnerInfo) {
                activity.refreshOwnerInfo()
                activity.selectNavItem(MainActivity.navMenuIndex)
                return true
            }
            if (itemId == ResourceIds.navSearch) {
                activity.showSearchFragment()
                activity.selectNavItem(MainActivity.navMenuIndex)
                return true
            }
            if (itemId == ResourceIds.navOwner) {
                activity.openOwnerFragment()
                activity.selectNavItem(MainActivity.navMenuIndex)
                return true
            }
            if (itemId == ResourceIds.navAnalytics) {
                try {
                    val analyticsUrl: String =
                        AppPrefs.getStringOrDefault(Justdialb2bApplication.getInstance(), "analytics_url", "")
                    // Use the stored analytics page when there is one, otherwise open it by the user's number.
                    if (analyticsUrl.trim { it <= ' ' }.length > 0) {
                        // This reads "analytics_url" a second time instead of reusing the trimmed
                        // value checked above.
                        AppUtils.openUrl(activity, AppPrefs.getString(Justdialb2bApplication.getInstance(), "analytics_url"))
                    } else {
                        AnalyticsTracker.getInstance().openAnalytics(
                            activity,
                            AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number")
                        )
                    }
                } catch (e: Exception) {
                }
                activity.selectNavItem(MainActivity.navMenuIndex)
                return true
            }
            // Returning false lets the caller handle any item not matched here.
            return false
        }

        @JvmStatic
        fun findTopIcon(activity: MapActivity): ImageView {
            return activity.findViewById<ImageView>(ResourceIds.topIcon)
        }

        @JvmStatic
        fun onFindMeClick(activity: MapActivity, view: View?) {
            // When permission is missing, it is requested, but the presenter is still called at
            // once rather than after the user answers.
            if (!activity.permissionManager.isGranted()) {
                activity.permissionManager.request()
            }
            // The presenter receives the find-me click whether or not permission is granted at
            // this point.
            activity.presenter.onFindMeClick()
        }

        @JvmStatic
        fun onHeaderClick(activity: MapActivity, view: View?) {
            activity.presenter.onHeaderClick()
        }

        @JvmStatic
        fun findPager(activity: MapActivity): ViewPager {
            return activity.findViewById<ViewPager>(ResourceIds.pager)
        }

        @JvmStatic
        fun findRatingValueText(activity: MapActivity): TextView {
            return activity.findViewById<TextView>(ResourceIds.ratingValueText)
        }

        @JvmStatic
        fun findMarkerIcon(activity: MapActivity): ImageView {
            return activity.findViewById<ImageView>(ResourceIds.markerIcon)
        }
    }
}
