package com.selraren.android.eraserMap.controller

import app.address.AddressInputFragment
import app.address.AddressSelectListener
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import app.autosuggest.CityPickListener
import autosuggest.QuoteListener
import catalogue.PositionListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.eraserMap.view.SearchResultsAdapter
import com.selraren.android.slidinguppanel.SlidingUpPanelLayout
import com.selraren.android.utils.JdCustomTextView
import com.peldelia.R
import com.peldelia.android.graphics.PeldeliaMap
import com.peldelia.pelias.gson.Feature
import com.peldelia.pelias.gson.Geometry
import com.peldelia.pelias.gson.Properties
import com.peldelia.pelias.gson.Result
import common.ColorIds
import app.common.DividerDecoration
import app.common.Logger
import app.filter.FilterAdapter2
import app.filter.FilterItem
import filter.FilterManager
import filter.FilterValue
import app.filter.ListingActions
import app.filter.ResultsAdapter
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import app.location.LocationCallbacks
import app.map.adapter.MapView2
import app.network.ApiRequests
import app.network.NetworkChecker
import app.network.ResponseListener
import org.json.JSONException
import org.json.JSONObject
import app.route.PermissionHelper
import app.resources.AppUtils
import app.resources.DeepLinkHandler
import app.resources.ResourceIds
import app.resources.StringResIds
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MapActivity : AppCompatActivity(), MapView2, SearchFragmentHost.MCL, ResponseListener, LocationCallbacks, PositionListener, ListingActions, QuoteListener, CityPickListener, FilterManager, AddressSelectListener {

    private var peldeliaMap: PeldeliaMap? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var optionsMenu: Menu? = null
    /**
     * -1 means no layout toggle has happened yet.
     */
    private var selectedIndex = -1
    private var isEditMode: Boolean = false
    private var isNetworkAvailable = false
    private var hasFilterData = false
    private var resultsLoaded = false
    private var lastExtras: Bundle? = null

    private val resultList: ArrayList<FilterItem> = ArrayList()
    private var cityName: String? = null
    private var areaName: String? = null
    private var headerText: String ?= null
    private var multiValueJson: String ?=""
    lateinit var searchType: String
    private var categoryId: String? = null
    private var resultsAdapter: ResultsAdapter? = null
    private var cityName2: String ?= null
    private var labelFour: String ?= null
    private var labelSix: String ?= null
    private var labelSeven: String ?= null
    private var labelEight: String ?= null
    private var filterList: ArrayList<FilterValue>?= ArrayList();
    private var binding: FilterAdapter2 ?=null
    private var filterGroups: ArrayList<FilterItem> = ArrayList()
    private var routeMode: Int = DEFAULT_MODE
    /**
     * Keyed by filter hint. Single-choice (sortKey "0") keys hold one value, and multiple-choice
     * (sortKey "1") keys hold a list without duplicates.
     */
    private var routeGroups: HashMap<String, ArrayList<FilterValue>> = HashMap()

    inner class ReversePeliasCallback : Callback<Result> {
        val TAG = "ReversePeliasCallback"

        override fun onFailure(call: Call<Result>?, t: Throwable?) {
            onReverseGeocodeError()
            val message = t?.message
            StringBuilder().append("Error Reverse Geolocating: ").append(message)
        }

        override fun onResponse(call: Call<Result>?, response: Response<Result>?) {
            presenter.onReverseGeocodeResult(response?.body())
        }
    }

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

    override fun updateBanner() {
        peldeliaMap?.clearSearchResults()
    }

    override fun startNavigation() {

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

    override fun hideOptionsItem() {
        val item = optionsMenu?.findItem(ResourceIds.optionsMenuItem)
        item?.isVisible=false
    }

    override fun getNationalCatId(): String? {
       return categoryId
    }

    /**
     * Only the first feature is shown, so the list must hold at least one.
     */
    override fun showFeatures(features: List<*>) {
        searchFragmentHost.setSearchResultsAdapter(
                SearchResultsAdapter(this, features.subList(0, 1), getDisplayHelper(), getPermissionManager())
        )
        searchFragmentHost.showResults()
        searchFragmentHost.setOnSearchResultsSelectedListener(this)
    }

    override fun refreshSearchResults(){
        presenter.refreshResults()
    }

    val searchContainer: RelativeLayout by lazy { findViewById<View>(R.id.search_container) as RelativeLayout }

    val bottomNavigation: BottomNavigationView by lazy { findViewById<View>(R.id.bottomnavigation) as BottomNavigationView }

    override fun resetRouteMode() {
        routeModeLayout.reset()
    }

    fun refreshResultsList(){
        try{

            hasFilterData = true

            // The adapter is created once, on the first call with groups. Later calls only notify
            // it. With no adapter and no groups, binding is still null, and the catch swallows the
            // failure.
            if(mapRecyclerView.adapter==null && filterGroups.size>0){
                binding =FilterAdapter2(this,filterGroups,this,this,filterList,"")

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


            findViewById<ImageButton>(R.id.mz_find_me).visibility = View.GONE
            peldeliaMap?.setZoom(16.0f)
        }catch (ex:Exception){
            Logger.logMessage(" sam here on click onHomTabItemListClick result page uiyiuyiui"+ex.message)
        }

        Logger.logMessage("sam here mapactivity 123")
    }

    override fun clearResults() {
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
                        resultsRecycler.addItemDecoration(ColorIds(this))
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
            if (NetworkChecker.getInstance().checkConnectivity(Justdialb2bApplication.getInstance())) {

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

    val footerLayout: LinearLayout by lazy { findViewById<View>(R.id.footerlayout) as LinearLayout }

    override fun hideRouteView(){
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
        filterBar.setOnClickListener { v -> onExpandPanelClick(this@MapActivity, v) }
    }

    override fun setupBackButton() {
        val searchView = searchFragmentHost.searchView
        // The text is cleared without submitting a query.
        searchView?.setQuery("", false);
    }

    override fun getCurrentItem(): Int {
        return searchFragmentHost.currentItem
    }

    val resultCard: CardView by lazy { findViewById<View>(R.id.map_banner_card)as CardView }
    val titleText: JdCustomTextView by lazy { findViewById<View>(R.id.title_text) as JdCustomTextView }

    override fun resetSearchView(){
        searchFragmentHost.reset()
    }
}
