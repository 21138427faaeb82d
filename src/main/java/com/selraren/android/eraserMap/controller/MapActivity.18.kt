package com.selraren.android.eraserMap.controller

import app.address.AddressSelectListener
import android.app.Dialog
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import app.peldelia.RouteSession
import app.autosuggest.CityPickListener
import autosuggest.QuoteListener
import catalogue.PositionListener
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.eraserMap.view.VoiceAlertAnnouncer
import com.selraren.android.slidinguppanel.SlidingUpPanelLayout
import com.peldelia.android.graphics.PeldeliaMap
import com.peldelia.pelias.gson.Feature
import com.peldelia.pelias.gson.Geometry
import com.peldelia.pelias.gson.Properties
import com.peldelia.pelias.gson.Result
import com.peldelia.tangram.LngLat
import com.peldelia.valhalla.Route
import com.peldelia.valhalla.RouteCallback
import app.filter.FilterCallbacks
import app.filter.ListingActions
import app.filter.ListingViewHolder
import http.ApiResponse
import http.Call
import http.Callback
import app.location.LocationCallbacks
import app.map.adapter.MapView2
import app.network.ApiRequests
import app.network.ResponseListener
import app.resources.LayoutIds
import app.resources.ResourceIds

class MapActivity : AppCompatActivity(), MapView2, MapController.MapControllerListener, ResponseListener, LocationCallbacks,
    PositionListener, ListingActions, QuoteListener, CityPickListener, FilterCallbacks, AddressSelectListener {

    var itemIndex: Int = 0

    internal var collapsedPanelHeight: Int = 0

    var isRouteActive = false

    var screenWidth: Int? = null

    var peldeliaMap: PeldeliaMap? = null

    var voiceAlertAnnouncer: VoiceAlertAnnouncer? = null

    var city: String? = null

    var area: String? = null

    var headertext: String? = null

    lateinit var extraparams: String

    var attributecityValue: String? = null

    var item_index: Int = 0

    companion object {

        private val DEFAULT_MODE = RouteSession.VEHICLE_AUTO

        val peekHeight: Int = RouteSession.VEHICLE_BICYCLE

        val CYCLE_MODE = RouteSession.VEHICLE_MULTIMODAL

    }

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
        val params = placeView.layoutParams
        params.width = screenWidth!!.toInt() / 4
        placeView.layoutParams = params
        val panel = slidingPanel
        // The sliding panel and bottom bar start hidden and are shown only by later calls.
        panel!!.visibility = View.GONE
        bottomBarLayout.visibility = View.GONE
        routeSummaryLayout.setOnClickListener { v -> onSearchClick(v) }
        detailsLayout.setOnClickListener { v -> onDetailsClick(v) }
        bottomBar2.setOnClickListener { v -> onBottomBarClick(v) }
        findViewById<View>(ResourceIds.mapcontainer).setOnTouchListener { v, event -> onMapTouch(v, event) }

        listLayout.setOnClickListener { v -> onListClick(v) }
        infoLayout.setOnClickListener { v -> onInfoClick(v) }
        wrapperLayout.setOnClickListener { v -> onWrapperClick(v) }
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

    override fun showViews() {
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

    val imageView: ImageView by lazy { findViewById<ImageView>(ResourceIds.image_view) }

    override fun onDataChanged() {
    }

    override fun syncMuteState() {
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

    var isLoading2 = false
    /**
     * This simply mirrors isLoading2; it has no state of its own.
     */
    val isSearchActive: Boolean
        get() = isLoading2

    fun requestSearchResults() {
        try {
            // LinkedHashMap keeps the parameters in insertion order. City, search and attribute
            // values may be put in as null.
            val queryParamsMap = LinkedHashMap<String, String?>()
            queryParamsMap["city"] = city
            queryParamsMap["case"] = "spcall"
            queryParamsMap["stype"] = "b2b"
            queryParamsMap["search"] = headertext
            queryParamsMap["nextdocid"] = ""
            queryParamsMap["national_catid"] = ""
            // Area is sent only when present and not the literal text "null".
            if (area != null && !area.equals("null", ignoreCase = true)) {
                queryParamsMap["area"] = area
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
            queryParamsMap["attribute_values"] = attributecityValue
            queryParamsMap["max"] = "10"
            queryParamsMap["pg_no"] = item_index.toString() + ""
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

    fun setupClickListeners2() {
        updateMuteState()
        muteView.setOnClickListener { onRecenterClick(it) }
    }

    inner class RouteListener : RouteCallback {
        /**
         * Once cancelled is set, late route results are ignored instead of touching the map.
         */
        internal var cancelled: Boolean = false


        override fun success(route: Route) {
            if (!cancelled) {
                onRouteReceived(route)
            }
        }

        override fun failure(i: Int) {
            if (!cancelled) {
                clearRoute()
            }
        }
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
                if (panelHeight != peekHeight) {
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

    inner class ReverseGeocodeCallback : Callback {
        private val tag = "ReversePeliasCallback"

        override fun onFailure(call: Call?, throwable: Throwable?) {
            hideBottomBar()
            val message = throwable?.message
            val errorMessage = "Error Reverse Geolocating: " + message
        }

        override fun onResponse(call: Call?, response: ApiResponse?) {
            // A null response passes null to showResult.
            presenter.showResult(response?.data as Result?)
        }
    }


    var errorDialog: Dialog? = null


}
