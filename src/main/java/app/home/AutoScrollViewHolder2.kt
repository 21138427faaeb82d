/*
 * Renders a home-screen section as a horizontally paged, snapping carousel that advances itself on
 * a timer. bind sizes the pager from the screen width and the first item's aspect ratio, then
 * installs a snap helper and one of two page indicators. On its first call it also attaches a
 * scroll listener and starts the timer. The scroll listener keeps currentPage and scrollState up
 * to date. The timer task runs on a Timer thread, is posted back to the UI thread, and reads those
 * two fields to decide whether and where to scroll. pauseAutoScroll and cancelTimer stop the
 * timer, and startAutoScroll replaces it.
 */
package app.home

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.utils.ScrollingPagerIndicator
import app.common.Logger
import app.resources.ResourceIds
import java.util.Timer
import java.util.TimerTask

class AutoScrollViewHolder2(itemView: View): RecyclerView.ViewHolder(itemView) {
    var pagerList:RecyclerView? = itemView.findViewById(ResourceIds.yh)
    var circleList:RecyclerView? = itemView.findViewById(ResourceIds.X2)
    var pagerIndicator:ScrollingPagerIndicator? = itemView.findViewById(ResourceIds.c)
    /**
     * Position the next timer tick scrolls to. The scroll listener overwrites it with the first
     * completely visible item, and each automatic scroll increments it.
     */
    var currentPage = 0
    /**
     * Latest RecyclerView scroll state reported by the listener. Ticks only scroll while it equals
     * SCROLL_STATE_IDLE, so a user drag or a running fling is not interrupted.
     */
    var scrollState = 0
    /**
     * Item count of the most recently bound section. Starting and stopping the timer do nothing
     * unless it exceeds one, and the scroll listener uses it as the modulus for the dot indicator.
     */
    var itemCount = 0
    /**
     * The running timer, or null once pauseAutoScroll has cleared it. A cancelled java.util.Timer
     * cannot accept new tasks, so startAutoScroll always builds a new one.
     */
    var autoScrollTimer: Timer? = null
    /**
     * Queried on every tick: while isSelected() returns false, the tick cancels the timer instead
     * of scrolling. If it has not been set by the first tick, three seconds after start, the !!
     * throws inside a caught block and the tick does nothing.
     */
    private var callback: Selectable? = null
    var autoScrollPaused = false

    /**
     * Sizes and wires the carousel for one section. activity must be non-null and the first item
     * must be a ProductItem. Otherwise the outer catch swallows the exception and the views keep
     * whatever state they already had.
     */
    fun bind(activity: Activity?,
             tabListData: HomeSection,
             fragment: Fragment,
             dimens: TabItem?
    ) {
        try {
            // A null or empty item list leaves the holder untouched, including the itemCount from
            // an earlier bind.
            if (tabListData.getItems() != null && tabListData.getItems().size > 0) {
                itemCount = tabListData.getItems().size

                // Only the first item's aspect ratio and no-bleed flag are consulted, and they
                // size the whole carousel.
                val aspectRatio = (tabListData.getItems()[0] as ProductItem).getAspectRatio()

                val metrics = DisplayMetrics()
                activity!!.getWindowManager().getDefaultDisplay().getMetrics(metrics)
                var widthPixels = metrics.widthPixels
                try {
                    // No-bleed mode insets the pager by 12dp on each side, so 24dp comes off the
                    // width. At density 3.0, a 1080 px screen gives 1080 - 72 = 1008 px.
                    if ("1".equals((tabListData.getItems()[0] as ProductItem).getNoBleed(), ignoreCase = true)) {
                        widthPixels -= (12 * 2 * Justdialb2bApplication.getInstance()
                            .getResources().getDisplayMetrics().density).toInt()
                    }
                } catch (e: Exception) {
                }

                // The default is a square page. A parseable "w:h" ratio replaces it with width * h
                // / w; for example, "16:9" on 1008 px gives 1008 * 0.5625 = 567 px. A malformed
                // ratio keeps the square height.
                var height = widthPixels
                if (aspectRatio != null) {
                    val aspectRatioParts = aspectRatio.trim { it <= ' ' }.toString()
                    if (aspectRatioParts.isNotEmpty()) {
                        try {
                            val widthRatio =
                                Regex(":").split(aspectRatio, 0).toTypedArray()[0].toFloat()
                            val heightRatio =
                                Regex(":").split(aspectRatio, 0).toTypedArray()[1].toFloat()
                            height = (widthPixels * (heightRatio / widthRatio)).toInt()
                        } catch (e: Exception) {
                        }
                    }
                }

                // The cast requires the pager's parent to be a RelativeLayout.
                val pagerListLayoutParams =
                    pagerList!!.getLayoutParams() as RelativeLayout.LayoutParams
                pagerListLayoutParams.height = height
                pagerListLayoutParams.width = widthPixels
                try {
                    // These margins match the 24dp taken off the width, so the page plus its
                    // margins still spans the screen.
                    if ("1".equals((tabListData.getItems()[0] as ProductItem).getNoBleed(), ignoreCase = true)) {
                        pagerListLayoutParams.leftMargin = (12 * Justdialb2bApplication.getInstance()
                            .getResources().getDisplayMetrics().density).toInt()
                        pagerListLayoutParams.rightMargin = (12 * Justdialb2bApplication.getInstance()
                            .getResources().getDisplayMetrics().density).toInt()
                    }
                } catch (e: Exception) {
                }

                // The layout manager and snap helper are added only once per view. Attaching a
                // second PagerSnapHelper to a RecyclerView that already has a fling listener
                // throws, so this one null check guards both.
                if (pagerList!!.getLayoutManager() == null) {
                    pagerList?.setLayoutManager(
                        LinearLayoutManager(
                            activity,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    )
                    val helper = PagerSnapHelper()
                    helper.attachToRecyclerView(pagerList)
                }

                // The adapter, indicator, scroll listener and timer are set up only on the first
                // bind. Later binds set a new adapter for the section and refresh the indicator.
                if (pagerList!!.getAdapter() == null) {
                    val slotAdapter =
                        TabPagerAdapter(activity, tabListData, fragment, dimens)
                    pagerList?.setAdapter(slotAdapter)

                    try {
                        // More than eight pages use the scrolling indicator attached to the pager.
                        // Eight or fewer use circleList, with one dot per page, and it only gets
                        // an adapter when there are at least two pages.
                        if (tabListData.getItems().size > 8) {
                            pagerIndicator!!.setVisibility(View.VISIBLE)
                            circleList!!.setVisibility(View.GONE)
                            pagerIndicator!!.attachToRecyclerView(pagerList!!)
                        } else {
                            circleList!!.setVisibility(View.VISIBLE)
                            pagerIndicator!!.setVisibility(View.GONE)
                            if (circleList!!.getLayoutManager() == null && tabListData.getItems().size > 1) {
                                circleList?.setLayoutManager(
                                    LinearLayoutManager(
                                        activity,
                                        LinearLayoutManager.HORIZONTAL,
                                        false
                                    )
                                )

                                if (circleList!!.getAdapter() == null) circleList?.setAdapter(
                                    PageIndicatorAdapter(activity, tabListData.getItems().size)
                                )
                            }
                        }
                    } catch (ex: Exception) {
                        // If anything in the branch above fails, the holder falls back to the dot
                        // list.
                        circleList!!.setVisibility(View.VISIBLE)
                        pagerIndicator!!.setVisibility(View.GONE)
                        if (circleList!!.getLayoutManager() == null && tabListData.getItems().size > 1) {
                            circleList?.setLayoutManager(
                                LinearLayoutManager(
                                    activity,
                                    LinearLayoutManager.HORIZONTAL,
                                    false
                                )
                            )

                            if (circleList!!.getAdapter() == null) circleList?.setAdapter(
                                PageIndicatorAdapter(activity, tabListData.getItems().size)
                            )
                        }
                    }
                    // The listener is registered only on this first-bind path, so a rebound holder
                    // keeps exactly one listener. It reads itemCount from the field, so later
                    // binds change the modulus it uses.
                    pagerList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            scrollState = newState
                        }

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            // With full-width snapped pages, this is the page now fully on screen.
                            // Mid-swipe, no page is fully visible and the call returns
                            // RecyclerView.NO_POSITION (-1).
                            currentPage =
                                (pagerList!!.getLayoutManager() as LinearLayoutManager)!!
                                    .findFirstCompletelyVisibleItemPosition()
                            try {
                                // The dot index wraps with the item count; for example, position
                                // 10 with 8 items selects dot 2. An adapter of another type is
                                // caught here.
                                if (circleList!!.getAdapter() != null) (circleList!!.getAdapter() as PageIndicatorAdapter)!!
                                    .setSelectedPosition(currentPage % itemCount)
                            } catch (e: Exception) {
                            }
                        }
                    })

                    // A single page gets no timer.
                    if (itemCount > 1) {
                        startAutoScroll(activity!!)
                    }
                } else {
                    // Rebind path: the adapter and indicator are refreshed, but the existing
                    // listener and timer are kept and the timer is not restarted here.
                    pagerList?.setAdapter(TabPagerAdapter(activity, tabListData, fragment, dimens))
                    if (tabListData.getItems().size > 8) {
                        pagerIndicator!!.setVisibility(View.VISIBLE)
                        circleList!!.setVisibility(View.GONE)
                        pagerIndicator!!.attachToRecyclerView(pagerList!!)
                    } else {
                        circleList!!.setVisibility(View.VISIBLE)
                        pagerIndicator!!.setVisibility(View.GONE)
                        if (tabListData.getItems().size > 1) {
                            if (circleList!!.getLayoutManager() == null) circleList?.setLayoutManager(
                                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                            )
                            circleList?.setAdapter(PageIndicatorAdapter(activity, tabListData.getItems().size))
                        } else {
                            // With one page or fewer, the dots are removed by clearing the
                            // adapter, so dots from the previous section do not remain.
                            circleList?.setAdapter(null)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stops the timer and clears the reference, so the next startAutoScroll schedules a fresh one.
     * It does nothing when itemCount is one or less.
     */
    fun pauseAutoScroll() {
        try {
            if (itemCount > 1) {
                autoScrollPaused = true
                if (autoScrollTimer != null) {
                    Logger.logMessage("Kiran here timer cancel ")
                    // purge drops cancelled tasks from the queue, and cancel discards every
                    // scheduled task and ends the timer.
                    autoScrollTimer!!.purge()
                    autoScrollTimer!!.cancel()
                    autoScrollTimer = null
                    autoScrollPaused = true
                } else {
                    autoScrollPaused = true
                }
            }
        } catch (e: Exception) {
            Logger.logMessage("Kiran here timer cancel " + e.message)
        }
    }

    /**
     * Cancels the timer but leaves autoScrollTimer set, so a later startAutoScroll goes through
     * its replace branch. The tick itself calls this when the section is not selected.
     */
    fun cancelTimer() {
        try {
            if (itemCount > 1) {
                if (autoScrollTimer != null) {
                    Logger.logMessage("Kiran here timer cancel ")
                    autoScrollTimer!!.purge()
                    autoScrollTimer!!.cancel()
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun setCallback(callback: Selectable) {
        this.callback = callback
    }

    /**
     * Ticks begin after three seconds and repeat every three seconds. Both branches end with a new
     * Timer, and the second first cancels the one already held, so repeated calls never leave two
     * timers running.
     */
    fun startAutoScroll(activity: Activity) {
        try {
            Logger.logMessage("Kiran here timer start 34454")
            if (itemCount > 1) {
                if (autoScrollTimer == null) {
                    Logger.logMessage("Kiran here timer start ")
                    autoScrollPaused = false
                    autoScrollTimer = Timer()
                    autoScrollTimer!!.schedule(
                        createScrollTask(
                            activity,
                            itemCount
                        ), 3000, 3000
                    )
                } else {
                    Logger.logMessage("Kiran here timer start 123")
                    autoScrollPaused = false
                    autoScrollTimer!!.purge()
                    autoScrollTimer!!.cancel()
                    autoScrollTimer = Timer()
                    autoScrollTimer!!.schedule(
                        createScrollTask(
                            activity,
                            itemCount
                        ), 3000, 3000
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the periodic task. run executes on the Timer's own thread, so all view work is posted
     * to the UI thread, and currentPage and scrollState are read and written there as well.
     */
    fun createScrollTask(activity: Activity?, totalCount: Int): TimerTask {
        return object : TimerTask() {
            override fun run() {
                try {
                    activity?.runOnUiThread {
                        try {
                            // Each tick scrolls to currentPage and then advances it. With
                            // currentPage 2, the pager smooth-scrolls to page 2 and currentPage
                            // becomes 3, which the scroll listener may overwrite as the scroll
                            // lands.
                            if (callback!!.isSelected()) {
                                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                    pagerList?.smoothScrollToPosition(currentPage)
                                    currentPage++
                                }
                            } else {
                                // When the section is not selected, the timer stops itself, and
                                // only a later startAutoScroll resumes scrolling.
                                cancelTimer()
                            }
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
