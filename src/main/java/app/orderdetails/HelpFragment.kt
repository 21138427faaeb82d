/*
 * A screen that lists the user's orders a page at a time and handles the actions the user can take
 * on an order. On view creation it shows a shimmer placeholder, resets to page 1 and, after a
 * short delay, calls requestOrders. onSuccess then parses the reply into Data rows, attaches each
 * row's add_info, appends the rows to orderList and creates or refreshes a ManageOrderAdapter.
 * Scrolling to the end, or calling loadNextPage, asks for the next page only while both isLoading
 * and canLoadMore are false. openPaymentLink stores apiAction before it sends a request, and
 * onSuccess reads that field to decide which toast, dialog or web view the reply opens.
 */
package app.orderdetails

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.selraren.android.DefaultActivity
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.MainActivity
import com.selraren.android.catalouge.model.AddInfo
import com.selraren.android.catalouge.model.Data
import com.selraren.android.catalouge.model.ManageOrder
import com.selraren.android.utils.JdCustomTextView

import app.events.FooterVisibilityEvent

import app.resources.AppUtils
import app.resources.LayoutIds
import app.resources.ResourceIds

import app.common.AppPrefs
import app.common.Logger

import app.network.ApiRequests
import app.network.ApiUrls
import app.network.NetworkChecker
import app.network.ResponseListener

import app.orders.PurchaseOrderDialog
import app.orders.RefundDetailDialog

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

import org.json.JSONObject

/**
 * The fragment is its own ResponseListener: the order-list request and the action requests all
 * report back to onSuccess or onFailure, and the tag passed with each request selects the branch
 * that handles it.
 */
class HelpFragment : Fragment(), ResponseListener {
    var rootView: View? = null
    var backButton: AppCompatImageView? = null
    var recyclerView: RecyclerView? = null
    /**
     * Set from the Gson parse of each MANAGE_ORDER reply; reading it before the first parse throws
     * UninitializedPropertyAccessException.
     */
    lateinit var manageOrder: ManageOrder
    var containerLayout: RelativeLayout? = null
    /**
     * The first empty or null page reply only sets this flag; a later empty reply then switches
     * the adapter to setHasMore(false).
     */
    var endReached: Boolean = false
    /**
     * Together with childCount and totalItemCount, this is a snapshot that onScrolled writes on
     * every scroll event before it calls loadMoreIfNeeded.
     */
    var firstVisibleItem: Int = 0
    var childCount: Int = 0
    var totalItemCount: Int = 0
    var layoutManager: LinearLayoutManager? = null
    var shimmerLayout: ShimmerFrameLayout? = null
    var topLayout: RelativeLayout? = null
    var bottomLayout: RelativeLayout? = null
    var emptyLayout: RelativeLayout? = null
    var emptyText: JdCustomTextView? = null
    /**
     * Starts true, so scrolling cannot start a page request until a reply clears this flag.
     */
    var isLoading: Boolean = true
    var termsLink: String = ""
    /**
     * Paging is allowed only while this flag is false, like isLoading; both are set true when a
     * page request starts and both are cleared only after a reply leaves orderList with 10 or more
     * rows.
     */
    var canLoadMore: Boolean = true
    /**
     * The action type from the latest openPaymentLink call; onSuccess compares it against fixed
     * strings to choose what a "button" or "buttonpay" reply does.
     */
    var apiAction: String? = ""
    /**
     * The 1-based page number sent with each order request; it is increased before each next-page
     * request and set back to 1 when the view is created.
     */
    var page: Int = 1
    /**
     * Holds every row loaded so far across pages and is handed to the adapter when the adapter is
     * first created; onSuccess appends each new page here and then tells the adapter to refresh.
     */
    var orderList: ArrayList<Data>? = ArrayList<Data>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching it to container, because the fragment manager
        // adds the returned view itself.
        rootView = inflater.inflate(LayoutIds.fragment_manage_order, container, false)
        shimmerLayout = rootView!!.findViewById(ResourceIds.shimmer_layout)
        topLayout = rootView!!.findViewById(ResourceIds.top_layout)
        bottomLayout = rootView!!.findViewById(ResourceIds.bottom_layout)
        containerLayout = rootView!!.findViewById(ResourceIds.container_layout)
        emptyLayout = rootView!!.findViewById(ResourceIds.empty_layout)
        emptyText = rootView!!.findViewById<JdCustomTextView>(ResourceIds.empty_text)
        // Applies the application's status-bar padding to the container so the top bar sits below
        // the status bar.
        Justdialb2bApplication.getInstance().applyStatusBarPadding(containerLayout)

        backButton = rootView!!.findViewById<AppCompatImageView>(ResourceIds.back_button)
        // Any exception from going back, for example activity!! failing after the fragment has
        // been detached, is caught and ignored.
        backButton!!.setOnClickListener {
            try {
                activity!!.onBackPressed()
            } catch (e: Exception) {
            }
        }
        recyclerView = rootView!!.findViewById<RecyclerView>(ResourceIds.recycler_view)
        // A vertical list in normal order; onScrolled reads its first visible position and its
        // item count.
        layoutManager = LinearLayoutManager(
            getActivity(), RecyclerView.VERTICAL, false
        )
        recyclerView!!.setLayoutManager(layoutManager)
        // The shimmer stays visible until onSuccess calls hideShimmer for the first reply.
        showShimmer()
        // orderList is a field, so it survives the view being recreated; clearing it and setting
        // page to 1 makes the new view load again from the first page.
        if (orderList != null) {
            orderList!!.clear()
            page = 1
        }
        try {
            val fragmentName: String = HelpFragment::class.java.getSimpleName()
            StringBuilder().append("onResume is caaled ").append(fragmentName)
            Logger.log("Casey here footerhide 5550100199 ehhjefhf onResume")
            // Sends FooterVisibilityEvent(true) to whichever of the two host activity types holds
            // the fragment; any other host gets no event.
            if (getActivity() != null && getActivity() is MainActivity) {
                (getActivity() as MainActivity?)!!.onFooterVisibilityChanged(FooterVisibilityEvent(true))
            } else if (getActivity() != null && getActivity() is DefaultActivity) {
                (getActivity() as DefaultActivity?)!!.onFooterVisibilityChanged(
                    FooterVisibilityEvent(
                        true
                    )
                )
            }
            // Any failure while notifying the host or hiding the keyboard is caught and ignored,
            // so it cannot stop the view from being created.
            AppUtils.hideKeyboardDelayed(getActivity())
        } catch (e: Exception) {
        }
        // A no-argument Handler posts to the looper of the calling thread, and onCreateView runs
        // on the main thread, so the first request starts there 300 ms after the view is built.
        Handler().postDelayed({ requestOrders() }, 300)

        // The listener has to be added after layoutManager is set, because onScrolled dereferences
        // layoutManager with !!.
        attachScrollListener()
        return rootView
    }


    /**
     * Repeats the footer event and the keyboard hiding each time the fragment comes back to the
     * foreground, not only when the view is first created.
     */
    override fun onResume() {
        super.onResume()
        try {

            val fragmentName: String = HelpFragment::class.java.getSimpleName()
            StringBuilder().append("onResume is caaled ").append(fragmentName)
            Logger.log("Casey here footerhide 5550100199 ehhjefhf onResume")
            if (getActivity() != null && getActivity() is MainActivity) {
                (getActivity() as MainActivity?)!!.onFooterVisibilityChanged(FooterVisibilityEvent(true))
            } else if (getActivity() != null && getActivity() is DefaultActivity) {
                (getActivity() as DefaultActivity?)!!.onFooterVisibilityChanged(
                    FooterVisibilityEvent(
                        true
                    )
                )
            }
            AppUtils.hideKeyboardDelayed(getActivity())
        } catch (e: Exception) {
        }
    }

    /**
     * Sends the opposite footer event, FooterVisibilityEvent(false), when the fragment stops;
     * exceptions are ignored just as in onResume.
     */
    override fun onStop() {
        super.onStop()
        try {
            Logger.log("Casey here footerhide 5550100199 12390890831 onstop")
            if (getActivity() != null && getActivity() is MainActivity) {
                (getActivity() as MainActivity?)!!.onFooterVisibilityChanged(FooterVisibilityEvent(false))
            } else if (getActivity() != null && getActivity() is DefaultActivity) {
                (getActivity() as DefaultActivity?)!!.onFooterVisibilityChanged(
                    FooterVisibilityEvent(
                        false
                    )
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the request for one page of orders, using the current page value, and sends it with
     * the tag "MANAGE_ORDER" so that onSuccess takes the order-list branch.
     */
    fun requestOrders() {
        val calendar = Calendar.getInstance()
        val date = calendar.time
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        sdf.format(date)
        calendar.add(Calendar.MONTH, -5)
        calendar[Calendar.DAY_OF_MONTH] = 17
        val minDate = calendar.time
        sdf.format(minDate)
        // A LinkedHashMap keeps the parameters in the order they are put: mobile, then page, then
        // limit.
        val params: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
        // The mobile number is read from preferences under "user_number" and falls back to an
        // empty string when it is absent.
        params.put(
            "mobile", AppPrefs.getStringWithDefault(
                Justdialb2bApplication.getInstance(), "user_number", ""
            )
        )
        params.put("page", page.toString())
        // The page size of 10 is the same threshold onSuccess uses to decide whether more pages
        // may follow.
        params.put("limit", "10")
        ApiRequests.getInstance().fetchB2bUrl(
            ApiUrls.getManageOrderUrl(), params, this, "MANAGE_ORDER", -1
        )
    }

    /**
     * The null check lets this method run safely before onCreateView has found the shimmer view.
     */
    fun hideShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout!!.stopShimmerAnimation()
            shimmerLayout!!.setVisibility(View.GONE)
        }
    }

    /**
     * Called from onScrolled with values from the layout manager, and starts the next page request
     * when the visible rows reach the end of the list.
     */
    fun loadMoreIfNeeded(
        recyclerView: RecyclerView, firstVisibleItem: Int,
        visibleItemCount: Int, totalItemCount: Int
    ) {
        // Example: firstVisibleItem 5 and 5 children with totalItemCount 10 gives 5 + 5 = 10 >=
        // 10, so a request starts if the adapter exists, both flags are false and at least one row
        // is loaded.
        if (recyclerView.getAdapter() != null && (firstVisibleItem + visibleItemCount) >= totalItemCount && !isLoading && !canLoadMore && orderList!!.size > 0) {
            isLoading = true
            canLoadMore = true
            // Both flags are set before the request goes out, so further scroll events cannot send
            // the same page twice; page is increased first so the request asks for the next page.
            page++
            requestOrders()
        }
    }


    fun showShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout!!.startShimmerAnimation()
            shimmerLayout!!.setVisibility(View.VISIBLE)
        }
    }

    /**
     * A failed request needs no UI change here; the shimmer is already handled in onCreateView.
     */
    override fun onFailure(tag: String?) {
    }


    /**
     * Sends each reply to a branch chosen by its tag: "MANAGE_ORDER" for order pages, and "button"
     * or "buttonpay" for replies to openPaymentLink, which are then split further by apiAction.
     */
    override fun onSuccess(response: JSONObject?, tag: String?, params: LinkedHashMap<String, String>?) {
        if (tag.equals("MANAGE_ORDER")) {
            try {
                try {
                    // The shimmer is hidden before anything is parsed, so it goes away even if
                    // parsing fails later.
                    hideShimmer()
                    if (response != null) {
                        // The empty-state check runs only for page 1; optString returns an empty
                        // string when "total" is missing, and then the length test fails and the
                        // list stays as it is.
                        if (response.optJSONObject("results") != null && response.optJSONObject("results")
                                .optString("total") != null && response.optJSONObject("results")
                                .optString("total").length > 0 && page == 1
                        ) {
                            // A total of "0" hides the list and shows the empty layout with its
                            // message; parsing still continues below, because this branch does not
                            // return.
                            if (response.optJSONObject("results").optString("total")
                                    .equals("0")
                            ) {
                                Logger.log(
                                    "alex here data no" + response.optJSONObject(
                                        "results"
                                    ).optString("total")
                                )
                                recyclerView!!.setVisibility(View.GONE)
                                emptyLayout!!.setVisibility(View.VISIBLE)
                                emptyText!!.setText("No active orders available")
                            }
                        }
                        // The whole reply is parsed with the application's Gson instance; if
                        // results is missing, the next line throws and the enclosing try blocks
                        // absorb the error without changing the UI any further.
                        manageOrder = Justdialb2bApplication.getInstance().gson
                            .fromJson(response.toString(), ManageOrder::class.java)
                        val list: List<Data>? = manageOrder.results.data
                        try {
                            // Rows are shown only when the raw data array has at least one
                            // element; an empty array goes to the end-of-data handling further
                            // down.
                            if (response.optJSONObject("results") != null && response.optJSONObject("results")
                                    .optJSONArray("data").length() > 0
                            ) {
                                println("Jordan addinfo 0 : ")
                                recyclerView!!.setVisibility(View.VISIBLE)
                                emptyLayout!!.setVisibility(View.GONE)

                                // i runs from 1 to the array length and every read uses i - 1, so
                                // indices 0 to length - 1 are visited; each index matches the same
                                // position in the Gson-parsed list.
                                for (i in 1..response.optJSONObject("results")
                                    .optJSONArray("data").length()) {
                                    println("Jordan addinfo 00 : $i")
                                    try {
                                        // add_info arrives either as a nested object or as a JSON string
                                        if (response.optJSONObject("results")
                                                .optJSONArray("data")[i - 1] is JSONObject
                                        ) {
                                            val json: JSONObject =
                                                response.optJSONObject("results")
                                                    .optJSONArray("data")
                                                    .get(i - 1) as JSONObject
                                            // An add_info that is a nested object is read field by
                                            // field from that object.
                                            if (json.optJSONObject("add_info") != null) {
                                                // Each of the seven fields starts as an empty
                                                // string, and optString with a default of "" keeps a
                                                // field empty when its key is missing from add_info.
                                                val addInfo = AddInfo("", "", "", "", "", "", "")
                                                addInfo.Price = (response.optJSONObject(
                                                    "results"
                                                ).optJSONArray("data")
                                                    .get(i - 1) as JSONObject).optJSONObject(
                                                    "add_info"
                                                )
                                                    .optString("Product Price", "")
                                                addInfo.Address = (response.optJSONObject(
                                                    "results"
                                                ).optJSONArray("data")
                                                    .get(i - 1) as JSONObject).optJSONObject(
                                                    "add_info"
                                                )
                                                    .optString("Shipping Address", "")
                                                addInfo.Qty = (response.optJSONObject(
                                                    "results"
                                                ).optJSONArray("data")
                                                    .get(i - 1) as JSONObject).optJSONObject(
                                                    "add_info"
                                                )
                                                    .optString("Product Qty", "")
                                                addInfo.Remark = (response.optJSONObject(
                                                    "results"
                                                ).optJSONArray("data")
                                                    .get(i - 1) as JSONObject).optJSONObject(
                                                    "add_info"
                                                )
                                                    .optString("Order Remark", "")
                                                addInfo.Totalamt = (response.optJSONObject(
                                                    "results"
                                                ).optJSONArray("data")
                                                    .get(i - 1) as JSONObject).optJSONObject(
                                                    "add_info"
                                                )
                                                    .optString("Total Amount", "")
                                                addInfo.Product = (response.optJSONObject(
                                                    "results"
                                                ).optJSONArray("data")
                                                    .get(i - 1) as JSONObject).optJSONObject(
                                                    "add_info"
                                                )
                                                    .optString("Product Name", "")
                                                addInfo.Ushippreference = (response.optJSONObject(
                                                    "results"
                                                ).optJSONArray("data")
                                                    .get(i - 1) as JSONObject).optJSONObject(
                                                    "add_info"
                                                )
                                                    .optString("uship_preference", "")
                                                println("Jordan addinfo 1 : $addInfo " + (response.optJSONObject(
                                                    "results"
                                                ).optJSONArray("data")
                                                    .get(i - 1) as JSONObject).optJSONObject(
                                                    "add_info"
                                                )
                                                    .optString("Product Price", ""))
                                                // An index that is out of range for the parsed list,
                                                // or a null list, is caught here, so only this row
                                                // loses its add_info_new.
                                                try {
                                                    list!![i - 1].add_info_new = addInfo
                                                } catch (e: java.lang.Exception) {
                                                    e.printStackTrace()
                                                }
                                            } else {
                                                // The string form of add_info is parsed only when it
                                                // is not empty; if the text is not valid JSON, the
                                                // JSONObject constructor throws and the catch
                                                // further down skips only that row.
                                                if ((response.optJSONObject(
                                                        "results"
                                                    ).optJSONArray("data")
                                                        .get(i - 1) as JSONObject).optString(
                                                        "add_info", ""
                                                    ).length > 0
                                                ) {
                                                    val addInfoJson: JSONObject = JSONObject(
                                                        (response.optJSONObject(
                                                            "results"
                                                        ).optJSONArray("data")
                                                            .get(i - 1) as JSONObject).optString(
                                                            "add_info",
                                                            ""
                                                        )
                                                    )
                                                    val addInfo = AddInfo("", "", "", "", "", "", "")
                                                    addInfo.Price =
                                                        addInfoJson.optString("Product Price", "")
                                                    addInfo.Address =
                                                        addInfoJson.optString(
                                                            "Shipping Address",
                                                            ""
                                                        )
                                                    addInfo.Qty =
                                                        addInfoJson.optString("Product Qty", "")
                                                    addInfo.Remark =
                                                        addInfoJson.optString("Order Remark", "")
                                                    addInfo.Totalamt =
                                                        addInfoJson.optString("Total Amount", "")
                                                    addInfo.Product =
                                                        addInfoJson.optString("Product Name", "")
                                                    addInfo.Ushippreference =
                                                        addInfoJson.optString("uship_preference", "")
                                                    println("Jordan addinfo 2 : $addInfo " + addInfoJson.optString(
                                                        "Product Price",
                                                        ""
                                                    ))
                                                    try {
                                                        list!![i - 1].add_info_new =
                                                            addInfo
                                                    } catch (e: java.lang.Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                // The new page is appended to the rows already loaded, so
                                // orderList grows with every page.
                                if (list != null && list.size > 0) {
                                    orderList!!.addAll(list)
                                    Logger.log("alex here exce 1" + orderList!!.size)
                                    // A newly created view has no adapter yet, so the first page
                                    // with rows creates the adapter over orderList and marks it as
                                    // having more to load.
                                    if (recyclerView!!.getAdapter() == null) {
                                        Logger.log("alex here exce 2" + orderList!!.size)
                                        val adapter: ManageOrderAdapter? =
                                            if ((getActivity() != null && orderList != null)) ManageOrderAdapter(
                                                requireActivity(), orderList!!, this
                                            ) else null
                                        recyclerView!!.setAdapter(adapter)
                                        (recyclerView!!.getAdapter() as ManageOrderAdapter).setHasMore(true)
                                    } else {
                                        Logger.log("alex here exce 3" + orderList!!.size)
                                        // When an adapter already exists, a full refresh shows the
                                        // rows that were just appended.
                                        if (recyclerView!!.getAdapter() is ManageOrderAdapter) {
                                            val adapter: ManageOrderAdapter? =
                                                recyclerView!!.getAdapter() as ManageOrderAdapter?
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged()
                                            }
                                        }
                                    }
                                    // This compares the total of all loaded rows, not the size of
                                    // this page. For example, a first page of 7 rows makes hasMore
                                    // false and leaves both flags true, so no more pages are
                                    // requested; a first page of 10 clears both flags.
                                    if (orderList!!.size < 10) {
                                        if (recyclerView!!.getAdapter()!! != null) {
                                            (recyclerView!!.getAdapter() as ManageOrderAdapter).setHasMore(false)
                                            recyclerView!!.getAdapter()!!.notifyDataSetChanged()
                                        }
                                    } else {
                                        // Clearing both flags is what allows loadMoreIfNeeded and
                                        // loadNextPage to request another page.
                                        isLoading = false
                                        canLoadMore = false
                                        endReached = true
                                    }
                                }
                            } else {
                                // The first empty data array only sets endReached; a second one
                                // casts the adapter and sets setHasMore(false). If there is no
                                // adapter yet, that cast throws and the catch below absorbs it.
                                if (!endReached) {
                                    Logger.log("alex here data end0")
                                    endReached = true
                                } else {
                                    val adapter: ManageOrderAdapter =
                                        recyclerView!!.getAdapter() as ManageOrderAdapter
                                    Logger.log("alex here data end01")
                                    (recyclerView!!.getAdapter() as ManageOrderAdapter).setHasMore(
                                        false
                                    )
                                    (recyclerView!!.getAdapter() as ManageOrderAdapter).notifyDataSetChanged()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A null reply follows the same two-step end handling as an empty data
                        // array.
                        if (!endReached) {
                            Logger.log("alex here data end")
                            endReached = true
                        } else {
                            val adapter: ManageOrderAdapter =
                                recyclerView!!.getAdapter() as ManageOrderAdapter
                            Logger.log("alex here data end1")
                            (recyclerView!!.getAdapter() as ManageOrderAdapter).setHasMore(false)
                            (recyclerView!!.getAdapter() as ManageOrderAdapter).notifyDataSetChanged()
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        } else if (tag.equals("button")) {
            Logger.log("alex here type1 ")
            // For "apicancel", the toast text comes from results.msg; for "api", it comes from the
            // top-level msg.
            if (apiAction.equals("apicancel")) {
                if (response != null && response.optJSONObject("results") != null && response.optJSONObject(
                        "results"
                    )
                        .optString("msg") != null
                ) {
                    AppUtils.showBottomToast(
                        getActivity(),
                        response.optJSONObject("results").optString("msg")
                    )
                }
            } else if (apiAction.equals("api")) {
                if (response != null && response.optString("msg") != null) {
                    AppUtils.showBottomToast(getActivity(), response.optString("msg"))
                }
            } else if (apiAction.equals("purchase")) {
                StringBuilder().append("here type data").append(response)
                if (response != null) {
                    try {
                        val dialog: PurchaseOrderDialog = PurchaseOrderDialog()
                        dialog.setOrderJson(response)
                        dialog.setOrderId(termsLink)
                        dialog.setCancelable(true)
                        if (activity is AppCompatActivity) {
                            dialog.show(
                                (activity as AppCompatActivity?)!!.getSupportFragmentManager(),
                                "termsdilog"
                            )
                        } else if (activity != null) {
                            dialog.show(activity!!.getSupportFragmentManager(), "termsdilog")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (apiAction.equals("apiredirect")) {
                StringBuilder().append("here type data").append(response)
                if (response != null) {
                    try {
                        val müll: JSONObject = JSONObject()
                        val data: JSONObject? = response.optJSONObject("results")
                        if (data != null && data.optString("pgurl") != null) {
                            AppUtils.openInWebView(getActivity(), data.optString("pgurl"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (apiAction!!.equals("disputedetail")) {
                Logger.log("alex herre type2 " + response)
                if (response != null) {
                    try {
                        val dialog: RefundDetailDialog = RefundDetailDialog()
                        dialog.loadResults(response)
                        dialog.setCancelable(true)
                        if (activity is AppCompatActivity) {
                            dialog.show(
                                (activity as AppCompatActivity?)!!.getSupportFragmentManager(),
                                "disputedialog"
                            )
                        } else if (activity != null) {
                            dialog.show(activity!!.getSupportFragmentManager(), "disputedialog")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (tag.equals("buttonpay")) {
            StringBuilder().append("here type data1").append(response)
            if (apiAction.equals("purchase")) {
                StringBuilder().append("here type data").append(response)
                if (response != null) {
                    try {
                        val dialog: PurchaseOrderDialog = PurchaseOrderDialog()
                        dialog.setOrderJson(response)
                        dialog.setOrderId(termsLink)
                        dialog.setCancelable(true)
                        if (activity is AppCompatActivity) {
                            dialog.show(
                                (activity as AppCompatActivity?)!!.getSupportFragmentManager(),
                                "termsdilog"
                            )
                        } else if (activity != null) {
                            dialog.show(activity!!.getSupportFragmentManager(), "termsdilog")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                if (response != null) {
                    try {
                        val müll: JSONObject = JSONObject()
                        val data: JSONObject? = response.optJSONObject("results")
                        if (data != null && data.optString("pgurl") != null) {
                            AppUtils.openInWebView(getActivity(), data.optString("pgurl"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * Requests the next page directly, using the same flag and row-count rules as
     * loadMoreIfNeeded, but only while the activity is present and not finishing and a network is
     * available.
     */
    fun loadNextPage() {
        try {
            if (getActivity() != null && !requireActivity().isFinishing) {
                if (NetworkChecker.getInstance()
                        .isNetworkAvailable(getActivity()) && !isLoading && !canLoadMore && orderList!!.size > 0
                ) {
                    if (NetworkChecker.getInstance()
                            .isNetworkAvailable(Justdialb2bApplication.getInstance())
                    ) {
                        isLoading = true
                        canLoadMore = true
                        // page is increased before requestOrders reads it, so the request asks for
                        // the following page.
                        page++
                        if (recyclerView!!.getAdapter() != null) {
                            (recyclerView!!.getAdapter()!! as ManageOrderAdapter).setHasMore(
                                true
                            )
                            // After setHasMore(true), only the last item is redrawn, since it is
                            // the one position this refresh targets.
                            recyclerView!!.getAdapter()!!
                                .notifyItemChanged(recyclerView!!.getAdapter()!!.itemCount - 1)
                        }
                        requestOrders()
                    }
                }
            }
        } catch (e: Exception) {}
    }

    /**
     * Checks the scroll position on every scroll event and passes it to loadMoreIfNeeded; nothing
     * is done when only the scroll state changes.
     */
    fun attachScrollListener() {
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The number of attached child views is used as the count of visible items, so
                // their sum with the first visible position tells whether the end of the list is
                // on screen.
                childCount = recyclerView.getChildCount()
                totalItemCount = layoutManager!!.getItemCount()
                firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition()
                val lastVisibleItem: Int = layoutManager!!.findLastVisibleItemPosition()
                loadMoreIfNeeded(recyclerView, firstVisibleItem, childCount, totalItemCount)
            }
        })
    }

    /**
     * Starts an order action from a URL: type becomes apiAction, which onSuccess reads later, and
     * text picks the tag "buttonpay" or "button"; nothing happens without a network.
     */
    fun openPaymentLink(url: String, type: String, text: String) {
        if (NetworkChecker.getInstance()
                .isNetworkAvailable(Justdialb2bApplication.getInstance())
        ) {
            try {
                var url = url
                // apiAction is stored before any request is sent, so a second call made before the
                // first reply arrives changes how that first reply is handled.
                apiAction = type
                if (url.startsWith("http://")) {
                    url = url.replace("http://", "https://")
                    Logger.log("alex here type $apiAction y $url")
                }
                Logger.log("alex here type $apiAction y $url")
                // A "redirecturl" type opens the URL in the web view straight away and sends no
                // request, so onSuccess is never called for it.
                if (apiAction == ("redirecturl")) {
                    AppUtils.openInWebView(getActivity(), url)
                } else if (text.equals("Pay Now")) {
                    val builder: StringBuilder = StringBuilder()
                    builder.append(url)
                    // AppUtils.appendCommonQuery is applied to the builder, with false, before the
                    // URL is sent.
                    AppUtils.appendCommonQuery(builder, false)
                    // The request goes out through ApiRequests.sendFcmKey, with this fragment as
                    // the listener, the chosen tag and an empty parameter map.
                    ApiRequests.getInstance().sendFcmKey(
                        builder.toString(),
                        this,
                        "buttonpay",
                        LinkedHashMap<String?, String?>()
                    )
                } else {
                    val builder: StringBuilder = StringBuilder()
                    builder.append(url)
                    AppUtils.appendCommonQuery(builder, false)
                    ApiRequests.getInstance().sendFcmKey(
                        builder.toString(),
                        this,
                        "button",
                        LinkedHashMap<String?, String?>()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
