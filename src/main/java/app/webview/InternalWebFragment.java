/*
 * Hosts a page screen built on a WebView. It loads a URL, sending PDFs through the Google Docs
 * viewer and form fields as a URL-encoded POST. Popup windows the page opens are stacked as extra
 * WebViews inside webContainer. It also answers the page's requests for payments, file and contact
 * picking, speech input, login and downloads. Child 0 of webContainer is always the main webView,
 * so script-sending code targets the topmost child when there is more than one. Replies go back to
 * the page as "javascript:" URLs run on the UI thread, and isPaused, kept by the lifecycle
 * callbacks, gates status bar and tab changes the page asks for.
 */
package app.webview;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.newvoice.SpeechActionWithoutWebSocketActivity;

import app.resources.ResourceIds;
import app.resources.OtherResIds;
import app.resources.LayoutIds;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;

import app.common.Logger;
import app.common.AppPrefs;

import in.juspay.services.HyperServices;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.network.NetworkChecker;
import app.network.ConnectivityEvent;

import app.orders.OrderDetailFragment;

import app.events.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.speech.HostCallbacks;
import app.payment.PaymentCallback;
import app.dialogs.DialogFactory;
import app.permissions.PermissionHelper;

public class InternalWebFragment extends Fragment implements WebEventListener,PageLoadListener,WebChromeListener, PaymentCallback, HostCallbacks {
    /**
     * Tag string for finding this fragment in a fragment manager; nothing in this class reads it.
     */
    public  static String FRAGMENT_TAG = "InternalWebFragmentTag";

    /**
     * The page's main WebView, always child 0 of webContainer; popups created in onCreateWindow
     * sit above it.
     */
    public WebView webView;
    public AppCompatImageView backButton;
    public TextView titleView;
    public RelativeLayout headerLayout;
    public ProgressBar progressBar;
    public FrameLayout webContainer;
    /**
     * Address loaded by loadPage, set from the "url" argument in initViews. When it is routed to
     * the PDF viewer it is replaced by its URL-encoded form, so after loadPage it may no longer
     * hold the original text.
     */
    public String url;
    public String savedUrl="";
    /**
     * Id reported by the page through onTitleChanged; "45" and "46" select a host navigation item
     * in navigateToRequestedTab, other values select nothing.
     */
    public String requestedId = "";
    /**
     * Last colour code the page sent through onLog, reapplied to the status bar in
     * onViewStateRestored.
     */
    public String statusBarColorCode = "";
    /**
     * True from onPause or onDestroyView until the next onResume or onViewStateRestored; while
     * true, colour and tab changes asked for by the page are not applied.
     */
    public boolean isPaused = false;
    /**
     * Name under which the JavaScript bridge is added to the main WebView and to every popup, so
     * all of them call the same object name.
     */
    public String jsInterfaceName = "JdLiteInterface";
    /**
     * Set true when loadPage finds no connection; setupRetryButton shows the error layouts and
     * arms the retry button only while it is true.
     */
    public boolean loginRequired = false;
    public RelativeLayout errorLayout,errorDetailLayout,loadingLayout;
    public TextView retryButton;
    public View rootView;
    public FrameLayout fullScreenContainer;
    /**
     * Optional form fields from the "post_params" argument; when they yield a non-empty body,
     * loadPage POSTs it instead of issuing a GET.
     */
    public HashMap postParams;
    public UrlHandlingWebClient webViewClient;
    /**
     * URI handed over together with filePathCallback by onOpenFile.
     */
    public Uri pendingUri = null;
    /**
     * Multi-file chooser callback stored by onFileChooser, answered and cleared under request code
     * 1.
     */
    public ValueCallback uploadCallback;
    /**
     * Single-file callback stored by onOpenFile, answered and cleared under request code 2888.
     */
    public ValueCallback filePathCallback;
    /**
     * Camera output URI, returned to uploadCallback when the chooser result carries no data URI.
     */
    public Uri cameraUri;

    /**
     * Leaving fullscreen video sends a back press only to a MainActivity host, which showed the
     * video through showFullscreenVideo; other hosts get no call here.
     */
    @Override
    public void onHideCustomView() {
        if(getActivity() != null && !getActivity().isFinishing() &&  getActivity() instanceof MainActivity) {
            getActivity().onBackPressed();
        }

    }

    public void loadPage() {
        if(NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())){
            loginRequired = false;
            Logger.log("Alex here launch "+url);
            if(AppUtils.isNotBlankText(url)) {
                if(getArguments() != null && getArguments().containsKey("pdf") && getArguments().getBoolean("pdf",true) == true) {
                    Logger.log("Alex here launch0 "+url);
                    try {
                        url = URLEncoder.encode(url, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
                }else if(url.contains(".pdf")) {
                    Logger.log("Alex here launch1 "+url);
                    try {
                        url = URLEncoder.encode(url, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Logger.log("Alex here launch2 " + url);
                    try {
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl("https://docs.google.com/gview?embedded=true&url="+url);
                    Logger.log("Alex here launch3 "+url);
                    }catch (Exception e){
                        Logger.log("Alex here launch4 "+e.toString());
                    }
                }else {
                    // Builds a form-encoded body: each value is URL-encoded and pairs are joined
                    // with "&". For example, {a:"1 2", b:"x"} gives "a=1+2&b=x" or "b=x&a=1+2",
                    // because HashMap order is not fixed. If a value cast fails, the catch keeps
                    // whatever was built so far, and that body is still posted when it is not
                    // blank.
                    String payload = "";
                    try{
                        if(postParams != null) {
                            Iterator iterator = postParams.keySet().iterator();
                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                payload = payload + (AppUtils.isNotBlankText(payload) ? "&" : "") + key + "=" + java.net.URLEncoder.encode((String) postParams.get(key), "UTF-8");

                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if(AppUtils.isNotBlankText(payload)){
                        webView.postUrl(url,payload.getBytes());
                    }else{
                        webView.loadUrl(url, AppUtils.getMap());
                    }

                }
            }

        }else{
            // Offline path: the retry button re-runs loadPage once a connection is seen.
            loginRequired = true;
            setupRetryButton();
        }
    }

    /**
     * Back handling for the host; returns true when the press was consumed. An active
     * HyperServices session gets the press first. Next, the topmost popup goes back in its own
     * history or is closed. With no popups, the main WebView goes back through goBackInWebView,
     * and false tells the host to do its own back handling.
     */
    public boolean handleBackPress(){
        Logger.log("Sam here onBackPressed=");
        if(hyperServicesActive){
            if(hyperServices != null){
                hyperServices.onBackPressed();
                return true;
            }
        }
        if(webContainer.getChildCount() > 1){

            WebView webView = (WebView) webContainer.getChildAt((webContainer.getChildCount() - 1));
            // A popup steps back only while its current history index is above 1. At index 0 or 1
            // the press closes the popup instead, so a popup on its second page closes rather than
            // returning to its first.
            if(webView.canGoBack() && webView.copyBackForwardList().getCurrentIndex() > 1){
                webView.goBack();
            }else{
                // Closing a popup clears its history and find matches, then removes it, exposing
                // the WebView below.
                webView.removeAllViews();
                webView.clearHistory();
                webView.clearMatches();
                webContainer.removeViewAt((webContainer.getChildCount() - 1));
                webContainer.getChildCount();
            }
            return true;
        }else{
            return goBackInWebView();

        }

    }

    @Override
    public void onUrlChanged(String url){



    }

    /**
     * A retry click does nothing while still offline. Once online it clears loginRequired, swaps
     * the error layout for the loading layout and calls loadPage again, which comes back here if
     * the connection is gone again. Exceptions, such as views not yet bound, are only logged.
     */
    public final void setupRetryButton(){
        try{
            if(loginRequired == true){
                errorLayout.setVisibility(View.VISIBLE);
                errorDetailLayout.setVisibility(View.VISIBLE);
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(NetworkChecker.getInstance().isConnected(getActivity())) {
                            InternalWebFragment.this.loginRequired = false;
                            InternalWebFragment.this.loadingLayout.setVisibility(View.VISIBLE);
                            InternalWebFragment.this.errorLayout.setVisibility(View.GONE);
                            loadPage();
                        }

                    }
                });
            }
        }catch (Exception e){
            Logger.log("Sam here onReceivedError  89778 8978907  8978798 exception"+e.getMessage());
        }

    }

    /**
     * Runs a "javascript:" URL in the topmost WebView: the newest popup if any, else the main
     * webView. The load is posted to the UI thread because callers may run elsewhere. Any failure,
     * such as a detached fragment with no activity, is swallowed and the script is dropped.
     */
    public void evaluateScript(final String script){

        try{
            if(webContainer != null && webContainer.getChildCount() > 1){
                final WebView webView = (WebView) webContainer.getChildAt((webContainer.getChildCount() - 1));
                if(webView != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            webView.loadUrl(script, AppUtils.getMap());
                        }
                    });
                }
            }else {
                if(!getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            InternalWebFragment.this.webView.loadUrl(script, AppUtils.getMap());

                        }
                    });
                }
            }

        }catch (Exception e){

        }
    }

    /**
     * Fullscreen video from the page is handed to the host: MainActivity shows it with
     * showFullscreenVideo and DefaultActivity with showCustomView. Any other host, or a finishing
     * one, shows nothing.
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        try {
            if(getActivity() != null && !getActivity().isFinishing() &&  getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showFullscreenVideo(view, callback);
            }else  if(getActivity() != null && !getActivity().isFinishing() &&  getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).showCustomView(view, callback);
            }
        }catch (Exception e){

        }
    }

    /**
     * When requestAudioPermission returns true, speech input starts now; a request made under code
     * 7007 is finished in onRequestPermissionsResult.
     */
    public void startVoiceIfPermitted(){
        if (PermissionHelper.requestAudioPermission(this, 7007)) {
            startSpeechActivity();
        }

    }

    /**
     * Calls the page function fn in the topmost WebView with the contact as a JSON string
     * argument; fn "onPick" gives javascript:onPick('{...}'). Apostrophes in the JSON are
     * backslash-escaped, so a name like O'Neil arrives as O\'Neil inside the quotes and reads back
     * intact.
     */
    public void sendContactToPage(final String fn, String name, String mobile){


        JSONObject contactjson = AppUtils.buildContactJson(mobile, name);

        try{
            // Single quotes would end the JS string literal
            final String fn1 = "javascript:"+fn +"('"+contactjson.toString().replace("'", "\\'")+"')";

            if(webContainer != null && webContainer.getChildCount() > 1){
                final WebView webView = (WebView) webContainer.getChildAt((webContainer.getChildCount() - 1));
                if(webView != null && !getActivity().isFinishing() && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            webView.loadUrl(fn1, AppUtils.getMap());
                        }
                    });
                }
            }else if(!getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        InternalWebFragment.this.webView.loadUrl(fn1, AppUtils.getMap());

                    }
                });
            }

        }catch (Exception e){

        }



    }

    /**
     * Shows the DialogFactory dialog for a finished download's local URI. It goes through the
     * activity's framework FragmentManager because DialogFactory returns an
     * android.app.DialogFragment, which this fragment's own manager cannot show.
     */
    public final void showEditNameDialog(String url) {
        FragmentManager fm = getActivity().getFragmentManager();
        DialogFragment editNameDialogFragment = DialogFactory.newInstance(url);
        editNameDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, OtherResIds.dialog_theme);
        editNameDialogFragment.show(fm, "fragment_edit_name");

    }


    /**
     * Handles the result reported when a HyperServices session ends. It first restores the status
     * bar padding and window flags that startHyperServices removed. It then clears
     * hyperServicesActive so back presses return to the WebViews. Success hides the main webView,
     * closes all popups and arms the client's pending flags before opening the thank-you page;
     * cancel or failure is reported to the page through window.reloadpage.
     */
    @Override
    public void onPaymentResult(JSONObject jsonObject){

        try{
            Justdialb2bApplication.getInstance().applyStatusBarPadding(webContainer);
            webContainer.setFitsSystemWindows(true);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);

        }catch (Exception e){


        }

        try{


            hyperServicesActive = false;
            // webViewHidden makes onPageLoadComplete show the main webView again only after the
            // thank-you load finishes, so the previous page is not seen meanwhile.
            if(jsonObject.optBoolean(AppUtils.paymentSuccessAction, false)){
                paymentPending = true;
                webViewHidden = true;
                webView.setVisibility(View.GONE);
                final String url = jsonObject.optString(AppUtils.verticalThankYouUrl);
                if(webContainer != null && webContainer.getChildCount() > 1){
                    try{
                        // Removes children from the top down to index 1, keeping the main webView
                        // at index 0.
                        for(int i = webContainer.getChildCount() -1; i>0; i-- ){
                            webContainer.removeViewAt(i);
                        }
                    }catch (Exception e){

                    }
                }

                // Both branches arm the first pending flag; the second is true only when the
                // thank-you URL contains "reload=1".
                if(jsonObject.optString(AppUtils.verticalThankYouUrl).contains("reload=1")){
                    webViewClient.setPendingFlags(true, true);
                }else{
                    webViewClient.setPendingFlags(true, false);
                }

                Logger.log("Sam here payment url "+url);
                // An "Order-Summary" URL is not loaded in the WebView. Its "transid" query value
                // becomes the "id" argument of a native OrderDetailFragment, e.g.
                // "...Order-Summary?transid=77" passes "77", and a URL without transid passes
                // null.
                if(url.contains("Order-Summary")){
                    try{
                        if(!getActivity().isFinishing()) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {

                                    Uri uri = Uri.parse(url);
                                    OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", uri.getQueryParameter("transid"));
                                    DeepLinkHandler.getInstance().openFragmentScreen(getActivity(), orderDetailFragment, bundle, "PG_SUCCESS");
                                }
                            });
                        }

                    }catch (Exception e){

                    }
                }else {
                    if(!getActivity().isFinishing()) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                webView.loadUrl(url, AppUtils.getMap());
                            }
                        });
                    }

                }


            }else{
                try{
                    resultCode = "0";
                    final JSONObject jsonObject1 = new JSONObject();
                    // The page receives {"status":"cancel"} when the cancel flag is set and
                    // {"status":"failure"} otherwise. This JSON holds no apostrophes, so it needs
                    // no escaping inside the quoted argument.
                    if(jsonObject.optBoolean(AppUtils.jusPayCancelAction, false)){
                        jsonObject1.put("status", "cancel");
                    }else{
                        jsonObject1.put("status", "failure");
                    }
                    final String fn1 = "javascript:window.reloadpage('"+jsonObject1.toString()+"')";
                    if(webContainer != null && webContainer.getChildCount() > 1){
                        final WebView webView = (WebView) webContainer.getChildAt((webContainer.getChildCount() - 1));
                        if(webView != null && !getActivity().isFinishing()) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    webView.loadUrl(fn1, AppUtils.getMap());
                                }
                            });
                        }
                    }else if(!getActivity().isFinishing()) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                InternalWebFragment.this.webView.loadUrl(fn1, AppUtils.getMap());

                            }
                        });
                    }
                }catch (Exception e){

                }
            }

        }catch (Exception e){
            Logger.log("Sam here payment url 78768786 "+e.getMessage());
        }


    }

    /**
     * Configures the main WebView; it needs webView already bound by initViews. Supporting
     * multiple windows and letting scripts open them routes window.open to onCreateWindow. Initial
     * scale 1 with overview mode and a wide viewport fits wide pages to the screen. Caching is
     * off, so every load goes to the network. Local file access is off, and the bridge is exposed
     * under jsInterfaceName with this fragment as its listener.
     */
    public final void setupWebView() {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setInitialScale(1);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.requestFocus(View.FOCUS_DOWN);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        jsBridge = new WebAppInterface(getActivity(), this, webView, this);
        webView.addJavascriptInterface(jsBridge, jsInterfaceName);
        jsBridge.setListener(this);





    }

    /**
     * Bridge on the main WebView; each popup gets its own instance in onCreateWindow.
     */
    public WebAppInterface jsBridge;


    /**
     * The header back arrow acts as the activity's own back press.
     */
    private void onBackClicked(View v){
        getActivity().onBackPressed();

    }


    /**
     * Steps the main WebView back one page when it has history and reports whether it did, so
     * false lets the caller leave the screen.
     */
    public final boolean goBackInWebView() {

        Logger.log("Sam here onBackPressed="+webView.canGoBack()+ " "+ webView.copyBackForwardList().getSize());
        if (this.webView.canGoBack()) {
            this.webView.goBack();

            return true;
        }
        return false;
    }





    /**
     * Switches the host's navigation item to the one named by requestedId: "45" selects
     * MainActivity.leadsNavId, "46" selects MainActivity.rfqNavId, and any other id selects
     * nothing. It is skipped while isPaused and retried from onResume and onViewStateRestored.
     * requestedId is never cleared here, so every later resume repeats the switch.
     */
    public final void navigateToRequestedTab(){
        try{
            if(requestedId != null && requestedId.trim().length() > 0){
                if(isPaused == false){
                    int tabId = -1;
                    if("45".equalsIgnoreCase(requestedId)){
                        tabId = MainActivity.leadsNavId;
                    }else if("46".equalsIgnoreCase(requestedId)){
                        tabId = MainActivity.rfqNavId;
                    }
                    if(tabId != -1){
                        if(getActivity() != null && !getActivity().isFinishing() &&  getActivity() instanceof MainActivity) {
                            ((MainActivity)getActivity()).selectNavItem(tabId);
                        }else  if(getActivity() != null && !getActivity().isFinishing() &&  getActivity() instanceof DefaultActivity) {
                            ((DefaultActivity) getActivity()).selectNavItem(tabId);
                        }
                    }

                }
            }

        }catch (Exception e){

        }


    }

    /**
     * A rendered page reveals the web container and hides the loading layout, which the retry
     * button shows again while a reload is under way.
     */
    @Override
    public void onPageReady(final WebView view, String url) {
        try{
            webContainer.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }catch (Exception e){

        }



    }

    /**
     * Finishes the hide done on payment success: the main webView becomes visible after the next
     * load completes, once per hide.
     */
    @Override
    public void onPageLoadComplete() {
        if(webViewHidden){
            webViewHidden = false;
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The page sends JSON such as {"colorCode":"#FF0000"} to set the status bar colour. The code
     * is stored even while paused so onViewStateRestored can apply it later. An empty or malformed
     * code makes Color.parseColor throw, and the exception is ignored.
     */
    @Override
    public void onLog(String data){
        try{
            JSONObject jsonObject = new JSONObject(data);
            statusBarColorCode = jsonObject.optString("colorCode", "");
            if(isPaused == false) {
                getActivity().getWindow().setStatusBarColor(Color.parseColor(statusBarColorCode));
            }
        }catch (Exception e){}

    }

    /**
     * Page-requested close: clears the main history and sends a back press, only for a
     * MainActivity or DefaultActivity host.
     */
    @Override
    public void onDismiss() {
        try{
            if(getActivity() != null && getActivity() instanceof MainActivity) {
                webView.clearHistory();
                getActivity().onBackPressed();
            }else  if(getActivity() != null && getActivity() instanceof DefaultActivity) {
                webView.clearHistory();
                getActivity().onBackPressed();
            }
        }catch (Exception e){

        }
    }



        /**
         * Stores the page's multi-file callback and the camera URI; the chooser result arrives in
         * onActivityResult under request code 1.
         */
        @Override
    public void onFileChooser(ValueCallback cb, Uri uri) {
        uploadCallback = cb;
        cameraUri = uri;
    }

    /**
     * Registers this fragment as the application's speechResultHost before opening the speech
     * screen, so recognised text comes back through onResult. Any later registration replaces it.
     */
    public void startSpeechActivity(){
        try{
            Justdialb2bApplication.getInstance().speechResultHost = this;
            Intent intent = new Intent(getActivity(), SpeechActionWithoutWebSocketActivity.class);
            startActivity(intent);
        }catch (Exception e){

        }
    }

    @Override
    public void onLoadError(WebView view, int errorCode, String description, String failingUrl) {

    }

    /**
     * Set when a payment success hides the main webView; cleared by onPageLoadComplete when it is
     * shown again.
     */
    public boolean webViewHidden = false;








    public boolean paymentPending = false;

    public String resultCode = "0";

    /**
     * True from startHyperServices until onPaymentResult; while true, handleBackPress passes back
     * presses to hyperServices.
     */
    public boolean hyperServicesActive = false;

    public HyperServices hyperServices = null;




    /**
     * Handles a wallet payment result that onActivityResult read from the "data" extra. Success
     * follows the same steps as onPaymentResult, but always loads the thank-you URL into the main
     * webView and has no order-detail branch. Cancel or failure sends {"status":"cancel"} or
     * {"status":"failure"} to window.reloadpage in the topmost WebView.
     */
    public void handlePaymentResult(JSONObject jsonObject){
        if(jsonObject.optBoolean(AppUtils.walletPaySuccessEvent, false)) {
            paymentPending = true;
            webViewHidden = true;
            webView.setVisibility(View.GONE);
            final String url = jsonObject.optString(AppUtils.verticalThankYouUrl);
            if(webContainer != null && webContainer.getChildCount() > 1){
                try{
                    for(int i = webContainer.getChildCount() -1; i>0; i-- ){
                        webContainer.removeViewAt(i);
                    }
                }catch (Exception e){

                }
            }

            if(jsonObject.optString(AppUtils.verticalThankYouUrl).contains("reload=1")){
                webViewClient.setPendingFlags(true, true);
            }else{
                webViewClient.setPendingFlags(true, false);
            }
            Logger.log("Sam here payment url "+url);
            // The load is posted to the UI thread, and onPageLoadComplete shows the WebView once
            // it finishes, because webViewHidden was set above.
            if(!getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Logger.log("Sam here success url 123" + url);
                        InternalWebFragment.this.webView.loadUrl(url, AppUtils.getMap());
                    }
                });
            }
        }else{
            try{
                resultCode = "0";
                final JSONObject jsonObject1 = new JSONObject();
                if(jsonObject.optBoolean(AppUtils.walletPayCancelAction, false)){
                    jsonObject1.put("status", "cancel");
                }else{
                    jsonObject1.put("status", "failure");
                }
                final String fn1 = "javascript:window.reloadpage('"+jsonObject1.toString()+"')";
                if(webContainer != null && webContainer.getChildCount() > 1){
                    final WebView webView = (WebView) webContainer.getChildAt((webContainer.getChildCount() - 1));
                    if(webView != null && !getActivity().isFinishing()) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                webView.loadUrl(fn1, AppUtils.getMap());
                            }
                        });
                    }
                }else if(!getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            InternalWebFragment.this.webView.loadUrl(fn1, AppUtils.getMap());

                        }
                    });
                }
            }catch (Exception e){

            }
        }


    }

    /**
     * Prepares the window for the HyperServices payment UI. It drops system-window fitting and
     * padding from webContainer, clears the fullscreen and no-limits flags and makes the status
     * bar transparent. It then records the session so back presses go to it. onPaymentResult puts
     * the padding and fitting back when the session reports.
     */
    public void startHyperServices(HyperServices hyperServices){
        try{
            webContainer.setFitsSystemWindows(false);
            Justdialb2bApplication.getInstance().clearViewPadding(webContainer);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);

        }catch (Exception e){


        }
        hyperServicesActive = true;
        this.hyperServices = hyperServices;
    }

    /**
     * Answers window.open from any WebView here by stacking a popup WebView on top of
     * webContainer. The popup shares webViewClient, so its URL handling matches the main page. It
     * gets its own chrome client and bridge, both with this fragment as listener. Returning it
     * through the WebViewTransport in message.obj and sending the message completes the opener's
     * request, so the new window's content loads into this popup.
     */
    @Override
    public void onCreateWindow(Message message, int count){
        Logger.log("Sam here onWebViewWindow ");
        WebView newWebView = new WebView(getActivity());
        newWebView.setVerticalScrollBarEnabled(false);
        newWebView.setHorizontalScrollBarEnabled(false);
        newWebView.setWebViewClient(webViewClient);
        FileChooserChromeClient filrRnd = new FileChooserChromeClient(getActivity(), this, newWebView, this, progressBar);
        newWebView.setWebChromeClient(filrRnd);
        newWebView.getSettings().setJavaScriptEnabled(true);
        WebAppInterface jsBridge = new WebAppInterface(getActivity(), this, newWebView, this);
        newWebView.addJavascriptInterface(jsBridge, jsInterfaceName);
        jsBridge.setListener(this);
        newWebView.getSettings().setSaveFormData(false);

        newWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webContainer.addView(newWebView);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
        transport.setWebView(newWebView);
        newWebView.setVisibility(View.VISIBLE);
        message.sendToTarget();
    }


    @Override
    public void onProgressChanged(int progress){
        try {
            if (webContainer != null && webContainer.getChildCount() > 1) {

                webContainer.removeViewAt((webContainer.getChildCount() - 1));
            }
        }catch (Exception  e){
            e.getMessage();
        }
    }

    /**
     * A page request for the camera. With camera and storage permission, the page's cameraFunction
     * is called with an empty argument; otherwise the request under code 307 completes in
     * onRequestPermissionsResult. The message text itself is not read.
     */
    @Override
    public void onMessage(String message){
        if (PermissionHelper.requestCameraAndStoragePermissions(this, 307)) {
            evaluateScript("javascript:" + WebAppInterface.cameraFunction + "('')");
        }

    }

    /**
     * Last page request naming the "fn" that receives speech results; it is kept until the next
     * request replaces it.
     */
    public JSONObject callbackJson = null;

    /**
     * data must be JSON such as {"fn":"onVoice"}; a malformed string throws before speech starts,
     * so nothing happens.
     */
    @Override
    public void onScriptResult(String data){


        try{
            callbackJson = new JSONObject(data);
            startVoiceIfPermitted();
        }catch (Exception e){

        }

    }

    /**
     * Delivers recognised text to the page function saved in callbackJson. For example, text
     * "hello" with fn "onVoice" runs javascript:onVoice('{"text":"hello"}') in the topmost
     * WebView. Nothing is sent when no request was stored or its fn is blank.
     */
    @Override
    public void onResult(String text){
        try{
            if(callbackJson != null && callbackJson.optString("fn","").trim().length() > 0){
                JSONObject resultjson = new JSONObject();
                try {
                    resultjson.put("text", text);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                evaluateScript("javascript:" + callbackJson.optString("fn", "") + "('" + resultjson.toString().replace("'", "\\'") +"')");
            }
        }catch (Exception e){

        }
    }



    /**
     * Dispatches results of activities started for the page. AppUtils.activityRequestCode carries
     * wallet payment JSON in the "data" extra. Code 1 is the multi-file chooser and 2888 the
     * single-file picker. Code 408 follows a return from storage settings and retries the pending
     * download. Code 6935 is a picked contact, 101 a return from audio settings, and 990 a login
     * verification.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppUtils.activityRequestCode) {
            if (data != null) {
                try {
                    handlePaymentResult(new JSONObject(data.getStringExtra("data")));
                }catch (Exception e){

                }
            }

        } else if(requestCode == 1){

            if (uploadCallback == null) return;

            // result stays null for a cancelled or failed pick. The callback is still answered
            // with null below, which ends the page's pending chooser request.
            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (data == null) {
                        if (cameraUri != null) {
                            try {
                                int takeFlags = data.getFlags()
                                        & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                getActivity().getContentResolver().takePersistableUriPermission(cameraUri, takeFlags);
                            } catch (Exception e) {
                            }
                            result = new Uri[]{cameraUri};
                        }

                    } else {
                        // Single pick uses the data URI; with no data string it uses the camera
                        // URI; several picks arrive as ClipData instead.
                        if (data.getClipData() == null) {
                            if (data.getDataString() != null) {
                                Uri uri = null;
                                if (data.getDataString() != null) {
                                    uri = data.getData();
                                    // The mask keeps only the read and write grant bits the result
                                    // carries. Taking persistable permission fails for URIs that
                                    // are not persistable; that failure is ignored and the URI is
                                    // still returned.
                                    try {
                                        int takeFlags = data.getFlags()
                                                & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        getActivity().getContentResolver().takePersistableUriPermission(uri, takeFlags);
                                    } catch (Exception e) {
                                    }

                                    result = new Uri[]{uri};
                                }

                            } else if (cameraUri != null) {
                                try {
                                    int takeFlags = data.getFlags()
                                            & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    getActivity().getContentResolver().takePersistableUriPermission(cameraUri, takeFlags);
                                } catch (Exception e) {
                                }
                                result = new Uri[]{cameraUri};
                            }

                        } else {
                            result = new Uri[data.getClipData().getItemCount()];
                            try {
                                grantClipUris(data.getClipData(), result, data);
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
            // Cleared after answering, so the next chooser starts with a fresh callback.
            try {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;

            } catch (Exception e) {

            }
        }  else if(requestCode == 2888){
            if (filePathCallback == null) return;

            Uri result = null;
            //Check if response is positive
            if(resultCode == Activity.RESULT_OK && data != null){
                try{
                    result = data.getData();
                }catch (Exception e){
                    Toast.makeText(getActivity(), "activity :" + e, Toast.LENGTH_LONG).show();
                }
            }
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;

            return;

        }else if(requestCode == 303){
        }else if(requestCode == 408){
            // Restarts the download saved by startDownload, but only if storage permission was
            // granted while the user was in settings.
            if (PermissionHelper.hasStoragePermission(requireActivity())) {
                startDownload(pendingDownloadUrl, pendingContentDisposition, pendingMimeType);
            }

        } else if(requestCode == 6935) {

            // For a picked contact, the number keeps only digits and dots, e.g. "+1 555-0100"
            // becomes "15550100". It is then sent to the page function named in
            // WebAppInterface.pickedContact; if no name is set, nothing is sent.
            if (data != null) {
                Uri result = data.getData();
                HashMap contactData = AppUtils.readContacts(getActivity().getContentResolver().query(result, null, null, null, null));
                if(contactData.size() > 0 && contactData.containsKey("contactlist") && contactData.get("contactlist") != null){
                    try {
                        if(WebAppInterface.pickedContact != null && WebAppInterface.pickedContact.trim().length() > 0) {
                            String contact = (String)contactData.get("contactlist");
                            String name = (String)contactData.get("contactname");
                            String imageUrl = (String)contactData.get("contactimage");
                            contact = contact.replaceAll("[^\\d.]", "");
                            sendContactToPage(WebAppInterface.pickedContact,name,contact);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }else if(requestCode == 101){
            // Back from app settings for audio; speech input starts only if RECORD_AUDIO is now
            // granted.
            int permissionChecks = ContextCompat.checkSelfPermission(Justdialb2bApplication.getInstance(), android.Manifest.permission.RECORD_AUDIO);
            if (permissionChecks == PackageManager.PERMISSION_GRANTED) {
                startSpeechActivity();
            }


        }else if(requestCode == 990 && NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())
                && data != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY) != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).trim().length() > 0){
            try{
                // For calledFrom "verticallogin", the stored "json" names the page function to
                // call. A user with a known number gets name, mobile and a URL-encoded sid from
                // preferences. Otherwise only a seller edit request, with frmseller and edit both
                // "1", is answered, with {"edit":"1"}.
                JSONObject verificationObj = new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                if(verificationObj.optString("calledFrom","").equals("verticallogin")) {
                    if(AppUtils.hasUserNumber()){
                        try{
                            JSONObject jsonObject = new JSONObject(verificationObj.optString("json"));
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("name", AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_name"));
                            jsonObject1.put("mobile", AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number"));
                            jsonObject1.put("sid", URLEncoder.encode(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_sid", ""), "UTF-8"));
                            // Single quotes would end the JS string literal
                            final String fn = "javascript:"+jsonObject.optString("fn") +"('"+jsonObject1.toString().replace("'", "\\'")+"')";
                            if(webContainer != null && webContainer.getChildCount() > 1){
                                final WebView webView = (WebView) webContainer.getChildAt((webContainer.getChildCount() - 1));
                                if(getActivity() != null && !getActivity().isFinishing()) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            webView.loadUrl(fn, AppUtils.getMap());
                                        }
                                    });

                                }
                            }else {
                                if(getActivity() != null && !getActivity().isFinishing()) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            InternalWebFragment.this.webView.loadUrl(fn, AppUtils.getMap());
                                        }
                                    });
                                }

                            }
                        }catch (Exception e) {
                            e.getMessage();
                        }
                    }else{
                        JSONObject jsonObject = new JSONObject(verificationObj.optString("json"));

                        if(jsonObject.optString("frmseller","0").equals("1") && jsonObject.optString("edit","0").equals("1")) {
                            try{
                                JSONObject sjsonObject1 = new JSONObject();
                                sjsonObject1.put("edit","1");

                                final String fn = "javascript:"+jsonObject.optString("fn") +"('"+sjsonObject1.toString()+"')";
                                if(webContainer != null && webContainer.getChildCount() > 1){
                                    final WebView webView = (WebView) webContainer.getChildAt((webContainer.getChildCount() - 1));
                                    if(getActivity() != null && !getActivity().isFinishing()) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                webView.loadUrl(fn, AppUtils.getMap());
                                            }
                                        });

                                    }
                                }else {
                                    if(getActivity() != null && !getActivity().isFinishing()) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                InternalWebFragment.this.webView.loadUrl(fn, AppUtils.getMap());
                                            }
                                        });
                                    }

                                }



                            }catch (Exception e) {
                                e.getMessage();
                            }
                        }

                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Posted for every result that reached this branch, even when parsing above failed, so
            // subscribers always refresh after a login return.
            EventBus.getDefault().post(new RefreshEvent());

        }
    }

    /**
     * Copies each ClipData item's URI into result at the same index, so result needs
     * clipData.getItemCount() slots. Persistable permission is taken per item. A failure is only
     * logged, and the URI stays in result because it was stored before the attempt.
     */
    public final void grantClipUris(ClipData clipData, Uri[] result, Intent data) {
        for (int i = 0; i < clipData.getItemCount(); i++) {
            ClipData.Item item = clipData.getItemAt(i);
            Uri uri = item.getUri();
            result[i] = uri;
            try {
                int takeFlags = data.getFlags()
                        & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getActivity().getContentResolver().takePersistableUriPermission(uri, takeFlags);
                try {
                    result[i] = uri;
                } catch (Exception e) {
                    result[i] = uri;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Returns the cached rootView when it exists, so returning to this fragment keeps the same
     * WebView and page without reloading; initViews and loadPage run only on first creation. The
     * resize input mode shrinks the layout for the keyboard so page inputs stay visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;

        }
        rootView = inflater.inflate(LayoutIds.fragment_internal_web, container, false);
        loadingLayout = rootView.findViewById(ResourceIds.loading_layout);
        errorLayout = rootView.findViewById(ResourceIds.error_layout);
        errorDetailLayout = rootView.findViewById(ResourceIds.error_detail_layout);
        retryButton = rootView.findViewById(ResourceIds.retry_button);
        fullScreenContainer = (FrameLayout) rootView.findViewById(ResourceIds.full_screen_container);
        new StringBuilder().append("url=====").append(getClass().getSimpleName()).append("  ").append(getArguments().getString("url"));
        initViews();
        loadPage();
            try{
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |  WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }catch (Exception e){}
        return rootView;
    }


    /**
     * Unregisters from EventBus and removes downloadReceiver from the activity. Failures, such as
     * a receiver that was never registered, are ignored.
     */
    @Override
    public void onDestroy() {
        try{
            Logger.log("Sam here ondestroy");
            AppUtils.hideKeyboardDelayed(getActivity());
        }catch (Exception e){}

        super.onDestroy();
        try{
            EventBus.getDefault().unregister(this);
        }catch (Exception e){}
        try{
            getActivity().unregisterReceiver(downloadReceiver);
        }catch (Exception e){}

    }

    /**
     * Marks the fragment paused and resets the status bar, so the page's colour does not stay on
     * the screens shown next.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPaused = true;
        try{
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }catch (Exception e){}


    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ConnectivityEvent event){

        try{
            NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance());
        }catch (Exception e){}

    }

    /**
     * While paused, onLog and navigateToRequestedTab do nothing until onResume clears the flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        Logger.log("Sam here internal webview on pause ");

    }

    /**
     * Completes permission requests made by this fragment. Code 307 calls the page's
     * cameraFunction when camera and storage are both granted, and otherwise shows a settings
     * dialog naming what is missing. Code 407 resumes the saved download, or explains why storage
     * is needed. Code 7007 starts speech input when RECORD_AUDIO was granted. Dialog codes 308,
     * 408 and 101 come back through onActivityResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Map<String, Integer> perms = new HashMap<>();
        if(requestCode == 307 ){
            if (PermissionHelper.hasCameraAndStoragePermissions(requireActivity())) {
                // Permissions granted - call JS function
                evaluateScript("javascript:" + WebAppInterface.cameraFunction + "('')");
            } else {
                // Permissions denied - determine which permissions are denied
                if (!PermissionHelper.hasCameraPermission(requireActivity()) && !PermissionHelper.hasStoragePermission(requireActivity())){
                    PermissionHelper.showPermissionDialog(this,"Your Camera permission And Storage permission is disable for MarketHub, please enable Camera and Storage permission , Go to Settings ---> Permission ", 308, null);
                } else if (!PermissionHelper.hasCameraPermission(requireActivity())) {
                    PermissionHelper.showPermissionDialog(this,"Please enable Camera permission to access this feature, Go to Settings ---> Permission ---> Camera", 308, null);

                } else {
                    PermissionHelper.showPermissionDialog(this,"Your Storage permission is disable for MarketHub, please enable Storage permission , Go to Settings ---> Permission ---> Storage", 308, null);
                }
            }
        } else if(requestCode == 407 ){
            if (PermissionHelper.hasStoragePermission(requireActivity())) {
                // Permission granted - start the pending download
                startDownload(pendingDownloadUrl,pendingContentDisposition,pendingMimeType);

            } else {
                if (PermissionHelper.shouldShowStorageRationale(requireActivity())) {
                    PermissionHelper.showPermissionDialog(this,"Your Storage permission is disable for MarketHub, please enable Storage permission , Go to Settings ---> Permission ---> Storage", 408, null);
                }

            }
        }else if(requestCode == 7007){
            // Results are copied into a map keyed by permission name. An empty grantResults means
            // the request was interrupted, and it is treated like a denial below by showing the
            // settings dialog.
            perms.put(android.Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                if (perms.get(android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    startSpeechActivity();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.RECORD_AUDIO)) {

                        PermissionHelper.showPermissionDialog(this,PermissionHelper.defaultLabel, 101, null);
                    } else {
                        PermissionHelper.showPermissionDialog(this,PermissionHelper.defaultLabel, 101, null);
                    }

                }
            } else {

                PermissionHelper.showPermissionDialog(this,PermissionHelper.defaultLabel, 101, null);
            }
        }
    }

    /**
     * Watches completed downloads by querying DownloadManager for downloadId, the last download
     * enqueued here. The dialog with the local URI is shown only when that download succeeded, its
     * extension contains "pdf" and the file exists. Registered in onResume and removed in
     * onDestroy.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

                // Check download status
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = ((DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE)).query(query);
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex)) {
                        // Download completed successfully
                        columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        String localUri = cursor.getString(columnIndex);

                        String ext = localUri.lastIndexOf(".") >= 0 ? localUri.substring(localUri.lastIndexOf(".")) : "";

                        if(ext.contains("pdf")) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        // Convert URI to file path for verification
                                        String path = Uri.parse(localUri).getPath();
                                        File file = new File(path);
                                        if (file.exists()) {
                                            // File exists - show dialog
                                            showEditNameDialog(localUri);

                                        }
                                    }catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                }
                            });

                        }
                    }
                }
            }
        }
    };
    /**
     * Arguments of the last startDownload call, kept so a download waiting on storage permission
     * can restart after the grant (code 407) or after a return from settings (code 408).
     */
    public String pendingDownloadUrl = "";
    public String pendingContentDisposition = "";
    public String pendingMimeType = "";
    public String downloadFileName = "";

    /**
     * Saves the arguments, then enqueues a DownloadManager request into the public Downloads
     * directory when storage permission is held. Without it, the request under code 407 resumes
     * the download later. The file name comes from Content-Disposition when that yields one, with
     * URLUtil.guessFileName as the fallback.
     */
    public void startDownload(String url, String contentDisposition, String mimetype){
        pendingDownloadUrl = url;
        pendingContentDisposition = contentDisposition;
        pendingMimeType = mimetype;
        if (PermissionHelper.requestStoragePermission(this, 407)) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            String filename = "";
            if(contentDisposition != null && contentDisposition.trim().length() > 0){
                try{
                    // Strips the common header forms. attachment; filename="a%20b.pdf" becomes a
                    // b.pdf. The charset-tagged attachment; filename*=UTF-8''a%20b.pdf also
                    // becomes a b.pdf, because everything up to UTF-8'' is dropped before quotes
                    // are removed and the text is decoded.
                    filename = contentDisposition.replace("inline; filename=","");
                    filename = filename.replace("attachment; filename=","");
                    filename = filename.replaceAll(".+UTF-8''", "");
                    filename = filename.replaceAll("\"","");
                    try {
                        filename = URLDecoder.decode(filename, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Keeps only the last path segment, e.g. "../x/y.pdf" gives "y.pdf", and
                    // clears "." and "..", so the saved name is a single file name inside
                    // Downloads.
                    filename = new File(filename).getName();
                    if(filename.equals(".") || filename.equals("..")){
                        filename = "";
                    }
                }catch (Exception e){}
            }
            if(filename == null || filename.trim().length() == 0){
                filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
            }
            request.setMimeType(mimetype);
            request.setDescription("Downloading file...");
            downloadFileName = filename;
            request.setTitle(filename);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

            // A new download overwrites this id, so downloadReceiver only follows the most recent
            // one.
            downloadId = ((DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE)).enqueue(request);
        }
    }

    public long downloadId;

    /**
     * Registers downloadReceiver for download-complete broadcasts, passing the exported flag on
     * Android 13 and newer, which take it explicitly. It then clears isPaused and re-runs
     * navigateToRequestedTab for any tab the page asked for while paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        try{
            Logger.log("Sam here internal webview on resume ");
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(downloadReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(downloadReceiver, filter);
            }
        }catch (Exception e){}

        try{
        AppUtils.hideKeyboardDelayed(getActivity());
        }catch (Exception e){}
        isPaused = false;

            navigateToRequestedTab();

    }

    /**
     * Restores the page's status bar colour, or transparent when none was sent, and retries tab
     * navigation.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        try{
            isPaused = false;
            navigateToRequestedTab();
        }catch (Exception e){}

        try{
        if(statusBarColorCode != null && statusBarColorCode.trim().length() > 0){
                getActivity().getWindow().setStatusBarColor(Color.parseColor(statusBarColorCode));
        }else{
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        }catch (Exception e){}
    }

    /**
     * The page passes JSON as its title, e.g. {"id":"45"}, and the id is kept in requestedId. Only
     * "45" switches at once; other ids wait for the next resume or restore. A title that is not
     * JSON leaves requestedId unchanged.
     */
    @Override
    public void onTitleChanged(final String title) {
        try{
            if(getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        try{
                            JSONObject jsonObject = new JSONObject(title);
                            requestedId = jsonObject.optString("id","");
                            if("45".equalsIgnoreCase(jsonObject.optString("id",""))){
                                navigateToRequestedTab();
                            }

                        }catch (Exception e){}

                    }                        });
            }

        }catch (Exception e){}

    }

    /**
     * Stores the single-file callback and URI; the result arrives in onActivityResult under
     * request code 2888.
     */
    @Override
    public void onOpenFile(ValueCallback cb, Uri uri) {
        filePathCallback = cb;
        pendingUri = uri;
    }

    /**
     * Binds the views, reads the arguments and builds the WebView stack. "url" is ignored when
     * blank, and "header" sets the title. "hideheader", or "hide_header=1" in the URL, hides the
     * header. "post_params" supplies a POST body, and a true "frmlogin" skips the status bar
     * padding. The WebViewClient gets the url read here, before loadPage may encode it for the PDF
     * viewer.
     */
    public final void initViews(){


        backButton = (AppCompatImageView) rootView.findViewById(ResourceIds.back_button);
        backButton.setOnClickListener(view -> onBackClicked(view));
        titleView = (TextView) rootView.findViewById(ResourceIds.title_view);
        headerLayout = (RelativeLayout) rootView.findViewById(ResourceIds.header_layout);
        progressBar = (ProgressBar) rootView.findViewById(ResourceIds.progress_bar);
        webContainer = (FrameLayout) rootView.findViewById(ResourceIds.web_container);
        webView = (WebView) rootView.findViewById(ResourceIds.web_view);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("url") && AppUtils.isNotBlankText(bundle.getString("url"))){
            this.url = bundle.getString("url");
        }
        try{
            if(url != null && url.contains("hide_header=1")){
                headerLayout.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }
        if (bundle != null && bundle.containsKey("header") && AppUtils.isNotBlankText(bundle.getString("header"))){
            titleView.setText(getArguments().getString("header"));
        }

        if(bundle != null && bundle.getBoolean("hideheader",false) == true) {
            headerLayout.setVisibility(View.GONE);
        }

        if(bundle != null && bundle.containsKey("post_params")){

            postParams = (HashMap)bundle.getSerializable("post_params");
        }

        if(getArguments() != null && !getArguments().getBoolean("frmlogin", false)) {
            Justdialb2bApplication.getInstance().applyStatusBarPadding(webContainer);
        }
        setupWebView();
        this.webViewClient = new UrlHandlingWebClient(getActivity(), url, webView, this, webContainer, this, this);
        this.webView.setWebViewClient(webViewClient);

        // The chrome client gets progressBar and this fragment as listener, so file choosers, new
        // windows and custom views come back to the methods above.
        FileChooserChromeClient filrRnd = new FileChooserChromeClient(getActivity(), this, webView, this, progressBar);
        this.webView.setWebChromeClient(filrRnd);

        // Page downloads go to startDownload, which may first wait for storage permission.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                try{
                    startDownload(url, contentDisposition, mimeType);
                }catch (Exception e){

                }



            }
        });

    }
}
