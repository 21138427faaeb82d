/*
 * Shows or collapses a dismissible strip on the home screen, driven entirely by the section's
 * first item, which must be a ProductItem. bind decides visibility from a feature check keyed by
 * the strip id and from a close timestamp kept in app preferences. It then sizes the root, loads
 * the cross and strip images, and installs two click handlers. Closing stores the timestamp,
 * disables the id and records that the strip was closed, which hides the strip now and switches
 * later showing binds to the category image. Tapping the content opens the item's link, going
 * through login first when the item requires it.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.MainActivity
import com.selraren.android.login.B2BLogin
import app.common.AppPrefs
import app.common.ImageLoader
import app.resources.AppUtils
import app.resources.DeepLinkHandler
import app.resources.ResourceIds
import org.json.JSONException
import org.json.JSONObject

/**
 * The views are looked up once per holder and reused across binds.
 */
class OrangeStripViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    var stripRoot:RelativeLayout? = itemView.findViewById(ResourceIds.zb) // root view
    var stripContent:RelativeLayout? = itemView.findViewById(ResourceIds.t0)
    var closeLayout:LinearLayout? = itemView.findViewById(ResourceIds.E4)
    var crossImage:AppCompatImageView? = itemView.findViewById(ResourceIds.D4)
    var stripImage:AppCompatImageView? = itemView.findViewById(ResourceIds.e9)

    /**
     * Any early failure is swallowed by the outer catch, leaving the views as the last bind set
     * them; a null tabListData or an empty item list fails here.
     */
    fun bind(activity: Activity?, tabListData: HomeSection?, dimens: TabItem?
    ) {
        try {
            // Starts as true, so the strip may show when there is no stored close time, no usable
            // duration, or any parse error.
            var hasSaveExpired = true
            try {
                val now = System.currentTimeMillis()
                val startTimeStr = AppPrefs.getStringWithDefault(
                    Justdialb2bApplication.getInstance(),
                    "orangestripstarttime",
                    "0"
                )
                // The preference holds a close time in epoch milliseconds, written by the close
                // handler. Its default of "0" means the strip was never closed.
                var startTime = startTimeStr.toLong()
                var noOfDaysDuration: Long
                // After a close, the strip stays hidden until getNo_of_days seconds have passed
                if (startTime > 0) {
                    if ((tabListData!!.getItems()[0] as ProductItem).getNoOfDays() != null && (tabListData.getItems()[0] as ProductItem).getNoOfDays().trim().toString().length > 0) {
                        noOfDaysDuration = (tabListData.getItems()[0] as ProductItem).getNoOfDays().toLong()
                        // Elapsed time is converted to seconds before it is compared with the
                        // duration. Closed 3,600 s ago with a duration of "86400" gives 3600 <
                        // 86400, so the strip stays hidden; from 86,400 s on it may show again.
                        val timeDiff = (now - startTime) / 1000
                        if (timeDiff < noOfDaysDuration) {
                            hasSaveExpired = false
                        }
                    }
                }
            } catch (e: Exception) {
            }

            // The strip is shown only when its id is enabled in the application instance and the
            // hide period is over. Otherwise the else branch collapses the row.
            if (Justdialb2bApplication.getInstance()
                    .isFeatureEnabled((tabListData!!.getItems()[0] as ProductItem).getOrangeStripId()) && hasSaveExpired
            ) {
                // The cast needs the root to be a direct child of a RecyclerView. The row is full
                // screen width and 63dp tall, for example 126 px at density 2.0.
                var layoutParams: ViewGroup.MarginLayoutParams = stripRoot!!.getLayoutParams() as RecyclerView.LayoutParams
                layoutParams.width =
                    Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels
                layoutParams.height = (63 * Justdialb2bApplication.getInstance()
                    .getResources().getDisplayMetrics().density).toInt()
                stripRoot!!.setLayoutParams(layoutParams)
                // The close handler is set again on every showing bind and captures this bind's
                // section.
                closeLayout!!.setOnClickListener { view ->
                    try {
                        // This timestamp starts the hide period checked at the top of bind. It
                        // uses one fixed key rather than one per strip id, so closing any strip
                        // restarts it.
                        AppPrefs.putString(
                            Justdialb2bApplication.getInstance(), "orangestripstarttime",
                            System.currentTimeMillis().toString()
                        )
                    } catch (e: Exception) {
                    }
                    try {
                        DeepLinkHandler.getInstance().trackClick("orangestrip", "no")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Disables the same id that the visibility check consults, then records per id
                    // that the strip was closed. That record selects the category image on later
                    // showing binds.
                    Justdialb2bApplication.getInstance()
                        .markFeatureDisabled((tabListData!!.getItems()[0] as ProductItem).getOrangeStripId())
                    AppPrefs.putBoolean(
                        Justdialb2bApplication.getInstance(),
                        "orangestripcrossonce" + (tabListData.getItems()[0] as ProductItem).getOrangeStripId(),
                        true
                    )
                    // Collapses the row in place to 1dp tall with the content and close views
                    // gone, matching the else branch's hidden state, without waiting for a rebind.
                    var layoutParams: ViewGroup.MarginLayoutParams = stripRoot!!.getLayoutParams() as RecyclerView.LayoutParams
                    layoutParams.width =
                        Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels
                    layoutParams.height = (1 * Justdialb2bApplication.getInstance()
                        .getResources().getDisplayMetrics().density).toInt()
                    stripRoot!!.setLayoutParams(layoutParams)
                    stripRoot!!.setLayoutParams(layoutParams)
                    stripContent!!.setVisibility(View.GONE)
                    closeLayout!!.setVisibility(View.GONE)
                }
                // These views are made visible explicitly because a recycled holder may still
                // carry the GONE state from a close or a hidden bind.
                stripContent!!.setVisibility(View.VISIBLE)
                closeLayout!!.setVisibility(View.VISIBLE)
                // The cross icon loads only for a non-blank URL; otherwise the view keeps whatever
                // image it already had.
                if ((tabListData.getItems()[0] as ProductItem).getCrossUrl() != null && (tabListData.getItems()[0] as ProductItem).getCrossUrl()
                        .trim().toString().length > 0
                ) {
                    ImageLoader.getInstance().loadImageByType(
                        crossImage, (tabListData.getItems()[0] as ProductItem).getCrossUrl(),
                        0, 0, ImageLoader.typeSized, 0, Priority.HIGH
                    )
                }
                // After the strip has been closed once for this id, a non-blank category image
                // wins. Otherwise the main image is loaded, and if both are blank nothing is
                // loaded.
                if (AppPrefs.getBooleanWithDefault(
                        Justdialb2bApplication.getInstance(),
                        "orangestripcrossonce" + (tabListData.getItems()[0] as ProductItem).getOrangeStripId(),
                        false
                    ) && (tabListData.getItems()[0] as ProductItem).getCategoryImage() != null && (tabListData.getItems()[0] as ProductItem).getCategoryImage()
                        .trim().toString().length > 0
                ) {
                    ImageLoader.getInstance().loadImageByType(
                        stripImage,
                        (tabListData.getItems()[0] as ProductItem).getCategoryImage(),
                        0,
                        0,
                        ImageLoader.typeSized,
                        0,
                        Priority.HIGH
                    )
                } else if ((tabListData.getItems()[0] as ProductItem).getImage() != null && (tabListData.getItems()[0] as ProductItem).getImage()
                        .trim().toString().length > 0
                ) {
                    // The main image is loaded directly with Glide, and a thumbnail at 0.1 of its
                    // size is shown first.
                    Glide.with(Justdialb2bApplication.getInstance())
                        .load((tabListData.getItems()[0] as ProductItem).getImage() as Any)
                        .apply(ImageLoader.getInstance().getSizeOptions())
                        .placeholder(0)
                        .thumbnail(0.1f)
                        .error(0)
                        .addListener(
                            object : RequestListener<Drawable?> {
                                // Returning false from both callbacks lets Glide apply its normal
                                // failure and success handling to the target.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any,
                                    target: Target<Drawable?>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }
                            }).into(stripImage!!)
                }
                // The tap handler logs a positive click, then acts only when the item has a
                // non-blank link. Any error is printed and ignored.
                stripContent!!.setOnClickListener { view ->
                    try {
                        try {
                            DeepLinkHandler.getInstance().trackClick("orangestrip", "yes")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            if ((tabListData!!.getItems()[0] as ProductItem).getLink() != null && (tabListData.getItems()[0] as ProductItem).getLink().trim()
                                    .toString().length > 0
                            ) {
                                // Only the exact string "1" requires login. Any other value,
                                // including null, opens the link directly in the else branch.
                                if ("1" == (tabListData.getItems()[0] as ProductItem).getLoginUrl()
                                ) {
                                    // A user with a stored number, like the non-login branch
                                    // below, first has MainActivity switch to the tab matching the
                                    // strip id. The link and item are then handed to the deep-link
                                    // handler.
                                    if (AppUtils.hasUserNumber()) {
                                        if (activity != null && activity is MainActivity) {
                                            (activity as MainActivity).selectTabById(
                                                (tabListData.getItems()[0] as ProductItem).getOrangeStripId()
                                            )
                                        }
                                        DeepLinkHandler.getInstance().openUrl(
                                            activity,
                                            (tabListData.getItems()[0] as ProductItem).getLink(),
                                            (tabListData.getItems()[0] as ProductItem)
                                        )
                                    } else {
                                        // Without a user number, the login screen is started for a
                                        // result. It carries a JSON string holding the caller
                                        // name, the link and the strip id, and activity must be
                                        // non-null here.
                                        val intent = Intent(activity, B2BLogin::class.java)
                                        val `object` = JSONObject()
                                        try {
                                            `object`.put("calledFrom", "orangestrip")
                                            `object`.put(
                                                "url",
                                                (tabListData.getItems()[0] as ProductItem).getLink()
                                            )
                                            `object`.put(
                                                "id",
                                                (tabListData.getItems()[0] as ProductItem).getOrangeStripId()
                                            )
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                        intent.putExtra(
                                            B2BLogin.VERIFICATION_OBJ_KEY,
                                            `object`.toString()
                                        )
                                        // Request code 990 identifies this launch when the result
                                        // comes back to the activity's onActivityResult.
                                        activity!!.startActivityForResult(intent, 990)
                                    }
                                } else {
                                    if (activity != null && activity is MainActivity) {
                                        (activity as MainActivity).selectTabById(
                                            (tabListData.getItems()[0] as ProductItem).getOrangeStripId()
                                        )
                                    }
                                    DeepLinkHandler.getInstance().openUrl(
                                        activity,
                                        (tabListData.getItems()[0] as ProductItem).getLink(),
                                        (tabListData.getItems()[0] as ProductItem)
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // Hidden state: the row stays 1dp tall and full width rather than being removed,
                // with both inner views gone. Click handlers from an earlier showing bind stay
                // attached, but their views are not visible.
                var layoutParams: ViewGroup.MarginLayoutParams = stripRoot!!.getLayoutParams() as RecyclerView.LayoutParams
                layoutParams.width =
                    Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels
                layoutParams.height = (1 * Justdialb2bApplication.getInstance()
                    .getResources().getDisplayMetrics().density).toInt()
                stripRoot!!.setLayoutParams(layoutParams)
                stripRoot!!.setLayoutParams(layoutParams)
                stripContent!!.setVisibility(View.GONE)
                closeLayout!!.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
        }
    }
}
