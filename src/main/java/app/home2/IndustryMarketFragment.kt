/*
 * Shows a two-column grid of industry market tabs fetched from the network, with a shimmer
 * placeholder while loading and an offline layout with a retry button when there is no connection
 * or the request fails. onCreateView inflates and caches the view, then posts a delayed call to
 * loadIndustryMarket, which either sends the request with this fragment as listener or switches to
 * the offline state. onSuccess passes responses carrying searchTag to renderTabs, which fills
 * tabList and the adapter and hides the shimmer. onFailure and the retry button go through
 * showOfflineState and onRetryClick back to loadIndustryMarket. onResume and onStop show and hide
 * the host activity's footer.
 */
package app.home2

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.selraren.android.DefaultActivity
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.MainActivity
import app.events.FooterVisibilityEvent
import app.resources.AppUtils
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.common.AppPrefs
import app.common.Logger
import app.network.ApiRequests
import app.network.NetworkChecker
import app.network.ResponseListener
import org.json.JSONObject

/**
 * Implements ResponseListener so ApiRequests can call back onSuccess and onFailure for the request
 * started in loadIndustryMarket.
 */
class IndustryMarketFragment : Fragment(), ResponseListener {

    private var rootView: View? = null
    /**
     * Sent with the request and compared again in onSuccess, so only responses to this request are
     * rendered.
     */
    private var searchTag: String = "INDUSTRY_MARKET"
    private var gridLayoutManager: GridLayoutManager? = null
    private var recyclerView: RecyclerView? = null
    private var shimmerLayout: ShimmerFrameLayout? = null
    private var offlineLayout: RelativeLayout? = null
    private var needRetryImage: RelativeLayout? = null
    private var tryAgainBtn: TextView? = null
    /**
     * Holds every parsed item; the adapter is built once from this list and later responses only
     * notify it.
     */
    private var tabList: ArrayList<HomeBannerItem> = ArrayList()
    private var statusView: View? = null
    private var backImage: AppCompatImageView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept across view re-creation, so returning here skips both the
        // lookups and the delayed load, and data is fetched only on the first inflation.
        if (rootView != null) {
            return rootView
        }
        rootView = inflater.inflate(LayoutIds.fragmentIndustryMarket, container, false)
        recyclerView = rootView!!.findViewById(ResourceIds.recyclerView)
        shimmerLayout = rootView!!.findViewById(ResourceIds.shimmerLayout)
        offlineLayout = rootView!!.findViewById(ResourceIds.offlineLayout)
        needRetryImage = rootView!!.findViewById(ResourceIds.retryLayout)
        tryAgainBtn = rootView!!.findViewById(ResourceIds.tryAgainButton)
        statusView = rootView!!.findViewById(ResourceIds.statusBarView)
        backImage = rootView!!.findViewById(ResourceIds.backButton)

        // Two columns; TabViewHolder.resizeTabImage sizes each image to about half the screen
        // width to match.
        gridLayoutManager = GridLayoutManager(activity, 2)
        recyclerView!!.layoutManager = gridLayoutManager

        try {
            // Sets this view's height to the status bar height; if the view is missing or its
            // params are not RelativeLayout params, the exception is swallowed and the layout
            // height stays.
            val params = statusView!!.layoutParams as RelativeLayout.LayoutParams
            params.height = Justdialb2bApplication.getInstance().getStatusBarHeight()
            statusView!!.layoutParams = params
        } catch (e: Exception) {
        }

        backImage!!.setOnClickListener { onBackClick(it) }

        // The first load runs 300 ms later on the main thread rather than during inflation.
        Handler().postDelayed({
            reloadAfterDelay()
        }, 300)

        return rootView
    }

    /**
     * With no network the click does nothing and the offline layout stays; otherwise the shimmer
     * returns and the offline layout hides before reloading.
     */
    private fun onRetryClick(v: View) {
        if (NetworkChecker.getInstance().isNetworkAvailable(activity)) {
            if (shimmerLayout != null) {
                shimmerLayout!!.startShimmerAnimation()
                shimmerLayout!!.visibility = View.VISIBLE
            }
            offlineLayout!!.visibility = View.GONE
            loadIndustryMarket()
        }
    }

    private fun onBackClick(v: View) {
        // Guards against a click arriving after the fragment is detached or while the activity is
        // finishing.
        if (activity != null && !activity!!.isFinishing) {
            activity!!.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            val fragmentTag = IndustryMarketFragment::class.java.simpleName
            "onResume is caaled $fragmentTag"
            Logger.log("Arjun here footerhide 5550100123 ehhjefhf onResume")
            // Only these two activity types get the footer event; any other host is left
            // unchanged, and any error is ignored.
            if (activity != null && activity is MainActivity) {
                (activity as MainActivity).onFooterVisibilityChanged(FooterVisibilityEvent(true))
            } else if (activity != null && activity is DefaultActivity) {
                (activity as DefaultActivity).onFooterVisibilityChanged(FooterVisibilityEvent(true))
            }
            AppUtils.hideKeyboardDelayed(activity)
        } catch (ex: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            Logger.log("Arjun here footerhide 5550100123 12390890831 onstop")
            // Mirrors onResume by hiding the footer once the fragment is no longer visible.
            if (activity != null && activity is MainActivity) {
                (activity as MainActivity).onFooterVisibilityChanged(FooterVisibilityEvent(false))
            } else if (activity != null && activity is DefaultActivity) {
                (activity as DefaultActivity).onFooterVisibilityChanged(FooterVisibilityEvent(false))
            }
        } catch (ex: Exception) {
        }
    }

    private fun reloadAfterDelay() {
        loadIndustryMarket()
    }

    fun loadIndustryMarket() {
        // Availability is checked before building the request, so an offline device goes straight
        // to the offline layout without a network call.
        if (NetworkChecker.getInstance().isNetworkAvailable(Justdialb2bApplication.getInstance())) {
            val params = LinkedHashMap<String, String>()
            params["searchType"] = "industryMarket"
            params["tid"] = "1"
            // City and area come from saved preferences and are URI-encoded before being passed to
            // fetchUserData.
            params["city"] = Uri.encode(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))
            params["area"] = Uri.encode(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area"))
            ApiRequests.getInstance().fetchUserData(params, this, searchTag)
        } else {
            showOfflineState()
        }
    }

    override fun onSuccess(response: JSONObject?, tag: String?, param: LinkedHashMap<String, String>?) {
        try {
            // Responses with any other tag are dropped; an exception while rendering is only
            // logged.
            if (tag.equals(searchTag)) {
                renderTabs(response)
            }
        } catch (e: Exception) {
            Logger.log("Arjun here ondemand home response success  ghfghfhgfgh " + e.message)
        }
    }

    /**
     * Request errors stop the shimmer and show the offline layout with its retry button.
     */
    override fun onFailure(error: String?) {
        showOfflineState()
    }

    fun renderTabs(response: JSONObject?) {
        Logger.log("Arjun here ondemand home response success " + response.toString())
        try {
            if (response != null) {
                // Only a non-empty "data" array adds items; null entries are skipped and each
                // object is mapped to HomeBannerItem with Gson.
                val productArray = response.optJSONArray("data")
                if (productArray != null && productArray.length() > 0) {
                    Logger.log("Arjun here ondemand home response success 3342344 " + response.toString())
                    var i = 0
                    val size = productArray.length()
                    while (i < size) {
                        val jsonObject = productArray.optJSONObject(i)
                        Logger.log("Arjun here ondemand home response success 3342344 ghfghfgh " + jsonObject.toString())
                        if (jsonObject != null) {
                            val tabData = Justdialb2bApplication.getInstance().gson.fromJson<HomeBannerItem>(jsonObject.toString(), HomeBannerItem::class.java)
                            // Items are appended and tabList is not cleared here, so each
                            // successful response adds its items after the ones already present.
                            tabList.add(tabData)
                        }
                        i++
                    }
                }
            }
            Logger.log("Arjun here ondemand home response success 3342344 " + tabList)
            // Reached even when the response is null or has no data, so every successful response
            // shows the grid, possibly empty, and stops the shimmer.
            recyclerView!!.visibility = View.VISIBLE
            // The first response creates the adapter; later ones reuse it and call
            // notifyDataSetChanged.
            if (recyclerView!!.adapter == null) {
                val adapter = HomeBannerAdapter(activity, tabList)
                recyclerView!!.adapter = adapter
            } else {
                recyclerView!!.adapter!!.notifyDataSetChanged()
            }
            if (shimmerLayout != null) {
                shimmerLayout!!.stopShimmerAnimation()
                shimmerLayout!!.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    fun showOfflineState() {
        try {
            if (shimmerLayout != null) {
                shimmerLayout!!.stopShimmerAnimation()
                shimmerLayout!!.visibility = View.GONE
            }
            // Both the offline layout and the retry image are shown, and the retry listener is set
            // again on every call, replacing the previous one.
            offlineLayout!!.visibility = View.VISIBLE
            needRetryImage!!.visibility = View.VISIBLE
            tryAgainBtn!!.setOnClickListener { onRetryClick(it) }
        } catch (e: Exception) {
        }
    }
}
