/*
 * An activity that takes an incoming link or a "url" extra, picks out a page to open, and opens it
 * only after an optional lock step and a login. onCreate stores the link through
 * hasViewDataIntent. It keeps it as targetUrl only when it matches OWN_PAGE, then calls
 * routeAfterLockCheck. That method reads the "islockenable" preference and either opens the page,
 * asks for device credentials, or shows LockDialogFragment, whose answer returns through
 * setLockEnabled or onCancelled. openUrl sends users without a stored number to B2BLogin first,
 * and onActivityResult reopens targetUrl when that login returns.
 */
package com.selraren.android.catalouge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.login.B2BLogin;

import lockscreen.LockDialogFragment;
import lockscreen.LockManager;
import lockscreen.DialogListener;

import app.resources.StringResIds;
import app.resources.OtherResIds;
import app.resources.AppUtils;

import app.common.LocaleHelper;
import app.common.AppPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpiDeepLinking extends AppCompatActivity  implements  DialogListener {


   /**
    * Raw, still percent-encoded query of the last parsed link; Uri.getEncodedQuery gives null when
    * the link has no query.
    */
   public String encodedQuery = "";

    /** The app's own pages: http or https on the backend's *.example hosts, as ApiUrls.onServer names them. */
    private static final String OWN_PAGE = "(?s)https?://[^/?#\\\\]*\\.example([/?#].*)?";

    /**
     * urlParam is the last path segment of the link, dataUri is the intent's data string, and
     * targetUrl stays empty until an own-page URL is accepted.
     */
    public String urlParam, justDialUri ="", dataUri, targetUrl ="";



    /**
     * When the field checked here is blank, the activity finishes only if it was started with
     * "frmlaunchinternal" set; otherwise it stays open.
     */
    @Override
    public void onCancelled() {
        if(justDialUri!=null && justDialUri.trim().length() > 0)
        {
            Intent intent = getIntent();
            if (intent != null)
            {
                setResult(Activity.RESULT_OK, intent);
                intent.setAction(Intent.ACTION_VIEW);

                finish();

            }
        } else if(getIntent().getBooleanExtra("frmlaunchinternal", false)){
            finish();
        }

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped before any resource lookup so strings follow the stored
        // "user_lang" choice, falling back to "en".
        super.attachBaseContext(LocaleHelper.wrap(newBase, AppPrefs.getStringWithDefault(newBase, "user_lang", "en")));
    }

    /**
     * Called by the lock dialog: true asks for device credentials, false opens the page without a
     * lock; in both cases the dialog shown by showDialogFragment is dismissed.
     */
    @Override
    public void setLockEnabled(Boolean isLockEnable) {

        if(isLockEnable){
            LockManager.getInstance().launchDeviceCredential(UpiDeepLinking.this);

        } else if(targetUrl!=null && targetUrl.length() >0 ) {

            openUrl(targetUrl);
        }
        dismissDialogFragment();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1004 is the request code openUrl uses for B2BLogin; after a login that stored a number
        // and echoed calledFrom "rest_upi", openUrl now passes its number check and opens the web
        // view.
        if (requestCode == 1004) {
            if (AppUtils.hasUserNumber()) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (data != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY) != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).trim().length() > 0 && jsonObject != null && jsonObject.optString("calledFrom", "").equals("rest_upi")) {
                    openUrl(targetUrl);
                }
            } else if (getIntent().getBooleanExtra("frmlaunchinternal", false)) {
                finish();
            } else {
                if (justDialUri != null && justDialUri.trim().length() > 0) {
                    Intent intent = getIntent();
                    if (intent != null) {
                        setResult(Activity.RESULT_OK, intent);
                        intent.setAction(Intent.ACTION_VIEW);
                        finish();
                    }
                } else {
                    finish();
                }
            }


        }


        else if(requestCode == 222){

            // Here the page opens without the trailing "&" that routeAfterLockCheck adds on its
            // own path.
            if(resultCode== Activity.RESULT_OK) {
                if(targetUrl!=null && targetUrl.length() >0 ) {

                    openUrl(targetUrl);

                }
            }else{
                Toast.makeText(Justdialb2bApplication.getInstance(), getResources().getString(StringResIds.lock_failed_message),Toast.LENGTH_SHORT).show();

                finish();


            }



        } else if(requestCode == 234){

            // Device security is checked again so a lock set up meanwhile leads straight to the
            // credential prompt.
            if(LockManager.getInstance().isDeviceSecure(UpiDeepLinking.this)){

                Toast.makeText(Justdialb2bApplication.getInstance(), getResources().getString(StringResIds.lock_enabled_message),Toast.LENGTH_SHORT).show();


                LockManager.getInstance().launchDeviceCredential(UpiDeepLinking.this);

            }else{
                Toast.makeText(Justdialb2bApplication.getInstance(), getResources().getString(StringResIds.lock_not_enabled_message),Toast.LENGTH_SHORT).show();

                finish();
            }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so it applies to the window.
        setTheme(OtherResIds.deep_link_theme);


        super.onCreate(savedInstanceState);


        if(hasViewDataIntent(getIntent())) {
            // The link itself is the page to open, under the same rule as the url extra below.
            if(dataUri.matches(OWN_PAGE)) targetUrl = dataUri;
            Uri uri = Uri.parse(dataUri);
            uri.getPath();

            encodedQuery = uri.getEncodedQuery();
            List<String> segments = uri.getPathSegments();

            if(dataUri!=null && uri.getScheme()!=null && uri.getScheme().equalsIgnoreCase("jdleadsscheme")){

                urlParam = segments.isEmpty() ? null : segments.get(segments.size() - 1);

                    routeAfterLockCheck();

            } else if(dataUri!=null && uri.getHost()!=null && uri.getHost().contains("links.example")) {

                if(segments.size() > 0 && segments.get(segments.size() - 1)!=null &&
                        segments.get(segments.size() - 1).length() > 0){

                    urlParam = segments.get(segments.size() - 1);


                    routeAfterLockCheck();
                }



            } else if(dataUri!=null && uri.getHost()!=null && uri.getHost().contains("www.listings.example")) {

                if(segments.size() > 0 && segments.get(segments.size() - 1)!=null &&
                        segments.get(segments.size() - 1).length() > 0) {
                    urlParam = segments.get(segments.size() - 1);


                    routeAfterLockCheck();
                }
            }



        }


        // Only the app's own pages are opened.
        if(getIntent().getStringExtra("url")!=null && getIntent().getStringExtra("url").trim().length() >0
                && getIntent().getStringExtra("url").matches(OWN_PAGE)) {

            targetUrl = getIntent().getStringExtra("url");

            Uri uri = Uri.parse(targetUrl);
            uri.getPath();

            encodedQuery = uri.getEncodedQuery();
            List<String> segments = uri.getPathSegments();
            // On the listings host the last path segment must be non-empty before anything is
            // routed; other own-page hosts route at once.
            if (uri.getHost() != null && uri.getHost().contains("www.listings.example")) {

                if (segments.size() > 0 && segments.get(segments.size() - 1) != null &&
                        segments.get(segments.size() - 1).length() > 0) {
                    urlParam = segments.get(segments.size() - 1);

                    routeAfterLockCheck();

                }
            } else {
                routeAfterLockCheck();
            }
        }



    }

    public  void routeAfterLockCheck(){

        // A null result means the preference was never stored, so the choice dialog is shown.
        if(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"islockenable",null)!=null ) {

            if(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"islockenable",null)!= null &&
                    AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"islockenable",null).length() >0 &&
                    AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"islockenable",null).
                            equalsIgnoreCase("0")){

                if(targetUrl!=null && targetUrl.length() >0 ) {

                    if(!targetUrl.endsWith("&")){
                        targetUrl = targetUrl + "&";
                    }

                    openUrl(targetUrl);

                }



            } else {

                // Any stored value other than "0" means a lock is wanted; without a secure device
                // the dialog offers the choice instead.
                if (LockManager.getInstance().isDeviceSecure(UpiDeepLinking.this)) {
                    LockManager.getInstance().launchDeviceCredential(UpiDeepLinking.this);
                } else {
                    showDialogFragment();
                }
            }
        } else {
            showDialogFragment();
        }


    }




    /**
     * Opens finalUrl in the app's web view and finishes when a user number exists. Otherwise it
     * starts B2BLogin with {"calledFrom":"rest_upi"} for request 1004 and leaves this activity
     * open to receive the result.
     */
    public final void openUrl(String finalUrl) {
        if(AppUtils.hasUserNumber() ) {
            AppUtils.openInWebView(UpiDeepLinking.this, finalUrl);

            finish();
        }
        else{
            android.content.Intent intent = new android.content.Intent(UpiDeepLinking.this, B2BLogin.class);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("calledFrom", "rest_upi");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsonObject.toString());
            startActivityForResult(intent, 1004);
        }
    }



    /**
     * Looks up the dialog by the same "DialogFragment" tag that showDialogFragment uses.
     */
    public void dismissDialogFragment() {
        LockDialogFragment dialogFragment = (LockDialogFragment)
                getSupportFragmentManager().findFragmentByTag("DialogFragment");

        dialogFragment.dismiss();
    }

    /**
     * True only for ACTION_VIEW with a non-empty data string, which is stored in dataUri as a side
     * effect that onCreate relies on.
     */
    public boolean  hasViewDataIntent(Intent intent) {
        String intentAction = intent.getAction();
        Uri data = intent.getData();

        if (Intent.ACTION_VIEW.equals(intentAction) && data != null
                && getIntent().getDataString()!=null
                && getIntent().getDataString().length() != 0) {

            dataUri =   getIntent().getDataString();



            return true;
        }
        return false;
    }

    /**
     * The dialog gets this activity as its DialogListener, so its answer comes back through
     * setLockEnabled or onCancelled.
     */
    public void showDialogFragment() {
        FragmentManager fm = getSupportFragmentManager();

        LockDialogFragment dialogFragment = LockDialogFragment.newInstance(this);

        dialogFragment.show(fm, "DialogFragment");
    }
}
