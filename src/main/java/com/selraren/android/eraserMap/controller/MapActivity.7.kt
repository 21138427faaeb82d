package com.selraren.android.eraserMap.controller

import app.address.Address2
import app.address.AddressSelectListener
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autosuggest.AutoSuggestFragment
import app.autosuggest.CityPickListener
import autosuggest.QuoteListener
import catalogue.PositionListener
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.eraserMap.view.VoiceAlertAnnouncer
import com.selraren.android.slidinguppanel.SlidingUpPanelLayout
import com.selraren.android.utils.JdCustomTextView
import com.peldelia.android.graphics.PeldeliaMap
import com.peldelia.model.ValhallaLocation
import com.peldelia.pelias.SimpleFeature
import com.peldelia.pelias.gson.Feature
import com.peldelia.pelias.gson.Result
import com.peldelia.tangram.LngLat
import app.common.AppPrefs
import app.common.Logger
import app.filter.ButtonStyle
import app.filter.FilterCallbacks
import app.filter.ListingActions
import app.filter.ResultPageListModel
import app.filter.ResultsAdapter
import app.leads.ProfileFragment
import app.location.LocationCallbacks
import app.map.adapter.MapView2
import app.network.ApiRequests
import app.network.ApiUrls
import app.network.ResponseListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.resources.DeepLinkHandler
import app.resources.DrawableIds2
import app.resources.ResourceIds
import app.resources.StringResIds
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.peldelia.RoutingHost

/**
 * Map screen: shows search results, listings and directions on a Peldelia map.
 */
class MapActivity : AppCompatActivity(), MapView2,
    SearchFragmentHost.MapControllerListener, ResponseListener, LocationCallbacks,
    PositionListener, ListingActions, QuoteListener, CityPickListener, FilterCallbacks, AddressSelectListener {

    private var resultsAdapter: ResultsAdapter? = null

    private var currentLngLat: LngLat? = null

    private var featureTypes: ArrayList<String>? = null

    var resultsLoaded: Boolean = false

    private var featureList: ArrayList<LngLat>? = null

    private var currentLocation: ValhallaLocation? = null

    private var selectedFeature: Feature? = null

    private var mapPresenter: Address2? = null

    private var featuresShown: Boolean = false

    private var gridLayoutManager: GridLayoutManager? = null

    lateinit var settings: RoutingHost

    private var bannerShown: Boolean = false

    private var peldeliaMap: PeldeliaMap? = null

    private var resultsParsed: Boolean = false

    private var mapView2: VoiceAlertAnnouncer? = null

    private var selectedViewMode: Int = -1

    var searchResults: ArrayList<ResultPageListModel>? = null

    private var viewChangeList: ArrayList<Int> = ArrayList()

    var itemsById = linkedMapOf<String, Any>()

    val secondaryRecycler: RecyclerView by lazy { findViewById<RecyclerView>(ResourceIds.secondaryRecycler) }

    private var isLoading: Boolean = false

    private var endReached: Boolean = false

    val resultList = arrayListOf<ResultPageListModel>()

    var cityName: String? = null

    var areaName: String? = null

    private var nationalCatId: String? = null

    private var catId: String? = null

    private var cityName2: String? = null

    private var labelSix: String? = null

    private var labelSeven: String? = null

    private var labelEight: String? = null

    var newAdd: String? = null

    private var newAddColor: String? = null

    private var newAddTextColor: String? = null

    var bannerDesign: String? = null

    var callText: String? = null

    var bannerText: String? = null

    val titleView: JdCustomTextView by lazy { findViewById<JdCustomTextView>(ResourceIds.titleView) }

    private var viewFlag: String? = null

    private var pageChangeListener: PageChangeListener? = null

    // Request tag for the direction share call
    private val docId2: String

    var shareBuilder: StringBuilder? = null

    private var searchKeyword: String? = null

    private val itemList = arrayListOf<ButtonStyle>()

    private var txnButtonsType: String? = null

    val resultsRecycler: RecyclerView by lazy { findViewById<RecyclerView>(ResourceIds.resultsRecycler) }

    val resultsContainer: LinearLayout by lazy { findViewById<LinearLayout>(ResourceIds.resultsContainer) }

    inner class ReverseGeocodeCallback : Callback<Result> {
        override fun onResponse(call: Call<Result>?, response: Response<Result>?) {
            // Retrofit gives a null body for an unsuccessful HTTP status, so showReverseResult can
            // receive null.
            getPresenter().showReverseResult(response?.body() as Result?)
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
        // docId2 tag.
        apiRequests.fetchWithUrlDecode(serviceUrl, params, docId2, this)
    }

    override fun bannerDesignType(): String? {
        return bannerDesign
    }

    override fun clearPendingState() {
    }

    fun attachScrollListener() {
        resultsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = recyclerView.getChildCount()
                setCurrentIndex(visibleItemCount)
                val totalItemCount = getLinearLayoutManager().getItemCount()
                setSelectedIndex(totalItemCount)
                val firstVisibleItemPosition = getLinearLayoutManager().findFirstVisibleItemPosition()
                setScrollOffset(firstVisibleItemPosition)
                onListScrolled(recyclerView, getCurrentMode(), getPageIndex(), getItemIndex())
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
            // Opens openFragment2 only for a non-empty JSON array; an empty, missing or
            // unparseable value opens openFragment.
            if (docIds != null && docIds.length > 0) {
                try {
                    if (JSONArray(docIds).length() > 0) {
                        openFragment2()
                    } else {
                        openFragment()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    openFragment()
                }
            } else {
                openFragment()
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
            findViewById<RelativeLayout>(ResourceIds.loaderLayout).visibility = View.GONE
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
                    resultsLoaded = true
                } else {
                    resultsLoaded = true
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
                getResultsBar().visibility = View.GONE
                Toast.makeText(
                    this,
                    Justdialb2bApplication.getInstance().resources.getString(StringResIds.noResultsFound),
                    Toast.LENGTH_SHORT
                ).show()
            }
            findViewById<RelativeLayout>(ResourceIds.loaderLayout).visibility = View.GONE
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

    override fun currentKeyword(): String {
        // searchKeyword must be set before this is called; a null value throws
        // NullPointerException.
        return searchKeyword!!
    }

    override fun onAddressSelected(data: Address2) {
        var latLng = LngLat()
        // Both coordinates are parsed from the address; a non-numeric value throws
        // NumberFormatException before the map moves.
        latLng.latitude = data.lat.toDouble()
        latLng.longitude = data.lng.toDouble()
        // peldeliaMap must already be initialised; a null map throws here.
        peldeliaMap!!.setPosition(latLng, 1000)
        mapPresenter = data
        slidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        mapBottomLayout.visibility = View.VISIBLE
        StringBuilder().append("DirectionModel comming here ====").append(data.area)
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
            Justdialb2bApplication.getInstance().firstLaunch = true
            val activity = this
            Handler().postDelayed({ showPointsAfterFirstLoad(points, activity) }, 2000L)
        } else {
            Justdialb2bApplication.getInstance().firstLaunch = true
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
        findViewById<RelativeLayout>(ResourceIds.loadingOverlay).visibility = View.VISIBLE
    }

    override fun refreshVoiceAlerts() {
        mapView2?.refresh()
    }

    override fun hideFooter() {
        getBottomLayout().visibility = View.GONE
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
                url = "https://www.tradehub.example/" + AppPrefs.getString2(this, "jd_maincity")

            url += "/Maps/Direction?"
            url += "name=${selectedFeature!!.properties.name.replace(" ", "%20")}"
            // Without a current ValhallaLocation the app-wide coordinates are used with a fixed
            // "Your Location" label.
            if (currentLocation?.latitude != null && currentLocation?.longitude != null) {
                url += "&fromLat=${currentLocation?.latitude.toString()}"
                url += "&fromLng=${currentLocation?.longitude}"
                url += "&fromName=${getSearchHint().text}"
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
                AppPrefs.getString2(Justdialb2bApplication.getInstance(), "jd_user_city")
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
            getBottomSheetLayout().setBackgroundResource(DrawableIds2.selectedTabBackground)
            getListLayout().setBackgroundResource(DrawableIds2.tabBackground)
            getInfoLayout().setBackgroundResource(DrawableIds2.tabBackground)
            getWrapperLayout().setBackgroundResource(DrawableIds2.tabBackground)
        } else if (tabNumber == LIST_MODE) {
            getListLayout().setBackgroundResource(DrawableIds2.selectedTabBackground)
            getBottomSheetLayout().setBackgroundResource(DrawableIds2.tabBackground)
            getInfoLayout().setBackgroundResource(DrawableIds2.tabBackground)
            getWrapperLayout().setBackgroundResource(DrawableIds2.tabBackground)
        } else if (tabNumber == INFO_MODE) {
            getInfoLayout().setBackgroundResource(DrawableIds2.selectedTabBackground)
            getBottomSheetLayout().setBackgroundResource(DrawableIds2.tabBackground)
            getListLayout().setBackgroundResource(DrawableIds2.tabBackground)
            getWrapperLayout().setBackgroundResource(DrawableIds2.tabBackground)
        } else if (tabNumber == CYCLE_MODE) {
            getWrapperLayout().setBackgroundResource(DrawableIds2.selectedTabBackground)
            getBottomSheetLayout().setBackgroundResource(DrawableIds2.tabBackground)
            getListLayout().setBackgroundResource(DrawableIds2.tabBackground)
            getInfoLayout().setBackgroundResource(DrawableIds2.tabBackground)
        }
    }

    override fun setMapZoom(zoom: Float) {
        peldeliaMap?.setZoom(zoom)
    }
}
