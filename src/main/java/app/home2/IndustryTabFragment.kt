/*
 * Shows one tab as a two-column list of home sections. It loads the first screen from a request
 * tagged with tabName. When the last section carries a link, it pulls further pages from that link
 * as the user scrolls to the end. Both kinds of request report back through onSuccess and
 * onFailure, which tell them apart by tag and route the JSON to handleResponse or parseResults;
 * both paths fill the shared dataList and create or refresh one ListingAdapter. The loading and
 * noNetwork flags gate paging and are always set together, while the scroll listener and the view
 * lifecycle callbacks switch a timer on the holder at position 0 on or off.
 */
package app.home2

import android.content.Context
import android.graphics.Rect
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
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.selraren.android.Justdialb2bApplication

import app.category.ContactItem
import app.common.AppPrefs
import app.common.Logger
import app.home.ActionCallback
import app.home.HomeSection
import app.home.LinkItem
import app.home.ListingAdapter
import app.home.Selectable
import app.home.StickyHeaderDecoration
import app.home.TabItem
import app.network.ApiRequests
import app.network.NetworkChecker
import app.network.ResponseListener
import app.resources.AppUtils
import app.resources.DeepLinkHandler
import app.resources.LayoutIds
import app.resources.ResourceIds

import org.json.JSONObject

/**
 * Acts as its own response listener, action callback and paging listener, so every network reply
 * and adapter callback for this tab comes back to this instance.
 */
class IndustryTabFragment : Fragment(), ResponseListener, ActionCallback,
    Selectable {
    /**
     * Reported by isSelected. It is cleared while the first item is mostly scrolled away or no
     * longer first, and set again, unless the view is destroyed, when that item comes back.
     */
    var selected = true
    override fun isSelected() = selected
    var city: String? = null
    var searchText: String? = null
    var tid: String? = null
    private var adapter: ListingAdapter? = null
    private var tracker: TabItem? = null
    /**
     * Set by onDestroyView and cleared by onViewStateRestored; while true, the scroll listener
     * passes false for both the timer and selected.
     */
    var isDestroyed = false
    /**
     * Running sum of every dy seen by the scroll listener since this instance was created; nothing
     * resets it.
     */
    var scrollOffset: Int = 0
    /**
     * Tag for the first-page request; onSuccess and onFailure compare incoming tags against it.
     */
    private val tabName = "INDUSTRY_MARKET_TAB"
    var pendingItems: ArrayList<Any?> = ArrayList()
    /**
     * Starts true so no page load can begin before the first page is shown; loadMoreIfNeeded needs
     * it and noNetwork both false.
     */
    var loading = true
    private var noNetwork = true
    var hasResults: Boolean = false
    private var adapterReady: Boolean = false
    /**
     * Sent as pg_no; starts at 1, is bumped before each scroll-triggered load and stepped back
     * when that load fails.
     */
    private var pageNumber = 1
    /**
     * Taken from the first tag of the last section; its api is the base URL for paging, and its
     * label plus id form the paging request tag.
     */
    private var linkItem: LinkItem? = null
    /**
     * The same list is handed to ListingAdapter, and notifyDataSetChanged follows changes to it,
     * so the rows come from this list.
     */
    val dataList: ArrayList<HomeSection> = ArrayList<HomeSection>()
    /**
     * Filled at most once, from the first paging reply with a non-empty TxnButtons array, then
     * passed to the adapter through setFilteredList.
     */
    val txnButtons: ArrayList<ContactItem> = ArrayList<ContactItem>()
    /**
     * Position that was first when the timer was last switched on; -1 means it is off, which keeps
     * repeated scroll events from toggling it again.
     */
    private var lastVisibleFirstItem: Int = -1
    /**
     * Scratch rectangle written by getVisiblePercent and read by isTopClipped, isBottomPartVisible
     * and isFullyHidden, so those checks only make sense right after it is filled.
     */
    private val visibleRect = Rect()

    private var rootView: View? = null
    var recyclerView: RecyclerView? = null
    var layoutManager: GridLayoutManager? = null
    var shimmerLayout: ShimmerFrameLayout? = null
    var emptyLayout: RelativeLayout? = null
    var retryLayout: RelativeLayout? = null
    var subtitleView: TextView? = null
    var headerView: View? = null
    var backButton: AppCompatImageView? = null
    var titleView: TextView? = null
    var firstVisiblePosition = 0
    var visibleItemCount = 0
    var totalItemCount = 0


    /**
     * Needs recyclerView and layoutManager already set, so it is only called from the delayed task
     * posted in onCreateView.
     */
    protected fun addScrollListener() {
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Counts attached children, which includes partly shown rows, not only fully
                // visible ones.
                visibleItemCount = recyclerView.getChildCount()
                totalItemCount = layoutManager!!.itemCount
                firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                scrollOffset += dy
                try {
                    val temp = scrollOffset
                } catch (e: Exception) {
                }
                try {
                    // Three cases follow: item 0 first while scrolling down, item 0 first
                    // otherwise, and item 0 no longer first.
                    if (firstVisiblePosition == 0) {
                        if (dy > 0) {
                            // Below 30 percent while moving down counts as gone; for example, a
                            // 200 px card with its top clipped at 150 gives (200-150)*100/200 = 25
                            // and stops the timer.
                            if (getVisiblePercent(layoutManager!!.findViewByPosition(0)) < 30) {
                                if (adapter != null) {
                                    Logger.log(
                                        "Alex here timer lastVisibleFirstItem " + lastVisibleFirstItem
                                    )
                                    selected = false
                                    // Only the first crossing stops the timer; after that
                                    // lastVisibleFirstItem is -1 and later events skip the call.
                                    if (lastVisibleFirstItem != -1) {
                                        adapter!!.setHolderTimerState(
                                            false,
                                            recyclerView.findViewHolderForAdapterPosition(0)
                                        )
                                        lastVisibleFirstItem = -1
                                    }
                                }
                            } else {
                                if (adapter != null) {
                                    Logger.log(
                                        "Alex here timer lastVisibleFirstItem 123" + lastVisibleFirstItem
                                    )
                                    selected = !isDestroyed
                                    // Restarts only on a change, that is after a -1 reset, so
                                    // small scrolls while item 0 stays visible do not call the
                                    // adapter again.
                                    if (lastVisibleFirstItem != firstVisiblePosition) {
                                        adapter!!.setHolderTimerState(
                                            !isDestroyed,
                                            recyclerView.findViewHolderForAdapterPosition(0)
                                        )
                                    }
                                }
                                lastVisibleFirstItem = firstVisiblePosition
                            }
                        } else {
                            if (adapter != null) {
                                Logger.log(
                                    "Alex here timer lastVisibleFirstItem 123" + lastVisibleFirstItem
                                )
                                selected = !isDestroyed
                                if (lastVisibleFirstItem != firstVisiblePosition) {
                                    adapter!!.setHolderTimerState(
                                        !isDestroyed,
                                        recyclerView.findViewHolderForAdapterPosition(0)
                                    )
                                }
                            }
                            lastVisibleFirstItem = firstVisiblePosition
                        }
                    } else {
                        // Unlike the first case, this stops the timer on every scroll event while
                        // item 0 is not first, not only on the first crossing.
                        if (adapter != null) {
                            Logger.log(
                                "Alex here timer lastVisibleFirstItem " + lastVisibleFirstItem
                            )
                            selected = false
                            adapter!!.setHolderTimerState(
                                false,
                                recyclerView.findViewHolderForAdapterPosition(0)
                            )
                            lastVisibleFirstItem = -1
                        }
                    }
                } catch (e: Exception) {
                }
                // Runs on every scroll event after the timer logic, whichever branch was taken.
                loadMoreIfNeeded(recyclerView, firstVisiblePosition, visibleItemCount, totalItemCount)
            }
        })
    }


    /**
     * If tid or city is null, the !! throws, the outer catch swallows it and no request is sent.
     */
    private fun fetchTabData() {
        try {
            val requestParams = LinkedHashMap<String?, String?>()
            requestParams.put("searchType", "tabdata")
            requestParams.put("tid", tid!!)
            requestParams.put("city", city!!)
            requestParams.put("frmtt", "0")
            try {
                // A non-blank area argument wins; otherwise the stored user area is sent only when
                // city matches the stored user city ignoring case, and no area is sent when
                // neither holds.
                if (requireArguments().getString("area", "").trim()
                        .toString().length > 0
                ) {
                    requestParams.put(
                        "area", Uri.encode(requireArguments().getString("area", ""))
                    )
                } else if (city != null && city!!.equals(
                        AppPrefs.getString(
                            Justdialb2bApplication.getInstance(), "jd_user_city"
                        ), true
                    )
                ) {
                    requestParams.put(
                        "area", Uri.encode(
                            AppPrefs.getString(
                                Justdialb2bApplication.getInstance(), "jd_user_area"
                            )
                        )
                    )
                }
            } catch (e: Exception) {
            }


            // The reply comes back tagged with tabName, which sends it to handleResponse.
            ApiRequests.getInstance().requestWithParams(
                "https://api.example/01may2020/gojd.php?",
                requestParams,
                this,
                tabName
            )
        } catch (e: Exception) {
        }
    }


    /**
     * The reply is tagged with linkItem's label plus id, so onSuccess routes it to parseResults.
     */
    private fun fetchNextPage() {
        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
            var api = linkItem!!.api!!
            api = Regex("http://").replace(api, "https://")

            val sb = StringBuilder(api)
            // For page 3 this appends &pg_no=3 before the common query parameters.
            sb.append("&pg_no=" + pageNumber)
            AppUtils.appendCommonQuery(sb, false)
            ApiRequests.getInstance().sendFcmKey(
                sb.toString(), this, linkItem!!.label + linkItem!!.id, LinkedHashMap<String?, String?>()
            )
        } else {
            // Offline, no request is made and both flags are cleared, so a later scroll to the end
            // can try again.
            noNetwork = false
            loading = noNetwork
        }
    }

    /**
     * Loads the next page once the last attached row reaches the end; first 18, 6 attached and 24
     * total gives 24 >= 24 and triggers, while 17 + 6 = 23 does not.
     */
    protected fun loadMoreIfNeeded(
        recyclerView: RecyclerView, firstVisibleItem: Int, visibleCount: Int, totalCount: Int
    ) {
        // No adapter means the first page has not been shown yet.
        if (recyclerView.adapter == null) return
        if ((firstVisibleItem + visibleCount) >= totalCount && !loading && !noNetwork && dataList!!.size > 0) {
            // Setting both flags before the request blocks further triggers until parseResults or
            // onFailure clears them; a reply with no data leaves them set, which ends paging.
            loading = true
            noNetwork = loading
            pageNumber++
            fetchNextPage()
        }
    }

    /**
     * Returns 0 to 100 for how much of v's height shows, or 0 for a null view.
     */
    protected fun getVisiblePercent(v: View?): Int {
        var visiblePercentage = 0
        if (v != null) {

            try {
                // Fills visibleRect, which the three checks below then read.
                v.getLocalVisibleRect(visibleRect)

                val height = v.height
                // For a 200 px view whose visible part ends at 120 from below, the second branch
                // gives 120*100/200 = 60. With a height of 0, a division throws and the catch
                // leaves the result at 0.
                visiblePercentage =
                    if (isTopClipped()) {
                        // Caso 1: item empezando a salir por arriba
                        (height - visibleRect.top) * 100 / height
                    } else if (isBottomPartVisible(height)) {
                        // Caso 2: item esta saliendo por abajo.
                        (visibleRect.bottom) * 100 / height
                    } else if (!isFullyHidden()) {
                        100
                    } else {
                        0
                    }
            } catch (e: Exception) {
            }
        }

        return visiblePercentage
    }

    /**
     * Called once handleResponse has parsed the first page. It hides the loading and empty views
     * and creates the adapter on the first call or refreshes it later. When the last section has
     * type id 29 and tags, it starts paging.
     */
    private fun showResults() {
        try {
            if (shimmerLayout != null) {
                shimmerLayout!!.stopShimmerAnimation()
                shimmerLayout!!.visibility = View.GONE
            }
            emptyLayout!!.visibility = View.GONE
        } catch (e: Exception) {
        }
        if (recyclerView!!.adapter == null) {
            adapter = ListingAdapter(
                activity, dataList, this, layoutManager, this, tracker
            )
            adapter!!.setPagingListener(this)


            // The sticky header and footer are added only while creating the adapter, so later
            // calls never add a second decoration.
            if (dataList!![dataList!!.size - 1] != null && dataList!![dataList!!.size - 1]!!.categoryTypeId == 29 &&
                dataList!![dataList!!.size - 1]!!.tags != null && dataList!![dataList!!.size - 1]!!.tags!!.size > 0) {

                recyclerView!!.addItemDecoration(StickyHeaderDecoration(adapter!!))
                adapter!!.setFooterEnabled(true)
            }


            // On the first call txnButtons is still empty, since only paging replies fill it.
            adapter!!.setFilteredList(txnButtons)
            recyclerView!!.setAdapter(adapter)
        } else {
            adapter!!.notifyDataSetChanged()
        }
        recyclerView!!.visibility = View.VISIBLE

        adapterReady = true

        if (dataList!![dataList!!.size - 1] != null && dataList!![dataList!!.size - 1]!!.categoryTypeId == 29 && dataList!![dataList!!.size - 1]!!.tags != null &&
            dataList!![dataList!!.size - 1]!!.tags!!.size > 0) {
            // The first tag becomes the paging link, and the current page is requested right away
            // without waiting for a scroll.
            linkItem = dataList!![dataList!!.size - 1]!!.tags!![0] as LinkItem
            fetchNextPage()

        }


    }

    /**
     * A tag that tabName starts with goes to handleResponse; one equal to linkItem's label plus id
     * is a paging reply.
     */
    override fun onSuccess(
        jObject: JSONObject?,
        jsonReqType: String?,
        requestParams: LinkedHashMap<String?, String?>?
    ) {
        if (tabName.startsWith(jsonReqType!!)) {
            handleResponse(jObject)
        } else if (jsonReqType != null && jsonReqType == linkItem!!.label + linkItem!!.id) {

            try {
                if (jObject != null && jObject.has("TxnButtons")) {
                    val song = jObject.optJSONArray("TxnButtons")
                    // The size check keeps later pages from adding the buttons again.
                    if (song != null && song.length() > 0 && txnButtons.size == 0) {
                        for (i in 0 until song.length()) {
                            val contactItem = Justdialb2bApplication.getInstance().gson.fromJson(
                                song.optJSONObject(i).toString(),
                                ContactItem::class.java
                            )
                            txnButtons.add(contactItem)
                        }
                    }
                }
            } catch (e: Exception) {
            }


            // Runs even when TxnButtons is absent or failed to parse.
            parseResults(jObject)

        }
    }

    /**
     * Sets the title from data.heading when it is non-blank, then lets AppUtils.parseHomeCards
     * fill dataList; showResults runs only when that returns true.
     */
    private fun handleResponse(jObject: JSONObject?) {
        if (jObject != null) {
            try {
                if (jObject.optJSONObject("data") != null) {
                    if (jObject.optJSONObject("data").optString("heading", "").trim()
                            .toString().length > 0
                    ) titleView!!.text =
                        jObject.optJSONObject("data").optString("heading", "")
                }
            } catch (e: Exception) {
            }
            try {
                if (AppUtils.parseHomeCards(jObject, dataList, tid)) {
                    showResults()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A paging failure rolls the page back and reopens paging; a first-page failure replaces the
     * shimmer with the empty layout; other tags are ignored.
     */
    override fun onFailure(jsonReqType: String?) {
        if (jsonReqType != null && linkItem != null && jsonReqType == linkItem!!.label + linkItem!!.id) {
            // The failed page is requested again on the next scroll to the end.
            pageNumber--
            loading = false
            noNetwork = loading
        } else if (jsonReqType != null && tabName.startsWith(jsonReqType)) {
            try {
                if (shimmerLayout != null) {
                    shimmerLayout!!.stopShimmerAnimation()
                    shimmerLayout!!.visibility = View.GONE
                }
                emptyLayout!!.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }
    }

    /**
     * True when the visible part ends inside the view, meaning it is cut off at the bottom.
     */
    protected fun isBottomPartVisible(height: Int): Boolean {
        return if (visibleRect.bottom > 0 && visibleRect.bottom < height) true
        else false
    }

    /**
     * True when the top of the view is cut off.
     */
    protected fun isTopClipped(): Boolean {
        return if (visibleRect.top > 0) true
        else false
    }

    /**
     * Both edges below zero count as fully hidden, which makes getVisiblePercent return 0.
     */
    protected fun isFullyHidden(): Boolean {
        return if (visibleRect.bottom < 0 && visibleRect.top < 0) true
        else false
    }

    /**
     * Does nothing, so calls through this method leave the tab unchanged.
     */
    override fun refresh() {
    }

    /**
     * Accepts a paging reply only when results is an object with a non-empty data array; otherwise
     * it only logs and leaves loading and noNetwork set, so no further page is requested.
     */
    protected fun parseResults(jObject: JSONObject?) {
        try {
            Logger.log("Alex here json 897979 jhjkhkjhki jkkhjkhk $jObject")
            if (jObject != null && jObject.has("results") && jObject.get("results") is JSONObject && jObject.optJSONObject(
                    "results"
                ) != null && jObject.optJSONObject("results")
                    .optJSONArray("data") != null && jObject.optJSONObject("results")
                    .optJSONArray("data").length() > 0
            ) {

                // Passes the reply and dataList to DeepLinkHandler with empty extra arguments
                // before the adapter is created or refreshed.
                DeepLinkHandler.getInstance().parseResults(
                    jObject, dataList, LinkedHashMap(), "", ""
                )

                if (recyclerView!!.adapter == null) {
                    adapter = ListingAdapter(
                        activity, dataList, this, layoutManager, this, tracker
                    )
                    adapter!!.setPagingListener(this)
                    // txnButtons and the footer are set again after every page, so buttons that
                    // came with this reply reach the adapter.
                    adapter!!.setFilteredList(txnButtons)
                    adapter!!.setFooterEnabled(true)
                    recyclerView!!.setAdapter(adapter)
                } else {
                    adapter!!.setFilteredList(txnButtons)
                    adapter!!.setFooterEnabled(true)
                    adapter!!.notifyDataSetChanged()
                }

                // Clearing both flags lets loadMoreIfNeeded fire again on the next scroll to the
                // end.
                loading = false
                noNetwork = loading
                hasResults = true

                Logger.log("Alex here json 79879 jjhjhjkhk")

            } else {
                Logger.log("Alex here json else")
            }
        } catch (e: Exception) {
            Logger.log("Alex here json iuwuiwuwiur" + e.message)
        }
    }


    override fun onAttach(context: Context) {
        Logger.log("Alex here industrytab onAttch 1234 879879 ")
        super.onAttach(context)
    }

    override fun onDetach() {
        Logger.log("Alex here industrytab onDetach 1234 879879 ")
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The inflated view survives onDestroyView, so a recreated view reuses it with its
        // listeners, and the delayed setup below is not posted twice.
        if (rootView != null) return rootView
        rootView = inflater.inflate(LayoutIds.industryTabFragment, container, false)
        recyclerView = rootView!!.findViewById<RecyclerView>(ResourceIds.recyclerView)
        shimmerLayout = rootView!!.findViewById<ShimmerFrameLayout>(ResourceIds.shimmerLayout)
        emptyLayout = rootView!!.findViewById<RelativeLayout>(ResourceIds.emptyLayout)
        retryLayout = rootView!!.findViewById<RelativeLayout>(ResourceIds.retryLayout)
        subtitleView = rootView!!.findViewById<TextView>(ResourceIds.subtitleView)
        headerView = rootView!!.findViewById<View>(ResourceIds.headerView)
        backButton = rootView!!.findViewById<AppCompatImageView>(ResourceIds.backButton)
        titleView = rootView!!.findViewById<TextView>(ResourceIds.titleView)

        // Read only on the first inflation; city and tid must be present for fetchTabData to send
        // anything.
        city = requireArguments().getString("city")
        searchText = requireArguments().getString("SEARCH")
        tid = requireArguments().getString("tid")

        layoutManager = GridLayoutManager(activity, 2)
        recyclerView!!.setLayoutManager(layoutManager)
        recyclerView!!.setItemAnimator(DefaultItemAnimator())
        try {
            tracker = TabItem()
            tracker!!.setLabel("IndustryMarket")
            if (arguments != null) {
                // The title is the showsearch argument when it is non-blank, otherwise searchText.
                if (requireArguments().getString("showsearch") != null) {
                    if (requireArguments().getString("showsearch")!!.trim()
                            .toString().length > 0
                    ) {
                        titleView!!.text = requireArguments().getString("showsearch")
                    } else {
                        titleView!!.text = searchText
                    }
                } else {
                    titleView!!.text = searchText
                }
            } else {
                titleView!!.text = searchText
            }

            // Sizes the header to the status bar height; the cast needs a RelativeLayout parent,
            // and a failure here is swallowed after the title is already set.
            val layoutParams = headerView!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height =
                Justdialb2bApplication.getInstance().statusBarHeight
            headerView!!.layoutParams = layoutParams
        } catch (e: Exception) {
        }

        // Goes back only while the activity exists and is not finishing.
        backButton!!.setOnClickListener(View.OnClickListener { v: View? ->
            val activity = getActivity()
            if (activity != null && !activity.isFinishing()) {
                activity.onBackPressed()
            }
        })
        // Handler() uses the main thread's looper here, so the scroll listener and the first
        // request start 300 ms later on that thread.
        Handler().postDelayed({
            addScrollListener()
            fetchTabData()
        }, 300)

        return rootView
    }


    /**
     * Keeps the adapter and views but marks the view destroyed, stops the timer on holder 0 and
     * resets the -1 marker so a restore can start it again.
     */
    override fun onDestroyView() {
        Logger.log("Alex here industrytab onDestroyView 1234 879879 ")
        super.onDestroyView()
        isDestroyed = true
        if (adapter != null) {
            adapter!!.setHolderTimerState(
                false,
                recyclerView!!.findViewHolderForAdapterPosition(0)
            )
            lastVisibleFirstItem = -1
        }
    }

    override fun onPause() {
        Logger.log("Alex here industrytab pause 1234")
        super.onPause()
        Logger.log("Alex here industrytab pause")
    }

    override fun onResume() {
        Logger.log("Alex here industrytab resume 1234")
        super.onResume()
        Logger.log("Alex here industrytab resume ")
    }

    /**
     * Clears isDestroyed and restarts the timer only when item 0 is first; recording that position
     * afterwards means the next scroll event sees no change and does not call the adapter again.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        Logger.log("Alex here industrytab onViewStateRestored 1234 879879 ")
        super.onViewStateRestored(savedInstanceState)
        isDestroyed = false
        if (adapter != null) {

            val temp = layoutManager!!.findFirstVisibleItemPosition()
            if (temp == 0) {
                adapter!!.setHolderTimerState(
                    true,
                    recyclerView!!.findViewHolderForAdapterPosition(0)
                )
            }
            lastVisibleFirstItem = temp


        }
    }


}
