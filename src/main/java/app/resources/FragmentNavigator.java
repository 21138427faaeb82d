/*
 * Builds and shows two dialogs, a call-options list and a share sheet, on whatever activity the
 * caller passes, and sends a push-token registration request. shareResponse pulls share fields out
 * of a JSON reply and hands them to showAppShareDialog. registerFcmToken reads the stored token
 * and city from preferences, builds a parameter map and sends it with this object as the
 * ResponseListener. The dialog methods only act when the activity is a FragmentActivity, since
 * they need its support fragment manager.
 */
package app.resources;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import app.common.AppPrefs;
import app.network.ApiRequests;
import app.network.ResponseListener;
import app.share.ShareDialogFragment;
import com.selraren.android.Justdialb2bApplication;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import org.json.JSONObject;

public class FragmentNavigator implements ResponseListener {
    public static String orderSummaryFragmentTag = "ordersummaryfragment";
    public static String raiseDisputeFragmentTag = "raisedisputefragment";
    public static String industryTabFragmentTag = "industrytabfragment";
    public static String moreSellerFragmentTag = "moresellerfragment";
    public static String productDetailTag = "productdetail";

    /**
     * Expects the shape {"results":{"data":{...}}}, and does nothing if any level is missing or
     * empty.
     */
    public void shareResponse(JSONObject jsonResp, Activity activity) {
        if (jsonResp != null && jsonResp.length() > 0) {
            JSONObject results = jsonResp.optJSONObject("results");
            JSONObject jdata = results != null ? results.optJSONObject("data") : null;


            if (jdata != null && jdata.length() > 0) {
                String shareText = jdata.optString("share_text");
                String sharelink = jdata.optString("share_url");
                try {
                    // share_url goes into the dialog's text argument and share_text into its
                    // subject; Twitter text is left empty, and any failure to show the dialog is
                    // swallowed.
                    showAppShareDialog(activity, sharelink, shareText, "");
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Passes all call data to CallOptionsDialog before showing it under the "calllistdialog" tag,
     * so setCallData must run before show.
     */
    public void showCallListDialog(ArrayList CallData, Activity activity, String serviceType, String vendorId, JSONObject
            decodedata, LinkedHashMap<String, Object> data) {

        try {

            CallOptionsDialog adf = new CallOptionsDialog();
            adf.setCallData(CallData, activity, serviceType, vendorId, decodedata, data);
            adf.setCancelable(true);

            // AppCompatActivity extends FragmentActivity, so the second branch covers other
            // fragment activities, and a plain Activity gets no dialog and no error.
            if (activity instanceof AppCompatActivity) {
                adf.show(((AppCompatActivity) activity).getSupportFragmentManager(), "calllistdialog");
            } else if (activity instanceof FragmentActivity) {
                adf.show(((FragmentActivity) activity).getSupportFragmentManager(), "calllistdialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Arguments travel to ShareDialogFragment in a Bundle under the keys "text", "subject" and
     * "twittertext", so the fragment can rebuild them after recreation.
     */
    public void showAppShareDialog(Activity activity, String sharetext, String subject, String twettertext) {
        try {
            ShareDialogFragment sdf = new ShareDialogFragment();
            Bundle args = new Bundle();
            args.putString("text", sharetext);
            args.putString("subject", subject);
            args.putString("twittertext", twettertext);
            sdf.setArguments(args);

            if (activity instanceof AppCompatActivity) {
                sdf.show(((AppCompatActivity) activity).getSupportFragmentManager(), "appsharedialog");
            } else if (activity instanceof FragmentActivity) {
                sdf.show(((FragmentActivity) activity).getSupportFragmentManager(), "appsharedialog");
            }

        } catch (Exception e) {}
    }


    // Registers the stored push token for the main city; skipped when either is missing.
    public void registerFcmToken(String appVendorUdid) {

        String pushId = AppPrefs.getString(Justdialb2bApplication.getInstance(), "FIRE_BASE_REGISTER_ID");
        String jdMainCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_maincity");

        // Both the stored token and the main city must be non-blank after trimming; otherwise no
        // request is sent.
        if (pushId != null && pushId.trim().length() > 0) {
            if (jdMainCity != null && jdMainCity.trim().length() > 0) {


                AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "");
                // The device id is stored per vendor, under "jd_user_udid" joined with
                // appVendorUdid, and defaults to an empty string.
                String udid = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid", appVendorUdid), "");

                LinkedHashMap<String, Object> myMapData = new LinkedHashMap<String, Object>();

                myMapData.put("lat", "");
                myMapData.put("lng", "");
                myMapData.put("city", jdMainCity);
                myMapData.put("udid", udid);
                myMapData.put("city", jdMainCity);
                myMapData.put("version", String.valueOf(243));
                myMapData.put("udid", udid);
                myMapData.put("source", "android");
                myMapData.put("app", "gojdandroid");
                myMapData.put("token", pushId);

                myMapData.put("platform", "gojdandroid");
                // Both timestamps are epoch milliseconds as strings, taken by two separate calls,
                // so they can differ slightly.
                myMapData.put("created_at", String.valueOf(Calendar.getInstance().getTimeInMillis()));
                myMapData.put("updated_at", String.valueOf(Calendar.getInstance().getTimeInMillis()));

                // The request tag joins "fcm_notification", the vendor udid and the city with "$",
                // so the reply delivered to this listener can be matched to its vendor and city.
                ApiRequests.getInstance().getWithParams(Justdialb2bApplication.getInstance(), "https://notify.example/api/v1/fcm/registerFcm",
                        this, "fcm_notification$" + appVendorUdid + "$" + jdMainCity, myMapData, appVendorUdid,
                        AppUtils.getCountryDialCode(Justdialb2bApplication.getInstance(), appVendorUdid));

            }


        }


    }



}
