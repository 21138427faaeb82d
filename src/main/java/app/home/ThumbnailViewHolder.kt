/*
 * Binds one product thumbnail in a grid of three per row. It sizes the item container and image
 * from the screen width and the item's "x:y" ratio, loads the image from baseUrl plus the item's
 * path, and routes taps to DeepLinkHandler through openItem. Sizing and loading run in separate
 * try blocks, so a bad ratio still lets the image load and the click be set.
 */
package app.home

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.resources.AppUtils
import app.resources.DeepLinkHandler
import app.resources.ResourceIds
import com.bumptech.glide.Priority

class ThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var image: ImageView? = null
    private var container: RelativeLayout? = null

    init {
        image = itemView.findViewById<View>(ResourceIds.auto_scroll_image) as ImageView
        container = itemView.findViewById<View>(ResourceIds.container) as RelativeLayout
    }

    /**
     * When the ratio is null, blank or unparseable, width and height stay 0, the container still
     * gets that size, and the image keeps its own params.
     */
    fun bindImage(
        activity: Activity?,
        item: ProductItem?,
        baseUrl: String?,
        position: Int
    ) {
        var height = 0
        var width = 0
        try {
            val xyRatio = item!!.aspectRatio

            if (xyRatio!!.trim { it <= ' ' }.length > 0) {
                // three items per row; the height follows the "x:y" ratio
                val x = java.lang.Float.valueOf(
                    Regex(":").split(xyRatio,0).toTypedArray()[0]
                )
                val y = java.lang.Float.valueOf(
                    Regex(":").split(xyRatio,0).toTypedArray()[1]
                )
                val ratio = y / x

                val displayMetrics = DisplayMetrics()
                activity!!.windowManager
                    .defaultDisplay.getMetrics(displayMetrics)
                // Takes 67 dp off the screen width and splits the rest three ways; if 67 dp is 201
                // px on a 1080 px screen, width is 879 / 3 = 293, and "4:3" gives height 219.
                width = (displayMetrics.widthPixels - AppUtils.dpToPixels(
                    67f,
                    activity
                )).toInt() / 3
                height = (width * ratio).toInt()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            try {
                // The cast requires the container to be the view the RecyclerView lays out;
                // otherwise the exception is printed and no size is applied.
                val layout = container!!.layoutParams as RecyclerView.LayoutParams
                layout.width = width
                layout.height = height
                // Positions 0 to 2 form the first row, so only later rows get a 16 dp top gap.
                if (position > 2)
                    layout.setMargins(
                        0,
                        AppUtils.dpToPixels(16f, activity).toInt(),
                        0,
                        0
                    )
                container!!.layoutParams = layout
                if (width != 0 && height != 0) {
                    val lp = image!!.layoutParams

                    lp.width = width
                    lp.height = height
                    image!!.layoutParams = lp
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            val imageLoader = ImageLoader.getInstance()
            imageLoader.loadImageByType(
                image, baseUrl + item!!.image,
                0, 0,
                ImageLoader.counter,
                0, Priority.HIGH
            )
            // Reapplies the computed size in its own try, so a failure here does not skip the
            // click listener.
            if (width != 0 && height != 0) {
                try {
                    val lp = image!!.layoutParams
                    lp.width = width
                    lp.height = height
                    image!!.layoutParams = lp
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // Set last, so an earlier exception in this block, such as a null item, leaves the
            // thumbnail without a tap handler.
            container!!.setOnClickListener { view: View ->
                openItem(
                    activity,
                    item,
                    view
                )
            }
        } catch (e: Exception) {

        }

    }

    companion object {

        /**
         * Prints any failure instead of throwing.
         */
        fun openItem(activity: Activity?, item: ProductItem, view: View) {
            try {
                DeepLinkHandler.getInstance()
                    .openUrl(activity, item.link, item)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
