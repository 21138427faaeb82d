package com.selraren.android.eraserMap.controller

import app.address.AddressSelectListener
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.autosuggest.CityPickListener
import app.autosuggest.CityQueryCallback
import catalogue.PositionListener
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.MainActivity
import com.selraren.android.eraserMap.category.DrivingModeAdapter
import com.selraren.android.eraserMap.view.VoiceAlertAnnouncer
import com.selraren.android.utils.RatingBar
import com.peldelia.android.graphics.PeldeliaMap
import com.peldelia.android.graphics.model.CameraType
import com.peldelia.model.ValhallaLocation
import com.peldelia.pelias.gson.Feature
import com.peldelia.tangram.LngLat
import com.peldelia.valhalla.Route
import app.common.AppPrefs
import app.common.FontSpan
import app.common.Logger
import app.map.FeatureNameResolver
import app.filter.FilterAdapter2
import app.filter.FilterCallbacks
import app.filter.FilterItem
import filter.FilterValue
import app.filter.ListingActions
import app.filter.ResultsAdapter
import app.location.LocationCallbacks
import app.map.adapter.MapView2
import app.network.ResponseListener
import app.resources.AppUtils
import app.resources.LayoutIds
import app.resources.ResourceIds

class MapActivity : AppCompatActivity(), MapView2, SearchFragmentHost.MapControllerListener,
        ResponseListener, LocationCallbacks, PositionListener, ListingActions, CityPickListener,
        CityQueryCallback, FilterCallbacks, AddressSelectListener {

    var launchIntent: Intent? = null
    lateinit var filterLayoutManager: LinearLayoutManager
    var lastExtras: Bundle? = null
    var screenWidth: Int? = null
    var resultsAdapter: ResultsAdapter? = null
    var currentMode = 0
    var filterAdapter: FilterAdapter2? = null
    var currentLngLat: LngLat? = null
    var resultsLoaded = false
    var currentLocation: ValhallaLocation? = null
    var selectedFeature: Feature? = null
    var destinationFeature: Feature? = null
    var gridLayoutManager: GridLayoutManager? = null
    lateinit var displayHelper: FeatureNameResolver
    var maxPanelHeight2 = 0
    var minPanelHeight = 0
    var peldeliaMap: PeldeliaMap? = null
    var hasCenteredMap = false
    var mapControlsView: VoiceAlertAnnouncer? = null
    val overlayViewLazy: Lazy<View>
    val overlayLayoutLazy: Lazy<RelativeLayout>
    val removeStopButtonLazy: Lazy<ImageView>
    val destRequestCode: Int
    val bottomLayoutLazy: Lazy<LinearLayout>
    var cleanupDone = false
    var endReached = false
    val resultList = java.util.ArrayList<Any?>()
    var selectedSort: String? = null
    var finishCount = 0
    var countryCode: String? = null
    var filterGroups: ArrayList<FilterItem> = ArrayList()
    var callText: String? = null
    var routeGroups: HashMap<String, ArrayList<FilterValue>> = HashMap<String, ArrayList<FilterValue>>()
    val selectedTabKey: String
    val timeViewLazy: Lazy<TextView>
    val distanceViewLazy: Lazy<TextView>
    val toViewLazy: Lazy<TextView>
    val ratingBarLazy: Lazy<RatingBar>
    val ratingLayoutLazy: Lazy<LinearLayout>
    val detailImageLazy: Lazy<ImageView>
    var shareBuilder: StringBuilder = StringBuilder()
    var cachedViews: HashMap<Any, Any> = java.util.HashMap<Any, Any>()
    val itemList = java.util.ArrayList<Any?>()

    fun getRatingBar(): RatingBar {
        return ratingBarLazy.value
    }

    fun bindClickListeners() {
        getLocateButton().setOnClickListener { view ->
            val activity = this
            onNavigateClick(activity, view)
        }
        getBackButton2().setOnClickListener { view ->
            val activity = this
            onBackClick(activity, view)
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

    override fun onFeatureSelected(feature: Feature) {
        showFeature(feature)
        getRouteModeLayout().setFeature(feature, getRouteManager().getCurrentPoint())
    }

    override fun onTabSelected(i1: Int) {
        getSearchFragmentHost().setCurrentItem(i1)
    }

    fun getRatingLayout(): LinearLayout {
        return ratingLayoutLazy.value
    }

    fun getOverlayView(): View {
        return overlayViewLazy.value
    }

    fun getToView(): TextView {
        return toViewLazy.value
    }

    fun getDetailImage(): ImageView {
        return detailImageLazy.value
    }

    fun getDistanceView(): TextView {
        return distanceViewLazy.value
    }

    fun getTimeView(): TextView {
        return timeViewLazy.value
    }

    fun getOverlayLayout(): RelativeLayout {
        return overlayLayoutLazy.value
    }

    fun getBottomLayout(): LinearLayout {
        return bottomLayoutLazy.value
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
        getSlidingPanel().setPanelHeight(0)
        setupLayout()
        AppUtils.initActivity(this)
        filterLayoutManager = LinearLayoutManager(this@MapActivity, LinearLayoutManager.HORIZONTAL, false)
        getMapRecyclerView().setLayoutManager(filterLayoutManager)
        setResultLayoutManager(LinearLayoutManager(this@MapActivity, LinearLayoutManager.VERTICAL, false))
        getResultsRecycler().setLayoutManager(getLinearLayoutManager())
        val displayMetrics = resources.displayMetrics
        countryCode = AppUtils.getCountryCode(this)
        gridLayoutManager = GridLayoutManager(this@MapActivity, 1)
        // Both panel bounds are 58 dp converted to pixels. At density 2.0 that is 116 px.
        minPanelHeight = (58f * displayMetrics.density).toInt()
        maxPanelHeight2 = (58f * displayMetrics.density).toInt()
        // When permission is already granted, access is requested directly. Otherwise the app asks
        // for permission, then clears the settings and reruns the saved search.
        if (getPermissionManager().isGranted()) {
            getPermissionManager().requestAccess()
        } else {
            getPermissionManager().prepare()
            requestLocationPermission(launchIntent, lastExtras)
            getSettings().clear()

            getSettings().search(this@MapActivity, getSavedSearch())
        }
    }

    fun clearDestination() {
        getMapLayout().visibility = View.GONE
        getRemoveStopButton().setVisibility(View.GONE)
        showLocateButton()
        // Clearing the stop resets the label, drops the destination and current point, and reports
        // an empty target under destRequestCode.
        getCityLabel().setText("Add a stop")
        destinationFeature = null
        currentLngLat = null
        handleSearchTarget(null, null, null, destRequestCode)
    }

    fun showDirectionsPanel() {
        getIconView().setVisibility(View.VISIBLE)
        // The locate button comes back only when the remove-stop button is hidden.
        if (getRemoveStopButton().getVisibility() != View.VISIBLE) {
            showLocateButton()
        }
    }

    override fun getOfferItems(): ArrayList<Any?> {
        return itemList
    }

    override fun updateMapRotation() {
        // Throws if the map is null. The rotation is read in radians and shown in degrees, so π/2
        // gives 90.
        val rotation = peldeliaMap?.rotation!!
        val degrees = Math.toDegrees(rotation.toDouble()).toFloat()
        getCompassView2().setRotation(degrees)
        getCompassView().setRotation(degrees)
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
            cachedViews.clear()
            hasCenteredMap = false
            cachedViews.clear()
            if (resultsAdapter != null) {
                resultsAdapter!!.notifyDataSetChanged()
                // The adapter is detached from the recycler only when one exists.
                getResultsRecycler().removeAllViews()
                getResultsRecycler().adapter = null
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
            val menuView = getBottomNavigation().getChildAt(0) as BottomNavigationMenuView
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
            val menuView = getBottomNavigation().getChildAt(0) as BottomNavigationMenuView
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
        if (getRouteModeLayout().isActive()) {
            peldeliaMap?.setCameraType(CameraType.PERSPECTIVE)
        }
    }

    fun updateMuteState() {
        // The mute view shows muted unless the announcer exists and is speaking.
        getMuteView().setMuted(!(mapControlsView != null && mapControlsView!!.isSpeaking))
    }

    override fun onQuerySelected(query: String?) {}

    fun styleMenuTitles() {
        try {
            val menu = getBottomNavigation().getMenu()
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
            onMapRotate(activity, x, y, rotation)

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
        if (getRouteManager().getCurrentPoint() != null) {
            getRouteManager().reset()
            if (getRouteManager().isDestinationSet()) {
                currentLocation = ValhallaLocation()
                // GeoJSON coordinates are ordered [longitude, latitude], so index 1 is latitude.
                // selectedFeature must be non-null when a destination is set.
                currentLocation!!.latitude = selectedFeature!!.geometry.coordinates[1]!!.toDouble()
                currentLocation!!.longitude = selectedFeature!!.geometry.coordinates[0]!!.toDouble()
            } else {
                currentLocation = null
            }
            val toName = getSearchHint().getText().toString()
            val fromName = getAreaLabel().getText().toString()
            getAreaLabel().setText(toName)
            getSearchHint().setText(fromName)
            // The feedback count view mirrors the new area label. This must run after the swap.
            getFeedbackCountView().setText(getAreaLabel().getText());
            recalculateRoute()
        }
    }

    fun selectNavItem(i1: Int) {
        try {
            // The listener is detached first, because setSelectedItemId would otherwise fire it
            // for this programmatic selection.
            getBottomNavigation().setOnNavigationItemSelectedListener(null)
            getBottomNavigation().setSelectedItemId(i1)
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
                    txt.visibility = View.VISIBLE
                    txt.text = "2"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getCurrentPosition(): LngLat? {
        return peldeliaMap?.position
    }

    override fun setMapRotation(f1: Float) {
        // Both compass views are refreshed after the map rotation is set.
        peldeliaMap?.setRotation(f1, 1000)
        getCompassView2().update()
        getCompassView().update()
    }

    fun showRouteSteps(route: Route) {
        getResultList().setLayoutManager(LinearLayoutManager(this@MapActivity, LinearLayoutManager.HORIZONTAL, false))
        getResultList().setVisibility(View.VISIBLE)
        // The existing adapter is reused for a new route. The cast assumes it is a
        // DrivingModeAdapter.
        if (getResultList().getAdapter() == null) {
            val routeAdapter = DrivingModeAdapter(this, route)
            getResultList().adapter = routeAdapter
        } else {
            val routeAdapter = getResultList().getAdapter() as DrivingModeAdapter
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
                values.add(filterGroups[filterIdx].getItems()[subIdx].getSubFilterValue())
                routeGroups[filterGroups[filterIdx].getHint()] = ArrayList<FilterValue>(listOf(filterGroups[filterIdx].getItems()[subIdx]))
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
                        if (routeItems[0].getSubFilterValue() == filterGroups[filterIdx].getItems()[subIdx].getSubFilterValue()) {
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
                        if (filterGroups[filterIdx].getItems()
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
                            if (routeValues!!.size > 0 && routeValues[0].getSubFilterValue() == filterGroups[filterIdx].getItems()[subIdx].getSubFilterValue()) {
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
                    existing.add(filterGroups[filterIdx].getItems()[subIdx])
                    routeGroups[filterGroups[filterIdx].getHint()] = existing
                }
            } else {
                // The first selection in a type "1" group starts a new one-item list.
                val values = ArrayList<FilterValue>()
                values.add(filterGroups[filterIdx].getItems()[subIdx])
                routeGroups[filterGroups[filterIdx].getHint()] = values
            }
        }
        // Runs after every change, including when the sort key is neither "0" nor "1".
        saveRouteSummaries()
    }

    override fun onRefresh() {}

    override fun resetRoutePins() {
        peldeliaMap?.clearRoutePins()
    }
}
