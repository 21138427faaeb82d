/*
 * Shows the list of sellers for one product, fetched page by page from a remote API, under a
 * collapsing header that shows the product's name and image. onCreateView wires the views once,
 * reads the city, area, search text and pid arguments, and schedules the first fetch.
 * fetchMoreSellers sends a "MORE_SELLER" request, and onSuccess or onFailure receives the answer.
 * Results pass through handleSellerResults, which fills the shared items list and creates or
 * refreshes the ResultsAdapter. The scroll listener drives further pages through maybeLoadMore,
 * and the loadingMore, loadPending and endReached flags gate every request.
 */
package app.filter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.selraren.android.DefaultActivity
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.MainActivity
import com.selraren.android.ProductDetails.ProductDetailsFragment2
import com.selraren.android.login.B2BLogin
import app.autosuggest.CityPickListener
import app.autosuggest.CityQueryCallback
import app.autosuggest.AutoSuggestFragment
import app.network.ApiRequests
import app.network.ApiUrls
import app.network.NetworkChecker
import app.network.ResponseListener
import app.resources.AppUtils
import app.resources.DeepLinkHandler
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.common.AppPrefs
import app.common.ImageLoader
import app.common.Logger
import catalogue.PositionListener
import app.bus.EventDispatcher
import app.events.FooterVisibilityEvent
import app.events.RefreshEvent
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as network listener, adapter callback (ListingActions), city picker and position listener.
 * Only the network and listing callbacks do real work; the city and position callbacks are empty.
 */
class SellerListFragment : Fragment(), ResponseListener, ListingActions, CityPickListener, CityQueryCallback, PositionListener {
    private var backIcon: AppCompatImageView? = null
    private var shareIcon: AppCompatImageView? = null
    private var recyclerView: RecyclerView? = null
    private var secondaryRecycler: RecyclerView? = null
    private var city: String? = null
    private var area: String? = null
    private var mainCategory: String = ""
    private var catalogId: String = ""
    private var subCategory: String = ""
    private var filterKey: String = ""
    private var spCall: String? = null
    private var bdDesign: String? = "0"
    private var newAddress: String? = null
    private var newAddressColor: String? = null
    private var newAddressTextColor: String? = null
    private var callText: String? = ""
    private var bdTextData: String? = ""
    /**
     * Button styles parsed from each seller response's "TxnButtons" array are appended here and
     * never cleared. The adapter reads them through getOfferItems.
     */
    private var txnButtons: ArrayList<ButtonStyle> = ArrayList()
    private var nationalCatId: String? = null
    private var adapter: ResultsAdapter? = null
    private var sType: String? = null
    private var search: String? = null
    private var attrVal: String? = null
    private var mvVal: String? = null
    /**
     * 1-based page number sent as the "page" parameter. It is raised before each follow-up fetch
     * and lowered again by onFailure when that fetch fails.
     */
    private var page = 1
    /**
     * Starts true, together with loadPending, so no scroll-triggered load can run before the first
     * response arrives. Both flags are set on each request and cleared by a full page or a
     * failure.
     */
    private var loadingMore = true
    /**
     * Becomes true once handleSellerResults has processed any response. Blocks guarded by
     * !endReached therefore run only for the first response.
     */
    private var endReached = false
    private var loadPending = true
    /**
     * The same list object is handed to the adapter and filled by
     * DeepLinkHandler.parseSearchResults, so the adapter sees new rows after a notify call.
     */
    private var items: ArrayList<ResultPageListModel> = ArrayList()

    private var viewFlag: String? = ""
    private var viewChanges: ArrayList<Int> = ArrayList()
    /**
     * Passed with items to parseSearchResults on every response, keeping insertion order.
     */
    private val resultMap: LinkedHashMap<String, ResultPageListModel> = LinkedHashMap()
    private val initialViewMode: Int = -1
    private var firstVisibleItem: Int = 0
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    private var gridLayoutManager: GridLayoutManager? = null

    private var scrollTopButton: RelativeLayout? = null
    /**
     * Holds one of the companion scroll constants. The delayed runnables in the scroll listener
     * re-read it, so a state change during the delay overrides their effect.
     */
    var scrollState: Int = 0

    // Set to 1 to let the scroll-to-top button appear while scrolling
    private val isScrollDragging: Int = 1

    private var loadingContainer: RelativeLayout? = null
    private var errorContainer: RelativeLayout? = null

    var statusBarSpacer: View? = null


    private var shimmerLayout: ShimmerFrameLayout? = null
    private var productShimmer: ShimmerFrameLayout? = null
    private var productCard: RelativeLayout? = null
    private var productImageView: ImageView? = null
    private var productTitle: TextView? = null
    private var productInfoBar: View? = null
    private var productName: String? = ""
    private var productImageUrl: String? = ""
    private var headerTitle: TextView? = null
    private var appBar: AppBarLayout? = null
    private var collapsingToolbar: CollapsingToolbarLayout? = null
    private var toolbarContainer: RelativeLayout? = null

    /**
     * Cached inflated layout. onCreateView returns it unchanged on later calls, so views and
     * listeners are bound only once per fragment instance.
     */
    private var rootView: View? = null
    private val imageBaseUrl = ""
    private var loadingDrawable: Drawable? = null
    private var fallbackDrawable: Drawable? = null

    /**
     * Product id from the "pid" argument. It is sent with every fetch and used in the share URL
     * and the product-details bundle.
     */
    private var pid: String? = null


    /**
     * These values match RecyclerView's own SCROLL_STATE_IDLE (0), DRAGGING (1) and SETTLING (2).
     */
    companion object {
        private const val SCROLL_STATE_IDLE = 0
        private const val SCROLL_STATE_DRAGGING = 1
        private const val SCROLL_STATE_SETTLING = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * On the first call this inflates and binds everything and starts loading. On any later call,
     * such as returning from the back stack, it returns the cached view so the loaded list and
     * scroll position stay as they were.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView != null) {
            return rootView
        } else {
            val view = inflater.inflate(LayoutIds.sellerListFragment, container, false)
            rootView = view

            backIcon = view.findViewById<AppCompatImageView>(ResourceIds.backIcon)


            shareIcon = view.findViewById<AppCompatImageView>(ResourceIds.shareIcon)
            toolbarContainer = view.findViewById<RelativeLayout>(ResourceIds.toolbarContainer)
            collapsingToolbar = view.findViewById<CollapsingToolbarLayout>(ResourceIds.collapsingToolbar)
            appBar = view.findViewById<AppBarLayout>(ResourceIds.appBar)
            shimmerLayout = view.findViewById<ShimmerFrameLayout>(ResourceIds.shimmerLayout)
            productShimmer = view.findViewById<ShimmerFrameLayout>(ResourceIds.productShimmer)
            loadingContainer = view.findViewById<RelativeLayout>(ResourceIds.loadingContainer)
            errorContainer = view.findViewById<RelativeLayout>(ResourceIds.errorContainer)
            headerTitle = view.findViewById<TextView>(ResourceIds.headerTitle)
            recyclerView = view.findViewById<RecyclerView>(ResourceIds.recyclerView)
            secondaryRecycler = view.findViewById<RecyclerView>(ResourceIds.secondaryRecycler)
            productCard = view.findViewById<RelativeLayout>(ResourceIds.productCard)
            productImageView = view.findViewById<ImageView>(ResourceIds.productImage)
            productTitle = view.findViewById<TextView>(ResourceIds.productTitle)
            productInfoBar = view.findViewById<View>(ResourceIds.productInfoBar)
            statusBarSpacer = view.findViewById(ResourceIds.statusBarSpacer)
            scrollTopButton = view.findViewById<RelativeLayout>(ResourceIds.scrollTopButton)

            // Both drawables come from the same resource. They are loaded once here.
            loadingDrawable = ContextCompat.getDrawable(requireActivity(), DrawableIds.defaultBackground)
            fallbackDrawable = ContextCompat.getDrawable(requireActivity(), DrawableIds.defaultBackground)

            // A one-column grid, so the list looks linear. The scroll listener also reads
            // positions from this manager.
            gridLayoutManager = GridLayoutManager(getActivity(), 1)
            recyclerView!!.setLayoutManager(gridLayoutManager)
            recyclerView!!.setHasFixedSize(true)
            recyclerView!!.setItemAnimator(DefaultItemAnimator())

            try {
                // Removes decorations from the last index down until none remain, so indices never
                // shift during removal.
                while (recyclerView!!.getItemDecorationCount() > 0) {
                    recyclerView!!.removeItemDecorationAt(recyclerView!!.getItemDecorationCount() - 1)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Sizes the spacer to the status bar height. If the spacer's params are not
            // RelativeLayout params, the cast throws and the spacer keeps its layout height.
            statusBarSpacer?.let { spacer ->
                try {
                    val params = spacer.layoutParams as RelativeLayout.LayoutParams
                    params.height = Justdialb2bApplication.getInstance().getStatusBarHeight()
                    spacer.layoutParams = params
                } catch (_: Exception) {
                }
            }

            // Back button
            backIcon!!.setOnClickListener {
                activity?.let { act ->
                    if (!act.isFinishing) {
                        act.onBackPressed()
                    }
                }
            }

            // Missing keys default to "". Without any arguments, city, area and pid stay null, and
            // the fetch built from them fails.
            arguments?.let { args ->
                city = args.getString("city", "")
                area = args.getString("area", "")
                spCall = args.getString("SPCALL", "")
                sType = args.getString("STYPE", "")
                search = args.getString("SEARCH", "")
                pid = args.getString("pid", "")
                if (arguments != null) {
                    productName = args.getString("SEARCH", "")
                    val mProductImageVal = args.getString("img_url", "")
                    if (mProductImageVal.toString().trim().length > 0) {
                        productImageUrl = args.getString("img_url", "")
                    }
                }
                // Strips &, comma, / and \ from the search text, for example "nuts & bolts/m6"
                // becomes "nuts  boltsm6". The cleaned text then goes into the share URL path and
                // the product-details bundle.
                try {
                    search = search!!.replace("&", "").replace(",", "").replace("/", "")
                        .replace("\\", "")
                } catch (e: Exception) {
                }

                // Fills the header from the argument values first. onSuccess binds it again with
                // the server's "pname" and "pimg".
                bindProductHeader()
            }
            // Share
            shareIcon!!.setOnClickListener {
                shareSearch()
            }


            // Load page 1
            val handler: Handler = Handler()
            // The first page is requested 300 ms after view creation, not synchronously inside
            // onCreateView.
            handler.postDelayed({

                fetchMoreSellers()
            }, 300)


            setupScrollListener()


            try {
                // Jumps straight to the first row without a smooth scroll, reopens the collapsed
                // app bar and hides the button.
                scrollTopButton?.setOnClickListener  {
                    try {
                        val itemCount = items!!.size

                        if (itemCount >= 0) {
                            recyclerView!!.scrollToPosition(0)
                            expandAppBar()
                            scrollTopButton?.setVisibility(View.GONE)
                        }
                    } catch (e: Exception) {
                    }
                }

                // Shows the button again if the scroll listener last tagged it 1.
                if (scrollTopButton?.getTag() != null && scrollTopButton?.getTag() as Int == 1) {
                    scrollTopButton?.setVisibility(View.VISIBLE)
                }
            } catch (e: Exception) {
            }


        }

        return rootView
    }

    /**
     * Must run after recyclerView and gridLayoutManager are set in onCreateView, because both are
     * dereferenced with !!.
     */
    fun setupScrollListener() {
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                try {
                    // Every state except SETTLING is recorded as DRAGGING. The button check only
                    // runs when the first visible row is at index 10 or beyond.
                    if (newState != SCROLL_STATE_SETTLING) {
                        scrollState = SCROLL_STATE_DRAGGING
                        if (gridLayoutManager!!.findFirstVisibleItemPosition() >= 10) {
                            // After 500 ms, shows and tags the button only if no SETTLING change
                            // has reset scrollState in the meantime. Otherwise it hides the button
                            // and tags it 0.
                            Handler().postDelayed({
                                if (scrollState == SCROLL_STATE_DRAGGING && isScrollDragging == 1) {
                                    scrollTopButton!!.setTag(1)
                                    scrollTopButton!!.setVisibility(View.VISIBLE)
                                } else {
                                    scrollTopButton!!.setTag(0)
                                    scrollTopButton!!.setVisibility(View.GONE)
                                }
                            }, 500)
                        }
                    } else {
                        scrollState = SCROLL_STATE_IDLE
                        // A SETTLING state hides the button after 100 ms, unless a newer state
                        // change has replaced IDLE by then.
                        Handler().postDelayed({
                            if (scrollState == SCROLL_STATE_IDLE) {
                                scrollTopButton!!.setVisibility(View.GONE)
                            }
                        }, 100)
                    }
                } catch (ignored: Exception) {
                }
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                visibleItemCount = rv.childCount
                totalItemCount = gridLayoutManager!!.getItemCount()
                // Caches the window counts in fields and passes the same values to maybeLoadMore.
                // The last visible position is computed but not used.
                firstVisibleItem = gridLayoutManager!!.findFirstVisibleItemPosition()
                val lastVisibleItem = gridLayoutManager!!.findLastVisibleItemPosition()

                // Pagination
                maybeLoadMore(rv, firstVisibleItem, visibleItemCount, totalItemCount)
            }
        })
    }

    /**
     * Animates the collapsing app bar back to fully expanded. Any failure is ignored.
     */
    fun expandAppBar() {
        try { appBar!!.setExpanded(true, true) } catch (ignored: Exception) { }
    }

    /**
     * Sends the current page for pid, city and area. The answer arrives in onSuccess or onFailure
     * under request code "MORE_SELLER".
     */
    fun fetchMoreSellers() {
        try {
            val params = LinkedHashMap<String?, String?>()
            params.put("searchType", "sf_prod_sellers")
            // If pid, city or area is null, !! throws here, the exception is swallowed, and no
            // request goes out.
            params.put("pid", pid!!)
            params.put("city", city!!)
            params.put("user_city", city!!)
            params.put("area", area!!)
            params.put("user_area", area!!)
            params.put("page", page.toString())
            ApiRequests.getInstance().fetchOwnerData(params, this, "MORE_SELLER")
        } catch (ignored: Exception) {
        }
    }

    /**
     * Stops and hides both the list placeholder and the header placeholder. It is called on every
     * seller response, success or failure.
     */
    fun hideShimmers() {
        shimmerLayout?.stopShimmerAnimation()
        shimmerLayout?.visibility = View.GONE
        productShimmer?.stopShimmerAnimation()
        productShimmer?.visibility = View.GONE
    }


    /**
     * A user with a stored number goes straight to the item's redirect link in a web view.
     * Otherwise the link is packed into JSON for the login screen, and onActivityResult opens it
     * after login.
     */
    override fun onBestPriceClicked(article: ResultPageListModel?, a: Activity?) {
        try {
            if (AppUtils.hasUserNumber()) {
                AppUtils.openInWebView(a, article!!.getRedirectLink())
            } else {
                val i = Intent(a, B2BLogin::class.java)
                val jsonData = JSONObject()
                try {
                    jsonData.put("calledFrom", "b2blink")
                    jsonData.put("redirectlink", article!!.getRedirectLink())
                    jsonData.put("hidegooglefacebooklogin", true)
                } catch (jsonError: JSONException) {
                    jsonError.printStackTrace()
                }

                i.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsonData.toString())
                // Request code 100 routes the login result back to this fragment's
                // onActivityResult.
                getActivity()!!.startActivityFromFragment(this, i, 100)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Handles seller pages and share-URL responses. Any other request code falls through to the
     * share check, and all exceptions are swallowed.
     */
    override fun onSuccess(s: JSONObject?, reqCode: String?, params: LinkedHashMap<String, String>?) {
        try {
            if ("MORE_SELLER" == reqCode) {
                hideShimmers()
                // Header, address and text fields are reset and re-read only while endReached is
                // false, so only from the first response handled.
                if (!endReached) {
                    newAddress = ""
                    newAddressColor = ""
                    bdDesign = "0"
                    callText = ""
                    bdTextData = ""
                    val idsStr = s!!.optString("adword_docids", "")
                    val adwordDocIds = Regex(",").split(idsStr, 0).toTypedArray()
                    newAddress = s.optString("newadd", "")
                    newAddressColor = s.optString("newaddcolor", "")
                    newAddressTextColor = s.optString("newaddtextcolor", "")
                    bdDesign = s.optString("newbddesign", "0")
                    callText = s.optString("calltext", "")
                    bdTextData = s.optString("bdtextdata", "")
                    // The server's product name and image replace the argument values before the
                    // header is rebound.
                    productName = s.optString("pname", "")
                    productImageUrl = s.optString("pimg", "")
                    bindProductHeader()
                    try {
                        if (s.optJSONArray("TxnButtons") != null && s.optJSONArray("TxnButtons").length() > 0) {
                            val txnArr = s.optJSONArray("TxnButtons")
                            val count = txnArr.length()
                            for (ti in 0 until count) {
                                val txn = txnArr.optJSONObject(ti)
                                // Each array entry is converted to a ButtonStyle through the
                                // application's Gson instance and appended to txnButtons.
                                val btnStyle = Justdialb2bApplication.getInstance().gson.fromJson<Any>(
                                    txn.toString(),
                                    ButtonStyle::class.java
                                ) as ButtonStyle
                                (txnButtons as java.util.ArrayList<Any?>?)!!.add(btnStyle)
                            }
                        }
                    } catch (_: Exception) {
                    }
                }
                // Results are processed for every seller response, whatever endReached is.
                handleSellerResults(s!!)
            } else {
                // The share request is compared case-insensitively with the shared request code.
                // Its response is passed on to DeepLinkHandler for the share step.
                if (reqCode!!.equals(AppUtils.shareUrlRequestCode, ignoreCase = true)) {
                    DeepLinkHandler.getInstance().shareResponse(s, activity)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * This screen has no filters, paging ranges or position picks, so these ListingActions and
     * picker callbacks do nothing.
     */
    override fun updateFilter(filterIndex: Int, optionIndex: Int, selected: Boolean) {}
    override fun setPageIndex(page: Int) {
    }

    override fun setRange(position: Int, viewType: Int) {
    }

    override fun onPositionSelected(position: Int) {
    }

    override fun onCityPicked(position: Int, viewtype: Int, city: String?) {
    }

    /**
     * Builds a public link from city, cleaned search text and pid and asks the share endpoint to
     * register it. It does nothing unless all three are non-empty.
     */
    fun shareSearch() {
        val city = this.city
        val search = this.search
        val enId: String? = pid
        var url: String
        if (city != null && city.length > 0 && search != null && search.length > 0 && enId != null && enId.length > 0) {
            val shareParams = LinkedHashMap<String?, String?>()
            // For example, city "Pune", search "steel pipe" and pid "42" give a path of Pune/steel
            // pipe/pid-42/suppliers, and the space is replaced further down.
            url = "https://www.tradeportal.example/" + this.city + "/" + this.search + "/pid-" + this.pid + "/suppliers"
            val attrVal = this.attrVal
            if (attrVal != null && attrVal.length > 0) {
                url = url + "?attrVal=" + attrVal + "&mvVal=" + this.mvVal
            }
            // Spaces become hyphens after the query is appended, so "steel pipe" turns into
            // "steel-pipe" in both path and query.
            url = url.replace(" ", "-")
            shareParams.put("case", "insert")
            shareParams.put(
                "name",
                AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", "")
            )
            shareParams.put(
                "mobile",
                AppPrefs.getStringWithDefault(
                    Justdialb2bApplication.getInstance(),
                    "user_number",
                    ""
                )
            )
            shareParams.put("wap", "21")
            // The whole URL is percent-encoded into one parameter value. The request helper used
            // here is the URL-decoding variant.
            shareParams.put("url", Uri.encode(url))
            shareParams.put("type", "0")
            // The response comes back to onSuccess under AppUtils.shareUrlRequestCode.
            ApiRequests.getInstance().fetchWithUrlDecode(ApiUrls.getShareUrl(), shareParams, AppUtils.shareUrlRequestCode, this)
        }
    }

    /**
     * These getters use !!, so they throw while their field is still null. nationalCatId is null
     * until the first results response, and city is null without arguments.
     */
    override fun getSearchQuery(): String {
        return search!!
    }

    override fun getNationalCatId(): String {
        return nationalCatId!!
    }

    override fun getCityName(): String {
        return city!!
    }

    override fun getCategoryName(): String {
        return mainCategory!!
    }

    override fun getFallbackTitle(): String? {
        return bdTextData
    }

    override fun getFallbackSubtitle(): String {
        return callText!!
    }

    override fun getOfferItems(): ArrayList<ButtonStyle>? {
        return txnButtons
    }

    /**
     * Puts back the page number that was raised before the failed fetch, so the next trigger asks
     * for the same page. For example, a failure on page 3 resets page to 2, and the next load
     * raises it to 3 again. Page 1 is never lowered. Clearing both flags lets scrolling or refresh
     * retry.
     */
    override fun onFailure(place: String?) {
        hideShimmers()
        if (page > 1) {
            page--
        }
        loadingMore = false
        loadPending = false
    }

    override fun getFilters(): List<FilterItem?>? {
        return null
    }

    /**
     * Acts on any result whose intent carries the verification extra when a user number is now
     * stored. It reopens the redirect link saved by onBestPriceClicked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (AppUtils.hasUserNumber() && data != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY) != null) {
            val backData = data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY)
            if (backData!!.length > 0) {
                try {
                    val jsonData = JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY))
                    AppUtils.openInWebView(getActivity(), jsonData.getString("redirectlink"))
                } catch (jsonError: JSONException) {
                    jsonError.printStackTrace()
                }
                // A refresh event is posted after any non-empty verification payload, even when
                // parsing its JSON failed.
                EventDispatcher.getDefault().post(RefreshEvent())
            }
        }
    }

    /**
     * Hands the adapter the "newbddesign" value, which starts as "0" and is reset to "0" before
     * each read in onSuccess.
     */
    override fun getHint(): String {
        return bdDesign!!
    }

    override fun getSubtitle(): String {
        return ""
    }

    override fun getAreaName(): String {
        return ""
    }

    override fun getSubCategoryName(): String {
        return ""
    }

    override fun getOptionLabel(filter: FilterItem?, option: SecondarySubFilterModel?): String {
        return ""
    }

    override fun onPause() {
        super.onPause()
        try {
            Logger.debug("Alex here footerhide 5550100123 12390890831 onPause")
        } catch (ignored: Exception) {
        }
    }

    /**
     * Asks the hosting activity to show its footer whenever this screen becomes active, then hides
     * the keyboard after a delay. Only MainActivity and DefaultActivity hosts are handled.
     */
    override fun onResume() {
        super.onResume()
        try {
            Logger.debug("Alex here footerhide 5550100123 ehhjefhf onResume")
            if (getActivity() != null && getActivity() is MainActivity) {
                (getActivity() as MainActivity?)!!.onFooterVisibilityChanged(FooterVisibilityEvent(true))
            } else if (getActivity() != null && getActivity() is DefaultActivity) {
                (getActivity() as DefaultActivity?)!!.onFooterVisibilityChanged(FooterVisibilityEvent(true))
            }
            AppUtils.hideKeyboardDelayed(getActivity())
        } catch (ignored: Exception) {
        }
    }

    /**
     * Mirrors onResume by asking the same host activity types to hide the footer when the fragment
     * stops.
     */
    override fun onStop() {
        super.onStop()
        try {
            Logger.debug("Alex here footerhide 5550100123 12390890831 onstop")
            if (getActivity() != null && getActivity() is MainActivity) {
                (getActivity() as MainActivity?)!!.onFooterVisibilityChanged(FooterVisibilityEvent(false))
            } else if (getActivity() != null && getActivity() is DefaultActivity) {
                (getActivity() as DefaultActivity?)!!.onFooterVisibilityChanged(FooterVisibilityEvent(false))
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Loads the next page when the visible window reaches the end of the list. For example, first
     * 5, visible 5 and total 10 give 10 >= 10, so page 2 is requested, provided an adapter is set,
     * neither flag is set and at least one item exists.
     */
    fun maybeLoadMore(
        recyclerView: RecyclerView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int,
    ) {
        // The two flags are set in the same step as the page increment, so repeated scroll events
        // cannot send the same page twice.
        if (recyclerView.getAdapter() != null && firstVisibleItem + visibleItemCount >= totalItemCount && !loadingMore && !loadPending && items.size > 0) {
            loadingMore = true
            loadPending = true
            page++;

            fetchMoreSellers()
        }
    }

    /**
     * Loads the next page on request, with the same flag and item checks as maybeLoadMore. It also
     * needs a live activity and a network connection, which is checked against both the activity
     * and the application context.
     */
    override fun refresh() {
        try {
            if (getActivity() != null && !getActivity()!!.isFinishing && NetworkChecker.getInstance()
                    .isConnected(getActivity()) && !loadingMore && !loadPending && items.size > 0 && NetworkChecker.getInstance()
                    .isConnected(Justdialb2bApplication.getInstance())
            ) {
                loadingMore = true
                loadPending = true
                page += 1
                if (adapter != null) {
                    adapter!!.setLoadMoreEnabled(true)
                    // Turns on the adapter's load-more state and redraws only the last row, which
                    // is the footer, so it can show loading.
                    adapter!!.notifyItemChanged(adapter!!.getItemCount() - 1)
                }
                fetchMoreSellers()
            }
        } catch (ignored: Exception) {
        }
    }

    override fun getQueryText(): String? {
        return null
    }

    override fun getFooterText(): String? {
        return null
    }


    /**
     * Merges one seller page into items. It builds the adapter on the first call and refreshes it
     * after that, then updates the footer and the endReached flag. A response counts as having
     * results only if "results" is an object whose "data" array is non-empty.
     */
    fun handleSellerResults(response: JSONObject) {
        try {
            if (response.has("results") && response.get("results") is JSONObject && response.optJSONObject(
                    "results"
                ) != null && response.optJSONObject("results")
                .optJSONArray("data") != null && response.optJSONObject("results")
                    .optJSONArray("data").length() > 0
            ) {
                val national_ccd = response.optString("national_catid")
                if (!endReached) {
                    viewFlag = response.optString("view_flag")
                    // The view flag and the list of view-change integers are taken only from the
                    // first response handled. The list is replaced, not appended.
                    if (response.optJSONArray("viewchange") != null) {
                        viewChanges = java.util.ArrayList()
                        val viewArr = response.optJSONArray("viewchange")
                        for (vi in 0 until viewArr.length()) {
                            (viewChanges as java.util.ArrayList<Int?>?)!!.add(viewArr.optInt(vi))
                        }
                    }
                }
                nationalCatId = national_ccd
                // DeepLinkHandler parses the response and appends into the shared items list and
                // resultMap, so earlier pages stay in place.
                DeepLinkHandler.getInstance().parseSearchResults(
                    response, items, resultMap, ""
                )
                if (!endReached) {
                    recyclerView!!.scrollToPosition(0)
                }

                // The adapter is created once, with this fragment as both listing callback and
                // position listener and "pdetail" as its mode. Later pages only swap in the same
                // list and notify.
                if (recyclerView!!.getAdapter() == null) {
                    adapter = ResultsAdapter(
                        getActivity(),
                        gridLayoutManager,
                        items,
                        this,
                        imageBaseUrl,
                        mainCategory,
                        mainCategory,
                        catalogId,
                        subCategory,
                        filterKey,
                        city,
                        area,
                        this, "pdetail"
                    )
                    if (initialViewMode != -1) {
                        adapter!!.setViewMode(initialViewMode)
                    }
                    adapter!!.setHasFooter(true)
                    adapter!!.setViewType(AutoSuggestFragment.OTHER_TYPE)
                    recyclerView!!.setAdapter(adapter)
                } else {
                    adapter!!.setItems(items)
                    adapter!!.setHasFooter(true)
                    adapter!!.setViewType(AutoSuggestFragment.OTHER_TYPE)
                    adapter!!.notifyDataSetChanged()
                }
                recyclerView!!.setVisibility(View.VISIBLE)
                // A full page of 10 or more rows clears both loading flags so scrolling can fetch
                // more. A shorter page removes the footer instead and leaves the flags set.
                if (response.optJSONObject("results").optJSONArray("data").length() >= 10) {
                    loadingMore = false
                    loadPending = false
                    endReached = true
                } else {
                    endReached = true
                    if (adapter != null) {
                        adapter!!.setHasFooter(false)
                        adapter!!.notifyDataSetChanged()
                    }
                }
            } else {
                // An empty first response hides the list entirely. An empty later response only
                // removes the footer.
                if (!endReached) {
                    recyclerView!!.setVisibility(View.GONE)
                    endReached = true
                } else {
                    if (adapter != null) {
                        adapter!!.setHasFooter(false)
                        adapter!!.notifyDataSetChanged()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the header card with productName and loads productImageUrl when it is not blank. If
     * the image is blank, whatever image was there before stays. The card stays clickable unless
     * the "click" argument is false.
     */
    fun bindProductHeader() {
        try {
            productShimmer?.stopShimmerAnimation()
            productShimmer?.visibility = View.GONE
            productTitle!!.text = productName
            Logger.debug("Alex here mProductImageVal " + this.productImageUrl)
            val imageUrl = this.productImageUrl
            if (imageUrl != null && imageUrl.trim().length > 0) {
                ImageLoader.getInstance().loadImageByType(
                    productImageView,
                    this.productImageUrl,
                    0,
                    0,
                    ImageLoader.typeBasic,
                    DrawableIds.imagePlaceholder,
                    Priority.NORMAL
                )
            }
            productCard!!.visibility = View.VISIBLE
            productInfoBar!!.visibility = View.VISIBLE
            // A missing "click" argument counts as true, so the header opens product details by
            // default.
            if (arguments != null && arguments!!.getBoolean("click", true)) {
                // Opens the shop search for this product's sellers
                productCard!!.setOnClickListener {
                    try {
                        // The details screen gets pid and the cleaned search text, both as plain
                        // values and inside a small JSON object, plus the current city with an
                        // empty area.
                        val fragment = ProductDetailsFragment2()
                        val bundle = Bundle()
                        bundle.putString("shopCase", "spcall")
                        bundle.putString("shopAsFlag", "1")
                        bundle.putString("shopEnFlag", "1")
                        bundle.putString("shopEnid", pid)
                        bundle.putString("national_catid", "")
                        bundle.putString("shopSearch", search)
                        try {
                            val jsonData = JSONObject()
                            jsonData.put("name", search)
                            bundle.putString("jsondata", jsonData.toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Goes through getCityName, which throws on a null city. That exception is
                        // caught, and the screen is then not opened.
                        bundle.putString("city", getCityName())
                        bundle.putString("area", "")
                        // DeepLinkHandler adds the details fragment under its product-detail tag
                        // on the hosting activity.
                        DeepLinkHandler.getInstance().addFragment(getActivity(), fragment, bundle, DeepLinkHandler.productDetailTag)
                    } catch (ignored: Exception) {
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

}
