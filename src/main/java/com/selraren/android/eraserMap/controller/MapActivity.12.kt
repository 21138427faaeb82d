package com.selraren.android.eraserMap.controller

import app.address.AddressSelectListener
import android.app.Dialog
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import catalogue.PositionListener
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.eraserMap.view.CompassView
import com.selraren.android.eraserMap.view.MuteView
import com.peldelia.android.graphics.PeldeliaMap
import com.peldelia.model.ValhallaLocation
import com.peldelia.pelias.SimpleFeature
import com.peldelia.pelias.gson.Result
import com.peldelia.tangram.LngLat
import com.peldelia.valhalla.Route
import app.filter.BusinessItem
import app.filter.FilterAdapter2
import app.filter.FilterCallbacks
import app.filter.ListingActions
import app.filter.ResultItem
import app.filter.SecondarySubFilterModel
import app.location.LocationCallbacks
import app.autosuggest.CityPickListener
import listener.QuoteListener
import app.map.adapter.MapView2
import app.network.ResponseListener
import app.resources.DimenResIds
import app.resources.ResourceIds
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.peldelia.GeoPoint
import app.peldelia.RoutingHost
import java.util.concurrent.TimeUnit
import org.json.JSONArray

class MapActivity : AppCompatActivity(), MapView2, MapController.MapControllerListener, ResponseListener,
    LocationCallbacks, PositionListener, ListingActions, QuoteListener, CityPickListener,
    FilterCallbacks, AddressSelectListener {

    private var routeMode = 0


    private var launchIntent: Intent? = null


    private var lastExtras: Bundle? = null


    lateinit var resultLayoutManager: LinearLayoutManager


    private var resultsLoaded = false


    private var currentLocation: ValhallaLocation? = null

    private var retryCount = 0


    private var collapsedPanelHeight = 0


    private var attributeArray: JSONArray? = null


    private var isNetworkAvailable = false


    private lateinit var confidenceStore: RoutingHost

    private var binding: FilterAdapter2? = null


    private val headerLayout: LinearLayout by lazy { findViewById(ResourceIds.header_layout) }

    private val compassView: CompassView by lazy { findViewById(ResourceIds.compass_view) }

    private val muteView: MuteView by lazy { findViewById(ResourceIds.mute_view) }

    private val productDetailsLayout: RelativeLayout by lazy { findViewById(ResourceIds.product_details_view) }

    private val actionImageView: AppCompatImageView by lazy { findViewById(ResourceIds.action_image) }

    private var peldeliaMap: PeldeliaMap? = null

    private var optionsMenu: Menu? = null

    private var errorDialog: Dialog? = null

    /**
     * Used when application is opened to a specific route passed as an intent
     */
    private var hasPendingRoute = false

    lateinit var confidenceHandler: GeoPoint

    private var searchResults: ArrayList<BusinessItem> = ArrayList()

    private var filterList: ArrayList<SecondarySubFilterModel> = ArrayList()

    private var cityName: String? = null

    private var categoryId: String? = null

    private var pageSubtitle: String? = null

    private var headerText: String? = null

    private var attributeValue: String? = null

    private var routeDetailsMap: HashMap<String?, String?> = HashMap()

    private var currentCity: String? = null


    inner class ReverseGeocodeCallback : Callback<Result> {
        private val tag = "ReversePeliasCallback"

        override fun onResponse(call: Call<Result>?, response: Response<Result>?) {
            // Retrofit gives a null body for non-2xx responses, so the presenter can receive null
            // here.
            presenter.onReverseGeocodeResult(response?.body())
        }

        override fun onFailure(call: Call<Result>?, error: Throwable?) {
            hideBottomBar()
            "Error Reverse Geolocating: " + error?.message
        }
    }


    /**
     * it holds filter group items
     */
    private var filterGroups: ArrayList<ResultItem> = ArrayList()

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
                        val tv = objs.optJSONArray("d")
                        if (tv.length() > 0) {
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
                                    subFilterModel.selected = true
                                } else {
                                    subFilterModel.selected = false
                                }
                                // Only a footer of exactly "1" enables the option. Any other
                                // value, including absent, disables it.
                                if (subFilterModel.subFilterFooter == "1") {//enabled

                                    subFilterModel.disabled = false
                                } else {
                                    subFilterModel.disabled = true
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
                binding = FilterAdapter2(this, filterGroups, this, this, filterList, "")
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

    override fun addressSelected(): String? {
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
    fun showRoute2(route: Route) {
        // Shows the route panel and then fills in its summary. The distance and time texts must be
        // set before shareRoute reads them back from the views.
        slidingPanel.y()
        slidingPanel.setAnchorPoint(1.0f)
        slidingPanel.setScrollableView(instructionListView)
        if (overlayLayout.visibility == View.GONE) {
            overlayLayout.visibility = View.VISIBLE
        }


        searchContainer.visibility = View.VISIBLE


        slidingPanel.visibility = View.VISIBLE


        slidingPanel.setPanelHeight(collapsedPanelHeight)


        filterBar.visibility = View.GONE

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

        contactLayout.visibility = View.VISIBLE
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
        peldeliaSearch.setLocationProvider(presenter.locationProvider())
        // peldeliaMap must already be set. A null result makes the Double cast below throw before
        // any request is sent.
        val lngLat = peldeliaMap?.screenPositionToLngLat(PointF(x, y))
        presenter.updateReverseGeoLngLat(lngLat)
        presenter.updateReverseGeoFeature(createFeature(lngLat?.latitude as Double, lngLat!!.longitude))
        peldeliaSearch.reverse(lngLat.latitude, lngLat.longitude, ReverseGeocodeCallback())
    }


    override fun attachHeaderLayoutListener() {
        val params = createLocateButtonParams()
        val view: LinearLayout? = findViewById(ResourceIds.header_layout)
        view?.addOnLayoutChangeListener { layoutView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onHeaderLayoutChange(this, params, layoutView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    }


    override fun getHeaderText(): String? {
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


    override fun setTilt(degrees: Float) {
        peldeliaMap?.setTilt(degrees)
    }


    override fun showMenuItem() {
        val deleteMenu = optionsMenu?.findItem(ResourceIds.menu_delete)
        deleteMenu?.isVisible = true
    }


    fun routeToSelectedFeature() {
        resetMap()
        routeModeView.reset()
        val location = productDetail.originLocation()
        val feature = productDetail.destinationFeature()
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

}
