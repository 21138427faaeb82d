/*
 * Shows a bottom-sheet referral prompt whose texts come from a JSON string in the "data" argument,
 * in one of two modes picked by the "case" argument. In the default mode the action button posts
 * the stored referral id through submitReferral. The server reply arrives in onSuccess, which
 * clears the stored referral keys, closes this sheet and passes the results to
 * handleReferralResponse. That method either opens a web page or shows a new instance of this
 * dialog with case "submit", whose button only opens the returned redir_url and closes. A progress
 * dialog is shown before the request and dismissed in both onSuccess and onFailure.
 */
package referral

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selraren.android.Justdialb2bApplication
import com.selraren.android.MainActivity

import app.resources.AppUtils
import app.resources.DeepLinkHandler
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StringResIds
import app.resources.StyleIds

import app.common.AppPrefs
import app.common.ProgressDialogs

import app.network.ApiRequests
import app.network.NetworkChecker
import app.network.ResponseListener

import org.json.JSONObject

/**
 * Implements ResponseListener so it can pass itself to ApiRequests as the callback. The view
 * fields below stay null until onCreateView binds them.
 */
class ReferAndEarnDialog : BottomSheetDialogFragment(), ResponseListener {
    var rootView: View? = null
    /**
     * Parsed from the "data" argument. When that argument is missing or blank it stays null, and
     * the action button gets no click listener.
     */
    var referralData: JSONObject? = null
    var headingView: TextView? = null
    var subHeadingView: TextView? = null
    var actionButton: Button? = null
    var referralCodeInput: AppCompatMultiAutoCompleteTextView? = null
    var footerView: TextView? = null
    var illustrationView: AppCompatImageView? = null
    var closeButton: AppCompatImageView? = null
    var bannerLayout: RelativeLayout? = null
    var dividerView: View? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Style 0 is DialogFragment.STYLE_NORMAL, so the look comes from the given theme alone.
        setStyle(0, StyleIds.bottom_sheet_dialog_theme)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle) as BottomSheetDialog
        // On API 27 and above the window background is replaced. Older versions keep the default
        // window background.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            applyRoundedBackground(dialog)
        }
        return dialog
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        if (rootView != null) {
            return rootView
        }

        rootView = layoutInflater.inflate(LayoutIds.dialog_refer_and_earn, viewGroup, false)
        val view = rootView!!
        headingView = view.findViewById(ResourceIds.heading_text)
        subHeadingView = view.findViewById(ResourceIds.sub_heading_text)
        actionButton = view.findViewById(ResourceIds.action_button)
        referralCodeInput = view.findViewById(ResourceIds.referral_code_input)
        footerView = view.findViewById(ResourceIds.footer_text)
        illustrationView = view.findViewById(ResourceIds.illustration_image)
        closeButton = view.findViewById(ResourceIds.close_button)
        bannerLayout = view.findViewById(ResourceIds.banner_layout)
        dividerView = view.findViewById(ResourceIds.divider_view)
        try {
            // Disabled so the prefilled referral code can only be read. It shows an empty string
            // when no code is stored.
            referralCodeInput!!.isEnabled = false
            referralCodeInput!!.setText(
                AppPrefs.getStringWithDefault(
                    Justdialb2bApplication.getInstance(),
                    AppPrefs.referralIdKey,
                    ""
                )
            )
            // Footer and illustration are shown by default. Only the "submit" mode hides them.
            footerView!!.visibility = View.VISIBLE
            illustrationView!!.visibility = View.VISIBLE
            if (arguments != null) {
                val arguments = arguments
                // The blank check keeps the JSONObject constructor from seeing an empty string. A
                // non-blank but malformed string throws JSONException into the outer catch. That
                // also skips the close-button setup further down the same try.
                if (arguments!!.getString("data", "").trim().toString().length > 0) {
                    referralData = JSONObject(getArguments()!!.getString("data", ""))
                    // Any other "case" value, including a missing one, takes the default branch
                    // below.
                    if ("submit" == getArguments()!!.getString("case", "")) {
                        bannerLayout!!.visibility = View.GONE
                        footerView!!.visibility = View.GONE
                        illustrationView!!.visibility = View.GONE
                        dividerView!!.visibility = View.GONE

                        // In submit mode a blank field hides its view. In the default mode a blank
                        // field keeps the layout's own text.
                        if (referralData!!.optString("heading", "").trim()
                                .toString().length > 0
                        ) {
                            headingView!!.text = referralData!!.optString("heading", "")
                        } else {
                            headingView!!.visibility = View.GONE
                        }

                        if (referralData!!.optString("sub_heading", "").trim()
                                .toString().length > 0
                        ) {
                            subHeadingView!!.text = referralData!!.optString("sub_heading", "")
                        } else {
                            subHeadingView!!.visibility = View.GONE
                        }

                        if (referralData!!.optString("button_text", "").trim()
                                .toString().length > 0
                        ) {
                            actionButton!!.text = referralData!!.optString("button_text", "")
                        } else {
                            actionButton!!.visibility = View.GONE
                        }
                        // Runs tracking, then opens redir_url if it is not blank, then marks the
                        // floating item pending, then dismisses. Each step has its own try so that
                        // one failure does not stop the dismissal.
                        actionButton!!.setOnClickListener { view ->
                            try {
                                // The tracking label is "button_" plus the button text. For
                                // example, the text "Claim" gives "button_Claim".
                                DeepLinkHandler.getInstance().trackClick("referEarn", "button_" + referralData!!.optString("button_text", ""))
                            } catch (e: Exception) {
                            }
                            try {
                                if (referralData!!.optString("redir_url", "").trim()
                                        .toString().length > 0
                                ) {
                                    AppUtils.openInWebView(
                                        activity!!,
                                        referralData!!.optString("redir_url", "")
                                    )
                                }
                            } catch (ignored: Exception) {
                            }
                            try {
                                if (activity != null && activity is MainActivity) {
                                    (activity as MainActivity).markFloatingPending()
                                }
                            } catch (e: Exception) {
                            }
                            dialog!!.dismiss()
                        }
                    } else {
                        if (referralData!!.optString("heading", "").trim()
                                .toString().length > 0
                        ) {
                            headingView!!.text = referralData!!.optString("heading", "")
                        }
                        if (referralData!!.optString("sub_heading", "").trim()
                                .toString().length > 0
                        ) {
                            subHeadingView!!.text = referralData!!.optString("sub_heading", "")
                        }
                        if (referralData!!.optString("button_text", "").trim()
                                .toString().length > 0
                        ) {
                            actionButton!!.text = referralData!!.optString("button_text", "")
                        }
                        actionButton!!.setOnClickListener { view ->
                            try {
                                DeepLinkHandler.getInstance().trackClick("referEarn", "button_" + referralData!!.optString("button_text", ""))
                            } catch (e: Exception) {
                            }
                            // This button does not dismiss the sheet. The sheet closes only when
                            // onSuccess receives a matching response.
                            submitReferral()
                        }
                    }
                }
            }
            // Set in both modes, and also when there is no "data" argument, as long as nothing
            // earlier in the try threw.
            closeButton!!.setOnClickListener { view ->
                try {
                    // With no arguments, getArguments()!! throws and only the tracking is skipped.
                    // The popup and dismissal still run. The label is "2cross" in submit mode and
                    // "1cross" otherwise.
                    if ("submit" == getArguments()!!.getString("case", "")) {
                        DeepLinkHandler.getInstance().trackClick("referEarn", "2cross")
                    } else {
                        DeepLinkHandler.getInstance().trackClick("referEarn", "1cross")
                    }
                } catch (ignored: Exception) {
                }
                try {
                    // Closing calls showPendingPopup, whereas the submit-mode action button calls
                    // markFloatingPending instead.
                    if (activity != null && activity is MainActivity) {
                        (activity as MainActivity).showPendingPopup()
                    }
                } catch (ignored: Exception) {
                }
                dialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
        return rootView
    }

    /**
     * The progress dialog is dismissed for any tag. Only the "referralvalidationcash" tag, the one
     * submitReferral sends, is handled further, and only when the response is not null.
     */
    override fun onSuccess(response: JSONObject?, tag: String?, params: LinkedHashMap<String, String>?) {
        dismissProgressDialog()
        if ("referralvalidationcash" == tag && response != null) {
            // Both keys are cleared on success. If the default sheet opens again, it shows an
            // empty code and submitReferral sends nothing.
            AppPrefs.removeKey(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey)
            AppPrefs.removeKey(Justdialb2bApplication.getInstance(), AppPrefs.referralShortcodeKey)
            dialog!!.dismiss()
            handleReferralResponse(response)
        }
    }

    override fun onFailure(apiName: String?) {
        dismissProgressDialog()
        // When the fragment is no longer attached, it returns without showing a toast.
        val currentActivity = activity ?: return
        AppUtils.showTopToast(
            currentActivity,
            Justdialb2bApplication.getInstance().getResources().getString(StringResIds.api_error_message)
        )
    }

    /**
     * Created lazily on the first request and reused for later ones.
     */
    var progressDialog: Dialog? = null

    fun showProgressDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = ProgressDialogs.createProgressDialog(activity, "Claiming  ...")
            }
            // The null check covers the case where ProgressDialogs returns no dialog.
            if (progressDialog != null && !progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    fun dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * With pop_up equal to "0", it opens results.redir_url in a web view. Any other value,
     * including a missing one (optString gives ""), shows a submit-mode sheet whose data is the
     * results object. For example, {"results":{"pop_up":"1","heading":"Done"}} opens a new sheet
     * headed "Done". Nothing happens when "results" is absent.
     */
    fun handleReferralResponse(jsonObject: JSONObject?) {
        try {
            if (jsonObject != null && jsonObject.optJSONObject("results") != null) {
                if ("0" == jsonObject.optJSONObject("results").optString("pop_up")) {
                    try {
                        if (activity != null && activity is MainActivity) {
                            (activity as MainActivity).markFloatingPending()
                        }
                    } catch (e: Exception) {
                    }
                    AppUtils.openInWebViewWithHeader(
                        getActivity(),
                        jsonObject.optJSONObject("results").optString("redir_url"),
                        "Market Hub"
                    )
                } else {
                    val referAndEarnDialog = ReferAndEarnDialog()
                    val bundle = Bundle()
                    bundle.putString("data", jsonObject.optJSONObject("results").toString())
                    bundle.putString("case", "submit")
                    referAndEarnDialog.setArguments(bundle)
                    // Not cancelable, so back presses and outside taps do nothing. Only the close
                    // or action button dismisses it.
                    referAndEarnDialog.setCancelable(false)

                    // Show dialog if activity is available
                    if (activity != null && activity is androidx.appcompat.app.AppCompatActivity) {
                        referAndEarnDialog.show(
                            (activity as androidx.appcompat.app.AppCompatActivity).getSupportFragmentManager(),
                            "referandearndialogsubmit"
                        )
                    } else if (getActivity() != null && getActivity() != null) {
                        referAndEarnDialog.show(getActivity()!!.getSupportFragmentManager(), "referandearndialogsubmit")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * With no network it shows a toast. When connected but there is no stored referral id or no
     * user number, it returns without a loader or a request.
     */
    fun submitReferral() {
        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
            // trim { it <= ' ' } strips spaces and control characters, so an id made only of
            // whitespace counts as empty.
            if (AppPrefs.getStringWithDefault(
                    Justdialb2bApplication.getInstance(),
                    AppPrefs.referralIdKey,
                    ""
                ).trim { it <= ' ' }.toString().length > 0 && AppUtils.hasUserNumber()
            ) {
                // Show loader
                showProgressDialog()

                // LinkedHashMap keeps the parameters in the order they are put below.
                val paramsMap = LinkedHashMap<String, String>()
                paramsMap["type"] = "refer"
                // Number and name are read by literal preference keys and default to "" when
                // absent.
                paramsMap["mobile"] = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "")
                paramsMap["fname"] = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", "")
                paramsMap["resend"] = "0"
                paramsMap["country"] = "in"
                paramsMap["refid"] = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, "")
                paramsMap["case"] = "submit"
                // The shortcode is optional and is sent trimmed only when not blank. The
                // hasUserNumber part repeats a check the outer condition already passed.
                if (AppPrefs.getStringWithDefault(
                        Justdialb2bApplication.getInstance(),
                        AppPrefs.referralShortcodeKey,
                        ""
                    ).trim { it <= ' ' }.toString().length > 0 && AppUtils.hasUserNumber()
                ) {
                    paramsMap["shortcode"] = AppPrefs.getStringWithDefault(
                        Justdialb2bApplication.getInstance(),
                        AppPrefs.referralShortcodeKey,
                        ""
                    ).trim { it <= ' ' }.toString()
                }
                // The tag comes back to onSuccess, which uses it to pick its handling.
                ApiRequests.getInstance().fetchReports(paramsMap, this, "referralvalidationcash")
            }
            return
        }
        AppUtils.showTopToast(
            activity!!,
            Justdialb2bApplication.getInstance().getResources().getString(StringResIds.no_internet_message)
        )
    }

    /**
     * Any exception is swallowed, which leaves the default window background in place.
     */
    fun applyRoundedBackground(dialog: Dialog?) {
        try {
            val window = dialog!!.window
            if (window != null) {
                // Screen height in pixels comes from the default display. For example, with
                // heightPixels of 2400 the white layer starts 2400 pixels down.
                val displayMetrics = DisplayMetrics()
                window.windowManager.defaultDisplay.getMetrics(displayMetrics)
                // No color or shape is set on this layer, so it draws nothing. It is the layer
                // that fills the window area.
                val clearLayer = GradientDrawable()
                val whiteLayer = GradientDrawable()
                whiteLayer.shape = GradientDrawable.RECTANGLE
                whiteLayer.setColor(Color.WHITE)
                val layerDrawable = LayerDrawable(arrayOf(clearLayer, whiteLayer))
                // Pushes the white layer down by the full screen height, so it sits below the
                // visible area and the transparent first layer fills the screen. This lets the
                // sheet's own rounded background show through. Layer index 1 is whiteLayer, the
                // second entry of the array.
                layerDrawable.setLayerInsetTop(1, displayMetrics.heightPixels)
                window.setBackgroundDrawable(layerDrawable)
            }
        } catch (e: Exception) {
        }
    }
}
