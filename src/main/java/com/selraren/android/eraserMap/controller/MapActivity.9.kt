package com.selraren.android.eraserMap.controller

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import bb.MapPresenter
import app.filter.BusinessItem
import app.filter.CityPickCallback as FilterCallbacksAlias
import app.filter.FilterCallbacks
import app.filter.ListingActions
import app.filter.SecondarySubFilterModel
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.autosuggest.GPSFinder
import com.selraren.android.catalouge.model.CallModelData
import com.selraren.android.catalouge.model.NewDetailsPojo
import com.selraren.android.catalouge.model.ResultsBean
import com.selraren.android.eraserMap.view.TimeView
import com.selraren.android.login.B2BLogin
import com.selraren.android.slidinguppanel.SlidingUpPanelLayout
import com.peldelia.R
import com.peldelia.pelias.SimpleFeature
import com.peldelia.pelias.gson.Feature
import com.peldelia.valhalla.Router
import app.map.DbSearchHelper
import app.resources.AppUtils
import app.resources.DeepLinkHandler
import app.common.AppPrefs
import app.common.Logger
import app.address.AddressSelectListener
import app.location.LocationCallbacks
import app.autosuggest.CityPickListener
import app.autosuggest.CityQueryCallback
import app.network.ResponseListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import catalogue.PositionListener
import app.map.adapter.MapView2
import app.peldelia.RouteSession

class MapActivity : AppCompatActivity(), MapView2, SearchFragmentHost.MapControllerListener, ResponseListener, LocationCallbacks, PositionListener, ListingActions, CityQueryCallback, CityPickListener, FilterCallbacks, AddressSelectListener {

    private var dbSearchHelper: DbSearchHelper? = null
    private var resultsLoaded: Boolean = false
    private var isLoading: Boolean = false
    private var loadingDialog: Dialog? = null
    private var isBestRouteAsked = false
    private var presenter2: MapPresenter? = null
    private var detailsPresenter: RouteSession? = null
    private var errorDialog: Dialog? = null
    private var filterRequested: Boolean = false
    private var app: Justdialb2bApplication? = null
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
    private var itemsById: LinkedHashMap<Int, Int?>? = null
    private val mapListLazy = kotlin.lazy { findViewById<View>(R.id.mapListView) }
    private val hereLogoLazy = kotlin.lazy { findViewById<View>(R.id.com_here_logo) }
    private val boundaryCode = 0
    private val searchCancelLazy = kotlin.lazy { findViewById<View>(R.id.search_cancel) }
    private var searchQuery: String? = null
    var position = RecyclerView.NO_POSITION
    var docId = ""
    var filterJson: String? = null
    private var multiValueJson: String? = null
    private var jdasDocIds = ""
    private var routeDetailsMap: HashMap<String, String>? = null
    private var filterGroups: ArrayList<Any>? = null
    private var hintText: String? = null
    private var lastQuery: String? = null
    private var newAddTextColor: String? = null
    private var bannerDesign: String? = null
    private var callText: String? = null
    private var bannerText: String? = null
    private var routeGroups: HashMap<String, ArrayList<SecondarySubFilterModel>>? = null
    private val backButtonLazy = kotlin.lazy { findViewById<View>(R.id.back) }
    private val imagePrefix = ""
    private var panelListener: SlidingUpPanelLayout.PanelSlideListener? = null
    private val shareBusinessRequestCode: String

    /**
     * A user with a stored number goes straight to the redirect link. Otherwise the login screen
     * receives the link inside its verification JSON, along with a flag that hides the social
     * login options. Any exception is swallowed.
     */
    override fun onBestPriceClicked(resultPageListModel: BusinessItem, activity: Activity) {
        try {
            if (AppUtils.hasUserNumber()) {
                AppUtils.openRedirectLink(activity, resultPageListModel.redirectLink)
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
        getPresenter().setSelection(null)
        getRouteManager().setType(Router.Type.DRIVING)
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
                val obj12 = JSONObject()
                obj12.put("e", categoryValueList[0].subFilterExtra)
                val filterLabelArray = JSONArray()
                for (i in categoryValueList.indices) {
                    filterLabelArray.put(i, categoryValueList[i].subFilterValue)
                }
                obj12.put("v", filterLabelArray)
                filterArray1.put(counter, obj12)
                filterArray1.put(counter, obj12)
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
                val obj12 = JSONObject()
                obj12.put("mv", categoryValueList[0].subFilterLabel)
                val filterLabelArray = JSONArray()
                for (i in categoryValueList.indices) {
                    filterLabelArray.put(i, categoryValueList[i].subFilterValue)
                }
                obj12.put("v", filterLabelArray)
                filterArray2.put(counter, obj12)
                filterArray2.put(counter, obj12)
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
        getSlidingPanel()!!.setPanelHeight(0)
        getSlidingPanel()!!.setAnchorPoint(0.65f)
        getSlidingPanel()!!.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED)
        getSlidingPanel()!!.z(panelListener)
        getSlidingPanel()!!.o(panelListener)
        enterNavigationMode()
    }

    /**
     * These getters cast to a non-null type. They never return null; they throw if the view is
     * missing or of a different type.
     */
    fun getRouteLayout(): RelativeLayout? {
        return routeLayoutLazy.value as RelativeLayout
    }

    fun getTimeView(): TimeView? {
        return timeViewLazy.value as TimeView
    }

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
    override fun onSuccess(json: JSONObject?, request: String?, categoryValuesList: LinkedHashMap<*, *>?) {
        try {
            if (loadingDialog != null && loadingDialog!!.isShowing()) {
                loadingDialog!!.dismiss()
            }
        } catch (e: Exception) {

        }

        if ("B2B_RESULT_REQUESTING" == request) {
            dismissDialog()
            Logger.logMessage("${GPSFinder.TAG} json $json")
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
        } else if (AppUtils.shareUrlRequestCode.equals(request, ignoreCase = true)) {
            DeepLinkHandler.getInstance().shareResponse(json, this)
        } else if (shareBusinessRequestCode.equals(request, ignoreCase = true)) {
            if (json != null) {
                shareBusiness(json)
            }
        }
    }

    fun getBottomLayout(): RelativeLayout? {
        return bottomLayoutLazy.value as RelativeLayout
    }

    fun getSlidingPanel(): SlidingUpPanelLayout? {
        return slidingPanelLazy.value as SlidingUpPanelLayout
    }

    /**
     * Opens another map screen driving from the user's position to this listing. If lat or lng
     * fails to parse, destLat and destLon are simply not set.
     */
    fun openDirections(resultPageListModel: BusinessItem) {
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
                Justdialb2bApplication.getInstance().latitude.toDouble()
            )
            `intent`.putExtra(
                "userLon",
                Justdialb2bApplication.getInstance().longitude.toDouble()
            )
        } catch (e: Exception) {
            `intent`.putExtra(
                "userLat",
                Justdialb2bApplication.getInstance().latitude.toDouble()
            )
            `intent`.putExtra(
                "userLon",
                Justdialb2bApplication.getInstance().longitude.toDouble()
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
        getDefaultIcon().setVisibility(View.GONE)
        getDefaultImage().setVisibility(View.GONE)
        getAlternateActionIcon().setVisibility(View.VISIBLE)
        getActionIcon().setVisibility(View.VISIBLE)
        val activity = this
        getActionIcon().setOnClickListener { view -> onActionIconClick(activity, view) }
        getAlternateActionIcon().setOnClickListener { view -> onAlternateActionIconClick(activity, view) }
    }

    override val searchQuery2: String?
        get() = searchQuery

    fun getMarkerImage(): ImageView? {
        return markerImageLazy.value as ImageView
    }

    fun getDetailsLayout(): LinearLayout? {
        return detailsLayoutLazy.value as LinearLayout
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
                Justdialb2bApplication.getInstance().latitude.toDouble()
            )
            intent.putExtra(
                "userLon",
                Justdialb2bApplication.getInstance().longitude.toDouble()
            )
        } catch (e: Exception) {
            intent.putExtra(
                "userLat",
                Justdialb2bApplication.getInstance().latitude.toDouble()
            )
            intent.putExtra(
                "userLon",
                Justdialb2bApplication.getInstance().longitude.toDouble()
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
    override fun onFeaturesReceived(features: List<Feature>) {
        getSlidingPanel()!!.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        val pickupFeature = SimpleFeature.fromFeature(features[0])
        getFeedbackCountView()!!.setText(getDisplayHelper()!!.getDisplayName(pickupFeature!!))
    }

    override val fallbackTitle: String?
        get() = bannerText


}
