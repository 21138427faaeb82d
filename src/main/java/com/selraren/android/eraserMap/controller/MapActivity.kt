package com.selraren.android.eraserMap.controller

import app.address.EnteredAddress
import app.address.SavedAddress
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
import network.HttpClient
import app.location.LocationCallbacks
import app.map.FeatureNameResolver
import app.map.adapter.MapScreenView
import app.peldelia.CachingHttpHandler
import app.peldelia.GeoPoint
import app.peldelia.LocationPermissionManager
import app.peldelia.LocationSearchProvider
import app.peldelia.LostLocationClient
import app.peldelia.RouteSession
import app.peldelia.RoutingHost
import app.network.ResponseListener
import org.json.JSONArray
import app.map.MapPresenter
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.peldelia.valhalla.Router
import app.resources.ResourceIds
import app.resources.StringResIds
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.route.PermissionHelper
import app.permissions.PermissionHelper as PermissionsHelper
import route.RouteHelper
import app.peldelia.RouteController as RouteManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selraren.android.catalouge.model.ResultsBean
import com.selraren.android.eraserMap.view.MuteView
import com.selraren.android.eraserMap.view.RideFeedbackDialog
import com.selraren.android.eraserMap.view.SearchResultsView
import com.selraren.android.utils.JdCustomTextView
import com.peldelia.android.graphics.MapView
import java.util.ArrayList
import org.json.JSONObject
import com.android.volley.VolleyError
import android.net.Uri
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import app.address.AddressInputFragment
import app.common.AppPrefs
import app.network.ApiRequests
import app.network.ApiUrls
import app.resources.AppUtils
import app.resources.DimenResIds
import app.resources.DrawableIds
import app.resources.MenuResIds
import com.selraren.android.MainActivity
import com.selraren.android.eraserMap.view.CompassView
import com.selraren.android.eraserMap.view.DistanceView
import com.selraren.android.eraserMap.view.TimeView
import com.selraren.android.utils.RatingBar
import com.peldelia.pelias.gson.Result
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap
import java.util.LinkedHashMap
import android.graphics.Point
import android.graphics.PointF
import com.facebook.shimmer.ShimmerFrameLayout
import com.selraren.android.eraserMap.view.RouteModeView
import com.peldelia.tangram.LabelPickResult
import com.peldelia.valhalla.Route
import com.peldelia.valhalla.RouteCallback
import app.filter.FilterItem as ResultItem
import app.map.BoundingBox
import maps.NotificationCreator
import app.network.NetworkChecker
import app.network.JsonConverterFactory
import app.network.HttpClientFactory
import app.location.CityService
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONException
import retrofit2.Retrofit
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.max
import android.graphics.Rect
import android.location.Location
import android.os.Handler
import android.view.ViewTreeObserver
import android.widget.Toast
import address.AddressController
import catalogue.CatalogueFragment2
import app.resources.DeepLinkHandler
import com.selraren.android.R
import app.filter.FilterItem
import app.filter.SecondarySubFilterModel as FilterValue
import app.filter.ResultPageListModel
import app.map.adapter.MapDetailsAdapter
import app.peldelia.LocationClient
import quote.QuoteHelper
import kotlin.math.roundToInt
import app.autosuggest.AutoSuggestFragment
import com.peldelia.pelias.SimpleFeature
import app.common.Logger
import app.filter.ButtonStyle
import app.leads.ProfileFragment
import com.android.volley.Request
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.selraren.android.catalouge.model.NewDetailsPojo
import data.CategorySource
import data.SearchSource
import details.DetailListener
import filter.FilterKey
import filter.FilterSelectionListener
import app.common.ImageLoader
import app.notifications.NotificationFragment
import app.location.LocationHelper
import permission.PermissionListener
import route.RouteRequest
import org.greenrobot.eventbus.Subscribe
import app.peldelia.SearchListener
import android.app.Activity
import app.filter.SecondarySubFilterModel
import com.selraren.android.autosuggest.GPSFinder
import com.selraren.android.catalouge.model.CallModelData
import com.selraren.android.login.B2BLogin
import android.text.Html
import app.common.LocaleHelper
import com.peldelia.android.graphics.model.CameraType
import android.util.DisplayMetrics
import android.widget.ImageButton
import app.filter.FilterItem as ResultPagePrimaryFilterModel
import app.filter.SecondarySubFilterModel as ResultPageSecondarySubFilterModel
import app.common.Analytics
import kotlin.jvm.internal.Ref
import app.bus.EventDispatcher as AppBus
import app.peldelia.LocationSearchProvider as PeldeliaLocation
import app.filter.FilterChipAdapter
import java.util.concurrent.TimeUnit
import com.peldelia.pelias.gson.Geometry
import com.peldelia.pelias.gson.Properties
import app.resources.ColorResIds as ColorIds
import app.common.DividerDecoration
import com.peldelia.tangram.TouchInput
import peldelia.QuoteListener
import app.route.RouteListFragment
import routing.RouteFailure
import android.os.Parcelable
import com.selraren.android.eraserMap.category.MapCatList
import app.resources.AttrResIds
import model.MapNavData
import presenter.RideEvents
import android.Manifest
import android.content.pm.PackageManager
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.common.ProgressDialogs
import app.resources.DrawableResIds
import app.resources.LayoutIds
import app.bus.EventDispatcher as EventHub
import com.selraren.android.eraserMap.view.InstructionAdapter
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.peldelia.valhalla.Instruction
import android.preference.PreferenceManager
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import app.routes.RouteAdapter
import app.common.FontSpan
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.filter.ListingViewHolder

/**
 * Map screen: shows search results, listings and directions on a Peldelia map.
 *
 * The activity acts as its own listener for map, search, location, filter, city and address
 * callbacks, so each callback runs with direct access to the state held in the fields below.
 */
@SuppressLint("ClickableViewAccessibility,MissingPermission")
class MapActivity : AppCompatActivity(), MapScreenView, SearchFragmentHost.MapControllerListener, ResponseListener, LocationCallbacks, PositionListener, ListingActions,
    CityQueryCallback, CityPickListener, FilterCallbacks, AddressSelectListener, DetailListener, SearchListener, FilterSelectionListener, PermissionListener {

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

        @JvmStatic
        fun findInfoHolder2(activity: MapActivity): RelativeLayout {
            return activity.findViewById<RelativeLayout>(ResourceIds.infoLayout)!!
        }

        @JvmStatic
        fun onRouteOptionsClick(activity: MapActivity, view: View?) {
            showOverflowMenu(activity, view ?: activity.cancelButton)
        }

        @JvmStatic
        fun findBottomLayout(activity: MapActivity): RelativeLayout {
            return activity.findViewById<RelativeLayout>(ResourceIds.bottomLayout)!!
        }

        @JvmStatic
        fun findMapViewHolder(activity: MapActivity): View {
            return activity.findViewById<View>(ResourceIds.mapView)!!
        }

        @JvmField
        val PRIMARY_MODE: Int = 0

        @JvmField
        val SECONDARY_MODE: Int = 1

        @JvmStatic
        fun onShareClick(activity: MapActivity, view: View?) {
            // A failure in analytics tracking is caught here, so it never stops the share request
            // from being built.
            try {
                DeepLinkHandler.getInstance().trackEvent("maprsltpge", "searchbar_share")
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
                params["name"] = AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_name", "")
                params["mobile"] = AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number", "")
                params["wap"] = "21"
                params["url"] = Uri.encode(shareUrl)
                params["type"] = "0"
                // The activity is passed as the ResponseListener, so the reply to the share
                // request comes back to it.
                ApiRequests.getInstance().sendRequest(ApiUrls.getShareUrl(), params, activity, AppUtils.requestTag)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun findActionImage(activity: MapActivity): AppCompatImageView {
            // Like the other find helpers, this must run after the layout holding the id is set.
            // Because the declared return type is non-null, a missing view throws instead of
            // returning null.
            return activity.findViewById<AppCompatImageView>(ResourceIds.actionImage)!!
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
                activity.filterBar().visibility = View.GONE
                activity.mapViewPager.visibility = View.VISIBLE
                activity.getMarkerImage()?.setImageResource(DrawableIds.icExpand)
                activity.isPanelExpanded = false
            } else {
                activity.getMarkerImage()?.setImageResource(DrawableIds.icCollapse)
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
            activity.permissionManager.requestLocationPermission()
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
            return activity.findViewById<TimeView>(ResourceIds.routeSummaryTime)!!
        }

        @JvmStatic
        fun onRetryTextClick(activity: MapActivity, view: View?) {
            activity.permissionManager.requestLocationPermission()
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
            return activity.findViewById<JdCustomTextView>(ResourceIds.routeSummaryText)!!
        }

        @JvmStatic
        fun findRouteSummaryLayout(activity: MapActivity): LinearLayout {
            return activity.findViewById<LinearLayout>(ResourceIds.routeSummaryLayout)!!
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
                activity.routeModeView.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun findRouteSummaryContainer(activity: MapActivity): RelativeLayout {
            return activity.findViewById<RelativeLayout>(ResourceIds.routeSummaryContainer)!!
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
            return activity.findViewById<RecyclerView>(ResourceIds.resultList)!!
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
            return activity.findViewById<TimeView>(ResourceIds.stepTime)!!
        }

        @JvmStatic
        fun findStepText(activity: MapActivity): JdCustomTextView {
            return activity.findViewById<JdCustomTextView>(ResourceIds.stepText)!!
        }

        @JvmStatic
        fun findSlidingHeader(activity: MapActivity): RelativeLayout {
            return activity.findViewById<RelativeLayout>(ResourceIds.slidingHeader)!!
        }

        @JvmStatic
        fun findStepLayout(activity: MapActivity): LinearLayout {
            return activity.findViewById<LinearLayout>(ResourceIds.stepLayout)!!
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
            return activity.findViewById<LinearLayout>(ResourceIds.slidingDetails)!!
        }

        @JvmStatic
        fun findPagerTitle(activity: MapActivity): TextView {
            return activity.findViewById<TextView>(ResourceIds.pagerTitle)!!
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
                    DeepLinkHandler.getInstance().trackEvent("mapnav ", "Route_info")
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
            return activity.findViewById<DistanceView>(ResourceIds.slidingDistance)!!
        }

        @JvmStatic
        fun findPagerHeader(activity: MapActivity): RelativeLayout {
            return activity.findViewById<RelativeLayout>(ResourceIds.pagerHeader)!!
        }

        @JvmStatic
        fun consumePanelClick(view: View?) {
        }

        @JvmStatic
        fun findSlidingTime(activity: MapActivity): TimeView {
            return activity.findViewById<TimeView>(ResourceIds.slidingTime)!!
        }

        @JvmStatic
        fun findPagerSubtitle(activity: MapActivity): TextView {
            return activity.findViewById<TextView>(ResourceIds.pagerSubtitle)!!
        }

        @JvmStatic
        fun findRatingContainer(activity: MapActivity): RelativeLayout {
            return activity.findViewById<RelativeLayout>(ResourceIds.ratingContainer)!!
        }

        @JvmStatic
        fun findSlidingPanel(activity: MapActivity): SlidingUpPanelLayout {
            return activity.findViewById<SlidingUpPanelLayout>(ResourceIds.slidingPanel)!!
        }

        @JvmStatic
        fun findSlidingTitle(activity: MapActivity): TextView {
            return activity.findViewById<TextView>(ResourceIds.slidingTitle)!!
        }

        @JvmStatic
        fun findSlidingFooter(activity: MapActivity): RelativeLayout {
            return activity.findViewById<RelativeLayout>(ResourceIds.slidingFooter)!!
        }

        @JvmStatic
        fun findPagerContainer(activity: MapActivity): RelativeLayout {
            return activity.findViewById<RelativeLayout>(ResourceIds.pagerContainer)!!
        }

        @JvmStatic
        fun findRatingBar(activity: MapActivity): RatingBar {
            return activity.findViewById<RatingBar>(ResourceIds.ratingBar)!!
        }

        @JvmStatic
        fun onExpandClick(activity: MapActivity, view: View?) {
            // Unlike the toggle, this only ever expands the panel, and it does not touch the
            // filter bar or the pager.
            activity.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            activity.getMarkerImage()?.setImageResource(DrawableIds.icCollapse)
            activity.isPanelExpanded = true
        }

        @JvmStatic
        fun findCompass(activity: MapActivity): CompassView {
            return activity.findViewById<CompassView>(ResourceIds.compass)!!
        }

        @JvmStatic
        fun findHeaderText(activity: MapActivity): JdCustomTextView {
            return activity.findViewById<JdCustomTextView>(ResourceIds.headerText)!!
        }

        @JvmStatic
        fun findRatingLayout(activity: MapActivity): LinearLayout {
            return activity.findViewById<LinearLayout>(ResourceIds.ratingLayout)!!
        }

        @JvmStatic
        fun findPagerLayout(activity: MapActivity): LinearLayout {
            return activity.findViewById<LinearLayout>(ResourceIds.pagerLayout)!!
        }

        @JvmStatic
        fun findRatingCountText(activity: MapActivity): TextView {
            return activity.findViewById<TextView>(ResourceIds.ratingCountText)!!
        }

        @JvmStatic
        fun onNavigationItemSelected(activity: MapActivity, item: MenuItem): Boolean {
            val itemId = item.itemId
            // If opening home throws, finish() is skipped, but the item is still reported as
            // handled.
            if (itemId == ResourceIds.navHome) {
                try {
                    Justdialb2bApplication.openMainActivity(activity)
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
                // The other items reselect MainActivity.homeNavId, so the highlighted entry
                // stays the same after the action.
                activity.selectNavItem(MainActivity.homeNavId)
                return true
            }
            if (itemId == ResourceIds.navOwnerInfo) {
                activity.refreshOwnerInfo()
                activity.selectNavItem(MainActivity.homeNavId)
                return true
            }
            if (itemId == ResourceIds.navSearch) {
                activity.showSearchFragment()
                activity.selectNavItem(MainActivity.homeNavId)
                return true
            }
            if (itemId == ResourceIds.navOwner) {
                activity.openOwnerFragment()
                activity.selectNavItem(MainActivity.homeNavId)
                return true
            }
            if (itemId == ResourceIds.navAnalytics) {
                try {
                    val analyticsUrl: String =
                        AppPrefs.getString(Justdialb2bApplication.getInstance(), "analytics_url", "")
                    // Use the stored analytics page when there is one, otherwise open it by the user's number.
                    if (analyticsUrl.trim { it <= ' ' }.length > 0) {
                        // This reads "analytics_url" a second time instead of reusing the trimmed
                        // value checked above.
                        AppUtils.openUrl(activity, AppPrefs.getString(Justdialb2bApplication.getInstance(), "analytics_url"))
                    } else {
                        DeepLinkHandler.getInstance().loadProfile(
                            activity,
                            AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number")
                        )
                    }
                } catch (e: Exception) {
                }
                activity.selectNavItem(MainActivity.homeNavId)
                return true
            }
            // Returning false lets the caller handle any item not matched here.
            return false
        }

        @JvmStatic
        fun findTopIcon(activity: MapActivity): ImageView {
            return activity.findViewById<ImageView>(ResourceIds.topIcon)!!
        }

        @JvmStatic
        fun onFindMeClick(activity: MapActivity, view: View?) {
            // When permission is missing, it is requested, but the presenter is still called at
            // once rather than after the user answers.
            if (!activity.permissionManager.isGranted()) {
                activity.permissionManager.requestLocationPermission()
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
            return activity.findViewById<ViewPager>(ResourceIds.pager)!!
        }

        @JvmStatic
        fun findRatingValueText(activity: MapActivity): TextView {
            return activity.findViewById<TextView>(ResourceIds.ratingValueText)!!
        }

        @JvmStatic
        fun findMarkerIcon(activity: MapActivity): ImageView {
            return activity.findViewById<ImageView>(ResourceIds.markerIcon)!!
        }

        private val DEFAULT_MODE = 0
        val LIST_MODE = 1
        val INFO_MODE = 2
        val CYCLE_MODE = 3

        private val peekHeight = 0
        private val suggestionRequestCode = 0

        fun getPeekHeight() = peekHeight

        fun getSuggestionRequestCode() = suggestionRequestCode

        private val resultRequestCode = 0

        fun getResultRequestCode() = resultRequestCode

        /**
         * This is the anchor fraction for the list-results branch of handleIntent; the "search"
         * branch anchors at 0.3 instead.
         */
        private const val PANEL_ANCHOR_POINT = 0.65f

        val CAB_MODE = 1;
        val WALK_MODE = 2;

        /**
         * Exposed as a plain static field for Java callers.
         */
        @JvmField
        val MODE_ROUTE_LIST = 0

        const val WALKING_MODE: Int = 1
  }

  /**
   * An Activity is created by the framework before onCreate runs, so these fields start as null,
   * false or 0 and are filled in later in the lifecycle. The nullable ones must be checked before
   * use.
   */
  var dbSearchHelper: NotificationCreator? = null
  var isLoading = false
  var hasCenteredMap = false
  var appContext: Context? = null
  var launchIntent: Intent? = null
  var resultLayoutManager: LinearLayoutManager? = null

    /**
     * This bundle supplies userLat and userLon to every search intent. While it is null, those
     * extras are sent as null.
     */
    var lastExtras: Bundle? = null

  var filterLayoutManager: LinearLayoutManager? = null

    // Raised by one for each page loadMore requests.
    private var pageIndex = 0

  var resultsAdapter: ResultsAdapter? = null
  var scrollPosition = 0
  var minPanelHeight = 0
  var listItemWidthPx = 0
  var pageNumber = 0
  var finishCount = 1
  var resultCount = 0
  var filterAdapter: FilterAdapter? = null
  var currentLngLat: LngLat? = null
  var featureList: ArrayList<LngLat>? = null
  var isNetworkAvailable = false
  var recentItems: ArrayList<Any?>? = null
  var currentLocation: ValhallaLocation? = null
  var selectedFeature: Feature? = null
  var destinationFeature: Feature? = null
  var currentIndex = 0
  var hasResults = false
  var isEditMode = false
  var hasPendingSearch = false

    /**
     * Used when application is opened to a specific route passed as an intent
     */
    private var hasPendingRoute = false

  var errorDialog: Dialog? = null
  var detailsLayoutHeight = 0
  var cleanupDone = false
  var isPanelExpanded = false
  var bottomSheetLayoutHeight = 0
  var isMarkerVisible = false
  var addressPresenter: EnteredAddress? = null
  var minUpdateDistance = 0
  var templateParams: JSONArray? = null
  var savedSearch: SavedSearch? = null
  @JvmField var isRouteActive = false
  var isFilterApplied = false
  var presenter: MapPresenter = MapPresenter()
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

  // Set by the map graph (MapActivityInjector) with the rest above.
  var mainPresenter: presenter.MainPresenter? = null
  var viewStateManager: app.peldelia.ViewStateManager? = null
  var appSettings: app.peldelia.AppSettings? = null
  var sessionTracker: app.peldelia.SessionTracker? = null
  var locationService: app.peldelia.LocationService? = null
  var overlayController: com.selraren.android.eraserMap.view.OverlayController? = null
  var storageManager: app.peldelia.StorageManager? = null
  var databaseHelper: app.map.DatabaseHelper? = null
  var currentMode = 0
  var app: Justdialb2bApplication? = null
  var pendingUrl: String? = null
  var routeMode = 0
  var peldeliaMap: PeldeliaMap? = null

    /**
     * This simply mirrors resultsRouteDrawn; it has no state of its own.
     */
    val isSearchActive: Boolean
        get() = resultsRouteDrawn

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

    // Views the screen's code reads by these names; each is looked up on first use.
    val actionIcon: View by lazy { findViewById<View>(ResourceIds.actionIcon)!! }
    val addressTitle: View by lazy { findViewById<View>(ResourceIds.addressTitle)!! }
    val alternateActionIcon: View by lazy { findViewById<View>(ResourceIds.alternateActionIcon)!! }
    val defaultIcon: View by lazy { findViewById<View>(ResourceIds.defaultIcon)!! }
    val defaultImage: View by lazy { findViewById<View>(ResourceIds.defaultImage)!! }
    val iconView: View by lazy { findViewById<View>(ResourceIds.iconView)!! }
    val menuIcon: View by lazy { findViewById<View>(ResourceIds.menuIcon)!! }
    val navigationIcon: View by lazy { findViewById<View>(ResourceIds.navigationIcon)!! }
    val areaLabel: TextView by lazy { findViewById<TextView>(ResourceIds.areaLabel)!! }
    val cityLabel: TextView by lazy { findViewById<TextView>(ResourceIds.cityLabel)!! }
    val distanceView2: TextView by lazy { findViewById<TextView>(ResourceIds.distanceView2)!! }
    val searchHint: TextView by lazy { findViewById<TextView>(ResourceIds.searchHint)!! }
    val fromTextView: TextView by lazy { findViewById<TextView>(ResourceIds.fromTextView)!! }
    val titleText2: TextView by lazy { findViewById<TextView>(ResourceIds.titleText2)!! }
    val titleView2: TextView by lazy { findViewById<TextView>(ResourceIds.titleView2)!! }
    val bottomHintLayout: View by lazy { findViewById<View>(ResourceIds.bottomHintLayout)!! }
    val bottomListLayout: View by lazy { findViewById<View>(ResourceIds.bottomListLayout)!! }
    val bottomNavLayout: View by lazy { findViewById<View>(ResourceIds.bottomNavLayout)!! }
    val infoLayout: View by lazy { findViewById<View>(ResourceIds.infoLayout)!! }
    val mapBottomLayout: View by lazy { findViewById<View>(ResourceIds.mapBottomLayout)!! }
    val resultsBar: View by lazy { findViewById<View>(ResourceIds.resultsBar)!! }
    val resultsListView: View by lazy { findViewById<View>(ResourceIds.resultsListView)!! }
    val suggestionRecycler: View by lazy { findViewById<View>(ResourceIds.suggestionRecycler)!! }
    val compassView2: CompassView by lazy { findViewById<CompassView>(ResourceIds.compassView2)!! }
    val mapRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(ResourceIds.mapRecyclerView)!! }
    val panelLayout: SlidingUpPanelLayout by lazy { findViewById<SlidingUpPanelLayout>(ResourceIds.panelLayout)!! }
    val slidingPanelLayout: SlidingUpPanelLayout by lazy { findViewById<SlidingUpPanelLayout>(ResourceIds.slidingPanelLayout)!! }
    val locationImageViewPlaceholder: ImageView by lazy { findViewById<ImageView>(ResourceIds.locationImageViewPlaceholder)!! }

    var isSearchApplied = false

    // The extras of the intent the screen was opened with.
    val launchExtras: Bundle?
        get() = launchIntent?.extras

    val routeModeView: RouteModeView by lazy { findViewById<RouteModeView>(ResourceIds.routeModeView)!! }
    var suggestionList: ArrayList<ResultPageListModel> = ArrayList()
    val suggestions: ArrayList<Any> = ArrayList()
    private val findDurationText: TextView by lazy { findViewById<TextView>(ResourceIds.findDurationText)!! }
    private val findDistanceText: TextView by lazy { findViewById<TextView>(ResourceIds.findDistanceText)!! }

  // Lazy delegates, assigned when the activity is constructed.
  val mapView: MapView by lazy { findViewById<MapView>(ResourceIds.mapView)!! }

    val backIconHolder: View by lazy { findViewById<View>(ResourceIds.backIconHolder)!! }
    val headerHolder: View by lazy { findViewById<View>(ResourceIds.headerHolder)!! }
    val rootContainer: View by lazy { findViewById<View>(ResourceIds.rootContainer)!! }

  val backButtonHolder: View by lazy { findViewById<View>(ResourceIds.backButtonHolder)!! }

    val contentArea: View by lazy { findViewById<View>(ResourceIds.contentArea)!! }
    val micButton: View by lazy { findViewById<View>(ResourceIds.micButton)!! }
    val menuButton: View by lazy { findViewById<View>(ResourceIds.menuButton)!! }
    val bottomSheetLayout: View by lazy { findViewById<View>(ResourceIds.bottomSheetLayout)!! }

  val layersButton: View by lazy { findViewById<View>(ResourceIds.layersButton)!! }
  val recenterButton: ImageView by lazy { findViewById<ImageView>(ResourceIds.recenterButton)!! }
  lateinit var swapIcon: Lazy<*>

    val detailsLayout: LinearLayout by lazy { detailsLayoutLazy.value as LinearLayout }
    val routeInfoLayout: View by lazy { findViewById<View>(ResourceIds.routeInfoLayout)!! }

  lateinit var toolbarContainer: Lazy<*>
  val mapFrame: View by lazy { findViewById<View>(ResourceIds.mapFrame)!! }

    val backButton: View by lazy { findViewById<View>(ResourceIds.backButton)!! }
    val compassView: CompassView by lazy { findViewById<CompassView>(ResourceIds.compassView)!! }

  val panelView: View by lazy { findViewById<View>(ResourceIds.panelView)!! }

    val detailsHolder: View by lazy { findViewById<View>(ResourceIds.detailsHolder)!! }
    val bottomLayout: RelativeLayout by lazy { bottomLayoutLazy.value as RelativeLayout }

  lateinit var startView: Lazy<*>
  lateinit var footerView: Lazy<*>
  lateinit var listView: Lazy<*>
  val searchView: View by lazy { findViewById<View>(ResourceIds.searchView)!! }
  lateinit var distanceLabel: Lazy<*>
  lateinit var detailsView: Lazy<*>
  lateinit var toolbarView: Lazy<*>
  lateinit var calloutView: Lazy<*>
  var currentAddress: String? = null
  lateinit var searchHintView: Lazy<*>
  lateinit var titleBar: Lazy<*>

    val emptyView: View by lazy { findViewById<View>(ResourceIds.emptyView)!! }

  lateinit var filterView: Lazy<*>

    val bannerView: View by lazy { findViewById<View>(ResourceIds.bannerView)!! }

  val slidingPanel: SlidingUpPanelLayout by lazy { slidingPanelLazy.value as SlidingUpPanelLayout }
  lateinit var contentLayout: Lazy<*>

    val resultCard: CardView by lazy { findViewById<View>(R.id.map_banner_card)as CardView }

  lateinit var resultsList: Lazy<*>

    val shareButton: View by lazy { findViewById<View>(ResourceIds.shareButton)!! }

  val cancelButton: ImageView by lazy { findViewById<ImageView>(ResourceIds.cancelButton)!! }

    val titleText: JdCustomTextView by lazy { findViewById<View>(R.id.title_text) as JdCustomTextView }

  lateinit var contentView: Lazy<*>

    val resultsRecycler: RecyclerView by lazy { findViewById<RecyclerView>(R.id.results_recycler)!! }

    val infoLinearLayout: View by lazy { findViewById<View>(ResourceIds.infoLinearLayout)!! }

  lateinit var infoHolder: Lazy<*>
  val distanceView: DistanceView by lazy { distanceViewLazy.value as DistanceView }
  val fromView: View by lazy { findViewById<View>(ResourceIds.fromView)!! }
  @JvmField var resultList: ArrayList<Any?> = ArrayList()
  var cityList: ArrayList<Any?>? = null
  var amenities: LinkedHashMap<Any?, Any?>? = null
  lateinit var closeButton: Lazy<*>
  lateinit var reviewView: Lazy<*>
  lateinit var reviewRatingBarHolder: Lazy<*>
  lateinit var reviewCountView: Lazy<*>

    val footerLayout: LinearLayout by lazy { findViewById<View>(R.id.footerlayout) as LinearLayout }

    val closeButtonHolder: View by lazy { findViewById<View>(ResourceIds.closeButtonHolder)!! }

    /**
     * The initial value -1 lies below every valid list index.
     */
    @JvmField var selectedIndex = -1

  var panelOffset = 0
  /**
   * Unlike the mutable sizes above, these Int vals are fixed once at construction and never change
   * afterwards.
   */
  var itemSpacing: Int = 0
  var gridSpanCount: Int = 0

    var pageLimit = 10

  var maxPanelHeight = 0
  var screenWidth = 0
  @JvmField var categoryName: String? = null
  var panelAnchorHeight: Int = 0
  lateinit var headerRatingHolder: Lazy<*>

    val headerLayout: RelativeLayout by lazy { headerLayoutLazy.value as RelativeLayout }

  lateinit var headerCountView: Lazy<*>
  val recyclerView: RecyclerView by lazy { recyclerViewLazy.value as RecyclerView }

    val bottomBarLayout: View by lazy { findViewById<View>(ResourceIds.bottomBarLayout)!! }

  lateinit var toolbarHolder: Lazy<*>

    @JvmField var headerText: String? = null

  lateinit var weightView: Lazy<*>
  val locateButton: View by lazy { findViewById<View>(ResourceIds.locateButton)!! }
  val infoButton: Lazy<AppCompatImageView> = lazy { findViewById<AppCompatImageView>(ResourceIds.infoButton)!! }

    private val actionImageView: AppCompatImageView by lazy { findViewById<AppCompatImageView>(ResourceIds.action_image)!! }

    val progressBar: View by lazy { findViewById<View>(ResourceIds.progressBar)!! }
    val loaderView: View by lazy { findViewById<View>(ResourceIds.loaderView)!! }

  lateinit var errorView: Lazy<*>

    val retryButton: View by lazy { findViewById<View>(ResourceIds.retryButton)!! }

  var panelPeekHeight: Int = 0
  var isGpsEnabled = false
  var isNetworkEnabled = false

    var filterList: ArrayList<Any> = ArrayList()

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
  @JvmField var cityName: String? = null
  var routeTitle: String? = null
  var pagePath: String? = null
  var rootContainerHeight = 0
  var headerHeight: Int = 0

    /**
     * it holds filter group items
     */
    private var filterGroups: ArrayList<ResultItem> = ArrayList()

  var docId: String? = null
  var imagePrefix: String? = null
  var pageSize = 0
  @JvmField var routeSummary: String? = null
  var itemPrefix: String? = null
  var baseUrl: String? = null
  @JvmField var areaName: String? = null
  var currentViewType: String? = null
  var cityDocName: String? = null
  var listingDocName: String? = null
  var lastRoute: String? = null
  var lastArea: String? = null
  var lastCategory: String? = null
  @JvmField var category: String? = null
  @JvmField var area: String? = null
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
  val likedList: ArrayList<Any?> = ArrayList()
  var listPadding: Int = 0
  lateinit var cityListView: Lazy<*>
  lateinit var cityEmptyView: Lazy<*>
  lateinit var citySearchInput: Lazy<*>
  lateinit var cityClearButton: Lazy<*>
  lateinit var addressListView: Lazy<*>
  lateinit var addressEmptyView: Lazy<*>
  lateinit var addressSearchInput: Lazy<*>
  lateinit var addressClearButton: Lazy<*>
  lateinit var sourceView: Lazy<*>
  lateinit var destinationView: Lazy<*>
  lateinit var swapButton: Lazy<*>
  lateinit var dialOptionRequestor: String
  /**
   * 0.0 is also a valid coordinate, so a value of 0.0 here does not by itself show that no
   * position has been received yet.
   */
  var userLatitude = 0.0
  var userLongitude = 0.0
  lateinit var routeSummaryView: Lazy<*>

    val routeTimeView: TimeView by lazy { findViewById<TimeView>(ResourceIds.routeTimeView)!! }

  lateinit var routeDistanceView: Lazy<*>
  lateinit var carModeButton: Lazy<*>
  lateinit var bikeModeButton: Lazy<*>
  val walkModeButton: View by lazy { findViewById<View>(ResourceIds.walkModeButton)!! }
  lateinit var busModeButton: Lazy<*>
  lateinit var startNavigationButton: Lazy<*>

    val directionsButton: View by lazy { findViewById<View>(ResourceIds.directionsButton)!! }
    val callButton: View by lazy { findViewById<View>(ResourceIds.callButton)!! }

  lateinit var shareView: Lazy<*>
  lateinit var saveButton: Lazy<*>
  lateinit var ratingView: Lazy<*>
  lateinit var addressView: Lazy<*>
  lateinit var categoryView: Lazy<*>
  lateinit var timingsView: Lazy<*>
  lateinit var photoView: Lazy<*>
  lateinit var websiteView: Lazy<*>
  lateinit var moreButton: Lazy<*>
  lateinit var filterButton: Lazy<*>
  lateinit var sortButton: Lazy<*>
  lateinit var listToggleButton: Lazy<*>
  lateinit var mapToggleButton: Lazy<*>
  /**
   * Unlike userLatitude and userLongitude, this coordinate is kept as a String and needs parsing
   * before any numeric use.
   */
  var currentLng: String? = null
  val addressList: ArrayList<Any?> = ArrayList()
  var routeIndex = 0
  var routeCount = 0
  var lastQuery: String? = null
  var slideListener: SlidingUpPanelLayout.PanelSlideListener? = null
  var panelState: SlidingUpPanelLayout.PanelState? = null
  lateinit var voiceButton: Lazy<*>
  lateinit var zoomControls: Lazy<*>
  var isDetailedQuotation = false
  /**
   * These String vals, like dialOptionRequestor, are set once at construction and stay fixed for
   * the activity's lifetime.
   */
  lateinit var requestActionName: String

    var sourceTag = ""

  lateinit var destinationTag: String
  var shareBuilder: StringBuilder = StringBuilder()
  var imageUrl: String? = null
  var filterAdapterPosition: HashMap<Any?, Any?>? = null

    var itemsById = linkedMapOf<String, Any>()

  val nameModelList: ArrayList<Any?> = ArrayList()
  var pendingDocId: String? = null

    /**
     * Stays null until results arrive. The page listener treats both null and empty as "no
     * results".
     */
    private val resultLocations: ArrayList<LngLat>?
        get() = featureList
    var isMapLoaded = false
    var currentPage = 0
    var routeRequested = false
    var selectedPosition = -1
    val mainLayout: View by lazy { findViewById<View>(ResourceIds.mainLayout)!! }
    val cabCardLazy: View by lazy { findViewById<View>(ResourceIds.cabCardLazy)!! }
    val pickupMarker: View by lazy { findViewById<View>(ResourceIds.pickupMarker)!! }
    val pickupLayout: View by lazy { findViewById<View>(ResourceIds.pickupLayout)!! }
    val mapViewHolder by lazy { findMapViewHolder(this) }
    val searchBar: View by lazy { findViewById<View>(ResourceIds.searchBar)!! }
    val dividerView: View by lazy { findViewById<View>(ResourceIds.dividerView)!! }
    val panelContentLayout: View by lazy { findViewById<View>(ResourceIds.panelContentLayout)!! }
    val bottomBar: View by lazy { findViewById<View>(ResourceIds.bottomBar)!! }
    val resultsHolder: View by lazy { findViewById<View>(ResourceIds.resultsHolder)!! }
    val panelHolder: View by lazy { findViewById<View>(ResourceIds.panelHolder)!! }
    val distanceHolder: View by lazy { findViewById<View>(ResourceIds.distanceHolder)!! }
    val backgroundLayer: View by lazy { findViewById<View>(ResourceIds.backgroundLayer)!! }
    val listViewLazy: View by lazy { findViewById<View>(ResourceIds.listViewLazy)!! }
    val settingsLayout: View by lazy { findViewById<View>(ResourceIds.settingsLayout)!! }
    val bottomBar2: View by lazy { findViewById<View>(ResourceIds.bottomBar2)!! }
    val distanceHolder2: View by lazy { findViewById<View>(ResourceIds.distanceHolder2)!! }
    val footerHolder: View by lazy { findViewById<View>(ResourceIds.footerHolder)!! }
    val tagLayout: View by lazy { findViewById<View>(ResourceIds.tagLayout)!! }
    val bottomSheetLazy: View by lazy { findViewById<View>(ResourceIds.bottomSheetLazy)!! }
    val dividerLayout: View by lazy { findViewById<View>(ResourceIds.dividerLayout)!! }
    val footerLazy: View by lazy { findViewById<View>(ResourceIds.footerLazy)!! }
    /**
     * Looked up once on first access and then cached. Reading it before the layout is set makes
     * findViewById return null, which fails against the non-null RelativeLayout return type.
     */
    val infoHolder2 by lazy { findInfoHolder2(this) }
    val searchContainer: View by lazy { findViewById<View>(ResourceIds.searchContainer)!! }
    val searchInputLayout: View by lazy { findViewById<View>(ResourceIds.searchInputLayout)!! }
    val countryALayout: View by lazy { findViewById<View>(ResourceIds.countryALayout)!! }
    val listContainer: View by lazy { findViewById<View>(ResourceIds.listContainer)!! }
    val hintText2: View by lazy { findViewById<View>(ResourceIds.hintText2)!! }
    var listOther: ArrayList<Any> = ArrayList()
    var linkedMap: LinkedHashMap<Any, Any> = LinkedHashMap()
    val dividerView2: View by lazy { findViewById<View>(ResourceIds.dividerView2)!! }
    val dividerThick: View by lazy { findViewById<View>(ResourceIds.dividerThick)!! }
    val textV1: View by lazy { findViewById<View>(ResourceIds.textV1)!! }
    val textV2: View by lazy { findViewById<View>(ResourceIds.textV2)!! }
    var mapStyle = 1
    var remoteSetting = 1239
    val tReq = 9094
    val fab2 = 9095
    val fab3 = 9096
    var rec = 1
    var manually = 2
    var drawableId = ""
    val takePhoto = 9097
    val contentHolder3: View by lazy { findViewById<View>(ResourceIds.contentHolder3)!! }
    val contentHolder4: View by lazy { findViewById<View>(ResourceIds.contentHolder4)!! }
    val contentHolder5: View by lazy { findViewById<View>(ResourceIds.contentHolder5)!! }
    val contentHolder6: View by lazy { findViewById<View>(ResourceIds.contentHolder6)!! }
    val contentHolder7: View by lazy { findViewById<View>(ResourceIds.contentHolder7)!! }
    val contentHolder8: View by lazy { findViewById<View>(ResourceIds.contentHolder8)!! }
    val contentHolder9: View by lazy { findViewById<View>(ResourceIds.contentHolder9)!! }
    val contentHolder10: View by lazy { findViewById<View>(ResourceIds.contentHolder10)!! }
    val hintText3: View by lazy { findViewById<View>(ResourceIds.hintText3)!! }
    val hintView: View by lazy { findViewById<View>(ResourceIds.hintView)!! }
    val hintContainer: View by lazy { findViewById<View>(ResourceIds.hintContainer)!! }
    val dividerHiding: View by lazy { findViewById<View>(ResourceIds.dividerHiding)!! }
    val dividerHiding2: View by lazy { findViewById<View>(ResourceIds.dividerHiding2)!! }
    val hintViewHolder: View by lazy { findViewById<View>(ResourceIds.hintViewHolder)!! }
    val hintViewHolder2: View by lazy { findViewById<View>(ResourceIds.hintViewHolder2)!! }
    val defaultPage = 1
    var flag = true
    var creditReq = true
    val selectedItems: ArrayList<Any> = ArrayList()
    @JvmField var searchQuery = ""
    var searchCity = ""
    var searchArea = ""
    var categoryId = ""
    var companyName = ""
    var addressLine = ""
    var contactNumber = ""
    var latitudeValue = ""
    var longitudeValue = ""
    var pincode = ""
    var stateName = ""
    var countryName = ""
    var nextPageToken = ""
    val firstPage = 1
    var filterType = ""
    var filterValue = ""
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
    var startAddress = ""
    var endAddress = ""
    var travelNote = ""
    var requestParams: HashMap<Any, Any> = HashMap()
    var markerList: ArrayList<Any> = ArrayList()
    var userId = ""
    var mobileNumber = ""
    var userCity = ""
    var cartCount = "0"
    var referrer = ""
    var campaign = ""

    private val extraParams: HashMap<String,
            String> = HashMap()

    var previousTab = -1
    val tabList: ArrayList<Any> = ArrayList()
    val maxResults = 99
    val routeInfoText: View by lazy { findViewById<View>(ResourceIds.routeInfoText)!! }
    val timeLayout: View by lazy { findViewById<View>(ResourceIds.timeLayout)!! }
    val timeView: TimeView by lazy { timeViewLazy.value as TimeView }
    val dateLayout: View by lazy { findViewById<View>(ResourceIds.dateLayout)!! }
    val dateText: View by lazy { findViewById<View>(ResourceIds.dateText)!! }
    val customTextView: View by lazy { findViewById<View>(ResourceIds.customTextView)!! }
    val subtitleText: View by lazy { findViewById<View>(ResourceIds.subtitleText)!! }
    val filterLayout: View by lazy { findViewById<View>(ResourceIds.filterLayout)!! }
    val filterText: View by lazy { findViewById<View>(ResourceIds.filterText)!! }
    val tabLayout: View by lazy { findViewById<View>(ResourceIds.tabLayout)!! }
    val selectedTabPref = "selectedTabPref"
    var defaultLatitude = 18.969
    var defaultLongitude = 72.8205
    val detailsCard: View by lazy { findViewById<View>(ResourceIds.detailsCard)!! }
    val shareLayout: View by lazy { findViewById<View>(ResourceIds.shareLayout)!! }
    val emptyLayout: View by lazy { findViewById<View>(ResourceIds.emptyLayout)!! }
    val errorLayout: View by lazy { findViewById<View>(ResourceIds.errorLayout)!! }
    val sortLayout: View by lazy { findViewById<View>(ResourceIds.sortLayout)!! }
    val sortText: View by lazy { findViewById<View>(ResourceIds.sortText)!! }
    val locationButton: View by lazy { findViewById<View>(ResourceIds.locationButton)!! }
    val locationText: View by lazy { findViewById<View>(ResourceIds.locationText)!! }
    val navigateButton: View by lazy { findViewById<View>(ResourceIds.navigateButton)!! }
    val navigateText: View by lazy { findViewById<View>(ResourceIds.navigateText)!! }
    val routeLayout: RelativeLayout by lazy { routeLayoutLazy.value as RelativeLayout }
    val routeText: View by lazy { findViewById<View>(ResourceIds.routeText)!! }
    val routeIcon: View by lazy { findViewById<View>(ResourceIds.routeIcon)!! }
    val resultsRecyclerView: View by lazy { findViewById<View>(ResourceIds.resultsRecyclerView)!! }
    val zoomInButton: View by lazy { findViewById<View>(ResourceIds.zoomInButton)!! }
    val zoomOutButton: View by lazy { findViewById<View>(ResourceIds.zoomOutButton)!! }
    val toolbarLayout: View by lazy { findViewById<View>(ResourceIds.toolbarLayout)!! }
    val toolbarTitle: View by lazy { findViewById<View>(ResourceIds.toolbarTitle)!! }
    val toolbarBack: View by lazy { findViewById<View>(ResourceIds.toolbarBack)!! }
    val settingsManager: View by lazy { findViewById<View>(ResourceIds.settingsManager)!! }
    var lastSearchKey = ""
    val historyList: ArrayList<Any> = ArrayList()
    var lastClickedPosition = -1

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
                findViewById<RelativeLayout>(ResourceIds.resultsOverlay)!!.visibility = View.GONE
                // When loadingDialog is null the elvis yields true, and the safe call then does
                // nothing, so this only dismisses a dialog that exists and is showing.
                if (loadingDialog?.isShowing ?: true) {
                    loadingDialog?.dismiss()
                }
                val map = peldeliaMap
                // A null resultItems throws here, and the outer catch ends the handler quietly: no
                // panel change and no route request for this page.
                map?.drawSearchResults(resultLocations!!, resultItems!!, mapViewPager, position)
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
                mapViewPager.visibility = View.VISIBLE
                cancelButton.setImageResource(DrawableIds.listIcon)
                setMapControlsVisible(false)
                val router = routeManager.createRouter(Router.Type.DRIVING)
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
                        val lastLocation = peldeliaMap?.getMyLocation()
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
                val units = routingHost!!.getDistanceUnits()
                // The route type is set to driving to match the router fetched above.
                routeManager.setType(Router.Type.DRIVING)
                // The destination is added after the start set above, so the start must always be
                // set first. Any failure inside the fallback would leave the router without a
                // start.
                router.setLocation(destination).setDistanceUnits(units).setDriving()
                    .setCallback(RouteListener()).fetch()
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
                    if (cancelButton.visibility == View.VISIBLE && isRouteActive
                        && mapViewPager.visibility == View.VISIBLE
                    ) {
                        mapViewPager.visibility = View.GONE
                    }
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    // The route hint takes priority over the list hint when both a route and the
                    // list could apply.
                    if (cancelButton.visibility == View.VISIBLE && isRouteActive) {
                        bottomHintLayout.findViewById<TextView>(ResourceIds.hintText)!!.setText(StringResIds.routeHint)
                        bottomHintLayout.visibility = View.VISIBLE
                        mapViewPager.visibility = View.GONE
                        cancelButton.setImageResource(DrawableIds.listIcon)
                        setMapControlsVisible(false)
                    } else if (resultsListView.visibility == View.VISIBLE) {
                        bottomHintLayout.findViewById<TextView>(ResourceIds.hintText)!!.setText(StringResIds.listHint)
                        bottomHintLayout.visibility = View.VISIBLE
                    }
                }
            }

            // Called on every slide step, so onPanelMoved runs many times during a single drag.
            override fun onPanelSlide(panel: View, slideOffset: Float) {
                onPanelMoved()
            }
        }

    val expandButton: View by lazy { findViewById<View>(ResourceIds.expandButton)!! }
    val panelIcon: View by lazy { findViewById<View>(ResourceIds.panelIcon)!! }
    @JvmField var firstLoad = true
    val shareRequestMap = "share_url_requestcode_map"
    val shareRequestCategory = "share_url_requestcode_cat"
    var queryBuilder = StringBuilder()
    var deepLink = ""
    var headers: HashMap<Any, Any> = HashMap()
    val cache: HashMap<Any, Any> = HashMap()
    val pendingRequests: ArrayList<Any> = ArrayList()
    var listingType = "1"

    var loadingDialog: Dialog? = null

    var isSelectedLocation = false

    var restoredBundle: Bundle? = null

    var routeHelper: RouteHelper? = null

    lateinit var routeManager: RouteManager

    var filterRequested = false

    /**
     * Each view is looked up on first access and then cached. None may be read before the content
     * view is set, or findViewById returns null and the non-null property type throws.
     */
    private val findAddressValue: JdCustomTextView by lazy {
        findViewById<JdCustomTextView>(ResourceIds.addressValue)!!
    }

    private val findRouteLayoutContainer: RelativeLayout by lazy {
        findViewById<RelativeLayout>(ResourceIds.routeLayoutContainer)!!
    }

    private val findRouteContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(ResourceIds.routeContainer)!!
    }

    private val findRouteFooter: LinearLayout by lazy {
        findViewById<LinearLayout>(ResourceIds.routeFooter)!!
    }

    private val findMapBottomBar: RelativeLayout by lazy {
        findViewById<RelativeLayout>(ResourceIds.mapBottomBar)!!
    }

    private val searchCard: CardView by lazy {
        findViewById<CardView>(ResourceIds.searchCard)!!
    }

    private val findRatingCard: CardView by lazy {
        findViewById<CardView>(ResourceIds.ratingCard)!!
    }

    private val findLocationContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(ResourceIds.locationContainer)!!
    }

    private val findRatingTotal: TextView by lazy {
        findViewById<TextView>(ResourceIds.ratingTotal)!!
    }

    private val findSuggestionList: RecyclerView by lazy {
        findViewById<RecyclerView>(ResourceIds.suggestionList)!!
    }

    private val findNavIcon: ImageView by lazy {
        findViewById<ImageView>(ResourceIds.navIcon)!!
    }

    var searchResults: ArrayList<ResultPageListModel> = ArrayList()

    private val searchResultsView: SearchResultsView by lazy {
        findViewById<SearchResultsView>(ResourceIds.searchResults)!!
    }

    private val findResultsListView: ListView by lazy {
        findViewById<ListView>(ResourceIds.resultsListView)!!
    }

    private val findRouteInfoLayout: RelativeLayout by lazy {
        findViewById<RelativeLayout>(ResourceIds.routeInfoLayout)!!
    }

    private val findFooterLayout: LinearLayout by lazy {
        findViewById<LinearLayout>(ResourceIds.footerLayout)!!
    }

    private val findRatingLabel: TextView by lazy {
        findViewById<TextView>(ResourceIds.ratingLabel)!!
    }

    private val findCompassLayout: RelativeLayout by lazy {
        findViewById<RelativeLayout>(ResourceIds.compassLayout)!!
    }

    private val findMapPinIcon: ImageView by lazy {
        findViewById<ImageView>(ResourceIds.mapPinIcon)!!
    }

    private val findDateText: TextView by lazy {
        findViewById<TextView>(ResourceIds.dateText)!!
    }

    private val findMapView: MapView by lazy {
        findViewById<MapView>(ResourceIds.mapView)!!
    }

    private val findAddressText: TextView by lazy {
        findViewById<TextView>(ResourceIds.addressText)!!
    }

    private val findDividerView: View by lazy {
        findViewById<View>(ResourceIds.dividerView)!!
    }

    private val findBackIcon: ImageView by lazy {
        findViewById<ImageView>(ResourceIds.backIcon)!!
    }

    private val findEtaValue: JdCustomTextView by lazy {
        findViewById<JdCustomTextView>(ResourceIds.etaValue)!!
    }

    private val findSearchIcon: ImageView by lazy {
        findViewById<ImageView>(ResourceIds.searchIcon)!!
    }

    private val findCloseIcon: ImageView by lazy {
        findViewById<ImageView>(ResourceIds.closeIcon)!!
    }

    private val findAppCompatIcon: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(ResourceIds.appCompatIcon)!!
    }

    private val findDistanceValue: JdCustomTextView by lazy {
        findViewById<JdCustomTextView>(ResourceIds.distanceValue)!!
    }

    private val findEtaText: TextView by lazy {
        findViewById<TextView>(ResourceIds.etaText)!!
    }

    private val findTopRoutePanel: RelativeLayout by lazy {
        findViewById<RelativeLayout>(ResourceIds.topRoutePanel)!!
    }

    private val findHeaderIcon: ImageView by lazy {
        findViewById<ImageView>(ResourceIds.headerIcon)!!
    }

    private val findDestinationContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(ResourceIds.destinationContainer)!!
    }

    private val findOverflowIcon: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(ResourceIds.overflowIcon)!!
    }

    private val muteBottomBar: MuteView by lazy {
        findViewById<MuteView>(ResourceIds.muteBottomBar)!!
    }

    private val findContentFrame: FrameLayout by lazy {
        findViewById<FrameLayout>(ResourceIds.contentFrame)!!
    }

    private val findStatusText: TextView by lazy {
        findViewById<TextView>(ResourceIds.statusText)!!
    }

    private val routeHeaderNavIcon: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(ResourceIds.routeHeaderNavIcon)!!
    }

    private val findBottomNavigation: BottomNavigationView by lazy {
        findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)!!
    }

    private val findPrimaryText: JdCustomTextView by lazy {
        findViewById<JdCustomTextView>(ResourceIds.primaryText)!!
    }

    private val findRouteLayout: RelativeLayout by lazy {
        findViewById<RelativeLayout>(ResourceIds.routeLayout)!!
    }

    private val findStatusValue: JdCustomTextView by lazy {
        findViewById<JdCustomTextView>(ResourceIds.statusValue)!!
    }

    private val findBackButton: ImageView by lazy {
        findViewById<ImageView>(ResourceIds.backButton)!!
    }

    private val findOriginContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(ResourceIds.originContainer)!!
    }

    private val findHeaderText: TextView by lazy {
        findViewById<TextView>(ResourceIds.headerText)!!
    }

    private val findDateVal: TextView by lazy {
        findViewById<TextView>(ResourceIds.dateVal)!!
    }

    private val findHeaderImage: ImageView by lazy {
        findViewById<ImageView>(ResourceIds.headerImage)!!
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
                bottomBarLayout.findViewById<AppCompatMultiAutoCompleteTextView>(ResourceIds.searchText)!!.text.toString()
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
            findDistanceText.text.toString(), routeManager.getLocation(), routeManager.getOrigin()
        ).show()
    }

    private fun onResultClick(bean: ResultsBean, view: View) {
        // The document id comes from this activity's docId field, not from the clicked bean. It is
        // null until set.
        openDetailFragment(docId, bean.name, bean.area, bean.userimage, bean.totJdReviews, bean.rating)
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
        PermissionHelper.requestPermission(this, 1243, this)
    }

    private fun requestPermission1237() {
        PermissionHelper.requestPermission(this, 1237, this)
    }

    private fun requestPermission1240() {
        PermissionHelper.requestPermission(this, 1240, this)
    }

    // A result's card: the pager moves to it, and its page change draws its pin active and routes to it.
    override fun showResultCard(index: Int) {
        if (mapViewPager.currentItem == index) pageChangeListener.onPageSelected(index) else mapViewPager.currentItem = index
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

    var listLayoutManager: LinearLayoutManager? = null
    var pagerLayoutManager: LinearLayoutManager? = null
    val resultItems: ArrayList<Any>?
        get() = ArrayList<Any>(suggestionList)
    var initialized: Boolean = false
    var address: EnteredAddress? = null
    var hasRoute: Boolean = false
    var mapPresenter: MapPresenter = presenter
    var lostClient: LostLocationClient? = null
    val headerView: View by lazy { findViewById<View>(R.id.headerView)!! }
    lateinit var markerHolder: Lazy<View>
    var lastAddress: String? = null
    var searchTerm: String? = null
    var hintText: String? = null
    var addressQueryText: String? = null
    var offset: Int = 0
    lateinit var routeInfoHolder: Lazy<View>
    val markerItems: ArrayList<Any> = ArrayList()
    // Base of the share link; city, search term and page path are appended to it.
    val shareBaseUrl: String = "https://www.selraren.example/"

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

    var mapControlsView: VoiceAlertAnnouncer? = null
    var drivingAlt: Boolean = false
    var featureTypes: ArrayList<*>? = null
    var isLoading3: Boolean = false
    var collapsedPanelHeight = 0
    var routeDetailsMap: HashMap<String, String> = HashMap()
    var cityName2: String? = null
    private var mapControlsVisible: Boolean = false
    val searchRequestCode = REQUEST_NAV

    val filterRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(ResourceIds.filterRecyclerView)!! }

    val subFilterRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(ResourceIds.subFilterRecyclerView)!! }

    val suggestionRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(ResourceIds.suggestionRecyclerView)!! }

    val mapLayout: RelativeLayout by lazy { findViewById<RelativeLayout>(ResourceIds.mapLayout)!! }

    val searchHeaderLayout: RelativeLayout by lazy { findViewById<RelativeLayout>(ResourceIds.searchHeaderLayout)!! }

    val bottomPanelLayout: RelativeLayout by lazy { findViewById<RelativeLayout>(ResourceIds.bottomPanelLayout)!! }

    val panelDivider: View by lazy { findViewById<View>(ResourceIds.panelDivider)!! }

    val overlayView: View by lazy { overlayViewLazy.value as View }

    val mapContainer: FrameLayout by lazy { findViewById<FrameLayout>(ResourceIds.mapContainer)!! }

    val filterPanel: LinearLayout by lazy { findViewById<LinearLayout>(ResourceIds.filterPanel)!! }

    val arrivalLayout: LinearLayout by lazy { findViewById<LinearLayout>(ResourceIds.arrivalLayout)!! }

    val routeSummaryLayout: LinearLayout by lazy { findViewById<LinearLayout>(ResourceIds.routeSummaryLayout)!! }

    val locationImageView: ImageView by lazy { findViewById<ImageView>(ResourceIds.locationImageView)!! }

    val recenterImageView: ImageView by lazy { findViewById<ImageView>(ResourceIds.recenterImageView)!! }

    val modeImageView: ImageView by lazy { findViewById<ImageView>(ResourceIds.modeImageView)!! }

    val shimmerLayout: ShimmerFrameLayout by lazy { findViewById<ShimmerFrameLayout>(ResourceIds.shimmerLayout)!! }

    val arrivalTimeView: TimeView by lazy { findViewById<TimeView>(ResourceIds.arrivalTimeView)!! }

    val arrivalTextView: JdCustomTextView by lazy { findViewById<JdCustomTextView>(ResourceIds.arrivalTextView)!! }

    val searchBackButton: AppCompatImageView by lazy { findViewById<AppCompatImageView>(ResourceIds.searchBackButton)!! }

    // The route mode view is wired to the presenter, voice navigation and notifications on first access
    val routeModeLayout: RouteModeView by lazy {
        val view = findViewById<RouteModeView>(ResourceIds.routeModeLayout)!!
        view.setMainPresenter(mapPresenter)
        mapPresenter.attachRouteModeView(view)
        view.setVoiceNavigationController(mapControlsView)
        view.setNotificationCreator(dbSearchHelper)
        view
    }

    val isRouteActiveFlag: Boolean
        get()= mapControlsVisible

    fun onMapLongPress(x: Float, y: Float) {
        // A long press marks the long-press state active; taps and label picks clear it.
        confidenceHandler.setEnabled(true)
        mapPresenter.onLongPress(x, y)
    }

    fun onMapSingleTap(x: Float, y: Float): Boolean {
        confidenceHandler.setEnabled(false)
        mapPresenter.onSingleTap(x, y)
        // Returning true consumes the tap.
        return true
    }

    fun onMapLabelPick(labelPickResult: LabelPickResult, x: Float, y: Float) {
        confidenceHandler.setEnabled(false)
        val properties: Map<String, String> = labelPickResult.properties
        val coordinates: LngLat = labelPickResult.coordinates
        mapPresenter.onLabelPick(properties, coordinates, x, y)
    }

    fun onMapRotate(x: Float, y: Float, rotation: Float): Boolean {
        return mapPresenter.onRotate()
    }

    fun onMapActionClick(view: View) {
        mapPresenter.onActionClick()
    }

    fun onOptionsClick(view: View) {
        showOptions()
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
                        mapPresenter.showCustomLocation(intent!!.extras!!)
                    } else {
                        mapPresenter.showCurrentLocation()
                    }
                } else {
                    mapPresenter.showCurrentLocation()
                }
            } else {
                mapPresenter.showCurrentLocation()
            }
            // The deep-link query is handled after the starting location is chosen.
            mapPresenter.handleDeepLinkQuery(intent?.data?.query)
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

    fun onListItemSelected(position: Int) {}

    fun onListRefreshed() {}

    fun onListCleared() {}

    fun initNotificationCreator()
    {
        dbSearchHelper = NotificationCreator(this)
    }

    fun updateSearchQuery() {
        mapPresenter.onSearchQuery(searchFragmentHost.searchView?.query.toString())
    }

    override fun updateFilter(groupIndex: Int, optionIndex: Int, checked: Boolean) {
        val optionPosition: Int = optionIndex
        // Throws IndexOutOfBoundsException for a bad groupIndex and ClassCastException if the
        // entry is not a ResultItem.
        val filterItem = filterGroups[groupIndex] as ResultItem
        val itemsToUpdate = ArrayList<Any>()
        val filterLog = "primaryFilterJson 2======" + resultsLoaded + "primaryfiltermodel === " + filterItem.title
        // Taps are ignored until results have loaded. With no connection only a toast is shown and
        // no filter state changes.
        if(resultsLoaded)
        {
            if(NetworkChecker.getInstance().isConnected(this)) {
                if ((filterGroups[groupIndex] as ResultItem).getSortKey() == "0") {
                    // Type "0" groups hold a single value per key: tapping the value already
                    // stored (compared ignoring case) clears it, and any other option replaces it.
                    if (routeDetailsMap.containsKey((filterGroups[groupIndex] as ResultItem).getHint()) && routeDetailsMap[(filterGroups[groupIndex] as ResultItem).getHint()].equals((filterGroups[groupIndex] as ResultItem).getItems().get(optionPosition).getSubFilterValue(), true)) {
                        routeDetailsMap.remove((filterGroups[groupIndex] as ResultItem).getHint())
                    } else {
                        routeDetailsMap.put((filterGroups[groupIndex] as ResultItem).getHint(),(filterGroups[groupIndex] as ResultItem).getItems().get(optionPosition).getSubFilterValue())
                    }
                } else {
                    // Other groups toggle each option on its own, and only when the group has more
                    // than one option.
                    if ((filterGroups[groupIndex] as ResultItem).getItems().size > 1) {
                        (filterGroups[groupIndex] as ResultItem).getItems().get(optionPosition).setSelected(!(filterGroups[groupIndex] as ResultItem).getItems().get(optionPosition).isSelected)
                        (filterGroups[groupIndex] as ResultItem).getItems().set(optionPosition, (filterGroups[groupIndex] as ResultItem).getItems().get(optionPosition))
                    }
                }

                if ((filterGroups[groupIndex] as ResultItem).getSortKey() == "0") {
                    if (checked) {
                        (filterGroups[groupIndex] as ResultItem).setSelected(true)
                        applyFilter(groupIndex,optionPosition,checked)
                    } else {
                        (filterGroups[groupIndex] as ResultItem).setSelected(false)
                        applyFilter(groupIndex,optionPosition,checked)
                    }
                } else {
                    val itemlist = (filterGroups[groupIndex] as ResultItem).getItems()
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
        navigationIcon.setOnClickListener { view -> onNavigationIconClick(view) }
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
        bounds.setOrigin(BoundingBox.Point2(first.longitude, first.latitude))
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
                map.setPosition(LngLat(bounds.getCenter().x, bounds.getCenter().y))
            }
        }
        showRouteOverview()
        drawRouteEndpoints(LngLat(first.longitude, first.latitude), LngLat(last.longitude, last.latitude))
    }

    fun hideSupportActionBar() {
        val actionBar: androidx.appcompat.app.ActionBar? = supportActionBar
        actionBar?.hide()
    }

    fun onListItemRemoved(position: Int) {}

    fun fetchCategoryDetails(b: JSONObject) {
        // The non-null assertions throw if the user city or area is unset.
        var city = AppPrefs.getString(this, "jd_user_city").toString()
        var area = AppPrefs.getString(this, "jd_user_area").toString()
        var mapCall = ((((((Retrofit.Builder().baseUrl("https://t.mapservice.example/")).addConverterFactory(JsonConverterFactory())).client(HttpClientFactory.createDefaultClient())).build()).create(CityService::class.java)) as CityService).fetchCityArea(city,area,1)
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
                    suggestions.clear()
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

    lateinit var mLinearLayoutManager: LinearLayoutManager
    private var changeDestinationRequestCode: Int? = null
    var listItemHeightPx: Int = 0
    private var keepListPosition = false
    private var isPanelHidden = false
    private var isCityLocked = false
    private var lastHeight = 0
    private var isRouteRefresh = false
    private var addressController: AddressController? = null
    private var pageCount = 0
    private var isPagerMode = false
    private var locationClient: LocationClient? = null
    lateinit var lostClientManager: LostLocationClient
    private val boundaryCode = 0
    private var scrollOffset = 0
    private val tabsCount = 0
    private var currentCity: String? = null
    private var labelFour: String? = null
    private var labelSix: String? = null
    private var labelSeven: String? = null
    private var labelEight: String? = null
    private var panelListener: SlidingUpPanelLayout.PanelSlideListener? = panelSlideListener
    private var selectedTag: String? = null

    val bottomSheetView: View? by lazy { findViewById(R.id.bottom_sheet) }
    val searchFragmentHost: SearchFragmentHost by lazy { findViewById<SearchFragmentHost>(R.id.search_controller)!! }
    val mapViewPager: ViewPager by lazy { findViewById<ViewPager>(R.id.map_view_pager)!! }
    val infoText: TextView by lazy { findViewById<TextView>(R.id.info_text)!! }
    val statusText: TextView by lazy { findViewById<TextView>(R.id.status_text)!! }
    val fragmentHolder: FrameLayout by lazy { findViewById<FrameLayout>(R.id.fragment_holder)!! }
    val addressCard: CardView? by lazy { findViewById(R.id.address_card) }

    fun zoomToList(list: ArrayList<ValhallaLocation>) {
        if (list.isEmpty()) return

        // Rotation and tilt are cleared first so the screen corners below map to an axis-aligned
        // span of longitude and latitude.
        peldeliaMap?.rotation = 0f
        peldeliaMap?.tilt = 0f

        val location = list.first()

        val box = BoundingBox()
        box.setOrigin(BoundingBox.Point2(location.longitude, location.latitude))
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
                it.position = LngLat(box.center.x, box.center.y)
            }
        }

    }

    fun hideBottomBar() {
        bottomBarLayout.visibility = View.GONE
    }

    fun setQuery(query: String) {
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
        box.setOrigin(BoundingBox.Point2(location.longitude, location.latitude))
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
                it.setPosition(LngLat(box.center.x, box.center.y))
            }
        }

    }

    override fun setOptionChecked(filterItem: FilterItem?, filterValue: FilterValue?, isChecked: Boolean) {
    }

    fun onSearchPointSelected(point: LngLat) {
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

    fun onRouteFetched(route: Route) {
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

    fun applyInitialState() {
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

    val zoomLevel: Float?
        get() = if (peldeliaMap == null) null else peldeliaMap!!.zoom

    fun getEmptyQuery(): String {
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

    fun onLocationDetected(location: Location?, city: String, area: String, state: String) {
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
                    if (keypadHeight > AppUtils.getActionBarHeight(this@MapActivity) + ADD_REDUCTION + AppUtils.getStatusBarHeight()) {
                        setMapFocused(true)
                        val changedValue = AppUtils.getActionBarHeight(this@MapActivity) + ADD_REDUCTION + AppUtils.getStatusBarHeight()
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

    fun showSearchResults(points: List<LngLat>, activeIndex: Int) {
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
                DeepLinkHandler.catalogueTag
            )
        } catch (ignored: Exception) {
        }
    }

    override fun refresh() {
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

    private var featuresShown: Boolean = false

    lateinit var settings: RoutingHost

    private var bannerShown: Boolean = false

    private var resultsParsed: Boolean = false

    private var resumableAnnouncer: VoiceAlertAnnouncer? = null

    private var selectedViewMode: Int = -1

    private var viewChangeList: ArrayList<Int> = ArrayList()

    val secondaryRecycler: RecyclerView by lazy { findViewById<RecyclerView>(ResourceIds.secondaryRecycler)!! }

    private var endReached: Boolean = false

    private var nationalCatId: String? = null

    private var catId: String? = null

    var newAdd: String? = null

    private var newAddColor: String? = null

    val titleView: JdCustomTextView by lazy { findViewById<JdCustomTextView>(ResourceIds.titleView)!! }

    // Request tag for the direction share call
    private val shareDirectionTag: String = "share_direction"

    private var searchKeyword: String? = null

    private val itemList = arrayListOf<ButtonStyle>()

    private var txnButtonsType: String? = null

    val resultsContainer: LinearLayout by lazy { findViewById<LinearLayout>(ResourceIds.resultsContainer)!! }

    inner class ReverseGeocodeCallback : Callback<Result> {
        override fun onResponse(call: Call<Result>?, response: Response<Result>?) {
            // Retrofit gives a null body for an unsuccessful HTTP status, so showReverseResult can
            // receive null.
            presenter.showReverseResult(response?.body() as Result?)
        }

        val tag = "ReversePeliasCallback"

        override fun onFailure(call: Call<Result>?, throwable: Throwable?) {
            // On a failed reverse lookup the bottom bar is hidden.
            hideBottomBar()
            val message = throwable?.message
            "Error Reverse Geolocating: $message"
        }
    }

    fun submitDirectionRequest() {
        val apiRequests = ApiRequests.getInstance()
        val serviceUrl = ApiUrls.getService()
        val params = buildDirectionParams()
        // The reply arrives through this activity's ResponseListener callback, identified by the
        // shareDirectionTag tag.
        apiRequests.fetchWithUrlDecode(serviceUrl, params, shareDirectionTag, this)
    }

    fun bannerDesignType(): String? {
        return bannerDesign
    }

    fun clearPendingState() {
    }

    fun attachScrollListener() {
        resultsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = recyclerView.getChildCount()
                currentIndex = visibleItemCount
                val totalItemCount = linearLayoutManager.getItemCount()
                setSelectedIndex(totalItemCount)
                val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                scrollOffset = firstVisibleItemPosition
                onListScrolled(recyclerView, firstVisibleItemPosition, visibleItemCount, totalItemCount)
            }
        })
    }

    fun showSearchMarker() {
        val marker = currentLngLat
        // Nothing is drawn until a search position has been stored.
        marker?.let {
            peldeliaMap?.drawSearchResult(it)
        }
    }

    fun refreshOwnerInfo() {
        try {
            var docIds = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "owner_info_docid", "")
            StringBuilder().append("foooter docid====").append(docIds)
            // Opens openOwnerProfile only for a non-empty JSON array; an empty, missing or
            // unparseable value opens openBuyerNotifications.
            if (docIds != null && docIds.length > 0) {
                try {
                    if (JSONArray(docIds).length() > 0) {
                        openOwnerProfile()
                    } else {
                        openBuyerNotifications()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    openBuyerNotifications()
                }
            } else {
                openBuyerNotifications()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Parses a search response into the result list and shows it, or collapses
     * the panel with a notice when nothing was found.
     */
    fun displayResults(response: JSONObject?) {
        try {
            Logger.log("Sam here jsonobject $response")
            findViewById<RelativeLayout>(ResourceIds.loaderLayout)!!.visibility = View.GONE
            hideProgress()
            // A page counts as data only when "results" is a JSON object whose "data" array has at
            // least one entry; anything else skips parsing and leaves resultList as it was.
            if (response != null && response.has("results") && response.get("results") is JSONObject
                && response.optJSONObject("results") != null
                && response.optJSONObject("results")!!.optJSONArray("data") != null
                && response.optJSONObject("results")!!.optJSONArray("data")!!.length() > 0
            ) {
                val nationalCatId = response.optString("national_catid")
                // view_flag and viewchange are read only from the first page; later pages keep the
                // first page's values.
                if (!resultsLoaded) {
                    viewFlag = response.optString("view_flag")
                    if (response.optJSONArray("viewchange") != null) {
                        // The list is replaced, not appended to, and only when the response
                        // carries "viewchange"; without it the previous list stays.
                        viewChangeList = ArrayList()
                        val length = response.optJSONArray("viewchange")!!.length()
                        for (i in 0 until length) {
                            viewChangeList.add(response.optJSONArray("viewchange")!!.optInt(i))
                        }
                    }
                }
                this.nationalCatId = nationalCatId
                // resultList is the same instance handed to the adapter below, so whatever is
                // parsed into it shows once the adapter is notified.
                DeepLinkHandler.getInstance().parseResultList(response, resultList, itemsById, "")
                resultsParsed = true
                // Only the first page scrolls to the top, so appending later pages does not move
                // the user's position.
                if (!resultsLoaded) {
                    resultsRecycler.scrollToPosition(0)
                }

                // The adapter is built once per activity; later pages reuse it and only refresh
                // its items.
                if (resultsRecycler.adapter == null) {
                    val adapter = ResultsAdapter(
                        this,
                        gridLayoutManager,
                        resultList,
                        this,
                        catId,
                        cityName2,
                        cityName2,
                        labelSix,
                        labelSeven,
                        labelEight,
                        cityName,
                        areaName,
                        this,
                        "Map"
                    )
                    resultsAdapter = adapter
                    // Set view mode if explicitly selected
                    if (selectedViewMode != -1) {
                        adapter.viewMode = selectedViewMode
                    }
                    resultsAdapter!!.hasFooter = true
                    resultsAdapter!!.viewType = AutoSuggestFragment.SUPPLIER_TYPE
                    resultsRecycler.adapter = resultsAdapter
                    // Set scrollable view for sliding panel
                    slidingPanelLayout.setScrollableView(resultsRecycler)
                } else {
                    resultsAdapter!!.items = resultList
                    resultsAdapter!!.hasFooter = true
                    resultsAdapter!!.notifyDataSetChanged()
                }

                try {
                    if (resultsAdapter != null) {
                        // Set after both branches so a new and a reused adapter both get the
                        // current keyword.
                        resultsAdapter!!.keyword = searchKeyword
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                resultsRecycler.visibility = View.VISIBLE
                resultsContainer.visibility = View.VISIBLE
                val data = response.optJSONObject("results")!!.optJSONArray("data")!!
                // A full page means more results may follow
                if (data.length() >= 10) {
                    isLoading = false
                    endReached = false
                    cleanupDone = false
                    resultsLoaded = true
                } else {
                    resultsLoaded = true
                    endReached = true
                    if (resultsAdapter != null) {
                        resultsAdapter!!.hasFooter = false
                        resultsAdapter!!.notifyDataSetChanged()
                    }
                }
            } else if (!resultsLoaded) {
                // An empty first page still marks the results as loaded, so later empty responses
                // take neither branch.
                resultsRecycler.visibility = View.VISIBLE
                resultsLoaded = true
            }

            // This checks the accumulated resultList, not this response, so an empty later page
            // still shows earlier results on the map; the panel collapses and the toast appears
            // only when nothing has ever been parsed.
            if (resultList.size > 0) {
                showResultsOnMap(resultList)
            } else {
                slidingPanelLayout.refreshPanel()
                slidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                resultsBar.visibility = View.GONE
                Toast.makeText(
                    this,
                    Justdialb2bApplication.getInstance().resources.getString(StringResIds.noResultsFound),
                    Toast.LENGTH_SHORT
                ).show()
            }
            findViewById<RelativeLayout>(ResourceIds.loaderLayout)!!.visibility = View.GONE
            hideProgress()
        } catch (e: Exception) {
        }
    }

    fun shareListing(json: JSONObject) {
        try {
            // A missing "results" or "data" object throws here and the share is skipped.
            val shareUrl = json.optJSONObject("results").optJSONObject("data").optString("share_url")
            DeepLinkHandler.getInstance().shareContent(this, shareUrl, shareBuilder.toString(), "")
        } catch (e: Exception) {
        }
    }

    fun currentKeyword(): String {
        // searchKeyword must be set before this is called; a null value throws
        // NullPointerException.
        return searchKeyword!!
    }

    override fun onAddressSelected(data: EnteredAddress) {
        var latLng = LngLat()
        // Both coordinates are parsed from the address; a non-numeric value throws
        // NumberFormatException before the map moves.
        latLng.latitude = data.lat.toDouble()
        latLng.longitude = data.lng.toDouble()
        // peldeliaMap must already be initialised; a null map throws here.
        peldeliaMap!!.setPosition(latLng, 1000)
        address = data
        slidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        mapBottomLayout.visibility = View.VISIBLE
        StringBuilder().append("DirectionModel comming here ====").append(data.area)
        if (lastExtras?.getBoolean("addDirection", false) == true) {
            saveAddress(data)
        }
    }

    private val saveAddressTag = "REQUEST_TAG_SAVE_ADDRESS"

    // In its add-address mode the screen saves the typed address through the app's address request (an edit, with
    // the "editdata" address's addrid, changes that address); the reply's address id goes back to the address list
    // (onSuccess).
    fun saveAddress(data: EnteredAddress) {
        val edited = lastExtras?.getSerializable("editdata") as SavedAddress?
        val fields = JSONObject().put("street", data.street).put("area", data.area).put("city", data.city)
            .put("pincode", data.pin).put("lat", data.lat).put("lon", data.lng)
        if (edited != null) fields.put("addrid", edited.addrId)
        val params = LinkedHashMap<String, String>()
        params["data"] = JSONArray().put(fields).toString()
        params["case"] = if (edited != null) "edit" else "add"
        params["data_city"] = ""
        params["url_city"] = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city")
        ApiRequests.getInstance().sendRequest(params, this, saveAddressTag)
    }

    fun showFeatures(features: List<Feature>) {
        val points = ArrayList<LngLat>()
        val featureType = ArrayList<String>()
        featuresShown = true

        for (feature in features) {
            val simpleFeature = SimpleFeature.fromFeature(feature)
            // LngLat takes longitude first, then latitude.
            val lngLat = LngLat(simpleFeature.lng(), simpleFeature.lat())
            featureType.add(feature.geometry.type)
            points.add(lngLat)
        }
        // featureList and featureTypes are filled in the same loop, so the same index refers to
        // the same feature in both.
        featureList = points
        featureTypes = featureType

        mapViewPager.adapter = FeaturePagerAdapter(this)
        mapViewPager.setVisibility(View.VISIBLE)
        mapViewPager.setClipToPadding(false)
        // Padding depends only on the first result: narrower for a hotel listing, wider otherwise,
        // and unchanged when there are no results.
        if (searchResults != null && searchResults!!.size > 0) {
            if (searchResults!!.get(0).ishotel.equals("1") && searchResults!!.get(0).verticalname.equals("hotel", ignoreCase = true)) {
                mapViewPager.setPadding(25, 0, 25, 0)
            } else {
                mapViewPager.setPadding(75, 0, 75, 0)
            }
        }
        mapViewPager.pageMargin = 20
        // Cleared first so calling showFeatures again does not stack page-change listeners.
        mapViewPager.clearOnPageChangeListeners()
        mapViewPager.addOnPageChangeListener(pageChangeListener)
        // The first path waits 2000 ms before drawing the points, the other waits 1500 ms; both
        // set firstLaunch to true.
        if (!Justdialb2bApplication.getInstance().isFirstLaunch()) {
            Justdialb2bApplication.getInstance().isFirstLaunch = true
            val activity = this
            Handler().postDelayed({ showPointsAfterFirstLoad(points, activity) }, 2000L)
        } else {
            Justdialb2bApplication.getInstance().isFirstLaunch = true
            val activity = this
            Handler().postDelayed({ showPointsAfterLoad(points, activity) }, 1500L)
        }
    }

    fun openOwnerFragment() {
        try {
            val fragment: Fragment = ProfileFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            DeepLinkHandler.getInstance().openFragmentScreen(this, fragment, bundle,
                DeepLinkHandler.profileFragmentTag
            )
        } catch (e: java.lang.Exception) {
        }
    }

    fun handleResultsResponse(response: JSONObject?, bannerData: JSONObject?, loadBanner: Boolean) {
        if (response != null) {
            // The banner binds at most once per search: only before the first page, while none is
            // shown, and when the caller asks; null bannerData gets the default banner.
            if (!resultsLoaded && !bannerShown && loadBanner) {
                if (bannerData != null) {
                    bindBanner(bannerData)
                } else {
                    bindDefaultBanner()
                }
            }
            try {
                // Banner and transaction-button fields are reset and re-read only from the first
                // page, so later pages cannot change them.
                if (!resultsLoaded) {
                    newAdd = ""
                    newAddColor = ""
                    bannerDesign = "0"
                    callText = ""
                    bannerText = ""
                    // Trailing empty pieces are dropped: "a,b," gives [a, b] and "" gives an empty
                    // array.
                    val adwordDocIds = response.optString("adword_docids", "")
                        .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    newAdd = response.optString("newadd", "")
                    newAddColor = response.optString("newaddcolor", "")
                    newAddTextColor = response.optString("newaddtextcolor", "")
                    bannerDesign = response.optString("newbddesign", "0")
                    callText = response.optString("calltext", "")
                    bannerText = response.optString("bdtextdata", "")
                    // Cleared before parsing so buttons from an earlier search never mix with
                    // these.
                    itemList.clear()
                    try {
                        if (response.optJSONArray("TxnButtons") != null && response.optJSONArray("TxnButtons")!!.length() > 0) {
                            val buttons = response.optJSONArray("TxnButtons")!!
                            for (i in 0 until buttons.length()) {
                                // A non-object entry ends the loop; buttons parsed before it are
                                // kept.
                                val button = buttons.optJSONObject(i) ?: break
                                val buttonStyle = Justdialb2bApplication.getInstance().gson
                                    .fromJson(button.toString(), ButtonStyle::class.java)
                                itemList.add(buttonStyle)
                            }
                            // Updated only when the array has entries; otherwise the previous type
                            // stays.
                            txnButtonsType = response.optString("TxnButtonstype", "")
                        }
                    } catch (e: Exception) {
                    }
                }
                // Runs for every page, after the first-page header fields are in place.
                displayResults(response)
            } catch (e: Exception) {
            }
        }
    }

    fun showLoadingOverlay() {
        findViewById<RelativeLayout>(ResourceIds.loadingOverlay)!!.visibility = View.VISIBLE
    }

    fun refreshVoiceAlerts() {
        resumableAnnouncer?.resumeSpeaking()
    }

    fun hideFooter() {
        bottomLayout.visibility = View.GONE
    }

    /**
     * Builds the direction link, then sends it Uri-encoded as a single "url" value. If
     * selectedFeature is null the throw happens before any entry is added, so an empty map is
     * returned.
     */
    fun buildDirectionParams(): LinkedHashMap<String, String> {
        val params = linkedMapOf<String, String>()
        var url = ""
        try {
            val city = cityName
            // A blank or missing city name falls back to the stored main city.
            if (city != null && city.trim().length > 0)
                url = "https://www.tradehub.example/" + cityName
            else
                url = "https://www.tradehub.example/" + AppPrefs.getString(this, "jd_maincity")

            url += "/Maps/Direction?"
            url += "name=${selectedFeature!!.properties.name.replace(" ", "%20")}"
            // Without a current ValhallaLocation the app-wide coordinates are used with a fixed
            // "Your Location" label.
            if (currentLocation?.latitude != null && currentLocation?.longitude != null) {
                url += "&fromLat=${currentLocation?.latitude.toString()}"
                url += "&fromLng=${currentLocation?.longitude}"
                url += "&fromName=${searchHint.text}"
            } else {
                url += "&fromLat=${Justdialb2bApplication.getInstance().currentLatitude}"
                url += "&fromLng=${Justdialb2bApplication.getInstance().currentLongitude}"
                url += "&fromName=Your Location"
            }
            // GeoJSON stores coordinates as [longitude, latitude], so index 1 is the latitude and
            // index 0 the longitude.
            url += "&complat=${selectedFeature!!.geometry.coordinates[1]}"
            url += "&complong=${selectedFeature!!.geometry.coordinates[0]}"

            params["case"] = "insert"
            params["name"] = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", "")
            params["mobile"] = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "")
            params["wap"] = "21"
            params["url"] = Uri.encode(url)
            params["type"] = "0"
        } catch (e: Exception) {
        }
        return params
    }

    fun showSearchFragment() {
        try {
            val TAG = MapActivity::class.java.simpleName
            val searchFragment: Fragment = AutoSuggestFragment()
            StringBuilder().append("lauchSearchFragement fragment===").append(TAG)
            val b: Bundle = Bundle()
            b.putString(
                "city",
                AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city")
            )
            b.putString("area", "")
            searchFragment.setArguments(b)
            DeepLinkHandler.getInstance().openFragmentScreen(
                this,
                searchFragment,
                b,
                DeepLinkHandler.autoSuggestTag
            )
        } catch (e: java.lang.Exception) {
        }
    }

    fun selectTab(tabNumber: Int) {
        // Exactly one of the four tabs gets the selected background; a value matching no mode
        // leaves all backgrounds unchanged.
        if (tabNumber == DEFAULT_MODE) {
            bottomSheetLayout.setBackgroundResource(DrawableIds.selectedTabBackground)
            getListLayout().setBackgroundResource(DrawableIds.tabBackground)
            infoLayout.setBackgroundResource(DrawableIds.tabBackground)
            getWrapperLayout().setBackgroundResource(DrawableIds.tabBackground)
        } else if (tabNumber == LIST_MODE) {
            getListLayout().setBackgroundResource(DrawableIds.selectedTabBackground)
            bottomSheetLayout.setBackgroundResource(DrawableIds.tabBackground)
            infoLayout.setBackgroundResource(DrawableIds.tabBackground)
            getWrapperLayout().setBackgroundResource(DrawableIds.tabBackground)
        } else if (tabNumber == INFO_MODE) {
            infoLayout.setBackgroundResource(DrawableIds.selectedTabBackground)
            bottomSheetLayout.setBackgroundResource(DrawableIds.tabBackground)
            getListLayout().setBackgroundResource(DrawableIds.tabBackground)
            getWrapperLayout().setBackgroundResource(DrawableIds.tabBackground)
        } else if (tabNumber == CYCLE_MODE) {
            getWrapperLayout().setBackgroundResource(DrawableIds.selectedTabBackground)
            bottomSheetLayout.setBackgroundResource(DrawableIds.tabBackground)
            getListLayout().setBackgroundResource(DrawableIds.tabBackground)
            infoLayout.setBackgroundResource(DrawableIds.tabBackground)
        }
    }

    fun setMapZoom(zoom: Float) {
        peldeliaMap?.setZoom(zoom)
    }

    @JvmField var isFirstLoad = false
    var locationHelper: LocationHelper? = null
    var customPanelHeight: Int = 0
    var searchSource: SearchSource? = null
    var categorySource: CategorySource? = null
    var analyticsTracker: FeatureNameResolver? = null
    /**
     * Each Lazy runs its initializer on the first read of value and returns the same view
     * afterwards. The getters below rely on this.
     */
    lateinit var recyclerBackButtonLazy: Lazy<View>
    lateinit var routeDetailsLazy: Lazy<View>
    lateinit var searchIconViewLazy: Lazy<View>
    lateinit var shortOrLongLazy: Lazy<View>
    lateinit var swapImageViewLazy: Lazy<View>
    val placeViewLazy: Lazy<View> = lazy { findViewById<View>(ResourceIds.placeView)!! }
    lateinit var infoRvContainerLazy: Lazy<View>
    lateinit var filterViewLazy: Lazy<View>
    lateinit var progressBarLayLazy: Lazy<View>
    lateinit var imageViewBackLazy: Lazy<View>
    val contactLayoutLazy: Lazy<LinearLayout> = lazy { findViewById<LinearLayout>(ResourceIds.contactLayout)!! }
    val distanceViewLazy: Lazy<DistanceView> = lazy { findViewById<DistanceView>(ResourceIds.distanceView)!! }
    lateinit var clearTextLazy: Lazy<View>
    val headerLayoutLazy: Lazy<RelativeLayout> = lazy { findViewById<RelativeLayout>(ResourceIds.headerLayout)!! }
    val bottomSheetBackButtonLazy: Lazy<AppCompatImageView> = lazy { findViewById<AppCompatImageView>(ResourceIds.bottomSheetBackButton)!! }
    val mapViewLazy: Lazy<View> = lazy { findViewById<View>(ResourceIds.mapView)!! }
    lateinit var normalViewLazy: Lazy<View>
    val frameLayoutLazy: Lazy<FrameLayout?> = lazy { findViewById<FrameLayout>(ResourceIds.frameLayout) }

    // A failed request of the ResponseListener goes to the handler below.
    override fun onFailure(error: String?) {
        onFailure2(error)
    }

    fun onFailure2(message: String?) {
        isLoadingMore = false
        isPageRequested = false
        // Errors while dismissing the dialog are ignored, so the panel reset and the failure toast
        // below always run.
        try {
            val dialog = loadingDialog
            if (dialog != null && dialog.isShowing) {
                loadingDialog?.dismiss()
            }
        } catch (e: java.lang.Exception) {
        }
        hideMapOverlay()
        slidingPanel.refreshPanel()
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        getFilterBar().setVisibility(View.GONE)

        Toast.makeText(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.route_failed), Toast.LENGTH_SHORT).show()
    }

    fun showPlaceFeatures(name: String?, lat: Double?, lim: Double?) {
        slidingPanel.setVisibility(View.GONE)
        if (lat != null && lim != null) {
            val mapViewPager = buildSearchResult(name, lat, lim).features
            presenter.setSelectedFeature(null)
            onClearDroppedPins()
            showFeatures(mapViewPager)
            updateBanner()
            val tempPins = ArrayList<LngLat>()
            tempPins.add(LngLat(lim, lat))
            showSearchFeatures(mapViewPager)
            adjustFindMeButton(mapViewPager)
            searchContainer.setVisibility(View.VISIBLE)
            getOverlayLayout().setVisibility(View.VISIBLE)
            getFilterBar().setVisibility(View.GONE)
            slidingPanel.setVisibility(View.VISIBLE)
            // A customPanelHeight of 0 means no custom height is set, and the panel keeps its
            // current height.
            if (customPanelHeight != 0) {
                slidingPanel.setPanelHeight(customPanelHeight)
            }
            slidingPanel.setScrollableView(getInstructionListView())
            // The first built result becomes the route start. An empty result list makes get(0)
            // throw.
            selectedFeature = mapViewPager.get(0)

            if (permissionManager.isPermissionGranted()) {
                refreshSearchResults()
                if (currentLocation != null) {
                    // The destination is always null here, unlike in handleSearchTarget, which
                    // forwards destinationFeature.
                    bus.post(RouteRequest(selectedFeature!!, currentLocation, null))
                } else {
                    bus.post(RouteRequest(selectedFeature!!, null, null))
                }
                showLoadingOverlay()
            } else {
                permissionManager.requestLocationPermission()
            }
        }
    }

    fun getPlaceView(): View {
        return placeViewLazy.value
    }


    fun openBuyerNotifications() {
        try {
            // An empty bundle is passed both as the fragment's arguments and to the deep-link
            // handler. Any failure while opening is swallowed, and the map stays on screen.
            val notificationBuyerFragment: Fragment = NotificationFragment()
            val args = Bundle()
            notificationBuyerFragment.setArguments(args)
            DeepLinkHandler.getInstance().openFragmentScreen(this, notificationBuyerFragment, args, DeepLinkHandler.notificationBuyerFragmentTag)
        } catch (e: Exception) {
        }

    }

    fun setPanelLocked(locked: Boolean) {
        isPanelExpanded = locked
    }

    fun showDetails(response: JSONObject) {
        try {
            val lngLat = LngLat()

            val gson = Gson()
            val pojo = gson.fromJson(response.toString(), NewDetailsPojo::class.java)
            // The docId is copied onto the parsed details before the adapter receives them in the
            // steps below.
            pojo.docId = (docId);
            layoutMapControls()
            val resultsBean = pojo.results
            setSearchText(resultsBean.name, false)
            lngLat.latitude = resultsBean.complat.toDouble()
            lngLat.longitude = resultsBean.complong.toDouble()
            // On the first call the first-launch flag is set and the pin is drawn 2000 ms later.
            // Every later call draws and moves the camera straight away.
            if (!Justdialb2bApplication.getInstance().isFirstLaunch()) {
                Justdialb2bApplication.getInstance().isFirstLaunch = true
                Handler().postDelayed({ showDelayedLocation(lngLat) }, 2000L)
            } else {
                peldeliaMap?.drawSearchResult(lngLat)
                peldeliaMap?.setPosition(lngLat, 1000)
            }
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            hideMapOverlay()

            // Image fallback order: userimage, then jadoopic, then the first d_logo entry, then
            // disp_pic. A value that is empty after trimming counts as absent.
            if (resultsBean.userimage != null && resultsBean.userimage.toString().trim().length > 0) {
                Glide.with(Justdialb2bApplication.getInstance()).load(resultsBean.userimage).diskCacheStrategy(DiskCacheStrategy.ALL).into(locationImageViewPlaceholder)
            } else if (resultsBean.jadoopic != null && resultsBean.jadoopic.toString().trim().length > 0) {
                Glide.with(Justdialb2bApplication.getInstance()).load(resultsBean.jadoopic).diskCacheStrategy(DiskCacheStrategy.ALL).into(locationImageViewPlaceholder)
            } else if (resultsBean.d_logo != null && resultsBean.d_logo.length > 0) {
                // The d_logo value may hold several entries joined by the "|$%$|" marker, and only
                // the first one is loaded. When the marker is absent, disp_pic is loaded instead
                // of d_logo.
                if (resultsBean.d_logo.contains("|$%$|")) {
                    val url: String = resultsBean.d_logo.split("|$%$|")[0]
                    Glide.with(Justdialb2bApplication.getInstance()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(locationImageViewPlaceholder)
                } else {
                    Glide.with(Justdialb2bApplication.getInstance()).load(resultsBean.disp_pic).diskCacheStrategy(DiskCacheStrategy.ALL).into(locationImageViewPlaceholder)
                }
            } else {
                Glide.with(Justdialb2bApplication.getInstance()).load(resultsBean.disp_pic).diskCacheStrategy(DiskCacheStrategy.ALL).into(locationImageViewPlaceholder)
            }

            // Prefer the localized name when the response has one
            if (response.has("results")
                    && response.getJSONObject("results") != null
                    && response.getJSONObject("results").has("nameln")
                    && response.getJSONObject("results").getString("nameln") != null) {
                val nameln = response.getJSONObject("results").getString("nameln")
                if (nameln.trim().length > 0) {
                    titleText2.setText(response.getJSONObject("results").getString("nameln"))
                } else {
                    titleText2.setText(resultsBean.name)
                }
            } else {
                titleText2.setText(resultsBean.name)
            }

            if (response.has("results")
                    && response.getJSONObject("results") != null
                    && response.getJSONObject("results").has("arealn")
                    && response.getJSONObject("results").getString("arealn") != null) {
                val arealn = response.getJSONObject("results").getString("arealn")
                if (arealn.trim().length > 0) {
                    areaLabel
                            .setText(
                                    response.getJSONObject("results").getString("arealn"));
                } else {
                    areaLabel.setText(resultsBean.area);
                }
            } else {
                areaLabel.setText(resultsBean.area);
            }

            if (resultsBean.distance.trim().length > 0) {
                distanceView2.setText(resultsBean.distance)
            }

            // The "from" view is shown only when both the area and the distance text are
            // non-empty.
            if (areaLabel.getText().length > 0 && distanceView2.getText().length > 0) {
                fromView.setVisibility(View.VISIBLE)

            } else {
                fromView.setVisibility(View.GONE)
            }


            buildContactList(pojo, response)

            cityLabel.setText(resultsBean.comprating)
            // Integer.parseInt throws on text that is not a number. The outer catch then takes
            // over, so nothing after this point gets filled in, including the recycler and the
            // card. A count of exactly 1 takes the singular label, and 0 hides the route info
            // layout.
            if (resultsBean.totJdReviews.toString().trim().length > 0 && Integer.parseInt(resultsBean.totJdReviews)
                > 0
            ) {

                if (resultsBean.totJdReviews.toString().trim().length > 0 && Integer.parseInt(resultsBean.totJdReviews)
                    == 1
                ) {
                    distanceText.setText(
                        resultsBean.totJdReviews +
                                " " +
                                Justdialb2bApplication.getInstance().getResources().getString(StringResIds.review)
                    );
                } else {
                    distanceText.setText(
                        resultsBean.totJdReviews +
                                " " +
                                Justdialb2bApplication.getInstance().getResources().getString(StringResIds.reviews)
                    );
                }

                val rating = resultsBean.rating
                getRatingBar().setStar(rating.toFloat())
            } else {
                routeInfoLayout.setVisibility(View.GONE)
            }

            //recenterbutton
            try {
                // Index 1 of node3 drives the recenter button. Here a short array or a non-String
                // entry only hides nothing and is swallowed by this inner catch.
                if (resultsBean.attrData.node3 != null && (resultsBean.attrData.node3[1] as String).length > 0) {
                    footerLayout.setVisibility(View.VISIBLE)
                    recenterButton.setVisibility(View.VISIBLE)
                    ImageLoader.getInstance()
                        .loadImage(
                            recenterButton, resultsBean.attrData.node3[1] as String, 0, 0, ImageLoader.counter
                        )
                } else {
                    recenterButton.setVisibility(View.GONE)
                }
            } catch (e: Exception) {

            }

            //directionlocation
            if (resultsBean.attrData.node3 != null && (resultsBean.attrData.node3[2] as String).length > 0) {
                // Index 2 of node3 drives the location image. This check has no inner try, so a
                // short array here aborts the rest of showDetails through the outer catch.
                Glide.with(Justdialb2bApplication.getInstance()).load(resultsBean.attrData.node3[2] as String).diskCacheStrategy(DiskCacheStrategy.ALL).into(locationImageView)
                locationImageView.setVisibility(View.VISIBLE)
                footerLayout.setVisibility(View.VISIBLE)
            } else {
                locationImageView.setVisibility(View.GONE)
            }
            //title controller
            if (resultsBean.attrData.node3 != null && (resultsBean.attrData.node3[0] as String).length > 0) {
                // Index 0 of node3 is the title. As with index 2, a failure here leaves the
                // recycler and the result card unset.
                titleText.setText(resultsBean.attrData.node3[0] as CharSequence)
                titleText.setVisibility(View.VISIBLE)
                footerLayout.setVisibility(View.VISIBLE)
            } else {
                titleText.setVisibility(View.GONE)
            }
            try {
                // If the adapter cannot be built, the horizontal list is hidden rather than left
                // showing stale items.
                val mAdapter: MapDetailsAdapter? = MapDetailsAdapter(this, pojo, cityName, areaName)
                val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.setLayoutManager(linearLayoutManager)
                recyclerView.setAdapter(mAdapter)
                recyclerView.setVisibility(View.VISIBLE)
            } catch (e: Exception) {
                recyclerView.setVisibility(View.GONE)
            }

            resultCard.setOnClickListener { view ->
                onResultClick(resultsBean, view)
            }
            // The progress row is swapped for the bottom container only after every field above is
            // set. This way the card never shows half-filled.
            resultCard.findViewById<LinearLayout>(ResourceIds.progressBarLay2)!!.setVisibility(View.GONE);
            resultCard.findViewById<RelativeLayout>(ResourceIds.resultContainerBottom)!!.setVisibility(View.VISIBLE);
            resultCard.setVisibility(View.VISIBLE);
        } catch (e: java.lang.Exception) {

            e.printStackTrace()
        }
    }

    fun onZoomChanged(zoom: Float, duration: Int) {
        peldeliaMap?.setZoom(zoom, duration)
    }

    /**
     * Shows a picked place either as the route start or as the route destination.
     */
    fun handleSearchTarget(name: String?, lat: Double?, lim: Double?, requestCode: Int?) {
        if (lat != null && lim != null) {
            if (requestCode != null && requestCode == REQUEST_NAV) {
                val searchResults = buildSearchResult(name, lat, lim).features
                presenter.setSelectedFeature(null)
                onClearDroppedPins()
                showFeatures(searchResults)
                updateBanner()
                val tempPins = ArrayList<LngLat>()
                tempPins.add(LngLat(lim, lat))
                peldeliaMap?.drawSearchResults(tempPins)
                showSearchFeatures(searchResults)
                adjustFindMeButton(searchResults)
                searchContainer.setVisibility(View.VISIBLE)
                getOverlayLayout().setVisibility(View.VISIBLE)
                getFilterBar().setVisibility(View.GONE)
                slidingPanel.setVisibility(View.VISIBLE)
                if (customPanelHeight != 0) {
                    slidingPanel.setPanelHeight(customPanelHeight)
                }
                slidingPanel.setScrollableView(getInstructionListView())
                selectedFeature = searchResults.get(0)

                // Without location permission, no route is requested. Only the permission prompt
                // is shown, and the request is not retried here.
                if (permissionManager.isPermissionGranted()) {
                    refreshSearchResults()
                    if (currentLocation != null) {
                        // Routing needs selectedFeature, which was assigned just above from the
                        // first built result. buildSearchResult must therefore yield at least one
                        // feature.
                        bus.post(RouteRequest(selectedFeature!!, currentLocation, destinationFeature))
                    } else {
                        bus.post(RouteRequest(selectedFeature!!, null, destinationFeature))
                    }
                    showLoadingOverlay()
                    // These returns stop the REQUEST_DEST branch below from also running for the
                    // same call.
                    return
                }
                permissionManager.requestLocationPermission()
                return
            }
            // The destination branch keeps the existing selectedFeature as the start. It throws if
            // no feature was chosen earlier, because of the !! below.
            if (requestCode != null && requestCode == REQUEST_DEST) {
                val searchResults = buildSearchResult(name, lat, lim).features
                updateBanner()
                peldeliaMap?.clearRouteLine()
                // LngLat takes longitude first, so lim is passed as the longitude here and in the
                // other LngLat calls.
                currentLngLat = LngLat(lim, lat)
                destinationFeature = searchResults.get(0)


                if (permissionManager.isPermissionGranted()) {
                    refreshSearchResults()
                    if (currentLocation != null) {
                        bus.post(RouteRequest(selectedFeature!!, currentLocation, destinationFeature))
                    } else {
                        bus.post(RouteRequest(selectedFeature!!, null, destinationFeature))

                    }
                    showLoadingOverlay()
                } else {
                    permissionManager.requestLocationPermission()
                }
            }
        } else {
            // With no coordinates the route is rebuilt from the already selected feature, with no
            // destination. selectedFeature must be non-null here as well.
            updateBanner()

            getDefaults()


            if (permissionManager.isPermissionGranted()) {
                refreshSearchResults()
                if (currentLocation != null) {
                    bus.post(RouteRequest(selectedFeature!!, currentLocation, null))
                } else {
                    bus.post(RouteRequest(selectedFeature!!, null, null))
                }
                showLoadingOverlay()
            } else {
                permissionManager.requestLocationPermission()
            }
        }
    }

    fun getFrameLayout(): FrameLayout? {
        return frameLayoutLazy.value
    }

    fun getContactLayout(): LinearLayout {
        return contactLayoutLazy.value
    }

    fun resetMapState() {
        bottomBarLayout.setVisibility(View.GONE)
        searchBar.setVisibility(View.VISIBLE)
        peldeliaMap?.clearSearchResults()
        peldeliaMap?.clearRouteLine()
        slidingPanel.refreshPanel()
        peldeliaMap?.clearDroppedPins()
        // The panel is hidden while it is collapsed and emptied, then shown again at the end. It
        // finishes visible and collapsed.
        slidingPanel.setVisibility(View.GONE)
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        mapViewPager.setVisibility(View.GONE)
        getFilterBar().setVisibility(View.GONE)
        getOverlayLayout().setVisibility(View.GONE)
        searchContainer.setVisibility(View.GONE)
        getInstructionListView().setVisibility(View.GONE)
        cancelButton.setVisibility(View.GONE)
        shareButton.setVisibility(View.GONE)
        slidingPanel.setVisibility(View.VISIBLE)
        getToView().setText("")
        fromTextView.setText("")
        actionImageView.setVisibility(View.GONE)
        locateButton.setVisibility(View.GONE)
    }

    /**
     * Load the boundary for the map.  Data for the boundary is a GeoJSON obtained from a url.
     */
    fun loadMapBoundary() {
        try {
            val jsonURL = "https://geo.example/carto/geojson/india_boundary.json"
            val checkRequest: Request<*> = JsonObjectRequest(Request.Method.GET, jsonURL, null,
                com.android.volley.Response.Listener<JSONObject> { response -> onBoundaryLoaded(response) },
                com.android.volley.Response.ErrorListener { error -> onBoundaryError(error) })
            // The long retry policy gives the boundary file more time than the default policy
            // would.
            checkRequest.setRetryPolicy(Justdialb2bApplication.longRetryPolicy)
            // The "mapboundary" tag lets this request be cancelled from the shared Volley queue by
            // tag.
            checkRequest.setTag("mapboundary")
            Justdialb2bApplication.getInstance().getRequestQueue().add(checkRequest)
        } catch (e: Exception) {
            isBoundaryLoaded = false

            // Only a failure to build or queue the request closes the activity. Network errors go
            // to onBoundaryError instead.
            finish()
        }

    }

    fun onFilterKeySelected(key: FilterKey?, value: String?) {
    }

    fun onExitRouting() {
        // Route mode is switched off in the presenter before the views are reset, so the refresh
        // below runs in normal mode.
        presenter.setRouteMode(false)
        resetRouteMode()
        refreshSearchResults()
        hideRouteView()
        supportActionBar?.hide()
        routeModeLayout.setRoute(null)
        clearRouteInstructions()
        routeModeLayout.reset()
        onClearDroppedPins()
        bottomBarLayout.setVisibility(View.VISIBLE)
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
    }

    fun showPickedLocation(name: String?, lat: Double?, lim: Double?, isStart: Boolean) {
        if (lat != null && lim != null) {
            updateBanner()
            presenter.setSelectedFeature(null)
            val tempPins = ArrayList<LngLat>()
            val lngLat = LngLat(lim, lat)
            tempPins.add(lngLat)
            // A start point is routed from once; otherwise it becomes the current location
            val location: ValhallaLocation?
            if (isStart) {
                location = ValhallaLocation()
                location.setLatitude(lat)
                location.setLongitude(lim)
                currentLocation = null
            } else {
                currentLocation = ValhallaLocation()
                currentLocation?.setLatitude(lat)
                currentLocation?.setLongitude(lim)
                location = null
            }
            peldeliaMap?.drawSearchResult(lngLat, false)
            // The camera move is animated over 1000 ms.
            peldeliaMap?.setPosition(lngLat, 1000)
            if (permissionManager.isPermissionGranted()) {
                refreshSearchResults()
                // Without a selected feature, only the pin is drawn and the camera moved. No route
                // is requested and no loading overlay is shown.
                if (selectedFeature != null) {
                    if (location != null) {
                        bus.post(RouteRequest(selectedFeature!!, location, null))
                    }
                    if (currentLocation != null) {
                        bus.post(RouteRequest(selectedFeature!!, currentLocation, null))
                    } else {
                        bus.post(RouteRequest(selectedFeature!!, null, null))
                    }
                    showLoadingOverlay()
                }
            } else {
                permissionManager.requestLocationPermission()
            }
        }
    }

    fun getBottomSheetBackButton(): AppCompatImageView {
        return bottomSheetBackButtonLazy.value
    }


    fun setupSlidingPanel() {
        // The anchor point stops the panel at 0.7 of its slide range between collapsed and
        // expanded.
        slidingPanel.setAnchorPoint(0.7f)
        // collapsedPanelHeight must be set before this call, because it is read only here.
        slidingPanel.setPanelHeight(collapsedPanelHeight)
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        slidingPanel.setDragView(mapFrame)
        disableMyLocation()
        mapFrame.setVisibility(View.VISIBLE)
        menuIcon.setVisibility(View.VISIBLE)
        menuIcon.setOnClickListener { showOverflowMenu(this, it) }
        openAddressInput()
    }

    fun onLocations(locations: Array<ValhallaLocation>) {
        zoomToLocations(locations)
    }

    private var isBestRouteAsked = false
    private var presenter2: MapPresenter? = null
    private var detailsPresenter: RouteSession? = null
    private val headerViewLazy = kotlin.lazy { findViewById<View>(R.id.headerView) }
    private val compassViewLazy = kotlin.lazy { findViewById<View>(R.id.compassView) }
    private val toAddressMarkerLazy = kotlin.lazy { findViewById<View>(R.id.toAddressMarkup) }
    private val legIndicatorLazy = kotlin.lazy { findViewById<View>(R.id.leg_indicator_icon) }
    private val detailsLayoutLazy = kotlin.lazy { findViewById<View>(R.id.nav_ternary) }
    private val legTextLazy = kotlin.lazy { findViewById<View>(R.id.leg_text) }
    private val callButtonLazy = kotlin.lazy { findViewById<View>(R.id.nav_primary) }
    private val directionsButtonLazy = kotlin.lazy { findViewById<View>(R.id.nav_secondary) }
    private val slidingPanelLazy = kotlin.lazy { findViewById<View>(R.id.new_map_slidingup) }
    private val markerImageLazy = kotlin.lazy { findViewById<View>(R.id.markupPickup) }
    private val feedbackCountLazy = kotlin.lazy { findViewById<View>(R.id.fedbackcountmap) }
    private val timeViewLazy = kotlin.lazy { findViewById<View>(R.id.timeView) }
    private val routeLayoutLazy = kotlin.lazy { findViewById<View>(R.id.route_layout) }
    private val bottomLayoutLazy = kotlin.lazy { findViewById<View>(R.id.newMapdetailsholder) }
    private val mapListLazy = kotlin.lazy { findViewById<View>(R.id.mapListView) }
    private val hereLogoLazy = kotlin.lazy { findViewById<View>(R.id.com_here_logo) }
    private val searchCancelLazy = kotlin.lazy { findViewById<View>(R.id.search_cancel) }
    var position = RecyclerView.NO_POSITION
    var filterJson: String? = ""
    private var multiValueJson: String? = ""
    private var jdasDocIds = ""

    /**
     * Keyed by filter hint. Single-choice (sortKey "0") keys hold one value, and multiple-choice
     * (sortKey "1") keys hold a list without duplicates.
     */
    private var routeGroups: HashMap<String, ArrayList<FilterValue>> = HashMap()

    private val backButtonLazy = kotlin.lazy { findViewById<View>(R.id.back) }
    private val shareBusinessRequestCode: String = "share_business_request"

    /**
     * A user with a stored number goes straight to the redirect link. Otherwise the login screen
     * receives the link inside its verification JSON, along with a flag that hides the social
     * login options. Any exception is swallowed.
     */
    override fun onBestPriceClicked(resultPageListModel: ResultPageListModel, activity: Activity) {
        try {
            if (AppUtils.hasUserNumber()) {
                AppUtils.openUrl(activity, resultPageListModel.redirectLink)
            } else {
                var shareIntent: Intent?
                shareIntent = Intent(activity, B2BLogin::class.java)
                val jobj = JSONObject()
                try {
                    jobj.put("calledFrom", "b2blink")
                    jobj.put("redirectlink", resultPageListModel.redirectLink)
                    jobj.put("hidegooglefacebooklogin", true)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                shareIntent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jobj.toString())
                startActivity(shareIntent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The four arrays are read as parallel per-point data. The current selection is cleared and
     * driving mode is set before the features are drawn. The built feature list must be non-null.
     */
    fun fetchRoute(
        namesArray: Array<String>?, latArray: DoubleArray?, lonArray: DoubleArray?,
        typesArray: Array<String>?
    ) {
        val feature = buildResultFromArrays(namesArray, latArray, lonArray, typesArray).features
        presenter.setSelection(null)
        routeManager.setType(Router.Type.DRIVING)
        showFeatures(feature!!)
    }

    /**
     * Turns routeGroups into two JSON arrays with one object per group. "e" (or "mv") comes from
     * the group's first item, and "v" lists every item's subFilterValue in order. For example, a
     * group holding values A and B gives {"e": <first extra>, "v": ["A","B"]}. routeGroups must be
     * non-null here.
     */
    fun saveRouteSummaries() {
        val filterArray1 = JSONArray()
        var counter = 0
        val routeHashSetIterator = routeGroups!!.entries.iterator()
        while (routeHashSetIterator.hasNext()) {
            val entry = routeHashSetIterator.next() as Map.Entry<*, *>
            val categoryValueList = entry.value as ArrayList<SecondarySubFilterModel>

            try {
                val filterEntry = JSONObject()
                filterEntry.put("e", categoryValueList[0].subFilterExtra)
                val filterLabelArray = JSONArray()
                for (i in categoryValueList.indices) {
                    filterLabelArray.put(i, categoryValueList[i].subFilterValue)
                }
                filterEntry.put("v", filterLabelArray)
                filterArray1.put(counter, filterEntry)
                filterArray1.put(counter, filterEntry)
                // Counter advances only after a group's object is written. A group with an empty
                // list throws at index 0 and is skipped, so later entries still land at contiguous
                // indices with no null padding.
                ++counter
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // No groups, or only empty ones, store "" rather than "[]".
        filterJson = if (filterArray1.length() > 0)
            filterArray1.toString()
        else
            ""

        var filterArray2 = JSONArray()
        counter = 0
        val rgh = routeGroups!!.entries.iterator()
        while (rgh.hasNext()) {
            val entry = rgh.next() as Map.Entry<*, *>
            val categoryValueList = entry.value as ArrayList<SecondarySubFilterModel>

            try {
                val filterEntry = JSONObject()
                filterEntry.put("mv", categoryValueList[0].subFilterLabel)
                val filterLabelArray = JSONArray()
                for (i in categoryValueList.indices) {
                    filterLabelArray.put(i, categoryValueList[i].subFilterValue)
                }
                filterEntry.put("v", filterLabelArray)
                filterArray2.put(counter, filterEntry)
                filterArray2.put(counter, filterEntry)
                ++counter
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        multiValueJson = if (filterArray2.length() > 0)
            filterArray2.toString()
        else
            ""

        // Results are reset and loading is cleared before the panel is reopened. A height of 0
        // hides the collapsed strip, and ANCHORED opens the panel at 0.65 of its range.
        resetResults()
        isLoading = false
        slidingPanel!!.setPanelHeight(0)
        slidingPanel!!.setAnchorPoint(0.65f)
        slidingPanel!!.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED)
        slidingPanel!!.removePanelSlideListener(panelListener)
        slidingPanel!!.addPanelSlideListener(panelListener)
        enterNavigationMode()
    }

    /**
     * These getters cast to a non-null type. They never return null; they throw if the view is
     * missing or of a different type.
     */


    /**
     * Shows the feedback count only when owner_info_docid holds a non-empty JSON array and the
     * per-country NEW_FEEDBACK_COUNT is greater than zero. Every other path hides the view. The
     * country defaults to "in" when none is stored.
     */
    fun showFeedbackCount(feedcount: TextView) {
        try {
            if (AppPrefs.getStringWithDefault(
                    Justdialb2bApplication.getInstance(),
                    "owner_info_docid",
                    ""
                ) != null
            ) {
                if (AppPrefs.getStringWithDefault(
                        Justdialb2bApplication.getInstance(),
                        "owner_info_docid",
                        ""
                    ).length > 0
                ) {
                    val jArray: JSONArray
                    try {
                        jArray =
                            JSONArray(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "owner_info_docid", ""))
                        if (jArray.length() > 0) {
                            val country = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in")
                            val countStr = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.buildKey("NEW_FEEDBACK_COUNT", country), "1")
                            // A count that is not a number makes parseLong throw, and the outer
                            // catch swallows it, so the view keeps whatever visibility it had
                            // before. A missing count defaults to "1", so an owner with no stored
                            // count sees 1.
                            if (countStr != null && countStr!!.length > 0 && java.lang.Long.parseLong(countStr!!) > 0) {
                                feedcount.setText(countStr)
                                feedcount.setVisibility(View.VISIBLE)
                            } else {
                                feedcount.setVisibility(View.GONE)
                            }
                        } else {
                            feedcount.setVisibility(View.GONE)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        feedcount.setVisibility(View.GONE)
                    }

                } else {
                    feedcount.setVisibility(View.GONE)
                }
            } else {
                feedcount.setVisibility(View.GONE)
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Throws if routeDetailsMap has not been set.
     */
    override fun getSelections(): HashMap<String, String> {
        return routeDetailsMap!!
    }

    /**
     * Dispatches on the request tag. The loading dialog is dismissed first for every response,
     * whatever the tag.
     */
    override fun onSuccess(json: JSONObject?, request: String?, categoryValuesList: LinkedHashMap<String, String>?) {
        try {
            if (loadingDialog != null && loadingDialog!!.isShowing()) {
                loadingDialog!!.dismiss()
            }
        } catch (e: Exception) {

        }

        if ("B2B_RESULT_REQUESTING" == request) {
            dismissDialog()
            isLoadingMore = false
            isPageRequested = false
            Logger.logMessage("GPSFinder json $json")
            if (json != null) {
                // The filter request goes out at most once per first-page result. filterRequested
                // is set only when the filter response arrives, not when the request is sent.
                if (!resultsLoaded && !filterRequested) {
                    sendFilterRequest()
                }
                try {
                    // Banner and hint fields are reset, then read only from the first result
                    // response. Later pages leave them unchanged. lastQuery receives the
                    // "newaddcolor" value.
                    if (!resultsLoaded) {
                        hintText = ""
                        lastQuery = ""
                        bannerDesign = "0"
                        callText = ""
                        bannerText = ""
                        val adword_docids = json.optString("adword_docids", "")
                        val ads =
                            adword_docids.split((",").toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        hintText = json.optString("newadd", "")
                        lastQuery = json.optString("newaddcolor", "")
                        newAddTextColor = json.optString("newaddtextcolor", "")
                        bannerDesign = json.optString("newbddesign", "0")
                        callText = json.optString("calltext", "")
                        bannerText = json.optString("bdtextdata", "")
                    }
                    // Runs for every result page. Any exception from parsing is swallowed.
                    handleSearchResponse(json)
                } catch (e: Exception) {
                }

            }
        } else if ("B2B_FILTER_REQUESTING" == request) {
            filterRequested = true
            try {
                // Old groups are cleared and the adapter is refreshed before parsing, so the list
                // never shows stale groups. If filterGroups is null, the catch skips the whole
                // block.
                filterGroups!!.clear()
                try {
                    if (mapRecyclerView.getAdapter() != null) {
                        mapRecyclerView.getAdapter()!!.notifyDataSetChanged()
                    }
                } catch (e: Exception) {

                }

                if (json != null && json.optJSONObject("results") != null) {
                    if (json.optJSONObject("results")!!.optJSONArray("primary") != null) {
                        parseNearbyResults(json.optJSONObject("results")!!.optJSONArray("primary"), json.optJSONObject("results")!!.optString("icon_path", ""))
                    }
                }
            } catch (e: Exception) {

            }

        } else if (json != null && request != null && request!!.contains("details_page_call")) {
            showDetails(json)
        } else if (saveAddressTag == request) {
            val saved = json?.optJSONArray("results")?.optJSONObject(0)
            if (saved != null) {
                setResult(Activity.RESULT_OK, Intent().putExtra("addressid", saved.optString("addrid")))
                finish()
            }
        } else if (AppUtils.shareUrlRequestCode.equals(request, ignoreCase = true)) {
            DeepLinkHandler.getInstance().shareResponse(json, this)
        } else if (shareBusinessRequestCode.equals(request, ignoreCase = true)) {
            if (json != null) {
                shareBusiness(json)
            }
        }
    }



    /**
     * Opens another map screen driving from the user's position to this listing. If lat or lng
     * fails to parse, destLat and destLon are simply not set.
     */
    fun openDirections(resultPageListModel: ResultPageListModel) {
        val intent = Intent(Justdialb2bApplication.getInstance(), MapActivity::class.java)
        try {
            intent.putExtra("destLat", java.lang.Double.parseDouble(resultPageListModel.lat))
            intent.putExtra("destLon", java.lang.Double.parseDouble(resultPageListModel.lng))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            `intent`.putExtra(
                "userLat",
                Justdialb2bApplication.getInstance().currentLatitude.toDouble()
            )
            `intent`.putExtra(
                "userLon",
                Justdialb2bApplication.getInstance().currentLongitude.toDouble()
            )
        } catch (e: Exception) {
            `intent`.putExtra(
                "userLat",
                Justdialb2bApplication.getInstance().currentLatitude.toDouble()
            )
            `intent`.putExtra(
                "userLon",
                Justdialb2bApplication.getInstance().currentLongitude.toDouble()
            )
        }

        `intent`.putExtra("destName", resultPageListModel.name)
        `intent`.putExtra("routeType", "routeDrive")
        `intent`.putExtra("frmmap", true)
        `intent`.putExtra("singleDetailsPage", true)
        startActivity(`intent`)
    }

    fun resetPanel(requestView: String?) {
    }

    /**
     * Swaps the default icon and image for the two action icons. The click handlers receive this
     * activity along with the clicked view.
     */
    fun showActionIcons() {
        defaultIcon.setVisibility(View.GONE)
        defaultImage.setVisibility(View.GONE)
        alternateActionIcon.setVisibility(View.VISIBLE)
        actionIcon.setVisibility(View.VISIBLE)
        val activity = this
        actionIcon.setOnClickListener { view -> onActionIconClick(activity, view) }
        alternateActionIcon.setOnClickListener { view -> onAlternateActionIconClick(activity, view) }
    }

    val searchQuery2: String?
        get() = searchQuery

    fun getMarkerImage(): ImageView? {
        return markerImageLazy.value as ImageView
    }


    fun getFeedbackCountView(): TextView? {
        return feedbackCountLazy.value as TextView
    }

    /**
     * Same launch as openDirections, but the destination comes from complat and complong.
     */
    fun openDirectionsFromBean(resultPageListModel: ResultsBean) {
        val intent =
            Intent(Justdialb2bApplication.getInstance(), MapActivity::class.java)

        try {
            intent.putExtra("destLat", java.lang.Double.parseDouble(resultPageListModel.complat))
            intent.putExtra("destLon", java.lang.Double.parseDouble(resultPageListModel.complong))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            intent.putExtra(
                "userLat",
                Justdialb2bApplication.getInstance().currentLatitude.toDouble()
            )
            intent.putExtra(
                "userLon",
                Justdialb2bApplication.getInstance().currentLongitude.toDouble()
            )
        } catch (e: Exception) {
            intent.putExtra(
                "userLat",
                Justdialb2bApplication.getInstance().currentLatitude.toDouble()
            )
            intent.putExtra(
                "userLon",
                Justdialb2bApplication.getInstance().currentLongitude.toDouble()
            )
        }

        intent.putExtra("destName", resultPageListModel.name)
        intent.putExtra("routeType", "routeDrive")
        intent.putExtra("frmmap", true)
        intent.putExtra("singleDetailsPage", true)
        startActivity(intent)

    }

    /**
     * Flattens four comma-separated fields into CallModelData entries, in the order VNumber,
     * contact, mobile, tollfree. For example, "111,222" gives two entries, "111" gives one and ""
     * gives none. Trailing empty pieces are dropped, but inner ones stay: "1,,2" gives "1", "",
     * "2". The result replaces any existing contactList.
     */
    fun buildContactList(results: NewDetailsPojo, json: JSONObject) {
        val contactList = ArrayList<CallModelData>()


        // Expects a "results" object. Without one, this call throws.
        val contactString = json.optJSONObject("results").optString("contact", "")
        // optString without a default returns "" when the key is absent, so a missing field adds
        // no entries.
        val mobileString = json.optJSONObject("results").optString("mobile")
        val tollfreeString = json.optJSONObject("results").optString("tollfree")
        val vNumString = json.optJSONObject("results").optString("VNumber", "")
        var vNumArrary: Array<String>? = null
        if (vNumString.contains(",")) {
            vNumArrary =
                vNumString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        } else if (vNumString.length != 0) {
            val vNumData = CallModelData()
            vNumData.phoneNumber = vNumString
            vNumData.numberType = CallModelData.PHONE_TYPE_VNUMBER
            vNumData.contractId = results.docId
            vNumData.contractName = results.getResults().name
            contactList.add(vNumData)
        }
        if (vNumArrary != null) {
            for (number in vNumArrary) {
                val vNumData = CallModelData()
                vNumData.phoneNumber = number
                vNumData.numberType = CallModelData.PHONE_TYPE_VNUMBER
                vNumData.contractId = results.docId
                vNumData.contractName = results.getResults().name
                contactList.add(vNumData)
            }
        }

        var contactArrary: Array<String>? = null
        if (contactString.contains(",")) {
            contactArrary =
                contactString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        } else if (contactString.length != 0) {
            val contactData = CallModelData()
            contactData.phoneNumber = contactString
            contactData.numberType = CallModelData.PHONE_TYPE_CONTACT
            contactData.contractId = results.docId
            contactData.contractName = results.getResults().name
            contactList.add(contactData)
        }

        if (contactArrary != null) {
            for (number in contactArrary) {
                val contactData = CallModelData()
                contactData.phoneNumber = number
                contactData.numberType = CallModelData.PHONE_TYPE_CONTACT
                contactData.contractId = results.docId
                contactData.contractName = results.getResults().name
                contactList.add(contactData)
            }
        }

        var mobileArrary: Array<String>? = null
        if (mobileString.contains(",")) {
            mobileArrary =
                mobileString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        } else if (mobileString.length != 0) {
            val mobileData = CallModelData()
            mobileData.phoneNumber = mobileString
            mobileData.numberType = CallModelData.PHONE_TYPE_MOBILE
            mobileData.contractId = results.docId
            mobileData.contractName = results.getResults().name
            contactList.add(mobileData)
        }

        if (mobileArrary != null) {
            for (number in mobileArrary) {
                val mobileData = CallModelData()
                mobileData.phoneNumber = number
                mobileData.numberType = CallModelData.PHONE_TYPE_MOBILE
                mobileData.contractId = results.docId
                mobileData.contractName = results.getResults().name
                contactList.add(mobileData)
            }
        }

        var tollFreeArrary: Array<String>? = null
        if (tollfreeString.contains(",")) {
            tollFreeArrary =
                tollfreeString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        } else if (tollfreeString.length != 0) {
            val tollFreeData = CallModelData()
            tollFreeData.phoneNumber = tollfreeString
            tollFreeData.numberType = CallModelData.PHONE_TYPE_TOLLFREE
            tollFreeData.contractId = results.docId
            tollFreeData.contractName = results.getResults().name
            contactList.add(tollFreeData)
        }

        if (tollFreeArrary != null) {
            for (number in tollFreeArrary) {
                val tollFreeData = CallModelData()
                tollFreeData.phoneNumber = number
                tollFreeData.numberType = CallModelData.PHONE_TYPE_TOLLFREE
                tollFreeData.contractId = results.docId
                tollFreeData.contractName = results.getResults().name
                contactList.add(tollFreeData)
            }
        }
        results.getResults().contactList = contactList
    }

    /**
     * Needs at least one feature and reads only the first. The panel is collapsed before the name
     * is written into the feedback count view.
     */
    fun onFeaturesReceived(features: List<Feature>) {
        slidingPanel!!.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        val pickupFeature = SimpleFeature.fromFeature(features[0])
        getFeedbackCountView()!!.setText(displayHelper!!.getDisplayName(pickupFeature!!))
    }

    override fun getFallbackTitle(): String? = bannerText

    var currentTab = 0
    @JvmField var isPanelLocked = false
    var isRouteShown = false
    // Blocks drawRouteThroughResults until applySearchParams clears it.
    private var resultsRouteDrawn = false
    lateinit var tileHttpHandler: CachingHttpHandler
    var speaker: MapController = MapController()
    val bannerViewLazy: Lazy<View?> = lazy { findViewById<View>(ResourceIds.bannerView) }
    val menuIconLazy: Lazy<AppCompatImageView> = lazy { findViewById<AppCompatImageView>(ResourceIds.menuIcon)!! }
    val cancelButtonLazy: Lazy<ImageView> = lazy { findViewById<ImageView>(ResourceIds.cancelButton)!! }
    val filterBarLazy: Lazy<LinearLayout> = lazy { findViewById<LinearLayout>(ResourceIds.filterBar)!! }
    val bottomBarLazy: Lazy<LinearLayout> = lazy { findViewById<LinearLayout>(ResourceIds.bottomBar)!! }
    val layersButtonLazy: Lazy<ImageView> = lazy { findViewById<ImageView>(ResourceIds.layersButton)!! }
    val mapContainerLazy: Lazy<FrameLayout> = lazy { findViewById<FrameLayout>(ResourceIds.mapContainer)!! }
    // Set in loadMore together with isPageRequested. While either flag is true, no further page is
    // requested.
    private var isLoadingMore = false
    private var isPageRequested = false
    private var pageSubtitle: String? = null
    val shareButtonLazy: Lazy<ImageView> = lazy { findViewById<ImageView>(ResourceIds.shareButton)!! }
    val routeDetailsTextLazy: Lazy<TextView> = lazy { findViewById<TextView>(ResourceIds.routeDetailsText)!! }
    val micButtonLazy: Lazy<ImageView> = lazy { findViewById<ImageView>(ResourceIds.micButton)!! }
    val locateButtonLazy: Lazy<ImageView> = lazy { findViewById<ImageView>(ResourceIds.locateButton)!! }
    val recenterButtonLazy: Lazy<ImageView> = lazy { findViewById<ImageView>(ResourceIds.recenterButton)!! }

    fun mapContainer(): FrameLayout = mapContainerLazy.value

    fun headerLayout(): RelativeLayout = headerLayoutLazy.value

    // Hides the search, results and route views and clears every map overlay. The panel is hidden
    // with its slide listener removed, and resetSearch runs last, after the markers are cleared.
    fun showEmptyState() {
        headerLayout().setVisibility(View.GONE)
        searchBar.setVisibility(View.GONE)
        bottomBarPanel.setVisibility(View.GONE)
        hideKeyboard()
        clearSearchButton.setVisibility(View.GONE)
        emptyStateLayout.setVisibility(View.VISIBLE)
        emptyStateLayout.setOnClickListener { view -> onEmptyStateClick(view) }
        peldeliaMap?.clearSearchResults()
        peldeliaMap?.clearRouteLine()
        peldeliaMap?.clearRoutePins()
        peldeliaMap?.clearDroppedPins()
        peldeliaMap?.clearCurrentLocationMarker()
        peldeliaMap?.setMyLocationEnabled(false)
        locateButton().setVisibility(View.GONE)
        recenterButton().setVisibility(View.GONE)
        slidingPanel.setAnchorPoint(0.7f)
        slidingPanel.removePanelSlideListener(panelListener)
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
        mapViewPager.setVisibility(View.GONE)
        callButton.setVisibility(View.GONE)
        routeInfoLayout.setVisibility(View.GONE)
        topBar.setVisibility(View.GONE)
        findSuggestionList.setVisibility(View.GONE)
        menuButton.setVisibility(View.VISIBLE)
        layersButton().setVisibility(View.VISIBLE)
        slidingPanel.setVisibility(View.VISIBLE)
        cityLabel.setText("")
        areaLabel.setText("")
        mapRecyclerView.setVisibility(View.GONE)
        filterLayout.setVisibility(View.GONE)
        resultsFrame.setVisibility(View.GONE)
        resultsRecycler.setVisibility(View.GONE)
        secondaryRecycler.setVisibility(View.VISIBLE)
        clearMapMarkers()
        resetSearch()
    }

    fun setIsometricCamera() {
        peldeliaMap?.setCameraType(CameraType.ISOMETRIC)
    }

    fun onRouteReset() {
        routeController.reset()
    }

    fun setMapPosition(lngLat: LngLat, duration: Int) {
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

    fun backButton(): AppCompatImageView = backButtonLazy.value as AppCompatImageView

    fun bottomBar(): LinearLayout = bottomBarLazy.value

    fun routeLayout(): RelativeLayout = routeLayoutLazy.value as RelativeLayout

    fun showLeftIcon() {
        leftIcon.setVisibility(View.VISIBLE)
        leftIcon.setOnClickListener { view -> onLeftIconClick(this, view) }
    }

    // Returns true when any element is selected. A null or empty list gives false. Every element
    // must be a SecondarySubFilterModel, or the cast throws.
    override fun hasSelection(filterItem: ArrayList<SecondarySubFilterModel>?): Boolean {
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
        searchBar.setVisibility(View.VISIBLE)
        bottomBarPanel.setVisibility(View.GONE)
        peldeliaMap?.clearSearchResults()
        peldeliaMap?.clearRouteLine()
        peldeliaMap?.clearDroppedPins()
        locateButton().setVisibility(View.GONE)
        recenterButton().setVisibility(View.GONE)
        slidingPanel.setAnchorPoint(0.3f)
        slidingPanel.removePanelSlideListener(panelListener)
        slidingPanel.addPanelSlideListener(panelListener)
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED)
        mapViewPager.setVisibility(View.GONE)
        callButton.setVisibility(View.GONE)
        routeInfoLayout.setVisibility(View.GONE)
        topBar.setVisibility(View.GONE)
        findSuggestionList.setVisibility(View.GONE)
        menuButton.setVisibility(View.VISIBLE)
        layersButton().setVisibility(View.VISIBLE)
        slidingPanel.setVisibility(View.VISIBLE)
        cityLabel.setText("")
        areaLabel.setText("")
        mapRecyclerView.setVisibility(View.GONE)
        filterLayout.setVisibility(View.GONE)
        resultsFrame.setVisibility(View.GONE)
        resultsRecycler.setVisibility(View.GONE)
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
    fun hideMenuAction() {
        val menu = optionsMenu
        if (menu != null) {
            val item: MenuItem? = menu.findItem(ResourceIds.menuActionItem)
            if (item != null) {
                item.setVisible(false)
            }
        }
    }

    fun setMyLocationEnabled(enabled: Boolean) {
        peldeliaMap?.setMyLocationEnabled(enabled)
    }

    fun routeDetailsText(): TextView = routeDetailsTextLazy.value

    fun filterBar(): LinearLayout = filterBarLazy.value

    // The same empty bundle is used as the fragment arguments and is also passed to addFragment.
    // Failures are swallowed.
    fun openNotifications() {
        try {
            val fragment: Fragment = NotificationFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            DeepLinkHandler.getInstance().addFragment(this, fragment, bundle, DeepLinkHandler.notificationFragmentTag)
        } catch (e: Exception) {
        }
    }

    // With no features nothing is moved. With more than one, the attribution follows the footer
    // text through a layout listener. With one, it sits above the collapsed panel.
    fun onFeaturesShown(features: List<*>) {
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

    // Reconfigures the panel for a new search and resets resultsRouteDrawn, so the next
    // drawRouteThroughResults call draws again.
    fun applySearchParams(searchParams: JSONObject) {
        if (loadingDialog != null)
            loadingDialog!!.show()
        secondaryRecycler.setVisibility(View.GONE)
        slidingPanel.setPanelHeight(0)
        slidingPanel.setAnchorPoint(0.65f)
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED)
        // The listener is removed before it is added, so repeated calls leave a single
        // registration.
        slidingPanel.removePanelSlideListener(panelListener)
        slidingPanel.addPanelSlideListener(panelListener)
        resultsRouteDrawn = false
        // optString returns "" rather than null for a missing key. The search text therefore comes
        // from the first non-blank key in the order freetext, title, value, SEARCH. In the
        // freetext branch the header still takes "value".
        if ((searchParams.optString("freetext")) != null && !searchParams.optString("freetext").trim()
                .isEmpty()
        ) {
            setSearchText(searchParams.optString("freetext"), false)
            headerText = searchParams.optString("value")
        } else {
            if ((searchParams.optString("title")) != null && !searchParams.optString("title").trim()
                    .isEmpty()
            ) {
                setSearchText(searchParams.optString("title"), false)
                headerText = searchParams.optString("title")
            } else {
                if ((searchParams.optString("value")) != null && !searchParams.optString("value").trim()
                        .isEmpty()
                ) {
                    setSearchText(searchParams.optString("value"), false)
                    headerText = searchParams.optString("value")
                } else {
                    setSearchText(searchParams.optString("SEARCH"), false)
                    headerText = searchParams.optString("SEARCH")
                }
            }
        }

        // A "Near Me" header hands off to fetchCategoryDetails, and the city, area, filters and
        // results are not reset here.
        if (headerText.equals("Near Me")) {
            fetchCategoryDetails(searchParams)
        } else {
            cityName = searchParams.optString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))
            areaName = searchParams.optString("area", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area"))
            pageSubtitle = searchParams.optString("SPCALL", "spcall")
            searchType = searchParams.optString("STYPE", "category_list")
            categoryId = searchParams.optString("N_CATID")
            // Results and filters are cleared before refreshResults, so pages from the previous
            // search are not mixed in.
            resultList.clear()
            filterGroups.clear()
            resultsLoaded = false
            filterRequested = false
            finishCount = 1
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
            searchBar.findViewById<AppCompatMultiAutoCompleteTextView>(ResourceIds.searchEditText)!!
                .setText(Html.fromHtml(shortened, 0))
            searchBar.findViewById<AppCompatMultiAutoCompleteTextView>(ResourceIds.searchEditText)!!
                .setCursorVisible(cursorVisible)
        } else {
            searchBar.findViewById<AppCompatMultiAutoCompleteTextView>(ResourceIds.searchEditText)!!
                .setText(Html.fromHtml(text, 0))
            searchBar.findViewById<AppCompatMultiAutoCompleteTextView>(ResourceIds.searchEditText)!!
                .setCursorVisible(cursorVisible)
        }
    }

    fun showSearchContainer() {
        searchContainer.setVisibility(View.VISIBLE)
        leftIcon.setVisibility(View.GONE)
        showCloseIcon()
    }

    // Pages only when the activity is live, the network is up, results already exist and no page
    // is in flight.
    fun loadMore() {
        try {
            if (!isFinishing && NetworkChecker.getInstance().isNetworkAvailable(this) && !isLoadingMore && !isPageRequested
                && resultList.size > 0 && NetworkChecker.getInstance().isNetworkAvailable(Justdialb2bApplication.getInstance())
            ) {
                // Both flags are set before the request, so further scroll callbacks make no
                // second request. While either flag stays true, this method does nothing.
                isLoadingMore = true
                isPageRequested = true
                // finishCount is advanced before fetchNextPage, so the request asks for the next
                // page. For example, after the first page it goes from 1 to 2.
                finishCount++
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

    fun onSearchCleared() {
    }

    fun menuIcon(): AppCompatImageView = menuIconLazy.value

    fun mapView(): MapView = mapViewLazy.value as MapView

    fun showCloseIcon() {
        closeIcon.setVisibility(View.VISIBLE)
        closeIcon.setOnClickListener { view -> onCloseIconClick(this, view) }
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

    fun onLocationChanged(location: Location) {
    }

    fun layersButton(): ImageView = layersButtonLazy.value

    fun micButton(): ImageView = micButtonLazy.value

    // The device's location as the map has it from its GPS fixes.
    override fun getMyLocation(): Location? = peldeliaMap?.getMyLocation()

    // The route request the screen posts on its bus: from the location (null: the device's),
    // through the destination when one is given, to the feature.
    @Subscribe
    fun onRouteRequest(request: RouteRequest) {
        routeManager.setOrigin(request.feature)
        routeManager.setWaypoint(request.destination)
        routeManager.setLocation(request.location ?: getMyLocation()?.let { ValhallaLocation(it.latitude, it.longitude) })
        routeManager.requestRoute(RouteListener())
    }

    // The route is drawn and the navigation UI started before the controller receives the route.
    fun onRouteReady(route: Route) {
        showRoute(route)
        startNavigationUi()
        routeController.setRoute(route)
    }

    // Runs once per applySearchParams, because resultsRouteDrawn is set afterwards whether or not a route
    // was drawn. With no results, nothing is drawn but the flag is still set.
    fun drawRouteThroughResults() {
        if (!resultsRouteDrawn) {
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
                requestMultiRoute(list)
            }
        }
        resultsRouteDrawn = true
    }

    fun onRouteStepSelected(step: Int) {
        routeController.selectInstruction(step)
    }

    fun onDestinationSelected(destination: SimpleFeature) {
    }

    private var panelSlideEnabled: Boolean = false

    private var instructionShown: Boolean = false

    var attributeArray: JSONArray? = null

    lateinit var peldeliaLocation: PeldeliaLocation

    private var filtersLoaded: Boolean = false

    var bus: AppBus = AppBus.getInstance()

    private val wrapperHolder: Lazy<LinearLayout> = lazy { findViewById<LinearLayout>(ResourceIds.wrapperHolder)!! }

    val bottomNavigation: BottomNavigationView by lazy { findViewById<View>(R.id.bottomnavigation) as BottomNavigationView }

    private lateinit var locationBarHolder: Lazy<Any>

    private lateinit var headerBarHolder: Lazy<Any>

    lateinit var instructionList: Lazy<Any>

    var attributeValue: String? = null

    var savedFilterAttributes: String? = null

    val resultRecycler: Lazy<RecyclerView> = lazy { findViewById<RecyclerView>(ResourceIds.resultRecycler)!! }

    var cachedViews: HashMap<*, *>? = null

    fun hideMapOverlay() {
        findViewById<RelativeLayout>(ResourceIds.mapOverlay)!!.visibility = View.GONE
    }

    fun getFilterBar(): LinearLayout = menuButton as LinearLayout

    fun adjustAttribution() {
        val params = createAttributionLayoutParams()
        params.bottomMargin = resources.getDimensionPixelSize(DimenResIds.attributionMargin)
        mapView.attribution.layoutParams = params
    }

    fun drawRoute(route: Route) {
        routeManager.setRoute(route)
        showRoute(route)
        drawGeometry(route.geometry.toTypedArray())
    }

    fun setMapControlsVisible(visible: Boolean) {
        mapControlsVisible = visible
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

    fun onDismissed() {
        resetSearchView()
        adjustAttribution()
        positionFindMeButton()
        updateBanner()
    }

    fun refreshRouteView() {
        val viewInstance = routeModeLayout
        viewInstance.refresh()
    }

    /**
     * This returns the live map rather than a copy, so changes made by callers are visible here.
     */
    override fun getDefaults(): HashMap<String, Any?> = extraParams as HashMap<String, Any?>

    fun getListLayout(): LinearLayout = directionsButton as LinearLayout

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

    fun onMapIdle2() {
    }

    fun resetFindMe() {
        mapView.findMe.isActivated = false
    }

    override fun getSubtitle(): String? = null

    /**
     * LinkedHashMap keeps keys in insertion order. City and name default to an empty string when
     * the preference is unset, and the country code defaults to "+91". These keys are merged into
     * the call-analytics parameters with putAll.
     */
    fun buildUserParams(): LinkedHashMap<String, String> {
        val p = LinkedHashMap<String, String>()

        p["city"] = AppPrefs.getString(
            Justdialb2bApplication.getInstance(), "jd_user_city", ""
        )

        p["wap"] = "21"
        p["isdcode"] = "isdcode"
        p["mobtyp"] = "21"
        p["source"] = "2"
        p["native"] = "1"
        p["version"] = "237"

        p["concode"] = AppPrefs.getString(
            Justdialb2bApplication.getInstance(), "jd_running_country", "+91"
        )

        p["name"] = AppPrefs.getString(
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
        mapView.tangramMapView.layoutParams = attributionParams

        // The locate button sits above the attribution. For example, a 48 px find-me margin plus a
        // 24 px attribution margin gives a 72 px bottom margin.
        findMeParams.bottomMargin = marginTop + attributionHeight

        mapView.findMe.layoutParams = findMeParams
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
        routeManager.setOrigin(feature)
        routeManager.setRouting(false)
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
    }

    /**
     * When isReplace is set, the route-mode view is reset before the new feature is shown. If the
     * tapped feature's confidence is usable, the presenter's selected feature is shown instead of
     * the tapped one.
     */
    fun onFeatureSelected(feature: Feature, isReplace: Boolean) {
        if (isReplace) {
            routeModeLayout.reset()
        }
        updateCameraType()
        val isAccurate = confidenceHandler.isUsable(feature.properties.confidence.toDouble())
        if (isAccurate) {
            val fResult = presenter.getSelectedFeature()
            showFeature(fResult)
            routeModeLayout.setFeature(fResult, routeManager.getType())
        } else {
            showFeature(feature)
            routeModeLayout.setFeature(feature, routeManager.getType())
        }
        resetRoutePins()
    }

    fun getResultList(): RecyclerView = resultRecycler.value

    fun getBackButton3(): AppCompatImageView = infoButton.value

    private var boundaryRequested = false

    fun handleIntent(launchIntent: Intent?, savedBundle: Bundle?) {
        // loadMapBoundary() runs at most once per activity instance, however many intents are
        // handled.
        if (!boundaryRequested) {
            loadMapBoundary()
            boundaryRequested = true
        }
        updateBanner()

        mapViewPager.visibility = View.GONE

        resultCard.visibility = View.GONE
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
                                        moveToPosition(activityRef, latRef.element)
                                    }, 200)
                                }
                                resetToHome()
                                peldeliaMap?.clearRouteLine()
                            }
                        } else {
                            findViewById<RelativeLayout>(ResourceIds.searchResultLayout)!!.visibility = View.VISIBLE
                            searchBar.visibility = View.GONE
                            bottomBarLayout.visibility = View.VISIBLE
                            peldeliaMap?.clearSearchResults()
                            peldeliaMap?.clearRouteLine()
                            peldeliaMap?.clearDroppedPins()
                            slidingPanel.visibility = View.GONE
                            slidingPanel.setAnchorPoint(0.3f)
                            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED)
                            mapViewPager.visibility = View.GONE
                            getFilterBar().visibility = View.GONE
                            getOverlayLayout().visibility = View.GONE
                            searchContainer.visibility = View.GONE
                            getInstructionListView().visibility = View.GONE
                            actionImageView.visibility = View.VISIBLE
                            locateButton.visibility = View.VISIBLE
                            slidingPanel.visibility = View.VISIBLE
                            areaLabel.text = ""
                            cityLabel.text = ""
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
                                        savedFilterAttributes = savedBundle.getString("FILTER_ATTRIBUTES", "")
                                        try {
                                            // If FILTER_ATTRIBUTES is not a valid JSON array,
                                            // attributeArray keeps its previous value while
                                            // savedFilterAttributes already holds the new string.
                                            attributeArray = JSONArray(savedFilterAttributes)
                                        } catch (e: Exception) {
                                        }

                                    }
                                    if (savedBundle.containsKey("FILTER_VALUES")) {
                                        multiValueJson = savedBundle.getString("FILTER_VALUES", "")
                                    }
                                    if (savedBundle.containsKey("FILTER_PRIMARY_MAP")) {
                                        routeDetailsMap = savedBundle.getSerializable("FILTER_PRIMARY_MAP") as HashMap<String, String>
                                    }

                                    if (savedBundle.containsKey("FILTER_SECONDARY_MAP")) {
                                        cachedViews = savedBundle.getSerializable("FILTER_SECONDARY_MAP") as HashMap<String, Int>
                                    }
                                    if (savedBundle.containsKey("FILTER_FILTER_V_MAP")) {
                                        routeGroups = savedBundle.getSerializable("FILTER_FILTER_V_MAP") as HashMap<String, ArrayList<ResultPageSecondarySubFilterModel>>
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


                                slidingPanel.setPanelSlideListener(panelListener)
                                slidingPanel.removePanelSlideListener(panelListener)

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
                                slidingPanel.setAnchorPoint(PANEL_ANCHOR_POINT)
                                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED)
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
                                        filterGroups.add(resultFilterList!!.get(j))
                                    }
                                    handleResponse(payload, filterData, false)
                                    refreshResultsList()
                                }
                            }
                        }
                    } else {
                        searchBar.visibility = View.VISIBLE
                        bottomBarLayout.visibility = View.GONE
                        areaLabel.text = savedBundle.getString("destName")
                        setFindMeBottomMargin()
                        (mapView.findViewById<ImageButton>(R.id.mz_find_me))!!.callOnClick()
                        val sharedLoc = LngLat(savedBundle.getDouble("userLon"), savedBundle.getDouble("userLat"))
                        peldeliaMap?.drawSearchResult(sharedLoc, false)
                    }
                } else {
                    resetPanelMargins()
                    bottomBarLayout.visibility = View.GONE
                    areaLabel.text = savedBundle.getString("destName")
                    searchBar.visibility = View.VISIBLE
                    if (savedBundle.containsKey("CUSTOM_USER_LOC") && savedBundle.getString("CUSTOM_USER_LOC") != null) {
                        val customUserLoc = savedBundle.getString("CUSTOM_USER_LOC")
                        // A blank or whitespace-only custom location leaves the search hint
                        // unchanged.
                        if (customUserLoc!!.trim().length > 0) {
                            searchHint.setText(savedBundle.getString("CUSTOM_USER_LOC"))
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
                        bottomNavigation.visibility = View.GONE

                        try {
                            // The cast throws ClassCastException unless the panel's params are
                            // FrameLayout params. In that case the bottom margin and the panel
                            // height below are both skipped and only a log line is written.
                            val layoutParams = slidingPanel.layoutParams as FrameLayout.LayoutParams
                            layoutParams.bottomMargin = 0
                            slidingPanel.layoutParams = layoutParams

                            // 38 dp is converted to pixels and truncated. For example, density 2.0
                            // gives 76 px and density 1.5 gives 57 px.
                            slidingPanel.setPanelHeight((38 * resources.displayMetrics.density).toInt())
                        } catch (e: Exception) {
                            Logger.logMessage("Kiran here 77876786 " + e.message)
                        }

                    } catch (e: Exception) {
                    }

                }
            } else {
                slidingPanel.visibility = View.VISIBLE
                resetPanelMargins()
                peldeliaMap?.clearSearchResults()
                peldeliaMap?.clearRouteLine()
                peldeliaMap?.clearDroppedPins()
                bottomBarLayout.visibility = View.GONE
                areaLabel.text = savedBundle.getString("destName")
                searchBar.visibility = View.VISIBLE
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
        mapView.findMe.layoutParams = params
    }

    private lateinit var confidenceStore: RoutingHost

    private var binding: FilterChipAdapter? = null

    private val muteView: MuteView by lazy { findViewById<MuteView>(ResourceIds.mute_view)!! }

    private val productDetailsLayout: RelativeLayout by lazy { findViewById<RelativeLayout>(ResourceIds.product_details_view)!! }

    var confidenceHandler: GeoPoint = GeoPoint()

    /**
     * Parses the nearby-filter JSON into filterGroups and binds it to mapRecyclerView. Groups are
     * appended, and this method never clears filterGroups. A null or malformed array ends in the
     * outer catch, leaving the list as far as it got.
     */
    private fun parseNearbyResults(resultJson: JSONArray?, imagePrefix: String) {
        //Loading the Data into the Module class

        try {
            // Throws on a null array, so a null input goes straight to the outer catch and nothing
            // is added.
            resultJson!!
            "primaryFilterJson======$resultJson"

            var imagePrefix = imagePrefix

            // Every "iphone" in the prefix becomes "android" before it is joined to the image
            // names below.
            if (imagePrefix.contains("iphone")) {
                imagePrefix = imagePrefix.replace("iphone", "android")
            }

            val jsonArray = JSONArray()
            jsonArray.put(resultJson.optJSONObject(0))

            for (i in 0 until resultJson.length()) {
                val objs = resultJson.optJSONObject(i)
                val item = ResultItem()
                item.title = objs.optString("mh")
                item.imageTag = objs.optString("mh_ln")
                item.catId = objs.optString("mh")
                item.hint = objs.optString("mh")
                item.filterMV = objs.optString("f_mv")
                item.badge = objs.optString("md")
                item.sortKey = objs.optString("ms")
                item.code = objs.optString("tab_url", "")
                item.url = objs.optString("taf", "")
                // An absent "i" still yields the bare prefix, never an empty string.
                item.subtitle = imagePrefix + objs.optString("i", "")
                item.description = imagePrefix + objs.optString("i_s", "")

                //Map Item
                try {
                    if ("map".equals(item.hint, ignoreCase = true)) {
                        var found = false
                        try {
                            // A blank filter value falls back to "mv"
                            val url = item.filterMV ?: ""
                            // This loop trims by hand, treating any char up to ' ' as blank. val1
                            // moves right to the first non-blank char, then len moves left to the
                            // last. For "  ab " that gives val1=2 and len=3, so the substring is
                            // "ab". An empty value leaves len at -1 and yields "".
                            var val1 = 0
                            var len = url.length - 1
                            while (val1 <= len) {
                                // The index read depends on the phase: the start while seeking the
                                // first non-blank char, the end once it is found.
                                val localNoWhitespace = url[if (!found) val1 else len].toInt() <= ' '.toInt()

                                if (!found) {
                                    if (!localNoWhitespace) {
                                        found = true
                                    } else {
                                        val1++
                                    }
                                } else {
                                    if (localNoWhitespace) {
                                        len--
                                    } else {
                                        break
                                    }
                                }
                            }
                            if (url.subSequence(val1, len + 1).toString().isEmpty()) {
                                item.filterMV = objs.optString("mv")
                            }
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Exception) {
                }

                // Groups with "-2" are skipped entirely: no entry in filterGroups and no
                // routeDetailsMap seed.
                if ("-2" == item.filterMV) {
                    continue
                }

                // Seeds "-1" for this hint. A sub-filter marked as default below overwrites it
                // with its own value.
                if (item.sortKey == "0") {
                    routeDetailsMap[item.hint] = "-1"
                }


                // A non-blank tab_url sets VIEW_TYPE_NONE, but a non-empty "d" array below
                // overrides the view type.
                if( !objs.optString("tab_url", "").trim().isEmpty())
                {
                    //value found
                    item.position = ResultItem.VIEW_TYPE_NONE

                    if( attributeValue != null && attributeValue.toString().trim().isNotEmpty()){
                        item.selected = true
                    }
                }

                // Consumes attributeArray once. It is nulled at the end of this block, so only the
                // first "5003" group can pick up the attribute city.
                if ("5003".equals(item.filterMV, ignoreCase = true) && attributeArray !=null && attributeArray!!.length() > 0) {
                    "mAttributeValues====${attributeValue}"

                    try {

                        if (attributeArray != null) {

                            val  len = attributeArray!!.length()
                            for(j in 0 until   len) {

                                val attributeObj = attributeArray!!.optJSONObject(j)
                                if (attributeObj != null) {

                                    val key = attributeObj.optString("e", "")
                                    if ("5003".equals(key, ignoreCase = true)) {
                                        val values = attributeObj.optJSONArray("v")
                                        if (values != null && values.length() > 0){
                                            currentCity = values.optString(0)

                                            val items: ArrayList<SecondarySubFilterModel> = ArrayList()
                                            val subFilterModel = SecondarySubFilterModel()
                                            // Reads the second group already parsed. With fewer
                                            // than two in filterGroups this throws into the empty
                                            // catch, leaving currentCity set but this item's list
                                            // unset.
                                            subFilterModel.subFilterLabel = filterGroups[1].filterMV
                                            subFilterModel.subFilterValue = currentCity
                                            subFilterModel.subFilterExtra = "5003"
                                            items.add(subFilterModel)

                                            item.items = items

                                        }
                                        // Stops at the first "5003" key even when its value array
                                        // is empty.
                                        break
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }



                    attributeArray = null
                }

                try {
                    if (objs.optJSONArray("d") != null) {
                        val options = objs.optJSONArray("d")
                        if (options.length() > 0) {
                            // More than one option overrides the "taf" value stored in url with
                            // "1".
                            if (objs.optJSONArray("d").length() > 1) {
                                item.url = "1"
                            }

                            val items: ArrayList<SecondarySubFilterModel> = ArrayList()

                            for (j in 0 until (objs.optJSONArray("d").length())) {
                                val jsonObj = objs.optJSONArray("d").optJSONObject(j)
                                val subFilterModel = SecondarySubFilterModel()
                                subFilterModel.subFilterValue = jsonObj.optString("v")
                                subFilterModel.subFilterDescription = jsonObj.optString("d")
                                subFilterModel.subFilterTag = jsonObj.optString("d_ln")
                                subFilterModel.subFilterFooter = jsonObj.optString("f")
                                subFilterModel.subFilterSort = jsonObj.optString("s")
                                subFilterModel.subFilterNationalCatId = jsonObj.optString("nc")
                                subFilterModel.subFilterCategory = jsonObj.optString("c")
                                subFilterModel.subFilterExtra = jsonObj.optString("e")
                                subFilterModel.subFilterLabel = objs.optString("mv")
                                subFilterModel.subFilterSubtitle = objs.optString("f_mv")
                                subFilterModel.subFilterImage = imagePrefix + jsonObj.optString("i")
                                subFilterModel.subFilterImageSelected = imagePrefix + jsonObj.optString("i_s")

                                // A sort value of "1" marks the default option. Its value also
                                // becomes the routeDetailsMap entry when the group's sort key is
                                // "0".
                                if (subFilterModel.subFilterSort == "1") {// default
                                    if (item.sortKey == "0") {
                                        routeDetailsMap[item.hint] = subFilterModel.subFilterValue
                                    }
                                    removeOption(item, subFilterModel)
                                    item.selected = true
                                    subFilterModel.isSelected = true
                                } else {
                                    subFilterModel.isSelected = false
                                }
                                // Only a footer of exactly "1" enables the option. Any other
                                // value, including absent, disables it.
                                if (subFilterModel.subFilterFooter == "1") {//enabled

                                    subFilterModel.isDisabled = false
                                } else {
                                    subFilterModel.isDisabled = true
                                }

                                items.add(subFilterModel)
                            }


                            item.items = items
                            //Filter Search
                            if (items.size > 1) {
                                // "taf" defaults to "2" when absent, so a missing key gives the
                                // list layout, not the grid.
                                if (objs.optString("taf", "2") == "1") {//grid view
                                    item.position = ResultItem.VIEW_TYPE_GRID
                                } else {
                                    item.position = ResultItem.VIEW_TYPE_LIST
                                }
                            } else {
                                // A single option is always shown as a banner, whatever "taf"
                                // says.
                                item.position = ResultItem.VIEW_TYPE_BANNER
                            }

                        }
                    }


                // For a "5003" group, any items set above are replaced by one entry holding
                // currentCity. currentCity is a field, so a value from an earlier call still
                // applies.
                if (item.filterMV == "5003") {

                   val items: ArrayList<SecondarySubFilterModel> = ArrayList()
                    val subFilterModel = SecondarySubFilterModel()


                    subFilterModel.subFilterValue = currentCity
                    subFilterModel.subFilterExtra = "5003"
                    items.add(subFilterModel)

                    item.items = items

                    // With no city, the hint stands in as the location text and the group stays
                    // unselected.
                    if (currentCity != null && currentCity.toString().trim().isNotEmpty()){
                        item.location = currentCity
                        item.selected = true
                    } else {
                        item.selected = false
                        item.location = item.hint
                    }
                }

                    filterGroups.add(item)
                } catch (e: Exception) {
                    // Rethrowing ends the whole loop in the outer catch. Groups added before the
                    // failure stay, but the adapter step below is skipped.
                    throw e
                }

            }

            // The adapter is created once. Later calls only notify it about the grown list.
            if (mapRecyclerView.adapter == null && filterGroups.size > 0)
            {
                binding = FilterChipAdapter(this, filterGroups, this, this, filterList, "")
                mapRecyclerView.adapter = binding
            }
            else {
                binding!!.notifyDataSetChanged()
            }
            // The list is made visible here only while isNetworkAvailable is false.
            if (!isNetworkAvailable) {
                mapRecyclerView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
           "hjhg" + e.message
        }

    }

    fun addressSelected(): String? {
        return cityName
    }

    override fun toggleOption(ai: ResultItem, moduleItem: SecondarySubFilterModel, b: Boolean) {

    }

    fun resetPanelMargins() {
        // Replaces the panel's layout params outright, so any earlier size or margins are dropped.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.setMargins(0, 0, 0, 0)
        slidingPanel.layoutParams = params
    }

    /**
     * Shows the route panel with the summary and instructions of the given route.
     *
     * @param route [Route] to display.
     */
    fun showRoutePanel(route: Route) {
        // Shows the route panel and then fills in its summary. The distance and time texts must be
        // set before shareRoute reads them back from the views.
        slidingPanel.refreshPanel()
        slidingPanel.setAnchorPoint(1.0f)
        slidingPanel.setScrollableView(getInstructionListView())
        if (getOverlayLayout().visibility == View.GONE) {
            getOverlayLayout().visibility = View.VISIBLE
        }


        searchContainer.visibility = View.VISIBLE


        slidingPanel.visibility = View.VISIBLE


        slidingPanel.setPanelHeight(collapsedPanelHeight)


        filterBar().visibility = View.GONE

        selectTab(routeMode)


        // The back button ends up hidden whether or not a location is known. Only its click
        // listener is set below.
        if (currentLocation != null) {

            backButtonHolder.visibility = View.GONE

        } else {

            backButtonHolder.visibility = View.GONE
        }
        headerView.visibility = View.VISIBLE

        headerView.setOnClickListener { view ->
            onRouteInfoClick(this, view)
        }
        backButtonHolder.setOnClickListener { view ->
            onEmptyClick(view)
        }







        showRouteInstructions(route)

        getContactLayout().visibility = View.VISIBLE
        distanceView.visibility = View.VISIBLE
        distanceView.setBracket(true)
        timeView.visibility = View.VISIBLE
        slidingPanel.animate().translationY(-120f)
        slidingPanel.animate().translationY(0f)
        //Summary
        val totalDistance = route.totalDistance
        distanceView.setDistanceInMeters(totalDistance)
        val totalTime = route.totalTime
        // Seconds are truncated to whole minutes, so 150 s shows as 2 min and 59 s as 0.
        timeView.setTimeInMinutes(TimeUnit.SECONDS.toMinutes(totalTime.toLong()).toInt())
        shareRoute(route, timeView.text.toString(), distanceView.text.toString())
        slidingPanel.visibility = View.VISIBLE
        retryCount = route.flag
        showRouteSteps(route)
    }

    fun setRouteActive(active: Boolean) {
        resultsLoaded = active
    }

    override fun reverseGeocodeAt(x: Float, y: Float) {
        // The provider is set before reverse() so the request uses the presenter's current
        // location source.
        peldeliaSearch!!.setLocationProvider(presenter.locationProvider())
        // peldeliaMap must already be set. A null result makes the Double cast below throw before
        // any request is sent.
        val lngLat = peldeliaMap?.screenPositionToLngLat(PointF(x, y))
        presenter.updateReverseGeoLngLat(lngLat)
        presenter.updateReverseGeoFeature(createFeature(lngLat?.latitude as Double, lngLat!!.longitude))
        peldeliaSearch!!.reverse(lngLat.latitude, lngLat.longitude, ReverseGeocodeCallback())
    }

    fun attachHeaderLayoutListener() {
        val params = createLocateButtonParams()
        val view: LinearLayout? = findViewById(ResourceIds.header_layout)
        view?.addOnLayoutChangeListener { layoutView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onHeaderLayoutChange(this, params, layoutView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    }

    fun getHeaderText(): String? {
        return headerText
    }

    fun resumePendingRoute(requestCode: Int) {
        when (requestCode) {
            // Only these request codes replay the saved intent, and only while hasPendingRoute is
            // true.
            1236, 1238, 1241, 1242, 1243 -> if (hasPendingRoute) {
                handleIntent(launchIntent, lastExtras)
            }
        }
    }

    fun positionFindMeButton() {
        val params = createLocateButtonParams()
        // Pins the locate button to the parent's bottom edge, lifted by find_me_bottom_margin.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.bottomMargin = resources.getDimensionPixelSize(DimenResIds.find_me_bottom_margin)
        mapView.findMe.layoutParams = params
    }

    fun setPageSubtitle(mPageSubtitle: String) {
        pageSubtitle = mPageSubtitle
    }

    fun setTilt(degrees: Float) {
        peldeliaMap?.setTilt(degrees)
    }

    fun showMenuItem() {
        // Before the options menu exists, this does nothing.
        val menuItem = if ((optionsMenu != null)) optionsMenu?.findItem(ResourceIds.menuActionItem) else null
        if (menuItem != null) {
            menuItem.isVisible = true
        }
    }

    fun routeToSelectedFeature() {
        resetMap()
        routeModeView.reset()
        val location = routeManager.getLocation()
        val feature = routeManager.getOrigin()
        if (location != null && feature != null) {
            val simpleFeature = SimpleFeature.fromFeature(feature)
            // LngLat takes longitude first, unlike ValhallaLocation's latitude and longitude
            // fields.
            val start = LngLat(location.longitude, location.latitude)
            val end = LngLat(simpleFeature.lng(), simpleFeature.lat())
            showRouteMarkers(start, end)
            // The destination starts as a copy of the origin and gets the feature's coordinates
            // next. The array holds the same object, so those updates are what the route request
            // sees.
            val destination = ValhallaLocation(location)
            val locations = arrayOf(location, destination)
            destination.longitude = end.longitude
            destination.latitude = end.latitude
            requestRoute(locations)
        }
    }

    fun buildRouteLocations() {

        // The map is pushed up by 55% of the screen height, e.g. 1100 px on a 2000 px tall
        // display.
        val mapHeight = resources.displayMetrics.heightPixels * 0.55
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.bottomMargin = mapHeight.toInt()
        mapView.tangramMapView.layoutParams = params

        val fromCurrentLocation = ValhallaLocation()
        val locations: ArrayList<ValhallaLocation> = ArrayList()
        fromCurrentLocation.latitude = Justdialb2bApplication.getInstance().currentLatitude
        fromCurrentLocation.longitude = Justdialb2bApplication.getInstance().currentLongitude


        // One destination per search result
        if (searchResults.size > 0) {
            for (location in 0..(searchResults.size - 1)) {
                val destCurrentLocation = ValhallaLocation()
                destCurrentLocation.latitude = searchResults[location].lat.toDouble()
                destCurrentLocation.longitude = searchResults[location].lng.toDouble()

                locations.add(destCurrentLocation)
            }
        }
        requestMultiRoute(
            locations
        )
    }

    fun setRouteSummary(summaryId: String) {
        this.categoryId = summaryId
    }

    private var hasFilterData = false

    override fun removeOption(key: FilterItem, value: FilterValue) {

        if (key.sortKey.toString().equals("0")) {

            val  mapRoute = ArrayList<Any?>()
            mapRoute.add(value.subFilterValue)
            val  selectedRoute = ArrayList<FilterValue>()
            selectedRoute.add(value)

            // Put first, so the loop below sees this key. Its own entry is skipped by the hint
            // check, so only the other keys holding the same value are removed.
            routeGroups.put(key.hint,selectedRoute)

            // single choice: drop every other key that already holds this value
            try {
                // Matching keys are collected first and removed after the loop. Removing from a
                // HashMap while iterating its entries throws ConcurrentModificationException.
                val arraylist = ArrayList<String>()

                for (entry in routeGroups.entries) {

                    val s = entry.key
                    // Only the first value of each key is compared, since single-choice keys hold
                    // one. An empty list throws here; the catch below swallows it and skips the
                    // removals.
                    if (entry.value.get(0).subFilterValue.equals(value.subFilterValue) && !key.hint.equals(s)) {
                        arraylist.add(s)
                    }
                }
                for (i in 0 until arraylist.size) {

                    routeGroups.remove(arraylist.get(i))
                }

            } catch (e: Exception) {
            }

        } else if (key.sortKey.toString().equals("1")) {

            // multiple choice: add the value to the key's list unless it is already there
            var isSelected = false;
            var selectedPosition = -1;
            if (routeGroups.containsKey(key.hint)) {

                val  list = routeGroups.get(key.hint);
                for (i in 0 until list!!.size) {
                    if (value.subFilterValue.equals(list.get(i).subFilterValue)) {
                        isSelected = true;
                        selectedPosition = i;
                        break
                    }
                }
                // A value already in the list is left out, so the list never holds duplicates. The
                // list is changed in place, and the put stores the same instance again.
                if (!isSelected && selectedPosition == -1) {
                    list.add(value);
                    routeGroups.put(key.hint,list);
                }
            }else{
                val  list = ArrayList<FilterValue>()
                list.add(value)
                routeGroups.put(key.hint,list)
            }
        }
    }

    fun updateBanner() {
        peldeliaMap?.clearSearchResults()
    }

    fun startNavigation() {

        bottomNavigationLayout.visibility = View.VISIBLE
        slidingPanel.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
        val time=System.currentTimeMillis()
        val startTime: Long = Justdialb2bApplication.getInstance().navStartTime
        // Whole seconds, truncated by integer division: 125400 ms gives 125.
        val duration = (time - startTime) / 1000

        // Stays empty when routeMode is none of the three known modes.
        var mode = ""
        if(routeMode == DEFAULT_MODE){
            mode="drive"
        }else if(routeMode == WALK_MODE){
            mode="walk"
        }else if(routeMode == CYCLE_MODE){
            mode="cycle"
        }

        // The listener captures duration and mode as of this call. Later clicks report these
        // values, not values measured at click time.
        bottomNavigationLayout.setOnClickListener { v ->
            onRouteModeClick(this@MapActivity,duration,mode,v)
        }

    }

    val bottomSheetLayoutView: LinearLayout by lazy {
        findViewById<View>(R.id.map_sliding_panel) as LinearLayout }

    val distanceText: TextView by lazy { findViewById<View>(R.id.area_text) as TextView }

    fun disableMyLocation() {
        peldeliaMap?.setMyLocationEnabled(false)
    }

    fun sendFilterRequest() {
        try {

            // LinkedHashMap keeps the parameters in insertion order. city, query and values may be
            // null.
            val params = LinkedHashMap<String, String?>()
            params["city"] = cityName
            params["search_type"] = "b2b"
            params["nm"] = "api"
            params["wap"] = "21"
            params["searchType"] = "openfilters"
            params["query"] = headerText
            params["values"] = multiValueJson
            params["supplier"] = "1"
            params["maps"] = "1"
            params["map"] = "1"

            ApiRequests.getInstance().fetchOffers(params, this, "B2B_FILTER_REQUESTING")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideOptionsItem() {
        val item = optionsMenu?.findItem(ResourceIds.optionsMenuItem)
        item?.isVisible=false
    }

    override fun getNationalCatId(): String? {
       return categoryId
    }

    fun refreshSearchResults(){
        presenter.refreshResults()
    }

    fun resetRouteMode() {
        routeModeLayout.reset()
    }

    fun refreshResultsList(){
        try{

            hasFilterData = true

            // The adapter is created once, on the first call with groups. Later calls only notify
            // it. With no adapter and no groups, binding is still null, and the catch swallows the
            // failure.
            if(mapRecyclerView.adapter==null && filterGroups.size>0){
                binding =FilterChipAdapter(this,filterGroups,this,this,filterList,"")

                mapRecyclerView.adapter=binding
            }else{
                binding!!.notifyDataSetChanged()
            }
                if(!isNetworkAvailable)
                    mapRecyclerView.visibility= View.VISIBLE

        }catch (ex:Exception){

        }
    }

    /**
     * Coordinates are stored longitude first, then latitude, in GeoJSON order.
     */
    fun buildSearchResult(selectedItem: String?, lat: Double?, lng: Double?): Result {
        val result = Result()
        result.type = null

        val feature = Feature()
        val geometry = Geometry()
        geometry.type = null
        geometry.coordinates.add(0, lng)
        geometry.coordinates.add(1, lat)
        feature.geometry = geometry
        val properties = Properties()
        properties.name = selectedItem
        feature.properties = properties
        result.features.add(0, feature)
        return result
    }

    fun openAddressInput() {

        try {

            Logger.logMessage("alex here lat lng "+peldeliaMap?.getPosition()!!.latitude +" "+peldeliaMap?.getPosition()!!.latitude)
            val transaction = supportFragmentManager.beginTransaction()
            val addressFragment = AddressInputFragment()

            val bundle = Bundle()
            // lastExtras must be set. If it is null, the outer catch logs the error and no
            // fragment is added.
            bundle.putString("city",lastExtras!!.getString("city"))
            bundle.putString("area",lastExtras!!.getString("area"))
            if(lastExtras!!.getSerializable("editdata")!= null)
                bundle.putSerializable("editdata",lastExtras!!.getSerializable("editdata"))
            try {
                // A 0.0 latitude or longitude counts as no position, and edit mode never passes
                // one. If either applies, or the lookup throws, the fragment gets no lat/lng.
                if(peldeliaMap?.getPosition()!!.latitude!=0.0 && peldeliaMap?.getPosition()!!.longitude != 0.0 && !isEditMode) {
                    bundle.putString("lat", peldeliaMap?.getPosition()!!.latitude.toString())
                    bundle.putString("lng", peldeliaMap?.getPosition()!!.longitude.toString())
                }
            }catch (e:Exception){
            }
            bundle.putString("oid",lastExtras!!.getString("oid"))
            bundle.putBoolean("frmmap",true)
            addressFragment.setArguments(bundle)

            addressFragment.setAddressSelectListener(this)

            // Added to the back stack so Back removes the fragment. "addressinput" is its tag.
            transaction.add(ResourceIds.fragmentContainer, addressFragment,"addressinput").addToBackStack(null)
            transaction.commit()


            findViewById<ImageButton>(R.id.mz_find_me)!!.visibility = View.GONE
            peldeliaMap?.setZoom(16.0f)
        }catch (ex:Exception){
            Logger.logMessage(" sam here on click onHomTabItemListClick result page uiyiuyiui"+ex.message)
        }

        Logger.logMessage("sam here mapactivity 123")
    }

    fun clearResults() {
        //empty
    }

    override fun setRange(position: Int, drawableId: Int) {

        // Taps are ignored until results have loaded.
        if(!resultsLoaded) return


        try {
            DeepLinkHandler.getInstance().trackClick("srsltpge","filter_maps")
        }catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        try {
            // Groups whose first item has selectedKey "0" (any case) are ignored. This check
            // covers taps at every position.
            if(filterGroups.get(position).items!=null && filterGroups.get(position).items.size>0 && (filterGroups.get(position).items.get(0).selectedKey.equals("0",true))){
             return
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        // After launching the new MapActivity, execution continues into the else branch below. The
        // tapped "map" group is therefore also toggled.
        if (position >= 0 && filterGroups.get(position).hint.equals("map",true)){

            val intent = Intent(this@MapActivity, MapActivity::class.java)
            intent.putExtra("search", true)
            val jObject= JSONObject()
            try{
                jObject.put("city",cityName)
                jObject.put("area", areaName)
                jObject.put("SPCALL", "spcall")
                jObject.put("STYPE", "category_list")
                jObject.put("N_CATID", "")
                jObject.put("SEARCH",headerText)
                intent.putExtra("jsonobject",jObject.toString())
                startActivity(intent)
            }catch (e:JSONException){
                e.printStackTrace()
            }

        }

        if (position < 0) {

            // a negative position switches the results between list and grid layout
            try {

                if(resultList.size >0 && resultsAdapter != null){
                    // Any state other than DEFAULT_SPAN switches to two columns. DEFAULT_SPAN
                    // switches to one-column paged mode.
                    if ( selectedIndex == ResultsAdapter.DEFAULT_SPAN) {
                        selectedIndex = ResultsAdapter.MODE_PAGED
                        gridLayoutManager!!.setSpanCount(1)
                        // The adapter is dropped and rebuilt so every row is bound again in the
                        // new view mode.
                        resultsRecycler.removeAllViews()
                        resultsRecycler.adapter = null
                        resultsRecycler.addItemDecoration(DividerDecoration(this))
                        resultsAdapter = ResultsAdapter(this, gridLayoutManager,resultList, this,labelFour,cityName2,cityName2,labelSix,labelSeven,labelEight,cityName,areaName,this,"Map");
                        resultsAdapter!!.viewMode=(selectedIndex)
                        resultsRecycler.adapter = resultsAdapter
                    } else {
                        selectedIndex = ResultsAdapter.DEFAULT_SPAN
                        gridLayoutManager!!.setSpanCount(2)
                        resultsRecycler.removeAllViews()
                        resultsRecycler.adapter = null
                        resultsRecycler.addItemDecoration(DividerDecoration(this))
                        resultsAdapter = ResultsAdapter(this, gridLayoutManager,resultList, this,labelFour,cityName2, cityName2, labelSix,labelSeven,labelEight,cityName,areaName,this,"Map");
                        resultsAdapter!!.viewMode=(selectedIndex)

                        resultsRecycler.adapter = resultsAdapter
                    }
                }
            }catch (ex:Exception){

            }

        }else{
            // Selection toggles only when online; offline it shows a toast and leaves the groups
            // unchanged.
            if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {

                if(filterGroups.get(position).isSelected) {
                    filterGroups.get(position).isSelected=false
                }else{
                    filterGroups.get(position).isSelected=true
                }

                val isSel=filterGroups.get(position).isSelected

               // Only single-item groups pass a selection on, always for item 0 and with the new
               // toggled state.
               if(filterGroups.get(position).items!=null && filterGroups.get(position).items.size==1){
                   if(isSel){
                       updateFilterSelection(position,0, isSel);


                   }else{
                       updateFilterSelection(position, 0, isSel);
                   }
               }

            } else {
                AppUtils.showBottomToast(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.noNetworkMessage))
            }

        }

    }

    /**
     * Each case requests with its own code so the permission result can tell them apart.
     * lastExtras must be non-null when there is no destination.
     */
    fun requestLocationPermission(intent: Intent?,bundle: Bundle?){
        if(hasDestination(lastExtras)){
            PermissionHelper.requestPermission(this, 1242, this)
        }else {

            if(lastExtras!!.getBoolean("addDirection",false)){
                PermissionHelper.requestPermission(this, 1241, this)
            }else{
                PermissionHelper.requestPermission(this, 1236, this)
            }

        }
    }

    val bottomNavigationLayout: RelativeLayout by lazy { findViewById<View>(R.id.map_info) as RelativeLayout }

    fun hideRouteView(){
        routeModeLayout.visibility=View.GONE
    }

    fun handleSearchResponse2(result: JSONObject?) {
        hasFilterData=true
        // Groups are cleared and the list is notified before parsing, so old rows are not shown.
        // If "results" or "primary" is missing, the list stays empty.
        filterGroups.clear();
        try {
            if(mapRecyclerView.adapter!=null)
                mapRecyclerView.adapter!!.notifyDataSetChanged()

        }catch (ex:Exception){

        }

        if ((result != null) && result.optJSONObject("results") != null) {

            val results = result.optJSONObject("results")!!
            if(results.optJSONArray("primary")!=null){
                val contentArray = result.optJSONObject("results")!!.optJSONArray("primary")
                val iconPath = result.optJSONObject("results")!!.optString("icon_path", "")
                parseNearbyResults(contentArray, iconPath)
            }

        }

    }

    /**
     * The lats length sets the count. The other arrays must be at least as long, and a null array
     * gives null names, types or longitudes.
     */
    fun buildResultFromArrays(selectedItems: Array<String>?, lats: DoubleArray?, lngs: DoubleArray?, typeArray: Array<String>?): Result {
        val result = Result()
        val size = lats!!.size
        for (i in 0 until size) {

            val feature = Feature()
            val geometry = Geometry()
            geometry.type = typeArray?.get(i)
            geometry.coordinates.add(0, lngs?.get(i))
            geometry.coordinates.add(1, lats[i])
            feature.geometry = geometry
            val properties = Properties()
            properties.name = selectedItems?.get(i)
            feature.properties = properties
            result.features.add(i, feature)
        }
        return result
    }

    fun setupBottomSheetClick() {
        filterBar().setOnClickListener { v -> onExpandPanelClick(this@MapActivity, v) }
    }

    fun setupBackButton() {
        val searchView = searchFragmentHost.searchView
        // The text is cleared without submitting a query.
        searchView?.setQuery("", false);
    }

    fun getCurrentItem(): Int {
        return searchFragmentHost.currentItem
    }

    fun resetSearchView(){
        searchFragmentHost.reset()
    }

    lateinit var permissionManager: LocationPermissionManager

    private val recyclerViewLazy: Lazy<RecyclerView> = lazy { findViewById<RecyclerView>(ResourceIds.recyclerView)!! }

    fun filterSearchResults(mainList: ArrayList<ResultPageListModel>) {
        this.isPanelExpanded = false
        val filterList = ArrayList<ResultPageListModel>()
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
        fetchRoute(name.map { it ?: "" }.toTypedArray(), lat, lon, categoryKey.map { it ?: "" }.toTypedArray())


    }

    fun applyMode(mode: Int) {

        val launch: Intent? = this.launchIntent
        // With no launch intent, no mode is applied, because the cab list needs its extras.
        if (launch != null) {
            // mode is a position index, mapped here to the route mode constants
            when (mode) {
                0 -> {
                    routeMode = DEFAULT_MODE
                    findViewById<FrameLayout>(ResourceIds.cabFragmentContainer)!!.setVisibility(View.GONE)
                    // The route is recalculated only when one already exists. Otherwise only
                    // routeMode changes, and the next route uses it.
                    if (routeManager.getRoute() != null) {
                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                        recalculateRoute()
                    }
                }
                3 -> {
                    routeMode = WALK_MODE
                    findViewById<FrameLayout>(ResourceIds.cabFragmentContainer)!!.setVisibility(View.GONE)
                    if (routeManager.getRoute() != null) {
                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                        recalculateRoute()
                    }
                }
                2 -> {
                    routeMode = CYCLE_MODE
                    findViewById<FrameLayout>(ResourceIds.cabFragmentContainer)!!.setVisibility(View.GONE)
                    if (routeManager.getRoute() != null) {
                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                        recalculateRoute()
                    }
                }
                1 -> {
                    routeMode = CAB_MODE
                    // The cab list receives the launch intent's extras as its arguments. The
                    // sliding panel is hidden so the cab container can take its place.
                    val fragment = RouteListFragment.newInstance(launch.getExtras())
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
                    findViewById<FrameLayout>(ResourceIds.cabFragmentContainer)!!.setVisibility(View.VISIBLE)
                    if (compassView2.visibility == View.VISIBLE) {
                        compassView2.visibility = View.GONE
                    }
                    val transaction = fragmentManager.beginTransaction()

                    transaction.add(ResourceIds.cabFragmentContainer, fragment, fragment.javaClass.getName())

                    transaction.commit()
                }
            }
        }
        return
    }

    public fun cancelRouting() {
        val routeCallback = routeManager.getCallback()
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
    public fun showSearchResult(item: QuoteListener) {
        setSearchText(item.getName(), false)
        val lngLat = LngLat()
        lngLat.longitude=item.getDestLon().toDouble()
        lngLat.latitude=(item.getDestLat().toDouble())
        titleView2.setText(item.getLabel())
        titleView.setText(item.getArea())
        if (peldeliaMap != null) {
            peldeliaMap?.drawSearchResult(lngLat)
        }
        peldeliaMap?.setPosition(lngLat, 1000)

        // The loading layout is swapped for the details before the card is shown, so the card
        // never appears with both visible.
        resultCard.findViewById<RelativeLayout>(ResourceIds.resultLoadingLayout)!!.visibility = View.GONE
        resultCard.findViewById<LinearLayout>(ResourceIds.resultDetailsLayout)!!.visibility = View.VISIBLE
        resultCard.visibility = View.VISIBLE
    }

    public fun showRouteError(failure: RouteFailure?) {
        secondaryRecycler.setVisibility(View.GONE)


            // The dialog is shown only when the connectivity check passes and a dialog exists.
            if (NetworkChecker.getInstance().isConnected(this)) {
                if (loadingDialog != null) {
                    loadingDialog?.show()
                }
            }

            this@MapActivity.resultsRouteDrawn = false
    }
    fun setupBottomNavigation() {
        // If the bottom navigation can't be obtained, the exception is swallowed and item
        // selection has no handler.
        try {
            val bottomNav = bottomNavigation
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
            findViewById<FrameLayout>(ResourceIds.cabFragmentContainer)!!.setVisibility(View.GONE)
            if (routeManager.getRoute() != null) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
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
            findViewById<FrameLayout>(ResourceIds.cabFragmentContainer)!!.setVisibility(View.GONE)
            if (routeManager.getRoute() != null) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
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
            findViewById<FrameLayout>(ResourceIds.cabFragmentContainer)!!.setVisibility(View.GONE)
            if (routeManager.getRoute() != null) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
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
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
            findViewById<FrameLayout>(ResourceIds.cabFragmentContainer)!!.setVisibility(View.VISIBLE)
            if (compassView2.getVisibility() == View.VISIBLE) {
                compassView2.setVisibility(View.GONE)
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
            override fun onSingleTapUp(x: Float, y: Float): Boolean {
                return false
            }

            override fun onSingleTapConfirmed(x: Float, y: Float): Boolean {
                // The confidence handler is disabled before the presenter sees the tap, and true
                // consumes the event.
                confidenceHandler.setEnabled(false)
                presenter.onMapTap(x, y)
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
        peldeliaMap?.setHttpHandler(tileHttpHandler)
        // These helpers receive the map even when it is null.
        peldeliaLocation.setPeldeliaMap(peldeliaMap)
        routeModeLayout.setPeldeliaMap(peldeliaMap)
        settings.setPeldeliaMap(peldeliaMap)
    }


    fun setupClickListeners() {
        // The second compass view starts hidden. Cab mode also hides it whenever it is visible.
        compassView2.setVisibility(View.GONE)
        val activity = this
        compassView2.setOnClickListener {view -> onSearchRetryClick(activity, view) }
        compassView.setOnClickListener {view -> onCloseClicked(activity, view) }
    }

    var resultIntent: Intent? = null
    var extras: Bundle? = null
    var current_location: ValhallaLocation? = null
    var selected_feature: Feature? = null
    var route_mode: Int = 0
    var is_edit_mode = false
    var isFirstLaunch = false
    var addressData: EnteredAddress? = null
    var navData: MapNavData? = null
    var has_pending_search = false
    var has_pending_route = false
    var map_page_layout = ""
    lateinit var routeDelegate: Lazy<*>
    lateinit var searchDelegate: Lazy<*>
    var r_count: Int = 0
    lateinit var panelDelegate: Lazy<*>
    var header_text: String? = null
    var city_text: String? = null
    var area_text: String? = null
    // The result code SuggestionSearchActivity returns for a place or category pick (1234 for an area).
    val REQUEST_SEARCH = 99
    lateinit var markerDelegate: Lazy<*>
    var user_latitude: Double = 0.toDouble()
    var user_longitude: Double = 0.toDouble()
    lateinit var locationDelegate: Lazy<*>
    val filtersRequired: HashMap<Any?, Any?> = HashMap()

    /**
     * Results are routed by the first branch that matches, so the order of these checks matters.
     * Some branches test resultCode as well as, or instead of, requestCode.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The route manager is deactivated for every result, before any branch runs, including the
        // verification redirect that returns early.
        routeManager.setRouting(false)
        Logger.logMessage("alex onactivity result " + requestCode)
        // Any result that carries data hides the result card, even if no branch below handles it.
        if (data != null) {
            resultCard.setVisibility(View.GONE)
        }

        // A verification response carries a redirect link that is opened instead of the usual result handling
        if (data != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY) != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY)!!.length > 0) {
            try {
                val jObject = JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY))
                val redirect_url = jObject.getString("redirectlink")
                AppUtils.openInWebView(this, redirect_url)
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }

            // Skips all requestCode routing once the redirect has been opened.
            return
        }

        // This matches if either requestCode or resultCode equals REQUEST_SEARCH. The
        // "searchResTo" flag (false by default) splits it from the next branch, which opens the
        // details page instead.
        if ((requestCode == REQUEST_SEARCH || resultCode == REQUEST_SEARCH) && data != null && !data.getBooleanExtra("searchResTo", false)) {
            resultsRouteDrawn = false
            // The loading dialog is only shown when there is connectivity, but resultsRouteDrawn is reset
            // either way.
            if (NetworkChecker.getInstance().isConnected(this)) {
                if (loadingDialog != null)
                    loadingDialog!!.show()
            }
            // A malformed "jsonobject" string makes the JSONObject constructor throw
            // JSONException, which is not caught here.
            if (data.hasExtra("search") && data.getBooleanExtra("search", false)) {
                val serial_search_results = data.getStringExtra("jsonobject")
                applySearchParams(JSONObject(serial_search_results))
            } else {
                data.getSerializableExtra("maplist") as MapCatList
                showRouteError(null)
            }
        } else if ((requestCode == REQUEST_SEARCH || resultCode == REQUEST_SEARCH) && data != null && data.getBooleanExtra("searchResTo", false)) {
            val res = data.getSerializableExtra("mapnavmodel") as QuoteListener
            data.getStringExtra("jsonobject")

            resetMapState()
            openDetailsPage(res)
        } else if (resultCode == 1234) {
            val res = data!!.getSerializableExtra("mapnavmodel") as QuoteListener
            resetMapState()
            showSearchResult(res)
        } else if (requestCode == 1242) {
            // On cancel, the toast is still shown after finish() when a destination is set. On OK,
            // the saved intent is replayed only if a route is pending.
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (extras != null && hasDestination(extras)) {
                        finish()
                    }
                    Toast.makeText(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.resultCancelledMessage), Toast.LENGTH_SHORT).show()
                }
            } else if (has_pending_route) {
                handleIntent(resultIntent, extras)
            }
        } else if (requestCode == REQUEST_NAV) {
            if (mapViewPager.getVisibility() == View.VISIBLE) {
                mapViewPager.setVisibility(View.GONE)
            }

            secondaryRecycler.setVisibility(View.GONE)
            // The intent and extras kept here are replayed by handleIntent in the 1236, 1238, 1241
            // and 1242 branches.
            resultIntent = data
            extras = if (data != null) data.getExtras() else null
            // In route-list mode the sliding panel is hidden and the list fragment takes its
            // place.
            if (route_mode == MODE_ROUTE_LIST) {
                val route_list_fragment = RouteListFragment.newInstance(if (data != null) data.getExtras() else null)
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
                findViewById<FrameLayout>(ResourceIds.routeListContainer)!!.setVisibility(View.VISIBLE)
                getFragmentManager().beginTransaction().add(ResourceIds.routeListContainer, route_list_fragment, route_list_fragment.javaClass.getName()).commit()
            }
            if (extras != null) {
                // A custom user position replaces current_location only when both keys are
                // present.
                if (extras!!.containsKey("customuserLat") && extras!!.containsKey("customuserLon")) {
                    current_location = ValhallaLocation()
                    current_location!!.setLatitude(extras!!.getDouble("customuserLat"))
                    current_location?.setLongitude(extras!!.getDouble("customuserLon"))
                }
            }
            if (data != null) {
                // A missing "objecttype" defaults to 2, so it is treated as a place result.
                val index = data.getIntExtra("objecttype", 2)
                if (index == 2) {
                    val res = data.getSerializableExtra("mapnavmodel") as QuoteListener?
                    if (res != null) {
                        areaLabel.setText(res.getName())
                        handleSearchTarget(res.getName(), res.getDestLat().toDouble(), res.getDestLon().toDouble(), REQUEST_NAV)
                        lastAddress = res.getArea().toString()
                    }
                }
            }
        } else if (requestCode == REQUEST_DEST && data != null) {
            if (mapViewPager.getVisibility() == View.VISIBLE) {
                mapViewPager.setVisibility(View.GONE)
            }
            cityLabel.setText(data.getStringExtra("destName"))
            // The destination coordinates arrive as strings. A missing or non-numeric value throws
            // here.
            handleSearchTarget(data.getStringExtra("destName"), data.getStringExtra("destLat")!!.toDouble(), data.getStringExtra("destLon")!!.toDouble(), REQUEST_DEST)
        } else if (requestCode == REQUEST_DETAILS && data != null) {
            if (mapViewPager.getVisibility() == View.VISIBLE) {
                mapViewPager.setVisibility(View.GONE)
                getFilterBar().setVisibility(View.GONE)
            }

            // Together with the check above, the filter bar always ends up hidden on this path.
            if (getFilterBar().getVisibility() == View.VISIBLE) {
                getFilterBar().setVisibility(View.GONE)
            }

            val isFrmDetailspage = data.getBooleanExtra("FRM_DETAILS_PAGE", false)
            secondaryRecycler.setVisibility(View.GONE)
            if (isFrmDetailspage) {
                resultIntent = data
                extras = data.getExtras()
                bottomBarLayout.setVisibility(View.GONE)
                searchBar.setVisibility(View.VISIBLE)
                // In route-list mode this COLLAPSED state is overridden to HIDDEN just below.
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)

                if (route_mode == MODE_ROUTE_LIST) {

                    val route_list_fragment = RouteListFragment.newInstance(data.getExtras())

                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
                    findViewById<FrameLayout>(ResourceIds.routeListContainer)!!.setVisibility(View.VISIBLE)
                    getFragmentManager().beginTransaction().add(ResourceIds.routeListContainer, route_list_fragment, route_list_fragment.javaClass.getName()).commit()
                }

                if (extras != null) {
                    if (extras!!.containsKey("customuserLat") && extras!!.containsKey("customuserLon")) {
                        current_location = ValhallaLocation()
                        current_location!!.setLatitude(extras!!.getDouble("customuserLat"))
                        current_location?.setLongitude(extras!!.getDouble("customuserLon"))
                    }
                }

                val index = data.getIntExtra("objecttype", 2)
                if (index == 2) {
                    val res = data.getSerializableExtra("mapnavmodel") as QuoteListener?
                    if (res != null) {
                        areaLabel.setText(res.getName())
                        // Unlike the REQUEST_NAV branch, this shows the place features rather than
                        // starting a search target.
                        showPlaceFeatures(res.getName(), res.getDestLat().toDouble(), res.getDestLon().toDouble())
                    }
                }

            } else {
                if (data.hasExtra("ZOOM_TO_MYLOC") && data.getBooleanExtra("ZOOM_TO_MYLOC", false)) {

                    searchHint.text = Justdialb2bApplication.getInstance().getResources().getString(StringResIds.myLocationLabel)
                    // LngLat takes longitude first. Missing extras default to 0.0.
                    val latlong = LngLat(data.getDoubleExtra("userLon", 0.0), data.getDoubleExtra("userLat", 0.0))
                    peldeliaMap?.setPosition(latlong, 1000)
                    if (selected_feature != null) {
                        // GeoJSON coordinates are ordered [longitude, latitude], so index 1 is the
                        // latitude and index 0 the longitude.
                        showPlaceFeatures(selected_feature?.properties?.name, selected_feature?.geometry?.coordinates?.get(1), selected_feature?.geometry?.coordinates?.get(0))
                    }
                } else {
                    val index = data.getIntExtra("objecttype", 2)
                    if (index == 2) {
                        val res = data.getSerializableExtra("mapnavmodel") as QuoteListener?
                        val is_detected = data.getBooleanExtra("detected", false)
                        if (res != null) {
                            searchHint.text = res.getName()
                            showLocation(res.getName(), res.getDestLat().toDouble(), res.getDestLon().toDouble(), is_detected)
                        }
                    } else if (index == 1) {
                        val res = data.getSerializableExtra("mapnavmodel") as QuoteListener?
                        if (res != null) {
                            searchHint.text = res.getName()
                        }
                    }
                }

            }
        } else if (requestCode == 1238) {
            // The pending route is replayed whatever the resultCode is.
            if (has_pending_route) handleIntent(resultIntent, extras)
        } else if (requestCode == 1236) {
            Logger.logMessage("alex onactivity result hgghgghjj hjhg " + requestCode + " " + resultCode)

            if (resultCode == Activity.RESULT_CANCELED) {
                if (extras != null && hasDestination(extras)) {
                    finish()
                }
                Toast.makeText(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.resultCancelledMessage), Toast.LENGTH_SHORT).show()
            } else if (resultCode == Activity.RESULT_OK) {
                if (has_pending_route) handleIntent(resultIntent, extras)
            }

        } else if (requestCode == 1242) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    val confirmRequest1242 = Runnable {
                        onRequest1242Confirmed(this)
                    }
                    // The confirmation callback runs 1000 ms later on the handler's looper. Any
                    // exception thrown while scheduling it is swallowed.
                    Handler().postDelayed(confirmRequest1242, 1000)
                } catch (e: Exception) {
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish()
                Toast.makeText(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.resultCancelledMessage), Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == 1237) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    val confirmRequest1237 = Runnable {
                        onRequest1237Confirmed(this)
                    }
                    Handler().postDelayed(confirmRequest1237, 1000)
                } catch (e: Exception) {
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish()
                Toast.makeText(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.resultCancelledMessage), Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == 1239) {
            Logger.logMessage("alex onactivity result " + requestCode)
            when (resultCode) {
                Activity.RESULT_OK -> try {
                    val confirmRequest1239 = Runnable {
                        onRequest1239Confirmed(this)
                    }
                    Handler().postDelayed(confirmRequest1239, 1000)
                } catch (e: Exception) {
                }

                Activity.RESULT_CANCELED -> Toast.makeText(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.resultCancelledMessage), Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == 1241) {
            Logger.logMessage("alex onactivity result " + requestCode)
            when (resultCode) {
                Activity.RESULT_OK ->
                    try {
                        // Edit mode is on only when the saved extras hold "editdata". If extras is
                        // null, the exception is swallowed and the rest of this block is skipped.
                        is_edit_mode = false
                        if (extras!!.getSerializable("editdata") != null) {
                            is_edit_mode = true
                        }
                        handleIntent(resultIntent, extras)
                        val requestPermissionLater = Runnable {
                            requestLocationPermission(this)
                        }
                        Handler().postDelayed(requestPermissionLater, 1000)
                    } catch (ex: Exception) {
                    }

                Activity.RESULT_CANCELED -> {
                    // A cancel always leaves edit mode on and still replays the saved intent.
                    is_edit_mode = true
                    if (extras!!.getBoolean("addDirection", false)) {
                        try {
                            // Recenters on the stored user coordinates. These stay 0.0 if they
                            // were never assigned.
                            val userPosition = LngLat()
                            userPosition.latitude = user_latitude
                            userPosition.longitude = user_longitude
                            peldeliaMap!!.setPosition(userPosition, 1000)
                        } catch (e: Exception) {
                        }

                    }
                    handleIntent(resultIntent, extras)
                    Toast.makeText(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.resultCancelledMessage), Toast.LENGTH_SHORT).show()
                }
            }
        } else if (requestCode != 1243 && requestCode != 1240 && resultCode > 0) {
            searchFragmentHost.setCurrentItem(resultCode - 1)
        }
    }

    /**
     * Back is handled in priority order: route list, then search bar, then bottom bar, then
     * panel/presenter. Only one step runs per press.
     */
    public override fun onBackPressed() {
        try {
            // The filter list is cleared on every back press, even when back only closes an
            // overlay.
            if (filterList != null) {
                filterList!!.clear()
            }

        } catch (e: Exception) {
        }


        // This only hides the container. Nothing is removed from the fragment manager here.
        if (findViewById<FrameLayout>(ResourceIds.routeListContainer)!!.getVisibility() == View.VISIBLE) {
            findViewById<FrameLayout>(ResourceIds.routeListContainer)!!.setVisibility(View.GONE)
        } else if (searchBar.getVisibility() == View.VISIBLE) {
            // Both paths finish the activity in the same way.
            if (locateButton.getVisibility() == View.VISIBLE) {
                finish()
                try {
                    overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim)
                } catch (e: Exception) {
                }

            } else {
                finish()
                try {
                    overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim)
                } catch (e: Exception) {
                }

            }
        } else if (bottomBarLayout.getVisibility() == View.VISIBLE) {
            // With a result card over pending search results, back returns to the results list and
            // clears the search text.
            if (resultCard.getVisibility() == View.VISIBLE && has_pending_search) {
                resultCard.setVisibility(View.GONE)
                setSearchText("", false)
                showSearchResults()
            } else if (locateButton.getVisibility() == View.VISIBLE && slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED)
            } else if (locateButton.getVisibility() == View.VISIBLE) {
                finish()
                try {
                    overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim)
                } catch (e: Exception) {
                }

            } else if (has_pending_search) {
                // The header is cleared before layoutMapControls runs.
                header_text = ""
                layoutMapControls()
                showSearchResults()
            } else {
                finish()
                try {
                    overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim)
                } catch (e: Exception) {
                }

            }
        } else {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
            // 0 is also the value of MODE_ROUTE_LIST.
            route_mode = 0
            val drop_view = findViewById<RouteModeView>(ResourceIds.routeModeView)
            if (drop_view != null && drop_view.getVisibility() == View.VISIBLE) {
                showNotification()
            }
            if (presenter.getMode() === RideEvents.Mode.DEFAULT) {
                // If the main activity is not on top, it is opened before finishing so that it
                // sits behind this screen.
                if (!AppUtils.isMainActivityOnTop(this)) {
                    AppUtils.openMainActivity(this)
                    presenter.onBackPressed()
                    finish()
                    try {
                        overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim)
                    } catch (e: Exception) {
                    }

                } else {
                    presenter.onBackPressed()
                    finish()
                    try {
                        overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim)
                    } catch (e: Exception) {
                    }

                }
            } else {
                // In non-default modes the presenter handles back and the activity stays open. The
                // transition is still overridden.
                presenter.onBackPressed()
                try {
                    overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim)
                } catch (e: Exception) {
                }

            }
        }
    }

    lateinit var primaryFilterManager: LinearLayoutManager
    lateinit var mapViewHolder2: MapController
    private lateinit var lazyLocationView: Lazy<View?>
    private val backButton2: Lazy<View?> = lazy { findViewById<View>(ResourceIds.backButton2) }
    private lateinit var lazyFindMeButton: Lazy<View?>
    private var countryCode2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = this
        launchIntent = this.getIntent()
        lastExtras = getIntent().getExtras()
        getSupportActionBar()?.hide()
        actionBar?.hide()
        app = getApplication() as Justdialb2bApplication
        app?.getAppComponent()?.showMap(this)
        // Keeps the keyboard hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        setContentView(LayoutIds.activity_map)
        // The view is attached before start(), and the map is initialised after it. A failure in
        // map initialisation is swallowed so the rest of setup still runs.
        presenter.attachView(this)
        bus.register(this)
        initRouteController()
        initNotificationCreator()
        presenter.start()
        try {
            initMapAsync()
        } catch (_: Exception) {
        }
        permissionManager.setActivity(this)
        setupMuteButton()
        setupClickListeners()
        setupMapClickListener()
        permissionManager.setActivity(this@MapActivity)

        try {
            val launchExtras = lastExtras
            if (launchExtras != null) {
                if (launchExtras.containsKey("addDirection") && launchExtras.getBoolean(
                        "addDirection"
                    )
                ) {
                    // The sliding panel takes the screen height divided by 1.7, truncated. On a
                    // 1920 px screen that is 1129 px, and the same value is kept in
                    // collapsedPanelHeight.
                    slidingPanel.setPanelHeight((Justdialb2bApplication.getInstance().resources.displayMetrics.heightPixels / 1.7).toInt())
                    collapsedPanelHeight =
                        (Justdialb2bApplication.getInstance().resources.displayMetrics.heightPixels / 1.7).toInt()
                    bottomNavigation.setVisibility(View.GONE)
                    addressTitle.setVisibility(View.GONE)
                    addressCard?.setVisibility(View.GONE)
                    val panelParams =
                        slidingPanel.getLayoutParams() as FrameLayout.LayoutParams
                    // The bottom margin is 58 dp converted to pixels with the screen density. At
                    // density 3.0 that is 174 px.
                    panelParams.bottomMargin = (58 * Justdialb2bApplication.getInstance().resources.displayMetrics.density).toInt()
                    slidingPanel.setLayoutParams(panelParams)
                    bottomNavLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            Justdialb2bApplication.getInstance(),
                            DrawableResIds.panel_background
                        )
                    )
                    getFrameLayout()?.setBackgroundColor(
                        ContextCompat.getColor(
                            Justdialb2bApplication.getInstance(),
                            DrawableResIds.panel_background
                        )
                    )
                    slidingPanel.setBackgroundColor(
                        ContextCompat.getColor(
                            Justdialb2bApplication.getInstance(),
                            DrawableResIds.panel_background
                        )
                    )
                    slidingPanel.setOverlayed(false)
                    val mapParams = mapView.getLayoutParams() as RelativeLayout.LayoutParams
                    // The map gets whatever height the panel leaves. On a 1920 px screen that is
                    // 1920 - 1129 = 791 px, so the map and the panel together fill the screen.
                    mapParams.height =
                        Justdialb2bApplication.getInstance().resources.displayMetrics.heightPixels - (Justdialb2bApplication.getInstance().resources.displayMetrics.heightPixels / 1.7).toInt()
                    mapView.setLayoutParams(mapParams)
                    addressTitle.setOnClickListener(View.OnClickListener { onAddressInputDone(it) })
                } else {
                    collapsedPanelHeight = slidingPanel.getPanelHeight()
                }
            } else {
                collapsedPanelHeight = slidingPanel.getPanelHeight()
            }
        } catch (_: Exception) {
            // If anything in the extras branch throws, collapsedPanelHeight falls back to the
            // panel's current height, so it is set on every path.
            collapsedPanelHeight = slidingPanel.getPanelHeight()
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
        presenter.setActive(false)
        // Tracking is stopped only when my-location is on and the presenter is not busy. isLoading
        // is set only on that path.
        if (peldeliaMap?.isMyLocationEnabled() == true) {
            if (!presenter.isBusy()) {
                isLoading = true
                lostClientManager.getClient()?.disconnect()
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
                permissionManager.markGranted()
                refreshSearchResults()
                val findMeButton =
                    mapView.findViewById<ImageButton>(com.peldelia.R.id.mz_find_me)!!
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
                        LocationHelper.getInstance().showSettingDialog(this, null, 1239, this)
                    } else if (hasDestination(lastExtras)) {
                        LocationHelper.getInstance().showSettingDialog(this, null, 1237, this)
                    }
                }
            } else if (hasDestination(lastExtras)) {
                // If location is denied and the launch carried a destination, the screen closes.
                // Without a destination it stays open in edit mode.
                finish()
            } else {
                val findMeButton =
                    mapView.findViewById<ImageButton>(com.peldelia.R.id.mz_find_me)!!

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
                    permissionManager.markGranted()
                    refreshSearchResults()
                    mapView.findViewById<ImageButton>(com.peldelia.R.id.mz_find_me)!!
                        .callOnClick()

                    // After the direction permission is granted, the location permission flow runs
                    // with the original launch intent and extras.
                    requestLocationPermission(launchIntent, lastExtras)
                }
            } else if (requestCode == BIKING_PERMISSION_REQUEST) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionManager.markGranted()
                    // The biking permission only triggers location enabling, with no intent
                    // handling.
                    LocationHelper.getInstance().showSettingDialog(this, null, 1238, this)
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
                    // The address fragment gets the map centre only when no EnteredAddress is selected,
                    // edit mode is off and there is no "editdata" extra. An edit keeps its stored
                    // coordinates.
                    if (address == null && (isEditMode != true)) {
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
            PermissionsHelper.isPermissionGranted(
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
                bottomNavigation.getChildAt(0) as BottomNavigationMenuView?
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
            val nav = bottomNavigation
            val menuView = nav.getChildAt(0) as BottomNavigationMenuView?
            val secondItem = menuView!!.getChildAt(1)
            if (secondItem != null) {
                val searchItemView =
                    secondItem as BottomNavigationItemView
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
            bottomNavigation.getMenu().clear()
            bottomNavigation.inflateMenu(MenuResIds.bottom_nav_menu)
            styleMenuTitles()
        } catch (_: Exception) {
            // Ignore errors
        }
    }

    fun adjustFindMeButton(features: MutableList<*>) {
        // An empty feature list leaves the find-me button where it is.
        if (features.isEmpty()) return

        val findMeParams: RelativeLayout.LayoutParams = this.createLocateButtonParams()
        val baseMargin = getResources()
            .getDimensionPixelSize(DimenResIds.find_me_margin)
        val dynamicOffset = getResources()
            .getDimensionPixelSize(DimenResIds.find_me_offset)
        // Bottom margin = offset + base margin. With 16 px and 48 px that is 64 px.
        findMeParams.bottomMargin = dynamicOffset + baseMargin
        mapView.getFindMe().setLayoutParams(findMeParams)
    }

    fun watchBottomPanelLayout() {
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
                turns, distances, routeManager.isRouting()
            )
        )
    }

    fun openDetailsPage(item: QuoteListener) {
        val filters = LinkedHashMap<String, String?>()
        // Prefers the display label and falls back to the name when the label is null.
        if (item.label != null) filters["search"] = item.label
        else filters["search"] = item.name
        filters["docid"] = item.id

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
            PermissionsHelper.isPermissionGranted(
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
        docId = item.id
        ApiRequests.getInstance().fetchDetailCall(
            ApiUrls.getService(),
            filters,
            this,
            "details_page_call",
            -1
        )
    }

    fun getRelativeLayoutLazy(): RelativeLayout {
        val lazyLocation = pickupMarker
        // Throws if the lazy view resolves to null.
        return lazyLocation as RelativeLayout
    }

    /**
     * This mirrors resetBottomMenuLayout but removes from item 3, inflates the alternate menu and
     * then adds the nav badge.
     */
    fun resetBottomMenuLayoutAlt() {
        // Step 1: Reset the item at index 3 - remove its last child view
        try {
            val menuView =
                bottomNavigation.getChildAt(0) as BottomNavigationMenuView?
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
            val nav = bottomNavigation
            val menuView = nav.getChildAt(0) as BottomNavigationMenuView?
            val secondItem = menuView!!.getChildAt(1)
            if (secondItem != null) {
                val searchItemView =
                    secondItem as BottomNavigationItemView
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
            bottomNavigation.getMenu().clear()
            bottomNavigation.inflateMenu(MenuResIds.bottom_nav_menu_alt)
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

    fun recalculateRoute() {
        // DEFAULT_MODE picks DRIVING or DRIVING_ALT depending on drivingAlt. An unrecognised mode
        // leaves the router type unchanged, but the callback is still replaced.
        if (routeMode == DEFAULT_MODE) {
            if (drivingAlt) {
                routeManager.setType(Router.Type.DRIVING_ALT)
            } else {
                routeManager.setType(Router.Type.DRIVING)
            }
        } else if (routeMode == WALK_MODE) {
            routeManager.setType(Router.Type.WALKING)
        } else if (routeMode == CYCLE_MODE) {
            routeManager.setType(Router.Type.BIKING)
        }

        // The callback is set after the type, so the next route result goes to a fresh
        // PanelRouteCallback.
        presenter.setRouteCallback(PanelRouteCallback())
    }

    fun getInstructionListView(): ListView {
        val lazyInstructions = listViewLazy
        // Throws if the lazy view resolves to null.
        return lazyInstructions as ListView
    }

    val displayHelper: FeatureNameResolver by lazy { FeatureNameResolver(this, confidenceHandler) }
    var maxPanelHeight2 = 0
    val overlayViewLazy: Lazy<View> = lazy { findViewById<View>(ResourceIds.overlayView)!! }
    val overlayLayoutLazy: Lazy<RelativeLayout> = lazy { findViewById<RelativeLayout>(ResourceIds.overlayLayout)!! }
    lateinit var removeStopButtonLazy: Lazy<ImageView>
    val destRequestCode: Int = REQUEST_DEST
    val selectedTabKey: String = selectedTabPref
    val toViewLazy: Lazy<TextView> = lazy { findViewById<TextView>(R.id.toTextView)!! }
    val ratingBarLazy: Lazy<RatingBar> = lazy { findRatingBar(this) }
    val ratingLayoutLazy: Lazy<LinearLayout> = lazy { findRatingLayout(this) }
    lateinit var detailImageLazy: Lazy<ImageView>

    fun getRatingBar(): RatingBar {
        return ratingBarLazy.value
    }

    fun bindClickListeners() {
        locateButton.setOnClickListener { view ->
            val activity = this
            onNavigateClick(activity, view)
        }
        backButton2.value?.setOnClickListener { view ->
            val activity = this
            onBackClick(view)
        }
    }

    fun saveTabSelection(view: View?) {
        // view must be non-null and screenWidth must be set before this runs, or !! throws. The
        // tab id is saved before the indicator moves.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit().putInt(selectedTabKey, view!!.id).apply()
        // The indicator moves by quarters of the screen width. At 1080 px the four tabs sit at 0,
        // 270, 540 and 810.
        if (view.id == ResourceIds.navIdFirst) {
            getPlaceView().translationX = 0f
        } else if (view.id == ResourceIds.navIdSecond) {
            getPlaceView().translationX = (screenWidth!! / 4).toFloat()
        } else if (view.id == ResourceIds.navIdThird) {
            getPlaceView().translationX = (screenWidth!! * 2 / 4).toFloat()
        } else if (view.id == ResourceIds.navIdFourth) {
            getPlaceView().translationX = (screenWidth!! * 3 / 4).toFloat()
        }
    }

    override fun getFilters(): List<FilterValue>? {
        return null
    }

    override fun getFallbackSubtitle(): String? {
        return callText
    }

    fun onFeatureSelected(feature: Feature) {
        showFeature(feature)
        routeModeLayout.setFeature(feature, routeManager.getLocation())
    }

    fun onTabSelected(position: Int) {
        searchFragmentHost.setCurrentItem(position)
    }

    fun getRatingLayout(): LinearLayout {
        return ratingLayoutLazy.value
    }


    fun getToView(): TextView {
        return toViewLazy.value
    }

    fun getDetailImage(): ImageView {
        return detailImageLazy.value
    }

    fun getOverlayLayout(): RelativeLayout {
        return overlayLayoutLazy.value
    }

    fun getRemoveStopButton(): ImageView {
        return removeStopButtonLazy.value
    }

    fun initViews() {
        setupBottomSheetClick()
        getBackButton3().setOnClickListener { view ->
            val activity = this
            onBackPressedClick(activity, view)
        }
        slidingPanel.setPanelHeight(0)
        setupLayout()
        AppUtils.onActivityResumed(this)
        filterLayoutManager = LinearLayoutManager(this@MapActivity, LinearLayoutManager.HORIZONTAL, false)
        mapRecyclerView.setLayoutManager(filterLayoutManager)
        resultLayoutManager = (LinearLayoutManager(this@MapActivity, LinearLayoutManager.VERTICAL, false))
        resultsRecycler.setLayoutManager(linearLayoutManager)
        val displayMetrics = resources.displayMetrics
        countryCode = AppUtils.getCountryCode(this)
        gridLayoutManager = GridLayoutManager(this@MapActivity, 1)
        // Both panel bounds are 58 dp converted to pixels. At density 2.0 that is 116 px.
        minPanelHeight = (58f * displayMetrics.density).toInt()
        maxPanelHeight2 = (58f * displayMetrics.density).toInt()
        // When permission is already granted, access is requested directly. Otherwise the app asks
        // for permission, then clears the settings and reruns the saved search.
        if (permissionManager.isGranted()) {
            permissionManager.markGranted()
        } else {
            permissionManager.setActivity(this)
            requestLocationPermission(launchIntent, lastExtras)
            settings.clear()

            settings.search(this@MapActivity, savedSearch)
        }
    }

    fun clearDestination() {
        mapLayout.visibility = View.GONE
        getRemoveStopButton().setVisibility(View.GONE)
        showLocateButton()
        // Clearing the stop resets the label, drops the destination and current point, and reports
        // an empty target under destRequestCode.
        cityLabel.setText("Add a stop")
        destinationFeature = null
        currentLngLat = null
        handleSearchTarget(null, null, null, destRequestCode)
    }

    fun showDirectionsPanel() {
        iconView.setVisibility(View.VISIBLE)
        // The locate button comes back only when the remove-stop button is hidden.
        if (getRemoveStopButton().getVisibility() != View.VISIBLE) {
            showLocateButton()
        }
    }

    override fun getOfferItems(): ArrayList<ButtonStyle> {
        return itemList
    }

    fun updateMapRotation() {
        // Throws if the map is null. The rotation is read in radians and shown in degrees, so π/2
        // gives 90.
        val rotation = peldeliaMap?.rotation!!
        val degrees = Math.toDegrees(rotation.toDouble()).toFloat()
        compassView2.setRotation(degrees)
        compassView.setRotation(degrees)
    }

    fun openMainActivity() {
        val intent = Intent(this@MapActivity, MainActivity::class.java)
        intent.putExtra("newmain", true)
        startActivity(intent)
    }

    fun resetResults() {
        try {
            // Errors in clearing are ignored, but the state flags below are always set afterwards.
            resultList.clear()
            if (resultsAdapter != null) {
                resultsAdapter!!.setHasFooter(false)
                resultsAdapter!!.setItems(resultList)
            }
            cachedViews?.clear()
            hasCenteredMap = false
            cachedViews?.clear()
            if (resultsAdapter != null) {
                resultsAdapter!!.notifyDataSetChanged()
                // The adapter is detached from the recycler only when one exists.
                resultsRecycler.removeAllViews()
                resultsRecycler.adapter = null
            }
            if (filterAdapter != null) {
                filterAdapter!!.notifyDataSetChanged()
            }
        } catch (ignored: Exception) {
        }
        cleanupDone = true
        endReached = true
        resultsLoaded = false
    }

    fun addNavBadgeFirst() {
        try {
            // Child 0 of the bottom navigation is cast to its menu view. The badge goes on item 1.
            // A failed cast or a missing child is swallowed and no badge is added.
            val menuView = bottomNavigation.getChildAt(0) as BottomNavigationMenuView
            val itemView = menuView.getChildAt(1) as BottomNavigationItemView
            val badgeView = LayoutInflater.from(this).inflate(LayoutIds.nav_badge, menuView, false)
            val badgeText = badgeView.findViewById<View>(ResourceIds.badgetext) as TextView
            showFeedbackCount(badgeText)
            itemView.addView(badgeView)
        } catch (ignored: Exception) {
        }
    }

    fun addNavBadgeThird() {
        try {
            val menuView = bottomNavigation.getChildAt(0) as BottomNavigationMenuView
            // Same as the first badge, but on item 3, with the notification count.
            val itemView = menuView.getChildAt(3) as BottomNavigationItemView
            val badgeView = LayoutInflater.from(this).inflate(LayoutIds.nav_badge, menuView, false)
            val badgeText = badgeView.findViewById<View>(ResourceIds.badgetext) as TextView
            updateNotificationBadge(badgeText)
            itemView.addView(badgeView)
        } catch (ignored: Exception) {
        }
    }

    fun updateCameraType() {
        // The perspective camera is set only while route mode is active. Otherwise the camera is
        // left as it is.
        if (routeModeLayout.isActive()) {
            peldeliaMap?.setCameraType(CameraType.PERSPECTIVE)
        }
    }

    fun updateMuteState() {
        // The mute view shows muted unless the announcer exists and is speaking.
        muteView.setMuted(!(mapControlsView != null && mapControlsView!!.isSpeaking))
    }

    fun onQuerySelected(query: String?) {}

    fun styleMenuTitles() {
        try {
            val menu = bottomNavigation.getMenu()
            val menuSize = menu.size()
            for (i in 0 until menuSize) {
                val title = SpannableString(menu.getItem(i).title)
                // Text size is 9 times the density, in pixels. At density 3.0 that is 27 px,
                // applied across the whole title.
                title.setSpan(AbsoluteSizeSpan((9 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density).toInt()), 0, title.length, 0)
                title.setSpan(FontSpan(3), 0, title.length, 0)
                menu.getItem(i).title = title
            }
            // The notification badge is added only after every title is styled. A failure on any
            // title skips it.
            addNavBadgeThird()
        } catch (exception: Exception) {
            try {
                Logger.logMessage("Aman here menu " + exception.message)
            } catch (ignored: Exception) {
            }
        }
    }

    fun setRotationListener() {
        val activity = this

        peldeliaMap?.setRotateResponder { x, y, rotation ->
            onMapRotate(x, y, rotation)

        }
    }

    fun enterNavigationMode() {
        // finishCount is set to 1 before results are requested.
        finishCount = 1
        requestSearchResults()
    }

    fun swapStartEnd() {
        // Nothing happens without a current point. The route manager is reset before the start and
        // end labels are swapped.
        if (routeManager.getLocation() != null) {
            routeManager.toggleRouting()
            if (routeManager.isRouting()) {
                currentLocation = ValhallaLocation()
                // GeoJSON coordinates are ordered [longitude, latitude], so index 1 is latitude.
                // selectedFeature must be non-null when a destination is set.
                currentLocation!!.latitude = selectedFeature!!.geometry.coordinates[1]!!.toDouble()
                currentLocation!!.longitude = selectedFeature!!.geometry.coordinates[0]!!.toDouble()
            } else {
                currentLocation = null
            }
            val toName = searchHint.getText().toString()
            val fromName = areaLabel.getText().toString()
            areaLabel.setText(toName)
            searchHint.setText(fromName)
            // The feedback count view mirrors the new area label. This must run after the swap.
            getFeedbackCountView()?.setText(areaLabel.getText());
            recalculateRoute()
        }
    }

    fun selectNavItem(itemId: Int) {
        try {
            // The listener is detached first, because setSelectedItemId would otherwise fire it
            // for this programmatic selection.
            bottomNavigation.setOnNavigationItemSelectedListener(null)
            bottomNavigation.setSelectedItemId(itemId)
            setupBottomNavigation()
        } catch (e: Exception) {

        }
    }

    fun updateNotificationBadge(txt: TextView) {
        try {
            // The count is stored per country, under "NEW_NOTIFICATION_COUNT" joined with the
            // running country code, which defaults to "in".
            val countrycode = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in")
            // A count above 9 shows "9+". Counts from 1 to 9 show the stored string. A non-numeric
            // value throws NumberFormatException, which is caught and printed.
            if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("NEW_NOTIFICATION_COUNT", countrycode), "0").toInt() > 9) {
                txt.text = "9+"
                txt.visibility = View.VISIBLE
            } else {
                if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("NEW_NOTIFICATION_COUNT", countrycode), "0").toInt() > 0) {
                    txt.text = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("NEW_NOTIFICATION_COUNT", countrycode), "0")
                    txt.visibility = View.VISIBLE
                } else {
                    txt.visibility = View.GONE
                    txt.text = "2"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getCurrentPosition(): LngLat? {
        return peldeliaMap?.position
    }

    fun setMapRotation(degrees: Float) {
        // Both compass views are refreshed after the map rotation is set.
        peldeliaMap?.setRotation(degrees, 1000)
        compassView2.update()
        compassView.update()
    }

    fun showRouteSteps(route: Route) {
        getResultList().setLayoutManager(LinearLayoutManager(this@MapActivity, LinearLayoutManager.HORIZONTAL, false))
        getResultList().setVisibility(View.VISIBLE)
        // The existing adapter is reused for a new route. The cast assumes it is a
        // RouteAdapter.
        if (getResultList().getAdapter() == null) {
            val routeAdapter = RouteAdapter(this, route)
            getResultList().adapter = routeAdapter
        } else {
            val routeAdapter = getResultList().getAdapter() as RouteAdapter
            routeAdapter.setRoute(route)
            getResultList().getAdapter()?.notifyDataSetChanged()
        }
    }

    fun shareRoute(route: Route, from: String?, to: String?) {
        val instructions = route.routeInstructions
        shareBuilder = StringBuilder()
        shareBuilder.append("Check this out on Cityfinder!\n" + "\n")
        shareBuilder.append("Shared Route" + "\n")
        try {
            // If reading the start point throws, only the destination name is written.
            // selectedFeature must be non-null in both branches.
            if (route.getAccurateStartPoint() != null) {
                val startLatitude = route.getAccurateStartPoint().latitude
                val startLongitude = route.getAccurateStartPoint().longitude
                shareBuilder.append("From (" + route.getAccurateStartPoint().latitude + "," + route.getAccurateStartPoint().longitude + ") to " + selectedFeature!!.properties.name + "\n\n")
            }
        } catch (e: Exception) {
            shareBuilder.append("To " + selectedFeature!!.properties.name + "\n\n")
        }
        // Each null from or to is appended as the text "null".
        shareBuilder.append(from + to + "\n" + "\n")

        // Steps are listed only when there are fewer than 55 instructions. Numbering skips null
        // instructions: three instructions with a null in the middle give "1." and "2.".
        if (instructions != null && instructions.size < 55) {
            var index = 1
            for (instruction in instructions) {
                val formattedInstruction = instruction.humanTurnInstruction
                if (formattedInstruction != null) {
                    shareBuilder.append(index.toString() + "." + " " + formattedInstruction + "\n");
                    index++
                }
            }
        }
        // The finished text stays in shareBuilder.
        shareBuilder.toString()
    }

    // Groups of type "0" keep a single chosen value, groups of type "1" collect several.
    fun updateFilterSelection(filterIdx: Int, subIdx: Int, selected: Boolean) {
        // Both sort-key checks read the same group. "Distance" and "Popular" groups also set
        // selectedSort: their hint when selected, an empty string when cleared.
        if (filterGroups[filterIdx].getSortKey() == "0") {
            if (filterGroups[filterIdx].getHint().equals("Distance", true)) {
                if (filterGroups[filterIdx].getHint().equals("Distance", true) &&
                        selected) {
                    selectedSort = filterGroups[filterIdx].getHint()
                } else if (filterGroups[filterIdx].getHint().equals("Distance", true) && !selected) {
                    selectedSort = ""
                }
            } else if (filterGroups[filterIdx].getHint().equals("Popular", true)) {
                if (filterGroups[filterIdx].getHint()
                                .equals("Popular", true) && selected) {
                    selectedSort = filterGroups[filterIdx].getHint()
                } else if (filterGroups[filterIdx].getHint()
                                .equals("Popular", true) && !selected) {
                    selectedSort = ""
                }
            }
        }
        // A type "0" group holds at most one value. Selecting replaces the group's list with a
        // one-item list.
        if (filterGroups[filterIdx].getSortKey().toString() == "0") {
            if (selected) {
                val values = ArrayList<Any?>()
                values.add(filterGroups[filterIdx].items[subIdx].getSubFilterValue())
                routeGroups[filterGroups[filterIdx].getHint()] = ArrayList<FilterValue>(listOf(filterGroups[filterIdx].items[subIdx]))
            } else {
                // Deselecting drops the group, then drops every other group whose first value has
                // the same sub-filter value. Any exception in that sweep is swallowed, so the map
                // can be left partly pruned.
                routeGroups.remove(filterGroups[filterIdx].getHint())
                try {
                    val removeKeys = ArrayList<String?>()
                    // Keys are collected first and removed afterwards, so the map is not changed
                    // while its entries are being iterated.
                    for ((routeText, routeItems) in routeGroups.entries) {
                        if (routeItems[0].getSubFilterValue() == filterGroups[filterIdx].items[subIdx].getSubFilterValue()) {
                            removeKeys.add(routeText)
                        }
                    }
                    for (i in removeKeys.indices) {
                        routeGroups.remove(removeKeys[i])
                    }
                } catch (exception: Exception) {
                }
            }
        } else if (filterGroups[filterIdx].getSortKey().toString() == "1") {
            // A type "1" group collects several values. Deselecting removes only the first value
            // with a matching sub-filter value, and nothing is removed if none matches.
            if (routeGroups.containsKey(filterGroups[filterIdx].getHint())) {
                if (!selected) {
                    var matchIndex = -1
                    val itemsList = (routeGroups[filterGroups[filterIdx].getHint()] as ArrayList<FilterValue>)
                    for (i in itemsList.indices) {
                        if (filterGroups[filterIdx].items
                                .get(subIdx).getSubFilterValue() == itemsList[i].getSubFilterValue()
                        ) {
                            matchIndex = i
                            break
                        }
                    }
                    if (matchIndex >= 0) {
                        itemsList.removeAt(matchIndex)
                    }
                    routeGroups[filterGroups[filterIdx].getHint()] = itemsList
                    try {
                        val removeKeys = ArrayList<String?>()
                        for ((key, routeValues) in routeGroups.entries) {
                            // The size check matters because the previous step can leave this
                            // group's list empty. A group whose new first value still matches is
                            // then dropped entirely.
                            if (routeValues!!.size > 0 && routeValues[0].getSubFilterValue() == filterGroups[filterIdx].items[subIdx].getSubFilterValue()) {
                                removeKeys.add(key)
                            }
                        }
                        for (i in removeKeys.indices) {
                            routeGroups.remove(removeKeys[i])
                        }
                    } catch (exception: Exception) {
                    }
                } else {
                    // Selecting appends to the existing list without checking for duplicates, so
                    // selecting the same value twice stores it twice.
                    val existing = routeGroups[filterGroups[filterIdx].getHint()] as ArrayList<FilterValue>
                    existing.add(filterGroups[filterIdx].items[subIdx])
                    routeGroups[filterGroups[filterIdx].getHint()] = existing
                }
            } else {
                // The first selection in a type "1" group starts a new one-item list.
                val values = ArrayList<FilterValue>()
                values.add(filterGroups[filterIdx].items[subIdx])
                routeGroups[filterGroups[filterIdx].getHint()] = values
            }
        }
        // Runs after every change, including when the sort key is neither "0" nor "1".
        saveRouteSummaries()
    }

    fun onRefresh() {}

    fun resetRoutePins() {
        peldeliaMap?.clearRoutePins()
    }

    var itemIndex: Int = 0

    @JvmField var city: String? = null

    var headertext: String? = null

    var extraparams: String = AppUtils.buildRandomQuery(this)

    var attributecityValue: String? = null

    var item_index: Int = 0

    fun setSelectedIndex(selectedIndex: Int) {
        this.itemIndex = selectedIndex
    }

    fun refreshResults() {
        attachScrollListener()
        requestSearchResults()
        refreshRouteView()
    }

    fun initMapAsync() {
        mapView.getMapAsync({ peldeliaMap -> onMapReady(peldeliaMap) }, this)
    }

    fun setupLayout() {
        // The place view is a quarter of the screen width, e.g. 1080 px wide gives 270 px.
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        val params = getPlaceView().layoutParams
        params.width = screenWidth!!.toInt() / 4
        getPlaceView().layoutParams = params
        val panel = slidingPanel
        // The sliding panel and bottom bar start hidden and are shown only by later calls.
        panel!!.visibility = View.GONE
        bottomBarLayout.visibility = View.GONE
        routeSummaryLayout.setOnClickListener { v -> onSearchClick(v) }
        detailsLayout.setOnClickListener { v -> onDetailsClick(v) }
        bottomBar2.setOnClickListener { v -> onBottomBarClick(v) }
        findViewById<View>(ResourceIds.mapcontainer)!!.setOnTouchListener { v, event -> onMapTouch(v, event) }

        getListLayout().setOnClickListener { v -> onListClick(v) }
        infoLayout.setOnClickListener { v -> onInfoClick(v) }
        getWrapperLayout().setOnClickListener { v -> onWrapperClick(v) }
        bottomSheetLayout.setOnClickListener { v -> onBottomSheetClick(v) }
        micButton.setOnClickListener { v -> onMicClick(v) }


        saveTabSelection(infoLayout)
        updateBanner()
        refreshRouteView()
        setupBackButton()
        bindClickListeners()
    }

    override fun showDroppedPin(lngLat: LngLat) {
        // Before onMapReady supplies the map, a dropped pin is ignored, not queued.
        if (peldeliaMap != null) {
            peldeliaMap!!.drawDroppedPin(lngLat)
        }
    }

    fun showViews() {
        bottomSheetView?.visibility = View.VISIBLE
        panelView?.visibility = View.VISIBLE
        dividerView?.visibility = View.VISIBLE
    }

    fun createFeature(latitude: Double, longitude: Double): Feature {
        val feature = Feature()
        val properties = Properties()
        // The label is set only when both coordinate strings are long enough to cut. It keeps the
        // first 6 and 7 characters, so 19.076090 and 72.877426 give "19.076,72.8774". Shorter
        // values leave the label unset.
        if (latitude.toString().length > 6 && longitude.toString().length > 7) {
            val latitudeText = latitude.toString().substring(0, 6)
            val longitudeText = longitude.toString().substring(0, 7)
            properties.label = "$latitudeText,$longitudeText"
        }
        feature.properties = properties
        val geometry = Geometry()
        // coordinates are stored longitude first
        val coordinates = ArrayList<Double>()
        coordinates.add(longitude)
        coordinates.add(latitude)
        geometry.coordinates = coordinates
        feature.geometry = geometry
        return feature
    }

    val imageView: ImageView by lazy { findViewById<ImageView>(ResourceIds.image_view)!! }

    fun onDataChanged() {
    }

    fun syncMuteState() {
        // While speech is playing, the mute view shows muted and speech is quieted. Otherwise it
        // shows unmuted and any speech is interrupted.
        if (voiceAlertAnnouncer != null && voiceAlertAnnouncer!!.isSpeaking) {
            muteView.setMuted(true)
            if (voiceAlertAnnouncer != null) {
                voiceAlertAnnouncer!!.quietSpeech()
            }
        } else {
            muteView.setMuted(false)
            if (voiceAlertAnnouncer != null) {
                voiceAlertAnnouncer!!.interruptSpeech()
            }
        }
    }

    fun requestSearchResults() {
        try {
            // LinkedHashMap keeps the parameters in insertion order. City, search and attribute
            // values may be put in as null.
            val queryParamsMap = LinkedHashMap<String, String?>()
            queryParamsMap["city"] = cityName
            queryParamsMap["case"] = "spcall"
            queryParamsMap["stype"] = "b2b"
            queryParamsMap["search"] = headerText
            queryParamsMap["nextdocid"] = ""
            queryParamsMap["national_catid"] = ""
            // Area is sent only when present and not the literal text "null".
            if (areaName != null && !areaName.equals("null", ignoreCase = true)) {
                queryParamsMap["area"] = areaName
            }
            // extraparams holds "&"-separated key=value pairs; entries 1 to 3 carry the rnd values
            val parts =
                extraparams.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val randomnumber1 = parts[1].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val randomnumber2 = parts[2].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val randomnumber3 = parts[3].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            queryParamsMap["rnd1"] = randomnumber1[1]
            queryParamsMap["rnd2"] = randomnumber2[1]
            queryParamsMap["rnd3"] = randomnumber3[1]
            queryParamsMap["lat"] = Justdialb2bApplication.getInstance().getCurrentLatitude().toString()
            queryParamsMap["long"] = Justdialb2bApplication.getInstance().getCurrentLongitude().toString()
            queryParamsMap["sver"] = "1.0"
            queryParamsMap["attribute_values"] = filterJson
            queryParamsMap["max"] = "10"
            queryParamsMap["pg_no"] = finishCount.toString() + ""
            queryParamsMap["supplier"] = "1"
            // Any failure reading the intent extra is swallowed so the search still goes out
            // without jdmid.
            try {
                if (intent != null) {
                    if (intent.getStringExtra("resultpagejdmurl") != null) {
                        // jdmid is added only when the extra is non-blank after trimming.
                        if (intent.getStringExtra("resultpagejdmurl")?.trim { it <= ' ' }!!.isNotEmpty()) {
                            queryParamsMap["jdmid"] = intent.getStringExtra("resultpagejdmurl")!!
                        }
                    }
                }
            } catch (ex: Exception) {

            }
            // On page 1, onRefresh runs before the request is sent.
            if ("1".equals(
                    item_index.toString() + "",
                    ignoreCase = true
                )
            ) {
                onRefresh()
            }
            ApiRequests.getInstance().fetchVideoTabs(queryParamsMap, this, "B2B_RESULT_REQUESTING")
        } catch (ex: Exception) {
            dismissDialog()
        }

    }

    // ---------------------------------------------------------------------------------------------
    // Members the screen's pieces call that none of them held. Each does what its callers need,
    // mostly by handing over to the member above that already does it.
    // ---------------------------------------------------------------------------------------------

    val bottomBarPanel: View by lazy { findViewById<View>(ResourceIds.bottomBarPanel)!! }
    val clearSearchButton: View by lazy { findViewById<View>(ResourceIds.clearSearchButton)!! }
    val emptyStateLayout: View by lazy { findViewById<View>(ResourceIds.emptyStateLayout)!! }
    val topBar: View by lazy { findViewById<View>(ResourceIds.topBar)!! }
    val resultsFrame: View by lazy { findViewById<View>(ResourceIds.resultsFrame)!! }
    val leftIcon: View by lazy { findViewById<View>(ResourceIds.leftIcon)!! }
    val closeIcon: View by lazy { findViewById<View>(ResourceIds.closeIcon)!! }

    // The route panel answers for the route controller the pieces name.
    val routeController: RouteModeView
        get() = routeModeLayout

    val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    @JvmField var mapFocused = false
    var spCall: String? = null

    fun isPanelShown(): Boolean = slidingPanel.panelState != SlidingUpPanelLayout.PanelState.HIDDEN

    fun showPanel(show: Boolean) {
        slidingPanel.panelState =
            if (show) SlidingUpPanelLayout.PanelState.COLLAPSED else SlidingUpPanelLayout.PanelState.HIDDEN
    }

    fun isListMode(): Boolean = resultsListView.visibility == View.VISIBLE

    fun showListView() {
        resultsListView.visibility = View.VISIBLE
        mapViewPager.visibility = View.GONE
    }

    fun showRouteLoading() {
        showLoadingOverlay()
    }

    fun onPanelMoved() {
        positionFindMeButton()
    }

    fun onModeSelected(view: View) {
        onModeButtonClick(view)
    }

    fun showOptions() {
        showOverflowMenu(this, cancelButton)
    }

    fun setupMap() {
        setupMapListeners()
    }

    fun applyFilter(groupIndex: Int, optionPosition: Int, checked: Boolean) {
        updateFilterSelection(groupIndex, optionPosition, checked)
        sendFilterRequest()
    }

    fun isAnySelected(options: List<FilterValue>?): Boolean = options?.any { it.isSelected } ?: false

    fun hideProgress() {
        dismissDialog()
    }

    fun bindListingData(json: JSONObject) {
        displayResults(json)
    }

    fun refreshListingViews() {
        refresh()
    }

    fun onNavigationIconClick(view: View) {
        onBackPressed()
    }

    fun showRouteOverview() {
        slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    fun drawRouteEndpoints(start: LngLat, end: LngLat) {
        peldeliaMap?.drawRoutePins(start, end)
    }

    fun updateCity(city: String) {
        cityName = city
    }

    fun updateArea(area: String) {
        areaName = area
    }

    fun updateSpCall(spCall: String) {
        this.spCall = spCall
    }

    fun updateSearchType(type: String) {
        searchType = type
    }

    fun updateCategoryId(id: String) {
        categoryId = id
    }

    fun setListingsLoaded(loaded: Boolean) {
        resultsLoaded = loaded
    }

    fun hideSuggestions() {
        findSuggestionList.visibility = View.GONE
    }

    fun fetchListings() {
        requestSearchResults()
    }

    fun onRouteFailed() {
        showRouteError(null)
    }

    fun updateCityTitle(city: String) {
        cityLabel.text = city
    }

    fun setMapFocused(focused: Boolean) {
        mapFocused = focused
    }

    // Draws a pin for each result that has coordinates.
    // The results with a place become the cards of the result pager and the pins beside them.
    fun showResultsOnMap(results: List<*>) {
        suggestionList = ArrayList(results.filterIsInstance<ResultPageListModel>()
            .filter { it.lat?.toDoubleOrNull() != null && it.lng?.toDoubleOrNull() != null })
        fetchRoute(suggestionList.map { it.name ?: "" }.toTypedArray(), suggestionList.map { it.lat!!.toDouble() }.toDoubleArray(),
            suggestionList.map { it.lng!!.toDouble() }.toDoubleArray(), suggestionList.map { "Point" }.toTypedArray())
    }

    fun showResultMarkers(results: List<*>) {
        showResultsOnMap(results)
    }

    fun updateFilterBar() {
        filterBar().visibility = if (filterGroups.isEmpty()) View.GONE else View.VISIBLE
    }

    fun updateToolbar() {
        supportActionBar?.title = headerText
    }

    fun openOwnerProfile() {
        openOwnerFragment()
    }

    fun showPointsAfterFirstLoad(points: ArrayList<LngLat>, activity: MapActivity) {
        activity.peldeliaMap?.drawSearchResults(points)
    }

    fun showPointsAfterLoad(points: ArrayList<LngLat>, activity: MapActivity) {
        activity.peldeliaMap?.drawSearchResults(points)
    }

    fun bindBanner(bannerData: JSONObject) {
        updateBanner()
    }

    fun bindDefaultBanner() {
        updateBanner()
    }

    fun onClearDroppedPins() {
        clearDroppedPins()
    }

    fun showSearchFeatures(features: Any?) {
        if (features is List<*>) {
            showFeatures(features.filterIsInstance<Feature>())
        }
    }

    fun showDelayedLocation(lngLat: LngLat) {
        moveMapTo(this, lngLat)
    }

    fun onBoundaryLoaded(response: JSONObject) {
        drawBoundaryShape(response)
        isBoundaryLoaded = true
    }

    fun onBoundaryError(error: VolleyError) {
        isBoundaryLoaded = false
    }

    fun clearRouteInstructions() {
        getInstructionListView().adapter = null
    }

    fun zoomToLocations(locations: Array<ValhallaLocation>) {
        zoomToArray(locations)
    }

    // A result page (results.data): parsed into the list and shown on the map.
    fun handleSearchResponse(json: JSONObject?) {
        displayResults(json)
    }

    fun shareBusiness(json: JSONObject) {
        shareListing(json)
    }

    fun hideKeyboard() {
        AppUtils.hideKeyboard(this)
    }

    fun onEmptyStateClick(view: View) {
        requestSearchResults()
    }

    fun onEmptyClick(view: View) {
        requestSearchResults()
    }

    fun clearMapMarkers() {
        peldeliaMap?.clearSearchResults()
        peldeliaMap?.clearDroppedPins()
    }

    fun resetSearch() {
        resetSearchView()
    }

    fun showOwnerFooter() {
        footerLayout.visibility = View.VISIBLE
    }

    fun showDefaultFooter() {
        footerLayout.visibility = View.VISIBLE
    }

    fun setupMapButtons() {
        layoutMapControls()
    }

    fun onUiRefresh(activity: MapActivity) {
        activity.refresh()
    }

    fun refreshMap() {
        peldeliaMap?.setPosition(peldeliaMap!!.getPosition())
    }

    fun fetchNextPage() {
        requestSearchResults()
    }

    fun showRoute(route: Route) {
        routeModeLayout.setRoute(route)
        showRoutePanel(route)
    }

    fun startNavigationUi() {
        isRouteActive = true
        slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    fun drawGeometry(points: Array<ValhallaLocation>) {
        peldeliaMap?.drawRouteLine(points.map { LngLat(it.longitude, it.latitude) })
    }

    // The find-me button's layout parameters, changed in place by the callers.
    fun createLocateButtonParams(): RelativeLayout.LayoutParams =
        mapView.findMe.layoutParams as RelativeLayout.LayoutParams

    fun moveToPosition(activity: MapActivity, lngLat: LngLat) {
        moveMapTo(activity, lngLat)
    }

    // Shows the results already drawn again, none active.
    fun showSearchResults() {
        showSearchResults(peldeliaMap?.getSearchResults() ?: ArrayList(), -1)
    }

    // The map as an address is added on it: the address panel and its input (setupSlidingPanel).
    fun resetToHome() {
        setupSlidingPanel()
    }

    fun showResults() {
        refresh()
    }

    fun handleResponse(payload: JSONObject?, filterData: JSONObject?, loadBanner: Boolean) {
        handleResultsResponse(payload, filterData, loadBanner)
    }

    fun resetMap() {
        resetMapState()
    }

    fun showRouteMarkers(start: LngLat, end: LngLat) {
        peldeliaMap?.drawRoutePins(start, end)
    }

    fun requestRoute(locations: Array<ValhallaLocation>) {
        requestMultiRoute(ArrayList(locations.toList()))
    }

    // Asks the router for a driving route through the locations in order.
    fun requestMultiRoute(locations: ArrayList<ValhallaLocation>) {
        if (locations.size < 2) return
        val router = routeManager.createRouter(routeManager.getType())
        for (location in locations) {
            router.setLocation(doubleArrayOf(location.latitude, location.longitude))
        }
        router.setCallback(RouteListener()).fetch()
    }

    fun showLocation(name: String?, lat: Double, lng: Double, detected: Boolean) {
        showPickedLocation(name, lat, lng, detected)
    }

    fun showNotification() {
        dbSearchHelper?.show(title.toString(), searchHint.text.toString())
    }

    fun setupLayoutState() {
        setupLayout()
    }

    fun checkOwnerInfoDocId() {
        setupFooter()
    }

    fun onAddressInputDone(view: View) {
        onAddressDoneClick(this, view)
    }

    fun onSearchBarClick(view: View) {
        showSearchFragment()
    }

    fun onSearchFieldClick(view: View) {
        showSearchFragment()
    }

    fun showLocateButton() {
        locateButton.visibility = View.VISIBLE
    }

    fun onDetailsClick(v: View) {
        selectTab(DEFAULT_MODE)
    }

    fun onBottomBarClick(v: View) {
        onModeButtonClick(v)
    }

    fun onMapTouch(v: View, event: MotionEvent): Boolean = false

    fun onListClick(v: View) {
        selectTab(LIST_MODE)
    }

    fun onInfoClick(v: View) {
        selectTab(INFO_MODE)
    }

    fun onWrapperClick(v: View) {
        selectTab(CYCLE_MODE)
    }

    fun onBottomSheetClick(v: View) {
        selectTab(DEFAULT_MODE)
    }

    fun onMicClick(v: View) {
        showSearchFragment()
    }

    fun onRecenterClick(v: View) {
        syncMuteState()
    }

    fun clearRoute() {
        onRouteReset()
    }

    fun onActionIconClick(activity: MapActivity, view: View) {
        activity.onMapActionClick(view)
    }

    fun onAlternateActionIconClick(activity: MapActivity, view: View) {
        showOverflowMenu(activity, view)
    }

    fun onLeftIconClick(activity: MapActivity, view: View) {
        activity.onBackPressed()
    }

    fun onCloseIconClick(activity: MapActivity, view: View) {
        activity.clearDestination()
    }

    fun onExpandPanelClick(activity: MapActivity, view: View) {
        onExpandClick(activity, view)
    }

    fun handleDrawerMenuItem(activity: MapActivity, item: MenuItem): Boolean = onNavigationItemSelected(activity, item)

    fun handleMapLongPress(activity: MapActivity, x: Float, y: Float) {
        activity.onMapLongPress(x, y)
    }

    fun handleMapTouchUp(activity: MapActivity, x: Float, y: Float): Boolean = activity.onMapSingleTap(x, y)

    fun handleLabelPick(activity: MapActivity, result: LabelPickResult, x: Float, y: Float) {
        activity.onMapLabelPick(result, x, y)
    }

    fun onLocateClick(activity: MapActivity, view: View?) {
        onFindMeClick(activity, view)
    }

    fun onSearchRetryClick(activity: MapActivity, view: View?) {
        onRetryClick(activity, view)
    }

    // The compass turns the map back to north.
    fun onCloseClicked(activity: MapActivity, view: View?) {
        activity.setMapRotation(0f)
    }

    fun onNavigateClick(activity: MapActivity, view: View?) {
        activity.startNavigation()
    }

    fun onBackPressedClick(activity: MapActivity, view: View?) {
        activity.onBackPressed()
    }

    fun onRouteModeClick(activity: MapActivity, duration: Long, mode: String, view: View) {
        activity.showRideFeedback(duration, mode, view)
    }

    fun onHeaderLayoutChange(
        activity: MapActivity, layoutParams: RelativeLayout.LayoutParams, view: View?, left: Int, top: Int,
        right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        onLayoutChangeForFindMe(activity, layoutParams, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    fun onAttributionAnchorChanged(
        layoutParams: RelativeLayout.LayoutParams, baseMargin: Int, extraMargin: Int, activity: MapActivity,
        view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int,
        oldBottom: Int
    ) {
        onLayoutChangeWithOffset(layoutParams, baseMargin, extraMargin, activity, view, left, top, right, bottom,
            oldLeft, oldTop, oldRight, oldBottom)
    }

    fun updateAttributionMargin(
        layoutParams: RelativeLayout.LayoutParams, view: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        onLayoutChangeForAttribution(this, layoutParams, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    // The location settings were switched on: the location permission is asked for next.
    fun onRequest1242Confirmed(activity: MapActivity) {
        requestLocationPermission(activity)
    }

    fun onRequest1237Confirmed(activity: MapActivity) {
        requestLocationPermission(activity)
    }

    fun onRequest1239Confirmed(activity: MapActivity) {
        requestLocationPermission(activity)
    }

    // The listener members the screen's supertypes declare, handed to the members above that do
    // the work.
    override fun onLocationReady(location: Location) {
        onLocationChanged(location)
    }

    override fun onCityResolved(location: Location?, city: String, area: String, state: String) {
        onLocationDetected(location, city, area, state)
    }

    override fun onPositionSelected(position: Int) {
        onListItemSelected(position)
    }

    override fun getCityName(): String? = cityName

    override fun getAreaName(): String? = areaName

    override fun getSearchQuery(): String = searchQuery

    override fun setPageIndex(page: Int) {
        pageIndex = page
    }

    override fun getHint(): String? = hintText

    override fun getFooterText(): String? = null

    override fun updateInput(item: FilterItem?, value: String?) {
        saveInput(item, value)
    }

    override fun clearAll() {
        routeDetailsMap.clear()
        routeGroups.clear()
    }

    override fun getSelectedLabel(): String? = null

    override fun setFilterKey(key: String?) {
        filterType = key ?: ""
    }

    // Members the listing rows call on the map screen.
    fun showLocationResults(list: RecyclerView, data: ResultPageListModel) {
        setupMapRecycler(list, data)
    }

    fun bindResultList(list: RecyclerView, model: ResultPageListModel) {
        setupMapRecycler(list, model)
    }

    inner class FeaturePagerAdapter(mActivity: MapActivity) : PagerAdapter() {

        /**
         * Page roots are either RelativeLayout or LinearLayout. A failed cast throws, and the
         * catch retries with the other type.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            try {
                container.removeView(`object` as RelativeLayout)
            } catch (ex: Exception) {
                container.removeView(`object` as LinearLayout)
            }

        }

        override fun getCount(): Int {
            return suggestionList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The view is inflated without attaching so that addView below adds it exactly once.
            // The view itself is returned as the page key.
            val view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.video_tab_item, container, false)
            var holder: ListingViewHolder? = null

            holder = ListingViewHolder(
                view,
                "",
                "",
                "",
                "",
                "",
                "",
                true,
                "Map"
            )
            val businessItem = suggestionList[position]
            holder!!.bind(
                businessItem,
                this@MapActivity,
                this@MapActivity,
                this@MapActivity,
                position,
                lastSourceName, attributeValue
            )
            container.addView(view)
            return view
        }

        /**
         * This compares identity against the key returned by instantiateItem, using the same
         * two-type cast fallback as destroyItem.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            try {
                return view === `object` as RelativeLayout
            } catch (ex: Exception) {
                return view === `object` as LinearLayout
            }

        }

        //this is called when notifyDataSetChanged() is called
        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the pager drop and rebuild every page, so pages never show stale
            // suggestions after the list changes.
            return PagerAdapter.POSITION_NONE
        }
    }

    fun setupMuteButton() {
        updateMuteState()
        muteView.setOnClickListener { onRecenterClick(it) }
    }

    inner class PanelRouteCallback : RouteCallback {
        internal var cancelled: Boolean = false

        fun setCancelled(cancelled: Boolean) {
            this.cancelled = cancelled
        }

        override fun success(route: Route) {
            if (!cancelled) {
                // The panel collapses only when its height differs from peekHeight; otherwise it
                // hides before the route is drawn.
                if (slidingPanel.panelHeight != peekHeight) {
                    panelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                } else {
                    panelLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                }

                drawRoute(route)
                hideMapOverlay()
            }
        }

        /**
         * On failure the panel hides, the route clears, the overlay goes away and a toast is
         * shown, unless the request was cancelled.
         */
        override fun failure(i: Int) {
            if (!cancelled) {
                panelLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                clearRoute()
                hideMapOverlay()
                Toast.makeText(appContext, "No route Found", Toast.LENGTH_LONG).show()
            }
        }
    }
}
