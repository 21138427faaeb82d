/*
 * Binds one industry tab in the grid: its image and label, an image size derived from the screen
 * width and the item's aspect ratio, and a click that opens an industry tab screen. bindTab sets
 * the content and the click listener, while resizeTabImage is a separate call that sets the
 * image's layout size. On click, onTabClick records the click, takes city, search term and tid
 * from the item's link path and passes them in a Bundle to a new IndustryTabFragment. All three
 * catch exceptions, so a bad item leaves the view partly set instead of crashing.
 */
package app.home2

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selraren.android.Justdialb2bApplication
import app.resources.DeepLinkHandler
import app.resources.ResourceIds
import app.common.AppPrefs
import app.common.ImageLoader
import app.common.Logger

class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var previousIndex: Int? = 0
    private var currentIndex: Int? = previousIndex
    private val tabContainer: RelativeLayout?
    private val tabIcon: ImageView?
    private val tabTitle: TextView?

    init {
        tabContainer = itemView.findViewById(ResourceIds.tabContainer)
        tabIcon = itemView.findViewById(ResourceIds.tabIcon)
        tabTitle = itemView.findViewById(ResourceIds.tabTitle)
    }

    fun bindTab(activity: Activity?, tabData: HomeBannerItem) {
        try {
            ImageLoader.getInstance().loadImage(tabIcon, tabData.image, 0, 0, ImageLoader.counter)
            tabTitle!!.text = tabData.label

            // The listener captures this item and activity, so rebinding a recycled holder
            // replaces it with the new item's listener.
            tabContainer!!.setOnClickListener { view -> onTabClick(tabData, activity, view) }
        } catch (e: Exception) {
        }
    }

    fun resizeTabImage(activity: Activity?, tabData: HomeBannerItem) {
        try {
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            // Half the screen width minus 15 dp; for example 1080 px at density 3 gives 540 - 45 =
            // 495 px.
            var width = (dm.widthPixels / 2 - (15 * Justdialb2bApplication.getInstance().resources.displayMetrics.density).toInt())
            var height = width

            val ratio = tabData.aspectRatio
            // A null, empty or whitespace-only ratio keeps the image square.
            if (ratio != null && ratio.trim { it <= ' ' }.length > 0) {
                try {
                    val onpresent = Regex(":").split(tabData.aspectRatio, 0).toTypedArray()
                    // The ratio is read as width:height, so "16:9" with width 495 gives 495 × 9 /
                    // 16 = 278 px after truncation; a malformed value falls back to a square.
                    height = (width * (onpresent[1].toFloat() / onpresent[0].toFloat())).toInt()
                } catch (e: Exception) {
                    height = width
                }
            }

            val params = tabIcon!!.layoutParams as RelativeLayout.LayoutParams
            params.height = height
            params.width = width
            tabIcon.layoutParams = params

            Logger.log("Arjun here height width $height $width")
        } catch (e: Exception) {
            Logger.log("Arjun here height width " + e.message)
        }
    }

    companion object {

        private fun onTabClick(tabData: HomeBannerItem, activity: Activity?, v: View) {
            try {
                // A tracking failure is printed but does not stop the navigation below.
                DeepLinkHandler.getInstance().trackClick("im_landing", "im_" + tabData.tabId + "_" + tabData.label)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                var showBackButton: String? = ""
                var tid: String? = ""
                val baseArea: String?
                val baseCity: String?
                val deepLink = Uri.parse(tabData.link.replace("/b2b/", "/"))
                val basePath = deepLink.path
                val baseDomain = deepLink.host
                val baseScheme = deepLink.scheme
                val baseQuery = deepLink.encodedQuery

                // The path starts with the city and ends with the search term and the tid segment
                val segments = deepLink.pathSegments
                baseCity = segments[0]
                // The saved area is passed only when the link's city matches the saved city,
                // ignoring case; otherwise area is empty.
                baseArea = if (baseCity != null && baseCity.equals(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"), true)) {
                    AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area")
                } else {
                    ""
                }

                // A path with fewer than two segments throws here, and the catch leaves the click
                // with no effect.
                showBackButton = segments[segments.size - 2]
                var search = showBackButton!!.replace("-", " ")
                // Hyphens are already spaces at this point, so the match must be "U 0026"; for
                // example /pune/steel-pipes/tid-123 gives city pune, search "steel pipes" and tid
                // "123".
                search = search.replace("U 0026", "&")

                tid = segments[segments.size - 1]
                tid = tid!!.replace("tid-", "")

                val gotofrag = IndustryTabFragment()
                val b = Bundle()
                b.putString("city", baseCity)
                b.putString("area", baseArea)
                b.putString("SEARCH", search)
                b.putString("showsearch", tabData.label)
                b.putString("tid", tid)

                DeepLinkHandler.getInstance().openFragmentScreen(activity, gotofrag, b, DeepLinkHandler.industryTabFragmentTag)
            } catch (e: Exception) {
            }

        }
    }
}
