/*
 * Shows a home section as a full-width banner image above a horizontal pager of the first item's
 * thumbnails, which advances on its own. bind sizes and loads the banner, routes its tap to
 * DeepLinkHandler, and on the first bind installs the pager's layout manager, snap helper, scroll
 * listener and timer. A java.util.Timer fires an AutoScrollTask every 3 seconds; the task hops to
 * the UI thread, where scrollToNext advances, cancels or pauses based on the Selectable callback
 * and the paused flag. The scroll listener and the timer both write scrollPosition, and
 * setCallback must run before the first tick.
 */
package app.home

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.common.Logger
import app.resources.DeepLinkHandler
import app.resources.ResourceIds
import com.bumptech.glide.Priority
import java.util.Timer
import java.util.TimerTask

class AutoScrollViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Next pager position the timer targets; swipes overwrite it through the scroll listener, and
     * scrollToNext adds one after each scroll request.
     */
    private var scrollPosition: Int = 0
    private var pager: RecyclerView? = null
    private var image: ImageView? = null
    private var timer: Timer? = null
    private var scrollState: Int = 0
    private var indicatorList: RecyclerView? = null
    /**
     * Thumbnail count from the last bind; the timer methods act only when it is above 1.
     */
    private var itemCount: Int = 0
    private var callback: Selectable? = null
    /**
     * Set by pauseTimer, cleared by startTimer and read on every tick.
     */
    private var paused: Boolean = false

    init {
        image =
            itemView.findViewById<View>(ResourceIds.auto_scroll_image) as ImageView
        pager = itemView.findViewById<View>(ResourceIds.pager_list) as RecyclerView
        indicatorList = itemView.findViewById<View>(ResourceIds.page_indicator_list) as RecyclerView
    }

    /**
     * Must precede the first tick, because scrollToNext reads the callback with !! and calls
     * isSelected on it.
     */
    fun setCallback(callback: Selectable) {
        this.callback = callback
    }

    /**
     * A fresh task is built on each call because a TimerTask can be scheduled only once.
     */
    fun createScrollTask(activity: Activity?, count: Int): TimerTask {
        return AutoScrollTask(activity, this)
    }

    /**
     * A cancelled Timer cannot take new tasks, so an existing one is cancelled and replaced rather
     * than reused; either way the first scroll comes 3000 ms after the call, then every 3000 ms.
     * Exceptions are swallowed.
     */
    fun startTimer(activity: Activity) {
        try {
            if (itemCount > 1) {
                if (timer == null) {
                    Logger.log("Sam here timer start type36")
                    paused = false
                    timer = Timer()
                    timer!!.schedule(createScrollTask(activity, itemCount), 3000, 3000)
                } else {
                    Logger.log("Sam here timer start 123 type36")
                    paused = false
                    timer!!.purge()
                    timer!!.cancel()
                    timer = Timer()
                    timer!!.schedule(createScrollTask(activity, itemCount), 3000, 3000)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Drops the timer reference so the next startTimer builds a new one; with one or no thumbnails
     * the flag is left untouched.
     */
    fun pauseTimer() {
        try {
            if (itemCount > 1) {
                paused = true
                if (timer != null) {
                    Logger.log("Sam here timer cancel  type36")
                    timer!!.purge()
                    timer!!.cancel()
                    timer = null
                    paused = true
                } else {
                    paused = true
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Unlike pauseTimer, this keeps the cancelled instance and leaves paused alone, so a later
     * startTimer replaces it through its else branch.
     */
    fun cancelTimer() {
        try {
            if (itemCount > 1) {
                if (timer != null) {
                    Logger.log("Sam here timer cancel ")
                    timer!!.purge()
                    timer!!.cancel()
                }
            }
        } catch (e: Exception) {

        }
    }

    fun isPaused(): Boolean {
        return paused
    }

    /**
     * run executes on the Timer's background thread, so it only posts the work to the activity's
     * UI thread, where RecyclerView may be touched; with a null activity each tick does nothing.
     */
    class AutoScrollTask(private val activity: Activity?,
                         private val holder: AutoScrollViewHolder
    ) : TimerTask() {
        override fun run() {
            try {
                if (activity != null) {
                    activity.runOnUiThread {
                        scrollToNext(holder)
                    }
                }
            } catch (e: Exception) {

            }
        }

        companion object {

            // Advances the pager while its tab is selected and scrolling is not paused
            private fun scrollToNext(holder: AutoScrollViewHolder) {
                var mcallback = holder.callback!!
                // A tick that finds the section deselected stops the timer but keeps its
                // reference; a tick that arrives while paused drops the timer again.
                if (!mcallback.isSelected()) {
                    holder.cancelTimer()
                } else if (holder.isPaused()) {
                    holder.pauseTimer()
                } else {
                    try {
                        // Starting from 0, the first tick targets position 0, where the pager
                        // already is, and stores 1 for the next tick; the scroll listener may
                        // overwrite the stored value as the pager moves.
                        holder.pager!!.smoothScrollToPosition(
                            holder.scrollPosition
                        )
                        holder.scrollPosition = holder.scrollPosition + 1
                    } catch (e: Exception) {

                    }

                }
            }
        }
    }

    /**
     * All steps share one try, so a null items list, a non-ProductItem first item or a null
     * activity logs the message and leaves the rest of the bind undone.
     */
    fun bind(activity: Activity?, tabListData: HomeSection, item: TabItem?) {
        try {
            Logger.log("Sam here on bind holder " + tabListData.items!!.size)
            if (tabListData.items != null && tabListData.items!!.size>0) {
                var aspectRatio=(tabListData.items!![0] as ProductItem).aspectRatio
                var imageHeight = 0
                var imageWidth = 0
                val displayMetrics = DisplayMetrics()
                activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
                imageWidth = displayMetrics.widthPixels
                imageHeight = imageWidth
                if (aspectRatio != null) {
                    if (aspectRatio.trim { it <= ' ' }.length > 0) {
                        // ratio is given as "x:y"; the height follows the screen width
                        try {
                            // For example, "16:9" on a 1080 px screen gives ratio 9/16 = 0.5625
                            // and height 607; a value with no second part or a non-number falls
                            // back to square.
                            val x = java.lang.Float.valueOf(
                                Regex(":").split(aspectRatio,0).toTypedArray()[0]
                            )
                            val y = java.lang.Float.valueOf(
                                Regex(":").split(aspectRatio,0).toTypedArray()[1]
                            )
                            val ratio = y / x
                            imageHeight = (imageWidth * ratio).toInt()
                        } catch (ex: Exception) {
                            imageHeight = imageWidth
                        }

                    }
                }
                // The banner is sized before the load so the loader gets the same height and width
                // it is drawn at.
                val lp = image!!.layoutParams
                lp.height = imageHeight
                lp.width = imageWidth
                image!!.layoutParams = lp
                Logger.log("Sam here on bind holder 123445 "+tabListData.items!!.size+" "+tabListData.headline+" "+(tabListData.items!!.get(0) as ProductItem).image)
                // A non-empty headline is prepended to the first item's image path; otherwise the
                // path is used as is.
                if(tabListData.headline!=null &&tabListData.headline!!.length>0) {
                    Logger.log("Sam here on bind holder 123445 1234" + tabListData.headline + (tabListData.items!!.get(0) as ProductItem).image)
                    val imageLoader = ImageLoader.getInstance()
                    imageLoader.loadImageWithSize(
                        image!!,
                        tabListData.headline + (tabListData.items!!.get(0) as ProductItem).image,
                        0,
                        0,
                        ImageLoader.counter,
                        0,
                        imageHeight,
                        imageWidth,
                        Priority.HIGH
                    )
                }else{
                    Logger.log("Sam here on bind holder 123445 1234 cshbbbz")
                    val imageLoader = ImageLoader.getInstance()
                    imageLoader.loadImageWithSize(
                        image!!,
                        (tabListData.items!!.get(0) as ProductItem).image,
                        0,
                        0,
                        ImageLoader.counter,
                        0,
                        imageHeight,
                        imageWidth,
                        Priority.HIGH
                    )
                }
                // The tap opens the first item's link, whichever thumbnail the pager is showing.
                image!!.setOnClickListener { view: View ->
                    onItemClick(
                        activity,
                        tabListData,
                        view
                    )
                }
                val itemList= (tabListData.items!!.get(0) as ProductItem).thumbnails as ArrayList
                itemCount = itemList!!.size
                Logger.log("Sam here on bind holder 123445 1234 cshbbbz list "+itemCount)
                // Installed once per RecyclerView, because attaching a PagerSnapHelper to a pager
                // that already has a fling listener throws.
                if(pager!!.layoutManager==null){
                    val mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    pager!!.layoutManager = mLayoutManager
                    val pagerSnapHelper = PagerSnapHelper()
                    pagerSnapHelper.attachToRecyclerView(pager)
                }
                // The dots get a layout manager and adapter only when there is more than one
                // thumbnail.
                if(indicatorList!!.layoutManager==null&& itemList.size>1){
                    val mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    indicatorList!!.layoutManager = mLayoutManager
                    if(indicatorList!!.adapter==null) {
                        indicatorList!!.adapter =
                            PageIndicatorAdapter(activity, itemList.size)
                    }
                }
                // Scroll listener and timer are set up only on the first bind; a recycled holder
                // gets new pager and indicator adapters for its section and keeps its timer.
                if (pager!!.adapter == null) {
                    val adapter = LoopingAdapter(activity, itemList!!, tabListData)
                    pager!!.adapter = adapter
                    pager!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            scrollState = newState
                        }

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            val pagerLayoutManger = pager!!.layoutManager as LinearLayoutManager
                            val itemPosition = pagerLayoutManger
                                .findFirstCompletelyVisibleItemPosition()
                            // Keeps the timer's next target in step with manual swipes.
                            scrollPosition = itemPosition
                            try{
                                if(indicatorList!!.adapter!=null){
                                    val adapter =
                                        indicatorList!!.adapter as PageIndicatorAdapter
                                    // The pager position is folded onto a dot index: with 4
                                    // thumbnails, position 9 selects dot 1; with itemCount 0 the
                                    // modulo throws and is ignored.
                                    adapter.setSelectedPosition(itemPosition % itemCount)
                                }
                            }catch (e:Exception){

                            }

                        }
                    })
                    if (itemCount > 1) {
                        startTimer(activity)
                    }
                } else {
                    // scrollPosition is not reset here, and itemCount was already updated above
                    // for the new list.
                    pager!!.adapter = LoopingAdapter(activity, itemList!!, tabListData)
                    indicatorList!!.adapter =
                        if (itemList.size > 1) PageIndicatorAdapter(activity, itemList.size) else null
                }
            }
        } catch (e: Exception) {
            Logger.log("Sam here on bind holder exception "+e.message)

        }

    }

    companion object {

        /**
         * Any failure while opening the link is swallowed.
         */
        fun onItemClick(
            activity: Activity?,
            tabListData: HomeSection, view: View
        ) {
            try {
                Logger.log("kim here click")
                DeepLinkHandler.getInstance()
                    .openUrl(activity, (tabListData.items!![0] as ProductItem).link, tabListData.items!![0] as ProductItem)
            } catch (e: Exception) {

            }

        }
    }
}
