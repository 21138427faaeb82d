package com.selraren.android.eraserMap.controller

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.address.Address2
import app.address.AddressSelectListener
import catalogue.PositionListener
import app.autosuggest.CityPickListener
import app.autosuggest.CityQueryCallback
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.eraserMap.category.MapCatList
import com.selraren.android.eraserMap.view.RouteModeView
import com.selraren.android.login.B2BLogin
import com.selraren.android.slidinguppanel.SlidingUpPanelLayout
import com.peldelia.android.graphics.PeldeliaMap
import com.peldelia.model.ValhallaLocation
import com.peldelia.pelias.SavedSearch
import com.peldelia.pelias.gson.Feature
import com.peldelia.tangram.LngLat
import app.resources.AppUtils
import app.resources.AttrResIds
import app.resources.ResourceIds
import app.resources.StringResIds
import app.filter.FilterCallbacks
import app.filter.ListingActions
import app.location.LocationCallbacks
import app.common.Logger
import app.map.adapter.MapView2
import model.MapNavData
import app.peldelia.SearchResult
import app.network.NetworkChecker
import app.network.ResponseListener
import org.json.JSONException
import org.json.JSONObject
import presenter.MapPresenter
import presenter.RideEvents
import app.route.RouteListFragment

class MapActivity : AppCompatActivity(), MapView2, SearchFragmentHost.MapControllerListener, ResponseListener, LocationCallbacks, PositionListener, ListingActions, CityQueryCallback, CityPickListener, FilterCallbacks, AddressSelectListener {
    var resultIntent: Intent? = null
    var extras: Bundle? = null
    var selectedPosition: Int = 0
    var current_location: ValhallaLocation? = null
    var selected_feature: Feature? = null
    var route_mode: Int = 0
    var isLoading2 = false
    var is_edit_mode = false
    var loadingDialog: Dialog? = null
    var isFirstLaunch = false
    var collapsedPanelHeight: Int = 0
    var addressData: Address2? = null
    var savedSearch: SavedSearch? = null
    var mapPresenter: MapPresenter? = null
    var navData: MapNavData? = null
    var has_pending_search = false
    var has_pending_route = false
    var peldeliaMap: PeldeliaMap? = null
    var map_page_layout = ""
    var lastRequestId = -1
    val routeDelegate: Lazy<*>
    var address: String? = null
    val searchDelegate: Lazy<*>
    var filterList: ArrayList<Any?>? = null
    var r_count: Int = 0
    val REQUEST_NAV: Int
    val REQUEST_DETAILS: Int
    val REQUEST_DEST: Int
    var selectedTab: Int = 0
    val panelDelegate: Lazy<*>
    var header_text: String? = null
    var city_text: String? = null
    var area_text: String? = null
    var listItemHeightPx: Int = 0
    val REQUEST_SEARCH: Int
    val markerDelegate: Lazy<*>
    var user_latitude: Double = 0.toDouble()
    var user_longitude: Double = 0.toDouble()
    val locationDelegate: Lazy<*>
    val filtersRequired: HashMap<Any?, Any?>

    /**
     * Results are routed by the first branch that matches, so the order of these checks matters.
     * Some branches test resultCode as well as, or instead of, requestCode.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The route manager is deactivated for every result, before any branch runs, including the
        // verification redirect that returns early.
        getRouteManager().setActive(false)
        Logger.logMessage("alex onactivity result " + requestCode)
        // Any result that carries data hides the result card, even if no branch below handles it.
        if (data != null) {
            getResultCard().setVisibility(View.GONE)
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
            isLoading2 = false
            // The loading dialog is only shown when there is connectivity, but isLoading2 is reset
            // either way.
            if (NetworkChecker.getInstance().checkConnectivity(this)) {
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
            val res = data.getParcelableExtra<Parcelable>("mapnavmodel") as SearchResult
            data.getStringExtra("jsonobject")

            resetMapState()
            openDetailsPage(res)
        } else if (resultCode == 1234) {
            val res = data!!.getParcelableExtra<Parcelable>("mapnavmodel") as SearchResult
            resetMapState()
            showSearchResult(res)
        } else if (requestCode == 1242) {
            // On cancel, the toast is still shown after finish() when a destination is set. On OK,
            // the saved intent is replayed only if a route is pending.
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (hasDestination(extras)) {
                        finish()
                    }
                    Toast.makeText(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.resultCancelledMessage), Toast.LENGTH_SHORT).show()
                }
            } else if (has_pending_route) {
                handleIntent(resultIntent, extras)
            }
        } else if (requestCode == REQUEST_NAV) {
            if (getMapViewPager().getVisibility() == View.VISIBLE) {
                getMapViewPager().setVisibility(View.GONE)
            }

            getSecondaryRecycler().setVisibility(View.GONE)
            // The intent and extras kept here are replayed by handleIntent in the 1236, 1238, 1241
            // and 1242 branches.
            resultIntent = data
            extras = if (data != null) data.getExtras() else null
            // In route-list mode the sliding panel is hidden and the list fragment takes its
            // place.
            if (route_mode == MODE_ROUTE_LIST) {
                val route_list_fragment = RouteListFragment.newInstance(if (data != null) data.getExtras() else null)
                getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
                findViewById<FrameLayout>(ResourceIds.routeListContainer).setVisibility(View.VISIBLE)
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
                    val res = data.getParcelableExtra<Parcelable>("mapnavmodel") as SearchResult?
                    if (res != null) {
                        getAreaLabel().setText(res.getOriginalValue())
                        handleSearchTarget(res.getOriginalValue(), res.getDestLatitude().toDouble(), res.getDestLongitude().toDouble(), REQUEST_NAV)
                        address = res.getHop().toString()
                    }
                }
            }
        } else if (requestCode == REQUEST_DEST && data != null) {
            if (getMapViewPager().getVisibility() == View.VISIBLE) {
                getMapViewPager().setVisibility(View.GONE)
            }
            getCityLabel().setText(data.getStringExtra("destName"))
            // The destination coordinates arrive as strings. A missing or non-numeric value throws
            // here.
            handleSearchTarget(data.getStringExtra("destName"), data.getStringExtra("destLat")!!.toDouble(), data.getStringExtra("destLon")!!.toDouble(), REQUEST_DEST)
        } else if (requestCode == REQUEST_DETAILS && data != null) {
            if (getMapViewPager().getVisibility() == View.VISIBLE) {
                getMapViewPager().setVisibility(View.GONE)
                getFilterBar().setVisibility(View.GONE)
            }

            // Together with the check above, the filter bar always ends up hidden on this path.
            if (getFilterBar().getVisibility() == View.VISIBLE) {
                getFilterBar().setVisibility(View.GONE)
            }

            val isFrmDetailspage = data.getBooleanExtra("FRM_DETAILS_PAGE", false)
            getSecondaryRecycler().setVisibility(View.GONE)
            if (isFrmDetailspage) {
                resultIntent = data
                extras = data.getExtras()
                getBottomBarLayout().setVisibility(View.GONE)
                getSearchBar().setVisibility(View.VISIBLE)
                // In route-list mode this COLLAPSED state is overridden to HIDDEN just below.
                getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)

                if (route_mode == MODE_ROUTE_LIST) {

                    val route_list_fragment = RouteListFragment.newInstance(data.getExtras())

                    getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
                    findViewById<FrameLayout>(ResourceIds.routeListContainer).setVisibility(View.VISIBLE)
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
                    val res = data.getParcelableExtra<Parcelable>("mapnavmodel") as SearchResult?
                    if (res != null) {
                        getAreaLabel().setText(res.getOriginalValue())
                        // Unlike the REQUEST_NAV branch, this shows the place features rather than
                        // starting a search target.
                        showPlaceFeatures(res.getOriginalValue(), res.getDestLatitude().toDouble(), res.getDestLongitude().toDouble())
                    }
                }

            } else {
                if (data.hasExtra("ZOOM_TO_MYLOC") && data.getBooleanExtra("ZOOM_TO_MYLOC", false)) {

                    getSearchHint().text = Justdialb2bApplication.getInstance().getResources().getString(StringResIds.myLocationLabel)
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
                        val res = data.getParcelableExtra<Parcelable>("mapnavmodel") as SearchResult?
                        val is_detected = data.getBooleanExtra("detected", false)
                        if (res != null) {
                            getSearchHint().text = res.getOriginalValue()
                            showLocation(res.getOriginalValue(), res.getDestLatitude().toDouble(), res.getDestLongitude().toDouble(), is_detected)
                        }
                    } else if (index == 1) {
                        val res = data.getParcelableExtra<Parcelable>("mapnavmodel") as SearchResult?
                        if (res != null) {
                            getSearchHint().text = res.getOriginalValue()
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
                if (hasDestination(extras)) {
                    finish()
                }
                Toast.makeText(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.resultCancelledMessage), Toast.LENGTH_SHORT).show()
            } else if (resultCode == Activity.RESULT_OK) {
                if (has_pending_route) handleIntent(resultIntent, extras)
            }

        } else if (requestCode == 1242) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    val r5 = Runnable {
                        onRequest1242Confirmed(this)
                    }
                    // The confirmation callback runs 1000 ms later on the handler's looper. Any
                    // exception thrown while scheduling it is swallowed.
                    Handler().postDelayed(r5, 1000)
                } catch (e: Exception) {
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish()
                Toast.makeText(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.resultCancelledMessage), Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == 1237) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    val r1 = Runnable {
                        onRequest1237Confirmed(this)
                    }
                    Handler().postDelayed(r1, 1000)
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
                    val r = Runnable {
                        onRequest1239Confirmed(this)
                    }
                    Handler().postDelayed(r, 1000)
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
                        val r = Runnable {
                            requestLocationPermission(this)
                        }
                        Handler().postDelayed(r, 1000)
                    } catch (ex: Exception) {
                    }

                Activity.RESULT_CANCELED -> {
                    // A cancel always leaves edit mode on and still replays the saved intent.
                    is_edit_mode = true
                    if (extras!!.getBoolean("addDirection", false)) {
                        try {
                            // Recenters on the stored user coordinates. These stay 0.0 if they
                            // were never assigned.
                            val latlong1 = LngLat()
                            latlong1.latitude = user_latitude
                            latlong1.longitude = user_longitude
                            peldeliaMap!!.setPosition(latlong1, 1000)
                        } catch (e: Exception) {
                        }

                    }
                    handleIntent(resultIntent, extras)
                    Toast.makeText(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.resultCancelledMessage), Toast.LENGTH_SHORT).show()
                }
            }
        } else if (requestCode != 1243 && requestCode != 1240 && resultCode > 0) {
            getSearchFragmentHost().setCurrentItem(resultCode - 1)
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
        if (findViewById<FrameLayout>(ResourceIds.routeListContainer).getVisibility() == View.VISIBLE) {
            findViewById<FrameLayout>(ResourceIds.routeListContainer).setVisibility(View.GONE)
        } else if (getSearchBar().getVisibility() == View.VISIBLE) {
            // Both paths finish the activity in the same way.
            if (getLocateButton().getVisibility() == View.VISIBLE) {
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
        } else if (getBottomBarLayout().getVisibility() == View.VISIBLE) {
            // With a result card over pending search results, back returns to the results list and
            // clears the search text.
            if (getResultCard().getVisibility() == View.VISIBLE && has_pending_search) {
                getResultCard().setVisibility(View.GONE)
                setSearchText("", false)
                showSearchResults()
            } else if (getLocateButton().getVisibility() == View.VISIBLE && getSlidingPanel().getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED)
            } else if (getLocateButton().getVisibility() == View.VISIBLE) {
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
            getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
            // 0 is also the value of MODE_ROUTE_LIST.
            route_mode = 0
            val drop_view = findViewById<RouteModeView>(ResourceIds.routeModeView)
            if (drop_view != null && drop_view.getVisibility() == View.VISIBLE) {
                showNotification()
            }
            if (getPresenter().getMode() === RideEvents.Mode.DEFAULT) {
                // If the main activity is not on top, it is opened before finishing so that it
                // sits behind this screen.
                if (!AppUtils.isMainActivityOnTop(this)) {
                    AppUtils.openMainActivity(this)
                    getPresenter().onBackPressed()
                    finish()
                    try {
                        overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim)
                    } catch (e: Exception) {
                    }

                } else {
                    getPresenter().onBackPressed()
                    finish()
                    try {
                        overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim)
                    } catch (e: Exception) {
                    }

                }
            } else {
                // In non-default modes the presenter handles back and the activity stays open. The
                // transition is still overridden.
                getPresenter().onBackPressed()
                try {
                    overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim)
                } catch (e: Exception) {
                }

            }
        }
    }

    companion object {
        /**
         * Exposed as a plain static field for Java callers.
         */
        @JvmField
        val MODE_ROUTE_LIST = 0
    }
}
