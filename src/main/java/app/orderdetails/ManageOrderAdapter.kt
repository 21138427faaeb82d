/*
 * Shows a list of orders in a RecyclerView, with an optional trailing row that asks the hosting
 * HelpFragment for the next page. Each order position gets its own view type, so
 * onCreateViewHolder receives the position and binds the row when it creates it, and
 * onBindViewHolder does no work. A bound row fills its texts, image, status tag, payment text,
 * action button and amount. Its click handlers call the fragment's openPaymentLink, open
 * OrderDetailsFragment through DeepLinkHandler, or run dialContact for the wpIcon. dialContact and
 * the call list dialog share the tracking map that buildTrackingParams builds from the order's
 * first btnval entry and saved preferences.
 */
package app.orderdetails

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.common.AppPrefs
import app.common.Analytics
import app.common.FontSpan
import app.common.ImageLoader
import app.common.Logger
import app.resources.ColorIds
import app.resources.DeepLinkHandler
import app.resources.DrawableIds
import app.resources.ImageIds
import app.resources.LayoutIds
import app.resources.ResourceIds

import com.bumptech.glide.Priority
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.catalouge.model.CallModelData
import com.selraren.android.catalouge.model.Data
import com.selraren.android.utils.JdCustomTextView

import org.json.JSONObject

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Keeps the caller's ArrayList itself, not a copy, so later changes the caller makes to that list
 * are what getItemCount and bind read.
 */
class ManageOrderAdapter (
    context: Activity,
    ModelArrayList: ArrayList<Data>,
    manageOrderListFragment: HelpFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val activity: Activity = context
    private val orders: ArrayList<Data> = ModelArrayList
    /**
     * Holds the same Activity as activity. It is the one passed to dialContact, to
     * openFragmentScreen and to setFinalAmount.
     */
    private val context: Activity = context
    /**
     * Nullable so the load-more path can skip its request when no fragment is set. The click
     * handlers dereference it with !!, so they rely on it being set.
     */
    private var manageOrderListFragment: HelpFragment? = manageOrderListFragment

    /**
     * When true, getItemCount reports one extra row after the orders for the load-more item.
     */
    private var hasMore = false
    /**
     * -1 cannot clash with order view types, which are positions 0 and up.
     */
    private val moreViewType = -1
    /**
     * Read only when a new load-more row is created. With false, that row makes no page request.
     */
    private var enableFlag = true
    /**
     * Lives on the adapter, not on a row, so one Remind click anywhere counts for every row. Once
     * it is nonzero, the active-button branch does nothing on any row, including its Pay and
     * detail cases.
     */
    private var remindCount = 0
    private val spanCount = 2

    /**
     * Example: 10 orders with hasMore true give 11 rows, and the last, at position 10, is the
     * load-more row.
     */
    override fun getItemCount(): Int {
        return if (hasMore) orders.size + 1 else orders.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 10 orders and hasMore true, position 10 passes this test and yields
        // moreViewType. With hasMore false, no position reaches this branch.
        return if (hasMore && position >= orders.size) {
            Logger.log("dana here more data pro ${position} ${orders.size}")
            moreViewType  // "load more" item
        } else {
            Logger.log("dana here more data 1 pro ${position} ${orders.size}")
            // The position itself is the view type, so each order row has a distinct type and a
            // holder is only ever reused at the position it was made for. Because onBindViewHolder
            // is empty, such a holder keeps what bind wrote at creation. A changed order at an
            // existing position shows only in a newly created holder.
            position
        }
    }

    /**
     * Sends no change notification, so the caller must notify the list before the extra row
     * appears or disappears.
     */
    fun setHasMore(value: Boolean) {
        hasMore = value
    }

    /**
     * Builds the ordered key-value map attached to the single-number call event and passed to the
     * call list dialog. Most entries are fixed literals. pstatus comes from the paid value of the
     * order's first btnval entry, and city, concode and name come from AppPrefs with the defaults
     * shown. data must be non-null and btnval must have at least one entry, or the !! or the index
     * throws.
     */
    fun buildTrackingParams(data: Data?): LinkedHashMap<String, String> {

        val trackParams = LinkedHashMap<String, String>()
        trackParams["ll"] = "rsltpge"
        trackParams["frmpg"] = "manageorder"
        trackParams["bd"] = "2"
        trackParams["pstatus"] = data!!.callInfo.btnval[0].paid
        trackParams["city"] = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", "")
        trackParams["wap"] = "21"
        trackParams["isdcode"] = "isdcode"
        trackParams["mobtyp"] = "21"
        trackParams["source"] = "2"
        trackParams["native"] = "1"
        trackParams["version"] = "237"
        trackParams["concode"] = AppPrefs.getStringWithDefault(
            Justdialb2bApplication.getInstance(),
            "jd_running_country",
            "+91"
        )
        trackParams["name"] = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", "")
        return trackParams
    }

    /**
     * Only affects load-more rows created after this call, since the flag is read in
     * onCreateViewHolder.
     */
    fun setEnableFlag(value: Boolean) {
        enableFlag = value
    }

    /**
     * Looks up each child view once, when the holder is built. Every lookup uses !! or a cast, so
     * a layout missing one of these ids fails right there.
     */
    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: JdCustomTextView = itemView.findViewById<View>(ResourceIds.companyName) as JdCustomTextView
        var statusIcon = itemView.findViewById<AppCompatImageView>(ResourceIds.statusIcon)!!
        var dateView = itemView.findViewById<JdCustomTextView>(ResourceIds.orderDate)!!
        var productNameView = itemView.findViewById<JdCustomTextView>(ResourceIds.productName)!!
        var priceView = itemView.findViewById<JdCustomTextView>(ResourceIds.productPrice)!!
        var productImage = itemView.findViewById<AppCompatImageView>(ResourceIds.productImage)!!
        /**
         * Private, and reached through getAmountView so that setFinalAmount can write the amount
         * text.
         */
        private var amountView = itemView.findViewById<JdCustomTextView>(ResourceIds.finalAmount)!!
        var statusView = itemView.findViewById<JdCustomTextView>(ResourceIds.orderStatus)!!
        var cardLayout = itemView.findViewById<ConstraintLayout>(ResourceIds.orderCard)!!
        var wpIcon = itemView.findViewById<AppCompatImageView>(ResourceIds.wpIcon)!!
        var statusTextView = itemView.findViewById<TextView>(ResourceIds.statusTag)!!
        var statusDetailView = itemView.findViewById<TextView>(ResourceIds.statusDetail)!!
        var paymentView = itemView.findViewById<TextView>(ResourceIds.paymentInfo)!!
        var divider = itemView.findViewById<View>(ResourceIds.divider)!!
        var actionButton = itemView.findViewById<TextView>(ResourceIds.actionButton)!!


        /**
         * Fills the row from orders[position] once, at creation. Text fields are set only for
         * non-null, non-empty values; otherwise the layout's own content stays. The whole body is
         * in one try with an empty catch. An exception, such as Color.parseColor rejecting a
         * colour string, stops binding at that point and silently skips every later step,
         * including the card click listener.
         */
        fun bind(position: Int) {
            val data = orders[position]
            try{
                if(data.creation_date!= null && data.creation_date!!.isNotEmpty()){
                    dateView.text = (data.creation_date)}

                if(data.compname!= null && data.compname!!.isNotEmpty()) {
                    titleView.text = data.compname}
                if(data.pdname!= null && data.pdname!!.isNotEmpty()) {
                    productNameView.text = data.pdname}
                if(data.pimg!= null && data.pimg!!.isNotEmpty()) {
                    // Loads only when pimg is non-empty; otherwise productImage keeps what the
                    // layout gives it.
                    ImageLoader.getInstance().loadImageByType(productImage, data.pimg, 0, 0, ImageLoader.typeSized, ImageIds.placeholder, Priority.HIGH)}
                // Example: price "250" and quantity "3" show as "250 X 3". If either is missing or
                // empty, priceView is left unchanged.
                if(data.quantity!= null && data.quantity!!.isNotEmpty() && data.price!= null && data.price!!.isNotEmpty()) {
                    priceView.text = data.price + " X " + data.quantity}

                println("dana here data "+data.order_status+" "+data.button_data)
                    // Unlike the fields above, an empty or null status hides the view instead of
                    // leaving it as is.
                    if(data.order_status!= null && data.order_status!!.isNotEmpty()){

                        statusView.text=data.order_status
                        statusView.visibility=View.VISIBLE
                    }else{
                    statusView.visibility=View.GONE
                }


                // When paymentstring or its heading is null, paymentView's visibility is not
                // touched and stays as the layout sets it. With a heading and non-empty text, the
                // view shows the heading on its own line in FontSpan(3), then the text in
                // FontSpan(1). Empty text hides the view.
                if(data.paymentstring!= null && data.paymentstring!!.heading!= null) {
                    if(data.paymentstring!!.text!= null && data.paymentstring!!.text!!.isNotEmpty()) {
                        val text = SpannableStringBuilder()
                        val recurrentText = SpannableString(data.paymentstring!!.heading + "\n")
                        recurrentText.setSpan(FontSpan(3), 0, recurrentText.length, 0)
                        text.append(recurrentText)

                        val finalText = SpannableString(data.paymentstring!!.text)
                        finalText.setSpan(
                            FontSpan(1),
                            0,
                            finalText.length,
                            0
                        )
                        text.append(finalText)
                        // LinkMovementMethod lets clickable spans inside the text respond to taps.
                        paymentView.movementMethod = LinkMovementMethod.getInstance()
                        paymentView.setText(text, TextView.BufferType.SPANNABLE)

                        paymentView.visibility=View.VISIBLE

                    }else{
                        paymentView.visibility=View.GONE
                    }
                    }

                    // A null status_tag leaves both tag views as the layout sets them. The tag and
                    // the detail line are decided separately, and each needs its own non-blank
                    // string. Both use textColour, but only the tag also takes backgroundColour.
                    if(data.status_tag!= null){
                        if(data.status_tag!!.tag!= null){
                            if(data.status_tag!!.tag!!.trim().toString().isNotEmpty()){
                                statusTextView.text = data.status_tag!!.tag
                                // parseColor throws on a malformed colour string, which ends the
                                // bind through the outer catch.
                                statusTextView.setTextColor(Color.parseColor(data.status_tag!!.textColour))
                                statusTextView.setBackgroundColor(Color.parseColor(data.status_tag!!.backgroundColour))

                                statusTextView.visibility=View.VISIBLE
                            }else{
                                statusTextView.visibility=View.GONE
                            }

                        }else{
                            statusTextView.visibility=View.GONE
                        }
                        if(data.status_tag!!.tagString!= null){
                            if(data.status_tag!!.tagString!!.trim().toString().isNotEmpty()){
                                // Example: a tagString of "Delivered" is shown as "• Delivered".
                                statusDetailView.text = "• " + data.status_tag!!.tagString
                                statusDetailView.setTextColor(Color.parseColor(data.status_tag!!.textColour))

                                statusDetailView.visibility=View.VISIBLE
                            }else{
                                statusDetailView.visibility=View.GONE
                            }

                        }else{
                            statusDetailView.visibility=View.GONE
                        }

                    }

                    // Only the first button_data entry is displayed and acted on. A null or empty
                    // list hides the button.
                    if(data.button_data!= null&&data.button_data!!.size>0) {
                        val buttonData = data.button_data!![0]
                        actionButton.text=buttonData.text
                        actionButton.visibility = View.VISIBLE
                            // The first matching case wins. Text containing Remind takes the
                            // outline or disabled style according to isActive, whatever bgcolour
                            // is. A bgcolour containing #FFFFFF takes the outline style. Any other
                            // button uses bgcolour and textcolour as given, so both must be
                            // parseable colour strings.
                            when {
                                buttonData.text.contains("Remind") -> {
                                    if(buttonData.isActive.equals("1")) {
                                        actionButton.background = ContextCompat.getDrawable(Justdialb2bApplication.getInstance(), DrawableIds.buttonOutline)
                                        actionButton.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.buttonText ))
                                    }else{
                                        actionButton.background = ContextCompat.getDrawable(Justdialb2bApplication.getInstance(), DrawableIds.buttonDisabled)
                                        actionButton.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.buttonTextDisabled ))
                                }
                                }
                                buttonData.bgcolour.contains("#FFFFFF") -> {
                                    actionButton.background = ContextCompat.getDrawable(Justdialb2bApplication.getInstance(), DrawableIds.buttonOutline)
                                    actionButton.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.buttonText ))
                                }
                                else -> {
                                    actionButton.setBackgroundColor(Color.parseColor(buttonData.bgcolour))
                                    actionButton.setTextColor(Color.parseColor(buttonData.textcolour))
                                }
                            }
                            // Re-reads button_data[0] when tapped. An active button (isActive "1")
                            // with no earlier Remind click tries Remind first, then Pay text or a
                            // purchase typeflag, then falls back to opening details. An inactive
                            // button opens details unless its text contains Remind, in which case
                            // the tap does nothing.
                            actionButton.setOnClickListener{
                                try {
                                    val buttonData = data.button_data!![0]
                                    if(buttonData.isActive.equals("1")) {
                                        // only the first reminder click is handled
                                        if (remindCount == 0) {
                                            if (buttonData.text.contains("Remind")) {
                                                // Counted before openPaymentLink, so later taps on
                                                // this or any row are ignored even if that call
                                                // throws. The disabled style is then applied by
                                                // hand, because bind never runs again for this
                                                // holder.
                                                remindCount++

                                                manageOrderListFragment!!.openPaymentLink(
                                                    buttonData.url,
                                                    buttonData.typeflag,
                                                    buttonData.text
                                                )
                                                actionButton.background = ContextCompat.getDrawable(
                                                    Justdialb2bApplication.getInstance(),
                                                    DrawableIds.buttonDisabled
                                                )
                                                actionButton.setTextColor(
                                                    ContextCompat.getColor(
                                                        Justdialb2bApplication.getInstance(),
                                                        ColorIds.buttonTextDisabled
                                                    )
                                                )
                                            } else if (buttonData.text.contains("Pay") || buttonData.typeflag.equals("purchase")) {
                                                // Tracking has its own try, so a tracking failure
                                                // still lets the payment link open.
                                                try {
                                                    DeepLinkHandler.getInstance().trackClick(
                                                        "manage_orders_page",
                                                        buttonData.text + "_button"
                                                    )
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                                manageOrderListFragment!!.openPaymentLink(
                                                    buttonData.url,
                                                    buttonData.typeflag,
                                                    buttonData.text
                                                )
                                            } else {
                                                // Opens the detail screen with the whole order
                                                // serialized under "data" and its id under
                                                // "orderId". The same bundle is set as the
                                                // fragment's arguments and also passed to
                                                // openFragmentScreen.
                                                val intent = OrderDetailsFragment()
                                                val bundle = Bundle()
                                                bundle.putSerializable("data", data)
                                                bundle.putString("orderId", data.id)
                                                intent.arguments = bundle
                                                println("dana here click ")
                                                DeepLinkHandler.getInstance()
                                                    .openFragmentScreen(
                                                        context,
                                                        intent,
                                                        bundle,
                                                        DeepLinkHandler.manageOrderDetailTag
                                                    )

                                            }
                                        }
                                    }else if(!buttonData.text.contains(
                                            "Remind"
                                        )){
                                        // The same detail-screen opening as the active fallback,
                                        // used here for inactive buttons whose text lacks Remind.
                                        val intent = OrderDetailsFragment()
                                        val bundle = Bundle()
                                        bundle.putSerializable("data", data)
                                        bundle.putString("orderId", data.id)
                                        intent.arguments = bundle
                                        println("dana here click ")
                                        DeepLinkHandler.getInstance()
                                            .openFragmentScreen(
                                                context,
                                                intent,
                                                bundle,
                                                DeepLinkHandler.manageOrderDetailTag
                                            )

                                    }
                                }catch (e : Exception){
                                    e.printStackTrace()
                                }
                            }
                    }else{
                        actionButton.visibility=View.GONE
                    }

                    // Shown only for a non-empty wpurl. Tapping it runs dialContact with this
                    // order's callInfo numbers.
                    if(data.wpurl != null && data.wpurl!!.isNotEmpty()) {
                        wpIcon.visibility=View.VISIBLE
                        wpIcon.setOnClickListener {
                            dialContact(context, data)

                        }}else{
                        wpIcon.visibility=View.GONE
                    }
                // Its own try lets binding go on to the card click listener even if the amount
                // fails. setFinalAmount also catches internally.
                try {
                    setFinalAmount(data, context, this)
                }catch (e : Exception){

                }

                // Tapping anywhere on the card opens the detail screen, whatever state the action
                // button is in.
                cardLayout.setOnClickListener {
                    val intent = OrderDetailsFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("data", data)
                    bundle.putString("orderId", data.id)
                    intent.arguments = bundle

                    DeepLinkHandler.getInstance()
                        .openFragmentScreen(
                            context,
                            intent,
                            bundle,
                            DeepLinkHandler.manageOrderDetailTag
                        )

                }

                }catch (e: Exception){

                }

        }

        fun getAmountView(): JdCustomTextView  {
            return amountView
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // items are bound when created, see onCreateViewHolder
    }

    /**
     * Collects the numbers from the first btnval entry of callInfo into CallModelData items.
     * Comma-separated values from t, l and m are tagged PHONE_TYPE_TOLLFREE, PHONE_TYPE_CONTACT
     * and PHONE_TYPE_MOBILE, in that order, and each item gets the order's docid and compname.
     * Exactly one number opens the dialer and logs a tracking event. Two or more open
     * DeepLinkHandler's call list dialog with an empty header and profile url. None does nothing.
     */
    fun dialContact(activity: Activity, data:Data) {
        var resPost = JSONObject()
        try {

            resPost.put("disablepause", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        var profile_url = ""



        val headerString = ""

        // btnval must hold at least one entry here, since index 0 is read without a check.
        if (data.callInfo.btnval != null) {
            val btnval= data.callInfo.btnval[0]
            val callList = ArrayList<CallModelData>()
            if (btnval.t != null) {
                // The predicate it <= ' ' trims control characters as well as spaces, so a value
                // made only of those is skipped.
                if (btnval.t.trim { it <= ' ' }.toString().length > 0) {
                    val numbers =
                        Regex(",").split(btnval.t, 0).toTypedArray()
                    if (numbers.size > 0) {
                        for (number in numbers) {
                            if (number.trim { it <= ' ' }.toString().length > 0) {
                                val numberData = CallModelData()
                                numberData.phoneNumber = number
                                numberData.numberType =
                                    CallModelData.PHONE_TYPE_TOLLFREE
                                numberData.contractId = data.docid
                                numberData.contractName = data.compname
                                callList.add(numberData)
                            }
                        }
                    }
                }
            }
            if (btnval.l != null) {
                if (btnval.l.trim { it <= ' ' }.toString().length > 0) {
                    val numbers =
                        Regex(",").split(btnval.l, 0).toTypedArray()
                    if (numbers.size > 0) {
                        for (number in numbers) {
                            if (number.trim { it <= ' ' }.toString().length > 0) {
                                val numberData = CallModelData()
                                numberData.phoneNumber = number
                                numberData.numberType =
                                    CallModelData.PHONE_TYPE_CONTACT
                                numberData.contractId = data.docid
                                numberData.contractName = data.compname
                                callList.add(numberData)
                            }
                        }
                    }
                }
            }
            if (btnval.m != null) {
                if (btnval.m.trim { it <= ' ' }.toString().length > 0) {
                    val numbers =
                        Regex(",").split(btnval.m, 0).toTypedArray()
                    if (numbers.size > 0) {
                        for (number in numbers) {
                            if (number.trim { it <= ' ' }.toString().length > 0) {
                                val numberData = CallModelData()
                                numberData.phoneNumber = number
                                numberData.numberType =
                                    CallModelData.PHONE_TYPE_MOBILE
                                numberData.contractId = data.docid
                                numberData.contractName = data.compname
                                callList.add(numberData)
                            }
                        }
                    }
                }
            }
            // A single number skips the dialog. ACTION_DIAL only fills in the dialer and leaves
            // placing the call to the user.
            if (callList.size == 1) {
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:" + callList[0].phoneNumber)
                callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(callIntent)
                // Tracking runs after the dialer has started and its exceptions are caught, so
                // they cannot block the dial.
                try {
                    val omap = LinkedHashMap<String, String>()
                    omap["contractid"] = callList[0].contractId
                    omap["companyName"] = callList[0].contractName
                    omap["phoneNo"] = callList[0].phoneNumber
                    omap["city"] =
                        AppPrefs.getStringWithDefault(
                            Justdialb2bApplication.getInstance(),
                            "jd_user_city",
                            ""
                        )
                    omap["vnumber"] =
                        if (callList[0].numberType == CallModelData.PHONE_TYPE_VNUMBER) "1" else "0"
                    // Added last, so any key in both maps takes the buildTrackingParams value.
                    // city is written twice, from the same preference.
                    omap.putAll(buildTrackingParams(data) )
                    val analytics = Analytics.getInstance()
                    analytics.trackEvent(
                        Analytics.getEventName(),
                        omap,
                        Analytics.getInstance(),
                        Analytics.eventCategory,
                        -1
                    )
                } catch (e: Exception) {
                }
            } else if (callList.size > 0) {
                val metrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(metrics)
                DeepLinkHandler.getInstance().showCallListDialog(
                    callList,
                    activity,
                    headerString,
                    profile_url,
                    null,
                    buildTrackingParams(data)
                )
            }
        }
    }

    /**
     * The load-more row at the end of the list: binding it asks the list for the next page while
     * loading is enabled. The request is posted: the row is created while the list lays out,
     * when loadNextPage may not yet refresh the list's last row.
     */
    inner class MoreOrdersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindLoadMore(enabled: Boolean, fragment: HelpFragment) {
            if (enabled) {
                itemView.post { fragment.loadNextPage() }
            }
        }
    }

    /**
     * Load-more rows are inflated with the application instance rather than the parent's context.
     * They request the next page at creation only when the fragment is set and enableFlag is true;
     * a reused load-more holder makes no new request. For any other type, viewType is the order's
     * position (see getItemViewType), so the row is bound immediately with it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == moreViewType) {
            // load more view
            val context = Justdialb2bApplication.getInstance()
            val view = LayoutInflater.from(context).inflate(
                LayoutIds.loadMoreItem, parent, false
            )
            val viewHolder = MoreOrdersViewHolder(view)
            manageOrderListFragment?.let {
                viewHolder.bindLoadMore(
                    enableFlag,
                    it
                )
            }
            return viewHolder
        } else {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.manageOrderItem, parent, false)
            val viewHolder = OrderViewHolder(view)

            // viewType serves as the position here, and this is the only place an order row
            // receives its data.
            viewHolder.bind(viewType)

            return viewHolder
        }
    }

    /**
     * Builds the amount text as a leading space followed by the final amount. The space gets
     * FontSpan(1), a size of 14 dp in pixels and the amountSpacer colour, so it works as a styled
     * gap before the value. A non-blank final_amount is parsed as HTML, then given FontSpan(9) and
     * the amountText colour; otherwise only the space is shown. Any exception leaves amountView
     * unchanged.
     */
    fun setFinalAmount(
        data: Data, activity: Activity, holder: OrderViewHolder
    ) {
        try {

            val text = SpannableStringBuilder()
            var segment = SpannableString(" ")
            segment.setSpan(
                FontSpan(1),
                0,
                segment.length,
                0
            )
            // 14 times the density, truncated by toInt: at density 2.625 this is 36.75, so 36 px.
            segment.setSpan(
                AbsoluteSizeSpan(
                    (14 * Justdialb2bApplication
                        .getInstance().resources.displayMetrics.density).toInt(),
                ),
                0, segment.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            segment.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        activity,
                        ColorIds.amountSpacer
                    )
                ), 0, segment.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            text.append(segment)

            if(data.final_amount!= null) {
                if (data.final_amount!!.trim { it <= ' ' }.toString().length > 0) {
                    // Html.fromHtml turns markup in final_amount into spans, which are kept. The
                    // font and colour spans added next cover the whole converted text.
                    segment = SpannableString(Html.fromHtml("" + data.final_amount))
                    segment.setSpan(FontSpan(9), 0, segment.length, 0)
                    segment.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                activity,
                                ColorIds.amountText
                            )
                        ),
                        0,
                        segment.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    text.append(segment)
                }
            }

            holder.getAmountView().movementMethod = LinkMovementMethod.getInstance()
              holder.getAmountView().setText(text, TextView.BufferType.SPANNABLE)

        } catch (e: Exception) {
        }
    }

}
